/*
 * Provides the button row and the actions for the inband fabric agent list. chooseButtons enables
 * View Log, Check and Remove based on the selection and each agent's nlState. actionPerformed
 * turns the selected table rows into NameList agents through the DDI, then dispatches on the
 * pressed button. Check and Remove both send STORM_GUI requests with subtype 105 that carry
 * InbandFabricAgentInfo: request_type 3 for a check and 2 for a removal. ActionResponseHandler
 * keeps the affected agents and, on reply, removes rows and tree nodes, updates an agent's state,
 * or reloads the list.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.gui.LogViewerDDI;
import com.syrerio.itsrm.gui.admin.AgentTreeNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class InbandFabricAgentListPanel extends AgentListPanel {
    /**
     * These button fields are created in getButtonPanel, which must run before disableAllButtons,
     * chooseButtons or actionPerformed use them.
     */
    private JButton viewLogButton = null;
    private JButton checkButton = null;
    private JButton deleteButton = null;
    
    public InbandFabricAgentListPanel(AgentListDDI ddi) {
        super(ddi);
    }
 //--------------------------------------------------------------------------------    
	/**
	 * Get the button panel
	 * @return JPanel
	 */ 
    protected JPanel getButtonPanel() {
        JPanel bp = new JPanel();
        String checkString = FabricGuiUtil.getString("InBand_Check");
        String viewLogString  = FabricGuiUtil.getString("InBand_ViewLog");        
        String removeString = MessageLog.getMessageNoID("ADG0262L");        
 
        viewLogButton = getButton(viewLogString);
        checkButton = getButton(checkString);	
        deleteButton = getButton(removeString);
        deleteButton.setToolTipText(MessageLog.getMessageNoID("ADG0263T"));    
 
        // The three buttons sit left-aligned in a row, pinned to the top of the returned panel.
        JPanel bp_north = new JPanel();
    	bp_north.setLayout(new FlowLayout(FlowLayout.LEFT));
    	bp_north.setLayout(new FlowLayout(FlowLayout.LEFT));
    	bp_north.add(viewLogButton);
    	bp_north.add(checkButton);
    	bp_north.add(deleteButton);
    	bp.setLayout(new BorderLayout());
    	bp.add(bp_north, BorderLayout.NORTH); 
	    return bp;      
    }

    void disableAllButtons() {
        viewLogButton.setEnabled(false);
        checkButton.setEnabled(false);	
        deleteButton.setEnabled(false);
    }
 //--------------------------------------------------------------------------------
	/**
	 * Choose which buttons are enabled
	 */
    void chooseButtons(Object item) {
	// multiple selection
	boolean multipleSelected = (item instanceof Vector && ((Vector)item).size() > 1);
	// A Vector of more than one agent disables Check and View Log. Remove is still decided only by
	// the user's rights, further below.
	if (multipleSelected) {
	    checkButton.setEnabled(false);
	    viewLogButton.setEnabled(false);
	}
	else {
            byte state;
            // A single selection may arrive as a one-element Vector or as a bare NameList; in both
            // cases its nlState decides the buttons.
            if (item instanceof Vector) {
            	state = ((NameList) ((Vector)item).get(0)).nlState;
            }
            else {
		state = ((NameList) item).nlState;
	    }
            // Only state 1 enables View Log, while Check is enabled for any single agent.
            boolean agentUp = (state == 1);

	    checkButton.setEnabled(true);
	    viewLogButton.setEnabled(agentUp);
	}
	// Remove depends only on fabric or TPC admin rights, not on agent state; the state check
	// happens in shutdownAgent.
	deleteButton.setEnabled(GuiMain.capabilities.isFabricAdmin() || GuiMain.capabilities.isTpcAdmin());
    }
    public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();
	e.getActionCommand();

	// Each selected data row is mapped to its agent through the DDI, so agents[i] belongs to
	// rows[i].
	int[] rows = getTable().getSelectedDataRows();
	NameList[] agents = new NameList[rows.length];
	for(int i = 0; i < agents.length; i++) {
	    agents[i] = (NameList)getDDI().elementAt(rows[i]);
	}

	if (source == checkButton) {
	    checkAgent(agents);
	} else if (source == deleteButton) {
	    shutdownAgent(agents);
	} else if (source == viewLogButton) {
	    // View Log uses only the first agent; chooseButtons allows it only for a single agent in
	    // state 1.
	    AgentTreeNode atn = (AgentTreeNode)((DataAgentListDDI)getDDI()).getTreeNode(agents[0], false, false);
	    new LogViewer(agents[0].nlID, atn, LogViewerDDI.AGENT_INBAND);
	}
	else if (source == refreshNowButton) {
	    // Refresh Now reloads the whole list through the DDI.
	    getDDI().getData();
	}  
    }
 //--------------------------------------------------------------------------------
    private void checkAgent(NameList[] agents) {

        // Only the first agent is checked, since chooseButtons disables Check when several are
        // selected. The request carries that host's name and ID, and the reply goes to a handler
        // holding the same array.
        Request request = new Request();
        request.typeCode  = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 105;
        request.userName = GuiMain.getUserName();
        InbandFabricAgentInfo ifai = new InbandFabricAgentInfo();
        request.requestData = ifai;
        request.flags = Request.MUST_COMPLETE;
        ifai.request_type = 3;
        ifai.hostname = agents[0].nlName;
        ifai.hostId = agents[0].nlID;
	
	GuiClient.doRequest(new ActionResponseHandler(agents), request);	
    }
 //--------------------------------------------------------------------------------
    private void shutdownAgent(NameList[] agents) {
        ArrayList agentsDel = new ArrayList();
	// The TreeSets sort the names and error messages and drop duplicates.
	TreeSet agentsNames = new TreeSet();
	TreeSet err = new TreeSet();
	// Agents in state 0 are queued for removal. Any other state produces an error line naming the
	// agent, its current state and the required state, and that agent is left out.
	for (int i = 0; i < agents .length; i++) {
	    if (agents[i].nlState == 0) {
		agentsDel.add(agents[i]);
		agentsNames.add(agents[i].nlName);
	    } else {
		String[] inserts = {agents[i].nlName, 
			FabricGuiUtil.getInbandFabricAgentStatusString(agents[i].nlState), 
		    FabricGuiUtil.getInbandFabricAgentStatusString(0)};
		String agentMessage =  Util.getString("FMSG_InBand_RemoveInvalidState", inserts);
		err.add(agentMessage);
	    }
	}
	String title = MessageLog.getMessageNoID("ADG0262L");
	String titleError = FabricGuiUtil.getString("InBand_RemoveErrorTitle");
	String descDelete = GuiUtil.getString("CONFIRM_DELETE_MULTIPLE");
	String descError = GuiUtil.getString("CONFIRM_DELETE_MULTIPLE_ERR");
	JList jlistDel = new JList((String[])agentsNames.toArray(new String[agentsNames.size()]));	
	JList jlistErr = new JList((String[])err.toArray(new String[err.size()]));
	// At most four rows are shown in each list: six names show four with a scroll bar, while two
	// names show two.
	int sizeDel = agentsNames.size() < 4 ? agentsNames.size() : 4;
	int sizeErr = err.size() < 4 ? err.size() : 4;
	jlistDel.setVisibleRowCount(sizeDel);
	jlistErr.setVisibleRowCount(sizeErr);
	JScrollPane scrollPaneDel = new JScrollPane(jlistDel);
	JScrollPane scrollPaneErr = new JScrollPane(jlistErr);
	// With nothing removable, the user sees nothing when there are also no errors, or only the
	// error dialog otherwise, and no request is sent.
	if (agentsNames.isEmpty()) {
	    if (err.isEmpty()) {
		return;
	    }
	    JOptionPane.showMessageDialog(GuiMain.pGuiMain,
			new Object[] {descError, scrollPaneErr},
			titleError,
			JOptionPane.ERROR_MESSAGE,
			null);
	    return;
	}
	int choice;
	if (err.isEmpty()) {
	    choice = JOptionPane.showOptionDialog(GuiMain.pGuiMain,
			new Object[] {descDelete, scrollPaneDel},
			title,
			JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.WARNING_MESSAGE,
			null,
			null,
			null);
	    
	} else {
	    // When some agents were refused, the confirmation lists them too, but only the removable
	    // agents are sent.
	    choice = JOptionPane.showOptionDialog(GuiMain.pGuiMain,
			new Object[] {descDelete, scrollPaneDel, descError, scrollPaneErr},
			title,
			JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.WARNING_MESSAGE,
			null,
			null,
			null);
	}
	// Any choice other than OK, including closing the dialog, sends nothing.
	if(choice == JOptionPane.OK_OPTION) {
	    // assemble request
	    Request request = new Request();
	    request.typeCode  = RequestCode.STORM_GUI;
	    request.serviceName = RequestCode.serviceNames[request.typeCode];
	    request.subType = 105;
	    request.userName = GuiMain.getUserName();
	    InbandFabricAgentInfo ifais[] = new InbandFabricAgentInfo[agentsDel.size()];
	    for (int i = 0; i < agentsDel.size(); i++) {
		ifais[i] = new InbandFabricAgentInfo();
		NameList agent = (NameList)agentsDel.get(i);
		// Each removal entry carries only request_type 2 and the host ID.
		ifais[i].request_type = 2;
		ifais[i].hostId = agent.nlID;
	    }
	    // A single agent is sent as a bare InbandFabricAgentInfo and several as an array;
	    // handleResponse accepts both shapes.
	    if (agentsDel.size() == 1) {
		request.requestData = ifais[0]; 
	    } else {
		request.requestData = ifais;
	    }
	    request.flags = Request.MUST_COMPLETE;
	
	    // The handler gets only the agents actually sent, so a removal reply drops exactly those
	    // rows.
	    GuiClient.doRequest(new ActionResponseHandler((NameList[])agentsDel.toArray(new NameList[agentsDel.size()])), request);
	}
    }
//--------------------------------------------------------------------------------
    private class ActionResponseHandler implements GuiRequestor {
        /**
         * Holds the agents the request was sent for, so the reply can be applied to them.
         */
        NameList[] agents;
        public ActionResponseHandler(NameList[] agents) {
	    this.agents = agents;
        }
        public void handleResponse(short status, Response response) {  
	    	InbandFabricAgentInfo ifai;
			// On status 0, the first or only returned info decides which operation the reply is
			// handled as.
			if (status == 0) {
		        if (response.responseData instanceof InbandFabricAgentInfo) {
				    ifai = (InbandFabricAgentInfo)response.responseData;
				}
				else {
		            InbandFabricAgentInfo[] ifais = (InbandFabricAgentInfo[])response.responseData;
				    ifai = ifais[0];
		        }
				switch (ifai.request_type) {
			    case 2:
			    	// A removal reply drops the agents' rows from the table, then calls
			    	// getTreeNode for each agent with its last flag set.
			    	getTableModel().removeAgents(agents);
			    	for (int i = 0; i < agents.length; i++) {
						getDDI().getTreeNode(agents[i], false, true);
				    }
		                    break;
			
			case 3:
			    	// Sine only one item can be selected at a time, simply take the first
				agents[0].nlState = (byte)ifai.status;	    
			    	if (ifai.status == 1) {
					String msg = MessageLog.getMessageNoID("ADG0294M", agents[0].nlName);
					JOptionPane.showMessageDialog(GuiMain.pGuiMain,
					    msg,
					    MessageLog.getMessageNoID("ADG0295T"),
					    JOptionPane.INFORMATION_MESSAGE);
				} else {
					String msg = MessageLog.getMessageNoID("ADG0329M", agents[0].nlName);
					JOptionPane.showMessageDialog(GuiMain.pGuiMain,
					    msg,
					    MessageLog.getMessageNoID("ADG0295T"),
					    JOptionPane.INFORMATION_MESSAGE);    
				}
			    	// Redraws that agent's row with its updated state.
			    	getTableModel().refreshAgent(agents[0]);
			    	break;
			default:
		            break;
			}
			}
			else if (status == 12 && response != null && response.responseData != null) {
			    // For status 12 with data, only a check reply whose message_status is 2 triggers a
			    // full reload. Every other status is ignored.
			    if (response.responseData instanceof InbandFabricAgentInfo) {
				ifai = (InbandFabricAgentInfo)response.responseData;
			    }
			    else {
				InbandFabricAgentInfo[] ifais = (InbandFabricAgentInfo[])response.responseData;
				ifai = ifais[0];
			    }
			    if (ifai.request_type == 3) {	
				if (ifai.message_status == 2) {
				    // refresh the agent list
				    getDDI().getData();
				}
			    }
			}	
    	}	
    }  
	
//--------------------------------------------------------------------------------	
    private InbandFabricAgentTableModel getTableModel() {
	// Assumes the DDI's table model is an InbandFabricAgentTableModel, which is the model
	// InbandFabricAgentListDDI creates.
	return (InbandFabricAgentTableModel)getDDI().getTableModel();
    }	
} // end of Class
