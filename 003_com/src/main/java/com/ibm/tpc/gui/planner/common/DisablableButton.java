/*
 * Sets enabled state on whole component trees and, as a listener, splits two groups by a toggle
 * button's selection. On each event the current selection is read again. The group named
 * disablableElements is enabled when the button is selected, and enablableElements when it is not,
 * so the two groups always end in opposite states. DisablablePanel reuses the static helpers.
 */
package com.ibm.tpc.gui.planner.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JToggleButton;

/**
 * This class enables or disables a vector of elements on a panel depending 
 * whether a button is selected or deselected.
 */
public class DisablableButton implements ActionListener {
	Vector disablableElements;
	Vector enablableElements;
	JToggleButton radioButton;
	public DisablableButton(JToggleButton radioButton,Vector enablableElements,Vector disablableElements){
		this.disablableElements = disablableElements;
		this.enablableElements = enablableElements;
		this.radioButton = radioButton;
	}

	/**
	 * Depth-first over the child components; children that are not JComponents are skipped,
	 * together with everything beneath them.
	 */
	public static void setEnabled(JComponent c,boolean status){
		c.setEnabled(status);
		Component[] cc = c.getComponents();
		int total = cc.length;
		for (int i=0;i<total;i++){
			Component child = cc[i];
			if (child instanceof JComponent){
				setEnabled((JComponent)child,status);
				
			}
		}
	}

	/**
	 * Every element must be a Component or the cast throws ClassCastException; elements that are
	 * not JComponents are ignored here.
	 */
	public static void setEnabled(Vector elements,boolean status){
		Enumeration enumeration = elements.elements();
		while (enumeration.hasMoreElements()){
			Component comp = (Component) enumeration.nextElement();
			if (comp instanceof JComponent){
				setEnabled((JComponent)comp,status);
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		System.out.println(e);
		setEnabled(disablableElements,radioButton.isSelected());
		setEnabled(enablableElements,!radioButton.isSelected());

	}
}
