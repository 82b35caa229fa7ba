/*
 * Registers the fabric configuration sections in display order, with fabrics, performance and
 * alerting expanded; the performance section is added only when the capabilities report fabric
 * performance as available.
 */
package com.ibm.tpc.gui.config.fabric;

import com.ibm.tpc.gui.config.common.ConfigTab;
import com.syrerio.itsrm.gui.GuiMain;

public class FabricConfigTab extends ConfigTab
{

    public void initSections()
    {
        addSection(new FabricsSection(true));
        addSection(new SwitchesSection(false));
        addSection(new CIMOMSection(false));
        addSection(new OOBFSection(false));
        addSection(new IBFSection(false));
        addSection(new ProbesSection(false));
        if (GuiMain.capabilities.isPmFabricAvail())
        {
        	addSection(new PerformanceSection(true));
        }
        addSection(new AlertingSection(true));
    }

}
