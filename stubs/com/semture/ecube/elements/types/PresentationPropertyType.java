// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.graphic.figure.Connectable;
import com.semture.ecube.graphic.figure.PresentationRectangle;
import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Präsentationseigenschaftstyp: ein Eigenschaftstyp, dessen Werte an Konnektoren oder Rechtecken der Grafik
 * des Präsentationsobjekttyps angebunden werden; die Figuren über ihre IDs
 */
public class PresentationPropertyType extends E3Object {
	private final PresentationObjectType presentationObjectType;
	private final PropertyType propertyType;
	private final List<Long> connectorIDs = new ArrayList<Long>();
	private final List<Long> presentationRectangleIDs = new ArrayList<Long>();

	public PresentationPropertyType(Repository repository, String name, PresentationObjectType presentationObjectType,
			PropertyType propertyType) {
		super(repository);
		setName(name, null);
		this.presentationObjectType = presentationObjectType;
		this.propertyType = propertyType;
		presentationObjectType.presentationPropertyTypes.add(this);
	}

	public PresentationObjectType getPresentationObjectType() {
		return presentationObjectType;
	}

	public PropertyType getPropertyType() {
		return propertyType;
	}

	public List<Long> getConnectorIDs() {
		return connectorIDs;
	}

	public List<Long> getPresentationRectangleIDs() {
		return presentationRectangleIDs;
	}

	public void addConnector(Connectable connector) {
		connectorIDs.add(connector.getID());
	}

	public void addPresentationRectangle(PresentationRectangle rectangle) {
		presentationRectangleIDs.add(rectangle.getID());
	}
}
