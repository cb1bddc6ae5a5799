// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Model extends E3Object {
	private final ModelType modelType;
	final List<Object> objects = new ArrayList<Object>();

	public Model(Repository repository, String name, ModelType modelType) {
		super(repository);
		setName(name, null);
		this.modelType = modelType;
	}

	public ModelType getModelType() {
		return modelType;
	}

	/**
	 * die Objekte, deren Objekttyp in der Sprache diesen Namen trägt
	 */
	public List<Object> getObjects(String objectTypeName, Locale locale, boolean inherited) {
		List<Object> result = new ArrayList<Object>();
		for (Object object : objects) {
			if (objectTypeName.equals(object.getObjectType().getName(locale))) {
				result.add(object);
			}
		}
		return result;
	}
}
