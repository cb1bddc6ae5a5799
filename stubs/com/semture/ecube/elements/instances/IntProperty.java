// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.repository.Repository;

public class IntProperty extends Property {
	private final long value;

	public IntProperty(Repository repository, Object object, PropertyType propertyType, long value) {
		super(repository, object, propertyType);
		this.value = value;
	}

	public Long getValue() {
		return value;
	}
}
