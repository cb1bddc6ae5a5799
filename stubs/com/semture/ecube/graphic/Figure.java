// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.graphic;

import java.util.ArrayList;
import java.util.List;

/**
 * Figur einer Grafik: numerische ID, Name, Punkte
 */
public abstract class Figure {
	private final long id;
	private final String name;
	private final List<Point> points = new ArrayList<Point>();

	protected Figure(Graphic graphic, long id, String name) {
		this.id = id;
		this.name = name;
		graphic.figures.add(this);
	}

	/**
	 * erzeugt eine Figur der Art (Klassenname in com.semture.ecube.graphic.figure) in der Grafik
	 */
	public static Figure create(String kind, Graphic graphic, long id, String name) {
		try {
			return (Figure) Class.forName("com.semture.ecube.graphic.figure." + kind)
					.getConstructor(Graphic.class, long.class, String.class).newInstance(graphic, id, name);
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Unbekannte Figur: " + kind, e);
		}
	}

	public long getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Point getPoint(int index) {
		return points.get(index);
	}

	public List<Point> getPoints() {
		return points;
	}

	public void addPoint(double x, double y) {
		points.add(new Point(x, y));
	}

	/**
	 * Punkt einer Figur
	 */
	public static class Point {
		private double x;
		private double y;

		Point(double x, double y) {
			set(x, y);
		}

		public double getX() {
			return x;
		}

		public double getY() {
			return y;
		}

		public void set(double x, double y) {
			this.x = x;
			this.y = y;
		}
	}
}
