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
 * Builds the data-path explorer view of the topology on top of ViewerSanL1, using its inherited
 * populator to fill in status and link details.
 */
public class ViewerDataPathExplorer extends ViewerSanL1 {
    protected static final String className = ViewerDataPathExplorer.class.getName();

    /*
     * Loads the target ports on the data paths of the focused entity, then the
     * switch ports they connect to, and adds the ports and their links to the model.
     * focusType selects what the focus id refers to: 1 initiator, 2 disk,
     * 3 subsystem, 4 volume.
     */
    public void getPortsFromTargets(Connection con,
                                    GraphModel model,
                                    HashMap entityMap,
                                    int focusType,
                                    Integer focusId,
                                    boolean withPerformance)
        throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "getPortsFromTargets", "");
        String query = null;
        switch (focusType) {
        case 1:
            // The four target-port queries are the same except for how the temporary focus rows
            // (TMP) are joined to the data paths. Cases 1 and 3 match on both prefix and entity
            // id. Cases 2 and 4 match on the entity id alone.
            query =
                    "SELECT DISTINCT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
                    "\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR)" +
                    " NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t " +
                    "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t " +
                    "T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t " +
                    "T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t " +
                    "T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS " +
                    "OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     " +
                    "T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t'subsystem:' PREFIX_ID, \tDATAPATH.SUBSYSTEM_ID " +
                    "FROM \tT_RES_PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                    "WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID " +
                    "and \tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and \tT_RES_PORT.PORT_ID = DATAPATH.TARGET_PORT_ID ";
            break;
        case 2:
            query =
                    "SELECT DISTINCT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
                    "\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR)" +
                    " NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t " +
                    "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t " +
                    "T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t " +
                    "T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t " +
                    "T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS " +
                    "OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     " +
                    "T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t'subsystem:' PREFIX_ID, \tDATAPATH.SUBSYSTEM_ID " +
                    "FROM \tT_RES_PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                    "WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
                    "\tT_RES_PORT.PORT_ID = DATAPATH.TARGET_PORT_ID ";
            break;
        case 3:
            query =
                    "SELECT DISTINCT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
                    "\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR)" +
                    " NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t " +
                    "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t " +
                    "T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t " +
                    "T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t " +
                    "T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS " +
                    "OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     " +
                    "T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t'subsystem:' PREFIX_ID, \tDATAPATH.SUBSYSTEM_ID " +
                    "FROM \tT_RES_PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                    "WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID = " +
                    "DATAPATH.SUBSYSTEM_PREFIX_ID and \tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and \tT_RES_PORT.PORT_ID = " +
                    "DATAPATH.TARGET_PORT_ID ";
            break;
        case 4:
            query =
                    "SELECT DISTINCT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
                    "\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR)" +
                    " NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t " +
                    "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t " +
                    "T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t " +
                    "T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t " +
                    "T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS " +
                    "OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     " +
                    "T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t'subsystem:' PREFIX_ID, \tDATAPATH.SUBSYSTEM_ID " +
                    "FROM \tT_RES_PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                    "WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
                    "\tT_RES_PORT.PORT_ID = DATAPATH.TARGET_PORT_ID ";
            break;
        }
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        String subsystemKey;
        try {
            stmt = con.prepareStatement(query);
            // The focus id is bound to TMP.ID, so the temporary topology entity rows for it must
            // already be stored before this runs. With none, both phases return no rows and the
            // model is left unchanged.
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                // PREFIX_ID is the literal 'subsystem:' from the query, so the lookup key looks
                // like "subsystem:" + 42 -> "subsystem:42". It only finds a subsystem that was put
                // into entityMap earlier under that exact form.
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");
                // String concatenation of an Integer gives "subsystem:null" when SUBSYSTEM_ID is
                // null. The map lookup can therefore return null, and that value is passed on as
                // it is.
                GraphSubsystem gArray = (GraphSubsystem)entityMap.get(prefixId + subsystemId);
                Integer portId = (Integer)resultSet.getObject("PORT_ID");
                getSubsystemPortAndPerformance(con, model, entityMap, prefixId, subsystemId, withPerformance, gArray,
                                               portId);
            }
        } finally {
            // Close failures are only traced, never rethrown, so an SQLException from the query
            // itself still reaches the caller unchanged. The result set is closed before its
            // statement.
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromTargets", e);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromTargets", e);
            }
        }
        // The second phase starts only after the first result set and statement are closed in the
        // finally block. It reuses the same stmt and resultSet variables for the switch-side
        // query.
        switch (focusType) {
        case 1:
            // Each row pairs a target port (PORT1) with the switch port at the other end of its
            // link (PORT2), through the DATAPATH columns ending in 2. It also carries the switch
            // and subsystem the path runs through.
            query =
                    "SELECT DISTINCT \tPORT1.PORT_ID PORT1_ID, \tCASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \tEND PORT1_NAME, \tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                    "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1,    PORT1.DETECTABLE DETECTABLE1, \tPORT2.PORT_ID PORT2_ID, \tCASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \tEND PORT2_NAME, \tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                    "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2,    PORT2.DETECTABLE DETECTABLE2,    PORT2PORT.PORT2PORT_ID PORT2PORT_ID,    PORT2PORT.DETECTABLE DETECTABLE, \tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, \tDATAPATH.SWITCH_ID2 SWITCH_ID,\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID,\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID FROM  " +
                    "\tT_RES_PORT PORT1, \tT_RES_PORT PORT2, \tT_VIEW_PORT2PORT PORT2PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID " +
                    "and \tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and \tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and \tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and \tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";
            break;
        case 2:
            query =
                    "SELECT DISTINCT \tPORT1.PORT_ID PORT1_ID, \tCASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \tEND PORT1_NAME, \tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                    "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1,    PORT1.DETECTABLE DETECTABLE1, \tPORT2.PORT_ID PORT2_ID, \tCASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \tEND PORT2_NAME, \tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                    "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2,    PORT2.DETECTABLE DETECTABLE2,    PORT2PORT.PORT2PORT_ID PORT2PORT_ID,    PORT2PORT.DETECTABLE DETECTABLE, \tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, \tDATAPATH.SWITCH_ID2 SWITCH_ID,\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID,\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID FROM  " +
                    "\tT_RES_PORT PORT1, \tT_RES_PORT PORT2, \tT_VIEW_PORT2PORT PORT2PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.ENTITY_ID = DATAPATH.DISK_ID and \tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and \tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
                    "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";
            break;
        case 3:
            query =
                    "SELECT DISTINCT \tPORT1.PORT_ID PORT1_ID, \tCASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \tEND PORT1_NAME, \tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                    "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1,    PORT1.DETECTABLE DETECTABLE1, \tPORT2.PORT_ID PORT2_ID, \tCASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \tEND PORT2_NAME, \tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                    "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2,    PORT2.DETECTABLE DETECTABLE2,    PORT2PORT.PORT2PORT_ID PORT2PORT_ID,    PORT2PORT.DETECTABLE DETECTABLE, \tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, \tDATAPATH.SWITCH_ID2 SWITCH_ID,\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID,\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID FROM  " +
                    "\tT_RES_PORT PORT1, \tT_RES_PORT PORT2, \tT_VIEW_PORT2PORT PORT2PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and \tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and \tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
                    "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and \tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";
            break;
        case 4:
            query =
                    "SELECT DISTINCT \tPORT1.PORT_ID PORT1_ID, \tCASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \tEND PORT1_NAME, \tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                    "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1,    PORT1.DETECTABLE DETECTABLE1, \tPORT2.PORT_ID PORT2_ID, \tCASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \tEND PORT2_NAME, \tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                    "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2,    PORT2.DETECTABLE DETECTABLE2,    PORT2PORT.PORT2PORT_ID PORT2PORT_ID,    PORT2PORT.DETECTABLE DETECTABLE, \tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, \tDATAPATH.SWITCH_ID2 SWITCH_ID,\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID,\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID FROM  " +
                    "\tT_RES_PORT PORT1, \tT_RES_PORT PORT2, \tT_VIEW_PORT2PORT PORT2PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and \tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and \tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
                    "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";
            break;
        }
        try {
            stmt = con.prepareStatement(query);
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                Integer portID = (Integer)resultSet.getObject("PORT1_ID");
                String portName1 = (String)resultSet.getObject("PORT1_NAME");
                String portNumber1 = (String)resultSet.getObject("PORT_NUMBER1");
                // Raw status and detectable values are mapped through
                // populator.getUpdateDictionary before they reach setStatus. The casts assume that
                // mapping yields Integer.
                Integer consolidateStatus1 =
                    (Integer)populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS1"));
                Integer detectable1 = (Integer)populator.getUpdateDictionary(resultSet.getObject("DETECTABLE1"));
                Integer portID2 = (Integer)resultSet.getObject("PORT2_ID");
                String portName2 = (String)resultSet.getObject("PORT2_NAME");
                String portNumber2 = (String)resultSet.getObject("PORT_NUMBER2");
                Integer consolidateStatus2 =
                    (Integer)populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS2"));
                Integer detectable2 = (Integer)populator.getUpdateDictionary(resultSet.getObject("DETECTABLE2"));
                Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
                String prefixID = (String)resultSet.getObject("PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
                String subsystemPrefixID = (String)resultSet.getObject("SUBSYSTEM_PREFIX_ID");
                Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");
                // This subsystem key uses the SUBSYSTEM_PREFIX_ID column, not the 'subsystem:'
                // literal used in the first phase. The two keys line up only if the column holds
                // that same prefix.
                subsystemKey = subsystemPrefixID + subsystemId;
                String switchKey = prefixID + switchId;
                GraphSubsystem gSubsystem = (GraphSubsystem)entityMap.get(subsystemKey);
                // gSubsystem and gSwitch are null when that entity was not loaded into entityMap
                // earlier. They are still attached to the new links as they are.
                GraphSwitch gSwitch = (GraphSwitch)entityMap.get(switchKey);
                // Ports are keyed by id alone, for example "Port:" + 17 -> "Port:17". A port
                // already in entityMap is reused, so each port id yields one node no matter how
                // many rows or paths mention it.
                String portKey1 = "Port:" + portID;
                String portKey2 = "Port:" + portID2;
                GraphFCPort gPort = (GraphFCPort)entityMap.get(portKey1);
                if (gPort == null) {
                    gPort = new GraphFCPort(portKey1);
                    gPort.setDisplayName(portName1);
                    gPort.setPortNumber(portNumber1);
                    populator.setStatus(gPort, detectable1, consolidateStatus1);
                    model.put(gPort);
                    entityMap.put(portKey1, gPort);
                    // The switch-to-port link is created only together with a new port node. A
                    // port that is already present keeps its existing links, and no second switch
                    // link is added for it. Example key: prefixID "P", switchId 5, portID 17 ->
                    // "switch2fcport:P5,17".
                    String switch2portKey = "switch2fcport:" + switchKey + ',' + portID;
                    GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
                    gSwitch2port.setFCPortID(gPort);
                    gSwitch2port.setSwitchID(gSwitch);
                    model.put(gSwitch2port);
                    entityMap.put(switch2portKey, gSwitch2port);
                }
                // Both ends are created before the link between them, so the link always refers to
                // nodes that are in the model.
                GraphFCPort gPort2 = (GraphFCPort)entityMap.get(portKey2);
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
                if (gPort2 != null && gPort != null) {
                    // The link key joins the subsystem key, the switch key and the link id. For
                    // example, "S"+3, "P"+5 and 88 give "port2port:S3,P55,88". The same physical
                    // link seen under another subsystem or switch therefore becomes a separate
                    // edge.
                    String port2portKey = "port2port:" + subsystemKey + ',' + prefixID + switchId + ',' + port2portId;
                    // SELECT DISTINCT still returns one row per differing column combination. This
                    // check keeps repeated link keys from adding duplicate edges.
                    if (entityMap.get(port2portKey) == null) {
                        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(port2portKey);
                        fcport2fcport.setFCPort1ID((GraphFCPort.ID)gPort.getEntityID());
                        fcport2fcport.setFCPort2ID((GraphFCPort.ID)gPort2.getEntityID());
                        // populatePort2Port reads from the current row of the result set, so it
                        // must run before the next call to next().
                        populator.populatePort2Port(resultSet, fcport2fcport);
                        model.put(fcport2fcport);
                        entityMap.put(port2portKey, fcport2fcport);
                        // The switch-to-subsystem edge reuses port2portKey as its own id. It is
                        // added to the model but not to entityMap, so the only thing preventing
                        // duplicates is the fabric-link entry check above.
                        GraphSwitch2Subsystem gSwitch2subsystem = new GraphSwitch2Subsystem(port2portKey);
                        gSwitch2subsystem.setSubsystemID(gSubsystem);
                        gSwitch2subsystem.setSwitchID(gSwitch);
                        populator.populatePort2Port(resultSet, gSwitch2subsystem);
                        model.put(gSwitch2subsystem);
                    } else {
                        if (TraceLogger.enableTrace) {
                            if (gPort2 == null)
                                TraceLogger.traceMessage(1, className, "getPortsFromTargets",
                                                         "Missing port entry:" + portKey1);
                            else
                                TraceLogger.traceMessage(1, className, "getPortsFromTargets",
                                                         "Missing port entry:" + portKey1);
                        }
                    }
                }
            }
        } finally {
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromTargets", e);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromTargets", e);
            }
        }
        // Exit is traced only on normal return. An SQLException thrown from either phase skips it.
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "getPortsFromTargets", "");
    }
}
