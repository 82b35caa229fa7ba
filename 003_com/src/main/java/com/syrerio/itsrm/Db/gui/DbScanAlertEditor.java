package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * Class that defines how to edit alerts for database scans.
 */
public class DbScanAlertEditor extends AbstractAlertEditor
{
  /** Valid alert conditions for a database scan. */
  private IntToString[] conditions =
    { new IntToString(40,
      "STG4021L") };

	public DbScanAlertEditor() { }
	public DbScanAlertEditor(AlertDefinition alert)
	{
		super(alert);
	}

  /**
   * Initialize the alert with default values.
   */
  protected void initAlert()
  {
  	super.initAlert();
    alert.aldProductID = 2;
    alert.aldType = 13;
    alert.aldCondition = 40;
    alert.aldThresholdType = 0;
    alert.aldThresholdValue = -1;
  }

	/**
	 * Set the data on the panel that depends on the selected alert condition.
	 * <P>The value and unit fields are not used and are disabled; the
	 * condition list is filled with the available choices.
	 */
  protected void setConditionData()
  {
  	// A scan alert has no threshold, so the value and unit fields stay disabled.
  	setValueEnabled(false);
  	setUnitEnabled(false);
    initComboBox(conditionList, conditions, alert.aldCondition);
  }
}
