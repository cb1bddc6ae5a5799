// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.repository.Repository;

/**
 * Wertebereich eines Eigenschaftstyps, bei einfachen Wertebereichen mit Grenzen
 */
public abstract class Range extends E3Object {
	private final PropertyType propertyType;
	private final Number min;
	private final Number max;

	protected Range(Repository repository, PropertyType propertyType, Number min, Number max) {
		super(repository);
		this.propertyType = propertyType;
		this.min = min;
		this.max = max;
		propertyType.ranges.add(this);
	}

	public PropertyType getPropertyType() {
		return propertyType;
	}

	public Number getMin() {
		return min;
	}

	public Number getMax() {
		return max;
	}
}
