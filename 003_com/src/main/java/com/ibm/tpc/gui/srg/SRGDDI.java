package com.ibm.tpc.gui.srg;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DataDisplayInfo;

/**
 * Storage resource group data display info
 */
public class SRGDDI extends DataDisplayInfo {
    //the list panel
    protected SRGListPanel listPanel = null;

    /**
     * Default constructor
     */
    public SRGDDI()
    {
        setDescription(Util.getString("PERF_NODE_SRG_MANAGEMENT"));
    }

    /**
     * Describes an event that should cause a full refresh of what this object is displaying.
     */
    @Override
    public void reDisplay()
    {
        // The panel and its list request are made only on the first display; later calls just show
        // the cached panel.
        if (panel == null) {
            listPanel = new SRGListPanel();
            panel = listPanel.getComponent();
            listPanel.sendListRequest();
        }
        show();
    }

    @Override
    public String getHelpID()
    {
        return "fqz0_r_srg_list"; //$NON-NLS-1$
    }
}
