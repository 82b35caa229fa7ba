package com.ibm.tpc.gui.fabric.details;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * LabelValuePairPanel Panel with one label in each gridbag cell.
 */
class LabelValuePairPanel extends JPanel {

    /**
     * Constraints for the component on the left of a row
     */

    GridBagConstraints leftLabelGbc = new GridBagConstraints() ;

    /**
     * Constraints for the component on the right side, ending the row
     */
  
    GridBagConstraints rightLabelGbc = new GridBagConstraints() ;


    /**
     * Public contructor - Panel  
     */

    public LabelValuePairPanel () {

	setLayout ( new GridBagLayout () );	


    	// Left cells keep their natural width; only the right column takes extra horizontal space.
    	leftLabelGbc.insets = new Insets (5, 5,  5, 5);
    	leftLabelGbc.anchor = GridBagConstraints.WEST;


    	rightLabelGbc.anchor = GridBagConstraints.WEST;
    	// REMAINDER ends the row, so addLeft and addRight calls must alternate to form pairs.
    	rightLabelGbc.gridwidth = GridBagConstraints.REMAINDER;
    	rightLabelGbc.insets = new Insets (5,5,5,5);
    	rightLabelGbc.weightx = 1.0;
    	rightLabelGbc.weighty = 0.0;
    }


    /**
     * Add a  Left Label     
     */

    public void addLeft (Component c) {

    	add (c, leftLabelGbc);
    }

    /**
     * Add the Right hand Label     
     */

    public void addRight (Component c) {
    	add(c, rightLabelGbc);
    }


}
