package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.BooleanProperty;
import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.Property;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public class CObjectType extends CE3Element {
	
	public static final String OBJECT_TYPE = "ObjectType";
	public static final String PROPERTY_TYPE = "propertyType";
	public static final String MODEL_TYPE = "modelType";
	public static final String NAVIGABLE_ASSOCIATION = "navigableAssociation";
	public static final String ASSOCIATION = "association";
	public static final String IS_ABSTRACT = "isAbstract";

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CObjectType(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}
	
	/**
	 * Liefert den Namen des E3-Objekttyps.
	 * 
	 * @return den Namen des E3-Objekttyps. Kann null sein.
	 */
	@Override
	public String getName() {
		// The name is read directly from the E3 object, with no property lookup.
		return getObject().getName();
	}
	
	/**
	 * Liefert den Modelltyp dieses E3-Objekttyps.
	 * 
	 * @return den Modelltyp dieses E3-Objekttyps. Kann null sein.
	 */
	public CModelType getModelType() {
		try {
			// A missing or differently typed modelType property gives null, not an exception.
			Object modelTypeObject = (Object)((E3Property)getObject().getProperties(MODEL_TYPE, Locale.US, true).iterator().next()).getValue();
			
			return (CModelType)getGrabber().getConsistencyElement(modelTypeObject);
			
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Liefert die Super-Objekttyps. Wenn wholeHierarchy false ist, werden nur
	 * die direkten Super-Objekttyps zurückgeliefert, sonst die gesamte
	 * Super-Hierarchy.
	 * 
	 * @param wholeHierarchy boolean that indicates if the whole super-class
	 * hierarchy should be returned.
	 * @return den Vector für die Super-Objekttyps. Ist nie null.
	 */
	public Vector<CObjectType> getSuperObjectTypes(boolean wholeHierarchy) {
		// The fresh vector is the visited set for the whole walk. A vector shared from outside
		// would suppress every type already in it.
		return getSuperObjectTypes(wholeHierarchy, new Vector<CObjectType>());
	}

	// result sammelt die schon erreichten Typen, damit ein Vererbungszyklus endet
	private Vector<CObjectType> getSuperObjectTypes(boolean wholeHierarchy, Vector<CObjectType> result) {
		for (CInheritance cInheritance : getSuperInheritances()) {
			CObjectType objectType = cInheritance.getSuperObjectType();

			// This skips inheritances without a super type, self-references and types already
			// collected. The contains check keeps each type once and stops the recursion on
			// cycles. For example, A→B, B→C and A→C yield [B, C]. The walk is depth-first: each
			// direct super is followed by its ancestors before the next direct super.
			if (objectType != null && !this.equals(objectType) && !result.contains(objectType)) {
				result.add(objectType);
				if (wholeHierarchy) {
					objectType.getSuperObjectTypes(wholeHierarchy, result);
				}
			}
		}

		return result;
	}
	
	/**
	 * Liefert die direkten Super-Objekttyps.
	 * 
	 * @return die direkten Super-Objekttyps. Ist nie null.
	 */
	public Vector<CObjectType> getSuperObjectTypes() {
		return getSuperObjectTypes(false);
	}
	
	/**
	 * Liefert die Sub-Objekttypen. Wenn wholeHierarchy true ist, wird die gesamte Hierarchie
	 * zurückgeliefert.
	 *
	 * @param wholeHierarchy boolean that indicates if the whole sub-class
	 * hierarchy should be returned.
	 * @return den Vector, der die direkten oder alle Subklassen beinhaltet. Ist nie null.
	 */
	public Vector<CObjectType> getSubObjectTypes(boolean wholeHierarchy) {
		return getSubObjectTypes(wholeHierarchy, new Vector<CObjectType>());
	}

	// result sammelt die schon erreichten Typen, damit ein Vererbungszyklus endet
	private Vector<CObjectType> getSubObjectTypes(boolean wholeHierarchy, Vector<CObjectType> result) {
		for (CInheritance cInheritance : getSubInheritances()) {
			CObjectType objectType = cInheritance.getSubObjectType();

			// The same rules as the super walk apply, mirrored over "subClass".
			if (objectType != null && !this.equals(objectType) && !result.contains(objectType)) {
				result.add(objectType);
				if (wholeHierarchy) {
					objectType.getSubObjectTypes(wholeHierarchy, result);
				}
			}
		}

		return result;
	}

	/**
	 * Liefert die direkten Sub-Objekttypen.
	 * 
	 * @return die direkten Sub-Objekttypen. Ist nie null.
	 */
	public Vector<CObjectType> getSubObjectTypes() {
		return getSubObjectTypes(false);
	}

	/**
	 * Liefert die Eigenschaftstypen dieses E3-Objekttyps zurück. Wenn wholeHierarchy
	 * true ist, wird die Super-Klassenhierarchie einbezogen.
	 * 
	 * @param wholeHierarchy boolean that indicates if the property types of the
	 * super-class hierarchy should be included.
	 * @return the property types of this e3 object type. If wholeHierarchy is true,
	 * it also contains the property types of all super objects but not
	 * from subobjects. Ist nie null.
	 */
	public Vector<CPropertyType> getPropertyTypes(boolean wholeHierarchy) {
		Vector<CPropertyType> result = new Vector<CPropertyType>();

		// The object's own property types come first, in property order, followed by those of the
		// ancestors.
		for (Property propertyTypeProp : getObject()
				.getProperties(PROPERTY_TYPE, Locale.US, true)) {
			Object propertyObject = (Object)((E3Property)propertyTypeProp).getValue();
			
			result.add((CPropertyType)getGrabber().getConsistencyElement(propertyObject));
		}

		// Properties from super objects

		Iterator<CObjectType> i = getSuperObjectTypes(wholeHierarchy).iterator();
		// Because wholeHierarchy sits in the loop condition, no ancestor is visited when it is
		// false. The hierarchy is already flattened, so each ancestor adds only its own types via
		// getPropertyTypes(false). Passing true there would add the types of more distant
		// ancestors again.
		while (wholeHierarchy && i.hasNext()) {
			result.addAll(i.next().getPropertyTypes(false));
		}

		return result;
	}
	
	/**
	 * Liefert die Eigenschaftstypen dieses E3-Objekttyps zurück. Dabei wird
	 * die Super-Klassenhierarchie nicht berücksichtigt.
	 * 
	 * @return den Vector, der die direkten Eigenschaftstypen dieses E3-Objekttyps enthält.
	 * Ist nie null.
	 */
	public Vector<CPropertyType> getPropertyTypes() {
		return getPropertyTypes(false);
	}
	
	/**
	 * Liefert die Vater-Vererbungen dieses E3-Objekttyps.
	 * 
	 * @return den Vector für die Vater-Vererbungen des E3-Objekttyps. Ist nie null.
	 */
	public Vector<CInheritance> getSuperInheritances() {
		Vector<CInheritance> result = new Vector<CInheritance>();

		for (Property propertyProp : getObject().getProperties("superClass", Locale.US, true)) {
			Object inheritance = (Object)((E3Property)propertyProp).getValue();
			result.add((CInheritance)getGrabber().getConsistencyElement(inheritance));
		}

		return result;
	}

	/**
	 * Liefert die Kind-Vererbungen dieses E3-Objekttyps.
	 * 
	 * @return den Vector für die Kind-Vererbungen des E3-Objekttyps. Ist nie null.
	 */
	public Vector<CInheritance> getSubInheritances() {
		Vector<CInheritance> result = new Vector<CInheritance>();

		for (Property propertyProp : getObject().getProperties("subClass", Locale.US, true)) {
			Object inheritance = (Object)((E3Property)propertyProp).getValue();
			result.add((CInheritance)getGrabber().getConsistencyElement(inheritance));
		}

		return result;
	}
	
	/**
	 * Liefert <code>true</code> zurück, wenn das E3-Objekt einen abstrakten
	 * Objekttyp darstellt.
	 * 
	 * @return true, wenn das E3-Objekt einen abstrakten Objekttyp darstellt.
	 */
	public boolean isAbstract() {
		try {
			// A missing or non-boolean isAbstract property counts as not abstract.
			return ((BooleanProperty) getObject().getProperties(IS_ABSTRACT, Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Gibt die Kollektion der Assoziationen, die dieses ObjectType in einer der beiden Rollen referenzieren, zurück.
	 * 
	 * @return die Kollektion der Assoziationen, die dieses ObjectType in einer der beiden Rollen referenzieren. Ist nie null.
	 */
	public Collection<CAssociation> getAssociations() {
		// This is a HashSet, so repeated references collapse and the iteration order is
		// unspecified, unlike the getters that return a Vector.
		HashSet<CAssociation> result = new HashSet<CAssociation>();
		
		for (Property propertyProp : getObject().getProperties(ASSOCIATION, Locale.US, true)) {
			Object association = (Object)((E3Property)propertyProp).getValue();
			result.add((CAssociation)getGrabber().getConsistencyElement(association));
		}
		
		return result;
	}
	
	/**
	 * Gibt die Kollektion der Aggregations, die dieses ObjectType als Whole referenzieren, zurück.
	 * 
	 * @return die Kollektion der Aggregations, die dieses ObjectType als Whole referenzieren.  Ist nie null.
	 */
	public Collection<CNavigableAssociation> getNavigableAssociations() {
		HashSet<CNavigableAssociation> result = new HashSet<CNavigableAssociation>();
		
		for (Property propertyProp : getObject().getProperties(NAVIGABLE_ASSOCIATION, Locale.US, true)) {
			Object aggregation = (Object)((E3Property)propertyProp).getValue();
			result.add((CNavigableAssociation)getGrabber().getConsistencyElement(aggregation));
		}
		
		return result;
	}

}
