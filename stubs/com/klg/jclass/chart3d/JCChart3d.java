/*
 * Stand-in for the JClass 3D chart library (com.klg.jclass.chart3d), which no public registry serves.
 */
package com.klg.jclass.chart3d;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.LookupPaintScale;
import org.jfree.chart.renderer.xy.XYBlockRenderer;
import org.jfree.data.xy.DefaultXYZDataset;

/**
 * A chart of values on a grid (Chart3dGridDataModel), drawn with JFreeChart as seen from above: each
 * grid cell filled with the colour of its z value's contour level, and a legend of the levels.
 * The 3D look (elevation, mesh, shading) is not drawn.
 */
public class JCChart3d extends JComponent {

	private final JLabel header = new JLabel("", JLabel.CENTER);
	private final DataView view = new DataView();
	private final Area area = new Area();
	private final JCAxis xAxis = new JCAxis(this);
	private final JCAxis yAxis = new JCAxis(this);
	private final JCAxis zAxis = new JCAxis(this);
	private final JCContour contour = new JCContour(this);
	private final JCElevation elevation = new JCElevation();
	private final JCChart3dLegend legend = new JCChart3dLegend(this);
	private final ChartPanel panel = new ChartPanel(null, false, false, false, false, true);
	private Chart3dGridDataModel data;
	private Color plotBackground = Color.white;
	String name;
	private boolean dirty = true;

	/** The data of the chart. */
	public class DataView {
		private int chartType;

		public void setElevationDataSource(Chart3dGridDataModel model) {
			data = model;
			changed();
		}

		/** Kept; every type is drawn as zones seen from above. */
		public void setChartType(int type) {
			chartType = type;
		}

		public JCContour getContour() {
			return contour;
		}

		public JCElevation getElevation() {
			return elevation;
		}

		/** The name shown over the legend. */
		public void setName(String viewName) {
			name = viewName;
			legend.repaint();
		}
	}

	/** The plot area: its axes, bar spacing, plot cube and border. */
	public class Area {
		private final Bar bar = new Bar();
		private final PlotCube cube = new PlotCube();

		public JCAxis getXAxis() {
			return xAxis;
		}

		public JCAxis getYAxis() {
			return yAxis;
		}

		public JCAxis getZAxis() {
			return zAxis;
		}

		public Bar getBar() {
			return bar;
		}

		public PlotCube getPlotCube() {
			return cube;
		}

		public void setBorder(Border border) {
			panel.setBorder(border);
		}
	}

	/** Spacing between bars, in percent of the cell; kept, zones fill their cells. */
	public class Bar {
		private int xSpacing;
		private int ySpacing;

		public void setXSpacing(int spacing) {
			xSpacing = spacing;
		}

		public void setYSpacing(int spacing) {
			ySpacing = spacing;
		}
	}

	/** The box the data is drawn in. */
	public class PlotCube {
		public void setBackground(Color color) {
			plotBackground = color;
			changed();
		}
	}

	private JCChart3d() {
		setLayout(new BorderLayout());
		header.setVisible(false);
		add(header, BorderLayout.NORTH);
		add(panel, BorderLayout.CENTER);
		add(legend, BorderLayout.EAST);
	}

	/** A new chart (drawn the same with or without Java 3D). */
	public static JCChart3d createJava3dChart(boolean useJava3d) {
		return new JCChart3d();
	}

	public DataView getDataView(int index) {
		return index == 0 ? view : null;
	}

	public JComponent getHeader() {
		return header;
	}

	public Area getChart3dArea() {
		return area;
	}

	public JCChart3dLegend getLegend() {
		return legend;
	}

	void changed() {
		dirty = true;
		repaint();
	}

	int levels() {
		return contour.numLevels;
	}

	/** The lowest and highest z (from the z axis' minimum when set). */
	double[] range() {
		double lo = Double.MAX_VALUE;
		double hi = -Double.MAX_VALUE;
		double[][] z = data == null ? new double[0][] : data.getZValues();
		for (double[] row : z) {
			for (double v : row) {
				lo = Math.min(lo, v);
				hi = Math.max(hi, v);
			}
		}
		if (lo > hi) {
			lo = 0;
			hi = 1;
		}
		if (!Double.isNaN(zAxis.min)) {
			lo = Math.min(zAxis.min, hi);
		}
		return new double[] { lo, hi > lo ? hi : lo + 1 };
	}

	Color levelColor(int level) {
		if (!contour.zoned) {
			return Color.lightGray;
		}
		float f = levels() <= 1 ? 0f : (float) level / (levels() - 1);
		return Color.getHSBColor(0.66f * (1f - f), 0.8f, 0.95f);
	}

	public void paint(Graphics g) {
		if (dirty) {
			dirty = false;
			panel.setChart(build());
		}
		super.paint(g);
	}

	private ValueAxis axis(JCAxis axis, double[] grid) {
		ValueAxis result;
		if (axis.annotationMethod == 3 && !axis.valueLabels.isEmpty()) {
			String[] labels = new String[grid.length];
			for (int i = 0; i < grid.length; i++) {
				JCValueLabel label = axis.valueLabels.get(i);
				labels[i] = label == null ? "" : label.text;
			}
			result = new SymbolAxis(axis.title, labels);
		} else {
			NumberAxis numbers = new NumberAxis(axis.title);
			numbers.setAutoRangeIncludesZero(false);
			result = numbers;
		}
		if (!Double.isNaN(axis.min)) {
			result.setLowerBound(axis.min - 0.5);
		}
		result.setVisible(axis.showing);
		return result;
	}

	private JFreeChart build() {
		double[] xs = data == null ? new double[0] : data.getXGrid();
		double[] ys = data == null ? new double[0] : data.getYGrid();
		double[][] z = data == null ? new double[0][] : data.getZValues();
		int n = xs.length * ys.length;
		double[][] series = new double[3][n];
		for (int i = 0; i < xs.length; i++) {
			for (int j = 0; j < ys.length; j++) {
				series[0][i * ys.length + j] = xs[i];
				series[1][i * ys.length + j] = ys[j];
				series[2][i * ys.length + j] = i < z.length && j < z[i].length ? z[i][j] : 0;
			}
		}
		DefaultXYZDataset dataset = new DefaultXYZDataset();
		dataset.addSeries(name == null ? "z" : name, series);
		double[] range = range();
		LookupPaintScale scale = new LookupPaintScale(range[0], range[1] + 1e-9, Color.lightGray);
		for (int level = 0; level < levels(); level++) {
			scale.add(range[0] + (range[1] - range[0]) * level / levels(), levelColor(level));
		}
		XYBlockRenderer renderer = new XYBlockRenderer();
		renderer.setPaintScale(scale);
		renderer.setBlockWidth(xs.length > 1 ? Math.abs(xs[1] - xs[0]) : 1);
		renderer.setBlockHeight(ys.length > 1 ? Math.abs(ys[1] - ys[0]) : 1);
		XYPlot plot = new XYPlot(dataset, axis(xAxis, xs), axis(yAxis, ys), renderer);
		plot.setBackgroundPaint(plotBackground);
		JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
		chart.setBackgroundPaint(Color.white);
		return chart;
	}
}
