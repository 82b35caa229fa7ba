/*
 * Drives the condition and threshold controls of an instance alert. The condition list is rebuilt
 * from one of five fixed tables chosen by aldDbmsType. Each condition decides whether the
 * threshold value and unit controls are enabled and which units they offer. After every condition
 * change, the shared InstanceSelector's checkSelection is called with the current DBMS type.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Editor for building database instance alerts.  The conditions offered
 * in the condition combo box depend on the DBMS type of the alert.
 */
public class InstanceAlertEditor extends AbstractAlertEditor {
  private InstanceSelector instSelector;

  /**
   * Each table pairs a condition value with a message ID. Condition 42 appears in all five tables,
   * so the condition that initAlert and dbmsChange reset to stays selectable for any DBMS type.
   */
  private IntToString[] allConditions = {
    new IntToString(42,"DBG0563L"),
  };
  private IntToString[] oraConditions = {
    new IntToString(41,"DBG0318L"),
    new IntToString(42,"DBG0319L"),
  };
  private IntToString[] sybConditions = {
    new IntToString(61,"DBG0567L"),
    new IntToString(60,"DBG0566L"),
    new IntToString(42,"DBG0562L"),
  };
  private IntToString[] ssConditions = {
    new IntToString(42,"DBG0562L"),
  };
  private IntToString[] udbConditions = {
    new IntToString(42,"DBG0319L"),
  };

  /**
   * These numbers are the values stored in aldThresholdType and matched when setConditionData
   * restores the selected unit.
   */
  private IntToString percentUnits =
      new IntToString(2, MessageLog.getMessageNoID("STG4014L"));
  private IntToString kbUnits =
      new IntToString(3, MessageLog.getMessageNoID("STG4015L"));
  private IntToString mbUnits =
      new IntToString(4, MessageLog.getMessageNoID("STG4016L"));
  private IntToString gbUnits =
      new IntToString(5, MessageLog.getMessageNoID("STG4017L"));
  private IntToString countUnits =
      new IntToString(1, MessageLog.getMessageNoID("STG2012L"));

// units offered for condition 41
  private IntToString[] logDirUnits = {kbUnits, mbUnits, gbUnits, countUnits};
// units offered for conditions 58 and 59
  private IntToString[] spaceUnits =
      {percentUnits, kbUnits, mbUnits, gbUnits};

  /**
   * Used when adding an instance alert.
   */
  public InstanceAlertEditor(InstanceSelector instSelector) {
    super(true);
    this.instSelector = instSelector;
    localInit();
  }

  /**
   * Used when editing an existing instance alert.
   */
  public InstanceAlertEditor(InstanceSelector instSelector,
                             AlertDefinition alert) {
    super(alert, true);
    this.instSelector = instSelector;
    localInit();
  }

  /**
   * A new alert starts at DBMS type 9, which setConditionData maps to allConditions, with
   * condition 42 and a threshold value of -1.0.
   */
  protected void initAlert() {
    super.initAlert();
    alert.aldProductID   = 2;
    alert.aldType        = 14;
    alert.aldCondition   = 42;
    alert.aldThresholdType  = 0;
    alert.aldThresholdValue = -1.0;

    alert.aldDbmsType = 9;
  }

  /**
   * Both constructors call this after super to resolve the message IDs of the five condition
   * tables. The unit entries are built with already resolved text.
   */
  protected void localInit() {
    IntToString.resolveNames(allConditions);
    IntToString.resolveNames(oraConditions);
    IntToString.resolveNames(ssConditions);
    IntToString.resolveNames(sybConditions);
    IntToString.resolveNames(udbConditions);
  }

  protected void setConditionData() {
    IntToString[] xcond;

    // Example: type 0 picks oraConditions and type 3 picks udbConditions. Any type not tested
    // here, such as 2, falls through to sybConditions.
    if (alert.aldDbmsType == 9) {
      xcond = allConditions;
    } else if (alert.aldDbmsType == 0) {
      xcond = oraConditions;
    } else if (alert.aldDbmsType == 1) {
      xcond = ssConditions;
    } else if (alert.aldDbmsType == 3) {
      xcond = udbConditions;
    } else {
      xcond = sybConditions;  // default to Sybase
    }

    setComboBoxChoices(conditionList, xcond, alert.aldCondition);

    // This runs before the unit is restored because it rebuilds the unit choices. For conditions
    // 42, 60 and 61 it disables the units, so the stored threshold type is not applied.
    conditionChange();

    if (thresholdUnits.isEnabled())
      setComboBoxSelection(thresholdUnits, alert.aldThresholdType);

    setThresholdValue();
  }

  protected void dbmsChange() {
    // The condition and threshold type are reset before the superclass handles the new DBMS type,
    // since the old condition may be absent from the new type's table.
    alert.aldCondition  = 42;
    alert.aldThresholdType = 0;
    super.dbmsChange();
  }

  protected void conditionChange() {
    IntToString selection = (IntToString) conditionList.getSelectedItem();
    int condition = selection.value;

    switch (condition) {
    case 41:
      setValueEnabled(true);
      setUnitEnabled(true);
      // Passing 4 selects mbUnits among the log-directory units. Conditions 58 and 59 instead pass
      // 2, which selects percentUnits.
      setComboBoxChoices(thresholdUnits, logDirUnits, 4);
      break;
    case 42:
      thresholdValue.setText(null);
      setValueEnabled(false);
      setUnitEnabled(false);
      break;
    case 58:
      setValueEnabled(true);
      setUnitEnabled(true);
      setComboBoxChoices(thresholdUnits, spaceUnits, 2);
      break;
    case 59:
      setValueEnabled(true);
      setUnitEnabled(true);
      setComboBoxChoices(thresholdUnits, spaceUnits, 2);
      break;
    case 60:
      thresholdValue.setText(null);
      setValueEnabled(false);
      setUnitEnabled(false);
      break;
    case 61:
      thresholdValue.setText(null);
      setValueEnabled(false);
      setUnitEnabled(false);
      break;
    default:
      break;
    }

    instSelector.checkSelection(alert.aldDbmsType);
  }
}
