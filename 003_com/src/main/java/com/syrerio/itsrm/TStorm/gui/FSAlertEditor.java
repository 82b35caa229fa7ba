package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JComboBox;

/** 
 * The panel that allows definition of a single alert.
 * This version is specific to filesystem alerts.
 * Allow user to select conditions and define
 * threshold for an alert definition.
 *    
 */
public class FSAlertEditor extends AbstractAlertEditor
{
    /**
     * The integer is the threshold type stored in aldThresholdType; percent is 2, which initAlert
     * uses as the default.
     */
    private IntToString  percentUnits   = new IntToString(2,
    		MessageLog.getMessageNoID("STG4014L"));
    private IntToString  kbUnits        = new IntToString(3,
    		MessageLog.getMessageNoID("STG4015L"));
    private IntToString  mbUnits        = new IntToString(4,
    		MessageLog.getMessageNoID("STG4016L"));
    private IntToString  gbUnits        = new IntToString(5,
    		MessageLog.getMessageNoID("STG4017L"));
    private IntToString  tbUnits        = new IntToString(6,
    		MessageLog.getMessageNoID("STG5506L"));
    private IntToString  countUnits     = new IntToString(1,
    		MessageLog.getMessageNoID("STG4018L"));

	/**
	 * The order matters: IFSOnlyAlerts and IFSNonOnlyAlerts pick entries by index, so inserting an
	 * entry shifts those lists.
	 */
	private IntToString []   conditions = {
            new IntToString(12, "STG4010L"),
            new IntToString(10, "STG4011L"),
            new IntToString(13, "STG4012L"),
            new IntToString(14, "STG4013L"),
            new IntToString(9, "ALR4428T"),
            new IntToString(253, "ALR4521W"),
            new IntToString(252, "ALR1309W"),
            new IntToString(221, "ALR4385T"),
            new IntToString(223, "ALR4387T"),
            new IntToString(261, "ALR1065M"),
            new IntToString(262, "ALR4459M"),
            new IntToString(258, "ALR4449L"),
            new IntToString(269, "ALR4476L"),
            new IntToString(259, "ALR4450L"),
            new IntToString(260, "ALR4456L"),
            new IntToString(270, "ALR4477L"),
            new IntToString(291, "ALR4535I"),
            new IntToString(273, "ALR4483L"),
            new IntToString(274, "ALR4497L"),
            new IntToString(297, "ALR1163T"),
            new IntToString(298, "ALR1164T"),
            new IntToString(299, "ALR1165T"),
            new IntToString(300, "ALR1166T"),
            new IntToString(301, "ALR1167T"),
            new IntToString(302, "ALR1168T"),
            new IntToString(303, "ALR1169T"),
            new IntToString(304, "ALR1170T"),
            new IntToString(305, "ALR1171T"),
            new IntToString(306, "ALR1172T"),
            new IntToString(308, "ALR1174T"),
	} ;
	
	private IntToString[]
        freespaceUnits   = { percentUnits, kbUnits, mbUnits, gbUnits, tbUnits };
	private IntToString[]
        absspaceUnits   = { kbUnits, mbUnits, gbUnits, tbUnits } ;
	private IntToString[]
        freeinodeUnits   = { percentUnits, countUnits };
	private IntToString[]
        relinodeUnits    = { percentUnits };
	private IntToString[]
        freeabsinodeUnits    = { countUnits };

 	/**
 	 * Indexes 5 to 18 are conditions 253 through 273. Entry 274 at index 18 is included and 291 at
 	 * index 16 is included too.
 	 */
 	private IntToString[]   IFSOnlyAlerts = { 	
		conditions[5],
		conditions[6],
		conditions[7],
		conditions[8],
		conditions[9],
		conditions[10],
		conditions[11],
		conditions[12],
		conditions[13],
		conditions[14],
		conditions[15],
		conditions[16],
		conditions[17],
		conditions[18],
	} ;
 	private IntToString[]   IFSNonOnlyAlerts = { 	
		conditions[2],
		conditions[3],
	} ;

 	/**
 	 * Adds the NAS variants 250, 251 and 271 with the labels of their plain forms, so an alert
 	 * already stored in NAS form is recognised.
 	 */
 	private IntToString[]   IFSValidAlerts = { 	
		conditions[5],
		conditions[6],
		conditions[7],
		conditions[8],
		conditions[9],
		conditions[10],
		conditions[11],
		conditions[12],
		conditions[13],
		conditions[14],
		conditions[15],
		conditions[16],
		conditions[17],
		conditions[18],
		new IntToString(251, "STG4011L"),
		new IntToString(271, "STG4010L"),
		new IntToString(250, "ALR4428T"),
	} ;
        /**
         * Default constructor for FSAlertEditor
         */
        public FSAlertEditor() {
            super();
        }

        /**
         * Convenience constructor for FSAlertEditor
         *
         * @param  alert AlertDefinition to init
         */
        public FSAlertEditor(AlertDefinition alert) {
            super(alert);
        }

        /**
         * Initialize the alert in preparation for edit or create
         * This method calls the same method in the base class
         * and then does the filesystem specific initialization
         */
        @Override
        protected void initAlert(){
            super.initAlert();
            // A new alert starts as condition 13 with threshold type 2 and value -1.0.
            alert.aldProductID  = 0;
            alert.aldType       = 7;
            alert.aldCondition  = 13;
            alert.aldThresholdType = 2;
            alert.aldThresholdValue = -1.0;
        }

        /**
         * Set condition data in preparation for edit
         */
        @Override
        protected void setConditionData() {
            initComboBox(conditionList, conditions, alert.aldCondition);
            conditionChange();

            if(thresholdUnits.isEnabled()) {
                setComboBoxSelection(thresholdUnits, alert.aldThresholdType);
            }
            
            setThresholdValue();
        }

    	/**
    	 * Select the given value in the combo box
    	 */
    	@Override
    	protected void setComboBoxSelection( JComboBox comboBox, int value ) {
         	// map NAS filesystems alerts to filesystem alert conditions
        	 switch (value) {
                  // NAS variants are not in the condition list, so each one is shown as its plain
                  // counterpart.
                  case 250:
                		value = 9; 
                		break;
                  case 251:
                		value = 10;
                		break;
                  case 271:
                		value = 12;
                		break;
                  default:
                		break;
                }

		super.setComboBoxSelection( comboBox, value);
    
	}

    /**
     * Set alert condition in local data
     *
     */
    public void setAlertCondition (int aCondition)
     {
            setComboBoxSelection(conditionList, aCondition);
     }

    /**
     * Set specific controls enabled or disabled depending on
     * what the alert condition is.
     */
      @Override
      protected void conditionChange() {
          // Conditions without a threshold clear and disable the value and unit. Each threshold
          // condition gets its own unit list and default unit. Example: 262 allows count only,
          // with default 1.
          IntToString selection = (IntToString) conditionList.getSelectedItem();
          int condition = selection.value;

          switch (condition) {
          case 9:
          case 10:
          case 12:
          case 221:
          case 223:
          case 258:
          case 259:
          case 260:
          case 269:
          case 270:
          case 273:
          case 274:
          case 291:
          case 297:
          case 298:
          case 299:
          case 300:
          case 301:
          case 302:
          case 303:
          case 304:
          case 305:
          case 306:
          case 307:
          case 308:

              // no values needed
              thresholdValue.setText(null);
              setValueEnabled(false);
              setUnitEnabled(false);
              break;

          case 13:
              setValueEnabled(true);
              setUnitEnabled(true);
              setComboBoxChoices(thresholdUnits, freespaceUnits, 2);
              break;

          case 14:
              setValueEnabled(true);
              setUnitEnabled(true);
              setComboBoxChoices(thresholdUnits, freeinodeUnits, 2);
              break;
          case 252:
              setValueEnabled(true);
              setUnitEnabled(true);
              setComboBoxChoices(thresholdUnits, absspaceUnits, 2);
              break;
 
          case 253:
          case 261:
              setValueEnabled(true);
              setUnitEnabled(true);
              setComboBoxChoices(thresholdUnits, relinodeUnits, 2);
              break;
              
          case 262:
              setValueEnabled(true);
              setUnitEnabled(true);
              setComboBoxChoices(thresholdUnits, freeabsinodeUnits, 1);
              break;

	 default:
	      break;
        }
    }

        //
	// auxulary functions 
	//
          
	/**
	 * check if a value is in the array
	 * 
	 * @param intArray 	array of IntToString 	
	 * @param aValue 	value we are looking for in the array 	
	 * 
	 * @return		true if value is in the array, false otherwise
	 */
	private boolean isValueInArray( IntToString [] intArray, int aValue ) {
		boolean found = false;

		// No early exit; an empty array returns false.
		for ( int i = 0; i < intArray.length ; i++ ) {
			if ( intArray[i].value == aValue  ) {
				found = true;
			}
		}
		return ( found );
	}

	/**
	 * check if a value is in the IFSOnly alerts list
	 * 
	 * @param alertCondition 	value we are looking for in the array 	
	 * 
	 * @return	true if value is in the IFSOnly alert
	 */
	public boolean isIFSOnlyAlert(int alertCondition) {
		return (isValueInArray(IFSOnlyAlerts, alertCondition ));
	}

	/**
	 * check if a value is in the IFSNon alert list
	 * 
	 * @param alertCondition 	value we are looking for in the array 	
	 * 
	 * @return	true if value is in the non-IFS-only alerts
	 */
	public boolean isNonIFSOnlyAlert(int alertCondition) {
		return (isValueInArray(IFSNonOnlyAlerts, alertCondition ));
	}

	/**
	 * check if a value is in the IFSValid alerts list
	 * 
	 * @param alertCondition 	value we are looking for in the array 	
	 * 
	 * @return	true if value is in the IFSValid alerts
	 */
	public boolean isValidIFSAlert(int alertCondition) {
		return (isValueInArray(IFSValidAlerts, alertCondition ));
	}
	
}
