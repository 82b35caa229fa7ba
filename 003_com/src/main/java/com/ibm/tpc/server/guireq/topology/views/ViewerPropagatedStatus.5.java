package com.ibm.tpc.server.guireq.topology.views;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

public class ViewerPropagatedStatus {
    static final String className = ViewerPropagatedStatus.class.getName();
    private static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.FabricAccessTraceLogger");

    public static final String SELECT_PROP_STAT_REFRESH_THRESHOLD =
        "SELECT \tVALUE " +
        "FROM \tT_RES_CONFIG_DATA " +
        "WHERE \tATTRIBUTE='topo.propagated.status.refresh.threshold' ";
    
    /**
     * Parameter 1 is the threshold VALUE, and CONTEXT is always 'TopologyViewer'. This inserts a
     * new row and never updates one, so the threshold SELECT sees as many rows as there have been
     * writes.
     */
    public static final String WRITE_PROP_STAT_REFRESH_THRESHOLD = 
        "INSERT INTO  " +
        " T_RES_CONFIG_DATA (ATTRIBUTE, VALUE, CONTEXT) " + 
        "VALUES " +
        "('topo.propagated.status.refresh.threshold',?,'TopologyViewer')";
        
    /**
     * Rolls a subsystem's own status, its ports, its disks and its pools' PROPAGATED_STATUS up
     * into one value. It reads pool PROPAGATED_STATUS, so it picks up fresh pool values only if
     * PROPAGATE_STATUS_POOL has run first. Each member's status becomes -1 when DETECTABLE is 1
     * but CONSOLIDATED_STATUS is null, or when DETECTABLE is neither 0 nor 1. It becomes 3 when
     * DETECTABLE is 0. The CASE checks max before min, so the order matters. For example, {0}
     * gives 0, {-1,-1} gives NULL, {2,3} gives 2 (min 2), {3} gives 3, and {-1,2} or {1,3} give 1.
     * UNION drops duplicate (status, id) pairs, which leaves max and min unchanged.
     */
    public static final String PROPAGATE_STATUS_STORAGE = 
        "update T_RES_STORAGE_SUBSYSTEM set T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.SUBSYSTEM_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.SUBSYSTEM_ID SUBSYSTEM_ID     from (             (select                 (case when SUBSYSTEM.DETECTABLE = 1 then CASE WHEN SUBSYSTEM.CONSOLIDATED_STATUS IS NOT NULL THEN SUBSYSTEM.CONSOLIDATED_STATUS ELSE -1 END WHEN SUBSYSTEM.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_SUBSYSTEM SUBSYSTEM             )         union             (select                 (case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS  ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 PORT.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_PORT PORT             )         union \t\t\t(SELECT distinct                (case when DISK.DETECTABLE = 1 then CASE WHEN DISK.CONSOLIDATED_STATUS IS NOT NULL THEN DISK.CONSOLIDATED_STATUS ELSE -1 END WHEN DISK.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,    \t\t\tDISK.SUBSYSTEM_ID SUBSYSTEM_ID \t\t\tFROM    \t\t \tT_RES_PHYSICAL_VOLUME DISK )         union             (select                 (CASE WHEN POOL.PROPAGATED_STATUS IS NOT NULL THEN POOL.PROPAGATED_STATUS ELSE -1 END) gui_status,                 POOL.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_POOL POOL             )         ) TMP     group by TMP.SUBSYSTEM_ID)     TMP2)     x where x.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.SUBSYSTEM_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.SUBSYSTEM_ID SUBSYSTEM_ID     from (             (select                 (case when SUBSYSTEM.DETECTABLE = 1 then CASE WHEN SUBSYSTEM.CONSOLIDATED_STATUS IS NOT NULL THEN SUBSYSTEM.CONSOLIDATED_STATUS ELSE -1 END WHEN SUBSYSTEM.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_SUBSYSTEM SUBSYSTEM             )         union             (select                 (case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS  ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 PORT.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_PORT PORT             )         union \t\t\t(SELECT distinct                (case when DISK.DETECTABLE = 1 then CASE WHEN DISK.CONSOLIDATED_STATUS IS NOT NULL THEN DISK.CONSOLIDATED_STATUS ELSE -1 END WHEN DISK.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,    \t\t\tDISK.SUBSYSTEM_ID SUBSYSTEM_ID \t\t\tFROM    \t\t \tT_RES_PHYSICAL_VOLUME DISK )         union             (select                 (CASE WHEN POOL.PROPAGATED_STATUS IS NOT NULL THEN POOL.PROPAGATED_STATUS ELSE -1 END) gui_status,                 POOL.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_POOL POOL             )         ) TMP     group by TMP.SUBSYSTEM_ID)     TMP2)     x where x.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID)";
    
	/**
	 * Same rollup as the storage query, over an HBA and its ports. Ports with a null HBA_ID are
	 * skipped so they do not form a group of their own. It ends with alias x, which callers must
	 * join on x.HBA_ID.
	 */
	public static String PROPAGATE_STATUS_HBA_SUB =
        "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.HBA_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.HBA_ID HBA_ID     from (             (select                 (case when HBA.DETECTABLE = 1 then CASE WHEN HBA.CONSOLIDATED_STATUS IS NOT NULL THEN HBA.CONSOLIDATED_STATUS ELSE -1 END WHEN HBA.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 HBA.HBA_ID HBA_ID             from                 T_RES_HBA HBA             )         union \t\t\t(select \t\t\t\t(case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS ELSE -1 END WHEN  PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, \t\t\t\tPORT.HBA_ID HBA_ID \t\t\tfrom \t\t\t\tT_RES_PORT PORT \t\t\twhere \t\t\t\tPORT.HBA_ID IS NOT NULL \t\t\t)         ) TMP     group by TMP.HBA_ID)     TMP2)     x ";
        
    /**
     * Built once at class initialisation from the value PROPAGATE_STATUS_HBA_SUB has then. Because
     * neither field is final, reassigning the sub-query later does not change this statement.
     */
    public static String PROPAGATE_STATUS_HBA = 
        "update T_RES_HBA "+ 
        "set T_RES_HBA.PROPAGATED_STATUS = ( " +
        "select  max(propagated_status) end from " + PROPAGATE_STATUS_HBA_SUB 
           + "where x.hba_ID = T_RES_hba.hba_ID) " +
        "where exists " + 
        "(select  max(propagated_status) end from " + PROPAGATE_STATUS_HBA_SUB + 
        "where x.HBA_ID = T_RES_HBA.HBA_ID)";
         

    /**
     * Same rollup over a pool, its volumes and its disks. Disks reach a pool only through disk
     * group, then storage extent, then POOL_ID, so a disk without a disk group does not count. It
     * ends with alias x for the join.
     */
    public static final String PROPAGATE_STATUS_POOL_SUB =
        "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.POOL_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.POOL_ID POOL_ID     from (             (select                 (case when POOL.DETECTABLE = 1 then CASE WHEN POOL.CONSOLIDATED_STATUS IS NOT NULL THEN POOL.CONSOLIDATED_STATUS ELSE -1 END WHEN POOL.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 POOL.POOL_ID POOL_ID             from                 T_RES_STORAGE_POOL POOL             ) \t\t union\t\t\t\t(SELECT distinct                (case when DISK.DETECTABLE = 1 then CASE WHEN DISK.CONSOLIDATED_STATUS IS NOT NULL THEN DISK.CONSOLIDATED_STATUS ELSE -1 END WHEN DISK.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,    \t\t\tEXTENT.POOL_ID POOL_ID \t\t\tFROM    \t\t \tT_RES_PHYSICAL_VOLUME DISK, T_RES_DISK_GROUP DISK_GROUP, T_RES_STORAGE_EXTENT EXTENT \t\t\tWHERE \t   \t\t\tDISK.DISK_GROUP_ID = DISK_GROUP.DISK_GROUP_ID and    \t\t\tDISK_GROUP.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID )         union             (select                 (case when VOLUME.DETECTABLE = 1 then CASE WHEN VOLUME.CONSOLIDATED_STATUS IS NOT NULL THEN VOLUME.CONSOLIDATED_STATUS ELSE -1 END WHEN VOLUME.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 VOLUME.POOL_ID POOL_ID             from                 T_RES_STORAGE_VOLUME VOLUME             )         ) TMP     group by TMP.POOL_ID)     TMP2)     x ";
        

    /**
     * Run this before PROPAGATE_STATUS_STORAGE, since the storage rollup reads the pool
     * PROPAGATED_STATUS written here.
     */
    public static final String PROPAGATE_STATUS_POOL = 
        "update T_RES_STORAGE_POOL "+ 
        "set T_RES_STORAGE_POOL.PROPAGATED_STATUS = ( " +
        "select  max(propagated_status) end from " + PROPAGATE_STATUS_POOL_SUB + 
            "where x.POOL_ID = T_RES_STORAGE_POOL.POOL_ID) " + 
        "where exists " +
            "(select  max(propagated_status) end from " + PROPAGATE_STATUS_POOL_SUB +
            "where x.POOL_ID = T_RES_STORAGE_POOL.POOL_ID)";

    /**
     * Shared by every caller in the JVM; it is null until something assigns it.
     */
    public static Long lastTimestamp = null;

    /** 
     * Propagates status using the default level "FabricL0".
     */
    public static void propagateStatus(Connection con, Timestamp clientLastUpdate) throws SQLException {
        propagateStatus(con, clientLastUpdate, "FabricL0");    
    }
    
}
