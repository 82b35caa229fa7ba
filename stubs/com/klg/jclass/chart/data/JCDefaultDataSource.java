/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chart data: y values per series and point, x values (one row for all series, one row per series,
 * or none: then the point's index), point labels, series labels and a name. A y value equal to the
 * hole value is a missing point.
 */
public class JCDefaultDataSource {

	private double[][] x;
	private double[][] y = new double[0][];
	private String[] pointLabels;
	private String[] seriesLabels;
	private String name;
	private final double holeValue = Double.MAX_VALUE;
	private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

	public JCDefaultDataSource() {
	}

	public JCDefaultDataSource(double[][] x, double[][] y, String[] pointLabels, String[] seriesLabels,
			String name) {
		this.x = x;
		this.y = y == null ? new double[0][] : y;
		this.pointLabels = pointLabels;
		this.seriesLabels = seriesLabels;
		this.name = name;
	}

	/** Registers a chart view to be told of changes. */
	public void addChangeListener(Runnable listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(Runnable listener) {
		listeners.remove(listener);
	}

	private void changed() {
		for (Runnable listener : listeners) {
			listener.run();
		}
	}

	public double getHoleValue() {
		return holeValue;
	}

	public int getNumSeries() {
		return y.length;
	}

	public double[] getYSeries(int series) {
		return y[series];
	}

	/** The x value of a point: from the x data, or the point's index. */
	public double getX(int series, int point) {
		if (x == null || x.length == 0) {
			return point;
		}
		double[] row = x[x.length == 1 ? 0 : Math.min(series, x.length - 1)];
		return row != null && point < row.length ? row[point] : point;
	}

	public boolean hasXValues() {
		return x != null && x.length > 0;
	}

	public String[] getPointLabels() {
		return pointLabels;
	}

	public String[] getSeriesLabels() {
		return seriesLabels;
	}

	public String getName() {
		return name;
	}

	public void setData(double[][] x, double[][] y) {
		this.x = x;
		this.y = y == null ? new double[0][] : y;
		changed();
	}

	public void setName(String name) {
		this.name = name;
		changed();
	}

	public void setPointLabels(String[] labels) {
		pointLabels = labels;
		changed();
	}

	public void setSeriesLabels(String[] labels) {
		seriesLabels = labels;
		changed();
	}
}
