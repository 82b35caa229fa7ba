/*
 * Tree node for one NameList entry: it draws with the icon chosen for that entry in a plain font,
 * and on first expansion it asks the server for the instance list of its computer ID.
 * handleResponse then replaces its children with one InstanceTreeNode per returned name. The
 * expanded flag is set only on a successful response, so expansion keeps sending the request until
 * one succeeds.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree node for a database computer; expands to its instances.
 */

public class DbComputerTreeNode extends AlertableTreeNode
								implements GuiRequestor{
	private int dbType;
	private boolean expanded;
	/**
	 * The entry this node was built from; its nlID is both the node ID given to the superclass and
	 * the computerID sent with the instance request.
	 */
	private NameList name;


	/**
	 * Constructor.
	 */
	public DbComputerTreeNode(NameList nl, int dbtype) {
		super(nl.nlID);
		name = nl;
		dbType = dbtype;
		// The NameList itself is the user object, so the tree reaches it through the node as well
		// as through getNameList.
		setUserObject(nl);
		setAllowsChildren(true);
	}
	public void render(DefaultTreeCellRenderer cellRenderer,
							BaseTree tree,
							boolean sel,
							boolean exp,
							boolean bLeaf,
							int row, 
							boolean foc){

		cellRenderer.setIcon(NameListTreeCellRenderer.iconForObject(name));
		cellRenderer.setFont(BaseTree.plainFont);
	}

	/**
	 * The <code>TreeWillExpand</code> implementation.
	 */
	public void expand(TreeExpansionEvent e){

		if (!expanded){
			Request request = new Request();
			GuiRequest.computerList(request);
			// The computer-list request is retargeted to instances of this node's computer by
			// setting listRequested, resourceType, computerID and qualifierID.
			GuiListReq grlr = (GuiListReq) request.requestData;
			grlr.listRequested = 10045;
			grlr.resourceType = 45;
			grlr.computerID = name.nlID;
			grlr.qualifierID = -1;
			GuiClient.doRequest(this, request);
		}
	}
	protected NameList getNameList(){

		return name;
	}
	/**
	 * Fills the node with the instances returned by the server.
	 */
	public void handleResponse(short responseStatus, Response response){

		// Statuses above 4 leave the current children and the flag unchanged.
		if (responseStatus <= 4){
			expanded = true;
			removeAllChildren();
			NameList listPtr = (NameList)response.responseData;
			int count = 0;
			// Inserts each entry of the linked list in order, then notifies the tree once after
			// all of them are added.
			while (listPtr != null){
				InstanceTreeNode newNode = new InstanceTreeNode(listPtr);
				BaseTree.MyTree.insertNodeInto(newNode, this, count);
				count ++;
				listPtr = listPtr.nlNext;
			}
			BaseTree.MyTree.nodeStructureChanged(this);
		}
	}
}
