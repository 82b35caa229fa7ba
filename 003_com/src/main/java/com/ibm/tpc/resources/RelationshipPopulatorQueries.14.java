package com.ibm.tpc.resources;

/**
 * Static methods that build SQL INSERT and DELETE statements for relationship path and relationship table
 * population, covering server, controller, file system, share, logical volume, volume group, hypervisor and
 * group links.
 */
public class RelationshipPopulatorQueries {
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

}
