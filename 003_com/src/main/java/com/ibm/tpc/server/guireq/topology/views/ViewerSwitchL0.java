/*
 * Builds the level-0 switch topology view by reading switches, and the fabrics they belong to,
 * from the database. It places them, with fabric-to-switch links, into a GraphModelSwitchL0.
 * getView runs getSwitches first, which fills a per-request entityMap keyed by prefix plus switch
 * id, then getSansFromSwitch, which finds each switch in that map by the same key to build its
 * link. The SQL comes from SELECT_SWITCH and SELECT_SANS_FOR_SWITCH, whose table names, joins and
 * WHERE clauses are shaped by the snapshot id through ViewerCRCommon. Statements and result sets
 * are closed in finally blocks, and the connection is committed after the model is added to the
 * response.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL0;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

public class ViewerSwitchL0 extends ViewerSanL1 {

    /**
     * Class name handed to ViewerCRCommon.printQueries by main.
     */
    protected static String className = ViewerSwitchL0.class.getName();

    /**
     * One populator per viewer instance; it copies result-set columns into the GraphSwitch and
     * GraphFabric beans.
     */
    protected ViewerEntityPopulator populator = new ViewerEntityPopulator();

    /**
     * When true, each query phase prints a start marker and its elapsed time in seconds to
     * standard output.
     */
    public static boolean debug = false;

    /**
     * SELECT clause for querying switch table, using join.
     *
     * @param snapshot data snapshot Id
     * @return SELECT clause.
     */
    public static String SELECT_SWITCH(Integer snapshot) {
        // The CASE picks the first non-blank name: display name, then logical name, otherwise the
        // WWN. For example, a blank display name with logical name "core1" yields "core1". Both
        // joins are left outer, so a switch with no matching model or vendor row is still
        // returned, with MODEL or VENDOR null.
        return new String(""
                + "SELECT "
                + "\t T_RES_SWITCH.PREFIX_ID,"
                + "     CASE "
                + "WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL "
                + " and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != ''"
                + " THEN T_RES_SWITCH.DISPLAY_NAME "
                + "         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL "
                + " and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != ''"
                + " THEN T_RES_SWITCH.LOGICAL_NAME "
                + "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN "
                + "\t END DISPLAY_NAME,"
                + "     T_RES_SWITCH.SWITCH_ID SWITCH_ID,"
                + "     T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME,"
                + "     T_RES_SWITCH.SWITCH_WWN SWITCH_WWN,"
                + "     T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER,"
                + "     T_RES_SWITCH.DESCRIPTION DESCRIPTION,"
                + "     T_RES_SWITCH.IP_ADDRESS IP_ADDRESS,"
                + "     T_RES_SWITCH.DOMAIN DOMAIN,"
                + "     T_RES_SWITCH.VERSION VERSION,"
                + "     MODEL.MODEL_NAME MODEL,"
                + "     VENDOR.VENDOR_NAME VENDOR,"
                + " \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN,"
                + " \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER,"
                + " \t T_RES_SWITCH.DETECTABLE DETECTABLE,"
                + " \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + " \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,"
                + " \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS,"
                + " \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1,"
                + " \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2,"
                + " \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3"
                + " FROM "
                + ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot)
                + " T_RES_SWITCH left outer join "
                + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot)
                + " MODEL on"
                + "\tT_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID "
                + ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot)
                + " left outer join "
                + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot)
                + " VENDOR on "
                + "\tT_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID "
                + ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot)
                + ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "T_RES_SWITCH", snapshot));
    }


    /**
     * SELECT clause for querying the fabrics of the switches, using join.
     *
     * @param snapshot data snapshot Id
     * @return SELECT clause.
     */
    public static String SELECT_SANS_FOR_SWITCH(Integer snapshot) {
        // DISTINCT drops repeated switch-fabric rows. The fabric name is the display name when
        // non-blank, else the trimmed NAME, else the trimmed SAN_WWN, else FABRIC_WWN. PARENT is a
        // left outer self-join on PARENT_FABRIC_WWN, so a fabric with no parent still appears,
        // with PARENT_DISPLAY_NAME null. The link table is joined through the WHERE clause, so
        // only fabrics tied to some switch come back.
        return new String(""
                + "SELECT distinct "
                + "\t SWITCH2FABRIC.PREFIX_ID,"
                + " \t SWITCH2FABRIC.SWITCH_ID SWITCH_ID,"
                + " \t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN,"
                + " \t\tCASE "
                + "WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME "
                + "\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) "
                + "\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) "
                + "\t\t\tELSE T_RES_FABRIC.FABRIC_WWN "
                + "\t\tEND DISPLAY_NAME,"
                + " \t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID,"
                + " \t\tT_RES_FABRIC.NAME NAME,"
                + " \t\tT_RES_FABRIC.ACTIVE ACTIVE,"
                + " \t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL,"
                + " \t\tCASE "
                + "WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME "
                + "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) "
                + "\t\t\tELSE PARENT.FABRIC_WWN "
                + "\t\tEND PARENT_DISPLAY_NAME,"
                + " \t\tT_RES_FABRIC.DETECTABLE DETECTABLE,"
                + " \t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS,"
                + " \t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + " \t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1,"
                + " \t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2,"
                + " \t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 "
                + " FROM "
                + ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)
                + " T_RES_FABRIC left outer join "
                + ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)
                + " PARENT on "
                + "\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN"
                + ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot)
                + ", "
                + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", snapshot)
                + " SWITCH2FABRIC "
                + "WHERE "
                + "    T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID "
                + ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "SWITCH2FABRIC", snapshot)
                + ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC", snapshot));
    }

    /**
     * Get switches and attach to the graph model.
     *
     * @param con   Connection to the DB.
     * @param model Model for switches.
     * @param snapshot data snapshot Id
     */
    public void getSwitches(Connection con, GraphModel model, HashMap entityMap, Integer snapshot) throws java.sql.SQLException {
        String method = "getSwitches";
        if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSwitchL0.class.getName(), method, "");
        // Start time for the debug timing printed at the end of the method.
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        if (debug) System.out.println("switch...");

        GraphSwitch gSwitch = null;
        int i = 0;
        try {
            String s = SELECT_SWITCH(snapshot);
            stmt = con.prepareStatement(s);
            // No other parameters precede the snapshot id in this query, so the offset of
            // parameters already bound is 0.
            ViewerCRCommon.setSnapshotId(stmt, s, 0, snapshot);
            resultSet = stmt.executeQuery();

            while (resultSet.next()) {
                String prefixId = (String) resultSet.getObject("PREFIX_ID");
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                // A row without a switch id cannot form a key, so it is traced and skipped.
                if (switchId == null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL0.class.getName(), method, "SWITCH_ID is NULL");
                    continue;
                }
                // The key joins prefix and id as text, so prefix "P1" and id 23 give "P123".
                // getSansFromSwitch rebuilds the same key to find this switch.
                String switchKey = prefixId + switchId;

                // Duplicated Key is not allowed
                if (entityMap != null && entityMap.get(switchKey) != null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL0.class.getName(), method, "Duplicated Switch entry:" + switchKey);
                    continue;
                }
                // Only the first row for a key reaches this point. The duplicate check reads
                // entityMap, so it applies only when a map is passed.
                gSwitch = new GraphSwitch(switchKey);
                populator.populateSwitch(resultSet, gSwitch, true);
                // model and entityMap are each optional; a null one is simply not filled.
                if (model != null)
                    model.put(gSwitch);

                if (entityMap != null)
                    entityMap.put(switchKey, gSwitch);
            }
        } finally {
            // Close errors are only traced, so they never replace an exception thrown by the query
            // itself.
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSwitchL0.class.getName(), method, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSwitchL0.class.getName(), method, e);
            }
        }
        // Elapsed milliseconds divided by 1000.0 print as seconds, so 1250 ms shows as 1.25.
        if (debug) System.out.println("switch totalTime: " + (System.currentTimeMillis() - init) / 1000.0);
        if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSwitchL0.class.getName(), method, "");
    }

    /**
     * @param con
     * @param model
     * @param focusId
     * @param query
     * @throws java.sql.SQLException
     */
    public void getSansFromSwitch(Connection con, GraphModel model, HashMap entityMap, Object[] focusId, String query) throws java.sql.SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ViewerSwitchL0.class.getName(), "getSansFromSwitch (non-CR)", "");
        // Runs the snapshot-aware overload with INVALID_SNAPSHOT_ID as the snapshot argument.
        getSansFromSwitch(con, model, entityMap, focusId, query, ViewerConstants.INVALID_SNAPSHOT_ID);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ViewerSwitchL0.class.getName(), "getSansFromSwitch (non-CR)", "");
    }


    /**
     * @param con
     * @param model
     * @param focusId
     * @param query
     * @throws java.sql.SQLException
     */
    @Override
    public void getSansFromSwitch(Connection con, GraphModel model, HashMap entityMap, Object[] focusId, String query, Integer snapshot) throws java.sql.SQLException {
        String method = "getSansFromSwitch";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ViewerSwitchL0.class.getName(), method, "snapshot: " + (snapshot == null ? "null" : snapshot.toString()));
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        init = System.currentTimeMillis();
        if (debug) System.out.println("san2switch...");
        try {
            // query is caller-supplied SQL, and its first placeholders must match focusId in
            // order.
            stmt = con.prepareStatement(query);
            if (focusId != null) {
                for (int i = 0; i < focusId.length; i++) {
                    // JDBC parameters are 1-based, so focusId[0] binds to placeholder 1.
                    stmt.setObject(i + 1, focusId[i]);
                }
            }
            // Snapshot parameters follow the focus ids, so the offset is the number already bound,
            // or 0 when focusId is null.
            ViewerCRCommon.setSnapshotId(stmt, query, focusId == null ? 0 : focusId.length, snapshot);
            resultSet = stmt.executeQuery();

            while (resultSet.next()) {
                String prefixId = (String) resultSet.getObject("PREFIX_ID");
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                Integer fabricIds = (Integer) resultSet.getObject("FABRIC_ID");

                // Relies on getSwitches having already put this switch into entityMap under the
                // same prefix-plus-id key, so the call order in getView matters.
                GraphSwitch refSwitch = (GraphSwitch) entityMap.get(prefixId + switchId);
                // Each row builds a fresh fabric bean with id "fabric:" plus the fabric id, e.g.
                // "fabric:7". A fabric shared by several switches therefore comes back once per
                // switch and is put into the model each time.
                GraphFabric san = new GraphFabric("fabric:" + fabricIds);
                populator.populateFabric(resultSet, san);

                // The link id combines the fabric id and the switch key, for example fabric 7 and
                // switch "P1" 23 give "fabric2switch:7,P123". Because SELECT_SANS_FOR_SWITCH uses
                // DISTINCT, each pair appears once per prefix.
                GraphFabric2Switch san2switch = new GraphFabric2Switch("fabric2switch:" + fabricIds + ',' + prefixId + switchId);
                // The link holds only the ids of its two ends, taken from the new fabric and the
                // switch found in entityMap.
                san2switch.setFabricID((GraphFabric.ID) san.getEntityID());
                san2switch.setSwitchID((GraphSwitch.ID) refSwitch.getEntityID());

                model.put(san);
                model.put(san2switch);
            }
        } finally {
            // As in getSwitches, close failures are traced and swallowed, but here any Exception
            // is caught, not only SQLException.
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSwitchL0.class.getName(), method, e);
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSwitchL0.class.getName(), method, e);
            }
        }
        if (debug) System.out.println("san2switch totalTime: " + (System.currentTimeMillis() - init) / 1000.0);
        if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSwitchL0.class.getName(), method, "");
    }


    /**
     * Get sans from switch and attach to the graph model.
     *
     * @param con   Connection to the DB.
     * @param model Model for sans.
     * @param snapshot data snapshot Id
     */
    public void getSansFromSwitch(Connection con, GraphModel model, HashMap entityMap, Integer snapshot) throws java.sql.SQLException {
        // Uses the built-in fabric query with no focus ids, so only the snapshot parameters are
        // bound.
        getSansFromSwitch(con, model, entityMap, (Integer[]) null, SELECT_SANS_FOR_SWITCH(snapshot), snapshot);
    }


    @Override
    public void commit(Connection con) {
        try {
            // Commit failures are traced and not rethrown, so getView still returns its model.
            con.commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "commit", e);
        }
    }

    @Override
    public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp) throws java.sql.SQLException {
        if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSwitchL0.class.getName(), "getView (non-CR)", "");
        // The returned model is not used here; the caller receives it through resp.
        getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
        if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSwitchL0.class.getName(), "getView (non-CR)", "");
    }

    @Override
    public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot) throws java.sql.SQLException {
        if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSwitchL0.class.getName(), "getView", "snapshot: " + (snapshot == null ? "null" : snapshot.toString()));
        // A fresh map per request, shared by getSwitches and getSansFromSwitch for switch lookup.
        HashMap entityMap = new HashMap();
        Timestamp prevUpdate = rqst.getTimestamp();
        Timestamp lastUpdate = null;
        GraphModel gModel = null;
        // lastUpdate is null at this point, so the condition holds and the model is always built.
        if (lastUpdate == null || prevUpdate == null
                || lastUpdate.after(prevUpdate)) {
            gModel = new GraphModelSwitchL0((GraphModelSwitchL0.ID) rqst.getModelID());
            long s1 = System.currentTimeMillis();
            // Switches must load before fabrics, because the fabric links look switches up in
            // entityMap.
            getSwitches(con, gModel, entityMap, snapshot);
            getSansFromSwitch(con, gModel, entityMap, snapshot);
            // The model is stored at index 0 of the response, then flagged as carrying zone data,
            // and both steps happen before the commit.
            resp.addResponse(0, gModel);
            gModel.setWithZoneData(true);
            commit(con);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSwitchL0.class.getName(), "getView", "");
        return gModel;
    }

    /**
     * For debugging purposes: prints the queries of this view.
     *
     * @param args command line arguments passed on to the query printer.
     */
    public static void main(String[] args) {
        // Prints the SQL of the class named by className, passing the command-line arguments
        // through.
        ViewerCRCommon.printQueries(args, className);
    }
}
