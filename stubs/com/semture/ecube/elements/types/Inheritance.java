// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.repository.Repository;

/**
 * Vererbung zwischen Objekttypen
 */
public class Inheritance extends E3Object {
	private final ObjectType superObjectType;
	private final ObjectType subObjectType;

	public Inheritance(Repository repository, ObjectType superObjectType, ObjectType subObjectType) {
		super(repository);
		this.superObjectType = superObjectType;
		this.subObjectType = subObjectType;
		subObjectType.superObjectTypes.add(superObjectType);
	}

	public ObjectType getSuperObjectType() {
		return superObjectType;
	}

	public ObjectType getSubObjectType() {
		return subObjectType;
	}
}
