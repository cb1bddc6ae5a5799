// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

public class LinkRange extends Range {
	public LinkRange(Repository repository, PropertyType propertyType) {
		super(repository, propertyType, null, null);
	}
}
