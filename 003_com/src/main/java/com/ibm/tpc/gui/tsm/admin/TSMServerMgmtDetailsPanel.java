/*
 * Builds a form for one TSM server as a grid of bold labels and fields, and stores each row's
 * component in the model map under its localized label text, which every later lookup uses as its
 * key. Rows start read-only; the two password fields, the display name and the description are
 * then made editable and widened to one shared column count. Every text change, text-field action
 * or checkbox click goes through talkDirty, which redraws the password borders and notifies the
 * single dirty listener. getModel, passwordConfirm and testBeforeAdd read values back out of the
 * map for the owning editor.
 */
package com.ibm.tpc.gui.tsm.admin;

import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.gui.tsm.common.model.GUITSMServer;
import com.ibm.tpc.tsm.api.TSMConnectionStatus;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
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
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel displayed in details pane, when the user clicks on particular TSM server
 */
public class TSMServerMgmtDetailsPanel extends JPanel implements ActionListener, DocumentListener {

	/**
	 * Keys are the localized label strings, so every row label must resolve to distinct text or a
	 * later row replaces an earlier one in lookups.
	 */
	HashMap model;
	/**
	 * Holds one listener; addDirtyListener replaces any earlier one, and changes made before it is
	 * set are validated but not reported.
	 */
	private DirtyListenerInterface dirtyListener = null;

	/**
	 * Minimum width in columns: a 12-character value still gets 30 columns, while a 40-character
	 * value gets 40.
	 */
	private static final int MIN_FIELD_WIDTH = 30;

	/**
	 * Filled once in the static block; getStatus falls back to the UNKNOWN entry for any status
	 * that has no entry here.
	 */
	private static HashMap TSMConnectionStatus2LocalizedString = new HashMap();
	/**
	 * Each field's document stores its row label under this property, so the DocumentListener
	 * callbacks can tell which row changed.
	 */
	private static final String FIELD = "CIMOM_FIELD";

	protected static final String PASSWORD = GuiUtil.getString("TSM_MGMT_PASSWORD_LABEL");
	protected static final String PASSWORD_CONFIRM = GuiUtil.getString("TSM_MGMT_PASSWORD_CONFIRM_LABEL");
	protected static final String HOSTNAME = GuiUtil.getString("TSM_MGMT_HOSTNAME_LABEL");
	protected static final String PORT = GuiUtil.getString("TSM_MGMT_PORT_LABEL");
	protected static final String DISPLAY_NAME = GuiUtil.getString("TSM_MGMT_DISPLAY_NAME_LABEL");
	protected static final String DESCRIPTION = GuiUtil.getString("TSM_MGMT_DESCRIPTION_LABEL");
	protected static final String ADMIN_ID = GuiUtil.getString("TSM_MGMT_ADMIN_ID_LABEL");
	protected static final String SOFTWARE_LEVEL = GuiUtil.getString("TSM_MGMT_SOFTWARE_LEVEL_LABEL");
	protected static final String STATUS = GuiUtil.getString("TSM_MGMT_STATUS_LABEL");
	protected static final String STATUS_TIMESTAMP = GuiUtil.getString("TSM_MGMT_STATUS_TIMESTAMP_LABEL");
	protected static final String CHECKBOX_LABEL = GuiUtil.getString("TSM_MGMT_TESTBEFORE_UPDATE_LABEL");
	
	
	private static final String TSM_MGT_CONNECTION_STATUS_SUCCESS          = GuiUtil.getString("TSM_SERVER_STATUS_SUCCESS");            //$NON-NLS-1$
	private static final String TSM_MGT_CONNECTION_STATUS_UNCONFIGURED     = GuiUtil.getString("TSM_SERVER_STATUS_UNCONFIGURED");       //$NON-NLS-1$
	private static final String TSM_MGT_CONNECTION_STATUS_UNKNOWN          = GuiUtil.getString("TSM_SERVER_STATUS_UNKNOWN");            //$NON-NLS-1$
    private static final String TSM_MGT_CONNECTION_STATUS_TIMEOUT          = GuiUtil.getString("TSM_SERVER_STATUS_TIMEOUT");            //$NON-NLS-1$
    private static final String TSM_MGT_CONNECTION_STATUS_REFUSED          = GuiUtil.getString("TSM_SERVER_STATUS_REFUSED");            //$NON-NLS-1$
    private static final String TSM_MGT_CONNECTION_STATUS_LOGIN_FAILED     = GuiUtil.getString("TSM_SERVER_STATUS_LOGIN_FAILED");       //$NON-NLS-1$
    private static final String TSM_MGT_CONNECTION_STATUS_PENDING_DELETION = GuiUtil.getString("TSM_SERVER_STATUS_PENDING_DELETION");   //$NON-NLS-1$
	
	static{
		TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.SUCCESS,         TSM_MGT_CONNECTION_STATUS_SUCCESS);
		TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.UNCONFIGURED,    TSM_MGT_CONNECTION_STATUS_UNCONFIGURED);
		TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.UNKNOWN,         TSM_MGT_CONNECTION_STATUS_UNKNOWN);
		TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.TIMEOUT,         TSM_MGT_CONNECTION_STATUS_TIMEOUT);
		TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.REFUSED,         TSM_MGT_CONNECTION_STATUS_REFUSED);
		TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.LOGIN_FAILED,    TSM_MGT_CONNECTION_STATUS_LOGIN_FAILED);
		TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.PENDING_DELETION,TSM_MGT_CONNECTION_STATUS_PENDING_DELETION);
	}
	
	public TSMServerMgmtDetailsPanel( GUITSMServer argTsmServer, boolean argTestBeforeAdd, String argPasswordConfirm ) {
		super();
		model = new HashMap();
		buildPanel( argTsmServer, argTestBeforeAdd, argPasswordConfirm );
		
		// Order matters: the rows are built read-only, these calls reopen four of them, and
		// equalizing must come afterwards because it only widens editable fields.
		makeEditable(getTextFieldFromRow(PASSWORD));
		makeEditable(getTextFieldFromRow(PASSWORD_CONFIRM));
		makeEditable(getTextFieldFromRow(DISPLAY_NAME));
		makeEditable(getTextFieldFromRow(DESCRIPTION));
		
		equalizeEditableTextFieldsSize();
		
		// Runs once with no changed field, to set the initial password borders over the plain
		// bevel that makeEditable gave.
		validateAndEnable(null);
	}
	
	/**
	 * method to build the custom panel
	 */
	private void buildPanel( GUITSMServer argTSMServer, boolean argTestBeforeAdd, String argPasswordConfirm ) {
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(buildGridBag( argTSMServer, argTestBeforeAdd, argPasswordConfirm ), BorderLayout.LINE_START);		
	}
	
	private GridBagPanel buildGridBag( GUITSMServer argServer, boolean argTestBeforeAdd, String argPasswordConfirm ) {
		GridBagPanel gridbag = new GridBagPanel();
		
		buildRow( gridbag, HOSTNAME, argServer.getHostname() );
		buildRow( gridbag, PORT, argServer.getPort().toString() );
		buildRow( gridbag, ADMIN_ID, argServer.getAdminId() );
		buildPasswordRow( gridbag, PASSWORD, argServer.getPassword() );
		// The confirmation shows the caller's value when one is given, and the stored password
		// otherwise, so the pair starts out matching.
		buildPasswordRow( gridbag, PASSWORD_CONFIRM, argPasswordConfirm != null ? argPasswordConfirm : argServer.getPassword() );
		buildRow( gridbag, DISPLAY_NAME, argServer.getLabel() );
		buildRow( gridbag, DESCRIPTION, argServer.getDescription() );
		buildRow( gridbag, SOFTWARE_LEVEL, argServer.getSoftwareLevel());
		buildRow( gridbag, STATUS, getStatus( argServer ) );
    	buildRow( gridbag, STATUS_TIMESTAMP, getStatusTimestamp( argServer ) );
    	buildCheckboxRow( gridbag, CHECKBOX_LABEL, argTestBeforeAdd );
    	
		// add stretchbox
		gridbag.createStretchBox();
		
		return gridbag;
	}


	private void buildCheckboxRow( GridBagPanel gridbag, String label, boolean checkedByDefault) {
		gridbag.add(new BoldLabel(label));
		JCheckBox checkBox = new JCheckBox();
		checkBox.setSelected(checkedByDefault);
		// The label doubles as the action command, so actionPerformed reports this row to
		// talkDirty.
		checkBox.setActionCommand(label);
		checkBox.addActionListener(this);
		gridbag.add(checkBox);
		// Stored under its label like the text fields; a lookup through getTextFieldFromRow with
		// this key would fail the JTextField cast.
		model.put( label, checkBox );
		gridbag.newRow();
	}
	
	private String getStatus( GUITSMServer argServer  ){
    	
    	String returnStatus;
		if (argServer.getConnectionStatus() != null) {
			// A status with no map entry is logged to standard error and shown as UNKNOWN; a null
			// status is shown as UNKNOWN without logging.
			returnStatus = (String)TSMConnectionStatus2LocalizedString.get(argServer.getConnectionStatus());
			if(returnStatus == null){
				System.err.println(getClass().getName()+": Unknown TSM Server Connection Status Value "+argServer.getConnectionStatus());
				returnStatus = (String)TSMConnectionStatus2LocalizedString.get(TSMConnectionStatus.UNKNOWN);
			}
		}else{
			returnStatus = (String)TSMConnectionStatus2LocalizedString.get(TSMConnectionStatus.UNKNOWN);
		}
		
		return returnStatus;
    	
    }

    private String getStatusTimestamp( GUITSMServer argServer  ){
    	// With no update timestamp, the current time is shown instead; both branches format in the
    	// default locale with LONG date and time styles.
    	if (argServer.getUpdateTimestamp() == null) {
    		return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(new Date());
    	} else {
    		return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format( new Date(argServer.getUpdateTimestamp().getTime()) );
    	}    	
    }
	
	/**
	 * method to build a new row in the gridbag
	 * @param gridbag
	 * @param label
	 * @param value
	 */
	private void buildRow( GridBagPanel gridbag, String label, String value ) {
		JTextField textField = new JTextField(value);
		setWidth(value, textField);
		buildRowWithTextField(gridbag, label, textField);
	}


	private void setWidth(String value, JTextField textField) {
		// A null value counts as length zero, so it gets the 30-column minimum.
		textField.setColumns(Math.max(value == null ?  0 : value.length(), MIN_FIELD_WIDTH));
	}

	private void buildRowWithTextField(GridBagPanel gridbag, String label, JTextField textField) {
		JLabel jlabel = new BoldLabel(label);
		gridbag.add(jlabel );
		// Every row starts read-only with an empty border; makeEditable later gives the editable
		// rows a lowered bevel again.
		makeNonEditable(textField);
		GuiUtil.setAccessibleLabel(jlabel, textField, "", label,label);
		// The label becomes both the action command and the document property, so talkDirty gets
		// the row label from either kind of event.
		addEditListeners(label, textField);
		gridbag.add( textField );
		model.put( label, textField );
		gridbag.newRow();
	}
	
	
	protected void makeNonEditable(JTextField textField) {
		if ( textField == null ) {
			return;
		}

		textField.setEditable(false);
		textField.setBorder( BorderFactory.createEmptyBorder() ); 
		textField.setFont( getFont().deriveFont( Font.PLAIN ) );
		textField.setForeground( Color.black );
	}
	
	
	
	private void addEditListeners(String label, JTextField textField) {
		textField.setActionCommand(label);
		textField.addActionListener(this);
		textField.getDocument().addDocumentListener(this);
		textField.getDocument().putProperty(FIELD, label);
	}
	

	/**
	 * getter method for the model
	 * @return
	 */
	public GUITSMServer getModel() {
		// Builds a new server object from the trimmed field texts; status, software level and
		// timestamp are not copied. Integer.decode accepts hex and octal forms, so "0x1F90" gives
		// 8080 and "010" gives 8, while non-numeric text throws NumberFormatException.
		GUITSMServer server = new GUITSMServer();
		server.setHostname(getFieldText(HOSTNAME));
		server.setPort(Integer.decode(getFieldText(PORT)));
		server.setAdminId(getFieldText(ADMIN_ID));
		server.setPassword(getFieldText(PASSWORD));
		server.setLabel(getFieldText(DISPLAY_NAME));
		server.setDescription(getFieldText(DESCRIPTION));
		return server;
	}

	
	/**
     * action triggered when a text field or the check box fires an action
     * @param ae ActionEvent
     */
    public void actionPerformed(ActionEvent ae) {
        // Text fields fire on Enter and the checkbox fires on click; both carry their row label as
        // the command.
        talkDirty(ae.getActionCommand());
    }

    public void addDirtyListener(DirtyListenerInterface dirtyListener) {
    	this.dirtyListener = dirtyListener;
    }

	public boolean validatePanel() {
		
		// Unlike validateAndEnable, a mismatch here shows a modal error dialog and returns false,
		// and callers then skip persisting.
		boolean result = true;
		
		JTextField password = getTextFieldFromRow(PASSWORD);
		JTextField confirm = getTextFieldFromRow(PASSWORD_CONFIRM);
		String passwordText = password.getText();
		if (passwordText == null) passwordText = "";
		String confirmText = confirm.getText();
		if (confirmText == null) confirmText = "";
		
		// The comparison is exact and untrimmed, so "abc " and "abc" count as different even
		// though getFieldText would trim both to the same value.
		if ( ! passwordText.equals(confirmText) ) {
			result = false;
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI8103E"),
						 				  GuiUtil.getString("CIMOM_MGMT_EDT_TITLE"),
						 				  JOptionPane.ERROR_MESSAGE);
		} 
				
		return result;
	}

	public String passwordConfirm() {
		return getFieldText(PASSWORD_CONFIRM);
	}

	private boolean getStateFromCheckBox(String key) {
		// The key must name the checkbox row; a text-field key throws ClassCastException.
		return ((JCheckBox)model.get(key)).isSelected(); 
	}	
	
	public boolean testBeforeAdd() {
		return getStateFromCheckBox(CHECKBOX_LABEL);
	}
	
	
	/**
	 * Getter for the text of a field identified by key
	 * String is trimed
	 * @param key
	 * @return
	 */
	private String getFieldText(String key) {
		String rez = getTextFieldFromRow(key).getText();
		// Leading and trailing spaces are dropped, so "  host1 " is read as "host1"; a null text
		// passes through as null.
		return rez != null ? rez.trim() : null;
	}
	
	/**
	 * Returns the TextField identified by label
	 * @param label
	 * @return
	 */
	protected JTextField getTextFieldFromRow(String label) {
		return (JTextField)model.get(label);
	}

	/**
	 * Validate the entire panel.
	 * Marks the password fields with a red border when they do not match.
	 * @param who which field contained the most recent change
	 */
	protected void validateAndEnable(String who) {
		// Both borders are redrawn on every call, so they turn red as soon as the texts differ and
		// go back to a plain bevel once they match again.
		JTextField password = getTextFieldFromRow(PASSWORD);
		JTextField confirm = getTextFieldFromRow(PASSWORD_CONFIRM);
		String passwordText = password.getText();
		if (passwordText == null) passwordText = "";
		String confirmText = confirm.getText();
		if (confirmText == null) confirmText = "";
		
		if ( ! passwordText.equals(confirmText) ) {
			password.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
			confirm.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
		} else {
			password.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			confirm.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
	}
	
	
	/**
     * method to make a certain field editable
     * @param textField the field to make editable
     */
    protected void makeEditable( JTextField textField ) {
        if ( textField == null ) {
            return;
        }
        
        textField.setEditable(true);
        textField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        textField.setFont( getFont().deriveFont( Font.PLAIN ) );
        textField.setForeground( Color.black );
    }

	private void buildPasswordRow(GridBagPanel gridbag, String label, String value) {
		// A JPasswordField masks its text but is still a JTextField, so it shares the map lookup,
		// the listeners and getFieldText with the other rows.
		JTextField passwordField = new JPasswordField(value);
		setWidth(value, passwordField);
		buildRowWithTextField(gridbag, label, passwordField);
	}

	public void changedUpdate(DocumentEvent e) {
        // All three DocumentListener callbacks route the changed row's label to talkDirty in the
        // same way.
        talkDirty((String)e.getDocument().getProperty(FIELD));
	}

	/**
     * central handler function
     * @param label String
     */
    protected void talkDirty(String label) {
		// Validation runs before notifying, so the borders already reflect the new text when the
		// listener reacts.
		validateAndEnable(label);
		if (dirtyListener != null) {
			dirtyListener.dirtyTalk(this, label);
		}
    }

	public void insertUpdate(DocumentEvent e) {
        talkDirty((String)e.getDocument().getProperty(FIELD));
	}

	public void removeUpdate(DocumentEvent e) {
        talkDirty((String)e.getDocument().getProperty(FIELD));
	}

	 /**
     * method to equalize the size of all editable text fields
     * find the largest of all columns from all textfields, than set it to all textfields
     */
    protected void equalizeEditableTextFieldsSize() {
        // Two passes over the map: the first finds the widest editable field and the second
        // applies that width to all of them. For example, editable fields at 30, 30, 45 and 30
        // columns all end up at 45, while read-only fields and the checkbox are left alone.
        int maxColumns = 0;
     
        // do the modification in two phases, in order to find out the MAX of columns
        // than make all text fields to have the same max columns
        for (int phase = 0; phase < 2; phase++)  {
	        Iterator i = model.keySet().iterator();
	        while (i.hasNext()) {
	            String key = (String)i.next();
	            
	            Object obj = model.get(key);
	            if (obj instanceof JTextField) {
	                JTextField textField = (JTextField)obj;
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
