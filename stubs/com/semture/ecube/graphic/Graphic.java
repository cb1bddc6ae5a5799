// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.graphic;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.plugin.Session;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Grafik aus Figuren mit numerischen IDs; nur Geometrie, kein Zeichnen
 */
public class Graphic {
	final List<Figure> figures = new ArrayList<Figure>();

	public Figure getFigure(long id) {
		for (Figure figure : figures) {
			if (figure.getID() == id) {
				return figure;
			}
		}
		return null;
	}

	public List<Figure> getFigures() {
		return figures;
	}

	/**
	 * das kleinste Rechteck um alle Punkte aller Figuren
	 */
	public Rectangle2D getBounds(boolean withText, boolean withConnections, boolean withHidden) {
		Rectangle2D bounds = null;
		for (Figure figure : figures) {
			for (Figure.Point point : figure.getPoints()) {
				if (bounds == null) {
					bounds = new Rectangle2D.Double(point.getX(), point.getY(), 0, 0);
				}
				else {
					bounds.add(point.getX(), point.getY());
				}
			}
		}
		return bounds == null ? new Rectangle2D.Double() : bounds;
	}

	/**
	 * die linke obere Ecke
	 */
	public Point2D getLocation() {
		Rectangle2D bounds = getBounds(false, false, false);
		return new Point2D.Double(bounds.getMinX(), bounds.getMinY());
	}

	/**
	 * verschiebt alle Figuren, so dass die linke obere Ecke bei (x, y) liegt
	 */
	public void setLocation(double x, double y) {
		Point2D location = getLocation();
		for (Figure figure : figures) {
			for (Figure.Point point : figure.getPoints()) {
				point.set(point.getX() + x - location.getX(), point.getY() + y - location.getY());
			}
		}
	}

	/**
	 * eine Kopie mit Kopien aller Figuren (gleiche IDs, Namen und Punkte, ohne Verbindungen)
	 */
	public Graphic copy(Session session) {
		Graphic copy = new Graphic();
		for (Figure figure : figures) {
			Figure figureCopy = Figure.create(figure.getClass().getSimpleName(), copy, figure.getID(), figure.getName());
			for (Figure.Point point : figure.getPoints()) {
				figureCopy.addPoint(point.getX(), point.getY());
			}
		}
		return copy;
	}

	/**
	 * der Besitzer zählt nur beim Zeichnen, das der Stand-in nicht kennt
	 */
	public void setGraphicOwner(E3Object graphicOwner) {
	}
}
