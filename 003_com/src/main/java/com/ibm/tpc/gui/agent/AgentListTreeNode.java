/*
 * Builds a tree node that labels itself by agent type and acts as the entry point to that type's
 * agent list. The constructor sets the node text and keeps a panel title. On the first selection,
 * the node creates the matching display object with that title and links it back to itself. Every
 * selection, including the first, then asks the display to fetch and show its data again.
 */
package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

public class AgentListTreeNode extends BaseTreeNode
{
	private int agentType = -1;
	private String panelTitle = null;

	public AgentListTreeNode(int agentType)
	{
		super();
		this.agentType = agentType;
		setAllowsChildren(false);
		// Each known type sets both the node label and the title later passed to the display.
		// Types 12, 11 and 15 reuse the label text as the title. Any other type gets a generic
		// label and keeps a null title.
		switch (agentType)
		{
			case 2 :
				setUserObject(GuiUtil.getString("DATA_NATIVE_AGENTS"));
				this.panelTitle = GuiUtil.getString("DATA_NATIVE_AGENTS_LIST_PANEL_TITLE");
				break;
			case 7 :
				setUserObject(GuiUtil.getString("OUT_OF_BAND_FABRIC_AGENTS"));
				this.panelTitle = GuiUtil.getString("OUTBAND_AGENTS_LIST_PANEL_TITLE");
				break;
			case 8 :
				setUserObject(GuiUtil.getString("INBAND_FABRIC_AGENTS"));
				this.panelTitle = GuiUtil.getString("INBAND_AGENTS_LIST_PANEL_TITLE");
				break;
			case 6 :
				setUserObject(GuiUtil.getString("CIMOM_AGENTS_LABEL"));
				this.panelTitle = GuiUtil.getString("CIMOM_AGENTS_LIST_PANEL_TITLE");
				break;
			case 12 :
				setUserObject(GuiUtil.getString("VMWARE_MGMT_LABEL"));
				this.panelTitle = GuiUtil.getString("VMWARE_MGMT_LABEL");
				break;
			case 14 :
				setUserObject(GuiUtil.getString("STORAGE_SUBSYSTEMS_LABEL"));
				this.panelTitle = GuiUtil.getString("STORAGE_SUBSYSTEMS_LIST_PANEL_TITLE");
				break;
			case 11 :
				setUserObject(GuiUtil.getString("SLAVE_SERVER_MGMT_LABEL"));
				this.panelTitle = GuiUtil.getString("SLAVE_SERVER_MGMT_LABEL");
				break;
			case 15 : 
				setUserObject(GuiUtil.getString("REPLICATION_SESSIONS"));
				this.panelTitle = GuiUtil.getString("REPLICATION_SESSIONS");
				break;
			default :
				setUserObject(GuiUtil.getString("NA"));
				break;
		}
	}

	public void select(TreeSelectionEvent evt)
	{
		// The display is built only once and reused afterwards, so its sort column, direction and
		// selected rows carry over to later selections.
		if (ddi == null)
		{
			switch (agentType)
			{
				case 2:
					ddi = new DataAgentListDDI(agentType, panelTitle);
					break;
				case 8:
					ddi = new InbandFabricAgentListDDI(agentType, panelTitle);
					break;
				case 7:
					ddi = new OutOfBandFabricAgentListDDI(agentType, panelTitle);
					break;
				case 14:
					ddi = new StorageSubsystemListDDI(agentType, panelTitle);
					break;
				case 6:
					ddi = new CimomAgentListDDI(agentType, panelTitle);
					break;
				case 11:
					ddi = new TPCServerListDDI(agentType, panelTitle);
					break;
				case 12:
					ddi = new VMWareAgentListDDI(agentType, panelTitle);
					break;
				case 15:
					ddi = new ReplicationSessionsDDI(agentType, panelTitle);
					break;
				default:
					break;
			}
			// The back link lets the display resolve tree nodes for drill-down from its table
			// rows.
			ddi.treeNode = this;
		}
		// reDisplay builds the panel on first use, sends a fresh agent request and shows the
		// display.
		ddi.reDisplay();
	}

}
