// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ObjectType extends E3Type {
	private final ModelType modelType;
	private boolean isAbstract;
	final List<PropertyType> propertyTypes = new ArrayList<PropertyType>();
	final List<ObjectType> superObjectTypes = new ArrayList<ObjectType>();
	final List<PresentationObjectType> presentationObjectTypes = new ArrayList<PresentationObjectType>();

	public ObjectType(Repository repository, String name, ModelType modelType) {
		super(repository, name);
		this.modelType = modelType;
		modelType.objectTypes.add(this);
	}

	public ModelType getModelType() {
		return modelType;
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public void setAbstract(boolean isAbstract) {
		this.isAbstract = isAbstract;
	}

	/**
	 * die eigenen und die geerbten Eigenschaftstypen
	 */
	public List<PropertyType> getPropertyTypes() {
		Set<PropertyType> result = new LinkedHashSet<PropertyType>();
		collectPropertyTypes(result, new LinkedHashSet<ObjectType>());
		return new ArrayList<PropertyType>(result);
	}

	private void collectPropertyTypes(Set<PropertyType> result, Set<ObjectType> visited) {
		if (visited.add(this)) {
			result.addAll(propertyTypes);
			for (ObjectType superObjectType : superObjectTypes) {
				superObjectType.collectPropertyTypes(result, visited);
			}
		}
	}

	/**
	 * der eigene oder geerbte Eigenschaftstyp mit diesem Namen, oder null
	 */
	public PropertyType getPropertyType(String name) {
		for (PropertyType propertyType : getPropertyTypes()) {
			if (name.equals(propertyType.getName())) {
				return propertyType;
			}
		}
		return null;
	}

	public List<ObjectType> getSuperObjectTypes() {
		return superObjectTypes;
	}

	public List<PresentationObjectType> getPresentationObjectTypes() {
		return presentationObjectTypes;
	}
}
