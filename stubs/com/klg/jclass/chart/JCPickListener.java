/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

/** Told when the user picks (clicks) a data item of a chart. */
public interface JCPickListener extends java.util.EventListener {

	void pick(JCPickEvent event);
}
