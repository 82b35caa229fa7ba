package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerSanL1 extends ViewerSanL0 {
    private static boolean debug = false;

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
                    // JDBC parameters are 1-based, so element i goes to placeholder i+1.
                    stmt.setObject(i+1, focusId[i]);
                }
            }
            // The count passed tells setSnapshotId how many placeholders are already bound, so it
            // can bind the snapshot after them.
            ViewerCRCommon.setSnapshotId(stmt, query, ((focusId == null) ? 0 : focusId.length), snapshot);

            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                // The casts throw ClassCastException if the driver returns a different type for
                // these columns.
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                Integer fabricIds = (Integer) resultSet.getObject("FABRIC_ID");
                // The switch id is the prefix joined to the number, e.g. "S" and 12 give "S12". A
                // null prefix becomes "null12" by string concatenation. This switch is built only
                // to supply its entity ID; it is not put into the model here.
                GraphSwitch refSwitch = new GraphSwitch(prefixId+switchId);
                GraphFabric san = new GraphFabric("fabric:"+fabricIds);
                // Only this method fills fabric attributes from the row. The tape and other
                // variants add bare fabric objects.
                populator.populateFabric(resultSet, san);
                // The link key uses the raw numeric switch id, without the prefix, e.g. fabric 3
                // and switch 12 give "fabric2switch:3,12".
                GraphFabric2Switch san2switch = new GraphFabric2Switch("fabric2switch:"+fabricIds+','+switchId);
                san2switch.setFabricID((GraphFabric.ID)san.getEntityID());
                san2switch.setSwitchID((GraphSwitch.ID)refSwitch.getEntityID());
                model.put(san);
                model.put(san2switch);
            }
        } finally {
            // The result set and the statement are closed in separate try blocks, so a failure
            // closing one still lets the other close. Close errors are only traced, never
            // rethrown, so they cannot hide an exception from the body.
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
        // Elapsed time is printed in seconds, e.g. 1500 ms prints 1.5.
        if (debug) System.out.println("san2switch totalTime: "+((System.currentTimeMillis()-init)/1000.0));

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerSanL1.class.getName(), "getSansFromSwitch", "");
        }

    }

    @SuppressWarnings("unchecked")
    public void getSansFromTape(Connection con, GraphModel model, HashMap entityMap, String prefixId, int focusId, Integer snapshot) throws SQLException {
        // Binds the prefix and the focus id as parameters 1 and 2 of the fixed tape query.
        getSansFromTape(con, model, entityMap, prefixId, new Integer(focusId), SELECT_SANS_FROM_TAPE_FROM_SAN(snapshot), snapshot);
    }

    @SuppressWarnings("unchecked")
    public void getSansFromTape(Connection con, GraphModel model, HashMap entityMap, String prefixId, Integer focusId, String query, Integer snapshot) throws SQLException {
        // A null focusId passes a null array, so nothing is bound and the snapshot is bound at
        // position 0.
        Object[] ids = (focusId != null) ? new Object[] {prefixId, focusId} : null;
        getSansFromTape(con, model, entityMap, ids, query, snapshot);
    }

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
                // The key is the prefix plus the tape id, e.g. "T" and 5 give "T5".
                GraphTapeLibrary refTape = new GraphTapeLibrary(prefixId+tapeId);
                GraphFabric san = new GraphFabric("fabric:"+fabricIds);
                // The key uses the unprefixed tape id, e.g. "fabric2tape:3,5".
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

    @SuppressWarnings("unchecked")
    public void getSansFromUnknown(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
        // Binds only the SAN id as parameter 1 of the fixed query.
        getSansFromUnknown(con, model, entityMap, new Integer(sanId), SELECT_SANS_FROM_OTHER_FROM_SAN(snapshot), snapshot);
    }

    @SuppressWarnings("unchecked")
    public void getSansFromUnknown(Connection con, GraphModel model, HashMap entityMap, Integer focusId, String query, Integer snapshot) throws SQLException {
        // Unlike the tape overload, a null focusId is wrapped into a one-element array. That binds
        // null to parameter 1 and puts the snapshot at position 1.
        getSansFromUnknown(con, model, entityMap, new Integer[] {focusId}, query, snapshot);
    }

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
                // Unlike the switch and tape keys, the link key below includes the prefix, e.g.
                // fabric 3 and "O" with 7 give "fabric2other:3,O7".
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
     * Adds switch-to-tape links for one SAN. A link is made only when both endpoints are already
     * registered in entityMap under their prefix-plus-id keys. Each link is then recorded there,
     * so repeated rows are skipped.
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
            // The SAN id is parameter 1, and the snapshot follows at position 1.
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
                // Rows whose tape or switch is not in entityMap are skipped and only traced. When
                // both are missing, only the missing switch is reported.
                if ((gTape != null) && (gSwitch != null)) {
                    // The key holds both endpoints and the port2port id, e.g.
                    // "port2port:S12,T5,40". Different port pairs between the same devices
                    // therefore give separate links.
                    String switch2arrayKey = "port2port:"+
                            switchPrefixId+switchId+','+
                            tapePrefixId+tapeId+','+port2portId;
                    // This check keeps one link per key across rows and across calls that share
                    // entityMap.
                    if (entityMap.get(switch2arrayKey) == null) {
                        GraphSwitch2TapeLibrary switch2tape = new GraphSwitch2TapeLibrary(switch2arrayKey);
                        switch2tape.setTapeLibraryID((GraphTapeLibrary.ID)gTape.getEntityID());
                        switch2tape.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
                        // Link attributes are read from the current row, so this must run before
                        // the cursor advances.
                        populator.populatePort2Port(resultSet, switch2tape);
                        model.put(switch2tape);
                        // The link is registered after being added to the model, so later rows
                        // with the same key take the trace branch below.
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
                    // The trace names getSwitch2SwitchFromSan although this method is
                    // getSwitch2TapeFromSan.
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

}
