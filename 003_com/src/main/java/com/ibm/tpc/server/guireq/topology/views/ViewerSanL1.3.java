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

public class ViewerSanL1 extends ViewerSanL0 {
    private static boolean debug = false;

    /**
     * Builds the zone-member query for one fabric; the fabric id is its first parameter, and any
     * snapshot conditions appended at the end add their own parameters after it.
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

    public GraphFabric getFabric(Connection conn, GraphModel model,
            HashMap map, int fabricId, Integer snapshotId)
            throws SQLException {
        // Binds fabricId as the single positional parameter of SELECT_SAN, and the snapshot id is
        // bound after it.
        return getFabric(conn, model, map, SELECT_SAN(snapshotId),
                new Integer[] { new Integer(fabricId) }, snapshotId);
    }

    /**
     * Runs sql with parms bound positionally from 1, adds a GraphFabric to model and map for each
     * new fabric id, and returns the last one created; model and map may each be null.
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
            prepStmt = conn.prepareStatement(sql);
            if (parms != null) {
                for (int i = 0; i < parms.length; i++) {
                    prepStmt.setObject(i + 1, parms[i]);
                }
            }
            // Snapshot parameters are bound after the caller's parameters, so the offset passed is
            // the number already bound (zero when parms is null).
            ViewerCRCommon.setSnapshotId(prepStmt, sql, parms == null ? 0 : parms.length, snapshotId);

            rs = prepStmt.executeQuery();
            while (rs.next()) {
                // A row with no FABRIC_ID is skipped, so it neither creates a fabric nor replaces
                // the one found on an earlier row.
                Integer fid = (Integer) rs.getObject("FABRIC_ID");
                if (fid == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                                ViewerSanL1.class.getName(), methodName,
                                "FABRIC_WWN field is null:");
                    }
                    continue;
                }
                // The "fabric:" + id key is the shared lookup key that getSwitch and
                // getHostFromSan use to find this fabric in the map, so the prefix must match
                // there.
                String fKey = "fabric:" + fid;
                // When the key is already in the map, the existing object is kept, no new fabric
                // is created, and san is not reassigned by that row.
                if (map != null && map.get(fKey) != null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                                ViewerSanL1.class.getName(), methodName,
                                "Duplicated san entry:" + fKey);
                    }
                } else {
                    san = new GraphFabric(fKey);
                    populator.populateFabric(rs, san);
                    if (model != null)
                        model.put(san);
                    if (map != null)
                        map.put(fKey, san);
                }
            }
        } finally {
            // Each close is wrapped on its own so a failure closing the result set still lets the
            // statement close, and neither failure replaces an exception from the query.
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
        // Returns the fabric built from the last new row, or null when no row produced a new
        // fabric, including when every matching fabric was already in the map.
        return san;
    }

    public void getSwitchFromSan(Connection conn, GraphModel model,
            HashMap map, int fabricId, Integer snapshotId) throws SQLException
    {
        getSwitch(conn, model, map, SELECT_SWITCH_FROM_SAN(snapshotId),
                new Integer[] { new Integer(fabricId) }, snapshotId);
    }

    /**
     * Adds one GraphSwitch per distinct prefix and switch id, plus a fabric-to-switch link, to
     * model and map; map and model must not be null, and the owning fabrics must already be in
     * map.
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
                GraphFabric fabric = (GraphFabric) map
                        .get("fabric:" + fid);
                // A row whose fabric is not yet in the map ends the whole method, so later rows
                // are not read and their switches are not added, though earlier rows stay added.
                if (fabric == null) {
                    TraceLogger.traceMessage(1,
                            ViewerSwitchL2.class.getName(), methodName,
                            "No SAN graph object found: " + fid);
                    return;
                }
                if (sid == null)
                    continue;
                // The key joins prefix and id with no separator, so "AB" + 1 and "A" + "B1"-style
                // pairs rely on prefixes being distinct; a null prefix yields "null" followed by
                // the id.
                String skey = pid + sid;
                // A switch already in the map, for example one reached through another fabric,
                // gets no new object and no new fabric link from this row.
                if (map.get(skey) == null) {
                    GraphSwitch sw = new GraphSwitch(skey);
                    populator.populateSwitch(rs, sw, true);
                    model.put(sw);
                    map.put(skey, sw);

                    // Link key example: fabric 7 and switch key "S12" give "fabric2switch:7,S12".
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
     * Adds one GraphComputer per distinct prefix and host id found for fabricId, with a
     * fabric-to-server link; model and map must not be null.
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
        GraphFabric fabric = (GraphFabric) map
                .get("fabric:" + fabricId);
        // A missing fabric is only traced here and the query still runs; the first new host then
        // calls getEntityID on the null fabric and throws a NullPointerException.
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
            // One parameter, fabricId, is already bound, so the snapshot parameters start after
            // it.
            ViewerCRCommon.setSnapshotId(prepStmt, sql, 1, snapshotId);

            rs = prepStmt.executeQuery();
            while (rs.next()) {
                String pid = (String) rs.getObject("PREFIX_ID");
                Integer hid = (Integer) rs.getObject("HOST_ID");
                if (hid == null)
                    continue;
                String hkey = pid + hid;
                // A host already in the map from an earlier call gets no new link to this fabric.
                if (map.get(hkey) == null) {
                    GraphComputer gHost = new GraphComputer(hkey);
                    populator.populateHost(rs, gHost);
                    map.put(hkey, gHost);
                    model.put(gHost);

                    // Link key example: fabric 7 and host key "H3" give "fabric2server:7,H3".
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
}
