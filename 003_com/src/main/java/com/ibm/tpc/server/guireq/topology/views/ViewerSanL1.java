/*
 * Reads one fabric and the devices attached to it and builds a topology graph of them. Static
 * builders return SELECT text whose first ? is the fabric id, with table names and snapshot
 * clauses from ViewerCRCommon. The loaders bind that id, run the SQL and turn rows into graph
 * nodes and links, each kept under a string key in a shared HashMap and put into a GraphModel.
 * getView runs the loaders in order: fabric, its nodes, then links, which only join endpoints
 * already in the map, then zones on request. Other methods fill and clear a temporary entity table
 * for a request.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL2;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

/**
 * SQL statements used by the SAN viewer to read the switches, hosts and
 * storage subsystems that belong to a SAN.
 */
public class ViewerSanL1 extends ViewerSanL0 {

	/**
	 * Read only by main, which hands it to ViewerCRCommon.printQueries together with the
	 * command-line arguments.
	 */
	protected static String className = ViewerSanL1.class.getName();
	/**
	 * Guards every console timing printout in the loaders. The field is private and nothing in
	 * this class assigns it, so it stays false and those printouts do not run.
	 */
	private static boolean debug = false;

	/**
	 * The Easy Tier settings and the tiers of an entity (pool, volume copy, disk or subsystem) of a
	 * subsystem, from its rows of T_RES_TIERING_INFO (or of the snapshot), under the keys that
	 * ViewerEntityPopulator reads: EASYTIER, EASYTIERSTATUS, and TIERS, TIERDISKCOUNTS,
	 * TIERCAPACITIES, TIERFREECAPACITIES with the values of the tiers joined by ", ". An entity
	 * without rows gives an empty map.
	 */
	public static HashMap<String, String> getTieringInfo(Connection con, Integer entityId,
			Integer subsystemId, Integer snapshot) throws SQLException {
		// The map is returned untouched when either id is null, so callers get an empty map rather
		// than null, and no statement is prepared.
		HashMap<String, String> tiers = new HashMap<String, String>();
		if (entityId == null || subsystemId == null) {
			return tiers;
		}
		// Two ? come first, entity id then subsystem id, and any snapshot parameters follow them.
		// Each row appends to all four list keys, so the nth item of TIERS belongs to the same row
		// as the nth item of TIERDISKCOUNTS, TIERCAPACITIES and TIERFREECAPACITIES. ORDER BY
		// TI.TIER fixes that common order. For example, rows for tier A with 3 disks and tier B
		// with 5 give TIERS "A, B" and TIERDISKCOUNTS "3, 5".
		String sqlStmt = "SELECT EASY_TIER, EASY_TIER_STATUS, TIER, TIER_MDISK_COUNT, TIER_CAPACITY, TIER_FREE_CAPACITY FROM " +
				ViewerCRCommon.getTableName("T_RES_TIERING_INFO", snapshot) + " TI WHERE TI.ENTITY_ID = ? AND TI.SUBSYSTEM_ID = ?" +
				ViewerCRCommon.getSnapshotIdWhereClause("TI", snapshot) + " ORDER BY TI.TIER";
		// The statement and the result set close through try-with-resources. An SQLException from
		// preparing, binding or reading reaches the caller instead of being traced.
		try (PreparedStatement stmt = con.prepareStatement(sqlStmt)) {
			stmt.setInt(1, entityId);
			stmt.setInt(2, subsystemId);
			// The 2 tells setSnapshotId that two parameters are already bound, so any snapshot
			// parameter in the text goes after them.
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
			try (ResultSet resultSet = stmt.executeQuery()) {
				while (resultSet.next()) {
					// Easy Tier setting and status are written again on every row. With several
					// tier rows the map therefore holds the values from the last row in tier
					// order.
					tiers.put("EASYTIER", resultSet.getString("EASY_TIER"));
					tiers.put("EASYTIERSTATUS", resultSet.getString("EASY_TIER_STATUS"));
					appendTierValue(tiers, "TIERS", resultSet.getString("TIER"));
					appendTierValue(tiers, "TIERDISKCOUNTS", resultSet.getString("TIER_MDISK_COUNT"));
					appendTierValue(tiers, "TIERCAPACITIES", resultSet.getString("TIER_CAPACITY"));
					appendTierValue(tiers, "TIERFREECAPACITIES", resultSet.getString("TIER_FREE_CAPACITY"));
				}
			}
		}
		return tiers;
	}

	/**
	 * Joins values with ", " in arrival order: "A" then "B" gives "A, B". A null first value is
	 * stored as null; HashMap.get then returns null, so the next value is treated as the first. A
	 * null after the first becomes the text "null" through string concatenation.
	 */
	private static void appendTierValue(HashMap<String, String> tiers, String key, String value) {
		String prev = tiers.get(key);
		tiers.put(key, prev == null ? value : prev + ", " + value);
	}

	/**
	 * The first (lowest) volume copy id of a virtualizer volume, or null if it has none.
	 */
	public static Integer getFirstCopyForSVID(Connection con, Integer svId) throws SQLException {
		// A null id returns null at once, without preparing a statement.
		if (svId == null) {
			return null;
		}
		// MIN over no rows still yields one row holding SQL NULL. A volume without copies
		// therefore returns null through getObject, not through next() being false.
		try (PreparedStatement stmt = con.prepareStatement(
				"SELECT MIN(VDISK_COPY_ID) AS VDISK_COPY_ID FROM T_RES_VDISK_COPY WHERE SVID = ?")) {
			stmt.setInt(1, svId);
			try (ResultSet resultSet = stmt.executeQuery()) {
				return resultSet.next() ? (Integer)resultSet.getObject("VDISK_COPY_ID") : null;
			}
		}
	}

	/**
	 * Parameters in order: prefix id, entity id, request id. setTmpEntity binds all three for each
	 * node it stores, reusing one prepared statement.
	 */
	public static String INSERT_TMP_HOST = "INSERT INTO T_RES_TMP_TOPOLOGY_ENTITY " +
			                        "(PREFIX_ID, ENTITY_ID, ID) VALUES (?,?,?)";
	/**
	 * Deletes every row recorded under one request id. removeTmpHosts runs it and commits at once.
	 */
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
        // The display name falls back from a non-blank DISPLAY_NAME to a non-blank LOGICAL_NAME,
        // then to the WWN, so a switch with DISPLAY_NAME ' ' and LOGICAL_NAME 'core1' shows
        // 'core1'. The outer joins keep switches that have no vendor or model row; for them VENDOR
        // and MODEL are null. FABRIC_ID is returned so getSwitch can find the fabric node each
        // switch is linked to. The single ? is the fabric id and comes before any snapshot
        // parameters.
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
        // A link row is returned only when both switches appear in switch-to-fabric rows of the
        // same fabric and that fabric is the bound one. Links leaving the fabric therefore do not
        // come back. The two prefix and id pairs form the map keys of the switch nodes.
        // PORT2PORT_ID and DETECTABLE are there for the link itself.
        return statement;
    }

    //------------------------------------------------------------------
    /**
     * Return a String SQL statement that selects the SAN (fabric) with the
     * given fabric id, together with the display name of its parent fabric.
     */
    public static String SELECT_SAN(Integer id) {
        // Uses one ? for the fabric id. The parent fabric comes through a left outer self-join on
        // PARENT_FABRIC_WWN, so a fabric without a parent still returns a row.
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
        // Fabric display name order: non-blank DISPLAY_NAME, then trimmed NAME, then trimmed
        // SAN_WWN, then FABRIC_WWN. The parent name takes the parent's DISPLAY_NAME whenever it is
        // non-null, even if blank. With no parent row every PARENT column is null, so
        // PARENT_DISPLAY_NAME is null as well.
        return statement;
    }


    //-------------------------------------------------------------------------------
    /**
     * Generates an SQL statement String that selects the hosts attached to
     * the SAN whose fabric id is bound to the parameter.
     */
    public static String SELECT_HOST_FROM_SAN(Integer id)  {
        // The host name falls back from HOST_NAME to HOST_URL, then to the computer id cast to
        // CHAR(10), so a host with neither name nor URL still gets a label. COMPUTER_ID is also
        // exposed as HOST_ID, the column getHostFromSan reads to build its node key.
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
        // There is no DISTINCT here. If the host-to-fabric view holds several rows for one host
        // and fabric, each comes back, and getHostFromSan drops the repeats through its map check.
        // The ? is the fabric id.
        return statement;
    }

    //------------------------------------------------------------------
    /**
     * Return a statement that is suitable for selecting SANs that
     * a host belongs to
     */
    public static String SELECT_SANS_FROM_HOST_FROM_SAN(Integer id) {
        // Self-join on the host-to-fabric view. HOST2FABRIC2 picks the hosts in the bound fabric,
        // and HOST2FABRIC1 lists every fabric each of those hosts belongs to, the bound one
        // included. A host in fabrics 1 and 2, with 1 bound, yields one row for fabric 1 and one
        // for fabric 2.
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
        // The rows carry FABRIC_ID, PREFIX_ID and HOST_ID, which are the columns getSansFromHost
        // reads.
        return statement;
    }

    //-------------------------------------------------------------------------------
    /**
     * Generates an SQL statement String that selects the storage subsystems
     * attached to the SAN whose fabric id is bound to the parameter.
     * Capacities are converted from 512 byte blocks to bytes.
     */
    public static String SELECT_ARRAY_FROM_SAN(Integer id)  {
        // Capacities are stored in 512-byte blocks and multiplied out here, so 2048 blocks become
        // 1048576 bytes. NATURAL_KEY joins NAME and NAME_FORMAT with '+'. Vendor and model are
        // outer joined, so a subsystem without them still returns, with those columns null.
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
        // Display name order: a non-blank USER_PROVIDED_NAME, then DISPLAY_NAME when non-null,
        // then NAME. DISTINCT drops rows that repeat every selected column, such as one subsystem
        // linked to the fabric more than once. The single ? is the fabric id.
        return statement;
    }


    //-------------------------------------------------------------------------------
    /**
     * Return statement for selecting SANs that an array belongs to
     */
    public static String SELECT_SANS_FROM_ARRAY_FROM_SAN(Integer id) {
        // Self-join on the subsystem-to-fabric view. The second alias keeps subsystems in the
        // bound fabric, and the first lists every fabric of those subsystems, so one subsystem in
        // three fabrics gives three rows.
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
        // The single ? is the fabric id, which is exactly what the int form of
        // getSansFromSubsystem binds.
        return statement;
    }

    /**
     * Selects the tape libraries in the bound fabric. The display-name order matches subsystems:
     * non-blank USER_PROVIDED_NAME, then DISPLAY_NAME, then NAME. Vendor and model are outer
     * joined and may be null. TOTAL_DRIVES and TOTAL_CARTRIDGES get no alias, so they keep their
     * column names.
     */
    public static String SELECT_TAPE_FROM_SAN(Integer snapshot) {
        // The text is assembled piece by piece in a StringBuffer. The one ? is the fabric id; the
        // snapshot equijoins and the snapshot clause follow it.
        return (new String(new StringBuffer()
           .append("SELECT ")
           .append(" \t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".PREFIX_ID, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".TAPE_LIBRARY_ID TAPE_LIBRARY_ID, ")
           .append("\t\t")
           .append("CASE WHEN ")
           .append("T_RES_TAPE_LIBRARY")
           .append(".USER_PROVIDED_NAME IS NOT NULL AND RTRIM(")
           .append("T_RES_TAPE_LIBRARY")
           .append(".USER_PROVIDED_NAME)")
           .append("\t\t!= '' THEN ")
           .append("T_RES_TAPE_LIBRARY")
           .append(".USER_PROVIDED_NAME ")
           .append("\t\t\t ")
           .append("WHEN ")
           .append("T_RES_TAPE_LIBRARY")
           .append(".DISPLAY_NAME IS NOT NULL THEN ")
           .append("T_RES_TAPE_LIBRARY")
           .append(".DISPLAY_NAME ")
           .append("\t\t\t ")
           .append("ELSE ")
           .append("T_RES_TAPE_LIBRARY")
           .append(".NAME ")
           .append("\t\t")
           .append("END  ")
           .append("DISPLAY_NAME, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".FIRMWARE_VERSION FIRMWARE_VERSION, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".MAX_CARTRIDGES MAX_CARTRIDGES, ")
           .append("\t\t")
           .append("VENDOR")
           .append(".VENDOR_NAME VENDOR, ")
           .append("\t\t")
           .append("MODEL")
           .append(".MODEL_NAME MODEL, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".SERIAL_NUMBER SERIAL_NUMBER, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".ACCESS_INFO DEFAULT_MANAGER, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".DETECTABLE DETECTABLE, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".OPERATIONAL_STATUS OPERATIONAL_STATUS, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".CONSOLIDATED_STATUS CONSOLIDATED_STATUS, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".PROPAGATED_STATUS PROPAGATED_STATUS,")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".TOTAL_DRIVES, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".TOTAL_CARTRIDGES, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".USER_ATTRIB1 USER_ATTRIB1, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".USER_ATTRIB2 USER_ATTRIB2, ")
           .append("\t\t")
           .append("T_RES_TAPE_LIBRARY")
           .append(".USER_ATTRIB3 USER_ATTRIB3 ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC" ,snapshot))
           .append(" ")
           .append("TAPE2FABRIC")
           .append(",")
           .append(ViewerCRCommon.getTableName("T_VIEW_VTAPE_LIBRARY" ,snapshot))
           .append(" ")
           .append("T_RES_TAPE_LIBRARY")
           .append(" left outer join ")
           .append(ViewerCRCommon.getTableName("T_RES_VENDOR" ,snapshot))
           .append(" ")
           .append("VENDOR")
           .append(" on")
           .append("\t ")
           .append("T_RES_TAPE_LIBRARY")
           .append(".VENDOR_ID = ")
           .append("VENDOR")
           .append(".VENDOR_ID " )
           .append(ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_LIBRARY", "VENDOR" , snapshot))
           .append("left outer join ")
           .append(ViewerCRCommon.getTableName("T_RES_MODEL" ,snapshot))
           .append(" ")
           .append("MODEL")
           .append(" on")
           .append("\t ")
           .append("T_RES_TAPE_LIBRARY")
           .append(".MODEL_ID = ")
           .append("MODEL")
           .append( ".MODEL_ID ")
           .append(ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_LIBRARY", "MODEL" , snapshot))
           .append("WHERE ")
           .append("    ")
           .append("TAPE2FABRIC")
           .append(".FABRIC_ID = ? and ")
           .append("    ")
           .append("TAPE2FABRIC")
           .append(".PREFIX_ID = ")
           .append("T_RES_TAPE_LIBRARY")
           .append(".PREFIX_ID and ")
           .append("\t ")
           .append("TAPE2FABRIC")
           .append(".TAPE_LIBRARY_ID = ")
           .append("T_RES_TAPE_LIBRARY")
           .append(".TAPE_LIBRARY_ID ")
           .append(ViewerCRCommon.snapshotEquijoin("TAPE2FABRIC", "T_RES_TAPE_LIBRARY", snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2FABRIC" ,snapshot))
           .toString()));
    }

    /**
     * Lists every fabric of each tape library in the bound fabric by joining the tape-to-fabric
     * view with itself on prefix and library id. The aliases TAPE2FABRIC1 and TAPE2FABRIC2 come
     * from appending "1" and "2" to the base name, and the snapshot helpers receive those same
     * alias names.
     */
    public static String SELECT_SANS_FROM_TAPE_FROM_SAN(Integer snapshot) {
        return (new String(new StringBuffer()
           .append("SELECT     ")
           .append("TAPE2FABRIC")
           .append("1.PREFIX_ID PREFIX_ID,     ")
           .append("TAPE2FABRIC")
           .append("1.FABRIC_ID FABRIC_ID,     ")
           .append("TAPE2FABRIC")
           .append("1.TAPE_LIBRARY_ID TAPE_LIBRARY_ID ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC" ,snapshot))
           .append(" ")
           .append("TAPE2FABRIC")
           .append("1,")
           .append(ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC" ,snapshot))
           .append(" ")
           .append("TAPE2FABRIC")
           .append("2 ")
           .append("WHERE ")
           .append("    ")
           .append("TAPE2FABRIC")
           .append("1.PREFIX_ID = ")
           .append("TAPE2FABRIC")
           .append("2.PREFIX_ID and ")
           .append("\t ")
           .append("TAPE2FABRIC")
           .append("1.TAPE_LIBRARY_ID = ")
           .append("TAPE2FABRIC")
           .append("2.TAPE_LIBRARY_ID and ")
           .append("    ")
           .append("TAPE2FABRIC")
           .append("2.FABRIC_ID = ?")
           .append(ViewerCRCommon.snapshotEquijoin("TAPE2FABRIC" + "1" , "TAPE2FABRIC" + "2" ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("TAPE2FABRIC" + "2" ,snapshot))
           .toString()));
    }

    /**
     * Selects the host links of switches in the bound fabric. Only the switch side is tied to the
     * fabric; the host may be anywhere. getSwitch2HostFromSan drops any link whose host is not
     * already a node in its map.
     */
    public static String SELECT_HOST2SWITCH_FROM_SAN(Integer snapshot) {
        return(new String(new StringBuffer()
           .append("SELECT distinct ")
           .append("\t\t")
           .append("SWITCH2HOST")
           .append(".HOST_PREFIX_ID, ")
           .append("     ")
           .append("SWITCH2HOST")
           .append(".HOST_ID HOST_ID,")
           .append("\t\t")
           .append("SWITCH2HOST")
           .append(".SWITCH_PREFIX_ID, ")
           .append("\t\t")
           .append("SWITCH2HOST")
           .append(".SWITCH_ID SWITCH_ID,")
           .append("\t    ")
           .append("SWITCH2HOST")
           .append(".PORT2PORT_ID PORT2PORT_ID, ")
           .append("\t    ")
           .append("SWITCH2HOST")
           .append(".DETECTABLE DETECTABLE ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST" ,snapshot))
           .append(" ")
           .append("SWITCH2HOST")
           .append(", ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC" ,snapshot))
           .append(" ")
           .append("SWITCH2FABRIC")
           .append(" ")
           .append("WHERE ")
           .append("      ")
           .append("SWITCH2HOST")
           .append(".SWITCH_PREFIX_ID = ")
           .append("SWITCH2FABRIC")
           .append(".PREFIX_ID and ")
           .append("\t\t ")
           .append("SWITCH2HOST")
           .append(".SWITCH_ID = ")
           .append("SWITCH2FABRIC")
           .append(".SWITCH_ID and ")
           .append("      ")
           .append("SWITCH2FABRIC")
           .append(".FABRIC_ID = ? ")
           .append(ViewerCRCommon.snapshotEquijoin("SWITCH2HOST" , "SWITCH2FABRIC" ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC" ,snapshot))
           .toString()));
    }

    /**
     * Selects the subsystem links of switches in the bound fabric, filtered on the switch side
     * only. getSwitch2ArrayFromSan keeps just the links whose subsystem is already a node.
     */
    public static String SELECT_SWITCH2STORAGE_FROM_SAN(Integer snapshot) {
        return(new String(new StringBuffer()
           .append("SELECT distinct ")
           .append("\t\t")
           .append("SWITCH2SUBSYSTEM")
           .append(".SUBSYSTEM_PREFIX_ID, ")
           .append("\t\t")
           .append("SWITCH2SUBSYSTEM")
           .append(".SUBSYSTEM_ID SUBSYSTEM_ID,")
           .append("\t\t")
           .append("SWITCH2SUBSYSTEM")
           .append(".SWITCH_PREFIX_ID, ")
           .append("\t\t")
           .append("SWITCH2SUBSYSTEM")
           .append(".SWITCH_ID SWITCH_ID,")
           .append("\t    ")
           .append("SWITCH2SUBSYSTEM")
           .append(".PORT2PORT_ID PORT2PORT_ID, ")
           .append("\t    ")
           .append("SWITCH2SUBSYSTEM")
           .append(".DETECTABLE DETECTABLE ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SUBSYSTEM" ,snapshot))
           .append(" ")
           .append("SWITCH2SUBSYSTEM")
           .append(", ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC" ,snapshot))
           .append(" ")
           .append("SWITCH2FABRIC")
           .append(" ")
           .append("WHERE ")
           .append("     ")
           .append("SWITCH2SUBSYSTEM")
           .append(".SWITCH_PREFIX_ID = ")
           .append("SWITCH2FABRIC")
           .append(".PREFIX_ID and ")
           .append("\t\t")
           .append("SWITCH2SUBSYSTEM")
           .append(".SWITCH_ID = ")
           .append("SWITCH2FABRIC")
           .append(".SWITCH_ID and ")
           .append("     ")
           .append("SWITCH2FABRIC")
           .append(".FABRIC_ID = ? ")
           .append(ViewerCRCommon.snapshotEquijoin("SWITCH2SUBSYSTEM", "SWITCH2FABRIC" ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC" ,snapshot))
           .toString()));
    }

    /**
     * Selects the tape library links of switches in the bound fabric, filtered on the switch side.
     * getSwitch2TapeFromSan links only libraries already in its map. The lower-case from and where
     * are ordinary SQL keywords.
     */
    public static String SELECT_SWITCH2TAPE_FROM_SAN(Integer snapshot) {
        return(new String(new StringBuffer()
           .append("SELECT distinct ")
           .append("\t\t")
           .append("SWITCH2TAPE")
           .append(".TAPE_PREFIX_ID, ")
           .append("\t\t")
           .append("SWITCH2TAPE")
           .append(".TAPE_LIBRARY_ID TAPE_LIBRARY_ID,")
           .append("\t\t")
           .append("SWITCH2TAPE")
           .append(".SWITCH_PREFIX_ID, ")
           .append("\t\t")
           .append("SWITCH2TAPE")
           .append(".SWITCH_ID SWITCH_ID,")
           .append("\t    ")
           .append("SWITCH2TAPE")
           .append(".PORT2PORT_ID PORT2PORT_ID, ")
           .append("\t    ")
           .append("SWITCH2TAPE")
           .append(".DETECTABLE DETECTABLE from ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2TAPE" ,snapshot))
           .append(" ")
           .append("SWITCH2TAPE")
           .append(", ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC" ,snapshot))
           .append(" ")
           .append("SWITCH2FABRIC")
           .append(" ")
           .append("where ")
           .append("     ")
           .append("SWITCH2TAPE")
           .append(".SWITCH_PREFIX_ID = ")
           .append("SWITCH2FABRIC")
           .append(".PREFIX_ID and ")
           .append("\t\t")
           .append("SWITCH2TAPE")
           .append(".SWITCH_ID = ")
           .append("SWITCH2FABRIC")
           .append(".SWITCH_ID and ")
           .append("     ")
           .append("SWITCH2FABRIC")
           .append(".FABRIC_ID = ? ")
           .append(ViewerCRCommon.snapshotEquijoin("SWITCH2TAPE" , "SWITCH2FABRIC" ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC" ,snapshot))
           .toString()));
    }

    /**
     * Selects the other devices in the bound fabric. Unlike switches and subsystems, DISPLAY_NAME
     * has no fallback and is read as stored, while OTHER_TYPE is returned as DISPLAY_TYPE. Model
     * and vendor are outer joined, so devices lacking them still come back.
     */
    public static String SELECT_OTHER_FROM_SAN(Integer snapshot) {
        return (new String(new StringBuffer()
           .append("SELECT ")
           .append(" \t")
           .append("OTHER")
           .append(".PREFIX_ID PREFIX_ID, ")
           .append("\t")
           .append("OTHER")
           .append(".OTHER_ID OTHER_ID, ")
           .append("\t")
           .append("OTHER")
           .append(".DISPLAY_NAME DISPLAY_NAME, ")
           .append("\t")
           .append("OTHER")
           .append(".PROPAGATED_STATUS PROPAGATED_STATUS, ")
           .append("\t")
           .append("OTHER")
           .append(".DETECTABLE DETECTABLE, ")
           .append("\t")
           .append("MODEL")
           .append(".MODEL_NAME MODEL, ")
           .append("\t")
           .append("VENDOR")
           .append(".VENDOR_NAME VENDOR, ")
           .append("\t")
           .append("OTHER")
           .append(".SERIAL_NUMBER SERIAL_NUMBER, ")
           .append("\t")
           .append("OTHER")
           .append(".OTHER_TYPE DISPLAY_TYPE  ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VOTHER2FABRIC" ,snapshot))
           .append(" ")
           .append("OTHER2FABRIC")
           .append(",")
           .append(ViewerCRCommon.getTableName("T_VIEW_VOTHER" ,snapshot))
           .append(" ")
           .append("OTHER")
           .append(" left outer join ")
           .append(ViewerCRCommon.getTableName("T_RES_MODEL" ,snapshot))
           .append(" ")
           .append("MODEL")
           .append(" on ")
           .append("OTHER")
           .append(".MODEL_ID = ")
           .append("MODEL")
           .append(".MODEL_ID ")
           .append(ViewerCRCommon.snapshotEquijoin("OTHER" , "MODEL" ,snapshot))
           .append("left outer join ")
           .append(ViewerCRCommon.getTableName("T_RES_VENDOR" , snapshot))
           .append(" ")
           .append("VENDOR")
           .append(" on ")
           .append("OTHER")
           .append(".VENDOR_ID = ")
           .append("VENDOR")
           .append(".VENDOR_ID ")
           .append(ViewerCRCommon.snapshotEquijoin("OTHER" , "VENDOR"  ,snapshot))
           .append("WHERE ")
           .append("\t")
           .append("OTHER2FABRIC")
           .append(".FABRIC_ID = ? and ")
           .append("\t")
           .append("OTHER2FABRIC")
           .append(".PREFIX_ID = ")
           .append("OTHER")
           .append(".PREFIX_ID and ")
           .append("\t")
           .append("OTHER2FABRIC")
           .append(".OTHER_ID = ")
           .append("OTHER")
           .append(".OTHER_ID ")
           .append(ViewerCRCommon.snapshotEquijoin("OTHER" , "OTHER2FABRIC"  ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("OTHER2FABRIC" ,snapshot))
           .toString()));
    }

    /**
     * Lists every fabric of each other device in the bound fabric through a self-join on prefix
     * and other id. It has the same shape as the host, subsystem and tape versions, and its single
     * ? is the fabric id.
     */
    public static String SELECT_SANS_FROM_OTHER_FROM_SAN(Integer snapshot) {
        return (new String(new StringBuffer()
           .append("SELECT ")
           .append("\t ")
           .append("OTHER2FABRIC")
           .append("1.FABRIC_ID FABRIC_ID, ")
           .append("\t ")
           .append("OTHER2FABRIC")
           .append("1.PREFIX_ID PREFIX_ID, ")
           .append("\t ")
           .append("OTHER2FABRIC")
           .append("1.OTHER_ID OTHER_ID ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VOTHER2FABRIC" ,snapshot))
           .append(" ")
           .append("OTHER2FABRIC")
           .append("1,")
           .append(ViewerCRCommon.getTableName("T_VIEW_VOTHER2FABRIC" ,snapshot))
           .append(" ")
           .append("OTHER2FABRIC")
           .append("2 ")
           .append("WHERE ")
           .append("\t ")
           .append("OTHER2FABRIC")
           .append("1.PREFIX_ID = ")
           .append("OTHER2FABRIC")
           .append("2.PREFIX_ID and ")
           .append("    ")
           .append("OTHER2FABRIC")
           .append("1.OTHER_ID = ")
           .append("OTHER2FABRIC")
           .append("2.OTHER_ID and ")
           .append("    ")
           .append("OTHER2FABRIC")
           .append("2.FABRIC_ID = ? ")
           .append(ViewerCRCommon.snapshotEquijoin("OTHER2FABRIC" + "1" , "OTHER2FABRIC"  + "2" ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("OTHER2FABRIC"  + "2" ,snapshot))
           .toString()));
    }

    /**
     * Selects links from switches in the bound fabric to other devices, each with its port-to-port
     * id and detectable flag. getSwitch2Unknown joins them to nodes already in its map.
     */
    public static String SELECT_SWITCH2OTHER_FROM_SAN(Integer snapshot) {
        return (new String(new StringBuffer()
           .append("SELECT distinct ")
           .append("    ")
           .append("SWITCH2OTHER")
           .append(".OTHER_PREFIX_ID OTHER_PREFIX_ID, ")
           .append("    ")
           .append("SWITCH2OTHER")
           .append(".OTHER_ID OTHER_ID, ")
           .append("\t ")
           .append("SWITCH2OTHER")
           .append(".SWITCH_PREFIX_ID SWITCH_PREFIX_ID, ")
           .append("\t ")
           .append("SWITCH2OTHER")
           .append(".SWITCH_ID SWITCH_ID, ")
           .append("\t ")
           .append("SWITCH2OTHER")
           .append(".PORT2PORT_ID PORT2PORT_ID, ")
           .append("   ")
           .append("SWITCH2OTHER")
           .append(".DETECTABLE DETECTABLE FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC" ,snapshot))
           .append(" ")
           .append("SWITCH2FABRIC")
           .append(", ")
           .append(ViewerCRCommon.getTableName("T_VIEW_VSWITCH2OTHER" ,snapshot))
           .append(" ")
           .append("SWITCH2OTHER")
           .append(" ")
           .append("WHERE ")
           .append("\t ")
           .append("SWITCH2FABRIC")
           .append(".FABRIC_ID = ? and ")
           .append("    ")
           .append("SWITCH2FABRIC")
           .append(".PREFIX_ID = ")
           .append("SWITCH2OTHER")
           .append(".SWITCH_PREFIX_ID and ")
           .append("\t ")
           .append("SWITCH2FABRIC")
           .append(".SWITCH_ID = ")
           .append("SWITCH2OTHER")
           .append(".SWITCH_ID ")
           .append(ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC" , "SWITCH2OTHER"  ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC" ,snapshot))
           .toString()));
    }

    /**
     * Returns the same columns and name rules as SELECT_SAN, with DISTINCT. It serves as the
     * fabric query of zone loading: populateFabric reads the row, and its FABRIC_ID names the zone
     * fabric node built from it.
     */
    public static String SELECT_FABRIC_FROM_ZONES_FROM_SAN(Integer snapshot) {
        return (new String(new StringBuffer()
           .append("SELECT DISTINCT ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".FABRIC_WWN FABRIC_WWN, \t\t")
           .append("CASE WHEN ")
           .append("T_RES_FABRIC")
           .append(".DISPLAY_NAME IS NOT NULL AND RTRIM(")
           .append("T_RES_FABRIC")
           .append(".DISPLAY_NAME) != '' THEN ")
           .append("T_RES_FABRIC")
           .append(".DISPLAY_NAME ")
           .append("\t\t\tWHEN ")
           .append("T_RES_FABRIC")
           .append(".NAME IS NOT NULL THEN RTRIM(")
           .append("T_RES_FABRIC")
           .append(".NAME) ")
           .append("\t\t\tWHEN ")
           .append("T_RES_FABRIC")
           .append(".SAN_WWN IS NOT NULL THEN RTRIM(")
           .append("T_RES_FABRIC")
           .append(".SAN_WWN) ")
           .append("\t\t\tELSE ")
           .append("T_RES_FABRIC")
           .append(".FABRIC_WWN ")
           .append("\t\tEND DISPLAY_NAME, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".FABRIC_ID FABRIC_ID, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".NAME NAME, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".ACTIVE ACTIVE, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".IS_PHYSICAL IS_PHYSICAL, ")
           .append("\t\t")
           .append("CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME ")
           .append("\t\t\t")
           .append("WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) ")
           .append("\t\t\t")
           .append("ELSE PARENT.FABRIC_WWN ")
           .append("\t\tEND PARENT_DISPLAY_NAME, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".DETECTABLE DETECTABLE, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".PROPAGATED_STATUS PROPAGATED_STATUS, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".OPERATIONAL_STATUS OPERATIONAL_STATUS, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".USER_ATTRIB1 USER_ATTRIB1, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".USER_ATTRIB2 USER_ATTRIB2, ")
           .append("\t\t")
           .append("T_RES_FABRIC")
           .append(".USER_ATTRIB3 USER_ATTRIB3 ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_RES_FABRIC" ,snapshot))
           .append(" ")
           .append("T_RES_FABRIC")
           .append(" left outer join ")
           .append(ViewerCRCommon.getTableName("T_RES_FABRIC" ,snapshot))
           .append(" ")
           .append("PARENT")
           .append(" on ")
           .append("\t ")
           .append("T_RES_FABRIC")
           .append(".PARENT_FABRIC_WWN = ")
           .append("PARENT")
           .append(".FABRIC_WWN ")
           .append(ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC" , "PARENT"  ,snapshot))
           .append("WHERE ")
           .append("\t ")
           .append("T_RES_FABRIC")
           .append(".FABRIC_ID = ?")
           .append(ViewerCRCommon.getSnapshotIdWhereClause("T_RES_FABRIC" ,snapshot))
           .toString()));
    }

    /**
     * Selects the zones whose FABRIC_WWN equals the WWN of the bound fabric. ZONE_NAME is also
     * returned as DISPLAY_NAME. FABRIC_ID comes from the fabric row and equals the bound id, so in
     * the zones phase each zone can be tied to its zone fabric node.
     */
    public static String SELECT_ZONES_FROM_SAN(Integer snapshot) {
        return (new String(new StringBuffer()
           .append("SELECT   ")
           .append(" ")
           .append("T_RES_ZONE")
           .append(".ZONE_ID ZONE_ID, ")
           .append("\t")
           .append("T_RES_ZONE")
           .append(".ZONE_TYPE ZONE_TYPE, ")
           .append("\t")
           .append("T_RES_ZONE")
           .append(".ACTIVE ACTIVE,")
           .append("\t")
           .append("T_RES_ZONE")
           .append(".ZONE_NAME ZONE_NAME, ")
           .append("\t")
           .append("T_RES_ZONE")
           .append(".FABRIC_WWN FABRIC_WWN, ")
           .append("\t")
           .append("T_RES_ZONE")
           .append(".DESCRIPTION DESCRIPTION, ")
           .append(" \t")
           .append("T_RES_ZONE")
           .append(".ZONE_NAME DISPLAY_NAME ,")
           .append("\t")
           .append("FABRIC")
           .append(".FABRIC_ID FABRIC_ID ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_RES_ZONE" , snapshot))
           .append(" ")
           .append("T_RES_ZONE")
           .append(", ")
           .append(ViewerCRCommon.getTableName("T_RES_FABRIC" ,snapshot))
           .append(" ")
           .append("FABRIC")
           .append(" ")
           .append("WHERE ")
           .append("    ")
           .append("FABRIC")
           .append(".FABRIC_ID = ? and ")
           .append("    ")
           .append("FABRIC")
           .append(".FABRIC_WWN = ")
           .append("T_RES_ZONE")
           .append(".FABRIC_WWN")
           .append(ViewerCRCommon.snapshotEquijoin("FABRIC" , "T_RES_ZONE"  ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("FABRIC" ,snapshot))
           .toString()));

    }

    /**
     * Selects zone set to zone pairs for zone sets of the bound fabric. ZSET is joined to the
     * fabric by WWN and to the pair table by zone set id, so two snapshot equijoins are appended.
     */
    public static String SELECT_ZONESET2ZONE_FROM_SAN(Integer snapshot) {
        return (new String(new StringBuffer()
           .append("SELECT ")
           .append("\t ")
           .append("ZONESET2ZONE")
           .append(".ZSET_ID ZSET_ID,")
           .append("\t ")
           .append("ZONESET2ZONE")
           .append(".ZONE_ID ZONE_ID ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_RES_ZSET2ZONE" ,snapshot))
           .append(" ")
           .append("ZONESET2ZONE")
           .append(", ")
           .append(ViewerCRCommon.getTableName("T_RES_ZSET" ,snapshot))
           .append(" ")
           .append("ZSET")
           .append(", ")
           .append(ViewerCRCommon.getTableName("T_RES_FABRIC" , snapshot))
           .append(" ")
           .append("FABRIC")
           .append(" ")
           .append("WHERE ")
           .append("    ")
           .append("FABRIC")
           .append(".FABRIC_ID = ? and ")
           .append("    ")
           .append("FABRIC")
           .append(".FABRIC_WWN = ")
           .append("ZSET")
           .append(".FABRIC_WWN and ")
           .append("    ")
           .append("ZSET")
           .append(".ZSET_ID = ")
           .append("ZONESET2ZONE")
           .append(".ZSET_ID")
           .append(ViewerCRCommon.snapshotEquijoin("ZSET" , "FABRIC" ,snapshot))
           .append(ViewerCRCommon.snapshotEquijoin("ZSET" , "ZONESET2ZONE" ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("FABRIC" ,snapshot))
           .toString()));
    }

    /**
     * Selects the zone sets of the bound fabric, matched on fabric WWN. ZSET_NAME is repeated as
     * DISPLAY_NAME, and the fabric id is returned so each set can be linked to its zone fabric
     * node.
     */
    public static String SELECT_ZONESET_FROM_SAN(Integer snapshot) {
        return (new String(new StringBuffer()
           .append("SELECT   ")
           .append(" ")
           .append("T_RES_ZSET")
           .append(".ZSET_ID, ")
           .append("\t")
           .append("T_RES_ZSET")
           .append(".ACTIVE ACTIVE,")
           .append("\t")
           .append("T_RES_ZSET")
           .append(".ZSET_NAME ZSET_NAME, ")
           .append("\t")
           .append("T_RES_ZSET")
           .append(".FABRIC_WWN FABRIC_WWN, ")
           .append("\t")
           .append("T_RES_ZSET")
           .append(".DESCRIPTION DESCRIPTION, ")
           .append("   ")
           .append("T_RES_ZSET")
           .append(".ZSET_NAME DISPLAY_NAME ,")
           .append("\t")
           .append("FABRIC")
           .append(".FABRIC_ID FABRIC_ID ")
           .append("FROM ")
           .append(ViewerCRCommon.getTableName("T_RES_ZSET" , snapshot ))
           .append(" ")
           .append("T_RES_ZSET")
           .append(" , ")
           .append(ViewerCRCommon.getTableName("T_RES_FABRIC" ,snapshot))
           .append(" ")
           .append("FABRIC")
           .append(" ")
           .append("WHERE ")
           .append("    ")
           .append("FABRIC")
           .append(".FABRIC_ID = ? and ")
           .append("    ")
           .append("FABRIC")
           .append(".FABRIC_WWN = ")
           .append("T_RES_ZSET")
           .append(".FABRIC_WWN")
           .append(ViewerCRCommon.snapshotEquijoin("FABRIC" , "T_RES_ZSET"  ,snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("FABRIC" ,snapshot))
           .toString()));
    }

    /**
     * Returns one row per member port of each zone in the bound fabric. The WHERE compares
     * PORT2ZONE.ZONE_ID, so only zones with a PORT2ZONE row come back. The port and entity joins
     * stay outer, so a member whose port or owning entity is not found still returns, with those
     * columns null. TYPE, PREFIX_ID, ENTITY_ID and both display names come from the entity-to-port
     * view.
     */
    public static String SELECT_ZONE2MEMBER_FROM_SAN(Integer snapshot) {
        return new String(new StringBuffer()
                .append("SELECT DISTINCT ")
                .append("    ZONE.ZONE_ID ZONE_ID, ")
                .append("    PORT.PORT_ID PORT_ID,").append("")
                .append("\t ENTITY_TO_PORT.TYPE, ").append("")
                .append("\t ENTITY_TO_PORT.PREFIX_ID, ").append("")
                .append("\t ENTITY_TO_PORT.ENTITY_ID, ").append("")
                .append("\t ENTITY_TO_PORT.DISPLAY_NAME, ").append("")
                .append("\t ENTITY_TO_PORT.PORT_DISPLAY_NAME, ").append("")
                .append("\t PORT2ZONE.MEMBER_NAME,").append("")
                .append("\t PORT2ZONE.ZONE_MEMBER_ID,").append("")
                .append("     PORT.PORT_NUMBER")
                .append(" FROM  ")
                .append(ViewerCRCommon.getTableName("T_RES_ZONE", snapshot))
                .append(" ZONE left outer join ")
                .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot))
                .append(" PORT2ZONE on  ")
                .append("\t ZONE.ZONE_ID = PORT2ZONE.ZONE_ID left outer join ")
                .append(ViewerCRCommon.getTableName("T_RES_PORT", snapshot))
                .append(" PORT on   ")
                .append("\t PORT2ZONE.PORT_ID = PORT.PORT_ID  ")
                .append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "PORT", snapshot))
                .append("left outer join ")
                .append(ViewerCRCommon.getTableName("T_VIEW_ENTITY_TO_PORT", snapshot))
                .append(" ENTITY_TO_PORT on ")
                .append("\t PORT2ZONE.PORT_ID = ENTITY_TO_PORT.PORT_ID")
                .append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "ENTITY_TO_PORT", snapshot))
                .append(",  ")
                .append(ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)).append(" FABRIC ")
                .append("WHERE  ").append("\t PORT2ZONE.ZONE_ID = ZONE.ZONE_ID and ")
                .append("\t ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and ")
                .append("\t FABRIC.FABRIC_ID = ? ")
                .append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE","ZONE", snapshot))
                .append(ViewerCRCommon.snapshotEquijoin("FABRIC","ZONE", snapshot))
                .append(ViewerCRCommon.getSnapshotIdWhereClause("FABRIC", snapshot)).toString());
        
    }

    /**
     * Reads one fabric by id with SELECT_SAN, binding the int as its single parameter.
     */
    public GraphFabric getFabric(Connection conn, GraphModel model,
            HashMap map, int fabricId, Integer snapshotId)
            throws SQLException {
        return getFabric(conn, model, map, SELECT_SAN(snapshotId),
                new Integer[] { new Integer(fabricId) }, snapshotId);
    }

    /**
     * Runs sql with parms bound to parameters 1 to n in order, then any snapshot parameters. Each
     * row not already in map becomes a GraphFabric keyed "fabric:<id>". model and map may each be
     * null; getView passes both as null and stores the result itself. Returns the last fabric
     * created, or null when no row came back, every FABRIC_ID was null, or every key was already
     * in map.
     */
    public GraphFabric getFabric(Connection conn, GraphModel model,
            HashMap map, String sql, Object[] parms, Integer snapshotId)
            throws SQLException {
        final String methodName = "getFabric";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ViewerSanL1.class.getName(), "getSan", "");
        long st = System.currentTimeMillis();
        PreparedStatement prepStmt = null;
        ResultSet rs = null;

        if (debug)
            System.out.println("san...");

        GraphFabric san = null;
        try {
            // Parameters are bound with setObject in array order, so the array must match the ?
            // order of the SQL.
            prepStmt = conn.prepareStatement(sql);
            if (parms != null) {
                for (int i = 0; i < parms.length; i++) {
                    prepStmt.setObject(i + 1, parms[i]);
                }
            }
            // parms.length tells setSnapshotId where the focus parameters end; with no parms,
            // snapshot binding starts after position 0.
            ViewerCRCommon.setSnapshotId(prepStmt, sql, parms == null ? 0 : parms.length, snapshotId);

            rs = prepStmt.executeQuery();
            while (rs.next()) {
                // A row with a null FABRIC_ID is skipped, because the id is the whole of the key.
                Integer fid = (Integer) rs.getObject("FABRIC_ID");
                if (fid == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                                ViewerSanL1.class.getName(), methodName,
                                "FABRIC_WWN field is null:");
                    }
                    continue;
                }
                // Fabric 7 gets the key "fabric:7". The other loaders look the fabric up under
                // this same form.
                String fKey = "fabric:" + fid;
                // A fabric already in map is left as it is and is not put into the model again.
                // Without a map, every row makes a new fabric.
                if (map != null && map.get(fKey) != null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                                ViewerSanL1.class.getName(), methodName,
                                "Duplicated san entry:" + fKey);
                    }
                } else {
                    san = new GraphFabric(fKey);
                    // populator fills the fabric from the current row, so the SQL must supply the
                    // SELECT_SAN columns.
                    populator.populateFabric(rs, san);
                    if (model != null)
                        model.put(san);
                    if (map != null)
                        map.put(fKey, san);
                }
            }
        } finally {
            // Each close has its own try, so a failure closing the result set still lets the
            // statement close. Close errors are traced only and never thrown.
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception exc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), methodName, exc);
                }
            }
            try {
                if (prepStmt != null)
                    prepStmt.close();
            } catch (Exception exc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), methodName, exc);
                }
            }
        }
        if (debug)
            System.out.println("san totalTime: "
                    + ((System.currentTimeMillis() - st) / 1000.0));
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ViewerSanL1.class.getName(), methodName, "");
        return san;
    }

    /**
     * Loads the switches of one fabric with SELECT_SWITCH_FROM_SAN, binding the fabric id as the
     * only focus parameter.
     */
    public void getSwitchFromSan(Connection conn, GraphModel model,
            HashMap map, int fabricId, Integer snapshotId) throws SQLException
    {
        getSwitch(conn, model, map, SELECT_SWITCH_FROM_SAN(snapshotId),
                new Integer[] { new Integer(fabricId) }, snapshotId);
    }

    /**
     * Creates a GraphSwitch for each new switch row and links it to its fabric with a
     * GraphFabric2Switch. map must not be null and must already hold each row's fabric under
     * "fabric:<FABRIC_ID>". The first row whose fabric is missing ends the method, so later rows
     * are not read. The SQL must expose PREFIX_ID, SWITCH_ID and FABRIC_ID.
     */
    public void getSwitch(Connection conn, GraphModel model, HashMap map,
            String sql, Object[] parms, Integer snapshotId) throws SQLException
    {
        final String methodName = "getSwitch";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ViewerSanL1.class.getName(), methodName, "");
        long st = System.currentTimeMillis();
        PreparedStatement prepStmt = null;
        ResultSet rs = null;
        if (debug)
            System.out.println("switches...");
        try {
            prepStmt = conn.prepareStatement(sql);
            if (parms != null) {
                for (int i = 0; i < parms.length; i++) {
                    prepStmt.setObject(i + 1, parms[i]);
                }
            }
            ViewerCRCommon.setSnapshotId(prepStmt, sql, parms == null ? 0 : parms.length, snapshotId);

            rs = prepStmt.executeQuery();
            while (rs.next()) {
                String pid = (String) rs.getObject("PREFIX_ID");
                Integer sid = (Integer) rs.getObject("SWITCH_ID");
                Integer fid = (Integer) rs.getObject("FABRIC_ID");
                // The fabric lookup happens on every row, since a query passed in may return
                // switches of several fabrics.
                GraphFabric fabric = (GraphFabric) map
                        .get("fabric:" + fid);
                if (fabric == null) {
                    TraceLogger.traceMessage(1,
                            ViewerSwitchL2.class.getName(), methodName,
                            "No SAN graph object found: " + fid);
                    return;
                }
                // Rows without a switch id are skipped only after the fabric check, so a missing
                // fabric still ends the loop even on such a row.
                if (sid == null)
                    continue;
                // The node key is the prefix followed by the id as text: prefix "P" and switch 40
                // give "P40". A null prefix gives "null40" through string concatenation.
                String skey = pid + sid;
                // A switch already in map, for example from another fabric or an earlier call, is
                // traced and neither repopulated nor linked again.
                if (map.get(skey) == null) {
                    GraphSwitch sw = new GraphSwitch(skey);
                    // The true flag goes through to populator.populateSwitch along with the
                    // current row.
                    populator.populateSwitch(rs, sw, true);
                    model.put(sw);
                    map.put(skey, sw);

                    // The link key joins the fabric id and the switch key: fabric 4 and switch
                    // "P40" give "fabric2switch:4,P40".
                    String san2hostKey = "fabric2switch:" + fid + "," + skey;
                    GraphFabric2Switch fabric2switch = new GraphFabric2Switch(
                            san2hostKey);
                    fabric2switch.setSwitchID((GraphSwitch.ID) sw.getEntityID());
                    fabric2switch.setFabricID((GraphFabric.ID) fabric
                            .getEntityID());
                    model.put(fabric2switch);
                    map.put(san2hostKey, fabric2switch);
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                                ViewerSanL1.class.getName(), methodName,
                                "Duplicated switch entry:" + skey);
                    }
                }
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception exc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), methodName, exc);
                }
            }
            try {
                if (prepStmt != null)
                    prepStmt.close();
            } catch (Exception exc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), methodName, exc);
                }
            }
        }
        if (debug)
            System.out.println("switch totalTime: "
                    + ((System.currentTimeMillis() - st) / 1000.0));

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ViewerSanL1.class.getName(), methodName, "");
    }

    /**
     * Loads the hosts of one fabric with SELECT_HOST_FROM_SAN and links each new one to the fabric
     * node. entityMap must already hold the fabric under "fabric:<fabricId>", and getView puts it
     * there before calling.
     */
    public void getHostFromSan(Connection conn, GraphModel model, HashMap map,
            int fabricId, Integer snapshotId) throws SQLException
    {
        final String methodName = "getHostFromSan";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ViewerSanL1.class.getName(), methodName, "");
        long st = System.currentTimeMillis();
        PreparedStatement prepStmt = null;
        ResultSet rs = null;
        if (debug)
            System.out.println("Hosts...");
        // The fabric is looked up once, before the query, because every row here belongs to the
        // bound fabric.
        GraphFabric fabric = (GraphFabric) map
                .get("fabric:" + fabricId);
        if (fabric == null) {
            TraceLogger.traceMessage(1, ViewerSwitchL2.class.getName(),
                    methodName, "No SAN graph object found: " + fabricId);
        }
        String sql = null;
        int count = 0;
        try {
            sql = SELECT_HOST_FROM_SAN(snapshotId);
            prepStmt = conn.prepareStatement(sql);
            prepStmt.setInt(1, fabricId);
            // The fabric id is the only bound focus parameter, so snapshot parameters start after
            // it.
            ViewerCRCommon.setSnapshotId(prepStmt, sql, 1, snapshotId);

            rs = prepStmt.executeQuery();
            while (rs.next()) {
                String pid = (String) rs.getObject("PREFIX_ID");
                Integer hid = (Integer) rs.getObject("HOST_ID");
                // Rows without a host id are skipped, since the id makes up the key.
                if (hid == null)
                    continue;
                // The host key is the prefix plus HOST_ID. A host already in the map, for example
                // from repeated link rows, is traced and skipped.
                String hkey = pid + hid;
                if (map.get(hkey) == null) {
                    GraphComputer gHost = new GraphComputer(hkey);
                    populator.populateHost(rs, gHost);
                    map.put(hkey, gHost);
                    model.put(gHost);

                    // Link key example: fabric 4 and host "H9" give "fabric2server:4,H9".
                    String san2hostKey = "fabric2server:" + fabricId + "," + hkey;

                    GraphFabric2Computer fabric2computer = new GraphFabric2Computer(
                            san2hostKey);
                    fabric2computer.setComputerID((GraphComputer.ID) gHost.getEntityID());
                    fabric2computer.setFabricID((GraphFabric.ID) fabric
                            .getEntityID());
                    model.put(fabric2computer);
                    map.put(san2hostKey, fabric2computer);

                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                                ViewerSanL1.class.getName(), methodName,
                                "Duplicated host entry:" + hkey);
                    }
                }
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception exc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), methodName, exc);
                }
            }
            try {
                if (prepStmt != null)
                    prepStmt.close();
            } catch (Exception exc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), methodName, exc);
                }
            }
        }
        if (debug)
            System.out.println("host totalTime: "
                    + ((System.currentTimeMillis() - st) / 1000.0));

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ViewerSanL1.class.getName(), methodName, "");
    }

 
  //**** build inter switch link
  public void getSwitch2SwitchFromSan(Connection con,com.ibm.tpc.gui.topo.model.GraphModel model,HashMap entityMap,int sanId,Integer snapshot) throws SQLException {
    // Links pairs of switches within one fabric. Both switches must already be in entityMap, so
    // getSwitchFromSan has to run first. A row with either end missing is traced and skipped.
    final String CLASS_NAME = ViewerSanL1.class.getName();
    final String METHOD_NAME = "getSwitch2SwitchFromSan";
    if(TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME,METHOD_NAME,"");
    long init = System.currentTimeMillis();
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    
    String sqlStmt = "";

    init = System.currentTimeMillis();
    if (debug) System.out.println("Switch2Switch...");


    try{
    
      // The fabric id is the single bound parameter of SELECT_SWITCH2SWITCH_FROM_SAN, and snapshot
      // parameters follow it.
      sqlStmt = SELECT_SWITCH2SWITCH_FROM_SAN(snapshot);
      stmt = con.prepareStatement(sqlStmt);
      stmt.setInt(1,sanId);
      ViewerCRCommon.setSnapshotId(stmt,sqlStmt,1,snapshot);
      resultSet = stmt.executeQuery();
    
      while (resultSet.next()) {
      
        String switchPrefixId1 = (String)resultSet.getObject("SWITCH_PREFIX_ID1");
        Integer switchId1 = (Integer) resultSet.getObject("SWITCH1_ID");
        String switchPrefixId2 = (String)resultSet.getObject("SWITCH_PREFIX_ID2");
        Integer switchId2 = (Integer) resultSet.getObject("SWITCH2_ID");
        Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
        
        // The switch keys use the same prefix-plus-id form as getSwitch, so they find the nodes it
        // stored.
        String switchKey1 = switchPrefixId1+switchId1;
        String switchKey2 = switchPrefixId2+switchId2;
      
        GraphSwitch ref1Switch = (GraphSwitch) entityMap.get(switchKey1);
        GraphSwitch ref2Switch = (GraphSwitch) entityMap.get(switchKey2);

        // Verify if nodes exist
        if(ref1Switch == null){
          if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"Switch element not found: "+switchKey1);
          continue;
        }
      
        if(ref2Switch == null){
          if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"Switch element not found: "+switchKey2);
          continue;
        }

      
        // Set Graph element - check if node/link already exists
        String switch2switchKey1 = "port2port:"+port2portId;

        // The key holds only the port-to-port id, so a later row with the same id is traced and
        // does not create a second link.
        if(entityMap.get(switch2switchKey1) == null){
          GraphSwitch2Switch switch2switch = new GraphSwitch2Switch(switch2switchKey1);
          switch2switch.setSwitch1ID((GraphSwitch.ID) ref1Switch.getEntityID());
          switch2switch.setSwitch2ID((GraphSwitch.ID) ref2Switch.getEntityID());
          // populatePort2Port fills the link from the current row, which carries PORT2PORT_ID and
          // DETECTABLE.
          populator.populatePort2Port(resultSet, switch2switch);

          // record the new switch2switch in the entity map and model
          model.put(switch2switch);
          entityMap.put(switch2switchKey1,switch2switch);
        } else {
          if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME, "Switch2Switch already exists!");
        }
      }
    
    } 
    finally {
      try { if (resultSet != null) resultSet.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
      try { if (stmt != null) stmt.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
    }
    
    if (debug) {
      double totalTime = (System.currentTimeMillis() -init) / 1000.0;
      System.out.println("Switch2Switch totalTime: " + totalTime);
    }

    if(TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME,METHOD_NAME,"");
    
  }

  /**
   * Loads the storage subsystems of one fabric, attaches tiering data to each, and links each new
   * one to the fabric node. Unlike getHostFromSan, it returns at once, before any query, when the
   * fabric is not in entityMap.
   */
  public void getArrayFromSan(Connection con,com.ibm.tpc.gui.topo.model.GraphModel model,HashMap entityMap,int sanId,Integer snapshot) throws SQLException {
    final String CLASS_NAME = ViewerSanL1.class.getName();
    final String METHOD_NAME = "getArrayFromSan";
    if(TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME,METHOD_NAME,"");
  
    long init = System.currentTimeMillis();
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    
    if (debug) System.out.println("Array...");
    
    GraphFabric gSan = (GraphFabric) entityMap.get("fabric:"+sanId);
     
    if(gSan == null){
      TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"No SAN graph object found: "+sanId);
      return;
    } 

    int index = 0;
    try{
      
      String sqlStmt = SELECT_ARRAY_FROM_SAN(snapshot);
      if(TraceLogger.enableTrace)
        TraceLogger.traceMessage(3, CLASS_NAME, METHOD_NAME,"SELECT_ARRAY_FROM_SAN with sanId="+sanId+"\n"+sqlStmt); 

      stmt = con.prepareStatement(sqlStmt);
      stmt.setInt(1,sanId);
      ViewerCRCommon.setSnapshotId(stmt,sqlStmt,1,snapshot);
      
      resultSet = stmt.executeQuery();
    
      while (resultSet.next()) {
      
        String prefixId = (String)resultSet.getObject("PREFIX_ID");
        Integer subsystem_id       = (Integer)resultSet.getObject("SUBSYSTEM_ID");

        if(subsystem_id==null){
          continue;
        }
        
        // The subsystem key is the prefix plus SUBSYSTEM_ID, the same form getSwitch2ArrayFromSan
        // builds later to find the node.
        String subsystemKey = prefixId+subsystem_id;
      
        // A subsystem already in the map is only traced. Its tiering data is not read again and no
        // second fabric link is made.
        if (entityMap.get(subsystemKey) == null) {
                    
          GraphSubsystem gArray = new  GraphSubsystem(subsystemKey);
          // getTieringInfo runs its own query on the same connection while this result set is
          // still open. The map it returns goes to populateSubsystem with the row.
          populator.populateSubsystem(resultSet, gArray, getTieringInfo(con, subsystem_id, subsystem_id, snapshot));
          model.put(gArray);
          entityMap.put(subsystemKey, gArray);
          model.put(gArray);

          // add sub2fabric
          String san2arrayKey = "fabric2subsystem:"+sanId+","+subsystemKey;
          // Link key example: fabric 4 and subsystem "A2" give "fabric2subsystem:4,A2".
          GraphFabric2Subsystem gSan2array = new GraphFabric2Subsystem(san2arrayKey);
          gSan2array.setSubsystemID((GraphSubsystem.ID) gArray.getEntityID());
          gSan2array.setFabricID((GraphFabric.ID) gSan.getEntityID());

          model.put(gSan2array);
          entityMap.put(san2arrayKey, gSan2array);
             
        } else {
          if(TraceLogger.enableTrace)
          TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"Duplicated array entry:"+subsystemKey);
        }
      
      }
    } finally {
      try { if (resultSet != null) resultSet.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
      try { if (stmt != null) stmt.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
    }
    
    if (debug) {
      double totalTime = (System.currentTimeMillis() -init) / 1000.0;
      System.out.println("Array totalTime: " + totalTime);
    }
    
    if(TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME,METHOD_NAME,"");

    return;
  }

  /**
   * Follows the same pattern as getArrayFromSan, for tape libraries. It returns early when the
   * fabric node is missing and skips rows without a library id. Each new library is created once
   * and linked to the fabric under "fabric2tape:<fabric>,<tape key>".
   */
  public void getTapeFromSan(Connection con,com.ibm.tpc.gui.topo.model.GraphModel model,HashMap entityMap,int sanId,Integer snapshot) throws SQLException {
    final String CLASS_NAME = ViewerSanL1.class.getName();
    final String METHOD_NAME = "getTapeFromSan";
    if(TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME,METHOD_NAME,"");
    long init = System.currentTimeMillis();
   
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    if (debug) System.out.println("tape...");

    GraphFabric gSan = (GraphFabric) entityMap.get("fabric:"+sanId);
    
    if(gSan == null){

      TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"No SAN graph object found: "+sanId);
      
      return;
    } 

    int index = 0;
    try{
      
      String sqlStmt = SELECT_TAPE_FROM_SAN(snapshot);
      stmt = con.prepareStatement(sqlStmt);
      stmt.setInt(1,sanId);
      ViewerCRCommon.setSnapshotId(stmt,sqlStmt,1,snapshot);
      resultSet = stmt.executeQuery();
      
      while (resultSet.next()) {
      
        String prefixId = (String)resultSet.getObject("PREFIX_ID");
        Integer tapeId       = (Integer)resultSet.getObject("TAPE_LIBRARY_ID");

        // Rows without a library id are skipped, because the key could not name a node.
        if(tapeId==null){
          continue;
        }

        String tapeKey = prefixId+tapeId;

          if (entityMap.get(tapeKey)==null) {
        
          GraphTapeLibrary gTape = new GraphTapeLibrary(tapeKey);
          populator.populateTapeLibrary(resultSet, gTape);
          model.put(gTape);
          entityMap.put(tapeKey, gTape);
          model.put(gTape);

          String san2arrayKey = "fabric2tape:"+sanId+","+tapeKey;
          GraphFabric2TapeLibrary gSan2tape = new GraphFabric2TapeLibrary(san2arrayKey);
          gSan2tape.setTapeLibraryID((GraphTapeLibrary.ID) gTape.getEntityID());
          gSan2tape.setFabricID((GraphFabric.ID) gSan.getEntityID());

          model.put(gSan2tape);
          entityMap.put(san2arrayKey, gSan2tape);
            
        } else {
          if(TraceLogger.enableTrace)
          TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"Duplicated array entry:"+tapeKey);
        }
      
      }
    } finally {
      try { if (resultSet != null) resultSet.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
      try { if (stmt != null) stmt.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
    }
    
    if (debug) {
      double totalTime = (System.currentTimeMillis() - init) / 1000.0;
      System.out.println("tape totalTime: " + totalTime);
    }
    
    if(TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME,METHOD_NAME,"");
    return;
  }

        /**
         * Links switches to hosts in one fabric, using SELECT_HOST2SWITCH_FROM_SAN. Both ends must
         * already be nodes in entityMap, so it runs after the switch and host loaders. Otherwise
         * the row is traced, naming the missing side, and skipped.
         */
        public void getSwitch2HostFromSan(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
                if (TraceLogger.enableTrace) {
                        TraceLogger.entry(ViewerSanL1.class.getName(), "getSwitch2HostFromSan", "");
                }
                long init = System.currentTimeMillis();

                PreparedStatement stmt = null;
                ResultSet resultSet = null;

                init = System.currentTimeMillis();
                if (debug) System.out.println("Switch2Host...");
                try {
                        String sqlStmt = SELECT_HOST2SWITCH_FROM_SAN(snapshot);
                        stmt = con.prepareStatement(sqlStmt);
                        stmt.setInt(1, sanId);
                        ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
                        resultSet = stmt.executeQuery();
                        while (resultSet.next()) {
                                String hostPrefixId = (String) resultSet.getObject("HOST_PREFIX_ID");
                                Integer hostId = (Integer) resultSet.getObject("HOST_ID");
                                String switchPrefixId = (String) resultSet.getObject("SWITCH_PREFIX_ID");
                                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");

                                // Keys are built with StringBuffer but match the prefix-plus-id
                                // form used when the nodes were stored.
                                String switchKey = new StringBuffer().append(switchPrefixId).append(switchId).toString();
                                String hostKey = new StringBuffer().append(hostPrefixId).append(hostId).toString();

                                GraphComputer gHost = (GraphComputer) entityMap.get(hostKey);
                                GraphSwitch gSwitch = (GraphSwitch) entityMap.get(switchKey);

                                if (gHost != null && gSwitch != null) {

                                        // The link key holds both endpoint keys and the
                                        // port-to-port id, for example "port2port:P40,H9,15". Two
                                        // port links between the same switch and host therefore
                                        // stay separate.
                                        String switch2hostKey = new StringBuffer()
                                        .append("port2port:").append(switchPrefixId).append(switchId)
                                        .append(',').append(hostPrefixId).append(hostId)
                                        .append(',').append(port2portId).toString();

                                        if (entityMap.get(switch2hostKey) == null) {
                                                // switch2host doesn't exist yet, create it
                                                GraphSwitch2Computer switch2host = new GraphSwitch2Computer(switch2hostKey);
                                                switch2host.setComputerID((GraphComputer.ID) gHost.getEntityID());
                                                switch2host.setSwitchID((GraphSwitch.ID) gSwitch.getEntityID());
                                                populator.populatePort2Port(resultSet, switch2host);
                                                model.put(switch2host);
                                                entityMap.put(switch2hostKey, switch2host);
                                        } else {
                                                // switch2host already exists, nothing is needed
                                                if (TraceLogger.enableTrace) {
                                                        TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2SwitchFromSan", "Switch2Host already exists!");
                                                }
                                        }

                                } else {
                                        // an endpoint of the link is missing from the entity map
                                        if (gSwitch == null) {
                                                if (TraceLogger.enableTrace) {
                                                        TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2SwitchFromSan", new StringBuffer().append("Switch not fould: switch:").append(switchKey).toString());
                                                }
                                        } else {
                                                if (TraceLogger.enableTrace) {
                                                        TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2SwitchFromSan", new StringBuffer().append("Server not fould: server:").append(hostKey).toString());
                                                }
                                        }
                                }
                        }

                } finally {
                        try {
                                if (resultSet != null) {
                                        resultSet.close();
                                }
                        } catch (Exception e) {
                                if (TraceLogger.enableTrace) {
                                        TraceLogger.exception(ViewerSanL1.class.getName(), "getSwitch2SwitchFromSan", e);
                                }
                        }
                        try {
                                if (stmt != null) {
                                        stmt.close();
                                }
                        } catch (Exception e) {
                                if (TraceLogger.enableTrace) {
                                        TraceLogger.exception(ViewerSanL1.class.getName(), "getSwitch2SwitchFromSan", e);
                                }
                        }
                }

                if (debug) System.out.println(new StringBuffer().append("Switch2Host totalTime: ").append((System.currentTimeMillis() - init) / 1000.0).toString());
                if (TraceLogger.enableTrace) {
                        TraceLogger.exit(ViewerSanL1.class.getName(), "getSwitch2HostFromSan", "");
                }
        }

        /**
         * Links switches to subsystems in one fabric, just as getSwitch2HostFromSan does for
         * hosts. A row is used only when both the switch and the subsystem are in entityMap. Each
         * link key, "port2port:<switch>,<subsystem>,<port2port>", is created once.
         */
        public void getSwitch2ArrayFromSan(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
                if (TraceLogger.enableTrace) {
                        TraceLogger.entry(ViewerSanL1.class.getName(), "getSwitch2ArrayFromSan", "");
                }
                long init = System.currentTimeMillis();

                PreparedStatement stmt = null;
                ResultSet resultSet = null;

                init = System.currentTimeMillis();
                if (debug) System.out.println("Switch2Array...");
                try {
                        String sqlStmt = SELECT_SWITCH2STORAGE_FROM_SAN(snapshot);
                        if (TraceLogger.enableTrace) {
                                TraceLogger.traceMessage(3, ViewerSanL1.class.getName(), "getSwitch2ArrayFromSan", new StringBuffer().append("SELECT_SWITCH2STORAGE_FROM_SAN with sanId=").append(sanId).append("\n").append(sqlStmt).toString());
                        }
                        stmt = con.prepareStatement(sqlStmt);
                        stmt.setInt(1, sanId);
                        ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
                        resultSet = stmt.executeQuery();
                        while (resultSet.next()) {
                                String prefixSubsystemId = (String) resultSet.getObject("SUBSYSTEM_PREFIX_ID");
                                Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
                                String prefixSwitchId = (String) resultSet.getObject("SWITCH_PREFIX_ID");
                                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");

                                String switchKey = new StringBuffer().append(prefixSwitchId).append(switchId).toString();
                                String subsystemKey = new StringBuffer().append(prefixSubsystemId).append(subsystemId).toString();

                                GraphSubsystem refArray = (GraphSubsystem) entityMap.get(subsystemKey);
                                GraphSwitch refSwitch = (GraphSwitch) entityMap.get(switchKey);


                                // Both nodes must come from the earlier node loaders. The switch
                                // side is checked first when reporting which end is missing.
                                if (refArray != null && refSwitch != null) {

                                        String switch2arrayKey = new StringBuffer()
                                        .append("port2port:").append(prefixSwitchId).append(switchId)
                                        .append(',').append(prefixSubsystemId).append(subsystemId)
                                        .append(',').append(port2portId).toString();

                                        if (entityMap.get(switch2arrayKey) == null) {
                                                // switch2array doesn't exist yet, create it
                                                GraphSwitch2Subsystem switch2array = new GraphSwitch2Subsystem(switch2arrayKey);
                                                switch2array.setSubsystemID((GraphSubsystem.ID) refArray.getEntityID());
                                                switch2array.setSwitchID((GraphSwitch.ID) refSwitch.getEntityID());
                                                populator.populatePort2Port(resultSet, switch2array);
                                                model.put(switch2array);
                                                entityMap.put(switch2arrayKey, switch2array);
                                        } else {
                                                // switch2array already exists, nothing is needed
                                                if (TraceLogger.enableTrace) {
                                                        TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2ArrayFromSan", "Switch2Array already exists!");
                                                }
                                        }

                                } else {
                                        // an endpoint of the link is missing from the entity map
                                        if (refSwitch == null) {
                                                if (TraceLogger.enableTrace) {
                                                        TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2ArrayFromSan", new StringBuffer().append("Switch not fould: switch:").append(switchId).toString());
                                                }
                                        } else {
                                                if (TraceLogger.enableTrace) {
                                                        TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2ArrayFromSan", new StringBuffer().append("Array not fould: array:").append(subsystemId).toString());
                                                }
                                        }
                                }
                        }

                } finally {
                        try {
                                if (resultSet != null) {
                                        resultSet.close();
                                }
                        } catch (Exception e) {
                                if (TraceLogger.enableTrace) {
                                        TraceLogger.exception(ViewerSanL1.class.getName(), "getSwitch2ArrayFromSan", e);
                                }
                        }
                        try {
                                if (stmt != null) {
                                        stmt.close();
                                }
                        } catch (Exception e) {
                                if (TraceLogger.enableTrace) {
                                        TraceLogger.exception(ViewerSanL1.class.getName(), "getSwitch2ArrayFromSan", e);
                                }
                        }
                }

                if (debug) System.out.println(new StringBuffer().append("Switch2Array totalTime: ").append((System.currentTimeMillis() - init) / 1000.0).toString());
                if (TraceLogger.enableTrace) {
                        TraceLogger.exit(ViewerSanL1.class.getName(), "getSwitch2ArrayFromSan", "");
                }
        }

        /**
         * Binds the SAN id as the only focus parameter, and uses the SAN query for subsystem
         * fabrics.
         */
        public void getSansFromSubsystem(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
                getSansFromSubsystem(con, model, entityMap, new Object[] {new Integer(sanId)}, SELECT_SANS_FROM_ARRAY_FROM_SAN(snapshot), snapshot);
        }

        /**
         * Binds the prefix and then the focus id when focusId is given, which fits a query with
         * two leading ?. With a null focusId nothing is bound, so the query must need no focus
         * parameters.
         */
        public void getSansFromSubsystem(Connection con, GraphModel model, HashMap entityMap, String prefixId, Integer focusId, String query, Integer snapshot) throws SQLException {
                getSansFromSubsystem(con, model, entityMap, (focusId != null) ? new Object[] {prefixId, focusId} : null, query, snapshot);
        }

        /**
         * Runs the query and, for every row, puts a fresh subsystem node, fabric node and link
         * into the model. entityMap is neither read nor written here, so the nodes carry only
         * their keys and are not populated from the row. The query must return PREFIX_ID,
         * SUBSYSTEM_ID and FABRIC_ID.
         */
        public void getSansFromSubsystem(Connection con, GraphModel model, HashMap entityMap, Object[] focusId, String query, Integer snapshot) throws SQLException {
                if (TraceLogger.enableTrace) {
                        TraceLogger.entry(ViewerSanL1.class.getName(), "getSansFromSubsystem", "");
                }
                long init = System.currentTimeMillis();

                PreparedStatement stmt = null;
                ResultSet resultSet = null;

                init = System.currentTimeMillis();
                if (debug) System.out.println("san2subsystem...");
                try {
                        stmt = con.prepareStatement(query);

                        // Focus values are bound with setObject in array order starting at 1,
                        // whatever their types.
                        if (focusId != null) {
                                for (int i = 0; i < focusId.length; i++) {
                                        stmt.setObject(i + 1, focusId[i]);
                                }
                        }

                        // snapshot parameters follow the focus parameters
                        ViewerCRCommon.setSnapshotId(stmt, query, focusId == null ? 0 : focusId.length, snapshot);
                        resultSet = stmt.executeQuery();
                        while (resultSet.next()) {
                                String prefixId = (String) resultSet.getObject("PREFIX_ID");
                                Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
                                Integer fabricIds = (Integer) resultSet.getObject("FABRIC_ID");

                                // The node key matches the prefix-plus-id form of getArrayFromSan,
                                // and the fabric key uses the "fabric:" form.
                                GraphSubsystem refArray = new GraphSubsystem(new StringBuffer().append(prefixId).append(subsystemId).toString());

                                GraphFabric san = new GraphFabric(new StringBuffer().append("fabric:").append(fabricIds).toString());

                                // This link key has the fabric id and the bare subsystem id:
                                // fabric 4 and subsystem 2 give "fabric2subsystem:4,2".
                                GraphFabric2Subsystem gSan2array = new GraphFabric2Subsystem(new StringBuffer().append("fabric2subsystem:").append(fabricIds).append(',').append(subsystemId).toString());
                                gSan2array.setSubsystemID((GraphSubsystem.ID) refArray.getEntityID());
                                gSan2array.setFabricID((GraphFabric.ID) san.getEntityID());

                                model.put(gSan2array);
                                model.put(refArray);
                                model.put(san);
                        }

                } finally {
                        try {
                                if (resultSet != null) {
                                        resultSet.close();
                                }
                        } catch (Exception e) {
                                if (TraceLogger.enableTrace) {
                                        TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromSubsystem", e);
                                }
                        }
                        try {
                                if (stmt != null) {
                                        stmt.close();
                                }
                        } catch (Exception e) {
                                if (TraceLogger.enableTrace) {
                                        TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromSubsystem", e);
                                }
                        }
                }

                if (debug) System.out.println(new StringBuffer().append("san2subsystem totalTime: ").append((System.currentTimeMillis() - init) / 1000.0).toString());
                if (TraceLogger.enableTrace) {
                        TraceLogger.exit(ViewerSanL1.class.getName(), "getSansFromSubsystem", "");
                }
        }

        /**
         * Uses the host SAN query, passing the SAN id as the only focus parameter.
         */
        public void getSansFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, int sanId, Integer snapshot) throws SQLException {
                // Binds only the SAN id, which is the single ? of SELECT_SANS_FROM_HOST_FROM_SAN.
                getSansFromHost(con, model, entityMap, new Object[] {new Integer(sanId)}, SELECT_SANS_FROM_HOST_FROM_SAN(snapshot), snapshot);
        }

        /**
         * As in the subsystem form: prefix and focus id when focusId is set, and no focus
         * parameters when it is null.
         */
        public void getSansFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, Integer focusId, String query, Integer snapshot) throws SQLException {
                getSansFromHost(con, model, entityMap, (focusId != null) ? new Object[] {prefixId, focusId} : null, query, snapshot);
        }
	
	/***************************************************************************
	 * Get a list of SANs associated with switch ports connected to the host.<p>
	 * Each row adds the host, its fabric and the fabric-to-host link to the model.
	 ***************************************************************************/
	    
	public void getSansFromHost(Connection con, GraphModel model, HashMap entityMap, Object[] focusId, String query, Integer snapshot) throws SQLException
    {
    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(ViewerSanL1.class.getName(),"getSansFromSubsystem","");
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        init = System.currentTimeMillis();
        if(debug){
            System.out.println("san2host...");
        }
        try {
        	// Submit query 
            stmt = con.prepareStatement(query);
            if(focusId != null){
                for(int i = 0; i< focusId.length; i++){
                    stmt.setObject(i+1,focusId[i]);
                }
            }
            // use the snapshot passed in by the caller
            ViewerCRCommon.setSnapshotId(stmt, query, focusId==null?0:focusId.length, snapshot);
            resultSet = stmt.executeQuery();
            
            while(resultSet.next()){	               

                // the machine's id is its prefix followed by its host id
                String prefixId = (String)resultSet.getObject("PREFIX_ID");

                Integer hostId = (Integer)resultSet.getObject("HOST_ID");
                Integer fabricIds = (Integer)resultSet.getObject("FABRIC_ID");
                // Each row makes new host, fabric and link objects and puts them in the model.
                // Nothing is taken from or stored in entityMap, and no node is populated from the
                // row. Host "H9" in fabric 4 gives the link "fabric2server:4,H9".
                GraphComputer refHost = new GraphComputer(prefixId + hostId);
                GraphFabric san = new GraphFabric("fabric:"+fabricIds);
                GraphFabric2Computer san2host = new GraphFabric2Computer("fabric2server:"+fabricIds
                		+','+prefixId+hostId);
                san2host.setFabricID((GraphFabric.ID)san.getEntityID());
                san2host.setComputerID((GraphComputer.ID)refHost.getEntityID());
                model.put(refHost);
                model.put(san);
                model.put(san2host);    	    
    	    } 
    		
    	} finally {
            try{
                if (resultSet != null)
                    resultSet.close();
            } catch (Exception e) {
            	if (TraceLogger.enableTrace)
            		TraceLogger.exception(ViewerSanL1.class.getName(),
            			"getSansFromSubsystem", e);
    		} 
            try{
                if (stmt != null)
                    stmt.close();
            } catch (Exception e){
            	if (TraceLogger.enableTrace)
    	    		TraceLogger.exception(ViewerSanL1.class.getName(),
    	    			"getSansFromSubsystem", e);
    		} 
        }
        if(debug){
            System.out.println("san2host totalTime: "+((System.currentTimeMillis()-init)/1000.0));
        }
        if (TraceLogger.enableTrace)
    		TraceLogger.exit(ViewerSanL1.class.getName(),"getSansFromSubsystem","");
    }
    // debug flag to print out SQL query timings


    /**
     * Load the zone set, zones, and zone members for entities in
     * background.  (Entities that appear in zones as well as the zone sets
     * and zones that are in the background.)  Add the entities to model and
     * update hashmap.  Entities already in hashmap will not be processed
     *
     * @param model      GraphModel
     * @param entityMap  hashmap of already processed object/id pairs
     * @param snapshot   snapshot
     * @param queries[0] fabric query
     *        queries[1] zone query
     *        queries[2] zoneset query
     *        queries[3] zoneset to zone query
     *        queries[4] zone to zone member query
     */
    public void getZonesFromEntitiesConnectedToEntity(
            Connection con, GraphModel model, HashMap entityMap, Object[] id,
            String[] queries, Integer snapshot
    ) throws SQLException {
        // Runs up to five queries in order, each bound to the same id array followed by snapshot
        // parameters. Later phases depend on earlier ones through entityMap: zone fabric nodes
        // made in the fabric phase let zones and zone sets be linked to a fabric, and zones and
        // zone sets must exist before zone-set-to-zone and zone-member links form. Only queries[0]
        // is checked for null; a null there skips the fabric phase.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", "");
        long t0 = System.currentTimeMillis();
        PreparedStatement s = null;
        ResultSet r = null;

        //*********************************************************************
        // fabric query
        //*********************************************************************
        if (queries[0] != null) {
            t0 = System.currentTimeMillis();
            if (debug) System.out.println("fabric...");
            try {
                // create select statement
                s = con.prepareStatement(queries[0]);

                // specify parameters for prepared statement
                for (int i = 0; i < id.length; i++)
                    s.setObject(i+1, id[i]);
                ViewerCRCommon.setSnapshotId(s, queries[0], id.length, snapshot);

                // run query
                r = s.executeQuery();

                // For each fabric row, the fabric node is reused from entityMap when present;
                // otherwise it is created and populated from the row.
                while (r.next()) {
                    Integer fabricId = (Integer)r.getObject("FABRIC_ID");

                    // look up fabric entity, create it if necessary
                    String key =  new StringBuffer().append("fabric:").append(fabricId).toString();
                    GraphFabric gFabric = (GraphFabric) entityMap.get(key);

                    if (gFabric == null)  {
                        // Create the node
                        gFabric = new GraphFabric(key);
                        populator.populateFabric(r, gFabric);
                        model.put(gFabric);
                        entityMap.put(key, gFabric);
                    }
                                      
                    // create GraphZoneFabric 
                    String key2 =  new StringBuffer().append("zonesan:").append(fabricId).toString();
                    // Each fabric also gets one GraphZoneFabric under "zonesan:<id>", for example
                    // "zonesan:4", carrying the fabric's display name and id. The zone and zone
                    // set links below find it by that key.
                    GraphZoneFabric zoneSan = (GraphZoneFabric) entityMap.get(key2);
                    if(zoneSan == null){
                        zoneSan = new GraphZoneFabric(key2);
                        zoneSan.setDisplayName(gFabric.getDisplayName());
                        zoneSan.setFabricID((GraphFabric.ID)gFabric.getEntityID());
                        
                        model.put(zoneSan);
                        entityMap.put(key2, zoneSan);
                    }
                    
                }
            }
            finally{
                try {
                    if (r != null)
                        r.close();
                }
                catch (SQLException se) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", se);
                }
                
                try {
                    if (s != null)
                        s.close();
                }
                catch (SQLException se) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", se);
                }

            }
        }
        
        //********************************************************************************************************
        // zones query
        //********************************************************************************************************
        if (debug) System.out.println("zones totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        t0 = System.currentTimeMillis();

        // s and r are cleared so that, if preparing this phase's statement fails, its finally does
        // not close the previous phase's objects again.
        s = null;
        r = null;
        t0 = System.currentTimeMillis();
        if (debug) System.out.println("zones...");
        try {
            // create select statement
            s = con.prepareStatement(queries[1]);

            // specify parameters for prepared statement
            for (int i = 0; i < id.length; i++)
                s.setObject(i+1, id[i]);
            ViewerCRCommon.setSnapshotId(s, queries[1], id.length, snapshot);

            // run query
            r = s.executeQuery();

            // Zones are keyed "zone:<id>". A zone seen before keeps its existing node but may
            // still gain its fabric link below.
            while (r.next()) {
                Integer zoneId = (Integer)r.getObject("ZONE_ID");
                Integer fabricId = (Integer)r.getObject("FABRIC_ID");

                // look up zone entity, create it if necessary
                String key =  new StringBuffer().append("zone:").append(zoneId).toString();
                GraphZone gZone = (GraphZone) entityMap.get(key);


                if (gZone == null)  {
                    // Create the node
                    gZone = new GraphZone(key);
                    populator.populateZone(r, gZone);
                    model.put(gZone);
                    entityMap.put(key, gZone);
                }
                
                String key2 =  new StringBuffer().append("zone2san:").append(zoneId).toString();
                GraphZoneFabric2Zone zoneSan2zone = (GraphZoneFabric2Zone)entityMap.get(key2);
                // A zone-to-fabric link is made once per zone, under "zone2san:<zone id>". It is
                // made only when the row has a fabric id and that fabric's zone fabric node is in
                // entityMap. Otherwise the zone stays unlinked, and a later row may still link it.
                if((zoneSan2zone == null) && (fabricId != null)){
                    zoneSan2zone = new GraphZoneFabric2Zone(key2);
                    
                    String zoneSanKey =  new StringBuffer().append("zonesan:").append(fabricId).toString();
                    GraphZoneFabric zonesan = (GraphZoneFabric)entityMap.get(zoneSanKey);
                    if(zonesan != null){
                        zoneSan2zone.setZoneFabricID((GraphZoneFabric.ID) zonesan.getEntityID());
                        zoneSan2zone.setZoneID((GraphZone.ID) gZone.getEntityID());
                        model.put(zoneSan2zone);
                        entityMap.put(key2, zoneSan2zone);
                    }
                }
            }
        }
        finally{
            
        
            try {
                if (r != null)
                    r.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }
                
            try {
                if (s != null)
                    s.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }

        }
            
               
        //********************************************************************
        // zonesets query
        //********************************************************************
        if (debug) System.out.println("zones totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        t0 = System.currentTimeMillis();

        if (debug) System.out.println("zonesets...");

        // The zone set phase reuses s and r from the zones phase, which its finally has already
        // closed.
        try {
            // create select statement
            s = con.prepareStatement(queries[2]);

            // specify parameters for prepared statement
            for (int i = 0; i < id.length; i++)
                s.setObject(i+1, id[i]);
            ViewerCRCommon.setSnapshotId(s, queries[2], id.length, snapshot);

            // run query
            r = s.executeQuery();

            // Zone sets follow the zone pattern: the node goes under "zset:<id>" and is populated
            // once. A link to the zone fabric goes under "zset2san:<id>" when the row's fabric has
            // a zone fabric node.
            while (r.next()) {
                Integer zoneSetId = (Integer) r.getObject("ZSET_ID");
                Integer fabricId = (Integer) r.getObject("FABRIC_ID");
                // look up zset entity, create if necessary
                String key =  new StringBuffer().append("zset:").append(zoneSetId).toString();
                GraphZoneSet gZoneSet = (GraphZoneSet) entityMap.get(key);

                if (gZoneSet == null)  {
                    // Create the node
                    gZoneSet = new GraphZoneSet(key);
                    populator.populateZoneSet(r, gZoneSet);
                    model.put(gZoneSet);
                    entityMap.put(key, gZoneSet);    
                }
                                              
                // create GraphZoneFabric2ZoneSet 
                String key2 =  new StringBuffer().append("zset2san:").append(zoneSetId).toString();
                GraphZoneFabric2ZoneSet zoneSan2zset = (GraphZoneFabric2ZoneSet)entityMap.get(key2);
                if((zoneSan2zset == null) && (fabricId != null) ){
                    zoneSan2zset = new GraphZoneFabric2ZoneSet(key2);
                    
                    String zoneSanKey =  new StringBuffer().append("zonesan:").append(fabricId).toString();
                    GraphZoneFabric zonesan = (GraphZoneFabric)entityMap.get(zoneSanKey);
                    if(zonesan != null){
                        zoneSan2zset.setZoneFabricID((GraphZoneFabric.ID) zonesan.getEntityID());
                        zoneSan2zset.setZoneSetID((GraphZoneSet.ID) gZoneSet.getEntityID());
                        model.put(zoneSan2zset);
                        entityMap.put(key2, zoneSan2zset);
                    }
                }

            }
        }
        finally{
            try {
                if (r != null)
                    r.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }
                
            try {
                if (s != null)
                    s.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }

        }

            
               
        //********************************************************************
        // zonesets to zone query
        //********************************************************************
       
        if (debug) System.out.println("zonesets totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        t0 = System.currentTimeMillis();

        if (debug) System.out.println("zset2zone...");

        try {
            // create select statement
            s = con.prepareStatement(queries[3]);

            // specify parameters for prepared statement
            for (int i = 0; i < id.length; i++)
                s.setObject(i+1, id[i]);
            ViewerCRCommon.setSnapshotId(s, queries[3], id.length, snapshot);

            // run query
            r = s.executeQuery();

            // Zone-set-to-zone links need both nodes from the earlier phases; a pair with either
            // one missing is skipped without a trace. The key "zone2zoneset:<set>,<zone>", for
            // example "zone2zoneset:3,8", stops repeated pairs from making a second link.
            while (r.next()) {
                Integer zoneSetId = (Integer)r.getObject("ZSET_ID");
                Integer zoneId = (Integer)r.getObject("ZONE_ID");

                String zoneSetKey =  new StringBuffer().append("zset:").append(zoneSetId).toString();
                String zoneKey =  new StringBuffer().append("zone:").append(zoneId).toString();

                String key2 =  new StringBuffer().append("zone2zoneset:").append(zoneSetId).append(',').append(zoneId).toString();
                GraphZoneSet2Zone gZoneSet2zone = (GraphZoneSet2Zone)entityMap.get(key2);

                if(gZoneSet2zone == null){
                    GraphZoneSet gZoneSet = (GraphZoneSet)entityMap.get(zoneSetKey);
                    GraphZone gZone = (GraphZone)entityMap.get(zoneKey);
                    if(gZoneSet != null && gZone != null){
                        gZoneSet2zone = new GraphZoneSet2Zone(key2);
                        gZoneSet2zone.setZoneID((GraphZone.ID) gZone.getEntityID());
                        gZoneSet2zone.setZoneSetID((GraphZoneSet.ID) gZoneSet.getEntityID());
                        model.put(gZoneSet2zone);
                        entityMap.put(key2, gZoneSet2zone);
                    }

                }
            }
        }
        finally{
            try {
                if (r != null)
                    r.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }
                
            try {
                if (s != null)
                    s.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }

        }
                        
        if (debug) System.out.println("zone2member totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        t0 = System.currentTimeMillis();
        //********************************************************************
        // zone to zone member query
        //********************************************************************
        if (debug) System.out.println("zset2zone...");

        try {
            // create select statement
            s = con.prepareStatement(queries[4]);

            // specify parameters for prepared statement
            for (int i = 0; i < id.length; i++)
                s.setObject(i+1, id[i]);
            ViewerCRCommon.setSnapshotId(s, queries[4], id.length, snapshot);

            // run query
            r = s.executeQuery();
            
            // Each member row becomes a GraphZoneMember keyed by member id, zone id, owning entity
            // key and port id. The owning node and FC port are looked up in entityMap but need not
            // be there. The member still gets its label, port number and port label from the row.
            while (r.next()) {
                Integer zoneId = (Integer)r.getObject("ZONE_ID");
                Integer portID = (Integer)r.getObject("PORT_ID");
                String type = (String)r.getObject("TYPE");
                String memberName = (String)r.getObject("MEMBER_NAME");
                Integer memberNameId = (Integer)r.getObject("ZONE_MEMBER_ID");
                
                String displayName = (String)r.getObject("DISPLAY_NAME");
                String portDisplayName = (String)r.getObject("PORT_DISPLAY_NAME");
                // PORT_NUMBER is read as a String and passed to setFCPortPortNumber unchanged.
                String portNumber = (String)r.getObject("PORT_NUMBER");
                
                String prefixID = (String)r.getObject("PREFIX_ID");
                Integer entityID = (Integer)r.getObject("ENTITY_ID");
                // The owning entity key uses the node key form, prefix plus id, so a member on a
                // host or switch already loaded finds that node. With no matching entity both
                // parts are null and the key becomes "nullnull".
                String entityKey = new StringBuffer().append(prefixID).append(entityID).toString();
                
                String zoneKey = new StringBuffer().append("zone:").append(zoneId).toString();
                
                // Example: member 5 in zone 8 on entity "P40", port 77, gives "5,8,P40,77", stored
                // as "zonemember:5,8,P40,77". The same text after "zone2member:" keys the link.
                String key = new StringBuffer().append("").append(memberNameId).append(',').append(zoneId).append(',').append(entityKey).append(',').append(portID).toString();
                String zonememberKey = new StringBuffer().append("zonemember:").append(key).toString();
                
                GraphZoneMember gZoneMember = (GraphZoneMember) entityMap.get(zonememberKey);
                
                if(gZoneMember == null){
                    gZoneMember = new GraphZoneMember(zonememberKey);
                    
                    GraphEntity gNode = (GraphEntity) entityMap.get(entityKey);
                    
                    // FC ports are looked for under "Port:<port id>". This class stores no such
                    // keys, so a port is found only if other code has put it in the same map.
                    String portIdKey = new StringBuffer().append("Port:").append(portID).toString();
                    GraphFCPort gPort = (GraphFCPort) entityMap.get(portIdKey);
                    
                    gZoneMember.setDisplayName(memberName);
                    if(gNode!= null){
                        gZoneMember.setParentID(gNode.getEntityID());
                    }else{
                        gNode = null;
                    }
                    gZoneMember.setParentLabel(displayName);
                    
                    if(gPort!=null){
                        gZoneMember.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
                    }else{
                        gPort = null;
                    }
                    gZoneMember.setFCPortPortNumber(portNumber);
                    gZoneMember.setFCPortLabel(portDisplayName);
                    // Member nodes are given an unknown health status, since none is read from the
                    // row.
                    gZoneMember.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
                    
                    model.put(gZoneMember);
                    entityMap.put(zonememberKey, gZoneMember);
                    
                    //gZone to zoneMember
                    zoneKey =  new StringBuffer().append("zone:").append(zoneId).toString();
                    // The zone-to-member link is made only when the zone node from the zones phase
                    // exists; the member node is kept either way.
                    GraphZone zone = (GraphZone)entityMap.get(zoneKey);
                    if(zone != null){
                        String zone2memberKey = new StringBuffer().append("zone2member:").append(key).toString();
                        GraphZone2ZoneMember zone2member = new GraphZone2ZoneMember(zone2memberKey);
                        zone2member.setZoneMemberID((GraphZoneMember.ID) gZoneMember.getEntityID());
                        zone2member.setZoneID((GraphZone.ID) zone.getEntityID());
                        model.put(zone2member);
                        entityMap.put(zone2memberKey, zone2member);
                    }
                }else{
                     // A member key seen before is only traced, and no second member or link is
                     // made.
                     if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(1, 
                                                                    ViewerSwitchL2.class.getName(), 
                                                                    "getZonesFROMEntitiesConnectedToEntity", 
                                                                    "Zone2Member fould: " 
                                                                            + entityKey);   
                }
            }

        }
        finally{
            try {
                if (r != null)
                    r.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }
                
            try {
                if (s != null)
                    s.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }

        }


        if (debug) System.out.println("zone2member totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", "");
        
    }
//end getZonesFromEntitiesConnectedToEntity

    
    
    public void getSansFromSwitch(
            Connection con, GraphModel model, HashMap entityMap,
            String switchPrefix, Integer switchId, String connectedEntityQuery,
            Integer snapshot
    ) throws SQLException  {
        // A null switchId binds no focus parameters; otherwise the prefix and then the id are
        // bound.
        Object[] id = (switchId == null) ? null : new Object[] {switchPrefix, switchId};
        getSansFromSwitch(con, model, entityMap, id, connectedEntityQuery, snapshot);
    }

    /**
     * For every row, puts a fabric node populated from the row and a fabric-to-switch link into
     * the model. The switch object only supplies its id to the link and is not put in the model.
     * The query must return PREFIX_ID, SWITCH_ID, FABRIC_ID and the fabric columns populateFabric
     * reads; entityMap is not used.
     */
    @SuppressWarnings("unchecked")
    public void getSansFromSwitch(Connection con, GraphModel model, HashMap entityMap, Object[] focusId, String query, Integer snapshot) throws SQLException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ViewerSanL1.class.getName(), "getSansFromSwitch", "");
        }

        long init = System.currentTimeMillis();
        PreparedStatement stmt = null ;
        ResultSet resultSet = null ;
        // Load sans:
        init = System.currentTimeMillis();
        if (debug) System.out.println("san2switch...");
        try {
            stmt = con.prepareStatement(query);
            if (focusId != null) {
                for (int i=0; i<focusId.length;i++) {
                    stmt.setObject(i+1, focusId[i]);
                }
            }
            // The focus count tells setSnapshotId where to start, and with no focus values it
            // starts after position 0.
            ViewerCRCommon.setSnapshotId(stmt, query, ((focusId == null) ? 0 : focusId.length), snapshot);

            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                Integer fabricIds = (Integer) resultSet.getObject("FABRIC_ID");
                GraphSwitch refSwitch = new GraphSwitch(prefixId+switchId);
                GraphFabric san = new GraphFabric("fabric:"+fabricIds);
                populator.populateFabric(resultSet, san);
                // The link key uses the switch key, prefix included, e.g. fabric 3 and switch "S"
                // 12 give "fabric2switch:3,S12".
                GraphFabric2Switch san2switch = new GraphFabric2Switch("fabric2switch:"+fabricIds+','+prefixId+switchId);
                san2switch.setFabricID((GraphFabric.ID)san.getEntityID());
                san2switch.setSwitchID((GraphSwitch.ID)refSwitch.getEntityID());
                model.put(san);
                model.put(san2switch);
            }
        } finally {
            try { if (resultSet != null) { resultSet.close(); } } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromSwitch", e);
                }
            }
            try { if (stmt != null) { stmt.close(); } } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromSwitch", e);
                }
            }
        }
        if (debug) System.out.println("san2switch totalTime: "+((System.currentTimeMillis()-init)/1000.0));

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerSanL1.class.getName(), "getSansFromSwitch", "");
        }

    }

    /**
     * Binds focusId as the single ? of SELECT_SANS_FROM_TAPE_FROM_SAN.
     */
    @SuppressWarnings("unchecked")
    public void getSansFromTape(Connection con, GraphModel model, HashMap entityMap, String prefixId, int focusId, Integer snapshot) throws SQLException {
        // Binds the focus id as the only parameter of the fixed tape query.
        getSansFromTape(con, model, entityMap, new Object[] {new Integer(focusId)}, SELECT_SANS_FROM_TAPE_FROM_SAN(snapshot), snapshot);
    }

    /**
     * Binds the prefix and focus id when focusId is set, and no focus parameters when it is null.
     */
    @SuppressWarnings("unchecked")
    public void getSansFromTape(Connection con, GraphModel model, HashMap entityMap, String prefixId, Integer focusId, String query, Integer snapshot) throws SQLException {
        Object[] ids = (focusId != null) ? new Object[] {prefixId, focusId} : null;
        getSansFromTape(con, model, entityMap, ids, query, snapshot);
    }

    /**
     * Each row puts a fabric node, a tape library node and their link into the model. None of them
     * is populated from the row or recorded in entityMap.
     */
    @SuppressWarnings("unchecked")
    public void getSansFromTape(Connection con, GraphModel model, HashMap entityMap, Object[] focusId, String query, Integer snapshot) throws SQLException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ViewerSanL1.class.getName(), "getSansFromTape", "");
        }

        long init = System.currentTimeMillis();
        PreparedStatement stmt = null ;
        ResultSet resultSet = null ;
        // Load sans:
        init = System.currentTimeMillis();
        if (debug) System.out.println("sans2tape...");
        try {
            stmt = con.prepareStatement(query);
            if (focusId != null) {
                for (int i=0; i<focusId.length;i++) {
                    stmt.setObject(i+1, focusId[i]);
                }
            }
            ViewerCRCommon.setSnapshotId(stmt, query, ((focusId == null) ? 0 : focusId.length), snapshot);

            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer tapeId = (Integer) resultSet.getObject("TAPE_LIBRARY_ID");
                Integer fabricIds = (Integer) resultSet.getObject("FABRIC_ID");
                GraphTapeLibrary refTape = new GraphTapeLibrary(prefixId+tapeId);
                GraphFabric san = new GraphFabric("fabric:"+fabricIds);
                // Link key example: fabric 4 and library 6 give "fabric2tape:4,6".
                GraphFabric2TapeLibrary san2tape = new GraphFabric2TapeLibrary("fabric2tape:"+fabricIds+','+tapeId);
                san2tape.setFabricID((GraphFabric.ID)san.getEntityID());
                san2tape.setTapeLibraryID((GraphTapeLibrary.ID)refTape.getEntityID());
                model.put(san);
                model.put(san2tape);
                model.put(refTape);
            }
        } finally {
            try { if (resultSet != null) { resultSet.close(); } } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromTape", e);
                }
            }
            try { if (stmt != null) { stmt.close(); } } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromTape", e);
                }
            }
        }
        if (debug) System.out.println("sant22tape totalTime: "+((System.currentTimeMillis()-init)/1000.0));

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerSanL1.class.getName(), "getSansFromTape", "");
        }

    }

    /**
     * Wraps the SAN id and uses the other-device SAN query, whose single ? is the fabric id.
     */
    @SuppressWarnings("unchecked")
    public void getSansFromUnknown(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
        getSansFromUnknown(con, model, entityMap, new Integer(sanId), SELECT_SANS_FROM_OTHER_FROM_SAN(snapshot), snapshot);
    }

    /**
     * The array always has one element, so even a null focusId is passed to setObject as parameter
     * 1.
     */
    @SuppressWarnings("unchecked")
    public void getSansFromUnknown(Connection con, GraphModel model, HashMap entityMap, Integer focusId, String query, Integer snapshot) throws SQLException {
        getSansFromUnknown(con, model, entityMap, new Integer[] {focusId}, query, snapshot);
    }

    /**
     * Each row puts an other-device node, a fabric node and the link between them into the model.
     * None is populated, and none is kept in entityMap.
     */
    @SuppressWarnings("unchecked")
    public void getSansFromUnknown(Connection con, GraphModel model, HashMap entityMap, Object[] focusId, String query, Integer snapshot) throws SQLException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ViewerSanL1.class.getName(), "getSansFromUnknown", "");
        }

        long init = System.currentTimeMillis();
        PreparedStatement stmt = null ;
        ResultSet resultSet = null ;
        // Load sans:
        init = System.currentTimeMillis();
        if (debug) System.out.println("sans2unknown...");
        try {
            stmt = con.prepareStatement(query);
            if (focusId != null) {
                for (int i=0; i<focusId.length;i++) {
                    stmt.setObject(i+1, focusId[i]);
                }
            }
            ViewerCRCommon.setSnapshotId(stmt, query, ((focusId == null) ? 0 : focusId.length), snapshot);

            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer otherID = (Integer) resultSet.getObject("OTHER_ID");
                Integer fabricIds = (Integer) resultSet.getObject("FABRIC_ID");
                // The node key is the prefix plus OTHER_ID, for example "U3". For fabric 4 the
                // link key is "fabric2other:4,U3".
                String otherId = prefixId+otherID;
                GraphOther refOther = new GraphOther(otherId);
                GraphFabric san = new GraphFabric("fabric:"+fabricIds);
                GraphFabric2Other san2other = new GraphFabric2Other("fabric2other:"+fabricIds+','+otherId);
                san2other.setOtherID((GraphOther.ID)refOther.getEntityID());
                san2other.setFabricID((GraphFabric.ID)san.getEntityID());

                model.put(san2other);
                model.put(san);
                model.put(refOther);
            }
        } finally {
            try { if (resultSet != null) { resultSet.close(); } } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromUnknown", e);
                }
            }
            try { if (stmt != null) { stmt.close(); } } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromUnknown", e);
                }
            }
        }
        if (debug) System.out.println("sans2unknown totalTime: "+((System.currentTimeMillis()-init)/1000.0));

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerSanL1.class.getName(), "getSansFromUnknown", "");
        }

    }

    /**
     * Links switches to tape libraries of one fabric. Both ends must already be nodes in
     * entityMap, so getSwitchFromSan and getTapeFromSan run first. Rows missing either end are
     * traced and skipped, and each link key is created once.
     */
    @SuppressWarnings("unchecked")
    public void getSwitch2TapeFromSan(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ViewerSanL1.class.getName(), "getSwitch2TapeFromSan", "");
        }

        String sqlStmt;
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null ;
        ResultSet resultSet = null ;
        init = System.currentTimeMillis();
        if (debug) System.out.println("Switch2Tape...");
        try {
            sqlStmt = SELECT_SWITCH2TAPE_FROM_SAN(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, sanId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String tapePrefixId = (String)resultSet.getObject("TAPE_PREFIX_ID");
                Integer tapeId = (Integer) resultSet.getObject("TAPE_LIBRARY_ID");
                String switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");
                GraphTapeLibrary gTape = (GraphTapeLibrary)entityMap.get(tapePrefixId+tapeId);
                GraphSwitch gSwitch = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                if ((gTape != null) && (gSwitch != null)) {
                    // Key form: "port2port:<switch key>,<tape key>,<port2port id>", for example
                    // "port2port:P40,T6,15".
                    String switch2arrayKey = "port2port:"+
                            switchPrefixId+switchId+','+
                            tapePrefixId+tapeId+','+port2portId;
                    if (entityMap.get(switch2arrayKey) == null) {
                        GraphSwitch2TapeLibrary switch2tape = new GraphSwitch2TapeLibrary(switch2arrayKey);
                        switch2tape.setTapeLibraryID((GraphTapeLibrary.ID)gTape.getEntityID());
                        switch2tape.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
                        populator.populatePort2Port(resultSet, switch2tape);
                        model.put(switch2tape);
                        entityMap.put(switch2arrayKey, switch2tape);
                    } else {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2TapeFromSan", "Switch2tape already exists!");
                        }
                    }
                } else {
                    if (gSwitch == null) {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2TapeFromSan", "Switch not fould: switch:"+switchId);
                        }
                    } else {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2TapeFromSan", "Tape not fould: tape:"+tapeId);
                        }
                    }
                }
            }
        } finally {
            try { if (resultSet != null) { resultSet.close(); } } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), "getSwitch2SwitchFromSan", e);
                }
            }
            try { if (stmt != null) { stmt.close(); } } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerSanL1.class.getName(), "getSwitch2SwitchFromSan", e);
                }
            }
        }
        if (debug) System.out.println("Switch2Tape totalTime: "+((System.currentTimeMillis()-init)/1000.0));

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerSanL1.class.getName(), "getSwitch2TapeFromSan", "");
        }

    }

  /**
   * Links switches to other devices of one fabric. The other node must be a GraphOther: a map
   * entry of another type under the same key is skipped, and so is a row whose switch or other
   * node is missing.
   */
  public void getSwitch2Unknown(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSanL1.class.getName(), "getwitch2Unknown", "");
    long init = System.currentTimeMillis();
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    {
      init = System.currentTimeMillis();
      if (debug) System.out.println("switch2unknown...");

      try {
        String sqlStmt = SELECT_SWITCH2OTHER_FROM_SAN(snapshot);

        if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ViewerSanL1.class.getName(), "getSwitch2Unknown", "SELECT_SWITCH2OTHER_FROM_SAN with sanId=" + sanId +"\n" + sqlStmt);

        stmt = con.prepareStatement(sqlStmt);
        stmt.setInt(1, sanId);

        ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

        resultSet = stmt.executeQuery();
        while (resultSet.next()) {

          Integer  unknownId = (Integer)resultSet.getObject("OTHER_ID");
          String   prefixId       = (String)resultSet.getObject("OTHER_PREFIX_ID");
          String   switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
          Integer  switchId = (Integer)resultSet.getObject("SWITCH_ID");
          Integer      port2portId  = (Integer)resultSet.getObject("PORT2PORT_ID");

          String switchKey    = switchPrefixId + switchId;
          String otherKey    = prefixId + unknownId;

          GraphSwitch gSwitch = (GraphSwitch)entityMap.get(switchKey);
          Object  o = entityMap.get(otherKey);
          if ((o != null) && (!(o instanceof GraphOther))) {
            // If the entity is not of the correct type, it was added to the map by a different query.
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2Unknown", "entity was not of type GraphOther. Must have been added to the map by a different query already.");
            continue;
          }

          GraphOther gOther = (GraphOther)o;
          // A null from the map passes the type check, so a missing other node is caught here
          // along with a missing switch.
          if ((gSwitch == null) || (gOther == null)) {
            if (TraceLogger.enableTrace) {
              if (gOther == null) {
                TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "switch2unknown", "Other not found: " + otherKey);
              }
              else TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "switch2unknown", "Switch not found: " + switchKey);
            }
            continue;
          }

          // This loader has no existing-key check. Every row builds a new link, and entityMap.put
          // replaces any entry already under that key.
          String switch2otherKey  = "port2port:"+switchPrefixId+switchId+","+prefixId+unknownId + ',' + port2portId;
          GraphSwitch2Other gSwitch2Other    = new GraphSwitch2Other(switch2otherKey);
          gSwitch2Other.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
          gSwitch2Other.setOtherID((GraphOther.ID)gOther.getEntityID());

          populator.populatePort2Port(resultSet, gSwitch2Other);

          model.put(gSwitch2Other);
          entityMap.put(switch2otherKey, gSwitch2Other);
        }
      }
      finally {
        try {
          if (resultSet != null) resultSet.close();
        } catch (Exception e) {
          if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "switch2unknown", e);
        }
        try {
          if (stmt != null) stmt.close();
        } catch (Exception e) {
          if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "switch2unknown", e);
        }
      }

      if (debug) System.out.println("switch2unknown totalTime: " + (System.currentTimeMillis()-init)/1000.0);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSanL1.class.getName(), "getUnknownFromSan", "");
  }

  /**
   * Loads the other devices of one fabric with SELECT_OTHER_FROM_SAN and creates a populated
   * GraphOther for each key not yet in entityMap. Unlike the host, subsystem and tape loaders, it
   * makes no fabric link and does not check that the fabric node exists.
   */
  public void getUnknownFromSan(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSanL1.class.getName(), "getUnknownFromSan", "");
    long init = System.currentTimeMillis();
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    {
      init = System.currentTimeMillis();
      if (debug) System.out.println("unknown...");

      try {
        String sqlStmt = SELECT_OTHER_FROM_SAN(snapshot);

        if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ViewerSanL1.class.getName(), "getUnknownFromSan", "SELECT_OTHER_FROM_SAN with sanId=" + sanId + "\n" + sqlStmt);

        stmt = con.prepareStatement(sqlStmt);
        stmt.setInt(1, sanId);

        ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

        resultSet = stmt.executeQuery();
        while (resultSet.next()) {

        String prefixId = (String)resultSet.getObject("PREFIX_ID");
        Integer unknownId = (Integer)resultSet.getObject("OTHER_ID");

          String otherKey = prefixId + unknownId;

          // An entity already stored under the same key, of any type, is kept. The row is then
          // dropped without a trace, which is why getSwitch2Unknown checks the type it finds.
          if (entityMap.get(otherKey) == null) {
            GraphOther gOther = new GraphOther(otherKey);
            populator.populateOther(resultSet, gOther);

            model.put(gOther);
            entityMap.put(otherKey, gOther);
          }
        }
      }
      finally {
        try {
          if (resultSet != null) resultSet.close();
        } catch (Exception e) {
          if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "switch2unknown", e);
        }
        try {
          if (stmt != null) stmt.close();
        } catch (Exception e) {
          if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "switch2unknown", e);
        }
      }
    }
    if (debug) System.out.println("unknown totalTime: " + (System.currentTimeMillis()-init)/1000.0);

    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSanL1.class.getName(), "getUnknownFromSan", "");
  }

  /**
   * Runs zone loading for one fabric with all five fabric-based queries. entityId is bound as the
   * single focus parameter of each query.
   */
  public void getZonesFromSan(Connection con, GraphModel model, HashMap entityMap, int entityId, Integer snapshot) throws SQLException {
    getZonesFromEntitiesConnectedToEntity(con, model, entityMap, new Object[] {new Integer(entityId)}, new String[] {
        SELECT_FABRIC_FROM_ZONES_FROM_SAN(snapshot),
        SELECT_ZONES_FROM_SAN(snapshot),
        SELECT_ZONESET_FROM_SAN(snapshot),
        SELECT_ZONESET2ZONE_FROM_SAN(snapshot),
        SELECT_ZONE2MEMBER_FROM_SAN(snapshot)
    }, snapshot);
  }

  /** Remove all temporary topology entries from a topology request
   * @param con
   *             Connection: connection to the db
   * @param ID int: request to be deleted
   **/
  public void removeTmpHosts(Connection con, int ID) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    try {
      // The request id is the only parameter. The delete is committed at once through the
      // inherited commit.
      stmt = con.prepareStatement(DELETE_TMP_HOSTS);
      stmt.setInt(1, ID);
      stmt.executeUpdate();
      commit(con);
    }
    finally {
      try {
        if (resultSet != null) resultSet.close();
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "removeTmpHosts", e);

      }
      try {
        if (stmt != null) stmt.close();
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "removeTmpHosts", e);
      }
    }
  }

  /** Add the entities in a vector to the temporary topology table
   * @param con
   *             Connection: connection to the db
   * @param childFocusNodeIDV
   *             Vector: nodes to store
   * @param ID int: request for which to store the nodes
   **/
  public void setTmpEntity(Connection con, Vector childFocusNodeIDV, int ID) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    try {
      // One prepared insert is reused for every node, with all three parameters bound again each
      // time.
      stmt = con.prepareStatement(INSERT_TMP_HOST);

      for (Iterator iter = childFocusNodeIDV.iterator(); iter.hasNext(); ) {
        GraphEntity.ID nodeId = (GraphEntity.ID)iter.next();
        String entityIdStr = (String)nodeId.getID();

        // Splits the node id at the first colon and keeps the colon in the prefix: "H:15,3" gives
        // prefix "H:" and id 15, since everything from the first comma on is cut off. With no
        // colon, indexOf gives -1, the prefix is empty and the whole text is parsed. Ids that do
        // not parse as an int are skipped.
        int i = entityIdStr.indexOf(':');
        String prefixId = entityIdStr.substring(0, i+1);
        entityIdStr = entityIdStr.substring(i+1);

        if (entityIdStr.indexOf(',') > -1) entityIdStr = entityIdStr.substring(0, entityIdStr.indexOf(','));
        int entityIdInt = -1;
        try { entityIdInt = Integer.parseInt(entityIdStr); } catch (Exception e) { continue; }

        stmt.setString(1, prefixId);
        stmt.setInt(2, entityIdInt);
        stmt.setInt(3, ID);

        stmt.executeUpdate();
        // Each insert is committed on its own, so rows stored before a failure stay in the table.
        commit(con);
      }
    }
    finally {
      try {
        if (resultSet != null) resultSet.close();
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "setHost", e);

      }
      try {
        if (stmt != null) stmt.close();
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "setHost", e);

      }
    }
  }


  /**
   * Builds the view from the live data by passing ViewerConstants.INVALID_SNAPSHOT_ID as the
   * snapshot. The model reaches the caller only through resp.
   */
  public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSanL1.class.getName(), "getView", "");
    getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSanL1.class.getName(), "getView", "");
  }

  /**
   * Builds a fabric view for the focus entity of the request, adds it to resp at index 0 and
   * returns it.
   */
  public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSanL1.class.getName(), "getView", "snapshot: " + (snapshot == null ? "null" : snapshot.toString()));
    GraphModel gModel = null;

    GraphEntity.ID id = rqst.getModelID().getFocusEntityID();
    String sanId = null;
    sanId = (String)id.getID();
    // The fabric id is the text after the first colon of the focus id, so "fabric:7" gives 7. A
    // non-numeric remainder makes parseInt throw NumberFormatException.
    sanId = sanId.substring(sanId.indexOf(':')+1);
    int sanIdInt = Integer.parseInt(sanId);
    // One map serves the whole request and is shared by every loader, so nodes created early can
    // be found by the link loaders later.
    HashMap entityMap = new HashMap();
    Timestamp prevUpdate = rqst.getTimestamp();
    Timestamp lastUpdate = null;
    if (lastUpdate == null || prevUpdate == null || lastUpdate.after(prevUpdate)) {
      gModel = new GraphModelFabricL2((GraphModelFabricL2.ID) rqst.getModelID());
      long time = System.currentTimeMillis();
      // getFabric is called without model or map, so the fabric is put into both here, under the
      // same "fabric:<id>" key the other loaders look up.
      GraphFabric gSan = getFabric(con, null, null, sanIdInt, snapshot);
      if (gSan != null) {
        entityMap.put("fabric:" +sanIdInt, gSan);
        gModel.put(gSan);
        // The node loaders run first. Each link loader below only links endpoints it can already
        // find in entityMap, so running a link loader before its node loaders would leave its
        // links out.
        getSwitchFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getHostFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getArrayFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getTapeFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getUnknownFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        commit(con);
        // connections in SAN
        getSwitch2SwitchFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getSwitch2ArrayFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getSwitch2HostFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getSwitch2TapeFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getSwitch2Unknown(con, gModel, entityMap, sanIdInt, snapshot);
        commit(con);
        // Zone data is loaded only when the model id asks for it, and setWithZoneData records the
        // same flag on the model.
        if (rqst.getModelID().isNeedZoneData()) {
          getZonesFromSan(con, gModel, entityMap, sanIdInt, snapshot);
          commit(con);
        }

        gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());

        resp.addResponse(0, gModel);
      } // gSan == null
      else {
        // When the fabric is not found, the response still gets the newly created model, which
        // holds no fabric, rather than null.
        resp.addResponse(0, gModel);
        if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ViewerSanL1.class.getName(), "getSwitch2SwitchFromSan", "gmodel=" + gModel);
      }
    }
    else resp.addResponse(0, null);

    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSanL1.class.getName(), "getView", "");
    return gModel;
  }

  /**
   * Hands the arguments and this class's name to ViewerCRCommon.printQueries.
   */
  public static void main(String[] args) {
    ViewerCRCommon.printQueries(args, className);
  }
}
