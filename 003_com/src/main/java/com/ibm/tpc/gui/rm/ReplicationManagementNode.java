package com.ibm.tpc.gui.rm;

import com.ibm.tpc.gui.config.ConfigDDI;
import com.ibm.tpc.gui.config.ConfigPanel;
import com.ibm.tpc.gui.config.common.ConfigTab;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

/**
 * ReplicationManagementNode provides data 
 * to the Data Display Interface
 * that is used in the TPC-R GUI.
 */
public class ReplicationManagementNode extends BaseTreeNode {

	private static final long serialVersionUID = 1800729931647924480L;

	/**
	 * Single constructor.
	 */
	public ReplicationManagementNode() {
		super();
		setUserObject(GuiUtil.getString("RM_REPLICATION_MANAGEMENT"));
		setAllowsChildren(false);

	}

	/**
	 * Displays the node.<br>
	 * {@inheritDoc}
	 */
	@Override
	public void select(TreeSelectionEvent e) {
		// if a ConfigDDI exists in the navigation history, reuse it so
		// that the navigation history is kept

		for (DataDisplayInfo currentDDI = DataDisplayInfo.getCurrent(); currentDDI != null; currentDDI = currentDDI
				.getPrev()) {

				// Walks back from the current display through the history and reuses the first
				// config display, so the Back navigation chain is preserved.
				if (currentDDI instanceof ConfigDDI) {
				ddi = (ConfigDDI) currentDDI;
					break;
			}
		}
		// A new config display is created only when none is found in the history.
		if (ddi == null) {

			ddi = new ConfigDDI();

		}
		// The panel must exist before the tab is chosen, because reDisplay sets ddi.panel.
		ddi.reDisplay();

		((ConfigPanel) ddi.panel).tabs.setSelectedIndex(6);

		((ConfigTab) ((ConfigPanel) ddi.panel).tabs.getSelectedComponent())
				.refresh(false);

	}
}
