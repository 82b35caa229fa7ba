/*
 * Alert editor offering one fixed condition, 27 (label key STG4119L). New alerts are preset to
 * that condition with no threshold, and the value and unit inputs are disabled.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class AggregatorAlertEditor extends AbstractAlertEditor
	{

	private IntToString[] conditions =
	{
			new IntToString(27, "STG4119L"),
	};
	
	public AggregatorAlertEditor()
		{
		super();
		}

	public AggregatorAlertEditor(AlertDefinition alert)
		{
		super(alert);
		}

	protected void initAlert()
		{
		super.initAlert();
		// Product ID, type and threshold type are 0; threshold value -1.0 holds no threshold.
		alert.aldProductID = 0;
		alert.aldType = 0;
		alert.aldCondition = 27;
		alert.aldThresholdType = 0; // None of the threshold fields are used
		alert.aldThresholdValue = -1.0;
		}

	protected void setConditionData()
		{
		setValueEnabled(false); // None of the threshold fields are used
		setUnitEnabled(false);
		initComboBox(conditionList, conditions, alert.aldCondition);
		}

	}
