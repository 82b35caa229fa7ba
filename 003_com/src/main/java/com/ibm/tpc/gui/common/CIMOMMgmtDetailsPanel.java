/*
 * Shows a CIMOM's fields as labelled rows of text fields, all read-only at first, plus one
 * checkbox row, and reads the fields back into a new CIMOM. buildGridBag builds each row through
 * buildRow or buildPasswordRow. Each row's field is put into the model map under its label, and
 * this panel listens to it for actions and document changes. Any text edit, Enter in a field or
 * checkbox toggle reaches talkDirty with that row's label. talkDirty reruns validateAndEnable and
 * passes the label on to the one registered DirtyListenerInterface. Subclasses open chosen rows
 * for input with makeEditable after the super constructor has built them.
 */
package com.ibm.tpc.gui.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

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
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class is designed for the generic panel to display CIMOM details.
 */
public class CIMOMMgmtDetailsPanel extends JPanel
	implements ActionListener, DocumentListener
{
  // Storage for the fields
  HashMap model;

  // The labels
  protected static final String SERVICE_URL = GuiUtil.getString("CIMOM_MGMT_SERVICE_URL_LABEL");
  /**
   * Each label string is both the text shown in its row and that row's key in the model map, so
   * two rows with equal text share one map entry.
   */
  protected static final String HI_NAME = GuiUtil.getString("CIMOM_MGMT_USER_INTERFACE_DESCRIPTION_LABEL");
  protected static final String DESCRIPTION = GuiUtil.getString("CIMOM_MGMT_DESCRIPTION_LABEL");
  protected static final String SOFTWARE_LEVEL = GuiUtil.getString("CIMOM_MGMT_SOFTWARE_LEVEL_LABEL");
  protected static final String PROTOCOL_VERSION = GuiUtil.getString("CIMOM_MGMT_PROTOCOL_VERSION_LABEL");
  protected static final String AUTHENTICATION_VERSION = GuiUtil.getString("CIMOM_MGMT_AUTHENTICATION_VERSION_LABEL");
  protected static final String USER_ID = GuiUtil.getString("CIMOM_MGMT_USER_ID_LABEL");
  protected static final String PASSWORD = GuiUtil.getString("CIMOM_MGMT_PASSWORD_LABEL");
  protected static final String TRUSTSTORE_LOCATION = GuiUtil.getString("CIMOM_MGMT_TRUSTSTORE_LOCATION_LABEL");
  protected static final String TRUSTSTORE_PASSPHRASE = GuiUtil.getString("CIMOM_MGMT_TRUSTSTORE_PASSPHRASE_LABEL");
  protected static final String ALIAS = GuiUtil.getString("CIMOM_MGMT_ALIAS_LABEL");
  protected static final String SERVICE_ID = GuiUtil.getString("CIMOM_MGMT_SERVICE_ID_LABEL");
  protected static final String INTEROP_SCHEMA_NAMESPACE = GuiUtil.getString("CIMOM_MGMT_INTEROP_SCHEMA_NAMESPACE_LABEL");
  protected static final String PROTOCOL = GuiUtil.getString("CIMOM_MGMT_PROTOCOL_LABEL");
  protected static final String DISPLAY_NAME = GuiUtil.getString("CIMOM_MGMT_DISPLAY_NAME_LABEL");
  protected static final String SLP_ATTRIBUTES = GuiUtil.getString("CIMOM_MGMT_SLP_ATTRIBUTES_LABEL");
  protected static final String STATUS = GuiUtil.getString("CIMOM_MGMT_STATUS_LABEL");
  protected static final String TIMESTAMP = GuiUtil.getString("CIMOM_MGMT_TIMESTAMP_LABEL");
  protected static final String CHECKBOX_LABEL = GuiUtil.getString("CIMOM_MGT_TESTBEFORE_UPDATE_LABEL");
  
  /**
   * Document property key under which addEditListeners stores each field's label, because a
   * DocumentEvent gives only the document, not the field or its label.
   */
  private final static String FIELD = "CIMOM_FIELD";
  /**
   * Lower bound on text field columns; setWidth makes a field wider only when its initial value is
   * longer than this.
   */
  private final static int MIN_FIELD_WIDTH = 30;
  
  /**
   * Single listener slot: addDirtyListener replaces any earlier listener rather than adding a
   * second one.
   */
  private DirtyListenerInterface dirtyListener = null;
	
  /*************************************************************************************************
   * Constructor...
   */
  public CIMOMMgmtDetailsPanel(CIMOM cimom, boolean testBeforeAdd, String passwordConfirm) 
  {
  	super();
  	// The map must exist before buildPanel, since every row is put into it while it is built.
  	model = new HashMap();
  	buildPanel(cimom, testBeforeAdd, passwordConfirm);
  	// Runs the validation hook once on the finished panel; a subclass override runs here, before
  	// the subclass's field initializers and constructor body.
  	validateAndEnable(null);
  }

  public CIMOMMgmtDetailsPanel(CIMOM cimom) {
  	// Defaults the test checkbox to checked and passes no password confirmation value.
  	this (cimom, true, null);
  }

  /*************************************************************************************************
   * ActionListener Interface
   */
  public void actionPerformed(ActionEvent ae) {
  	// Fired by Enter in a text field or by toggling the checkbox; both have their row label as
  	// action command, so the label identifies the row.
  	talkDirty(ae.getActionCommand());
  }

  /*************************************************************************************************
   * DocumentListener interface for the text fields
   */
  public void changedUpdate(DocumentEvent e) {
  	// Reads back the label that addEditListeners stored on the document, so every insert, removal
  	// or attribute change in any field reaches talkDirty with its row.
  	talkDirty((String) e.getDocument().getProperty(FIELD));
  }

  public void insertUpdate(DocumentEvent e) {
  	talkDirty((String) e.getDocument().getProperty(FIELD));
  }

  public void removeUpdate(DocumentEvent e) {
  	talkDirty((String) e.getDocument().getProperty(FIELD));
  }
  
  /*************************************************************************************************
   * Validation hook, called after construction and after each edit
   */
  protected void validateAndEnable(String who) {
  	getTextFieldFromRow(PASSWORD);
  }

  /*************************************************************************************************
   * Show a text field as plain read-only text. Ignores null.
   */
  protected void makeNonEditable(JTextField textField) {
  	if (textField == null) {
  		return;
  	}
  	textField.setEditable(false);
  	// An empty border removes the field's frame, so the value reads like plain text beside its
  	// label.
  	textField.setBorder(BorderFactory.createEmptyBorder());
  	// Font and colour are reset the same way in makeNonEditable and makeEditable, so a field
  	// changes only its border and editability between the two.
  	textField.setFont(getFont().deriveFont(Font.PLAIN));
  	textField.setForeground(Color.black);
  }

  /*************************************************************************************************
   * Show a text field as an editable input field. Ignores null.
   */
  protected void makeEditable(JTextField textField) {
  	if (textField == null) {
  		return;
  	}
  	textField.setEditable(true);
  	// The lowered bevel border marks the field as an input and replaces the empty border set by
  	// makeNonEditable.
  	textField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
  	textField.setFont(getFont().deriveFont(Font.PLAIN));
  	textField.setForeground(Color.black);
  }

  /*************************************************************************************************
   * Return a text field from the specified row. null if not found
   */
  protected JTextField getTextFieldFromRow(String label) {
  	// Returns null for a label that was never built as a row; for the checkbox row's label the
  	// cast throws ClassCastException, because the map holds a JCheckBox there.
  	return (JTextField) model.get(label);
  }


  /*************************************************************************************************
   * Build the construction internals
   */
  private void buildRow(GridBagPanel gridbag, String label, String value) 
  {
    JTextField textField = new JTextField(value);
    setWidth(value, textField);
    buildRowWithTextField(gridbag, label, textField);
  }
  
  private void buildPasswordRow(GridBagPanel gridbag, String label, String value) 
  {
    // JPasswordField masks the value but is still a JTextField, so it shares sizing, styling and
    // listener setup with plain rows.
    JTextField passwordField = new JPasswordField(value);
    setWidth(value, passwordField);
    buildRowWithTextField(gridbag, label, passwordField);
  }
  
  private void setWidth(String value, JTextField textField) {
    // Columns are the value's length, but at least MIN_FIELD_WIDTH, and null counts as empty:
    // "abc" gives 30, a 45-character URL gives 45, and null gives 30.
    textField.setColumns(Math.max(value == null ? 0 : value.length(), MIN_FIELD_WIDTH));
  }

  private void buildRowWithTextField(GridBagPanel gridbag, String label, JTextField textField) {
    JLabel jlabel = new JLabel(label, SwingConstants.TRAILING);
    gridbag.add(jlabel);
    // Every row starts read-only; only later makeEditable calls open a field for input.
    makeNonEditable(textField);
    GuiUtil.setAccessibleLabel(jlabel, textField, "", label, label);    
    // Listeners are attached after the field already holds its initial value, so building the rows
    // does not trigger talkDirty.
    addEditListeners(label, textField);
    gridbag.add(textField);
    // A later row with the same label overwrites an earlier one; the three blank separator rows
    // all use "", so the map keeps only the last of them.
    model.put(label, textField);
    gridbag.newRow();
  }

  private void addEditListeners(String label, JTextField textField) {
    // The label doubles as the action command, so actionPerformed can report which row fired.
    textField.setActionCommand(label);
    textField.addActionListener(this);    
    textField.getDocument().addDocumentListener(this);
    textField.getDocument().putProperty(FIELD, label);
  }
  	
  private void buildPanel(CIMOM cimom, boolean testBeforeAdd, String passwordConfirm) {
  	// A left-aligned flow layout keeps the grid at its preferred size instead of stretching it
  	// across the panel.
  	setLayout(new FlowLayout(FlowLayout.LEFT));
  	add(buildGridBag(cimom, testBeforeAdd, passwordConfirm), "Before");
  }

  private GridBagPanel buildGridBag(CIMOM cimom, boolean testBeforeAdd, String passwordConfirm) {
  	GridBagPanel gridbag = new GridBagPanel();
	
  	// Rows appear top to bottom in this order; the status and timestamp rows hold derived values
  	// that getModel does not read back.
  	buildRow(gridbag, SERVICE_URL, cimom.getServiceUrl());
  	buildRow(gridbag, DISPLAY_NAME, cimom.getDisplayName()); 
  	buildRow(gridbag, DESCRIPTION, cimom.getDescription()); 
  	// Blank rows only add vertical space; they stay read-only and are keyed by the empty label.
  	buildRow(gridbag, "", "");  // blank line
  	buildRow(gridbag, USER_ID, cimom.getUserId()); 
  	buildPasswordRow(gridbag, PASSWORD, cimom.getPassword());
  	buildRow(gridbag, INTEROP_SCHEMA_NAMESPACE, cimom.getInteropSchemaNamespace()); 
  	buildRow(gridbag, "", "");  // blank line
  	buildRow(gridbag, HI_NAME, cimom.getHiName());
  	buildRow(gridbag, SOFTWARE_LEVEL, cimom.getSoftwareLevel());
  	buildRow(gridbag, PROTOCOL_VERSION, cimom.getProtocolVersion());
  	buildRow(gridbag, AUTHENTICATION_VERSION, cimom.getAuthenticationMechanism());
  	buildRow(gridbag, ALIAS, cimom.getAlias());
  	buildRow(gridbag, SERVICE_ID, cimom.getServiceId());
  	buildRow(gridbag, PROTOCOL, cimom.getProtocol());
  	buildRow(gridbag, SLP_ATTRIBUTES, cimom.getSlpAttributes());
  	buildRow(gridbag, STATUS, getStatus(cimom));
  	buildRow(gridbag, TIMESTAMP, getStatusTimestamp(cimom));
  	buildRow(gridbag, "", "");  // blank line
  	// The checkbox row comes last and is stored under CHECKBOX_LABEL, which testBeforeAdd reads.
  	buildCheckboxRow(gridbag, CHECKBOX_LABEL, testBeforeAdd);
  	gridbag.createStretchBox();
  	return gridbag;
  }
  
  /**
   * Unlike text rows, the checkbox gets no document listener; its action events still reach
   * talkDirty with this label.
   */
  private void buildCheckboxRow(GridBagPanel gridbag, String label, boolean checkedByDefault) {
    gridbag.add(new JLabel(label, SwingConstants.TRAILING));
    JCheckBox checkBox = new JCheckBox();
    checkBox.setSelected(checkedByDefault);
    checkBox.setActionCommand(label);
    checkBox.addActionListener(this);
    gridbag.add(checkBox);
    model.put(label, checkBox);
    gridbag.newRow();
  }

  private boolean getStateFromCheckBox(String key) {
    // Only the CHECKBOX_LABEL entry holds a JCheckBox; any other key fails with an exception here.
    return ((JCheckBox) model.get(key)).isSelected();
  }
  
  public boolean testBeforeAdd() {
    // Reports the checkbox's current state, which starts as the testBeforeAdd constructor
    // argument.
    return getStateFromCheckBox(CHECKBOX_LABEL);
  }
  
	private String getStatusTimestamp(CIMOM cimom) {
	  // With no stored timestamp, the current time is formatted instead, so this row is never
	  // empty.
	  if (cimom.getStatusTimestamp() == null) {
	    return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG ).format(new Date());
	  }
		// Both branches use the long date style and long time style of the default locale.
		return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG ).format(cimom.getStatusTimestamp().getTime());
	}
	
  public static String getStatus(CIMOM cimom) {
	// Static, so callers can get the status text without building a panel.
	return DiskConstants.getCimomStatus(cimom);
  }
  	
  private String getFieldText(String key) {
  	// Throws NullPointerException for a label that has no row; trimming drops leading and trailing
  	// spaces, so "  x " is stored as "x".
  	String rez = getTextFieldFromRow(key).getText();
  	return rez != null ? rez.trim() : null;
  }
  
	public CIMOM getModel() {
		// Builds a fresh CIMOM from the current field texts rather than updating the one given to
		// the constructor; each field is read whether or not it is editable.
		CIMOM cimom = new CIMOM();
		cimom.setServiceUrl(getFieldText(SERVICE_URL));
		cimom.setHiName(getFieldText(HI_NAME));
		cimom.setDescription(getFieldText(DESCRIPTION));
		cimom.setSoftwareLevel(getFieldText(SOFTWARE_LEVEL));
		cimom.setProtocolVersion(getFieldText(PROTOCOL_VERSION));
		cimom.setAuthenticationMechanism(getFieldText(AUTHENTICATION_VERSION));
		cimom.setUserId(getFieldText(USER_ID));
		cimom.setPassword(getFieldText(PASSWORD));
		cimom.setAlias(getFieldText(ALIAS));
		cimom.setServiceId(getFieldText(SERVICE_ID));
		cimom.setInteropSchemaNamespace(getFieldText(INTEROP_SCHEMA_NAMESPACE));
		cimom.setProtocol(getFieldText(PROTOCOL));
		cimom.setDisplayName(getFieldText(DISPLAY_NAME));
		cimom.setSlpAttributes(getFieldText(SLP_ATTRIBUTES));
		return cimom; 
	}
	
	public boolean validatePanel() {
		boolean result = true;
	
		return result;
	}

	protected void talkDirty (String label) {
		// Validation runs before the listener is told, so the listener sees the panel after
		// validateAndEnable has updated it.
		validateAndEnable(label);
	  	// With no listener attached, an edit only triggers validateAndEnable.
	  	if (dirtyListener != null) {
	  		dirtyListener.dirtyTalk(this, label);
	  	}
	}
	
	public void addDirtyListener(DirtyListenerInterface dirtyListener) {
	  	this.dirtyListener = dirtyListener;
	}

	public void removeDirtyListener(DirtyListenerInterface dirtyListener) {
	  	// Removing a listener other than the current one leaves the slot unchanged.
	  	if (this.dirtyListener == dirtyListener) {
	  		this.dirtyListener = null;
	  	}
	}


	protected void equalizeEditableTextFieldsSize() {
		int maxColumns = 0;
		// Two passes are needed because the widest editable field is known only after every field
		// has been seen: pass 0 finds the largest column count and pass 1 applies it. For editable
		// fields of 30, 45 and 30 columns, all three end at 45.
		for (int phase = 0; phase < 2; phase++) {
			Iterator i = model.keySet().iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				Object obj = model.get(key);
				// The map also holds the checkbox, so entries are filtered by type; read-only
				// fields keep their own widths.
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
