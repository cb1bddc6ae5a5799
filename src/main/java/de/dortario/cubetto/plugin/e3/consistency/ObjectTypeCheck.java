/*
 * Validates every object type supplied by the element grabber and folds the outcomes into one
 * boolean. For each type, checkConsistency runs the range, E3 and further checks in turn. Only
 * after those checks does it record the type's name in namespace, so the duplicate-name test
 * compares against earlier types only. Findings go to the shared ConsistencyLibrary as errors,
 * warnings or information.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CObjectType;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;
import java.util.Vector;

public class ObjectTypeCheck {

	private ConsistencyLibrary library;

	public ObjectTypeCheck(ConsistencyLibrary library){
		this.library = library;
	}
	/**
	 * Names of the object types already checked in the current run. It is reset at the start of
	 * each checkConsistency call and is null before the first call, so checkFurtherConsistency
	 * depends on it being set.
	 */
	private Vector<String> namespace;

	public boolean checkConsistency(ElementGrabber grabber){
		this.namespace = new Vector<String>();
		boolean consistencyResult = true;
		Iterator<CObjectType> iterator;
		iterator= grabber.getObjectTypes().iterator();
		while(iterator.hasNext()){
			CObjectType OT = iterator.next();
			// All three checks run into locals before they are combined, so each one reports its
			// findings even after an earlier type or check has already failed.
			boolean rangeConsistency = checkRangeConsistency(OT);
			boolean e3ConsistencyResult = checkE3Consistency(OT);
			boolean furtherConsistencyResult = checkFurtherConsistency(OT);
			consistencyResult = consistencyResult&&rangeConsistency&&e3ConsistencyResult&&furtherConsistencyResult;
			namespace.add(OT.getName());
		}
		return consistencyResult;
	}

	public boolean checkRangeConsistency(CObjectType OT){
		boolean result = library.checkNameConsistency(OT);
		result &= OT.getModelType()!=null?true:library.createConsitencyError(OT, "Dem Objekttypen wurde kein Modelltyp zugeordnet.");
		return result;
	}

	public boolean checkE3Consistency(CObjectType OT){
		return true;
	}

	public boolean checkFurtherConsistency(CObjectType OT){
		boolean result = namespace.contains(OT.getName())==false;
		boolean propertyTypeCheck = OT.getPropertyTypes(true).isEmpty()==false;
		boolean abstractOTCheck = true;
		// An abstract type passes only when at least one entry of getSubObjectTypes(true) is not
		// abstract; with no subtypes, or only abstract ones, the flag stays false.
		if(OT.isAbstract()){
			abstractOTCheck = false;
			for(CObjectType SUBOT : OT.getSubObjectTypes(true)){
				if(SUBOT.isAbstract()==false){
					abstractOTCheck = true;
					break;
				}
			}
		}
		// For a false flag the result becomes whatever the library call returns, so the library
		// decides whether a reported finding counts as a failure.
		result = result?true:library.createConsitencyWarning(OT, "Es gibt mehr als einen Objekttypen mit dem Namen '"+OT.getName()+"'");
		result &= propertyTypeCheck?true:library.createConsitencyInformation(OT, "Dem Objekttypen wurde kein Propertytyp zugeordnet");
		result &= abstractOTCheck?true:library.createConsitencyWarning(OT, "Abstrakte Objekttypen müssen mind. einen erbenden nicht-abstrakten Objekttyp besitzen");
		return result;
	}
}
