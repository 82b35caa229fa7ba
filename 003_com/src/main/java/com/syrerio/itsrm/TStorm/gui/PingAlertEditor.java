/*
 * Alert editor for ping probes that offers one condition, code 15, and one unit, code 1, each
 * paired with a message key. New alerts get fixed defaults with a threshold of -1.0, which
 * setConditionData treats as unset by leaving the field blank.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class PingAlertEditor extends AbstractAlertEditor {

    private IntToString[] conditions = { new IntToString(15,"STG4026L") };

    private IntToString[] valueUnits = { new IntToString(1,"STG4027L") };

    public PingAlertEditor() {    
    }
    
    public PingAlertEditor(AlertDefinition alert) {        
        super(alert);
    }
    
    protected void initAlert() {       
        super.initAlert();
        alert.aldProductID = 0;        
        alert.aldType = 2;
        alert.aldCondition = 15;
        alert.aldThresholdType = 1;
        alert.aldThresholdValue = -1.0;
    }
        
    protected void setConditionData() {
        if (alert.aldThresholdValue != -1.0) {
            // Any other value is truncated to an integer for display, so 2.9 shows as 2.
            Integer intval = new Integer(new Double(alert.aldThresholdValue).intValue());
            thresholdValue.setText(intval.toString());
        }
      initComboBox(conditionList,conditions,alert.aldCondition);
      initComboBox(thresholdUnits,valueUnits,alert.aldThresholdType);
    }
}
