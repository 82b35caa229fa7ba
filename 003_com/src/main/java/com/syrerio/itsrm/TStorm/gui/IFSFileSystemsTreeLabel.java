/*
 * A tree label that lists IFS filesystems for a computer. On first expansion it sends one of three
 * list requests, chosen by where it sits in the tree: under an NSD, under a pool, or elsewhere. It
 * builds an IFSFileSystemsTreeNode for each returned NameList entry.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;

import javax.swing.event.TreeExpansionEvent;

public class IFSFileSystemsTreeLabel extends LogicalVolumeTreeLabel implements GuiRequestor {

	protected NameList ifsDevice;

	boolean isFileSystemNode = false;
	
	public IFSFileSystemsTreeLabel(NameList computer,int iFSID)
	{
		super(computer, iFSID);
		this.ifsDevice = computer;
	}
	
	/**
	 * The mode set by the last expand decides the order of the two names. In filesystem mode
	 * nlName is passed first; otherwise nlName2 and nlName are swapped.
	 */
	protected BaseTreeNode makeChild(NameList lv)
	{
		if (isFileSystemNode)
		{	
			return(new IFSFileSystemsTreeNode(lv.nlName, lv.nlName2, lv.nlID2,computer));
		}
		else return(new IFSFileSystemsTreeNode(lv.nlName2, lv.nlName, lv.nlID2,computer));
	}
	
	public void expand(TreeExpansionEvent event)
	{
		// The mode is set before the request is sent, so children built from the response use it.
		// A request is sent only while the label has no children.
		if (parent instanceof IFSNSDsTreeNode && parent.getParent() instanceof IFSNSDsTreeLabel)
		{
			isFileSystemNode = false;
			if(getChildCount() == 0) makeRequestByNSD();
		}
		else if (parent.getParent() instanceof IFSPoolsTreeLabel)
		{
			isFileSystemNode = false;
			if(getChildCount() == 0) makeRequestByPool();
		}
		else
		{
			isFileSystemNode = true;
			if(getChildCount() == 0) makeRequest();      
		}
	}

	/**
	 * The three request methods differ only in the listRequested value.
	 */
	private void makeRequest()
	{
		Request request = new Request();
		GuiRequest.ifsList(request);
		GuiListReq requestData = (GuiListReq)request.requestData;
		requestData.computerID = computer.nlID;
		requestData.listRequested = 183;
		GuiClient.doRequest(this, request);
	}

	private void makeRequestByPool()
	{
		Request request = new Request();
		GuiRequest.ifsList(request);
		GuiListReq requestData = (GuiListReq)request.requestData;
		requestData.computerID = computer.nlID;
		requestData.listRequested = 188;
		GuiClient.doRequest(this, request);
	}    

	private void makeRequestByNSD()
	{
		Request request = new Request();
		GuiRequest.ifsList(request);
		GuiListReq requestData = (GuiListReq)request.requestData;
		requestData.computerID = computer.nlID;
		requestData.listRequested = 187;
		GuiClient.doRequest(this, request);
	}        
}
