package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TStatScanSpoor;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Iterator;

/**
* <code>ScanDeleteHndlr</code> is responsible for deleting 
* scan data from the repository.
* The data is not remove from memory here. It's removed by the
* routine scheduler.
**/
public class ScanDeleteHndlr implements RequestHandler, ThrowAway, Runnable, Iterator
{
	private int scanID;
	private ScanSpoorRow current;
	
	/** Iterator.hasNext **/
	public boolean hasNext(){
		// This iterator walks the linked ScanSpoorRow list loaded in run(); next() on an exhausted
		// list throws NullPointerException because current is null.
		return current != null;
	}

	/** Iterator.next **/
	public Object next(){
		if (TraceLogger.enableTrace) 
			TraceLogger.entry(CLASS_NAME, "next", "");
	
		ScanSpoorRow result = current;
		current = current.ssrNext;

		Object traceResult = result;
		if (TraceLogger.enableTrace) 
			TraceLogger.exit(CLASS_NAME, "next", traceResult);
		return traceResult;
	}

	/** Iterator.remove **/
	public void remove(){
	}

	/**
	* Deletes the statistics of the scan in a separate thread:
	* <ol>
	*     <li>Reads the rows from t_stat_scan_spoor.
	*     <li>Calls ScanDefHndlr.deleteStats(), iterating over those rows.
	*     <li>Deletes from t_stat_scan_spoor.
	* </ol>
	**/
	public void run(){
		if (TraceLogger.enableTrace) 
			TraceLogger.entry(CLASS_NAME, "run", "");
	
		// The global SCAN_SPOOR lock is held for the whole read, stats delete and spoor delete,
		// and is released in finally even when a step fails.
		LockManager.lock(
					(short) 0, 
					"GLOBAL", "SCAN_SPOOR",
					(byte) 1, true);

		Connection dbc = Server.getConnection();
		TStatScanSpoor spoorAccessor = new TStatScanSpoor(dbc, scanID);
		try{
			// Rows must be loaded into current before deleteStats is called, since it iterates
			// over this object.
			current = spoorAccessor.select();

			spoorAccessor = null;
			ScanDefHndlr.deleteStats(this, scanID, dbc, null);

			RepositoryAccess accessor = new RepositoryAccess(dbc);
			// The where clause is built from an int, so only digits are concatenated into the SQL.
			String whereClause = " WHERE schedule_id = " + Integer.toString(scanID);
			accessor.delete("t_stat_scan_spoor", whereClause);
		}
		catch (GeneralException e){
			if (TraceLogger.enableTrace) 
				TraceLogger.exception(CLASS_NAME, "run", e);
			// Errors in this background thread go to the thread message log; no client response
			// remains to carry them.
			PrintWriter out = MessageLog.getThreadLog();
			out.println(e.getMessage());
		}
		finally{
			Server.returnConnection(dbc);
			LockManager.unLock(
						(short) 0, 
						"GLOBAL", "SCAN_SPOOR");
		}

		if (TraceLogger.enableTrace) 
			TraceLogger.exit(CLASS_NAME, "run");
	}

	/**
	* Specify the action to be taken on a Scan Delete request.
	* <p>
	* The Transceiver is included to allow this request handler to do additional
	* traffic with the client (if needed). 
	**/
	public Response handle(
							Request request, 
							Transceiver transceiver)
	{
		if (TraceLogger.enableTrace) 
			TraceLogger.entry(CLASS_NAME, "handle", "request, transceiver");
	
		Response response = Response.getResponse((short) 0, null);

		if (!RequestChecker.isDesiredType(NameList.class, request, response))
		{
			Response traceResult = response;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(CLASS_NAME, "handle", traceResult);
			return traceResult;
		}

		NameList requestData = (NameList) request.requestData;
		scanID = requestData.nlID;
		String schedName = requestData.nlName;
		requestData = null;

		Connection dbc = Server.getConnection();
		String resourceName = Integer.toString(scanID);

		try{
			// The per-scan lock keyed by the scan ID is taken inside try so that finally always
			// unlocks it.
			LockManager.lock((short) 0, "SCAN", resourceName, 
										(byte) 1, true );

			// The schedule accessor has the DB calls to delete the schedule.
			TSchedule scanAccessor = new TSchedule(dbc);

			// Next get the schedule header. Only the ID field is set here;
			// the rest is filled in by the scanAccessor.
			ScheduleHeader row = new ScheduleHeader();
			row.ID = scanID;
			// The header is retrieved first to learn its alert ID; an alert ID of zero or less
			// means no alert to delete.
			scanAccessor.retrieve(row, GuiScanHndlr.JOB_TYPE_LABEL);
			if (row.alertID > 0)
				Alerter.deleteAlert(dbc, row.alertID, false);

			row = null;
		
			// Delete the t_res_attribute rows.
			RepositoryAccess accessor = new RepositoryAccess(dbc);
			String whereClause = " WHERE attribute_id = " + 
				Integer.toString(scanID);
			// Attribute rows and the schedule are deleted within one transaction, committed
			// together only after both succeed.
			accessor.delete("t_res_attribute", whereClause, false);

			// This deletes the schedule
			scanAccessor.deleteByID(scanID, GuiScanHndlr.JOB_TYPE_LABEL, true);
			scanAccessor.commit();
		}
		catch (GeneralException e){
			if (TraceLogger.enableTrace) 
				TraceLogger.exception(CLASS_NAME, "handle", e);
			Server.setResponseError(response, e);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(CLASS_NAME, "handle", response);
			return response;
		}
		finally{
			LockManager.unLock(
					(short) 0, "SCAN",  
					resourceName);
			Server.returnConnection(dbc);
		}

		// Call the routine scheduler to handle deleting to in-memory object
		ScheduleQueue.routine.addDelete(scanID);

		// Start separate thread to delete the data.
		Thread thread = new TSThread(
									Thread.currentThread().getThreadGroup(),
									this);
		// This handler runs itself as the thread, so scanID set above is what run() deletes; an
		// instance must not be reused for another request.
		thread.start();

		Response traceResult = response;

		if (TraceLogger.enableAudit) 
		  TraceLogger.auditMessage(CLASS_NAME, "handle()", "\n" +
				" Username=" + request.userName + " Delete Scan schedule.  " +
				"Name='" + schedName + "'" );

		if (TraceLogger.enableTrace)
			TraceLogger.exit(CLASS_NAME, "handle", traceResult);
		return traceResult;
	}

	private static final String CLASS_NAME = ScanDeleteHndlr.class.getName();
}
