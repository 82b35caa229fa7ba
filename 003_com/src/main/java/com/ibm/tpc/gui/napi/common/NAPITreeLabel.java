package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.napi.NAPI;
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
 * Root tree node for all Storage Subsystems.
 * NODE BEHAVIOR: Displays the status of all Storage Subsystems
 *                 Get status upon expand
 *                 Popup Menu
 *                  Add Storage Subsystem and Refresh
 */
public class NAPITreeLabel extends BaseTreeNode 
{
    /**
     * Default Constructor.
     */
    public NAPITreeLabel() 
    {
        // The label text comes from the resource key, so it follows the current locale rather than
        // being fixed here.
        super(GuiUtil.getString("STORAGE_SUBSYSTEMS_LABEL"));
    }
    
    /**
     * Action to take when user expands this tree node.
     * 
     * @param event the emitted event. 
     */
    public void expand(TreeExpansionEvent event) 
    {
    	launchNAPICollector();
    }
   
    /**
     * Handle right clicks for popup menu.
     * 
     * @param event the mouse event.
     */
	public void showPopupMenu(MouseEvent event)
    {
		if ( event != null )
		{
			JPopupMenu popupMenu = getPopupMenu();    

			popupMenu.add(refreshMenu());
			popupMenu.add(addNAPIMenu());

			showPopupMenu(popupMenu, event);
		}
    }
    
	
	   /**
	    * Create the "Add Storage Subsystem..." menu.
	    * 
	    * @return the Add Storage Subsystem popup menu item.
	    */
	   private JMenuItem addNAPIMenu()
	   {
	       JMenuItem addNapiMenu = new JMenuItem(GuiUtil.getString("STORAGE_SUBSYSTEM_ADD"));
	       addNapiMenu.setToolTipText(GuiUtil.getString("STORAGE_SUBSYSTEM_ADD_TIP"));
	       // The anonymous listener needs the outer node to hand to the dialog, which may rebuild
	       // this node's children.
	       final NAPITreeLabel selfReference = this;
	       addNapiMenu.addActionListener(new ActionListener()
	       {
	           public void actionPerformed(ActionEvent ae)
	           {
	               new AddStorageSubsystemDialog(GuiMain.pGuiMain, GuiUtil.getString("STORAGE_SUBSYSTEM_ADD_TITLE"),selfReference);
	           }
	       });
           // The item is still shown to non-admins but greyed out.
           addNapiMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
	       return addNapiMenu;
	   }
	   
    /**
     * Create the "Refresh" popup menu item.
     * 
     * @return the refresh menu item.
     */
    private JMenuItem refreshMenu()
    {
        JMenuItem refresh = new JMenuItem(MessageLog.getMessageNoID("ADG0003L"));
        refresh.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));
        refresh.addActionListener(new ActionListener()
        {
            /**
             * Gets the list of Storage Subsystems from the server.
             * 
             * @param ae the action event.
             */
            public void actionPerformed(ActionEvent ae)
            {
            	launchNAPICollector();
            }
        });
        return refresh;
    }
    
    /**
     * Make server call to get the list of Storage Subsystems from the server.
     * 
     */
    private void launchNAPICollector() 
    {
        Request request = GuiUtil.newGUIDeviceRequest((short) 203);
                
        GuiClient.doRequest(new GuiRequestor() 
        {
            /**
             * Build the tree nodes' data from the response.
             * 
             * @param rc the return code from the server.
             * @param response response
             */
            public void handleResponse(short rc, Response response) 
            {
            	// Return codes up to 4 are treated as usable; anything higher leaves the current
            	// children untouched.
            	if (rc <= 4)
                    buildStorageSubsystemList((NAPI[]) response.responseData);
            }
        }, request);
    }
    
    /**
     * Build the list of Storage Subsystems from the given input.
     *
     * @param napis the Storage Subsystems array.
     */
    public void buildStorageSubsystemList(NAPI[] napis) 
    {
    	// State must be captured before the children are removed, since the map is read back when
    	// the new nodes are built.
    	HashMap<Object, Object> nodeStates = cleanAndRemoveChildren();
        addAndRenewChildren(napis,nodeStates);
        // The tree is told once, after all adds, so it redraws the whole subtree rather than
        // reacting to each insert.
        BaseTree.MyTree.nodeStructureChanged(this);
    }
    
    /**
     * Add nodes for all the subsystems passed in and remember their prior state.
     * @param napis list of Storage Subsystems.
     * @param nodeStates map of prior node states, keyed by unique ID.
     */
    private void addAndRenewChildren(NAPI[] napis, HashMap<?, ?> nodeStates) 
    {
    	// A null array would throw here; an empty array simply leaves the node with no children.
    	for (int i = 0; i < napis.length; i++) 
    	{
    		NAPITreeNode node = new NAPITreeNode(napis[i]);
    		// A node with no entry in the map gets null, which setState treats as closed, so new
    		// subsystems start without a details view.
    		node.setState(nodeStates.get(node.getUniqueID()));
    		addSorted(node);
        }
    }
    
    /**
     * Cleans up and deletes all children nodes.  Records their state prior
     * to removing them.
     * @return map of node states, keyed by the children's unique IDs.
     */
    private HashMap<Object, Object> cleanAndRemoveChildren() 
    {
    	HashMap<Object, Object> nodeStates = new HashMap<Object, Object>(); 
        // Before the first expansion there may be no child list, and an empty map is returned.
        if (children != null) 
        {
            Iterator it = children.iterator();
            while (it.hasNext()) 
            { 
            	// Every child is assumed to be a NAPITreeNode; any other child type would fail
            	// this cast.
            	NAPITreeNode node = (NAPITreeNode) it.next();
            	nodeStates.put(node.getUniqueID(), node.getState());
            	// Each node frees its details view before it is dropped, so no view outlives its
            	// node.
            	node.cleanYourself();
            }
            removeAllChildren();
        }
        return nodeStates;
    }
}
