package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.AlertManager;
import com.syrerio.itsrm.gui.Alertable;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

/**
 * Class to represent the external alert history
 */
public class ExternalAlertHistoryNode extends Alertable
{
    /** Member variable containing the associated product  */
    protected short productCode;
    /** Member variable containing the associated object type  */
    protected short objectType;
    /** Member variable containing the sub product  */
    protected byte subProduct;
    /** Member variable containing the associated product mask  */
    protected boolean[] productMask;


    /**
     * Constructor
     */
    public ExternalAlertHistoryNode()
    {
        setAllowsChildren(false);
        // Product 0, sub product -1 and object type 128 are the key this node registers with
        // AlertManager for external alerts.
        productCode = 0;
        subProduct = -1;
        objectType = 128;
        String label = GuiUtil.getString("EXTERNAL");
        setUserObject(label);

        // Registered at construction, so every instance is tracked by AlertManager.
        AlertManager.register(productCode, objectType, subProduct, this);
    }


    /**
     * Node has been selected - show details
     *
     * @param e Tree selection event
     */
    public void select(TreeSelectionEvent e)
    {
        // A node that allows children only becomes selectable and shows no details.
        if (allowsChildren)
        {
            selectable = true;
            return;
        }

        // Set a name list object with the object type so only external violations are requested
        NameList obj = new NameList();
        // An ID of -1 matches no named object, so the filter works through nlInfo alone.
        obj.nlID = -1; // need to use an id which will never match anything
        obj.nlInfo = objectType;

        // productMask is never set here and is passed as null unless a subclass assigns it.
        DataDisplayInfo DDI = new AlertLogDDI(obj, productCode, subProduct, productMask, true);
        DDI.reDisplay();
    }
}
