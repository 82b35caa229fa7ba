package com.ibm.tpc.gui.topo.widget;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * The tabbed pane of the tables of a tabular view. A set of tabs can be added
 * and removed together, by title.
 */
public class JTopoTableTabbedPane extends JTabbedPane {

	/**
	 * Adds a tab for each title that is not shown yet, with the component of
	 * the same position.
	 */
	public void addTabs(String[] titles, JComponent[] components) {
		for (int i = 0; i < titles.length; i++)
			if (indexOfTab(titles[i]) < 0)
				addTab(titles[i], components[i]);
	}

	/** Removes the tabs of these titles. */
	public void removeTabs(String[] titles) {
		for (int i = 0; i < titles.length; i++) {
			int index = indexOfTab(titles[i]);
			// Titles not shown are ignored.
			if (index >= 0)
				removeTabAt(index);
		}
	}
}
