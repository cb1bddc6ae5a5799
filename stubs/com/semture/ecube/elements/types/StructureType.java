// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.repository.Repository;

/**
 * Strukturtyp: 1 Tree, 2 List, 3 Set
 */
public class StructureType extends E3Object {
	private final int structureType;

	public StructureType(Repository repository, String name, int structureType) {
		super(repository);
		setName(name, null);
		this.structureType = structureType;
	}

	public int getStructureType() {
		return structureType;
	}
}
