/*
 * Builds and shows the detail view for one pool. The constructor stores the tree node, pool ID and
 * help ID before calling reDisplay. reDisplay places an IFSPoolsData panel in the center, with the
 * node's action buttons above it.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class IFSPoolsDDI extends DataDisplayInfo {
	private int poolsID;

	public IFSPoolsDDI(BaseTreeNode node, int poolsID, String poolsName) {
		super(MessageLog.getMessageNoID("STG1135L", new Object[] { poolsName }));
		treeNode = node;
		this.poolsID = poolsID;
		helpID = "fqz0_r_reas_by_v7000u_pool";
		reDisplay();
	}

	public void reDisplay() {
		// build the panel only once
		if (panel == null) {
			JPanel centerPanel = (JPanel) new IFSPoolsData(poolsID);
			JPanel mainPanel = new JPanel(new BorderLayout());
			if (treeNode != null) {
				JPopupMenu popup = treeNode.getPopupMenuForButtons();
				JPanel buttonPanel = getButtonPanel(popup);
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
