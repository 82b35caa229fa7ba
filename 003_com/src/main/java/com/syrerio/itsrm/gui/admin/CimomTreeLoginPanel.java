/*
 * Shows the configured CIMOM logins in a table and lets an administrator create, edit or delete
 * entries through a modal dialog. Create and edit go through saveEdit, which validates the dialog
 * fields, builds a CimomConfig and sends it as a GUI request; delete sends the entry's ID instead.
 * While a request is pending the dialog controls are disabled. handleResponse applies the change
 * to the shared list, choosing the edit, delete or create branch from the pending-state fields
 * that were set before the request was sent. The table is then rebuilt from that list.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.ps.uil.util.UilButtonPanelBean;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.itsrm.TStorm.common.CimomConfig;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Panel for entering hostname, port, logon id, password for one WBEM node. Only
 * used on the Administrator personality.
 */

public class CimomTreeLoginPanel extends JPanel
        implements ActionListener, ItemListener, GuiRequestor {
    private TJCTable table = new TJCTable();
    private JPanel nonePanel = new JPanel();
    /**
     * Same list object the constructor receives, so adds and removes here change the caller's list
     * too; null means no CIMOMs are configured.
     */
    private ArrayList dataArray;
    /**
     * List entry being edited; it is updated in place only after the server accepts the change.
     */
    private CimomConfig editingCimom;
    /**
     * Values taken from the dialog and sent on save; copied into editingCimom when an edit
     * succeeds.
     */
    private CimomConfig savingCimom;
    private CimomConfig creatingCimom;
    private CimomConfig deletingCimom;
    /**
     * Data row being edited, or -1 for create mode or no edit; handleResponse and okToAdd both use
     * it to tell edits from creates.
     */
    private int editRow = -1;
    private String actionCommand;

    private JButton createButton;
    private JButton editButton;
    private JButton deleteButton;
    private JButton saveButton;
    private JButton cancelButton;

    JDialog editDialog;
    private GridBagPanel editPanel;
    private UilLabelledComponentBean hostnameLabel;
    private UilLabelledComponentBean portLabel;
    private UilLabelledComponentBean protocolLabel;
    private UilLabelledComponentBean loginLabel;
    private UilLabelledComponentBean passwordLabel;
    private UilLabelledComponentBean certificateLabel;
    TTextField hostnameField;
    private TTextField portField;
    private JComboBox protocolComboBox;
    private TTextField loginField;
    private JPasswordField passwordField;
    private JLabel waitLabel1;
    private JLabel waitLabel2;
    /**
     * Set by a double-click so that the single-click selection event that follows it is ignored
     * once.
     */
    private boolean dblClick;
    /**
     * True from sendRequest until a response arrives or the dialog closes; editDialogClosing uses
     * it to end a pending wait.
     */
    private boolean requestSubmitted;
    private TableMouseListener mouseListener;

    final static String EDIT = GuiUtil.getString("LABEL_EDIT");
    final static String SAVE = GuiUtil.getString("LABEL_SAVE");
    final static String CANCEL = GuiUtil.getString("LABEL_CANCEL");
    final static String HOST = GuiUtil.getString("LABEL_CIMOM_HOSTNAME");
    final static String PORT = GuiUtil.getString("LABEL_CIMOM_PORT");
    final static String PROTOCOL = GuiUtil.getString("LABEL_CIMOM_PROTOCOL");
    final static String LOGONID = GuiUtil.getString("LABEL_USERNAME");
    final static String PASSWORD = GuiUtil.getString("LABEL_PASSWORD");
    final static String CERTIFICATE = GuiUtil.getString("LABEL_CIMOM_CERTIFICATE");
    /**
     * Column order must match the *_COL indices below, which TableModel uses to pick each cell's
     * value.
     */
    final static String[] colNames =
            {HOST, PORT, PROTOCOL, LOGONID, CERTIFICATE};
    final static int HOST_COL = 0;
    final static int PORT_COL = 1;
    final static int PROTOCOL_COL = 2;
    final static int LOGONID_COL = 3;
    final static int CERT_COL = 4;

    /**
     * Constructs a new CimomTreeLoginPanel with current settings.
     */
    public CimomTreeLoginPanel(ArrayList cimoms) {
        // A null cimoms list is allowed; refreshTable then shows nonePanel in place of the table.
        setLayout(new BorderLayout());

        mouseListener = new TableMouseListener();

        createButton = new JButton(GuiUtil.getString("LABEL_CREATE"));
        GuiUtil.setAccessibleDescription(createButton, "DESCRIPTION_CREATE");
        createButton.setActionCommand("Create");
        createButton.addActionListener(this);

        editButton = new JButton(EDIT);
        GuiUtil.setAccessibleDescription(editButton, "DESCRIPTION_EDIT");
        // Edit and Delete stay disabled until TableMouseListener reports a selection.
        editButton.setEnabled(false);
        editButton.setActionCommand(EDIT);
        editButton.addActionListener(this);

        deleteButton = new JButton(GuiUtil.getString("LABEL_DELETE"));
        GuiUtil.setAccessibleDescription(deleteButton, "DESCRIPTION_DELETE");
        deleteButton.setEnabled(false);
        deleteButton.setActionCommand("Delete");
        deleteButton.addActionListener(this);

        JPanel buttonPanel = new JPanel();

        buttonPanel.add(createButton);
        buttonPanel.add(editButton);
        buttonPanel.add(deleteButton);
        add(buttonPanel, BorderLayout.NORTH);

        dataArray = cimoms;
        nonePanel.add(new JLabel(MessageLog.getMessageNoID("STG0020M")));
        refreshTable();
    } // end CimomTreeLoginPanel constructor

    /**
     * This class defines a table model for the Cimom List.
     */
    private static class TableModel extends TJCTableData {
        private final CimomTreeLoginPanel owner;

        public TableModel(CimomTreeLoginPanel owner) {
            this.owner = owner;
            columnNames = colNames;
            // The row count is fixed when the model is built, so refreshTable builds a new model
            // after every change to dataArray.
            rowCount = owner.dataArray.size();
        }

        public Object getTableDataItem(int rowNum, int colNum) {
            Object data = null;
            CimomConfig cc = (CimomConfig) owner.dataArray.get(rowNum);

            if (colNum == HOST_COL) {
                data = cc.ciHost;
            } else if (colNum == PORT_COL) {
                // Port is stored as an int and shown as text, e.g. 5989 becomes "5989".
                data = new Integer(cc.ciPort).toString();
            } else if (colNum == PROTOCOL_COL) {
                data = cc.getProtocolString();
            } else if (colNum == LOGONID_COL) {
                if (cc == null) {
                    data = "";
                } else {
                    data = cc.ciUserName;
                }
            }
            // Columns other than the four handled above return null.
            return data;
        }
    } // end private class TableModel

    public void handleResponse(short status, Response response) {
        requestSubmitted = false;
        enableControls(true);

        // Status values up to 4 count as success; any higher status only clears the pending delete
        // and leaves the list unchanged.
        if (status <= 4) {
            // The branch is picked by pending state in this order: an active edit row, then a
            // pending delete, then a pending create.
            if (editRow > -1) {   // edit
                editingCimom.ciID = savingCimom.ciID;
                editingCimom.ciHost = savingCimom.ciHost;
                editingCimom.ciPort = savingCimom.ciPort;
                editingCimom.ciProtocol = savingCimom.ciProtocol;
                editingCimom.ciUserName = savingCimom.ciUserName;
                editingCimom.setPassword(savingCimom.getPassword());
                // The ID copied from savingCimom is replaced by the ID the server returned.
                editingCimom.ciID = (Integer) response.responseData;
                editRow = -1;

            } else if (deletingCimom != null) {  // delete
                // indexOf matches by CimomConfig's equals; if no entry matches, the list is left
                // as it is.
                int test = dataArray.indexOf(deletingCimom);
                if (test > -1) {
                    dataArray.remove(test);
                }
                dataArray.trimToSize();
                deletingCimom = null;

            } else if (creatingCimom != null) {  // create
                // The server's response supplies the new entry's ID before it is added to the
                // list.
                creatingCimom.ciID = (Integer) response.responseData;
                if (dataArray == null) {
                    dataArray = new ArrayList();
                    dataArray.add(creatingCimom);
                } else {
                    dataArray.add(creatingCimom);
                    dataArray.trimToSize();
                }
                creatingCimom = null;
            }
            // Closes the dialog and clears requestSubmitted before the table is rebuilt with the
            // updated list.
            editDialogClosing();
            refreshTable();
        } else {
            deletingCimom = null;
        } // endif
    } // end handleResponse()

    /**
     * Process events.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == saveButton) {
            saveEdit();
        } else if (source == cancelButton) {
            editDialogClosing();
        } else if (source == createButton) {
            newInstance();
            editDialog.show();
            hostnameLabel.requestFocus();
        } else if (source == deleteButton) {
            deleteSelected();
        } else {
            // Any other source, in practice the Edit button, opens the editor for the selected
            // rows.
            editSelected();
        }
    } // end actionPerformed()

    /**
     * 'Edit' button clicked. Display edit panel with data for selected CIMOM.
     */
    private void editSelected() {
        int[] selectedRows = table.getSelectedDataRows();
        // Each selected row gets its own modal dialog, so with several rows selected the dialogs
        // appear one after another.
        for (int i = 0; i < selectedRows.length; i++) {
            editInstance(selectedRows[i]);
        }
        table.clearSelection();
    } // end editSelected()

    private void editInstance(int dataRow) {
        // editRow and editingCimom must be set before newInstance, because saveEdit and
        // handleResponse read them to tell edit mode from create mode.
        editRow = dataRow;
        editingCimom = (CimomConfig) dataArray.get(editRow);
        newInstance();
        editDialog.setTitle(GuiUtil.getString("LABEL_EDIT_CIMOM_PANEL"));

        // These fields are filled after newInstance, since newInstance resets them to the create
        // defaults.
        hostnameField.setText(editingCimom.ciHost);
        portField.setText(new Integer(editingCimom.ciPort).toString());
        protocolComboBox.setSelectedItem(editingCimom.getProtocolString());
        loginField.setText(editingCimom.ciUserName);
        passwordField.setText(editingCimom.decryptPassword());

        editDialog.getContentPane().repaint();
        editDialog.show();
        hostnameLabel.requestFocus();
    } // end editInstance()

    /**
     * Builds the modal dialog used to create or edit a CIMOM.
     */
    private void newInstance() {
        // A new dialog is built on every call, while the field and button widgets below are built
        // only once and then reused.
        editDialog = new JDialog(GuiMain.pGuiMain, true);
        editDialog.setTitle(GuiUtil.getString("LABEL_NEW_CIMOM_PANEL"));
        GuiUtil.setAccessibleDescription(editDialog, "LABEL_NEW_CIMOM_PANEL");

        // define window listener
        editDialog.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                editDialogClosing();
            }

            public void windowOpened(WindowEvent event) {
                editDialog.requestFocus();
                hostnameField.requestFocus();
            }
        }); // end WindowListener

        // define edit labels
        if (saveButton == null) {
            saveButton = new JButton(SAVE);
            GuiUtil.setAccessibleDescription(saveButton, "DESCRIPTION_SAVE");
            saveButton.setActionCommand(SAVE);

            cancelButton = new JButton(CANCEL);
            GuiUtil.setAccessibleDescription(cancelButton, "DESCRIPTION_CANCEL");
            cancelButton.setActionCommand(CANCEL);

            hostnameField = TTextField.newTTextField(25, 64, false);
            portField = TTextField.newTTextField(5, true);
            protocolComboBox = new JComboBox(CimomConfig.PROTOCOL_STRING);
            protocolComboBox.addItemListener(this);
            loginField = TTextField.newTTextField("",10, 64,
                    false, true);
            passwordField = new JPasswordField("", 10);
            hostnameLabel = new UilLabelledComponentBean(HOST, hostnameField);
            portLabel = new UilLabelledComponentBean(PORT, portField);
            protocolLabel = new UilLabelledComponentBean(PROTOCOL, protocolComboBox);
            loginLabel = new UilLabelledComponentBean(LOGONID, loginField);
            passwordLabel = new UilLabelledComponentBean(PASSWORD, passwordField);

            hostnameLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_CIMOM_HOSTNAME"));
            portLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_CIMOM_PORT"));
            protocolLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_CIMOM_PROTOCOL"));
            loginLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_USERNAME"));
            passwordLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_PASSWORD"));
            waitLabel1 = new BlackLabel(" ");
            waitLabel2 = new BlackLabel(" ", 0);
            waitLabel1.setFont(BaseTree.plainFont);
            waitLabel2.setFont(BaseTree.plainFont);
            saveButton.addActionListener(this);
            cancelButton.addActionListener(this);
        } // endif
        // Create defaults: empty text fields, port 5989 and protocol index 1, which is the same
        // entry isHTTPS checks for.
        hostnameField.setText("");
        portField.setText("5989");
        protocolComboBox.setSelectedIndex(1);
        loginField.setText("");
        passwordField.setText("");
        saveButton.setEnabled(true);

        editPanel = new GridBagPanel();
        editPanel.setDescription(GuiUtil.getString("DESCRIPTION_EDIT_CIMOM_PANEL"));
        editPanel.add(hostnameLabel, 2);
        editPanel.newRow();
        editPanel.add(portLabel, 2);
        editPanel.newRow();
        editPanel.add(protocolLabel, 2);
        editPanel.newRow();
        editPanel.add(loginLabel, 2);
        editPanel.newRow();
        editPanel.add(passwordLabel, 2);
        editPanel.newRow();
        editPanel.add(waitLabel1, 2);
        editPanel.newRow();
        editPanel.add(waitLabel2, 2);
        editPanel.newRow();
        editPanel.createStretchBox();
        UilButtonPanelBean buttonPanel = new UilButtonPanelBean();
        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);

        Container pane = editDialog.getContentPane();
        pane.add(editPanel, BorderLayout.CENTER);
        pane.add(buttonPanel, BorderLayout.SOUTH);
        // Both the Help key and F1 open the help for this dialog's root pane while the dialog has
        // focus.
        Help.setHelpID(editDialog.getRootPane(), "asco70");
        editDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        editDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Pressing Enter in the dialog triggers Save.
        editDialog.getRootPane().setDefaultButton(saveButton);
        editDialog.pack();
        GuiUtil.centerDialog(editDialog);
    } // end of newInstance()

    /**
     * Asks for confirmation and requests deletion of the selected CIMOMs.
     */
    private void deleteSelected() {
        int[] selectedRows = table.getSelectedDataRows();
        // Nothing is sent unless the user confirms; if they do, each selected row sends its own
        // delete request.
        if (GuiUtil.getConfirmation(GuiMain.pGuiMain,
                "ADG0520L", "ADG0521L", true)) {
            for (int i = 0; i < selectedRows.length; i++) {
                deleteInstance(selectedRows[i]);
            }
            table.clearSelection();
        }
    } // end deleteSelected()

    private void deleteInstance(int selectedRow) {
        int cimomID = ((CimomConfig) dataArray.get(selectedRow)).ciID;
        // handleResponse later uses this reference to remove the entry from dataArray.
        deletingCimom = (CimomConfig) dataArray.get(selectedRow);
        // The request data here is the Integer ID, while saves send a whole CimomConfig; both use
        // the same request subtype in sendRequest.
        sendRequest(new Integer(cimomID));
    }

    /**
     * Save edits to the CIMOM.
     */
    private void saveEdit() {
        String host, port, login, password;

        // Fields are checked in the order host, port, login, password; the first empty one gets
        // focus and its message is shown, and no state changes.
        try {
            host = getRequiredField(hostnameField, "SAG3000E");
            port = getRequiredField(portField, "SAG3001E");
            login = getRequiredField(loginField, "SAG3002E");

            char[] pArray = passwordField.getPassword();
            if ((pArray == null) || (pArray.length == 0)) {
                passwordField.requestFocus();
                throw new GeneralException("SAG3003E");
            }
            password = String.valueOf(pArray);

        } catch (GeneralException e) {
            String errorMsg = MessageLog.getMessageNoTS(e.getMessage());
            GuiMain.displayErrorMessage(errorMsg);
            return;
        }

        savingCimom = new CimomConfig();
        savingCimom.ciHost = host;
        // The port text is converted with Integer, so non-numeric text throws
        // NumberFormatException at this point.
        savingCimom.ciPort = (new Integer(port)).intValue();
        savingCimom.setProtocol((String) protocolComboBox.getSelectedItem());
        // Only the encrypted form of the password is stored on the config that is sent.
        savingCimom.encryptPassword(password);
        savingCimom.ciUserName = login;

        if (editRow > -1) {  // edit mode
            // In edit mode the existing ID is kept so okToAdd can recognise the row as matching
            // itself.
            savingCimom.ciID = editingCimom.ciID;
        } else { // create mode
            // In create mode handleResponse later finds the new entry through creatingCimom.
            creatingCimom = savingCimom;
        }

        if (okToAdd(savingCimom) == true) {
            sendRequest(savingCimom);
        }
    } // end saveEdit()

    /**
     * Returns the trimmed text of the field if not null, else throws a
     * GeneralException with given msgID.
     */
    private String getRequiredField(JTextField field, String msgID)
            throws GeneralException {
        // The text is trimmed before it is checked, so a field holding only blanks is treated as
        // TextUtil.isNull decides for the trimmed value.
        String value = TextUtil.getTrimmedText(field);
        if (TextUtil.isNull(value)) {
            field.requestFocus();
            throw new GeneralException(msgID);
        }
        return value;
    } // end getRequiredField()

    /**
     * @return true if HTTPS option selected
     */
    private boolean isHTTPS() {
        String protocol = (String) protocolComboBox.getSelectedItem();
        return protocol == CimomConfig.PROTOCOL_STRING[1];
    }

    private void sendRequest(Serializable reqData) {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 51;
        request.requestData = reqData;
        // Requests are marked MUST_COMPLETE and handed to GuiClient, which reports the outcome
        // back through handleResponse.
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
        requestSubmitted = true;
        // The controls stay disabled and the wait messages stay shown until handleResponse or
        // editDialogClosing enables them again.
        enableControls(false);
    } // end sendRequest()

    /**
     * Called for Cancel, for the window close button and after every successful response; it
     * always leaves edit mode.
     */
    final void editDialogClosing() {
        editRow = -1;
        // If a request is still pending when the dialog closes, the wait state is ended and the
        // controls and table are restored here.
        if (requestSubmitted) {
            GuiMain.endRequestWait();
            enableControls(true);
            refreshTable();
            requestSubmitted = false;
        }
        if (editDialog != null) {
            editDialog.dispose();
        }
    } // end editDialogClosing()

    /**
     * Show activity by disabling the edit controls and showing wait messages.
     */
    private void enableControls(boolean state) {
        // The dialog widgets exist only after the first newInstance call, so a delete response
        // that arrives before any dialog was built skips this block.
        if (saveButton != null) {
            saveButton.setEnabled(state);
            hostnameField.setEnabled(state);
            portField.setEnabled(state);
            protocolComboBox.setEnabled(state);
            loginField.setEnabled(state);
            passwordField.setEnabled(state);

            if (state == true) {
                waitLabel1.setText(" ");
                waitLabel2.setText(" ");
            } else {
                waitLabel1.setText(MessageLog.getMessageNoID("DBG0312T"));
                waitLabel2.setText(MessageLog.getMessageNoID("DBG0313T"));
            }
        } // end if (saveButton != null)
    } // end enableControls()

    /**
     * Refresh the table.
     */
    private void refreshTable() {
        // With no list, any table on the panel is replaced by the message panel.
        if (dataArray == null) {
            if (isAncestorOf(table)) {
                remove(table);
            }
            add(nonePanel, BorderLayout.CENTER);
        } else {
            // Whichever of the table or the message panel is currently in the center is removed
            // before the fresh table is added.
            if (isAncestorOf(table)) {
                remove(table);
            } else if (isAncestorOf(nonePanel)) {
                remove(nonePanel);
            }
            // A new model is built each time so that its row count matches the current size of
            // dataArray.
            table.setDataSource(new TableModel(this));
            table.getRowSelectionModel().setSelectionPolicy(1);
            table.mouseListener = mouseListener;
            add(table, BorderLayout.CENTER);
        }
        repaint();
    } // end refreshTable()

    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
        }
    }

    /**
     * TJCTableMouseListener extension.
     */
    private class TableMouseListener extends TJCTableMouseAdapter {
        public boolean select(int dataRow, int dataCol) {
            // Non-administrators can never select rows, so Edit and Delete stay disabled for them.
            boolean selectIt = GuiMain.prefs.administrator;  // only admins can change selections
            if (dblClick == true) {  // ignore this second click
                // The first select call after a double-click is refused and clears the flag, so a
                // later click selects normally.
                selectIt = dblClick = false;
            }
            return selectIt;
        }

        /**
         * Edit and Delete are enabled only while some row is selected.
         */
        public void selectionChanged(boolean state) {
            editButton.setEnabled(state);
            deleteButton.setEnabled(state);
        }

        public void doubleClick(int dataRow, int dataCol) {
            if (GuiMain.prefs.administrator) {
                editInstance(dataRow);
                // Set after the modal editor returns, so the click event that comes with the
                // double-click does not change the selection.
                dblClick = true;  // next single click to ignore
            }
        }
    } // end private class TableMouseListener

    /**
     * Returns true if the given CIMOM is not currently in the list
     * or if this row is being edited.
     */
    private boolean okToAdd(CimomConfig inCimom) {
        if (dataArray != null) {
            // Looks for a matching entry through CimomConfig's equals.
            int ix = dataArray.indexOf(inCimom);
            if (ix > -1) {
                CimomConfig tabCimom = (CimomConfig) dataArray.get(ix);
                // A match is accepted only when editing and the match has the same ID, for example
                // saving row ID 7 unchanged; a duplicate found in create mode always fails.
                if (editRow > -1 && tabCimom.ciID == inCimom.ciID) {
                    return true;
                }
                String errorMsg = GuiUtil.getString("GUI6018E");
                String title = GuiUtil.getString("LOGIN_EXISTS");
                // A match that is not the row being edited shows an error and blocks the request.
                JOptionPane.showConfirmDialog(GuiMain.pGuiMain, errorMsg, title,
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    } // end okToAdd()

} // end public class CimomTreeLoginPanel
