/*
 * Tree node for a computer hosted on a hypervisor, drawn with the virtual-machine icon. It expands
 * only when the computer has a nonzero ID, and selecting it opens either a cluster display or a
 * mapped-VM display.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class MappedVMTreeNode extends ComputerTreeNode {
	
	public MappedVMTreeNode(NameList pComputer) {
		super(pComputer);	
	}
	
	// render the node
	public void render(DefaultTreeCellRenderer pRenderer, BaseTree pBaseTree,
			boolean pSelected, boolean pExpanded, boolean pLeaf, int pRow,
			boolean pHasFocus) {
		pRenderer.setIcon(IconFactory.getVMIcon());
	}
	
	// expand the node to show virtual machines
	public void expand(TreeExpansionEvent e) {
		// A zero nlID skips the inherited expansion, so the node never gets children.
		if ((this.computer.nlID != 0)){
			super.expand(e);
		}
	}
	
	// on select, show details in the right hand side
	public void select(TreeSelectionEvent e) {
		// Clusters are looked up by nlClusterID, other computers by nlID3.
		if(Constants.isOsCluster(this.computer.nlID2)){
			new ClusterDDI(this, this.computer.nlClusterID, this.computer.nlName);
		}else{
			new MappedVMDDI(this, this.computer.nlID3,	this.computer.nlName);
		}
	}
}
