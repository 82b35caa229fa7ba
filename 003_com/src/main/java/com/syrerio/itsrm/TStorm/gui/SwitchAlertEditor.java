package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.api.threshold.IThresholdFilter;
import com.syrerio.itsrm.San.gui.PerfAlertEditor;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

    /**
    *
    * @brief Class for editing a Switch alert.
    *
    */
    public class SwitchAlertEditor extends PerfAlertEditor implements ActionListener {
          private SwitchAlertSelector switchSelector;

          private SwitchAlertCreateOrEdit saCOE;

          protected JCheckBox  filterCheckBox;
          protected TTextField filterEntry;
          protected JLabel     filterMeasureUnit;

          protected static final String LABEL_OPS_PER_SECOND =
              GuiUtil.getString("PERF_OPS_PER_SEC");
          protected static final String LABEL_PERCENT =
              GuiUtil.getString("PERF_PERCENT");

          protected static final String SUPPRESS_THRESHOLD_DEFAULT_VALUE = "10";

          /** Default filter value and enabled state to be shown when assigning
           * filter text field and check box.
           */
          private String defaultFilterValue;
          private boolean defaultFilterIsEnabled = false;


          // alert filter value - filter value
          protected double filterValue = -1.0;

          // panel containing the filter title label and Port Congestion Send Bandwidth Filter widgets
          protected JPanel pmConditionsPanel = new JPanel();

          // Port Congestion Send Bandwidth Filter
          protected static final String LABEL_PORT_CONG_SEND_BNDW_FILTER =
              GuiUtil.getString("PERF_LABEL_PORT_CONG_SEND_BNDW_FILTER");


      /**
       * Version id for serialization.
       */
      private static final long serialVersionUID = -3327281767290843348L;

        /**
         * Build a Perf Alert editor.
         *
         * @param saCOE Parent component.
         * @param thresholds Thresholds.
         */
        public SwitchAlertEditor(SwitchAlertCreateOrEdit saCOE, IThreshold[] thresholds)
        {
            // saCOE is stored after super() returns, so anything the superclass constructor calls
            // back still sees it as null.
            super(thresholds);
            this.saCOE = saCOE;
        }

        public SwitchAlertEditor(SwitchAlertCreateOrEdit saCOE, AlertHeader alertHdr, IThreshold[] thresholds)
        {
            super(alertHdr, thresholds);
            this.saCOE = saCOE;
        }


        /**
         * Initialize Alert object.
         *
         */
       protected void initAlert()
       {
            super.initAlert();
            // Defaults for a new alert: condition 107 with alert type 31, the same pair
            // getConditionData writes for non-performance conditions.
            alert.aldProductID = 0;
            alert.aldType  = 31;
            alert.aldCondition = 107;
            alert.aldThresholdType = 4;
      }

       /**
         * Build the condition panel at the top of the editor.
         * @return The panel.
         */
        protected JPanel buildConditionPanel()
        {

            JPanel conditionPanel = super.buildConditionPanel();

            GridBagLayout gbLayout = new GridBagLayout();
            pmConditionsPanel.setLayout(gbLayout);
            GridBagConstraints gbc = new GridBagConstraints();

            // add a title
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            JLabel lText = new JLabel(GuiUtil.getString("PERF_LABEL_UA_FILTER"));
            pmConditionsPanel.add(lText,gbc);

            gbc.gridwidth = 1;
            filterCheckBox = new JCheckBox(LABEL_PORT_CONG_SEND_BNDW_FILTER);
            // The filter field starts at "10", but enablePMFilterWidgets overwrites that text with
            // the saved or default filter value.
            filterEntry = TTextField.newTTextField(SUPPRESS_THRESHOLD_DEFAULT_VALUE, 5, 10, true, true);
            filterMeasureUnit = new JLabel(LABEL_OPS_PER_SECOND);

            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.insets = new Insets(0, 0, 0, 0);
            pmConditionsPanel.add(filterCheckBox, gbc);


            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.insets = new Insets(0, 0, 0, 10);
            pmConditionsPanel.add(filterEntry, gbc);

            gbc.gridx = 2;
            gbc.gridy = 1;
            gbc.insets = new Insets(0, 0, 0, 0);
            pmConditionsPanel.add(filterMeasureUnit,gbc);

            // constraints is inherited from the superclass layout; row 2 places the filter panel
            // under the rows the superclass added.
            constraints.gridwidth = 3;
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.gridheight = 1;

            conditionPanel.add(pmConditionsPanel, constraints);

            filterCheckBox.addActionListener(this);

            // The flag is cleared so that the first switchCard call to a performance condition
            // flips the card to the performance panel.
            perfConditionFlag = false;
            GuiMain.completePanel(conditionPanel);
            setPanelSize(conditionPanel);
            return conditionPanel;
        }


        /**
         * Method implemented from ActionListener interface.
         * Reacts to events caused by changes to the shown widgets
         *
         */
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            if ( source == filterCheckBox ) {
                // The value field and its unit label follow the check box directly, without using
                // filterAlertEnabled.
                filterEntry.setEnabled(filterCheckBox.isSelected());
                filterMeasureUnit.setEnabled(filterCheckBox.isSelected());
            }
            else {
                // Let the PerfAlertEditor handle it
                super.actionPerformed(event);
            }
        }

        /**
         * Initialize alert conditions.
         *
         */
        protected void initConditions()
        {
            // Only the threshold condition is offered unless alerting is enabled.
            if (GuiMain.enableAlerting)
            {
                // This table gives the combo box its condition codes and labels; the code lists
                // here must match the cases in switchCard.
                oldConditions = new IntToString[10];
                oldConditions[0] = new IntToString(107,
                    MessageLog.getMessageNoID("ALR1261W"));
                oldConditions[1] = new IntToString(95,
                GuiUtil.getString("FabricSwAlert_SwitchStateChange"));
                oldConditions[2] = new IntToString(96,
                GuiUtil.getString("FabricSwAlert_SwitchPropertyChange"));
                oldConditions[3] = new IntToString(124,
                GuiUtil.getString("FabricAlert_Switch_Status_Change_Degraded"));
                oldConditions[4] = new IntToString(125,
                GuiUtil.getString("FabricAlert_Switch_Status_Change_Improved"));
                oldConditions[5] = new IntToString(126,
                GuiUtil.getString("FabricAlert_Switch_Version_Change"));
                oldConditions[6] = new IntToString(127,
                GuiUtil.getString("FabricAlert_Switch_Port_Change"));
                oldConditions[7] = new IntToString(128,
                GuiUtil.getString("FabricAlert_Switch_Blade_change"));
                oldConditions[8] = new IntToString(129,
                GuiUtil.getString("FabricAlert_Switch_Blade_change_Offline"));
                oldConditions[9] = new IntToString(130,
                GuiUtil.getString("FabricAlert_Switch_Blade_change_Online"));
            }
            else
            {
                oldConditions = new IntToString[1];
                oldConditions[0] = new IntToString(107,
                    MessageLog.getMessageNoID("ALR1261W"));
            }
        }

        /**
         * Verify the availability of PMG component for
         * the installed product edition
         *
         * @return true if PMG module installed
         */
        protected boolean hasCorrectPMCapability() {
            return GuiMain.capabilities.isPmFabricAvail();
        }


        /**
         * Set the condition data.
         * Update PM condition's filter.
         */
        protected void setConditionData() {
            if ( perfConditionFlag) {
                setConditionDataForPM(alert.aldCondition);
            } else {
                // this is an old condition,
                // need to hide all perf conditions
                disablePMFilterWidgets();
            }
            super.setConditionData();
        }

        /**
         * Enable PM condition's filter
         *
         * @param condition - alert condition.
         */
        private void enablePMFilterWidgets(int condition) {
            updateFilterLabels(condition);
            setVisiblePMConditions(true);
            filterCheckBox.setEnabled(true);

            // Update default filter value and state.
            updateCachedFilterDefaults();

            if ((alertHeader != null) && (alertHeader.paFilter != null)) {

                double savedFilterValue = alertHeader.paFilter.getBoundary();

                // A saved boundary is shown only during initial load and when it is non-negative;
                // a negative value such as -1 falls back to the defaults.
                if (!(initFlag && savedFilterValue >= 0)) {
                    // Set filter to defaults
                    filterEntry.setText(defaultFilterValue);
                    filterCheckBox.setSelected(defaultFilterIsEnabled);
                }
                else {
                    // Show saved filter value; whole numbers without a decimal part
                    if (savedFilterValue == (long)savedFilterValue) {
                        filterEntry.setText(Long.toString((long)savedFilterValue));
                    }
                    else {
                        filterEntry.setText(String.valueOf(savedFilterValue));
                    }
                    filterCheckBox.setSelected(alertHeader.paFilter.isEnabled());
                }

                filterAlertEnabled(true);
            }
            else {
                filterEntry.setText(defaultFilterValue);
                filterCheckBox.setSelected(defaultFilterIsEnabled);
                filterAlertEnabled(true);
            }

        }

        /**
         * Update default filter value and enabled state to the current filter values.
         */
        private void updateCachedFilterDefaults() {

            // Without a filter the cached defaults reset to an empty value with the filter
            // unselected.
            defaultFilterValue = "";
            defaultFilterIsEnabled = false;

            IThresholdFilter filter = getFilter();
            if (filter != null) {
                // Whole numbers are shown without a decimal part
                if (filter.getBoundary() == (long)filter.getBoundary()) {
                    defaultFilterValue = Long.toString((long)filter.getBoundary());
                }
                else {
                    defaultFilterValue = String.valueOf(filter.getBoundary());
                }

                defaultFilterIsEnabled = filter.isEnabled();
            }
        }

        /**
         * Obtain from thresholds list the filter for the currently selected
         * condition.  Also compare the selected filter with the filter from the
         * alert header to determine if they are of the same type.  If not, then
         * use the default filter from the thresholds list.
         *
         * @return current filter
         */
        private IThresholdFilter getFilter() {
            IThresholdFilter filter = null;

            IThreshold threshold = (IThreshold)listMap.get(getConditionName());
            filter = ((AlertHeader)createHeaderPanel.getCreateHeader()).paFilter;
            // The header filter is kept only while its threshold type matches the selected
            // condition; otherwise the first filter of that threshold is used.
            if (threshold != null &&
                (filter == null ||
                 filter.getThreshold().getThreshType() != threshold.getThreshType())) {
                // When filter specified in alert header is null or of different
                // type than the filter obtained from the thresholds list, provide
                // the default filter from the thresholds list instead.
                IThresholdFilter [] filters = threshold.getFilters();
                if (filters != null && filters.length > 0) {
                    filter = filters[0];
                }
            }

            return filter;
        }

        /**
         * Update PM condition's filter labels
         *
         * @param condition - PM alert condition.
         */
        private void updateFilterLabels(int condition) {
            filterCheckBox.setText(getCheckboxText(condition));
            filterMeasureUnit.setText(getMeasureUnitText(condition));
        }
        /**
         * Get PM condition's check box text
         *
         * @param condition - PM alert condition.
         * @return text
         */
        private String getCheckboxText(int condition) {
            String label = null;
            switch (condition) {
            case 328:
                label = LABEL_PORT_CONG_SEND_BNDW_FILTER;
                break;
            default:
                // Only condition 328 has a filter label, so callers must check hasPMFilter before
                // calling this.
                throw new IllegalArgumentException("Incorrect alert condition [" + condition + "]");
            }
            return label;
        }
        /**
         * Get PM condition's measure unit text
         *
         * @param condition - PM alert condition.
         * @return text
         */
        private String getMeasureUnitText(int condition) {
            String label = null;
            if (condition == 328) {
                label = LABEL_PERCENT;
            }
            else {
                label = LABEL_OPS_PER_SECOND;
            }
            return label;
        }

        /*
         * Disable PM condition's filter
         */
        private void disableFilterWidgets() {
            filterCheckBox.setSelected(false);
            filterCheckBox.setEnabled(false);
            filterAlertEnabled(false);
        }


        /*
         * Configure PM condition's filter
         *
         * @param condition - PM alert condition.
         */
        private void setConditionDataForPM(int condition) {
            if ( hasPMFilter(condition) ) {
                // show filter
                enablePMFilterWidgets(condition);
            } else {
                // hide filter widgets
                disablePMFilterWidgets();
            }
        }

        /*
         * Disable PM condition filter
         */
        private void disablePMFilterWidgets() {
            // hide filter widgets
            disableFilterWidgets();
            setVisiblePMConditions(false);
        }

        /**
         * Set condition's filter visibility
         * @param flag - true shows filter, false hides filter
         */
        private void setVisiblePMConditions(boolean flag) {
            pmConditionsPanel.setVisible(flag);
        }

        /**
         * Displays the "perfValuePanel" card or "oldValuePanel" card
         *
         * @param condition - PM alert condition.
         */
        protected void switchCard(int condition)
        {
            switch (condition)
            {
                case 95:
                case 96:
                case 124:
                case 125:
                case 126:
                case 127:
                case 128:
                case 129:
                case 130:
                case 107:
                    if (perfConditionFlag)
                    {
                        cardLayout.show(valuePanel, "oldValuePanel");
                        perfConditionFlag = false;
                    }
                    updateSwitchList(false);
                    break;

                // Any code not listed above is treated as a performance threshold, so a new
                // non-performance condition must be added to this list.
                default: // we must be new PM performance condition
                    if (!perfConditionFlag)
                    {
                        cardLayout.show(valuePanel, "perfValuePanel");
                        perfConditionFlag = true;
                    }

                    // On initial load the panel shows the stored data; later changes load the
                    // thresholds for the newly chosen condition.
                    if (initFlag)
                    {
                        initPanelData();
                    }
                    else
                    {
                        updateThresholdValues(condition);
                    }

                    updateSwitchList(true);

                    setConditionDataForPM(condition);
                    break;
           } // switch

           setEnabledAlertSuppresion(perfConditionFlag);

           // oldAlertType is recorded last so that the next switch can compare against the
           // condition shown now.
           oldAlertType = condition;
        }


        /*
         * Enable filter alert entry fields
         *
         * @param state Filter alert enabled state.
         */
        private void filterAlertEnabled(boolean state) {
            // The field is usable only when the caller allows it and the box is also checked.
            boolean aggregatedState = filterCheckBox.isSelected() && state;
            filterEntry.setEnabled(aggregatedState);
            filterMeasureUnit.setEnabled(aggregatedState);
        }

        /**
         * Get the condition data from the editor and save it.
         */
        protected void getConditionData() {
            short condition = getConditionValue();
            // Codes 97 to 100 are handled here as non-performance codes even though initConditions
            // never offers them.
            switch (condition) {
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 107:
            case 124:
            case 125:
            case 126:
            case 127:
            case 128:
            case 129:
            case 130:
                super.getConditionData();
                alert.aldType = 31;
                break;
            default:
                // Threshold and suppression values are saved before the condition is stored, then
                // the type becomes 25 instead of 31.
                saveThresholdValues();
                saveAlertSupressOptions();
                alert.aldCondition = condition;
                alert.aldType = 25;

                savePMFilterValue(alert.aldCondition);
                break;
            }
        }

        /**
         * Set the selector associated with this editor.
         * @param switchSelector The selector associated with this editor.
         */
        public void setSelector(SwitchAlertSelector switchSelector)
        {
            this.switchSelector = switchSelector;
        }

        /*
         * Returns true if condition has a PM filter
         *
         * @param condition - PM alert condition.
         * @return boolean
         */
        public boolean hasPMFilter(int condition) {
            boolean hasPMFilter = false;

            switch ( condition )
                {
                case 328 :
                    hasPMFilter = true;
                    break;
                default :
                    hasPMFilter = false;
                }

            return hasPMFilter;
        }


        @Override
        protected void validateConditionData() throws GeneralException
        {
            super.validateConditionData();

            if (filterEntry.isEnabled()) {
                // filterValue is whatever savePMFilterValue parsed last, so the range 0 to
                // Integer.MAX_VALUE depends on that running first; an empty field gives -1 and
                // fails this check.
                if (filterValue < 0 ||
                    filterValue > Integer.MAX_VALUE) {
                    throwException("STG4263E", new Object[] {"0", String.valueOf(Integer.MAX_VALUE)});
                }
            }

        }

        /**
         * Update switch list; the switch list gets reset.
         *
         * @param isPerfCondSelected true if a PM condition is selected
         */
        private void updateSwitchList(boolean isPerfCondSelected) {
            switchSelector.setDoSwitchPerfAlert(isPerfCondSelected);
            switchSelector.setIsSwitchAlert(true);
            switchSelector.resetSelector();
        }

        /**
         * Getter for the alert header.
         */
        public AlertHeader getAlertHeader() {
            return alertHeader;
        }

        /**
         * Disables the Switch tab for the threshold source condition.
         */
        @Override
        protected void conditionChange() {
            super.conditionChange();
            int condition = getConditionValue();
            if ( condition == 107 ) {
                // Index 1 here is the Switch tab, matching SWITCH_TAB in the panel class.
                saCOE.tabbedPane.setEnabledAt(1, false);
            }
            else {
                saCOE.tabbedPane.setEnabledAt(1, true);
            }
        }


        /**
         * Updates the filter object with the correct filter values based on the
         * filter widget settings.
         */
        public IThresholdFilter getFilter(int condition) {

            IThresholdFilter filter = getFilter();
            if (filter != null) {
                boolean filterEnabled = filterCheckBox.isSelected();
                // The boundary is written only when the box is checked; an unchecked filter keeps
                // its old boundary and is only disabled.
                filter.setEnabled(filterEnabled);

                if ( filterEnabled ) {
                    filter.setBoundary(filterValue);
                }
            }
            return filter;
        }


        /*
         * save PM filter value
         *
         * @param condition - PM alert condition.
         */
        private void savePMFilterValue(int condition) {
            if (filterCheckBox.isEnabled() && filterEntry.isEnabled()) {
                if (filterEntry.getText().length() > 0) {
                    // Text that is not a number makes parseDouble throw NumberFormatException.
                    filterValue = Double.parseDouble(filterEntry.getText());
                }
                else {
                    // An empty field is stored as -1 so validation reports it as out of range.
                    filterValue = -1.0;
                }
            }
        }


}
