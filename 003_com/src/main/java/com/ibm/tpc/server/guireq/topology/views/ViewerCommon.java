/*
 * Holds the SQL for a family of database views behind a topology display, with the table-and-alias
 * strings that queries use to refer to each view, plus three small helpers. Each *_VIEW string is
 * the SELECT body of a view. Its short companion, such as "T_VIEW_VSWITCH2PORT SWITCH2PORT", names
 * that view followed by the alias the bodies expect, so it can be pasted into a FROM clause. Many
 * bodies read other T_VIEW_ views, so the views they read must be created before them. createView
 * writes a drop-and-create script for one body, doBench prints elapsed time, and getConfigValue
 * reads or seeds an integer setting in T_RES_CONFIG_DATA.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.gui.GuiUtil;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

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
	 * Names the switch-to-subsystem link view under the alias SWITCH2SUBSYSTEM. Its body is
	 * SWITCH2SUBSYSTEM_VIEW, and SUBSYSTEM2FABRIC_VIEW reads the same view, so that view has to
	 * exist first.
	 */
	public static final String SWITCH2SUBSYSTEM = "T_VIEW_VSWITCH2SUBSYSTEM SWITCH2SUBSYSTEM";
	
	/**
	 * Finds the fabrics a subsystem reaches by joining its switch links with the switch-to-fabric
	 * view on switch prefix and id. DISTINCT collapses repeats: a subsystem with two ports cabled
	 * to switch 3 in fabric 7 gives two joined rows but one output row. The subsystem prefix is
	 * renamed PREFIX_ID so the key matches the other *2FABRIC views.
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
	 * Alias string for the subsystem-to-fabric view built from SUBSYSTEM2FABRIC_VIEW.
	 */
	public static final String SUBSYSTEM2FABRIC = "T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC";
	
	/**
	 * Names the switch-to-tape link view whose body is SWITCH2TAPE_VIEW; TAPE2FABRIC_VIEW reads it
	 * under this alias.
	 */
	public static final String SWITCH2TAPE = "T_VIEW_VSWITCH2TAPE SWITCH2TAPE";
	    
	/**
	 * Same pattern as the subsystem case: a tape library inherits every fabric of every switch it
	 * is linked to. DISTINCT leaves one row per library and fabric, however many links lead there.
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
	 * Alias string for the tape-to-fabric view defined by TAPE2FABRIC_VIEW.
	 */
	public static final String TAPE2FABRIC = "T_VIEW_VTAPE2FABRIC TAPE2FABRIC";
	
	/**
	 * Names the switch-to-host link view whose body is SWITCH2HOST_VIEW; HOST2FABRIC_VIEW reads
	 * it.
	 */
	public static final String SWITCH2HOST = "T_VIEW_VSWITCH2HOST SWITCH2HOST";
	    
	/**
	 * A host inherits the fabrics of the switches it is cabled to, joined on the switch prefix and
	 * id in each switch-to-host row. DISTINCT keeps one row per host and fabric even when a host
	 * has several links into the same fabric.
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
	 * Alias string for the host-to-fabric view defined by HOST2FABRIC_VIEW.
	 */
	public static final String HOST2FABRIC = "T_VIEW_VHOST2FABRIC HOST2FABRIC";

	/**
	 * Flattens zone membership into a single member-to-zone list. The first branch takes members
	 * placed in a zone directly; the second follows zone-to-alias and then alias-to-member. UNION
	 * drops a pair found both ways, so a member listed directly in zone 4 and also through an
	 * alias of zone 4 gives one row. PORT2ZONE_VIEW reads the result as T_VIEW_MEMBER2ZONE.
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
	 * Resolves each zone member to a port by a rule chosen by member TYPE. Types 10 and 11 match
	 * the member name to the port name. Type 12 matches a 'domain,port number' string built from a
	 * switch in the zone's fabric, so member "3,5" finds port number 5 on the domain-3 switch.
	 * Type 13 matches FC_PORT_ID cast to CHAR(16) and right-trimmed. Type 14 takes every port of
	 * the node with that name, and type 16 every switch-prefixed port of the switch with that WWN.
	 * Each rule is a left outer join, so an unmatched member still appears with a null PORT_ID.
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
	 * Adds every zone set that contains the zone, so a port in one zone shared by two zone sets
	 * gives two rows. The join is on ZONE_ID only, so members that PORT2ZONE left without a port
	 * come through here with a null PORT_ID as well.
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
     * The node-type codes are fetched from DBConstants under the "Node_Type" category while the
     * class initialises. Queries compare against the returned value, not the field name, and if a
     * lookup throws, the class cannot be initialised.
     */
    public static final String DS6000 = DBConstants.getValueFromKey("Node_Type", "DS6000");
    /**
     * Same "Node_Type" lookup, keyed by "DS8000"; whether it differs from the neighbouring codes
     * depends only on what DBConstants returns.
     */
    public static final String DS8000 = DBConstants.getValueFromKey("Node_Type", "DS8000");

    /**
     * Another "Node_Type" code, resolved once at class initialisation like the fields above it.
     */
    public static final String SHARK = DBConstants.getValueFromKey("Node_Type", "Shark");

    /**
     * Resolved under "Node_Type" as well, keyed by "Lodestone".
     */
    public static final String LODESTONE = DBConstants.getValueFromKey("Node_Type", "Lodestone");
    /**
     * Unlike its neighbours, this code comes from the "PE_SCSI_Type" category, so it belongs with
     * SCSI-type values rather than node types.
     */
    public static final String EXTERNAL_CONTROLLER = DBConstants.getValueFromKey("PE_SCSI_Type", "ExternalController");
    /**
     * Node-type code keyed by "Switch". It is separate from the TYPE_SWITCH label above, which is
     * display text from GuiUtil rather than a database value.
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
	 * Status fragment with the same precedence as the key columns: physical entity first, then
	 * node, then port. A present physical entity or port with DETECTABLE 0 reports the fixed
	 * status 3, and DETECTABLE 1 takes the node's propagated or the port's consolidated status.
	 * Any other value, null included, gives a null cast to INTEGER so every CASE branch has one
	 * type. UNKNOWN_VIEW carries its own copy of this text, so the two must change together.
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
    ///////////////////////////////////////////////////
    // Unknown Views
    ///////////////////////////////////////////////////
	
	public static final String UNKNOWN_TYPE = 
		"	CASE \n" +
		"	WHEN (PE.PHY_PE_ID IS NOT NULL) THEN \n" + 
		"	CASE  \n" + 
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='1750') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='2107') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='1750') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='2107') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='2105') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='2145') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='2105') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='2145') then  10 \n" +
		"	WHEN (PE.SCSI_TYPE != 34 )then PE.SCSI_TYPE \n" + 
		"	WHEN (PE.PLATFORM_TYPE!= 1) then  PE.PLATFORM_TYPE \n" +
		"	WHEN (PE.RNID_TYPE!=  1) then  PE.RNID_TYPE \n" +
	    "	else 34  \n" + 
	    "	END  \n" +
		    
		"	WHEN (NODE.DISPLAY_ICON_TYPE IS NOT NULL AND NODE.DISPLAY_ICON_TYPE != 109) then \n" +
		"		CASE \n" +
		"			WHEN (NODE.DISPLAY_ICON_TYPE = 104) then 9 \n" +
		"			WHEN (NODE.DISPLAY_ICON_TYPE = 105) then 10 \n" +
		"			WHEN (NODE.DISPLAY_ICON_TYPE = 107) then 7 \n" +
		"			WHEN (NODE.DISPLAY_ICON_TYPE = 108) then 32 \n" +
		"			ELSE 1 \n" +
		"		END \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='1750') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='2107') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='1750') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='2107') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='2105') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='2145') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='2105') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='2145') then  10 \n" +
		"	WHEN (NODE.PLATFORM_TYPE !=  1 ) then  NODE.PLATFORM_TYPE \n" +
		"	WHEN (NODE.RNID_TYPE !=  1) then  NODE.RNID_TYPE  \n" +
		
		"	WHEN (PORT2.DISPLAY_ICON_TYPE IS NOT NULL AND PORT2.DISPLAY_ICON_TYPE != 109) then \n" +
		"		CASE \n" +
		"			WHEN (PORT2.DISPLAY_ICON_TYPE = 104) then 9 \n" +
		"			WHEN (PORT2.DISPLAY_ICON_TYPE = 105) then 10 \n" +
		"			WHEN (PORT2.DISPLAY_ICON_TYPE = 107) then 7 \n" +
		"			WHEN (PORT2.DISPLAY_ICON_TYPE = 108) then 32 \n" +
		"			ELSE 1 \n" +
		"		END \n" +
		"	WHEN (PORT2.TYPE = 4 or PORT2.TYPE = 6 or PORT2.TYPE = 7 or PORT2.TYPE = 9 or PORT2.TYPE = 10 or PORT2.TYPE = 11) then 7 \n" +
		"	ELSE 1  \n" +
		"		END OTHER_TYPE";
	
	/**
	 * Key fragment for an unknown entity: prefix and id come from the most specific level present,
	 * physical entity before node before port. A port whose node maps to physical entity 42 is
	 * keyed ('pe:', 42), and a port with no node is keyed by its own PORT_ID under 'port:'.
	 * UNKNOWN_VIEW and UNKNOWN2PORT_VIEW repeat this text inline, and the keys must stay identical
	 * for the joins on PREFIX_ID and UNKNOWN_ID to match.
	 */
	public static final String UNKNOWN_KEYS =
	    "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN 'pe:' \n" + 
	    "         WHEN NODE.NODE_ID IS NOT NULL THEN 'node:' \n" + 
	    "         ELSE 'port:' \n" + 
	    "    END PREFIX_ID,\n" + 
	    "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN PE.PHY_PE_ID \n" + 
	    "         WHEN NODE.NODE_ID IS NOT NULL THEN NODE.NODE_ID \n" + 
	    "         ELSE PORT2.PORT_ID \n" + 
	    "    END UNKNOWN_ID ";
	
	/**
	 * Starts from every port and left-joins everything that could claim it, then keeps only ports
	 * where every claim came back null. That means no subsystem id on the port, no controller with
	 * its WWN string, no HBA link on its node and no subsystem sharing its physical entity's
	 * serial number. It also needs no tape library, no switch link and no switch blade. The
	 * PE2NODE subquery keeps only MAX(PHY_PE_ID) per node, so a node mapped to entities 4 and 9
	 * joins just 9 and its ports are not duplicated.
	 */
	public static final String UNKNOWN_FROM_CLAUSE =
	    "FROM \n" + 
	    "	 T_RES_PORT PORT2 left outer join T_RES_NODE NODE \n" +
	    "    on PORT2.NODE_ID = NODE.NODE_ID left outer join T_RES_NODE2HBA NODE2HBA \n" +
	    "    on NODE.NODE_ID = NODE2HBA.NODE_ID left outer join (SELECT PE2NODE.NODE_ID, MAX(PE2NODE.PHY_PE_ID) PHY_PE_ID \n" + 
	    "	   FROM T_RES_PE2NODE PE2NODE GROUP BY PE2NODE.NODE_ID) PE2NODE \n" +
	    "    on NODE.NODE_ID = PE2NODE.NODE_ID left outer join T_RES_TAPE_LIBRARY TAPE \n" +
	    "    on NODE.TAPE_LIBRARY_ID = TAPE.TAPE_LIBRARY_ID left outer join T_RES_SWITCH_BLADE BLADE \n" +
	    "    on NODE.BLADE_ID = BLADE.SWITCH_BLADE_ID left outer join T_RES_PHY_PE PE \n" + 
	    "    on PE2NODE.PHY_PE_ID = PE.PHY_PE_ID left outer join T_RES_STORAGE_SUBSYSTEM SUBSYSTEM \n" +
	    "	 on PE.SERIAL_NUMBER = SUBSYSTEM.SERIAL_NUMBER left outer join T_RES_SWITCH2PORT SWITCH2PORT2 \n" +
	    "    on PORT2.PORT_ID = SWITCH2PORT2.PORT_ID left outer join T_RES_CONTROLLER CONTROLLER \n" +
	    "    on PORT2.NAME = CONTROLLER.WWN_STR left outer join T_RES_VENDOR VENDOR \n" +
	    "    on PE.VENDOR_ID = VENDOR.VENDOR_ID left outer join T_RES_MODEL MODEL \n" +
	    "    on PE.MODEL_ID = MODEL.MODEL_ID \n" +
	    "WHERE \n" +
	    "	 PORT2.SUBSYSTEM_ID IS NULL and \n" +
	    "	 CONTROLLER.CONTROLLER_ID IS NULL and \n" +
	    "    NODE2HBA.NODE2HBA_ID IS NULL and \n" +
	    "    SUBSYSTEM.SUBSYSTEM_ID IS NULL and \n" +
	    "    TAPE.TAPE_LIBRARY_ID IS NULL and \n" +
	    "    SWITCH2PORT2.PORT_ID IS NULL and \n" +
	    "    BLADE.SWITCH_BLADE_ID IS NULL";
    	
    /**
     * Full unknown-entity body: key, name and status columns (inline copies of UNKNOWN_KEYS,
     * UNKNOWN_NAME and UNKNOWN_STATUS), then OTHER_TYPE from UNKNOWN_TYPE. A physical entity gets
     * 10 when the vendor-name and model-name prefixes match. Otherwise it takes the first of
     * SCSI_TYPE (unless 34), PLATFORM_TYPE (unless 1) or RNID_TYPE (unless 1), else 34; SCSI 34,
     * platform 1, RNID 5 gives 5. Nodes and ports map icon 104, 105, 107 and 108 to 9, 10, 7 and
     * 32. DISTINCT merges the rows that ports sharing one key produce.
     */
    public static final String UNKNOWN_VIEW = 
	    "SELECT distinct \n" +
	    "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN 'pe:' \n" + 
	    "         WHEN NODE.NODE_ID IS NOT NULL THEN 'node:' \n" + 
	    "         ELSE 'port:' \n" + 
	    "    END PREFIX_ID,\n" + 
	    "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN PE.PHY_PE_ID \n" + 
	    "         WHEN NODE.NODE_ID IS NOT NULL THEN NODE.NODE_ID \n" + 
	    "         ELSE PORT2.PORT_ID \n" + 
	    "    END UNKNOWN_ID ,\n" + 
	    "    CASE WHEN PE.DISPLAY_NAME IS NOT NULL AND RTRIM(PE.DISPLAY_NAME) != '' THEN PE.DISPLAY_NAME \n" + 
	    "         WHEN PE.PE_NAME IS NOT NULL AND RTRIM(PE.PE_NAME) != '' THEN PE.PE_NAME \n" + 
	    "         WHEN NODE.DISPLAY_NAME IS NOT NULL AND RTRIM(NODE.DISPLAY_NAME) != '' THEN NODE.DISPLAY_NAME \n" + 
	    "         WHEN NODE.NAME IS NOT NULL AND RTRIM(NODE.NAME) != '' THEN NODE.NAME \n" + 
	    "         WHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \n" + 
	    "         ELSE PORT2.NAME \n" + 
	    "    END DISPLAY_NAME, \n" + 
	    "    CASE WHEN NODE.NAME IS NOT NULL AND RTRIM(NODE.NAME) != '' THEN NODE.NAME \n" + 
	    "         ELSE PORT2.NAME \n" + 
	    "    END WWN, \n" +
	    "    CASE WHEN NODE.MGMT_URL_ADDR IS NOT NULL then NODE.MGMT_URL_ADDR \n" +
	    "         ELSE NULL \n" +
	    "    END ACCESS_INFO, \n" +
   	    "    PE.SERIAL_NUMBER SERIAL_NUMBER, \n" + 
  	    "	 PE.MODEL_ID MODEL_ID, \n" + 
   	    "    PE.VENDOR_ID VENDOR_ID ,\n" + 
        "CASE \n" +
        "	WHEN PE.PHY_PE_ID IS NOT NULL THEN PE.DETECTABLE \n" +
        "	WHEN NODE.NODE_ID IS NOT NULL THEN NODE.DETECTABLE \n" +
        "	ELSE PORT2.DETECTABLE \n" +
        "END DETECTABLE, \n" +
        "CASE  \n" +
        "   WHEN PE.PHY_PE_ID IS NOT NULL THEN \n" +
        "		 CASE \n" +
        "		 	WHEN PE.DETECTABLE = 1 THEN NODE.PROPAGATED_STATUS \n" +
        "		 	WHEN PE.DETECTABLE = 0 THEN 3 \n" +
        "		    ELSE CAST(NULL as INTEGER) \n" +
        "		 END \n" +
        "	WHEN NODE.NODE_ID IS NOT NULL THEN NODE.PROPAGATED_STATUS \n" +
        "   ELSE CASE \n" +
        "		 	WHEN PORT2.DETECTABLE = 1 THEN PORT2.CONSOLIDATED_STATUS \n" +
        "		 	WHEN PORT2.DETECTABLE = 0 THEN 3 \n" +
        "		    ELSE CAST(NULL as INTEGER) \n" +
        "		 END \n" +
        "END PROPAGATED_STATUS,\n" +
	    UNKNOWN_TYPE + " \n" +
	    UNKNOWN_FROM_CLAUSE;
	
    ///////////////////////////////////////////////////
    // Other Views
    ///////////////////////////////////////////////////
    
    public static final String OTHER_VIEW = 
        "SELECT UNKNOWN.UNKNOWN_ID OTHER_ID, UNKNOWN.* \n" +
        "FROM \n" +
        "	T_VIEW_VUNKNOWN UNKNOWN \n" +
        "WHERE \n" +
        "   (UNKNOWN.OTHER_TYPE < 6 or \n" +
        "   UNKNOWN.OTHER_TYPE > 11) and \n" +
        "   UNKNOWN.OTHER_TYPE != 32 and \n" +
        "   UNKNOWN.OTHER_TYPE != 34 and \n" +
        "   (UNKNOWN.OTHER_TYPE < 16 or\n" +
        "   UNKNOWN.OTHER_TYPE > 19) ";
    
    /**
     * Keeps only the unknown-to-port rows whose entity survives into T_VIEW_VOTHER, whose filter
     * drops OTHER_TYPE 6 to 11, 16 to 19, 32 and 34. Of those, types 6 and 9 feed the host view, 7
     * the switch view, 32 the tape view, and 10, 16 to 19 and 34 the subsystem view. The join uses
     * prefix and id together because the id alone may come from the physical-entity, node or port
     * table.
     */
    public static final String OTHER2PORT_VIEW = 
        "SELECT \n" +
        "	OTHER.PREFIX_ID PREFIX_ID,\n" +
        "   OTHER.UNKNOWN_ID OTHER_ID, \n" + 
        "   UNKNOWN2PORT.PORT_ID \n" +
        "FROM \n" + 
        "	T_VIEW_VUNKNOWN2PORT UNKNOWN2PORT, \n" + 
        "   T_VIEW_VOTHER OTHER \n" +
        "WHERE \n" +
        "   OTHER.PREFIX_ID = UNKNOWN2PORT.PREFIX_ID and \n" +
        "   OTHER.UNKNOWN_ID = UNKNOWN2PORT.UNKNOWN_ID";

    /**
     * Alias for the other-to-port view; T_VIEW_VOTHER2PORT is read under this name in
     * SWITCH2OTHER_VIEW, PORTS_FROM_ENTITY_VIEW and the *_ENT_CON_TO_OTHER bodies.
     */
    public static final String OTHER2PORT = "T_VIEW_VOTHER2PORT OTHER2PORT";
    
    /**
     * Alias for T_VIEW_VOTHER, whose OTHER_ID column repeats UNKNOWN_ID so joins can use either
     * name.
     */
    public static final String OTHER = "T_VIEW_VOTHER OTHER";
    
    /**
     * Alias for the view built from UNKNOWN_VIEW. The subsystem, host, switch, tape and other
     * bodies each select their share of it by OTHER_TYPE.
     */
    public static final String UNKNOWN = "T_VIEW_VUNKNOWN UNKNOWN";
    /**
     * Alias for the view from UNKNOWN2PORT_VIEW, the link through which each entity-to-port view
     * attaches ports to entities that came from the unknown branch.
     */
    public static final String UNKNOWN2PORT = "T_VIEW_VUNKNOWN2PORT UNKNOWN2PORT";
	
	/**
	 Table alias for the view that shows the connection between a switch and other entities.
	 */
	public final static String SWITCH2OTHER = "T_VIEW_VSWITCH2OTHER SWITCH2OTHER";
	/**
	 * Other entities inherit the fabrics of the switches they are linked to. OTHER_ID is listed
	 * before PREFIX_ID here, the reverse of the other *2FABRIC views, which matters to any code
	 * reading columns by position.
	 */
	public final static String OTHER2FABRIC_VIEW = "SELECT DISTINCT \n" +
			" \tSWITCH2OTHER.OTHER_ID OTHER_ID,\n" + 
			"   SWITCH2OTHER.OTHER_PREFIX_ID PREFIX_ID, \n" + 
			"   SWITCH2FABRIC.FABRIC_ID FABRIC_ID \n" + 
			"FROM \n" + 
			"	T_VIEW_VSWITCH2OTHER SWITCH2OTHER, \n" + 
			"   T_VIEW_VSWITCH2FABRIC SWITCH2FABRIC \n" + 
			"WHERE \n" + 
			"	SWITCH2FABRIC.PREFIX_ID = SWITCH2OTHER.SWITCH_PREFIX_ID and \n" + 
			"	SWITCH2FABRIC.SWITCH_ID = SWITCH2OTHER.SWITCH_ID ";
	/**
	 * Alias for the other-to-fabric view defined just above.
	 */
	public final static String OTHER2FABRIC = "T_VIEW_VOTHER2FABRIC OTHER2FABRIC";
	/**
	 * Alias for the switch-to-port view whose body is SWITCH2PORT_VIEW; nearly every switch-side
	 * join in these bodies goes through it.
	 */
	public final static String SWITCH2PORT = "T_VIEW_VSWITCH2PORT SWITCH2PORT";
	/** A SQL view that shows the connection between an entity (other, switch, server,
	 subsystem or tape library) and a port, with the entity type as a prefix in TYPE.
	 */
	public static final String ENTITY2PORT_VIEW = "SELECT distinct \n" + 
			"   'other:' TYPE, \tOTHER2PORT.PORT_ID PORT_ID, \n" + 
			"   OTHER2PORT.PREFIX_ID, \n" +
			"	OTHER2PORT.OTHER_ID ENTITY_ID\n" + 
			" \n" + 
			"FROM \n" + 
			"T_VIEW_VOTHER2PORT OTHER2PORT \n" + 
			"UNION \n" + 
			"SELECT distinct \n" + 
			"   'switch:' TYPE, \n" + 
			"   SWITCH2PORT.PORT_ID PORT_ID, \n" + 
			"   SWITCH2PORT.PREFIX_ID,\n" +
			"   SWITCH2PORT.SWITCH_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VSWITCH2PORT SWITCH2PORT\n" +
			
			" UNION \n" + 
			"SELECT distinct \n" + 
			"   'server:' TYPE,"+
			"    HOST2PORT.PORT_ID PORT_ID, \n" + 
            "   HOST2PORT.PREFIX_ID,\n" + 
			"	HOST2PORT.HOST_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VHOST2PORT HOST2PORT \n" + 
			
             " UNION \n" + 
            "SELECT distinct \n" + 
            "   'subsystem:' TYPE,"+
            "    SUBSYSTEM2PORT.PORT_ID PORT_ID, \n" + 
            "   SUBSYSTEM2PORT.PREFIX_ID,\n" + 
            "	SUBSYSTEM2PORT.SUBSYSTEM_ID ENTITY_ID \n" + 
            "FROM \n" + 
            "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT \n" + 
            
            " UNION \n" + 
            "SELECT distinct \n" + 
            "   'tapelibrary:' TYPE,"+
            "    TAPE2PORT.PORT_ID PORT_ID, \n" + 
            "   TAPE2PORT.PREFIX_ID,\n" + 
            "	TAPE2PORT.TAPE_LIBRARY_ID ENTITY_ID \n" + 
            "FROM \n" + 
            "T_VIEW_VTAPE2PORT TAPE2PORT \n";

	
	/** Entity-to-port connections joined with the zones of each port, with
	 *   display names for the entity and the port.
	 *   A port that belongs to more than one zone is returned once per zone.
	 */
	public final static String ENTITY_TO_PORT_VIEW = "SELECT distinct \n" + 
	"   'other:' TYPE, \tOTHER2PORT.PORT_ID PORT_ID, \n" + 
	"   OTHER2PORT.PREFIX_ID, \n" +
	"	OTHER2PORT.OTHER_ID ENTITY_ID,\n" +
	"	OTHER.DISPLAY_NAME DISPLAY_NAME, \n" +
	"	PORT2ZONE.ZONE_ID, \n" + 
	"   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
    "		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
	" \n" + 
	"FROM \n" + 
	"T_VIEW_VOTHER2PORT OTHER2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VOTHER OTHER, T_RES_PORT \n" + 
	"WHERE \n" +
	"	T_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" +
	"	PORT2ZONE.PORT_ID = OTHER2PORT.PORT_ID and \n" +
	"    OTHER2PORT.PREFIX_ID = OTHER.PREFIX_ID and \n" +
	"   OTHER2PORT.OTHER_ID = OTHER.OTHER_ID \n" +
	"UNION \n" + 
	"SELECT distinct \n" + 
	"   'switch:' TYPE, \n" + 
	"   SWITCH2PORT.PORT_ID PORT_ID, \n" + 
	"   SWITCH2PORT.PREFIX_ID,\n" +
	"   SWITCH2PORT.SWITCH_ID ENTITY_ID, \n" +
	"    CASE WHEN SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(SWITCH.DISPLAY_NAME) != '' THEN SWITCH.DISPLAY_NAME \n" +
	"		  ELSE SWITCH.SWITCH_WWN \n" +
	"	 END DISPLAY_NAME, \n" +
	"	PORT2ZONE.ZONE_ID, \n" +
    "   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
    "		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
	"FROM \n" + 
	"T_VIEW_VSWITCH2PORT SWITCH2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VSWITCH SWITCH, T_RES_PORT \n" +
	" WHERE \n" +
	"	T_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" + 
	"	PORT2ZONE.PORT_ID = SWITCH2PORT.PORT_ID and \n" +
	"    SWITCH2PORT.PREFIX_ID = SWITCH.PREFIX_ID and \n" +
	"   SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID \n" +

	"UNION \n" + 
	"SELECT distinct \n" + 
	"   'server:' TYPE,"+
	"    HOST2PORT.PORT_ID PORT_ID, \n" + 
    "   HOST2PORT.PREFIX_ID,\n" + 
	"	HOST2PORT.HOST_ID ENTITY_ID, \n" + 
 	" 	CASE WHEN HOST.HOST_NAME IS NOT NULL THEN HOST.HOST_NAME \n" + 
	"		 WHEN HOST.HOST_URL IS NOT NULL THEN HOST.HOST_URL \n" +
	"		 ELSE CAST(HOST.COMPUTER_ID as CHAR(10)) \n" + 
	"	END  DISPLAY_NAME, \n" + 
	"	PORT2ZONE.ZONE_ID, \n" +
	"   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
    "		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
	"FROM \n" + 
	"T_VIEW_VHOST2PORT HOST2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VHOST HOST, T_RES_PORT \n" +
	" WHERE \n" +
	"	T_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" + 
    "   PORT2ZONE.PORT_ID = HOST2PORT.PORT_ID and \n" +
	"	HOST2PORT.PREFIX_ID = HOST.PREFIX_ID and \n" +
	"	HOST2PORT.HOST_ID = HOST.COMPUTER_ID \n" +
			
     "UNION \n" + 
    "SELECT distinct \n" + 
    "   'subsystem:' TYPE,"+
    "    SUBSYSTEM2PORT.PORT_ID PORT_ID, \n" + 
    "   SUBSYSTEM2PORT.PREFIX_ID,\n" + 
    "	SUBSYSTEM2PORT.SUBSYSTEM_ID ENTITY_ID, \n" + 
    "	CASE WHEN SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN SUBSYSTEM.USER_PROVIDED_NAME \n" +
    "		 WHEN SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN SUBSYSTEM.DISPLAY_NAME \n" +
	"		 ELSE SUBSYSTEM.NAME \n" + 
	"	END  DISPLAY_NAME, \n" +
	"	PORT2ZONE.ZONE_ID, \n" +
	"   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
	"		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
    "FROM \n" + 
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VSTORAGE_SUBSYSTEM SUBSYSTEM, T_RES_PORT \n" +
    " WHERE \n" +
    " \tT_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" + 
    "   PORT2ZONE.PORT_ID = SUBSYSTEM2PORT.PORT_ID and \n" +
    "	SUBSYSTEM2PORT.PREFIX_ID = SUBSYSTEM.PREFIX_ID and \n" +
    "	SUBSYSTEM2PORT.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID \n" +

    "UNION \n" + 
    "SELECT distinct \n" + 
    "   'tapelibrary:' TYPE,"+
    "    TAPE2PORT.PORT_ID PORT_ID, \n" + 
    "   TAPE2PORT.PREFIX_ID,\n" + 
    "	TAPE2PORT.TAPE_LIBRARY_ID ENTITY_ID, \n" + 
    "   CASE WHEN TAPE.DISPLAY_NAME IS NOT NULL  and RTRIM(TAPE.DISPLAY_NAME) != '' THEN TAPE.DISPLAY_NAME \n" +
	"   	  ELSE CAST (TAPE.TAPE_LIBRARY_ID as CHAR) \n" +
	"   END DISPLAY_NAME, \t" +
    "PORT2ZONE.ZONE_ID, \n" +
    "   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
    "		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
    "FROM \n" + 
    "T_VIEW_VTAPE2PORT TAPE2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VTAPE_LIBRARY TAPE, T_RES_PORT \n" +
    " WHERE \n" +
    " 	T_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" + 
    "   PORT2ZONE.PORT_ID = TAPE2PORT.PORT_ID and \n" +
    "	TAPE2PORT.PREFIX_ID = TAPE.PREFIX_ID and \n" +
    "	TAPE2PORT.TAPE_LIBRARY_ID = TAPE.TAPE_LIBRARY_ID \n";

	/** This view (PORTS_FROM_ENTITY_VIEW) pairs up ports 
	 * that belong to the same entity.
	 * 
	 * Here the pair is represented by port_id1 and port_id2.
	 *Note: since there are pairs like (port1, port1) and (port1, port2) /(port2, port1)
	 *in the list, if port1 is in the TPC database more than once, and port2 is only
	 *in the database once, then they would result in more pairs than the actual 
	 *connections in the database
	 */
	public final static String PORTS_FROM_ENTITY = "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY";
	/**
	 * Self-joins each entity-to-port view on entity prefix and id, pairing every port of an entity
	 * with every port of the same entity, itself included. A switch with ports 1 and 2 yields
	 * (1,1), (1,2), (2,1) and (2,2). The TYPE literal keeps kinds apart, and UNION removes
	 * repeated rows. The *_ENT_CON_TO_* bodies join this on PORT_ID1 to fan one port out to its
	 * whole entity.
	 */
	public final static String PORTS_FROM_ENTITY_VIEW = "SELECT distinct \n" + 
			"   'other:' TYPE, \tOTHER2PORT1.PORT_ID PORT_ID1, \n" + 
			"   OTHER2PORT2.PORT_ID PORT_ID2, \n" + 
			"   OTHER2PORT2.PREFIX_ID, \n" +
			"	OTHER2PORT2.OTHER_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VOTHER2PORT OTHER2PORT1, \n"+
			"T_VIEW_VOTHER2PORT OTHER2PORT2 \n" + 
			"WHERE \n" + 
			"	OTHER2PORT1.OTHER_ID = OTHER2PORT2.OTHER_ID and \n" + 
			"	OTHER2PORT1.PREFIX_ID = OTHER2PORT2.PREFIX_ID \n" + 
			"UNION \n" + 
			"SELECT distinct \n" + 
			"   'switch:' TYPE,"+
			"    SWITCH2PORT2.PORT_ID PORT_ID1, \n" + 
			"   SWITCH2PORT1.PORT_ID PORT_ID2, \n" + 
			"   SWITCH2PORT1.PREFIX_ID,\n" +
			"   SWITCH2PORT1.SWITCH_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VSWITCH2PORT SWITCH2PORT1, \n"+
			"T_VIEW_VSWITCH2PORT SWITCH2PORT2 \n" + 
			"WHERE \n" +
			"   SWITCH2PORT2.PREFIX_ID = SWITCH2PORT1.PREFIX_ID and \n" + 
		    "	SWITCH2PORT2.SWITCH_ID = SWITCH2PORT1.SWITCH_ID \n" + 
		    
		    "UNION \n" + 
			"SELECT distinct \n" + 
			"   'server:' TYPE,"+
			"    HOST2PORT1.PORT_ID PORT_ID1, \n" + 
			"   HOST2PORT2.PORT_ID PORT_ID2, \n" + 
            "   HOST2PORT2.PREFIX_ID,\n" + 
			"	HOST2PORT2.HOST_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VHOST2PORT HOST2PORT1, \n"+
			"T_VIEW_VHOST2PORT HOST2PORT2 \n" + 
			"WHERE \n" +
		    "   HOST2PORT1.PREFIX_ID = HOST2PORT2.PREFIX_ID and \n" + 
			"	HOST2PORT1.HOST_ID = HOST2PORT2.HOST_ID \n" + 
			
	        "UNION \n" + 
            "SELECT distinct \n" + 
            "   'subsystem:' TYPE,"+
            "    SUBSYSTEM2PORT1.PORT_ID PORT_ID1, \n" + 
            "   SUBSYSTEM2PORT2.PORT_ID PORT_ID2, \n" + 
            "   SUBSYSTEM2PORT2.PREFIX_ID,\n" + 
            "	SUBSYSTEM2PORT2.SUBSYSTEM_ID ENTITY_ID \n" + 
            "FROM \n" + 
            "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT1, \n"+
            "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT2 \n" + 
            "WHERE \n" +
            "   SUBSYSTEM2PORT1.PREFIX_ID = SUBSYSTEM2PORT2.PREFIX_ID and \n" + 
            "	SUBSYSTEM2PORT1.SUBSYSTEM_ID = SUBSYSTEM2PORT2.SUBSYSTEM_ID \n" + 
            
            "UNION \n" + 
            "SELECT distinct \n" + 
            "   'tapelibrary:' TYPE,"+
            "    TAPE2PORT1.PORT_ID PORT_ID1, \n" + 
            "   TAPE2PORT2.PORT_ID PORT_ID2, \n" + 
            "   TAPE2PORT2.PREFIX_ID,\n" + 
            "	TAPE2PORT2.TAPE_LIBRARY_ID ENTITY_ID \n" + 
            "FROM \n" + 
            "T_VIEW_VTAPE2PORT TAPE2PORT1, \n"+
            "T_VIEW_VTAPE2PORT TAPE2PORT2 \n" + 
            "WHERE \n" +
            "   TAPE2PORT1.PREFIX_ID = TAPE2PORT2.PREFIX_ID and \n" + 
            "	TAPE2PORT1.TAPE_LIBRARY_ID = TAPE2PORT2.TAPE_LIBRARY_ID";
			
	
	// Subquery that maps a port linked to an entity's port onto all ports of that entity
	public final static String PORTS_FROM_OTHEREND_PORT = "(" +
			"SELECT DISTINCT \n" + 
			"	PORT2PORT.PORT_ID1 PORT_ID1, \n" +
			"	PORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" + 
			"	PORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" + 
            "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" +
			"FROM \n"+
			"T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
			"T_VIEW_PORT2PORT PORT2PORT \n"+
			"WHERE \n" +
			"	PORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
		") PORTS_FROM_OTHEREND_PORT";
	/**
	 * Zones reachable from a tape library one hop away. Each tape port is matched as PORT_ID1 of a
	 * link, and the far port is expanded through PORTS_FROM_ENTITY to every port of its owner,
	 * whose zones are kept. Example: tape port 10 cabled to switch port 20, where the switch also
	 * owns port 21 in zone 5, gives (library, zone 5). T_VIEW_PORT2PORT lists links both ways, so
	 * a link stored as (20, 10) matches too.
	 */
	public final static String ZONES_ENT_CON_TO_TAPE_VIEW = "SELECT DISTINCT \n" + 
			"	  TAPE2PORT.PREFIX_ID, \n" + 
			"	  TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n" + 
			"	  PORT2ZONE.ZONE_ID ZONE_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VTAPE2PORT TAPE2PORT,\n" + 
			PORTS_FROM_OTHEREND_PORT + ",\n" +
			"T_VIEW_PORT2ZONE PORT2ZONE \n" +
			"WHERE \n" + 
			"    TAPE2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
			"	 PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";
	
	/**
	 * Alias for the view built from ZONES_ENT_CON_TO_TAPE_VIEW.
	 */
	public final static String ZONES_ENT_CON_TO_TAPE = "T_VIEW_ZONES_ENT_CON_TO_TAPE ZONES_ENT_CON_TO_TAPE";
	
	/**
	 * Same path as the zone variant but ending at T_VIEW_PORT2ZSET, so each row pairs a tape
	 * library with a zone set used by the ports of an entity it is linked to.
	 */
	public final static String ZSET_ENT_CON_TO_TAPE_VIEW = "SELECT DISTINCT \n" + 
			"	  TAPE2PORT.PREFIX_ID, \n" + 
			"	  TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n" + 
			"	  PORT2ZSET.ZSET_ID ZSET_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VTAPE2PORT TAPE2PORT, \n" +
			PORTS_FROM_OTHEREND_PORT + ",\n" + 
			"T_VIEW_PORT2ZSET PORT2ZSET \n" + 
			"WHERE \n" + 
			"    TAPE2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" + 
			"    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID";
	
	/**
	 * The view name keeps a _VIEW suffix, unlike its siblings, so the view must be created under
	 * exactly that name for queries using this alias to resolve. The string is split over two
	 * literals, so a search for the whole name will not find it.
	 */
	public final static String ZSET_ENT_CON_TO_TAPE = "T_VIEW_ZSET_ENT_CON_TO_TAPE_VIEW " +
			"ZSET_ENT_CON_TO_TAPE";
	
    /**
     * Keeps zone and zone set side by side for the tape path; a zone belonging to two zone sets
     * gives two rows per library, one per set.
     */
    public final static String ZSET2ZONE_ENT_CON_TO_TAPE_VIEW = "SELECT DISTINCT \n" + 
    		"    TAPE2PORT.PREFIX_ID, \n" + 
    		"	 TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n" + 
    		"	 PORT2ZONE.ZONE_ID ZONE_ID, \n" + 
    		"    ZSET2ZONE.ZSET_ID ZSET_ID \n" + 
    		"FROM \n" + 
    		"T_VIEW_VTAPE2PORT TAPE2PORT,\n" + 
    		PORTS_FROM_OTHEREND_PORT + ", \n" + 
    		"T_VIEW_PORT2ZONE PORT2ZONE, " +
    		"T_RES_ZSET2ZONE ZSET2ZONE \n" +
    		"WHERE \n" + 
    		"	TAPE2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" + 
    		"	PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and \n" +
    		"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID";

  /**
   * Alias for the view built from ZSET2ZONE_ENT_CON_TO_TAPE_VIEW.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_TAPE = "T_VIEW_ZSET2ZONE_ENT_CON_TO_TAPE ZSET2ZONE_ENT_CON_TO_TAPE";

  /**
   * Like ZONES_ENT_CON_TO_TAPE_VIEW, but also returns the prefix and id of the entity on the far
   * side of each link. The tape prefix is renamed TAPE_PREFIX_ID so the two prefix columns do not
   * clash. The derived table is written out inline rather than taken from
   * PORTS_FROM_OTHEREND_PORT, so a change to one must be copied to the other.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_TAPE_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "    TAPE2PORT.PREFIX_ID TAPE_PREFIX_ID, \n" +
    "\t TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n" +
    "    PORT2ZONE.ZONE_ID ZONE_ID, \n" +
    "    PORTS_FROM_OTHEREND_PORT.PREFIX_ID,\n" +
    "\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID \n" +
    "FROM \n" +
        // tape library to port relation
        "T_VIEW_VTAPE2PORT TAPE2PORT,\n" +

        // remote port of each linked port, with the entity that owns it
        "(SELECT DISTINCT \n"+
            "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
            "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
            "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
           "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
        "FROM \n"+
                "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
                "T_VIEW_PORT2PORT PORT2PORT \n"+
                "WHERE \n"+
                "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
        ") PORTS_FROM_OTHEREND_PORT,\n"+

        // port to zone relation
        "T_VIEW_PORT2ZONE PORT2ZONE \n"+
            "WHERE \n"+
            "    TAPE2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n"+
            "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * Alias for the view built from ZONE2MEMBER_ENT_CON_TO_TAPE_VIEW.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_TAPE = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE ZONE2MEMBER_ENT_CON_TO_TAPE";

  /**
   * Alias for the view built from ZSET2ZONE_ENT_CON_TO_SWITCH_VIEW, declared just before its body.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_SWITCH = "T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH ZSET2ZONE_ENT_CON_TO_SWITCH";

  /**
   * Switch version of the zone-and-zone-set path: a switch port leads to a linked port, then to
   * every port of that port's owner, then to their zones and the zone sets holding them.
   * PORTS_FROM_ENTITY includes switches, so a switch cabled to another switch also picks up the
   * zones used on that switch's ports.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_SWITCH_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "    SWITCH2PORT.PREFIX_ID, \n" +
    "\t SWITCH2PORT.SWITCH_ID SWITCH_ID, \n" +
    "\t PORT2ZONE.ZONE_ID ZONE_ID, \n"+
    "    ZSET2ZONE.ZSET_ID ZSET_ID \n"+
    "FROM \n"+
        // switch to port relation
        "T_VIEW_VSWITCH2PORT SWITCH2PORT,\n" +

        // remote port of each linked port, with the entity that owns it
        "(SELECT DISTINCT \n"+
            "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
            "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
            "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
           "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
        "FROM \n"+
                "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
                "T_VIEW_PORT2PORT PORT2PORT \n"+
                "WHERE \n"+
                "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
        ") PORTS_FROM_OTHEREND_PORT, \n"+
        // port to zone relation
        "T_VIEW_PORT2ZONE PORT2ZONE, "+

        // zone set to zone relation
        "T_RES_ZSET2ZONE ZSET2ZONE \n"+
            "WHERE \n"+
            "\tSWITCH2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n"+
            "\tPORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and \n"+
              "   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID";

  /**
   * Alias for the view built from ZONES_ENT_CON_TO_SWITCH_VIEW.
   */
  public static final String ZONES_ENT_CON_TO_SWITCH = "T_VIEW_ZONES_ENT_CON_TO_SWITCH ZONES_ENT_CON_TO_SWITCH";

  /**
   * Zones used by entities linked to a switch, without zone sets. Example: switch port 20 linked
   * to host port 30, where the host also owns port 31 in zone 8, gives (switch, zone 8).
   */
  public static final String ZONES_ENT_CON_TO_SWITCH_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSWITCH2PORT.PREFIX_ID,  \n" +
      "\t  SWITCH2PORT.SWITCH_ID SWITCH_ID, \n" +
        "\t  PORT2ZONE.ZONE_ID ZONE_ID \n" +
        "FROM \n" +
        // switch to port relation
        "T_VIEW_VSWITCH2PORT SWITCH2PORT,\n" +

        // remote port of each linked port, with the entity that owns it
        "(SELECT DISTINCT \n"+
           "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
           "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
           "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
           "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
        "FROM \n"+
                "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
                "T_VIEW_PORT2PORT PORT2PORT \n"+
                "WHERE \n"+
                "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
        ") PORTS_FROM_OTHEREND_PORT,\n"+

        // port to zone relation
        "T_VIEW_PORT2ZONE PORT2ZONE \n"+
            "WHERE \n"+
            "    SWITCH2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and\n"+
            "\t PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * Alias for the view built from ZSET_ENT_CON_TO_SWITCH_VIEW.
   */
  public static final String ZSET_ENT_CON_TO_SWITCH = "T_VIEW_ZSET_ENT_CON_TO_SWITCH ZSET_ENT_CON_TO_SWITCH";

  /**
   * Zone sets reached from a switch through the ports of its linked entities. T_VIEW_PORT2ZSET
   * already joins zones to zone sets, so no separate T_RES_ZSET2ZONE join is needed.
   */
  public static final String ZSET_ENT_CON_TO_SWITCH_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSWITCH2PORT.PREFIX_ID,  \n" +
    "\tSWITCH2PORT.SWITCH_ID SWITCH_ID, \n" + 
    "\tPORT2ZSET.ZSET_ID ZSET_ID \n" +
    "FROM \n" +
        // switch to port relation
        "T_VIEW_VSWITCH2PORT SWITCH2PORT, \n" +

        // remote port of each linked port, with the entity that owns it
        "(SELECT DISTINCT \n"+
           "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
           "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
           "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
           "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
        "FROM \n"+
                "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
                "T_VIEW_PORT2PORT PORT2PORT \n"+
                "WHERE \n"+
                "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
        ") PORTS_FROM_OTHEREND_PORT,\n"+

        // port to zone set relation
        "T_VIEW_PORT2ZSET PORT2ZSET \n"+
            "WHERE \n"+
            "    SWITCH2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n"+
            "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID";

  /**
   * Alias for the view built from ZSET2ZONE_ENT_CON_TO_SUBSYSTEM_VIEW.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_SUBSYSTEM = "T_VIEW_ZSET2ZONE_ENT_CON_TO_SUBSYSTEM ZSET2ZONE_ENT_CON_TO_SUBSYSTEM";

  /**
   * Subsystem version of the zone-and-zone-set path. Its derived table is another inline copy of
   * PORTS_FROM_OTHEREND_PORT, so both must receive the same edits.
   */
  public static final String ZSET2ZONE_ENT_CON_TO_SUBSYSTEM_VIEW = 
    "SELECT DISTINCT \n"+
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSUBSYSTEM2PORT.PREFIX_ID,  \n" + 
    "   SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n" + 
    "\tPORT2ZONE.ZONE_ID ZONE_ID, \n" +
    "   ZSET2ZONE.ZSET_ID ZSET_ID \n" +
    "FROM \n"+
    // subsystem to port relation
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n"+
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
    "FROM \n"+
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n"+
    "T_VIEW_PORT2PORT PORT2PORT \n"+
    "WHERE \n"+
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
    ") PORTS_FROM_OTHEREND_PORT, \n"+
    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE, "+

    // zone set to zone relation
    "T_RES_ZSET2ZONE ZSET2ZONE \n"+
    "WHERE \n"+
    "\tSUBSYSTEM2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n"+
    "\tPORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and \n"+
    "   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID";

  /**
   * Alias for the view built from ZONES_ENT_CON_TO_SUBSYSTEM_VIEW.
   */
  public static final String ZONES_ENT_CON_TO_SUBSYSTEM = "T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM ZONES_ENT_CON_TO_SUBSYSTEM";

  /**
   * Zones used by the entities a subsystem is linked to. A subsystem port cabled straight to a
   * host port reaches that host's zones; one cabled to a switch reaches the zones of every port on
   * that switch.
   */
  public static final String ZONES_ENT_CON_TO_SUBSYSTEM_VIEW = 
    "SELECT DISTINCT \n"+
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSUBSYSTEM2PORT.PREFIX_ID,  \n"+
    "\tSUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n"+
    "\tPORT2ZONE.ZONE_ID ZONE_ID \n"+
    "FROM \n"+
    // subsystem to port relation
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n" + 
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" +
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" + 
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" + 
    "FROM \n" + 
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" + 
    "WHERE \n" + 
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
    ") PORTS_FROM_OTHEREND_PORT,\n" +
    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE \n" +
    "WHERE \n" +
    "    SUBSYSTEM2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and\n"+
    "\t PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * Alias for the view built from ZSET_ENT_CON_TO_SUBSYSTEM_VIEW.
   */
  public static final String ZSET_ENT_CON_TO_SUBSYSTEM = "T_VIEW_ZSET_ENT_CON_TO_SUBSYSTEM ZSET_ENT_CON_TO_SUBSYSTEM";

  /**
   * Zone sets reached from a subsystem. DISTINCT collapses the many paths that lead to the same
   * set, for instance several switch ports that all sit in one zone set.
   */
  public static final String ZSET_ENT_CON_TO_SUBSYSTEM_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSUBSYSTEM2PORT.PREFIX_ID,  \n" +
    "\tSUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n" +
    "\tPORT2ZSET.ZSET_ID ZSET_ID \n" +
    "FROM \n" +
    // subsystem to port relation
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n" +
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" +
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" +
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" +
    "FROM \n" +
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" +
    "WHERE \n" +
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
    ") PORTS_FROM_OTHEREND_PORT,\n" +

    // port to zone set relation
    "T_VIEW_PORT2ZSET PORT2ZSET \n" +
    "WHERE \n" +
    "    SUBSYSTEM2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
    "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID ";

  /**
   * Alias for the view built from ZSET_ENT_CON_TO_HOST_VIEW.
   */
  public static final String ZSET_ENT_CON_TO_HOST = "T_VIEW_ZSET_ENT_CON_TO_HOST ZSET_ENT_CON_TO_HOST";

  /**
   * Zone sets reached from a host through the entities its ports are cabled to. HOST2PORT_VIEW
   * mixes hosts from T_RES_HOST with host-typed unknown entities, so both kinds appear, each under
   * its own prefix.
   */
  public static final String ZSET_ENT_CON_TO_HOST_VIEW = 
  "SELECT DISTINCT \n"+
  // PREFIX_ID is selected with each id so the entity can be resolved
  "\tHOST2PORT.PREFIX_ID, \n"+ 
  "\t  HOST2PORT.HOST_ID HOST_ID, \n" +
  "\t  PORT2ZSET.ZSET_ID ZSET_ID \n" +
  "FROM \n" +
  // host to port relation
  "T_VIEW_VHOST2PORT HOST2PORT, \n" +

  // remote port of each linked port, with the entity that owns it
  "(SELECT DISTINCT \n" + 
  "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" +
  "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" + 
  "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
  "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" + 
  "FROM \n" + 
  "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
  "T_VIEW_PORT2PORT PORT2PORT \n" +
  "WHERE \n" + 
  "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
  ") PORTS_FROM_OTHEREND_PORT,\n" +

  // port to zone set relation
  "T_VIEW_PORT2ZSET PORT2ZSET \n" +
  "WHERE \n" +
  "    HOST2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
  "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID ";

  /**
   * Alias for the view built from ZONES_ENT_CON_TO_HOST_VIEW.
   */
  public static final String ZONES_ENT_CON_TO_HOST = "T_VIEW_ZONES_ENT_CON_TO_HOST ZONES_ENT_CON_TO_HOST";

  /**
   * Zones reached from a host. Every join here is inner, so a host gets a row only when at least
   * one port of a linked entity sits in a zone.
   */
  public static final String ZONES_ENT_CON_TO_HOST_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tHOST2PORT.PREFIX_ID, \n" +
    "\tHOST2PORT.HOST_ID HOST_ID, \n" +
    "\tPORT2ZONE.ZONE_ID ZONE_ID \n" +
    "FROM \n" +
    // host to port relation
    "T_VIEW_VHOST2PORT HOST2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n" + 
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" + 
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" +
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" + 
    "FROM \n" + 
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" + 
    "WHERE \n" + 
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
    ") PORTS_FROM_OTHEREND_PORT,\n" +

    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE \n" +
    "WHERE \n" +
    "    HOST2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and\n"+
    "\t PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * Alias for the view built from ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM_VIEW.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM";

  /**
   * Keeps the far-side entity for each subsystem-to-zone row. The subsystem prefix is renamed
   * SUBSYSTEM_PREFIX_ID, so PREFIX_ID names the entity across the link. A subsystem linked to two
   * switches that share zone 5 gives two rows that differ only in ENTITY_ID.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "\tSUBSYSTEM2PORT.PREFIX_ID SUBSYSTEM_PREFIX_ID,  \n" + 
    "   SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n" + 
    "   PORT2ZONE.ZONE_ID ZONE_ID, \n"+
    "    PORTS_FROM_OTHEREND_PORT.PREFIX_ID, \n"+
    "\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID \n"+
    "FROM \n"+
    // subsystem to port relation
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n"+
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n"+
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n"+
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n"+
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n"+
    "FROM \n" + 
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" +
    "WHERE \n" + 
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
    ") PORTS_FROM_OTHEREND_PORT,\n" +
    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE \n" +
    "WHERE \n" + 
    "    SUBSYSTEM2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
    "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

  /**
   * Alias for the view built from ZONE2MEMBER_ENT_CON_TO_SWITCH_VIEW.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_SWITCH = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_SWITCH ZONE2MEMBER_ENT_CON_TO_SWITCH";

  /**
   * Switch version of the far-entity listing: the switch's own prefix becomes SWITCH_PREFIX_ID,
   * and PREFIX_ID with ENTITY_ID identify the entity on the other end of each link.
   */
  public static final String ZONE2MEMBER_ENT_CON_TO_SWITCH_VIEW = 
    "SELECT DISTINCT \n" +
    // PREFIX_ID is selected with each id so the entity can be resolved
    "    SWITCH2PORT.PREFIX_ID SWITCH_PREFIX_ID, \n" +
    "\t SWITCH2PORT.SWITCH_ID SWITCH_ID, \n" + 
    "    PORT2ZONE.ZONE_ID ZONE_ID, \n" +
    "    PORTS_FROM_OTHEREND_PORT.PREFIX_ID, \n" + 
    "\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID \n" +
    "FROM \n" + 
    // switch to port relation
    "T_VIEW_VSWITCH2PORT SWITCH2PORT,\n" +

    // remote port of each linked port, with the entity that owns it
    "(SELECT DISTINCT \n" +
    "\tPORT2PORT.PORT_ID1 PORT_ID1, \n" +
    "\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" +
    "\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
    "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" +
    "FROM \n" + 
    "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
    "T_VIEW_PORT2PORT PORT2PORT \n" +
    "WHERE \n" + 
    "\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n" +
    ") PORTS_FROM_OTHEREND_PORT,\n" +
    // port to zone relation
    "T_VIEW_PORT2ZONE PORT2ZONE \n" +
    "WHERE \n" + 
    "    SWITCH2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
    "    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";

    // Definitions and names of additional views
    public static final String ZSET2ZONE_ENT_CON_TO_HOST_VIEW = 
	    "SELECT DISTINCT " +
	            "\n\tHOST2PORT.PREFIX_ID, " +
	            "\n    HOST2PORT.HOST_ID HOST_ID, " +
	            "\n\t PORT2ZONE.ZONE_ID ZONE_ID, " +
	            "\n    ZSET2ZONE.ZSET_ID ZSET_ID " +
	"\nFROM " +
	"\nT_VIEW_VHOST2PORT HOST2PORT," +
	"\n(SELECT DISTINCT " +
		"\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
		"\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
		"\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
			"   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
	"\nT_VIEW_PORT2PORT PORT2PORT " +
	"\nWHERE " +
		"\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
	"\n) PORTS_FROM_OTHEREND_PORT, " +
	"\nT_VIEW_PORT2ZONE PORT2ZONE, T_RES_ZSET2ZONE ZSET2ZONE " +
	"\nWHERE " +
		"\n\tHOST2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
		"\n\tPORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and " +
	"\n   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID" ;
    /**
     * Alias for the host zone-and-zone-set view whose body, ZSET2ZONE_ENT_CON_TO_HOST_VIEW, sits
     * just above; a zone in two zone sets gives two rows per host.
     */
    public static final String ZSET2ZONE_ENT_CON_TO_HOST =
        "T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST ZSET2ZONE_ENT_CON_TO_HOST";
    
	/**
	 * Host version of the far-entity listing. As in the subsystem and switch versions, the host's
	 * own prefix is renamed HOST_PREFIX_ID, and PREFIX_ID with ENTITY_ID identify the linked
	 * entity.
	 */
	public static final String ZONE2MEMBER_ENT_CON_TO_HOST_VIEW = 
	"SELECT DISTINCT " +
	        "\n\t HOST2PORT.PREFIX_ID HOST_PREFIX_ID, " + // should be the same as the PREFIX_ID in PORTS_FROM_OTHEREND_PORT...
	        "\n    HOST2PORT.HOST_ID HOST_ID, " +
	        "\n    PORT2ZONE.ZONE_ID ZONE_ID, " +
	        "\n    PORTS_FROM_OTHEREND_PORT.PREFIX_ID, " +
	        "\n\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_VHOST2PORT HOST2PORT," +
	"\n(SELECT DISTINCT " +
		"\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
		"\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
		"\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
			"   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
	"\nT_VIEW_PORT2PORT PORT2PORT " +
	"\nWHERE " +
		"\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
	"\n) PORTS_FROM_OTHEREND_PORT," +
	"\nT_VIEW_PORT2ZONE PORT2ZONE " +
	"\nWHERE " +
		"\n    HOST2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
		"\n    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";
	/**
	 * Alias for the view built from ZONE2MEMBER_ENT_CON_TO_HOST_VIEW.
	 */
	public static final String ZONE2MEMBER_ENT_CON_TO_HOST = 
        "T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST ZONE2MEMBER_ENT_CON_TO_HOST";
    
	/**
	 * Zones reached from an other entity. OTHER_ID precedes PREFIX_ID here, and both come from
	 * T_VIEW_VOTHER2PORT, so only entities of the other types are covered.
	 */
	public static final String ZONES_ENT_CON_TO_OTHER_VIEW = 
	"SELECT DISTINCT " +
		"\n\t  OTHER2PORT.OTHER_ID OTHER_ID, " +
		"\n\t  OTHER2PORT.PREFIX_ID PREFIX_ID, " +
		"\n\t  PORT2ZONE.ZONE_ID ZONE_ID " +
	"\nFROM " +
	"\nT_VIEW_VOTHER2PORT OTHER2PORT," +
	"\n(SELECT DISTINCT " +
		"\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
		"\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
		"\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
			"   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
	"\nT_VIEW_PORT2PORT PORT2PORT " +
	"\nWHERE " +
		"\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
	"\n) PORTS_FROM_OTHEREND_PORT," +
	"\nT_VIEW_PORT2ZONE PORT2ZONE " +
	"\nWHERE " +
		"\n    OTHER2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and" +
		"\n\t PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";
    /**
     * Alias for the view built from ZONES_ENT_CON_TO_OTHER_VIEW.
     */
    public static final String ZONES_ENT_CON_TO_OTHER = 
        "T_VIEW_ZONES_ENT_CON_TO_OTHER ZONES_ENT_CON_TO_OTHER";
    
    /**
     * Zone sets reached from an other entity through the ports of whatever its ports are cabled
     * to.
     */
    public static final String ZSET_ENT_CON_TO_OTHER_VIEW = 
	    "SELECT DISTINCT " +
		"\n\t  OTHER2PORT.OTHER_ID OTHER_ID, " +
		"\n\t  OTHER2PORT.PREFIX_ID PREFIX_ID, " +
		"\n\t  PORT2ZSET.ZSET_ID ZSET_ID " +
	"\nFROM " +
	"\nT_VIEW_VOTHER2PORT OTHER2PORT, " +
	"\n(SELECT DISTINCT " +
		"\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
		"\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
		"\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
			"   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
	"\nT_VIEW_PORT2PORT PORT2PORT " +
	"\nWHERE " +
		"\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
	"\n) PORTS_FROM_OTHEREND_PORT," +
	"\nT_VIEW_PORT2ZSET PORT2ZSET " +
	"\nWHERE " +
		"\n    OTHER2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
		"\n    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID";
    /**
     * Alias for the view built from ZSET_ENT_CON_TO_OTHER_VIEW.
     */
    public static final String ZSET_ENT_CON_TO_OTHER = 
        "T_VIEW_ZSET_ENT_CON_TO_OTHER ZSET_ENT_CON_TO_OTHER";

    /**
     * Zone-and-zone-set pairs for other entities; as in the host and switch versions,
     * T_RES_ZSET2ZONE is joined on ZONE_ID, adding one row per containing set.
     */
    public static final String ZSET2ZONE_ENT_CON_TO_OTHER_VIEW = 
    "SELECT DISTINCT " +
            "\n\t  OTHER2PORT.OTHER_ID OTHER_ID, " +
            "\n\t  OTHER2PORT.PREFIX_ID PREFIX_ID, " +
            "\n\t  PORT2ZONE.ZONE_ID ZONE_ID, " +
            "\n     ZSET2ZONE.ZSET_ID ZSET_ID " +
    "\nFROM " +
    "\nT_VIEW_VOTHER2PORT OTHER2PORT," +
    "\n(SELECT DISTINCT " +
        "\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
        "\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
        "\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
            "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
    "\nFROM " +
    "\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
    "\nT_VIEW_PORT2PORT PORT2PORT " +
    "\nWHERE " +
        "\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
    "\n) PORTS_FROM_OTHEREND_PORT, " +
    "\nT_VIEW_PORT2ZONE PORT2ZONE, T_RES_ZSET2ZONE ZSET2ZONE " +
    "\nWHERE " +
        "\n\tOTHER2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
        "\n\tPORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and " +
    "\n   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID" ;
    /**
     * Alias for the view built from ZSET2ZONE_ENT_CON_TO_OTHER_VIEW.
     */
    public static final String ZSET2ZONE_ENT_CON_TO_OTHER =
        "T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER ZSET2ZONE_ENT_CON_TO_OTHER";
    
    
    /**
     * Far-entity listing for other entities: their own prefix becomes OTHER_PREFIX_ID, so the
     * unrenamed PREFIX_ID refers to the entity across the link.
     */
    public static final String ZONE2MEMBER_ENT_CON_TO_OTHER_VIEW = 
    "SELECT DISTINCT " +
        "\n\t OTHER2PORT.OTHER_ID OTHER_ID, " +
        "\n\t OTHER2PORT.PREFIX_ID OTHER_PREFIX_ID, " +
        "\n    PORT2ZONE.ZONE_ID ZONE_ID, " +
        "\n    PORTS_FROM_OTHEREND_PORT.PREFIX_ID, " +
        "\n\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID " +
    "\nFROM " +
    "\nT_VIEW_VOTHER2PORT OTHER2PORT," +
    "\n(SELECT DISTINCT " +
        "\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
        "\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
        "\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
            "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
    "\nFROM " +
    "\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
    "\nT_VIEW_PORT2PORT PORT2PORT " +
    "\nWHERE " +
        "\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
    "\n) PORTS_FROM_OTHEREND_PORT," +
    "\nT_VIEW_PORT2ZONE PORT2ZONE " +
    "\nWHERE " +
        "\n    OTHER2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
        "\n    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";
    /**
     * Alias for the view built from ZONE2MEMBER_ENT_CON_TO_OTHER_VIEW.
     */
    public static final String ZONE2MEMBER_ENT_CON_TO_OTHER = 
        "T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER ZONE2MEMBER_ENT_CON_TO_OTHER";
	
    /**
     * For each entity kind, lists the fabric and zone of every entity that has a port in a zone;
     * the zone reaches its fabric through FABRIC_WWN. UNION removes duplicates across the whole
     * result, so a host with three ports in zone 5 appears once for that zone.
     */
    public static final String ZONE2MEMBER_VIEW = 
        "SELECT " +
	        "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
	        "\n    ZONE.ZONE_ID ZONE_ID, " +
	        "\n    SWITCH2PORT.PREFIX_ID, " +
	        "\n\t SWITCH2PORT.SWITCH_ID ENTITY_ID " +
	    "\nFROM " +
	    "\nT_VIEW_VSWITCH2PORT SWITCH2PORT," +
	    "\nT_VIEW_PORT2ZONE PORT2ZONE," +
	    "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
	    "\nWHERE " +
	        "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
	        "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
	        "\n    PORT2ZONE.PORT_ID = SWITCH2PORT.PORT_ID " +
        "\nUNION " +
        "\nSELECT " +
            "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
            "\n    ZONE.ZONE_ID ZONE_ID, " +
            "\n    HOST2PORT.PREFIX_ID, " +
            "\n\t HOST2PORT.HOST_ID ENTITY_ID " +
        "\nFROM " +
        "\nT_VIEW_VHOST2PORT HOST2PORT," +
        "\nT_VIEW_PORT2ZONE PORT2ZONE," +
        "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
        "\nWHERE " +
            "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
            "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
            "\n    PORT2ZONE.PORT_ID = HOST2PORT.PORT_ID " +
        "\nUNION " +
        "\nSELECT " +
            "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
            "\n    ZONE.ZONE_ID ZONE_ID, " +
            "\n    SUBSYSTEM2PORT.PREFIX_ID, " +
            "\n\t SUBSYSTEM2PORT.SUBSYSTEM_ID ENTITY_ID " +
        "\nFROM " +
        "\nT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT," +
        "\nT_VIEW_PORT2ZONE PORT2ZONE," +
        "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
        "\nWHERE " +
            "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
            "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
            "\n    PORT2ZONE.PORT_ID = SUBSYSTEM2PORT.PORT_ID " +
        "\nUNION " +
        "\nSELECT " +
            "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
            "\n    ZONE.ZONE_ID ZONE_ID, " +
            "\n    TAPE2PORT.PREFIX_ID, " +
            "\n\t TAPE2PORT.TAPE_LIBRARY_ID ENTITY_ID " +
        "\nFROM " +
        "\nT_VIEW_VTAPE2PORT TAPE2PORT," +
        "\nT_VIEW_PORT2ZONE PORT2ZONE," +
        "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
        "\nWHERE " +
            "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
            "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
            "\n    PORT2ZONE.PORT_ID = TAPE2PORT.PORT_ID " +
        "\nUNION " +
        "\nSELECT " +
            "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
            "\n    ZONE.ZONE_ID ZONE_ID, " +
            "\n    OTHER2PORT.PREFIX_ID," +
            "\n\t OTHER2PORT.OTHER_ID ENTITY_ID " +
        "\nFROM " +
        "\nT_VIEW_VOTHER2PORT OTHER2PORT," +
        "\nT_VIEW_PORT2ZONE PORT2ZONE, " +
        "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
        "\nWHERE " +
            "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
            "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
            "\n    PORT2ZONE.PORT_ID = OTHER2PORT.PORT_ID";
    /**
     * Alias for the view built from ZONE2MEMBER_VIEW.
     */
    public static final String ZONE2MEMBER = "T_VIEW_ZONE2MEMBER ZONE2MEMBER";
    
    
    /**
     * Two sources share one column list. Stored subsystems use the VG fields when present: VG
     * capacity 500 and VG free 120 give allocated 380 and available 120; otherwise the stored
     * capacity columns are used. Unknown entities of OTHER_TYPE 10, 16 to 19 or 34 fill the
     * missing columns with typed NULL casts so each UNION column has one type. Their TYPE is
     * 'OTHER:' plus the number, right-trimmed because the CHAR(10) cast pads, so type 34 becomes
     * 'OTHER:34'.
     */
    public static String SUBSYSTEM_VIEW =       
        "SELECT " +
	        "\n    'subsystem:' PREFIX_ID, " +
	        "\n\t SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID , " +
	        "\n\t CASE WHEN SUBSYSTEM.VG_CAPACITY IS NOT NULL AND SUBSYSTEM.VG_FREESPACE IS NOT NULL " +
	    "\n          THEN (SUBSYSTEM.VG_CAPACITY - SUBSYSTEM.VG_FREESPACE) " +
	    "\n          ELSE (SUBSYSTEM.ALLOCATED_CAPACITY) " +
	    "\n    END  ALLOCATED_CAPACITY, " +
	    "\n    CASE WHEN SUBSYSTEM.VG_FREESPACE IS NOT NULL " +
	    "\n         THEN (SUBSYSTEM.VG_FREESPACE) " +
	    "\n         ELSE (SUBSYSTEM.AVAILABLE_CAPACITY) " +
	    "\n    END  AVAILABLE_CAPACITY, " +
	    "\n    SUBSYSTEM.BACKEND_STORAGE_CAPACITY, " +
	    "\n    SUBSYSTEM.VENDOR_ID, " +
	    "\n    SUBSYSTEM.MODEL_ID, " +
	    "\n    SUBSYSTEM.NAME, " +
	    "\n    SUBSYSTEM.NAME_FORMAT, " +
	    "\n    SUBSYSTEM.CACHE, " +
	    "\n    SUBSYSTEM.OS_TYPE, " +
	    "\n    SUBSYSTEM.TYPE, " +
	    "\n    SUBSYSTEM.IP_ADDRESS, " +
	    "\n    SUBSYSTEM.CODE_LEVEL, " +
	    "\n    SUBSYSTEM.SERIAL_NUMBER, " +
	    "\n    SUBSYSTEM.DISPLAY_NAME, " +
	    "\n    SUBSYSTEM.USER_PROVIDED_NAME, " +
	    "\n    SUBSYSTEM.DETECTABLE, " +
	    "\n    SUBSYSTEM.OPERATIONAL_STATUS, " +
	    "\n    SUBSYSTEM.CONSOLIDATED_STATUS, " +
	    "\n    SUBSYSTEM.PROPAGATED_STATUS, " +
	    "\n    SUBSYSTEM.USER_ATTRIB1, " +
	    "\n    SUBSYSTEM.USER_ATTRIB2, " +
	    "\n    SUBSYSTEM.USER_ATTRIB3, " +
	    "\n    SUBSYSTEM.ACCESS_INFO " +
	    "\nFROM " +
	    "\n    T_RES_STORAGE_SUBSYSTEM SUBSYSTEM " +
    "\nUNION " +
        "\nSELECT  " +
            "\n    UNKNOWN.PREFIX_ID," +
            "\n\t UNKNOWN.UNKNOWN_ID SUBSYSTEM_ID , " +
            "\n    CAST(NULL as BIGINT) ALLOCATED_CAPACITY, " +
            "\n    CAST(NULL as BIGINT) AVAILABLE_CAPACITY, " +
            "\n    CAST(NULL as BIGINT) BACKEND_STORAGE_CAPACITY, " +
            "\n    UNKNOWN.VENDOR_ID, " +
            "\n    UNKNOWN.MODEL_ID, " +
            "\n    CAST(NULL as VARCHAR(255)) NAME, " +
            "\n    CAST(NULL as SMALLINT) NAME_FORMAT, " +
            "\n    CAST(NULL as BIGINT) CACHE, " +
            "\n    CAST(NULL as SMALLINT) OS_TYPE, " +
            "\n\t CASE WHEN (UNKNOWN.OTHER_TYPE IS NOT NULL) THEN " + 
	            "\n\t RTRIM( CAST(  ('OTHER:' || CAST(UNKNOWN.OTHER_TYPE as CHAR(10)) ) as VARCHAR(255)) ) " + 
	            "\n\t ELSE CAST(NULL as VARCHAR(255)) END TYPE,\t" + 			
	        "\n    CAST(NULL as VARCHAR(255)) IP_ADDRESS, " +
	        "\n    CAST(NULL as VARCHAR(255)) CODE_LEVEL, " +
	        "\n    UNKNOWN.SERIAL_NUMBER, " +
	        "\n    UNKNOWN.DISPLAY_NAME DISPLAY_NAME, " +
	        "\n    UNKNOWN.DISPLAY_NAME USER_PROVIDED_NAME, " +
	        "\n    UNKNOWN.DETECTABLE, " +
	        "\n    CAST(NULL as INTEGER) OPERATIONAL_STATUS, " +
	        "\n    CAST(NULL as SMALLINT) CONSOLIDATED_STATUS, " +
	        "\n    UNKNOWN.PROPAGATED_STATUS, " +
	        "\n    CAST(NULL as VARCHAR(255)) USER_ATTRIB1, " +
	        "\n    CAST(NULL as VARCHAR(255)) USER_ATTRIB2, " +
	        "\n    CAST(NULL as VARCHAR(255)) USER_ATTRIB3, " +
	        "\n    UNKNOWN.ACCESS_INFO " +
	    "\nFROM  " +
            "\n    T_VIEW_VUNKNOWN UNKNOWN " +
	    "\nWHERE " +
            "\n    (UNKNOWN.OTHER_TYPE >= 16 and " +
            "\n    UNKNOWN.OTHER_TYPE <= 19 ) or " +
            "\n    UNKNOWN.OTHER_TYPE = 34 or  " +
            "\n    UNKNOWN.OTHER_TYPE = 10 ";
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
     * Per-port counterpart of UNKNOWN_VIEW: the same left joins and WHERE filter select unclaimed
     * ports, and each port is paired with its unknown entity's key. A node 7 with no physical
     * entity that owns ports 100 and 101 gives ('node:', 7, 100) and ('node:', 7, 101). The key
     * CASE text must match UNKNOWN_VIEW's, since the host, switch, subsystem and tape port views
     * join the two on PREFIX_ID and UNKNOWN_ID.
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
     * Pairs each port with every switch that lists it in T_RES_SWITCH2PORT. SWITCH2PORT_CTR
     * counts, per port, links held by switches that have a parent and are detectable or unmarked.
     * A link whose DETECTABLE is 0 or null is dropped when such a count exists: port 50, seen by
     * child C as detectable and by its parent P as 0, keeps only (50, C). The second branch adds
     * switches that came from unknown entities, and UNION removes duplicates the left join can
     * create.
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
     * Collects host ports three ways: ports on the host's HBAs, ports named with the WWN string of
     * a controller owned by the host, and ports of host-typed unknown entities. The 'server:' test
     * limits the first two branches to hosts from T_RES_HOST. Unknown hosts carry their own
     * prefixes and are covered by the third branch.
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
     * Subsystem ports come from three sources. The first is ports carrying a SUBSYSTEM_ID, and the
     * second is ports whose node belongs to a physical entity with a subsystem's serial number.
     * The third is ports of subsystem-typed unknown entities. A port found by both of the first
     * two routes for the same subsystem gives one row after UNION.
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
	
	//===========================================
	// SQL used to create views
	//===========================================	
	
	public final static String TAPE2PORT_VIEW=
		"SELECT  \n"
		+ "    PORT.PORT_ID PORT_ID, \n"
		+ "    'tapelibrary:' PREFIX_ID, \n"
		+ "    TAPE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID \n"
		+ "FROM  \n"
		+ "    T_RES_PORT PORT, T_RES_NODE NODE, \n"
		+ "    T_RES_TAPE_LIBRARY TAPE \n"
		+ "WHERE  \n"
		+ "    PORT.NODE_ID = NODE.NODE_ID and  \n"
		+ "    NODE.TAPE_LIBRARY_ID = TAPE.TAPE_LIBRARY_ID \n" 
		+ "UNION \n"
		+ "SELECT  \n"
		+ "    UNKNOWN2PORT.PORT_ID PORT_ID, \n"
		+ "    TAPE.PREFIX_ID, \n"
		+ "    TAPE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VUNKNOWN2PORT UNKNOWN2PORT, T_VIEW_VTAPE_LIBRARY TAPE \n"
		+ "WHERE  \n"
		+ "    UNKNOWN2PORT.PREFIX_ID = TAPE.PREFIX_ID and \n"
		+ "    UNKNOWN2PORT.UNKNOWN_ID = TAPE.TAPE_LIBRARY_ID ";

	/**
	 * Links a leaf switch port to a subsystem port through T_VIEW_PORT2PORT. The left join to
	 * switches whose PARENT_SWITCH_WWN equals this switch's WWN, kept only where it finds none,
	 * excludes any switch that is a parent. With parent P and child C, the link is reported on C
	 * alone. Each row carries the link id and its DETECTABLE.
	 */
	public final static String SWITCH2SUBSYSTEM_VIEW=
		"SELECT \n"
		+ "    SUBSYSTEM2PORT.PREFIX_ID SUBSYSTEM_PREFIX_ID, \n"
		+ "    SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID,  \n"
		+ "    SUBSYSTEM2PORT.PORT_ID SUBSYSTEM_PORT_ID, \n"
		+ "    SWITCH2PORT.PORT_ID SWITCH_PORT_ID,  \n"
		+ "    SWITCH.PREFIX_ID SWITCH_PREFIX_ID, \n"
		+ "    SWITCH.SWITCH_ID SWITCH_ID,  \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE,  \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT , \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT,  \n"
		+ "    T_VIEW_VSWITCH2PORT SWITCH2PORT,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_VIEW_VSWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE  \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and \n"
		+ "    SWITCH.PREFIX_ID = SWITCH2PORT.PREFIX_ID and \n"
		+ "    SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID AND \n"
		+ "    SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1 AND \n"
		+ "    PORT2PORT.PORT_ID2 = SUBSYSTEM2PORT.PORT_ID ";
	
	/**
	 * Direct host-to-subsystem links with no switch in between: a host port is PORT_ID1 and a
	 * subsystem port is PORT_ID2 of the same link. The port-to-port view lists each link both
	 * ways, so the orientation stored in T_RES_PORT2PORT does not matter.
	 */
	public final static String HOST2SUBSYSTEM_VIEW=
		"SELECT  \n"
		+ "    HOST2PORT.PREFIX_ID HOST_PREFIX_ID, \n"
		+ "    HOST2PORT.HOST_ID HOST_ID,   \n"
		+ "    HOST2PORT.PORT_ID HOST_PORT_ID,   \n"
		+ "    SUBSYSTEM2PORT.PREFIX_ID SUBSYSTEM_PREFIX_ID, \n"
		+ "    SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n"
		+ "    SUBSYSTEM2PORT.PORT_ID SUBSYSTEM_PORT_ID, \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID, \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE \n"
		+ "FROM  \n"
		+ "    T_VIEW_VHOST2PORT HOST2PORT,  \n"
		+ "    T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT \n"
		+ "WHERE  \n"
		+ "    HOST2PORT.PORT_ID = PORT2PORT.PORT_ID1 and \n"
		+ "    PORT2PORT.PORT_ID2 = SUBSYSTEM2PORT.PORT_ID ";

	/**
	 * Applies the leaf-switch rule from the subsystem case to tape library ports; here the parent
	 * check joins T_RES_SWITCH, so only switches stored there can mark another as a parent.
	 */
	public final static String SWITCH2TAPE_VIEW=
		"SELECT \n"
		+ "    TAPE2PORT.PREFIX_ID TAPE_PREFIX_ID, \n"
		+ "    TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n"
		+ "    TAPE2PORT.PORT_ID TAPE_PORT_ID,  \n"
		+ "    SWITCH2PORT.PREFIX_ID SWITCH_PREFIX_ID, \n"
		+ "    SWITCH2PORT.PORT_ID SWITCH_PORT_ID, \n"
		+ "    SWITCH.SWITCH_ID SWITCH_ID,  \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE,  \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VTAPE2PORT TAPE2PORT ,  \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT,  \n"
		+ "    T_VIEW_VSWITCH2PORT SWITCH2PORT,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE  \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and   \n"
		+ "    SWITCH.PREFIX_ID = SWITCH2PORT.PREFIX_ID AND \n"
		+ "    SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID AND \n"
		+ "    SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1 AND \n"
		+ "    PORT2PORT.PORT_ID2 = TAPE2PORT.PORT_ID";
	
	/**
	 * Host-to-switch links: the far port of each host link is matched to a switch by WWN through
	 * T_RES_SWITCH2PORT. A switch-port row is kept only when its DETECTABLE equals the port's, and
	 * under SQL equality a null on either side fails that test. The leaf-switch filter is the same
	 * as in SWITCH2TAPE_VIEW.
	 */
	public final static String SWITCH2HOST_VIEW=
		"SELECT  \n"
		+ "    HOST2PORT.PREFIX_ID HOST_PREFIX_ID, \n"
		+ "    HOST2PORT.HOST_ID HOST_ID,   \n"
		+ "    HOST2PORT.PORT_ID HOST_PORT_ID,  \n"
		+ "    SWITCH.PREFIX_ID SWITCH_PREFIX_ID, \n"
		+ "    SWITCH.SWITCH_ID SWITCH_ID,  \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID, \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE, \n"
		+ "    PORT2.PORT_ID SWITCH_PORT_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VHOST2PORT HOST2PORT,  \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT,  \n"
		+ "    T_RES_PORT PORT2, T_RES_SWITCH2PORT SWITCH2PORT,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE  \n"
		+ "    HOST2PORT.PORT_ID = PORT2PORT.PORT_ID1 and \n"
		+ "    PORT2PORT.PORT_ID2 = PORT2.PORT_ID and  \n"
		+ "    PORT2.PORT_ID = SWITCH2PORT.PORT_ID and SWITCH2PORT.DETECTABLE = PORT2.DETECTABLE and \n"
		+ "    SWITCH2PORT.SWITCH_WWN = SWITCH.SWITCH_WWN and \n"
		+ "    SWITCH2.SWITCH_WWN is NULL ";
	
	/**
	 * Pairs each leaf switch with the other entities on the far end of its links, giving both port
	 * ids, the link id and its DETECTABLE. Only entities in T_VIEW_VOTHER2PORT appear, so hosts,
	 * subsystems and tape libraries reached the same way are not listed here.
	 */
	public final static String SWITCH2OTHER_VIEW =
		"SELECT  \n"
		+ "    OTHER2PORT.OTHER_ID OTHER_ID, \n"
		+ "    OTHER2PORT.PREFIX_ID OTHER_PREFIX_ID, \n"
		+ "    PORT2PORT.PORT_ID2 OTHER_PORT_ID, \n"
		+ "\t PORT2PORT.PORT_ID1 SWITCH_PORT_ID, \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID, \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE, \n"
		+ "\t SWITCH.PREFIX_ID SWITCH_PREFIX_ID, \n"
		+ "\t SWITCH.SWITCH_ID SWITCH_ID \n"
		+ "FROM \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN, \n"
		+ "    T_VIEW_VSWITCH2PORT SWITCH2PORT, \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT, \n"
		+ "    T_VIEW_VOTHER2PORT OTHER2PORT \n"
		+ "WHERE \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and \n"
		+ "\t SWITCH.PREFIX_ID = SWITCH2PORT.PREFIX_ID and \n"
		+ "\t SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID and \n"
		+ "    SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1 and \n"
		+ "    PORT2PORT.PORT_ID2 = OTHER2PORT.PORT_ID";
	
	/**
	 * The first branch gives each leaf switch the fabrics that T_RES_FABRIC2SWITCH puts it in,
	 * matched by WWN. The second gives a switch whose prefix is not 'switch:', one from the
	 * unknown branch, the fabric of each leaf switch it is linked to. Example: leaf switch L in
	 * fabric 2 cabled to unknown switch U gives (U, 2).
	 */
	public static String SWITCH2FABRIC_VIEW =
		"SELECT   \n"
		+ "    SWITCH.PREFIX_ID PREFIX_ID, \n"
		+ "    SWITCH.SWITCH_ID SWITCH_ID,  \n"
		+ "    FABRIC.FABRIC_ID FABRIC_ID \n"
		+ "FROM  \n"
		+ "    T_RES_FABRIC2SWITCH FABRIC2SWITCH, T_RES_FABRIC FABRIC,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and   \n"        
		+ "    SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN and \n"
		+ "    FABRIC2SWITCH.FABRIC_WWN = FABRIC.FABRIC_WWN \n"
		+ "UNION \n"  	
		+ "\t SELECT DISTINCT  \n"
		+ "    SWITCH3.PREFIX_ID PREFIX_ID,  \n"
		+ "    SWITCH3.SWITCH_ID SWITCH_ID,  \n"
		+ "    FABRIC.FABRIC_ID FABRIC_ID \n"
		+ "FROM   \n"
		+ "    T_RES_FABRIC2SWITCH FABRIC2SWITCH, T_RES_FABRIC FABRIC,   \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT, T_RES_SWITCH2PORT SWITCH2PORT1,  \n"
		+ "    T_VIEW_VSWITCH2PORT SWITCH2PORT2, T_VIEW_VSWITCH SWITCH3,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE  \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and    \n"        
		+ "    FABRIC2SWITCH.FABRIC_WWN = FABRIC.FABRIC_WWN and  \n"
		+ "    SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN and   \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2PORT1.SWITCH_WWN and  \n"
		+ "    SWITCH2PORT1.PORT_ID = PORT2PORT.PORT_ID1 and  \n"
		+ "    SWITCH2PORT2.PORT_ID = PORT2PORT.PORT_ID2 and \n"
		+ "    SWITCH2PORT2.PREFIX_ID = SWITCH3.PREFIX_ID and \n"
		+ "    SWITCH2PORT2.SWITCH_ID = SWITCH3.SWITCH_ID and \n"
		+ "    SWITCH3.PREFIX_ID != 'switch:'";

	// filters on the OS type for servers with and without an agent
	public final static String NOT_AGENTLESS_SERVERS = "os_type not in (46, 47, 48, 49, 50, 51) ";
	/**
	 * The two filters test the same OS_TYPE list, one with IN and one with NOT IN. The trailing
	 * space lets them be appended straight into a WHERE clause. Under SQL's NULL rules, a row with
	 * a null OS_TYPE passes neither filter.
	 */
	public final static String AGENTLESS_SERVERS = "os_type in (46, 47, 48, 49, 50, 51) ";
		
	// SQL to read value of global configuration parameter
	public final static String SELECT_CONFIG_VALUE="SELECT    VALUE "
		+ "FROM    T_RES_CONFIG_DATA "
		+ "WHERE    ATTRIBUTE = ?";
	
	// SQL to write value of global configuration parameter
	public final static String WRITE_CONFIG_VALUE="INSERT INTO   T_RES_CONFIG_DATA "
		+ "(ATTRIBUTE, VALUE, CONTEXT) VALUES "
		+ "(?,?,'TopologyViewer')";
	
	// create view 
	public static void createView (PrintWriter writer , String viewName , String viewSql)
	{
			// Only script text is written; nothing runs against a database here. The DROP comes
			// before the CREATE so the script replaces a view that already exists.
			writer.println("DROP VIEW "+viewName+";\n");
			// The name is used as given, so callers pass a bare view name such as T_VIEW_VOTHER,
			// not an aliased constant like OTHER.
			writer.println("CREATE VIEW "+viewName+" AS (\n");
			// viewSql goes inside the parentheses unchanged, so it must be a bare SELECT with no
			// trailing semicolon. OTHER2FABRIC_VIEW fits; PORTS_FROM_OTHEREND_PORT, which already
			// ends in an alias, does not.
			writer.println("\t\n"+viewSql);
			// The closing parenthesis and semicolon end the CREATE statement, separating it from
			// the next DROP in the written script.
			writer.println(");\n");
	}

    /**
     * print a trace record with the time elapsed since timerValue
     * @param classname of class where Tracerecord is printed from
     * @param event name of event
     * @param id of event 
     * @param numberOfRows value printed as snapshot
     * @param timerValue timerstart as long 
     */
    public static void doBench(String classname, String event, int id, Integer numberOfRows, long timerValue)
    {
        // Keeps only the simple class name: "a.b.Viewer" becomes "Viewer", and a name without a
        // dot is left as is.
        int dot= classname.lastIndexOf( "." );
        if ( dot > -1 ) {
            classname= classname.substring( dot + 1 );
        }
        // Fields are comma-separated, and each label ends with ":,", so the line splits as CSV.
        // The duration divides elapsed milliseconds by 1000.0, so a timer started 2500 ms ago
        // prints 2.5. A null numberOfRows prints as "null".
        System.out.println(
                "doBench:, " 
                + classname
                + ", " + event
                + ", " + "id:, " + id
                + ", snapshot:, "+ numberOfRows 
                + ", duration:, " 
                + ((System.currentTimeMillis()-timerValue) / (double)1000)
                + ", seconds" );	        
    }
	
	/**
	 * Lookup a global configuration value.
	 * If the value does not exist, the default
	 * value is inserted into the table.
	 * 
	 * @param dbConn Connection to the DB
	 * @param property name of property to get
	 * @param defaultValue value to return if the property does not exist
	 * @return integer value of the global value
	 */
	public static int getConfigValue ( Connection dbConn, String property, int defaultValue )
	{
		// Prepare DB statements
		PreparedStatement selectConfigPS= null;
		// Prepared only when the property is missing, so it stays null on the normal path and the
		// finally block must check it.
		PreparedStatement writeConfigPS= null;
		ResultSet rs= null;
		// Starts at the default, so the missing-property path and every failure before getInt
		// return it unchanged.
		int retVal= defaultValue;
		
		try 
		{
			selectConfigPS = dbConn.prepareStatement( SELECT_CONFIG_VALUE );
			// The property name is bound as a parameter rather than concatenated, so names
			// containing quotes need no escaping.
			selectConfigPS.setString(1,property);
			// The result set belongs to selectConfigPS; under JDBC, closing that statement on the
			// insert path also closes rs.
			rs= selectConfigPS.executeQuery();
		
			// Only the first matching row is read; if ATTRIBUTE repeats, later rows are ignored.
			if(rs.next())
			{
				// VALUE is read as an int. If the driver throws SQLException on the conversion,
				// retVal keeps the default.
				retVal= rs.getInt(1);
			}
			else
			{
				// Property does not exist, so create the property with the default value
				if ( selectConfigPS != null ) selectConfigPS.close();
				// Seeds the table with the default under context 'TopologyViewer', so the next
				// call finds the row and returns the stored value.
				writeConfigPS= dbConn.prepareStatement( WRITE_CONFIG_VALUE );
				// Parameter order follows WRITE_CONFIG_VALUE: the attribute first, then the
				// integer default as VALUE.
				writeConfigPS.setString(1,property);
				writeConfigPS.setInt(2,defaultValue);
				// Whether the insert persists depends on the connection's commit mode; nothing
				// here commits or rolls back.
				writeConfigPS.executeUpdate();
			}
		} 
		catch (SQLException se1) {
			// SQL errors are printed and swallowed. The caller still receives retVal, normally the
			// default, and cannot tell a failure from a missing property.
			se1.printStackTrace();
		}
		finally
		{			
			// Each resource is closed inside its own try, so one failed close does not stop the
			// others.
			if (rs != null)
			{
				try {
					rs.close();
				} catch (SQLException e) {}
			}
			// On the missing-property path this statement was already closed above; JDBC defines a
			// second close as having no effect.
			if (selectConfigPS != null)
 			{
 				try {
 					selectConfigPS.close();
 				} catch (SQLException se2) {}
 			}        			
			// Non-null only if the insert path got as far as preparing the statement.
			if (writeConfigPS != null)
			{
				try {
					writeConfigPS.close();
				} catch (SQLException e) {}
			}
		}
		
		// Returns the stored value, or the default when the property was missing or an SQL step
		// failed before the value was read.
		return retVal;
	}
}
