/*
 * Shows a detail panel for one disk array, titled with a message text plus the array's name. The
 * constructor stores the array and tree node and then displays itself at once.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

public class DiskArrayDDI extends DataDisplayInfo {

    // -- Public Level --
    public DiskArrayDDI(BaseTreeNode node, NameList pDiskArray) {
        super(MessageLog.getMessageNoID("STG4201L") + ":  " + pDiskArray.nlName);
        diskArray = pDiskArray;
        treeNode = node;
        helpID = "reasss5";
        reDisplay();
    }

    public void reDisplay() {

        // The DiskArrayData component is created only on the first call and reused by later
        // reDisplay calls.
        if (panel == null) {
            DiskArrayData obj = new DiskArrayData(diskArray);
            panel = obj.getComponent();
        }
        show();
    }

    // -- Private Level --
    private NameList diskArray;
}
