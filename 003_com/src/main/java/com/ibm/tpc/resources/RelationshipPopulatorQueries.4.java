package com.ibm.tpc.resources;

import com.ibm.tpc.infrastructure.database.DBConstants;

/*
 * Static helpers that build the SQL text filling the relationship tables for volumes and disks.
 */
public class RelationshipPopulatorQueries
{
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

}
