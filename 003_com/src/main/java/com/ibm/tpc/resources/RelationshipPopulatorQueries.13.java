package com.ibm.tpc.resources;

import com.ibm.tpc.infrastructure.database.DBConstants;

/**
 * Builds SQL INSERT statements that populate share relationship tables for shares,
 * NAS filer shares and related resources.
 */
public class RelationshipPopulatorQueries
{
	public static String getShareToServerDiskInsert(int compId, int shareId)
	{
		StringBuilder query = new StringBuilder();
        
		query.append("INSERT INTO T_RELATIONSHIP_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
                            .append("  SELECT DISTINCT")
                            .append("    E.EXPORT_ID, E.COMPUTER_ID, ").append(10)
                            .append(", C.DISK_ID")
                            .append("  FROM")
                            .append("    T_RES_EXPORT E")
                            .append("    JOIN T_RES_FILESYSTEM FS")
                            .append("      ON FS.FILESYSTEM_ID = E.FILESYSTEM_ID and E.FILESYSTEM_ID is not null")
                            .append("    JOIN T_RES_LOGICAL_DISK LD")
                            .append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)")
                            .append("    JOIN T_STAT_DISK C")
                            .append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
	    
		if (shareId != -1) {
			query.append("  WHERE E.EXPORT_ID = ").append(shareId);
		} else if (compId != -1) {
			query.append("  WHERE E.COMPUTER_ID = ").append(compId);
		}
		
        return query.toString();
	}

	public static String getShareToControllerInsert(int compId, int shareId)
	{
		StringBuilder query = new StringBuilder();
        
		query.append("INSERT INTO T_RELATIONSHIP_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
                        .append("  SELECT DISTINCT")
                        .append("    E.EXPORT_ID, E.COMPUTER_ID, ").append(228)
                        .append(", DA.CONTROLLER_ID")
                        .append("  FROM")
                        .append("    T_RES_EXPORT E")
                        .append("    JOIN T_RES_FILESYSTEM FS")
                        .append("      ON FS.FILESYSTEM_ID = E.FILESYSTEM_ID")
                        .append("    JOIN T_RES_LOGICAL_DISK LD")
                        .append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)")
                        .append("    JOIN T_STAT_DISK C")
                        .append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0")
                        .append("    JOIN T_RES_DEV_ACCESS DA")
                        .append("      ON DA.DEVICE_ID = C.DISK_ID");
		
        if (shareId != -1) {
            query.append("  WHERE E.EXPORT_ID = ").append(shareId);
        } else if (compId != -1) {
            query.append("  WHERE E.COMPUTER_ID = ").append(compId);
        }
        
        return query.toString();

	}

	public static String getShareToFileSystemInsert(int compId, int shareId)
	{
		StringBuilder query = new StringBuilder();
        
		query.append("INSERT INTO T_RELATIONSHIP_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
				.append("  SELECT DISTINCT")
				.append("    E.EXPORT_ID, E.COMPUTER_ID, ").append(3)
				.append(", FS.FILESYSTEM_ID")
				.append("  FROM")
				.append("    T_RES_EXPORT E")
                .append("    JOIN T_RES_FILESYSTEM FS")
                .append("      ON FS.FILESYSTEM_ID = E.FILESYSTEM_ID");
		
		if (shareId != -1) {
			query.append("  WHERE E.EXPORT_ID = ").append(shareId);
		} else if (compId != -1) {
			query.append("  WHERE E.COMPUTER_ID = ").append(compId);
		}
		return query.toString();
	}

	public static String getFilerShareToFileSystemInsert(int clusterId, int shareId)
	{
	    StringBuilder query = new StringBuilder();
        
        query.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
                    .append("  SELECT DISTINCT")
                    .append("   EX.EXPORT_ID, DP.SUBSYSTEM_ID, ").append(68)
                    .append(", FSYS.FILESYSTEM_ID")
                    .append("  FROM")
                    .append(" T_RES_HOST HOST JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
                    .append(" JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
                    .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
	    
	    if (shareId != -1) {
	        query.append("  WHERE EX.EXPORT_ID = ").append(shareId);
	    } else if (clusterId != -1) {
	        query.append("  WHERE DP.SUBSYSTEM_ID = ").append(clusterId);
	    }
        return query.toString();
	}

	public static String getFilerShareToDiskInsert(int clusterId, int shareId)
	{
		StringBuilder query = new StringBuilder();
        
		query.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
    				.append("  SELECT DISTINCT")
                    .append("   EX.EXPORT_ID, DP.SUBSYSTEM_ID, ").append(211)
                    .append(", FSYS.FILESYSTEM_ID")
		            .append("  FROM")
		            .append("    T_RES_HOST HOST ")
		            .append("    JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
                    .append("    JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
		            .append("    JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
		            .append("    JOIN T_RES_PHYSICAL_VOLUME DISK on DP.SUBSYSTEM_ID = DISK.SUBSYSTEM_ID")
                    .append("    JOIN T_STAT_DISK C ON FSYS.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID");
		    
		    if (shareId != -1) {
		        query.append("  WHERE EX.EXPORT_ID = ").append(shareId);
		    } else if (clusterId != -1) {
		        query.append("  WHERE DP.SUBSYSTEM_ID = ").append(clusterId);
		    }
            return query.toString();

	}

	public static String getFilerShareToControllerInsert(int clusterId, int shareId)
	{
	    StringBuilder query = new StringBuilder();
        query.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
	    				.append("  SELECT DISTINCT")
                        .append("   EX.EXPORT_ID, DP.SUBSYSTEM_ID, ").append(218)
                        .append(", C.CONTROLLER_ID")
	            .append("  FROM")
	            .append("    T_RES_HOST HOST ")
	            .append("    JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
                .append("    JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
                .append("    JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
		        .append("    JOIN T_RES_PHYSICAL_VOLUME DISK on DP.SUBSYSTEM_ID = DISK.SUBSYSTEM_ID")
                .append("    JOIN T_STAT_DISK SD ON FSYS.LOGICAL_DISK_ID = SD.LOGICAL_DISK_ID")
                .append("    JOIN T_RES_CONTROLLER C ON DP.COMPUTER_ID = C.COMPUTER_ID");
	         
        if (shareId != -1) {
            query.append("  WHERE EX.EXPORT_ID = ").append(shareId);
        } else if (clusterId != -1) {
            query.append("  WHERE DP.SUBSYSTEM_ID = ").append(clusterId);
        }
        return query.toString();
	}

	public static String getFilerShareToNodeInsert(int clusterId, int shareId)
	{
	    StringBuilder query = new StringBuilder();
        
	    query.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
			    		.append("  SELECT DISTINCT")
                        .append("   EX.EXPORT_ID, RD.SUBSYSTEM_ID, ").append(206)
                        .append(", RD.REDUNDANCY_ID")
	            .append("  FROM")
                .append(" T_RES_FILESYSTEM FSYS  ")
                .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
                .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
                .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
                .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID")
                .append(" JOIN T_RES_VOLGROUP VG ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID")
                .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
	        
	    if (shareId != -1) {
	        query.append("  WHERE EX.EXPORT_ID = ").append(shareId);
	    } else if (clusterId != -1) {
	        query.append("  WHERE RD.SUBSYSTEM_ID = ").append(clusterId);
	    }
        return query.toString();
	}

	public static String getFilerShareToFileSetInsert(int clusterId, int shareId)
	{
	    StringBuilder query = new StringBuilder();
        query.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
                    .append("  SELECT DISTINCT")
                    .append("   EX.EXPORT_ID, FS.SUBSYSTEM_ID, ").append(207)
                    .append(", FS.NAS_FILESET_ID")
	            .append("  FROM")
                .append(" T_RES_NAS_FILESET FS JOIN T_RES_FILESYSTEM FSYS ON FS.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
                .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
		  	                        
	    if (shareId != -1) {
	        query.append("  WHERE EX.EXPORT_ID = ").append(shareId);
	    } else if (clusterId != -1) {
	        query.append("  WHERE FS.SUBSYSTEM_ID = ").append(clusterId);
	    }
        return query.toString();
	}

	public static String getShareToPathInsert(int compId, int shareId)
	{
		StringBuilder query = new StringBuilder();
        
		query.append("INSERT INTO T_RELATIONSHIP_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
			.append("  SELECT DISTINCT")
            .append("    E.EXPORT_ID, E.COMPUTER_ID, ").append(273)
            .append(", DA.T_RES_DEV_ACCESS_ID")
            .append("  FROM")
            .append("    T_RES_EXPORT E")
            .append("    JOIN T_RES_FILESYSTEM FS")
            .append("      ON FS.FILESYSTEM_ID = E.FILESYSTEM_ID")
            .append("    JOIN T_RES_LOGICAL_DISK LD")
            .append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)")
            .append("    JOIN T_STAT_DISK C")
            .append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0")
            .append("    JOIN T_RES_DEV_ACCESS DA")
            .append("      ON DA.DEVICE_ID = C.DISK_ID");
            	    
	    if (shareId != -1) {
	        query.append("  WHERE E.EXPORT_ID = ").append(shareId);
	    } else if (compId != -1) {
	        query.append("  WHERE E.COMPUTER_ID = ").append(compId);
	    }
        return query.toString();
	}

	public static String getShareToLogicalVolumeInsert(int compId, int shareId)
	{
		StringBuilder query = new StringBuilder();
        
		query.append("INSERT INTO T_RELATIONSHIP_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
			.append("  SELECT DISTINCT")
            .append("    E.EXPORT_ID, E.COMPUTER_ID, ").append(11)
            .append(", LD.LOGICAL_DISK_ID")
            .append("  FROM")
            .append("    T_RES_EXPORT E")
            .append("    JOIN T_RES_FILESYSTEM FS")
            .append("      ON FS.FILESYSTEM_ID = E.FILESYSTEM_ID")
            .append("    JOIN T_RES_LOGICAL_DISK LD")
            .append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
            	    
	    if (shareId != -1) {
	        query.append("  WHERE E.EXPORT_ID = ").append(shareId);
	    } else if (compId != -1) {
	        query.append("  WHERE E.COMPUTER_ID = ").append(compId);
	    }
        return query.toString();
	}

	public static String getShareToVolumeGroupInsert(int compId, int shareId)
	{
		StringBuilder query = new StringBuilder();
        
		query.append("INSERT INTO T_RELATIONSHIP_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
			.append("  SELECT DISTINCT")
            .append("    E.EXPORT_ID, E.COMPUTER_ID, ").append(248)
            .append(", LD.VOLGROUP_ID")
            .append("  FROM")
            .append("    T_RES_EXPORT E")
            .append("    JOIN T_RES_FILESYSTEM FS")
            .append("      ON FS.FILESYSTEM_ID = E.FILESYSTEM_ID")
            .append("    JOIN T_RES_LOGICAL_DISK LD")
            .append("      ON LD.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID AND LD.VOLGROUP_ID not in (0, -1) ");
            	    
	    if (shareId != -1) {
	        query.append("  WHERE E.EXPORT_ID = ").append(shareId);
	    } else if (compId != -1) {
	        query.append("  WHERE E.COMPUTER_ID = ").append(compId);
	    }
        return query.toString();
	}

	public static String getShareToApplicationInsert(int compId, int shareId, int applicationId)
	{
		StringBuilder query = new StringBuilder();
        
		query.append("INSERT INTO T_RELATIONSHIP_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
			.append("  SELECT DISTINCT")
            .append("    E.EXPORT_ID, E.COMPUTER_ID, ").append(303)
            .append(", G2R.GROUP_ID")
            .append("  FROM")
            .append("    T_GROUP2RES G2R")
            .append("    JOIN T_GROUP G")
            .append("      ON G.GROUP_ID = G2R.GROUP_ID")
            .append("         AND G.GROUP_TYPE = ").append(179)
            .append("         AND G.FLAGS = ").append(DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId())
            .append("    JOIN T_RES_EXPORT E")
            .append("      ON E.EXPORT_ID = G2R.RESOURCE_ID")
            .append("  WHERE G2R.RES_TYPE = ").append(12);
            	    
	    if (shareId != -1) {
	        query.append(" AND E.EXPORT_ID = ").append(shareId);
	    } else if (compId != -1) {
	        query.append(" AND E.COMPUTER_ID = ").append(compId);
	    } else if (applicationId != -1) {
	        query.append(" AND G2R.GROUP_ID = ").append(applicationId);
	    }
        return query.toString();
	}

	public static String getFilerShareToVolumeInsert(int clusterId, int shareId)
	{
	    StringBuilder query = new StringBuilder();
        query.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
				.append("  SELECT DISTINCT")
                .append("    EX.EXPORT_ID, NSD.SUBSYSTEM_ID, ").append(210)
                .append(", VOL.SVID")
		        .append("  FROM")
                .append(" T_RES_FILESYSTEM FSYS JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
                .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
                .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
                .append(" JOIN T_RES_STORAGE_VOLUME VOL ON NSD.SVID = VOL.SVID ")
                .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
		        
	    if (shareId != -1) {
	        query.append("  WHERE EX.EXPORT_ID = ").append(shareId);
	    } else if (clusterId != -1) {
	        query.append("  WHERE NSD.SUBSYSTEM_ID = ").append(clusterId);
	    }
        return query.toString();
	}

	public static String getFilerShareToNSDInsert(int clusterId, int shareId)
	{
		StringBuilder query = new StringBuilder();
        query.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
			    		.append("  SELECT DISTINCT")
                        .append("    EX.EXPORT_ID, NSD.SUBSYSTEM_ID, ").append(252)
                        .append(", NSD.LOGICAL_DISK_ID")
		        .append("  FROM")
                .append(" T_RES_FILESYSTEM FSYS ")
                .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
                .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
                .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
                .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
		      
	    if (shareId != -1) {
	        query.append("  WHERE EX.EXPORT_ID = ").append(shareId);
	    } else if (clusterId != -1) {
	        query.append("  WHERE NSD.SUBSYSTEM_ID = ").append(clusterId);
	    }
        return query.toString();
	}

	public static String getFilerShareToFileStorageInsert(int clusterId, int shareId)
	{
	    StringBuilder query = new StringBuilder();

        query.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)")
        		.append("  SELECT DISTINCT")
                .append("    EX.EXPORT_ID, PERS.SUBSYSTEM_ID, ").append(117)
                .append(",  PERS.SUBSYSTEM_ID")
          .append("  FROM")
        .append("  T_RES_FILESYSTEM FSYS ")
        .append(" JOIN T_RES_DEVICE_PERSONALITY PERS ON PERS.COMPUTER_ID = FSYS.COMPUTER_ID")
        .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
        
        if(clusterId != -1){
            query.append("  WHERE PERS.SUBSYSTEM_ID = ").append(clusterId);
        }
        // Shares exported without a file system are related through the exporting computer
        query.append(" UNION ")
                .append("  SELECT DISTINCT")
                .append("  EX.EXPORT_ID, PERS.SUBSYSTEM_ID, ").append(117)
                .append(",  PERS.SUBSYSTEM_ID")
                .append("  FROM")
                .append("  T_RES_EXPORT EX ")
                .append(" JOIN T_RES_DEVICE_PERSONALITY PERS ON PERS.COMPUTER_ID = EX.COMPUTER_ID")
                .append(" WHERE EX.FILESYSTEM_ID IS NULL");
        
        if(shareId != -1){
            query.append("  AND EX.EXPORT_ID = ").append(shareId);
        } else if(clusterId != -1){
            query.append("  AND PERS.SUBSYSTEM_ID = ").append(clusterId);
        }
        
        return query.toString();
	}
}
