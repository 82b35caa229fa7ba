package com.ibm.tpc.gui.srg;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import javax.swing.event.TreeSelectionEvent;

/**
 * Tree view node for storage resource groups
 */
public class SRGNode
    extends BaseTreeNode
{

    /**
     * Constructor
     */
    public SRGNode(BaseTreeNode parent)
    {
        String nodeName = Util.getString("PERF_NODE_SRG_MANAGEMENT");
        
        setUserObject(nodeName);
        parent.add(this);
    }

    /**
     * Select the storage resource group node in the tree
     */
    public void select(TreeSelectionEvent event)
    {
        DataDisplayInfo localDDI;
        // A fresh display info is made on every selection because it is never stored in the node.
        if (ddi != null) {
        	localDDI = ddi;
        } else {
        	localDDI = new SRGDDI();
        }

        localDDI.reDisplay();
    }
}
