/*
 * Renders a JClass table cell whose value is a JLabel. It copies the label's trimmed text and its
 * icon onto this renderer, aligned to the leading edge and vertically centered.
 */
package com.ibm.tpc.gui.config.common;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * For rendering cell containing a label(in JClass table).
 */
public class LabelRenderer extends JCLabelCellRenderer {

	public Component getRendererComponent(JCCellInfo cellInfo, Object o,
			boolean isSelected) {
		// null is passed so the base renderer does not draw the label object's own string; the
		// value must be a JLabel with non-null text.
		super.getRendererComponent(cellInfo, null, isSelected);

		String text = ((JLabel) o).getText().trim();
		setText(text);

		setVerticalAlignment(JLabel.CENTER);
		setHorizontalAlignment(JLabel.LEADING);

		Icon icon = ((JLabel) o).getIcon();
		this.setIcon(icon);

		return this;
	}
}
