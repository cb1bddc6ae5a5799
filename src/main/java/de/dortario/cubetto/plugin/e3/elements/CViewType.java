/*
 * Wraps a view-type model object and resolves its links on each call through the shared
 * ElementGrabber. getLeftElement follows the "modelType" property to a wrapper, getModelType
 * repeats that step until it reaches a CModelType, and the two collection getters scan the
 * grabber's lists for elements that point back at this one.
 */
package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.BooleanProperty;
import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.Object;

import java.util.Collection;
import java.util.Locale;
import java.util.Vector;

public class CViewType extends CE3Element {

	public static final String VIEW_TYPE = "ViewType";

	public CViewType(Object object, ElementGrabber grabber) {
		super(object, grabber);
	}

	//GETTER

	public CE3Element getLeftElement() {
		// Any failure gives null, for example a missing "modelType" property, a value that is not
		// a model object, or a failed cast of the grabber's result.
		try {
			Object leftElement = (Object)((E3Property)this.getObject().getProperties("modelType", Locale.US, true).iterator().next()).getValue();
			return (CE3Element)getGrabber().getConsistencyElement(leftElement);
		} catch (Exception e) {
			return null;
		}
	}

	public CModelType getModelType() {
		CE3Element leftElement = getLeftElement();
		Vector<CE3Element> visited = new Vector<CE3Element>();
		// The visited list and the check against this end the walk on a cycle with null. For
		// this→B→C→B with no model type, the second visit to B stops it.
		while ((leftElement != null) && (!this.equals(leftElement)) && !visited.contains(leftElement)) {
			if (leftElement instanceof CModelType) {
				return (CModelType)leftElement;
			}
			visited.add(leftElement);
			leftElement = ((CViewType)leftElement).getLeftElement();
		}
		return null;
	}

	public boolean isAbstract() {
		try {
			// A missing or non-boolean "isAbstract" property counts as not abstract.
			return ((BooleanProperty)(this.getObject().getProperties("isAbstract", Locale.US, true).iterator().next())).getValue();
		} catch (Exception e) {
			return false;
		}
	}

	public Collection<CViewType> getViewTypes() {
		Vector<CViewType> result = new Vector<CViewType>();
		// This is the inverse of getLeftElement. It scans every view type, and each one resolves
		// its own link, so the cost grows with the whole list.
		for (CViewType vt : getGrabber().getViewTypes()) {
			if (this.equals(vt.getLeftElement())) {
				result.add(vt);
			}
		}
		return result;
	}

	public Collection<CPresentationType> getPresentationTypes() {
		Vector<CPresentationType> result = new Vector<CPresentationType>();
		for (CPresentationType pt : getGrabber().getPresentationTypes()) {
			if (this.equals(pt.getViewType())) {
				result.add(pt);
			}
		}
		return result;
	}
}
