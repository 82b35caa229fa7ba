package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Each of these represents a IFS cluster on a IFS Device for the My Enterprise
 * tree
 * 
 * 
 * @see com.syrerio.itsrm.gui.AlertableTreeNode
 * 
 */

public class IFSClustersTreeNode extends AlertableTreeNode {

	private static final long serialVersionUID = -8608469804363451009L;

	protected NameList computer;

	protected int ifsDeviceID;

	/**
	 * constructor
	 * 
	 * @param pComputer
	 *            is the NameList structure that contains all the identifying
	 *            info for this cluster
	 * @param pifsDeviceID
	 *            is the ID to the parent IFSDevice
	 */
	public IFSClustersTreeNode(NameList pComputer, int pifsDeviceID) {
		super(pComputer.nlID);
		computer = pComputer;
		ifsDeviceID = pifsDeviceID;
		setUserObject(computer);
	}

	public void render(DefaultTreeCellRenderer jc, BaseTree bt, boolean bln, boolean bln2, boolean bln3, int i, boolean bln4) {
		// alway use our icon, no need for state
		super.render(jc, bt, bln, bln2, bln3, i, bln4); // set fonts and colours
		jc.setIcon(IconFactory.getClusterIcon());
	}

	/**
	 * adds the child label nodes of the cluster
	 * 
	 */
	public void expand(javax.swing.event.TreeExpansionEvent tee) {
		// Children are created only on the first expansion; later expansions keep the existing
		// labels.
		if (getChildCount() == 0) {
			// Create a lable Node child
			add(new IFSNodesTreeLabel("STG1033L", computer, ifsDeviceID));
			// Pools and NSDs labels are added only for type codes 42 and 43, the same codes whose
			// type text includes the third label in the cluster details.
			if (computer.nlID2 == 42 || computer.nlID2 == 43) {
				add(new IFSPoolsTreeLabel("STG9602L", computer, ifsDeviceID));
				add(new IFSNSDsTreeLabel("STG9603L", computer, ifsDeviceID));				
			}
			// The file systems label is given -1 in place of an ID, unlike the other labels, which
			// receive the parent device ID.
			add(new IFSFileSystemsTreeLabel(computer, -1));
			add(new IFSExportsTreeLabel("STG1007L", computer));
		}
	}

	/**
	 * shows the cluster details
	 * 
	 * 
	 */
	public void select(javax.swing.event.TreeSelectionEvent tse) {
		// Each selection builds a new details display, which sends a new request for the cluster.
		new IFSClusterDDI(this, this.computer.nlID, this.computer.displayString);
	}

	protected NameList getNameList() {
		return computer;
	}
}
