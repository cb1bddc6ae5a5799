// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.util;

import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.plugin.Session;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Hilfsfunktionen der Skripte und Plugins
 */
public class ScriptHelper {
	/**
	 * die Sitzung braucht der Stand-in nicht: Meldungen und .etz-Dateien hängen nicht von ihr ab
	 */
	public ScriptHelper(Session session) {
	}

	/**
	 * zeigt eine Meldung in einem Dialog
	 */
	public void showInformation(String title, String text) {
		JOptionPane.showMessageDialog(null, text, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * liest eine .etz-Datei in eine neue Sitzung
	 */
	public Session readETZ(Session parent, InputStream in) throws IOException {
		Session result = new Session();
		Etz.read(result.getRepository(), in, new HashMap<String, java.lang.Object>());
		return result;
	}

	/**
	 * schreibt das Repository des Modells, Typen und Instanzen, in eine .etz-Datei
	 */
	public void createETZ(File file, Model model) throws IOException {
		Etz.write(model.getRepository(), file);
	}
}
