package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.srg.SRGData;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders each SRG in a list by its name.
 */
public class SRGListRenderer extends JLabel implements ListCellRenderer
{
	public SRGListRenderer() 
	{
		// Without this, a JLabel paints no background, so selection colors would not appear.
		setOpaque(true);
	}	
	
	/**
    * Return a component that has been configured to display the specified
    * value.
    <p>
    This label shows the name of the SRG.
    *
    * @param list          The realized list in which the value resides.
    * @param value     The value to be rendered.
    * @param index     The index of the list item being rendered.
    * @param isSelected  true, if the list item is currently selected.
    * @param cellHasFocus  true, if the list item currently has the focus.
    *
    * @return Component    The component to be used as the renderer for the specified value.
    */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) 
	{
		SRGData srg = (SRGData)value;
		// A null value keeps the previous cell's text, because this single label is reused for
		// every row. Selection and focus are ignored.
		if(srg != null)
		{
			String srgName = srg.getName();				
			setText(srgName);
		}
						
		return this;
	}	
	
	/**
	 * Builds an "srg:" key from the ID, for example ID 42 gives "srg:42". A null input gives an
	 * empty string.
	 */
	public String getSRGNameColonID(SRGData srg)
	{
		if(srg == null)
		{
			return "";
		}		
		
		Integer srgID = new Integer(srg.getID());
		String srgColonID = new String("srg:" + srgID.toString());	
		
		return srgColonID;
	}
	
}
