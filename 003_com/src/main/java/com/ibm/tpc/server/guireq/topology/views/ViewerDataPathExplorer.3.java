package com.ibm.tpc.server.guireq.topology.views;

// SQL query fragments used to look up initiator-side data path details:
// host disks, SVC subsystems, their ports and port-to-port links.
public class ViewerDataPathExplorer extends ViewerSanL1
{
  /**
   * FROM/WHERE tail with no SELECT of its own; it is appended after a SELECT head ending in "FROM
   * ". The TMP row must match both prefix and entity id of the initiator, and only paths whose
   * initiator prefix is 'server:' are kept. Host disks with os_type 46 to 51 are excluded, as in
   * every *_HOST_DISK_* variant.
   */
  public static final String SELECT_DP_INITAITOR_HOST_DISK_FROM_INITIATOR =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_VIEW_VHOSTDISK HOSTDISK, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
    + "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and "
    + "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * Same host-disk tail, but the TMP entity is matched against DATAPATH.DISK_ID only, with no
   * prefix check, so a disk id is treated as unique across prefixes here.
   */
  public static final String SELECT_DP_INITAITOR_HOST_DISK_FROM_DISK =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_VIEW_VHOSTDISK HOSTDISK, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
    + "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and "
    + "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * Host-disk tail keyed by the target side: the TMP row must match both the subsystem prefix and
   * the subsystem id of the data path.
   */
  public static final String SELECT_DP_INITAITOR_HOST_DISK_FROM_TARGET =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_VIEW_VHOSTDISK HOSTDISK, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
    + "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and "
    + "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * Host-disk tail keyed by volume; like the disk variant it compares TMP.ENTITY_ID alone, without
   * TMP.PREFIX_ID.
   */
  public static final String SELECT_DP_INITAITOR_HOST_DISK_FROM_VOLUME =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_VIEW_VHOSTDISK HOSTDISK, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
    + "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and "
    + "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * Full SELECT head for initiator subsystems; it ends in "FROM " so one of the *_SVC_FROM_*
   * fragments must be appended, and the '?' there is bound to the TMP.ID of the current request.
   * Capacity columns are multiplied by 512 as decimal(20,0), so a stored 4 becomes 2048; the
   * decimal cast keeps large counts from overflowing an integer product.
   */
  public static final String SELECT_DP_INITAITOR_SVC =
    "SELECT DISTINCT "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
    + "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
    + "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
    + "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME "
    + "\t\tEND  DISPLAY_NAME, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
    + "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
    + "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
    + "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
    + "\t\tVENDOR.VENDOR_NAME VENDOR, "
    + "\t\tMODEL.MODEL_NAME MODEL, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
    + "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
    + "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME "
    + "     END  SERIAL_NUMBER, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS,"
    + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
    + "\t'subsystem:' PREFIX_ID, "
    + "\tDATAPATH.INITIATOR_ID SVC_ID "
    + "FROM ";

  /**
   * Tail for SELECT_DP_INITAITOR_SVC. MODEL and VENDOR are left outer joins so a subsystem with no
   * model or vendor row still appears, with null MODEL and VENDOR. The trailing comma after the
   * vendor join continues the comma-separated FROM list with TMP.
   */
  public static final String SELECT_DP_INITAITOR_SVC_FROM_INITIATOR =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
    + "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
    + "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

  /**
   * Subsystem tail keyed by disk id; only paths whose initiator prefix is 'subsystem:' qualify, so
   * server-initiated paths never return rows here.
   */
  public static final String SELECT_DP_INITAITOR_SVC_FROM_DISK =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
    + "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
    + "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

  /**
   * Subsystem tail keyed by the target subsystem prefix and id, while the returned subsystem is
   * still the initiator one.
   */
  public static final String SELECT_DP_INITAITOR_SVC_FROM_TARGET =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
    + "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
    + "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

  /**
   * Subsystem tail keyed by volume id alone, without a prefix check.
   */
  public static final String SELECT_DP_INITAITOR_SVC_FROM_VOLUME =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
    + "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
    + "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

  /**
   * SELECT head for the initiator subsystem's ports; it ends in "FROM " and needs a
   * *_SVC_PORT_FROM_* tail. DISPLAY_NAME falls back to NAME when the display name is null or only
   * blanks. HBA_ID, INDEX and SUBSYSTEM_ID keep their column names because they have no alias.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT =
    "SELECT DISTINCT "
    + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME "
    + "\t\t  ELSE T_RES_PORT.NAME "
    + "\t END DISPLAY_NAME, "
    + "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, "
    + "\t T_RES_PORT.PORT_ID PORT_ID, "
    + "\t T_RES_PORT.NAME NAME, "
    + "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, "
    + "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, "
    + "\t T_RES_PORT.TYPE TYPE, "
    + "\t T_RES_PORT.HBA_ID, "
    + "    T_RES_PORT.INDEX, "
    + "\t T_RES_PORT.SUBSYSTEM_ID, "
    + "\t T_RES_PORT.PORT_SPEED PORT_SPEED, "
    + "\t T_RES_PORT.DETECTABLE DETECTABLE, "
    + "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
    + "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
    + "    T_RES_PORT.ENABLED_STATE ENABLED_STATE ,"
    + "\t'subsystem:' PREFIX_ID, "
    + "\tDATAPATH.INITIATOR_ID SVC_ID "
    + "FROM ";

  /**
   * Port tail keyed by initiator prefix and id; each row is the port named by
   * DATAPATH.INITIATOR_PORT_ID.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT_FROM_INITIATOR =
    "\tT_RES_PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

  /**
   * Port tail keyed by disk id, without a prefix check.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT_FROM_DISK =
    "\tT_RES_PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

  /**
   * Port tail keyed by the target subsystem prefix and id.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT_FROM_TARGET =
    "\tT_RES_PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

  /**
   * Port tail keyed by volume id, without a prefix check.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT_FROM_VOLUME =
    "\tT_RES_PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

  /**
   * SELECT head for the first hop of the path: PORT1 is the initiator port and PORT2 is the switch
   * port at SWITCH_PORT_ID1, linked by PORT2PORT_ID1. Both names fall back to NAME when the
   * display name is null or blank. It needs a *_SVC_PORT2PORT_FROM_* tail.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT =
    "SELECT DISTINCT "
    + "\tPORT1.PORT_ID PORT1_ID, "
    + "\tCASE "
    + "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
    + "\t\tELSE PORT1.NAME "
    + "\tEND PORT1_NAME, "
    + "\tPORT1.PORT_NUMBER PORT_NUMBER1, "
    + "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
    + "   PORT1.DETECTABLE DETECTABLE1, "
    + "\tPORT2.PORT_ID PORT2_ID, "
    + "\tCASE "
    + "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
    + "\t\tELSE PORT2.NAME "
    + "\tEND PORT2_NAME, "
    + "\tPORT2.PORT_NUMBER PORT_NUMBER2, "
    + "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
    + "   PORT2.DETECTABLE DETECTABLE2, "
    + "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
    + "   PORT2PORT.DETECTABLE DETECTABLE, "
    + "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
    + "\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
    + "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
    + "\tDATAPATH.INITIATOR_ID SVC_ID "
    + "FROM ";

  /**
   * Link tail keyed by initiator prefix and id. The leading space keeps the tail apart from
   * "FROM". T_RES_PORT appears twice, under the aliases PORT1 and PORT2, so both ends of the link
   * resolve.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT_FROM_INITIATOR =
    " "
    + "\tT_RES_PORT PORT1, "
    + "\tT_RES_PORT PORT2, "
    + "\tT_VIEW_PORT2PORT PORT2PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and "
    + "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and "
    + "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";

  /**
   * Link tail keyed by disk id, without a prefix check.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT_FROM_DISK =
    " "
    + "\tT_RES_PORT PORT1, "
    + "\tT_RES_PORT PORT2, "
    + "\tT_VIEW_PORT2PORT PORT2PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and "
    + "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and "
    + "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";

  /**
   * Link tail keyed by the target subsystem prefix and id.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT_FROM_TARGET =
    " "
    + "\tT_RES_PORT PORT1, "
    + "\tT_RES_PORT PORT2, "
    + "\tT_VIEW_PORT2PORT PORT2PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and "
    + "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and "
    + "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";

}
