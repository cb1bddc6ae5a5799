package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.BooleanProperty;
import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.IntProperty;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.StringProperty;

import java.util.Collection;
import java.util.Locale;
import java.util.Vector;

public class CAssociation extends CE3Element {

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CAssociation(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}

	/**
	 * Liefert den linken Objekttyp der Assoziation.
	 * 
	 * @return den linken Objekttyp der Assoziation. Kann null sein.
	 */
	public CObjectType getLeftObjectType() {
		try {
			Object leftObjectType = (Object)((E3Property)getObject().getProperties("left", Locale.US, true).iterator().next()).getValue();
			
			return (CObjectType)getGrabber().getConsistencyElement(leftObjectType);
			
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den rechten Objekttyp der Assoziation.
	 * 
	 * @return den rechten Objekttyp der Assoziation. Kann null sein.
	 */
	public CObjectType getRightObjectType() {
		try {
			Object rightObjectType = (Object)((E3Property)getObject().getProperties("right", Locale.US, true).iterator().next()).getValue();
			
			return (CObjectType)getGrabber().getConsistencyElement(rightObjectType);
			
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Rollennamen am linken Ende der Assoziation.
	 * 
	 * @return den linken Rollennamen. Kann null sein.
	 */
	public String getLeftRoleName() {
		try {
			return ((StringProperty) getObject().getProperties("left:1:Name", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Rollennamen am rechten Ende der Assoziation.
	 * 
	 * @return den rechten Rollennamen. Kann null sein.
	 */
	public String getRightRoleName() {
		try {
			return ((StringProperty) getObject().getProperties("right:1:Name", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert die minimale Kardinalität am linken Ende der Assoziation.
	 * 
	 * @return die linke Min-Kardinalität. Kann null sein.
	 */
	public Long getLeftMinCardinality() {
		try {
			return ((IntProperty) getObject().getProperties("left:2:Min", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert die maximale Kardinalität am linken Ende der Assoziation.
	 * 
	 * @return die linke Max-Kardinalität. Kann null sein.
	 */
	public Long getLeftMaxCardinality() {
		try {
			return ((IntProperty) getObject().getProperties("left:3:Max", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert die minimale Kardinalität am rechten Ende der Assoziation.
	 * 
	 * @return die rechte Min-Kardinalität. Kann null sein.
	 */
	public Long getRightMinCardinality() {
		try {
			return ((IntProperty) getObject().getProperties("right:2:Min", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert die maximale Kardinalität am rechten Ende der Assoziation.
	 * 
	 * @return die rechte Max-Kardinalität. Kann null sein.
	 */
	public Long getRightMaxCardinality() {
		try {
			return ((IntProperty) getObject().getProperties("right:3:Max", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Strukturtyp ('Set', 'List', 'Tree') am linken Ende der Assoziation.
	 * 
	 * @return den linken Strukturtyp. Kann null sein.
	 */
	public String getLeftStructureType() {
		try {
			return ((StringProperty) getObject().getProperties("left:4:StructureType", Locale.US, true)
					.iterator().next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Strukturtyp ('Set', 'List', 'Tree') am rechten Ende der Assoziation.
	 * 
	 * @return den rechten Strukturtyp. Kann null sein.
	 */
	public String getRightStructureType() {
		try {
			return ((StringProperty) getObject().getProperties("right:4:StructureType", Locale.US, true)
					.iterator().next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert, ob die Assoziation die Eigenschaftstypen statt der Objekttypen
	 * referenziert.
	 * 
	 * @return true, wenn die Assoziation die Eigenschaftstypen referenziert. Kann null sein.
	 */
	public Boolean isReferenceByPropertyType() {
		try {
			return ((BooleanProperty) getObject().getProperties("byPropertyType", Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert die anderen Assoziationen zwischen denselben beiden Objekttypen,
	 * gleich in welcher Richtung, ohne diese Assoziation.
	 * 
	 * @return die Kollektion der parallelen Assoziationen. Ist nie null.
	 */
	public Collection<CAssociation> getParallels() {
		Vector<CAssociation> result = new Vector<CAssociation>();
		CObjectType left = getLeftObjectType();
		CObjectType right = getRightObjectType();

		if (left == null || right == null) {
			return result;
		}

		for (CAssociation association : getGrabber().getAssociations()) {
			CObjectType otherLeft = association.getLeftObjectType();
			CObjectType otherRight = association.getRightObjectType();

			if (this.equals(association) || otherLeft == null || otherRight == null) {
				continue;
			}
			if ((left.equals(otherLeft) && right.equals(otherRight))
					|| (left.equals(otherRight) && right.equals(otherLeft))) {
				result.add(association);
			}
		}

		return result;
	}

}
