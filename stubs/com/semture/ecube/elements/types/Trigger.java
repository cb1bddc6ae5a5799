// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.repository.Repository;

/**
 * Trigger eines Typs; Zeitpunkt 0 vor dem Löschen, 1 vor dem Ändern, 2 nach dem Ändern,
 * 3 nach dem Erstellen, 4 Namensberechnung, 5 nach Undo/Redo
 */
public class Trigger extends E3Object {
	private final E3Type e3Type;
	private final int triggerType;
	private String script;

	public Trigger(Repository repository, E3Type e3Type, int triggerType) {
		super(repository);
		this.e3Type = e3Type;
		this.triggerType = triggerType;
		e3Type.triggers.add(this);
	}

	public E3Type getE3Type() {
		return e3Type;
	}

	public int getTriggerType() {
		return triggerType;
	}

	public String getECMAScript() {
		return script;
	}

	public void setSourceCodeAsString(String script) {
		this.script = script;
	}
}
