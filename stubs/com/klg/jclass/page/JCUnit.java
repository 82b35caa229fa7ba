/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page;

/** Lengths on a page; a document measures in points (1/72 inch). */
public class JCUnit {

	public static final int INCHES = 1;

	static double toPoints(int units, double value) {
		return units == INCHES ? value * 72 : value;
	}

	/** A width and a height. */
	public static class Dimension {
		final double width;
		final double height;

		public Dimension(int units, double width, double height) {
			this.width = toPoints(units, width);
			this.height = toPoints(units, height);
		}
	}

	/** A length in inches. */
	public static class Measure {
		final double points;

		public Measure(double inches) {
			points = toPoints(INCHES, inches);
		}
	}
}
