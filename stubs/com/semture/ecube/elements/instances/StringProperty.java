// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.repository.Repository;

public class StringProperty extends Property {
	private final String value;

	public StringProperty(Repository repository, Object object, PropertyType propertyType, String value) {
		super(repository, object, propertyType);
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
