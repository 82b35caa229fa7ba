/*
 * Defines a tree node for one alert whose popup menu adds an item for viewing the alert log;
 * choosing it opens an alert log display for this node's element, and any other command goes to
 * the superclass.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public class AlertEONode extends EditableObjectNode
{
	  public JPopupMenu menu;		  // the popup menu
	  
	public AlertEONode(NameList pElement, EditableObjectLabel pFolder)
	{
		this(pElement, pFolder, 1);
	}

	public AlertEONode(NameList pElement, EditableObjectLabel pFolder, int adminType) 
	{
		super(pElement, pFolder, false, adminType);
		
	}
	
	@Override
	public JPopupMenu getPopupMenuForButtons()
	{
		// Passing null builds the menu without showing it, so the buttons can use the stored menu.
		showPopupMenu(null);
		return menu;
	}
	
	@Override
	public void showPopupMenu(MouseEvent event)
	{
		menu = getPopupMenu();
		
		// add a menu item for viewing the alert log
		
		addMenuItem(menu, "GUI0052L", "H", true, null);
		
		// A null event means the menu is only being built, so nothing is shown.
		if (event != null)
			showPopupMenu(menu, event);	
	}
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		String cmd = event.getActionCommand();
		
		if (cmd == "H")
		{
			DataDisplayInfo DDI = new AlertLogDDI(element); 
			DDI.reDisplay();
			return;
		}
		
		super.actionPerformed(event);
	}
}
