/*
 * Shows administrators a sorted table of NAS filers with their domain and logon ID, and lets them
 * change the stored credentials of selected filers or the default login. The constructor sorts the
 * caller's filer array, wraps it in an inner table model and places the defaults panel below the
 * table. An edit button, a double click or the defaults button opens a modal dialog. Save
 * validates the fields, builds an array of copies with the new login and encrypted password, and
 * sends it through GuiClient. handleResponse then copies the confirmed values back into the shared
 * filer objects or redraws the defaults panel, guided by the changingDefaults flag.
 */
package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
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
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class NasBoxLoginPanel extends JPanel
implements ActionListener, GuiRequestor {

    private String defaultUser;
    private String defaultPassword;

    private TJCTable table = new TJCTable();
    /**
     * The caller's array, sorted in place; the table reads its rows and credential updates are
     * written into its elements.
     */
    private NasFilerAdmin[] dataArray;
    /**
     * Filers being edited, referencing elements of dataArray so a confirmed change shows up in the
     * table rows.
     */
    private NasFilerAdmin[] selectedFilerArray;
    /**
     * Payload of the pending request; handleResponse takes the new user name and password from its
     * first element, and null means the pending save was cancelled.
     */
    private NasFilerAdmin[] savingFilerArray;
	private JPanel tablePanel;
	private JPanel defaultPanel;
    private String actionCommand;
    private JButton editButton1;
    private JButton editButton2;
    private JButton editButton3;
    private JButton saveButton;
    private JButton cancelButton;
    private JButton dSaveButton;
    private JButton dCancelButton;
    private JDialog editDialog;
    private JDialog dEditDialog;
    private JLabel domainLabel;
    private JLabel filerLabel;
    private JLabel loginLabel;
    private JLabel passwordLabel;
    private JLabel dLoginLabel;
    private JLabel dPasswordLabel;
    private JLabel domainField;
    private JLabel filerField;
    private TTextField loginField;
    private JPasswordField passwordField;
    private TTextField dLoginField;
    private JPasswordField dPasswordField;
    private JLabel waitLabel1;
    private JLabel waitLabel2;
    private JLabel dWaitLabel1;
    private JLabel dWaitLabel2;
    /**
     * New default login and password kept until the server confirms them; only then are they
     * copied into defaultUser and defaultPassword.
     */
    String saveLogin;
    String savePassword;

    /**
     * Set by a double click so that the next select test refuses one selection, then clears
     * itself.
     */
    private boolean dblClick;
    /**
     * True when editButton2 was pressed and all selected filers share one dialog; false when
     * editButton1 opens one dialog per row.
     */
    private boolean setAll;
    private boolean requestSubmitted;
    private boolean savingResults;
    /**
     * Routes the next response to the defaults branch or the filer branch of handleResponse; set
     * just before each request is sent.
     */
    private boolean changingDefaults;

    private TableMouseListener mouseListener;

    static final String EDIT1 = MessageLog.getMessageNoID("NAG0025L");
    static final String EDIT2 = MessageLog.getMessageNoID("NAG0026L");
    static final String EDIT3 = MessageLog.getMessageNoID("NAG0027L");
    static final String SAVE = MessageLog.getMessageNoID("GUI5006L");
    static final String CANCEL = MessageLog.getMessageNoID("GUI0114L");
    static final String DOMAIN = MessageLog.getMessageNoID("NAG0016L");
    static final String FILER = MessageLog.getMessageNoID("NAG0021L");
    static final String LOGONID = MessageLog.getMessageNoID("NAG0003L");
    static final String PASSWORD = MessageLog.getMessageNoID("GUI0015L");

    /**
     * Column order here must match the DOMAIN_COL, FILER_COL and LOGONID_COL indexes used by the
     * table model.
     */
    static final String[] colNames = {DOMAIN, FILER, LOGONID};

    // Column numbers
    static final int DOMAIN_COL    = 0;
    static final int FILER_COL     = 1;
    static final int LOGONID_COL   = 2;


//-----------------------------------------------------------------
// Constructor
//-----------------------------------------------------------------

    public NasBoxLoginPanel(NasFilerAdmin[] filers, String defUser, String defPwd) {

        int count;

        defaultUser = defUser;
        defaultPassword = defPwd;
        setLayout(new BorderLayout());
        tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());

        mouseListener = new TableMouseListener();

        editButton1 = new JButton(EDIT1);
        // Both edit buttons start disabled; TableMouseListener.selectionChanged enables them once
        // rows are selected.
        editButton1.setEnabled(false);
        editButton1.setActionCommand(EDIT1);
        editButton1.addActionListener(this);

        editButton2 = new JButton(EDIT2);
        editButton2.setEnabled(false);
        editButton2.setActionCommand(EDIT2);
        editButton2.addActionListener(this);

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(editButton1);
        buttonPanel.add(editButton2);

        tablePanel.add(buttonPanel, BorderLayout.NORTH);
        requestSubmitted = false;
        // The dialog buttons do not exist yet, so this call only sets state; enableControls checks
        // saveButton for null.
        enableControls(true);

        dataArray = filers;
        if (dataArray == null) {
            count = 0;
        }
        else {
            count = dataArray.length;
        }

        if (count == 0) {
            // No filers, so there is nothing to log into.
            JPanel nonePanel = new JPanel();
            nonePanel.add(new JLabel(MessageLog.getMessageNoID("STG0020M")));
            tablePanel.add(nonePanel, BorderLayout.CENTER);
        } else {
            // take each filer's name from its computer entry
            for (int i=0; i < count; i++){
                NasFilerAdmin node = dataArray[i];
                // Filer names are filled in before sorting because TableComparator compares
                // nfaFilerName after nfaDomainName.
                node.nfaFilerName = GuiMain.getComputer(node.nfaFilerID).gcTSName;
            }

            // sort on filers
	        Arrays.sort(dataArray, new TableComparator());
			table.setDataSource(new TableModel());
	        table.mouseListener = mouseListener;
			tablePanel.add(table, BorderLayout.CENTER);
        }

		add(tablePanel, BorderLayout.CENTER);

		// Set up the defaults panel
		defaultPanel = getDefaultsPanel();
		add(defaultPanel, BorderLayout.SOUTH);

    }

//-----------------------------------------------------------------
// TableModel class
//-----------------------------------------------------------------

	private class TableModel extends TJCTableData {

		/** Constructor
		 */
		public TableModel() {
			columnNames = colNames;
			// Row count is fixed here; the model is only built when at least one filer exists.
			rowCount = dataArray.length;
		}

		/**
		 * Returns null for any column index other than the three defined ones.
		 */
		public Object getTableDataItem(int rowNum, int colNum) {
			Object data = null;

			if(colNum == DOMAIN_COL){
				data = dataArray[rowNum].nfaDomainName;
			} else if(colNum == FILER_COL){
				data = dataArray[rowNum].nfaFilerName;
			} else if(colNum == LOGONID_COL){
				data = dataArray[rowNum].nfaUserName;
			}

			return data;
		}
	}

    //------------------------
    // request handling methods
    //------------------------

    public void handleResponse(short status, Response response) {
    	
    	NameList[] domainArray = null;

    	// A response to a save that was cancelled is ignored.
    	if (savingFilerArray == null) {
    		return;
    	}
    	// Any response that gets this far ends the wait state, whether or not it succeeded.
    	requestSubmitted = false;

        if (changingDefaults) {
            // Only a status of 4 or less is acted on; otherwise the dialog stays open with the old
            // values in place.
            if (status <= 4) {
                defaultUser = saveLogin;
                defaultPassword = savePassword;
                // Redraw the NasLogins panel
				remove(defaultPanel);
				// Rebuilt because getDefaultsPanel reads defaultUser when it builds the panel;
				// this also replaces editButton3, which actionPerformed compares by identity.
				defaultPanel = getDefaultsPanel();
				add(defaultPanel, BorderLayout.SOUTH);
				dEditDialog.dispose();
			}
		} else {
			// Updating filer credentials
			enableControls(true);
			if (status <= 4) {
				boolean successful = true;

				// Figure out which domains got it right
				Object[] dummyArray = (Object[])response.responseData;
				domainArray = (NameList[])dummyArray[0];
				// Any domain entry with nlState 0 marks the save as not fully successful.
				for (int l = 0; l < domainArray.length; l++) {
					NameList domain = domainArray[l];
					if (domain.nlState == 0) {
						successful = false;
						break;
					}
				}
					

				if (successful) {
					// Every selected filer gets the first payload element's user name and the
					// password as Encrypt.encrypt produced it, not the plain text typed.
					for (int i = 0; i < selectedFilerArray.length; i++) {
						selectedFilerArray[i].nfaUserName =
												savingFilerArray[0].nfaUserName;
						selectedFilerArray[i].nfaPassword =
												savingFilerArray[0].nfaPassword;
					}
				} else {
					// Partial success: only filers whose domain name matches an entry with nlState
					// 1 are updated. For example, with domain A at state 1 and B at state 0, a
					// filer in A takes the new login, a filer in B keeps its old one, and B is
					// listed in the message.
					for (int j = 0; j < domainArray.length; j++) {
						NameList domain = domainArray[j];
						if (domain.nlState == 1) {
							for (int i = 0; i < selectedFilerArray.length; i++) {
								NasFilerAdmin filerNode = selectedFilerArray[i];
								if (filerNode.nfaDomainName.equals(domain.nlName)) {
									filerNode.nfaUserName =
													savingFilerArray[0].nfaUserName;
									filerNode.nfaPassword =
													savingFilerArray[0].nfaPassword;
								}
							}
						}
					}
					Component comp = listBadEggs(domainArray);
					String s = MessageLog.getMessageNoID("GUI0228L");
					JOptionPane.showMessageDialog(GuiMain.pGuiMain, comp, s,
					    JOptionPane.INFORMATION_MESSAGE);
				}
				
				// Wrap up
				editDialog.dispose();

			}
		}
    }

    //------------------------
    // event handler
    //------------------------

    public void actionPerformed(ActionEvent e) {
		// Dispatch compares the event source with the stored button references, not the action
		// commands; the dialog buttons share their SAVE and CANCEL commands.
		Object source = e.getSource();
		if (source == saveButton) {
			saveEdit();
		} else if (source == cancelButton) {
			// Cancel during a pending request ends the wait state and restores the controls before
			// the dialog closes; its late response is then ignored.
			if (requestSubmitted) {
				// graceful exit
				GuiMain.endRequestWait(); 
				enableControls(true);
				refreshTable();
				requestSubmitted = false;
				// Clearing the payload makes handleResponse ignore the late reply to this request.
				savingFilerArray = null;
			}
			editDialog.dispose();
		} else if (source == dSaveButton) {
			saveDefaults();
		} else if (source == dCancelButton) {
			if (requestSubmitted) {
				// graceful exit
				GuiMain.endRequestWait(); 
				enableControls(true);
				refreshTable();
				requestSubmitted = false;
			}
			dEditDialog.dispose();
		} else if (source == editButton3) {
            editDefaults();
		} else {
			// Anything not matched above is one of the two table edit buttons; editButton1 edits
			// one row at a time and editButton2 edits all selected rows together.
			if (source == editButton1) {
			setAll = false;
		} else {
			setAll = true;
		}
			editSelected();
		}
	}

	//-----------------------------------------------------------------
	// Builds a display panel to show the current default user and password
	//-----------------------------------------------------------------
	private JPanel getDefaultsPanel() {

	    JPanel returnPanel = new JPanel();

	    returnPanel.setBorder(GuiUtil.getBorder());
		returnPanel.setLayout(new BoxLayout(returnPanel, BoxLayout.Y_AXIS));
		GridBagConstraints gbcIndent = new GridBagConstraints();
		GridBagConstraints gbcPlop = new GridBagConstraints();
	    GridBagConstraints gbcLast = new GridBagConstraints();
		Insets insetB = new Insets(1, 9, 1, 20);
		Insets insetC = new Insets(1, 0, 1, 0);
	    Insets insetD = new Insets(1, 0, 1, 0);
		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetB;
		gbcPlop.anchor = GridBagConstraints.WEST;
		gbcPlop.insets = insetC;
	    gbcLast.gridwidth = GridBagConstraints.REMAINDER;
	    gbcLast.insets = insetD;

		JPanel buttonPanel = new JPanel();
		// A new button is created on every rebuild, so the listener and the identity check in
		// actionPerformed always refer to the latest instance.
		editButton3 = new JButton(EDIT3);
		editButton3.setActionCommand(EDIT3);
		editButton3.addActionListener(this);
		buttonPanel.add(new JLabel(" "));
		buttonPanel.add(editButton3);
		buttonPanel.add(new JLabel(" "));

	    BlackLabel userLabel = new BlackLabel(LOGONID);
	    BlackLabel passwordLabel = new BlackLabel(PASSWORD);
	    BlackLabel user = new BlackLabel(defaultUser);
	    BlackLabel password = new BlackLabel(MessageLog.getMessageNoID("NAG0042L"));

		JPanel defaultsPanel = GuiUtil.getPanel();
	    defaultsPanel.add(userLabel, gbcIndent);
	    defaultsPanel.add(user, gbcPlop);
	    defaultsPanel.add(new BlackLabel(" "), gbcLast);
	    defaultsPanel.add(passwordLabel, gbcIndent);
	    defaultsPanel.add(password, gbcPlop);
	    defaultsPanel.add(new BlackLabel(" "), gbcLast);

	    GuiUtil.completePanel(defaultsPanel);

	    returnPanel.add(buttonPanel);
	    returnPanel.add(defaultsPanel);

	    return returnPanel;

	}

    //------------------------
    // support methods
    //------------------------

    private void editSelected() {
    	// The indexes are data rows, so they index dataArray directly whatever the view order.
    	int[] selectedRows = table.getSelectedDataRows();
		int rowCount = selectedRows.length;

        if (setAll) {
            selectedFilerArray = new NasFilerAdmin[rowCount];
			for (int i=0; i < rowCount; i++){
				selectedFilerArray[i] = dataArray[selectedRows[i]];
			}
			// Opens one dialog for all selected filers; editInstance shows the first filer's name,
			// domain and login.
			editInstance();
        } else {
            // Just do one at a time
			selectedFilerArray = new NasFilerAdmin[1];
			// Each modal dialog blocks in show() until it is disposed, so the selected rows are
			// edited one after another, each reusing the single-element array.
			for (int i=0; i < rowCount; i++){
				selectedFilerArray[0] = dataArray[selectedRows[i]];
            editInstance();
        }
		}
		// Clear the selection for any update
		table.clearSelection();
    }
	
    /**
     * Builds and shows a modal dialog for the filers in selectedFilerArray and returns only when
     * that dialog is disposed. Buttons, labels and input fields are created on the first call and
     * reused; adding them to the new dialog's panel takes them out of the previous one. The
     * password field is cleared every time, so a new password must always be typed.
     */
    private void editInstance() {
        NasFilerAdmin editFiler = selectedFilerArray[0];

        editDialog = new JDialog(GuiMain.pGuiMain, true);
        editDialog.setTitle(
        			MessageLog.getMessageNoID("NAG0022L"));

        // Initialize if we haven't gone through here before
        if (saveButton == null) {
            saveButton = new JButton(SAVE);
            saveButton.setActionCommand(SAVE);
            cancelButton = new JButton(CANCEL);
			cancelButton.setActionCommand(CANCEL);

            filerLabel = new BlackLabel(FILER);
            domainLabel = new BlackLabel(DOMAIN);
            loginLabel = new BlackLabel(LOGONID);
            passwordLabel = new BlackLabel(PASSWORD);

            loginField = TTextField.newTTextField("", 10, 64, false, false, true);
            passwordField = new JPasswordField("", 10);

            waitLabel1 = new BlackLabel(" ");
            waitLabel2 = new BlackLabel(" ", SwingConstants.CENTER);
            waitLabel1.setFont(BaseTree.plainFont);
            waitLabel2.setFont(BaseTree.plainFont);

			saveButton.addActionListener(this);
			cancelButton.addActionListener(this);
		}
		saveButton.setEnabled(true);

        // Filer and domain labels are recreated on each call because their text is set only
        // through the constructor here.
        filerField = new JLabel(editFiler.nfaFilerName);
        domainField = new JLabel(editFiler.nfaDomainName);
        loginField.setText(editFiler.nfaUserName);

        passwordField.setText("");

        JPanel editPanel = new JPanel();
        editPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.left = 8;
        gbc.insets.top = 4;
        gbc.insets.bottom = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;

        addLabeledComponent(filerLabel, filerField, editPanel, gbc);
        addLabeledComponent(domainLabel, domainField, editPanel, gbc);
        addLabeledComponent(loginLabel, loginField, editPanel, gbc);
        addLabeledComponent(passwordLabel, passwordField, editPanel, gbc);
        addSeparator(editPanel, gbc);
        editPanel.add(waitLabel1, gbc);
        editPanel.add(waitLabel2, gbc);

        JPanel buttonPanel = new JPanel();
		buttonPanel.add(saveButton);
		buttonPanel.add(cancelButton);

        Container pane = editDialog.getContentPane();
        pane.add(editPanel, BorderLayout.CENTER);
        pane.add(buttonPanel, BorderLayout.SOUTH);

        Help.setHelpID(editDialog.getRootPane(), "asco56");
        editDialog.getRootPane().registerKeyboardAction(
				Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		editDialog.getRootPane().registerKeyboardAction(
				Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
        editDialog.getRootPane().setDefaultButton(saveButton);

        editDialog.setSize(400, 280);
        GuiUtil.centerDialog(editDialog);
        editDialog.show();
    }

    /**
     * Same pattern as editInstance for the default login: controls created once and reused, the
     * login prefilled from defaultUser, the password field emptied, and show() blocks until the
     * dialog is disposed.
     */
    private void editDefaults() {

        dEditDialog = new JDialog(GuiMain.pGuiMain, true);
        dEditDialog.setTitle(
        			MessageLog.getMessageNoID("NAG0029L"));

        // Initialize if we haven't gone through here before
        if (dSaveButton == null) {
			dSaveButton = new JButton(SAVE);
			dSaveButton.setActionCommand(SAVE);
			dCancelButton = new JButton(CANCEL);
			dCancelButton.setActionCommand(CANCEL);

            dLoginLabel = new BlackLabel(LOGONID);
            dPasswordLabel = new BlackLabel(PASSWORD);

            dLoginField = TTextField.newTTextField("", 10, 64, false, false, true);
            dPasswordField = new JPasswordField("", 10);

            dWaitLabel1 = new BlackLabel(" ");
            dWaitLabel2 = new BlackLabel(" ", SwingConstants.CENTER);
            dWaitLabel1.setFont(BaseTree.plainFont);
            dWaitLabel2.setFont(BaseTree.plainFont);

			dSaveButton.addActionListener(this);
			dCancelButton.addActionListener(this);
		}
		dSaveButton.setEnabled(true);

        dLoginField.setText(defaultUser);
        dPasswordField.setText("");

        JPanel editPanel = new JPanel();
        editPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.left = 8;
        gbc.insets.top = 4;
        gbc.insets.bottom = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;

        addLabeledComponent(dLoginLabel, dLoginField, editPanel, gbc);
        addLabeledComponent(dPasswordLabel, dPasswordField, editPanel, gbc);
        addSeparator(editPanel, gbc);
        editPanel.add(dWaitLabel1, gbc);
        editPanel.add(dWaitLabel2, gbc);

        JPanel buttonPanel = new JPanel();
		buttonPanel.add(dSaveButton);
		buttonPanel.add(dCancelButton);

        Container pane = dEditDialog.getContentPane();
        pane.add(editPanel, BorderLayout.CENTER);
        pane.add(buttonPanel, BorderLayout.SOUTH);

        Help.setHelpID(dEditDialog.getRootPane(), "asco57");
        dEditDialog.getRootPane().registerKeyboardAction(
				Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		dEditDialog.getRootPane().registerKeyboardAction(
				Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
        dEditDialog.getRootPane().setDefaultButton(dSaveButton);

        dEditDialog.setSize(300, 280);
        GuiUtil.centerDialog(dEditDialog);
        dEditDialog.show();

    }

    /**
     * Puts the label and component in single-width cells, then a vertical strut with REMAINDER
     * width to end the row. The shared gbc is left at REMAINDER, so components added after the
     * last call each take a full row.
     */
    private void addLabeledComponent(JLabel label, JComponent component,
    												JPanel editPanel,
    												GridBagConstraints gbc) {

        gbc.gridwidth = 1;
        editPanel.add(label, gbc);

        editPanel.add(component, gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        editPanel.add(Box.createVerticalStrut(8), gbc);
    }

    private void addSeparator(JPanel editPanel, GridBagConstraints gbc) {

        Color separatorColor = getBackground();
        Component separator = new PrimitiveConditionEditor.HorizontalSeparator(separatorColor);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // The right inset is reset after adding so that later components using the same
        // constraints do not inherit it.
        gbc.insets.right = 8;
        editPanel.add(separator, gbc);
        gbc.insets.right = 0;
    }

    /**
     * Reads and validates the edit dialog, then sends the new credentials for every selected
     * filer. A blank login or empty password shows the matching error, focuses the field and
     * returns without a request. The filers themselves are not touched here; handleResponse
     * updates them once the server answers.
     */
    private void saveEdit() {
        String login;
        String password;

        try {
            login = getRequiredField(loginField, "NAG0008E");
            char[] pArray = passwordField.getPassword();
            if ((pArray == null) || (pArray.length == 0)) {
                passwordField.requestFocus();
                throw new GeneralException("NAG0009E");
            }
            password = String.valueOf(pArray);
        } catch (GeneralException e) {
            String errorMsg = MessageLog.getMessageNoTS(e.getMessage());
            GuiMain.displayErrorMessage(errorMsg);
            return;
        }

        savingFilerArray = new NasFilerAdmin[selectedFilerArray.length];
        for (int j = 0; j < selectedFilerArray.length; j++) {
	        // Fresh copies carry the identifying fields plus the new login and encrypted password,
	        // so nothing in dataArray changes before confirmation.
	        NasFilerAdmin workFiler = new NasFilerAdmin();
		    workFiler.nfaFilerID = selectedFilerArray[j].nfaFilerID;
		    workFiler.nfaDomainID = selectedFilerArray[j].nfaDomainID;
		    workFiler.nfaFilerName = selectedFilerArray[j].nfaFilerName;
		    workFiler.nfaNetworkName = selectedFilerArray[j].nfaNetworkName;
		    workFiler.nfaDomainName = selectedFilerArray[j].nfaDomainName;
		    workFiler.nfaUserName = login;
		    workFiler.nfaPassword = Encrypt.encrypt(password);
			savingFilerArray[j] = workFiler;
        }

        changingDefaults = false;
        sendRequest();
    }

    /**
     * Validates the defaults dialog like saveEdit but keeps the plain values in saveLogin and
     * savePassword. The payload is a single entry with filer ID -1, and changingDefaults is set
     * before sending so the response reaches the defaults branch.
     */
    private void saveDefaults() {
        try {
            saveLogin = getRequiredField(dLoginField, "NAG0030E");
            char[] pArray = dPasswordField.getPassword();
            if ((pArray == null) || (pArray.length == 0)) {
                dPasswordField.requestFocus();
                throw new GeneralException("NAG0009E");
            }
            savePassword = String.valueOf(pArray);
        } catch (GeneralException e) {
            String errorMsg = MessageLog.getMessageNoTS(e.getMessage());
            GuiMain.displayErrorMessage(errorMsg);
            return;
        }

	    savingFilerArray = new NasFilerAdmin[1];
        NasFilerAdmin  workFiler = new NasFilerAdmin();
        workFiler.nfaFilerID = -1;
	    workFiler.nfaUserName = saveLogin;
	    workFiler.nfaPassword = Encrypt.encrypt(savePassword);
		savingFilerArray[0] = workFiler;
		changingDefaults = true;
        sendRequest();
    }

    /**
     * Sends savingFilerArray as a request with subtype 49; GuiClient reports the outcome through
     * handleResponse on this object. The save button is then disabled and the wait text shown
     * until a response arrives or Cancel is pressed.
     */
    private void sendRequest() {

        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 49;
        request.requestData = savingFilerArray;
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
        requestSubmitted = true;
        enableControls(false);
    }

    /**
     * Returns the trimmed text; when TextUtil.isNull reports it empty, the field takes focus and
     * msgID is thrown as a GeneralException for the caller to display.
     */
    private String getRequiredField(JTextField field, String msgID)
    		throws GeneralException {
        String value = TextUtil.getTrimmedText(field);
        if (TextUtil.isNull(value)) {
            field.requestFocus();
            throw new GeneralException(msgID);
        }
        return value;
    }

    /**
     * Affects only the filer edit dialog's save button and wait labels; the null check covers
     * calls made before that dialog was first built.
     */
    private void enableControls(boolean state) {
		if (saveButton != null) {
			saveButton.setEnabled(state);
			if (state) {
				waitLabel1.setText(" ");
				waitLabel2.setText(" ");
			} else {
                waitLabel1.setText(MessageLog.getMessageNoID("NAG0019L"));
                waitLabel2.setText(MessageLog.getMessageNoID("DBG0313T"));
			}
		}
    }

    /**
     * Removing and adding the table again forces the panel to lay it out anew; it does nothing
     * when the table was never added, as when no filers exist.
     */
    private void refreshTable() {
        // re-add the table so it is redrawn
    	if (table.getParent() == tablePanel) {
    	    tablePanel.remove(table);
    	    tablePanel.add(table, BorderLayout.CENTER);
    	}
    }

    /**
     * Builds a panel listing the domains whose update failed.
     */
    private Component listBadEggs(NameList[] namesArray) {
        NameList bad = null;
        NameList prev = null;
        for (int z = 0; z < namesArray.length; z++) {
            if (namesArray[z].nlState == 0) {
                if (bad == null) {
                    bad = namesArray[z];
                } else {
                    prev.nlNext = namesArray[z];
                }
                prev = namesArray[z];
            }
        }

        Container result = new JPanel(new GridBagLayout());

        String s = MessageLog.getMessageNoID("GUI5078E");
        JLabel label = new JLabel(s);
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.WEST;
        c.insets.bottom = 6;
        result.add(label, c);

        c.insets.left = 20;
        c.insets.bottom = 0;
        for ( ; bad != null; bad = bad.nlNext) {
            if (bad.nlNext == null) {
                c.gridheight = GridBagConstraints.REMAINDER;
            }
            label = new JLabel(bad.nlName);
            result.add(label, c);
        }

        return result;
    }

    private class TableMouseListener extends TJCTableMouseAdapter {

        /** Called to test if a mouse click should cause a row to be selected.
         * @param   viewRow          the view row
         * @param   viewCol          the view column
         * @return                   true if the row should be selected
         */
        public boolean select(int viewRow, int viewCol) {
            // Rows can be selected only when the preferences mark the user as administrator.
            boolean selectIt = GuiMain.prefs.administrator;
            if (dblClick) {
                // Refuses the one selection that follows a double click and clears the flag in the
                // same step.
                selectIt = dblClick = false;
            }
            return selectIt;
        }

        /**called to indicate whether or not there are any selections
         * @param state may be set to false by the interface designer to disable components
         **/
        public void selectionChanged(boolean state) {
            editButton1.setEnabled(state);
            editButton2.setEnabled(state);
        }

        /** called when a double click is detected on a row
         * @param dataRow the data row number where the double click occurred
         * @param dataCol the data column number where the double click occurred
         **/
        public void doubleClick(int dataRow, int dataCol) {
            if (GuiMain.prefs.administrator) {
                selectedFilerArray = new NasFilerAdmin[1];
                selectedFilerArray[0] = dataArray[dataRow];
                editInstance();
                dblClick = true;
            }
        }
    }

    /**
     * Orders filers by domain name, then by filer name within a domain; both names must be
     * non-null, which the constructor ensures for filer names.
     */
    private class TableComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            // sort by Domain, then filer name within domain
            NasFilerAdmin r1 = (NasFilerAdmin) o1;
            NasFilerAdmin r2 = (NasFilerAdmin) o2;
            int x = r1.nfaDomainName.compareTo(r2.nfaDomainName);
            if (x != 0)
                return x;
            return r1.nfaFilerName.compareTo(r2.nfaFilerName);
        }
    }
}
