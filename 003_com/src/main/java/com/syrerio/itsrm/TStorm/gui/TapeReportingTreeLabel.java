package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * This class is the tree node object to hold the tape reporting nodes.
 */

public class TapeReportingTreeLabel extends BaseTreeNode
{
	public TapeReportingTreeLabel()
	{
		super();
		// Label is looked up with no substitution arguments.
		setUserObject(MessageLog.getMessageNoID("STG3155L", null));
		collapseBranchMenu = true;
		expandBranchMenu   = true;
		expandBranch       = 2;          // Expand the branches two deep
	}
	
	/**
	 * Create a node and put it under the parent.
	 * 
	 * @param parent The node that will be the nodes parent.
	 * @param msgID The message id of the node label.
	 * @param sortNumber The order for the nodes to be sorted
	 */
	private BaseTreeNode newNode(BaseTreeNode parent, String msgID, int sortNumber)
	{
		// Label comes from the message catalog by ID, so an unknown ID affects only the text
		// shown.
		BaseTreeNode o = new BaseTreeNode();
		String label = GuiUtil.getString(msgID);
		o.setUserObject(label);
		o.batchSortNumber = sortNumber;
		parent.add(o);
		return o;
	}
	/**
	 * Builds the child nodes of this branch the first time it is expanded.
	 * 
	 * @see com.syrerio.itsrm.gui.BaseTreeNode#expand(javax.swing.event.TreeExpansionEvent)
	 */
	@Override
	public void expand(TreeExpansionEvent e)
	{
		// build the child list only if the list is empty
		if (getChildCount() > 0)
			return;
		
		BaseTreeNode child;
		
		// Sort number 500 sets where this child falls when siblings are ordered by
		// batchSortNumber.
		child = newNode(this, "STG7734L", 500);
		child.collapseBranchMenu = true;
		child.expandBranchMenu   = true;
		child.expandBranch       = 1;
		// The four numeric arguments are passed as they stand; this branch gets exactly one report
		// node, added only on the first expansion.
		child.add(new ReportingTreeNode(90, 116, 1, 10));
	}
}
