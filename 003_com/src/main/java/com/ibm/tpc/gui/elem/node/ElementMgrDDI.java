package com.ibm.tpc.gui.elem.node;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import java.awt.event.ActionListener;

/**
 * DataDisplayInfo perspective information for the ElementMgrNode
 */
public class ElementMgrDDI extends DataDisplayInfo implements ActionListener
{
  /**
   * The constructor that takes the ElementMgr node in the tree
   * @param node the tree node object
   * @param description its label
   */
    public ElementMgrDDI(BaseTreeNode node, String description)    {

        super(description);
        treeNode = node;
        // create the panel
        panel = new ElementMgrPanel(this);

        ((ElementMgrPanel)panel).setComponents();
        // Shown only after the panel and its components exist, so the first display is complete.
        show();
    }

    /**
     * The DDI knows the help ID of the Element Manager page
     * @return The help string
     */
    @Override
    public String getHelpID()     {
        // The ID is fixed and does not depend on which tab or element is shown.
        return "sspc_r_element_manager_manage";
    }

}
