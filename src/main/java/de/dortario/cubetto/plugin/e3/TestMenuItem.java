package de.dortario.cubetto.plugin.e3;

import com.semture.ecube.plugin.Action;
import com.semture.ecube.plugin.MenuItem;

import javax.swing.ImageIcon;

/**
 * Menu Darstellung für den E3-Test.
 * bezeichnet das Menü, innerhalb dessen der Menüpunkt
 * existiert, sowie den Mnemonic und die auszuführende Action.
 *
 */
public class TestMenuItem implements MenuItem {
	/**
	 * Action die mit dem MenuItem verbunden werden soll
	 */
	private TestAction action;
	
	/**
	 * Constructor für die TestMenuItem.
	 * 
	 * @param action die Action die ausgeführt werden soll
	 */
	public TestMenuItem(TestAction action) {
		// Menu entry for the consistency check.
		this.action = action;
	}
	
	/**
	 * liefert das Icon für das Plugin.
	 */
	@Override
	public ImageIcon getIcon() {
		return action.getIcon();
	}

	/**
	 * liefert den Beschreibungstext des Menüeintrags
	 */
	@Override
	public String getText() {
		return "E3-Modell prüfen";
	}

	/**
	 * liefert die GruppenId des Menüeintrags
	 */
	@Override
	public int getGroup() {
		// Group 10 is shared with the translation and reverse entries.
		return 10;
	}

	/**
	 * liefert den Index des Menüeintrags
	 */
	@Override
	public int getIndex() {
		// Index 2 places this entry between translation (1) and reverse (3).
		return 2;
	}
	
	/**
	 * liefert die Action, die mit dem Menü verbunden werden soll
	 */
	@Override
	public Action getAction() {
		return action;
	}

	/**
	 * liefert den Mnemonic für das Menüelement ;-)
	 */
	@Override
	public char getMnemonic() {
		// Mnemonic of the menu entry; it differs from the Ctrl+Alt+C shortcut letter.
		return 'P';
	}
}
