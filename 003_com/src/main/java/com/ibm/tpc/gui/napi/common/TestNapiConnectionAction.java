/*
 * Implements a Swing action that tests the connection of the one NAPI device currently selected in
 * a NapiUIDelegate. If the device reports that credentials are required, the user is asked first
 * and the update-credentials action is run instead of the test. Otherwise, NAPI devices are tested
 * through a DeviceRequest of subtype 213, and other devices through a GUI device request of
 * subtype 222 keyed by internal id. Each response handler refreshes the affected device in the
 * delegate and shows a success or failure message, using getLocalizedStatus to word the failure.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.server.guireq.common.NAPIConnectionMessage;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Set;

import javax.swing.AbstractAction;

public class TestNapiConnectionAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  private final NapiUIDelegate uiDelegate;
  private final Component parent;

  /**
   * uiDelegate is required because every path reads the selection from it and refreshes it. parent
   * is only passed on as the owner of the messages shown.
   */
  public TestNapiConnectionAction(NapiUIDelegate uiDelegate, Component parent) {
    super();

    if (uiDelegate == null) {
      throw new IllegalArgumentException("uiDelegate is null.");
    }
    this.uiDelegate = uiDelegate;
    this.parent = parent;
    // The action's label and tooltip come from localized resources.
    super.putValue(AbstractAction.NAME, GuiUtil.getString("STORAGE_SUBSYSTEM_TST")); //$NON-NLS-1$
    super.putValue(AbstractAction.SHORT_DESCRIPTION, GuiUtil.getString("STORAGE_SUBSYSTEM_TST_TIP")); //$NON-NLS-1$
  }

  public void actionPerformed(ActionEvent ae) {
    NAPI[] selection = this.uiDelegate.getSelection();
    // Does nothing when the selection is null, empty or holds more than one device.
    if( selection != null && selection.length == 1 ) {
        NAPI s = selection[0];
        if( !this.isRequireNewCredentials(s) ) {
          this.testConnection(s);
        } else {
          // Returns true only when the message returns option 0. Any other answer leaves the
          // device untested and opens nothing.
          boolean response = this.displayUpdateCredentialsMessage(s);
          if( response ) {
          
            // Show the UpdateCredentialsDialog
            this.showMigrationPanel(s);
          }
        }
      
    }
  }
  
  private boolean isRequireNewCredentials(NAPI dc) {
    // Only NAPI devices are checked. A device of any other type with a required credential status
    // is tested directly.
    return (NapiUtil.isNapiDevice(dc) && dc.getCredentialStatus() == SubsystemCredentialStatus.REQUIRED);
  }
  
  private void testConnection(NAPI dc) {
    if( NapiUtil.isNapiDevice(dc) ) {
      this.handleNAPITestConnection(dc);
    } else {
      this.handleCIMOMTestConnection(dc);
    }
  }
  
  private void handleNAPITestConnection(final NAPI napi) {
    // The request carries an array of device connections, although only one is sent here.
    DeviceConnection[] dvcConns = {napi};
    DeviceRequest request = new DeviceRequest();
    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.deviceManager = DeviceRequest.DR_PM;
    request.subType = 213;
    // MUST_COMPLETE is set only on this NAPI request. The request built for other devices uses the
    // newGUIDeviceRequest defaults.
    request.flags = Request.MUST_COMPLETE;
    request.requestData = dvcConns;
    GuiClient.doRequest(new GuiRequestor() {

      @SuppressWarnings("unchecked")
      @Override
      public void handleResponse(short severity, Response response) {
        
        if (response != null && response.responseData != null) { 
          // The response is used only when it is a HashMap from each connection to its
          // SSConnectionInfoStatus. Any other or empty response shows no message and no refresh.
          if (response.responseData instanceof HashMap) {
            String message;
            HashMap<DeviceConnection, Object> dvcConnStatus = (HashMap<DeviceConnection, Object>) response.responseData;
                                  
            Set<DeviceConnection> dvcConnSet = dvcConnStatus.keySet();
            for (DeviceConnection dvcConn : dvcConnSet) {
              SSConnectionInfoStatus napiStatus = (SSConnectionInfoStatus) dvcConnStatus.get(dvcConn);
              // Starts from the success message and replaces it with an error if the primary
              // connection failed.
              message = GuiUtil.getString("GUI8370I", NapiUtil.getBestDisplayName((NAPI) dvcConn));
              int messageType = 1;      // informative
              if (!napiStatus.isSuccess()) {
                String napiStatusLoc = NAPIConnectionMessage.getLocalizedStatus(napiStatus, dvcConn.getClusterIpAddress());
                message = GuiUtil.getString("GUI8369E", //$NON-NLS-1$
                    NapiUtil.getBestDisplayName((NAPI) dvcConn), napiStatusLoc);
                // Message type 1 marks an informative message and 0 a failure.
                messageType = 0;
              } else {
                
                // The secondary NAPI is checked only when the primary succeeded. A failed
                // secondary turns the result into an error that names the secondary.
                NAPI secondNAPI = ((NAPI) dvcConn).getSecondaryNapi();
                if (secondNAPI != null) {
                  SSConnectionInfoStatus napiStatus2 = secondNAPI.getStatus();
                  if (!napiStatus2.isSuccess()) {
                    String potentialSecondaryIP = secondNAPI.getNapiIP();
                    if (potentialSecondaryIP == null) {
                      // When the secondary has no IP, a localized data source name stands in for
                      // the address in the status text.
                      potentialSecondaryIP = GuiUtil.getString("NAPI_IFS_FILE_DATA_SOURCE_NAME");
                    }
                    String napiStatusLoc = NAPIConnectionMessage.getLocalizedStatus(napiStatus2, potentialSecondaryIP);
                    message = GuiUtil.getString("GUI8369E", //$NON-NLS-1$
                        NapiUtil.getBestDisplayName(secondNAPI), napiStatusLoc);
                    messageType = 0;
                  }
                }
              }
              // Refreshes each returned connection and then shows its message, so several entries
              // in the map would produce several dialogs.
              uiDelegate.refresh(new NAPI[] { (NAPI) dvcConn });
              
              // Display message that Connection succeeded or failed
              GuiMain.displayMessage(parent, message,
                  GuiUtil.getString("STORAGE_SUBSYSTEM_TST_TITLE"), //$NON-NLS-1$
                  messageType, false);
            }
          } 
        }
      }
    } , request);
  }
  
  private void handleCIMOMTestConnection(final NAPI napi) {
    Request request = GuiUtil.newGUIDeviceRequest((short) 222);
    String[] ssKeys = { napi.getInternalId() };
    request.requestData = ssKeys;
    GuiClient.doRequest(new GuiRequestor() {

      public void handleResponse(short severity, Response response) {
        
          if (severity <= 4) {
            // The response is expected to be a status array, and only its first element is used.
            // For severity above 4 the handler shows nothing.
            SSConnectionInfoStatus[] mSSStatus = (SSConnectionInfoStatus[]) response.responseData;

            String message;
            int messageType;
            if (mSSStatus[0] == SSConnectionInfoStatus.SUCCESS) {
              message = GuiUtil.getString("GUI8370I", NapiUtil.getBestDisplayName(napi)); //$NON-NLS-1$
              messageType = 1;      // informative
            }
            else {
              message = GuiUtil.getString("GUI8369E", //$NON-NLS-1$
                                          NapiUtil.getBestDisplayName(napi),
                                          getLocalizedStatus(mSSStatus[0]));
              messageType = 0;
            }
            
            // The new status is stored on the device before the refresh, so the delegate redraws
            // it with the result of this test.
            napi.setStatus(mSSStatus[0]);
            uiDelegate.refresh(new NAPI[] {napi});
            
            GuiMain.displayMessage(parent, message,
                  GuiUtil.getString("STORAGE_SUBSYSTEM_TST_TITLE"), //$NON-NLS-1$
                  messageType, false);
        } 
      }
    }, request);
  }

  /**
   * Maps a connection status to its localized text. NOCONNECTION and CONNFAILED share the failed
   * text. UNKNOWN, null, and any status not listed here all give the unknown text.
   */
  public static String getLocalizedStatus(SSConnectionInfoStatus stat) {
    if (stat == SSConnectionInfoStatus.NOCONNECTION || stat == SSConnectionInfoStatus.CONNFAILED) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_FAILED");
    }
    else if (stat == SSConnectionInfoStatus.SUCCESS) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_SUCCESSFUL");
    }
    else if (stat == SSConnectionInfoStatus.NOSSHSERVER) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_NOSSHSERVER");
    }
    else if (stat == SSConnectionInfoStatus.UNSUPPORTEDVER) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_UNSUPPORTED_VERSION");
    }
    else if (stat == SSConnectionInfoStatus.AUTHFAILED) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_AUTHFAILED");
    }
    else if (stat == SSConnectionInfoStatus.UNKNOWNHOST) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_INVALIDIP");
    }
    else if (stat == SSConnectionInfoStatus.WRONGPASSPHRASE) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_WRONGPASSPHRASE");
    }
    else if (stat == SSConnectionInfoStatus.MISSINGPASSPHRASE) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_MISSINGPASSPHRASE");
    }
    else if (stat == SSConnectionInfoStatus.UNKNOWN) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_UNKNOWN");
    }
    else if (stat == SSConnectionInfoStatus.ESSNINOTAVAILABLE) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_ESSNINOTAVAILABLE");
    }
    else if (stat == SSConnectionInfoStatus.CIMOM_NOT_AVAILABLE) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_CIMOMNOTAVAILABLE");
    }
    else if (stat == SSConnectionInfoStatus.PENDING_DELETION) {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_PENDING_DELETION");
    } else {
      return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_UNKNOWN");
    }
  }
  
  private boolean displayUpdateCredentialsMessage(NAPI dc) {
    String message = GuiUtil.getString("CNFG_NAPI_UPDATE_CREDENTIALS", NapiUtil.getBestDisplayName(dc));
          
    // Shows the update-credentials prompt, titled like the test result messages, with the device's
    // display name filled in.
    int option = GuiMain.displayMessage(this.parent, message,
                                        GuiUtil.getString("STORAGE_SUBSYSTEM_TST_TITLE"),
                                        3, true);
    return option == 0;
  }
  
  private void showMigrationPanel(NAPI dc) {
    // Builds an UpdateNapiCredentialsAction on the same delegate and parent and runs it with a
    // null event. dc itself is not passed on.
    new UpdateNapiCredentialsAction(uiDelegate, parent).actionPerformed(null);
  }
}
