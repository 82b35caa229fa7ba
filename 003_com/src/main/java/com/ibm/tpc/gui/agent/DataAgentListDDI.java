package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.GuiInfoReq;
import com.syrerio.itsrm.server.req.ServerRequest;

/**
 * DataAgentListDDI is the DialogDataInterface for the Data Agent List panel
 */
public class DataAgentListDDI extends AgentListDDI {

    /**
     * Constructor.
     * @param agentType DataManager or HostManager
     *    
     */
    public DataAgentListDDI(int agentType, String panelTitle) {
        // Uses the default help id for the data agent panel; subclasses pass their own through the
        // three-argument constructor.
        this(agentType, panelTitle, "asag1");
    }
	
   /**
     * Constructor with an explicit help id, used by derived classes.
     * @param agentType DataManager or HostManager
     *  
     */
    public DataAgentListDDI(int agentType, String panelTitle, String helpID) {
	super(agentType, panelTitle, helpID);
    }

    /** 
     * Get the Agent Table Model
     * @return TJCTableData AgentTableModel
     */
    public TJCTableData getTableModel() {
	// The table model is created lazily on first use and reused afterwards, so every caller shares
	// one instance.
	if(tableModel == null) {
	    tableModel = new DataAgentTableModel(this);
	}
	return tableModel;
    }

   /**
     * Create a new agents list from the specified response
     * @param status server error code
     * @param response server response, which is the new list of agents; null
     *   if the status indicates that an error occurred accessing the server 
     */
    protected void refreshAgents(short status, Response response, boolean fireEvent) {
	((DataAgentTableModel)getTableModel()).refreshAgents(status, response, fireEvent);
    }

 //--------     
    protected Request getAgentRequest () {
        Request request = new Request();
        // Builds a GUI info request for this panel's agent type; the -2 argument is passed as it
        // stands.
        ServerRequest.guiInfo(request, getAgentType(), -2);
	return request;
    }

   /**
     * Get the Panel 
     * @return AgentListPanel
     */
    protected AgentListPanel getPanel() {
        // The panel is created lazily, like the table model, and is shared by every later call.
        if(panel == null) {
            panel = new DataAgentListPanel(this);
        }
        return (AgentListPanel) panel;
    }

 //-------------------------------------------------------------------------------- 
    Object elementAt(int i) {
        // Row lookups are delegated to the table model, so the row index refers to the model's
        // current order.
        return ((DataAgentTableModel) getTableModel()).elementAt(i);
    }

 //-------------------------------------------------------------------------------- 
    /**
     * Create a new agents informaiton from the specified response
     * @param status server error code
     * @param response server response, which is the new list of computer information; null
     *   if the status indicates that an error occurred accessing the server  
     */
    protected void refreshAgentsInfo(short statusInfo, Response responseInfo, boolean fireEvent) {
	((DataAgentTableModel)getTableModel()).refreshAgentsInfo(statusInfo, responseInfo, fireEvent);
    }
 //--------------------------------------------------------------------------------     
    protected Request getAgentInfoRequest () {
        Request request = new Request();
	// Requests computer information, which the table model turns into the computer table used for
	// each row's info.
	ServerRequest.guiInfo(request, GuiInfoReq.COMPUTER, -2);      
	return request;
    }
 //-------------------------------------------------------------------------------- 
}
