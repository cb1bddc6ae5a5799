/*
 * Builds one wrapper per model object for each of fourteen element kinds, read by type name, and
 * keeps a list per kind plus one combined list. Every wrapper gets this grabber, so links between
 * elements are resolved later through getConsistencyElement against the combined list. init must
 * run before any lookup, or lookups find nothing. The initX methods can also be called one at a
 * time, followed by defineAllElements to rebuild the combined list. The getters hand out the
 * internal lists themselves.
 */
package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.instances.Object;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public class ElementGrabber {

	/**
	 * Only init and defineAllElements rebuild this lookup list. Calling a single initX replaces
	 * that kind's list but leaves this list holding the old wrappers until defineAllElements runs.
	 */
	private Vector<ConsistencyElement> allElements = new Vector<ConsistencyElement>();

	/**
	 * Each per-kind list is replaced by a new Vector on its initX call. Collections handed out
	 * earlier keep their old contents.
	 */
	private Vector<CModelType> modelTypes = new Vector<CModelType>();
	private Vector<CObjectType> objectTypes = new Vector<CObjectType>();
	private Vector<CPropertyType> propertyTypes = new Vector<CPropertyType>();
	private Vector<CInheritance> inheritances = new Vector<CInheritance>();
	private Vector<CAssociation> associations = new Vector<CAssociation>();
	private Vector<CNavigableAssociation> navigableAssociations = new Vector<CNavigableAssociation>();
	private Vector<CTrigger> triggers = new Vector<CTrigger>();
	private Vector<CDynamicRange> dynamicRanges = new Vector<CDynamicRange>();

	private Vector<CViewType> viewTypes = new Vector<CViewType>();
	private Vector<CPresentationType> presentationTypes = new Vector<CPresentationType>();
	private Vector<CPresentationObjectType> presentationObjectTypes = new Vector<CPresentationObjectType>();
	private Vector<CAnnotation> annotations = new Vector<CAnnotation>();
	private Vector<CConnectorDefinition> connectDefinitions = new Vector<CConnectorDefinition>();
	private Vector<CConstraint> constraints = new Vector<CConstraint>();

	public void init(Model model) {
		// A fresh Vector is used rather than clearing, so a collection obtained before this call
		// is not emptied. Each initX returns its own field, and addAll copies those references
		// into the combined list.
		allElements = new Vector<ConsistencyElement>();
		allElements.addAll(initModelTypes(model));
		allElements.addAll(initObjectTypes(model));
		allElements.addAll(initPropertyTypes(model));
		allElements.addAll(initInheritances(model));
		allElements.addAll(initAssociations(model));
		allElements.addAll(initAggregations(model));
		allElements.addAll(initTriggers(model));
		allElements.addAll(initDynamicRanges(model));
		allElements.addAll(initViewTypes(model));
		allElements.addAll(initPresentationTypes(model));
		allElements.addAll(initPresentationObjectTypes(model));
		allElements.addAll(initAnnotations(model));
		allElements.addAll(initConnectorDefinitions(model));
		allElements.addAll(initConstraints(model));
	}

	public void defineAllElements() {
		// Builds the combined list from the current per-kind lists in the same kind order as init.
		// That order decides which wrapper a lookup finds first.
		allElements = new Vector<ConsistencyElement>();
		allElements.addAll(modelTypes);
		allElements.addAll(objectTypes);
		allElements.addAll(propertyTypes);
		allElements.addAll(inheritances);
		allElements.addAll(associations);
		allElements.addAll(navigableAssociations);
		allElements.addAll(triggers);
		allElements.addAll(dynamicRanges);
		allElements.addAll(viewTypes);
		allElements.addAll(presentationTypes);
		allElements.addAll(presentationObjectTypes);
		allElements.addAll(annotations);
		allElements.addAll(connectDefinitions);
		allElements.addAll(constraints);
	}

	public Vector<CModelType> initModelTypes(Model model) {
		// Each initX follows the same pattern: new list, one wrapper per object that the model
		// returns for the type name, then the list itself as the result. An empty model result
		// leaves an empty list.
		modelTypes = new Vector<CModelType>();
		for (Object object : model.getObjects("ModelType", Locale.US, true)) {
			CModelType modelType = new CModelType(object, this);
			modelTypes.add(modelType);
		}
		return modelTypes;
	}

	public Vector<CObjectType> initObjectTypes(Model model) {
		objectTypes = new Vector<CObjectType>();
		// This iterator loop does the same as the for-each form used for the other kinds.
		for (Iterator<? extends Object> i = model.getObjects("ObjectType", Locale.US, true).iterator(); i.hasNext();) {
			CObjectType objectType = new CObjectType(i.next(), this);
			objectTypes.add(objectType);
		}
		return objectTypes;
	}

	public Vector<CPropertyType> initPropertyTypes(Model model) {
		propertyTypes = new Vector<CPropertyType>();
		for (Object object : model.getObjects("PropertyType", Locale.US, true)) {
			CPropertyType propertyType = new CPropertyType(object, this);
			propertyTypes.add(propertyType);
		}
		return propertyTypes;
	}

	public Vector<CInheritance> initInheritances(Model model) {
		inheritances = new Vector<CInheritance>();
		for (Object object : model.getObjects("Inheritance", Locale.US, true)) {
			CInheritance inheritance = new CInheritance(object, this);
			inheritances.add(inheritance);
		}
		return inheritances;
	}

	public Vector<CAssociation> initAssociations(Model model) {
		associations = new Vector<CAssociation>();
		for (Object object : model.getObjects("Association", Locale.US, true)) {
			CAssociation association = new CAssociation(object, this);
			associations.add(association);
		}
		return associations;
	}

	public Vector<CNavigableAssociation> initAggregations(Model model) {
		// This method loads "NavigableAssociation" objects into navigableAssociations, and
		// getAggregations returns the same list.
		navigableAssociations = new Vector<CNavigableAssociation>();
		for (Object object : model.getObjects("NavigableAssociation", Locale.US, true)) {
			CNavigableAssociation navigableAssociation = new CNavigableAssociation(object, this);
			navigableAssociations.add(navigableAssociation);
		}
		return navigableAssociations;
	}

	public Vector<CTrigger> initTriggers(Model model) {
		triggers = new Vector<CTrigger>();
		for (Object object : model.getObjects("Trigger", Locale.US, true)) {
			CTrigger trigger = new CTrigger(object, this);
			triggers.add(trigger);
		}
		return triggers;
	}

	public Vector<CDynamicRange> initDynamicRanges(Model model) {
		dynamicRanges = new Vector<CDynamicRange>();
		for (Object object : model.getObjects("DynamicRange", Locale.US, true)) {
			CDynamicRange dynamicRange = new CDynamicRange(object, this);
			dynamicRanges.add(dynamicRange);
		}
		return dynamicRanges;
	}

	public Vector<CViewType> initViewTypes(Model model) {
		viewTypes = new Vector<CViewType>();
		// These wrappers are what CViewType.getViewTypes scans to find view types pointing at a
		// given element.
		for (Object object : model.getObjects("ViewType", Locale.US, true)) {
			CViewType viewType = new CViewType(object, this);
			viewTypes.add(viewType);
		}
		return viewTypes;
	}

	public Vector<CPresentationType> initPresentationTypes(Model model) {
		presentationTypes = new Vector<CPresentationType>();
		for (Object object : model.getObjects("PresentationType", Locale.US, true)) {
			CPresentationType presentationType = new CPresentationType(object, this);
			presentationTypes.add(presentationType);
		}
		return presentationTypes;
	}

	public Vector<CPresentationObjectType> initPresentationObjectTypes(Model model) {
		presentationObjectTypes = new Vector<CPresentationObjectType>();
		for (Iterator<? extends Object> i = model.getObjects("PresentationObjectType", Locale.US, true).iterator(); i.hasNext();) {
			CPresentationObjectType presentationObjectType = new CPresentationObjectType(i.next(), this);
			presentationObjectTypes.add(presentationObjectType);
		}
		return presentationObjectTypes;
	}

	public Vector<CAnnotation> initAnnotations(Model model) {
		annotations = new Vector<CAnnotation>();
		for (Iterator<? extends Object> i = model.getObjects("Annotation", Locale.US, true).iterator(); i.hasNext();) {
			CAnnotation annotation = new CAnnotation(i.next(), this);
			annotations.add(annotation);
		}
		return annotations;
	}

	public Vector<CConnectorDefinition> initConnectorDefinitions(Model model) {
		connectDefinitions = new Vector<CConnectorDefinition>();
		for (Iterator<? extends Object> i = model.getObjects("ConnectorDefinition", Locale.US, true).iterator(); i.hasNext();) {
			CConnectorDefinition connectorDefinition = new CConnectorDefinition(i.next(), this);
			connectDefinitions.add(connectorDefinition);
		}
		return connectDefinitions;
	}

	public Vector<CConstraint> initConstraints(Model model) {
		constraints = new Vector<CConstraint>();
		for (Iterator<? extends Object> i = model.getObjects("Constraint", Locale.US, true).iterator(); i.hasNext();) {
			CConstraint constraint = new CConstraint(i.next(), this);
			constraints.add(constraint);
		}
		return constraints;
	}

	//GETTER

	public Collection<CModelType> getModelTypes() {
		// The getters return the live Vectors, not copies, so changes made through a returned
		// collection show up in this grabber.
		return modelTypes;
	}

	public Collection<CObjectType> getObjectTypes() {
		return objectTypes;
	}

	public Collection<CPropertyType> getPropertyTypes() {
		return propertyTypes;
	}

	public Collection<CInheritance> getInheritances() {
		return inheritances;
	}

	public Collection<CAssociation> getAssociations() {
		return associations;
	}

	public Collection<CNavigableAssociation> getAggregations() {
		// This returns the navigable-association list filled by initAggregations.
		return navigableAssociations;
	}

	public Collection<CTrigger> getTriggers() {
		return triggers;
	}

	public Collection<CDynamicRange> getDynamicRanges() {
		return dynamicRanges;
	}

	public Collection<CViewType> getViewTypes() {
		return viewTypes;
	}

	public Collection<CPresentationType> getPresentationTypes() {
		return presentationTypes;
	}

	public Collection<CPresentationObjectType> getPresentationObjectTypes() {
		return presentationObjectTypes;
	}

	public Collection<CAnnotation> getAnnotations() {
		return annotations;
	}

	public Collection<CConnectorDefinition> getConnectorDefinitions() {
		return connectDefinitions;
	}

	public Collection<CConstraint> getConstraints() {
		return constraints;
	}

	public ConsistencyElement getConsistencyElement(Object object) {
		// This is a linear search by model key, and the first match in combined-list order wins.
		// It returns null when nothing matches, including before init or after reset.
		// CViewType.getLeftElement relies on this to turn a property value into a wrapper.
		for (ConsistencyElement e : allElements) {
			if (e.getObject().equalsByKey(object)) {
				return e;
			}
		}
		return null;
	}

	//INIT

	public void reset() {
		// Unlike init, reset clears the existing Vectors in place. Every collection handed out by
		// the getters or returned by an initX becomes empty too.
		this.allElements.clear();
		this.modelTypes.clear();
		this.objectTypes.clear();
		this.propertyTypes.clear();
		this.inheritances.clear();
		this.associations.clear();
		this.navigableAssociations.clear();
		this.triggers.clear();
		this.dynamicRanges.clear();
		this.viewTypes.clear();
		this.presentationTypes.clear();
		this.presentationObjectTypes.clear();
		this.annotations.clear();
		this.connectDefinitions.clear();
		this.constraints.clear();
	}
}
