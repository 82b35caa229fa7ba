/*
 * Builds a Swing form that collects the details for connecting to a SONAS storage system and turns
 * them into a NAPI object: cluster IP address, key method, admin user and password, key user,
 * private key file, passphrase and login password. The constructors build the widgets first and
 * then fill them from an existing NAPI, so initFields and updateUI can rely on every field and on
 * the mediator already existing. The key-method combo drives the form: its listener switches which
 * fields are enabled and which labels are bold, validateInfo checks a different set of fields for
 * each method, and converToNAPI copies a different set into the result. isUploadSSHKeyNeeded
 * compares the current key path with initialPrivateKeyPath, which initFields records, to decide
 * whether a key must be read and uploaded. A mediator watches the admin fields and enables the
 * Select Key User button, whose dialog works on a NAPI built from the current input.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.IConnectionInfo;
import com.ibm.tpc.common.api.napi.NAPI;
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 
 * Connection Information Panel for entering a SONAS data source.
 *
 */
public class SONASConnectionInfoPanel extends ConnectionInfoPanel implements IConnectionInfo {
    
    static final String DEFAULT_SVC_USER = "admin";
	private JTextField tfName;
	
    private JCheckBox cbFLDSFileSource = new JCheckBox(com.syrerio.itsrm.common.Util.getString("NAPI_IFS_FILE_DATA_SOURCE_LABEL"), false);
    private JTextField tfFLDSName;
    private Toggler tfFLDSIPAddress;
    private JCheckBox cbFLDSUseAuth = new JCheckBox(com.syrerio.itsrm.common.Util.getString("NAPI_IFS_FILE_AUTH_INFO"), false);
    private JTextField tfFLDSKeyUser;
    private JTextField tfFLDSKeyLocation;
    private JButton bFLDSBrowsePrivateKey;
    private JPasswordField tfFLDSPassword;
    private JPasswordField tfFLDSPassphrase;
    private JButton bFLDSSelectUser;
    private JComboBox cbFLDSSelectKey;
    private JLabel lFLDSAdminUsernameOptional = new JLabel("");
    private JLabel lFLDSAdminPasswordOptional = new JLabel("");
	
    private JLabel lFLDSAdminUsername = new JLabel("");
    private JLabel lFLDSAdminPassword = new JLabel("");
    private JTextField tfFLDSAdminUsername;
    private JPasswordField tfFLDSAdminPassword;
    
    /**
     * Key parsed from the key-location path. validateInfo writes it when an upload is needed, and
     * converToNAPI writes it in either key mode. It is replaced only when parsing succeeds, so
     * after a failed read it still holds the previous key.
     */
    private SSHKey fldsPrivateKey = null;
    
    // ssh key initial path
    protected String initialPrivateKeyPath = null;
    
    /**
     * Each input is added to this policy in the same order its row is laid out in buildComponents.
     */
    private final NAPIPanelFocusTraversalPolicy ftp = new NAPIPanelFocusTraversalPolicy(this);
    
	/**
     * The listener for the ip address, key method, admin username and admin password fields
     */
    private SelectKeyUserFieldsMediator selectKeyUserFieldsMediator;

	/**
	 * buildComponents must run before initFields, because initFields writes into the fields it
	 * creates and then calls updateUI, which uses the mediator made at the end of buildComponents.
	 */
	public SONASConnectionInfoPanel() {
		buildComponents();
        initFields(null);
	}
	
    public SONASConnectionInfoPanel(NAPI napi) {
        super(napi);
        buildComponents();
        initFields(napi);
    }

	@Override
	public IConnectionInfo getConnectionInfo() {
		// The panel implements IConnectionInfo itself, so callers get this live form rather than a
		// snapshot.
		return this;
	}
	
	/*
     * convert data to NAPI object
     */
	public NAPI converToNAPI() {
		// Reuses the NAPI the panel was opened with when there is one, so edits are written back
		// into that object; otherwise a fresh NAPI is filled.
		NAPI guiNAPISONAS = null == thisNapi? new NAPI() : thisNapi;

        // SONAS data
        String fldsKeyUser = safeString(tfFLDSKeyUser.getText());
        StorageSubsystemType ifsdeviceType = StorageSubsystemType.SONAS;
        guiNAPISONAS.setDeviceType(ifsdeviceType);
        String ipAddress = safeString( tfFLDSIPAddress.getText());
        guiNAPISONAS.setNapiIP(ipAddress);
        // The same text becomes both the NAPI IP and the cluster IP. initFields reads the cluster
        // IP back in migration mode and the NAPI IP otherwise.
        guiNAPISONAS.setClusterIpAddress(ipAddress);

        String fldsKeyLocation = safeString(tfFLDSKeyLocation.getText());
        
        String fldsPassphrase = safeString(tfFLDSPassphrase.getPassword());
        
        String fldsAdminUser = safeString(tfFLDSAdminUsername.getText());
        String fldsAdminPassword = safeString(tfFLDSAdminPassword.getPassword());
        
        guiNAPISONAS.setUserId(fldsKeyUser);
        UploadSshKeysInfo fldsSSHKeysInfo = new UploadSshKeysInfo();
        // The combo only ever holds the three UploadSshKeysType values added in buildComponents,
        // so the cast holds.
        UploadSshKeysType fldsSelectedKey = (UploadSshKeysType) cbFLDSSelectKey.getSelectedItem(); // new keys/existing keys/password
        fldsSSHKeysInfo.setUploadSshKeysType(fldsSelectedKey.value());
        fldsSSHKeysInfo.setCimomAddress(guiNAPISONAS.getNapiIP());
        fldsSSHKeysInfo.setUsername(fldsAdminUser);
        fldsSSHKeysInfo.setPassword(fldsAdminPassword);
        // This first setting follows the combo alone. In either key mode it is replaced below by
        // the result of isUploadSSHKeyNeeded, so it only stands as set here in password mode,
        // where it is false.
        if (fldsSelectedKey.equals(UploadSshKeysType.NEW_KEYS)) {
            // create new key, need to upload it
            fldsSSHKeysInfo.setNeedPrivateKeyUpload(true);
        }
        else {
            // use existing key/use password - no need to upload key
            fldsSSHKeysInfo.setNeedPrivateKeyUpload(false);
        }
        // In both key modes the key path also becomes the truststore location and the passphrase
        // the truststore passphrase. Password mode clears all three so no stale key path is sent.
        if (!fldsSelectedKey.equals(UploadSshKeysType.USE_PASSWORD)) {
            fldsSSHKeysInfo.setPrivateKeyLocation(fldsKeyLocation);
            //set truststore and truststore passwd for sonas con
            guiNAPISONAS.setTrustStoreLocation(fldsKeyLocation);
            guiNAPISONAS.setTrustStorePassphrase(fldsPassphrase);
            
        }  
        else {
            fldsSSHKeysInfo.setPrivateKeyLocation("");
            guiNAPISONAS.setTrustStoreLocation("");
            guiNAPISONAS.setTrustStorePassphrase("");
        }
        fldsSSHKeysInfo.setKeyUser(fldsKeyUser);
        fldsSSHKeysInfo.setPrivateKey(null);
        guiNAPISONAS.setSshKeysInfo(fldsSSHKeysInfo);
        // This check reads the key-location field text, not the truststore location cleared above.
        // So the marker passphrase is set whenever that field has text and no passphrase was
        // entered, even in password mode.
        if ((fldsKeyLocation != null && fldsKeyLocation.length() > 0)
            && (guiNAPISONAS.getTrustStorePassphrase() == null
                || guiNAPISONAS.getTrustStorePassphrase().length() == 0)) {
            guiNAPISONAS.setTrustStorePassphrase("notNeeded");
        }
        if (!fldsSelectedKey.equals(UploadSshKeysType.USE_PASSWORD)) {

            // key modes send no login password
            guiNAPISONAS.setPassword("");
            // try to load the key from disk
            try {
                // The upload flag is computed before the key is read. If SSHKey then throws, the
                // flag stays set, the private key stays null from the line above, and the
                // exception is dropped.
                boolean isUploadSSHKeyNeeded = isUploadSSHKeyNeeded(fldsKeyLocation);
                // set the state of fldsSSHKeysInfo
                fldsSSHKeysInfo.setNeedPrivateKeyUpload(isUploadSSHKeyNeeded);
                // The key is read again from the current path, so it always matches that path.
                fldsPrivateKey = new SSHKey(fldsKeyLocation);
                fldsSSHKeysInfo.setPrivateKey(fldsPrivateKey);
                
            }
            catch (Exception ex) {
                //nop
            }
        }
        else {
            // The login password is stored only in password mode. In key modes it is cleared
            // above.
            String fldsPassword = safeString(tfFLDSPassword.getPassword());
            guiNAPISONAS.setPassword(fldsPassword);
        }
		// The returned object is thisNapi itself when one exists, so each call, including the one
		// from the Select Key User button, changes it in place.
		return guiNAPISONAS;
	}

	/*
     * get the connection type related to this panel.
     */
	public StorageSubsystemType getType() {
		return StorageSubsystemType.SONAS;
	}
	
	/*
     * validate all fields details are support to add NAPI connection
     */
	@Override
	public ValidatorResult validateInfo() {
		// Checks run in a fixed order and the first failure wins. It moves focus to the offending
		// field and returns a message formatted with the entered IP address.
		String ipAddress = tfFLDSIPAddress.getText();
        // check to see if we have a valid ip address
        if (!isValid(ipAddress)) {
            tfFLDSIPAddress.requestFocusInWindow();
            return new ValidatorResult(false, Util.getString("CNFG_NAPI_INVALID_IP_ADDRESS", ipAddress));
        }
        
        String fldsAdminUser = tfFLDSAdminUsername.getText();
        // Admin credentials are required only for NEW_KEYS. This matches the bold labels that
        // SelectKeyChangeListener shows in that mode and the optional tags it shows otherwise.
        if ( cbFLDSSelectKey.getSelectedItem().equals(UploadSshKeysType.NEW_KEYS) ) {
	        if (!isValid(fldsAdminUser)) {
	            tfFLDSAdminUsername.requestFocusInWindow();
	            return new ValidatorResult(false, Util.getString("CNFG_NAPI_SVC_INVALID_ADMIN_USERNAME", ipAddress));
	        }
	        
	        char[] fldsAdminPassword = tfFLDSAdminPassword.getPassword();
	        if (!isValid(fldsAdminPassword)) {
	            tfFLDSAdminPassword.requestFocusInWindow();
	            return new ValidatorResult(false, Util.getString("CNFG_NAPI_SVC_INVALID_ADMIN_PASSWORD", ipAddress));
	        }
        }
        
        
        // The key user is required in every mode, including password mode, where converToNAPI
        // sends it as the user id.
        String fldsKeyUser = tfFLDSKeyUser.getText();
        if (!isValid(fldsKeyUser)) {
            tfFLDSKeyUser.requestFocusInWindow();
            return new ValidatorResult(false, Util.getString("CNFG_NAPI_SONAS_INVALID_USER", ipAddress));
        }
        if (!cbFLDSSelectKey.getSelectedItem().equals(UploadSshKeysType.USE_PASSWORD))
        {
	        // Example: in NEW_KEYS mode with a path that is neither the default location nor the
	        // one first loaded, the file is parsed here. A read failure is reported as an invalid
	        // key before anything is sent.
	        String fldsPrivateKeyLocation = tfFLDSKeyLocation.getText();
	        // The key file is parsed only when an upload is needed. The key loaded here is kept
	        // in fldsPrivateKey, and converToNAPI loads it again from the current path.
	        if (isUploadSSHKeyNeeded(fldsPrivateKeyLocation)) {
	    
	            try {
	                fldsPrivateKey = new SSHKey(fldsPrivateKeyLocation);
	            }
	            catch (Exception ex) {
	                tfFLDSKeyLocation.requestFocusInWindow();
	                return new ValidatorResult(false, Util.getString("CNFG_NAPI_SONAS_INVALID_PUBLIC_SSH_KEY", ipAddress));
	            }
	        }
        }
        
        // The login password is checked only in password mode, the one mode in which converToNAPI
        // copies it.
        if (cbFLDSSelectKey.getSelectedItem().equals(UploadSshKeysType.USE_PASSWORD))
        {
	        char[] fldsPassword = tfFLDSPassword.getPassword();
	        if (!isValid(fldsPassword)) {
	            tfFLDSPassword.requestFocusInWindow();
	            return new ValidatorResult(false, Util.getString("CNFG_NAPI_SONAS_INVALID_PASSWORD", ipAddress));
	        }   
        }
		
		return ValidatorResult.SUCCESS;
	}
	
	@Override
	public String getHelpID() {
		return "fqz0_r_data_source_subsystems_details_svc";
	}
	
    /**
     * build all panel components ui together
     */
    private void buildComponents() {
    	
        // The host platform picks the column count and the spacing: 20 columns with wider insets
        // on Windows, 12 columns with tighter insets elsewhere.
        boolean winHost = GuiMain.winHost;
        final int COLUMNNUMS = winHost ? 20 : 12;
        final int FLDSTOP = (winHost ? 12 : 10);
        final int FLDSLEFT = (winHost ? 12 : 8);
        final Dimension dim = new Dimension(10, 20);

        
        setLayout(new FlowLayout(FlowLayout.LEFT));
        
        // SONAS create data source
        final ListCellRenderer svcListCellrenderer = new SVCListCellRenderer();
        final BrowseActionListener browseActionListener = new BrowseActionListener();
        final Insets fInsets = (winHost ? new Insets(14, 12, 14, 2) : new Insets(6, 4, 11, 8));
        final GridBagPanel fgbp = new GridBagPanel(fInsets);
 
        // The display-name row is built only when editing, so outside edit mode tfFLDSName is
        // never created.
        if (isEdit())
        {
	        JLabel lName = new JLabel(GuiUtil.getString("NAPI_DISPLAY_NAME_LABEL"));
	        fgbp.add(lName, new Insets(FLDSTOP - 2, FLDSLEFT, 0, 0));
	        tfFLDSName = getInputField(lName.getText());
	        lName.setLabelFor(tfName);
	        Toggler tName = new Toggler(tfFLDSName, false);
	        fgbp.add(tName, new Insets(FLDSTOP - 2, FLDSLEFT, 0, 0));
	
	        fgbp.newRow();
	        ftp.add(tfName);
        }
        
        JLabel lIPAddress = new BoldLabel(GuiUtil.getString("NAPI_IP_ADDRESS_LABEL"));
        lIPAddress.setVerticalTextPosition(SwingConstants.BOTTOM);
        fgbp.add(lIPAddress, new Insets(FLDSTOP+1, FLDSLEFT, 0, 0));
        tfFLDSIPAddress = getIPAddressField(lIPAddress.getText());
        // On hosts other than Windows the IP field and the key combo are pinned to the fixed 10 by
        // 20 size.
        if (!winHost) {
            final JTextField inputField = (JTextField) tfFLDSIPAddress.getComponent();
            inputField.setMinimumSize(dim);
            inputField.setMaximumSize(dim);
            inputField.setColumns(COLUMNNUMS);
        }
        lIPAddress.setLabelFor(tfFLDSIPAddress);
        fgbp.add(tfFLDSIPAddress, new Insets(FLDSTOP + 1, FLDSLEFT, 0, 0));
        fgbp.createBox();
        fgbp.newRow();
        ftp.add(tfFLDSIPAddress.getComponent());
        
        JLabel lFLDSSelectKey = new BoldLabel(GuiUtil.getString("NAPI_SVC_SELECT_KEY_LABEL"));
        fgbp.add(lFLDSSelectKey, new Insets(FLDSTOP - 1, FLDSLEFT, 0, 0));
        cbFLDSSelectKey = new JComboBox<UploadSshKeysType>();
        cbFLDSSelectKey.addItem(UploadSshKeysType.NEW_KEYS);
        cbFLDSSelectKey.addItem(UploadSshKeysType.EXISTING_KEYS);
        cbFLDSSelectKey.addItem(UploadSshKeysType.USE_PASSWORD);
        // NEW_KEYS is selected before the listeners are attached, so no event fires here. The
        // starting state is set directly instead: bold admin labels, empty optional tags and a
        // disabled password field.
        cbFLDSSelectKey.setSelectedItem(UploadSshKeysType.NEW_KEYS);
        cbFLDSSelectKey.setRenderer(svcListCellrenderer);
        // The mediator adds a second action listener to this combo later, so a change of key
        // method both reworks the fields and rechecks the Select Key User button.
        cbFLDSSelectKey.addActionListener(new SelectKeyChangeListener());
        if (!winHost) {
            cbFLDSSelectKey.setMinimumSize(dim);
            cbFLDSSelectKey.setMaximumSize(dim);
            cbFLDSSelectKey.setSize(dim);
        }
        lFLDSSelectKey.setLabelFor(cbFLDSSelectKey);
        fgbp.add(cbFLDSSelectKey, new Insets(FLDSTOP - 2, FLDSLEFT, 0, 0));
        ftp.add(cbFLDSSelectKey);
        fgbp.createBox();
        fgbp.newRow();

        lFLDSAdminUsername = new BoldLabel(GuiUtil.getString("NAPI_SVC_ADMIN_USER_LABEL"));
        fgbp.add(lFLDSAdminUsername, new Insets(FLDSTOP - 3, FLDSLEFT, 0, 0));
        tfFLDSAdminUsername = getInputField(lFLDSAdminUsername.getText());
        lFLDSAdminUsername.setLabelFor(tfFLDSAdminUsername);
        tfFLDSAdminUsername.setColumns(COLUMNNUMS);
        fgbp.newRow();
        fgbp.add(tfFLDSAdminUsername, new Insets(FLDSTOP - 3, FLDSLEFT, 0, 0));
        fgbp.add(lFLDSAdminUsernameOptional, new Insets(FLDSTOP - 3, FLDSLEFT, 0, 0));
        fgbp.newRow();
        ftp.add(tfFLDSAdminUsername);

       lFLDSAdminPassword = new BoldLabel(GuiUtil.getString("NAPI_SVC_ADMIN_PASSWORD_LABEL"));
       fgbp.add(lFLDSAdminPassword, new Insets(FLDSTOP - 3, FLDSLEFT , 0, 0));
       tfFLDSAdminPassword = getPasswordField(lFLDSAdminPassword.getText());
       lFLDSAdminPassword.setLabelFor(tfFLDSAdminPassword);
       tfFLDSAdminPassword.setColumns(COLUMNNUMS);
       ftp.add(tfFLDSAdminPassword);
       
       fgbp.newRow();
       fgbp.add(tfFLDSAdminPassword, new Insets(FLDSTOP - 3, FLDSLEFT , 0, 0));
       fgbp.add(lFLDSAdminPasswordOptional, new Insets(FLDSTOP - 3, FLDSLEFT, 0, 0));
       fgbp.newRow();

        JLabel lFLDSKeyUser = new BoldLabel(GuiUtil.getString("NAPI_SVC_KEY_USER_LABEL"));
        fgbp.add(lFLDSKeyUser, new Insets(FLDSTOP - 5, FLDSLEFT , 0, 0));
        tfFLDSKeyUser = getInputField(lFLDSKeyUser.getText());
        lFLDSKeyUser.setLabelFor(tfFLDSKeyUser);
        tfFLDSKeyUser.setColumns(COLUMNNUMS);
        fgbp.newRow();
        fgbp.add(tfFLDSKeyUser, new Insets(FLDSTOP - 5, FLDSLEFT , 0, 0));
        ftp.add(tfFLDSKeyUser);
        
        bFLDSSelectUser = new JButton(GuiUtil.getString("NAPI_SVC_SELECT_KEY_USER_BUTTON_LABEL"));
        bFLDSSelectUser.addActionListener(new SelectUserActionListener());
        // Starts disabled. The mediator enables it once both admin fields pass isValid.
        bFLDSSelectUser.setEnabled(false);
        fgbp.add(bFLDSSelectUser, new Insets(FLDSTOP - 6, FLDSLEFT, 0, 0));
        fgbp.newRow();
        ftp.add(bFLDSSelectUser);
        
        JLabel lFLDSPrivateKey = new BoldLabel(GuiUtil.getString("NAPI_SVC_PRIVATE_SSH_KEY_LABEL"));
        fgbp.add(lFLDSPrivateKey, new Insets(FLDSTOP - 3, FLDSLEFT , 0, 0));
        fgbp.newRow();
        tfFLDSKeyLocation = getInputField("");
        tfFLDSKeyLocation.setColumns(COLUMNNUMS);
        lFLDSPrivateKey.setLabelFor(tfFLDSKeyLocation);
        // A default key path is filled in. isUploadSSHKeyNeeded never asks for an upload when the
        // path equals this default.
        tfFLDSKeyLocation.setText(SVCKeyUploadUtil.DEFAULT_SVC_PRIVATE_KEY_LOC);
        fgbp.add(tfFLDSKeyLocation, new Insets(FLDSTOP - 3, FLDSLEFT , 0, 0));
        ftp.add(tfFLDSKeyLocation);
        
        bFLDSBrowsePrivateKey = new JButton(GuiUtil.getString("NAPI_BROWSE_BUTTON_LABEL"));
        bFLDSBrowsePrivateKey.addActionListener(browseActionListener);
        fgbp.add(bFLDSBrowsePrivateKey, new Insets(FLDSTOP - 4, FLDSLEFT, 0, 0));
        fgbp.newRow();
        ftp.add(bFLDSBrowsePrivateKey);
        
        JLabel lFLDSPassphrase = new JLabel(GuiUtil.getString("NAPI_SVC_PRIVATE_SSH_KEY_PASSPHRASE_LABEL"));
        fgbp.add(lFLDSPassphrase, new Insets(FLDSTOP - 2, FLDSLEFT, 0, 0));
        tfFLDSPassphrase = getPasswordField(lFLDSPassphrase.getText());
        lFLDSPassphrase.setLabelFor(tfFLDSPassphrase);
        fgbp.createBox();
        fgbp.newRow();
        // The passphrase row uses a negative top inset (FLDSTOP minus 14) to pull it up under its
        // label, which was added with createBox.
        fgbp.add(tfFLDSPassphrase, new Insets(FLDSTOP - 14, FLDSLEFT, 0, 0));
        
        // the private ssh key passphrase is marked as optional
        JLabel lFLDSPassphraseOptional = new JLabel(GuiUtil.getString("NAPI_OPTIONAL_FIELD_LABEL"));
        fgbp.add(lFLDSPassphraseOptional, new Insets(FLDSTOP - 14, FLDSLEFT, 0, 0));
        
        tfFLDSPassphrase.setColumns(COLUMNNUMS);
        fgbp.newRow();
        ftp.add(tfFLDSPassphrase);
        
	    JLabel lFLDSPassword = new BoldLabel(GuiUtil.getString("NAPI_IFS_FILE_PWD"));
	    fgbp.add(lFLDSPassword, new Insets(FLDSTOP, FLDSLEFT, 0, 0));
	    fgbp.createBox();        
	    fgbp.newRow();
	    tfFLDSPassword = getPasswordField("");
	    tfFLDSPassword.setColumns(COLUMNNUMS);
	    // Disabled at first to match the initial NEW_KEYS selection. SelectKeyChangeListener
	    // enables it only in password mode.
	    tfFLDSPassword.setEnabled(false);
	    fgbp.add(tfFLDSPassword, new Insets(FLDSTOP - 8, FLDSLEFT, 20, 0));
	    fgbp.createBox();
        fgbp.newRow();
        ftp.add(tfFLDSPassword);
        
        add(fgbp);    
     // initialize component states
        cbFLDSUseAuth.setSelected(false);
        // These two check boxes are given their states here but are never added to the layout.
        cbFLDSFileSource.setSelected(true);
           
        // initialize mediator
        selectKeyUserFieldsMediator = new SelectKeyUserFieldsMediator();
    }

    /**
     * Renderer to display storage/texts for list options in the NAPI dropdowns
     */
    final class SVCListCellRenderer extends DefaultListCellRenderer {
        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList,
         *      java.lang.Object, int, boolean, boolean)
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // Shows each key-method enum value as its localized text. Other values are rendered
            // unchanged by the default renderer.
            if (value instanceof UploadSshKeysType) {
                value = DiskConstants.localizeUploadSshKeysType((UploadSshKeysType) value);
            }
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
    }
	
    /*
     * The action listener for the "Use File Source" checkbox.
     */
    final class UseFileSourceListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Enables or disables the whole credentials group to match the file-source check box.
            // Turning it off also clears the text of every credential field.
            boolean selected = cbFLDSFileSource.isSelected();
        	
            cbFLDSUseAuth.setEnabled(selected);
            tfFLDSKeyUser.setEnabled(selected);
            tfFLDSKeyLocation.setEnabled(selected);
            tfFLDSPassphrase.setEnabled(selected);
            tfFLDSPassword.setEnabled(selected);
            bFLDSBrowsePrivateKey.setEnabled(selected);
            bFLDSSelectUser.setEnabled(selected);
            cbFLDSSelectKey.setEnabled(selected);
   
            tfFLDSAdminUsername.setEnabled(selected);
            tfFLDSAdminPassword.setEnabled(selected);
            if (!selected) {
                tfFLDSKeyUser.setText("");
                tfFLDSKeyLocation.setText("");
                tfFLDSPassphrase.setText("");
                tfFLDSPassword.setText("");
                tfFLDSAdminUsername.setText("");
                tfFLDSAdminPassword.setText("");
            }
        }
    }

    /**
     * The action listener tied to the combobox "Select Key Method".
     */
    final class SelectKeyChangeListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Component source = (Component) e.getSource();
            if (source == cbFLDSSelectKey) {
                // Runs on every action of the combo, including the ones fired when initFields and
                // updateUI select an item programmatically, so field states always follow the
                // current method.
                UploadSshKeysType selectedKey = (UploadSshKeysType) cbFLDSSelectKey.getSelectedItem();
                boolean isNewKeysSelected = (selectedKey == UploadSshKeysType.NEW_KEYS);
                boolean isPasswordSelected = (selectedKey == UploadSshKeysType.USE_PASSWORD);

                // Only require admin user and password for new keys generation
                if (isNewKeysSelected) {
                    // The bold or plain fonts are derived from the panel's own font, not the
                    // label's, so both labels take the panel's family and size.
                    lFLDSAdminUsername.setFont(getFont().deriveFont(Font.BOLD));
                    lFLDSAdminPassword.setFont(getFont().deriveFont(Font.BOLD));
                }
                else {
                    lFLDSAdminUsername.setFont(getFont().deriveFont(Font.PLAIN));
                    lFLDSAdminPassword.setFont(getFont().deriveFont(Font.PLAIN));
                }
                // In NEW_KEYS mode the optional tag becomes a run of blanks rather than an empty
                // string, which keeps space in the row while the labels are bold.
                String optionalText = isNewKeysSelected?"                    ":
                    GuiUtil.getString("NAPI_OPTIONAL_FIELD_LABEL");
                lFLDSAdminUsernameOptional.setText(optionalText);
                lFLDSAdminPasswordOptional.setText(optionalText);

                // use password
                if (isPasswordSelected) {
                    tfFLDSKeyLocation.setEnabled(false);
                    bFLDSBrowsePrivateKey.setEnabled(false);
                    tfFLDSPassphrase.setEnabled(false);
                    tfFLDSPassword.setEnabled(true);
                }
                else {
                    tfFLDSKeyLocation.setEnabled(true);
                    bFLDSBrowsePrivateKey.setEnabled(true);
                    tfFLDSPassphrase.setEnabled(true);
                    tfFLDSPassword.setEnabled(false);
                }
            }

        }
    }
    
    /**
     * The action listener tied to the "Browse" button for the private key path.
     */
    final class BrowseActionListener implements ActionListener {
        final JFileChooser fileChooser;

        BrowseActionListener() {
            // One chooser per listener, made once, so it keeps its current directory between
            // Browse clicks.
            fileChooser = new JFileChooser();
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setAcceptAllFileFilterUsed(false);
        }
        
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            int okCancel = fileChooser.showOpenDialog(SONASConnectionInfoPanel.this);
            if (okCancel == JFileChooser.APPROVE_OPTION) {
                File selected = fileChooser.getSelectedFile();
                // The path is written only for the private-key Browse button, so this listener
                // ignores any other source.
                if (selected != null && source == bFLDSBrowsePrivateKey) {
                    tfFLDSKeyLocation.setText(selected.getAbsolutePath());
                }
            }
        }
    }
    
    /**
     * Action listener tied to the "Select Key User" button
     */
    final class SelectUserActionListener implements ActionListener, GuiRequestor {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == bFLDSSelectUser) {
                // The dialog gets a NAPI built from the current input. Building it also writes
                // into thisNapi and may reload fldsPrivateKey as a side effect.
                NAPI napi = converToNAPI();
                SelectSVC5UserDialog dialog = new SelectSVC5UserDialog(GuiMain.pGuiMain, napi, StorageSubsystemType.SONAS);
                dialog.setVisible(true);
                String selectedUser = dialog.getSelectedUser();
                // A null result leaves the key user unchanged, for example when no user was
                // chosen.
                if(selectedUser != null) {
                    tfFLDSKeyUser.setText(selectedUser);
                }
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, com.syrerio.itsrm.request.Response)
         */
        public void handleResponse(short status, Response response) {
            // Not used.
        }
    }
    
    /**
     * Initialize the fields if edit
     * 
     *  @param aNapi, device
     */
    public void initFields(NAPI aNapi) {
        
        // With no NAPI, a blank SONAS NAPI is used, so the calls below never see a null argument.
        if (aNapi == null) {
            aNapi = new NAPI();
            aNapi.setDeviceType(StorageSubsystemType.SONAS);
        }
        if (aNapi != null) {
            String fldsName = getDisplayName(aNapi);
            checkAndSet(tfFLDSName, fldsName);
            // In migration mode the IP comes from the cluster IP, otherwise from the NAPI IP. The
            // value is split into an array before it is put in the toggled IP field.
            final String[] fldsIpAddress = extractMultipleIPAddresses(isMigration()? aNapi.getClusterIpAddress():aNapi.getNapiIP());
            tfFLDSIPAddress.setText(fldsIpAddress);
            // The user id is set first. The key user from the SSH key info is then passed to
            // checkAndSet for the same field.
            tfFLDSKeyUser.setText(aNapi.getUserId());
            
            UploadSshKeysInfo fldskeysInfo = aNapi.getSshKeysInfo();
            if (fldskeysInfo != null) {
                final String adminUser = fldskeysInfo.getUsername();
                checkAndSet(tfFLDSAdminUsername, adminUser);

                final String adminPassword = fldskeysInfo.getPassword();
                checkAndSet(tfFLDSAdminPassword, adminPassword);
                
                final String keyUser = fldskeysInfo.getKeyUser();
                checkAndSet(tfFLDSKeyUser, keyUser);

                final String privateKeyLocation = fldskeysInfo.getPrivateKeyLocation();
                checkAndSet(tfFLDSKeyLocation, privateKeyLocation);

                //record initial path
                initialPrivateKeyPath = privateKeyLocation;
        
                final String passphrase = aNapi.getTrustStorePassphrase();
                checkAndSet(tfFLDSPassphrase, passphrase);
                final String userpass = aNapi.getPassword();
                // The stored key-method value is overwritten here, inside the NAPI's own key info.
                // A non-empty saved password means password mode, and anything else means existing
                // keys, so an edited source never opens in NEW_KEYS mode.
                if (userpass != null && userpass.length() > 0 ) {
                	fldskeysInfo.setUploadSshKeysType(UploadSshKeysType.USE_PASSWORD.value());
                }
                else {
                	fldskeysInfo.setUploadSshKeysType(UploadSshKeysType.EXISTING_KEYS.value());
                }
                checkAndSet(tfFLDSPassword, userpass);
                // This default is replaced on the next line by the value just written, so the
                // combo shows USE_PASSWORD or EXISTING_KEYS.
                UploadSshKeysType selectKey = UploadSshKeysType.NEW_KEYS; // default value - create new keys
                selectKey = UploadSshKeysType.lookup(fldskeysInfo.getUploadSshKeysType());
                cbFLDSSelectKey.setSelectedItem(selectKey);

            }
            
        }
       
        // Runs even when the NAPI has no SSH key info, so the Select Key User button state is
        // always recomputed.
        updateUI(aNapi);
    }

    /*
     * determine whether the Panel need upload the ssh key or not.
     */
    boolean isUploadSSHKeyNeeded(String sPrivateKeyLocation) {
        
        // Both EXISTING_KEYS and password mode return false, so only NEW_KEYS can lead to reading
        // and uploading a key.
        if (cbFLDSSelectKey.getSelectedItem().equals(UploadSshKeysType.USE_PASSWORD) || cbFLDSSelectKey.getSelectedItem().equals(UploadSshKeysType.EXISTING_KEYS))
            return false;
        if (sPrivateKeyLocation.equals(SVCKeyUploadUtil.DEFAULT_SVC_PRIVATE_KEY_LOC))
            return false;
    
        final String initialLoc = initialPrivateKeyPath;
        final String newLoc = sPrivateKeyLocation;
        // Paths are compared as File objects. Example: with initial path /keys/a, the input
        // /keys/a gives false and /keys/b gives true. With no initial path, any path other than
        // the default gives true.
        return (initialLoc == null || !(new File(initialLoc).equals(new File(newLoc))));
    }
    
    /*
     * determine whether the Panel need upload the ssh key or not for an empty key location.
     */
    boolean isUploadSSHKeyNeeded() {
        // Applies the same rules to an empty key path.
        return isUploadSSHKeyNeeded("");
    }

    /**
     * Recomputes the Select Key User button state whenever the IP field, the key-method combo or
     * either admin field changes.
     */
    private class SelectKeyUserFieldsMediator implements DocumentListener, ActionListener {

        private SelectKeyUserFieldsMediator() {
            if (tfFLDSIPAddress != null){
                tfFLDSIPAddress.addActionListener(this);
                tfFLDSIPAddress.addDocumentListener(this);
            }
            if (cbFLDSSelectKey != null){
                cbFLDSSelectKey.addActionListener(this);
            }
            if (tfFLDSAdminUsername != null){
                tfFLDSAdminUsername.getDocument().addDocumentListener(this);
            }
            if (tfFLDSAdminPassword != null){
                tfFLDSAdminPassword.getDocument().addDocumentListener(this);
            }
        }

        public void changedUpdate(DocumentEvent e) {
            validate();
        }

        public void insertUpdate(DocumentEvent e) {
            validate();
        }

        public void removeUpdate(DocumentEvent e) {
            validate();
        }

        public void actionPerformed(ActionEvent e) {
            validate();
        }

        /**
         * Enable or disable the "Select Key User" button based on the user input
         * 
         */
        void validate() {

            boolean enable = false;

            // At least admin user, password
            
            enable = isValid(tfFLDSAdminUsername.getText())&& isValid(tfFLDSAdminPassword.getPassword());
            
            bFLDSSelectUser.setEnabled(enable);
        }
    }

    /**
     * Version listener
     */
    final class VersionChangeListener implements ActionListener {
        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // Marks the panel as changed, using the version label text.
            talkDirty(GuiUtil.getString("NAPI_SVC_VERSION_LABEL"));
        }
    }
    
    public void updateUIArray(NAPI[] napi) {
        // Applies each NAPI in turn, so the last entry with a successful status decides the key
        // method. An empty array changes nothing.
        for (int i = 0; i < napi.length; i++) {
            this.updateUI(napi[i]);
        }
    }

    @Override
	public void updateUI(NAPI napi) {
        invalidate();
        // redraw the panel to fit the label
        if (napi != null) {
            final SSConnectionInfoStatus connectionStatus2 = napi.getStatus();
            {				
                // Only set SSH keys if peep succeeded
                if (connectionStatus2 == SSConnectionInfoStatus.SUCCESS) {	
                	final String userpass = napi.getPassword();
                    if (userpass != null && userpass.length() > 0 ) {
                        cbFLDSSelectKey.setSelectedItem(UploadSshKeysType.USE_PASSWORD);
                    }
                    else {
                    	cbFLDSSelectKey.setSelectedItem(UploadSshKeysType.EXISTING_KEYS);
                    }
                }
            }
        }
        // Selecting an item above already fires the mediator, but this call also covers the case
        // where the status was not successful and nothing was selected.
        selectKeyUserFieldsMediator.validate();
        revalidate();
    }
    
	public NAPI[] converToNAPIArray() {
		return null;
	}
}
