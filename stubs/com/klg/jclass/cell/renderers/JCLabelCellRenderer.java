/*
 * Stand-in for the JClass cell renderers (com.klg.jclass.cell), which no public registry serves.
 */
package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Draws a cell as a label: its text (or the text and icon of a JLabel value, or an Icon value) in
 * the cell's font, colours and alignment.
 */
public class JCLabelCellRenderer extends JLabel implements JCCellRenderer {

	public JCLabelCellRenderer() {
		setOpaque(true);
	}

	public Component getRendererComponent(JCCellInfo cellInfo, Object value, boolean selected) {
		setFont(cellInfo.getFont());
		setBackground(selected ? cellInfo.getSelectedBackground() : cellInfo.getBackground());
		setForeground(selected ? cellInfo.getSelectedForeground() : cellInfo.getForeground());
		setHorizontalAlignment(cellInfo.getHorizontalAlignment());
		setVerticalAlignment(CENTER);
		setHorizontalTextPosition(TRAILING);
		setIcon(null);
		if (value instanceof JLabel) {
			setText(((JLabel) value).getText());
			setIcon(((JLabel) value).getIcon());
		} else if (value instanceof Icon) {
			setText(null);
			setIcon((Icon) value);
		} else {
			setText(value == null ? "" : value.toString());
		}
		return this;
	}
}
