package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.DroppedResource;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.TableGroup;
import com.syrerio.itsrm.Db.repository.TResTableFilter;
import com.syrerio.itsrm.Db.repository.TStatTable;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;

/**
 * This handler performs the save and retrieve functions for a DB Table
 * Group.
 */
public class TableGroupHndlr implements RequestHandler, Runnable, ThrowAway {

	public static final String RESOURCE_TYPE = "TABLE_GROUP";

	public static final String OBJECT_TYPE   = MessageLog.getMessageNoID("STS0162L");

	/**
	 * Accumulates monitored tables dropped from the group during save; it starts null, so an
	 * instance serves a single save.
	 */
	private MonTableSpec        deleteTables = null;

	private TableGroup          tableGroup;
	private Response            response;
	private Connection          dbc;

	/**
	 * Handles a table group save or retrieve request.
	 * 
	 * @param request
	 *          - the request object containing the incoming message.
	 * @param transceiver
	 *          - the transceiver handling the request.
	 * 
	 * @return object containing the response message.
	 */
	public Response handle(Request request, Transceiver transceiver) {
		final String tn = "handle";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableGroupHndlr.class.getName(), tn, "request, transceiver");
		}

		// create a response object
		response = Response.getResponse((short) 0, null);

		// see if we got passed the right object
		if (RequestChecker.isDesiredType(TableGroup.class, request, response)) {
			// unpack the incoming message
			tableGroup = (TableGroup) request.requestData;
			tableGroup.unpack();

			// get a connection to the database
			dbc = Server.getConnection();
			if (dbc == null) {
				response.status = 12;
			}
			else {
				String resourceName;
				// An ID of zero or less is a new group, so there is no existing row to lock. A
				// null resourceName also tells the finally block to skip the unlock.
				if (tableGroup.ID <= 0) {
					resourceName = null;
				}
				else {
					resourceName = Integer.toString(tableGroup.ID);
					byte lockType;
					// A retrieve (no tableSpecs sent) locks with type 2, and a save locks with
					// type 1.
					if (tableGroup.tableSpecs == null) {
						lockType = 2;
					}
					else {
						lockType = 1;
					}
					LockManager.lock((short) 0, // backend ID (Unspecified)
					                 RESOURCE_TYPE,
					                 resourceName,
					                 lockType,
					                 true);
				}

				try {
					// A null tableSpecs list selects retrieve, and any non-null list selects save.
					if (tableGroup.tableSpecs == null) {
						retrieve();
					}
					else {
						save();
					}
					// prepare the response message
					tableGroup.pack();
					response.responseData = tableGroup;
				}
				catch (GeneralException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(TableGroupHndlr.class.getName(), tn, e);
					}
					response.status = 12;
					response.errorMessage = e.getMessage();
				}
				finally {
					if (resourceName != null) {
						LockManager.unLock((short) 0, // backend ID (Unspecified)
						                   RESOURCE_TYPE,
						                   resourceName);
					}
					Server.returnConnection(dbc);
				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableGroupHndlr.class.getName(), tn, response);
		}

		return response;
	} // end handle

	/**
	 * Retrieve the table group definition and its monitored tables.
	 * 
	 * @throws GeneralException
	 */
	private void retrieve() throws GeneralException {
		final String tn = "retrieve";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableGroupHndlr.class.getName(), tn, "");
		}

		// attempt to fetch the definition from the repository
		TGroup parentAccessor = new TGroup(dbc);
		parentAccessor.retrieve(tableGroup, OBJECT_TYPE);

		TResTableFilter childAccessor = new TResTableFilter(dbc);
		tableGroup.tableSpecs = childAccessor.getGroup(tableGroup.ID);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableGroupHndlr.class.getName(), tn);
		}
	} // end retrieve

	/**
	 * Save a table group definition in the repository.
	 * 
	 * @throws GeneralException
	 */
	private void save() throws GeneralException {
		final String tn = "save";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableGroupHndlr.class.getName(), tn, "");
		}

		MonTableSpec insertTables = null;
		MonTableSpec equalTables = null;
		MonTableSpec newTable = null;
		MonTableSpec oldTable = null;
		MonTableSpec prevTable = null;
		String checkerWarning = null;
		MonTableSpec currentDefinition = null;

		// determine when we have a new one or we're overlaying an existing one
		boolean rowExists;
		// A new group has no stored tables, so every incoming spec is inserted.
		if (tableGroup.ID <= 0) {
			// get an identifier for this group
			tableGroup.ID = RepositoryAccess.getIdentifier(1, // identifierType
			                                               1, // count
			                                               dbc);
			rowExists = false;
		}
		else {
			// check for a potential race condition
			RaceConditionChecker checker;
			checker = new RaceConditionChecker(dbc, // dbc
			                                   "t_group", // tableName
			                                   "group_id", // idField
			                                   tableGroup, // record
			                                   OBJECT_TYPE); // objectType
			checker.check();
			checkerWarning = checker.message;
			// If another request deleted the group, the save continues as a fresh insert, and the
			// checker's message is returned below as a status 4 warning.
			rowExists = !checker.wasDeleted;
			checker = null;
			// get all the monitored tables for this group
			if (rowExists) {
				TResTableFilter accessor = new TResTableFilter(dbc);
				currentDefinition = accessor.getGroup(tableGroup.ID);
			}
		}

		// if there are no current monitored tables for this group,
		// set up the new tables to be inserted.
		// otherwise.
		// partition the monitored tables into 3 sets,
		// 1. those tables that can be potentially deleted (deleteTables),
		// 2. those tables that must be added (insertTables), or
		// 3. those tables that remain intact but their positions moved (equalTables).
		if (currentDefinition == null) {
			insertTables = tableGroup.tableSpecs;
		}
		else {
			// Each incoming spec is moved either onto insertTables, or, if it equals a stored
			// spec, that stored node is unlinked from currentDefinition and pushed onto
			// equalTables. Pushing reverses list order. For example, stored A,B,C and sent B,D
			// give equal B, insert D and delete A,C.
			while (tableGroup.tableSpecs != null && currentDefinition != null) {
				newTable = tableGroup.tableSpecs;
				tableGroup.tableSpecs = newTable.mtsNext;

				prevTable = null;
				for (oldTable = currentDefinition; oldTable != null
				                                   && !newTable.equals(oldTable); oldTable = oldTable.mtsNext) {
					prevTable = oldTable;
				}
				if (oldTable == null) {
					// we have a new record to be inserted in the repository
					newTable.mtsNext = insertTables;
					insertTables = newTable;
				}
				else {
					// we have an existing record that may potentially be deleted from
					// the repository or just be at a new position in its group
					if (prevTable == null) {
						currentDefinition = currentDefinition.mtsNext;
					}
					else {
						prevTable.mtsNext = oldTable.mtsNext;
					}
					oldTable.mtsNext = equalTables;
					equalTables = oldTable;
				}
			}
			// The stored list ran out first, so all remaining incoming specs are new and are
			// spliced onto insertTables in one step.
			if (tableGroup.tableSpecs != null) {
				for (newTable = tableGroup.tableSpecs; newTable.mtsNext != null; newTable = newTable.mtsNext) {
					;
				}
				newTable.mtsNext = insertTables;
				insertTables = tableGroup.tableSpecs;
			}
			// Stored specs not matched by any incoming spec are no longer monitored and go to
			// deleteTables.
			if (currentDefinition != null) {
				for (oldTable = currentDefinition; oldTable.mtsNext != null; oldTable = oldTable.mtsNext) {
					;
				}
				oldTable.mtsNext = deleteTables;
				deleteTables = currentDefinition;
			}
		}

		// find out how many records to be inserted
		// and give out sequence numbers
		int newCount = 0;
		for (newTable = insertTables; newTable != null; newTable = newTable.mtsNext) {
			newCount++;
		}
		if (newCount > 0) {
			// One block of newCount consecutive IDs is reserved. For example, a first id of 100
			// with 3 new tables gives mtsIDs 100, 101 and 102.
			int id = RepositoryAccess.getIdentifier(1, newCount, dbc);
			for (newTable = insertTables; newTable != null; newTable = newTable.mtsNext) {
				newTable.mtsGroupID = tableGroup.ID;
				newTable.mtsID = id++;
			}
		}

		// insert/update the parent record in the repository
		TGroup groupAccessor = new TGroup(dbc);
		// The parent row is updated by deleting it and inserting it again.
		if (rowExists) {
			groupAccessor.deleteByID(tableGroup.ID, OBJECT_TYPE);
		}
		groupAccessor.insert(tableGroup, (short) 50, OBJECT_TYPE);
		groupAccessor = null;

		// insert/delete the records in the repository for child entries
		TResTableFilter resTableAccessor = new TResTableFilter(dbc);
		for (oldTable = deleteTables; oldTable != null; oldTable = oldTable.mtsNext) {
			resTableAccessor.deleteByID(oldTable.mtsID);
		}
		for (newTable = insertTables; newTable != null; newTable = newTable.mtsNext) {
			resTableAccessor.insert(newTable);
		}
		// The child deletes and inserts are committed together before the stat rows are deleted.
		resTableAccessor.commit();
		// The returned list is the inserted specs followed by the unchanged ones. Deleted specs
		// are omitted. Unchanged specs keep their stored mtsID.
		tableGroup.tableSpecs = equalTables;
		if (insertTables != null) {
			for (newTable = insertTables; newTable.mtsNext != null; newTable = newTable.mtsNext) {
				;
			}
			newTable.mtsNext = tableGroup.tableSpecs;
			tableGroup.tableSpecs = insertTables;
		}

		if (deleteTables != null) {
			StringBuffer buffer = new StringBuffer(500);
			// This builds a list of the dropped IDs; for example, mtsIDs 7 and 9 give " where
			// res_directory_id in (7,9)". The clause is built only when deleteTables is non-null,
			// so the list is never empty.
			buffer.append(" where res_directory_id in (");
			boolean notFirst = false;
			for (oldTable = deleteTables; oldTable != null; oldTable = oldTable.mtsNext) {
				if (notFirst) {
					buffer.append(',');
				}
				notFirst = true;
				buffer.append(oldTable.mtsID);
			}
			buffer.append(')');

			RepositoryAccess deleter = new RepositoryAccess(dbc);
			deleter.delete("t_res_stat_dir", buffer.toString());

			// set up a thread to remove the stats for the tables no longer monitored
			Thread thread = new TSThread(Thread.currentThread().getThreadGroup(), this);
			thread.start();
		}

		if (checkerWarning != null) {
			// Status 4 returns the race-condition warning even though the save succeeded.
			response.status = 4;
			response.errorMessage = checkerWarning;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableGroupHndlr.class.getName(), tn);
		}
	} // end save

	/**
	 * Remove the stats of the tables that are no longer being monitored.
	 */
	public void run() {
		final String tn = "run";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableGroupHndlr.class.getName(), tn, "");
		}

		// get a connection to the database
		Connection dbc = Server.getConnection();
		// Without a connection the orphaned stats stay in place; the failure is only logged.
		if (dbc == null) {
			PrintWriter out = MessageLog.getThreadLog();
			out.println(MessageLog.getMessageNoID("GEN0050E"));
		}
		else {
			try {
				deleteStats(dbc);
			}
			catch (GeneralException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TableGroupHndlr.class.getName(), tn, e);
				}
				PrintWriter out = MessageLog.getThreadLog();
				out.println(e.getMessage());
			}
			finally {
				Server.returnConnection(dbc);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableGroupHndlr.class.getName(), tn);
		}
	} // end run

	/**
	 * Removes the stats of orphaned monitored tables from the repository.
	 */
	public static void deleteStats(Connection dbc) throws GeneralException {
		final String tn = "deleteStats";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableGroupHndlr.class.getName(), tn, "dbc");
		}

		TStatTable tableAccessor = new TStatTable(dbc);

		// fetch the orphaned stats, if any
		DroppedResource tableList = tableAccessor.fetchOrphaned();

		// delete the orphaned stats
		Settings retentionSettings = new Settings();
		retentionSettings.seKeepRemovedTb = -1;      // immediate cleanup!!
		tableAccessor.removeDropped(retentionSettings, tableList);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableGroupHndlr.class.getName(), tn);
		}
	}
}
