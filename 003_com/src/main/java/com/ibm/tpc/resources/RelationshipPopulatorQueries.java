package com.ibm.tpc.resources;

import com.ibm.tpc.infrastructure.database.DBConstants;

/**
 * Builds SQL text for populating storage relationships. It holds the shared constant
 * fragments and the methods that assemble insert and delete statements for subsystem,
 * node, pool, volume and file-storage quota relationships.
 */
public class RelationshipPopulatorQueries {

    private final static String EXCLUDE_GROUPS_SQL =
        " AND REL_TYPE not in ( 303, 305)";
    private final static String EXCLUDE_GROUPS_AND_ENCLOSURES_SQL =
        " AND REL_TYPE not in ( 303, 305, 336)";
    private final static String EXCLUDE_GROUPS_AND_NODES_SQL =
        " AND REL_TYPE not in ( 303, 305, 219)";

    // Common table expressions for filesystems and logical disks whose share has not been removed
    private final static String DEF_SH_FILESYS =
        "SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F " +
        "JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)";

    private final static String DEF_SH_LOGDISK =
        "SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L " +
        "JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)";


    public static String getSubsystemRelationshipDelete(int subsystemId, int applicationId) {
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM T_RELATIONSHIP_STORAGE_SUBSYSTEM");
        if (applicationId != -1) {
            sql.append(" WHERE REL_ID = ").append(applicationId);
        } else if (subsystemId != -1) {
            sql.append(" WHERE DEVICE_ID = ").append(subsystemId);
        }
        if (applicationId == -1 && sql.indexOf("WHERE") != -1) {
            sql.append(EXCLUDE_GROUPS_SQL);
        }
        return sql.toString();
    }

    public static String getSubsystemInsert(int subsystemId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_STORAGE_SUBSYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    SS.SUBSYSTEM_ID, SS.SUBSYSTEM_ID, -1, -1");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_SUBSYSTEM SS");
        if (subsystemId != -1) {
            sql.append("  WHERE SS.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getNodeToSubsystemInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(117).append(", R.SUBSYSTEM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_REDUNDANCY R");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getNodeToIoGroupInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(221).append(", IOG.IO_GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_IO_GROUP IOG");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.IO_GROUP_ID = IOG.IO_GROUP_ID");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }


    public static String getNodeToPoolInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(209).append(", P.POOL_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = P.POOL_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.IO_GROUP_ID = SV.IO_GROUP_ID");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

        public static String getFileStorageNodeToPoolInsert(int subsystemId, int nodeId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  SELECT DISTINCT");
            sql.append("    RD.REDUNDANCY_ID, RD.SUBSYSTEM_ID, ").append(241).append(", VG.VOLGROUP_ID");
            sql.append("  FROM").append(" T_RES_FILESYSTEM FSYS")
                    .append(" JOIN T_RES_NASFS_SNAPSHOTS SNAP ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID")
                    .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
                    .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
                    .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
                    .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID")
                    .append(" JOIN T_RES_VOLGROUP VG ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");

            if (nodeId != -1) {
                sql.append("  WHERE RD.REDUNDANCY_ID = ").append(nodeId);
            } else if (subsystemId != -1) {
                sql.append("  WHERE RD.SUBSYSTEM_ID = ").append(subsystemId);
            }
            return sql.toString();
        }

        public static String getFileStorageQuotaToSubsystemInsert(int subsystemId, int quotaId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_NAS_QUOTA (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  SELECT DISTINCT");
            sql.append("    QUOTA.ID, QUOTA.SUBSYSTEM_ID, ").append(117).append(", QUOTA.SUBSYSTEM_ID");
            sql.append("  FROM").append(" T_QUOTA_BASE QUOTA");
            if (quotaId != -1) {
                sql.append("  WHERE QUOTA.ID = ").append(quotaId);
            } else if (subsystemId != -1) {
                sql.append("  WHERE QUOTA.SUBSYSTEM_ID = ").append(subsystemId);
            }
            return sql.toString();
        }

        public static String getFileStorageQuotaToFileSetInsert(int subsystemId, int quotaId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_NAS_QUOTA (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  SELECT DISTINCT");
            sql.append("    QUOTA.ID, QUOTA.SUBSYSTEM_ID, ").append(207).append(", QUOTA.FILESET_ID");
            sql.append("  FROM").append(" T_QUOTA_BASE QUOTA");
            sql.append("  WHERE QUOTA.FILESET_ID IS NOT NULL ");
            if (quotaId != -1) {
                sql.append("  AND QUOTA.ID = ").append(quotaId);
            } else if (subsystemId != -1) {
                sql.append("  AND QUOTA.SUBSYSTEM_ID = ").append(subsystemId);
            }
            return sql.toString();
        }

        public static String getFileStorageQuotaToFileSystemInsert(int subsystemId, int quotaId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_NAS_QUOTA (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  SELECT DISTINCT");
            sql.append("    QUOTA.ID, QUOTA.SUBSYSTEM_ID, ").append(68).append(", QUOTA.FILESYSTEM_ID");
            sql.append("  FROM").append(" T_QUOTA_BASE QUOTA");
            if (quotaId != -1) {
                sql.append("  WHERE QUOTA.ID = ").append(quotaId);
            } else if (subsystemId != -1) {
                sql.append("  WHERE QUOTA.SUBSYSTEM_ID = ").append(subsystemId);
            }
            return sql.toString();
        }

        public static String getFileStorageQuotaToNSDInsert(int subsystemId, int quotaId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_NAS_QUOTA (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  SELECT DISTINCT");
            sql.append("    QUOTA.ID, QUOTA.SUBSYSTEM_ID, ").append(252).append(", NSD.ID");
            sql.append("  FROM").append(" T_QUOTA_BASE QUOTA")
                .append(" JOIN T_NAS_NSDS_BASE NSD on QUOTA.SUBSYSTEM_ID = NSD.SUBSYSTEM_ID");
            if (quotaId != -1) {
                sql.append("  WHERE QUOTA.ID = ").append(quotaId);
            } else if (subsystemId != -1) {
                sql.append("  WHERE QUOTA.SUBSYSTEM_ID = ").append(subsystemId);
            }
            return sql.toString();
        }

        public static String getFileStorageQuotaToNodeInsert(int subsystemId, int quotaId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_NAS_QUOTA (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  SELECT DISTINCT");
            sql.append("    QUOTA.ID, QUOTA.SUBSYSTEM_ID, ").append(206).append(", NODE.COMPUTER_ID");
            sql.append("  FROM").append(" T_QUOTA_BASE QUOTA")
                .append(" JOIN T_NAS_NODE_BASE NODE on QUOTA.SUBSYSTEM_ID = NODE.SUBSYSTEM_ID");
            if (quotaId != -1) {
                sql.append("  WHERE QUOTA.ID = ").append(quotaId);
            } else if (subsystemId != -1) {
                sql.append("  WHERE QUOTA.SUBSYSTEM_ID = ").append(subsystemId);
            }
            return sql.toString();
        }

        public static String getFileStorageQuotaToPoolInsert(int subsystemId, int quotaId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_NAS_QUOTA (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  SELECT DISTINCT");
            sql.append("    QUOTA.ID, QUOTA.SUBSYSTEM_ID, ").append(241).append(", POOL.ID");
            sql.append("  FROM").append(" T_QUOTA_BASE QUOTA")
                .append(" JOIN T_NAS_POOL_BASE POOL on QUOTA.SUBSYSTEM_ID = POOL.SUBSYSTEM_ID");
            if (quotaId != -1) {
                sql.append("  WHERE QUOTA.ID = ").append(quotaId);
            } else if (subsystemId != -1) {
                sql.append("  WHERE QUOTA.SUBSYSTEM_ID = ").append(subsystemId);
            }
            return sql.toString();
        }

    public static String getNodeToMDiskInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(215).append(", SE.STORAGE_EXTENT_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_EXTENT SE");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = SE.POOL_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.IO_GROUP_ID = SV.IO_GROUP_ID");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getNodeToArrayInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(230).append(", DG.DISK_GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DISK_GROUP DG");
        sql.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sql.append("      ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = SE.POOL_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.IO_GROUP_ID = SV.IO_GROUP_ID");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getNodeToVolumeInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(210).append(", SV.SVID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_VOLUME SV");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.IO_GROUP_ID = SV.IO_GROUP_ID");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getNodeToSubsystemDiskInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(211).append(", PV.PHYSICAL_VOLUME_ID");
        sql.append("  FROM");
        sql.append("    T_RES_PHYSICAL_VOLUME PV");
        sql.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sql.append("      ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID");
        sql.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sql.append("      ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = SE.POOL_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.IO_GROUP_ID = SV.IO_GROUP_ID");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getNodeToHostConnectionInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(302).append(", MI.MASKING_INFO_ID");
        sql.append("  FROM");
        sql.append("    T_RES_MASKING_INFO MI");
        sql.append("    JOIN T_RES_STORAGE_VOLMAP VM");
        sql.append("      ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.SVID = VM.SVID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.IO_GROUP_ID = SV.IO_GROUP_ID");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getNodeToSvcPortInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(309).append(", P.PORT_ID");
        sql.append("  FROM");
        sql.append("    T_RES_PORT P");
        sql.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
        sql.append("      ON P2R.PORT_ID = P.PORT_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getNodeToSvcIPPortInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(339).append(", P.PORT_ID");
        sql.append("  FROM");
        sql.append("    T_RES_IP_PORT P");
        sql.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
        sql.append("      ON P2R.PORT_ID = P.PORT_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID");
        if (nodeId != -1) {
            sql.append("  WHERE R.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getNodeToFileSetInsert(int subsystemId, int nodeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    RD.REDUNDANCY_ID, FS.SUBSYSTEM_ID, ").append(207).append(", FS.NAS_FILESET_ID");
        sql.append("  FROM");
        sql.append(" T_RES_NAS_FILESET FS JOIN T_RES_REDUNDANCY RD ON FS.SUBSYSTEM_ID = RD.SUBSYSTEM_ID  ");

        if (nodeId != -1) {
            sql.append("  WHERE RD.REDUNDANCY_ID = ").append(nodeId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE RD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

  public static String getNodeToFileSystemInsert(int subsystemId,
      int fileNodeId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    RD.REDUNDANCY_ID, NSD.SUBSYSTEM_ID,  ").append(68).append(",  FSYS.FILESYSTEM_ID");
    sb.append("  FROM")
      .append(" T_RES_FILESYSTEM FSYS ")
      .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
      .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID ")
      .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID ")
      .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID ");
    if (fileNodeId != -1) {
      sb.append("  WHERE RD.REDUNDANCY_ID = ").append(fileNodeId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE RD.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getNodeToSnapShotInsert(int subsystemId, int fileNodeId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    RD.REDUNDANCY_ID, NSD.SUBSYSTEM_ID,  ").append(308).append(", SNAP.NASFS_SNAPSHOTS_ID");
		sb.append("  FROM")
		  .append(" T_RES_NASFS_SNAPSHOTS SNAP ")
          .append(" JOIN T_RES_FILESYSTEM FSYS ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID")
		  .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
		  .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
		  .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
		  .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID ");
		if (fileNodeId != -1) {
			sb.append("  WHERE RD.REDUNDANCY_ID = ").append(fileNodeId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE RD.SUBSYSTEM_ID = ").append(subsystemId);
		}
		return sb.toString();
	}

  public static String getNodeToShareInsert(int subsystemId, int nodeId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    RD.REDUNDANCY_ID, RD.SUBSYSTEM_ID, ").append(231).append(", EX.EXPORT_ID");
    sb.append("  FROM")
      .append(" T_RES_FILESYSTEM FSYS  ")
      .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
      .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
      .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
      .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID")
      .append(" JOIN T_RES_VOLGROUP VG ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID")
      .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID"); 
    if (nodeId != -1) {
      sb.append("  WHERE RD.REDUNDANCY_ID = ").append(nodeId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE RD.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getNodeToNSDInsert(int subsystemId, int nodeId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    RD.REDUNDANCY_ID, NSD.SUBSYSTEM_ID, ").append(252).append(", NSD.LOGICAL_DISK_ID");
    sb.append("  FROM")
      .append(" T_RES_SONAS_NSD NSD   ")
      .append(" JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID");
    if (nodeId != -1) {
      sb.append("  WHERE RD.REDUNDANCY_ID = ").append(nodeId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getNodeRelationshipDelete(int subsystemId, int nodeId, int applicationId) {
    StringBuilder sb = new StringBuilder();
    sb.append("DELETE FROM T_RELATIONSHIP_NODE");
    if (nodeId != -1) {
      sb.append(" WHERE ID = ").append(nodeId);
    } else if (subsystemId !=-1) {
      sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
    } else if (applicationId !=-1) {
      sb.append(" WHERE REL_ID = ").append(applicationId);
    }
    if((applicationId ==-1) && (sb.indexOf("WHERE") != -1)) {
      sb.append(" AND REL_TYPE not in ( 303, 305, 336)");
    }
    return sb.toString();
  }

  public static String getModuleToSubsystemInsert(int subsystemId, int moduleId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(117).append(", R.SUBSYSTEM_ID");
    sb.append("  FROM");
    sb.append("    T_RES_REDUNDANCY R");
    if (moduleId != -1) {
      sb.append("  WHERE R.REDUNDANCY_ID = ").append(moduleId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getModuleToPoolInsert(int subsystemId, int moduleId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(209).append(", P.POOL_ID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_POOL P");
    sb.append("    JOIN T_RES_REDUNDANCY R");
    sb.append("      ON R.SUBSYSTEM_ID = P.SUBSYSTEM_ID");
    if (moduleId != -1) {
      sb.append("  WHERE R.REDUNDANCY_ID = ").append(moduleId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getModuleToVolumeInsert(int subsystemId, int moduleId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(210).append(", SV.SVID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_VOLUME SV");
    sb.append("    JOIN T_RES_REDUNDANCY R");
    sb.append("      ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID");
    if (moduleId != -1) {
      sb.append("  WHERE R.REDUNDANCY_ID = ").append(moduleId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getModuleToHostConnectionInsert(int subsystemId, int moduleId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.REDUNDANCY_ID, R.SUBSYSTEM_ID, ").append(302).append(", MI.MASKING_INFO_ID");
    sb.append("  FROM");
    sb.append("    T_RES_MASKING_INFO MI");
    sb.append("    JOIN T_RES_REDUNDANCY R");
    sb.append("      ON R.SUBSYSTEM_ID = MI.SUBSYSTEM_ID");
    if (moduleId != -1) {
      sb.append("  WHERE R.REDUNDANCY_ID = ").append(moduleId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }


  public static String getModuleToXivPortInsert(int subsystemId, int moduleId) {
	  StringBuilder sb = new StringBuilder();
	  sb.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	  sb.append("  SELECT DISTINCT");
	  sb.append("    P2R.REDUNDANCY_ID, P.SUBSYSTEM_ID, ").append(309).append(", P.PORT_ID");
	  sb.append("  FROM");
	  sb.append("    T_RES_PORT P");
	  sb.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
	  sb.append("      ON P2R.PORT_ID = P.PORT_ID");
	  if (moduleId != -1) {
		  sb.append("  WHERE P2R.REDUNDANCY_ID = ").append(moduleId);
	  } else if (subsystemId != -1) {
		  sb.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
	  }
	  return sb.toString();
  }
  
  public static String getModuleRelationshipDelete(int subsystemId, int moduleId, int applicationId) {
    StringBuilder sb = new StringBuilder();
    sb.append("DELETE FROM T_RELATIONSHIP_MODULE");
    if (moduleId != -1) {
      sb.append(" WHERE ID = ").append(moduleId);
    } else if (subsystemId !=-1) {
      sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
    } else if (applicationId !=-1) {
      sb.append(" WHERE REL_ID = ").append(applicationId);
    }
    if((applicationId ==-1) && (sb.indexOf("WHERE") != -1)) {
      sb.append(" AND REL_TYPE not in ( 303, 305)");
    }
    return sb.toString();
  }

  public static String getIoGroupToSubsystemInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    IOG.IO_GROUP_ID, IOG.SUBSYSTEM_ID, ").append(117).append(", IOG.SUBSYSTEM_ID");
    sb.append("  FROM");
    sb.append("    T_RES_IO_GROUP IOG");
    if (ioGroupId != -1) {
      sb.append("  WHERE IOG.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE IOG.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToNodeInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.IO_GROUP_ID, R.SUBSYSTEM_ID, ").append(219).append(", R.REDUNDANCY_ID");
    sb.append("  FROM");
    sb.append("    T_RES_REDUNDANCY R");
    sb.append("  WHERE");
    sb.append("    R.IO_GROUP_ID IS NOT NULL AND R.IO_GROUP_ID > 0");
    if (ioGroupId != -1) {
      sb.append("  AND R.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  AND R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToPoolInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, P.SUBSYSTEM_ID, ").append(209).append(", P.POOL_ID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_POOL P");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.POOL_ID = P.POOL_ID AND SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToMDiskInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, SE.SUBSYSTEM_ID, ").append(215).append(", SE.STORAGE_EXTENT_ID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_EXTENT SE");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.POOL_ID = SE.POOL_ID AND SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToArrayInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, DG.SUBSYSTEM_ID, ").append(230).append(", DG.DISK_GROUP_ID");
    sb.append("  FROM");
    sb.append("    T_RES_REDUNDANCY R");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.IO_GROUP_ID = R.IO_GROUP_ID");
    sb.append("    JOIN T_RES_STORAGE_EXTENT SE");
    sb.append("      ON SE.POOL_ID = SV.POOL_ID");
    sb.append("    JOIN T_RES_DISK_GROUP DG");
    sb.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToVolumeInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, SV.SUBSYSTEM_ID, ").append(210).append(", SV.SVID");
    sb.append("  FROM");
    sb.append("    T_RES_STORAGE_VOLUME SV");
    sb.append("  WHERE");
    sb.append("    SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("    AND SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("    AND SV.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToSubsystemDiskInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, PV.SUBSYSTEM_ID, ").append(211).append(", PV.PHYSICAL_VOLUME_ID");
    sb.append("  FROM");
    sb.append("    T_RES_PHYSICAL_VOLUME PV");
    sb.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
    sb.append("      ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID");
    sb.append("    JOIN T_RES_STORAGE_EXTENT SE");
    sb.append("      ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.POOL_ID = SE.POOL_ID AND SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE PV.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToHostConnectionInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    SV.IO_GROUP_ID, MI.SUBSYSTEM_ID, ").append(302).append(", MI.MASKING_INFO_ID");
    sb.append("  FROM");
    sb.append("    T_RES_MASKING_INFO MI");
    sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
    sb.append("      ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID");
    sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
    sb.append("      ON SV.SVID = VM.SVID AND SV.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE SV.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE MI.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  public static String getIoGroupToSvcPortInsert(int subsystemId, int ioGroupId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    sb.append("  SELECT DISTINCT");
    sb.append("    R.IO_GROUP_ID, R.SUBSYSTEM_ID, ").append(208).append(", P.PORT_ID");
    sb.append("  FROM");
    sb.append("    T_RES_PORT P");
    sb.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
    sb.append("      ON P2R.PORT_ID = P.PORT_ID");
    sb.append("    JOIN T_RES_REDUNDANCY R");
    sb.append("      ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID AND R.IO_GROUP_ID IS NOT NULL");
    if (ioGroupId != -1) {
      sb.append("  WHERE R.IO_GROUP_ID = ").append(ioGroupId);
    } else if (subsystemId != -1) {
      sb.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
    }
    return sb.toString();
  }

  /*
   * MDISK to ...
   */

  public static String getMDiskToSubsystemDiskInsert(int subsystemId, int mdiskId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ");
    q.append(211).append(", PV.PHYSICAL_VOLUME_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_EXTENT SE");
    q.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
    q.append("      ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
    q.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
    q.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");

    if (mdiskId != -1)
      q.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
    else if (subsystemId != -1)
      q.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getMDiskToArrayInsert(int subsystemId, int mdiskId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ");
    q.append(230).append(", DG.DISK_GROUP_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_EXTENT SE");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (mdiskId != -1)
      q.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
    else if (subsystemId != -1)
      q.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getMDiskToDsNodeInsert(int subsystemId, int mdiskId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = SV.POOL_ID");
    q.append("    JOIN T_RES_STORAGE_SUBSYSTEM SS");
    q.append("      ON (SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID AND SS.OS_TYPE IN (");
    q.append(12).append(",").append(27).append(",");
    q.append(25).append("))");

    q.append("  WHERE");
    q.append("    R.REDUNDANCY_ID = (SELECT");
    q.append("                         CASE MOD(SV.LSS, 2)");
    q.append("                           WHEN 0 THEN MIN(REDUNDANCY_ID)");
    q.append("                           WHEN 1 THEN MAX(REDUNDANCY_ID)");
    q.append("                         END");
    q.append("                       FROM T_RES_REDUNDANCY R1");
    q.append("                       WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID)");

    if (mdiskId != -1)
      q.append("    AND SE.STORAGE_EXTENT_ID = ").append(mdiskId);
    else if (subsystemId != -1)
      q.append("    AND SE.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getMDiskToHostConnectionInsert(int subsystemId, int mdiskId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ");
    q.append(302).append(", VM.MASKING_INFO_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_EXTENT SE");
    q.append("    JOIN T_RES_VOLUME2EXTENT V2E");
    q.append("      ON V2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
    q.append("    JOIN T_RES_STORAGE_VOLMAP VM");
    q.append("      ON VM.SVID = V2E.VOLUME_ID");

    if (mdiskId != -1)
      q.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
    else if (subsystemId != -1)
      q.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  /*
   * Array to ...
   */

  public static String getArrayToSubsystemInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(117).append(", DG.SUBSYSTEM_ID");

    q.append("  FROM");
    q.append("    T_RES_DISK_GROUP DG");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToIoGroupInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(221).append(", IOG.IO_GROUP_ID");

    q.append("  FROM");
    q.append("    T_RES_IO_GROUP IOG");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = SV.POOL_ID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToDsNodeInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = SV.POOL_ID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
    q.append("    JOIN T_RES_STORAGE_SUBSYSTEM SS");
    q.append("      ON (SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID AND SS.OS_TYPE IN (");
    q.append(12).append(",").append(27).append(",");
    q.append(25).append("))");

    q.append("  WHERE");
    q.append("    R.REDUNDANCY_ID = (SELECT");
    q.append("                         CASE MOD(SV.LSS, 2)");
    q.append("                           WHEN 0 THEN MIN(REDUNDANCY_ID)");
    q.append("                           WHEN 1 THEN MAX(REDUNDANCY_ID)");
    q.append("                         END");
    q.append("                       FROM T_RES_REDUNDANCY R1");
    q.append("                       WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID)");

    if (arrayId != -1)
      q.append("    AND DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("    AND DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToNodeInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.IO_GROUP_ID = R.IO_GROUP_ID");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = SV.POOL_ID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToPoolInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(209).append(", P.POOL_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_POOL P");
    q.append("    JOIN T_RES_STORAGE_EXTENT SE");
    q.append("      ON SE.POOL_ID = P.POOL_ID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToVolumeInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(210).append(", SV.SVID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_VOLUME SV");
    q.append("    JOIN T_RES_VOLUME2EXTENT V2E");
    q.append("      ON V2E.VOLUME_ID = SV.SVID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToSubsystemDiskInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(211).append(", PV.PHYSICAL_VOLUME_ID");

    q.append("  FROM");
    q.append("    T_RES_PHYSICAL_VOLUME PV");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.DISK_GROUP_ID = PV.DISK_GROUP_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToHostConnectionInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(302).append(", MI.MASKING_INFO_ID");

    q.append("  FROM");
    q.append("    T_RES_MASKING_INFO MI");
    q.append("    JOIN T_RES_STORAGE_VOLMAP VM");
    q.append("      ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID");
    q.append("    JOIN T_RES_VOLUME2EXTENT V2E");
    q.append("      ON V2E.VOLUME_ID = VM.SVID");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayToMDiskInsert(int subsystemId, int arrayId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    DG.DISK_GROUP_ID, DG.SUBSYSTEM_ID, ");
    q.append(215).append(", SE.STORAGE_EXTENT_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_EXTENT SE");
    q.append("    JOIN T_RES_DISK_GROUP DG");
    q.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");

    if (arrayId != -1)
      q.append("  WHERE DG.DISK_GROUP_ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getArrayRelationshipDelete(int subsystemId, int arrayId, int applicationId)
  {
    StringBuilder q = new StringBuilder();

    /*
     * Construct a quick general-purpose query.
     */
    q.append("DELETE FROM T_RELATIONSHIP_ARRAY");

    if (arrayId != -1)
      q.append(" WHERE ID = ").append(arrayId);
    else if (subsystemId != -1)
      q.append(" WHERE DEVICE_ID = ").append(subsystemId);
    else if (applicationId != -1)
      q.append(" WHERE REL_ID = ").append(applicationId);

    /*
     * Unless deleting for an application, relationship types 303 and 305 are kept.
     */
    if ((applicationId == -1) && (q.indexOf("WHERE") != -1))
      q.append(" AND REL_TYPE not in ( 303, 305)");

    return q.toString();
  }


  /*
   * Volume to ...
   */

  public static String getVolumeToSubsystemInsert(int subsystemId, int volumeId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SV.SVID, SV.SUBSYSTEM_ID, ");
    q.append(117).append(", SV.SUBSYSTEM_ID");

    q.append("  FROM");
    q.append("    T_RES_STORAGE_VOLUME SV");

    if (volumeId != -1)
      q.append("  WHERE SV.SVID = ").append(volumeId);
    else if (subsystemId != -1)
      q.append("  WHERE SV.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getVolumeToDsNodeInsert(int subsystemId, int volumeId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SV.SVID, SV.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");

    q.append("    WHERE");
    q.append("      R.REDUNDANCY_ID = (SELECT");
    q.append("                           CASE MOD(SV.LSS, 2)");
    q.append("                             WHEN 0 THEN MIN(REDUNDANCY_ID)");
    q.append("                             WHEN 1 THEN MAX(REDUNDANCY_ID)");
    q.append("                           END");
    q.append("                         FROM T_RES_REDUNDANCY R1");
    q.append("                         WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID)");

    if (volumeId != -1)
      q.append("    AND SV.SVID = ").append(volumeId);
    else if (subsystemId != -1)
      q.append("    AND SV.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getVolumeToNodeInsert(int subsystemId, int volumeId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SV.SVID, SV.SUBSYSTEM_ID, ");
    q.append(219).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.IO_GROUP_ID = R.IO_GROUP_ID");

    if (volumeId != -1)
      q.append("  WHERE SV.SVID = ").append(volumeId);
    else if (subsystemId != -1)
      q.append("  WHERE SV.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }


  public static String getVolumeToModuleInsert(int subsystemId, int volumeId)
  {
    StringBuilder q = new StringBuilder();

    q.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");

    q.append("  SELECT DISTINCT");
    q.append("    SV.SVID, SV.SUBSYSTEM_ID, ");
    q.append(233).append(", R.REDUNDANCY_ID");

    q.append("  FROM");
    q.append("    T_RES_REDUNDANCY R");
    q.append("    JOIN T_RES_STORAGE_VOLUME SV");
    q.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
    q.append("    JOIN T_RES_STORAGE_SUBSYSTEM SS");
    q.append("      ON (SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID AND SS.OS_TYPE in (");
    q.append(36).append(',').append(55).append(',');
    q.append(58).append("))");

    if (volumeId != -1)
      q.append("  WHERE SV.SVID = ").append(volumeId);
    else if (subsystemId != -1)
      q.append("  WHERE SV.SUBSYSTEM_ID = ").append(subsystemId);

    return q.toString();
  }
    public static String getVolumeToIoGroupInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    SV.SVID, SV.SUBSYSTEM_ID, ").append(221).append(", IOG.IO_GROUP_ID");
        sb.append("  FROM");
        sb.append("    T_RES_IO_GROUP IOG");
        sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sb.append("      ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID");
        if (volId != -1)
        {
            sb.append("  WHERE SV.SVID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  WHERE SV.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getVolumeToPoolInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    SV.SVID, SV.SUBSYSTEM_ID, ").append(209).append(", SV.POOL_ID");
        sb.append("  FROM");
        sb.append("    T_RES_STORAGE_VOLUME SV");
        sb.append(" WHERE SV.POOL_ID IS NOT NULL ");
        if (volId != -1)
        {
            sb.append("  AND SV.SVID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  AND SV.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getVolumeToArrayInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    V2E.VOLUME_ID, DG.SUBSYSTEM_ID, ").append(230).append(", DG.DISK_GROUP_ID");
        sb.append("  FROM");
        sb.append("    T_RES_DISK_GROUP DG");
        sb.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sb.append("      ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID");
        sb.append("    JOIN T_RES_VOLUME2EXTENT V2E");
        sb.append("      ON V2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        if (volId != -1)
        {
            sb.append("  WHERE V2E.VOLUME_ID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  WHERE DG.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getVolumeToSubsystemDiskInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    SV.SVID, SV.SUBSYSTEM_ID, ").append(211).append(", PV.PHYSICAL_VOLUME_ID");
        sb.append("  FROM");
        sb.append("    T_RES_PHYSICAL_VOLUME PV");
        sb.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sb.append("      ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID");
        sb.append("    JOIN T_RES_VOLUME2EXTENT V2E");
        sb.append("      ON V2E.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID");
        sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sb.append("      ON SV.SVID = V2E.VOLUME_ID");
        if (volId != -1)
        {
            sb.append("  WHERE SV.SVID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  WHERE SV.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getVolumeToHostConnectionInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    SV.SVID, SV.SUBSYSTEM_ID, ").append(302).append(", MI.MASKING_INFO_ID");
        sb.append("  FROM");
        sb.append("    T_RES_MASKING_INFO MI");
        sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
        sb.append("      ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID");
        sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sb.append("      ON SV.SVID = VM.SVID");
        if (volId != -1)
        {
            sb.append("  WHERE SV.SVID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  WHERE SV.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getVolumeToMDiskInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    V2E.VOLUME_ID, SE.SUBSYSTEM_ID, ").append(215).append(", V2E.STORAGE_EXTENT_ID");
        sb.append("  FROM");
        sb.append("    T_RES_STORAGE_EXTENT SE");
        sb.append("    JOIN T_RES_VOLUME2EXTENT V2E");
        sb.append("      ON V2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        if (volId != -1)
        {
            sb.append("  WHERE V2E.VOLUME_ID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  WHERE SE.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getVolumeToApplicationInsert(int devId, int volId, int appId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    SV.ID, SV.STORAGE_SYSTEM_ID, ").append(303).append(", G2R.GROUP_ID");
        sb.append("  FROM");
        sb.append("    T_GROUP2RES G2R");
        sb.append("    JOIN T_GROUP G");
        sb.append("      ON G.GROUP_ID = G2R.GROUP_ID");
        sb.append("         AND G.GROUP_TYPE = ").append(179);
        sb.append("         AND G.FLAGS = ").append(DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
        sb.append("    JOIN T_STORAGE_VOLUME SV");
        sb.append("      ON SV.ID = G2R.RESOURCE_ID");
        sb.append("  WHERE G2R.RES_TYPE = ").append(194);
        if (volId != -1)
        {
            sb.append(" AND SV.ID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append(" AND SV.STORAGE_SYSTEM_ID = ").append(devId);
        }
        else if (appId != -1)
        {
            sb.append(" AND G2R.GROUP_ID = ").append(appId);
        }
        return sb.toString();
    }

    public static String getVolumeToFileSetInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    VOL.SVID, VOL.SUBSYSTEM_ID, ").append(207).append(", FS.NAS_FILESET_ID");
        sb.append("  FROM");
        sb.append(" T_RES_NAS_FILESET FS")
          .append(" JOIN T_RES_FILESYSTEM FSYS ON FS.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
          .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
          .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
          .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
          .append(" JOIN T_RES_STORAGE_VOLUME VOL ON NSD.SVID = VOL.SVID");

        if (volId != -1)
        {
            sb.append("  WHERE VOL.SVID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  WHERE VOL.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getVolumeToFileSystemInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("     VOL.SVID, NSD.SUBSYSTEM_ID, ").append(68).append(", FSYS.FILESYSTEM_ID");
        sb.append("  FROM");
        sb.append(" T_RES_FILESYSTEM FSYS")
          .append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
          .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
          .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
          .append(" JOIN T_RES_STORAGE_VOLUME VOL ON NSD.SVID = VOL.SVID");
        if (volId != -1) {
          sb.append("  WHERE VOL.SVID = ").append(volId);
        } else if (devId != -1) {
          sb.append("  WHERE NSD.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getVolumeToNSDInsert(int devId, int volId) {
      StringBuilder sb = new StringBuilder();
      sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
      sb.append("  SELECT DISTINCT");
      sb.append("    NSD.SVID, NSD.SUBSYSTEM_ID, ").append(252).append(", NSD.LOGICAL_DISK_ID");
      sb.append("  FROM");
      sb.append("    T_RES_SONAS_NSD NSD");
      sb.append(" WHERE NSD.SVID != -1 ");
      if (volId != -1) {
        sb.append("  AND NSD.SVID = ").append(volId);
      } else if (devId != -1) {
        sb.append("  AND NSD.SUBSYSTEM_ID = ").append(devId);
      }
      return sb.toString();
    }

    public static String getVolumeToShareInsert(int devId, int volId) {
      StringBuilder sb = new StringBuilder();
      sb.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
      sb.append("  SELECT DISTINCT");
      sb.append("    VOL.SVID, NSD.SUBSYSTEM_ID, ").append(231).append(", EX.EXPORT_ID");
      sb.append("  FROM")
        .append(" T_RES_FILESYSTEM FSYS JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
        .append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID")
        .append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID")
        .append(" JOIN T_RES_STORAGE_VOLUME VOL ON NSD.SVID = VOL.SVID ")
        .append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
      if (volId != -1) {
        sb.append("  WHERE VOL.SVID = ").append(volId);
      } else if (devId != -1) {
        sb.append("  WHERE NSD.SUBSYSTEM_ID = ").append(devId);
      }
      return sb.toString();
    }

    public static String getVolumeRelationshipDelete(int devId, int volId, int appId, boolean isTps)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_VOLUME");
        if (volId != -1)
        {
            sb.append(" WHERE ID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append(" WHERE DEVICE_ID = ").append(devId);
        }
        else if (appId != -1)
        {
            sb.append(" WHERE REL_ID = ").append(appId);
        }

        // Unless an application is targeted, some relationship types are kept (219 too for third-party devices)
        if ((appId == -1) && (sb.indexOf("WHERE") != -1))
        {
            if (isTps)
                sb.append(" AND REL_TYPE not in ( 303, 305, 219)");
            else
                sb.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return sb.toString();
    }

    public static String getVolumeDiskRelationshipDelete(int devId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_VOLUME");
        sb.append(" WHERE DEVICE_ID = ").append(devId);
        sb.append(" AND REL_TYPE = ").append(211);
        return sb.toString();
    }

    public static String getVolumeToGroupRelationshipDelete(int appId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_VOLUME");
        sb.append(" WHERE REL_ID = ").append(appId);
        return sb.toString();
    }

    public static String getSubsystemDiskToSubsystemInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    PV.PHYSICAL_VOLUME_ID, PV.SUBSYSTEM_ID, ").append(117).append(", PV.SUBSYSTEM_ID");
        sb.append("  FROM");
        sb.append("    T_RES_PHYSICAL_VOLUME PV");
        sb.append(" WHERE PV.SUBSYSTEM_ID != -1 ");
        if (volId != -1)
        {
            sb.append("  AND PV.PHYSICAL_VOLUME_ID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  AND PV.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getSubsystemDiskToDsNodeInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    PV.PHYSICAL_VOLUME_ID, PV.SUBSYSTEM_ID, ").append(219).append(", R.REDUNDANCY_ID");
        sb.append("  FROM");
        sb.append("    T_RES_REDUNDANCY R");
        sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sb.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
        sb.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sb.append("      ON SE.POOL_ID = SV.POOL_ID");
        sb.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sb.append("      ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        sb.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
        sb.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");
        sb.append("    JOIN T_RES_STORAGE_SUBSYSTEM SS");
        sb.append("      ON (SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID AND SS.OS_TYPE IN (").append(12)
          .append(",").append(27)
          .append(",").append(25).append("))");
        // Even LSS maps to the lowest redundancy id of the subsystem, odd LSS to the highest
        sb.append("  WHERE");
        sb.append("    R.REDUNDANCY_ID = (SELECT");
        sb.append("                         CASE MOD(SV.LSS, 2)");
        sb.append("                           WHEN 0 THEN MIN(REDUNDANCY_ID)");
        sb.append("                           WHEN 1 THEN MAX(REDUNDANCY_ID)");
        sb.append("                         END");
        sb.append("                       FROM T_RES_REDUNDANCY R1");
        sb.append("                       WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) ");
        sb.append(" AND R.REDUNDANCY_ID != -1 ");
        if (volId != -1)
        {
            sb.append("    AND PV.PHYSICAL_VOLUME_ID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("    AND PV.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getSubsystemDiskToNodeInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    PV.PHYSICAL_VOLUME_ID, PV.SUBSYSTEM_ID, ").append(219).append(", R.REDUNDANCY_ID");
        sb.append("  FROM");
        sb.append("    T_RES_REDUNDANCY R");
        sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sb.append("      ON SV.IO_GROUP_ID = R.IO_GROUP_ID");
        sb.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sb.append("      ON SE.POOL_ID = SV.POOL_ID");
        sb.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sb.append("      ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        sb.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
        sb.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");
        sb.append(" WHERE R.REDUNDANCY_ID != -1 ");
        if (volId != -1)
        {
            sb.append("  AND PV.PHYSICAL_VOLUME_ID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  AND PV.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getSubsystemDiskToIoGroupInsert(int devId, int volId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sb.append("  SELECT DISTINCT");
        sb.append("    PV.PHYSICAL_VOLUME_ID, PV.SUBSYSTEM_ID, ").append(221).append(", IOG.IO_GROUP_ID");
        sb.append("  FROM");
        sb.append("    T_RES_IO_GROUP IOG");
        sb.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sb.append("      ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID");
        sb.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sb.append("      ON SE.POOL_ID = SV.POOL_ID");
        sb.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sb.append("      ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        sb.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
        sb.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");
        sb.append(" WHERE IOG.IO_GROUP_ID != -1 ");
        if (volId != -1)
        {
            sb.append("  AND PV.PHYSICAL_VOLUME_ID = ").append(volId);
        }
        else if (devId != -1)
        {
            sb.append("  AND PV.SUBSYSTEM_ID = ").append(devId);
        }
        return sb.toString();
    }

    public static String getSubsystemDiskToPoolInsert (
            int subsystemId,
            int diskId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    PV.PHYSICAL_VOLUME_ID, PV.SUBSYSTEM_ID, "
                + 209 + ", P.POOL_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sql.append("      ON SE.POOL_ID = P.POOL_ID");
        sql.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sql.append("      ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        sql.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
        sql.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");
        sql.append(" WHERE P.POOL_ID != -1 ");

        if (diskId != -1) {
            sql.append("  AND PV.PHYSICAL_VOLUME_ID = " + diskId);
        } else if (subsystemId != -1) {
            sql.append("  AND PV.SUBSYSTEM_ID = " + subsystemId);
        }

        return sql.toString();
    }

    public static String getSubsystemDiskToArrayInsert (
            int subsystemId,
            int diskId
    ) {
        StringBuilder sql = new StringBuilder();

        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    PV.PHYSICAL_VOLUME_ID, PV.SUBSYSTEM_ID, "
                + 230 + ", DG.DISK_GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DISK_GROUP DG");
        sql.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
        sql.append("      ON PV.DISK_GROUP_ID = DG.DISK_GROUP_ID");
        sql.append(" WHERE DG.DISK_GROUP_ID != -1 ");

        if (diskId != -1) {
            sql.append("  AND PV.PHYSICAL_VOLUME_ID = " + diskId);
        } else if (subsystemId != -1) {
            sql.append("  AND PV.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

    public static String getSubsystemDiskToMDiskInsert (
            int subsystemId,
            int diskId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    PV.PHYSICAL_VOLUME_ID, PV.SUBSYSTEM_ID, "
                + 215
                + ", SE.STORAGE_EXTENT_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_EXTENT SE");
        sql.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sql.append("      ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        sql.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
        sql.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");
        sql.append(" WHERE SE.STORAGE_EXTENT_ID != -1 ");

        if (diskId != -1) {
            sql.append("  AND PV.PHYSICAL_VOLUME_ID = " + diskId);
        } else if (subsystemId != -1) {
            sql.append("  AND PV.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

    public static String getSubsystemDiskToVolumeInsert (
            int subsystemId,
            int diskId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    PV.PHYSICAL_VOLUME_ID, PV.SUBSYSTEM_ID, "
                + 210 + ", SV.SVID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_VOLUME SV");
        sql.append("    JOIN T_RES_VOLUME2EXTENT V2E");
        sql.append("      ON V2E.VOLUME_ID = SV.SVID");
        sql.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sql.append("      ON P2E.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID");
        sql.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
        sql.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");
        sql.append(" WHERE SV.SVID != -1 ");

        if (diskId != -1) {
            sql.append("  AND PV.PHYSICAL_VOLUME_ID = " + diskId);
        } else if (subsystemId != -1) {
            sql.append("  AND PV.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

    public static String getSubsystemDiskToHostConnectionInsert (
            int subsystemId,
            int diskId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    PV.PHYSICAL_VOLUME_ID, PV.SUBSYSTEM_ID, "
                + 302
                + ", MI.MASKING_INFO_ID");
        sql.append("  FROM");
        sql.append("    T_RES_MASKING_INFO MI");
        sql.append("    JOIN T_RES_STORAGE_VOLMAP VM");
        sql.append("      ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID");
        sql.append("    JOIN T_RES_VOLUME2EXTENT V2E");
        sql.append("      ON V2E.VOLUME_ID = VM.SVID");
        sql.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sql.append("      ON P2E.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID");
        sql.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
        sql.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");
        sql.append(" WHERE MI.MASKING_INFO_ID != -1 ");

        if (diskId != -1) {
            sql.append("  AND PV.PHYSICAL_VOLUME_ID = " + diskId);
        } else if (subsystemId != -1) {
            sql.append("  AND PV.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStorageDiskToFileSystemInsert (
            int subsystemId,
            int diskId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DISK.PHYSICAL_VOLUME_ID, DP.SUBSYSTEM_ID, "
                + 3
                + ", FSYS.FILESYSTEM_ID");
        sql.append("  FROM")
                .append(" T_RES_HOST HOST")
                .append(
                        " JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
                .append(
                        " JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
                .append(
                        " JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID")
                .append(
                        " JOIN T_STAT_DISK C ON FSYS.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID")
                .append(
                        " JOIN T_RES_PHYSICAL_VOLUME DISK ON C.DISK_ID = DISK.PHYSICAL_VOLUME_ID");
        sql.append(" WHERE FSYS.FILESYSTEM_ID != -1 ");

        if (diskId != -1) {
            sql.append("  AND DISK.PHYSICAL_VOLUME_ID = " + diskId);
        } else if (subsystemId != -1) {
            sql.append("  AND DP.SUBSYSTEM_ID = " + subsystemId);
        }

        return sql.toString();
    }

    public static String getFileStorageDiskToControllerInsert (
            int subsystemId,
            int diskId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DISK.PHYSICAL_VOLUME_ID, DP.SUBSYSTEM_ID, "
                + 218
                + ", C.CONTROLLER_ID");
        sql.append("  FROM");
        sql.append("    T_RES_CONTROLLER C")
                .append(
                        "    JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = C.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
                .append(
                        "    JOIN T_RES_PHYSICAL_VOLUME DISK ON DP.SUBSYSTEM_ID = DISK.SUBSYSTEM_ID");
        sql.append(" WHERE C.CONTROLLER_ID != -1 ");

        if (diskId != -1) {
            sql.append("  AND DISK.PHYSICAL_VOLUME_ID = " + diskId);
        } else if (subsystemId != -1) {
            sql.append("  AND DP.SUBSYSTEM_ID = " + subsystemId);
        }

        return sql.toString();
    }

    public static String getFileStorageDiskToShareInsert (
            int subsystemId,
            int diskId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DISK.PHYSICAL_VOLUME_ID, DP.SUBSYSTEM_ID, "
                + 231 + ", EX.EXPORT_ID");
        sql.append("  FROM")
                .append("    T_RES_HOST HOST ")
                .append(
                        "    JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
                .append(
                        "    JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
                .append(
                        "    JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
                .append(
                        "    JOIN T_RES_PHYSICAL_VOLUME DISK on DP.SUBSYSTEM_ID = DISK.SUBSYSTEM_ID")
                .append(
                        "    JOIN T_STAT_DISK C ON FSYS.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID");
        sql.append(" WHERE EX.EXPORT_ID != -1 ");

        if (diskId != -1) {
            sql.append("  AND DISK.PHYSICAL_VOLUME_ID = " + diskId);
        } else if (subsystemId != -1) {
            sql.append("  AND DP.SUBSYSTEM_ID = " + subsystemId);
        }

        return sql.toString();
    }

    public static String getSubsystemDiskRelationshipDelete (
            int subsystemId,
            int diskId,
            int applicationId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM T_RELATIONSHIP_DISK");

        sql.append(
                " WHERE ID IN (SELECT PHYSICAL_VOLUME_ID FROM T_RES_PHYSICAL_VOLUME WHERE SUBSYSTEM_ID <> -1)");

        if (diskId != -1) {
            sql.append(" AND ID = " + diskId);
        } else if (subsystemId != -1) {
            sql.append(" AND DEVICE_ID = " + subsystemId);
        } else if (applicationId != -1) {
            sql.append(" AND REL_ID = " + applicationId);
        }

        if (applicationId == -1 && sql.indexOf(("WHERE")) != -1) {
            sql.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return sql.toString();
    }

    public static String getHostConnectionToSubsystemInsert (
            int subsystemId,
            int hostConnectionId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    MI.MASKING_INFO_ID, MI.SUBSYSTEM_ID, "
                + 117
                + ", MI.SUBSYSTEM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_MASKING_INFO MI");

        if (hostConnectionId != -1) {
            sql.append("  WHERE MI.MASKING_INFO_ID = " + hostConnectionId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE MI.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

    public static String getHostConnectionToDsNodeInsert (
            int subsystemId,
            int hostConnectionId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VM.MASKING_INFO_ID, R.SUBSYSTEM_ID, "
                + 219
                + ", R.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_REDUNDANCY R");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLMAP VM");
        sql.append("      ON VM.SVID = SV.SVID");
        sql.append("    JOIN T_RES_MASKING_INFO MASK");
        sql.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");
        sql.append("    JOIN T_RES_STORAGE_SUBSYSTEM SS");
        sql.append(
                "      ON (SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID AND SS.OS_TYPE IN ("
                        + 12
                        + "," + 27
                        + "," + 25
                        + "))");
        sql.append("  WHERE");
        sql.append(
                "    R.REDUNDANCY_ID = (SELECT");
        sql.append("                         CASE MOD(SV.LSS, 2)");
        sql.append(
                "                           WHEN 0 THEN MIN(REDUNDANCY_ID)");
        sql.append(
                "                           WHEN 1 THEN MAX(REDUNDANCY_ID)");
        sql.append("                         END");
        sql.append("                       FROM T_RES_REDUNDANCY R1");
        sql.append("                       WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID)");

        if (hostConnectionId != -1) {
            sql.append("  AND VM.MASKING_INFO_ID = " + hostConnectionId);
        } else if (subsystemId != -1) {
            sql.append("  AND R.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

    public static String getHostConnectionToNodeInsert (
            int subsystemId,
            int hostConnectionId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VM.MASKING_INFO_ID, R.SUBSYSTEM_ID, "
                + 219
                + ", R.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_REDUNDANCY R");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.IO_GROUP_ID = R.IO_GROUP_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLMAP VM");
        sql.append("      ON VM.SVID = SV.SVID");
        sql.append("    JOIN T_RES_MASKING_INFO MASK");
        sql.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");
        if (hostConnectionId != -1) {
            sql.append("  WHERE VM.MASKING_INFO_ID = " + hostConnectionId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

    public static String getHostConnectionToModuleInsert (
            int subsystemId,
            int hostConnectionId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VM.MASKING_INFO_ID, R.SUBSYSTEM_ID, "
                + 233
                + ", R.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_REDUNDANCY R");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLMAP VM");
        sql.append("      ON VM.SVID = SV.SVID");
        sql.append("    JOIN T_RES_MASKING_INFO MASK");
        sql.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");
        sql.append("    JOIN T_RES_STORAGE_SUBSYSTEM SS");
        sql.append("      ON (SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID AND SS.OS_TYPE in ("
                + 36
                + ','
                + 55
                + ','
                + 58
                + "))");

        if (hostConnectionId != -1) {
            sql.append("  WHERE VM.MASKING_INFO_ID = " + hostConnectionId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

    public static String getHostConnectionToIoGroupInsert (
            int subsystemId,
            int hostConnectionId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VM.MASKING_INFO_ID, IOG.SUBSYSTEM_ID, "
                + 221
                + ", IOG.IO_GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_IO_GROUP IOG");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLMAP VM");
        sql.append("      ON VM.SVID = SV.SVID");
        sql.append("    JOIN T_RES_MASKING_INFO MASK");
        sql.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");
        if (hostConnectionId != -1) {
            sql.append("  WHERE VM.MASKING_INFO_ID = " + hostConnectionId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE IOG.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

    public static String getHostConnectionToPoolInsert (
            int subsystemId,
            int hostConnectionId
    ) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VM.MASKING_INFO_ID, P.SUBSYSTEM_ID, "
                + 209 + ", P.POOL_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = P.POOL_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLMAP VM");
        sql.append("      ON VM.SVID = SV.SVID");
        sql.append("    JOIN T_RES_MASKING_INFO MASK");
        sql.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");
        if (hostConnectionId != -1) {
            sql.append("  WHERE VM.MASKING_INFO_ID = " + hostConnectionId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = " + subsystemId);
        }
        return sql.toString();
    }

	public static String getHostConnectionToMDiskInsert(int subsystemId, int hostConnectionId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.MASKING_INFO_ID, SE.SUBSYSTEM_ID, ").append(215).append(", SE.STORAGE_EXTENT_ID");
		sb.append("  FROM");
		sb.append("    T_RES_STORAGE_EXTENT SE");
		sb.append("    JOIN T_RES_VOLUME2EXTENT V2E");
		sb.append("      ON V2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
		sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
		sb.append("      ON VM.SVID = V2E.VOLUME_ID");
		sb.append("    JOIN T_RES_MASKING_INFO MASK");
		sb.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");

		if (hostConnectionId != -1) {
			sb.append("  WHERE VM.MASKING_INFO_ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);
		}

		return sb.toString();
	}

	public static String getHostConnectionToArrayInsert(int subsystemId, int hostConnectionId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.MASKING_INFO_ID, DG.SUBSYSTEM_ID, ").append(230).append(", DG.DISK_GROUP_ID");
		sb.append("  FROM");
		sb.append("    T_RES_DISK_GROUP DG");
		sb.append("    JOIN T_RES_VOLUME2EXTENT V2E");
		sb.append("      ON V2E.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID");
		sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
		sb.append("      ON VM.SVID = V2E.VOLUME_ID");
		sb.append("    JOIN T_RES_MASKING_INFO MASK");
		sb.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");

		if (hostConnectionId != -1) {
			sb.append("  WHERE VM.MASKING_INFO_ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);
		}

		return sb.toString();
	}

	public static String getHostConnectionToVolumeInsert(int subsystemId, int hostConnectionId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.MASKING_INFO_ID, SV.SUBSYSTEM_ID, ").append(210).append(", SV.SVID");
		sb.append("  FROM");
		sb.append("    T_RES_STORAGE_VOLUME SV");
		sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
		sb.append("      ON VM.SVID = SV.SVID");
		sb.append("    JOIN T_RES_MASKING_INFO MASK");
		sb.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");

		if (hostConnectionId != -1) {
			sb.append("  WHERE VM.MASKING_INFO_ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE SV.SUBSYSTEM_ID = ").append(subsystemId);
		}

		return sb.toString();
	}

	public static String getHostConnectionToSubsystemDiskInsert(int subsystemId, int hostConnectionId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.MASKING_INFO_ID, PV.SUBSYSTEM_ID, ").append(211).append(", PV.PHYSICAL_VOLUME_ID");
		sb.append("  FROM");
		sb.append("    T_RES_PHYSICAL_VOLUME PV");
		sb.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
		sb.append("      ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID");
		sb.append("    JOIN T_RES_VOLUME2EXTENT V2E");
		sb.append("      ON V2E.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID");
		sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
		sb.append("      ON VM.SVID = V2E.VOLUME_ID");
		sb.append("    JOIN T_RES_MASKING_INFO MASK");
		sb.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");

		if (hostConnectionId != -1) {
			sb.append("  WHERE VM.MASKING_INFO_ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE PV.SUBSYSTEM_ID = ").append(subsystemId);
		}

		return sb.toString();
	}

	public static String getHostConnectionRelationshipDelete(int subsystemId, int hostConnectionId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM T_RELATIONSHIP_HOST_CONNECTION");

		if (hostConnectionId != -1) {
			sb.append(" WHERE ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
		} else if (applicationId != -1) {
			sb.append(" WHERE REL_ID = ").append(applicationId);
		}

		// Unless deleting by application, keep the relationships of types 303 and 305
		if (applicationId == -1 && sb.indexOf("WHERE") != -1) {
			sb.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return sb.toString();
	}

	public static String getHypervisorRelationshipDelete(int hypervisorId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM T_RELATIONSHIP_HYPERVISOR");
		if (applicationId != -1) {
			sb.append(" WHERE REL_ID = ").append(applicationId);
		} else if (hypervisorId != -1) {
			sb.append(" WHERE DEVICE_ID = ").append(hypervisorId);
		}

		// Unless deleting by application, keep the relationships of types 303 and 305
		if (applicationId == -1 && sb.indexOf("WHERE") != -1) {
			sb.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return sb.toString();
	}

	public static String getHypervisorInsert(int hypervisorId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HYPERVISOR (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    H.COMPUTER_ID, H.COMPUTER_ID, -1, -1");
		sb.append("  FROM");
		sb.append("    T_RES_HOST H");
		sb.append(" WHERE H.OS_TYPE = 28");
		if (hypervisorId != -1) {
			sb.append("  AND H.COMPUTER_ID = ").append(hypervisorId);
		}
		return sb.toString();
	}

	public static String getHypervisorToApplicationInsert(int hypervisorId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HYPERVISOR (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    H.COMPUTER_ID, H.COMPUTER_ID, ").append(303).append(", G2R.GROUP_ID");
		sb.append("  FROM");
		sb.append("    T_GROUP2RES G2R");
		sb.append("    JOIN T_GROUP G");
		sb.append("      ON G.GROUP_ID = G2R.GROUP_ID");
		sb.append("         AND G.GROUP_TYPE = ").append(179);
		sb.append("         AND G.FLAGS = ").append( DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
		sb.append("    JOIN T_RES_HOST H");
		sb.append("      ON H.COMPUTER_ID = G2R.RESOURCE_ID AND H.OS_TYPE = ").append(28);
		sb.append("  WHERE G2R.RES_TYPE = ").append(187);
		if (hypervisorId != -1) {
			sb.append(" AND H.COMPUTER_ID = ").append(hypervisorId);
		} else if (applicationId != -1) {
			sb.append(" AND G2R.GROUP_ID = ").append(applicationId);
		}
		return sb.toString();
	}

	public static String getVmRelationshipDelete(int hypervisorId, int vmId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM T_RELATIONSHIP_VM");
		if (vmId != -1) {
			sb.append(" WHERE ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append(" WHERE DEVICE_ID = ").append(hypervisorId);
		} else if (applicationId != -1) {
			sb.append(" WHERE REL_ID = ").append(applicationId);
		}

		// Unless deleting by application, keep the relationships of types 303 and 305
		if (applicationId == -1 && sb.indexOf("WHERE") != -1) {
			sb.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return sb.toString();
	}

	public static String getVmToHypervisorInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.VM_ID, VM.HYPERVISOR_ID, ").append(163).append(", VM.HYPERVISOR_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VM VM");
		if (vmId != -1) {
			sb.append("  WHERE VM.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE VM.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getVmToControllerInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, DA.HYPERVISOR_ID, ").append(228).append(", DA.CONTROLLER_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("         AND VMF.TYPE = ").append("5");
		sb.append("    JOIN T_RES_FILESYSTEM FS");
		sb.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		sb.append("    JOIN T_RES_LOGICAL_DISK LD");
		sb.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		sb.append("    JOIN T_STAT_DISK C");
		sb.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		sb.append("    JOIN T_RES_DEV_ACCESS DA");
		sb.append("      ON DA.DEVICE_ID = C.DISK_ID");

		if (vmId != -1) {
			sb.append("  WHERE VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE DA.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getVmToHypervisorDiskInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, VM.HYPERVISOR_ID, ").append(10).append(", C.DISK_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append(" JOIN T_RES_VMWARE_VM VM "); 
		sb.append("       ON VM.VM_ID = VMD.VM_ID ");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("         AND VMF.TYPE = ").append("5");
		sb.append("    JOIN T_RES_FILESYSTEM FS");
		sb.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		sb.append("    JOIN T_RES_LOGICAL_DISK LD");
		sb.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		sb.append("    JOIN T_STAT_DISK C");
		sb.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		sb.append(" WHERE VM.HYPERVISOR_ID is not null AND VM.HYPERVISOR_ID not in (-1, 0) ");
		if (vmId != -1) {
			sb.append("  AND VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  AND VM.HYPERVISOR_ID = ").append(hypervisorId);
		}
		return sb.toString();
	}

	public static String getVmToHypervisorPathInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, DA.HYPERVISOR_ID, ").append(273).append(", DA.T_RES_DEV_ACCESS_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("         AND VMF.TYPE = ").append("5");
		sb.append("    JOIN T_RES_FILESYSTEM FS");
		sb.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		sb.append("         AND FS.LOGICAL_DISK_ID > 0");
		sb.append("    JOIN T_RES_LOGICAL_DISK LD");
		sb.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		sb.append("    JOIN T_STAT_DISK C");
		sb.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		sb.append("    JOIN T_RES_DEV_ACCESS DA");
		sb.append("      ON DA.DEVICE_ID = C.DISK_ID");

		if (vmId != -1) {
			sb.append("  WHERE VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE DA.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getVmToDataStoreInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, VM.HYPERVISOR_ID, ").append(3).append(", LD.LOGICAL_DISK_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append("    JOIN T_RES_VMWARE_VM VM");
		sb.append("      ON VMD.VM_ID = VM.VM_ID");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("    JOIN T_RES_FILESYSTEM FS");
		sb.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		sb.append("    JOIN T_RES_LOGICAL_DISK LD");
		sb.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		if (vmId != -1) {
			sb.append("  WHERE VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE VM.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getVmToVmdkInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, VM.HYPERVISOR_ID, ").append(301).append(", VMF.VMWARE_FILE_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append("    JOIN T_RES_VMWARE_VM VM");
		sb.append("      ON VMD.VM_ID = VM.VM_ID");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("         AND VMF.TYPE = ").append("5"); // VMDK file type
		if (vmId != -1) {
			sb.append("  WHERE VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE VM.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getDataStoreRelationshipDelete(int hypervisorId, int dataStoreId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM T_RELATIONSHIP_DATA_STORE");
		if (dataStoreId != -1) {
			sb.append(" WHERE ID = ").append(dataStoreId);
		} else if (hypervisorId != -1) {
			sb.append(" WHERE DEVICE_ID = ").append(hypervisorId);
		} else if (applicationId != -1) {
			sb.append(" WHERE REL_ID = ").append(applicationId);
		}

		// Unless deleting by application, keep the relationships of types 303 and 305
		if (applicationId == -1 && sb.indexOf("WHERE") != -1) {
			sb.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return sb.toString();
	}

	public static String getDataStoreToHypervisorInsert(int hypervisorId, int dataStoreId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMV.LOGICAL_DISK_ID, VMV.HYPERVISOR_ID, ").append(163).append(", VMV.HYPERVISOR_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VOLUME VMV");
		if (dataStoreId != -1) {
			sb.append("  WHERE VMV.LOGICAL_DISK_ID = ").append(dataStoreId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE VMV.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

    /**
     * HybridStorage to VM
     */
    public static String getDataStoreToVmInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    LD.LOGICAL_DISK_ID, VMF.HYPERVISOR_ID, "
                + 172 + ", VMD.VM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VMWARE_VMDISK VMD");
        sql.append("    JOIN T_RES_VMWARE_FILE VMF");
        sql.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
        sql.append("    JOIN T_RES_FILESYSTEM FS");
        sql.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"
                + " OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        if (dataStoreId != -1) {
            // restrict to a single hybrid storage
            sql.append("  WHERE LD.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append("  WHERE VMF.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * HybridStorage to VMDK
     */
    public static String getDataStoreToVmdkInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    LD.LOGICAL_DISK_ID, VMF.HYPERVISOR_ID, "
                + 301 + ", VMF.VMWARE_FILE_ID");
        sql.append("  FROM");
        sql.append("    T_RES_FILESYSTEM FS");
        sql.append("    JOIN T_RES_VMWARE_FILE VMF");
        sql.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
        sql.append("         AND VMF.TYPE = " + "5");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"
                + " OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        sql.append("  WHERE FS.LOGICAL_DISK_ID > 0");
        if (dataStoreId != -1) {
            // restrict to a single hybrid storage
            sql.append(" AND FS.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append(" AND VMF.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * HybridStorage to Physical Disk
     */
    public static String getDataStoreToHypervisorDiskInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    LD.LOGICAL_DISK_ID, HOST.COMPUTER_ID, "
                + 10 + ", PV.PHYSICAL_VOLUME_ID");
        sql.append("  FROM");
        sql.append("    T_RES_HOST HOST");
        sql.append("      JOIN T_RES_CONTROLLER CNTRL ON CNTRL.COMPUTER_ID = HOST.COMPUTER_ID");
        sql.append("      JOIN T_RES_DEV_ACCESS DA ON DA.CONTROLLER_ID = CNTRL.CONTROLLER_ID");
        sql.append("      JOIN T_RES_CHUNK CHUNK ON CHUNK.DISK_ID = DA.DEVICE_ID");
        sql.append("      JOIN T_RES_PHYSICAL_VOLUME PV ON PV.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID");
        sql.append("      JOIN T_RES_LOGICAL_DISK LD ON CHUNK.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        sql.append("    WHERE HOST.COMPUTER_ID IS NOT NULL ");
        if (dataStoreId != -1) {
            sql.append("  AND LD.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append("  AND HOST.COMPUTER_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * HybridStorage to path (Disk)
     */
    public static String getDataStoreToHypervisorPathInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    LD.LOGICAL_DISK_ID, HOST.COMPUTER_ID, "
                + 273 + ", DA.T_RES_DEV_ACCESS_ID");
        sql.append("  FROM");
        sql.append("    T_RES_HOST HOST");
        sql.append("      JOIN T_RES_CONTROLLER CNTRL ON CNTRL.COMPUTER_ID = HOST.COMPUTER_ID");
        sql.append("      JOIN T_RES_DEV_ACCESS DA ON DA.CONTROLLER_ID = CNTRL.CONTROLLER_ID");
        sql.append("      JOIN T_RES_CHUNK CHUNK ON CHUNK.DISK_ID = DA.DEVICE_ID");
        sql.append("      JOIN T_RES_PHYSICAL_VOLUME PV ON PV.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID");
        sql.append("      JOIN T_RES_LOGICAL_DISK LD ON CHUNK.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        sql.append("    WHERE HOST.COMPUTER_ID IS NOT NULL ");
        if (dataStoreId != -1) {
            sql.append("  AND LD.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append("  AND HOST.COMPUTER_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * HybridStorage to Controller
     */
    public static String getDataStoreToControllerInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("     LD.LOGICAL_DISK_ID, HOST.COMPUTER_ID, "
                + 228 + ", DA.CONTROLLER_ID");
        sql.append("  FROM");
        sql.append("    T_RES_HOST HOST");
        sql.append("      JOIN T_RES_CONTROLLER CNTRL ON CNTRL.COMPUTER_ID = HOST.COMPUTER_ID");
        sql.append("      JOIN T_RES_DEV_ACCESS DA ON DA.CONTROLLER_ID = CNTRL.CONTROLLER_ID");
        sql.append("      JOIN T_RES_CHUNK CHUNK ON CHUNK.DISK_ID = DA.DEVICE_ID");
        sql.append("      JOIN T_RES_PHYSICAL_VOLUME PV ON PV.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID");
        sql.append("      JOIN T_RES_LOGICAL_DISK LD ON CHUNK.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        sql.append("    WHERE HOST.COMPUTER_ID IS NOT NULL ");
        if (dataStoreId != -1) {
            sql.append("  AND LD.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append("  AND HOST.COMPUTER_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * HybridStorage to Application
     * @param applicationId user defined group
     */
    public static String getDataStoreToApplicationInsert(int hypervisorId, int dataStoreId, int applicationId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VMV.LOGICAL_DISK_ID, VMV.HYPERVISOR_ID, "
                + 303 + ", G2R.GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_GROUP2RES G2R");
        sql.append("    JOIN T_GROUP G");
        sql.append("      ON G.GROUP_ID = G2R.GROUP_ID");
        sql.append("         AND G.GROUP_TYPE = " + 179);
        sql.append("         AND G.FLAGS = "
                + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
        sql.append("    JOIN T_RES_VMWARE_VOLUME VMV");
        sql.append("      ON VMV.LOGICAL_DISK_ID = G2R.RESOURCE_ID");
        sql.append("  WHERE G2R.RES_TYPE = " + 265);
        // narrow by data store, else hypervisor, else application
        if (dataStoreId != -1) {
            sql.append(" AND VMV.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append(" AND VMV.HYPERVISOR_ID = " + hypervisorId);
        } else if (applicationId != -1) {
            sql.append(" AND G2R.GROUP_ID = " + applicationId);
        }
        return sql.toString();
    }

    /**
     * Physical Disk to Hypervisor
     */
    public static String getHypervisorDiskToHypervisorInsert(int hypervisorId, int diskId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.DEVICE_ID, DA.HYPERVISOR_ID, "
                + 163 + ", DA.HYPERVISOR_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append(" WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (-1, 0) ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND DA.DEVICE_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * Physical Disk to Controller
     */
    public static String getHypervisorDiskToControllerInsert(int hypervisorId, int diskId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.DEVICE_ID, DA.HYPERVISOR_ID, "
                + 228 + ", DA.CONTROLLER_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append(" WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (-1, 0)");
        sql.append(" AND DA.CONTROLLER_ID != -1  ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append(" AND DA.DEVICE_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append(" AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * Physical Disk to path
     */
    public static String getHypervisorDiskToHypervisorPathInsert(int hypervisorId, int diskId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.DEVICE_ID, DA.HYPERVISOR_ID, "
                + 273 + ", DA.T_RES_DEV_ACCESS_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append(" WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (-1, 0) ");
        sql.append(" AND DA.T_RES_DEV_ACCESS_ID != -1 ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND DA.DEVICE_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * Physical Disk to Hybrid Storage
     */
    public static String getHypervisorDiskToDataStoreInsert(int hypervisorId, int diskId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    C.DISK_ID, C.HYPERVISOR_ID, "
                + 3 + ", C.LOGICAL_DISK_ID");
        sql.append("  FROM");
        sql.append("    T_STAT_DISK C");
        sql.append(" WHERE C.LOGICAL_DISK_ID != -1 ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND C.DISK_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND C.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * Physical Disk to VMDK
     */
    public static String getHypervisorDiskToVmdkInsert(int hypervisorId, int diskId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    C.DISK_ID, C.HYPERVISOR_ID, "
                + 301 + ", VMF.VMWARE_FILE_ID");
        sql.append("  FROM");
        sql.append("    T_STAT_DISK C ");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID" 
        		+ " AND C.DISK_ID > 0");
        sql.append("    JOIN T_RES_FILESYSTEM FS");
        sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"
                + " OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        sql.append("    JOIN T_RES_VMWARE_FILE VMF");
        sql.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
        sql.append("         AND VMF.TYPE = " + "5");        
        sql.append(" WHERE VMF.VMWARE_FILE_ID != -1 ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND C.DISK_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND C.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();        
    }
    
    /**
     * Physical Disk to VM
     */
    public static String getHypervisorDiskToVmInsert(int hypervisorId, int diskId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    C.DISK_ID, C.HYPERVISOR_ID, "
                + 172 + ", VMD.VM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VMWARE_VMDISK VMD");
        sql.append("    JOIN T_RES_VMWARE_FILE VMF");
        sql.append("      ON VMF.VMWARE_FILE_ID"
                + " = VMD.VMWARE_FILE_ID");
        sql.append("         AND VMF.TYPE = " + "5");  
        sql.append("    JOIN T_RES_FILESYSTEM FS");
        sql.append("      ON FS.FILESYSTEM_ID"
                + " = VMF.FILESYSTEM_ID");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"
                + " OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        sql.append("    JOIN T_STAT_DISK C");
        sql.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID" 
        		+ " AND C.DISK_ID > 0");
        sql.append(" WHERE VMD.VM_ID != -1");
        // only detectable assets
        sql.append(" AND FS.DETECTABLE = 1 AND LD.DETECTABLE = 1"); 
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND C.DISK_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND C.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * Controller to HybridStorage
     */
    public static String getHypervisorControllerToDataStoreInsert(int hypervisorId, int controllerId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_CONTROLLER"
                + " (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, "
                + 3 + ", C.LOGICAL_DISK_ID");
        sql.append("  FROM");
        sql.append("    T_STAT_DISK C");
        sql.append("    JOIN T_RES_DEV_ACCESS DA");
        sql.append("      ON DA.DEVICE_ID = C.DISK_ID");
        sql.append("         AND C.HYPERVISOR_ID IS NOT NULL AND C.HYPERVISOR_ID NOT IN (0, -1) ");
        sql.append("         AND C.LOGICAL_DISK_ID > 0 ");
        if (controllerId != -1) {
            sql.append("  WHERE DA.CONTROLLER_ID = " + controllerId);
        } else if (hypervisorId != -1) {
            sql.append("  WHERE DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * Controller to Physical Disk
     */
    public static String getHypervisorControllerToHypervisorDiskInsert(int hypervisorId, int controllerId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, "
                + 10 + ", DA.DEVICE_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append("  WHERE DA.HYPERVISOR_ID IS NOT NULL AND DA.HYPERVISOR_ID != -1" 
        		+ " AND DA.DEVICE_ID != -1 ");
        // rows without a DETECTABLE flag count as detectable
        sql.append("  AND (DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) ");
        if (controllerId != -1) {
            // restrict to a single controller
            sql.append(" AND DA.CONTROLLER_ID = " + controllerId);
        } else if (hypervisorId != -1) {
            sql.append(" AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * Controller to path
     */
    public static String getHypervisorControllerToHypervisorPathInsert(int hypervisorId, int controllerId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, "
                + 273 + ", DA.T_RES_DEV_ACCESS_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append(" WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (0, -1 )");
        sql.append(" AND DA.T_RES_DEV_ACCESS_ID != -1 ");
        if (controllerId != -1) {
            // restrict to a single controller
            sql.append("  AND DA.CONTROLLER_ID = " + controllerId);
        } else if (hypervisorId != -1) {
            sql.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

	public static String getHypervisorControllerToVmInsert(int hypervisorID, int controllerToProcess) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, ").append(172).append(", VMD.VM_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_VMDISK VMD");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.DEVICE_ID = C.DISK_ID AND DA.HYPERVISOR_ID iS NOT NULL AND DA.HYPERVISOR_ID not in (0, -1) ");
		query.append(" WHERE VMD.VM_ID != -1 ");

		if (controllerToProcess != -1) {
			query.append("  AND DA.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND DA.HYPERVISOR_ID = ").append(hypervisorID);
		}
		return query.toString();
	}
	
	public static String getHypervisorControllerToVmdkInsert(int hypervisorID, int controllerToProcess) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, ").append(301).append(", VMF.VMWARE_FILE_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_FILE VMF");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.DEVICE_ID = C.DISK_ID AND DA.HYPERVISOR_ID IS NOT NULL AND DA.HYPERVISOR_ID not in (0, -1) ");
		query.append(" WHERE VMF.VMWARE_FILE_ID != -1 ");

		if (controllerToProcess != -1) {
			query.append("  AND DA.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND DA.HYPERVISOR_ID = ").append(hypervisorID);
		}
		return query.toString();
	}
	
	public static String getVmdkRelationshipDelete(int hypervisorID, int controllerToProcess, int applicationId) {
		
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM T_RELATIONSHIP_VMDK");
		if(controllerToProcess != -1) {
			//Delete only those entries in the table where ID is equal to the vmdk Id.
			query.append(" WHERE ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Delete only those entries in the table where DEVICE_ID is equal to the Hypervisor Id.
			query.append(" WHERE DEVICE_ID = ").append(hypervisorID);
		} else if (applicationId != -1) {
			query.append(" WHERE REL_ID = ").append(applicationId);
		}
		//When not deleting by application, rows of relationship types 303 and 305 are kept.
		if (applicationId == -1 && query.indexOf("WHERE") != -1) {
			query.append(" AND REL_TYPE not in ( 303, 305)");
		}
		return query.toString();
	}
	
	public static String getVmdkToHypervisorInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, VMF.HYPERVISOR_ID, ").append(163).append(", VMF.HYPERVISOR_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_FILE VMF");
		query.append("  WHERE VMF.TYPE = ").append("5");
		query.append(" AND VMF.HYPERVISOR_ID is not null AND VMF.HYPERVISOR_ID not in (0, -1) ");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append(" AND VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append(" AND VMF.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToControllerInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, DA.HYPERVISOR_ID, ").append(228).append(", DA.CONTROLLER_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_FILE VMF");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.DEVICE_ID = C.DISK_ID AND DA.HYPERVISOR_ID IS NOT NULL AND DA.HYPERVISOR_ID not in (0, -1) ");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE DA.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToVmInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, VMF.HYPERVISOR_ID, ").append(172).append(", VMD.VM_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_VMDISK VMD");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append(" AND VMF.HYPERVISOR_ID is not null and VMF.HYPERVISOR_ID not in (0, -1) ");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE VMF.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToHypervisorDiskInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, C.HYPERVISOR_ID, ").append(10).append(", C.DISK_ID");
		query.append("  FROM");
		query.append("    T_STAT_DISK C");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID");
		query.append("      AND C.DISK_ID > 0 AND C.HYPERVISOR_ID is not null AND C.HYPERVISOR_ID not in (0, -1) ");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE C.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToHypervisorPathInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, DA.HYPERVISOR_ID, ").append(273).append(", DA.T_RES_DEV_ACCESS_ID");

		query.append("  FROM");
		query.append("    T_RES_DEV_ACCESS DA");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.DISK_ID = DA.DEVICE_ID AND DA.HYPERVISOR_ID is not null and DA.HYPERVISOR_ID not in (0, -1) ");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE DA.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToDataStoreInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, VMF.HYPERVISOR_ID, ").append(3).append(", LD.LOGICAL_DISK_ID");
		query.append("  FROM");
		query.append("    T_RES_FILESYSTEM FS");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append("         AND VMF.HYPERVISOR_ID is not null and VMF.HYPERVISOR_ID not in (0, -1) ");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE VMF.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getServerRelationshipDelete(int serverID, int applicationId) {
		
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM T_RELATIONSHIP_SERVER");
		if (applicationId != -1) {
			query.append(" WHERE REL_ID = ").append(applicationId);
		} else {
			if(serverID != -1) {
				query.append(" WHERE DEVICE_ID = ").append(serverID);
			}
		}
		if (applicationId == -1 && query.indexOf("WHERE") != -1) {
			query.append(" AND REL_TYPE not in ( 303, 305)");
		}
		return query.toString();
	}
	
	public static String getResourceToRelIDDelete(int applicationId, String tableName) {
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM " + tableName);
		query.append(" WHERE REL_ID = ").append(applicationId);
		return query.toString();
	}
	
	public static String getServerInsert(int serverID) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_SERVER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    H.COMPUTER_ID, H.COMPUTER_ID, -1, -1");
		query.append("  FROM");
		query.append("    T_RES_HOST H");
		// Hypervisor OS types are excluded
		query.append(" WHERE H.OS_TYPE NOT IN(28, 39, ");
		query.append("40, 41, 42, ");
		query.append("43, 44) ");
		if (serverID != -1) {
			query.append("  AND H.COMPUTER_ID = ").append(serverID);
		}
		return query.toString();
	}
	
	public static String getServerToApplicationInsert(int serverID, int applicationID) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_SERVER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    H.COMPUTER_ID, H.COMPUTER_ID, ").append(303).append(", G2R.GROUP_ID");
		query.append("  FROM");
		query.append("    T_GROUP2RES G2R");
		query.append("    JOIN T_GROUP G");
		query.append("      ON G.GROUP_ID = G2R.GROUP_ID");
		query.append("         AND G.GROUP_TYPE = ").append(179);
		query.append("         AND G.FLAGS = ").append(DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
		query.append("    JOIN T_RES_HOST H");
		query.append("      ON H.COMPUTER_ID = G2R.RESOURCE_ID");
		query.append("  WHERE G2R.RES_TYPE = ").append(187);
		if (serverID != -1) {
			query.append(" AND H.COMPUTER_ID = ").append(serverID);
		} else {
			//If the server Id has been specified, no need to check for application Id.
			if (applicationID != -1) {
				query.append(" AND G2R.GROUP_ID = ").append(applicationID);
			}
		}
		return query.toString();
	}
	
	public static String getControllerRelationshipDelete(int hypervisorID, int controllerToProcess, int applicationId) {
		
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM T_RELATIONSHIP_CONTROLLER");
		if(controllerToProcess != -1) {
			//Need to delete the rows only for this controller Id.
			query.append(" WHERE ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append(" WHERE DEVICE_ID = ").append(hypervisorID);
		} else if (applicationId != -1) {
			query.append(" WHERE REL_ID = ").append(applicationId);
		}
		if (applicationId == -1 && query.indexOf("WHERE") != -1) {
			query.append(" AND REL_TYPE not in ( 303, 305)");
		}
		return query.toString();
	}
	
	public static String getControllerToServerInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    C.CONTROLLER_ID, C.COMPUTER_ID, ").append(1).append(", C.COMPUTER_ID");
		query.append("  FROM");
		query.append("    T_RES_CONTROLLER C");
		query.append(" WHERE C.COMPUTER_ID != -1 ");
		if(controllerToProcess != -1) {
			query.append("  AND C.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND C.COMPUTER_ID = ").append(hypervisorID);
		}
		return query.toString();
	}
	
	public static String getHypervisorControllerToHypervisorInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    C.CONTROLLER_ID, C.COMPUTER_ID, ").append(163).append(", C.COMPUTER_ID");
		query.append("  FROM");
		query.append("    T_RES_CONTROLLER C");
		query.append(" WHERE C.COMPUTER_ID != -1 ");
		if(controllerToProcess != -1) {
			query.append("  AND C.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND C.COMPUTER_ID = ").append(hypervisorID);
		}
		return query.toString();
	}
	
	public static String getControllerToServerDiskInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    C.CONTROLLER_ID, C.COMPUTER_ID, ").append(10).append(", DA.DEVICE_ID");
		query.append("  FROM");
		query.append("    T_RES_CONTROLLER C");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.CONTROLLER_ID = C.CONTROLLER_ID");
		query.append(" WHERE DA.DEVICE_ID != -1 ");
		if(controllerToProcess != -1) {
			query.append("  AND C.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND C.COMPUTER_ID = ").append(hypervisorID);
		}
		return query.toString();
	}

	public static String getControllerToFileStorageDiskInsert(int subSystemId, int controllerToProcess) {

		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    C.CONTROLLER_ID, DP.SUBSYSTEM_ID, ").append(211)
				.append(", DISK.PHYSICAL_VOLUME_ID");
		query.append("  FROM");
		query.append("    T_RES_CONTROLLER C");
		query.append(
				"    JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = C.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
				.append("    JOIN T_RES_PHYSICAL_VOLUME DISK ON DP.SUBSYSTEM_ID = DISK.SUBSYSTEM_ID");
		query.append(" WHERE DISK.PHYSICAL_VOLUME_ID != -1 ");
		if (controllerToProcess != -1) {
			query.append("  AND C.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (subSystemId != -1) {
			query.append("  AND DP.SUBSYSTEM_ID = ").append(subSystemId);
		}
		return query.toString();
	}

	/**
	 * Creates ControllerToFileStorageShareInsert query string
	 *
	 * @param 	subSystemId
	 * 			Id of Storage system that should be populated.
	 * 			Set to "-1" to populate all storage system.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to populate all controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToFileStorageShareInsert(int subSystemId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    C.CONTROLLER_ID, DP.SUBSYSTEM_ID, ").append(231).append(", EX.EXPORT_ID");
		q.append("  FROM");
		// The controllers of a NAS filer host are related to the exports of the host's filesystems.
		q.append("    T_RES_HOST HOST ");
		q.append("    JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
		.append("    JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
		.append("    JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
		.append("    JOIN T_RES_PHYSICAL_VOLUME DISK on DP.SUBSYSTEM_ID = DISK.SUBSYSTEM_ID")
		// disks of the filesystem
		.append("    JOIN T_STAT_DISK SD ON FSYS.LOGICAL_DISK_ID = SD.LOGICAL_DISK_ID")
		.append("    JOIN T_RES_CONTROLLER C ON DP.COMPUTER_ID = C.COMPUTER_ID");


		q.append(" WHERE EX.EXPORT_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND C.CONTROLLER_ID = ").append(controllerId);
		else if (subSystemId != -1)
			q.append("  AND DP.SUBSYSTEM_ID = ").append(subSystemId);

		return q.toString();
	}

	/**
	 * Creates ControllerToFileStorageFileSystemInsert query string
	 *
	 * @param 	subSystemId
	 * 			Id of Storage system that should be populated.
	 * 			Set to "-1" to populate all storage system.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to populate all controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToFileStorageFileSystemInsert(int subSystemId, int controllerId) {
		StringBuilder q = new StringBuilder();

		// From the filesystem go to the controllers of the NAS filer host
		// and map the filesystem to them
		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    C.CONTROLLER_ID, DP.SUBSYSTEM_ID, ").append(3).append(", FSYS.FILESYSTEM_ID");
		q.append("  FROM");
		q.append(" T_RES_HOST HOST")
		// Get the filesys for that host
		.append(" JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
		.append(" JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
		.append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
		.append(" JOIN T_RES_CONTROLLER C ON DP.COMPUTER_ID = C.COMPUTER_ID ");

		q.append(" WHERE FSYS.FILESYSTEM_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND C.CONTROLLER_ID = ").append(controllerId);
		else if (subSystemId != -1)
			q.append("  AND DP.SUBSYSTEM_ID = ").append(subSystemId);

		return q.toString();
	}

	/**
	 * Create the controller to filesystem relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToFileSystemInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.CONTROLLER_ID, CO.COMPUTER_ID, ").append(3).append(", FS.FILESYSTEM_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_STAT_DISK C");
		q.append("      ON C.DISK_ID = DA.DEVICE_ID");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN T_RES_FILESYSTEM FS");
		q.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		q.append("    JOIN T_RES_CONTROLLER CO ");
		q.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID ");
		q.append(" WHERE FS.FILESYSTEM_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND DA.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND CO.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}


	/**
	 * Create the controller to share relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToShareInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.CONTROLLER_ID, E.COMPUTER_ID, ").append(12).append(", E.EXPORT_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_STAT_DISK C");
		q.append("      ON C.DISK_ID = DA.DEVICE_ID");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN T_RES_FILESYSTEM FS");
		q.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		q.append("    JOIN T_RES_EXPORT E");
		q.append("      ON E.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		q.append(" WHERE E.EXPORT_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND DA.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND E.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}


	/**
	 * Create the controller to path relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToPathInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    C.CONTROLLER_ID, C.COMPUTER_ID, ").append(273).append(", DA.T_RES_DEV_ACCESS_ID");
		q.append("  FROM");
		q.append("    T_RES_CONTROLLER C");
		q.append("    JOIN T_RES_DEV_ACCESS DA");
		q.append("      ON DA.CONTROLLER_ID = C.CONTROLLER_ID");
		q.append(" WHERE DA.T_RES_DEV_ACCESS_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND C.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND C.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the controller to logical volume relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToLogicalVolumeInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.CONTROLLER_ID, CO.COMPUTER_ID, ").append(11).append(", LD.LOGICAL_DISK_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_STAT_DISK C");
		q.append("      ON C.DISK_ID = DA.DEVICE_ID");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID");
		q.append("    JOIN T_RES_CONTROLLER CO ");
		q.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID ");
		q.append(" WHERE LD.LOGICAL_DISK_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND DA.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND CO.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the controller to volume group relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToVolumeGroupInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.CONTROLLER_ID, CO.COMPUTER_ID, ").append(248).append(", VG.VOLGROUP_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_STAT_DISK C");
		q.append("      ON C.DISK_ID = DA.DEVICE_ID");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID");
		q.append("    JOIN T_RES_VOLGROUP VG");
		q.append("      ON VG.VOLGROUP_ID = LD.VOLGROUP_ID");
		q.append("    JOIN T_RES_CONTROLLER CO ");
		q.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID ");
		q.append(" WHERE VG.VOLGROUP_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND DA.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND CO.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}


	/**
	 * Create the server disk relationship delete string
	 *
	 * @param 	serverId
	 * 			Id of Server whose relationships should be deleted.
	 * 			Set to "-1" for ALL Servers.
	 *
	 * @param	diskId
	 *			Id of disk that should be deleted
	 *
	 * @param applicationId
	 * 			Application id relationships assigned to be deleted
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskRelationshipDelete(int serverId, int diskId, int applicationId) {
		StringBuilder q = new StringBuilder();

		// Delete ALL relationships that contain a Servers' Storage disks
		q.append("DELETE FROM T_RELATIONSHIP_DISK");
		q.append(" WHERE ID IN (SELECT PHYSICAL_VOLUME_ID FROM T_RES_PHYSICAL_VOLUME WHERE SUBSYSTEM_ID = -1)");

		// If Disk ID specified, delete all relationship involving that disk
		if (diskId != -1)
			q.append(" AND ID = ").append(diskId);
		// Else if Server ID specified, delete all relationship involving that server
		else if (serverId != -1)
			q.append(" AND DEVICE_ID = ").append(serverId);
		// Else if application ID specified, delete all relationships assigned to the application
		else if (applicationId != -1)
			q.append(" AND REL_ID = ").append(applicationId);

		// If not app specific, delete all except application relationship.
		if (applicationId == -1) {
			if (q.indexOf("WHERE") != -1)
				q.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return q.toString();
	}

	/**
	 * Create the server disk to server relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToServerInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.DEVICE_ID, C.COMPUTER_ID, ").append(1).append(", C.COMPUTER_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_RES_CONTROLLER C");
		q.append("      ON C.CONTROLLER_ID = DA.CONTROLLER_ID");
		q.append(" WHERE C.COMPUTER_ID != -1 AND DA.DETECTABLE = 1");

		if (diskId != -1)
			q.append("  AND DA.DEVICE_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND C.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the server disk to controller relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToControllerInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.DEVICE_ID, C.COMPUTER_ID, ").append(228).append(", C.CONTROLLER_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_RES_CONTROLLER C");
		q.append("      ON C.CONTROLLER_ID = DA.CONTROLLER_ID");
		q.append(" WHERE C.CONTROLLER_ID != -1 AND DA.DETECTABLE = 1");

		if (diskId != -1)
			q.append("  AND DA.DEVICE_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND C.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the server disk to filesystem relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToFileSystemInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append(" WITH ").append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		q.append("  SELECT DISTINCT");
		q.append("    C.DISK_ID, FS.COMPUTER_ID, ").append(3).append(", FS.FILESYSTEM_ID");
		q.append("  FROM");
		q.append("    T_STAT_DISK C");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN SH_FILESYS FS");
		q.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		q.append(" WHERE FS.FILESYSTEM_ID != -1 ");

		if (diskId != -1)
			q.append("  AND C.DISK_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND FS.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}


	/**
	 * Create the server disk to share relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToShareInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append(" WITH ").append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		q.append("  SELECT DISTINCT");
		q.append("    C.DISK_ID, FS.COMPUTER_ID, ").append(12).append(", E.EXPORT_ID");
		q.append("  FROM");
		q.append("    T_STAT_DISK C");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN SH_FILESYS FS");
		q.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		q.append("    JOIN T_RES_EXPORT E");
		q.append("      ON E.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		q.append(" WHERE E.EXPORT_ID != -1 ");

		if (diskId != -1)
			q.append("  AND C.DISK_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND FS.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the server disk to path relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToPathInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.DEVICE_ID, C.COMPUTER_ID, ").append(273).append(", DA.T_RES_DEV_ACCESS_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_RES_CONTROLLER C");
		q.append("      ON C.CONTROLLER_ID = DA.CONTROLLER_ID");
		q.append(" WHERE DA.T_RES_DEV_ACCESS_ID != -1 AND DA.DETECTABLE = 1");

		if (diskId != -1)
			q.append("  AND DA.DEVICE_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND C.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Creates the server disk to logical volume relationship insert String
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToLogicalVolumeInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append(" WITH ").append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		q.append("  SELECT DISTINCT");
		q.append("    C.DISK_ID, LD.COMPUTER_ID, ").append(11).append(", LD.LOGICAL_DISK_ID");
		q.append("  FROM");
		q.append("    T_STAT_DISK C");
		q.append("    JOIN SH_LOGDISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append(" WHERE LD.LOGICAL_DISK_ID != -1 ");

		if (diskId != -1)
			q.append("  AND C.DISK_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND LD.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the server disk to volume group relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToVolumeGroupInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append(" WITH ").append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		q.append("  SELECT DISTINCT");
		q.append("    C.DISK_ID, LD.COMPUTER_ID, ").append(248).append(", VG.VOLGROUP_ID");
		q.append("  FROM");
		q.append("    T_STAT_DISK C");
		q.append("    JOIN SH_LOGDISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN T_RES_VOLGROUP VG");
		q.append("      ON VG.VOLGROUP_ID = LD.VOLGROUP_ID");
		q.append(" WHERE VG.VOLGROUP_ID != -1 ");

		if (diskId != -1)
			q.append("  AND C.DISK_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND LD.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Owns: T_RELATIONSHIP_VOLUME_GROUP
	 *
	 * Create the volume group relationship delete string
	 *
	 * @param 	serverId
	 * 			Id of Server whose relationships should be deleted.
	 * 			Set to "-1" for ALL Servers.
	 *
	 * @param	volGroupId
	 * 			Id of volume group whose relationships should be deleted.
	 * 			Set to "-1" for ALL volume groups.
	 *
	 * @param applicationId
	 * 			Application id relationships assigned to be deleted
	 *
	 * @return 	Query to be executed
	 */
	public static String getVolumeGroupRelationshipDelete(int serverId, int volGroupId, int applicationId) {
		StringBuilder q = new StringBuilder();

		q.append("DELETE FROM T_RELATIONSHIP_VOLUME_GROUP");
		// If volume group ID specified, delete all relationship involving that ID
		if (volGroupId != -1)
			q.append(" WHERE ID = ").append(volGroupId);
		// Else if Server ID specified, delete all relationship involving that server
		else if (serverId != -1)
			q.append(" WHERE DEVICE_ID = ").append(serverId);
		// Else if application ID specified, delete all relationships assigned to the application
		else if (applicationId != -1)
			q.append(" WHERE REL_ID = ").append(applicationId);

		// If not app specific, delete all except application relationship.
		if (applicationId == -1) {
			if (q.indexOf("WHERE") != -1)
				q.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return q.toString();
	}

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
    public static String getPathRelationshipDelete(int deviceId, int relId, int applicationId) {
        String delete = "DELETE FROM T_RELATIONSHIP_PATH";
        StringBuilder relDelete = new StringBuilder(delete);
        if (relId != -1) {
            relDelete.append(" WHERE ID = " + relId);
        } else if (deviceId != -1) {
            relDelete.append(" WHERE DEVICE_ID = " + deviceId);
        } else if (applicationId != -1) {
            relDelete.append(" WHERE REL_ID = " + applicationId);
        }
        if ((applicationId == -1) && (relDelete.indexOf("WHERE") != -1)) {
            // Unless deleting by application, rows of relationship types 303 and 305 are kept
            relDelete.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return relDelete.toString();
    }


    public static String getPathToServerInsert(int serverId, int pathId) {
        StringBuilder pathServerInsert = new StringBuilder();
        pathServerInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        pathServerInsert.append("  SELECT DISTINCT");
        pathServerInsert.append("    DA.T_RES_DEV_ACCESS_ID, C.COMPUTER_ID, 1, C.COMPUTER_ID");
        pathServerInsert.append("  FROM");
        pathServerInsert.append("    T_RES_DEV_ACCESS DA");
        pathServerInsert.append("    JOIN T_RES_CONTROLLER C");
        pathServerInsert.append("      ON C.CONTROLLER_ID = DA.CONTROLLER_ID");
        pathServerInsert.append(" WHERE C.COMPUTER_ID != -1 ");
        if (pathId != -1) {
            pathServerInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (serverId != -1) {
            pathServerInsert.append("  AND C.COMPUTER_ID = " + serverId);
        }
        return pathServerInsert.toString();
    }

    public static String getPathToServerDiskInsert(int serverId, int pathId) {
        StringBuilder pathServerDiskInsert = new StringBuilder();
        pathServerDiskInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        pathServerDiskInsert.append("  SELECT DISTINCT");
        pathServerDiskInsert.append("    DA.T_RES_DEV_ACCESS_ID, C.COMPUTER_ID, 10, DA.DEVICE_ID");
        pathServerDiskInsert.append("  FROM");
        pathServerDiskInsert.append("    T_RES_DEV_ACCESS DA");
        pathServerDiskInsert.append("    JOIN T_RES_CONTROLLER C");
        pathServerDiskInsert.append("      ON C.CONTROLLER_ID = DA.CONTROLLER_ID");
        pathServerDiskInsert.append(" WHERE DA.DEVICE_ID != -1 ");
        if (pathId != -1) {
            pathServerDiskInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (serverId != -1) {
            pathServerDiskInsert.append("  AND C.COMPUTER_ID = " + serverId);
        }
        return pathServerDiskInsert.toString();
    }

    public static String getPathToControllerInsert(int serverId, int pathId) {
        StringBuilder pathServerInsert = new StringBuilder();
        pathServerInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        pathServerInsert.append("  SELECT DISTINCT");
        pathServerInsert
                .append("    DA.T_RES_DEV_ACCESS_ID, C.COMPUTER_ID, 228, C.CONTROLLER_ID");
        pathServerInsert.append("  FROM");
        pathServerInsert.append("    T_RES_DEV_ACCESS DA");
        pathServerInsert.append("    JOIN T_RES_CONTROLLER C");
        pathServerInsert.append("      ON C.CONTROLLER_ID = DA.CONTROLLER_ID AND DA.HYPERVISOR_ID = -1 ");
        pathServerInsert.append(" WHERE C.CONTROLLER_ID != -1 ");
        if (pathId != -1) {
            pathServerInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (serverId != -1) {
            pathServerInsert.append("  AND C.COMPUTER_ID = " + serverId);
        }
        return pathServerInsert.toString();
    }

    public static String getPathToFileSystemInsert(int serverId, int pathId) {
        StringBuilder pathFileSystemInsert = new StringBuilder();
        pathFileSystemInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        pathFileSystemInsert.append("  SELECT DISTINCT");
        pathFileSystemInsert.append("    DA.T_RES_DEV_ACCESS_ID, CO.COMPUTER_ID, 3, FS.FILESYSTEM_ID");
        pathFileSystemInsert.append("  FROM");
        pathFileSystemInsert.append("    T_RES_DEV_ACCESS DA");
        pathFileSystemInsert.append("    JOIN T_RES_CONTROLLER CO");
        pathFileSystemInsert.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID");
        pathFileSystemInsert.append("    JOIN T_STAT_DISK C");
        pathFileSystemInsert.append("      ON C.DISK_ID = DA.DEVICE_ID");
        pathFileSystemInsert.append("    JOIN T_RES_LOGICAL_DISK LD");
        pathFileSystemInsert.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
        pathFileSystemInsert.append("    JOIN T_RES_FILESYSTEM FS");
        pathFileSystemInsert
                .append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        pathFileSystemInsert.append(" WHERE FS.FILESYSTEM_ID != -1 ");
        if (pathId != -1) {
            pathFileSystemInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (serverId != -1) {
            pathFileSystemInsert.append("  AND CO.COMPUTER_ID = " + serverId);
        }
        return pathFileSystemInsert.toString();
    }

    public static String getPathToShareInsert(int serverId, int pathId) {
        StringBuilder pathShareInsert = new StringBuilder();
        pathShareInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        pathShareInsert.append("  SELECT DISTINCT");
        pathShareInsert.append("    DA.T_RES_DEV_ACCESS_ID, CO.COMPUTER_ID, 12, E.EXPORT_ID");
        pathShareInsert.append("  FROM");
        pathShareInsert.append("    T_RES_DEV_ACCESS DA");
        pathShareInsert.append("    JOIN T_RES_CONTROLLER CO");
        pathShareInsert.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID");
        pathShareInsert.append("    JOIN T_STAT_DISK C");
        pathShareInsert.append("      ON C.DISK_ID = DA.DEVICE_ID");
        pathShareInsert.append("    JOIN T_RES_LOGICAL_DISK LD");
        pathShareInsert.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
        pathShareInsert.append("    JOIN T_RES_FILESYSTEM FS");
        pathShareInsert
                .append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        pathShareInsert.append("    JOIN T_RES_EXPORT E");
        pathShareInsert.append("      ON E.FILESYSTEM_ID = FS.FILESYSTEM_ID");
        pathShareInsert.append(" WHERE E.EXPORT_ID != -1 ");
        if (pathId != -1) {
            pathShareInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (serverId != -1) {
            pathShareInsert.append("  AND CO.COMPUTER_ID = " + serverId);
        }
        return pathShareInsert.toString();
    }

    public static String getPathToLogicalVolumeInsert(int serverId, int pathId) {
        StringBuilder pathLogicalVolumeInsert = new StringBuilder();
        pathLogicalVolumeInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        pathLogicalVolumeInsert.append("  SELECT DISTINCT");
        pathLogicalVolumeInsert.append("    DA.T_RES_DEV_ACCESS_ID, CO.COMPUTER_ID, 11, LD.LOGICAL_DISK_ID");
        pathLogicalVolumeInsert.append("  FROM");
        pathLogicalVolumeInsert.append("    T_RES_DEV_ACCESS DA");
        pathLogicalVolumeInsert.append("    JOIN T_RES_CONTROLLER CO");
        pathLogicalVolumeInsert.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID");
        pathLogicalVolumeInsert.append("    JOIN T_STAT_DISK C");
        pathLogicalVolumeInsert.append("      ON C.DISK_ID = DA.DEVICE_ID");
        pathLogicalVolumeInsert.append("    JOIN T_RES_LOGICAL_DISK LD");
        pathLogicalVolumeInsert.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
        pathLogicalVolumeInsert.append(" WHERE LD.LOGICAL_DISK_ID != -1 ");
        if (pathId != -1) {
            pathLogicalVolumeInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (serverId != -1) {
            pathLogicalVolumeInsert.append("  AND CO.COMPUTER_ID = " + serverId);
        }
        return pathLogicalVolumeInsert.toString();

    }

    public static String getPathToVolumeGroupInsert(int serverId, int pathId) {
        StringBuilder pathVolumeGroupInsert = new StringBuilder();
        pathVolumeGroupInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        pathVolumeGroupInsert.append("  SELECT DISTINCT");
        pathVolumeGroupInsert.append("    DA.T_RES_DEV_ACCESS_ID, CO.COMPUTER_ID, 248, VG.VOLGROUP_ID");
        pathVolumeGroupInsert.append("  FROM");
        pathVolumeGroupInsert.append("    T_RES_DEV_ACCESS DA");
        pathVolumeGroupInsert.append("    JOIN T_RES_CONTROLLER CO");
        pathVolumeGroupInsert.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID");
        pathVolumeGroupInsert.append("    JOIN T_STAT_DISK C");
        pathVolumeGroupInsert.append("      ON C.DISK_ID = DA.DEVICE_ID");
        pathVolumeGroupInsert.append("    JOIN T_RES_LOGICAL_DISK LD");
        pathVolumeGroupInsert.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
        pathVolumeGroupInsert.append("    JOIN T_RES_VOLGROUP VG");
        pathVolumeGroupInsert.append("      ON VG.VOLGROUP_ID = LD.VOLGROUP_ID");
        pathVolumeGroupInsert.append(" WHERE VG.VOLGROUP_ID != -1 ");
        if (pathId != -1) {
            pathVolumeGroupInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (serverId != -1) {
            pathVolumeGroupInsert.append("  AND CO.COMPUTER_ID = " + serverId);
        }
        return pathVolumeGroupInsert.toString();
    }
    
    public static String getFilerShareToPoolInsert(int deviceId, int relId) {
        // T_RES_EXPORT
        //   FILESYSTEM_ID --> T_RES_FILESYSTEM:FILESYSTEM_ID
        // T_RES_FILESYSTEM
        //   LOGICAL_DISK_ID --> T_RES_LOGICAL_DISK:LOGICAL_DISK_ID
        // T_RES_LOGICAL_DISK
        //   LOGICAL_DISK_ID --> T_RES_LOGICAL_DISK:PARENT_LOGDISK_ID
        //   then --> T_RES_SONAS_NSD:LOGICAL_DISK_ID
        //   and also --> VOLGROUP_ID
        // T_RES_SONAS_NSD
        //  SUBSYSTEM_ID
        // T_RES_VOLGROUP
        //  VOLGROUP_ID
        
        StringBuilder pathVolumeGroupInsert = new StringBuilder();
        pathVolumeGroupInsert.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        pathVolumeGroupInsert.append("  SELECT DISTINCT");
        pathVolumeGroupInsert.append("    EX.EXPORT_ID, NSD.SUBSYSTEM_ID, 241, VG.VOLGROUP_ID");
        pathVolumeGroupInsert.append("  FROM");
        pathVolumeGroupInsert.append(" T_RES_EXPORT EX ");
        pathVolumeGroupInsert.append(" JOIN T_RES_FILESYSTEM FSYS ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
        pathVolumeGroupInsert.append(" JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        pathVolumeGroupInsert.append(" JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID");
        pathVolumeGroupInsert.append(" JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID");
        pathVolumeGroupInsert.append(" JOIN T_RES_VOLGROUP VG ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");
        if (relId != -1) {
            pathVolumeGroupInsert.append("  WHERE EX.EXPORT_ID = " + relId);
        } else if (deviceId != -1) {
            pathVolumeGroupInsert.append("  WHERE NSD.SUBSYSTEM_ID = " + deviceId);
        }
        return pathVolumeGroupInsert.toString();
    }

    public static String getHypervisorPathToHypervisorInsert(int hypervisorId, int pathId) {
        StringBuilder hypervisorPathToHypervisorInsert = new StringBuilder();
        hypervisorPathToHypervisorInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        hypervisorPathToHypervisorInsert.append("  SELECT DISTINCT");
        hypervisorPathToHypervisorInsert
                .append("    DA.T_RES_DEV_ACCESS_ID, DA.HYPERVISOR_ID, 163, DA.HYPERVISOR_ID");
        hypervisorPathToHypervisorInsert.append("  FROM");
        hypervisorPathToHypervisorInsert.append("    T_RES_DEV_ACCESS DA");
        hypervisorPathToHypervisorInsert
                .append("  WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (0, -1) ");
        if (pathId != -1) {
            hypervisorPathToHypervisorInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (hypervisorId != -1) {
            hypervisorPathToHypervisorInsert.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return hypervisorPathToHypervisorInsert.toString();
    }

    public static String getHypervisorPathToHypervisorControllerInsert(int hypervisorId, int pathId) {
        StringBuilder hypervisorPathToControllerInsert = new StringBuilder();
        hypervisorPathToControllerInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        hypervisorPathToControllerInsert.append("  SELECT DISTINCT");
        hypervisorPathToControllerInsert.append("    DA.T_RES_DEV_ACCESS_ID, DA.HYPERVISOR_ID, 228, DA.CONTROLLER_ID");
        hypervisorPathToControllerInsert.append("  FROM");
        hypervisorPathToControllerInsert.append("    T_RES_DEV_ACCESS DA");
        hypervisorPathToControllerInsert
                .append(" WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (0, -1) ");
        hypervisorPathToControllerInsert.append(" AND DA.CONTROLLER_ID != -1 ");
        if (pathId != -1) {
            hypervisorPathToControllerInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (hypervisorId != -1) {
            hypervisorPathToControllerInsert.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return hypervisorPathToControllerInsert.toString();
    }

    public static String getHypervisorPathToHypervisorDiskInsert(int hypervisorId, int pathId) {
        StringBuilder hypervisorPathToDiskInsert = new StringBuilder();
        hypervisorPathToDiskInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        hypervisorPathToDiskInsert.append("  SELECT DISTINCT");
        hypervisorPathToDiskInsert.append("    DA.T_RES_DEV_ACCESS_ID, DA.HYPERVISOR_ID, 10, DA.DEVICE_ID");
        hypervisorPathToDiskInsert.append("  FROM");
        hypervisorPathToDiskInsert.append("    T_RES_DEV_ACCESS DA");
        hypervisorPathToDiskInsert
                .append("  WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (0, -1) ");
        hypervisorPathToDiskInsert.append(" AND DA.DEVICE_ID != -1 ");
        if (pathId != -1) {
            hypervisorPathToDiskInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (hypervisorId != -1) {
            hypervisorPathToDiskInsert.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return hypervisorPathToDiskInsert.toString();
    }

    public static String getHypervisorPathToDataStoreInsert(int hypervisorId, int pathId) {
        StringBuilder hypervisorPathToDataStoreInsert = new StringBuilder();
        hypervisorPathToDataStoreInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        hypervisorPathToDataStoreInsert.append("  SELECT DISTINCT");
        hypervisorPathToDataStoreInsert.append("    DA.T_RES_DEV_ACCESS_ID, DA.HYPERVISOR_ID, 3, C.LOGICAL_DISK_ID");
        hypervisorPathToDataStoreInsert.append("  FROM");
        hypervisorPathToDataStoreInsert.append("    T_RES_DEV_ACCESS DA");
        hypervisorPathToDataStoreInsert.append("    JOIN T_STAT_DISK C");
        hypervisorPathToDataStoreInsert.append(
                "      ON C.DISK_ID = DA.DEVICE_ID AND DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (0, -1) ");
        hypervisorPathToDataStoreInsert.append(" AND C.LOGICAL_DISK_ID != -1 ");
        if (pathId != -1) {
            hypervisorPathToDataStoreInsert.append("  WHERE DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (hypervisorId != -1) {
            hypervisorPathToDataStoreInsert.append("  WHERE DA.HYPERVISOR_ID = " + hypervisorId);
        }

        return hypervisorPathToDataStoreInsert.toString();
    }

    public static String getHypervisorPathToVmdkInsert(int hypervisorId, int pathId) {
        StringBuilder hypervisorPathToDataStoreInsert = new StringBuilder();

        hypervisorPathToDataStoreInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        hypervisorPathToDataStoreInsert.append("  SELECT DISTINCT");
        hypervisorPathToDataStoreInsert.append("    DA.T_RES_DEV_ACCESS_ID, DA.HYPERVISOR_ID, 301, VMF.VMWARE_FILE_ID");
        hypervisorPathToDataStoreInsert.append("  FROM");
        hypervisorPathToDataStoreInsert.append("    T_RES_DEV_ACCESS DA");
        hypervisorPathToDataStoreInsert.append("    JOIN T_STAT_DISK C");
        hypervisorPathToDataStoreInsert.append("      ON C.DISK_ID = DA.DEVICE_ID");
        hypervisorPathToDataStoreInsert.append("    JOIN T_RES_LOGICAL_DISK LD");
        hypervisorPathToDataStoreInsert.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
        hypervisorPathToDataStoreInsert.append("    JOIN T_RES_FILESYSTEM FS");
        hypervisorPathToDataStoreInsert
                .append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        hypervisorPathToDataStoreInsert.append("    JOIN T_RES_VMWARE_FILE VMF");
        hypervisorPathToDataStoreInsert.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
        hypervisorPathToDataStoreInsert.append("         AND VMF.TYPE = ").append("5");
        hypervisorPathToDataStoreInsert
                .append("  WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in(-1, 0) ");
        hypervisorPathToDataStoreInsert.append(" AND VMF.VMWARE_FILE_ID != -1 ");
        if (pathId != -1) {
            hypervisorPathToDataStoreInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (hypervisorId != -1) {
            hypervisorPathToDataStoreInsert.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }

        return hypervisorPathToDataStoreInsert.toString();
    }

    public static String getHypervisorPathToVmInsert(int hypervisorId, int pathId) {
        StringBuilder hypervisorPathToVmInsert = new StringBuilder();

        hypervisorPathToVmInsert.append("INSERT INTO T_RELATIONSHIP_PATH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        hypervisorPathToVmInsert.append("  SELECT DISTINCT");
        hypervisorPathToVmInsert
                .append("    DA.T_RES_DEV_ACCESS_ID, DA.HYPERVISOR_ID, 172, VMD.VM_ID");
        hypervisorPathToVmInsert.append("  FROM");
        hypervisorPathToVmInsert.append("    T_RES_VMWARE_VMDISK VMD");
        hypervisorPathToVmInsert.append("    JOIN T_RES_VMWARE_FILE VMF");
        hypervisorPathToVmInsert.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
        hypervisorPathToVmInsert.append("         AND VMF.TYPE = ").append("5");
        hypervisorPathToVmInsert.append("    JOIN T_RES_FILESYSTEM FS");
        hypervisorPathToVmInsert.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
        hypervisorPathToVmInsert.append("    JOIN T_RES_LOGICAL_DISK LD");
        hypervisorPathToVmInsert
                .append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        hypervisorPathToVmInsert.append("    JOIN T_STAT_DISK C");
        hypervisorPathToVmInsert.append(
                "      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
        hypervisorPathToVmInsert.append("    JOIN T_RES_DEV_ACCESS DA");
        hypervisorPathToVmInsert.append("      ON DA.DEVICE_ID = C.DISK_ID");
        hypervisorPathToVmInsert.append(" WHERE VMD.VM_ID != -1 ");
        if (pathId != -1) {
            hypervisorPathToVmInsert.append("  AND DA.T_RES_DEV_ACCESS_ID = " + pathId);
        } else if (hypervisorId != -1) {
            hypervisorPathToVmInsert.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }

        return hypervisorPathToVmInsert.toString();
    }

    public static String getSubsystemToGeneralGroupInsert(int deviceId, int relId) {
        StringBuilder subsystemToGroupInsert = new StringBuilder();

        subsystemToGroupInsert
                .append("INSERT INTO T_RELATIONSHIP_STORAGE_SUBSYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        subsystemToGroupInsert.append("  select distinct g2r.resource_id, ss.subsystem_id, ")
                .append(305);
        subsystemToGroupInsert.append(", g2r.group_id");
        subsystemToGroupInsert
                .append(" from t_group2res g2r, t_res_storage_subsystem ss, t_group group  ");
        subsystemToGroupInsert.append(" where g2r.res_type = 189");
        subsystemToGroupInsert.append(" and g2r.group_id = group.group_id ");
        subsystemToGroupInsert
                .append(" and group.group_type = 179");
        subsystemToGroupInsert.append(" and group.flags = 0 ");
        subsystemToGroupInsert.append(" and g2r.resource_id = ss.subsystem_id ");
        if (deviceId != -1) {
            subsystemToGroupInsert.append("  and ss.SUBSYSTEM_ID = " + deviceId);
        } else if (relId != -1) {
            subsystemToGroupInsert.append("  and g2r.GROUP_ID = " + relId);
        }
        return subsystemToGroupInsert.toString();
    }
    
    public static String getFileSetToApplicationInsert(int subsystemId, int fileSetId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  select distinct g2r.resource_id,   fset.subsystem_id, ");
        sql.append(303);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_nas_fileset fset, t_group group  ");
        sql.append(" where g2r.res_type = 207");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags =  " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
        sql.append(" and g2r.resource_id =  fset.nas_fileset_id ");
       
        if (fileSetId != -1)
        {
            sql.append(" and fset.nas_fileset_id = ").append(fileSetId);
        }
        else if (subsystemId != -1)
        {
            sql.append(" and fset.subsystem_id = ").append(subsystemId);
        }
        else if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
        }

        return sql.toString();
    }


     public static String getFilerShareToApplicationInsert(int subsystemId, int shareId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  select distinct g2r.resource_id, ss.subsystem_id, ");
        sql.append(303);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_export exp, t_group group, t_res_device_personality dp, t_res_storage_subsystem ss  ");
        sql.append(" where g2r.res_type = 12");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags =  " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
        sql.append(" and g2r.resource_id =  exp.export_id ");
        sql.append(" and exp.computer_id = dp.computer_id ");
        sql.append(" and dp.subsystem_id = ss.subsystem_id ");
       
        if (shareId != -1)
        {
            sql.append("  and exp.export_id = ").append(shareId);
        }
        else if (subsystemId != -1)
        {
            sql.append("  and ss.subsystem_id = ").append(subsystemId);
        }
        else if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
        }

        return sql.toString();
    }

   /******************************************************************************************
     *
     * Pool to General Group
     *
     ******************************************************************************************
     */
    public static String getPoolToGeneralGroupInsert(int subsystemId, int poolId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT g2r.resource_id, pool.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_storage_pool pool, t_group group ");
        sql.append(" where g2r.res_type = 190");
        sql.append(" and g2r.resource_id = pool.pool_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (poolId != -1) {
            sql.append("  and pool.pool_id = ").append(poolId);
        }
        else
           if (subsystemId != -1) {
            sql.append("  and pool.SUBSYSTEM_ID = ").append(subsystemId);
           }
           else
           if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
           }
        return sql.toString();
    }
   
    public static String getSSDiskToGeneralGroupInsert(int subsystemId, int pvId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  select distinct g2r.resource_id, pv.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_physical_volume pv, t_group group ");
        sql.append(" where g2r.res_type = 198");
        sql.append(" and g2r.resource_id = pv.physical_volume_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        sql.append(" and g2r.group_id != -1 ");
        if (pvId != -1) {
            sql.append("  and pv.physical_volume_id = ").append(pvId);
        }
        else
            if (subsystemId != -1) {
            sql.append("  and pv.SUBSYSTEM_ID = ").append(subsystemId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
    public static String getVolumeToGeneralGroupInsert(int subsystemId, int volumeId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT g2r.resource_id, sv.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_storage_volume sv, t_group group ");
        sql.append(" where g2r.res_type = 194");
        sql.append(" and g2r.resource_id = sv.svid ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (volumeId != -1) {
            sql.append("  and SV.SVID = ").append(volumeId);
        }
        else
            if (subsystemId != -1) {
            sql.append("  and SV.SUBSYSTEM_ID = ").append(subsystemId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
   
    public static String getMDiskToGeneralGroupInsert(int subsystemId, int mDiskId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append(" select distinct g2r.resource_id, extent.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_storage_extent extent, t_group group ");
        sql.append(" where g2r.res_type = 197");
        sql.append(" and g2r.resource_id = extent.storage_extent_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (mDiskId != -1) {
            sql.append("  and extent.storage_extent_id = ").append(mDiskId);
        }
        else
            if (subsystemId != -1) {
            sql.append("  and extent.SUBSYSTEM_ID = ").append(subsystemId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
    public static String getArrayToGeneralGroupInsert(int subsystemId, int arrayId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_ARRAY (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT g2r.resource_id, array.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_disk_group array, t_group group ");
        sql.append(" where g2r.res_type = 217");
        sql.append(" and g2r.resource_id = array.disk_group_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (arrayId != -1) {
            sql.append("  and array.disk_group_id = ").append(arrayId);
        }
        else
            if (subsystemId != -1) {
            sql.append("  and array.SUBSYSTEM_ID = ").append(subsystemId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
    public static String getNodeToGeneralGroupInsert(int subsystemId, int nodeId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT g2r.resource_id, node.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_redundancy node, t_group group ");
        sql.append(" where g2r.res_type = 219");
        sql.append(" and g2r.resource_id = node.redundancy_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (nodeId != -1) {
            sql.append("  and node.redundancy_id = ").append(nodeId);
        }
        else
            if (subsystemId != -1) {
            sql.append("  and node.SUBSYSTEM_ID = ").append(subsystemId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
           }
        return sql.toString();
    }
    
    public static String getModuleToGeneralGroupInsert(int subsystemId, int moduleId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_MODULE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT g2r.resource_id, node.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_redundancy node, t_group group ");
        sql.append(" where g2r.res_type = 233");
        sql.append(" and g2r.resource_id = node.redundancy_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (moduleId != -1) {
            sql.append("  and node.redundancy_id = ").append(moduleId);
        }
        else
            if (subsystemId != -1) {
            sql.append("  and node.SUBSYSTEM_ID = ").append(subsystemId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
           }
        return sql.toString();
    }
   
    public static String getIOGroupToGeneralGroupInsert(int subsystemId, int ioGroupId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT g2r.resource_id, iog.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_group group, t_res_io_group iog ");
        sql.append(" where g2r.res_type = 221");
        sql.append(" and g2r.resource_id = iog.io_group_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (ioGroupId != -1) {
            sql.append("  and iog.io_group_id = ").append(ioGroupId);
        }
        else
            if (subsystemId != -1) {
            sql.append("  and iog.SUBSYSTEM_ID = ").append(subsystemId);
           }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
   
    public static String getSSPortToGeneralGroupInsert(int subsystemId, int portId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_STORAGE_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT g2r.resource_id, port.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_group group, t_res_port port ");
        sql.append(" where g2r.res_type = 309");
        sql.append(" and g2r.resource_id = port.port_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (portId != -1) {
            sql.append("  and port.port_id = ").append(portId);
        }
        else
            if (subsystemId != -1) {
            sql.append("  and port.SUBSYSTEM_ID = ").append(subsystemId);
           }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
    
    /******************************************************************************************
     *
     * Server to General Group
     *
     ******************************************************************************************
     */
    public static String getServerToGeneralGroupInsert(int serverId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_SERVER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  select distinct g2r.resource_id, h.computer_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_host h, t_group group ");
        sql.append(" where g2r.res_type = 187");
        sql.append(" and g2r.resource_id = h.computer_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (serverId != -1) {
            sql.append("  and h.computer_id = ").append(serverId);
        }
        else
            if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
            }
        return sql.toString();
    }
   
    public static String getFileSystemToGeneralGroupInsert(int serverId, int fsId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_file_system (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        String fs_cte = "SH_FILESYS";
        sql.append(" WITH ").append(fs_cte).append(" AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F"
                                + " JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
        sql.append("  select distinct g2r.resource_id, fs.computer_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, sh_filesys fs, t_group group ");
        sql.append(" where g2r.res_type = 3");
        sql.append(" and g2r.resource_id = fs.filesystem_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (fsId != -1)
        {
            sql.append("  and fs.filesystem_id = ").append(fsId);
        }
        else
            if (serverId != -1) {
            sql.append("  and fs.computer_id = ").append(serverId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
    public static String getLVToGeneralGroupInsert(int serverId, int lvId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_logical_volume (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  select distinct g2r.resource_id, share.computer_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_group group, t_res_logical_disk ld, t_res_share share ");
        sql.append(" where g2r.res_type = 11");
        sql.append(" and g2r.resource_id = ld.logical_disk_id ");
        sql.append(" and ld.logical_disk_id = share.resource_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (lvId != -1)
        {
            sql.append("  and ld.logical_disk_id = ").append(lvId);
        }
        else
            if (serverId != -1) {
            sql.append("  and share.computer_id = ").append(serverId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
    public static String getPathToGeneralGroupInsert(int serverId, int pathId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO t_relationship_path (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  select distinct g2r.resource_id, ctrl.computer_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_group group, t_res_dev_access da, t_res_controller ctrl ");
        sql.append(" where g2r.res_type = 273");
        sql.append(" and g2r.resource_id = da.t_res_dev_access_id ");
        sql.append(" and da.controller_id = ctrl.controller_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        sql.append(" and g2r.group_id != -1 ");
        if (pathId != -1) {
            sql.append("  and da.t_res_dev_access_id = ").append(pathId);
        }
        else
            if (serverId != -1) {
            sql.append("  and ctrl.computer_id = ").append(serverId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
    public static String getVolumeGroupToGeneralGroupInsert(int serverId, int vgId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_Volume_Group (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  select distinct g2r.resource_id, vg.computer_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_volgroup vg, t_group group ");
        sql.append(" where g2r.res_type = 248");
        sql.append(" and g2r.resource_id = vg.volgroup_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (vgId != -1) {
            sql.append("  and vg.volgroup_id = ").append(vgId);
        }
        else
            if (serverId != -1) {
            sql.append("  and vg.computer_id = ").append(serverId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
    public static String getControllerToGeneralGroupInsert(int serverId, int ctrlId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  select distinct g2r.resource_id, ctrl.computer_id,  ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_controller ctrl, t_group group ");
        sql.append(" where g2r.res_type = 228");
        sql.append(" and g2r.resource_id = ctrl.controller_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        sql.append(" and g2r.group_id != -1 ");
        if (ctrlId != -1) {
            sql.append("  and ctrl.controller_id = ").append(ctrlId);
        }
        else
            if (serverId != -1) {
            sql.append("  and ctrl.computer_id = ").append(serverId);
           }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }
   
    public static String getShareToGeneralGroupInsert(int serverId, int shareId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  select distinct g2r.resource_id, exp.computer_id,  ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_res_export exp, t_group group ");
        sql.append(" where g2r.res_type = 12");
        sql.append(" and g2r.resource_id = exp.export_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (shareId != -1) {
            sql.append("  and exp.export_id = ").append(shareId);
        }
        else
            if (serverId != -1) {
            sql.append("  and exp.computer_id = ").append(serverId);
            }
            else
                if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
                }
        return sql.toString();
    }

    /**
     * Returns the insert statement for the host-connection to general groups S/R
     * 
     * @param subsystem subsystem id, or -1
     * @param id host connection id, or -1
     * @param groupId group id, or -1
     * @return the SQL statement
     */
    public static String getHostConnectionToGeneralGroupInsert( int subsystem, int id,
        int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( " select distinct g2r.resource_id, hd.subsystem_id, " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_host_definition_base hd, t_group group " );
        sbSQL.append( " where g2r.res_type = " ).append(
            302 );
        sbSQL.append( " and g2r.resource_id = hd.id " );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        
        if ( id != -1 )
        {
        	sbSQL.append( "  and hd.id = " ).append( id );
        }
        else if ( subsystem != -1 )
            sbSQL.append( "  and hd.subsystem_id = " ).append( subsystem );
        else if ( groupId != -1 )
        {
            //Group is set here
            sbSQL.append( "  and g2r.group_id = " ).append( groupId );
        } 
        return sbSQL.toString();
    }
    
    /**
     * Deletes relationship entries for snapshots
     * 
     * @param subsystem subsystem id, or -1
     * @param snapShotid snapshot id, or -1
     * @param applicationId application id, or -1
     * @return the SQL statement
     */
    public static String getSnapShotRelationshipDelete( final int subsystem,
        final int snapShotid, final int applicationId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "DELETE FROM T_RELATIONSHIP_NAS_SNAPSHOT" );
        if ( snapShotid != -1 )
        {
            sbSQL.append( " WHERE ID = " ).append( snapShotid );
        }
        else if ( subsystem != -1 )
        {
            sbSQL.append( " WHERE DEVICE_ID = " ).append( subsystem );
        }
        else if ( applicationId != -1 )
        {
            sbSQL.append( " WHERE REL_ID = " ).append( applicationId );
        }
        
        if ( applicationId == -1 && sbSQL.indexOf( "WHERE" ) != -1 )
        {
            sbSQL.append( " AND REL_TYPE not in ( 303, 305)" );
        }
        return sbSQL.toString();
    }

    public static String getSnapShotToFileSetInsert( int subsystem, int snapshotId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_NAS_SNAPSHOT (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  SELECT DISTINCT" );
        sbSQL.append( "    SNAP.NASFS_SNAPSHOTS_ID, FS.SUBSYSTEM_ID, " ).append(
            207 );
        sbSQL.append( ", FS.NAS_FILESET_ID" );
        sbSQL.append( "  FROM" );
        sbSQL.append( " T_RES_NAS_FILESET FS JOIN T_RES_FILESYSTEM FSYS ON FS.FILESYSTEM_ID = FSYS.FILESYSTEM_ID  " );
        sbSQL.append( " JOIN T_RES_NASFS_SNAPSHOTS SNAP ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID" );

        if ( snapshotId != -1 )
        {
            sbSQL.append( "  WHERE SNAP.NASFS_SNAPSHOTS_ID = " ).append( snapshotId );
        }
        else if ( subsystem != -1 )
            sbSQL.append( "  WHERE FS.SUBSYSTEM_ID = " ).append( subsystem );
        
        return sbSQL.toString();
    }

    /**
     * setup relationship between SS and a given snapshot
     * @param subsystem subsystem id, or -1
     * @param snapshotId snapshot id, or -1
     * @return the SQL statement
     */
    public static String getSnapShotToFileSystemInsert( int subsystem, int snapshotId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_NAS_SNAPSHOT (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  SELECT DISTINCT" );
        sbSQL.append( "    SNAP.NASFS_SNAPSHOTS_ID, DP.SUBSYSTEM_ID, " ).append(
            68 );
        sbSQL.append( ", FSYS.FILESYSTEM_ID" );
        sbSQL.append( "  FROM" );
        sbSQL.append( " T_RES_FILESYSTEM FSYS" ).append(
            " JOIN T_RES_NASFS_SNAPSHOTS SNAP ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID" ).append(
            " JOIN T_RES_HOST HOST  ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID" ).append(
            " JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)" );
        
        if ( snapshotId != -1 )
        {
            sbSQL.append( "  WHERE SNAP.NASFS_SNAPSHOTS_ID = " ).append( snapshotId );
        }
        else if ( subsystem != -1 )
            sbSQL.append( "  WHERE DP.SUBSYSTEM_ID = " ).append( subsystem );
        
        return sbSQL.toString();
    }
    
    /**
     * setup relationship between SS and a given snapshot
     * @param subsystem subsystem id, or -1
     * @param snapshotId snapshot id, or -1
     * @return the SQL statement
     */
    public static String getSnapShotToNodeInsert( int subsystem, int snapshotId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_NAS_SNAPSHOT (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  SELECT DISTINCT" );
        sbSQL.append( "    SNAP.NASFS_SNAPSHOTS_ID, NSD.SUBSYSTEM_ID, " ).append(
            206 );
        sbSQL.append( ", RD.REDUNDANCY_ID" );
        sbSQL.append( "  FROM" ).append( " T_RES_NASFS_SNAPSHOTS SNAP" ).append(
            " JOIN T_RES_FILESYSTEM FSYS ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID" ).append(
            " JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID" ).append(
            " JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID " ).append(
            " JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID " ).append(
            " JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID " );
        
        if ( snapshotId != -1 )
        {
            sbSQL.append( "  WHERE SNAP.NASFS_SNAPSHOTS_ID = " ).append( snapshotId );
        }
        else if ( subsystem != -1 )
            sbSQL.append( "  WHERE NSD.SUBSYSTEM_ID = " ).append( subsystem );
        return sbSQL.toString();
    }
    
    
    /**
     * setup relationship between SS and a given snapshot
     * @param subsystem subsystem id, or -1
     * @param snapshotId snapshot id, or -1
     * @return the SQL statement
     */
    public static String getFileStorageSnapShotToPoolInsert( int subsystem, int snapshotId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_NAS_SNAPSHOT (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  SELECT DISTINCT" );
        sbSQL.append( "    SNAP.NASFS_SNAPSHOTS_ID, NSD.SUBSYSTEM_ID, " ).append(
            241 );
        sbSQL.append( ", VG.VOLGROUP_ID" );
        sbSQL.append( "  FROM" ).append( " T_RES_FILESYSTEM FSYS" ).append(
            " JOIN T_RES_NASFS_SNAPSHOTS SNAP ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID" ).append(
            " JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID" ).append(
            " JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID " ).append(
            " JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID " ).append(
            " JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID " ).append(
            " JOIN T_RES_VOLGROUP VG ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID " );
        
        if ( snapshotId != -1 )
        {
            sbSQL.append( "  WHERE SNAP.NASFS_SNAPSHOTS_ID = " ).append( snapshotId );
        }
        else if ( subsystem != -1 )
            sbSQL.append( "  WHERE NSD.SUBSYSTEM_ID = " ).append( subsystem );
        return sbSQL.toString();
    }
    

    /**
     * setup relationship between SS and a given snapshot
     * @param subsystem subsystem id, or -1
     * @param snapshotId snapshot id, or -1
     * @return the SQL statement
     */
    public static String getSnapShotToNSDInsert( int subsystem, int snapshotId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_NAS_SNAPSHOT (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  SELECT DISTINCT" );
        sbSQL.append( "    SNAP.NASFS_SNAPSHOTS_ID, NSD.SUBSYSTEM_ID, " ).append(
            252 );
        sbSQL.append( ", NSD.LOGICAL_DISK_ID" );
        sbSQL.append( "  FROM" ).append( " T_RES_NASFS_SNAPSHOTS SNAP" ).append(
            " JOIN T_RES_FILESYSTEM FSYS ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID" ).append(
            " JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID " ).append(
            " JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID " ).append(
            " JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID    " );
        if ( snapshotId != -1 )
        {
            sbSQL.append( "  WHERE SNAP.NASFS_SNAPSHOTS_ID = " ).append( snapshotId );
        }
        else if ( subsystem != -1 )
            sbSQL.append( "  WHERE NSD.SUBSYSTEM_ID = " ).append( subsystem );
        return sbSQL.toString();
    }
    
    /**
     * Returns the insert statement for the server-disk to general groups S/R
     * 
     * @param serverId server id, or -1
     * @param diskId disk id, or -1
     * @param groupId group id, or -1
     * @return the SQL statement
     */
    public static String getServerDiskToGeneralGroupInsert( int serverId, int diskId, int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  select distinct g2r.resource_id, ctrl.computer_id,  " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_res_physical_volume pv, t_group group " );
        sbSQL.append( " ,t_res_controller ctrl, t_res_dev_access da " );
        sbSQL.append( " where g2r.res_type = " ).append( 229 );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        sbSQL.append( " and g2r.resource_id = pv.physical_volume_id " );
        sbSQL.append( " and pv.physical_volume_id = da.device_id " );
        sbSQL.append( " and da.controller_id = ctrl.controller_id " );
        sbSQL.append( " and g2r.group_id != -1 " );
        if ( diskId != -1 )
        {
            //If disk specified - use it
            sbSQL.append( "  and pv.physical_volume_id = " ).append( diskId );
        }
        else if ( serverId != -1 )
            sbSQL.append( "  and ctrl.computer_id = " ).append( serverId );
        else if ( groupId != -1 )
        {
            //Group is set here
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        }
        
        return sbSQL.toString();
    }

    public static String getHypervisorToGeneralGroupInsert( int hypervisorId, int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_HYPERVISOR (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  select distinct g2r.resource_id, h.computer_id, " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_res_host h, t_group group " );
        sbSQL.append( " where g2r.res_type = " );
        sbSQL.append( 163 );
        sbSQL.append( " and g2r.resource_id = h.computer_id " );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        if ( hypervisorId != -1 )
            sbSQL.append( "  and h.computer_id = " ).append( hypervisorId );
        else if ( groupId != -1 )
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        return sbSQL.toString();
    }

    public static String getVmToGeneralGroupInsert( int hypervisorId,int vmId, int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  select distinct g2r.resource_id, h.computer_id,  " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_res_host h, t_res_vmware_vm vm, t_group group " );
        sbSQL.append( " where g2r.res_type = " );
        sbSQL.append( 172 );
        sbSQL.append( " and g2r.resource_id = vm.vm_id " );
        sbSQL.append( " and vm.hypervisor_id = h.computer_id " );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        if ( vmId != -1 )
            sbSQL.append( "  and vm.vm_id = " ).append( vmId );
        else if( hypervisorId != -1 )
            sbSQL.append( "  and h.computer_id = " ).append( hypervisorId );
        else if ( groupId != -1 )
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        return sbSQL.toString();
    }

    public static String getDataStoreToGeneralGroupInsert( int hypervisorId, int dsId, int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)" );


        sbSQL
            .append( " WITH " )
            .append(
                "SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)" );

        sbSQL.append( "  select distinct g2r.resource_id, fs.computer_id,  " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, sh_filesys fs, t_group group " );
        sbSQL.append( " where g2r.res_type = " );
        sbSQL.append( 265 );
        sbSQL.append( " and g2r.resource_id = fs.filesystem_id " );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        if ( dsId != -1 )
            sbSQL.append( "  and fs.filesystem_id = " ).append( dsId );
        else if( hypervisorId != -1 )
            sbSQL.append( "  and fs.computer_id = " ).append( hypervisorId );
        else if ( groupId != -1 )
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        return sbSQL.toString();
    }

    public static String getVmdkToGeneralGroupInsert( int hypervisorId, int vmFileId, int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  select distinct g2r.resource_id, vmfile.hypervisor_id,  " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_res_vmware_file vmfile, t_group group " );
        sbSQL.append( " where g2r.res_type = " ).append(
            196 );
        sbSQL.append( " and vmfile.vmware_file_id = g2r.resource_id " );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        if ( vmFileId != -1 )
            sbSQL.append( "  and vmfile.vmware_file_id = " ).append( vmFileId );
        else if( hypervisorId != -1 )
            sbSQL.append( "  and vmfile.hypervisor_id = " ).append( hypervisorId );
        else if ( groupId != -1 )
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        return sbSQL.toString();
    }

    /**
     * Returns the insert statement for the filer-subsystem to general groups S/R
     * 
     * @param subsystem subsystem id, or -1
     * @param groupId group id, or -1
     * @return the SQL statement
     */
    public static String getFilerToGeneralGroupInsert( int subsystem, int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_STORAGE_SUBSYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  select distinct g2r.resource_id, ss.subsystem_id, " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_res_storage_subsystem ss, t_group group  " );
        sbSQL.append( " where g2r.res_type = " ).append(
            79 );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        sbSQL.append( " and g2r.resource_id = ss.subsystem_id " );
        
        if ( subsystem != -1 )
            sbSQL.append( "  and ss.SUBSYSTEM_ID = " ).append( subsystem );
        else if ( groupId != -1 )
        {
            //Group is set here
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        }
        return sbSQL.toString();
    }

    /**
     * Returns the insert statement for the filer file-system to general groupS/R
     * 
     * @param subsystem subsystem id, or -1
     * @param fsId file system id, or -1
     * @param groupId group id, or -1
     * @return the SQL statement
     */
    public static String getFilerFSToGeneralGroupInsert( int subsystem, int fsId, int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_NAS_FILE_SYSTEM (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  select distinct g2r.resource_id, ss.subsystem_id,  " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_group group, t_res_filesystem fs, t_res_device_personality dp, t_res_storage_subsystem ss " );
        sbSQL.append( " where g2r.res_type = " );
        sbSQL.append( 68 );
        sbSQL.append( " and g2r.resource_id = fs.filesystem_id " );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        sbSQL.append( " and fs.computer_id = dp.computer_id " );
        sbSQL.append( " and dp.subsystem_id = ss.subsystem_id " );
        
        if ( fsId != -1 )
        {
            //If fs specified - use it
            sbSQL.append( "  and fs.filesystem_id = " ).append( fsId );
        }
        else if ( subsystem != -1 )
        {
            //Subsystem is set here
            sbSQL.append( "  and ss.subsystem_id = " ).append( subsystem );
        }
        else if ( groupId != -1 )
        {
            //Group is set here
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        }
        return sbSQL.toString();
    }

    /**
     * Returns the insert statement for the filer share (nas-export) to general groups S/R
     * 
     * @param subsystem subsystem id, or -1
     * @param expId export id, or -1
     * @param groupId group id, or -1
     * @return the SQL statement
     */
    public static String getFilerShareToGeneralGroupInsert( int subsystem, int expId, int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_NAS_SHARE (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  select distinct g2r.resource_id, ss.subsystem_id,  " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_group group, t_res_export exp, t_res_device_personality dp, t_res_storage_subsystem ss " );
        sbSQL.append( " where g2r.res_type = " );
        sbSQL.append( 253 );
        sbSQL.append( " and g2r.resource_id = exp.export_id " );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        sbSQL.append( " and exp.computer_id = dp.computer_id " );
        sbSQL.append( " and dp.subsystem_id = ss.subsystem_id " );
        
        if ( expId != -1 )
        {
            //If export specified - use it
            sbSQL.append( "  and exp.export_id = " ).append( expId );
        }
        else if ( subsystem != -1 )
        {
            //Subsystem is set here
            sbSQL.append( "  and ss.subsystem_id = " ).append( subsystem );
        }
        else if ( groupId != -1 )
        {
            //Group is set here
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        }
        return sbSQL.toString();
    }

    /**
     * Returns the insert statement for the filer fileset to general groupS/R
     * 
     * @param subsystem subsystem id, or -1
     * @param fileSetId fileset id, or -1
     * @param groupId group id, or -1
     * @return the SQL statement
     */
    public static String getFilerFilesetToGeneralGroupInsert( int subsystem, int fileSetId,
        int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_FILESET (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  select distinct g2r.resource_id, ss.subsystem_id,  " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_group group, t_res_nas_fileset fset, t_res_storage_subsystem ss " );
        sbSQL.append( " where g2r.res_type = " );
        sbSQL.append( 207 );
        sbSQL.append( " and g2r.resource_id = fset.nas_fileset_id " );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        sbSQL.append( " and fset.subsystem_id = ss.subsystem_id " );
        
        if ( fileSetId != -1 )
        {
            //If fileset specified - use it
            sbSQL.append( "  and fset.nas_fileset_id = " ).append( fileSetId );
        }
        else if ( subsystem != -1 )
        {
            //Subsystem is set here
            sbSQL.append( "  and ss.subsystem_id = " ).append( subsystem );
        }
        else if ( groupId != -1 )
        {
            //Group is set here
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        }
        return sbSQL.toString();
    }

    /**
     * Returns the insert statement for the filer Node to general groupS/R
     * 
     * @param subsystem subsystem id, or -1
     * @param nasNodeId NAS node id, or -1
     * @param groupId group id, or -1
     * @return the SQL statement
     */
    public static String getFilerNASNodeToGeneralGroupInsert( int subsystem, int nasNodeId,
        int groupId )
    {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append( "INSERT INTO T_RELATIONSHIP_NODE (ID, DEVICE_ID, REL_TYPE, REL_ID)" );
        sbSQL.append( "  select distinct g2r.resource_id, ss.subsystem_id,  " );
        sbSQL.append( 305 );
        sbSQL.append( ", g2r.group_id" );
        sbSQL.append( " from t_group2res g2r, t_group group, t_res_redundancy node, t_res_storage_subsystem ss " );
        sbSQL.append( " where g2r.res_type = " );
        sbSQL.append( 206 );
        sbSQL.append( " and g2r.resource_id = node.redundancy_id " );
        sbSQL.append( " and g2r.group_id = group.group_id " );
        sbSQL.append( " and group.group_type = " );
        sbSQL.append( 179 );
        sbSQL.append( " and group.flags = 0 " );
        sbSQL.append( " and node.subsystem_id = ss.subsystem_id " );
        
        if ( nasNodeId != -1 )
        {
            //If node specified - use it
            sbSQL.append( "  and node.redundancy_id = " ).append( nasNodeId );
        }
        else if ( subsystem != -1 )
        {
            //Subsystem is set here
            sbSQL.append( "  and ss.subsystem_id = " ).append( subsystem );
        }
        else if ( groupId != -1 )
        {
            //Group is set here
            sbSQL.append( "  and g2r.GROUP_ID = " ).append( groupId );
        }
        return sbSQL.toString();
    }

    public static String getFilerNASPoolToGeneralGroupInsert(
            int subsystemId,
            int nasPoolId,
            int groupId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NAS_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        insertStr.append("  select distinct g2r.resource_id, ss.subsystem_id,  ");
        insertStr.append(305);
        insertStr.append(", g2r.group_id");
        insertStr.append(" from t_group2res g2r, t_group group,  t_res_volgroup vg, t_res_device_personality dp, t_res_storage_subsystem ss ");

        insertStr.append(" where g2r.res_type = 241");
        insertStr.append(" and g2r.resource_id = vg.volgroup_id ");
        insertStr.append(" and g2r.group_id = group.group_id ");
        insertStr.append(" and group.group_type = 179");
        insertStr.append(" and group.flags = 0 ");
        insertStr.append(" and vg.computer_id = dp.computer_id ");
        insertStr.append(" and dp.subsystem_id = ss.subsystem_id ");

        if (nasPoolId != -1) {
            insertStr.append("  and vg.volgroup_id = ").append(nasPoolId);
        } else if (subsystemId != -1) {
            insertStr.append("  and ss.subsystem_id = ").append(subsystemId);
        } else if (groupId != -1) {
            insertStr.append("  and g2r.GROUP_ID = ").append(groupId);
        }

        return insertStr.toString();
    }

    public static String getFilerNASQuotaToGeneralGroupInsert(
            int subsystemId,
            int quotaId,
            int groupId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NAS_QUOTA (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        insertStr.append("  select distinct g2r.resource_id, ss.subsystem_id,  ");
        insertStr.append(305);
        insertStr.append(", g2r.group_id");
        insertStr.append(" from t_group2res g2r, t_group group,  t_quota_definition quota, t_res_device_personality dp, t_res_storage_subsystem ss ");

        insertStr.append(" where g2r.res_type = 19");
        insertStr.append(" and g2r.resource_id = quota.quota_id ");
        insertStr.append(" and g2r.group_id = group.group_id ");
        insertStr.append(" and group.group_type = 179");
        insertStr.append(" and group.flags = 0 ");
        insertStr.append(" and quota.filer_id = dp.computer_id ");
        insertStr.append(" and dp.subsystem_id = ss.subsystem_id ");

        if (quotaId != -1) {
            insertStr.append("  and quota.quota_id = ").append(quotaId);
        } else if (subsystemId != -1) {
            insertStr.append("  and ss.subsystem_id = ").append(subsystemId);
        } else if (groupId != -1) {
            insertStr.append("  and g2r.GROUP_ID = ").append(groupId);
        }

        return insertStr.toString();
    }

    public static String getFilerNASSnapshotToGeneralGroupInsert(
            int subsystemId,
            int snapshotId,
            int groupId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NAS_SNAPSHOT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        insertStr.append("  select distinct g2r.resource_id, snapshot.subsystem_id,  ");
        insertStr.append(305);
        insertStr.append(", g2r.group_id");
        insertStr.append(" from t_group2res g2r, t_group group,  t_res_nasfs_snapshots snapshot ");

        insertStr.append(" where g2r.res_type = 308");
        insertStr.append(" and g2r.resource_id = snapshot.nasfs_snapshots_id ");
        insertStr.append(" and g2r.group_id = group.group_id ");
        insertStr.append(" and group.group_type = 179");
        insertStr.append(" and group.flags = 0 ");

        if (snapshotId != -1) {
            insertStr.append("  and snapshot.nasfs_snapshots_id = ").append(snapshotId);
        } else if (subsystemId != -1) {
            insertStr.append("  and snapshot.subsystem_id = ").append(subsystemId);
        } else if (groupId != -1) {
            insertStr.append("  and g2r.GROUP_ID = ").append(groupId);
        }

        return insertStr.toString();
    }

    //sonas nsd group
    public static String getFilerNASNSDToGeneralGroupInsert(
            int subsystemId,
            int nsdId,
            int groupId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NETWORK_SHARED_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        insertStr.append("  select distinct g2r.resource_id, nsd.subsystem_id,  ");
        insertStr.append(305);
        insertStr.append(", g2r.group_id");
        insertStr.append(" from t_group2res g2r, t_group group,  t_res_sonas_nsd nsd ");

        insertStr.append(" where g2r.res_type = 252");
        insertStr.append(" and g2r.resource_id = nsd.logical_disk_id ");
        insertStr.append(" and g2r.group_id = group.group_id ");
        insertStr.append(" and group.group_type = 179");
        insertStr.append(" and group.flags = 0 ");

        if (nsdId != -1) {
            insertStr.append("  and nsd.logical_disk_id = ").append(nsdId);
        } else if (subsystemId != -1) {
            insertStr.append("  and nsd.subsystem_id = ").append(subsystemId);
        } else if (groupId != -1) {
            insertStr.append("  and g2r.GROUP_ID = ").append(groupId);
        }

        return insertStr.toString();
    }

    public static String getNSDRelationshipDelete(
            int subsystemId,
            int NSDId,
            int applicationId) {
        StringBuilder deleteStr = new StringBuilder();

        deleteStr.append("DELETE FROM T_RELATIONSHIP_NETWORK_SHARED_DISK");

        if (NSDId != -1) {
            deleteStr.append(" WHERE ID = ").append(NSDId);
        } else if (subsystemId != -1) {
            deleteStr.append(" WHERE DEVICE_ID = ").append(subsystemId);
        } else if (applicationId != -1) {
            deleteStr.append(" WHERE REL_ID = ").append(applicationId);
        }

        // group membership rows are kept unless a specific REL_ID is targeted
        if (applicationId == -1
                && deleteStr.indexOf("WHERE") != -1) {
            deleteStr.append(" AND REL_TYPE not in ( 303, 305)");
        }

        return deleteStr.toString();
    }

    public static String getNSDToSubsystemInsert(
            int subsystemId,
            int NSDId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NETWORK_SHARED_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT");

        insertStr.append("    NSD.LOGICAL_DISK_ID, NSD.SUBSYSTEM_ID, ").append(117).append(", NSD.SUBSYSTEM_ID");

        insertStr.append("  FROM T_RES_SONAS_NSD NSD");

        if (NSDId != -1) {
            insertStr.append("  WHERE  NSD.LOGICAL_DISK_ID = ").append(NSDId);
        } else if (subsystemId != -1) {
            insertStr.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }

        return insertStr.toString();
    }

    public static String getNSDToFileSetInsert(
            int subsystemId,
            int NSDId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NETWORK_SHARED_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT");

        insertStr.append("    NSD.LOGICAL_DISK_ID, FS.SUBSYSTEM_ID, ").append(207).append(", FS.NAS_FILESET_ID");

        insertStr.append("  FROM"

                + " T_RES_NAS_FILESET FS"
                + " JOIN T_RES_FILESYSTEM FSYS  ON FSYS.FILESYSTEM_ID = FS.FILESYSTEM_ID"

                + " JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"

                + " JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID"

                + " JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID");

        if (NSDId != -1) {
            insertStr.append("  WHERE  NSD.LOGICAL_DISK_ID = ").append(NSDId);
        } else if (subsystemId != -1) {
            insertStr.append("  WHERE FS.SUBSYSTEM_ID = ").append(subsystemId);
        }

        return insertStr.toString();
    }

    public static String getNSDToFileSystemInsert(
            int subsystemId,
            int NSDId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NETWORK_SHARED_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT");

        insertStr.append("    NSD.LOGICAL_DISK_ID, NSD.SUBSYSTEM_ID, ").append(68).append(", FSYS.FILESYSTEM_ID");

        insertStr.append("  FROM" + " T_RES_FILESYSTEM FSYS"

                + " JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"

                + " JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID"

                + " JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID");

        if (NSDId != -1) {
            insertStr.append("  WHERE  NSD.LOGICAL_DISK_ID = ").append(NSDId);
        } else if (subsystemId != -1) {
            insertStr.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }

        return insertStr.toString();
    }

    public static String getNSDToSnapShotInsert(
            int subsystemId,
            int NSDId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NETWORK_SHARED_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT");

        insertStr.append("    NSD.LOGICAL_DISK_ID, NSD.SUBSYSTEM_ID, ").append(308).append(", SNAP.NASFS_SNAPSHOTS_ID");

        insertStr.append("  FROM" + " T_RES_NASFS_SNAPSHOTS SNAP"

                + " JOIN T_RES_FILESYSTEM FSYS ON FSYS.FILESYSTEM_ID = SNAP.FILESYSTEM_ID"

                + " JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"

                + " JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID"

                + " JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID   ");

        if (NSDId != -1) {
            insertStr.append("  WHERE  NSD.LOGICAL_DISK_ID = ").append(NSDId);
        } else if (subsystemId != -1) {
            insertStr.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }

        return insertStr.toString();
    }

    public static String getFileStorageNSDToPoolInsert(
            int subsystemId,
            int NSDId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NETWORK_SHARED_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT");

        insertStr.append("    NSD.LOGICAL_DISK_ID, NSD.SUBSYSTEM_ID, ").append(241).append(", VG.VOLGROUP_ID");

        insertStr.append("  FROM" + " T_RES_FILESYSTEM FSYS"

                + " JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"

                + " JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID"

                + " JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID"

                + " JOIN T_RES_VOLGROUP VG ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID   ");

        if (NSDId != -1) {
            insertStr.append("  WHERE  NSD.LOGICAL_DISK_ID = ").append(NSDId);
        } else if (subsystemId != -1) {
            insertStr.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }

        return insertStr.toString();
    }

    public static String getFileStorageNSDToVolumeInsert(
            int subsystemId,
            int NSDId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NETWORK_SHARED_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT");

        insertStr.append("    NSD.LOGICAL_DISK_ID, NSD.SUBSYSTEM_ID, ").append(210).append(", NSD.SVID");

        insertStr.append("  FROM");
        insertStr.append("    T_RES_SONAS_NSD NSD");

        insertStr.append(" WHERE NSD.SVID != -1 ");

        if (NSDId != -1) {
            insertStr.append("  AND NSD.LOGICAL_DISK_ID = ").append(NSDId);
        } else if (subsystemId != -1) {
            insertStr.append("  AND NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }

        return insertStr.toString();
    }

    public static String getNSDToNodeInsert(
            int subsystemId,
            int NSDId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NETWORK_SHARED_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT");

        insertStr.append("    NSD.LOGICAL_DISK_ID, NSD.SUBSYSTEM_ID, ").append(206).append(", RD.REDUNDANCY_ID");

        insertStr.append("  FROM" + " T_RES_SONAS_NSD NSD"

                + " JOIN T_RES_REDUNDANCY RD ON NSD.SUBSYSTEM_ID = RD.SUBSYSTEM_ID");

        if (NSDId != -1) {
            insertStr.append("  WHERE  NSD.LOGICAL_DISK_ID = ").append(NSDId);
        } else if (subsystemId != -1) {
            insertStr.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }

        return insertStr.toString();
    }

    public static String getNSDToShareInsert(
            int subsystemId,
            int NSDId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_NETWORK_SHARED_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT");

        insertStr.append("    NSD.LOGICAL_DISK_ID, NSD.SUBSYSTEM_ID, ").append(231).append(", EX.EXPORT_ID");

        insertStr.append("  FROM" + " T_RES_FILESYSTEM FSYS"

                + " JOIN T_RES_LOGICAL_DISK LD ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"

                + " JOIN T_RES_LOGICAL_DISK PLD ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID"

                + " JOIN T_RES_SONAS_NSD NSD ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID"

                + " JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");

        if (NSDId != -1) {
            insertStr.append("  WHERE  NSD.LOGICAL_DISK_ID = ").append(NSDId);
        } else if (subsystemId != -1) {
            insertStr.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }

        return insertStr.toString();
    }

    // Switches
    public static String getSwitchRelationshipDelete(
            int switchId,
            int groupId) {
        StringBuilder deleteStr = new StringBuilder();

        deleteStr.append("DELETE FROM T_RELATIONSHIP_SWITCH ");

        if (groupId != -1) {
            deleteStr.append(" WHERE REL_ID = ").append(groupId);
        } else if (switchId != -1) {
            deleteStr.append(" WHERE ID = ").append(switchId);
        }

        if (groupId == -1
                && deleteStr.indexOf("WHERE") != -1) {
            deleteStr.append(" AND REL_TYPE not in ( 303, 305)");
        }

        return deleteStr.toString();
    }

    public static String getSwitchInsert(int switchId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("insert into T_RELATIONSHIP_SWITCH (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT switch_id, switch_id, -1, -1");

        insertStr.append(" from t_res_switch  ");

        insertStr.append(" where detectable = 1 ");

        if (switchId != -1) {
            insertStr.append(" and switch_id = ").append(switchId);
        }

        return insertStr.toString();
    }

    public static String getSwitchToFabricInsert(
            int switchId,
            int fabricId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("insert into T_RELATIONSHIP_SWITCH (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        insertStr.append("  SELECT DISTINCT switch_id, -1, ");
        insertStr.append(114);
        insertStr.append(" , f.fabric_id ");

        insertStr.append(" from t_res_switch switch, t_res_fabric f, t_res_fabric2switch f2s ");

        insertStr.append(" where switch.detectable = 1 ");
        insertStr.append(" and switch.switch_wwn = f2s.switch_wwn ");
        insertStr.append(" and f2s.fabric_wwn = f.fabric_wwn ");
        insertStr.append(" and f.detectable = 1 ");

        if (fabricId != -1) {
            insertStr.append("  and f.fabric_id = ").append(fabricId);
        } else if (switchId != -1) {
            insertStr.append("  and switch_id = ").append(switchId);
        }

        return insertStr.toString();
    }

    public static String getSwitchToGeneralGroupInsert(
            int switchId,
            int groupId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("INSERT INTO T_RELATIONSHIP_SWITCH (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  select distinct g2r.resource_id, switch.switch_id, ");
        insertStr.append(305);
        insertStr.append(", g2r.group_id");
        insertStr.append(" from t_group2res g2r, t_res_switch switch, t_group group  ");
        insertStr.append(" where g2r.res_type = 186");
        insertStr.append(" and g2r.group_id = group.group_id ");
        insertStr.append(" and group.group_type = 179");
        insertStr.append(" and group.flags = 0 ");
        insertStr.append(" and g2r.resource_id = switch.switch_id ");
        insertStr.append(" and switch.detectable = 1 ");

        if (switchId != -1) {
            insertStr.append("  and switch.switch_id = ").append(switchId);
        } else if (groupId != -1) {
            insertStr.append("  and g2r.GROUP_ID = ").append(groupId);
        }

        return insertStr.toString();
    }

    // Fabrics
    public static String getFabricRelationshipDelete(int fabricId, int switchId, int groupId) {
        StringBuilder deleteStr = new StringBuilder();
        deleteStr.append("DELETE FROM T_RELATIONSHIP_FABRIC ");
        if (switchId != -1) {
            deleteStr.append(" WHERE REL_ID = ").append(switchId);
        } else if (groupId != -1) {
            deleteStr.append(" WHERE REL_ID = ").append(groupId);
        } else if (fabricId != -1) {
            deleteStr.append(" WHERE ID = ").append(fabricId);
        }

        if (groupId == -1
                && deleteStr.indexOf("WHERE") != -1) {
            deleteStr.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return deleteStr.toString();
    }

    public static String getFabricToItselfDelete(int fabricId) {
        StringBuilder deleteStr = new StringBuilder();
        deleteStr.append("DELETE FROM T_RELATIONSHIP_FABRIC ");
        if (fabricId != -1) {
            deleteStr.append(" WHERE ID = ").append(fabricId);
            deleteStr.append(" AND DEVICE_ID = ").append(fabricId);

        }
        if (deleteStr.indexOf("WHERE") != -1) {
            deleteStr.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return deleteStr.toString();
    }

    public static String getFabricInsert(
            int fabricId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("insert into T_RELATIONSHIP_FABRIC (ID, DEVICE_ID, REL_TYPE, REL_ID)");

        insertStr.append("  SELECT DISTINCT fabric_id, fabric_id, -1, -1");

        insertStr.append(" from t_res_fabric ");
        insertStr.append(" where detectable = 1 ");

        if (fabricId != -1) {
            insertStr.append(" and fabric_id = ").append(fabricId);
        }

        return insertStr.toString();
    }

    public static String getFabricToSwitchInsert(int fabricId, int switchId) {
        StringBuilder insertStr = new StringBuilder();

        insertStr.append("insert into T_RELATIONSHIP_FABRIC (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        insertStr.append("  select distinct fabric.fabric_id, fabric.fabric_id, ");
        insertStr.append(121);
        insertStr.append(" , switch.switch_id ");
        insertStr.append(" from t_res_switch switch, t_res_fabric2switch f2s, t_res_fabric fabric ");
        insertStr.append(" where fabric.fabric_wwn = f2s.fabric_wwn ");
        insertStr.append(" and f2s.switch_wwn = switch.switch_wwn ");
        insertStr.append(" and fabric.detectable = 1 ");
        insertStr.append(" and switch.detectable = 1 ");

        if (switchId != -1) {
            insertStr.append("  and switch.switch_id = ").append(switchId);
        } else if (fabricId != -1) {
            insertStr.append("  and fabric.fabric_id = ").append(fabricId);
        }

        return insertStr.toString();
    }


	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_FABRIC from fabrics to all groups
     * Detectable relationships
     *
     * @param fabricId
     * @param groupId     -1 for all
	 * @return String
     */
         public static String getFabricToGeneralGroupInsert(int fabricId, int groupId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_FABRIC (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  select distinct g2r.resource_id, fabric.fabric_id, ");
            sql.append(305);
            sql.append(", g2r.group_id");
            sql.append(" from t_group2res g2r, t_res_fabric fabric, t_group group  ");
            sql.append(" where g2r.res_type = 185");
            sql.append(" and g2r.group_id = group.group_id ");
            sql.append(" and group.group_type = 179");
            sql.append(" and group.flags = 0 ");
            sql.append(" and g2r.resource_id = fabric.fabric_id ");
            sql.append(" and fabric.detectable = 1 ");
            if (fabricId != -1) {
                sql.append("  and fabric.fabric_id = ").append(fabricId);
            } else if (groupId != -1) {
                sql.append("  and g2r.GROUP_ID = ").append(groupId);
            }
            return sql.toString();
        }
    

	/**
     * Gets the delete statement to delete relationship table T_RELATIONSHIP_TRUNK for leaf relationships.
     *
     * @param switchId
     * @param relId
     * @param trunkId
     * @return String
     */
         public static String getTrunkRelationshipDelete(int switchId, int relId, int trunkId) {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM T_RELATIONSHIP_TRUNK ");
            if (trunkId != -1) {
                sql.append(" WHERE ID = ").append(trunkId);
            } else if (relId != -1) {
                sql.append(" WHERE REL_ID = ").append(relId);
            } else if (switchId != -1) {
                sql.append(" WHERE DEVICE_ID = ").append(switchId);
            }
            if (sql.indexOf("WHERE") != -1) {
                sql.append(" AND REL_TYPE not in ( 303, 305)");
            }
            return sql.toString();
        }
    
	/**
     * Gets the insert statement to insert trunk relationship table from trunks to switch
     *
     * @param switchId
     * @param trunkId     -1 for all
     * @return String
     */
         public static String getTrunkToSwitchInsert(int switchId, int trunkId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_TRUNK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  select distinct trunk.trunk_id, switch_id, ");
            sql.append(121);
            sql.append(" , switch_id ");
            sql.append(" from t_res_switch switch, t_res_fabric_trunk trunk ");
            sql.append(" where (switch.switch_wwn = trunk.switch1_wwn ");
            sql.append(" or switch.switch_wwn = trunk.switch2_wwn) ");
            sql.append(" and switch.detectable = 1 ");
            sql.append(" and trunk.detectable = 1 ");
            if (trunkId != -1) {
                sql.append("  and trunk.trunk_id = ").append(trunkId);
            } else if (switchId != -1) {
                sql.append("  and switch_id = ").append(switchId);
            }
            return sql.toString();
        }
    
    
	/**
     * Gets the insert statement to insert trunk relationship table from trunks to port
     *
     * @param switchId
     * @param portId
     * @param trunkId     -1 for all
     * @return String
     */
         public static String getTrunkToPortInsert(int switchId, int portId, int trunkId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_TRUNK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct trunk.trunk_id, switch_id, ");
	    	sql.append(208);
	    	sql.append(" , port.port_id ");
	    	sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p, t_res_fabric_trunk trunk ");
	    	sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
	    	sql.append(" and s2p.port_id = port.port_id ");
	    	sql.append(" and port.trunk_id is not null ");
	    	sql.append(" and port.trunk_id = trunk.trunk_id ");
	    	sql.append(" and trunk.detectable = 1 ");
	    	sql.append(" and port.detectable = 1 ");
	    	if (portId != -1) {
	    		sql.append("  and port.port_id = ").append(portId);
	    	} else if (trunkId != -1) {
	    		sql.append("  and trunk.trunk_id = ").append(trunkId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
    
	/**
     * Gets the insert statement to insert trunk relationship table from switch trunks to fabric
     * Detectable relationships
     *
     * @param switchId
     * @param fabricId
     * @param trunkId     -1 for all
     * @return String
     */
         public static String getTrunkToFabricInsert(int switchId, int fabricId, int trunkId) {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO T_RELATIONSHIP_TRUNK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  select distinct trunk.trunk_id, switch.switch_id, ");
            sql.append(114);
            sql.append(" , fabric.fabric_id ");
            sql.append(" from t_res_switch switch, t_res_fabric_trunk trunk, t_res_fabric2switch f2s, t_res_fabric fabric ");
            sql.append(" where (trunk.switch1_wwn = switch.switch_wwn ");
            sql.append(" or trunk.switch2_wwn = switch.switch_wwn) ");
            sql.append(" and switch.switch_wwn = f2s.switch_wwn ");
            sql.append(" and f2s.fabric_wwn = fabric.fabric_wwn ");
            sql.append(" and trunk.detectable = 1 ");
            sql.append(" and fabric.detectable = 1 ");
            if (fabricId != -1) {
                sql.append("  and fabric.fabric_id = ").append(fabricId);
            } else if (trunkId != -1) {
                sql.append("  and  trunk.trunk_id = ").append(trunkId);
            } else if (switchId != -1) {
                sql.append("  and switch.switch_id = ").append(switchId);
            }
            return sql.toString();
        }
    
    
	/**
     * Gets the insert statement to insert trunk relationship table from trunks to all groups
     *
     * @param switchId
     * @param trunkId
     * @param groupId     -1 for all
     * @return String
     */
         public static String getTrunkToGeneralGroupInsert(int switchId, int trunkId, int groupId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_TRUNK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct trunk.trunk_id, switch.switch_id, ");
	    	sql.append(305);
	    	sql.append(", g2r.group_id");
	    	sql.append(" from t_group2res g2r, t_group group, t_res_fabric_TRUNK trunk, t_res_switch switch ");
	    	sql.append(" where g2r.res_type = 272");
	    	sql.append(" and g2r.group_id = group.group_id ");
	    	sql.append(" and group.group_type = 179");
	    	sql.append(" and group.flags = 0 ");
	    	sql.append(" and g2r.resource_id = trunk.trunk_id");
	    	sql.append(" and (trunk.switch1_wwn = switch.switch_wwn ");
	    	sql.append(" or trunk.switch2_wwn = switch.switch_wwn) ");
	    	if (trunkId != -1) {
	    		sql.append("  and trunk.trunk_id = ").append(trunkId);
	    	} else if (groupId != -1) {
	    		sql.append("  and g2r.GROUP_ID = ").append(groupId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch.switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
    
	/**
     * Gets the delete statement to delete relationship table T_RELATIONSHIP_SWITCH_PORT for leaf relationships.
     *
     * @param switchId
     * @param relId
     * @param portId
     * @return String
     */
         public static String getSwitchPortRelationshipDelete(int switchId, int relId, int portId) {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM T_RELATIONSHIP_SWITCH_PORT ");
            if (portId != -1) {
                sql.append(" WHERE ID = ").append(portId);
            } else if (relId != -1) {
                sql.append(" WHERE REL_ID = ").append(relId);
            } else if (switchId != -1) {
                sql.append(" WHERE DEVICE_ID = ").append(switchId);
            }
            if (sql.indexOf("WHERE") != -1) {
                sql.append(" AND REL_TYPE not in ( 303, 305)");
            }
            return sql.toString();
        }
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from ports to switch
     *
     * @param switchId
     * @param portId
     * @return String
     */
         public static String getPortToSwitchInsert(int switchId, int portId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("insert into T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct port.port_id, switch_id, ");
	    	sql.append(121);
	    	sql.append(" , switch_id ");
	    	sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p ");
	    	sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
	    	sql.append(" and s2p.port_id = port.port_id ");
	    	sql.append(" and port.detectable = 1 ");
	    	sql.append(" and switch.detectable = 1 ");
	    	sql.append(" and s2p.detectable = 1 ");
	    	if (portId != -1) {
	    		sql.append("  and port.port_id = ").append(portId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from ports to trunk
     *
     * @param switchId    -1 for all
     * @param trunkId     -1 for all
     * @param portId
     * @return String
     */
         public static String getPortToTrunkInsert(int switchId, int trunkId, int portId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct port.port_id, switch_id, ");
	    	sql.append(270);
	    	sql.append(" , trunk.trunk_id ");
	    	sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p, t_res_fabric_trunk trunk ");
	    	sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
	    	sql.append(" and s2p.port_id = port.port_id ");
	    	sql.append(" and port.trunk_id is not null ");
	    	sql.append(" and port.trunk_id = trunk.trunk_id ");
	    	sql.append(" and port.detectable = 1 ");
	    	sql.append(" and trunk.detectable = 1 ");
	    	if (portId != -1) {
	    		sql.append("  and port.port_id = ").append(portId);
	    	} else if (trunkId != -1) {
	    		sql.append("  and trunk.trunk_id = ").append(trunkId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from ports to blade
     *
     * @param switchId    -1 for all
     * @param bladeId     -1 for all
     * @param portId
     * @return String
     */
    public static String getPortToBladeInsert(int switchId, int bladeId, int portId) {
    	StringBuilder sql = new StringBuilder();
    	sql.append("INSERT INTO T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    	sql.append("  select distinct port.port_id, switch.switch_id, ");
    	sql.append(213);
    	sql.append(" , blade.switch_blade_id ");
    	sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p, t_res_switch_blade blade ");
    	sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
    	sql.append(" and s2p.port_id = port.port_id ");
    	sql.append(" and port.blade_id is not null ");
    	sql.append(" and port.blade_id = blade.switch_blade_id ");
    	sql.append(" and port.detectable = 1 ");
    	sql.append(" and blade.detectable = 1 ");
    	 
    	if (portId != -1) {
    		sql.append("  and port.port_id = ").append(portId);
    	} else if (bladeId != -1) {
    		sql.append("  and blade.switch_blade_id = ").append(bladeId);
    	} else if (switchId != -1) {
    		sql.append("  and switch.switch_id = ").append(switchId);
    	}
    	
    	return sql.toString();
    }

    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from port to 
     * fabric.
     * Detectable relationships
     *
     * @param switchId    -1 for all
     * @param fabricId    -1 for all
     * @param portId
     * @return String
     */
         public static String getPortToFabricInsert(int switchId, int fabricId, int portId) {
                StringBuilder sql = new StringBuilder();
                sql.append("INSERT INTO T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
                sql.append("  select distinct port.port_id, switch.switch_id, ");
                sql.append(114);
                sql.append(" , fabric.fabric_id ");
                sql.append(" from t_res_switch switch, t_res_port port, t_res_switch2port s2p, t_res_fabric2switch f2s, t_res_fabric fabric ");
                sql.append(" where switch.switch_wwn = s2p.switch_wwn ");
                sql.append(" and s2p.port_id = port.port_id ");
                sql.append(" and switch.switch_wwn = f2s.switch_wwn ");
                sql.append(" and f2s.fabric_wwn = fabric.fabric_wwn ");
                sql.append(" and port.detectable = 1 ");
                sql.append(" and fabric.detectable = 1 ");
                if (portId != -1) {
                    sql.append("  and port.port_id = ").append(portId);
                } else if (fabricId != -1) {
                    sql.append("  and fabric.fabric_id = ").append(fabricId);
                } else if (switchId != -1) {
                    sql.append("  and switch.switch_id = ").append(switchId);
                }
                return sql.toString();
            }
    
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_SWITCH_PORT from ports to all groups
     *
     * @param switchId
     * @param groupId     -1 for all
     * @param portId
     * @return String
     */
         public static String getSwitchPortToGeneralGroupInsert(int switchId, int groupId, int portId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_SWITCH_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct g2r.resource_id, switch.switch_id, ");
	    	sql.append(305);
	    	sql.append(", g2r.group_id");
	    	sql.append(" from t_group2res g2r, t_group group, t_res_port port, t_res_switch switch, t_res_switch2port s2p ");
	    	sql.append(" where g2r.res_type = 208");
	    	sql.append(" and g2r.group_id = group.group_id ");
	    	sql.append(" and group.group_type = 179");
	    	sql.append(" and group.flags = 0 ");
	    	sql.append(" and g2r.resource_id = port.port_id");
	    	sql.append(" and port.detectable = 1 ");
	    	sql.append(" and port.port_id = s2p.port_id ");
	    	sql.append(" and s2p.switch_wwn = switch.switch_wwn ");
	    	sql.append(" and switch.detectable = 1 ");
	    	if (portId != -1) {
	    		sql.append("  and port.port_id = ").append(portId);
	    	} else if (groupId != -1) {
	    		sql.append("  and g2r.GROUP_ID = ").append(groupId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch.switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
	/**
     * Gets the delete statement to delete relationship table T_RELATIONSHIP_BLADE for leaf relationships.
     *
     * @param switchId
     * @param relId
     * @param bladeId
     * @return String
     */
         public static String getSwitchBladeRelationshipDelete(int switchId, int relId, int bladeId) {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM T_RELATIONSHIP_BLADE ");
            if (bladeId != -1) {
                sql.append(" WHERE ID = ").append(bladeId);
            } else if (relId != -1) {
                sql.append(" WHERE REL_ID = ").append(relId);
            } else if (switchId != -1) {
                // the OR is grouped so that the REL_TYPE filter below applies to both branches
                sql.append(" WHERE (DEVICE_ID = ").append(switchId);
                sql.append(" OR ID IN (select distinct blade.switch_blade_id ");
                sql.append(" from t_res_switch switch, t_res_switch_blade blade ");
                sql.append(" where switch.switch_id = blade.switch_id and blade.detectable = 1 ");
                sql.append(" and switch.switch_id = ").append(switchId).append(")) ");
            }
            if (sql.indexOf("WHERE") != -1) {
                sql.append(" AND REL_TYPE not in ( 303, 305)");
            }
            return sql.toString();
        }
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_BLADE from blade to switch
     *
     * @param switchId
     * @param bladeId
     * @return String
     */
         public static String getBladeToSwitchInsert(int switchId, int bladeId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("insert into T_RELATIONSHIP_BLADE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select blade.switch_blade_id, switch.switch_id, ");
	    	sql.append(121);
	    	sql.append(" , switch.switch_id ");
	    	sql.append(" from t_res_switch switch, t_res_switch_blade blade ");
	    	sql.append(" where switch.switch_wwn = blade.switch_wwn ");
	    	sql.append(" and switch.detectable = 1 ");
	    	sql.append(" and blade.detectable = 1 ");
	    	if (bladeId != -1)  {
	    		sql.append("  and blade.switch_blade_id = ").append(bladeId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch.switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_BLADE from blade to port
     *
     * @param switchId    -1 for all
     * @param portId
     * @param bladeId    -1 for all
     * @return String
     */
    public static String getBladeToPortInsert(int switchId, int portId, int bladeId) {
    	StringBuilder sql = new StringBuilder();
    	sql.append("INSERT INTO T_RELATIONSHIP_BLADE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
    	sql.append("  select distinct blade.switch_blade_id, switch.switch_id, ");
    	sql.append(208);
    	sql.append(" , port.port_id ");
    	sql.append(" from t_res_switch switch, t_res_switch_blade blade, t_res_port port ");
    	sql.append(" where switch.switch_wwn = blade.switch_wwn ");
    	sql.append(" and blade.switch_blade_id = port.blade_id ");
    	sql.append(" and blade.detectable = 1 ");
    	sql.append(" and port.detectable = 1 ");
    	if (portId != -1) {
    		sql.append("  and port.port_id = ").append(portId);
    	} else if (bladeId != -1) {
    		sql.append("  and blade.switch_blade_id = ").append(bladeId);
    	} else if (switchId != -1) {
    		sql.append("  and switch.switch_id = ").append(switchId);
    	}
    	return sql.toString();
    }

    
	
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_BLADE from blade to fabric
     * Detectable relationships
     *
     * @param switchId      -1 for all
     * @param fabricId      -1 for all
     * @param bladeId
     * @return String
     */
         public static String getBladeToFabricInsert(int switchId, int fabricId, int bladeId) {
                StringBuilder sql = new StringBuilder();
                sql.append("INSERT INTO T_RELATIONSHIP_BLADE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
                sql.append("  select distinct blade.switch_blade_id, switch.switch_id, ");
                sql.append(114);
                sql.append(" , fabric.fabric_id ");
                sql.append(" from t_res_switch switch, t_res_fabric fabric, t_res_fabric2switch f2s, t_res_switch_blade blade ");
                sql.append(" where switch.switch_wwn = f2s.switch_wwn ");
                sql.append(" and f2s.fabric_wwn = fabric.fabric_wwn ");
                sql.append(" and switch.switch_id = blade.switch_id ");
                sql.append(" and blade.detectable = 1 ");
                sql.append(" and fabric.detectable = 1 ");
                if (fabricId != -1) {
                    sql.append("  and fabric.fabric_id = ").append(fabricId);
                } else if (bladeId != -1) {
                    sql.append("  and blade.switch_blade_id = ").append(bladeId);
                } else if (switchId != -1) {
                    sql.append("  and switch.switch_id = ").append(switchId);
                }
                return sql.toString();
            }
    
    
	/**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_BLADE from blade to all groups
     *
     * @param switchId  -1 for all
     * @param bladeId
     * @param groupId     -1 for all
     * @return String
     */
         public static String getBladeToGeneralGroupInsert(int switchId, int bladeId, int groupId) {
	    	StringBuilder sql = new StringBuilder();
	    	sql.append("INSERT INTO T_RELATIONSHIP_BLADE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
	    	sql.append("  select distinct blade.switch_blade_id, blade.switch_id, ");
	    	sql.append(305);
	    	sql.append(", g2r.group_id");
	    	sql.append(" from t_group2res g2r, t_group group, t_res_switch_BLADE blade, t_res_switch switch ");
	    	sql.append(" where g2r.res_type = 213");
	    	sql.append(" and g2r.group_id = group.group_id ");
	    	sql.append(" and group.group_type = 179");
	    	sql.append(" and group.flags = 0 ");
	    	sql.append(" and g2r.resource_id = blade.switch_blade_id");
	    	sql.append(" and blade.switch_wwn = switch.switch_wwn ");
	    	sql.append(" and blade.detectable = 1 ");
	    	if (bladeId != -1) {
	    		sql.append("  and blade.switch_blade_id = ").append(bladeId);
	    	} else if (groupId != -1) {
	    		sql.append("  and g2r.GROUP_ID = ").append(groupId);
	    	} else if (switchId != -1) {
	    		sql.append("  and switch.switch_id = ").append(switchId);
	    	}
	    	return sql.toString();
	    }
    
    /**
     * Gets the insert statement to insert relationship table T_RELATIONSHIP_VCOPY from  
     * vdisk copy to pool
     *
     * @param subsystemId
     * @param vcopyId   -1 for all
     * @return String
     */
        public static String getVCopyToPoolInsert(int subsystemId, int vcopyId) {
        	StringBuilder sql = new StringBuilder();
    
            sql.append("INSERT INTO T_RELATIONSHIP_VCOPY (ID, DEVICE_ID, REL_TYPE, REL_ID)");
            sql.append("  SELECT DISTINCT");
            sql.append("    VC.VDISK_COPY_ID, VC.SUBSYSTEM_ID, ").append(209).append(", VC.POOL_ID");
            sql.append("  FROM");
            sql.append("    T_RES_VDISK_COPY VC");
            if (vcopyId != -1) {
                sql.append("  WHERE VC.VDISK_COPY_ID = ").append(vcopyId);
            } else if (subsystemId != -1) {
                sql.append("  WHERE VC.SUBSYSTEM_ID = ").append(subsystemId);
            }
            return sql.toString();
        }
        
        /**
         * Gets the delete statement to delete relationship table T_RELATIONSHIP_VCOPY for leaf node relations
         *
         * @param subsystemId
         * @param vcopyId     -1 for all
         * @return String
         */
        public static String getVCopyRelationshipDelete(int subsystemId, int vcopyId) {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM T_RELATIONSHIP_VCOPY");
            if (vcopyId != -1) {
                sql.append(" WHERE ID = ").append(vcopyId);
            } else if (subsystemId != -1) {
                sql.append(" WHERE DEVICE_ID = ").append(subsystemId);
            }
            return sql.toString();
        }

    // Pools (T_RELATIONSHIP_POOL): the reverse of the relationships that the other elements hold to pools.

    public static String getPoolToSubsystemInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(117).append(", P.SUBSYSTEM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        if (poolId != -1) {
            sql.append("  WHERE P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getPoolToNodeInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(219).append(", R.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = P.POOL_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.IO_GROUP_ID = SV.IO_GROUP_ID");
        if (poolId != -1) {
            sql.append("  WHERE P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getPoolToIoGroupInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(221).append(", SV.IO_GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = P.POOL_ID AND SV.IO_GROUP_ID IS NOT NULL");
        if (poolId != -1) {
            sql.append("  WHERE P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getPoolToMDiskInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(215).append(", SE.STORAGE_EXTENT_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sql.append("      ON SE.POOL_ID = P.POOL_ID");
        if (poolId != -1) {
            sql.append("  WHERE P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getPoolToArrayInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(230).append(", DG.DISK_GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sql.append("      ON SE.POOL_ID = P.POOL_ID");
        sql.append("    JOIN T_RES_DISK_GROUP DG");
        sql.append("      ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        if (poolId != -1) {
            sql.append("  WHERE P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getPoolToVolumeInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(210).append(", SV.SVID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = P.POOL_ID");
        if (poolId != -1) {
            sql.append("  WHERE P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getPoolToSubsystemDiskInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(211).append(", PV.PHYSICAL_VOLUME_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_EXTENT SE");
        sql.append("      ON SE.POOL_ID = P.POOL_ID");
        sql.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
        sql.append("      ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        sql.append("    JOIN T_RES_PHYSICAL_VOLUME PV");
        sql.append("      ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID");
        sql.append("  WHERE P.POOL_ID != -1");
        if (poolId != -1) {
            sql.append("  AND P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  AND P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getPoolToHostConnectionInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(302).append(", VM.MASKING_INFO_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = P.POOL_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLMAP VM");
        sql.append("      ON VM.SVID = SV.SVID");
        sql.append("    JOIN T_RES_MASKING_INFO MASK");
        sql.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");
        if (poolId != -1) {
            sql.append("  WHERE P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    /**
     * A DS8000 pool is served by the node of its volumes' logical subsystem: even ones by the first node, odd ones by the second.
     */
    public static String getPoolToDsNodeInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(219).append(", R.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_REDUNDANCY R");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID");
        sql.append("    JOIN T_RES_STORAGE_POOL P");
        sql.append("      ON P.POOL_ID = SV.POOL_ID");
        sql.append("  WHERE R.REDUNDANCY_ID = (SELECT CASE MOD(SV.LSS, 2) WHEN 0 THEN MIN(REDUNDANCY_ID) WHEN 1 THEN MAX(REDUNDANCY_ID) END FROM T_RES_REDUNDANCY R1 WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID)");
        if (poolId != -1) {
            sql.append("  AND P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  AND P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getPoolToModuleInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.POOL_ID, P.SUBSYSTEM_ID, ").append(233).append(", R.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_POOL P");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.SUBSYSTEM_ID = P.SUBSYSTEM_ID");
        if (poolId != -1) {
            sql.append("  WHERE P.POOL_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getPoolRelationshipDelete(int subsystemId, int poolId, int applicationId) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_POOL");
        if (poolId != -1) {
            sb.append(" WHERE ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
        } else if (applicationId != -1) {
            sb.append(" WHERE REL_ID = ").append(applicationId);
        }
        if ((applicationId == -1) && (sb.indexOf("WHERE") != -1)) {
            sb.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return sb.toString();
    }


    // MDisks (T_RELATIONSHIP_MDISK): the storage extents of a virtualizer's pools.

    public static String getMDiskToSubsystemInsert(int subsystemId, int mdiskId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ").append(117).append(", SE.SUBSYSTEM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_EXTENT SE");
        if (mdiskId != -1) {
            sql.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getMDiskToNodeInsert(int subsystemId, int mdiskId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ").append(219).append(", R.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_EXTENT SE");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = SE.POOL_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.IO_GROUP_ID = SV.IO_GROUP_ID");
        if (mdiskId != -1) {
            sql.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getMDiskToIoGroupInsert(int subsystemId, int mdiskId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ").append(221).append(", SV.IO_GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_EXTENT SE");
        sql.append("    JOIN T_RES_STORAGE_VOLUME SV");
        sql.append("      ON SV.POOL_ID = SE.POOL_ID AND SV.IO_GROUP_ID IS NOT NULL");
        if (mdiskId != -1) {
            sql.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getMDiskToPoolInsert(int subsystemId, int mdiskId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ").append(209).append(", SE.POOL_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_EXTENT SE");
        sql.append("  WHERE SE.POOL_ID IS NOT NULL");
        if (mdiskId != -1) {
            sql.append("  AND SE.STORAGE_EXTENT_ID = ").append(mdiskId);
        } else if (subsystemId != -1) {
            sql.append("  AND SE.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getMDiskToVolumeInsert(int subsystemId, int mdiskId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_MDISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    SE.STORAGE_EXTENT_ID, SE.SUBSYSTEM_ID, ").append(210).append(", V2E.VOLUME_ID");
        sql.append("  FROM");
        sql.append("    T_RES_STORAGE_EXTENT SE");
        sql.append("    JOIN T_RES_VOLUME2EXTENT V2E");
        sql.append("      ON V2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
        if (mdiskId != -1) {
            sql.append("  WHERE SE.STORAGE_EXTENT_ID = ").append(mdiskId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getMDiskRelationshipDelete(int subsystemId, int mdiskId, int applicationId) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_MDISK");
        if (mdiskId != -1) {
            sb.append(" WHERE ID = ").append(mdiskId);
        } else if (subsystemId != -1) {
            sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
        } else if (applicationId != -1) {
            sb.append(" WHERE REL_ID = ").append(applicationId);
        }
        if ((applicationId == -1) && (sb.indexOf("WHERE") != -1)) {
            sb.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return sb.toString();
    }


    // I/O groups (T_RELATIONSHIP_IO_GROUP)

    public static String getIoGroupToSvcIPPortInsert(int subsystemId, int ioGroupId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_IO_GROUP (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    R.IO_GROUP_ID, R.SUBSYSTEM_ID, ").append(339).append(", P.PORT_ID");
        sql.append("  FROM");
        sql.append("    T_RES_IP_PORT P");
        sql.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
        sql.append("      ON P2R.PORT_ID = P.PORT_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID AND R.IO_GROUP_ID IS NOT NULL");
        if (ioGroupId != -1) {
            sql.append("  WHERE R.IO_GROUP_ID = ").append(ioGroupId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE R.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getIoGroupRelationshipDelete(int subsystemId, int ioGroupId, int applicationId) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_IO_GROUP");
        if (ioGroupId != -1) {
            sb.append(" WHERE ID = ").append(ioGroupId);
        } else if (subsystemId != -1) {
            sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
        } else if (applicationId != -1) {
            sb.append(" WHERE REL_ID = ").append(applicationId);
        }
        if ((applicationId == -1) && (sb.indexOf("WHERE") != -1)) {
            sb.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return sb.toString();
    }


    // Fibre Channel ports of storage systems (T_RELATIONSHIP_STORAGE_PORT)

    public static String getStoragePortToSubsystemInsert(int subsystemId, int portId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_STORAGE_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.PORT_ID, P.SUBSYSTEM_ID, ").append(117).append(", P.SUBSYSTEM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_PORT P");
        sql.append("  WHERE P.SUBSYSTEM_ID IS NOT NULL");
        if (portId != -1) {
            sql.append("  AND P.PORT_ID = ").append(portId);
        } else if (subsystemId != -1) {
            sql.append("  AND P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getStoragePortToNodeInsert(int subsystemId, int portId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_STORAGE_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.PORT_ID, P.SUBSYSTEM_ID, ").append(219).append(", R.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_PORT P");
        sql.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
        sql.append("      ON P2R.PORT_ID = P.PORT_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID");
        if (portId != -1) {
            sql.append("  WHERE P.PORT_ID = ").append(portId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getStoragePortToIoGroupInsert(int subsystemId, int portId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_STORAGE_PORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.PORT_ID, P.SUBSYSTEM_ID, ").append(221).append(", R.IO_GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_PORT P");
        sql.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
        sql.append("      ON P2R.PORT_ID = P.PORT_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID AND R.IO_GROUP_ID IS NOT NULL");
        if (portId != -1) {
            sql.append("  WHERE P.PORT_ID = ").append(portId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getStoragePortRelationshipDelete(int subsystemId, int portId, int applicationId) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_STORAGE_PORT");
        if (portId != -1) {
            sb.append(" WHERE ID = ").append(portId);
        } else if (subsystemId != -1) {
            sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
        } else if (applicationId != -1) {
            sb.append(" WHERE REL_ID = ").append(applicationId);
        }
        if ((applicationId == -1) && (sb.indexOf("WHERE") != -1)) {
            sb.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return sb.toString();
    }


    // IP ports of storage systems (T_RELATIONSHIP_IPPORT)

    public static String getStorageIPPortToSubsystemInsert(int subsystemId, int portId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_IPPORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.PORT_ID, P.SUBSYSTEM_ID, ").append(117).append(", P.SUBSYSTEM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_IP_PORT P");
        sql.append("  WHERE P.SUBSYSTEM_ID IS NOT NULL");
        if (portId != -1) {
            sql.append("  AND P.PORT_ID = ").append(portId);
        } else if (subsystemId != -1) {
            sql.append("  AND P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getStorageIPPortToNodeInsert(int subsystemId, int portId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_IPPORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.PORT_ID, P.SUBSYSTEM_ID, ").append(219).append(", R.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_IP_PORT P");
        sql.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
        sql.append("      ON P2R.PORT_ID = P.PORT_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID");
        if (portId != -1) {
            sql.append("  WHERE P.PORT_ID = ").append(portId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getStorageIPPortToIoGroupInsert(int subsystemId, int portId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_IPPORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    P.PORT_ID, P.SUBSYSTEM_ID, ").append(221).append(", R.IO_GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_IP_PORT P");
        sql.append("    JOIN T_RES_PORT2REDUNDANCY P2R");
        sql.append("      ON P2R.PORT_ID = P.PORT_ID");
        sql.append("    JOIN T_RES_REDUNDANCY R");
        sql.append("      ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID AND R.IO_GROUP_ID IS NOT NULL");
        if (portId != -1) {
            sql.append("  WHERE P.PORT_ID = ").append(portId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE P.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getStorageIPPortRelationshipDelete(int subsystemId, int portId, int applicationId) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_IPPORT");
        if (portId != -1) {
            sb.append(" WHERE ID = ").append(portId);
        } else if (subsystemId != -1) {
            sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
        } else if (applicationId != -1) {
            sb.append(" WHERE REL_ID = ").append(applicationId);
        }
        if ((applicationId == -1) && (sb.indexOf("WHERE") != -1)) {
            sb.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return sb.toString();
    }

    public static String getSSIPPortToGeneralGroupInsert(int subsystemId, int portId, int groupId)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_IPPORT (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT g2r.resource_id, port.subsystem_id, ");
        sql.append(305);
        sql.append(", g2r.group_id");
        sql.append(" from t_group2res g2r, t_group group, t_res_ip_port port ");
        sql.append(" where g2r.res_type = 339");
        sql.append(" and g2r.resource_id = port.port_id ");
        sql.append(" and g2r.group_id = group.group_id ");
        sql.append(" and group.group_type = 179");
        sql.append(" and group.flags = 0 ");
        if (portId != -1) {
            sql.append("  and port.port_id = ").append(portId);
        }
        else if (subsystemId != -1) {
            sql.append("  and port.SUBSYSTEM_ID = ").append(subsystemId);
        }
        else if (groupId != -1) {
            sql.append("  and g2r.GROUP_ID = ").append(groupId);
        }
        return sql.toString();
    }


    // Pools of file storage systems (T_RELATIONSHIP_NAS_POOL): volume groups, reached through their NSDs.

    public static String getFileStoragePoolToSubsystemInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NAS_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VG.VOLGROUP_ID, NSD.SUBSYSTEM_ID, ").append(117).append(", NSD.SUBSYSTEM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VOLGROUP VG");
        sql.append("    JOIN T_RES_LOGICAL_DISK PLD");
        sql.append("      ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");
        sql.append("    JOIN T_RES_SONAS_NSD NSD");
        sql.append("      ON NSD.LOGICAL_DISK_ID = PLD.LOGICAL_DISK_ID");
        if (poolId != -1) {
            sql.append("  WHERE VG.VOLGROUP_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStoragePoolToNSDInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NAS_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VG.VOLGROUP_ID, NSD.SUBSYSTEM_ID, ").append(252).append(", NSD.LOGICAL_DISK_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VOLGROUP VG");
        sql.append("    JOIN T_RES_LOGICAL_DISK PLD");
        sql.append("      ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");
        sql.append("    JOIN T_RES_SONAS_NSD NSD");
        sql.append("      ON NSD.LOGICAL_DISK_ID = PLD.LOGICAL_DISK_ID");
        if (poolId != -1) {
            sql.append("  WHERE VG.VOLGROUP_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStoragePoolToFileSystemInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NAS_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VG.VOLGROUP_ID, NSD.SUBSYSTEM_ID, ").append(68).append(", FSYS.FILESYSTEM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VOLGROUP VG");
        sql.append("    JOIN T_RES_LOGICAL_DISK PLD");
        sql.append("      ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");
        sql.append("    JOIN T_RES_SONAS_NSD NSD");
        sql.append("      ON NSD.LOGICAL_DISK_ID = PLD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID");
        sql.append("    JOIN T_RES_FILESYSTEM FSYS");
        sql.append("      ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        if (poolId != -1) {
            sql.append("  WHERE VG.VOLGROUP_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStoragePoolToFileSetInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NAS_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VG.VOLGROUP_ID, NSD.SUBSYSTEM_ID, ").append(207).append(", FS.NAS_FILESET_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VOLGROUP VG");
        sql.append("    JOIN T_RES_LOGICAL_DISK PLD");
        sql.append("      ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");
        sql.append("    JOIN T_RES_SONAS_NSD NSD");
        sql.append("      ON NSD.LOGICAL_DISK_ID = PLD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID");
        sql.append("    JOIN T_RES_FILESYSTEM FSYS");
        sql.append("      ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_NAS_FILESET FS");
        sql.append("      ON FS.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
        if (poolId != -1) {
            sql.append("  WHERE VG.VOLGROUP_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStoragePoolToSnapShotInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NAS_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VG.VOLGROUP_ID, NSD.SUBSYSTEM_ID, ").append(308).append(", SNAP.NASFS_SNAPSHOTS_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VOLGROUP VG");
        sql.append("    JOIN T_RES_LOGICAL_DISK PLD");
        sql.append("      ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");
        sql.append("    JOIN T_RES_SONAS_NSD NSD");
        sql.append("      ON NSD.LOGICAL_DISK_ID = PLD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID");
        sql.append("    JOIN T_RES_FILESYSTEM FSYS");
        sql.append("      ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_NASFS_SNAPSHOTS SNAP");
        sql.append("      ON SNAP.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
        if (poolId != -1) {
            sql.append("  WHERE VG.VOLGROUP_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStoragePoolToShareInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NAS_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VG.VOLGROUP_ID, NSD.SUBSYSTEM_ID, ").append(231).append(", EX.EXPORT_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VOLGROUP VG");
        sql.append("    JOIN T_RES_LOGICAL_DISK PLD");
        sql.append("      ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");
        sql.append("    JOIN T_RES_SONAS_NSD NSD");
        sql.append("      ON NSD.LOGICAL_DISK_ID = PLD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON LD.LOGICAL_DISK_ID = PLD.PARENT_LOGDISK_ID");
        sql.append("    JOIN T_RES_FILESYSTEM FSYS");
        sql.append("      ON FSYS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_EXPORT EX");
        sql.append("      ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID");
        if (poolId != -1) {
            sql.append("  WHERE VG.VOLGROUP_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStoragePoolToNodeInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NAS_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VG.VOLGROUP_ID, NSD.SUBSYSTEM_ID, ").append(206).append(", RD.REDUNDANCY_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VOLGROUP VG");
        sql.append("    JOIN T_RES_LOGICAL_DISK PLD");
        sql.append("      ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");
        sql.append("    JOIN T_RES_SONAS_NSD NSD");
        sql.append("      ON NSD.LOGICAL_DISK_ID = PLD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_REDUNDANCY RD");
        sql.append("      ON RD.SUBSYSTEM_ID = NSD.SUBSYSTEM_ID");
        if (poolId != -1) {
            sql.append("  WHERE VG.VOLGROUP_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStoragePoolToVolumeInsert(int subsystemId, int poolId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_NAS_POOL (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VG.VOLGROUP_ID, NSD.SUBSYSTEM_ID, ").append(210).append(", VOL.SVID");
        sql.append("  FROM");
        sql.append("    T_RES_VOLGROUP VG");
        sql.append("    JOIN T_RES_LOGICAL_DISK PLD");
        sql.append("      ON PLD.VOLGROUP_ID = VG.VOLGROUP_ID");
        sql.append("    JOIN T_RES_SONAS_NSD NSD");
        sql.append("      ON NSD.LOGICAL_DISK_ID = PLD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLUME VOL");
        sql.append("      ON VOL.SVID = NSD.SVID");
        if (poolId != -1) {
            sql.append("  WHERE VG.VOLGROUP_ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sql.append("  WHERE NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStoragePoolRelationshipDelete(int subsystemId, int poolId, int applicationId) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_NAS_POOL");
        if (poolId != -1) {
            sb.append(" WHERE ID = ").append(poolId);
        } else if (subsystemId != -1) {
            sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
        } else if (applicationId != -1) {
            sb.append(" WHERE REL_ID = ").append(applicationId);
        }
        if ((applicationId == -1) && (sb.indexOf("WHERE") != -1)) {
            sb.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return sb.toString();
    }

    /**
     * The pools (volume groups) of a file storage system that a block volume serves through its NSD.
     */
    public static String getFileStorageVolumeToPoolInsert(int subsystemId, int volumeId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VOL.SVID, NSD.SUBSYSTEM_ID, ").append(241).append(", PLD.VOLGROUP_ID");
        sql.append("  FROM");
        sql.append("    T_RES_SONAS_NSD NSD");
        sql.append("    JOIN T_RES_LOGICAL_DISK PLD");
        sql.append("      ON PLD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID");
        sql.append("    JOIN T_RES_STORAGE_VOLUME VOL");
        sql.append("      ON VOL.SVID = NSD.SVID");
        sql.append("  WHERE PLD.VOLGROUP_ID IS NOT NULL");
        if (volumeId != -1) {
            sql.append("  AND VOL.SVID = ").append(volumeId);
        } else if (subsystemId != -1) {
            sql.append("  AND NSD.SUBSYSTEM_ID = ").append(subsystemId);
        }
        return sql.toString();
    }

    public static String getFileStorageQuotaRelationshipDelete(int subsystemId, int quotaId, int applicationId) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_RELATIONSHIP_NAS_QUOTA");
        if (quotaId != -1) {
            sb.append(" WHERE ID = ").append(quotaId);
        } else if (subsystemId != -1) {
            sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
        } else if (applicationId != -1) {
            sb.append(" WHERE REL_ID = ").append(applicationId);
        }
        if ((applicationId == -1) && (sb.indexOf("WHERE") != -1)) {
            sb.append(" AND REL_TYPE not in ( 303, 305)");
        }
        return sb.toString();
    }
}
