/*
 * Swing action whose label and tooltip come from localized strings, acting on the selection that
 * the delegate supplies. It does anything only when that selection holds exactly one NAPI, and
 * only when that NAPI is a NAPI device whose credential status is REQUIRED. In that case it hands
 * a three-element node path to ConfigUtil.selectNode; in every other case the action does nothing.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.gui.admin.NapiMigrationNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class UpdateNapiCredentialsAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final Component parent;
    private final NapiUIDelegate uiDelegate;

    public UpdateNapiCredentialsAction(NapiUIDelegate uiDelegate, Component parent) {
        // The delegate is required because actionPerformed reads the selection from it; parent is
        // stored without any null check.
        if (uiDelegate == null) {
            throw new IllegalArgumentException("uiDelegate is null.");
        }
        this.uiDelegate = uiDelegate;
        this.parent = parent;
        putValue(Action.NAME, GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_BUTTON_UPDATE"));
        putValue(Action.SHORT_DESCRIPTION, GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_BUTTON_UPDATE_TIP"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        NAPI[] selection = uiDelegate.getSelection();
        // A null, empty or multi-item selection is ignored with no message.
        if (selection != null && selection.length == 1) {
            updateSubsystem(selection[0]);
        }
    }

    private void updateSubsystem(NAPI ss) {
        // Both checks must pass: a NAPI device whose status is anything other than REQUIRED does
        // nothing.
        if (NapiUtil.isNapiDevice(ss) && ss.getCredentialStatus() == SubsystemCredentialStatus.REQUIRED) {
            launchMigrationPanel();
        }
    }

    protected void launchMigrationPanel() {

        // The elements go to selectNode in this order: the admin tree label class, a localized
        // label string, then the migration node class.
        Object [] tcuPath={AdminTreeLabel.class, MessageLog.getMessageNoID("GUI2068L"), NapiMigrationNode.class}; //$NON-NLS-1$

        ConfigUtil configUtil = new ConfigUtil();
        // Wrapped in a new ArrayList, which, unlike the fixed-size list from Arrays.asList, can
        // grow or shrink.
        configUtil.selectNode(new ArrayList<>(Arrays.asList(tcuPath)));
    }
}
