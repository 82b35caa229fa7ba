package com.ibm.tpc.server.guireq.topology.views;

/**
 * Static builders that return SQL queries for subsystem, zone, cluster, filesystem, node,
 * export and NSD views. Each builder takes a snapshot id and assembles its query with the
 * helpers from ViewerCRCommon: getTableName, snapshotEquijoin and getSnapshotIdWhereClause.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1 
{
    /** Query to find zone member data associated with a subsystem. */
    public static final String SELECT_ZONE2MEMBER_FROM_SUBSYSTEM(Integer snapshot)
    {
        // Two copies of the port-to-zone view are used. PORT2ZONE1 finds the zones that hold any
        // of the subsystem's ports. PORT2ZONE2 then lists every port in those zones, so members
        // from other devices are returned as well. DISTINCT removes the repeats that appear when
        // several subsystem ports share a zone.
        StringBuilder sql = new StringBuilder();
        sql.append(
            "SELECT DISTINCT     " +
            "PORT2ZONE2.ZONE_ID ZONE_ID,     " +
            "PORT2ZONE2.PORT_ID PORT_ID,\t " +
            "ENTITY_TO_PORT.TYPE, \t " +
            "ENTITY_TO_PORT.PREFIX_ID, \t " +
            "ENTITY_TO_PORT.ENTITY_ID, \t " +
            "ENTITY_TO_PORT.DISPLAY_NAME, \t " +
            "ENTITY_TO_PORT.PORT_DISPLAY_NAME, \t " +
            "PORT2ZONE2.MEMBER_NAME, \t " +
            "PORT2ZONE2.ZONE_MEMBER_ID,     " +
            "ENTITY_TO_PORT.PORT_NUMBER FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT", snapshot)).append(" SUBSYSTEM2PORT,")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE1,")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE2 left outer join ") 
            .append(ViewerCRCommon.getTableName("T_VIEW_ENTITY_TO_PORT", snapshot)).append(" ENTITY_TO_PORT on ")
            .append("\t PORT2ZONE2.PORT_ID = ENTITY_TO_PORT.PORT_ID ")
            .append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "ENTITY_TO_PORT", snapshot))
            .append("WHERE ")
            .append("    SUBSYSTEM2PORT.PREFIX_ID = ? and ")       // 1 -  PREFIX_ID
            .append("\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and ")     // 2 -  STORAGE_SUBSYSTEM_ID
            .append("    SUBSYSTEM2PORT.PORT_ID = PORT2ZONE1.PORT_ID and ")
            .append("\t PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID  ")
            .append(ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT", "PORT2ZONE1", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE1", "PORT2ZONE2", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT", snapshot));
        
        // Callers bind exactly two parameters in this order: prefix id, then subsystem id.
        return new String(sql);
    }
    
    /** Query to find <code>T_RES_ZONE</code> data associated with a subsystem. */
    public static final String SELECT_ZONES_FROM_SUBSYSTEM(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        // Zones are reached through the subsystem's ports, so one zone with several of those ports
        // would repeat without DISTINCT. FABRIC is inner-joined on WWN, so a zone whose FABRIC_WWN
        // has no fabric row is dropped. ZONE_NAME is selected twice so the viewer also gets it as
        // DISPLAY_NAME.
        sql.append("SELECT DISTINCT    T_RES_ZONE.ZONE_ID ZONE_ID, " +
            "\tT_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
            "\tT_RES_ZONE.ACTIVE ACTIVE," +
            "\tT_RES_ZONE.ZONE_NAME ZONE_NAME, " +
            "\tT_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
            "\tT_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
            "\tT_RES_ZONE.ZONE_NAME DISPLAY_NAME , " +
            "\tFABRIC.FABRIC_ID FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT", snapshot)).append(" SUBSYSTEM2PORT, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE, ")
            .append(ViewerCRCommon.getTableName("T_RES_ZONE", snapshot)).append(" T_RES_ZONE, ")
            .append(ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)).append(" FABRIC ")
            .append("WHERE ")
            .append("\t SUBSYSTEM2PORT.PREFIX_ID = ? and ")    // 1 - PREFIX_ID
            .append("\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and ") // 2 - STORAGE_SUBSYSTEM_ID
            .append("    SUBSYSTEM2PORT.PORT_ID = PORT2ZONE.PORT_ID and")
            .append("    PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and ")
            .append("\t T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN ")
            .append(ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT", "PORT2ZONE", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "FABRIC", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT", snapshot));
        
        return new String(sql);
    }
    
    /** Query to find zone to zone set links associated with a subsystem. */
    public static final String SELECT_ZSET2ZONE_FROM_SUBSYSTEM(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        // This returns only zone-to-zone-set links for sets that contain a subsystem port. Both
        // placeholders are bound as prefix id, then subsystem id.
        sql.append(
            "SELECT DISTINCT     " +
            "PORT2ZSET.ZONE_ID,     " +
            "PORT2ZSET.ZSET_ID FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT", snapshot)).append(" SUBSYSTEM2PORT, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZSET", snapshot)).append(" PORT2ZSET ")
            .append("WHERE ")
            .append("\t SUBSYSTEM2PORT.PREFIX_ID = ? and ")            // 1 - PREFIX_ID
            .append("\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and ")         // 2 - STORAGE_SUBSYSTEM_ID
            .append("    SUBSYSTEM2PORT.PORT_ID = PORT2ZSET.PORT_ID")
            .append(ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT", "PORT2ZSET", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT", snapshot));
        
        return new String(sql);
    }
    
    /** Query to find <code>T_RES_ZSET</code> data associated with a subsystem. */
    public static final String SELECT_ZSET_FROM_SUBSYSTEM(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        // This follows the same port path as the zone query. A zone set is dropped if its fabric
        // WWN matches no fabric row. ZSET_NAME doubles as DISPLAY_NAME.
        sql.append("SELECT DISTINCT    T_RES_ZSET.ZSET_ID, " +
            "\tT_RES_ZSET.ACTIVE ACTIVE," +
            "\tT_RES_ZSET.ZSET_NAME ZSET_NAME, " +
            "\tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, " +
            "\tT_RES_ZSET.DESCRIPTION DESCRIPTION, " +
            "   T_RES_ZSET.ZSET_NAME DISPLAY_NAME , " +
            "\tFABRIC.FABRIC_ID FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT", snapshot)).append(" SUBSYSTEM2PORT, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZSET", snapshot)).append(" PORT2ZSET, ")
            .append(ViewerCRCommon.getTableName("T_RES_ZSET", snapshot)).append(" T_RES_ZSET, ")
            .append(ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)).append(" FABRIC ")
            .append("WHERE ")
            .append("\t SUBSYSTEM2PORT.PREFIX_ID = ? and ")        // 1 - PREFIX_ID
            .append("\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and ")     // 2 - STORAGE_SUBSYSTEM_ID
            .append("    SUBSYSTEM2PORT.PORT_ID = PORT2ZSET.PORT_ID and ")
            .append("    PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and ")
            .append("\t T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN ")
            .append(ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT", "PORT2ZSET", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("PORT2ZSET", "T_RES_ZSET", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("T_RES_ZSET", "FABRIC", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT", snapshot));
        
        return new String(sql);
    }
    
    /**
     * The single placeholder is the subsystem id, matched against the device personality rows. It
     * returns one row for each host that has a personality for that subsystem.
     */
    public static final String SELECT_CLUSTER_FROM_IFS(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT d.computer_id, host_name, os_type, guid, h.detectable, h.propagated_status FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot)).append(" h, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_DEVICE_PERSONALITY", snapshot)).append(" d ")
            .append("WHERE ")
            .append("\t h.computer_id = d.computer_id and ")
            .append("\t d.SUBSYSTEM_ID = ? ")                    // 1 - STORAGE_SUBSYSTEM_ID
            .append(ViewerCRCommon.snapshotEquijoin("h","d", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("d", snapshot));
        
        return new String(sql);
    }

    public static final String SELECT_FILESYSTEMS_FROM_CLUSTER(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        // A logical disk belongs to the filesystem in one of two cases: it is a child of the
        // filesystem's disk, or it is top level (parent -1) and is that disk itself. DISTINCT is
        // needed because a filesystem with several child disks in the same volume group would
        // otherwise repeat.
        sql.append("SELECT distinct f.filesystem_id, l.volgroup_id, f.name, f.filesystem_type, f.mount_point, f.physical_size, f.detectable FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_FILESYSTEM", snapshot)).append(" f, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_LOGICAL_DISK", snapshot)).append(" l ")
            .append(" WHERE ")
            .append("((l.parent_logdisk_id = f.logical_disk_id) ")
            .append("  or (l.parent_logdisk_id = -1 and f.logical_disk_id = l.logical_disk_id)) ")
            .append(" and f.computer_id = ? ")  // COMPUTER_ID
            .append(ViewerCRCommon.snapshotEquijoin("f","l", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("f", snapshot));

        return new String(sql);
    }
    
    public static final String SELECT_FILEPOOLS_FROM_CLUSTER(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        // This takes one placeholder, the computer id. No join is made, so only the snapshot
        // filter is added.
        sql.append("SELECT vg.volgroup_id, vg.name, vg.freespace, vg.capacity, vg.detectable FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VOLGROUP", snapshot)).append(" vg ")
            .append(" WHERE ")
            .append("vg.computer_id = ? ")  // COMPUTER_ID
            .append(ViewerCRCommon.getSnapshotIdWhereClause("vg", snapshot));

        return new String(sql);
    }
    
    public static final String SELECT_NODES_FROM_CLUSTER(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        // This takes one placeholder, the computer id. The node role flags are returned raw for
        // the caller to interpret.
        sql.append("SELECT r.redundancy_id, r.display_name, r.ip_address, r.config_node, r.interface_node, r.storage_node, r.consolidated_status, r.detectable, r.propagated_status FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_REDUNDANCY", snapshot)).append(" r ")
            .append(" WHERE ")
            .append("r.computer_id = ? ")  // COMPUTER_ID
            .append(ViewerCRCommon.getSnapshotIdWhereClause("r", snapshot));

        return new String(sql);
    }
    
   public static final String SELECT_EXPORTS_FROM_CLUSTER(Integer snapshot)
   {
       StringBuilder sql = new StringBuilder();
       // This takes one placeholder, the computer id. filesystem_id is returned unjoined, so an
       // export is listed even if its filesystem is absent.
       sql.append("SELECT e.export_id, e.filesystem_id, e.export_name, e.path, e.state, e.detectable FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_EXPORT", snapshot)).append(" e ")
           .append(" WHERE ")
           .append("e.computer_id = ? ")  // COMPUTER_ID
           .append(ViewerCRCommon.getSnapshotIdWhereClause("e", snapshot));

       return new String(sql);
   }
   
   public static final String SELECT_NSDS_FROM_IFS(Integer snapshot)
   {
       StringBuilder sql = new StringBuilder();
                                             
       // This is a UNION of two branches with two placeholders, both bound to the same subsystem
       // id in order. The first branch lists NSDs whose parent disk is a filesystem's disk. The
       // second lists the remaining NSDs with filesystem_id -1, so unassigned NSDs still appear.
       // UNION also removes rows that are identical across the two branches.
       sql.append("(SELECT f.filesystem_id, s.logical_disk_id, l.volgroup_id, l.name, s.failure_group, l.consolidated_status, s.type, l.physical_size, (l.available_size + s.avail_fragments) as available_space, l.detectable, l.propagated_status FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_LOGICAL_DISK", snapshot)).append(" l,")
           .append(ViewerCRCommon.getTableName("T_VIEW_SONAS_NSD", snapshot)).append(" s, ")
           .append(ViewerCRCommon.getTableName("T_VIEW_FILESYSTEM", snapshot)).append(" f ")
           .append("WHERE ")
           .append("s.logical_disk_id = l.logical_disk_id and ")
           .append("f.logical_disk_id = l.parent_logdisk_id and ")
           .append("s.subsystem_id = ? ")  // 1 - STORAGE_SUBSYSTEM_ID
           .append(ViewerCRCommon.snapshotEquijoin("l", "s", snapshot))
           .append(ViewerCRCommon.snapshotEquijoin("s", "f", snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("f", snapshot))
           .append(")")
           .append("UNION ")
           .append("(SELECT -1 as filesystem_id, s.logical_disk_id, l.volgroup_id, l.name, s.failure_group, l.consolidated_status, s.type, ")
           .append("l.physical_size, (l.available_size + s.avail_fragments) as available_space, l.detectable, l.propagated_status ")
           .append("FROM ").append(ViewerCRCommon.getTableName("T_VIEW_LOGICAL_DISK", snapshot)).append(" l,")
           .append(ViewerCRCommon.getTableName("T_VIEW_SONAS_NSD", snapshot)).append(" s ")
           .append("WHERE ")
           .append("s.logical_disk_id = l.logical_disk_id and ")
           .append("l.parent_logdisk_id NOT IN (SELECT logical_disk_id FROM T_RES_FILESYSTEM) and ")
           .append("s.subsystem_id = ? ")  // 2 - STORAGE_SUBSYSTEM_ID
           .append(ViewerCRCommon.snapshotEquijoin("s", "l", snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("s", snapshot))
           .append(") ");
       
       return new String(sql);
   }
   
   public static final String SELECT_FILESET_FROM_FILESYSTEM(Integer snapshot)
   {
       StringBuilder sql = new StringBuilder();
       // This takes one placeholder, the filesystem id. The join to f only supplies the filesystem
       // name, which is aliased as filesystem so it does not clash with the fileset's own name
       // column.
       sql.append("SELECT n.nas_fileset_id, n.path, n.status, n.used_space, n.used_inodes, f.name as filesystem, n.name, n.detectable FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_NAS_FILESET", snapshot)).append(" n, ")
           .append(ViewerCRCommon.getTableName("T_VIEW_FILESYSTEM", snapshot)).append(" f ")
           .append("WHERE f.filesystem_id = n.filesystem_id and ")
           .append("n.filesystem_id = ? ")
           .append(ViewerCRCommon.snapshotEquijoin("f", "n", snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("f", snapshot));

       return new String(sql);
   }
}
