package de.dortario.cubetto.plugin.e3;

import com.semture.ecube.plugin.Action;
import com.semture.ecube.plugin.MenuItem;

import javax.swing.ImageIcon;

/**
 * Menu Darstellung für die E3-Translation.
 * bezeichnet das Menü, innerhalb dessen der Menüpunkt
 * existiert, sowie den Mnemonic und die auszuführende Action.
 *
 */
public class TranslationMenuItem implements MenuItem {
	/**
	 * Action die mit dem MenuItem verbunden werden soll
	 */
	private TranslationAction action;
	
	/**
	 * Constructor für die TranslationMenuItem.
	 * 
	 * @param action die Action die ausgeführt werden soll
	 */
	public TranslationMenuItem(TranslationAction action) {
		// Menu entry for the translation into the type level.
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
		return "E3-Modell überführen";
	}

	/**
	 * liefert die GruppenId des Menüeintrags
	 */
	@Override
	public int getGroup() {
		// Group 10 is shared with the test and reverse entries.
		return 10;
	}

	/**
	 * liefert den Index des Menüeintrags
	 */
	@Override
	public int getIndex() {
		// Index 1 makes this the first of the three entries.
		return 1;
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
		// Mnemonic of the menu entry; it differs from the Ctrl+Alt+T shortcut letter.
		return 'B';
	}
}
