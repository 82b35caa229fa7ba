package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.EndpointManagerDataResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionListener;

/**
 * Displays the agent manager registration panel.
 */
public class AMRegistrationDDI 
    extends DataDisplayInfo
    implements GuiRequestor, ActionListener {

    // Does the data exist
    private boolean dataRetrieved = false;

    // True when the user has performed an action to dismiss the panel.
    private boolean closing;
    
    // Mgr Data
    private EndpointManagerDataResp data = null;

    /**
     * -4 is the starting status; AMRegistrationPanel shows an extra message only when it gets this
     * value.
     */
    private int amStatus = -4;

    /**
     * Constructor.
     */
    public AMRegistrationDDI() {
        super();
        setDescription( MessageLog.getMessageNoID("GUI8234L") );
        this.displayInScrollPane = false;
        this.helpID = "fqz0_r_sspc_register_am";
    }
    
    /**
     * Preps and displays this panel.
     */
    @Override
    public void reDisplay() {
        // On first display only a request is sent; the panel is built and shown later by
        // handleResponse.
        if(!dataRetrieved) {
            Request request = new Request();
            GuiRequest.AgentManagerInfo( request );
            GuiClient.doRequest(this, request);
            return;
        }
        
        // An existing panel is reused, so later displays do not rebuild it from the status.
        if(panel == null)
            buildEditor( amStatus );
        
        showAndAddListeners();
    }
    
    /**
     * Builds and sets the panel.
     */
    private void buildEditor( int status ) {
        amStatus = status;
        panel = new AMRegistrationPanel(this, data, amStatus);
    }
    
    /**
     * Shows the panel and disables saving.
     */
    private void showAndAddListeners() {
        show();
        
        // Disable saves
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        
    }
    
    /**
     *  Indicates whether this DDI allows changes
     *  @return <code>false</code> always
     */
    @Override
    public boolean isEditable() {
        return false;
    }
    
    /**
     * Returns true if there are any changes the user should save.
     * Note: There are never changes to save.
     */
    @Override
    public boolean changesPending() {
        return false;
    }
    
    /**
     *  The response will be an EndpointManagerDataResp.
     */
    public void handleResponse(short status, Response response) {
        // The flag is read and cleared first, so one response closes the panel only once.
        boolean wasClosing = closing;
        closing = false;
        
        // Statuses above 4 are treated as failures and are ignored, so dataRetrieved stays false
        // and the next reDisplay() sends the request again.
        if (status > 4) {
            return;
        }
        
        // If closing, simply remove this DDI.
        if (wasClosing) {
            remove();
            return;
        }

        // Each successful response rebuilds the panel, even if one was already built.
        data = (EndpointManagerDataResp) response.responseData;
        buildEditor(status);
        
        // The panel is shown only on the first success; later responses update it without showing
        // it again.
        if(!dataRetrieved) {
            dataRetrieved = true;
            showAndAddListeners();
            
        }
        
    }

}
