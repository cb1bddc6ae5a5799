package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.ECMAScriptProperty;
import com.semture.ecube.elements.instances.Object;

import java.util.Locale;

public class CDynamicRange extends CE3Element {

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CDynamicRange(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}

	/**
	 * Liefert das Skript, das den dynamischen Wertebereich berechnet.
	 * 
	 * @return das Skript des dynamischen Wertebereichs. Kann null sein.
	 */
	public String getScript() {
		try {
			return ((ECMAScriptProperty)getObject().getProperties("script", Locale.US, true).iterator().next()).getSourceCodeAsString();
		} catch (Exception e) {
			return null;
		}
	}

}
