/*
 * Builds the detail view for one cluster in the tree. The constructor sets a localized title from
 * the cluster name, then the tree node, cluster ID and help ID, and then calls reDisplay.
 * reDisplay builds the panel only once: action buttons at the top when there are any, and an
 * IFSClusterData panel in the center. It then shows the panel, reusing the cached one on later
 * calls.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * a basic IFSCluster data display 
 * 
 * @see DataDisplayInfo
 * 
 * 
 */
public class IFSClusterDDI extends DataDisplayInfo {

	private int clusterID;

	/**
	 * constructor
	 * 
	 * @param parent
	 *            tree node of the cluster
	 */
	public IFSClusterDDI(BaseTreeNode parent, int clusterID, String name) {
		super(MessageLog.getMessageNoID("STG9623L", new Object[] { name }));
		treeNode = parent;
		this.clusterID = clusterID;
		helpID = "fqz0_r_reas_by_v7000u_cluster";
		reDisplay();
	}

	/**
	 * sets up the panel
	 * 
	 */
	public void reDisplay() {
		// The panel is cached after the first build, so later calls to reDisplay skip the server
		// request and only show it again.
		if (panel == null) {
			JPanel centerPanel;
			centerPanel = new IFSClusterData(clusterID);
			JPanel p = new JPanel(new BorderLayout());

			if (treeNode != null) {
				JPopupMenu popup = treeNode.getPopupMenuForButtons();
				JPanel buttonPanel = getButtonPanel(popup);
				// The button panel is added only when getActionButtonCount reports at least one
				// button, so an empty strip never takes space.
				if (getActionButtonCount() > 0) {
					p.add(buttonPanel, BorderLayout.NORTH);
				}
			}
			p.add(centerPanel, BorderLayout.CENTER);
			panel = p;
		}
		show();
	}

}
