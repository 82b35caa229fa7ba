/*
 * Supplies NAS-specific condition choices and defaults to the shared alert editor base class. A
 * table of condition ids paired with message keys fills the condition combo box, and initAlert
 * sets product, type and threshold values on top of the base defaults. setConditionData fills the
 * list, then runs conditionChange before restoring threshold units, so units are applied only
 * while still enabled. setAlertCondition lets a caller force the combo box back to an earlier
 * condition.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * A NAS alert editor
 *
 */

public class NASAlertEditor extends AbstractAlertEditor {
    /**
     * Each entry pairs a condition id with the message key of its label; the entries are not in
     * numeric order, and every id here also appears in the disabling case group of
     * conditionChange.
     */
    private IntToString[] conditions =
    {
        new IntToString(230, "ALR4393T"),
        new IntToString(231, "ALR4394T"),
        new IntToString(232, "ALR4395T"),
        new IntToString(233, "ALR4396T"),
        new IntToString(234, "ALR4397T"),
        new IntToString(235, "ALR4398T"),
        new IntToString(284, "ALR1245W"),
        new IntToString(285, "ALR1246W"),
        new IntToString(287, "ALR1248W"),
        new IntToString(286, "ALR1247W"),
        new IntToString(226, "ALR4389T"),
        new IntToString(225, "ALR4420T"),
        new IntToString(224, "ALR4388T"),
        new IntToString(229, "ALR4392T"),
        new IntToString(227, "ALR4390T"),
        new IntToString(288, "ALR4498I"),
        new IntToString(289, "ALR4527I"),
        new IntToString(290, "ALR4502I"),
        new IntToString(263, "ALR4464L"),
        new IntToString(267, "ALR4472L"),
        new IntToString(268, "ALR4473L"),
        new IntToString(264, "ALR4465L"),
        new IntToString(265, "ALR4517L"),
        new IntToString(266, "ALR4518L"),
        new IntToString(281, "ALR4504L"),
        new IntToString(282, "ALR4506L"),
        new IntToString(283, "ALR4508L"),
        new IntToString(277,"ALR4415T"),
        new IntToString(276,"ALR4414T"),
        new IntToString(275,"ALR4413T"),
        new IntToString(309,"ALR1175T"),
        new IntToString(310,"ALR1176T")
    };

    /**
     * Constructor.
     */
    public NASAlertEditor() {
        super();
    }

    /**
     * Constructor.
     *
     * @param newAlert the alert
     */
    public NASAlertEditor(AlertDefinition newAlert) {
        super(newAlert);
    }

    /**
     * set initial/default values for this alert
     */
    @Override
    protected void initAlert() {
        // Base defaults are set first so the three assignments below override them.
        super.initAlert();

        alert.aldProductID = 0;
        alert.aldType = 46;
        alert.aldThresholdValue = -1;
    }

    /**
     * set values in condition combobox
     */
    @Override
    protected void setConditionData() {
        // conditionChange must run after the list is filled, because it reads the selected item
        // and may disable the units box that the next check tests.
        initComboBox(conditionList, conditions, alert.aldCondition);
        conditionChange();

        // For any condition from the table, conditionChange has already disabled units, so the
        // stored threshold type is then not applied.
        if(this.thresholdUnits.isEnabled()) {
            setComboBoxSelection(this.thresholdUnits, alert.aldThresholdType);
        }

        setThresholdValue();
    }

    /**
     * Method to set the alert condition combo box to match aCondition
     *
     * @param aCondition condition to select
     */
    public void setAlertCondition(int aCondition) {
        // The create-or-edit dialog calls this to roll the box back when the user refuses a
        // condition change.
        setComboBoxSelection(this.conditionList, aCondition);
    }

    /**
     * The alert condition has been changed. Now make the appropriate changes
     * to defaults etc
     */
    @Override
    protected void conditionChange() {
        // Assumes the combo box has a selection; a null item would fail on the next line.
        IntToString selection = (IntToString) conditionList.getSelectedItem();
        int condition = selection.value;
        switch (condition) {
        //disable threshold and units
        case 135:
        case 224:
        case 225:
        case 226:
        case 227:
        case 229:
        case 230:
        case 231:
        case 232:
        case 233:
        case 234:
        case 235:
        case 263:
        case 264:
        case 265:
        case 266:
        case 267:
        case 268:
        case 275:
        case 276:
        case 277:
        case 281:
        case 282:
        case 283:
        case 284:
        case 285:
        case 286:
        case 287:
        case 288:
        case 289:
        case 290:
        case 309:
        case 310:
            // Text is cleared before disabling so no earlier value stays in a field that cannot be
            // edited.
            this.thresholdValue.setText(null);
            this.setValueEnabled(false);
            this.setUnitEnabled(false);
            break;

        // Other conditions leave the threshold fields as they were; this method never re-enables
        // them.
        default:
            break;
        }
    }
}
