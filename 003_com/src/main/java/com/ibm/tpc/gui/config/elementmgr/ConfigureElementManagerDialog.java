/*
 * Modal dialog for adding or editing an element manager connection. When details exist, taken from
 * the section's current element manager or passed in directly, it works in edit mode: it parses
 * the stored URL into host, port and protocol and shows them read-only. Otherwise it offers blank
 * editable fields and a protocol choice. Every edit goes through validateAndEnable, which keeps
 * the port default in step with the protocol until the user types a port, and enables Save only
 * when a host is present and the port is blank or numeric. Save builds a DMCElementMgrDetails,
 * attaches a logon token when no user id is given, sends it, and on success refreshes a section,
 * optionally launches a URL, and closes.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.config.ConfigDDI;
import com.ibm.tpc.gui.config.ConfigPanel;
import com.ibm.tpc.gui.lic.LICGUIHelper;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiReconnect;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TokenVault;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;

public class ConfigureElementManagerDialog extends CommonDialog {

    private static final long serialVersionUID = -3984918779556997563L;

    private static final String CANCEL_ACTION   = GuiUtil.getString("LABEL_CANCEL");
    private static final String SAVE_ACTION     = GuiUtil.getString("LABEL_SAVE");

    protected static final String IP       = GuiUtil.getString("LABEL_CIMOM_HOSTNAME");
    protected static final String PORT     = GuiUtil.getString("LABEL_CIMOM_PORT");
    
    protected static final String USER_ID  = GuiUtil.getString("CIMOM_MGMT_USER_ID_LABEL");
    protected static final String PASSWORD = GuiUtil.getString("CIMOM_MGMT_PASSWORD_LABEL");
   
    protected static final String PROTOCOL = GuiUtil.getString("CIMOM_MGMT_PROTOCOL_LABEL");
    protected static final String DISPLAY_NAME = GuiUtil.getString("CIMOM_MGMT_DISPLAY_NAME_LABEL");
    
    private static final String HTTP               = "http";
    private static final String HTTPS              = "https";
    private static final String[] PROTOCOL_CHOICES = { HTTPS, HTTP };
    
    /**
     * Same value as the HTTPS default, matching HTTPS as the first and preselected protocol
     * choice.
     */
    private static final String DEFAULT_PORT       = "8452";
    private static final int LOWEST_PORT           = 0;
    /**
     * With this upper bound, any non-negative int passes isNumber, so "70000" is accepted.
     */
    private static final int HIGHEST_PORT          = Integer.MAX_VALUE;
    
    private static final String DEFAULT_PORT_HTTPS = "8452";    
    private static final String DEFAULT_PORT_HTTP  = "8451";    

    /**
     * Becomes true once the port field is edited; after that, protocol changes no longer overwrite
     * the port.
     */
    private boolean portHasBeenModifiedByUser      = false; 
    
    JButton saveButton;
    JButton cancelButton;

    /**
     * Null when the second constructor is used; after a successful save it may then be set to a
     * section found on the current config tab.
     */
    DeviceSection section = null;
    DMCElementMgrDetails details = null;
    String ipAddress = null;
    String protocol  = null;
    String port = null;
    /**
     * Set when details is non-null; it selects the read-only layout, the request code and the help
     * id.
     */
    boolean bEdit = false;
    /**
     * Set only by the second constructor; triggers a launch of ultimateURL after a successful
     * save.
     */
    boolean doLaunch = false;
    
    private String ultimateURL;
    
    private static final String ADD_EM_HELP_ID = "fqz0_r_add_em";
    private static final String MODIFY_EM_HELP_ID = "fqz0_r_mod_em";
    
    public ConfigureElementManagerDialog(Frame frame, String title, DeviceSection section) 
        throws HeadlessException {
        // A null currentEM on the section means add mode.
        super(frame, title);
        this.section = section;
        this.details = section.currentEM;
        configureElementManagerDialog();
    }
    
    /**
     * The order matters: the URL parts must be parsed before buildPanel because buildGridBag reads
     * them, and buildPanel creates saveButton, which validateAndEnable needs. pack must precede
     * equalizeFieldsSize so sizes are real. The dialog is modal, so setVisible(true) blocks until
     * it closes, and the constructor returns only then.
     */
    private void configureElementManagerDialog() {
        if (details != null) {
            bEdit = true;
            
            // populate fields
            URL url=null;
            try {
                url = new URL(details.getUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            ipAddress = url.getHost();
            // getPort returns -1 when the URL carries no explicit port, so the field is then left
            // blank.
            port = (url.getPort() == -1) ? "" : String.valueOf(url.getPort());
            protocol = url.getProtocol();
        }
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
        buildPanel(getContentPane());
        
        // null matches neither PORT nor PROTOCOL, so this only sets the initial Save state and
        // port border.
        validateAndEnable(null);
        pack();
        GuiUtil.centerDialog(this);
        GuiMain.setHelp(getRootPane(), getHelpID());
        
        // Clears the flag so the first protocol change still applies a default port.
        portHasBeenModifiedByUser = false;
        
        equalizeFieldsSize();
        
        setVisible(true);
    }
    
    /**
     * Opens the dialog for the given element manager and launches
     * the element manager URL after a successful save.
     * @param frame
     * @param title
     * @param details
     * @param elementManagerURL
     * @throws HeadlessException
     */
    public ConfigureElementManagerDialog(Frame frame, String title, DMCElementMgrDetails details, String elementManagerURL) 
        throws HeadlessException {     
        // This path never has a section, so after saving, refresh falls back to searching the
        // current config tab.
        super(frame, title);
        this.section = null;
        this.details = details;
        doLaunch = true;
        ultimateURL = elementManagerURL;
        
        configureElementManagerDialog();
    }

    public Component buildGridBag() {
        
        GridBagPanel gbp = new GridBagPanel();
        
        // Only element managers whose type id is 25 get editable user id and password fields in
        // edit mode.
        final boolean isDS8000 = (details != null && details.getType().getId() == 25);

        if (bEdit) {
            // element manager related fields (before configuration)
            buildTextRow(gbp, IP,  ipAddress,  //uneditable    
                         false, false); 
            buildTextRow(gbp, PORT, port,  // uneditable
                         false, false);

            if (isDS8000) {
                buildTextRow(gbp, USER_ID, details.getElementManagerUserId(), // enabled !
                             false);
                buildPasswordRow(gbp, PASSWORD, details.getElementManagerPassword(), // enabled !
                                 false, true);
            } else {
                buildTextRow(gbp, USER_ID, null, // disabled
                             false, false);
                buildPasswordRow(gbp, PASSWORD, null, // disabled
                                 false, false);
            }

            // A single-item combo holding the parsed protocol, shown disabled so it cannot change.
            buildComboboxRow(gbp, PROTOCOL, new String[]{protocol}, // uneditable
                             false, false);
            
            buildTextRow(gbp, DISPLAY_NAME, details.getDisplayName(), false);
        } else {
            // element manager related fields (before configuration)
            buildTextRow(gbp, IP, true);
            // The port is prefilled with the HTTPS default because HTTPS is the first protocol
            // choice.
            buildTextRow(gbp, PORT, DEFAULT_PORT, true, true);
            
            buildTextRow(gbp, USER_ID, false);
            buildPasswordRow(gbp, PASSWORD, false);
            
            buildComboboxRow(gbp, PROTOCOL, PROTOCOL_CHOICES, true, true);
            
            buildTextRow(gbp, DISPLAY_NAME, false);
        }
        
        gbp.createStretchBox();

        return gbp;
    }

	/**
	 * All three document callbacks pass the edited row's FIELD label to validateAndEnable, so
	 * every keystroke re-checks the form.
	 */
	public void changedUpdate(DocumentEvent e) {
        validateAndEnable((String)e.getDocument().getProperty(FIELD));
	}

    public void insertUpdate(DocumentEvent e) {
        validateAndEnable((String)e.getDocument().getProperty(FIELD));
	}
    
    public void removeUpdate(DocumentEvent e) {
        validateAndEnable((String)e.getDocument().getProperty(FIELD));
	}
    
    /**
     * Save and Cancel are matched by button text. Any other command is a field or combo label,
     * e.g. PROTOCOL from the combo, which may reset the port.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals(CANCEL_ACTION)) {
            setVisible(false);
            dispose();
        } else if (e.getActionCommand().equals(SAVE_ACTION)) {
            enableSaveAndCancelButtons(false);
            modifyElementManager();
        } else {
            validateAndEnable(e.getActionCommand());
        }
    }
    
    private void modifyElementManager() {
        Request dr = null;
        // Request code 175 is used when adding and 176 when editing.
        if (!bEdit) {
            dr = GuiUtil.newGUIDeviceRequest((short) 175);
        } else {
            dr = GuiUtil.newGUIDeviceRequest((short) 176);
        }

        DMCElementMgrDetails result = getDMCElementMgrDetailsFromPanel();
        
        // A null or blank user id leads to the token check below instead of relying on stored
        // credentials.
        if ((result.getElementManagerUserId() == null) || 
           ((result.getElementManagerUserId().trim().length() == 0))) {
            
            // Without a user id, check whether the logon token has expired
            // and try to reconnect if it has.
            long nowMilliSeconds = Calendar.getInstance().getTimeInMillis();
            Calendar tokenExpiration = TokenVault.getInstance().getTokenExpiration();
                
            // check if token has expired       
            if (tokenExpiration != null) {
                long tokenExpirationMilliSeconds = tokenExpiration.getTimeInMillis();
                long numMilliSecondsForTokenExpiration = tokenExpirationMilliSeconds
                        - nowMilliSeconds;
                // A negative remainder means the token has expired: the user is told and a
                // reconnect is tried. No token is attached in this branch, and the request is
                // still sent.
                if (numMilliSecondsForTokenExpiration < 0) {
                    
                    GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8345I", null)
                            , JOptionPane.ERROR_MESSAGE);
                    
                    boolean connected = new GuiReconnect(LICGUIHelper.SSOToken)
                            .connected();
                    if (!connected) {
                        GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8334E", null)
                                , JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    // A token that is still valid is attached to the request payload.
                    result.setToken(TokenVault.getInstance().getToken());
                }
            } else {  
                // no token expiration available, display an error
                GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8336E", null)
                        , JOptionPane.ERROR_MESSAGE);
                
                // re-enable User GUI and cancel operation
                setVisible(true);
                // With no expiration known, the save is abandoned and the buttons are restored.
                enableSaveAndCancelButtons(true);
                return;
            }
        } 
        
        result.setTpcUserId(GuiMain.getUserName());
        dr.requestData = result;
        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short responseStatus, Response dResp) {
                // Status above 4 is failure; a response status of 106 additionally triggers a
                // reconnect attempt before the dialog is shown again.
                if (responseStatus > 4) {
                    if (dResp.status == 106) {
                        GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8345I", null),
                                JOptionPane.ERROR_MESSAGE);
                        
                        //Attempt reconnect.
                        if (!new GuiReconnect(LICGUIHelper.SSOToken).connected()) {
                            GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8334E", null)
                                    , JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    
                    setVisible(true);
                    enableSaveAndCancelButtons(true);
                    
                } else if (dResp != null) {
                    if (dResp.responseData != null) {
                        Object obj = dResp.responseData;
                        if (obj instanceof DMCElementMgrDetails) {
                            DMCElementMgrDetails emDetails = (DMCElementMgrDetails)obj;
                            
                            // When the server returns details, a FactoryConfigResetDialog is
                            // constructed with them and the edit flag.
                            new FactoryConfigResetDialog(GuiUtil.getString("CONFIG_EM_RESET_FACTORY_CONFIG")
                            			, emDetails, bEdit);
                        }
                        if (section != null) {
                            section.refresh(true);
                        } else {
                            // refresh element managers if the dialog was opened
                            // with empty section
                            DataDisplayInfo currentDDI = DataDisplayInfo.getCurrent();
                            if (currentDDI instanceof ConfigDDI) {
                                Component tab = ((ConfigPanel)((ConfigDDI)currentDDI).panel).tabs.getSelectedComponent();
                                if (tab instanceof ElementMgrConfigTab) {
                                    ArrayList al = ((ElementMgrConfigTab)tab).getSections();
                                    for (int i = 0; al != null && i < al.size(); i++) {
                                        if (al.get(i) instanceof DeviceSection) {
                                            section = (DeviceSection)al.get(i);
                                            break;
                                        }
                                    }
                                    if(section != null) {
                                      section.refresh(true);
                                    }
                                }
                            }
                        }
                        
                        if (doLaunch) {
                            /*
                             * Since we now have the user name and password in this dialog,
                             * we will now attempt to launch with authentication.
                             */
                            ElementManagerManager.getInstance().doLaunch(ultimateURL);
                        }
                        
                        // The dialog closes only after a non-null payload; a null payload with
                        // success status leaves it open with the buttons disabled.
                        setVisible(false);
                        dispose();
                    }
                }
            }
        }, dr);
    }

    private DMCElementMgrDetails getDMCElementMgrDetailsFromPanel() {
        DMCElementMgrDetails result = new DMCElementMgrDetails();
        
        if (bEdit) {
            // Editing starts from a copy of the original details, so properties the dialog does
            // not show carry over.
            result.copy(details);
        }
        
        result.setUrl(getServiceUrl());
        
        result.setElementManagerUserId(getTextFromField(USER_ID));
        result.setElementManagerPassword(getTextFromField(PASSWORD));
        result.setDisplayName(getTextFromField(DISPLAY_NAME));
        
        return result;
    }

    private String getServiceUrl() {
        URL url = null;
        int port = 0;
        String portStr = getTextFromField(PORT);
        if ((portStr == null) || (portStr.length() == 0)) {
            port = -1;
        } else {
            // Save is enabled only for a blank or numeric port, so this parse runs on text
            // validPort accepted; the field text is already trimmed.
            port = Integer.parseInt(getTextFromField(PORT));
        }
        try {
            url = new URL(getTextFromCombo(PROTOCOL), getTextFromField(IP), port, "");
        } catch (MalformedURLException e) {
            //Should never happen.
        }

        return url.toString();
    }
    
    /**
     * who is the label of the changed field or combo, or null for a plain re-check.
     */
    private void validateAndEnable(String who){
        if (PORT.equals(who)) {
           portHasBeenModifiedByUser = true; 
        } else if (PROTOCOL.equals(who)) {
            // For example, switching to http before the port is touched sets the port to 8451.
            if (portHasBeenModifiedByUser == false) {
                if (getTextFromCombo(PROTOCOL).equals(HTTPS)) {
                    getTextField(PORT).setText(DEFAULT_PORT_HTTPS); 
                } else {
                    getTextField(PORT).setText(DEFAULT_PORT_HTTP);
                }
                // setText fires document events that call back here with PORT and set the flag to
                // true. This line clears it, so the automatic change does not count as a user
                // edit.
                portHasBeenModifiedByUser = false; 
            }
        }
        
        boolean saveEnabled;
        // Save needs a non-blank host.
        if (validString(getTextFromField(IP))) {
            saveEnabled = true;
        } else {
            saveEnabled = false;
        }
        
        if (!validPort(getTextFromField(PORT))) {
            saveEnabled = false;
            // A red bevel border marks an invalid port; the plain border is restored once the
            // value is valid.
            getTextField(PORT).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
        } else {
            getTextField(PORT).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        }
        
        JTextField passwordField = getTextField(PASSWORD); 
        passwordField.getText();
        
        // saveButton must already exist, which is why buildButtonPanel runs before the first call
        // here.
        saveButton.setEnabled(saveEnabled);
    }
    
    private boolean validPort(String n) {
        // A blank port is valid and means a URL without a port.
        return ((n == null) || (n.trim().length() == 0) || (isNumber(n.trim())));
    }
    
    private boolean isNumber(String number) {
        boolean result = false;
        try {
            // Non-numeric text, e.g. "84a2", throws and returns false. Numbers are accepted from 0
            // up to Integer.MAX_VALUE.
            int port = Integer.parseInt(number);
            result = ((port >= LOWEST_PORT) && (port <= HIGHEST_PORT));
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
    
    protected JPanel buildButtonPanel() {
        JPanel buttonPanel = new JPanel(new FlowLayout());
        
        buttonPanel.add(buildButton(saveButton = new JButton(SAVE_ACTION)));
        // Save starts disabled; validateAndEnable turns it on once the form is valid.
        saveButton.setEnabled(false);
        
        buttonPanel.add(buildButton(cancelButton = new JButton(CANCEL_ACTION)));
        
        //Set mnemonics
        cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
        saveButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SAVE"));
                        
        return buttonPanel;
    }
    
    public String getHelpID(){
        // The help id follows the mode: modify in edit mode, add otherwise.
        if (bEdit)
            return MODIFY_EM_HELP_ID;
        else
            return ADD_EM_HELP_ID;      
    }
    
    private void enableSaveAndCancelButtons(boolean enabled) {
        if (enabled) {
            // Re-enabling runs validation again instead of forcing Save on, so Save matches the
            // current field values.
            validateAndEnable(null);
            cancelButton.setEnabled(true);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else {
            saveButton.setEnabled(false);
            cancelButton.setEnabled(false);
            // The wait cursor shows while the request is in flight.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }
}
