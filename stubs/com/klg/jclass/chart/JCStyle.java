/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

import java.awt.Color;

/** The colours given to the series of new charts, in turn. */
public class JCStyle {

	private static Color[] defaultColors = { Color.red, Color.blue, Color.green.darker(), Color.orange,
			Color.magenta, Color.cyan.darker(), Color.pink, Color.yellow.darker(), Color.gray, Color.black };

	public static void setDefaultColors(Color[] colors) {
		defaultColors = colors.clone();
	}

	static Color defaultColor(int index) {
		return defaultColors[index % defaultColors.length];
	}
}
