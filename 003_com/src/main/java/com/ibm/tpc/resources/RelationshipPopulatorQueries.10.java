package com.ibm.tpc.resources;

import com.ibm.tpc.infrastructure.database.DBConstants;

// Static methods that build SQL statements for inserting and deleting relationship rows.
public class RelationshipPopulatorQueries {

	public static String getVolumeGroupToServerInsert(int serverId, int volGroupId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VOLUME_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VG.VOLGROUP_ID, VG.COMPUTER_ID, ").append(1);
		query.append(", VG.COMPUTER_ID");
		query.append("  FROM");
		query.append("    T_RES_VOLGROUP VG");
		
		if (volGroupId != -1) {
			query.append("  WHERE VG.VOLGROUP_ID = ").append(volGroupId);
		} else if (serverId != -1) {
			query.append("  WHERE VG.COMPUTER_ID = ").append(serverId);
		}

		return query.toString();
	}

	public static String getVolumeGroupToServerDiskInsert(int serverId, int volGroupId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VOLUME_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VG.VOLGROUP_ID, VG.COMPUTER_ID, ").append(10);
		query.append(", C.DISK_ID");
		query.append("  FROM");
		query.append("    T_RES_VOLGROUP VG");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.VOLGROUP_ID = VG.VOLGROUP_ID");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
		
		if (volGroupId != -1) {
			query.append("  WHERE VG.VOLGROUP_ID = ").append(volGroupId);
		} else if (serverId != -1) {
			query.append("  WHERE VG.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}

	public static String getVolumeGroupToControllerInsert(int serverId, int volGroupId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VOLUME_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VG.VOLGROUP_ID, VG.COMPUTER_ID, ").append(228);
		query.append(", DA.CONTROLLER_ID");
		query.append("  FROM");
		query.append("    T_RES_VOLGROUP VG");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.VOLGROUP_ID = VG.VOLGROUP_ID");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.DEVICE_ID = C.DISK_ID");

		if (volGroupId != -1) {
			query.append("  WHERE VG.VOLGROUP_ID = ").append(volGroupId);
		} else if (serverId != -1) {
			query.append("  WHERE VG.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}
	
	public static String getVolumeGroupToFileSystemInsert(int serverId, int volGroupId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VOLUME_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VG.VOLGROUP_ID, VG.COMPUTER_ID, ").append(3);
		query.append(", FS.FILESYSTEM_ID");
		query.append("  FROM");
		query.append("    T_RES_VOLGROUP VG");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.VOLGROUP_ID = VG.VOLGROUP_ID");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");

		if (volGroupId != -1) {
			query.append("  WHERE VG.VOLGROUP_ID = ").append(volGroupId);
		} else if (serverId != -1) {
			query.append("  WHERE VG.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}
	
	public static String getVolumeGroupToShareInsert(int serverId, int volGroupId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VOLUME_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VG.VOLGROUP_ID, VG.COMPUTER_ID, ").append(12);
		query.append(", E.EXPORT_ID");
		query.append("  FROM");
		query.append("    T_RES_VOLGROUP VG");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.VOLGROUP_ID = VG.VOLGROUP_ID");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_RES_EXPORT E");
		query.append("      ON E.FILESYSTEM_ID = FS.FILESYSTEM_ID");

		if (volGroupId != -1) {
			query.append("  WHERE VG.VOLGROUP_ID = ").append(volGroupId);
		} else if (serverId != -1) {
			query.append("  WHERE VG.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}

	public static String getVolumeGroupToPathInsert(int serverId, int volGroupId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VOLUME_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VG.VOLGROUP_ID, VG.COMPUTER_ID, ").append(273);
		query.append(", DA.T_RES_DEV_ACCESS_ID");
		query.append("  FROM");
		query.append("    T_RES_VOLGROUP VG");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.VOLGROUP_ID = VG.VOLGROUP_ID");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.DEVICE_ID = C.DISK_ID");

		if (volGroupId != -1) {
			query.append("  WHERE VG.VOLGROUP_ID = ").append(volGroupId);
		} else if (serverId != -1) {
			query.append("  WHERE VG.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}
	
	public static String getVolumeGroupToLogicalVolumeInsert(int serverId, int volGroupId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VOLUME_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VG.VOLGROUP_ID, VG.COMPUTER_ID, ").append(11);
		query.append(", LD.LOGICAL_DISK_ID");
		query.append("  FROM");
		query.append("    T_RES_VOLGROUP VG");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.VOLGROUP_ID = VG.VOLGROUP_ID");

		if (volGroupId != -1) {
			query.append("  WHERE VG.VOLGROUP_ID = ").append(volGroupId);
		} else if (serverId != -1) {
			query.append("  WHERE VG.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}
	
	public static String getVolumeGroupToApplicationInsert(int serverId, int volGroupId, int applicationId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VOLUME_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VG.VOLGROUP_ID, VG.COMPUTER_ID, ").append(303);
		query.append(", G2R.GROUP_ID");
		query.append("  FROM");
		query.append("    T_GROUP2RES G2R");
		query.append("    JOIN T_GROUP G");
		query.append("      ON G.GROUP_ID = G2R.GROUP_ID");
		query.append("         AND G.GROUP_TYPE = ").append(179);
		query.append("         AND G.FLAGS = ").append(DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
		query.append("    JOIN T_RES_VOLGROUP VG");
		query.append("      ON VG.VOLGROUP_ID = G2R.RESOURCE_ID");
		query.append("  WHERE G2R.RES_TYPE = ").append(248);
		
		if (volGroupId != -1) {
			query.append(" AND VG.VOLGROUP_ID = ").append(volGroupId);
		} else if (serverId != -1) {
			query.append(" AND VG.COMPUTER_ID = ").append(serverId);
		} else if (applicationId != -1) {
			query.append(" AND G2R.GROUP_ID = ").append(applicationId);
		}

		return query.toString();
	}

	public static String getFilerFileSystemRelationshipDelete(int filerId, int fileSystemId, int applicationId) {
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM T_RELATIONSHIP_NAS_FILE_SYSTEM");
		
		if (fileSystemId != -1) {
			query.append(" WHERE ID = ").append(fileSystemId);
		} else if (filerId != -1) {
			query.append(" WHERE DEVICE_ID = ").append(filerId);
		} else if (applicationId != -1) {
			query.append(" WHERE REL_ID = ").append(applicationId);
		}
		
		// Unless selecting by application, keep rows of relationship types 303 and 305.
		if (applicationId == -1 && query.indexOf("WHERE") != -1) {
			query.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return query.toString();
	}

	public static String getFileSystemRelationshipDelete(int hostId, int fileSystemId, int applicationId) {
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM T_RELATIONSHIP_FILE_SYSTEM");
		
		if (fileSystemId != -1) {
			query.append(" WHERE ID = ").append(fileSystemId);
		} else if (hostId != -1) {
			query.append(" WHERE DEVICE_ID = ").append(hostId);
		} else if (applicationId != -1) {
			query.append(" WHERE REL_ID = ").append(applicationId);
		}
		
		// Unless selecting by application, keep rows of relationship types 303 and 305.
		if (applicationId == -1 && query.indexOf("WHERE") != -1) {
			query.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return query.toString();
	}

	public static String getFileSystemToServerInsert(int serverId, int fileSystemId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append(" WITH ");
		query.append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		query.append("  SELECT DISTINCT");
		query.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(1);
		query.append(", FS.COMPUTER_ID");
		query.append("  FROM");
		query.append("    SH_FILESYS FS");
		
		if (fileSystemId != -1) {
			query.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (serverId != -1) {
			query.append("  WHERE FS.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}

	public static String getFilerFileSystemToFilerInsert(int filerId, int fileSystemId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    FS.FILESYSTEM_ID, PERS.SUBSYSTEM_ID, ").append(117);
		query.append(", PERS.SUBSYSTEM_ID");
		query.append("  FROM");
		query.append("    T_RES_FILESYSTEM FS");
		query.append(" JOIN T_RES_DEVICE_PERSONALITY PERS ON PERS.COMPUTER_ID = FS.COMPUTER_ID ");
		
		if (fileSystemId != -1) {
			query.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (filerId != -1) {
			query.append("  WHERE PERS.SUBSYSTEM_ID = ").append(filerId);
		}
		
		return query.toString();
	}
	
	public static String getFilerFileSystemToFileSetInsert(int filerId, int fileSystemId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    FS.FILESYSTEM_ID, FS.SUBSYSTEM_ID, ").append(207);
		query.append(", FS.NAS_FILESET_ID");
		query.append("  FROM");
		query.append("    T_RES_NAS_FILESET FS"); 
		
		if (fileSystemId != -1) {
			query.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (filerId != -1) {
			query.append("  WHERE FS.SUBSYSTEM_ID = ").append(filerId);
		}
		
		return query.toString();
	}

	public static String getFileSystemToServerDiskInsert(int serverId, int fileSystemId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append(" WITH ");
		query.append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		query.append("  SELECT DISTINCT");
		query.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(10);
		query.append(", C.DISK_ID");
		query.append("  FROM");
		query.append("    SH_FILESYS FS");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");

		if (fileSystemId != -1) {
			query.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (serverId != -1) {
			query.append("  WHERE FS.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}
	
	public static String getFileSystemToControllerInsert(int serverId, int fileSystemId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append(" WITH ");
		query.append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		query.append("  SELECT DISTINCT");
		query.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(228);
		query.append(", DA.CONTROLLER_ID");
		query.append("  FROM");
		query.append("    SH_FILESYS FS");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.DEVICE_ID = C.DISK_ID");

		if (fileSystemId != -1) {
			query.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (serverId != -1) {
			query.append("  WHERE FS.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}

	public static String getFilerFileSystemToShareInsert(int filerId, int fileSystemId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(12);
		query.append(", E.EXPORT_ID");
		query.append("  FROM");
		query.append("    T_RES_FILESYSTEM FS");
		query.append("    JOIN T_RES_EXPORT E");
		query.append("      ON E.FILESYSTEM_ID = FS.FILESYSTEM_ID");

		if (fileSystemId != -1) {
			query.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (filerId != -1) {
			query.append("  WHERE FS.COMPUTER_ID = ").append(filerId);
		}
		
		return query.toString();
	}
	
	public static String getFileSystemToShareInsert(int serverId, int fileSystemId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append(" WITH ");
		query.append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		query.append("  SELECT DISTINCT");
		query.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(12);
		query.append(", E.EXPORT_ID");
		query.append("  FROM");
		query.append("    SH_FILESYS FS");
		query.append("    JOIN T_RES_EXPORT E");
		query.append("      ON E.FILESYSTEM_ID = FS.FILESYSTEM_ID");

		if (fileSystemId != -1) {
			query.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (serverId != -1) {
			query.append("  WHERE FS.COMPUTER_ID = ").append(serverId);
		}
		
		return query.toString();
	}
	
	public static String getFileStorageFileSystemToShareInsert(int filerId, int fileSystemId) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("   FSYS.FILESYSTEM_ID, DP.SUBSYSTEM_ID, ").append(231).append(", EX.EXPORT_ID");
		query.append("  FROM");
		query.append(" T_RES_HOST HOST JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID");
		query.append(" JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)");
		query.append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");

		if (fileSystemId != -1) {
			query.append("  WHERE FSYS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (filerId != -1) {
			query.append("  WHERE DP.SUBSYSTEM_ID = ").append(filerId);
		}
		
		return query.toString();
	}

}
