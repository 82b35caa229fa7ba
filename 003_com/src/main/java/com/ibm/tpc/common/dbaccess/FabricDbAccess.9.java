package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;

/**
 * Each method returns a singly linked NameList chained through nlNext, one node per matching row,
 * in the order the result set returns them.
 */
public class FabricDbAccess {
    /**
     * Return a NameList catalog of zone sets for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getZoneSetsForAlert(int alertID) {
        // root is a placeholder head that is never returned. Appending through prev avoids a
        // special case for the first row, and returning root.nlNext yields null when nothing was
        // added.
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        // With no connection the caller gets null, the same as for an empty result, so the two
        // cases cannot be told apart.
        if (null == dbc)
            return root.nlNext;

        // 126 is the zone set resource type
        String query = new StringBuffer()
                .append("SELECT ZoneSet.ZSET_NAME as NAME, Attr.resource_ID as ID, Fabric.DISPLAY_NAME as FabricLabel from T_RES_ATTRIBUTE Attr, T_RES_ZSET ZoneSet, T_RES_FABRIC Fabric where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = ZoneSet.zset_id ")
                .append(" and Attr.resource_type = ")
                .append(126)
                .append(" and ZoneSet.fabric_wwn = Fabric.fabric_wwn")
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            // If an SQLException is thrown partway through, the nodes already linked stay in
            // place, so the caller can get a partial list instead of null.
            while (resultSet.next()) {
                NameList n = new NameList();
                // nlInfo carries the same resource type the query filters on, so each node records
                // which kind of resource it names.
                n.nlInfo = 126;
                n.nlID = resultSet.getInt("ID");
                // For example, zone set "ZS1" in fabric "F1" becomes "ZS1(Fabric F1)". A null
                // column is appended by StringBuffer as the text "null".
                n.nlName = new StringBuffer()
                        .append(resultSet.getString("NAME"))
                        .append("(Fabric ")
                        .append(resultSet.getString("FabricLabel"))
                        .append(")").toString();
                // Linking the node after its name is built keeps a node out of the list if
                // getString throws for that row.
                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            // Errors are only logged, and only when tracing is on. Otherwise the failure is silent
            // and the caller just sees a shorter or null list.
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneSetsForAlert",
                        e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    // The statement is reached through the result set because selectStmt is scoped
                    // to the try block. Close errors are ignored so that the connection close
                    // below still runs.
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                // dbc is never null here because of the early return, and it is closed on every
                // path after the connection is obtained.
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getZoneSetsForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

    /**
     * Return a NameList catalog of switches for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getSwitchesForAlert(int alertID) {
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        if (null == dbc)
            return root.nlNext;

        // 121 is the switch resource type
        String query = new StringBuffer()
                .append("SELECT case when (Switch.DISPLAY_NAME is not null) then Switch.DISPLAY_NAME else Switch.LOGICAL_NAME end  as NAME, Switch.SWITCH_WWN as WWN, Attr.resource_ID as ID from T_RES_ATTRIBUTE Attr, T_RES_SWITCH Switch where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = Switch.switch_id ")
                .append(" and Attr.resource_type = ")
                .append(121)
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                NameList n = new NameList();
                n.nlInfo = 121;
                n.nlID = resultSet.getInt("ID");
                // The query already prefers DISPLAY_NAME over LOGICAL_NAME. Trimming here makes a
                // blank or padded name compare correctly against the WWN below.
                String label = resultSet.getString("NAME");

                if (label != null) {
                    label = label.trim();
                }

                // The WWN is trimmed as well, so padding on either value does not stop the
                // equality test from matching.
                String wwn = resultSet.getString("WWN").trim();

                // A name that is missing, empty, or just the WWN again (ignoring case) is
                // replaced. For example, WWN "1000ABC" gives "Switch.1000ABC".
                if (label == null || label.equalsIgnoreCase("")
                        || label.equalsIgnoreCase(wwn)) {
                    label = new StringBuffer().append("Switch.").append(wwn)
                            .toString();
                }

                n.nlName = label;

                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(),
                        "getSwitchesForAlert", e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getSwitchesForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

    /**
     * Return a NameList catalog of peripheral entities for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getPeripheralEntitiesForAlert(int alertID) {
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        if (null == dbc)
            return root.nlNext;

        // 139 is the physical entity resource type
        String query = new StringBuffer()
                .append("SELECT PE.DISPLAY_NAME as LABEL, PE.PE_NAME as NAME, Attr.resource_ID as ID from T_RES_ATTRIBUTE Attr, T_RES_PHY_PE PE where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = PE.phy_pe_id ")
                .append(" and Attr.resource_type = ")
                .append(139)
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                NameList n = new NameList();
                n.nlInfo = 139;
                n.nlID = resultSet.getInt("ID");

                String label = resultSet.getString("LABEL");

                // Only null or exactly "" falls back. A label made only of spaces is kept as it
                // is, since it is not trimmed here. For example, with no display name and PE_NAME
                // "PE7", the label becomes "PhysicalEntity.PE7".
                if (label == null || label.equals("")) {
                    label = new StringBuffer().append("PhysicalEntity.")
                            .append(resultSet.getString("NAME")).toString();
                }

                n.nlName = label;
                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(),
                        "getPeripheralEntitiesForAlert", e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getPeripheralEntitiesForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

    /**
     * Return a NameList catalog of ports for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getPortsForAlert(int alertID) {
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        if (null == dbc)
            return root.nlNext;

        // 137 is the port resource type
        String query = new StringBuffer()
                .append("SELECT PORT.DISPLAY_NAME as DISPLAYNAME, PORT.NAME as NAME, Attr.resource_ID as ID from T_RES_ATTRIBUTE Attr, T_RES_PORT PORT where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = PORT.port_id ")
                .append(" and Attr.resource_type = ")
                .append(137)
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                NameList n = new NameList();
                n.nlInfo = 137;
                n.nlID = resultSet.getInt("ID");

                String label = resultSet.getString("DISPLAYNAME");

                // The same fallback applies to ports: with an empty DISPLAY_NAME and NAME "p1",
                // the label becomes "Port.p1". An all-blank display name is kept.
                if (label == null || label.equals("")) {
                    label = new StringBuffer().append("Port.")
                            .append(resultSet.getString("NAME")).toString();
                }

                n.nlName = label;
                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(), "getPortsForAlert", e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getPortsForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

    /**
     * Return a NameList catalog of nodes for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getNodesForAlert(int alertID) {
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        if (null == dbc)
            return root.nlNext;

        // 138 is the node resource type
        String query = new StringBuffer()
                .append("SELECT NODE.DISPLAY_NAME as DISPLAYNAME, NODE.NAME as NAME, Attr.resource_ID as ID from T_RES_ATTRIBUTE Attr, T_RES_NODE NODE where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = NODE.node_id ")
                .append(" and Attr.resource_type = ")
                .append(138)
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                NameList n = new NameList();
                n.nlInfo = 138;
                n.nlID = resultSet.getInt("ID");

                String label = resultSet.getString("DISPLAYNAME");

                // The same fallback applies to nodes: with an empty DISPLAY_NAME and NAME "n1",
                // the label becomes "Node.n1". An all-blank display name is kept.
                if (label == null || label.equals("")) {
                    label = new StringBuffer().append("Node.")
                            .append(resultSet.getString("NAME")).toString();
                }

                n.nlName = label;
                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(), "getNodesForAlert", e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getNodesForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

}
