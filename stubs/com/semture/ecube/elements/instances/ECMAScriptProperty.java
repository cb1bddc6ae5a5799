// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.repository.Repository;

public class ECMAScriptProperty extends Property {
	private final String sourceCode;

	public ECMAScriptProperty(Repository repository, Object object, PropertyType propertyType, String sourceCode) {
		super(repository, object, propertyType);
		this.sourceCode = sourceCode;
	}

	public String getSourceCodeAsString() {
		return sourceCode;
	}
}
