/*
 * Builds the level-2 topology graph for one tape library. getView parses the focus entity id and
 * loads the library. It then adds, in a fixed order, the library's FC ports and their links to
 * switch ports, the attached switches, the drives and media changers (only for "tapelibrary:"
 * ids), SAN data, and zone data when the request asks for it. Each step runs SQL from the static
 * builders, which get table names and snapshot filters from ViewerCRCommon. Results go into the
 * GraphModel that is returned and into a HashMap of entities keyed by strings such as "Port:40".
 * Later steps find nodes that earlier steps created through that map, so the call order in getView
 * matters.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL2;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * Adds tape library detail on top of ViewerTapeLibraryL1: ports, port-to-port links, switches,
 * drives, media changers and zones. It uses the inherited populator to copy row columns into graph
 * beans, and the inherited getTapeLibrary and getSansFromSwitch. Every loader takes the same
 * entityMap, reads from it and writes to it.
 */
public class ViewerTapeLibraryL2 extends ViewerTapeLibraryL1 {
	
	/**
	 * Class name handed to ViewerCRCommon.printQueries by main.
	 */
	protected static String className = ViewerTapeLibraryL2.class.getName();
	
	/**
	 * When true, each loader prints a start message and its elapsed time in seconds to standard
	 * output; it is false and never changed in this class.
	 */
	private static boolean debug = false;

    /**
     * Distinct zones whose rows in the T_VIEW_ZONES_ENT_CON_TO_TAPE view match a prefix id and a
     * tape library id, bound in that order. The table names are fixed and there is no snapshot
     * clause, unlike the builder methods below.
     */
    public static final String SELECT_ZONES_FROM_ENTITIES_CONNECTED_TO_TAPE =
        "SELECT DISTINCT " +
                "   T_RES_ZONE.ZONE_ID ZONE_ID, " +
            	"\tT_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
        		"\tT_RES_ZONE.ACTIVE ACTIVE," +
            	"\tT_RES_ZONE.ZONE_NAME ZONE_NAME, " +
                "\tT_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
            	"\tT_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
        	    "\tT_RES_ZONE.ZONE_NAME DISPLAY_NAME FROM " + 
        		"\t T_RES_ZONE, T_VIEW_ZONES_ENT_CON_TO_TAPE ZONES_ENT_CON_TO_TAPE WHERE " +
        		"    T_RES_ZONE.ZONE_ID = ZONES_ENT_CON_TO_TAPE.ZONE_ID and " +
            	"\t ZONES_ENT_CON_TO_TAPE.PREFIX_ID = ? and " +
            	"\t ZONES_ENT_CON_TO_TAPE.TAPE_LIBRARY_ID = ?";
    
    /**
     * Zone-set counterpart of the zone query above. It takes the same two parameters, prefix id
     * then tape library id, and returns one distinct row per zone set with its name also aliased
     * as DISPLAY_NAME.
     */
    public static final String SELECT_ZSET_FROM_ENTITIES_CONNECTED_TO_TAPE =
        "SELECT DISTINCT " +
                "   T_RES_ZSET.ZSET_ID, " +
        		"\tT_RES_ZSET.ACTIVE ACTIVE," +
            	"\tT_RES_ZSET.ZSET_NAME ZSET_NAME, " +
                "\tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, " +
            	"\tT_RES_ZSET.DESCRIPTION DESCRIPTION," +
        	    "    T_RES_ZSET.ZSET_NAME DISPLAY_NAME FROM " +
        		"\t  T_RES_ZSET, T_VIEW_ZSET_ENT_CON_TO_TAPE_VIEW ZSET_ENT_CON_TO_TAPE WHERE " +
        		"    T_RES_ZSET.ZSET_ID = ZSET_ENT_CON_TO_TAPE.ZSET_ID and " +
            	"\t ZSET_ENT_CON_TO_TAPE.PREFIX_ID = ? and " +
            	" \t ZSET_ENT_CON_TO_TAPE.TAPE_LIBRARY_ID = ?";
    
    /**
     * Distinct zone id and member entity key pairs from the zone-to-member view. It is filtered by
     * prefix id and tape library id, bound in that order.
     */
    public static final String SELECT_ZONE2MEMBER_FROM_ENTITIES_CONNECTED_TO_TAPE =  
        "SELECT DISTINCT " +
        "    ZONE2MEMBER_ENT_CON_TO_TAPE.ZONE_ID ZONE_ID, " +
        "    ZONE2MEMBER_ENT_CON_TO_TAPE.ENTITY_KEY ENTITY_KEY FROM " +
    	"T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE ZONE2MEMBER_ENT_CON_TO_TAPE WHERE " +
        "    ZONE2MEMBER_ENT_CON_TO_TAPE.PREFIX_ID = ? and " +
        "\t ZONE2MEMBER_ENT_CON_TO_TAPE.TAPE_LIBRARY_ID = ?";
    
    /**
     * Zone-set to zone pairs from the matching view, filtered the same way. It has no DISTINCT, so
     * repeated pairs in the view come back repeated.
     */
    public static final String SELECT_ZSET2ZONE_FROM_ENTITIES_CONNECTED_TO_TAPE =  
        "SELECT " +
        "    ZSET2ZONE_ENT_CON_TO_TAPE.ZONE_ID ZONE_ID, " +
        "    ZSET2ZONE_ENT_CON_TO_TAPE.ZSET_ID ZSET_ID FROM " +
    	"T_VIEW_ZSET2ZONE_ENT_CON_TO_TAPE ZSET2ZONE_ENT_CON_TO_TAPE WHERE " +
        "    ZSET2ZONE_ENT_CON_TO_TAPE.PREFIX_ID = ? and " +
        "\t ZSET2ZONE_ENT_CON_TO_TAPE.TAPE_LIBRARY_ID = ?";

    
    /**
     * Distinct fabrics linked to one tape library. The two placeholders are prefix id and library
     * id, followed by whatever getSnapshotIdWhereClause appends for the snapshot.
     */
    public static String SELECT_SANS_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT distinct     TAPE2FABRIC.PREFIX_ID, \t TAPE2FABRIC.FABRIC_ID,     TAPE2FABRIC.TAPE_LIBRARY_ID FROM ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC", snapshot)).append(" TAPE2FABRIC ")
				.append("WHERE ").append("    TAPE2FABRIC.PREFIX_ID = ? and ")
				.append("\t TAPE2FABRIC.TAPE_LIBRARY_ID = ? ")
				.append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2FABRIC", snapshot)).toString());
	}
	
    /**
     * Ports of the tape library, joined from the tape-to-port view to T_RES_PORT. DISPLAY_NAME
     * falls back to NAME when the display name is null or only blanks, because RTRIM of a blank
     * string compares equal to ''. NATURAL_KEY joins NAME and NAME_FORMAT with '+'. The parameters
     * are prefix id and library id.
     */
    public static final String SELECT_PORTS_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE FROM ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2PORT", snapshot)).append(" TAPE2PORT,")
				.append(ViewerCRCommon.getTableName("T_RES_PORT", snapshot)).append(" T_RES_PORT ").append("WHERE ")
				.append("    TAPE2PORT.PREFIX_ID = ? and ").append("\t TAPE2PORT.TAPE_LIBRARY_ID = ? and ")
				.append("    TAPE2PORT.PORT_ID = T_RES_PORT.PORT_ID ")
				.append(ViewerCRCommon.snapshotEquijoin("TAPE2PORT", "T_RES_PORT", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2PORT", snapshot)).toString());
	}
    
    
    /**
     * Pairs each tape port (PORT_ID1, matched through TAPE2PORT) with the port at the other end of
     * a port-to-port link (PORT_ID2). Rows are kept only when that far port belongs to a switch in
     * SWITCH2PORT. PREFIX_ID and ENTITY_ID identify that switch, and both port names use the
     * display-name-or-name fallback. The parameters are prefix id and library id.
     */
    public static final String SELECT_PORT2PORT_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("select     PORT2PORT.PORT_ID1 PORT_ID,     PORT2PORT.PORT_ID2 PORT2_ID, \t CASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \t END PORT1_NAME, \t PORT1.PORT_NUMBER PORT_NUMBER1, \t CASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME)!= '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \t END PORT2_NAME, \t PORT2.PORT_NUMBER PORT_NUMBER2,     PORT2PORT.PORT2PORT_ID PORT2PORT_ID, \t PORT2PORT.DETECTABLE DETECTABLE,\t SWITCH2PORT.PREFIX_ID,\t SWITCH2PORT.SWITCH_ID ENTITY_ID  from ")
				.append(ViewerCRCommon.getTableName("T_RES_PORT", snapshot)).append(" PORT1, ")
				.append(ViewerCRCommon.getTableName("T_RES_PORT", snapshot)).append(" PORT2, ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2PORT", snapshot)).append(" TAPE2PORT, ")
				.append(ViewerCRCommon.getTableName("T_VIEW_PORT2PORT", snapshot)).append(" PORT2PORT, ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2PORT", snapshot)).append(" SWITCH2PORT ")
				.append("where ").append("    SWITCH2PORT.PORT_ID = PORT2.PORT_ID and ")
				.append("\t PORT1.PORT_ID = PORT2PORT.PORT_ID1 and ")
				.append("\t PORT2.PORT_ID = PORT2PORT.PORT_ID2 and ")
				.append("    TAPE2PORT.PORT_ID = PORT2PORT.PORT_ID1 and ").append("    TAPE2PORT.PREFIX_ID = ? and ")
				.append("\t TAPE2PORT.TAPE_LIBRARY_ID = ? ")
				.append(ViewerCRCommon.snapshotEquijoin("SWITCH2PORT", "PORT1", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("PORT1", "PORT2PORT", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("PORT2", "PORT2PORT", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("TAPE2PORT", "PORT2PORT", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2PORT", snapshot)).toString());
	}
    
    /**
     * Switches attached to the tape library, one distinct row per switch and switch port
     * (SWITCH_PORT_ID is returned as PORT_ID), so a switch reached through two ports appears
     * twice. MODEL and VENDOR come from left outer joins, so a switch with no model or vendor row
     * is still returned with those columns null. DISPLAY_NAME falls back from display name to
     * logical name to switch WWN. The parameters are tape prefix id and library id.
     */
    public static final String SELECT_SWITCH_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT distinct \t T_RES_SWITCH.PREFIX_ID,     CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME          WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME \t\t  ELSE T_RES_SWITCH.SWITCH_WWN \t END DISPLAY_NAME,     T_RES_SWITCH.SWITCH_ID SWITCH_ID,     T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME,     T_RES_SWITCH.SWITCH_WWN SWITCH_WWN,     T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER,     T_RES_SWITCH.DESCRIPTION DESCRIPTION,     T_RES_SWITCH.IP_ADDRESS IP_ADDRESS,     T_RES_SWITCH.DOMAIN DOMAIN,     T_RES_SWITCH.VERSION VERSION,     MODEL.MODEL_NAME MODEL,     VENDOR.VENDOR_NAME VENDOR, \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, \t T_RES_SWITCH.DETECTABLE DETECTABLE, \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 ,\tSWITCH2TAPE.SWITCH_PORT_ID PORT_ID FROM ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2TAPE", snapshot)).append(" SWITCH2TAPE, ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot))
				.append(" T_RES_SWITCH left outer join ").append(ViewerCRCommon.getTableName("T_RES_MODEL", snapshot))
				.append(" MODEL on ").append("\tT_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID ")
				.append(ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot)).append("left outer join ")
				.append(ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot)).append(" VENDOR on ")
				.append("\tT_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID ")
				.append(ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot)).append("WHERE ")
				.append("    T_RES_SWITCH.SWITCH_ID = SWITCH2TAPE.SWITCH_ID and ")
				.append("\t T_RES_SWITCH.PREFIX_ID = SWITCH2TAPE.SWITCH_PREFIX_ID and ")
				.append("\t SWITCH2TAPE.TAPE_PREFIX_ID = ? and ").append("\t SWITCH2TAPE.TAPE_LIBRARY_ID = ? ")
				.append(ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "SWITCH2TAPE", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2TAPE", snapshot)).toString());
	}
    
    
    /**
     * Fabrics of the tape libraries reached from one switch. It joins switch-to-tape rows to
     * tape-to-fabric rows on tape prefix and library id, and filters on the switch prefix id and
     * switch id, bound in that order.
     */
    public static String SELECT_SANS_FROM_SWITCH_FROM_TAPE(Integer snapshot)
	{
		return new String(new StringBuilder()
				.append("SELECT distinct     TAPE2FABRIC.PREFIX_ID, \t TAPE2FABRIC.FABRIC_ID,     TAPE2FABRIC.TAPE_LIBRARY_ID FROM ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2TAPE", snapshot)).append(" SWITCH2TAPE, ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC", snapshot)).append(" TAPE2FABRIC ")
				.append("WHERE ").append("    TAPE2FABRIC.PREFIX_ID = SWITCH2TAPE.TAPE_PREFIX_ID and ")
				.append("\t TAPE2FABRIC.TAPE_LIBRARY_ID = SWITCH2TAPE.TAPE_LIBRARY_ID and ")
				.append("    SWITCH2TAPE.SWITCH_PREFIX_ID = ? and ").append("\t SWITCH2TAPE.SWITCH_ID = ?")
				.append(ViewerCRCommon.snapshotEquijoin("TAPE2FABRIC", "SWITCH2TAPE", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2TAPE", snapshot)).toString());
	}
	
	/**
	 * Drives of one library, filtered on TAPE_LIBRARY_ID only, so there is a single placeholder
	 * and no prefix. The media-location join is a left outer join, so drives with no location row
	 * are still listed with LOCATION null. DISPLAY_NAME falls back to the drive id cast to CHAR.
	 */
	public static final String SELECT_TAPE_DRIVES(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT distinct    CASE WHEN T_RES_TAPE_DRIVE.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_TAPE_DRIVE.DISPLAY_NAME) != '' THEN T_RES_TAPE_DRIVE.DISPLAY_NAME    \t  ELSE CAST (T_RES_TAPE_DRIVE.TAPE_DRIVE_ID as CHAR)    END DISPLAY_NAME,    LOCATION.LOCATION_COORDINATES LOCATION, \tT_RES_TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID, \tT_RES_TAPE_DRIVE.OPERATIONAL_STATUS OPERATIONAL_STATUS, \tT_RES_TAPE_DRIVE.DETECTABLE DETECTABLE, \tT_RES_TAPE_DRIVE.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, \tT_RES_TAPE_DRIVE.PROPAGATED_STATUS PROPAGATED_STATUS, \tT_RES_TAPE_DRIVE.MOUNT_COUNT MOUNT_COUNT, \tT_RES_TAPE_DRIVE.NEEDS_CLEANING NEEDS_CLEANING, \tT_RES_TAPE_DRIVE.FIRMWARE_VERSION FIRMWARE_VERSION, \tT_RES_TAPE_DRIVE.USER_ATTRIB1 USER_ATTRIB1, \tT_RES_TAPE_DRIVE.USER_ATTRIB2 USER_ATTRIB2, \tT_RES_TAPE_DRIVE.USER_ATTRIB3 USER_ATTRIB3 FROM ")
				.append(ViewerCRCommon.getTableName("T_RES_TAPE_DRIVE", snapshot))
				.append(" T_RES_TAPE_DRIVE left outer join ")
				.append(ViewerCRCommon.getTableName("T_RES_TAPE_MEDIA_LOCATION", snapshot)).append(" LOCATION on ")
				.append("\t T_RES_TAPE_DRIVE.LOCATION_ID = LOCATION.LOCATION_ID ")
				.append(ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_DRIVE", "LOCATION", snapshot)).append("WHERE ")
				.append("  \t T_RES_TAPE_DRIVE.TAPE_LIBRARY_ID = ?  ")
				.append(ViewerCRCommon.getSnapshotIdWhereClause("T_RES_TAPE_DRIVE", snapshot)).toString());
	}
	
	/**
	 * Media changers of one library, with a single TAPE_LIBRARY_ID placeholder and the same
	 * display-name fallback to the id cast to CHAR as the drive query.
	 */
	public static final String SELECT_MEDIA_CHANGER(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT distinct    CASE WHEN T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME) != '' THEN T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME    \t  ELSE CAST (T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID as CHAR)    END DISPLAY_NAME,    T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID, \tT_RES_TAPE_MEDIA_CHANGER.OPERATIONAL_STATUS OPERATIONAL_STATUS, \tT_RES_TAPE_MEDIA_CHANGER.DETECTABLE DETECTABLE, \tT_RES_TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, \tT_RES_TAPE_MEDIA_CHANGER.PROPAGATED_STATUS PROPAGATED_STATUS, \tT_RES_TAPE_MEDIA_CHANGER.FIRMWARE_VERSION FIRMWARE_VERSION, \tT_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB1 USER_ATTRIB1, \tT_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB2 USER_ATTRIB2, \tT_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB3 USER_ATTRIB3 FROM ")
				.append(ViewerCRCommon.getTableName("T_RES_TAPE_MEDIA_CHANGER", snapshot))
				.append(" T_RES_TAPE_MEDIA_CHANGER ").append("WHERE ")
				.append("  \t T_RES_TAPE_MEDIA_CHANGER.TAPE_LIBRARY_ID = ?  ")
				.append(ViewerCRCommon.getSnapshotIdWhereClause("T_RES_TAPE_MEDIA_CHANGER", snapshot)).toString());
	}
	
	/**
	 * Drive-to-port pairs, found by going from the drive to its NODE_ID and then to every port on
	 * that node. A drive whose node has three ports yields three rows. There is a single library
	 * id placeholder.
	 */
	public static final String SELECT_TAPE_DRIVES2PORT_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT distinct \t T_RES_TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID,     PORT.PORT_ID PORT_ID FROM ")
				.append(ViewerCRCommon.getTableName("T_RES_NODE", snapshot)).append(" NODE, ")
				.append(ViewerCRCommon.getTableName("T_RES_PORT", snapshot)).append(" PORT, ")
				.append(ViewerCRCommon.getTableName("T_RES_TAPE_DRIVE", snapshot)).append(" T_RES_TAPE_DRIVE ")
				.append("WHERE ").append("  \t T_RES_TAPE_DRIVE.TAPE_LIBRARY_ID = ? and ")
				.append("    T_RES_TAPE_DRIVE.NODE_ID = NODE.NODE_ID and ").append("    NODE.NODE_ID = PORT.NODE_ID  ")
				.append(ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_DRIVE", "NODE", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("NODE", "PORT", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("T_RES_TAPE_DRIVE", snapshot)).toString());
	}
	
	/**
	 * Fabrics of the zones that contain any port of the library (tape port to zone, then zone to
	 * fabric by WWN). DISPLAY_NAME falls back from display name to trimmed NAME, then SAN WWN,
	 * then fabric WWN. The parent fabric comes from a left outer self-join on PARENT_FABRIC_WWN,
	 * so a fabric with no parent still appears and its PARENT_DISPLAY_NAME is null.
	 */
	public static final String SELECT_FABRIC_FROM_ZONES_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT DISTINCT \t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, \t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME \t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) \t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) \t\t\tELSE T_RES_FABRIC.FABRIC_WWN \t\tEND DISPLAY_NAME, \t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, \t\tT_RES_FABRIC.NAME NAME, \t\tT_RES_FABRIC.ACTIVE ACTIVE, \t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, \t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME \t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) \t\t\tELSE PARENT.FABRIC_WWN \t\tEND PARENT_DISPLAY_NAME, \t\tT_RES_FABRIC.DETECTABLE DETECTABLE, \t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, \t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, \t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, \t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 FROM ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2PORT", snapshot)).append(" TAPE2PORT, ")
				.append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE, ")
				.append(ViewerCRCommon.getTableName("T_RES_ZONE", snapshot)).append(" T_RES_ZONE, ")
				.append(ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)).append(" T_RES_FABRIC left outer join ")
				.append(ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)).append(" PARENT on ")
				.append("\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN ")
				.append(ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot)).append("WHERE ")
				.append("   TAPE2PORT.PREFIX_ID = ? and ").append("   TAPE2PORT.TAPE_LIBRARY_ID = ? and ")
				.append("\tTAPE2PORT.PORT_ID = PORT2ZONE.PORT_ID and ")
				.append("\tPORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and ")
				.append("\tT_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN")
				.append(ViewerCRCommon.snapshotEquijoin("TAPE2PORT", "PORT2ZONE", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "T_RES_FABRIC", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2PORT", snapshot)).toString());
	}
	
	/**
	 * Zones that contain at least one port of the library, each with the FABRIC_ID of the fabric
	 * whose WWN the zone carries. The parameters are prefix id and library id.
	 */
	public static final String SELECT_ZONES_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT DISTINCT    T_RES_ZONE.ZONE_ID ZONE_ID, \tT_RES_ZONE.ZONE_TYPE ZONE_TYPE, \tT_RES_ZONE.ACTIVE ACTIVE,\tT_RES_ZONE.ZONE_NAME ZONE_NAME, \tT_RES_ZONE.FABRIC_WWN FABRIC_WWN, \tT_RES_ZONE.DESCRIPTION DESCRIPTION,  \tT_RES_ZONE.ZONE_NAME DISPLAY_NAME , \tFABRIC.FABRIC_ID FROM ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2PORT", snapshot)).append(" TAPE2PORT, ")
				.append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE, ")
				.append(ViewerCRCommon.getTableName("T_RES_ZONE", snapshot)).append(" T_RES_ZONE, ")
				.append(ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)).append(" FABRIC ").append("WHERE ")
				.append("\t TAPE2PORT.PREFIX_ID = ? and ").append("\t TAPE2PORT.TAPE_LIBRARY_ID = ? and ")
				.append("    TAPE2PORT.PORT_ID = PORT2ZONE.PORT_ID and ")
				.append("    PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and ")
				.append("\t T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN ")
				.append(ViewerCRCommon.snapshotEquijoin("TAPE2PORT", "PORT2ZONE", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "FABRIC", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2PORT", snapshot)).toString());
	}
	
	/**
	 * Uses the port-to-zone view twice. PORT2ZONE1 finds the zones holding a library port, and
	 * PORT2ZONE2 then lists every member of those zones, including ports of other devices. The
	 * entity join is a left outer join, so members with no owning entity are kept with null TYPE,
	 * ENTITY_ID and names.
	 */
	public static final String SELECT_ZONE2MEMBER_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT DISTINCT     PORT2ZONE2.ZONE_ID ZONE_ID,     PORT2ZONE2.PORT_ID PORT_ID,\t ENTITY_TO_PORT.TYPE, \t ENTITY_TO_PORT.PREFIX_ID, \t ENTITY_TO_PORT.ENTITY_ID, \t ENTITY_TO_PORT.DISPLAY_NAME, \t ENTITY_TO_PORT.PORT_DISPLAY_NAME, \t PORT2ZONE2.MEMBER_NAME, \t PORT2ZONE2.ZONE_MEMBER_ID,     ENTITY_TO_PORT.PORT_NUMBER FROM ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2PORT", snapshot)).append(" TAPE2PORT,")
				.append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE1,")
				.append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot))
				.append(" PORT2ZONE2 left outer join ")
				.append(ViewerCRCommon.getTableName("T_VIEW_ENTITY_TO_PORT", snapshot)).append(" ENTITY_TO_PORT on ")
				.append("\t PORT2ZONE2.PORT_ID = ENTITY_TO_PORT.PORT_ID ")
				.append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "ENTITY_TO_PORT", snapshot))
				.append("left outer join ").append(ViewerCRCommon.getTableName("T_RES_PORT", snapshot))
				.append(" PORT on ").append(" \t PORT2ZONE2.PORT_ID = PORT.PORT_ID ")
				.append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "PORT", snapshot)).append("WHERE ")
				.append("    TAPE2PORT.PREFIX_ID = ? and ").append("\t TAPE2PORT.TAPE_LIBRARY_ID = ? and ")
				.append("    TAPE2PORT.PORT_ID = PORT2ZONE1.PORT_ID and ")
				.append("\t PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID  ")
				.append(ViewerCRCommon.snapshotEquijoin("TAPE2PORT", "PORT2ZONE1", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE1", "PORT2ZONE2", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2PORT", snapshot)).toString());
	}
	
	/**
	 * Zone-set membership rows for the zones that contain a library port, taken from
	 * T_RES_ZSET2ZONE.
	 */
	public static final String SELECT_ZSET2ZONE_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT DISTINCT     ZSET2ZONE.ZONE_ID,     ZSET2ZONE.ZSET_ID FROM ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2PORT", snapshot)).append(" TAPE2PORT, ")
				.append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE, ")
				.append(ViewerCRCommon.getTableName("T_RES_ZSET2ZONE", snapshot)).append(" ZSET2ZONE ").append("WHERE ")
				.append("\t TAPE2PORT.PREFIX_ID = ? and ").append("    TAPE2PORT.TAPE_LIBRARY_ID = ? and ")
				.append("    TAPE2PORT.PORT_ID = PORT2ZONE.PORT_ID and ")
				.append("    PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID ")
				.append(ViewerCRCommon.snapshotEquijoin("TAPE2PORT", "PORT2ZONE", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "ZSET2ZONE", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2PORT", snapshot)).toString());
	}
	
	/**
	 * Zone sets reached from library ports through the port-to-zone-set view, each with the id of
	 * its fabric matched by WWN.
	 */
	public static final String SELECT_ZSET_FROM_TAPE(Integer snapshot) {
		return new String(new StringBuilder()
				.append("SELECT DISTINCT    T_RES_ZSET.ZSET_ID, \tT_RES_ZSET.ACTIVE ACTIVE,\tT_RES_ZSET.ZSET_NAME ZSET_NAME, \tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, \tT_RES_ZSET.DESCRIPTION DESCRIPTION,    T_RES_ZSET.ZSET_NAME DISPLAY_NAME , \tFABRIC.FABRIC_ID FROM ")
				.append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2PORT", snapshot)).append(" TAPE2PORT, ")
				.append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZSET", snapshot)).append(" PORT2ZSET, ")
				.append(ViewerCRCommon.getTableName("T_RES_ZSET", snapshot)).append(" T_RES_ZSET, ")
				.append(ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)).append(" FABRIC ").append("WHERE ")
				.append("\t TAPE2PORT.PREFIX_ID = ? and ").append("\t TAPE2PORT.TAPE_LIBRARY_ID = ? and ")
				.append("    TAPE2PORT.PORT_ID = PORT2ZSET.PORT_ID and ")
				.append("    PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and ")
				.append("\t T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN ")
				.append(ViewerCRCommon.snapshotEquijoin("TAPE2PORT", "PORT2ZSET", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("PORT2ZSET", "T_RES_ZSET", snapshot))
				.append(ViewerCRCommon.snapshotEquijoin("T_RES_ZSET", "FABRIC", snapshot))
				.append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2PORT", snapshot)).toString());
	}
	
	/**
	 * Adds the library's drives and the links to them, then links each drive to the already loaded
	 * ports of its node. It runs two queries in sequence and reuses the same statement and result
	 * set variables. The finally block of each query closes them before the next assignment. An
	 * SQLException from either query propagates after that close, and a failure in the first query
	 * means the second never runs.
	 */
	public void getTapeDrivesFromTape(Connection srmConnection, GraphModel model, HashMap entityMap, 
			int tapeId, Integer snapshot)
	throws SQLException {
				
				if (TraceLogger.enableTrace) {
					TraceLogger.entry(ViewerTapeLibraryL2.class.getName(),
							"getTapeDrivesFromTape", "");
				}
				long init = System.currentTimeMillis();
				PreparedStatement stmt = null;
				ResultSet resultSet = null;
								
				// The lookup key uses the fixed "tapelibrary:" prefix, so it matches the entry
				// getView stored only when the request id carried that prefix. getView calls this
				// method only in that case.
				GraphTapeLibrary gTape = (GraphTapeLibrary) entityMap.get("tapelibrary:" + tapeId);
				
				// With no library node there is nothing to attach drives to, so the method adds
				// nothing and does not trace.
				if(gTape == null) {
					return;
				}
				
				if (debug) {
					System.out.println("tapedrives ...");
				}
				
				try {
					String sqlStmt = SELECT_TAPE_DRIVES(snapshot);
					
					stmt = srmConnection.prepareStatement(sqlStmt);
					stmt.setInt(1, tapeId);
					// The 1 passed here matches the single parameter bound just above; methods
					// whose queries bind prefix id and library id pass 2 instead.
					ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
					resultSet = stmt.executeQuery();
					int i = 0;
					
					while (resultSet.next()) {
						
						// The cast requires the driver to return the id column as an Integer.
						Integer tapeDriveId = (Integer) resultSet.getObject("TAPE_DRIVE_ID");
						String tapeDriveKey = "tapedrive:" + tapeDriveId;
						// A drive already present in the map is neither repopulated nor relinked,
						// so repeated rows for one drive produce one node and one link.
						if (entityMap.get(tapeDriveKey) == null) {
							GraphTapeDrive gTapeDrive = new GraphTapeDrive(tapeDriveKey);
							populator.populateTapeDrive(resultSet, gTapeDrive);
							entityMap.put(tapeDriveKey, gTapeDrive);
							model.put(gTapeDrive);
							
							// For library 5 and drive 12 this key is "tape2tapedrive:5,12".
							String tapelibrary2tapedriveKey = "tape2tapedrive:" + tapeId + ','
							+ tapeDriveId;
							
							GraphTapeLibrary2TapeDrive tapelibrary2tapedrive = new GraphTapeLibrary2TapeDrive (
									tapelibrary2tapedriveKey);					
							tapelibrary2tapedrive.setTapeLibraryID((GraphTapeLibrary.ID) gTape
									.getEntityID());
							tapelibrary2tapedrive.setTapeDriveID((GraphTapeDrive.ID) gTapeDrive.getEntityID());
							entityMap.put(tapelibrary2tapedriveKey, tapelibrary2tapedrive);
							model.put(tapelibrary2tapedrive);
						}
						else
						{
							// Repeated drive rows only produce a trace message.
							if (TraceLogger.enableTrace)
							{
								TraceLogger.traceMessage(1,
										ViewerTapeLibraryL2.class.getName(),
										"getTapeDrivesFromTape",
										"Duplicated tape drive:" + tapeDriveKey);
							}
						}
					}
				}
				finally {
					// Each close has its own try block, so a failure closing the result set still
					// lets the statement close, and neither close error replaces an exception
					// thrown from the try block.
					try {
						if (resultSet != null) {
							resultSet.close();
						}
					} catch (Exception e) {
						if(TraceLogger.enableTrace)
						{
							TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
									"getPortsFromSubsystem", e);
						}
					}
					
					try {
						if (stmt != null) {
							stmt.close();
						}
					} catch (Exception e) {
						if(TraceLogger.enableTrace)
						{
							TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
									"getPortsFromSubsystem", e);
						}
					}
				}
				
				if (debug) {
					System.out.println("tapedrives totalTime: " + (double)(System.currentTimeMillis()-init)/1000);
				}
				
				// Restarts the timer for the second query, which reuses the variables closed in
				// the finally block above.
				init = System.currentTimeMillis();
				
				if (debug) {
					System.out.println("tapedrive2port ...");
				}
				
				try {
					// Each row pairs a drive with one port of the drive's node.
					String sqlStmt = SELECT_TAPE_DRIVES2PORT_FROM_TAPE(snapshot);
					
					stmt = srmConnection.prepareStatement(sqlStmt);
					stmt.setInt(1, tapeId);
					ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
					resultSet = stmt.executeQuery();
					int i = 0;
					while (resultSet.next()) {
						
						Integer tapeDriveId = (Integer) resultSet.getObject("TAPE_DRIVE_ID");
						Integer portId = (Integer) resultSet.getObject("PORT_ID");
						
						String tapeDriveKey = "tapedrive:" + tapeDriveId;
						GraphTapeDrive gTapeDrive = (GraphTapeDrive)entityMap.get(tapeDriveKey);
						// Both ends must already exist: the drive from the first query, and the
						// port from getPortsFromTape, which getView runs earlier. Rows with a
						// missing end are only traced.
						if(gTapeDrive != null){
							
							String portKey = "Port:" + portId;
							GraphFCPort gPort;
							// Ports are looked up by the "Port:<id>" keys that getPortsFromTape
							// creates.
							if ((gPort = ((GraphFCPort) entityMap.get(portKey))) != null) {

								// For drive 12 and port 40 this key is "tapedrive2port:12,40".
								String tapedrive2portKey = "tapedrive2port:" + tapeDriveId + ','
								+ portId;
								
								GraphTapeDrive2FCPort tapedrive2port = new GraphTapeDrive2FCPort(
										tapedrive2portKey);					
								tapedrive2port.setFCPortID((GraphFCPort.ID) gPort
										.getEntityID());
								tapedrive2port.setTapeDriveID((GraphTapeDrive.ID) gTapeDrive.getEntityID());
								entityMap.put(tapedrive2portKey, tapedrive2port);
								model.put(tapedrive2port);
								
								// Also links the library straight to the port. The key holds only
								// the numeric library id, for example "tape2port:5,40", while
								// getPortsFromTape builds its link keys from the full prefixed
								// library key.
								String tape2portKey = "tape2port:" + tapeId + ','	+ portId;
								GraphTapeLibrary2FCPort tape2port = new GraphTapeLibrary2FCPort(tape2portKey);																	
								tape2port.setTapeLibraryID((GraphTapeLibrary.ID) gTape
										.getEntityID());							
								tape2port.setFCPortID((GraphFCPort.ID) gPort
										.getEntityID());
								model.put(tape2port);								
								entityMap.put(tape2portKey, tape2port);
							}
							else
							{
                                if(TraceLogger.enableTrace)
                                {
                                    TraceLogger.traceMessage(1,
                                            ViewerTapeLibraryL2.class.getName(),
                                            "getPortsFromSubsystem",
                                            "Missing FCPort entry for:" + portKey);
								}
							}
						}										
						else
						{
                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(1,
                                        ViewerTapeLibraryL2.class.getName(),
                                        "getPortsFromSubsystem",
                                        "Missing tape drive:" + tapeDriveKey);
							}
						}					    
					}
				}
				finally {
					try {
						if (resultSet != null) {
							resultSet.close();
						}
					} catch (Exception e) {
						if(TraceLogger.enableTrace)
						{
							TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
									"getPortsFromSubsystem", e);
						}
					}
					
					try {
						if (stmt != null) {
							stmt.close();
						}
					} catch (Exception e) {
						if(TraceLogger.enableTrace)
						{
							TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
									"getPortsFromSubsystem", e);
						}
					}
				}
								
				if (debug) {
					System.out.println("tapedrive2port totalTime: " + (double)(System.currentTimeMillis()-init)/1000);
				}		
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(ViewerTapeLibraryL2.class.getName(),
							"getPortsFromSubsystem", "");
				}
			}		
	
/**
 * Adds the library's media changers and a library link to each, using the same single-query
 * pattern and library lookup as the drive loader. It returns without adding anything when the
 * "tapelibrary:" entry is missing.
 */
public void getTapeMediaChanger(Connection srmConnection, GraphModel model, HashMap entityMap, 
			int tapeId, Integer snapshot)
	throws SQLException {
				
				if (TraceLogger.enableTrace) {
					TraceLogger.entry(ViewerTapeLibraryL2.class.getName(),
							"getTapeMediaChanger", "");
				}
				long init = System.currentTimeMillis();
				PreparedStatement stmt = null;
				ResultSet resultSet = null;
								
				// The key uses the fixed "tapelibrary:" prefix, which matches getView's entry only
				// for requests with that prefix.
				GraphTapeLibrary gTape = (GraphTapeLibrary) entityMap.get("tapelibrary:" + tapeId);
				
				if(gTape == null) {
					return;
				}
				
				if (debug) {
					System.out.println("mediachanger ...");
				}
				
				try {
					String sqlStmt = SELECT_MEDIA_CHANGER(snapshot);
					
					stmt = srmConnection.prepareStatement(sqlStmt);
					stmt.setInt(1, tapeId);
					ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
					resultSet = stmt.executeQuery();
					int i = 0;
					
					while (resultSet.next()) {
						
						// The cast requires the driver to return the changer id column as an
						// Integer.
						Integer tapeMediaChangerId = (Integer) resultSet.getObject("TAPE_MEDIA_CHANGER_ID");
						String tapeMediaChangerKey = "mediachanger:" + tapeMediaChangerId;
						// A changer already in the map is skipped, and the skip is traced, so each
						// changer id yields one node and one link.
						if (entityMap.get(tapeMediaChangerKey) == null) {
							GraphMediaChanger gTapeMediaChanger = new GraphMediaChanger(tapeMediaChangerKey);
							populator.populateTapeMediaChanger(resultSet, gTapeMediaChanger);
							entityMap.put(tapeMediaChangerKey, gTapeMediaChanger);
							model.put(gTapeMediaChanger);
							
							// For library 5 and changer 3 this key is "tape2mediachanger:5,3".
							String tape2mediachangerKey = "tape2mediachanger:" + tapeId + ','
							+ tapeMediaChangerId;
							
							GraphTapeLibrary2MediaChanger tape2mediachanger = new GraphTapeLibrary2MediaChanger (
									tape2mediachangerKey);					
							tape2mediachanger.setTapeLibraryID((GraphTapeLibrary.ID) gTape
									.getEntityID());
							tape2mediachanger.setMediaChangerID((GraphMediaChanger.ID) gTapeMediaChanger.getEntityID());
							entityMap.put(tape2mediachangerKey, tape2mediachanger);
							model.put(tape2mediachanger);
						}
						else
						{
							if (TraceLogger.enableTrace)
							{
								TraceLogger.traceMessage(1,
										ViewerTapeLibraryL2.class.getName(),
										"getTapeMediaChanger",
										"Duplicated tape drive:" + tapeMediaChangerKey);
							}
						}
					}
				}
				finally {
					try {
						if (resultSet != null) {
							resultSet.close();
						}
					} catch (Exception e) {
						if(TraceLogger.enableTrace)
						{
							TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
									"getTapeMediaChanger", e);
						}
					}
					
					try {
						if (stmt != null) {
							stmt.close();
						}
					} catch (Exception e) {
						if(TraceLogger.enableTrace)
						{
							TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
									"getTapeMediaChanger", e);
						}
					}
				}
				
				if (debug) {
					System.out.println("mediachanger totalTime: " + (double)(System.currentTimeMillis()-init)/1000);
				}
				
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(ViewerTapeLibraryL2.class.getName(),
                            "getTapeMediaChanger", "");
                }
            }		
    
    /**
     * Loads the library's own ports first, then the port-to-port links from those ports to switch
     * ports. The second query creates any port node that does not exist yet. getSwitchFromTape
     * looks up these port nodes by key to attach switches, which is why getView calls this method
     * first.
     */
    public void getPortsFromTape(Connection srmConnection, GraphModel model, HashMap entityMap, String prefixId,
			int tapeId, Integer snapshot)
    throws SQLException {
        
        if (TraceLogger.enableTrace) {
        	TraceLogger.entry(ViewerTapeLibraryL2.class.getName(),
                    "getPortsFromSubsystem", "");
        }
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        
        // prefixId keeps its trailing colon from getView's split, so "tapelibrary:" and 5 give
        // "tapelibrary:5", the key getView used for the library node.
        String tapeKey = prefixId + tapeId;
        
        GraphTapeLibrary tape = (GraphTapeLibrary) entityMap.get(tapeKey);
        
        // A missing library node ends the method before any query runs, with only a trace message.
        if(tape == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1,
                        ViewerTapeLibraryL2.class.getName(), "getPortsFromSubsystem",
                        "tape was not found:" + tapeKey);
            }
            return;
        }
        
        if (debug) {
            System.out.println("ports ...");
        }
        
        try {
            String sqlStmt = SELECT_PORTS_FROM_TAPE(snapshot);
            stmt = srmConnection.prepareStatement(sqlStmt);
            stmt.setString(1, prefixId);
            stmt.setInt(2, tapeId);
            // Two parameters, prefix id then library id, are bound ahead of the snapshot binding,
            // so 2 is passed.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            resultSet = stmt.executeQuery();
            
            int i = 0;
            while (resultSet.next()) {
                
                Integer pordId = (Integer) resultSet.getObject("PORT_ID");
                
                // Rows with a null port id are skipped, because no "Port:" key can be formed for
                // them.
                if (pordId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1, ViewerTapeLibraryL2.class
                                        .getName(), "getPortsFromSubsystem",
                                "NULL column field SWITCH_WWN from switch");
                    }
                    continue;
                }
                String portKey = "Port:" + pordId;
                
                // The first row seen for a port creates and populates its node. Later rows for the
                // same port are only traced.
                if (entityMap.get(portKey) == null) {
                    GraphFCPort gPort = new GraphFCPort(portKey);                        
                    populator.populatePort(resultSet, gPort);
                    entityMap.put(portKey, gPort);
                    model.put(gPort);
                    
                    // The library-to-port link goes into the model but is not stored in entityMap.
                    // Its key holds the full library key, for example
                    // "tape2port:tapelibrary:5,40".
                    GraphTapeLibrary2FCPort tape2port = new GraphTapeLibrary2FCPort("tape2port:" + tapeKey + ',' + pordId);	
                    tape2port.setFCPortID((GraphFCPort.ID) gPort
                            .getEntityID());
                    tape2port.setTapeLibraryID((GraphTapeLibrary.ID) tape
                            .getEntityID());							
                    model.put(tape2port);
                }
                else
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(1,
                                ViewerTapeLibraryL2.class.getName(),
                                "getPortsFromSubsystem",
                                "Duplicated host entry:" + portKey);
                    }
                }
            }
        }
        finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception e) {
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
                            "getPortsFromSubsystem", e);
                }
            }
            
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
                            "getPortsFromSubsystem", e);
                }
            }
        }
        
        if (debug) {
            System.out.println("ports totalTime: " + (double)(System.currentTimeMillis()-init)/1000);
        }

        init = System.currentTimeMillis();
        
        if (debug) {
            System.out.println("port2port totalTime: " + (double)(System.currentTimeMillis()-init)/1000);
        }
                                                                                                        
        // Links from the tape ports to the switch ports they are attached to
        init = System.currentTimeMillis();
        if (debug) {
        	System.out.println("port2port ...");
        }
        // Every row yields a link from a tape port (PORT_ID) to a switch port (PORT2_ID).
        // PREFIX_ID and ENTITY_ID identify the switch that owns the second port.
        try {
            String sqlStmt = SELECT_PORT2PORT_FROM_TAPE(snapshot);
            stmt = srmConnection.prepareStatement(sqlStmt);
            stmt.setString(1, prefixId);
            stmt.setInt(2, tapeId);
            // Binding matches the port query: prefix id, library id, then the snapshot binding at
            // offset 2.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            resultSet = stmt.executeQuery();
            
            int i = 0;
            while (resultSet.next()) {
                
                // The casts require the driver to return the id columns as Integer and the name
                // and port-number columns as String.
                Integer portId = (Integer) resultSet.getObject("PORT_ID");
                String portName1 = (String) resultSet.getObject("PORT1_NAME");
                String portNumber1 = (String) resultSet.getObject("PORT_NUMBER1");
                String portNumber2 = (String) resultSet.getObject("PORT_NUMBER2");
                Integer portId2 = (Integer) resultSet.getObject("PORT2_ID");
                String portName2 = (String) resultSet.getObject("PORT2_NAME");
                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");
                String prefixID = (String) resultSet.getObject("PREFIX_ID");	
                Integer entityId = (Integer) resultSet.getObject("ENTITY_ID");
                
                // Only a null tape-side port id is skipped; a null PORT2_ID would still produce
                // the key "Port:null".
                if (portId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1, ViewerTapeLibraryL2.class
                                        .getName(), "getPortsFromSubsystem",
                                "NULL column field SWITCH_WWN from switch");
                    }
                    continue;
                }
                
                String portKey = "Port:" + portId;
                String portKey2 = "Port:" + portId2;
                				
				// Either end may be missing from the map, most often the switch port, because the
				// port query above loads only the library's own ports.
				GraphFCPort gPort2 = (GraphFCPort) entityMap.get(portKey2);
				GraphFCPort gPort = (GraphFCPort) entityMap.get(portKey);
											
				// A missing port gets a minimal node with just the display name and port number
				// from this row, and is registered in the map and model so switch links can find
				// it later.
				if(gPort2 == null){
					gPort2 = new GraphFCPort(portKey2);
					gPort2.setDisplayName(portName2);			
					gPort2.setPortNumber(portNumber2);
					entityMap.put(portKey2, gPort2);
					model.put(gPort2);
				}
				
				if(gPort == null){
					gPort = new GraphFCPort(portKey);
					gPort.setDisplayName(portName1);	
					gPort.setPortNumber(portNumber1);
					entityMap.put(portKey, gPort);
					model.put(gPort);
				}
                
                // Identifies the link by library, owning switch and link row. With prefix
                // "tapelibrary:", library 5, PREFIX_ID "p:", ENTITY_ID 7 and PORT2PORT_ID 99 the
                // key is "port2port:tapelibrary:5,p:7,99".
                String port2portKey = "port2port:" + prefixId + tapeId + ',' + prefixID + entityId+ ',' + port2portId;
                GraphFCPort2FCPort port2port = new GraphFCPort2FCPort (port2portKey);
                port2port.setFCPort1ID((GraphFCPort.ID) gPort.getEntityID());
                port2port.setFCPort2ID((GraphFCPort.ID) gPort2.getEntityID());
                // The link's own columns, such as DETECTABLE, are copied from the current row
                // after both endpoint ids are set.
                populator.populatePort2Port(resultSet, port2port);
                entityMap.put(port2portKey, port2port);
                model.put(port2port);
                                                                                                                                               
            }
        }
        finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception e) {
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
                            "getPortsFromSubsystem", e);
                }
            }
            
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
                            "getPortsFromSubsystem", e);
                }
            }
        }
        
        if (debug) {
            System.out.println("port2port totalTime: " + (double)(System.currentTimeMillis()-init)/1000);
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerTapeLibraryL2.class.getName(),
                    "getPortsFromSubsystem", "");
        }
    }
    
	/**
	 * Adds each switch attached to the library and links it to its switch port. It depends on the
	 * port nodes created by getPortsFromTape, both the library ports and the switch-side ports
	 * added by its port-to-port pass. A missing port leaves the switch node in place without that
	 * link.
	 */
	@Override
	public void getSwitchFromTape(Connection srmConnection,
			GraphModel model, HashMap entityMap, String prefixID,
			int tapeId, Integer snapshot)
			throws SQLException {
			if (TraceLogger.enableTrace) {
				TraceLogger.entry(ViewerTapeLibraryL2.class.getName(),
						"getSwitchFromSubsystem", "");
			}
			
			long init = System.currentTimeMillis();
			PreparedStatement stmt = null;
			ResultSet resultSet = null;
			
			if (debug) {
				System.out.println("switch ...");
			}
			
			int i = 0;
			try {
				String sqlStmt = SELECT_SWITCH_FROM_TAPE(snapshot);
				stmt = srmConnection.prepareStatement(sqlStmt);
				stmt.setString(1, prefixID);
				stmt.setInt(2, tapeId);
				// Tape prefix id and library id take parameters 1 and 2, so the snapshot binding
				// is given 2.
				ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
				resultSet = stmt.executeQuery();
				while (resultSet.next()) {
					// This row value is the switch's own prefix, which differs from the prefixID
					// parameter used to select the tape.
					String prefixId = (String) resultSet.getObject("PREFIX_ID");
					Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
					// Rows with a null switch id are skipped before any node or link is made.
					if (switchId == null) {
						if (TraceLogger.enableTrace) {
							TraceLogger.traceMessage(
									1, ViewerTapeLibraryL2.class
											.getName(), "getSwitchFromSubsystem",
									"NULL column field SWITCH_WWN from switch");
						}
						continue;
					}
					
					// The switch key joins the switch prefix and id, the same pattern getView uses
					// for the library key.
					String switchKey = prefixId + switchId;
					
					GraphSwitch gSwitch = null;
					// The assignment inside the test keeps the existing node when the switch is
					// already mapped. The link below then uses that node, so a switch listed once
					// per port gets one link per port.
					if ((gSwitch = (GraphSwitch) entityMap
							.get(switchKey)) == null) {
						gSwitch = new GraphSwitch(switchKey);
						populator.populateSwitch(resultSet, gSwitch, true);
						entityMap.put(switchKey, gSwitch);
						model.put(gSwitch);
					}
					else
					{
						if (TraceLogger.enableTrace)
						{
							TraceLogger.traceMessage(1,
									ViewerTapeLibraryL2.class.getName(),
									"getSwitchFromSubsystem",
									"Duplicated host entry:" + switchKey);
						}
					}
					
					// Add switch to port link
					Integer portId = (Integer) resultSet.getObject("PORT_ID");
					// The PORT_ID here is the switch port. It is found only if the port-to-port
					// pass of getPortsFromTape created it, and a null id yields "Port:null", which
					// is not in the map.
					String portKey = "Port:" + portId;
					GraphFCPort gPort = (GraphFCPort) entityMap
							.get(portKey);
					if (gPort != null) { 
						// With switch key "p:7" and port 40 this key is "switch2fcport:p:7,40".
						String host2portKey = "switch2fcport:" + switchKey + ','	+ portId;
						GraphSwitch2FCPort gHost2port = new GraphSwitch2FCPort(host2portKey);						
						gHost2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
						gHost2port.setSwitchID((GraphSwitch.ID) gSwitch.getEntityID());
						model.put(gHost2port);
						entityMap.put(host2portKey, gHost2port);
					}
					else
					{
						if (TraceLogger.enableTrace)
						{							
							TraceLogger.traceMessage(1,
									ViewerTapeLibraryL2.class.getName(),
									"getSwitchFromSubsystem",
									"Missing port entity:" + portKey);
						}
					}
				}
			}
			finally {
				try {
					if (resultSet != null) {
						resultSet.close();
					}
				} catch (Exception e) {
					if(TraceLogger.enableTrace){
						TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
								"getSwitchFromSubsystem", e);
					}
				}
				
				try {
					if (stmt != null) {
						stmt.close();
					}
				} catch (Exception e) {
					if(TraceLogger.enableTrace){
						TraceLogger.exception(ViewerTapeLibraryL2.class.getName(),
								"getSwitchFromSubsystem", e);
					}
				}
			}
			
			if (debug) {
				System.out.println("switch totalTime: " + (double)(System.currentTimeMillis()-init)/1000);
			}

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ViewerTapeLibraryL2.class.getName(),
						"getSwitchFromSubsystem", "");
			}
	}

	/**
	 * Loads zone data by handing five snapshot-aware queries to the inherited
	 * getZonesFromEntitiesConnectedToEntity. The queries are fabrics, zones, zone sets,
	 * zone-set-to-zone pairs and zone members, in that order. getView passes the library id as
	 * switchId.
	 */
	public void getZonesFromTape(Connection con, GraphModel model,
	        HashMap entityMap, String prefixId, int switchId, Integer snapshot) throws SQLException {
	    
	    // The object array holds the two values bound to each query's placeholders, prefix id then
	    // integer id. The order matches the prefix-then-library-id order in every builder listed.
	    getZonesFromEntitiesConnectedToEntity(con, model, entityMap,
	            new Object[] { prefixId, new Integer(switchId) }, 
				new String[] {
	            		SELECT_FABRIC_FROM_ZONES_FROM_TAPE(snapshot),
		            	SELECT_ZONES_FROM_TAPE(snapshot),
			            SELECT_ZSET_FROM_TAPE(snapshot),
			            SELECT_ZSET2ZONE_FROM_TAPE(snapshot),
			            SELECT_ZONE2MEMBER_FROM_TAPE(snapshot)
			        }, snapshot);
	}
	
    public void getZonesFromEntitiesConnectedToTape(Connection con, GraphModel model, HashMap entityMap,
    		String prefixId, int switchId)
        throws SQLException
	{
	}
    
	/**
	 * Commits the connection and swallows any SQLException after optional tracing, so a failed
	 * commit never stops view building.
	 */
	@Override
	public void commit(Connection con) {
		try {
			con.commit();
		} catch (SQLException e) {
			if(TraceLogger.enableTrace)
			{
				TraceLogger.exception(ViewerServerL2.class.getName(),
						"commit", e);
			}
		}
	}
	
	/**
	 * Builds the current (non-snapshot) view by delegating with
	 * ViewerConstants.INVALID_SNAPSHOT_ID. It discards the returned model, because the model is
	 * also delivered through resp.
	 */
	@Override
	public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp)
	throws SQLException {
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ViewerTapeLibraryL2.class.getName(),
			"getView", "");
		}
		
		getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
	}
	
	/**
	 * Builds the view for one tape library at the given snapshot, adds it to resp as response 0
	 * and returns it. The focus entity id must be a String of the form prefix, colon, integer id.
	 * A non-numeric id part makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot)
	throws SQLException {

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(ViewerTapeLibraryL2.class.getName(),
			"getView", "snapshot: " + (snapshot == null ? "null":snapshot.toString())); 
		}

		GraphModel gModel = null;
		String tapeId = null;
		// The focus id must be a GraphTapeLibrary.ID whose getID() returns a String; otherwise a
		// ClassCastException is thrown here.
		GraphTapeLibrary.ID id = (GraphTapeLibrary.ID) rqst.getModelID().getFocusEntityID();
		tapeId = (String) id.getID();
		// Splits at the first colon, keeping the colon in the prefix. "tapelibrary:42" gives
		// prefixId "tapelibrary:" and tapeId "42". With no colon, indexOf returns -1, so prefixId
		// is "" and the whole string is parsed as the id.
		int i = tapeId.indexOf(':');
		String prefixId = tapeId.substring(0, i + 1);
		tapeId = tapeId.substring(i + 1);
		int tapeIdInt = Integer.parseInt(tapeId);

		// A fresh entity map per request, shared by every loader below so later steps can find
		// nodes created by earlier ones.
		HashMap entityMap = new HashMap();

		Timestamp lastUpdate = null; // no last update time is tracked, so the model is always rebuilt
		Timestamp prevUpdate = rqst.getTimestamp();
		if (lastUpdate != null && prevUpdate != null &&
				!lastUpdate.after(prevUpdate)) {
			resp.addResponse(0, null);
		}
		else {
			long t1 = System.currentTimeMillis();
			// Loads the library node through the inherited getTapeLibrary. The two null arguments
			// mean no model or map is passed in, and the node is registered below.
			GraphTapeLibrary gTapeLibrary = getTapeLibrary(con, null, null, prefixId, tapeIdInt, snapshot);
			// The model is created before the null check, so the response carries a model even
			// when the library is not found, just without entities added here.
			gModel = new GraphModelTapeLibraryL2(
					(GraphModelTapeLibraryL2.ID)rqst.getModelID());
			if(gTapeLibrary != null){

				// Stores the library under prefix plus id, for example "tapelibrary:42".
				// getPortsFromTape rebuilds exactly this key.
				entityMap.put(prefixId + tapeId, gTapeLibrary);
				gModel.put(gTapeLibrary);

				// Get the ports from the tape
				// This has to be called before getting the switch
				getPortsFromTape(con, gModel, entityMap, prefixId, tapeIdInt, snapshot);

				// Get the switch
				getSwitchFromTape(con, gModel, entityMap, prefixId, tapeIdInt, snapshot);

				// Drives and media changers are loaded only for the "tapelibrary:" prefix, because
				// their loaders look the library up under that fixed prefix.
				if("tapelibrary:".equals(prefixId)) {
					// Get the tape drives
					getTapeDrivesFromTape(con, gModel, entityMap, tapeIdInt, snapshot);
	
					// Get the media changer	
					getTapeMediaChanger(con, gModel, entityMap, tapeIdInt, snapshot);
				}

				// Commits after the entity queries and before the SAN and zone queries.
				commit(con);

				// Get the SANs data
				getSansFromSwitch(con, gModel, entityMap, prefixId, tapeIdInt, snapshot);

			// Check for zone data request
			if(rqst.getModelID().isNeedZoneData()){
						// Zone queries run only when the model id requests zone data.
						getZonesFromTape(con, gModel, entityMap, prefixId, tapeIdInt, snapshot);
			}

			//Commit data to model
			commit(con);

			// Records the zone-data flag on the model, so it is set whether or not
			// getZonesFromTape ran.
			gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());

				// The populated model is returned to the caller as response 0.
				resp.addResponse(0, gModel);
			}
			else {
				// A library that was not found still gets response 0, holding the model created
				// above.
				resp.addResponse(0, gModel);
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(ViewerTapeLibraryL2.class.getName(),
			"getView", "");
		}
		// The returned model is the one placed in the response.
		return gModel;
	}
	
	/**
	 * Passes the command-line arguments and this class's name to ViewerCRCommon.printQueries.
	 */
	public static void main(String[] args) {
	    ViewerCRCommon.printQueries(args, className);
	}

}
