/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

/** A pick on a chart: the data item under the mouse, or null. */
public class JCPickEvent extends java.util.EventObject {

	private final JCDataIndex pickResult;

	JCPickEvent(Object source, JCDataIndex pickResult) {
		super(source);
		this.pickResult = pickResult;
	}

	public JCDataIndex getPickResult() {
		return pickResult;
	}
}
