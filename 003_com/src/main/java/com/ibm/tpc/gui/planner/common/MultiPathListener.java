package com.ibm.tpc.gui.planner.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class MultiPathListener implements ActionListener {
	JTextField numOfPaths;
	JComboBox mpOption;
	JCheckBox checkBox;
	
	public MultiPathListener(JCheckBox checkBox,JTextField numOfPaths, JComboBox mpOption){
		this.checkBox = checkBox;
		this.mpOption = mpOption;
		this.numOfPaths = numOfPaths;
	}

	/**
	 * The count field follows the checkbox. A valid count of 1 or less leaves the field
	 * enabled, and only a count above 1 enables the option box.
	 */
	public void actionPerformed(ActionEvent e) {
		
		numOfPaths.setEnabled(checkBox.isSelected());
		if(checkBox.isSelected()){
			String text = numOfPaths.getText();
			try {
				int i = Integer.parseInt(text);
				numOfPaths.setEnabled(true);
				mpOption.setEnabled(i > 1);		
			}catch (NumberFormatException ee){
				mpOption.setEnabled(false);
			}
		}else {
			mpOption.setEnabled(false);
		}
	}
}
