// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Typ mit Triggern
 */
public abstract class E3Type extends E3Object {
	final List<Trigger> triggers = new ArrayList<Trigger>();

	protected E3Type(Repository repository, String name) {
		super(repository);
		setName(name, null);
	}

	public List<Trigger> getTriggers() {
		return triggers;
	}
}
