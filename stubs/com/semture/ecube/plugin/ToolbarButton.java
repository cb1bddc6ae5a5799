// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.plugin;

/**
 * Schaltfläche der Werkzeugleiste (das E3-Plugin liefert keine)
 */
public interface ToolbarButton {
}
