package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base editor for a defined alert; subclasses supply the tabs through makeTabbedPane(), with the
 * alert tab at index 0 and the resource tab at index 1.
 */
public abstract class AlertCreateOrEdit implements CreateOrEdit, 
 		                                            ChangeListener, 
 		                                            GuiRequestor,
 		                                            ObjectChangeListener {
  protected CreateOrEditDDI ddi;
  protected CreateHeaderPanel createHeaderPanel;
  public JTabbedPane tabbedPane;
  protected AbstractAlertEditor alertEditor;
  /**
   * Cache of resource type labels, filled on first use in validResourceTypes().
   */
  protected HashMap<Short, String> resourceMap = new HashMap<Short, String>();
	  
  private static final int ALERT_TAB = 0; //Alert
  private static final int RESOURCE_TAB = 1; //Resource
  
  
  /**
   * Ctor
   * 
   * @param pDdi - The screen attributes
   */
  public AlertCreateOrEdit(final CreateOrEditDDI pDdi) {
    ddi = pDdi;
    ddi.showEnabled = true;
    ddi.typeCode = 5;
    ddi.subType = 15;
  }
  
  /**
   * Called when we are being told to create an alert from the resource browser or the alert editor. If an alert
   * ID is passed in to this method it means we are editing a defined alert. If a value of zero is passed in then 
   * we know that are creating an alert on-the-fly from the resource browser.
   */
  public void build(final int ID) {
    // A positive ID loads an existing alert from the server; zero or a negative ID builds a new,
    // empty one at once.
    if (ID > 0) {
      fetch(ID);
    } else {
      final AlertHeader alertHeader = new AlertHeader();
      create(alertHeader);
      // Fills the new header from the editor defaults before the copy is taken, so the copy
      // matches what is shown.
      alertHeader.alert = alertEditor.getData();
      // Since we just created this alert from scratch, I want the old header to be equal to the 
      // header we just created so that we don't prompt the user to save it before they leave the screen.
      ddi.oldCreateHeader = (CreateHeader)alertHeader.clone();
    }
  } // build
  
  /**
   * This method will build an alert from the alert editor or the resource browser.
   * 
   * @param createHeader - The data to display
   */
  public void build(final CreateHeader createHeader)
  {
    final AlertHeader alertHeader = (AlertHeader)createHeader;
    create(alertHeader);
  } // build
  
  
  /**
   * Creates the alert editor
   * 
   * @param alertHeader - the data we are viewing
   */
  protected void create(final AlertHeader alertHeader)
  {
    // First create the alert header panel which will display the header info in the top part
    // of the alert editor.
    createHeaderPanel = new CreateHeaderPanel(alertHeader, this, ddi);
    // The tabbed pane must exist before the next line selects a tab; the selected index has to be
    // in range for the subclass's tabs.
    makeTabbedPane(alertHeader);
    tabbedPane.setSelectedIndex(ddi.tabIndex);
    // The listener is attached after the initial selection so that restoring the tab does not
    // write back into ddi.tabIndex.
    tabbedPane.addChangeListener(this);
    createHeaderPanel.add(tabbedPane, BorderLayout.CENTER);

    ddi.panel = createHeaderPanel;
    ddi.show();        
    createHeaderPanel.gettingFocus();
  } // create
  
  
  /**
   * Child implementers must use this method to make the tabbed pane. Each
   * child implementation will have different tabs to display.
   * 
   * @param alertHeader - the defined alert where child will file tabbed pane information
   */
  protected abstract void makeTabbedPane(final AlertHeader alertHeader);

  
 /** 
  * Gets the data for this alert.
  * 
  * @return this panels CreateHeader - AlertHeader
  */  
  public CreateHeader getData() {
    final AlertHeader alertHeader = (AlertHeader)createHeaderPanel.getData();
    alertHeader.alert = alertEditor.getData();

    return alertHeader;
  } // getData
  
  

  /**
   * Validates the data in this panel. If there is a validation error in this panel, this
   * method throws a GeneralException. If there are errors in this
   * panel, this method also updates the ddi.exceptionTabIndex property,
   * which informs the manager to show the errant panel.
   *  
   * @param newHeader
   *            - the new data to validate
   */
  public void validate(final CreateHeader newHeader) throws GeneralException 
  {
    final AlertHeader alertHeader = (AlertHeader) newHeader;

    /* validate the alert editor content */
    try {
      // The editor is checked first; on failure the alert tab is flagged and the same exception is
      // rethrown.
      alertEditor.validateData();
    } catch (GeneralException ge) {
      ddi.exceptionTabIndex = ALERT_TAB;
      throw ge;
    }

    // Make some checks to ensure that the resources an alert is defined got selected
    switch (alertHeader.alert.aldCondition) {
      // These alerts do not require resources
      case 64:
      // Conditions listed here need no resource selection.
      case 103:
      case 106:
      case 107:
      case 181:
      case 193:
      case 194:
      case 195:
      case 196:
      case 197:
      case 200:
      case 201:
      case 202:
      case 312:
        break;
      default:
        // Fails only when no resource list is set and no "all" flag is on; an empty but non-null
        // list still passes.
        if ((alertHeader.alertElements == null) && (alertHeader.alertGroups == null) &&
            (alertHeader.alertElements2 == null) && (alertHeader.alertGroups2 == null) &&
            (alertHeader.alertElements3 == null) && (alertHeader.alertClusters == null) &&
            (alertHeader.alertGroups3 == null) && (alertHeader.alertGroups4 == null) &&
            (alertHeader.allObjects == false) && (alertHeader.allElements1 == false) &&
            (alertHeader.allElements2 == false) && (alertHeader.allElements3 == false) &&
            (alertHeader.allElements4 == false) && (alertHeader.allElements5 == false)) {
          final String s = MessageLog.getMessageNoTS("STG4048E", null);
          ddi.exceptionTabIndex = RESOURCE_TAB;
          throw new GeneralException(s);
        }
    } // switch
  } // validate
  
  /**
   * replaces the data for this panel
   * 
   * @param newHeader - the alert header
   */
  public void replace(final CreateHeader newHeader) {
    final AlertHeader alertHeader = (AlertHeader) newHeader;
    // Only the header panel is refreshed; the alert editor keeps its current data.
    createHeaderPanel.replace(alertHeader);
  } // replace
  
  /**
   * Returns a String of valid element types for the given alert condition. This method
   * is called by child instances who display element type information.
   * 
   * @param validator - The AlertValidator object
   * @param alertHeader - The current alert
   * 
   * @return String of valid element types for the given alert condition
   */  
  protected String validResourceTypes(AlertValidator validator, AlertHeader alertHeader) {
    String rTypes = new String();    
    // The map is filled once per instance and reused on later calls.
    if (resourceMap.size() <= 0) {
      resourceMap.put((short)117, MessageLog.getMessageNoID("STG2097L"));
      resourceMap.put((short)205, MessageLog.getMessageNoID("STG1136L"));
      resourceMap.put((short)206, MessageLog.getMessageNoID("STG2708L"));
      resourceMap.put((short)241, MessageLog.getMessageNoID("STG9320L"));
      resourceMap.put((short)11, MessageLog.getMessageNoID("STG9617L"));
      resourceMap.put((short)3, MessageLog.getMessageNoID("STG1216T"));
      resourceMap.put((short)207, MessageLog.getMessageNoID("STG9604L"));
      resourceMap.put((short)19, MessageLog.getMessageNoID("STG0022T"));
      resourceMap.put((short)12, MessageLog.getMessageNoID("STG1007L"));
    }

    final short[] rIDs = validator.getValidTargetsForAlertCondition(alertHeader.alert.aldCondition);
    // Builds a comma-separated list; for IDs {3, 19} it gives "label3, label19". IDs not in the
    // map add the text "null".
    for (int i = 0; (rIDs != null) && (i < rIDs.length); i++) {
      rTypes += resourceMap.get(Short.valueOf(rIDs[i]));
      if ((i + 1) != rIDs.length) {
        rTypes += ", ";
      }
    }
    
    // A null list from the validator is shown as a single message, not as an empty string.
    if (rIDs == null) {
      rTypes =  MessageLog.getMessageNoID("GUI0128T");
    }
    
    return rTypes; 
  } // validResourceTypes
  
  /**
   * Sends a request to the server to get the defined alert object
   * 
   * @param ID - the alert ID to retrieve
   */
  protected void fetch(final int ID) {
    final Request req = new Request();
    // The service name is looked up by the type code, so typeCode must be set first.
    req.typeCode = RequestCode.STORM_GUI;
    req.serviceName = RequestCode.serviceNames[req.typeCode];
    req.subType = 15;
    req.userName = GuiMain.getUserName();
    final AlertHeader requestData = new AlertHeader();
    requestData.ID = ID;
    req.requestData = requestData;
    GuiClient.doRequest(this, req); 
  } // fetch
  

  /**
   * Called when this editor loses focus.  
   */
  public void losingFocus() { createHeaderPanel.losingFocus(); }

  /**
   * Called when this editor gets focus. 
   */
  public void gettingFocus() { createHeaderPanel.gettingFocus(); }

  /**
   * Shows a particular tab requested by the caller. This is called when validation
   * has failed and we are being told to show the errant tabbed pane.
   * 
   * @param tabIndex
   */
  public void showTab(final int tabIndex) { tabbedPane.setSelectedIndex(tabIndex); } 
  
  /**
   * @return The header panel reference
   */
  public CreateHeaderPanel getHeaderPanel() { return createHeaderPanel; }
  
  /**
   * Handles the response from the server
   * 
   * @param respCode - the response code
   * @param response - the object returned by the server
   */
  public void handleResponse(short respCode, Response response) {
    // Statuses above 4 are errors; the editor is not built.
    if (respCode > 4) { return; }
    
    final AlertHeader alertHeader = (AlertHeader)response.responseData;
    // The clone serves as the unchanged baseline used to detect later edits.
    ddi.oldCreateHeader = (CreateHeader)alertHeader.clone();
    create(alertHeader);
  } // handleResponse
  
  /**
   * Fired by the tabbed pane when we switch tabs.
   * 
   * @param e ChangeEvent - event
   */
  public void stateChanged(final ChangeEvent e) { ddi.tabIndex = tabbedPane.getSelectedIndex(); } 

  public abstract void changeOccurred(int changeType, NameList objects);

public AbstractAlertEditor getAlertEditor() {
	return alertEditor;
}
} // AlertCreateOrEdit
