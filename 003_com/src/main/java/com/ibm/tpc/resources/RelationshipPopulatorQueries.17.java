package com.ibm.tpc.resources;

/**
 * Builds SQL strings that insert and delete relationship rows for NAS pools, quotas, snapshots,
 * network shared disks, switches and fabrics.
 */
public class RelationshipPopulatorQueries {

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

}
