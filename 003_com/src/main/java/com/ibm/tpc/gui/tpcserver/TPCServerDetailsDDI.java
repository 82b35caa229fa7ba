/*
 * Edits one TPC server in a display tied to a tree node, driving its lifecycle through a DDIState
 * object: each callback (show, hide, dirty, persist, saved, nullPanel) replaces state with
 * whatever the current state returns. The panel's dirty listener moves the state to dirty, while
 * dirtyPanel and cleanPanel switch the global save menu item and button on and off and attach or
 * detach saveActionListener. Saving validates the panel first; persistState then sends the edited
 * model to the server and, on success, marks the state saved and rebuilds the parent server list.
 * saveState copies the panel's values back into model, testBeforeAdd and passwordConfirm so
 * buildPanel can later recreate the panel from them.
 */
package com.ibm.tpc.gui.tpcserver;

import com.ibm.tpc.gui.common.DDIInitialState;
import com.ibm.tpc.gui.common.DDIState;
import com.ibm.tpc.gui.common.DDIStateInterface;
import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class TPCServerDetailsDDI extends DataDisplayInfo implements DDIStateInterface {

	/**
	 * Starts at the shared initial state; every transition returns the next state, which must be
	 * stored back here or the change is lost.
	 */
	private DDIState state = DDIInitialState.getInstance();

	/**
	 * Set by saveAndClose and cleared by the save action and after every server response, so this
	 * display removes itself only when a save-and-close succeeds.
	 */
	private boolean closing = false;

	/**
	 * Holds this for the anonymous listeners, where the keyword this would refer to the listener
	 * itself.
	 */
	DDIStateInterface selfReference;

	ActionListener saveActionListener;

	TPCServer model = null;

	boolean testBeforeAdd = false;

	String passwordConfirm;

	private void refreshModel(TPCServer server) {
		this.model = server;
	}

	public void dirtyPanel() {
		GuiMain.fileSave.setEnabled(true);
		GuiMain.saveButton.setEnabled(true);
		GuiUtil.setAccessibleDescription(GuiMain.saveButton, "DESCRIPTION_SAVE");
		GuiMain.fileSave.addActionListener(saveActionListener);
		GuiMain.saveButton.addActionListener(saveActionListener);
	}

	public void cleanPanel() {
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);
		GuiMain.fileSave.removeActionListener(saveActionListener);
		GuiMain.saveButton.removeActionListener(saveActionListener);
	}

	public void showPanel() {
		show();
		cleanPanel();
		// Starts from the clean look and then restores the dirty look if the state still reports
		// unsaved changes.
		if (changesPending())
			dirtyPanel();
	}

	@SuppressWarnings("serial")
	public void buildPanel() {
		// Passes an empty string when no confirmation password is held.
		panel = new TPCServerConfigurableDetailsPanel(model, testBeforeAdd, passwordConfirm != null ? passwordConfirm : "");

		((TPCServerConfigurableDetailsPanel) panel)// we have to cast the panel member to
				// a TPCServerConfigurableDetailsPanel
				.addDirtyListener(new DirtyListenerInterface() { // in order to add a DirtyListener
					// override
					// the dirtyTalk method
					public void dirtyTalk(JComponent component, // the
							// component
							// that
							// changed
							String message) // a message
					{
						state = state.dirty(selfReference); // when something on this panel
						// changes, we want to
						// transition to dirty
						// state
					}
				});

	}

	public void destroyPanel() {
		panel = null;
	}

	public void saveState() {
		// Panel values are copied back before the panel is dropped, so buildPanel can rebuild it
		// with the user's edits intact.
		model = ((TPCServerDetailsPanel) panel).getModel();
		testBeforeAdd = ((TPCServerDetailsPanel) panel).testBeforeAdd();
		passwordConfirm = ((TPCServerDetailsPanel) panel).passwordConfirm();
	}

	public void persistState() {
		GuiClient.doRequest(new GuiRequestor() {

			public void handleResponse(short returnCode, Response response) {
				if (returnCode <= 4) // 0=OK, 4=OK with warnings, otherwise
				// error
				{
					state = state.saved(selfReference);
					if (closing)
						TPCServerDetailsDDI.this.remove();

					// update the server list
					if (treeNode.getParent() instanceof TPCServerTreeLabel){
						((TPCServerTreeLabel)treeNode.getParent()).buildTPCServerList((TPCServer[])response.responseData);
					}
				}
				// Reset on every response, whether the save worked or not.
				closing = false;
			}
		}, preparePersistRequest());
	}

	private Request preparePersistRequest() {
		Request request = GuiUtil.newGUIDeviceRequest((short) 122);

		request.requestData = new TPCServerUpdateServerReq(model, testBeforeAdd);

		return request;
	}

	/**
	 * Falls back to the host when the display name is null or empty; a display name "" with host
	 * "srv1" gives the title suffix "srv1".
	 */
	private static String getBestDisplayName(TPCServer server) {
		String name = server.getDisplayName();
		if ((name == null) || name.length() == 0)
			name = server.getHost();
		return name;
	}

	public TPCServerDetailsDDI(BaseTreeNode node, TPCServer server) {
		super(GuiUtil.getString("SLAVE_SERVER_MGMT_EDIT_TITLE") + " " + getBestDisplayName(server));

		if (node != null) {
			this.treeNode = node;
			node.ddi = this; // link the DDI to the TreeNode, need this before
			// setting the state
		}

		selfReference = this;

		saveActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (((TPCServerDetailsPanel) panel).validatePanel()) {
					closing = false;
					state = state.persist(selfReference);
				}
			}
		};

		refreshModel(server);

		// A newly opened editor always has test-before-add checked, and its confirmation password
		// starts as the server's stored password.
		this.testBeforeAdd = true;

		this.passwordConfirm = server.getHostAuthPwd();

		state = state.show(selfReference);

	}

	public void panelToBeNulled() {
		state = state.nullPanel(this);
	}

	public boolean changesPending() {
		return state.isDirty();
	}

	public boolean isEditable() {
		return true;
	}

	public void saveAndClose() {
		if (((TPCServerDetailsPanel) panel).validatePanel()) {
			closing = true;
			state = state.persist(this);
		}
	}

	public void losingFocus() {
		state = state.hide(this);
	}

	public void reDisplay() {
		state = state.show(this);
	}

	public void goingAway() {
		treeNode.ddi = null;
	}

	public String getHelpID() {
		return "fqz0_r_data_source_tpcservers_details";
	}

}
