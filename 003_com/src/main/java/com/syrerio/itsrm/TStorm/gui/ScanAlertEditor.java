/*
 * Edits an alert whose only offered condition is code 11: initAlert sets fixed values after the
 * base defaults, and setConditionData turns off value and unit entry and lists that one condition.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class ScanAlertEditor extends AbstractAlertEditor
{
  private IntToString[] conditions =
  {
      new IntToString(11,"STG4021L")
  };
  
  public ScanAlertEditor()
  {
    super();
  }
  
  public ScanAlertEditor(AlertDefinition a)
  {
    super(a);
  }
  
  protected void initAlert()
  {
    super.initAlert();
    alert.aldProductID=0;
    alert.aldType = 1;
    alert.aldCondition = 11;
    alert.aldThresholdType = 0;
    alert.aldThresholdValue = -1.0;
  }
  
  protected void setConditionData()
  {
    setValueEnabled(false);
    setUnitEnabled(false);

    // Fills conditionList from the one-entry conditions array, passing the alert's current
    // condition code.
    initComboBox(conditionList,conditions,alert.aldCondition);
  }
}
