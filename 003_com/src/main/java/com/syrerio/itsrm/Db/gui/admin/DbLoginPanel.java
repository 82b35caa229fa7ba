/*
 * Lists database login entries in a table and lets administrators add, edit and delete them
 * through a modal dialog, sending each change as a request and applying the reply to the table.
 * The table buttons and double-click set actionCommand, which editInstance, saveEdit and
 * handleResponse each read again to tell add, edit and delete apart. setHostArray has to run
 * before the first dialog opens, because the dialog's host and type combo boxes are built from
 * hostArray and dbTypeVector. The dialog controls are created once and reused; setDBCombo and the
 * host combo handler show, hide and relabel them by type code and by whether the chosen host
 * passes SRAConstants.isNativeAgent. saveEdit validates the fields, fills editRdbms and calls
 * sendRequest, which disables the controls until handleResponse re-enables them.
 */
package com.syrerio.itsrm.Db.gui.admin;

import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.gui.RdbmsTable;
import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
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
import javax.swing.SwingConstants;

/**
 * Acts as both the listener for its own buttons and combo boxes and as the GuiRequestor that
 * receives the server reply, so one instance carries the whole add, edit or delete round trip in
 * its fields.
 */
public class DbLoginPanel extends JPanel implements ActionListener, GuiRequestor {

	private RdbmsTable rdbmsTable;
	/**
	 * Working copy sent by sendRequest: a clone of a table row when editing, a new entry when
	 * adding, or the head of a chain of clones linked through rdbNext when deleting.
	 */
	private Rdbms editRdbms;
	private int productCode;
	/**
	 * Data row being edited; handleResponse writes editRdbms back to this row after a successful
	 * edit.
	 */
	private int editRow;
	/**
	 * Rows chosen for edit or delete, kept so handleResponse can remove the same rows after a
	 * delete.
	 */
	private int selectedRows[];
	/**
	 * Set by setJdbcVisibleState and handleResponse, and reset before each edit or add; saveEdit
	 * uses it to decide whether an empty JDBC field is an error.
	 */
	private boolean jdbcRequired;
	/**
	 * Holds one of EDIT, ADD or DELETE; it is compared by identity, which works because button
	 * events return the same constant strings given to setActionCommand.
	 */
	private String actionCommand;
	private StringBuffer buffer = new StringBuffer (64);
	private JButton editButton;
	private JButton addButton;
	private JButton saveButton;
	private JButton deleteButton;
	private JButton cancelButton;
	private JDialog editDialog;
	private TTextField loginField;
	private TTextField portField;
	private TTextField sidField;
	private TTextField jdbcField;
	private TTextField dbHostField;
	private TComboBox hostComboBox;
	private TComboBox dbComboBox;
	private JPasswordField passwordField;
	private JLabel loginLabel;
	private JLabel portLabel;
	private JLabel passwordLabel;
	private JLabel hostLabel;
	private JLabel dbLabel;
	private JLabel instanceLabel;
	private JLabel sidLabel;
	private JLabel waitLabel1;
	private JLabel waitLabel2;
	private JLabel serverLabel;
	private JLabel defaultInstanceLabel;
	private JLabel jdbcLabel;
	private JLabel commonLabel;
	private JLabel jdbcOptionalLabel;
	private JLabel dbHostLabel;
	private JLabel dbHostOptionalLabel;
	private JPanel toolPanel;
	private JPanel editPanel;
	/**
	 * Set after a double-click opens the dialog so that the next select call on the table is
	 * refused once.
	 */
	private boolean dblClick;
	/**
	 * True between sendRequest and handleResponse; cancel uses it to end the wait state when the
	 * dialog is closed mid-request.
	 */
	private boolean requestSubmitted;
	private TableMouseListener mouseListener;
	/**
	 * All hosts from setHostArray; winHostArray and v21HostArray are subsets of it, filtered by
	 * Windows host type and by nlID2 at or above VERSION_1_3_3.
	 */
	private NameList hostArray[];
	private NameList winHostArray[];
	private NameList v21HostArray[];
	/**
	 * NameList entries whose nlID is the index in Rdbms.TYPE_NAME, so the ID still matches the
	 * type code after an entry is removed.
	 */
	private java.util.Vector dbTypeVector;
	/**
	 * Either hostComboBox, when the user may pick the scanning host, or a read-only label;
	 * saveEdit reads the combo selection only when it holds the combo.
	 */
	private JComponent hostComponent;
	/**
	 * Passed to every RdbmsTable; in editInstance an empty map selects the message shown when no
	 * host can be added.
	 */
	private Map<Integer, Short> hostTypeMap;

	private static final String OPTIONAL_FIELD = MessageLog.getMessageNoID("DBG0584L");
	private static final String DEFAULT_INSTANCE_DESC = MessageLog.getMessageNoID("DBG0370L");

	private static final String EDIT = "e";
	private static final String ADD = "a";
	private static final String DELETE = "d";
	private static final String SAVE = "s";
	private static final String CANCEL = "c";

	/**
	*Constructor - makes interface
	*/
	public DbLoginPanel(Rdbms dataArray[], int productCode, Map<Integer, Short> hostTypeMap) {
		// Edit and delete stay disabled until TableMouseListener reports a selection; add is
		// enabled only for administrators.
		super ();
		this.productCode = productCode;
		this.hostTypeMap = hostTypeMap;
		setLayout(new java.awt.BorderLayout ());
		mouseListener = new TableMouseListener ();
		rdbmsTable = new RdbmsTable (dataArray, mouseListener, hostTypeMap);

		editButton = new JButton (MessageLog.getMessageNoID("GUI0105L"));
		editButton.setEnabled(false);
		editButton.setActionCommand(EDIT);
		editButton.addActionListener(this);
		deleteButton = new JButton (MessageLog.getMessageNoID("ADG0262L"));
		deleteButton.setEnabled(false);
		deleteButton.setActionCommand(DELETE);
		deleteButton.addActionListener(this);
		addButton = new JButton (MessageLog.getMessageNoID("GUI0260L"));
		addButton.setEnabled(GuiMain.prefs.administrator);
		addButton.setActionCommand(ADD);
		addButton.addActionListener(this);
		// 508 accessibility
		GuiUtil.setAccessible(editButton, editButton.getText(), editButton.getText());
		GuiUtil.setAccessible(deleteButton, deleteButton.getText(), deleteButton.getText());
		GuiUtil.setAccessible(addButton, addButton.getText(), addButton.getText());

		toolPanel = new JPanel ();
		toolPanel.add(editButton);
		toolPanel.add(addButton);
		toolPanel.add(deleteButton);
		add(toolPanel,  java.awt.BorderLayout.NORTH);
		add(rdbmsTable, java.awt.BorderLayout.CENTER);
	}

	// implementation of GuiRequestor interface

	public JComponent getComponent() {return this;}

	public Rdbms[] getData() {
		return rdbmsTable.getTableData();
	}

	/**
	 * Rebuilds the table from the new data through refreshTable rather than updating rows in
	 * place.
	 */
	public void replace(Rdbms dataArray[]) {
		refreshTable(dataArray);
	}

	//implementation of interface GuiRequestor end

	/**
	*Sets host array data
	*/
	public void setHostArray(NameList dataArray[]) {
		// Counts first and fills second, so each filtered array is sized exactly; e.g. three hosts
		// with one Windows host give a winHostArray of length 1.
		hostArray = dataArray;

		int winCount = 0;
		int v21Count = 0;
		for (int i = 0; i < dataArray.length; i++) {
			NameList nl = dataArray[i];
			if (Constants.isWindows(nl.nlInfo)) {
				++winCount;
			}
			// nlID2 is compared against SoftwareVersion.VERSION_1_3_3; saveEdit later offers only
			// these hosts when the chosen scanning host is older.
			if (nl.nlID2 >= SoftwareVersion.VERSION_1_3_3) {
				++v21Count;
			}
		}

		winHostArray = new NameList[winCount];
		winCount = 0;
		v21HostArray = new NameList[v21Count];
		v21Count = 0;

		for (int i = 0; i < dataArray.length; i++) {
			NameList nl = dataArray[i];
			if (Constants.isWindows(nl.nlInfo)) {
				winHostArray[winCount++] = nl;
			}
			if (nl.nlID2 >= SoftwareVersion.VERSION_1_3_3) {
				v21HostArray[v21Count++] = nl;
			}
		}

		//RDB types
		dbTypeVector = new java.util.Vector (Rdbms.TYPE_NAME.length);
		for (int i = 0; i < Rdbms.TYPE_NAME.length; i++) {
			NameList nl = new NameList();
			nl.nlName = Rdbms.TYPE_NAME[i];
			nl.nlID = i;
			dbTypeVector.add(nl);
		}

		if (winCount == 0) {            //if no windows hosts, remove the SQL Server option
			// Removes the entry at index 1, which is type code 1 because entries were added in
			// TYPE_NAME order; the remaining nlID values keep their codes.
			dbTypeVector.remove(1);
		}

		// The combo boxes exist only after the first dialog has been opened, so before that only
		// the arrays are refreshed.
		if (hostComboBox != null) {
			hostComboBox.setModel(new DefaultComboBoxModel(dataArray));
			// Detaches this listener during the model swap so that any action event raised by it
			// does not reach setDBCombo.
			dbComboBox.removeActionListener(this);
			dbComboBox.setModel(new DefaultComboBoxModel(dbTypeVector));
			dbComboBox.addActionListener(this);
		}
	}

	/**
	*Handles button and combo box events
	*/
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		// Save and cancel are matched by source before the action command is read, so only the
		// table buttons reach the final branch.
		if (source == saveButton) {
			saveEdit();
		} else if (source == cancelButton) {
			// Closing the dialog while a request is pending ends the wait state and re-enables the
			// reused controls, so the next dialog does not start disabled.
			if (requestSubmitted == true) {
				GuiMain.endRequestWait();
				enableControls(true);
				requestSubmitted = false;
			}
			editDialog.dispose();
		} else if (source == hostComboBox) {
			NameList nl = null;
			nl = (NameList) hostComboBox.getSelectedItem();
			boolean isSRA = ((nl != null) && SRAConstants.isNativeAgent(nl.nlInfo1));

			if (editRdbms.rdbType == 3) {
				if (nl != null) {
					commonLabel.setEnabled(true);
					sidField.setEnabled(true);
				}
			} else if (editRdbms.rdbType == 2) {
				if (isSRA) {
					setPortFieldVisibleState(false);
					commonLabel.setText(MessageLog.getMessageNoID("DBG0602L"));
				} else {
					setPortFieldVisibleState(true);
					commonLabel.setText(MessageLog.getMessageNoID("GUI0001L"));
				}

				if (editPanel != null) {
					editPanel.revalidate();
				}
			} else if (editRdbms.rdbType == 1) {
				setPortFieldVisibleState(true);
				if (isSRA) {
					setJdbcVisibleState(false, false);
				} else {
					// The second argument also sets jdbcRequired, so for type 1 on a non-native
					// host the driver class becomes mandatory in saveEdit.
					setJdbcVisibleState(true, true);
				}
			} else if (editRdbms.rdbType == 0) {
				if (isSRA) {
					setJdbcVisibleState(false, false);
				} else {
					setJdbcVisibleState(true, false);
				}
			}
		} else if (source == dbComboBox) {
			setDBCombo();
			if (editPanel != null) {
				editPanel.revalidate();
			}
		} else {
			actionCommand = e.getActionCommand();
			if (actionCommand == EDIT) {
				// Cleared before each dialog so a requirement set by an earlier failed response
				// does not carry over.
				jdbcRequired = false;
				editSelected();
			} else if (actionCommand == ADD) {
				jdbcRequired = false;
				editInstance(-1);
			} else if (actionCommand == DELETE) {
				deleteSelected();
			}
		}
	}

	/**
	* Sets behavior of fields depending on selected DB type
	*/
	public void setDBCombo() {
		// Each case reconfigures the fields only when the type actually changes; editInstance sets
		// rdbType to -1 before calling this so the first call always runs the chosen case.
		NameList nl = (NameList) dbComboBox.getSelectedItem();
		defaultInstanceLabel.setVisible(false);
		// Reset on every call; only case 1 re-enables it together with the default instance
		// marker.
		sidField.setDisable(true);

		NameList hostNL = null;
		hostNL = (NameList) hostComboBox.getSelectedItem();
		boolean isSRA = ((hostNL != null) && SRAConstants.isNativeAgent(hostNL.nlInfo1));

		// Each case also sets a default port for its type code, which overwrites whatever the user
		// typed in the port field.
		switch (nl.nlID) {
			case 0:
				if (editRdbms.rdbType != 0) {
					editRdbms.rdbType = 0;
					commonLabel.setEnabled(true);
					commonLabel.setText(MessageLog.getMessageNoID("DBG0304L"));
					sidField.setEnabled(true);
					portField.setText("1521");
					setPortFieldVisibleState(true);
					setDbHostVisibleState(true);
					waitLabel1.setText(OPTIONAL_FIELD);
					waitLabel2.setText(" ");

					if (isSRA) {
						setJdbcVisibleState(false, false);
					} else {
						setJdbcVisibleState(true, false);
					}
				}
				break;
			case 1:
				if (editRdbms.rdbType != 1) {
					editRdbms.rdbType = 1;
					commonLabel.setEnabled(true);
					commonLabel.setText(MessageLog.getMessageNoID("DBG0416L") + GuiUtil.getString("COLON"));
					sidField.setEnabled(true);
					portField.setText("1433");
					setDbHostVisibleState(false);
					waitLabel1.setText(OPTIONAL_FIELD);
					waitLabel2.setText(DEFAULT_INSTANCE_DESC);
					waitLabel2.setHorizontalAlignment(JLabel.LEFT);
					setPortFieldVisibleState(true);

					if (isSRA) {
						setJdbcVisibleState(false, false);
					} else {
						setJdbcVisibleState(true, true);
					}
				}

				defaultInstanceLabel.setVisible(true);
				sidField.setDisable(false);
				break;
			case 3:
				if (editRdbms.rdbType != 3) {
					editRdbms.rdbType = 3;
					commonLabel.setText(MessageLog.getMessageNoID("DBG0416L") + GuiUtil.getString("COLON"));
					commonLabel.setEnabled(true);
					sidField.setEnabled(true);
					waitLabel1.setText(" ");
					waitLabel2.setText(" ");
					portField.setText("50000");
					setPortFieldVisibleState(true);
					setJdbcVisibleState(false, false);
					setDbHostVisibleState(false);
				}
				break;
			case 2:
				if (editRdbms.rdbType != 2) {
					editRdbms.rdbType = 2;
					commonLabel.setEnabled(true);
					commonLabel.setText(MessageLog.getMessageNoID("GUI0001L"));
					sidField.setEnabled(true);

					// Falls back to showing the port row if the native agent check throws.
					try {
						if (isSRA) {
							setPortFieldVisibleState(false);
							commonLabel.setText(MessageLog.getMessageNoID("DBG0602L"));
						} else {
							portField.setText("5000");
							setPortFieldVisibleState(true);
							commonLabel.setText(MessageLog.getMessageNoID("GUI0001L"));
						}
					} catch (Exception ex) {
						portField.setText("5000");
						setPortFieldVisibleState(true);
						commonLabel.setText(MessageLog.getMessageNoID("GUI0001L"));
					}

					setJdbcVisibleState(false, false);
					setDbHostVisibleState(false);
					waitLabel1.setText(" ");
					waitLabel2.setText(" ");
				}
				break;
		}

		NameList hosts[];
		// Type 1 offers only Windows hosts; other types offer all hosts.
		if (nl.nlID == 1) {
			hosts = winHostArray;
		} else {
			hosts = hostArray;
		}

		// The model is swapped only when the count differs, so if every host is a Windows host the
		// list stays as is; the previous selection is reapplied to the new model.
		if (hostComboBox.getItemCount() != hosts.length) {
			Object keepNL = hostComboBox.getSelectedItem();
			hostComboBox.setModel(new DefaultComboBoxModel(hosts));
			hostComboBox.setSelectedItem(keepNL);
		}
	}

	//Show or hide components in the port area of the edit dialog
	private void setPortFieldVisibleState(boolean visibleState) {
		portLabel.setVisible(visibleState);
		portField.setVisible(visibleState);
	}

	//Show or hide components in the jdbc area of the edit dialog
	private void setJdbcVisibleState(boolean visibleState, boolean jdbcRequired) {
		jdbcLabel.setVisible(visibleState);
		jdbcField.setVisible(visibleState);
		jdbcOptionalLabel.setVisible(visibleState && !jdbcRequired);
		waitLabel1.setVisible(!jdbcRequired);
		this.jdbcRequired = jdbcRequired;
	}

	//Show or hide components in the DB host name area of the edit dialog
	private void setDbHostVisibleState(boolean visibleState) {
		dbHostLabel.setVisible(visibleState);
		dbHostField.setVisible(visibleState);
		dbHostOptionalLabel.setVisible(visibleState);
	}


	/**
	*Edits each selected row
	*/
	public void editSelected() {

		TJCTable table = rdbmsTable.getTable();
		selectedRows = table.getSelectedDataRows();

		// The dialog is modal, so each selected row's dialog opens only after the previous one is
		// closed, and editRow always names the row of the open dialog.
		for (int i = 0; i < selectedRows.length; i++) {
			editInstance(selectedRows[i]);
		}

		table.clearSelection();
	}

	/**
	*Edits one row from selection chain
	*/
	public void editInstance(int dataRow) {
		// Builds a fresh modal dialog on each call but reuses the same field, label and combo
		// objects, so field values must be reset for each entry.
		String msg;

		editRow = dataRow;

		// Edits work on a clone, so the table row is not touched until handleResponse replaces it.
		if (actionCommand != ADD) {
			editRdbms = (Rdbms) rdbmsTable.getTableData()[dataRow].clone();
		} else {
			// With no hosts there is nothing to scan from, so adding stops before the dialog
			// opens; the message depends on whether hostTypeMap is empty.
			if (hostArray == null  ||  hostArray.length == 0) {
				String tmp = null;
				if (hostTypeMap.isEmpty()) {
					tmp = MessageLog.getMessageNoID("DBG0371W");
				} else {
					tmp = MessageLog.getMessageNoID("DBG0358W");
				}
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, tmp, null,
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			editRdbms = new Rdbms ();
			editRdbms.rdbID = -1;
			editRdbms.rdbType = Rdbms.RDBMS_PCODE_TO_TYPE[productCode];
		}

		editDialog = new JDialog (GuiMain.pGuiMain, true);
		editDialog.setTitle(MessageLog.getMessageNoID("DBG0303T"));
		msg = MessageLog.getMessageNoID("DBG0303T");
		GuiUtil.setAccessible(editDialog, msg, msg);

		javax.swing.text.Document doc;

		// Controls and their listeners are created only on the first call; later calls reuse them,
		// so listeners are never added twice.
		if (saveButton == null) {
			//Buttons
			saveButton   = new JButton (MessageLog.getMessageNoID("GUI5006L"));
			saveButton.setActionCommand(SAVE);
			cancelButton = new JButton (MessageLog.getMessageNoID("GUI0114L"));
			cancelButton.setActionCommand(CANCEL);

			//Labels
			loginLabel      = new BlackLabel (MessageLog.getMessageNoID("GUI0242L")+GuiUtil.getString("COLON"));
			portLabel       = new BlackLabel (MessageLog.getMessageNoID("GUI2051L"));
			passwordLabel   = new BlackLabel (MessageLog.getMessageNoID("GUI0015L"));
			serverLabel     = new BlackLabel (MessageLog.getMessageNoID("GUI0001L"));
			defaultInstanceLabel = new BlackLabel ("**");
			hostLabel       = new BlackLabel (MessageLog.getMessageNoID("DBG0305L"));
			dbLabel         = new BlackLabel (MessageLog.getMessageNoID("DBG0020L")+GuiUtil.getString("COLON"));
			instanceLabel   = new BlackLabel (MessageLog.getMessageNoID("DBG0093L"));
			sidLabel        = new BlackLabel (MessageLog.getMessageNoID("DBG0304L"));
			dbHostLabel     = new BlackLabel (MessageLog.getMessageNoID("DBG0363L"));
			dbHostOptionalLabel = new BlackLabel("*");

			commonLabel = new BlackLabel(" "); //SID/Server/Instance label

			waitLabel1 = new BlackLabel (" "); //status and hint text
			waitLabel2 = new BlackLabel (" ", SwingConstants.CENTER);
			waitLabel1.setFont(BaseTree.plainFont);
			waitLabel2.setFont(BaseTree.plainFont);

			jdbcLabel = new BlackLabel(MessageLog.getMessageNoID("DBG0583L"));
			jdbcLabel.setVisible(false);

			jdbcOptionalLabel = new BlackLabel("*");
			jdbcOptionalLabel.setVisible(false);

			doc = new SizeLimitedDocument (30, false);
			loginField = TTextField.newTTextField(doc, "", 15, true);
			doc = new SizeLimitedDocument (5, true);
			portField = TTextField.newTTextField(doc, "", 5, true);
			doc = new SizeLimitedDocument (30, false);
			sidField = TTextField.newTTextField(doc, "", 8, true, false);
			passwordField = new JPasswordField ("", 10);

			hostComboBox = new TComboBox (hostArray);
			dbComboBox   = new TComboBox (dbTypeVector);

			doc = new SizeLimitedDocument(254, false);
			jdbcField = TTextField.newTTextField(doc, "", 15, false);
			dbHostField = TTextField.newTTextField("", 15, 250, false);

			hostComboBox.addActionListener(this);
			dbComboBox.addActionListener(this);
			saveButton.addActionListener(this);
			cancelButton.addActionListener(this);
		}

		JComponent sidComponent;
		JComponent dbComponent;
		JComponent dbHostComponent;

		saveButton.setEnabled(true);
		passwordField.setText("");

		// In add mode the type, host, SID and DB host are editable inputs; in edit mode the type
		// and name are fixed labels.
		if (actionCommand == ADD) {
			loginField.setText("");
			portField.setText("");
			sidField.setText("");
			jdbcField.setText("");
			commonLabel.setText(MessageLog.getMessageNoID("DBG0304L"));
			portField.setText("1521");
			dbHostField.setText("");

			sidComponent = sidField;
			hostComponent = hostComboBox;
			dbComponent = dbComboBox;
			dbHostComponent = dbHostField;

			dbComboBox.setSelectedIndex(0);
			// Forces setDBCombo to run the full setup for the type selected at index 0.
			editRdbms.rdbType = -1;
			setDBCombo();
		} else {
			loginField.setText(editRdbms.rdbLoginID);
			String port = Integer.toString(editRdbms.rdbPort);
			portField.setText(port);
			sidComponent = new BlackLabel (editRdbms.rdbName);
			dbComponent = new BlackLabel (Rdbms.TYPE_NAME[editRdbms.rdbType]);
			hostComponent = null;
			dbHostComponent = null;

			// The host can be changed only for an entry whose scanning computer differs from its
			// database computer and has a positive ID; otherwise the scanning host name is shown
			// read-only.
			if (editRdbms.rdbComputerID != editRdbms.rdbScanningCompID  &&
						editRdbms.rdbScanningCompID > 0) {
				setDbHostVisibleState(false);
				hostComboBox.setModel(new DefaultComboBoxModel(hostArray));
				hostComponent = hostComboBox;
				// Selects the host whose nlID matches the stored scanning computer; if none
				// matches, the combo keeps its first entry.
				for (int i = 0; i < hostArray.length; i++) {
					NameList nl = hostArray[i];
					if (nl.nlID == editRdbms.rdbScanningCompID) {
						hostComboBox.setSelectedIndex(i);
						break;
					}
				}
			} else {
				hostComponent = new BlackLabel(editRdbms.rdbScanningCompName);
			}

			waitLabel1.setText(" ");
			waitLabel2.setText(" ");

			// In edit mode the DB host row is added only for type 0 and unknown codes, and only as
			// a read-only label.
			switch (editRdbms.rdbType) {
				case 1:
					commonLabel.setText(MessageLog.getMessageNoID("DBG0416L") + GuiUtil.getString("COLON"));
					waitLabel1.setText(OPTIONAL_FIELD);
					break;
				case 2:
					commonLabel.setText(MessageLog.getMessageNoID("GUI0001L"));
					break;
				case 3:
					commonLabel.setText(MessageLog.getMessageNoID("DBG0416L") + GuiUtil.getString("COLON"));
					break;
				case 0:
				default:
					dbHostComponent = new BlackLabel (editRdbms.rdbComputerName);
					setDbHostVisibleState(true);
					commonLabel.setText(MessageLog.getMessageNoID("DBG0304L"));
					waitLabel1.setText(OPTIONAL_FIELD);
					break;
			}

			if (editRdbms.rdbJdbcDriver != null) {
				jdbcField.setText(editRdbms.rdbJdbcDriver);
			} else {
				jdbcField.setText("");
			}

			defaultInstanceLabel.setVisible(false);
		}

		// 508 Accessibility
		GuiUtil.setAccessibleLabel(loginLabel,loginField,"MNEMONIC_USER",loginLabel.getText(),loginLabel.getText());
		GuiUtil.setAccessibleLabel(passwordLabel,passwordField,"MNEMONIC_PASSWORD",passwordLabel.getText(),passwordLabel.getText());
		GuiUtil.setAccessibleLabel(portLabel,portField,"MNEMONIC_PORT",portLabel.getText(),portLabel.getText());
		GuiUtil.setAccessibleLabel(jdbcLabel,jdbcField,"MNEMONIC_JDBCDRIVER",jdbcLabel.getText(),jdbcLabel.getText());
		GuiUtil.setAccessibleLabel(commonLabel,sidField,"MNEMONIC_ORACLESID",commonLabel.getText(),commonLabel.getText());
		GuiUtil.setAccessible(saveButton, saveButton.getText(), saveButton.getText());
		GuiUtil.setAccessible(cancelButton, cancelButton.getText(), cancelButton.getText());

		//Separator
		editPanel = new JPanel();
		editPanel.setLayout(new java.awt.GridBagLayout());
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
		gbc.insets.left = 8;
		gbc.insets.top = 4;
		gbc.insets.bottom = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		addSeparator(editPanel, gbc);

		// Type of DB
		addLabeledComponent(dbLabel, dbComponent, editPanel, gbc);
		addSeparator(editPanel, gbc);

		// Host-name
		addLabeledComponent(hostLabel, hostComponent, editPanel, gbc);

		// SID IF oracle else SERVER if SQL Server
		addLabeledComponent(commonLabel, sidComponent, defaultInstanceLabel, editPanel, gbc);

		//DB host name, if it exists
		if (dbHostComponent != null) {
			addLabeledComponent(dbHostLabel, dbHostComponent, dbHostOptionalLabel, editPanel, gbc);
		}

		addSeparator(editPanel, gbc);

		// User-name
		addLabeledComponent(loginLabel, loginField, editPanel, gbc);

		// Password
		addLabeledComponent(passwordLabel, passwordField, editPanel, gbc);

		// Port
		addLabeledComponent(portLabel, portField, editPanel, gbc);

		// JDBC Driver Class Name, if it exists
		addLabeledComponent(jdbcLabel, jdbcField, jdbcOptionalLabel, editPanel, gbc);

		addSeparator(editPanel, gbc);

		// Make sure that the panel is properly setup based on the DB type
		// and whether or not the first host is a native SRA agent.
		NameList nl = hostArray[0];
		boolean isSRA = ((nl != null) && SRAConstants.isNativeAgent(nl.nlInfo1));

		// Runs after all rows are added so the JDBC and port rows are finally shown or hidden for
		// the type code; for type 2 the fall-through then shows the driver row only when a driver
		// is stored.
		switch (editRdbms.rdbType) {
			case 0:
				if (isSRA) {
					setJdbcVisibleState(false, false);
				} else {
					setJdbcVisibleState(true, false);
				}
				break;
			case 1:
				setPortFieldVisibleState(true);

				if (isSRA) {
					setJdbcVisibleState(false, false);
				} else {
					setJdbcVisibleState(true, true);
				}
				break;
			case 2:
				if (isSRA) {
					setPortFieldVisibleState(false);
					commonLabel.setText(MessageLog.getMessageNoID("DBG0602L"));
				} else {
					setPortFieldVisibleState(true);
					commonLabel.setText(MessageLog.getMessageNoID("GUI0001L"));
				}
				// fall through
			case 3: {
				// Show the JDBC driver only if one is configured
				boolean state = editRdbms.rdbJdbcDriver != null;
				jdbcLabel.setVisible(state);
				jdbcField.setVisible(state);
				jdbcOptionalLabel.setVisible(false);
				break;
			}
			default:
				break;
		}

		editPanel.add(waitLabel1, gbc);
		editPanel.add(waitLabel2, gbc);

		JPanel buttonPanel = new JPanel ();
		buttonPanel.add(saveButton);
		buttonPanel.add(cancelButton);

		java.awt.Container pane = editDialog.getContentPane();
		pane.add(editPanel,   java.awt.BorderLayout.CENTER);
		pane.add(buttonPanel, java.awt.BorderLayout.SOUTH);

		// Pressing Enter in the dialog triggers save.
		editDialog.getRootPane().setDefaultButton(saveButton);

		commonLabel.setEnabled(true);

		Help.setHelpID(editDialog.getRootPane(), "asco19");
		// Help and F1 both open the help topic set on the root pane.
		editDialog.getRootPane().registerKeyboardAction(
				Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		editDialog.getRootPane().registerKeyboardAction(
				Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		editDialog.setSize(480, 320);
		GuiUtil.centerDialog(editDialog);

		editDialog.show();
		// Focus goes to the name field when adding and to the login field when editing.
		if (actionCommand == ADD) {
			sidField.requestFocus();
		} else {
			loginField.requestFocus();
		}
	}

	// Adds a label/component pair without an optional label
	private void addLabeledComponent(JLabel label, JComponent component, JPanel editPanel, GridBagConstraints gbc) {
		addLabeledComponent(label, component, null, editPanel, gbc);
	}

	// Adds a label/component pair, with an optional label
	private void addLabeledComponent(JLabel label, JComponent component, JLabel optionalLabel,
									 JPanel editPanel, GridBagConstraints gbc) {
		// Label, component and optional marker each take one grid cell; the strut with REMAINDER
		// closes the row and adds vertical space.
		gbc.gridwidth = 1;
		editPanel.add(label, gbc);
		editPanel.add(component, gbc);

		if (optionalLabel != null) {
			editPanel.add(optionalLabel, gbc);
		}

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		editPanel.add(Box.createVerticalStrut(8), gbc);
	}

	// Adds a horizontal separator across the entire width of the panel
	private void addSeparator(JPanel editPanel, GridBagConstraints gbc) {
		Color separatorColor = getBackground();
		Component separator = new PrimitiveConditionEditor.HorizontalSeparator(separatorColor);

		// Spans the whole row; the right inset is put back to 0 because the same constraints
		// object is reused for later rows.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets.right = 8;
		editPanel.add(separator, gbc);
		gbc.insets.right = 0;
	}

	/**
	* Sets edited instances to status delete and
	* sends update request
	*/
	public void deleteSelected() {
		// Builds a linked chain of marked clones through rdbNext in reverse selection order; e.g.
		// rows 2 and 5 give editRdbms = clone of 5, whose rdbNext is clone of 2.
		editRdbms = null;

		Rdbms dataArray[] = rdbmsTable.getTableData();
		TJCTable table = rdbmsTable.getTable();
		selectedRows = table.getSelectedDataRows();

		for (int i = 0; i < selectedRows.length; i++) {
			Rdbms ris = (Rdbms) dataArray[selectedRows[i]].clone();
			// rdbDiscoveredTime -1 is the mark this request uses for entries to remove.
			ris.rdbDiscoveredTime = -1;
			ris.rdbNext = editRdbms;
			editRdbms = ris;
		}

		String msg = MessageLog.getMessageNoID("ADG0524L");
		String selection;
		// A single row is named by type, name and computer in the confirmation; for several rows
		// only the count is shown.
		if (selectedRows.length == 1) {
			Rdbms ris = editRdbms;
			selection = MessageLog.getMessageNoID("DBG0356L",
												 Rdbms.TYPE_NAME[editRdbms.rdbType],
												 editRdbms.rdbName, editRdbms.rdbComputerName);
		} else {
			selection = MessageLog.getMessageNoID("DBG0357L",
												 Integer.toString(selectedRows.length));
		}

		// The request is sent only after confirmation; table rows are removed later by
		// handleResponse using selectedRows.
		if (GuiUtil.getConfirmation(GuiMain.pGuiMain, selection, msg, false) == true) {
			table.clearSelection();
			sendRequest();
		}
	}

	/**
	*Validates the dialog fields and sends the add or update request
	*/
	public void saveEdit() {
		// Fields are checked in order and the first failure focuses that field, shows its message
		// and returns without changing editRdbms.
		String dbHost = null;
		NameList nl = null;
		String jdbcClass = null;
		String str = null;
		String login = null;
		String password = null;
		String sid = null;
		String port = null;
		try {
			// The name field is read only when adding; in edit mode it is a fixed label.
			if (actionCommand == ADD) {
				switch (editRdbms.rdbType) {
					case 0:
						// Type 0 requires a name, stored lower-cased, and may take a separate DB
						// host; type 1 allows an empty instance; type 3 requires a name only on
						// non-Windows hosts.
						sid = getRequiredField(sidField, "INS2042E").toLowerCase();
						dbHost = getDbHost();
						break;
					case 1:
						str = TextUtil.getTrimmedText(sidField);
						if (TextUtil.isNull(str) == false) {
							sid = str;
						}
						break;
					case 2:
						sid = getRequiredField(sidField, "INS2125E");
						break;
					case 3:
						nl = (NameList) hostComboBox.getSelectedItem();
						if(nl != null) {
							if(Constants.isWindows(nl.nlInfo) == false) {
								sid = getRequiredField(sidField, "DBG0307E");
							} else {
								sid = TextUtil.getTrimmedText(sidField);
							}
						}
						break;
					default:
						sid = getRequiredField(sidField, "DBG0307E");
						break;
				}
			}

			login = getRequiredField(loginField, "DBG0309E");

			// Password is required except for SQL Server and Sybase
			char[] pArray = passwordField.getPassword();
			// An empty password fails for every type code except 1 and 2.
			if (editRdbms.rdbType != 1 && editRdbms.rdbType != 2 &&
					(pArray == null || pArray.length == 0)) {
				passwordField.requestFocus();
				throw new GeneralException("DBG0310E");
			}
			password = String.valueOf(pArray);

			// Port is required
			port = getRequiredField(portField, "DBG0308E");

			// Class name for JDBC driver
			if (jdbcLabel.isVisible()) {
				if (jdbcRequired) {
					// Required field. Cannot be blank
					jdbcClass = getRequiredField(jdbcField, "DBG0580E");
				} else {
					// Optional field. Can be blank
					jdbcClass = TextUtil.getTrimmedText(jdbcField);
					if (TextUtil.isNull(jdbcClass)) {
						jdbcClass = null;
					}
				}
			}
		} catch (GeneralException ex) {
			String msg = MessageLog.getMessageNoTS(ex.getMessage());
			GuiMain.displayErrorMessage(msg);
			return;
		}

		//Create instance
		editRdbms.rdbLoginID = login;

		// An empty password leaves the stored rdbPassword unchanged.
		if (password.length() > 0) { // Always encrypt password set by user
			editRdbms.rdbPassword = Encrypt.encrypt(password);
		}

		editRdbms.rdbPort = Integer.parseInt(port);
		editRdbms.rdbJdbcDriver = jdbcClass;

		// Set database scanning host
		if (hostComponent == hostComboBox) {
			nl = (NameList) hostComboBox.getSelectedItem();
			editRdbms.rdbScanningCompID = nl.nlID;
			editRdbms.rdbScanningCompName = nl.nlName;
		}

		if (actionCommand == ADD) {
			// Without a separate DB host the database computer is the scanning host itself; a
			// typed DB host gets computer ID -1.
			if (dbHost == null) {
				editRdbms.rdbComputerName = nl.nlName;
				editRdbms.rdbComputerID = nl.nlID;
			}
			else {
				editRdbms.rdbComputerName = dbHost;
				editRdbms.rdbComputerID = -1;
			}

			// Type 1 names the entry after the host, adding the instance when given; e.g. host
			// alpha and instance inst1 give alpha/inst1.
			if (editRdbms.rdbType == 1) {
				editRdbms.rdbName = nl.nlName;

				if (sid != null  &&  sid.length() > 0) {
					editRdbms.rdbName += "/" + sid;
				}
			} else if (editRdbms.rdbType == 3 &&
						Constants.isWindows(nl.nlInfo)) {
				// On a Windows host an empty type 3 name falls back to a fixed default name.
				if (TextUtil.isNull(sid)) {
					editRdbms.rdbName = "DB2";
				} else {
					editRdbms.rdbName = sid;
				}
			} else {
				editRdbms.rdbName = sid;
			}

			editRdbms.rdbProbeStatus = 3;
		}

		// An add is refused when an entry with the same port, name and computer exists, names
		// compared ignoring case; e.g. port 1521 with hosta matches HostA.
		if (actionCommand == ADD) {
			Rdbms dataArray[] = rdbmsTable.getTableData();
			dbHost = editRdbms.rdbComputerName;

			for (int i = 0; i < dataArray.length; i++) {
				Rdbms ris = dataArray[i];
				if (editRdbms.rdbPort == ris.rdbPort &&
					editRdbms.rdbName.equalsIgnoreCase(ris.rdbName) &&
					dbHost.equalsIgnoreCase(ris.rdbComputerName)) {
					//This instance exists already
					String message = GuiUtil.getString("DBG0365E");
					String title   = GuiUtil.getString("LOGIN_EXISTS");
					JOptionPane.showConfirmDialog(GuiMain.pGuiMain, message, title,
															JOptionPane.DEFAULT_OPTION,
															JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}

		// Remote scanning needs an agent at VERSION_1_3_3 or later; when the chosen host is older
		// the user must pick one from v21HostArray or cancel. When DB host is empty the computer
		// and scanning IDs are equal, so this is skipped.
		if (editRdbms.rdbComputerID != editRdbms.rdbScanningCompID &&
						nl != null  &&  nl.nlID2 < SoftwareVersion.VERSION_1_3_3){
			if (v21HostArray.length == 0) {
				String msg = MessageLog.getMessageNoID("DBG0367E");
				JOptionPane.showMessageDialog(editDialog, msg, null,
									JOptionPane.ERROR_MESSAGE);
				return;
			}

			// The message names the old host and its decoded version.
			Object msgArray[] = {nl.nlName, SoftwareVersion.decode(nl.nlID2)};
			String msg = MessageLog.getMessageNoID("DBG0368E", msgArray);

			JComboBox v21Agents = new TComboBox (v21HostArray);
			v21Agents.setSelectedIndex(0);
			JPanel agentPanel = new JPanel ();
			agentPanel.setLayout(new java.awt.BorderLayout ());
			agentPanel.add(v21Agents, java.awt.BorderLayout.WEST);
			agentPanel.add(javax.swing.Box.createGlue(), java.awt.BorderLayout.CENTER);

			Object msgs[] = {msg, agentPanel};
			int rc = JOptionPane.showOptionDialog(editDialog, msgs, null,
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null, null, null);
			if (rc != JOptionPane.OK_OPTION) {
				return;
			}

			// The replacement host is also selected in the dialog, so it stays shown if the
			// request fails.
			nl = (NameList) v21Agents.getSelectedItem();
			hostComboBox.setSelectedItem(nl);
			editRdbms.rdbScanningCompID = nl.nlID;
			editRdbms.rdbScanningCompName = nl.nlName;
		}

		sendRequest();
	}

	/**
	 * Returns the trimmed text of the field. If it is empty, the field
	 * gets the focus and a GeneralException with the given message ID is thrown.
	 */
	private String getRequiredField(JTextField field, String messageID) throws GeneralException {
		// Trimmed text is tested with TextUtil.isNull, so a field holding only spaces counts as
		// empty.
		String str = TextUtil.getTrimmedText(field);
		if (TextUtil.isNull(str)) {
			field.requestFocus();
			throw new GeneralException(messageID);
		}
		return str;
	}

	/**
	 * Returns the lower-cased DB host name, or null if the field is empty.
	 * Names without a dot, names starting with a dot and IP addresses are rejected.
	 **/
	private String getDbHost() throws GeneralException {

		// Each dot-separated part before the last dot is tested with isOctet; the loop stops at
		// the first part that is not an octet.
		String dbhost = TextUtil.getTrimmedText(dbHostField);

		// If database host contains text, make sure it is valid.
		if (TextUtil.isNull(dbhost)) {
			dbhost = null;
		} else {
			// Ensure it is valid
			int cnt = 0;
			boolean status = true;
			int fr = 0;
			int to = 0;
			while (to >= 0 && status) {
				to = dbhost.indexOf('.', fr);
				if (to >= 0) {
					status = isOctet(dbhost, fr, to);
					cnt++;
					fr = to + 1;
				}
			}
			if (status) {
				if (cnt == 3) {
					status = isOctet(dbhost, fr, dbhost.length());
				} else {
					status = false;
				}
			}

			// Rejects names with no dot (cnt 0), names parsed as four octets and names starting
			// with a dot; e.g. .abc fails the first test on an empty part but is still rejected by
			// the leading-dot check.
			if (cnt == 0 || status == true || dbhost.charAt(0) == '.') {
				dbHostField.requestFocus();
				throw new GeneralException("DBG0364E");
			}
			dbhost = dbhost.toLowerCase();
		}
		return dbhost;
	}


	/**
	* isOctet - determine if field in range 0..255
	*/
	private boolean isOctet(String input, int fr, int to)
	{
		boolean status = true;
		String field = input.substring(fr, to);
		try {
			// Any text Integer.parseInt cannot read, including an empty part, makes the field a
			// non-octet.
			int octet = Integer.parseInt(field);
			if (octet < 0 || octet > 255) {
				status = false;
			}
		} catch (NumberFormatException e) {
			status = false;
		}
		return status;
	}


	/**
	*Sends changes to host
	*/
	private void sendRequest() {
		Request request = new Request ();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 37;
		// For a delete this is the whole chain built by deleteSelected, sent in one request.
		request.requestData = editRdbms;
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
		// Controls stay disabled until handleResponse or cancel re-enables them.
		requestSubmitted = true;
		enableControls(false);
	}

	//Wait label texts saved while a request is pending
	private String savedWaitLabel1 = " ";
	private String savedWaitLabel2 = " ";

	private void enableControls(boolean enabled) {
		// Controls exist only after the first dialog has been built, e.g. when a delete is made
		// before any edit.
		if(saveButton == null) {  //this prevents nullpointerexception
			return;
		}

		saveButton.setEnabled(enabled);
		loginField.setEnabled(enabled);
		portField.setEnabled(enabled);
		sidField.setEnabled(enabled);
		hostComboBox.setEnabled(enabled);
		dbComboBox.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		jdbcField.setEnabled(enabled);
		dbHostField.setEnabled(enabled);

		// The hint texts are saved before the wait messages replace them and put back on
		// re-enable, so the type-specific hints survive a request.
		if(enabled) {
			waitLabel1.setText(savedWaitLabel1);
			waitLabel2.setText(savedWaitLabel2);
			waitLabel2.setHorizontalAlignment(JLabel.LEFT);
		} else {
			savedWaitLabel1 = waitLabel1.getText();
			savedWaitLabel2 = waitLabel2.getText();
			waitLabel1.setText(MessageLog.getMessageNoID("DBG0312T"));
			waitLabel2.setText(MessageLog.getMessageNoID("DBG0313T"));
			waitLabel2.setHorizontalAlignment(JLabel.CENTER);
		}
	}

	/**
	*Handles response and updates table and edit instances
	*/
	public void handleResponse(short errorcode, Response response) {

		// The controls are re-enabled for both outcomes so the user can correct and save again.
		requestSubmitted = false;
		enableControls(true);

		// Codes above 4 are treated as failure; the dialog stays open and the table is left
		// unchanged.
		if(errorcode > 4) {
			// The edit controls do not exist until the first edit dialog has been built.
			if (hostComboBox == null) {
				return;
			}
			// Require the JDBC driver field when the server reports DBA0014E
			NameList nl = null;
			nl = (NameList) hostComboBox.getSelectedItem();
			boolean isSRA = ((nl != null) && SRAConstants.isNativeAgent(nl.nlInfo1));

			// When the reply mentions DBA0014E and the host is not a native agent, the driver row
			// is shown, cleared and made mandatory for the next save.
			if (response.errorMessage.indexOf("DBA0014E") > -1 && !isSRA) {
				jdbcRequired = true;
				jdbcLabel.setVisible(true);
				jdbcField.setVisible(true);
				jdbcOptionalLabel.setVisible(false);
				jdbcField.setText("");

				// Resize the JDBC and login fields
				java.awt.Dimension dim = loginField.getSize();
				dim.width = 35;
				jdbcField.setSize(dim);
				loginField.setSize(dim);

				editDialog.repaint();
			}
			return;
		}

		if (actionCommand == ADD) {
			// The returned entry replaces the local one; a missing scanning computer defaults to
			// the database computer.
			editRdbms = (Rdbms) response.responseData;
			if (editRdbms.rdbScanningCompID <= 0) {
				editRdbms.rdbScanningCompID = editRdbms.rdbComputerID;
				editRdbms.rdbScanningCompName = editRdbms.rdbComputerName;
			}

			// An empty table is rebuilt with the single new row instead of having the row added;
			// otherwise a row already present is not added again.
			if (rdbmsTable.isEmpty())  { //This seems to be required for the first comp added
				Rdbms d[] = new Rdbms[1];
				d[0] = editRdbms;
				refreshTable(d);
			} else {
				if(rdbmsTable.containsRow(editRdbms) == false) {
					rdbmsTable.addRow(editRdbms);
				}
			}
			editDialog.dispose();

			String msg = MessageLog.getMessageNoID("DBG0369I",
							 editRdbms.rdbName, editRdbms.rdbScanningCompName);
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, null,
													  JOptionPane.INFORMATION_MESSAGE);

		} else if (actionCommand == DELETE) {
			// Uses the rows saved when the delete was confirmed.
			rdbmsTable.deleteRows(selectedRows);
		} else {
			// Writes the local edited clone, not the response data, into the row being edited.
			rdbmsTable.replaceRow(editRow, editRdbms);
			editDialog.dispose();
		}
	}

	/**
	*Refreshes table with given data
	*/
	private void refreshTable(Rdbms dataArray[]) {
		// Creates a new table with the same mouse listener and re-adds the button panel so the
		// layout keeps both regions.
		remove(rdbmsTable);
		remove(toolPanel);
		rdbmsTable = new RdbmsTable (dataArray, mouseListener, hostTypeMap);

		toolPanel = new JPanel ();
		toolPanel.add(editButton);
		toolPanel.add(addButton);
		toolPanel.add(deleteButton);
		add(toolPanel,  java.awt.BorderLayout.NORTH);
		add(rdbmsTable, java.awt.BorderLayout.CENTER);
	}

	//overrides function in TJCTableMouseAdapter
	private class TableMouseListener extends TJCTableMouseAdapter {
		/**
		 * Selection is allowed only for administrators, and is refused once right after a
		 * double-click, which clears dblClick.
		 */
		public boolean select(int row, int col) {
			boolean result = GuiMain.prefs.administrator;
			if (dblClick == true) {
				result = dblClick = false;
			}
			return result;
		}

		/**
		 * Edit and delete are usable only while rows are selected.
		 */
		public void selectionChanged(boolean selected) {
			editButton.setEnabled(selected);
			deleteButton.setEnabled(selected);
		}

		/**
		 * Opens the edit dialog for the clicked row directly, bypassing the edit button; since the
		 * dialog is modal, dblClick is set only after it closes.
		 */
		public void doubleClick(int selected, int col) {
			if (GuiMain.prefs.administrator) {
				actionCommand = EDIT;
				editInstance(selected);
				dblClick = true;
			}
		}
	}
}
