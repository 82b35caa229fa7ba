/*
 * Writes controller-level and pool-level utilization samples, keyed by sample time and I/O group,
 * into two optimizer tables, and reads them back into the entities' stats stores. Writing starts
 * at updateDBAnalyzerStats, which opens a connection and, for each I/O group of an SVCCluster or
 * for the single group -1 otherwise, inserts pool rows and then controller rows. Reading starts at
 * retrieveSCAndPoolStatsFromDB, which loads controller rows for the analysis schedule and job and
 * then pool rows per controller. Every helper uses the shared conn and stmtStats fields, so it
 * only works after one of those two entry points has opened conn, and calls must not interleave.
 */
package com.ibm.tpc.optimizer.analysis.analyzer;

import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.gui.optimizer.StorageOptimizerReportInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.PoolTypeFlags;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.model.TableBasedStatsTuple;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class OptimizerAnalyzerDBInsertStats {

    /**
     * Class name recorded in trace entry and exit records; it is OptimizerService's name, not this
     * class's.
     */
    public static String className = OptimizerService.class.getName();

    private static ILogger msgLogger = OptimizerConstants.msgLogger;
    private static ILogger traceLogger = OptimizerConstants.traceLogger;
    //job hook into logging
    private JobInfo jobInfo=null;
    private ILogger jobLogger  = null;

    private StorageOptimizerInputs si = null;
    private StorageOptimizerReportInputs ri= null;
    private OptimizerAnalyzer optAnalyzer = null;
    /**
     * Written for a controller sample whose stats map is absent, and on read substituted for
     * negative HDD values of SVC pools.
     */
    private static double DEFAULT_STATS_VAL = 0.0d; // default value for missing stats
    private static double MISSING_STATS_VAL = -1.0d; // special value representing missing stats
    private DBConnection conn = null;
    /**
     * Shared by every read and write helper: each one prepares a fresh statement into this field
     * and closes it in its finally block, so only one helper may be using it at a time.
     */
    private DBPreparedStatement stmtStats = null;

    /**
     * Placeholder positions: 1 job, 2 subsystem, 3 time, 4 HA, 5 SMP, 6 DA, 7 schedule, 8 I/O
     * group; updateDBSubsystemStats binds them by these literal numbers.
     */
    public static final String INSERT_SUBSYSTEM_STATS = "INSERT INTO T_OPTIMIZER_SUBSYSTEM_STATS  ( JOB_ID, SUBSYSTEM_ID, TIME, HA_UTIL, SMP_UTIL, DA_UTIL , SCHEDULE_ID, IO_GROUP_ID) VALUES (?, ?, ?, ?, ?," +
                                                          " ?, ?, ?)";
    /**
     * The POOL_* constants below give the 1-based positions of these fourteen placeholders in
     * column order, so changing the column list means renumbering them.
     */
    public static final String INSERT_POOL_STATS = "INSERT INTO T_OPTIMIZER_POOL_STATS  ( JOB_ID, SUBSYSTEM_ID, POOL_ID, IO_GROUP_ID, TIME, HA_UTIL, HDD_UTIL, SMP_UTIL, DA_UTIL, " +
                                                         "SERVICE_TIME, IOPS, AGG_UTIL, SCHEDULE_ID, SPACE_UTIL) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Filters by schedule first and job second, matching the bind order in getDBSubsystemStats;
     * columns are read back by name.
     */
    public static final String SELECT_SUBSYSTEM_STATS = "SELECT T.SUBSYSTEM_ID, T.IO_GROUP_ID, T.TIME, T.HA_UTIL, T.SMP_UTIL, T.DA_UTIL FROM T_OPTIMIZER_SUBSYSTEM_STATS T WHERE T.SCHEDULE_ID = ? AND T.JOB_ID = ?";

    public static final String SELECT_POOL_STATS = "SELECT T.POOL_ID, T.IO_GROUP_ID, T.TIME, T.HA_UTIL, T.HDD_UTIL, T.SMP_UTIL, T.DA_UTIL, T.SERVICE_TIME, T.IOPS, T.AGG_UTIL, " +
                                                               "T.SPACE_UTIL FROM T_OPTIMIZER_POOL_STATS T WHERE T.SUBSYSTEM_ID = ? and T.SCHEDULE_ID = ? and T.JOB_ID = ?";
    /**
     * JDBC parameter indices into INSERT_POOL_STATS, from JOB_ID at 1 through SPACE_UTIL at 14.
     */
    private static int POOL_JOB_ID = 1;
    private static int POOL_SUBSYSTEM_ID = 2;
    private static int POOL_POOL_ID = 3;
    private static int POOL_IO_GROUP_ID = 4;
    private static int POOL_TIME = 5;
    private static int POOL_HA = 6;
    private static int POOL_HDD = 7;
    private static int POOL_SMP = 8;
    private static int POOL_DA = 9;
    private static int POOL_SERVICE_TIME = 10;
    private static int POOL_IOPS = 11;
    private static int POOL_AGG_UTIL = 12;
    private static int POOL_SCHEDULE_ID = 13;
    private static int POOL_SPACE = 14;


    /**
     * Only stores the inputs and resolves the analyzer singleton used for port utilization; no
     * database work happens here. jobLogger stays null when no job info is given.
     */
    public OptimizerAnalyzerDBInsertStats(StorageOptimizerInputs iSi,
  		  						  		  	  StorageOptimizerReportInputs iRi,
  		  						  		  	  JobInfo iJobInfo){
    	String methodName = "OptimizerAnalyzerDBInsertStats";
		if (traceLogger != null && traceLogger.isLogging()) {  //$NON-NLS-1$
		    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
      // set job hook-up
      jobInfo = iJobInfo;
      jobLogger = (iJobInfo == null) ? null : iJobInfo.getJobLogger();
      si = iSi;
      ri = iRi;
      optAnalyzer = OptimizerAnalyzer.getInstance();
  		if (traceLogger != null && traceLogger.isLogging()) {
  			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
  		}
    }


    /**
     * Inserts one row per time sample in the controller's stats store for this I/O group. Job,
     * schedule, subsystem and group are bound once, and each execution reuses them with new time
     * and utilization values. A sample with no stats map gets 0.0 for HA, SMP and DA. A sample
     * whose map exists must hold Double values under "HA", "SMP" and "DA", since each is unboxed
     * directly.
     */
    private void updateDBSubsystemStats(StorageController sc, int ioGroupId) throws SQLException{
        String methodName = "updateDBSubsystemStats";
		if (traceLogger != null && traceLogger.isLogging()) {  //$NON-NLS-1$
		    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

        // Prepared outside the try, so a failure here skips both the rollback handler and the
        // close in finally.
        stmtStats = OptimizerDBUtils.prepareOptimizerDBStatement(INSERT_SUBSYSTEM_STATS, conn, this, jobLogger);
        try{
            stmtStats.setInt(1, si.jobRunNumber);
            stmtStats.setInt(7, si.scheduleId);
            stmtStats.setInt(2,(int) sc.getEntityId());
            stmtStats.setInt(8,ioGroupId);
            EntityStats es = sc.getStatsDB(ioGroupId);
            // No stats store for this group means no rows; the finally still closes the statement.
            if (es == null) return;
            Set timeSet = es.getTimeSet();
            for (Iterator iter = timeSet.iterator(); iter.hasNext();) {
                Double time = (Double) iter.next();
                HashMap statsMap = (HashMap) es.getStats(time.doubleValue());
                stmtStats.setDouble(3, time.doubleValue());
                stmtStats.setDouble(4, (statsMap != null ? ((Double)statsMap.get("HA")).doubleValue() : DEFAULT_STATS_VAL));
                stmtStats.setDouble(5, (statsMap != null ? ((Double)statsMap.get("SMP")).doubleValue() : DEFAULT_STATS_VAL));
                stmtStats.setDouble(6, (statsMap != null ? ((Double)statsMap.get("DA")).doubleValue() : DEFAULT_STATS_VAL));
                OptimizerDBUtils.executeUpdateDBStatement(stmtStats, conn, this, jobLogger, false);
            }
        } catch(SQLException e){
            // Rolls back and rethrows the original exception; if the rollback itself fails, that
            // exception is thrown instead and the original is only traced.
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch(SQLException se){
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw se;
            }
            throw e;
        } finally{
            try{
                if (stmtStats != null) stmtStats.close();
            } catch(SQLException e){
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
                throw e;
            }
        }
    }

    /**
     * For each pool, inserts one row per time sample of its stats for the I/O group. Pools on the
     * marker list get -1.0 in every utilization column, DA is forced to -1.0 for SVC and XIV
     * controllers, and HDD stays -1.0 for non-real pools with no physical disks. Example: an SVC
     * pool with stats {HA 0.4, HDD 0.2, DA 0.5, ...} is written with HA 0.4, HDD 0.2 and DA -1.0.
     */
    private void updateDBPoolStats(List spList, int ioGroupId) throws SQLException{
        String methodName = "updateDBSubsystemStats";
		if (traceLogger != null && traceLogger.isLogging()) {  //$NON-NLS-1$
		    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

        try{
            // Prepared once for the whole list; every bound parameter persists across executions,
            // so each row overwrites only the values set in the loop.
            stmtStats = OptimizerDBUtils.prepareOptimizerDBStatement(INSERT_POOL_STATS, conn, this, jobLogger);
            for (Iterator spIter = spList.iterator(); spIter.hasNext();) {
                StoragePool sp = (StoragePool)spIter.next();
                stmtStats.setInt(POOL_JOB_ID, si.jobRunNumber);
                stmtStats.setInt(POOL_SCHEDULE_ID,si.scheduleId);
                stmtStats.setInt(POOL_SUBSYSTEM_ID, (int)sp.getStorageController().getEntityId());
                stmtStats.setInt(POOL_POOL_ID, (int)sp.getEntityId());
                stmtStats.setInt(POOL_IO_GROUP_ID,ioGroupId);
                // Reset for every pool, so one pool's missing-stats marker never leaks into the
                // next pool's rows.
                double baseStatsVal = DEFAULT_STATS_VAL;
                EntityStats es = sp.getStatsDB(ioGroupId);
                // A pool without a stats store for this group writes nothing; its bound IDs are
                // overwritten by the next pool.
                if (es == null) continue;
                Set timeSet = es.getTimeSet();
                for (Iterator iter = timeSet.iterator(); iter.hasNext();) {
                    Double time = (Double) iter.next();
                    HashMap statsMap = (HashMap) es.getStats(time.doubleValue());
                    // Markers apply when the pool is flagged as missing data, has disk type 2 or
                    // 3, or has disk type 1 on a controller whose device type is neither 3 nor 4.
                    // Example: disk type 1 on device type 5 gets -1.0, but on device type 3 keeps
                    // its real values. Dropping statsMap makes every later ternary fall back to
                    // baseStatsVal.
                    if (sp.isMissingPerformanceData() ||  //pools marked to be missing data
                        sp.getPoolDiskType() == 2 ||
                        sp.getPoolDiskType() == 3 ||
                        (sp.getStorageController().getStorageControllerType().getDevType() != 3 &&
                         sp.getStorageController().getStorageControllerType().getDevType() != 4 &&
                         sp.getPoolDiskType() == 1)){ // these pools get the missing-stats marker
                           baseStatsVal = MISSING_STATS_VAL;
                           statsMap = null;
                    }
                    // When the map is present, each key read here must be present as a Double, or
                    // unboxing fails.
                    double dblHA = ( statsMap != null ? ((Double)statsMap.get("HA")).doubleValue() : baseStatsVal);
					// Starts at -1.0, so the HDD column carries the marker unless the pool is a
					// real pool or has at least one physical disk.
					double dblHDD = MISSING_STATS_VAL;
					if (sp.getPoolType() == PoolTypeFlags.RealPoolType || sp.getNumOfPhyDisksInPool() > 0) // HDD stays missing if the pool has no disks
					{
						dblHDD = ( statsMap != null ? ((Double)statsMap.get("HDD")).doubleValue() : baseStatsVal);
					}
                    double dblSMP = ( statsMap != null ? ((Double)statsMap.get("SMP")).doubleValue() : baseStatsVal);
                    double dblDA = ( statsMap != null ? ((Double)statsMap.get("DA")).doubleValue() : baseStatsVal);
                    // Applied after the map lookup, so DA is -1.0 for these controller types even
                    // when real stats exist.
                    if ("SVC".equals(sp.getStorageController().getStorageControllerType().getContName())
                    		|| "XIV".equals(sp.getStorageController().getStorageControllerType().getContName())) {
                    	dblDA = MISSING_STATS_VAL;
                    }

                    stmtStats.setDouble(POOL_TIME, time.doubleValue());
                    stmtStats.setDouble(POOL_HA, dblHA);
                    stmtStats.setDouble(POOL_HDD, dblHDD);
                    stmtStats.setDouble(POOL_SMP, dblSMP);
                    stmtStats.setDouble(POOL_DA, dblDA);
                    // The aggregate is computed by EntityStats from the whole sample map rather
                    // than read from a key; without a map it takes baseStatsVal like the other
                    // columns.
                    stmtStats.setDouble(POOL_AGG_UTIL,(statsMap != null ? EntityStats.getMaxUtilizationFromComponent(statsMap) : baseStatsVal));
                    stmtStats.setDouble(POOL_SERVICE_TIME,(statsMap != null ? ((Double)statsMap.get("SERVICE_TIME")).doubleValue() : baseStatsVal));
                    stmtStats.setDouble(POOL_IOPS,(statsMap != null ? ((Double)statsMap.get("IOrate")).doubleValue() : baseStatsVal));
                    stmtStats.setDouble(POOL_SPACE,(statsMap != null ? ((Double)statsMap.get("SPACE")).doubleValue()  : baseStatsVal));
                    OptimizerDBUtils.executeUpdateDBStatement(stmtStats, conn, this, jobLogger, false);
                }
            }
         } catch(SQLException e){
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch(SQLException se){
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw se;
            }
            throw e;
        } finally{
            try{
                if (stmtStats != null) stmtStats.close();
            } catch(SQLException e){
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
                throw e;
            }
        }
    }

    /**
     * Public write entry point. It opens the connection that the two private writers use and
     * releases it in finally even when a write fails. An SVCCluster gets pool then controller rows
     * for each I/O group in its vector; other controllers get one pass with group -1. A null pool
     * list writes nothing, not even the controller rows. The exit trace is skipped when an
     * exception propagates.
     */
    public void updateDBAnalyzerStats(StorageController sc) throws SQLException{
        String methodName = "udateDBAnalyzerStats";
		if (traceLogger != null && traceLogger.isLogging()) {  //$NON-NLS-1$
		    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

        // Created before the try, so if creation fails there is no connection to release.
        conn = OptimizerDBUtils.createDBConnection(this, jobLogger);
        try {

        List spList = sc.getStoragePools();
        if (spList != null){
            if(sc instanceof SVCCluster){  //svc, we have multiple io group for one sc
                Vector ioGroupVec = ((SVCCluster)sc).getIoGroupVec();
                for (Iterator ioGrpIter = ioGroupVec.iterator(); ioGrpIter.hasNext();) {
                    int ioGroupId = ((Integer)ioGrpIter.next()).intValue ();
                    updateDBPoolStats(spList, ioGroupId);
                    updateDBSubsystemStats(sc, ioGroupId);
                }
            } else{
                updateDBPoolStats(spList, -1);
                updateDBSubsystemStats(sc, -1);
            }
        }
        } finally {
            OptimizerDBUtils.releaseDBConnection(conn, this, jobLogger);
        }

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
    }

    /**
     * Copies HA, DA and SMP from the current row into a new map and stores it under the row's TIME
     * in the controller's store for the I/O group. It reads the caller's cursor position and does
     * not advance it. A controller with no store for that group drops the row silently.
     */
    public void initDBSCStats(DBResultSet dbrRuns, StorageController sc, int ioGroupId) throws SQLException{
        String methodName = "getDBSCStats";
        EntityStats statsDB = sc.getStatsDB(ioGroupId);
        HashMap statsMap = new HashMap();
        try{
            statsMap.put("HA", new Double(dbrRuns.getDouble("HA_UTIL")));
            statsMap.put("DA", new Double(dbrRuns.getDouble("DA_UTIL")));
            statsMap.put("SMP", new Double(dbrRuns.getDouble("SMP_UTIL")));
            if (statsDB != null){
                statsDB.putStats(dbrRuns.getDouble("TIME"), statsMap);
            }
        } catch(SQLException e){
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch(SQLException se){
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                // Unlike the writers, a failed rollback here is only logged and the original
                // exception is rethrown.
                throw e;
            }
            throw e;
        }
    }

    /**
     * Reads every controller row for the analysis schedule and job and loads each one into its
     * controller's stats. Controllers are looked up by SUBSYSTEM_ID in the entity map, and rows
     * whose ID is not present are skipped. The returned list gets one entry per matched row, so a
     * controller with several time samples or groups appears once per row. Requires conn to be
     * open.
     */
    public List getDBSubsystemStats(OptimizerEntityMap iDb, int analysisScheduleId, int analysisJobId) throws SQLException{
        String methodName = "getDBSubsystemStats";
        List retSCList = new LinkedList();

		if (traceLogger != null && traceLogger.isLogging()) {  //$NON-NLS-1$
		    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

        // Prepared against the conn opened by retrieveSCAndPoolStatsFromDB.
        stmtStats = OptimizerDBUtils.prepareOptimizerDBStatement(SELECT_SUBSYSTEM_STATS, conn, this, jobLogger);
        try{
            stmtStats.setInt(1, analysisScheduleId);
            stmtStats.setInt(2, analysisJobId);
            DBResultSet dbrRuns = stmtStats.executeQuery();
            while (dbrRuns != null && dbrRuns.next()){
                Long subsystemId = new Long(dbrRuns.getLong("SUBSYSTEM_ID"));
                int ioGroupId = dbrRuns.getInt("IO_GROUP_ID");
                StorageController sc = (StorageController)iDb.getEntityObject(subsystemId);
                if (sc != null){
                    initDBSCStats(dbrRuns, sc, ioGroupId);
                    retSCList.add(sc);
                }
                //else, the subsystem is not in the entity map and is skipped
            }
            dbrRuns.closeAll();
        } catch(SQLException e){
        	e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch(SQLException se){
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } finally{
            try{
                // A close failure here is only logged, unlike the writers, which rethrow it.
                if (stmtStats != null) stmtStats.close();
            } catch(SQLException e){
            	e.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            }
        }
        return retSCList;
    }

    /**
     * Asks the analyzer to build a map from sample time to port utilization maps for this pool. If
     * one exists for this time, it saves the ports into the pool's sample map and, when the
     * controller has a store for the group, into the controller's map for the same time. This
     * relies on controller rows having been loaded first, which retrieveSCAndPoolStatsFromDB
     * ensures.
     */
    public void updatePortStats ( StoragePool sp, HashMap poolStatsMap, int ioGroupId, double time ) {

        HashMap id2PortUtil = new HashMap();
        optAnalyzer.populatePortUtilMap(sp, id2PortUtil);
		// Looked up with a boxed Double, so the analyzer's keys must be Double values equal to the
		// row's TIME.
		HashMap portUtilMap = (HashMap) id2PortUtil.get(new Double(time));
		TableBasedStatsTuple sst;
		if (portUtilMap != null) {
			sst = new TableBasedStatsTuple();
			sst.portUtils=portUtilMap;
			sst.savePortUtils(poolStatsMap);
			EntityStats scStatsDB = sp.getStorageController().getStatsDB(ioGroupId);
			if (scStatsDB != null) {
				HashMap scStatsMap = (HashMap) scStatsDB.getStats(time);
				sst.savePortUtils(scStatsMap);
			}
		}
    }

    /**
     * Rebuilds a pool sample from the current row using the same keys that updateDBPoolStats
     * reads: HA, HDD, DA, SMP, SERVICE_TIME, IOrate and SPACE. Port utilizations are merged in
     * before the map is stored under the row's TIME. -1.0 markers come back unchanged except HDD
     * on SVC pools. Example: an SVC row with HDD_UTIL -1.0 yields HDD 0.0, while the same row for
     * another controller keeps -1.0.
     */
    public void initDBPoolStats(DBResultSet dbrRuns, StoragePool sp, int ioGroupId) throws SQLException{
        String methodName = "getDBPoolStats";
        EntityStats statsDB = sp.getStatsDB(ioGroupId);
        HashMap statsMap = new HashMap();
        try{
            statsMap.put("HA", new Double(dbrRuns.getDouble("HA_UTIL")));

            // For SVC, a negative HDD utilization is replaced by the default value
            if (sp.getStorageController() != null && sp.getStorageController() instanceof SVCCluster && // for svc
                dbrRuns.getDouble("HDD_UTIL") < 0){
               statsMap.put("HDD", new Double(DEFAULT_STATS_VAL));
            } else {
               statsMap.put("HDD", new Double(dbrRuns.getDouble("HDD_UTIL")));
            }

            statsMap.put("DA", new Double(dbrRuns.getDouble("DA_UTIL")));
            statsMap.put("SMP", new Double(dbrRuns.getDouble("SMP_UTIL")));
            statsMap.put("SERVICE_TIME", new Double(dbrRuns.getDouble("SERVICE_TIME")));
            statsMap.put("IOrate", new Double(dbrRuns.getDouble("IOPS")));
            statsMap.put("SPACE", new Double(dbrRuns.getDouble("SPACE_UTIL")));


            double time = dbrRuns.getDouble("TIME");
            // Called before putStats so the stored map already contains the port utilizations; it
            // also updates the controller's sample for the same time.
            updatePortStats(sp, statsMap, ioGroupId, time);
            if (statsDB != null){
                statsDB.putStats(time, statsMap);
            }
        } catch(SQLException e){
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch(SQLException se){
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        }
    }

    /**
     * Loads every pool row of one controller for the analysis schedule and job. Parameters bind
     * subsystem, schedule and job in the order of SELECT_POOL_STATS. Each row goes to the pool
     * with that POOL_ID in the entity map under the row's own I/O group. Requires conn to be open.
     */
    public void getDBPoolStats(OptimizerEntityMap iDb, StorageController sc, int analysisScheduleId, int analysisJobId) throws SQLException{
        String methodName = "getDBPoolStats";
		if (traceLogger != null && traceLogger.isLogging()) {  //$NON-NLS-1$
		    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

        stmtStats = OptimizerDBUtils.prepareOptimizerDBStatement(SELECT_POOL_STATS, conn, this, jobLogger);
        try{
            stmtStats.setInt(1,(int)sc.getEntityId());
            stmtStats.setInt(2, analysisScheduleId);
            stmtStats.setInt(3, analysisJobId);
            DBResultSet dbrRuns = stmtStats.executeQuery();
            while (dbrRuns != null && dbrRuns.next()){
                Long poolId = new Long(dbrRuns.getLong("POOL_ID"));
                int ioGroupId = dbrRuns.getInt("IO_GROUP_ID");
                StoragePool sp = (StoragePool)iDb.getEntityObject(poolId);
                if (sp != null){ //pools not in the entity map are skipped
                    initDBPoolStats(dbrRuns, sp, ioGroupId);
                }
            }
            dbrRuns.closeAll();
        } catch(SQLException e){
            e.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            } catch(SQLException se){
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw e;
            }
            throw e;
        } finally{
            try{
                if (stmtStats != null) stmtStats.close();
            } catch(SQLException e){
                e.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            }
        }
    }

    /**
     * Public read entry point. It takes the schedule and job IDs from the report inputs, opens the
     * shared connection for both helpers and releases it in finally. Controller rows are loaded
     * before pool rows so that updatePortStats finds the controller's sample maps. Pool rows are
     * read again for each list entry of the same controller.
     */
    public void retrieveSCAndPoolStatsFromDB(OptimizerEntityMap iDb) throws SQLException{
        String methodName = "retrieveSCAndPoolStatsFromDB";
		if (traceLogger != null && traceLogger.isLogging()) {  //$NON-NLS-1$
		    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        //read stats collection run
        conn = OptimizerDBUtils.createDBConnection(this, jobLogger);
        try {

        List scList = getDBSubsystemStats(iDb, ri.analysisScheduleID, ri.analysisJobID);
        for (Iterator iter = scList.iterator(); iter.hasNext();) {
            StorageController sc = (StorageController)iter.next();
            getDBPoolStats(iDb, sc, ri.analysisScheduleID, ri.analysisJobID);
        }
        } finally {
            OptimizerDBUtils.releaseDBConnection(conn, this, jobLogger);
        }
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
    }
}
