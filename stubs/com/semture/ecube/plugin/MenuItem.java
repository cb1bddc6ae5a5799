// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.plugin;

import javax.swing.ImageIcon;

public interface MenuItem {
	ImageIcon getIcon();

	String getText();

	int getGroup();

	int getIndex();

	Action getAction();

	char getMnemonic();
}
