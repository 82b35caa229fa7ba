/*
 * Enables or disables a list of components to follow a checkbox. When the box is cleared, it also
 * collapses the body through the shared CollapsableActionListener and resets any listed
 * MutableButton to its first icon.
 */
package com.ibm.tpc.gui.planner.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class DisablablePanel implements ActionListener {
	boolean toggle = false;
	JPanel mainPanel;
	JButton expandCollapseButton;
	JCheckBox checkbox;
	CollapsablePanel.CollapsableActionListener listener;
	Vector disablableElements;
	public DisablablePanel(JCheckBox checkbox,JPanel mainPanel,Vector disablableElements,CollapsablePanel.CollapsableActionListener listener){
		this.listener = listener;
		this.mainPanel =mainPanel;
		this.disablableElements = disablableElements;
		this.checkbox = checkbox;
	}
	public void actionPerformed(ActionEvent e) {
		
		// Collapses first, so a cleared section is never left expanded.
		if(!checkbox.isSelected()) {
		    listener.reset();
		}
		Enumeration enumeration = disablableElements.elements();
		while (enumeration.hasMoreElements()){
			Component comp = (Component) enumeration.nextElement();
			
			// Plain AWT components get only their own flag; JComponents are updated along with all
			// their descendants.
			if (!(comp instanceof JComponent)){
					comp.setEnabled(checkbox.isSelected());
			}else{
				DisablableButton.setEnabled((JComponent)comp,checkbox.isSelected());
			}
			
			// reset shows icon1, the same icon a default MutableButton shows while the body starts
			// collapsed, so the icon agrees with the reset listener.
			if (! checkbox.isSelected() && comp instanceof MutableButton){
				((MutableButton)comp).reset();
			}
		}
	}

}
