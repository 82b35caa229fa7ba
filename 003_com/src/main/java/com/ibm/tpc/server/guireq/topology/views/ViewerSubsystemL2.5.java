package com.ibm.tpc.server.guireq.topology.views;

/**
 * Static query builders that produce SQL text for the topology views of a storage array,
 * taking a snapshot identifier and delegating table naming and snapshot clauses to ViewerCRCommon.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1
{

  // query to get the hosts that see disks of the array
  public static final String SELECT_HOSTS_WITH_DISKS_FROM_ARRAY(Integer snapshotId)
  {
              // Bind one parameter, the subsystem id. A host seeing several disks of the array
              // yields duplicate rows, hence DISTINCT. The display name falls back from HOST_NAME
              // to HOST_URL and then to COMPUTER_ID cast to CHAR(10). The two snapshot fragments
              // are appended straight after the last join condition with no space or "and" added
              // here, so each must carry its own leading separator. The os_type exclusion list is
              // the same one used by the other host queries in this class; change them together.
              return
              ("SELECT distinct   " +
            		"\t\tT_RES_HOST.PREFIX_ID, " +
                 	"\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
                 	"\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
                 	"\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
                 	"\t\tEND  DISPLAY_NAME,  " +
                    "      T_RES_HOST.DEV_STATUS DEV_STATUS,  " +
                    "      T_RES_HOST.DAT_STATUS DAT_STATUS, " +
                 	"\t\tT_RES_HOST.HOST_NAME HOST_NAME, " +
                	"\t\tT_RES_HOST.COMPUTER_ID HOST_ID, " +
     				"\t\tT_RES_HOST.GUID GUID, " +
     				"\t\tT_RES_HOST.OS_TYPE OS_TYPE," +
     				"\t\tT_RES_HOST.OS_VERSION OS_VERSION," +
     				"\t\tT_RES_HOST.TIME_ZONE TIME_ZONE," +
     				"\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS," +
     				"\t\tT_RES_HOST.DETECTABLE DETECTABLE, " +
                	"\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                	"\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                 	"\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                	"\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
                	"\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
                	"\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
                	"\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
                	"\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
                	"\t\tT_RES_HOST.PARENTLABEL PARENTLABEL " +
                	"FROM   " + ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshotId) + " T_RES_HOST, " +
                	ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK", snapshotId) + " HOSTDISK " +
                	"WHERE  " + 
                	"\t? = HOSTDISK.SUBSYSTEM_ID and " + 
                	"\tT_RES_HOST.COMPUTER_ID = HOSTDISK.HOST_ID and " +
                	"\tT_RES_HOST.PREFIX_ID = HOSTDISK.HOST_PREFIX_ID" +
                    ViewerCRCommon.snapshotEquijoin( "T_RES_HOST",  "HOSTDISK",  snapshotId) + 
                    ViewerCRCommon.getSnapshotIdWhereClause( "HOSTDISK",  snapshotId) +
					(" and T_RES_HOST." + "os_type not in (46, 47, 48, 49, 50, 51) ")
                	);

  }

  // related query to get host disk object
  public static final String SELECT_HOST_DISK_FROM_ARRAY(Integer snapshotId)
  {
    // Bind one parameter, the subsystem id. T_STAT_COMPUTER is named directly, not through
    // getTableName, so IS_VM always comes from that table whatever snapshotId is. CAPACITY and
    // OPERATIONAL_STATUS take the volume value whenever VOLUME_ID is set. CONSOLIDATED_STATUS
    // instead prefers the disk value when it is not null. Hosts are matched on HOST_ID only, with
    // no prefix condition.
    return
        ("SELECT distinct   " +
         "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,  " +
         " HOSTDISK.HOST_ID,   " +
         " HOSTDISK.CONTROLLER_ID,   " +
         " HOSTDISK.DRIVER_NAME,   " +
         " HOSTDISK.DRIVER_DESC,   " +
         " HOSTDISK.PORT_WWN,   " +
         " HOSTDISK.DISK_ID,   " +
         " HOSTDISK.VENDOR,   " +
         " HOSTDISK.MODEL,   " +
         " HOSTDISK.SERIAL_NUMBER,   " +
         " HOSTDISK.FLAGS,   " +
         " CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY    " +
     	 "\t ELSE HOSTDISK.DISK_CAPACITY   " +
         " END CAPACITY,   " +
         " CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL    " +
         "     THEN HOSTDISK.DISK_CONSOLIDATED_STATUS    " +
         "     ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS   " +
         " END CONSOLIDATED_STATUS,   " +
         " CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS    " +
         "\t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS   " +
         " END OPERATIONAL_STATUS,   " +
         " HOSTDISK.ADAPTER,   " +
         " HOSTDISK.BUS,   " +
         " HOSTDISK.TARGET,   " +
         " HOSTDISK.LUN, " +
         "\tHOSTDISK.PATH,   " +
         " HOSTDISK.VOLUME_ID,   " +
         " HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE , T_STAT_COMPUTER.IS_VM" +
         " FROM   " + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK", snapshotId) + " HOSTDISK " +
         ", T_STAT_COMPUTER T_STAT_COMPUTER " +
         "WHERE  " + 
         "\t ? = HOSTDISK.SUBSYSTEM_ID" +
         " AND HOSTDISK.HOST_ID = T_STAT_COMPUTER.COMPUTER_ID " +
         ViewerCRCommon.getSnapshotIdWhereClause( "HOSTDISK",  snapshotId) +
         " and HOSTDISK." + "os_type not in (46, 47, 48, 49, 50, 51) "
        );
  }

  // query to get the port to port links of the array ports
  public static final String SELECT_PORT2PORT_FROM_ARRAY(Integer snapshotId)
  {
    // Bind two parameters in order: the subsystem prefix, then the subsystem id. PORT1 is always
    // the array's own port from SUBSYSTEM2PORT and PORT2 is the far end of the link. There is no
    // DISTINCT, so a far port mapped to several entities in ENTITY2PORT gives one row per entity.
    // PORT2_NAME uses DISPLAY_NAME unless it is null or only blanks, then NAME. Every joined pair
    // is tied to the same snapshot, and only SUBSYSTEM2PORT gets the snapshot filter itself.
    return
        ("select " +
         "    SUBSYSTEM2PORT.PORT_ID PORT1_ID,  " +
         "   PORT2PORT.PORT_ID2 PORT2_ID, " +
         "\t CASE " +
         "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
		 "\t\tELSE PORT2.NAME " +
         "\t END PORT2_NAME, " +
         "\t PORT2.PORT_NUMBER PORT_NUMBER2,  " +
         "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
         "\t PORT2PORT.DETECTABLE DETECTABLE, " +
         "\t ENTITY2PORT.PREFIX_ID," +
   		 "\t ENTITY2PORT.ENTITY_ID " +
   		 " from " + ViewerCRCommon.getTableName("T_RES_PORT", snapshotId) + " PORT2, " +
   		 ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT",snapshotId) + " SUBSYSTEM2PORT, " +
   		 ViewerCRCommon.getTableName("T_VIEW_PORT2PORT",snapshotId) + " PORT2PORT, " +
   		 ViewerCRCommon.getTableName("T_VIEW_ENTITY2PORT",snapshotId) + " ENTITY2PORT " +
  		 "where " +
  		 "\t ENTITY2PORT.PORT_ID = PORT2.PORT_ID and " +
         "\t PORT2.PORT_ID = PORT2PORT.PORT_ID2 and " + 
         "    PORT2PORT.PORT_ID1 = SUBSYSTEM2PORT.PORT_ID and " +
         "    SUBSYSTEM2PORT.PREFIX_ID = ? and " + 
		 "\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? " + 
         ViewerCRCommon.snapshotEquijoin("ENTITY2PORT","PORT2",snapshotId) +
		 ViewerCRCommon.snapshotEquijoin("PORT2","PORT2PORT",snapshotId) + 
		 ViewerCRCommon.snapshotEquijoin("PORT2PORT","SUBSYSTEM2PORT",snapshotId) + 
		 ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT",snapshotId)
		);
  }

  // query to get the ports of the array
  public static final String SELECT_PORTS_FROM_ARRAY(Integer snapshotId)
  {
    // Bind two parameters in order: the subsystem prefix, then the subsystem id. NATURAL_KEY joins
    // the port name and its name format with '+'; for example, name ABC with format 2 gives
    // "ABC+2". PERF_STATUS is always a typed null INTEGER, so callers reading that column always
    // get null from this query. A DISPLAY_NAME that is blank after RTRIM falls back to NAME, the
    // same as for a null one.
    return
            ("SELECT     " +
             "CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
		     "\t\t  ELSE T_RES_PORT.NAME " +
		     "\t END DISPLAY_NAME,     " +
             "T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
		     "\t T_RES_PORT.PORT_ID PORT_ID, " +
		     "\t T_RES_PORT.NAME NAME, " +
		     "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
		     "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
		     "\t T_RES_PORT.TYPE TYPE, " +
		     "\t T_RES_PORT.HBA_ID, " +
		     "    T_RES_PORT.INDEX, " +
		     "\t T_RES_PORT.SUBSYSTEM_ID, " +
		     "\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
		     "\t T_RES_PORT.DETECTABLE DETECTABLE, " +
		     "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		     "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
		     "    T_RES_PORT.ENABLED_STATE ENABLED_STATE , " +
		     "     CAST(null as INTEGER) PERF_STATUS " +
		     "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT",snapshotId) + " SUBSYSTEM2PORT, " +
		     ViewerCRCommon.getTableName("T_RES_PORT",snapshotId) + " T_RES_PORT " +
		     "WHERE " +
		     "    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
		     "\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
		     "    SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID " +
		     ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT","T_RES_PORT",snapshotId) +
		     ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT",snapshotId)
        );
  }

  // query to get the switches connected to the array
  public static final String SELECT_SWITCH_FROM_ARRAY(Integer snapshotId)
  {
    // Bind two parameters in order: the subsystem prefix, then the subsystem id. The outer joins
    // keep switches that have no model or vendor row, with MODEL and VENDOR null for them.
    // DISTINCT still returns one row per switch port, because PORT_ID is selected. Display name
    // order is DISPLAY_NAME, then LOGICAL_NAME, each skipped when null or blank, then SWITCH_WWN.
    return
            ("SELECT distinct \t T_RES_SWITCH.PREFIX_ID," +
             "     CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL " +
		     " and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME" +
		     "          WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL " +
		     " and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
		     "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
		     "\t END DISPLAY_NAME," +
             "     T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
		     "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
		     "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
		     "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
		     "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
		     "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
		     "    T_RES_SWITCH.DOMAIN DOMAIN, " +
		     "    T_RES_SWITCH.VERSION VERSION, " +
		     "    MODEL.MODEL_NAME MODEL, " +
		     "    VENDOR.VENDOR_NAME VENDOR, " +
		     "\t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, " +
		     "\t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, " +
		     "\t T_RES_SWITCH.DETECTABLE DETECTABLE, " +
		     "\t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		     "\t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
		     "\t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		     "\t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, " +
		     "\t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, " +
		     "\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 ," +
		     "\tSWITCH2SUBSYSTEM.SWITCH_PORT_ID PORT_ID " +
		     "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SUBSYSTEM",snapshotId) + " SWITCH2SUBSYSTEM, "  +
		     ViewerCRCommon.getTableName("T_VIEW_VSWITCH",snapshotId) + " T_RES_SWITCH left outer join " +
		     ViewerCRCommon.getTableName("T_RES_MODEL",snapshotId) + " MODEL on " +
		     "\t T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
		     "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR",snapshotId) + " VENDOR on " +
		     "    T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
		     "WHERE " +
		     "\t SWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = ? and " +
		     "\t SWITCH2SUBSYSTEM.SUBSYSTEM_ID = ? and " +
		     "    SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID = T_RES_SWITCH.PREFIX_ID and " +
		     "\t SWITCH2SUBSYSTEM.SWITCH_ID = T_RES_SWITCH.SWITCH_ID " +
		     ViewerCRCommon.snapshotEquijoin("SWITCH2SUBSYSTEM","T_RES_SWITCH",snapshotId) +
             ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2SUBSYSTEM",snapshotId) 
        );
  }

  //query to get list of host for array
  public static final String SELECT_HOST_FROM_ARRAY(Integer snapshotId)
  {
    // Only one parameter, the subsystem id, is bound here. Both prefixes are literals,
    // 'subsystem:' and 'server:', unlike the port and switch queries, which bind the prefix. There
    // is no DISTINCT: a host gets one row per host port and link to the array, carried in PORT_ID
    // and PORT2PORT_ID. The display name fallback and the os_type exclusion match
    // SELECT_HOSTS_WITH_DISKS_FROM_ARRAY.
    return
            ("select " +
             "\t\tT_RES_HOST.PREFIX_ID, " +
             "\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
			 "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
			 "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
			 "\t\tEND  DISPLAY_NAME,  " +
             "      T_RES_HOST.DEV_STATUS DEV_STATUS,  " +
             "      T_RES_HOST.DAT_STATUS DAT_STATUS, " +
			 "\t\tT_RES_HOST.HOST_NAME HOST_NAME, " +
			 "\t\tT_RES_HOST.COMPUTER_ID HOST_ID, " +
			 "\t\tT_RES_HOST.GUID GUID, " +
			 "\t\tT_RES_HOST.OS_TYPE OS_TYPE," +
			 "\t\tT_RES_HOST.OS_VERSION OS_VERSION," +
			 "\t\tT_RES_HOST.TIME_ZONE TIME_ZONE," +
			 "\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS," +
			 "\t\tT_RES_HOST.DETECTABLE DETECTABLE, " +
			 "\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			 "\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			 "\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			 "\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
			 "\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
			 "\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
			 "\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
			 "\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
			 "\t\tT_RES_HOST.PARENTLABEL PARENTLABEL ," + 
             "      HOST2SUBSYSTEM.HOST_PORT_ID PORT_ID, " +
			 "\t     HOST2SUBSYSTEM.PORT2PORT_ID from " + ViewerCRCommon.getTableName("T_VIEW_VHOST2SUBSYSTEM",snapshotId) + " HOST2SUBSYSTEM, " +
			 ViewerCRCommon.getTableName("T_VIEW_VHOST",snapshotId) + " T_RES_HOST " +
             "WHERE " + "      HOST2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = 'subsystem:' and " +
             "\t \t HOST2SUBSYSTEM.SUBSYSTEM_ID = ? and " +
             "      HOST2SUBSYSTEM.HOST_PREFIX_ID = 'server:' and " +
             "      HOST2SUBSYSTEM.HOST_ID = T_RES_HOST.COMPUTER_ID" +
             ViewerCRCommon.snapshotEquijoin("HOST2SUBSYSTEM","T_RES_HOST",snapshotId) +
             ViewerCRCommon.getSnapshotIdWhereClause("HOST2SUBSYSTEM",snapshotId) +
             ( " and T_RES_HOST." + "os_type not in (46, 47, 48, 49, 50, 51) ")
        );
  }

  // query to get the fabrics of the zones that hold ports of the array
  public static final String SELECT_FABRIC_FROM_ZONES_FROM_SUBSYSTEM(Integer snapshotId)
  {
    // Bind two parameters in order: the subsystem prefix, then the subsystem id. The parent
    // snapshot equijoin is placed in the ON clause of the outer join, before WHERE. A fabric whose
    // parent is absent from the snapshot therefore keeps its row, with a null parent name. Moving
    // it into WHERE would drop those fabrics. The fabric's own name skips a blank DISPLAY_NAME,
    // while PARENT_DISPLAY_NAME only checks for null. DISTINCT collapses the many array port and
    // zone paths that lead to one fabric.
    return
            ("SELECT DISTINCT " +
             "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
			 "\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
		     "\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
			 "\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
			 "\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
		     "\t\tEND DISPLAY_NAME, " +
		     "\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
             "\t\tT_RES_FABRIC.NAME NAME, " +
			 "\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
             "\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
			 "\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
			 "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
			 "\t\t\tELSE PARENT.FABRIC_WWN " +
			 "\t\tEND PARENT_DISPLAY_NAME, " +
             "\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
             "\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
             "\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			 "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
			 "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
			 "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 FROM " +
			 ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT",snapshotId) + " SUBSYSTEM2PORT, " +
			 ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE",snapshotId) + " PORT2ZONE, " +
			 ViewerCRCommon.getTableName("T_RES_ZONE",snapshotId) + " T_RES_ZONE , " + 
			 ViewerCRCommon.getTableName("T_RES_FABRIC",snapshotId) + " T_RES_FABRIC left outer join " +
			 ViewerCRCommon.getTableName("T_RES_FABRIC",snapshotId) + " PARENT on " +
			 "\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
             ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC","PARENT",snapshotId) + 
			 "WHERE " + "   SUBSYSTEM2PORT.PREFIX_ID = ? and " + "   SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
			 "\tSUBSYSTEM2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
			 "\tPORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
			 "\tT_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN" +
			 ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT","PORT2ZONE",snapshotId) +
			 ViewerCRCommon.snapshotEquijoin("PORT2ZONE","T_RES_ZONE",snapshotId) +
			 ViewerCRCommon.snapshotEquijoin("T_RES_ZONE","T_RES_FABRIC",snapshotId) +
             ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT",snapshotId)
        );
  }

}
