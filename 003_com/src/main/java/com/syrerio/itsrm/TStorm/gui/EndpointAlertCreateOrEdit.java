package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * Panel for editing or creating endpoint alert definitions, with the alert
 * editor and endpoint selector in two tabbed panels.
 */
public class EndpointAlertCreateOrEdit
  extends AlertCreateOrEdit {

  
  /**
	 * The Endpoint selection panel
	 */
	private GroupSelector endpointSelector;
	
	/*
	 * TabbedPane indexes
	 */
	private static final int ALERT_TAB = 0;
	private static final int FABRIC_TAB = 1; 
	
	/**
	 * Constructor to capture the DDI.
	 */
	public EndpointAlertCreateOrEdit(CreateOrEditDDI pDdi) {
		super(pDdi);
	}

  /**
   * Build the tabbed pane with the alert editor and endpoint selector.
   */
  protected void makeTabbedPane(AlertHeader endpointAlert) {
    
	// Resource type 129 picks the endpoint kind of group selector.
	endpointSelector = new GroupSelector((short) 129,
			  endpointAlert.alertElements, endpointAlert.alertGroups, endpointAlert.allObjects);

	// Create the alert editor panel:
	if (endpointAlert.alert == null)
	  alertEditor = new EndpointAlertEditor(this);
	else
	  alertEditor = new EndpointAlertEditor(this, endpointAlert.alert);

	tabbedPane = new JTabbedPane();

	String title = MessageLog.getMessageNoID("STG4036L");
	tabbedPane.addTab(title, alertEditor.getComponent());
	  
	title = GuiUtil.getString("FabricAlert_EndpointTabTitle");
	tabbedPane.addTab(title, endpointSelector.getComponent());
	
	// Disable the Endpoint tab if the condition is the
	// Endpoint Discovered condition (106).
	if(((EndpointAlertEditor)alertEditor).getConditionValue() == 106) {
	  // A new alert starts with condition 106 from initAlert, so the endpoint tab begins disabled
	  // for new alerts.
	  tabbedPane.setEnabledAt(FABRIC_TAB,false);
  	}
 
  }

  /**
   * Collect all of the alert data and assemble it into a header for the
   * create or update request:
   *
   * @return The alert definition.
   */
  public CreateHeader getData() {
	AlertHeader endpointAlert = (AlertHeader)super.getData();
    NameList[] compLists = endpointSelector.getData();
    // The selector returns elements, groups and clusters at indexes 0, 1 and 2 in that order.
    endpointAlert.alertElements = compLists[0];
    endpointAlert.alertGroups = compLists[1];
    endpointAlert.alertClusters = compLists[2];
    endpointAlert.allObjects = endpointSelector.allMembersSelected;
    return endpointAlert;
  }

  /**
   * Replace data in the editor panel with the given alert after a create
   * or edit request is submitted.
   * @param newHeader The updated alert definition.
   */
  public void replace(CreateHeader newHeader) {
	super.replace(newHeader);
	AlertHeader endpointAlert = (AlertHeader)newHeader;
	endpointSelector.replace(endpointAlert.alertElements, endpointAlert.alertGroups,
	  endpointAlert.alertClusters, endpointAlert.allObjects);
  }

  /**
   * Process tree changes, updating the group lists in the
   * alert association panel:
   *
   * @param changeType  One of the pre-defined change types.
   * @param name      The name list that has changed.
   */
  public void changeOccurred(int changeType, NameList name) {
    
	// Change type 100 invalidates groups of the changed resource type and then returns, since 100
	// is not 1.
	if (changeType == 100)
      	endpointSelector.invalidateGroups(name.nlInfo);

    if (changeType != 1)
      return;

    // Only creations (change type 1) of type 122 add a new group to the selector.
    if (name.nlInfo == 122)
      endpointSelector.addGroup(name);
  }
  
  /**
   * Return a help ID for the panel with the given index.
   *
   * @param tab		The tab as the key to help.
   * @return The help message id string.
   */
  public String getHelpID(int tab) {
	switch (tab) {
  	  case ALERT_TAB:
		return FabricGuiUtil.FHELP_ALERT_ENDPOINT;
	  case FABRIC_TAB:
		return FabricGuiUtil.FHELP_ALERT_SELECT;
	  default:
		return null;
    }
  }

}
