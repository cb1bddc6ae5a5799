// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements.instances;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.types.ViewType;
import com.semture.ecube.repository.Repository;

public class View extends E3Object {
	private final Model model;
	private final ViewType viewType;

	public View(Repository repository, String name, Model model, ViewType viewType) {
		super(repository);
		setName(name, null);
		this.model = model;
		this.viewType = viewType;
	}

	public Model getModel() {
		return model;
	}

	public ViewType getViewType() {
		return viewType;
	}
}
