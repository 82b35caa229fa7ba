package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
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

public class ComputerTreeLabel extends BaseTreeNode implements GuiRequestor, ActionListener
{
  protected NameList[] computerList;// computer nodes

  private int osType;// computers of what type
  private int clusterID = 0;
  private TPCServer server = null;
  private short resourceType = -1;
  private Object caller;
  boolean includeHypervisorState = false;// include hypervisors in the list

  public ComputerTreeLabel( String labelID, int osType )
  {
    super( MessageLog.getMessageNoID( labelID ));
    this.osType = osType;
  }

  public ComputerTreeLabel( String labelID, int osType, int clusterID )
  {
    super( MessageLog.getMessageNoID( labelID ));
    this.osType = osType;
    this.clusterID = clusterID;
  }

  public ComputerTreeLabel( String labelID, int osType, TPCServer server )
  {
    super( MessageLog.getMessageNoID( labelID ));
    this.osType = osType;
    this.server = server;
    // Together with listRequested 10149 below, this gives 10000 + 149.
    resourceType = 149;
  }

  @Override
  public void showPopupMenu( MouseEvent e )
  {
    JPopupMenu popup = super.getPopupMenu();
    JMenuItem smi = new JMenuItem( MessageLog.getMessageNoID( "STG0003L" ));

    smi.setToolTipText( MessageLog.getMessageNoID( "STG0004T" ));
    smi.addActionListener( this );
    popup.add( smi );
    super.showPopupMenu( popup, e );
  }

  public void actionPerformed( ActionEvent event )
  {
    // the popup menu item was chosen so the computer
    // list is fetched again

    GuiMain.getComputer( 0, true );
    // The list is cleared so that a later expand also fetches again instead of returning early.
    computerList = null;
    removeAllChildren();
    makeRequest();
  }

  @Override
  public void expand( TreeExpansionEvent e )
  {
    // for backward compatible call the new method
    expand( e, null );
  }

  public boolean expand( TreeExpansionEvent e, Object newCaller )
  {
    // caller is kept only while a request is pending. handleResponse uses it to notify a
    // TopoReportSelector.
    caller = newCaller;

    // if the computer list is not null and not empty then simply return true and finish
    // expanding the name list in the method which calls this method with a true return.

    if (computerList != null && computerList.length != 0)
    {
      // this method has terminated the expansion so caller must be nulled
      // to prevent redundant expansions.

      caller = null;
      return true;
    }

    // otherwise place a request to get the list and return false so that
    // the expand caller knows the list has not yet been returned

    makeRequest();
    // false tells the caller that the children will arrive later through handleResponse.
    return false;
  }

  private void makeRequest()
  {
    Request request = new Request();
    GuiListReq requestData;
    GuiRequest.computerList( request );
    requestData = (GuiListReq) request.requestData;

    // hypervisor labels include the hypervisors in the list
    if (28 == osType)
    {
      // Nothing resets this flag, but osType is fixed for the life of the label.
      includeHypervisorState = true;
    }

    requestData.resourceType = resourceType;

    if (server != null)
    {
      requestData.listRequested = 10149;
      requestData.qualifierObject = server;
    }
    else
    {
      // The default clusterID of 0 also takes this branch.
      if (clusterID < 1)
      {
        // if this was OS cluster then we must get all clusters
        if (Constants.isOsCluster( osType ))
        {
          requestData.computerID = clusterID;
          requestData.listRequested = 10099;
        }
        else
        {
          requestData.listRequested = 10001;
          requestData.excludeSONAS = true;
        }
      }
      else
      {
        if (Constants.isClusterResourceGroup( osType ))
        {
          // The branch is chosen by comparing this node's displayed text with a localized message.
          if (getUserObject().toString().equals( MessageLog.getMessageNoID( "STG1032L" )))
          {
            requestData.listRequested = 100;
          }
          else
          {
            requestData.listRequested = 10001;
          }

        }
        else
        {
          requestData.listRequested = 101;
        }
        requestData.computerID = clusterID;
      }
    }
    // This applies to every branch above. Only hypervisor labels keep hypervisors in the list.
    requestData.excludeHypervisors = !includeHypervisorState;

    // we can proceed with the list request
    GuiClient.doRequest( this, request );
  }

  public void handleResponse( short status, Response response )
  {
    // if anything but an exception then handle the response

    if (status <= 4)
    {
      // copy the list of computer NameList objects from the input NameList object.

      NameList computer = (NameList)response.responseData;
      // The chain is walked twice, first to size the array and then to fill it.
      int count = 0;
      while (computer != null)
      {
        computer = computer.nlNext;
        ++count;
      }
      computerList = new NameList[count];

      int i = 0;// copy into the NameList array
      for (computer = (NameList)response.responseData; computer != null; ++i)
      {
        // next is saved before the link is cut. This breaks the response chain into single-entry
        // lists, one per array slot.
        NameList next = computer.nlNext;
        computer.nlNext = null;
        // Entries fetched for hypervisor labels (osType 28) have their nlInfo set to 163.
        if (osType == 28) computer.nlInfo = 163;
        computerList[i] = computer;
        computer = next;
      }
      // and create the nodes on the tree
      createNodes();

      // if it was sent from a TopoReportSelector and this object needs to
      // respond then do the stuff that was waiting on response.

      if (caller != null && caller instanceof TopoReportSelector)
      {
        ((TopoReportSelector)caller).assetExpanded();
      }
    }
  }

  public void createNodes()
  {
    String keySpecificPart = "Computer";
    AlertableTreeNode ctn = null;
    // computerList must already be set, and handleResponse sets it before calling this method.
    for (int i = 0; i < computerList.length; ++i)
    {
      // only add the computers matching the type of this label

      if (osType == -2 || osType == computerList[i].nlID2 || osType == 35 || osType == -1)
      {
        // Labels with osType -2, -1 or 35 accept every computer. Other labels accept only entries
        // whose nlID2 equals osType.
        if (Constants.isHypervisor( computerList[i].nlID2 ))
        {
          ctn = new HypervisorTreeNode( computerList[i] );
          keySpecificPart = "Hypervisor";
        }
        else if (Constants.isClusterResourceGroup( computerList[i].nlID2 ) && computerList[i].nlDetectable == 0)
        {
          // cluster resource groups which are not detectable are skipped
          continue;
        }
        else ctn = new ComputerTreeNode( computerList[i] );
        super.addSorted( ctn );
      }
    }
    // The model is notified once, after all the nodes have been added.
    BaseTree.MyTree.nodeStructureChanged( this );
    GuiMain pGuiMain = GuiMain.pGuiMain;
    GuiMain.pBaseTree.repaint();
  }
}
