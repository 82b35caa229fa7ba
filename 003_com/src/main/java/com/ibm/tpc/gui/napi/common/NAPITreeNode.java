package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree node for each individual Storage Subsystem.
 * NODE BEHAVIOR: Displays the status of a single Storage Subsystem
 *                 Display Details on Click
 *                 Popup Menu
 *                  Test Connection, Remove
 */
public class NAPITreeNode extends BaseTreeNode 
{
	private static final long serialVersionUID = -4948081260961525895L;
	
	// Contains information about a single Storage Subsystem
	private NAPI napi;
    
    /**
     * Constructor.
     * 
     * @param napi the Storage Subsystem.
     */
    public NAPITreeNode(NAPI napi) 
    {
        super(getLabel(napi));
        this.napi = napi;
        // Subsystem nodes are leaves, so the tree draws no expand handle for them.
        setAllowsChildren(false);
    }
    
    /**
     * Translates a NAPI into it's String name label. This is needed, since the
     * parent class must be called with the name before the class variables can 
     * be set in the constructor.
     * 
     * @param napi the Storage Subsystem.
     * @return String that is the label associated with the Storage Subsystem.
     */
    public static String getLabel(NAPI napi)
    {
        return getBestDisplayName(napi);
    }

    /**
     * Get the best display name, based on what's filled out in the library interface.
     * @param napi the Storage Subsystem.
     * @return the display name, else the cluster IP address, else the data source IP address.
     */
    private static String getBestDisplayName(NAPI napi)
    {
        // Falls back from display name to cluster address to data source address; if all are
        // empty, the last one is returned as is, which may be null or empty.
        String name = napi.getDisplayName();
        if(name == null || name.length() == 0) 
        {
            name = napi.getClusterIpAddress();
            if(name == null || name.length() == 0) 
            {
                name = napi.getDataSourceIpAddress();
            }
        }

        return name;
    }
    /**
     * Set the color and icon of the node.
     * 
     * @param renderer the renderer that will be prepared.
     * @param tree the tree being rendered
     * @param selected true if the cell is to be rendered with selection highlighting
     * @param expanded true if the node is expanded
     * @param leaf true if the node is a leaf node
     * @param row the row index of the node being drawn. Note that row displayed to 
     *            the user is dependent upon what nodes are expanded.
     * @param hasFocus true if the node has the focus
     */
   public void render(DefaultTreeCellRenderer renderer,
                      BaseTree tree,
                      boolean selected,
                      boolean expanded,
                      boolean leaf,
                      int row,
                      boolean hasFocus) 
   {
   	SSConnectionInfoStatus connectionStatus = napi.getStatus();
   	
        // Only SUCCESS is drawn plain; UNKNOWN and every other status use bold so problem nodes
        // stand out.
        if (connectionStatus == SSConnectionInfoStatus.SUCCESS) 
        {
		renderer.setIcon(IconFactory.getStateUpIcon());
		renderer.setFont(BaseTree.plainFont);
   	} 
        else if ( connectionStatus == SSConnectionInfoStatus.UNKNOWN )
        {
       	renderer.setIcon(IconFactory.getStateUnknownIcon());
       	renderer.setFont(BaseTree.boldFont);
        }
        else
        {
        	renderer.setIcon(IconFactory.getStateFailedIcon());
        	renderer.setFont(BaseTree.boldFont);
        }          	
    }

    /**
     * Action to take when user selects a single machine through a left click.
     * 
     * @param event the event that was selected. 
     */
    public void select(TreeSelectionEvent event) 
    {
    	launchDDI();
    }

    
    /**
     * Launch a detailed view of the Storage Subsystem.
     */
   private void launchDDI() {
        // The details view is created once per node and reused on later selections.
        if (ddi == null) 
        {
            ddi = new NAPIDetailsDDI(this,napi);
        } 
        else 
        {
            ddi.reDisplay();
        }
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

			popupMenu.add(checkNAPIMenu());
			popupMenu.add(removeNAPIMenu());

			showPopupMenu(popupMenu, event);
		}
    }
    
	   /**
    * Create the "Remove Subsystem" menu item.
    * 
    * @return the Remove Storage Subsystem popup menu item.
    */
   private JMenuItem removeNAPIMenu()
   {
       JMenuItem remNAPIMenu = new JMenuItem(GuiUtil.getString("STORAGE_SUBSYSTEM_REM"));
       remNAPIMenu.setToolTipText(GuiUtil.getString("STORAGE_SUBSYSTEM_REM_TIP"));
       remNAPIMenu.addActionListener(new ActionListener()
       {
           public void actionPerformed(ActionEvent ae)
           {
               // The confirmation names the subsystem by the same fallback rule used for the node
               // label.
               int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI8100I",getBestDisplayName(NAPITreeNode.this.napi)), GuiUtil.getString("STORAGE_SUBSYSTEM_REM_TITLE"), JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
               if ( choice == JOptionPane.YES_OPTION  )
               {
            	   removeNAPIrequest(napi);
               }
           }
       });
       remNAPIMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
       return remNAPIMenu;
   }
   
   /**
    * Make server call to remove the Storage Subsystems from the server.
    * 
	 * @param staleNapi the Storage Subsystem to remove.
    */
   protected void removeNAPIrequest(NAPI staleNapi) 
   {
       Request request = GuiUtil.newGUIDeviceRequest((short) 198);
       request.requestData = staleNapi;
               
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
           	// The reply carries the full remaining list, and the parent rebuilds all its children
           	// from it; this assumes the node is still attached under a NAPITreeLabel.
           	if (rc <= 4)
            ((NAPITreeLabel)NAPITreeNode.this.getParent()).buildStorageSubsystemList((NAPI[]) response.responseData);
           }
       }, request);
   }
   
   
   /**
    * Create the "Test Connection" menu item.
    * 
    * @return the Test Connection popup menu item.
    */
   private JMenuItem checkNAPIMenu()
   {
       JMenuItem addNapiMenu = new JMenuItem(GuiUtil.getString("STORAGE_SUBSYSTEM_TST"));
       addNapiMenu.setToolTipText(GuiUtil.getString("STORAGE_SUBSYSTEM_TST_TIP"));
       addNapiMenu.addActionListener(new ActionListener()
       {
           public void actionPerformed(ActionEvent ae)
           {
       		Request request = GuiUtil.newGUIDeviceRequest((short) 200);
               // The test is run on this node's stored object; the reply's status is only shown,
               // and the node itself is not updated.
               request.requestData = napi;
                       
               GuiClient.doRequest(new GuiRequestor() 
               {
                   /**
                    * Show the result of the connection test.
                    * 
                    * @param rc the return code from the server.
                    * @param response response
                    */
                   public void handleResponse(short rc, Response response) 
                   {
                   	if (rc <= 4) 
                   	{
                   		NAPI modified = (NAPI)response.responseData;
                   		String message;
                   		int messageType;
                   		
                           SSConnectionInfoStatus status = modified.getStatus();

							          if (status == SSConnectionInfoStatus.SUCCESS)
							          {
								          message = GuiUtil.getString("GUI8102I", getBestDisplayName(NAPITreeNode.this.napi));
	                             messageType = JOptionPane.INFORMATION_MESSAGE;
							          }
							          else
							          {
								          // Any status other than SUCCESS is reported as a
								          // failure, with the status text included.
								          message = GuiUtil.getString("GUI8101I", getBestDisplayName(NAPITreeNode.this.napi), getLocalizedStatus(status));
								          messageType = JOptionPane.ERROR_MESSAGE;
							          }

							          // Show the Message
                           JOptionPane.showMessageDialog(GuiMain.pGuiMain, message,
                                   GuiUtil.getString("CIMOM_MGMT_TST_TITLE"),
                                   messageType);
                   	}
                   }
               }, request);
           }
       });
       return addNapiMenu;
    }
    
   /**
    * Free DDI associated with this node, if one exists
    */
   public void cleanYourself() 
   {
       if (ddi != null) 
       {
           ddi.remove();
       }
   }
    
   /**
	  * Get the state of this node.  True if DDI open, false otherwise.
	  * @return the Boolean object.
	  */
   public Object getState() 
   {
       // The state is whether a details view exists, which lets a rebuild reopen the view for the
       // same subsystem.
       return new Boolean(ddi != null);
   }
   
   /**
	  * Get the uniqueID associated with the record
	  * @return The node's getInternalId.
	  */
    public Object getUniqueID() 
    {
    	// The internal id is the key that carries state across rebuilds, so it must stay stable
    	// for a subsystem between refreshes.
    	return napi.getInternalId();  	
    }
    
    /**
     * Set the state of this node.  Should be in the form of a Boolean.
     * @param object the Boolean object.
     */
    public void setState(Object object) 
    {
        // Anything other than a Boolean here would throw ClassCastException; null means no view to
        // restore.
        if (object != null && ((Boolean) object).booleanValue()) 
        {
            launchDDI();
        }
    }
    
    /**
	 * Translate a status into a human friendly status, based on the current Locale.
	 * @param status the connection status.
	 * @return the localized status text.
	 */
	private String getLocalizedStatus(SSConnectionInfoStatus status)
	{
		String localizedStatus = "";
		
		if ( status == SSConnectionInfoStatus.SUCCESS)
		{
			localizedStatus = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SUCCESS");
		}
		else
		{
			// Every status other than SUCCESS is shown with the unknown text.
			localizedStatus = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_UNKNOWN");
		}

		return localizedStatus;
	}
}
