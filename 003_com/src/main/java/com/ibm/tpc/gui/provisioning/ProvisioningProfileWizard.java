package com.ibm.tpc.gui.provisioning;

import com.ibm.tpc.gui.srg.SRGCreateOrEdit;
import com.klg.jclass.swing.JCWizard;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.klg.jclass.swing.JCWizardPage;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JOptionPane;

/**
 * Class to run through the steps to specify a new Provisioning Profile.
 */
public class ProvisioningProfileWizard
        extends JCWizard
		implements JCWizardListener, GuiRequestor {

	private static final long serialVersionUID = 1L;
	
	private ProfileCreationMethodPage createMethodPage;
    private ProvisioningVolumesPage volumePage;
    private ProvisioningPathPage pathPage;
    private ProvisioningZonePage zonePage;
    private ProvisioningProfileData ppData;
    private Object parentObject;
    
    private static final boolean ENTRY_EXIST = true;
    private boolean isBrandnewEntry = false;
	
	/**
	 *  constructor of new Provisioning Profile wizard
	 */
	public ProvisioningProfileWizard (Object obj) {
		parentObject = obj;
		// Only this constructor exists, so duplicateCheck always compares against existing names.
		isBrandnewEntry = true;

		addWizardListener(this);

       	createMethodPage = 
    		new ProfileCreationMethodPage(parentObject);
      	add(createMethodPage);
		volumePage = new ProvisioningVolumesPage();
      	add(volumePage);
      	pathPage = new ProvisioningPathPage();
		add(pathPage);
		zonePage = new ProvisioningZonePage();
		add(zonePage);
	}

	/**
	 * Gets called when Next button is invoked
	 * 
	 * @param e wizard event
	 */
	public void nextBegin(JCWizardEvent e) {

		// The current page tells which step's data to collect; the pages are handled in the order
		// they were added.
		Object source = e.getCurrentPage();
		String errorLabel = GuiUtil.getString("PERF_ERROR_LABEL ");

		try {
			if (source == createMethodPage) {
			    if (!duplicateCheck(createMethodPage.getProfileName())) {
					String warning = 
						GuiUtil.getString("PERF_DUPLICATENAME", 
								createMethodPage.getProfileName());
					JOptionPane.showMessageDialog(null,
							warning, errorLabel, JOptionPane.ERROR_MESSAGE);
					// Setting the new page to the current one keeps the wizard on that page.
					e.setNewPage((Component) source);
			    } else {
					// The data is created from the typed name first, and createMethodPage.getData
					// is applied last, so its values override the copied profile's.
					ppData = new ProvisioningProfileData(
							createMethodPage.getProfileName());	
					if (createMethodPage.isCreateFromExisting()) {
						// When copying, the chosen existing profile replaces the new object, and
						// its values fill in the later pages.
						ppData = 
							createMethodPage.getProfileFromCombo();
						volumePage.populateValues(ppData);
						pathPage.populateValues(ppData);		
						zonePage.populateValues(ppData);
					}
					ppData = createMethodPage.getData(ppData);
			    }
			}
	
			if (source == volumePage) {
				ppData = volumePage.getData(ppData);
			}
				
			if (source == pathPage) {
				ppData = pathPage.getData(ppData);
			}
		} catch (Exception exp) {
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, exp.getMessage(),
					errorLabel, JOptionPane.ERROR_MESSAGE);
			// On any failure the wizard stays on the current page so the user can correct the
			// input.
			e.setNewPage((Component) source);
		}
	}

	/**
	 * Gets called when Next button is completed
	 * 
	 * @param e wizard event
	 */
	public void nextComplete(JCWizardEvent e) {
		
		Object source = e.getNewPage();
		JCWizardPage page = (JCWizardPage)source;
		page.requestFocusInWindow();
	}
	
	/**
	 * Gets called when Previous button is invoked
	 * 
	 * @param e wizard event
	 */
	public void previousBegin(JCWizardEvent e) {
	}

	/**
	 * Gets called when Previous button is completed
	 * 
	 * @param e wizard event
	 */
	public void previousComplete(JCWizardEvent e) {
		
		Object source = e.getNewPage();
		JCWizardPage page = (JCWizardPage)source;
		page.requestFocusInWindow();	
	}
	
	/**
	 * Does a duplicate check in the names list to look for a match
	 * @param candidateName candidateName
	 * @return true if no duplicate is found
	 */
	public boolean duplicateCheck(String candidateName) {

	    // Names are compared case-insensitively, so "Gold" and "gold" count as duplicates.
	    if (isBrandnewEntry == ENTRY_EXIST) {
    		// get profile names from parent object
	    	String[] names = null;
	    	if (parentObject instanceof ProfileTablePanel) {
		    	names = ((ProfileTablePanel) parentObject).getNames();
	    	} else if (parentObject instanceof SRGCreateOrEdit) {
	    		names = ((SRGCreateOrEdit) parentObject).getProfileNames();
	    	}
	    	
	    	// With no names to compare, or an unrecognized parent, every name is accepted.
	    	if ((names == null) || (names.length == 0)) {
	    		return true;
	    	}
	    	for (int i = 0; i <names.length; i++) {
	    		if (candidateName.equalsIgnoreCase(names[i])) {
	    			return false;
	    		}
	    	}	    	
	    }
	    return true;
	}
	
	/**
	 * Gets called when Finish button is invoked
	 * 
	 * @param e wizard event
	 */
	public void finished(JCWizardEvent e) {
		
		Object source = e.getCurrentPage();
		String errorLabel = GuiUtil.getString("PERF_ERROR_LABEL ");

		try { 
			// The zone page's values are collected only at Finish, because it is the last page.
			ppData = zonePage.getData(ppData);
			sendCreateRequest(ppData);
		} catch (Exception exp) {
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
					exp.getMessage(), errorLabel, JOptionPane.ERROR_MESSAGE);
			// If the create fails, the wizard stays on the page and the dialog remains open.
			e.setNewPage((Component) source);
		}
	} 
	
	/**
	 * Gets called when Cancel button is invoked
	 * 
	 * @param e wizard event
	 */
	public void canceled(JCWizardEvent e) {
		
		int action = JOptionPane.showConfirmDialog(this, 
				GuiUtil.getString("PERF_WIZARD_CANCELED_WARNING"), 
				GuiUtil.getString("PERF_PROVISIONING_PROFILE_CREATE_LABEL"), 
				JOptionPane.YES_NO_OPTION);
		
		switch (action) {

			case JOptionPane.YES_OPTION:
				// Closing the window or choosing No leaves the wizard open.
				disposeDialog();
				break;
			case JOptionPane.NO_OPTION:
				break;
		}
	}
	
	/**
	 * Gets called when Help button is invoked
	 * 
	 * @param e wizard event
	 */
	public void help(JCWizardEvent e) {
	}


	/** 
	 * Send create request to TSE
	 * @param newData new profile data
	 */
	public void sendCreateRequest(ProvisioningProfileData newData) {
		DeviceRequest request = new DeviceRequest();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.deviceManager = DeviceRequest.DR_PM;
		request.subType = 157;
		request.flags = Request.MUST_COMPLETE;
		ProvisioningProfileService req = new ProvisioningProfileService();
		req.provisioningProfileData = newData;
		request.requestData = req;
		
		GuiClient.doRequest(this, request);
	}
	
	/**
	 * Handles the response from the request.
	 * 
	 * @param status status from the response object
	 * @param response The response object
	 */
	public void handleResponse(short status, Response response) {
		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		// The first element is expected to hold the created profile; a missing element or null
		// array skips the parent update.
		Object[] responseData = (Object[])response.responseData;

		if ((responseData != null) && (responseData[0] != null)) {
			if (parentObject instanceof ProfileTablePanel) {
				((ProfileTablePanel) parentObject).tableObjectCreated(
						(ProvisioningProfileData) responseData[0]);				
			} else if (parentObject instanceof SRGCreateOrEdit) {
				((SRGCreateOrEdit) parentObject).updateProvisioningProfileList(
						(ProvisioningProfileData) responseData[0]);
			}
		}

		// The dialog is disposed after any response, including one that carries no created
		// profile.
		disposeDialog();
	}
	
	/**
	 *  Dispose the dialog, based on parentObject
	 */
	private void disposeDialog() {
		// Only these two parent types own a dialog; for any other parent nothing is closed.
		if (parentObject instanceof ProfileTablePanel) {
			((ProfileTablePanel) parentObject).getDetailDialog().dispose();		
		} else if (parentObject instanceof SRGCreateOrEdit) {
			((SRGCreateOrEdit) parentObject).getProvisionProfileDialog().
				dispose();
		}
	}
}
