/*
 * Builds and drives the condition part of an alert editor for storage subsystems, covering three
 * groups of conditions: legacy status or change events, thin-provisioning thresholds and
 * performance thresholds. switchCard picks the value card for the selected condition code and sets
 * the shared perfConditionFlag and thinProvConditionFlag. It also reconfigures the subsystem
 * selector and shows or hides a performance filter row. For performance conditions that support
 * it, the filter row holds a checkbox, a boundary text field and a unit label. getConditionData
 * copies the widgets into the alert, validateConditionData checks the filter boundary range, and
 * getFilter(int) writes the checkbox and boundary back onto the chosen IThresholdFilter.
 */
package com.syrerio.itsrm.San.gui;

import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.api.threshold.IThresholdFilter;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.gui.SubsystemAlertSelector;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Extends the performance alert editor, and also listens for the filter checkbox so its entry
 * field and unit label follow its state.
 */
public class SubsystemAlertEditor extends PerfAlertEditor implements ActionListener {
	/**
	 * Owning create-or-edit dialog, used only to enable or disable the second tab of its tabbed
	 * pane in conditionChange.
	 */
	private SubsystemAlertCreateOrEdit daCOE;
	/**
	 * Assigned only through setSelector, and must be set before switchCard runs, because every
	 * branch of switchCard except the thin-provisioning one calls into it.
	 */
	private SubsystemAlertSelector subsystemSelector;
	
	// PM related attributes
	protected JCheckBox filterCheckBox;
	/**
	 * Filter boundary text field, created in buildConditionPanel with the text "80";
	 * enablePMFilterWidgets later replaces that text with a saved or cached value.
	 */
	protected TTextField filterEntry;
	protected JLabel filterMeasureUnit;
	
	protected static final String LABEL_OPS_PER_SECOND = GuiUtil.getString("PERF_OPS_PER_SEC");
	protected static final String LABEL_PERCENT = GuiUtil.getString("PERF_PERCENT");
	
	protected static final String LABEL_SEQUENTIAL_IO_FILTER = GuiUtil.getString("PERF_LABEL_SEQUENTIAL_IO_FILTER");
	protected static final String LABEL_BACKEND_READ_IO_RATE_FILTER = GuiUtil.getString("PERF_LABEL_BACKEND_READ_IO_RATE_FILTER");
	protected static final String LABEL_BACKEND_WRITE_IO_RATE_FILTER = GuiUtil.getString("PERF_LABEL_BACKEND_WRITE_IO_RATE_FILTER");
	protected static final String LABEL_TOTAL_BACKEND_IO_RATE_FILTER = GuiUtil.getString("PERF_LABEL_TOTAL_BACKEND_IO_RATE_FILTER");
	protected static final String LABEL_TOTAL_IO_RATE_FILTER = GuiUtil.getString("PERF_LABEL_TOTAL_IO_RATE_FILTER");
	protected static final String LABEL_WRITE_CACHE_DELAY_IO_RATE_FILTER = GuiUtil.getString("PERF_LABEL_WRITE_CACHE_DELAY_IO_RATE_FILTER");
	protected static final String LABEL_PORT_CONG_SEND_BNDW_FILTER = GuiUtil.getString("PERF_LABEL_PORT_CONG_SEND_BNDW_FILTER");
	protected static final String LABEL_PORT_TOT_IO_RATE_FILTER = GuiUtil.getString("PERF_LABEL_PORT_TOT_IO_RATE_FILTER");
	
	/**
	 * Cached text of the current condition's existing filter boundary, or empty when no filter is
	 * found; refreshed by updateCachedFilterDefaults.
	 */
	private String defaultFilterValue;
	private boolean defaultFilterIsEnabled = false; 
	
	// PM related attributes
	protected static final String SUPPRESS_THRESHOLD_DEFAULT_VALUE = "80";
	
	protected int  suppressThresholdValue = -1;
	/**
	 * Parsed filter boundary; it keeps its old value whenever savePMFilterValue skips parsing
	 * because the checkbox or entry is disabled.
	 */
	protected double filterValue = -1.0;
	
	// PM related attributes
	protected JPanel pmConditionsPanel = new JPanel();
	
	static final long serialVersionUID = -3935679526027609777L;
  
	public SubsystemAlertEditor(SubsystemAlertCreateOrEdit daCOE, IThreshold[] listfeed) {
		super(listfeed);
		this.daCOE = daCOE;
	}
	
	public SubsystemAlertEditor(SubsystemAlertCreateOrEdit daCOE, AlertHeader alertHeader, IThreshold[] listfeed) {
		super(alertHeader, listfeed);
		this.daCOE = daCOE;
	}
	
	/**
	 * 0x14 equals the aldType 20 used for non-performance conditions in getConditionData, and 0x40
	 * equals condition 64, the first entry in oldConditions.
	 */
	protected void initAlert() {
		super.initAlert();
    alert.aldProductID = 0x3;
    alert.aldType = 0x14;
    alert.aldCondition = 0x40;
	}
	
	/**
	 * Adds a three-column filter row under the parent's condition widgets, with the header label
	 * spanning the full row.
	 */
	protected JPanel buildConditionPanel() {
		JPanel conditionPanel= super.buildConditionPanel();
		// PM related - filter section
		GridBagLayout gbLayout = new GridBagLayout();
		pmConditionsPanel.setLayout(gbLayout);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor=GridBagConstraints.WEST;
		
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		
		JLabel lText = new JLabel(GuiUtil.getString("PERF_LABEL_UA_FILTER"));
		pmConditionsPanel.add(lText, gbc);
		
		gbc.gridwidth=1;

		// The label and unit set here are only initial values; updateFilterLabels replaces both
		// for whichever filtered condition gets selected.
		filterCheckBox=new JCheckBox(LABEL_SEQUENTIAL_IO_FILTER);
		filterEntry = TTextField.newTTextField(SUPPRESS_THRESHOLD_DEFAULT_VALUE, 5, 10, true, true);
		filterMeasureUnit = new JLabel(LABEL_PERCENT);
		
		gbc.gridx=0;
		gbc.gridy=1;
		gbc.insets=new Insets(0,0,0,0); // top, left, bottom and right
		pmConditionsPanel.add(filterCheckBox,gbc);
		
		gbc.gridx=1;
		gbc.gridy=1;
		gbc.insets=new Insets(0,0,0,10); 
		pmConditionsPanel.add(filterEntry,gbc);
		
		gbc.gridx=2;               
		gbc.gridy=1;               
		gbc.insets=new Insets(0,0,0,0); 
		pmConditionsPanel.add(filterMeasureUnit,gbc);
		
		// Reuses the parent's shared constraints object, so every field set here carries over to
		// later parent layout calls that use it.
		constraints.gridwidth=3;
		constraints.gridx=0;     
		constraints.gridy=2;     
		constraints.gridheight=1;
		conditionPanel.add(pmConditionsPanel, constraints);
		
		// Registered after the widgets exist, so that actionPerformed can safely read filterEntry
		// and filterMeasureUnit.
		filterCheckBox.addActionListener(this);
		
		// Clearing the flag makes the first switchCard call for a performance condition take the
		// branch that shows the performance card.
		perfConditionFlag=false;
		GuiMain.completePanel(conditionPanel);
		setPanelSize(conditionPanel);
		return conditionPanel;
	}
	
	/**
	 * Events from sources other than the filter checkbox are passed to the parent editor, which
	 * owns the other widgets.
	 */
	public void actionPerformed(ActionEvent theEvent) {
		// Handle 'filterCheckBox'.
		Object o=theEvent.getSource();
		if(o == filterCheckBox) {
			filterEntry.setEnabled(filterCheckBox.isSelected());
			filterMeasureUnit.setEnabled(filterCheckBox.isSelected());
		}
		else {
		  super.actionPerformed(theEvent);
		}   
	}
	
	protected void initConditions() {
		// Lookup table from legacy condition codes to their message ids or localized texts; the
		// codes are the same 35 that switchCard and getConditionData route to the legacy branch.
		oldConditions = new IntToString[35];
		oldConditions[0]  = new IntToString(64, "ALR1114I");
		oldConditions[1]  = new IntToString(67, "STG5503L");
		oldConditions[2]  = new IntToString(68, "STG5504L");
		oldConditions[3]  = new IntToString(5, "STG4005L");
		oldConditions[4]  = new IntToString(6, "STG4006L");
		oldConditions[5]  = new IntToString(65, "STG5505L");
		oldConditions[6]  = new IntToString(140, GuiUtil.getString("FabricAlert_Subsystem_Status_Change_Offline"));
		oldConditions[7]  = new IntToString(141, GuiUtil.getString("FabricAlert_Subsystem_Status_Change_Online"));
		oldConditions[8]  = new IntToString(142, GuiUtil.getString("FabricAlert_Subsystem_Version_Change"));
		oldConditions[9]  = new IntToString(123, GuiUtil.getString("FabricAlert_Subsystem_Property_Change"));
		oldConditions[10] = new IntToString(143, GuiUtil.getString("FabricAlert_Subsystem_Allocated_Capacity_Change"));
		oldConditions[11] = new IntToString(144, GuiUtil.getString("FabricAlert_Subsystem_Available_Capacity_Change"));
		oldConditions[12] = new IntToString(145, GuiUtil.getString("FabricAlert_Subsystem_Backend_Capacity_Change"));
		oldConditions[13] = new IntToString(146, GuiUtil.getString("FabricAlert_Subsystem_BackendController_Status_Change_Offline"));
		oldConditions[14] = new IntToString(147, GuiUtil.getString("FabricAlert_Subsystem_BackendController_Status_Change_Online"));
		oldConditions[15] = new IntToString(148, GuiUtil.getString("FabricAlert_Subsystem_Volume_Status_Change_Offline"));
		oldConditions[16] = new IntToString(149, GuiUtil.getString("FabricAlert_Subsystem_Volume_Status_Change_Online"));
		oldConditions[17] = new IntToString(150, GuiUtil.getString("FabricAlert_Subsystem_Volume_Capacity_Change"));
		oldConditions[18] = new IntToString(151, GuiUtil.getString("FabricAlert_Subsystem_Pool_Status_Change"));
		oldConditions[19] = new IntToString(152, GuiUtil.getString("FabricAlert_Subsystem_Pool_Discovered"));
		oldConditions[20] = new IntToString(153, GuiUtil.getString("FabricAlert_Subsystem_Pool_Status_Change_Offline"));
		oldConditions[21] = new IntToString(154, GuiUtil.getString("FabricAlert_Subsystem_Pool_Status_Change_Online"));
		oldConditions[22] = new IntToString(155, GuiUtil.getString("FabricAlert_Subsystem_Pool_Capacity_Change"));
		oldConditions[23] = new IntToString(156, GuiUtil.getString("FabricAlert_Subsystem_Pool_Available_Space_Change"));
		oldConditions[24] = new IntToString(137, GuiUtil.getString("FabricAlert_Endpoint_Node_Status_Change_Offline"));
		oldConditions[25] = new IntToString(138, GuiUtil.getString("FabricAlert_Endpoint_Node_Status_Change_Online"));
		oldConditions[26] = new IntToString(135, GuiUtil.getString("FabricAlert_Endpoint_Node_State_Change"));
		oldConditions[27] = new IntToString(136, GuiUtil.getString("FabricAlert_Endpoint_Node_Discovered"));
		oldConditions[28] = new IntToString(111, GuiUtil.getString("FabricAlert_Datapath_State_Change"));
		oldConditions[29] = new IntToString(112, GuiUtil.getString("FabricAlert_Datapath_Discovered"));
		oldConditions[30] = new IntToString(185, "ALR1347W");
		oldConditions[31] = new IntToString(186, "ALR1348W");
		
		oldConditions[32] = new IntToString(294, "ALR1160T");
		oldConditions[33] = new IntToString(295, "ALR1161T");
		oldConditions[34] = new IntToString(296, "ALR1162T");
	}
	
	/**
	* Returns true only if TPC server has the correct capability to support Performance Monitoring on Disk plug-in
	* 
	* @return true IFF TPC server has the correct capability to support Performance Monitoring on Disk plug-in
	* 
	**/
	protected boolean hasCorrectPMCapability() {
		return GuiMain.capabilities.isPmDiskAvail();
	}
	
	/**
	 * Performance conditions pick their filter row state from the stored alert condition, while
	 * all others hide the row; the parent then fills in the common fields.
	 */
	protected void setConditionData() {
		if (perfConditionFlag) {
			setConditionDataForPM(alert.aldCondition);
		} else {
			disablePMFilterWidgets();
		}
		// non PM-related
		super.setConditionData();
	}
	
	/**
	 * Labels and cached defaults are refreshed first, because the value chosen below may fall back
	 * to defaultFilterValue and defaultFilterIsEnabled.
	 */
	private void enablePMFilterWidgets(int condition) {
		// Enable widgets
		updateFilterLabels(condition);
		setVisiblePMConditions(true);
		filterCheckBox.setEnabled(true);
		updateCachedFilterDefaults();

		// When a header filter exists, its saved boundary is used only during initial load and
		// only if it is non-negative; otherwise the cached defaults apply.
		if (alertHeader != null && alertHeader.paFilter != null) {
			double savedFilterValue = alertHeader.paFilter.getBoundary();

			if (initFlag && savedFilterValue >= 0) {
				// Whole boundaries are shown without a decimal part: a boundary of 25.0 displays
				// as "25", and 12.5 stays "12.5".
				if (savedFilterValue == (long) savedFilterValue) {
					filterEntry.setText(Long.toString((long) savedFilterValue));
				} else {
					filterEntry.setText(String.valueOf(savedFilterValue));
				}
				filterCheckBox.setSelected(alertHeader.paFilter.isEnabled());
			} else {
				filterEntry.setText(defaultFilterValue);
				filterCheckBox.setSelected(defaultFilterIsEnabled);
			}

			// Leaves the entry and unit enabled only if the checkbox ended up selected.
			filterAlertEnabled(true);
		} else {
			filterEntry.setText(defaultFilterValue);
			filterCheckBox.setSelected(defaultFilterIsEnabled);
			filterAlertEnabled(true);
		}
	}

	/**
	 * Must run before the filter text or checkbox is defaulted, since both fall back to the values
	 * cached here.
	 */
	private void updateCachedFilterDefaults() {
		/*
		 * Looks for an existing filter for the current condition. If one exists, its boundary value and
		 * enabled status are cached. Otherwise, an empty boundary and an enabled flag of 'false' are used.
		 */
		defaultFilterValue = "";
		defaultFilterIsEnabled = false;

		// A boundary of 30.0 is cached as "30", and 7.5 as "7.5", matching the formatting used in
		// enablePMFilterWidgets.
		IThresholdFilter filter = getFilter();

		if (filter != null) {
			/*
			 * Cache the existing filter's boundary value and enabled flag.
			 */
			if (filter.getBoundary() == (long) filter.getBoundary()) {
				defaultFilterValue = Long.toString((long) filter.getBoundary());
			} else {
				defaultFilterValue = String.valueOf(filter.getBoundary());
			}
			
			defaultFilterIsEnabled = filter.isEnabled();
		}
	}
	
	/**
	 * Prefers the filter on the alert header and falls back to the first filter of the selected
	 * condition's threshold when the header has none or its type differs; with no threshold found,
	 * the header filter is returned unchanged, possibly null.
	 */
	private IThresholdFilter getFilter() {
		IThresholdFilter filter = null;
		// listMap is looked up by the selected condition's name, so a condition with no registered
		// threshold yields null here.
		IThreshold threshold = (IThreshold) listMap.get(getConditionName());

		filter = ((AlertHeader) createHeaderPanel.getCreateHeader()).paFilter;

		if (threshold != null) {
			/*
			 * If there is no saved filter, or it belongs to a different threshold type than this alert's
			 * condition, use the first filter of the condition's threshold instead.
			 */
			if (filter == null || filter.getThreshold().getThreshType() != threshold.getThreshType()) {
				// An empty or null filter array leaves the header filter in place, even if its
				// type differs.
				IThresholdFilter[] filters = threshold.getFilters();

				if (filters != null && filters.length > 0) {
					filter = filters[0];
				}
			}
		}

		return filter;
	}

	private void updateFilterLabels(int condition) {
		filterCheckBox.setText(getCheckboxText(condition));
		filterMeasureUnit.setText(getMeasureUnitText(condition));
	}
	
    /**
     * Every code accepted by hasPMFilter has a case here, so the exception can only come from a
     * caller that skips that check.
     */
    private String getCheckboxText(int condition) {
        String str = null;

        switch (condition) {
        case 78:
            str = LABEL_SEQUENTIAL_IO_FILTER;
            break;

        case 203:
        case 205:
            str = LABEL_BACKEND_READ_IO_RATE_FILTER;
            break;

        case 204:
        case 206:
            str = LABEL_BACKEND_WRITE_IO_RATE_FILTER;
            break;

        case 81:
            str = LABEL_TOTAL_BACKEND_IO_RATE_FILTER;
            break;

        case 84:
            str = LABEL_WRITE_CACHE_DELAY_IO_RATE_FILTER;
            break;

        case 328:
            str = LABEL_PORT_CONG_SEND_BNDW_FILTER;
            break;

        case 211:
            str = LABEL_TOTAL_IO_RATE_FILTER;
            break;

        case 331:
        case 332:
        case 333:
            str = LABEL_PORT_TOT_IO_RATE_FILTER;
            break;

        default:
            throw new IllegalArgumentException("Incorrect alert condition [" + condition + "]");
        }

        return str;
    }
	
	/**
	 * Only conditions 78 and 328 are measured in percent; every other filtered condition shows
	 * operations per second.
	 */
	private String getMeasureUnitText(int condition) {
		String str = null;
		
		if (hasPercentageFilter(condition)) {
			str = LABEL_PERCENT;
		} else {
			str = LABEL_OPS_PER_SECOND;
		}

		return str;
	}
	
	/**
	 * The checkbox is cleared before filterAlertEnabled runs, so the combined state is false and
	 * the entry and unit always end up disabled.
	 */
	private void disableFilterWidgets() {
		// Disable widgets
		filterCheckBox.setSelected(false);
		filterCheckBox.setEnabled(false);
		filterAlertEnabled(false);
	}
	
	/**
	 * Shows the filter row only for conditions listed in hasPMFilter and hides it for every other
	 * performance condition.
	 */
	private void setConditionDataForPM(int condition) {
		if (hasPMFilter(condition)) {
			enablePMFilterWidgets(condition);
		} else {
			disablePMFilterWidgets();
		}
	}
	
	private void disablePMFilterWidgets() {
		disableFilterWidgets();
		// To hide stuff related to PM
		setVisiblePMConditions(false);
	}
	
	private void setVisiblePMConditions(boolean flag) {
		pmConditionsPanel.setVisible(flag);
	}
	
	/**
	 * Condition 64 disables tab index 1 of the owning dialog, and any other condition re-enables
	 * it.
	 */
	protected void conditionChange() {
		super.conditionChange();
		int condition = getConditionValue();
		if (condition == 64) {
			daCOE.tabbedPane.setEnabledAt(1, false);
		} else {
			daCOE.tabbedPane.setEnabledAt(1, true);
		}
	}
	
	/**
	 * Routes each condition code to one of three groups: legacy codes, thin-provisioning codes 294
	 * to 296, and every other code, which is treated as a performance threshold.
	 */
	protected void switchCard(int condition) {
		switch (condition) {
		case 5:
		case 6:
		case 64:
		case 65:
		case 67:
		case 68:
		case 111:
		case 112:
		case 123:
		case 135:
		case 136:
		case 137:
		case 138:
		case 140:
		case 141:
		case 142:
		case 143:
		case 144:
		case 145:
		case 146:
		case 147:
		case 148:
		case 149:
		case 150:
		case 151:
		case 152:
		case 153:
		case 154:
		case 155:
		case 156:
		case 185:
		case 186:
			// The legacy card is switched in only when leaving a performance or thin-provisioning
			// card, so moving between legacy conditions does not reset the subsystem selector
			// again.
			if (perfConditionFlag || thinProvConditionFlag) {
		        cardLayout.show(valuePanel, "oldValuePanel");
				perfConditionFlag = false;
				thinProvConditionFlag = false;
		        createHeaderPanel.setEnabledCheckbox(true);
	    		updateSubsystemList(false);
			}
			// Actions are re-enabled for legacy and thin-provisioning conditions; the performance
			// branch leaves them as they are.
			disablePMFilterWidgets();
			actionPanelEnabled(true);
			break;
		case 294:
		case 295:
		case 296: 
			// For 296 the units combo is forced to index 2 and locked, while 294 and 295 let the
			// user choose.
			if (condition == 296) {
				setComboBoxSelection(thinProvUnitsCombo, 2);
				thinProvUnitsCombo.setEnabled(false);
			} else {
				thinProvUnitsCombo.setEnabled(true);
			}
			thinProvValuesPanel.repaint();
			if (!thinProvConditionFlag) {
	        	cardLayout.show(valuePanel, "thinProvValuePanel");
				perfConditionFlag = false;
				thinProvConditionFlag = true;
				createHeaderPanel.setEnabledCheckbox(true);
			}
			// Initial panel data is loaded only during initial setup; the thin-provisioning
			// selector is still reset on every call.
			if (initFlag) {
				initThinProvPanelData();
			} 
			updateSubsystemList4ThinProvAlert(true);
			disablePMFilterWidgets();
			actionPanelEnabled(true);
			break;
		default:
			// The card and flags change only on the first switch into a performance condition;
			// later switches between performance conditions keep the card that is already showing.
			if (!perfConditionFlag) {
				// Show perf values
	        	cardLayout.show(valuePanel, "perfValuePanel");
	        	perfConditionFlag = true;
	        	thinProvConditionFlag = false;
			}
			// During initial setup the stored alert fills the panel; afterwards the threshold
			// values are refreshed for the newly chosen condition.
			if (initFlag) {
				initPanelData();
			} else {
				updateThresholdValues(condition);
			}
    		updateSubsystemList(true);
			setConditionDataForPM(condition);
		}
		
		// Enable/disable alert suppression
		setEnabledAlertSuppresion(perfConditionFlag);
		
		// Recorded after all branches so the parent can compare it with the next selection.
		oldAlertType = condition;
	}

	/**
	 * Both this method and updateSubsystemList4ThinProvAlert clear the other mode's flag before
	 * resetting, so the selector is never in performance and thin-provisioning mode at once.
	 */
	private void updateSubsystemList(boolean doPerfAlert) {
		subsystemSelector.setDoPerfAlert(doPerfAlert);
		subsystemSelector.setDoThinProvAlert(false);
		subsystemSelector.resetSelector();
	}
	
	private void updateSubsystemList4ThinProvAlert(boolean doThinProvAlert) {
		subsystemSelector.setDoPerfAlert(false);
		subsystemSelector.setDoThinProvAlert(doThinProvAlert);
		subsystemSelector.resetSelector();
	}
	
	/**
	 * Example: calling with true while the checkbox is unchecked still disables the entry, because
	 * both conditions must hold.
	 */
	private void filterAlertEnabled(boolean state) {
		boolean aggregatedState = filterCheckBox.isSelected() && state;
		filterEntry.setEnabled(aggregatedState);
		filterMeasureUnit.setEnabled(aggregatedState);
	}
	
	/**
	 * In the shown code it is only called with true, from the legacy and thin-provisioning
	 * branches of switchCard.
	 */
	private void actionPanelEnabled(boolean state) {
		// SNMP Trap
		snmpTrap.setEnabled(state);
		// TEC Event
		tecTrap.setEnabled(state);
		// Login Notification
		loginNotification.setEnabled(state);
		// Dependent fields such as the login id, log level and script settings change only when
		// their parent option is selected.
		if (loginNotification.isSelected()) {
			lLoginID.setEnabled(state);
			loginID.setEnabled(state);
		}
		// Windows servers get the OS log option with a log level, while other platforms get the
		// log facility fields instead.
		if (Constants.isWindows(GuiClient.serverStatusResp.osType)) {
			osLog.setEnabled(state);
			if (osLog.isSelected()) {
				lLogLevel.setEnabled(state);
				logLevel.setEnabled(state);
			}
		} else {
			lLogFacility.setEnabled(state);
			logFacility.setEnabled(state);
		}
		runScript.setEnabled(state);	
		if (runScript.isSelected()) {
			scriptSettings.setEnabled(state);
		}
		
		email.setEnabled(state);		
	}

	/**
	 * Must be called before any condition switch that resets the selector.
	 */
	public void setSelector(SubsystemAlertSelector selector) {
		this.subsystemSelector = selector;		
	}
	
	/**
	 * Copies the widgets into the alert using the same three condition groups as switchCard:
	 * legacy and thin-provisioning alerts get aldType 20, and performance alerts get 24.
	 */
	protected void getConditionData() {
		switch (getConditionValue()) {
		case 5:
		case 6:
		case 64:
		case 65:
		case 67:
		case 68:
		case 111:
		case 112:
		case 123:
		case 135:
		case 136:
		case 137:
		case 138:
		case 140:
		case 141:
		case 142:
		case 143:
		case 144:
		case 145:
		case 146:
		case 147:
		case 148:
		case 149:
		case 150:
		case 151:
		case 152:
		case 153:
		case 154:
		case 155:
		case 156:
		case 185:
		case 186:
			super.getConditionData();
			// Set after the parent call, so the value 20 here replaces whatever aldType the parent
			// stored.
			alert.aldType = 20;
			break;
		case 294:
		case 295:
		case 296: 
			// The condition code is set explicitly for this group and the performance group, while
			// the legacy group relies on the parent call.
			saveThinProvValues();
			alert.aldCondition = getConditionValue();
			alert.aldType = 20;
			break;
		default:
			// The filter value is saved last and reads alert.aldCondition, which must already hold
			// the selected condition.
			saveThresholdValues();
			saveAlertSupressOptions();
			alert.aldCondition = getConditionValue();
			alert.aldType = 24;
			// PM related parameters
			savePMFilterValue(alert.aldCondition);
		}
	}

	/**
	 * The range check applies only while the filter entry is enabled, and it reads filterValue as
	 * last parsed by savePMFilterValue.
	 */
	protected void validateConditionData() throws GeneralException {
		super.validateConditionData();

		if (filterEntry.isEnabled()) {
			if (hasPercentageFilter(alert.aldCondition)) {
				// Percentage filters must be within 0 to 99, so 150 is rejected; rate filters
				// allow 0 up to Integer.MAX_VALUE, so 5000 passes, while the empty-entry value of
				// -1 fails both checks.
				if (filterValue < 0 || filterValue > 99) {
					throwException("STG4263E", new Object[] {"0", "99"});
				}
			} else if (filterValue < 0 || filterValue > Integer.MAX_VALUE) {
				throwException("STG4263E", new Object[] {"0", String.valueOf(Integer.MAX_VALUE)});
			}
		}
	}
	
	/**
	 * Reuses the lookup of getFilter(), which does not depend on the argument, and changes the
	 * returned filter object in place.
	 */
	public IThresholdFilter getFilter(int condition) {
		IThresholdFilter filter = getFilter();
		
		if (filter != null) {
			// The boundary is written only while the checkbox is selected, so unchecking the box
			// keeps the filter's previous boundary and only disables it.
			boolean filterEnabled = filterCheckBox.isSelected();
			filter.setEnabled(filterEnabled);
			
			if (filterEnabled) {
				filter.setBoundary(filterValue);
			}
		}
		
		return filter;
	}

	// Conditions whose filter boundary is a percentage rather than an ops/sec rate
	private boolean hasPercentageFilter(int condition) {
		// The same percentage test picks the unit label and the 0 to 99 range in
		// validateConditionData.
		return ((condition == 78)
		     || (condition == 328));
	}
	
	/**
	 * The same twelve codes have cases in getCheckboxText, so any code accepted here gets a label
	 * without an exception.
	 */
	public boolean hasPMFilter(int condition) {
		boolean hasPMFilter = false;
		switch(condition) {
		case 78:
		case 81:
		case 84:
		case 203:
		case 204:
		case 205:
		case 206:
		case 211:
		case 328: 
		case 331: 
		case 332: 
		case 333:
			hasPMFilter = true;
			break;
		default:
			hasPMFilter = false;
		}
		return hasPMFilter;
	}
	
	/**
	 * filterValue is updated only when both the checkbox and the entry are enabled; otherwise the
	 * previous value remains.
	 */
	private void savePMFilterValue(int condition) {
		if (filterCheckBox.isEnabled() && filterEntry.isEnabled()) {
			// An empty entry is stored as -1, and text that is not a number makes
			// Double.parseDouble throw NumberFormatException.
			if (filterEntry.getText().length() > 0) {
				filterValue = Double.parseDouble(filterEntry.getText());
			} else {
				filterValue = -1;
			}
		}
	}
}
