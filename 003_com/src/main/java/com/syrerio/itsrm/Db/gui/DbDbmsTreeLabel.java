/*
 * Provides a tree node for one database type that lists that type's instances as children on
 * demand. The first expansion, or a Refresh chosen from the right-click menu, sends a list request
 * for the type. handleResponse then rebuilds the children from the returned name list. The
 * expanded flag stops later expansions from asking again.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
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
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;

public class DbDbmsTreeLabel extends BaseTreeNode implements GuiRequestor, ActionListener {

	private int dbType;
	private boolean expanded;

	public DbDbmsTreeLabel(String msgID, int type) {
		super(MessageLog.getMessageNoID(msgID));
		dbType = type;
	}

	public void expand(TreeExpansionEvent e) {
		if (!expanded)
			fill();
	}

	private void fill() {
		Request request = new Request();
		GuiRequest.computerList(request);
		GuiListReq gr = (GuiListReq) request.requestData;
		// The request is for all computers (computerID -1), excludes NAS, and passes this node's
		// type as the qualifier.
		gr.listRequested = 10045;
		gr.resourceType = 45;
		gr.computerID = -1;
		gr.qualifierID = dbType;
		gr.excludeNAS = true;
		GuiClient.doRequest(this, request);
	}

	// show the popup menu for a right click on the label
	public void showPopupMenu(MouseEvent e) {
		JPopupMenu popupMenu = super.getPopupMenu();
		JMenuItem menuItem = new JMenuItem(MessageLog.getMessageNoID("STG0003L")); // refresh
																					// menu
																					// item
		menuItem.setToolTipText(MessageLog.getMessageNoID("STG0004T"));
		menuItem.addActionListener(this);
		popupMenu.add(menuItem);
		super.showPopupMenu(popupMenu, e);
	}

	public void actionPerformed(ActionEvent e) {
		// The flag is set before the request is sent, so an expansion while it is pending does not
		// start a second fill.
		expanded = true;
		removeAllChildren(); // to refresh
		fill();
	}

	public void handleResponse(short type, Response response) {
		if (type <= 4) {
			expanded = true;
			removeAllChildren(); // for refresh
			NameList nl;
			nl = (NameList) response.responseData;
			int count = 0;
			// The response is a linked list followed through nlNext. Only entries whose nlID3
			// matches this node's type are kept. Each kept name is prefixed with its computer's
			// gcTSName, so instance inst1 on a computer named hostA becomes hostA.inst1. The
			// running count inserts the children in list order.
			while (nl != null) {
				if (nl.nlID3 == dbType) {
					nl.nlName = GuiMain.getComputer(nl.nlID2).gcTSName + '.' + nl.nlName;
					InstanceTreeNode it = new InstanceTreeNode(nl);
					BaseTree.MyTree.insertNodeInto(it, this, count++);
				}
				nl = nl.nlNext;
			}
			// The tree is notified once, after every child has been inserted.
			BaseTree.MyTree.nodeStructureChanged(this);
		}
	}
}
