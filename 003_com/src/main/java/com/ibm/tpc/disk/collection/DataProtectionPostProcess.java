/*
 * Recomputes data protection volume counts for storage subsystems and stores them in
 * T_RES_STORAGE_SUBSYSTEM. ssPostProcessing finds a subsystem ID in the parameter map and adds
 * every other subsystem that shares a copy pair with it. For each of these IDs it runs seven count
 * queries against T_RES_STORAGE_VOLUME and T_RES_COPY_PAIR, writes the results with one update and
 * commits. After the loop it asks MQTRefresher to refresh the storage volume MQT. The copy type
 * values are placed directly into the SQL strings from DBConstants.CopyType when the class loads,
 * not bound as parameters.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The class has no instance state: the one method opens and closes its own connection, so separate
 * calls share only the database.
 */
public class DataProtectionPostProcess {

	private static String copyright = "Licensed Materials - Property of Example Vendor\n" 
			+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92, 5725-U02\n" 
			+ "(C)Copyright Example Vendor 2000, 2022 All Rights Reserved.\n" 
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Passed as the source class name to every ITracer call in this class.
	 */
	private static final String className = DataProtectionPostProcess.class.getName();

	/* volume counts */
	private static final String SELECT_SOURCE_VOLUME_COUNT = "select count(distinct sv.SVID) "
															+ " from T_RES_STORAGE_VOLUME as sv "
		 													+ " left outer join T_RES_COPY_PAIR cp on cp.source_svid = sv.svid and cp.detectable = 1 "
															+ " where sv.DETECTABLE = 1 and ((sv.RESERVED = 0 OR sv.RESERVED is NULL) "
															+ " and (cp.COPY_PAIR_ID > 0 or SV.MIRROR_COUNT > 1) or sv.SGCOPY_PROTECTED > 0) and sv.subsystem_id = ? ";
		 
	/**
	 * Counts volumes that are detectable and not reserved (RESERVED 0 or NULL), whose
	 * COPY_RELATIONSHIP and RC_RELATIONSHIP are both 0 or 4, whose mirror_count is below 2 or
	 * NULL, and whose SGCOPY_PROTECTED is NULL or not positive.
	 */
	private static final String SELECT_UNPROTECTED_VOLUME_COUNT = "select count(SV.SVID) as UNPROTECTED_VOLUME_COUNT "
															+ " from T_RES_STORAGE_VOLUME SV " 
															+ " where SV.SUBSYSTEM_ID = ? "
															+ "and (SV.RESERVED = 0 OR SV.RESERVED is NULL) and SV.DETECTABLE = 1"
			                                                + "  and SV.COPY_RELATIONSHIP IN (0, 4)" 
			                                                + " and SV.RC_RELATIONSHIP IN (0, 4)"
			                                                + " and (mirror_count < 2 or mirror_count is null)"
			                                                + " and ( sv.SGCOPY_PROTECTED is null or sv.SGCOPY_PROTECTED <= 0 ) ";

	/**
	 * Counts distinct source volumes of this subsystem that have a detectable Metro Mirror or
	 * HyperSwap pair. Rows whose SOURCE_SVID is -1 are skipped, so a volume counted twice through
	 * two pairs is still counted once.
	 */
	private static final String SELECT_REPLICA_SYNCH_VOLUME_COUNT = " select count(DISTINCT SOURCE_SVID) "
															+ " from T_RES_COPY_PAIR "
															+ " where SOURCE_SVID != -1 and SOURCE_SUBSYSTEM_ID = ? and "
															+ " \tDETECTABLE = 1 and "
															+ " \tCOPY_TYPE in (" + DBConstants.CopyType.METRO_MIRROR.getType() + ", "
															+ DBConstants.CopyType.HYPERSWAP.getType() + ") ";

	/**
	 * Same shape as the synchronous query, but for the Global Mirror, Global Mirror with change
	 * volumes and Global Copy types.
	 */
	private static final String SELECT_REPLICA_ASYNCH_VOLUME_COUNT = " select count(DISTINCT SOURCE_SVID) "
															+ " from T_RES_COPY_PAIR "
															+ " where SOURCE_SVID != -1 and SOURCE_SUBSYSTEM_ID = ? and "
															+ "\tDETECTABLE = 1 and "
															+ "\tCOPY_TYPE in (" + DBConstants.CopyType.GLOBAL_MIRROR.getType()
															+ ", " + DBConstants.CopyType.GLOBAL_MIRROR_WITH_CHANGE_VOLUMES.getType()
															+ ", " + DBConstants.CopyType.GLOBAL_COPY.getType() + ") ";

	/**
	 * Counts distinct copy pairs, not volumes, where the subsystem is either the source or the
	 * target. A remote relationship between A and B is therefore counted once for A and once for
	 * B.
	 */
	private static final String SELECT_REMOTE_RELATIONSHIPS_VOLUME_COUNT = " select count(DISTINCT COPY_PAIR_ID) "
															+ " from T_RES_COPY_PAIR "
															+ " where (SOURCE_SUBSYSTEM_ID = ? OR TARGET_SUBSYSTEM_ID = ?) and "
															+ "\tDETECTABLE = 1 and "
															+ "\tCOPY_TYPE in (" + DBConstants.CopyType.METRO_MIRROR.getType()
															+ ", " + DBConstants.CopyType.GLOBAL_MIRROR.getType()
															+ ", " + DBConstants.CopyType.GLOBAL_MIRROR_WITH_CHANGE_VOLUMES.getType()
															+ ", " + DBConstants.CopyType.GLOBAL_COPY.getType() + ") ";

	/**
	 * Counts distinct FlashCopy pairs sourced on the subsystem, so a source volume with two
	 * FlashCopy targets adds 2.
	 */
	private static final String SELECT_FLASHCOPY_VOLUME_COUNT = " select count(DISTINCT COPY_PAIR_ID) "
															+ " from T_RES_COPY_PAIR "
															+ " where SOURCE_SUBSYSTEM_ID = ? and "
															+ "\tDETECTABLE = 1 and "
															+ "\tCOPY_TYPE = " + DBConstants.CopyType.FLASH_COPY.getType();

	/**
	 * Counts detectable, unreserved volumes with more than one mirror copy. This is the same
	 * MIRROR_COUNT > 1 test that the protected count uses.
	 */
	private static final String SELECT_VDISK_MIRRORING_VOLUME_COUNT = "select count(SVID) as VDISK_MIRRORING_VOLUME_COUNT "
															+ " from T_RES_STORAGE_VOLUME SV" 
															+ " where SV.SUBSYSTEM_ID = ? "
															+ "and (SV.RESERVED = 0 OR SV.RESERVED is NULL) and SV.DETECTABLE=1"
															+ " and SV.MIRROR_COUNT > 1 ";

	/**
	 * The eight placeholders are bound by position in ssPostProcessing: seven counts in the order
	 * listed here, then the subsystem ID.
	 */
	private static final String PERSIST_VOLUME_DATA_PROTECTION_VALUES = "update T_RES_STORAGE_SUBSYSTEM "
															+ "set NUM_PROTECTED_VOLUMES = ?, "
															+ "NUM_UNPROTECTED_VOLUMES = ?, "
															+ "NUM_REPLICA_SYNCH_VOLUMES = ?, "
															+ "NUM_REPLICA_ASYNCH_VOLUMES = ?, "
															+ "NUM_REMOTE_RELATIONSHIPS = ?, "
															+ "NUM_FLASHCOPY_VOLUMES = ?, "
															+ "NUM_MIRRORED_VOLUMES = ? "
															+ "where SUBSYSTEM_ID = ?";

	/**
	 * The union returns the partner subsystems on the other side of any copy pair with the given
	 * subsystem, without duplicates. Because of the SOURCE <> TARGET tests, the given ID itself
	 * never comes back. For pairs A→B and C→A, with A as input, the result is B and C.
	 */
	private static final String SELECT_EXISTING_SUBSYSTEMS_INVOLVED_IN_SAME_COPY_RELATIONSHIPS_AS_CURRENT_SUBSYSTEM =
			"select TARGET_SUBSYSTEM_ID "
			+ "from T_RES_COPY_PAIR "
			+ "where TARGET_SUBSYSTEM_ID IS NOT NULL and TARGET_SUBSYSTEM_ID > 0 "
			+ "and SOURCE_SUBSYSTEM_ID <> TARGET_SUBSYSTEM_ID and SOURCE_SUBSYSTEM_ID = ? "
			+ "union "
			+ "select SOURCE_SUBSYSTEM_ID "
			+ "from T_RES_COPY_PAIR "
			+ "where SOURCE_SUBSYSTEM_ID IS NOT NULL and SOURCE_SUBSYSTEM_ID > 0 "
			+ "and SOURCE_SUBSYSTEM_ID <> TARGET_SUBSYSTEM_ID and TARGET_SUBSYSTEM_ID = ?";

	/**
	 * The purpose of this method is to perform post-processing activity with respect
	 * to data protection for a subsystem and for the subsystems sharing copy
	 * relationships with it.  Behavior is defined as follows:
	 * 
	 * Attempt to set various volume counts.
	 * 		If counts cannot be determined, the changes are rolled back. 
	 * 
	 * @param pParameters
	 * @param tracer
	 * @return true if the counts were updated, false otherwise
	 */
	public boolean ssPostProcessing(Map<String, String> pParameters, ITracer tracer)
	{
		// Declared outside the try so that the finally block can close whatever was opened before
		// a failure.
		DBConnection tPSConnection = null;
		DBPreparedStatement tPSStatement = null;
		DBResultSet tPSResults = null;
		boolean updatedSuccessfully = false;

		try {
			tPSConnection = ServiceUtils.getConnection();

			/* attempt to retrieve subsystemID from both SUBSYSTEMID and DEVICEID */
			int ssID = 0;
			// Any exception from the SUBSYSTEMID lookup, including a failure on a null result,
			// falls back to parsing DEVICEID as a plain integer.
			try {
				String ssKey = pParameters.get("SUBSYSTEMID");
				StorageSubsystem pSS = ExternalKeyManager.getStorageSubsystem(ssKey, tPSConnection);
				ssID = pSS.getSubsystemId();

			} catch (Exception ignore) {
				try {
					ssID = Integer.parseInt(pParameters.get("DEVICEID"));
				} catch (Exception e) {
					ITracer.error(tracer, className, "ssPostProcessing", "ssPostProcessing: Unable to determine subsystemID", e);
					// Returning here still runs the finally block, so the connection is closed.
					return false;
				}
			}

			// The requested subsystem is processed first, followed by its partners from the union
			// query.
			List<Integer> ssIdList = new ArrayList<Integer>();
			ssIdList.add(ssID);
			tPSStatement = tPSConnection.prepareStatement(SELECT_EXISTING_SUBSYSTEMS_INVOLVED_IN_SAME_COPY_RELATIONSHIPS_AS_CURRENT_SUBSYSTEM);
			tPSStatement.setInt(1, ssID);
			tPSStatement.setInt(2, ssID);
			tPSResults = tPSStatement.executeQuery();
			while (tPSResults.next()) {
				ssIdList.add(tPSResults.getInt(1));
			}
			// The same statement and result variables are reused for each query, so each pair is
			// closed before being reassigned.
			tPSResults.close();
			tPSStatement.close();

			ITracer.info(tracer, className, "ssPostProcessing", 
					"Updating various volume counts for the following subsystems...: ", new Object[]{ssIdList.toString()});

			// Each subsystem gets its counts recomputed from the current table contents, so a
			// partner's stored values are rewritten even when only the requested subsystem was
			// collected.
			for (int crtSsId : ssIdList) {

				/* Start with protected volume count */
				int protectedVolumeCount = 0;
				// In SQL, AND binds tighter than OR. A volume therefore counts if it is unreserved
				// and either is the source of a detectable pair with COPY_PAIR_ID > 0 or has
				// MIRROR_COUNT > 1. It also counts whenever SGCOPY_PROTECTED > 0, even if it is
				// reserved. DISTINCT stops a volume that is the source of three pairs from being
				// counted three times through the left join.
				tPSStatement = tPSConnection.prepareStatement(SELECT_SOURCE_VOLUME_COUNT);
				tPSStatement.setInt(1, crtSsId);
				tPSResults = tPSStatement.executeQuery();
				// Each count stays 0 if the query returns no row.
				if (tPSResults.next()) {
					protectedVolumeCount = tPSResults.getInt(1);
				}

				tPSResults.close();
				tPSStatement.close();


				/* Perform volume unprotected count next */
				int unprotectedVolumeCount = 0;
				tPSStatement = tPSConnection.prepareStatement(SELECT_UNPROTECTED_VOLUME_COUNT);
				tPSStatement.setInt(1, crtSsId);
				tPSResults = tPSStatement.executeQuery();
				if (tPSResults.next()) {
					unprotectedVolumeCount = tPSResults.getInt(1);
				}

				tPSResults.close();
				tPSStatement.close();


				int synchVolumeCount = 0;
				tPSStatement = tPSConnection.prepareStatement(SELECT_REPLICA_SYNCH_VOLUME_COUNT);
				tPSStatement.setInt(1, crtSsId);
				tPSResults = tPSStatement.executeQuery();
				if (tPSResults.next()) {
					synchVolumeCount = tPSResults.getInt(1);
				}

				tPSResults.close();
				tPSStatement.close();


				int asynchVolumeCount = 0;
				tPSStatement = tPSConnection.prepareStatement(SELECT_REPLICA_ASYNCH_VOLUME_COUNT);
				tPSStatement.setInt(1, crtSsId);
				tPSResults = tPSStatement.executeQuery();
				if (tPSResults.next()) {
					asynchVolumeCount = tPSResults.getInt(1);
				}

				tPSResults.close();
				tPSStatement.close();


				int remoteRelationshipVolumeCount = 0;
				tPSStatement = tPSConnection.prepareStatement(SELECT_REMOTE_RELATIONSHIPS_VOLUME_COUNT);
				tPSStatement.setInt(1, crtSsId);
				// The subsystem ID is bound twice because the query matches it as either the
				// source or the target.
				tPSStatement.setInt(2, crtSsId);
				tPSResults = tPSStatement.executeQuery();
				if (tPSResults.next()) {
					remoteRelationshipVolumeCount = tPSResults.getInt(1);
				}

				tPSResults.close();
				tPSStatement.close();


				int flashCopyVolumeCount = 0;
				tPSStatement = tPSConnection.prepareStatement(SELECT_FLASHCOPY_VOLUME_COUNT);
				tPSStatement.setInt(1, crtSsId);
				tPSResults = tPSStatement.executeQuery();
				if (tPSResults.next()) {
					flashCopyVolumeCount = tPSResults.getInt(1);
				}

				tPSResults.close();
				tPSStatement.close();

				/* Here we are getting vdisks mirrored but not the internal mirrored volumes count */
				int mirroredVDiskCount = 0;
				tPSStatement = tPSConnection.prepareStatement(SELECT_VDISK_MIRRORING_VOLUME_COUNT);
				tPSStatement.setInt(1, crtSsId);
				tPSResults = tPSStatement.executeQuery();
				if (tPSResults.next()) {
					mirroredVDiskCount = tPSResults.getInt(1);
				}

				tPSResults.close();
				tPSStatement.close();

				// The bind order must match the SET columns of
				// PERSIST_VOLUME_DATA_PROTECTION_VALUES.
				tPSStatement = tPSConnection.prepareStatement(PERSIST_VOLUME_DATA_PROTECTION_VALUES);
				tPSStatement.setInt(1, protectedVolumeCount);
				tPSStatement.setInt(2, unprotectedVolumeCount);
				tPSStatement.setInt(3, synchVolumeCount);
				tPSStatement.setInt(4, asynchVolumeCount);
				tPSStatement.setInt(5, remoteRelationshipVolumeCount);
				tPSStatement.setInt(6, flashCopyVolumeCount);
				tPSStatement.setInt(7, mirroredVDiskCount);
				tPSStatement.setInt(8, crtSsId);

				tPSStatement.executeUpdate();
				// The commit happens once per subsystem, so a failure on a later subsystem leaves
				// the updates already committed for earlier ones in place.
				tPSConnection.commit();

				tPSResults.close();
				tPSStatement.close();
			}
			
			/* refresh the storage volume MQT */
			MQTRefresher mqtService = MQTRefresher.getInstance();
			try {
				// A refresh failure is only logged and does not change the true result.
				mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageVolumes);
			} catch (Exception e)
			{
				ITracer.error(tracer, className, "ssPostProcessing", "Could not refresh MQT Table T_RPT_STORAGE_VOLUME_MQT as part of data protection post processing", e);
			}

			// Only reached when every subsystem was updated and committed.
			updatedSuccessfully = true;

		} catch (Exception e) {
			ITracer.error(tracer, className, "ssPostProcessing", "ssPostProcessing", e);
			updatedSuccessfully = false;
			// The rollback can only undo the uncommitted update for the subsystem being processed
			// when the error occurred. If the rollback itself fails, the method still returns
			// false.
			try {
				if (tPSConnection != null) {
					tPSConnection.rollback();
				}
			} catch (SQLException e1) {
				return updatedSuccessfully;
			}

		} finally {
			// Close errors are swallowed so they cannot replace the result already decided, and
			// the connection is always released last.
			if (tPSResults != null) {
				try {
					tPSResults.close();
				} catch (Exception e) { }
			}

			if (tPSStatement != null) {
				try {
					tPSStatement.close();
				} catch (Exception e) { }
			}

			if (tPSConnection != null) {
				try {
					tPSConnection.close();
				} catch (Exception e) { }
			}
		}

		return updatedSuccessfully;
	}
}
