package com.ibm.tpc.gui.agent;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the actions of the action list; an action that cannot be taken now
 * is shown greyed.
 */
class ActionItemRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// The superclass sets enabled from the list first, so only actions are greyed and a reused
		// renderer never stays greyed.
		if (value instanceof ActionItem)
			setEnabled(((ActionItem) value).isEnabled());
		return this;
	}
}
