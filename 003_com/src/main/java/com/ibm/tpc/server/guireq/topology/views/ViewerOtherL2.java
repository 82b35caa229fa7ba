/*
 * Builds a detailed topology graph around one entity from the OTHER view, for a client view
 * request. It runs parameterised SQL and turns each row into graph nodes and links. Static methods
 * build the query text for a given snapshot; when the focus prefix is "server:", most of them
 * return the matching host query from ViewerServerL2 instead, and several zoning queries append
 * that host query with UNION. getView parses the focus id and runs the loaders in a fixed order:
 * the entity itself, its ports and port links, attached switches and their port links, those
 * switches' fabrics, and zoning if requested. The loaders share one GraphModel and one HashMap
 * keyed by strings such as "Port:31", which drops duplicate rows and lets later steps find nodes
 * that earlier steps created.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL2;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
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
 * Extends ViewerOtherL1 and uses the populator, commit and the array-based getSansFromSwitch,
 * getSansFromUnknown and getZonesFromEntitiesConnectedToEntity from its superclasses, handing them
 * queries scoped to the focus entity.
 */
public class ViewerOtherL2 extends ViewerOtherL1
{
	/**
	 * Class name that main passes to ViewerCRCommon.printQueries.
	 */
	protected static String className = ViewerOtherL2.class.getName();
	private static final boolean debug = false;

	/**
	 * Returns the query for the focus entity's own row, with model and vendor names from outer
	 * joins, so an entity without a model or vendor still yields a row with those columns NULL.
	 * Its two placeholders take the prefix and then the numeric id; a "server:" focus gets the
	 * host query from ViewerServerL2 instead.
	 */
	public static String SELECT_OTHER(Integer snapshot, boolean umServer) {
		return new String (
				(umServer ? 
					ViewerServerL2.SELECT_HOST(snapshot, true):
					"SELECT " +
					"	OTHER.PREFIX_ID PREFIX_ID, " +
					"	OTHER.OTHER_ID OTHER_ID, " +
					"	OTHER.DISPLAY_NAME DISPLAY_NAME, " +
					"	OTHER.PROPAGATED_STATUS PROPAGATED_STATUS, " +
					"	OTHER.DETECTABLE DETECTABLE, " +
					"	MODEL.MODEL_NAME MODEL, " +
					"	VENDOR.VENDOR_NAME VENDOR, " + 
					"	OTHER.SERIAL_NUMBER SERIAL_NUMBER, " +
					"	OTHER.OTHER_TYPE DISPLAY_TYPE " +
					" FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER", snapshot) + " OTHER left outer join " + 
					ViewerCRCommon.getTableName("T_RES_MODEL",snapshot) + " MODEL " +
					"on" +
					"	OTHER.MODEL_ID = MODEL.MODEL_ID " +
					ViewerCRCommon.snapshotEquijoin("OTHER", "MODEL", snapshot) +
					"left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR",snapshot) + " VENDOR on" +
					"	OTHER.VENDOR_ID = VENDOR.VENDOR_ID " + 
					ViewerCRCommon.snapshotEquijoin("OTHER", "VENDOR", snapshot) +
					"WHERE " +
					"    OTHER.PREFIX_ID = ? and " +
					"	 OTHER.OTHER_ID = ?"
					+ ViewerCRCommon.getSnapshotIdWhereClause("OTHER", snapshot)));
	}
	/**
	 * Lists the focus entity's ports through the entity-to-port view. DISPLAY_NAME falls back to
	 * NAME when the display name is NULL or only blanks, and NATURAL_KEY joins NAME, a '+' and
	 * NAME_FORMAT cast to text. DISTINCT collapses rows repeated by the link view. Placeholders:
	 * prefix, then id.
	 */
	public static String SELECT_PORT_FROM_OTHER(Integer snapshot, boolean umServer) {
		return new String(
				(umServer?
						ViewerServerL2.SELECT_PORT_FROM_HOST(snapshot, true):
						"SELECT distinct " +
						"   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
						"		  ELSE T_RES_PORT.NAME 	 END DISPLAY_NAME, " +
						"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
						"	 T_RES_PORT.PORT_ID PORT_ID, " + 
						"	 T_RES_PORT.NAME NAME, " +	
						"	 T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +	
						"	 T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +	
						"	 T_RES_PORT.TYPE TYPE, " +	
						"	 T_RES_PORT.HBA_ID, " +	
						"    T_RES_PORT.INDEX, " +	
						"	 T_RES_PORT.SUBSYSTEM_ID, " +	
						"	 T_RES_PORT.PORT_SPEED PORT_SPEED, " +	
						"	 T_RES_PORT.DETECTABLE DETECTABLE, " +	
						"	 T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +	
						"	 T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +	
						"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " +	
						"FROM " + ViewerCRCommon.getTableName("T_RES_PORT",snapshot) + " T_RES_PORT, " + 
						ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT " +
						"WHERE " + 
						"    OTHER2PORT.PREFIX_ID = ? and " +
						"	 OTHER2PORT.OTHER_ID = ? and " +
						"	 T_RES_PORT.PORT_ID = OTHER2PORT.PORT_ID " +
						ViewerCRCommon.snapshotEquijoin("T_RES_PORT", "OTHER2PORT", snapshot) + 
						ViewerCRCommon.getSnapshotIdWhereClause("OTHER2PORT", snapshot)));
	}

	/**
	 * Finds links from the focus entity's ports to other ports. The inner select swaps the ends:
	 * the link's PORT_ID2 becomes PORT_ID and the focus entity's own port becomes PORT_ID2. In the
	 * result, PORT1_ID is therefore the far end and PORT2_ID the focus entity's port. The far
	 * port's name, number and owning entity come from T_RES_PORT and ENTITY2PORT; here only a NULL
	 * display name falls back to NAME. Placeholders: prefix, then id.
	 */
	public static String SELECT_PORT2PORT_FROM_OTHER(Integer snapshot, boolean umServer) {
		return new String(
				(umServer?
					ViewerServerL2.SELECT_PORT2PORT_FROM_HOST(snapshot, true):

					"SELECT "
					+ "	OTHER2PORT2PORT.PORT_ID PORT1_ID, "
					+ "	OTHER2PORT2PORT.DETECTABLE DETECTABLE, "
					+ "	OTHER2PORT2PORT.PORT_ID2 PORT2_ID, "
					+ "	 CASE "
					+ "		WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL THEN T_RES_PORT.DISPLAY_NAME"
					+ "		ELSE T_RES_PORT.NAME "
					+ "	END PORT1_NAME, "
					+ "	T_RES_PORT.PORT_NUMBER PORT_NUMBER1, "
					+ "	OTHER2PORT2PORT.PORT2PORT_ID PORT2PORT_ID,"
					+ "	ENTITY2PORT.PREFIX_ID,"
					+ "	ENTITY2PORT.ENTITY_ID "
					+ " FROM " 
					+ ViewerCRCommon.getTableName("T_RES_PORT",snapshot) + " T_RES_PORT, "
					+ "("
					+ "SELECT  "
					+ "	PORT2PORT.PORT_ID2 PORT_ID, "
					+ "	OTHER2PORT.OTHER_ID OTHER_ID, "
					+ "	OTHER2PORT.PREFIX_ID PREFIX_ID, "
					+ "	OTHER2PORT.PORT_ID PORT_ID2, "
					+ "	PORT2PORT.DETECTABLE DETECTABLE, "
					+ "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID "
					+ 	   ViewerCRCommon.selectSnapshotId("PORT2PORT",snapshot)
					+ "FROM  "
					+ ViewerCRCommon.getTableName("T_VIEW_PORT2PORT",snapshot) + " PORT2PORT,"
					+ ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT " + "WHERE "
					+ "    PORT2PORT.PORT_ID1 = OTHER2PORT.PORT_ID"
					+ ViewerCRCommon.snapshotEquijoin("PORT2PORT", "OTHER2PORT", snapshot)
					+ ") OTHER2PORT2PORT, "
					+ ViewerCRCommon.getTableName("T_VIEW_ENTITY2PORT",snapshot) + " ENTITY2PORT "
					+ "WHERE "
					+ "    ENTITY2PORT.PORT_ID = T_RES_PORT.PORT_ID and "
					+ "	 T_RES_PORT.PORT_ID = OTHER2PORT2PORT.PORT_ID and "
					+ "    OTHER2PORT2PORT.PREFIX_ID =? and "
					+ "	 OTHER2PORT2PORT.OTHER_ID = ? "
					+ ViewerCRCommon.snapshotEquijoin("T_RES_PORT", "OTHER2PORT2PORT", snapshot) 
 					+ ViewerCRCommon.getSnapshotIdWhereClause("T_RES_PORT", snapshot) 
			));
	}


	/**
	 * Lists switches tied to the focus entity through the switch-to-other view. DISPLAY_NAME is
	 * the first non-blank of display name and logical name, else the switch WWN; model and vendor
	 * are outer-joined, so missing ones leave NULLs. The outer-joined switch table is then
	 * comma-joined with SWITCH2OTHER, whose OTHER_PREFIX_ID and OTHER_ID take the two
	 * placeholders.
	 */
	public static String SELECT_SWITCH_FROM_OTHER(Integer snapshot, boolean umServer) {
		return new String(
				(umServer?
					ViewerServerL2.SELECT_SWITCH_FROM_HOST(snapshot, true) :
					"SELECT distinct"
					+ "	 T_RES_SWITCH.PREFIX_ID, "
					+ "    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL " 
					+ " and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME "
					+ "         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL " 
					+ " and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME "
					+ "		  ELSE T_RES_SWITCH.SWITCH_WWN "
					+ "	 END DISPLAY_NAME, "
					+ "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, "
					+ "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, "
					+ "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, "
					+ "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, "
					+ "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, "
					+ "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " 
					+ "    T_RES_SWITCH.DOMAIN DOMAIN, "
					+ "    T_RES_SWITCH.VERSION VERSION, "
					+ "    MODEL.MODEL_NAME MODEL, "
					+ "    VENDOR.VENDOR_NAME VENDOR, "
					+ "	 T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, "
					+ "	 T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, "
					+ "	 T_RES_SWITCH.DETECTABLE DETECTABLE, "
					+ "	 T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
					+ "	 T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
					+ "	 T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, "
					+ "	 T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, "
					+ "	 T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, "
					+ "	 T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 "
					+ " FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH",snapshot) + " T_RES_SWITCH" +
					" left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL",snapshot) + " MODEL" +
					" on " +
					"   T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
					ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot) +
					"left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR",snapshot) + " VENDOR on " +
					" 	T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID" +
					ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot) + ", " +
					ViewerCRCommon.getTableName("T_VIEW_VSWITCH2OTHER",snapshot) + " SWITCH2OTHER " +
					"WHERE " +
					"    SWITCH2OTHER.OTHER_PREFIX_ID = ? and " +
					"	 SWITCH2OTHER.OTHER_ID = ? and " +
					"	 T_RES_SWITCH.SWITCH_ID = SWITCH2OTHER.SWITCH_ID " +
					ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "SWITCH2OTHER", snapshot)
					+ ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2OTHER", snapshot))
				);
	}

	/**
	 * Returns one row per switch-to-other connection: the switch's prefix aliased PREFIX_ID, its
	 * id, and the switch-side port id aliased PORT_ID. getSwitchFromOther uses these rows to link
	 * switches to ports already in the map.
	 */
	public static String SELECT_SWITCH2OTHER_FROM_OTHER(Integer snapshot, boolean umServer) {
		return new String(
				(umServer?
					ViewerServerL2.SELECT_SWITCH2HOST_FROM_HOST(snapshot, true) :
					"SELECT distinct" +
					"	SWITCH2OTHER.SWITCH_PREFIX_ID PREFIX_ID, " +
					"	SWITCH2OTHER.SWITCH_ID SWITCH_ID, " +
					"   SWITCH2OTHER.SWITCH_PORT_ID PORT_ID " +
					"FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2OTHER",snapshot) + " SWITCH2OTHER " +
					"WHERE " +
					"    SWITCH2OTHER.OTHER_PREFIX_ID = ? and " +
					"	 SWITCH2OTHER.OTHER_ID = ? "
					+ ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2OTHER", snapshot))
		);
	}

	/**
	 * Finds fabrics that hold a zone containing any of the focus entity's ports, walking port,
	 * port-to-zone, zone and fabric. DISPLAY_NAME is the first of: non-blank display name, trimmed
	 * NAME, trimmed SAN_WWN, else FABRIC_WWN. The parent fabric is outer-joined, so a fabric with
	 * no parent still appears, with PARENT_DISPLAY_NAME NULL. The host query is always appended
	 * with UNION, which also drops duplicate rows; any placeholders it has follow the first two.
	 */
	public static String SELECT_FABRIC_FROM_ZONES_FROM_OTHER(Integer snapshot) {
		return new String (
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
						"FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT, " +
						ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE",snapshot) + " PORT2ZONE, " +
						ViewerCRCommon.getTableName("T_RES_ZONE",snapshot) + " T_RES_ZONE, " +
						ViewerCRCommon.getTableName("T_RES_FABRIC",snapshot) + " T_RES_FABRIC left outer join " + ViewerCRCommon.getTableName("T_RES_FABRIC",snapshot) + " PARENT on " +
						"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
						ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) +
						"WHERE " +
						"   OTHER2PORT.PREFIX_ID = ? and " +
						"   OTHER2PORT.OTHER_ID = ? and " +
						"	OTHER2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
						"	PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
						"	T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN" +
			ViewerCRCommon.snapshotEquijoin("OTHER2PORT", "PORT2ZONE", snapshot) +
			ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", snapshot) +
			ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "T_RES_FABRIC", snapshot) +
					ViewerCRCommon.getSnapshotIdWhereClause("OTHER2PORT", snapshot)
					+ " UNION " +
					ViewerServerL2.SELECT_FABRIC_FROM_ZONES_FROM_HOST(snapshot, true)
		);
	}

	/**
	 * Lists zones that contain one of the focus entity's ports, repeating ZONE_NAME as
	 * DISPLAY_NAME and finding FABRIC_ID by the zone's FABRIC_WWN. Like the fabric query, it is
	 * UNIONed with the host zone query.
	 */
	public static String SELECT_ZONES_FROM_OTHER(Integer snapshot) 
	{
		return new String (
						"SELECT distinct " +
								"   T_RES_ZONE.ZONE_ID ZONE_ID, " +
								"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
								"	T_RES_ZONE.ACTIVE ACTIVE," +
								"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " +
								"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
								"	T_RES_ZONE.DESCRIPTION DESCRIPTION, " +
								" 	T_RES_ZONE.ZONE_NAME DISPLAY_NAME , " +
								"	FABRIC.FABRIC_ID " +
								"FROM " + ViewerCRCommon.getTableName("T_RES_ZONE",snapshot) + " T_RES_ZONE, " +
								ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT," +
								ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE",snapshot) + " PORT2ZONE, " +
								ViewerCRCommon.getTableName("T_RES_FABRIC",snapshot) + " FABRIC " +
								"WHERE " +
								"	 OTHER2PORT.PREFIX_ID = ? and " +
								"    OTHER2PORT.OTHER_ID = ? and " +
								"	 OTHER2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
								"	 PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
								"	 T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN " +
						ViewerCRCommon.snapshotEquijoin("OTHER2PORT", "PORT2ZONE", snapshot) +
						ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", snapshot) +
						ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "FABRIC", snapshot) 
						+ ViewerCRCommon.getSnapshotIdWhereClause("OTHER2PORT", snapshot)
						+ " UNION " +
						ViewerServerL2.SELECT_ZONES_FROM_HOST(snapshot, true)
		);
	}	
	/**
	 * Lists aliases holding one of the focus entity's ports, with ALIAS_NAME as DISPLAY_NAME and
	 * FABRIC_ID matched by FABRIC_WWN. Unlike the zone queries it has no UNION, so only the prefix
	 * and id placeholders apply.
	 */
	public static String SELECT_ALIAS_FROM_OTHER(Integer snapshot) 
	{
		return new String (
						"SELECT distinct " +
								"   T_RES_ALIAS.ALIAS_ID, " + 
								" T_RES_ALIAS.ALIAS_NAME ALIAS_NAME, " + 
								" T_RES_ALIAS.FABRIC_WWN FABRIC_WWN, " + 
								" T_RES_ALIAS.DESCRIPTION DESCRIPTION, " +
								"   T_RES_ALIAS.ALIAS_NAME DISPLAY_NAME , " +
								" FABRIC.FABRIC_ID " +
								"FROM " + ViewerCRCommon.getTableName("T_RES_ALIAS",snapshot) + " T_RES_ALIAS, " +
								ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT," +
								ViewerCRCommon.getTableName("T_VIEW_PORT2ALIAS",snapshot) + " PORT2ALIAS, " +
								ViewerCRCommon.getTableName("T_RES_FABRIC",snapshot) + " FABRIC " +
								"WHERE " +
								"  OTHER2PORT.PREFIX_ID = ? and " +
								"    OTHER2PORT.OTHER_ID = ? and " +
								"  OTHER2PORT.PORT_ID = PORT2ALIAS.PORT_ID and " +
								"  PORT2ALIAS.ALIAS_ID = T_RES_ALIAS.ALIAS_ID and " +
								"   T_RES_ALIAS.FABRIC_WWN = FABRIC.FABRIC_WWN " +
						ViewerCRCommon.snapshotEquijoin("OTHER2PORT", "PORT2ALIAS", snapshot) +
						ViewerCRCommon.snapshotEquijoin("PORT2ALIAS", "T_RES_ALIAS", snapshot) +
						ViewerCRCommon.snapshotEquijoin("T_RES_ALIAS", "FABRIC", snapshot)
								+ ViewerCRCommon.getSnapshotIdWhereClause("OTHER2PORT", snapshot)
		);
	}
	
	/**
	 * Lists every member of every zone that contains one of the focus entity's ports. PORT2ZONE1
	 * finds the zones, and PORT2ZONE2 reads the same view again to list all their member ports.
	 * ENTITY_TO_PORT is outer-joined, so a member port with no owning entity still appears with
	 * NULL owner columns. Example: focus port P sits in zone Z, whose members are P and Q, which
	 * gives rows (Z, P) and (Z, Q). A UNION adds the host variant.
	 */
	public static String SELECT_ZONE2MEMBER_FROM_OTHER(Integer snapshot) 
	{
		return new String( 
				"SELECT DISTINCT " + 
						"    PORT2ZONE2.ZONE_ID ZONE_ID, " + 
						"    PORT2ZONE2.PORT_ID PORT_ID," +
						"	 ENTITY_TO_PORT.TYPE, " +
						"	 ENTITY_TO_PORT.PREFIX_ID, " + 
						"	 ENTITY_TO_PORT.ENTITY_ID, " + 
						"	 ENTITY_TO_PORT.DISPLAY_NAME, " + 
						"	 ENTITY_TO_PORT.PORT_DISPLAY_NAME, " + 
						"	 PORT2ZONE2.MEMBER_NAME, " + 
						"	 PORT2ZONE2.ZONE_MEMBER_ID, " + 
						"    ENTITY_TO_PORT.PORT_NUMBER " +
						"FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT," +
						ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE",snapshot) + " PORT2ZONE1," +
						ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE",snapshot) + " PORT2ZONE2 left outer join " +
						ViewerCRCommon.getTableName("T_VIEW_ENTITY_TO_PORT",snapshot) + " ENTITY_TO_PORT on " +
						"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT.PORT_ID " +
						ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "ENTITY_TO_PORT", snapshot) +
						"WHERE " +
						"    OTHER2PORT.PREFIX_ID = ? and " +
						"	 OTHER2PORT.OTHER_ID = ? and " +
						"    OTHER2PORT.PORT_ID = PORT2ZONE1.PORT_ID and " +
						"	 PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID " +
						ViewerCRCommon.snapshotEquijoin("OTHER2PORT", "PORT2ZONE1", snapshot) +
						ViewerCRCommon.snapshotEquijoin("PORT2ZONE1", "PORT2ZONE2", snapshot)
						+ ViewerCRCommon.getSnapshotIdWhereClause("OTHER2PORT", snapshot)
						+ " UNION " +
						ViewerServerL2.SELECT_ZONE2MEMBER_FROM_HOST(snapshot, true)
		);
	}

	/**
	 * Uses the same self-join as the zone member query, but over aliases. PORT2ALIAS1 finds
	 * aliases holding the focus entity's ports, and PORT2ALIAS2 lists all their member ports, with
	 * owners outer-joined; no UNION is added.
	 */
	public static String SELECT_ALIAS2MEMBER_FROM_OTHER(Integer snapshot) 
	{
		return new String ( 
				"SELECT DISTINCT " +
						"    PORT2ALIAS2.ALIAS_ID ALIAS_ID, " +
						"    PORT2ALIAS2.PORT_ID PORT_ID," +
						"   ENTITY_TO_PORT.TYPE, " +
						"   ENTITY_TO_PORT.PREFIX_ID, " +
						"   ENTITY_TO_PORT.ENTITY_ID, " +
						"   ENTITY_TO_PORT.DISPLAY_NAME, " +
						"   ENTITY_TO_PORT.PORT_DISPLAY_NAME, " +
						"   PORT2ALIAS2.MEMBER_NAME, " +
						"   PORT2ALIAS2.ZONE_MEMBER_ID, " +
						"    ENTITY_TO_PORT.PORT_NUMBER " +
						"FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT," +
						ViewerCRCommon.getTableName("T_VIEW_PORT2ALIAS",snapshot) + " PORT2ALIAS1," +
						ViewerCRCommon.getTableName("T_VIEW_PORT2ALIAS",snapshot) + " PORT2ALIAS2 left outer join " +
						ViewerCRCommon.getTableName("T_VIEW_ENTITY_TO_PORT",snapshot) + " ENTITY_TO_PORT on " +
						"   PORT2ALIAS2.PORT_ID = ENTITY_TO_PORT.PORT_ID " +
						ViewerCRCommon.snapshotEquijoin("PORT2ALIAS2", "ENTITY_TO_PORT", snapshot) +
						"WHERE " +
						"    OTHER2PORT.PREFIX_ID = ? and " +
						"   OTHER2PORT.OTHER_ID = ? and " +
						"    OTHER2PORT.PORT_ID = PORT2ALIAS1.PORT_ID and " +
						"   PORT2ALIAS1.ALIAS_ID = PORT2ALIAS2.ALIAS_ID " +
						ViewerCRCommon.snapshotEquijoin("OTHER2PORT", "PORT2ALIAS1", snapshot) +
						ViewerCRCommon.snapshotEquijoin("PORT2ALIAS1", "PORT2ALIAS2", snapshot)
						+ ViewerCRCommon.getSnapshotIdWhereClause("OTHER2PORT", snapshot)
		);
	}

	/**
	 * Lists zone-set to zone pairs for zones that contain one of the focus entity's ports, UNIONed
	 * with the host variant.
	 */
	public static String SELECT_ZSET2ZONE_FROM_OTHER(Integer snapshot) 
	{
		return new String(
						"SELECT DISTINCT " +
								"    ZSET2ZONE.ZONE_ID, " + 
								"    ZSET2ZONE.ZSET_ID "+
								"FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT," +
								ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE",snapshot) + " PORT2ZONE," +
								ViewerCRCommon.getTableName("T_RES_ZSET2ZONE",snapshot) + " ZSET2ZONE "+
								"WHERE " +
								"	 OTHER2PORT.PREFIX_ID = ? and " +
								"    OTHER2PORT.OTHER_ID = ? and " +
								"	 OTHER2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
								"    PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID" +
						ViewerCRCommon.snapshotEquijoin("OTHER2PORT", "PORT2ZONE", snapshot) +
						ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "ZSET2ZONE", snapshot)
						+ ViewerCRCommon.getSnapshotIdWhereClause("OTHER2PORT", snapshot) +
						" UNION " +
						ViewerServerL2.SELECT_ZSET2ZONE_FROM_HOST(snapshot, true)
		);
	}

	/**
	 * Lists zone-to-alias pairs for aliases that contain one of the focus entity's ports; it has
	 * two placeholders and no UNION.
	 */
	public static String SELECT_ZONE2ALIAS_FROM_OTHER(Integer snapshot) 
	{
		return new String(

				"SELECT DISTINCT " + 
						"    ZONE2ALIAS.ZONE_ID, " + 
						"    ZONE2ALIAS.ALIAS_ID "+ 
						"FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT," +
						ViewerCRCommon.getTableName("T_VIEW_PORT2ALIAS",snapshot) + " PORT2ALIAS," +
						ViewerCRCommon.getTableName("T_RES_ZONE2ALIAS",snapshot) + " ZONE2ALIAS "+
						"WHERE " +
						"  OTHER2PORT.PREFIX_ID = ? and " +
						"    OTHER2PORT.OTHER_ID = ? and " +
						"  OTHER2PORT.PORT_ID = PORT2ALIAS.PORT_ID and " +
						"    PORT2ALIAS.ALIAS_ID = ZONE2ALIAS.ALIAS_ID" +
						ViewerCRCommon.snapshotEquijoin("OTHER2PORT", "PORT2ALIAS", snapshot) +
						ViewerCRCommon.snapshotEquijoin("PORT2ALIAS", "ZONE2ALIAS", snapshot)
						+ ViewerCRCommon.getSnapshotIdWhereClause("OTHER2PORT", snapshot)
		);
	}

	/**
	 * Lists zone sets reached directly from the focus entity's ports through the port-to-zone-set
	 * view, with ZSET_NAME as DISPLAY_NAME and FABRIC_ID matched by FABRIC_WWN. It is UNIONed with
	 * the host zone-set query.
	 */
	public static String SELECT_ZSET_FROM_OTHER(Integer snapshot) 
	{
		return new String( 
						"SELECT DISTINCT " +
								"   T_RES_ZSET.ZSET_ID, " + 
								"	T_RES_ZSET.ACTIVE ACTIVE," +
								"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " + 
								"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " + 
								"	T_RES_ZSET.DESCRIPTION DESCRIPTION, " + 
								"   T_RES_ZSET.ZSET_NAME DISPLAY_NAME , " +
								"	FABRIC.FABRIC_ID " +
								"FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER2PORT",snapshot) + " OTHER2PORT, " +
								ViewerCRCommon.getTableName("T_VIEW_PORT2ZSET",snapshot) + " PORT2ZSET," +
								ViewerCRCommon.getTableName("T_RES_ZSET",snapshot) + " T_RES_ZSET, " +
								ViewerCRCommon.getTableName("T_RES_FABRIC",snapshot) + " FABRIC " +
								"WHERE " +
								"	 OTHER2PORT.PREFIX_ID = ? and " +
								"    OTHER2PORT.OTHER_ID = ? and " +
								"	 OTHER2PORT.PORT_ID = PORT2ZSET.PORT_ID and " +
								"    PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " +
								"	 T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN " +
						ViewerCRCommon.snapshotEquijoin("OTHER2PORT", "PORT2ZSET", snapshot) +
						ViewerCRCommon.snapshotEquijoin("PORT2ZSET", "T_RES_ZSET", snapshot) +
						ViewerCRCommon.snapshotEquijoin("T_RES_ZSET", "FABRIC", snapshot)
						+ ViewerCRCommon.getSnapshotIdWhereClause("OTHER2PORT", snapshot)
						+ " UNION " +
						ViewerServerL2.SELECT_ZSET_FROM_HOST(snapshot, true)
		);
	}

	/**
	 * Lists the fabrics of switches attached to the focus entity, one row per switch and fabric
	 * pair through SWITCH2OTHER and SWITCH2FABRIC. It uses the same display-name and parent-name
	 * fallbacks as the zone fabric query; a "server:" focus gets the host version instead.
	 */
	public static String SELECT_SANS_FROM_SWITCH_FROM_OTHER(Integer snapshot, boolean umServer) {
		return new String((umServer
					? ViewerServerL2.SELECT_SANS_FROM_SWITCH_FROM_HOST(snapshot, true)
					: "SELECT distinct" +
						"	SWITCH2FABRIC.PREFIX_ID, " +	
				"	SWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +	
				"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +	
				"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +	
				"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +	
				"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) "	 +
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
				"FROM " + ViewerCRCommon.getTableName("T_RES_FABRIC",snapshot) + " T_RES_FABRIC left outer join " +	
				ViewerCRCommon.getTableName("T_RES_FABRIC",snapshot) + " PARENT on " +	
				"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN" +	
				ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) +	 
				", " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2OTHER",snapshot) + " SWITCH2OTHER," +	
				ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC",snapshot) + " SWITCH2FABRIC " +	
				"WHERE " +	
				"	T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +	
				"   SWITCH2FABRIC.SWITCH_ID = SWITCH2OTHER.SWITCH_ID and " +	
				"   SWITCH2OTHER.OTHER_PREFIX_ID = ? and " +	
				"   SWITCH2OTHER.OTHER_ID = ?" +	
		ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "SWITCH2FABRIC", snapshot) +
		ViewerCRCommon.snapshotEquijoin("SWITCH2OTHER", "SWITCH2FABRIC", snapshot)
				+ ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2OTHER", snapshot)
		));
	}
	
	/**
	 * GetOther
	 * @param con db connection
	 * @param model GraphModel
	 * @param entityMap HashMap
	 * @param prefix String
	 * @param otherId int
	 * @param snapshot Integer
	 * @return GraphOther
	 * @throws SQLException
	 */
	public GraphOther getOther(Connection con, GraphModel model, HashMap entityMap, String prefix, int otherId, Integer snapshot)
		throws SQLException {
		
		long t0 = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		GraphOther gOther = null;
		
		int i = 0;
		
		try{
			// Only a prefix exactly equal to "server:" selects the host query; any other prefix
			// uses the OTHER view query.
			boolean umServer = prefix.equals("server:");
			String sqlStmt = SELECT_OTHER(snapshot, umServer);			
			stmt = con.prepareStatement(sqlStmt);
			// Placeholder 1 is the prefix and placeholder 2 the numeric id, the order used by
			// every non-host query in this class.
			stmt.setString(1, prefix);
			stmt.setInt(2, otherId);

			// Must follow the two bindings above; the 2 passed here equals the number of focus
			// values already bound.
			ViewerCRCommon.setSnapshotId( stmt, sqlStmt , 2, snapshot );

			resultSet = stmt.executeQuery();
			while(resultSet.next()) {
				// The casts need OTHER_ID to come back as an Integer and PREFIX_ID as a String.
				// The key is their plain concatenation: prefix "abc:" and id 5 give "abc:5", the
				// same form getPortFromOther and getSwitchFromOther rebuild from prefix + otherId.
				Integer unknownId = (Integer)resultSet.getObject("OTHER_ID");
				String prefixId = (String)resultSet.getObject("PREFIX_ID");
				String otherKey = (prefixId + unknownId);
				// A key already in the map means an earlier call loaded this entity. The row is
				// skipped and gOther stays null unless another row follows, so a repeated call
				// with the same map returns null and getView then loads nothing more.
				if (entityMap != null &&
						entityMap.get(otherKey) != null){
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getOther", "Duplicated Other entry:" + otherKey);
					}
					continue;
				}
				// Callers must pass a non-null model and entityMap, which are used directly here
				// before the guarded calls below.
				gOther = new GraphOther(otherKey);
				populator.populateOther(resultSet,gOther);
				model.put(gOther);
				entityMap.put(otherKey,gOther);
				
				if (model != null)
					model.put(gOther);
				if (entityMap != null)
					entityMap.put(otherKey,gOther);
			}		
		}finally{			
			// Each close has its own try block, so a failure closing the result set is only traced
			// and the statement is still closed.
			try{
				if (resultSet!=null)
					resultSet.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
				}
			}
			try{
				if (stmt!=null)
					stmt.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
				}
			}
		}
		// Returns the last entity created, or null when the query returns no rows or only keys
		// already in the map.
		return gOther;
	}
	
	/**
	 * Loads the focus entity's ports and their port-to-port links with two queries. It needs the
	 * entity node that getOther stored under prefix + otherId; without it, the method traces and
	 * returns before any query runs.
	 */
	public void getPortFromOther(Connection con, GraphModel model, HashMap entityMap,
      String prefix, int otherId, Integer snapshot) throws SQLException{
		
		long t0 = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		boolean umServer = prefix.equals("server:");
		
		GraphFCPort gPort = null;		
		String otherKey = prefix + otherId;
		GraphOther gOther = (GraphOther)entityMap.get(otherKey);
		if (gOther == null){
			if(TraceLogger.enableTrace){
				TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getPortFromOther", "MIssing host");
			}
			return;
		}
		
		int i = 0;
		try {
			String sqlStmt = SELECT_PORT_FROM_OTHER(snapshot, umServer);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(1, prefix);
			stmt.setInt(2, otherId);
			ViewerCRCommon.setSnapshotId( stmt, sqlStmt , 2, snapshot ); 

			resultSet = stmt.executeQuery();
			while(resultSet.next()) {
				Integer portId = (Integer)resultSet.getObject("PORT_ID");
				// Port keys carry no prefix: port id 31 gives "Port:31". A port reached from any
				// entity therefore maps to a single node.
				String portKey = "Port:" + portId;
				// A known port is skipped entirely, including its other2port link, so a port
				// loaded by an earlier step gets no link from this entity.
				if ( entityMap != null &&
						entityMap.get(portKey) != null){
					// the port is already known; ignore it.
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getPortFromOther", "Duplicated port entry:" + portKey);
					}
					continue;
				}
				gPort = new GraphFCPort(portKey);
				populator.populatePort(resultSet,gPort);

				if (model != null)
					model.put(gPort);
				if (entityMap != null)
					entityMap.put(portKey,gPort);
				// add the link between other and port:
				String other2portKey = "other2port:" + prefix + otherId + ',' + portId;
				// The link key joins prefix, entity id and port id: "abc:5" with port 31 gives
				// "other2port:abc:5,31". Both ends are set from getEntityID of the existing nodes.
				GraphOther2FCPort other2port = (GraphOther2FCPort)entityMap.get(other2portKey);
				if (other2port == null){
					other2port = new GraphOther2FCPort(other2portKey);
					other2port.setFCPortID((GraphFCPort.ID)gPort.getEntityID());
					other2port.setOtherID((GraphOther.ID)gOther.getEntityID());
					model.put(other2port);
					entityMap.put(other2portKey, other2port);
				}else{
					// the link is already known; ignore it.
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getPortFromOther", "Duplicated switch2port entry:" + other2portKey);
					}
				}
			}		
		}finally{			
			try{
				if (resultSet!=null)
					resultSet.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getPortFromOther", e);
				}
			}
			try{
				if (stmt!=null)
					stmt.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getPortFromOther", e);
				}
			}
		}
		 
		// The second pass reuses the stmt and resultSet variables; the first pass's finally block
		// has already closed them.
		try {
			String sqlStmt = SELECT_PORT2PORT_FROM_OTHER(snapshot, umServer);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(1, prefix);
			stmt.setInt(2, otherId);			
			ViewerCRCommon.setSnapshotId( stmt, sqlStmt , 2, snapshot ); 		
			
			resultSet = stmt.executeQuery();
			while(resultSet.next()) {
				// PORT1_ID is the far end of the link and PORT2_ID the focus entity's own port,
				// because the query's inner select swaps the ends.
				Integer portId1 = (Integer)resultSet.getObject("PORT1_ID");
				Integer portId2 = (Integer)resultSet.getObject("PORT2_ID");
				String portName2 = (String)resultSet.getObject("PORT1_NAME");
				// This cast needs PORT_NUMBER to come back as text.
				String portNumber = (String)resultSet.getObject("PORT_NUMBER1");
				Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
				String prefixId;
				Integer entityId;
				// For a non-"server:" focus, the far port's owner comes from the row; for
				// "server:", the focus prefix and id stand as the owner.
				if (!umServer){
					prefixId = (String)resultSet.getObject("PREFIX_ID");
					entityId = (Integer)resultSet.getObject("ENTITY_ID");
				}else{
					prefixId = prefix;
					entityId = otherId;
				}
				
				String portKey1 = "Port:" + portId1;
				String portKey2 = "Port:" + portId2;
				// add the port:
				if ((gPort = (GraphFCPort)entityMap.get(portKey1)) == null){
					gPort = new GraphFCPort(portKey1);					
					gPort.setDisplayName(portName2);
					gPort.setPortNumber(portNumber);
					model.put( gPort );
					entityMap.put(portKey1,gPort);
				}
				// The focus entity's own port normally exists from the first pass; if it does not,
				// a bare node is created.
				GraphFCPort gPort2 = (GraphFCPort)entityMap.get(portKey2);
				if ( gPort2 == null ){
					gPort2 = new GraphFCPort(portKey2);
					model.put( gPort2 );
					entityMap.put(portKey2,gPort2);
				}
				if ( gPort2 != null && gPort != null){									
					// Key example: prefix "abc:", id 5, far owner "sw:" 9 and link id 77 give
					// "port2port:abc:5,sw:9,77". For a "server:" focus the owner part repeats the
					// focus, as in "port2port:server:5,server:5,77".
					String port2portKey = "port2port:" + prefix + otherId + ',' + prefixId + entityId + ',' + port2portId;
					GraphFCPort2FCPort port2port = (GraphFCPort2FCPort)entityMap.get(port2portKey);
					if (port2port == null){
						port2port = new GraphFCPort2FCPort(port2portKey);
						port2port.setFCPort1ID((GraphFCPort.ID)gPort.getEntityID());
						port2port.setFCPort2ID((GraphFCPort.ID)gPort2.getEntityID());
						// FCPort1 is the far port and FCPort2 the focus entity's port;
						// populatePort2Port fills the remaining fields from the current row.
						populator.populatePort2Port(resultSet,port2port);
						model.put(port2port);
						entityMap.put(port2portKey, port2port);
					}else{
						// the link is already known; ignore it.
						if(TraceLogger.enableTrace){
							TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getPortFromOther", "Duplicated port2port entry:" + port2portKey);
						}
					}
				}else if ( TraceLogger.enableTrace){
					TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getPortFromOther", "Missing port:" + portKey2);
				}
			}		
		}finally{			
			try{
				if (resultSet!=null)
					resultSet.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getPortFromOther", e);
				}
			}
			try{
				if (stmt!=null)
					stmt.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getPortFromOther", e);
				}
			}
		}
	}

	/**
	 * Adds the switches connected to the focus entity, then links them to ports. Like
	 * getPortFromOther, it returns early when the entity node is missing. Its link pass only finds
	 * ports already in the map, so it must run after getPortFromOther.
	 */
	public void getSwitchFromOther(Connection con, GraphModel model, HashMap entityMap,
      String prefix, int otherId, Integer snapshot) throws SQLException {
	
		long t0 = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		boolean umServer = prefix.equals("server:");
		GraphSwitch gSwitch = null;
		String otherKey = prefix + otherId;
		GraphOther gOther = (GraphOther)entityMap.get(otherKey);
		if (gOther == null){
			if(TraceLogger.enableTrace){
				TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromOther", "MIssing host");
			}
			return;
		}
		
		int i = 0;
		try {
			String sqlStmt = SELECT_SWITCH_FROM_OTHER(snapshot, umServer);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(1, prefix);
			stmt.setInt(2, otherId);  
			ViewerCRCommon.setSnapshotId( stmt, sqlStmt , 2, snapshot );			

			resultSet = stmt.executeQuery();
			while(resultSet.next()) {
				String prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
				// Rows with a NULL SWITCH_ID are traced and skipped in both passes.
				if ( switchId==null){
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromOther", "SWITCH_ID is NULL");
					}
				}else{
					// The switch key is prefix plus id: "sw:" and 9 give "sw:9". A key already
					// present is left unchanged and traced.
					String switchKey = prefixId + switchId;
					if(entityMap != null && entityMap.get(switchKey) != null){
						if(TraceLogger.enableTrace){
							TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromOther", "Duplicated Switch entry:" + switchKey);
						}
					}else{
						gSwitch = new GraphSwitch(switchKey);
						populator.populateSwitch(resultSet,gSwitch, true);
						if (model != null)
							model.put(gSwitch);
						if (entityMap != null)
							entityMap.put(switchKey,gSwitch);
					}
				}
			}		
		}finally{			
			try{
				if (resultSet!=null)
					resultSet.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitchFromOther", e);
				}
			}
			try{
				if (stmt!=null)
					stmt.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitchFromOther", e);
				}
			}
		}

		// Second pass: builds the switch-to-port links from the connection rows.
		i = 0;
		try {
			String sqlStmt = SELECT_SWITCH2OTHER_FROM_OTHER(snapshot, umServer);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(1, prefix);
			stmt.setInt(2, otherId);
			ViewerCRCommon.setSnapshotId( stmt, sqlStmt , 2, snapshot );			

			resultSet = stmt.executeQuery();
			while(resultSet.next()) {
				String prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
				Integer portId = (Integer)resultSet.getObject("PORT_ID");				
				if (switchId==null){
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromOther", "SWITCH_ID is NULL");
					}
				}else{
					String switchKey = prefixId + switchId;
					// get the switch
					gSwitch = (GraphSwitch)entityMap.get(switchKey);
					if (gSwitch == null){
						if(TraceLogger.enableTrace){
							TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromOther", "Switch not found:" + switchKey);
						}
					}else{
						// get the port:
						String portKey = "Port:" + portId;
						// The switch-side port must already be in the map, typically as a far end
						// created by getPortFromOther's link pass. Otherwise the row is traced and
						// no link is made.
						GraphFCPort gPort = (GraphFCPort)entityMap.get(portKey);
						if (gPort != null)
						{
							// The link key has no prefix: switch 9 and port 40 give
							// "switch2fcport:9,40". The same switch id under different prefixes
							// therefore shares one key.
							String switch2portKey = "switch2fcport:" + switchId + ',' + portId;
							GraphSwitch2FCPort switch2port = (GraphSwitch2FCPort)entityMap.get(switch2portKey);
							if (switch2port == null){
								switch2port = new GraphSwitch2FCPort(switch2portKey);
								switch2port.setFCPortID((GraphFCPort.ID)gPort.getEntityID());
								switch2port.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
								model.put(switch2port);
								entityMap.put(switch2portKey, switch2port);
							}else{
								// the link is already known; ignore it.
								if(TraceLogger.enableTrace){
									TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromOther", "Duplicated switch2port entry:" + switch2portKey);
								}
							}
						}
					else{
							if(TraceLogger.enableTrace){
								TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromOther", "Missing port entry:" + portKey);
							}
						}
					}
				}
			}		
		}finally{			
			try{
				if (resultSet!=null)
					resultSet.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitchFromOther", e);
				}
			}
			try{
				if (stmt!=null)
					stmt.close();
			}catch(SQLException e){
				if(TraceLogger.enableTrace){
					TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitchFromOther", e);
				}
			}
		}
	}

	/**
	 * getZonesFromOther
	 * @param con db connection
	 * @param model GraphModel
	 * @param entityMap HashMap
	 * @param prefix String
	 * @param entityId int
	 * @param snapshot Integer
	 * @throws SQLException
	 */
	public void getZonesFromOther(Connection con, GraphModel model, HashMap entityMap,
      String prefix, int entityId, Integer snapshot)
                throws SQLException
        {
		// Passes prefix and id as the bound values, plus five queries in this order: fabrics,
		// zones, zone sets, zone-set to zone pairs, and zone members. The shared loader turns
		// their rows into zoning nodes and links in the same model and map.
		getZonesFromEntitiesConnectedToEntity(con, model, entityMap, 
        new Object[] {prefix,new Integer(entityId)},
        new String[] {SELECT_FABRIC_FROM_ZONES_FROM_OTHER(snapshot), SELECT_ZONES_FROM_OTHER(snapshot), SELECT_ZSET_FROM_OTHER(snapshot), SELECT_ZSET2ZONE_FROM_OTHER(snapshot),
        SELECT_ZONE2MEMBER_FROM_OTHER(snapshot)}, snapshot);
     
  }	

public void getZonesFromEntitiesConnectedToOther(Connection con,
    GraphModel model, HashMap entityMap, String prefix,
    int entityId, Integer snapshot) throws SQLException {
  } 


	public void getSansFromSwitch(Connection con, GraphModel model, HashMap entityMap,
      String prefix, int id, Integer snapshot)  
  throws SQLException
  {
    // Binds prefix and id; the "server:" check picks the host form of the switch fabric query.
    getSansFromSwitch(con, model, entityMap, 
    		new Object[] {prefix,new Integer(id)},
    		SELECT_SANS_FROM_SWITCH_FROM_OTHER(snapshot, prefix.equals("server:")), snapshot);
  }

	/**
	 * A "server:" focus binds only the id and uses the host query from ViewerServerL1. Any other
	 * prefix binds three values, prefix, id and id again, with SELECT_SANS_FROM_OTHER.
	 */
	@Override
	public void getSansFromUnknown(Connection con, GraphModel model, HashMap entityMap,
      String prefix, int id, Integer snapshot)
  throws SQLException 
  {
    boolean unmanaged = prefix.equals("server:");
    Object[] focusId = unmanaged ? new Object[] {new Integer(id)} : new Object[] {prefix,new Integer(id), new Integer(id)};  
	getSansFromUnknown(con, model, entityMap, 
			focusId, 
			unmanaged ? ViewerServerL1.SELECT_SANS_FOR_HOST(snapshot,true) : SELECT_SANS_FROM_OTHER(snapshot), snapshot);
  }

	/**
	 * The two-argument form runs the full view with ViewerConstants.INVALID_SNAPSHOT_ID as the
	 * snapshot, between trace entry and exit.
	 */
	@Override
	public void getView(Connection con, ViewerRequest rqst, 
		ViewerResponse resp)
		throws SQLException
	{
		if(TraceLogger.enableTrace){
			TraceLogger.entry(ViewerSubsystemL2.class.getName(),"getView", "");
		}
		getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
		if(TraceLogger.enableTrace){
			TraceLogger.exit(ViewerSubsystemL2.class.getName(),"getView", "");
		}

	}		
	/**
	 * getView(4 params)
	 * @param con db connection
	 * @param rqst ViewerRequest input from client
	 * @param resp ViewerResponse output to client
	 * @param snapshot Integer
	 * @return GraphModel
	 * @throws SQLException
	 */
	@Override
	public GraphModel getView(Connection con, ViewerRequest rqst, 
                              ViewerResponse resp, Integer snapshot)
                                       throws SQLException {
	  // Builds a GraphModelOtherL2 for the focus entity, fills it through the loaders in
	  // dependency order, stores it in the response and returns it.
	  if(TraceLogger.enableTrace){
			TraceLogger.entry(ViewerSubsystemL2.class.getName(),"getView", "snapshot: " + (snapshot == null? "null" : snapshot.toString()));
		}
		GraphModel gModel = null;
		// The focus id must be a GraphOther.ID whose value is a String.
		GraphOther.ID id = (GraphOther.ID) rqst.getModelID().getFocusEntityID();
		String otherId = (String)id.getID();

		HashMap entityMap = new HashMap();


		Timestamp prevUpdate = rqst.getTimestamp();
		Timestamp lastUpdate = null;
		if (lastUpdate == null ||
		    prevUpdate == null || 
		    lastUpdate.after(prevUpdate)) {
		  // The request's model ID must be a GraphModelOtherL2.ID, or this cast throws
		  // ClassCastException.
		  gModel = new GraphModelOtherL2((GraphModelOtherL2.ID) rqst.getModelID());
			// the focus id has the form "<prefix>:<number>"
			String prefix = otherId.substring(0, otherId.indexOf(':') + 1);
			// The split happens at the first ':': "abc:5" gives prefix "abc:" and number 5, and
			// "server:12" gives "server:" and 12. With no colon, indexOf returns -1, so the prefix
			// is empty and the whole text must parse as an int; otherwise parseInt throws
			// NumberFormatException.
			String subfix = otherId.substring(otherId.indexOf(':') + 1);
			int otherIdInt = Integer.parseInt(subfix);			
			long t0 = System.currentTimeMillis();
			GraphOther gOther;		
			// When getOther returns null, nothing else is loaded and the response carries an empty
			// model.
			if ((gOther = getOther(con, gModel, entityMap, prefix, otherIdInt, snapshot)) != null) { 
				// Ports must come before switches, because the switch link pass looks up ports
				// that this call stores.
				getPortFromOther(con, gModel, entityMap, prefix, otherIdInt, snapshot);				
				getSwitchFromOther(con, gModel, entityMap, prefix, otherIdInt, snapshot);
				getSansFromSwitch(con, gModel, entityMap, prefix, otherIdInt, snapshot); 
		
				// Commits once after the base loaders and again after the zoning queries.
				commit(con);

				// Zoning is loaded only when the request's model ID asks for it.
				if ((((GraphModelOtherL2.ID)rqst.getModelID()).isNeedZoneData())) {				  
					getZonesFromOther(con, gModel, entityMap, prefix, otherIdInt, snapshot);
					commit(con);
				}
				gModel.setWithZoneData(false);				
			}						
		}
		// This call sets the final zone flag from the request, replacing the false set inside the
		// block.
		gModel.setWithZoneData(((GraphModelOtherL2.ID)rqst.getModelID()).isNeedZoneData());
		
		
		// The model goes into response slot 0.
		resp.addResponse(0,gModel);	
		if(TraceLogger.enableTrace){
			TraceLogger.exit(ViewerSubsystemL2.class.getName(),"getView", "");
		}
		return gModel;
	}

	/**
	 * Command-line entry point that prints this class's queries through
	 * ViewerCRCommon.printQueries with the given arguments.
	 */
	public static void main(String args[]){
		ViewerCRCommon.printQueries( args, className );
	}		
}
