package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class ArrayAlertEditor extends AbstractAlertEditor {

    /**
     * The constructor used when a new alert is being created.
     */
    public ArrayAlertEditor() {
    }

    /**
     * The constructor used when an existing is being edited.
     * 
     * @param pAlert
     *            a alert definition
     */
    public ArrayAlertEditor(AlertDefinition pAlert) {
        super(pAlert);
    }

    /**
     * New alerts start with fixed product, type and condition values; a threshold value of -1
     * means no threshold is set.
     */
    protected void initAlert() {

        super.initAlert();
        alert.aldProductID = 3;
        alert.aldType = 20;
        alert.aldCondition = 7;
        alert.aldThresholdType = 0;
        alert.aldThresholdValue = -1;
    }

    /**
     * Sets the properties of the condition drop-down items and threshold.
     */
    protected void setConditionData() {
        // The combo box is filled from the conditions table with the alert's current condition
        // selected, then the condition-dependent fields are refreshed.
        initComboBox(conditionList, conditions, alert.aldCondition);
        conditionChange();
        setThresholdValue();
        setUnitEnabled(false);
    }

    /**
     * Updates the condition dependent info when the condition changes.
     */
    protected void conditionChange() {
        // No condition in this editor takes a threshold, so the value is cleared and disabled on
        // every change.
        thresholdValue.setText(null);
        setValueEnabled(false);
    }

    // -- Private Level --

    private IntToString[] conditions = {
            new IntToString(67, "STG5503L"),
            new IntToString(68, "STG5504L"),
            new IntToString(5, "STG4005L"),
            new IntToString(6, "STG4006L"),
            new IntToString(65, "STG5505L") };
}
