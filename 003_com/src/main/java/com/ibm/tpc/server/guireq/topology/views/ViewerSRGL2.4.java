package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerSRGL2 extends ViewerSRGL0 {
	protected static String className = ViewerSRGL2.class.getName();

	/*
	 * This sql is to get the storage extents (mdisks) in this redundancy group
	 * whose subsystem has virtual extents.
	 */
	public static String SELECT_VIRTUALIZER_MDISKS_FROM_SRG(Integer snapshotId) {
		// Builds the mdisk query for one redundancy group, with a single '?' for the group id.
		// Only extents whose subsystem owns at least one extent with is_virtual = 1 are kept; the
		// correlated count subquery is what enforces that.
		return new String("SELECT DISTINCT " +

		"    CASE " +
		"WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN " +
		"T_RES_STORAGE_EXTENT.DISPLAY_NAME" +
		"          ELSE" + "'<'|| 'xxx' || '>' || " +
		"CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || " +
		"T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' " +
		"\t END DISPLAY_NAME," +
		"    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID," +

		/* capacity in bytes */
		"    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY," +
		"    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
		"    CAST(NULL as INTEGER) DETECTABLE," +
		"    CAST(NULL as INTEGER) CONSOLIDATED_STATUS," +
		"    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER," +
		"    CAST(NULL as CHAR) MODEL," +
		"    CAST(NULL as CHAR)VENDOR," +
		"    T_RES_STORAGE_EXTENT.IS_VIRTUAL ," +
		"    0 as IS_ENCRYPTABLE," +
		"    0 as IS_ENCRYPTED, " +
		"\t0 as IS_SOLID_STATE , " +

		"subsystem.subsystem_id subsystem_id, " +
		"pool.pool_id pool_id, " +
		"subsystem.type type " +

		"FROM " +
		ViewerCRCommon.getTableName("t_group2res", snapshotId) + " group2res, "+
		ViewerCRCommon.getTableName("t_res_storage_extent", snapshotId) + " t_res_storage_extent, "+
		ViewerCRCommon.getTableName("t_res_storage_pool", snapshotId) + " pool, "+
		ViewerCRCommon.getTableName("t_res_storage_subsystem", snapshotId) + " subsystem " +

		"WHERE " +

		"group2res.group_id = ? " +
		"AND group2res.res_indicator = 1 " +
		"AND group2res.res_type = 197 " +
		"AND group2res.resource_id = t_res_storage_extent.storage_extent_id " +
		"AND t_res_storage_extent.pool_id = pool.pool_id " +
		"AND subsystem.subsystem_id = pool.subsystem_id " +

		"AND ( select count(se.storage_extent_id) " +
		"FROM "+ ViewerCRCommon.getTableName("t_res_storage_extent", snapshotId) +" se " +
		"WHERE "+
		"se.subsystem_id = pool.subsystem_id " +
		"AND se.is_virtual = 1 " +
		ViewerCRCommon.snapshotEquijoin("se", "pool", snapshotId) +
		ViewerCRCommon.getSnapshotIdWhereClause("se", snapshotId) + ") > 0 " +
		
		ViewerCRCommon.snapshotEquijoin("t_res_storage_extent", "group2res", snapshotId) +
		ViewerCRCommon.snapshotEquijoin("t_res_storage_extent", "pool", snapshotId) +
		ViewerCRCommon.snapshotEquijoin("subsystem", "pool", snapshotId) +
		ViewerCRCommon.getSnapshotIdWhereClause("t_res_storage_extent", snapshotId)
		);
	}
	
	/*
	 * Same as SELECT_VIRTUALIZER_MDISKS_FROM_SRG, restricted to non-SVC subsystems
	 */
	public static String SELECT_NONSVC_MDISKS_FROM_SRG(Integer snapshotId) {
		// This relies on the base query ending inside its WHERE clause, so the appended " AND
		// subsystem.type != 'SVC'" becomes one more condition. If the base query ever gains a
		// trailing clause such as ORDER BY, this append breaks.
		return new StringBuilder(SELECT_VIRTUALIZER_MDISKS_FROM_SRG(snapshotId)).
				append(" AND subsystem.type != '").
				append("SVC").
				append("' ").
				toString();
	}
	
	/*
	 * Same as SELECT_VIRTUALIZER_MDISKS_FROM_SRG, restricted to SVC subsystems
	 */
	public static String SELECT_SVC_MDISKS_FROM_SRG(Integer snapshotId) {
		// Same append rule as SELECT_NONSVC_MDISKS_FROM_SRG, with the opposite test. Together the
		// two queries split the base rows by whether subsystem.type is 'SVC'.
		return new StringBuilder(SELECT_VIRTUALIZER_MDISKS_FROM_SRG(snapshotId)).
				append(" AND subsystem.type = '").
				append("SVC").
				append("' ").
				toString();
	}
	

	/*
	 * This sql is to get the subsystem volumes in this redundancy group
	 */
	public static String SELECT_SUBSYSTEMVOLUMES_FROM_SRG(Integer snapshotId) {
		// If both DISPLAY_NAME and SVID are null, the CASE has no ELSE, so DISPLAY_NAME comes back
		// null. The query binds a single '?' for the group id.
		return new String("SELECT DISTINCT " +
				"    CASE " +
				"WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME " +
				"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID"
				+ " as CHAR) " + "\t END DISPLAY_NAME, " +
				"T_RES_STORAGE_VOLUME.SVID SVID, " +
				"T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, " +
				"(T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, " +
				"(T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, " +
				"T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, " +
				"T_RES_STORAGE_VOLUME.FORMAT FORMAT, " +
				"T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, " +
				"T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, " +
				"T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, " +
				"T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, " +
				"T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, " +
				"T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE" + 
				", T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS" + 
				", T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS" + 
				", T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS" + 
				", T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME." + 
				"IS_ENCRYPTED   IS_ENCRYPTED , "+
				"t_res_storage_volume.subsystem_id " + 
				"subsystem_id, " +
				"t_res_storage_subsystem.type" +
				" type" +
				" FROM " +
						ViewerCRCommon.getTableName("t_group2res", snapshotId) + " group2res, "+
						ViewerCRCommon.getTableName("t_res_storage_volume", snapshotId) + " t_res_storage_volume, "+
						ViewerCRCommon.getTableName("t_res_storage_subsystem", snapshotId) + " t_res_storage_subsystem " +
				"WHERE " +
				"group2res.group_id = ? " +
				"AND group2res.res_indicator = 1 " +
				"AND group2res.res_type = 194 " +
				"AND group2res.resource_id = t_res_storage_volume.svid " +
				"AND t_res_storage_subsystem.subsystem_id = t_res_storage_volume.subsystem_id " +
				ViewerCRCommon.snapshotEquijoin("group2res", "t_res_storage_volume", snapshotId) +
				ViewerCRCommon.snapshotEquijoin("t_res_storage_subsystem", "t_res_storage_volume", snapshotId) +
				ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_VOLUME", snapshotId)
		);
	}

	/*
	 * This sql is to get other resource objects within this redundancy group,
	 * together with the agentless computers of the group.
	 */
	public static String SELECT_OTHER_FROM_SRG(Integer snapshotId) {
		// The UNION needs SELECT_COMPUTERS_FROM_SRG to return the same nine columns in the same
		// order and with compatible types. The first '?' is this branch's group id, and any
		// placeholders of the computer query follow it.
		return new String("SELECT " +
		"\tOTHER.PREFIX_ID PREFIX_ID, " +
		"\tOTHER.OTHER_ID OTHER_ID, " +
		"\tOTHER.DISPLAY_NAME DISPLAY_NAME, " +
		"\tOTHER.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		"\tOTHER.DETECTABLE DETECTABLE, " +
		"\tMODEL.MODEL_NAME MODEL, " +
		"\tVENDOR.VENDOR_NAME VENDOR, " +
		"\tOTHER.SERIAL_NUMBER SERIAL_NUMBER, " +
		"\tOTHER.OTHER_TYPE DISPLAY_TYPE " +


		"FROM " + ViewerCRCommon.getTableName("t_view_vother", snapshotId) + " other LEFT OUTER JOIN "+
		ViewerCRCommon.getTableName("t_res_model", snapshotId) + " model ON " +
		"other.model_id = model.model_id " +
		ViewerCRCommon.snapshotEquijoin("other", "model", snapshotId) +
		" LEFT OUTER JOIN " +
		ViewerCRCommon.getTableName("t_res_vendor", snapshotId) + " vendor ON " +
		"other.vendor_id = vendor.vendor_id " +
		ViewerCRCommon.snapshotEquijoin("other", "vendor", snapshotId) +
		" , " +
		ViewerCRCommon.getTableName("t_group2res", snapshotId) +" group2res " +

		"WHERE " +

		"group2res.group_id = ? " +
		"AND group2res.res_indicator = 1 " +
		"AND group2res.res_type = 188 " +
		"AND group2res.resource_id = other.other_id " +
		ViewerCRCommon.snapshotEquijoin("other", "group2res", snapshotId) +
		ViewerCRCommon.getSnapshotIdWhereClause("other", snapshotId) +
		
		" UNION " + SELECT_COMPUTERS_FROM_SRG(snapshotId, true));
	}

	/*
	 * Select list of the storage pool queries; the FROM and WHERE clauses come
	 * from selectPoolsHelperPost.
	 */
	public static String selectPoolsHelperPre(Integer snapshotId, boolean forSRG,
			boolean includePerformance) {
		// The returned text ends with "t_res_storage_subsystem.type " and has no trailing comma,
		// so the next text must begin with FROM. Pass the same includePerformance to
		// selectPoolsHelperPost. The tmp2 alias exists only when that method adds the performance
		// join.
		return new String(
		"SELECT DISTINCT " +
		
		"  CASE " +
		"WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME " +
		"  \t\tWHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) " +
		" END DISPLAY_NAME, T_RES_STORAGE_POOL.POOL_ID" +
		" POOL_ID, " +
		"(T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE, " +
		"(T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE, " +
		"(T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE, " +
		"(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE, " +
		"T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
		
		"POOL2DISK.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, " +
		"T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
		"T_RES_STORAGE_POOL.FORMAT FORMAT, " +
		"T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
		"POOL2DISK.TOTAL_DISKS TOTAL_DISKS, " +
		"T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		"T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
		"T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		"T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
		"T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
		"T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
		"T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
		"T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
		"T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_POOL." + 
		"IS_ENCRYPTED   IS_ENCRYPTED , "+
		(includePerformance ?
		" CASE WHEN tmp2.status is null THEN 0 "+
		"     ELSE tmp2.status END perf_status, " :
			" CAST(NULL AS INTEGER) perf_status, ") +
		"t_res_storage_pool.subsystem_id subsystem_id, " +
		"t_res_storage_subsystem.type ");
		}

	/*
	 * FROM and WHERE clauses of the storage pool queries: by redundancy group
	 * when useSRG is set, otherwise by pool id.
	 */
	public static String selectPoolsHelperPost(Integer snapshotId, boolean useSRG,
			boolean includePerformance) {
		// With useSRG set, the single '?' is the group id and rows are limited to res_type 190.
		// Otherwise the single '?' is a pool id. Either way, the caller binds exactly one
		// parameter ahead of any snapshot parameters.
		return new String(
		"FROM " +
		(useSRG ? ViewerCRCommon.getTableName("t_group2res", snapshotId) + " group2res, " : "")+
		ViewerCRCommon.getTableName("t_res_storage_subsystem", snapshotId) + " t_res_storage_subsystem, "+
		ViewerCRCommon.getTableName("t_res_storage_pool", snapshotId) + " t_res_storage_pool " +
		
		(includePerformance ? 
		"left outer join (SELECT " +
		" " +
		"\tS.TIME_ID, " +
		"\tS.ELEMENT_ID, " +
		"\tS.NUM_MDISKS, " +
		"\tS.INTERVAL_LEN, " +
		"\tS.NUM_VDISKS, " +
		"\tS.MDSK_READ_IO, " +
		"\tS.MDSK_WRITE_IO, " +
		"\tS.MDSK_READ_KB, " +
		"\tS.MDSK_WRITE_KB, " +
		"\tS.MDSK_READ_E_TIME, " +
		"\tS.MDSK_WRITE_E_TIME, " +
		"\tS.MDSK_READ_Q_TIME, " +
		"\tS.MDSK_WRITE_Q_TIME," +
		"\tS.VDSK_READ_IO, " +
		"\tS.VDSK_WRITE_IO, " +
		"\tS.VDSK_READ_KB, " +
		"\tS.VDSK_WRITE_KB, " +
		"\tS.VDSK_READ_TIME, " +
		"\tS.VDSK_WRITE_TIME " +
		
		"FROM " +
		"\tT_RES_STORAGE_POOL, " +
		"\t(SELECT " +
		"          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, "+
		"        POOL.POOL_ID POOL_ID " +
		"    FROM " +
		"          T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK_GROUP S, " +
		"        T_RES_STORAGE_POOL POOL " +
		"    WHERE " +
		"      TS.COMP_TYPE = 7 and " +
		"      TS.SUMM_TYPE = 1 and " +
		"          TS.TIME_ID = S.TIME_ID and " +
		"          S.ELEMENT_ID = POOL.POOL_ID " +
		"      GROUP BY POOL.POOL_ID)  TS2POOL, " +
		"    T_PRF_TIMEINDEX TS, " +
		"    T_PRF_SVC_MDISK_GROUP S"+
		" WHERE " +
		"   TS2POOL.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and "+
		"\tTS.COMP_TYPE = 7  and " +
		"\tTS.SUMM_TYPE = 1 and  " +
		"\tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2POOL.POOL_ID" +
		") S on " +
		"\tT_RES_STORAGE_POOL.POOL_ID = S.ELEMENT_ID " : "") +
		
		"LEFT OUTER JOIN ( " +
		"SELECT DISTINCT " +
		"total_disks, " +
		"number_of_storage_volumes, " +
		"pool_id " +
		ViewerCRCommon.selectSnapshotId("numentities2pool", snapshotId) +
		"FROM " + ViewerCRCommon.getTableName("t_view_numentities2pool", snapshotId)+" numentities2pool " +

		") pool2disk ON " +
		"t_res_storage_pool.pool_id = pool2disk.pool_id " +
		ViewerCRCommon.snapshotEquijoin("t_res_storage_pool", "pool2disk", snapshotId) +
		(includePerformance ?
		" LEFT OUTER JOIN (SELECT exc.comp_id, timeindex.dev_id, MAX( CASE WHEN exc.bound_type is null THEN 0 WHEN exc.bound_type=1 OR exc.bound_type = 4 THEN 2 ELSE 1 END) status "+
		"FROM t_prf_exception exc, t_prf_timeindex timeindex, t_res_storage_subsystem subsystem "+
		"WHERE exc.time_id = timeindex.time_id AND " +
		"((subsystem.type = 'SVC' AND timeindex.comp_type = 7) OR   timeindex.comp_type = 10)"+
		" AND timeindex.dev_id = subsystem.subsystem_id AND " +
		"timeindex.summ_type = 1 " +
		"GROUP BY exc.comp_id, timeindex.dev_id " +
		") tmp2 "+
		"ON tmp2.comp_id = t_res_storage_pool.pool_id AND tmp2.dev_id = t_res_storage_pool.subsystem_id " : "") +
		"WHERE " +
		"t_res_storage_pool.subsystem_id = t_res_storage_subsystem.subsystem_id AND " +
		(useSRG ? "group2res.group_id = ? " : "")+
		(useSRG ? "AND group2res.res_indicator = 1 " : "")+
		(useSRG ? "AND group2res.res_type = 190 " : "")+
		(useSRG ? "AND group2res.resource_id = t_res_storage_pool.pool_id " : "")+ 
		(useSRG ? "" : "t_res_storage_pool.pool_id = ? ")+
		(useSRG ? ViewerCRCommon.snapshotEquijoin("t_res_storage_pool", "group2res", snapshotId) : "") +
		ViewerCRCommon.getSnapshotIdWhereClause("t_res_storage_pool", snapshotId));
	}

	/*
	 * Loads the redundancy group with the given id into the model and the entity map
	 */
	public void getSRG(Connection con, GraphModel model, HashMap entityMap, 
			int srgId, Integer snapshotId) throws SQLException {
		// Adds each redundancy group returned by SELECT_SRG as a GraphSRG keyed "srg:<id>". Both
		// model and entityMap may be null, and any null one is simply not filled.
		final String methodName = "getSRG";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		GraphSRG gSRG = null;

		try {
			String sqlStmt = SELECT_SRG(snapshotId);
			stmt = con.prepareStatement(sqlStmt);
			// The group id goes to parameter 1, before the snapshot parameters set by
			// setSnapshotId.
			stmt.setInt(1, srgId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshotId);
			
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, className, methodName,
						"SELECT_SRG(srgId="+srgId+",snapshot="+snapshotId+") = "+sqlStmt);
			}
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				Integer srgID = (Integer) resultSet.getObject("GROUP_ID");
				// A row with a null GROUP_ID cannot form a key, so it is skipped after a trace.
				if (srgID == null) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(
								1,
								className,
								methodName,
								"SRG ID is null");
					}
					continue;
				}
				String srgKey = "srg:" + srgID;

				// A key already in entityMap is skipped, whether it came from an earlier call or
				// an earlier row of this result. With a null entityMap, duplicates are not
				// detected and the model receives each row.
				if ((entityMap != null) && (entityMap.get(srgKey) != null)) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(
								1,
								className,
								methodName,
								"Duplicated SRG entry:" + srgKey);
					}
					continue;
				}

				gSRG = new GraphSRG(srgKey);
				populator.populateSRG(resultSet, gSRG);

				if (model != null)
					model.put(gSRG);
				if (entityMap != null)
					entityMap.put(srgKey, gSRG);
			}
		} finally {
			// The result set is closed before its statement. Close failures are only traced, so an
			// SQLException thrown from the try block is the one that reaches the caller.
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName,e);
				}
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName,e);
				}
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, "");
		}
	}
}
