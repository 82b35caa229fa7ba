package com.ibm.tpc.server.guireq.topology.views;

/**
 * SQL view definition constants used to build topology views of hosts,
 * switches, tape libraries, ports and subsystems.
 */
public class ViewerCommon {
	// The host view contains the hosts stored in T_RES_HOST that have a device agent or a data agent,
	// along with the status of those agents, plus unknown entities of other type 6 or 9.
	public static final String HOST_VIEW = "SELECT \n"
		+ "    'server:' PREFIX_ID, \n"
		+ "    HOST.COMPUTER_ID, \n"
		+ "    HOST.HOST_URL, \n"
		+ "    HOST.HOST_NAME, \n"
		+ "    HOST.GUID, \n"
		+ "    HOST.OS_TYPE, \n"
		+ "    HOST.OS_VERSION, \n"
		+ "    HOST.TIME_ZONE, \n"
		+ "    HOST.IP_ADDRESS, \n"
		+ "    HOST.DETECTABLE, \n"
		+ "    HOST.OPERATIONAL_STATUS, \n"
		+ "    HOST.CONSOLIDATED_STATUS, \n"
		+ "    HOST.PROPAGATED_STATUS, \n"
		+ "    HOST.USER_ATTRIB1, \n"
		+ "    HOST.USER_ATTRIB2, \n"
		+ "    HOST.USER_ATTRIB3, \n"
		+ "    DEV_AGT.STATUS DEV_STATUS, \n"
		+ "    DAT_AGT.STATUS DAT_STATUS \n"
		+ "FROM \n"
		+ "    T_RES_HOST HOST left outer join \n"
		+ "    (SELECT  \n"
		+ "        DEV.HOST_ID HOST_ID, \n"
		+ "        DEV.STATUS STATUS  \n"
		+ "    FROM  \n"
		+ "        T_RES_DEVICE_AGENT DEV) DEV_AGT on \n"
		+ "    HOST.COMPUTER_ID = DEV_AGT.HOST_ID left outer join \n"
		+ "    (SELECT  \n"
		+ "        AGT.COMPUTER_ID HOST_ID,  \n"
		+ "        CASE WHEN AGT.STATE = '1' THEN 'AC'  \n"
		+ "    \t    ELSE 'IA'  \n"
		+ "        END STATUS  \n"
		+ "    FROM  \n"
		+ "    \tT_RES_AGENT AGT) DAT_AGT on  \n"
		+ "\tHOST.COMPUTER_ID = DAT_AGT.HOST_ID \n"
		+ "WHERE \n"
		+ "    DAT_AGT.HOST_ID IS NOT NULL or \n"
		+ "    DEV_AGT.HOST_ID IS NOT NULL \n"
		+ "UNION \n"
		+ "SELECT  \n"
		+ "    UNKNOWN.PREFIX_ID PREFIX_ID, \n"
		+ "    UNKNOWN.UNKNOWN_ID COMPUTER_ID, \n"
		+ "    CAST(NULL AS VARCHAR(255)) HOST_URL, \n"
		+ "    UNKNOWN.DISPLAY_NAME HOST_NAME, \n"
		+ "    CAST(NULL as CHAR(47)) GUID, \n"
		+ "    CAST(NULL AS SMALLINT) OS_TYPE, \n"
		+ "    CAST(NULL AS VARCHAR(255)) OS_VERSION, \n"
		+ "    CAST(NULL AS VARCHAR(64)) TIME_ZONE, \n"
		+ "    CAST(NULL AS VARCHAR(255)) IP_ADDRESS, \n"
		+ "    UNKNOWN.DETECTABLE, \n"
		+ "    CAST(NULL AS INTEGER) OPERATIONAL_STATUS, \n"
		+ "    CAST(NULL AS SMALLINT) CONSOLIDATED_STATUS, \n"
		+ "    UNKNOWN.PROPAGATED_STATUS, \n"
		+ "    CAST(NULL as VARCHAR(255)) USER_ATTRIB1, \n"
		+ "    CAST(NULL as VARCHAR(255)) USER_ATTRIB2, \n"
		+ "    CAST(NULL as VARCHAR(255)) USER_ATTRIB3, \n"
		+ "    CAST(NULL as CHAR(2)) DEV_STATUS, \n"
		+ "    CAST(NULL as CHAR(2)) DAT_STATUS \n"
		+ "FROM \n"
		+ "    T_VIEW_VUNKNOWN UNKNOWN \n"
		+ "WHERE \n"
		+ "    UNKNOWN.OTHER_TYPE = 6 or \n"
		+ "    UNKNOWN.OTHER_TYPE = 9";

	// View of topology 'SWITCH' objects
	public static String SWITCH_VIEW =
		"SELECT  \n"
		+ "    'switch:' PREFIX_ID, \n"
		+ "    SWITCH.SWITCH_ID, \n"
		+ "    SWITCH.DISPLAY_NAME, " 
		+ "    SWITCH.LOGICAL_NAME,\n"
		+ "    SWITCH.SWITCH_WWN, \n"
		+ "    CASE WHEN SWITCH.SERIAL_NUMBER IS NULL THEN PARENT.SERIAL_NUMBER ELSE SWITCH.SERIAL_NUMBER END SERIAL_NUMBER, \n"
		+ "    CASE WHEN SWITCH.DESCRIPTION IS NULL THEN PARENT.DESCRIPTION ELSE SWITCH.DESCRIPTION END DESCRIPTION, \n"
		+ "    CASE WHEN SWITCH.IP_ADDRESS IS NULL THEN PARENT.IP_ADDRESS ELSE SWITCH.IP_ADDRESS END IP_ADDRESS, \n"
		+ "    SWITCH.DOMAIN, \n"
		+ "    CASE WHEN SWITCH.VERSION IS NULL THEN PARENT.VERSION ELSE SWITCH.VERSION END VERSION, \n"
		+ "    SWITCH.MODEL_ID, \n"
		+ "    SWITCH.VENDOR_ID, \n"
		+ "    SWITCH.PARENT_SWITCH_WWN, \n"
		+ "    SWITCH.MGMT_URL_ADDR, \n"
		+ "    SWITCH.DETECTABLE, \n"
		+ "    SWITCH.OPERATIONAL_STATUS, \n"
		+ "    SWITCH.CONSOLIDATED_STATUS, \n"
		+ "    SWITCH.PROPAGATED_STATUS, \n"
		+ "    SWITCH.USER_ATTRIB1, \n"
		+ "    SWITCH.USER_ATTRIB2, \n"
		+ "    SWITCH.USER_ATTRIB3 \n"
		+ "FROM \n"
		+ "    T_RES_SWITCH SWITCH left outer join T_RES_SWITCH PARENT on \n"
		+ "\t SWITCH.PARENT_SWITCH_WWN = PARENT.SWITCH_WWN \n"
		+ "UNION \n"
		+ "SELECT  \n"
		+ "    UNKNOWN.PREFIX_ID PREFIX_ID, \n"
		+ "    UNKNOWN.UNKNOWN_ID SWITCH_ID, \n"
		+ "    UNKNOWN.DISPLAY_NAME DISPLAY_NAME, \n"
		+ "    CAST(NULL as VARCHAR(255)) LOGICAL_NAME, \n"
		+ "    CAST(UNKNOWN.WWN as CHAR(16)) SWITCH_WWN, \n"
		+ "    UNKNOWN.SERIAL_NUMBER SERIAL_NUMBER, \n"
		+ "    CAST(NULL as VARCHAR(255)) DESCRIPTION, \n"
		+ "    CAST(NULL as VARCHAR(255)) IP_ADDRESS, \n"
		+ "    CAST(NULL as VARCHAR(128)) DOMAIN, \n"
		+ "    CAST(NULL as VARCHAR(255)) VERSION, \n"
		+ "    UNKNOWN.MODEL_ID MODEL_ID, \n"
		+ "    UNKNOWN.VENDOR_ID VENDOR_ID, \n"
		+ "    CAST(NULL as CHAR(16)) PARENT_SWITCH_WWN, \n"
		+ "    CAST(NULL as VARCHAR(255)) MGMT_URL_ADDR, \n"
		+ "    UNKNOWN.DETECTABLE DETECTABLE, \n"
		+ "    CAST(NULL as INTEGER) OPERATIONAL_STATUS, \n"
		+ "    CAST(NULL as SMALLINT) CONSOLIDATED_STATUS, \n"
		+ "    CAST(NULL as SMALLINT) PROPAGATED_STATUS, \n"
		+ "    CAST(NULL as VARCHAR(255)) USER_ATTRIB1, \n"
		+ "    CAST(NULL as VARCHAR(255)) USER_ATTRIB2, \n"
		+ "    CAST(NULL as VARCHAR(255)) USER_ATTRIB3 \n"
		+ "FROM \n"
		+ "    T_VIEW_VUNKNOWN UNKNOWN \n"
		+ "WHERE \n"
		+ "    UNKNOWN.OTHER_TYPE = 7";

	// View of topology 'TAPE' objects
	public static String TAPE_VIEW =
		"SELECT \n"
		+ "    'tapelibrary:' PREFIX_ID, \n"
		+ "    TAPE.TAPE_LIBRARY_ID, \n"
		+ "    TAPE.DISPLAY_NAME, \n"
		+ "    TAPE.NAME, \n"
		+ "    TAPE.FIRMWARE_VERSION, \n"
		+ "    TAPE.MAX_CARTRIDGES, \n"
		+ "    VENDOR.VENDOR_ID, \n"
		+ "    MODEL.MODEL_ID, \n"
		+ "    TAPE.SERIAL_NUMBER, \n"
		+ "    TAPE.ACCESS_INFO, \n"
		+ "    TAPE.DETECTABLE, \n"
		+ "    TAPE.OPERATIONAL_STATUS, \n"
		+ "    TAPE.CONSOLIDATED_STATUS, \n"
		+ "    TAPE.PROPAGATED_STATUS, \n"
		+ "    DRIVE_COUNT.TOTAL TOTAL_DRIVES, \n"
		+ "    CARTRIDGE_COUNT.TOTAL TOTAL_CARTRIDGES, \n"
		+ "    TAPE.USER_PROVIDED_NAME, \n"
		+ "    TAPE.USER_ATTRIB1, \n"
		+ "    TAPE.USER_ATTRIB2, \n"
		+ "    TAPE.USER_ATTRIB3 \n"
		+ "FROM \n"
		+ "    T_RES_TAPE_LIBRARY TAPE left outer join T_RES_VENDOR VENDOR on \n"
		+ "    TAPE.VENDOR_ID = VENDOR.VENDOR_ID left outer join T_RES_MODEL MODEL on \n"
		+ "    TAPE.MODEL_ID = MODEL.MODEL_ID left outer join  \n"
		+ "    (SELECT CARTRIDGE.TAPE_LIBRARY_ID, count(CARTRIDGE.TAG) TOTAL \n"
		+ "    FROM  \n"
		+ "    \tT_RES_TAPE_CARTRIDGE CARTRIDGE  \n"
		+ "    GROUP BY CARTRIDGE.TAPE_LIBRARY_ID) CARTRIDGE_COUNT on  \n"
		+ "    TAPE.TAPE_LIBRARY_ID = CARTRIDGE_COUNT.TAPE_LIBRARY_ID left outer join \n"
		+ "    (SELECT DRIVE.TAPE_LIBRARY_ID, count(DRIVE.TAPE_DRIVE_ID) TOTAL \n"
		+ "    FROM  \n"
		+ "        T_RES_TAPE_DRIVE DRIVE \n"
		+ "    GROUP BY DRIVE.TAPE_LIBRARY_ID) DRIVE_COUNT on  \n"
		+ "        TAPE.TAPE_LIBRARY_ID = DRIVE_COUNT.TAPE_LIBRARY_ID \n"
    	+ "UNION \n"
    	+ "SELECT \n"
    	+ "    UNKNOWN.PREFIX_ID PREFIX_ID, \n"
    	+ "    UNKNOWN.UNKNOWN_ID TAPE_LIBRARY_ID, \n"
    	+ "    UNKNOWN.DISPLAY_NAME DISPLAY_NAME, \n"
    	+ "    UNKNOWN.DISPLAY_NAME NAME, \n"
    	+ "    CAST(NULL as VARCHAR(255)) FIRMWARE_VERSION, \n"
    	+ "    CAST(NULL as INTEGER) MAX_CARTRIDGES, \n"
    	+ "    UNKNOWN.VENDOR_ID VENDOR_ID, \n"
    	+ "    UNKNOWN.MODEL_ID MODEL_ID, \n"
    	+ "    UNKNOWN.SERIAL_NUMBER SERIAL_NUMBER, \n"
    	+ "    UNKNOWN.ACCESS_INFO ACCESS_INFO, \n"
    	+ "    UNKNOWN.DETECTABLE DETECTABLE, \n"
    	+ "    CAST(NULL as INTEGER) OPERATIONAL_STATUS, \n"
    	+ "    CAST(NULL as SMALLINT) CONSOLIDATED_STATUS, \n"
    	+ "    CAST(NULL as SMALLINT) PROPAGATED_STATUS, \n"
    	+ "    CAST(NULL as INTEGER) TOTAL_DRIVES, \n"
    	+ "    CAST(NULL as INTEGER) TOTAL_CARTRIDGES, \n"
        + "    CAST(NULL as VARCHAR(255)) USER_PROVIDED_NAME, \n"
    	+ "    CAST(NULL as VARCHAR(255)) USER_ATTRIB1, \n"
    	+ "    CAST(NULL as VARCHAR(255)) USER_ATTRIB2, \n"
    	+ "    CAST(NULL as VARCHAR(255)) USER_ATTRIB3 \n"
    	+ "FROM \n"
    	+ "    T_VIEW_VUNKNOWN UNKNOWN \n"
    	+ "WHERE \n"
    	+ "    UNKNOWN.OTHER_TYPE = 32";


    /**
     * Ports owned by no known device: a row survives only when every outer join to a subsystem,
     * controller, HBA, tape library, switch port or blade finds nothing. The owner is taken as the
     * physical PE when the port's node maps to one, else the node, else the port itself, and
     * PREFIX_ID says which of the three UNKNOWN_ID holds. Because several PEs can map to one node,
     * the PE2NODE subquery keeps only MAX(PHY_PE_ID) per node so each port resolves to a single
     * PE. DISTINCT removes the duplicates that the one-to-many joins would otherwise produce. The
     * other *2PORT views match PREFIX_ID and UNKNOWN_ID against their own PREFIX_ID and id, so the
     * prefix strings here must stay in step with the PREFIX_ID values those views produce.
     */
    public static final String UNKNOWN2PORT_VIEW = 
		"SELECT distinct \n"
		+ "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN 'pe:' \n"
		+ "         WHEN NODE.NODE_ID IS NOT NULL THEN 'node:' \n"
		+ "         ELSE 'port:' \n"
		+ "    END PREFIX_ID,\n"
		+ "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN PE.PHY_PE_ID \n"
		+ "         WHEN NODE.NODE_ID IS NOT NULL THEN NODE.NODE_ID \n"
		+ "         ELSE PORT2.PORT_ID \n"
		+ "    END UNKNOWN_ID ,\n"
		+ "\t PORT2.PORT_ID PORT_ID \n"
		+ "FROM \n"
		+ "\t T_RES_PORT PORT2 left outer join T_RES_NODE NODE \n"
		+ "    on PORT2.NODE_ID = NODE.NODE_ID left outer join T_RES_NODE2HBA NODE2HBA \n"
		+ "    on NODE.NODE_ID = NODE2HBA.NODE_ID left outer join (SELECT PE2NODE.NODE_ID, MAX(PE2NODE.PHY_PE_ID) PHY_PE_ID \n"
		+ "\t   FROM T_RES_PE2NODE PE2NODE GROUP BY PE2NODE.NODE_ID) PE2NODE \n"
		+ "    on NODE.NODE_ID = PE2NODE.NODE_ID left outer join T_RES_TAPE_LIBRARY TAPE \n"
		+ "    on NODE.TAPE_LIBRARY_ID = TAPE.TAPE_LIBRARY_ID left outer join T_RES_SWITCH_BLADE BLADE \n"
		+ "    on NODE.BLADE_ID = BLADE.SWITCH_BLADE_ID left outer join T_RES_PHY_PE PE \n"
		+ "    on PE2NODE.PHY_PE_ID = PE.PHY_PE_ID left outer join T_RES_STORAGE_SUBSYSTEM SUBSYSTEM \n"
		+ "\t on PE.SERIAL_NUMBER = SUBSYSTEM.SERIAL_NUMBER left outer join T_RES_SWITCH2PORT SWITCH2PORT2 \n"
		+ "    on PORT2.PORT_ID = SWITCH2PORT2.PORT_ID left outer join T_RES_CONTROLLER CONTROLLER \n"
		+ "    on PORT2.NAME = CONTROLLER.WWN_STR left outer join T_RES_VENDOR VENDOR \n"
		+ "    on PE.VENDOR_ID = VENDOR.VENDOR_ID left outer join T_RES_MODEL MODEL \n"
		+ "    on PE.MODEL_ID = MODEL.MODEL_ID \n"
		+ "WHERE \n"
		+ "\t PORT2.SUBSYSTEM_ID IS NULL and \n"
		+ "\t CONTROLLER.CONTROLLER_ID IS NULL and \n"
		+ "    NODE2HBA.NODE2HBA_ID IS NULL and \n"
		+ "    SUBSYSTEM.SUBSYSTEM_ID IS NULL and \n"
		+ "    TAPE.TAPE_LIBRARY_ID IS NULL and \n"
		+ "    SWITCH2PORT2.PORT_ID IS NULL and \n"
		+ "    BLADE.SWITCH_BLADE_ID IS NULL";

    /**
     * Links each switch port to its switch. The inner counter counts, per port, the switch-port
     * rows on switches that have a parent switch and whose DETECTABLE is 1 or null. A row whose
     * DETECTABLE is 0 is still kept when that count is 0 or missing, so a port does not drop out
     * of the view just because its only link is marked undetectable. For example, a port with a
     * DETECTABLE = 0 link to a top-level switch and no other link gets no counter row, so TOTAL is
     * null and the link stays. The second branch attaches unknown ports to the switch whose
     * PREFIX_ID and SWITCH_ID match the port's resolved owner. The column order PORT_ID,
     * PREFIX_ID, SWITCH_ID must be the same in both UNION branches.
     */
    public static final String SWITCH2PORT_VIEW =   
    	"SELECT " +
    	"\tSWITCH2PORT.PORT_ID, " +
    	"\t'switch:' PREFIX_ID, " +
    	"\tSWITCH2PORT.SWITCH_ID FROM " +
    		"(" +
    		"SELECT  \n" +
    		"     PORT.PORT_ID PORT_ID,   \n" +
    		"     SWITCH.SWITCH_ID SWITCH_ID, SWITCH2PORT.DETECTABLE \n" +
    		"FROM  \n" +
    		"     T_RES_PORT PORT, T_RES_SWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH \n" +
    		"WHERE  \n" +
    		"     PORT.PORT_ID = SWITCH2PORT.PORT_ID and  \n" +
    		"     SWITCH2PORT.SWITCH_WWN = SWITCH.SWITCH_WWN" +
    		") SWITCH2PORT left outer join \n" +
    		"\t\t(SELECT COUNT(SWITCH2PORT.SWITCH2PORT_ID) TOTAL, SWITCH.SWITCH_ID, SWITCH2PORT.PORT_ID \n" +
    		"\t    FROM \n" +
    		"\t       T_RES_SWITCH SWITCH, T_RES_SWITCH2PORT SWITCH2PORT \n" +
    		"\t\tWHERE \n"+
    		"\t\t    SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN and \n" +
    		"\t\t\tSWITCH.PARENT_SWITCH_WWN IS NOT NULL and \n" +
    		"\t\t\t(SWITCH2PORT.DETECTABLE = 1 OR SWITCH2PORT.DETECTABLE IS NULL)\n" +
    		"\t \tGROUP BY SWITCH.SWITCH_ID, SWITCH2PORT.PORT_ID ) SWITCH2PORT_CTR on \n" +
    		"\tSWITCH2PORT.PORT_ID = SWITCH2PORT_CTR.PORT_ID \n" +
    		"WHERE \n" +
    		"\t(SWITCH2PORT.DETECTABLE != 0 or SWITCH2PORT_CTR.TOTAL = 0 or SWITCH2PORT_CTR.TOTAL IS NULL)\n" +
    		"UNION \n" +
    		"SELECT  \n" +
    		"     UNKNOWN2PORT.PORT_ID PORT_ID, \n" +
    		"     SWITCH.PREFIX_ID PREFIX_ID, \n" +
    		"     SWITCH.SWITCH_ID SWITCH_ID \n" +
    		"FROM  \n" +
    		"     T_VIEW_VUNKNOWN2PORT UNKNOWN2PORT, T_VIEW_VSWITCH SWITCH \n" +
    		"WHERE  \n" +
    		"     SWITCH.PREFIX_ID = UNKNOWN2PORT.PREFIX_ID and \n" +
    		"     SWITCH.SWITCH_ID = UNKNOWN2PORT.UNKNOWN_ID";

    /**
     * Links host ports to hosts in three ways: through an HBA of the host, through a controller
     * whose WWN_STR equals the port NAME, and through unknown-port owners that match a host-view
     * row by prefix and id. The first two branches keep only 'server:' rows, so unknown entities
     * in the host view are reached only through the third branch. UNION also drops a port that two
     * branches both attach to the same host.
     */
    public static final String HOST2PORT_VIEW = "SELECT  \n"
		+ "    HOST.PREFIX_ID PREFIX_ID, \n" 
		+ "    HOST.COMPUTER_ID HOST_ID, \n"
		+ "    PORT.PORT_ID PORT_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VHOST HOST, T_RES_HBA HBA, \n"
		+ "    T_RES_PORT PORT \n"
		+ "WHERE  \n"
		+ "    HOST.PREFIX_ID = 'server:' and  \n"
		+ "    HOST.COMPUTER_ID = HBA.HOST_ID and  \n"
		+ "    HBA.HBA_ID = PORT.HBA_ID \n"
		+ "UNION  \n"
		+ "SELECT  \n"
		+ "    HOST.PREFIX_ID PREFIX_ID, \n"
		+ "    HOST.COMPUTER_ID HOST_ID, \n"
		+ "    PORT.PORT_ID PORT_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VHOST HOST, T_RES_CONTROLLER CONTROLLER, \n"
		+ "    T_RES_PORT PORT \n"
		+ "WHERE  \n"
		+ "    HOST.PREFIX_ID = 'server:' and  \n"
		+ "    HOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and \n"
		+ "    CONTROLLER.WWN_STR = PORT.NAME \n"
		+ "UNION \n"
		+ "SELECT  \n"
		+ "    HOST.PREFIX_ID PREFIX_ID, \n"
		+ "    HOST.COMPUTER_ID HOST_ID,  \n"
		+ "    UNKNOWN2PORT.PORT_ID PORT_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VHOST HOST,  \n"
		+ "    T_VIEW_VUNKNOWN2PORT UNKNOWN2PORT \n"
		+ "WHERE  \n"
		+ "    HOST.PREFIX_ID = UNKNOWN2PORT.PREFIX_ID and \n"
		+ "    HOST.COMPUTER_ID = UNKNOWN2PORT.UNKNOWN_ID";


    /**
     * Links ports to storage subsystems in three ways. The first uses the subsystem id stored
     * directly on the port. The second goes from the port's node to a physical PE and then to the
     * subsystem with the same serial number. The third uses unknown-port owners that match a
     * subsystem-view row. The first two branches always carry the literal 'subsystem:' prefix. A
     * PE whose serial number matches no subsystem yields nothing here, which is the same condition
     * that lets UNKNOWN2PORT_VIEW keep that port.
     */
    public static final String SUBSYSTEM2PORT_VIEW =  "SELECT  \n"
		+ "    PORT.PORT_ID PORT_ID,   \n"
		+ "    'subsystem:' PREFIX_ID, \n"
		+ "    PORT.SUBSYSTEM_ID SUBSYSTEM_ID \n"
		+ "FROM  \n"
		+ "    T_RES_PORT PORT \n"
		+ "WHERE  \n"
		+ "    PORT.SUBSYSTEM_ID IS NOT NULL \n"
		+ "UNION \n"
		+ "SELECT \n"
		+ "    PORT.PORT_ID PORT_ID,   \n"
		+ "    'subsystem:' PREFIX_ID, \n"
		+ "    SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID \n"
		+ "FROM  \n"
		+ "    T_RES_PORT PORT, T_RES_PE2NODE PE2NODE, T_RES_PHY_PE PE, T_RES_STORAGE_SUBSYSTEM SUBSYSTEM \n"
		+ "WHERE  \n"
		+ "    PORT.NODE_ID = PE2NODE.NODE_ID and  \n"
		+ "    PE2NODE.PHY_PE_ID = PE.PHY_PE_ID and  \n"
		+ "    PE.SERIAL_NUMBER = SUBSYSTEM.SERIAL_NUMBER \n"
		+ "UNION \n"
		+ "SELECT  \n"
		+ "    UNKNOWN2PORT.PORT_ID PORT_ID, \n"
		+ "    SUBSYSTEM.PREFIX_ID, \n"
		+ "    SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VUNKNOWN2PORT UNKNOWN2PORT, T_VIEW_VSTORAGE_SUBSYSTEM SUBSYSTEM \n"
		+ "WHERE  \n"
		+ "    UNKNOWN2PORT.PREFIX_ID = SUBSYSTEM.PREFIX_ID and \n"
		+ "    UNKNOWN2PORT.UNKNOWN_ID = SUBSYSTEM.SUBSYSTEM_ID";
}
