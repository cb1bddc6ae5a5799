package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.IntProperty;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.Property;
import com.semture.ecube.elements.instances.StringProperty;

import java.util.Locale;
import java.util.Vector;

public class CNavigableAssociation extends CE3Element {
	
	public static final String AGGREGATION = "NavigableAssociation";

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CNavigableAssociation(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}

	/**
	 * Liefert das Ganze einer Aggregation bzw. Assoziation.
	 * 
	 * @return das Ganze einer Aggregation bzw. Assoziation. Kann null sein.
	 */
	public CObjectType getWholeObjectType() {
		try {
			// "right" holds the whole. Any failure (no such property, another property kind, or a
			// value that is not a CObjectType) ends in null rather than an exception.
			Object wholeObjectType = (Object)((E3Property)getObject().getProperties("right", Locale.US, true).iterator().next()).getValue();
			
			return (CObjectType)getGrabber().getConsistencyElement(wholeObjectType);
			
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert das Teil einer Aggregation bzw. Assoziation.
	 * 
	 * @return das Teil einer Aggregation bzw. Assoziation. Kann null sein.
	 */
	public CE3Element getPartElement() {
		try {
			// "left" holds the part. The cast is to CE3Element, so the part may be any element
			// kind, not only an object type.
			Object partObjectType = (Object)((E3Property)getObject().getProperties("left", Locale.US, true).iterator().next()).getValue();
			
			return (CE3Element)getGrabber().getConsistencyElement(partObjectType);
			
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Gibt die minimale Kardinalität der Aggregation zurück.
	 * 
	 * @return the min Cardinality of this Aggregation
	 */
	public Long getMinCardinality() {
		try {
			// Only the first property under the key is read. If none exists, next() throws
			// NoSuchElementException, which the catch turns into null.
			return ((IntProperty) getObject().getProperties("left:2:Min", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Gibt die maximale Kardinalität der Aggregation zurück.
	 * 
	 * @return the max Cardinality of this Aggregation
	 */
	public Long getMaxCardinality() {
		try {
			return ((IntProperty) getObject().getProperties("left:3:Max", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Strukturtyp ('set', 'list', 'tree') der Aggregation.
	 * 
	 * @return the struktur Type of this Aggregation
	 */
	public String getStructureType() {
		try {
			return ((StringProperty) getObject().getProperties("left:4:StructureType", Locale.US, true)
					.iterator().next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Rollennamen am Teil der Aggregation.
	 * 
	 * @return the role name of the Aggregation.
	 */
	public String getRoleName() {
		try {
			return ((StringProperty) getObject().getProperties("left:1:Name", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Liefert die Constraints, die dieser Assoziation zugeordnet sind.
	 * 
	 * @return den Vector für die Constraints, die dieser Assoziation zugeordnet sind. Ist nie null.
	 */
	public Vector<CConstraint> getConstraints() {
		Vector<CConstraint> result = new Vector<CConstraint>();

		// Unlike the single-value getters, this loop has no try, so a failing cast reaches the
		// caller. With no "constraints" properties, the vector is empty.
		for (Property constraintProp : getObject().getProperties("constraints", Locale.US, true)) {
			Object constraint = (Object)((E3Property)constraintProp).getValue();
			result.add((CConstraint)getGrabber().getConsistencyElement(constraint));
		}

		return result;
	}

}
