package com.ibm.tpc.gui.agent;

import com.ibm.tpc.common.api.napi.NAPI;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

/**
 * Concrete CIMOM agent list DDI.
 * 
 */
public class SubsystemCimomAgentListDDI extends CimomAgentListDDI
{

	/**
	 * Final and used for every request and the panel, so it must not be null.
	 */
	private final NAPI subsystem;

	/**
	 * Constructor requires the subsystem, the agent type and the panel title.
	 * 
	 * @param subsystem
	 * @param agentType
	 * @param panelTitle
	 */
	public SubsystemCimomAgentListDDI(NAPI subsystem, int agentType, String panelTitle)
	{
		super(agentType, panelTitle);
		this.subsystem = subsystem;
	}

	/**
	 * Gets the custom table data model for a cimom agent list table.
	 */
	public TJCTableData getTableModel()
	{
		if (tableModel == null)
		{
			tableModel = new CimomAgentTableModel(this);
		}
		return tableModel;
	}

	/**
	 * Called by superclass refresh method in order to perform agent list
	 * refresh, which is different for each data source.
	 */
	protected void refreshAgents(short status, Response response, boolean fireEvent)
	{
		((CimomAgentTableModel) getTableModel()).refreshCimoms(status, response, fireEvent);
	}

	// Methods for using the Communication Layer
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * The request used to get agent information for the table.
	 */
	protected Request getAgentRequest()
	{
		// 221 selects the server request returning the CIM agents for one subsystem.
		Request req = GuiUtil.newGUIDeviceRequest((short) 221);
		// call the server with the subsystem ID
		// as a parameter
		req.requestData = subsystem.getSubsystemId();
		return req;
	}

	/**
	 * Gets the custom panel for a cimom agent list table.
	 */
	protected AgentListPanel getPanel()
	{
		if (panel == null)
		{
			// The panel is created once with this subsystem and reused afterwards.
			panel = new SubsystemCimomAgentListPanel(this, subsystem);
		}
		return (AgentListPanel) panel;
	}

	/**
	 * Returns the CIMOM agent at the given row of the table model.
	 */
	Object elementAt(int i)
	{
		return ((CimomAgentTableModel) getTableModel()).elementAt(i);
	}

	public String getHelpID()
	{
		// Help topic for the list of CIM agents of one subsystem.
		return "fqz0_r_data_source_subsystems_multiple_cim";
	}

}
