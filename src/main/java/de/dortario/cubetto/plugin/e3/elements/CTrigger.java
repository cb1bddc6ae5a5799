package de.dortario.cubetto.plugin.e3.elements;

import com.semture.ecube.elements.instances.ECMAScriptProperty;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.StringProperty;
import com.semture.ecube.elements.types.Trigger;

import java.util.Locale;

public class CTrigger extends CE3Element {
	
	public static final String NACH_UNDO_REDO = "Nach Undo/Redo";
	public static final String NAMENSBERECHNUNG = "Namensberechnung";
	public static final String NACH_DEM_ERSTELLEN = "Nach dem Erstellen";
	public static final String NACH_DEM_AENDERN = "Nach dem Ändern";
	public static final String VOR_DEM_AENDERN = "Vor dem Ändern";
	public static final String VOR_DEM_LOESCHEN = "Vor dem Löschen";
	public static final String TRIGGER = "Trigger";
	public static final String CONTENT = "content";
	public static final String TYPE = "type";

	/**
	 * Standardkonstruktor.
	 * 
	 * @param object Das E3-Objekt, das dieses Element beschreibt.
	 * @param elementGrabber Der Grabber, mit dem dieses Element verbunden ist.
	 */
	public CTrigger(Object object, ElementGrabber elementGrabber) {
		super(object, elementGrabber);
	}
	
	/**
	 * Liefert die Inhalt (Rumpf) des Triggers.
	 * 
	 * @return den Inhalt (Rumpf) des Triggers. Kann null sein.
	 */
	public String getContent() {
		try {
			// This returns the script source as text. A missing property or one that is not a
			// script property yields null.
			return (((ECMAScriptProperty)getObject().getProperties(CONTENT, Locale.US, true).iterator().next()).getSourceCodeAsString());
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Liefert den Ausführungszeitpunkt des Triggers als Integer-Zahl:
	 * 0 für vor dem Löschen, 1 für vor dem
	 * Ändern, 2 für nach dem Ändern, 3 für nach dem Erstellen, 4 für 
	 * Namensberechnung und 5 für nach Undo/Redo. Kann null sein.
	 * 
	 * @return den Ausführungszeitpunkt des Triggers als int.
	 */
	public Integer getType() {
		try {
			// The comparison against the German labels is exact and case-sensitive.
			String text = ((StringProperty)getObject().getProperties(TYPE, Locale.US, true).iterator().next()).getValue();
			
			// These numbers must match getTriggerTypeName, which maps them back to the labels;
			// changing one side alone breaks the round trip. For example, "Vor dem Löschen" gives
			// 0, and 0 gives "Vor dem Löschen".
			if (text.equals(NACH_DEM_AENDERN)) {
				return Integer.valueOf(2);
				
			} else if (text.equals(NACH_DEM_ERSTELLEN)) {
				return Integer.valueOf(3);
				
			} else if (text.equals(VOR_DEM_AENDERN)) {
				return Integer.valueOf(1);
			
			} else if (text.equals(VOR_DEM_LOESCHEN)) {
				return Integer.valueOf(0);
			
			} else if (text.equals(NAMENSBERECHNUNG)) {
				return Integer.valueOf(4);
			
			} else if (text.equals(NACH_UNDO_REDO)) {
				return Integer.valueOf(5);
			}
			
			// An unknown label returns null, the same as a missing property.
			return null;
			
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Liefert den Namen des Ausführungszeitpunkts des E3 Triggers als String:
	 * "Vor dem Löschen" für 0, "Vor dem Ändern" für 1, "Nach dem Ändern" für 2,
	 * "Nach dem Erstellen" für 3, "Namensberechnung" für 4 und "Nach Undo/Redo" für 5.
	 * 
	 * @param trigger der gegebene Trigger.
	 * @return den Namen des Ausführungszeitpunkt des E3 Triggers als String.
	 */
	public static String getTriggerTypeName(Trigger trigger) {
		// Codes outside 0 to 5 give null.
		if (trigger.getTriggerType() == 0)
			return CTrigger.VOR_DEM_LOESCHEN;
		else if (trigger.getTriggerType() == 1)
			return CTrigger.VOR_DEM_AENDERN;
		else if (trigger.getTriggerType() == 2)
			return CTrigger.NACH_DEM_AENDERN;
		else if (trigger.getTriggerType() == 3)
			return CTrigger.NACH_DEM_ERSTELLEN;
		else if (trigger.getTriggerType() == 4)
			return CTrigger.NAMENSBERECHNUNG;
		else if (trigger.getTriggerType() == 5)
			return CTrigger.NACH_UNDO_REDO;
		else
			return null;
	}

}
