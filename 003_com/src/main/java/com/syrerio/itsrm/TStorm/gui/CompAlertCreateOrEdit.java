package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * Computer specific CreateOrEdit - contains all the computer + ComputerAlert tabs
 */
public class CompAlertCreateOrEdit extends AlertCreateOrEdit
{
    //////////////////////////////////////////////////////////////////
    // Private instance variables
    //////////////////////////////////////////////////////////////////
    private ComputerGroupSelector compSelector;
    
    private static final int ALERT_TAB=0;
    private static final int COMPUTER_TAB=1;

    //////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////
    public CompAlertCreateOrEdit(CreateOrEditDDI pDdi)
    {
        super(pDdi);
    }
    
    //////////////////////////////////////////////////////////////////
    // Abstract methods called by AlertCreateOrEdit.
    //////////////////////////////////////////////////////////////////
    
    /**
     * make the tabbed pane.  Sets the instance variables to the
     * (possibly new) component-specific headers.
     * @param compAlert    = the data for this alert 
     */
    protected void makeTabbedPane(AlertHeader compAlert)
    {
        // The selector lists are recreated from the header each time the tabbed pane is built.
        compSelector = new ComputerGroupSelector((short)1, compAlert.alertElements,
            compAlert.alertGroups, compAlert.alertClusters, compAlert.allObjects, false);
        if(compAlert.alert == null)
            alertEditor = new ComputerAlertEditor();
        else
            alertEditor = new ComputerAlertEditor(compAlert.alert);

        // Tab order must match ALERT_TAB and COMPUTER_TAB, which getHelpID uses to pick a help
        // topic.
        tabbedPane = new JTabbedPane();
        String title = MessageLog.getMessageNoID("STG4036L");
        tabbedPane.addTab(title, alertEditor.getComponent());
        title = MessageLog.getMessageNoID("STG4041L");
        tabbedPane.addTab(title, compSelector.getComponent());
    }  // end makeTabbedPane method

    /**
     * Get data from all the tabs into an AlertHeader.
     * This method overrides the AlertCreateOrEdit version.
     * @return the data as a createHeader object.
     */
    public CreateHeader getData()
    {
        AlertHeader compAlert = (AlertHeader)super.getData();
        // The selector returns elements, groups and clusters at indexes 0, 1 and 2, in that order.
        NameList[] compLists = compSelector.getData();
        compAlert.alertElements = compLists[0];
        compAlert.alertGroups = compLists[1];
        compAlert.alertClusters = compLists[2];
        compAlert.allObjects = compSelector.allMembersSelected;
        return compAlert;
    } // end getData method
    
    /**
     * Replace data with data obtained elsewhere
     * @param newHeader the new header
     */
    public void replace(CreateHeader newHeader)
    {
        // The base class replaces the alert part first; the selector is then refreshed with the
        // new lists.
        super.replace(newHeader);
        AlertHeader compAlert = (AlertHeader)newHeader;
        compSelector.replace(compAlert.alertElements, compAlert.alertGroups,
            compAlert.alertClusters, compAlert.allObjects);
    } // end replace method
    

    /**
     * update ourselves when another window has successfully written a name.
     **/
    public void changeOccurred(int changeType, NameList name)
    {
        // if groups changed, make sure our list is up to date.
        if(changeType == 100)
            compSelector.invalidateGroups(name.nlInfo);

        // if a new computer group has been added to the DB, add it to our list. 
        if(changeType != 1)
            return;
        // Only names with nlInfo 0 are added as new groups; other type 1 changes are ignored.
        if(name.nlInfo == 0)
            compSelector.addGroup(name);
    } // end changeOccurred method
    
    //////////////////////////////////////////////////////////////////
    // getHelpID method
    //////////////////////////////////////////////////////////////////
    /**
     * Return the help ID for the create or edit window.
     * @return the help ID for this window.
     */ 
    public String getHelpID(int tab)
    {
        // Any tab index other than the two known tabs has no help topic and returns null.
        switch (tab)
        {
            case ALERT_TAB:  return "alcom5";
            case COMPUTER_TAB:     return "alcom10";
            default:       return null;
        }
    } // end getHelpID method
    
} // end CompAlertCreateOrEdit class
