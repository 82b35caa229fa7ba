package com.ibm.tpc.resources;

import com.ibm.tpc.infrastructure.database.DBConstants;

public class RelationshipPopulatorQueries
{
	public static String getFileStorageFileSystemToDiskInsert(int subsystemId, int fileSystemId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append("  SELECT DISTINCT");
		sql.append("    FSYS.FILESYSTEM_ID, DP.SUBSYSTEM_ID, ").append(211).append(", DISK.PHYSICAL_VOLUME_ID");
		sql.append("  FROM").append(" T_RES_HOST HOST")
				.append(" JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
				.append(" JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
				.append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
				.append(" JOIN T_STAT_DISK C ON FSYS.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID")
				.append(" JOIN T_RES_PHYSICAL_VOLUME DISK ON C.DISK_ID = DISK.PHYSICAL_VOLUME_ID");
		if (fileSystemId != -1) {
			sql.append("  WHERE FSYS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (subsystemId != -1) {
			sql.append("  WHERE DP.SUBSYSTEM_ID = ").append(subsystemId);
		}		
		return sql.toString();
	}
		
	public static String getFileStorageFileSystemToControllerInsert(int subsystemId, int fileSystemId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append("  SELECT DISTINCT");
		sql.append("    FSYS.FILESYSTEM_ID, DP.SUBSYSTEM_ID, ").append(218).append(", C.CONTROLLER_ID");
		sql.append("  FROM").append(" T_RES_HOST HOST")
				.append(" JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
				.append(" JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
                .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
				.append(" JOIN T_RES_CONTROLLER C ON DP.COMPUTER_ID = C.COMPUTER_ID");
		if (fileSystemId != -1) {
			sql.append("  WHERE FSYS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (subsystemId != -1) {
			sql.append("  WHERE DP.SUBSYSTEM_ID = ").append(subsystemId);
		}		
		return sql.toString();
	}
	
	public static String getFileSystemToPathInsert(int serverId, int fileSystemId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append(" WITH ")
			.append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		sql.append("  SELECT DISTINCT");
		sql.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(273).append(", DA.T_RES_DEV_ACCESS_ID");
		sql.append("  FROM");
		sql.append("    SH_FILESYS FS");
		sql.append("    JOIN T_RES_LOGICAL_DISK LD");
		sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		sql.append("    JOIN T_STAT_DISK C");
		sql.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		sql.append("    JOIN T_RES_DEV_ACCESS DA");
		sql.append("      ON DA.DEVICE_ID = C.DISK_ID");
		
		if (fileSystemId != -1) {
			sql.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (serverId != -1) {
			sql.append("  WHERE FS.COMPUTER_ID = ").append(serverId);
		}		
		return sql.toString();
	}
	
	public static String getFileSystemToLogicalVolumeInsert(int serverId, int fileSystemId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append(" WITH ")
			.append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		sql.append("  SELECT DISTINCT");
		sql.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(11).append(", LD.LOGICAL_DISK_ID");
		sql.append("  FROM");
		sql.append("    SH_FILESYS FS");
		sql.append("    JOIN T_RES_LOGICAL_DISK LD");
		sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		
		if (fileSystemId != -1) {
			sql.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (serverId != -1) {
			sql.append("  WHERE FS.COMPUTER_ID = ").append(serverId);
		}		
		return sql.toString();
	}
	
	 /**
     * File system to volume group relationships.
     */
    public static String getFileSystemToVolumeGroupInsert(int serverId, int fileSystemId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append(" WITH ")
            .append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
        sql.append("  SELECT DISTINCT");
        sql.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(248).append(", VG.VOLGROUP_ID");
        sql.append("  FROM");
        sql.append("    SH_FILESYS FS");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        sql.append("    JOIN T_RES_VOLGROUP VG");
        sql.append("      ON VG.VOLGROUP_ID = LD.VOLGROUP_ID");
        
        if (fileSystemId != -1) {
            sql.append("  WHERE FS.FILESYSTEM_ID = ").append(fileSystemId);
        } else if (serverId != -1) {
            sql.append("  WHERE FS.COMPUTER_ID = ").append(serverId);
        }       
        return sql.toString();
    }
       
	
	
	public static String getFilerFileSystemToApplicationInsert(int deviceId, int fileSystemId, int applicationId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append("  SELECT DISTINCT");
		sql.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(303).append(", G2R.GROUP_ID");
		sql.append("  FROM");
		sql.append("    T_GROUP2RES G2R");
		sql.append("    JOIN T_GROUP G");
		sql.append("      ON G.GROUP_ID = G2R.GROUP_ID");
		sql.append("         AND G.GROUP_TYPE = ").append(179);
		sql.append("         AND G.FLAGS = ").append(DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());		
		sql.append("    JOIN T_RES_FILESYSTEM FS");
		sql.append("      ON FS.FILESYSTEM_ID = G2R.RESOURCE_ID");
		sql.append("  WHERE G2R.RES_TYPE = ").append(3);	
		if (fileSystemId != -1) {
			sql.append(" AND FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (deviceId != -1) {
		    sql.append(" AND FS.COMPUTER_ID = ").append(deviceId);
		} else if (applicationId != -1) {
			sql.append(" AND G2R.GROUP_ID = ").append(applicationId);
		}
		return sql.toString();
	}

	public static String getFileSystemToApplicationInsert(int deviceId, int fileSystemId, int applicationId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append(" WITH ")
			.append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");		
		sql.append("  SELECT DISTINCT");
		sql.append("    FS.FILESYSTEM_ID, FS.COMPUTER_ID, ").append(303).append(", G2R.GROUP_ID");
		sql.append("  FROM");
		sql.append("    T_GROUP2RES G2R");
		sql.append("    JOIN T_GROUP G");
		sql.append("      ON G.GROUP_ID = G2R.GROUP_ID");
		sql.append("         AND G.GROUP_TYPE = ").append(179);
		sql.append("         AND G.FLAGS = ").append(DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());		
		sql.append("    JOIN SH_FILESYS FS");
		sql.append("      ON FS.FILESYSTEM_ID = G2R.RESOURCE_ID");
		sql.append("  WHERE G2R.RES_TYPE = ").append(3);
		
		if (fileSystemId != -1) {
			sql.append(" AND FS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (deviceId != -1) {
		    sql.append(" AND FS.COMPUTER_ID = ").append(deviceId);
		} else if (applicationId != -1) {
			sql.append(" AND G2R.GROUP_ID = ").append(applicationId);
		}
		return sql.toString();
	}
	
	public static String getFileSetRelationshipDelete(int subsystemId, int fileSetId, int applicationId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("DELETE FROM T_RELATIONSHIP_FILESET");
		if (fileSetId != -1) {
			sql.append(" WHERE ID = ").append(fileSetId);			
		} else if (subsystemId != -1) {
			sql.append(" WHERE DEVICE_ID = ").append(subsystemId);
		} else if (applicationId != -1) {
			sql.append(" WHERE REL_ID = ").append(applicationId);
		}
		// application relationships are kept unless an application is targeted
		if(applicationId == -1 && sql.indexOf("WHERE") != -1){
			sql.append(" AND REL_TYPE not in ( 303, 305)");
		}
		
		return sql.toString();
	}

	/**
	 * File set to subsystem relationships.
	 */
	public static String getFileSetToSubsystemInsert(int subsystemId, int fileSetId){
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append("  SELECT DISTINCT");
		sql.append("    FS.NAS_FILESET_ID, FS.SUBSYSTEM_ID, ").append(117).append(", FS.SUBSYSTEM_ID");
		sql.append("  FROM")
		.append("    T_RES_NAS_FILESET FS");	
		
		if (fileSetId != -1) {
			sql.append("  WHERE FS.NAS_FILESET_ID = ").append(fileSetId);
		} else if (subsystemId != -1) {
			sql.append("  WHERE FS.SUBSYSTEM_ID = ").append(subsystemId);
		}		
		return sql.toString();
	}
	
	/**
	 * File set to file system relationships.
	 */
	public static String getFileSetToFileSystemInsert(int subsystemId, int fileSetId){
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append("  SELECT DISTINCT");
		sql.append("    FS.NAS_FILESET_ID, FS.SUBSYSTEM_ID, ").append(68).append(", FS.FILESYSTEM_ID");
		sql.append("  FROM")
		.append("    T_RES_NAS_FILESET FS");	
		
		if (fileSetId != -1) {
			sql.append("  WHERE FS.NAS_FILESET_ID = ").append(fileSetId);
		} else if (subsystemId != -1) {
			sql.append("  WHERE FS.SUBSYSTEM_ID = ").append(subsystemId);
		}		
		return sql.toString();
	}
	
	/**
     * File set to storage pool relationships, through the file set's file system.
     */
    public static String getFileStorageFileSetToPoolInsert(int subsystemId, int fileSetId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    FS.NAS_FILESET_ID, FS.SUBSYSTEM_ID, ").append(241).append(", VG.VOLGROUP_ID");
        sql.append("  FROM");
        sql.append(" T_RES_NAS_FILESET FS JOIN T_RES_FILESYSTEM FSYS ON FS.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
        .  append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
        .  append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
        .  append(" JOIN T_RES_VOLGROUP VG ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID  ");
        
        if (fileSetId != -1) {
            sql.append("  WHERE FS.NAS_FILESET_ID = ").append(fileSetId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE FS.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }
    
	/**
	 * File set to NSD relationships, through the file set's file system.
	 */
	public static String getFileSetToNSDInsert(int subsystemId, int fileSetId){
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append("  SELECT DISTINCT");
		sql.append("    FS.NAS_FILESET_ID, FS.SUBSYSTEM_ID, ").append(252).append(", NSD.LOGICAL_DISK_ID");
		sql.append("  FROM")
		. append(" T_RES_NAS_FILESET FS")
		. append(" JOIN T_RES_FILESYSTEM FSYS  ON FSYS.FILESYSTEM_ID = FS.FILESYSTEM_ID")
		. append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
		. append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
		. append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
		. append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID");
		if (fileSetId != -1) {
			sql.append("  WHERE FS.NAS_FILESET_ID = ").append(fileSetId);
		} else if (subsystemId != -1) {
			sql.append("  WHERE FS.SUBSYSTEM_ID = ").append(subsystemId);
		}		
		return sql.toString();
	}


	
	/**
	 * NAS file system to storage pool relationships.
	 */
	public static String getFilerFileSystemToPoolInsert(int subsystemId, int fileSystemId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append("  SELECT DISTINCT");		
		sql.append("    FSYS.FILESYSTEM_ID, NSD.SUBSYSTEM_ID, ").append(241).append(", VG.VOLGROUP_ID");
		sql.append("  FROM");
		sql.append(" T_RES_FILESYSTEM FSYS ")
		   .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID ")
		   .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID ")
		   .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID ")
		   .append(" JOIN T_RES_VOLGROUP VG ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID ");
		if (fileSystemId != -1) {
			sql.append("  WHERE FSYS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (subsystemId != -1) {
			sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
		}		
		return sql.toString();
	}
	
    public static String getFilerFileSystemToNodeInsert(int subsystemId, int fileSystemId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append("  SELECT DISTINCT");		
		sql.append("    FSYS.FILESYSTEM_ID, NSD.SUBSYSTEM_ID,  ").append(206).append(", RD.REDUNDANCY_ID");
		sql.append("  FROM")
		   .append(" T_RES_FILESYSTEM FSYS ")
		   .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
		   .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID ")
		   .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID ")
		   .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID ");
		if (fileSystemId != -1) {
			sql.append("  WHERE FSYS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (subsystemId != -1) {
			sql.append("  WHERE RD.SUBSYSTEM_ID = ").append(subsystemId);
		}		
		return sql.toString();
	}
    
	/**
	 * NAS file system to volume relationships.
	 */
	public static String getFilerFileSystemToVolumeInsert(int subsystemId, int fileSystemId)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sql.append("  SELECT DISTINCT");
		sql.append("    FSYS.FILESYSTEM_ID, NSD.SUBSYSTEM_ID, ").append(210).append(", VOL.SVID");
		sql.append("  FROM");
		sql.append(" T_RES_FILESYSTEM FSYS")
		.append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
		.append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
		.append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
		.append(" JOIN T_RES_STORAGE_VOLUME VOL ON NSD.SVID = VOL.SVID");
		
		if (fileSystemId != -1) {
			sql.append("  WHERE FSYS.FILESYSTEM_ID = ").append(fileSystemId);
		} else if (subsystemId != -1) {
			sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
		}		
		return sql.toString();
	}
}
