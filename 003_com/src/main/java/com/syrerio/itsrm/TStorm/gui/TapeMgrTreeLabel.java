package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tape.library.LibraryNode;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * Tape manager for SN database
 */
public class TapeMgrTreeLabel extends BaseTreeNode
{
    public TapeMgrTreeLabel()
    {
        // set label
        setUserObject(GuiUtil.getString("LABEL_TAPE_MANAGER"));

        // we don't have a properties to display but we can expand and collapse
        expandBranchMenu = true;
        collapseBranchMenu = true;
    }

    /**
     * Make a new node, using a given name.
     * @param parent Parent of node.
     * @param msgID Message ID for node text.
     * @return New node, which is added as a child to
     *  the parent.
     */
    private BaseTreeNode newNode(BaseTreeNode parent, String msgID)
    {
        BaseTreeNode child = new BaseTreeNode();
        String s = MessageLog.getMessageNoID(msgID);
        child.setUserObject(s);
        parent.add(child);
        return child;
    }

    /**
     * Make a new node, using a name that does
     * not require a message lookup.
     * @param parent Parent of node.
     * @param msgID Text for node.
     * @return New node, which is added as a child to
     *  the parent.  
     */
    private BaseTreeNode newNode(BaseTreeNode parent, String msgID, int bogus)
    {
        BaseTreeNode child = new BaseTreeNode();
        child.setUserObject(msgID);
        parent.add(child);
        return child;
    }

    /**
     * When the user expands this node, add second level nodes.
     */
    public void expand(TreeExpansionEvent event)
    {
        // The children are built once; a later expansion keeps the existing ones.
        if (getChildCount() > 0)
            return;

        // Library node
        BaseTreeNode node = new LibraryNode(); 
        // The library node is a leaf in this tree.
        node.setAllowsChildren(false);
        add(node);

        // Reporting branch
        node = newNode(this, "STG3140L");
        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        // The reporting branch gets expandBranch 2 and its groups branch 1, one less, as the
        // nesting below it is one level shallower.
        node.expandBranch = 2;

        // Groups branch
        BaseTreeNode subNode = newNode(node, "GUI0050L");
        subNode.collapseBranchMenu = true;
        subNode.expandBranchMenu = true;
        subNode.expandBranch = 1;          
        
        // The editable label creates or edits resource type 133 through the named
        // GroupCreateOrEdit class.
        EditableObjectLabel eoLabel = 
			new EditableObjectLabel("STG7736L",
			"STG7737L",
			(short)133,
			"com.syrerio.itsrm.TStorm.gui.GroupCreateOrEdit",(short)-1,(short)0,false,6);
		subNode.add(eoLabel);                
        
        // Add finished branch
        add(new TapeReportingTreeLabel());
    }
}
