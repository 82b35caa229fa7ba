/*
 * Creates a list-mode SubsystemDDI on first selection and links it back to this tree node, then
 * redisplays it on each selection.
 */
package com.ibm.tpc.gui.disk.system;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

public class SubsystemNode extends BaseTreeNode {
    
    public SubsystemNode() {
        super(GuiUtil.getString("DISK_STORAGESUBSYS_LABEL"));
    }

    @Override
    public void select(TreeSelectionEvent event) {
        if (ddi == null){
            ddi = new SubsystemDDI();
            ddi.treeNode = this;
        }
        ddi.reDisplay();
    }
}
