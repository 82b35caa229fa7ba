/*
 * Configuration tab whose initSections adds a single LaunchSection, constructed with true so it
 * starts expanded.
 */
package com.ibm.tpc.gui.config.rm;

import com.ibm.tpc.gui.config.common.ConfigTab;

public class RMConfigTab extends ConfigTab {
	private static final long serialVersionUID = -5493921711026264907L;
	public RMConfigTab() {
        super();
    }
    
    @Override
    public void initSections() {
    	addSection(new LaunchSection(true));		
    }

}
