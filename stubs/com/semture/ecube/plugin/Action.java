// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.plugin;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public interface Action {
	boolean canRun();

	String getHelp();

	KeyStroke getKeyStroke();

	String getName();

	String getTooltip();

	String getTransactionDescription();

	boolean isTransactional();

	ImageIcon getIcon();

	void run();
}
