/*
 * Tree label that, when expanded or refreshed, sends request type 73 and rebuilds its children as
 * one CIMOMMgmtAgentTreeNode per returned CIMOM. A rebuild first saves each child's state keyed by
 * its unique ID and closes that child's details display, then removes all children, then adds new
 * nodes in sorted order and gives each its saved state back. As a result, a CIMOM whose details
 * display was open before reopens it. buildCIMOMList is public and is also called by the agent
 * nodes and the details display when their remove or update replies arrive.
 */
package com.ibm.tpc.gui.common;

import com.ibm.tpc.common.api.CIMOM;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;

/**
 * Tree label that holds one node per CIMOM agent.
 */

public class CIMOMMgmtAgentTreeLabel extends BaseTreeNode
{
	public CIMOMMgmtAgentTreeLabel()
	{
		super(GuiUtil.getString("CIMOM_AGENTS_LABEL"));
	}


	/**
	 * Every expansion sends a fresh list request, so the children are rebuilt each time the label
	 * is opened.
	 */
	public void expand(TreeExpansionEvent tee)
	{
		launchCIMOMCollector();
	}


	/**
	 * A null event shows no menu; otherwise the refresh and add items are appended to the base
	 * popup menu.
	 */
	public void showPopupMenu(MouseEvent me) 
	{
		if (me != null)
		{
			JPopupMenu pMenu = getPopupMenu();
			pMenu.add(refreshMenu());
			pMenu.add(addCIMOMMenu());
			showPopupMenu(pMenu, me);
		}
	}


	private JMenuItem addCIMOMMenu()
	{
		JMenuItem addCimomMenu = new JMenuItem(GuiUtil.getString("CIMOM_MGMT_ADD"));
		addCimomMenu.setToolTipText(GuiUtil.getString("CIMOM_MGMT_ADD_TIP"));
		// Captured so that the anonymous listener can hand this label to the add dialog.
		final CIMOMMgmtAgentTreeLabel selfReference = this;
		addCimomMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new CIMOMMgmtAddCIMOMDialog(GuiMain.pGuiMain, GuiUtil.getString("CIMOM_MGMT_ADD_TITLE"), selfReference);
			}
		});

		// set the enabled attribute
		addCimomMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());

		return addCimomMenu;
	}


	private JMenuItem refreshMenu()
	{
		JMenuItem refresh = new JMenuItem(MessageLog.getMessageNoID("ADG0003L"));
		refresh.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));
		refresh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				launchCIMOMCollector();
			}
		});
		return refresh;
	}


	/**
	* Create a request to get the list of CIMOMs.
	*/
	private void launchCIMOMCollector()
	{
		// doRequest
		Request request = GuiUtil.newGUIDeviceRequest((short) 73);
		// The reply arrives in the requestor callback; return codes above 4 leave the current
		// children unchanged and show nothing.
		GuiClient.doRequest(	new GuiRequestor()
		                        {
			                        public void handleResponse(short rc, Response response)
			                        {
				                        // return codes up to warning level count as success
				                        if (rc <= 4)
				                        {                                       
					                        buildCIMOMList((CIMOM[]) response.responseData);
				                        }
			                        }
		                        }, request);
	}


	public void buildCIMOMList(CIMOM[] goodCIMOMs)
	{
		// Order matters: states are saved and old displays are closed before the new nodes exist,
		// so restored states open displays on the new nodes only.
		HashMap nodeStates = cleanAndRemoveChildren();
		addAndRenewChildren(goodCIMOMs, nodeStates);
		// Tells the tree model that this subtree changed, so the view redraws the replaced
		// children.
		BaseTree.MyTree.nodeStructureChanged(this);
	}


	private void addAndRenewChildren(CIMOM[] cimoms, HashMap nodeStates)
	{
		for(int i=0; i < cimoms.length; i++)
		{
			CIMOMMgmtAgentTreeNode node = new CIMOMMgmtAgentTreeNode(cimoms[i]);
			// The saved state is looked up by service URL; a CIMOM not in the previous list gets
			// null and opens nothing.
			node.setState(nodeStates.get(node.getUniqueID()));
			addSorted(node);
		}
	}


	private HashMap cleanAndRemoveChildren()
	{

		// Save the current states and clean the DDIs of each child node
		HashMap nodeStates = new HashMap();
		// children is the inherited child list; while it is null, an empty map is returned and
		// nothing is removed.
		if(children != null)
		{
			Iterator i = children.iterator();
			while (i.hasNext())
			{
				// Every child is cast, so this label must hold only agent tree nodes.
				CIMOMMgmtAgentTreeNode node = (CIMOMMgmtAgentTreeNode) i.next();
				nodeStates.put(node.getUniqueID(), node.getState()); 
				node.cleanYourself();
			}
			removeAllChildren();
		}
		return nodeStates;

	}
	
}
