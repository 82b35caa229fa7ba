/*
 * Shows a localized label under a computer's tree and fills it with disk nodes the first time it
 * is expanded. Expansion builds a disk-list request for the computer, controller and volume group
 * and queues it through GuiClient, with this object as the requestor. handleResponse then turns
 * the returned NameList chain into DiskTreeNode children. Under the default qualifier, entries are
 * first merged by nlID and then sorted by name. The tree is notified of the structural change
 * after every response.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.event.TreeExpansionEvent;

public class DiskTreeLabel extends BaseTreeNode implements GuiRequestor
{
protected NameList computer;
protected int controllerID;
/**
 * Is -1 when the two-argument constructor is used; it is copied into the request's groupID on
 * expansion.
 */
protected int volgroupID;

protected String getMsgID()
{
   // Four specific nlID2 values of the computer select one message ID; any other value selects the
   // other.
   return (computer.nlID2==21 || computer.nlID2==38 || computer.nlID2==44 || computer.nlID2==54) ? "SAG0072L" : "STG1004L";
}

protected short getQualifier()
{
   // handleResponse takes its unsorted path only when this returns 38, which this class never
   // does.
   return 0;
}

public DiskTreeLabel(NameList pComputer,int controllerID)
{
   this(pComputer, controllerID, -1);
}

public DiskTreeLabel(NameList pComputer,int controllerID, int volgroupID)
{
   computer=pComputer;
   this.controllerID = controllerID ;
   this.volgroupID = volgroupID ;
   // The label is resolved once here, so computer must already be assigned on the line above.
   setUserObject(MessageLog.getMessageNoID(getMsgID(),null));
}

public void expand(TreeExpansionEvent event)
{
   // Disks are requested only while the node has no children, so later expansions reuse what was
   // added.
   if (getChildCount()==0)
   {
// Build request
      Request request=new Request();
      GuiRequest.diskList(request,computer.nlID,controllerID,getQualifier());
      // The cast assumes diskList put a GuiListReq into requestData; the volume group is applied
      // after that call has built the request.
      GuiListReq glr = (GuiListReq) request.requestData ;
      glr.groupID = volgroupID ;
// Queue request
      GuiClient.doRequest(this,request);
   }
}

public void handleResponse(short status,Response response)
{
   // The else below belongs to the inner qualifier test; statuses above 4 add nothing, yet the
   // tree is still notified.
   if (status<=4)
      if(getQualifier() == 38){
    	  for(NameList listEntry = (NameList) response.responseData; listEntry != null; listEntry = listEntry.nlNext){
    		  add(new DiskTreeNode(computer,listEntry.nlID,listEntry.nlName, (listEntry.nlID3 != 0), listEntry.nlCtlrID));
    	  }
      }else
    	  ProcessList((NameList) response.responseData);
   BaseTree.MyTree.nodeStructureChanged(this);
}

/**
 * Merges duplicate nlIDs, keeping the field values of a later entry only if its nlID2 is positive.
 * Example: (5,"b",nlID2 0), (5,"b",nlID2 9), (2,"a") yields node "a" then node "b" carrying nlID2
 * 9.
 */
private void ProcessList(NameList fullList){
	
	// Build Map of Lists keyed by ID
      HashMap diskListMap = new HashMap();
      TreeMap diskMap = new TreeMap();
	  NameList diskList;
	  MutableInteger mID;
	for(NameList listEntry = fullList; listEntry != null;listEntry =	listEntry.nlNext){
		mID = new MutableInteger(listEntry.nlID);
		diskList = (NameList) diskListMap.get(mID);
		if(diskList == null){
			diskList = new NameList();
		    diskList.nlName = listEntry.nlName;
		    diskList.nlID = listEntry.nlID;
		    diskList.nlID2 = listEntry.nlID2;
		    diskList.nlID3 = listEntry.nlID3;
		    diskList.nlCtlrID = listEntry.nlCtlrID;
		    diskListMap.put(mID,diskList);
		}
		else{
			/* If one of these nodes has real vdisk id(2) and the other does 
			* not, we want to display the node with the real vdisk id to 
			* the user */
			
			if ( listEntry.nlID2 > 0 ){
			   diskList.nlName = listEntry.nlName;
			   diskList.nlID = listEntry.nlID;
			   diskList.nlID2 = listEntry.nlID2;
			   diskList.nlID3 = listEntry.nlID3;
			   diskList.nlCtlrID = listEntry.nlCtlrID;
			}
		}				
	}
	// Sort the collection alphbetically by key (vdisk name)
    Collection unsortedDiskCollection = diskListMap.values();
    Iterator unsortedDiskIterator = unsortedDiskCollection.iterator();
    NameList diskNameList;
    while(unsortedDiskIterator.hasNext()){
    	diskNameList = (NameList)(unsortedDiskIterator.next()); 
        // Keyed by nlName, so iteration follows ascending String order; disks sharing a name keep
        // only the one put last.
        diskMap.put(diskNameList.nlName,diskNameList);
    }
    Collection diskCollection = diskMap.values();
	Iterator diskIterator = diskCollection.iterator();
	while (diskIterator.hasNext()){
		diskNameList = (NameList)(diskIterator.next());
		// A non-zero nlID3 marks the child as a virtual disk for its icon.
		add(new DiskTreeNode(computer,diskNameList.nlID,diskNameList.nlName, (diskNameList.nlID3 != 0), diskNameList.nlCtlrID));
	}
 }	
}
