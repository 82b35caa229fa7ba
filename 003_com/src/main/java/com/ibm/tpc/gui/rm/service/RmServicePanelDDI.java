/*
 * Drives the replication server panel by sending request type 171 and turning each reply into
 * panel updates. The panel is built lazily on the first reply. savePort keeps the port text from
 * the last reply or save, so changesPending can compare it with the field. While the port field
 * has focus, the main window's save menu item and save button route to this object; losingFocus
 * detaches and disables them.
 */
package com.ibm.tpc.gui.rm.service;

import com.ibm.tpc.gui.common.model.DataAccessor;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.server.guireq.rm.RMStatus;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class RmServicePanelDDI extends DataDisplayInfo implements ActionListener, FocusListener, GuiRequestor {

	/**
	 * savePort is assigned in every branch of handleResponse that creates the panel, so it is
	 * non-null whenever changesPending reaches the comparison.
	 */
	private String savePort;

	/** Constructor */
	public RmServicePanelDDI() {
		setDescription(GuiUtil.getString("RM_COMMMON_TITLE_TCU"));
	}

	@Override
	public String getHelpID() {
		return "fqz0_r_adm_services_replication_server";
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	@Override
	public boolean changesPending() {
		// Changes are pending only when the field text differs from savePort, for example saved
		// "9558" and field "9559".
		if (((RmServicePanel) panel) != null) {
			if (savePort.equals(((RmServicePanel) panel).getPort())) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/*
	 * When we lose focus, remove actionListener from save buttons and reset them
	 */
	@Override
	public void losingFocus() {
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);
		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
	}

	@Override
	public void reDisplay() {
		// Display waits for the server: the panel appears only once handleResponse gets the status
		// reply.
		lastConnection();
	}

	/**
	 * Save is wired up only while the port field has focus; each gain registers this listener once,
	 * and losingFocus removes it.
	 */
	public void focusGained(FocusEvent e) {
		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
		GuiMain.fileSave.addActionListener(this);
		GuiMain.saveButton.addActionListener(this);
		GuiMain.saveButton.setToolTipText(GuiUtil.getString("RM_SAVE_PORT"));

		GuiMain.fileSave.setEnabled(true);
		GuiMain.saveButton.setEnabled(true);

	}

	/**
	 * Nothing happens on focus loss, so the save controls stay active until losingFocus runs.
	 */
	public void focusLost(FocusEvent e) {
	}

	/** Save button in the toolbar */
	public void actionPerformed(ActionEvent e) {

		String s = e.getActionCommand();

		// Only the "Test" and "Save" commands are acted on; every other command is ignored.
		if (s.equals("Test")) {
			doTest();
		}
		if (s.equals("Save")) {
			save();
		}

	}

	private void doTest() {

		String s = ((RmServicePanel) panel).getPort();

		checkConnection(s);

	}

	/** from the DDI */
	public void save() {
		saveToDB();
	}

	/** from the DDI */
	public void saveAndClose() {
		saveToDB();
		remove();
	}

	private void saveToDB() {
		// savePort is recorded before the request, but the reply overwrites it with the field text
		// again.
		savePort = ((RmServicePanel) panel).getPort();
		checkConnection(savePort);
	}

	private void checkConnection(String PortNumber) {

		// Test and save both send type 171 with first value 0 and the port text under "rm.port".
		// The port is not checked here, so an empty or non-numeric port is sent as typed.
		GUIRequestData reqData = new GUIRequestData((short) 0);
		reqData.addParameter("rm.port", PortNumber);
		DataAccessor.sendGuiRequest(this, (short) 171, reqData);
		return;
	}

	private void lastConnection() {

		// Same request type, with first value 1 and no parameters.
		GUIRequestData reqData = new GUIRequestData((short) 1);
		DataAccessor.sendGuiRequest(this, (short) 171, reqData);
		return;
	}

	/** Response returns from the server */
	public void handleResponse(short status, Response response) {

		// As in the launcher, statuses up to 4 count as success.
		if (status <= 4) {

			// A successful reply with no data changes nothing and does not show the panel.
			if (response.responseData != null) {
				RMStatus rms = (RMStatus) response.responseData;
				// Listeners are attached only when the panel is first created, so this object is
				// registered on the panel once.
				if (panel == null) {
					panel = new RmServicePanel();
					((RmServicePanel) panel).addTestButtonListener(this);
					((RmServicePanel) panel).addPortTextListener(this);
				}

				((RmServicePanel) panel).doSetValues(rms);
				// Every handled reply resets savePort to the current field text, so changesPending
				// returns false after a test as well as after a save.
				savePort = ((RmServicePanel) panel).getPort();
				show();
			}

		} else {
			if (panel == null) {
				// A first reply that fails yields an empty panel with its listeners attached.
				panel = new RmServicePanel();
				((RmServicePanel) panel).addTestButtonListener(this);
				((RmServicePanel) panel).addPortTextListener(this);
				savePort = ((RmServicePanel) panel).getPort();
				show();
			} else {
				((RmServicePanel) panel).doFailedValues();
				savePort = ((RmServicePanel) panel).getPort();
				show();
			}
		}

	} // end handleResponse



}
