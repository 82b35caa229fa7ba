/*
 * Builds a navigation tree that is filled in lazily beneath one label node. The constructor sets
 * the label's text and turns on its expand and collapse branch menu flags. The first call to
 * expand() adds the whole hierarchy beneath the label, in this order: a TSMServerNode, then
 * monitoring, alerting and reporting sections. Section nodes are made by the private newNode
 * helper, which creates a plain BaseTreeNode with a display string and attaches it to a parent.
 * Report entries at the bottom of each branch are marked as not allowing children.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tsm.admin.TSMServerNode;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.TSMGuiResources;

import javax.swing.event.TreeExpansionEvent;

/**
 * This is a tree label class used by the TSM manager GUI tree
 * for representing the IBM TSM tree.
 * 
 *
 */
public class TSMMgrTreeLabel extends BaseTreeNode
{

    /** Constructs a new TSMMgrTreeLabel */
    public TSMMgrTreeLabel()
    {
    	// The label text comes from a resource key looked up through GuiUtil, so it follows
    	// whatever string that resource maps to.
    	setUserObject(GuiUtil.getString(TSMGuiResources.TSM_MGR_IBM_TSM));

    	// These two inherited flags are the same pair that expand() sets on every intermediate
    	// section node below.
    	this.expandBranchMenu = true;
        this.collapseBranchMenu = true;
    }


    /**
     * This routine inserts a new node into the tree
     *
     * @param pParent - the parent to attach the node to
     * @param pName - the name of the new node
     *
     * @return BaseTreeNode - the newly created tree node
     */
    private BaseTreeNode newNode(BaseTreeNode pParent,
                                 String pName)
    {
        // allocate the new node
        BaseTreeNode child = new BaseTreeNode();
        // The display name becomes the node's user object, so the tree shows whatever string the
        // caller passed.
        child.setUserObject(pName);
        // add it under the parent
        pParent.add(child);
        // The child is returned so the caller can set its flags and use it as the parent of the
        // next level.
        return child;

    }//newNode


    /**
     * Expands the IBM TSM portion of the tree.
     *
     * @param pEvent - the event that triggered the expand
     */
    public void expand(TreeExpansionEvent pEvent)
    {
        // If we already added the children, nothing to do
        // just return
        if (getChildCount() > 0) {
            // A non-zero child count marks the subtree as already built, so repeated expansions
            // return here instead of adding duplicate children.
            return;
        }

        // add level 1
        BaseTreeNode mNodeLevel1 = new TSMServerNode();
        // The server node is added directly rather than through newNode, and it is marked as not
        // allowing children, unlike the section nodes that follow.
        mNodeLevel1.setAllowsChildren(false);
        this.add(mNodeLevel1);
        
      //monitoring section
        mNodeLevel1 = newNode(this,GuiUtil.getString("TSM_MGR_MONITORING"));
        mNodeLevel1.collapseBranchMenu = true;
        mNodeLevel1.expandBranchMenu = true;
        // expandBranch is only assigned in this class, with values 1, 2, 3 or 4, so a new node
        // should copy the value its siblings use.
        mNodeLevel1.expandBranch = 1;
       
        // add level 2
        BaseTreeNode mNodeLevel2 = newNode(mNodeLevel1,GuiUtil.getString("TSM_MGR_GROUPS"));
        
        mNodeLevel2.collapseBranchMenu = true;
        mNodeLevel2.expandBranchMenu = true;
        mNodeLevel2.expandBranch = 1;
       
        // add level 3
        BaseTreeNode mNodeLevel3 = newNode(mNodeLevel2,GuiUtil.getString("TSM_MGR_TSM_SERVER"));
        mNodeLevel3.collapseBranchMenu = true;
        mNodeLevel3.expandBranchMenu = true;
        mNodeLevel3.expandBranch = 1;
       
        // add level 4
        BaseTreeNode mNodeLevel4 = newNode(mNodeLevel3, "Default TSM Server Group");
        // This node's name is a literal string, not a resource key, so unlike every other section
        // name here it does not go through GuiUtil.
        mNodeLevel4.collapseBranchMenu = true;
        mNodeLevel4.expandBranchMenu = true;
        mNodeLevel4.expandBranch = 1;
        
        //add alerting
        mNodeLevel1 = newNode(this,GuiUtil.getString("TSM_MGR_ALERTING"));
        mNodeLevel1.collapseBranchMenu = true;
        mNodeLevel1.expandBranchMenu = true;
        mNodeLevel1.expandBranch = 1;
       
        // The alerting section has a single child, so the tree is monitoring, groups, server,
        // default group on one side and alerting, alerts on the other.
        mNodeLevel2 = newNode(mNodeLevel1,GuiUtil.getString("TSM_MGR_TSM_ALERTS"));
        mNodeLevel2.collapseBranchMenu = true;
        mNodeLevel2.expandBranchMenu = true;
        mNodeLevel2.expandBranch = 1;
        
        //reporting
        mNodeLevel1 = newNode(this,GuiUtil.getString("TSM_MGR_REPORTING"));
        mNodeLevel1.collapseBranchMenu = true;
        mNodeLevel1.expandBranchMenu = true;
        // Reporting uses expandBranch 3, whereas monitoring and alerting use 1.
        mNodeLevel1.expandBranch = 3;
       
        mNodeLevel2 = newNode(mNodeLevel1,GuiUtil.getString("TSM_MGR_TSM_SERVERS"));
        mNodeLevel2.collapseBranchMenu = true;
        mNodeLevel2.expandBranchMenu = true;
        mNodeLevel2.expandBranch = 3;
        
        mNodeLevel3 = newNode(mNodeLevel2,GuiUtil.getString("TSM_MGR_ASSET"));
        mNodeLevel3.collapseBranchMenu = true;
        mNodeLevel3.expandBranchMenu = true;
        mNodeLevel3.expandBranch = 2;

        // The asset reports under servers end in two leaves; each "by" entry here is a leaf node.
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_TSM_SERVER"));
        mNodeLevel4.setAllowsChildren(false);
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_COMPUTER"));
        mNodeLevel4.setAllowsChildren(false);
        
        mNodeLevel3 = newNode(mNodeLevel2,GuiUtil.getString("TSM_MGR_CAPACITY"));
        mNodeLevel3.collapseBranchMenu = true;
        mNodeLevel3.expandBranchMenu = true;
        mNodeLevel3.expandBranch = 3;

        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_TSM_SERVER"));
        mNodeLevel4.setAllowsChildren(false);
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_TSM_CLIENT"));
        mNodeLevel4.setAllowsChildren(false);
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_CONTAINER"));
        mNodeLevel4.setAllowsChildren(false);
        
        mNodeLevel3 = newNode(mNodeLevel2,GuiUtil.getString("TSM_MGR_USAGE"));
        mNodeLevel3.collapseBranchMenu = true;
        mNodeLevel3.expandBranchMenu = true;
        mNodeLevel3.expandBranch = 2;

        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_TAPE_MEDIA"));
        mNodeLevel4.collapseBranchMenu = true;
        mNodeLevel4.expandBranchMenu = true;
        mNodeLevel4.expandBranch = 3;

        // Tape media is the only branch that goes five levels deep below the label, with three
        // leaves under it.
        BaseTreeNode mNodeLevel5 = newNode(mNodeLevel4,GuiUtil.getString("TSM_MGR_BY_STATUS"));
        mNodeLevel5.setAllowsChildren(false);
        mNodeLevel5 = newNode(mNodeLevel4,GuiUtil.getString("TSM_MGR_BY_ACCESS"));
        mNodeLevel5.setAllowsChildren(false);
        mNodeLevel5 = newNode(mNodeLevel4,GuiUtil.getString("TSM_MGR_BY_USAGE_TYPE"));
        mNodeLevel5.setAllowsChildren(false);
        // Reassigning mNodeLevel4 does not detach the tape media node, because newNode has already
        // added it to its parent; the variable now holds the tape drives node.
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_TAPE_DRIVES"));
        mNodeLevel4.collapseBranchMenu = true;
        mNodeLevel4.expandBranchMenu = true;
        mNodeLevel4.expandBranch = 3;

        mNodeLevel5 = newNode(mNodeLevel4,GuiUtil.getString("TSM_MGR_BY_TSM_SERVER"));
        mNodeLevel5.setAllowsChildren(false);
        mNodeLevel5 = newNode(mNodeLevel4,GuiUtil.getString("TSM_MGR_BY_LIBRARY"));
        mNodeLevel5.setAllowsChildren(false);
        mNodeLevel5 = newNode(mNodeLevel4,GuiUtil.getString("TSM_MGR_BY_DRIVE"));
        mNodeLevel5.setAllowsChildren(false);
        
        // mNodeLevel1 still holds the reporting node, so the clients branch and the later HSM
        // branch are both siblings of the servers branch under reporting.
        mNodeLevel2 = newNode(mNodeLevel1,GuiUtil.getString("TSM_MGR_TSM_CLIENTS"));
        mNodeLevel2.collapseBranchMenu = true;
        mNodeLevel2.expandBranchMenu = true;
        mNodeLevel2.expandBranch = 3;
        mNodeLevel3 = newNode(mNodeLevel2,GuiUtil.getString("TSM_MGR_ASSET"));
        mNodeLevel3.collapseBranchMenu = true;
        mNodeLevel3.expandBranchMenu = true;
        mNodeLevel3.expandBranch = 2;

        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_TSM_CLIENT"));
        mNodeLevel4.setAllowsChildren(false);
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_COMPUTER"));
        mNodeLevel4.setAllowsChildren(false);

        mNodeLevel3 = newNode(mNodeLevel2,GuiUtil.getString("TSM_MGR_USAGE"));
        mNodeLevel3.collapseBranchMenu = true;
        mNodeLevel3.expandBranchMenu = true;
        // This usage node has four leaf children below it, and its expandBranch is 4.
        mNodeLevel3.expandBranch = 4;

        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_COMPUTER"));
        mNodeLevel4.setAllowsChildren(false);
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_FILESYSTEM"));
        mNodeLevel4.setAllowsChildren(false);
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_STORAGE_TYPE"));
        mNodeLevel4.setAllowsChildren(false);
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_STORAGE_POOL_TYPE"));
        mNodeLevel4.setAllowsChildren(false);
        
        mNodeLevel3 = newNode(mNodeLevel2,GuiUtil.getString("TSM_MGR_BACKUPS"));
        mNodeLevel3.collapseBranchMenu = true;
        mNodeLevel3.expandBranchMenu = true;
        mNodeLevel3.expandBranch = 2;

        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_COMPUTER"));
        mNodeLevel4.setAllowsChildren(false);
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_FILESYSTEM"));
        mNodeLevel4.setAllowsChildren(false);

        // The HSM branch ends the reporting section with a single best-suited-file-system node
        // that holds two leaves.
        mNodeLevel2 = newNode(mNodeLevel1,GuiUtil.getString("TSM_MGR_TSM_HSM"));
        mNodeLevel2.collapseBranchMenu = true;
        mNodeLevel2.expandBranchMenu = true;
        mNodeLevel2.expandBranch = 1;
        mNodeLevel3 = newNode(mNodeLevel2,GuiUtil.getString("TSM_MGR_BEST_SUITED_FS"));
        mNodeLevel3.collapseBranchMenu = true;
        mNodeLevel3.expandBranchMenu = true;
        mNodeLevel3.expandBranch = 2;

        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_COMPUTER"));
        mNodeLevel4.setAllowsChildren(false);
        mNodeLevel4 = newNode(mNodeLevel3,GuiUtil.getString("TSM_MGR_BY_FILESYSTEM"));
        // After this last leaf the subtree is complete, and the child-count check at the top of
        // expand keeps it from being built a second time.
        mNodeLevel4.setAllowsChildren(false);
    }
}
