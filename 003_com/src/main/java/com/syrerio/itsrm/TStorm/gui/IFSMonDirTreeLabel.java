/*
 * A tree label listing the monitored directories of an IFS device. The first expansion sends a
 * list request for computerID, and handleResponse adds one MonDirTreeNode for each returned entry.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

public class IFSMonDirTreeLabel extends MonDirTreeLabel implements GuiRequestor {

	protected int ifsDeviceID;
	
	public IFSMonDirTreeLabel(int ifsDeviceID)
	{
		super(ifsDeviceID);
		this.ifsDeviceID = ifsDeviceID;
		setUserObject(MessageLog.getMessageNoID("STG5130L", null));
    }
	
	public void expand(TreeExpansionEvent event)
	{
        if(getChildCount() == 0) {
    		Request request = new Request();
    		GuiRequest.IFSmonDirList(request, computerID);
    		GuiClient.doRequest(this, request);
        }
	}
    
	public void handleResponse(short status, Response response) 
	{
		NameList monDir = null;
		if (status <= 4) 
		{
			// Walks the linked list through nlNext until null, then tells the tree that this
			// node's structure changed. On a failed status nothing is added, so the next expansion
			// asks again.
			for(monDir=(NameList)response.responseData; monDir != null; monDir=monDir.nlNext) 
				add(new MonDirTreeNode(computerID, monDir.nlID, monDir.nlName));
			BaseTree.MyTree.nodeStructureChanged(this);
		}
	}
}
