// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.repository.Repository;

import java.util.ArrayList;
import java.util.List;

public class PropertyType extends E3Type {
	private final ObjectType objectType;
	private final StructureType structureType;
	private final long minPropertyCount;
	private final long maxPropertyCount;
	final List<Range> ranges = new ArrayList<Range>();

	public PropertyType(Repository repository, String name, ObjectType objectType, StructureType structureType,
			long minPropertyCount, long maxPropertyCount) {
		super(repository, name);
		this.objectType = objectType;
		this.structureType = structureType;
		this.minPropertyCount = minPropertyCount;
		this.maxPropertyCount = maxPropertyCount;
		objectType.propertyTypes.add(this);
	}

	public ObjectType getObjectType() {
		return objectType;
	}

	public StructureType getStructureType() {
		return structureType;
	}

	public long getMinPropertyCount() {
		return minPropertyCount;
	}

	public long getMaxPropertyCount() {
		return maxPropertyCount;
	}

	public List<Range> getRanges() {
		return ranges;
	}
}
