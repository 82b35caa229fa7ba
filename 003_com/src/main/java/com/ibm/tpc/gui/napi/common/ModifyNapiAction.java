/*
 * Swing action that opens the editor for one selected storage subsystem connection, taken from the
 * NapiUIDelegate supplied at construction. actionPerformed acts only on a single selection and
 * routes it by connection kind to either the NAPI details node or the CIMOM agent list.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.gui.agent.AgentTreeNodesStore;
import com.ibm.tpc.gui.agent.SubsystemCimomAgentListDDI;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ModifyNapiAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    /**
     * The <tt>uiDelegate</tt>.
     */
    private final NapiUIDelegate uiDelegate;
    
    /**
     * The parent <tt>Component</tt>.
     */
    private final Component parent;

    /**
     * ctor
     * 
     * @param uiDelegate The {@link NapiUIDelegate}
     * @param parent The parent <tt>Component</tt>.
     */
    public ModifyNapiAction(NapiUIDelegate uiDelegate, Component parent) {
        // A null delegate is rejected at once, since actionPerformed calls it without checking.
        if (uiDelegate == null) 
            throw new IllegalArgumentException("uiDelegate is null.");
        
        this.uiDelegate = uiDelegate;
        this.parent = parent;
        
        // Button text and tooltip come from the GUI resource strings.
        putValue(Action.NAME, GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MODIFY"));
        putValue(Action.SHORT_DESCRIPTION, GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MODIFY_TIP"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        NAPI selection[] = uiDelegate.getSelection();
        // A null, empty or multiple selection does nothing.
        if (selection != null && selection.length == 1)
            modifySubsystem(selection[0]);
    }

    private void modifySubsystem(NAPI ss) {
        // NAPI connections are checked first; a CIMOM connection goes to the CIMOM list only when
        // the device is not a NAPI device, and anything else is ignored.
        if (NapiUtil.isNapiConnection(ss))
            launchNapiDetailsPanel(ss);
        else if (NapiUtil.isCimomConnection(ss) && !NapiUtil.isNapiDevice(ss))
            launchCIMOMPanel(ss);
    }

    /**
     * display the Cimom tree node panel, No NAPI is attached to this device
     * 
     * @param napi
     */
    protected void launchCIMOMPanel(NAPI napi) {
        SubsystemCimomAgentListDDI ddi = new SubsystemCimomAgentListDDI(napi,
                6,
                GuiUtil.getString("CIMOM_AGENTS_LIST_PANEL_TITLE"));
        ddi.reDisplay();
    }
    
    protected void launchNapiDetailsPanel(NAPI napi) {
        AgentTreeNodesStore.getTreeNode(napi,
                14,
                null,
                true,
                false);
    }
}
