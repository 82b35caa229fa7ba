/*
 * Builds a collapsible section whose expand button shows or hides the body through a
 * CollapsableActionListener. The check box gets a DisablablePanel holding that same listener and
 * the items to enable or disable.
 */
package com.ibm.tpc.gui.planner;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

class CollapsablePanel extends JPanel {
	JButton expandCollapseButton;
	JCheckBox checkBox;
	JPanel body;
	JPanel title;
	Vector enablableItems;

	public CollapsablePanel(JCheckBox checkBox, JButton expandCollapseButton, Vector disablableItems, JPanel body){
		this.checkBox=checkBox;
		this.body=body;
		this.expandCollapseButton=expandCollapseButton;
		// One listener instance is shared, so the check-box handler reaches the same toggle state
		// that the button flips.
		CollapsableActionListener listener = new CollapsableActionListener(expandCollapseButton, body);
		expandCollapseButton.addActionListener(listener);
		checkBox.addActionListener(new DisablablePanel(checkBox, body, disablableItems, listener));
	}

	public void setTitle(JPanel title){
		this.title = title;
	}

}
