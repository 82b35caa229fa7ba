package com.ibm.tpc.gui.config.tape;

import com.ibm.tpc.gui.config.common.ConfigTab;

/**
 * The ConfigTab subclass to display the contents of the Tape Libraries tab
 *
 */
public class TapeConfigTab extends ConfigTab
{
    /**
     * Initialize all sections
     */
    @Override
    public void initSections()
    {
        // Sections are added in display order and only the tape library section starts expanded.
        addSection(new TapeLibrarySection(true)); 
        addSection(new CimomDiscoverySection(false));
        addSection(new TapeProbeSection(false));
    }
}
