/*
 * Discovery alert editor that offers exactly one condition, fixed at construction from a short
 * code, and disables value and unit entry. Code 26 selects one caption key, and any other code
 * another.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * This class is used to select fields and values for the alerts in
 * discovery definitions.
 */
public class DiscoveryAlertEditor extends AbstractAlertEditor {

  private short alertCondition;

  private IntToString[] conditions;

  public DiscoveryAlertEditor(short pCondition) {
    setConditions(pCondition);
  }

  public DiscoveryAlertEditor(AlertDefinition pAlert) {
    super(pAlert);
    setConditions(pAlert.aldCondition);
  }

  private void setConditions(short pCondition) {
    alertCondition = pCondition;
    conditions = new IntToString[1];

    if (pCondition == 26) {
      conditions[0] = new IntToString(pCondition, "STG3188L");
    } else {
      conditions[0] = new IntToString(pCondition, "STG3196L");
    }
  }

  protected void initAlert() {
    super.initAlert();

    // New alerts get product 0, type 8 and fixed threshold fields, since value and unit stay
    // disabled.
    alert.aldProductID = 0;
    alert.aldType = 8;
    alert.aldCondition = alertCondition;
    alert.aldThresholdType = 0;
    alert.aldThresholdValue = -1.0;
  }

  protected void setConditionData() {

    setValueEnabled(false);
    setUnitEnabled(false);

    initComboBox(conditionList, conditions, alert.aldCondition);
  }

}
