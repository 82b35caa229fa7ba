/*
 * Shows an alert log when selected: the childless node registers with AlertManager for its product
 * code, and also for code 3 when that code is 0, then builds an AlertLogDDI using the matching
 * four-entry product mask.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.AlertManager;
import com.syrerio.itsrm.gui.Alertable;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import javax.swing.event.TreeSelectionEvent;

public class MyAlertsNode extends Alertable
{
    private short productCode;
    private boolean PRODUCT_MASK[] = {false, false, false, false};

    public MyAlertsNode(short productCode)
    {
        super();
        this.productCode = productCode;
        // Product codes outside 0 to 3 throw ArrayIndexOutOfBoundsException here.
        PRODUCT_MASK[productCode] = true;
        //
        //  Product code 0 also listens to the alerts of product code 3.
        //
        
        if (productCode == 0)
        {
            PRODUCT_MASK[3] = true;
        }
        setAllowsChildren(false);
        setUserObject(AlertLogDDI.alertsDirectedTo());
        AlertManager.register(productCode, this);
        if (productCode == 0)
        {
            AlertManager.register((short) 3, this);
        }
        // From here on the field holds -1, so select passes -1 along with the mask.
        this.productCode = -1;
    }

    @Override
    public void select(TreeSelectionEvent event)
    {
        DataDisplayInfo DDI = new AlertLogDDI(productCode, true, PRODUCT_MASK, true);
        DDI.reDisplay();
    } 
}
