package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.agent.AgentListTreeNode;
import com.ibm.tpc.gui.rm.ReplicationManagementNode;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * Displays ReplicationManager as the value for the replication manager node;
 * expands on demand when expand is called
 */

public class ReplicationMgrTreeLabel extends BaseTreeNode
{
	/**
	 * Constructor - set name of node
	 *
	 */
	public ReplicationMgrTreeLabel()
	{
		super();
		// The node label is a localized string, not a fixed name.
		setUserObject(GuiUtil.getString("RM_REPLICATION_MANAGER"));

		// These flags enable the expand-branch and collapse-branch items in the node's popup menu.
		expandBranchMenu = true; 		// popup menu item
	    collapseBranchMenu = true;	
	}
    
    private BaseTreeNode newNode(BaseTreeNode pParent, String pName)
    {
        BaseTreeNode moreNode = new BaseTreeNode();
        moreNode.setUserObject(pName);

        // The new node is attached to the parent here, and the caller may add it again.
        pParent.add(moreNode);
        return moreNode;
    }
	/*
	 * expand - called to expand the tree below this node
	 */ 
	@Override
	public void expand(TreeExpansionEvent e)
	{		
	// Return if this node has already been expanded	
		if (getChildCount() > 0)
		{
			// Children are created lazily once; a later expansion must not add duplicates.
			return;
		}
		
		// create the ReplicationManagerNode
		add(new ReplicationManagementNode());
		add(new AgentListTreeNode(15));
		
		BaseTreeNode aNode;
		
		aNode = newNode(this, MessageLog.getMessageNoID("STG3142L"));
		aNode.setAllowsChildren(true);
		// newNode already added aNode to this node, so adding it again leaves it in the same place
		// as the last child rather than creating a second copy.
		add(aNode);	
		
	    // The alert editor node is offered only to users with replication admin rights.
	    if (GuiMain.capabilities.isRMAdmin())
	    {	    
	    	EditableObjectLabel eoLabel = new AlertEOLabel(
	    			GuiUtil.getString("RM_REPLICATION_ALERTS"),
	    			GuiUtil.getString("RM_REPLICATION_ALERTS"),
	    			(short)20,
	    			"com.syrerio.itsrm.TStorm.gui.ReplicationAlertEdit",
	    			(short)41,
	    			(short)0,
	    			1);
	    	
		    aNode.add(eoLabel);	    	
	    }    
	}
	
	
}
