/*
 * Wraps a ThinProvisioningProfileTablePanel sized from the screen and passes refresh requests on
 * to it. sendListRequest relies on the table that getComponent creates, and the constructor always
 * calls getComponent.
 */
package com.ibm.tpc.gui.thinprovisioning;

import com.syrerio.itsrm.common.Util;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel for Thin Provisioning Profiles list.
 */
public class ThinProvisioningProfileListPanel extends JPanel
{

    private static final long serialVersionUID = 1L;
    ThinProvisioningProfileTablePanel tablePanel = null;

    public ThinProvisioningProfileListPanel()
    {
        add(getComponent());
    }

    public JComponent getComponent()
    {
        Dimension screenSize = getToolkit().getScreenSize();

        // Size the profile list panel to about 2/3 of the screen.
        screenSize.width = (screenSize.width * 2) / 3;
        // Integer arithmetic; on a 1920x1080 screen this gives a width of 1280 and a height of 720
        // + 46 = 766.
        screenSize.height = ((screenSize.height * 2) / 3) + (screenSize.height  / 23);

        tablePanel = new ThinProvisioningProfileTablePanel(Util.getString("PERF_THIN_PROVISIONING_PROFILES_LABEL"), true, screenSize);

        return tablePanel;
    }

    // Refresh the display
    public void sendListRequest()
    {
        tablePanel.sendListRequest();
    }
}
