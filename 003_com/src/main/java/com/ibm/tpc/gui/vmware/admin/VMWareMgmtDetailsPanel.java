/*
 * Shows one VMWare datasource as a column of labeled rows and rebuilds a new datasource from what
 * those rows hold. buildPanel fills the HashMap model with each row's Swing component, keyed by
 * its localized label, plus the datasource's unique id under ID. Every text field, the protocol
 * combo box and the check box report edits to talkDirty, which keeps the port in step with the
 * protocol and then tells the single dirty listener. getModel reads the rows back through the same
 * label keys. A static table maps connection statuses to localized text and falls back to the
 * UNKNOWN text.
 */
package com.ibm.tpc.gui.vmware.admin;

import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.gui.vmware.util.VMUIUtils;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel showing the details of a VMWare datasource.
 */
public class VMWareMgmtDetailsPanel extends JPanel implements ActionListener, DocumentListener 
{
   
    /**
     * These localized labels are shown as row captions and also serve as model keys, action
     * commands and document properties, so no two of them may be equal, or the later row would
     * overwrite the earlier one in model.
     */
    protected static final String  HOST_NAME = GuiUtil.getString("VMWARE_MGMT_HOSTNAME_LABEL");
    private static final String    HTTP  = GuiUtil.getString("VMWARE_URL_HTTP");
    private static final String    HTTPS  = GuiUtil.getString("VMWARE_URL_HTTPS");
    /**
     * The order matters: buildComboboxRow selects index 0 for SSL datasources and index 1
     * otherwise.
     */
    private static final String[]  PROTOCOL_CHOICES = new String[] { HTTPS, HTTP };
    protected static final String  PORT = GuiUtil.getString("VMWARE_PORT_LABEL");
    protected static final String  PROTOCOL = GuiUtil.getString("VMWARE_MGMT_PROTOCOL_LABEL");
    protected static final String  TYPE = GuiUtil.getString("VMWARE_TYPE_LABEL");
    protected static final String  USER_ID = GuiUtil.getString("VMWARE_USER_ID_LABEL");
    protected static final String  PASSWORD = GuiUtil.getString("VMWARE_MGMT_PASSWORD_LABEL");
    protected static final String  DISPLAY_LABEL = GuiUtil.getString("VMWARE_MGMT_DISPLAY_NAME_LABEL");
    protected static final String  CHECKBOX_LABEL = GuiUtil.getString("VMWARE_MGMT_TESTBEFORE_UPDATE_LABEL");
    protected static final String  DESCRIPTION = GuiUtil.getString("VMWARE_MGMT_DESCRIPTION_LABEL");
    protected static final String  SOFTWARE_LEVEL = GuiUtil.getString("VMWARE_MGMT_SOFTWARE_LEVEL_LABEL");
    protected static final String  API_VERSION_LABEL = GuiUtil.getString("VMWARE_MGMT_API_VERSION_LABEL");
    protected static final String  STATUS = GuiUtil.getString("VMWARE_MGMT_STATUS_LABEL");
    protected static final String  TIMESTAMP = GuiUtil.getString("VMWARE_MGMT_STATUS_TIMESTAMP_LABEL");
    /**
     * Lower bound on a text field's column count; setWidth never goes below it.
     */
    private static final int       MIN_FIELD_WIDTH = 30;
    /**
     * Set once the port row has been edited. After that, changing the protocol no longer replaces
     * the port with a default.
     */
    private boolean                portHasBeenModifiedByUser = false;
    private static final String    DEFAULT_PORT_HTTPS = "443";
    private static final String    DEFAULT_PORT_HTTP = "80";
    /**
     * Document property key under which each text field's document stores its row label, so
     * DocumentListener callbacks can tell which row changed.
     */
    private static final String    FIELD = "VMWARE_FIELD";
    /**
     * Key that holds the datasource id as an Integer. It is not a row label, so it never maps to a
     * component.
     */
    private static final String    ID = "ID";
    
    /**
     * Maps each row label to its JTextField, JComboBox or JCheckBox, plus ID to the Integer id. It
     * is the only way the readers reach the widgets.
     */
    HashMap model;
    
    /**
     * A listener on the parent object that gets called everytime something is
     * changed on this panel.
     */
    private DirtyListenerInterface dirtyListener = null;
    
    /**
     * Constructs the VMWareMgmtDetailsPanel.
     * 
     * @param argVmware        The datasource to display.
     */
    public VMWareMgmtDetailsPanel(VMWareDatasource argVmware)
    {
        // Builds the panel with "test before add" checked and a null password confirmation.
        this(argVmware,true,null);
    }
    
    /**
     * Constructs the VMWareMgmtDetailsPanel.
     * 
     * @param argVmware        The datasource to display.
     */
    public VMWareMgmtDetailsPanel(VMWareDatasource argVmware,boolean testBeforeAdd, String passwordConfirm)
    {
        // ID is stored before any row is built, so getModel can always find it for a panel built
        // here.
        model   = new HashMap();
        model.put(ID,new Integer(argVmware.getUniqueId()));
                
        buildPanel(argVmware,testBeforeAdd, passwordConfirm);
        // With a null field, neither the PORT branch nor the PROTOCOL branch runs, so the
        // datasource's own port is shown unchanged.
        validateAndEnable(null);
    }
    
    /**
     * Adds the given DirtyListenerInterface to this panel.
     */
    public void addDirtyListener(DirtyListenerInterface list)
    {
        // Only one listener is held; a second call replaces the first.
        this.dirtyListener = list;
    }
    
    /**
     * Registers this panel as action and document listener of the field.
     */
    private void addEditListeners( String label, JTextField field )
    {
        // The label is used both as the action command and as the document property. Enter-key
        // actions and text edits therefore reach talkDirty with the same row key.
        field.setActionCommand( label );
        field.addActionListener( this );
        field.getDocument().addDocumentListener(this);
        field.getDocument().putProperty(FIELD,label);
    }
    
    /**
     * Adds a row with a label and a check box.
     */
    private void buildCheckboxRow(GridBagPanel gridbag, String label, boolean checkedByDefault )
    {
        // The check box uses its label as its action command, so toggling it reaches talkDirty as
        // an edit of that row.
        gridbag.add(new JLabel(label, JLabel.LEADING));
                
        JCheckBox checkBox = new JCheckBox();        
        checkBox.setSelected( checkedByDefault );
        checkBox.setActionCommand( label );
        checkBox.addActionListener( this );
        gridbag.add(checkBox);
        
        // getStateFromCheckBox later finds the box through this key.
        model.put(label,checkBox);
        gridbag.newRow();
    }
    
    /**
     * Builds the grid of rows for the given datasource.
     */
    private GridBagPanel buildGridBag(VMWareDatasource vmware, boolean testBeforeAdd, String passwordConfirm) 
    {
        GridBagPanel gridbag = new GridBagPanel();
                
        // The rows are added in this order, which is the top-to-bottom display order. Each builder
        // also registers its component in model.
        buildRow( gridbag, HOST_NAME, vmware.getHost() );
        buildComboboxRow( gridbag, PROTOCOL, PROTOCOL_CHOICES, vmware.isSSL() );
        // The int port is shown as plain decimal text, for example 443 becomes "443"; getModel
        // parses it back.
        buildRow( gridbag, PORT, String.valueOf(vmware.getPort()) );
        buildRow( gridbag, TYPE, VMUIUtils.Type2Text(vmware.getType()));
        buildRow( gridbag, USER_ID, vmware.getUser());
        buildPasswordRow( gridbag, PASSWORD, vmware.getPassword() );
        buildRow( gridbag, DISPLAY_LABEL, vmware.getLabel() );
        buildRow( gridbag, DESCRIPTION, vmware.getDescription() );
        buildRow( gridbag, SOFTWARE_LEVEL, vmware.getSoftwareVersion());
        // Status and timestamp are computed for display only; getModel does not read the status
        // row.
        buildRow( gridbag, STATUS, getStatus(vmware));
        buildRow( gridbag, TIMESTAMP, getStatusTimestamp(vmware));
        buildCheckboxRow( gridbag, CHECKBOX_LABEL, testBeforeAdd );
        gridbag.createStretchBox();

        return gridbag;
    }
    
    /**
     * Adds a row with a label and the protocol combo box.
     */
    private void buildComboboxRow(GridBagPanel gridbag, String label, String[] choices, boolean isSSL)
    {
        gridbag.add(new JLabel(label));

        JComboBox combo = new JComboBox(choices);
        // An SSL datasource starts on HTTPS; any other starts on HTTP.
        if (isSSL)
        {
            combo.setSelectedItem(PROTOCOL_CHOICES[0]);
        } 
        else
        {
            combo.setSelectedItem(PROTOCOL_CHOICES[1]);
        }
        // Fixed preferred size, so the combo does not grow with the width of the localized
        // protocol names.
        combo.setPreferredSize(new Dimension(50, 20));
        combo.setEditable(false);
        combo.setActionCommand(label);
        combo.addActionListener(this);
        gridbag.add(combo);

        model.put(label,combo);
        gridbag.newRow();
    }   
    
    /**
     * Build this panel.
     */
    private void buildPanel(VMWareDatasource argVmware, boolean testBeforeAdd, String passwordConfirm)
    {
        this.setLayout(new FlowLayout(FlowLayout.LEFT));
        this.add(buildGridBag(argVmware, testBeforeAdd,passwordConfirm), "Before");
    }
    
    /**
     * Adds a row with a label and a password field.
     */
    private void buildPasswordRow(GridBagPanel gridbag, String label, String pwd )
    {
        // Use JPasswordField instead of JTextField; asterisks will be used to
        // mask passwords
        JTextField tfPassword = new JPasswordField(pwd);
        // The password field is sized from the plain password's length, so a long password widens
        // the masked field to match.
        setWidth(pwd,tfPassword);
        buildRowWithTextField(gridbag,label,tfPassword);
    }
    
    /**
     * Adds a row with a label and a text field.
     */
    private void buildRow( GridBagPanel gridbag, String label, String value )
    {
        JTextField textField = new JTextField( value );        
        setWidth(value,textField);
        buildRowWithTextField(gridbag,label,textField);
    }
    
    private void buildRowWithTextField( GridBagPanel gridbag, String label, JTextField textBox)
    {
        // Each row places its caption label first and then its field, then ends the row.
        JLabel l = new JLabel(label, JLabel.LEADING);
        gridbag.add( l );
        
        // Ensure edit field is non-editable
        makeNonEditable( textBox );

        // Set accessible names and accessible relations
        GuiUtil.setAccessibleLabel(l, textBox, "", label, label);
        
        // Listeners are attached after the field is made read-only. Programmatic setText calls
        // still fire document events, as the port update in validateAndEnable does.
        addEditListeners( label, textBox );
        gridbag.add( textBox );
        
        model.put(label,textBox);
        gridbag.newRow();
    }
    
    /**
     * Set all usually editable text fields to be the same size.
     */
    protected void equalizeEditableTextFieldsSize()
    {
        // Two passes: the first finds the widest editable text field, the second gives every
        // editable text field that many columns. Read-only fields are skipped, so rows take part
        // only after makeEditable.
        int maxColumns = 0;
        
        for (int phase = 0; phase < 2; ++phase)
        {
            for (Iterator i=model.keySet().iterator(); i.hasNext();)
            {
                String key = (String) i.next();
                Object obj = model.get(key);
                if (obj instanceof JTextField)
                {
                    JTextField textField = (JTextField) obj;
                    if (textField.isEditable())
                    {
                        if (phase == 0)
                        {
                            int columns = textField.getColumns();
                            if (columns > maxColumns)
                            {
                                maxColumns = columns;
                            }
                        } 
                        else
                        {
                            textField.setColumns(maxColumns);
                        }
                    }
                }
            }
        }
        
    }

    /**
     * Returns whether the check box of the given row is selected.
     */
    private boolean getStateFromCheckBox( String label )
    {
        // The label must belong to a check-box row; any other row fails the cast.
        return ((JCheckBox)model.get(label)).isSelected();
    }    
    
    /**
     * Formats the status timestamp of the VMWare connection
     * 
     * @param argVmware  The VMWare containing the timestamp.
     * @return  The formatted timestamp, or the current time if there is none
     */
    private String getStatusTimestamp(VMWareDatasource argVmware)
    {
        // A missing timestamp is shown as the current time rather than left blank. Both cases use
        // LONG date and time in the default locale.
        if(argVmware.getStatusTimestamp()==null)
        {
            return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(new Date());
        }
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(argVmware.getStatusTimestamp()); 
    }
                
    /**
     * Makes the text field editable and draws it as such.
     */
    protected void makeEditable( JTextField tf )
    {
        // A null field is ignored rather than failing.
        if ( tf == null )
            return;
        
        tf.setEditable( true );
        
        tf.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED ) );
        // The font comes from this panel's font, set to plain style, so editable and read-only
        // fields match.
        tf.setFont( getFont().deriveFont(Font.PLAIN) );
        tf.setForeground( Color.black );
    }
    
    /**
     * Makes the text field read-only and draws it without a border.
     */
    protected void makeNonEditable( JTextField tf )
    {
        if ( tf == null )
            return;
        
        tf.setEditable( false );
        
        // An empty border makes a read-only field look like plain text instead of an input box.
        tf.setBorder(BorderFactory.createEmptyBorder());
        tf.setFont( getFont().deriveFont(Font.PLAIN) );
        tf.setForeground( Color.black );
    }
    
    private String getFieldText( String field )
    {
        // The label must belong to a text-field row. The result is trimmed, so "  host1 " is read
        // as "host1".
        String rez = getTextFieldFromRow(field).getText();
        return (rez != null)?rez.trim():null;
    }
    
    /**
     * Removes the given DirtyListenerInterface to this panel.
     */
    public void removeDirtyListener(DirtyListenerInterface list)
    {
        // The listener is cleared only when the caller passes the instance currently registered.
        if ( this.dirtyListener == list )
            this.dirtyListener = null;
    }
    
    /**
     * Sizes the field to its value, but at least MIN_FIELD_WIDTH columns.
     */
    private void setWidth( String value, JTextField tf )
    {
        // Example: the value "esx01" (5 characters) gives 30 columns, a 42-character value gives
        // 42, and null gives 30.
        tf.setColumns(Math.max((value == null)?0:value.length(),MIN_FIELD_WIDTH));
    }
    
    /**
     * A convenience method that gets the state of the checkbox "Test Before Add"
     */
    public boolean testBeforeAdd()
    {
        return getStateFromCheckBox(CHECKBOX_LABEL);
    }
    
    /**
     * TODO: validate the panel
     */
    public boolean validatePanel()
    {
        return true;
    }    


    /**
     * Filled once by the static block below, keyed by connection-status value, and shared by all
     * panels.
     */
    private static HashMap VMWareConnectionStatus2LocalizedString = new HashMap(); 
    
    private static final String VMWare_MGT_CONNECTION_STATUS_SUCCESS = 
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_SUCCESS");

    private static final String VMWare_MGT_CONNECTION_STATUS_UNCONFIGURED = 
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNCONFIGURED");

    private static final String VMWare_MGT_CONNECTION_STATUS_UNKNOWN =
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNKNOWN");
    
    private static final String VMWare_MGT_CONNECTION_STATUS_TIMEOUT = 
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_TIMEOUT");
    
    private static final String VMWare_MGT_CONNECTION_STATUS_REFUSED =
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_REFUSED");
    
    private static final String VMWare_MGT_CONNECTION_STATUS_LOGIN_FAILED =
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_LOGIN_FAILED");
    
    private static final String VMWare_MGT_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR = 
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR"); 
    
    private static final String VMWare_MGT_CONNECTION_STATUS_SSL_REGISTRATION_INVALID =
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_SSL_REGISTRATION_INVALID");
    
    private static final String VMWare_MGT_CONNECTION_STATUS_UNSUPPORTED_VERSION = 
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNSUPPORTED_VERSION");
    
    private static final String VMWare_MGT_CONNECTION_STATUS_PENDING_DELETION =
    	GuiUtil.getString("VMWARE_CONNECTION_STATUS_PENDING_DELETION");

    /**
     * This block comes after the localized string fields in the source, so those fields are
     * already set when it runs. Moving it above them would store nulls.
     */
    static
    {
    	VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.SUCCESS, VMWare_MGT_CONNECTION_STATUS_SUCCESS);
    	VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.UNCONFIGURED, VMWare_MGT_CONNECTION_STATUS_UNCONFIGURED);
    	VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.UNKNOWN, VMWare_MGT_CONNECTION_STATUS_UNKNOWN);
    	VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.TIMEOUT, VMWare_MGT_CONNECTION_STATUS_TIMEOUT);
    	VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.REFUSED, VMWare_MGT_CONNECTION_STATUS_REFUSED);
		VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.LOGIN_FAILED, VMWare_MGT_CONNECTION_STATUS_LOGIN_FAILED);
    	VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.SSL_HANDSHAKE_ERROR, VMWare_MGT_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR); 
    	VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.SSL_REGISTRATION_INVALID, VMWare_MGT_CONNECTION_STATUS_SSL_REGISTRATION_INVALID);
    	VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.UNSUPPORTED_VERSION, VMWare_MGT_CONNECTION_STATUS_UNSUPPORTED_VERSION);
    	VMWareConnectionStatus2LocalizedString.put(VMWareConnectionStatus.PENDING_DELETION, VMWare_MGT_CONNECTION_STATUS_PENDING_DELETION);
    }
    
    /**
     * Returns the localized status of the VMWare connection
     * 
     * @param vmware  The relevant VMWare datasource used during the panel creation.
     * @return  The status of the Virtual Center
     */
    public static String getStatus(VMWareDatasource vmware)
    {
    	String returnStatus;
    	// A null status, or one with no entry in the table, both show the UNKNOWN text.
    	if ( vmware.getConnectionStatus() != null )
        {                                   
    		returnStatus = (String)VMWareConnectionStatus2LocalizedString.get(vmware.getConnectionStatus());
    		if ( returnStatus == null )
    		{
    			returnStatus = (String)VMWareConnectionStatus2LocalizedString.get(VMWareConnectionStatus.UNKNOWN);
    		}
        } 
        else 
        {   
        	returnStatus = (String)VMWareConnectionStatus2LocalizedString.get(VMWareConnectionStatus.UNKNOWN);
        }
        return returnStatus;
    }
    
    public void removeUpdate( DocumentEvent e )
    {
        // The label stored on the document by addEditListeners tells which row lost text.
        talkDirty((String)e.getDocument().getProperty(FIELD));
    }
    
    protected void talkDirty( String field )
    {
        // Port and protocol are brought into step before the listener is told, so it sees the
        // updated fields. The listener may still be null if none was added.
        validateAndEnable(field);
        if ( this.dirtyListener != null )
            this.dirtyListener.dirtyTalk(this,field);
    }
    
    protected void validateAndEnable(String field)
    {
        // Any edit event on the port row counts as a user change, including events fired by
        // setText.
        if ( PORT.equals(field) )
        {
            portHasBeenModifiedByUser = true;
        }
        else if ( PROTOCOL.equals(field) )
        {
            if ( !portHasBeenModifiedByUser )
            {
                // Example: switching to HTTP with an untouched port replaces the port text with
                // "80", and switching back to HTTPS gives "443".
                if ( getTextFromCombo(PROTOCOL).equals(HTTPS) )
                {
                    // This setText fires remove and insert events on the port document. They
                    // re-enter here as PORT and set the flag, which is why it is cleared again
                    // below.
                    getTextFieldFromRow(PORT).setText(DEFAULT_PORT_HTTPS);
                }
                else
                {
                    getTextFieldFromRow(PORT).setText(DEFAULT_PORT_HTTP);
                }
                // Clears the flag set by the setText just above, so a default filled in here is
                // not treated as a user edit on the next protocol change.
                portHasBeenModifiedByUser = false;
            }
        }
    }
    
    /**
     * The label must belong to a text-field row, otherwise the cast fails.
     */
    protected JTextField getTextFieldFromRow(String label)
    {
        return (JTextField)model.get(label);
    }
    
    //
    // Handles actions from the text fields, the combo box and the check box
    //
    public void actionPerformed(ActionEvent ae)
    {
        // The action command is the row label set when the row was built, for text fields, the
        // combo box and the check box alike.
        talkDirty(ae.getActionCommand());
    }
    
    public void insertUpdate( DocumentEvent e )
    {
        talkDirty((String)e.getDocument().getProperty(FIELD));
    }
    
    public void changedUpdate( DocumentEvent e )
    {
        // Attribute changes to a field's document are also reported as edits of that row.
        talkDirty((String)e.getDocument().getProperty(FIELD));
    }
        
    public VMWareDatasource getModel()
    {
        // Builds a new datasource from the trimmed text of the rows instead of changing the one
        // shown.
        String hostname = getFieldText(HOST_NAME);
        int port;
        try
        {
            // Port text that is empty or not a number, such as "abc", falls back to 443 whatever
            // protocol is chosen.
            port = Integer.parseInt(getFieldText(PORT));
        }
        catch (NumberFormatException e)
        {
            port = 443;
        }
        // Any selection other than the HTTP text, compared ignoring case, counts as SSL.
        boolean protocol = !getTextFromCombo(PROTOCOL).equalsIgnoreCase(HTTP);
        // The type row's display text is turned back into its short code, the reverse of
        // buildGridBag's Type2Text.
        short type = VMUIUtils.Text2Type(getFieldText(TYPE));
        String user = getFieldText(USER_ID);
        String password = getFieldText(PASSWORD);
        String label = getFieldText(DISPLAY_LABEL);
        String description = getFieldText(DESCRIPTION);
        @SuppressWarnings("unused")
		boolean testBeforeAdd = getStateFromCheckBox(CHECKBOX_LABEL);
        // The connection status is not read from its row; the new datasource always gets -1.
        short connectionStatus = -1;
        @SuppressWarnings("unused")
		String statusTimestamp = getFieldText(TIMESTAMP);
        // Stays -1 only if model has no ID entry.
        int vmId = -1;
        Object vmIdObj = model.get(ID);
        if (vmIdObj != null)
        {
            vmId = ((Integer)vmIdObj).intValue();
        }
        
        // The arguments after type are fixed values ("", null, -1), not taken from the software
        // level, status or timestamp rows.
        VMWareDatasource vmware = new VMWareDatasource(vmId,
                                            hostname,
                                            protocol,
                                            port,
                                            user,
                                            password,
                                            label,
                                            description,
                                            type,
                                            "",
                                            null,
                                            null,
                                            connectionStatus,
                                            null);

        return vmware;
    }
    
    private String getTextFromCombo( String field )
    {
        // The label must belong to the combo-box row; the selected item is returned as its display
        // string.
        return (String)((JComboBox)model.get(field)).getSelectedItem();
    }
}
