/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

/** Pie chart settings: the angle (degrees) where the first slice starts. */
public class JCPieChartFormat {

	private double startAngle = 90.0;

	double getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(double angle) {
		startAngle = angle;
	}
}
