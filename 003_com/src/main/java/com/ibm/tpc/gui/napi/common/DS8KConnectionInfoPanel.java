/*
 * Builds and backs a Swing form for a DS8K subsystem's connection settings: HMC address, optional
 * secondary HMC address, user name and password, plus a display-name row in edit mode. The NAPI
 * constructor lays out the fields, fills them from the given NAPI, then enables the address fields
 * when its status is not SUCCESS. validateInfo checks the required fields, and converToNAPI copies
 * the field values back into the inherited thisNapi, so callers should validate first. Migration
 * mode decides which NAPI address feeds the HMC field and which addresses are written back.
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

/**
 * <p>
 * This class represents the ConnectionInfoPanel for 'DS8K' type.
 * </p>
 */
public class DS8KConnectionInfoPanel extends ConnectionInfoPanel implements IConnectionInfo {

    private static final long serialVersionUID = 7318387034853507297L;

    
    /**
     * Stays null unless isEdit() was true while the components were built; validateInfo allows for
     * that.
     */
    private JTextField        tName;
    /**
     * Wraps the HMC address input; its setText takes the address array split out by initFields,
     * and getComponent supplies the focus target.
     */
    private Toggler           tHMCAddress;
    private JTextField        tHMCUsername;
    private JPasswordField    tHMCPassword;
    private JTextField        tHMC2Address;


    public DS8KConnectionInfoPanel() {
        buildComponents();
    }

    public DS8KConnectionInfoPanel(NAPI napi) {
        super(napi);
        buildComponents();
        // Must follow buildComponents, since filling writes into the fields it creates.
        initFields(napi);
    }

    @Override
    public IConnectionInfo getConnectionInfo() {
        return this;
    }

    /**
     * Each value passes through safeString first, and an existing NAPI is reused so fields not set
     * here keep their values. Example: with 'hmc1' in the address field and migration off, the
     * data-source, cluster and NAPI addresses all become 'hmc1'; with migration on, only the NAPI
     * address does.
     */
    public NAPI converToNAPI() {
        String hmcAddress = safeString(tHMCAddress.getText());
        String hmcUsername = safeString(tHMCUsername.getText());
        String hmcPassword = safeString(tHMCPassword.getPassword());
        String hmc2Address = safeString(tHMC2Address.getText());

        if (null == thisNapi) {
            thisNapi = new NAPI();
        }

        thisNapi.setDeviceType(StorageSubsystemType.DS8K);
        if (!isMigration()) {
            thisNapi.setDataSourceIpAddress(hmcAddress);
            thisNapi.setClusterIpAddress(hmcAddress);
        }
        thisNapi.setNapiIP(hmcAddress);
        thisNapi.setSecondaryIP(hmc2Address);
        thisNapi.setUserId(hmcUsername);
        thisNapi.setPassword(hmcPassword);
        
        return thisNapi;
    }

    /**
     * Always null, because this panel yields a single NAPI.
     */
    public NAPI[] converToNAPIArray() {
        return null;
    }
    
    public StorageSubsystemType getType() {
        return StorageSubsystemType.DS8K;
    }
    
    @Override
    public final ValidatorResult validateInfo() {

        //check hmcAddress
        String hmcAddress = tHMCAddress.getText();
        // The name used in error messages is the display-name field's component name when that
        // field exists, else the raw HMC address text; a null result becomes empty.
        String dName = tName != null ? tName.getName() : hmcAddress;
        if(dName == null) dName = "";
        // Checks run in the order address, user name, password, and stop at the first failure
        // after moving focus to that field; the secondary address is never checked.
        if (!isValid(hmcAddress)) {
            tHMCAddress.requestFocusInWindow();
            return new ValidatorResult(false,  Util.getString("CNFG_NAPI_DS8K_INVALID_HMC_ADDRESS", dName));
        }
        
        //check hmcUsername
        String hmcUsername = tHMCUsername.getText();
        if (!isValid(hmcUsername)) {
            tHMCUsername.requestFocusInWindow();
            return new ValidatorResult(false, Util.getString("CNFG_NAPI_INVALID_USERNAME", dName));
        } 
        
        //check user password
        char[] hmcPassword = tHMCPassword.getPassword();
        if (!isValid(hmcPassword)) {
            tHMCPassword.requestFocusInWindow();
            return new ValidatorResult(false, Util.getString("CNFG_NAPI_INVALID_PASSWORD", dName));
        }
       
        return ValidatorResult.SUCCESS;
    }

    @Override
    public String getHelpID() {
        return "fqz0_r_data_source_subsystems_details_ds8k";
    }

    private void buildComponents() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        GridBagPanel  gbp = new GridBagPanel();

        //first row: Display Name
        if (isEdit()) {
            JLabel lName = new JLabel(GuiUtil.getString("NAPI_DISPLAY_NAME_LABEL"));
            gbp.add(lName);
            tName = getInputField(lName.getText());
            lName.setLabelFor(tName);
            gbp.add(new Toggler(tName, false));
            gbp.createBox();
            gbp.createBox();
            gbp.newRow();
        }

        //Second row: ipAddress
        JLabel lHMCAddress = new BoldLabel(GuiUtil.getString("NAPI_DS8K_HMC_ADDRESS_LABEL"));
        gbp.add(lHMCAddress);
        tHMCAddress = getIPAddressField(lHMCAddress.getText());
        lHMCAddress.setLabelFor(tHMCAddress);
        gbp.add(tHMCAddress);
        gbp.newRow();

        //Third row: second Address
        JLabel lHMC2Address = new JLabel(GuiUtil.getString("NAPI_DS8K_HMC2_ADDRESS_LABEL"));
        gbp.add(lHMC2Address);
        tHMC2Address = getInputField(lHMC2Address.getText());
        lHMC2Address.setLabelFor(tHMC2Address);
        gbp.add(new Toggler(tHMC2Address, true));
        gbp.newRow();

        //Fourth row: User name
        JLabel lHMCUsername = new BoldLabel(GuiUtil.getString("NAPI_USERNAME_LABEL"));
        gbp.add(lHMCUsername);
        tHMCUsername = getInputField(lHMCUsername.getText());
        lHMCUsername.setLabelFor(tHMCUsername);
        gbp.add(tHMCUsername);
        gbp.createBox();
        gbp.createBox();
        gbp.newRow();

        //Fifth row: User password
        JLabel lHMCPassword = new BoldLabel(GuiUtil.getString("NAPI_PASSWORD_LABEL"));
        gbp.add(lHMCPassword);
        tHMCPassword = getPasswordField(lHMCPassword.getText());
        lHMCPassword.setLabelFor(tHMCPassword);
        gbp.add(tHMCPassword);
        gbp.createBox();
        gbp.createBox();
        gbp.newRow();

        add(gbp);

        // Tab order runs HMC address, secondary address, user name, password; the display-name
        // field is left out.
        NAPIPanelFocusTraversalPolicy ftp = new NAPIPanelFocusTraversalPolicy(this);
        ftp.add(tHMCAddress.getComponent(), tHMC2Address, tHMCUsername, tHMCPassword);
    }

    private void initFields(NAPI napi) {
        checkAndSet(tName, getDisplayName(napi));
        checkAndSet(tHMCUsername, napi.getUserId());
        checkAndSet(tHMCPassword, napi.getPassword());
        checkAndSet(tHMC2Address, napi.getSecondaryIP());
        // In migration mode the field shows the cluster address, otherwise the NAPI address,
        // matching which addresses converToNAPI writes back.
        String[] ipAddress = extractMultipleIPAddresses(isMigration() ? napi.getClusterIpAddress() : napi.getNapiIP());
        tHMCAddress.setText(ipAddress);

        updateUI(napi);
    }

    @Override
    public void updateUI(NAPI napi) {
        // Invalidating before and revalidating after makes the layout redo once the enabled states
        // change.
        this.invalidate();
        //enable editing of the address fields when the connection status is not successful
        if (napi != null) {

            SSConnectionInfoStatus connectionStatus = napi.getStatus();
            // A successful connection, or a null NAPI, leaves the address fields as built; any
            // other status enables both and makes the primary editable.
            if (connectionStatus != SSConnectionInfoStatus.SUCCESS) {
                tHMCAddress.setEnabled(true);
                tHMCAddress.setEditable(true);
                tHMC2Address.setEnabled(true);
           }
        }
        this.revalidate();

    }

    /**
     * Shows the empty form in a frame for a quick look; closing the frame exits the JVM.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setMinimumSize(new Dimension(100, 200));

        DS8KConnectionInfoPanel panel = new DS8KConnectionInfoPanel();
        frame.getContentPane().add(panel);

        frame.pack();
        frame.setVisible(true);
    }

}
