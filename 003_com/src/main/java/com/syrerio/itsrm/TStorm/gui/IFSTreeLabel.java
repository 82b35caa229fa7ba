/*
 * Tree label whose children come from a server list of IFS devices, one IFSTreeNode for each
 * element. Expanding the label or choosing the refresh menu item sends a list request through
 * GuiClient. handleResponse turns the returned linked NameList into the computerList array, and
 * createNodes adds sorted child nodes and tells the tree model. While computerList holds entries,
 * expand answers from it without a new request.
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
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;

/**
 * the NameList tree node for the IFSComputers label
 */
public class IFSTreeLabel extends BaseTreeNode implements GuiRequestor, ActionListener {
	/** The serial version UID. */
	private static final long serialVersionUID = -3840292783159490035L;

	/** The computer list. */
	protected NameList[] computerList;

	/** The caller. */
	private Object caller;
	boolean includeHypervisorState = false;

	/**
	 * Constructs an IFSTreeLabel for the given label name
	 */
	public IFSTreeLabel(String labelID, int osType) {
		super(MessageLog.getMessageNoID(labelID));
	}

	/**
	 * Shows the popup menu.
	 */
	public void showPopupMenu(MouseEvent event) {
		JPopupMenu popup = super.getPopupMenu();
		JMenuItem refresh = new JMenuItem(MessageLog.getMessageNoID("STG0003L"));
		refresh.setToolTipText(MessageLog.getMessageNoID("STG0004T"));
		refresh.addActionListener(this);
		popup.add(refresh);
		super.showPopupMenu(popup, event);
	}

	/**
	 * Handles the menu action.
	 */
	public void actionPerformed(ActionEvent event) {
		// Clearing the list and the children first lets the reply rebuild the nodes instead of
		// adding a second copy beside the old ones.
		computerList = null;
		removeAllChildren();
		makeRequest();
	}

	/**
	 * Expands this node.
	 */
	public void expand(TreeExpansionEvent event) {
		expand(event, null);
	}

	public boolean expand(TreeExpansionEvent event, Object caller) {
		this.caller = caller;
		// A null list and a zero-length list both lead to a request, so a server that returned no
		// devices is asked again on every expansion.
		if (computerList != null && computerList.length != 0) {
			this.caller = null;
			return true;
		}
		makeRequest();
		return false;
	}

	/**
	 * Make an IFS list request.
	 */
	private void makeRequest() {
		Request request = new Request();
		GuiRequest.ifsList(request);
		// The cast relies on GuiRequest.ifsList having put a GuiListReq into requestData.
		GuiListReq requestData = (GuiListReq) request.requestData;
		requestData.listRequested = 179;
		GuiClient.doRequest(this, request);
	}

	/**
	 * Handles the response.
	 */
	public void handleResponse(short status, Response response) {
		// Statuses above 4 are ignored, which leaves computerList and the children unchanged. The
		// chain is walked twice: once to size the array and once to fill it. For a chain A→B→C,
		// count is 3 and the entries are A, B and C, each with nlNext set to null so that it
		// stands alone.
		if (status <= 4) {
			NameList computer = (NameList) response.responseData;
			int count=0;
			while ( computer != null ) {
				count++;
				computer = computer.nlNext;
			}
			computerList = new NameList[count];

			int i=0;
			computer = (NameList) response.responseData;
			while ( computer != null ) {
				NameList next = computer.nlNext;
				computer.nlNext = null;
				computerList[i++] = computer;
				computer = next;
			}
			createNodes();
		}
	}

	/**
	 * Create the computer nodes.
	 */
	public void createNodes() {
		AlertableTreeNode ctn = null;
		for (int i=0; i<computerList.length; i++) {
			ctn = new IFSTreeNode(computerList[i]);
			addSorted(ctn);
		}
		BaseTree.MyTree.nodeStructureChanged(this);
		GuiMain pGuiMain = GuiMain.pGuiMain;
		GuiMain.pBaseTree.repaint();
	}

}
