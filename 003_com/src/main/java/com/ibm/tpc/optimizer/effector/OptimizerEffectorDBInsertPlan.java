/*
 * Writes a list of optimizer plans into T_OPTIMIZER_PLAN, one row per plan, through a single
 * prepared INSERT. insertDBMiragePlanList opens the connection and prepares the statement into
 * instance fields, then calls insertDBMiragePlan for each plan. insertDBMiragePlan fills the row's
 * parameters in steps: addJobInfo, addSourceInfo, then addMirageCandidate for migration or
 * consolidation plans or addLunmaskPlanInfo for lunmask plans, then addEntityUtilization for
 * source and target, and finally executes the statement. The helpers only work after
 * insertDBMiragePlanList has set conn and stmtPlan.
 */
package com.ibm.tpc.optimizer.effector;

import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.gui.optimizer.StorageOptimizerReportInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.plan.ConsolidationPlan;
import com.ibm.tpc.optimizer.planner.plan.LunmaskPlan;
import com.ibm.tpc.optimizer.planner.plan.MigrationCandidate;
import com.ibm.tpc.optimizer.planner.plan.MigrationPlan;
import com.ibm.tpc.optimizer.planner.plan.MirageCandidate;
import com.ibm.tpc.optimizer.planner.plan.MiragePlan;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The insert plans from the planner into the database.
 */
public class OptimizerEffectorDBInsertPlan {
	// Some utilities.
	public static String className = OptimizerEffectorDBInsertPlan.class.getName();
	/**
	 * Shared loggers; every method checks traceLogger for null and isLogging before writing entry,
	 * exit or exception records.
	 */
	private static ILogger msgLogger = OptimizerConstants.msgLogger;
	private static ILogger traceLogger = OptimizerConstants.traceLogger;
	
	// Needed for comm between methods.
	private OptimizerJob nJob = null;
	/**
	 * Kept so the constructor's caller can supply the job logger; jobLogger may be null and is
	 * passed as is to the OptimizerDBUtils calls.
	 */
	private JobInfo jobInfo = null;
	private ILogger jobLogger = null;
	/**
	 * Set by insertDBMiragePlanList and read by insertDBMiragePlan for execute and rollback.
	 */
	private DBConnection conn = null;
	/**
	 * One statement is reused for every row, so each plan must overwrite the parameters it needs
	 * before execution.
	 */
	private DBPreparedStatement stmtPlan = null;
	
	// Miscellaneous constants.
	private static double DEFAULT_VALUE = 0;
	/**
	 * JDBC parameter indices start at 1 and each following constant adds one, so they follow the
	 * column order of INSERT_PLAN: SRC_VOL_ID is 5, REASON is 14, SRC_HA_UTIL is 15 and
	 * TGT_HA_UTIL is 21.
	 */
	private static int ANALYSIS_SCHEDULE_ID = 1;
	private static int ANALYSIS_JOB_ID = ANALYSIS_SCHEDULE_ID + 1;
	private static int PLAN_SCHEDULE_ID = ANALYSIS_JOB_ID + 1;
	private static int PLAN_JOB_ID = PLAN_SCHEDULE_ID + 1;
	private static int SRC_VOL_ID = PLAN_JOB_ID + 1;
	private static int SRC_POOL_ID = SRC_VOL_ID + 1;
	private static int SRC_SS_ID = SRC_POOL_ID + 1;
	private static int TGT_VOL_ID = SRC_SS_ID + 1;
	private static int TGT_POOL_ID = TGT_VOL_ID + 1;
	private static int TGT_SS_ID = TGT_POOL_ID + 1;
	private static int PORT_LIST = TGT_SS_ID + 1;
	private static int ZONE_LIST = PORT_LIST + 1;
	private static int CONFIDENCE = ZONE_LIST + 1;
	private static int REASON = CONFIDENCE + 1;
	private static int SRC_HA_UTIL = REASON + 1;
	private static int SRC_HDD_UTIL = SRC_HA_UTIL + 1;
	private static int SRC_SMP_UTIL = SRC_HDD_UTIL + 1;
	private static int SRC_DA_UTIL = SRC_SMP_UTIL + 1;
	private static int SRC_AGG_UTIL = SRC_DA_UTIL + 1;
	private static int SRC_SPACE_UTIL = SRC_AGG_UTIL + 1;
	private static int TGT_HA_UTIL = SRC_SPACE_UTIL + 1;
	private static int TGT_HDD_UTIL = TGT_HA_UTIL + 1;
	private static int TGT_SMP_UTIL = TGT_HDD_UTIL + 1;
	private static int TGT_DA_UTIL = TGT_SMP_UTIL + 1;
	private static int TGT_AGG_UTIL = TGT_DA_UTIL + 1;
	private static int TGT_SPACE_UTIL = TGT_AGG_UTIL + 1;
	/**
	 * RECOMMENDATION_ID is 27, SRC_IO_GROUP_ID 28 and TGT_IO_GROUP_ID 29, matching the last three
	 * columns of the INSERT list; adding a column elsewhere means renumbering every later
	 * constant.
	 */
	private static int RECOMMENDATION_ID = TGT_SPACE_UTIL + 1;
	private static int SRC_IO_GROUP_ID = RECOMMENDATION_ID + 1;
	private static int TGT_IO_GROUP_ID = SRC_IO_GROUP_ID + 1;
	
	/****************************************************************************************
	 * Constants Section.
	 ****************************************************************************************/
	// Pool Plan Table
	private static final String INSERT_PLAN =
		"INSERT INTO T_OPTIMIZER_PLAN (ANALYSIS_SCHEDULE_ID, ANALYSIS_JOB_ID, PLAN_SCHEDULE_ID, PLAN_JOB_ID, SRC_VOL_ID, " +
		"SRC_POOL_ID, SRC_SS_ID, TGT_VOL_ID, TGT_POOL_ID, TGT_SS_ID, PORT_LIST, ZONE_LIST, CONFIDENCE, REASON, " +
		"SRC_HA_UTIL, SRC_HDD_UTIL, SRC_SMP_UTIL, SRC_DA_UTIL, SRC_AGG_UTIL, SRC_SPACE_UTIL, " +
		"TGT_HA_UTIL, TGT_HDD_UTIL, TGT_SMP_UTIL, TGT_DA_UTIL, TGT_AGG_UTIL, TGT_SPACE_UTIL, RECOMMENDATION_ID, SRC_IO_GROUP_ID, TGT_IO_GROUP_ID) " +
		"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Constructs the DB plan effector.
	 * <p>
	 * @param iOJob - Optimizer Job with the list of recommendations built in its body.
	 * @param iJobInfo - job info for this job.
	 */
	public OptimizerEffectorDBInsertPlan(OptimizerJob iOJob, JobInfo iJobInfo) {
		String methodName = "OptimizerEffectorDBInsertPlan";
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		this.nJob = iOJob;
		this.jobInfo = iJobInfo;
		// Null when no JobInfo is given; the job logger is then simply not used for messages.
		this.jobLogger = (iJobInfo == null) ? null : iJobInfo.getJobLogger();
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Add the parameters that apply for all plan types.
	 *
	 * @return void.
	 */
	private void addJobInfo() throws  SQLException {
		String methodName = "addJobInfo";
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		// The analysis ids come from the report inputs and the plan schedule id and run number
		// from the plan inputs; these four values are the same for every row written in one run.
		StorageOptimizerReportInputs ip = this.nJob.repInputs;
		StorageOptimizerInputs ir = this.nJob.inputs;
		this.stmtPlan.setInt(ANALYSIS_SCHEDULE_ID, ip.analysisScheduleID);
		this.stmtPlan.setInt(ANALYSIS_JOB_ID, ip.analysisJobID);
		this.stmtPlan.setInt(PLAN_SCHEDULE_ID, ir.scheduleId);
		this.stmtPlan.setInt(PLAN_JOB_ID, ir.jobRunNumber);
	    if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Upper bound in characters for a CSV column value built by getCSVFromList.
	 */
	private static int MAX_DATABASE_COL_LEN = 512;
	/**
	 * Generate a CSV based on the list of objects passed.
	 * Entries that would exceed the column length are dropped.
	 *
	 * @return String - the comma separated values.
	 */
	private String getCSVFromList(List inList) {
		// A null list yields an empty string.
		StringBuffer sb = new StringBuffer();
		if (inList != null)
			for (Iterator it = inList.iterator(); it.hasNext();) {
				Object obj = it.next();
				// Storage volumes contribute their display name; any other element contributes its
				// toString text.
				if (obj instanceof StorageVolume) {
					// The check is made before appending, and break ends the loop, so once one
					// entry does not fit no later entry is added even if it is shorter. Example:
					// with 500 characters already built, a 20-character name gives 520, which is
					// over 512, so the list stops there.
					if ((sb.length() + ((StorageVolume) obj).getDisplayName().length()) > MAX_DATABASE_COL_LEN) {
						break;
					}
					sb.append(((StorageVolume) obj).getDisplayName());
				} else {
					if ((sb.length() + obj.toString().length()) > MAX_DATABASE_COL_LEN) {
						break;
					}
					sb.append(obj.toString());
				}
				// The separator goes between entries only, not after the last element of the list.
				if (it.hasNext())
					sb.append(", ");
			}
		return sb.toString();
	}

	/**
	 * Add the parameters that apply for the source.
	 *
	 * @return int - the source pool id.
	 */
	private int addSourceInfo(MiragePlan mp) throws  SQLException {
		String methodName = "addSourceInfo";
		int srcPoolId = 0;
		int srcIoGroupId = 0;
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// get the source information.
		stmtPlan.setInt(SRC_VOL_ID, (int)mp.getStorageVolume().getEntityId());
		srcPoolId = (int)mp.getStorageVolume().getStoragePool().getEntityId();
		stmtPlan.setInt(SRC_POOL_ID, srcPoolId);
		srcIoGroupId = mp.getStorageVolume().getIogroupId();
		stmtPlan.setInt(SRC_IO_GROUP_ID, srcIoGroupId);
		stmtPlan.setInt(SRC_SS_ID, (int)mp.getStorageVolume().getStoragePool().getStorageController().getEntityId());
		// The plan's reason text is set here because every plan type has a source volume and
		// reason.
		stmtPlan.setString(REASON, mp.getReason());

		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return srcPoolId;
	}

	/**
	 * Add the parameters that apply for the entity utilization.
	 *
	 * @return void.
	 */
	private void addEntityUtilization(HashMap statsMap, boolean isSource) throws  SQLException {
		String methodName = "addEntityUtilization";
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		// One method fills either the source or the target utilization group, chosen by isSource.
		// A null map writes DEFAULT_VALUE, 0, into each column; a non-null map must hold Double
		// values under HA, HDD, SMP, DA and SPACE.
		stmtPlan.setDouble((isSource) ? SRC_HA_UTIL : TGT_HA_UTIL,
			(statsMap != null) ? ((Double) (statsMap.get("HA"))).doubleValue() : DEFAULT_VALUE);
		stmtPlan.setDouble((isSource) ? SRC_HDD_UTIL : TGT_HDD_UTIL,
			(statsMap != null) ? ((Double) (statsMap.get("HDD"))).doubleValue() : DEFAULT_VALUE);
		stmtPlan.setDouble((isSource) ? SRC_SMP_UTIL : TGT_SMP_UTIL,
			(statsMap != null) ? ((Double)(statsMap.get("SMP"))).doubleValue() : DEFAULT_VALUE);
		stmtPlan.setDouble((isSource) ? SRC_DA_UTIL : TGT_DA_UTIL,
			(statsMap != null) ?((Double) (statsMap.get("DA"))).doubleValue() : DEFAULT_VALUE);
		// The aggregate column takes the minimum component utilization for the source and the
		// maximum for the target, both computed by EntityStats from the same map.
		if (isSource) {
		stmtPlan.setDouble(SRC_AGG_UTIL,
			(statsMap != null) ? EntityStats.getMinUtilizationFromComponent(statsMap) : DEFAULT_VALUE);
		} else {
			stmtPlan.setDouble(TGT_AGG_UTIL,
					(statsMap != null) ? EntityStats.getMaxUtilizationFromComponent(statsMap) : DEFAULT_VALUE);
		}
		stmtPlan.setDouble((isSource) ? SRC_SPACE_UTIL : TGT_SPACE_UTIL,
			(statsMap != null) ? ((Double)(statsMap.get("SPACE"))).doubleValue() : DEFAULT_VALUE);
	    if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Add the parameters that apply for migration.
	 *
	 * @return int - the target pool id.
	 */
	private int addMirageCandidate(MirageCandidate mc) throws  SQLException {
		String methodName = "addMirageCandidate";
		int tgtPoolId = 0;
		int tgtIoGroupId = 0;
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		List uaVolList = mc.getUnassignedVolList();
		// The target volume column receives a CSV of the unassigned volumes' display names, not a
		// single id, so it is set as a string.
		String uaVolCsv = getCSVFromList(uaVolList);
		stmtPlan.setString(TGT_VOL_ID, uaVolCsv);
		tgtPoolId = (int)mc.getTargetPool().getEntityId();
		stmtPlan.setInt(TGT_POOL_ID, tgtPoolId);
		tgtIoGroupId = mc.getTargetPool().getIoGroupId();
		stmtPlan.setInt(TGT_IO_GROUP_ID, tgtIoGroupId);
		stmtPlan.setInt(TGT_SS_ID, (int)mc.getTargetPool().getStorageController().getEntityId());
		// Port and zone lists are stored as CSV text capped at MAX_DATABASE_COL_LEN.
		stmtPlan.setString(PORT_LIST, getCSVFromList(mc.getMaskPortList()));
		stmtPlan.setString(ZONE_LIST, getCSVFromList(mc.getZoneList()));
		stmtPlan.setDouble(CONFIDENCE, mc.getConfidence());
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return tgtPoolId;
	}


	/**
	 * Add the parameters that apply for Lunmask.
	 *
	 * @return void.
	 */
	private void addLunmaskPlanInfo(LunmaskPlan lp) throws  SQLException {
		String methodName = "addLunMaskPlanInfo";
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		// A lunmask plan has no target volume, pool, storage-system or IO-group, so those
		// columns are set to NULL on this shared statement.
		stmtPlan.setNull(TGT_VOL_ID, java.sql.Types.INTEGER);
		stmtPlan.setNull(TGT_POOL_ID, java.sql.Types.INTEGER);
		stmtPlan.setNull(TGT_SS_ID, java.sql.Types.INTEGER);
		stmtPlan.setNull(TGT_IO_GROUP_ID, java.sql.Types.INTEGER);
		// Lunmask plans take their port list from getPortList, whereas candidates use
		// getMaskPortList.
		stmtPlan.setString(PORT_LIST, getCSVFromList(lp.getPortList()));
		stmtPlan.setString(ZONE_LIST, getCSVFromList(lp.getZoneList()));
		stmtPlan.setDouble(CONFIDENCE, lp.getConfidence());
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}


	/**
	 * Insert one plan into the database. Plans are being persisted for UI queries later
	 *
	 * @throws SQLException
	 */
	private void insertDBMiragePlan(MiragePlan mp, int recoId) throws SQLException {
		String methodName = "insertDBMiragePlan";
		MigrationCandidate mc;
		HashMap srcStatsMap = null;
		HashMap tgtStatsMap = null;
		// Passed as the time argument to each getStats call.
		double startTime = 0;
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		try {
			addJobInfo();
			addSourceInfo(mp);
			// Migration and consolidation plans store their candidate as the first element of the
			// plan's list; only that element is written.
			if (mp instanceof MigrationPlan || mp instanceof ConsolidationPlan) {
				mc = (MigrationCandidate) mp.getList().get(0);
				addMirageCandidate(mc);
				// Source and target stats come from the candidate's diff stats, giving values for
				// both utilization groups.
				srcStatsMap = (HashMap) mc.getSourceDiffStatsDB().getStats(startTime);
				tgtStatsMap =(HashMap) mc.getTargetDiffStatsDB().getStats(startTime);;
			} else if (mp instanceof LunmaskPlan) {
				addLunmaskPlanInfo((LunmaskPlan) mp);
				// Lunmask plans supply only what-if stats for the source, so tgtStatsMap stays
				// null and the target utilization columns are written as 0.
				srcStatsMap =(HashMap)((LunmaskPlan) mp).getWhatifStatsDB().getStats(startTime);;
			}
			addEntityUtilization(srcStatsMap, true);
			addEntityUtilization(tgtStatsMap, false);
			// The recommendation id is set last, after all plan-specific columns, just before
			// execution.
			stmtPlan.setInt(RECOMMENDATION_ID, recoId);
			// The final false argument is passed through to OptimizerDBUtils for this single-row
			// update.
			OptimizerDBUtils.executeUpdateDBStatement(stmtPlan, conn, this, this.jobLogger, false);
		} catch (SQLException e) {
			if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				// On failure the connection is rolled back before the error propagates to the
				// caller.
				this.conn.rollback();
			} catch (SQLException ee) {
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, ee);
				// Even when rollback fails, the original insert exception is rethrown rather than
				// the rollback exception, which is only traced.
				throw e;
			}
			throw e;
		}
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}


	/**
	 * Insert plans into the database.
	 * @param planList - List with the current recommendations.
	 *
	 * @return void.
	 */
	public void insertDBMiragePlanList(List planList) throws SQLException {
		String methodName = "insertDBMiragePlanList";
		MiragePlan mp;
		// Recommendation ids follow list order starting at 1: the third plan in planList is stored
		// with id 3.
		int recoId = 1;
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		// The connection and statement are created before the null check, so they exist even for a
		// null plan list.
		this.conn = OptimizerDBUtils.createDBConnection(this, this.jobLogger);
		this.stmtPlan = OptimizerDBUtils.prepareOptimizerDBStatement(INSERT_PLAN, this.conn, this, this.jobLogger);
		if (planList != null) {
			for (Iterator pi=planList.iterator(); pi.hasNext();) {
				// Every element must be a MiragePlan; any other type causes a ClassCastException.
				mp=(MiragePlan)pi.next();
				insertDBMiragePlan(mp, recoId++);
			}
			OptimizerDBUtils.releaseOptimizerDBStatement(this.stmtPlan, this, this.jobLogger);
		}
		// The connection is released after the loop; a failing insert propagates its exception out
		// of this method.
		OptimizerDBUtils.releaseDBConnection(this.conn, this, this.jobLogger);
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

}
