/*
 * Tree node for a planner object that builds its own context menu with Delete, Rename and Hide.
 */
package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.EditableObjectNode;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiMain;

import javax.swing.JPopupMenu;

public class PlannerNode extends EditableObjectNode
{
	public PlannerNode(NameList pElement, EditableObjectLabel pFolder)
	{
		super(pElement, pFolder,
			true, 4);
	}

	/**
	 * Override getPopupMenu to put up the menu
	 */
	@Override
	public JPopupMenu getPopupMenu()
	{
		// create the menu
		menu = new JPopupMenu();
		menu.addPopupMenuListener(this);

		boolean adminCapable = GuiMain.capabilities.isAnyAdmin();

		// Delete and Rename need an element ID above 399 and any admin capability; for example, ID
		// 399 disables them and ID 400 with admin enables them.
		addMenuItem(menu, "GUI0106L", "D",
			element.nlID > 399 && adminCapable, null); // "GUI0106L" = Delete
		addMenuItem(menu, "GUI0047L", "R",
			element.nlID > 399&& adminCapable, null); // "GUI0047L" = Rename...
		addMenuItem(menu, "GUI0052L", "H", true, null); // "GUI0052L" = Hide

		return menu;
	}
}
