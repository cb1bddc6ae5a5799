// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Viewtyp unter einem Modelltyp oder unter einem anderen Viewtyp
 */
public class ViewType extends E3Type {
	private final E3Type parent;
	private boolean isAbstract;
	final List<ViewType> viewTypes = new ArrayList<ViewType>();
	final List<PresentationType> presentationTypes = new ArrayList<PresentationType>();

	public ViewType(Repository repository, String name, E3Type parent) {
		super(repository, name);
		this.parent = parent;
		if (parent instanceof ViewType) {
			((ViewType) parent).viewTypes.add(this);
		}
		else {
			((ModelType) parent).viewTypes.add(this);
		}
	}

	/**
	 * der übergeordnete Viewtyp, oder null unter einem Modelltyp
	 */
	public ViewType getViewType() {
		return parent instanceof ViewType ? (ViewType) parent : null;
	}

	public ModelType getModelType() {
		return parent instanceof ViewType ? ((ViewType) parent).getModelType() : (ModelType) parent;
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public void setAbstract(boolean isAbstract) {
		this.isAbstract = isAbstract;
	}

	public List<ViewType> getViewTypes() {
		return viewTypes;
	}

	public List<PresentationType> getPresentationTypes() {
		return presentationTypes;
	}

	public PresentationType getPresentationType(String name, Locale locale, boolean inherited) {
		return find(presentationTypes, name, locale);
	}
}
