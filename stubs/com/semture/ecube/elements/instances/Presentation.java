// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.types.PresentationType;
import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Präsentation (Diagramm) einer View
 */
public class Presentation extends E3Object {
	private final View view;
	private final PresentationType presentationType;
	private boolean startPresentation;
	final List<PresentationObject> presentationObjects = new ArrayList<PresentationObject>();

	public Presentation(Repository repository, String name, View view, PresentationType presentationType) {
		super(repository);
		setName(name, null);
		this.view = view;
		this.presentationType = presentationType;
	}

	public View getView() {
		return view;
	}

	public PresentationType getPresentationType() {
		return presentationType;
	}

	public boolean isStartPresentation() {
		return startPresentation;
	}

	public void setStartPresentation(boolean startPresentation) {
		this.startPresentation = startPresentation;
	}

	public List<PresentationObject> getPresentationObjects() {
		return presentationObjects;
	}
}
