/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of series of one chart drawn one way: chart type 9 lines and symbols (plot), 10 bars, 11
 * pies (one pie per point, a slice per series), 12 areas, 0 lines. Inverted swaps the axes.
 */
public class ChartDataView {

	static final int LINE = 0;
	static final int PLOT = 9;
	static final int BAR = 10;
	static final int PIE = 11;
	static final int AREA = 12;

	private final JCChart chart;
	private final Runnable listener;
	private JCDefaultDataSource dataSource;
	private int chartType;
	private boolean inverted;
	private boolean visibleInLegend = true;
	private double holeValue = Double.NaN;
	private final JCAxis xAxis;
	private final JCAxis yAxis;
	private final List<JCChartStyle> styles = new ArrayList<>();
	private final Map<Integer, Object> formats = new HashMap<>();

	ChartDataView(JCChart chart, int chartType) {
		this.chart = chart;
		this.chartType = chartType;
		listener = chart::changed;
		xAxis = new JCAxis(chart);
		yAxis = new JCAxis(chart);
	}

	public JCDefaultDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(JCDefaultDataSource source) {
		if (dataSource != null) {
			dataSource.removeChangeListener(listener);
		}
		dataSource = source;
		if (source != null) {
			source.addChangeListener(listener);
		}
		chart.changed();
	}

	/** The series of the data source. */
	public List getSeries() {
		List<ChartDataViewSeries> series = new ArrayList<>();
		for (int i = 0; dataSource != null && i < dataSource.getNumSeries(); i++) {
			series.add(new ChartDataViewSeries(this, i));
		}
		return series;
	}

	public int getChartType() {
		return chartType;
	}

	public void setChartType(int type) {
		chartType = type;
		chart.changed();
	}

	/** The settings of the view's chart type: JCBarChartFormat, JCAreaChartFormat, JCPieChartFormat, or null. */
	public Object getChartFormat() {
		return getChartFormat(chartType);
	}

	public Object getChartFormat(int type) {
		Object format = formats.get(type);
		if (format == null) {
			format = type == BAR ? new JCBarChartFormat() : type == AREA ? new JCAreaChartFormat()
					: type == PIE ? new JCPieChartFormat() : null;
			formats.put(type, format);
		}
		return format;
	}

	public JCChartStyle getChartStyle(int series) {
		while (styles.size() <= series) {
			styles.add(new JCChartStyle(styles.size()));
		}
		return styles.get(series);
	}

	public JCAxis getXAxis() {
		return xAxis;
	}

	public JCAxis getYAxis() {
		return yAxis;
	}

	boolean isInverted() {
		return inverted;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
		chart.changed();
	}

	boolean isVisibleInLegend() {
		return visibleInLegend;
	}

	public void setVisibleInLegend(boolean visible) {
		visibleInLegend = visible;
		chart.changed();
	}

	/** The y value that marks a missing point in this view, besides the data source's own. */
	public void setHoleValue(double value) {
		holeValue = value;
		chart.changed();
	}

	boolean isHole(double value) {
		return value == holeValue || (dataSource != null && value == dataSource.getHoleValue());
	}
}
