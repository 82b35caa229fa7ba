/*
 * Handles a request to delete the profile named by a NameList's nlID. handle takes a lock on the
 * profile row and, if quotas still depend on the profile, stops with an error message that lists
 * those quotas. Otherwise it takes a global delete lock, deletes the profile's resource attributes
 * and definition, and commits. If the response status is then 4 or less, handle starts a thread
 * that runs this same object. run deletes the profile's rows from the statistics tables, using the
 * profileID that handle stored, so handle must run first.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;

public class DbProfileDeleteHndlr implements RequestHandler, Runnable, ThrowAway
{
	/**
	 * Written by handle and read by run on the background thread; it is the only state the two
	 * share.
	 */
	public int profileID;

	public void run()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileDeleteHndlr.class.getName(), "run", "");

		// profileID is an int, so the clause holds only digits; for example 42 gives " WHERE
		// statistic_id = 42".
		String whereClause = " WHERE statistic_id = "+Integer.toString(profileID);
		Connection dbc = Server.getConnection();
		RepositoryAccess deleter = new RepositoryAccess(dbc);

		// Try to delete the required rows from the database.

		try
		{
			// The first GeneralException skips the remaining tables, t_stat_scan_spoor included.
			// It is written to the thread log only, because run works on its own thread after
			// handle has built its response.
			for (int i=0;i<TResTablespace.dependentTables.length;i++)
				deleter.delete(TResTablespace.dependentTables[i], whereClause);
			deleter.delete("t_stat_scan_spoor", whereClause);
		}
		catch (GeneralException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(DbProfileDeleteHndlr.class.getName(), "run", e);
			PrintWriter out = MessageLog.getThreadLog();
			out.println(e.getMessage());
		}
		finally
		{
			Server.returnConnection(dbc);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileDeleteHndlr.class.getName(), "run");
	}

	private static final String[] ugLabelIDs = {"STS0089I", "STS0090I"};
	private static final String[] levelLabelIDs = {"STS0111L", "STS0112L", "STS0113L"};

	/**
	 * Caches each looked-up message in the caller's labels array, so a label is fetched at most
	 * once per dependentQuotasExist call.
	 */
	private static String label(int index, String[] labels, String[] labelIDs)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileDeleteHndlr.class.getName(), "label", "index, labels, labelIDs");

		if (labels[index] == null)
			labels[index] = MessageLog.getMessageNoID(labelIDs[index]);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileDeleteHndlr.class.getName(), "label", labels[index]);

		return labels[index];
	}

	// Append the list of quotas dependent on a given profile

	public static void dependentQuotasExist(NameList quotas, StringBuffer buf)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileDeleteHndlr.class.getName(), "dependentQuotasExist", "quotas, buf");

		// Sized to match ugLabelIDs and levelLabelIDs, since label uses the same index in both
		// arrays.
		String[] ugLabels = new String[2];
		String[] levelLabels = new String[3];
		// Adds one indented line per quota, as name followed by two labels in parentheses; a null
		// list appends nothing.
		for (; quotas != null; quotas = quotas.nlNext)
		{
			buf.append('\n');
			buf.append("                                     "); // align with message body
			buf.append("  ");
			buf.append(quotas.nlName);
			buf.append(" (");
			// An nlID3 of 0 selects the second label; any other value selects the first.
			int labelIndex = quotas.nlID3 == 0 ? 1 : 0;
			buf.append(label(labelIndex, ugLabels, ugLabelIDs));
			buf.append(", ");
			// nlID2 13, 45 and 49 map to level labels 0, 1 and 2; any other value prints "? " and
			// the number, so 7 gives "? 7".
			switch (quotas.nlID2)
			{
			case 13:
				labelIndex = 0;
				break;
			case 45:
				labelIndex = 1;
				break;
			case 49:
				labelIndex = 2;
				break;
			default:
				labelIndex = -1;
			}
			if (labelIndex >= 0)
				buf.append(label(labelIndex, levelLabels, levelLabelIDs));
			else
			{ // should never happen
				buf.append("? ");
				buf.append(Integer.toString(quotas.nlID2));
			}
			buf.append(')');
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileDeleteHndlr.class.getName(), "dependentQuotasExist");
	}

	// Handle the request

	public Response handle(Request request, Transceiver transceiver)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileDeleteHndlr.class.getName(), "handle", "request, transceiver");

		// Check if the request is of the correct type.

		Response response = Response.getResponse((short) 0, null);
		if (!RequestChecker.isDesiredType(NameList.class, request, response))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbProfileDeleteHndlr.class.getName(), "handle", response);
			return response;
		}

		// Try to acquire a lock on the profile definition.

		NameList toDelete = (NameList) request.requestData;
		// Stored in the field as well, so the later background thread deletes rows for the same
		// profile.
		profileID = toDelete.nlID;
		GuiListReq req = new GuiListReq();
		req.groupID = profileID;
		req.qualifier = -1;
		NameList quotas = null;
		boolean lockedGlobal = false;
		String rowLockName = Integer.toString(profileID);
		LockManager.lock((short) 0, "PROFILE", rowLockName, (byte) 1, true);
		Connection dbc = Server.getConnection();

		// If there is a problem, do not delete the profile definition.
		// Stop processing if the lock cannot be obtained,
		// if a connection cannot be obtained from the pool,
		// if there is a deadlock, or
		// if quotas for this profile exist.

		TQuotaDefinition quotaAccessor = new TQuotaDefinition(dbc);
		try
		{
			// A non-null result is a linked list of quotas, which means at least one quota depends
			// on the profile.
			quotas = quotaAccessor.selectNames(req);
			quotaAccessor = null;
			if (quotas != null)
			{
				StringBuffer buf = new StringBuffer(200);
				Object[] args = new Object[1];
				args[0] = toDelete.nlName;
				buf.append(MessageLog.getMessage("STS0110E",args));
				dependentQuotasExist(quotas, buf);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(DbProfileDeleteHndlr.class.getName(), "handle");
				// The catch below turns this into the response error, so nothing is deleted and
				// the global lock is never taken.
				throw new GeneralException(buf.toString()); // will be caught two steps down
			}

			LockManager.lock((short) 0, "GLOBAL", "DELETE", (byte) 2, true);
			// Records that the global lock is held, so the finally block releases only the locks
			// that were taken.
			lockedGlobal = true;
			RepositoryAccess deleter = new RepositoryAccess(dbc);
			String whereClause = " WHERE resource_id = " + Integer.toString(profileID);
			deleter.delete("t_res_attribute", whereClause, false);
			deleter = null;

			TStatDef statAccessor = new TStatDef(dbc);
			statAccessor.deleteByID(profileID, false);
			// Commit is called once, after both deletes have been made on the same connection.
			statAccessor.commit();
		}
		catch (GeneralException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(DbProfileDeleteHndlr.class.getName(), "handle", e);
			Server.setResponseError(response, e);
		}
		finally
		{
			// Runs on every path, releasing the connection and the profile row lock.
			Server.returnConnection(dbc);
			LockManager.unLock((short) 0, "PROFILE", rowLockName);
			if (lockedGlobal)
			{
				LockManager.unLock((short) 0, "GLOBAL", "DELETE");
			}
		}

		// If there is nothing wrong then terminate dependent statistical records.

		if (response.status <= 4) {
			Thread thread = new TSThread(Thread.currentThread().getThreadGroup(), this);
			thread.start();
		}

		// All done.

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileDeleteHndlr.class.getName(), "handle", response);
		return response;
	}
}
