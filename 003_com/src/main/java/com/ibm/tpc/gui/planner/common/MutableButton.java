/*
 * A button that swaps between two icons, showing icon1 while its flag is true and icon2 while it
 * is false. toggleButton flips the flag and reset returns to icon1. CollapsableActionListener
 * flips it on each expand or collapse.
 */
package com.ibm.tpc.gui.planner.common;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MutableButton extends JButton {
	private boolean toggle =  true;
	ImageIcon icon1;
	ImageIcon icon2;
	public MutableButton(ImageIcon icon1, ImageIcon icon2,boolean status) {
		this.icon1 =icon1;
		this.icon2 = icon2;
		toggle = status;
		setIcon(toggle?icon1:icon2);
	}
	public MutableButton(ImageIcon icon1, ImageIcon icon2) {
		this(icon1,icon2,true);
	}
	public void reset(){
		toggle = true;
		setIcon(icon1);
	}
	
	public void toggleButton(){
		toggle = !toggle;
		setIcon(toggle?icon1:icon2);
	}
}
