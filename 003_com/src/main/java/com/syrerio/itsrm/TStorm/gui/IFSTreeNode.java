/*
 * Tree node for one IFS device element, shown with the computer icon. At construction it creates a
 * SubsystemDDI for the element's ID and loads its data. Selection replaces that DDI and redisplays
 * it, and the popup menu reads the subsystem from whichever DDI is current. The first expansion
 * adds an IFSClustersTreeLabel and an IFSMonDirTreeLabel.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.system.SubsystemDDI;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;

import java.awt.event.MouseEvent;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class IFSTreeNode extends AlertableTreeNode {
	private static final long serialVersionUID = 4891396082779920555L;

	/** the name list. */
	private NameList ifsDevice;

	private SubsystemDDI thisDDI;

	/**
	 * Constructs an IFSTreeNode for the given name list.
	 */

	public IFSTreeNode(NameList pComputer) {
		super(pComputer.nlID);
		ifsDevice = pComputer;
		// The suffix is written into the passed NameList itself, so anything else holding that
		// element sees the longer display string too.
		if (ifsDevice.nlCtlrID == 44)
			ifsDevice.displayString = ifsDevice.displayString
					+ " ("
					+ GuiUtil
						.getString("NAPI_IFS_FILE_DATA_SOURCE_NAME")
					+ ")";
		setUserObject(ifsDevice);
		thisDDI = new SubsystemDDI(ifsDevice.nlID);
		thisDDI.getData(false);
	}

	public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
		renderer.setIcon(IconFactory.getComputerIcon());
	}

	/**
	 * Adds the two labels on the first expansion only.
	 */
	public void expand(TreeExpansionEvent event) {
		// Without this check, each expansion would add another pair of labels.
		if (getChildCount() == 0) {
			add(new IFSClustersTreeLabel("STG1149L", ifsDevice));
			add(new IFSMonDirTreeLabel(ifsDevice.nlID));
		}
	}

	public void select(TreeSelectionEvent event) {
		thisDDI = new SubsystemDDI(ifsDevice.nlID);
		thisDDI.reDisplay();
	}

	protected NameList getNameList() {
		return ifsDevice;
	}

	/**
	 * Shows the popup menu.
	 */
  public void showPopupMenu(MouseEvent event)
  {
    menu = getPopupMenu();
    // With a null event, the menu is fetched but neither filled nor shown. Otherwise the LIC
    // handler is given the menu and the subsystem's internal ID as a string before the menu is
    // displayed.
    if (event != null )
    {
      GUIStorageSubsystem guiStorageSubsystem = thisDDI.getSubsystem();
      String subsystemId=String.valueOf(guiStorageSubsystem.getInternalId());
      LICRequestHandler handler = new LICRequestHandler(menu); //Create a LICRequestHandler with the menu
      handler.getMergedGraphEntity(subsystemId, "storagesystem", "Subsystem"); //Call the method that queries the storage system info
      showPopupMenu(menu, event);
    }
  }
}
