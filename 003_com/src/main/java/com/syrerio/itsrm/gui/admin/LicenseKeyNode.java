/*
 * Leaf tree node for the license keys; selecting it shows the license key display, whose first
 * reDisplay fetches the keys from the server before any panel appears.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

public class LicenseKeyNode extends BaseTreeNode {

    /**
     * Constructor
     */
    public LicenseKeyNode() {
        String s = MessageLog.getMessageNoID("ADG0277T");
        setUserObject(s);
        setAllowsChildren(false);
    }

    @Override
    public void select( TreeSelectionEvent event ) {
        DataDisplayInfo localDDI;
        // Reuses the display already held by the node, otherwise builds a new one.
        if (this.ddi != null) {
            localDDI = this.ddi;
        } else {
            localDDI = new LicenseKeyDDI();
        }
        localDDI.reDisplay();
    }
}
