// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.graphic.figure;

import com.semture.ecube.graphic.Figure;
import com.semture.ecube.graphic.Graphic;

/**
 * Verbindungslinie am Rand einer Grafik, an die Konnektoren gehängt werden
 */
public class ConnectorLine extends Figure {
	public ConnectorLine(Graphic graphic, long id, String name) {
		super(graphic, id, name);
	}
}
