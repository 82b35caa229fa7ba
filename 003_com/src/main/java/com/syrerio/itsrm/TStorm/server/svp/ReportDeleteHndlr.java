/*
 * Deletes a batch report whose id arrives in a NameList request. Under a lock keyed by "REPORT"
 * and the id, it deletes the report, its chart settings, any alert referenced by its schedule row,
 * and the schedule row, then commits. The finally block releases the lock and returns the
 * connection, and the report id is then queued for deletion in ScheduleQueue. The do/while(false)
 * block lets the early checks break straight to the single return.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.TBatchReport;
import com.syrerio.itsrm.TStorm.repository.TChartSettings;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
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

import java.sql.Connection;

/**
* Deletes a report
*/
public class ReportDeleteHndlr implements RequestHandler, ThrowAway
{

	/**
	 * handles the report delete
	 */
	public Response handle( Request request, Transceiver transceiver)
	{
		if ( TraceLogger.enableTrace )
		{
			TraceLogger.entry( ReportDeleteHndlr.class.getName(), "handle", "request, transceiver" );
		}
		
		// Starts as a success response; the error paths below overwrite it through
		// Server.setResponseError.
		Response response = Response.getResponse((short) 0, null);	// optimistic return
		do 
		{
			// A wrong request type leaves the block before any connection or lock is taken.
			if( !RequestChecker.isDesiredType( NameList.class, request, response ) ) break;
			
			NameList requestData = (NameList)request.requestData;
			int reportID = requestData.nlID;
	
			Connection dbc = Server.getConnection();
			if( dbc == null ) // precaution only!
			{
				Server.setResponseError( response, "GEN0050E" );
				break;
			}
			
			String resourceName = Integer.toString(reportID);
			try 
			{
				// The lock key is the report id as a string, the same string unLock releases in
				// the finally block.
				LockManager.lock( (short) 0, "REPORT", resourceName, (byte) 1, true );
				TBatchReport reportAccessor = new TBatchReport(dbc);
				reportAccessor.delete(reportID, false);
				TChartSettings chSetAccessor = new TChartSettings(dbc);
				chSetAccessor.delete_batch(reportID);
				
				// the schedule has information on the alert.
				// we need to delete it if it exists.
				TSchedule scheduleAccessor = new TSchedule(dbc);
				ScheduleHeader row = new ScheduleHeader();
				row.ID = reportID;
				// The schedule row is read first because its alertID is needed before the row
				// itself is deleted.
				scheduleAccessor.retrieve(row,GuiBatchReportHndlr.JOB_TYPE_LABEL);
				
				if( row.alertID > 0 )
					Alerter.deleteAlert( dbc, row.alertID, false );
				scheduleAccessor.deleteByID(reportID, GuiBatchReportHndlr.JOB_TYPE_LABEL, true);
				scheduleAccessor.commit();
			} 
			catch(GeneralException e)
			{
				if ( TraceLogger.enableTrace )
				{
					TraceLogger.exception( ReportDeleteHndlr.class.getName(), "handle", e );
				}
				// After a GeneralException the response carries the error, but control still
				// passes the finally block and reaches addDelete below.
				Server.setResponseError( response, e );
			} 
			finally 
			{
				LockManager.unLock( (short) 0, "REPORT", resourceName );
				Server.returnConnection( dbc );
			}
			ScheduleQueue.routine.addDelete( reportID );
		} while( false );
		
		if ( TraceLogger.enableTrace )
		{
			TraceLogger.exit( ReportDeleteHndlr.class.getName(), "handle", response );
		}
		
		return response;
	}
}
