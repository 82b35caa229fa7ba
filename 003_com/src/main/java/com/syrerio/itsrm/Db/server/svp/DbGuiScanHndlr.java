/*
 * Serves a GUI request carrying a DbScan: an empty scan is filled from the repository, and a
 * filled scan is written back. handle picks the mode, takes a repository connection and, for a
 * scan with a positive ID, a lock on that ID, then calls retrieve or save and releases both in a
 * finally block. The connection, scan and response are kept in fields so that retrieve, save and
 * createTablesMap share them within one request. save replaces the alert and schedule rows, then
 * hands the new and previous resource-attribute lists to NameListSaver with a map from resource
 * type to table and ID column, and finally queues the scan with the scheduler.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.DbScan;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class handles retrieve and save requests for Scans.
 * 
 */
public class DbGuiScanHndlr
    implements RequestHandler, ThrowAway {

  private Connection dbc;
  private DbScan scan;
  private NameList toDelete;
  private NameList bad;
  /**
   * Held as a field so save can record a warning on it and pass it to NameListSaver.
   */
  private Response response;

  public static final String RESOURCE_TYPE = "SCAN";
  public static final String JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0099L");

  /**
   * Handles the request.
   */
  @Override
public Response handle(Request request, Transceiver transceiver) {
    if (TraceLogger.enableTrace) TraceLogger.entry(DbGuiScanHndlr.class.getName(), "handle",
        "request, transceiver");
    // Starts at status 0; later steps raise it to 4 for a warning or 12 for an error.
    response = Response.getResponse((short) 0, null);
    String resourceName;
    if (RequestChecker.isDesiredType(DbScan.class, request, response)) {
      scan = (DbScan) request.requestData;
      // An empty scan asks for retrieval; anything else is saved.
      final boolean forRetrieve = scan.isEmpty();
      dbc = Server.getConnection();
      // Without a connection no lock is taken and no scan data is sent back.
      if (dbc == null) response.status = 12;
      else {
        // A new scan has no ID yet, so nothing is locked; the null name also stops the finally
        // block from unlocking.
        if (scan.ID <= 0) resourceName = null;
        else { // lock the resource using the scan ID
          resourceName = Integer.toString(scan.ID);
          byte lockType;
          if (forRetrieve) lockType = 2;
          else lockType = 1;
          LockManager.lock((short) 0, RESOURCE_TYPE, resourceName, lockType, true);
        }
        try {
          if (forRetrieve) retrieve();
          else save();
          response.responseData = scan; // send back the scan
        } catch (GeneralException e) {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(DbGuiScanHndlr.class.getName(), "handle", e);
          // A status of 0 or 4 becomes 12, while a higher status already set on the response is
          // kept.
          if (response.status <= 4) response.status = 12;
          response.errorMessage = e.getMessage();
        } finally {
          // For a new scan save assigns scan.ID, but resourceName stays null, so only a lock taken
          // above is released.
          if (resourceName != null) LockManager.unLock((short) 0, RESOURCE_TYPE, resourceName);
          Server.returnConnection(dbc);
        }
      }
    }
    Response traceResult = response;
    if (TraceLogger.enableTrace) TraceLogger.exit(DbGuiScanHndlr.class.getName(), "handle",
        traceResult);
    return traceResult;
  }

  /**
   * Retrieves a scan.
   */
  private void retrieve() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbGuiScanHndlr.class.getName(), "retrieve", "");
    // The dependent queries below are keyed by this scan ID.
    final int ID = scan.ID;
    new TSchedule(
        dbc).retrieve(scan, JOB_TYPE_LABEL);
    scan.scanTablespacePaths = new TResTablespace(dbc).queryDependents(ID);
    scan.scanComputers = new TStatComputer(dbc).queryDependents(ID);
    scan.scanInstances = new TResRdbms(dbc).queryDependents(ID);
    TResAttr accessor = new TResAttr(dbc);
    // get the fields that can be derived from the resource attribute table
    scan.scanAllTablespaces = NameListSaver.allObjectsSelected(accessor, ID,
        (short) 40);
    // Resource types 0, 48 and 50 are all read from t_group by group_id, matching the entries
    // createTablesMap builds for them.
    scan.scanComputerGroups = accessor.queryDependents(
    "t_group", "group_id", ID,
        (short) 0);
    scan.scanTSGroups = accessor.queryDependents(
    "t_group", "group_id", ID,
        (short) 48);
    scan.scanTableGroups = accessor.queryDependents(
    "t_group", "group_id", ID,
        (short) 50);
    scan.scanProfiles = accessor.queryDependents(
    "t_stat_definition",
        "statistic_id", ID, (short) 41);
    // The alert is looked up by the scan ID because save stores it with alertID equal to the scan
    // ID.
    TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
    alertAccessor.prepSelectByID(false, false);
    scan.scanAlert = alertAccessor.getByID(scan.ID);
    alertAccessor.closeSelect();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbGuiScanHndlr.class.getName(), "retrieve");
  }

  /**
   * Saves a scan.
   */
  private void save() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbGuiScanHndlr.class.getName(), "save", "");
    final boolean rowExists;
    String checkerWarning = null;
    // Stays empty for a new or concurrently deleted scan, so oldDef then holds only its default
    // lists.
    final DbScan oldScan = new DbScan((short) 40);
    // if scan does not have an ID, then it is being created
    if (scan.ID <= 0) {
      rowExists = false;
      // A new scan gets a fresh identifier before any row is written, so every later insert uses
      // it.
      scan.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
    } else { // check for race condition only when editing
      RaceConditionChecker checker = new RaceConditionChecker(dbc,
          "t_schedule", TSchedule.ID_COLUMN_NAME, scan, JOB_TYPE_LABEL);
      // A non-null message becomes a status 4 warning at the end of save; if the row was deleted
      // meanwhile, the save proceeds as a create while keeping the ID.
      checker.check();
      checkerWarning = checker.message;
      rowExists = !checker.wasDeleted;
      checker = null;
      if (rowExists) {
        // for edit, get the previous values for all resource attributes objects
        TResAttr accessor = new TResAttr(dbc);
        // One prepared query serves all eight reads: the same ResourceAttribute keeps attribute ID
        // and type 40, and only the resource type changes between calls.
        accessor.prepQueryByAttr();
        final ResourceAttribute ra = new ResourceAttribute();
        ra.raAttributeID = scan.ID;
        ra.raAttributeType = 40;
        ra.raResourceType = 0;
        oldScan.scanComputerGroups = accessor.getResAttr(ra);
        ra.raResourceType = 1;
        oldScan.scanComputers = accessor.getResAttr(ra);
        ra.raResourceType = 48;
        oldScan.scanTSGroups = accessor.getResAttr(ra);
        ra.raResourceType = 49;
        oldScan.scanTablespaces = accessor.getResAttr(ra);
        ra.raResourceType = 45;
        oldScan.scanInstances = accessor.getResAttr(ra);
        ra.raResourceType = 50;
        oldScan.scanTableGroups = accessor.getResAttr(ra);
        ra.raResourceType = 41;
        oldScan.scanProfiles = accessor.getResAttr(ra);
        ra.raResourceType = 13;
        // For type 13 only the presence of a result matters; it marks that all tablespaces were
        // selected.
        oldScan.scanAllTablespaces = accessor.getResAttr(ra) != null;
        accessor.closeSelect();
      }
    }
    // The alert row is keyed by the scan ID, which retrieve relies on.
    scan.alertID = scan.ID;
    // replace the alert definition
    TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
    TSchedule parentAccessor;
    // Delete then insert replaces the alert on edit; a new scan only gets the insert.
    if (rowExists) alertAccessor.deleteByID(scan.alertID);
    alertAccessor.insert(scan, scan.scanAlert);
    parentAccessor = new TSchedule(dbc);
    if (rowExists) parentAccessor.deleteByID(scan.ID, JOB_TYPE_LABEL);
    // The run number is set on the scan before the schedule row is inserted.
    ScheduleQueue.routine.getHighRunNumber(scan);
    parentAccessor.insert(scan, JOB_TYPE_LABEL);
    parentAccessor = null;
    // newDef and oldDef must stay in the same order, so each position pairs the new and old lists
    // of one resource type: 0, 1, 48, 49, 45, 50, 41.
    final NameList[] newDef = new NameList[] { scan.scanComputerGroups, scan.scanComputers,
    scan.scanTSGroups, scan.scanTablespaces, scan.scanInstances, scan.scanTableGroups,
    scan.scanProfiles };
    final NameList[] oldDef = new NameList[] { oldScan.scanComputerGroups, oldScan.scanComputers,
    oldScan.scanTSGroups, oldScan.scanTablespaces, oldScan.scanInstances, oldScan.scanTableGroups,
    oldScan.scanProfiles };
    NameListSaver nlSaver = new NameListSaver(dbc, response);
    // The all-tablespaces flag is saved apart from the name lists.
    nlSaver.saveAllObjectsSelected(scan.scanAllTablespaces, scan.ID,
        (short) 40);
    nlSaver.save(scan, JOB_TYPE_LABEL, (short) 40, scan.ID,
        newDef, oldDef, createTablesMap(), rowExists);
    // The scheduler is told whether the scan was edited or created.
    if (rowExists) ScheduleQueue.routine.addEdit(scan);
    else ScheduleQueue.routine.addCreate(scan);
    // Set after all writes succeeded; handle keeps status 4 because it is not above 4.
    if (checkerWarning != null) { // record the warning message
      response.status = 4;
      response.errorMessage = checkerWarning;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbGuiScanHndlr.class.getName(), "save");
  }

  /**
   * Creates a map of the tables that scan uses
   * 
   * @return the tables map
   */
  private Map createTablesMap() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbGuiScanHndlr.class.getName(), "createTablesMap", "");
    // Keys are resource types wrapped in MutableInteger; each value is a two-element array of
    // table name and ID column.
    final Map map = new HashMap();
    // Types 0, 48 and 50 all map to t_group and group_id.
    fillMap(map, (short) 0, "t_group",
    "group_id");
    fillMap(map, (short) 1, "t_stat_computer",
    "computer_id");
    fillMap(map, (short) 48, "t_group",
    "group_id");
    fillMap(map, (short) 49, "t_res_tablespace",
    "tablespace_id");
    fillMap(map, (short) 45, "t_res_rdbms",
    "rdbms_id");
    fillMap(map, (short) 50,
    "t_group", "group_id");
    fillMap(map, (short) 41,
    "t_stat_definition",
        "statistic_id");
    Map traceResult = map;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbGuiScanHndlr.class.getName(), "createTablesMap", traceResult);
    return traceResult;
  }

  /**
   * Fills the map from the resource type and the primary table name and ID column
   * 
   * @param map the map to fill
   * @param resourceType e.g., computer resource type
   * @param tableName the primary table name, e.g., t_stat_computer
   * @param idColumnName the column name for the primary key, e.g., computer_id
   */
  private void fillMap(Map map, short resourceType, String tableName, String idColumnName) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbGuiScanHndlr.class.getName(), "fillMap",
          "map, resourceType, tableName, idColumnName");
    MutableInteger key = new MutableInteger(resourceType);
    // Element 0 is the table name and element 1 the ID column.
    String[] value = new String[] { tableName, idColumnName };
    map.put(key, value);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbGuiScanHndlr.class.getName(), "fillMap");
  }
}
