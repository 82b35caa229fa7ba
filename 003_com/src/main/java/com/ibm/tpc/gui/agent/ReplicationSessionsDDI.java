/*
 * Adapts the agent-list framework to replication sessions: it lazily creates one
 * ReplicationSessionsTableModel and one ReplicationSessionsPanel, builds the request that fetches
 * the sessions, and routes each server response into that table model.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.planner.ResiliencyPlannerRequestData;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

public class ReplicationSessionsDDI extends AgentListDDI{

	public ReplicationSessionsDDI(int agentType, String panelTitle) {
		super(agentType, panelTitle, "fqz0_r_srg_sessions");
	}

	@Override
	public TJCTableData getTableModel() {
		// Created on the first call and reused afterwards, so the panel and the refresh path share
		// one model.
		if (tableModel == null) {
			tableModel = new ReplicationSessionsTableModel(this);
		}
		return tableModel;
	}

	@Override
	protected void refreshAgents(short status, Response response,
			boolean fireEvent) {
		((ReplicationSessionsTableModel) getTableModel())
				.refreshReplicationSessions(status, response, fireEvent);
	}

	@Override
	protected Request getAgentRequest() {
		// Same request code 129 as the removal in ReplicationSessionsPanel; that request differs
		// by data type 19 and the sessions it carries.
		ResiliencyPlannerRequestData data = new ResiliencyPlannerRequestData();
		data.type = 18;
		Request request = GuiRequest.newRequest(
				(short) 129, data);
		request.flags = Request.MUST_COMPLETE;
		return request;
	}

	@Override
	protected AgentListPanel getPanel() {
		if (panel == null) {
			panel = new ReplicationSessionsPanel(this);
		}
		return (AgentListPanel) panel;
	}

	@Override
	protected Object elementAt(int i) {
		return ((ReplicationSessionsTableModel) getTableModel())
				.elementAt(i);
	}

}
