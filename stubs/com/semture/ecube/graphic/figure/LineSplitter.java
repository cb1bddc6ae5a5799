// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.graphic.figure;

import com.semture.ecube.graphic.Figure;
import com.semture.ecube.graphic.Graphic;

/**
 * Knickpunkt einer Linie
 */
public class LineSplitter extends Figure {
	private boolean split;

	public LineSplitter(Graphic graphic, long id, String name) {
		super(graphic, id, name);
	}

	/**
	 * knickt die Linie an diesem Punkt (nur vermerkt, nicht gezeichnet)
	 */
	public void splitLine(boolean split) {
		this.split = split;
	}

	public boolean isSplit() {
		return split;
	}
}
