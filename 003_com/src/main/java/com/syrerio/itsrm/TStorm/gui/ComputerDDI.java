package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The <code>DataDisplayInfo</code> object used to display information for a
 * computer in the Data Display window.  This object also contains the action
 * buttons.
 */
public class ComputerDDI extends DataDisplayInfo
{
    ////////////////////////////////////////////////////////////////////////////
    // Instance variables
    ////////////////////////////////////////////////////////////////////////////
    private int computerID;

////////////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////////////

    public ComputerDDI(BaseTreeNode node, int computerID, String computer)
    {
        super(MessageLog.getMessageNoID("STG1135L",new Object[]{computer}));
        treeNode = node;
        this.computerID = computerID;
        String s = MessageLog.getMessageNoID("STG1019L");
        // Nodes under a HypervisorTreeNode get a hypervisor help topic; the grandparent check
        // below can still override it.
        helpID = (fromTreeParent(HypervisorTreeNode.class)) ? "reas_byhypervisor" : "reascomp1";
        // use a specific help topic when the grandparent node's label matches STG1019L
        if (treeNode != null)
        {
            // The cast runs before the null and instanceof checks, so a parent that is not a
            // BaseTreeNode throws ClassCastException here.
            BaseTreeNode parent = (BaseTreeNode)treeNode.getParent();
            Object gparent = null;
            if (parent != null && parent instanceof BaseTreeNode) 
            {
                gparent = parent.getParent();
                Object userObj = null;
                if (gparent != null && gparent instanceof BaseTreeNode)
                    userObj = ((BaseTreeNode)gparent).getUserObject();
                if (userObj != null)
                {
                    String typeReport = userObj.toString();
                    // A grandparent labelled with the STG1019L text, ignoring case, selects the
                    // reasos1 help topic over either default.
                    if (typeReport.equalsIgnoreCase(s))
                        helpID = "reasos1";
                }
            }			
        }
        // Must come after treeNode and computerID are set, because the panel is built from both.
        reDisplay();
    }

////////////////////////////////////////////////////////////////////////////////
// Public methods
////////////////////////////////////////////////////////////////////////////////

    public void reDisplay()
    {
        // The panel is built once and cached; later calls only show it again.
        if (panel == null)
        {
            JPanel centerPanel = new ComputerData(computerID);
            JPanel mainPanel = new JPanel(new BorderLayout());

               //
               // If this DDI was constructed without a tree node, that's an indication that the
               // computer node is being displayed for an alert for which the commander node is
               // unknown.  And the buttons are impossible to deal with because they are not
               // written to handle a null tree node.  So we skip the buttons.
               //

            if (treeNode != null)
            {
                JPopupMenu popup = treeNode.getPopupMenuForButtons(); // get the popup
                                                     // menu
                JPanel buttonPanel = getButtonPanel(popup);
                // Buttons are added only if at least one action exists for this node.
                if (getActionButtonCount() > 0)
                {
                    mainPanel.add(buttonPanel,BorderLayout.NORTH);
                }
            }

            mainPanel.add(centerPanel,BorderLayout.CENTER);
            panel = mainPanel;
        }
        show();
    }
}
