package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.Object;

import java.util.Collection;
import java.util.Vector;

public class CModelType extends CE3Element {

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CModelType(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}

	/**
	 * Liefert die View-Typen, die direkt unter diesem Modelltyp stehen.
	 * 
	 * @return die Kollektion der View-Typen, die direkt unter diesem Modelltyp stehen. Ist nie null.
	 */
	public Collection<CViewType> getViewTypes() {
		Vector<CViewType> result = new Vector<CViewType>();

		for (CViewType viewType : getGrabber().getViewTypes()) {
			if (this.equals(viewType.getLeftElement())) {
				result.add(viewType);
			}
		}

		return result;
	}

}
