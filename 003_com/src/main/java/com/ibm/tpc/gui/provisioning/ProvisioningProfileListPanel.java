/*
 * Wraps a titled profile table sized from the screen and forwards list requests to it.
 */
package com.ibm.tpc.gui.provisioning;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ProvisioningProfileListPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    ProvisioningProfileTablePanel tablePanel = null;

    public ProvisioningProfileListPanel()
    {
        add(getComponent());
    }

    public JComponent getComponent()
    {
        Dimension screenSize = getToolkit().getScreenSize();
        screenSize.width = screenSize.width * 2/3;
        // The table takes two thirds of the screen width, and two thirds of the height plus a
        // twenty-third in integer arithmetic; for 1920x1080 that is 1280 by 720 + 46 = 766.
        screenSize.height = screenSize.height * 2/3 + (screenSize.height / 23);

        tablePanel = new ProvisioningProfileTablePanel(com.syrerio.itsrm.common.Util.getString("PERF_PROVISIONING_PROFILES_LABEL"), true, screenSize);
        return tablePanel;
    }

    /**
     * tablePanel is set during construction through getComponent, so it is already present when
     * this is called.
     */
    public void sendListRequest()
    {
        tablePanel.sendListRequest();
    }
}
