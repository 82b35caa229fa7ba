package com.ibm.tpc.gui.provisioning;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

/**
 *  This class represents the provisioning profile table panel.
 */
public class ProvisioningProfileTablePanel extends ProfileTablePanel
        implements GuiRequestor {

    private static final long serialVersionUID = 1L;

    /**
     * Extra height added to the wizard height so the dialog opens taller than the wizard panel it
     * holds.
     */
    private static final int MOVE_UP_WINDOW = 60;
    
    /**
     * constructor
     * @param dim screen size
     */
    public ProvisioningProfileTablePanel(Dimension dim) {
        super(dim);
    }

    /**
     * constructor
     * 
     * @param actionKey key for button use
     * @param rowSelection true for single select
     * @param screenSize screen size
     */
    public ProvisioningProfileTablePanel(String actionKey, boolean rowSelection,
                                         Dimension screenSize) {
        // COL_NAMES defines the table columns; 180 is passed to the parent as a short.
        super(actionKey, rowSelection, screenSize, COL_NAMES, (short)180);
    }

    /**
     * Creates new Provisioning Profile
     */
    public void create() {

    	String titleString = 
			Util.getString("PERF_PROVISIONING_PROFILE_CREATE_LABEL");

       	// A null profile means a brand-new profile; the wizard builds its own data as the user
       	// moves through the pages.
       	createDialog(titleString, null);
    }

    /**
     * Show details of selected Provisioning profile
     * @param profileName profile name
     * @param ID Provisioning Profile ID
     */
    public void showDetails(String profileName, int ID) {

    	// Only the first selected row is shown; an empty selection would throw an out-of-bounds
    	// exception here.
    	int[] selectedRows = commonTable.getSelectedDataRows();
    	int modifyRow = selectedRows[0];
    	ProvisioningProfileData ppData = 
    		(ProvisioningProfileData) data[modifyRow];
        String titleString = Util.getString("PERF_TITLE_DETAILS", 
        		profileName);
        
        ppDialog = new JDialog(GuiMain.pGuiMain);
        // Modal, so show() blocks until the dialog is disposed.
        ppDialog.setModal(true);
        ppDialog.setSize(new Dimension(
        		PerfConstants.PROVISIONING_PROFILE_WIZARD_WIDTH, 
				PerfConstants.PROVISIONING_PROFILE_WIZARD_HEIGHT + MOVE_UP_WINDOW));
        ppDialog.setTitle(titleString);
        
        // create the panel and add to dialog
        ProvisioningProfileDetailsPanel detailPanel = 
        	new ProvisioningProfileDetailsPanel(this, ppData);
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(detailPanel);
        Container pane = ppDialog.getContentPane();
        pane.add(scrollPane, BorderLayout.CENTER);

        GuiUtil.centerDialog(ppDialog);
        // pack() runs after setSize(), so the final size comes from the preferred sizes of the
        // contents, not the fixed dimensions.
        ppDialog.pack();
        ppDialog.show();
    }
    
    /**
     * Dialog for creating or editing Provisioning Profile 
     * @param titleString title string
     * @param ppData provisioning profile data
     */
    private void createDialog(String titleString, 
    		ProvisioningProfileData ppData) {
    	
        ppDialog = new JDialog(GuiMain.pGuiMain);
        ppDialog.setModal(true);
        ppDialog.setSize(new Dimension(
        		PerfConstants.PROVISIONING_PROFILE_WIZARD_WIDTH, 
				PerfConstants.PROVISIONING_PROFILE_WIZARD_HEIGHT + MOVE_UP_WINDOW));
        ppDialog.setTitle(titleString);
        
        // create the panel create/edit
        ProvisioningProfileWizard ppPanel = null;
        ppPanel = new ProvisioningProfileWizard(this);
        // The wizard's preferred size omits MOVE_UP_WINDOW, so the scroll pane holds the full
        // wizard height.
        ppPanel.setPreferredSize(new Dimension(
	    		PerfConstants.PROVISIONING_PROFILE_WIZARD_WIDTH, 
				PerfConstants.PROVISIONING_PROFILE_WIZARD_HEIGHT));

        // and add Wizard to dialog
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(ppPanel);

        Container pane = ppDialog.getContentPane();
        pane.add(scrollPane, BorderLayout.CENTER);

        GuiUtil.centerDialog(ppDialog);
        ppDialog.pack();
        ppDialog.show();
    }

    /**
     * Request TSE for a list of all Provisioning Profiles
     */
    public void sendListRequest() {
        // requestType records which request is pending: 0 list, 1 delete, 3 rename.
        requestType = 0;
        DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        // The subtype picks the profile operation: 157 create, 158 list, 159 rename, 160 delete.
        request.subType = 158;
        request.flags = Request.MUST_COMPLETE;
        // The list request sends an empty service object, with no ID and no profile data.
        ProvisioningProfileService req = new ProvisioningProfileService();
        request.requestData = req;
        GuiClient.doRequest(this, request);
    }

    /**
     * Send Delete request to TSE
     * @param dataList array of data object of profiles to be deleted
     */
    public void sendDeleteRequest(ITableObject[] dataList) {
        requestType = 1;
        DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType = 160;
        request.flags = Request.MUST_COMPLETE;

        ProvisioningProfileData[] profileList = 
        	new ProvisioningProfileData[dataList.length];
        for (int i = 0; i < dataList.length; i++) {
        	// Every entry must be a ProvisioningProfileData, or the cast throws
        	// ClassCastException.
        	profileList[i] = (ProvisioningProfileData)dataList[i];
        }
        request.requestData = profileList;
        GuiClient.doRequest(this, request);
    }

    /**
     * Responds to rename menu item by prompting for a new name and
     * sending the request to TSE.
     */
    public void processRenameRequest(int[] rows) {
        requestType = 3;
        ProvisioningProfileData profile = 
        	(ProvisioningProfileData)data[rows[0]];
        Object[] args = { profile.getName() };
        String title = MessageLog.getMessageNoID("GUI0054L", args);
        String prompt = GuiUtil.getString("RENAME_PROMPT", profile.getName());
        String newName = CreateOrEditDDI.promptForName(title, prompt);
        // A null name means the prompt was cancelled, so nothing changes and no request is sent.
        if (newName == null) {
            return;
        }
        // The local profile object is renamed before the request is sent, so the table's copy
        // already has the new name whatever the server replies.
        profile.setName(newName);

        // send the request
        DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType = 159;
        request.flags = Request.MUST_COMPLETE;
        ProvisioningProfileService data = new ProvisioningProfileService();
        // The integer ID is sent as its decimal string, for example 42 becomes "42".
        data.ProvisioningProfileID = new Integer(profile.getID()).toString();
        data.provisioningProfileData = profile;
        request.requestData = data;
        GuiClient.doRequest(this, request);
    }
}
