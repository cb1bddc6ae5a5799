package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.Information;
import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.Property;

import java.util.Locale;
import java.util.Vector;

public abstract class CE3Element extends ConsistencyElement {

	private ElementGrabber grabber;

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CE3Element(Object object, ElementGrabber grabber) {
		super(object);
		this.grabber = grabber;
	}

	/**
	 * Liefert den Grabber, mit dem dieses Element verbunden ist.
	 * 
	 * @return den Grabber, mit dem dieses Element verbunden ist.
	 */
	public ElementGrabber getGrabber() {
		return grabber;
	}

	/**
	 * Liefert die Trigger dieses Elements.
	 * 
	 * @return den Vector für die Trigger dieses Elements. Ist nie null.
	 */
	public Vector<CTrigger> getTrigger() {
		Vector<CTrigger> result = new Vector<CTrigger>();

		for (Property triggerProp : getObject().getProperties("trigger", Locale.US, true)) {
			Object trigger = (Object)((E3Property)triggerProp).getValue();
			result.add((CTrigger)getGrabber().getConsistencyElement(trigger));
		}

		return result;
	}

	/**
	 * Liefert die Information (Beschreibung, Tooltip, Icons) dieses Elements.
	 * 
	 * @return die Information dieses Elements. Kann null sein.
	 */
	public Information getInformation() {
		return getObject().getInformation();
	}

}
