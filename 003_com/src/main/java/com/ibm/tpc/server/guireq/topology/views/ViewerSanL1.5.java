package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Adds the SAN-level link queries. Hosts, switches and subsystems must already be in entityMap
 * under their prefix+id keys, because these links are only attached to endpoints found there.
 */
public class ViewerSanL1 extends ViewerSanL0 {

        /**
         * Set only by this declaration, so the timing printouts below run only if it is edited to
         * true.
         */
        private static boolean debug = false;

        /**
         * Adds one switch-to-host link per distinct port2port row of the SAN. Rows whose host or
         * switch is not in entityMap are traced and skipped.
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
                        // The SAN id is parameter 1, so the snapshot parameters are placed after
                        // index 1.
                        stmt.setInt(1, sanId);
                        // Lets setSnapshotId bind any snapshot parameters in sqlStmt after the
                        // first position.
                        ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
                        resultSet = stmt.executeQuery();
                        while (resultSet.next()) {
                                String hostPrefixId = (String) resultSet.getObject("HOST_PREFIX_ID");
                                Integer hostId = (Integer) resultSet.getObject("HOST_ID");
                                String switchPrefixId = (String) resultSet.getObject("SWITCH_PREFIX_ID");
                                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");

                                // Keys are the prefix followed by the id, e.g. prefix "X" and id 7
                                // give "X7". They must match the keys the entities were stored
                                // under. A null prefix is appended as the text "null".
                                String switchKey = new StringBuffer().append(switchPrefixId).append(switchId).toString();
                                String hostKey = new StringBuffer().append(hostPrefixId).append(hostId).toString();

                                GraphComputer gHost = (GraphComputer) entityMap.get(hostKey);
                                GraphSwitch gSwitch = (GraphSwitch) entityMap.get(switchKey);

                                // A link is created only when both endpoints exist in the map, so
                                // it never refers to an entity missing from the model.
                                if (gHost != null && gSwitch != null) {

                                        // The port2port id is part of the key, so several physical
                                        // links between the same switch and host stay separate. A
                                        // row repeating the same switch, host and port2port triple
                                        // maps to one link, e.g. "port2port:X7,Y3,42".
                                        String switch2hostKey = new StringBuffer()
                                        .append("port2port:").append(switchPrefixId).append(switchId)
                                        .append(',').append(hostPrefixId).append(hostId)
                                        .append(',').append(port2portId).toString();

                                        // The check-then-put on entityMap keeps a repeated row
                                        // from adding a second link object.
                                        if (entityMap.get(switch2hostKey) == null) {
                                                // switch2host doesn't exist yet, create it
                                                GraphSwitch2Computer switch2host = new GraphSwitch2Computer(switch2hostKey);
                                                switch2host.setComputerID((GraphComputer.ID) gHost.getEntityID());
                                                switch2host.setSwitchID((GraphSwitch.ID) gSwitch.getEntityID());
                                                // Reads the port details from the current row, so it
                                                // must run before the next call to resultSet.next().
                                                populator.populatePort2Port(resultSet, switch2host);
                                                // The link is added both to the model and to
                                                // entityMap, so later rows and later queries see it
                                                // as existing.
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
                        // The result set and the statement are closed in separate try blocks, so a
                        // failure closing one still closes the other. Close errors are only
                        // traced. An SQLException from the query itself still reaches the caller.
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

                // Elapsed time is printed in seconds, e.g. 1500 ms prints as 1.5.
                if (debug) System.out.println(new StringBuffer().append("Switch2Host totalTime: ").append((System.currentTimeMillis() - init) / 1000.0).toString());
                if (TraceLogger.enableTrace) {
                        TraceLogger.exit(ViewerSanL1.class.getName(), "getSwitch2HostFromSan", "");
                }
        }

        /**
         * Same pattern as the host links, but for switch-to-subsystem links. Endpoints come from
         * entityMap, and rows with a missing endpoint are traced and skipped.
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
                        // The SAN id is bound first, so the snapshot parameters start after index
                        // 1.
                        stmt.setInt(1, sanId);
                        ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
                        resultSet = stmt.executeQuery();
                        while (resultSet.next()) {
                                String prefixSubsystemId = (String) resultSet.getObject("SUBSYSTEM_PREFIX_ID");
                                Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
                                String prefixSwitchId = (String) resultSet.getObject("SWITCH_PREFIX_ID");
                                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");

                                // Uses the same prefix+id key form the entities were stored under.
                                String switchKey = new StringBuffer().append(prefixSwitchId).append(switchId).toString();
                                String subsystemKey = new StringBuffer().append(prefixSubsystemId).append(subsystemId).toString();

                                GraphSubsystem refArray = (GraphSubsystem) entityMap.get(subsystemKey);
                                GraphSwitch refSwitch = (GraphSwitch) entityMap.get(switchKey);


                                // Both the subsystem and the switch must already be mapped before
                                // a link is made.
                                if (refArray != null && refSwitch != null) {

                                        // Including the port2port id keeps parallel links
                                        // distinct. An identical triple is created only once.
                                        String switch2arrayKey = new StringBuffer()
                                        .append("port2port:").append(prefixSwitchId).append(switchId)
                                        .append(',').append(prefixSubsystemId).append(subsystemId)
                                        .append(',').append(port2portId).toString();

                                        if (entityMap.get(switch2arrayKey) == null) {
                                                // switch2array doesn't exist yet, create it
                                                GraphSwitch2Subsystem switch2array = new GraphSwitch2Subsystem(switch2arrayKey);
                                                switch2array.setSubsystemID((GraphSubsystem.ID) refArray.getEntityID());
                                                switch2array.setSwitchID((GraphSwitch.ID) refSwitch.getEntityID());
                                                // Must run while the cursor is still on this row.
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
                                                        // Only the numeric id is traced here, not the full
                                                        // prefixed key.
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
                        // Separate close blocks, so a failure closing the result set does not
                        // leave the statement open.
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
         * Binds the SAN id as the focus with a null prefix, and uses the SAN query for subsystem
         * fabrics.
         */
        public void getSansFromSubsystem(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
                getSansFromSubsystem(con, model, entityMap, null, new Integer(sanId), SELECT_SANS_FROM_ARRAY_FROM_SAN(snapshot), snapshot);
        }

        /**
         * Packs the prefix and id as the first two query parameters. With a null focusId, no focus
         * parameters are bound at all.
         */
        public void getSansFromSubsystem(Connection con, GraphModel model, HashMap entityMap, String prefixId, Integer focusId, String query, Integer snapshot) throws SQLException {
                getSansFromSubsystem(con, model, entityMap, (focusId != null) ? new Object[] {prefixId, focusId} : null, query, snapshot);
        }

        /**
         * Runs query and, for each row, adds a subsystem, a fabric and the link between them. The
         * focus values fill parameters 1..n in order, and the snapshot parameters follow them.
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

                        if (focusId != null) {
                                for (int i = 0; i < focusId.length; i++) {
                                        // JDBC parameter indexes start at 1, so element i goes to
                                        // index i + 1.
                                        stmt.setObject(i + 1, focusId[i]);
                                }
                        }

                        // snapshot parameters follow the focus parameters
                        ViewerCRCommon.setSnapshotId(stmt, query, focusId == null ? 0 : focusId.length, snapshot);
                        // With a two-element focus the snapshot offset is 2. With no focus it is
                        // 0.
                        resultSet = stmt.executeQuery();
                        while (resultSet.next()) {
                                String prefixId = (String) resultSet.getObject("PREFIX_ID");
                                Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
                                Integer fabricIds = (Integer) resultSet.getObject("FABRIC_ID");

                                // These entities are built only from the row ids. This method
                                // neither reads entityMap nor stores anything in it.
                                GraphSubsystem refArray = new GraphSubsystem(new StringBuffer().append(prefixId).append(subsystemId).toString());

                                // Fabric keys have the form "fabric:<id>", e.g. "fabric:5".
                                GraphFabric san = new GraphFabric(new StringBuffer().append("fabric:").append(fabricIds).toString());

                                // The link key holds the fabric and subsystem ids but not the
                                // subsystem prefix, e.g. "fabric2subsystem:5,12".
                                GraphFabric2Subsystem gSan2array = new GraphFabric2Subsystem(new StringBuffer().append("fabric2subsystem:").append(fabricIds).append(',').append(subsystemId).toString());
                                gSan2array.setSubsystemID((GraphSubsystem.ID) refArray.getEntityID());
                                gSan2array.setFabricID((GraphFabric.ID) san.getEntityID());

                                // A new subsystem, fabric and link object is put for every row,
                                // even when the same fabric or subsystem was put by an earlier
                                // row.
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
         * Uses the host SAN query, passing the caller's prefix together with the SAN id as the
         * focus.
         */
        public void getSansFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, int sanId, Integer snapshot) throws SQLException {
                getSansFromHost(con, model, entityMap, prefixId, new Integer(sanId), SELECT_SANS_FROM_HOST_FROM_SAN(snapshot), snapshot);
        }

        /**
         * Wraps prefix and id as an Object[] focus, or passes null when focusId is null, so no
         * focus parameters are bound.
         */
        public void getSansFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, Integer focusId, String query, Integer snapshot) throws SQLException {
                getSansFromHost(con, model, entityMap, (focusId != null) ? new Object[] {prefixId, focusId} : null, query, snapshot);
        }

}
