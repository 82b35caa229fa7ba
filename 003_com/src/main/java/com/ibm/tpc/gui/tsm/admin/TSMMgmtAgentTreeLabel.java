/*
 * Tree node under which the known TSM servers are listed as child nodes. Expanding the node or
 * choosing Refresh fetches all servers asynchronously, and buildTSMList rebuilds the children from
 * the returned array. A rebuild first saves each child's state by unique ID, cleans and removes
 * the old children, then creates sorted new nodes with their saved states and notifies the tree.
 * The Add menu opens AddTSMServerDialog with this node, so the dialog can refresh the list after
 * an add.
 */
package com.ibm.tpc.gui.tsm.admin;

import com.ibm.tpc.gui.tsm.common.model.GUITSMServer;
import com.ibm.tpc.gui.tsm.common.model.TSMServerDataAccessor;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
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
 * A tree node which represents the root of the tree (directly under the root tree node)
 * which holds information related to the TSMs.
 */
public class TSMMgmtAgentTreeLabel extends BaseTreeNode 
{
	/**
	 * Shared accessor through which every server fetch is made.
	 */
	TSMServerDataAccessor tsmServerDataAccessor = TSMServerDataAccessor.getInstance();
	
	/**
	 * Constructor
	 */
	public TSMMgmtAgentTreeLabel() 
	{
		super(GuiUtil.getString( "TSM_MGMT_LABEL"));
	}
	
	/**
	 * Handle tree expansion
	 */
	public void expand(TreeExpansionEvent event) {
		// Every expansion fetches the list again rather than reusing the current children.
		launchTSMCollector();
	}

	/**
	 * Show popup menu
	 */
	public void showPopupMenu( MouseEvent event)
	{
	    // A null event shows no menu.
	    if( event != null)
	    {
	        JPopupMenu popup = getPopupMenu();
	        popup.add( refreshMenu());
	        popup.add( addTSMServerMenu());
	        showPopupMenu( popup, event);
	    }	
	}
	
	/**
	 * Menu item "Add TSM Server"
	 */
	private JMenuItem addTSMServerMenu() {
	    JMenuItem addTsmServerMenu = new JMenuItem(GuiUtil.getString("TSM_MGMT_ADD_SERVER_LABEL"));
	    addTsmServerMenu.setToolTipText(GuiUtil.getString("TSM_MGMT_ADD_SERVER_LABEL"));
	    // Captured because this inside the anonymous listener would refer to the listener, not the
	    // tree node.
	    final TSMMgmtAgentTreeLabel selfReference = this;
	    addTsmServerMenu.addActionListener(new ActionListener() {               
	        public void actionPerformed(ActionEvent ae) {
				// The dialog is modal, so this call returns only after it closes.
				new AddTSMServerDialog(GuiMain.pGuiMain, GuiUtil.getString("TSM_MGMT_ADD_SERVER_DIALOG_TITLE"), selfReference);
			}
	    });
	    // The entry is shown to everyone but enabled only for users with the TPC admin capability.
	    addTsmServerMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
	    return addTsmServerMenu;
	}

	/**
	 * Menu item "Refresh"
	 */
	private JMenuItem refreshMenu(){
		JMenuItem refresh = new JMenuItem( MessageLog.getMessageNoID("ADG0003L"));
		refresh.setToolTipText( MessageLog.getMessageNoID("ADG0004T"));
		refresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				launchTSMCollector();
			}
		});
		return refresh;
	}
	
	/**
	 * Launches the collector for grabbing the TSM servers.
	 */
	protected void launchTSMCollector() 
	{
		tsmServerDataAccessor.getAllTSMServers(
				new GuiRequestor() {
				    public void handleResponse(short status, Response response)
				    {
				        // A status above 4 leaves the current children unchanged.
				        if ( status <= 4 )
				            buildTSMList((GUITSMServer [])response.responseData);
				    }
				});
	}
	
	/**
	 * Display the list of TSM servers as a tree.
	 */
	public void buildTSMList( GUITSMServer[] tsmservers ) 
	{
        // States must be captured before the children are removed, and the tree is notified only
        // after the new children are in place.
        HashMap nodeStates = cleanAndRemoveChildren();
		addAndRenewChildren(tsmservers, nodeStates);
		BaseTree.MyTree.nodeStructureChanged(this);
	}

	private void addAndRenewChildren(GUITSMServer[] tsmServers, HashMap nodeStates) {
		// A null or empty array leaves the node with no children.
		if ( tsmServers != null && tsmServers.length > 0 ) {
			for ( int i = 0; i < tsmServers.length; i++ ) {
                TSMMgmtAgentTreeNode node = new TSMMgmtAgentTreeNode(tsmServers[i]);
                // A server with no saved state, such as one just added, gets null passed to
                // setState.
                node.setState(nodeStates.get(node.getUniqueID()));
				addSorted(node);
			}
		}
	}

	private HashMap cleanAndRemoveChildren() {
        HashMap nodeStates = new HashMap();
		if ( children != null ) {
			Iterator i = children.iterator();
			while(i.hasNext()) {
				// Casts every child, so all children must be TSMMgmtAgentTreeNode instances.
				TSMMgmtAgentTreeNode node = (TSMMgmtAgentTreeNode)i.next();
                // If two children share a unique ID, the later child's state wins.
                nodeStates.put(node.getUniqueID(), node.getState());
				node.cleanYourself();
			}
			removeAllChildren();
		}
        return nodeStates;
	}
}
