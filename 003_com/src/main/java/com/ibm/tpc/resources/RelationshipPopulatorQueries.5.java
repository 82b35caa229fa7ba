package com.ibm.tpc.resources;

public class RelationshipPopulatorQueries {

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
}
