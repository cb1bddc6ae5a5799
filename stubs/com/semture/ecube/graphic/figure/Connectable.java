// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.graphic.figure;

/**
 * Figur, an die Eigenschaften angebunden werden können
 */
public interface Connectable {
	long getID();
}
