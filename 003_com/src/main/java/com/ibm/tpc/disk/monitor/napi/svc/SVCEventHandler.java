package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.svc.SVCPoolModificationOp;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventHandler;
import com.ibm.tpc.monitor.eventcorrelator.data.DataPathAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.syrerio.itsrm.server.Alert;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This is the base class for SVC handlers. It provides some utility functions in addition to the mandatory function:
 * getEventMetaData. For data sources in which it makes sense to implement a miniprobe, a method, runMiniProbe is
 * provided.
 */

public class SVCEventHandler extends NAPIEventHandler {
   private static String CLASS_NAME = SVCEventHandler.class.getName();

   public static final String SVC_EVENT_MINIPROBE_JOB_PREFIX = "SVCEventMiniProbe";
   /**
    * These bitmask flags occupy separate hex digits, so they can be combined with OR.
    */
   protected static final int BM_VDISK_CREATE = 0x01;

   protected static final int BM_MDISKGROUP_CAPCHANGED = 0x0010;

   protected static final int BM_DP_CREATE = 0x0100;

   /**
    * Fills in the metadata for the event.
    *
    * @param event
    *           The event.
    * @return NAPIEventMetaData The metadata.
    */
   public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
      final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);
      NAPIEventMetaData eMetaData = new NAPIEventMetaData();
      event.setEventPriority((short)2);
      eMetaData.setDataSourceID(event.getSource());
      // A random number serves as the event ID, so no two SVC events share an ID.
      eMetaData.setEventID(String.valueOf(Math.random()));
      eMetaData.setEventType(event.getEvent().getClass().getName());

      // don't perform a map import for these by default.
      eMetaData.setMiniProbeRequired(false);

      mLTH.exit(eMetaData);
      return eMetaData;
   }

   /**
    * An event of an SVC that a data collector sent: handed to the handler of its error ID, when
    * it carries an SVC event; the handlers of the single events override this.
    */
   public void handleEvent(NAPIEvent event, String processId) {
      if (event.getEvent() instanceof SVCEvent) {
         SVCEventHandlerFactory.handleNAPIEvent(event, processId);
      } else {
         LogTraceHelper.entry(this, "handleEvent", new Object[] { event }).exit("Not an SVC event: not handled");
      }
   }

   /**
    * Fetches a STORAGE_POOL table object representing a detectable pool of a subsystem.
    *
    * @param connection
    *           DBconnection to the database
    * 
    * @param instanceId
    *           the pool's instance ID
    * 
    * @param subsystemAutoID
    *           internal ITSRM id to identify the storage subsystem.
    * 
    * @return A pool object.
    * 
    * @throws SQLException
    */
   protected static StoragePool getStoragePool(DBConnection connection, String instanceId, int subsystemAutoID)
         throws SQLException {
      LogTraceHelper mLTH = LogTraceHelper.entry(CLASS_NAME,
            "getStoragePool( DBConnection connection, String instanceId, int subsystemAutoID )", connection,
            instanceId, subsystemAutoID);

      // The subsystem ID is concatenated into the SQL and the instance ID is bound as a parameter.
      // Only rows with detectable=1 match.
      String sql = new StringBuilder().append("select ").append("POOL_ID").append(",").append("CONSOLIDATED_STATUS")
            .append(" from ").append(TResStoragePoolTable.getTablename()).append(" where ").append("INSTANCE_ID")
            .append(" = ? and ").append("SUBSYSTEM_ID").append(" = ").append(subsystemAutoID)
            .append(" and detectable=1").toString();

      StoragePool storagePool = null;
      DBPreparedStatement ps = null;
      try {
         ps = connection.prepareStatement(sql);
         ps.setString(1, instanceId);
         DBResultSet rs = ps.executeQuery();
         // Only the first matching row is used. With no match the result is null, so callers must
         // handle a missing pool.
         if (rs.next()) {
            storagePool = new StoragePool();
            storagePool.setPoolId(rs.getInt(1));
            storagePool.setConsolidatedStatus(rs.getShort(2));
         }
      } catch (SQLException e) {
         mLTH.traceError("Error update operational status:", e);
         throw e;
      } finally {
         // The statement is closed in every case and close errors are swallowed, so the original
         // SQLException is the one that propagates.
         if (ps != null) {
            try {
               ps.close();
            } catch (Exception ignore) {
            }
         }
         mLTH.exit(storagePool);
      }
      return storagePool;
   }

   /**
    * Fetches a SUBSYSTEM table object representing a detectable subsystem.
    *
    * @param connection
    *           DBconnection to the database
    * 
    * @param subsystemName
    *           the subsystem name.
    * 
    * @return A subsystem object.
    * 
    * @throws SQLException
    */
   protected static StorageSubsystem getStorageSubsystem(DBConnection connection, String subsystemName)
         throws SQLException {
      LogTraceHelper mLTH = LogTraceHelper.entry(CLASS_NAME,
            "getStorageSubsystem( DBConnection connection, String subsystemName )", connection, subsystemName);

      String sql = new StringBuilder().append("select ").append("SUBSYSTEM_ID").append(",").append("SERIAL_NUMBER")
            .append(",").append("CODE_LEVEL").append(" from ").append(TResStorageSubsystemTable.getTablename())
            .append(" where ").append("NAME").append(" = ? and detectable=1").toString();

      StorageSubsystem subsystem = null;
      DBPreparedStatement ps = null;
      try {
         ps = connection.prepareStatement(sql);
         ps.setString(1, subsystemName);
         DBResultSet rs = ps.executeQuery();
         // Only the first detectable subsystem with this name is returned, or null if there is
         // none.
         if (rs.next()) {
            subsystem = new StorageSubsystem();
            subsystem.setSubsystemId(rs.getInt(1));
            subsystem.setSerialNumber(rs.getString(2));
            subsystem.setCodeLevel(rs.getString(3));
         }
      } catch (SQLException e) {
         mLTH.traceError("Error update operational status:", e);
         throw e;
      } finally {
         if (ps != null) {
            try {
               ps.close();
            } catch (Exception ignore) {
            }
         }
         mLTH.exit(subsystem);
      }
      return subsystem;
   }

   /**
    * Given a storage subsystem AutoId and a Storage Volume ID, fetches the AutoID of the associated STORAGE_VOLUME
    * table object.
    * 
    * @param connection
    *           DBconnection to the database
    * 
    * @param volumeID
    *           the volume id.
    * 
    * @param subsystemAutoID
    *           internal ITSRM id to identify the associated subsystem for this volume.
    * 
    * @return int The autoID for the storage volume; -1 in case of no volume found.
    * 
    * @throws SQLException
    */
   protected static int getStorageVolumeAutoID(DBConnection connection, String volumeID, int subsystemAutoID)
         throws SQLException {
      LogTraceHelper mLTH = LogTraceHelper.entry(CLASS_NAME,
            "getStorageVolumeAutoID( DBConnection connection, String volumeID, int subsystemAutoID )", connection,
            volumeID, subsystemAutoID);

      // The value -1 means no detectable volume was found for this subsystem and volume ID.
      int autoID = -1;

      String sql = "select svid from t_res_storage_volume where subsystem_id = " + subsystemAutoID
            + " and volume_id=? and detectable=1";

      DBPreparedStatement ps = null;
      try {
         ps = connection.prepareStatement(sql);
         ps.setString(1, volumeID);
         DBResultSet rs = ps.executeQuery();
         if (rs.next()) {
            autoID = rs.getInt(1);
         }
      } catch (SQLException e) {
         mLTH.traceError("Error update operational status:", e);
         throw e;
      } finally {
         if (ps != null) {
            try {
               ps.close();
            } catch (Exception ignore) {
            }
         }
         mLTH.exit(autoID);
      }
      return autoID;
   }

   /**
    * Marks a table entity as undetectable if it is not already.
    *
    * @param autoID
    *           Automatic primary key for the table
    * 
    * @param autoIDColumnName
    *           The column name for the table's primary key column
    * 
    * @param tableName
    *           The table name to updated.
    * 
    * @return The number of updated rows.
    * 
    * @throws SQLException
    */
   protected static int markEntityUndetectable(DBConnection connection, int autoID, String autoIDColumnName,
         String tableName) throws SQLException {
      LogTraceHelper mLTH = LogTraceHelper
            .entry(CLASS_NAME,
                  "markedEntityUndetectable( DBConnection connection, int autoID, String autoIDColumnName, String tableName )",
                  connection, autoID, autoIDColumnName, tableName);
      int count = 0;

      // The detectable=0 update skips rows that are already undetectable, so the returned count is
      // 0 for an entity already marked.
      String sql = "update " + tableName + " set detectable=0 where " + autoIDColumnName + " = " + autoID
            + " and (detectable is null or detectable=1)";
      DBPreparedStatement ps = null;
      try {
         ps = connection.prepareStatement(sql);
         count = ps.executeUpdate();
         // This commits the caller's connection, which also commits any other pending work on it.
         connection.commit();
      } catch (SQLException e) {
         mLTH.traceError("Error update operational status:", e);
         // A rollback failure is only traced. The original update exception is the one rethrown.
         try {
            connection.rollback();
         } catch (SQLException e1) {
            mLTH.traceError("Error for rollback:", e1);
         }
         throw e;
      } finally {
         if (ps != null) {
            try {
               ps.close();
            } catch (Exception ignore) {
            }
         }
         mLTH.exit(count);
      }
      return count;
   }

   /**
    * Updates the operational status code of a table entity.
    *
    * @param autoID
    *           Automatic primary key for the table
    * 
    * @param operationalStatus
    *           The new operational status.
    * 
    * @param tableName
    *           The table name to updated.
    * 
    * @throws SQLException
    */
   protected static void setOperationalStatus(DBConnection connection, int autoID, String operationalStatus,
         String autoIDColumnName, String tableName) throws SQLException {
      LogTraceHelper mLTH = LogTraceHelper
            .entry(CLASS_NAME,
                  "setOperationalStatus( DBConnection connection, int autoID,"
                        + "\tString operationalStatus, String autoIDColumnName, String tableName )",
                  connection, autoID, operationalStatus, autoIDColumnName, tableName);

      // The operational status is inserted into the SQL text unquoted, so it must be a valid SQL
      // literal such as a number.
      String sql = "update " + tableName + " set operational_status=" + operationalStatus + " where "
            + autoIDColumnName + " = " + autoID;
      DBPreparedStatement ps = null;
      try {
         ps = connection.prepareStatement(sql);
         ps.executeUpdate();
         // As in markEntityUndetectable, this commits everything pending on the shared connection.
         connection.commit();
      } catch (SQLException e) {
         mLTH.traceError("Error update operational status:", e);
         try {
            connection.rollback();
         } catch (SQLException e1) {
            mLTH.traceError("Error for rollback:", e1);
         }
         throw e;
      } finally {
         if (ps != null) {
            try {
               ps.close();
            } catch (Exception ignore) {
            }
         }
         mLTH.exit(null);
      }
   }

   /**
    * Runs a miniprobe for the given entity using the SVC miniprobe EP with the parameters passed in.
    * 
    * 
    * @param napi
    *           the NAPI object to use to run the miniprobe
    * 
    * @param miniProbeProps
    *           the miniprobe properties to be sent into the EP.
    * 
    * @param taskCount
    *           the number of tasks executed by the SVC CLI Miniprobe, packed as a number into a property name.
    * 
    * @param subsystem
    *           the subsystem being processed
    * 
    * @param miniProbePostProcessor
    *           A SVCMiniProbePostProcessor that can perform action using the miniprobe results.
    */
   public void runMiniProbe(NAPI napi, LinkedHashMap<String, String> miniProbeProps, int taskCount,
         StorageSubsystem subsystem, SVCMiniProbePostProcess miniProbePostProcessor) {
      LogTraceHelper mLTH = LogTraceHelper
            .entry(this, "runMiniProbe(NAPI napi, LinkedHashMap<String, String> miniProbeProps, int taskCount, "
                  + "StorageSubsystem subsystem, SVCMiniProbePostProcessor miniProbePostProcessor)", napi,
                  miniProbeProps, taskCount, subsystem, miniProbePostProcessor);
      try {
         // The job ID combines the prefix, the subsystem serial number and the current time in
         // milliseconds. Two runs for the same subsystem within one millisecond get the same ID.
         String jobId = SVCEventHandler.SVC_EVENT_MINIPROBE_JOB_PREFIX + "." + subsystem.getSerialNumber() + "."
               + System.currentTimeMillis();
         SVCMiniprobeExternalProcess ep = new SVCMiniprobeExternalProcess(napi, taskCount, jobId, "101");
         ep.setOpsData(miniProbeProps);
         ep.setDeviceID(subsystem.getSubsystemId());
         Map<String, Object> postProcessData = new HashMap<String, Object>();
         postProcessData.put("NAPI_DEVICETYPE", napi.getDeviceType());
         // The same post-process map is given to both the EP and the post-processor so both see
         // the device type and the pool data.
         SVCPoolModificationOp.setPostProcessData(subsystem, postProcessData);
         ep.setPostProcessData(postProcessData);
         miniProbePostProcessor.setPostProcessData(postProcessData);
         ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
         // The EP is registered before it runs. If runProcess or process throws, deregisterEP is
         // skipped because it sits outside the finally block.
         ExternalProcessCoordinator.registerEP(ep);
         EPStatus epStatus = epm.runProcess(ep);
         mLTH.traceAlways("SVC Miniprobe EP status is:" + epStatus);
         // The post-processor runs after runProcess returns, whatever the logged status is.
         miniProbePostProcessor.process(ep);
         ep.notifyProcessComplete();
         ExternalProcessCoordinator.deregisterEP(ep);
      } finally {
         mLTH.exit(null);
      }
   }

   /**
    * Converts a NAPI operation into an action that can be passed into the miniprobe EP using properties to generate an
    * operational data mini-probe.
    * 
    * @param objectId
    *           The ID of the object to inspect for changes.
    * 
    * @param op
    *           the NAPI operation; this is used to hint at which SVC command will allow for an incremental miniprobe.
    * 
    * @param propsMap
    *           The properties map that will be populated with the new values.
    * 
    * @param taskCount
    *           the task count, used to make these properties make sense agaist other properties that will be populated in
    *           other calls to this class' methods.
    */
   public static void convertToEPProps(String objectId, ExternalProcessConstants.NapiOperation op,
         LinkedHashMap<String, String> propsMap, int taskCount) {
      LogTraceHelper mLTH = LogTraceHelper
            .entry(CLASS_NAME,
                  "convertToEPProps(String objectId, NapiOperation op, LinkedHashMap<String, String> propsMap, int taskCount)",
                  objectId, op, propsMap, taskCount);
      convertToMiniProbeEPProps(null, objectId, op, propsMap, taskCount);
      mLTH.exit(null);
   }

   /**
    * Converts a NAPI operation into an action that can be passed into the miniprobe EP using properties to generate an
    * operational data mini-probe.
    * 
    * @param svcSerialNumber
    *           The serial number of the SVC cluster to target.
    * 
    * @param objectId
    *           The ID of the object to inspect for changes.
    * 
    * @param op
    *           the NAPI operation; this is used to hint at which SVC command will allow for an incremental miniprobe.
    * 
    * @param propsMap
    *           The properties map that will be populated with the new values.
    * 
    * @param taskCount
    *           the task count, used to make these properties make sense agaist other properties that will be populated in
    *           other calls to this class' methods.
    */
   public static void convertToMiniProbeEPProps(String svcSerialNumber, String objectId,
         ExternalProcessConstants.NapiOperation op, LinkedHashMap<String, String> propsMap, int taskCount) {
      LogTraceHelper mLTH = LogTraceHelper
            .entry(CLASS_NAME,
                  "convertToMiniProbeEPProps(String svcSerialNumber, String objectId, NapiOperation op, LinkedHashMap<String, String> propsMap, int taskCount)",
                  svcSerialNumber, objectId, op, propsMap, taskCount);
      // Both objectId and op are checked before propsMap is touched, so a rejected call leaves the
      // map unchanged.
      if (objectId == null) {
         throw new NullPointerException("[objectId] is null");
      }
      if (op == null) {
         throw new NullPointerException("[op] is null");
      }

      // DEVICE_IDENTIFIER is written only when a serial number is given. convertToEPProps always
      // passes null, so an identifier set earlier in the map is left as it is.
      if (svcSerialNumber != null) {
         propsMap.put("DEVICE_IDENTIFIER", svcSerialNumber);
      }
      // Keys are built with the task count, so each task's operation and entity ID sit under their
      // own keys. Callers use a distinct taskCount for each task so keys do not overwrite one
      // another.
      String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
      propsMap.put(taskKey, op.toString());
      String entityIdKey = ExternalProcessUtil.buildKey("entity_id", taskCount);
      propsMap.put(entityIdKey, objectId);

      mLTH.traceInfo("EP-properties:" + propsMap);
      mLTH.exit(null);
   }

   /**
    * This sends a datapath state-change alert and returns whether it was sent. Only
    * AlertCreationException is caught; other exceptions propagate, skipping the exit trace but
    * still running the finally block.
    */
   protected static boolean raiseDatapathStateChangedAlert(String datapathId, int subsystemId) {
      LogTraceHelper mLTH = LogTraceHelper.entry(CLASS_NAME, "raiseDatapathStateChangedAlert", datapathId, subsystemId);

      // Create message string builder.
      StringBuffer messageBuffer = new StringBuffer("\"Datapath State Changed\" Alert ");

      boolean alertSent = false;
      AlertCreationException e = null;

      try {
         DataPathAlertPopulator dpAlertPopulator = new DataPathAlertPopulator();
         // The state change is passed to populateStateChange as 0 to 1 for the given datapath on
         // this storage-system subsystem.
         Alert alert = dpAlertPopulator.populateStateChange(datapathId, 0, 1, TPCEvent.AlertTopLevelType.STORAGESYSTEM,
               subsystemId, TPCEvent.AlertCat.STORAGESYSTEM);
         TPCEventHandler.getDataSenderProxy().sendAlert(alert);
         alertSent = true;
      } catch (AlertCreationException ace) {
         alertSent = false;
         e = ace;
      } finally {
         // The result message is built in finally, so it is traced as info on success and as an
         // error with the cause on failure.
         messageBuffer.append(alertSent ? "was " : "could not be ");
         messageBuffer.append("sent for subsystemId = ");
         messageBuffer.append(subsystemId);
         messageBuffer.append(" and datapathId = ");
         messageBuffer.append(datapathId);
         if (alertSent) {
            mLTH.traceInfo(messageBuffer.toString());
         } else {
            mLTH.traceError(messageBuffer.toString(), e);
         }
         messageBuffer = null;
      }

      mLTH.exit(alertSent);
      return alertSent;
   }
}
