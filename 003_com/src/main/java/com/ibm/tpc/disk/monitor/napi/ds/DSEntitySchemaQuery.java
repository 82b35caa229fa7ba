package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.tpc.common.dbaccess.EntitySchemaQuery;

import java.util.ArrayList;

/**
 * The statements that keep T_STORAGE_VOLUME of a DS8000 current after its events: the upsert of
 * the probe's volume table population (EntitySchemaQuery) for the volumes an event touched, and
 * the delete of removed volumes. The ids are numbers of the repository, joined as such.
 */
class DSEntitySchemaQuery {

	private DSEntitySchemaQuery() {
	}

	/** The volume upsert for the volumes that the condition selects (SS: subsystem, SV: volume). */
	private static String mergeVolumes(String condition) {
		// A source row matches a stored volume by ID or by UPDATE_ID. The rest of the statement,
		// what happens to matched and unmatched rows, comes from SELECT_VOLUME_MERGE.
		return "MERGE INTO T_STORAGE_VOLUME VOLUME_DETAILS USING (" + EntitySchemaQuery.SELECT_VOLUME_DETAILS
				+ " WHERE " + condition + ") AS VOLUME ON (VOLUME.ID = VOLUME_DETAILS.ID OR VOLUME.UPDATE_ID=VOLUME_DETAILS.UPDATE_ID) "
				+ EntitySchemaQuery.SELECT_VOLUME_MERGE;
	}

	/** The volumes of the subsystem not yet in the table. */
	static String getMergeCreateStorageVolumeStatement(int subsystemId) {
		// The NOT IN keeps volumes that are already stored out of the source rows.
		return mergeVolumes("SS.SUBSYSTEM_ID = " + subsystemId + " AND SV.SVID NOT IN (SELECT ID FROM T_STORAGE_VOLUME)");
	}

	/** The created volume. */
	static String getInsertFromMergeCreateStorageVolumeStatement(Integer volumeId, int subsystemId) {
		return mergeVolumes("SS.SUBSYSTEM_ID = " + subsystemId + " AND SV.SVID = " + volumeId.intValue());
	}

	static String getDeleteStorageVolumeStatement(ArrayList<Integer> volumeIds, int subsystemId) {
		StringBuilder ids = new StringBuilder();
		for (Integer id : volumeIds)
			ids.append(ids.length() == 0 ? "" : ", ").append(id.intValue());
		// An empty id list becomes IN (-1), because SQL rejects an empty IN list.
		return "DELETE FROM T_STORAGE_VOLUME WHERE STORAGE_SYSTEM_ID = " + subsystemId
				+ " AND ID IN (" + (ids.length() == 0 ? "-1" : ids.toString()) + ")";
	}

	/** The renamed, resized or moved volume. */
	static String getRenameResizeChangePoolStorageVolumeStatement(Integer volumeId, int subsystemId) {
		// This is the same statement as for a created volume, so the merge refreshes the one
		// volume whichever attribute changed.
		return getInsertFromMergeCreateStorageVolumeStatement(volumeId, subsystemId);
	}

	/** The volumes of the subsystem, whose hosts a changed volume group may change. */
	static String getStorageVolumeToHostStatement(String volumeGroupId, int subsystemId) {
		return mergeVolumes("SS.SUBSYSTEM_ID = " + subsystemId);
	}

	/** The volumes of the changed pool. */
	static String getStorageVolumeOnPoolChangesStatement(Integer poolId, int subsystemId) {
		return mergeVolumes("SS.SUBSYSTEM_ID = " + subsystemId + " AND SV.POOL_ID = " + poolId.intValue());
	}
}
