/*
 * Builds the level 1 topology graph for one or more tape libraries by reading the library, the
 * switches wired to it, the switch-to-library links and the fabrics of those switches from the
 * database. getView splits each focus ID into a prefix and a numeric library ID, then calls
 * getTapeLibrary, getSwitchFromTape, getSwitch2TapeFromSan and getSansFromSwitch in that order,
 * committing after each library. The calls share one entityMap keyed by prefix plus numeric ID,
 * and each later step looks up graph nodes that an earlier step stored there. The SQL builders
 * take a snapshot argument that ViewerCRCommon uses to pick table names and add snapshot join and
 * filter clauses.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL1;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 This class contains methods that are used to construct a tape library level 1 view instance.
 Level 1 viewer contains all the tape library attributes and its related switches and fabrics.
 *
 */
public class ViewerTapeLibraryL1 extends ViewerSanL1
{

    //tracing
    protected static String className = ViewerTapeLibraryL1.class.getName();


    /**
     * Console timing output in the loaders is printed only when this is true; trace output is
     * governed separately by TraceLogger.enableTrace.
     */
    private static boolean debug = false;


    /**
     * Query for one tape library row with vendor and model names; placeholders are bound as prefix
     * ID then tape library ID, before any snapshot parameter.
     */
    public static String SELECT_TAPE_LIBRARY(Integer snapshot)
    {
        // The display name falls back from a non-blank user-provided name to DISPLAY_NAME when not
        // null, and otherwise to NAME; the vendor and model left outer joins keep a library whose
        // vendor or model row is absent, with null names.
        return
		"SELECT distinct \t\t" +
		"T_RES_TAPE_LIBRARY.PREFIX_ID, \t\t" +
		"T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \t\t" +
		"CASE WHEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME)\t\t" +
        "!= '' THEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME \t\t\t " +
        "WHEN T_RES_TAPE_LIBRARY.DISPLAY_NAME IS NOT NULL THEN T_RES_TAPE_LIBRARY.DISPLAY_NAME \t\t\t " +
        "ELSE T_RES_TAPE_LIBRARY.NAME \t\t" +
        "END  DISPLAY_NAME, \t\t" +
		"T_RES_TAPE_LIBRARY.FIRMWARE_VERSION FIRMWARE_VERSION, \t\t" +
		"T_RES_TAPE_LIBRARY.MAX_CARTRIDGES MAX_CARTRIDGES, \t\t" +
		"VENDOR.VENDOR_NAME VENDOR, \t\t" +
		"MODEL.MODEL_NAME MODEL, \t\t" +
		"T_RES_TAPE_LIBRARY.SERIAL_NUMBER SERIAL_NUMBER, \t\t" +
		"T_RES_TAPE_LIBRARY.ACCESS_INFO DEFAULT_MANAGER, \t\t" +
		"T_RES_TAPE_LIBRARY.DETECTABLE DETECTABLE, \t\t" +
		"T_RES_TAPE_LIBRARY.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t\t" +
		"T_RES_TAPE_LIBRARY.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, \t\t" +
		"T_RES_TAPE_LIBRARY.PROPAGATED_STATUS PROPAGATED_STATUS,\t\t" +
		"T_RES_TAPE_LIBRARY.TOTAL_DRIVES, \t\t" +
		"T_RES_TAPE_LIBRARY.TOTAL_CARTRIDGES, \t\t" +
		"T_RES_TAPE_LIBRARY.USER_ATTRIB1 USER_ATTRIB1, \t\t" +
		"T_RES_TAPE_LIBRARY.USER_ATTRIB2 USER_ATTRIB2, \t\t" +
		"T_RES_TAPE_LIBRARY.USER_ATTRIB3 USER_ATTRIB3 " +
		"FROM " + ViewerCRCommon.getTableName("T_VIEW_VTAPE_LIBRARY", snapshot) + " T_RES_TAPE_LIBRARY " +
		"left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on  " +
		"\t T_RES_TAPE_LIBRARY.VENDOR_ID = VENDOR.VENDOR_ID " +
		ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_LIBRARY", "VENDOR", snapshot) +
		"left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
		"\t T_RES_TAPE_LIBRARY.MODEL_ID = MODEL.MODEL_ID " +
		ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_LIBRARY", "MODEL", snapshot) +
		"WHERE " +
		"    T_RES_TAPE_LIBRARY.PREFIX_ID = ? and " +
		"\t T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID = ? " +
		ViewerCRCommon.getSnapshotIdWhereClause("T_RES_TAPE_LIBRARY", snapshot);
    }

    /**
     * Query for the ports of one tape library, with the same two placeholders in the order prefix
     * ID then tape library ID.
     */
    public static String SELECT_PORTS_FROM_TAPE(Integer snapshot)
    {
        // NATURAL_KEY joins NAME and NAME_FORMAT with '+', so a port named "x" with format 3 gives
        // "x+3"; DISPLAY_NAME falls back to NAME when blank or null.
        return
		"SELECT " +
		"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t " +
		" ELSE T_RES_PORT.NAME \t" +
		" END DISPLAY_NAME, " +
		"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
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
        "    T_RES_PORT.ENABLED_STATE ENABLED_STATE " +
		"FROM " +
		ViewerCRCommon.getTableName("T_VIEW_VTAPE2PORT", snapshot) + " TAPE2PORT, " +
		ViewerCRCommon.getTableName("T_RES_PORT", snapshot) + " T_RES_PORT " +
		"WHERE " +
		"    TAPE2PORT.PREFIX_ID = ? and " +
		"\t TAPE2PORT.TAPE_LIBRARY_ID = ? and " +
		"    TAPE2PORT.PORT_ID = T_RES_PORT.PORT_ID" +
		ViewerCRCommon.snapshotEquijoin("TAPE2PORT", "T_RES_PORT", snapshot) +
		ViewerCRCommon.getSnapshotIdWhereClause("TAPE2PORT", snapshot);
    }

    /**
     * Query for the switches linked to one tape library; bound parameters are the tape prefix ID
     * then the tape library ID.
     */
    public static String SELECT_SWITCH_FROM_TAPE(Integer snapshot)
    {
        // SWITCH_PORT_ID is in the select list, so DISTINCT still yields one row per switch port,
        // and a switch wired to the library through two ports comes back twice; getSwitchFromTape
        // relies on entityMap to add it once.
        return
		"SELECT distinct " +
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
                "\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 ," +
		"\t\tSWITCH2TAPE.SWITCH_PORT_ID PORT_ID "  +
		"FROM " +
		ViewerCRCommon.getTableName("T_VIEW_VSWITCH2TAPE", snapshot) + " SWITCH2TAPE, " +
		ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
		"\t T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
		ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot) +
		"left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on" +
		"\t T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
		ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot) +
		"where " +
		"    T_RES_SWITCH.PREFIX_ID = SWITCH2TAPE.SWITCH_PREFIX_ID and " +
		"\t T_RES_SWITCH.SWITCH_ID = SWITCH2TAPE.SWITCH_ID AND " +
		"\t SWITCH2TAPE.TAPE_PREFIX_ID = ? and " +
		"\t SWITCH2TAPE.TAPE_LIBRARY_ID = ? " +
		ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "SWITCH2TAPE", snapshot) +
		ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2TAPE", snapshot);
    }

    /**
     * Query for the switch-to-library link rows, one per PORT2PORT_ID, that getSwitch2TapeFromSan
     * turns into graph edges; placeholders are tape prefix ID then tape library ID.
     */
    public static String SELECT_SWITCH2TAPE_FROM_TAPE(Integer snapshot)
    {
        return
        "SELECT distinct " +
		"    SWITCH2TAPE.SWITCH_PREFIX_ID PREFIX_ID, " +
		"\t SWITCH2TAPE.SWITCH_ID SWITCH_ID, " +
		"\t SWITCH2TAPE.PORT2PORT_ID PORT2PORT_ID," +
        "\t SWITCH2TAPE.DETECTABLE DETECTABLE " +
		"FROM " +
		ViewerCRCommon.getTableName("T_VIEW_VSWITCH2TAPE", snapshot) + " SWITCH2TAPE " +
		"WHERE " +
		"\t SWITCH2TAPE.TAPE_PREFIX_ID = ? and " +
		"\t SWITCH2TAPE.TAPE_LIBRARY_ID = ?"  +
		ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2TAPE", snapshot);
    }

    /**
     * Query for the zones reached through the library's ports; unlike the other builders it has a
     * single placeholder, the tape library ID, with no prefix.
     */
    public static String SELECT_ZONE2MEMBER_FROM_TAPE(Integer snapshot)
    {
        // ENTITY_KEY is built as 'tapelibrary:' followed by the library ID, so library 42 gives
        // "tapelibrary:42".
        return
		"SELECT DISTINCT " +
		"    PORT2ZONE.ZONE_ID ZONE_ID, " +
		"    'tapelibrary:' || CAST(TAPE2PORT.TAPE_LIBRARY_ID as CHAR) ENTITY_KEY " +
		"FROM " +
		ViewerCRCommon.getTableName("T_VIEW_VTAPE2PORT", snapshot) + " TAPE2PORT, " + ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) +
		" PORT2ZONE " +
		"WHERE " +
		"\t TAPE2PORT.TAPE_LIBRARY_ID = ? and " +
		"    TAPE2PORT.PORT_ID = PORT2ZONE.PORT_ID " +
		ViewerCRCommon.snapshotEquijoin("TAPE2PORT", "PORT2ZONE", snapshot) +
		ViewerCRCommon.getSnapshotIdWhereClause("TAPE2PORT", snapshot);
    }


    /**
     * Query for the fabrics of every switch linked to the library, reached through the
     * switch-to-library and switch-to-fabric views; placeholders are tape prefix ID then tape
     * library ID.
     */
    public static String SELECT_SANS_FROM_SWITCH_FROM_TAPE(Integer snapshot)
    {
        // The fabric name falls back from a non-blank DISPLAY_NAME to NAME, then SAN_WWN, then
        // FABRIC_WWN; the self left outer join on PARENT keeps fabrics without a parent, whose
        // PARENT_DISPLAY_NAME is then taken from null parent columns.
        return
		"SELECT " +
		"\t SWITCH2FABRIC.PREFIX_ID PREFIX_ID, " +
		"\t SWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +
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
		"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3  " +
		"FROM " +
		ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " T_RES_FABRIC left outer join " + ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " PARENT on " +
		"\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN" +
		ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) +
		", " +
		ViewerCRCommon.getTableName("T_VIEW_VSWITCH2TAPE", snapshot) + " SWITCH2TAPE, " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC",
        snapshot) + " SWITCH2FABRIC " +
		"WHERE " +
		"    T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +
		"\t SWITCH2FABRIC.PREFIX_ID = SWITCH2TAPE.SWITCH_PREFIX_ID and " +
		"\t SWITCH2FABRIC.SWITCH_ID = SWITCH2TAPE.SWITCH_ID and " +
		"    SWITCH2TAPE.TAPE_PREFIX_ID = ? and " +
		"\t SWITCH2TAPE.TAPE_LIBRARY_ID = ?" +
		ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "SWITCH2FABRIC", snapshot) +
		ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "SWITCH2TAPE", snapshot) +
		ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2TAPE", snapshot);
    }


    /**
     * Query for the fabrics attached directly to the library through the tape-to-fabric view,
     * returning only the key columns; getSansFromTape passes it on.
     */
    public static String SELECT_SANS_FROM_TAPE(Integer snapshot)
    {
        return
		"SELECT " +
		"\t TAPE2FABRIC.PREFIX_ID PREFIX_ID, " +
		"    TAPE2FABRIC.FABRIC_ID FABRIC_ID, " +
		"    TAPE2FABRIC.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
		"FROM " +
		ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC", snapshot) + " TAPE2FABRIC " +
		"WHERE " +
		"\t TAPE2FABRIC.PREFIX_ID = ? and " +
		"\t TAPE2FABRIC.TAPE_LIBRARY_ID = ? " +
		ViewerCRCommon.getSnapshotIdWhereClause("TAPE2FABRIC", snapshot);
    }

    /**
     * Adds a GraphSwitch node to the model for each switch linked to the library that is not
     * already in entityMap. An SQLException from the query reaches the caller, while failures
     * closing the result set or statement are only traced.
     */
    public void getSwitchFromTape(Connection srmConnection, GraphModel model,  HashMap entityMap, String prefixID, int tapeId, Integer
										snapshot) throws SQLException
    {

	    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerTapeLibraryL1.class.getName(), "getSwitchFromTape", "");
	    long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug)
			System.out.println("switch ...");
	    GraphTapeLibrary gTape = (GraphTapeLibrary) entityMap.get(prefixID + tapeId);
        int index = 0;
		String sqlStmt = null;
	    try
        {
			sqlStmt = SELECT_SWITCH_FROM_TAPE(snapshot);
            stmt = srmConnection.prepareStatement(sqlStmt);
			stmt.setString(1,prefixID);
			stmt.setInt(2,tapeId);
			// The 2 matches the two placeholders bound just above, so any snapshot parameter comes
			// after them.
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
	  		resultSet = stmt.executeQuery();
			while (resultSet.next())
            {
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
				// Rows without a switch ID cannot form a key and are skipped.
				if(switchId == null)
				{
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, ViewerTapeLibraryL1.class.getName(), "getSwitchFromTape", "NULL column field SWITCH_WWN from switch");
					continue;
				}
				// Key is prefix plus numeric ID, e.g. prefix "p:" and switch 7 give "p:7";
				// getSwitch2TapeFromSan rebuilds the same key to find this node.
				String switchKey = prefixId + switchId;

				GraphSwitch gSwitch = null;
				// The map check keeps one node per switch when the query returns the same switch
				// once per port, or when an earlier library already added it.
				if((gSwitch = (GraphSwitch)entityMap.get(switchKey)) == null)
				{
					gSwitch = new GraphSwitch(switchKey);
					populator.populateSwitch(resultSet, gSwitch, true);
					entityMap.put(switchKey, gSwitch);
					model.put(gSwitch);

				}
				else if(TraceLogger.enableTrace)
				{
					TraceLogger.traceMessage(1, ViewerTapeLibraryL1.class.getName(), "getSwitchFromTape", "Duplicated host entry:" + switchKey);
				}
			} //end while


        }//end try
        finally
        {
            // The result set and statement are closed separately so that a failure closing one
            // still lets the other close.
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", e);
            }
        }
        if (debug)
		    System.out.println("switch totalTime: " + (System.currentTimeMillis() - init)/ (double) 1000);
	    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerTapeLibraryL1.class.getName(), "getSwitchFromTape", "");

	} // end getSwitchFromTape

    /**
     * Get all the switch to tape library relationships for a specific tape library ID
     *
     * @param con Connection The connection to the database
     * @param model GraphModel The model to add the relationships to
     * @param entityMap HashMap The hashmap to contain all entities that were added to the model
     * @param prefixID String The prefix of the tape library ID
     * @param tapeId int The tape library ID to get all related relationships for
     * @param snapshot Integer The snapshot ID
     */

    public void getSwitch2TapeFromSan(Connection con, GraphModel model, HashMap entityMap,
		String prefixID, int tapeId, Integer snapshot)  throws SQLException
    {

	    // Adds one GraphSwitch2TapeLibrary edge per link row, joining the library and switch nodes
	    // already in entityMap; it must run after getTapeLibrary and getSwitchFromTape for the
	    // same library, or it finds nothing to join.
	    if (TraceLogger.enableTrace)
	    	TraceLogger.entry(ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", "");
	    long init = System.currentTimeMillis();
        PreparedStatement stmt  = null;
		ResultSet resultSet = null;
	    init = System.currentTimeMillis();
		if (debug)
			System.out.println("Switch2Tape...");
	    GraphTapeLibrary gTape  = (GraphTapeLibrary) entityMap.get(prefixID + tapeId);
		// Without the library node no edge can be built, so the method returns before any query is
		// run.
		if(gTape == null)
		{
			if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", "Tape not fould: tape:" + tapeId);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", "");
			return;
		}

		try
        {
            String sqlStmt = SELECT_SWITCH2TAPE_FROM_TAPE(snapshot);
            stmt = con.prepareStatement(sqlStmt);
			stmt.setString(1,prefixID);
			stmt.setInt(2,tapeId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
	  		resultSet = stmt.executeQuery();

			while (resultSet.next())
            {
                String prefixId = (String) resultSet.getObject("PREFIX_ID");
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");
                // Only switches that getSwitchFromTape stored can be linked; rows for other
                // switches fall through to the trace branch below.
                GraphSwitch gSwitch = (GraphSwitch) entityMap.get(prefixId + switchId);
				if(gTape != null && gSwitch != null)
				{
					/**
					* in updating, we must prevent the duplicates of switch to array
					* relationships.
					*/
					String switch2arrayKey = "port2port:" + prefixId + switchId + ',' +
											prefixID + tapeId + ',' + port2portId;

					// The key holds both endpoints and the link ID, e.g. switch "p:" 7, library
					// "p:" 42 and link 100 give "port2port:p:7,p:42,100", so the same link seen
					// again in this map adds no second edge.
					if(entityMap.get(switch2arrayKey) == null)
					{
						GraphSwitch2TapeLibrary switch2tape = new GraphSwitch2TapeLibrary(switch2arrayKey);
						// The edge stores the entity IDs of both existing nodes rather than the
						// nodes' keys.
						switch2tape.setTapeLibraryID((GraphTapeLibrary.ID)gTape.getEntityID());

						switch2tape.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
                        populator.populatePort2Port(resultSet, switch2tape);
						model.put(switch2tape);
						entityMap.put(switch2arrayKey, switch2tape);

					}
					else if(TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(1, ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", "Switch2tape already exists!");

					}

				}//end if
				else if(gSwitch == null)
				{
					if(TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(1, ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", "Switch not fould: switch:" + switchId );
					}
				}
				else
				{
					if(TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(1, ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", "Tape not fould: tape:" + tapeId);
					}
				}
			}

        }//end try
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", e);
            }
        }

        if (debug)
		    System.out.println("Switch2Tape totalTime: " + (System.currentTimeMillis() - init)/ (double) 1000);
	    if (TraceLogger.enableTrace)
    		TraceLogger.exit(ViewerTapeLibraryL1.class.getName(), "getSwitch2TapeFromSan", "");

	} // end getSwitch2TapeFromSan

	// intentionally does nothing
    public void getZonesFromTape(Connection con, GraphModel model, HashMap entityMap,
        int switchId) throws SQLException
    {
        return;
    }


	// intentionally does nothing
    public void getZonesFromEntitiesConnectedToTape(Connection con,
													GraphModel model, HashMap entityMap, int switchId) throws SQLException
    {
        return;
    }


    /**
     * Loads the fabrics attached directly to the library by passing SELECT_SANS_FROM_TAPE and the
     * boxed library ID to the inherited getSansFromTape overload.
     */
    public void getSansFromTape(Connection con,
								GraphModel model, HashMap entityMap, String prefixId, int tapeId, Integer
								snapshot)
        throws SQLException
    {

        getSansFromTape(con, model, entityMap, prefixId, new Integer(tapeId), SELECT_SANS_FROM_TAPE(snapshot), snapshot);
    }

    /**
     * Loads the fabrics of the switches linked to this library by passing
     * SELECT_SANS_FROM_SWITCH_FROM_TAPE and the boxed library ID to the inherited
     * getSansFromSwitch overload; getView calls it after the switches are loaded.
     */
    public void getSansFromSwitch(Connection con,
								GraphModel model, HashMap entityMap, String prefixId, int tapeId, Integer
                                snapshot)
        throws SQLException
    {
        getSansFromSwitch(con, model, entityMap, prefixId, new Integer(tapeId), SELECT_SANS_FROM_SWITCH_FROM_TAPE(snapshot), snapshot);
    }


	/**
	 * Commits the connection's current transaction; an SQLException is only traced and not
	 * rethrown, so getView goes on to the next library.
	 */
	public void commit(Connection con)
    {
        try
        {
            con.commit();
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "commit", e);

        }
	} // end commit

	/**
	 * Creates the GraphTapeLibrary node for one library, adds it to model and entityMap when those
	 * are non-null, and returns it. It returns null when no row is found, when the row has a null
	 * ID, or when the key is already in entityMap, so getView skips the related lookups for a
	 * library listed twice.
	 */
	public GraphTapeLibrary getTapeLibrary(Connection con,
									GraphModel model, HashMap entityMap, String prefixID, int tapeId, Integer snapshot) throws SQLException
    {

	    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerTapeLibraryL2.class.getName(), "getTapeLibrary", "");
	    long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug)
			System.out.println("tape...");
		GraphTapeLibrary gTape = null;
        int index = 0;
        try
        {
			String sqlStmt = SELECT_TAPE_LIBRARY(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(1,prefixID);
			stmt.setInt(2,tapeId);
			// As in the other loaders, 2 is the number of placeholders bound before any snapshot
			// parameter.
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
			resultSet = stmt.executeQuery();

			while (resultSet.next())
            {
				// Each row has its own try so that an exception while reading or populating one
				// row is traced and the loop moves on to the next row.
				try
				{
	                String prefixId = (String) resultSet.getObject("PREFIX_ID");
					Integer tapeIdInt = (Integer) resultSet.getObject("TAPE_LIBRARY_ID");
					if(tapeIdInt == null)
					{
						if(TraceLogger.enableTrace)
							TraceLogger.traceMessage(1, ViewerTapeLibraryL2.class.getName(), "getTapeLibrary", "Tape ID is NULL");
						continue;
					}
					// Same prefix-plus-ID key form as the switch keys, e.g. "p:" and 42 give
					// "p:42", which the later steps use to find this node.
					String tapeKey = prefixId + tapeIdInt;

					// A library already in the map is not rebuilt, and gTape keeps its previous
					// value, which is null on the first row.
					if(entityMap != null && entityMap.get(tapeKey) != null)
					{
						if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, ViewerTapeLibraryL2.class.getName(), "getTapeLibrary", "Duplicated Array entry:" + tapeKey);
						continue;
					}
					gTape = new GraphTapeLibrary(tapeKey);
					populator.populateTapeLibrary(resultSet, gTape);

					if(model != null)
						model.put(gTape);
					if(entityMap != null)
						entityMap.put(tapeKey, gTape);
			    } // end try
				catch(Exception ex)
				{
					if(TraceLogger.enableTrace) TraceLogger.exception(ViewerTapeLibraryL2.class.getName(), "getTapeLibrary", ex);
				}
			}//end while


        } //end try
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerTapeLibraryL2.class.getName(), "getTapeLibrary", e);
			}
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerTapeLibraryL2.class.getName(), "getTapeLibrary", e);

            }
        }
        if (debug)
		    System.out.println("tape totalTime: " + (System.currentTimeMillis() - init)/ (double) 1000);
	    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerTapeLibraryL2.class.getName(), "getTapeLibrary", "");
		return gTape;
	} // end getTapeLibrary

    /**
     * Builds the view with no snapshot by passing ViewerConstants.INVALID_SNAPSHOT_ID; the model
     * is returned to callers only through resp.
     */
    public  void getView(Connection con, ViewerRequest rqst, ViewerResponse
                                                                         resp)
        throws SQLException
    {
        if(TraceLogger.enableTrace) TraceLogger.entry(ViewerTapeLibraryL1.class.getName(), "getView", "");
        getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
        if(TraceLogger.enableTrace) TraceLogger.exit(ViewerTapeLibraryL1.class.getName(), "getView", "");
    }
    /**
     * Builds a GraphModelTapeLibraryL1 for every tape library in the request's child focus IDs,
     * adds it to resp under index 0 and returns it; it returns null only if the timestamp test
     * below fails.
     */
    public  GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse
                                                                         resp, Integer snapshot)
        throws SQLException
    {
        if(TraceLogger.enableTrace) TraceLogger.entry(ViewerTapeLibraryL1.class.getName(), "getView", "snapshot: " + (snapshot == null ? "null" : snapshot.toString()));
        GraphModel gModel = null;

        // The request's model ID must be a MultiEntityID and each child focus ID a
        // GraphTapeLibrary.ID, or the casts throw ClassCastException.
        GraphModel.MultiEntityID multiNodeModelID = (GraphModel.MultiEntityID) rqst.getModelID();
        Vector childFocusNodeIDV = multiNodeModelID.getChildFocusEntityIDs();


		String tapeId = null;
		// One map shared by all focus libraries, so a switch wired to two requested libraries
		// becomes a single node with edges to both.
		HashMap entityMap = new HashMap();
		Timestamp prevUpdate = rqst.getTimestamp();
		Timestamp lastUpdate = null;
		// lastUpdate is null here, so the test is always true and the model is rebuilt on every
		// call.
		if (lastUpdate == null || prevUpdate == null || lastUpdate.after(prevUpdate))
		{
			gModel = new GraphModelTapeLibraryL1((GraphModelTapeLibraryL1.ID) rqst.getModelID());
            long time1 = System.currentTimeMillis();

            Iterator iter = childFocusNodeIDV.iterator();
			while (iter.hasNext())
			{
                GraphTapeLibrary.ID id = (GraphTapeLibrary.ID) iter.next();
                tapeId = (String) id.getID();
				// the ID is "<prefix>:<tape library id>"; the prefix keeps its colon
				int colonIndex = tapeId.indexOf(':');
				// For "p:42" this yields prefix "p:" and tapeId "42"; with no colon, indexOf gives
				// -1, the prefix is empty and the whole ID is parsed.
				String prefixId = tapeId.substring(0,colonIndex + 1);
				tapeId = tapeId.substring(colonIndex + 1);

			    // A non-numeric remainder makes parseInt throw NumberFormatException, which ends
			    // the whole request.
			    int tapeIdInt = Integer.parseInt(tapeId);
                // The order of the calls below matters: each step looks up in entityMap the nodes
                // that the step before it stored.
                GraphTapeLibrary gTapeLibrary = getTapeLibrary(con, gModel, entityMap, prefixId, tapeIdInt, snapshot);
                if (gTapeLibrary != null)
                {
                    getSwitchFromTape(con, gModel, entityMap, prefixId, tapeIdInt, snapshot);
                    getSwitch2TapeFromSan(con, gModel, entityMap, prefixId, tapeIdInt, snapshot);

                    // get fabrics from switches
                    getSansFromSwitch(con, gModel, entityMap,  prefixId, tapeIdInt, snapshot);
					// getZonesFromTape returns at once, so asking for zone data adds no zone
					// entities here; only the flag set on the model below records the request.
					if(rqst.getModelID().isNeedZoneData())
						getZonesFromTape(con, gModel, entityMap, tapeIdInt);

                    // Committed once per library, after all its reads.
                    commit(con);
				}
            }

			// The zone flag is copied from the request even when no focus library was found and
			// the model has no nodes.
			gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
            resp.addResponse(0, gModel);
        }
		if(TraceLogger.enableTrace) TraceLogger.exit(ViewerTapeLibraryL1.class.getName(), "getView", "");
        return gModel;
    }

    /**
     * Run from the command line, it passes the arguments and this class's name to
     * ViewerCRCommon.printQueries.
     */
    public static void main(String args[])
    {
        // className is the static field above, which holds this class's fully qualified name.
        ViewerCRCommon.printQueries(args, className);
    }

} // end ViewerTapeLibraryL1
