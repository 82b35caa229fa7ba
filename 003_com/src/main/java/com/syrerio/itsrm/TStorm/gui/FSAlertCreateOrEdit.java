package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * Alert create/edit dialog for filesystem alerts: an alert-condition tab plus a filesystem
 * selector tab. Conditions 9, 10 and 12 are stored as 250, 251 and 271 when the selection is on
 * NAS filers, and mapped back when shown.
 */
public class FSAlertCreateOrEdit extends AlertCreateOrEdit {
        private FSSelector fsSelector;

        // tab indexes
        private static final int ALERT_TAB = 0;
        /**
         * Must match the order of the addTab calls in makeTabbedPane; ddi.tabIndex and
         * exceptionTabIndex are compared against these indexes.
         */
        private static final int FILESYSTEM_TAB = 1;

        // alert condition 
        private int alertCondition = -1;

        // NAS filer filesystems types
        private static final int TYPE_MIXED_SYS  = -2;
        /**
         * Values returned by findUnequalTypes: TYPE_NON_SYS means nothing selected, TYPE_MIXED_SYS
         * means the selected entries carry differing types.
         */
        private static final int TYPE_NON_SYS  = -1;
        private static final int TYPE_NON_NAS_SYS  = 0;
        private static final int TYPE_NAS_SYS  = 1;

        /**
         * Constructor for FSAlertCreateOrEdit
         * @param pDdi   create or edit DDI
         */
        public FSAlertCreateOrEdit(CreateOrEditDDI pDdi) {
                super(pDdi);
        }

        /**
         * Make tabbed pane component and components it contains
         *
         * @param   fsAlert    header with data for create or edit 
         */
        @Override
        protected void makeTabbedPane(AlertHeader fsAlert) {
                // tab components
                // compute the array of input data for the selector 
                NameList[] array = { fsAlert.alertGroups2, fsAlert.alertElements2,
                         fsAlert.alertGroups, fsAlert.alertElements, fsAlert.alertClusters, fsAlert.alertElements3,
                         fsAlert.alertGroups3 , fsAlert.alertGroups4 };

                // The order of the array is the index contract with getData and replace, which
                // read and write the same slots, for example slot 4 is alertClusters and slot 5 is
                // alertElements3.
                fsSelector = new FSSelector(  
				array, 
				fsAlert.allObjects, 
				false,
				true,
				false,
				fsAlert.allElements1,
				false,
				fsAlert.allElements2,
				false);

                // show all filesystems, not only the scannable ones
                fsSelector.setShowOnlyScannable(false);

                // alertCondition stays -1 for a new alert so validateAlertConditionResource skips
                // the change warning until a condition is known.
                if ( fsAlert.alert == null ) {
                        alertEditor = new FSAlertEditor();
                        alertCondition = -1;
                } else {
                        alertEditor = new FSAlertEditor(fsAlert.alert);
                        alertCondition = fsAlert.alert.aldCondition;
                }

                // get if alert is for NAS filers
                fsSelector.setNASFiler( 
			((FSAlertEditor)alertEditor).isValidIFSAlert(alertCondition));

                // tab captions
                String title;

                // tabbed pane itself
                tabbedPane = new JTabbedPane();
                tabbedPane.setFont(BaseTree.boldFont);

                // add tabs to the tabbed pane, with component to display in the tab for
                // each one
                title = MessageLog.getMessageNoID("STG4036L");
                // Tab order here fixes ALERT_TAB as 0 and FILESYSTEM_TAB as 1.
                tabbedPane.addTab(title, alertEditor.getComponent());

                title = MessageLog.getMessageNoID("STG1006L");
                tabbedPane.addTab(title, fsSelector.getComponent());

        }

        /**
         * Return Alert Header with all the updates
         *
         * @return AlertHeader gathered data
         */
        @Override
        public CreateHeader getData() {
                // Copies the selector lists back by the same slot order used in makeTabbedPane;
                // slots 4 and 5 are assigned out of sequence but still map to clusters and
                // elements3.
                AlertHeader fsAlert = (AlertHeader) super.getData();

                NameList[] array = fsSelector.getData();

                fsAlert.alertGroups2 = array[0];
                fsAlert.alertElements2 = array[1];
                fsAlert.alertGroups = array[2];
                fsAlert.alertElements = array[3];
                fsAlert.alertElements3 = array[5];
                fsAlert.alertClusters = array[4];
                fsAlert.alertGroups3 = array[6];
                fsAlert.alertGroups4 = array[7];
                fsAlert.allObjects = fsSelector.allFSSelected;

		// use the NAS alert conditions and product for NAS filers
		if ( fsSelector.isNASFiler() ) {
			// Converts 9, 10 and 12 to their NAS variants 250, 251 and 271; other conditions are
			// left unchanged.
			fsAlert.alert 
				= setNASAlertCondition(fsAlert.alert);
			fsAlert.alert.aldProductID = 3;
		}
		
		// map NAS conditions back to the regular ones when groups are selected
           	if (fsAlert.alertGroups2 != null) {
			// When alertGroups2 is set, the NAS variant is undone, so for example 250 goes back to
			// 9 even after the NAS step above.
			switch (fsAlert.alert.aldCondition) {
			case 250:
				fsAlert.alert.aldCondition = 9;
				break;
			case 251:
				fsAlert.alert.aldCondition = 10;
				break;
			case 271:
				fsAlert.alert.aldCondition = 12;
				break;
			default:
				break;
			}
		}
		
		// set the product of the alert definition from its condition
		switch (fsAlert.alert.aldCondition) {
		// Runs after the NAS mapping, so it overrides the product ID set above: only the plain
		// filesystem conditions get product 0, and every other condition, NAS variants included,
		// gets 3.
		case 9:
		case 10:
		case 12:
		case 13:
		case 14:
			fsAlert.alert.aldProductID = 0;
			break;
		default:
			fsAlert.alert.aldProductID = 3;
			break;
		}

                fsAlert.allElements1 = fsSelector.allFilesetSelected;
                fsAlert.allElements2 = fsSelector.allSubsystemSelected;
                // Keeps the cached condition in step with what was returned so the next tab change
                // does not see a spurious change.
                alertCondition = fsAlert.alert.aldCondition;

                return fsAlert;
        }

    @Override
    public void replace( CreateHeader newHeader ) {
            super.replace( newHeader );

            AlertHeader fsAlert = (AlertHeader)newHeader; 

            NameList[] array = { fsAlert.alertGroups2, fsAlert.alertElements2,
                                 fsAlert.alertGroups, fsAlert.alertElements, 
				fsAlert.alertClusters, fsAlert.alertElements3,
                                 fsAlert.alertGroups3, fsAlert.alertGroups4};

	fsSelector.replace( array, fsAlert.allObjects, fsAlert.allElements1, fsAlert.allElements2  )	;
    }

    /**
     * Perform specific validation for filesystem alerts.
     *
     * @param newHeader   CreateHeader with updated data
     *
     * @exception GeneralException if the selected resources do not fit the alert condition
     */
    @Override
    public void validate(CreateHeader newHeader) throws GeneralException {
            // Checks are in order: a condition change, then an all-filesystems mix, then the
            // target kind, then per-list mixes, then cross-list conflicts. The first failure
            // throws and points the dialog at the filesystem tab.
            super.validate(newHeader);

	    // define the validator
            AlertHeader alertHeader = (AlertHeader) newHeader;
            AlertValidator validator = new AlertValidator();
	    int fsNasFilerInd = TYPE_NON_SYS;
	    int compNasFilerInd = TYPE_NON_SYS;
	    int ssNasFilerInd = TYPE_NON_SYS;

	    // check the condition on the conditions tab
            validateAlertConditionResource(alertHeader.alert);

	    // find filesystems type
            fsNasFilerInd = findUnequalTypes( alertHeader.alertElements);

	    // if all filesystems are selected, we allow only for
	    // alert that could be used for both CFS and NAS filers
	    if ( fsSelector.allFSSelected 
			&& (alertHeader.alert.aldCondition == 10
                        || alertHeader.alert.aldCondition == 12
                        || alertHeader.alert.aldCondition == 9
                       ) ) {
	    	// Conditions 9, 10 and 12 with all filesystems selected are rejected if the explicit
	    	// list is mixed or the selector reports differing filesystem types.
	    	boolean	bSameFSType = fsSelector.checkForDifferentFS();

                	if ( fsNasFilerInd == TYPE_MIXED_SYS || !bSameFSType ) {
                        	String s = MessageLog.getMessageNoID("ALR4515E",
                                	MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
                                	validResourceTypes(validator, alertHeader));
                
				ddi.exceptionTabIndex = FILESYSTEM_TAB;
                        	throw new GeneralException(s);
                	}
	    }

            // Explicit filesystems require a condition valid for resource type 3, otherwise
            // ALR4519E is raised; selecting nothing passes this check.
            if ((alertHeader.alertElements == null && !fsSelector.allFSSelected) 
			|| validator.isValidAlertCondition( 
				(short) 3, 
				alertHeader.alert.aldCondition )) {
                // Likewise, explicit filesets, or all filesets, require a condition valid for
                // resource type 207, otherwise ALR4520E is raised.
                if((alertHeader.alertElements3 == null && !fsSelector.allFilesetSelected) 
				|| validator.isValidAlertCondition(
					(short) 207,
                                	alertHeader.alert.aldCondition )) {

			// subsystem, filesets and clusters need to check for mixed types
            		ssNasFilerInd = findUnequalTypes( alertHeader.alertGroups3);
            		compNasFilerInd = findUnequalTypes( alertHeader.alertElements2);

			switch (alertHeader.alert.aldCondition) {
				case 9:
				case 10:
				case 12:
				case 250:
				case 251:
				case 271:
				case 273:

					if (alertHeader.alertElements != null) {
                			if (fsNasFilerInd == TYPE_MIXED_SYS) {
                        			String s = MessageLog.getMessageNoID("ALR4515E",
							MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
							validResourceTypes(validator, alertHeader));

						ddi.exceptionTabIndex = FILESYSTEM_TAB;
                        			throw new GeneralException(s);
					}
					}

					if (alertHeader.alertElements2 != null) {
                			if (compNasFilerInd == TYPE_MIXED_SYS) {
                        			String s = MessageLog.getMessageNoID("ALR4517E",
							MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
							validResourceTypes(validator, alertHeader));

						ddi.exceptionTabIndex = FILESYSTEM_TAB;
                        			throw new GeneralException(s);
					 }
					}

					if (alertHeader.alertGroups3 != null) {
                			if (ssNasFilerInd == TYPE_MIXED_SYS) {
                        			String s = MessageLog.getMessageNoID("ALR4539E",
							MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
							validResourceTypes(validator, alertHeader));
                        
						ddi.exceptionTabIndex = FILESYSTEM_TAB;
                        			throw new GeneralException(s);
					}
					}

            				// Rejects combinations whose lists resolve to different known types,
            				// such as NAS filesystems with non-NAS subsystems. It also rejects
            				// NAS-typed entries or whole-selection flags mixed with clusters. An
            				// empty list, TYPE_NON_SYS, never conflicts.
            				if ( (fsNasFilerInd != TYPE_NON_SYS) 
						&& (ssNasFilerInd != TYPE_NON_SYS)
						&& (fsNasFilerInd != ssNasFilerInd)
						||(fsNasFilerInd != TYPE_NON_SYS)
							&& (compNasFilerInd != TYPE_NON_SYS)
							&& (fsNasFilerInd != compNasFilerInd)
						||(compNasFilerInd != TYPE_NON_SYS)
							&& (ssNasFilerInd != TYPE_NON_SYS)
							&& (compNasFilerInd != ssNasFilerInd) 
						||(compNasFilerInd != TYPE_NON_SYS) 
							&& ((compNasFilerInd == TYPE_NON_NAS_SYS) 
									&& fsSelector.allSubsystemSelected)
						||(fsNasFilerInd != TYPE_NON_SYS) 
							&& ((fsNasFilerInd == TYPE_NON_NAS_SYS) 
									&& fsSelector.allSubsystemSelected) 
						||(compNasFilerInd != TYPE_NON_SYS) 
							&& ((compNasFilerInd == TYPE_NON_NAS_SYS) 
									&& fsSelector.allFSSelected) 
						||(ssNasFilerInd != TYPE_NON_SYS) 
							&& fsSelector.allFSSelected 
						|| alertHeader.alertClusters != null
							&& ( (fsNasFilerInd == TYPE_NAS_SYS) 	
								|| (ssNasFilerInd == TYPE_NAS_SYS) 
								|| (compNasFilerInd == TYPE_NAS_SYS) 
								|| fsSelector.allSubsystemSelected 
								|| fsSelector.allFSSelected )
					) {
                        			String s = MessageLog.getMessageNoID("ALR4540E",
							MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
							validResourceTypes(validator, alertHeader));
                        
					ddi.exceptionTabIndex = FILESYSTEM_TAB;
                        		throw new GeneralException(s);
					}
                                        break;

				default:
					break;
			}
                 }  else {
                       	String s = MessageLog.getMessageNoID("ALR4520E",
				MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
				validResourceTypes(validator, alertHeader));
                        
				ddi.exceptionTabIndex = FILESYSTEM_TAB;
                       	throw new GeneralException(s);
                }
             }  else {
                       	String s = MessageLog.getMessageNoID("ALR4519E",
				MessageLog.getMessageNoID(alertHeader.alert.getEmailSubjectID()),
				validResourceTypes(validator, alertHeader));
                        
				ddi.exceptionTabIndex = FILESYSTEM_TAB;
                    	throw new GeneralException(s);
               }
    }

    /** 
     * find the common NAS type of the selected entries
     * @param fsList    list of names of type NameList, the nlID3 field
     * 	of which holds the NAS type
     * 
     * @return  the common NAS type, TYPE_NON_SYS for an empty list,
     *  TYPE_MIXED_SYS if the types differ
     */
    private int findUnequalTypes( NameList fsList ) {
	// Result is the first entry's nlID3, or TYPE_MIXED_SYS as soon as any entry differs. The check
	// only runs while the type is 0 or more, so a negative first type is returned unchanged.
	// Example: 1,1,0 gives -2; null gives -1.
	int nasType = 0;
	NameList nl;
	
	if ( fsList != null ) {
		nasType = fsList.nlID3;
	} else {
		nasType = TYPE_NON_SYS;
	}
	for ( nl = fsList ; nl != null ; nl = nl.nlNext ) {
		if ( ( nasType >= 0 )&&( nl.nlID3 != nasType ) ) {
			nasType = TYPE_MIXED_SYS;
			break;	
		}
	}

	return( nasType );
    }

    /** 
     * Set NAS alert conditions only for NAS based (IFS) filesystems
     * 
     * @param alertDef           alert definiton 
     * @return nasAlertDef	    alert definiton with alert conditions that 
     * 	are designed for alerting NAS filesystems
     */
    private AlertDefinition setNASAlertCondition( AlertDefinition alertDef  ) {
	// Changes the passed definition in place and returns the same object.
	switch (alertDef.aldCondition) {

      	case 9:
      		alertDef.aldCondition = 250;
		break;
	case 10:
      		alertDef.aldCondition = 251;
		break;
	case 12:
      		alertDef.aldCondition = 271;
		break;
	default:
		break;
	}
	return( alertDef );
    }

       /**
        * Handle a change of the selected tab and check the alert
        * condition against the selected filesystems.
        *
        * @param changeEvent ChangeEvent that occurred
        */
       @Override
       public void stateChanged(ChangeEvent changeEvent) {
           	// For NAS filers the condition is converted before validation, so a change to 9, 10 or 12
           	// is compared in its NAS form (250, 251 or 271).
           	super.stateChanged(changeEvent);
	        AlertDefinition alertDef = alertEditor.getData();

		// set NAS filer alert condition if user changed it
		if ( fsSelector.isNASFiler() 
			&& alertDef.aldCondition != alertCondition) {
                      	alertDef = setNASAlertCondition(alertDef);
		}

		// if filesystem tab is displayed validate 
		// filesystems alerts
                if ( ddi.tabIndex == FILESYSTEM_TAB ) {
	        	// check if alert condition changes 
                	validateAlertConditionResource (alertDef);

			// check for IFS alerts if alert condition is proper
			if ((( FSAlertEditor) alertEditor).isIFSOnlyAlert(alertCondition)
				) {
				fsSelector.setIFSOnlyAlert(true);
			} else  {
				fsSelector.setIFSOnlyAlert(false);
			}
			if ((( FSAlertEditor) alertEditor).isNonIFSOnlyAlert(alertCondition)
				) {
				fsSelector.setNonIFSOnlyAlert(true);
			} else  {
				fsSelector.setNonIFSOnlyAlert(false);
			}
		} 
	}

    /**
     * Find out if the alert condition changed
     * and validate fs types for selected fs alert condition 
     */
    private void validateAlertConditionResource( AlertDefinition alertDef ) {
        // ddi.ID == 0 is taken as create mode.
        boolean bCheck = true;

	// for a new alert, check only once a condition was known
        if (ddi.ID == 0){
        	bCheck = (alertCondition != -1);    // for CREATE conditions
        }  

        // check if we have to warn about the multi-platform targets
        if ( alertCondition != alertDef.aldCondition 
        		&& bCheck ) {
                // Answer 0 accepts the new condition and narrows the selector to its valid
                // targets. Any other answer switches back to the alert tab and restores the
                // previous condition in both the editor and alertDef.
                int answer = GuiMain.displayMessage(
                                GuiMain.pGuiMain,
                                MessageLog.getMessageNoID("ALR4525W"),
                                MessageLog.getMessageNoID("ALR4526L"),
                                3,
                                false);

                if (answer == 0) {
                       AlertValidator validator = new AlertValidator();
                       short[] rIDs = validator.getValidTargetsForAlertCondition(alertDef.aldCondition);
                       fsSelector.setValidTargets(rIDs,
			(bCheck && (alertCondition != alertDef.aldCondition)));
                } else {
                       tabbedPane.setSelectedIndex(ALERT_TAB);
			((FSAlertEditor)alertEditor).setAlertCondition( alertCondition );
                       alertDef.aldCondition = (short) alertCondition;
               }
	} else {
                       AlertValidator validator = new AlertValidator();
                       short[] rIDs = validator.getValidTargetsForAlertCondition(alertDef.aldCondition);
                       fsSelector.setValidTargets(rIDs, 
			(alertCondition != -1) 
			&& (alertCondition != alertDef.aldCondition));
        }
                      	// Always records the resulting condition, the reverted one if the user
                      	// declined.
                      	alertCondition = alertDef.aldCondition;

    }
    
    /**
     * An object has changed in another component, check if it
     * is an object that we care about, and make any updates
     * that are appropriate.
     *
     * @param changeType type of change (1=group added, 100=new selector)
     * @param name the changed items
     */
    @Override
    public void changeOccurred(int changeType, NameList name) {
	// Type 100 invalidates groups but is not 1, so nothing further happens; only type 1 with
	// nlInfo 2 adds a group.
	if ( changeType == 100 ) {
		fsSelector.invalidateGroups(name.nlInfo);
	}

	if (changeType != 1) {
			return;
		}

        // add a FS group to the selected FS tree
        if (name.nlInfo == 2) {
            fsSelector.addFSGroup(name);
        }
    }

    /**
     * get the help ID for the given tab
     * @param tab	the tab index in the tabbed pane
     * @return		the help ID
     */
    public String getHelpID(int tab) {
        switch ( tab) {
        case(ALERT_TAB):
                return "alerting_filesystem_alerts_alfile_filesysalertsalert_win_htm";
        case(FILESYSTEM_TAB):
                return "alfile10";
        }
        // Unknown tab indexes have no help ID.
        return null;
    }
}
