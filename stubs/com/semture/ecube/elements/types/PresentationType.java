// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PresentationType extends E3Type {
	private final ViewType viewType;
	private boolean isAbstract;
	final List<PresentationObjectType> presentationObjectTypes = new ArrayList<PresentationObjectType>();
	final List<PresentationType> superPresentationTypes = new ArrayList<PresentationType>();

	public PresentationType(Repository repository, String name, ViewType viewType) {
		super(repository, name);
		this.viewType = viewType;
		viewType.presentationTypes.add(this);
	}

	public ViewType getViewType() {
		return viewType;
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public void setAbstract(boolean isAbstract) {
		this.isAbstract = isAbstract;
	}

	public List<PresentationObjectType> getPresentationObjectTypes() {
		return presentationObjectTypes;
	}

	public List<PresentationType> getSuperPresentationTypes() {
		return superPresentationTypes;
	}

	public PresentationObjectType getPresentationObjectType(String name, Locale locale, boolean inherited) {
		return find(presentationObjectTypes, name, locale);
	}
}
