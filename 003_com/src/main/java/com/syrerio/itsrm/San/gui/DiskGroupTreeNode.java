package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

/**
 * This class has a tree node for a disk group. When clicked, we display
 * a DDI for the controller and underneath it create a volume space label
 * and, where disk information is available, a local disk label.
 */
public class DiskGroupTreeNode extends BaseTreeNode
{
	// FIELDS
	
	Controller ctlr;
	NameList computer;
	
	// PUBLIC CONSTRUCTORS

	/**
	 * Constructor
	 */
	public DiskGroupTreeNode(Controller pCtlr, NameList pComputer)
	{
		// The driver name is the label that DiskGroupTreeLabel.addSorted compares after skipping
		// two characters, so it needs at least two characters.
		setUserObject(pCtlr.ctlrDriverName);
		ctlr = pCtlr;
		computer = pComputer;
	} // end constructor
	
	// PUBLIC METHODS
	
	/*
	 * Upon expansion, create and add a space node, plus a disk node
	 * when disk information is available
	 * 
	 * @see com.syrerio.itsrm.gui.BaseTreeNode#expand()
	 */
	public void expand(TreeExpansionEvent e)
	{
		// Children are added once; later expansions keep the existing nodes.
		if (getChildCount() > 0)
			return; // already expanded
		
		// space in use...
		add (new VolumeSpaceTreeLabel(computer, ctlr.ctlrID));
		// nlID2 is narrowed to short before the check, so values outside the short range wrap.
		if (Constants.hasDiskInfo((short)computer.nlID2))
		{
			add (new LocalDiskTreeLabel(computer, ctlr.ctlrID));
		}
	}
	
	/*
	 * Upon selection, display my data.
	 * 
	 * @see com.syrerio.itsrm.gui.BaseTreeNode#select()
	 */
	public void select(TreeSelectionEvent e)
	{
		// A new DDI is built on every selection, and its constructor displays it.
		new DiskGroupDDI(this, ctlr, computer);
	}
}
