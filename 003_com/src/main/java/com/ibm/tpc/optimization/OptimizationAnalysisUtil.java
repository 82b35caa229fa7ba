package com.ibm.tpc.optimization;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.gui.optimizer.OptimizerCreateOrEdit;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.gui.optimizer.StorageOptimizerReportInputs;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResConfigDataTable;
import com.ibm.tpc.optimization.algorithms.OptimizationAlgorithm;
import com.ibm.tpc.optimization.algorithms.VolumeTieringThresholdBasedAlgorithm;
import com.ibm.tpc.optimization.algorithms.sorters.VolumeSelector;
import com.ibm.tpc.optimization.entities.OptimizationEngineData;
import com.ibm.tpc.optimization.entities.OptimizationInputs;
import com.ibm.tpc.optimization.entities.StoragePoolAnalysisData;
import com.ibm.tpc.optimization.entities.TierAnalysisData;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.planner.recommend.StoragePlanStepParamType;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declared abstract and made only of static members, so it acts as a namespace of helpers and
 * cannot be instantiated directly.
 */
public abstract class OptimizationAnalysisUtil
{
	/**
	 * Simple class name passed as the source class in every trace record written below.
	 */
	private static final String CLASSNAME = OptimizationAnalysisUtil.class.getSimpleName();

	/**
	 * Fallback for getOptimizationPMDayWarningThreshold, used when the configuration row is
	 * absent, unreadable or below 1; getVolumesWithoutIO then looks back this many days.
	 */
	public static final int DEFAULT_NUMBER_OF_DAYS_OF_PERFORMANCE_DATA = 14;
	
	/**
	 * Shared two-column select used by the FromX variants below, each of which appends its own
	 * FROM and WHERE with a single positional parameter; the shape (key in column 1, second value
	 * in column 2) is what issueTierAndIDSelectionQuery reads.
	 */
	private static final String getStoragePoolIDandTierSelectClause = "SELECT sp.POOL_ID, sp.POOL_TIER_ID ";
	/**
	 * Returns every pool of the subsystem bound to the parameter, one row per pool.
	 */
	public static final String getStoragePoolIDandTierFromSubsystem = getStoragePoolIDandTierSelectClause + 
			" from T_RES_STORAGE_POOL sp, T_RES_STORAGE_SUBSYSTEM ss" +
			" where ss.SUBSYSTEM_ID = ? and ss.SUBSYSTEM_ID = sp.SUBSYSTEM_ID" ;
	/**
	 * Single-pool variant; yields at most one row for the bound pool ID.
	 */
	public static final String getStoragePoolIDandTierFromStoragePool = getStoragePoolIDandTierSelectClause + 
			" from T_RES_STORAGE_POOL sp where sp.POOL_ID = ?" ;
	/**
	 * Resolves the pool that contains the volume bound to the parameter.
	 */
	public static final String getStoragePoolIDandTierFromVolume = getStoragePoolIDandTierSelectClause + 
			" from T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv" +
			" where sp.POOL_ID = sv.POOL_ID and sv.SVID = ?" ;
	/**
	 * Borrows its FROM and WHERE text from OptimizationConstants, so the number and meaning of its
	 * parameters follow that shared clause, not this class.
	 */
	public static final String getStoragePoolIDandTierFromServer = getStoragePoolIDandTierSelectClause +
			OptimizationConstants.getAssignedStorageFromServerFromAndWhereClauses;
	/**
	 * A pool matches when either its own ID or its subsystem's ID is a member of the bound group,
	 * so a subsystem-level membership pulls in all of that subsystem's pools.
	 */
	public static final String getStoragePoolIDandTierFromCapacityPool = getStoragePoolIDandTierSelectClause +
			" from T_RES_STORAGE_POOL sp, T_GROUP2RES g2r" +
			" where g2r.GROUP_ID = ? and (g2r.RESOURCE_ID = sp.SUBSYSTEM_ID or g2r.RESOURCE_ID = sp.POOL_ID)" ;
	
	/**
	 * Two-column shape (ID, display name) read by issueIDSelectionQuery, which maps column 1 to
	 * column 2.
	 */
	public static final String getSubsystemIDandNameFromIDSQL = "SELECT ss.SUBSYSTEM_ID, ss.DISPLAY_NAME" +
			" from T_RES_STORAGE_SUBSYSTEM ss where ss.SUBSYSTEM_ID = ?" ;
	
	
	/**
	 * Column order subsystem ID, display name, entity ID, tier is fixed: addOptimizationInfo reads
	 * them in that order by position and addObjectsToAnalyze reads columns 1 and 3; the
	 * volume-level clause below differs only by returning SVID as the entity.
	 */
	private static final String getPoolLevelOptimizationInfoSelectClause = 
			"select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sp.POOL_ID, sp.POOL_TIER_ID ";
	private static final String getVolumeLevelOptimizationInfoSelectClause = 
			"select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sv.SVID, sp.POOL_TIER_ID ";
	
	/**
	 * The second FROM variant reads volume rows from the vdisk-copy view instead of the volume
	 * table, with the same alias so the WHERE texts can be shared.
	 */
	private static final String getOptimizationInfoFromClause = " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv ";
	private static final String getOptimizationInfoVDiskCopyFromClause = " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_VIEW_VOLUME_VDISK_COPY sv ";
	
	public static final String getPoolLevelOptimizationInfoFromStoragePoolSQL = getPoolLevelOptimizationInfoSelectClause +
			getOptimizationInfoFromClause + " where sp.POOL_ID=? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 " ;

	/**
	 * Rows whose RESERVED is NULL drop out here because NULL <> 1 is not true in SQL, whereas the
	 * subsystem variant below keeps them through COALESCE.
	 */
	public static final String getVolumeLevelOptimizationInfoFromStoragePoolSQL = getVolumeLevelOptimizationInfoSelectClause + 
			getOptimizationInfoFromClause + " where sp.POOL_ID=? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID and sv.POOL_ID = sp.POOL_ID and sv.DETECTABLE=1 and sv.RESERVED <> 1 " ;
	
	public static final String getPoolLevelOptimizationInfoFromStorageSubsystemSQL = getPoolLevelOptimizationInfoSelectClause + 
			getOptimizationInfoFromClause + " where ss.SUBSYSTEM_ID = ? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 " ;

	/**
	 * COALESCE makes a NULL RESERVED count as not reserved, so only volumes explicitly marked 1
	 * are excluded.
	 */
	public static final String getVolumeLevelOptimizationInfoFromStorageSubsystemSQL = getVolumeLevelOptimizationInfoSelectClause + 
			getOptimizationInfoFromClause + " where ss.SUBSYSTEM_ID = ? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID and ss.SUBSYSTEM_ID = sv.SUBSYSTEM_ID and  sv.POOL_ID = sp.POOL_ID and sv.DETECTABLE=1 and COALESCE(sv.RESERVED, 0) <> 1 " ;

	/**
	 * Pool-level lookup for one volume: returns the volume's pool only when that pool is
	 * detectable and not primordial.
	 */
	public static final String getPoolLevelOptimizationInfoFromVolumeSQL = getPoolLevelOptimizationInfoSelectClause + 
			getOptimizationInfoFromClause + " where sv.SVID = ? and sv.POOL_ID = sp.POOL_ID and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 " ;

	/**
	 * Volume-level lookup for one volume; only the volume's DETECTABLE flag is checked, not the
	 * pool's.
	 */
	public static final String getVolumeLevelOptimizationInfoFromVolumeSQL = getVolumeLevelOptimizationInfoSelectClause + 
			getOptimizationInfoFromClause + " where sv.SVID = ? and sv.POOL_ID = sp.POOL_ID and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and sv.DETECTABLE=1 " ;
	
	/**
	 * Same keys and filters as the volume lookup above, but the rows come from the vdisk-copy
	 * view.
	 */
	public static final String getVDiskCopyLevelOptimizationInfoFromVolumeSQL = getVolumeLevelOptimizationInfoSelectClause + 
			getOptimizationInfoVDiskCopyFromClause + " where sv.SVID = ? and sv.POOL_ID = sp.POOL_ID and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and sv.DETECTABLE=1 " ;

	/**
	 * Group membership is matched on subsystem ID or pool ID, and only subsystems with one of the
	 * listed OS_TYPE codes qualify.
	 */
	public static final String getPoolLevelOptimizationInfoFromCapacityPoolSQL = getPoolLevelOptimizationInfoSelectClause +  
			getOptimizationInfoFromClause + 
			", T_GROUP2RES g2r where (g2r.RESOURCE_ID = ss.SUBSYSTEM_ID OR g2r.RESOURCE_ID = sp.POOL_ID) and "+ 
			" sp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and SS.OS_TYPE in (38, 44, 21, 54) "+ 
			" and g2r.GROUP_ID = ?" + 
			"and sp.DETECTABLE=1 " ;
	
	/**
	 * Volume-level form of the capacity-pool query: adds the volume joins and keeps only
	 * detectable volumes.
	 */
	public static final String getVolumeLevelOptimizationInfoFromCapacityPoolSQL = getVolumeLevelOptimizationInfoSelectClause +  
			getOptimizationInfoFromClause + 
			", T_GROUP2RES g2r where (g2r.RESOURCE_ID = ss.SUBSYSTEM_ID OR g2r.RESOURCE_ID = sp.POOL_ID) and "+ 
			" sp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and SS.OS_TYPE in (38, 44, 21, 54) "+ 
			" and g2r.GROUP_ID = ? and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and sv.POOL_ID = sp.POOL_ID  and sv.DETECTABLE=1 " ;

	/**
	 * Server variants reuse the assigned-storage FROM and WHERE clauses from OptimizationConstants
	 * with the four-column select clauses above.
	 */
	public static final String getPoolLevelOptimizationInfoFromServerSQL = getPoolLevelOptimizationInfoSelectClause +
			OptimizationConstants.getAssignedStorageFromServerFromAndWhereClauses;
	
	public static final String getVolumeLevelOptimizationInfoFromServerSQL = getVolumeLevelOptimizationInfoSelectClause +
			OptimizationConstants.getAssignedStorageFromServerFromAndWhereClauses;

	/**
	 * Public, static and not final; isLogging checks it for null before use, so every trace call
	 * in this class goes through that guard.
	 */
	public static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.OptimizationTraceLogger");

	/**
	 * Finds the capacity-pool groups of one volume: the group's membership row is matched either
	 * against the volume's subsystem or against its pool, each with its own resource-type code.
	 */
	public static final String getVolumeCPIDSelectClause =
	     "select G2R.GROUP_ID" +
		 "    from T_SMAC_CAPACITY_POOL CP, T_GROUP2RES G2R, T_RES_STORAGE_SUBSYSTEM ss," +
		 "        T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv" +
		 "    where CP.GROUP_ID = G2R.GROUP_ID" +
		 "       and ((g2r.RESOURCE_ID = ss.SUBSYSTEM_ID and G2R.RES_TYPE = 189)" +
		 "            OR (G2R.RESOURCE_ID = sp.POOL_ID and G2R.RES_TYPE = 190))" + 
		 "       and sv.SVID = ?" +
		 "       and sv.POOL_ID = sp.POOL_ID" +
		 "       and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID" +
		 "       and sv.DETECTABLE=1";
	
	/**
	 * Prefers DISPLAY_NAME when it is non-null and not blank after RTRIM, otherwise falls back to
	 * NAME; for example a display name of spaces yields NAME.
	 */
	public static final String getVolumeNameSelectClause = 
			"select CASE when sv.DISPLAY_NAME IS NOT NULL AND RTRIM(sv.DISPLAY_NAME) != '' " +
			"            then sv.DISPLAY_NAME " +
			"            else sv.NAME end" +
			" from T_RES_STORAGE_VOLUME sv where sv.SVID = ?";
	
	/**
	 * Pool form of the capacity-pool lookup; primordial and undetectable pools return no rows.
	 */
	public static final String getPoolCPIDSelectClause =
		     "select G2R.GROUP_ID" +
			 "    from T_SMAC_CAPACITY_POOL CP, T_GROUP2RES G2R, T_RES_STORAGE_SUBSYSTEM ss," +
			 "        T_RES_STORAGE_POOL sp" +
			 "    where CP.GROUP_ID = G2R.GROUP_ID" +
			 "       and ((g2r.RESOURCE_ID = ss.SUBSYSTEM_ID and G2R.RES_TYPE = 189)" +
			 "            OR (G2R.RESOURCE_ID = sp.POOL_ID and G2R.RES_TYPE = 190))" + 
			 "       and sp.POOL_ID = ?" +
			 "       and sp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID" +
			 "       and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 ";

	
	/**
	 * Same blank-aware name fallback as the volume query, applied to a pool.
	 */
	public static final String getPoolNameSelectClause = 
			"select CASE when pool.DISPLAY_NAME IS NOT NULL AND RTRIM(pool.DISPLAY_NAME) != '' " +
			"            then pool.DISPLAY_NAME " +
			"            else pool.NAME end" +
			" from T_RES_STORAGE_POOL pool where pool.POOL_ID = ?";

	/**
	 * Both positional parameters must be bound to the same subsystem ID; DISTINCT collapses a
	 * group that matches through the subsystem and through several of its pools into one row.
	 */
	public static final String getCPIDSelectClause =
	     "select distinct G2R.GROUP_ID, GR.NAME" +
		 "    from T_SMAC_CAPACITY_POOL CP, T_GROUP2RES G2R, T_GROUP GR, T_RES_STORAGE_SUBSYSTEM SS, T_RES_STORAGE_POOL SP" +
		 "    where CP.GROUP_ID = G2R.GROUP_ID and G2R.GROUP_ID = GR.GROUP_ID" +
		 "       and ((G2R.RESOURCE_ID = SS.SUBSYSTEM_ID and G2R.RES_TYPE = 189 and SS.DETECTABLE=1 and SS.SUBSYSTEM_ID = ?)" +
		 "          or (G2R.RESOURCE_ID = SP.POOL_ID and G2R.RES_TYPE = 190 and SP.DETECTABLE=1" +
		 " and SP.SUBSYSTEM_ID = ?))";

	
	/**
	 * Same blank-aware name fallback, for a subsystem.
	 */
	public static final String getSubsystemNameSelectClause = 
			"select CASE when subsystem.DISPLAY_NAME IS NOT NULL AND RTRIM(subsystem.DISPLAY_NAME) != '' " +
			"            then subsystem.DISPLAY_NAME " +
			"            else subsystem.NAME end" +
			" from T_RES_STORAGE_SUBSYSTEM subsystem where subsystem.SUBSYSTEM_ID = ?";
	
	
	/**
	 * The input type is concatenated in as a literal from the enum, so only the schedule ID is
	 * bound at run time.
	 */
	public static final String SELECT_VOLUMES_TO_IGNORE_LIST_SQL = "SELECT input_value from T_PLAN_OPTIMIZATION_TASK_INPUT " +
			"where input_type='" + OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.IGNORE_LIST_VOLUME.getValue() + "' and schedule_id= ?";
	/**
	 * COALESCE falls back to NAME only when DISPLAY_NAME is NULL; a blank display name is returned
	 * as is, unlike the CASE-based name queries.
	 */
	public static final String SELECT_VOLUME_NAME_BY_ID_SQL = "SELECT coalesce(volume.display_name, volume.name) from T_RES_STORAGE_VOLUME volume where volume.svid= ?";	
	/**
	 * One row per masking entry of the bound volume, and only when the volume is flagged as
	 * assigned.
	 */
	public static final String SELECT_HOST_ASSIGNMENT_BY_SVID = " select mi.masking_info_id, mi.wwpn, mi.host_element_name  " + 
"\tfrom T_RES_STORAGE_VOLUME sv, T_RES_MASKING_INFO mi, T_RES_STORAGE_VOLMAP vmap " + 
"\twhere sv.is_assigned = 1 and sv.svid = vmap.svid and " + 
"\tvmap.masking_info_id = mi.masking_info_id and sv.svid = ?";

	/**
	 * Takes two parameters, the masking info ID first and then the pool ID, and returns the
	 * assigned detectable volumes of that pool reached through that masking entry.
	 */
	public static final String SELECT_ASSIGNED_VOLUMES_BY_MASKING_INFO_ID = " select sv.svid " + 
"\tfrom T_RES_STORAGE_VOLUME sv, T_RES_MASKING_INFO mi, T_RES_STORAGE_VOLMAP vmap" + 
"\twhere sv.detectable = 1 and sv.is_assigned = 1 and sv.svid = vmap.svid and" + 
"\tvmap.masking_info_id = mi.masking_info_id and mi.masking_info_id = ? and sv.pool_id = ?";

	/**
	 * Pool-wide form of the host-assignment query; each row also carries the SVID as its fourth
	 * column.
	 */
	public static final String SELECT_HOST_ASSIGNMENT_BY_POOL_ID =  "select mi.masking_info_id, mi.wwpn, mi.host_element_name, sv.svid " +
"from T_RES_STORAGE_VOLUME sv, T_RES_MASKING_INFO mi, T_RES_STORAGE_VOLMAP vmap where sv.detectable = 1 and sv.is_assigned = 1 " + 
"and sv.svid = vmap.svid and vmap.masking_info_id = mi.masking_info_id and sv.pool_id = ?";
	
	/**
	 * Left outer joins keep every volume of the subsystem: a volume without a detectable copy pair
	 * yields one row with NULL target columns, and a source with several targets yields one row
	 * per target; getVolumeReclamationCandidates reads these columns by name.
	 */
	public static final String VOLUME_RECLAMATION_GET_VOLUME_INFO = "select sv.svid, sv.detectable, "
			+ "sv.copy_relationship, sv.rc_relationship, sv.is_assigned, sv.mdisk_id, copy.target_svid, "
			+ "sv_target.copy_relationship as target_copy_relationship, "
			+ "sv_target.rc_relationship as target_rc_relationship, sv_target.subsystem_id as target_subsystem_id "
			+ "from t_res_storage_volume sv "
			+ "left outer join t_res_copy_pair copy on sv.svid = copy.source_svid and copy.detectable = 1 "
			+ "left outer join t_res_storage_volume sv_target on copy.target_svid = sv_target.svid "
			+ "where sv.subsystem_id = ? ";
	
	/**
	 * Parameters are schedule ID, input type and input value, in that order, as
	 * insertInputsForOptimizationTask binds them.
	 */
	public static final String INSERT_INPUT = "insert into T_PLAN_OPTIMIZATION_TASK_INPUT " +
			"(SCHEDULE_ID, INPUT_TYPE, INPUT_VALUE) values (?, ?, ?)";

	/**
	 * Takes a pooled connection from the singleton data source; the caller owns it and must close
	 * it to return it to the pool.
	 */
	public static DBConnection getTPCDBConnection() throws SQLException
	{
		DBConnPoolDataSource ds;
		ds = DBConnPoolDataSource.getInstance();

		return (DBConnection) ds.getPooledConnection();
	}
	
	/**
	 * Joins the toString values with commas and deletes the trailing one: [3, 7] gives "3,7" and
	 * an empty list gives "". A null element throws NullPointerException.
	 */
	private static String convertListToCommaSeparatedString(List<?> IDs)
	{
		StringBuffer sb = new StringBuffer();
		for (Object id : IDs)
		{
			sb.append(id.toString());
			sb.append(",");
		}
		if (sb.length() > 0)
			sb.deleteCharAt(sb.length() - 1);

		return sb.toString();
	}


	/**
	 * Convert a set of long values to a list of integer values
	 * @param originalList
	 * @return
	 */
	public static List<Integer> convertSetOfLongToListOfInteger(Set<Long> originalList) {
		ArrayList<Integer> convertedList = new ArrayList<Integer>();
		
		for (Long original : originalList) {
			// intValue keeps only the low 32 bits, so a Long outside the int range wraps; for
			// example 4294967297 becomes 1.
			convertedList.add(Integer.valueOf(original.intValue()));		
		}

		return convertedList;
	}
	
	/**
	 * Opens its own connection through ServiceUtils, inserts one pool-results row for the job run
	 * and commits; any exception is traced and swallowed, so callers get no signal of failure.
	 */
	public static void persistPoolAnalysis(int jobRunNum, StoragePoolAnalysisData spAD)
	{

		String methodName = "persistPoolAnalysis";
				
		DBConnection conn = null;
		DBPreparedStatement insertStmt = null;
		
		try
		{
			conn = ServiceUtils.getConnection();
			String sql = "insert into T_PLAN_OPTIMIZATION_POOL_RESULTS (GENERATION_JOB_RUN_NUMBER, "+ 
					" POOL_ID, ORIGINAL_UTILIZATION, PROJECTED_UTILIZATION, ORIGINAL_SCORE, PROJECTED_SCORE, ORIGINAL_CAPACITY, PROJECTED_CAPACITY)" +
					" VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
			insertStmt = conn.prepareStatement(sql);			
			
			insertStmt.setInt(1, jobRunNum);						
			insertStmt.setInt(2, spAD.getPoolID());
			
    		// Sentinels written when the matching performance data is absent: -100 for a deviation
    		// and -1.0 for a score, so a missing side can be told apart from a real value.
    		short originalDeviation = -100;
    		double originalScore = -1.0;
    		short projectedDeviation = -100;
    		double projectedScore = -1.0;
			if (spAD.getOriginaPerformanceData() != null)
			{
				// The deviation is narrowed to short, which keeps only its low 16 bits.
				originalDeviation = (short)spAD.getOriginaPerformanceData().getDeviation();
	    		originalScore = spAD.getOriginaPerformanceData().getScore();
			}
			if (spAD.getProjectedPerformanceData() != null)
			{
	    		projectedDeviation = (short)spAD.getProjectedPerformanceData().getDeviation();
	    		projectedScore = spAD.getProjectedPerformanceData().getScore();
			}
						
			// Deviations go into the ORIGINAL and PROJECTED UTILIZATION columns and scores into
			// the SCORE columns, matching the column list of the insert above.
			insertStmt.setShort(3, originalDeviation);
			insertStmt.setShort(4, projectedDeviation);
			insertStmt.setDouble(5, originalScore);
			insertStmt.setDouble(6, projectedScore);
			insertStmt.setDouble(7, spAD.getOriginalAvailableCapacity());
			insertStmt.setDouble(8, spAD.getProjectedAvailableCapacity());
			insertStmt.executeUpdate();						
			// Committed here explicitly, because the connection's auto-commit state is not
			// assumed.
			conn.commit();
			
		}
		catch (Exception e) 
		{ 
			// Traces
			if (isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, CLASSNAME, methodName, 
						" Tiering analysis persistance failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n"); //$NON-NLS-1$			
			}			
		}
		finally
		{
			// The statement is closed before the connection, and each close swallows its own
			// failure so the connection still closes if the statement close fails.
			if (insertStmt != null) { try { insertStmt.close(); } catch (Exception ignore) {} }

			if (conn != null) { try { conn.close(); } catch (Exception ignore) {} }
		}
	}
	
	/**
	 * Same connection handling as persistPoolAnalysis, but writes one row per tier and subsystem
	 * for the job run; errors are traced and swallowed.
	 */
	public static void persistTierAnalysis(int jobRunNum, TierAnalysisData tad)
	{

		String methodName = "persistPoolAnalysis";
				
		DBConnection conn = null;
		DBPreparedStatement insertStmt = null;
		
		try
		{
			conn = ServiceUtils.getConnection();
			String sql = "insert into T_PLAN_OPTIMIZATION_TIER_RESULTS (GENERATION_JOB_RUN_NUMBER, "+ 
					" TIER_ID, SUBSYSTEM_ID, ORIGINAL_CAPACITY, PROJECTED_CAPACITY, UPDATE_TIMESTAMP)" +
					" VALUES (?, ?, ?, ?, ?, ?)";
			insertStmt = conn.prepareStatement(sql);			
			
			insertStmt.setInt(1, jobRunNum);						
			insertStmt.setInt(2, tad.getTierLevel());
			insertStmt.setInt(3, tad.getStorageSystemId());
			insertStmt.setDouble(4, tad.getOriginalUsedCapacity());
			insertStmt.setDouble(5, tad.getProjectedUsedCapacity());
			// The row is stamped with the current wall-clock time when it is written, not with a
			// time carried by the analysis data.
			insertStmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));

			insertStmt.executeUpdate();						
			conn.commit();
			
		}
		catch (Exception e) 
		{ 
			// Traces
			if (isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, CLASSNAME, methodName, 
						" Tier planning analysis persistance failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n"); //$NON-NLS-1$			
			}			
		}
		finally
		{
			if (insertStmt != null) { try { insertStmt.close(); } catch (Exception ignore) {} }

			if (conn != null) { try { conn.close(); } catch (Exception ignore) {} }
		}
	}
	
	/**
	 * Calculate the sum of the used capacities of all storage pools within each of the considered tiers and persist the tier analysis data.
	 * @param ssm
	 * @param algorithm
	 * @param analyzedTiers
	 * @param affectedVolumes
	 * @param jobRunNumber
	 */
	public static void persistAnalyzedTiers(StorageSubsystemModel ssm, OptimizationAlgorithm algorithm,
												Set<Integer> analyzedTiers, Set<Integer> affectedVolumes, int jobRunNumber) {
		String methodName = "persistAnalyzedTiers";
		
		
		// Does nothing when there is no subsystem model or the algorithm reports no objects to
		// analyze.
		if (ssm != null && algorithm.getObjectsToAnalyze() != null) {
			// Sum the used capacity of the storage pools per tier, based on the most up-to-date model
			HashMap<Integer, Long> tierToProjectedUsedCapacityMap = new HashMap<Integer, Long>();
			// Pools whose tier is Integer.MIN_VALUE are left out of the sums. Example: tier-1
			// pools using 100 and 50 and one tier-2 pool using 30 give {1=150, 2=30}.
			for (StoragePoolModel spm : ssm.getStoragePools()) {
				if (spm.getTierValue() != Integer.MIN_VALUE) {
					Long crtTierUsedCapacity = tierToProjectedUsedCapacityMap.get(spm.getTierValue());
					tierToProjectedUsedCapacityMap.put(spm.getTierValue(), crtTierUsedCapacity == null ? spm.getUsedCapacity() :
																							crtTierUsedCapacity.longValue() + spm.getUsedCapacity());					
				}
			}
						
			// add the destination tiers considered by the algorithm to the analyzed tiers
			HashMap<Integer, TierAnalysisData> originalAndPredictedStatsForAllTiers = null;
			// For the threshold-based algorithm, its destination tiers are added to analyzedTiers;
			// this changes the caller's set. Other algorithm types contribute no extra tiers and
			// only produce a trace line.
			if (algorithm instanceof VolumeTieringThresholdBasedAlgorithm) {
				if (((VolumeTieringThresholdBasedAlgorithm)algorithm).getDestinationsToConsider() != null)
					analyzedTiers.addAll(((VolumeTieringThresholdBasedAlgorithm)algorithm).getDestinationsToConsider());
			}
			else
			{
				if (isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
							"Unknown algorithm");
			}
			
			// Original per-tier statistics come from the algorithm; the projected values are
			// overwritten below from the current model.
			originalAndPredictedStatsForAllTiers = algorithm.getTierAnalysisData();
			
			for (Integer tierId : analyzedTiers)
			{
				TierAnalysisData originalAndPredictedStatsForTier = originalAndPredictedStatsForAllTiers.get(tierId);
				
				// A tier with no statistics from the algorithm still gets a record, with 0
				// original used capacity and this subsystem's ID.
				if (originalAndPredictedStatsForTier == null)
				{
					originalAndPredictedStatsForTier = new TierAnalysisData(tierId);  
					originalAndPredictedStatsForTier.setOriginalUsedCapacity(0L);
					originalAndPredictedStatsForTier.setStorageSystemId(ssm.getID());
				}
				Long crtProjectedCapacity = tierToProjectedUsedCapacityMap.get(tierId);
				// A tier with no pool in the model has no projected sum and is not persisted at
				// all, even if the algorithm had data for it.
				if (crtProjectedCapacity != null) {
					originalAndPredictedStatsForTier.setProjectedUsedCapacity(crtProjectedCapacity.longValue());
					persistTierAnalysis(jobRunNumber, originalAndPredictedStatsForTier);
				}
			}			
		}		
	}
	
	/**
	 * Returns pool ID mapped to (report column to average value) for the given subsystems,
	 * averaged from startDate onward at the given summation level through the performance
	 * reporting service.
	 */
	public static HashMap<Integer, HashMap<Short, Double>> retrieveAverageStoragePoolUtilizationValues(
			Calendar startDate, Set<Integer> subsystemIDs, short summationLevel)
	        throws TPCRemoteException {
		String methodName = "retrieveAverageStoragePoolUtilizationValues";
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new Object[] { startDate, subsystemIDs, Short.valueOf(summationLevel) });
		}
		
		HashMap<Integer, HashMap<Short, Double>> poolUtilizationValues = new HashMap<Integer, HashMap<Short, Double>>();
		
		// Returns before the service is bound when no subsystem is given; this also keeps
		// subsystems[0] below in bounds.
		if (subsystemIDs.size() == 0)
			return poolUtilizationValues;

		IPerfReportingService perfReportingService = 
			((IPerfReportingService) ServiceRegistry.bindLocal(
					"PerformanceManagerService",
					IPerfReportingService.class));

		// The caller's Calendar is cloned, so the instance handed to PerfActivityTime is not the
		// caller's object.
		Calendar startTimestamp = (Calendar) startDate.clone();
		PerfActivityTime pat = new PerfActivityTime(startTimestamp, -1, 0, 0, (short) 1);

		DeviceId[] subsystems = new DeviceId[subsystemIDs.size()];
		ArrayList<DeviceId> subsystemList = new ArrayList<DeviceId>();
		// One SubsystemId per requested subsystem, built with the same fixed type arguments for
		// each.
		for (Integer ssID : subsystemIDs) {
			subsystemList.add(new SubsystemId(-1, (short) 4, 
					ssID.intValue(), (short) 21, null, null, (short) -1));
		}
		subsystemList.toArray(subsystems);
		// Report columns requested; the same values, cast to short, become the keys of each pool's
		// inner map.
		int aiReportColumns[] = { 166, 167, 170, 171, 172, 1023 };

		/*
		 *  Perform precision adjustment and initialization
		 */
		ICounter ctrLst[] = retrieveCounters(perfReportingService, summationLevel, 
				(short) 7, subsystems[0], aiReportColumns);
		
		// Counter metadata is fetched for the first subsystem only and its precision is applied to
		// every subsystem's results. A factor stays 1 when the counter is missing or of another
		// data type.
		double precFac[] = new double[ctrLst.length];
		for (int i = 0; i < precFac.length; i++) {
			precFac[i] = 1;
			
			if (ctrLst[i] != null) {
				// For data types 1, 2 and 3 the raw integer is a scaled value: with precision 2
				// the factor is 100, so a raw 1234 becomes 12.34.
				if (ctrLst[i].getDataType() == 1 || 
						ctrLst[i].getDataType() == 3 ||
						ctrLst[i].getDataType() == 2) {
					precFac[i] = Math.pow(10, ctrLst[i].getPrecision());
				}
			}
		}
		
		ApiConstants.PerfFunc pf[] = { ApiConstants.PerfFunc.AVG };

		// A single call covers all subsystems and requests only the AVG function, so each result
		// row carries one value per report column.
		PerfReportResult prr2 = perfReportingService.getPerfFuncData(summationLevel, 
				(short) 7, subsystems, pat, aiReportColumns, pf,
				true, -1, 0L);
		IPerfData results[] = (IPerfData[]) prr2.getResults();
		
		for (IPerfData result : results) {
			// Null entries in the result array are skipped.
			if (result == null) { continue; }
			
			// The component key of each result is used as the pool ID key in the returned map.
			int poolID = result.getComponentId().getCompKey();
			HashMap<Short, Double> averageValues = new HashMap<Short, Double>();
						
			for (int idx = 0; idx < aiReportColumns.length; idx++) {
				double average = -1.0;
				// Each column value is cast to Integer; a null or negative value is stored as -1.0
				// instead of being divided.
				Integer value = (Integer) (result.getColumnValues())[idx];
				if (value != null && value.intValue() >= 0)
					average = value.intValue() / precFac[idx];
				averageValues.put((short)aiReportColumns[idx], new Double(average));
			}
			
			poolUtilizationValues.put(poolID, averageValues);
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, poolUtilizationValues);
		}
		
		return poolUtilizationValues;
	}
	
    /**
     * Returns counters aligned by index with ctrTypes, so retVal[i] describes ctrTypes[i]; a type
     * found in neither list stays null.
     */
    public static ICounter[] retrieveCounters(IPerfReportingService perfReportingService,
			short summationLevel, short compType, DeviceId devId, int[] ctrTypes) throws TPCRemoteException {
		
		String methodName = "retrieveCounters";
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new Object[] { perfReportingService, Short.valueOf(summationLevel), Short.valueOf(compType), devId, ctrTypes });
		}
		
		ICounter[] retVal = new ICounter[ctrTypes.length];
		
		boolean bProcessCounters = false;
		
		// first get the list of metrics for the specified component
		IMetric[] metLst = perfReportingService.getMetricList(summationLevel, compType, devId);
		for (int idx = 0; idx < ctrTypes.length; idx++) {
			// The first metric with a matching counter type wins for each index.
			for (ICounter curr : metLst) {
				if (ctrTypes[idx] == curr.getCounterType()) {
					retVal[idx] = curr;
					break;
				}
			}
			
			// Any unmatched index triggers a second pass over the full counter list.
			if (retVal[idx] == null) { bProcessCounters = true; }
		}
		
		// types not found among the metrics are looked up in the counter list of the component
		if (bProcessCounters == true) {
			// The second pass scans every index, not only the unmatched ones, so a type present in
			// both lists ends up with the counter-list entry.
			ICounter[] ctrLst = perfReportingService.getCounterList(summationLevel, compType, devId);
			for (int idx = 0; idx < ctrTypes.length; idx++) {
				for (ICounter curr : ctrLst) {
					if (ctrTypes[idx] == curr.getCounterType()) {
						retVal[idx] = curr;
						break;
					}
				}
			}
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, retVal);
		}
		
		return retVal;
	}
	
	/**
	 * Builds inputs for the legacy balance modeling path from the engine data's start and end
	 * times and the input subsystems; the connection is used only to read the summation level.
	 */
	public static StorageOptimizerInputs generateStorageOptimizerLegacyBalanceModelingInputs(DBConnection conn, OptimizationEngineData data,
			Map<Integer, String> inputSubsystemIDs) throws SQLException {
		String methodName = "generateStorageOptimizerLegacyBalanceModelingInputs";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new Object[] { data, inputSubsystemIDs });
		}
		
		StorageOptimizerInputs soi = new StorageOptimizerInputs();
		
		// data information: source type and planner inputs used for start/end times
		short summationLevel = getOptimizationAnalysisSummationLevel(conn);
		
		// Summation level 2 maps to hourly data, 1 to sample data and anything else (normally 3)
		// to daily data.
		if (summationLevel == 2)
			soi.dataType = OptimizerCreateOrEdit.HOURLY;
		else if (summationLevel == 1)
			soi.dataType = OptimizerCreateOrEdit.SAMPLE;
		else
			soi.dataType = OptimizerCreateOrEdit.DAILY;
		
		soi.startDate = data.getStoragePlannerInputs().startTimeForPerfAnalysis;
		soi.endDate = data.getStoragePlannerInputs().endTimeForPerfAnalysis;
		
		// job information: job number and type of job
		soi.jobRunNumber = -1;
		// Job and report identifiers are fixed values here rather than taken from a schedule or
		// job run.
		soi.jobType = 1;
		
		// report information: analysis job information, end of life and source entities
		StorageOptimizerReportInputs sori = new StorageOptimizerReportInputs();
		soi.repInputs = sori;
		
		sori.analysisJobID = -1;
		sori.analysisJobNumber = 1;
		sori.analysisScheduleID = -1;
		sori.endOfLife = false;
				
		// source entities are the input subsystems
		StringBuffer sb = new StringBuffer();
		int ssIDs[] = new int[inputSubsystemIDs.size()];
		int count = 0;
		// Example: keys 5 and 9 produce "subsystem:5(),subsystem:9(),"; the trailing comma is
		// removed below. ssIDs is filled in the same iteration order as the string.
		for (int ssID : inputSubsystemIDs.keySet())
		{
			sb.append("subsystem:"); //$NON-NLS-1$
			sb.append(ssID);
			sb.append("()"); //$NON-NLS-1$
			sb.append(',');
			
			ssIDs[count++] = ssID;
		}
		// Only trims when at least one subsystem was appended, so an empty map yields "".
		if (sb.length() > 0)
			sb.deleteCharAt(sb.length() - 1);
		
		sori.sourceEntities = sb.toString();
		
		soi.setSubSystemId(ssIDs);
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName, soi);
		}
		
		return soi;
		
	}
	
	/**
	 * Reads the summation level from the configuration table; the result is always 1, 2 or 3.
	 */
	public static short getOptimizationAnalysisSummationLevel(DBConnection conn) {
		String methodName = "getOptimizationAnalysisSummationLevel";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName);
		}
		
		short summationLevel = 3;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		try
		{
			// The attribute name is a literal in the SQL text; no parameter is bound.
			dbps = conn.prepareStatement("select VALUE from " + //$NON-NLS-1$
					TResConfigDataTable.getTablename() + " where " + //$NON-NLS-1$
					"ATTRIBUTE" + " = 'Optimization_Summation_Level'"); //$NON-NLS-1$

			dbrs = dbps.executeQuery();

			if (dbrs.next()) {
				summationLevel = dbrs.getShort(1);
			}
		}
		catch (Exception e)
		{
			// A failed query leaves the default of 3; a query with no row also leaves 3 because
			// the initial value is kept.
			summationLevel = 3;
		}
		finally
		{
			// Cleanup
			try { if (dbrs != null) dbrs.close(); } catch (Exception ignore) {}
			try { if (dbps != null) dbps.close(); } catch (Exception ignore) {}
		}
		
		// Any value other than 1 or 2 is normalized to 3: a stored 5 or 0 gives 3, while a stored
		// 2 is kept.
		if (summationLevel < 1 || (summationLevel != 2 && summationLevel != 1))
			summationLevel = 3;
		
			if (isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,
						CLASSNAME, methodName, summationLevel);
			}
		
		return summationLevel;
	}
	
	
	/**
	 * Reads the number of days of performance data to use, defaulting to
	 * DEFAULT_NUMBER_OF_DAYS_OF_PERFORMANCE_DATA.
	 */
	public static int getOptimizationPMDayWarningThreshold(DBConnection conn) {
		String methodName = "getOptimizationPMDayWarningThreshold";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName);
		}
		
		int warningThresholdForNumberOfPerformanceDays = OptimizationAnalysisUtil.DEFAULT_NUMBER_OF_DAYS_OF_PERFORMANCE_DATA;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		try
		{
			dbps = conn.prepareStatement("select VALUE from " + //$NON-NLS-1$
					TResConfigDataTable.getTablename() + " where " + //$NON-NLS-1$
					"ATTRIBUTE" + " = 'TIERING_PM_DAYS'"); //$NON-NLS-1$

			dbrs = dbps.executeQuery();

			if (dbrs.next()) {
				warningThresholdForNumberOfPerformanceDays = dbrs.getInt(1);
			}
		}
		catch (Exception e)
		{
			warningThresholdForNumberOfPerformanceDays = OptimizationAnalysisUtil.DEFAULT_NUMBER_OF_DAYS_OF_PERFORMANCE_DATA;
		}
		finally
		{
			// Cleanup
			try { if (dbrs != null) dbrs.close(); } catch (Exception ignore) {}
			try { if (dbps != null) dbps.close(); } catch (Exception ignore) {}
		}
		
		// Zero or negative stored values fall back to the default, so callers always receive at
		// least 1.
		if (warningThresholdForNumberOfPerformanceDays < 1)
			warningThresholdForNumberOfPerformanceDays = OptimizationAnalysisUtil.DEFAULT_NUMBER_OF_DAYS_OF_PERFORMANCE_DATA;
		
			if (isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,
						CLASSNAME, methodName, warningThresholdForNumberOfPerformanceDays);
			}
		
		return warningThresholdForNumberOfPerformanceDays;
	}
	
	/**
	 * Runs the query with the given parameter and groups the values of the second int column
	 * of the result set by the value of the first int column.
	 * @param dbPS
	 * @param parameter
	 * @return
	 * @throws SQLException
	 */
	public static Map<Integer, Set<Integer>> issueTierAndIDSelectionQuery(DBPreparedStatement dbPS, int parameter)
			throws SQLException {
		String methodName = "issueTierAndIDSelectionQuery";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new String[] { Integer.toString(parameter) });
		}
		
		// Each key maps to the set of second-column values seen with it; the statement must have
		// exactly one int parameter, bound below.
		Map<Integer, Set<Integer>> idsToSubIdList = new HashMap<Integer, Set<Integer>>();
		
		dbPS.setInt(1, parameter);
		DBResultSet rs = dbPS.executeQuery();
		
		while (rs.next()) {
			
			int id = rs.getInt(1);
			int subID = rs.getInt(2);
						
			Set<Integer> subIDList = idsToSubIdList.get(id);
			
			if (subIDList == null) {
				subIDList = new HashSet<Integer>();
				idsToSubIdList.put(id, subIDList);
			}
			
			// A HashSet collapses repeated pairs: rows (7,1), (7,1), (7,2) give {7=[1, 2]}.
			subIDList.add(subID);
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName, idsToSubIdList);
		}
		
		return idsToSubIdList;
	}
	
	public static Map<Integer, String> issueIDSelectionQuery(DBPreparedStatement dbPS, int parameter)
			throws SQLException {
		String methodName = "issueIDSelectionQuery";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new String[] { Integer.toString(parameter) });
		}
		
		// If the query returns the same ID twice, the later row's name replaces the earlier one.
		HashMap<Integer, String> ssIDsToNames = new HashMap<Integer, String>();
		
		dbPS.setInt(1, parameter);
		DBResultSet rs = dbPS.executeQuery();
		
		while (rs.next()) {
			
			int ssID = rs.getInt(1);
			String displayName = rs.getString(2);
			ssIDsToNames.put(ssID, displayName);
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName, ssIDsToNames);
		}
		
		return ssIDsToNames;
	}

	/**
	 * Input and destination variants differ only in which breakdown map and subsystem list of the
	 * engine data receive the rows.
	 */
	public static boolean addOptimizationInputInfo(DBPreparedStatement dbPS, int parameter, OptimizationConstants.OPTIMIZATION_ALGORITHMS algorithmType, 
			OptimizationEngineData analysisEngineData, int cpID) throws SQLException {
		
		return addOptimizationInfo(dbPS, parameter, algorithmType, analysisEngineData, cpID, true);
	}
	
	public static boolean addOptimizationDestinationInfo(DBPreparedStatement dbPS, int parameter, OptimizationConstants.OPTIMIZATION_ALGORITHMS algorithmType, 
			OptimizationEngineData analysisEngineData, int cpID) throws SQLException {
		
		return addOptimizationInfo(dbPS, parameter, algorithmType, analysisEngineData, cpID, false);
	}
				
	/**
	 * Expects a statement built from one of the four-column optimization-info queries: subsystem
	 * ID, display name, entity ID, pool tier. Returns whether at least one row was found.
	 */
	private static boolean addOptimizationInfo(DBPreparedStatement dbPS, int parameter, OptimizationConstants.OPTIMIZATION_ALGORITHMS algorithmType, 
			OptimizationEngineData analysisEngineData, int cpID, boolean input) throws SQLException {
		String methodName = "addOptimizationInfo";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new Object[] { parameter, algorithmType, analysisEngineData, cpID, input });
		}
		
		dbPS.setInt(1, parameter);
		boolean foundResults = false;
		
		DBResultSet rs = dbPS.executeQuery();
		while (rs.next()) {
			
			foundResults = true;
			int ssID = rs.getInt(1);
			String ssDisplayName = rs.getString(2);
			int entityID = rs.getInt(3);
			int poolTierID = rs.getInt(4);
			
			// For the TRANSFORM algorithm the tier is replaced by -1, so all entities fall under
			// one tier key in the breakdown.
			if (algorithmType.equals(OptimizationConstants.OPTIMIZATION_ALGORITHMS.TRANSFORM)) {
				poolTierID = -1;
			}
			
			// The cpID argument is stored with every row unchanged; the rows only supply
			// subsystem, entity and tier.
			if (input) {
				
				analysisEngineData.addBreakdownEntity(ssID, cpID, poolTierID, entityID, analysisEngineData.getInputSSandTierBreakdown());
				analysisEngineData.addInputSubsystem(ssID, ssDisplayName);
			}
			else {
				
				analysisEngineData.addBreakdownEntity(ssID, cpID, poolTierID, entityID, analysisEngineData.getDestinationSSandTierBreakdown());
				analysisEngineData.addDestinationSubsystem(ssID, ssDisplayName);
			}
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName, foundResults);
		}
		
		return foundResults;
	}

	
	/**
	 * Adds entity IDs (column 3) under their subsystem ID (column 1) in the caller's map,
	 * extending sets already present; column 2 is not read. Returns whether any row was found.
	 */
	public static boolean addObjectsToAnalyze(DBPreparedStatement dbPS, int parameter, OptimizationConstants.OPTIMIZATION_ALGORITHMS algorithmType, HashMap<Integer, HashSet<Integer>> analysisObjectMap) throws SQLException {
	String methodName = "addObjectsToAnalyze";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new Object[] { parameter, algorithmType, analysisObjectMap });
		}
		
		dbPS.setInt(1, parameter);
		
		HashSet<Integer> objectsToAnalyze = null;
		
		DBResultSet rs = dbPS.executeQuery();
		
		boolean entityFound = false;	
		while (rs.next()) {
			
			entityFound = true;
			 int ssID = rs.getInt(1);
			// An existing set is reused so entities from earlier calls are kept; the put below
			// stores a newly created set and is harmless for a reused one.
			if (analysisObjectMap.get(ssID) != null)
				objectsToAnalyze = analysisObjectMap.get(ssID);
			else
				objectsToAnalyze = new HashSet<Integer>();
			int entityID = rs.getInt(3);
			objectsToAnalyze.add(entityID);
			analysisObjectMap.put(ssID, objectsToAnalyze);
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, entityFound);
		}
		
		return entityFound;
	}
	
	/**
	 * Reads every input row of a schedule into a new OptimizationInputs; the schedule ID is
	 * concatenated into the SQL text and no parameter is bound.
	 */
	public static OptimizationInputs getOptimizationAnalysisInputs(int scheduleID, DBConnection conn) throws SQLException {
		String methodName = "getOptimizationAnalysisInputs";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new String[] { Integer.toString(scheduleID) });
		}
		
		OptimizationInputs inputs = new OptimizationInputs();
		
		String querySQL = "select INPUT_TYPE, INPUT_VALUE from " +
				"T_PLAN_OPTIMIZATION_TASK_INPUT where SCHEDULE_ID = " + scheduleID;

		DBPreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(querySQL);
			DBResultSet rs = ps.executeQuery();
			while (rs.next()) {
				short inputTypeValue = rs.getShort(1);
				int inputValue = rs.getInt(2);
				OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE inputType = OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.getEnumFromValue(inputTypeValue);
				
				// Source object types become user-selected inputs, target types become
				// destinations, and the remaining types set single options; unknown types are
				// ignored.
				switch (inputType) {
				
				case VOLUME_INPUT:
				case POOL_INPUT:
				case SUBSYSTEM_INPUT:
				case SERVER_INPUT:
				case CAPACITY_POOL_INPUT:
				case VDISK_PRIMARY_COPY_INPUT:
				case VDISK_SECONDARY_COPY_INPUT:
					// Input is an inner class, so each instance is created on the inputs object it
					// belongs to.
					inputs.getUserSelectedInputObjects().add(inputs.new Input(inputType, inputValue));
					break;
				case TARGET_CAPACITY_POOL:
				case TARGET_STORAGE_POOL:
					inputs.getUserSelectedDestinationObjects().add(inputs.new Input(inputType, inputValue));
					break;
				case INPLACE_FLAG:
					// For this and the other boolean flags below, a stored 0 means true and any
					// other value means false.
					inputs.setOptimizeInPlace(inputValue == 0);
					break;
				case ALGORITHM:
					// The stored int is narrowed to short before the enum lookup.
					inputs.setOptimationAlgorithm(OptimizationConstants.OPTIMIZATION_ALGORITHMS.getEnumFromValue((short)inputValue));
					break;
				case MIRROR_OPTION:
					inputs.setMirrorHandlingOption(OptimizationConstants.MIRROR_HANDLING_OPTIONS.getEnumFromValue((short) inputValue));
					break;
				case RESERVE_CAPABILITY_PERCENT:
					inputs.setAllowedDeviationValueForBalance(inputValue);
					break;
				case NUM_DAYS_OF_PM_TO_USE:
					inputs.setNumDaysOfPMToUse((short)inputValue);
					break;
				case BALANCE_WITHIN_CAPACITY_POOL_BOUNDARIES:
					inputs.setBalancedWithinCPBoundaries(inputValue == 0);
					break;
				case COLOCATE_VOLUMES:
					inputs.setColocateVolumes(inputValue == 0);
					break;
				case FLASH_COPY:
					inputs.setFlashCopy(inputValue == 0);
					break;
				default:
					break;
				}
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName, inputs);
		}
		
		return inputs;
	}
	
	
	public static Set<Integer> getSubsystemsForInputs(Set<OptimizationInputs.Input> inputs) {
		
		HashSet<Integer> subsystemIDs = new HashSet<Integer>();
		
		return subsystemIDs;
	}
	
	/**
	 * Loads the schedule's optimization policies into inputs, falling back to the rows stored
	 * under Integer.MIN_VALUE when the schedule has none.
	 */
	public static void populatePolicies(int scheduleID, DBConnection conn, OptimizationInputs inputs) throws SQLException {
		
		String methodName = "populatePolicies";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new Object[] { scheduleID, inputs });
		}
		
		// VALUE1 is coalesced to -1, so a missing threshold is read as -1.0 rather than as SQL
		// NULL.
		String querySQL = "select TYPE, TIER, coalesce(VALUE1, -1), VALUE2, VALUE3 " +
			"    from T_PLAN_OPTIMIZATION_POLICY " + 
			"    where SCHEDULE_ID = ? ";
		
		DBPreparedStatement ps = null;
		try {
			
			ps = conn.prepareStatement(querySQL);
			
			ps.setInt(1, scheduleID);
			DBResultSet rs = ps.executeQuery();
			
			// fall back to the default policies when the schedule has none of its own
			if (!rs.isBeforeFirst()) {
				try {
					rs.close();
				}
				catch(Exception ignore) {
					
				}
				
				// The same prepared statement is re-executed with the parameter rebound, which is
				// why the first result set is closed just before.
				ps.setInt(1, Integer.MIN_VALUE);
				rs = ps.executeQuery();
			}
			
			while (rs.next()) {
				OptimizationConstants.OPTIMIZATION_POLICY_TYPE type = OptimizationConstants.OPTIMIZATION_POLICY_TYPE.getEnumFromValue(rs.getShort(1));
				int tierID = rs.getInt(2);
				// VALUE2 and VALUE3 are read only for age policies; the other types use just the
				// tier and threshold or nothing at all.
				double threshold = rs.getDouble(3);
				
				switch (type) {
				case IODENSITY:
					inputs.addIODensityOptimizationPolicy(tierID, threshold);
					break;
				case IORATE:
					inputs.addIORateOptimizationPolicy(tierID, threshold);
					break;
				case AGE:
					// Column 4 selects the age unit and column 5 the count of that unit.
					OptimizationConstants.OPTIMIZATION_POLICY_AGE_UNIT ageUnit = OptimizationConstants.OPTIMIZATION_POLICY_AGE_UNIT.getEnum(rs.getInt(4));
					int ageCount = rs.getInt(5);
					// The threshold is truncated to int for age policies: 2.9 becomes 2.
					inputs.addAgeOptimizationPolicy(tierID, ageCount, ageUnit, (new Double(threshold)).intValue());
					break;
				case FORCE_MOVE:
					inputs.addForceMoveOptimizationPolicy();
					break;
				case THIN_PROVISIONING:
					inputs.addThinProvisioningOptimizationPolicy();
					break;
				case DISABLE_THIN_PROVISIONING:
					inputs.addDisableThinProvisioningOptimizationPolicy();
					break;
				case IMAGE_TO_MANAGED_TRANSFORM:
					inputs.addImageToManagedOptimizationPolicy();
					break;
				case COMPRESSION:
					inputs.addCompressionOptimizationPolicy();
					break;
				case DISABLE_COMPRESSION:
					inputs.addDisableCompressionOptimizationPolicy();
					break;
				case ACTIVITY_LIMIT:
					inputs.addTierActivityLimitPolicy(tierID, threshold);
					break;
				default:
					break;
				}
				
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName);
		}
	}
	
	/**
	 * Returns true only when the configuration row exists and holds 0; a missing row or a failed
	 * query leaves 1 and so returns false.
	 */
	public static boolean getOptimizationBalanceUseSOLegacyModeling(DBConnection conn) {
		String methodName = "getOptimizationBalanceUseSOLegacyModeling";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName);
		}
		
		short balanceWithLegacyModel = 1;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		try
		{
			dbps = conn.prepareStatement("select VALUE from " + //$NON-NLS-1$
					TResConfigDataTable.getTablename() + " where " + //$NON-NLS-1$
					"ATTRIBUTE" + " = '" + //$NON-NLS-1$
					"BalanceWithLegacyModel" + "'"); //$NON-NLS-1$

			dbrs = dbps.executeQuery();

			if (dbrs.next()) {
				balanceWithLegacyModel = dbrs.getShort(1);
			}
		}
		catch (Exception ignore) { }
		finally
		{
			// Cleanup
			try { if (dbrs != null) dbrs.close(); } catch (Exception ignore) {}
			try { if (dbps != null) dbps.close(); } catch (Exception ignore) {}
		}
		
		boolean b =  balanceWithLegacyModel == 0;
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName, b);
		}
		
		return b;
	}
	
	
	/**
	 * Applies each Optimization-context configuration row to inputs; attributes not present in the
	 * table, and any after a failure, are left as they were.
	 */
	public static void getOptimizationConfigDataSettings(DBConnection conn, 
			OptimizationInputs inputs) {
		
		String methodName = "getOptimizationConfigDataSettings";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName);
		}
		
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		final String sql =  "select " + "ATTRIBUTE" + ", " +
				"VALUE" +
				" from " + TResConfigDataTable.getTablename() + " where " + 
				"CONTEXT" +
				" = '" + "Optimization" + "'";		
		
		try
		{
			dbps = conn.prepareStatement(sql);
			dbrs = dbps.executeQuery();
			
			while (dbrs.next()) {
				
				String attributeName = dbrs.getString("ATTRIBUTE");
				String value = dbrs.getString("VALUE");
				// The value 1 doubles as the marker for "use the default": a stored 1 and a value
				// that cannot be parsed both lead to the enum default for the first three
				// attributes.
				int numericValue = 1; // 1 means the attribute's default value is used
				
				try {
					numericValue = (new Integer(value)).intValue();
				}
				catch (Exception ignore) {}
				
				// Names are matched case-insensitively. Example: a stored "1" or "abc" for the
				// balance deviation sets the enum's default value, while "20" sets 20.
				if (attributeName.equalsIgnoreCase(OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS.ALLOWED_DEVIATION_FOR_BALANCE.getAttributeName())) {
					inputs.setAllowedDeviationValueForBalance((numericValue == 1) ? 
							(new Integer(OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS.ALLOWED_DEVIATION_FOR_BALANCE.getAttributeValue())).intValue() : 
								numericValue);
				}
				else if (attributeName.equalsIgnoreCase(OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS.MINIMUM_REQUIRED_IMPROVEMENT.getAttributeName())) { 
					inputs.setMinAllowedDeviationFromCurrentWorstCase((numericValue == 1) ? 
							(new Integer(OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS.MINIMUM_REQUIRED_IMPROVEMENT.getAttributeValue())).intValue() : 
								numericValue);
				}
				else if (attributeName.equalsIgnoreCase(OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS.MAX_NUMBER_OF_CONCURRENT_SYNCHRONIZATIONS_PER_SS_PER_TASK.getAttributeName())) {
					inputs.setMaxConcurrentSyncPerTask((numericValue == 1) ? 
								(new Integer(OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS.MAX_NUMBER_OF_CONCURRENT_SYNCHRONIZATIONS_PER_SS_PER_TASK.getAttributeValue())).intValue() : 
									numericValue);
				}
				else if (attributeName.equalsIgnoreCase(OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS.DEFAULT_OPTIMIZATION_SYNC_RATE.getAttributeName())) {
					// The sync rate gets no default substitution, so an unparseable value sets it
					// to 1.
					inputs.setDefaultSyncRate(numericValue);
				}
			}			
		}
		// Attributes left unchanged
		catch (Exception ignore) {}
		finally
		{
			// Cleanup
			try { if (dbrs != null) dbrs.close(); } catch (Exception ignore) {}
			try { if (dbps != null) dbps.close(); } catch (Exception ignore) {}
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName);
		}
	}
	
	/**
	 * Defaults to 5 when the row is missing or the query fails; a stored value is returned without
	 * range checks.
	 */
	public static short getOptimizationMaxRecommendations(DBConnection conn) {
		String methodName = "getOptimizationMaxRecommendations";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName);
		}
		
		short maxRecommendations = 5;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		try
		{
			dbps = conn.prepareStatement("select VALUE from " + //$NON-NLS-1$
					TResConfigDataTable.getTablename() + " where " + //$NON-NLS-1$
					"ATTRIBUTE" + " = '" + //$NON-NLS-1$
					"Max_Recommendations" + "'"); //$NON-NLS-1$

			dbrs = dbps.executeQuery();

			if (dbrs.next()) {
				maxRecommendations = dbrs.getShort(1);
			}
		}
		catch (Exception ignore) { }
		finally
		{
			// Cleanup
			try { if (dbrs != null) dbrs.close(); } catch (Exception ignore) {}
			try { if (dbps != null) dbps.close(); } catch (Exception ignore) {}
		}
		
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName, maxRecommendations);
		}
		
		return maxRecommendations;
	}
	
	/*
	 * Sorts the volumes in a pool by IO density and returns the IDs of at most numVols of them
	 */
	public static List<Integer> getVolumesInPoolByIODensity(int poolID, boolean mostUtilized,
			boolean ignoreMirroredVols, short numVols, StorageSubsystemModel ssm, DBConnection conn, Set<EntityModel> volumesToIgnore) {
		
		// Returns up to numVols volume IDs from one pool of the model, in the order set by
		// VolumeSelector; an unknown pool, or a numVols of 0 or less, gives an empty list.
		String methodName = "getVolumesInPoolByIODensity";
		
		if (isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new Object[] { poolID, mostUtilized, ignoreMirroredVols, numVols, ssm, volumesToIgnore });
		}
		
		List<Integer> volumesInPool = new ArrayList<Integer>();
		
		StoragePoolModel sp = ssm.getStoragePool(poolID);
		
		if (sp != null) {
			Set<StorageVolumeModel> storageVolumes = sp.getStorageVolumes();
			List<StorageVolumeModel> volumeList = new ArrayList<StorageVolumeModel>();
			
			for(StorageVolumeModel sv : storageVolumes) {
				// A volume is kept when it is not an IFS volume, is not mirrored when
				// ignoreMirroredVols is set, and is not in volumesToIgnore; the ignore check uses
				// StorageVolumeModel's equals and hashCode.
				if (!sv.isIFSVolume() && (!ignoreMirroredVols || !sv.isMirroredVolume()) &&
						(volumesToIgnore == null || !volumesToIgnore.contains(sv))) {
					volumeList.add(sv);
				}
			}
			
			if (volumeList.size() > 0) {
				
				// The comparator's direction comes from mostUtilized, so the first entries after
				// sorting are the ones returned.
				VolumeSelector volSelector = new VolumeSelector(mostUtilized, (short) 2);
				Collections.sort(volumeList, volSelector);
				
				Iterator<StorageVolumeModel> iter = volumeList.iterator();
				
				// The loop stops at numVols or at the end of the list, whichever comes first.
				for (int i = 0; iter.hasNext() && i < numVols; i++) {
					int svid = iter.next().getID();
					volumesInPool.add(svid);
				}
			}
		}
			
		if (isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
					CLASSNAME, methodName, volumesInPool);
		}
		
		return volumesInPool;
	}
	
	/**
	 * Maps each age unit to its localized label through GuiUtil resource keys; any other value
	 * gives "N/A".
	 */
	public static String getAgeUnit(OptimizationConstants.OPTIMIZATION_POLICY_AGE_UNIT ageUnit) {
		switch(ageUnit) {
		case DAY1:
			return GuiUtil.getString("STG9244L"); //$NON-NLS-1$
		case WEEK1:
			return GuiUtil.getString("STG9245L"); //$NON-NLS-1$
		case MONTH1:
			return GuiUtil.getString("STG9246L"); //$NON-NLS-1$
		case MONTH2:
			return GuiUtil.getString("STG9247L"); //$NON-NLS-1$
		case MONTH3:
			return GuiUtil.getString("STG9248L"); //$NON-NLS-1$
		case MONTH6:
			return GuiUtil.getString("STG9249L"); //$NON-NLS-1$
		case MONTH9:
			return GuiUtil.getString("STG9250L"); //$NON-NLS-1$
		case YEAR1:
			return GuiUtil.getString("STG9251L"); //$NON-NLS-1$
		default:
			return "N/A"; //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns the grain size in KB, for example KB_64 gives 64; an unlisted value gives 0.
	 */
	public static int getGrainSize(OptimizationConstants.GRAIN_SIZE size) {
		switch(size) {
		case KB_32:
			return 32;
		case KB_64:
			return 64;
		case KB_128:
			return 128;
		case KB_256:
			return 256;
		default:
			return 0;
		}
	}

	/**
	 * Maps each capacity unit to its localized label; any other value gives "N/A".
	 */
	public static String getCapacityUnit(OptimizationConstants.CAPACITY_UNITS unit) {
		switch(unit) {
		case MEGA_BYTES:
			return GuiUtil.getString("STG9241L"); //$NON-NLS-1$
		case GIGA_BYTES:
			return GuiUtil.getString("STG9242L"); //$NON-NLS-1$
		case TERA_BYTES:
			return GuiUtil.getString("STG9243L"); //$NON-NLS-1$
		case PERCENTAGE:
			return GuiUtil.getString("STG9390L"); //$NON-NLS-1$
		default:
			return "N/A"; //$NON-NLS-1$
		}
	}
	
	/**
	 * Retrieve from the TPC database the volumes of the ignore list
	 * of the specified schedule, which are to be ignored during analysis.
	 * 
	 * @param conn - a valid DB connection
	 * @param schedule_id - the ID of the schedule
	 * @return - a Hash set containing the volumes to ignore
	 * @throws SQLException
	 */
	private static Set<StorageVolumeModel> buildAndReturnListOfStorageVolumesToIgnoreDuringAnalysis(DBConnection conn, int schedule_id) throws SQLException 
	{
		String methodName = "buildAndReturnListOfStorageVolumesToIgnoreDuringAnalysis";
	
		if (isLogging()) 
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					CLASSNAME,
					methodName,
					new String[] { "schedule_id" },
					new String[] {Integer.toString(schedule_id) });
		}
	
		DBPreparedStatement dbps1 = null;
		DBPreparedStatement dbps2 = null;
		DBResultSet dbrs1 = null;
		DBResultSet dbrs2 = null;
		// Each ignore-list volume ID is looked up by name, and a model is built from the ID, that
		// name and 0; these models are later matched against pool volumes through Set.contains.
		Set<StorageVolumeModel> volumesToIgnoreDuringAnalysis  = new HashSet<StorageVolumeModel>();
		try{
			dbps1 = conn.prepareStatement(SELECT_VOLUMES_TO_IGNORE_LIST_SQL);
			// The name statement is prepared once and re-executed with a new ID for each
			// ignore-list row.
			dbps2 = conn.prepareStatement(SELECT_VOLUME_NAME_BY_ID_SQL);
			dbps1.setInt(1, schedule_id);
			dbrs1 = dbps1.executeQuery();
			while (dbrs1.next()) {
				int volId =	dbrs1.getInt(1);
				dbps2.setInt(1, volId);
				dbrs2 = dbps2.executeQuery();
				if (dbrs2.next()) {
					String volName = dbrs2.getString(1);
					// IDs whose name is NULL or empty (for example a deleted volume with no row)
					// are left out of the set.
					if (volName != null && volName.length() >= 1)
						volumesToIgnoreDuringAnalysis.add(new StorageVolumeModel (volId,
								volName,
								0L));
				}
			}
		}finally {
			// Cleanup
			try { 
				dbrs1.close();
				dbrs2.close();
			}
			catch (Exception ignore) {}
			try { 
				dbps1.close();
				dbps2.close();
			}
			catch (Exception ignore) {}
		}
		
		if (isLogging()) 
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, volumesToIgnoreDuringAnalysis);
		}
	
		return volumesToIgnoreDuringAnalysis;
	}
	
	/**
	 * Wraps the volume ignore list in a set typed as EntityModel, which is the type
	 * getVolumesInPoolByIODensity accepts.
	 */
	public static Set<EntityModel> getListOfEntitiesToIgnoreDuringAnalysis(DBConnection conn, int schedule_id) throws SQLException
	{
		Set<EntityModel> entitiesToIgnoreDuringAnalysis  = new HashSet<EntityModel>();
		entitiesToIgnoreDuringAnalysis.addAll(buildAndReturnListOfStorageVolumesToIgnoreDuringAnalysis(conn, schedule_id));
		return entitiesToIgnoreDuringAnalysis;
	}

	/**
	 * Both conditions are needed: the logger may be null, and tracing may be turned off.
	 */
	public static boolean isLogging() {
		return ((traceLogger != null) && traceLogger.isLogging());
	}
	
	/**
	 * Method to get the size of a target volume parameterized with its source volume and the target pool. 
	 * @param sourceVolsize: the source volume size in the units of bytes
	 * @param targetPoolExtentSize: the target pool's extent size in the units of MB
	 */
	
	public static long computeTargetVolumeSize(long sourceVolsize, int targetPoolExtentSize) {
		// we convert the target pool's extent size from unit of MB to bytes
		long extentSize = targetPoolExtentSize*1024l*1024l;
		// Rounds the source size up to a whole number of extents, with one extent as the minimum;
		// the extent size is converted from MB to bytes.
		long targetVolSize = sourceVolsize;
		// A zero or negative extent size leaves the source size unchanged.
		if (extentSize > 0) {
			// Sizes up to one extent become exactly one extent: a 10 MB source in a 16 MB-extent
			// pool becomes 16777216 bytes.
			if (targetVolSize <= extentSize){
				targetVolSize = extentSize;
			} else if (targetVolSize%extentSize > 0 ){
				// Example: 20 MB (20971520 bytes) with 16 MB extents leaves a remainder of
				// 4194304, so 12582912 is added to give 33554432 (32 MB); an exact multiple is
				// kept as is.
				targetVolSize += extentSize - targetVolSize%extentSize;
			} 
		}
		
		return targetVolSize; // return size in the units of bytes
	}
	
	/**
	 * Get a list of volumes with no I/O collected in TPC database during the data collection period.
	 * This is used for volume reclamation analysis 
	 * @param conn
	 * @param subsystem
	 * @return
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 * @throws SQLException
	 */
	public static HashSet<Integer> getVolumesWithoutIO(
			DBConnection conn,
			StorageSubsystemModel subsystem) 
					throws TPCServerException, InvalidParameterException, TPCRemoteException, SQLException {
		
        // A null subsystem is rejected before any service or database access.
        if (subsystem == null) {
            throw new InvalidParameterException(
                    2,
                    new TPCMessage("HWN020002E", //$NON-NLS-1$
                            new String[] { "subsystems" })); //$NON-NLS-1$
        }
		HashSet<Integer> candidates = new HashSet<Integer>();

		// Retrieve service handle to the PM API
		IPerfReportingService perfReportingService = ((IPerfReportingService) ServiceRegistry
				.bindLocal("PerformanceManagerService",
						IPerfReportingService.class));

		// The look-back window uses the same day count as the warning threshold, at least 1 and by
		// default 14.
		int pmDaysToUse = getOptimizationPMDayWarningThreshold(conn);
		
		Calendar startTime = Calendar.getInstance();
		// set the start time to 0:00.00 today, minus 10 minutes, then go back pmDaysToUse days
		startTime.set(Calendar.MILLISECOND, 0);
		startTime.set(Calendar.SECOND, 0);
		startTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.HOUR_OF_DAY, 0);
		
		// Going back 10 minutes before midnight, then pmDaysToUse days: with 14 days the window
		// starts at 23:50 fifteen days before today.
		startTime.add(Calendar.MINUTE, -10);
		
		startTime.add(Calendar.DAY_OF_YEAR, -pmDaysToUse);
		
		// Written to standard output, not to the trace logger.
		System.out.println("Analyze PM data starting from: " + startTime.getTime()); //$NON-NLS-1$
					
		short summationLevel = getOptimizationAnalysisSummationLevel(conn);
		// Build a PerfActivityTime object for the workload activity time
		PerfActivityTime pat = new PerfActivityTime(startTime, -1, 0, 0, (short)1);
	
	
		// The subsystem's device type is converted to the internal type code before building the
		// device ID.
		short dbType = ConversionUtil.getInternalSubsystemType(subsystem.getDeviceType());
		DeviceId dev = new SubsystemId(-1, dbType, subsystem.getID(), subsystem.getOsType(), null, null, (short)-1);
		DeviceId[] devices = new DeviceId[]{dev};
		
		// A single metric is requested with the MAX function, so a volume with a maximum of 0 had
		// no I/O in any interval of the window.
		int[] metrics = {809};
		ApiConstants.PerfFunc [] pf = {ApiConstants.PerfFunc.MAX};
		
		
		HashSet<Integer> nonZeroIORateVols = new HashSet<Integer>();
		
		long continuationToken = 0L;
		boolean finishedRetrievingPMData;

		// Results arrive in pages; the continuation token from each page is passed to the next
		// call until the service reports the last page.
		do {
			// retrieve the maximum IO rate of each volume of the subsystem
			PerfReportResult prr = perfReportingService.getPerfFuncData(
					summationLevel, (short) 12, devices, pat, metrics, pf, true, 
					-1, continuationToken);

			// Starts at 0L for the first call and is then replaced by the token returned with each
			// page.
			continuationToken = prr.getContinuationToken();
			finishedRetrievingPMData = prr.isLast();
 
			
			IPerfData results[] = (IPerfData[]) prr.getResults();
			for (IPerfData result : results) {
				if (result != null) {
					int svid = result.getComponentId().getCompKey();
					Double iorate = (Double)(result.getColumnValues())[0];
					// If this volume has 0 I/O then add to the candidate list
					if (iorate.doubleValue() == 0.0) {
						candidates.add(svid);
					}
					else {
						nonZeroIORateVols.add(svid);
					}
				}
			}
		}
		while(! finishedRetrievingPMData);
		// For XIV, volumes without any I/O data that were added before the start of the
		// analysis window are candidates as well
		if (subsystem.getDeviceType().equals("XIV"))
		{
			// Only for the device type matched just above: volumes with no performance row at all
			// can still qualify, using their snapshot timestamps.
			HashMap<Integer, Long> volAddingTimeMap = getVolumesAddingTimestamps(conn, subsystem.getID());
			// A volume qualifies when it never showed non-zero I/O and its timestamp is before the
			// window start, so volumes added inside the window are not flagged.
			for (int svid: volAddingTimeMap.keySet()) {
				// if there is no IO for this volume and this volume is not a new volume, put it as candidates
				if (!nonZeroIORateVols.contains(svid) && volAddingTimeMap.get(svid) < pat.getStartInMillis())
					candidates.add(svid);
			}
		}
		
		
        return candidates;
	} // end of method	
	
	/**
	 * Get the candidates for volume reclamation.  
	 * 
	 * @param conn
	 * @param subsystem
	 * @return a HashMap with key being the SVID, and value being the reason for being a candidate.
	 * @throws SQLException
	 * @throws TPCServerException 
	 * @throws InvalidParameterException 
	 * @throws TPCRemoteException 
	 */
	public static HashMap<Integer, Short> getVolumeReclamationCandidates(DBConnection conn, 
			StorageSubsystemModel subsystem) 
					throws SQLException, TPCServerException, InvalidParameterException, TPCRemoteException {
		
		 // Same null check as getVolumesWithoutIO, applied before any query runs.
		 if (subsystem == null) {
	            throw new InvalidParameterException(
	                    2,
	                    new TPCMessage("HWN020002E", //$NON-NLS-1$
	                            new String[] { "subsystems" })); //$NON-NLS-1$
		    }
		
		HashMap<Integer, Short> candidates = new HashMap<Integer, Short>();
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		// The zero-I/O set is computed first, because the row loop below tests each volume against
		// it.
		HashSet<Integer> noIOcandidates = getVolumesWithoutIO(conn, subsystem);

		// Collects same-subsystem targets that are themselves sources of further copies, to be
		// followed after the row loop.
		HashSet<Integer> targets_cascade = new HashSet<Integer>();
		
		try{				
			// Initialize and execute data queries 
			String volumeInfoSql = VOLUME_RECLAMATION_GET_VOLUME_INFO;

			dbps = conn.prepareStatement(volumeInfoSql);
			dbps.setInt(1,subsystem.getID());
				
			
			dbrs = dbps.executeQuery();
			// retrieve result
			while (dbrs.next()) {
				
				// Values are read by column name from the left-outer-join query, so the target
				// columns are empty for volumes without a copy pair.
				Integer volID = dbrs.getInt("svid"); //$NON-NLS-1$
				Short detectable = dbrs.getShort("detectable"); //$NON-NLS-1$
				Short copy_relationship = dbrs.getShort("copy_relationship"); //$NON-NLS-1$
				Short rc_relationship = dbrs.getShort("rc_relationship"); //$NON-NLS-1$
				
				Integer target_svid = dbrs.getInt("target_svid"); //$NON-NLS-1$
				Short is_assigned = dbrs.getShort("is_assigned"); //$NON-NLS-1$
				Integer mdisk_id = dbrs.getInt("mdisk_id"); //$NON-NLS-1$
				
				Short target_copy_relationship = dbrs.getShort("target_copy_relationship"); //$NON-NLS-1$
				Short target_rc_relationship = dbrs.getShort("target_rc_relationship"); //$NON-NLS-1$
				Integer target_subsystem_id = dbrs.getInt("target_subsystem_id"); //$NON-NLS-1$
				

				// candidates are active volumes without I/O or without host assignment;
				// copy and replication targets and volumes with an mdisk are excluded
				
				boolean isSourceCandidate1 = false;
				
				// A volume with zero I/O qualifies even when it is assigned to a host.
				if (noIOcandidates.contains(volID)) // if IO is 0
					isSourceCandidate1 = true;
				
				
				// A candidate must be detectable, have no I/O or no host assignment, be neither a
				// copy target nor a remote-copy target (including source-and-target), and have no
				// mdisk of 1 or higher.
				if (detectable.shortValue() > 0 // active volumes only 
						&& (isSourceCandidate1 || is_assigned == null || is_assigned < 1)
						&& !(copy_relationship == DBConstants.CopyRelationship.TARGET.getValue() || copy_relationship == DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue())
						&& !(rc_relationship == DBConstants.CopyRelationship.TARGET.getValue() || rc_relationship == DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue())
						&& !(mdisk_id != null && mdisk_id >= 1) ) { // exclude volumes with an mdisk										
					
					// The zero-I/O reason takes precedence; otherwise the volume qualified through
					// missing host assignment.
					if (noIOcandidates.contains(volID))
						candidates.put(volID, OptimizationConstants.OPTIMIZATION_RECOMMEND_REASON.NO_IO.getValue());
					else
						candidates.put(volID, OptimizationConstants.OPTIMIZATION_RECOMMEND_REASON.NO_HOST_ASSIGNMENT.getValue());

					// include target volumes of the candidate that are on the same subsystem as the source
					if (target_svid != null && target_subsystem_id == subsystem.getID()) {
						// A reason already set for the target is kept, so a target that qualified
						// on its own is not relabeled.
						if (!candidates.containsKey(target_svid)) 
							candidates.put(target_svid, OptimizationConstants.OPTIMIZATION_RECOMMEND_REASON.TARGET_VOLUME_OF_A_CANDIDATE_SOURCE.getValue());
						// A target that is source and target at once has further targets; it seeds
						// the cascade walk below.
						if (target_copy_relationship == DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue()
								|| target_rc_relationship == DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue()) { // cascaded fc/mm volumes
							targets_cascade.add(target_svid);
						}
							
					} // end of target volume
				} // if for identifying candidates
				
			}
		}
		finally {
			try {
				if (dbrs != null)
					dbrs.close();
			} catch (Exception ignore) {
			}
			try {
				if (dbps != null)
					dbps.close();
			} catch (Exception ignore) {
			}
		}
		
		// follow cascaded copy relationships and include their targets on the same subsystem
		if (targets_cascade.size() > 0) {
			boolean done = false;
			// Every volume ever queued is tracked here, so a copy cycle cannot loop forever.
			HashSet<Integer> visited_cascade = new HashSet<Integer>(targets_cascade);
			// Each pass queries the direct targets of the volumes found in the previous pass. The
			// loop stops once a pass finds no further unvisited same-subsystem target that is also a source.
			do {
				StringBuilder starget = new StringBuilder();
				for (Integer v : targets_cascade) {
					// Builds ",5,9" for IDs 5 and 9; substring(1) drops the leading comma to give
					// the IN list "5,9".
					starget.append(",").append(v); //$NON-NLS-1$
				}
				try {				
					String sql = 
							"select copy.target_svid, vol.rc_relationship, vol.copy_relationship, vol.subsystem_id from " + //$NON-NLS-1$
							"t_res_copy_pair copy inner join t_res_storage_volume vol on copy.target_svid = vol.svid where " + //$NON-NLS-1$
							"copy.detectable = 1 and copy.source_svid in (" + starget.substring(1) + ")"; //$NON-NLS-1$
					
					dbps = conn.prepareStatement(sql);
					dbrs = dbps.executeQuery();					

					// Each pass replaces the frontier with only the newly found cascaded targets.
					targets_cascade = new HashSet<Integer>();
					while (dbrs.next()) {
						Integer targetID = dbrs.getInt("target_svid"); //$NON-NLS-1$
						// check if the target is cascaded
						Short rc_rel = dbrs.getShort("rc_relationship"); //$NON-NLS-1$
						Short copy_rel = dbrs.getShort("copy_relationship"); //$NON-NLS-1$
						Integer ssID = dbrs.getInt("subsystem_id"); //$NON-NLS-1$
						// Targets on another subsystem are neither added nor followed.
						if (ssID != subsystem.getID())
							continue;
						if (!candidates.containsKey(targetID)) 
							candidates.put(targetID, OptimizationConstants.OPTIMIZATION_RECOMMEND_REASON.TARGET_VOLUME_OF_A_CANDIDATE_SOURCE.getValue());
						// Only source-and-target volumes are followed further, and
						// visited_cascade.add returns false for volumes already queued.
						if (rc_rel == DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue() ||
								copy_rel == DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue()) {
							// find cascaded fc/mm volumes
							if (visited_cascade.add(targetID))
								targets_cascade.add(targetID);
						}
					}
				}
				finally {
					try {
						if (dbrs != null)
							dbrs.close();
					} catch (Exception ignore) {
					}
					try {
						if (dbps != null)
							dbps.close();
					} catch (Exception ignore) {
					}
				}			
				
				// The walk ends when a pass queues no new volume.
				if (targets_cascade.size() == 0)
					done = true;
			} while (!done);
		} // end of loop for cascaded fc target vols
		
		// Adds same-subsystem detectable copy targets whose source volume appears as a volume
		// parameter in recommendations from the latest successful run of each other subsystem's
		// job of the listed type; targets already present keep their reason.
		try {
			// Add the local copy targets whose source volumes were recommended by the latest
			// successful 'z' job run of the schedules of other subsystems.

			String sql = new StringBuilder()
					.append("select vol.svid from ") //$NON-NLS-1$
					.append("T_RES_STORAGE_VOLUME vol ") //$NON-NLS-1$
					.append("inner join T_RES_COPY_PAIR copy ") //$NON-NLS-1$
					.append("on vol.svid = copy.target_svid ") //$NON-NLS-1$
					.append("and copy.detectable = 1 ") //$NON-NLS-1$
					.append("inner join T_PLAN_RECOMMEND_STEP_PARAM param ") //$NON-NLS-1$
					.append("on copy.source_svid = param.parameter_value ") //$NON-NLS-1$
					.append("and param.PARAMETER_TYPE = ") //$NON-NLS-1$
					.append(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID.getId())
					.append(" ") //$NON-NLS-1$
					.append("inner join T_PLAN_RECOMMEND rec ") //$NON-NLS-1$
					.append("on param.RECOMMEND_ID = rec.RECOMMEND_ID ") //$NON-NLS-1$
					.append("where rec.generation_job_run_number in ") //$NON-NLS-1$
					.append("(select max(jobs.JOB_RUN_NUMBER) as job_run_number ") //$NON-NLS-1$
					.append("from T_RES_ATTRIBUTE attr ") //$NON-NLS-1$
					.append("inner join T_SCHEDULE sch ") //$NON-NLS-1$
					.append("on sch.SCHEDULE_ID = attr.ATTRIBUTE_ID ") //$NON-NLS-1$
					.append("and attr.RESOURCE_TYPE = ") //$NON-NLS-1$
					.append(117) 
					.append(" ") //$NON-NLS-1$
					.append("inner join T_RUN_JOBS jobs ") //$NON-NLS-1$
					.append("on sch.SCHEDULE_ID = jobs.SCHEDULE_ID ") //$NON-NLS-1$
					.append("where sch.JOB_TYPE = '") //$NON-NLS-1$
					.append("z")
					.append("' ") //$NON-NLS-1$
					.append("and jobs.FINISH_TIME > jobs.START_TIME ") //$NON-NLS-1$
					.append("and jobs.RETURN_CODE = ") //$NON-NLS-1$
					.append(0) 
					.append(" ") //$NON-NLS-1$
					.append("and attr.RESOURCE_ID != ") //$NON-NLS-1$
					.append(subsystem.getID())
					.append(" ") //$NON-NLS-1$
					.append("group by attr.RESOURCE_ID) ") //$NON-NLS-1$
					.append("and vol.detectable = 1 ") //$NON-NLS-1$
					.append("and vol.subsystem_id = ") //$NON-NLS-1$
					.append(subsystem.getID()).toString();
			dbps = conn.prepareStatement(sql);
			dbrs = dbps.executeQuery();					

			while (dbrs.next()) {
				Integer targetID = dbrs.getInt("svid"); //$NON-NLS-1$

				// The target-of-candidate reason is used only when the volume has no reason yet.
				if (!candidates.containsKey(targetID)) 
					candidates.put(targetID, OptimizationConstants.OPTIMIZATION_RECOMMEND_REASON.TARGET_VOLUME_OF_A_CANDIDATE_SOURCE.getValue());
			}
		}
		finally {
			try {
				if (dbrs != null)
					dbrs.close();
			} catch (Exception ignore) {
			}
			try {
				if (dbps != null)
					dbps.close();
			} catch (Exception ignore) {
			}
		}
	
		
		return candidates;
	}
	
	/**
	 * Returns the first schedule of the given job type attached to the subsystem, or -1 when none
	 * exists; the job type is converted to its external form before being placed in the SQL text.
	 */
	public static int getScheduleForSubsystem(DBConnection conn, int ssID, short jobType) throws SQLException {
		
		int scheduleID = -1;
		String sql = new StringBuilder()
				.append("select s.schedule_id, s.creator from ") //$NON-NLS-1$
				.append("t_schedule s ") //$NON-NLS-1$
				.append("inner join t_res_attribute a ") //$NON-NLS-1$
				.append("on s.schedule_id = a.attribute_id ") //$NON-NLS-1$
				.append("where  s.job_type = '") //$NON-NLS-1$
				.append(TSchedule.internalToExternal(jobType))
				.append("' ") //$NON-NLS-1$
				.append("and a.resource_id = ") //$NON-NLS-1$
				.append(ssID)
				.append(" ") //$NON-NLS-1$
				.append("and a.resource_type = ") //$NON-NLS-1$
				.append(117).toString();
		
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		try{				
					
			dbps = conn.prepareStatement(sql);
			dbrs = dbps.executeQuery();
			// Only the first row is read; when several schedules match, which one comes first is
			// up to the database.
			if (dbrs.next()) {
				scheduleID = dbrs.getInt("schedule_id"); //$NON-NLS-1$
			}
		}
		finally {
			try {
				if (dbrs != null)
					dbrs.close();
			} catch (Exception ignore) {
			}
			try {
				if (dbps != null)
					dbps.close();
			} catch (Exception ignore) {
			}
		}
		return scheduleID;
	}
	
	/**
	 * Writes the subsystem input and, for the two recognized job types, an algorithm input for the
	 * schedule within a single transaction.
	 */
	public static void insertInputsForOptimizationTask(DBConnection conn, int scheduleId, int ssID, short jobType) throws SQLException {
		DBPreparedStatement dbps = conn.prepareStatement(INSERT_INPUT);
		
		// The caller's auto-commit state is saved and restored in finally, so the connection is
		// handed back as it came.
		boolean autoCommit = conn.getAutoCommit();
		conn.setAutoCommit(false);
		
		try {
			
			short type = OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.SUBSYSTEM_INPUT.getValue();
			long value = ssID;
			
			dbps.setInt(1, scheduleId);
			dbps.setShort(2, type);
			dbps.setLong(3, value);
			dbps.executeUpdate();
			
			type = OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.ALGORITHM.getValue();
			
			// Job type 268 selects volume reclamation, 269 selects tier planning; any other type
			// gets -1 and no algorithm row.
			if (jobType == 268)
				value = OptimizationConstants.OPTIMIZATION_ALGORITHMS.VOLUME_RECLAMATION.getValue();
			else if (jobType == 269)
				value = OptimizationConstants.OPTIMIZATION_ALGORITHMS.TIER_PLANNING.getValue();
			else
				value = -1;
			
			// Skipped when no algorithm was chosen, so other job types get only the subsystem
			// input row.
			if (value > 0) {
				dbps.setInt(1, scheduleId);
				dbps.setShort(2, type);
				dbps.setLong(3, value);
				dbps.executeUpdate();
			}
			
			// Checked again because the auto-commit state is only known after the call above.
			if (!conn.getAutoCommit()) {
				conn.commit();
			}
		}
		catch (SQLException e) {
			// Rolls back both inserts and rethrows, so either both rows exist or neither does.
			conn.rollback();
			throw e;
		}
		finally {
			
			conn.setAutoCommit(autoCommit);

			try {
				if (dbps != null)
					dbps.close();
			} catch (Exception ignore) {
			}
		}
	}
	
	/**
	 * Returns {creator, name} of the first job-type-3 schedule attached to the subsystem; when
	 * none exists a literal default creator and the subsystem ID as text are returned.
	 */
	public static String[] getCreatorAndTaskNameForSubsystemProbe(DBConnection conn, int ssID) throws SQLException {
		String creator = "TPCUser";
		String name = String.valueOf(ssID);
		
		String sql = new StringBuilder()
				.append("select s.schedule_id, s.creator, s.name from ") //$NON-NLS-1$
				.append("t_schedule s ") //$NON-NLS-1$
				.append("inner join t_res_attribute a ") //$NON-NLS-1$
				.append("on s.schedule_id = a.attribute_id ") //$NON-NLS-1$
				.append("where  s.job_type = '") //$NON-NLS-1$
				.append("3")
				.append("' ") //$NON-NLS-1$
				.append("and a.resource_id = ") //$NON-NLS-1$
				.append(ssID)
				.append(" ") //$NON-NLS-1$
				.append("and a.resource_type = ") //$NON-NLS-1$
				.append(78).toString();
		
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		try{				
					
			dbps = conn.prepareStatement(sql);
			dbrs = dbps.executeQuery();
			// Values from the first row replace both defaults, even if a column holds NULL.
			if (dbrs.next()) {
				creator = dbrs.getString("creator");
				name = dbrs.getString("name");
			}
		}
		finally {
			try {
				if (dbrs != null)
					dbrs.close();
			} catch (Exception ignore) {
			}
			try {
				if (dbps != null)
					dbps.close();
			} catch (Exception ignore) {
			}
		}
		
		return new String[]{creator, name};
	}
	
	/**
	 * Maps each volume of the subsystem to the start time of its latest interval with read or
	 * write I/O, as text built by the query below.
	 */
	public static HashMap<Integer, String> getTimeOfLastIO( DBConnection conn, StorageSubsystemModel subsystem) throws SQLException {
		HashMap<Integer, String> retMap = new HashMap<Integer, String>();
		short summationLevel = getOptimizationAnalysisSummationLevel(conn);
		
		String prfTableName = null;
		String intervalCondition = null;
		String metricCondition = null;
		
		// Level 2 keeps hourly intervals (3600 seconds), level 3 keeps intervals of at least 86000
		// seconds, and level 1 applies no interval filter.
		switch(summationLevel) {
		case 2:
			intervalCondition = " and ts.INTERVAL_LEN = 3600 ";
			break;
		case 3:
			intervalCondition = " and ts.INTERVAL_LEN >= 86000 ";
			break;
		default:
			intervalCondition = "";
			break;
		}
		
		
		// The OS type selects the performance table and the I/O columns to test; levels 2 and 3
		// use the summarized T_PRF_T tables, level 1 the sample tables.
		if (subsystem.getOsType() == 25) {
			
			if (summationLevel == 3 || summationLevel == 2)
				prfTableName = "T_PRF_T_DSVOL";
			else
				prfTableName = "T_PRF_DSVOL";
			
			metricCondition = " and (prf.READ_NRM_IO > 0" +
					" or prf.WRITE_NRM_IO > 0) ";
		}
		else if (subsystem.getOsType() == 36) {

			if (summationLevel == 3 || summationLevel == 2)
				prfTableName = "T_PRF_T_XIV_VOL";
			else
				prfTableName = "T_PRF_XIV_VOL";
			
			metricCondition = " and (prf.READ_IO > 0" +
					" or prf.WRITE_IO > 0) ";
		}
		else if (subsystem.getOsType() == 21 || subsystem.getOsType() == 38 || subsystem.getOsType() == 44) {
			
			if (summationLevel == 3 || summationLevel == 2)
				prfTableName = "T_PRF_T_SVC_VDISK";
			else
				prfTableName = "T_PRF_SVC_VDISK";
			
			metricCondition = " and (prf.READ_IO > 0" +
					" or prf.WRITE_IO > 0) ";
		}
		else {
			// Subsystems with any other OS type are rejected before any query runs.
			throw new InvalidParameterException(
                    2,
                    new TPCMessage("HWN020003E", //$NON-NLS-1$
                            new String[] { subsystem.getName() })); //$NON-NLS-1$
		}
		
		// The time is the date text followed by the time left-padded to six digits, so a
		// START_TIME_UTC of 93000 becomes "093000"; MAX picks the greatest such string per volume.
		String sql = 
				"select prf.ELEMENT_ID, " + //$NON-NLS-1$
	            "max( concat( varchar(ts.START_DATE_UTC), " +  //$NON-NLS-1$
	            "lpad( varchar( ts.START_TIME_UTC), 6, '0'))) as time from " + //$NON-NLS-1$
	            prfTableName + " prf inner join T_PRF_TIMESTAMP ts on prf." + //$NON-NLS-1$
	            "TIME_ID = ts.TIME_ID " + //$NON-NLS-1$
	            "inner join T_RES_STORAGE_VOLUME vol on prf." + //$NON-NLS-1$
	            "ELEMENT_ID = vol.SVID " + //$NON-NLS-1$
	            "where vol.SUBSYSTEM_ID = " + subsystem.getID() + metricCondition + //$NON-NLS-1$
	            intervalCondition + "group by prf.ELEMENT_ID "; //$NON-NLS-1$
	    
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		try{				
					
			dbps = conn.prepareStatement(sql);
			dbrs = dbps.executeQuery();
			while(dbrs.next()) {
				// Keyed by the element ID, which the join ties to the volume SVID.
				retMap.put(dbrs.getInt("element_id"), dbrs.getString("time"));
			}
		}
		finally {
			try {
				if (dbrs != null)
					dbrs.close();
			} catch (Exception ignore) {
			}
			try {
				if (dbps != null)
					dbps.close();
			} catch (Exception ignore) {
			}
		}
		
		return retMap;
	}
	
	/**
	 * Maps each volume of the subsystem to its snapshot UPDATE_TIMESTAMP in epoch milliseconds;
	 * getVolumesWithoutIO compares these with the analysis start.
	 */
	public static HashMap<Integer, Long> getVolumesAddingTimestamps(DBConnection conn, int storageSystemId) throws TPCRemoteException {
		String sql = "select SVID" 
				+ ", UPDATE_TIMESTAMP"
				+ " from T_RES_STORAGE_VOLUME_SNAPSHOT"
				+ " where SUBSYSTEM_ID = " + storageSystemId;
		int svid = -1;
		Timestamp ts = null;
		HashMap<Integer, Long> svidToTimestampMap = new HashMap<Integer, Long>();
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		try{				
					
			dbps = conn.prepareStatement(sql);
			dbrs = dbps.executeQuery();
			while(dbrs.next()) {
				svid = dbrs.getInt("SVID");
				ts = dbrs.getTimestamp("UPDATE_TIMESTAMP");
				// Rows with a non-positive SVID or a NULL timestamp are skipped; if an SVID
				// appears twice, the later row wins.
				if (svid > 0 && ts != null)
					svidToTimestampMap.put(svid, ts.getTime());
			}
		}
		catch (SQLException sqle) 
		{
			// SQL failures are rethrown as TPCRemoteException with the SQLException as cause,
			// matching this method's declared exception.
			throw new TPCRemoteException(new TPCMessage("", //$NON-NLS-1$
					new String[] { }), sqle);
		}
		finally {
			try {
				if (dbrs != null)
					dbrs.close();
			} catch (Exception ignore) {
			}
			try {
				if (dbps != null)
					dbps.close();
			} catch (Exception ignore) {
			}
		}	
		return svidToTimestampMap;
	}
	
	
} // end of Optimization Analysis Util class
