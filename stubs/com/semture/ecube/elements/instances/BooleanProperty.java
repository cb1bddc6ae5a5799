// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.repository.Repository;

public class BooleanProperty extends Property {
	private final boolean value;

	public BooleanProperty(Repository repository, Object object, PropertyType propertyType, boolean value) {
		super(repository, object, propertyType);
		this.value = value;
	}

	public boolean getValue() {
		return value;
	}
}
