package com.ibm.tpc.resources;

public class RelationshipPopulatorQueries
{
	public static String getFilerFileSystemToSnapShotInsert(int subsystemId, int fileSystemId)
	{
		StringBuilder sql = new StringBuilder();

        sql.append("INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
		sql.append("    FSYS.FILESYSTEM_ID, DP.SUBSYSTEM_ID, 308, SNAP.NASFS_SNAPSHOTS_ID");
        sql.append("  FROM");
		sql.append(" T_RES_FILESYSTEM FSYS" );
		sql.append(" JOIN T_RES_NASFS_SNAPSHOTS SNAP ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID");		
		sql.append(" JOIN T_RES_HOST HOST  ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID");
		sql.append(" JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)");
		
		if  (fileSystemId != -1)
			sql.append("  WHERE FSYS.FILESYSTEM_ID = " + fileSystemId );
		else if (subsystemId != -1)
			sql.append("  WHERE DP.SUBSYSTEM_ID = " + subsystemId);
		
		return sql.toString();
	}
	
	public static String getFilerFileSystemToNSDInsert(int subsystemId, int fileSystemId)
	{
		StringBuilder sql = new StringBuilder();

        sql.append("INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
		sql.append("    FSYS.FILESYSTEM_ID, NSD.SUBSYSTEM_ID, 252, NSD.LOGICAL_DISK_ID");
        sql.append("  FROM");
		sql.append(" T_RES_FILESYSTEM FSYS" );
		sql.append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
		sql.append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID");
		sql.append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID");
		sql.append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID");
		
		if  (fileSystemId != -1)
			sql.append("  WHERE FSYS.FILESYSTEM_ID = " + fileSystemId );
		else if (subsystemId != -1)
			sql.append("  WHERE NSD.SUBSYSTEM_ID = " + subsystemId);
		
		return sql.toString();
	}	
	
	public static String getFileSetToVolumeInsert(int subsystemId, int fileSetId)
	{
		StringBuilder sql = new StringBuilder();

        sql.append("INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
		sql.append("    FS.NAS_FILESET_ID, FS.SUBSYSTEM_ID, 210, VOL.SVID");
        sql.append("  FROM");
		sql.append(" T_RES_NAS_FILESET FS" );
		sql.append(" JOIN T_RES_FILESYSTEM FSYS ON FS.FILESYSTEM_ID = FSYS.FILESYSTEM_ID" );
		sql.append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
		sql.append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID");
		sql.append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID");
		sql.append(" JOIN T_RES_STORAGE_VOLUME VOL ON NSD.SVID = VOL.SVID");
  		
		if  (fileSetId != -1)
			sql.append("  WHERE FS.NAS_FILESET_ID = " + fileSetId );
		else if (subsystemId != -1)
			sql.append("  WHERE FS.SUBSYSTEM_ID = " + subsystemId);
		
		return sql.toString();
	}
	

	public static String getFileSetToShareInsert(int subsystemId, int fileSetId)
	{
		StringBuilder sql = new StringBuilder();

        sql.append("INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
		sql.append("    FS.NAS_FILESET_ID, FS.SUBSYSTEM_ID, 231, EX.EXPORT_ID");
        sql.append("  FROM");
		sql.append(" T_RES_NAS_FILESET FS"
				+ " JOIN T_RES_FILESYSTEM FSYS ON FS.FILESYSTEM_ID = FSYS.FILESYSTEM_ID"
				+ " JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");

		if  (fileSetId != -1)
			sql.append("  WHERE FS.NAS_FILESET_ID = " + fileSetId );
		else if (subsystemId != -1)
			sql.append("  WHERE FS.SUBSYSTEM_ID = " + subsystemId);
		
		return sql.toString();
	}

	public static String getFileSetToNodeInsert(int subsystemId, int fileSetId)
	{
		StringBuilder sql = new StringBuilder();

        sql.append("INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
		sql.append("    FS.NAS_FILESET_ID, FS.SUBSYSTEM_ID, 206, RD.REDUNDANCY_ID");
        sql.append("  FROM");
		sql.append(" T_RES_NAS_FILESET FS JOIN T_RES_REDUNDANCY RD ON FS.SUBSYSTEM_ID = RD.SUBSYSTEM_ID  ");

		if  (fileSetId != -1)
			sql.append("  WHERE FS.NAS_FILESET_ID = " + fileSetId );
		else if (subsystemId != -1)
			sql.append("  WHERE RD.SUBSYSTEM_ID = " + subsystemId);
		
		return sql.toString();
	}	
	

	
	public static String getFileSetToSnapShotInsert(int subsystemId, int fileSetId)
	{
		StringBuilder sql = new StringBuilder();

        sql.append("INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
		sql.append("    FS.NAS_FILESET_ID, FS.SUBSYSTEM_ID, 308, SNAP.NASFS_SNAPSHOTS_ID");
        sql.append("  FROM");
		sql.append(" T_RES_NAS_FILESET FS"
				+ " JOIN T_RES_FILESYSTEM FSYS ON FS.FILESYSTEM_ID = FSYS.FILESYSTEM_ID  "
				+ " JOIN T_RES_NASFS_SNAPSHOTS SNAP ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID");
		
		if  (fileSetId != -1)
			sql.append("  WHERE FS.NAS_FILESET_ID = " + fileSetId );
		else if (subsystemId != -1)
			sql.append("  WHERE FS.SUBSYSTEM_ID = " + subsystemId);
		
		return sql.toString();
	}
	
	public static String getLogicalVolumeRelationshipDelete(int serverId, int logicalVolumeId, int applicationId)
	{
		StringBuilder sql = new StringBuilder();

		sql.append("DELETE FROM T_RELATIONSHIP_LOGICAL_VOLUME");

		if (logicalVolumeId != -1)
			sql.append(" WHERE ID = " + logicalVolumeId);
		else if (serverId != -1)
			sql.append(" WHERE DEVICE_ID = " + serverId);
		else if (applicationId != -1)
			sql.append(" WHERE REL_ID = " + applicationId);

		// Unless deleting by application, relationships of types 303 and 305 are kept
		if (applicationId == -1 && sql.indexOf("WHERE") != -1)
			sql.append(" AND REL_TYPE not in ( 303, 305)");
		
		return sql.toString();
	}	
	
	public static String getLogicalVolumeToServerInsert(int serverId, int logicalVolumeId)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("INSERT INTO T_RELATIONSHIP_LOGICAL_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		// Logical disks that belong to shares which have not been removed
		sql.append(" WITH ");
		sql.append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		
		sql.append("  SELECT DISTINCT");
		sql.append("    LD.LOGICAL_DISK_ID, LD.COMPUTER_ID, 1, LD.COMPUTER_ID");
        sql.append("  FROM");
		sql.append("    SH_LOGDISK LD");
		
		if (logicalVolumeId != -1)
			sql.append("  WHERE LD.LOGICAL_DISK_ID = " + logicalVolumeId);
		else if (serverId != -1)
			sql.append("  WHERE LD.COMPUTER_ID = " + serverId);
		
		return sql.toString();
	}
	
	public static String getLogicalVolumeToServerDiskInsert(int serverId, int logicalVolumeId)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("INSERT INTO T_RELATIONSHIP_LOGICAL_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		sql.append(" WITH ");
		sql.append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		
		sql.append("  SELECT DISTINCT");
		sql.append("    LD.LOGICAL_DISK_ID, LD.COMPUTER_ID, 10, C.DISK_ID");
        sql.append("  FROM");
		sql.append("    SH_LOGDISK LD");		
		sql.append("    JOIN T_STAT_DISK C");
		sql.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		
		if (logicalVolumeId != -1)
			sql.append("  WHERE LD.LOGICAL_DISK_ID = " + logicalVolumeId);
		else if (serverId != -1)
			sql.append("  WHERE LD.COMPUTER_ID = " + serverId);
		
		return sql.toString();
	}
	
	public static String getLogicalVolumeToControllerInsert(int serverId, int logicalVolumeId)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("INSERT INTO T_RELATIONSHIP_LOGICAL_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		sql.append(" WITH ");
		sql.append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		
		sql.append("  SELECT DISTINCT");
		sql.append("    LD.LOGICAL_DISK_ID, LD.COMPUTER_ID, 228, DA.CONTROLLER_ID");
        sql.append("  FROM");
		sql.append("    SH_LOGDISK LD");		
		sql.append("    JOIN T_STAT_DISK C");
		sql.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		sql.append("    JOIN T_RES_DEV_ACCESS DA");
		sql.append("      ON DA.DEVICE_ID = C.DISK_ID");
		
		if (logicalVolumeId != -1)
			sql.append("  WHERE LD.LOGICAL_DISK_ID = " + logicalVolumeId);
		else if (serverId != -1)
			sql.append("  WHERE LD.COMPUTER_ID = " + serverId);
		
		return sql.toString();
	}
	
	public static String getLogicalVolumeToFileSystemInsert(int serverId, int logicalVolumeId)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("INSERT INTO T_RELATIONSHIP_LOGICAL_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		sql.append(" WITH ");
		sql.append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		
		sql.append("  SELECT DISTINCT");
		sql.append("    LD.LOGICAL_DISK_ID, LD.COMPUTER_ID, 3, FS.FILESYSTEM_ID");
        sql.append("  FROM");
		sql.append("    SH_LOGDISK LD");
		sql.append("    JOIN T_RES_FILESYSTEM FS");
		sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		
		if (logicalVolumeId != -1)
			sql.append("  WHERE LD.LOGICAL_DISK_ID = " + logicalVolumeId);
		else if (serverId != -1)
			sql.append("  WHERE LD.COMPUTER_ID = " + serverId);
		
		return sql.toString();
	}
	
	public static String getLogicalVolumeToShareInsert(int serverId, int logicalVolumeId)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("INSERT INTO T_RELATIONSHIP_LOGICAL_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		sql.append(" WITH ");
		sql.append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		
		sql.append("  SELECT DISTINCT");
		sql.append("    LD.LOGICAL_DISK_ID, LD.COMPUTER_ID, 12, E.EXPORT_ID");
        sql.append("  FROM");
		sql.append("    SH_LOGDISK LD");
		sql.append("    JOIN T_RES_FILESYSTEM FS");
		sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		sql.append("    JOIN T_RES_EXPORT E");
		sql.append("      ON E.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		
		if (logicalVolumeId != -1)
			sql.append("  WHERE LD.LOGICAL_DISK_ID = " + logicalVolumeId);
		else if (serverId != -1)
			sql.append("  WHERE LD.COMPUTER_ID = " + serverId);
		
		return sql.toString();
	}

	public static String getLogicalVolumeToPathInsert(int serverId, int logicalVolumeId)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("INSERT INTO T_RELATIONSHIP_LOGICAL_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		sql.append(" WITH ");
		sql.append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		
		sql.append("  SELECT DISTINCT");
		sql.append("    LD.LOGICAL_DISK_ID, LD.COMPUTER_ID, 273, DA.T_RES_DEV_ACCESS_ID");
        sql.append("  FROM");
		sql.append("    SH_LOGDISK LD");
		sql.append("    JOIN T_STAT_DISK C");
		sql.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		sql.append("    JOIN T_RES_DEV_ACCESS DA");
		sql.append("      ON DA.DEVICE_ID = C.DISK_ID");
		
		if (logicalVolumeId != -1)
			sql.append("  WHERE LD.LOGICAL_DISK_ID = " + logicalVolumeId);
		else if (serverId != -1)
			sql.append("  WHERE LD.COMPUTER_ID = " + serverId);
		
		return sql.toString();
	}
	
	public static String getLogicalVolumeToVolumeGroupInsert(int serverId, int logicalVolumeId)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("INSERT INTO T_RELATIONSHIP_LOGICAL_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		sql.append(" WITH ");
		sql.append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		
		sql.append("  SELECT DISTINCT");
		sql.append("    LD.LOGICAL_DISK_ID, LD.COMPUTER_ID, 248, VG.VOLGROUP_ID");
        sql.append("  FROM");
		sql.append("    SH_LOGDISK LD");
		sql.append("    JOIN T_RES_VOLGROUP VG");
		sql.append("      ON VG.VOLGROUP_ID = LD.VOLGROUP_ID");
		
		if (logicalVolumeId != -1)
			sql.append("  WHERE LD.LOGICAL_DISK_ID = " + logicalVolumeId);
		else if (serverId != -1)
			sql.append("  WHERE LD.COMPUTER_ID = " + serverId);
		
		return sql.toString();
	}
	
	public static String getFilerShareRelationshipDelete(int filerId, int shareId, int applicationId)
	{
		StringBuilder sql = new StringBuilder();

		sql.append("DELETE FROM T_RELATIONSHIP_NAS_SHARE");

		if (shareId != -1)
			sql.append(" WHERE ID = " + shareId);
		else if (filerId != -1)
			sql.append(" WHERE DEVICE_ID = " + filerId);
		else if (applicationId != -1)
			sql.append(" WHERE REL_ID = " + applicationId);

		if (applicationId == -1 && sql.indexOf("WHERE") != -1)
			sql.append(" AND REL_TYPE not in ( 303, 305)");
		
		return sql.toString();
	}
	
	public static String getShareRelationshipDelete(int serverId, int shareId, int applicationId)
	{
		StringBuilder sql = new StringBuilder();

		sql.append("DELETE FROM T_RELATIONSHIP_SHARE");

		if (shareId != -1)
			sql.append(" WHERE ID = " + shareId);
		else if (serverId != -1)
			sql.append(" WHERE DEVICE_ID = " + serverId);
		else if (applicationId != -1)
			sql.append(" WHERE REL_ID = " + applicationId);

		if (applicationId == -1 && sql.indexOf("WHERE") != -1)
			sql.append(" AND REL_TYPE not in ( 303, 305)");
		
		return sql.toString();
	}	
	
	public static String getShareToServerInsert(int serverId, int shareId)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("INSERT INTO T_RELATIONSHIP_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		sql.append("  SELECT DISTINCT");
		sql.append("    E.EXPORT_ID, E.COMPUTER_ID, 1, E.COMPUTER_ID");
        sql.append("  FROM");
		sql.append("    T_RES_EXPORT E");
		
		if (shareId != -1)
			sql.append("  WHERE E.EXPORT_ID = " + shareId);
		else if (serverId != -1)
			sql.append("  WHERE E.COMPUTER_ID = " + serverId);
		
		return sql.toString();
	}
	
}
