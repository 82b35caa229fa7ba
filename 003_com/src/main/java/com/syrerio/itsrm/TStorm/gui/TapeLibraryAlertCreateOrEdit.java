package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * TapeLibraryAlertCreateOrEdit is a tabbed edit panel used to modify Alerts 
 * for Tape Library objects.  
 * 
 *
 */
public class TapeLibraryAlertCreateOrEdit extends AlertCreateOrEdit
{
    
       
    /** Selector to use for tape library tab */
    private TapeLibraryGroupSelector tapeLibrarySelector;
    
    // tab numbers and names
	private static final int ALERT_TAB 		   = 0;
    /**
     * The tab indices must match the order in which makeTabbedPane adds the tabs, alert first and
     * then tape library.
     */
    private static final int TAPE_LIBRARY_TAB  = 1;   
       
    
    /**
     * Constructs an TapeLibraryAlertCreateOrEdit.
     * 
     * @param pDDI - the CreateOrEditDDI used to construct the panel
     */
    public TapeLibraryAlertCreateOrEdit(CreateOrEditDDI pDDI){
    	super(pDDI);
    }   

    
    /**
     * Create the object element selector that we want to use.
     * 
     * @param compAlert - the data to use to build the panel
     */
    protected void makeTabbedPane(AlertHeader compAlert){
        // The selector is built from the alert's three element lists and its three all-selected
        // flags.
        tapeLibrarySelector = new TapeLibraryGroupSelector(compAlert.alertElements,
                                           compAlert.alertElements2,
                                           compAlert.alertElements3,
                                           compAlert.allObjects,
                                           compAlert.allElements1,
                                           compAlert.allElements2);
        // A new alert gets a default editor; an existing one is edited in place.
        if(compAlert.alert == null) {
            alertEditor = new TapeLibraryAlertEditor();
        } else {
            alertEditor = new TapeLibraryAlertEditor(compAlert.alert);
        }

    	tabbedPane = new JTabbedPane();
    	String title = MessageLog.getMessageNoID("STG4036L");
        tabbedPane.addTab(title,alertEditor.getComponent());
       
        title = GuiUtil.getString("TapeLibraryAlert_TapeLibraryTabTitle");
    	tabbedPane.addTab(title,tapeLibrarySelector.getComponent());
   }
    
    /**
     * Get a copy of the data from the AlertEditPtoperty and return it 
     * as a AlertHeader object.
     * 
     * @return AlertHeader
     */
    public CreateHeader getData(){
           
        // The base class fills in the common alert fields; the tape library selections are then
        // layered on top.
        AlertHeader compAlert = (AlertHeader)super.getData();
        
        NameList[] compLists = tapeLibrarySelector.getData();
        // The three selector lists are stored in alertElements, alertGroups and alertClusters,
        // while the selector is built and replaced from alertElements, alertElements2 and
        // alertElements3.
        compAlert.alertElements = compLists[0];
        compAlert.alertGroups = compLists[1];
        compAlert.alertClusters = compLists[2];
        
        compAlert.allObjects = tapeLibrarySelector.allTapeLibrarySelected;
        // The selector's zone and zone-set flags are stored in allElements1 and allElements2.
        compAlert.allElements1 = tapeLibrarySelector.allZonesSelected;
        compAlert.allElements2 = tapeLibrarySelector.allZoneSetsSelected;
                     
        return compAlert;
    }   

    
    /**
     * Replace the data in the panel.
     * 
     *
     * @param newHeader - the CreateHeader used to populate the panel.
     *                    This will be an instance of subclass corresponding to
     *                    the Type when the instance was constructed.
     */
    public void replace(CreateHeader newHeader){
        // The base panel is refreshed first, then the selector is reloaded from the same header.
        super.replace(newHeader);

        AlertHeader compAlert = (AlertHeader)newHeader;
        tapeLibrarySelector.replace(compAlert.alertElements, 
		                        compAlert.alertElements2,
		                        compAlert.alertElements3,
		                        compAlert.allObjects,
		                        compAlert.allElements1,
		                        compAlert.allElements2);
    }
    
    /**
     * Process data changed in the GUI which may require us to make changes to 
     * data in this panel.
     *
     * @param changeType - type of data change that occurred
     * @param nl - data that was changed/added/deleted
     */
    public void changeOccurred(int changeType, NameList nl){
        // Change type 100 invalidates groups matching nl.nlInfo and is handled outside the switch.
        if(changeType == 100){
            tapeLibrarySelector.invalidateGroups(nl.nlInfo);
        }
        switch(changeType){
            case 1:
                // On change type 1, only a NameList whose nlInfo is 0 is added as a selectable
                // group.
                if(nl.nlInfo == 0){
                	tapeLibrarySelector.addGroup(nl);
                }
                break;
        }
    }
    



    /**
     * Gets the HelpId for the specified tab.
     *
     * @param tab - the tab to get the HelpId for
     *
     * @return - the HelpId string
     */
    public String getHelpID(int tab){
        String helpID;

        switch (tab) {
            case ALERT_TAB:
                helpID = "alcom5";
                break;
            case TAPE_LIBRARY_TAB:
            	helpID = "alcom10";
            	break;    
            default:
            	// Unknown tabs return null straight away.
            	return null;
        }

        
        return helpID;
    }
    
}
