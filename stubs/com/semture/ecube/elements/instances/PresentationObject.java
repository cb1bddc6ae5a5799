// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.types.PresentationObjectType;
import com.semture.ecube.graphic.Graphic;
import com.semture.ecube.repository.Repository;

/**
 * ein Objekt in einer Präsentation, mit einer eigenen Grafik
 */
public class PresentationObject extends E3Object {
	private final Presentation presentation;
	private final PresentationObjectType presentationObjectType;
	private final Object object;
	private Graphic graphic;

	public PresentationObject(Repository repository, Presentation presentation,
			PresentationObjectType presentationObjectType, Object object, Graphic graphic) {
		super(repository);
		this.presentation = presentation;
		this.presentationObjectType = presentationObjectType;
		this.object = object;
		this.graphic = graphic;
		presentation.presentationObjects.add(this);
		object.presentationObjects.add(this);
	}

	public Presentation getPresentation() {
		return presentation;
	}

	public PresentationObjectType getPresentationObjectType() {
		return presentationObjectType;
	}

	public Object getObject() {
		return object;
	}

	public Graphic getGraphic() {
		return graphic;
	}

	public void storeGraphic(Graphic graphic) {
		this.graphic = graphic;
	}
}
