package com.ibm.tpc.server.guireq.topology.views;

/**
 * SQL statements used by the SAN viewer to read the switches, hosts and
 * storage subsystems that belong to a SAN.
 */
public class ViewerSanL1 extends ViewerSanL0 {

	protected static String className = ViewerSanL1.class.getName();
	private static boolean debug = false;

	/**
	 * The same ID value is bound when inserting and when deleting, so rows added under one ID can
	 * be removed together by DELETE_TMP_HOSTS.
	 */
	public static String INSERT_TMP_HOST = "INSERT INTO T_RES_TMP_TOPOLOGY_ENTITY " +
			                        "(PREFIX_ID, ENTITY_ID, ID) VALUES (?,?,?)";
	public static String DELETE_TMP_HOSTS = "DELETE FROM T_RES_TMP_TOPOLOGY_ENTITY TMP " +
			                          "WHERE \tTMP.ID = ?";

    //------------------------------------------------------------------------------
    /**
     * Generates an SQL statement String that selects the switches of the SAN
     * whose fabric id is bound to the parameter, together with that fabric id.
     */
    public static String SELECT_SWITCH_FROM_SAN(Integer id)  {
    	// view selected switches and the fabric ids to which they belong
    	//  they must belong to the specified San
        String statement = new String(
                "SELECT DISTINCT "

                // ################## exposed fields ####################
                +"\t T_RES_SWITCH.PREFIX_ID, "
                +"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL "
                +" and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != ''"
                +" THEN T_RES_SWITCH.DISPLAY_NAME " 
                +"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL "
                +" and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != ''"
                +" THEN T_RES_SWITCH.LOGICAL_NAME " 
                +"\t\t  ELSE T_RES_SWITCH.SWITCH_WWN "
                +"\t END DISPLAY_NAME, "
                +"    T_RES_SWITCH.SWITCH_ID SWITCH_ID, "
                +"    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, "
                +"    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, "
                +"    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, "
                +"    T_RES_SWITCH.DESCRIPTION DESCRIPTION, "
                +"    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, "
                +"    T_RES_SWITCH.DOMAIN DOMAIN, "
                +"    T_RES_SWITCH.VERSION VERSION, "
                +"    MODEL.MODEL_NAME MODEL, "
                +"    VENDOR.VENDOR_NAME VENDOR, "
                +"\t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, "
                +"\t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, "
                
                +"\t T_RES_SWITCH.DETECTABLE DETECTABLE, "
                +"\t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
                +"\t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
                +"\t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, "

                +"\t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, "
                +"\t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, "
                +"\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 "

                // ################## internal fields ####################

                +", \tSWITCH2FABRIC.FABRIC_ID "

                // ################## FROM clause ####################

                +"FROM "
                +  ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC",id)+" SWITCH2FABRIC, "
                +  ViewerCRCommon.getTableName("T_VIEW_VSWITCH",id)+" T_RES_SWITCH "

                // ################## outer joined tables  ####################

                +"left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR",id)+" VENDOR on "
                        +"\tT_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID "
                        +ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH","VENDOR",id)
                +"left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL",id)+" MODEL on "
                        +"\tT_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID "
                        +ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH","MODEL",id)

                // ################## WHERE clause ####################

                +"WHERE "
                +"\tSWITCH2FABRIC.FABRIC_ID = ? and "

                // - switch is part of the fabric
                +"   SWITCH2FABRIC.SWITCH_ID = T_RES_SWITCH.SWITCH_ID "
                        +ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC","T_RES_SWITCH",id)
                +" and "

                // - switch is part of the fabric
                +"   SWITCH2FABRIC.PREFIX_ID = T_RES_SWITCH.PREFIX_ID"
                +ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC",id)
        );
        // The only placeholder is the fabric id bound to "?"; the id argument never binds a value,
        // it only picks table names and snapshot join and filter text through ViewerCRCommon, so
        // the same id must be passed to every helper call in one statement or rows from different
        // sources get joined.
        return statement;
    }

    //------------------------------------------------------------------------------
    /**
     * Generates an SQL statement String that selects the switch to switch
     * connections inside the SAN whose fabric id is bound to the parameter.
     */
    public static String SELECT_SWITCH2SWITCH_FROM_SAN(Integer id) {
    	// both switches of a connection must belong to the specified San
        String statement = new String(
                "SELECT DISTINCT"

                // ################## exposed fields ####################
                
                +" \tSWITCH2SWITCH.SWITCH_PREFIX_ID1,"
                +"    SWITCH2SWITCH.SWITCH_ID1 SWITCH1_ID,"
                +" \tSWITCH2SWITCH.SWITCH_PREFIX_ID2,"
                +"    SWITCH2SWITCH.SWITCH_ID2 SWITCH2_ID,"
                +" \tSWITCH2SWITCH.PORT2PORT_ID PORT2PORT_ID,"
                +" \tSWITCH2SWITCH.DETECTABLE DETECTABLE "

                // ################## FROM clause ####################

                +"FROM "
                + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SWITCH",id)+" SWITCH2SWITCH,"
                + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC",id)+" SWITCH2FABRIC1, "
                + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC",id)+" SWITCH2FABRIC2 "
                

                // ################## WHERE clause ####################

                +"WHERE "
                +"   SWITCH2FABRIC1.FABRIC_ID = ? and "

                // - switch1 is part of the san
                +"   SWITCH2FABRIC1.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID1 "
                      +ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC1","SWITCH2SWITCH",id)
                +" and "

                // - switch2 is part of the san
                +"   SWITCH2FABRIC2.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID2 "
                      +ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC2","SWITCH2SWITCH",id)
                +" and "

                +"   SWITCH2FABRIC1.FABRIC_ID = SWITCH2FABRIC2.FABRIC_ID"
                       +ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC1",id)
        );
        // Only SWITCH2FABRIC1 is filtered by the bound fabric id; SWITCH2FABRIC2 is tied to it
        // through the FABRIC_ID equality, so both ends of a connection must map to the same fabric
        // for a row to appear. Dropping that equality would return links whose far switch sits in
        // another fabric.
        return statement;
    }

    //------------------------------------------------------------------
    /**
     * Return a String SQL statement that selects the SAN (fabric) with the
     * given fabric id, together with the display name of its parent fabric.
     */
    public static String SELECT_SAN(Integer id) {
        // The display name falls back from DISPLAY_NAME to NAME, then SAN_WWN, then FABRIC_WWN;
        // only DISPLAY_NAME is also rejected when blank after RTRIM, so a NAME of all spaces
        // yields an empty display name. The parent is outer joined, so a fabric without a parent
        // still returns one row with PARENT_DISPLAY_NAME null.
        String statement = new String(
                 "SELECT"
                 +" \t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN,"
                 +" \t\tCASE"
                 +" WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME"
                 +" \t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME)"
                 +" \t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN)"
                 +" \t\t\tELSE T_RES_FABRIC.FABRIC_WWN"
                 +" \t\tEND DISPLAY_NAME,"
                 +" \t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID,"
                 +" \t\tT_RES_FABRIC.NAME NAME,"
                 +" \t\tT_RES_FABRIC.ACTIVE ACTIVE,"
                 +" \t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL,"
                 +" \t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME"
                 +" \t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN)"
                 +" \t\t\tELSE PARENT.FABRIC_WWN"
                 +" \t\tEND PARENT_DISPLAY_NAME,"
                 +" \t\tT_RES_FABRIC.DETECTABLE DETECTABLE,"
                 +" \t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS,"
                 +" \t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS,"

                 +" \t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1,"
                 +" \t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2,"
                 +" \t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3"

                 +" FROM " + ViewerCRCommon.getTableName("T_RES_FABRIC",id)+" T_RES_FABRIC left outer join " + ViewerCRCommon.getTableName("T_RES_FABRIC",id)+" PARENT on "
                 +"\tT_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN "
                 +ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC","PARENT",id)

                 +"WHERE "
                 +"\tT_RES_FABRIC.FABRIC_ID = ? "
                 +ViewerCRCommon.getSnapshotIdWhereClause("T_RES_FABRIC",id)  
        );
        // With no row for the bound fabric id the result is empty; FABRIC_ID is expected to
        // identify one fabric per snapshot, so callers read at most one row.
        return statement;
    }


    //-------------------------------------------------------------------------------
    /**
     * Generates an SQL statement String that selects the hosts attached to
     * the SAN whose fabric id is bound to the parameter.
     */
    public static String SELECT_HOST_FROM_SAN(Integer id)  {
        // Unlike the switch and subsystem queries this one has no DISTINCT, so a host linked to
        // the fabric more than once in HOST2FABRIC appears once per link. The display name falls
        // back to the computer id cast to CHAR(10), so it is never null even when HOST_NAME and
        // HOST_URL are both null.
        String statement = new String(
                "SELECT  "

                // ************** exposed field section *********

                + "\t\tT_RES_HOST.PREFIX_ID, "
                +"\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME "
                +"\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL "
                +"\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) "
                +"\t\tEND  DISPLAY_NAME, "

                +"       T_RES_HOST.DEV_STATUS DEV_STATUS, "
                +"       T_RES_HOST.DAT_STATUS DAT_STATUS, "


                // fields for host table detail
                + "\t\tT_RES_HOST.HOST_NAME HOST_NAME, "
                + "\t\tT_RES_HOST.COMPUTER_ID HOST_ID, "
                + "\t\tT_RES_HOST.GUID GUID, "
                + "\t\tT_RES_HOST.OS_TYPE OS_TYPE,"
                + "\t\tT_RES_HOST.OS_VERSION OS_VERSION,"
                + "\t\tT_RES_HOST.TIME_ZONE TIME_ZONE,"
                
                +"\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS,"
                +"\t\tT_RES_HOST.DETECTABLE DETECTABLE, "
                +"\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
                +"\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
                +"\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, "

                +"\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, "
                +"\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, "
                +"\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, "
				+"\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, "
				+"\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, "
				+"\t\tT_RES_HOST.PARENTLABEL PARENTLABEL "
				
                // ************** end exposed field section *********

                +"FROM "
                +  ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC",id)+" HOST2FABRIC,"
                +  ViewerCRCommon.getTableName("T_VIEW_VHOST",id) + " T_RES_HOST "

                +"WHERE "

                // host is part of this san
                +"\tT_RES_HOST.COMPUTER_ID = HOST2FABRIC.HOST_ID "
                        +ViewerCRCommon.snapshotEquijoin("T_RES_HOST","HOST2FABRIC",id)
                +" and "

                // - these are all associated with the selected san
                +"\tHOST2FABRIC.FABRIC_ID = ? "
                +ViewerCRCommon.getSnapshotIdWhereClause("HOST2FABRIC",id)
        );
        // The host and link tables are joined on COMPUTER_ID alone, without PREFIX_ID, unlike the
        // switch and subsystem queries; any change to the join keys should keep that difference in
        // mind.
        return statement;
    }

    //------------------------------------------------------------------
    /**
     * Return a statement that is suitable for selecting SANs that
     * a host belongs to
     */
    public static String SELECT_SANS_FROM_HOST_FROM_SAN(Integer id) {
        // This is a self join on HOST2FABRIC: the second alias picks the hosts in the bound
        // fabric, and the first returns every fabric those same hosts (matched on PREFIX_ID and
        // HOST_ID) belong to, the bound fabric included. A host in three fabrics therefore gives
        // three rows.
        String statement = new String(
                "SELECT "
                +"    HOST2FABRIC1.FABRIC_ID, "
                +"    HOST2FABRIC1.PREFIX_ID, "
                +"\t HOST2FABRIC1.HOST_ID "
                +"FROM " + ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC",id)+" HOST2FABRIC1,"
                          + ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC",id)+" HOST2FABRIC2 "
                +"WHERE "
                +"    HOST2FABRIC1.PREFIX_ID = HOST2FABRIC2.PREFIX_ID and "
                +"\t HOST2FABRIC1.HOST_ID = HOST2FABRIC2.HOST_ID "
                +ViewerCRCommon.snapshotEquijoin("HOST2FABRIC1","HOST2FABRIC2",id)
                +" and "
                +"    HOST2FABRIC2.FABRIC_ID = ?"
                +ViewerCRCommon.getSnapshotIdWhereClause("HOST2FABRIC2",id)
        );
        // The result lists host-to-fabric pairs rather than fabrics, so the same FABRIC_ID repeats
        // once for each host that shares it.
        return statement;
    }

    //-------------------------------------------------------------------------------
    /**
     * Generates an SQL statement String that selects the storage subsystems
     * attached to the SAN whose fabric id is bound to the parameter.
     * Capacities are converted from 512 byte blocks to bytes.
     */
    public static String SELECT_ARRAY_FROM_SAN(Integer id)  {
        // The three capacity columns are stored as 512 byte block counts and are multiplied here
        // to give bytes, for example 2048 blocks become 1048576 bytes. NATURAL_KEY joins NAME and
        // NAME_FORMAT with a "+" so that two subsystems with the same name but different formats
        // stay apart. DISTINCT removes rows repeated through several links to the same fabric.
        String statement = new String(
                "SELECT distinct "

                // ************** exposed field section *********

                + "\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
                +"\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
                +"\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
                +"\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME "
                +"\t\tEND  DISPLAY_NAME, "

                +"\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
                
                +"\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*512) ALLOCATED_CAPACITY, "
                +"\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*512) AVAILABLE_CAPACITY, "
                +"\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*512) BACKEND_STORAGE_CAPACITY, "
                +"\t\tVENDOR.VENDOR_NAME VENDOR, "
                +"\t\tMODEL.MODEL_NAME MODEL, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
                // the serial number falls back to the subsystem name
                +"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " 
                +"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME "
                +"     END  SERIAL_NUMBER, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS,"
                +"\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
                
                +"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
                +"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 "
                // ************** end exposed field section *********

                +"FROM "
                +  ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC",id)+" SUBSYSTEM2FABRIC,"
                +  ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM",id)+" T_RES_STORAGE_SUBSYSTEM "


                // ************** begin outer join tables section *********
                +"left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR",id)+" VENDOR on"
                +"\t T_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID "
                      +ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM","VENDOR",id)
                +"left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL",id)+" MODEL on"
                +"\t T_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID "
                      +ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM","MODEL",id)

                // ************** end outer join tables section *********

                +"WHERE "

                // - these are all associated with the selected san
                +"    SUBSYSTEM2FABRIC.FABRIC_ID = ? and "
                // - the array joins match
                +"    SUBSYSTEM2FABRIC.PREFIX_ID =  T_RES_STORAGE_SUBSYSTEM.PREFIX_ID and "
                +"\t SUBSYSTEM2FABRIC.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID "
                +ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2FABRIC","T_RES_STORAGE_SUBSYSTEM",id)
                +ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2FABRIC",id)
        );
        // Vendor and model are outer joined, so a subsystem with no matching vendor or model still
        // appears with VENDOR or MODEL null instead of being dropped.
        return statement;
    }


    //-------------------------------------------------------------------------------
    /**
     * Return statement for selecting SANs that an array belongs to
     */
    public static String SELECT_SANS_FROM_ARRAY_FROM_SAN(Integer id) {
        // This self join works like the host variant: SUBSYSTEM2FABRIC2 selects the subsystems in
        // the bound fabric, and SUBSYSTEM2FABRIC1 returns every fabric each of those subsystems
        // (matched on PREFIX_ID and SUBSYSTEM_ID) is linked to, the bound fabric included.
        String statement = new String(
                "SELECT "
                +"    SUBSYSTEM2FABRIC1.FABRIC_ID, "
                +"    SUBSYSTEM2FABRIC1.PREFIX_ID, "
                +"    SUBSYSTEM2FABRIC1.SUBSYSTEM_ID "
                +"FROM " + ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC",id) + " SUBSYSTEM2FABRIC1, "
                      + ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC",id) + " SUBSYSTEM2FABRIC2 "
                +"WHERE "
                // - these are all associated with the selected san
                +"    SUBSYSTEM2FABRIC1.PREFIX_ID = SUBSYSTEM2FABRIC2.PREFIX_ID and "
                +"\t SUBSYSTEM2FABRIC1.SUBSYSTEM_ID = SUBSYSTEM2FABRIC2.SUBSYSTEM_ID and "
                +"    SUBSYSTEM2FABRIC2.FABRIC_ID = ?"
                      +ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2FABRIC1","SUBSYSTEM2FABRIC2",id)
                +ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2FABRIC2",id)
        );
        // There is no DISTINCT, so duplicate link rows in the view come through unchanged, and
        // each fabric id repeats once for every subsystem it shares with the bound fabric.
        return statement;
    }
}
