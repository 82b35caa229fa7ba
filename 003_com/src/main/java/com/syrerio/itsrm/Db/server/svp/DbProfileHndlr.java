package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.TStorm.common.Constraint;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Profile;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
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
 * Retrieves or saves a profile or constraint definition. When a save drops statistics, it runs
 * itself on a thread to delete the stored rows.
 */
public class DbProfileHndlr implements RequestHandler, Runnable, ThrowAway
{
	public static final String RESOURCE_TYPE = "PROFILE";

	private Profile requestData;
	private Constraint constraint;
	private Response response;
	private CuStatDef definition;
	private boolean isConstraint;
	private Connection dbc;
	private NameList deleteRecords;

	public Response handle(Request request, Transceiver transceiver)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileHndlr.class.getName(), "handle", "request, transceiver");

		// Check if the request is of the correct type.

		response = Response.getResponse((short) 0, null);
		if (!RequestChecker.isDesiredType(Profile.class, request, response))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbProfileHndlr.class.getName(), "handle", response);
			return response;
		}

		// If an existing profile is given then lock it: shared to retrieve it,
		// exclusive to save it.

		requestData = (Profile)request.requestData;
		definition = requestData.definition;
		// A subType of 7 marks a constraint. The constraint field is set only when the data is
		// also a Constraint instance.
		isConstraint = request.subType == 7;
		if (isConstraint && requestData instanceof Constraint)
			constraint = (Constraint)requestData;
		String resourceName = null;
		if (requestData.ID > 0)
		{
			resourceName = Integer.toString(requestData.ID);
			// The lock level follows the comment above it: type 2 when there is no definition
			// (retrieve) and type 1 when saving.
			byte lockType = (definition == null) ? (byte) 2 : (byte) 1;
			LockManager.lock((short) 0, RESOURCE_TYPE, resourceName, lockType, true);
		}
		dbc = Server.getConnection();

		// If there is a problem then stop processing.

		try
		{
			// If no definition was supplied then retrieve the definition of the selected profile.
			// Otherwise, save the new definition.

			if (definition == null)
				retrieve();
			else
				save();
			response.responseData = requestData;
		}

		// If there is a problem then complete the response accordingly.  Stop processing if
		// the lock cannot be obtained, if a connection cannot be obtained from the pool, or
		// if there is a deadlock.

		catch (GeneralException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(DbProfileHndlr.class.getName(), "handle", e);
			// Keeps a more severe status that is already set, but raises success or warning to 12.
			if (response.status <= 4)
				response.status = 12;
			response.errorMessage = e.getMessage();
		}
		finally
		{
			if (resourceName != null)
				LockManager.unLock((short) 0, RESOURCE_TYPE, resourceName);
			Server.returnConnection(dbc);
		}

		// All done.

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileHndlr.class.getName(), "handle", response);
		return response;
	}

	private void addDeleteRecord(String tableName, int statisticType)
	{
		addDeleteRecord(tableName, statisticType, 0, -1);
	}

	// Add a dummy list record to the current list of statistics to delete
	// using the specified table and optionally all statistics of the
	// specified statistic type.

	private void addDeleteRecord(String tableName, int statisticType, int reportTypeCol, int historyType)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileHndlr.class.getName(), "addDeleteRecord", "tableName, statisticType, reportTypeCol, historyType");

		NameList element = new NameList();
		element.nlName = tableName;
		// nlID carries the history type, nlInfo the statistic type and nlState the report-type
		// column flag. run reads them back in this layout. The two-argument form passes -1 for the
		// history type.
		element.nlID = historyType;
		element.nlInfo = (short)statisticType;
		element.nlState = (byte)reportTypeCol;
		element.nlNext = deleteRecords;
		// Pushes onto the front of the list, so run deletes in the reverse of the order the
		// records were added.
		deleteRecords = element;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileHndlr.class.getName(), "addDeleteRecord");
	}

	// Update the list of statistics to be deleted with the dummy records
	// used to identify the database tables from which the relevant
	// statistics are to be deleted.

	private void checkHistoricalStats(CuStatDef currentDef, byte historyType)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileHndlr.class.getName(), "checkHistoricalStats", "currentDef, historyType");

		// Only history tables that both the old and the new definition keep are listed here; a
		// table dropped entirely is already listed by save.
		if (currentDef.sdGroupByOwner && definition.sdGroupByOwner)
			addDeleteRecord("t_stat_user_hist", -1, 0, historyType);
		if (currentDef.sdSummary && definition.sdSummary)
			addDeleteRecord("t_stat_space_hist", -1, 0, historyType);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileHndlr.class.getName(), "checkHistoricalStats");
	}

	// Delete the required statistics for the listed tables.

	public void run()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileHndlr.class.getName(), "run", "");

		Connection connection = Server.getConnection();
		StatDeleter deleter = new StatDeleter(connection);

		// Try to delete the required rows from the database.

		try
		{
			// Walks deleteRecords and consumes it, so the list is empty once the loop ends, unless
			// an exception stops it partway.
			while (deleteRecords != null)
			{
				deleter.deleteByStatID(deleteRecords.nlName,
						requestData.ID, deleteRecords.nlInfo,
						deleteRecords.nlState == 1, deleteRecords.nlID);
				deleteRecords = deleteRecords.nlNext;
			}
		}
		catch (GeneralException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(DbProfileHndlr.class.getName(), "run", e);
			PrintWriter out = MessageLog.getThreadLog();
			out.println(e.getMessage());
		}
		finally
		{
			Server.returnConnection(connection);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileHndlr.class.getName(), "run");
	}

	private void retrieve() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileHndlr.class.getName(), "retrieve", "");

		// Retrieve the profile definition.

		TStatDef accessor = new TStatDef(dbc);
		accessor.retrieve(requestData, isConstraint);
		if (!isConstraint)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbProfileHndlr.class.getName(), "retrieve");
			return;
		}
		else
			accessor = null;


		// Retrieve the constraint's alert.

		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		alertAccessor.prepSelectByID(false, false);
		constraint.constraintAlert = alertAccessor.getByID(requestData.ID);
		alertAccessor.closeSelect();
		alertAccessor = null;

		// If the constraint applies to individual filesystems then find those filesystems.

		TResTablespace tsAccessor = new TResTablespace(dbc);
		constraint.filesystems = tsAccessor.queryDependents(requestData.ID);
		tsAccessor = null;

		// If the constraint applies to individual computers then find those computers.

		TStatComputer compAccessor = new TStatComputer(dbc);
		constraint.computers = compAccessor.queryDependents(requestData.ID);
		compAccessor = null;

		// Get the resource attributes.

		TResAttr attrAccessor = new TResAttr(dbc);

		// Determine if all filesystems have been selected.
		constraint.allFilesystems = NameListSaver.allObjectsSelected(attrAccessor, requestData.ID, (short) 23);
		// Get filesystem groups selected
		constraint.fsGroups = attrAccessor.queryDependents("t_group", "group_id", requestData.ID, (short) 48);
		// Get computers groups selected
		constraint.computerGroups = attrAccessor.queryDependents("t_group", "group_id",  requestData.ID, (short) 0);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileHndlr.class.getName(), "retrieve");
	}

	// Determine if quotas exist for this profile.  If there are quotas
	// that will be affected by this update then report them as an error.

	private void checkQuotas(short qualifier) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileHndlr.class.getName(), "checkQuotas", "x");

		// Check if there are quotas that might be violated by the update.

		GuiListReq req = new GuiListReq();
		req.groupID = requestData.ID;
		req.qualifier = qualifier;
		TQuotaDefinition accessor = new TQuotaDefinition(dbc);
		NameList quotas = accessor.selectNames(req);
		if (quotas == null)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbProfileHndlr.class.getName(), "checkQuotas");
			return;
		}
		else
			accessor = null;

		// If there are quotas that might be violated by this update then notify the requester.

		String fullName = requestData.creator + '.' + requestData.getName();
		Object[] args = new Object[1];
		args[0] = fullName;
		StringBuffer buf = new StringBuffer(200);
		buf.append(MessageLog.getMessage("STS0114E", args));
		DbProfileDeleteHndlr.dependentQuotasExist(quotas, buf);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileHndlr.class.getName(), "checkQuotas");
		// The exception is thrown after the connection has been used by save but before anything
		// is committed, so the update is abandoned.
		throw new GeneralException(buf.toString()); // will be caught in handle
	}

	// Put another row into the resource-type-to-table map

	private void fillMap(Map map, short resourceType, String tableName, String idColumnName)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileHndlr.class.getName(), "fillMap", "map, resourceType, tableName, idColumnName");

		// MutableInteger is the map key, so lookups in the map depend on how that class defines
		// equality.
		MutableInteger key = new MutableInteger(resourceType);
		String[] value = new String[2];
		value[0] = tableName;
		value[1] = idColumnName;
		map.put(key, value);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileHndlr.class.getName(), "fillMap");
	}

	// Create a resource-type-to-table map (table name and id column) for the saved resource attributes

	private Map createTablesMap()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileHndlr.class.getName(), "createTablesMap", "");

		Map map = new HashMap();
		String tableName;
		String idColumnName;
		tableName = "t_res_tablespace";
		idColumnName = "tablespace_id";
		fillMap(map, (short) 49, tableName, idColumnName);
		tableName = "t_group";
		idColumnName = "group_id";
		fillMap(map, (short) 48, tableName, idColumnName);
		tableName = "t_stat_computer";
		idColumnName = "computer_id";
		fillMap(map, (short) 1, tableName, idColumnName);
		// Resource types 48 and 0 both map to t_group.group_id, one for filesystem groups and one
		// for computer groups.
		tableName = "t_group";
		idColumnName = "group_id";
		fillMap(map, (short) 0, tableName, idColumnName);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileHndlr.class.getName(), "createTablesMap", map);
		return map;
	}

	// Save the profile definition.  Delete the existing profile definition if there is one.

	private void save() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbProfileHndlr.class.getName(), "save", "");

		// Check for updates from other users that may cause a race condition and then
		// determine which hierarchies (if any) must be checked for automatic computation
		// of statistics.

		String checkerWarning = null;
		CuStatDef currentDef = null;
		Constraint oldConstraint = null;
		TStatDef accessor = new TStatDef(dbc);
		// An ID of 0 or less means a new definition, so no race check or quota check is done for
		// it.
		if (requestData.ID <= 0)
		{ // new definition to create
			requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
			if (!isConstraint)
				requestData.definition.sdType = 5;
		}
		else
		{ // existing definition to update
			// checker.wasDeleted means another user removed the row. In that case currentDef stays
			// null and the save becomes a plain insert.
			RaceConditionChecker checker = new RaceConditionChecker(dbc, "t_stat_definition", "statistic_id", requestData, TStatDef.getObjectType(isConstraint));
			checker.check();
			checkerWarning = checker.message;
			if (checker.wasDeleted == false)
			{ // definition exists
				Profile profile;
				if (!isConstraint)
					profile = new Profile();
				else
				{
					oldConstraint = new Constraint();
					profile = oldConstraint;
				}
				profile.ID = requestData.ID;
				profile.creator = requestData.creator;
				profile.setName(requestData.getTrueName());
				accessor.retrieve(profile, isConstraint);
				currentDef = profile.definition;

				if (isConstraint)
				{ // object-specific retention policy
					TResAttr attrAccessor = new TResAttr(dbc);
					attrAccessor.prepQueryByAttr();
					ResourceAttribute resAttr = new ResourceAttribute();
					resAttr.raAttributeID = requestData.ID;
					// The old attribute lists are read in the same order as the newDef and oldDef
					// arrays below: 3 for filesystems, 2 for filesystem groups, 1 for computers
					// and 0 for computer groups.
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

		// Check if data other than historical statistics will be destroyed by the update.
		// If data will be destroyed then check for affected, quotas.

		deleteRecords = null;
		if (currentDef != null)
		{
			// Quotas are checked only when grouping by owner is being turned off, which sets the
			// qualifier to 1. Constraints skip the check.
			short qualifier = 2;
			if (currentDef.sdGroupByOwner && !definition.sdGroupByOwner)
			{
				addDeleteRecord("t_stat_user", -1);
				addDeleteRecord("t_stat_user_hist", -1);
				qualifier = 1;
			}
			if (!isConstraint && (qualifier < 2))
			{
				checkQuotas(qualifier);
			}
			if (currentDef.sdLargestDirectories > 0 && definition.sdLargestDirectories <= 0)
				addDeleteRecord("t_stat_table", 0);
			if (currentDef.sdLargestFiles > 0 && definition.sdLargestFiles <= 0)
				addDeleteRecord("t_stat_segment", 2);
			if (currentDef.sdLeastAccessed > 0 && definition.sdLeastAccessed <= 0)
				addDeleteRecord("t_stat_segment", 1);
			if (currentDef.sdSummary && !definition.sdSummary)
			{
				addDeleteRecord("t_stat_db_summary", -1);
				addDeleteRecord("t_stat_space_hist", -1);
			}
			// A retention period that drops to 0 deletes that period's history. A change to
			// another non-zero value keeps the rows.
			if (currentDef.sdDailyRetention > 0 && definition.sdDailyRetention == 0)
				checkHistoricalStats(currentDef, (byte) 0);
			if (currentDef.sdWeeklyRetention > 0 && definition.sdWeeklyRetention == 0)
				checkHistoricalStats(currentDef, (byte) 1);
			if (currentDef.sdMonthlyRetention > 0 && definition.sdMonthlyRetention == 0)
				checkHistoricalStats(currentDef, (byte) 2);
			// The old row is deleted and a new one inserted under the same ID. For profiles both
			// are committed together below.
			accessor.deleteByID(requestData.ID, isConstraint);
		}

		// Save the definition.  A missing where clause is stored as a single blank
		// during the insert and restored afterwards.

		if (definition.sdWhereClause == null)
		{
			definition.sdWhereClause = new byte[1];
			definition.sdWhereClause[0] = ' ';
			accessor.insert(requestData);
			definition.sdWhereClause = null;
		}
		else
			accessor.insert(requestData);

		// Commit the changes.

		if (!isConstraint)
			accessor.commit();
		else
		{
			// Update the constraint's alert.

			TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
			if (oldConstraint != null)
				alertAccessor.deleteByID(requestData.ID);
			alertAccessor.insert(requestData, constraint.constraintAlert);
			alertAccessor = null;

			// Update the constraint's resource attributes.
			NameList[]  newDef = {constraint.filesystems, constraint.fsGroups, constraint.computers, constraint.computerGroups};
			// All entries stay null when there is no old constraint.
			NameList[] oldDef  = new NameList[4];
			if (oldConstraint != null) {
				oldDef[0] = oldConstraint.filesystems;
				oldDef[1] = oldConstraint.fsGroups;
				oldDef[2] = oldConstraint.computers;
				oldDef[3] = oldConstraint.computerGroups;
			}
			NameListSaver saver = new NameListSaver(dbc, response);
			// Save selection mode and select all if necessary
			saver.saveAllObjectsSelected(constraint.allFilesystems, requestData.ID, (short) 23);
			// Save the definition.
			saver.save(requestData, TStatDef.getObjectType(true), (short) 23, requestData.ID, newDef, oldDef, createTablesMap(),
					oldConstraint != null);
		}

		// Start a thread to delete the historical statistics and statistical results.

		if (deleteRecords != null) {
			// Starts only after the new definition has been committed, so a failed save never
			// purges statistics.
			Thread thread = new TSThread(Thread.currentThread().getThreadGroup(), this);
			thread.start();
		}

		// All done.
		if (checkerWarning != null && response.status == 0) {
			response.status = 4;
			response.errorMessage = checkerWarning;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbProfileHndlr.class.getName(), "save");
	}
}
