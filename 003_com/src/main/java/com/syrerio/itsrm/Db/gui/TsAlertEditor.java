/*
 * Adapts AbstractAlertEditor to tablespace alerts. Condition tables keyed by DBMS type list the
 * codes a user may choose, and unit arrays list the threshold types allowed for each code.
 * localInit resolves the condition labels, initAlert sets defaults for a new alert, and
 * setConditionData picks the table matching aldDbmsType. conditionChange enables or disables the
 * threshold fields and loads units for the chosen code, then asks the shared TsCompSelector to
 * check its selection. dbmsChange resets to code 43 before the superclass continues.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

public class TsAlertEditor extends AbstractAlertEditor {

	TsCompSelector tsSelector;

	/**
	 * Used when aldDbmsType is 9. Code 43 leads every condition table in this class, so it is
	 * always a valid choice.
	 */
	private IntToString[] allConditions = {
		new IntToString(43, "DBG0572L"),
		new IntToString(44, "DBG0568L"),
		new IntToString(47, "DBG0569L") };

	private IntToString[] oraConditions = {
		new IntToString(43, "DBG0320L"),
		new IntToString(45, "DBG0321L"),
		new IntToString(46, "DBG0322L"),
		new IntToString(44, "DBG0323L"),
		new IntToString(47, "DBG0324L") };

	/**
	 * Code 62 appears only in this table and in ssConditions.
	 */
	private IntToString[] sybConditions = {
		new IntToString(43, "DBG0573L"),
		new IntToString(62, "DBG0574L"),
		new IntToString(47, "DBG0571L") };

	private IntToString[] ssConditions = {
		new IntToString(43, "DBG0573L"),
		new IntToString(62, "DBG0574L"),
		new IntToString(44, "DBG0570L"),
		new IntToString(47, "DBG0571L") };

	private IntToString[] udbConditions = {
		new IntToString(43, "DBG0320L"),
		new IntToString(44, "DBG0323L"),
		new IntToString(47, "DBG0324L") };

	private IntToString percentUnits = new IntToString(2, 
		MessageLog.getMessageNoID("STG4014L"));
	private IntToString kbUnits = new IntToString(3, 
		MessageLog.getMessageNoID("STG4015L"));
	private IntToString mbUnits = new IntToString(4, 
		MessageLog.getMessageNoID("STG4016L"));
	private IntToString gbUnits = new IntToString(5, 
		MessageLog.getMessageNoID("STG4017L"));

	private IntToString extentUnits = new IntToString(1, 
		MessageLog.getMessageNoID("DBG0097L"));
	/**
	 * dumpDays shares value 1 with extentUnits; which label applies depends on the condition.
	 */
	private IntToString dumpDays = new IntToString(1, 
		MessageLog.getMessageNoID("DBG0576L"));

	private IntToString[] freespaceUnits = { percentUnits, kbUnits, mbUnits, gbUnits };
	/**
	 * Despite its name, this array holds size units. It is offered for code 46 with kbUnits (3)
	 * preselected.
	 */
	private IntToString[] maxExtentUnits = { kbUnits, mbUnits, gbUnits };
	private IntToString[] fragmentedUnits = { extentUnits };
	private IntToString[] dumpUnits = { dumpDays };


//------------------------------------------------------------------------------------
	public TsAlertEditor(TsCompSelector tsSelector) {

		super(true);
		this.tsSelector = tsSelector;

		localInit();
	}


//------------------------------------------------------------------------------------
	public TsAlertEditor(TsCompSelector tsSelector, AlertDefinition alert) {

		super(alert, true);
		this.tsSelector = tsSelector;

		localInit();
	}


//------------------------------------------------------------------------------------
	@Override
	protected void initAlert() {			// init the alert object

		super.initAlert();
		alert.aldProductID = 2;
		alert.aldType = 15;

		// Code 43 with threshold type 2 matches the first entry of every condition table and the
		// percentUnits default for 43.
		alert.aldCondition = 43;
		alert.aldThresholdType = 2;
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

		// For example, 1 selects ssConditions, and any unlisted type falls back to sybConditions.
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
		// The stored threshold type is restored after conditionChange only while the unit box
		// stays enabled, which excludes codes 44 and 47.
		conditionChange();
		if (thresholdUnits.isEnabled())
			setComboBoxSelection(thresholdUnits, alert.aldThresholdType);

		setThresholdValue();
	}


//------------------------------------------------------------------------------------
	@Override
	protected void dbmsChange() {

		// Every DBMS type resets to code 43 and percentUnits (2), since 43 is present in each
		// table.
		alert.aldCondition = 43;
		alert.aldThresholdType = 2;
		super.dbmsChange();
	}


//------------------------------------------------------------------------------------
	@Override
	protected void conditionChange() {	// description dependent on selected condition

		IntToString selection = (IntToString) conditionList.getSelectedItem();
		int condition = selection.value;
		// The third argument of setComboBoxChoices is the unit value to preselect.
		switch (condition) {
			case 43:
				setValueEnabled(true);
				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, freespaceUnits,
					2);
				break;
			// Codes 44 and 47 take no threshold: the value is cleared and both fields are
			// disabled.
			case 44:
				thresholdValue.setText(null);
				setValueEnabled(false);
 				setUnitEnabled(false);
				break;
			case 45: 
				setValueEnabled(true);
				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, fragmentedUnits,
					1);
				break;
			case 46:
				setValueEnabled(true);
 				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, maxExtentUnits,
					3);
				break;
			case 47: 
				thresholdValue.setText(null);
				setValueEnabled(false);
 				setUnitEnabled(false);
				break;
			case 62:
				setValueEnabled(true);
				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, freespaceUnits,
					2);
				break;
			// Code 63 appears in none of this class's condition tables.
			case 63:
				setValueEnabled(true);
 				setUnitEnabled(true);
				setComboBoxChoices(thresholdUnits, dumpUnits,
					1);
				break;
			default:
				break;
		}

		// This runs after every condition change so the selector can check its selection against
		// the DBMS type.
		tsSelector.checkSelection(alert.aldDbmsType);
	}


}
