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
 * label node listing the clusters of an IFS device in the My Enterprise tree
 * 
 */

public class IFSClustersTreeLabel extends BaseTreeNode implements
		GuiRequestor, ActionListener {

	private static final long serialVersionUID = 5822008979005166295L;

	protected NameList[] clusterList;

	protected NameList ifsDevice = null;

	private Object caller;

	public IFSClustersTreeLabel(String resourceName, NameList nl) {
		super(MessageLog.getMessageNoID(resourceName));
		ifsDevice = nl;

	}

	/**
	 * invoked when user selects refresh from popup menu for nodes in the tree
	 * 
	 * @param e  action Event
	 */

	public void actionPerformed(ActionEvent e) {
		// Clearing the list and children first makes the reply rebuild the nodes from scratch
		// instead of adding duplicates.
		clusterList = null;
		removeAllChildren();
		makeRequest();
	}

	public void expand(javax.swing.event.TreeExpansionEvent e) {
		expand(e, null);
	}

	public boolean expand(TreeExpansionEvent e, Object caller) {
		this.caller = caller;
		// A null or empty list both trigger a fresh request and report not-yet-expanded; the
		// caller is kept only while a request is pending.
		if ((clusterList != null) && (clusterList.length != 0)) {
			this.caller = null;
			return true;
		} else {
			// make a request to get the children
			makeRequest();
			return false;
		}
	}

	private void makeRequest() {
		Request r = new Request();
		GuiRequest.ifsList(r);

		GuiListReq gl = (GuiListReq) r.requestData;
		gl.computerID = this.ifsDevice.nlID;
		gl.listRequested = 178;

		GuiClient.doRequest(this, r);
	}

	// handle response from a request to get the list of clusters
	public void handleResponse(short status, Response response) {
		if (status <= 4) {
			NameList nl = (NameList) response.responseData;
			int i, count;

			// The reply is a linked list; it is counted first so the array can be sized exactly,
			// for example three linked entries give an array of length 3.
			count = 0;
			while (nl != null) {
				count += 1;
				nl = nl.nlNext;
			}

			clusterList = new NameList[count];

			// unlink each cluster from the list into the array
			i = 0;
			nl = (NameList) response.responseData;
			// The next link is saved before being cut, so each array entry stands alone and the
			// walk can still continue.
			while (nl != null) {
				NameList nltmp = nl.nlNext;
				nl.nlNext = null;
				clusterList[i++] = nl;
				nl = nltmp;
			}

			createNodes();

		}
	}

	public void createNodes() {

		// create an alertTreeNode for each cluster in the list
		AlertableTreeNode ctn = null;

		for (int i = 0; i < clusterList.length; i++) {

			// create a tree node for this cluster
			ctn = new IFSClustersTreeNode(clusterList[i], this.ifsDevice.nlID);

			addSorted(ctn);
		}

		// The tree model must be told the structure changed, or the added children would not
		// appear.
		BaseTree.MyTree.nodeStructureChanged(this);
		// bring the display up to date with the children
		GuiMain.pGuiMain.pBaseTree.repaint();
	}


}
