/*
 * Stand-in for the JClass cell renderers (com.klg.jclass.cell), which no public registry serves.
 */
package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;

import java.awt.Component;

import javax.swing.JCheckBox;

/** Draws a Boolean cell as a check box. */
public class JCCheckBoxCellRenderer extends JCheckBox implements JCCellRenderer {

	public JCCheckBoxCellRenderer() {
		setHorizontalAlignment(CENTER);
	}

	public Component getRendererComponent(JCCellInfo cellInfo, Object value, boolean selected) {
		setSelected(Boolean.TRUE.equals(value));
		setFont(cellInfo.getFont());
		setBackground(selected ? cellInfo.getSelectedBackground() : cellInfo.getBackground());
		setForeground(selected ? cellInfo.getSelectedForeground() : cellInfo.getForeground());
		return this;
	}
}
