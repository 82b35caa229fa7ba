package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

/**
 * DDI for storage subsystems list with new NAPI concept.
 */
public class StorageSubsystemListDDI extends AgentListDDI {
    
	public StorageSubsystemListDDI (int agentType, String panelTitle) {
		// The third argument is the help topic ID for this panel.
		super(agentType, panelTitle, "fqz0_r_data_source_subsystems");
	}

    /**
	 * Gets the custom table data model for a storage subsystem list table.
	 */
    public TJCTableData getTableModel() {
    	// Created lazily once and reused, so all callers share one model and its hash.
    	if (tableModel == null) {
    		tableModel = new StorageSubsystemTableModel(this);
    	}
    	return tableModel;
    }
    
    /**
     * Refresh the storage subsystem list on the GUI
     */
    protected void refreshAgents(short status, Response response, boolean fireEvent) {
    	((StorageSubsystemTableModel)getTableModel()).refreshSubsystems(status, response, fireEvent);
    }

    /**
	 * The request used to get agent information for the table.
	 */
	protected Request getAgentRequest() {
		// 203 selects the server request that returns the subsystem list as a NAPI array.
		Request req = GuiUtil.newGUIDeviceRequest((short) 203);
		return req;
	}
    
	/**
	 * Gets the custom panel for a storage subsystem list table.
	 */
    protected AgentListPanel getPanel() {
    	if (panel == null) {
    		panel = new StorageSubsystemListPanel(this);
    	}
    	return (AgentListPanel)panel;
    }

	/**
	 * Returns the storage subsystem at the given row of the table model.
	 */
	Object elementAt(int i) {
		// i is a data row index, not a view row; after sorting the two can differ.
		return ((StorageSubsystemTableModel)getTableModel()).elementAt(i);
	}



}
