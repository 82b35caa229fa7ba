/*
 * Shows one TPC server's settings as label and component rows in a grid, keeping a map from each
 * localized label to its text field or check box so that later reads, validation and resizing find
 * components by label. Every field and the check box report edits through actionPerformed or the
 * document listener methods, which pass the row label to talkDirty; that runs validateAndEnable
 * and then notifies the single dirty listener. The owning display reads the results through
 * getModel, testBeforeAdd and passwordConfirm, and calls validatePanel before saving, which
 * enforces length limits and shows an error dialog for the first field that fails.
 */
package com.ibm.tpc.gui.tpcserver;

import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TPCServerDetailsPanel extends JPanel implements ActionListener, DocumentListener {

	/**
	 * Keyed by the localized label text; values are JTextField (the password field included) or
	 * JCheckBox.
	 */
	HashMap model;

	TPCServer server = null;

	protected static final String HOST_NAME = GuiUtil.getString("LABEL_HOST_NAME");

	protected static final String HOST_PORT = GuiUtil.getString("LABEL_HOST_DEVICE_SERVER_PORT");

	protected static final String DESCRIPTION = GuiUtil.getString("LABEL_DESCRIPTION");

	protected static final String SOFTWARE_LEVEL = GuiUtil.getString("LABEL_SOFTWARE_LEVEL");

	protected static final String HOST_AUTH_PWD = GuiUtil.getString("LABEL_HOST_AUTHENTICATION_PASSWORD");

	protected static final String DISPLAY_NAME = GuiUtil.getString("LABEL_DISPLAY_NAME");

	protected static final String STATUS = GuiUtil.getString("LABEL_CONNECTION_STATUS");

	protected static final String TIMESTAMP = GuiUtil.getString("LABEL_STATUS_TIMESTAMP");

	protected static final String CHECKBOX_LABEL = GuiUtil.getString("LABEL_SLAVE_SERVER_TESTBEFORE_UPDATE");

	/**
	 * Stored on each document so a DocumentEvent can be traced back to its row label.
	 */
	private static final String FIELD = "TPC_SERVER_FIELD"; // used as a key in
	// a property bag

	private static final int MIN_FIELD_WIDTH = 30;

	// a JPanel to modify a TPCServer
	public TPCServerDetailsPanel(TPCServer server, boolean testBeforeAdd, String passwordConfirm) {
		this.server = server;
		this.model = new HashMap();
		buildPanel(server, testBeforeAdd, passwordConfirm);
		// Must run after buildPanel, because it looks up the password row in the map that
		// buildPanel fills.
		validateAndEnable(null);
	}

	public TPCServerDetailsPanel(TPCServer server) {
		// With a null confirmation password, the password row shows the server's own stored
		// password.
		this(server, true, null);
	}

	public void actionPerformed(ActionEvent ae) {
		talkDirty(ae.getActionCommand());
	}

	public void changedUpdate(DocumentEvent e) {

		// The document carries its row label under FIELD, put there by addEditListeners.
		talkDirty((String) e.getDocument().getProperty(FIELD));
	}

	public void insertUpdate(DocumentEvent e) {
		talkDirty((String) e.getDocument().getProperty(FIELD));
	}

	public void removeUpdate(DocumentEvent e) {
		talkDirty((String) e.getDocument().getProperty(FIELD));
	}

	protected void validateAndEnable(String who) {
		JTextField password = getTextFieldFromRow(HOST_AUTH_PWD);
		// Reads the password text and treats null as empty; nothing else is changed here.
		String passwordText = password.getText();
		if (passwordText == null) {
			passwordText = "";
		}
	}

	protected void makeNonEditable(JTextField textField) {
		if (textField == null)
			return;
		// Makes the field look like plain text: read-only and borderless.
		textField.setEditable(false);
		textField.setBorder(BorderFactory.createEmptyBorder());
		textField.setFont(getFont().deriveFont(Font.PLAIN));
		textField.setForeground(Color.black);
	}

	protected void makeEditable(JTextField textField) {
		if (textField == null)
			return;
		textField.setEditable(true);
		// Restores the lowered bevel that marks an input field.
		textField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		textField.setFont(getFont().deriveFont(Font.PLAIN));
		textField.setForeground(Color.black);
	}

	protected JTextField getTextFieldFromRow(String label) {
		return (JTextField) this.model.get(label);
	}

	private void buildRow(GridBagPanel gridbag, String label, String value) {
		JTextField textField = new JTextField(value);
		setWidth(value, textField);
		buildRowWithTextField(gridbag, label, textField);
	}

	private void buildPasswordRow(GridBagPanel gridbag, String label, String value) {
		JTextField passwordField = new JPasswordField(value);
		setWidth(value, passwordField);
		buildRowWithTextField(gridbag, label, passwordField);
	}

	private void setWidth(String value, JTextField textField) {
		// Width is the value's length but at least MIN_FIELD_WIDTH columns: a 12-character host
		// gets 30 columns, a 45-character description gets 45, and null counts as length 0.
		textField.setColumns(Math.max(value == null ? 0 : value.length(), MIN_FIELD_WIDTH));
	}

	private void buildRowWithTextField(GridBagPanel gridbag, String label, JTextField textField) {
		JLabel jlabel = new JLabel(label, SwingConstants.LEADING);
		gridbag.add(jlabel);

		// Every row starts read-only; makeEditable turns a field back into an input.
		makeNonEditable(textField);
		GuiUtil.setAccessibleLabel(jlabel, textField, "", label, label); // need
		// this
		// in
		// order
		// to add
		// labels
		addEditListeners(label, textField);
		gridbag.add(textField);
		this.model.put(label, textField); // load that label and value into the
		// map
		gridbag.newRow();
	}

	private void addEditListeners(String label, JTextField textField) {
		// The label doubles as action command, so actionPerformed can report which row fired.
		textField.setActionCommand(label);
		textField.addActionListener(this);
		textField.getDocument().addDocumentListener(this);

		textField.getDocument().putProperty(FIELD, label); // place the key on
		// the document
	}

	private void buildPanel(TPCServer server, boolean testBeforeAdd, String passwordConfirm) {
		this.setLayout(new FlowLayout(FlowLayout.LEFT));

		this.add(buildGridBag(server, testBeforeAdd, passwordConfirm), BorderLayout.LINE_START);
	}

	private GridBagPanel buildGridBag(TPCServer server, boolean testBeforeAdd, String passwordConfirm) {

		GridBagPanel gridbag = new GridBagPanel();

		buildRow(gridbag, HOST_NAME, server.getHost());
		buildRow(gridbag, HOST_PORT, server.getHostPort());
		buildRow(gridbag, DISPLAY_NAME, server.getDisplayName());
		buildRow(gridbag, DESCRIPTION, server.getDescription());
		// A confirmation password from an earlier panel takes precedence over the server's stored
		// one, keeping unsaved edits when the panel is rebuilt.
		buildPasswordRow(gridbag, HOST_AUTH_PWD, passwordConfirm != null ? passwordConfirm : server.getHostAuthPwd());
		String sl = server.getSoftwareLevel();
		// Null or "unknown" in any letter case is shown as the localized unknown-status label.
		if ((sl != null) && sl.toLowerCase().equals("unknown")) {
			sl = GuiUtil.getString("LABEL_CONNECTION_STATUS_UNKNOWN");
		} else if (sl == null) {
			sl = GuiUtil.getString("LABEL_CONNECTION_STATUS_UNKNOWN");
		}
		buildRow(gridbag, SOFTWARE_LEVEL, sl);
		buildRow(gridbag, STATUS, getStatus(server));
		buildRow(gridbag, TIMESTAMP, getStatusTimestamp(server));

		buildCheckboxRow(gridbag, CHECKBOX_LABEL, testBeforeAdd);
		gridbag.createStretchBox(); // if the user makes the window big make sure
		// things look ok
		return gridbag;
	}

	/**
	 * Unlike text rows, the check box gets only an action listener; toggling it reports
	 * CHECKBOX_LABEL through talkDirty.
	 */
	private void buildCheckboxRow(GridBagPanel gridbag, String label, boolean checkedByDefault) {
		JLabel jlabel = new JLabel(label, SwingConstants.LEADING);
		gridbag.add(jlabel);

		JCheckBox checkBox = new JCheckBox();
		checkBox.setSelected(checkedByDefault);
		checkBox.setActionCommand(label);
		checkBox.addActionListener(this);
		gridbag.add(checkBox);
		this.model.put(label, checkBox); // load that label and value into the
		// map
		gridbag.newRow();
	}

	private boolean getStateFromCheckBox(String key) {
		// The key must name a check box row; a text-field row fails the cast.
		return ((JCheckBox) this.model.get(key)).isSelected();
	}

	public boolean testBeforeAdd() {
		return getStateFromCheckBox(CHECKBOX_LABEL);
	}

	public String passwordConfirm() {
		return getFieldText(HOST_AUTH_PWD);
	}

	private String getStatusTimestamp(TPCServer server) {
		if (server.getStatusTimestamp() == null) {
			// With no recorded timestamp the current time is shown; both branches use long date
			// and long time formats in the default locale.
			return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(new Date());
		} else
			return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(server.getStatusTimestamp().getTime());
	}

	/**
	 * This method returns a user formatted status message
	 * 
	 * @param server
	 * @return
	 */
	public String getStatus(TPCServer server) {

		String returnStatus = null;
		if (server.getStatus() != null) {
			returnStatus = TPCServerConnectionStatus.getLocalizedStatus(server.getStatus());
			// Every branch of getLocalizedStatus returns a resource lookup, mapping unmatched
			// statuses to the unknown label, so this branch runs only if that lookup itself yields
			// null.
			if (returnStatus == null) {
				System.err.println(TPCServerDetailsPanel.class.getName() + ": Unknown TPC Server Connection Status Value "
						+ server.getStatus().toString());
				returnStatus = TPCServerConnectionStatus.getLocalizedStatus(TPCServerConnectionStatus.UNKNOWN);
			}
		} else {
			// A server with no status at all also shows the unknown label.
			returnStatus = TPCServerConnectionStatus.getLocalizedStatus(TPCServerConnectionStatus.UNKNOWN);
		}
		return returnStatus;
	}

	private String getFieldText(String key) {
		String rez = getTextFieldFromRow(key).getText();
		// Trims the text; a null text stays null.
		return rez != null ? rez.trim() : null;
	}

	public TPCServer getModel() {
		// The edits go onto a clone rather than onto server; only display name, description and
		// password are taken from the fields, while host, port and the other read-only rows are
		// not copied back.
		TPCServer updatedServer = (TPCServer) server.clone();
		updatedServer.setDisplayName(getFieldText(DISPLAY_NAME));
		updatedServer.setDescription(getFieldText(DESCRIPTION));
		updatedServer.setHostAuthPwd(getFieldText(HOST_AUTH_PWD));
		return updatedServer;
	}

	public boolean validatePanel() {
		// Checks display name, description and password in that order; the first one over its
		// limit gets a red bevel border, an error dialog and a false result, and later fields are
		// not checked. Lengths are measured after trimming, so 50 characters followed by spaces
		// still passes.
		boolean result = true;
		String message = null;

		// validate the fields

		// Handle display name
		if (getTextFieldFromRow(DISPLAY_NAME).getText().trim().length() > 50) {
			getTextFieldFromRow(DISPLAY_NAME).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
			message = GuiUtil.getString("GUI8233E", DISPLAY_NAME, Integer.toString(50)); // Display name
			// exceeds
			// max
			// length
			JOptionPane.showMessageDialog(this, message, GuiUtil.getString("SLAVE_SERVER_MGMT_EDIT_TITLE"), JOptionPane.ERROR_MESSAGE); // Edit
			// TPC
			// Server
			return false;
		}
		// A field that passes gets its normal lowered border back, clearing a red mark left by an
		// earlier failed attempt.
		getTextFieldFromRow(DISPLAY_NAME).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		// Handle Description
		if (getTextFieldFromRow(DESCRIPTION).getText().trim().length() > 50) {
			getTextFieldFromRow(DESCRIPTION).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
			message = GuiUtil.getString("GUI8233E", DESCRIPTION, Integer.toString(50)); // Description
			// exceeds
			// max
			// length
			JOptionPane.showMessageDialog(this, message, GuiUtil.getString("SLAVE_SERVER_MGMT_EDIT_TITLE"), JOptionPane.ERROR_MESSAGE); // Edit
			// TPC
			// Server
			return false;
		}
		getTextFieldFromRow(DESCRIPTION).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		// Handle Password
		if (getTextFieldFromRow(HOST_AUTH_PWD).getText().trim().length() > 15) {
			getTextFieldFromRow(HOST_AUTH_PWD).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
			message = GuiUtil.getString("GUI8233E", HOST_AUTH_PWD, Integer.toString(15)); // Auth
																																// passwd
																																// exceeds
																																// max
																																// length
			JOptionPane.showMessageDialog(this, message, GuiUtil.getString("SLAVE_SERVER_MGMT_EDIT_TITLE"), JOptionPane.ERROR_MESSAGE); // Edit
			// TPC
			// Server
			return false;
		}
		getTextFieldFromRow(HOST_AUTH_PWD).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		return result;
	}

	// somebody talks about a field that changed, and some or all of this panel
	// is dirtied if dirtiness is universal across your panel, don't bother with
	// the componentName, you can just punch thru. however, if dirtiness is
	// contextual, using the property bag as a convention helps communicate what
	// changed. just remember that changing a field could affect multiple
	// fields...
	// by enabling/disabling. just document that function and use this to punch
	// through and dirty it all ...
	protected void talkDirty(String componentName) {
		// Validation runs before the listener is told, so it sees the new text first.
		validateAndEnable(componentName);
		if (this.dirtyListener != null)
			this.dirtyListener.dirtyTalk(this, componentName);
	}

	/**
	 * Only one listener is kept; adding another replaces it.
	 */
	private DirtyListenerInterface dirtyListener = null; // the one listener for
	// this object

	public void addDirtyListener(DirtyListenerInterface dirtyListener) {
		this.dirtyListener = dirtyListener;
	}

	public void removeDirtyListener(DirtyListenerInterface dirtyListener) {
		// Clears only when the given listener is the current one, so removing a stale listener
		// leaves a newer one in place.
		if (this.dirtyListener == dirtyListener)
			this.dirtyListener = null;
	}

	protected void equalizeEditableTextFieldsSize() {
		// Two passes over the map: the first finds the widest editable text field, the second sets
		// every editable text field to that width; editable fields of 30 and 45 columns both end
		// at 45. Check boxes and read-only fields are skipped.
		int maxColumns = 0;
		for (int phase = 0; phase < 2; phase++) {
			Iterator i = this.model.keySet().iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				Object obj = this.model.get(key);
				if (obj instanceof JTextField) {
					JTextField textField = (JTextField) obj;
					if (textField.isEditable()) {
						if (phase == 0) {
							int columns = textField.getColumns();
							if (columns > maxColumns) {
								maxColumns = columns;
							}
						} else {
							textField.setColumns(maxColumns);
						}
					}
				}
			}
		}
	}
}
