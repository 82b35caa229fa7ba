/*
 * A tree node for one filesystem. Selecting it opens an IFSFileSystemsDDI for its id and computer.
 * Expanding it adds a single file-sets label the first time.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

public class IFSFileSystemsTreeNode extends LogicalVolumeTreeNode {

	NameList computer;
	NameList[] fileSetList = null;
	int fsID = 0;
	Object caller = null;
	
	public IFSFileSystemsTreeNode(String path,String name, int filesystem, NameList computer)
	{
		super(0, path, name, filesystem, computer);
		this.computer = computer;
		fsID = filesystem;
		setAllowsChildren(true);  
	}
	
	public void select(TreeSelectionEvent event)
	{
		new IFSFileSystemsDDI(this, ID,computer,getUserObject().toString());
	}

	/**
	 * Packs the node id, the computer id and info code 3.
	 */
	protected NameList getNameList()
	{
		NameList result = new NameList();

		result.nlID = ID;
		result.nlID2 = computer.nlID;
		result.nlInfo = 3;

		return(result);
	}
		
	public void expand(TreeExpansionEvent event)
	{
		// Delegates with no caller.
		expand(event, null);
	}
	
	/**
	 * A new file sets label is added only when the node has no children yet. Always
	 * returns false.
	 */
	public boolean expand(TreeExpansionEvent event, Object caller) {
		if (getChildCount() == 0)
			add(new IFSFileSetsTreeLabel("STG9604L",computer,fsID));
		return false;
	}
}
