/*
 * Fills the element manager configuration tab with four sections, each built with true, in a fixed
 * order.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.gui.config.common.ConfigTab;

/**
 *         The ElementMgrConfigTab contains the element manager configuration sections.
 */
public class ElementMgrConfigTab extends ConfigTab {

	@Override
	public void initSections() {
		addSection(new DS8KSection(true));
    addSection(new OtherDeviceSection(true));
		addSection(new ExternalToolSection(true));
    addSection(new AdvanceSettingsSection(true));
	}

}
