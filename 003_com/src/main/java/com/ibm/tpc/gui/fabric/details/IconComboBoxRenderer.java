package com.ibm.tpc.gui.fabric.details;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renders the labels of an {@link IconComboBox}: the text and icon of each.
 */
class IconComboBoxRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
	    boolean cellHasFocus)
    {
	super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	// A label item shows the label's text and icon rather than its toString. Other items keep what
	// the superclass set.
	if (value instanceof JLabel)
	{
	    setText(((JLabel) value).getText());
	    setIcon(((JLabel) value).getIcon());
	}
	return this;
    }
}
