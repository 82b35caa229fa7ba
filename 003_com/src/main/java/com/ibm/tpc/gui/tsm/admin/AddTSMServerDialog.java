/*
 * Modal Swing dialog that collects a TSM server's host, port, admin ID, password, display name,
 * description and a test-before-add flag, then submits them through TSMServerDataAccessor. Each
 * input component is stored in the model map under its label text. Every edit, Enter key or
 * checkbox toggle runs validateAndEnable, which recolours borders, updates the password-match
 * message and turns Save on or off. Save disables both buttons and sends a
 * TSMServerMgmtUpdateServerReq built from the fields. Its callback either closes the dialog and
 * refreshes the owning tree node, or shows the connection status as an error and re-enables the
 * buttons.
 */
package com.ibm.tpc.gui.tsm.admin;

import com.ibm.tpc.gui.common.PasswordConfirm;
import com.ibm.tpc.gui.tsm.common.model.GUITSMServer;
import com.ibm.tpc.gui.tsm.common.model.TSMServerDataAccessor;
import com.ibm.tpc.server.guireq.tsm.TSMServerMgmtUpdateServerReq;
import com.ibm.tpc.tsm.api.TSMConnectionStatus;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Serves as its own listener for the buttons, the checkbox, Enter in text fields and document
 * edits, so actionPerformed and the DocumentListener methods all end in validateAndEnable unless
 * Save or Cancel was pressed.
 */
public class AddTSMServerDialog extends JDialog implements ActionListener, DocumentListener, GuiRequestor
{
	/**
	 * actionPerformed tells the two buttons apart by comparing the incoming action command with
	 * these label texts.
	 */
	private static final String CANCEL_ACTION = GuiUtil.getString( "LABEL_CANCEL");
	private static final String SAVE_ACTION   = GuiUtil.getString( "LABEL_SAVE");

	/**
	 * These localized texts are row captions and also the keys into model and the FIELD document
	 * property, so every lookup must use these same constants.
	 */
	protected static final String HOSTNAME             = GuiUtil.getString( "TSM_MGMT_HOSTNAME_LABEL");
	protected static final String PORT                 = GuiUtil.getString( "LABEL_CIMOM_PORT");
	protected static final String USER_ID              = GuiUtil.getString( "TSM_MGMT_ADMIN_ID_LABEL");
	protected static final String PASSWORD             = GuiUtil.getString( "CIMOM_MGMT_PASSWORD_LABEL");
	protected static final String PASSWORD_CONFIRM     = GuiUtil.getString( "CIMOM_MGMT_PASSWORD_CONFIRM_LABEL");
	protected static final String DISPLAY_NAME         = GuiUtil.getString( "CIMOM_MGMT_DISPLAY_NAME_LABEL");
	protected static final String DESCRIPTION          = GuiUtil.getString( "CIMOM_MGMT_DESCRIPTION_LABEL");
	protected static final String CHECKBOX_LABEL       = GuiUtil.getString( "CIMOM_MGT_TESTBEFORE_ADD_LABEL");

	/**
	 * Column count given to each text field before equalizeFieldsSize widens all fields to one
	 * common width.
	 */
	private static final int DEFAULT_COLUMN_WIDTH = 20;

	/**
	 * Document property name under which each text field's document keeps its label; the
	 * DocumentListener callbacks read it back to know which field changed.
	 */
	private static final String FIELD   = "CIMOM_FIELD";
	
	/**
	 * The prefilled port already passes validPort, so on an untouched form only the host and admin
	 * ID must be typed before Save turns on.
	 */
	private static final String DEFAULT_PORT = "1500";
	
	/**
	 * With these bounds isNumber accepts any non-negative int: 0 and 2147483647 pass, while -1
	 * fails.
	 */
	private static final int LOWEST_PORT = 0;
	private static final int HIGHEST_PORT = Integer.MAX_VALUE;

	/**
	 * Becomes true once a validation pass is triggered by the port field itself.
	 */
	private boolean portHasBeenModifiedByUser = false;
	
    /**
     * Holds the match or no-match message; it is created in buildGridBag, before the constructor's
     * first validateAndEnable call, which updates it.
     */
    private PasswordConfirm pwc = null;
	
	/**
	 * Maps each label text to its component. If two labels resolved to the same text, the later
	 * row would replace the earlier entry.
	 */
	HashMap model              = new HashMap();
	
	private GUITSMServer theServer = null;
	
    /**
     * Enabled only while validateAndEnable accepts the host, admin ID, port and password pair, and
     * kept off while a save request is pending.
     */
    JButton  saveButton;

    JButton  cancelButton;
    
    /**
     * Node that opened the dialog; it is refreshed after a successful add.
     */
    TSMMgmtAgentTreeLabel treeNode;
    
    /**
     * Maps each TSMConnectionStatus to its localized text for the failure message. A status
     * missing from the map gives null text.
     */
    private static HashMap TSMConnectionStatus2LocalizedString = new HashMap();
    private static final String TSM_MGT_CONNECTION_STATUS_SUCCESS = GuiUtil.getString( "TSM_SERVER_STATUS_SUCCESS");
    private static final String TSM_MGT_CONNECTION_STATUS_UNCONFIGURED = GuiUtil.getString( "TSM_SERVER_STATUS_UNCONFIGURED");
    private static final String TSM_MGT_CONNECTION_STATUS_UNKNOWN = GuiUtil.getString( "TSM_SERVER_STATUS_UNKNOWN");
    private static final String TSM_MGT_CONNECTION_STATUS_TIMEOUT = GuiUtil.getString( "TSM_SERVER_STATUS_TIMEOUT");
    private static final String TSM_MGT_CONNECTION_STATUS_REFUSED = GuiUtil.getString( "TSM_SERVER_STATUS_REFUSED");
    private static final String TSM_MGT_CONNECTION_STATUS_LOGIN_FAILED = GuiUtil.getString( "TSM_SERVER_STATUS_LOGIN_FAILED");
    private static final String TSM_MGT_CONNECTION_STATUS_PENDING_DELETION = GuiUtil.getString( "TSM_SERVER_STATUS_PENDING_DELETION");

    static {
    	TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.SUCCESS, TSM_MGT_CONNECTION_STATUS_SUCCESS);
    	TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.UNCONFIGURED, TSM_MGT_CONNECTION_STATUS_UNCONFIGURED);
    	TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.UNKNOWN, TSM_MGT_CONNECTION_STATUS_UNKNOWN);
    	TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.TIMEOUT, TSM_MGT_CONNECTION_STATUS_TIMEOUT);
    	TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.REFUSED, TSM_MGT_CONNECTION_STATUS_REFUSED);
    	TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.LOGIN_FAILED, TSM_MGT_CONNECTION_STATUS_LOGIN_FAILED);
    	TSMConnectionStatus2LocalizedString.put(TSMConnectionStatus.PENDING_DELETION, TSM_MGT_CONNECTION_STATUS_PENDING_DELETION);
    }
	
	/**
	 * Order matters here. The panel is built first, creating the model entries, the buttons and
	 * pwc, so that validateAndEnable(null) can set the initial Save state and borders.
	 * equalizeFieldsSize runs after pack because it reads laid-out sizes. Because the dialog is
	 * modal, the final setVisible(true) does not return until the dialog is hidden or disposed.
	 */
	public AddTSMServerDialog( Frame owner,  String title, TSMMgmtAgentTreeLabel treeNode) throws HeadlessException
	{
		super( owner, title);
		this.treeNode = treeNode;
		setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE);
		setModal( true);
		buildPanel( getContentPane());
		validateAndEnable( null);
		pack();
		GuiUtil.centerDialog(this);
		
		configureHelp();
		
		portHasBeenModifiedByUser = false;
		equalizeFieldsSize();
		
		setVisible( true);
	}

	private void buildPanel( Container contentPane)
	{
		contentPane.add( buildCimomPanel(), BorderLayout.NORTH);
		contentPane.add( buildButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel buildCimomPanel()
	{
		JPanel cimomPanel = new JPanel();
		cimomPanel.setLayout( new FlowLayout( FlowLayout.LEFT));
		// The left-aligned FlowLayout keeps the grid at its preferred size at the top of the
		// dialog.
		cimomPanel.add( buildGridBag(), BorderLayout.BEFORE_LINE_BEGINS);
		return cimomPanel;
	}

	private Component buildGridBag()
	{
		GridBagPanel                            gbp = new GridBagPanel ();
		// Only the hostname gets a bold label, although validateAndEnable also requires the admin
		// ID.
		buildTextRow   ( gbp, HOSTNAME            , true );
		buildTextRow   ( gbp, PORT                , DEFAULT_PORT, false );
		buildTextRow   ( gbp, USER_ID             , false);
		buildPasswordRow( gbp, PASSWORD            , false);
		buildPasswordRow( gbp, PASSWORD_CONFIRM    , false);
		buildTextRow   ( gbp, DISPLAY_NAME        , false);
		buildTextRow   ( gbp, DESCRIPTION         , false);
		
		// Test-before-add starts checked; its state becomes the second argument of the request
		// built in getTSMServerFromPanel.
		buildCheckboxRow(gbp, CHECKBOX_LABEL      , true );  
		
		gbp.createStretchBox();
		
		/*
		 * password matching message
		 */
		pwc = new PasswordConfirm();
		
		JPanel msgPanel = pwc.getMessagePanel();
		GridBagConstraints c = new GridBagConstraints();
        // The match message sits below the rows and spans both the label column and the field
        // column.
        c.gridwidth= 2;
		c.gridx=0;
        c.fill= GridBagConstraints.HORIZONTAL;
        gbp.add(msgPanel, c);

		return gbp;
	}

	protected void buildTextRow   ( GridBagPanel gridbag, String label, boolean required )
	{
		// A null value leaves the new field empty.
		buildTextRow( gridbag, label, null, required);
	}

	protected void buildTextRow   ( GridBagPanel gridbag, String label, String value, boolean required )
	{
		JTextField textField  = new JTextField( value);
		buildRowWithTextField( gridbag, label, textField, required);
	}

	protected void buildPasswordRow( GridBagPanel gridbag, String label, boolean required )
	{
		// Stored in model as a JTextField like the others, so getTextFromField and
		// validateAndEnable read it the same way.
		JTextField passwordField  = new JPasswordField();
		buildRowWithTextField( gridbag, label, passwordField, required);
	}

	private void buildRowWithTextField( GridBagPanel gridbag, String label,
										JTextField textField, boolean required)
	{
		// A required row gets a BoldLabel, any other row a plain JLabel.
		gridbag.add( required ? new BoldLabel( label) : new JLabel( label));
		textField .setColumns( DEFAULT_COLUMN_WIDTH);
		// The initial text was set in the JTextField constructor before these listeners existed,
		// so the prefilled port fires no document event.
		addEditListeners( label, textField);
		gridbag.add( textField);
		model.put( label, textField);
		gridbag.newRow();
	}

	private void buildComboboxRow( GridBagPanel gridbag, String label, String [] choices)
	{
		gridbag.add( new JLabel( label));
		JComboBox combo = new JComboBox( choices);
		combo.setPreferredSize( new Dimension( 50, 20));
		combo.setEditable( false);
		// A combo change reaches actionPerformed with the label as command and only triggers
		// revalidation.
		combo.setActionCommand( label);
		combo.addActionListener( this);
		gridbag.add( combo);
		model.put( label, combo);
		gridbag.newRow();
	}

	private void buildCheckboxRow( GridBagPanel gridbag, String label, boolean checkedByDefault)
	{
		gridbag.add( new JLabel( label));
		JCheckBox checkBox = new JCheckBox();
		checkBox.setSelected(checkedByDefault);
		// Toggling fires actionPerformed with the label as command, which only revalidates.
		checkBox.setActionCommand( label);
		checkBox.addActionListener( this);
		gridbag.add( checkBox);
		model.put( label, checkBox);
		gridbag.newRow();
	}

	private void addEditListeners( String label, JTextField textField)
	{
		// Pressing Enter fires the label as action command, so actionPerformed falls through to
		// validateAndEnable instead of saving.
		textField.setActionCommand( label);
		textField.addActionListener( this);
		textField.getDocument().addDocumentListener( this);
		textField.getDocument().putProperty( FIELD, label);
	}

	/**
	 * All three callbacks revalidate with the label stored under FIELD; an edit to the port field
	 * therefore sets portHasBeenModifiedByUser.
	 */
	public void changedUpdate( DocumentEvent e)
	{
		validateAndEnable( (String)e.getDocument().getProperty( FIELD));
	}

	public void insertUpdate( DocumentEvent e)
	{
		validateAndEnable( (String)e.getDocument().getProperty( FIELD));
	}

	public void removeUpdate( DocumentEvent e)
	{
		validateAndEnable( (String)e.getDocument().getProperty( FIELD));
	}

	/**
	 * A status of 4 or less counts as success: the response data is taken as the server array for
	 * the tree to rebuild from, and the dialog is closed. Otherwise the buttons come back through
	 * enableSaveAndCancelButtons.
	 */
	public void handleResponse(short status, Response response) {
		if ( status <= 4 ) {
			setVisible(false);
			treeNode.buildTSMList((GUITSMServer[])response.responseData);
			this.dispose();
		} else {
       		enableSaveAndCancelButtons(true);
		}
	}
	
	public void actionPerformed( ActionEvent e)
	{
		if( e.getActionCommand().equals( CANCEL_ACTION))
		{
			setVisible( false);
			this.dispose();
		}
		else if( e.getActionCommand().equals( SAVE_ACTION)) {
       		// Both buttons go off and the wait cursor shows before the asynchronous request, so
       		// neither can be pressed again until the callback re-enables them.
       		enableSaveAndCancelButtons(false);
			TSMServerDataAccessor.getInstance().addTSMServer(new GuiRequestor() {
				    public void handleResponse(short status, Response response)
					{
					    // Success needs both a status of 4 or less and response data that is not a
					    // TSMConnectionStatus; a status object means the connection test reported
					    // a problem.
					    if ( status <= 4 && !(response.responseData instanceof TSMConnectionStatus)) {
	                        setVisible(false);
	                        treeNode.launchTSMCollector();
	                        dispose();
					    } else {
					    	// Any other case treats the response data as the connection status and
					    	// turns it into localized text through the static map.
					    	TSMConnectionStatus serverStatus = (TSMConnectionStatus) response.responseData;
					    	String statusMessage = (String)TSMConnectionStatus2LocalizedString.get(serverStatus);
				    		// The server named in the message comes from building the request
				    		// again from the current field contents.
				    		String message = GuiUtil.getString( "TSM_SERVER_MGMT_TST_FAILED", getTSMServerFromPanel().getTSMServer().toString(), statusMessage); 
				    		int messageType = JOptionPane.ERROR_MESSAGE;
						    JOptionPane.showMessageDialog( GuiMain.pGuiMain, message, GuiUtil.getString( "TSM_SERVER_MGMT_TST_TITLE"), messageType);
	                		// Re-enabling runs through validateAndEnable, so Save returns only if
	                		// the fields are still valid.
	                		enableSaveAndCancelButtons(true);
					    }
					}	
				    }, getTSMServerFromPanel());
		}
		else
			validateAndEnable( e.getActionCommand());
	}
	
	/**
	 * Builds a new GUITSMServer from the trimmed field texts on every call and wraps it together
	 * with the test-before-add flag.
	 */
	private TSMServerMgmtUpdateServerReq getTSMServerFromPanel(){

        GUITSMServer result = new GUITSMServer();
		result.setHostname( getServiceUrl());
		// This throws NumberFormatException if the port field is blank. validPort rejects blank,
		// so a blank port keeps Save disabled.
		result.setPort(new Integer(getTextFromField(PORT)));
		result.setAdminId( getTextFromField( USER_ID));
		result.setPassword( getTextFromField( PASSWORD));
		result.setLabel( getTextFromField( DISPLAY_NAME));
		result.setDescription( getTextFromField( DESCRIPTION));
		return new TSMServerMgmtUpdateServerReq(result, getStateFromCheckBox(CHECKBOX_LABEL));
			
	}

	private String getServiceUrl(){
		// Returns the trimmed hostname text unchanged.
		StringBuffer result = new StringBuffer( getTextFromField( HOSTNAME));
		return result.toString();
	}

	private String  getTextFromCombo( String key)
	{
		return (String)((JComboBox)model.get( key)).getSelectedItem();
	}
	
	private boolean getStateFromCheckBox( String key)
	{
		return ((JCheckBox)model.get( key)).isSelected();
	}

	private String getTextFromField( String key)
	{
		// Trims the text; a null text stays null.
		String rez = getTextField( key).getText();
		return rez != null ? rez.trim() : null;
	}

	private JTextField getTextField( String key)
	{
		return (JTextField)model.get( key);
	}


	/**
	 * who names the field that triggered the check, or is null for a general pass. Example: host
	 * "srv", admin "adm", port "15x", passwords "a" and "a" gives a red port border and Save off.
	 * With port "1500", Save turns on and both password borders are plain.
	 */
	private void validateAndEnable( String who)
	{
		if(PORT.equals(who))
			portHasBeenModifiedByUser = true;
			
		boolean saveEnabled;
		// Host and admin ID are checked first. Each later check can only turn saveEnabled off,
		// never back on.
		if( validString( getTextFromField( HOSTNAME))
			&& validString( getTextFromField( USER_ID)))
		{
			saveEnabled = true;
		}
		else
		{
			saveEnabled = false;
		}
		// Besides blocking Save, an invalid port gets a red bevel border, and a valid one gets the
		// plain border back.
		if( !validPort( getTextFromField( PORT)))
		{
			saveEnabled = false;
			getTextField( PORT).setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED, Color.RED, Color.BLACK));
		}
		else
		{
			getTextField( PORT).setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED));
		}

        // Password
        JTextField passwordField = getTextField(PASSWORD);
        // Passwords are compared untrimmed, unlike the other fields, so "abc" and "abc " count as
        // a mismatch.
        String passwordText = passwordField.getText();
        if (passwordText == null)
            passwordText = "";
        // PasswordConfirm
        JTextField confirmField = getTextField(PASSWORD_CONFIRM);
        String confirmText = confirmField.getText();
        if (confirmText == null) 
            confirmText = "";
        // Does Password == PasswordConfirm
        if( !passwordText.equals(confirmText)) 
        {
            passwordField.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED, Color.RED, Color.BLACK));
            confirmField.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED, Color.RED, Color.BLACK));
            saveEnabled = false;
            pwc.setNoMatchMsg();
        } else {
            passwordField.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED));
            confirmField.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED));
            pwc.setMatchMsg(passwordText);
        }
		saveButton.setEnabled( saveEnabled);
	}

	private boolean validPort( String n)
	{
		// Empty or null input counts as invalid here. The text has to parse as an int within the
		// allowed range.
		return n != null && isNumber( n.trim());
	}
	
	private boolean validString( String s)
	{
		// Text made only of whitespace counts as empty.
		return s != null & s.trim().length() != 0;
	}
	
	/**
	 * parseInt throws on non-digits, decimals and values outside the int range, and all of these
	 * map to false. For example, "1500" gives true, "15a" gives false, and "-5" fails the range
	 * check.
	 */
	private boolean isNumber( String number)
	{
		boolean result = false;
		try
		{
			int port = Integer.parseInt( number);
			result = ((port >= LOWEST_PORT) && (port <= HIGHEST_PORT));
		}
		catch( Exception e)
		{
			result = false;
		}
		return result;
	}

	private JPanel buildButtonPanel()
	{
		JPanel buttonPanel = new JPanel( new FlowLayout());
		buttonPanel.add( buildButton( saveButton = new JButton( SAVE_ACTION)));
        // This must come after buildButton, which enables every button it prepares; the
        // constructor's validateAndEnable(null) then sets the real state.
        saveButton.setEnabled( false);
		buttonPanel.add( buildButton( cancelButton = new JButton( CANCEL_ACTION)));
		cancelButton.setMnemonic( GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
		saveButton.setMnemonic( GuiUtil.getMnemonic("MNEMONIC_SAVE"));
		return buttonPanel;
	}

	private JButton buildButton( JButton button)
	{
		button.setActionCommand( button.getName());
		button.addActionListener( this);
		button.setEnabled( true);
		return button;
	}
	
	// #HELP
	public String getHelpID(){
		// A fixed help topic ID, read by configureHelp.
		String helpID = "adm_agnts_add_cimom";
		return helpID;
	}
	
	private void configureHelp(){
		String helpID = getHelpID();
    	Help.setHelpID( getRootPane(), helpID);
		// Both the Help key and F1 show help while the dialog has focus.
		getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
	private void enableSaveAndCancelButtons(boolean enable) {
		if (enable) {
			// Save is not enabled directly; validateAndEnable decides it from the current fields.
			validateAndEnable(null);
			cancelButton.setEnabled(true);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
			saveButton.setEnabled(false);
			cancelButton.setEnabled(false);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}
	
	/**
	 * Equalize fields size.  The resulting size will be determined by the widest field. 
	 */
	private void equalizeFieldsSize() {
		// Phase 0 takes the widest current width among all model components, the checkbox
		// included, and the font of the first plain text field met in HashMap order. Phase 1 gives
		// every component that font and a preferred and minimum size of that width.
		int width = 0;
		Font font = null;
		for (int phase = 0; phase < 2; phase++) {  // 2 phases, first just calculates size, the second resizes the field.
		    Iterator i = model.keySet().iterator();
		    while(i.hasNext()) {
		        String key = (String)i.next();
		        Object obj = model.get(key);
		        if (obj instanceof JComponent) {
		        	JComponent field = (JComponent)obj;
		        	if (phase == 0) { // size collection phase
			            width = Math.max(width, (int)field.getSize().getWidth());
			            if (font == null && (field instanceof JTextField && !(field instanceof JPasswordField))) {
			                font = field.getFont();
			            }
		        	} else {          // size reset phase
			        	field.setFont(font);
			        	FontMetrics metrics = field.getFontMetrics(field.getFont());
			        	// Height is the font height plus 2, but at least 20. A 15-pixel font gives
			        	// 20, and a 22-pixel font gives 24.
			        	int height = Math.max(metrics.getHeight() + 2, 20);
			        	field.setPreferredSize(new Dimension(width, height));
			        	field.setMinimumSize(new Dimension(width, height));
		        	}
		        }
		    }
		}
	}
}
