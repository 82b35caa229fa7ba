/*
 * Renders a cell holding a Number, right-aligned. The text is formatted for the default locale by
 * GUIEntityUtil and replaces whatever the base renderer set.
 */
package com.ibm.tpc.gui.config.common;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JLabel;

/**
 * For rendering cell containing a number string(in JClass table).
 */
public class NumberRenderer extends JCLabelCellRenderer
{
	public Component getRendererComponent(JCCellInfo cellInfo, Object o,
		boolean isSelected) 
	{
		JLabel label = (JLabel)super.getRendererComponent(cellInfo, o, isSelected);
		
		label.setHorizontalAlignment(JLabel.RIGHT);
        // The value must be a Number, otherwise the cast throws ClassCastException.
        label.setText( GUIEntityUtil.getNumberString( (Number)o, Locale.getDefault()));

		return label;
	}
}
