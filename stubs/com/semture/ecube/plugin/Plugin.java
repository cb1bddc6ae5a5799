// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.plugin;

import java.util.Collection;

import javax.swing.JFrame;

public interface Plugin {
	void init(Session session, JFrame frame, SelectionManager selectionManager);

	Collection<? extends MenuItem> getMenuItems();

	Collection<? extends ToolbarButton> getToolbarButtons();

	String getVersion();

	String getAuthor();

	String getName();

	String getDescription();

	void selectionHasChanged(Collection changedObjects, Collection allObjects);
}
