/*
 * Stand-in for the JClass cell renderers (com.klg.jclass.cell), which no public registry serves.
 */
package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/** Draws a cell's value as a line of text straight onto the cell. */
public class JCStringCellRenderer implements JCCellRenderer {

	private final Canvas canvas = new Canvas();

	public Component getRendererComponent(JCCellInfo cellInfo, Object value, boolean selected) {
		canvas.info = cellInfo;
		canvas.value = value;
		canvas.selected = selected;
		canvas.setFont(cellInfo.getFont());
		return canvas;
	}

	/** Fills the cell and draws the value's text in the cell's font, colours and alignment. */
	public void draw(Graphics gc, JCCellInfo ci, Object value, boolean selected) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		gc.setColor(selected ? ci.getSelectedBackground() : ci.getBackground());
		gc.fillRect(0, 0, width, height);
		String text = value == null ? "" : value.toString();
		gc.setFont(ci.getFont());
		FontMetrics fm = gc.getFontMetrics();
		int x = 2;
		int align = ci.getHorizontalAlignment();
		if (align == SwingConstants.RIGHT || align == SwingConstants.TRAILING) {
			x = width - fm.stringWidth(text) - 2;
		} else if (align == SwingConstants.CENTER) {
			x = (width - fm.stringWidth(text)) / 2;
		}
		gc.setColor(selected ? ci.getSelectedForeground() : ci.getForeground());
		gc.drawString(text, x, (height - fm.getHeight()) / 2 + fm.getAscent());
	}

	private class Canvas extends JComponent {
		JCCellInfo info;
		Object value;
		boolean selected;

		public java.awt.Dimension getPreferredSize() {
			FontMetrics fm = getFontMetrics(getFont());
			return new java.awt.Dimension(fm.stringWidth(value == null ? "" : value.toString()) + 4,
					fm.getHeight());
		}

		protected void paintComponent(Graphics g) {
			draw(g, info, value, selected);
		}
	}
}
