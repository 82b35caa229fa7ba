package com.ibm.tpc.resources;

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



}
