/*
 * Specializes the agent list display item for CIMOMs. On first use it lazily creates a
 * CimomAgentTableModel and a CimomAgentListPanel and keeps them in the inherited fields. It
 * fetches agents with a device request and forwards refresh responses and row lookups to the table
 * model. Callers should use getTableModel and getPanel rather than the fields, so that the lazy
 * creation happens.
 */
package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

public class CimomAgentListDDI extends AgentListDDI {

	public CimomAgentListDDI(int agentType, String instruction) {
		super(agentType, instruction, "adm_dlg_agents_cimom");
	}

	@Override
	public TJCTableData getTableModel() {
		if (tableModel == null) {
			tableModel = new CimomAgentTableModel(this);
		}
		return tableModel;
	}

	@Override
	protected void refreshAgents(short reqCode, Response resp, boolean displayErrors) {
		((CimomAgentTableModel)getTableModel()).refreshCimoms(reqCode, resp, displayErrors);
	}

	@Override
	protected Request getAgentRequest() {
		return GuiUtil.newGUIDeviceRequest((short) 73);
	}

	@Override
	protected AgentListPanel getPanel() {
		if (panel == null) {
			panel = new CimomAgentListPanel(this);
		}
		return (AgentListPanel)panel;
	}

	@Override
	Object elementAt(int row) {
		return ((CimomAgentTableModel)getTableModel()).elementAt(row);
	}
}
