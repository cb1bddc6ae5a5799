package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.Object;

public class CConstraint extends CE3Element {

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CConstraint(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}

}
