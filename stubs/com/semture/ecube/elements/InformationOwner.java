// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements;

public interface InformationOwner {
	Information getInformation();
}
