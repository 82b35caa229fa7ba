package com.ibm.tpc.server.guireq.topology.views;

// SQL query text constants used to look up initiator hosts, their HBAs, ports and disks.
public class ViewerDataPathExplorer extends ViewerSanL1 {

	/**
	 * Table list and WHERE clause that follow a SELECT head ending in "FROM ". It matches temp
	 * rows whose prefix and entity equal the path's initiator. The trailing space on each piece
	 * keeps the concatenated SQL tokens apart. The single ? binds TMP.ID. The os_type list
	 * excludes those host types from every host variant, so all four lists must stay identical.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_FROM_INITIATOR = ""
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_VIEW_VHOST T_RES_HOST, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";

	/**
	 * Disk variant. It matches TMP.ENTITY_ID against DISK_ID only, with no prefix comparison, so
	 * any temp row whose entity id equals a disk id selects that path.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_FROM_DISK = ""
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_VIEW_VHOST T_RES_HOST, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";

	/**
	 * Target variant. The temp row must name the path's subsystem by both prefix and id. The
	 * 'server:' literal still restricts the initiator side to hosts.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_FROM_TARGET = ""
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_VIEW_VHOST T_RES_HOST, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID  and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";

	/**
	 * Volume variant. Like the disk variant, it compares only the entity id, here against
	 * VOLUME_ID.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_FROM_VOLUME = ""
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_VIEW_VHOST T_RES_HOST, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";

	/**
	 * SELECT head for HBAs, completed by one of the *_HBA_FROM_* fragments. DISTINCT is needed
	 * because many data paths run through the same HBA. In DISPLAY_NAME, each optional part sits
	 * in a CASE because concatenating a NULL makes the whole name NULL. For example, WWN "W1",
	 * name "hba0" and serial "S9" give "W1-hba0(S9)", and a null name and serial give just "W1".
	 * PREFIX_ID is a constant, which holds because every fragment requires INITIATOR_PREFIX_ID =
	 * 'server:'.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA = "SELECT DISTINCT \t"
			+ "\t(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " 
			+ "\t\tT_RES_HBA.HBA_ID HBA_ID, " 
			+ "\t\tT_RES_HBA.API_VERSION API_VERSION, " 
			+ "\t\tT_RES_HBA.HBA_WWN HBA_WWN, " 
			+ "\t\tT_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " 
			+ "\t\tT_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " 
			+ "\t\tT_RES_HBA.DRIVER_NAME DRIVER_NAME, " 
			+ "\t\tT_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " 
			+ "\t\tT_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " 
			+ "\t\tT_RES_HBA.DETECTABLE DETECTABLE, " 
			+ "\t\tT_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " 
			+ "\t\tT_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
			+ "\t\tVENDOR.VENDOR_NAME VENDOR, " 
			+ "\t\tMODEL.MODEL_NAME MODEL ,"
			+ "\t'server:' PREFIX_ID, "
			+ "\tDATAPATH.INITIATOR_ID HOST_ID "
			+ "FROM ";
	
	/**
	 * Vendor and model are outer-joined so an HBA without them still appears, with NULL VENDOR or
	 * MODEL. The comma after the second join continues the implicit-join table list. The ? binds
	 * TMP.ID.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA_FROM_INITIATOR = ""
		+ "\tT_RES_HBA "
		+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID "
		+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
		+ "\tT_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
	
	/**
	 * Disk variant of the HBA fragment. It matches on DISK_ID without a prefix check.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA_FROM_DISK = ""
		+ "\tT_RES_HBA "
		+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID "
		+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
		+ "\tT_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
	
	/**
	 * Target variant of the HBA fragment. It matches the subsystem prefix and id, then joins the
	 * path's HBA.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA_FROM_TARGET = ""
		+ "\tT_RES_HBA "
		+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID "
		+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
		+ "\tT_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
	
	/**
	 * Volume variant of the HBA fragment. It matches on VOLUME_ID without a prefix check.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA_FROM_VOLUME = "" 
		+ "\tT_RES_HBA "
		+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID "
		+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
		+ "\tT_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";

	/**
	 * SELECT head for initiator ports, completed by a *_PORT_FROM_* fragment. DISPLAY_NAME falls
	 * back to NAME when the display name is null or blank after RTRIM. NATURAL_KEY joins the name
	 * and its format with '+'. For example, name "P1" with format 2 becomes "P1+2" (the CAST to
	 * CHAR may pad the format).
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT = 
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
		+ "\t'server:' PREFIX_ID, "
		+ "\tDATAPATH.INITIATOR_ID HOST_ID "
		+ "FROM ";
	
	/**
	 * Ports are joined through INITIATOR_PORT_ID, so only the host-side port of each path is
	 * returned. The ? binds TMP.ID.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT_FROM_INITIATOR = ""
		+ "\tT_RES_PORT, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, "
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

	/**
	 * Disk variant of the port fragment, matched on DISK_ID alone.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT_FROM_DISK = ""
		+ "\tT_RES_PORT, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, "
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
	
	/**
	 * Target variant of the port fragment, matched on subsystem prefix and id.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT_FROM_TARGET = ""
		+ "\tT_RES_PORT, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, "
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
	
	/**
	 * Volume variant of the port fragment, matched on VOLUME_ID alone.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT_FROM_VOLUME = ""
		+ "\tT_RES_PORT, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, "
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
	
	/**
	 * SELECT head for the first hop of each path, from the host port (PORT1) to the first switch
	 * port (PORT2). Both names use the same blank-display-name fallback as the port query. Unlike
	 * the other heads, PREFIX_ID comes from the data path row rather than a literal, though the
	 * fragments still force it to 'server:'.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT = "SELECT DISTINCT "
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
		+ "\tDATAPATH.INITIATOR_ID HOST_ID "
		+ "FROM ";

	/**
	 * Hop tables plus the initiator match. This fragment starts with a space, not a tab, so it
	 * still separates from "FROM ". PORT2PORT_ID1 and SWITCH_PORT_ID1 select only the first hop,
	 * so a path without that hop yields no row.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT_FROM_INITIATOR = " "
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
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		+ "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
		+ "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";

	/**
	 * Disk variant of the hop fragment. Like the other hop fragments, it joins only the first-hop
	 * columns.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT_FROM_DISK = " "
		+ "\tT_RES_PORT PORT1, " 
		+ "\tT_RES_PORT PORT2, " 
		+ "\tT_VIEW_PORT2PORT PORT2PORT, " 
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		+ "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
		+ "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
	
	/**
	 * Target variant of the hop fragment, matched on subsystem prefix and id.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT_FROM_TARGET = " "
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
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		+ "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
		+ "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
	
	/**
	 * Volume variant of the hop fragment, matched on VOLUME_ID.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT_FROM_VOLUME = " "
		+ "\tT_RES_PORT PORT1, " 
		+ "\tT_RES_PORT PORT2, " 
		+ "\tT_VIEW_PORT2PORT PORT2PORT, " 
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		+ "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
		+ "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
	
	/**
	 * SELECT head for host disks. CAPACITY and OPERATIONAL_STATUS prefer the volume values
	 * whenever VOLUME_ID is set. CONSOLIDATED_STATUS instead prefers the disk value and falls back
	 * to the volume only when the disk status is null, so the two preferences run opposite ways.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_DISK = "SELECT DISTINCT \t"
		+ "HOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID, " 
		+ "  HOSTDISK.HOST_ID, " 
		+ "   HOSTDISK.CONTROLLER_ID, " 
		+ "   HOSTDISK.DRIVER_NAME, " 
		+ "   HOSTDISK.DRIVER_DESC, " 
		+ "   HOSTDISK.PORT_WWN, " 
		+ "   HOSTDISK.DISK_ID, " 
		+ "   HOSTDISK.VENDOR, " 
		+ "   HOSTDISK.MODEL, " 
		+ "   HOSTDISK.SERIAL_NUMBER, " 
		+ "   HOSTDISK.FLAGS, " 
		+ "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " 
		+ "   \t ELSE HOSTDISK.DISK_CAPACITY " 
		+ "   END CAPACITY, " 
		+ "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " 
		+ "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " 
		+ "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " 
		+ "   END CONSOLIDATED_STATUS, " 
		+ "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " 
		+ "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " 
		+ "   END OPERATIONAL_STATUS, " 
		+ "   HOSTDISK.ADAPTER, " 
		+ "   HOSTDISK.BUS, " 
		+ "   HOSTDISK.TARGET, " 
		+ "   HOSTDISK.LUN, " 
		+ "\tHOSTDISK.PATH, " 
		+ "   HOSTDISK.VOLUME_ID, " 
		+ "   HOSTDISK.SUBSYSTEM_ID "
		+ ", HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE "
		+ "FROM ";


}
