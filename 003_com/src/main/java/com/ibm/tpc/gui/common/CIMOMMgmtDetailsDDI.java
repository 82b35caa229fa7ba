package com.ibm.tpc.gui.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.server.guireq.common.CIMOMMgmtUpdateCIMOMReq;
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
import javax.swing.JOptionPane;

/**
   * Implements the state pattern
   */
public class CIMOMMgmtDetailsDDI extends DataDisplayInfo implements DDIStateInterface
{
	/**
	 * Every lifecycle call goes through the state object and stores the state it returns, so
	 * transitions must be assigned back to this field.
	 */
	private DDIState state = DDIInitialState.getInstance();
	private boolean closing = false;
	DDIStateInterface selfReference;
	ActionListener saveActionListener;
	CIMOM model = null;
	
	boolean testBeforeAdd = false;
	String passwordConfirm;

	////////////////////////////////////////////////////////////////////////////////
	// State implementation
	////////////////////////////////////////////////////////////////////////////////
	
	private void refreshModel(CIMOM cimom)
	{
		model = cimom;
	}



	/**
	 * Enable buttons/fields and do any other custom processing needed to enter
	 * the dirty state.
	 */
	public void dirtyPanel()
	{
		GuiMain.fileSave.setEnabled(true);
		GuiMain.saveButton.setEnabled(true);
		GuiUtil.setAccessibleDescription(GuiMain.saveButton, "DESCRIPTION_SAVE");
		GuiMain.fileSave.addActionListener(saveActionListener);
		GuiMain.saveButton.addActionListener(saveActionListener);
	}
	
	/**
	 * Disable buttons/fields and do any other custom processing needed to enter
	 * the clean state.
	 */
	public void cleanPanel()
	{
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);	// this line cleans up the tip set above.
		GuiMain.fileSave.removeActionListener(saveActionListener);
		GuiMain.saveButton.removeActionListener(saveActionListener);
	}
	
	/**
	 * Clean the panel and get ready for display.
	 */
	public void showPanel()
	{
		// Clean first, then go dirty only if edits are still pending, so the save buttons reflect
		// this view's own changes.
		show();
		cleanPanel();
		if(changesPending()) dirtyPanel();
	}	
	
	/**
	 * Build the underlying panel.
	 */
	public void buildPanel()
	{
		// A null confirmation becomes an empty string for the panel.
		panel = new CIMOMMgmtConfigurableDetailsPanel(model, testBeforeAdd, passwordConfirm != null ? passwordConfirm : "");
		// add in the appropriate dirty listening from the panel.
		((CIMOMMgmtDetailsPanel)panel).addDirtyListener(new DirtyListenerInterface()
		{
			public void dirtyTalk(JComponent obj, String additonalInfo)
			{
				state = state.dirty(selfReference);
			}
		});
	}
	
	/**
	 * Destroy the underlying panel.
	 */
	public void destroyPanel()
	{
		panel = null;
	}
	
	/**
	 * Save the state of the underlying panel.
	 */
	public void saveState()
	{
		model = ((CIMOMMgmtDetailsPanel)panel).getModel();
		testBeforeAdd = ((CIMOMMgmtDetailsPanel)panel).testBeforeAdd();
	}
	
	/**
	 * Do the saveCIMOM operation on the Details panel.
	 */
	public void persistState()
	{
		// Without a connection test the save goes straight ahead; with one the user must accept a
		// duration warning first.
		int choice = JOptionPane.YES_OPTION;
		//check if test connection is selected
		if(testBeforeAdd)
		{
			String text = GuiUtil.getString("DMSG_DISK_CIMOM_DURATION_WARNING");
			choice = GuiMain.displayMessage(text, 3);
		}
		if(choice == JOptionPane.YES_OPTION)
		{
			GuiClient.doRequest( new GuiRequestor()
			{
				public void handleResponse(short returnCode, Response response)
				{
					// return codes up to warning level count as success
					if(returnCode <= 4)
					{
						// Notify state machine that the save operation was successful.
						state = state.saved(selfReference);
	
						// Check to see if we are in the process of closing and this was
						// the result of a saveAndClose()
						if(closing) remove();
	
						// let's update all the treenode information
						if(treeNode.getParent() instanceof CIMOMMgmtAgentTreeLabel)
						{
							((CIMOMMgmtAgentTreeLabel)treeNode.getParent()).buildCIMOMList((CIMOM[]) response.responseData);
						}
					}
					// Reset on every response, success or failure, so a failed save-and-close does
					// not close on a later save.
					closing = false;
				}
			}, preparePersistRequest());
		}
		else
		{
			//just to remove the 'press' effect (still opaque) from the button
			GuiMain.saveButton.setFocusPainted(false);
			GuiMain.saveButton.repaint();
		}
	}
	
	/*
	 * Prepares the request for updating the CIMOM
	 */
	private Request preparePersistRequest()
	{
		Request request = GuiUtil.newGUIDeviceRequest((short) 76);
		CIMOMMgmtUpdateCIMOMReq req = new CIMOMMgmtUpdateCIMOMReq(model, testBeforeAdd);
		request.requestData =req;
		return request;
	}

	
	////////////////////////////////////////////////////////////////////////////////
	// Utility methods
	////////////////////////////////////////////////////////////////////////////////
	
	private static String getBestDisplayName(CIMOM aCIMOM)
	{
		String bestDisplayName = aCIMOM.getDisplayName();
		 // If bestDisplayName is empty, we take the serviceURL
		if ((bestDisplayName == null) || (bestDisplayName.length() == 0))
		{
			bestDisplayName = aCIMOM.getServiceUrl();
		}
		return bestDisplayName;
	}




	// ==============  Constructor ==============
	public CIMOMMgmtDetailsDDI(BaseTreeNode node, CIMOM cimom)
	{
		// The title is fixed at construction, so renaming the agent does not change an open view's
		// title.
		super(GuiUtil.getString("CIMOM_MGMT_EDT_TITLE") + " " + getBestDisplayName(cimom));

		if(node!=null)
		{
			treeNode = node;
			// Links node and view both ways; goingAway undoes the node side.
			node.ddi = this;
		}

		selfReference = this;

		saveActionListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				//Validate the panel
				if(((CIMOMMgmtDetailsPanel)panel).validatePanel())
				{
					closing = false;
					state = state.persist(selfReference);
				}
			}
		};

		// Refresh the model.
		refreshModel(cimom);
		//if test connection is new, default is true
		testBeforeAdd = true;
		//in this case the passwordConfirmation was already done for cimom.getPassword() (CIMOM password)
		passwordConfirm = cimom.getPassword();

		// update the state.
		state = state.show(selfReference);
	}


	// ==============  DDIStateInterface Implementation ==============
	public void panelToBeNulled()
	{
		state = state.nullPanel(this);
	}


	public boolean changesPending()
	{
		return state.isDirty();
	}


	public boolean isEditable()
	{
		return true;
	}


	/**
	 * Sets closing so the successful save response removes the view; invalid input leaves it open.
	 */
	public void saveAndClose()
	{
		if (((CIMOMMgmtDetailsPanel)panel).validatePanel())
		{
			closing = true;
			state = state.persist(this);
		}
	}

	public void losingFocus()
	{
		state = state.hide(this);
	}


	public void reDisplay()
	{
		state = state.show(this);
	}


	public void goingAway()
	{
		treeNode.ddi = null;
	}


	public String getHelpID()
	{
		return "adm_dlg_agents_cimom";
	}

}
