package com.ibm.tpc.gui.fabric.details;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * IconComboBox. A JComboBox of IconLabels, drawn with the
 * IconComboBoxRenderer. Use getSelectedId() to get the id
 * of the selected item.
 *   
 */
class IconComboBox extends JComboBox {

    public IconComboBox ()
    {
	super ();
	setRenderer (new IconComboBoxRenderer ());
    }

    public void setSelectedByLabel (String id)
    {
	int n = getItemCount ();

	for (int i = 0; i < n; ++i)
	{
	    JLabel l = (JLabel)getItemAt (i);
	    // Trims both sides so surrounding whitespace does not prevent a match; only the first
	    // match is selected.
	    if (l.getText ().trim ().equals (id.trim ()))
	    {
		setSelectedItem (l);
		break;
	    }
	}
    }

    // adds an item with the given text and id when a URL is given
    public void addIconFromURL (URL  url, String   desc, int id) {
	
	if (url != null)
	{
	    // image is always null, so items get text only and no icon.
	    ImageIcon image;
	    image = null;
	    JLabel l = new IconLabel(desc, id);
	    if (image != null)
	    {
		l.setIcon(image);
	    }
	    addItem(l);
	}
    }

    public int getSelectedId () {
	// 109 is returned when nothing is selected.
	int id = 109;
	IconLabel l = (IconLabel)getSelectedItem ();
	if (l != null)
	{
	    id = l.id;
	}
	return id;
    }


}
