package com.syrerio.itsrm.gui;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class TComboBox extends JComboBox {
	
	/**
	 * extension to combobox. it makes sure that if the currently selected item is 
	 * removed, it always adjusts to a valid item
	 */
    
    public TComboBox() {
        super();
    }

    public TComboBox(ComboBoxModel aModel) {
        super(aModel);
    }

    public TComboBox(Object[] items) {
        super(items);
    }

    public TComboBox(Vector items) {
        super(items);
    }
    
	protected void selectedItemChanged() {
		// If the model loses its selection while items remain, reselect the previously selected
		// item rather than firing a change to null.
		if ((getModel().getSelectedItem() == null) && (getItemCount() > 0) && (selectedItemReminder != null)) {
			getModel().setSelectedItem(selectedItemReminder);
		} else
			super.selectedItemChanged();
	}	
}
