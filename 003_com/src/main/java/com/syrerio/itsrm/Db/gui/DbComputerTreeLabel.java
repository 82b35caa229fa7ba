/*
 * Tree label node that loads its children lazily: the first expansion, or the pop-up refresh item,
 * sends a computer-list request, and handleResponse replaces the children with one
 * DbComputerTreeNode per returned name, passing the stored database type down. Expansion calls
 * fill only while expanded is false, and a successful response sets it, so after a failed request
 * the next expansion tries again.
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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;

/**
 * Tree label node that lists the database computers.
 */

public class DbComputerTreeLabel extends BaseTreeNode
									implements GuiRequestor
									, ActionListener{
	/**
	 * Passed unchanged to every child computer node.
	 */
	private int dbType;
	private boolean expanded;


	/**
	 * Constructor.
	 */
	public DbComputerTreeLabel(String labelID, int dbtype) {
		super(MessageLog.getMessageNoID(labelID));
		dbType = dbtype;
	}

	/**
	 * The <code>TreeWillExpand</code> implementation.
	 */
	public void expand(TreeExpansionEvent e){

		if (!expanded) fill();
	}
	/**
	 * Build the node contents (actually just the subnodes).
	 */
	private void fill(){

		// computerList builds the list request, which is then retargeted through listRequested,
		// resourceType and qualifierID before being sent.
		Request request = new Request();
		GuiRequest.computerList(request);
		GuiListReq grlr = (GuiListReq) request.requestData;
		grlr.listRequested = 10043;
		grlr.resourceType = 43;
		grlr.qualifierID = -1;
		GuiClient.doRequest(this, request);
	}
	/**
	 * Fills the node with the computers returned by the server.
	 */
	public void handleResponse(short responseStatus, Response response){

		// Only statuses up to 4 rebuild the children; any other status leaves the children and the
		// flag as they were.
		if (responseStatus <= 4){
			expanded = true;
			removeAllChildren();
			NameList listPtr = (NameList)response.responseData;
			int count = 0;
			// Walks the linked NameList through nlNext, inserting at increasing indexes so the
			// server's order is kept; an empty response leaves the node with no children.
			while (listPtr != null){
				DbComputerTreeNode newNode = new DbComputerTreeNode(listPtr, dbType);
				BaseTree.MyTree.insertNodeInto(newNode, this, count);
				count ++;
				listPtr = listPtr.nlNext;
			}
			// Tell the tree that its structure has been modified
			BaseTree.MyTree.nodeStructureChanged(this);
		}
	}
	public void showPopupMenu(MouseEvent e){
		JPopupMenu popupMenu = super.getPopupMenu();
		JMenuItem menuItem;
		menuItem = new JMenuItem(MessageLog.getMessageNoID("STG0003L"));
		menuItem.setToolTipText(MessageLog.getMessageNoID("STG0004T"));
		menuItem.addActionListener(this);
		popupMenu.add(menuItem);
		super.showPopupMenu(popupMenu, e);
	}
	public void actionPerformed(ActionEvent e){
		// Refresh clears the children at once and fetches again; expanded is set first, so an
		// expansion before the response does not send a second request.
		expanded = true;
		removeAllChildren();
		fill();
	}
}
