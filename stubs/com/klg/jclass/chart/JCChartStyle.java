/*
 * Stand-in for the JClass chart library (com.klg.jclass.chart), which no public registry serves.
 */
package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
 * How one series is drawn: line colour and pattern (1 solid, 2 dashed), fill colour, symbol shape
 * (0 none, 1 dot, 2 box, 3 triangle, 4 diamond, 5 star, 6 vertical line, 7 horizontal line, 8
 * cross, 9 circle, 10 square) and symbol colour.
 */
public class JCChartStyle {

	private Color lineColor;
	private Color fillColor;
	private Color symbolColor;
	private int linePattern = 1;
	private int symbolShape;
	private int fillPattern = 1;

	JCChartStyle(int index) {
		lineColor = JCStyle.defaultColor(index);
		fillColor = lineColor;
		symbolColor = lineColor;
		symbolShape = 1 + index % 10;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color color) {
		lineColor = color;
	}

	public void setLinePattern(int pattern) {
		linePattern = pattern;
	}

	public int getSymbolShape() {
		return symbolShape;
	}

	public void setSymbolShape(int shape) {
		symbolShape = shape;
	}

	public void setSymbolColor(Color color) {
		symbolColor = color;
	}

	Color getSymbolColor() {
		return symbolColor;
	}

	Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color color) {
		fillColor = color;
	}

	/** Kept; areas are filled with the fill colour. */
	public void setFillPattern(int pattern) {
		fillPattern = pattern;
	}

	Stroke stroke() {
		return linePattern == 2 ? new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
				new float[] { 6f, 4f }, 0f) : new BasicStroke(1.5f);
	}

	Shape shape() {
		double s = 3;
		switch (symbolShape) {
		case 1:
			return new Ellipse2D.Double(-1.5, -1.5, 3, 3);
		case 2:
		case 10:
			return new Rectangle2D.Double(-s, -s, 2 * s, 2 * s);
		case 3:
			return polygon(0, -s, s, s, -s, s);
		case 4:
			return polygon(0, -s, s, 0, 0, s, -s, 0);
		case 5:
		case 8:
			Path2D cross = new Path2D.Double(new Line2D.Double(-s, -s, s, s));
			cross.append(new Line2D.Double(-s, s, s, -s), false);
			return new BasicStroke(1f).createStrokedShape(cross);
		case 6:
			return new BasicStroke(1f).createStrokedShape(new Line2D.Double(0, -s, 0, s));
		case 7:
			return new BasicStroke(1f).createStrokedShape(new Line2D.Double(-s, 0, s, 0));
		case 9:
			return new Ellipse2D.Double(-s, -s, 2 * s, 2 * s);
		default:
			return null;
		}
	}

	private static Shape polygon(double... xy) {
		Path2D p = new Path2D.Double();
		p.moveTo(xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			p.lineTo(xy[i], xy[i + 1]);
		}
		p.closePath();
		return p;
	}
}
