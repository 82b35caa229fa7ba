/*
 * Stand-in for the JClass 3D chart library (com.klg.jclass.chart3d), which no public registry serves.
 */
package com.klg.jclass.chart3d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

/** The legend of a 3D chart: the colour of each level of z, with the level's lower value. */
public class JCChart3dLegend extends JComponent {

	private final JCChart3d chart;

	JCChart3dLegend(JCChart3d chart) {
		this.chart = chart;
		setVisible(false);
	}

	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		return new Dimension(110, (chart.levels() + 1) * (fm.getHeight() + 2) + 10);
	}

	protected void paintComponent(Graphics g) {
		double[] range = chart.range();
		int levels = chart.levels();
		FontMetrics fm = g.getFontMetrics();
		int h = fm.getHeight() + 2;
		g.setColor(Color.black);
		if (chart.name != null) {
			g.drawString(chart.name, 5, fm.getAscent() + 2);
		}
		for (int i = 0; i < levels; i++) {
			int y = 5 + (i + 1) * h;
			g.setColor(chart.levelColor(i));
			g.fillRect(5, y, 20, h - 2);
			g.setColor(Color.black);
			g.drawString(String.format("%.1f", range[0] + (range[1] - range[0]) * i / levels), 30, y + fm.getAscent());
		}
	}
}
