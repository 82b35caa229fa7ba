package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The <code>DataDisplayInfo</code> object used to display information for a
 * cluster in the Data Display window.  This object also contains the action
 * buttons.
 */
public class ClusterDDI extends DataDisplayInfo
{
    ////////////////////////////////////////////////////////////////////////////
    // Instance variables
    ////////////////////////////////////////////////////////////////////////////
    private int clusterID;

////////////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////////////

    public ClusterDDI(BaseTreeNode node, int clusterID, String clusterName)
    {
        // The title shown for the window is the STG1135L message formatted with the cluster name.
        super(MessageLog.getMessageNoID("STG1135L",new Object[]{clusterName}));
        treeNode = node;
        this.clusterID = clusterID;
        helpID = "reporting_asset_by_cluster_reas_bycluster_htm";
        // Fields must be set before this call because reDisplay builds the panel from clusterID
        // and treeNode.
        reDisplay();
    }

////////////////////////////////////////////////////////////////////////////////
// Public methods
////////////////////////////////////////////////////////////////////////////////

    public void reDisplay()
    {
        // The panel is built only once; later calls just show the cached panel, so cluster data is
        // fetched once per DDI.
        if (panel == null)
        {
            JPanel centerPanel = new ClusterData(clusterID);
            JPanel mainPanel = new JPanel(new BorderLayout());

               //
               // If this DDI was constructed without a tree node, that's an indication that the
               // cluster node is being displayed for an alert for which the commander node is
               // unknown.  And the buttons are impossible to deal with because they are not
               // written to handle a null tree node.  So we skip the buttons.
               //

            if (treeNode != null)
            {
                JPopupMenu popup = treeNode.getPopupMenuForButtons(); // get the popup menu
                JPanel buttonPanel = getButtonPanel(popup);
                // The button panel is added only when at least one action button exists, so an
                // empty strip never appears above the data.
                if (getActionButtonCount() > 0)
                {
                    mainPanel.add(buttonPanel,BorderLayout.NORTH);
                }
            }

            mainPanel.add(centerPanel,BorderLayout.CENTER);
            // Assigning panel last means a failure while building leaves it null and the next call
            // tries again.
            panel = mainPanel;
        }
        show();
    }
}
