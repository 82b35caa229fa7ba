/*
 * Expands a linked list of group or resource names from a list request into the distinct resources
 * they cover. Members are looked up through repository accessors that share one database
 * connection. Each request node is handled by its nlInfo type: some stand for themselves, some are
 * expanded by tablespace, mask or membership queries, and the rest add nothing. Results are
 * deduplicated by nlID, sorted, and relinked through nlNext into the one returned list.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TGroup2Mask;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class ReportingGroupMemberList
{
    String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Set once by the constructor and passed to every accessor made in getMatchedResources; this
     * class never closes it.
     */
    Connection connection = null;

    public ReportingGroupMemberList( Connection con )
    {
		connection = con;
    }

    NameList getMatchedResources( GuiListReq glr ) throws GeneralException
    {
		//get the NameList object from GuiListReq
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(ReportingGroupMemberList.class.getName(), "getMatchedResources", "glr");
		}
		NameList requestList = (NameList)glr.qualifierObject;
		// Keyed by nlID, so a resource reached from several request nodes appears once; a later
		// put replaces an earlier node with the same ID.
		Hashtable resultHT = new Hashtable();

		if ( requestList == null )
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(ReportingGroupMemberList.class.getName(), "getMatchedResources");
			}
			throw new GeneralException( "glr.qualifierObject is null" );
		}

		// check if this is tablespace group
        boolean isTbspGroup = checkGroupType( requestList );
		NameList resultNL = null;
		NameList temp     = requestList;
	
	do
		{
			// For these types the request node itself is the result, except in a tablespace group.
			// This node alone is added to the result; the nodes after it are handled on their own passes.
			if ((temp.nlInfo == 1) || (temp.nlInfo == 3) || (temp.nlInfo == 170))
			{
				// When any node's name matches the tablespace root, nodes of types 1, 3 and 170
				// contribute nothing.
				if (isTbspGroup == false)
				{
					resultHT.put(new Integer(temp.nlID),temp);
					resultNL = null;
				} 
				else	//tablespace filtered by resource group
				{
					//do nothing
				}
			} 
			else if (temp.nlInfo == 49 ) 
			{
			  	//get Tablespace info by resource ID and add to result list
				TResTablespace tbspAccessor = new TResTablespace(connection);
				resultNL = tbspAccessor.getTbspInfoById(temp.nlID);
			} 
			else if ( ( temp.nlInfo == 95) || 
					(temp.nlInfo == 96) 	 ||
					(temp.nlInfo == 169) 		 ||
					(temp.nlInfo == 97) )	
			{
			  	TGroup2Mask accessor = new TGroup2Mask(connection);
			  	resultNL = accessor.getMatchingResources(temp.nlInfo,temp.nlName);
			} 		
			else if ( ( (temp.nlInfo == 0)  ||
					   (temp.nlInfo == 89) ||
					   (temp.nlInfo == 2) ||
					   (temp.nlInfo == 90)  ||
					   (temp.nlInfo == 48)  ||
					   (temp.nlInfo == 94)  ||
					   (temp.nlInfo == 77)  ||
					   (temp.nlInfo == 168) ) ) 
			{
				TGroup2Res tg2r = new TGroup2Res(connection);
			  	resultNL = tg2r.getMemberList(temp.nlID,temp.nlInfo);
			} 
			else 
			{
			  	resultNL = null;
			}
			if (resultNL != null) 
			{						
				// Every node of the returned chain is stored, following nlNext until null.
				NameList tempNL = resultNL;
				
				// put the value into the hashtable				
				do 
				{					
					resultHT.put(new Integer(tempNL.nlID),tempNL);	
					tempNL = tempNL.nlNext;					
				}while( tempNL!=null );
				
			}
			temp = temp.nlNext;
		}while ( temp != null);

		NameList head = null;
		NameList element = null;
		ArrayList nameArrayList = null;
	// sort the unique entries and link them into a list in reverse order
	 if(resultHT.isEmpty()!= true)
		{
			// All collection finishes before relinking. This order matters because relinking below
			// overwrites nlNext on the stored nodes, request nodes included.
			nameArrayList = new ArrayList();
			
			Enumeration keys = resultHT.keys();			
			while (keys.hasMoreElements()) 
			{
				element = (NameList)resultHT.get(keys.nextElement());			
				nameArrayList.add(element);			
			} 

			Object nameListArray[] = nameArrayList.toArray();

			// Arrays.sort on an Object array needs the NameList entries to be mutually Comparable,
			// or it throws ClassCastException.
			Arrays.sort(nameListArray);			
			for(int i = 0; i < nameListArray.length;i++)
			{
				element = new NameList();
				element = (NameList)(nameListArray[i]);
				// Prepending in ascending order yields a descending list: sorted A, B, C link as
				// C, then B, then A. An empty table leaves head null, so null is returned.
				element.nlNext = head;
				head = element;			
			}
					
		}
		NameList traceResult = head;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(ReportingGroupMemberList.class.getName(), "getMatchedResources", traceResult);
		}
		return traceResult;
    }

    //check if this is a tablespace group
	private boolean checkGroupType(NameList requestList)
	{
		if (TraceLogger.enableTrace)
		{
		   TraceLogger.entry(ReportingGroupMemberList.class.getName(), "checkGroupType", "requestList");
		}
		boolean isTbspGroup = false;
		NameList tempList = requestList;			
		// Compares each node's name with the text of message DBG0518L. The first match sets the
		// flag and ends the walk by nulling tempList.
		String dbRoot = MessageLog.getMessageNoID("DBG0518L");
		while( tempList !=null )
		{
			if( dbRoot.compareTo(tempList.nlName) == 0 )
			{
				isTbspGroup = true;
				tempList = null;
			}
			else
			{
				tempList = tempList.nlNext;
			}
		}
		boolean traceResult = isTbspGroup;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(ReportingGroupMemberList.class.getName(), "checkGroupType", traceResult);
		}
		return traceResult;
	}
	
}
