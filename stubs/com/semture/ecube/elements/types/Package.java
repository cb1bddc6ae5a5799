// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.repository.Repository;

public class Package extends E3Object {
	private final Package parent;

	public Package(Repository repository, String name, Package parent) {
		super(repository);
		setName(name, null);
		this.parent = parent;
	}

	public Package getParent() {
		return parent;
	}
}
