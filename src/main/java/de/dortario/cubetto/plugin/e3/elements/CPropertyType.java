package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.IntProperty;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.Property;
import com.semture.ecube.elements.instances.StringProperty;
import com.semture.ecube.elements.types.BinaryRange;
import com.semture.ecube.elements.types.BooleanRange;
import com.semture.ecube.elements.types.DoubleRange;
import com.semture.ecube.elements.types.E3Range;
import com.semture.ecube.elements.types.E3Type;
import com.semture.ecube.elements.types.ECMAScriptRange;
import com.semture.ecube.elements.types.GraphicRange;
import com.semture.ecube.elements.types.IntRange;
import com.semture.ecube.elements.types.LinkRange;
import com.semture.ecube.elements.types.ObjectType;
import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.elements.types.Range;
import com.semture.ecube.elements.types.StringRange;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Vector;

/**
 * Die Klasse CPropertyType stellt einen Eigenschaftstyp dar.
 */
public class CPropertyType extends CE3Element {
	
	/**
	 * Eine zwischengespeicherte Referenz auf den Objekttyp,
	 * dem dieser Eigenschaftstyp zugeordnet ist.
	 */
	private CObjectType objectTypeCache = null;
	
	public static final String GRAPHIC = "Graphic";
	public static final String ECMA_SCRIPT = "ECMAScript";
	public static final String LINK = "Link";
	public static final String BINARY = "Binary";
	public static final String BOOLEAN = "Boolean";
	public static final String DOUBLE = "Double";
	public static final String INT = "Int";
	public static final String STRING = "String";
	public static final String STRUCTURE_TYPE = "structureType";
	public static final String RANGE = "range";
	public static final String PROPERTY_TYPE = "PropertyType";
	public static final String MIN_MULTIPLICITY = "minMultiplicity";
	public static final String MAX_MULTIPLICITY = "maxMultiplicity";
	public static final String TREE = "Tree";
	public static final String SET = "Set";
	public static final String LIST = "List";

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param grabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CPropertyType(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}
	
	/**
	 * Gibt die minimale Kardinalität des Eigenschaftstyps zurück.
	 * 
	 * @return the min Cardinality. Kann null sein.
	 */
	public Long getMinCardinality() {
		try {
			return ((IntProperty) getObject().getProperties(MIN_MULTIPLICITY, Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Gibt die maximale Kardinalität des Eigenschaftstyps zurück.
	 * 
	 * @return the max Cardinality. Kann null sein.
	 */
	public Long getMaxCardinality() {
		try {
			return ((IntProperty) getObject().getProperties(MAX_MULTIPLICITY, Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Liefert den Strukturtyp ('set', 'list', 'tree') des Eigenschaftstyps.
	 * 
	 * @return the struktur Type. Kann null sein.
	 */
	public String getStructureType() {
		try {
			return ((StringProperty) getObject().getProperties(STRUCTURE_TYPE, Locale.US, true).iterator()
					.next()).getValue();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Gibt die Vector der Ranges des Eigenschaftstyps zurück. Das können Strings oder Eigenschaftstypen oder
	 * einfache Wertbereiche (Integer, Double, etc.) sein.
	 * 
	 * @return die Vector der Ranges des Eigenschaftstyps. Ist nie null.
	 */
	public Vector getRanges() {
		// This is a raw vector. It holds String values from StringProperty entries and grabber
		// elements from E3Property entries; other property kinds are skipped silently.
		Vector result = new Vector();
		
		for (Property rangeProp : getObject().getProperties(RANGE, Locale.US, true)) {
			if (rangeProp instanceof StringProperty) {
				result.add(((StringProperty)rangeProp).getValue());
			} else if (rangeProp instanceof E3Property) {
				Object dynamicRange = (Object)((E3Property)rangeProp).getValue();
				
				result.add(getGrabber().getConsistencyElement(dynamicRange));
			}
		}
		
		return result;
	}
	
	/**
	 * Liefert den Objekttyp dieses Eigenschaftstyps. Ist der Eigenschaftstyp nicht zugeordnet wurden,
	 * wird null zurückgeliefert.
	 * 
	 * @return den Objekttyp dieses Eigenschaftstyps. Kann null sein.
	 */
	public CObjectType getObjectType() {
		// Only an owner that is found gets cached. A property type with no owner leaves the cache
		// null, so every such call scans all object types again. Nothing in this class clears a
		// cached owner.
		if (objectTypeCache == null) {
			for (CObjectType objectType : getGrabber().getObjectTypes()) {
				// Only direct property types are searched, that is, those attached via
				// getPropertyTypes(false).
				for (CPropertyType propertyType : objectType.getPropertyTypes()) {
					if (this.equals(propertyType)) {
						objectTypeCache = objectType;
						return objectTypeCache;
					}
				}
			}
		}
		
		return objectTypeCache;
	}

	/**
	 * Liefert den Namen für den gegebenen E3 Wertebereich als String.
	 * 
	 * @param r der Wertebereich
	 * @return den Namen des Wertebereichs.
	 */
	public static String getRangeName(Range r) {
		// The first matching instanceof wins. A range type not listed here gives null.
		if (r instanceof StringRange) return CPropertyType.STRING;
		else if (r instanceof IntRange) return CPropertyType.INT;
		else if (r instanceof DoubleRange) return CPropertyType.DOUBLE;
		else if (r instanceof BooleanRange) return CPropertyType.BOOLEAN;
		else if (r instanceof BinaryRange) return CPropertyType.BINARY;
		else if (r instanceof LinkRange) return CPropertyType.LINK;
		else if (r instanceof GraphicRange) return CPropertyType.GRAPHIC;
		else if (r instanceof ECMAScriptRange) return CPropertyType.ECMA_SCRIPT;
		else return null;
	}

	/**
	 * Liefert den Namen der Struktur des gegebenen E3 Eigenschaftstyps als String.
	 * 
	 * @param pt den gegebenen E3 Eigenschaftstyp.
	 * @return den Namen der Struktur des gegebenen E3 Eigenschaftstyps.
	 */
	public static String getStructureTypeName(PropertyType pt) {
		// 1 = Tree, 3 = Set, 2 = List
		if (pt.getStructureType().getStructureType() == 1) return CPropertyType.TREE;
		else if (pt.getStructureType().getStructureType() == 3) return CPropertyType.SET;
		else if (pt.getStructureType().getStructureType() == 2) return CPropertyType.LIST;
		else return null;
	}

	/**
	 * Liefert die dynamischen Wertebereiche für den gegebenen E3Range zurück.
	 * Die Wertebereiche sind dynamische Eigenschaftstypen, die sich auf das
	 * gleiche Objekt wie die Eigenschaft der gegebenen E3 Range bezieht.
	 * 
	 * @param e3Range der gegebene E3 Range.
	 * @return die dynamischen Wertebereiche für den gegebenen E3Range zurück.
	 */
	public static Collection<E3Range> getE3Ranges(E3Range e3Range) {
		// A HashSet merges equal ranges, and its order is unspecified.
		HashSet<E3Range> result = new HashSet<E3Range>();
		
		// The result depends on what the range points to: an object type or a property type.
		// Anything else gives an empty set.
		E3Type e3Type = e3Range.getE3Type();
		
		if (e3Type instanceof ObjectType) {
			for (PropertyType otherPT : ((ObjectType)e3Type).getPropertyTypes()) {
				// A candidate must belong to the target object type itself and must not be the
				// given range's own property type. Its E3 ranges are kept when they point back to
				// the owner of the given range's property type. For example, for property p on X
				// with a range to Y, a property q on Y whose range targets X is returned.
				if (otherPT.getObjectType().equalsByKey(e3Type) && !otherPT.equalsByKey(e3Range.getPropertyType())) {
					for (Range otherRange : otherPT.getRanges()) {
						if (otherRange instanceof E3Range) {
							if (((E3Range)otherRange).getE3Type().equalsByKey(e3Range.getPropertyType().getObjectType())) {
								result.add((E3Range)otherRange);
							}
						}
					}
				}
			}
			
		} else {
			// When the range targets a property type, that property type's E3 ranges which point
			// back at the given range's property type are kept.
			if (e3Range.getE3Type() instanceof PropertyType) {
				for (Range otherRange : ((PropertyType)e3Range.getE3Type()).getRanges()) {
					if (otherRange instanceof E3Range) {
						if (((E3Range)otherRange).getE3Type().equalsByKey(e3Range.getPropertyType())) {
							result.add((E3Range)otherRange);
						}
					}
				}
			}
		}
		
		return result;
	}

}
