package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Adds to the SAN view the Fibre Channel ports of storage-system initiators on the virtual disk
 * data paths tied to the current focus, along with their first-hop switch ports and links.
 */
public class ViewerDataPathExplorer extends ViewerSanL1 {
    protected static final String className = ViewerDataPathExplorer.class.getName();

    /**
     * focusType picks which data path column is matched against the temporary topology entity: 1
     * the initiator itself, 2 DISK_ID, 3 the subsystem, 4 VOLUME_ID. focusId is bound to TMP.ID in
     * both queries. entityMap is expected to already hold the subsystem and switch entries under
     * prefix plus id keys.
     */
    public void getPortsFromInitiatorSVCs(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId, boolean withPerformance)
            throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "getPortsFromInitiatorSVCs", "");
        String query = null;
        // We need a query for each type of focus.
        switch (focusType) {
            case 1: {
                // The display name falls back to NAME when DISPLAY_NAME is null or blank after
                // RTRIM. NATURAL_KEY joins NAME and NAME_FORMAT with '+'. DISTINCT folds the
                // repeated rows that several data paths sharing one initiator port would otherwise
                // produce.
                query = "SELECT DISTINCT " + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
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
                        ",\t'subsystem:' PREFIX_ID, " +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        "\tT_RES_PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
                break;
            }
            case 2: {
                // Matches on DISK_ID alone, with no prefix condition on TMP.
                query = "SELECT DISTINCT " + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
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
                        ",\t'subsystem:' PREFIX_ID, " +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        "\tT_RES_PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
                break;
            }
            case 3: {
                // Matches both the subsystem prefix and the subsystem id against the temporary
                // entity.
                query = "SELECT DISTINCT " + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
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
                        ",\t'subsystem:' PREFIX_ID, " +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        "\tT_RES_PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
                break;
            }
            case 4: {
                // Matches on VOLUME_ID alone, with no prefix condition on TMP.
                query = "SELECT DISTINCT " + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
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
                        ",\t'subsystem:' PREFIX_ID, " +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        "\tT_RES_PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
                break;
            }
        }
        // stmt and resultSet are reused by both passes. Each pass closes them in its own finally
        // block before the next pass assigns new ones.
        GraphFCPort gPort;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        gPort = null;
        try {
            // First get the entry for the endpoints, and then build the links.
            stmt = con.prepareStatement(query);

            // The only placeholder is TMP.ID, so the temporary entity rows must be written under
            // focusId before this call.
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();
            // The first pass hands each initiator port, with its subsystem, to
            // getSubsystemPortAndPerformance. It runs before the link pass below.
            while (resultSet.next()) {
                String prefixId = (String) resultSet.getObject("PREFIX_ID");
                Integer svcId = (Integer) resultSet.getObject("SVC_ID");
                Integer portID = (Integer) resultSet.getObject("PORT_ID");
                // The key is the prefix followed by the id, for example "subsystem:" and 42 give
                // "subsystem:42". It must match the key format used when the subsystem was put
                // into entityMap. If there is no such entry, gSVC is null.
                String svcKey = prefixId + svcId;
                GraphSubsystem gSVC = (GraphSubsystem) entityMap.get(svcKey);
                // Now get the destination ports for the included SVCs.
                getSubsystemPortAndPerformance(con, model, entityMap, prefixId, svcId.intValue(), withPerformance, gSVC, portID);
            }
        } finally {
            // Close failures are only traced and never rethrown, so an SQLException from the query
            // itself still reaches the caller. The statement is closed even if closing the result
            // set failed.
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromInitiatorSVCs", e);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromInitiatorSVCs", e);
            }
        }
        // The second pass uses the same four focus filters, extended through the data path's first
        // hop: PORT1 is the initiator port, PORT2 is the switch port SWITCH_PORT_ID1, and
        // PORT2PORT is the link between them.
        switch (focusType) {
            case 1: {
                // PORT2PORT.DETECTABLE is selected as a plain DETECTABLE column, apart from
                // DETECTABLE1 and DETECTABLE2. The row is passed whole to populatePort2Port
                // further down.
                query = "SELECT DISTINCT " +
                        "\tPORT1.PORT_ID PORT1_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
                        "\t\tELSE PORT1.NAME " +
                        "\tEND PORT1_NAME, " +
                        "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                        "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, " +
                        "   PORT1.DETECTABLE DETECTABLE1, " +
                        "\tPORT2.PORT_ID PORT2_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
                        "\t\tELSE PORT2.NAME " +
                        "\tEND PORT2_NAME, " +
                        "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                        "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " +
                        "   PORT2.DETECTABLE DETECTABLE2, " +
                        "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
                        "   PORT2PORT.DETECTABLE DETECTABLE, " +
                        "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, " +
                        "\tDATAPATH.SWITCH_ID1 SWITCH_ID," +
                        "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID," +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        " " +
                        "\tT_RES_PORT PORT1, " +
                        "\tT_RES_PORT PORT2, " +
                        "\tT_VIEW_PORT2PORT PORT2PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " +
                        "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " +
                        "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
                break;
            }
            case 2: {
                query = "SELECT DISTINCT " +
                        "\tPORT1.PORT_ID PORT1_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
                        "\t\tELSE PORT1.NAME " +
                        "\tEND PORT1_NAME, " +
                        "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                        "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, " +
                        "   PORT1.DETECTABLE DETECTABLE1, " +
                        "\tPORT2.PORT_ID PORT2_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
                        "\t\tELSE PORT2.NAME " +
                        "\tEND PORT2_NAME, " +
                        "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                        "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " +
                        "   PORT2.DETECTABLE DETECTABLE2, " +
                        "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
                        "   PORT2PORT.DETECTABLE DETECTABLE, " +
                        "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, " +
                        "\tDATAPATH.SWITCH_ID1 SWITCH_ID," +
                        "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID," +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        " " +
                        "\tT_RES_PORT PORT1, " +
                        "\tT_RES_PORT PORT2, " +
                        "\tT_VIEW_PORT2PORT PORT2PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " +
                        "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " +
                        "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
                break;
            }
            case 3: {
                query = "SELECT DISTINCT " +
                        "\tPORT1.PORT_ID PORT1_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
                        "\t\tELSE PORT1.NAME " +
                        "\tEND PORT1_NAME, " +
                        "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                        "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, " +
                        "   PORT1.DETECTABLE DETECTABLE1, " +
                        "\tPORT2.PORT_ID PORT2_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
                        "\t\tELSE PORT2.NAME " +
                        "\tEND PORT2_NAME, " +
                        "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                        "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " +
                        "   PORT2.DETECTABLE DETECTABLE2, " +
                        "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
                        "   PORT2PORT.DETECTABLE DETECTABLE, " +
                        "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, " +
                        "\tDATAPATH.SWITCH_ID1 SWITCH_ID," +
                        "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID," +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        " " +
                        "\tT_RES_PORT PORT1, " +
                        "\tT_RES_PORT PORT2, " +
                        "\tT_VIEW_PORT2PORT PORT2PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " +
                        "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " +
                        "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
                break;
            }
            case 4: {
                query = "SELECT DISTINCT " +
                        "\tPORT1.PORT_ID PORT1_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
                        "\t\tELSE PORT1.NAME " +
                        "\tEND PORT1_NAME, " +
                        "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                        "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, " +
                        "   PORT1.DETECTABLE DETECTABLE1, " +
                        "\tPORT2.PORT_ID PORT2_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
                        "\t\tELSE PORT2.NAME " +
                        "\tEND PORT2_NAME, " +
                        "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                        "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " +
                        "   PORT2.DETECTABLE DETECTABLE2, " +
                        "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
                        "   PORT2PORT.DETECTABLE DETECTABLE, " +
                        "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, " +
                        "\tDATAPATH.SWITCH_ID1 SWITCH_ID," +
                        "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID," +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        " " +
                        "\tT_RES_PORT PORT1, " +
                        "\tT_RES_PORT PORT2, " +
                        "\tT_VIEW_PORT2PORT PORT2PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " +
                        "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " +
                        "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
                break;
            }
        }
        try {
            // First get the entry for the endpoints, and then build the links.
            stmt = con.prepareStatement(query);
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();
            // Each row describes one initiator port, its switch port, the link between them, and
            // the switch and subsystem they belong to.
            while (resultSet.next()) {
                // Get the ports attached to this endpoint
                Integer portID = (Integer) resultSet.getObject("PORT1_ID");
                String portName1 = (String) resultSet.getObject("PORT1_NAME");
                // PORT_NUMBER is read as a String. The id columns are cast straight to Integer, so
                // a driver that returns another numeric type for them would cause a
                // ClassCastException here.
                String portNumber1 = (String) resultSet.getObject("PORT_NUMBER1");
                // Status and detectable values pass through populator.getUpdateDictionary before
                // the cast, and are later given to setStatus.
                Integer consolidateStatus1 = (Integer) populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS1"));
                Integer detectable1 = (Integer) populator.getUpdateDictionary(resultSet.getObject("DETECTABLE1"));
                Integer portID2 = (Integer) resultSet.getObject("PORT2_ID");

                String portName2 = (String) resultSet.getObject("PORT2_NAME");
                String portNumber2 = (String) resultSet.getObject("PORT_NUMBER2");
                Integer consolidateStatus2 = (Integer) populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS2"));
                Integer detectable2 = (Integer) populator.getUpdateDictionary(resultSet.getObject("DETECTABLE2"));
                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");
                String prefixID = (String) resultSet.getObject("SW_PREFIX_ID");
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                String svcPrefixID = (String) resultSet.getObject("PREFIX_ID");
                Integer svcId = (Integer) resultSet.getObject("SVC_ID");
                String svcKey = svcPrefixID + svcId;
                // The switch key is built the same way as the subsystem key, from
                // SWITCH_PREFIX_ID1 and SWITCH_ID1. gSwitch is whatever entityMap holds under that
                // key.
                String switchKey = prefixID + switchId;
                GraphSubsystem gSVC = (GraphSubsystem) entityMap.get(svcKey);
                GraphSwitch gSwitch = (GraphSwitch) entityMap.get(switchKey);
                // A row with no initiator port id cannot be keyed, so it is traced and skipped
                // before any model entries are made.
                if (portID == null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, "getPortsFromInitiatorSVCs", "PORT_ID is NULL");
                    continue;
                }
                // Port keys are "Port:" followed by the id, for example "Port:17". The same key is
                // used by every view that shares entityMap, so a port already added is reused and
                // not duplicated.
                String portKey1 = "Port:" + portID;
                String portKey2 = "Port:" + portID2;
                gPort = (GraphFCPort) entityMap.get(portKey1);
                // A port and its switch-to-port link are created only the first time the port is
                // seen. Later rows for the same port add nothing here.
                if (gPort == null) {
                    gPort = new GraphFCPort(portKey1);
                    gPort.setDisplayName(portName1);
                    gPort.setPortNumber(portNumber1);
                    populator.setStatus(gPort, detectable1, consolidateStatus1);
                    model.put(gPort);
                    entityMap.put(portKey1, gPort);
                    // For example, a switch key of "S7" and port 17 give the key
                    // "switch2fcport:S7,17".
                    String switch2portKey = "switch2fcport:" + switchKey + ',' + portID;
                    GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
                    gSwitch2port.setFCPortID(gPort);
                    gSwitch2port.setSwitchID(gSwitch);
                    model.put(gSwitch2port);
                    entityMap.put(switch2portKey, gSwitch2port);
                }
                // The switch-side port is handled the same way: it is created once, attached to
                // the same gSwitch, and recorded under its own switch2fcport key.
                GraphFCPort gPort2 = (GraphFCPort) entityMap.get(portKey2);
                if (gPort2 == null) {
                    gPort2 = new GraphFCPort(portKey2);
                    gPort2.setDisplayName(portName2);
                    gPort2.setPortNumber(portNumber2);
                    populator.setStatus(gPort2, detectable2, consolidateStatus2);
                    model.put(gPort2);
                    entityMap.put(portKey2, gPort2);
                    String switch2portKey = "switch2fcport:" + switchKey + ',' + portID2;
                    GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
                    gSwitch2port.setFCPortID(gPort2);
                    gSwitch2port.setSwitchID(gSwitch);
                    model.put(gSwitch2port);
                    entityMap.put(switch2portKey, gSwitch2port);
                }
                if (gPort2 == null) {
                    continue;
                }
                if (gPort == null) {
                    continue;
                }
                // store the link between endpoint and switch port (if needed)
                String port2portKey = "port2port:" + svcKey + ',' + prefixID + switchId + ',' + port2portId;
                if (entityMap.get(port2portKey) == null) {
                    // The port-to-port link refers to both ends by entity id, so both ports are
                    // already in the model by this point.
                    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(port2portKey);
                    fcport2fcport.setFCPort1ID((GraphFCPort.ID) gPort.getEntityID());
                    fcport2fcport.setFCPort2ID((GraphFCPort.ID) gPort2.getEntityID());
                    // populatePort2Port reads from the current result set row, so it must run
                    // before the next call to resultSet.next().
                    populator.populatePort2Port(resultSet, fcport2fcport);
                    model.put(fcport2fcport);
                    entityMap.put(port2portKey, fcport2fcport);
                    // store the switch port to storage system link
                    GraphSwitch2Subsystem gSwitch2Subsystem = new GraphSwitch2Subsystem(port2portKey);
                    gSwitch2Subsystem.setSubsystemID(gSVC);
                    gSwitch2Subsystem.setSwitchID(gSwitch);
                    populator.populatePort2Port(resultSet, gSwitch2Subsystem);
                    model.put(gSwitch2Subsystem);
                } else {
                    if (TraceLogger.enableTrace) {
                        if (gPort2 == null) {
                            TraceLogger.traceMessage(1, className, "getPortsFromInitiatorSVCs", "Missing port entry:" + portKey1);
                        } else {
                            TraceLogger.traceMessage(1, className, "getPortsFromInitiatorSVCs", "Missing port entry:" + portKey1);
                        }
                    }

                }
            }
        } finally {
            // Closed the same way as after the first pass, so a failed close never hides an
            // earlier SQLException.
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromInitiatorSVCs", e);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromInitiatorSVCs", e);
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "getPortsFromInitiatorSVCs", "");
    }

}
