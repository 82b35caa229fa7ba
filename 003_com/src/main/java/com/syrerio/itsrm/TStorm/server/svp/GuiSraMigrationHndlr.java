package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.gui.SraMigrationOptionsData;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.QueryResults;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAMigrationHndlr;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Handler for TPC SRA Migration Job service requests.
 * 
 */
public class GuiSraMigrationHndlr implements RequestHandler, ThrowAway, NameListQueryable {
	/**
	 * JOB_TYPE is the lock resource type, while JOB_TYPE_LABEL is the job type passed to the
	 * schedule accessor; the two are not interchangeable.
	 */
	public static final String CLASSNAME = "GuiSraMigrationHndlr";
	// Resource type used for locking a definition.
	public static final String JOB_TYPE = "LEGACY_AGENT_MIGRATION";
	// Job type passed to the schedule accessor.
	public static final String JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS1049L");

	private SraMigrationOptionsData sraMigrationData; 
	private Response response;
	private Connection dbc;

	/**
	 * Constructor
	 */
	public GuiSraMigrationHndlr() {
	}
	public GuiSraMigrationHndlr(Connection connection) {
		dbc = connection;
	}

	/**
	 * Processes a request to retrieve or save an SRA migration job.
	 * 
	 * @param request the request
	 * @param transceiver object to allow sending multiple responses to the request
	 * @return the response
	 */
	public Response handle(Request request, Transceiver transceiver) {
		final String THIS_METHOD = "handle";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(GuiSraMigrationHndlr.class.getName(), THIS_METHOD, "request, transceiver");

		Response response = Response.getResponse((short) 0, null);
		// The response is also kept in a field because save() and NameListSaver write warnings and
		// status into it.
		this.response = response;

		if (RequestChecker.isDesiredType(SraMigrationOptionsData.class, request, response)) {
			dbc = Server.getConnection();

			if (dbc == null) {
				response.errorMessage = MessageLog.getMessageNoID("GEN0050E");
				response.status = 12;
			} else {
				sraMigrationData = (SraMigrationOptionsData) request.requestData;

				// An empty data object means a retrieve; any filled-in content means a save.
				boolean forRetrieve = sraMigrationData.isEmpty();

				String resourceName = null;
				// An ID of 0 or below marks a definition that has not been saved, so there is
				// nothing to lock and unLock is skipped in the finally block.
				if (sraMigrationData.ID <= 0) {
					resourceName = null; // don't try to lock an unsaved definition
				} else {
					resourceName = Integer.toString(sraMigrationData.ID);
					// A retrieve takes lock type 2 and a save takes lock type 1, the same type the
					// delete handler uses.
					byte lockType = forRetrieve ? (byte) 2 : (byte) 1;
					LockManager.lock((short) 0, JOB_TYPE, resourceName, lockType, true);
				}

				try {
					if (forRetrieve) // retrieve def
						retrieve();
					else // save def
						save();

					// Return results
					response.responseData = sraMigrationData;
				} catch (GeneralException e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(GuiSraMigrationHndlr.class.getName(), THIS_METHOD, e);

					// A status of 4 or lower (such as 4 for a race-checker warning) is raised to
					// 12, so an exception always reports as an error.
					if (response.status <= 4)
						response.status = 12;

					response.errorMessage = e.getMessage();
				} finally {
					if (resourceName != null)
						LockManager.unLock((short) 0, JOB_TYPE, resourceName);

					// Return our connection to the pool
					Server.returnConnection(dbc);
				}
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(GuiSraMigrationHndlr.class.getName(), THIS_METHOD, response);

		return response;
	}

	/*************************************************************************
	 * retrieve - retrieve an existing SRA Migration definition.
	 * 
	 * @throws GeneralException
	 ************************************************************************/
	private void retrieve() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GuiSraMigrationHndlr.class.getName(), "retrieve", "");

		// Schedule data
		TSchedule parentAccessor = new TSchedule(dbc);
		// This loads the schedule row into sraMigrationData, and the queries that follow use its
		// ID.
		parentAccessor.retrieve(sraMigrationData, JOB_TYPE_LABEL);

		// retrieve selected computers
		sraMigrationData.uComputers = getComputers(sraMigrationData.ID);

		// Retrieve selected computer groups
		TResAttr accessor = new TResAttr(dbc);
		// All-computers is always reported as false here; computers and groups are read explicitly
		// instead.
		sraMigrationData.uAllComputers = false;
		sraMigrationData.uComputerGroups = accessor.queryDependents("t_group", "group_id", sraMigrationData.ID,
				(short) 0);

		// Migration options
		SRAMigrationHndlr.getMigrationOptions(sraMigrationData.ID, sraMigrationData, dbc);

		// Alert
		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		alertAccessor.prepSelectByID(false, false);
		// The alert is stored under the job's own ID, because save() sets alertID equal to ID.
		sraMigrationData.uAlert = alertAccessor.getByID(sraMigrationData.ID);
		alertAccessor.closeSelect();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(GuiSraMigrationHndlr.class.getName(), "retrieve");
	}

	/*************************************************************************
	 * save - save new or edited SRA Migration definition.
	 * 
	 * @throws GeneralException
	 ************************************************************************/
	private void save() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GuiSraMigrationHndlr.class.getName(), "save", "");

		String checkerWarning = null;
		// The definition starts empty, so for a new job the old computer and group lists are empty
		// and NameListSaver treats every entry as new.
		SraMigrationOptionsData currentDefinition = new SraMigrationOptionsData((short) 203);
		// Save a SRA Migration definition
		boolean rowExists;

		// Get next ID for a new definition
		if (sraMigrationData.ID <= 0) {
			// A new definition takes its ID from the repository here; this same ID is then used
			// for the alert, options and schedule rows.
			sraMigrationData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
			rowExists = false;

		} else {
			/**
			 * Don't update an SRA Migration definition that was deleted.
			 * 
			 * Do update a SRA Migration definition where the Last Update Timestamp or Status was changed.
			 */
			RaceConditionChecker checker = new RaceConditionChecker(dbc, "t_schedule", TSchedule.ID_COLUMN_NAME,
					sraMigrationData, JOB_TYPE_LABEL);
			checker.check();
			checkerWarning = checker.message;
			// If the row was deleted by someone else, it is treated as new and re-inserted, not
			// updated.
			rowExists = !checker.wasDeleted;

			if (rowExists) {
				// Check existing values
				TResAttr accessor = new TResAttr(dbc);
				accessor.prepQueryByAttr();

				ResourceAttribute attr = new ResourceAttribute();
				attr.raAttributeID = sraMigrationData.ID;
				// Resource type 1 selects computers and 0 selects groups; the value 13 set below
				// is not used in any query before the accessor is closed.
				attr.raAttributeType = 203;

				attr.raResourceType = 1;
				currentDefinition.uComputers = accessor.getResAttr(attr);
				attr.raResourceType = 0;
				currentDefinition.uComputerGroups = accessor.getResAttr(attr);
				attr.raResourceType = 13;
				currentDefinition.uAllComputers = false;
				accessor.closeSelect();
			}
		}
		// Alert
		sraMigrationData.alertID = sraMigrationData.ID;
		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		// An existing alert is deleted before insert so each job keeps only one alert row.
		if (rowExists)
			alertAccessor.deleteByID(sraMigrationData.ID);
		alertAccessor.insert(sraMigrationData, sraMigrationData.uAlert);

		/**
		 * Update or insert the necessary rows in t_schedule.
		 */
		// Get parent data
		TSchedule parentAccessor = new TSchedule(dbc);
		// Delete parent and related data
		if (rowExists)
			parentAccessor.deleteByID(sraMigrationData.ID, JOB_TYPE_LABEL);

		// Migration options
		SRAMigrationHndlr.saveMigrationOptions(sraMigrationData.ID, sraMigrationData, dbc);

		// parent
		ScheduleQueue.routine.getHighRunNumber(sraMigrationData);
		parentAccessor.insert(sraMigrationData, JOB_TYPE_LABEL);
		parentAccessor = null;

		/**
		 * Save computers and groups.
		 */
		NameList[] newDef = { sraMigrationData.uComputers, sraMigrationData.uComputerGroups };
		NameList[] oldDef = { currentDefinition.uComputers, currentDefinition.uComputerGroups };

		NameListSaver nlSaver = new NameListSaver(dbc, response);
		nlSaver.saveAllObjectsSelected(sraMigrationData.uAllComputers, sraMigrationData.ID, (short) 203);
		// The new and old lists must keep the same order as each other (computers first, then
		// groups) so NameListSaver can compare them pair by pair.
		nlSaver.save(sraMigrationData, JOB_TYPE_LABEL, (short) 203, sraMigrationData.ID, newDef, oldDef, createTablesMap(), rowExists);

		/**
		 * Let the scheduler know if we created or edited this definition. Set the final status to report back to the GUI.
		 */
		if (rowExists)
			ScheduleQueue.routine.addEdit(sraMigrationData);
		else
			ScheduleQueue.routine.addCreate(sraMigrationData);

		// A warning from the race checker still lets the save succeed, but it reports status 4
		// with the message.
		if (checkerWarning != null) {
			response.status = 4;
			response.errorMessage = checkerWarning;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(GuiSraMigrationHndlr.class.getName(), "save");
	}

	// Create table map (for computers and groups)
	private Map createTablesMap() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GuiSraMigrationHndlr.class.getName(), "createTablesMap", "");

		Map map = new HashMap();

		// Resource type 204 maps to t_res_host/computer_id and 0 maps to t_group/group_id,
		// matching the type codes used by NameListSaver.
		fillMap(map, (short) 204, "t_res_host", "computer_id");
		fillMap(map, (short) 0, "t_group", "group_id");

		if (TraceLogger.enableTrace)
			TraceLogger.exit(GuiSraMigrationHndlr.class.getName(), "createTablesMap", map);

		return map;
	}

	// Map a resource type to its table name and id column
	private void fillMap(Map<MutableInteger, String[]> map, short resourceType, String tableName, String idColumnName) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GuiSraMigrationHndlr.class.getName(), "fillMap", "map, resourceType, tableName, idColumnName");

		MutableInteger key = new MutableInteger(resourceType);
		String[] value = { tableName, idColumnName };
		map.put(key, value);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(GuiSraMigrationHndlr.class.getName(), "fillMap");

	}

	private NameList getComputers() {
		// Passing -1 lists all eligible computers, not only those in a given schedule.
		return getComputers(-1);
	}

	public NameList selectNames(GuiListReq req) throws GeneralException {
		return getComputers();
	}

	public NameList getComputers(int scheduleID) {
		NameListQueryResults nameListQueryResults = new NameListQueryResults();
		SRAMigrationHndlr.getComputersReusable(scheduleID, nameListQueryResults);
		NameList result = nameListQueryResults.getResults();
		NameList curr = null;
		for (curr = result; curr != null; curr = curr.nlNext) {

			/**
			 * Builds the display name of each host:
			 * 
			 * hostName - ( Data 1.2.3, Fabric version )
			 * 
			 * The Data part comes from nlName, the Fabric part from nlName2 cut before its last dot.
			 * Either part is left out when not present.
			 */

			StringBuffer updatedName = new StringBuffer();
			updatedName.append(curr.nlHostName);
			updatedName.append(" - (");
			if(curr.nlName != null) {
				updatedName.append(" Data ");
				updatedName.append(curr.nlName);
			}
			if(curr.nlName2 != null) {
				// The comma is added only when a Data part already came before it.
				if(curr.nlName != null) {
					updatedName.append(",");
				}
				updatedName.append(" Fabric ");
				if(curr.nlName2 != null) {
					int lastDot = curr.nlName2.lastIndexOf(46) > 0 ? curr.nlName2.lastIndexOf(46) : 0;
					updatedName.append(curr.nlName2.substring(0, lastDot));
				}
			}
			updatedName.append(" )");
			
			curr.nlName = updatedName.toString();
			// After merging, nlName holds the display text; nlName2 is cleared and nlInfo is set
			// to computer type 204.
			curr.nlName2 = null;
			curr.nlInfo = 204;
		}
		return result;
	}
	
	public class NameListQueryResults implements QueryResults {
		
		NameList result = null;
		NameList curr = null;
		NameList prev = null;

		public NameList getResults() {
			return result;
		}
		
		public void addDataObject(String hostname, String ipAddress, int port, int computerID, String agentType, byte[] version) {
				// Rows of the same computer are merged into one entry
				if (prev!=null) {
					if (prev.nlID == computerID) {
						curr = prev;
					} else {
						prev.nlNext = new NameList();
						curr = prev.nlNext;
					}
				} else {
					curr = new NameList();
					result = curr;
				}
				
				curr.nlID = computerID;
				//Data version goes to nlName, Fabric version to nlName2
				curr.nlHostName=hostname;
				curr.nlName3 = ipAddress;
				
				// Any agent type other than "Data" is treated as Fabric, and a null agentType
				// throws.
				if (agentType.equalsIgnoreCase("Data")) {
					//Data version is an array of bytes, ex.: {1,2,3} --> 1.2.3
					byte[] productVersions = version;
					StringBuffer versionString = new StringBuffer();
					// The version array must have at least three bytes. Each byte is printed as a
					// signed decimal, so {1,2,3} gives "1.2.3".
					versionString.append(productVersions[0]);
					versionString.append(".");
					versionString.append(productVersions[1]);
					versionString.append(".");
					versionString.append(productVersions[2]);
					curr.nlName = versionString.toString();
				} else {
					//Fabric version is a string
					String productVersion = new String(version);
					curr.nlName2 = productVersion;
				}
				
				prev = curr;
				
		}


	}
}
