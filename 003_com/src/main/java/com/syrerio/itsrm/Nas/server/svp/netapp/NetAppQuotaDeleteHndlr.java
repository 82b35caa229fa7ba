package com.syrerio.itsrm.Nas.server.svp.netapp;

import com.syrerio.itsrm.TStorm.server.svp.ProbeDeleteHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;

/**
 * Handles the deletion of a NetApp quota schedule.
 * After the standard delete handling succeeds, a new thread is started
 * that cleans up the obsolete quota entries of the deleted schedule.
 */
public class NetAppQuotaDeleteHndlr extends ProbeDeleteHndlr implements Runnable
{
	private int scheduleID;

	/**
	 * The main handler method.
	 *
	 * @param request 			The request entity
	 * @param transceiver   	The network transceiver
	 *
	 * @return 					The response entity
	 */
	public Response handle(Request request, Transceiver transceiver)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(NetAppQuotaDeleteHndlr.class.getName(),"handle","request, transceiver");

		Response response = super.handle(request, transceiver);

		// Cleanup runs only when the standard delete returned a status of 4 or less.
		if (response != null && response.status <= 4)
		{
			NameList nl = (NameList)request.requestData;
			// The ID is stored in a field because run() reads it on the new thread; the handler
			// instance is shared with that thread.
			scheduleID = nl.nlID;

			// Clean up the obsolete entries on a separate thread.
			ThreadGroup atg = Thread.currentThread().getThreadGroup();
			Thread t = new TSThread(atg, this);
			t.start();
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(NetAppQuotaDeleteHndlr.class.getName(),"handle",response);
		return response;
	}

	/**
	 * Removes the obsolete quota entries of the deleted schedule from the database.
	 */
	public void run()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(NetAppQuotaDeleteHndlr.class.getName(),"run","");

		// A null connection skips the cleanup silently; the connection is always returned in the
		// finally block.
		Connection dbc = Server.getConnection();

		if (dbc != null)
		{
			try
			{
				NetAppQuotaHndlr thing = new NetAppQuotaHndlr(dbc);
				thing.cleanUpObsolete(scheduleID, null);
			}
			catch (GeneralException e)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(NetAppQuotaDeleteHndlr.class.getName(),"run",e);
				// Cleanup errors are only logged and printed; the delete response has already been
				// sent back by then.
				e.print();
			}
			finally
			{
				Server.returnConnection(dbc);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(NetAppQuotaDeleteHndlr.class.getName(),"run");
	}
}
