/*
 * Edits the condition part of a replication alert definition. The conditions offered here take no
 * threshold or unit, so setConditionData disables those inputs, and the combo box ends up showing
 * only the condition already stored in the alert; getConditionValue reads the code back from the
 * selection.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * presents an AlertDefinition to be created or edited
 *
 */
public class ReplicationAlertEditor extends AbstractAlertEditor {

	private static final long serialVersionUID = -6819340605328473441L;
	/**
	 * Initial option list passed to initComboBox; it holds only code 196.
	 */
	private IntToString conditions[] = { new IntToString(196, GuiUtil.getString("RMAlert_Communication_Failure")), };
	private ReplicationAlertEdit rmCOE;

	public ReplicationAlertEditor(ReplicationAlertEdit rmCOE) {
		super();
		this.rmCOE = rmCOE;
	}

	public ReplicationAlertEditor(ReplicationAlertEdit rmCOE, AlertDefinition alert) {
		super(alert);

		this.rmCOE = rmCOE;
	}

	protected void initAlert() {
	}

	protected void setConditionData() {
		conditionList.setMaximumRowCount(20);
		initComboBox(conditionList, conditions, alert.aldCondition);
		thresholdValue.setText(null);
		setValueEnabled(false);
		setUnitEnabled(false);

		// The list is cleared and refilled with the single entry whose code equals
		// alert.aldCondition; for a code outside 193 to 197 and 200, such as 198, the list stays
		// empty.
		conditionList.removeAllItems();

		if (alert.aldCondition == 196) {
			conditionList.addItem(new IntToString(196, GuiUtil.getString("RMAlert_Communication_Failure")));
		}
		if (alert.aldCondition == 194) {
			conditionList.addItem(new IntToString(194, GuiUtil.getString("RMAlert_Config_Change")));
		}

		if (alert.aldCondition == 197) {
			conditionList.addItem(new IntToString(197, GuiUtil.getString("RMAlert_MgmtServer_State_Change")));
		}

		if (alert.aldCondition == 193) {
			conditionList.addItem(new IntToString(193, GuiUtil.getString("RMAlert_Session_State_Change")));
		}
		if (alert.aldCondition == 195) {
			conditionList.addItem(new IntToString(195, GuiUtil.getString("RMAlert_SuspendingEvent_Change")));
		}
		if (alert.aldCondition == 200) {
			conditionList.addItem(new IntToString(200, GuiUtil.getString("RMAlert_PPRCPath_State_change")));
		}
	}

	public int getConditionValue() {

		// Expects a selected item; an empty combo box makes getSelectedItem return null, and
		// reading value from it then throws NullPointerException.
		IntToString selection = (IntToString) conditionList.getSelectedItem();
		return selection.value;
	}
}
