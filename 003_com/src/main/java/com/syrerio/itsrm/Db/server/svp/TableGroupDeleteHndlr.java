package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.DroppedResource;
import com.syrerio.itsrm.Db.repository.TStatTable;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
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
 * This handler is used to delete a DB Table Group plus all the
 * Monitored Tables in it. This is done by retrieving all the
 * Monitored Tables in the Group, and then deleting the rows.
 */
public class TableGroupDeleteHndlr implements RequestHandler, Runnable, ThrowAway {

	/**
	 * Set by handle before the background thread starts and read later by run, so each instance
	 * serves a single delete request.
	 */
	private DroppedResource deletedTables;

	private int             tableGroupID;

	private String          whereClause;

	private TStatTable      tableAccessor;

	/**
	 * Handles a table group delete request.
	 *
	 * @param   request        - the request object containing the incoming message.
	 * @param   transceiver    - the transceiver handling the request.
	 *
	 * @return  object containing the response message.
	 */
	public Response handle(Request request, Transceiver transceiver) {
		final String   tn = "handle";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableGroupDeleteHndlr.class.getName(), tn, "request, transceiver");
		}

		// create a response object
		Response response = Response.getResponse((short) 0, null);

		// see if we got passed the right object
		if (RequestChecker.isDesiredType(NameList.class, request, response)) {
			// retrieve the ID passed into the request
			NameList tableGroup = (NameList) request.requestData;
			tableGroupID = tableGroup.nlID;

			// get a connection to the database
			Connection dbc = Server.getConnection();
			if (dbc == null) {
				response.status = 12;
			}
			else {
				// The GLOBAL/DELETE repository lock covers the synchronous deletes below and is
				// released in the finally block, even when a delete fails.
				boolean deleted = false;
				LockManager.lock((short) 0,   // backend ID (Unspecified)
				                 "GLOBAL",
				                 "DELETE",
				                 (byte) 2,
				                 true);       // repository (DB) lock
				try {
					// fetch the stats for this group that can be deleted,
					tableAccessor = new TStatTable(dbc);
					// The group's table stats are fetched before any group rows are removed, so
					// the list reflects the tables still linked to the group.
					deletedTables = tableAccessor.fetchDeleted(tableGroupID);

					// delete the filters for this group
					RepositoryAccess childAccessor = new RepositoryAccess(dbc);
					String           whereStmt;
					whereStmt = " where group_id = " + tableGroupID;
					childAccessor.delete("t_res_table_filter", whereStmt, false);

					// delete the group itself
					String message = MessageLog.getMessageNoID("STS0162L", null);
					TGroup parentAccessor = new TGroup(dbc);
					parentAccessor.deleteByID(tableGroupID, message);

					// remove the resource attributes of the group
					TResAttr attrAccessor = new TResAttr(dbc);
					attrAccessor.prepDelete();
					ResourceAttribute attr = new ResourceAttribute();
					attr.raResourceID = tableGroupID;
					// 50 is the resource type for table groups; TableGroupHndlr.save inserts the
					// group under the same type.
					attr.raResourceType = 50;
					attrAccessor.delete(attr);

					// Kept in a field, although only this method uses it.
					whereClause = " where dir_group_id = " + tableGroupID;
					childAccessor.delete("t_res_stat_dir", whereClause);
					deleted = true;

				}
				catch (GeneralException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(TableGroupDeleteHndlr.class.getName(), tn, e);
					}
					Server.setResponseError(response, e);
				}
				finally {
					Server.returnConnection(dbc);
					LockManager.unLock((short) 0,  // backend ID (Unspecified)
					                   "GLOBAL",
					                   "DELETE");
				}
				// set up a thread to do the deletion in the background
				if (deleted) {
					Thread thread = new TSThread(Thread.currentThread().getThreadGroup(), this);
					thread.start();
				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableGroupDeleteHndlr.class.getName(), tn, response);
		}

		return response;
	} // end handle

	public void run() {
		final String tn = "run";
		PrintWriter  out;
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableGroupDeleteHndlr.class.getName(), tn, "");
		}

		// get a connection to the database
		Connection dbc = Server.getConnection();
		// Without a connection the stats are left in place; the failure is only logged to the
		// thread log.
		if (dbc == null) {
			out = MessageLog.getThreadLog();
			out.println(MessageLog.getMessageNoID("GEN0050E"));
		}
		else {
			try {
				// force removal of the stats that are waiting
				tableAccessor = new TStatTable(dbc);
				Settings settings = new Settings();
				// A retention of -1 makes removeDropped remove the stats at once instead of
				// keeping them for a retention period.
				settings.seKeepRemovedTb = -1;
				tableAccessor.removeDropped(settings, deletedTables);
			}
			catch (GeneralException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TableGroupDeleteHndlr.class.getName(), tn, e);
				}
				out = MessageLog.getThreadLog();
				out.println(e.getMessage());
			}
			finally {
				Server.returnConnection(dbc);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableGroupDeleteHndlr.class.getName(), tn);
		}
	} // end run

}
