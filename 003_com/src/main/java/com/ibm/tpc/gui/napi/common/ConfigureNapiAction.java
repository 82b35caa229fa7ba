/*
 * Adds a Swing action that opens the auto-configuration wizard for the subsystem currently
 * selected through the delegate, then asks the delegate to refresh. actionPerformed reads the
 * selection and acts only when exactly one NAPI is selected. configureSubsystem wraps that NAPI in
 * a one-element DeviceConnection list for the wizard.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.napi.NAPI;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Action triggers the configuration wizard for the selected subsystem.
 */
public class ConfigureNapiAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    private final Component parent;
    private final NapiUIDelegate uiDelegate;
    
    /**
     * Constructor.
     * 
     * @param uiDelegate Required.
     * @param parent
     */
    public ConfigureNapiAction(NapiUIDelegate uiDelegate, Component parent) {
        super();
        
        // Failing here keeps uiDelegate non-null for the getSelection and refresh calls.
        if (null == uiDelegate) {
            throw new IllegalArgumentException( "uiDelegate is null." );
        }
        
        this.uiDelegate = uiDelegate;
        this.parent = parent;
        
        this.putValue(Action.NAME, GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_BUTTON_CONFIGURE")); 
        this.putValue(Action.SHORT_DESCRIPTION, GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_BUTTON_CONFIGURE_TIP")); 
    }

    /**
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed( java.awt.event.ActionEvent )
     */
    public void actionPerformed( ActionEvent e ) {
        NAPI[] selection = this.uiDelegate.getSelection();
        
        // A null, empty or multi-item selection does nothing; for example, two selected subsystems
        // neither open the wizard nor trigger a refresh.
        if (  null != selection && 1 == selection.length ) {
            configureSubsystem(selection[0]);
        }
    }

    /**
     * Configure the selected NAPI subsystem.
     */
    private void configureSubsystem( NAPI subsystem ) {
        // The list is sized for the single subsystem; NAPI is added directly because it is usable
        // as a DeviceConnection.
        ArrayList<DeviceConnection> deviceConnections = new ArrayList<DeviceConnection>(1);
        deviceConnections.add(subsystem);
        GuiMain.openAutoConfigWizard(3, deviceConnections);
        // The refresh runs after openAutoConfigWizard returns, so the delegate reloads the
        // configured subsystem's state.
        this.uiDelegate.refresh();
    }
}
