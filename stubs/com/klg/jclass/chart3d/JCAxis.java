/*
 * Stand-in for the JClass 3D chart library (com.klg.jclass.chart3d), which no public registry serves.
 */
package com.klg.jclass.chart3d;

import java.util.Map;
import java.util.TreeMap;

/**
 * An axis of a 3D chart: title, lowest value, and value labels (annotation method 3 shows them in
 * place of the numbers).
 */
public class JCAxis {

	private final JCChart3d chart;
	boolean showing = true;
	int annotationMethod;
	String title;
	double min = Double.NaN;
	final Map<Integer, JCValueLabel> valueLabels = new TreeMap<>();
	private int annoFontCubeSize;
	private JCGridLines gridLines;

	JCAxis(JCChart3d chart) {
		this.chart = chart;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
		chart.changed();
	}

	public void setAnnotationMethod(int method) {
		annotationMethod = method;
		chart.changed();
	}

	public void setTitle(String title) {
		this.title = title;
		chart.changed();
	}

	/** Kept; annotations use the chart's font. */
	public void setAnnoFontCubeSize(int size) {
		annoFontCubeSize = size;
	}

	public void setValueLabels(int index, JCValueLabel label) {
		valueLabels.put(index, label);
		chart.changed();
	}

	public void setMin(double min) {
		this.min = min;
		chart.changed();
	}

	public void setGridLines(JCGridLines lines) {
		gridLines = lines;
	}
}
