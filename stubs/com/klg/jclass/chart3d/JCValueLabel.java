/*
 * Stand-in for the JClass 3D chart library (com.klg.jclass.chart3d), which no public registry serves.
 */
package com.klg.jclass.chart3d;

/** An axis annotation: a text at a value. */
public class JCValueLabel {

	final double value;
	final String text;

	public JCValueLabel(double value, String text) {
		this.value = value;
		this.text = text;
	}
}
