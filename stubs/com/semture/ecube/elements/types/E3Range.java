// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

/**
 * Wertebereich, der auf einen Typ verweist (Objekttyp, Eigenschaftstyp, Viewtyp, Präsentationstyp)
 */
public class E3Range extends Range {
	private final E3Type e3Type;

	public E3Range(Repository repository, PropertyType propertyType, E3Type e3Type) {
		super(repository, propertyType, null, null);
		this.e3Type = e3Type;
	}

	public E3Type getE3Type() {
		return e3Type;
	}
}
