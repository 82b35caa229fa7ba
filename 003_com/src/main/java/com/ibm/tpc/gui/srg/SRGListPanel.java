package com.ibm.tpc.gui.srg;

import com.syrerio.itsrm.common.Util;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Main panel for the storage resource group list
 */
public class SRGListPanel extends JPanel {

    SRGTablePanel tablePanel = null;

    public SRGListPanel()
    {
        //just add the table panel
        add(getComponent());
    }

    /**
     * Builds a new table panel on every call and replaces the stored one; SRGDDI calls this after
     * the constructor already did, so the list request goes to the second table.
     */
    public JComponent getComponent()
    {
        Dimension screenSize = getToolkit().getScreenSize();

        //scale the size down so it uses much less area than the screen size
        screenSize.width = 2 * screenSize.width / 3;
        screenSize.height = (2 * screenSize.height / 3) + screenSize.height / 23;

        tablePanel =
            new SRGTablePanel(Util.getString("PERF_NODE_SRG_MANAGEMENT"), true, screenSize);

        return tablePanel;
    }

    //send the table panel's data request
    public void sendListRequest()
    {
        tablePanel.sendListRequest();
    }
}
