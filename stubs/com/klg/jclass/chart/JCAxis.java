/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

import java.util.Date;

/**
 * An axis of a chart data view. Annotation method 2 shows the values as times: time base plus value
 * times the time unit (milliseconds), in the time format; otherwise a label generator, when set,
 * makes the annotations. Origin placement 3 puts the other axis at zero.
 */
public class JCAxis {

	private final JCChart chart;
	JCLabelGenerator labelGenerator;
	boolean reversed;
	int originPlacement;
	int annotationMethod;
	String timeFormat;
	Date timeBase = new Date(0);
	int timeUnit = 1;

	JCAxis(JCChart chart) {
		this.chart = chart;
	}

	public void setLabelGenerator(JCLabelGenerator generator) {
		labelGenerator = generator;
		chart.changed();
	}

	public void setReversed(boolean reversed) {
		this.reversed = reversed;
		chart.changed();
	}

	public void setOriginPlacement(int placement) {
		originPlacement = placement;
		chart.changed();
	}

	public void setAnnotationMethod(int method) {
		annotationMethod = method;
		chart.changed();
	}

	public void setTimeFormat(String format) {
		timeFormat = format;
		chart.changed();
	}

	/** Whether the time format is chosen by the axis; false keeps the one set. */
	public void setTimeFormatIsDefault(boolean isDefault, boolean recalc) {
		if (isDefault) {
			timeFormat = null;
		}
		chart.changed();
	}

	public void setTimeBase(Date base) {
		timeBase = base;
		chart.changed();
	}

	public void setTimeUnit(int unit) {
		timeUnit = unit;
		chart.changed();
	}
}
