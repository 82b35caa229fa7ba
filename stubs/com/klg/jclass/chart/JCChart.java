/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.AbstractRenderer;
import org.jfree.chart.renderer.category.AbstractCategoryItemRenderer;
import org.jfree.chart.renderer.category.AreaRenderer;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedAreaRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.StackedXYAreaRenderer2;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.CategoryToPieDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.DefaultTableXYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleEdge;
import org.jfree.util.TableOrder;

/**
 * A chart: a header label (the first child), and the data views drawn with JFreeChart. The chart is
 * built afresh from the views, their data, styles and axes, and the chart labels whenever one of
 * them changes. Chart labels attached to data items show as item labels, or as tool tips when they
 * are dwell labels. Mouse events on the chart reach the chart's own mouse listeners.
 */
public class JCChart extends JComponent {

	private final JLabel header = new JLabel("", JLabel.CENTER);
	private final List<ChartDataView> views = new ArrayList<>();
	private final Area area = new Area();
	private final Legend legend = new Legend();
	private final JCChartLabelManager labelManager = new JCChartLabelManager(this);
	private final Map<Integer, EventTrigger> triggers = new HashMap<>();
	private final List<JCPickListener> pickListeners = new CopyOnWriteArrayList<>();
	private final Map<Object, ChartDataView> datasetViews = new IdentityHashMap<>();
	private boolean allowUserChanges;
	private boolean dirty = true;
	private final ChartPanel panel;

	/** The 3D look of the chart area; a pie with depth is drawn in 3D. */
	public class Area {
		private int depth;
		private int elevation;
		private int rotation;

		public void setDepth(int depth) {
			this.depth = depth;
			changed();
		}

		public void setElevation(int elevation) {
			// Only stored in this stub; it does not rebuild or change the drawing, whereas in
			// JClass the elevation tilts the 3D view of the chart area.
			this.elevation = elevation;
		}

		public void setRotation(int rotation) {
			// Only stored in this stub; it does not rebuild or change the drawing, whereas in
			// JClass the rotation turns the 3D view of the chart area.
			this.rotation = rotation;
		}

		public JCAxis getXAxis(int index) {
			return views.get(index).getXAxis();
		}
	}

	/**
	 * The legend of the series. Anchor flags: 2 east (the default), 8 north, 32 south, 128 west;
	 * orientation 0 horizontal, 1 vertical (JFreeChart lays the items out along the side it is on).
	 */
	public class Legend {
		private boolean visible;
		private int anchor = 2;
		private int orientation = 1;

		public void setVisible(boolean visible) {
			this.visible = visible;
			changed();
		}

		public void setAnchor(int anchor) {
			this.anchor = anchor;
			changed();
		}

		public void setOrientation(int orientation) {
			// Only stored in this stub, where the legend's side decides the layout; JClass lays
			// the legend items out by this orientation.
			this.orientation = orientation;
		}

		RectangleEdge edge() {
			return (anchor & 32) != 0 ? RectangleEdge.BOTTOM : (anchor & 8) != 0 ? RectangleEdge.TOP
					: (anchor & 128) != 0 ? RectangleEdge.LEFT : RectangleEdge.RIGHT;
		}
	}

	public JCChart() {
		this(ChartDataView.PLOT);
	}

	/** A chart whose first data view has the given chart type. */
	public JCChart(int chartType) {
		setLayout(new BorderLayout());
		header.setVisible(false);
		add(header, BorderLayout.NORTH);
		panel = new ChartPanel(null, false, false, false, false, true) {
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				for (JCChartLabel label : labelManager.labels) {
					if (label.attachMethod == 1 && label.text != null) {
						g.setColor(Color.black);
						g.setFont(JCChart.this.getFont() != null ? JCChart.this.getFont() : g.getFont());
						g.drawString(label.text, label.coord.x, label.coord.y);
					}
				}
			}
		};
		panel.setMouseZoomable(false);
		add(panel, BorderLayout.CENTER);
		views.add(new ChartDataView(this, chartType));
		MouseAdapter forward = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				processMouseEvent(SwingUtilities.convertMouseEvent(panel, e, JCChart.this));
			}

			public void mouseReleased(MouseEvent e) {
				processMouseEvent(SwingUtilities.convertMouseEvent(panel, e, JCChart.this));
			}

			public void mouseClicked(MouseEvent e) {
				processMouseEvent(SwingUtilities.convertMouseEvent(panel, e, JCChart.this));
			}
		};
		panel.addMouseListener(forward);
		panel.addChartMouseListener(new ChartMouseListener() {
			public void chartMouseClicked(ChartMouseEvent event) {
				picked(event.getTrigger(), event.getEntity());
			}

			public void chartMouseMoved(ChartMouseEvent event) {
			}
		});
	}

	/** Marks the chart to be built again before it is next drawn. */
	void changed() {
		dirty = true;
		repaint();
	}

	public JComponent getHeader() {
		return header;
	}

	public Legend getLegend() {
		return legend;
	}

	public Area getChartArea() {
		return area;
	}

	public JCChartLabelManager getChartLabelManager() {
		return labelManager;
	}

	/** The data view at the index, or null. */
	public ChartDataView getDataView(int index) {
		return index >= 0 && index < views.size() ? views.get(index) : null;
	}

	/** Adds a data view at the index (after the last one when beyond), of the first view's chart type. */
	public ChartDataView addDataView(int index) {
		ChartDataView view = new ChartDataView(this, views.get(0).getChartType());
		views.add(Math.min(index, views.size()), view);
		changed();
		return view;
	}

	/** Lets the mouse gestures of the triggers act: zooming and picking. */
	public void setAllowUserChanges(boolean allow) {
		allowUserChanges = allow;
		changed();
	}

	public void setTrigger(int index, EventTrigger trigger) {
		triggers.put(index, trigger);
		changed();
	}

	/** Opens the chart's property editor (JFreeChart's) near the given point. */
	protected void launchPropertyPage(Point point) {
		chart();
		panel.doEditChartProperties();
	}

	public void addPickListener(JCPickListener listener) {
		pickListeners.add(listener);
	}

	private boolean triggered(int action, InputEvent event) {
		for (EventTrigger trigger : triggers.values()) {
			int keys = (event.isShiftDown() ? 1 : 0) | (event.isControlDown() ? 2 : 0);
			if (trigger.action == action && trigger.modifiers == keys) {
				return true;
			}
		}
		return false;
	}

	private void picked(MouseEvent event, ChartEntity entity) {
		if (!allowUserChanges || !triggered(4, event)) {
			return;
		}
		JCDataIndex index = null;
		if (entity instanceof CategoryItemEntity) {
			CategoryItemEntity item = (CategoryItemEntity) entity;
			index = index(item.getDataset(), ((Key) item.getRowKey()).index, ((Key) item.getColumnKey()).index);
		} else if (entity instanceof XYItemEntity) {
			XYItemEntity item = (XYItemEntity) entity;
			index = index(item.getDataset(), item.getSeriesIndex(), item.getItem());
		} else if (entity instanceof PieSectionEntity) {
			PieSectionEntity section = (PieSectionEntity) entity;
			PieDataset pie = section.getDataset();
			int point = pie instanceof CategoryToPieDataset ? ((CategoryToPieDataset) pie).getExtractIndex() : 0;
			Object source = pie instanceof CategoryToPieDataset ? ((CategoryToPieDataset) pie).getUnderlyingDataset() : pie;
			index = index(source, ((Key) section.getSectionKey()).index, point);
		}
		JCPickEvent pick = new JCPickEvent(this, index);
		for (JCPickListener listener : pickListeners) {
			listener.pick(pick);
		}
	}

	private JCDataIndex index(Object dataset, int series, int point) {
		ChartDataView view = datasetViews.get(dataset);
		return view == null ? null : new JCDataIndex(point, new ChartDataViewSeries(view, series));
	}

	public void paint(Graphics g) {
		chart();
		super.paint(g);
	}

	/** A picture of the chart as it is drawn on the screen. */
	public Image snapshot() {
		return serverSnapshot();
	}

	/** A picture of the chart, drawn without a screen: at its size, or its preferred size. */
	public Image serverSnapshot() {
		if (getWidth() <= 0 || getHeight() <= 0) {
			setSize(getPreferredSize());
		}
		layOut(this);
		BufferedImage image = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()),
				BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		paint(g);
		g.dispose();
		return image;
	}

	private static void layOut(Component component) {
		if (component instanceof Container) {
			component.doLayout();
			for (Component child : ((Container) component).getComponents()) {
				layOut(child);
			}
		}
	}

	// ---- building the JFreeChart

	/** A series or point: its index, shown by its label. */
	private static final class Key implements Comparable<Key> {
		final int index;
		final String label;

		Key(int index, String label) {
			this.index = index;
			this.label = label;
		}

		public int compareTo(Key other) {
			return Integer.compare(index, other.index);
		}

		public boolean equals(Object other) {
			return other instanceof Key && ((Key) other).index == index;
		}

		public int hashCode() {
			return index;
		}

		public String toString() {
			return label == null ? "" : label;
		}
	}

	private JFreeChart chart() {
		if (dirty) {
			dirty = false;
			datasetViews.clear();
			panel.setChart(build());
			panel.setMouseZoomable(allowUserChanges && triggers.values().stream().anyMatch(t -> t.action == 5));
		}
		return panel.getChart();
	}

	private JFreeChart build() {
		List<ChartDataView> shown = new ArrayList<>();
		for (ChartDataView view : views) {
			if (view.getDataSource() != null) {
				shown.add(view);
			}
		}
		ChartDataView first = views.get(0);
		Plot plot;
		if (first.getChartType() == ChartDataView.PIE) {
			plot = piePlot(first);
		} else if (first.getDataSource() != null && first.getDataSource().hasXValues()
				&& first.getChartType() != ChartDataView.BAR) {
			plot = xyPlot(shown);
		} else {
			plot = categoryPlot(shown);
		}
		JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, legend.visible);
		if (chart.getLegend() != null) {
			chart.getLegend().setPosition(legend.edge());
		}
		chart.setBackgroundPaint(getBackground() != null ? getBackground() : Color.white);
		return chart;
	}

	private static Key seriesKey(ChartDataView view, int series) {
		String[] labels = view.getDataSource().getSeriesLabels();
		return new Key(series, labels != null && series < labels.length ? labels[series] : "Series " + (series + 1));
	}

	private static Key pointKey(ChartDataView view, int point) {
		String[] labels = view.getDataSource().getPointLabels();
		return new Key(point, labels != null && point < labels.length ? labels[point] : Integer.toString(point + 1));
	}

	private static int numPoints(JCDefaultDataSource data) {
		int points = 0;
		for (int s = 0; s < data.getNumSeries(); s++) {
			points = Math.max(points, data.getYSeries(s) == null ? 0 : data.getYSeries(s).length);
		}
		return points;
	}

	private static boolean isPercent(ChartDataView view) {
		Object format = view.getChartFormat();
		return (format instanceof JCBarChartFormat && ((JCBarChartFormat) format).is100Percent())
				|| (format instanceof JCAreaChartFormat && ((JCAreaChartFormat) format).is100Percent());
	}

	/** A y value to draw: null for a hole, the share of the point's total in a 100 percent view. */
	private static Double value(ChartDataView view, int series, int point) {
		JCDefaultDataSource data = view.getDataSource();
		double[] ys = data.getYSeries(series);
		if (ys == null || point >= ys.length || view.isHole(ys[point])) {
			return null;
		}
		if (!isPercent(view)) {
			return ys[point];
		}
		double total = 0;
		for (int s = 0; s < data.getNumSeries(); s++) {
			double[] other = data.getYSeries(s);
			if (other != null && point < other.length && !view.isHole(other[point])) {
				total += other[point];
			}
		}
		return total == 0 ? 0.0 : ys[point] * 100 / total;
	}

	/** The label text attached to a data item of the view, dwell (tip) or not. */
	private String label(ChartDataView view, int series, int point, boolean dwell) {
		for (JCChartLabel label : labelManager.labels) {
			if (label.attachMethod == 3 && label.dwell == dwell && label.dataIndex != null
					&& (label.dataView == null ? view == views.get(0) : label.dataView == view)
					&& label.dataIndex.getSeriesIndex() == series && label.dataIndex.getPoint() == point) {
				return label.text;
			}
		}
		return null;
	}

	private boolean hasLabels(boolean dwell) {
		return labelManager.labels.stream().anyMatch(l -> l.attachMethod == 3 && l.dwell == dwell);
	}

	/** Axis annotations made by a label generator. */
	private static NumberFormat generated(JCLabelGenerator generator) {
		return new NumberFormat() {
			public StringBuffer format(double number, StringBuffer to, FieldPosition pos) {
				Object label = generator.makeLabel(number, 0);
				return to.append(label == null ? "" : label.toString());
			}

			public StringBuffer format(long number, StringBuffer to, FieldPosition pos) {
				return format((double) number, to, pos);
			}

			public Number parse(String source, ParsePosition pos) {
				return null;
			}
		};
	}

	private NumberAxis rangeAxis(ChartDataView view) {
		NumberAxis axis = new NumberAxis();
		JCAxis y = view.getYAxis();
		if (y.labelGenerator != null) {
			axis.setNumberFormatOverride(generated(y.labelGenerator));
		}
		axis.setInverted(y.reversed);
		axis.setAutoRangeIncludesZero(y.originPlacement == 3 || view.getChartType() == ChartDataView.BAR
				|| view.getChartType() == ChartDataView.AREA);
		return axis;
	}

	private void style(AbstractRenderer renderer, ChartDataView view) {
		boolean filled = view.getChartType() == ChartDataView.BAR || view.getChartType() == ChartDataView.AREA;
		for (int s = 0; s < view.getDataSource().getNumSeries(); s++) {
			JCChartStyle style = view.getChartStyle(s);
			renderer.setSeriesPaint(s, filled ? style.getFillColor() : style.getLineColor());
			renderer.setSeriesFillPaint(s, style.getSymbolColor());
			renderer.setSeriesStroke(s, style.stroke());
			if (style.shape() != null) {
				renderer.setSeriesShape(s, style.shape());
			}
			renderer.setSeriesVisibleInLegend(s, view.isVisibleInLegend());
		}
	}

	private Plot categoryPlot(List<ChartDataView> shown) {
		CategoryPlot plot = new CategoryPlot();
		plot.setDomainAxis(new CategoryAxis());
		for (int i = 0; i < shown.size(); i++) {
			ChartDataView view = shown.get(i);
			JCDefaultDataSource data = view.getDataSource();
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			int points = numPoints(data);
			for (int s = 0; s < data.getNumSeries(); s++) {
				for (int n = 0; n < points; n++) {
					int p = view.getXAxis().reversed ? points - 1 - n : n;
					dataset.addValue(value(view, s, p), seriesKey(view, s), pointKey(view, p));
				}
			}
			datasetViews.put(dataset, view);
			boolean percent = isPercent(view);
			AbstractCategoryItemRenderer renderer;
			switch (view.getChartType()) {
			case ChartDataView.BAR:
				renderer = percent ? new StackedBarRenderer() : new BarRenderer();
				break;
			case ChartDataView.AREA:
				renderer = percent ? new StackedAreaRenderer() : new AreaRenderer();
				break;
			default:
				LineAndShapeRenderer lines = new LineAndShapeRenderer(true, view.getChartType() == ChartDataView.PLOT);
				lines.setUseFillPaint(true);
				renderer = lines;
			}
			style(renderer, view);
			if (hasLabels(false)) {
				renderer.setBaseItemLabelGenerator(new CategoryItemLabelGenerator() {
					public String generateLabel(CategoryDataset d, int row, int column) {
						return label(view, ((Key) d.getRowKey(row)).index, ((Key) d.getColumnKey(column)).index, false);
					}

					public String generateRowLabel(CategoryDataset d, int row) {
						return d.getRowKey(row).toString();
					}

					public String generateColumnLabel(CategoryDataset d, int column) {
						return d.getColumnKey(column).toString();
					}
				});
				renderer.setBaseItemLabelsVisible(true);
			}
			if (hasLabels(true)) {
				renderer.setBaseToolTipGenerator((d, row, column) -> label(view, ((Key) d.getRowKey(row)).index,
						((Key) d.getColumnKey(column)).index, true));
			}
			plot.setDataset(i, dataset);
			plot.setRenderer(i, renderer);
			if (i == 0) {
				plot.setRangeAxis(rangeAxis(view));
				plot.setOrientation(view.isInverted() ? PlotOrientation.HORIZONTAL : PlotOrientation.VERTICAL);
			}
		}
		if (shown.isEmpty()) {
			plot.setRangeAxis(new NumberAxis());
		}
		return plot;
	}

	private ValueAxis domainAxis(ChartDataView view) {
		JCAxis x = view.getXAxis();
		ValueAxis axis;
		if (x.annotationMethod == 2) {
			DateAxis dates = new DateAxis();
			if (x.timeFormat != null) {
				dates.setDateFormatOverride(new SimpleDateFormat(x.timeFormat));
			}
			axis = dates;
		} else {
			NumberAxis numbers = new NumberAxis();
			numbers.setAutoRangeIncludesZero(false);
			if (x.labelGenerator != null) {
				numbers.setNumberFormatOverride(generated(x.labelGenerator));
			}
			axis = numbers;
		}
		axis.setInverted(x.reversed);
		return axis;
	}

	private Plot xyPlot(List<ChartDataView> shown) {
		XYPlot plot = new XYPlot();
		for (int i = 0; i < shown.size(); i++) {
			ChartDataView view = shown.get(i);
			JCDefaultDataSource data = view.getDataSource();
			JCAxis x = view.getXAxis();
			boolean stacked = view.getChartType() == ChartDataView.AREA && isPercent(view);
			XYSeriesCollection lines = new XYSeriesCollection();
			DefaultTableXYDataset table = new DefaultTableXYDataset();
			for (int s = 0; s < data.getNumSeries(); s++) {
				XYSeries series = new XYSeries(seriesKey(view, s), false, !stacked);
				double[] ys = data.getYSeries(s);
				for (int p = 0; ys != null && p < ys.length; p++) {
					double xv = data.getX(s, p);
					if (x.annotationMethod == 2) {
						xv = x.timeBase.getTime() + xv * x.timeUnit;
					}
					Double y = value(view, s, p);
					series.add(xv, y == null ? (stacked ? 0.0 : Double.NaN) : y);
				}
				if (stacked) {
					table.addSeries(series);
				} else {
					lines.addSeries(series);
				}
			}
			Object dataset = stacked ? table : lines;
			datasetViews.put(dataset, view);
			AbstractXYItemRenderer renderer;
			if (stacked) {
				renderer = new StackedXYAreaRenderer2();
			} else if (view.getChartType() == ChartDataView.AREA) {
				renderer = new XYAreaRenderer();
			} else {
				XYLineAndShapeRenderer xyLines = new XYLineAndShapeRenderer(true, view.getChartType() == ChartDataView.PLOT);
				xyLines.setUseFillPaint(true);
				renderer = xyLines;
			}
			style(renderer, view);
			if (hasLabels(false)) {
				renderer.setBaseItemLabelGenerator((d, series, item) -> label(view, series, item, false));
				renderer.setBaseItemLabelsVisible(true);
			}
			if (hasLabels(true)) {
				renderer.setBaseToolTipGenerator((d, series, item) -> label(view, series, item, true));
			}
			plot.setDataset(i, stacked ? table : lines);
			plot.setRenderer(i, renderer);
			if (i == 0) {
				plot.setDomainAxis(domainAxis(view));
				plot.setRangeAxis(rangeAxis(view));
				plot.setOrientation(view.isInverted() ? PlotOrientation.HORIZONTAL : PlotOrientation.VERTICAL);
			}
		}
		return plot;
	}

	private Plot piePlot(ChartDataView view) {
		JCDefaultDataSource data = view.getDataSource();
		int points = data == null ? 0 : numPoints(data);
		JCPieChartFormat format = (JCPieChartFormat) view.getChartFormat(ChartDataView.PIE);
		PiePlot pie = area.depth > 0 ? new PiePlot3D() : new PiePlot();
		pie.setStartAngle(format.getStartAngle());
		pie.setLabelGenerator(null);
		Plot plot = pie;
		if (points > 1) {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			for (int s = 0; s < data.getNumSeries(); s++) {
				for (int p = 0; p < points; p++) {
					dataset.addValue(value(view, s, p), seriesKey(view, s), pointKey(view, p));
				}
			}
			datasetViews.put(dataset, view);
			MultiplePiePlot multiple = new MultiplePiePlot(dataset);
			multiple.setDataExtractOrder(TableOrder.BY_COLUMN);
			JFreeChart pieChart = new JFreeChart(pie);
			pieChart.removeLegend();
			multiple.setPieChart(pieChart);
			plot = multiple;
		} else {
			DefaultPieDataset dataset = new DefaultPieDataset();
			for (int s = 0; data != null && s < data.getNumSeries(); s++) {
				Double v = points == 1 ? value(view, s, 0) : null;
				dataset.setValue(seriesKey(view, s), v == null ? 0.0 : v);
			}
			datasetViews.put(dataset, view);
			pie.setDataset(dataset);
		}
		for (int s = 0; data != null && s < data.getNumSeries(); s++) {
			pie.setSectionPaint(seriesKey(view, s), view.getChartStyle(s).getFillColor());
		}
		if (hasLabels(false)) {
			pie.setLabelGenerator(new PieSectionLabelGenerator() {
				public String generateSectionLabel(PieDataset d, Comparable key) {
					return label(view, ((Key) key).index, point(d), false);
				}

				public java.text.AttributedString generateAttributedSectionLabel(PieDataset d, Comparable key) {
					return null;
				}
			});
		}
		if (hasLabels(true)) {
			pie.setToolTipGenerator((d, key) -> label(view, ((Key) key).index, point(d), true));
		}
		return plot;
	}

	private static int point(PieDataset dataset) {
		return dataset instanceof CategoryToPieDataset ? ((CategoryToPieDataset) dataset).getExtractIndex() : 0;
	}

	public Dimension getPreferredSize() {
		return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(500, 350);
	}
}
