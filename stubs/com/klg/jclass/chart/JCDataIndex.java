/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

/** A data item of a chart: a point of a series. */
public class JCDataIndex {

	private final int point;
	private final ChartDataViewSeries series;

	public JCDataIndex(int point, ChartDataViewSeries series) {
		this.point = point;
		this.series = series;
	}

	int getPoint() {
		return point;
	}

	public int getSeriesIndex() {
		return series == null ? -1 : series.index;
	}
}
