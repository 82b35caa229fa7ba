package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * An alert editor for scheduled jobs.
 */

public class JobAlertEditor extends AbstractAlertEditor {
	/** The job type. */
	private short jobType;

	/** The job condition. */
	private short jobCondition;

	/** The NL job message. */
	private String jobMessage;

	/** The job product. */
	private short productType;

	/** The condition choices. */
	private IntToString[] conditions;

	/**
	 * Constructs a JobAlertEditor for the specified job type using a new alert
	 * definition.
	 */
	public JobAlertEditor(short jobType) {
		setType(jobType);
		initAlert();
	}

	/**
	 * Constructs a JobAlertEditor for the specified job type using an existing
	 * alert definition.
	 */
	public JobAlertEditor(short jobType, AlertDefinition alert) {
		// The existing alert is kept as it is; initAlert is not called, so its fields are not
		// reset.
		super(alert);
		setType(jobType);
	}

	/**
	 * Sets the job type and the matching product, condition and message.
	 */
	private void setType(short jobType) {
		this.jobType = jobType;
		productType = 0;

		if (jobType == 9) {
			jobCondition = 27;
			jobMessage = "STG4119L";
		} else if (jobType == 8) {
			jobCondition = 26;
			jobMessage = "STG3196L";
		} else if (jobType == 0) {
			jobCondition = 0;
			jobMessage = "STG4000L";
		} else if (jobType == 10) {
			jobCondition = 32;
			jobMessage = "STG5160L";
		} else if (jobType == 1) {
			jobCondition = 11;
			jobMessage = "STG4021L";
		} else if (jobType == 19) {
			jobCondition = 56;
			jobMessage = "STG5219L";
		} else if (jobType == 22) {
			jobCondition = 72;
			jobMessage = "STG5530L";
		} else if (jobType == 23) {
			jobCondition = 77;
			// The message for type 23 depends on whether HSM is available.
			if (GuiMain.capabilities.isTSMHSMAvail())
				jobMessage = "STG7863L";
			else
				jobMessage = "STG4235L";
		} else if (jobType == 40) {
			jobCondition = 192;
			jobMessage = "STG9501L";
		} else if (jobType == 43) {
			jobCondition = 217;
			jobMessage = "STG9423L";
		} else {
			productType = 2;
			if (jobType == 11) {
				jobCondition = 33;
				jobMessage = "STG4000L";
			} else if (jobType == 13) {
				jobCondition = 40;
				jobMessage = "STG4021L";
			} else if (jobType == 17) {
				jobCondition = 76;
				jobMessage = "STG5160L";
			}
		}

		// There is exactly one condition choice, so the combo box offers only the job's own
		// condition.
		conditions = new IntToString[1];
		conditions[0] = new IntToString(jobCondition, jobMessage);
	}

	/**
	 * Initializes the alert definition.
	 */
	protected void initAlert() {
		super.initAlert();
		alert.aldProductID = productType;
		alert.aldType = jobType;
		alert.aldCondition = jobCondition;
		alert.aldThresholdType = 0;
		// Job alerts have no threshold; -1.0 and type 0 stand for none.
		alert.aldThresholdValue = -1.0;

	}

	/**
	 * Sets the condition list.
	 */
	protected void setConditionData() {
		// Value and unit fields are disabled because job conditions carry no threshold.
		setValueEnabled(false);
		setUnitEnabled(false);
		initComboBox(conditionList, conditions, alert.aldCondition);
	}
}
