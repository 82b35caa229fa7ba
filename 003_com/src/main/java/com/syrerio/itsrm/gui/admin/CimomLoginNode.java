package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

/**
 * This class is used to handle the CIMOM login node.
 */
public class CimomLoginNode extends BaseTreeNode
{

    /**
     * Constructor
     */
    public CimomLoginNode()
    {
        setUserObject(GuiUtil.getString("LABEL_CIMOM_TREE_LABEL"));
        // This node is a leaf in the tree and never gets children.
        setAllowsChildren(false);
    }

    /**
     * Selection handler.
     * 
     * @param e the <code>TreeSelectionEvent</code>
     */
    public void select(TreeSelectionEvent e)
    {
        DataDisplayInfo tmpDDI;
        // The stored DDI is used when there is one; otherwise each selection makes a new one and
        // does not keep it, so a new one fetches the data again.
        if (ddi != null)
        {
            tmpDDI = ddi;
        }
        else
        {
            // no DDI, create one
            tmpDDI = new CimomLoginDDI();
        }
        tmpDDI.reDisplay();
    }
}
