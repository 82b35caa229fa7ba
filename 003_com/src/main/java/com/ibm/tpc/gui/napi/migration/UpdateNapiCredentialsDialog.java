/*
 * Shows a modal dialog that lets the user edit the connection details of a NAPI object, and keeps
 * the edits only after a server-side connection test succeeds. Either constructor builds a
 * connection-info panel from the given NAPI plus Save and Cancel buttons, then blocks in
 * setVisible until the dialog is closed. Save validates the panel, turns its contents into a new
 * NAPI and sends it in a device request. The asynchronous response handler refreshes the panel
 * and, on success, stores the returned NAPI, records OK and disposes the dialog. Callers read
 * getSelectedOption and getNapi once the constructor returns.
 */
package com.ibm.tpc.gui.napi.migration;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.gui.napi.common.ConnectionInfoPanel;
import com.ibm.tpc.gui.napi.common.ConnectionInfoPanelFactory;
import com.ibm.tpc.server.guireq.common.NAPIConnectionMessage;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class UpdateNapiCredentialsDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 1L;

    protected static final String CANCEL_ACTION = GuiUtil.getString("LABEL_CANCEL");
    protected static final String SAVE_ACTION = GuiUtil.getString("LABEL_SAVE");

    /**
     * Result codes stored in selectedOption; the field starts at 0, so closing the window with its
     * close box leaves a value that is neither OK nor CANCEL.
     */
    static final int OK = 1;
    static final int CANCEL = -1;

    private int selectedOption;

    JButton saveButton;
    JButton cancelButton;
    NAPI napi;
    ConnectionInfoPanel connectionInfoPanel;

    /**
     * Holds the NAPI passed in until Save is pressed with valid input, then the edited values, and
     * after a successful test the NAPI returned by the server.
     */
    public synchronized NAPI getNapi() {
        return napi;
    }

    public UpdateNapiCredentialsDialog(Frame owner, String title, NAPI napi) throws HeadlessException {
        super(owner, title);
        this.napi = napi;
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setModal(true);

        buildPanel(getContentPane());

        this.pack();
        GuiUtil.centerDialog(this);
        GuiMain.setHelp(getRootPane(), getHelpID());

        // Because the dialog is modal, this call does not return until the dialog is hidden or
        // disposed, so the caller has the finished result as soon as construction completes.
        this.setVisible(true);
    }

    /**
     * Same setup as the Frame constructor, for a GuiMain owner.
     */
    public UpdateNapiCredentialsDialog(GuiMain owner, String title, NAPI napi) {
        super(owner, title);
        this.napi = napi;
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setModal(true);

        buildPanel(getContentPane());

        this.pack();
        GuiUtil.centerDialog(this);
        GuiMain.setHelp(getRootPane(), getHelpID());

        this.setVisible(true);
    }

    private void buildPanel(Container contentPane) {
        GridBagPanel gbp = new GridBagPanel();
        gbp.add(buildConnectionInfoPanel());
        gbp.newRow();
        gbp.add(buildButtonPanel());
        gbp.newRow();
        gbp.createStretchBox();
        contentPane.add(gbp, BorderLayout.NORTH);
    }

    private JPanel buildConnectionInfoPanel() {
        connectionInfoPanel = ConnectionInfoPanelFactory.create(napi);
        return connectionInfoPanel;
    }

    /**
     * Dispatches on the action command, which must equal one of the label constants SAVE_ACTION or
     * CANCEL_ACTION; a failed validation shows the validator's message and keeps the dialog open.
     */
    public void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();

        if (action.equals(SAVE_ACTION)) {
            ConnectionInfoPanel.ValidatorResult vr = connectionInfoPanel.validateInfo();
            if (vr.result){
                // The field is replaced before the test runs, so getNapi returns the edited values
                // even if the connection test later fails or the user then cancels.
                napi = connectionInfoPanel.getConnectionInfo().converToNAPI();
                testConnection(napi);
            } else {
                GuiMain.displayMessage(this, vr.msg, 0);
            }
        } else if (action.equals(CANCEL_ACTION)) {
            setSelectedOption(CANCEL);
            this.setVisible(false);
            this.dispose();
        }
    }

    private JPanel buildButtonPanel() {
        GridBagPanel buttonPanel = new GridBagPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        saveButton = new JButton(SAVE_ACTION);
        saveButton.setEnabled(true);
        saveButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SAVE"));
        buttonPanel.add(buildButton(saveButton));
        cancelButton = new JButton(CANCEL_ACTION);
        cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
        buttonPanel.add(buildButton(cancelButton));
        buttonPanel.newRow();
        buttonPanel.createStretchBox();
        return buttonPanel;
    }

    /**
     * actionPerformed compares the command against the label constants, so the command this yields
     * must resolve to the button's text for either button to have any effect.
     */
    private JButton buildButton(JButton button) {
        button.setActionCommand(button.getName());
        button.addActionListener(this);
        button.setEnabled(true);
        return button;
    }

    private static final String MODIFY_SUBSYSTEM_HELP_ID = "fqz0_r_storage_subsystem_update_credentials_manual";

    public String getHelpID() {
        return MODIFY_SUBSYSTEM_HELP_ID;
    }

    public int getSelectedOption() {
        return this.selectedOption;
    }

    public synchronized void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    /**
     * Sends the candidate NAPI to the server and reacts in a callback: any NAPI in the response
     * refreshes the panel, and a status above 4 neither closes the dialog nor shows a message.
     */
    private void testConnection(final NAPI napi) {
        Request request = GuiUtil.newGUIDeviceRequest((short) 200);
        request.requestData = napi;
        GuiClient.doRequest(new GuiRequestor() {
            @Override
            public void handleResponse(short status, Response response) {

                NAPI modified = null;
                if (response.responseData instanceof NAPI) {
                    modified = (NAPI) response.responseData;
                    connectionInfoPanel.updateUI(modified);
                }

                if (status <= 4) {
                    // Without a NAPI in the response the status is treated as CONNFAILED; the
                    // chosen status is also written onto the NAPI that was sent.
                    SSConnectionInfoStatus connectionStatus = SSConnectionInfoStatus.CONNFAILED;
                    if (modified != null)
                        connectionStatus = modified.getStatus();
                    napi.setStatus(connectionStatus);

                    // Only SUCCESS closes the dialog with OK; any other status shows its localized
                    // text and leaves the dialog open for another try.
                    if (connectionStatus == SSConnectionInfoStatus.SUCCESS) {
                        UpdateNapiCredentialsDialog.this.napi = modified;
                        setSelectedOption(OK);
                        UpdateNapiCredentialsDialog.this.setVisible(false);
                        UpdateNapiCredentialsDialog.this.dispose();
                    } else {

                        String message = NAPIConnectionMessage.getLocalizedStatus(connectionStatus);
                        GuiMain.displayMessage(GuiMain.pGuiMain, message, GuiUtil.getString("STORAGE_SUBSYSTEM_TST_TITLE"),
                                0, false);

                    }

                }
            }
        }, request);
    }
}
