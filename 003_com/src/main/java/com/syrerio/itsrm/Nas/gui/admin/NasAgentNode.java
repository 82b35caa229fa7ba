package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * Tree node for the NAS agent display.
 *
 */
public class NasAgentNode extends BaseTreeNode
{
	/********************************************************************************************
	 * Constructor.
	 *******************************************************************************************/
	public NasAgentNode()
	{
		setUserObject(MessageLog.getMessageNoID("NAG0018L"));
		setAllowsChildren(false);
	}

	/**
	 * Processes a node selection by replacing the current panel with the one
	 * constructed for the tree node, or by constructing a new panel if one has
	 * not yet been tied to the tree node.
	 * @param event TreeSelectionEvent for this selection.
	 */
	public void select(TreeSelectionEvent event)
	{
		DataDisplayInfo tmpDDI;
		// The existing display is reused when there is one. Otherwise a new one is created, and
		// reDisplay requests the data before anything is shown.
		if (ddi != null)
			tmpDDI = ddi;
		else
		{
			tmpDDI = ddi = new NasAgentDDI();
			tmpDDI.treeNode = this;
		}
		tmpDDI.reDisplay();
	}
}
