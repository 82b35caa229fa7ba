/*
 * Static helpers that read storage volume, volume copy, pool and subsystem rows, and build
 * SVCVolModificationData and StoragePoolData objects from them for optimization recommendations.
 * They also read and write plan task inputs and look up job runs. getVDiskInfo reads one volume or
 * copy row, and getDMid turns a volume or pool id into a compound key that joins its name with its
 * subsystem's name. getVDisk merges a volume row with one of its copy rows, and the copy, pool and
 * space-check methods build on it. Almost every method opens its own connection through
 * ServiceUtils and closes it in a finally block; getDataServerJobRunNumber instead uses the
 * caller's connection. The only shared state is the static trace logger and class name.
 */
package com.ibm.tpc.optimization;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.StoragePoolData;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.service.OptimizationThread;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.itsrm.repository.TPlanOptimizationTaskInput;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Holds only static members and keeps no per-call state between methods, so concurrent callers
 * each use their own connections.
 */
public class OptimizationDataHelper {

	/**
	 * Class name written into every entry, exit and text trace record below; its value comes from
	 * OptimizerService, so records are filed under that name.
	 */
	public static String className = com.ibm.tpc.optimizer.api.OptimizerService.class
			.getName();

	/**
	 * Every method checks this for null and isLogging() before building a message, so the long
	 * trace strings are only concatenated when tracing is on.
	 */
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;

	/**
	 * Chooses the table getDMid reads: VOL looks up T_RES_STORAGE_VOLUME by SVID and adds the
	 * volume's name format to the key, POOL looks up T_RES_STORAGE_POOL by POOL_ID.
	 */
	public enum ResourceType {
		POOL, VOL
	}

	/**
	 * Chooses both the extra columns and the table that getVDiskInfo queries; the copy values also
	 * decide which of PoolID or the copies pool list gets filled.
	 */
	public enum VdiskType {
		VDISK, VDISK_PRIMARY_COPY, VDISK_SECONDARY_COPY
	}
	
	/**
	 * Public choice of copy used by getVDisk and the copy checks; getVDisk maps PRIMARY and
	 * SECONDARY onto the matching VdiskType copy query.
	 */
	public enum CopyType {
		PRIMARY, SECONDARY
	}

	/**
	 * Returns null when no detectable row matches; otherwise fills an object from the first row
	 * only. Columns 1 to 5 are the same for every type, while what sits at positions 6 to 9
	 * depends on the suffix appended for the type, so the reads below must stay in step with the
	 * query strings.
	 */
	private static SVCVolModificationData getVDiskInfo(int svid, VdiskType type)
			throws Exception {
		final String methodName = "getVDiskInfo";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					svid, type);
		}
		SVCVolModificationData svcVdisk = null;
		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;

		// Shared prefix; these five columns are at positions 1 to 5 in all three queries.
		String QUERY_VDISK_INFO = "Select IS_SE_VOLUME, "
				+ "       GRAIN_SIZE, "
				+ "       WARNING_LEVEL, "
				+ "       IS_AUTOEXPAND, "
				+ "       REAL_CAPACITY ";

		// Appended only for VDISK: capacity lands at column 6 and display name at column 7.
		String QUERY_VDISK_CAP = "       ,CAPACITY ,DISPLAY_NAME ";
		// Appended for both copy types: compressed flag at 6, sync rate at 7, copy id at 8, pool
		// id at 9.
		String QUERY_VDISK_COPY = "       ,IS_COMPRESSED, SYNC_RATE, COPY_ID, POOL_ID ";

		// Only rows with DETECTABLE = 1 are read; the id is placed straight into the SQL text.
		String BY_VDISK = "from T_RES_STORAGE_VOLUME where SVID = " + svid
				+ " and DETECTABLE = 1";

		// Primary and secondary copy rows of the same volume differ only by IS_PRIMARY, 1 or 0.
		String BY_PRIMARY_VDISK_COPY = "from T_RES_VDISK_COPY where SVID = "
				+ svid + " and IS_PRIMARY = 1 and DETECTABLE = 1";
		String BY_SECONDARY_VDISK_COPY = "from T_RES_VDISK_COPY where SVID = "
				+ svid + " and IS_PRIMARY = 0 and DETECTABLE = 1";
		String queryVdisk = QUERY_VDISK_INFO;

		// type must not be null; calling equals on a null enum reference throws
		// NullPointerException before any query is built.
		if (type.equals(VdiskType.VDISK)) {
			queryVdisk += QUERY_VDISK_CAP + BY_VDISK;
		} else if (type.equals(VdiskType.VDISK_PRIMARY_COPY)) {
			queryVdisk += QUERY_VDISK_COPY + BY_PRIMARY_VDISK_COPY;
		} else if (type.equals(VdiskType.VDISK_SECONDARY_COPY)) {
			queryVdisk += QUERY_VDISK_COPY + BY_SECONDARY_VDISK_COPY;
		}
		try {
			dbc = ServiceUtils.getConnection();
			selectStmt = dbc.prepareStatement(queryVdisk);
			resultSet = selectStmt.executeQuery();

			// If more than one row matches, for example several copies with IS_PRIMARY = 0, only
			// the first row returned is used.
			if (resultSet.next()) {
				svcVdisk = new SVCVolModificationData();
				short isSE = resultSet.getShort(1);
				int grainSize = resultSet.getInt(2);
				short warningLimit = resultSet.getShort(3);
				short isAutoExpand = resultSet.getShort(4);
				long realSize = resultSet.getLong(5);

				// Grain size, warning level, auto-expand and real size are only set when
				// IS_SE_VOLUME is 1; otherwise they keep the defaults of a new
				// SVCVolModificationData.
				if (isSE == 1) {
					svcVdisk.setUseThinProvisioning(true);
					// Any stored grain size other than 32, 64, 128 or 256 leaves the grain size
					// unset.
					switch (grainSize) {

					case 32:
						svcVdisk
								.setGrainSize(SVCVolModificationData.GrainSize.GS_32);
						break;

					case 64:
						svcVdisk
								.setGrainSize(SVCVolModificationData.GrainSize.GS_64);
						break;

					case 128:
						svcVdisk
								.setGrainSize(SVCVolModificationData.GrainSize.GS_128);
						break;

					case 256:
						svcVdisk
								.setGrainSize(SVCVolModificationData.GrainSize.GS_256);
					}
					svcVdisk.setWarningLimit(warningLimit);

					if (isAutoExpand == 1) {
						svcVdisk.setAutoExpand(true);
					} else {
						svcVdisk.setAutoExpand(false);
					}

					svcVdisk.setRealSize(realSize);
				}
				// A volume row supplies size and name; a copy row has neither and supplies copy
				// attributes instead.
				if (type.equals(VdiskType.VDISK)) {
					svcVdisk.setSize(resultSet.getLong(6));
					svcVdisk.setName(resultSet.getString(7));
				} else {

					// A compressed copy gets real size, warning level and auto-expand even when it
					// is not thin-provisioned, so these values are available whenever either flag
					// is 1.
					short isCompressed = resultSet.getShort(6);
					svcVdisk.setSyncronisationRate(resultSet.getShort(7));
					// The copy id is read as a short and kept as its decimal text, e.g. 1 becomes
					// "1".
					svcVdisk.setCopyID(Short.toString(resultSet.getShort(8)));
					if (isCompressed == 1) {
						svcVdisk.setUseCompressed(true);
						svcVdisk.setRealSize(realSize);
						svcVdisk.setWarningLimit(warningLimit);
						if (isAutoExpand == 1) {
							svcVdisk.setAutoExpand(true);
						} else {
							svcVdisk.setAutoExpand(false);
						}
					}
					// The secondary copy's pool goes into a one-entry copies list with two copies
					// set, while the primary fills PoolID. getDMid opens its own second connection
					// while this result set is still open.
					if (type.equals(VdiskType.VDISK_SECONDARY_COPY)) {
						LinkedList<String> copyPoolIDs = new LinkedList<String>();
						copyPoolIDs.add(getDMid(resultSet.getInt(9),
								ResourceType.POOL));
						svcVdisk.setCopiesPoolIds(copyPoolIDs);
						svcVdisk.setNumberOfCopies(2);
					} else {
						svcVdisk.setPoolID(getDMid(resultSet.getInt(9),
								ResourceType.POOL));
					}

				}
			}
		} finally {
			// Closes result set, statement, then connection, and swallows close errors so that an
			// exception from the query itself is the one that propagates.
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception ex) {
				}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception ex) {
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {
				}
			}
		}

		// The volume key is built only after this connection is closed; getDMid's volume lookup
		// does not filter on DETECTABLE.
		if (svcVdisk != null) {
			svcVdisk.setVolumeID(getDMid(svid, ResourceType.VOL));

		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					svcVdisk);
		}
		return svcVdisk;
	}

	/**
	 * Builds a '+'-joined key: the entity name escaped with ExternalKeyConverter, then the volume
	 * name format (volumes only), then the escaped subsystem name and its name format. Example
	 * with names unchanged by escaping: volume "v1", format 3, subsystem "s", format 5 gives
	 * "v1+3+s+5"; a pool "p" on the same subsystem gives "p+s+5". Returns null when no row
	 * matches.
	 */
	private static String getDMid(int entity_id, ResourceType type)
			throws Exception {
		final String methodName = "getDMid";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					entity_id, type);
		}

		String DMid = null;
		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
		DBResultSet resultSet2 = null;
		DBPreparedStatement selectStmt2 = null;

		// Both queries are built, but only the one matching type is prepared.
		String QUERY_UNIQUEID_BY_SVID = "Select NAME, NAME_FORMAT, SUBSYSTEM_ID from T_RES_STORAGE_VOLUME "
				+ "where SVID =" + entity_id;
		String QUERY_UNIQUEID_BY_POOL_ID = "Select INSTANCE_ID, SUBSYSTEM_ID from T_RES_STORAGE_POOL "
				+ "where POOL_ID =" + entity_id;
		
		try{

		dbc = ServiceUtils.getConnection();

		if (type.equals(ResourceType.VOL)) {
			selectStmt = dbc.prepareStatement(QUERY_UNIQUEID_BY_SVID);

		} else if (type.equals(ResourceType.POOL)) {
			selectStmt = dbc.prepareStatement(QUERY_UNIQUEID_BY_POOL_ID);
		}

		if (selectStmt != null) {
			resultSet = selectStmt.executeQuery();
		}

		// If several rows match, each pass of the loop overwrites DMid, so the key from the last
		// row is the one returned.
		while (resultSet != null && resultSet.next()) {
			String entityName = resultSet.getString(1);
			short entityNameFormat = 0;
			int sysId = 0;
			if (type.equals(ResourceType.VOL)) {
				entityNameFormat = resultSet.getShort(2);
				sysId = resultSet.getInt(3);
			} else {
				sysId = resultSet.getInt(2);
			}
			// The subsystem lookup runs once per entity row, on the same connection as the outer
			// query.
			String QUERY_SUBSYSTEM_BY_ID = "Select NAME, NAME_FORMAT from T_RES_STORAGE_SUBSYSTEM "
					+ "where SUBSYSTEM_ID = " + sysId;

			try {
				selectStmt2 = dbc.prepareStatement(QUERY_SUBSYSTEM_BY_ID);
				resultSet2 = selectStmt2.executeQuery();
				while (resultSet2.next()) {
					String sysName = resultSet2.getString(1);
					short sysNameFormat = resultSet2.getShort(2);

					// The name is escaped before the '+' separators are added, so the separators
					// themselves are never escaped.
					entityName = ExternalKeyConverter
							.escapeDelimiter(entityName);
					sysName = ExternalKeyConverter.escapeDelimiter(sysName);

					DMid = entityName;
					if (type.equals(ResourceType.VOL)) {
						DMid += "+" + entityNameFormat;
					}
					DMid += "+" + sysName + "+" + sysNameFormat;
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
								methodName, "DMVolID = " + DMid);
					}
				}
			} finally {
				// The inner statement and result set are closed on every outer row, because the
				// variables are reused for the next row's lookup.
				if (resultSet2 != null) {
					try {
						resultSet2.close();
					} catch (Exception ex) {
					}
				}
				if (selectStmt2 != null) {
					try {
						selectStmt2.close();
					} catch (Exception ex) {
					}
				}
			}

		}
		}finally{
			// The outer handles are closed after all inner lookups have finished; close errors are
			// ignored.
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception ex) {
				}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception ex) {
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					DMid);
		}
		return DMid;
	}
	
	/**
	 * Builds only the subsystem half of getDMid's key, "name+format", e.g. "s+5". Returns null
	 * when the subsystem id has no row; when several rows match, the last one wins.
	 */
	public static String  getSubsysDMid(int entity_id)
	throws Exception {
		final String methodName = "getSubsysDMid";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					entity_id);
		}

		String DMid = null;
		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
	
		try{

		dbc = ServiceUtils.getConnection();
		String QUERY_SUBSYSTEM_BY_ID = "Select NAME, NAME_FORMAT from T_RES_STORAGE_SUBSYSTEM "
			+ "where SUBSYSTEM_ID = " + entity_id;
		
			selectStmt = dbc.prepareStatement(QUERY_SUBSYSTEM_BY_ID);
			resultSet = selectStmt.executeQuery();
			while (resultSet.next()) {
				String sysName = resultSet.getString(1);
				short sysNameFormat = resultSet.getShort(2);

				sysName = ExternalKeyConverter.escapeDelimiter(sysName);

				DMid = sysName + "+" + sysNameFormat;
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, "DMSubsysID = " + DMid);
				}
			}

		}finally{
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception ex) {
				}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception ex) {
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					DMid);
		}
		return DMid;
	}
	
	/**
	 * Always reads the volume row and the requested copy row through two getVDiskInfo calls, each
	 * with its own connection and key lookups. Returns null if either row is missing. For
	 * SECONDARY it returns the copy object alone; for PRIMARY it copies the copy's fields onto the
	 * volume object and returns that.
	 */
	public static SVCVolModificationData getVDisk(int svid, CopyType type) throws Exception {
		final String methodName = "getVDisk";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					svid, type);
		}
		SVCVolModificationData svcVdiskCopy = null;
		
		SVCVolModificationData svcVdisk = getVDiskInfo(svid, VdiskType.VDISK);
		if (type.equals(CopyType.PRIMARY)) {
			svcVdiskCopy = getVDiskInfo(svid, VdiskType.VDISK_PRIMARY_COPY);
		} else if (type.equals(CopyType.SECONDARY)) {
			svcVdiskCopy = getVDiskInfo(svid, VdiskType.VDISK_SECONDARY_COPY);
		}

		// A missing volume row makes even an existing copy unusable, so callers see null in both
		// cases.
		if (svcVdisk == null || svcVdiskCopy == null) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_ERROR, className,
						methodName, "Unable to find valid records for type " + type + " on vdisk " + svcVdisk +
						" and vdisk copy " + svcVdiskCopy);
			}
			return null;
		}
		else if (type.equals(CopyType.SECONDARY)) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
						svcVdiskCopy);
			}
			return svcVdiskCopy;
		}
		else {
			// For the primary, the volume row supplies size, name and thin settings, and the copy
			// row supplies copy id, pool key and sync rate.
			svcVdisk.setCopyID(svcVdiskCopy.getCopyID());
			svcVdisk.setPoolID(svcVdiskCopy.getPoolID());
			svcVdisk.setSyncronisationRate(svcVdiskCopy.getSyncronisationRate());

			// Compression values from the copy replace the volume row's values only when the
			// primary copy is compressed; otherwise the volume row's thin settings stay.
			if (svcVdiskCopy.getUseCompressed()) {
				svcVdisk.setUseCompressed(svcVdiskCopy.getUseCompressed());
				svcVdisk.setAutoExpand(svcVdiskCopy.isAutoExpand());
				svcVdisk.setRealSize(svcVdiskCopy.getRealSize());
				svcVdisk.setWarningLimit(svcVdiskCopy.getWarningLimit());
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
						svcVdisk);
			}
			return svcVdisk;
		}
	}

	/**
	 * Builds the request to add a second copy: starts from svcInfo through the copy constructor,
	 * takes the sync rate from the OptimizationThread singleton, and sets two copies and a
	 * one-entry pool list holding the target pool key. If the pool has no row, that single entry
	 * is null.
	 */
	public static SVCVolModificationData getVDiskCopyData(
			SVCVolModificationData svcInfo, int pool_id) throws Exception {

		final String methodName = "getVdiskCopyData";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					svcInfo, pool_id);
		}

		SVCVolModificationData vDisk = new SVCVolModificationData(svcInfo);
		OptimizationThread optThread = OptimizationThread.getInstance();
		vDisk.setSyncronisationRate(optThread.getSyncRate());
		vDisk.setNumberOfCopies(2);

		LinkedList<String> copyPoolIDs = new LinkedList<String>();
		copyPoolIDs.add(getDMid(pool_id, ResourceType.POOL));
		vDisk.setCopiesPoolIds(copyPoolIDs);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					vDisk);
		}
		return vDisk;

	}

	/**
	 * Result carries only volume id and sync rate; every other field keeps the defaults of a new
	 * SVCVolModificationData.
	 */
	public static SVCVolModificationData getVDiskSynchrateData(
			SVCVolModificationData svcInfo) throws Exception {

		final String methodName = "getVdiskSynchrateData";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					svcInfo);
		}

		SVCVolModificationData vDisk = new SVCVolModificationData();

		vDisk.setVolumeID(svcInfo.getVolumeID());
		vDisk.setSyncronisationRate(svcInfo.getSyncronisationRate());

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					vDisk);
		}
		return vDisk;

	}

	/**
	 * Carries volume id, copy id, copy count and copy pool list from svcInfo, while the sync rate
	 * is set to -1 rather than taken from svcInfo.
	 */
	public static SVCVolModificationData getVDiskCopyIdData(
			SVCVolModificationData svcInfo) throws Exception {

		final String methodName = "getVdiskCopyIdData";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					svcInfo);
		}

		SVCVolModificationData vDisk = new SVCVolModificationData();

		vDisk.setVolumeID(svcInfo.getVolumeID());
		vDisk.setSyncronisationRate((short) -1);
		vDisk.setCopyID(svcInfo.getCopyID());
		vDisk.setNumberOfCopies(svcInfo.getNumberOfCopies());
		vDisk.setCopiesPoolIds(svcInfo.getCopiesPoolIds());

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					vDisk);
		}
		return vDisk;

	}

	/**
	 * Result carries only the volume id and copy id that identify the copy.
	 */
	public static SVCVolModificationData getVDiskSyncProgressData(
			SVCVolModificationData svcInfo) throws Exception {

		final String methodName = "getVdiskSyncRateData";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					svcInfo);
		}

		SVCVolModificationData vDisk = new SVCVolModificationData();

		vDisk.setVolumeID(svcInfo.getVolumeID());
		vDisk.setCopyID(svcInfo.getCopyID());

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					vDisk);
		}
		return vDisk;

	}

	/**
	 * Loads both the primary and the secondary view through getVDisk whatever type is, which costs
	 * four getVDiskInfo queries. For PRIMARY the primary object gains the secondary's copy count
	 * and pool list; otherwise the secondary object gains the primary's pool key. Returns null if
	 * the chosen copy is missing; if only the other copy is missing, the chosen one is returned
	 * without those extra fields.
	 */
	public static SVCVolModificationData getVDiskRemoveCopyData(int svid, CopyType type)
			throws Exception {
		final String methodName = "getVdiskRemoveCopyData";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					svid);
		}
		SVCVolModificationData rmVdisk=null;
		SVCVolModificationData vDiskPrimary = getVDisk(svid, CopyType.PRIMARY);
		SVCVolModificationData vDiskSecondary = getVDisk(svid, CopyType.SECONDARY);

		if (type.equals(CopyType.PRIMARY)) {
			rmVdisk = vDiskPrimary;
			if (rmVdisk != null && vDiskSecondary != null) {
				rmVdisk.setNumberOfCopies(vDiskSecondary
						.getNumberOfCopies());
				rmVdisk.setCopiesPoolIds(vDiskSecondary
						.getCopiesPoolIds());
			}
		} else {
			rmVdisk = vDiskSecondary;
			if (rmVdisk != null && vDiskPrimary != null) {
				rmVdisk.setPoolID(vDiskPrimary.getPoolID());
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					rmVdisk);
		}
		return rmVdisk;

	}

	/**
	 * Reads the first detectable pool row into a StoragePoolData, keeping the stored values; space
	 * checks multiply the sizes by 512 and the extent size by 1024 * 1024 to get bytes. Returns
	 * null when no row matches.
	 */
	public static StoragePoolData getStoragePool(int pool_id) throws Exception {
		final String methodName = "getStoragePool";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					pool_id);
		}

		StoragePoolData poolInfo = null;
		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;

		String QUERY_POOL_INFO = "Select DISPLAY_NAME, TOTAL_MANAGED_SPACE, "
				+ "       REMAINING_MANAGED_SPACE, "
				+ "       EXTENT_SIZE from T_RES_STORAGE_POOL " +
								"where POOL_ID = "+ pool_id + " and DETECTABLE= 1";

		try{
		dbc = ServiceUtils.getConnection();
		selectStmt = dbc.prepareStatement(QUERY_POOL_INFO);
		resultSet = selectStmt.executeQuery();


		if (resultSet.next()) {
			poolInfo = new StoragePoolData();
			poolInfo.setPoolName(resultSet.getString(1));
			poolInfo.setSize(resultSet.getLong(2));
			poolInfo.setAvailableSpace(resultSet.getLong(3));
			poolInfo.setExtentSize(resultSet.getInt(4));
		}

	}finally{
		if (resultSet != null) {
			try {
				resultSet.close();
			} catch (Exception ex) {
			}
		}
		if (selectStmt != null) {
			try {
				selectStmt.close();
			} catch (Exception ex) {
			}
		}
		if (dbc != null) {
			try {
				dbc.close();
			} catch (Exception ex) {
			}
		}
	}
	// The pool key is looked up only for a found pool, after this connection is closed.
	if (poolInfo != null) {
		poolInfo.setPoolId(getDMid(pool_id, ResourceType.POOL));
		}
	if (traceLogger != null && traceLogger.isLogging()) {
		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
				poolInfo);
		}
	return poolInfo;
}

	/**
	 * Checks each recommendation as if its volume were moved from source pool to target pool in
	 * order. A per-pool free-space map is reduced on the target and increased on the source, so
	 * later recommendations see the effect of earlier ones. Those that do not fit get status 4 and
	 * are retried in another pass, because later moves may free space. Passes stop when nothing
	 * needs space or the count needing space stops shrinking, and the ones left get status 5.
	 * Every input ends up in the result once, in the order its final status was reached.
	 */
	public static Vector<VirtualizerExecutableRecommendationData> checkingSpaceForRecommendations(
			Vector<VirtualizerExecutableRecommendationData> inputs) {
		final String methodName = "checkingSpaceForRecommendations";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger
					.entry(
							IRecordType.TYPE_ENTRY,
							className,
							methodName,
							inputs.toString());
		}
		// Collects each recommendation once its status is final for the whole call; status 4
		// entries are kept out until a later pass decides them.
		Vector<VirtualizerExecutableRecommendationData> recommendations =
								new Vector<VirtualizerExecutableRecommendationData>();
		// Recommendations of the current pass that did not fit; this becomes the input of the next
		// pass.
		Vector<VirtualizerExecutableRecommendationData> needSpace =
							new Vector<VirtualizerExecutableRecommendationData>();
		// Running free space in bytes per pool id. It lives across passes, so a retry sees space
		// released or used by earlier successes.
		HashMap<Integer, Long> poolSpaceMap = new HashMap<Integer, Long>();
		// Caches pool rows by id across passes; a null lookup is also stored, but get returns null
		// for it, so a missing pool is queried again each time.
		HashMap<Integer, StoragePoolData> poolMap =
										new HashMap<Integer, StoragePoolData>();
		// Starting at the input count means the first pass counts as progress unless every input
		// needs space. Example: 3 inputs, 2 need space (2 < 3, retry), then 1 (1 < 2, retry), then
		// still 1 (not < 1), so it gets status 5; if all 3 need space in the first pass they all
		// get status 5 at once.
		int previousNeedingSpace =inputs.size();
		boolean resume = true;
		while (resume) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"processing " +inputs.size() + " recommendations ");

			}
			// From the second pass on, inputs is the needSpace vector of the previous pass.
			for (int i = 0; i < inputs.size(); i++) {
				VirtualizerExecutableRecommendationData input =
																inputs.get(i);
				int svid = input.getSvid();
				int srcPoolId = input.getSourcePoolId();
				int tgtPoolId = input.getTargetPoolId();
				try {
					// The volume is queried again for every recommendation and every pass; only
					// pools are cached.
					SVCVolModificationData vdiskinfo =
										getVDiskInfo(svid, VdiskType.VDISK);

					if (traceLogger != null && traceLogger.isLogging()) {
						if (vdiskinfo != null) {
								traceLogger
										.text(
												IRecordType.TYPE_INFO,
												className,
												methodName,
												"Get Vdisk returned: \n" +
												"Vdisk Id: "
														+ vdiskinfo.getVolumeID()
														+ "\n"
														+ "Vdisk Name: "
														+ vdiskinfo.getName()
														+ "\n"
														+ "Vdisk Pool Id: "
														+ vdiskinfo.getPoolID()
														+ "\n"
														+ "Vdisk Copy Pool Id: "
														+ vdiskinfo.getCopiesPoolIds()
														+ "\n"
														+ "Vdisk Copy Id: "
														+ vdiskinfo.getCopyID()
														+ "\n"
														+ "Vdisk Copies: "
														+ vdiskinfo.getNumberOfCopies()
														+ "\n"
														+ "Vdisk Sych Rate: "
														+ vdiskinfo.getSyncronisationRate()
														+ "\n"
														+ "Vdisk ThinProvisioning: "
														+ vdiskinfo.getUseThinProvisioning()
														+ "\n"
														+ "Vdisk Size: "
														+ (vdiskinfo.getSize() * 512L)
														+ "\n"
														+ "Vdisk Real Size: "
														+ (vdiskinfo.getRealSize() * 512L)
														+ "\n"
														+ "Vdisk Warning Limit: "
														+ vdiskinfo.getWarningLimit()
														+ "\n"
														+ "Vdisk Grain Size: "
														+ vdiskinfo.getGrainSize()
														+ "\n" +
														"Vdisk Autoexpand: "
														+ vdiskinfo.isAutoExpand()
														+ "\n");
						}
					}

					// check enough space on the recommended pools for migration
					if (vdiskinfo != null) {
						// Allocated real size is preferred, so a thin volume only needs its
						// allocated space; when real size is zero or negative the full size is
						// used. Both are multiplied by 512 to bytes.
						long size = vdiskinfo.getRealSize() * 512L;
						if (size <= 0) {
							size = vdiskinfo.getSize() * 512L;
						}
						StoragePoolData srcPool =
										poolMap.get(new Integer(srcPoolId));
						if (srcPool == null) {
							srcPool = getStoragePool(srcPoolId);
							poolMap.put(srcPoolId, srcPool);
						}
						if (traceLogger != null && traceLogger.isLogging()) {
							if (srcPool != null) {
							traceLogger
										.text(
												IRecordType.TYPE_INFO,
												className,
												methodName,
												"Get Source Pool returned: \n" +
												"Pool Id: "
														+ srcPool.getPoolId()
														+ "\n"
														+ "Pool Size: "
														+ (srcPool.getSize() * 512L)
														+ "\n"
														+ "Pool Available Size: "
														+ (srcPool.getAvailableSpace() * 512L)
														+ "\n"
														+ "Pool Extent Size: "
														+ (srcPool.getExtentSize() * 1024L * 1024L)
														+ "\n");
							}
						}
						StoragePoolData tgtPool =
									poolMap.get(new Integer(tgtPoolId));
						if (tgtPool == null) {
							tgtPool = getStoragePool(tgtPoolId);
							poolMap.put(tgtPoolId, tgtPool);
						}
						if (traceLogger != null && traceLogger.isLogging()) {
							if (tgtPool != null) {
							traceLogger
										.text(
												IRecordType.TYPE_INFO,
												className,
												methodName,
												"Get Target Pool returned: \n" +
												"Pool Id: "
														+ tgtPool.getPoolId()
														+ "\n"
														+ "Pool Size: "
														+ (tgtPool.getSize() * 512L)
														+ "\n"
														+ "Pool Available Size: "
														+ (tgtPool.getAvailableSpace() * 512L)
														+ "\n"
														+ "Pool Extent Size: "
														+ (tgtPool.getExtentSize() * 1024L * 1024L)
														+ "\n");
							}
						}
						// A missing pool sets status 12; that recommendation goes straight to the
						// result and is not retried.
						if (srcPool == null || tgtPool == null) {
							if (traceLogger != null &&
									traceLogger.isLogging()) {
								traceLogger
										.exit(
												IRecordType.TYPE_ERROR,
												className,
												methodName,
												"Target or Source " +
												"storage pool does " +
												"not exist for " +
												"recommendation: "
														+ input.toString());
							}
							input.setStatus(12);
						} else {

							// Starts from the adjusted value in poolSpaceMap if an earlier
							// recommendation touched this pool, else from the pool's remaining
							// space times 512.
							Long srcPoolSize =
									poolSpaceMap.get(new Integer(srcPoolId));
							if (srcPoolSize == null && srcPool != null) {
								srcPoolSize = new Long(srcPool.
												getAvailableSpace() * 512L);
							}
							Long tgtPoolSize =
									poolSpaceMap.get(new Integer(tgtPoolId));
							if (tgtPoolSize == null && tgtPool != null) {
								tgtPoolSize = new Long(tgtPool.
												getAvailableSpace() * 512L);
							}
							// Target extent size in bytes; the volume is rounded up to whole
							// extents with a minimum of one. Example with 16 MiB extents: 40 MiB
							// becomes 48 MiB (40 % 16 = 8, plus 16 - 8), 10 MiB becomes 16 MiB,
							// and an extent size of 0 leaves the size unrounded.
							long extentSize =
								tgtPool.getExtentSize() * 1024L * 1024L;
							long tgtVolSize = size;
							if (extentSize > 0) {
								if (tgtVolSize <= extentSize) {
									tgtVolSize = extentSize;
								} else if (tgtVolSize % extentSize > 0) {
									tgtVolSize =
											tgtVolSize + (extentSize -
												(tgtVolSize % extentSize));
								}
							}

							//ASSURE space on destination pool is available
							long tgtAvailableSpace = tgtPoolSize - tgtVolSize;
							// An exact fit, leaving zero bytes, counts as success.
							if (tgtAvailableSpace >= 0) {
								if (traceLogger != null &&
										traceLogger.isLogging()) {
									traceLogger
											.text(
											IRecordType.TYPE_INFO,
											className,
											methodName,
											"Successful recommendation: "
													+ input.toString());
								}
								// Status 1; the target's reduced free space is stored for all
								// later recommendations and passes.
								input.setStatus(1);
								poolSpaceMap.put(new Integer(tgtPoolId),
											new Long(tgtAvailableSpace));
								//the source pool gains the space
								//released by the volume
								extentSize =
							srcPool.getExtentSize() * 1024L * 1024L;
								// The source size is rounded up to whole source extents but with
								// no one-extent minimum, so a size of 0 stays 0 here while the
								// target still charged one extent.
								long srcVolSize = size;
								if (extentSize > 0 &&
										srcVolSize % extentSize > 0) {
									srcVolSize =
									srcVolSize + (extentSize -
											(srcVolSize % extentSize));
								}
								// Example: 100 MiB free on the source plus the 48 MiB rounded
								// volume gives 148 MiB, which a later recommendation targeting
								// this pool can use.
								long srcAvailableSpace =
										srcPoolSize + srcVolSize;
								 poolSpaceMap.put(new Integer(srcPoolId),
											new Long(srcAvailableSpace));
							} else {
								if (traceLogger != null &&
										traceLogger.isLogging()) {
									traceLogger
											.text(IRecordType.TYPE_INFO,
											className,
											methodName,
											"Space needed for "
												+ "recommendation: "
													+ input.toString());
								}
								// Only this branch leaves status 4, which keeps the recommendation
								// out of this pass's result and queues it for a retry.
								input.setStatus(4);
								needSpace.add(input);
							}
						}
					} else {

						//Volume does not exist
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.exit(
											IRecordType.TYPE_ERROR,
											className,
											methodName,
											"Volume does not exist for " +
												"recommendation: "
													+ input.toString());
						}

						// No detectable volume row sets status 11; the recommendation goes to the
						// result without a retry.
						input.setStatus(11);

					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger
								.text(
										IRecordType.TYPE_ERROR,
										className,
										methodName,
										" Migration failed due to Exception "
												+ e.toString()
												+ " with stack trace:\n"
												+ e.getStackTrace().toString()
												+ "\n"
												+ " for recommendation: "
												+ input.toString());
					}
					// Any exception from the lookups sets status 10 for this recommendation only;
					// the loop goes on with the next one.
					input.setStatus(10);
				}
				// recommendations still needing space are retried in the next pass
				if (input.getStatus() != 4) {
					// Every status other than 4, including the failure statuses, is added here
					// exactly once.
					recommendations.add(input);
				}
			}
			if (needSpace.size() > 0) {
				// Progress means fewer recommendations need space than in the previous pass; only
				// then is another pass run.
				if (previousNeedingSpace > needSpace.size()) {
					previousNeedingSpace = needSpace.size();
					// The next pass checks only the ones that did not fit, against the space map
					// as it stands now.
					inputs = needSpace;
					needSpace =
							new Vector<VirtualizerExecutableRecommendationData>();
				} else {
					//no progress was made, so add the recommendations
					//which still need space as failed
					for (int i = 0; i < needSpace.size(); i++) {
						// No progress: each one still waiting is given status 5 and added to the
						// result, so none is lost.
						VirtualizerExecutableRecommendationData recommendation =
														needSpace.get(i);
						if (traceLogger != null &&
								traceLogger.isLogging()) {
							traceLogger
									.exit(
											IRecordType.TYPE_ERROR,
											className,
											methodName,
											"No space "
											+ "available "
											+ "for "
											+ "recommendation: "
											+ recommendation.toString());
						}
						recommendation.setStatus(5);
						recommendations.add(recommendation);
					}
					// Ends the loop after the remaining recommendations have been marked failed.
					resume = false;
				}
			} else {
				// Nothing needs space, so every input already has a final status.
				resume=false;
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
								recommendations.toString());
		}
		return recommendations;
	}

	/**
	 * Returns 1 when the lookup throws; the exception is only traced, not rethrown. Otherwise
	 * returns the stored value cast to int, whatever getValueByID gives when no input exists for
	 * the schedule.
	 */
	public static int getPauseRequestFlagValue(int scheduleID) {
		int pauseRequestFlag = 1;
		final String methodName = "getPauseRequestFlagValue";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
									scheduleID);
		}
		DBConnection dbc = null;
		TPlanOptimizationTaskInput optTaskInputHelper = null;

		try {
			dbc = ServiceUtils.getConnection();
			optTaskInputHelper = new TPlanOptimizationTaskInput(dbc
									.getConnection());
			pauseRequestFlag = (int)optTaskInputHelper
						.getValueByID(
									scheduleID,
									OptimizationConstants
										.OPTIMIZATION_TASK_INPUT_TYPE
										.PAUSE_REQUEST_ISSUED
										.getValue());

		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className,
									methodName, e,
								"Unable to determine value of " +
								"PAUSE_REQUEST_ISSUED input");
			}
		} finally {
			if (optTaskInputHelper != null) {
				try {
					// closeSelect runs before the connection is closed because the helper was
					// built on that connection.
					optTaskInputHelper.closeSelect();
				} catch (Exception ex) {
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return pauseRequestFlag;
	}

	/**
	 * Adds one input row with bound parameters on each call; no check for an existing row with the
	 * same schedule and input type is made here. Exceptions from the insert propagate after the
	 * handles are closed.
	 */
	public static void insertPlanInputs(int scheduleId,
		short inputType, int inputValue) throws Exception {
		final String methodName = "insertPlanInputs";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
						methodName, scheduleId, inputValue);
		}
		DBConnection dbc = null;
		DBPreparedStatement insertStmt = null;
		String insertSQL = "insert into T_PLAN_OPTIMIZATION_TASK_INPUT "
				+ "(SCHEDULE_ID, INPUT_TYPE, INPUT_VALUE) "
				+ "values (?, ?, ?)";
		try{
			dbc = ServiceUtils.getConnection();
			insertStmt = dbc.prepareStatement(insertSQL);
			insertStmt.setInt(1, scheduleId);
			insertStmt.setShort(2,inputType);
			insertStmt.setInt(3, inputValue);
			insertStmt.executeUpdate();
		}finally{
			if (insertStmt!=null){
				try{
					insertStmt.close();
				}catch(Exception ex){
				}
			}
			if (dbc != null) {
				try {
						dbc.close();
				} catch (Exception ex) {
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}

	/**
	 * True when the primary copy's pool key differs from the recommendation's source pool key,
	 * meaning the primary no longer sits in the source pool. False when either the copy or the
	 * pool cannot be found.
	 */
	public static boolean primaryRemoved(ExecutableRecommendationData recommendation)
		throws Exception {
		final String methodName = "primaryRemoved";
		boolean primaryRemoved = false;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
									methodName, recommendation);
		}

		SVCVolModificationData vDiskPrimary = getVDisk(recommendation
										.getSvid(), CopyType.PRIMARY);
		StoragePoolData srcPoolData = getStoragePool(recommendation
									.getSourcePoolId());
		if (vDiskPrimary != null && srcPoolData != null) {
			String vDiskPool = vDiskPrimary.getPoolID();
			String srcPool = srcPoolData.getPoolId();
			if (vDiskPool.equals(srcPool)) {
				primaryRemoved = false;
			} else {
				primaryRemoved = true;
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger
					.exit(IRecordType.TYPE_EXIT, className, methodName,
							primaryRemoved);
		}
		return primaryRemoved;
	}

	/**
	 * True only when the secondary copy exists and its pool key equals the recommendation's target
	 * pool key.
	 */
	public static boolean secondaryAdded(ExecutableRecommendationData recommendation)
	throws Exception {
		final String methodName = "secondaryAdded";
		boolean secondaryAdded = false;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, recommendation);
		}

		SVCVolModificationData vDiskSecondary = getVDisk(
		recommendation.getSvid(), CopyType.SECONDARY);
		StoragePoolData tgtPoolData = getStoragePool(
		recommendation.getTargetPoolId());
		if (vDiskSecondary != null && tgtPoolData != null) {
			String vDiskPool = vDiskSecondary.getPoolID();
			String tgtPool = tgtPoolData.getPoolId();
			if (vDiskPool.equals(tgtPool)) {
				secondaryAdded = true;
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName, secondaryAdded);
		}
		return secondaryAdded;
	}

	/**
	 * Like secondaryAdded, but compares the secondary copy's pool key with the recommendation's
	 * copy source pool instead of its target pool.
	 */
	public static boolean isSecondary(ExecutableRecommendationData recommendation)
			throws Exception {
		final String methodName = "isSecondary";
		boolean isSecondary = false;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, recommendation);
		}

		SVCVolModificationData vDiskSecondary = getVDisk(
				recommendation.getSvid(), CopyType.SECONDARY);
		StoragePoolData secPoolData = getStoragePool(recommendation
						.getCopySourcePoolId());
		if (vDiskSecondary != null && secPoolData != null) {
			String vDiskPool = vDiskSecondary.getPoolID();
			String secPool = secPoolData.getPoolId();
			if (vDiskPool.equals(secPool)) {
				isSecondary = true;
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName, isSecondary);
		}
		return isSecondary;
	}

	/**
	 * Relies on getVDisk returning null, which also happens when the volume row itself is missing,
	 * so a deleted volume also reports true.
	 */
	public static boolean removedSecondary(ExecutableRecommendationData recommendation)
			throws Exception {
		final String methodName = "removedSecondary";
		boolean removedSecondary = false;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, recommendation);
		}

		SVCVolModificationData vDiskSecondary = getVDisk(
				recommendation.getSvid(), CopyType.SECONDARY);
		// no secondary copy found means it has been removed
		if (vDiskSecondary == null) {
			removedSecondary = true;
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName, removedSecondary);
		}
		return removedSecondary;
	}

	/**
	 * Returns the first matching run's DEVICE_SERVER_RUN_ID as decimal text, e.g. 42 becomes "42",
	 * or null when no run row matches.
	 */
	public static String retrieveDeviceRunId(int jobRun) throws Exception {
		final String methodName = "retrieveDeviceRunId";
		String deviceRunId = null;
        if (traceLogger != null && traceLogger.isLogging()){
        	traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    jobRun);
        }
		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
		String selectSQL = "SELECT DEVICE_SERVER_RUN_ID "
				+ "FROM T_RUN_JOBS "
				+ "WHERE " +
				"JOB_RUN_NUMBER = " + jobRun;

		try {
			dbc = ServiceUtils.getConnection();
			selectStmt = dbc.prepareStatement(selectSQL);
			resultSet = selectStmt.executeQuery();
			if (resultSet.next()) {
				deviceRunId = Integer.toString(resultSet.getInt(1));
			}
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception ex) {
				}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception ex) {
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName
					);
		}
		return deviceRunId;
	}

	/**
	 * This method takes the schedule id and returns the previously
	 * persisted transform inputs, or null if neither the thin provisioning
	 * nor the compression option was persisted for the schedule.
	 * @param scheduleID
	 * @return
	 * @throws Exception
	 */
	public static TransformData retrieveTransformInputByScheduleID(int scheduleID)
	    throws Exception {
		final String methodName = "retrieveTransformInputByScheduleID";
		if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    scheduleID);
        }
		TransformData transformData = null;
		DBConnection dbc = null;
		try {
			dbc = ServiceUtils.getConnection();
			// Input lookups use the JDBC connection wrapped by dbc, so closing dbc in the finally
			// block ends them too.
			TPlanOptimizationTaskInput inputs =
								new TPlanOptimizationTaskInput(
										dbc.getConnection());
			int tpFlag = (int) inputs.getValueByID(
									scheduleID,
									OptimizationConstants
											.OPTIMIZATION_TASK_INPUT_TYPE
											.THIN_PROVISIONING_ON
											.getValue());
			int compFlag = (int) inputs.getValueByID(
									scheduleID,
									OptimizationConstants
											.OPTIMIZATION_TASK_INPUT_TYPE
											.COMPRESSION_ON
											.getValue());
			// The code treats -1 as "not persisted", per the javadoc. Example: thin flag 0 and
			// compression -1 gives a TransformData with both off and no other fields; both -1
			// returns null.
			if (tpFlag !=-1 || compFlag !=-1) {
				transformData = new TransformData();
				transformData.setThinProvisioningOn(tpFlag==1);
				transformData.setCompressionOn(compFlag==1);
				// if either the thin provisioning or the compression
				// flag is on
				// then we need to pick up the other parameters
				if (tpFlag==1	|| compFlag==1) {
					int autoExpand =
								(int) inputs.getValueByID(
							scheduleID,
							OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.AUTO_EXPAND.getValue());
					transformData.setAutoExpand(autoExpand==1);
					// The stored short is mapped to the enum by getEnumFromValue; the grain size
					// below uses the same step.
					OptimizationConstants.CAPACITY_UNITS capacityUnits =
						OptimizationConstants.CAPACITY_UNITS.getEnumFromValue(
								(short) inputs.getValueByID(
										scheduleID,
										OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.CAPACITY_UNITS
												.getValue()));
					OptimizationConstants.GRAIN_SIZE grainSize =
								OptimizationConstants.GRAIN_SIZE.getEnumFromValue(
										(short) inputs.getValueByID(
												scheduleID,
												OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.GRAIN_SIZE
												.getValue()));
					transformData.setVirtualCapacity(inputs.getValueByID(
									scheduleID,
									OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.VIRTUAL_CAPACITY
										.getValue()));
					transformData.setWarningLevel(inputs.getValueByID(
							scheduleID,
							OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.WARNING_LEVEL.getValue()));
					transformData.setCapacityUnits(capacityUnits);
					transformData.setGrainSize(grainSize);
				}
			}
		} finally {
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {
				}
			}
		}
		if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName);
        }
		return transformData;
	}

	/**
	 * This method takes the run number, looks up its schedule id and returns
	 * the previously persisted transform inputs for that schedule.
	 * @param runNumber
	 * @return
	 * @throws Exception
	 */
	public static TransformData retrieveTransformInput(int runNumber)
	throws Exception {
		final String methodName = "retrieveTransformInput";
		TransformData transformData = null;
        if (traceLogger!=null &&
        		traceLogger.isLogging()){
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    runNumber);
        }
		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
		// Stays -1 when no run row matches, and is then passed on as -1 to the schedule lookup.
		int scheduleID= -1;
		String selectSQL =
			 "SELECT SCHEDULE_ID FROM  " +
			 "T_RUN_JOBS " +
			 "WHERE JOB_RUN_NUMBER = ? ";
		try{
			dbc = ServiceUtils.getConnection();
			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setInt(1, runNumber);
			resultSet = selectStmt.executeQuery();
			if (resultSet.next()) {
				scheduleID = resultSet.getInt(1);
			}
		}finally{
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception ex) {}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception ex) {}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {}
			}
		}
		// Runs after the first connection is closed; the schedule lookup opens its own.
		transformData = retrieveTransformInputByScheduleID(scheduleID);

		if (traceLogger != null &&
				traceLogger.isLogging()){
			traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName);
        }

		return transformData;
	}

	/**
	 * This method modifies the SVC Vdisk data with the transform parameters
	 * provided by the user.
	 * @param svcVdisk
	 * @param transformInput
	 * @param in512ByteBlocks flag indicator if returned real size in 512 byte blocks or in bytes
	 * @return
	 * @throws Exception
	 */
	public static SVCVolModificationData updateTransformParms(
		SVCVolModificationData svcVdisk,
		TransformData transformInput,
		boolean in512ByteBlocks)
			throws Exception {
		final String methodName = "updateTransformParms";
		if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    svcVdisk);
        }
		// A null transform returns the object unchanged, without an exit trace record.
		if (transformInput == null) {
			return svcVdisk;
		}
		short isSE = transformInput.isThinProvisioningOn() ? (short) 1 : (short) 0;
		if (isSE == 1) {
			svcVdisk.setUseThinProvisioning(true);
		}
		else {
			// With thin provisioning off, real size, warning and grain are reset to -1, -1 and
			// null; if compression is on, real size and warning are set again below while grain
			// stays null.
			svcVdisk.setUseThinProvisioning(false);
			//clear the thin provisioning settings
			svcVdisk.setRealSize(-1L);
			svcVdisk.setWarningLimit((short)-1);
			svcVdisk.setGrainSize(null);
		}

		short isCompressed = transformInput.isCompressionOn() ? (short) 1 : (short) 0;
		if (isCompressed == 1) {
			svcVdisk.setUseCompressed(true);
		}
		else {
			svcVdisk.setUseCompressed(false);
		}
		// Both off: auto-expand and sizes are left as they are, and the method returns without an
		// exit trace record.
		if(isSE == 0 && isCompressed==0) {
			//neither thin provisioning nor compression is on,
			//so do not set anything new
			return svcVdisk;
		}
		short isAutoExpand = transformInput
				.isAutoExpand() ? (short) 1
				: (short) 0;
		if (isAutoExpand == 1) {
			svcVdisk.setAutoExpand(true);
		} else {
			svcVdisk.setAutoExpand(false);
		}
		// Both values are in the chosen capacity units; in the default branch they are used as
		// percentages.
		long warningLimit = transformInput.getWarningLevel();
		long realSize = transformInput.getVirtualCapacity();
		OptimizationConstants.CAPACITY_UNITS units = transformInput.getCapacityUnits();
		long realSizeInCorrectUnits = -1;
		short warningLevelPercentage = 0;
		// units must not be null when either option is on, since a switch on a null enum throws
		// NullPointerException.
		switch (units) {
		case MEGA_BYTES:
			// Example: realSize 512 MB gives 512 * 1048576 / 512 = 1048576 when in512ByteBlocks is
			// true, or 536870912 bytes when false. The warning limit is always converted to
			// 512-byte blocks and divided by getSize(): 256 MB on a 1048576-block volume gives 100
			// * 524288 / 1048576 = 50. A getSize() of zero makes the long division throw
			// ArithmeticException.
			realSizeInCorrectUnits = (realSize * 1024l * 1024l)/(in512ByteBlocks ? 512:1);
			warningLevelPercentage = (short)((100l *((warningLimit * 1024l * 1024l)/512l)/svcVdisk.getSize()));
			break;
		case GIGA_BYTES:
			// Same steps with one more factor of 1024; e.g. 2 GB with in512ByteBlocks gives
			// 4194304 blocks.
			realSizeInCorrectUnits = (realSize * 1024l * 1024l * 1024l)/(in512ByteBlocks ? 512:1);
			warningLevelPercentage = (short)((100l *((warningLimit * 1024l * 1024l * 1024l)/512l)/svcVdisk.getSize()));
			break;
		case TERA_BYTES:
			// Same steps with two more factors of 1024; 1024l is a long, so the products are
			// computed in long arithmetic.
			realSizeInCorrectUnits = (realSize * 1024l * 1024l * 1024l * 1024l)/(in512ByteBlocks ? 512:1);
			warningLevelPercentage = (short)((100l *((warningLimit * 1024l * 1024l * 1024l * 1024l)/512l)/svcVdisk.getSize()));
			break;
		default:
			// Any other unit is a percentage of the volume size, e.g. size 1000 and 20 gives 200
			// in the same units as getSize(), whatever in512ByteBlocks says; the warning level is
			// used as given.
			realSizeInCorrectUnits = (svcVdisk.getSize() * realSize) / 100L ;
			warningLevelPercentage = ((short)warningLimit);
			break;
		}
		svcVdisk.setRealSize(realSizeInCorrectUnits);
		svcVdisk.setWarningLimit(warningLevelPercentage);
		// Grain size is set only for thin provisioning; a null grain throws NullPointerException
		// in the switch, and an unmatched value leaves the grain as it was.
		if (isSE == 1) {
			OptimizationConstants.GRAIN_SIZE grainSize = transformInput
				.getGrainSize();

			switch (grainSize) {
			case KB_32:
				svcVdisk.setGrainSize(SVCVolModificationData.GrainSize.GS_32);
				break;

			case KB_64:
				svcVdisk.setGrainSize(SVCVolModificationData.GrainSize.GS_64);
				break;

			case KB_128:
				svcVdisk.setGrainSize(SVCVolModificationData.GrainSize.GS_128);
				break;

			case KB_256:
				svcVdisk.setGrainSize(SVCVolModificationData.GrainSize.GS_256);
			}
		}
		if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName,
                    svcVdisk);
        }
		return svcVdisk;
	}

	/**
	 * Returns the job run numbers of the given analysis schedule which are
	 * referenced as analysis run job number by a planning task input.
	 *
	 * @param analysisSchedId the analysis schedule id
	 * @return the distinct matching job run numbers
	 * @throws SQLException
	 */
	public static List<Integer>
		retrieveAnalysisRunNumbersWithExecutionSchedules(int analysisSchedId)
			throws SQLException {
		// DISTINCT removes a run number referenced by several input rows. T_SCHEDULE is joined
		// only through INPUT.SCHEDULE_ID, so an input row of any schedule that names the run makes
		// it count.
		final String methodName =
			"retrieveAnalysisRunNumbersWithExecutionSchedules";
		List<Integer> list = new ArrayList<Integer>();
		if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    analysisSchedId);
        }

		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
		String selectSQL =
			 "SELECT DISTINCT RJ.JOB_RUN_NUMBER FROM "
			 + " T_PLAN_OPTIMIZATION_TASK_INPUT INPUT,"
			 + " T_RUN_JOBS RJ, "
			 + " T_SCHEDULE S "
			 + "WHERE RJ.SCHEDULE_ID = ? "
			 + " AND RJ.COMPUTER_ID = -999999999 AND RJ.DEVICE_ID = -1 "
			 + " AND INPUT.SCHEDULE_ID = S.SCHEDULE_ID"
			 + " AND INPUT.INPUT_TYPE = "
			 + OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.
			 			ANALYSIS_RUN_JOB_NUMBER
			 				.getValue()
			 + " AND INPUT.INPUT_VALUE = RJ.JOB_RUN_NUMBER";

		try {
			dbc = ServiceUtils.getConnection();
			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setInt(1, analysisSchedId);
			resultSet = selectStmt.executeQuery();

			while (resultSet.next()) {
				list.add(resultSet.getInt(1));
			}
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception ex) {}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception ex) {}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {}
			}
		}
		if (traceLogger != null &&
				traceLogger.isLogging()){
			traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName);
        }
		return list;
	}

    /**
     * Returns a list of all job run numbers for a PLANNING Analysis task.
     * There could be only a single entry, but possible multiple.
     * @param analysisSchedId
     * @return
     * @throws SQLException
     */
    public static List<Integer>
    retrieveAnalysisJobRunNumbers(int analysisSchedId)
        throws SQLException {
        // Delegates to retrieveJobRunNumbers with the same COMPUTER_ID and DEVICE_ID filter as the
        // query above, minus the join to inputs.
        final String methodName =
            "retrieveAnalysisJobRunNumbers";
        List<Integer> jobRunNumbers = new ArrayList<Integer>();
        if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    analysisSchedId);
        }

        String selectSQL =
                "SELECT JOB_RUN_NUMBER FROM  " +
                "T_RUN_JOBS  " +
                "WHERE SCHEDULE_ID = ? " +
                " AND COMPUTER_ID = -999999999 AND DEVICE_ID = -1";

        // Replaces the empty list made above with the delegate's list.
        jobRunNumbers = retrieveJobRunNumbers(analysisSchedId, selectSQL);

        if (traceLogger != null &&
                traceLogger.isLogging()){
            traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName);
        }
        return jobRunNumbers;
    }

	/**
     * Returns the recommendation ids from T_PLAN_RECOMMEND generated by the
     * analysis runs referenced in the inputs of the given execution schedule,
     * for which the generating job run no longer exists in T_RUN_JOBS.
     * @param executionSchedId
     * @return
     * @throws SQLException
     */
	@Deprecated
	public static List<Integer>
		getOrphanedRecommendations(int executionSchedId) throws SQLException {
		// Reads T_PLAN_RECOMMEND with no DISTINCT, so a recommendation matched by several input
		// rows appears once per row in the returned list.
		final String methodName =
			"getOrphanedRecommendations";
		List<Integer> recommendations = new ArrayList<Integer>();
		if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    executionSchedId);
        }

		String selectSQL =
			 "SELECT RECS.RECOMMEND_ID FROM "
			 + " T_PLAN_OPTIMIZATION_TASK_INPUT INPUT, "
			 + " T_SCHEDULE S,"
			 + " T_PLAN_RECOMMEND RECS "
			 + " WHERE S.SCHEDULE_ID = ? "
			 + " AND INPUT.SCHEDULE_ID = S.SCHEDULE_ID"
			 + " AND INPUT.INPUT_TYPE = "
			 + OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.
			 			ANALYSIS_RUN_JOB_NUMBER
			 				.getValue()
			 + " AND INPUT.INPUT_VALUE = RECS.GENERATION_JOB_RUN_NUMBER"
			 + " AND RECS.GENERATION_JOB_RUN_NUMBER NOT IN "
			 + "\t\t(SELECT JOB_RUN_NUMBER FROM T_RUN_JOBS)";

		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
		try {
			dbc = ServiceUtils.getConnection();
			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setInt(1, executionSchedId);
			resultSet = selectStmt.executeQuery();
			while (resultSet.next()) {
				recommendations.add(resultSet.getInt(1));
			}
		}  finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception ex) {}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception ex) {}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {}
			}
		}
		if (traceLogger != null &&
				traceLogger.isLogging()){
			traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName);
        }
		return recommendations;
	}

    /**
     * Returns the recommendation ids from T_PLAN_OPTIMIZATION_RECOMMEND
     * generated by the analysis runs referenced in the inputs of the given
     * execution schedule, for which the generating job run no longer exists
     * in T_RUN_JOBS.
     * @param execSchedId
     * @return
     * @throws SQLException
     */
    public static Set<Integer>
        getOrphanedAnalysisRecIds(int execSchedId) throws SQLException {
        final String methodName =
            "getOrphanedAnalysisRecIds";
        Set<Integer> recIds = new HashSet<Integer>();
        if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    execSchedId);
        }

        // Same join as getOrphanedRecommendations, but over T_PLAN_OPTIMIZATION_RECOMMEND; the
        // HashSet collapses ids repeated by several matching input rows.
        String selectSQL =
             "select RECS.RECOMMEND_ID from "
             + " T_PLAN_OPTIMIZATION_TASK_INPUT INPUT, "
             + " T_SCHEDULE S,"
             + " T_PLAN_OPTIMIZATION_RECOMMEND RECS "
             + " where S.SCHEDULE_ID = ? "
             + " and INPUT.SCHEDULE_ID = S.SCHEDULE_ID"
             + " and INPUT.INPUT_TYPE = "
             + OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.
                        ANALYSIS_RUN_JOB_NUMBER
                            .getValue()
             + " and INPUT.INPUT_VALUE = RECS.GENERATION_JOB_RUN_NUMBER"
             + " and RECS.GENERATION_JOB_RUN_NUMBER not in "
             + "\t(select JOB_RUN_NUMBER from T_RUN_JOBS)";

        DBConnection dbc = null;
        DBResultSet resultSet = null;
        DBPreparedStatement selectStmt = null;
        try {
            dbc = ServiceUtils.getConnection();
            selectStmt = dbc.prepareStatement(selectSQL);
            selectStmt.setInt(1, execSchedId);
            resultSet = selectStmt.executeQuery();
            while (resultSet.next()) {
                recIds.add(resultSet.getInt(1));
            }
        }  finally {
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (Exception ex) {}
            }
            if (selectStmt != null) {
                try {
                    selectStmt.close();
                } catch (Exception ex) {}
            }
            if (dbc != null) {
                try {
                    dbc.close();
                } catch (Exception ex) {}
            }
        }
        if (traceLogger != null &&
                traceLogger.isLogging()){
            traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName,
                    recIds);
        }
        return recIds;
    }

    /**
	 * Returns a list of the job run numbers executed for a planning
	 * execution schedule.
     *
	 * @param executionSchedId
	 * @return a list of all executions for the execution schedule id.
	 * @throws SQLException
	 */
	public static List<Integer>
		retrieveExecutionJobRunNumbers(int executionSchedId)
			throws SQLException {
		// Keeps only runs with a positive COMPUTER_ID, which never overlaps the analysis queries'
		// COMPUTER_ID = -999999999.
		final String methodName =
			"retrieveExecutionJobRunNumbers";
		List<Integer> jobRunNumbers = new ArrayList<Integer>();
		if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    executionSchedId);
        }

		String selectSQL =
			 "SELECT JOB_RUN_NUMBER FROM  " +
			 "T_RUN_JOBS  " +
			 "WHERE SCHEDULE_ID = ? " +
			 " AND COMPUTER_ID >0";

		jobRunNumbers =
			retrieveJobRunNumbers(executionSchedId, selectSQL);

		if (traceLogger != null &&
				traceLogger.isLogging()){
			traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName);
        }
		return jobRunNumbers;
	}

	/**
	 * selectSQL must contain exactly one ? parameter, which is bound to schedId as an int, and
	 * must return an int in column 1. Rows come back in database order, since none of the callers'
	 * queries has an ORDER BY.
	 */
	public static List<Integer>
	retrieveJobRunNumbers(int schedId, String selectSQL)
		throws SQLException {
		final String methodName =
			"retrieveJobRunNumbers";
		List<Integer> jobRunNumbers = new ArrayList<Integer>();
		if (traceLogger!=null && traceLogger.isLogging()){
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    schedId);
        }

		DBConnection dbc = null;
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
		try {
			dbc = ServiceUtils.getConnection();
			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setInt(1, schedId);
			resultSet = selectStmt.executeQuery();

			while (resultSet.next()) {
				jobRunNumbers.add(resultSet.getInt(1));
			}
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception ex) {}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (Exception ex) {}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception ex) {}
			}
		}
		if (traceLogger != null &&
				traceLogger.isLogging()){
			traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName);
        }
		return jobRunNumbers;
	}

    /**
     * This method returns the DC job run corresponding to the SC job run.
     *
     * @param scheduleId
     * @param sidRunNumber
     * @param conn
     * @return the job run number, or -1 if none was found
     * @throws SQLException
     */
    public static int getDataServerJobRunNumber(
           int scheduleId, int sidRunNumber, DBConnection conn) throws SQLException {
        // Uses and does not close the caller's connection; the caller owns it. Returns the first
        // run matching schedule, SID run number and a negative COMPUTER_ID, or -1 when none
        // matches.
        int result = -1;
        DBPreparedStatement dbps = null;
        DBResultSet dbrs = null;

        String QUERYSQL = "select JOB_RUN_NUMBER from T_RUN_JOBS where SCHEDULE_ID = ? "
                + " and SID_RUN_NUMBER = ? and COMPUTER_ID < 0";

        try {
            dbps = conn.prepareStatement(QUERYSQL);
            dbps.setInt(1, scheduleId);
            dbps.setInt(2, sidRunNumber);
            dbrs = dbps.executeQuery();
            if (dbrs.next()) {
                result = dbrs.getInt(1);
            }
        } finally {
           // If prepareStatement or executeQuery fails, a handle is still null; calling close on
           // it throws NullPointerException, which the catch ignores, so the original SQLException
           // still propagates.
           try {   dbrs.close(); } catch (Exception ignore) {}
           try {   dbps.close(); } catch (Exception ignore) {}
        }
        return result;
    }

}
