package com.ibm.tpc.gui.tape.library;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

/**
 * Library node. This class represents the node in the JTree for Libraries. It inherits from
 * BaseTreeNode
 *
 */
public class LibraryNode extends BaseTreeNode {

    /**
     * Constructor for LibraryNode
     */
    public LibraryNode() {
        super(GuiUtil.getString("TAPE_LIBRARIES_LABEL"));
    }

    /**
     * Called when the user selects the associated node
     *
     * @param aEvent The JTree selection event
     */
    public void select(TreeSelectionEvent aEvent) {
        // The DDI is created on first selection and reused after that, so the panel state survives
        // when the user reselects the node.
        if (ddi == null) {
            ddi = new LibraryDDI();
            ddi.treeNode = this;
        }
        ddi.reDisplay();
    }

}
