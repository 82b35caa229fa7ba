package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CLI_SVC_Util {
	
	private static String TIER_ACTIVE = "active";
	private static String TIER_INACTIVE = "inactive";
	
	/**
	 * Enterprise and nearline become generic_hdd, and ssd becomes generic_ssd. Other values,
	 * including null, are returned unchanged.
	 */
	public static String getGenericTier(String tier){
		if(null != tier){
			if(tier.equalsIgnoreCase("enterprise") || tier.equalsIgnoreCase("nearline")){
				tier = "generic_hdd";
			}else if(tier.equalsIgnoreCase("ssd")){
				tier = "generic_ssd";
			}
		}
		return tier;
	}
	
	/**
	 * Only "active", ignoring case, is kept. Anything else, including null, becomes "inactive".
	 * The easyTier and machineType arguments are not used.
	 */
	public static String getTierStatus(String tierStatus, String easyTier, String machineType){
		if(!TIER_ACTIVE.equalsIgnoreCase(tierStatus)){
			tierStatus = TIER_INACTIVE;
		}
		return tierStatus;
	}

	/** The SVID of the volume with the SVC vdisk id in the subsystem, or -1. */
	public static int getStorageVolumeAutoID(DBConnection pConn, String vdiskId, int subsystemId) throws SQLException {
		return queryInt(pConn, "SELECT SVID FROM T_RES_STORAGE_VOLUME WHERE VOLUME_ID = ? AND SUBSYSTEM_ID = ?", vdiskId, subsystemId);
	}

	/** The POOL_ID of the pool with the instance id (serial:mdiskgrp id) in the subsystem, or -1. */
	public static int getPoolAutoID(DBConnection pConn, String instanceId, int subsystemId) throws SQLException {
		return queryInt(pConn, "SELECT POOL_ID FROM T_RES_STORAGE_POOL WHERE INSTANCE_ID = ? AND SUBSYSTEM_ID = ?", instanceId, subsystemId);
	}

	/** The pool of the MDisk with the given id in the subsystem, as text, or null. */
	public static String getPoolId(DBConnection pConn, String mdiskId, String subsystemId) throws SQLException {
		int poolId = queryInt(pConn, "SELECT POOL_ID FROM T_RES_STORAGE_EXTENT WHERE DEVICE_ID = ? AND SUBSYSTEM_ID = ?",
				mdiskId, Integer.valueOf(subsystemId));
		return poolId > 0 ? Integer.toString(poolId) : null;
	}

	/** The auto id (autoIdColumn) of the row of the key column's table whose key is the event object's id, or -1. */
	public static int getEventobjectAutoID(DBConnection pConn, ColumnInfo autoIdColumn, ColumnInfo keyColumn, String key, int subsystemId) throws SQLException {
		return queryInt(pConn, "SELECT " + autoIdColumn.getName() + " FROM " + keyColumn.getTableName() + " WHERE " + keyColumn.getName()
				+ " = ? AND SUBSYSTEM_ID = ?", key, subsystemId);
	}

	/** The copy pair whose source volume carries the flash copy mapping id, or -1. */
	public static int getCopyPairAutoIDforFlashCopyID(DBConnection pConn, String flashCopyId, int subsystemId) throws SQLException {
		return getCopyPairAutoID(pConn, "FLASH_COPY_ID", flashCopyId, subsystemId, DBConstants.CopyType.FLASH_COPY.getType());
	}

	/** The copy pair whose source volume carries the remote copy relationship id, or -1. */
	public static int getCopyPairAutoIDforRemotecopyID(DBConnection pConn, String remoteCopyId, int subsystemId) throws SQLException {
		return getCopyPairAutoID(pConn, "METRO_MIRROR_ID", remoteCopyId, subsystemId, null);
	}

	private static int getCopyPairAutoID(DBConnection pConn, String volumeColumn, String copyId, int subsystemId, Short copyType) throws SQLException {
		String sql = "SELECT CP.COPY_PAIR_ID FROM T_RES_COPY_PAIR CP, T_RES_STORAGE_VOLUME SV WHERE CP.SOURCE_SVID = SV.SVID AND SV."
				+ volumeColumn + " = ? AND SV.SUBSYSTEM_ID = ?";
		return copyType == null ? queryInt(pConn, sql + " AND CP.COPY_TYPE <> ?", copyId, subsystemId, DBConstants.CopyType.FLASH_COPY.getType())
				: queryInt(pConn, sql + " AND CP.COPY_TYPE = ?", copyId, subsystemId, copyType);
	}

	/** Clears the copy relation column (the one key of the mappings) on the subsystem's volumes that carry its value. */
	public static int removeCopyRelationFromVdiskTable(DBConnection pConn, int subsystemId, Map<ColumnInfo, Object> mappings) throws SQLException {
		int count = 0;
		for (Map.Entry<ColumnInfo, Object> entry : mappings.entrySet()) {
			String column = entry.getKey().getName();
			count += update(pConn, "UPDATE T_RES_STORAGE_VOLUME SET " + column + " = NULL WHERE " + column + " = ? AND SUBSYSTEM_ID = ?",
					entry.getValue(), subsystemId);
		}
		return count;
	}

	/** Marks the rows that the mappings (column to value, all of one table) select undetectable, with the time of the change. */
	public static int markEntityUndetectable(DBConnection pConn, Map<ColumnInfo, Object> mappings) throws SQLException {
		return markUndetectable(pConn, mappings, ", UPDATE_TIMESTAMP = CURRENT TIMESTAMP");
	}

	/** As markEntityUndetectable, the rows' update time left as it is. */
	public static int markEntityUndetectableNoUpdateTimestamp(DBConnection pConn, Map<ColumnInfo, Object> mappings) throws SQLException {
		return markUndetectable(pConn, mappings, "");
	}

	private static int markUndetectable(DBConnection pConn, Map<ColumnInfo, Object> mappings, String set) throws SQLException {
		if (mappings.isEmpty()) {
			return 0;
		}
		List<Object> values = new ArrayList<Object>();
		StringBuilder where = new StringBuilder();
		for (Map.Entry<ColumnInfo, Object> entry : mappings.entrySet()) {
			where.append(where.length() == 0 ? " WHERE " : " AND ").append(entry.getKey().getName()).append(" = ?");
			values.add(entry.getValue());
		}
		String table = mappings.keySet().iterator().next().getTableName();
		return update(pConn, "UPDATE " + table + " SET DETECTABLE = 0" + set + where, values.toArray());
	}

	/** Marks the ports of a node (redundancy) of the subsystem undetectable. */
	public static int cleanRemainingPorts(DBConnection pConn, int subsystemId, int redundancyId) throws SQLException {
		return update(pConn, "UPDATE T_RES_PORT SET DETECTABLE = 0, UPDATE_TIMESTAMP = CURRENT TIMESTAMP WHERE SUBSYSTEM_ID = ? AND PORT_ID IN "
				+ "(SELECT PORT_ID FROM T_RES_PORT2REDUNDANCY WHERE REDUNDANCY_ID = ?)", subsystemId, redundancyId);
	}

	/** The masking entries of a host (its HOST_ID). */
	public static Set<Integer> getMaskingInfoIdsForHostID(DBConnection pConn, String hostId) throws SQLException {
		return queryInts(pConn, "SELECT MASKING_INFO_ID FROM T_RES_MASKING_INFO WHERE HOST_ID = ?", hostId);
	}

	/**
	 * After a mini probe of the given SVC vdisks (their SVC ids), deletes their relations that the
	 * probe did not write again (update time before the probe's): host paths, extents and copies.
	 */
	public static List<MapperResult> cleanupUndetectedVDiskRelations(DBConnection pConn, Set<Integer> vdiskIds, NAPI napi,
			Timestamp updateTimeStamp, ILoggerAndITracer tracer) throws SQLException {
		List<MapperResult> results = new ArrayList<MapperResult>();
		for (Integer vdiskId : vdiskIds) {
			int svId = getStorageVolumeAutoID(pConn, vdiskId.toString(), napi.getSubsystemId());
			if (svId <= 0) {
				continue;
			}
			MapperResult result = new MapperResult();
			deleteStale(pConn, result, "T_RES_DATA_PATH", "DATA_PATH_ID", "VOLUME_ID", svId, updateTimeStamp);
			deleteStale(pConn, result, "T_RES_VDISK_COPY", "VDISK_COPY_ID", "SVID", svId, updateTimeStamp);
			int count = update(pConn, "DELETE FROM T_RES_VOLUME2EXTENT WHERE VOLUME_ID = ? AND UPDATE_TIMESTAMP < ?", svId, updateTimeStamp);
			tracer.info(CLI_SVC_Util.class.getName(), "cleanupUndetectedVDiskRelations", "vdisk " + vdiskId + " (" + svId
					+ "): " + count + " extent relations removed");
			pConn.commit();
			results.add(result);
		}
		return results;
	}

	/**
	 * After a mini probe of the given SVC hosts (their SVC ids), deletes their host paths and I/O
	 * group relations that the probe did not write again, and the volume mappings of those paths.
	 */
	public static List<MapperResult> cleanupUndetectedHostRelations(DBConnection pConn, Set<Integer> hostIds, NAPI napi,
			Timestamp updateTimeStamp, ILoggerAndITracer tracer) throws SQLException {
		List<MapperResult> results = new ArrayList<MapperResult>();
		for (Integer hostId : hostIds) {
			Set<Integer> maskingIds = queryInts(pConn, "SELECT MASKING_INFO_ID FROM T_RES_MASKING_INFO WHERE SUBSYSTEM_ID = ? AND HOST_ID LIKE ?",
					napi.getSubsystemId(), "IBMTSSVC:%-" + hostId);
			MapperResult result = new MapperResult();
			for (int maskingId : maskingIds) {
				update(pConn, "DELETE FROM T_RES_STORAGE_VOLMAP WHERE MASKING_INFO_ID = ? AND SVID IN (SELECT VOLUME_ID FROM T_RES_DATA_PATH"
						+ " WHERE MASKING_INFO_ID = ? AND UPDATE_TIMESTAMP < ?)", maskingId, maskingId, updateTimeStamp);
				deleteStale(pConn, result, "T_RES_DATA_PATH", "DATA_PATH_ID", "MASKING_INFO_ID", maskingId, updateTimeStamp);
				int count = update(pConn, "DELETE FROM T_RES_MASKING_INFO2IO_GROUP WHERE MASKING_INFO_ID = ? AND UPDATE_TIMESTAMP < ?",
						maskingId, updateTimeStamp);
				tracer.info(CLI_SVC_Util.class.getName(), "cleanupUndetectedHostRelations", "host " + hostId + " (masking "
						+ maskingId + "): " + count + " I/O group relations removed");
			}
			pConn.commit();
			results.add(result);
		}
		return results;
	}

	/** Deletes the rows of the table for the owner that are older than the time, noting each in the result. */
	private static void deleteStale(DBConnection pConn, MapperResult result, String table, String idColumn, String ownerColumn,
			int ownerId, Timestamp updateTimeStamp) throws SQLException {
		for (int id : queryInts(pConn, "SELECT " + idColumn + " FROM " + table + " WHERE " + ownerColumn + " = ? AND UPDATE_TIMESTAMP < ?",
				ownerId, updateTimeStamp)) {
			update(pConn, "DELETE FROM " + table + " WHERE " + idColumn + " = ?", id);
			result.addDeletedRow(table, id);
		}
	}

	private static int queryInt(DBConnection pConn, String sql, Object... values) throws SQLException {
		Set<Integer> ids = queryInts(pConn, sql, values);
		return ids.isEmpty() ? -1 : ids.iterator().next();
	}

	private static Set<Integer> queryInts(DBConnection pConn, String sql, Object... values) throws SQLException {
		Set<Integer> ids = new HashSet<Integer>();
		try (DBPreparedStatement ps = pConn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			try (DBResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					ids.add(rs.getInt(1));
				}
			}
		}
		return ids;
	}

	private static int update(DBConnection pConn, String sql, Object... values) throws SQLException {
		try (DBPreparedStatement ps = pConn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			return ps.executeUpdate();
		}
	}

}
