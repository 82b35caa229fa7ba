/*
 * Navigator-tree node for disk alert history, configuring the inherited alert-history node with a
 * product mask, alert-manager registration and a cleared product code.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AlertHistoryNode;
import com.syrerio.itsrm.gui.AlertManager;

/**
 * Display alert history for disks in the navigator tree
 * 
 */
public class DiskAlertHistoryNode extends AlertHistoryNode {

    static final boolean[] PRODUCT_MASK = { true, false, false, true };

    /**
     * Constructor.
     */
    public DiskAlertHistoryNode() {
        super((short) 0, (short) 10);
        productMask = PRODUCT_MASK;
        // objectType and subProduct are read here, after the superclass constructor has run, so
        // registration uses whatever values it set.
        AlertManager.register((short) 3, objectType, subProduct, this);
        productCode = -1;
    }
}
