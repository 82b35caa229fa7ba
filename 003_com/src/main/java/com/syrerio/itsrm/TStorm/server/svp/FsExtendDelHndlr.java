package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.TExtensionPolicy;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.SchCommon;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.storage.StorageException;

import java.sql.Connection;

/**
 *  Handles delete request for a filesystem extension.
 */
public class FsExtendDelHndlr implements RequestHandler, ThrowAway {
	
	/**
	 * Deletes a filesystem extension policy named by nlID, along with its alert, attributes and
	 * schedules, while holding the FSEXTENSION lock for that ID.
	 */
	public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace) {
			TraceLogger.entry(FsExtendDelHndlr.class.getName(), "handle", new String[] { "request", "transceiver" }, new Object[] { request, transceiver });
		}		
		Response response = Response.getResponse((short) 0, null);
		
		// make sure request is of the appropriate subclass type
		if (!RequestChecker.isDesiredType(NameList.class, request, response)) {
			Response traceResult = response;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(FsExtendDelHndlr.class.getName(), "handle", traceResult);
			}
			return traceResult;
		}

		// cast request into its actual subclass
		NameList requestData = (NameList)request.requestData;

		// get a connection to the database
		Connection dbc = Server.getConnection();
		if (dbc==null) {
			Server.setResponseError(response, "GEN0050E");
			Response traceResult = response;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(FsExtendDelHndlr.class.getName(), "handle", traceResult);
			}
			return traceResult;
		}

		// The lock resource is the extension ID, so only requests for the same extension are
		// serialized.
		String resourceName = Integer.toString(requestData.nlID);
		try {
			// request a lock on the server wide define filesystem extension resource
			LockManager.lock((short) 0, "FSEXTENSION", resourceName,
				(byte) 1,true);
			
			// delete from alerter if needed
			Alerter.deleteAlert(dbc,requestData.nlID,false);		

			// now delete this extension's associated attributes
			TResAttr attrAccessor = new TResAttr(dbc);
			attrAccessor.deleteResourceIDs(requestData.nlID);
			attrAccessor = null;
			
			// delete the extension policy itself
			TExtensionPolicy policyAccessor = new TExtensionPolicy(dbc);
			policyAccessor.deleteByID(requestData.nlID);
			policyAccessor = null;
			
			// now delete associated schedules...
			TSchedule scheduleAccessor = new TSchedule(dbc);
			scheduleAccessor.deleteByID(requestData.nlID,SchCommon.jobTypeNames[83],true);
			// One commit at the end covers every delete made on this connection.
			scheduleAccessor.commit();

		} catch (StorageException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(FsExtendDelHndlr.class.getName(), "handle", e);
			}
			// Only a StorageException is reported back; the lock and the connection are still
			// released in finally.
			Server.setResponseError(response, e);
		} finally {
			// unlock the define filesystem extension lock and return the connection to the global
			// connection pool
			LockManager.unLock((short) 0, "FSEXTENSION", resourceName);
			Server.returnConnection(dbc);
		}
		// tell the scheduler about the deleted schedule
		ScheduleQueue.routine.addDelete(requestData.nlID);
		Response traceResult = response;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(FsExtendDelHndlr.class.getName(), "handle", traceResult);
		}
		return traceResult; // send the response to transceiver
	}
}
