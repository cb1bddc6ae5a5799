package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.Object;

import java.util.Locale;

public class CInheritance extends CE3Element {

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CInheritance(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}

	/**
	 * Liefert den Super-Objekttyp der Vererbung.
	 * 
	 * @return den Super-Objekttyp der Vererbung. Kann null sein, auch wenn
	 * die Vererbung einen Präsentationstyp verbindet.
	 */
	public CObjectType getSuperObjectType() {
		try {
			Object superClass = (Object)((E3Property)getObject().getProperties("superClass", Locale.US, true).iterator().next()).getValue();
			ConsistencyElement element = getGrabber().getConsistencyElement(superClass);

			return (element instanceof CObjectType) ? (CObjectType)element : null;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Sub-Objekttyp der Vererbung.
	 * 
	 * @return den Sub-Objekttyp der Vererbung. Kann null sein, auch wenn
	 * die Vererbung einen Präsentationstyp verbindet.
	 */
	public CObjectType getSubObjectType() {
		try {
			Object subClass = (Object)((E3Property)getObject().getProperties("subClass", Locale.US, true).iterator().next()).getValue();
			ConsistencyElement element = getGrabber().getConsistencyElement(subClass);

			return (element instanceof CObjectType) ? (CObjectType)element : null;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Super-Präsentationstyp der Vererbung.
	 * 
	 * @return den Super-Präsentationstyp der Vererbung. Kann null sein, auch wenn
	 * die Vererbung einen Objekttyp verbindet.
	 */
	public CPresentationType getSuperPresentationType() {
		try {
			Object superClass = (Object)((E3Property)getObject().getProperties("superClass", Locale.US, true).iterator().next()).getValue();
			ConsistencyElement element = getGrabber().getConsistencyElement(superClass);

			return (element instanceof CPresentationType) ? (CPresentationType)element : null;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Sub-Präsentationstyp der Vererbung.
	 * 
	 * @return den Sub-Präsentationstyp der Vererbung. Kann null sein, auch wenn
	 * die Vererbung einen Objekttyp verbindet.
	 */
	public CPresentationType getSubPresentationType() {
		try {
			Object subClass = (Object)((E3Property)getObject().getProperties("subClass", Locale.US, true).iterator().next()).getValue();
			ConsistencyElement element = getGrabber().getConsistencyElement(subClass);

			return (element instanceof CPresentationType) ? (CPresentationType)element : null;

		} catch (Exception e) {
			return null;
		}
	}

}
