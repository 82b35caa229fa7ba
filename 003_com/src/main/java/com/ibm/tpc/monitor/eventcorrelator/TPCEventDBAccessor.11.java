package com.ibm.tpc.monitor.eventcorrelator;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Random;

public class TPCEventDBAccessor {

    static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
    static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

    static final String className = TPCEventDBAccessor.class.getName();

    /**
     * Each thread gets its own Hashtable, so the alert cache in isAlertDefined is never shared
     * between threads.
     */
    private static ThreadLocal threadLocal = new ThreadLocal() {
        protected synchronized Object initialValue() {
            return new Hashtable();
        }
    };

    /**
     * Returns the fabric id of the first link row of the port for which getFabricIDFromPorts gives
     * a non-null value. It returns "" when there is no connection, no rows or an exception. If
     * rows exist but every one yields null, the null from the last row is returned.
     */
    public static String getFabricIdForPort(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForPort";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct p2p.port_id1, p2p.port_id2 " + " from t_res_port port, "
                        + "t_res_port2port p2p " + " where (port.port_id ="
                        + " p2p.port_id1 or port.port_id = p2p.port_id2 ) and port.port_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    fromDeviceId = dbr.getString("PORT_ID1");
                    toDeviceId = dbr.getString("PORT_ID2");

                    fabricId = getFabricIDFromPorts(fromDeviceId, toDeviceId);

                    // A null result means this port pair gave no fabric, so the next link row is
                    // tried.
                    if (fabricId != null) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for PortId=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                // The statement is closed before the connection. Close failures are ignored so the
                // connection close still runs.
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Works like getFabricIdForPort, but it covers every link row of every port on the given node.
     */
    public static String getFabricIdForNode(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForNode";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct p2p.port_id1, p2p.port_id2 " + " from t_res_port port, "
                        + "t_res_port2port p2p " + " where (port.port_id ="
                        + " p2p.port_id1 or port.port_id = p2p.port_id2 ) and port.node_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    fromDeviceId = dbr.getString("PORT_ID1");
                    toDeviceId = dbr.getString("PORT_ID2");

                    fabricId = getFabricIDFromPorts(fromDeviceId, toDeviceId);

                    if (fabricId != null) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for NodeId=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Resolves a fabric through each node attached to the physical PE, in turn. It stops at the
     * first node whose fabric id is neither null nor "".
     */
    public static String getFabricIdForPE(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForPE";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct node.node_id " + " from t_res_node node, " + "t_res_pe2node p2n"
                        + " where node.node_id = p2n.node_id and p2n.phy_pe_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    String nodeId = dbr.getString("NODE_ID");

                    // This opens a second connection while the outer result set is still open,
                    // because getFabricIdForNode gets its own connection.
                    fabricId = getFabricIdForNode(nodeId);

                    // getFabricIdForNode returns "" for "not found", so both "" and null move on
                    // to the next node.
                    if (fabricId != null && !fabricId.equals("")) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for PHY_PE_Id=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Works like getFabricIdForPE, but it starts from the nodes linked to the given HBA.
     */
    public static String getFabricIdForHBA(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForHBA";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct node.node_id " + " from t_res_node node, " + "t_res_node2hba n2h, t_res_hba hba "
                        + " where node.node_id = n2h.node_id " + " and n2h.hba_id = hba.hba_id and hba.hba_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    String nodeId = dbr.getString("node_id");

                    fabricId = getFabricIdForNode(nodeId);

                    if (fabricId != null && !fabricId.equals("")) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for HBA_ID=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Works like getFabricIdForHBA, but it covers the nodes of every HBA belonging to the given
     * host.
     */
    public static String getFabricIdForHost(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForHost";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct node.node_id " + " from t_res_node node, " + "t_res_node2hba n2h, t_res_hba hba "
                        + " where node.node_id = n2h.node_id " + " and n2h.hba_id = hba.hba_id " + " and hba.host_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    String nodeId = dbr.getString("NODE_ID");

                    fabricId = getFabricIdForNode(nodeId);

                    if (fabricId != null && !fabricId.equals("")) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for HOST_ID=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Fills att with "fabricId" and "SANName" for the fabric that has the given WWN. It returns
     * true whenever the lookup ran without an exception, even when no fabric matched. It returns
     * false when there is no connection or an exception was thrown.
     */
    public static boolean getFabricDataFromFabricWWN(Hashtable att, String wwn) {
        String methodName = "getFabricDataFromFabricWWN";
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            try {
                Hashtable where = new Hashtable();
                // Both keys are set to "" before the lookup, so callers still find them when
                // nothing matches or the retrieve throws.
                att.put("fabricId", "");
                att.put("SANName", "");

                where.put(Fabric.getColumnInfo("FABRIC_WWN"), wwn);

                Fabric fabric = Fabric.retrieve(connection, where);

                if (fabric != null) {
                    Hashtable attributes = new Hashtable();
                    String fabric_id = Integer.toString(fabric.getFabricId());
                    att.put("fabricId", fabric_id);

                    String name = fabric.getDisplayName();

                    // The SAN name falls back from display name to name to WWN, and finally to "",
                    // so name is never null at trim().
                    if (name == null) {
                        name = fabric.getName();
                        if (name == null) {
                            name = fabric.getFabricWwn();

                            if (name == null)
                                name = "";
                        }
                    }

                    att.put("SANName", name.trim());
                }

                retrieveOK = true;

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return retrieveOK;
    }

    /**
     * Parses the id as a long so that only a plain number is spliced into the SQL text. For
     * example, " 0042 " becomes "42". A null id or a non-numeric one throws, and callers catch
     * that and return their default.
     */
    private static String toIdLiteral(String id) {
        return Long.toString(Long.parseLong(id.trim()));
    }

    /**
     * Returns the type name of the first matching row. It returns "unknown" when there is no
     * connection, no row or an exception.
     */
    private static String getBladeNameByTypeId(int typeId) {
        String typeName = "unknown";
        String methodName = "getBladeNameByTypeId";
        DBConnection connection = null;
        DBResultSet dbr = null;
        connection = getConnection();

        if (connection != null) {
            try {

                String query = " select distinct sbt.type_name " + " from T_RES_SWITCH_BLADE_TYPE sbt " + " where sbt.switch_blade_type_id = " + typeId;

                dbr = tryQuery(connection, query);

                // Only one row is read, and any further rows are ignored.
                if (tryNext(connection, dbr)) {
                    typeName = dbr.getString("type_name");
                }

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }
        }

        return typeName;
    }

    /**
     * Bulk check whether an enabled alert is defined for any of the given conditions.
     */
    public static boolean isAnyAlertDefined(short[] conditions) {
        boolean anyAlertDefined = false;

        for (int i = 0; i < conditions.length; i++) {
            anyAlertDefined = anyAlertDefined || isAlertDefined(conditions[i]);
        }

        return anyAlertDefined;
    }

    /**
     * Returns true only when at least one enabled alert definition exists for the condition.
     */
    public static boolean isAlertDefined(short condition) {

        String methodName = "isAlertDefined";

        // look for result in thread local cache
        Boolean defined = (Boolean) ((Hashtable) threadLocal.get()).get(String.valueOf(condition));

        if (defined != null) {
            return defined.booleanValue();
        }

        String sql = "select count(alert_id) from t_alert_definition where condition = ? and enabled = '1'";

        DBConnection con = null;
        DBPreparedStatement stmt = null;
        int count = 0;

        try {
            // If no connection is returned, the call below throws inside the try. The count then
            // stays 0, and false is cached for this condition.
            con = getConnection();

            stmt = con.prepareStatement(sql);
            stmt.setShort(1, condition);
            DBResultSet rs = stmt.executeQuery();

            if (rs.next()) {
                count = rs.getInt(1);
            }

            // The result set is closed only on success. The statement and connection are always
            // closed in finally.
            rs.close();

        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignore) {
                }
            }
            if (con != null) {
                try {
                    con.close();
                } catch (Exception ignore) {
                }
            }
        }

        // write into local cache
        ((Hashtable) threadLocal.get()).put(String.valueOf(condition), new Boolean(count > 0));

        return count > 0;
    }

    public static void initializeThreadLocal() {
    }

    /**
     * Empties this thread's cache so the next isAlertDefined calls query the database again.
     */
    public static void clearThreadLocal() {
        ((Hashtable) threadLocal.get()).clear();
    }

    /**
     * Returns this thread's own cache table, not a copy.
     */
    public static Hashtable getThreadLocal() {
        return (Hashtable) threadLocal.get();
    }

    /**
     * Runs the query and retries only when the failure is a deadlock. On success it returns the
     * result set, and the caller owns it and must close its statement.
     */
    protected static DBResultSet tryQuery(DBConnection connection, String queryString) throws SQLException {
        String methodName = "tryQuery";
        boolean toRetry = false;
        int numRetries = 0;
        Random randomGenerator = new Random();
        DBResultSet dbr = null;
        
        do {
            try {
                // Auto-commit is set again on every attempt, including after the rollback of a
                // deadlocked try.
                connection.setAutoCommit(true);
                dbr = ComplexQuery.sqlQuery(connection, queryString, new Hashtable());

                // Query completed successfully
                toRetry = false;
                return dbr;
            } catch (SQLException e) {

                /*
                 * If a deadlock is signaled as the cause of the exception, retry
                 * the query up to six times.
                 */
                if (SQLExceptionHelper.isDeadlock(connection, e)) {
                    // If deadlock, must roll back the transaction to release locks
                    connection.rollback();

                    // record retry
                    numRetries++;
                    // The first attempt plus six retries gives at most seven attempts in all. The
                    // seventh deadlock rethrows the original SQLException.
                    if (numRetries <= 6) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                    "Deadlock within Retry of Operations - Retry " + numRetries + " after deadlock");
                        else
                            System.out.println(className + " " + methodName + " Retry " + numRetries + "after deadlock");

                        toRetry = true;
                        // coordinate retries between many threads
                        long msWaitPeriod = (long) ((15000 * randomGenerator.nextDouble()) * numRetries);
                        // ...but always maintain a minimum wait time
                        if (msWaitPeriod < 100) {
                            msWaitPeriod = 100;
                        }

                        // Sleep for period of time prior to next retry
                        try {
                            Thread.sleep(msWaitPeriod);
                        } catch (Exception e1) {
                            // An interrupted sleep is only printed, and the retry still goes
                            // ahead.
                            e1.printStackTrace();
                        }

                        // toRetry was set to true just above, so this branch always continues the
                        // loop.
                        if (toRetry) {
                            continue;
                        } else {
                            return null;
                        }
                    } else {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                    "Number of Retries exceeded; aborting with SQLException");
                        throw e;
                    }
                }
                // not a deadlock - toss it up to caller
                else {
                    // Any SQLException that is not a deadlock reaches the caller at once, with no
                    // rollback.
                    throw e;
                }
            }
        } while (toRetry);
        return dbr;
    }

    /**
     * Advances the cursor, with the same deadlock retry rules and back-off as tryQuery. It returns
     * the value of dbr.next() from the first attempt that does not throw.
     */
    protected static boolean tryNext(DBConnection connection, DBResultSet dbr) throws SQLException {
        String methodName = "tryNext";
        boolean toRetry = false;
        int numRetries = 0;
        Random randomGenerator = new Random();
        do {
            try {
                boolean val = dbr.next();

                // Read completed successfully
                toRetry = false;
                return val;
            } catch (SQLException e) {
                /*
                 * If a deadlock is signaled as the cause of the exception, retry
                 * the read up to six times.
                 */
                if (SQLExceptionHelper.isDeadlock(connection, e)) {
                    // If deadlock, must roll back the transaction to release locks
                    connection.rollback();

                    // record retry
                    numRetries++;
                    if (numRetries <= 6) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                    "Deadlock within Retry of Operations - Retry " + numRetries + " after deadlock");
                        else
                            System.out.println(className + " " + methodName + " Retry " + numRetries + "after deadlock");

                        toRetry = true;
                        // coordinate retries between many threads
                        long msWaitPeriod = (long) ((15000 * randomGenerator.nextDouble()) * numRetries);
                        // ...but always maintain a minimum wait time
                        if (msWaitPeriod < 100) {
                            msWaitPeriod = 100;
                        }

                        // Sleep for period of time prior to next retry
                        try {
                            Thread.sleep(msWaitPeriod);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        if (toRetry) {
                            continue;
                        } else {
                            return false;
                        }
                    } else {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                    "Number of Retries exceeded; aborting with SQLException");
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
        } while (toRetry);
        return false;
    }

}
