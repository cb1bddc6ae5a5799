// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.graphic.figure;

import com.semture.ecube.graphic.Figure;
import com.semture.ecube.graphic.Graphic;

public class PresentationRectangle extends Figure {
	public PresentationRectangle(Graphic graphic, long id, String name) {
		super(graphic, id, name);
	}
}
