/*
 * Validates presentation object types. Each one must name a presentation type and an object type,
 * and should have a graphic. Its object type must not be abstract, and that type's model type must
 * match the model type of the presentation type's view type. Every listed presentation property
 * type must resolve to an association role of the object type or of its supertypes.
 * checkConsistency runs the three checks per element and then files it under its presentation type
 * in namespace, so name clashes are tested only against earlier elements of the same presentation
 * type.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CAssociation;
import de.dortario.cubetto.plugin.e3.elements.CNavigableAssociation;
import de.dortario.cubetto.plugin.e3.elements.CObjectType;
import de.dortario.cubetto.plugin.e3.elements.CPresentationObjectType;
import de.dortario.cubetto.plugin.e3.elements.CPresentationType;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

public class PresentationObjectTypeCheck {

	/**
	 * Elements already checked, grouped by presentation type. It is rebuilt on each
	 * checkConsistency run and is null before the first run, which checkFurtherConsistency relies
	 * on.
	 */
	private Hashtable<CPresentationType, Vector<CPresentationObjectType>> namespace;
	private ConsistencyLibrary library;

	public PresentationObjectTypeCheck(ConsistencyLibrary library){
		this.library = library;
	}

	public boolean checkConsistency(ElementGrabber grabber){
		boolean consistencyResult = true;
		namespace = new Hashtable<CPresentationType, Vector<CPresentationObjectType>>();
		for (CPresentationObjectType POT : grabber.getPresentationObjectTypes()) {
			boolean rangeConsistency = checkRangeConsistency(POT);
			boolean e3ConsistencyResult = checkE3Consistency(POT);
			boolean furtherConsistencyResult = checkFurtherConsistency(POT);
			consistencyResult = consistencyResult&&rangeConsistency&&e3ConsistencyResult&&furtherConsistencyResult;
			// Elements without a presentation type are never stored, so they are never compared
			// for duplicate names.
			if(POT.getPresentationType()!=null){
				Vector<CPresentationObjectType> content = namespace.get(POT.getPresentationType());
				if(content==null){
					content = new Vector<CPresentationObjectType>();
					namespace.put(POT.getPresentationType(), content);
				}
				content.add(POT);
			}
		}
		return consistencyResult;
	}

	public boolean checkRangeConsistency(CPresentationObjectType POT){
		boolean result = library.checkNameConsistency(POT);
		result &= POT.getPresentationType()==null?library.createConsitencyError(POT, "Kein PräsentationsTyp angegeben"):true;
		result &= POT.getObjectType()==null?library.createConsitencyError(POT, "Kein ObjektTyp angegeben"):true;
		result &= POT.getGraphic()==null?library.createConsitencyWarning(POT, "Keine Grafik angegeben"):true;		
		return result;
	}

	public boolean checkE3Consistency(CPresentationObjectType POT){
		boolean result = true;
		// Any exception here, such as a missing object type, view type or model type, is caught
		// and leaves result true; missing presentation and object types are reported by
		// checkRangeConsistency instead.
		try {
			result = POT.getObjectType().getModelType().equals(POT.getPresentationType().getViewType().getModelType());
		} catch (Exception e) {}
		boolean abstractOTCheck = true;
		try {
			abstractOTCheck = POT.getObjectType().isAbstract()==false;
		} catch (Exception e) {}
		result = result?true:library.createConsitencyError(POT, "Der ModelTyp des zugehörigen PresentationsTypen ist ungleich dem ModellTypen des vorgelagerten ObjektTypen");
		result &= abstractOTCheck?true:library.createConsitencyError(POT, "Der zugehörige ObjektTyp darf nicht abstrakt sein");
		boolean pptCheck = true;
		// Each presentation property type name is checked and reported on its own, so one element
		// can yield several errors.
		for (String PPTn : POT.getPresentationPropertyTypes()) {
			if(checkPPT(PPTn, POT.getObjectType())==false){
				library.createConsitencyError(POT, "Der PräsentationsPropertyType '"+PPTn+"' ist keinem gültigen PropertyTypen zugeordnet");
				pptCheck = false;
			}
		}
		return result&&pptCheck;
	}

	public boolean checkFurtherConsistency(CPresentationObjectType POT){
		boolean result = true;
		if(POT.getPresentationType()!=null){
			Vector<CPresentationObjectType> content = namespace.get(POT.getPresentationType());
			if(content!=null){
				for (CPresentationObjectType other : content) {
					// Objects.equals also treats two null names as equal, which counts as a clash.
					result &= !Objects.equals(other.getName(), POT.getName());
				}
			}
		}
		result = result?true:library.createConsitencyWarning(POT, "Es gibt mehr als einen Präsentationsobjekttypen innerhalb des zugehörigen Präsentationstypen mit dem Namen '"+POT.getName()+"'");
		return result;
	}

	/**
	 * Searches the association roles visible from OT for the name. On a plain association the role
	 * at the opposite end counts: with OT as the left end, a right role name of 'owner' matches
	 * 'owner'. Navigable associations count only when OT is the whole side. If nothing matches,
	 * each supertype from getSuperObjectTypes(false) is searched recursively. A null OT yields
	 * false, which also covers an element with no object type.
	 */
	private boolean checkPPT(String PPTn,CObjectType OT) {
		if(OT==null){
			return false;
		}
		for (CAssociation AS : OT.getAssociations()) {
			if(AS.getLeftObjectType()==OT&&PPTn.equals(AS.getRightRoleName())){
				return true;
			}
			if(AS.getRightObjectType()==OT&&PPTn.equals(AS.getLeftRoleName())){
				return true;
			}
		}
		for (CNavigableAssociation AS : OT.getNavigableAssociations()) {
			if(AS.getWholeObjectType()==OT&&PPTn.equals(AS.getRoleName())){
				return true;
			}
		}
		for(CObjectType superOT : OT.getSuperObjectTypes(false)){
			if(checkPPT(PPTn, superOT)){
				return true;
			}
		}
		return false;
	}

}
