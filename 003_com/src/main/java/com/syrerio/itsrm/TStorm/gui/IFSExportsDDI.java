/*
 * Builds the detail view for one export. The constructor sets a localized title from the export
 * name, then the tree node and export ID, and then calls reDisplay. This view keeps the
 * IFSExportsData panel in a field, so getHelpID can choose a help topic from that panel's selected
 * index.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * a basic IFSExports data display 
 * 
 * @see DataDisplayInfo
 * 
 * 
 */
public class IFSExportsDDI extends DataDisplayInfo {

	private int exportID;
	private IFSExportsData centerPanel = null;

	/**
	 * constructor
	 * 
	 * @param parent
	 *            tree node of the export
	 */
	public IFSExportsDDI(BaseTreeNode parent, int exportID, String name) {
		super(MessageLog.getMessageNoID("STG9622L", new Object[] { name }));
		treeNode = parent;
		this.exportID = exportID;
		reDisplay();
	}

	public String getHelpID() {
		// centerPanel is set only by reDisplay, which the constructor always calls. Index 1 gives
		// the protocols topic, and every other index gives the export topic.
		switch (centerPanel.getSelectedIndex()) {
		case 1:
			return "fqz0_r_reas_by_v7000u_protocols";
		default:
			return "fqz0_r_reas_by_v7000u_export";
		}
	}

	/**
	 * sets up the panel
	 * 
	 */
	public void reDisplay() {
		// The panel is built once, and later calls only show it again.
		if (panel == null) {
			centerPanel = new IFSExportsData(exportID);
			JPanel p = new JPanel(new BorderLayout());

			if (treeNode != null) {
				JPopupMenu popup = treeNode.getPopupMenuForButtons();
				JPanel buttonPanel = getButtonPanel(popup);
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
