/*
 * Validates every view type from the element grabber. Each needs a valid name and a preceding left
 * element, and its chain of left elements must not lead back to itself. A name repeated from an
 * earlier view type draws a warning. Names enter namespace only after the checks, so the first
 * holder of a name passes and only later ones are flagged.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CE3Element;
import de.dortario.cubetto.plugin.e3.elements.CViewType;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;
import java.util.Vector;

public class ViewTypeCheck {

	private ConsistencyLibrary library;

	public ViewTypeCheck(ConsistencyLibrary library){
		this.library = library;
	}

	private Vector<String> namespace;
	
	public boolean checkConsistency(ElementGrabber grabber){
		this.namespace = new Vector<String>();
		boolean consistencyResult = true;
		Iterator<CViewType> iterator;
		iterator= grabber.getViewTypes().iterator();
		while(iterator.hasNext()){
			CViewType VT = iterator.next();
			boolean rangeConsistency = checkRangeConsistency(VT);
			boolean e3ConsistencyResult = checkE3Consistency(VT);
			boolean furtherConsistencyResult = checkFurtherConsistency(VT);
			consistencyResult = consistencyResult&&rangeConsistency&&e3ConsistencyResult&&furtherConsistencyResult;
			namespace.add(VT.getName());
		}
		return consistencyResult;		
	}
	
	public boolean checkRangeConsistency(CViewType VT){
		boolean result = library.checkNameConsistency(VT);
		result &= VT.getLeftElement()==null?library.createConsitencyError(VT, "Kein vorgelagerter View- oder ModellTyp angegeben"):true;
		return result;
	}

	public boolean checkE3Consistency(CViewType VT){
		boolean result = true;
		
		CE3Element lEle = VT.getLeftElement();
		Vector<CE3Element> visited = new Vector<CE3Element>();
		// Follows left elements only while they are view types, so the walk ends at a model type
		// or null. The visited list stops loops that do not include VT. For example, A to B to A
		// reports A, while A to B to C to B stops at the second B without an error for A.
		while(lEle!=null&&lEle instanceof CViewType&&!visited.contains(lEle)){
			if(lEle.equals(VT)){
				result = false;
				break;
			}
			visited.add(lEle);
			lEle = ((CViewType)lEle).getLeftElement();
		}
		result = result?true:library.createConsitencyError(VT, "Es existiert eine zyklische Abhängigkeit zum vorgelagerten ViewTyp");//zyklenverbot
		return result;	
	}
	
	public boolean checkFurtherConsistency(CViewType VT){
		boolean result = namespace.contains(VT.getName())==false;
		result = result?true:library.createConsitencyWarning(VT, "Es gibt mehr als einen ViewTypen mit dem Namen '"+VT.getName()+"'");
		return result;	
	}	
}
