// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

public class IntRange extends Range {
	public IntRange(Repository repository, PropertyType propertyType, long min, long max) {
		super(repository, propertyType, min, max);
	}
}
