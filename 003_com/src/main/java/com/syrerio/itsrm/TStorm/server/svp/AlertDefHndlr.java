/*
 * Reads or writes one alert definition for a request that carries an alert header, choosing a read
 * when the header holds no selection lists and none of the checked "all" flags. handle stores the
 * header, response, connection and user in fields and takes a lock on the alert ID; retrieve, save
 * and every helper then read those fields, so they run only inside handle between getting and
 * returning the connection. retrieve calls setAttributeType, then fills the header's lists with
 * per-type queries chosen by aldType. save first reads the stored lists into a second header, then
 * deletes and inserts the definition row, and hands the new and old lists plus a
 * resource-type-to-table map to NameListSaver. For aldType 24 and 25 the device thresholds are
 * read from, or written to, a remote service bound through ServiceRegistry.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdPolicy;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdService;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.api.threshold.IThresholdFilter;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.Db.repository.TStatTable;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResHypervisor;
import com.syrerio.itsrm.TStorm.repository.TStatDir;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.pm.utils.DeviceUtils;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 *  This class handles AlertHeader objects by saving or retrieving
 *  alert definitions.
 */

public class AlertDefHndlr implements RequestHandler, ThrowAway
{
   /**
    * Header from the current request. handle sets it, and retrieve, save, createTablesMap and the
    * dependent-query helpers read and fill it in place, so the same object goes back as
    * responseData.
    */
   private AlertHeader alertHeader;
   /**
    * Reply for the current request. It is created in handle, shared with NameListSaver in save,
    * and may get a warning status of 4 at the end of save or an error status from handle's catch.
    */
   private Response response;
   /**
    * Connection taken from Server in handle and handed back in handle's finally. Every repository
    * accessor that the helpers create is built on it, so none of the helpers may be called outside
    * that window.
    */
   private Connection dbc;
   /**
    * Resource attribute type derived by setAttributeType from aldType and aldCondition. retrieve
    * and save both compute it before any query that passes it on. An aldType with no case leaves
    * the value the field already held: 0 on a new instance, otherwise the value from an earlier
    * call.
    */
   private short attributeType;

   /**
    * Namespace passed to LockManager. The decimal alert ID is used as the resource name within it,
    * so each definition is locked separately.
    */
   private static final String RESOURCE_TYPE = "ALERT";
   /**
    * Label text looked up once when the class loads. save passes it to RaceConditionChecker and to
    * both NameListSaver.save calls.
    */
   private static final String OBJECT_TYPE_LABEL =
      MessageLog.getMessageNoID("STS0109L");
   /**
    * User name copied from the request in handle. It is used only for the audit message at the
    * start of save.
    */
   private String USER;
   /**
    * Shared non-null value stored in the Hashtable in savePerfThresholdInfo. Only the keys are
    * used there, and a Hashtable does not accept null values, so some object is needed.
    */
   private static final Object EMPTY = new Object();

   // ---------------------------------------------------------------------------
   // Interface Methods
   // ---------------------------------------------------------------------------

   /**
    *  Handles an AlertHeader object by either saving the AlertHeader
    *  or retrieving the AlertHeader.
    *
    *  @param   request      a request that contains an AlertHeader
    *  @param   transceiver  a custom transceiver, if needed
    *  @return  a response that either contains the AlertHeader, or describes
    *           the status of saving the AlertHeader
    */
   public Response handle(Request request, Transceiver transceiver)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(AlertDefHndlr.class.getName(), "handle",
               new String[] {"request", "transceiver"},
               new Object[]  {request, transceiver});

      //----------------------------------------------------------------------
      // Extract request (AlertHeader)
      //----------------------------------------------------------------------
      USER = request.userName;
      // Status 0 with no data is the reply for a plain success. Later steps change this same
      // object in place, setting an error in the checks below, status 4 from save, or 12 from the
      // catch.
      response = Response.getResponse((short) 0, null);
      // isDesiredType is handed the response, so a reply for a wrong request type is built on it.
      // That reply is returned before any connection or lock is taken, which is why the cast below
      // is only reached for AlertHeader data.
      if (!RequestChecker.isDesiredType(AlertHeader.class, request, response))
      {
         Response result = response;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(AlertDefHndlr.class.getName(), "handle", result);
         return result;
      }

      alertHeader = (AlertHeader) request.requestData;

      //----------------------------------------------------------------------
      // Get a database connection
      //----------------------------------------------------------------------
      dbc = Server.getConnection();
      // No connection means nothing is locked yet, so the method returns the GEN0050E error at
      // once without the unlock or returnConnection steps.
      if (dbc == null)
      {
         Server.setResponseError(response, "GEN0050E");
         Response result = response;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(AlertDefHndlr.class.getName(), "handle", result);
         return result;
      }

      // A request is a fetch only when every listed selection field is null and allObjects,
      // allElements1 and allElements2 are all false. Example: a header carrying only ID 42 is a
      // fetch; the same header with allObjects true is a save. A save request that selects nothing
      // and sets none of these flags is therefore handled as a retrieve. allElements3 to
      // allElements5 are not checked here.
      boolean fetch =
         (alertHeader.alert != null) ? false :
         (alertHeader.alertElements != null) ? false :
         (alertHeader.alertGroups != null) ? false :
         (alertHeader.alertGroups2 != null) ? false :
         (alertHeader.alertElements2 != null) ? false :
         (alertHeader.alertGroups3 != null) ? false :
         (alertHeader.alertGroups4 != null) ? false :
         (alertHeader.alertElements3 != null) ? false :
         (alertHeader.alertClusters != null) ? false :
         (alertHeader.allObjects) ? false :
         (alertHeader.allElements1) ? false :
         (alertHeader.allElements2) ? false :
         (alertHeader.paDevicesInAlertDef != null) ? false :
         true;

      String resourceName = null;
      // An ID of zero or less marks a new definition with no stored row to guard, so no lock is
      // taken. resourceName then stays null, which tells the finally block to skip the unlock.
      // save assigns the real ID later.
      if (alertHeader.ID > 0)
      {
         resourceName = Integer.toString(alertHeader.ID);
         // 2 = read lock for a fetch, 1 = write lock for a save
         byte lockType = (fetch) ? (byte) 2 : (byte) 1;
         // The lock is taken before the try, so the finally block only releases a lock that was
         // actually acquired. A fetch and a save ask for different lock types on the same ID.
         LockManager.lock((short) 0, RESOURCE_TYPE, resourceName,
               lockType, true);
      }

      // ---------------------------------------------------------------------
      //  Retrieve or save the AlertHeader.
      // ---------------------------------------------------------------------

      try
      {
         // Both paths fill alertHeader in place rather than returning a value. That is why the
         // same object is set as responseData right after.
         if (fetch)
            retrieve();
         else
            save();
         // This line is skipped when a GeneralException is thrown, so a failed request returns no
         // header. On success a new definition carries the ID that save assigned.
         response.responseData = alertHeader;
      }
      catch (GeneralException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
            AlertDefHndlr.class.getName(), "handle", e);
         // Status 0 or a warning of 4 becomes 12. A status above 4 that is already on the response
         // is kept. Only GeneralException is caught here; the runtime exceptions thrown by the
         // threshold methods pass through after the finally block runs.
         if (response.status <= 4)
            response.status = 12;
         response.errorMessage = e.getMessage();
      }
      finally
      {
         // This runs on success, on a caught error and on an uncaught runtime exception alike. A
         // locked ID is always released and the connection is always returned.
         if (resourceName != null)
            LockManager.unLock((short) 0, RESOURCE_TYPE, resourceName);
         Server.returnConnection(dbc);
      }

      Response result = response;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(AlertDefHndlr.class.getName(), "handle", result);
      return result;
   } // end handle

   // ---------------------------------------------------------------------------
   // Private methods
   // ---------------------------------------------------------------------------

   /**
    *  Retrieves an alert definition together with the lists of resources
    *  and groups associated with it. The meaning of each list depends on
    *  the type of alert definition being processed.
    */
   private void retrieve() throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "retrieve", "");

      // ---------------------------------------------------------------------
      // declare variables
      // ---------------------------------------------------------------------
      TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
      // The next line reads alertHeader.alert right after this call, so the code relies on getByID
      // to set it from the stored row. Every branch below keys on its aldType.
      alertAccessor.getByID(alertHeader);
      AlertDefinition alert = alertHeader.alert;
      // This must run before the branches. allObjectsSelected and getPerfThresholdInfo read the
      // attributeType field, and getPerfThresholdInfo is what handles aldType 24 and 25 (subsystem
      // or switch devices): it fills paDevicesInAlertDef and the threshold values from the remote
      // service instead of from resource lists.
      setAttributeType(alert);
      // Resource type used by the final block to fetch alertGroups. Each branch that sets it uses
      // the group type that createTablesMap maps to t_group for that alert: 2 for type 7, 0 for 6,
      // 14 and 15, 4 for 4, 50 for 16, 77 for 20, 113 for 30. Types 24, 25 and 38 keep 0.
      short groupType = 0;
      TResAttr raAccessor = new TResAttr(dbc);

      // ---------------------------------------------------------------------
      //  Filesystem Alert
      // ---------------------------------------------------------------------
      if (alert.aldType == 7)
      {
         // The type 7 branch fills eight lists. Each sits in the same slot that getFSAlertRes uses
         // for the same resource type (filesystems, computers, groups 0, 99 and 77, filesets 207,
         // subsystems 78), so save later compares like with like.
         groupType = 2;
         TResFS accessor = new TResFS(dbc);
         alertHeader.alertElements = accessor.queryDependents(alertHeader.ID);
         alertHeader.alertElements2 = getDependentComputers();
         alertHeader.alertGroups2 = raAccessor.queryDependents("t_group","group_id",alertHeader.ID,(short) 0);
         alertHeader.alertClusters = raAccessor.queryDependents("t_group","group_id",alertHeader.ID,(short) 99);
         // getNASInfo runs its own SQL against t_res_attribute for resource types 207 and 78. The
         // NAS branch below uses the same helper for its own types.
         alertHeader.alertElements3 = getNASInfo(dbc, alertHeader.ID, 207);

         alertHeader.alertGroups3  = getNASInfo(dbc, alertHeader.ID, 78);

         alertHeader.alertGroups4 = raAccessor.queryDependents("t_group","group_id",alertHeader.ID, (short) 77);

         // The two sub flags are read with the type's own attributeType (27 or 29) and sub types
         // 239 and 242. save deletes and rewrites entries under exactly those sub types.
         alertHeader.allElements1 = NameListSaver.allObjectsSelected(raAccessor,
            alertHeader.ID, attributeType, (short) 239);
         alertHeader.allElements2 = NameListSaver.allObjectsSelected(raAccessor,
            alertHeader.ID, attributeType, (short) 242);
      }

      // ---------------------------------------------------------------------
      //  Computer Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 6)
      {
         groupType = 0;
         // getDependentComputers queries by alertHeader.ID. The type 6, 14 and 15 branches all
         // place computers in alertElements, matching resource type 1 in their get*AlertRes
         // helpers.
         alertHeader.alertElements = getDependentComputers();
         alertHeader.alertClusters = raAccessor.queryDependents("t_group","group_id",alertHeader.ID,(short) 99);
      }

      // ---------------------------------------------------------------------
      //  Directory Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 4)
      {
         groupType = 4;
         TStatDir accessor = new TStatDir(dbc);
         // Directories go in alertElements. Their groups come from the final block with groupType
         // 4, matching getDirAlertRes, which reads type 5 into elements and type 4 into groups.
         alertHeader.alertElements = accessor.queryDependents(alertHeader.ID);
      }

      // ---------------------------------------------------------------------
      //  Instance Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 14)
      {
         groupType = 0;
         alertHeader.alertElements = getDependentComputers();
         // Type 14 lists database instances in alertElements2, the slot getInstAlertRes fills from
         // resource type 45.
         TResRdbms accessor = new TResRdbms(dbc);
         alertHeader.alertElements2 = accessor.queryDependents(alertHeader.ID);
      }

      // ---------------------------------------------------------------------
      //  Tablespace Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 15)
      {
         groupType = 0;
         alertHeader.alertElements = getDependentComputers();
         // The type 15 branch spreads five lists over alertElements, alertGroups2, alertElements3
         // and alertGroups3. The final block adds groups of type 0.
         alertHeader.alertGroups2 = raAccessor.queryDependents("t_group", "group_id", alertHeader.ID, (short) 48);
         TResRdbms accessor2 = new TResRdbms(dbc);
         alertHeader.alertElements3 = accessor2.queryDependents(alertHeader.ID);
         TResTablespace accessor3 = new TResTablespace(dbc);
         alertHeader.alertGroups3 = accessor3.queryDependents(alertHeader.ID);
      }

      // ---------------------------------------------------------------------
      //  Table Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 16)
      {
         groupType = 50;
         // Type 16 table statistics go in alertElements, and groupType 50 brings their groups in
         // at the end.
         TStatTable accessor = new TStatTable(dbc);
         alertHeader.alertElements = accessor.queryDependents(alertHeader.ID);
      }

      // ---------------------------------------------------------------------
      //  Array Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 20)
      {
         groupType = 77;
         // Disk arrays go in alertElements, and groupType 77 brings their groups in at the end, as
         // in getArrayAlertRes.
         TResDiskArray accessor = new TResDiskArray(dbc);
         alertHeader.alertElements = accessor.queryDependents(alertHeader.ID);
      }

      // ---------------------------------------------------------------------
      //  Performance Manager Subsystem or Switch Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 24 ||
               alert.aldType == 25)
      {
         // Retrieve the alert device (subsystem or switch).
         getPerfThresholdInfo(alertHeader, alert);
      }

      // ---------------------------------------------------------------------
      //  Fabric Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 30)
      {
         groupType = 113;
         // Fabric, zone and zone set lists come from static FabricDbAccess calls that do not take
         // the handler's connection.
         alertHeader.alertElements = FabricDbAccess.getFabricsForAlert(alertHeader.ID);
         alertHeader.alertElements2 = FabricDbAccess.getZonesForAlert(alertHeader.ID);
         alertHeader.alertElements3 = FabricDbAccess.getZoneSetsForAlert(alertHeader.ID);
         // The three flags use sub types 114, 127 and 126. These are the same keys that save
         // deletes before the insert and rewrites afterwards when the flag is true. Because
         // allObjects is set here, the final block leaves it alone for type 30.
         alertHeader.allObjects = FabricDbAccess.verifyAllResourcesSelected(alertHeader.ID, (short) 114);
         alertHeader.allElements1 = FabricDbAccess.verifyAllResourcesSelected(alertHeader.ID, (short) 127);
         alertHeader.allElements2 = FabricDbAccess.verifyAllResourcesSelected(alertHeader.ID, (short) 126);
      }

      // ---------------------------------------------------------------------
      //  Switch Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 31)
      {
         // Switches go in alertElements and their fabrics in alertGroups. Type 31 skips the final
         // block, so the group slot and allObjects set here are kept.
         alertHeader.alertElements = FabricDbAccess.getSwitchesForAlert(alertHeader.ID);
         alertHeader.alertGroups = FabricDbAccess.getFabricsForAlert(alertHeader.ID);
         alertHeader.allObjects = FabricDbAccess.verifyAllResourcesSelected(alertHeader.ID, (short) 121);
         alertHeader.alertGroups2 = raAccessor.queryDependents("t_group", "group_id", alertHeader.ID, (short) 113);
      }

      // ---------------------------------------------------------------------
      //  Endpoint Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 32)
      {
         // getEndpoints joins peripheral entities, ports and nodes into one list in that order.
         // getEndpointAlertRes builds the stored list in the same order.
         alertHeader.alertElements = getEndpoints(alertHeader.ID);
         alertHeader.alertGroups = FabricDbAccess.getFabricsForAlert(alertHeader.ID);
         alertHeader.allObjects = FabricDbAccess.verifyAllResourcesSelected(alertHeader.ID, (short) 129);
      }
      
      // ---------------------------------------------------------------------
      //  Hypervisor Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 38)
      {
    	  // hypervisors are kept in alertElements
    	  alertHeader.alertElements = getDependentHypervisors();
      }
      
      // ---------------------------------------------------------------------
      //  NAS Alert
      // ---------------------------------------------------------------------
      else if (alert.aldType == 46)
      {
         // The six lists use resource types 205, 206, 11, 12, 78 and 77, in the slots that
         // getNASAlertRes uses. alertGroups3 and alertClusters are not filled for this type.
         alertHeader.alertElements = getNASInfo(dbc, alertHeader.ID, 205);
         alertHeader.alertElements2 = getNASInfo(dbc, alertHeader.ID, 206);
         alertHeader.alertElements3 = getNASInfo(dbc, alertHeader.ID, 11);
         alertHeader.alertGroups = getNASInfo(dbc, alertHeader.ID, 12);
         alertHeader.alertGroups2 = getNASInfo(dbc, alertHeader.ID, 78);
         alertHeader.alertGroups4 = getNASInfo(dbc, alertHeader.ID, 77);

         // All five sub flags are read under attributeType 235, the value setAttributeType gives
         // aldType 46, with sub types 236, 237, 238, 240 and 242.
         alertHeader.allElements1 = NameListSaver.allObjectsSelected(raAccessor,
            alertHeader.ID, (short) 235, (short) 236);
         alertHeader.allElements2 = NameListSaver.allObjectsSelected(raAccessor,
            alertHeader.ID, (short) 235, (short) 237);
         alertHeader.allElements3 = NameListSaver.allObjectsSelected(raAccessor,
            alertHeader.ID, (short) 235, (short) 238);
         alertHeader.allElements4 = NameListSaver.allObjectsSelected(raAccessor,
            alertHeader.ID, (short) 235, (short) 240);
         alertHeader.allElements5 = NameListSaver.allObjectsSelected(raAccessor,
            alertHeader.ID, (short) 235, (short) 242);

         // allObjects is derived rather than read. Example: only allElements3 true gives
         // allObjects true. save writes the five sub flags only when allObjects is set, so this
         // keeps a read followed by a save consistent.
         if (alertHeader.allElements1 ||
             alertHeader.allElements2 ||
             alertHeader.allElements3 ||
             alertHeader.allElements4 ||
             alertHeader.allElements5)
         {
            alertHeader.allObjects = true;
         }
      }

      // ---------------------------------------------------------------------
      // groups of the alert's group type and the "all objects" selection
      // ---------------------------------------------------------------------
      if (alert.aldType != 31 &&
          alert.aldType != 32 &&
          alert.aldType != 46)
      {
         // Types 31, 32 and 46 already filled alertGroups (and 31 and 32 their allObjects) in
         // their branches, so they skip this block. Type 30 still gets groups of type 113 here but
         // keeps the allObjects read from FabricDbAccess.
         alertHeader.alertGroups = raAccessor.queryDependents("t_group","group_id",alertHeader.ID,groupType);
         if (alert.aldType != 30)
            alertHeader.allObjects = NameListSaver.allObjectsSelected(raAccessor,
               alertHeader.ID, attributeType);
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(),"retrieve");
   } // end retrieve

   //----------------------------------------------------------------------------
   // Returns the resources of the given resource type that are attached to
   // the alert with the given id.
   // @param dbc Connection
   // @param id Integer
   // @param type resource type
   // @return NameList
   //----------------------------------------------------------------------------
   private NameList getNASInfo(Connection dbc, int id, int type)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(AlertDefHndlr.class.getName(), "getNASClusters",
               new String[] {"id"}, new Object[] {new Integer(id)});

      //----------------------------------------------------------------------
      // declare variables
      //----------------------------------------------------------------------
      NameList clusters = null;
      // clusters is the head of the list being built. It stays null when the query returns no rows
      // or fails.
      ResultSet resultSet = null;
      PreparedStatement selectStmt = null;

      //----------------------------------------------------------------------
      // choose the query to execute
      //----------------------------------------------------------------------
      String SELECT_NAMES = "";
      // Each case selects the resource id first and a name second, joining its resource table to
      // t_res_attribute with resource_type equal to the case value and attribute_id bound to the
      // alert id. The type value also goes into each entry's nlInfo.
      switch (type)
      {
         case 11:
            SELECT_NAMES = "select distinct s.logical_disk_id, l.name " +
               	"from t_res_sonas_nsd s, " +
               	"t_res_logical_disk l, " +
               	"t_res_attribute a " +
               	" where l.logical_disk_id = s.logical_disk_id " +
               	"and s.logical_disk_id = a.resource_id " +
               	"and a.resource_type = 11 " +
               	"and a.attribute_id = ?";
            break;
         case 12:
            SELECT_NAMES = "select distinct r.export_id, r.export_name " +
               	"from t_res_export r, " +
               	"t_res_attribute a " +
               	" where r.export_id = a.resource_id " +
               	"and a.resource_type = 12 " +
               	"and a.attribute_id = ?";
            break;
         case 77:
            // Only the type 77 query returns a third column. The loop below joins creator and name
            // into one display name.
            SELECT_NAMES = "select distinct a.resource_id, d.creator, d.name " +
               	"from t_group d, " +
               	" t_res_attribute a " +
               	" where d.group_id = a.resource_id " +
               	"and a.resource_type = 77 " +
               	"and a.attribute_id = ?";
            break;
         case 78:
            SELECT_NAMES = "select distinct s.subsystem_id, s.display_name, s.os_type " +
               	"from t_res_storage_subsystem s, " +
               	" t_res_attribute a " +
               	" where s.subsystem_id = a.resource_id " +
               	"and a.resource_type = 78 " +
               	"and a.attribute_id = ?";
            break;
         case 205:
            // Type 205 joins hosts to device personality rows on computer_id and returns the host
            // name. The os_type column is selected but the loop never reads it.
            SELECT_NAMES = "select distinct d.computer_id, host_name, os_type " +
               	"from t_res_host h, " +
               	"t_res_device_personality d, " +
               	" t_res_attribute a " +
               	"where " +
               	" h.computer_id = d.computer_id " +
               	"and d.computer_id = a.resource_id " +
               	"and a.resource_type = 205 " +
               	"and a.attribute_id = ?";
            break;
         case 206:
            SELECT_NAMES = "select distinct r.redundancy_id, r.display_name " +
               	"from t_res_redundancy r, " +
               	"t_res_attribute a " +
               	" where r.redundancy_id = a.resource_id " +
               	"and a.resource_type = 206 " +
               	"and a.attribute_id = ?";
            break;
         case 207:
            SELECT_NAMES = " select distinct n.nas_fileset_id, n.name " +
               	"from t_res_nas_fileset n, " +
               	"t_res_attribute a " +
               	" where n.nas_fileset_id = a.resource_id " +
               	"and a.resource_type = 207 " +
               	"and a.attribute_id = ?";
            break;
         default:
      }

      //----------------------------------------------------------------------
      // execute query
      //----------------------------------------------------------------------
      try
      {
         selectStmt = dbc.prepareStatement(SELECT_NAMES);
         // The alert id parameter is bound only when it is positive.
         if (id > 0) selectStmt.setInt(1, id);
         int colIndex = 1;
         // One buffer is reused for every row. setLength(0) below empties it before each row's
         // name is appended.
         StringBuffer name = new StringBuffer(240);
         resultSet = selectStmt.executeQuery();
         while (resultSet.next())
         {
            colIndex = 1;
            // Column 1 is the resource id in every query, whatever the table.
            int computerID = resultSet.getInt(colIndex);
            colIndex++;
            name.setLength(0);
            name.append(resultSet.getString(colIndex));
            // For groups the name is creator and group name joined by a dot. Example: creator
            // "admin" and name "g1" give "admin.g1".
            if (type == 77)
            {
               name.append('.');
               colIndex++;
               name.append(resultSet.getString(colIndex));
            }
            //----------------------------------------------------------------------
            // link namelist items together
            //----------------------------------------------------------------------
            NameList newname = new NameList();
            // Each row is pushed onto the front, so the finished list is in reverse row order.
            // Example: rows r1, r2, r3 give r3, r2, r1.
            newname.nlNext = clusters;
            clusters = newname;
            newname.nlID = computerID;
            newname.nlName = name.toString();
            // nlInfo records the resource type the entry came from, matching the raResourceType
            // that getNASAlertRes and getFSAlertRes use for the same kind of entry.
            newname.nlInfo = (short) type;
            // displayString is set only for non-group entries. For type 77 it is left unset.
            if (type != 77)
               newname.displayString = newname.nlName;
         }
      }
      catch (SQLException e)
      {
         // The SQL error is only traced. The method still returns what it built so far, possibly
         // null, and retrieve carries on with the next list.
         if (TraceLogger.enableTrace)
            TraceLogger.exception(AlertDefHndlr.class.getName(), "getNASInfo", e);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(AlertDefHndlr.class.getName(), "getNASInfo");
      }
      finally
      {
         // Both JDBC objects are closed whether the query worked or not. A failure while closing
         // is only traced.
         try
         {
            if (resultSet != null) resultSet.close();
            if (selectStmt != null) selectStmt.close();
         }
         catch (SQLException e)
         {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(AlertDefHndlr.class.getName(), "getNASInfo", e);
            if (TraceLogger.enableTrace)
               TraceLogger.exit(AlertDefHndlr.class.getName(), "getNASInfo");
         }
      }

      // The returned list is owned by the caller and is put straight into the header.
      return clusters;
   } // end getNASInfo

// gets the peripheral entities, ports, and nodes for an endpoint alert
   private NameList getEndpoints(int id)
   {
      // Builds one list in the order peripheral entities, ports, nodes by linking the three
      // FabricDbAccess results end to end. The returned nodes themselves are relinked; no copies
      // are made.
      if (TraceLogger.enableTrace)
         TraceLogger.entry(AlertDefHndlr.class.getName(), "getEndpoints",
               new String[] {"id"}, new Object[] {new Integer(id)});

      //----------------------------------------------------------------------
      // declare variables
      //----------------------------------------------------------------------

      NameList mergedHead = null;
      // Each list keeps a head and a tail so that the next list can be attached in constant time
      // once the tail is known.
      NameList mergedTail = null;
      NameList peHead = null;
      NameList peTail = null;
      NameList portHead = null;
      NameList portTail = null;
      NameList nodeHead = null;
      NameList nodeTail = null;

      //get peripheral entities
      peHead = FabricDbAccess.getPeripheralEntitiesForAlert(id);
      // The walk finds the last node of the list. A single-node list has its head as its tail.
      if (peHead != null)
      {
         NameList tempList = peHead;
         peTail = peHead;
         while (tempList.nlNext != null)
         {
            tempList = tempList.nlNext;
            if (tempList != null)
               peTail = tempList;
         }
      }
      // The merged list starts as the peripheral entity list, or stays empty when there are none.
      if (peHead != null)
      {
         mergedHead = peHead;
         mergedTail = peTail;
      }

      //get ports
      portHead = FabricDbAccess.getPortsForAlert(id);
      if (portHead != null)
      {
         NameList tempList = portHead;
         portTail = portHead;
         while (tempList.nlNext != null)
         {
            tempList = tempList.nlNext;
            if (tempList != null)
               portTail = tempList;
         }
      }
      
      //get nodes
      nodeHead = FabricDbAccess.getNodesForAlert(id);
      if (nodeHead != null)
      {
         NameList tempList = nodeHead;
         nodeTail = nodeHead;
         while (tempList.nlNext != null)
         {
            tempList = tempList.nlNext;
            if (tempList != null)
               nodeTail = tempList;
         }
      }

      //link lists together
      if (portHead != null)
      {
         // Ports go after the current tail, or become the head when no peripheral entities were
         // found. The tail then moves to the last port so that nodes attach after it. Example: no
         // entities, ports p1 and p2, node n1 give p1, p2, n1.
         if (mergedTail != null)
         {
            mergedTail.nlNext = portHead;
         }
         else
         {
            mergedHead = portHead;
         }
         mergedTail = portTail;
      }
      if (nodeHead != null)
      {
         if (mergedTail != null)
         {
            mergedTail.nlNext = nodeHead;
         }
         else
         {
            mergedHead = nodeHead;
         }
         mergedTail = nodeTail;
      }

      // Returns null only when all three lookups return null.
      return mergedHead;
   } // end getEndpoints

   /**
    *  Sets the resource attribute type that belongs to the alert's type
    *  and condition.
    */
   private void setAttributeType(AlertDefinition alert)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(AlertDefHndlr.class.getName(), "setAttributeType",
            new String[] {"alert"}, new Object[] {alert});

      // Maps aldType to the attribute type used for every stored list of the alert. Some types
      // switch on the condition: type 7 with condition 12 gives 29 and any other condition gives
      // 27. Likewise 4 gives 30 or 28, 15 gives 59 or 57, 16 gives 61 or 58, and 20 gives 82 or
      // 81.
      switch (alert.aldType)
      {
         case 4:
            if (alert.aldCondition == 17)
               attributeType = 30;
            else
               attributeType = 28;
            break;
         case 6:
            attributeType = 26;
            break;
         case 7:
            // save relies on this 27 and 29 pair: after computing one value it deletes entries
            // stored under the other.
            if (alert.aldCondition == 12)
               attributeType = 29;
            else
               attributeType = 27;
            break;
         case 14:
            attributeType = 56;
            break;
         case 15:
            if (alert.aldCondition == 47)
               attributeType = 59;
            else
               attributeType = 57;
            break;
         case 16:
            if (alert.aldCondition == 53)
               attributeType = 61;
            else
               attributeType = 58;
            break;
         case 20:
            if (alert.aldCondition == 65)
               attributeType = 82;
            else
               attributeType = 81;
            break;
         case 24:
            attributeType = 124;
            break;
         case 25:
            attributeType = 125;
            break;
         case 30:
            attributeType = 114;
            break;
         case 31:
            attributeType = 121;
            break;
         case 32:
            attributeType = 129;
            break;
         case 38:
        	 attributeType = 173;
        	 break;
         // 235 here is the value that retrieve and save also pass explicitly as the attribute type
         // for the NAS sub flags.
         case 46:
            attributeType = 235;
            break;
         default:
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "setAttributeType");
   } // end setAttributeType

   /**
    *  Returns a list of all computers that have been selected for use by
    *  an alert.
    *
    *  @return a list of all computer-related resources
    */
   private NameList getDependentComputers() throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getDependentComputers", "");

      // Computer dependents are found by alertHeader.ID through the shared connection. Callers are
      // the type 7, 6, 14 and 15 branches of retrieve.
      TResComputer accessor = new TResComputer(dbc);
      NameList result = accessor.queryDependents(alertHeader.ID);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getDependentComputers", result);
      return result;
   } // end getDependentComputers

   /**
    *  Saves an AlertHeader in the AlertDefinitionTable and dependent
    *  resources in ResourceAttribute table.
    */
   private void save() throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(AlertDefHndlr.class.getName(), "save", "");
      // The audit message records the user taken from the request in handle.
      if (TraceLogger.enableAudit) TraceLogger.auditMessage(
         AlertDefHndlr.class.getName(), "save", USER);

      //----------------------------------------------------------------------
      // declare variables
      //----------------------------------------------------------------------
      String checkerWarning = null;
      // currentDefinition collects what is stored before this save. It stays empty for a new or
      // vanished row, so NameListSaver then receives all-null old lists.
      AlertHeader currentDefinition  = new AlertHeader();
      // The saver shares the handler's connection and response, so its writes use the same
      // connection and anything it records goes into the reply.
      NameListSaver nlSaver = new NameListSaver(dbc, response);

      // attributeType comes from the new definition's type and condition. All deletes and old-list
      // reads below use that value.
      setAttributeType(alertHeader.alert);
      boolean rowExists;

      if (alertHeader.ID <= 0)
      {
         // A new definition gets its ID here, before any list is saved, because the insert and
         // NameListSaver both key on alertHeader.ID. With rowExists false no old data is read and
         // no delete is done.
         alertHeader.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
         rowExists = false;
      }
      else
      {
         // The checker compares the stored t_alert_definition row with this header. Its message
         // becomes the warning set at the end of save. When it reports the row deleted, the save
         // proceeds as an insert under the same ID.
         RaceConditionChecker checker = new RaceConditionChecker(dbc, "t_alert_definition",
            "alert_id", alertHeader, OBJECT_TYPE_LABEL);
         checker.check();
         checkerWarning = checker.message;
         rowExists = !checker.wasDeleted;
         checker = null;

         if (rowExists)
         {
            // ---------------------------------------------------------------------
            // declare variables
            // ---------------------------------------------------------------------
            TResAttr accessor = new TResAttr(dbc);
            // The prepared query is opened once, reused by every getResAttr call in the branch
            // helpers, and closed at the end of this block. resAttr fixes the alert ID and
            // attribute type; each helper changes only raResourceType between calls.
            accessor.prepQueryByAttr();
            ResourceAttribute resAttr = new ResourceAttribute();

            resAttr.raAttributeID = alertHeader.ID;
            resAttr.raAttributeType = attributeType;
            AlertDefinition alert = alertHeader.alert;

            // ---------------------------------------------------------------------
            //  Filesystem Alert
            // ---------------------------------------------------------------------
            if (alert.aldType == 7)
            {
               // Entries under sub types 239 and 242 are cleared here. After the insert they are
               // written again only when allElements1 or allElements2 is true, so a cleared flag
               // stays cleared.
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 239, -1);
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 242, -1);
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 13, -1);

               // When the condition changes, the definition moves between attribute types 27 and
               // 29. Deleting entries under the other one removes the previous selection. Example:
               // attributeType 27 now means entries stored earlier under 29 are deleted.
               if (attributeType == 27)
                  nlSaver.deleteObject(alertHeader.ID, (short) 29);
               else if (attributeType == 29)
                  nlSaver.deleteObject(alertHeader.ID, (short) 27);

               getFSAlertRes(accessor, resAttr, alert, currentDefinition);
               currentDefinition.allElements1 = NameListSaver.allObjectsSelected(
                  accessor, alertHeader.ID, attributeType, (short) 239);
               currentDefinition.allElements2 = NameListSaver.allObjectsSelected(
                  accessor, alertHeader.ID, attributeType, (short) 242);
            }

            // ---------------------------------------------------------------------
            //  Computer Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 6)
               getCompAlertRes(accessor, resAttr, alert, currentDefinition);

            // ---------------------------------------------------------------------
            //  Directory Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 4)
               getDirAlertRes(accessor, resAttr, alert, currentDefinition);

            // ---------------------------------------------------------------------
            //  Instance Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 14)
               getInstAlertRes(accessor, resAttr, alert, currentDefinition);

            // ---------------------------------------------------------------------
            //  Tablespace Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 15)
               getTsAlertRes(accessor, resAttr, alert, currentDefinition);

            // ---------------------------------------------------------------------
            //  Table Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 16)
               getTbAlertRes(accessor, resAttr, alert, currentDefinition);

            // ---------------------------------------------------------------------
            //  Disk Array Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 20)
               getArrayAlertRes(accessor, resAttr, alert, currentDefinition);

            // ---------------------------------------------------------------------
            //  Switch Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 31)
            {
               // The switch all-objects entry under 121 is removed. It is written again after the
               // insert only when allObjects is true.
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 121, -1);

               getSwitchAlertRes(accessor, resAttr, alert, currentDefinition);
            }

            // ---------------------------------------------------------------------
            //  Fabric Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 30)
            {
               // The fabric, zone and zone set all-objects entries (114, 127, 126) are cleared.
               // Only those whose flag is still set are written again after the insert.
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 114, -1);
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 127, -1);
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 126, -1);

               getFabricAlertRes(accessor, resAttr, alert, currentDefinition);
            }

            // ---------------------------------------------------------------------
            //  Endpoint Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 32)
            {
               // The endpoint all-objects entry under 129 is cleared and is written again after
               // the insert only when allObjects is true.
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 129, -1);

               getEndpointAlertRes(accessor, resAttr, alert, currentDefinition);
            }

            // ---------------------------------------------------------------------
            //  Performance Manager Subsystem Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 24)
            {
               getPerfSubsystemAlertRes(accessor, resAttr, alert, currentDefinition);
            }

            // ---------------------------------------------------------------------
            //  Performance Manager Switch Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 25)
            {
               getPerfSwitchAlertRes(accessor, resAttr, alert, currentDefinition);
            }
            
            // ---------------------------------------------------------------------
            //  Hypervisor Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 38)
            {
               getHypervisorAlertRes(accessor, resAttr, alert, currentDefinition);
            }

            // ---------------------------------------------------------------------
            //  NAS Alert
            // ---------------------------------------------------------------------
            else if (alert.aldType == 46)
            {
               // The five NAS sub flag entries are cleared before the old lists and flags are read
               // back into currentDefinition.
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 236, -1);
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 237, -1);
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 238, -1);
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 240, -1);
               nlSaver.deleteObject(alertHeader.ID, attributeType,
                     (short) 242, -1);

               getNASAlertRes(accessor, resAttr, alert, currentDefinition);
               currentDefinition.allElements1 = NameListSaver.allObjectsSelected(
                  accessor, alertHeader.ID, attributeType, (short) 236);
               currentDefinition.allElements2 = NameListSaver.allObjectsSelected(
                  accessor, alertHeader.ID, attributeType, (short) 237);
               currentDefinition.allElements3 = NameListSaver.allObjectsSelected(
                  accessor, alertHeader.ID, attributeType, (short) 238);
               currentDefinition.allElements4 = NameListSaver.allObjectsSelected(
                  accessor, alertHeader.ID, attributeType, (short) 240);
               currentDefinition.allElements5 = NameListSaver.allObjectsSelected(
                  accessor, alertHeader.ID, attributeType, (short) 242);
            }

            // The stored allObjects value is read for every existing row, whatever the type,
            // before the definition is replaced.
            currentDefinition.allObjects = NameListSaver.allObjectsSelected(accessor,
               alertHeader.ID, attributeType);

            accessor.closeSelect();
         }
      }

      // The threshold update runs before the definition row is replaced and before NameListSaver
      // writes the new lists. Its read of the alert's devices through DataUtils therefore happens
      // before those writes, and a GeneralException from it stops save before the row is deleted
      // or inserted.
      if (alertHeader.alert.aldType == 24 ||
    		  alertHeader.alert.aldType == 25)
      {
         savePerfThresholdInfo(alertHeader);
         savePerfThresholdInfo(alertHeader);
      }

      TAlertDefinition alertAccessor = new TAlertDefinition(dbc);

      // The stored row is replaced by delete and insert rather than updated. A new or vanished row
      // is only inserted.
      if (rowExists) alertAccessor.deleteByID(alertHeader.ID);

      alertAccessor.insert(alertHeader, alertHeader.alert);

      // Type-specific all-objects flags are written only when true, each under its own sub type. A
      // flag that is now false was already removed by the deletes above.
      if (alertHeader.alert.aldType == 30)
      {
         if (alertHeader.allObjects)
            nlSaver.saveAllObjectsSelected(alertHeader.allObjects,
               alertHeader.ID, attributeType, (short) 114, true);
         if (alertHeader.allElements1)
            nlSaver.saveAllObjectsSelected(alertHeader.allElements1,
               alertHeader.ID, attributeType, (short) 127, true);
         if (alertHeader.allElements2)
            nlSaver.saveAllObjectsSelected(alertHeader.allElements2,
               alertHeader.ID, attributeType, (short) 126, true);
      }
      else if (alertHeader.alert.aldType == 31 )
      {
         if (alertHeader.allObjects)
            nlSaver.saveAllObjectsSelected(alertHeader.allObjects, alertHeader.ID,
                  attributeType, (short) 121, true);
      }
      else if (alertHeader.alert.aldType == 32 )
      {
         if (alertHeader.allObjects)
         {
            nlSaver.saveAllObjectsSelected(alertHeader.allObjects, alertHeader.ID,
                  attributeType, (short) 129, true);
            // For aldType 32 setAttributeType always yields 129, so the selection is also stored
            // with 138 as both the attribute type and the sub type.
            if (attributeType == 129)
            {
               nlSaver.saveAllObjectsSelected(alertHeader.allObjects,
                  alertHeader.ID, (short) 138,
                  (short) 138, true);
            }
         }
      }
      else if (alertHeader.alert.aldType == 46)
      {
         // The NAS sub flags are written only when allObjects is set. retrieve sets allObjects
         // whenever any sub flag is true.
         if (alertHeader.allObjects)
         {
            if (alertHeader.allElements1)
               nlSaver.saveAllObjectsSelected(alertHeader.allElements1,
                  alertHeader.ID, attributeType, (short) 236);
            if (alertHeader.allElements2)
               nlSaver.saveAllObjectsSelected(alertHeader.allElements2,
                  alertHeader.ID, attributeType, (short) 237);
            if (alertHeader.allElements3)
               nlSaver.saveAllObjectsSelected(alertHeader.allElements3,
                  alertHeader.ID, attributeType, (short) 238);
            if (alertHeader.allElements4)
               nlSaver.saveAllObjectsSelected(alertHeader.allElements4,
                  alertHeader.ID, attributeType, (short) 240);
            if (alertHeader.allElements5)
               nlSaver.saveAllObjectsSelected(alertHeader.allElements5,
                  alertHeader.ID, attributeType, (short) 242);
         }
      }
      else if (alertHeader.alert.aldType == 7)
      {
         // Type 7 writes its two sub flags, and the plain all-objects entry only when allObjects
         // is true.
         if (alertHeader.allElements1)
            nlSaver.saveAllObjectsSelected(alertHeader.allElements1,
               alertHeader.ID, attributeType, (short) 239);
         if (alertHeader.allElements2)
            nlSaver.saveAllObjectsSelected(alertHeader.allElements2,
               alertHeader.ID, attributeType, (short) 242);
         if (alertHeader.allObjects)
         {
            nlSaver.saveAllObjectsSelected(alertHeader.allObjects,
               alertHeader.ID, attributeType);
         }
      }
      else
      {
         // Every other type calls the saver whatever the flag's value and passes the flag on,
         // unlike the branches above, which call only when true.
         nlSaver.saveAllObjectsSelected(alertHeader.allObjects, alertHeader.ID,
            attributeType);
      }

      // Both arrays use one slot order: elements 1 to 3, groups, groups2, clusters, groups3,
      // groups4. Slot i of the new definition lines up with slot i of the stored one when both are
      // passed to NameListSaver.save.
      NameList[] newDef = new NameList[8];
      if (alertHeader.alert.aldType != 30)
      {
         newDef[0] = alertHeader.alertElements;
         newDef[1] = alertHeader.alertElements2;
         newDef[2] = alertHeader.alertElements3;
         newDef[3] = alertHeader.alertGroups;
         newDef[4] = alertHeader.alertGroups2;
         newDef[5] = alertHeader.alertClusters;
         newDef[6] = alertHeader.alertGroups3;
         newDef[7] = alertHeader.alertGroups4;
      }
      else
      {
         newDef[0] = alertHeader.alertElements;

         // Zone and zone set names are cut at their last '(' before saving, and slots 6 and 7 stay
         // null for fabrics. Example: "zoneA (fab1)" is saved as "zoneA ", keeping the space.
         newDef[1] = (alertHeader.alertElements2 == null) ? null :
            removeFabricInfo(alertHeader.alertElements2);

         newDef[2] = (alertHeader.alertElements3 == null) ? null :
            removeFabricInfo(alertHeader.alertElements3);

         newDef[3] = alertHeader.alertGroups;
         newDef[4] = alertHeader.alertGroups2;
         newDef[5] = alertHeader.alertClusters;
      }

      // For a new or vanished row every slot here is null, because currentDefinition was never
      // filled.
      NameList[] oldDef = new NameList[] {
         currentDefinition.alertElements,
         currentDefinition.alertElements2,
         currentDefinition.alertElements3,
         currentDefinition.alertGroups,
         currentDefinition.alertGroups2,
         currentDefinition.alertClusters,
         currentDefinition.alertGroups3,
         currentDefinition.alertGroups4
      };

      // createTablesMap builds a fresh map for each call, based on the new definition's aldType.
      nlSaver.save(alertHeader, OBJECT_TYPE_LABEL, attributeType, alertHeader.ID,
         newDef, oldDef, createTablesMap(), rowExists);
      // The endpoint lists are saved a second time under attribute type 138, as the all-objects
      // flag was above.
      if (attributeType == 129) nlSaver.save(
         alertHeader, OBJECT_TYPE_LABEL, (short) 138,
         alertHeader.ID, newDef, oldDef, createTablesMap(), rowExists);

      // The change-detection runnable gets its own thread, named after this class, and save
      // returns without waiting for it.
      AlertDefChangeDetectThread cdThread = new AlertDefChangeDetectThread();
      Thread actionThread = new Thread(cdThread, this.getClass().getName());
      actionThread.start();

      // The race checker's warning is applied last, after every write has succeeded. The reply
      // then carries status 4 with the data, which handle does not treat as an error.
      if (checkerWarning != null)
      {
         response.status = 4;
         response.errorMessage = checkerWarning;
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(AlertDefHndlr.class.getName(), "save");
   } // end save

   /**
    *  Returns a copy of the given records in which each name is cut off
    *  at its last '(' character.
    *
    *  @param records   a NameList of resources
    *  @return NameList records with shortened names
    */
   private NameList removeFabricInfo(NameList records)
   {
      // Builds a new list and leaves the input nodes unchanged. save checks for null before
      // calling, so the empty placeholder node returned for a null input never reaches it.
      NameList tempRecord = records;
      NameList topRecord = new NameList();
      NameList previousRecord = new NameList();
      boolean firstPass = true;

      while (tempRecord != null)
      {
         NameList currentRecord = new NameList();
         // Only ID, type info and the shortened name are copied; displayString and any other
         // fields of the source node are not.
         currentRecord.nlID = tempRecord.nlID;
         currentRecord.nlInfo = tempRecord.nlInfo;
         // lastIndexOf finds the final '(' only. Example: "z1 (a) (b)" becomes "z1 (a) ".
         currentRecord.nlName =
            tempRecord.nlName.substring
               (0, tempRecord.nlName.lastIndexOf('('));
         // The first copy becomes the head. Each later copy is linked after the previous one, so
         // the input order is kept.
         if (firstPass)
            topRecord = currentRecord;
         else
            previousRecord.nlNext = currentRecord;
         previousRecord = currentRecord;
         tempRecord = tempRecord.nlNext;
         firstPass = false;
      }
      return topRecord;
   } // end removeFabricInfo

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Filesystem alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getFSAlertRes(TResAttr accessor,
                              ResourceAttribute resAttr,
                              AlertDefinition alert,
                              AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getFSAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Each call reuses the prepared query with a different resource type. The slot each list
      // lands in matches the slot retrieve fills for the same resources, for example type 0 groups
      // in alertGroups2 and type 99 in alertClusters.
      resAttr.raResourceType = 3;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 2;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 1;
      currentDefinition.alertElements2 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 0;
      currentDefinition.alertGroups2 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 207;
      currentDefinition.alertElements3 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 78;
      currentDefinition.alertGroups3 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 77;
      currentDefinition.alertGroups4 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 99;
      currentDefinition.alertClusters = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getFSAlertRes");
   } // end getFSAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Computer alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getCompAlertRes(TResAttr accessor,
                                ResourceAttribute resAttr,
                                AlertDefinition alert,
                                AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getCompAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Computers go in alertElements, groups of type 0 in alertGroups and type 99 in
      // alertClusters, as in retrieve's type 6 branch.
      resAttr.raResourceType = 1;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 0;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 99;
      currentDefinition.alertClusters = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getCompAlertRes");
   } // end getCompAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Directory alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getDirAlertRes(TResAttr accessor,
                               ResourceAttribute resAttr,
                               AlertDefinition alert,
                               AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getDirAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Directories (type 5) go in alertElements and their groups (type 4) in alertGroups,
      // matching groupType 4 in retrieve.
      resAttr.raResourceType = 5;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 4;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getDirAlertRes");
   } // end getDirAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Instance alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getInstAlertRes(TResAttr accessor,
                                ResourceAttribute resAttr,
                                AlertDefinition alert,
                                AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getInstAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Type 45 entries go in alertElements2, the slot where retrieve places the database
      // instances for aldType 14.
      resAttr.raResourceType = 1;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 0;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 45;
      currentDefinition.alertElements2 = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getInstAlertRes");
   } // end getInstAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Tablespace alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getTsAlertRes(TResAttr accessor,
                              ResourceAttribute resAttr,
                              AlertDefinition alert,
                              AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getTsAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Five resource types are read: computers, groups of type 0, types 48 and 49, and type 45
      // into alertElements3.
      resAttr.raResourceType = 1;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 0;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 48;
      currentDefinition.alertElements2 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 49;
      currentDefinition.alertGroups2 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 45;
      currentDefinition.alertElements3 = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getTsAlertRes");
   } // end getTsAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Table alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getTbAlertRes(TResAttr accessor,
                              ResourceAttribute resAttr,
                              AlertDefinition alert,
                              AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getTbAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Table statistics (51) go in alertElements and their groups (50) in alertGroups, matching
      // groupType 50 in retrieve.
      resAttr.raResourceType = 51;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 50;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getTbAlertRes");
   } // end getTbAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Array alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getArrayAlertRes(TResAttr accessor,
                                 ResourceAttribute resAttr,
                                 AlertDefinition alert,
                                 AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getArrayAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Type 78 subsystems go in alertElements and type 77 groups in alertGroups, matching
      // retrieve's aldType 20 branch and createTablesMap.
      resAttr.raResourceType = 78;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 77;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getArrayAlertRes");
   } // end getArrayAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Switch alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getSwitchAlertRes(TResAttr accessor,
                                         ResourceAttribute resAttr,
                                         AlertDefinition alert,
                                         AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
    	AlertDefHndlr.class.getName(), "getCompAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Switches, fabrics and groups of type 113 go in the slots retrieve's aldType 31 branch
      // uses.
      resAttr.raResourceType = 121;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 114;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 113;
      currentDefinition.alertGroups2 = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
    	AlertDefHndlr.class.getName(), "getSwitchAlertRes");
   } // end getSwitchAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Fabric alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getFabricAlertRes(TResAttr accessor,
                                         ResourceAttribute resAttr,
                                         AlertDefinition alert,
                                         AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
    	AlertDefHndlr.class.getName(), "getFabricAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Fabrics, zones, zone sets and groups are read into the same four slots that retrieve's
      // aldType 30 branch fills.
      resAttr.raResourceType = 114;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 127;
      currentDefinition.alertElements2 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 126;
      currentDefinition.alertElements3 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 113;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
    	AlertDefHndlr.class.getName(), "getFabricAlertRes");
   } // end getFabricAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for NAS alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getNASAlertRes(TResAttr accessor,
                               ResourceAttribute resAttr,
                               AlertDefinition alert,
                               AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getNASAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // The six NAS resource types go in the same slots that retrieve fills through getNASInfo.
      resAttr.raResourceType = 205;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 206;
      currentDefinition.alertElements2 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 11;
      currentDefinition.alertElements3 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 12;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 78;
      currentDefinition.alertGroups2 = accessor.getResAttr(resAttr);
      resAttr.raResourceType = 77;
      currentDefinition.alertGroups4 = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getNASAlertRes");
   } // end getNASAlertRes

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Endpoint alert types. Peripheral
    *  entities, ports and nodes are joined into one list.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getEndpointAlertRes(TResAttr accessor,
                                    ResourceAttribute resAttr,
                                    AlertDefinition alert,
                                    AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
    	AlertDefHndlr.class.getName(), "getEndpointAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // The three endpoint kinds are read into one list in the order 139, 137, 138, matching the
      // order getEndpoints returns.
      resAttr.raResourceType = 139;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);
      
      NameList tail;
      resAttr.raResourceType = 137;
      // Each new result is hung off the tail of the list built so far, or becomes the list when
      // nothing was found yet. Example: type 139 empty, 137 giving p1 and p2, then 138 giving n1
      // results in p1, p2, n1.
      if (currentDefinition.alertElements != null)
      {
         tail = getTail(currentDefinition.alertElements);
         tail.nlNext = accessor.getResAttr(resAttr);
      }
      else currentDefinition.alertElements = accessor.getResAttr(resAttr);
      
      resAttr.raResourceType = 138;
      if (currentDefinition.alertElements != null)
      {
         tail = getTail(currentDefinition.alertElements);
         tail.nlNext = accessor.getResAttr(resAttr);
      }
      else currentDefinition.alertElements = accessor.getResAttr(resAttr);
      
      // Fabrics of type 114 go in alertGroups, as retrieve's aldType 32 branch does.
      resAttr.raResourceType = 114;
      currentDefinition.alertGroups = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
    	AlertDefHndlr.class.getName(), "getEndpointAlertRes");
   } // end getEndpointAlertRes
   
   /**
    * Gets the last item in a list
    * @param first NameList
    * @return NameList
    */
   private NameList getTail(NameList first)
   {
      // Walks nlNext to the last node. first must be non-null; the caller checks this before
      // calling. A one-node list returns first itself.
      NameList temp = first;
      NameList last = null;
      
      while (temp.nlNext != null)
      {
         last = temp.nlNext;
         temp = last;
      }
      
      if (last != null) return last;
      
      return first;
   }

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for performance subsystem alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getPerfSubsystemAlertRes(TResAttr accessor,
                                         ResourceAttribute resAttr,
                                         AlertDefinition alert,
                                         AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
            "getPerfSubsystemAlertRes",
            new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
            new Object[] { accessor, resAttr, alert, currentDefinition });

      // Type 117 matches the device type getPerfThresholdInfo uses for aldType 24 and the type
      // createTablesMap maps to subsystems.
      resAttr.raResourceType = 117;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(),
            "getPerfSubsystemAlertRes");
   } // end getPerfSubsystemAlertRes

   /**
    * Copies selected (or deselected) objects from the ResourceAttribute table
    * to an AlertHeader object for performance switch alert types.
    *
    * @param accessor
    *           database access methods
    * @param resAttr
    *           database access methods
    * @param alert
    *           a description of an alert definition
    * @param currentDefinition
    *           an AlertHeader object to hold selected items
    * @see com.syrerio.itsrm.repository.TResAttr
    * @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    * @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getPerfSwitchAlertRes(TResAttr accessor,
                                      ResourceAttribute resAttr,
                                      AlertDefinition alert,
                                      AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
            "getPerfSwitchAlertRes",
            new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
            new Object[] { accessor, resAttr, alert, currentDefinition });

      // Type 121 matches the device type used for aldType 25.
      resAttr.raResourceType = 121;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(),
            "getPerfSwitchAlertRes");
   } // end getPerfSwitchAlertRes

   //----------------------------------------------------------------------------
   // Maps each resource type of the alert to its table and id column.
   // @return Map
   //----------------------------------------------------------------------------
   private Map createTablesMap()
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(AlertDefHndlr.class.getName(), "createTablesMap", "");

      // Keys are the resource types this alert's lists can hold; each value is a table name and id
      // column pair. An aldType with no branch yields an empty map.
      Map map = new HashMap();
      AlertDefinition alert = alertHeader.alert;

      if (alert.aldType == 7)
      {
         // Computer-based alert types share the group type 0 and computer type 1 entries added by
         // addCompToMap.
         addCompToMap(map);
         addToMap(map, (short) 2, "t_group", "group_id");
         addToMap(map, (short) 3, "t_res_filesystem", "filesystem_id");
         addToMap(map, (short) 207, "t_res_nas_fileset", "NAS_FILESET_ID");
         addToMap(map, (short) 78, "t_res_storage_subsystem", "subsystem_id");
         addToMap(map, (short) 99, "t_group", "group_id");
         addToMap(map, (short) 77, "t_group", "group_id");
      }
      else if (alert.aldType == 6)
      {
         addCompToMap(map);
         addToMap(map, (short) 99, "t_group", "group_id");
      }
      else if (alert.aldType == 4)
      {
         addToMap(map, (short) 4, "t_group", "group_id");
         addToMap(map, (short) 5, "t_stat_directory", "directory_id");
      }
      else if (alert.aldType == 14)
      {
         addCompToMap(map);
         addToMap(map, (short) 45, "t_res_rdbms", "rdbms_id");
      }
      else if (alert.aldType == 15)
      {
         addCompToMap(map);
         addToMap(map, (short) 48, "t_group", "group_id");
         addToMap(map, (short) 49, "t_res_tablespace", "tablespace_id");
         addToMap(map, (short) 45, "t_res_rdbms", "rdbms_id");
      }
      else if (alert.aldType == 16)
      {
         addToMap(map, (short) 50, "t_group", "group_id");
         addToMap(map, (short) 51, "t_stat_table", "statistic_id");
      }
      else if (alert.aldType == 20)
      {
         addToMap(map, (short) 77, "t_group", "group_id");
         addToMap(map, (short) 78, "t_res_storage_subsystem", "subsystem_id");
      }
      else if (alert.aldType == 31)
      {
         addToMap(map, (short) 121, "t_res_switch", "SWITCH_ID");
         addToMap(map, (short) 114, "t_res_fabric", "FABRIC_ID");
         addToMap(map, (short) 113, "t_group", "GROUP_ID");
      }
      else if (alert.aldType == 30)
      {
         addToMap(map, (short) 113, "t_group", "GROUP_ID");
         addToMap(map, (short) 114, "t_res_fabric", "FABRIC_ID");
         addToMap(map, (short) 127, "t_res_zone", "ZONE_ID");
         addToMap(map, (short) 126, "t_res_zset", "ZSET_ID");
      }
      else if (alert.aldType == 32)
      {
         addToMap(map, (short) 139, "t_res_phy_pe", "PHY_PE_ID");
         addToMap(map, (short) 137, "t_res_port", "PORT_ID");
         addToMap(map, (short) 138, "t_res_node", "NODE_ID");
         addToMap(map, (short) 114, "t_res_fabric", "FABRIC_ID");
      }
      else if (alert.aldType == 25)
      {
         addToMap(map, (short) 121, "t_res_switch", "SWITCH_ID");
      }
      else if (alert.aldType == 24)
      {
         addToMap(map, (short) 117, "t_res_storage_subsystem", "SUBSYSTEM_ID");
      }
      else if (alert.aldType == 38)
      {
         addToMap(map, (short) 163, "t_res_hypervisor", "HYPERVISOR_ID");
      }
      else if (alert.aldType == 46)
      {
         // The NAS types here are the same six that retrieve and getNASAlertRes use.
         addToMap(map, (short) 205, "t_res_device_personality", "COMPUTER_ID");
         addToMap(map, (short) 206, "t_res_redundancy", "REDUNDANCY_ID");
         addToMap(map, (short) 11, "t_res_sonas_nsd", "LOGICAL_DISK_ID");
         addToMap(map, (short) 12, "t_res_export", "EXPORT_ID");
         addToMap(map, (short) 78, "t_res_Storage_subsystem", "SUBSYSTEM_ID");
         addToMap(map, (short) 77, "t_group", "group_id");
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(AlertDefHndlr.class.getName(), "createTablesMap", map);
      return map;
   } // end createTablesMap

   //----------------------------------------------------------------------------
   // @param map Map
   //----------------------------------------------------------------------------
   private void addCompToMap(Map map)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(AlertDefHndlr.class.getName(), "addCompToMap",
               new String[] {"map"}, new Object[] {map});
      // Entries shared by aldType 7, 6, 14 and 15: type 0 maps to t_group and type 1 to
      // t_stat_computer.
      addToMap(map, (short) 0,  "t_group",         "group_id");
      addToMap(map, (short) 1,  "t_stat_computer", "computer_id");
      if (TraceLogger.enableTrace)
         TraceLogger.exit(AlertDefHndlr.class.getName(), "addCompToMap");
   } // end addCompToMap

   //----------------------------------------------------------------------------
   // @param map Map
   // @param resourceType short
   // @param tableName String
   // @param idColumnName String
   //----------------------------------------------------------------------------
   private void addToMap(Map map, short resourceType, String tableName,
         String idColumnName)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(AlertDefHndlr.class.getName(), "addToMap",
               new String[] { "map", "resourceType", "tableName", "idColumnName" },
               new Object[] {  map,   new Short(resourceType),   tableName,   idColumnName });
      // The resource type is wrapped in a MutableInteger key, and the value is a two-element array
      // of table name then id column.
      MutableInteger key = new MutableInteger(resourceType);
      String [] value = {tableName, idColumnName};
      map.put(key, value);
      if (TraceLogger.enableTrace)
         TraceLogger.exit(AlertDefHndlr.class.getName(), "addToMap");
   } // end addToMap

   /**
    * Retrieve the devices for the alert and the thresholds for one of those
    * devices.
    *
    * @param alertHeader
    *           Alert Header of the alert whose device is being retrieved.
    * @param alert
    *           Alert for which devices and thresholds are being retrieved.
    * @throws GeneralException
    *            if an error occurs.
    */
   private void getPerfThresholdInfo(AlertHeader alertHeader, AlertDefinition alert)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
            "getPerfThresholdInfo",
            new String[] {"alertHeader", "alert"},
            new Object[] {alertHeader, alert});

      // ---------------------------------------------------------------------
      // Retrieve the devices that the alert applies to.
      // ---------------------------------------------------------------------

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "getPerfThresholdInfo", "Retrieving devices in alert ID " +
               alert.aldAlertID + ".");

      // Devices are read for the alert's ID under attributeType (124 or 125). No devices is an
      // error (GEN7039E), so a fetch of such a definition fails and handle reports status 12.
      DeviceId [] devices = DataUtils.getDevicesInAlert(dbc, alert.aldAlertID,
                                                        attributeType);
      if (devices == null || devices.length == 0)
      {
         if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
               "getPerfThresholdInfo", "No devices were found for alert ID " +
               alert.aldAlertID + ".");

         throw new GeneralException("GEN7039E",
                                    new Object[] {new Integer(alert.aldAlertID)});
      }

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "deviceAPI", "Retrieving IPerfThresholdService proxy.");

      // ---------------------------------------------------------------------
      // Create a proxy for the device server.
      // ---------------------------------------------------------------------

      IPerfThresholdService thresholdProxy = null;
      // initDeviceServerComm fills the host and port on the request object that the bind below
      // uses.
      DeviceRequest dr = new DeviceRequest();
      DeviceRequestHndlr.initDeviceServerComm(dr);

      try
      {
         // A runtime failure while binding becomes GEN7056E, which handle can report because it is
         // a GeneralException.
         thresholdProxy = (IPerfThresholdService)ServiceRegistry.bind(
               dr.deviceServerHost, dr.deviceServerPort,
               "PerformanceManagerService",
               IPerfThresholdService.class);
      }
      catch (RuntimeException re)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "deviceAPI", re);
         throw new GeneralException("GEN7056E", null);
      }

      // ---------------------------------------------------------------------
      // Call the device server to get the threshold.
      // ---------------------------------------------------------------------

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "getPerfThresholdInfo", "Retrieving threshold policies.");

      IThreshold [] thresholds = null;
      try
      {
         // Only the first device's policy is read, and its thresholds stand for the whole alert.
         // Example: devices d1 and d2 give values from d1's policy only.
         IPerfThresholdPolicy policy =
            thresholdProxy.resolvePerfThresholdPolicy(devices[0]);
         thresholds = policy.getThresholds();
      }
      catch(TPCServerException tse)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "getPerfThresholdInfo", tse);
         throw new GeneralException("GEN7040E",
                                    new Object[] {devices[0]});
      }
      catch(InvalidParameterException ipe)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "getPerfThresholdInfo", ipe);
         throw new GeneralException("GEN7027E",
                                    new Object[] {"resolvePerfThresholdPolicy"});
      }
      catch(MissingParameterException mpe)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "getPerfThresholdInfo", mpe);
         throw new GeneralException("GEN7027E",
                                    new Object[] {"resolvePerfThresholdPolicy"});
      }
      catch (TPCRemoteException tre)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "getPerfThresholdInfo", tre);
         throw new GeneralException("GEN7041E",
                                    new Object[] {devices[0]});
      }
      catch (UndeclaredThrowableException ute)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "getPerfThresholdInfo", ute);
         throw new GeneralException("GEN7041E",
                                    new Object[] {devices[0]});
      }
      catch (Throwable t)
      {
         // Anything else is logged with its stack and rethrown as a runtime exception. handle does
         // not catch that, so it leaves handle after the finally block has unlocked and returned
         // the connection.
         if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
               "getPerfThresholdInfo", t);

         String stem = "SRV085400E";
         String specific = "SRV085404L";
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
         throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
      }

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "getPerfThresholdInfo", "Searching for a matching threshold.");

      IThreshold threshold = null;

      // The first threshold whose condition equals aldCondition is taken. No match raises
      // GEN7042E.
      for (int i = 0; i < thresholds.length; i++)
      {
         if (thresholds[i].getCondition() == alert.aldCondition)
         {
            threshold = thresholds[i];
            break;
         }
      }

      if (threshold == null)
      {
         if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
               "getPerfThresholdInfo", "Unable to find the threshold for condition " +
                  alert.aldCondition + ".");

         throw new GeneralException("GEN7042E",
                                    new Object[] {new Integer(alert.aldCondition)});
      }

      // ---------------------------------------------------------------------
      // Set the return values and filters from the threshold and devices.
      // ---------------------------------------------------------------------

      // Determine the alert type's corresponding device resource attribute.

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "getPerfThresholdInfo", "Determining alert device resource attribute type.");

      // The device type is 117 for aldType 24 and 121 for 25. The -1 case is reached only for
      // other aldType values, and retrieve calls this method only for 24 and 25.
      short deviceType = -1;
      if (alert.aldType == 24)
         deviceType = 117;
      else if (alert.aldType == 25)
         deviceType = 121;

      if (deviceType == -1)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, this.getClass().getName(),
                  "getPerfThresholdInfo", "Unable to determine the resource " +
                  "attribute type for alert type " + alert.aldType + ".");

         throw new GeneralException("GEN7062E", new Object[] {new Short(alert.aldType)});
      }

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "getPerfThresholdInfo", "Setting threshold values and filter.");

      // The device list is rebuilt as name entries of that type in paDevicesInAlertDef. That field
      // also makes a later request count as a save in handle.
      alertHeader.paDevicesInAlertDef = DataUtils.constructNameList(devices,
            deviceType);
      // Warn stress goes in aldThresholdValue, critical stress in Value2, warn idle in Value3 and
      // critical idle in Value4. savePerfThresholdInfo passes them back to setBoundaries in the
      // order Value2, Value, Value3, Value4.
      alert.aldThresholdValue = threshold.getWarnStress();
      alert.aldThresholdValue2 = threshold.getCriticalStress();
      alert.aldThresholdValue3 = threshold.getWarnIdle();
      alert.aldThresholdValue4 = threshold.getCriticalIdle();
      alertHeader.paEventLevel = threshold.getEventLevel();
      alertHeader.paSuppressionType = threshold.getSuppressionType();
      // The interval is read only for suppression types 2 and 3. Otherwise paSuppressionInterval
      // keeps what the header already held, and save writes it back only for those same two types.
      if (alertHeader.paSuppressionType == 2 ||
          alertHeader.paSuppressionType == 3)
         alertHeader.paSuppressionInterval = threshold.getSuppressionInterval();
      IThresholdFilter[] filters = threshold.getFilters();
      // Only the first filter is kept, and save updates only the first filter of each policy.
      if (filters != null && filters.length > 0)
      {
         alertHeader.paFilter = filters[0];
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(),
            "getPerfThresholdInfo");
   } // end getPerfThresholdInfo

   /**
    * Saves the performance threshold information for a single threshold.
    *
    * @param alertHeader
    *           Alert Header of the alert being saved
    * @throws GeneralException
    *            if an error occurs.
    */
   private void savePerfThresholdInfo(AlertHeader alertHeader)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
            "savePerfThresholdInfo", new String [] {"alertHeader"},
            new Object [] {alertHeader});

      // ---------------------------------------------------------------------
      // Retrieve the devices available for the alert.
      // ---------------------------------------------------------------------

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "savePerfThresholdInfo", "Retrieving available devices, plus any " +
               "devices in this alert.");

      AlertDefinition alert = alertHeader.alert;
      // Asks for the devices usable with this alert type, condition and ID, which the trace above
      // says includes devices already in the alert.
      DeviceId [] availableDevices =
         DeviceUtils.getAvailableDevices(dbc,
                                         alert.aldType,
                                         alert.aldCondition,
                                         alertHeader.ID);

      // The table serves as a set of usable devices for the membership test below. A null result
      // from getAvailableDevices leaves it empty.
      Hashtable availableDevicesHash = new Hashtable();
      if (availableDevices != null)
      {
         for (int i = 0; i < availableDevices.length; i++)
         {
            availableDevicesHash.put(availableDevices[i], EMPTY);
         }
      }

      // ---------------------------------------------------------------------
      // Verify that the devices in the alert are valid to use.
      // ---------------------------------------------------------------------

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "savePerfThresholdInfo", "Verifying alert devices are available for use.");

      // The order of this array matters: policies[i] and the removed-device comparison below are
      // both matched to it by position.
      DeviceId [] alertDevices = DataUtils.constructDeviceIDs(alertHeader.paDevicesInAlertDef);

      for (int i = 0; i < alertDevices.length; i++)
      {
         DeviceId device = alertDevices[i];
         // One unusable device stops the whole save with GEN7046E before any remote change is
         // made.
         if (!availableDevicesHash.containsKey(device))
         {
            TraceLogger.traceMessage(1, this.getClass().getName(),
                  "savePerfThresholdInfo", "The device ID [" + device + "] is not " +
                  "available for use with alert condition " + alert.aldCondition + ".");
            if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(),
                  "savePerfThresholdInfo");
            throw new GeneralException("GEN7046E",
                                       new Object [] {device, new Short(alert.aldCondition)});
         }
      }

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "deviceAPI", "Retrieving IPerfThresholdService proxy.");

      // ---------------------------------------------------------------------
      // Create a proxy for the device server.
      // ---------------------------------------------------------------------

      IPerfThresholdService thresholdProxy = null;
      DeviceRequest dr = new DeviceRequest();
      DeviceRequestHndlr.initDeviceServerComm(dr);

      try
      {
         thresholdProxy = (IPerfThresholdService)ServiceRegistry.bind(
            dr.deviceServerHost, dr.deviceServerPort,
            "PerformanceManagerService",
            IPerfThresholdService.class);
      }
      catch (RuntimeException re)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
            this.getClass().getName(), "deviceAPI", re);
         throw new GeneralException("GEN7056E", null);
      }

      // ---------------------------------------------------------------------
      // Call the device server to get the policies associated with the
      // devices.
      // ---------------------------------------------------------------------

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "savePerfThresholdInfo", "Retrieving threshold policies for the devices.");

      IPerfThresholdPolicy  [] policies = null;
      try
      {
         // A single call resolves one policy per device. The update loop pairs
         // policies[policyIndex] with alertDevices[policyIndex], so it relies on the service
         // returning policies in the order the devices were passed.
         policies = thresholdProxy.resolvePerfThresholdPolicies(alertDevices);
      }
      catch (TPCServerException tse)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "savePerfThresholdInfo", tse);
         throw new GeneralException("GEN7047E", new Object[] {new Integer(alertHeader.ID)});
      }
      catch (InvalidParameterException ipe)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "retrieve", ipe);
         throw new GeneralException("GEN7027E",
                                    new Object[] {"resolvePerfThresholdPolicies"});
      }
      catch (MissingParameterException mpe)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "savePerfThresholdInfo", mpe);
         throw new GeneralException("GEN7027E",
                                    new Object[] {"resolvePerfThresholdPolicy"});
      }
      catch (TPCRemoteException tre)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "savePerfThresholdInfo", tre);
         throw new GeneralException("GEN7048E", new Object[] {new Integer(alertHeader.ID)});
      }
      catch (UndeclaredThrowableException ute)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(
               this.getClass().getName(), "savePerfThresholdInfo", ute);
         throw new GeneralException("GEN7048E", new Object[] {new Integer(alertHeader.ID)});
      }
      catch (Throwable t)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
               "savePerfThresholdInfo", t);

         String stem = "SRV085400E";
         String specific = "SRV085404L";
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
         throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
      }

      // ---------------------------------------------------------------------
      // Set the alert's set of values and filters on each device policy entry.
      // ---------------------------------------------------------------------

      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, this.getClass().getName(),
            "savePerfThresholdInfo", "Updating threshold values for each device policy.");

      for (int policyIndex = 0; policyIndex < policies.length; policyIndex++)
      {
         IThreshold []threshld = policies[policyIndex].getThresholds();
         for (int threshldIndex = 0; threshldIndex < threshld.length; threshldIndex++)
         {
            IThreshold threshold = threshld[threshldIndex];
            // Only thresholds with the alert's condition are changed. Each match is written with
            // modifyThreshold at once, so a failure on a later device leaves earlier devices
            // already modified.
            if (threshold.getCondition() == alert.aldCondition)
            {
               // Set the stress and idle boundaries.

               threshold.setBoundaries(alert.aldThresholdValue2,
                                       alert.aldThresholdValue,
                                       alert.aldThresholdValue3,
                                       alert.aldThresholdValue4);

               // Set the event level and suppression options and parameters.

               threshold.setEventLevel(alertHeader.paEventLevel);
               // The event level, suppression type and enabled flag come from the header. The
               // interval is written only for suppression types 2 and 3, as getPerfThresholdInfo
               // read it.
               threshold.setSuppressionType(alertHeader.paSuppressionType);

               if (alertHeader.paSuppressionType == 2 ||
                   alertHeader.paSuppressionType == 3)
               {
                  threshold.setSuppressionInterval(alertHeader.paSuppressionInterval);
               }

               // Set the enabled flag.

               threshold.setEnabled(alertHeader.enabled);

               // Save the changes.

               DeviceId deviceID = alertDevices[policyIndex];
               // Any other throwable from modifyThreshold is logged and rethrown as a runtime
               // exception, which passes through handle without a status being set.
               try
               {
                  thresholdProxy.modifyThreshold(deviceID, threshold);
               }
               catch (TPCServerException tse)
               {
                  if (TraceLogger.enableTrace) TraceLogger.exception(
                        this.getClass().getName(), "savePerfThresholdInfo", tse);
                  throw new GeneralException("GEN7049E", new Object[] {deviceID});
               }
               catch (InvalidParameterException ipe)
               {
                  if (TraceLogger.enableTrace) TraceLogger.exception(
                        this.getClass().getName(), "savePerfThresholdInfo", ipe);
                  throw new GeneralException("GEN7027E", new Object[] {"modifyThreshold"});
               }
               catch (MissingParameterException mpe)
               {
                  if (TraceLogger.enableTrace) TraceLogger.exception(
                        this.getClass().getName(), "savePerfThresholdInfo", mpe);
                  throw new GeneralException("GEN7027E", new Object[] {"modifyThreshold"});
               }
               catch (TPCRemoteException tre)
               {
                  if (TraceLogger.enableTrace) TraceLogger.exception(
                        this.getClass().getName(), "savePerfThresholdInfo", tre);
                  throw new GeneralException("GEN7050E",
                                             new Object[] {deviceID});
               }
               catch (UndeclaredThrowableException ute)
               {
                  if (TraceLogger.enableTrace) TraceLogger.exception(
                        this.getClass().getName(), "savePerfThresholdInfo", ute);
                  throw new GeneralException("GEN7050E",
                                             new Object[] {deviceID});
               }
               catch (Throwable t)
               {
                  if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
                        "savePerfThresholdInfo", t);

                  String stem = "SRV085400E";
                  String specific = "SRV085406L";
                  MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
                  throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
               }

               // Update the first filter if the policy has one and the alert
               // defines one.
               IThresholdFilter [] policyFilters = threshold.getFilters();
               // The first filter is written back only when the policy has one and the header
               // carries a filter. Its enabled flag, boundary and threshold level are copied from
               // paFilter.
               if (policyFilters != null && policyFilters.length > 0 &&
                   alertHeader.paFilter != null)
               {
                  policyFilters[0].setEnabled(alertHeader.paFilter.isEnabled());
                  policyFilters[0].setBoundary(alertHeader.paFilter.getBoundary());
                  policyFilters[0].setThresholdLevel(alertHeader.paFilter.getThresholdLevel());

                  // Save the changes.

                  try
                  {
                     // The filter is saved against the threshold's component type and threshold
                     // type for the same device.
                     thresholdProxy.modifyFilter(deviceID,
                                                 threshold.getCompType(),
                                                 threshold.getThreshType(),
                                                 policyFilters[0]);
                  }
                  catch (TPCServerException tse)
                  {
                     if (TraceLogger.enableTrace) TraceLogger.exception(
                           this.getClass().getName(), "savePerfThresholdInfo", tse);
                     throw new GeneralException("GEN7051E",
                                                new Object[] {new Short(threshold.getThreshType()),
                                                              deviceID});
                  }
                  catch (InvalidParameterException ipe)
                  {
                     if (TraceLogger.enableTrace) TraceLogger.exception(
                           this.getClass().getName(), "savePerfThresholdInfo", ipe);
                     throw new GeneralException("GEN7027E", new Object[] {"modifyFilter"});
                  }
                  catch (MissingParameterException mpe)
                  {
                     if (TraceLogger.enableTrace) TraceLogger.exception(
                           this.getClass().getName(), "savePerfThresholdInfo", mpe);
                     throw new GeneralException("GEN7027E", new Object[] {"modifyFilter"});
                  }
                  catch (TPCRemoteException tre)
                  {
                     if (TraceLogger.enableTrace) TraceLogger.exception(
                           this.getClass().getName(), "savePerfThresholdInfo", tre);
                     throw new GeneralException("GEN7052E",
                                                new Object[] {new Short(threshold.getThreshType()),
                                                              deviceID});
                  }
                  catch (UndeclaredThrowableException ute)
                  {
                     if (TraceLogger.enableTrace) TraceLogger.exception(
                           this.getClass().getName(), "savePerfThresholdInfo", ute);
                     throw new GeneralException("GEN7052E",
                                                new Object[] {deviceID});
                  }
               }
            } // end if, threshold matches the alert
         } // end for each threshold in the policy
      } // end for each policy

      // ---------------------------------------------------------------------
      // Disable the threshold on devices that were removed from the alert.
      // ---------------------------------------------------------------------

      // Get all the devices that were on this alert last time it was saved
      // to the database.

      DeviceId [] oldAlertDevices = DataUtils.getDevicesInAlert(dbc, alert.aldAlertID, attributeType);
      // The count starts at every previously stored device and drops by one for each device that
      // is still on the alert. Example: old a, b, c and new b leave a count of 2, and
      // removedDevices becomes a, c.
      int iRemovedDeviceCount = oldAlertDevices.length;

      // Clear the entries of devices that remain on the alert.

      for (int i = 0; i < oldAlertDevices.length; i++)
      {
         // Matching uses DeviceId.equals, and the first match ends the inner search for that old
         // device.
         for (int j = 0; j < alertDevices.length; j++)
         {
            if (alertDevices[j].equals(oldAlertDevices[i]))
            {
               oldAlertDevices[i] = null;
               iRemovedDeviceCount--;
               break;
            }
         }
      }

      // Copy the removed devices to an array to pass to the
      // IPerfThresholdService API.

      DeviceId [] removedDevices = new DeviceId[iRemovedDeviceCount];
      // Remaining non-null entries are copied in order into an array of exactly the removed count.
      int j = 0;

      for (int i = 0; i < oldAlertDevices.length; i++)
      {
         if (oldAlertDevices[i] != null)
         {
             removedDevices[j++] = oldAlertDevices[i];
         }
      }

      // An empty default lets the loop below do nothing when no device was removed, without a null
      // check.
      IPerfThresholdPolicy[] oldDevicePolicies = new IPerfThresholdPolicy[0];

      if (iRemovedDeviceCount > 0)
      {
         // exc holds whatever is thrown so that the finally block can trace its cause and the
         // exit. The finally block does nothing when the call succeeds.
         Exception exc = null;
         try
         {
            oldDevicePolicies =
               thresholdProxy.resolvePerfThresholdPolicies(removedDevices);
         }
         catch (TPCServerException tse)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7047E", new Object[] {new Integer(alertHeader.ID)}, null, tse));
         }
         catch (TPCRemoteException tre)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7048E", new Object[] {new Integer(alertHeader.ID)}, null, tre));
         }
         catch (InvalidParameterException ipe)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7027E",
                                    new Object[] {"resolvePerfThresholdPolicies"}, null, ipe));
         }
         catch (MissingParameterException mpe)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7027E",
                                    new Object[] {"resolvePerfThresholdPolicies"}, null, mpe));
         }
         catch (UndeclaredThrowableException ute)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7048E", new Object[] {new Integer(alertHeader.ID)}, null, ute));
         }
         catch (Throwable th)
         {
            throw (RuntimeException) (exc = (new TPCRuntimeException(
                     new TPCKeyedInsertsMessage("SRV085400E", "SRV085404L"), th)));
         }
         finally
         {
            if (exc != null)
            {
               if (TraceLogger.enableTrace)
               {
                  if (exc.getCause() != null)
                     TraceLogger.exception(this.getClass().getName(), "savePerfThresholdInfo", exc.getCause());
                  else
                     TraceLogger.exception(this.getClass().getName(), "savePerfThresholdInfo", exc);
                  TraceLogger.exit(this.getClass().getName(), "savePerfThresholdInfo");
               }
            }
         }
      }

      // Sized to the removed count and indexed by policy position, so it relies on one policy per
      // removed device in the same order. A policy with no threshold for the condition leaves its
      // slot null.
      IThreshold [] disableThreshs = new IThreshold[iRemovedDeviceCount];
      for (int i = 0; i < oldDevicePolicies.length; i++)
      {
         for (int j1 = 0; j1 < oldDevicePolicies[i].getThresholds().length; j1++)
         {
            IThreshold temp = oldDevicePolicies[i].getThresholds()[j1];
            if (temp.getCondition() == alert.aldCondition)
            {
               // Only the threshold for this alert's condition is disabled. Other thresholds on
               // the removed device are left as they are.
               temp.setEnabled(false);
               disableThreshs[i] = temp;
               break;
            }
         }
      }

      if (iRemovedDeviceCount > 0)
      {
         Exception exc = null;
         try
         {
            // The arrays are passed as pairs, device i with threshold i. An rc of 8 for any device
            // is thrown as a server exception that the catch just below turns into GEN7049E naming
            // removedDevices[0]. Any other rc is ignored.
            TPCResult[] results =
               thresholdProxy.modifyThresholds(removedDevices, disableThreshs);

            // rc 4: success with additional information, rc 8: error
            for (int i = 0; i < results.length; i++)
            {
               if (results[i].getRc() == 4
                     && TraceLogger.enableTrace)
               {
                  TraceLogger.traceMessage(1,
                                           this.getClass().getName(),
                                           "savePerfThresholdInfo",
                                           results[i].getMessage());
               }
               else if (results[i].getRc() == 8)
               {
                  throw new TPCServerException(results[i].getTPCMessage());
               }
            }
         }
         catch (TPCServerException tse)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7049E", new Object[] {removedDevices[0]}, null, tse));
         }
         catch (TPCRemoteException tre)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7050E", new Object[] {removedDevices[0]}, null, tre));
         }
         catch (InvalidParameterException ipe)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7027E",
                                    new Object[] {"modifyThresholds"}, null, ipe));
         }
         catch (MissingParameterException mpe)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7027E",
                                    new Object[] {"modifyThresholds"}, null, mpe));
         }
         catch (UndeclaredThrowableException ute)
         {
            throw (GeneralException) (exc =
               new GeneralException("GEN7050E", new Object[] {removedDevices[0]}, null, ute));
         }
         catch (Throwable th)
         {
            throw (RuntimeException) (exc = (new TPCRuntimeException(
                     new TPCKeyedInsertsMessage("SRV085400E", "SRV085406L"), th)));
         }
         finally
         {
            if (exc != null)
            {
               if (TraceLogger.enableTrace)
               {
                  if (exc.getCause() != null)
                     TraceLogger.exception(this.getClass().getName(), "savePerfThresholdInfo", exc.getCause());
                  else
                     TraceLogger.exception(this.getClass().getName(), "savePerfThresholdInfo", exc);
                  TraceLogger.exit(this.getClass().getName(), "savePerfThresholdInfo");
               }
            }
         }
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(),
            "savePerfThresholdInfo");
   } // end savePerfThresholdInfo

   /**
    *  Copies selected (or deselected) objects from the ResourceAttribute
    *  table to an AlertHeader object for Hypervisor alert types.
    *
    *  @param accessor           database access methods
    *  @param resAttr            database access methods
    *  @param alert              a description of an alert definition
    *  @param currentDefinition  an AlertHeader object to hold selected items
    *
    *  @see com.syrerio.itsrm.repository.TResAttr
    *  @see com.syrerio.itsrm.server.guireq.ResourceAttribute
    *  @see com.syrerio.itsrm.repository.TAlertDefinition
    */
   private void getHypervisorAlertRes(TResAttr accessor,
                                      ResourceAttribute resAttr,
                                      AlertDefinition alert,
                                      AlertHeader currentDefinition)
      throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
    	AlertDefHndlr.class.getName(), "getHypervisorAlertRes",
         new String[] { "accessor", "resAttr", "alert", "currentDefinition" },
         new Object[] {  accessor,   resAttr,   alert,   currentDefinition });

      // Type 163 matches the hypervisor entry in createTablesMap. The stored list goes in
      // alertElements, where retrieve puts the hypervisors.
      resAttr.raResourceType = 163;
      currentDefinition.alertElements = accessor.getResAttr(resAttr);

      if (TraceLogger.enableTrace) TraceLogger.exit(
    	AlertDefHndlr.class.getName(), "getHypervisorAlertRes");
   } // end getHypervisorAlertRes
   
   /**
    *  Returns a list of all hypervisors that have been selected for use by
    *  an alert.
    *
    *  @return a list of all hypervisor resources
    */
   private NameList getDependentHypervisors() throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
         AlertDefHndlr.class.getName(), "getDependentHypervisors", "");

      // Hypervisor dependents are found by alertHeader.ID through the shared connection. Only
      // retrieve's aldType 38 branch calls this method.
      TResHypervisor accessor = new TResHypervisor(dbc);
      NameList result = accessor.queryDependents(alertHeader.ID);

      if (TraceLogger.enableTrace) TraceLogger.exit(
         AlertDefHndlr.class.getName(), "getDependentHypervisors", result);
      return result;
   } // end getDependentHypervisors

} // end AlertDefHndlr
