package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.Property;
import com.semture.ecube.elements.instances.StringProperty;

import java.util.Locale;
import java.util.Vector;

public class CConnectorDefinition extends CE3Element {

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CConnectorDefinition(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}

	/**
	 * Liefert den Präsentationsobjekttyp dieser Connectordefinition.
	 * 
	 * @return den Präsentationsobjekttyp dieser Connectordefinition. Kann null sein.
	 */
	public CPresentationObjectType getPresentationObjectType() {
		try {
			Object presentationObjectType = (Object)((E3Property)getObject().getProperties("presentationObjectType", Locale.US, true).iterator().next()).getValue();
			
			return (CPresentationObjectType)getGrabber().getConsistencyElement(presentationObjectType);
			
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert die IDs der Connectoren dieser Connectordefinition. Jede Angabe hat die
	 * Form "ID (Name)"; Angaben, die nicht mit einer Zahl beginnen, werden übergangen.
	 * 
	 * @return den Vector für die IDs der Connectoren. Ist nie null.
	 */
	public Vector<Long> getConnectorIDs() {
		Vector<Long> result = new Vector<Long>();

		for (Property idProp : getObject().getProperties("connectorID", Locale.US, true)) {
			try {
				String text = ((StringProperty)idProp).getValue().trim();
				int end = 0;
				while (end < text.length() && Character.isDigit(text.charAt(end))) {
					end++;
				}
				if (end > 0) {
					result.add(Long.valueOf(text.substring(0, end)));
				}
			} catch (Exception e) {
				// Angabe übergehen
			}
		}

		return result;
	}

	/**
	 * Liefert die Namen der Präsentationseigenschaftstypen, für die diese
	 * Connectordefinition gilt.
	 * 
	 * @return den Vector für die Namen der Präsentationseigenschaftstypen. Ist nie null.
	 */
	public Vector<String> getPresentationPropertyTypes() {
		Vector<String> result = new Vector<String>();

		for (Property presProp : getObject().getProperties("presentationPropertyType", Locale.US, true)) {
			try {
				E3Property potProp = (E3Property)((E3Property)presProp).getValue();
				String roleName = ((StringProperty)potProp.getValue()).getValue();
				if (roleName != null) {
					result.add(roleName);
				}
			} catch (Exception e) {
				// Angabe übergehen
			}
		}

		return result;
	}

	/**
	 * Liefert den Typ ('set' oder 'avoid') dieser Connectordefinition.
	 * 
	 * @return den Typ dieser Connectordefinition. Kann null sein.
	 */
	public String getType() {
		try {
			return ((StringProperty)getObject().getProperties("type", Locale.US, true).iterator().next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

}
