package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AlertHistoryNode;
import com.syrerio.itsrm.gui.AlertManager;

/**
 * Class represents one Alert History node in the navigation tree.  An alert
 * history records what happened to an alert (whether an alert was generated or whether a 
 * generated alert was cleared.)
 *
 */
public class ComputerAlertHistoryNode extends AlertHistoryNode
{

//////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////////

    public ComputerAlertHistoryNode(short pProductCode, short pObjectType)
    {
        super(pProductCode, pObjectType);
        
        // Registers this node with AlertManager under object type 10, using the productCode and
        // subProduct set by the superclass.
        AlertManager.register(productCode, (short)10, subProduct, this);
    }
    
}
