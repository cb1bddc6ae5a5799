/*
 * Validates every property type from the element grabber. The range checks demand min and max
 * cardinality, a structure type and a non-empty range list, and warn when no object type owns the
 * property. The further check compares the property with same-named entries in its owning object
 * type's getPropertyTypes(true) list, and requires that min cardinality is not above max. Unlike
 * the other checks in this package, it keeps no namespace state between elements.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CObjectType;
import de.dortario.cubetto.plugin.e3.elements.CPropertyType;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;

public class PropertyTypeCheck {
	
	private ConsistencyLibrary library;

	public PropertyTypeCheck(ConsistencyLibrary library){
		this.library = library;
	}

	public boolean checkConsistency(ElementGrabber grabber){
		boolean consistencyResult = true;
		Iterator<CPropertyType> iterator;
		iterator= grabber.getPropertyTypes().iterator();
		while(iterator.hasNext()){
			CPropertyType PT = iterator.next();
			boolean rangeConsistency = checkRangeConsistency(PT);
			boolean e3ConsistencyResult = checkE3Consistency(PT);
			boolean furtherConsistencyResult = checkFurtherConsistency(PT);
			consistencyResult = consistencyResult&&rangeConsistency&&e3ConsistencyResult&&furtherConsistencyResult;
		}
		return consistencyResult;
	}

	public boolean checkRangeConsistency(CPropertyType PT){
		boolean result = library.checkNameConsistency(PT);
		result &= PT.getMinCardinality()==null?library.createConsitencyError(PT, "Angabe der Min-Kardinalität fehlt"):true;
		result &= PT.getMaxCardinality()==null?library.createConsitencyError(PT, "Angabe der Max-Kardinalität fehlt"):true;
		result &= PT.getStructureType()==null?library.createConsitencyError(PT, "Angabe des Strukturtypen fehlt"):true;
		result &= PT.getRanges().isEmpty()?library.createConsitencyError(PT, "Angabe des Wertebereichs (Range) fehlt"):true;
		result &= PT.getObjectType()==null?library.createConsitencyWarning(PT, "Der Propertytyp ist keinem Objekttypen zugeordnet"):true;
		return result;
	}

	public boolean checkE3Consistency(CPropertyType PT){
		return true;	
	}
	
	public boolean checkFurtherConsistency(CPropertyType PT){
		boolean overrideCheck = true;
		boolean duplicateCheck = true;
		try {
			CObjectType OT = PT.getObjectType();
			if(OT!=null){
				Iterator<CPropertyType> iterator = OT.getPropertyTypes(true).iterator();
				while(iterator.hasNext()){
					CPropertyType otherPT = iterator.next();
					// This is computed before the skip below, so a null cardinality or structure
					// type on either property throws, and the catch ends the whole comparison with
					// the flags as they stood.
					boolean equalInCardinalityAndStructureType = PT.getMinCardinality().equals(otherPT.getMinCardinality())&&PT.getMaxCardinality().equals(otherPT.getMaxCardinality())&&PT.getStructureType().equals(otherPT.getStructureType());
					// Only other property types with exactly the same name are compared further.
					if(otherPT.equals(PT)||otherPT.getName().equals(PT.getName())==false){
						continue;
					}
					//zweitens: keiner der restlichen Propertytypen darf denselben Namen besitzen wie PT (aber eine andere Kardinalität und/oder Strukturtyp um das Überstimmen auszuschließen)
					if(equalInCardinalityAndStructureType==false){
						overrideCheck = false;
						continue;					
					}
					//dritten: einer muss eine andere range als der andere besitzen -> dann gibt es keine Überstimmung
					if(otherPT.getRanges()==null&&PT.getRanges()==null){
						duplicateCheck = false;
						continue;
					}
					if(otherPT.getRanges().containsAll(PT.getRanges())){
						duplicateCheck = false;
					}
				}
			}
		} catch (Exception e) {}
		// Checked only when both bounds exist; for example, min 2 with max 1 fails, while min 1
		// with max 1 passes.
		boolean cardinalityCheck = true;//minCard<=maxCard
		if(PT.getMinCardinality()!=null&&PT.getMaxCardinality()!=null){
			cardinalityCheck = PT.getMinCardinality()<=PT.getMaxCardinality();
		}
			
		overrideCheck = overrideCheck?true:library.createConsitencyError(PT, "Es gibt zwei Propertytypen mit dem gleichen Namen aber unterschiedlicher Kardinalität bzw. Strukturtypen");
		duplicateCheck = duplicateCheck?true:library.createConsitencyWarning(PT, "Es gibt mehr als einen PropertyTypen mit diesem Namen und genau den gleichen Werten");
		cardinalityCheck = cardinalityCheck?true:library.createConsitencyError(PT, "Die Min-Kardinalität ist größer als die Max-Kardinalität");
		return overrideCheck&&duplicateCheck&&cardinalityCheck;
	}
	
	
}
