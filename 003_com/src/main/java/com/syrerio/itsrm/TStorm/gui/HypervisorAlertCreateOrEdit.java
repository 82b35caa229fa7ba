package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * HypervisorAlertCreateOrEdit class
 *
 * Creates a panel to create or edit an alert
 *
 */
public class HypervisorAlertCreateOrEdit extends AlertCreateOrEdit
    {
	    /** hypervisor group selector component */
		private HypervisorGroupSelector  hypervisorSelector;
		
        /** alert tab */
		private static final int ALERT_TAB = 0;

        /** hypervisor tab */
		private static final int HYPERVISOR_TAB = 1;

        /**
         * Constructor creates a panel for creating/editing a alert
         *
         * @param pDdi - parent panel, implements CreateOrEditDDI
         */
	    public HypervisorAlertCreateOrEdit(CreateOrEditDDI pDdi)
	    	{
	    		super(pDdi);
	    	}

	    /**
	     * make a tabbed pane containing alert and hypervisor tabs
	     *
	     * @param hypervisorAlert AlertHeader instance to use as initial values
	     */
		protected void makeTabbedPane(AlertHeader hypervisorAlert)
			{
				// The selector is built before the editor so getData and replace always find it,
				// even for a new alert.
				hypervisorSelector = new HypervisorGroupSelector(hypervisorAlert.alertElements, hypervisorAlert.allObjects);
				// new alert or existing alert
				if (hypervisorAlert.alert == null)
					{
						alertEditor = new HypervisorAlertEditor(this);
					}
				else
					{
						alertEditor = new HypervisorAlertEditor(this, hypervisorAlert.alert);
					}
				// form tabbed pane panel
				tabbedPane = new JTabbedPane();
				String title = MessageLog.getMessageNoID("STG4036L");
				tabbedPane.addTab(title, alertEditor.getComponent());
				title = MessageLog.getMessageNoID("STG8750L");
				tabbedPane.addTab(title, hypervisorSelector.getComponent());
				
				// disable Hypervisor tab for conditions without hypervisor selection
				if((((HypervisorAlertEditor)alertEditor).getConditionValue()) == 181 ||
					(((HypervisorAlertEditor)alertEditor).getConditionValue()) == 312)
				tabbedPane.setEnabledAt(1, false);
			}

		/**
		 * Get members data from UI
		 *
		 * Resulting UI data:  the alert too.
		 *
		 * @return the alert data
		 */
	    public CreateHeader getData()
	    	{
			    AlertHeader compAlert = (AlertHeader)super.getData();
			    NameList compLists[] = {null};
			    // For conditions 181 and 312 any members still in the selector are dropped and the
			    // alert is saved with no elements and allObjects false.
			    if ((compAlert.alert.aldCondition == 181) || (compAlert.alert.aldCondition == 312))
			    {
			    	compAlert.alertElements = null;
			    	compAlert.allObjects = false;
			    }
			    else
				{
				    compLists = hypervisorSelector.getData();	
				    // Only the first list from the selector is used; it is null when nothing
				    // except the All node was picked.
				    compAlert.alertElements = compLists[0];
				    compAlert.allObjects = hypervisorSelector.allMembersSelected;
				}
			    return compAlert;
	    	}

		/**
		 * Replace (redisplay) data from a CreateHeader - including resources
		 *
		 * @param newHeader the alert data to redisplay
		 */
	    public void replace(CreateHeader newHeader)
	    	{
			    super.replace(newHeader);
			    AlertHeader compAlert = (AlertHeader)newHeader;
			    hypervisorSelector.replace(compAlert.alertElements, compAlert.allObjects);
			}

	    /**
	     * getHelpID
	     *
	     *
	     * @param tab the selected tab
	     * @return the help ID
	     */
	    public String getHelpID(int tab)
    		{
	    		// Help IDs follow the tab index constants; any other index falls back to the
	    		// general page.
	    		switch (tab)
	    			{
	    				case ALERT_TAB:
	    					return "alhyper1";

    					case HYPERVISOR_TAB:
    						return "alhyper2";

	    				default:
	    					return "alhyper3";
	    			}
    		}

	    /**
	     * Abstract method that handles changes in underlying data.
         *
         * This is to allow live update.
         *
	     * @param changeType the change type
	     * @param name a NameList describing the changed object
	     */
		public void changeOccurred(int changeType, NameList name)
			{
			}
    }
