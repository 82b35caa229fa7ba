package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;

/**
 * Shows information about a job history run
  */
public class EditableObjectHistoryRunDDI extends DataDisplayInfo
{
	/**
	 * Holds one history DDI view; the run table is built once and kept for redisplay.
	 */
	int ID; //schedule ID
        BaseTreeNode node;
	
	/** This is the constructor for history on the navigation tree.
	 *
	 * @param ID the scheduleID for which we want to see run and job information for jobs belonging to the 
                              job associated to this scheduleID
	 */
	public EditableObjectHistoryRunDDI(int ID, BaseTreeNode node, String label)
	{
		super(label);
		this.ID = ID;
		this.node = node;
		displayInScrollPane = false;
		helpID = "**HELPID**";
        reDisplay();
	}
	/** Builds the run table if it does not exist yet and shows it. */
	public void reDisplay()
	{
	    // The table is built only once, so its server request is sent only on the first display.
	    if (panel == null)
	    {
	      EditableObjectHistoryRunTable table = new EditableObjectHistoryRunTable(ID, node);
	      panel = table;
	    }
	    show();
	}  
}
