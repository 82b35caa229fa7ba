/*
 * Migrates storage subsystems to NAPI credentials for a GUI device request. processRequest first
 * registers the requested NAPI devices through the NAPI management service. It then runs six
 * database steps on one connection with auto-commit off, committing only if every step reports
 * success and rolling back otherwise. The steps share the NAPI objects: populateCapabilityIds
 * fills in each capability ID, and the later steps build their SQL from those IDs, so the order of
 * the calls matters. The static helpers assemble literal SQL text, such as IN lists and multi-row
 * VALUES lists, from the NAPI fields.
 */
package com.ibm.tpc.server.guireq.napi.migration;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.server.guireq.common.GuiDeviceRequestHndlr;
import com.ibm.tpc.server.guireq.common.NAPIMgmtRequestHandler;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles a device request whose request data must be an array of NAPI objects; any exception that
 * reaches the outer catch in processRequest is written into the response as an error.
 */
public class UpdateNapiCredentialsHndlr extends GuiDeviceRequestHndlr {
   /**
    * Class name passed to the audit log by log.
    */
   static final String className = UpdateNapiCredentialsHndlr.class.getName();

   // INSERT
   static final String nap2device_insert_sql =
      "insert into " + "t_res_napi2device" + " (napi_id," + "device_id," + "capability_id) values ";

   // UPDATE
   static final String subsystem_update_cred_status_sql =
      "update " + "t_res_storage_subsystem" + " set credential_status=? where subsystem_id in ";

   // DELETE
   static final String cimkey_subsystem_delete_sql =
      "delete from " + "t_res_cimkey_subsystem" + " where subsystem_id in ";

   // SELECT
   static final String cimkey_subsystem_get_capability_ids_sql = new StringBuilder(//
      "select a.subsystem_id, b.capability_data_id").append(" from ").append("t_res_storage_subsystem")
         .append(" a").append(" left join ").append("t_res_cimkey_subsystem").append(" b on a.")//
         .append("subsystem_id = b.subsystem_id").append(" where a.subsystem_id in ").toString();

   // SELECT
   static final String capability_data_get_capability_ids_sql = new StringBuilder(//
      "select a.subsystem_id, b.capability_data_id").append(" from ").append("t_res_storage_subsystem")
         .append(" a").append(" left join ").append("t_res_capability_data").append(" b on a.")//
         .append("subsystem_id = b.subsystem_id").append(" where a.subsystem_id in ").toString();

   // INSERT
   static final String capability_data_insert_sql = new StringBuilder(//
      "INSERT INTO ").append("T_RES_CAPABILITY_DATA").append(//
         "(")//
         .append("CAPABILITY_DATA_ID").append(",")//
         .append("SUBSYSTEM_ID").append(",").append("SMIS_VERSION").append(",")//
         .append("SMIS_PROFILE").append(",").append("SMIS_SUB_PROFILES").append(",")//
         .append("VOLUME_CREATION").append(",").append("VOLUME_DELETION").append(",")//
         .append("ACCESS_ASSIGNMENT").append(",").append("ACCESS_UNASSIGNMENT").append(",")//
         .append("VOLUME_EXPANSION").append(",")//
         .append("VOLUME_SHRINKING").append(",")//
         .append("EXTENT_DATA").append(",")//
         .append("DISK_DATA").append(",")//
         .append("ACCESS_POINT").append(",")//
         .append("NUM_VOLUMES").append(",")//
         .append("RAID_LEVELS").append(",")//
         .append("TARGET_PORT_RESTRICTION").append(",")//
         .append("PORTS_PER_VIEW").append(",")//
         .append("ONE_HW_ID_PER_VIEW").append(",")//
         .append("CONTROLLER_REQ_IDENTITY").append(",")//
         .append("CONTROLLER_SUPP_COLL").append(",")//
         .append("UNIQUE_NUM_PER_PORT").append(",")//
         .append("ATTACH_DEVICE").append(",")//
         .append("EXPOSE_PATH").append(",")//
         .append("SPC_ALLOWS_NO_LUS").append(",")//
         .append("SPC_ALLOWS_NO_TGTS").append(",")//
         .append("SPC_ALLOWS_NO_INITIATORS").append(",")//
         .append("SPC_ALLOWS_DEFAULT_VIEWS").append(",")//
         .append("CLNT_SELCTBL_DEVNO").append(",")//
         .append("MAX_MAP_COUNT").append(",")//
         .append("RETURNCODE_MESSAGE").append(",")//
         .append("SE_VOLUME_CREATION").append(",")//
         .append("MAX_SE_VOLUME_SIZE").append(",")//
         .append("MAX_VDISKS_PER_IOGROUP").append(",")//
         .append("MAX_VDISK_MIRROR").append(",")//
         .append("SV2SE_CORRELATION_SUPPORT)")//
         .append(" VALUES ").toString();

   // UPDATE CAPABILITY DATA ROW
   static final String capability_data_subsystem_id_update_sql = new StringBuilder(//
      "update ").append("t_res_capability_data").append(" a set a.")//
         .append("subsystem_id = ").append(" (select b.device_id from ")
         .append("t_res_napi2device").append(" b where ").append("a.capability_data_id = ")
         .append("b.capability_id)").append(" where a.capability_data_id in ").toString();

   // SELECT
   static final String element_probe_status_query_sql = new StringBuilder("select distinct(")
      .append("SCANNER_ID").append(")").append(" from ")
      .append(ElementProbeStatus.getTablename()).append(" where ").append("SCANNER_ID")
      .append(" like ?").toString();

   // DELETE
   static final String element_probe_status_delete_sql = new StringBuilder("delete from ")
      .append(ElementProbeStatus.getTablename()).append(" where ").append("SCANNER_ID")
      .append("=?").toString();

   // UPDATE
   static final String element_probe_status_update_sql = new StringBuilder("update ")
      .append(ElementProbeStatus.getTablename()).append(" set ").append("SCANNER_ID")
      .append("=? where ").append("SCANNER_ID").append("=?").toString();

   // Default DB values

   static final String ZERO = Short.toString((short) 0);
   /**
    * ONE and TWO, like ZERO, are the decimal strings 1 and 2, appended unquoted as numeric SQL
    * literals in the capability tuples.
    */
   static final String ONE = Short.toString((short) 1);
   static final String TWO = Short.toString((short) 2);

   /**
    * Registration happens outside the transaction, and the database steps run inside it, so a
    * rollback undoes only the table changes, not the registration.
    */
   @Override
   protected void processRequest(DeviceRequest req, Response resp) throws TPCRemoteException {
      final String METHOD_NAME = "processRequest";
      logEnter(METHOD_NAME, req.userName);
      DBConnection connection = null;

      // The cast runs before the try block, so a payload of another type throws ClassCastException
      // without this method setting an error in the response.
      NAPI napis[] = (NAPI[]) req.requestData;
      // Starts as a view of the request array so that failure logging can still list the IPs if
      // registration throws; it is replaced by the service's populated list once registration
      // succeeds.
      List<NAPI> registeredNapis = Arrays.asList(napis); // initially unregistered - updated as needed

      try {
         // Register the NAPI devices with the NAPI management service.
         INAPIMgmtService napiMgrProxy = NAPIMgmtRequestHandler.getNAPIProxy(req);
         registeredNapis = registerNapiDevices(napis, napiMgrProxy);

         // The following block runs under a single connection performing the separate updates in t_res_xxx.
         connection = ServiceUtils.getConnection();
         // Saved so the inner finally can put the connection back in its original mode before it
         // is closed.
         boolean autoCommit = connection.getAutoCommit();
         connection.setAutoCommit(false);

         try {
            // The && chain stops at the first step that returns false and skips the later ones.
            // Capability IDs must be set before insertNapi2Device writes them, and
            // t_res_napi2device rows must exist before the subquery in updateCapabilityData reads
            // them. t_res_cimkey_subsystem rows are deleted last because populateCapabilityIds
            // reads them first.
            boolean commit = populateCapabilityIds(registeredNapis, connection) && insertNapi2Device(registeredNapis, connection)
               && updateCapabilityData(registeredNapis, connection) && updateCredentialStatus(registeredNapis, connection)
               && updateElemProbeStatus(registeredNapis, connection) && deleteCimkeySubsystem(registeredNapis, connection);

            if (commit) {
               connection.commit();
               log(METHOD_NAME, req.userName, "Successfully migrated the subsystems: " + getNapiIPs(registeredNapis));
            } else {
               log(METHOD_NAME, req.userName, "Failed to migrate the subsystems: " + getNapiIPs(registeredNapis));
               // A step that returned false may have left partial changes, and the rollback
               // discards them; no exception is raised on this path, so the response carries no
               // error.
               connection.rollback();
            }
         } catch (Exception e) {
            if (connection != null) {
               // Rolls back before rethrowing, so the outer catch logs and reports the error after
               // the transaction's changes are discarded.
               connection.rollback();
            }
            throw e;
         } finally {
            // Restore the original auto-commit mode.
            connection.setAutoCommit(autoCommit);
         }

      } catch (Exception e) {
         logException(METHOD_NAME, e);
         log(METHOD_NAME, req.userName, "Failed to migrate the subsystems: " + getNapiIPs(registeredNapis));
         // Report the failure in the response.
         Server.setResponseError(resp, e);
      } finally {
         if (connection != null) {
            try {
               // Runs after the inner finally has restored auto-commit; a failure to close is only
               // logged.
               connection.close();
            } catch (SQLException e) {
               logException(METHOD_NAME, e);
            }
         }
         logExit(METHOD_NAME);
      }
   }

   /**
    * Adds the passed-in NAPIs through the NAPI management service and retrieves them with their IDs populated.
    * @param napis
    * @param napiMgrProxy
    * @return The 'populated' list of NAPI objects.
    * @throws TPCServerException
    * @throws TPCRemoteException
    */
   private List<NAPI> registerNapiDevices(NAPI napis[], INAPIMgmtService napiMgrProxy) throws TPCServerException, TPCRemoteException {
      // Adds the devices first and then asks the service to fill in their IDs; every later step
      // uses the returned list, not the input array.
      napiMgrProxy.addNAPIs(napis);
      List<NAPI> registeredNapis = napiMgrProxy.populateNAPIIDs(napis);
      return registeredNapis;
   }

   /**
    * Inserts one t_res_napi2device row per NAPI in a single statement and reports success only
    * when the affected row count equals the list size.
    */
   private boolean insertNapi2Device(List<NAPI> registeredNapis, DBConnection connection) throws SQLException {
      boolean ret = true;

      DBPreparedStatement stmt = null;
      try {
         String sql = _insertNapi2Device(registeredNapis);
         stmt = connection.prepareStatement(sql);
         int rows = stmt.executeUpdate();
         if (rows != registeredNapis.size()) {
            ret = false;
            log("insertNapi2Device", null, "Failed to insert into t_res_napi2device.");
         }
      } finally {
         if (stmt != null) {
            stmt.close();
         }
      }

      return ret;
   }

   /**
    * Resolves capability IDs in three tiers, and a NAPI still at -1 after one tier goes on to the
    * next. The tiers are an existing t_res_cimkey_subsystem link, then an existing
    * t_res_capability_data row, and finally a new row with a fresh ID. Only the insert tier can
    * return false; the lookups either set IDs or leave them at -1.
    */
   private boolean populateCapabilityIds(List<NAPI> napis, DBConnection connection) throws SQLException {
      boolean ret = true;
      List<NAPI> notCapable = napis;
      populateCapabilityIdsFromCimkeySubsystem(notCapable, connection);
      // check returns a new list of the NAPIs whose ID is still -1, the same marker that
      // resetCapabilityIds writes.
      notCapable = check(notCapable);

      if (notCapable.size() > 0) {
         populateCapabilityIdsFromCapabilityData(notCapable, connection);
         notCapable = check(notCapable);

         if (notCapable.size() > 0) {
            ret = insertCapabilityData(notCapable, connection);
         }
      }

      return ret;
   }

   /**
    * The left join returns a row for each requested subsystem present in t_res_storage_subsystem,
    * with a null capability_data_id when no t_res_cimkey_subsystem link exists.
    */
   private void populateCapabilityIdsFromCimkeySubsystem(List<NAPI> napis, DBConnection connection) throws SQLException {
      DBPreparedStatement stmt = null;
      DBResultSet rs = null;

      Map<Integer, NAPI> map = mapBySubsystemId(napis);
      try {
         String sql = _getCapabilityIdsFromCimkeySubsystem(napis);
         stmt = connection.prepareStatement(sql);
         rs = stmt.executeQuery();

         for (int i = 0; rs.next();) {
            int subsystemId = rs.getInt(1);
            int capabilityId = rs.getInt(2);
            // A SQL null reads as 0 from getInt, so the > 0 test skips subsystems without a link;
            // if a subsystem has several rows, the last one read wins.
            if (capabilityId > 0) {
               // The query is restricted to the listed subsystem IDs, so map.get finds a NAPI for
               // every returned row.
               map.get(subsystemId).setCapabilityId(capabilityId);
            }
            ++i;
         }
      } finally {
         if (rs != null) {
            rs.close();
         }
         if (stmt != null) {
            stmt.close();
         }
      }
   }

   /**
    * Same lookup as populateCapabilityIdsFromCimkeySubsystem but against t_res_capability_data,
    * and it is applied only to the NAPIs that the first tier left at -1.
    */
   private void populateCapabilityIdsFromCapabilityData(List<NAPI> napis, DBConnection connection) throws SQLException {
      DBPreparedStatement stmt = null;
      DBResultSet rs = null;

      Map<Integer, NAPI> map = mapBySubsystemId(napis);
      try {
         String sql = _getCapabilityIdsFromCapabilityData(napis);
         stmt = connection.prepareStatement(sql);
         rs = stmt.executeQuery();

         for (int i = 0; rs.next();) {
            int subsystemId = rs.getInt(1);
            int capabilityId = rs.getInt(2);
            if (capabilityId > 0) {
               map.get(subsystemId).setCapabilityId(capabilityId);
            }
            ++i;
         }
      } finally {
         if (rs != null) {
            rs.close();
         }
         if (stmt != null) {
            stmt.close();
         }
      }
   }

   /**
    * Assigns fresh IDs to every passed NAPI before building the SQL, because _insertCapabilityData
    * writes each NAPI's ID into the CAPABILITY_DATA_ID column.
    */
   private boolean insertCapabilityData(List<NAPI> napis, DBConnection connection) throws SQLException {
      boolean ret = true;

      DBPreparedStatement stmt = null;
      try {
         for (NAPI napi : napis) {
            // One identifier is fetched per NAPI, and all of them are fetched before the single
            // multi-row insert runs.
            int capabilityId = AutoIdentifier.getIdentifier(1, 1);
            napi.setCapabilityId(capabilityId);
         }

         String sql = _insertCapabilityData(napis);

         stmt = connection.prepareStatement(sql);
         int rows = stmt.executeUpdate();
         if (rows != napis.size()) {
            ret = false;
            log("insertCapabilityData", null, "Failed to insert into t_res_capability_data.");
         }
      } catch (SQLException sqle) {
         // Only a SQLException resets the IDs to -1; a row-count mismatch returns false with the
         // new IDs still on the NAPIs, and processRequest then rolls back.
         resetCapabilityIds(napis); // undo the assigned capability IDs
         throw sqle;
      } finally {
         if (stmt != null) {
            stmt.close();
         }
      }

      return ret;
   }

   /**
    * Points each capability row at its device: the correlated subquery copies device_id from the
    * t_res_napi2device row with the same capability ID, so insertNapi2Device must run first in the
    * same transaction. Two NAPIs that share a capability ID update one row, so the count check
    * fails and the step returns false.
    */
   private boolean updateCapabilityData(List<NAPI> napis, DBConnection connection) throws SQLException {
      boolean ret = true;

      DBPreparedStatement stmt = null;
      try {
         String sql = _updateCapabilityData(napis);
         stmt = connection.prepareStatement(sql);
         int rows = stmt.executeUpdate();
         if (rows != napis.size()) {
            ret = false;
            log("updateCapabilityData", null, "Failed to update t_res_capability_data.");
         }
      } finally {
         if (stmt != null) {
            stmt.close();
         }
      }

      return ret;
   }

   /**
    * Sets credential_status to PRESENT for each listed subsystem; the status ID is the only bound
    * parameter, and the IN list is literal text.
    */
   private boolean updateCredentialStatus(List<NAPI> registeredNapis, DBConnection connection) throws SQLException {
      boolean ret = true;

      DBPreparedStatement stmt = null;
      try {
         String sql = _updateCredentialStatus(registeredNapis);
         stmt = connection.prepareStatement(sql);
         // Parameter 1 is the single ? in subsystem_update_cred_status_sql.
         stmt.setShort(1, SubsystemCredentialStatus.PRESENT.toID());
         int rows = stmt.executeUpdate();
         if (rows != registeredNapis.size()) {
            ret = false;
            log("updateCredentialStatus", null, "Failed to update t_res_storage_subsystem.credential_status.");
         }
      } finally {
         if (stmt != null) {
            stmt.close();
         }
      }

      return ret;
   }

   /**
    * Deletes the subsystems' t_res_cimkey_subsystem rows. A short count is only logged and ret
    * stays true, so this step never causes a rollback; a count above the list size also passes.
    */
   private boolean deleteCimkeySubsystem(List<NAPI> registeredNapis, DBConnection connection) throws SQLException {
      boolean ret = true;

      DBPreparedStatement stmt = null;
      try {
         String sql = _deleteCimkeySubsystem(registeredNapis);
         stmt = connection.prepareStatement(sql);
         int rows = stmt.executeUpdate();
         if (rows < registeredNapis.size()) {
            log("deleteCimkeySubsystem", null, "Failed to delete from t_res_cimkey_subsystem.");
         }
      } finally {
         if (stmt != null) {
            stmt.close();
         }
      }

      return ret;
   }

   /**
    * Rewrites SCANNER_ID values in the element probe status table so that they reference
    * the NAPI IP address of each device. Rows whose rewritten value has already been used
    * are deleted instead. Deletes and updates are executed as batches.
    *
    * @param registeredNapis Input list of NAPI objects for update.
    * @throws SQLException
    */
   public static boolean updateElemProbeStatus(List<NAPI> registeredNapis, DBConnection connection) throws SQLException {
      // ret is never set to false, so failures in this method surface only as exceptions.
      boolean ret = true;

      DBResultSet rs = null;
      int cnt2 = 0;
      int cnt3 = 0;
      DBPreparedStatement stmt1 = null; // query
      DBPreparedStatement stmt2 = null; // delete as needed
      DBPreparedStatement stmt3 = null; // update as needed

      try {
         stmt1 = connection.prepareStatement(element_probe_status_query_sql);
         stmt2 = connection.prepareStatement(element_probe_status_delete_sql);
         stmt3 = connection.prepareStatement(element_probe_status_update_sql);

         // Holds the new SCANNER_ID values already scheduled for update in this call; it is a raw
         // list, so contains does a linear scan.
         ArrayList updates = new ArrayList();

         Iterator itr = registeredNapis.iterator();
         while (itr.hasNext()) {
            NAPI napi = (NAPI) itr.next();
            // LIKE pattern that matches values containing ':http' and ending in '+' followed by
            // the subsystem ID; for subsystem 42 it is %:http%+42.
            String pattern = "%:http%+" + napi.getSubsystemId();
            stmt1.setString(1, pattern);
            rs = stmt1.executeQuery();

            while (rs != null && rs.next()) {
               String cimScannerId = rs.getString("SCANNER_ID");

               int idx = cimScannerId.indexOf(':');
               String prefix = cimScannerId.substring(0, idx);
               idx = cimScannerId.indexOf('+', idx + 1);
               String device = cimScannerId.substring(idx + 1);
               String napiScannerId = prefix + ':' + napi.getNapiIP() + '+' + device;

               if (!cimScannerId.equals(napiScannerId)) { // then SCANNER_ID value must be modified
                  // Only targets scheduled earlier in this call are checked, and a second old
                  // value that maps to the same new value is deleted instead, so the update batch
                  // sets each target once.
                  if (updates.contains(napiScannerId)) { // target value already taken
                     stmt2.setString(1, cimScannerId);
                     stmt2.addBatch(); // delete dupes
                     ++cnt2;
                  } else { // can safely update
                     updates.add(napiScannerId);
                     stmt3.setString(1, napiScannerId);
                     stmt3.setString(2, cimScannerId);
                     stmt3.addBatch(); // update
                     ++cnt3;
                  }
               }
            }
         }

         // perform the batch updates in order of statement type as added.
         if (cnt2 > 0) {
            // Deletes run before updates, and the counters keep executeBatch from running on an
            // empty batch.
            stmt2.executeBatch();
         }
         if (cnt3 > 0) {
            stmt3.executeBatch();
         }

      } catch (BatchUpdateException bue) {
         final String CLASS = UpdateNapiCredentialsHndlr.class.getName();
         final String METHOD = "updateElemProbeStatus()";
         ArrayList<Integer> chainedTypes = new ArrayList<Integer>(); // track chained exception error code types
         int chainedCount = 0;
         int uniqueCount = 0;
         if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, CLASS, METHOD, "Batch update failed.");
         }
         // Walks the SQLException chain, reporting one exception per distinct error code and
         // counting all of them, then rethrows so that processRequest rolls back.
         for (SQLException se = bue; se != null; se = se.getNextException()) {
            if (!chainedTypes.contains(new Integer(se.getErrorCode()))) {
               chainedTypes.add(new Integer(se.getErrorCode())); // new type of error code
               if (TraceLogger.enableTrace) {
                  TraceLogger.exception(CLASS, METHOD, se);
               } else {
                  se.printStackTrace(); // print to standard error only if tracing is disabled
               }
               ++uniqueCount;
            }
            ++chainedCount;
         }
         if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, CLASS, METHOD, "Delete/Update operations: " + cnt2 + "/" + cnt3
               + ".");
            TraceLogger.traceMessage(1, CLASS, METHOD, "Unique/Total exceptions: " + uniqueCount + "/"
               + chainedCount + ".");
         }
         throw bue;
      } finally {
         // Each close swallows its own exception so the remaining statements are still closed.
         if (rs != null) {
            try {
               rs.close();
            } catch (Exception ignore) {
            }
         }
         if (stmt1 != null) {
            try {
               stmt1.close();
            } catch (Exception ignore) {
            }
         }
         if (stmt2 != null) {
            try {
               stmt2.close();
            } catch (Exception ignore) {
            }
         }
         if (stmt3 != null) {
            try {
               stmt3.close();
            } catch (Exception ignore) {
            }
         }
      }

      return ret;
   }

   /**
    * Builds a multi-row insert with one tuple per NAPI in the order napi_id (from getCliId),
    * device_id, capability_id; for two NAPIs the SQL ends with values (5,100,7),(6,101,8).
    */
   static String _insertNapi2Device(List<NAPI> napis) {
      List<String> strings = new ArrayList<String>(napis.size());
      for (NAPI napi : napis) {
         strings.add(enclose(napi.getCliId(), napi.getSubsystemId(), napi.getCapabilityId()));
      }
      return nap2device_insert_sql + concat(strings);
   }

   /**
    * Appends the subsystem IDs as a literal IN list; subsystems 100 and 101 give ... where
    * subsystem_id in (100,101).
    */
   static String _updateCredentialStatus(List<NAPI> napis) {
      List<String> strings = new ArrayList<String>(napis.size());
      for (NAPI napi : napis) {
         strings.add(napi.getSubsystemId() + "");
      }
      return subsystem_update_cred_status_sql + enclose(concat(strings));
   }

   /**
    * Same IN-list construction as _updateCredentialStatus, applied to the delete statement; the
    * two select builders below do the same for their queries.
    */
   static String _deleteCimkeySubsystem(List<NAPI> napis) {
      List<String> strings = new ArrayList<String>(napis.size());
      for (NAPI napi : napis) {
         strings.add(napi.getSubsystemId() + "");
      }
      return cimkey_subsystem_delete_sql + enclose(concat(strings));
   }

   static String _getCapabilityIdsFromCimkeySubsystem(List<NAPI> napis) {
      List<String> strings = new ArrayList<String>(napis.size());
      for (NAPI napi : napis) {
         strings.add(napi.getSubsystemId() + "");
      }
      return cimkey_subsystem_get_capability_ids_sql + enclose(concat(strings));
   }

   static String _getCapabilityIdsFromCapabilityData(List<NAPI> napis) {
      List<String> strings = new ArrayList<String>(napis.size());
      for (NAPI napi : napis) {
         strings.add(napi.getSubsystemId() + "");
      }
      return capability_data_get_capability_ids_sql + enclose(concat(strings));
   }

   /**
    * Joins each NAPI's tuple after VALUES; the values in each tuple must follow the order of the
    * 36 columns listed in capability_data_insert_sql.
    */
   static String _insertCapabilityData(List<NAPI> napis) {
      List<String> strings = new ArrayList<String>(napis.size());
      for (NAPI napi : napis) {
         strings.add(_getStaticCapabilityData(napi));
      }
      return capability_data_insert_sql + concat(strings);
   }

   /**
    * DS8K and XIV share one fixed tuple, and the four SVC types get a tuple with
    * firmware-dependent columns; any other type returns null.
    */
   static String _getStaticCapabilityData(NAPI napi) {
      StorageSubsystemType type = napi.getDeviceType();

      if (type == StorageSubsystemType.DS8K || type == StorageSubsystemType.XIV) {
         return _getStaticCapabilityDataForDs8kOrXiv(napi);
      }

      if (type == StorageSubsystemType.SVC || type == StorageSubsystemType.SVC4 || type == StorageSubsystemType.SVC5
         || type == StorageSubsystemType.SVC6_SVC7_1) {
         return _getStaticCapabilityDataForSvc(napi);
      }

      return null;
   }

   /**
    * Builds the IN list from capability IDs, so it has to be called after populateCapabilityIds
    * has set them.
    */
   static String _updateCapabilityData(List<NAPI> napis) {
      List<String> strings = new ArrayList<String>(napis.size());
      for (NAPI napi : napis) {
         strings.add(napi.getCapabilityId() + "");
      }
      return capability_data_subsystem_id_update_sql + enclose(concat(strings));
   }

   /**
    * Converts each argument with toString, joins them with commas and wraps the result in
    * parentheses. enclose(5, 100, 7) gives (5,100,7), and enclose("1,2") gives (1,2), which is how
    * callers wrap an already joined list. A null argument throws NullPointerException.
    */
   static <T> String enclose(T t1, T... ta) {
      List<String> strings = new ArrayList<String>();
      strings.add(t1.toString());
      for (T t : ta) {
         strings.add(t.toString());
      }
      return '(' + concat(strings) + ')';
   }

   /**
    * Joins with commas and no trailing comma: [a, b, c] gives a,b,c, a single element is returned
    * alone, and an empty list gives an empty string.
    */
   static String concat(List<String> strings) {
      StringBuilder sb = new StringBuilder();
      final int length = strings.size();
      int i;
      for (i = 0; i < length - 1; ++i) {
         sb.append(strings.get(i));
         sb.append(',');
      }
      if (i < length) { // last element, without a trailing comma
         sb.append(strings.get(i));
      }
      return sb.toString();
   }

   /**
    * Writes through the superclass logger and, when auditing is enabled, also to the audit log,
    * prefixed with Username=<user> when a user is given; the step methods pass null.
    */
   void log(String method, String user, Object message) {
      super.logMessage(method, message);
      if (TraceLogger.enableAudit) {
         String msg = message.toString();
         if (user != null) {
            msg = "Username=" + user + ' ' + msg;
         }
         TraceLogger.auditMessage(className, method, msg);
      }
   }

   /**
    * Collects the NAPI IPs for log messages; the list's toString prints them in order inside
    * brackets.
    */
   static List<String> getNapiIPs(List<NAPI> napis) {
      List<String> ipAddresses = new ArrayList<String>(napis.size());
      for (NAPI napi : napis) {
         ipAddresses.add(napi.getNapiIP());
      }
      return ipAddresses;
   }

   /**
    * Returns a new list and leaves the input unchanged, but the NAPI objects are shared, so later
    * ID changes show through both lists.
    */
   static List<NAPI> check(List<NAPI> napis) {
      List<NAPI> subList = new ArrayList<NAPI>(napis.size());
      for (NAPI napi : napis) {
         if (-1 == napi.getCapabilityId()) {
            subList.add(napi);
         }
      }
      return subList;
   }

   /**
    * Restores the -1 marker that check treats as having no capability ID.
    */
   static void resetCapabilityIds(List<NAPI> napis) {
      for (NAPI napi : napis) {
         napi.setCapabilityId(-1);
      }
   }

   static Map<Integer, NAPI> mapBySubsystemId(List<NAPI> napis) {
      HashMap<Integer, NAPI> map = new HashMap<Integer, NAPI>(napis.size());
      for (NAPI napi : napis) {
         // If the list contains duplicate subsystem_id values, only the last NAPI is kept for that key.
         map.put(napi.getSubsystemId(), napi);
      }
      return map;
   }

   /**
    * Wraps the text in single quotes as a SQL string literal without changing its content, and
    * null passes through unchanged; every call here passes a constant.
    */
   static String qt(String s) {
      if (null != s) {
         return "'" + s + "'";
      }
      return s;
   }

   /**
    * @param napi
    * @return A SQL comma-separated string with the static capability data representative of DS8K or XIV storage subsystems.
    */
   static String _getStaticCapabilityDataForDs8kOrXiv(NAPI napi) {
      // Values are added in the column order of capability_data_insert_sql, so adding or removing
      // a column there needs the same change here and in _getStaticCapabilityDataForSvc.
      List<String> strings = new ArrayList<String>();
      strings.add(napi.getCapabilityId() + "");// Column 1: CAPABILITY_DATA_ID
      strings.add(napi.getSubsystemId() + "");// Column 2: SUBSYSTEM_ID
      strings.add(qt("2008CLI"));// Column 3: SMIS_VERSION
      strings.add(qt("Array"));// Column 4: SMIS_PROFILE
      strings.add(qt("AP,BSP,BSV,CS,DDL,FCTP,HP,I,MM,MCS,PP,S,"));// Column 5: SMIS_SUB_PROFILES
      strings.add(ONE);// Column 6: VOLUME_CREATION
      strings.add(ONE);// Column 7: VOLUME_DELETION
      strings.add(ONE);// Column 8: ACCESS_ASSIGNMENT
      strings.add(ONE);// Column 9: ACCESS_UNASSIGNMENT
      strings.add(ZERO);// Column 10: VOLUME_EXPANSION
      strings.add(ZERO);// Column 11: VOLUME_SHRINKING
      strings.add(ONE);// Column 12: EXTENT_DATA
      strings.add(ZERO);// Column 13: DISK_DATA
      strings.add(ONE);// Column 14: ACCESS_POINT
      strings.add("2147483647");// Column 15: NUM_VOLUMES
      strings.add(qt("0"));// Column 16: RAID_LEVELS
      strings.add(ZERO);// Column 17: TARGET_PORT_RESTRICTION
      strings.add("3");// Column 18: PORTS_PER_VIEW
      strings.add(ONE);// Column 19: ONE_HW_ID_PER_VIEW
      strings.add(ONE);// Column 20: CONTROLLER_REQ_IDENTITY
      strings.add(ZERO);// Column 21: CONTROLLER_SUPP_COLL
      strings.add(ZERO);// Column 22: UNIQUE_NUM_PER_PORT
      strings.add(ZERO);// Column 23: ATTACH_DEVICE
      strings.add(ONE);// Column 24: EXPOSE_PATH
      strings.add(ONE);// Column 25: SPC_ALLOWS_NO_LUS
      strings.add(ONE);// Column 26: SPC_ALLOWS_NO_TGTS
      strings.add(ZERO);// Column 27: SPC_ALLOWS_NO_INITIATORS
      strings.add(ZERO);// Column 28: SPC_ALLOWS_DEFAULT_VIEWS
      strings.add(ONE);// Column 29: CLNT_SELCTBL_DEVNO
      strings.add("100");// Column 30: MAX_MAP_COUNT
      strings.add(ZERO);// Column 31: RETURNCODE_MESSAGE

      strings.add(ONE);// Column 32: SE_VOLUME_CREATION
      strings.add("100");// Column 33: MAX_SE_VOLUME_SIZE
      strings.add("2048");// Column 34: MAX_VDISKS_PER_IOGROUP
      strings.add(TWO);// Column 35: MAX_VDISK_MIRROR

      strings.add(ZERO);// Column 36: SV2SE_CORRELATION_SUPPORT

      return enclose(concat(strings));
   }

   /**
    * @param napi
    * @return A SQL comma-separated string with the static capability data representative of an SVC storage subsystem.
    */
   static String _getStaticCapabilityDataForSvc(NAPI napi) {
      // Matches the DS8K/XIV tuple except for columns 3 to 5 and column 16, which differ, and
      // columns 32 to 35, which come from the firmware code level.
      List<String> strings = new ArrayList<String>();
      strings.add(napi.getCapabilityId() + "");// Column 1
      strings.add(napi.getSubsystemId() + "");// Column 2
      strings.add(qt("1.2.0"));// Column 3
      strings.add(qt("Storage Virtualizer"));// Column 4
      strings.add(qt("AP,CASC,CS,FCIP,FCTP,HP,MM,MCS,S,PP,"));// Column 5
      strings.add(ONE);// Column 6
      strings.add(ONE);// Column 7
      strings.add(ONE);// Column 8
      strings.add(ONE);// Column 9
      strings.add(ZERO);// Column 10
      strings.add(ZERO);// Column 11
      strings.add(ONE);// Column 12
      strings.add(ZERO);// Column 13
      strings.add(ONE);// Column 14
      strings.add("2147483647");// Column 15
      strings.add(qt("1,0"));// Column 16
      strings.add(ZERO);// Column 17
      strings.add("3");// Column 18
      strings.add(ONE);// Column 19
      strings.add(ONE);// Column 20
      strings.add(ZERO);// Column 21
      strings.add(ZERO);// Column 22
      strings.add(ZERO);// Column 23
      strings.add(ONE);// Column 24
      strings.add(ONE);// Column 25
      strings.add(ONE);// Column 26
      strings.add(ZERO);// Column 27
      strings.add(ZERO);// Column 28
      strings.add(ONE);// Column 29
      strings.add("100");// Column 30
      strings.add(ZERO);// Column 31
      // Supplies exactly four values, for columns 32 to 35 in that order.
      strings.addAll(getFirmwareSpecificCapability(napi));
      strings.add(ZERO);// Column 36

      return enclose(concat(strings));
   }

   /**
    * Derives columns 32 to 35 from the code level parsed by NapiUtil.getCodeLevel. A level of 5.1
    * or above gives 1, 281474976710656, 2048, 2, and a level from 4.3 to below 5.1 gives 1,
    * 2199023255552, 2048, 2. A level below 4.3 gives 0, 0, 1024, 0, and a null parse leaves all
    * four at 0.
    */
   private static List<String> getFirmwareSpecificCapability(NAPI napi) {
      long maxSEVolSize = 0l;
      int maxVDisksPerIOGroup = 0;
      short maxVDiskMirror = 0;
      short seVolCreation = 0;
      String codeLevel = napi.getCodeLevel();
      Double firmware = NapiUtil.getCodeLevel(codeLevel);

      if (firmware != null) {
         if (firmware >= 4.3) {
            maxVDiskMirror = 2;
            seVolCreation = 1;
            if (firmware >= 5.1) {
               maxSEVolSize = 281474976710656l;
               maxVDisksPerIOGroup = 2048;
            } else {
               maxSEVolSize = 2199023255552l;
               maxVDisksPerIOGroup = 2048;
            }
         } else {
            maxSEVolSize = 0l;
            maxVDisksPerIOGroup = 1024;
            maxVDiskMirror = 0;
         }
      }

      List<String> strings = new ArrayList<String>(4);
      strings.add(seVolCreation + ""); // Column 32: SE_VOLUME_CREATION
      strings.add(maxSEVolSize + ""); // Column 33: MAX_SE_VOLUME_SIZE
      strings.add(maxVDisksPerIOGroup + ""); // Column 34: MAX_VDISKS_PER_IOGROUP
      strings.add(maxVDiskMirror + ""); // Column 35: MAX_VDISK_MIRROR
      return strings;
   }

}
