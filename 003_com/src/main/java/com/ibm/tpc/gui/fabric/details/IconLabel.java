package com.ibm.tpc.gui.fabric.details;

import javax.swing.JLabel;

/**
 * IconLabel is a JLabel with an int id. So lets you combine
 * text and an id together.
 * 
 */
class IconLabel extends JLabel {
    int id;

    /**
     * Constructs an IconLabel.
     * @param txt String. The text.
     * @param id int. The id value.
     */
    public IconLabel (String txt, int id)
    {
	// id lets a combo box item carry a numeric key alongside its display text.
	super (txt);
	this.id = id;
    }
}
