/*
 * Assembles the disk configuration tab: initSections adds the sections in display order, adding
 * performance only when isPmDiskAvail is true; subsystem, performance and alerting start expanded.
 */
package com.ibm.tpc.gui.config.disk;

import com.ibm.tpc.gui.config.common.ConfigTab;
import com.syrerio.itsrm.gui.GuiMain;

public class DiskConfigTab extends ConfigTab {

    public DiskConfigTab() {
        super();
    }

    public void initSections() {

        addSection(new SubsystemSection(true));
        addSection(new CimomDiscoverySection(false));
        addSection(new SubsystemProbeSection(false));
        if (GuiMain.capabilities.isPmDiskAvail()){
            addSection(new PerfMonSection(true));
        }
        addSection(new AlertingSection(true));
    }

}
