// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ModelType extends E3Type {
	private final Package e3Package;
	final List<ObjectType> objectTypes = new ArrayList<ObjectType>();
	final List<ViewType> viewTypes = new ArrayList<ViewType>();

	public ModelType(Repository repository, String name, Package e3Package) {
		super(repository, name);
		this.e3Package = e3Package;
	}

	public Package getPackage() {
		return e3Package;
	}

	public List<ObjectType> getObjectTypes() {
		return objectTypes;
	}

	public List<ViewType> getViewTypes() {
		return viewTypes;
	}

	/**
	 * der Objekttyp mit diesem Namen in der Sprache, oder null
	 */
	public ObjectType getObjectType(String name, Locale locale, boolean inherited) {
		return find(objectTypes, name, locale);
	}

	/**
	 * der (oberste) Viewtyp mit diesem Namen in der Sprache, oder null
	 */
	public ViewType getViewType(String name, Locale locale, boolean inherited) {
		return find(viewTypes, name, locale);
	}
}
