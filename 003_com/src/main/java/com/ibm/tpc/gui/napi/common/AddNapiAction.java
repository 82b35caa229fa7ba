/*
 * Adds a Swing action that opens the auto-configuration wizard so a new subsystem can be added,
 * then asks the delegate to refresh. The constructor rejects a null delegate so that
 * actionPerformed can always call refresh, and it takes the label and tooltip from localized
 * resource strings.
 */
package com.ibm.tpc.gui.napi.common;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * This action opens the configuration wizard, used to add new subsystems.
 */
public class AddNapiAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    private final Component parent;
    private final NapiUIDelegate uiDelegate;
    
    /**
     * Constructor.
     * 
     * @param uiDelegate Required.
     * @param parent
     */
    public AddNapiAction(NapiUIDelegate uiDelegate, Component parent) {
        super();
        
        // Failing here keeps uiDelegate non-null for the refresh call in actionPerformed.
        if (null == uiDelegate) {
            throw new IllegalArgumentException( "uiDelegate is null." );
        }
        
        this.uiDelegate = uiDelegate;
        this.parent = parent;
        
        super.putValue(Action.NAME, GuiUtil.getString("STORAGE_SUBSYSTEM_ADD")); 
        super.putValue(Action.SHORT_DESCRIPTION, GuiUtil.getString("STORAGE_SUBSYSTEM_ADD_TIP")); 
    }

    /**
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed( java.awt.event.ActionEvent )
     */
    public void actionPerformed(ActionEvent e) {
        GuiMain.openAutoConfigWizard(0);
        // Refresh runs only after openAutoConfigWizard returns, so the delegate reloads whatever
        // the wizard changed.
        this.uiDelegate.refresh();
    }
}
