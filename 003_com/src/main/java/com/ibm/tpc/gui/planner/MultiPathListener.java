package com.ibm.tpc.gui.planner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * The multipath option is enabled only when the checkbox is selected and the path count parses as
 * greater than 1.
 */
class MultiPathListener implements ActionListener
{
	JTextField numOfPaths; //textField
	JComboBox mpOption;  //comboBox
	JCheckBox checkBox;  //checkBox

	public MultiPathListener(JCheckBox chk, JTextField numOfPath, JComboBox mpoption)
	{
		checkBox = chk;
		mpOption = mpoption;
		numOfPaths = numOfPath;
	}

	public void actionPerformed(ActionEvent e)
	{
		numOfPaths.setEnabled(checkBox.isSelected());
		if(checkBox.isSelected()) {
                	String text = numOfPaths.getText();
                try
                {
                        int i = Integer.parseInt(text);
			// A count of 1 or less disables only the option; the text field stays
			// editable so the count can be corrected.
			numOfPaths.setEnabled(true);
			mpOption.setEnabled(i>1);
		} catch (NumberFormatException ee)
		{
			// Text that does not parse as a number disables the option but leaves the field
			// editable.
			mpOption.setEnabled(false);
		}
		} else
			mpOption.setEnabled(false);
		
			
	}

}
