package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/** 
 * The panel that allows definition of a single alert.
 * This version is specific to filesystem extension.
 * Allow user to select conditions and define
 * threshold for an alert definition.
 *    
 */
public class FSExtensionAlertEditor extends AbstractAlertEditor
{
        private IntToString [] conditions = {
            new IntToString(69, "LABEL_FSEXTEND_ALERTCONDITION")
        } ;

        /**
         * Default constructor for FSExtensionAlertEditor
         */
        public FSExtensionAlertEditor() {
            super();
        }

        /**
         * Convenience constructor for FSExtensionAlertEditor
         *
         * @param  alert AlertDefinition to init
         */
        public FSExtensionAlertEditor(AlertDefinition alert) {
            super(alert);
        }

        /**
         * Initialize the alert in preparation for edit or create
         */
        @Override
        protected void initAlert(){
            // A single fixed condition 69 with no threshold, so value and unit stay disabled.
            super.initAlert();
            alert.aldProductID = 0;
            alert.aldType = 21;
            alert.aldCondition = 69;
            alert.aldThresholdType = 0;
        }

        /**
         * Set condition data in preparation for edit
         */
        @Override
        protected void setConditionData() {
            initComboBox(conditionList, conditions, alert.aldCondition);
            setValueEnabled(false);
            setUnitEnabled(false);
        }
    }
