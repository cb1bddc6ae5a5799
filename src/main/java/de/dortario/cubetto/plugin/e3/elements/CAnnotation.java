package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.Object;

import java.util.Locale;

public class CAnnotation extends CE3Element {

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CAnnotation(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}

	/**
	 * Liefert das Element, an das die Annotation angehängt ist.
	 * 
	 * @return das annotierte Element. Kann null sein.
	 */
	public CE3Element getAnnotedElement() {
		try {
			Object annotatedElement = (Object)((E3Property)getObject().getProperties("annotatedElement", Locale.US, true).iterator().next()).getValue();
			
			return (CE3Element)getGrabber().getConsistencyElement(annotatedElement);
			
		} catch (Exception e) {
			return null;
		}
	}

}
