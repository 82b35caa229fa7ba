/*
 * Serves one request to read or store a statistics profile, or a constraint when the request
 * subType is 7. handle() locks an existing profile ID, borrows a connection, and calls retrieve()
 * when the request has no definition or save() when it has one. save() compares the stored
 * definition with the new one and queues the statistics no longer collected in the deleteRecords
 * list. It then replaces the stored definition and, for constraints, the alert and resource lists.
 * If anything was queued, it starts a thread that runs run() on this same object, which drains
 * that list over its own connection. All methods share the instance fields that handle() sets, so
 * each instance carries one request's state.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Constraint;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Profile;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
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
import java.util.HashMap;
import java.util.Map;

/**
 * This class saves or retrieves a Profile.
 */
public class ProfileHndlr implements RequestHandler, ThrowAway, Runnable {
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme\n5698-SRM\n" + "(C)Copyright Acme Corp. 2000, 2002, 2004 All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Resource type passed to LockManager, with the profile ID as the resource name, when handle()
	 * locks and unlocks.
	 */
	public static final String RESOURCE_TYPE = "PROFILE";

	/**
	 * Holds the user name of this handler's most recent handle() call. save()
	 * writes it to the audit log.
	 */
	private String USER;

	/**
	 * Profile taken from the request; save() assigns it a new ID when it has none, and run() reads
	 * that ID after save() has returned.
	 */
	private Profile requestData;
	/**
	 * The same object as requestData cast to Constraint; handle() assigns it only when
	 * isConstraint is true, so otherwise it keeps whatever an earlier request left.
	 */
	private Constraint constraint;
	/**
	 * Built by handle() with status 0; save() may downgrade it to warning status 4, and
	 * NameListSaver also receives it.
	 */
	private Response response;
	/**
	 * New definition from the request; null selects retrieve() in handle(), and save() compares it
	 * against the stored currentDef.
	 */
	private CuStatDef definition;
	/**
	 * True when the request subType is 7; it selects the Constraint paths in retrieve() and save()
	 * and the object type given to TStatDef and RaceConditionChecker.
	 */
	private boolean isConstraint;
	/**
	 * Connection borrowed by handle() for retrieve() and save() and returned in its finally block,
	 * so run() cannot use it.
	 */
	private Connection dbc;
	/**
	 * Singly linked stack of pending deletions built by addDeleteRecord() and consumed by run().
	 */
	private NameList deleteRecords;

	public ProfileHndlr() {
	}

	/**
	 * Add an entry to the list for later DB deletion
	 * @param tableName name of table from where rows are to be deleted
	 * @param deleteUnixOnly <b>true</b> to delete only UNIX statistics<br> 
	 *        <b>false</b> otherwise.
	 */
	private void addDeleteRecord(String tableName, boolean deleteUnixOnly) {
		// Deletes every statistic type in the table, with no report-type selection and history
		// type -1.
		addDeleteRecord(tableName, -1, 0, -1, deleteUnixOnly);
	}

	/**
	 * Add an entry to the list for later DB deletion
	 * @param tableName name of table from where rows are to be deleted
	 */
	private void addDeleteRecord(String tableName, int statisticType) {
		// Deletes only the given statistic type, with history type -1 and no UNIX-only
		// restriction.
		addDeleteRecord(tableName, statisticType, 0, -1, false);
	}

	/**
	 * Add an entry to the list for later DB deletion
	 * @param tableName name of table from where rows are to be deleted
	 * @param historyType DAILY, WEEKLY or MONTHLY 
	 */
	private void addDeleteRecord(String tableName, int statisticType, int reportTypeCol, int historyType) {
		// Used for history tables, where reportTypeCol 1 makes the time-distribution codes select
		// rows.
		addDeleteRecord(tableName, statisticType, reportTypeCol, historyType, false);
	}

	/**
	 * Add an entry to the list for later DB deletion
	 * @param tableName name of table from where rows are to be deleted
	 * @param statisticType Type of file statistic (or time distribution statistic)<br>
	 *        -1 to delete all.<br>
	 *         0 largest files<br>
	 *         1 least accessed files<br> 
	 *         2 oldest not backed up files<br> 
	 *         3 largest orphan files<br> 
	 *         4 oldest orphan files
	 * @param reportTypeCol 1 to select rows by the report type column, 0 otherwise
	 * @param historyType DAILY, WEEKLY or MONTHLY, or -1 
	 * @param deleteUnixOnly <b>true</b> to delete only UNIX statistics<br>
	 *                     <b>false</b> otherwise
	 */
	private void addDeleteRecord(String tableName, int statisticType, int reportTypeCol, int historyType, boolean deleteUnixOnly) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProfileHndlr.class.getName(), "addDeleteRecord", "tableName, statisticType, reportTypeCol, historyType, deleteUnixOnly");
		}
		// Packs the parameters into NameList fields that run() unpacks: nlName is the table, nlID
		// the history type, nlInfo the statistic type, nlState the report-type flag and nlID2 the
		// UNIX-only flag.
		NameList element = new NameList();
		element.nlName = tableName;
		element.nlID = historyType;
		element.nlInfo = (short) statisticType;
		element.nlState = (byte) reportTypeCol;
		if (deleteUnixOnly == true) {
			//nlID2 == 1 -> Only delete UNIX stats
			element.nlID2 = 1;
		}
		// Pushes onto the head, so run() deletes in reverse order of queuing; queuing A then B
		// deletes B first.
		element.nlNext = deleteRecords;
		deleteRecords = element;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProfileHndlr.class.getName(), "addDeleteRecord");
		}
	}

	/**
	 * Check for obsolete historical statistics as a result of the new definition
	 * @param currentDef the current definition
	 * @param historyType DAILY, WEEKLY or MONTHLY 
	 */
	private void checkHistoricalStats(CuStatDef currentDef, byte historyType) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProfileHndlr.class.getName(), "checkHistoricalStats", "currentDef, historyType");
		}

		// Only statistics that were collected and still are get their history rows for this period
		// queued; statistics being switched off are already queued by save() with history type -1.
		// The time-history codes 0, 3, 6 and 9 are the same ones save() uses for t_stat_time_dist.
		if (currentDef.sdGroupByOwner == true && definition.sdGroupByOwner == true) {
			addDeleteRecord("t_stat_user_hist", -1, 0, historyType);
		}
		if (currentDef.sdGroupByGroup == true && definition.sdGroupByGroup == true) {
			addDeleteRecord("t_stat_group_hist", -1, 0, historyType);
		}
		if (currentDef.sdSummary == true && definition.sdSummary == true) {
			addDeleteRecord("t_stat_space_hist", -1, 0, historyType);
		}
		if (currentDef.sdGroupByAccess == true && definition.sdGroupByAccess == true) {
			addDeleteRecord("t_stat_time_hist", 0, 1, historyType);
		}
		if (currentDef.sdGroupByMod == true && definition.sdGroupByMod == true) {
			addDeleteRecord("t_stat_time_hist", 3, 1, historyType);
		}
		if (currentDef.sdGroupByCreation == true && definition.sdGroupByCreation == true) {
			addDeleteRecord("t_stat_time_hist", 6, 1, historyType);
		}
		if (currentDef.sdGroupByBackup == true && definition.sdGroupByBackup == true) {
			addDeleteRecord("t_stat_time_hist", 9, 1, historyType);
		}
		if (currentDef.sdLargestFileTypes > 0 && definition.sdLargestFileTypes > 0) {
			addDeleteRecord("t_stat_ftype_hist", -1, 0, historyType);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProfileHndlr.class.getName(), "checkHistoricalStats");
		}
	}

	/**
	 * Delete statistics by thread
	 */
	public void run() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProfileHndlr.class.getName(), "run", "");
		}
		// Borrows its own connection because handle() returns dbc as soon as save() finishes,
		// while this thread may still be running.
		Connection connection = Server.getConnection();
		StatDeleter deleter = new StatDeleter(connection);
		try {
			// The loop consumes deleteRecords itself; on a GeneralException it stops at the
			// failing entry, and the rest stay in the list without being deleted.
			while (deleteRecords != null) {
				// Unpacks the entry: nlState 1 means select by report-type column, and nlID2 1
				// means delete only UNIX statistics.
				deleter.deleteByStatID(deleteRecords.nlName, requestData.ID, deleteRecords.nlInfo, deleteRecords.nlState == 1 ? true : false, deleteRecords.nlID, deleteRecords.nlID2 == 1 ? true : false);
				deleteRecords = deleteRecords.nlNext;
			}
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(ProfileHndlr.class.getName(), "run", e);
			}
			// The request has already been answered, so a failure can only be reported in the
			// thread log.
			PrintWriter out = MessageLog.getThreadLog();
			out.println(e.getMessage());
		} finally {
			// Returns the connection even after a failure.
			Server.returnConnection(connection);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProfileHndlr.class.getName(), "run");
		}
	}

	/**
	 * Retrieve a Profile, selectByID
	 * @throws GeneralException 
	 */
	private void retrieve() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProfileHndlr.class.getName(), "retrieve", "");
		}
		// For a plain profile, TStatDef fills requestData and nothing more is read.
		TStatDef accessor = new TStatDef(dbc);
		accessor.retrieve(requestData, isConstraint);

		if (isConstraint == false) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProfileHndlr.class.getName(), "retrieve");
			}
			return;
		}
		//	Constraint specific retrieval
		accessor = null;
		// For a constraint, the alert definition stored under the same ID is loaded into the
		// Constraint.
		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		alertAccessor.prepSelectByID(false, false);
		constraint.constraintAlert = alertAccessor.getByID(requestData.ID);
		alertAccessor.closeSelect();
		alertAccessor = null;

		TResFS fsAccessor = new TResFS(dbc);
		constraint.filesystems = fsAccessor.queryDependents(requestData.ID);
		fsAccessor = null;
		TStatComputer compAccessor = new TStatComputer(dbc);
		constraint.computers = compAccessor.queryDependents(requestData.ID);
		compAccessor = null;
		TResAttr attrAccessor = new TResAttr(dbc);
		// Attribute type 23 is the one save() uses for a constraint's resource lists; resource
		// types 2 and 0 select the filesystem-group and computer-group rows in t_group, matching
		// createTablesMap().
		constraint.allFilesystems = NameListSaver.allObjectsSelected(attrAccessor, requestData.ID, (short) 23);
		constraint.fsGroups = attrAccessor.queryDependents("t_group", "group_id", requestData.ID, (short) 2);
		constraint.computerGroups = attrAccessor.queryDependents("t_group", "group_id", requestData.ID, (short) 0);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProfileHndlr.class.getName(), "retrieve");
		}
	}

	/**
	 * 
	 * Check for dependent quotas
	 * @param x quota qualifier to look for
	 * @throws GeneralException if dependent quotas exist
	 */
	private void checkQuotas(short x) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProfileHndlr.class.getName(), "checkQuotas", "x");
		}
		// Lists the quotas whose group ID is this profile and whose qualifier is x; a null result
		// means no quota depends on it.
		GuiListReq req = new GuiListReq();
		req.groupID = requestData.ID;
		req.qualifier = x;
		TQuotaDefinition accessor = new TQuotaDefinition(dbc);
		NameList quotas = accessor.selectNames(req);
		// none there
		if (quotas == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProfileHndlr.class.getName(), "checkQuotas");
			}
			return;
		}

		accessor = null;
		// Builds message STS0114E naming the profile as creator.name, lets ProfileDeleteHndlr
		// append the dependent quotas, and throws, so save() stops before it writes anything.
		String fullName = requestData.creator + '.' + requestData.getName();
		Object[] args = { fullName };
		StringBuffer buf = new StringBuffer(200);
		buf.append(MessageLog.getMessage("STS0114E", args));
		ProfileDeleteHndlr.dependentQuotasExist(quotas, buf);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProfileHndlr.class.getName(), "checkQuotas");
		}
		throw new GeneralException(buf.toString());
	}

	/**
	 * helper method
	 * 
	 * @param map the map to fill
	 * @param resourceType
	 * @param tableName
	 * @param idColumnName
	 */
	private void fillMap(Map map, short resourceType, String tableName, String idColumnName) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProfileHndlr.class.getName(), "fillMap", "map, resourceType, tableName, idColumnName");
		}
		// Key is the resource type; value is the table and its ID column, for NameListSaver.
		MutableInteger key = new MutableInteger(resourceType);
		String[] value = { tableName, idColumnName };
		map.put(key, value);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProfileHndlr.class.getName(), "fillMap");
		}
	}

	/**
	 * create the map needed by NameListSaver.
	 * @return map
	 * 
	 */
	private Map createTablesMap() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProfileHndlr.class.getName(), "createTablesMap", "");
		}
		Map map = new HashMap();
		// Resource types match those save() reads with getResAttr: 3 filesystems, 2 filesystem
		// groups, 1 computers, 0 computer groups.
		fillMap(map, (short) 3, "t_res_filesystem", "filesystem_id");
		fillMap(map, (short) 2, "t_group", "group_id");
		fillMap(map, (short) 1, "t_stat_computer", "computer_id");
		fillMap(map, (short) 0, "t_group", "group_id");
		Map traceResult = map;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProfileHndlr.class.getName(), "createTablesMap", traceResult);
		}
		return traceResult;
	}

	/**
	 * Save a Profile, selectByID
	 * @throws GeneralException 
	 */
	private void save() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProfileHndlr.class.getName(), "save", "");
		}
		// USER comes from the latest handle() call on this instance.
		if (TraceLogger.enableAudit) {
			TraceLogger.auditMessage(ProfileHndlr.class.getName(), "save", USER);
		}

		String checkerWarning = null;
		CuStatDef currentDef = null;
		Constraint oldConstraint = null;

		TStatDef accessor = new TStatDef(dbc);

		// An ID of 0 or less means a new profile; it gets a fresh identifier and plain profiles
		// get sdType 1. currentDef stays null, so nothing is deleted or compared.
		if (requestData.ID <= 0) {
			requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
			if (isConstraint == false) {
				requestData.definition.sdType = 1;
			}
		} else {
			// Checks whether the stored row changed or vanished since the client read it; the
			// message becomes a status-4 warning at the end of save(). If the row was deleted,
			// currentDef stays null and the definition is inserted as if new.
			RaceConditionChecker checker = new RaceConditionChecker(dbc, "t_stat_definition", "statistic_id", requestData, TStatDef.getObjectType(isConstraint));
			checker.check();
			checkerWarning = checker.message;
			if (checker.wasDeleted == false) {
				Profile profile;
				// Reads the stored definition into a fresh object so that requestData keeps the
				// client's new values.
				if (isConstraint == false) {
					profile = new Profile();
				} else {
					oldConstraint = new Constraint();
					profile = oldConstraint;
				}
				profile.ID = requestData.ID;
				profile.creator = requestData.creator;
				profile.setName(requestData.getTrueName());
				accessor.retrieve(profile, isConstraint);
				currentDef = profile.definition;

				// Old resource lists for attribute type 23 are read per resource type so
				// NameListSaver can compare them with the new ones.
				if (isConstraint) {
					TResAttr attrAccessor = new TResAttr(dbc);
					attrAccessor.prepQueryByAttr();
					ResourceAttribute resAttr = new ResourceAttribute();
					resAttr.raAttributeID = requestData.ID;
					resAttr.raAttributeType = 23;
					resAttr.raResourceType = 3;
					oldConstraint.filesystems = attrAccessor.getResAttr(resAttr);
					resAttr.raResourceType = 2;
					oldConstraint.fsGroups = attrAccessor.getResAttr(resAttr);
					resAttr.raResourceType = 1;
					oldConstraint.computers = attrAccessor.getResAttr(resAttr);
					resAttr.raResourceType = 0;
					oldConstraint.computerGroups = attrAccessor.getResAttr(resAttr);
					attrAccessor.closeSelect();
				}
			}
		}

		//
		// schedule deletion of statistics no longer collected
		//

		deleteRecords = null;
		// Deletions and quota checks apply only when an existing stored definition was found.
		if (currentDef != null) {
			// x records which grouping is switched off: it starts at 2, owner off sets 1, and
			// group off subtracts 2. Owner alone gives 1, group alone 0, and both give -1; any
			// value under 2 is passed to checkQuotas() as the quota qualifier.
			short x = 2;
			if (currentDef.sdGroupByOwner == true && definition.sdGroupByOwner == false) {
				addDeleteRecord("t_stat_user", -1);
				addDeleteRecord("t_stat_user_hist", -1);
				x = 1;
			}
			if (currentDef.sdGroupByGroup == true && definition.sdGroupByGroup == false) {
				addDeleteRecord("t_stat_group", -1);
				addDeleteRecord("t_stat_group_hist", -1);
				x -= 2;
			}
			// Only plain profiles are checked, and this happens before the old definition is
			// deleted, so a dependent quota leaves the store unchanged.
			if (isConstraint == false && x < 2) {
				checkQuotas(x);
			}
			if (currentDef.sdLargestDirectories > 0 && definition.sdLargestDirectories <= 0) {
				addDeleteRecord("t_stat_large_dir", -1);
			}
			// Statistic types 0 to 4 of t_stat_file follow the list in the five-argument
			// addDeleteRecord().
			if (currentDef.sdLargestFiles > 0 && definition.sdLargestFiles <= 0) {
				addDeleteRecord("t_stat_file", 0);
			}
			if (currentDef.sdLeastAccessed > 0 && definition.sdLeastAccessed <= 0) {
				addDeleteRecord("t_stat_file", 1);
			}
			if (currentDef.sdOldestNotBackedUp > 0 && definition.sdOldestNotBackedUp <= 0) {
				addDeleteRecord("t_stat_file", 2);
			}
			if (currentDef.sdLargestOrphans > 0 && definition.sdLargestOrphans <= 0) {
				addDeleteRecord("t_stat_file", 3);
			}
			if (currentDef.sdOldestOrphans > 0 && definition.sdOldestOrphans <= 0) {
				addDeleteRecord("t_stat_file", 4);
			}
			if (currentDef.sdSummary == true && definition.sdSummary == false) {
				addDeleteRecord("t_stat_summary", -1);
				addDeleteRecord("t_stat_space_hist", -1);
			}
			if (currentDef.sdGroupByAccess == true && definition.sdGroupByAccess == false) {
				addDeleteRecord("t_stat_time_dist", 0);
				addDeleteRecord("t_stat_time_hist", 0, 1, -1);
			}
			if (currentDef.sdGroupByMod == true && definition.sdGroupByMod == false) {
				addDeleteRecord("t_stat_time_dist", 3);
				addDeleteRecord("t_stat_time_hist", 3, 1, -1);
			}
			if (currentDef.sdGroupByCreation == true && definition.sdGroupByCreation == false) {
				addDeleteRecord("t_stat_time_dist", 6);
				addDeleteRecord("t_stat_time_hist", 6, 1, -1);
			}
			if (currentDef.sdGroupByBackup == true && definition.sdGroupByBackup == false) {
				addDeleteRecord("t_stat_time_dist", 9);
				addDeleteRecord("t_stat_time_hist", 9, 1, -1);
			}
			// Dropping file-type statistics deletes all their rows; otherwise, switching on the
			// Windows-only flag deletes only the UNIX rows.
			if (currentDef.sdLargestFileTypes > 0 && definition.sdLargestFileTypes <= 0) {
				addDeleteRecord("t_stat_file_type", -1);
				addDeleteRecord("t_stat_ftype_hist", -1);
			} else if (currentDef.sdWinOnlyFileType == false && definition.sdWinOnlyFileType == true) {
				addDeleteRecord("t_stat_file_type", true);
				addDeleteRecord("t_stat_ftype_hist", true);
			}
			// A retention period falling to zero queues history deletion for that period, with 0,
			// 1 or 2 passed as the history type.
			if (currentDef.sdDailyRetention > 0 && definition.sdDailyRetention == 0) {
				checkHistoricalStats(currentDef, (byte) 0);
			}
			if (currentDef.sdWeeklyRetention > 0 && definition.sdWeeklyRetention == 0) {
				checkHistoricalStats(currentDef, (byte) 1);
			}
			if (currentDef.sdMonthlyRetention > 0 && definition.sdMonthlyRetention == 0) {
				checkHistoricalStats(currentDef, (byte) 2);
			}
			//
			// delete the old definition
			//
			accessor.deleteByID(requestData.ID, isConstraint);
		}
		//
		// insert the new Definition
		//
		accessor.insert(requestData);

		// Plain profiles are committed here; for constraints, the alert and resource lists are
		// written next on the same connection.
		if (isConstraint == false) {
			accessor.commit();
		} else {
			TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
			// The stored alert is deleted only when an old constraint was read; a new constraint
			// has none.
			if (oldConstraint != null) {
				alertAccessor.deleteByID(requestData.ID);
			}
			alertAccessor.insert(requestData, constraint.constraintAlert);
			alertAccessor = null;

			// New and old lists use the same order as the resource types in createTablesMap(); for
			// a new constraint oldDef stays all null, and the last argument tells the saver no old
			// lists exist.
			NameList[] newDef = { constraint.filesystems, constraint.fsGroups, constraint.computers, constraint.computerGroups };
			NameList[] oldDef = new NameList[4];
			if (oldConstraint != null) {
				oldDef[0] = oldConstraint.filesystems;
				oldDef[1] = oldConstraint.fsGroups;
				oldDef[2] = oldConstraint.computers;
				oldDef[3] = oldConstraint.computerGroups;
			}
			NameListSaver saver = new NameListSaver(dbc, response);
			saver.saveAllObjectsSelected(constraint.allFilesystems, requestData.ID, (short) 23);
			saver.save(requestData, TStatDef.getObjectType(true), (short) 23, requestData.ID, newDef, oldDef, createTablesMap(), (oldConstraint != null));
		}
		// Deletion runs on a separate thread only after the new definition is written; that thread
		// reads deleteRecords and requestData from this instance.
		if (deleteRecords != null) {
			Thread thread = new TSThread(Thread.currentThread().getThreadGroup(), this);
			thread.start();
		}
		// The race warning only downgrades a success: status 0 becomes 4, and any other status is
		// kept.
		if (checkerWarning != null && response.status == 0) {
			response.status = 4;
			response.errorMessage = checkerWarning;
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProfileHndlr.class.getName(), "save");
		}
	}

	/**
	 *  Save or retrieve a Profile
	 */
	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProfileHndlr.class.getName(), "handle", "request, transceiver");
		}
		// Stored for the audit message in save().
		USER = request.userName;
		// default	
		response = Response.getResponse((short) 0, null);
		// A request that does not carry a Profile gets the default response as set by
		// RequestChecker, without taking a lock or a connection.
		if (!RequestChecker.isDesiredType(Profile.class, request, response)) {
			Response traceResult = response;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProfileHndlr.class.getName(), "handle", traceResult);
			}
			return traceResult;
		}
		requestData = (Profile) request.requestData;
		definition = requestData.definition;
		// Request subType 7 marks the Profile as a Constraint.
		isConstraint = (request.subType == 7);
		if (isConstraint) {
			constraint = (Constraint) requestData;
		}

		byte lockType;
		String resourceName;
		// New profiles are not locked; an existing ID is locked with type 2 for retrieval and type
		// 1 for save.
		if (requestData.ID <= 0) {
			resourceName = null;
		} else {
			resourceName = Integer.toString(requestData.ID);
			if (definition == null) {
				lockType = 2;
			} else {
				lockType = 1;
			}
			LockManager.lock((short) 0, RESOURCE_TYPE, resourceName, lockType, true);
		}
		dbc = Server.getConnection();
		try {
			if (definition == null) {
				retrieve();
			} else {
				save();
			}
			response.responseData = requestData;
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(ProfileHndlr.class.getName(), "handle", e);
			}
			// Failures raise success or warning statuses up to 4 to 12; a higher status already
			// set is kept.
			if (response.status <= 4) {
				response.status = 12;
			}
			response.errorMessage = e.getMessage();
		} finally {
			// Unlocks only when a lock was taken, that is, when the profile had an ID.
			if (resourceName != null) {
				LockManager.unLock((short) 0, RESOURCE_TYPE, resourceName);
			}
			Server.returnConnection(dbc);
		}
		Response traceResult = response;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProfileHndlr.class.getName(), "handle", traceResult);
		}
		return traceResult;
	}
}
