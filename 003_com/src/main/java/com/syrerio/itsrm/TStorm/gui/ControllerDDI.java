/*
 * Builds the detail view for a disk controller node. The title is a message filled with the node's
 * label and the computer name, and reDisplay creates the ControllerData panel and shows it.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Constructs DataDisplayInfo for Disk Controllers.
 */
public class ControllerDDI extends DataDisplayInfo {
    private Controller ctlr;
    private NameList computer;

    public ControllerDDI(ControllerTreeNode node, Controller pCtlr,
            NameList pComputer) {
        super(MessageLog.getMessageNoID("STG1248L", new Object[] {node.getUserObject(),
                pComputer.nlName}));

        treeNode = node;
        ctlr = pCtlr;
        computer = pComputer;
        helpID = fromTreeParent(HypervisorTreeNode.class) ? "reas_byhypervisor" : "reascomp1";

        reDisplay();
    }

    public void reDisplay() {
        // The panel is built only on the first call; later calls show the same panel again.
        if (panel == null)
            panel = new ControllerData(ctlr, computer);
        show();
    }
}
