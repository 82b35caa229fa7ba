/*
 * Shows or hides a panel each time a button fires by flipping a visibility flag, and switches the
 * icon when the button is a MutableButton; reset hides the panel again.
 */
package com.ibm.tpc.gui.planner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

class CollapsableActionListener implements ActionListener {
	/**
	 * Starts false, so the first click sets the panel visible.
	 */
	boolean toggle = false;
	JPanel mainPanel;
	JButton button;

	public CollapsableActionListener(JButton button, JPanel mainPanel){
		this.mainPanel=mainPanel;
		this.button=button;
	}

	public void actionPerformed(ActionEvent e) {
		toggle = !toggle;
		mainPanel.setVisible(toggle);
		//change the button icon
		if(button instanceof MutableButton){
			((MutableButton)button).toggleButton();
		}
	}

	/**
	 * Returns to the collapsed state, so the next click shows the panel again.
	 */
	public void reset(){
		toggle = false;
		mainPanel.setVisible(toggle);
	}
}
