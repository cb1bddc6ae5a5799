// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

/**
 * Wertebereich, den ein Skript berechnet
 */
public class DynamicRange extends Range {
	private String script;

	public DynamicRange(Repository repository, PropertyType propertyType) {
		super(repository, propertyType, null, null);
	}

	public String getECMAScript() {
		return script;
	}

	public void setECMAScript(String script) {
		this.script = script;
	}
}
