/*
 * Edits a single-condition alert: initAlert presets product 2, type 11, condition 33 and a
 * threshold of -1, and setConditionData disables the value and unit inputs and offers only
 * condition 33.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class DbProbeAlertEditor extends AbstractAlertEditor {

    private IntToString[] conditions = {
        new IntToString(33, "STG4000L")
    };

    public DbProbeAlertEditor() {
        super();
    }

    public DbProbeAlertEditor(AlertDefinition alert) {
        super(alert);
    }

    protected void initAlert() {
        super.initAlert();
        alert.aldProductID = 2;
        alert.aldType = 11;
        alert.aldCondition = 33;
        alert.aldThresholdType = 0;
        alert.aldThresholdValue = -1.0;
    }

    protected void setConditionData() {
        setValueEnabled(false);
        setUnitEnabled(false);
        initComboBox(conditionList, conditions, alert.aldCondition);
    }
}
