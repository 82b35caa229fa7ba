/*
 * Loads a cluster's nodes under a tree label on demand. Expanding an unloaded label sends a list
 * request for the cluster and returns false. handleResponse turns the returned NameList chain into
 * an array, and createNodes adds one sorted IFSNodesTreeNode per entry and tells the tree its
 * structure changed. actionPerformed refreshes by clearing the list and the children before
 * requesting again.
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
 * Title: IFSNodesTreeLabel
 *
 */
public class IFSNodesTreeLabel extends BaseTreeNode implements GuiRequestor,
		ActionListener {
	private static final long serialVersionUID = -8657283775603749117L;
	protected NameList[] computerList;
	NameList cluster = null;
	int clusterID = 0;
	int ifsDeviceID = 0;
	Object caller;

	public IFSNodesTreeLabel(String labelID, NameList computer, int ifsDeviceID) {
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
		// caller is kept while the list is being requested and cleared once the list is loaded.
		this.caller = caller;

		// An empty list counts as unloaded, so a response with no entries causes a new request on
		// every expansion.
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
		// This list code is the only difference from the pools label's request, which sends 181.
		requestData.listRequested = 180;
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
			// Each entry is unlinked as it is stored, so a chain A to B to C gives count 3 and the
			// array [A, B, C], whose entries all have nlNext null.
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
			ctn = new IFSNodesTreeNode(computerList[i], ifsDeviceID);
			addSorted(ctn);
		}
		BaseTree.MyTree.nodeStructureChanged(this);
		GuiMain pGuiMain = GuiMain.pGuiMain;
		GuiMain.pBaseTree.repaint();
	}
}
