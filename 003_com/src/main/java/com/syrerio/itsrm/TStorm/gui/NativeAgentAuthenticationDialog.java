/*
 * Provides a modal form for editing the user ID, password, certificate location and passphrase of
 * a set of native agents at once. The constructor stores the agents; createAuthenticationDialog
 * then builds the form and pre-fills each field only with a value that every agent shares,
 * decrypting stored secrets first. Each edit re-checks whether Save may be enabled. Save sends
 * request 164 with re-encrypted cloned agent records, and the response replaces the agents'
 * objects in place. setSubmitButtonLabel and setPanelTitle only take effect if called before
 * createAuthenticationDialog, and the getters return null until it has run.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The class registers itself as a focus listener on the fields and the Save button, but its focus
 * callbacks do nothing; Save enablement is driven by the anonymous document listeners added to
 * each field.
 */
public class NativeAgentAuthenticationDialog extends JDialog implements ActionListener,DocumentListener,FocusListener {

	private JButton buttonOK;
	private JButton buttonCancel;
	private JLabel userIDLabel;
	private JLabel passwordLabel;
	private JLabel certificateLocLabel;
	private JLabel passphraseLabel;
	private JTextField userIDField;
	private JTextField certificateLocField;
	private JPasswordField passwordField;
	private JPasswordField passphraseField;
	private Object parentObject;
	/**
	 * Each element's obj must be a NativeComputer. Successful server responses overwrite these
	 * objects in place, so callers holding this array see the updated agents.
	 */
	private NameList[] agentList;
	/**
	 * These two strings are read only while the dialog is built, so changing them afterwards has
	 * no visible effect.
	 */
	String submitButtonLabel = GuiUtil.getString("LABEL_SAVE");
	String title = MessageLog.getMessageNoID("ADG0633L");;
	/**
	 * Each common value holds what every agent shares, or null when the agents differ. Password
	 * and passphrase are kept decrypted. onOKButtton uses them to tell "user cleared a shared
	 * value" apart from "field was never filled".
	 */
	private String commonUserID;
	private String commonPassw;
	private String commonCertFile;
	private String commonPassphrase;


	/**
	 * Creates a new instance of Authentication
	 * @param Object parentObj
	 *
	 */
	public NativeAgentAuthenticationDialog(Object parentObj)
	{    	
		// The dialog is modal and owned by the main GUI window.
		super(GuiMain.pGuiMain, true);
		parentObject = parentObj;
		String helpID = "fqz0_r_native_agents_chg_auth";
		NativeAgentDeploymentSource.configureHelp(getRootPane(), helpID);
	}

	/**Used for changing authentication information for a set of Native Agents
	 * 
	 * @param parentObj
	 * @param agents
	 */
	public NativeAgentAuthenticationDialog (Object parentObj, NameList[] agents) {
		
		// The array is stored as given, not copied.
		this(parentObj);
		agentList = agents;
	}


	/**
	 * Creates the authentication dialog
	 */
	public void createAuthenticationDialog( )
	{   
		
		setModal( true );
		setTitle(title);
		GridBagConstraints standardGBC; 

		JPanel container = new JPanel( new GridBagLayout() );

		getContentPane().add( container, BorderLayout.CENTER );

		//This GBC is used for the label-textfield, row(s)
		standardGBC = new GridBagConstraints();
		standardGBC.insets.top    = 10;
		standardGBC.insets.bottom = 0;
		standardGBC.insets.left   = 5;
		standardGBC.insets.right  = 5;
		standardGBC.gridwidth     = GridBagConstraints.REMAINDER;
		standardGBC.anchor        = GridBagConstraints.WEST;
		standardGBC.weightx       = 1.0;
		standardGBC.weighty       = 1.0;
		standardGBC.fill          = GridBagConstraints.BOTH;

		//This GBC is used for the button panel
		GridBagConstraints buttonGBC = new GridBagConstraints();    
		buttonGBC.insets.top    = 5;
		buttonGBC.insets.bottom = 10;
		buttonGBC.insets.left   = 5;
		buttonGBC.insets.right  = 5;
		buttonGBC.gridwidth     = GridBagConstraints.REMAINDER;
		buttonGBC.anchor        = GridBagConstraints.EAST;
		buttonGBC.weightx       = 0.0;
		buttonGBC.weighty       = 0.0;
		buttonGBC.fill          = GridBagConstraints.NONE;

		//This GBC is used for labels
		GridBagConstraints labelGBC = new GridBagConstraints();      
		labelGBC.gridheight = 1;
		// RELATIVE puts the label in the next-to-last cell and REMAINDER on the field ends the
		// row, giving one label/field pair per row.
		labelGBC.gridwidth  = GridBagConstraints.RELATIVE;
		labelGBC.insets.top    = 5;
		labelGBC.insets.left   = 8;
		labelGBC.insets.bottom = 0;
		labelGBC.insets.right  = 2;
		labelGBC.anchor     = GridBagConstraints.WEST;
		labelGBC.weightx    = 0;
		labelGBC.fill       = GridBagConstraints.NONE;

		//This GBC is used for fields
		GridBagConstraints fieldGBC = new GridBagConstraints();      
		fieldGBC.gridheight = 1;
		fieldGBC.gridwidth  = GridBagConstraints.REMAINDER;
		fieldGBC.insets.top    = 5;
		fieldGBC.insets.left   = 4;
		fieldGBC.insets.bottom = 0;
		fieldGBC.insets.right  = 8;
		fieldGBC.anchor        = GridBagConstraints.WEST;
		fieldGBC.weightx       = 1.0;
		fieldGBC.fill          = GridBagConstraints.HORIZONTAL;

		//The fields    
		userIDLabel = new BlackLabel(MessageLog.getMessageNoID("INS3045L"));    
		container.add( userIDLabel, labelGBC );    
		userIDField = new JTextField(8);
		userIDLabel.setOpaque(false);
		userIDLabel.setLabelFor(userIDField);
		// Every insert, remove or attribute change re-runs enableSaveButton, so the Save state
		// tracks the text as it is typed.
		userIDField.getDocument().addDocumentListener (new DocumentListener() {
			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
			 */
			public void insertUpdate (DocumentEvent e) {
				enableSaveButton();
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
			 */
			public void removeUpdate (DocumentEvent e) {
				enableSaveButton();
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
			 */
			public void changedUpdate (DocumentEvent e) {
				enableSaveButton();
			}
		});
		userIDField.addFocusListener(this);


		container.add( userIDField, fieldGBC );
		passwordLabel = new BlackLabel (MessageLog.getMessageNoID("INS3038L"));
		
		passwordLabel.setOpaque (false);
		container.add( passwordLabel, labelGBC );    
		passwordField = new JPasswordField(8);
		passwordLabel.setLabelFor(passwordField);
		passwordField.getDocument().addDocumentListener (new DocumentListener() {
			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
			 */
			public void insertUpdate (DocumentEvent e) {
				enableSaveButton();
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
			 */
			public void removeUpdate (DocumentEvent e) {
				enableSaveButton();
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
			 */
			public void changedUpdate (DocumentEvent e) {
				enableSaveButton();
			}
		});
		passwordField.addFocusListener(this);

		container.add( passwordField, fieldGBC );
		certificateLocLabel = new BlackLabel (MessageLog.getMessageNoID("INS8209L"));
		
		
		
		certificateLocLabel.setOpaque (false);
		container.add( certificateLocLabel, labelGBC );    
		certificateLocField = new JTextField(15);

		certificateLocLabel.setOpaque (false);
		certificateLocLabel.setLabelFor(certificateLocField);
		certificateLocField.getDocument().addDocumentListener (new DocumentListener() {
			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
			 */
			public void insertUpdate (DocumentEvent e) {
				enableSaveButton();
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
			 */
			public void removeUpdate (DocumentEvent e) {
				enableSaveButton();
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
			 */
			public void changedUpdate (DocumentEvent e) {
				enableSaveButton();
			}
		});

		certificateLocField.addFocusListener(this);
		container.add( certificateLocField, fieldGBC );

		passphraseLabel = new BlackLabel (MessageLog.getMessageNoID("ADG0628L"));
		passphraseLabel.setOpaque (false);
		container.add( passphraseLabel, labelGBC );    
		passphraseField = new JPasswordField(8);
		passphraseLabel.setLabelFor(passphraseField);
		passphraseField.getDocument().addDocumentListener (new DocumentListener() {
			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
			 */
			public void insertUpdate (DocumentEvent e) {
			
				enableSaveButton();
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
			 */
			public void removeUpdate (DocumentEvent e) {
				enableSaveButton();
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
			 */
			public void changedUpdate (DocumentEvent e) {
				enableSaveButton();
			}
		});
		passphraseField.addFocusListener(this);
		container.add( passphraseField, fieldGBC );
		

		/* The Buttons */
		buttonOK  = new JButton (submitButtonLabel);
		buttonOK.addActionListener (this);
		buttonOK.addFocusListener(this);
		// Save starts disabled. The setText calls in fillDialogFields fire the document listeners,
		// so Save becomes enabled at once when the pre-filled user ID and password are both
		// non-blank.
		buttonOK.setEnabled(false);
		buttonCancel  = new JButton (MessageLog.getMessageNoID("INS0004I"));
		buttonCancel.addActionListener (this);
		buttonCancel.setEnabled (true);

		// Changing fieldGBC here does not move the fields already added, because GridBagLayout
		// keeps its own copy of the constraints for each added component.
		fieldGBC.anchor     = GridBagConstraints.SOUTHEAST;
		fieldGBC.fill       = GridBagConstraints.NONE;
		fieldGBC.weightx    = 0.0;
		fieldGBC.insets.top    = 15;
		fieldGBC.insets.bottom = 5;
		// One row with two equal-width cells and a 13-pixel horizontal gap keeps Save and Cancel
		// the same size.
		JPanel buttonPanel = new JPanel( new GridLayout( 1, 2, 13, 0 ) );
		buttonPanel.setOpaque (false);
	
		buttonPanel.add( buttonOK );
		buttonPanel.add( buttonCancel );
		container.add( buttonPanel, fieldGBC );   

	
		setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );   

	

		//Fill the authentication dialog fields if the information is available
		fillDialogFields();

		// The dialog is sized after the fields are filled, then centred.
		pack();

		GuiUtil.centerDialog (this);
	
	}
	
	
	/** Fills the Authentication dialog fields with the values common to all agents
	 */
	private void fillDialogFields () {
		
		//No data
		if (agentList == null || agentList.length == 0) return;

		//Data 
		if (agentList[0] == null) return;
		// The first agent supplies the candidate values, and every later agent must match them.
		NativeComputer first = (NativeComputer) agentList[0].obj;
		if (first == null) return;	
		
		this.commonUserID = first.getUserID();
		
		commonPassw = first.getPassword();
		// Only non-empty stored secrets are decrypted; null or empty values are kept as they are.
		if (commonPassw != null && !("".equals(commonPassw))) {
			commonPassw = Encrypt.decrypt(commonPassw);
		}
		this.commonCertFile = first.getCertFile();
		
		this.commonPassphrase = first.getPassphrase();
		if (commonPassphrase != null && !("".equals(commonPassphrase))) {
			commonPassphrase = Encrypt.decrypt(commonPassphrase);
		}
		
		
		// Compare all the values to see if there is a common value
		if (commonUserID != null && !("".equals(commonUserID))) {
			commonUserID = commonUserID.trim();
			// The first agent that is missing, empty or different clears the shared value and ends
			// the scan. For example, user IDs "root", " root " and "admin" match for the first two
			// after trimming, but the third clears the value, so the field is left blank.
			for (int i=1; i < agentList.length; i++) {
				NativeComputer current = (NativeComputer) agentList[i].obj;

				if (current == null || Util.isEmpty(current.getUserID())  || (!commonUserID.equals(current.getUserID().trim()))) {
					commonUserID = null;
					break;
				}
			}
		}
		if (commonPassw != null && !("".equals(commonPassw))) {
			for (int i=1; i < agentList.length; i++) {
				NativeComputer current = (NativeComputer) agentList[i].obj;

				// Passwords are compared after decrypting and without trimming, so stored
				// ciphertexts that decrypt to the same text count as equal.
				if (current == null || current.getPassword() == null || "".equals(current.getPassword()) || (!commonPassw.equals(Encrypt.decrypt(current.getPassword())))) {
					commonPassw = null;
					break;
				}
			}
		}
		//Compare certfile
		if (commonCertFile != null && !("".equals(commonCertFile))) {
			commonCertFile = commonCertFile.trim();
			for (int i=1; i < agentList.length; i++) {
				NativeComputer current = (NativeComputer) agentList[i].obj;

				if (current == null || Util.isEmpty(current.getCertFile())  || (!commonCertFile.equals(current.getCertFile().trim()))) {
					commonCertFile = null;
					break;
				}
			}
		}
		if (commonPassphrase != null && !("".equals(commonPassphrase))) {
			for (int i=1; i < agentList.length; i++) {
				NativeComputer current = (NativeComputer) agentList[i].obj;

				if (current == null || current.getPassphrase() == null || "".equals(current.getPassphrase()) || (!commonPassphrase.equals(Encrypt.decrypt(current.getPassphrase())))) {
					commonPassphrase = null;
					break;
				}
			}
		}
		//fill user id  field
		userIDField.setText(commonUserID);

		//fill the password field
		passwordField.setText(commonPassw);
		
		//fill certification field
		certificateLocField.setText(commonCertFile);
		//fill passphrase
		passphraseField.setText(commonPassphrase);
		

		
	}
	
	
	public void setSubmitButtonLabel (String submitLabel) {
		submitButtonLabel = submitLabel;
	}
	public void setPanelTitle (String panelTitle) {
		title = panelTitle;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed (ActionEvent event)
	{
		Object source = event.getSource();

		if (source == buttonOK )
		{    	
			// onOKButtton sends the update and closes the dialog itself.
			onOKButtton();
		}
		else if (source == buttonCancel)
		{    	
			// Cancel closes the dialog without sending anything, so agentList is left unchanged.
			dispose();
		}

	}

	/**
	 * Return the user ID
	 * @return String
	 */
	public String getUserID()
	{
		// Returns null until createAuthenticationDialog has created the field.
		return (this.userIDField != null ? this.userIDField.getText() : null);
	}

	/**
	 * Return the password string
	 * @return String
	 */
	public String getPassword()
	{
		// The password field's char array is turned into a String; an empty field gives "".
		return (passwordField != null ? new String( passwordField.getPassword() ) : null);
	}

	
	/**
	 * Return the passphrase string
	 * @return String
	 */
	public String getPassphrase()
	{
		return (passphraseField != null ? new String( passphraseField.getPassword() ) : null);
	}

	/**
	 * Return the certificate location string
	 * @return String
	 */
	public String getCertificateLoc()
	{
		return (certificateLocField != null ? certificateLocField.getText() : null);
	}

	/**
	 * Updates the underlying agent list with the new authentication credentials
	 */
	public void onOKButtton() {
		Request request = new Request();
		// With no agents the dialog returns early and stays open.
		if (agentList == null || agentList.length == 0) {
			return;
		}
		int agLen = agentList.length;
		NameList nlAgents[] = new NameList[agLen];
		
		String user = userIDField.getText();
		String strPassword = new String( passwordField.getPassword() ) ;
		String certFile = certificateLocField.getText();
		// getPassword on a password field returns an array, so strPassword and strPassphrase are
		// never null, only possibly empty.
		String strPassphrase  = new String( passphraseField.getPassword() ) ;

		for (int i=0; i < agLen; i++) {
			NativeComputer natCom = new NativeComputer();
			// Each agent's computer is cloned, so the objects in agentList stay unchanged until
			// the server response replaces them.
			natCom = (NativeComputer) (((NativeComputer)agentList[i].obj).clone());
			//If the new user ID is not empty, then use it
			if (!Util.isEmpty(user) ) {
				natCom.setUserID(user);	
			}
			//if common userid is not empty, and user is empty, get rid of userid
			else if (!Util.isEmpty(commonUserID) ) {
				natCom.setUserID(null);
			}

			//set the password
			if (strPassword != null && !("".equals(strPassword))) {
				// The new password is stored encrypted, matching the form that fillDialogFields
				// decrypts.
				natCom.setPassword(Encrypt.encrypt(strPassword));
			}
			else if (commonPassw != null && !("".equals(commonPassw))) {
				natCom.setPassword(null);
			}
			
			//set the  Certificate
			if (!Util.isEmpty(certFile) ) {
				natCom.setCertFile(certFile);
			}
			else if (!Util.isEmpty(commonCertFile)) {
				natCom.setCertFile(null);
			}
		
			//set the  passphrase
			if (strPassphrase != null && !("".equals(strPassphrase))) {
				natCom.setPassphrase(Encrypt.encrypt(strPassphrase));

			}
			else if (commonPassphrase!= null && !("".equals(commonPassphrase))) {
				natCom.setPassphrase(null);
			}
						
			nlAgents[i] = new NameList();
			// Keeping each original nlID ties the cloned record to the same agent.
			nlAgents[i].nlID = agentList[i].nlID;
			nlAgents[i].obj = natCom;
		}
		
		NameList nameList = NameList.unpackList(nlAgents);

		// The list is sent as request 164, and the MUST_COMPLETE flag is set on it.
		request = GuiRequest.newRequest((short) 164, nameList);
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest (new GuiRequestor() {
			public void handleResponse (short status, Response response) {
				// copy the returned values back to the agent list
				if (status <= 4) {
					NameList respNameList = (NameList)response.responseData;
					
					for (int i = 0; i< agentList.length; i++) {
						
						if (respNameList == null) return;
						agentList[i].obj = respNameList.obj;
						respNameList = respNameList.nlNext;
					}
				}

			}
		}, request);
		// The dialog closes right after submitting, without waiting for the response; the callback
		// still updates agentList when the response arrives.
		dispose();
	}

	/**
	 * Enables the save button only when the user ID and password are filled in
	 */
	private void enableSaveButton () {
		boolean enable = true;

		// User ID and password must be non-blank after trimming, so "  " keeps Save disabled. The
		// certificate and passphrase getters return null only before the fields exist, so in
		// practice those two fields are optional.
		if (Util.isEmpty(getUserID().trim())||
				Util.isEmpty(getPassword().trim()) ||
				getCertificateLoc() == null ||
				getPassphrase() == null) {
			enable = false;
		}
		new String(passwordField.getPassword());

		buttonOK.setEnabled(enable);
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)	 */
	public void insertUpdate(DocumentEvent e) {
		enableSaveButton();
	}
	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)	 */
	public void removeUpdate(DocumentEvent e) {
		enableSaveButton();
	}
	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)	 */
	public void changedUpdate(DocumentEvent e) {
	}
	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)	 */
	public void focusGained(FocusEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent ignored) {
	}
}
