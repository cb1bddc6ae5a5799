// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.repository.Repository;

public class E3Property extends Property {
	private final E3Object value;

	public E3Property(Repository repository, Object object, PropertyType propertyType, E3Object value) {
		super(repository, object, propertyType);
		this.value = value;
	}

	public E3Object getValue() {
		return value;
	}
}
