/*
 * A data display for one NSD. All three constructors end in the four-argument one, which copies
 * the id, name and device type into a new NameList and calls reDisplay. reDisplay builds the panel
 * once and shows it on every call. getHelpID maps the selected tab to a help topic.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class IFSNSDDDI extends DataDisplayInfo {

	private NameList nsdInfo = null;
	private IFSNSDData centerPanel = null;
	private short osType = -1;
	
	public IFSNSDDDI(BaseTreeNode node, NameList nsdInfo) {
		// Uses the entry's nlID and displayString; its other fields are not copied.
		this(node, nsdInfo.nlID, nsdInfo.displayString);
	}
	
	public IFSNSDDDI(BaseTreeNode node, int id, String name) {
		// A device type of -1 is used when none is given.
		this(node, id, name, (short) -1);
	}
	
	public IFSNSDDDI(BaseTreeNode node, int id, String name, short deviceType) {
		super(MessageLog.getMessageNoID("STG9621L", new Object[] {name} ));
		this.nsdInfo = new NameList();
		this.nsdInfo.nlID = id;
		this.nsdInfo.displayString = name;
		this.treeNode = node;
		this.nsdInfo.nlInfo1 = deviceType;
		reDisplay();
	}
	
	public String getHelpID() {
		// Tabs 1 and 2 have their own topics; tab 0 and any other index get the general one.
		switch (centerPanel.getSelectedIndex())
		{
		case 1:
			return("fqz0_r_reas_by_v7000u_nsd_probe");

		case 2:
			return("fqz0_r_reas_by_v7000u_correlated_ss_volume");

		default:
			return("fqz0_r_reas_by_v7000u_nsd_gen");
		}
	}

	public void reDisplay() {
		// Builds only on the first call, when panel is still null, and reuses it afterwards.
		if (panel == null) {
			this.centerPanel = new IFSNSDData(this.nsdInfo);
			JPanel mainPanel = new JPanel(new BorderLayout());    	        
			if (treeNode != null) {
				JPopupMenu popup = treeNode.getPopupMenuForButtons();
				JPanel buttonPanel = getButtonPanel(popup);
				// The button panel is added only when there is at least one action button.
				if (getActionButtonCount() > 0) mainPanel.add(buttonPanel, BorderLayout.NORTH);        	   
			}
			mainPanel.add(centerPanel, BorderLayout.CENTER);
			panel = mainPanel;
		}
		show();
	}

}
