package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;

/**
 * This class and its subclasses display data server data in the Services 
 * Directory. There is one class for the root node, and a separate class for 
 * the children of the root node.
 *  
 * This class represents the root node of the services, which is labeled
 * "Data Server". The children of this node indicate the type of
 * service in the second half of the labels.
 */
public class ServicesTreeLabel extends BaseTreeNode
    implements ActionListener
{ 
  /**
   ***************************************************************************
   * Constructor.
   ***************************************************************************
   */
  public ServicesTreeLabel()
  {
    super();
    // The root label is a resource key resolved through GuiUtil, so subclasses change the
    // displayed text by overriding getLabelUIName rather than this constructor.
    setUserObject(GuiUtil.getString(getLabelUIName()));
  }
  
  /**
   ***************************************************************************
   * Shows the popup menu.
   * 
   * @param    event contains the x and y coordinates of the popup menu
   ***************************************************************************
   */
  public void showPopupMenu(MouseEvent event)
  {
    // The popup is fetched fresh from the base node and only the Refresh item is added here;
    // Refresh and tree expansion both rebuild the children through getServices.
    JPopupMenu popup = getPopupMenu();
  
    JMenuItem refresh = new JMenuItem(MessageLog.getMessageNoID("ADG0003L"));
    refresh.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));
    refresh.addActionListener(this);
    popup.add(refresh);
  
    showPopupMenu(popup, event);
  }
  
  /**
   ***************************************************************************
   * Called when an action is performed on the tree. This should be the
   * Refresh menu item.
   * 
   * @param    event contains the action command
   ***************************************************************************
   */
  public void actionPerformed(ActionEvent event)
  {
    getServices();
  }
  
  /**
   ***************************************************************************
   * Updates the information in the tree with the current services.
   * 
   * @param    event the tree expansion event
   ***************************************************************************
   */
  public void expand(TreeExpansionEvent event)
  {
    getServices();
  }
  
  /**
   ***************************************************************************
   * Retrieve the status of the services and update our directory. Keep
   * any prior selected nodes selected. 
   ***************************************************************************
   */
  protected void getServices()
  {
    // -1 means nothing to reselect; a service node is only remembered when the current display
    // belongs to a ServicesDDI.
    int currRequestType = -1;
    DataDisplayInfo curr = DataDisplayInfo.getCurrent();
    if (curr != null && curr instanceof ServicesDDI)
    {
      GenericServiceTreeNode node = (GenericServiceTreeNode)curr.treeNode;
      currRequestType =  node.getRequestType();
    }

    // delete the services DDI's and their treeNode
    // children
    Enumeration children = children();
    // Each child's display info is removed before the children are dropped, so no display stays
    // bound to a node that is no longer in the tree.
    while (children.hasMoreElements())
    {
      ServicesTreeNode node = (ServicesTreeNode) children.nextElement();
      if (node.ddi != null)
        node.ddi.remove();
    }
   
    // The children are always rebuilt from scratch, so a service that has vanished from the status
    // response disappears from the tree.
    removeAllChildren();

    // Don't try to access status if the server is not up.
    if (GuiClient.serverStatus() <= 4)
    {
      // Status is only read when serverStatus() is 4 or less; otherwise the root is left with no
      // children.
      ServerStatusResp status = GuiClient.serverStatusResp;
      ServerStatusResp.Service s;
      ServicesTreeNode t;
      int serviceCount = status.services.length;

      // The Data Server has to be first in the tree node list, if
      // it exists. Add the Data Server first, then the remaining
      // services unsorted.
      for (int index = 0; index < serviceCount; index++)
      {
        s = status.services[index];
        // Request type 1 is the Data Server; the break keeps only the first match, and the second
        // loop skips type 1, so it appears at most once and always first.
        if (s.requestType == 1)
        {
          t = new ServicesTreeNode(getUIName(s.serviceName), s.requestType,
            s.state, s.pendingRequests, s.processedRequests,
            s.threadsWaiting);
          add(t);
          break;
        }
      }
      // All other services follow in the order the status response lists them; none are sorted.
      for (int index = 0; index < serviceCount; index++)
      {
        s = status.services[index];
        if (s.requestType != 1)
        {
          t = new ServicesTreeNode(getUIName(s.serviceName), s.requestType,
                  s.state, s.pendingRequests, s.processedRequests,
                  s.threadsWaiting);
          add(t);
        }
      }
    }
    
    // The tree model is told the whole subtree changed, because children were replaced rather than
    // edited one by one.
    BaseTree.MyTree.nodeStructureChanged(this);

    // If we had something selected before, select it if it still exists
    if (currRequestType > -1)
    {
      // Reselection matches on request type, not on node identity, since every node was recreated;
      // if the type is gone nothing is selected.
      children = children();
      while (children.hasMoreElements())
      {
        ServicesTreeNode node = (ServicesTreeNode) children.nextElement();
        if (node.getRequestType() == currRequestType)
        {
          node.select(null);
          break;
        }
      }
    }
  }
  
  /**
   ***************************************************************************
   * Convenience method to get the short name for the service.
   * @param   serviceName  serviceName to be translated
   * @return  the UI name of the service, or the service name if unknown
   ***************************************************************************
   */
  private String getUIName(String serviceName)
  {
    // Unknown service names are shown as they are rather than failing.
    if (RequestCode.containsServiceName(serviceName))
      return RequestCode.getUINameFromServiceName(serviceName);
    else
      return serviceName;
  }
  
  /**
   ***************************************************************************
   * Convenience method to get label UI name of this tree node.
   * 
   * @return   the resource key of the label
   ***************************************************************************
   */
  protected String getLabelUIName()
  {
    return "DATA_SERVER";
  }
}
