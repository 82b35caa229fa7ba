/*
 * Enables or disables groups of Swing components to follow a toggle button's selection state. When
 * the button fires, the disablable list is enabled while the button is selected, and the enablable
 * list is enabled while it is not. Each switch recurses through every nested JComponent child.
 */
package com.ibm.tpc.gui.planner;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JToggleButton;

class DisablableButton implements ActionListener
{
	Vector disablableElements, enablableElements;
	JToggleButton radioButton;

	public DisablableButton(JToggleButton button, Vector enablables, Vector disablables)
	{
		disablableElements = disablables;
		enablableElements = enablables;
		radioButton = button;
	}

	/**
	 * Recurses depth first through the component tree; children that are not JComponents are
	 * skipped and keep their current state.
	 */
	static public void setEnabled(JComponent c, boolean status)
	{ 
		c.setEnabled(status);
		Component[] cc = c.getComponents();
		for(int j=0,total = cc.length; j<total; j++)
		{
			Component comp = cc[j];
			if(comp instanceof JComponent)
				DisablableButton.setEnabled((JComponent)comp, status); 
		}	
	}
	static public void setEnabled(Vector v, boolean status)
	{
		for(Enumeration enumeration = v.elements(); enumeration.hasMoreElements();)
		{
			Component comp = (Component)enumeration.nextElement();
			if(comp instanceof JComponent)	
				DisablableButton.setEnabled((JComponent)comp,status);
		}
	}

	public void actionPerformed(ActionEvent e)
	{

		System.out.println(e);
		setEnabled(disablableElements, radioButton.isSelected());
		setEnabled(enablableElements, !(radioButton.isSelected()));
	}
}
