package com.ibm.tpc.gui.topo.widget;

/**
 * Notification with no arguments that a tab change happened; receivers must read any state they
 * need themselves.
 */
public interface TabChangeListener {
	public void tabChanged();
}
