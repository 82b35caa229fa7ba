/*
 * Specializes the agent list holder for VMware data sources. It lazily creates a VMware table
 * model and panel, builds the request that fetches the list, and sends responses and row lookups
 * to the VMware table model.
 */
package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

public class VMWareAgentListDDI extends AgentListDDI {
    public VMWareAgentListDDI(int agentType, String panelTitle) {
        super(agentType, panelTitle, "fqz0_r_data_source_vmware");
    }
    

    /**
     * The cast holds because getTableModel always creates a VMWareAgentTableModel.
     */
    @Override
    protected void refreshAgents(short status, Response response, boolean do_refresh) {
        ((VMWareAgentTableModel) getTableModel()).refreshVMWares(status, response, do_refresh);
    }

    @Override
    public TJCTableData getTableModel() {
        // Created on the first call and reused afterwards.
        if (tableModel == null)
            tableModel = new VMWareAgentTableModel(this);

        return tableModel;
    }
    
    @Override
    protected Request getAgentRequest() {
        return GuiUtil.newGUIDeviceRequest((short) 136);
    }
    
    @Override
    Object elementAt(int i) {
        return ((VMWareAgentTableModel) getTableModel()).elementAt(i);
    }
    
    @Override
    protected AgentListPanel getPanel()
    {
        // Created once and reused; the panel shows this holder's data.
        if (panel == null)
            panel = new VMWareAgentListPanel(this);

        return (AgentListPanel) panel;
    }

}
