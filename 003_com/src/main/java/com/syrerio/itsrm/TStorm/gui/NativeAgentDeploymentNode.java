/*
 * Tree node for native agent deployment entries: it passes the element, folder, a true flag and an
 * admin type (5 when the two-argument constructor is used) to EditableObjectNode, and skips any
 * popup menu item whose command is "U" in any letter case.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;

import javax.swing.JPopupMenu;

public class NativeAgentDeploymentNode extends EditableObjectNode 
{
	public NativeAgentDeploymentNode(NameList pElement, EditableObjectLabel pFolder)
	{
		this(pElement, pFolder, 5);	
	}
	
	public NativeAgentDeploymentNode(NameList pElement, EditableObjectLabel pFolder, int adminType)
	{
		super(pElement, pFolder, true, adminType);
	}
	
	protected void addMenuItem(JPopupMenu menu, String msgID, String cmd, boolean enabled, String resourceID)
	{
		if ( "U".equalsIgnoreCase(cmd) )
			return;
		
		super.addMenuItem(menu, msgID, cmd, enabled, resourceID);
	}
}
