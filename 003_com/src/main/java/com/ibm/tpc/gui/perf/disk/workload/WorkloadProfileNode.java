package com.ibm.tpc.gui.perf.disk.workload;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import javax.swing.event.TreeSelectionEvent;

/**
 * Tree node for workload profiles
 */
public class WorkloadProfileNode extends BaseTreeNode {
    
    /**
     * Constructor for workload profile node
     * @param parent
     */
    public WorkloadProfileNode(BaseTreeNode parent) {
	super();	
	String s = Util.getString(
			"PERF_NODE_WORKLOAD");

	setUserObject(s);

	// The node attaches itself to the parent, so callers must not add it again.
	parent.add(this);
    }
    
	/**
	 * Select the Profile List data display
	 * 
	 * @param event
	 */
    @Override
    public void select(TreeSelectionEvent event) {
		DataDisplayInfo localDDI;    
		// Reuses an existing display info so reselecting the node does not rebuild the display.
		if (ddi != null) { 
		    //We already have a DDI for this
		    localDDI = ddi;
		}
		else { //need to create a DDI
		    localDDI = new WorkloadProfileDDI();
		}    
		localDDI.reDisplay();
    }
}
