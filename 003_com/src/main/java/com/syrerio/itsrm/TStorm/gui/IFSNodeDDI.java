/*
 * Builds and shows the detail view for one node. The constructor stores the tree node, node ID and
 * help ID, then calls reDisplay. reDisplay places an IFSNodeData panel in the center, with the
 * node's action buttons above it.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class IFSNodeDDI extends DataDisplayInfo {
	private int nodeID;

	public IFSNodeDDI(BaseTreeNode node, int nodeID, String clusterName) {
		super(MessageLog.getMessageNoID("STG9640L", new Object[] { clusterName }));
		treeNode = node;
		this.nodeID = nodeID;
		helpID = "fqz0_r_reas_by_v7000u_node";
		reDisplay();
	}

	public void reDisplay() {
		// build the panel only once
		if (panel == null) {
			JPanel centerPanel = (JPanel) new IFSNodeData(nodeID);
			JPanel mainPanel = new JPanel(new BorderLayout());
			if (treeNode != null) {
				JPopupMenu popup = treeNode.getPopupMenuForButtons();
				JPanel buttonPanel = getButtonPanel(popup);
				// The button panel is added only when at least one action button exists, so a node
				// without actions shows the data alone.
				if (getActionButtonCount() > 0) {
					mainPanel.add(buttonPanel, BorderLayout.NORTH);
				}
			}
			mainPanel.add(centerPanel, BorderLayout.CENTER);
			panel = mainPanel;
		}
		show();
	}
}
