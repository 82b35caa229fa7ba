/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

/** One series of a chart data view, read from the view's data source. */
public class ChartDataViewSeries {

	private final ChartDataView view;
	final int index;

	ChartDataViewSeries(ChartDataView view, int index) {
		this.view = view;
		this.index = index;
	}

	public String getLabel() {
		String[] labels = view.getDataSource().getSeriesLabels();
		return labels != null && index < labels.length ? labels[index] : null;
	}

	/** The index of the last point. */
	public int getLastPoint() {
		return view.getDataSource().getYSeries(index).length - 1;
	}

	public double getX(int point) {
		return view.getDataSource().getX(index, point);
	}

	public double getY(int point) {
		return view.getDataSource().getYSeries(index)[point];
	}
}
