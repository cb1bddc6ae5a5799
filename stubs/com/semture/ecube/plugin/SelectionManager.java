// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.plugin;

import java.util.ArrayList;
import java.util.Collection;

/**
 * die im Explorer ausgewählten Elemente
 */
public class SelectionManager {
	private final Collection<Object> selection = new ArrayList<Object>();

	public SelectionManager(Object... selected) {
		for (Object element : selected) {
			selection.add(element);
		}
	}

	public Collection<Object> deriveE3Objects() {
		return selection;
	}
}
