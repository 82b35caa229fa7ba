/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

import java.awt.Point;

/**
 * A text on a chart. Attach method 1 places it at a point of the chart (setCoord); 3 attaches it to
 * a data item (setDataIndex). A dwell label shows only while the mouse rests on its item, as a tip.
 * Anchor: where it sits from its place, flags added together: 2 east, 8 north, 32 south, 128 west.
 */
public class JCChartLabel {

	final String text;
	int attachMethod = 1;
	Point coord = new Point(0, 0);
	JCDataIndex dataIndex;
	ChartDataView dataView;
	int anchor = 8;
	boolean dwell;

	public JCChartLabel(String text) {
		this.text = text;
	}

	public void setAttachMethod(int method) {
		attachMethod = method;
	}

	public void setCoord(Point point) {
		coord = point;
	}

	public void setDataIndex(JCDataIndex index) {
		dataIndex = index;
	}

	public void setDataView(ChartDataView view) {
		dataView = view;
	}

	public void setAnchor(int anchor) {
		// Unused here; JClass positions the label by its anchor.
		this.anchor = anchor;
	}

	public void setDwellLabel(boolean dwell) {
		this.dwell = dwell;
	}
}
