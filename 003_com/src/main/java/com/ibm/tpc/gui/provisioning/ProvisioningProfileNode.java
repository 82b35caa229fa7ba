package com.ibm.tpc.gui.provisioning;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import javax.swing.event.TreeSelectionEvent;

/**
 * class representing the tree node for Provisioning Profiles
 */
public class ProvisioningProfileNode extends BaseTreeNode {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * constructor
	 * 
	 * @param parent the parent tree node
	 */
	public ProvisioningProfileNode(BaseTreeNode parent) {
		// The label comes from the resource bundle, so the tree shows localized text rather than a
		// fixed string.
		String s = Util.getString("PERF_PROVISIONING_PROFILES_LABEL");
		this.setUserObject(s);
		// Adding itself to the parent here means every constructed node is attached to the tree
		// without a separate call.
		parent.add(this);
	}
	
	/**
	 * Called when user selects this node in TreeDisplay.
	 * 
	 * @param e TreeSelectionEvent
	 */
	public void select(TreeSelectionEvent e) {
		
		DataDisplayInfo localDDI;
		// An existing ddi is reused, so repeated selections redisplay the same view instead of
		// building a new one each time.
		if (ddi != null) {
			localDDI = ddi;
		} else {
			localDDI = new ProvisioningProfileDDI();
		}
		localDDI.reDisplay();
	}
}
