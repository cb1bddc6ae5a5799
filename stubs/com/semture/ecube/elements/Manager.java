// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements;

import com.semture.ecube.elements.types.StructureType;
import com.semture.ecube.plugin.Session;
import com.semture.ecube.repository.Repository;
import com.semture.ecube.repository.cm.Key;

/**
 * Zugriff auf die Elemente des Repositorys
 */
public class Manager {
	private final Repository repository;

	public Manager(Repository repository) {
		this.repository = repository;
	}

	public Builder getBuilder() {
		return repository.getBuilder();
	}

	public E3Object getE3Object(Key key) {
		return repository.get(key);
	}

	public StructureType getStructureType(int structureType) {
		for (E3Object element : repository.getElements()) {
			if (element instanceof StructureType && ((StructureType) element).getStructureType() == structureType) {
				return (StructureType) element;
			}
		}
		return null;
	}

	public Session getSession() {
		return repository.getSession();
	}
}
