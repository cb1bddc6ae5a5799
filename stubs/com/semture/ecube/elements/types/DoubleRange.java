// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

public class DoubleRange extends Range {
	public DoubleRange(Repository repository, PropertyType propertyType, double min, double max) {
		super(repository, propertyType, min, max);
	}
}
