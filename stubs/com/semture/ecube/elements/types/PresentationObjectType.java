// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.graphic.Graphic;
import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Präsentationsobjekttyp: zeigt Objekte eines Objekttyps mit seiner Grafik in einem Präsentationstyp
 */
public class PresentationObjectType extends E3Type {
	private final PresentationType presentationType;
	private final ObjectType objectType;
	private boolean link;
	private Graphic graphic = new Graphic();
	final List<PresentationPropertyType> presentationPropertyTypes = new ArrayList<PresentationPropertyType>();

	public PresentationObjectType(Repository repository, String name, PresentationType presentationType,
			ObjectType objectType) {
		super(repository, name);
		this.presentationType = presentationType;
		this.objectType = objectType;
		presentationType.presentationObjectTypes.add(this);
		objectType.presentationObjectTypes.add(this);
	}

	public PresentationType getPresentationType() {
		return presentationType;
	}

	public ObjectType getObjectType() {
		return objectType;
	}

	public boolean isLink() {
		return link;
	}

	public void setLink(boolean link) {
		this.link = link;
	}

	public Graphic getGraphic() {
		return graphic;
	}

	public void storeGraphic(Graphic graphic) {
		this.graphic = graphic;
	}

	public List<PresentationPropertyType> getPresentationPropertyTypes() {
		return presentationPropertyTypes;
	}
}
