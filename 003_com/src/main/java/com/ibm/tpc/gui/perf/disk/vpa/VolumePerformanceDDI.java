/*
 * Registers the volume performance page as a DataDisplayInfo with a localized description.
 * reDisplay builds the VolumePerformancePanel on first display and shows it.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DataDisplayInfo;

/**
 * Provides the VPA DataDisplayInfo
 */
public class VolumePerformanceDDI extends DataDisplayInfo {


    protected VolumePerformancePanel vpaPanel = null;

    public VolumePerformanceDDI() {

        setDescription(Util.getString("PERF_NODE_VOLUME_PERFORMANCE"));
    }

    public void reDisplay() {

        // The panel is created once and reused on later displays; vpaPanel and panel then refer to
        // the same object.
        if (panel == null) {

            vpaPanel = new VolumePerformancePanel();
            panel = vpaPanel;
        }

        show();
    }

    public String getHelpID() {
        return PerfConstants.PERF_VPA_WELCOME;
    }

}
