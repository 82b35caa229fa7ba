/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

/** Makes the text of an axis annotation from its value. */
public interface JCLabelGenerator {

	Object makeLabel(double value, int precision);
}
