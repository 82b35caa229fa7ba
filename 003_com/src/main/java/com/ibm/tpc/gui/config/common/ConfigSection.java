package com.ibm.tpc.gui.config.common;

import javax.swing.JPanel;

/**
 * An abstract class for section panel.
 */
public abstract class ConfigSection extends JPanel {

	private boolean expanded;

	public ConfigSection(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * @return true if this is the only section in a tab page.
	 */
	public boolean isSingleSection() {
		// Subclasses override this to hide the expand button and keep the section always shown.
		return false;
	}

	/**
	 * Lets the container redraw the icon and visibility; before the section is attached nothing
	 * else changes.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		if (container != null) {
			container.update();
		}
	}

	public ConfigSectionContainer getContainer() {
		return container;
	}

	public void setContainer(ConfigSectionContainer container) {
		this.container = container;
	}

	abstract public String getSectionTitle();

	abstract public void refresh(boolean forceRefresh);

	// container of this section
	private ConfigSectionContainer container = null;
}
