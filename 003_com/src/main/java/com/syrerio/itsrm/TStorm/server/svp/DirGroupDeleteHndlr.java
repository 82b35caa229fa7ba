package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResDirGroupLimit;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;

/**
 * This class handles requests from the GUI to delete a directory
 * group.  It removes the group and its references from the repository,
 * and cleans up the group's history tables in background.
 *
 * The handler locks the GLOBAL.DELETE resource while it runs.
 *
 **/

public class DirGroupDeleteHndlr implements RequestHandler, ThrowAway, Runnable
{

    /**
     * Set in handle and changed in run, so one instance serves a single request and its background
     * thread.
     */
    private String whereClause;
    private int dirGroupID;

    /**
     * Constructor.
     */
	public DirGroupDeleteHndlr()
	{
	}

    /**
     * Used to run the table deletion in background.
	 */
	public void run()
	{
		final String methodName = "run";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DirGroupDeleteHndlr.class.getName(), methodName, "");

        Connection conn = Server.getConnection();

		try
		{
			// Runs on its own connection after handle has already returned its connection and
			// released the GLOBAL.DELETE lock.
			DirGroupHndlr.deleteStats(conn);
			RepositoryAccess ra = new RepositoryAccess(conn);
			// Uses the dir_group_id clause left by handle; only the history tables below use the
			// filesystem_id clause.
			ra.delete("t_stat_scan_spoor",
                whereClause);
			whereClause = " WHERE " +
				"filesystem_id" +
				" = " + Integer.toString(dirGroupID);
			// Removes rows from every aggregated directory history table, e.g. three tables means
			// three deletes with the same clause.
			for (int i = 0; i < Aggregator.AGGREGATED_DIR_HISTORY.length; i++)
			ra.delete(Aggregator.AGGREGATED_DIR_HISTORY[i], whereClause);
		}
		catch (GeneralException g)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(DirGroupDeleteHndlr.class.getName(), methodName, g);
			// Errors here cannot reach the GUI because the response has already been sent, so they
			// only go to the thread log.
			PrintWriter logWriter = MessageLog.getThreadLog();
			logWriter.println(g.getMessage());
		}
		finally
		{
			Server.returnConnection(conn);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DirGroupDeleteHndlr.class.getName(), methodName);
	}

    /**
     * The group is deleted from the resource tables, together with its
     * directory membership records, limits and resource attributes.
     * The remaining history records are removed in background.
     *
     * @param request NameList containing the group ID
     * @param transceiver (ignored)
     *
     * @return Response
     *
     **/

	public Response handle(Request request, Transceiver transceiver)
	{
		final String methodName = "handle";
		if (TraceLogger.enableTrace)
        	TraceLogger.entry(DirGroupDeleteHndlr.class.getName(), methodName,
			new String[] {"request", "transceiver"},
			new Object[] {request, transceiver});

		Response response = Response.getResponse((short) 0, null);
		if (!RequestChecker.isDesiredType(NameList.class, request, response))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DirGroupDeleteHndlr.class.getName(), methodName,response);
			return response;
		}
		
		if (TraceLogger.enableAudit)
			TraceLogger.auditMessage(DirGroupDeleteHndlr.class.getName(), methodName, request.userName);

		NameList nl = (NameList) request.requestData;
		// Stored in a field because the background run method reads it.
		dirGroupID = nl.nlID;

		// Taken before the connection is acquired and released in the finally block, so no other
		// GLOBAL.DELETE holder runs during the deletes.
		LockManager.lock
		((short) 0, "GLOBAL", "DELETE", (byte) 2, true);

        Connection conn = Server.getConnection();
		try
    	{
			String s = " WHERE " +
				"group_id" +
				" = " + Integer.toString(dirGroupID);
			RepositoryAccess ra = new RepositoryAccess(conn);
	    	ra.delete("t_res_directory", s, false);

			// The localized message text is passed to deleteByID along with the group ID.
			s = MessageLog.getMessageNoID("STS0096L", null);
			TGroup tg = new TGroup(conn);
			tg.deleteByID(dirGroupID, s);		
			TResDirGroupLimit limit = new TResDirGroupLimit(conn);
			limit.delete(dirGroupID);
			TResAttr ta = new TResAttr(conn);
			ta.prepDelete();
			ResourceAttribute ra2 = new ResourceAttribute();
			ra2.raResourceID = dirGroupID;
			// Resource type 4 selects the attribute rows of this group and not those of another
			// resource with the same ID.
			ra2.raResourceType = 4;
			ta.delete(ra2);
			
			/* Now delete the history records for the group */
			whereClause = " WHERE " +
				"dir_group_id" +
				" = " + Integer.toString(dirGroupID);
			// whereClause must be set before the thread starts, since run reuses it for
			// t_stat_scan_spoor.
			ra.delete("t_res_stat_dir",
				whereClause);
		}
		catch (GeneralException g)
    	{
            if (TraceLogger.enableTrace)
               TraceLogger.exception(DirGroupDeleteHndlr.class.getName(), methodName, g);
			Server.setResponseError(response, g);
		}
		finally
		{
			Server.returnConnection(conn);
    		LockManager.unLock
    		((short) 0, "GLOBAL", "DELETE");
		}

        /* Actual table cleanup can happen in background */
        // Started only when the group delete succeeded, so history stays while the group remains.
        if (response.status <= 4) {
        Thread thread = new TSThread(Thread.currentThread().getThreadGroup(), this);
        thread.start();
        }

		if (TraceLogger.enableTrace)
    		TraceLogger.exit(DirGroupDeleteHndlr.class.getName(), methodName, response);
		return response;
  	}
}
