/*
 * Stores and loads storage-optimizer recommendations in two layouts: step-parameter tables
 * (T_PLAN_RECOMMEND, its steps and typed string parameters, plus T_PLAN_RECOMMEND_EXECUTION for
 * progress) and one flat T_PLAN_OPTIMIZATION_RECOMMEND row per recommendation. The readers
 * retrieve, retrieveExecutableRecommendations, automationRetrieve and
 * retrieveRecommendationsNeedingCompletion test the OPTIMIZATION_RECOMMEND_SCHEMA_REDESIGN toggle
 * on every call to pick how recommendation details are loaded. Recommendations are written after
 * analysis, attached to an automation job by automationPersist, then tracked by the update
 * methods. Most public methods open and close their own connection and log failures instead of
 * throwing. Private helpers given a connection leave it open.
 */
package com.ibm.tpc.optimization;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.OptimizationResultsData;
import com.ibm.tpc.optimization.data.RecommendStepData;
import com.ibm.tpc.optimization.data.RecommendationData;
import com.ibm.tpc.optimization.data.TPlanRecommendStepParam;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.planner.recommend.StoragePlanPredictExecStatus;
import com.ibm.tpc.planner.recommend.StoragePlanStepParamType;
import com.ibm.tpc.planner.recommend.StoragePlanStepType;
import com.ibm.tpc.planner.recommend.StoragePlanType;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Holds only static members and no instance state. Apart from the trace logger, nothing is shared
 * between calls, so a call's result depends only on its arguments, the database, the file system
 * and the schema-redesign toggle.
 */
public class OptimizationRecommendUtil {

    /**
     * Passed as the source class in the trace records written by the methods below.
     */
    public static String className = OptimizationRecommendUtil.class.getName();
    /**
     * Search mode for retrieve(int,int,DBConnection) and retrieveRecommendData. This value
     * searches by generation job run number; any other value, including RECOMMEND_TYPE, searches
     * by recommendation ID.
     */
    public static int JOB_RUN_TYPE = 1;
    /**
     * Passed by the per-recommendation lookups to fetch one recommendation by its ID. Only the
     * fact that it differs from JOB_RUN_TYPE matters to the search code.
     */
    public static int RECOMMEND_TYPE = 2;

    /**
     * Shared logger taken from OptimizerConstants. Every use is guarded by a null and isLogging
     * check, so trace messages are only built when tracing is on.
     */
    private static ILogger traceLogger = OptimizerConstants.traceLogger;
    
    /**
     * T_PLAN_RECOMMEND queries
     */
    public static final String INSERT_PLAN_RECOMMEND = "INSERT INTO T_PLAN_RECOMMEND  "
            + "( RECOMMEND_ID, RECOMMEND_TYPE, GENERATION_JOB_RUN_NUMBER,"
            + "PREDICT_EXEC_STATUS) VALUES (?, ?, ?, ?)";

    /**
     * T_PLAN_RECOMMEND_STEP queries
     */
    public static final String INSERT_PLAN_RECOMMEND_STEP = "INSERT INTO T_PLAN_RECOMMEND_STEP  "
            + "( RECOMMEND_ID, STEP_NUM, STEP_TYPE,PREDICT_EXEC_STATUS) VALUES (?, ?, ?, ?)";
    
    /**
     * T_PLAN_RECOMMEND_STEP_PARAM queries
     */
    public static final String INSERT_PLAN_RECOMMEND_STEP_PARAM = "INSERT INTO T_PLAN_RECOMMEND_STEP_PARAM  "
            + "( RECOMMEND_ID, STEP_NUM, STEP_PARAMETER_ID,PARAMETER_TYPE, PARAMETER_VALUE) VALUES (?, ?, ?, ?, ?)";
    
    /**
     * T_PLAN_OPTIMIZATION_RECOMMEND queries
     */
    
    public static final String INSERT_PLAN_OPTIMIZATION_RECOMMEND = "INSERT INTO T_PLAN_OPTIMIZATION_RECOMMEND  "
            + "( RECOMMEND_ID, OPTIMIZATION_RECOMMEND_TYPE, GENERATION_JOB_RUN_NUMBER, EXECUTION_JOB_RUN_NUMBER, STATUS, PERCENT_COMPLETE, "
            + " SUBSYSTEM_ID, SUBSYSTEM_VOLUME_ID, SUBSYSTEM_SOURCE_POOL_ID, SUBSYSTEM_TARGET_POOL_ID, SUBSYSTEM_COPY_SOURCE_POOL_ID, SUBSYSTEM_COPY_TARGET_POOL_ID, " 
            + " SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS, SUBSYSTEM_SYNC_RATE, REASON, SUBSYSTEM_VOLUME_IS_PRIMARY, " 
            + " SUBSYSTEM_SOURCE_TIER_LEVEL, SUBSYSTEM_TARGET_TIER_LEVEL, " 
            + " SUBSYSTEM_COPY_SOURCE_TIER_LEVEL, SUBSYSTEM_COPY_TARGET_TIER_LEVEL, SUBSYTEM_TIME_OF_LAST_IO) " 
            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Used once per recommendation when automationPersist attaches it to an automation run. The
     * row is found by the analysis (generation) run and ID, and the execution run number written
     * here becomes the key that later updates use.
     */
    public static final String UPDATE_PLAN_OPTIMIZATION_NEW_EXECUTABLE_RECOMMEND = "UPDATE T_PLAN_OPTIMIZATION_RECOMMEND  "
            + "SET EXECUTION_JOB_RUN_NUMBER = ?, STATUS = ?, PERCENT_COMPLETE = ?"
            + " WHERE GENERATION_JOB_RUN_NUMBER = ? AND RECOMMEND_ID = ? ";
    
    /**
     * Keyed by execution run number, so it only matches rows that
     * UPDATE_PLAN_OPTIMIZATION_NEW_EXECUTABLE_RECOMMEND has already attached to that run.
     */
    public static final String UPDATE_PLAN_OPTIMIZATION_EXECUTABLE_RECOMMEND = "UPDATE T_PLAN_OPTIMIZATION_RECOMMEND  "
            + "SET STATUS = ?, PERCENT_COMPLETE = ?"
            + " WHERE EXECUTION_JOB_RUN_NUMBER = ? AND RECOMMEND_ID = ? ";
    
    /**
     * Check existance
     */
    public static final String CHECK_PARAM_EXISTS = "SELECT RECOMMEND_ID "
            + " FROM T_PLAN_RECOMMEND_STEP_PARAM "
            + " WHERE RECOMMEND_ID = ? AND PARAMETER_TYPE = ?";    
    
    /**
     * T_PLAN_RECOMMEND_EXECUTION queries
     */
    public static final String INSERT_PLAN_RECOMMEND_EXECUTION = "INSERT INTO T_PLAN_RECOMMEND_EXECUTION  "
            + "( RECOMMEND_ID, EXECUTION_JOB_RUN_NUMBER, STATUS,   "
            + " PERCENT_COMPLETE, ESTIMATED_COMPLETION, CURRENT_STEP_NUM) VALUES ( ?, ?, ?, ?, ?, ?)";
    
    /**
     * Retrieve
     */
    public static final String SELECT_PLAN_RECOMMEND_BY_JOB_RUN = 
            "SELECT  RECOMMEND_ID, RECOMMEND_TYPE "
            + " FROM T_PLAN_RECOMMEND "
            + " WHERE GENERATION_JOB_RUN_NUMBER = ? ";
    
    /**
     * Same columns as the job-run query but matched on a recommendation ID; retrieve uses it when
     * search_type is not JOB_RUN_TYPE.
     */
    public static final String SELECT_PLAN_RECOMMEND_BY_RECOMMEND = 
            "SELECT  RECOMMEND_ID, RECOMMEND_TYPE "
            + " FROM T_PLAN_RECOMMEND "
            + " WHERE RECOMMEND_ID = ? ";
    
    /**
     * Returns every step of a recommendation with no ordering; retrieve keeps only the
     * OPTIMIZER_EXECUTION steps.
     */
    public static final String SELECT_PLAN_RECOMMEND_STEP = 
            "SELECT  STEP_NUM, STEP_TYPE "
            + " FROM T_PLAN_RECOMMEND_STEP "
            + " WHERE RECOMMEND_ID = ? ";
    
    /**
     * Parameters for one step. With no ORDER BY the rows come back in database order, and that
     * order decides which row wins when a parameter type repeats.
     */
    public static final String SELECT_PLAN_RECOMMEND_STEP_PARAM = 
            "SELECT RECOMMEND_ID, STEP_NUM, STEP_PARAMETER_ID,PARAMETER_TYPE, "
            + "PARAMETER_VALUE FROM T_PLAN_RECOMMEND_STEP_PARAM "
            + " WHERE RECOMMEND_ID = ? AND STEP_NUM = ? ";

    /**
     * Execution progress rows of one automation run; automationRetrieve turns ESTIMATED_COMPLETION
     * into a remaining time.
     */
    public static final String SELECT_PLAN_RECOMMEND_EXECUTION = 
            "SELECT RECOMMEND_ID, STATUS, PERCENT_COMPLETE, ESTIMATED_COMPLETION "
            + "FROM T_PLAN_RECOMMEND_EXECUTION "
            + " WHERE EXECUTION_JOB_RUN_NUMBER = ? ";
    
    /**
     * Flat-layout counterpart of SELECT_PLAN_RECOMMEND_EXECUTION, read by
     * retrieveExecutableRecommendations. It carries no completion estimate.
     */
    public static final String SELECT_PLAN_OPTIMIZATION_EXECUTABLE_RECOMMEND = 
            "SELECT RECOMMEND_ID, STATUS, PERCENT_COMPLETE "
            + "FROM T_PLAN_OPTIMIZATION_RECOMMEND"
            + " WHERE EXECUTION_JOB_RUN_NUMBER = ? ";
    
    /**
     * Update
     */
    public static final String UPDATE_PLAN_RECOMMEND_EXECUTION = 
            "UPDATE T_PLAN_RECOMMEND_EXECUTION "
            + " SET STATUS = ?, PERCENT_COMPLETE = ?, ESTIMATED_COMPLETION = ? "
            + " WHERE EXECUTION_JOB_RUN_NUMBER = ? AND RECOMMEND_ID = ? ";   
    
    /**
     * Get list of all optimization recommendations that require completion.
     */
    public static final String SELECT_PLAN_RECOMMEND_EXECUTION_NEEDS_COMPLETION = new StringBuilder()
            .append("SELECT EXECUTION_JOB_RUN_NUMBER, RECOMMEND_ID, STATUS FROM ")
            .append(Toggles.OPTIMIZATION_RECOMMEND_SCHEMA_REDESIGN.isToggleOn() ?
                    "T_PLAN_OPTIMIZATION_RECOMMEND" : "T_PLAN_RECOMMEND_EXECUTION")
            .append(" WHERE STATUS IN ").append(" (")
            .append(2)
            .append(",").append(18)
            .append(",").append(17)
            .append(",").append(19)
            .append(",").append(20)
            .append(",").append(3)
            .append(",").append(4)
            .append(")")
            .append(" ORDER BY 1, 2").toString();

    /**
     * Resolves inventory details for one volume copy by SVID through inner joins with pool, I/O
     * group and subsystem, keeping only detectable copies. A copy missing any joined row yields
     * nothing, and setRecommendationAdditionalData reads only the first row.
     */
    public static final String SELECT_RECOMMENDATION_ADDITIONAL_DATA = "select sv.display_name as volume_display_name, "
            + "sv.vdisk_copy_id, sv.mirror_count, sv.copy_id, sv.subsystem_id, "
            + "ss.name as ss_name, ss.name_format as ss_name_format, sv.volume_id, sv.is_primary, "
            + " sv.pool_id, io.name as io_group, p.display_name as pool_display_name, p.name as pool_name "
            + " from t_view_volume_vdisk_copy sv, t_res_storage_pool p, t_res_io_group io, t_res_storage_subsystem ss "
            + " where sv.svid = ? and sv.detectable = 1 and sv.pool_id = p.pool_id and sv.io_group_id = io.io_group_id and ss.subsystem_id = sv.subsystem_id";

    /**
     * Looks up a volume's display name and subsystem by SVID.
     */
    public static final String SELECT_VOL_NAME = "SELECT DISPLAY_NAME, SUBSYSTEM_ID "
    		+ " FROM T_RES_STORAGE_VOLUME "
    		+ " WHERE SVID = ? ";
    
    /**
     * Looks up a pool's display name; setRecommendationAdditionalData uses it for the target pool
     * name.
     */
    public static final String SELECT_POOL_NAME = "SELECT DISPLAY_NAME "
    		+ " FROM T_RES_STORAGE_POOL "
    		+ " WHERE POOL_ID = ? ";

    /**
     * Self-join over copies of the same original volume (SVIDORIG). V1 is the copy with the given
     * SVID and V2 is the detectable copy whose primary flag differs, so the query returns the
     * other copy's pool and the given copy's own primary flag. A volume with a single copy returns
     * no row.
     */
    public static String SELECT_SECONDARY_VDISK_COPY_POOL_ID = "SELECT V2.POOL_ID, V1.IS_PRIMARY FROM T_VIEW_VOLUME_VDISK_COPY V1 "
    		+ "INNER JOIN T_VIEW_VOLUME_VDISK_COPY AS V2 ON V2.SVIDORIG = V1.SVIDORIG AND V2.IS_PRIMARY != V1.IS_PRIMARY AND V2.DETECTABLE = 1 where V1.SVID = ? AND V1.DETECTABLE = 1";

    /**
     * Applies one step-parameter row to the recommendation by parsing the stored string for its
     * type. For example, type SUBSYSTEM_TARGET_POOL_ID with value "42" sets target pool 42. Types
     * not listed, such as the reclamation reason and time of last IO that persistRecommendation
     * also writes, are ignored. A value that does not parse throws NumberFormatException to the
     * caller, which ends that caller's whole retrieval.
     */
    private static void updateRecommendationData(int parameterType, String parameterValue, ExecutableRecommendationData rd) {
        StoragePlanStepParamType enumValue = StoragePlanStepParamType.getStoragePlanStepParamType(parameterType);
        switch(enumValue) {
            case SUBSYSTEM_VOLUME_ID:
                rd.setSvid(Integer.valueOf(parameterValue));
                break;
            case SUBSYSTEM_SOURCE_POOL_ID:
                rd.setSourcePoolId(Integer.valueOf(parameterValue));
                break;
            case SUBSYSTEM_TARGET_POOL_ID:
                rd.setTargetPoolId(Integer.valueOf(parameterValue));
                break;
            case SUBSYSTEM_COPY_SOURCE_POOL_ID:
                rd.setCopySourcePoolId(Integer.valueOf(parameterValue));
                break;
            case SUBSYSTEM_COPY_TARGET_POOL_ID:
                rd.setCopyTargetPoolId(Integer.valueOf(parameterValue));
                break;
            case SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS:
                // Stored as the short value of the mirror handling option; getEnumFromValue turns
                // it back into the option.
                rd.setMirrorHandlingInstruction(OptimizationConstants.MIRROR_HANDLING_OPTIONS.getEnumFromValue(Short.valueOf(parameterValue)));
                break;
            case SUBSYSTEM_SYNC_RATE:
                // Each sync-rate row installs a new VolumeSynchData holding only the rate,
                // replacing any earlier one on the object.
                VolumeSynchData vsd = new VolumeSynchData();
                vsd.setSyncRate(Short.valueOf(parameterValue));
                rd.setVolumeSynchData(vsd);
                break;
            case SUBSYSTEM_VOLUME_PREDICTED_RESPONSE_TIME:
                // Response times were written with Double.toString, so a value such as "12.5"
                // parses back to exactly the same double.
                rd.setPredictedResponseTime(Double.valueOf(parameterValue));
                break;
            case SUBSYSTEM_VOLUME_CURRENT_RESPONSE_TIME:
                rd.setOriginalResponseTime(Double.valueOf(parameterValue));
                break;
            case SUBSYSTEM_REASON:
                rd.setReason(Short.valueOf(parameterValue));
                break;
            case SUBSYSTEM_VOLUME_IS_PRIMARY:
                rd.setSourceVolIsPrimary(Integer.valueOf(parameterValue));
                break;
            case SUBSYSTEM_SOURCE_TIER_LEVEL:
                rd.setSrc_tier_level(Integer.valueOf(parameterValue));
                break;
            case SUBSYSTEM_TARGET_TIER_LEVEL:
                rd.setTgt_tier_level(Integer.valueOf(parameterValue));
                break;
            case SUBSYSTEM_COPY_SOURCE_TIER_LEVEL:
                rd.setCopy_src_tier_level(Integer.valueOf(parameterValue));
                break;
            case SUBSYSTEM_COPY_TARGET_TIER_LEVEL:
                rd.setCopy_tgt_tier_level(Integer.valueOf(parameterValue));
                break;     
            default: break;
        }
        
    }

    /**
     * Collects the IDs of flat-layout recommendations for one job run. The flag selects the
     * execution run column; otherwise the generation (analysis) run column is used. The run number
     * is written into the SQL text as a decimal literal. Duplicates collapse in the set. On any
     * failure the error is logged and the IDs read so far, possibly none, are returned.
     */
    public static Set<Integer> getRecommendIds(boolean areExecRecommendations, int jobRunNum) {
        String methodName = "getRecommendIds";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, areExecRecommendations, jobRunNum );

        //Connection parameters
        HashSet<Integer> recommendIdsSet = new HashSet<Integer>();
        DBConnection conn = null;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        // For example, areExecRecommendations true and jobRunNum 42 give "... where
        // EXECUTION_JOB_RUN_NUMBER = 42"; false gives the GENERATION_JOB_RUN_NUMBER form.
        String sql = "select RECOMMEND_ID from T_PLAN_OPTIMIZATION_RECOMMEND where " +
                (areExecRecommendations?"EXECUTION_JOB_RUN_NUMBER":"GENERATION_JOB_RUN_NUMBER") + " = " + jobRunNum;

        try{
            conn = ServiceUtils.getConnection();
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            while( rs.next() ) {
                recommendIdsSet.add(rs.getInt(1));
            }
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,  (areExecRecommendations?"Execution":"Analysis") +
                        " recommendation ids retrieval failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            // Closed in reverse order of opening, each in its own try, so a failing close cannot
            // skip the connection close.
            if( rs != null) try { rs.close();} catch (Exception ignore){}
            if( ps != null) try { ps.close();} catch (Exception ignore){}
            if( conn != null) try { conn.close();} catch (Exception ignore){}
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, recommendIdsSet);
        return recommendIdsSet;
    }

    /**
     * Loads flat-layout recommendations with their volume-copy inventory in one join query. It
     * returns either all recommendations of one generation run or a single recommendation ID,
     * chosen by search_type as in retrieve. The elements are OptimizationResultsData, a subtype of
     * VirtualizerExecutableRecommendationData as the return type requires, which is why callers
     * can cast the vector. Inner joins drop recommendations whose volume copy is not detectable or
     * lacks a pool, I/O group or subsystem row. Errors are logged and the rows built so far are
     * returned.
     */
    public static Vector<? extends VirtualizerExecutableRecommendationData> retrieveRecommendData(int search_id, int search_type){
        String methodName = "retrieveRecommendData";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, search_id, search_type);

        // With JOB_RUN_TYPE and search_id 7, the filter ends in "rec.GENERATION_JOB_RUN_NUMBER =
        // 7"; any other type ends in "rec.RECOMMEND_ID = 7". The number is inlined, not bound as a
        // parameter.
        String sql = "select rec.RECOMMEND_ID, rec.SUBSYSTEM_VOLUME_ID, rec.SUBSYSTEM_SOURCE_POOL_ID, rec.SUBSYSTEM_SOURCE_TIER_LEVEL,"
            + " rec.SUBSYSTEM_TARGET_POOL_ID, rec.SUBSYSTEM_TARGET_TIER_LEVEL, rec.SUBSYSTEM_COPY_SOURCE_POOL_ID, rec.SUBSYSTEM_COPY_SOURCE_TIER_LEVEL,"
            + " rec.SUBSYSTEM_COPY_TARGET_POOL_ID, rec.SUBSYSTEM_COPY_TARGET_TIER_LEVEL, rec.SUBSYSTEM_VOLUME_IS_PRIMARY, rec.REASON,"
            + " rec.SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS, rec.SUBSYSTEM_SYNC_RATE, rec.STATUS, rec.PERCENT_COMPLETE,"
            + " sv.DISPLAY_NAME as VOLUME_DISPLAY_NAME, sv.VDISK_COPY_ID, sv.MIRROR_COUNT, sv.COPY_ID, sv.SUBSYSTEM_ID,"
            + " ss.NAME as SS_NAME, ss.NAME_FORMAT as SS_NAME_FORMAT, sv.VOLUME_ID, sv.IS_PRIMARY, sv.POOL_ID, io.NAME as IO_GROUP,"
            + " sp.DISPLAY_NAME as POOL_DISPLAY_NAME, sp.NAME as POOL_NAME" 
            + " from T_PLAN_OPTIMIZATION_RECOMMEND rec, T_VIEW_VOLUME_VDISK_COPY sv, T_RES_STORAGE_POOL sp, T_RES_IO_GROUP io, T_RES_STORAGE_SUBSYSTEM ss" 
            + " where sv.SVID = SUBSYSTEM_VOLUME_ID and sv.DETECTABLE = 1 and sv.POOL_ID = sp.POOL_ID and sv.IO_GROUP_ID = io.IO_GROUP_ID"
            + " and ss.SUBSYSTEM_ID = sv.SUBSYSTEM_ID and rec." + (search_type==JOB_RUN_TYPE?"GENERATION_JOB_RUN_NUMBER":"RECOMMEND_ID") + " = " + search_id;
        
        Vector<OptimizationResultsData> ordVector = new Vector<OptimizationResultsData>();
        DBConnection conn = null;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
            conn = ServiceUtils.getConnection();
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            // One result object is built per joined row, so a recommendation whose SVID matched
            // several detectable copy rows would appear once per row.
            while (rs.next()) { 
                OptimizationResultsData ord = new OptimizationResultsData();
                ord.setRecommendId(rs.getInt("RECOMMEND_ID"));
                ord.setSvid(rs.getInt("SUBSYSTEM_VOLUME_ID"));
                ord.setSourcePoolId(rs.getInt("SUBSYSTEM_SOURCE_POOL_ID"));
                ord.setTargetPoolId(rs.getInt("SUBSYSTEM_TARGET_POOL_ID"));
                ord.setCopySourcePoolId(rs.getInt("SUBSYSTEM_COPY_SOURCE_POOL_ID"));
                ord.setCopyTargetPoolId(rs.getInt("SUBSYSTEM_COPY_TARGET_POOL_ID"));
                VolumeSynchData vsd = new VolumeSynchData();
                // The stored rate is taken as is, so the -1 that persistRecommendationData writes
                // when no valid rate exists comes back as -1.
                vsd.setSyncRate(rs.getShort("SUBSYSTEM_SYNC_RATE"));
                ord.setVolumeSynchData(vsd);
                ord.setStatus(rs.getShort("STATUS"));
                ord.setReason(rs.getShort("REASON"));
                ord.setSourceVolIsPrimary(rs.getInt("SUBSYSTEM_VOLUME_IS_PRIMARY"));
                ord.setSrc_tier_level(rs.getInt("SUBSYSTEM_SOURCE_TIER_LEVEL"));
                ord.setTgt_tier_level(rs.getInt("SUBSYSTEM_TARGET_TIER_LEVEL"));
                ord.setCopy_src_tier_level(rs.getInt("SUBSYSTEM_COPY_SOURCE_TIER_LEVEL"));
                ord.setCopy_tgt_tier_level(rs.getInt("SUBSYSTEM_COPY_TARGET_TIER_LEVEL"));
                // Primary flag of the current volume copy row from the view, not the stored
                // SUBSYSTEM_VOLUME_IS_PRIMARY column.
                boolean isPrimaryCopyRow = rs.getInt("is_primary") == 1;
                ord.setCopyPrimary(isPrimaryCopyRow);
                // A stored -1 means the primary flag was not known when saved, so it is filled
                // from the copy row. For example, a stored -1 with view is_primary 1 gives 1,
                // while a stored 0 or 1 is kept.
                if (ord.getSourceVolIsPrimary() == -1) { 
                    ord.setSourceVolIsPrimary( isPrimaryCopyRow ? 1 : 0 );
                }
                ord.setIo_group_name(rs.getString("io_group"));
                ord.setVolume_name(rs.getString("volume_display_name"));
                ord.setVdisk_copy_id(rs.getInt("vdisk_copy_id"));
                ord.setSubsystemId(rs.getInt("subsystem_id"));
                ord.setSubsystemName(rs.getString("ss_name"));
                ord.setSubsystemNameFormat(rs.getShort("ss_name_format"));
                int mirrorCount = rs.getInt("mirror_count");
                ord.setNumCopies(mirrorCount);
                // Mirrored only when there are exactly two copies; a count of 1 gives false.
                ord.setMirrored(mirrorCount==2);
                // The copy ID of this row is the one recorded for removal.
                ord.setRemoveCopyId(rs.getInt("copy_id"));
                ord.setSourcePoolName(rs.getString("pool_display_name"));
                // The -1 placeholder written for non-executable data also goes through
                // getEnumFromValue; the elevation check below tolerates a null result.
                ord.setMirrorHandlingInstruction(OptimizationConstants.MIRROR_HANDLING_OPTIONS.getEnumFromValue(rs.getShort("SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS")));
                // Derive whether the copy is elevated to primary from the mirror handling instruction.
                if (ord.getMirrorHandlingInstruction() != null && 
                        (ord.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.KEEP_SECONDARY_ELEVATED_TO_PRIMARY) ||
                                isPrimaryCopyRow && ord.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.REVERT_SECONDARY_BACK_TO_SECONDARY))) 
                    ord.setElevateToPrimary(true);
                else
                    ord.setElevateToPrimary(false);
                // Example of the rule above: KEEP_SECONDARY_ELEVATED_TO_PRIMARY gives true for any
                // copy, REVERT_SECONDARY_BACK_TO_SECONDARY gives true only when this row is the
                // primary copy, and any other or null instruction gives false.
                ordVector.add(ord);
            }
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Retrieve recommend data failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            if( rs != null) try { rs.close();} catch (Exception ignore){}
            if( ps != null) try { ps.close();} catch (Exception ignore){}
            if( conn != null) try { conn.close();} catch (Exception ignore){}
        }
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return ordVector;
    }
    
    public static Vector<VirtualizerExecutableRecommendationData> retrieve(int jobRunNum, DBConnection conn) {
        String methodName = "retrieve";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, jobRunNum);

        // The cast only changes the static element type; the flat path's elements are
        // OptimizationResultsData, which extends VirtualizerExecutableRecommendationData.
        Vector<VirtualizerExecutableRecommendationData> recommendations = Toggles.OPTIMIZATION_RECOMMEND_SCHEMA_REDESIGN.isToggleOn()
        		? (Vector<VirtualizerExecutableRecommendationData>) retrieveRecommendData(jobRunNum, JOB_RUN_TYPE)
        		: retrieve(jobRunNum, JOB_RUN_TYPE, conn);

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return recommendations;
    }
    
    /**
     * Queries the database for the storage optimizer recommendations matching the search id.
     * @param search_id the generation job run number or the recommendation ID, depending on search_type
     * @param search_type JOB_RUN_TYPE to search by generation job run number, otherwise by recommendation ID
     * @param conn replaced by a newly obtained connection
     * @return A Vector containing all recommendations found for the search id
     */
    @Deprecated
    public static Vector<VirtualizerExecutableRecommendationData> retrieve(int search_id, int search_type, DBConnection conn){
        String methodName = "retrieve";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, search_id, search_type);

        DBPreparedStatement jobSelectStmt = null;
        DBPreparedStatement stepSelectStmt = null;
        DBPreparedStatement paramSelectStmt = null;
        DBResultSet jobResultSet = null;
        DBResultSet stepResultSet = null;
        DBResultSet paramResultSet = null;
        // Walks the step-parameter layout three levels deep: plan rows for the search, then the
        // steps of each storage-optimizer plan, then the parameters of each OPTIMIZER_EXECUTION
        // step. It builds one recommendation per such step.
        Vector<VirtualizerExecutableRecommendationData> recommendations = new Vector<VirtualizerExecutableRecommendationData>();
        conn = null;
        try {
            // The conn argument is overwritten here, so the caller's connection is never used. The
            // new connection is closed in the finally block.
            conn = ServiceUtils.getConnection();

            // JOB_RUN_TYPE selects all plans of a generation run; any other type treats search_id
            // as a recommendation ID.
            if( search_type == JOB_RUN_TYPE)
                jobSelectStmt = conn.prepareStatement(SELECT_PLAN_RECOMMEND_BY_JOB_RUN);
            else
                jobSelectStmt = conn.prepareStatement(SELECT_PLAN_RECOMMEND_BY_RECOMMEND);
            
            jobSelectStmt.setInt(1, search_id);
            jobResultSet = jobSelectStmt.executeQuery();
            // Plans of other types are logged and skipped, so they never reach the result.
            while(jobResultSet.next()) {
                int recommend_id = jobResultSet.getInt(1);
                short recommend_type = jobResultSet.getShort(2);

                //Only extract storage optimization data.
                if( recommend_type == (StoragePlanType.STORAGE_OPTIMIZER.getId())) {
                    stepSelectStmt = conn.prepareStatement(SELECT_PLAN_RECOMMEND_STEP); 
                    stepSelectStmt.setInt(1, recommend_id);
                    stepResultSet = stepSelectStmt.executeQuery();
                    // Each OPTIMIZER_EXECUTION step with parameters becomes its own entry, so a
                    // plan with two such steps would give two entries sharing one recommendation
                    // ID.
                    while(stepResultSet.next()) {
                        int stepNum = stepResultSet.getInt(1);
                        // Step numbers come from the row; persistRecommendation writes everything
                        // under step 1.
                        short stepType = stepResultSet.getShort(2);

                        //Only extract optimization steps.
                        if(stepType == (StoragePlanStepType.OPTIMIZER_EXECUTION.getId())) {
                            paramSelectStmt = conn.prepareStatement(SELECT_PLAN_RECOMMEND_STEP_PARAM);
                            paramSelectStmt.setInt(1, recommend_id);
                            paramSelectStmt.setInt(2, stepNum);
                            paramResultSet = paramSelectStmt.executeQuery();
                            // All parameters are gathered before any is applied, so an empty step
                            // can be detected, logged and skipped.
                            Vector<TPlanRecommendStepParam> values = new Vector<TPlanRecommendStepParam>();
                            while(paramResultSet.next()) {
                                TPlanRecommendStepParam stepParam = new TPlanRecommendStepParam();
                                stepParam.setRecommendId(paramResultSet.getInt(1));
                                stepParam.setStepNum(paramResultSet.getInt(2));
                                stepParam.setStepParameterId(paramResultSet.getInt(3));
                                stepParam.setParameterType(paramResultSet.getInt(4));
                                stepParam.setParameterValue(paramResultSet.getString(5));
                                values.add(stepParam);
                            }

                            if(values != null && values.size()>0) {
                                Enumeration<TPlanRecommendStepParam> e = values.elements();
                                VirtualizerExecutableRecommendationData output = new VirtualizerExecutableRecommendationData();
                                output.setRecommendId(recommend_id);

                                // Applied in the order read. With no ORDER BY in the parameter
                                // query, a type stored twice keeps whichever row the database
                                // returns last.
                                while(e.hasMoreElements()) {
                                    TPlanRecommendStepParam data = e.nextElement();
                                    if(data != null) {
                                        String value = data.getParameterValue();
                                        int type = data.getParameterType();
                                        updateRecommendationData(type, value, output);
                                    }
                                }

                                // Runs after the parameters, so current inventory overwrites the
                                // stored values for source pool and primary flag. It opens a
                                // separate connection per recommendation, adding two queries each.
                                setRecommendationAdditionalData(output);
                                if( traceLogger != null && traceLogger.isLogging() )
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Added recommendation: " + output.toString());
                                // Added after the additional-data lookup, which logs its own
                                // errors, so a failed lookup still leaves the recommendation in
                                // the result with its stored values.
                                recommendations.add(output);
                            } else {
                                if( traceLogger != null && traceLogger.isLogging() )
                                    traceLogger.exit(IRecordType.TYPE_ERROR, className, methodName, "No parameters for recommendation : " + recommend_id + " step_num " + stepNum);
                            }
                        } else {
                            if( traceLogger != null && traceLogger.isLogging() )
                                traceLogger.exit(IRecordType.TYPE_ERROR, className, methodName, "Incorrect step type for recommendation : " + recommend_id + " step_num " + stepNum);
                        }
                    }
                } else {
                    if( traceLogger != null && traceLogger.isLogging() )
                        traceLogger.exit(IRecordType.TYPE_ERROR, className, methodName, "Incorrect recommendation type for recommendation : " + recommend_id);
                }
            }
        } catch (Exception e) {
            // Any exception, including a NumberFormatException from a bad parameter value, ends
            // the whole walk; the recommendations added before it are still returned.
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Retrieve recommendations failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            if( jobResultSet != null) try { jobResultSet.close();} catch (Exception ignore){}
            if( jobSelectStmt != null) try { jobSelectStmt.close();} catch (Exception ignore){}
            if( stepResultSet != null) try { stepResultSet.close();} catch (Exception ignore){}
            if( stepSelectStmt != null) try { stepSelectStmt.close();} catch (Exception ignore){}
            if( paramResultSet != null) try { paramResultSet.close();} catch (Exception ignore){}
            if( paramSelectStmt != null) try { paramSelectStmt.close();} catch (Exception ignore){}
            if( conn != null) try { conn.close();} catch (Exception ignore){}
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return recommendations;
    }

    /**
     * Writes one recommendation in the step-parameter layout: a new plan row from AutoIdentifier,
     * then parameters for step 1, each under a fixed STEP_PARAMETER_ID from 1 to 17, with a step
     * row only for executable data. Each helper logs and swallows its own failure, so a failed
     * insert does not stop the ones after it. Only an exception raised here skips the remaining
     * writes. Recommendations written without a step row are not found by retrieve, which reads
     * parameters step by step.
     */
    @Deprecated
    public static void persistRecommendation(int jobRunNum, RecommendationData data) {
        String methodName = "persistRecommendation";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, jobRunNum);

        int stepNum = 1;
        DBConnection conn = null;
        try {
            conn = ServiceUtils.getConnection();
            // The new ID is stored back on data, so the caller can refer to the persisted rows
            // afterwards.
            int recommendId = AutoIdentifier.getIdentifier(1, 1);
            data.setRecommendId(recommendId);

            persistNewRecommendationPlan(conn, recommendId, jobRunNum);
            // Done before the parameters are written so that, for a mirrored volume, the copy
            // source pool and primary flag come from the other copy. For example, a copy with
            // IS_PRIMARY 1 whose partner sits in pool 7 gets copy source pool 7 and flag 1. An
            // unmirrored volume leaves both fields unchanged.
            setSourceCopyPoolID(data, conn);

            persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID, 
                    1, Integer.toString(data.getSvid()));
            // Optional pool and tier values are written only when above -1, so -1 means absent
            // while 0 is still stored.
            if( data.getSourcePoolId() > -1) persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_SOURCE_POOL_ID, 
                    2, Integer.toString(data.getSourcePoolId()));
            if( data.getSrc_tier_level() > -1) persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_SOURCE_TIER_LEVEL, 
                    3, Integer.toString(data.getSrc_tier_level()));
            if( data.getTargetPoolId() > -1) persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_TARGET_POOL_ID, 
                    4, Integer.toString(data.getTargetPoolId()));
            if( data.getTgt_tier_level() > -1) persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_TARGET_TIER_LEVEL, 
                    5, Integer.toString(data.getTgt_tier_level()));
            if( data.getCopySourcePoolId() > -1) persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_COPY_SOURCE_POOL_ID, 
                    6, Integer.toString(data.getCopySourcePoolId()));
            if( data.getCopy_src_tier_level() > -1) persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_COPY_SOURCE_TIER_LEVEL, 
                    7, Integer.toString(data.getCopy_src_tier_level()));
            if( data.getCopyTargetPoolId() > -1) persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_COPY_TARGET_POOL_ID, 
                    8, Integer.toString(data.getCopyTargetPoolId()));
            if( data.getCopy_tgt_tier_level() > -1) persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_COPY_TARGET_TIER_LEVEL, 
                    9, Integer.toString(data.getCopy_tgt_tier_level()));

            //Persist step. Note currently only considers optimizer execution.
            if(data instanceof ExecutableRecommendationData) {
                // Only this branch creates the step row that retrieve needs to find the
                // parameters. The mirror handling instruction must be non-null here; a null one
                // throws, is logged by the outer catch, and skips every later parameter.
                persistStep(conn, recommendId, StoragePlanStepType.OPTIMIZER_EXECUTION, stepNum);

                //Persist mirror handling instruction and, if valid, sync rate
                persistParam(conn, recommendId, stepNum, 
                        StoragePlanStepParamType.SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS, 
                        10, Short.toString(((ExecutableRecommendationData) data).getMirrorHandlingInstruction().getValue()));
                VolumeSynchData vsd = ((ExecutableRecommendationData) data).getVolumeSynchData();
                if(vsd != null) {
                    short syncRate = vsd.getSyncRate();
                    // Only rates from 1 to 100 are stored; a rate of 0 or 101 leaves no sync-rate
                    // row.
                    if(syncRate > 0 && syncRate <= 100)
                        persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_SYNC_RATE, 
                                11, Short.toString(syncRate));
                }
            }

            // Response times, reason and primary flag are written unconditionally, using Java's
            // string forms; for example, 12.5 becomes "12.5".
            persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_VOLUME_CURRENT_RESPONSE_TIME, 
                    12, Double.toString(data.getOriginalResponseTime()));
            persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_VOLUME_PREDICTED_RESPONSE_TIME, 
                    13, Double.toString(data.getPredictedResponseTime()));
            persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_REASON, 
                    14, Short.toString(data.getReason()));
            persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_VOLUME_IS_PRIMARY, 
                    15, Integer.toString(data.getSourceVolIsPrimary()));

            // Reasons above 4 are written a second time under SUBSYSTEM_RECLAMATION_REASON. For
            // example, reason 5 yields parameter rows 14 and 16, both holding "5"; reasons up to 4
            // yield only row 14.
            if(data.getReason() > 4) {
                persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_RECLAMATION_REASON, 
                        16, Short.toString(data.getReason()));
            }

            // The last-I/O time is already a string and is written unchanged; a null time writes
            // no row.
            if(data.getTimeOfLastIO() != null) {
                persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_TIME_OF_LAST_IO, 
                        17, data.getTimeOfLastIO());
            }
            
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Recommendations persistance failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            // Statements are closed by the helpers; only the connection is owned here.
            if(conn != null)
                try {
                    conn.close();
                } catch (SQLException e1) { }
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    } 
    
    /**
     * Writes one recommendation as a single flat-layout row. Execution-related columns start as -1
     * placeholders and are overwritten when the data is executable. The recommendation ID is kept
     * if already positive; otherwise a new one is assigned and stored back on recData. Failures
     * are logged and nothing is returned, so callers cannot tell whether the row was written.
     */
    public static void persistRecommendationData(RecommendationData recData) {
        String methodName = "persistRecommendationData";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, recData);
        
        DBConnection conn = null;
        DBPreparedStatement ps = null;
        try {
            conn = ServiceUtils.getConnection();
            ps = conn.prepareStatement(INSERT_PLAN_OPTIMIZATION_RECOMMEND);
            //Copy source pool and primary flag are only looked up for pool migrations.
            if(recData.getRecommendType() == OptimizationConstants.OPTIMIZATION_RECOMMEND_TYPE.MIGRATE_TO_POOL.getValue()){
	            setSourceCopyPoolID(recData, conn);
            }
            
            // Assigned before the insert so the ID in the row and the ID on recData agree. For
            // example, an ID of 0 becomes a fresh AutoIdentifier value, while 123 stays 123.
            ps.setInt(1, consolidateRecommendId(recData));
            ps.setShort(2, recData.getRecommendType());
            ps.setInt(3, recData.getJobId());
            // The -1 values set here are defaults. JDBC keeps the last value set for a parameter,
            // so the executable branch below can replace them before executeUpdate.
            ps.setInt(4, -1); //GeneratedExecutionJobID
            ps.setInt(5, -1);   //status
            ps.setShort(6, (short)-1);   //percentComplete
            ps.setInt(7, recData.getSubsystemId());
            ps.setInt(8, recData.getSvid());
            ps.setInt(9, recData.getSourcePoolId());
            ps.setInt(10, recData.getTargetPoolId());
            ps.setInt(11, recData.getCopySourcePoolId());
            ps.setInt(12, recData.getCopyTargetPoolId());
            ps.setShort(13, (short)-1);   //MirrorHandling Instruction
            ps.setShort(14, (short)-1);   //SyncRate
            ps.setShort(15, recData.getReason());
            ps.setInt(16, recData.getSourceVolIsPrimary());
            ps.setInt(17, recData.getSrc_tier_level());
            ps.setInt(18, recData.getTgt_tier_level());
            ps.setInt(19, recData.getCopy_src_tier_level());
            ps.setInt(20, recData.getCopy_tgt_tier_level());
            ps.setString(21, recData.getTimeOfLastIO()); //TimeOfLastIO
            
            // For executable data, execution job 55, status 1, progress 30 and sync rate 50 would
            // replace parameters 4, 5, 6 and 14. A sync rate of 0 leaves parameter 14 at -1, and
            // missing VolumeSynchData leaves both 6 and 14 at -1.
            if(recData instanceof ExecutableRecommendationData) {
                ExecutableRecommendationData execRecData = (ExecutableRecommendationData)recData;
                ps.setInt(4, execRecData.getExecutionJobID()); //GeneratedExecutionJobID
                ps.setInt(5, execRecData.getStatus());   //status
                // A null mirror handling instruction throws here; the catch logs it and no row is
                // inserted.
                ps.setShort(13, execRecData.getMirrorHandlingInstruction().getValue());   //MirrorHandling Instruction
                VolumeSynchData vsd = execRecData.getVolumeSynchData();
                if(vsd != null) {
                    ps.setShort(6, vsd.getProgress());   //percentComplete
                    short syncRate = vsd.getSyncRate();
                    if(syncRate > 0 && syncRate <= 100)
                        ps.setShort(14, syncRate);   //SyncRate
                }
            }
            
            ps.executeUpdate();
            
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Recommendations persistance failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            if(conn != null)
                try {
                    conn.close();
                } catch (SQLException e1) { }
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    } 
    
    /**
     * Inserts the plan header row, marked STORAGE_OPTIMIZER with predicted status OK, on the
     * caller's connection. A failure is only logged, so persistRecommendation goes on to write
     * steps and parameters even when this row is missing.
     */
    private static void persistNewRecommendationPlan(DBConnection conn, 
            int recommendId, 
            int jobRunNum) {
        String methodName = "persistNewRecommendationPlan";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, recommendId, jobRunNum);

        DBPreparedStatement stmtStats = null;
        try {
            stmtStats = conn.prepareStatement(INSERT_PLAN_RECOMMEND);
            stmtStats.setInt(1, recommendId);
            stmtStats.setShort(2, StoragePlanType.STORAGE_OPTIMIZER.getId());
            stmtStats.setInt(3, jobRunNum);
            stmtStats.setShort(4, StoragePlanPredictExecStatus.OK.getId());
            stmtStats.executeUpdate();
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " New recommendation plan persistance failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(stmtStats != null) {
                    stmtStats.close();
                }
            } catch (SQLException e) {}
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Inserts the step row that ties a step number to its step type, with predicted status OK.
     * Like the other helpers, it logs failures and leaves the connection open.
     */
    private static void persistStep(DBConnection conn, int recommendId, 
            StoragePlanStepType step, int stepNum) {
        String methodName = "persistStep";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, methodName, methodName, new Object[]{recommendId, step, stepNum});

        DBPreparedStatement stmtStats = null;
        try {
            stmtStats = conn.prepareStatement(INSERT_PLAN_RECOMMEND_STEP);
            stmtStats.setInt(1, recommendId);
            stmtStats.setInt(2, stepNum);
            stmtStats.setShort(3, step.getId());
            stmtStats.setShort(4, StoragePlanPredictExecStatus.OK.getId());
            stmtStats.executeUpdate();
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Step persistance failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(stmtStats != null) {
                    stmtStats.close();
                }
            } catch (SQLException e) { }
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Inserts one typed parameter: paramId fills STEP_PARAMETER_ID, the enum's ID fills
     * PARAMETER_TYPE, and the value is stored as text that readers parse back by type. The
     * connection is left open for the next insert.
     */
    private static void persistParam(DBConnection conn, int recommendId, int stepNum, 
            StoragePlanStepParamType param, int paramId, String value) {
        String methodName = "persistParam";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{recommendId, stepNum, param, paramId, value});

        DBPreparedStatement stmtStats = null;
        try {
            stmtStats = conn.prepareStatement(INSERT_PLAN_RECOMMEND_STEP_PARAM);
            stmtStats.setInt(1, recommendId);
            stmtStats.setInt(2, stepNum);
            stmtStats.setInt(3, paramId);
            stmtStats.setInt(4, param.getId());
            stmtStats.setString(5, value);
            stmtStats.executeUpdate();
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Parameter persistance failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(stmtStats != null) {
                    stmtStats.close();
                }
            } catch (SQLException e) { }
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Loads the recommendations attached to one automation (execution) run from the flat table. It
     * then fetches each one's full details by ID through whichever layout the toggle selects, and
     * overlays the status and percent complete from the flat row. Rows whose detail lookup returns
     * nothing are dropped. The nested lookup opens its own connections while this one stays open.
     */
    public static Vector<VirtualizerExecutableRecommendationData> retrieveExecutableRecommendations(int jobRunNum) {
        String methodName = "retrieveExecutableRecommendations";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, jobRunNum);

        DBConnection conn = null;
        DBPreparedStatement jobSelectStmt = null;
        DBResultSet jobResultSet = null;
        Vector<VirtualizerExecutableRecommendationData> newRecommendations = new Vector<VirtualizerExecutableRecommendationData>();
        try {
            conn = ServiceUtils.getConnection();
            jobSelectStmt = conn.prepareStatement(SELECT_PLAN_OPTIMIZATION_EXECUTABLE_RECOMMEND);
            jobSelectStmt.setInt(1, jobRunNum);
            jobResultSet = jobSelectStmt.executeQuery();
            // One iteration per flat row attached to the run; status and progress are read before
            // the nested lookup.
            while(jobResultSet.next()) {
                int recommend_id = jobResultSet.getInt(1);
                short status = jobResultSet.getShort(2);
                short percentComplete = jobResultSet.getShort(3);

                VirtualizerExecutableRecommendationData recommendation = new VirtualizerExecutableRecommendationData();
                Vector<VirtualizerExecutableRecommendationData> recommendations = Toggles.OPTIMIZATION_RECOMMEND_SCHEMA_REDESIGN.isToggleOn()
                		? (Vector<VirtualizerExecutableRecommendationData>) retrieveRecommendData(recommend_id, RECOMMEND_TYPE)
                				: retrieve(recommend_id, RECOMMEND_TYPE, conn);
                // Only the first detail entry is used, although a search by ID in the
                // step-parameter layout can return more than one when a plan has several execution
                // steps.
                if(recommendations != null && !recommendations.isEmpty()) {
                    recommendation = recommendations.get(0);
                    recommendation.setStatus(status);
                    // A fresh VolumeSynchData carrying only the progress replaces the one the
                    // lookup filled, so the looked-up sync rate is not kept on the returned
                    // object.
                    VolumeSynchData vsd = new VolumeSynchData();
                    vsd.setProgress(percentComplete);
                    recommendation.setVolumeSynchData(vsd);
                    newRecommendations.add(recommendation);
                } 
            }    
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Executable recommendations retrieval failed due to Exception: " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            if( jobResultSet != null) try { jobResultSet.close();} catch (Exception ignore){}
            if( jobSelectStmt != null) try { jobSelectStmt.close();} catch (Exception ignore){}
            if( conn != null) try { conn.close();} catch (Exception ignore){}
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return newRecommendations;
    }
    
    /**
     * Similar to retrieve with the additional data of execution details also retrieved to provide 
     * additional information of automation recommendations.
     * @param jobRunNum - the execution job run number
     * @param conn replaced by a newly obtained connection
     * @return A set of recommendations which contain required details and if they have executed automatically 
     * including the execution details.
     */
    @Deprecated
    public static Vector<VirtualizerExecutableRecommendationData> automationRetrieve(int jobRunNum, DBConnection conn) {
        String methodName = "automationRetrieve";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, jobRunNum);

        // Reads the execution rows of one automation run from T_PLAN_RECOMMEND_EXECUTION
        // regardless of the toggle. It then loads each recommendation's details by ID as
        // retrieveExecutableRecommendations does, adding status, progress and the estimated
        // completion.
        DBPreparedStatement jobSelectStmt = null;
        DBResultSet jobResultSet = null;
        Vector<VirtualizerExecutableRecommendationData> newRecommendations = new Vector<VirtualizerExecutableRecommendationData>();
        conn = null;
        try {
            conn = ServiceUtils.getConnection();
            jobSelectStmt = conn.prepareStatement(SELECT_PLAN_RECOMMEND_EXECUTION);
            jobSelectStmt.setInt(1, jobRunNum);
            jobResultSet = jobSelectStmt.executeQuery();
            while(jobResultSet.next()) {
                int recommend_id = jobResultSet.getInt(1);
                short status = jobResultSet.getShort(2);
                short percentComplete = jobResultSet.getShort(3);
                // ESTIMATED_COMPLETION may be null, in which case no remaining time or end time is
                // set.
                Timestamp ts = jobResultSet.getTimestamp(4);

                VirtualizerExecutableRecommendationData recommendation = null;
                Vector<VirtualizerExecutableRecommendationData> recommendations = Toggles.OPTIMIZATION_RECOMMEND_SCHEMA_REDESIGN.isToggleOn()
                		? (Vector<VirtualizerExecutableRecommendationData>) retrieveRecommendData(recommend_id, RECOMMEND_TYPE)
                				: retrieve(recommend_id, RECOMMEND_TYPE, conn);
                if(recommendations != null && !recommendations.isEmpty()) {
                    recommendation = recommendations.get(0);
                    recommendation.setStatus(status);
                    VolumeSynchData vsd = new VolumeSynchData();
                    vsd.setProgress(percentComplete);
                    if ( ts != null ){
                        long current_time = System.currentTimeMillis();
                        // Remaining time in milliseconds relative to now. For example, a
                        // completion stamp 300000 ms after the current time gives 300000, and a
                        // stamp already passed gives a negative value.
                        long timeToComplete = ts.getTime() - current_time;
                        vsd.setTimeToComplete(timeToComplete);
                        vsd.setEndTime(ts);
                    }
                    recommendation.setVolumeSynchData(vsd);
                    newRecommendations.add(recommendation);
                }
            }
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Automation retrieve failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            if( jobResultSet != null) try { jobResultSet.close();} catch (Exception ignore){}
            if( jobSelectStmt != null) try { jobSelectStmt.close();} catch (Exception ignore){}
            if( conn != null) try { conn.close();} catch (Exception ignore){}
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return newRecommendations;
    }

    /**
     * Retrieves the recommendations of the analysis job and persists them for the automation job
     * (see automationPersist). The recommendations are returned grouped by subsystem ID and keyed
     * by recommendation ID.</br></br>
     * 
     * Note that automationPersist commits on the given connection.
     * @param analysisRunNum the analysis job run number
     * @param automationRunNum the automation job run number
     * @param conn connection used for persisting
     * @return the recommendations per subsystem ID
     */
    public static HashMap<Integer, HashMap<Integer , VirtualizerExecutableRecommendationData>> automationPersistWithRetrievalBySubsystem(int analysisRunNum, int automationRunNum, DBConnection conn) {
        // Trace records for this method use the name retrieveRecommendationsBySubsystem.
        String methodName = "retrieveRecommendationsBySubsystem";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{analysisRunNum, automationRunNum, conn});
        
        // The outer key is subsystem ID and the inner key is recommendation ID. Two entries with
        // the same ID in one subsystem keep the later one; for example, two entries for ID 9 on
        // subsystem 3 leave a single map entry.
        HashMap<Integer, HashMap<Integer, VirtualizerExecutableRecommendationData>> recommendationsPerSubsystem = new HashMap<Integer, HashMap<Integer , VirtualizerExecutableRecommendationData>>();
        // Persisting, including its commit, runs before any grouping; an empty result gives an
        // empty map.
        Vector<VirtualizerExecutableRecommendationData> recommendations = automationPersist(analysisRunNum, automationRunNum, conn);
        if(recommendations != null && recommendations.size() > 0) {
            for(VirtualizerExecutableRecommendationData recommendation : recommendations) {
                int subsystemID = recommendation.getSubsystemId();
                HashMap<Integer, VirtualizerExecutableRecommendationData> subsystemRecommendations = recommendationsPerSubsystem.get(subsystemID);
                if(subsystemRecommendations == null) {
                    subsystemRecommendations = new HashMap<Integer, VirtualizerExecutableRecommendationData>();
                    recommendationsPerSubsystem.put(subsystemID, subsystemRecommendations);
                }
                subsystemRecommendations.put(recommendation.getRecommendId(), recommendation);
            }
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return recommendationsPerSubsystem;
    }

    /**
     * Similar to persist with the additional data of execution details also persisted to provide 
     * additional information of automation recommendations.
     * @param analysisRunNum - the analysis phase job id
     * @param automationRunNum - the automation job id
     * @param conn Connection to use for db interactions. Note that this should pass in a Connection which has auto commit turned
     * OFF. Relevant rollback statements have not been placed around the methods.
     * @return A set of recommendations which contain required details and if they have executed automatically 
     * including the execution details.
     */
    public static Vector<VirtualizerExecutableRecommendationData> automationPersist(int analysisRunNum, int automationRunNum, DBConnection conn) {
        String methodName = "automationPersist";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, analysisRunNum, automationRunNum);

        // Loads the analysis run's recommendations through retrieve, which picks the layout by
        // toggle and does not use conn for reading; only the writes below go through conn.
        Vector<VirtualizerExecutableRecommendationData> recommendations = retrieve(analysisRunNum, conn);

        try {
            // For each recommendation, the execution run is set first because
            // persistNewExecutableRecommendationData writes it. The job ID is set to the analysis
            // run because that update finds its row by generation run and ID. Both the execution
            // row in T_PLAN_RECOMMEND_EXECUTION and the flat-row update are written whatever the
            // toggle says.
            for(int i = 0; i < recommendations.size(); i++) {
                recommendations.get(i).setExecutionJobID(automationRunNum);
                persistNewRecommendationExecution(conn, automationRunNum, recommendations.get(i));
                recommendations.get(i).setJobId(analysisRunNum);
                persistNewExecutableRecommendationData(conn, recommendations.get(i));
            }

            // One commit covers all inserts and updates. The helpers swallow their own failures,
            // so the commit still runs after a failed row, while an exception raised in this loop
            // skips it and leaves the work uncommitted on conn.
            conn.commit();    
        } catch(Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Automation persistance failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        // The list is returned even after a failure, with execution run numbers already set on the
        // entries processed.
        return recommendations;
    }
    
    /**
     * Inserts the execution row of one recommendation for an automation run, starting at step 1.
     * The estimated completion is now plus the remaining time when that is positive; for example,
     * 600000 ms left gives a stamp ten minutes ahead. Zero, negative or absent sync data store
     * null, and absent sync data also stores progress 0.
     */
    @Deprecated
    private static void persistNewRecommendationExecution(DBConnection conn, 
            int jobRunNum, 
            ExecutableRecommendationData recommendation) {
        String methodName = "persistNewRecommendationExecution";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, jobRunNum, recommendation.toString());

        DBPreparedStatement stmtStats = null;
        try {
            stmtStats = conn.prepareStatement(INSERT_PLAN_RECOMMEND_EXECUTION);
            stmtStats.setInt(1, recommendation.getRecommendId());
            stmtStats.setInt(2, jobRunNum);
            stmtStats.setShort(3, (short)recommendation.getStatus());
            VolumeSynchData vsd = recommendation.getVolumeSynchData();

            if(vsd != null) {
                stmtStats.setShort(4, vsd.getProgress());    
                long msTime = System.currentTimeMillis();
                if (vsd.getTimeToComplete() > 0) {
                    stmtStats.setTimestamp(5, new Timestamp(msTime + vsd.getTimeToComplete()));
                } else {
                    stmtStats.setTimestamp(5, null);
                }
            } else {
                stmtStats.setShort(4, (short)0);                                    
                stmtStats.setTimestamp(5, null);
            }

            stmtStats.setInt(6, 1);                                    
            stmtStats.executeUpdate();
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Persistance of the new recommendation execution plan failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(stmtStats != null) {
                    stmtStats.close();
                }
            } catch (SQLException e) {}
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Attaches a flat-layout row to its automation run by writing execution run, status and
     * progress. The row is found by generation run (held in getJobId) and ID. Progress is 0
     * without sync data. Nothing is committed here; automationPersist commits.
     */
    private static void persistNewExecutableRecommendationData(DBConnection conn, 
            ExecutableRecommendationData recommendation) {
        String methodName = "persistNewExecutableRecommendationData";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, recommendation.toString());

        DBPreparedStatement ps = null;
        try {
        	ps = conn.prepareStatement(UPDATE_PLAN_OPTIMIZATION_NEW_EXECUTABLE_RECOMMEND);
        	ps.setInt(1, recommendation.getExecutionJobID());
        	ps.setShort(2, (short)recommendation.getStatus());
        	VolumeSynchData vsd = recommendation.getVolumeSynchData();
        	if(vsd != null) {
                ps.setShort(3, vsd.getProgress());
            } else {
                ps.setShort(3, (short)0);
            }
        	ps.setInt(4, recommendation.getJobId());
        	ps.setInt(5, recommendation.getRecommendId());
            ps.executeUpdate();
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Persistance of the new recommendation execution plan failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {}
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Extracts the results for recommendations from the file provided.
     * @param filename the path and name of the file containing the results for recommendations including the recommendation ID
     * and the status.
     * @return a map containing the recommendation ID coupled with its status. Also null if the file does not exist.
     * @throws IOException
     */
    public static HashMap<Integer, Integer> readResultsFromFile(String filename) throws IOException {
        HashMap<Integer, Integer> results = new HashMap<Integer, Integer>();
        File resultsFile = new File(filename);
        
        if( resultsFile.exists())
        {
            BufferedReader reader = null;
            try {
                String line = null;
                reader = new BufferedReader(new FileReader(resultsFile));
                // ready() is false when nothing can be read without blocking, as with an empty
                // file, and the map then stays empty.
                if(reader.ready())
                {
                    while ((line = reader.readLine()) != null)
                    {
                        line = line.trim();
                        final String[] lineTokens = line.split(ProvisioningResultProcessor.delimiter);
                        if(lineTokens.length == 2)
                        {
                            int recID = Integer.valueOf(lineTokens[0]);
                            int status = Integer.valueOf(lineTokens[1]);
                            results.put(recID,  status);
                        }
                    }
                }
            } finally {
                if(reader != null)
                {
                    try {
                        reader.close();
                    } catch (Exception ignore) {}
                }
            }
        } else {
            results = null;
        }
        return results;
    }
    
    /**
     * Updates one execution row on the caller's connection and commits it there, throwing
     * SQLException instead of logging. The row is found by the recommendation's ID and execution
     * run, so getExecutionJobID must be set. The return value is the updated row count, which is 0
     * when nothing matched.
     */
    @Deprecated
    public static int updateExecutionRecommendationInDB(ExecutableRecommendationData recommendation,
            short status, 
            short percentComplete,
            java.sql.Timestamp completionTime,
            DBConnection conn) throws SQLException {
        DBPreparedStatement ps =  conn.prepareStatement("update T_PLAN_RECOMMEND_EXECUTION "
                + "set status = ?, "
                + "percent_complete = ?, "
                + "estimated_completion = ? "
                + "where recommend_id = ? "
                + "and execution_job_run_number = ? ");
        ps.setShort(1, status);
        ps.setShort(2, percentComplete);
        if(completionTime != null) {
            ps.setTimestamp(3, completionTime);
        } else {
            // Binds an explicit SQL NULL of timestamp type when no completion time is known.
            ps.setNull(3, Types.TIMESTAMP);
        }
        ps.setInt(4, recommendation.getRecommendId());
        ps.setInt(5, recommendation.getExecutionJobID());

        int rowCount = ps.executeUpdate();
        
        conn.commit();
        return rowCount;
    }
    
    /**
     * Updates an execution row on its own connection, recomputing the estimated completion from
     * the remaining time as persistNewRecommendationExecution does. The row is found by the
     * jobRunNum argument, not the recommendation's execution run field. Failures are logged and
     * not reported to the caller.
     */
    @Deprecated
    public static void updateRecommendationExecution(int jobRunNum, ExecutableRecommendationData recommendation) {
        String methodName = "updateRecommendationExecution";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, jobRunNum, recommendation.toString());

        DBPreparedStatement stmtStats = null;
        DBConnection conn = null;
        try {
            conn = ServiceUtils.getConnection();
            stmtStats = conn.prepareStatement(UPDATE_PLAN_RECOMMEND_EXECUTION);
            stmtStats.setShort(1, (short)recommendation.getStatus());
            VolumeSynchData vsd = recommendation.getVolumeSynchData();

            if(vsd != null) {
                stmtStats.setShort(2, vsd.getProgress());    
                long msTime = System.currentTimeMillis();
                if (vsd.getTimeToComplete() > 0) {
                    stmtStats.setTimestamp(3, new Timestamp(msTime + vsd.getTimeToComplete()));
                } else {
                    stmtStats.setTimestamp(3, null);
                }
            } else {
                stmtStats.setShort(2, (short)0);                                    
                stmtStats.setTimestamp(3, null);
            }

            // Bound to the WHERE clause in the order execution run, then recommendation ID,
            // matching UPDATE_PLAN_RECOMMEND_EXECUTION.
            stmtStats.setInt(4, jobRunNum);                                    
            stmtStats.setInt(5, recommendation.getRecommendId());
            stmtStats.executeUpdate();
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Recommendation execution plan update failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(stmtStats != null)
                    stmtStats.close();
            } catch (SQLException e) {}
            if(conn != null)
                try {
                    conn.close();
                } catch (SQLException e) {}
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    
    /**
     * Updates the status and progress of the recommendation in T_PLAN_OPTIMIZATION_RECOMMEND.
     * @param recommendation the executable recommendation to update
     * @return the number of updated rows, or -1 if the update failed
     */
    public static int updateExecutableRecommendationData(ExecutableRecommendationData recommendation) {
        String methodName = "updateExecutableRecommendation";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, recommendation.toString());
        
        DBPreparedStatement ps = null;
        DBConnection conn = null;
        // Stays -1 when anything fails before the update runs; 0 means the statement ran but no
        // row had this execution run and ID.
        int updatedRowCount = -1; 
        try {
            conn = ServiceUtils.getConnection();
            ps = conn.prepareStatement(UPDATE_PLAN_OPTIMIZATION_EXECUTABLE_RECOMMEND);
            ps.setShort(1, (short)recommendation.getStatus());
            VolumeSynchData vsd = recommendation.getVolumeSynchData();
            
            if(vsd != null) {
                ps.setShort(2, vsd.getProgress());    
            } else {
                ps.setShort(2, (short)0);
            }
            
            ps.setInt(3, recommendation.getExecutionJobID());
            ps.setInt(4, recommendation.getRecommendId());
            
            updatedRowCount = ps.executeUpdate();
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Specific executable recommendation data execution plan update failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {}
            if(conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {}
            }
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return updatedRowCount;
    }

    /**
     * Overwrites a recommendation with the current inventory of its volume copy and the name of
     * its target pool, using a connection of its own. The copy row sets the primary flag
     * unconditionally and replaces the source pool ID with the copy's present pool. When no
     * detectable copy row exists, these fields keep their stored values. Any failure is logged and
     * leaves the fields set so far.
     */
    private static void setRecommendationAdditionalData(VirtualizerExecutableRecommendationData recommendation) {
        String methodName = "setRecommendationAdditionalData";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, recommendation);

        DBPreparedStatement selectStmt = null;
        DBConnection conn = null;
        DBResultSet resultSet = null;
        try {
            conn = ServiceUtils.getConnection();
            selectStmt = conn.prepareStatement(SELECT_RECOMMENDATION_ADDITIONAL_DATA);
            selectStmt.setInt(1, recommendation.getSvid());
            resultSet = selectStmt.executeQuery();

            // Only the first copy row is read, even if the view holds several for this SVID.
            if(resultSet.next()) {
                boolean isPrimaryCopyRow = resultSet.getInt("is_primary") == 1;
                recommendation.setCopyPrimary(isPrimaryCopyRow);
                // Unlike retrieveRecommendData, the stored flag is replaced here even when it is
                // already known.
                recommendation.setSourceVolIsPrimary(isPrimaryCopyRow ? 1 : 0);
                recommendation.setIo_group_name(resultSet.getString("io_group"));
                recommendation.setVolume_name(resultSet.getString("volume_display_name"));
                recommendation.setVdisk_copy_id(resultSet.getInt("vdisk_copy_id"));
                recommendation.setSubsystemId(resultSet.getInt("subsystem_id"));
                recommendation.setSubsystemName(resultSet.getString("ss_name"));
                recommendation.setSubsystemNameFormat(resultSet.getShort("ss_name_format"));
                recommendation.setVdisk_id(resultSet.getInt("volume_id"));
                int mirrorCount = resultSet.getInt("mirror_count");
                recommendation.setNumCopies(mirrorCount);
                recommendation.setMirrored(mirrorCount==2);
                recommendation.setRemoveCopyId(resultSet.getInt("copy_id"));
                recommendation.setSourcePoolId(resultSet.getInt("pool_id"));
                recommendation.setSourcePoolName(resultSet.getString("pool_display_name"));
                //Derive whether the copy is elevated to primary from the mirror handling instruction.
                if (recommendation.getMirrorHandlingInstruction() != null && 
                        (recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.KEEP_SECONDARY_ELEVATED_TO_PRIMARY) ||
                                isPrimaryCopyRow && recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.REVERT_SECONDARY_BACK_TO_SECONDARY))) 
                    recommendation.setElevateToPrimary(true);
                else
                    recommendation.setElevateToPrimary(false);
            }
            // Runs whether or not the copy row was found; with no matching pool, the target pool
            // name stays unset.
            selectStmt = conn.prepareStatement(SELECT_POOL_NAME);
            selectStmt.setInt(1, recommendation.getTargetPoolId());
            resultSet = selectStmt.executeQuery();

            if(resultSet.next()) {
                recommendation.setTargetPoolName(resultSet.getString(1));
            }
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Retrieve recommendation additional data failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            if( resultSet != null) try { resultSet.close();} catch (Exception ignore){}
            if( selectStmt != null) try { selectStmt.close();} catch (Exception ignore){}
            if( conn != null) try { conn.close();} catch (Exception ignore){}
        }
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Adds a sync-rate parameter for step 1 of a step-parameter recommendation only when none of
     * that type exists yet, so an earlier rate is never replaced. Rates from 0 to 100 are
     * accepted, so a rate of 0 is stored here although persistRecommendation skips it. The row
     * uses STEP_PARAMETER_ID 11, the same as persistRecommendation.
     */
    public static void persistSyncRate(ExecutableRecommendationData data) {
        String methodName = "persistSyncRate";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, data.toString());

        int stepNum = 1;
        DBConnection conn = null;
        try {
            conn = ServiceUtils.getConnection();
            int recommendId = data.getRecommendId();
            // If the existence check fails, it reports false, so the insert is attempted anyway.
            if(!checkParamExists(conn, recommendId, StoragePlanStepParamType.SUBSYSTEM_SYNC_RATE)) {
                VolumeSynchData vsd = data.getVolumeSynchData();
                if(vsd != null) {
                    short syncRate = vsd.getSyncRate();
                    if(syncRate >= 0 && syncRate <= 100)
                        persistParam(conn, recommendId, stepNum, StoragePlanStepParamType.SUBSYSTEM_SYNC_RATE, 
                                11, Short.toString(syncRate));
                }
            }
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Sync rate persistance failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            if(conn != null)
                try {
                    conn.close();
                } catch (SQLException e1) { }
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    } 
    
    /**
     * Returns true when any step of the recommendation holds a parameter of this type; query
     * errors are logged and give false.
     */
    private static boolean checkParamExists(DBConnection conn, int recommendId, 
            StoragePlanStepParamType param) {
        String methodName = "checkParamExists";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{recommendId, param});

        DBPreparedStatement stmtStats = null;
        DBResultSet rs = null;
        boolean isExist = false;
        try {
            stmtStats = conn.prepareStatement(CHECK_PARAM_EXISTS);
            stmtStats.setInt(1, recommendId);
            stmtStats.setInt(2, param.getId());
            rs = stmtStats.executeQuery();
            if(rs.next()) {
                isExist = true;    
            }
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Retrieve parameters for existance checking failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(stmtStats != null) {
                    stmtStats.close();
                }
            } catch (SQLException e) { }
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return isExist;
    }
    
    /**
     * Finds recommendations whose status is in the fixed list of the needs-completion query and
     * groups them by execution run number. The table that query reads was chosen once when this
     * class was initialised, while the detail lookup below tests the toggle on every row, so a
     * toggle change after initialisation affects only the lookup. Rows whose lookup finds nothing
     * are left out. On error, what was grouped so far is returned.
     */
    public static HashMap<Integer, Vector<VirtualizerExecutableRecommendationData>> retrieveRecommendationsNeedingCompletion(){
        String methodName = "retrieveRecommendationsNeedingCompletion";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        HashMap<Integer, Vector<VirtualizerExecutableRecommendationData>> recommendMap = new HashMap<Integer, Vector<VirtualizerExecutableRecommendationData>>();
        DBConnection conn = null;
        DBPreparedStatement stmtStats = null;
        DBResultSet rs = null;
        try {
            conn = ServiceUtils.getConnection();
            stmtStats = conn.prepareStatement(SELECT_PLAN_RECOMMEND_EXECUTION_NEEDS_COMPLETION);
            // Rows come ordered by execution run and then recommendation ID, so each vector lists
            // its recommendations in ascending ID order. For example, rows (5,11), (5,12), (6,3)
            // give {5:[11,12], 6:[3]}.
            rs = stmtStats.executeQuery();
            while (rs.next()) { 
                Integer jobRun = new Integer(rs.getInt(1));
                Integer recommendId = new Integer(rs.getInt(2));
                Short status = new Short(rs.getShort(3));

                Vector<VirtualizerExecutableRecommendationData> recommendations = Toggles.OPTIMIZATION_RECOMMEND_SCHEMA_REDESIGN.isToggleOn()
                		? (Vector<VirtualizerExecutableRecommendationData>) retrieveRecommendData(recommendId, RECOMMEND_TYPE)
                				: retrieve(recommendId, RECOMMEND_TYPE, conn);
                if(recommendations != null && !recommendations.isEmpty()) {
                    VirtualizerExecutableRecommendationData recommendation = recommendations.get(0);
                    // The status from the needs-completion row overrides whatever the lookup set.
                    recommendation.setStatus(status.shortValue());
                    // The variable is reused for the run's group, since the lookup result is no
                    // longer needed once its first entry is taken.
                    recommendations = recommendMap.get(jobRun);
                    if(recommendations == null) {
                        recommendations = new Vector<VirtualizerExecutableRecommendationData>();
                        recommendations.add(recommendation); 
                        recommendMap.put(jobRun, recommendations);
                    } else {
                        recommendations.add(recommendation);
                    }    
                }
            }
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Retrieve recommendations needing completion failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(stmtStats != null) {
                    stmtStats.close();
                }
            } catch (SQLException e) { }
            if(conn != null)
                try {
                    conn.close();
                } catch (SQLException e1) { }
        }

        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return recommendMap;
    }

    /**
     * Builds display-ready results for one finished analysis run from the step-parameter tables.
     * The run must have a row matching the fixed computer ID in the query, be of one of the three
     * accepted job types, and have a non-negative finish time; otherwise a TPCServerException is
     * thrown before any recommendation is read. The rows are folded into one
     * OptimizationResultsData per recommendation ID.
     */
    @Deprecated
    public static List<OptimizationResultsData> retrieveRecommendations(int jobId) {
        String methodName = "retrieveRecommendations";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, jobId);
        
        String validateJobID = "select r.schedule_id SCHEDULE_ID, "
                + "r.job_run_number JOB_RUN_NUMBER, "
                + "r.finish_time FINISH_TIME, "
                + "s.job_type JOB_TYPE "
                + "  from t_schedule s, " 
                + "t_run_jobs r "
                + "   where s.schedule_id = r.schedule_id "
                + "      and r.job_run_number = ? "
                + "     and r.computer_id = -999999999 ";
        
        // For volume, pool and subsystem parameters, the name is the display name unless it is
        // null or blank, in which case the plain name is used. Server parameters use the server
        // name, and other types return their raw value. Tier comes from the pool's POOL_TIER_ID
        // for source and target pools, and is 0 otherwise.
        String selectRecommendationSQL = 
        "select t.recommend_id, "
        + "t.step_num, "
        + "t.step_parameter_id, "
        + "t.parameter_type, "
        + "t.parameter_value, "
        + "t.t_plan_recommend_step_param_id, "
        + "     (case when t.parameter_type = " + StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID.getId()
        + "               then (select CASE when T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' "
        + "                     then T_RES_STORAGE_VOLUME.DISPLAY_NAME ELSE T_RES_STORAGE_VOLUME.NAME end "
        + "                     from T_RES_STORAGE_VOLUME where T_RES_STORAGE_VOLUME.SVID = CAST(t.parameter_value as BIGINT)) "
        + "            when t.parameter_type = " + StoragePlanStepParamType.SERVER_ID.getId() 
        + "               then (select server_name from T_RES_SERVER where T_RES_SERVER.SERVER_ID  = CAST(t.parameter_value as BIGINT))"        
        + "            when t.parameter_type in ( " + StoragePlanStepParamType.SUBSYSTEM_SOURCE_POOL_ID.getId() + ", "
                                   + StoragePlanStepParamType.SUBSYSTEM_TARGET_POOL_ID.getId() + ", "  
                                   + StoragePlanStepParamType.SUBSYSTEM_COPY_SOURCE_POOL_ID.getId() + ", "  
                                   + StoragePlanStepParamType.SUBSYSTEM_COPY_TARGET_POOL_ID.getId() + " )" 
        + "               then (select CASE when T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' "
        + "                     then T_RES_STORAGE_POOL.DISPLAY_NAME ELSE T_RES_STORAGE_POOL.NAME end "
        + "                     from T_RES_STORAGE_POOL where T_RES_STORAGE_POOL.POOL_ID = CAST(t.parameter_value as BIGINT)) "
        + "            when t.parameter_type = " + StoragePlanStepParamType.SUBSYSTEM_ID.getId() 
        + "               then (select CASE when T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME) != '' "
        + "                     then T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME ELSE T_RES_STORAGE_SUBSYSTEM.NAME end "
        + "                     from T_RES_STORAGE_SUBSYSTEM where T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = CAST(t.parameter_value as BIGINT))"
        + "            else t.parameter_value"
        + "       end) name, "
        + "    (case when t.parameter_type in ( " + StoragePlanStepParamType.SUBSYSTEM_SOURCE_POOL_ID.getId() + ", "
                                   + StoragePlanStepParamType.SUBSYSTEM_TARGET_POOL_ID.getId() + " )"
        + "               then (select POOL_TIER_ID from T_RES_STORAGE_POOL where T_RES_STORAGE_POOL.POOL_ID = CAST(t.parameter_value as BIGINT))"
        + "            else 0"
        + "       end) tier "
        + "    from T_PLAN_RECOMMEND_STEP_PARAM t, T_PLAN_RECOMMEND"
        + "    where t.RECOMMEND_ID = T_PLAN_RECOMMEND.RECOMMEND_ID"
        + "          and T_PLAN_RECOMMEND.GENERATION_JOB_RUN_NUMBER = ?"
        + "          order by t.recommend_id";     
        
        // Rows are grouped by recommendation ID in a HashMap, so the output order follows the
        // map's iteration order, not the SQL's ORDER BY.
        Map<Integer, List<RecommendStepData>> tempMap = new HashMap<Integer, List<RecommendStepData>>();
        List<OptimizationResultsData> recommendList = new ArrayList<OptimizationResultsData>();
        DBConnection conn = null;
        DBPreparedStatement stmtStats = null;
        DBResultSet rs = null;
        try {
            conn = ServiceUtils.getConnection(); 
            stmtStats = conn.prepareStatement(validateJobID);
            stmtStats.setInt(1, jobId);
            rs = stmtStats.executeQuery();
            // No run row means the job is unknown or does not match the filter, reported as
            // SRV001040E; a row of another job type gets the same message.
            if(!rs.next()) {
                throw new TPCServerException(new TPCMessage("SRV001040E", new String[0])); //$NON-NLS-1$
            } else {
                String jobType = rs.getString("JOB_TYPE");
                if(!jobType.equals("u")
                        && !jobType.equals("x")
                        && !jobType.equals("y")) {
                    throw new TPCServerException(new TPCMessage("SRV001040E", new String[0])); //$NON-NLS-1$
                }
                BigDecimal finishTime = rs.getBigDecimal("FINISH_TIME");
                // A null or negative finish time means the run has not finished, reported with the
                // run number in the message.
                if(finishTime == null || finishTime.longValue() < 0) {
                    throw new TPCServerException(new TPCMessage("SRV001039E", new String[]{
                        Integer.toString(jobId)
                    }));
                }
                // The validation cursor and statement are closed before the statement variable is
                // reused for the main query.
                try { rs.close();} catch (Exception ignore){}
                try { stmtStats.close();} catch (Exception ignore){}
                stmtStats = conn.prepareStatement(selectRecommendationSQL);
                stmtStats.setInt(1, jobId);
                rs = stmtStats.executeQuery();
                // Each parameter row becomes a RecommendStepData carrying its resolved name and
                // tier.
                while (rs.next()) {
                    RecommendStepData recommendStepObj = new RecommendStepData();
                    int recommendId = rs.getInt(1);
                    recommendStepObj.setRecommendId(recommendId);
                    recommendStepObj.setStepNum(rs.getInt(2));
                    recommendStepObj.setStepParameterId(rs.getInt(3));
                    recommendStepObj.setParameterType(rs.getInt(4));
                    recommendStepObj.setParameterValue(rs.getString(5));
                    recommendStepObj.setTPlanRecommendStepParamId(rs.getInt(6));
                    recommendStepObj.setName(rs.getString(7));
                    recommendStepObj.setTier(rs.getInt(8));
                    List<RecommendStepData> parmList = tempMap.get(recommendId);
                    if (parmList == null) {
                        parmList = new ArrayList<RecommendStepData>();
                        parmList.add(recommendStepObj);
                        tempMap.put(recommendId, parmList);
                    } else {
                        parmList.add(recommendStepObj);
                    }
                }
                
                // Folds each recommendation's parameter list into one result; a parameter type
                // seen twice keeps the value processed last.
                Iterator<?> it = tempMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, List<RecommendStepData>> entry = (Map.Entry<Integer, List<RecommendStepData>>) it.next();
                    Integer recommendId = entry.getKey();
                    List<RecommendStepData> paramList = entry.getValue();
                    OptimizationResultsData data = new OptimizationResultsData();
                    data.setRecommendId(recommendId);
                    // Unlisted types, such as copy target pool and the tier-level rows, leave
                    // their fields untouched; mirror handling and sync rate are skipped
                    // explicitly.
                    for (RecommendStepData recommendObj : paramList) {
                        int paramType = recommendObj.getParameterType();
                        String value = recommendObj.getParameterValue();
                        String name = recommendObj.getName();
                        if(paramType == StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID.getId()) {
                            // Values are parsed with Integer and Double. A non-numeric value
                            // throws NumberFormatException, which the SQLException catch does not
                            // handle, so it leaves the method after finally closes the connection.
                            data.setSvid(new Integer(value));
                            data.setVolume_name(name);
                        } else if(paramType == StoragePlanStepParamType.SUBSYSTEM_SOURCE_POOL_ID.getId()) {
                            data.setSourcePoolId(new Integer(value));
                            data.setSourcePoolName(name);
                            data.setSrc_tier_level(recommendObj.getTier());
                        } else if(paramType == StoragePlanStepParamType.SUBSYSTEM_TARGET_POOL_ID.getId()) {
                            data.setTargetPoolId(new Integer(value));
                            data.setTargetPoolName(name);
                            data.setTgt_tier_level(recommendObj.getTier());
                        } else if(paramType == StoragePlanStepParamType.SUBSYSTEM_COPY_SOURCE_POOL_ID.getId()) {
                            data.setCopySourcePoolId(new Integer(value));
                            data.setOtherCopySrcPoolName(name);
                        } else if((paramType == StoragePlanStepParamType.SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS.getId()) || (paramType == StoragePlanStepParamType.SUBSYSTEM_SYNC_RATE.getId())) {
                            //ignore for now
                        } else if(paramType == StoragePlanStepParamType.SUBSYSTEM_VOLUME_PREDICTED_RESPONSE_TIME.getId()) {
                            data.setPredictedResponseTime(Double.valueOf(value));
                        } else if(paramType == StoragePlanStepParamType.SUBSYSTEM_VOLUME_CURRENT_RESPONSE_TIME.getId()) {
                            data.setOriginalResponseTime(Double.valueOf(value));
                        } else if(paramType == StoragePlanStepParamType.SERVER_ID.getId()) {
                            data.setServerId(new Integer(value)); 
                            data.setServerName(name);
                        } else if(paramType == StoragePlanStepParamType.SUBSYSTEM_REASON.getId()) {
                            data.setReason(new Short(value));  
                        } else if(paramType == StoragePlanStepParamType.SUBSYSTEM_VOLUME_IS_PRIMARY.getId()) {
                            data.setSourceVolIsPrimary(Integer.valueOf(value));
                        }
                    }
                    recommendList.add(data);
                }
            }
        } catch (SQLException e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Retrieve optimization recommendations failed due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            try {
                if(stmtStats != null) {
                    stmtStats.close();
                }
            } catch (SQLException e) { }
            if( conn != null) try { conn.close();} catch (Exception ignore){}
        }
        
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return recommendList;
    }

    /**
     * Fills the copy source pool ID and primary flag from SELECT_SECONDARY_VDISK_COPY_POOL_ID on
     * the caller's connection, which it leaves open. Only the first row is used. No row, as for a
     * volume with one copy, leaves both fields as they were, and a failure is logged with the
     * SVID.
     */
    private static void setSourceCopyPoolID(RecommendationData recommendation, DBConnection conn) {
        String methodName = "setSourceCopyPoolID";
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, recommendation);
        
        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
        try {
            selectStmt = conn.prepareStatement(SELECT_SECONDARY_VDISK_COPY_POOL_ID);
            selectStmt.setInt(1, recommendation.getSvid());
            resultSet = selectStmt.executeQuery();
            // Column 1 is the other copy's pool; column 2 is the given copy's own primary flag.
            if(resultSet.next()) {
                recommendation.setCopySourcePoolId(resultSet.getInt(1));
                recommendation.setSourceVolIsPrimary(resultSet.getInt(2));
            }
        } catch (Exception e) {
            if( traceLogger != null && traceLogger.isLogging() )
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Could not set copy source pool id for svid: " 
        		+ recommendation.getSvid() + " due to Exception " + e.toString() + " with stack trace:\n" + e.getStackTrace().toString() + "\n");
        } finally {
            if( resultSet != null) try { resultSet.close();} catch (Exception ignore){}
            if( selectStmt != null) try { selectStmt.close();} catch (Exception ignore){}
        }
        
        if( traceLogger != null && traceLogger.isLogging() )
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Consolidation will assign a recommendation ID if the recommendation 
     * is not already assigned the recommendation ID.
     * 
     * @param data - recommendation data object.
     * 
     * @return - ID to be used to persist the recommendation.
     * 
     * @throws SQLException
     */
    private static int consolidateRecommendId(final RecommendationData data)
        throws SQLException {
        // An ID of 0 or below counts as unassigned: -1 gets a new AutoIdentifier value, while 123
        // is kept. Persisting the same object twice therefore reuses its ID.
        if(data.getRecommendId() <= 0) {
          data.setRecommendId(AutoIdentifier.getIdentifier(1, 1));
        }
        return data.getRecommendId();
    }

}
