/*
 * Shows agent data in a panel that is built on first display and then reused: reDisplay puts an
 * optional action button bar above an AgentData view, keeps the panel and shows it. agentTab
 * selects the AgentData tab and the help topic.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.DataDisplayInfo;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class AgentDDI extends DataDisplayInfo
{
    protected int agentTab;
    protected int runNumber;

    public void reDisplay()
    {
        // Built only once; later calls show the cached panel.
        if (panel == null)
        {
            AgentData ad = new AgentData((AgentTreeNode)treeNode, this, agentTab);
            JPanel mainPanel = new JPanel(new BorderLayout());
            JPopupMenu popup = treeNode.getPopupMenuForButtons();
            JPanel buttonPanel = getButtonPanel(popup);
            // The button bar is added only when there are action buttons.
            if (getActionButtonCount() > 0)
                mainPanel.add(buttonPanel, BorderLayout.NORTH);
            mainPanel.add(ad, BorderLayout.CENTER);
            panel = mainPanel;
            // A null event makes the new view load its data for the first time.
            ad.stateChanged(null); // generate initial refresh
        }
        show();
    }

    // removes this display only when the run count is greater than zero
    public void panelToBeNulled()
    {
        if(runNumber>0)
            remove();
    }// ends panelToBeNulled
    
    
    public String getHelpID()
    {
        // Example: agentTab 1 gives "asag5"; any value outside 0 to 2 gives "welcome_htm".
        switch (agentTab)
        {
            case 0:
                return "asag10";
            case 1:
                return "asag5";
            case 2:
                return "asag15";
            default:
                return "welcome_htm";
        }
    }
}
