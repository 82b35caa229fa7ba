package com.ibm.tpc.server.guireq.topology.views;

/**
 * Level 2 topology SQL for host-centred views. Each method builds its table names through
 * ViewerCRCommon, so the same query text can read either live tables or a snapshot chosen by
 * SnapshotId. Bind parameters in the order given on each query.
 */
public class ViewerServerL2 extends ViewerServerL1
{
  /**
   * Binds two parameters in order: the host prefix id, then the host id. isAgentless picks between
   * the "in" and "not in" os_type lists, so one true call and one false call split hosts between
   * them. A host whose os_type is NULL matches neither list and is left out of both.
   */
  public static String SELECT_SANS_FROM_SWITCH_FROM_HOST(final Integer SnapshotId, boolean isAgentless)
  {
      // The snapshotEquijoin and getSnapshotIdWhereClause results follow a condition directly with
      // no "and". Their text must therefore be either empty or start with its own connector.
      // DISPLAY_NAME falls back from a non-blank DISPLAY_NAME to NAME, then SAN_WWN, then
      // FABRIC_WWN. A display name of only spaces counts as blank. PARENT_DISPLAY_NAME has no
      // blank check, and it is NULL when the left join finds no parent.
      return new String(
          // level 2 fabric properties
          "SELECT " +
          "	SWITCH2FABRIC.PREFIX_ID, " +
          "	SWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +
          "		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
          "		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
          "			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
          "			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
          "			ELSE T_RES_FABRIC.FABRIC_WWN " +
          "		END DISPLAY_NAME, " +
          "		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
          "		T_RES_FABRIC.NAME NAME, " +
          "		T_RES_FABRIC.ACTIVE ACTIVE, " +
          "		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
          "		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
          "			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
          "			ELSE PARENT.FABRIC_WWN " +
          "		END PARENT_DISPLAY_NAME, " +
          "		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
          "		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
          "		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
          "		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
          "		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
          "		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
          " FROM " +
          // level2 fabric properties
          ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " T_RES_FABRIC left outer join " +
          ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " PARENT on " +
          "       T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
          ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", SnapshotId) +
          " , " +
          // host
          ViewerCRCommon.getTableName("T_VIEW_VHOST", SnapshotId) + " HOST, " +
          // relation switch to computer
          ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", SnapshotId) + " SWITCH2HOST, " +
          // relation switch to fabric
          ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", SnapshotId) + " SWITCH2FABRIC " +
          "WHERE " +
          "	T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +
          "	SWITCH2FABRIC.SWITCH_ID = SWITCH2HOST.SWITCH_ID and " +
          "   ? = SWITCH2HOST.HOST_PREFIX_ID and " +
          "	? = SWITCH2HOST.HOST_ID and " +
          "	HOST.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " +
          "	HOST.COMPUTER_ID = SWITCH2HOST.HOST_ID and " +
          // keep only agentless hosts or only the other hosts, by os_type
          (isAgentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " : "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
          ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "SWITCH2HOST", SnapshotId) +
          ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "T_RES_FABRIC", SnapshotId) +
          ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2HOST", SnapshotId));
  }

  /**
   * Binds two parameters in order: the switch-side host prefix id, then the VM's HOST_ID used
   * inside the subquery. Switches are reached through the hypervisors that run the VM, not through
   * the VM itself. There is no os_type filter here.
   */
  public static String SELECT_SANS_FROM_SWITCH_FROM_VM(final Integer SnapshotId)
  {
    // The snapshot join for VM inside the IN subquery ties it to the outer T_RES_FABRIC. The
    // subquery therefore depends on the outer row.
    return new String(
    // level 2 fabrics properties
      "SELECT " +
      "SWITCH2FABRIC.PREFIX_ID, " +
      "SWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +
      "		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
      "		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
      "			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
      "			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
      "			ELSE T_RES_FABRIC.FABRIC_WWN " +
      "		END DISPLAY_NAME, " +
      "		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
      "		T_RES_FABRIC.NAME NAME, " +
      "		T_RES_FABRIC.ACTIVE ACTIVE, " +
      "		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
      "		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
      "			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
      "			ELSE PARENT.FABRIC_WWN " +
      "		END PARENT_DISPLAY_NAME, " +
      "		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
      "		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
      "		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
      "		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
      "		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
      "		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
      " FROM " +
      // level2 fabric properties
      ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " T_RES_FABRIC left outer join " +
      ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " PARENT on " +
      "T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
      ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", SnapshotId) +
      " , " +
      // relation switch to computer
      ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", SnapshotId) + " SWITCH2HOST, " +
      // relation switch to fabric
      ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", SnapshotId) + " SWITCH2FABRIC " +
      "WHERE " +
      "T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID " +
      "AND SWITCH2FABRIC.SWITCH_ID = SWITCH2HOST.SWITCH_ID " +
      "AND SWITCH2HOST.HOST_PREFIX_ID = ? " +
      "AND SWITCH2HOST.HOST_ID IN ( " +
      "SELECT VM.HYPERVISOR_ID " +
      "FROM " +
      ViewerCRCommon.getTableName("T_VIEW_VVMWARE_VM", SnapshotId) + " VM " +
      "WHERE VM.HOST_ID = ? " +
      ViewerCRCommon.snapshotEquijoin("VM", "T_RES_FABRIC", SnapshotId) +
      ") " +
      ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "SWITCH2HOST", SnapshotId) +
      ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "T_RES_FABRIC", SnapshotId) +
      ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2HOST", SnapshotId));
  }

  /**
   * Binds the host prefix id, then the host id. Unlike the methods here, this takes no snapshot
   * id, so it always reads the live T_VIEW tables. It is a non-final static field, so any
   * assignment elsewhere changes the query for every caller.
   */
  public static String SELECT_SANS_FROM_ARRAY_FROM_HOST = ("SELECT " +
      "    SUBSYSTEM2FABRIC.FABRIC_ID, " +
      "    SUBSYSTEM2FABRIC.PREFIX_ID, " +
      "	 SUBSYSTEM2FABRIC.SUBSYSTEM_ID " +
      "FROM " +
      "    T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC, " +
      "    T_VIEW_VHOST2SUBSYSTEM HOST2SUBSYSTEM " +
      "WHERE " +
      "    SUBSYSTEM2FABRIC.PREFIX_ID = HOST2SUBSYSTEM.SUBSYSTEM_PREFIX_ID and " +
      "	 SUBSYSTEM2FABRIC.SUBSYSTEM_ID = HOST2SUBSYSTEM.SUBSYSTEM_ID and " +
      "    HOST2SUBSYSTEM.PREFIX_ID = ? and " +
      "	 HOST2SUBSYSTEM.HOST_ID = ?");

  /**
   * Binds one parameter, the computer id, and reads only the live T_RES_VOLGROUP table.
   */
  public final static String SELECT_VOLGROUP_FROM_HOST =
      "SELECT distinct " +
          "	T_RES_VOLGROUP.VOLGROUP_ID, " +
          "	T_RES_VOLGROUP.NAME NAME, " +
          "	T_RES_VOLGROUP.FREESPACE, " +
          "	T_RES_VOLGROUP.CAPACITY, " +
          "	T_RES_VOLGROUP.VOLGROUP_TYPE   " +
          "FROM " +
          "	T_RES_VOLGROUP " +
          "WHERE " +
          "		T_RES_VOLGROUP.COMPUTER_ID = ? ";

  /**
   * A derived table, spliced into the FROM clauses of SELECT_LVM2LOGICALS_FROM_HOST, that maps
   * each disk device to its volume group. It carries its own alias and a trailing space, because
   * callers place "WHERE" straight after it. It is not snapshot-aware and reads the base tables
   * directly.
   */
  public final static String DISK2VOLGROUP =
      "(SELECT " +
          "	d.device_id, " +
          "	x.volgroup_id " +
          " FROM " +
          "	t_res_dev_access d, " +
          "	t_res_share s, " +
          "	t_res_controller c," +
          "       	t_stat_disk x " +
          "WHERE " +
          "	s.resource_type = 10 and " +
          "	s.resource_id = d.device_id and " +
          "	s.computer_id = c.computer_id and " +
          "	d.device_id   = x.disk_id   and " +
          "	d.controller_id = c.controller_id) DISK2VOLGROUP " ;

  /**
   * Binds one parameter, the computer id. The three branches are joined with UNION ALL, so
   * DISTINCT applies only within each branch, and a logical disk found by two branches appears
   * twice. The first two branches return '' as NAME. The third returns a NULL FILESYSTEM_ID, cast
   * to INTEGER so the column types line up across the union. The third branch keeps only top-level
   * disks (parent_logdisk_id = -1) that no filesystem holds. If t_res_filesystem held a NULL
   * logical_disk_id, the NOT IN would drop every row of that branch.
   */
  public final static String SELECT_LVM2LOGICALS_FROM_HOST =
          "SELECT " +
          "	LOGICALDISKS.VOLGROUP_ID, " +
          "	LOGICALDISKS.LOGICAL_DISK_ID, " +
          "	LOGICALDISKS.MOUNT_POINT, " +
          "	LOGICALDISKS.FILESYSTEM_ID, " +
          "	LOGICALDISKS.NAME " +
          "FROM " +
          // logical disks hosted by filesystems
          "(SELECT distinct " +
          "	f.computer_id, " +
          "	DISK2VOLGROUP.volgroup_id, " +
          "	f.logical_disk_id, " +
          "	f.mount_point, " +
          "	f.filesystem_id,  " +
          "	'' name " +
          "FROM " +
          "	t_res_chunk c, t_res_filesystem f, "  + DISK2VOLGROUP +
          "WHERE " +
          "   DISK2VOLGROUP.DEVICE_ID = c.disk_id and " +
          "	c.logical_disk_id = f.logical_disk_id " +
          // logical disks stacked by filesystems
          "UNION ALL " +
          "SELECT distinct " +
          "	f.computer_id, " +
          "	DISK2VOLGROUP.volgroup_id, " +
          "	f.logical_disk_id, " +
          "	f.mount_point, " +
          "	f.filesystem_id,  " +
          "	'' name " +
          "FROM " +
          "	t_res_chunk c, t_res_filesystem f, t_res_logical_disk l, "  + DISK2VOLGROUP +
          "WHERE " +
          "   DISK2VOLGROUP.device_id = c.disk_id and " +
          "	c.logical_disk_id = l.logical_disk_id " +
          "   and l.parent_logdisk_id > 0 " +
          "   and l.parent_logdisk_id = f.logical_disk_id " +
          // logical disks taken by computers as netshare fileshare paths
          "UNION ALL " +
          "SELECT distinct " +
          "	s.computer_id, " +
          "	DISK2VOLGROUP.volgroup_id, " +
          "	c.logical_disk_id, " +
          "	s.path mount_point, " +
          "	CAST(NULL AS INTEGER) filesystem_id, " +
          "	s.name " +
          "FROM " +
          "	t_res_chunk c, t_res_share s, t_res_logical_disk l, "  + DISK2VOLGROUP +
          "WHERE " +
          "   DISK2VOLGROUP.device_id = c.disk_id and " +
          "	c.logical_disk_id = s.resource_id " +
          "   and c.logical_disk_id = l.logical_disk_id " +
          "   and l.parent_logdisk_id = -1 " +
          "   and l.logical_disk_id not in " +
          "  (select logical_disk_id from t_res_filesystem) " +
          ") LOGICALDISKS " +
          // filter for computer_id
          "WHERE " +
          "	LOGICALDISKS.COMPUTER_ID = ?";

  /**
   * Binds one parameter, the computer id. It has the same three-branch shape as
   * SELECT_LVM2LOGICALS_FROM_HOST but without the volume group table, returning
   * disk-to-logical-disk pairs. UNION ALL can repeat a pair when it is found by more than one
   * branch.
   */
  public final static String SELECT_LUN2LOGICAL_FROM_HOST =
          "SELECT " +
          "	LOGICALDISKS.DISK_ID, " +
          "	LOGICALDISKS.LOGICAL_DISK_ID " +
          "FROM " +
          // logical disks hosted by filesystems
          "(SELECT distinct " +
          "	f.computer_id, " +
          "	c.disk_id  , " +
          "	f.logical_disk_id " +
          "FROM " +
          "	t_res_chunk c, t_res_filesystem f "  +
          "WHERE " +
          "   c.logical_disk_id = f.logical_disk_id " +
          // logical disks stacked by filesystems
          "UNION ALL " +
          "SELECT distinct " +
          "	f.computer_id, " +
          "	c.disk_id , " +
          "	f.logical_disk_id " +
          "FROM " +
          "	t_res_chunk c, t_res_filesystem f, t_res_logical_disk l "  +
          "WHERE " +
          "   c.logical_disk_id = l.logical_disk_id " +
          "   and l.parent_logdisk_id > 0 " +
          "   and l.parent_logdisk_id = f.logical_disk_id " +
          // logical disks taken by computers as netshare fileshare paths
          "UNION ALL " +
          "SELECT distinct " +
          "	s.computer_id, " +
          "	c.disk_id, " +
          "	c.logical_disk_id " +
          "FROM " +
          "	t_res_chunk c, t_res_share s, t_res_logical_disk l "  +
          "WHERE " +
          "   c.logical_disk_id = s.resource_id " +
          "   and c.logical_disk_id = l.logical_disk_id " +
          "   and l.parent_logdisk_id = -1 " +
          "   and l.logical_disk_id not in " +
          "  (select logical_disk_id from t_res_filesystem) " +
          ") LOGICALDISKS " +
          // filter for computer_id
          "WHERE " +
          "	LOGICALDISKS.COMPUTER_ID = ?";

  /**
   * Binds the host prefix id, then the host id. The OR lets a zone match either by port id (normal
   * hosts) or by zone member name equal to an HBA WWN (blades). HBA is left-joined so a host with
   * no HBA rows can still match by port. DISTINCT collapses the duplicates that the multi-way join
   * produces per fabric.
   */
  public static String SELECT_FABRIC_FROM_ZONES_FROM_HOST(final Integer SnapshotId)
  {
    // The WHERE text ends at "T_RES_FABRIC.FABRIC_WWN" with no trailing space. The first appended
    // snapshotEquijoin text must therefore begin with its own separator, or the SQL runs together.
    // PARENT is left-joined, so a fabric with no parent still appears, with PARENT_DISPLAY_NAME
    // NULL.
    return new String(
          // level 2 fabrics properties
          "SELECT DISTINCT " +
          "		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
          "		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
          "			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
          "			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
          "			ELSE T_RES_FABRIC.FABRIC_WWN " +
          "		END DISPLAY_NAME, " +
          "		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
          "		T_RES_FABRIC.NAME NAME, " +
          "		T_RES_FABRIC.ACTIVE ACTIVE, " +
          "		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
          "		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
          "			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
          "			ELSE PARENT.FABRIC_WWN " +
          "		END PARENT_DISPLAY_NAME, " +
          "		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
          "		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
          "		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
          "		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
          "		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
          "		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
          "FROM " +
          // host 2 port relations
          ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", SnapshotId) + " HOST2PORT left outer join " +
          // get host hbas
          // provides also loose-coupled leafs inside dst table honouring joins before where-clause
          ViewerCRCommon.getTableName("T_RES_HBA", SnapshotId) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, " +
          // port -> zone
          ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", SnapshotId) + " PORT2ZONE, " +
          // zones
          ViewerCRCommon.getTableName("T_RES_ZONE", SnapshotId) + " T_RES_ZONE, " +
          // fabric -> parentfabric
          ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " T_RES_FABRIC left outer join " +
          ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " PARENT on " +
          "	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
          ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", SnapshotId) + " " +
          "WHERE " +
          // filter for host and blade computer
          "   HOST2PORT.PREFIX_ID = ? and " +
          "   HOST2PORT.HOST_ID = ? and " +
          "	(" +
          // equijoin for normal hosts
          "        HOST2PORT.PORT_ID = PORT2ZONE.PORT_ID " +
          // equijoin for blades (hba_wwn located at leaf-object)
          "        OR PORT2ZONE.MEMBER_NAME = HBA.HBA_WWN " +
          "   ) and " +
          // equijoin for fabric port in zone
          "	PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
          // equijoin for fabric wwn in zone (no fabric_id at zone available)
          "	T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN" +

          // universal properties filter for inner joins
          ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2ZONE", SnapshotId) +
          ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", SnapshotId) +
          ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "T_RES_FABRIC", SnapshotId) +
          ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "HBA", SnapshotId) +
          ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", SnapshotId));
  }

  /**
   * Binds the host prefix id, then the host id. Zone matching works as in
   * SELECT_FABRIC_FROM_ZONES_FROM_HOST. Zones carry only a fabric WWN, so FABRIC is joined by WWN
   * to supply FABRIC_ID. ZONE_NAME is returned twice, the second time as DISPLAY_NAME.
   */
  public static String SELECT_ZONES_FROM_HOST(final Integer SnapshotId)
  {
    return new String(
    // level 2 zone properties
      "SELECT DISTINCT " +
      "   T_RES_ZONE.ZONE_ID ZONE_ID, " +
      "	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
      "	T_RES_ZONE.ACTIVE ACTIVE," +
      "	T_RES_ZONE.ZONE_NAME ZONE_NAME, " +
      "	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
      "	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
      "	T_RES_ZONE.ZONE_NAME DISPLAY_NAME , " +
      "	FABRIC.FABRIC_ID " +
      "FROM " +
      // host 2 port relations
      ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", SnapshotId) + " HOST2PORT left outer join " +
      // get host hbas
      // provides also loose-coupled leafs inside dst table honouring joins before where-clause
      ViewerCRCommon.getTableName("T_RES_HBA", SnapshotId) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, " +
      // port -> zone
      ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", SnapshotId) + " PORT2ZONE, " +
      // zones
      ViewerCRCommon.getTableName("T_RES_ZONE", SnapshotId) + " T_RES_ZONE, " +
      // fabrics
      ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " FABRIC " +
      "WHERE " +
      // filter for host and blade computer
      "	 HOST2PORT.PREFIX_ID = ? and " +
      "	 HOST2PORT.HOST_ID = ? and " +
      "    ( " +
      // equijoin for normal hosts
      "       HOST2PORT.PORT_ID = PORT2ZONE.PORT_ID " +
      // equijoin for blades (hba_wwn located at leaf-object)
      "       OR PORT2ZONE.MEMBER_NAME = HBA.HBA_WWN " +
      "    ) and " +
      // equijoin for fabric port in zone
      "    PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
      // equijoin for fabric wwn in zone (no fabric_id at zone available)
      "	 T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN " +

      // universal properties filter for inner joins
      ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2ZONE", SnapshotId) +
      ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", SnapshotId) +
      ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "FABRIC", SnapshotId) +
      ViewerCRCommon.snapshotEquijoin("FABRIC", "HBA", SnapshotId) +
      ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", SnapshotId));
  }

}
