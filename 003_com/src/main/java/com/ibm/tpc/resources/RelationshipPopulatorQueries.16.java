package com.ibm.tpc.resources;

/**
 * Static helpers that build the SQL statements used to populate relationship tables,
 * such as group-to-resource inserts and snapshot relationship queries.
 */
public class RelationshipPopulatorQueries
{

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

}
