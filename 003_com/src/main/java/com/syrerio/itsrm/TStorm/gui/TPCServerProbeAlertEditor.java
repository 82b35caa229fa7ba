/*
 * A probe alert editor that calls the parent's initAlert and then sets the alert's aldType to 36;
 * both constructors defer to the parent.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class TPCServerProbeAlertEditor extends ProbeAlertEditor
{
    public TPCServerProbeAlertEditor()
    {
    }
    
    public TPCServerProbeAlertEditor(AlertDefinition alert)
    {
        super(alert);
    }
    
    protected void initAlert()
    {
        super.initAlert();
        
        alert.aldType = 36;
    }
}
