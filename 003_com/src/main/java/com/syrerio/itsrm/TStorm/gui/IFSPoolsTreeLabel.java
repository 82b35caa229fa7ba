/*
 * Loads a cluster's pools under a tree label on demand. It works like the nodes label, but sends
 * list code 181 and builds IFSPoolsTreeNode children from the NameList alone. An expand with no
 * loaded list sends the request and returns false. The response chain is copied into an array, one
 * sorted child is added per entry, and the tree is told its structure changed.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.TreeExpansionEvent;

/**
 * <p>
 * Title: IFSPoolsTreeLabel
 *
 */
public class IFSPoolsTreeLabel extends BaseTreeNode implements GuiRequestor,
		ActionListener {
	protected NameList[] computerList;
	protected NameList cluster = null;
	protected int clusterID = 0;
	protected int ifsDeviceID = 0;
	Object caller;

	public IFSPoolsTreeLabel(String labelID, NameList computer, int ifsDeviceID) {
		super(MessageLog.getMessageNoID(labelID));
		cluster = computer;
		clusterID = computer.nlID;
		this.ifsDeviceID = ifsDeviceID;
	}

	public void actionPerformed(ActionEvent event) {
		computerList = null;
		removeAllChildren();
		makeRequest();
	}

	public void expand(TreeExpansionEvent event) {
		expand(event, null);
	}

	public boolean expand(TreeExpansionEvent event, Object caller) {
		// caller is held only while the list is not yet loaded.
		this.caller = caller;
		// A loaded but empty list still triggers a request on every expansion.
		if (computerList == null || computerList.length == 0) {
			makeRequest();
			return false;
		}
		this.caller = null;
		return true;
	}

	private void makeRequest() {
		Request request = new Request();
		GuiRequest.ifsList(request);

		GuiListReq requestData = (GuiListReq) request.requestData;
		requestData.computerID = cluster.nlID;
		requestData.listRequested = 181;
		GuiClient.doRequest(this, request);
	}

	public void handleResponse(short status, Response response) {
		if (status <= 4) {
			// count list
			NameList computer = (NameList) response.responseData;
			int count = 0;
			while (computer != null) {
				count++;
				computer = computer.nlNext;
			}
			// copy data to array
			computerList = new NameList[count];
			int i = 0;
			computer = (NameList) response.responseData;
			// Entries are unlinked as they are stored: a chain of two gives an array of two
			// entries, each with nlNext null, so no pool node keeps a link to its neighbour.
			while (computer != null) {
				NameList next = computer.nlNext;
				computer.nlNext = null;
				computerList[i++] = computer;
				computer = next;
			}
			createNodes();
		}
	}

	public void createNodes() {
		AlertableTreeNode ctn = null;
		for (int i = 0; i < computerList.length; i++) {
			ctn = new IFSPoolsTreeNode(computerList[i]);
			addSorted(ctn);
		}
		// One structure notification after the loop covers all the children just added.
		BaseTree.MyTree.nodeStructureChanged(this);
		GuiMain pGuiMain = GuiMain.pGuiMain;
		GuiMain.pBaseTree.repaint();
	}
}
