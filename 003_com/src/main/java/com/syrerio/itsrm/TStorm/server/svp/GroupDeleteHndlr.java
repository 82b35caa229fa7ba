package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Mask;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Deletes a group, then deletes its aggregated history on a background thread.
 */
public class GroupDeleteHndlr implements RequestHandler, ThrowAway, Runnable {
    
    /**
     * Read by run() on the background thread after handle sets it.
     */
    private int groupID;  // group being deleted; also read by run()
   
    public Response handle(Request request, Transceiver transceiver) {
	if (TraceLogger.enableTrace) {
	    TraceLogger.entry(GroupDeleteHndlr.class.getName(), "handle", new String[] { "request", "transceiver" }, new Object[] { request, transceiver });
	}

	Response response = Response.getResponse((short) 0, null);

	if (!RequestChecker.isDesiredType(NameList.class, request, response)) {
		Response traceResult = response;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GroupDeleteHndlr.class.getName(), "handle", traceResult);
		}
		return traceResult;
	}

	    // First get the group table type and translate to the string-based MachineGroup.objType

	NameList nl = (NameList) request.requestData;

	// convert tstGroup table type to objType and also set index for looking up tableNames
	MutableInteger obj = new MutableInteger( nl.nlInfo );
	// translateIndex sets obj.value to the tableNames index. A null result means the type was
	// rejected, and the response already carries the error.
	String objectType = GroupDefHndlr.translateIndex(obj, response);
	if (objectType == null) {
		Response traceResult = response;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GroupDeleteHndlr.class.getName(), "handle", traceResult);
		}
		return traceResult;
	}
	int index = obj.value;
	obj = null;

	groupID = nl.nlID;

        // The GLOBAL DELETE lock is released in finally along with the connection.
        LockManager.lock((short) 0, "GLOBAL", "DELETE",(byte) 1,true);
	Connection dbc = Server.getConnection();
	try {

	    // for a monitoring group, move its filesystems to other groups or
	    // to the default group and delete the group with its resources and attributes;
	    // otherwise delete the group, its resources and masks unless it has child groups

        if ( GroupDefHndlr.whichGroup(nl.nlInfo) == GroupDefHndlr.MONITORING_GROUP )
            {
	    // reload filesystems in other groups or to default group
	    TGroup accessor = new TGroup(dbc);
	    // index+1 is passed along with the table name at that index.
	    accessor.revertToDefaultGroup( GroupDefHndlr.tableNames[index], groupID,index+1);
	    // delete the group
	    accessor = new TGroup(dbc);
        accessor.deleteByID(groupID, objectType);
		accessor = null;
	    // delete the group resources
	    TGroup2Res g2r_accessor = new TGroup2Res(dbc);
	    g2r_accessor.deleteResources(groupID, nl.nlInfo, true);
	    // delete the resource attributes
	    TResAttr attrAccessor = new TResAttr(dbc);
	    attrAccessor.prepDelete();
	    ResourceAttribute attr = new ResourceAttribute();
	    attr.raResourceID = groupID;
	    attr.raResourceType = nl.nlInfo;
	    attrAccessor.delete(attr);
        } else {
             // check if this group has child group , wont allow delete
            TGroup2Res g2r_accessor = new TGroup2Res(dbc);
            ArrayList childList = g2r_accessor.getChildGroup(groupID);
            if (childList.size() > 0 ){
                Server.setResponseError(response, "GUI0194W",nl.nlName);
                response.status = 4;
                // Returning here still runs finally, so the lock and connection are released.
                // Status 4 is a warning and skips the history thread because it returns first.
                return response;
            }
	    // delete group resources
	    g2r_accessor.deleteResources(groupID, nl.nlInfo, true);
        // delete all masks associated with this group
        TGroup2Mask g2m = new TGroup2Mask(dbc);
		g2m.deleteMasksByGID(groupID,false);
            // delete this group itself
	    TGroup accessor = new TGroup(dbc);
        accessor.deleteByID(groupID, objectType);
	    accessor.commit();
        }

	if (TraceLogger.enableAudit) {
	    TraceLogger.auditMessage(GroupDeleteHndlr.class.getName(), "handle()", "\nUsername=" + request.userName + " Delete Group.  Group name='" + nl.nlName + "'");
	}
	// if this was a filesystem in a filesystem group
	// rebuild the schedule in the scheduler since groups affect scheduler for fs scanning
	if (index == 2 || index == 3) {
	    ScheduleQueue.routine.rebuild();
	}
	// Call R-U-P method to send deletion of Group Name info and delete from DB:
	GroupDefHndlr.RUProcessing(dbc,groupID, nl.nlInfo, nl.nlName, true);

	} 
    catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(GroupDeleteHndlr.class.getName(), "handle", e);
            }
            Server.setResponseError(response, e);
	 }
    finally {
	Server.returnConnection(dbc);
	LockManager.unLock((short) 0, "GLOBAL", "DELETE");
	}

        // History cleanup runs only for group types 0 and 2, and only if the status is at most 4.
        if ((nl.nlInfo == 2 || nl.nlInfo == 0) && (response.status <= 4))
        {
        // remove the group's aggregated history rows in a separate thread
        // so the caller does not wait for it
            Thread thread = new TSThread(Thread.currentThread().getThreadGroup(), this);
            thread.start();
        }
	
   Response traceResult = response;
   if (TraceLogger.enableTrace) {
		TraceLogger.exit(GroupDeleteHndlr.class.getName(), "handle", traceResult);
   }
	
   return traceResult;
}


/**
 * Deletes the aggregated filesystem history rows of the deleted group.
 */
public void run() {

	if (TraceLogger.enableTrace) {
		TraceLogger.entry(GroupDeleteHndlr.class.getName(), "run", "");
	}
	
	// Group IDs are stored in the filesystem_id column of the aggregated history tables.
	String whereClause = " WHERE filesystem_id = "+ Integer.toString(groupID);

	// run takes its own connection because the one used by handle has already been returned.
	Connection dbc = Server.getConnection();
	try {
		RepositoryAccess deleter = new RepositoryAccess(dbc);
		for (int i=0; i<Aggregator.AGGREGATED_FS_HISTORY.length; i++)
			deleter.delete(Aggregator.AGGREGATED_FS_HISTORY[i], whereClause);
	} catch (GeneralException e) {
		if (TraceLogger.enableTrace) {
			TraceLogger.exception(GroupDeleteHndlr.class.getName(), "run", e);
		}
		MessageLog.getThreadLog().println(e.getMessage());
	} finally {
		Server.returnConnection(dbc);
	}
	
	if (TraceLogger.enableTrace) {
	  TraceLogger.exit(GroupDeleteHndlr.class.getName(), "run");
    }
}
}
