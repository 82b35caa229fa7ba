package com.syrerio.itsrm.Nas.gui;

import com.syrerio.itsrm.TStorm.gui.GroupSelector;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.NameList;

class NetAppSelector extends GroupSelector
{
	/**
	 * Constructor
	 * @param computers
	 * @param computerGroups
	 * @param allComputers
	 */
	public NetAppSelector(NameList computers, NameList computerGroups, boolean allComputers)
	{
		super((short) 1, computers, computerGroups, allComputers, false);
		
		// Native agents stay in the list and agents under 4.2 are left out.
		setExcludeNativeAgent(false);
		setExcludeUnder42(true);
	}
	
	/*
	 * Build the GuiListReq data.
	 * 
	 * @param resourcetype - short = primary type
	 * @return GuiListReq 
	 */
	protected GuiListReq makeRequestData(short resourceType, int groupID)
	{
        GuiListReq listReq = super.makeListRequestData(resourceType , groupID);
        
        // Every list request from this selector carries qualifier 10.
        listReq.qualifier = 10;
        
        return listReq;
	}
}
