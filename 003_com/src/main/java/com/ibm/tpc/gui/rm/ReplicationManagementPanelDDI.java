package com.ibm.tpc.gui.rm;

import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

/**
 * ReplicationManagementPanelDDI drives the Navigation Panel
 * that is used in the TPC-R GUI.
 */
public class ReplicationManagementPanelDDI extends DataDisplayInfo implements
		ActionListener, GuiRequestor {

	private String savePort;
	private int iPortIn;
	private String sNameIn;
	private int iStatus;
	private Date dStamp;

	/**
	 * Creates the ReplicationManagementPanelDDI.
	 */
	public ReplicationManagementPanelDDI() {
		super();
		setDescription(GuiUtil.getString("RM_REPLICATION_MANAGEMENT"));
		displayInScrollPane = true;

	}

	/**
	 * Context help ID.<br>
	 * {@inheritDoc}
	 */
	@Override
	public String getHelpID() {
		return "welcome_htm";
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isEditable() {
		return false;
	}
	
	/**
	 * Disables the save menu item and the save button.<br>
	 * {@inheritDoc}
	 */
	@Override
	public void losingFocus() {
		
		// Turns off and detaches the save controls when this page loses focus, since the page is
		// not editable.
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);

		// Removing the listeners stops save actions meant for other pages from reaching this one.
		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
	}
	
	/**
	 * Displays the ReplicationManagementPanel.<br>
	 * {@inheritDoc}
	 */
	@Override
	public void reDisplay() {
		// The panel is built and its buttons wired only once, so listeners are never added twice.
		if (panel == null) {
			panel = new ReplicationManagementPanel();
			((ReplicationManagementPanel) panel).getPanel();

			((ReplicationManagementPanel) panel).healthButton
					.addActionListener(this);
			((ReplicationManagementPanel) panel).sessionButton
					.addActionListener(this);
			((ReplicationManagementPanel) panel).pathButton
					.addActionListener(this);
			((ReplicationManagementPanel) panel).storageButton
					.addActionListener(this);
			((ReplicationManagementPanel) panel).managementButton
					.addActionListener(this);
		}
		
		show();
	}
	
	/**
	 * Invoked when a button has been pressed or the enter key kept down long
	 * enough to be automatically repeated.<br>
	 * Dispatches on the action command of the pressed button.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		String s = e.getActionCommand();
		
		System.out.println("click " + s);

		// The checks are independent ifs, so at most one matches; an unknown command does nothing.
		if (s.equals("Health")) {
			doHealth();
		}
		
		if (s.equals("Session")) {
			doSession();
		}
		
		if (s.equals("Path")) {
			doPath();
		}
		
		if (s.equals("Storage")) {
			doStorage();
		}	
		if (s.equals("Management")) {
			doManagement();
		}		
		
	}
	
	private void doHealth() {

		System.out.println("doHealth() called");

		// Each handler just re-shows the current panel.
		reDisplay();

	}
	
	private void doSession() {

		System.out.println("doSession() called");

		reDisplay();

	}
	
	private void doPath() {

		System.out.println("doPath() called");

		reDisplay();

	}
	
	private void doStorage() {

		System.out.println("doStorage() called");

		reDisplay();

	}	
		
	private void doManagement() {

		System.out.println("doManagement() called");

		reDisplay();

	}

	public void handleResponse(short status, Response response) {

		if (status <= 4) {

			if (response.responseData != null) {

			}
		}

	}	

}
