// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.graphic.figure;

import com.semture.ecube.graphic.Figure;
import com.semture.ecube.graphic.Graphic;
import com.semture.ecube.plugin.Session;

/**
 * Konnektor: Ende einer Verbindung, das an einer Verbindungslinie einer anderen Grafik hängt
 */
public class Connector extends Figure implements Connectable {
	private ConnectorLine connectedLine;

	public Connector(Graphic graphic, long id, String name) {
		super(graphic, id, name);
	}

	/**
	 * hängt den Konnektor an die Linie (nur vermerkt, nicht gezeichnet)
	 */
	public void connect(ConnectorLine line, Session session) {
		connectedLine = line;
	}

	public ConnectorLine getConnectedLine() {
		return connectedLine;
	}
}
