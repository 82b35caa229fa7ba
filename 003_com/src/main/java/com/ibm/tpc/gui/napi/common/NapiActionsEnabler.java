package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.syrerio.itsrm.gui.GuiMain;

/**
 * Enable or disable the NAPI UI actions.
 */
public class NapiActionsEnabler
{
    private final AddNapiAction add;
    private final RemoveNapiAction remove;
    private final TestNapiConnectionAction test;
    private final ConfigureNapiAction configure;
    private final UpdateNapiCredentialsAction update;
    private final ModifyNapiAction modify;

    private boolean hasAuthority = false;

    /**
     * Constructor.
     * 
     * @param add The add action, if relevant.
     * @param remove The remove action, if relevant.
     * @param test The test action, if relevant.
     * @param configure The configure action, if relevant.
     * @param update The update action, if relevant.
     * @param modify The modify action, if relevant.
     */
    public NapiActionsEnabler(AddNapiAction add, RemoveNapiAction remove, 
    		                  TestNapiConnectionAction test, 
    		                  ConfigureNapiAction configure, UpdateNapiCredentialsAction update, 
    		                  ModifyNapiAction modify)
    {
        this.add = add;
        this.remove = remove;
        this.test = test;
        this.configure = configure;
        this.update = update;
        this.modify = modify;

        // Authority is read once at construction; later changes to capabilities are not picked up.
        hasAuthority = GuiMain.capabilities.isTpcAdmin() || GuiMain.capabilities.isDiskAdmin();
        // Starts with nothing selected, so only Add can become enabled.
        setEnabled(null);
    }

    /**
     * Set enabled state for all the actions.
     * 
     * @param napi The selected NAPI tree node, may be null.
     */
    public void setEnabled(NAPI napi)
    {
        enableAdd();
        enableRemove(napi);
        enableTest(napi);
        enableModify(napi);
        enableConfigure(napi);
        enableUpdate(napi);
    }

    /**
     * Enable the test action.
     * 
     * @param napi The selected NAPI object or null.
     */
    private void enableTest(NAPI napi)
    {
    	// Each action is optional; a null one is skipped so callers can pass only the actions
    	// their view uses.
    	if ( test == null ) return;
    	
        if (napi != null)
        {
            // Testing a connection needs no admin authority, only a selection.
            test.setEnabled(true);
        }
        else{
        	test.setEnabled(false);
        }
    }

    /**
     * Enable the remove action.
     * 
     * @param napi The selected NAPI object or null.
     */
    private void enableRemove(NAPI napi)
    {
    	if ( remove == null ) return;
    	
        boolean enableRemove = false;
        if (napi != null)
        {
            enableRemove = hasAuthority;
        }
        remove.setEnabled(enableRemove);
    }

    /**
     * Enable the modify action.
     * 
     * @param napi The selected NAPI object or null.
     */
    private void enableModify(NAPI napi)
    {
    	if ( modify == null ) return;
    	
        boolean enableModify = false;
        if (napi != null)
        {
            SubsystemCredentialStatus credentialStatus = napi.getCredentialStatus();
            // Modify in one of two cases:
            //   a. For NAPI, we have the credential information already.
            //   b. CIMOM connection, and not a NAPI device.
            if ( (credentialStatus == SubsystemCredentialStatus.PRESENT && NapiUtil.isNapiConnection(napi)) ||
            	 (NapiUtil.isCimomConnection(napi) && !NapiUtil.isNapiDevice(napi)))
            {
            	enableModify = true;
            }
        }
        modify.setEnabled(enableModify);
    }

    /**
     * Enable the update action.
     * 
     * @param napi The selected NAPI object or null.
     */
    private void enableUpdate(NAPI napi)
    {
    	if ( update == null ) return;
    	
        boolean enableUpdate = false;
        if (napi != null && hasAuthority)
        {
            SubsystemCredentialStatus credentialStatus = napi.getCredentialStatus();
            // Update applies only to NAPI devices that still need credentials.
            if (credentialStatus == SubsystemCredentialStatus.REQUIRED && NapiUtil.isNapiDevice(napi))
            {
            	enableUpdate = true;	
            }
        }
        update.setEnabled(enableUpdate);
    }

    /**
     * Enable the add action.
     */
    private void enableAdd()
    {
    	if ( add == null ) return;
    	
        add.setEnabled(hasAuthority);
    }
    
    /**
     * Enable the configure action.
     * 
     * @param napi The selected NAPI object or null.
     */
    private void enableConfigure(NAPI napi)
    {
    	if ( configure == null ) return;
    	
        boolean enableConfigure = false;
        
        if (napi != null && hasAuthority)
        {
        	// can configure if no credential information exists already.
            SubsystemCredentialStatus credentialStatus = napi.getCredentialStatus();
            if (credentialStatus == SubsystemCredentialStatus.MISSING)
            {
            	enableConfigure = true;
            }
	
        }
        configure.setEnabled(enableConfigure);
    }
}
