/*
 * Edits one TSM server through a details panel, with every lifecycle callback handing the current
 * DDIState this object and storing the state it returns. The constructor seeds the model, the
 * test-before-update flag and the confirmation password from the server, then shows the state.
 * Dirty events from the panel move the state to dirty, dirtyPanel attaches saveActionListener to
 * the global save controls, and cleanPanel detaches it. Persisting sends an update request built
 * from the model and flag. A status of 4 or less marks the state saved, removes the editor if
 * saveAndClose started the save, and asks the parent tree label to launch the collector.
 */
package com.ibm.tpc.gui.tsm.admin;

import com.ibm.tpc.gui.common.DDIInitialState;
import com.ibm.tpc.gui.common.DDIState;
import com.ibm.tpc.gui.common.DDIStateInterface;
import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.gui.tsm.common.model.GUITSMServer;
import com.ibm.tpc.gui.tsm.common.model.TSMServerDataAccessor;
import com.ibm.tpc.server.guireq.tsm.TSMServerMgmtUpdateServerReq;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public class TSMServerMgmtDetailsDDI extends DataDisplayInfo implements DDIStateInterface {

	private TSMServerDataAccessor dataAccessor = TSMServerDataAccessor.getInstance();

	private DDIState state = DDIInitialState.getInstance();
	/**
	 * Only saveAndClose sets this to true, and the save listener resets it to false;
	 * persistState's callback reads it after a successful save to decide whether to remove this
	 * DDI.
	 */
	private boolean closing = false;
	
	//Self-reference... needed for constructing many objects of the DDI interfaces
	DDIStateInterface selfReference;

	//We create listeners and save them 
	ActionListener saveActionListener;	
	
	GUITSMServer model = null;
	boolean testBeforeAdd = false;
	String passwordConfirm = null;

	public TSMServerMgmtDetailsDDI(BaseTreeNode node, GUITSMServer server) {
		super(GuiUtil.getString("TSM_MGMT_EDT_TITLE")+" "+(server.getLabel() != null ? server.getLabel() : server.getHostname()));
		treeNode = node;
		treeNode.ddi = this;
		
		selfReference = this;

	
		// Validation runs first, so mismatched passwords never reach persist, and closing is
		// cleared so a plain save keeps the editor open.
		saveActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (((TSMServerMgmtDetailsPanel) panel).validatePanel()){
					closing = false;
					state = state.persist(selfReference);	
				}			
			}
		};
	
		refreshModel(server);
		// Each time the editor opens, the flag starts checked and the confirmation starts equal to
		// the stored password, so the two password fields match at first.
		testBeforeAdd = true;
		passwordConfirm = server.getPassword();

		state = state.show(selfReference);
		
	}

	public void persistState() {
		dataAccessor.updateTSMServer(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				// Statuses 0 through 4 count as success; a higher status leaves the state as it
				// was, so the edits stay pending.
				if (status <= 4) {
					state = state.saved(selfReference);
					if(closing){
						TSMServerMgmtDetailsDDI.this.remove();
					}
					
					((TSMMgmtAgentTreeLabel) treeNode.getParent()).launchTSMCollector();
				}
			}
		}, new TSMServerMgmtUpdateServerReq(model, testBeforeAdd));
	}

	@Override
	public void panelToBeNulled() {
		state = state.nullPanel(this);
	}

	private void refreshModel(GUITSMServer server){
		
            model = server;
	        
	}
	

	public void buildPanel() {
		// The panel is rebuilt only from these saved fields, so edits survive a rebuild only if
		// saveState ran before the old panel was dropped.
		panel = new TSMServerMgmtDetailsPanel(model, testBeforeAdd, passwordConfirm != null ? passwordConfirm : "");
		((TSMServerMgmtDetailsPanel) panel).addDirtyListener(new DirtyListenerInterface() {
			public void dirtyTalk(JComponent component, String label) {
				state = state.dirty(selfReference);
			}
		});
	}



	@Override
	public void losingFocus() {
		state = state.hide(this);
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	@Override
	public void goingAway() {
		treeNode.ddi = null;
	}

	@Override
	public void reDisplay() {
		state = state.show(this);
	}

	public void cleanPanel() {
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);
		// Removing the listener here and adding it in dirtyPanel keeps it registered at most once
		// on the shared global controls when showPanel runs both.
		GuiMain.fileSave.removeActionListener(saveActionListener);
		GuiMain.saveButton.removeActionListener(saveActionListener);
	}

	@Override
	public boolean changesPending() {
		return state.isDirty();
	}

	public void destroyPanel() {
		panel = null;
	}

	@Override
	public void saveAndClose() {
		if (((TSMServerMgmtDetailsPanel) panel).validatePanel()){
			closing = true;
			state = state.persist(this);		
		}
	}

	public void showPanel() {
		show();
		cleanPanel();
		if (changesPending()) {
			dirtyPanel();
		}
	}

	public void dirtyPanel() {
		GuiMain.fileSave.setEnabled(true);
		GuiMain.saveButton.setEnabled(true);
		GuiUtil.setAccessibleDescription(GuiMain.saveButton, "DESCRIPTION_SAVE");
		GuiMain.fileSave.addActionListener(saveActionListener);
		GuiMain.saveButton.addActionListener(saveActionListener);
	}

	public void saveState() {
		// Copies the panel's values back, so persistState and any rebuilt panel use the edited
		// data.
		model = ((TSMServerMgmtDetailsPanel) panel).getModel();
		testBeforeAdd = ((TSMServerMgmtDetailsPanel) panel).testBeforeAdd();
		passwordConfirm = ((TSMServerMgmtDetailsPanel) panel).passwordConfirm();
	}

}
