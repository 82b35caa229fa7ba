/*
 * Form for one XIV device's IP address, user name and password that is also its own
 * IConnectionInfo. Construction lays out the fields, and when given a NAPI it fills them from it
 * and sets the location field's state from the device status. validateInfo checks location, user
 * and password in that order, stopping at the first bad one. converToNAPI then writes the entered
 * values into thisNapi, creating one when there is none. Migration mode changes both which stored
 * address fills the location field and which addresses converToNAPI overwrites.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.IConnectionInfo;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class XIVConnectionInfoPanel extends ConnectionInfoPanel implements IConnectionInfo {

    private static final long serialVersionUID = 6102898017079397824L;

    /**
     * Wraps the IP address input; its inner component is what gets focus and layout.
     */
    private Toggler tDeviceLocation;
    /**
     * Created only when isEdit() is true while building; otherwise it stays null, and validateInfo
     * falls back to the location for message names.
     */
    private JTextField tName;
    private JTextField tUsername;
    private JPasswordField tPassword;

    public XIVConnectionInfoPanel() {
        buildComponents();
    }

    public XIVConnectionInfoPanel(NAPI napi) {
        super(napi);
        buildComponents();
        // initFields must run after buildComponents, because it writes into the fields that
        // buildComponents creates.
        initFields(napi);
    }

    @Override
    public IConnectionInfo getConnectionInfo() {
        // The panel carries the data itself, so it returns itself.
        return this;
    }

    @Override
    public NAPI converToNAPI() {
        String deviceLocation = tDeviceLocation.getText();
        String username = tUsername.getText();
        // The password arrives from the field as a char array and goes through safeString before
        // being stored on the NAPI.
        String password = safeString(tPassword.getPassword());
        // An existing NAPI is reused, so properties not on this form survive the edit.
        if (null == thisNapi) {
            thisNapi = new NAPI();
        }
        thisNapi.setDeviceType(StorageSubsystemType.XIV);
        // in a migration situation, anything on the screen was a cluster address
        if (!isMigration()) {
            thisNapi.setDataSourceIpAddress(deviceLocation);
            thisNapi.setClusterIpAddress(deviceLocation);
        }
        thisNapi.setNapiIP(deviceLocation);
        thisNapi.setUserId(username);
        thisNapi.setPassword(password);
        return thisNapi;
    }

    @Override
    public NAPI[] converToNAPIArray() {
        return null;
    }

    @Override
    public StorageSubsystemType getType() {
        return StorageSubsystemType.XIV;
    }

    @Override
    public ValidatorResult validateInfo() {
        String deviceLocation = tDeviceLocation.getText();

        // manage display name for messages
        String dName = tName != null ? tName.getName() : deviceLocation;
        // The message name is tName.getName() when the name field exists, otherwise the entered
        // location; a null becomes an empty string so each message has an argument.
        if (dName == null) {
            dName = "";
        }

        // validate IP Address
        if (!isValid(deviceLocation)) {
            // On failure, focus moves to the failing field and the message names the device.
            tDeviceLocation.requestFocusInWindow();
            return new ValidatorResult(false, Util.getString("CNFG_NAPI_INVALID_IP_ADDRESS", dName));
        }

        // validate username
        String user = tUsername.getText();
        if (!isValid(user)) {
            tUsername.requestFocusInWindow();
            return new ValidatorResult(false, Util.getString("CNFG_NAPI_INVALID_USERNAME", dName));
        }

        // validate password
        char[] password = tPassword.getPassword();
        if (!isValid(password)) {
            tPassword.requestFocusInWindow();
            return new ValidatorResult(false, Util.getString("CNFG_NAPI_INVALID_PASSWORD", dName));
        }

        // If this device has related devices and the IP address has been changed by the user, blank out any related IPs.
        if (thisNapi != null) {
            // If the stored NAPI IP is A and the user entered B, the secondary and third IPs are
            // set to empty strings; a null stored IP clears nothing. This changes thisNapi even
            // though validation passes.
            String napiIP = thisNapi.getNapiIP();
            if (napiIP != null && !napiIP.equals(deviceLocation)) {
                thisNapi.setSecondaryIP("");
                thisNapi.setThirdIP("");
            }
        }

        return ValidatorResult.SUCCESS;
    }

    @Override
    public String getHelpID() {
        return "fqz0_r_data_source_subsystems_details_xiv";
    }

    ////////////////////////////////////////////////////////////////////
    // private methods
    ////////////////////////////////////////////////////////////////////

    private void buildComponents() {

        // A left-aligned FlowLayout keeps the grid at its preferred size instead of stretching it.
        setLayout(new FlowLayout(FlowLayout.LEFT));
        GridBagPanel gbp = new GridBagPanel();
        // Inputs are added to this focus policy in the same order they are placed on the grid.
        NAPIPanelFocusTraversalPolicy ftp = new NAPIPanelFocusTraversalPolicy(this);

        // display name
        if (isEdit()) {
            // The display-name row exists only in edit mode; the label is plain while the other
            // three labels are bold.
            JLabel lName = new JLabel(GuiUtil.getString("NAPI_DISPLAY_NAME_LABEL"));
            gbp.add(lName);
            tName = getInputField(lName.getText());
            lName.setLabelFor(tName);
            gbp.add(new Toggler(tName, false));
            ftp.add(tName);
            gbp.newRow();
        }

        // IP address
        JLabel lLocation = new BoldLabel(GuiUtil.getString("NAPI_IP_ADDRESS_LABEL"));
        gbp.add(lLocation);
        tDeviceLocation = getIPAddressField(lLocation.getText());
        lLocation.setLabelFor(tDeviceLocation);
        gbp.add(tDeviceLocation);
        // The Toggler's inner component, not the Toggler, is registered for focus.
        ftp.add(tDeviceLocation.getComponent());
        gbp.newRow();

        // username
        JLabel lUsername = new BoldLabel(GuiUtil.getString("NAPI_USERNAME_LABEL"));
        gbp.add(lUsername);
        tUsername = getInputField(lUsername.getText());
        lUsername.setLabelFor(tUsername);
        gbp.add(tUsername);
        ftp.add(tUsername);
        gbp.newRow();

        // password
        JLabel lPassword = new BoldLabel(GuiUtil.getString("NAPI_PASSWORD_LABEL"));
        gbp.add(lPassword);
        tPassword = getPasswordField(lPassword.getText());
        lPassword.setLabelFor(tPassword);
        gbp.add(tPassword);
        ftp.add(tPassword);
        gbp.newRow();


        add(gbp);
    }

    private void initFields(NAPI napi) {
        checkAndSet(tPassword, napi.getPassword());
        checkAndSet(tName, getDisplayName(napi));
        checkAndSet(tUsername, napi.getUserId());
        // In migration mode the field shows the cluster address, otherwise the NAPI IP; the string
        // is split into several addresses and passed to the Toggler as an array.
        String[] ipAddress = extractMultipleIPAddresses(isMigration() ? napi.getClusterIpAddress() : napi.getNapiIP());
        tDeviceLocation.setText(ipAddress);
        updateUI(napi);
    }

    public void updateUI(NAPI napi) {
        // updateUI only ever enables the location field, never disables it: any status other than
        // SUCCESS, including null, makes it enabled and editable.
        invalidate();
        if (napi != null) {
            SSConnectionInfoStatus connectionStatus = napi.getStatus();
            if (connectionStatus != SSConnectionInfoStatus.SUCCESS) {
                tDeviceLocation.setEnabled(true);
                tDeviceLocation.setEditable(true);
            }
        }
        revalidate();
    }


    /**
     * Shows an empty panel, built without a NAPI, in a frame.
     */
    public static void main(String[] args) {

        JFrame frame = new JFrame();
        frame.setMinimumSize(new Dimension(100, 200));
        frame.add(new XIVConnectionInfoPanel());
        frame.pack();
        frame.setVisible(true);

    }

}
