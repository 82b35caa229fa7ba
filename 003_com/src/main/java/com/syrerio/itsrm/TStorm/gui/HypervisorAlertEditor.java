package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.util.Arrays;

/**
 * Allow editing of the hypervisor alert values
 *
 *
 */
public class HypervisorAlertEditor extends AbstractAlertEditor
	{
		private static final long serialVersionUID = -3286992467479679483L;

		/** conditions to include (not all conditionStrings included */
		private IntToString[]   conditions;

		/** all the conditions, for enabled Legacy UI */
		private IntToString[] conditionsForEnabledLegacyUI =
			{
				new IntToString(181, "STG8755L"),
				new IntToString(184, "STG8758L"),
				new IntToString(182, "STG8756L"),
				new IntToString(183, "STG8757L"),
				new IntToString(312, "STG9713L"),
				new IntToString(313, "STG9714L"),
				new IntToString(314, "STG9715L")
			};
		
		/** all the conditions, for disabled Legacy UI */
		private IntToString[] conditionsForDisabledLegacyUI =
			{
				new IntToString(181, "STG8755L"),
				new IntToString(312, "STG9713L")
			};

		/** hypervisor Create or Edit instance */
		private HypervisorAlertCreateOrEdit haCOE;

        /**
         * Constructor - create default alert
         *
         * @param haCOE - HypervisorAlertCreateOrEdit
         */
		public HypervisorAlertEditor(HypervisorAlertCreateOrEdit haCOE)
			{
				this.haCOE = haCOE;
				if (GuiMain.enableAlerting)
					{
						// The condition list is copied once, when the editor is built, so later
						// changes to GuiMain.enableAlerting do not affect an editor already open.
						this.conditions = Arrays.copyOf(this.conditionsForEnabledLegacyUI, this.conditionsForEnabledLegacyUI.length);
					} else {						
						this.conditions = Arrays.copyOf(this.conditionsForDisabledLegacyUI, this.conditionsForDisabledLegacyUI.length);
					}				
			}

        /**
         * Constructor - for alert to be edited
         *
         * @param haCOE - HypervisorAlertCreateOrEdit
         * @param alert the alert to edit
         */
		public HypervisorAlertEditor(HypervisorAlertCreateOrEdit haCOE, AlertDefinition alert)
			{
				super(alert);
				this.haCOE = haCOE;
				if (GuiMain.enableAlerting)
					{
						this.conditions = Arrays.copyOf(this.conditionsForEnabledLegacyUI, this.conditionsForEnabledLegacyUI.length);
					} else {						
						this.conditions = Arrays.copyOf(this.conditionsForDisabledLegacyUI, this.conditionsForDisabledLegacyUI.length);
					}
			}

        /**
         * Set up default data for new alert
         */
		protected void initAlert()
			{
				super.initAlert();
				alert.aldProductID = 0;
				// New alerts start on condition 181, which has no threshold, so both threshold
				// fields are set to -1.
				alert.aldType      = 38;
				alert.aldCondition = 181;
				alert.aldThresholdType = -1;
				alert.aldThresholdValue = -1.0;
			}

        /**
         * Set up condition -- override to account for some not allowed
         */
		protected void setConditionData()
			{
				conditionList.setMaximumRowCount(20);
				initComboBox(conditionList, conditions, alert.aldCondition);
				thresholdValue.setText(null);
				setValueEnabled(false);
				setUnitEnabled(false);
				// disallow condition changes after predefined events
				if (alert.aldAlertID > 0 && alert.aldAlertID <= 399)
					{
						conditionList.removeAllItems();
						conditionList.addItem(conditions[0]);
					}
			}

        /**
         * Condition changed.
		 * In our case, disable Hypervisor tab, if hypervisor state or datastore accessible is selected in Alert tab
         */
		protected void conditionChange()
			{
				// get new condition
				int condition = getConditionValue();
				if(condition == 181 || condition == 312)
					{
						// Tab 1 is the hypervisor tab; it must stay in step with the check in
						// makeTabbedPane.
						haCOE.tabbedPane.setEnabledAt(1, false);				
					}
				else
					{
						haCOE.tabbedPane.setEnabledAt(1, true);
					}
			}

        /**
         * getConditionValue
         *
         *
         * @return the condition value
         */
		public int getConditionValue() {
			// This assumes an item is selected; an empty combo box would give a null selection and
			// fail here.
			IntToString selection = (IntToString)conditionList.getSelectedItem();
			int return_value = selection.value;
			return return_value;
		}
	}
