package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * This window is used for editing alert definitions for probe alerts.
 */
public class ProbeAlertEditor extends AbstractAlertEditor {

	/**
	 * The only condition offered is code 0, which matches the aldCondition value set in initAlert.
	 */
	private final IntToString[] conditions = {
			new IntToString(0, "STG4000L"), };

	/**
	 * Constructs a new alert editor based on a default alert definition.
	 */
	public ProbeAlertEditor() {
	}

	/**
	 * Constructs a new alert editor based on an existing alert definition.
	 */
	public ProbeAlertEditor(AlertDefinition alert) {
		super(alert);
	}

	/**
	 * Override
	 */
	protected void initAlert() {
		super.initAlert();
		alert.aldProductID = 0;
		alert.aldType = 0;
		alert.aldCondition = 0;
		alert.aldThresholdType = 0;
		// A threshold of -1 goes with setConditionData disabling the value and unit fields.
		alert.aldThresholdValue = -1d;
	}

	/**
	 * Override
	 */
	protected void setConditionData() {
		super.setValueEnabled(false);
		super.setUnitEnabled(false);
		initComboBox(conditionList, conditions, alert.aldCondition);
	}
}
