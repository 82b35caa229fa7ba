/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The texts shown on a chart. */
public class JCChartLabelManager {

	private final JCChart chart;
	final List<JCChartLabel> labels = new CopyOnWriteArrayList<>();

	JCChartLabelManager(JCChart chart) {
		this.chart = chart;
	}

	public void addChartLabel(JCChartLabel label) {
		labels.add(label);
		chart.changed();
	}

	public void removeAllChartLabels() {
		labels.clear();
		chart.changed();
	}
}
