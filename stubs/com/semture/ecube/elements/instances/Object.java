// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.types.ObjectType;
import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Object extends E3Object {
	private final Model model;
	private final ObjectType objectType;
	final List<Property> properties = new ArrayList<Property>();
	final List<PresentationObject> presentationObjects = new ArrayList<PresentationObject>();

	public Object(Repository repository, Model model, ObjectType objectType) {
		super(repository);
		this.model = model;
		this.objectType = objectType;
		model.objects.add(this);
	}

	public Model getModel() {
		return model;
	}

	public ObjectType getObjectType() {
		return objectType;
	}

	/**
	 * die Eigenschaften, deren Eigenschaftstyp in der Sprache diesen Namen trägt
	 */
	public List<Property> getProperties(String propertyTypeName, Locale locale, boolean inherited) {
		List<Property> result = new ArrayList<Property>();
		for (Property property : properties) {
			if (propertyTypeName.equals(property.getPropertyType().getName(locale))) {
				result.add(property);
			}
		}
		return result;
	}

	public List<PresentationObject> getPresentationObjects() {
		return presentationObjects;
	}
}
