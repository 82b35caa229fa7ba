package com.ibm.tpc.gui.tsm.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

/**
 * Tree node used inside treeview for listing all known TSM 
 * servers in the CTP datastore.
 *
 */
public class TSMServerNode extends BaseTreeNode {
	
	/**
	 * Creates the TSM servers node
	 */
	public TSMServerNode() {
		
		super(GuiUtil.getString("TSM_MGR_TSM_SERVERS"));
		
	}

	/**
	 * Displays list of TSM servers known to CTP datastore.
	 * Actual work is delegated to a reference to a 
	 * TSMServerDDI instance.
	 *
	 */
	@Override
	public void select(TreeSelectionEvent event) {
		
		// The DDI is created on first selection only and reused after that.
		if (ddi == null) {
			ddi = new TSMServerDDI();
			ddi.treeNode = this;
		}
		ddi.reDisplay();
		
	}

}
