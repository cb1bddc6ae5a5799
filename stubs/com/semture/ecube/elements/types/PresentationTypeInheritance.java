// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.types;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.repository.Repository;

/**
 * Vererbung zwischen Präsentationstypen
 */
public class PresentationTypeInheritance extends E3Object {
	private final PresentationType superPresentationType;
	private final PresentationType subPresentationType;

	public PresentationTypeInheritance(Repository repository, PresentationType superPresentationType,
			PresentationType subPresentationType) {
		super(repository);
		this.superPresentationType = superPresentationType;
		this.subPresentationType = subPresentationType;
		subPresentationType.superPresentationTypes.add(superPresentationType);
	}

	public PresentationType getSuperPresentationType() {
		return superPresentationType;
	}

	public PresentationType getSubPresentationType() {
		return subPresentationType;
	}
}
