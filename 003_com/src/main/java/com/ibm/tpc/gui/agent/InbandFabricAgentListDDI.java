package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;

/**
 * InbandFabricAgentListDDI is the DialogDataInterface for the Inband Fabric Agent List panel
 */
public class InbandFabricAgentListDDI extends DataAgentListDDI {

    /**
     * Constructor 
     * @param agentType DataManager or HostManager
     *    
     */
    public InbandFabricAgentListDDI(int agentType, String panelTitle) {
        // The inband panel reuses the data agent flow but has its own help id.
        super(agentType, panelTitle, "adm_dlg_agents_inband");
    }
	
   /**
     * Get the Agent Table Model
     * @return TJCTableData AgentTableModel
     */
    public TJCTableData getTableModel() {
	if(tableModel == null) {
	    // Overrides the parent so the shared lazily created model is the inband model and not
	    // DataAgentTableModel.
	    tableModel = new InbandFabricAgentTableModel(this);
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
	((InbandFabricAgentTableModel)getTableModel()).refreshAgents(status, response, fireEvent);
    }

   /**
     * Create a new agents information from the specified response
     * @param status server error code
     * @param response server response, which is the new list of agent information; null
     *   if the status indicates that an error occurred accessing the server 
     */
    protected void refreshAgentsInfo(short statusInfo, Response responseInfo, boolean fireEvent) {
	((InbandFabricAgentTableModel)getTableModel()).refreshAgentsInfo(statusInfo, responseInfo, fireEvent);
    }

   /**
     * Get the Panel 
     * @return AgentListPanel
     */
    protected AgentListPanel getPanel() {
        if(panel == null) {
            panel = new InbandFabricAgentListPanel(this);
        }
        return (AgentListPanel) panel;
    }

 //--------------------------------------------------------------------------------    
    Object elementAt(int i) {
        return ((InbandFabricAgentTableModel) getTableModel()).elementAt(i);
    }
 //-------------------------------------------------------------------------------- 
   protected Request getAgentInfoRequest() {
        Request request = new Request();
        InbandFabricAgentInfo ifai = new InbandFabricAgentInfo();
        // The inband info request is built by hand with these type, subtype and flag codes; the
        // same codes are used by InbandFabricAgentListPanel and must match it.
        ifai.request_type = 6;
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 105;
        request.userName = GuiMain.getUserName();
        request.requestData = ifai;
        request.flags = Request.MUST_COMPLETE;
        return request;
    }
 //--------------------------------------------------------------------------------     
	/**
	 * Get the Requestor
	 * @return GuiRequestor
	 */
	protected GuiRequestor getRequestorInfo() {
		// After the info response is applied, the periodic refresh job is started, so the refresh
		// only starts once agent info has arrived.
		return new GuiRequestor() {
		    public void handleResponse(short status, Response response) {
				refreshAgentsInfo(status, response, true);
				startRefreshJob();
			}
		};
	}
} // end of Class
