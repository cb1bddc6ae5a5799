package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.BooleanProperty;
import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.Property;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Vector;

public class CPresentationType extends CE3Element {
	
	public static final String PRESENTATION_TYPE = "PresentationType";
	public static final String VIEW_TYPE = "viewType";

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CPresentationType(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}
	
	/**
	 * Gibt den View-Typ zurück, für den dieser Präsentationstyp definiert ist.
	 * 
	 * @return den View-Typ, für den dieser Präsentationstyp definiert ist. Kann null sein.
	 */
	public CViewType getViewType() {
		try {
			// This is null when the viewType property is absent or of another kind.
			Object viewType = (Object)((E3Property)getObject().getProperties(VIEW_TYPE, Locale.US, true).iterator().next()).getValue();
			
			return (CViewType)getGrabber().getConsistencyElement(viewType);
			
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Liefert <code>true</code> zurück, wenn das View-Element einen abstrakten
	 * Präsentationstyp darstellt.
	 * 
	 * @return true, wenn das E3-Objekt einen abstrakten Präsentationstyp darstellt.
	 */
	public boolean isAbstract() {
		try {
			// The key is the literal "isAbstract". A missing or non-boolean property gives false.
			return ((BooleanProperty) getObject().getProperties("isAbstract", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Gibt die Kollektion der Präsentationsobjekttypen zurück, die diesen Präsentationstyp 
	 * direkt zugewiesen bekommen haben.
	 * 
	 * @return die Kollektion der Präsentationsobjekttypen zurück, die diesen Präsentationstyp 
	 * direkt zugewiesen bekommen haben. Ist nie null.
	 */
	public Collection<CPresentationObjectType> getPresentationObjectTypes() {
		HashSet<CPresentationObjectType> result = new HashSet<CPresentationObjectType>();
		
		// This scans every presentation object type of the grabber, so the cost grows with the
		// model. equals is called on this, so a presentation object type without a presentation
		// type simply fails the test.
		for (CPresentationObjectType cPOT : getGrabber().getPresentationObjectTypes()) {
			if (this.equals(cPOT.getPresentationType())) {
				result.add(cPOT);
			}
		}
		
		return result;
	}
	
	/**
	 * Liefert die Super-Presentationstypen. Wenn wholeHierarchy false ist, werden nur
	 * die direkten Super-Presentationstypen zurückgeliefert, sonst die gesamte
	 * Super-Hierarchy.
	 * 
	 * @param wholeHierarchy boolean that indicates if the whole super-class
	 * hierarchy should be returned.
	 * @return den Vector für die Super-Presentationstypen. Ist nie null.
	 */
	public Vector<CPresentationType> getSuperPresentationTypes(boolean wholeHierarchy) {
		Vector<CPresentationType> result = new Vector<CPresentationType>();

		for (CInheritance cInheritance : getSuperInheritances()) {
			CPresentationType superPT = cInheritance.getSuperPresentationType();

			// Only null and self-references are skipped. Each recursive call returns a fresh
			// vector that is appended whole, so a type reachable along two paths appears once per
			// path. In the result, each direct super is followed by its own ancestors.
			if (superPT != null && !this.equals(superPT)) {
				result.add(superPT);
				if (wholeHierarchy) {
					result.addAll(superPT.getSuperPresentationTypes(wholeHierarchy));
				}
			}
		}

		return result;
	}
	
	/**
	 * Liefert die direkten Super-Presentationstypes.
	 * 
	 * @return die direkten Super-Presentationstypes. Ist nie null.
	 */
	public Vector<CPresentationType> getSuperPresentationTypes() {
		return getSuperPresentationTypes(false);
	}
	
	/**
	 * Liefert die Sub-Presentationstypen. Wenn wholeHierarchy true ist, wird die gesamte Hierarchie
	 * zurückgeliefert.
	 *
	 * @param wholeHierarchy boolean that indicates if the whole sub-class
	 * hierarchy should be returned.
	 * @return den Vector, der die direkten oder alle Subklassen beinhaltet. Ist nie null.
	 */
	public Vector<CPresentationType> getSubPresentationTypes(boolean wholeHierarchy) {
		Vector<CPresentationType> result = new Vector<CPresentationType>();

		for (CInheritance cInheritance : getSubInheritances()) {
			CPresentationType subPT = cInheritance.getSubPresentationType();

			// This mirrors the super walk over the sub inheritances, with the same repetition of
			// types that are reached along several paths.
			if (subPT != null && !this.equals(subPT)) {
				result.add(subPT);
				if (wholeHierarchy) {
					result.addAll(subPT.getSubPresentationTypes(wholeHierarchy));
				}
			}
		}

		return result;
	}

	/**
	 * Liefert die direkten Sub-Presentationstypen.
	 * 
	 * @return die direkten Sub-Presentationstypen. Ist nie null.
	 */
	public Vector<CPresentationType> getSubPresentationTypes() {
		return getSubPresentationTypes(false);
	}
	
	/**
	 * Liefert die Vater-Vererbungen dieses Presentationstyps.
	 * 
	 * @return den Vector für die Vater-Vererbungen des Presentationstyps. Ist nie null.
	 */
	public Vector<CInheritance> getSuperInheritances() {
		Vector<CInheritance> result = new Vector<CInheritance>();

		// This uses the same "superClass" key as object types, and each value is resolved through
		// the grabber as a CInheritance.
		for (Property propertyProp : getObject().getProperties("superClass", Locale.US, true)) {
			Object inheritance = (Object)((E3Property)propertyProp).getValue();
			result.add((CInheritance)getGrabber().getConsistencyElement(inheritance));
		}

		return result;
	}

	/**
	 * Liefert die Kind-Vererbungen dieses Presentationstyps.
	 * 
	 * @return den Vector für die Kind-Vererbungen des Presentationstyps. Ist nie null.
	 */
	public Vector<CInheritance> getSubInheritances() {
		Vector<CInheritance> result = new Vector<CInheritance>();

		for (Property propertyProp : getObject().getProperties("subClass", Locale.US, true)) {
			Object inheritance = (Object)((E3Property)propertyProp).getValue();
			result.add((CInheritance)getGrabber().getConsistencyElement(inheritance));
		}

		return result;
	}

}
