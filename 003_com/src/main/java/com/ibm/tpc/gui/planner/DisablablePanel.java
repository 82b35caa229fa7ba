/*
 * Makes a list of components follow a check box's state whenever an action fires. Clearing the box
 * first calls reset on the supplied listener. It then disables each component and returns any
 * MutableButton to its first icon. JComponents are switched together with their whole subtree, and
 * other components are switched on their own.
 */
package com.ibm.tpc.gui.planner;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

class DisablablePanel implements ActionListener
{
	boolean toggle = false;
	JPanel mainPanel;
	JButton expandCollapseButton;
	JCheckBox checkbox;
	CollapsableActionListener listener;
	Vector disablableElements;

	public DisablablePanel(JCheckBox chk, JPanel mainpanel, Vector disablables, CollapsableActionListener l)
	{
		listener = l;
		mainPanel = mainpanel;
		disablableElements = disablables;
		checkbox = chk;
	}

	public void actionPerformed(ActionEvent e)
	{
                if(!checkbox.isSelected())
                        listener.reset();

		for(Enumeration enumeration = disablableElements.elements(); enumeration.hasMoreElements();)
		{
			Component comp = (Component)enumeration.nextElement();
			if(!(comp instanceof JComponent))
                        	comp.setEnabled(checkbox.isSelected());
			else
				DisablableButton.setEnabled((JComponent)comp, checkbox.isSelected());
			// Runs only when the box is cleared; while the box is selected, each button keeps the
			// icon it already shows.
			if(!(checkbox.isSelected()) && 
					(comp instanceof MutableButton))
                                ((MutableButton)comp).reset();
			
		}
	}

}
