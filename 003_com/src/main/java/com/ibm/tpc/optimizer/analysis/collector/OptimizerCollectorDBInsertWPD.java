/*
 * Writes the aggregated workload profile of each volume (the one stored under key 0.0 in its WPD
 * map) into T_OPTIMIZER_AGG_VOL_WPD, tagged with the job and schedule ids, and later reads those
 * rows back onto the in-memory volumes. Each of the two subsystem-level public methods looks up
 * the controller in the entity map passed to the constructor. It then opens one connection and
 * prepares one statement, passes both down through the per-pool and per-volume methods, and
 * releases them in a finally block. The per-pool methods reuse the caller's statement, so they
 * need a statement prepared from the matching SQL constant. On failure the lower methods roll back
 * the connection and rethrow.
 */
package com.ibm.tpc.optimizer.analysis.collector;

import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Stores the aggregated volume WPD objects into the DB and reads them back.
 */
public class OptimizerCollectorDBInsertWPD
{
  public static String         className   = OptimizerCollectorDBInsertWPD.class.getName();
  
  private static ILogger       msgLogger   = OptimizerConstants.msgLogger;
  private static ILogger     traceLogger = OptimizerConstants.traceLogger;
  
  private JobInfo   jobInfo   = null; 
  /**
   * Null when the constructor got no JobInfo; the warnings below then fall back to msgLogger.
   */
  private ILogger   jobLogger = null;
  /**
   * Resolves Long entity ids to subsystem and volume objects for both the insert and the read-back
   * paths.
   */
  private OptimizerEntityMap   iDb         = null;

public OptimizerCollectorDBInsertWPD(OptimizerEntityMap iDb, JobInfo iJobInfo) {
    String methodName = "OptimizerCollectorDBInsertWPD";
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
 
    // Save a jobInfo object for later use
    this.jobInfo = iJobInfo;
    // jobInfo may be null
    jobLogger = (iJobInfo == null) ? null : iJobInfo.getJobLogger();
    this.iDb = iDb;
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
  }
  
  // Insert into the DB the aggregated WPD per volume
  public final static String INSERT_AGG_VOL_WPD = "INSERT INTO T_OPTIMIZER_AGG_VOL_WPD " +
      " ( JOB_ID, VOLUME_ID, POOL_ID, SUBSYSTEM_ID," +
      " WPD_ID, WPD_STR, IOPS, READ_XFER_SIZE, WRITE_XFER_SIZE, PC_SEQ_RD, PC_SEQ_WR, PC_RAN_RD, PC_RAN_WR, PC_RD_HITS, PC_WR_BACK," +
      " SCHEDULE_ID )" +
      " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

  // Insert a db row with the aggregated WPD of the given volume
  private void updateDBVolAggWPD(DBConnection conn, DBPreparedStatement stmtVolAggWpd, StorageVolume sv, int analysisJobId, int analysisScheduleId) throws Exception {
    String methodName = "updateDBVolAggWPD";
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    // A null volume yields no row and no statement execution.
    if (sv == null)
      return;
    try {
      stmtVolAggWpd.setInt(1, analysisJobId);
      // Entity ids are long and are narrowed to int for these parameters, so an id outside the int
      // range would be bound as a wrapped value.
      stmtVolAggWpd.setInt(2, (int)sv.getEntityId());
      stmtVolAggWpd.setInt(3, (int)sv.getStoragePool().getEntityId());
      stmtVolAggWpd.setInt(4, (int)sv.getStoragePool().getStorageController().getEntityId());
      // Only the profile keyed by 0.0 is stored; if the volume has none, the parameters set above
      // are left bound but nothing is executed, so no row is written.
      WorkloadProfileData wpd = sv.getWpdMap().get(new Double(0.0));
      if (wpd != null) {
        String wpdId = wpd.getId();
        // A null id is still written; the volume is only printed to stdout so the case can be
        // spotted.
        if (wpdId == null)
        	System.out.println("Volume:" + sv.toString());
        stmtVolAggWpd.setString(5, wpd.getId());
        stmtVolAggWpd.setString(6, wpd.getDescription());
        stmtVolAggWpd.setDouble(7, wpd.getIoRate());
        stmtVolAggWpd.setInt(8, wpd.getReadXferSize());
        stmtVolAggWpd.setInt(9, wpd.getWriteXferSize());
        // Parameters 10 to 13 follow the column order of INSERT_AGG_VOL_WPD: sequential read and
        // write, then random read and write.
        stmtVolAggWpd.setShort(10, wpd.getSequentialReadPerc());
        stmtVolAggWpd.setShort(11, wpd.getSequentialWritePerc());
        stmtVolAggWpd.setShort(12, wpd.getRandomReadPerc());
        stmtVolAggWpd.setShort(13, wpd.getRandomWritePerc());
        stmtVolAggWpd.setShort(14, wpd.getReadCacheHitPerc());
        stmtVolAggWpd.setShort(15, wpd.getWriteDestagePerc());
        stmtVolAggWpd.setInt(16, analysisScheduleId);
        OptimizerDBUtils.executeUpdateDBStatement(stmtVolAggWpd, conn, this, jobLogger, false);
      }
    } catch (Exception e) {
      e.printStackTrace();
      traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
      
      try {
        conn.rollback();
      } catch (SQLException e2) {
        e2.printStackTrace();  
        traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e2);  
        throw e;
      }
      throw e;
    }
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
  }

  public void insertDBPoolAggregatedWPD(DBConnection conn, DBPreparedStatement stmtVolAggWpd, StoragePool sp, int analysisJobId, int analysisScheduleId) throws Exception {
    String methodName = "insertDBPoolAggregatedWPD";
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    // volume classification filter flags
    List volList = sp.getStorageVolumes(7);
    // A null volume list means the pool contributes no rows; null entries in the list are skipped.
    if (volList != null)
      for (Iterator iter = volList.iterator(); iter.hasNext(); ) {
        StorageVolume sv = (StorageVolume)iter.next();
        if (sv == null)
          continue;
        updateDBVolAggWPD(conn, stmtVolAggWpd, sv, analysisJobId, analysisScheduleId);
      }
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
  }
  
  public void insertDBSubsystemCollectorData(int subSystemId, int analysisJobId, int analysisScheduleId) throws Exception {
    String methodName = "insertDBSubsystemCollectorData";
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName); 

    // The id is boxed as a Long to match the entity map keys; an unknown subsystem only logs
    // warning HWNOP0009W and returns before any connection is opened.
    StorageController sc = (StorageController)iDb.getEntityObject(new Long(subSystemId));
    if (sc == null) {
      // jobLogger is null when no JobInfo was given, so the warning then goes to the message logger.
      (jobLogger != null ? jobLogger : msgLogger).message(IRecordType.TYPE_WARNING, className, methodName, "HWNOP0009W", new Integer(subSystemId).toString());
      return;
    }
    DBConnection conn = null; 
    DBPreparedStatement stmtVolAggWpd = null;
    try {
      // The connection closes at the end of this block
      conn = OptimizerDBUtils.createDBConnection(this, jobLogger);  
      stmtVolAggWpd = OptimizerDBUtils.prepareOptimizerDBStatement(INSERT_AGG_VOL_WPD, conn, this, jobLogger);
      // All pools share one connection and one prepared statement, so each insert reuses the same
      // compiled SQL.
      for (Iterator poolIter = sc.getStoragePools().iterator(); poolIter.hasNext(); ) {
        StoragePool sp = (StoragePool)poolIter.next();
        insertDBPoolAggregatedWPD(conn, stmtVolAggWpd, sp, analysisJobId, analysisScheduleId);
      } 
    } finally {
      // Runs even when connection or statement creation threw, so either argument may still be
      // null here.
      OptimizerDBUtils.releaseOptimizerDBStatement(stmtVolAggWpd, this, jobLogger);
      OptimizerDBUtils.releaseDBConnection(conn, this, jobLogger);
    }
  }
  
  /**
   * Filters on the same pool, job and schedule ids that the insert writes, so a read returns
   * exactly what one insert run stored for one pool.
   */
  public final static String SELECT_AGG_VOL_WPD = "SELECT DISTINCT" + 
      " T.VOLUME_ID, T.WPD_ID, T.WPD_STR, T.IOPS, T.READ_XFER_SIZE, T.WRITE_XFER_SIZE," +
      " T.PC_SEQ_RD, T.PC_SEQ_WR, T.PC_RAN_RD, T.PC_RAN_WR, T.PC_RD_HITS, T.PC_WR_BACK" +
      " FROM" +
      "  T_OPTIMIZER_AGG_VOL_WPD T" +
      " WHERE T.POOL_ID = ? AND T.JOB_ID = ? AND T.SCHEDULE_ID = ?";
  
  /**
   * Binds the three placeholders in the order POOL_ID, JOB_ID, SCHEDULE_ID; a failure triggers the
   * same rollback-and-rethrow handling as the insert path.
   */
  private void setSelectParameters(DBConnection conn, DBPreparedStatement stmtVolAggWpd, int poolId, int analysisJobId, int analysisScheduleId) throws Exception {
    String methodName = "setSelectParameters";
    try {
      stmtVolAggWpd.setInt(1, poolId);
      stmtVolAggWpd.setInt(2, analysisJobId);
      stmtVolAggWpd.setInt(3, analysisScheduleId);
    } catch (Exception e) {
      e.printStackTrace();
      traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
      try {
        conn.rollback();
      } catch (SQLException e2) {
        e2.printStackTrace();  
        traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e2);  
        throw e;
      }
      throw e;
    } finally {
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }
  
  private WorkloadProfileData getWPDFromDB(DBConnection conn, DBResultSet dbrRuns) throws Exception {
    String methodName = "getWPDFromDB";
    WorkloadProfileData wpd = null;
    try {
      // Columns are read by name, and the constructor takes random read and write before
      // sequential read and write, which is the reverse of the insert's parameter order. The
      // trailing 0 and false are fixed for every row read back.
      wpd =
        new WorkloadProfileData(dbrRuns.getString("WPD_ID"), dbrRuns.getString("WPD_STR"), dbrRuns.getDouble("IOPS"),
                                dbrRuns.getInt("READ_XFER_SIZE"), dbrRuns.getInt("WRITE_XFER_SIZE"),
                                dbrRuns.getShort("PC_RAN_RD"),dbrRuns.getShort("PC_RAN_WR"), dbrRuns.getShort("PC_SEQ_RD"), dbrRuns.getShort("PC_SEQ_WR"),
                                dbrRuns.getShort("PC_RD_HITS"), dbrRuns.getShort("PC_WR_BACK"),
                                0, false /*lockedFlag*/ );
    } catch (Exception e) {
      e.printStackTrace();
      traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
      try {
        conn.rollback();
      } catch (SQLException e2) {
        e2.printStackTrace();  
        traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e2);  
        throw e;
      }
      throw e;
    } finally {
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return wpd;
  }
  
  public void getDBPoolAggregatedVolumeWPD(DBConnection conn, DBPreparedStatement stmtVolAggWpd, StoragePool sp, int analysisJobId, int analysisScheduleId) throws Exception {
    String methodName = "insertDBPoolAggregatedWPD";
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
 
    // Parameters are rebound for every pool, so the one statement can be executed once per pool in
    // turn.
    setSelectParameters(conn, stmtVolAggWpd, (int)sp.getEntityId(), analysisJobId, analysisScheduleId);
    try {
      DBResultSet dbrRuns = stmtVolAggWpd.executeQuery();
      
      while (dbrRuns != null && dbrRuns.next()) {
        // The column is read as an object and parsed through its string form, so the Long key
        // matches the entity map whatever numeric type the driver returns; a null VOLUME_ID throws
        // and takes the rollback path.
        Long volumeId = new Long(dbrRuns.getObject("VOLUME_ID").toString());
        StorageVolume sv = (StorageVolume)iDb.getEntityObject(volumeId);
        // Rows for volumes that are missing from the map or whose pool is a different object than
        // sp are ignored.
        if (sv == null || sv.getStoragePool() != sp)
          continue;
        WorkloadProfileData wpd = getWPDFromDB(conn, dbrRuns);
        // Only a positive IO rate replaces the volume's map, and it does so with a fresh map
        // holding just key 0.0, which drops any other entries. A row with rate 0 leaves the
        // existing map untouched.
        if (wpd != null && wpd.getIoRate() > 0) {
          HashMap wpdMap = new HashMap();
          wpdMap.put(new Double(0.0), wpd);
          sv.setWpdMap(wpdMap);
        } 
      }
      // The result set is closed only when all rows are read; an exception skips this line.
      dbrRuns.close();
    } catch (Exception e) {
      e.printStackTrace();
      traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
      try {
        conn.rollback();
      } catch (SQLException e2) {
        e2.printStackTrace();  
        traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e2);  
        throw e;
      }
      throw e;
    }
  }
  
  public void getDBSubSystemAggregatedVolumeWPD(int subSystemId, int analysisJobId, int analysisScheduleId) throws Exception {
    String methodName = "getDBSubSystemAggregatedWPD";
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    // Same lookup and HWNOP0009W warning as the insert entry point; no DB work is done for an
    // unknown subsystem.
    StorageController sc = (StorageController)iDb.getEntityObject(new Long(subSystemId));
    if (sc == null) {
      (jobLogger != null ? jobLogger : msgLogger).message(IRecordType.TYPE_WARNING, className, methodName, "HWNOP0009W", new Integer(subSystemId).toString());
      return;
    }
    // The pool list is taken before the connection opens and must not be null, because it is
    // iterated directly.
    List spList = sc.getStoragePools();
    Iterator iter = spList.iterator();
    DBConnection conn = null;
    DBPreparedStatement stmtVolAggWpd = null;
    try {
      // The connection closes at the end of this block
      conn = OptimizerDBUtils.createDBConnection(this, jobLogger);
      stmtVolAggWpd = OptimizerDBUtils.prepareOptimizerDBStatement(SELECT_AGG_VOL_WPD, conn, this, jobLogger);
      while (iter.hasNext()) {
        StoragePool sp = (StoragePool)iter.next();
        getDBPoolAggregatedVolumeWPD(conn, stmtVolAggWpd, sp, analysisJobId, analysisScheduleId);
      }
    } finally {
      // Releases the statement before its connection, whether or not a pool's read failed.
      OptimizerDBUtils.releaseOptimizerDBStatement(stmtVolAggWpd, this, jobLogger);
      OptimizerDBUtils.releaseDBConnection(conn, this, jobLogger);
    }
    if (traceLogger != null && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
  }
}
