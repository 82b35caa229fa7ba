/*
 * Out-of-band fabric agent version of DataAgentListDDI. It creates its panel and
 * OutOfBandFabricAgentTableModel on first use and passes refresh replies to that table model.
 * getAgentInfoRequest builds the info request. The handler from getRequestorInfo applies the reply
 * and only then calls startRefreshJob, so the next refresh is scheduled after the info has been
 * applied.
 */
package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;

/**
 * {@link AgentListDDI} for out-of-band agents.
 */
public class OutOfBandFabricAgentListDDI extends DataAgentListDDI {

	/**
	 * Constructor.
	 */
	public OutOfBandFabricAgentListDDI(int agentType, String panelTitle) {
		super(agentType, panelTitle, "adm_dlg_agents_outband");
	}
	
	
	
	
	/**
	 * Created once on first call and reused afterwards, so the panel and this DDI share one
	 * instance.
	 */
	protected AgentListPanel getPanel() {
		if(panel == null) {
			panel = new OutOfBandFabricAgentListPanel(this);
		}
		return (AgentListPanel)panel;
	}
	
	/**
	 * @return TJCTableData
	 */
	public TJCTableData getTableModel() {
		// Lazily created like the panel; callers cast the result to
		// OutOfBandFabricAgentTableModel.
		if(tableModel == null) tableModel = new OutOfBandFabricAgentTableModel(this);
		return tableModel;
	}
	
	
	protected void refreshAgents(short status, Response response, boolean fireEvent) {
		((OutOfBandFabricAgentTableModel)getTableModel()).refreshAgents(status, response, fireEvent);
	}
	
	protected void refreshAgentsInfo(short statusInfo, Response responseInfo, boolean fireEvent) {
		((OutOfBandFabricAgentTableModel)getTableModel()).refreshAgentsInfo(statusInfo, responseInfo, fireEvent);
		
	}
	
	
	Object elementAt(int i) {
		return ((OutOfBandFabricAgentTableModel)getTableModel()).elementAt(i);
	}

	
	
	/**
	 * Uses subType 104 like the panel's remove and check requests; the request_type in the payload
	 * selects the operation, here 6.
	 */
	protected Request getAgentInfoRequest() {
		Request request = new Request();
		OutOfBandFabricAgentInfo oobfai = new OutOfBandFabricAgentInfo();
		oobfai.request_type = 6;
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 104;
		request.userName = GuiMain.getUserName();
		request.requestData = oobfai;
		request.flags = Request.MUST_COMPLETE;
		return request;
	}
	/**
	 * @return requestor that refreshes the agents info and restarts the refresh job
	 */
	protected GuiRequestor getRequestorInfo() {
		 return new GuiRequestor() {		
				public void handleResponse(short status, Response response) {
					OutOfBandFabricAgentListDDI.this.refreshAgentsInfo(status, response, true);
					// Info is applied before the refresh job restarts, and this happens for every
					// reply status.
					OutOfBandFabricAgentListDDI.this.startRefreshJob();
				}		
			};
	}
	
}
