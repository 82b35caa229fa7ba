package com.ibm.tpc.server.guireq.topology.views;

/**
 * Builds SQL query strings for port, switch, and storage subsystem lookups from hosts and VMs.
 */
public class ViewerServerL2 extends ViewerServerL1
{

    /**
     * Every table name goes through getTableName with the snapshot. The same call therefore builds
     * either the live query or a snapshot query, and the snapshot predicates added by the helpers
     * must stay alongside it.
     */
    public static String SELECT_PORT2PORT_FROM_HOST(Integer snapshot, boolean agentless) {
        // Both placeholders bind in order: host prefix id, then host id. The derived table swaps
        // the link ends. PORT1_ID is the far port (PORT_ID2), and PORT2_ID is the host's own port
        // (PORT_ID1). Keep that mapping if callers read PORT1 as the remote side.
        String s = new String(
            "SELECT " +
            "\tHOST2PORT2PORT.PORT1_ID PORT1_ID, " +
            "\tHOST2PORT2PORT.PORT2_ID PORT2_ID, " +
            "\tCASE " +
            "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' " +
            "THEN PORT1.DISPLAY_NAME " +
            "\t\tELSE PORT1.NAME " +
            "\tEND PORT1_NAME, " +
            "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
            "\tCASE " +
            "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' " +
            "THEN PORT2.DISPLAY_NAME " +
            "\t\tELSE PORT2.NAME " +
            "\tEND PORT2_NAME, " +
            "\tPORT2.PORT_NUMBER PORT_NUMBER2," +
            "    HOST2PORT2PORT.PORT2PORT_ID PORT2PORT_ID," +
            "    HOST2PORT2PORT.DETECTABLE DETECTABLE " +
            "FROM " +
            ViewerCRCommon.getTableName("T_RES_PORT", snapshot) + " PORT1, " +
            ViewerCRCommon.getTableName("T_RES_PORT", snapshot) + " PORT2, " +
        		" (SELECT " +
            "    HOST2PORT.PREFIX_ID, " +
            "    HOST2PORT.HOST_ID HOST_ID, " +
            "\t PORT2PORT.PORT_ID2 PORT1_ID, " +
            "    HOST2PORT.PORT_ID PORT2_ID," +
            "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID," +
            "\t PORT2PORT.DETECTABLE DETECTABLE " + ViewerCRCommon.selectSnapshotId("PORT2PORT", snapshot) +
            "FROM " +
            ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST, " +
            ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT, " +
            ViewerCRCommon.getTableName("T_VIEW_PORT2PORT", snapshot) + " PORT2PORT " +
            "WHERE " +
    		"    HOST2PORT.PORT_ID = PORT2PORT.PORT_ID1 and " +
        		"    HOST.COMPUTER_ID = HOST2PORT.HOST_ID and " +
        		(agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " : "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
            ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2PORT", snapshot) +
            " ) HOST2PORT2PORT " + 
            "WHERE " + 
            "\tPORT1.PORT_ID = HOST2PORT2PORT.PORT1_ID and " +
        		"   PORT2.PORT_ID = HOST2PORT2PORT.PORT2_ID and " +
            "\tHOST2PORT2PORT.PREFIX_ID = ? and " +
            "\tHOST2PORT2PORT.HOST_ID = ? " +
            ViewerCRCommon.snapshotEquijoin("PORT1", "HOST2PORT2PORT", snapshot) +
            ViewerCRCommon.snapshotEquijoin("PORT2", "HOST2PORT2PORT", snapshot) +
            ViewerCRCommon.getSnapshotIdWhereClause("PORT1", snapshot));

        return s;
    }
    /**
     * The single placeholder is the port id. The result gives the prefix and id of the switch that
     * owns the port, returned under the generic alias ENTITY_ID.
     */
    public static String SELECT_ENTITY(Integer snapshot) {
        String s = new String(
            "SELECT " +
            "\tENTITY2PORT.PREFIX_ID, " +
            "\tENTITY2PORT.SWITCH_ID ENTITY_ID FROM " +
            ViewerCRCommon.getTableName("T_VIEW_VSWITCH2PORT", snapshot) + " ENTITY2PORT " +
            "WHERE " +
            "\tENTITY2PORT.PORT_ID = ? " +
            ViewerCRCommon.getSnapshotIdWhereClause("ENTITY2PORT", snapshot));
        return s;
    }
    /**
     * This query retrieves the switches that a host is attached to.
     * 
     * Usage: new object[] {hostPrefixID, hostID}
     * 
     */
    public static String SELECT_SWITCH_FROM_HOST(Integer snapshot) {
        // Defaults to agentless false. The result therefore includes PORT_ID and covers only hosts
        // outside the agentless os_type list.
        return SELECT_SWITCH_FROM_HOST(snapshot, false);
    }
    public static String SELECT_SWITCH_FROM_HOST(Integer snapshot, boolean agentless) {
        // The two branches differ only in the trailing PORT_ID column. The agentless result has no
        // PORT_ID, so a caller that reads PORT_ID must build the query with agentless false.
        String s = new String(
            "SELECT " +
       			(agentless ? 
            "\t T_RES_SWITCH.PREFIX_ID, " +
            "    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
            "         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
            "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
            "\t END DISPLAY_NAME, " +
            "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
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
       		 "\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " 
               : 
            "\t T_RES_SWITCH.PREFIX_ID, " +
            "    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
            "         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
            "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
            "\t END DISPLAY_NAME, " +
            "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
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
    	     "\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
           ",\t SWITCH2HOST.SWITCH_PORT_ID PORT_ID ")+
            "FROM " +
            ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST, " +
            ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot) + " SWITCH2HOST, " +
            ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH " +
                "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) +
                " VENDOR on T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
                ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot) +
                " left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) +
                " MODEL on T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
                ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot) + " " +
            "WHERE " +
            	 "\t SWITCH2HOST.HOST_PREFIX_ID = ?  and " +
            	 "\t SWITCH2HOST.HOST_ID = ? and " +
                 " \t SWITCH2HOST.SWITCH_PREFIX_ID = T_RES_SWITCH.PREFIX_ID and " +
                 "\t SWITCH2HOST.SWITCH_ID = T_RES_SWITCH.SWITCH_ID and " +
	        	"    HOST.COMPUTER_ID = SWITCH2HOST.HOST_ID and " +
	        	(agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " : "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                ViewerCRCommon.snapshotEquijoin("SWITCH2HOST", "T_RES_SWITCH", snapshot) +
                ViewerCRCommon.getSnapshotIdWhereClause("T_RES_SWITCH", snapshot));
        return s;
    }
    
    public static String SELECT_SWITCH_FROM_VM(Integer snapshot) {
    	// Placeholders bind in order: host prefix id for SWITCH2HOST, then the VM's host id. The
    	// switches returned are the ones attached to the hypervisors that run that VM, not to the
    	// VM itself.
    	String s = new String(
    			"SELECT " +
   			"\t T_RES_SWITCH.PREFIX_ID, " +
   			"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
   			"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
   			"\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
   			"\t END DISPLAY_NAME, " +
   			"    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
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
   			"\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
   			",\t SWITCH2HOST.SWITCH_PORT_ID PORT_ID, " +
    			"    SWITCH2HOST.HOST_ID HYPERVISOR_ID, " +
    			"    SWITCH2HOST.HOST_PREFIX_ID HOST_PREFIX_ID" +
    			" FROM " +
    			ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot) + " SWITCH2HOST, " +
    			ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH " +
    			"left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) +
    			" VENDOR on T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
    			ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot) +
    			" left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) +
    			" MODEL on T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
    			ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot) + " " +
    			"WHERE " +
    			" \t SWITCH2HOST.SWITCH_PREFIX_ID = T_RES_SWITCH.PREFIX_ID and " +
    			"\t SWITCH2HOST.SWITCH_ID = T_RES_SWITCH.SWITCH_ID and " +
    			"\t SWITCH2HOST.HOST_PREFIX_ID = ?  and " +
    			"\t SWITCH2HOST.HOST_ID IN " +
    			
    			"   (  SELECT VM.HYPERVISOR_ID " +
    			"      FROM " + ViewerCRCommon.getTableName("T_VIEW_VVMWARE_VM", snapshot) + " VM " +
    			"      WHERE " +
    			"\t     VM.HOST_ID = ? " +
    			ViewerCRCommon.snapshotEquijoin("VM", "T_RES_SWITCH", snapshot) + " ) " +
    			
    			ViewerCRCommon.snapshotEquijoin("SWITCH2HOST", "T_RES_SWITCH", snapshot) +
    			ViewerCRCommon.getSnapshotIdWhereClause("T_RES_SWITCH", snapshot));

    	return s;
    }
    /**
     * This query retrieves a list of all the storage subsystems that a host is
     * directly connected to.
     * 
     */
    public static String SELECT_DIRECTLY_ATTACHED_SUBSYSTEM_FROM_HOST(Integer snapshot) {
        // Placeholders bind in order: host prefix id, then host id. Each capacity column is
        // multiplied by 512 as decimal(20,0), for example 2,000,000 becomes 1,024,000,000.
        // Multiplying by a decimal keeps large products from overflowing an integer column type.
        String s = new String(
            "SELECT " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
                "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
                "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
                "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                "\t\tEND  DISPLAY_NAME, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
                "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
                "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
                "\t\tVENDOR.VENDOR_NAME VENDOR, " +
                "\t\tMODEL.MODEL_NAME MODEL, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
                "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
                "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                "     END  SERIAL_NUMBER, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
                "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 " +
                ",\t HOST2SUBSYSTEM.SUBSYSTEM_PORT_ID PORT_ID " +
                "FROM " +
                ViewerCRCommon.getTableName("T_VIEW_VHOST2SUBSYSTEM", snapshot) + " HOST2SUBSYSTEM, " +
                ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) + " T_RES_STORAGE_SUBSYSTEM " +
                "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on T_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID " +
                ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "VENDOR", snapshot) +
                " left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on T_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID " +
                ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "MODEL", snapshot) + " " +
                "WHERE " +
                "\t HOST2SUBSYSTEM.HOST_PREFIX_ID = ? and " +
                "\t HOST2SUBSYSTEM.HOST_ID = ? and " +
                "    HOST2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = T_RES_STORAGE_SUBSYSTEM.PREFIX_ID and " +
                "\t HOST2SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID " +
                ViewerCRCommon.snapshotEquijoin("HOST2SUBSYSTEM", "T_RES_STORAGE_SUBSYSTEM", snapshot) +
                ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_SUBSYSTEM", snapshot));
        return s;
    }
    /**
     * This query retrieves the fabrics that a host is connected to.
     * 
     * Usage: new object[] {prefixID, hostID}
     * 
     */
    public static String SELECT_SANS_FOR_HOST(Integer snapshot) {
        // Placeholders bind in order: prefix id, then host id. The comparisons are written as "? =
        // column", but the binding order is unchanged.
        String s = new String(
            "SELECT" +
            "\t\tHOST2FABRIC.PREFIX_ID PREFIX_ID," +
            "\t\tHOST2FABRIC.HOST_ID HOST_ID," +
            "\t    HOST2FABRIC.FABRIC_ID FABRIC_ID FROM " +
            ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC", snapshot) + " HOST2FABRIC " +
            "WHERE " +
            "\t\t? = HOST2FABRIC.PREFIX_ID and " +
            "\t    ? = HOST2FABRIC.HOST_ID " +
            ViewerCRCommon.getSnapshotIdWhereClause("HOST2FABRIC", snapshot));
        return s;
    }
    public static String SELECT_SANS_FROM_SWITCH_FROM_HOST(Integer snapshot) {
        // Delegates with agentless false, the same default SELECT_SWITCH_FROM_HOST uses.
        return SELECT_SANS_FROM_SWITCH_FROM_HOST(snapshot, false);
    }

}
