/*
 * Tree label node whose children are fetched from the server the first time it is expanded. expand
 * sends a list request (10052) qualified by the NameList entry's ID. handleResponse replaces the
 * children with one RedoLogTreeNode per entry in the returned linked list and notifies the tree.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

public class RedoLogTreeLabel extends BaseTreeNode implements GuiRequestor {
	private NameList name;
	private boolean expanded;

	public RedoLogTreeLabel(NameList n) {
		name = n;
		this.setUserObject(MessageLog.getMessageNoID("DBG0004L"));
		this.setAllowsChildren(true);
	}

	public void expand(TreeExpansionEvent e) {
		// If first time expand, get the child list
		if (!expanded) {
			Request r = new Request();
			GuiRequest.computerList(r);
			GuiListReq req = (GuiListReq) r.requestData;
			req.listRequested = 10052;
			req.qualifierID = name.nlID;
			GuiClient.doRequest(this, r);
		}
	}

	public void handleResponse(short ps, Response r) {
		if (ps <= 4) {
			expanded = true;
			// Old children are cleared first, so a repeated response does not duplicate nodes. k
			// keeps the server's list order.
			this.removeAllChildren();
			int k = 0;
			NameList n = (NameList) r.responseData;
			while (n != null) {
				RedoLogTreeNode child = new RedoLogTreeNode(n);
				BaseTree.MyTree.insertNodeInto(child, this, k);
				k++;
				n = n.nlNext;
			}
			BaseTree.MyTree.nodeStructureChanged(this);
		}
	}
}
