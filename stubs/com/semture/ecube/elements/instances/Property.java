// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.repository.Repository;

/**
 * Eigenschaft eines Objekts zu einem Eigenschaftstyp
 */
public abstract class Property extends E3Object {
	private final Object object;
	private final PropertyType propertyType;

	protected Property(Repository repository, Object object, PropertyType propertyType) {
		super(repository);
		this.object = object;
		this.propertyType = propertyType;
		object.properties.add(this);
	}

	public Object getObject() {
		return object;
	}

	public PropertyType getPropertyType() {
		return propertyType;
	}
}
