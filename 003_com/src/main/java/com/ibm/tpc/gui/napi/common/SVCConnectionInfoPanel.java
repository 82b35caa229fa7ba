/*
 * Builds a Swing form for the connection settings of an SVC storage subsystem and turns it into a
 * NAPI object. The settings are address, version, SSH key mode, admin credentials, key user,
 * private key file and passphrase. Each constructor builds the components first, then initFields
 * fills them from a given NAPI or from defaults. validateInfo checks the input and may load the
 * private key into the shared privateKey cache, and converToNAPI copies the fields into a NAPI
 * with an UploadSshKeysInfo. A mediator enables the key user controls only for SVC 5+ with new
 * keys and filled-in address and credentials. The version combo holds SVC4 and one SVC5Plus
 * wrapper that records the concrete 5+ type.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.IConnectionInfo;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SSHKey;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SVCConnectionInfoPanel extends ConnectionInfoPanel implements IConnectionInfo {

	private static final long 		serialVersionUID = -4895875244520500207L;
	/**
	 * Sent as the NAPI user id by converToNAPI whatever is typed in the admin username field.
	 */
	static final String 			DEFAULT_SVC_USER = "admin"; //$NON-NLS-1$
	
	private Toggler 				tfIPAddress; 
	private JTextField     			tfName;
	private JTextField     			tfAdminUsername;
	private JPasswordField 			tfAdminPassword;
	private JTextField     			tfKeyUser;
	private JTextField     			tfPrivateKeyLocation;
	private JPasswordField 			tfPassphrase; 
	private JComboBox				cbSelectKey;
	private JComboBox				cbVersion;
	private JButton					bSelectUser;
	private JButton					bBrowsePrivateKey;
	/**
	 * The two optional labels keep these instances and get their text from
	 * SelectKeyChangeListener, while lAdminUsername and lAdminPassword are replaced by BoldLabels
	 * in buildComponents.
	 */
	private JLabel 					lAdminUsernameOptional = new JLabel("");
	private JLabel 					lAdminPasswordOptional = new JLabel("");
	private JLabel 					lAdminUsername = new JLabel("");
	private JLabel 					lAdminPassword = new JLabel("");
	/**
	 * Cached key, written by both validateInfo and converToNAPI; validateInfo also checks it to
	 * decide whether an empty key location is an error.
	 */
	private SSHKey					privateKey = null;
	/**
	 * Baseline path for isUploadSSHKeyNeeded, set by initFields from the keys info or, when
	 * creating, from the default location.
	 */
	protected String 				initialPrivateKeyPath = null;
	private	SelectKeyUserFieldsMediator selectKeyUserFieldsMediator;
	
	public SVCConnectionInfoPanel() {
		super();
		// buildComponents must run before initFields, because initFields writes into the fields it
		// creates.
		buildComponents();
		// A null NAPI makes initFields start from SVC5, new keys and the default private key
		// location.
		initFields(null);
	}
	
	public SVCConnectionInfoPanel(final NAPI napi) {
		super(napi);
		buildComponents();
		initFields(napi);
	}

	@Override
	public IConnectionInfo getConnectionInfo() {
		// The panel is its own IConnectionInfo, so callers read the live field values through it.
		return this;
	}

	public NAPI converToNAPI() {
		// Reusing the panel's own NAPI keeps settings the form does not show; note that this also
		// mutates that shared object on every call.
		final NAPI guiNapi = (null==thisNapi) ? new NAPI() : thisNapi;
		
		final StorageSubsystemType deviceType = getSelectedType();
                
                String ipAddress = safeString(tfIPAddress.getText());
                
		final UploadSshKeysType	selectedKey 	 = (UploadSshKeysType)cbSelectKey.getSelectedItem();
		final String 			 adminUser 	 = safeString(tfAdminUsername.getText());
		final String       	 adminPassword   = safeString(tfAdminPassword.getPassword());
		final String		 keyUser 		 = safeString(tfKeyUser.getText());
		final String 			 privateKeyLocation = safeString(tfPrivateKeyLocation.getText());                
		final String       	 passphrase 	 = safeString(tfPassphrase.getPassword());
		
        guiNapi.setDeviceType(deviceType);
        guiNapi.setUserId(DEFAULT_SVC_USER);  
        
        // In migration only the NAPI address is replaced, leaving the data source and cluster
        // addresses as they were; initFields reads the cluster address back in that mode.
        if (isMigration() == false) {
        	// added by hand: store the address as data source and cluster address too
        	guiNapi.setDataSourceIpAddress(ipAddress);
            guiNapi.setClusterIpAddress(ipAddress);   
        }
        
        guiNapi.setNapiIP(ipAddress);   // NAPI_IP

  		// The key location and passphrase double as the trust store settings, which updateUI and
  		// initFields read back later.
  		guiNapi.setTrustStoreLocation(privateKeyLocation);
		guiNapi.setTrustStorePassphrase(passphrase);
		
		final UploadSshKeysInfo sshKeysInfo = new UploadSshKeysInfo();
		sshKeysInfo.setUploadSshKeysType(selectedKey.value());
		// Example: NEW_KEYS with the location left at SVCKeyUploadUtil.DEFAULT_SVC_PRIVATE_KEY_LOC
		// is sent as DEFAULT_KEYS; any other location, or EXISTING_KEYS, keeps the selected type.
		if ((selectedKey.value() == UploadSshKeysType.NEW_KEYS.value()) && (SVCKeyUploadUtil.DEFAULT_SVC_PRIVATE_KEY_LOC.equals(privateKeyLocation))) {
			sshKeysInfo.setUploadSshKeysType(UploadSshKeysType.DEFAULT_KEYS.value());
		}
		sshKeysInfo.setUsername(adminUser);
		sshKeysInfo.setPassword(adminPassword);
		// The CIMOM address is filled only while the SVC 5+ entry is selected.
		if(isSVC5Plus()) sshKeysInfo.setCimomAddress(guiNapi.getNapiIP());
		sshKeysInfo.setKeyUser(keyUser);
		sshKeysInfo.setPrivateKeyLocation(privateKeyLocation);
	
		// load the selected private key only when its location has changed
		try {
			// The key object is cached in privateKey. It is rebuilt from the current location
			// whenever an upload is needed, and it is cleared when no upload is needed, so an
			// unchanged location sends a null key.
			boolean isUploadSSHKeyNeeded = isUploadSSHKeyNeeded();
			sshKeysInfo.setPrivateKeyUploadNeeded(isUploadSSHKeyNeeded);
			if(isUploadSSHKeyNeeded){
				// The file is read again here, so the key always matches the location sent.
				privateKey = new SSHKey(privateKeyLocation); 
			}else
				privateKey = null;

			sshKeysInfo.setPrivateKey(privateKey);
		}
		catch(Exception ex) {
		}
		guiNapi.setSshKeysInfo(sshKeysInfo);

		return guiNapi;
	}

	public StorageSubsystemType getType() {
		return getSelectedType();
	}
	
	@Override
	public ValidatorResult validateInfo() {
		final String       ipAddress          = tfIPAddress.getText();
		final UploadSshKeysType    selectedKey        = (UploadSshKeysType)cbSelectKey.getSelectedItem();
		final String       adminUser          = tfAdminUsername.getText();
		final char[]	   adminPassword      = tfAdminPassword.getPassword();
		final String       keyUser            = tfKeyUser.getText();
		final String       privateKeyLocation = tfPrivateKeyLocation.getText();
				
		if (!isValid(ipAddress)) {
			tfIPAddress.requestFocusInWindow();
			return new ValidatorResult(false, Util.getString("CNFG_NAPI_INVALID_IP_ADDRESS")); //$NON-NLS-1$
		}
		
		if ((selectedKey == UploadSshKeysType.NEW_KEYS) && (!isValid(adminUser))) {
			tfAdminUsername.requestFocusInWindow();
			return new ValidatorResult(false, Util.getString("CNFG_NAPI_SVC_INVALID_ADMIN_USERNAME")); //$NON-NLS-1$
		}
		
		if ((selectedKey == UploadSshKeysType.NEW_KEYS) && (!isValid(adminPassword))) {
				tfAdminPassword.requestFocusInWindow();
				return new ValidatorResult(false, Util.getString("CNFG_NAPI_SVC_INVALID_ADMIN_PASSWORD")); //$NON-NLS-1$
		}
		
		if (isSVC5Plus() && (selectedKey == UploadSshKeysType.NEW_KEYS) && (!isValid(keyUser))) {
			tfKeyUser.requestFocusInWindow();
			return new ValidatorResult(false, Util.getString("CNFG_NAPI_SVC_INVALID_KEY_USER")); //$NON-NLS-1$
		}
		// An empty key location is rejected only when a key object is already cached.
		if (!isValid(privateKeyLocation) && privateKey!=null){
			tfPrivateKeyLocation.requestFocusInWindow();
			return new ValidatorResult(false, Util.getString("CNFG_NAPI_SVC_INVALID_PRIVATE_SSH_KEY")); //$NON-NLS-1$
		}
		
		// The key is loaded here when the location differs from the initial one, so an unreadable
		// key fails validation with focus on its field. On success the loaded key stays cached in
		// privateKey.
		if(privateKeyLocation != null){
			if (isUploadSSHKeyNeeded()){
				try {
					privateKey = new SSHKey(privateKeyLocation);
				} catch (Exception e) {
					tfPrivateKeyLocation.requestFocusInWindow();
					return new ValidatorResult(false, Util.getString("CNFG_NAPI_SVC_INVALID_PRIVATE_SSH_KEY")); //$NON-NLS-1$
				}
			}
			
		}
		
		return ValidatorResult.SUCCESS;
	} 

	@Override
	public String getHelpID() {	
		return "fqz0_r_data_source_subsystems_details_svc"; //$NON-NLS-1$
	}
	
	private void buildComponents() {
		// Everything sits in one GridBagPanel, left-aligned by the outer FlowLayout.
		setLayout(new FlowLayout(FlowLayout.LEFT));
		final GridBagPanel gbp = new GridBagPanel();	
		// Tab order follows the order of the ftp.add calls below, so moving a row means moving its
		// ftp.add too.
		NAPIPanelFocusTraversalPolicy ftp = new NAPIPanelFocusTraversalPolicy(this);
		
		// The version label is a plain JLabel when editing and a BoldLabel otherwise.
		JLabel lVersion = isEdit() ? new JLabel(GuiUtil.getString("NAPI_SVC_VERSION_LABEL")) : new BoldLabel(GuiUtil.getString("NAPI_SVC_VERSION_LABEL")); //$NON-NLS-1$ //$NON-NLS-2$
		gbp.add(lVersion);				
		final ListCellRenderer svcListCellrenderer = new SVCListCellRenderer();
		cbVersion = new JComboBox();
		cbVersion.addItem(StorageSubsystemType.SVC4);
		// _SVC5Plus_ is already set here, because instance field initializers run before the
		// constructor body whatever their position in the class.
		cbVersion.addItem(_SVC5Plus_);
		cbVersion.setSelectedItem(_SVC5Plus_);
		cbVersion.setRenderer(svcListCellrenderer);
		// VersionChangeListener is added here, and the mediator later adds its own listener to the
		// same combo.
		cbVersion.addActionListener(new VersionChangeListener());
		lVersion.setLabelFor(cbVersion);		
		gbp.add(cbVersion);
		gbp.createBox();
		gbp.newRow();
		ftp.add(cbVersion);
		
		// The display name row exists only when editing; otherwise tfName is left null.
		if (isEdit()) {
			JLabel lName = new JLabel(GuiUtil.getString("NAPI_DISPLAY_NAME_LABEL")); //$NON-NLS-1$
			gbp.add(lName);
			tfName = getInputField(lName.getText());
			lName.setLabelFor(tfName);
			gbp.add(new Toggler(tfName, false));
			gbp.createBox();
			gbp.newRow();
			ftp.add(tfName);
		}

		BoldLabel lIPAddress = new BoldLabel(GuiUtil.getString("NAPI_IP_ADDRESS_LABEL")); //$NON-NLS-1$
		gbp.add(lIPAddress);
		tfIPAddress = getIPAddressField(lIPAddress.getText());
		lIPAddress.setLabelFor(tfIPAddress);
		gbp.add(tfIPAddress);
		gbp.createBox();
		gbp.newRow();
		ftp.add(tfIPAddress.getComponent());
		
		BoldLabel lSelectKey = new BoldLabel(GuiUtil.getString("NAPI_SVC_SELECT_KEY_LABEL")); //$NON-NLS-1$
		gbp.add(lSelectKey);
		cbSelectKey = new JComboBox();				
		cbSelectKey.addItem(UploadSshKeysType.NEW_KEYS);
		cbSelectKey.addItem(UploadSshKeysType.EXISTING_KEYS);
		// The default is selected before SelectKeyChangeListener is attached, so it does not fire
		// now; the admin labels simply start as BoldLabels with empty optional text.
		cbSelectKey.setSelectedItem(UploadSshKeysType.NEW_KEYS);
		cbSelectKey.setRenderer(svcListCellrenderer);
		cbSelectKey.addActionListener(new SelectKeyChangeListener());
		lSelectKey.setLabelFor(cbSelectKey);		
		gbp.add(cbSelectKey);
		gbp.createBox();
		gbp.newRow();
		ftp.add(cbSelectKey);

		lAdminUsername = new BoldLabel(GuiUtil.getString("NAPI_SVC_ADMIN_USER_LABEL")); //$NON-NLS-1$
		gbp.add(lAdminUsername);
		tfAdminUsername = getInputField(lAdminUsername.getText());
		lAdminUsername.setLabelFor(tfAdminUsername);
		// newRow between each label and its field puts the label on its own row above the input.
		gbp.newRow();
		gbp.add(tfAdminUsername);
		gbp.add(lAdminUsernameOptional);			
		gbp.newRow();
		ftp.add(tfAdminUsername);

		lAdminPassword = new BoldLabel(GuiUtil.getString("NAPI_SVC_ADMIN_PASSWORD_LABEL")); //$NON-NLS-1$
		gbp.add(lAdminPassword);
		tfAdminPassword = getPasswordField(lAdminPassword.getText());
		lAdminPassword.setLabelFor(tfAdminPassword);
		gbp.newRow();
		gbp.add(tfAdminPassword);
		gbp.add(lAdminPasswordOptional);			
		gbp.newRow();
		ftp.add(tfAdminPassword);
		
		BoldLabel lKeyUser = new BoldLabel(GuiUtil.getString("NAPI_SVC_KEY_USER_LABEL")); //$NON-NLS-1$
		gbp.add(lKeyUser);
		tfKeyUser = getInputField(lKeyUser.getText());
		lKeyUser.setLabelFor(tfKeyUser);
		gbp.newRow();
		gbp.add(tfKeyUser);		
		ftp.add(tfKeyUser);
		bSelectUser = new JButton(GuiUtil.getString("NAPI_SVC_SELECT_KEY_USER_BUTTON_LABEL")); //$NON-NLS-1$
		bSelectUser.addActionListener(new SelectUserActionListener());
		gbp.add(bSelectUser);
		gbp.newRow();
		ftp.add(bSelectUser);
		
		BrowseActionListener browseActionListener = new BrowseActionListener();
		BoldLabel lPrivateKey = new BoldLabel(GuiUtil.getString("NAPI_SVC_PRIVATE_SSH_KEY_LABEL")); //$NON-NLS-1$
		gbp.add(lPrivateKey);
		tfPrivateKeyLocation = getInputField(lPrivateKey.getText());
		lPrivateKey.setLabelFor(tfPrivateKeyLocation);
		gbp.newRow();
		gbp.add(tfPrivateKeyLocation);
		ftp.add(tfPrivateKeyLocation);
		bBrowsePrivateKey = new JButton(GuiUtil.getString("NAPI_BROWSE_BUTTON_LABEL")); //$NON-NLS-1$
		bBrowsePrivateKey.addActionListener(browseActionListener);
		gbp.add(bBrowsePrivateKey);		
		gbp.newRow();
		ftp.add(bBrowsePrivateKey);
		
		// The passphrase label is a plain JLabel and gets an optional marker next to its field.
		JLabel lPassphrase = new JLabel(GuiUtil.getString("NAPI_SVC_PRIVATE_SSH_KEY_PASSPHRASE_LABEL")); //$NON-NLS-1$
		gbp.add(lPassphrase);
		tfPassphrase  = getPasswordField(lPassphrase.getText());
		lPassphrase.setLabelFor(tfPassphrase);
		gbp.newRow();
		gbp.add(tfPassphrase);
		JLabel lPassphraseOptional = new JLabel(GuiUtil.getString("NAPI_OPTIONAL_FIELD_LABEL"));
		gbp.add(lPassphraseOptional);			
		gbp.newRow();	
		ftp.add(tfPassphrase);
		
		add(gbp);
		
		// Created last because its constructor registers listeners only on components that are
		// already non-null.
		selectKeyUserFieldsMediator = new SelectKeyUserFieldsMediator();
	}

	/**
	 * Renders the UploadSshKeysType values and the SVC versions.
	 * Render only, does not change the state of the values.
	 *
	 */
	final class SVCListCellRenderer extends DefaultListCellRenderer {

		private static final long serialVersionUID = 8530944322010506074L;

		@Override
		public Component getListCellRendererComponent(final JList list, Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
	    	// Swaps the item for its localized text before the default renderer paints it, leaving
	    	// the combo's model untouched.
	    	if (value instanceof UploadSshKeysType) {
	    		value = DiskConstants.localizeUploadSshKeysType((UploadSshKeysType)value);
	    	}
	    	else if ((value == StorageSubsystemType.SVC4)
	    			|| (value == _SVC5Plus_)) {
	    			value = localizeVersion(value);
	    	}
	    	
	    	return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	    }
	}

	/**
	 * Any value other than SVC4, the SVC5Plus wrapper included, gets the SVC5 label.
	 */
	static String localizeVersion(Object type) {
		String key = "NAPI_VERSION_SVC5"; //$NON-NLS-1$
		if(type == StorageSubsystemType.SVC4) key = "NAPI_VERSION_SVC4";
		return GuiUtil.getString(key);
	}

	final class SelectKeyChangeListener implements ActionListener {
		public void actionPerformed(final ActionEvent e) {
			final Component source = (Component)e.getSource();
			// Only cbSelectKey events are handled; any other source is ignored.
			if (source == cbSelectKey) {
				final UploadSshKeysType selectedKey = (UploadSshKeysType)cbSelectKey.getSelectedItem();
				final boolean isNewKeysSelected = (selectedKey == UploadSshKeysType.NEW_KEYS);
				if (isNewKeysSelected) {
					// Fonts derive from the panel's own font, so the admin labels are bold when
					// NEW_KEYS makes them required and plain otherwise.
					lAdminUsername.setFont(getFont().deriveFont(Font.BOLD));
					lAdminPassword.setFont(getFont().deriveFont(Font.BOLD));
				}
				else {
					lAdminUsername.setFont(getFont().deriveFont(Font.PLAIN));
					lAdminPassword.setFont(getFont().deriveFont(Font.PLAIN));
				}
				
				// With NEW_KEYS a run of spaces replaces the optional marker next to both admin
				// fields.
				final String optionalText = isNewKeysSelected ? "                    " : GuiUtil.getString("NAPI_OPTIONAL_FIELD_LABEL"); //$NON-NLS-1$ //$NON-NLS-2$
				lAdminUsernameOptional.setText(optionalText);
				lAdminPasswordOptional.setText(optionalText);
			}
		}
	}
	
	// This file browse handler only sets the selected private key location.
	final class BrowseActionListener implements ActionListener {
		final JFileChooser fileChooser;
		
		BrowseActionListener() {
			// One chooser per listener is built once and reused, so it reopens in the directory
			// last browsed.
			fileChooser = new JFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	        fileChooser.setMultiSelectionEnabled(false);
	        fileChooser.setAcceptAllFileFilterUsed(false);
		}

		public void actionPerformed(final ActionEvent e) {
			final Object source = e.getSource();
			
			// Nothing changes on cancel or close, only on APPROVE_OPTION with a file chosen.
			final int okCancel = fileChooser.showOpenDialog(SVCConnectionInfoPanel.this);
			if (okCancel == JFileChooser.APPROVE_OPTION) {
				final File selected = fileChooser.getSelectedFile();
				
				if (selected != null) {
					if (source == bBrowsePrivateKey) {
						tfPrivateKeyLocation.setText(selected.getAbsolutePath());
					}
				}
			}
		}
	}
	
	final class SelectUserActionListener implements ActionListener, GuiRequestor {
		public void actionPerformed(final ActionEvent e) {
			if(isSVC5Plus()){
				// The dialog gets a fresh converToNAPI result, which also refreshes privateKey and
				// writes the form into the panel's NAPI. The selected user is read once setVisible
				// returns, and a null result leaves tfKeyUser unchanged.
				final SelectSVC5UserDialog dialog = new SelectSVC5UserDialog(GuiMain.pGuiMain, converToNAPI());
				dialog.setVisible(true);
				final String selectedUser = dialog.getSelectedUser();
				if (selectedUser!=null) {
					tfKeyUser.setText(selectedUser);
				}
			}
		}
		
		public void handleResponse(short returnCode, Response response) {
			
		}
	}

	/**
	 * Fills the form from the NAPI. The device type sets the version combo, the address comes from
	 * the cluster address in migration or the NAPI address otherwise, and the key settings come
	 * from the UploadSshKeysInfo. It ends with updateUI.
	 */
	public void initFields(NAPI napi) {
        if (napi == null) {
            napi = new NAPI();
            napi.setDeviceType(StorageSubsystemType.SVC5);
            final UploadSshKeysInfo keysInfo = new UploadSshKeysInfo();
            keysInfo.setUploadSshKeysType(UploadSshKeysType.NEW_KEYS.value());
			// The default location set here is written again from keysInfo below, since this
			// keysInfo carries the same path.
			tfPrivateKeyLocation.setText(SVCKeyUploadUtil.DEFAULT_SVC_PRIVATE_KEY_LOC);
			keysInfo.setPrivateKeyLocation(SVCKeyUploadUtil.DEFAULT_SVC_PRIVATE_KEY_LOC);
            napi.setSshKeysInfo(keysInfo);
        }

		final StorageSubsystemType deviceType = napi.getDeviceType();
		setSelectedType(deviceType);

        final String[] ipAddress = extractMultipleIPAddresses(isMigration() ? napi.getClusterIpAddress() : napi.getNapiIP());         	
        tfIPAddress.setText(ipAddress);

        String name = getDisplayName(napi);
        checkAndSet(tfName, name);
        
		final UploadSshKeysInfo keysInfo = napi.getSshKeysInfo();	
		UploadSshKeysType selectKey = UploadSshKeysType.NEW_KEYS;
		if (keysInfo != null) {
    		String adminUser = keysInfo.getUsername();
    		checkAndSet(tfAdminUsername, adminUser);
    		
    		String adminPassword = keysInfo.getPassword();
    		checkAndSet(tfAdminPassword, adminPassword);
    		
    		String keyUser = keysInfo.getKeyUser();
    		checkAndSet(tfKeyUser, keyUser);
    		
    		String privateKeyLocation = keysInfo.getPrivateKeyLocation();
    		checkAndSet(tfPrivateKeyLocation, privateKeyLocation);
    		// The loaded location becomes the baseline, so reopening an existing entry without
    		// touching the path needs no key upload.
    		initialPrivateKeyPath =  privateKeyLocation;
    		
    		String passphrase = napi.getTrustStorePassphrase();
    		checkAndSet(tfPassphrase, passphrase);
    
    		// Selecting the stored type fires the key and mediator listeners, which refresh label
    		// fonts and enablement.
    		selectKey = UploadSshKeysType.lookup(keysInfo.getUploadSshKeysType());
    		cbSelectKey.setSelectedItem(selectKey);
		}
		// Example: creating from a NAPI with a null or empty trust store location puts the default
		// path in both the field and the baseline, so isUploadSSHKeyNeeded stays false until the
		// path is edited.
		if(!isEdit()){
			String privateKeyLocation = napi.getTrustStoreLocation();
			if(privateKeyLocation == null || "".equals(privateKeyLocation)){
				tfPrivateKeyLocation.setText(SVCKeyUploadUtil.DEFAULT_SVC_PRIVATE_KEY_LOC); 
				initialPrivateKeyPath = SVCKeyUploadUtil.DEFAULT_SVC_PRIVATE_KEY_LOC ;
			}
		}
		updateUI(napi);
	}
	
	/**
	 * Returns true when there is no baseline or the field names another path. File.equals compares
	 * abstract pathnames, not resolved files. Example: baseline /a/key and field /a/key gives
	 * false, while /a/./key gives true.
	 */
	boolean  isUploadSSHKeyNeeded(){
		String initialLoc = initialPrivateKeyPath;
		String newLoc = tfPrivateKeyLocation.getText();
		return (initialLoc == null) || (!new File(initialLoc).equals(new File(newLoc)));
	}
	
	
	/**
	 * Keeps the key user field and select button enabled only when they can be used, rerunning
	 * validate on every version or key selection, admin field edit, or address action or edit.
	 */
	private class SelectKeyUserFieldsMediator implements DocumentListener, ActionListener {
		
		private SelectKeyUserFieldsMediator() {
			if(cbVersion != null) cbVersion.addActionListener(this);
			if (cbSelectKey != null) {
				cbSelectKey.addActionListener(this);
			}
			
			if (tfAdminUsername != null) {
				tfAdminUsername.getDocument().addDocumentListener(this);
			}
			
			if (tfAdminPassword != null) {
				tfAdminPassword.getDocument().addDocumentListener(this);
			}
			
			if(tfIPAddress != null){
				tfIPAddress.addActionListener(this);
				tfIPAddress.addDocumentListener(this);
			}
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			validate();
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			validate();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			validate();
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			validate();
		}
		
		void validate() {

			boolean enable = false;
			
			// Example: SVC 5+, NEW_KEYS, an address, admin user and password all valid enables
			// both controls; switching to EXISTING_KEYS or SVC4, or clearing any of those fields,
			// disables them.
			enable = isSVC5Plus() && cbSelectKey.getSelectedItem() == UploadSshKeysType.NEW_KEYS &&
					isValid(tfIPAddress.getText())
					&& isValid(tfAdminUsername.getText()) && isValid(tfAdminPassword.getPassword());
			
			tfKeyUser.setEnabled(enable) ;
	    	bSelectUser.setEnabled(enable);
		}
	}
	
	final class VersionChangeListener implements ActionListener {
		public void actionPerformed(final ActionEvent e) {
			// Each version change calls talkDirty with the version label text.
			talkDirty(GuiUtil.getString("NAPI_SVC_VERSION_LABEL")); //$NON-NLS-1$
		}
	}
	
	@Override
	public void updateUI(NAPI napi) {
		invalidate();
		if (null!=napi) {
			SSConnectionInfoStatus connectionStatus = napi.getStatus();
			// When the status is anything but SUCCESS, the address is made editable and takes
			// focus so it can be corrected.
			if (connectionStatus!=SSConnectionInfoStatus.SUCCESS) {
				tfIPAddress.setEnabled(true);
				tfIPAddress.setEditable(true);
				tfIPAddress.requestFocusInWindow();
			}
			if (connectionStatus==SSConnectionInfoStatus.SUCCESS) {
	    		// On SUCCESS the stored trust store location replaces the key path and the mode
	    		// switches to EXISTING_KEYS.
	    		tfPrivateKeyLocation.setText(napi.getTrustStoreLocation());
	    		cbSelectKey.setSelectedItem(UploadSshKeysType.EXISTING_KEYS);
			}
		}
		selectKeyUserFieldsMediator.validate();
		revalidate();
	}

	/**
	 * The single wrapper placed in cbVersion; isSVC5Plus and the renderer compare by identity, so
	 * it must stay the same instance.
	 */
	private final SVC5Plus _SVC5Plus_ = new SVC5Plus();
	
	private final class SVC5Plus {
		private StorageSubsystemType svcType = StorageSubsystemType.SVC5;
		
		private SVC5Plus() {}
		
		private SVC5Plus(final StorageSubsystemType type) {
			checkAndSet(type);
		}
		
		private SVC5Plus set(final StorageSubsystemType type) {
			checkAndSet(type);
			return this;
		}
		
		private void checkAndSet(final StorageSubsystemType type) {
			// Types that NapiUtil does not count as SVC 5+ fall back to SVC5; for example SVC4
			// passed here records SVC5.
			svcType = (NapiUtil.isSvc5Plus(type)) ? type : StorageSubsystemType.SVC5;
		}
	}
	
	/**
	 * Retrieves the selected storage subsystem type
	 * 
	 * @return the selected storage subsystem type
	 */
	private StorageSubsystemType getSelectedType() {
		// The SVC5Plus wrapper yields its recorded concrete type, and the SVC4 item is returned as
		// is.
		Object selectedItem = cbVersion.getSelectedItem();
		if(selectedItem instanceof SVC5Plus){
			return ((SVC5Plus)selectedItem).svcType;
		}else{
			return (StorageSubsystemType)selectedItem;
		}
		
	}

	/**
	 * Sets selected type
	 *
	 * @param type
	 */
	private void setSelectedType(StorageSubsystemType type) {
		
		if(type == StorageSubsystemType.SVC4){
			cbVersion.setSelectedItem(StorageSubsystemType.SVC4);
		}else{
			// set updates the wrapper in place and returns it, so the combo selects the item
			// already in its list with the new recorded type.
			cbVersion.setSelectedItem(_SVC5Plus_.set(type));
		}
	}

	/**
	 * Is selected type SVC5 platform?
	 *
	 * @return true if SVC5 platform type is selected, otherwise false
	 */
	private boolean isSVC5Plus() {
		// True only while the single SVC5Plus item is selected, compared by identity.
		return cbVersion.getSelectedItem() == _SVC5Plus_;
	}
	
	public NAPI[] converToNAPIArray() {
		return null;
	}	
	
}
