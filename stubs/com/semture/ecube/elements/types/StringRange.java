// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

public class StringRange extends Range {
	public StringRange(Repository repository, PropertyType propertyType, int min, int max) {
		super(repository, propertyType, min, max);
	}
}
