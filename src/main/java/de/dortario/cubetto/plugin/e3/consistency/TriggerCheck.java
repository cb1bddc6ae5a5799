/*
 * Validates every trigger from the element grabber: a trigger needs a type and script content, and
 * each missing one is reported as an error. The E3 and further checks always return true, so the
 * combined result over all triggers depends only on those two fields.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CTrigger;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;

public class TriggerCheck {
	
	private ConsistencyLibrary library;
	
	public TriggerCheck(ConsistencyLibrary library){
		this.library = library;
	}

	public boolean checkConsistency(ElementGrabber grabber){
		boolean consistencyResult = true;
		Iterator<CTrigger> iterator;
		iterator= grabber.getTriggers().iterator();
		while(iterator.hasNext()){
			CTrigger trigger = iterator.next();
			boolean rangeConsistency = checkRangeConsistency(trigger);
			boolean e3ConsistencyResult = checkE3Consistency(trigger);
			boolean furtherConsistencyResult = checkFurtherConsistency(trigger);
			consistencyResult = consistencyResult&&rangeConsistency&&e3ConsistencyResult&&furtherConsistencyResult;
		}
		return consistencyResult;
	}
	
	public boolean checkRangeConsistency(CTrigger trigger){
		// Both conditions are evaluated before reporting, so a trigger lacking both type and
		// content gets two separate errors.
		boolean typeCheck = trigger.getType()!=null;
		boolean contentCheck = trigger.getContent()!=null;
		typeCheck = typeCheck?true:library.createConsitencyError(trigger, "Es muss ein Typ angegeben werden");
		contentCheck = contentCheck?true:library.createConsitencyError(trigger, "Es muss ein Skript hinterlegt werden");
		return typeCheck&&contentCheck;
	}
	
	public boolean checkE3Consistency(CTrigger trigger){
		return true;	
	}
	
	public boolean checkFurtherConsistency(CTrigger trigger){
		return true;
	}
	
}
