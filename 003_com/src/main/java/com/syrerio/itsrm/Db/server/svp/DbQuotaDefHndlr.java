/*
 * Serves quota-definition requests. If the request's DbQuota is empty, it is filled from the
 * repository; otherwise it is written back in full. handle takes a quota lock, borrows a
 * connection and calls either retrieve or save. save also locks the quota's profile row, which
 * handle releases afterwards. save replaces the alert, quota definition and schedule rows, then
 * saves the new resource lists against the old ones that QueryResAttr loads into
 * currentDefinition, using the table map from createTablesMap. The request's quota, the response
 * and the connection sit in fields that every handle call overwrites, so the private methods share
 * them.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.DbQuota;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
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

public class DbQuotaDefHndlr
  implements RequestHandler, ThrowAway
  {
  /**
   * Schedule job type text; DbQuotaDeleteHndlr looks schedules up by the same message ID, so both
   * handlers address the same schedule and definition rows.
   */
  public  static final String JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0108L");
  /**
   * Lock resource type for a quota ID; DbQuotaDeleteHndlr locks under the same type and name, so
   * edits and deletes of one quota use one lock.
   */
  public  static final String RESOURCE_TYPE = "QUOTA";

  private DbQuota quota;
  /**
   * Stored resource assignments of an existing quota, filled by QueryResAttr and passed to the
   * saver as the old lists in save.
   */
  private DbQuota currentDefinition;
  private Response response;
  private Connection dbc;
  /**
   * Profile lock name set by save; handle unlocks it in its finally block whenever the request was
   * a save.
   */
  private String rowLockName;

  /**
   * Handles a quota definition request: retrieves an empty quota
   * or saves a filled one.
   **/
  public Response handle(
    Request request, Transceiver transceiver)
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbQuotaDefHndlr.class.getName(), "handle", "request, transceiver");

    short status;
    boolean newRow = false;
    // Status starts at 0; save raises it to 4 for a race warning, and handle sets 12 on failure.
    response = Response.getResponse((short) 0, null);
    if (RequestChecker.isDesiredType(DbQuota.class, request, response))
      {
      quota = (DbQuota)request.requestData;
      // An empty DbQuota asks for a read; anything else is saved.
      newRow = quota.isEmpty();
      String lockName = null;
      // A quota with no ID yet is new and takes no lock; lockName stays null, so nothing is
      // unlocked for it later.
      if (quota.ID > 0) // not new
        {
        lockName = Integer.toString(quota.ID);
        // Retrieval locks in mode 2 and saving in mode 1.
        byte mode = newRow ? (byte) 2 : (byte) 1;
        LockManager.lock((short) 0, RESOURCE_TYPE, lockName, mode, true);
        }
      dbc = Server.getConnection();
      // Without a connection, the quota lock is released and status 12 is returned with no
      // response data.
      if (dbc != null)
        {
        try
          {
          if (newRow)
            retrieve();
          else
            save();
          response.responseData = quota;
          }
        catch (GeneralException e)
          {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(DbQuotaDefHndlr.class.getName(), "handle", e);
          status = response.status;
          // Statuses 0 and 4 both become 12, so an earlier race warning cannot hide the failure;
          // any higher status already set is kept.
          if (status <= 4)
            response.status = 12;
          response.errorMessage = e.getMessage();
          }
        finally
          {
          Server.returnConnection(dbc);
          if (lockName != null)
            LockManager.unLock((short) 0, RESOURCE_TYPE, lockName);
          // The profile lock is taken in save, so only the save branch releases it.
          if (!newRow)
          	LockManager.unLock((short) 0, "PROFILE", rowLockName);
          }
        }
      else
        {
        if (lockName != null)
          LockManager.unLock((short) 0, RESOURCE_TYPE, lockName);
        response.status = 12;
        }
      }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbQuotaDefHndlr.class.getName(), "handle", response);
    return response;
    }

  /**
   * Retrieves the entire definition for a quota.
   **/
  private void retrieve()
    throws GeneralException
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbQuotaDefHndlr.class.getName(), "retrieve", "");
    // Attribute type code under which this quota's resource rows are stored; save and QueryResAttr
    // use the same 42.
    final short RESOURCE_TYPE2 = 42;

    // The schedule and quota definition rows fill the quota's header and settings before the
    // resource lists are attached.
    new TSchedule(dbc).retrieve(quota, JOB_TYPE_LABEL);
    new TQuotaDefinition(dbc).retrieve(quota);

    TResAttr repx = new TResAttr(dbc);
    int ID = quota.ID;
    // The all-users flag comes from the select-all marker of type 19; the all-resources flag below
    // uses the form without a type.
    quota.qAllUsers =
      NameListSaver.allObjectsSelected(
      repx, ID, RESOURCE_TYPE2, (short) 19);
    quota.qUsers = new TResCompUser(dbc).queryDependents(ID);
    quota.qUserGroups =
      repx.queryDependents(
      "t_group", "group_id",
      ID, (short) 6);

    quota.qAllResources = 
      NameListSaver.allObjectsSelected(repx, ID, RESOURCE_TYPE2);

    // Quota type 45 has no tablespace lists, so they are not read here, and QueryResAttr skips
    // them too.
    if (quota.qType != 45)
      {
      quota.qTSGroups =
        repx.queryDependents(
        "t_group", "group_id", ID,
        (short) 48);
      quota.qTablespacePaths =
        new TResTablespace(dbc).queryDependents(ID);
      }

    quota.qInstances = new TResRdbms(dbc).queryDependents(ID);
    quota.qComputers = new TStatComputer(dbc).queryDependents(ID);
    quota.qComputerGroups =
      repx.queryDependents(
      "t_group", "group_id", ID,
      (short) 0);
    repx = null;

    TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
    alertAccessor.prepSelectByID(false,false);
    // The alert is fetched by the quota ID, which save stores as alertID.
    quota.qAlert = alertAccessor.getByID(quota.ID);
    alertAccessor.closeSelect();
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbQuotaDefHndlr.class.getName(), "retrieve");
    }

  /**
   * Stores the entire definition of a quota.
   **/
  private void save()
    throws GeneralException
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbQuotaDefHndlr.class.getName(), "save", "");

    /*
     * Lock the relevant profile row for the duration of the
     * quota declaration, to enable this declaration to do some
     * controlled updates of this profile.
     */
    rowLockName = Integer.toString(quota.qProfile.nlID);
    // Mode 2 lock on the profile row; handle releases it after save returns or throws.
    LockManager.lock(
      (short) 0, "PROFILE", rowLockName, (byte) 2, true);
    CuStatDef statDef = new CuStatDef();
    statDef.sdID = quota.qProfile.nlID;
    statDef = new TStatDef(dbc).getStatDefs(statDef);
    // The profile must exist and group by owner, or save stops before writing anything and reports
    // the profile name.
    if (statDef == null)
      {
      String profile = MessageLog.getMessageNoID("STS0097L");
      Object args[] = { profile, quota.qProfile.nlName };
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbQuotaDefHndlr.class.getName(), "save");
      throw new GeneralException(MessageLog.getMessage("SRV0095E", args));
      }
    else if (!statDef.sdGroupByOwner)
      {
      Object args[] = { quota.qProfile.nlName };
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbQuotaDefHndlr.class.getName(), "save");
      throw new GeneralException(
        MessageLog.getMessage("STS0117E", args));
      }
    else
      statDef = null;

    TSchedule jobAccessor;
    TAlertDefinition alertAccessor;
    TQuotaDefinition defAccessor;
    int existingQuotas;
    final short RESOURCE_TYPE2 = 42;
    final String JOB_TYPE_LABEL2 = MessageLog.getMessageNoID("STS0108L");
    String warning = null;
    // currentDefinition carries the ID and type so QueryResAttr can read the stored rows and skip
    // tablespace types for type 45.
    currentDefinition = new DbQuota(RESOURCE_TYPE2);
    currentDefinition.ID = quota.ID;
    currentDefinition.qType = quota.qType;
    // An ID of 0 or below marks a new quota: it gets a fresh identifier and has nothing old to
    // delete.
    if (quota.ID <= 0)
      {
      existingQuotas = 0;
      quota.ID =
        RepositoryAccess.getIdentifier(
        1, 1, dbc);
      }
    else
      {
      RaceConditionChecker raceChecker =
        new RaceConditionChecker(
        dbc,
        "t_quota_definition",
        "quota_id",
        quota,
        JOB_TYPE_LABEL2);
      // The race checker compares against the stored row. Its message is kept as a warning for the
      // client, and a quota someone else deleted is re-created as new (existingQuotas 0).
      raceChecker.check();
      warning = raceChecker.message;
      existingQuotas = (raceChecker.wasDeleted ? 0 : 1);
      raceChecker = null;

      if (existingQuotas == 1) // quota exists
      // load the old resources so that the difference can be cleaned up
        QueryResAttr();
      }
    // The alert is keyed by the quota ID, which is how retrieve reads it back.
    quota.alertID = quota.ID;

    alertAccessor = new TAlertDefinition(dbc);
    // The alert, definition and schedule are each replaced by delete then insert when the quota
    // existed, and only inserted otherwise.
    if (existingQuotas == 1)
      alertAccessor.deleteByID(quota.ID);
    alertAccessor.insert(quota,quota.qAlert);
    alertAccessor = null;

    defAccessor = new TQuotaDefinition(dbc);
    if (existingQuotas == 1)
      defAccessor.deleteByID(quota.ID, JOB_TYPE_LABEL2);
    defAccessor.insert(quota, JOB_TYPE_LABEL2);
    defAccessor = null;    

    jobAccessor = new TSchedule(dbc);
    if (existingQuotas == 1)
      jobAccessor.deleteByID(quota.ID, JOB_TYPE_LABEL);    
    // The run number is set on the quota before the schedule row is inserted.
    ScheduleQueue.routine.getHighRunNumber(quota);
    jobAccessor.insert(quota, JOB_TYPE_LABEL);
    jobAccessor = null;

    // now the resources
    NameList newDef[] =
      {
      quota.qComputers, quota.qComputerGroups,
      quota.qTablespaces, quota.qTSGroups,
      quota.qInstances,
      quota.qUsers, quota.qUserGroups
      };
    NameList oldDef[] =
      {
      currentDefinition.qComputers, currentDefinition.qComputerGroups,
      currentDefinition.qTablespaces, currentDefinition.qTSGroups,
      currentDefinition.qInstances,
      currentDefinition.qUsers, currentDefinition.qUserGroups,
      };
    NameListSaver resourceSaver = new NameListSaver(dbc, response);

    final short RESOURCE_TYPE = 42;
    // The select-all flags are saved apart from the explicit lists, the users flag under type 19.
    resourceSaver.saveAllObjectsSelected(
      quota.qAllResources, quota.ID, RESOURCE_TYPE);
    resourceSaver.saveAllObjectsSelected(
      quota.qAllUsers, quota.ID, RESOURCE_TYPE, (short) 19);
    // The last argument tells the saver whether oldDef holds stored rows to clean up; the map
    // gives each resource type's table and ID column.
    resourceSaver.save(
      quota, JOB_TYPE_LABEL2, RESOURCE_TYPE, quota.ID,
      newDef, oldDef,
      createTablesMap(),
      (existingQuotas == 1));

    // The schedule queue is told of an edit or a creation to match what was just written.
    if (existingQuotas == 1)
      ScheduleQueue.routine.addEdit(quota);
    else
      ScheduleQueue.routine.addCreate(quota);

    /*
     * We have raced someone else to edit the same quota;
     * just pass the warning back to our client.
     */
    if (warning != null)
      {
      // Status 4 survives handle unless a later exception raises it to 12.
      response.status = 4;
      response.errorMessage = warning;
      }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbQuotaDefHndlr.class.getName(), "save");
    }

  /**
   * Maps resource type codes to a table and ID column, seven entries in all: types 0, 48 and 6
   * share t_group.group_id, while 1, 49, 45 and 7 each have their own table.
   */
  private Map createTablesMap()
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbQuotaDefHndlr.class.getName(), "createTablesMap", "");

    final String
      COL_ID = "group_id";
    final String
      TABLE = "t_group";

    Map map = new HashMap();
    fillMap(map, (short) 0, TABLE, COL_ID);
    fillMap(map, (short) 1, "t_stat_computer", "computer_id");
    fillMap(map, (short) 48, TABLE, COL_ID);
    fillMap(map, (short) 49, "t_res_tablespace", "tablespace_id");
    fillMap(map, (short) 45, "t_res_rdbms", "rdbms_id");
    fillMap(map, (short) 7, "t_res_comp_user", "user_id");
    fillMap(map, (short) 6, TABLE, COL_ID);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbQuotaDefHndlr.class.getName(), "createTablesMap", map);
    return map;
    }

  private void fillMap(Map map, short resourceType, String table, String col)
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbQuotaDefHndlr.class.getName(), "fillMap", "map, resourceType, tableName, idColumnName");
    // Each key wraps the type code in a new MutableInteger, and the value is a two-element array
    // of table then column.
    MutableInteger mi = new MutableInteger(resourceType);
    String pair[] = { table, col };
    map.put(mi, pair); // create a pair { TABLE, COL } that is added to the map with key= mi
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbQuotaDefHndlr.class.getName(), "fillMap");
    }

  /**
   * Queries the resources currently assigned to this quota.
   **/
  private void QueryResAttr()
    throws GeneralException
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbQuotaDefHndlr.class.getName(), "QueryResAttr", "");
      
    // One prepared query is reused for every resource type by changing raResourceType; closeSelect
    // must come after the last getResAttr.
    TResAttr accessor = new TResAttr(dbc);
    accessor.prepQueryByAttr();

    // Rows are selected by this quota's ID under attribute type 42, the same code that save writes
    // them with.
    ResourceAttribute raObj = new ResourceAttribute();
    raObj.raAttributeID = currentDefinition.ID;
    raObj.raAttributeType = 42;

    raObj.raResourceType = 0;
    currentDefinition.qComputerGroups = accessor.getResAttr(raObj);
      
    raObj.raResourceType = 1;
    currentDefinition.qComputers = accessor.getResAttr(raObj);

    if (currentDefinition.qType != 45)
      {
      raObj.raResourceType = 48;
      currentDefinition.qTSGroups = accessor.getResAttr(raObj);

      raObj.raResourceType = 49;
      currentDefinition.qTablespaces = accessor.getResAttr(raObj);
      }

    raObj.raResourceType = 45;
    currentDefinition.qInstances = accessor.getResAttr(raObj);

    // Types 13 and 19 are select-all markers: only whether a row exists matters, and this gives
    // the all-resources and all-users flags.
    raObj.raResourceType = 13;
    NameList nameList = accessor.getResAttr(raObj);
    currentDefinition.qAllResources = (nameList != null);
	  
    raObj.raResourceType = 7;
    currentDefinition.qUsers = accessor.getResAttr(raObj);
	
    raObj.raResourceType = 6;
    currentDefinition.qUserGroups = accessor.getResAttr(raObj);
	
    raObj.raResourceType = 19;
    nameList = accessor.getResAttr(raObj);
    currentDefinition.qAllUsers = (nameList != null);

    accessor.closeSelect();
      
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbQuotaDefHndlr.class.getName(), "QueryResAttr");
    }
  
  }
