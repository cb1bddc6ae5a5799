package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.BooleanProperty;
import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.GraphicProperty;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.Property;
import com.semture.ecube.elements.instances.StringProperty;
import com.semture.ecube.graphic.Graphic;

import java.util.Locale;
import java.util.Vector;

public class CPresentationObjectType extends CE3Element {
	
	public static final String PRESENTATION_TYPE = "presentationType";
	public static final String PRESENTATION_OBJECT_TYPE = "PresentationObjectType";
	public static final String OBJECT_TYPE = "objectType";
	public static final String GRAPHIC = "graphic";
	public static final String PRESENTATION_PROPERTY_TYPE = "presentationPropertyType";
	public static final String CONNECTOR_DEFINITION = "connectorDefinition";
	public static final String LINK = "link";

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CPresentationObjectType(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}
	
	/**
	 * Liefert den Präsentationstyp dieses Präsentationsobjekttyps.
	 * 
	 * @return den Präsentationstyp dieses Präsentationsobjekttyps. Kann null sein.
	 */
	public CPresentationType getPresentationType() {
		try {
			// If the presentationType property is missing or of another kind, this returns null.
			Object presentationType = (Object)((E3Property)getObject().getProperties(PRESENTATION_TYPE, Locale.US, true).iterator().next()).getValue();
			
			return (CPresentationType)getGrabber().getConsistencyElement(presentationType);
			
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Liefert den Objekttyp des Präsentationsobjekttyps.
	 * 
	 * @return den Objekttyp des Präsentationsobjekttyps. Kann null sein.
	 */
	public CObjectType getObjectType() {
		try {
			// A missing or differently typed objectType property gives null.
			Object objectType = (Object)((E3Property)getObject().getProperties(OBJECT_TYPE, Locale.US, true).iterator().next()).getValue();
			
			return (CObjectType)getGrabber().getConsistencyElement(objectType);
			
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Liefert die Graphic, die die grafische Repräsentation dieses Präsentationsobjekttyps
	 * definiert.
	 * 
	 * @return die Graphic des Präsentationsobjekttyps. Kann null sein.
	 */
	public Graphic getGraphic() {
		try {
			// This returns the Graphic value itself. A missing or differently typed "graphic"
			// property yields null.
			return ((GraphicProperty)getObject().getProperties(GRAPHIC, Locale.US, true).iterator().next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Liefert die Liste der Namen der Präsentationseigenschaftstypen, die dieses Präsentationsobjekt besitzen kann.
	 * 
	 * @return die Liste der Namen der Präsentationseigenschaftstypen, die dieses Präsentationsobjekt besitzen kann. Ist nie null.
	 */
	public Vector<String> getPresentationPropertyTypes() {
		Vector<String> result = new Vector<String>();
		
		for (Property presProp : getObject().getProperties(PRESENTATION_PROPERTY_TYPE, Locale.US, true)) {
			// Here the E3Property's value is cast to StringProperty, not to Object, and the cast
			// is not guarded. An entry of another kind throws out of this method.
			StringProperty content = (StringProperty)((E3Property)presProp).getValue();
			result.add(content.getValue());
		}
		
		return result;
	}
	
	/**
	 * Gibt eine Liste von Connectordefinitions zurück, die die Verbindungen repräsentieren, über die dieses Element mit anderen
	 * Präsentationsobjekttyps verbunden werden kann.
	 * 
	 * @return die Liste von Verbindungen, über die dieses Element mit anderen Elementen verbunden werden kann. Ist nie null.
	 */
	public Vector<CConnectorDefinition> getConnectorDefinitions() {
		Vector<CConnectorDefinition> result = new Vector<CConnectorDefinition>();
		
		for (Property presProp : getObject().getProperties(CONNECTOR_DEFINITION, Locale.US, true)) {
			// Each definition is resolved through the grabber, and entries keep the property
			// order.
			Object connectorDefinition = (Object)(((E3Property)presProp).getValue());
			
			result.add((CConnectorDefinition)getGrabber().getConsistencyElement(connectorDefinition));
		}
		
		return result;
	}
	
	/**
	 * Gibt eine Liste von Connectordefinitions zurück, über die dieses Element mit anderen
	 * Präsentationsobjekttyps verbunden werden kann. Alle Connectordefinitions in dieser Liste
	 * können Elemente mit der präsentation Property presentationPropertyType besitzen.
	 * 
	 * @return die Liste von Verbindungen, über die dieses Element mit anderen Elementen verbunden werden kann. Ist nie null.
	 */
	public Vector<CConnectorDefinition> getConnectorDefinitions(String presentationPropertyType) {
		Vector<CConnectorDefinition> result = new Vector<CConnectorDefinition>();
		
		// contains does an exact, case-sensitive string match, and the order of
		// getConnectorDefinitions() is kept. If nothing matches, the vector is empty.
		for (CConnectorDefinition connDef : getConnectorDefinitions()) {
			if (connDef.getPresentationPropertyTypes().contains(presentationPropertyType)) {
				result.add(connDef);
			}
		}
		
		return result;
	}
	
	/**
	 * Liefert <code>true</code> zurück, wenn das E3-Objekt einen Link für ein
	 * Connectordefinition festlegt.
	 * 
	 * @return true, wenn das E3-Objekt einen Link für ein Connectordefinition festlegt.
	 */
	public boolean isLink() {
		try {
			// A missing "link" property means false.
			return ((BooleanProperty) getObject().getProperties(LINK, Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return false;
		}
	}

}
