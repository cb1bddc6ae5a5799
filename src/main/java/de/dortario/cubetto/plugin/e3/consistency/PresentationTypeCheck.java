/*
 * Validates every presentation type from the element grabber: each needs a valid name and a view
 * type, and a name repeated from an earlier presentation type draws a warning. The checks run
 * before the name is appended to namespace, so the first holder of a name passes and only later
 * ones are flagged.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CPresentationType;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;
import java.util.Vector;

public class PresentationTypeCheck {
	
	private ConsistencyLibrary library;

	public PresentationTypeCheck(ConsistencyLibrary library){
		this.library = library;		
	}
	
	/**
	 * Reset at the start of each checkConsistency run; checkFurtherConsistency must not be called
	 * before one, because the field starts null.
	 */
	private Vector<String> namespace;
	
	public boolean checkConsistency(ElementGrabber grabber){
		this.namespace = new Vector<String>();
		boolean consistencyResult = true;
		Iterator<CPresentationType> iterator;
		iterator= grabber.getPresentationTypes().iterator();
		while(iterator.hasNext()){
			CPresentationType PT = iterator.next();
			boolean rangeConsistency = checkRangeConsistency(PT);
			boolean e3ConsistencyResult = checkE3Consistency(PT);
			boolean furtherConsistencyResult = checkFurtherConsistency(PT);
			consistencyResult = consistencyResult&&rangeConsistency&&e3ConsistencyResult&&furtherConsistencyResult;
			namespace.add(PT.getName());
		}
		return consistencyResult;		
	}
	
	public boolean checkRangeConsistency(CPresentationType PT){
		boolean result = library.checkNameConsistency(PT);
		result &= PT.getViewType()==null?library.createConsitencyError(PT, "Kein Viewtyp angegeben"):true;
		return result;
	}

	public boolean checkE3Consistency(CPresentationType PT){
		return true;		
	}

	public boolean checkFurtherConsistency(CPresentationType PT){
		boolean result = namespace.contains(PT.getName())==false;
		result = result?true:library.createConsitencyWarning(PT, "Es gibt mehr als einen Präsentationstypen mit dem Namen '"+PT.getName()+"'");
		return result;
	}
}
