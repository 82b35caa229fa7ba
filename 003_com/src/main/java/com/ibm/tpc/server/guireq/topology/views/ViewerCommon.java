package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * ViewerCommon.java
 * 
 * Provides common constants for topology viewers.
 */
public class ViewerCommon
{
    /**
     * Switch for benchmarking.
     */
    public static final boolean BENCHMARKING = false;

    /**
     * An SQL query that defines the T_VIEW_PORT2PORT view.
     */
    public static final String PORT2PORT_VIEW =
        "SELECT\n\tPORT2PORT.PORT2PORT_ID PORT2PORT_ID, \n\tPORT2PORT.PORT_ID1 PORT_ID1, \n\tPORT2PORT.PORT_ID2 PORT_ID2, \n\tPORT2PORT.DETECTABLE DETECTABLE " +
        "\nFROM\n\tT_RES_PORT2PORT PORT2PORT " +
        "\nUNION \n" +
        "SELECT\n\tPORT2PORT.PORT2PORT_ID PORT2PORT_ID, \n\tPORT2PORT.PORT_ID2 PORT_ID1, \n\tPORT2PORT.PORT_ID1 PORT_ID2, \n\tPORT2PORT.DETECTABLE DETECTABLE " +
        "\nFROM\n\tT_RES_PORT2PORT PORT2PORT";
    
    /**
     * For when we're using the T_VIEW version of the view.
     */
    public static final String PORT2PORT = "T_VIEW_PORT2PORT PORT2PORT";

    /**
     * An SQL query that defines the T_VIEW_VSWITCH2SWITCH view.
     */
    public final static String SWITCH2SWITCH_VIEW =
        "(select " +
	    "\n\t  SWITCH1.PREFIX_ID SWITCH_PREFIX_ID1, " +
	    "\n     SWITCH1.SWITCH_ID SWITCH_ID1, " +
	    "\n     SWITCH2PORT1.PORT_ID SWITCH1_PORT_ID, " + 
	    "\n\t  SWITCH2.PREFIX_ID SWITCH_PREFIX_ID2, " +
	    "\n     SWITCH2.SWITCH_ID SWITCH_ID2,\n" +
	    "     SWITCH2PORT2.PORT_ID SWITCH2_PORT_ID, " +
	    "\n\t  PORT2PORT.PORT2PORT_ID PORT2PORT_ID,\n" +
	    "\t  PORT2PORT.DETECTABLE DETECTABLE " +
	    "\nFROM " +
	    "\nT_VIEW_PORT2PORT PORT2PORT, " +
	    "\n     T_VIEW_VSWITCH SWITCH2, T_VIEW_VSWITCH2PORT SWITCH2PORT1, T_VIEW_VSWITCH2PORT SWITCH2PORT2, " +
	    "\n\t  T_VIEW_VSWITCH SWITCH1 left outer join T_VIEW_VSWITCH SWITCH3 on " +
	    "\n     SWITCH1.SWITCH_WWN = SWITCH3.PARENT_SWITCH_WWN, " +
	    "\n     T_RES_FABRIC2SWITCH FABRIC2SWITCH1, " +
	    "\n     T_RES_FABRIC2SWITCH FABRIC2SWITCH2 " +
	    "\nWHERE " +
	    "\n     SWITCH3.SWITCH_WWN is NULL and " +
	    "\n\t  SWITCH1.PREFIX_ID = SWITCH2PORT1.PREFIX_ID and " +
	    "\n\t  SWITCH1.SWITCH_ID = SWITCH2PORT1.SWITCH_ID and " +
	    "\n     SWITCH2PORT1.PORT_ID = PORT2PORT.PORT_ID1 and " +
	    "\n     PORT2PORT.PORT_ID2 = SWITCH2PORT2.PORT_ID and " + 
	    "\n     SWITCH2PORT2.PREFIX_ID = SWITCH2.PREFIX_ID and " +
	    "\n\t  SWITCH2PORT2.SWITCH_ID = SWITCH2.SWITCH_ID and " +
	    "\n\t  FABRIC2SWITCH1.SWITCH_WWN = SWITCH1.SWITCH_WWN and " +
	    "\n     FABRIC2SWITCH1.DETECTABLE = 1 and " +
	    "\n     FABRIC2SWITCH2.SWITCH_WWN = SWITCH2.SWITCH_WWN and " + 
	    "\n     FABRIC2SWITCH2.DETECTABLE = 1 and " +
	    "\n     FABRIC2SWITCH1.FABRIC_WWN = FABRIC2SWITCH2.FABRIC_WWN " +
	    "\n) SWITCH2SWITCH";
	
    /**
     * For when we're using the T_VIEW version of the view.
     */
    public static final String SWITCH2SWITCH = "T_VIEW_VSWITCH2SWITCH SWITCH2SWITCH";

    /**
     * For when we're using the T_VIEW version of the view.
     */
    public static final String SUBSYSTEM2PORT = "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT";

    /**
     * For when we're using the T_VIEW version of the view.
     */
    public static final String TAPE2PORT = "T_VIEW_VTAPE2PORT TAPE2PORT";
    
    /**
     * For when we're using the T_VIEW version of the view.
     */
    public static final String HOST2PORT = "T_VIEW_VHOST2PORT HOST2PORT";

    /**
     * For when we're using the T_VIEW version of the view.
     */
    public static final String HOST2SUBSYSTEM = "T_VIEW_VHOST2SUBSYSTEM HOST2SUBSYSTEM";
    
    /**
     * For when we're using the T_VIEW version of the view.
     */
    public static final String SWITCH2FABRIC = "T_VIEW_VSWITCH2FABRIC SWITCH2FABRIC";

	/**
	 * Table reference with alias, for use in FROM clauses. SUBSYSTEM2FABRIC_VIEW reads this view
	 * by name.
	 */
	public static final String SWITCH2SUBSYSTEM = "T_VIEW_VSWITCH2SUBSYSTEM SWITCH2SUBSYSTEM";
	
	/**
	 * DISTINCT collapses the several switches a subsystem reaches in one fabric into a single
	 * subsystem and fabric pair. The query reads two other T_VIEW views, so they must be created
	 * before this one.
	 */
	public static final String SUBSYSTEM2FABRIC_VIEW = "SELECT distinct " +
		"\n   SWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID PREFIX_ID, " +
		"\n\tSWITCH2SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
		"\n\tSWITCH2FABRIC.FABRIC_ID FABRIC_ID " +
		"\nFROM " +
		"\n\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
		"\n\tT_VIEW_VSWITCH2SUBSYSTEM SWITCH2SUBSYSTEM " +
		"\nWHERE " +
		"\n   SWITCH2FABRIC.PREFIX_ID = SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID and " +
		"\n\tSWITCH2FABRIC.SWITCH_ID = SWITCH2SUBSYSTEM.SWITCH_ID";

	/**
	 * Table reference with alias for the view defined by SUBSYSTEM2FABRIC_VIEW.
	 */
	public static final String SUBSYSTEM2FABRIC = "T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC";
	
	/**
	 * Table reference with alias, for use in FROM clauses. TAPE2FABRIC_VIEW reads this view by
	 * name.
	 */
	public static final String SWITCH2TAPE = "T_VIEW_VSWITCH2TAPE SWITCH2TAPE";
	    
	/**
	 * Same shape as SUBSYSTEM2FABRIC_VIEW, keyed on tape library. DISTINCT keeps one row per tape
	 * library and fabric even when several switches link them.
	 */
	public static final String TAPE2FABRIC_VIEW = "SELECT distinct " +
		"\n   SWITCH2TAPE.TAPE_PREFIX_ID PREFIX_ID, " +
		"\n\tSWITCH2TAPE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, " +
		"\n\tSWITCH2FABRIC.FABRIC_ID FABRIC_ID " +
		"\nFROM " +
		"\n\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
		"\n\tT_VIEW_VSWITCH2TAPE SWITCH2TAPE " +
		"\nWHERE " +
		"\n   SWITCH2FABRIC.PREFIX_ID = SWITCH2TAPE.SWITCH_PREFIX_ID and " +
		"\n\tSWITCH2FABRIC.SWITCH_ID = SWITCH2TAPE.SWITCH_ID";

	/**
	 * Table reference with alias for the view defined by TAPE2FABRIC_VIEW.
	 */
	public static final String TAPE2FABRIC = "T_VIEW_VTAPE2FABRIC TAPE2FABRIC";
	
	/**
	 * Table reference with alias, for use in FROM clauses. HOST2FABRIC_VIEW reads this view by
	 * name.
	 */
	public static final String SWITCH2HOST = "T_VIEW_VSWITCH2HOST SWITCH2HOST";
	    
	/**
	 * Same shape as SUBSYSTEM2FABRIC_VIEW, keyed on host. DISTINCT keeps one row per host and
	 * fabric even when several switches link them.
	 */
	public static final String HOST2FABRIC_VIEW = "select distinct " +
		"\n\tSWITCH2HOST.HOST_PREFIX_ID PREFIX_ID, " +
		"\n\tSWITCH2HOST.HOST_ID HOST_ID, " +
		"\n\tSWITCH2FABRIC.FABRIC_ID FABRIC_ID " +
		"\nFROM " +
		"\n\tT_VIEW_VSWITCH2HOST SWITCH2HOST, " +
		"\n\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC " +
		"\nwhere " +
		"\n\tSWITCH2HOST.SWITCH_PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and " +
		"\n\tSWITCH2HOST.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID";

	/**
	 * Table reference with alias for the view defined by HOST2FABRIC_VIEW.
	 */
	public static final String HOST2FABRIC = "T_VIEW_VHOST2FABRIC HOST2FABRIC";

	/**
	 * Gives every member of a zone, whether listed directly or reached through an alias. UNION
	 * removes a member that appears both ways in the same zone. The first SELECT has no alias on
	 * ZONE_MEMBER_ID, so the column name comes from the unqualified source column.
	 */
	public static final String MEMBER2ZONE_VIEW =
		"SELECT  " +
		"\n   ZONE2MEMBER.ZONE_MEMBER_ID, " +
		"\n   ZONE2MEMBER.ZONE_ID ZONE_ID " +
		"\nFROM  " +
		"\n   T_RES_ZONE2MEMBER ZONE2MEMBER " +
		"\nUNION  " +
		"\nSELECT  " +
		"\n   ALIAS2MEMBER.ZONE_MEMBER_ID, " +
		"\n   ZONE2ALIAS.ZONE_ID ZONE_ID " +
		"\nFROM  " +
		"\n   T_RES_ZONE2ALIAS ZONE2ALIAS,  " +
		"\n   T_RES_ALIAS2MEMBER ALIAS2MEMBER " +
		"\nWHERE " +
		"\n    ALIAS2MEMBER.ALIAS_ID = ZONE2ALIAS.ALIAS_ID\n";
    
	/**
	 * Each UNION branch handles one set of zone member TYPE values and matches MEMBER_NAME against
	 * a different port attribute: TYPE 10 or 11 against PORT.NAME, 12 against the switch DOMAIN
	 * and PORT_NUMBER joined by a comma, 13 against the right-trimmed FC_PORT_ID, 14 against a
	 * node name, and 16 against a switch WWN. The left outer joins keep members that match no
	 * port, with a null PORT_ID. UNION drops duplicate rows across branches. This query reads
	 * T_VIEW_MEMBER2ZONE, so that view must exist before this one is created.
	 */
	public static final String PORT2ZONE_VIEW = "SELECT  \n" +
	"    MEMBER.ZONE_MEMBER_ID, " +
	"\t MEMBER.MEMBER_NAME, " +
	"    PORT.PORT_ID, \n" +
	"    MEMBER2ZONE.ZONE_ID \n" +
	"FROM \n" +
	"    T_VIEW_MEMBER2ZONE MEMBER2ZONE, " +
	"\t T_RES_ZONE_MEMBER MEMBER left outer join T_RES_PORT PORT on \n" +
	"    MEMBER.MEMBER_NAME = PORT.NAME \n" +
	"WHERE \n" +
	"    (MEMBER.TYPE = 11 or MEMBER.TYPE = 10) and \n" +
	"\t MEMBER.ZONE_MEMBER_ID = MEMBER2ZONE.ZONE_MEMBER_ID \n" +
	"UNION \n" +
	"SELECT   \n" +
	"    MEMBER.ZONE_MEMBER_ID, " +
	"    MEMBER.MEMBER_NAME,  \n" +
	"    MEMBER2PORT.PORT_ID, \n" +
	"    MEMBER2ZONE.ZONE_ID  \n" +
	"FROM   \n" +
	"    T_RES_ZONE_MEMBER MEMBER left outer join ( \n" +
	"\tSELECT MEMBER2ZONE.ZONE_MEMBER_ID, MEMBER2ZONE.ZONE_ID, PORT.PORT_ID, SWITCH.DOMAIN || ',' ||" +
	" PORT.PORT_NUMBER DOMAIN_PORT \n" +
	"\tFROM \n" +
	"\t  T_VIEW_MEMBER2ZONE MEMBER2ZONE, T_RES_ZONE ZONE, T_RES_FABRIC2SWITCH FABRIC2SWITCH, \n" +
	"\t  T_RES_SWITCH SWITCH, T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_PORT PORT \n" +
	"\tWHERE \n" +
	"    \t  MEMBER2ZONE.ZONE_ID = ZONE.ZONE_ID and   \n" +
	"    \t  ZONE.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN and  \n" +
	"    \t  FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN and   \n" +
	"    \t  SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID and  \n" +
	"    \t  SWITCH2PORT.PORT_ID = PORT.PORT_ID and " +
	"\t\t  SWITCH2PORT.PREFIX_ID = 'switch:' \n" +
	"\t) MEMBER2PORT on  \n" +
	"MEMBER.ZONE_MEMBER_ID = MEMBER2PORT.ZONE_MEMBER_ID and  \n" +
	"MEMBER.MEMBER_NAME = DOMAIN_PORT, T_VIEW_MEMBER2ZONE MEMBER2ZONE \n" +
	"WHERE   \n" +
	"MEMBER.TYPE = 12  and \n" +
	"MEMBER.ZONE_MEMBER_ID = MEMBER2ZONE.ZONE_MEMBER_ID  \n" +
	"UNION \n" +
	"SELECT \n" +
	"    MEMBER.ZONE_MEMBER_ID, " +
	"    MEMBER.MEMBER_NAME, " +
	"    PORT.PORT_ID, \n" +
	"    MEMBER2ZONE.ZONE_ID \n" +
	"FROM \n" +
	"    T_VIEW_MEMBER2ZONE MEMBER2ZONE, \n" +
	"    T_RES_ZONE_MEMBER MEMBER left outer join T_RES_PORT PORT on \n" +
	"\t MEMBER.MEMBER_NAME = RTRIM(CAST(PORT.FC_PORT_ID AS CHAR(16))) \n" +
	"WHERE \n" +
	"    MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and \n" +
	"    MEMBER.TYPE = 13 \n" +
	"UNION \n" +
	"SELECT  \n" +
	"    MEMBER.ZONE_MEMBER_ID, " +
	"    MEMBER.MEMBER_NAME,   \n" +
	"    NODE2PORT.PORT_ID,  \n" +
	"    MEMBER2ZONE.ZONE_ID  \n" +
	"FROM  \n" +
	"    T_VIEW_MEMBER2ZONE MEMBER2ZONE,  \n" +
	"    T_RES_ZONE_MEMBER MEMBER left outer join (SELECT NODE.NAME, PORT.PORT_ID FROM T_RES_NODE NODE, T_RES_PORT PORT \n" +
	"\tWHERE \n" +
	"\t NODE.NODE_ID = PORT.NODE_ID ) NODE2PORT on \n" +
    "    MEMBER.MEMBER_NAME = NODE2PORT.NAME    \n" +
	"WHERE  \n" +
	"    MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and  \n" +
	"    MEMBER.TYPE = 14 \n" +
	"UNION \n" +
	"SELECT \n" +
	"    MEMBER.ZONE_MEMBER_ID, " +
	"    MEMBER.MEMBER_NAME, " +
	"\t SWITCH2PORT.PORT_ID, \n" +
	"    MEMBER2ZONE.ZONE_ID \n" +
	"FROM \n" +
	"    T_VIEW_MEMBER2ZONE MEMBER2ZONE, \n" +
	"    T_RES_ZONE_MEMBER MEMBER left outer join (SELECT SWITCH.SWITCH_WWN, SWITCH2PORT.PORT_ID FROM " +
	" T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH \n" +
	"\t WHERE SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID" +
	"\t \tAND SWITCH2PORT.PREFIX_ID = 'switch:') SWITCH2PORT on \n" +
	"\t MEMBER.MEMBER_NAME = SWITCH2PORT.SWITCH_WWN \n" +
	"WHERE \n" +
	"    MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and \n" +
	"    MEMBER.TYPE = 16 \n";

    /**
	 * For when we're using the T_VIEW version of the view.
	 */
    public static final String PORT2ZONE = "T_VIEW_PORT2ZONE PORT2ZONE";

	/**
	 * Fans each port-to-zone row out to every zone set that holds the zone, so a port in a zone
	 * held by two zone sets gives two rows. Depends on T_VIEW_PORT2ZONE existing.
	 */
	public static final String PORT2ZSET_VIEW =
		"SELECT " +
		"\n\tPORT2ZONE.PORT_ID PORT_ID, " +
		"\n   PORT2ZONE.ZONE_ID ZONE_ID, " +
		"\n   ZSET2ZONE.ZSET_ID ZSET_ID " +
		"\nFROM " +
		"\nT_VIEW_PORT2ZONE PORT2ZONE, T_RES_ZSET2ZONE ZSET2ZONE " +
		"\nWHERE " +
		"\n    PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID";

    /**
	 * For when we're using the T_VIEW version of the view.
	 */
    public static final String PORT2ZSET = "T_VIEW_PORT2ZSET PORT2ZSET";

	
	// Languages translatable constants
	/**
	 * The label for an unknown type of entity/node.
	 */
	public static final String TYPE_UNKNOWN = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");
    
    /**
	 * The label for a SVC entity/node.
	 */
	public static final String TYPE_SVC = GuiUtil.getString("TOPO_LABEL_ENTITY_SVC");
    
	/**
	 * The label for a ESS entity/node.
	 */
	public static final String TYPE_ESS = GuiUtil.getString("TOPO_LABEL_ENTITY_ESS");
	
	/**
	 * The label for a switch entity/node.
	 */
	public static final String TYPE_SWITCH = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH");
	
	// DB constants
	
	// for unknown nodes
	public static final String UNKNOWN_NODE= DBConstants.getValueFromKey("Node_Type", "Unknown");
    /**
     * Resolved from DBConstants once, when the class is first loaded, so later changes to that
     * mapping are not seen here.
     */
    public static final String DS6000 = DBConstants.getValueFromKey("Node_Type", "DS6000");
    public static final String DS8000 = DBConstants.getValueFromKey("Node_Type", "DS8000");

    public static final String SHARK = DBConstants.getValueFromKey("Node_Type", "Shark");

    public static final String LODESTONE = DBConstants.getValueFromKey("Node_Type", "Lodestone");
    /**
     * Read from the PE_SCSI_Type group, not Node_Type like the constants around it.
     */
    public static final String EXTERNAL_CONTROLLER = DBConstants.getValueFromKey("PE_SCSI_Type", "ExternalController");
    /**
     * Node_Type value for switches; TYPE_SWITCH is the separate display label.
     */
    public static final String SWITCH = DBConstants.getValueFromKey("Node_Type", "Switch");
	
	// SQL constants
	    /**
		 * Expressions for display_name, vendor_id, serial_number and WWN
		 */
    public static final String UNKNOWN_NAME = "    CASE " +
        "WHEN PE.DISPLAY_NAME IS NOT NULL AND RTRIM(PE.DISPLAY_NAME) != '' THEN PE.DISPLAY_NAME \n" +
        "         WHEN PE.PE_NAME IS NOT NULL AND RTRIM(PE.PE_NAME) != '' THEN PE.PE_NAME \n" +
        "         WHEN NODE.DISPLAY_NAME IS NOT NULL AND RTRIM(NODE.DISPLAY_NAME) != '' THEN NODE.DISPLAY_NAME \n" +
        "         WHEN NODE.NAME IS NOT NULL AND RTRIM(NODE.NAME) != '' THEN NODE.NAME \n" +
        "         WHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \n" +
        "         ELSE PORT2.NAME \n" +
        "    END DISPLAY_NAME, \n" +
        "    CASE " +
        "WHEN NODE.NAME IS NOT NULL AND RTRIM(NODE.NAME) != '' THEN NODE.NAME \n" +
        "         ELSE PORT2.NAME \n" +
        "    END WWN, \n" +
        "    CASE " +
        "WHEN NODE.MGMT_URL_ADDR IS NOT NULL then NODE.MGMT_URL_ADDR \n" +
        "         ELSE NULL \n" +
        "    END ACCESS_INFO, \n" +
        "    PE.SERIAL_NUMBER SERIAL_NUMBER, \n" +
        "\t PE.MODEL_ID MODEL_ID, \n" +
        "    PE.VENDOR_ID VENDOR_ID ";

	/**
	 * Takes DETECTABLE from the first of PE, NODE or PORT2 that is present, checked in that order.
	 * The status follows the same precedence; for PE and PORT2 a DETECTABLE of 1 passes the joined
	 * status through, 0 yields 3, and any other value, including null, yields a null integer. A
	 * NODE row passes PROPAGATED_STATUS through without checking DETECTABLE. The query using this
	 * must join PE, NODE and PORT2 under those aliases.
	 */
	public static final String UNKNOWN_STATUS = "CASE \n" +
        "\tWHEN PE.PHY_PE_ID IS NOT NULL THEN PE.DETECTABLE \n" +
        "\tWHEN NODE.NODE_ID IS NOT NULL THEN NODE.DETECTABLE \n" +
        "\tELSE PORT2.DETECTABLE \n" +
        "END DETECTABLE, \n" +
        "CASE  \n" +
        "   WHEN PE.PHY_PE_ID IS NOT NULL THEN \n" +
        "\t\t CASE \n" +
        "\t\t \tWHEN PE.DETECTABLE = 1 THEN NODE.PROPAGATED_STATUS \n" +
        "\t\t \tWHEN PE.DETECTABLE = 0 THEN 3 \n" +
        "\t\t    ELSE CAST(NULL as INTEGER) \n" +
        "\t\t END \n" +
        "\tWHEN NODE.NODE_ID IS NOT NULL THEN NODE.PROPAGATED_STATUS \n" +
        "   ELSE CASE \n" +
        "\t\t \tWHEN PORT2.DETECTABLE = 1 THEN PORT2.CONSOLIDATED_STATUS \n" +
        "\t\t \tWHEN PORT2.DETECTABLE = 0 THEN 3 \n" +
        "\t\t    ELSE CAST(NULL as INTEGER) \n" +
        "\t\t END \n" +
        "END PROPAGATED_STATUS";
}
