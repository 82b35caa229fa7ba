package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.DataDisplayInfo;

/**
 * This class is called when the user clicks on on a TreeNode representing  Fabric Agent.
 * It is responsible for full display of the relevant element.
 */
public class InbandFabricAgentDDI extends DataDisplayInfo
{
    // fabric agent info
    private String node_name;
    /**
     * Name and id are kept so reDisplay can refresh the same agent.
     */
    private int node_id;

    // the panel
    private InbandFabricAgentPanel agentPanel;


    /**
     * Constructor.
     */
    public InbandFabricAgentDDI(String name, int id)
    {
        node_name = name;
        node_id = id;
    }


    /**
     * Set the node icon based on the status that is passed to us from the server.
     *
     * @param status
     */
    public void setNodeIconBasedOnStatusFromServer(int status)
    {
        // Assumes treeNode was set to an InbandFabricAgentTreeNode; any other type throws
        // ClassCastException.
        InbandFabricAgentTreeNode itn = (InbandFabricAgentTreeNode)treeNode;
        itn.setNodeIconBasedOnStatusFromServer(status);
    }


    /**
     * Method to redisplay the selected agent node.
     */
    public void reDisplay()
    {
        // The panel is built once and reused; later calls only refresh its data.
        if (panel == null)
        {

            // create a new panel to display the agent
            agentPanel = new InbandFabricAgentPanel();
            agentPanel.updateData(node_name, node_id, this);
            panel = agentPanel;
        }
        else
        {
            // use the existing panel to display this agent
            agentPanel.updateData(node_name, node_id, this);
        }

        // Shown after the update, so the panel always displays current data.
        show();
    }


    /**
     * Override to determine the identifier for context help for this panel.
     * @return String containing the help identifier
     */
    public String getHelpID()
    {
        return FabricGuiUtil.FHELP_AGENT_INBAND;
    }
}
