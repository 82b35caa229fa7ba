/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

/** Area chart settings: 100 percent stacks each point's areas to its share of the point's total. */
public class JCAreaChartFormat {

	private boolean percent;

	boolean is100Percent() {
		return percent;
	}

	public void set100Percent(boolean percent) {
		this.percent = percent;
	}
}
