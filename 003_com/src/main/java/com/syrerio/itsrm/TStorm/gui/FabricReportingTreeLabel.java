package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * This class represents the Fabric Reporting tree for ITSRM
 */
public class FabricReportingTreeLabel extends BaseTreeNode
{
	boolean calledByTree;
	
	/**
    * @param calledByTree whether this node is built for a tree
    */
	public FabricReportingTreeLabel(boolean calledByTree)
	{
		this.calledByTree = calledByTree;
		setUserObject(MessageLog.getMessageNoID("STG3155L", null));
		collapseBranchMenu = true;
		expandBranchMenu = true;
		expandBranch = 2;
	}

	/**
	 * Add a new node at the end of the list of siblings
	 * @param parent The node the new node is added to
	 * @param msgID The ID to use to retrieve the string to use for this node of the tree
	 * @param sortNumber
	 * @return BaseTreeNode The newly created subtree
	 */
	private BaseTreeNode newNode(BaseTreeNode parent, String msgID, int sortNumber)
	{
		BaseTreeNode child = new BaseTreeNode();
		String s = GuiUtil.getString(msgID);
		child.setUserObject(s);
		child.batchSortNumber = sortNumber;
		parent.add(child);
		return child;
	}

	public void expand(TreeExpansionEvent event)
	{
		// As in the manager tree, children are created once; later expansions return early.
		if (getChildCount() > 0) return;
		BaseTreeNode node;

		//If fabric performance monitoring is available, then add the switch reports tree.
		if (GuiMain.capabilities.isPmFabricAvail())
		{
			// The sort number 520 is stored as batchSortNumber on the switch reports node.
			node = newNode(this,"PERF_SWITCH_REPORTS", 520);
			node.expandBranch = 1;
			// The fourth argument grows 10, 20, 30, which fixes the order of the three report
			// nodes.
			node.add(new ReportingTreeNode(79, 105, 5, 10 ));
		    node.add(new ReportingTreeNode(79, 106, 5, 20 ));
			node.add(new ReportingTreeNode(80, 107, 2, 30 ));
		}
	}
}
