package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.gui.common.DDIInitialState;
import com.ibm.tpc.gui.common.DDIState;
import com.ibm.tpc.gui.common.DDIStateInterface;
import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.server.guireq.common.NAPIMgmtUpdateNAPIReq;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * <p>
 * This class is the data display class for NAPI Details Panel. It handles the
 * save and close operations.
 * </p>
 *
 */
public class NAPIDetailsDDI extends DataDisplayInfo implements DDIStateInterface {
	
    /**
     * Every lifecycle call (show, hide, dirty, persist, saved, nullPanel) goes through this state
     * object, which returns the next state; always reassign the result.
     */
    private DDIState state = DDIInitialState.getInstance();

    // This flag is used by the save methods to let them know whether they're
    // saving the current state of the panel before closing it, as opposed to
    // just saving it. If true, they know to remove the panel.
    private boolean closing = false;

    /**
     * Kept so anonymous listeners can pass the DDI itself to state transitions.
     */
    DDIStateInterface selfReference;
    ActionListener saveActionListener;
    
    NAPI model = null;
    /**
     * Set to true before any save; the flag is sent with the update request.
     */
    boolean testBeforeAdd = false;
    
    String passwordConfirm ;
    
    private void refreshModel(NAPI napi) {
    	model = napi;
    }
    
    /**
     * dirtyPanel - set the DDI to allow saving.
     */
    public void dirtyPanel()
    {
        GuiMain.fileSave.setEnabled(true);
        GuiMain.saveButton.setEnabled(true);
        GuiUtil.setAccessibleDescription(GuiMain.saveButton, "DESCRIPTION_SAVE");
        GuiMain.fileSave.addActionListener(saveActionListener);
    	GuiMain.saveButton.addActionListener(saveActionListener);
    }

    /**
     * cleanPanel	- set the DDI to disallow saving.
     */
    public void cleanPanel()
    {
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null); //make tooltip disappear immediately
        
        GuiMain.fileSave.removeActionListener(saveActionListener);
    	GuiMain.saveButton.removeActionListener(saveActionListener);
    }

    /**
     * Shows the panel and updates the state of the DDI object.
     */
    public void showPanel()
    {
        // Clears first, then re-enables saving only if edits are pending, so Save never stays
        // bound from another DDI.
        show();
        cleanPanel();
        
        if (changesPending()) {
            dirtyPanel();
        }
    }
    
    /**
     * Builds the panel associated with this DDI...
     */
    public void buildPanel()
    {
 
        // A null confirm password is passed as an empty string to the panel.
        panel = new NAPIDetailsPanel(model, testBeforeAdd, (passwordConfirm!=null)? passwordConfirm:"");
        
        ((NAPIDetailsPanel)panel).addDirtyListener(new DirtyListenerInterface(){
			public void dirtyTalk(JComponent component, String label) {
				state = state.dirty(selfReference);
				
			}        	
        });
    }
    
    /**
     * Destroys the panel associated with this DDI...
     */
    public void destroyPanel()
    {
        panel = null;
    }
    
    /**
     * Saves the state of the panel associated with this DDI so if it is drawn
     * again we'll see the same information.
     */
    public void saveState()
    {
         // Captures the typed values as a NAPI so a later rebuild shows the same data.
         model = ((NAPIDetailsPanel)panel).getModel();
         testBeforeAdd = true;
    }

    /**
     * persistState	- persist data of panel on system.
     */
    public void persistState()
    {
        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                NAPI[] napis = new NAPI[0];
                NAPI updated = null;
                
                // Anything other than a NAPI[] leaves napis empty and updated null, so the model
                // may be replaced by null after a successful non-closing save.
                if (response.responseData instanceof NAPI[])
                {
                    napis = (NAPI[])response.responseData;
                    updated = getNapiById(model.getCliId(), napis);
                    refreshPanel(updated);
                }
                // Status 4 or lower counts as success; a higher status leaves the state dirty and
                // the panel open.
                if (status <= 4) {
                    if (closing)
                        NAPIDetailsDDI.this.remove();
                    else
                    	refreshModel(updated);
                    state = state.saved(selfReference);
                    
                    if (treeNode.getParent() instanceof NAPITreeLabel)
                    {
                        ((NAPITreeLabel)treeNode.getParent()).buildStorageSubsystemList(napis);
                    }
                }
                // Reset after every response, so a failed save-and-close does not close on the
                // next save.
                closing = false;
            }
        }, preparePersistRequest());        
    }
    
    private Request preparePersistRequest() 
    {      	
    	// The SVC/IFS panels decide whether the private key must be uploaded; the flag is only
    	// ever raised here, never cleared.
    	if (isUploadSSHKeysNeeded()) 
    	{
    		UploadSshKeysInfo keysInfo = model.getSshKeysInfo();
    		if (keysInfo != null) {
    			keysInfo.setPrivateKeyUploadNeeded(true);
    		}
    	}
    	
    	// FLDS
    	if (model instanceof NAPI) 
    	{
    		// With a secondary (FLDS) NAPI that has key info, the connection panel is assumed to
    		// be an IFS panel; any other panel type would fail the cast.
    		final NAPI secondaryNapi = model.getSecondaryNapi();
    		if (secondaryNapi != null) 
    		{
    			if (secondaryNapi.getSshKeysInfo() != null) 
    			{
    		    	NAPIDetailsPanel detPanel = (NAPIDetailsPanel)panel;
    		    	ConnectionInfoPanel conPanel = detPanel.getConnectionPanel();
    		    	IFSConnectionInfoPanel ifsConPanel = (IFSConnectionInfoPanel)conPanel;
    		    	boolean isFLDSUploadSSHKeys = ifsConPanel.isFLDSUploadSSHKeyNeeded();
    		    	secondaryNapi.getSshKeysInfo().setPrivateKeyUploadNeeded(isFLDSUploadSSHKeys);
    		    }
    		}
    	}
    	
    	Request request = GuiUtil.newGUIDeviceRequest((short) 199);
              request.requestData = new NAPIMgmtUpdateNAPIReq(model, testBeforeAdd);
  
            return request;
    }
    
	/**
	 * Tries the display name, then the cluster address, then the data source address. Empty
	 * strings are skipped, and the result can still be null.
	 */
	private static String getBestDisplayName(NAPI napi2) {
		String name = napi2.getDisplayName();
		if (name == null || name.length() == 0) {
			name = napi2.getClusterIpAddress();
			if (name == null || name.length() == 0) {
				name = napi2.getDataSourceIpAddress();
			}
		}
		return name;
	}
    
    // Creates a new DDI showing the connection details of the given subsystem.
    public NAPIDetailsDDI(BaseTreeNode node, NAPI napi)
    {
        // The title is built from the initial NAPI; napi must not be null, because
        // getBestDisplayName and getPassword dereference it.
        super(GuiUtil.getString("STORAGE_SUBSYSTEM_EDT_TITLE") + " " + getBestDisplayName(napi));
		
        if (node != null)
        {
            treeNode = node;
            // Links the tree node back to this DDI; goingAway clears the link.
            node.ddi = this;
        }
        
        selfReference = this;
        saveActionListener = new ActionListener(){

			public void actionPerformed(ActionEvent ae) {
				// Saves without closing, and only if validation passes; on failure the panel has
				// already shown a message.
				if(((NAPIDetailsPanel)panel).validatePanel()) 
	                {
	                    closing = false;
	                    state = state.persist(selfReference);
	                }
				
			}        	
        };
        
        refreshModel(napi);
        testBeforeAdd = true;
        passwordConfirm = napi.getPassword();
        state = state.show(selfReference);
        
    }
 

    /**
     * Used to indicate that the panel is going to be nulled out.
     *
     */
    public void panelToBeNulled() {
        
        this.state = state.nullPanel(this);
    }

    /**
     * Used to indicate whether any changes to the data in the panel are 
     * pending. This includes whether the panel data has been changed by a
     * user.
     *
     */
    public boolean changesPending() {
        return state.isDirty();
    }

    /**
     * Tells if the panel is editable.
     *
     */
    public boolean isEditable() {
        return true;
    }

    /**
     * Tells the DDI to save the data in the panel.
     *
     */
    public void saveAndClose() {
        // Sets closing so the response handler removes the DDI after a successful save.
        if(((NAPIDetailsPanel)panel).validatePanel()) {
            closing = true;
            state = state.persist(this);
        }
    }

    /**
     * losingFocus - Saves the state of the panel before removing it from the window. 
     */
    public void losingFocus() {
        state = state.hide(this);
    }

    /**
     * reDisplay - Handles displaying the DDI panel again after it has lost focus.
     * It doesn't draw itself again unless it has to.
     */
    public void reDisplay()
    {
            state = state.show(this);
    }
    
    /**
     * This method is called by the framework when it determines that it doesn't have
     * any more need for this DDI.
     */
    public void goingAway() {

        //Get rid of our back pointer from the tree node so the garbage
        // collector can dispose of the DDI.
        treeNode.ddi = null;
    }
    
    
    /**
     * Returns the help id associated with this panel.
     */
    public String getHelpID() {
        return ((NAPIDetailsPanel)panel).getHelpID();
    }
    
    private void refreshPanel(NAPI napi) {
    	NAPIDetailsPanel detPanel = (NAPIDetailsPanel)panel;
    	ConnectionInfoPanel conPanel = detPanel.getConnectionPanel();
    	conPanel.updateUI(napi);
    }
    
    private boolean isUploadSSHKeysNeeded() {
    	boolean isUploadSSHKeys = false;
    	
    	if (model instanceof NAPI) {
    		NAPIDetailsPanel detPanel = (NAPIDetailsPanel)panel;
    		ConnectionInfoPanel conPanel = detPanel.getConnectionPanel();
    		if (conPanel instanceof SVCConnectionInfoPanel) {
    			SVCConnectionInfoPanel svcConPanel = (SVCConnectionInfoPanel)conPanel;
    			isUploadSSHKeys = svcConPanel.isUploadSSHKeyNeeded();
    		} else if (conPanel instanceof IFSConnectionInfoPanel) {
    			IFSConnectionInfoPanel ifsConPanel = (IFSConnectionInfoPanel)conPanel;
    			isUploadSSHKeys = ifsConPanel.isUploadSSHKeyNeeded();
    		}
    	}
    	return isUploadSSHKeys;
    }
    
    /**
     * Returns the first NAPI whose non-null CLI id equals napiId, or null when there is no match
     * or the array is null. Null entries are skipped.
     */
    static NAPI getNapiById(int napiId, NAPI[] napis) {
        NAPI napi = null;
        if (napis != null)
        {
            int len = napis.length;
            for (int i = 0; i < len; i++)
   		 {
                NAPI aNapi = napis[i];
                if (aNapi != null && aNapi.getCliId() != null &&
                        aNapi.getCliId().intValue() == napiId )
                {
                    napi = aNapi;
                    break;
                }
   		}
        } 
        return napi;
    }
}
