// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.graphic.Graphic;
import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.repository.Repository;

public class GraphicProperty extends Property {
	private final Graphic value;

	public GraphicProperty(Repository repository, Object object, PropertyType propertyType, Graphic value) {
		super(repository, object, propertyType);
		this.value = value;
	}

	public Graphic getValue() {
		return value;
	}
}
