/*
 * Supplies the TPC server list to the generic agent list. It builds the device request with code
 * 119 and creates the panel and table model lazily, caching them in inherited fields. Row lookup
 * and refresh results are routed to TPCServerTableModel.
 */
package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

public class TPCServerListDDI extends AgentListDDI {
	
	public TPCServerListDDI(int agentType, String panelTitle) {
		super(agentType,panelTitle,"welcome_htm");
	}
	
	protected Request getAgentRequest() {
		return GuiUtil.newGUIDeviceRequest((short)119);
	}

	protected AgentListPanel getPanel() {
		// The panel is created on first call and the same instance is returned afterwards;
		// getTableModel caches its model the same way.
		if (panel == null)
			panel = new TPCServerListPanel(this);
		return (AgentListPanel) panel;
	}
	
	public TJCTableData getTableModel() {
        if (tableModel == null)
        	tableModel = new TPCServerTableModel(this);
	    return tableModel;
	} 
	
    Object elementAt(int i) {
    	return ((TPCServerTableModel) getTableModel()).elementAt(i);
    }
    
    protected void refreshAgents(short status, Response response, boolean fireEvent) {
    	((TPCServerTableModel) getTableModel()).refreshTPCServers(status,response,fireEvent);
    }
	
    public String getHelpID() {
    	return "fqz0_r_data_source_tpcservers";
    }
}
