/*
 * Adapts the shared AbstractAlertEditor to table alerts. Fixed tables pair condition codes with
 * message IDs for each DBMS type, and unit sets pair threshold types with labels. localInit turns
 * the condition tables' IDs into names, and initAlert fills in defaults for a new alert.
 * setConditionData chooses the condition table from aldDbmsType, then conditionChange swaps the
 * unit choices and enables the fields for the chosen condition. Every condition change ends by
 * asking the TableSelector to check its selection against the DBMS type. dbmsChange resets the
 * condition and threshold type before handing control to the superclass.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

public class TbAlertEditor extends AbstractAlertEditor {

	TableSelector tbSelector;

	/**
	 * Used when aldDbmsType is 9, offering only codes 50 and 53. localInit resolves the message
	 * IDs in each condition table into display names.
	 */
	private IntToString[] allConditions = { 
		new IntToString(50, "DBG0331L"),
		new IntToString(53, "DBG0332L") };

	/**
	 * Used for DBMS type 0, the only table that holds all six codes from 48 to 53.
	 */
	private IntToString[] oraConditions = { 
		new IntToString(49, "DBG0327L"),
		new IntToString(48, "DBG0328L"),
		new IntToString(51, "DBG0329L"),
		new IntToString(52, "DBG0330L"),
		new IntToString(50, "DBG0331L"),
		new IntToString(53, "DBG0332L") };

	private IntToString[] ssConditions = { 
		new IntToString(50, "DBG0331L"),
		new IntToString(53, "DBG0332L") };

	/**
	 * Every DBMS type other than 9, 0, 1 and 3 falls back to this table. Its label for code 51
	 * differs from the one in oraConditions.
	 */
	private IntToString[] sybConditions = { 
		new IntToString(51, "DBG0577L"),
		new IntToString(50, "DBG0331L"),
		new IntToString(53, "DBG0332L") };

	private IntToString[] udbConditions = { 
		new IntToString(51, "DBG2044L"),
		new IntToString(50, "DBG0331L"),
		new IntToString(53, "DBG0332L") };

	/**
	 * These labels are resolved when the field is initialized, whereas the condition tables wait
	 * for localInit. The values 2 to 5 are the threshold types stored in aldThresholdType.
	 */
	private IntToString percentUnits = new IntToString(2, 
		MessageLog.getMessageNoID("STG4014L"));
	private IntToString kbUnits = new IntToString(3, 
		MessageLog.getMessageNoID("STG4015L"));
	private IntToString mbUnits = new IntToString(4, 
		MessageLog.getMessageNoID("STG4016L"));
	private IntToString gbUnits = new IntToString(5, 
		MessageLog.getMessageNoID("STG4017L"));

	/**
	 * extentUnits and rowUnits share value 1, so a threshold type of 1 means extents or rows
	 * depending on the condition.
	 */
	private IntToString extentUnits = new IntToString(1, 
		MessageLog.getMessageNoID("DBG0097L"));
	private IntToString rowUnits = new IntToString(1, 
		MessageLog.getMessageNoID("DBG0333L"));

	private IntToString[] maxExtentUnits = { extentUnits };
	private IntToString[] fragmentedUnits = { extentUnits };
	/**
	 * Offered for code 51, defaulting to percentUnits (value 2).
	 */
	private IntToString[] chainedRowUnits = { percentUnits, rowUnits };
	private IntToString[] wastedSpaceUnits = { percentUnits, kbUnits, mbUnits, gbUnits };
	private IntToString[] sizeUnits = { kbUnits, mbUnits, gbUnits };


//------------------------------------------------------------------------------------
	public TbAlertEditor(TableSelector tbSelector) {

		super(true);
		this.tbSelector = tbSelector;

		localInit();
	}


//------------------------------------------------------------------------------------
	public TbAlertEditor(TableSelector tbSelector, AlertDefinition alert) {

		super(alert, true);
		this.tbSelector = tbSelector;

		localInit();
	}


//------------------------------------------------------------------------------------
	@Override
	protected void initAlert() {			// init the alert object

		super.initAlert();
		alert.aldProductID = 2;
		alert.aldType = 16;

		// Condition 50 with threshold type 4 matches the first entry of allConditions and the
		// mbUnits default that conditionChange selects for code 50.
		alert.aldCondition = 50;
		alert.aldThresholdType = 4;
		alert.aldThresholdValue = -1.0;		// set invalid
		alert.aldDbmsType = 9;
	}


//------------------------------------------------------------------------------------
	protected void localInit() {			// init local stuff

		IntToString.resolveNames(allConditions);
		IntToString.resolveNames(oraConditions);
		IntToString.resolveNames(ssConditions);
		IntToString.resolveNames(sybConditions);
		IntToString.resolveNames(udbConditions); 
	}


//------------------------------------------------------------------------------------
	@Override
	protected void setConditionData() {	// set the available conditions

		IntToString[] xcond;

		// For example, a type of 3 picks udbConditions, and an unlisted type such as 2 falls
		// through to sybConditions.
		if (alert.aldDbmsType == 9)
			xcond = allConditions;
		else if (alert.aldDbmsType == 0)
			xcond = oraConditions;
		else if (alert.aldDbmsType == 1)
			xcond = ssConditions;
		else if (alert.aldDbmsType == 3)
			xcond = udbConditions;
		else
			xcond = sybConditions;

		setComboBoxChoices(conditionList, xcond, alert.aldCondition);
		// conditionChange reloads the unit list with its own default. The stored threshold type is
		// reapplied afterwards only while the unit box is enabled, so code 53 keeps no unit.
		conditionChange();
		if (thresholdUnits.isEnabled())
			setComboBoxSelection(thresholdUnits, alert.aldThresholdType);

		setThresholdValue();
	}


//------------------------------------------------------------------------------------
	@Override
	protected void dbmsChange() {

		IntToString selection = (IntToString) dbmsList.getSelectedItem();
		if (selection == null)
			return;

		// The item's int value is narrowed to the byte field.
		alert.aldDbmsType = (byte) selection.value;
		// Type 0 starts at code 49 with unit 1, its first listed condition and the only unit
		// offered for 49. Every other type starts at 50 with mbUnits (4).
		if (alert.aldDbmsType == 9) {
			alert.aldCondition = 50;
			alert.aldThresholdType = 4;
		} else if (alert.aldDbmsType == 0) {
			alert.aldCondition = 49;
			alert.aldThresholdType = 1;
		} else if (alert.aldDbmsType == 1) {
			alert.aldCondition = 50;
			alert.aldThresholdType = 4;
		} else if (alert.aldDbmsType == 3) {
			alert.aldCondition = 50;
			alert.aldThresholdType = 4;
		} else {
			alert.aldCondition = 50;
			alert.aldThresholdType = 4;
		}
		
		// The defaults are written before the superclass runs, so anything it does next reads the
		// new condition and threshold type.
		super.dbmsChange();										// continue with stuff in superclass
	}


//------------------------------------------------------------------------------------
	@Override
	protected void conditionChange() {	// description dependent on selected condition

		IntToString selection = (IntToString) conditionList.getSelectedItem();
		int condition = selection.value;
		// The third argument is the unit value to preselect. For example, code 50 loads sizeUnits
		// and selects 4, which is mbUnits.
		switch (condition) {
			case 48:
				setValueEnabled(true);
				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, fragmentedUnits,
					1);
				break;
			case 49:
				setValueEnabled(true);
				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, maxExtentUnits,
					1);
				break;
			case 50:
				setValueEnabled(true);
				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, sizeUnits,
					4);
				break;
			case 51:
				setValueEnabled(true);
				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, chainedRowUnits,
					2);
				break;
			case 52:
				setValueEnabled(true);
				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, wastedSpaceUnits,
					4);
				break;
			// Code 53 takes no threshold, so the value is cleared and both fields are disabled.
			case 53:
				thresholdValue.setText(null);
				setValueEnabled(false);
				setUnitEnabled(false);
				break;
			default:
				break;
		}

		// This runs for every code, including unknown ones handled by the default branch.
		tbSelector.checkSelection(alert.aldDbmsType);
	}

}
