package com.ibm.tpc.resources;

import com.ibm.tpc.infrastructure.database.DBConstants;

public class RelationshipPopulatorQueries {
    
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
 
}
