/*
 * Base wrapper around a model object whose identity is the object's key. hashCode and equals both
 * go by that key, so two wrappers of the same model object are equal and hash alike.
 */
package de.dortario.cubetto.plugin.e3.elements;

public abstract class ConsistencyElement {

	private com.semture.ecube.elements.instances.Object object;

	public ConsistencyElement(com.semture.ecube.elements.instances.Object object) {
		this.object = object;
	}

	//GETTER

	public com.semture.ecube.elements.instances.Object getObject() {
		return object;
	}

	public String getName() {
		return object.getName();
	}

	//EQUALITY/IDENTITY

	@Override
	public int hashCode() {
		return object.getKey().hashCode();
	}

	@Override
	public boolean equals(Object o){
		if (o == this) return true;
		// A non-wrapper argument fails the cast, and null fails the field access. Both cases print
		// a trace and return false.
		try {
	        return ((ConsistencyElement)o).object.equalsByKey(this.object);
		} catch (Exception e) { //Normally a ClassCastException, but also possible: NullPointerException
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public String toString() {
		return getName();
	}
}
