/*
 * Button panel for out-of-band fabric agents. Add opens a modal OutOfBandAgentDialog, Remove asks
 * for confirmation and then sends a delete request, and Check sends a check request for the first
 * selected agent. On every button press the selected table rows are mapped to NameList objects
 * through the DDI. ActionResponseHandler handles the replies and updates the table model and tree
 * according to the request_type that comes back. Button enabling depends on user capabilities and
 * on how many rows are selected.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.admin.OutOfBandAgentDialog;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The panel that has Add, Remove etc. buttons for out-of-band agents.
 */
public class OutOfBandFabricAgentListPanel extends AgentListPanel {

	/**
	 * Created in getButtonPanel; disableAllButtons and chooseButtons assume it has already run.
	 */
	private JButton addAgentButton = null;
	private JButton checkButton = null;
	private JButton removeButton = null;
	/**
	 * @param ddi Out-of-band agents DDI
	 */
	public OutOfBandFabricAgentListPanel(AgentListDDI ddi) {
		super(ddi);
	}
	/**
	 * @see com.ibm.tpc.gui.agent.AgentListPanel#getButtonPanel()
	 */
	protected JPanel getButtonPanel() {
		JPanel bp = new JPanel();
		addAgentButton = getButton(GuiUtil.getString("FabricAgent_add"));
		checkButton = getButton(FabricGuiUtil.getString("OutOfBand_Check"));
		removeButton = getButton(MessageLog.getMessageNoID("ADG0262L"));
		removeButton.setToolTipText(MessageLog.getMessageNoID("ADG0263T"));

		///////////////////////////////////////////////////////////////////
		// Initialization of add button
		///////////////////////////////////////////////////////////////////
		if(GuiMain.capabilities.isTpcAdmin() || GuiMain.capabilities.isFabricAdmin())  {
			addAgentButton.setEnabled(true);
		} else {
			addAgentButton.setEnabled(false);
		}
		
		JPanel bp_north = new JPanel();
		bp_north.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Add and Check are shown only when data sources are enabled; Remove is always shown.
		if (GuiMain.enableDataSources) { bp_north.add(addAgentButton); }
		if (GuiMain.enableDataSources) { bp_north.add(checkButton); }
		bp_north.add(removeButton);
		
		bp.setLayout(new BorderLayout());		
		bp.add(bp_north, BorderLayout.NORTH);
		return bp;			
	}
	
	
	void disableAllButtons() {
		checkButton.setEnabled(false);
		removeButton.setEnabled(false);
	}
	
	
	void chooseButtons(Object item) {
		// Only a Vector with more than one element counts as multiple, e.g. a single object or a
		// one-element Vector enables Check, two elements disable it.
		boolean multipleSelected = (item instanceof Vector) && ((Vector)item).size() > 1;
		if(!multipleSelected) {
			checkButton.setEnabled(true);
		} else {
			checkButton.setEnabled(false);
		}
		// Remove depends only on the TPC admin capability, not on the fabric admin one.
		removeButton.setEnabled(GuiMain.capabilities.isTpcAdmin());
	}
	

	/**
	 * Handles event from the buttons on this Panel.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		String actionCommand = e.getActionCommand();
		
		// Rows are mapped to agents before the source is checked, so every button sees the current
		// selection.
		int[] rows = getTable().getSelectedDataRows();  //returns selected rows ,returns a 0-length array
		NameList[] agents = new NameList[rows.length];
		for(int i = 0; i < agents.length; i++) {
			agents[i] = (NameList)getDDI().elementAt(rows[i]);
		}
		
		if (source == addAgentButton && GuiMain.enableDataSources) {
			// create new dialog box object and show it             
			final OutOfBandAgentDialog oobad = new OutOfBandAgentDialog(GuiMain.pGuiMain, true);
			//pass the ddi reference to the modal dialog so that the dialog can use it later
			oobad.setDDI(getDDI());
			// The dialog is modal and gets the DDI so it can act on the agent list itself.
			oobad.show();
		} else if(source == removeButton) {
			removeAgent(agents);
		} else if(source == checkButton && GuiMain.enableDataSources) {
			checkAgent(agents);
		} else if (source == refreshNowButton) {
			getDDI().getData();
		}							
	}
	
	
	
	/**
	 * @param agents
	 */
	private void removeAgent(NameList[] agents) {
		String desc = GuiUtil.getString("CONFIRM_DELETE_MULTIPLE");
		String title = MessageLog.getMessageNoID("ADG0262L");
		// Sorted, de-duplicated names are only for the confirmation list; the request still
		// carries every selected agent.
		TreeSet agentsNames = new TreeSet();
		for(int i = 0; i < agents.length; i++) {
			agentsNames.add(agents[i].nlName);
		}				
		JList jlist = new JList((String[])agentsNames.toArray(new String[agentsNames.size()]));
		// At most six names are visible at once, e.g. ten agents show six rows with a scroll bar.
		int size = agentsNames.size() < 6 ? agentsNames.size() : 6;
		jlist.setVisibleRowCount(size);
		JScrollPane scrollPane = new JScrollPane(jlist); 

		Object[] msg = new Object[2];
		msg[0] = desc;
		msg[1] = scrollPane;
		
		// ask to delete confirmation
		int choice = JOptionPane.showOptionDialog(GuiMain.pGuiMain, msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,null,null,null);
		
		// 0 is the OK choice; Cancel or closing the dialog sends nothing.
		if (choice == 0) {
			Request request = new Request();
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 104;
			request.userName = GuiMain.getUserName();
			request.flags = Request.MUST_COMPLETE;
			// One agent is sent as a single object and several as an array; the handler accepts
			// both forms.
			if(agents.length == 1) {
				OutOfBandFabricAgentInfo oobfai = new OutOfBandFabricAgentInfo();
				oobfai.hostname = agents[0].nlName;
				oobfai.ipaddress = agents[0].nlName2;
				oobfai.request_type = 3;
				request.requestData = oobfai;				
			} else if(agents.length > 1) {
				OutOfBandFabricAgentInfo[] oobfais = new OutOfBandFabricAgentInfo[agents.length];
				for(int i = 0; i < agents.length; i++) {
					oobfais[i] = new OutOfBandFabricAgentInfo();
					oobfais[i].hostname = agents[i].nlName;
					oobfais[i].ipaddress = agents[i].nlName2;
					oobfais[i].request_type = 3;
				}				
				request.requestData = oobfais;				
			}
			// The handler keeps the agent array so the reply can update the table and tree.
			GuiClient.doRequest(new ActionResponseHandler(agents), request);
		}
		
	}
	
	
	/**
	 * @param agents
	 */
	private void checkAgent(NameList[] agents) {		
		Request request = new Request();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 104;
		request.userName = GuiMain.getUserName();
		OutOfBandFabricAgentInfo oobfai = new OutOfBandFabricAgentInfo();
		request.requestData = oobfai;		
		request.flags = Request.MUST_COMPLETE;
		oobfai.request_type = 4;
		// Only the first agent is checked, which matches chooseButtons disabling Check for
		// multi-row selections.
		oobfai.hostname = agents[0].nlName;
		oobfai.ipaddress = agents[0].nlName2;
		GuiClient.doRequest(new ActionResponseHandler(agents), request);
	}
	
	
	
	
	private class ActionResponseHandler implements GuiRequestor {
		private NameList[] agents;
		
		public ActionResponseHandler(NameList[] agents) {
			this.agents = agents;
		}
		
		
		public void handleResponse(short status, Response response) {
			// Replies with status above 4 are ignored silently.
			if(status <= 4) {
				OutOfBandFabricAgentInfo oobfai;
				if(response.responseData instanceof OutOfBandFabricAgentInfo) {
					oobfai = (OutOfBandFabricAgentInfo)response.responseData;
				} else {
					// For an array reply the first element's request_type and status decide the
					// action.
					oobfai = ((OutOfBandFabricAgentInfo[])response.responseData)[0];
				}
				switch(oobfai.request_type) {
					case 4:
					{
						// Maps the returned status to nlState: 2 gives 1, 3 gives 0, anything else
						// gives -1.
						if(oobfai.status == 2) {
							agents[0].nlState = 1;
						} else if(oobfai.status == 3) {
							agents[0].nlState = 0;
						} else {
							agents[0].nlState = -1;
						}
						// Pushes the updated state of the checked agent into the table.
						getTableModel().refreshAgent(agents[0]);
						// Status 2 shows ADG0294M; every other status shows ADG0329M, both with
						// the agent name.
						if(oobfai.status == 2) {
							String msg = MessageLog.getMessageNoID("ADG0294M", agents[0].nlName);
							JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
						} else {
							String msg = MessageLog.getMessageNoID("ADG0329M", agents[0].nlName);
							JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
						}
						break;
					}
					case 3:
					{
						// Drops the rows first, then the tree nodes for each removed agent.
						getTableModel().removeAgents(agents);
						for(int i = 0; i < agents.length; i++) {
							// remove agent from the tree
							getDDI().getTreeNode(agents[i], false, true);
						}
						break;
					}
				}
			}
		}
	}
	
	
	/**
	 * Assumes the DDI's table model is an OutOfBandFabricAgentTableModel, as
	 * OutOfBandFabricAgentListDDI creates.
	 */
	public OutOfBandFabricAgentTableModel getTableModel() {
		return (OutOfBandFabricAgentTableModel)getDDI().getTableModel();
	}
	
}
