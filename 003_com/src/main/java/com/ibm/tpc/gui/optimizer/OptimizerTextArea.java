/*
 * Text area whose background follows its editable state: the look-and-feel's text field background
 * when editable and its inactive background when read-only, with both colours read once at
 * construction.
 */
package com.ibm.tpc.gui.optimizer;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.UIManager;

class OptimizerTextArea extends JTextArea {
	
	private Color editableColor;
	private Color readonlyColor;
	
	OptimizerTextArea()
	{
		super();
		editableColor = new Color(UIManager.getColor("TextField.background").getRGB());
		readonlyColor = new Color(UIManager.getColor("TextField.inactiveBackground").getRGB());
	}

	OptimizerTextArea(String text)
	{
		super(text);
		editableColor = new Color(UIManager.getColor("TextField.background").getRGB());
		readonlyColor = new Color(UIManager.getColor("TextField.inactiveBackground").getRGB());
	}
	
    public void setEditable(boolean b)
    {
      // The editable state is set before the background, so both changes happen together on every
      // call.
      super.setEditable(b);
      setBackground((b ? editableColor : readonlyColor));
    }
  
}
