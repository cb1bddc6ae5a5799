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
		boolean result2 = true;
		boolean result3 = true;
		try {
			CObjectType OT = PT.getObjectType();
			if(OT!=null){
				Iterator<CPropertyType> iterator = OT.getPropertyTypes(true).iterator();
				while(iterator.hasNext()){
					CPropertyType PTTT = iterator.next();
					boolean equalInCardinalityAndStructureType = PT.getMinCardinality().equals(PTTT.getMinCardinality())&&PT.getMaxCardinality().equals(PTTT.getMaxCardinality())&&PT.getStructureType().equals(PTTT.getStructureType());
					if(PTTT.equals(PT)||PTTT.getName().equals(PT.getName())==false){
						continue;
					}
					//zweitens: keiner der restlichen Propertytypen darf denselben Namen besitzen wie PT (aber eine andere Kardinalität und/oder Strukturtyp um das Überstimmen auszuschließen)
					if(equalInCardinalityAndStructureType==false){
						result2 = false;
						continue;					
					}
					//dritten: einer muss eine andere range als der andere besitzen -> dann gibt es keine Überstimmung
					if(PTTT.getRanges()==null&&PT.getRanges()==null){
						result3 = false;
						continue;
					}
					if(PTTT.getRanges().containsAll(PT.getRanges())){
						result3 = false;
					}
				}
			}
		} catch (Exception e) {}
		boolean result4 = true;//minCard<=maxCard
		if(PT.getMinCardinality()!=null&&PT.getMaxCardinality()!=null){
			result4 = PT.getMinCardinality()<=PT.getMaxCardinality();
		}
			
		result2 = result2?true:library.createConsitencyError(PT, "Es gibt zwei Propertytypen mit dem gleichen Namen aber unterschiedlicher Kardinalität bzw. Strukturtypen");
		result3 = result3?true:library.createConsitencyWarning(PT, "Es gibt mehr als einen PropertyTypen mit diesem Namen und genau den gleichen Werten");
		result4 = result4?true:library.createConsitencyError(PT, "Die Min-Kardinalität ist größer als die Max-Kardinalität");
		return result2&&result3&&result4;
	}
	
	
}
