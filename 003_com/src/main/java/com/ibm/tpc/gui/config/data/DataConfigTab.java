package com.ibm.tpc.gui.config.data;

import com.ibm.tpc.gui.config.common.ConfigTab;
import com.ibm.tpc.gui.config.service.DataAgentSection;
import com.syrerio.itsrm.gui.GuiMain;

/**
 * Panel class for data configuration panel
 */
public class DataConfigTab extends ConfigTab
{

    /**
     * Default constructor
     */
    public DataConfigTab()
    {
        // Sections are added later through initSections, in display order.
        super();
    }

    /**
     * Init all sections
     */
    @Override
    public void initSections()
    {

        //Agent section
        addSection(new DataAgentSection(false));

        //ping section
        addSection(new PingSection(true));

        // probe section
        addSection(new ProbeSection(true));

        // scan section
        if (GuiMain.capabilities.isSELicenseInstalled()
            || GuiMain.capabilities.isDataAvail())
        {
            // The scan section is added only with the SE license or data availability; the same
            // condition enables the directory alert buttons in AlertingSection.
            addSection(new ScanSection(true));
        }

        // alerting section
        addSection(new AlertingSection(true));

    }
}
