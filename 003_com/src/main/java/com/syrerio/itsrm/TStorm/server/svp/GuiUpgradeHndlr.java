/*
 * Handles a client request that carries an Upgrade. handle checks the request type, takes a pooled
 * database connection and locks the upgrade's ID as an UPGRADE job. It then either reads the
 * stored definition or writes the given one back, and releases the lock and the connection in
 * every outcome. retrieve fills the schedule fields, computers with versions, groups, the
 * all-computers flag and the alert. save replaces the alert and schedule rows, saves the computer
 * and group lists against the stored ones, and queues a create or edit for the scheduler.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.TStorm.common.Upgrade;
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

/** Handler for operations on an Upgrade.
  * <ul>
  * <li>Retrieve
  * <li>Save
  * </ul>
  */
public class GuiUpgradeHndlr implements RequestHandler, ThrowAway {
  /**
   * Per-request state that handle sets before retrieve or save runs; both private methods read it
   * instead of taking parameters.
   */
  private Upgrade upgrade;
  private Response response;
  private Connection dbc;

  /**
  * Handler for upgrade request.
  * <p>
  * Validates that the request carries an Upgrade object, then retrieves
  * the definition if the object is empty or saves it otherwise.
  *
  * @param request 
  * @param transceiver 
  * @return Response
  */
  public Response handle (Request request, Transceiver transceiver) {
    if( TraceLogger.enableTrace )
      TraceLogger.entry ( GuiUpgradeHndlr.class.getName(),"handle", "request, transceiver" );

    // Starts at status 0; when the type check fails, RequestChecker records the error on this
    // response and it is returned unchanged.
    response = Response.getResponse( (short) 0, null );
    if( !RequestChecker.isDesiredType( Upgrade.class, request, response ) ) {
      if( TraceLogger.enableTrace )
        TraceLogger.exit( GuiUpgradeHndlr.class.getName(), "handle",
                            response );
      return response;
    }

    dbc = Server.getConnection();
    // Checked before any lock is taken, so this early exit has nothing to release.
    if( dbc == null ) {
      response.errorMessage = MessageLog.getMessageNoID( "GEN0050E" );
      response.status = 12;
      if( TraceLogger.enableTrace )
        TraceLogger.exit( GuiUpgradeHndlr.class.getName(), "handle",
                            response );
      return response;
    }

    upgrade = (Upgrade) request.requestData;
    boolean forRetrieve = upgrade.isEmpty();

    String upgradeID;
    // An ID of zero or less means a definition with no stored row, so nothing is locked; the null
    // upgradeID also tells the finally block to skip unLock.
    if( upgrade.ID <= 0 )
      upgradeID = null;
    else {
      upgradeID = Integer.toString( upgrade.ID );
      // lock mode 2 when only reading, 1 when saving
      byte lockMode;
      if( forRetrieve )
        lockMode = 2;
      else
        lockMode = 1;
      // Taken before the try so that the finally block always pairs it with unLock.
      LockManager.lock( (short) 0, JOB_TYPE, upgradeID, lockMode, true );
    }

    try {
      if( forRetrieve )
        retrieve();
      else
        save();
      response.responseData = upgrade;
    } catch( GeneralException e ) {
      if( TraceLogger.enableTrace )
        TraceLogger.exception( GuiUpgradeHndlr.class.getName(),
                                 "handle", e );
      // Status 4 is the warning save sets after a detected concurrent change; a later exception
      // raises it to 12, while any status already above 4 is kept.
      if( response.status <= 4 )
        response.status = 12;
      response.errorMessage = e.getMessage();
      // Replaces the upgrade as payload, so on failure the client receives the message ID rather
      // than partial data.
      response.responseData = new GuiTranslatableMessage( e.messageID );
    } finally {
      if( upgradeID != null )
        LockManager.unLock( (short) 0, JOB_TYPE, upgradeID );
      Server.returnConnection( dbc );
    }

    if( TraceLogger.enableTrace )
      TraceLogger.exit( GuiUpgradeHndlr.class.getName(), "handle",
                          response );
    return response;
  }

  private void retrieve() throws GeneralException {
    if( TraceLogger.enableTrace )
      TraceLogger.entry( GuiUpgradeHndlr.class.getName(), "retrieve", "" );

    TSchedule parentAccessor = new TSchedule( dbc );
    parentAccessor.retrieve( upgrade, JOB_TYPE_LABEL );

    TStatComputer compAccessor = new TStatComputer( dbc );
    upgrade.uComputers = compAccessor.queryDependents( upgrade.ID );
    // queryDependents may give null when nothing depends on this ID; versions are only fetched for
    // a real list.
    if( upgrade.uComputers != null )
      compAccessor.getVersions( upgrade.uComputers );

    TResAttr accessor = new TResAttr( dbc );
    // 88 is the attribute type of an upgrade
    upgrade.uAllComputers = NameListSaver.allObjectsSelected( accessor,
      upgrade.ID, (short) 88 );
    upgrade.uComputerGroups = accessor.queryDependents(
      "t_group", "group_id",
      upgrade.ID, (short) 0 );

    TAlertDefinition alertAccessor = new TAlertDefinition( dbc );
    // The select is prepared, used once and closed in this order.
    alertAccessor.prepSelectByID( false, false );
    upgrade.uAlert = alertAccessor.getByID( upgrade.ID );
    alertAccessor.closeSelect();

    if( TraceLogger.enableTrace )
      TraceLogger.exit( GuiUpgradeHndlr.class.getName(), "retrieve" );
  }

  private void save() throws GeneralException {
    if( TraceLogger.enableTrace )
      TraceLogger.entry( GuiUpgradeHndlr.class.getName(), "save", "" );

    boolean rowExists;
    String checkerWarning = null;
    // Holds the stored computer and group lists only when the row still exists; otherwise it keeps
    // its constructed state and serves as the old definition.
    Upgrade currentDefinition = new Upgrade( (short) 88 );

    if( upgrade.ID <= 0 ) {
      rowExists = false;
      // A new ID from the repository; it is also reused below as the alert ID.
      upgrade.ID =
        RepositoryAccess.getIdentifier( 1, 1, dbc );
    } else {
      RaceConditionChecker checker = new RaceConditionChecker( dbc,
        "t_schedule", TSchedule.ID_COLUMN_NAME, upgrade,
        JOB_TYPE_LABEL );
      checker.check();
      checkerWarning = checker.message;
      // If another client deleted the row meanwhile, the save proceeds as a create: no deletes run
      // and the scheduler gets addCreate.
      rowExists = !checker.wasDeleted;

      if( rowExists ) {
        // read the stored computers, groups and "all computers" selection
        TResAttr accessor = new TResAttr( dbc );
        accessor.prepQueryByAttr();
        ResourceAttribute attr = new ResourceAttribute();
        attr.raAttributeID = upgrade.ID;
        attr.raAttributeType = 88;
        // Resource type 1 selects computers, 0 groups and 13 the all-computers marker; 1 and 0
        // match the keys built in createTablesMap.
        attr.raResourceType = 1;
        currentDefinition.uComputers = accessor.getResAttr( attr );
        attr.raResourceType = 0;
        currentDefinition.uComputerGroups = accessor.getResAttr( attr );
        attr.raResourceType = 13;
        // Any non-null result for type 13 counts as all computers selected.
        currentDefinition.uAllComputers =
          accessor.getResAttr( attr ) == null ? false : true;
        accessor.closeSelect();
      }
    }

    upgrade.alertID = upgrade.ID;
    TAlertDefinition alertAccessor = new TAlertDefinition( dbc );
    // The alert is replaced by delete and insert rather than updated in place.
    if( rowExists )
      alertAccessor.deleteByID( upgrade.ID );
    alertAccessor.insert( upgrade, upgrade.uAlert );

    TSchedule parentAccessor = new TSchedule( dbc );
    if( rowExists )
      parentAccessor.deleteByID( upgrade.ID, JOB_TYPE_LABEL );
    // Runs after the old schedule row is deleted and before the new one is inserted.
    ScheduleQueue.routine.getHighRunNumber( upgrade );
    parentAccessor.insert( upgrade, JOB_TYPE_LABEL );
    parentAccessor = null;

    // Index 0 is computers and index 1 is groups in both arrays; NameListSaver compares them by
    // position, so the order must stay the same.
    NameList newDef[] = new NameList[2];
    NameList oldDef[] = new NameList[2];
    newDef[0] = upgrade.uComputers;
    newDef[1] = upgrade.uComputerGroups;
    oldDef[0] = currentDefinition.uComputers;
    oldDef[1] = currentDefinition.uComputerGroups;
    NameListSaver nlSaver = new NameListSaver( dbc, response );
    nlSaver.saveAllObjectsSelected( upgrade.uAllComputers, upgrade.ID,
      (short) 88 );
    nlSaver.save( upgrade, JOB_TYPE_LABEL, (short) 88,
      upgrade.ID, newDef, oldDef, createTablesMap(), rowExists );

    // The scheduler is told only after every row has been written; an exception above skips this
    // step.
    if( rowExists )
      ScheduleQueue.routine.addEdit( upgrade );
    else
      ScheduleQueue.routine.addCreate( upgrade );

    // The concurrency warning is reported only once the save has succeeded; handle still returns
    // the saved upgrade.
    if( checkerWarning != null ) {
      response.status = 4;
      response.errorMessage = checkerWarning;
    }

    if( TraceLogger.enableTrace )
      TraceLogger.exit( GuiUpgradeHndlr.class.getName(), "save" );
    return;
  }

  /**
   * Maps each resource type to the table and ID column where that list's IDs live: for example,
   * key 1 gives t_stat_computer and computer_id.
   */
  private Map createTablesMap() {
    if( TraceLogger.enableTrace )
      TraceLogger.entry( GuiUpgradeHndlr.class.getName(),
        "createTablesMap", "" );

    Map map = new HashMap();
    fillMap( map, (short) 1, "t_stat_computer",
      "computer_id" );
    fillMap( map, (short) 0, "t_group",
      "group_id" );

    if( TraceLogger.enableTrace )
      TraceLogger.exit( GuiUpgradeHndlr.class.getName(), "createTablesMap",
        map );
    return map;
  }

  private void fillMap( Map map, short resourceType, String tableName,
    String idColumnName ) {
    if( TraceLogger.enableTrace )
      TraceLogger.entry( GuiUpgradeHndlr.class.getName(), "fillMap",
        "map, resourceType, tableName, idColumnName" );

    // Keys are MutableInteger objects, so any lookup into this map has to use the same key type.
    MutableInteger key = new MutableInteger( resourceType );
    String[] value = new String[2];
    value[0] = tableName;
    value[1] = idColumnName;
    map.put( key, value );

    if( TraceLogger.enableTrace )
      TraceLogger.exit( GuiUpgradeHndlr.class.getName(), "fillMap" );
  }

  /** The name of the job scheduler job for upgrades. */
  public static final String JOB_TYPE = "UPGRADE";
  /** Job type name used for user messages. */
  public static final String JOB_TYPE_LABEL =
    MessageLog.getMessageNoID( "STS0173L" );
}
