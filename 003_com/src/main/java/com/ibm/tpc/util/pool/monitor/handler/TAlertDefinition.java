/*
 * Reads alert definitions from the t_alert_definition table for a given alert type and condition.
 * A caller prepares the statement once with prepareSelect and may pass it to getByTypeAndCondition
 * repeatedly; each call binds both parameters, maps every row by column position into an
 * AlertDefinition and closes its result set, while the statement stays open and belongs to the
 * caller.
 */
package com.ibm.tpc.util.pool.monitor.handler;

import com.ibm.log.Level;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.util.pool.monitor.DatabaseConnectionEventNotifier;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.logging.ILogger;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public class TAlertDefinition {

    /**
     * Captured once when the class is loaded, so a logger assigned to the notifier afterwards is
     * not used here.
     */
    private static ILogger traceLogger = DatabaseConnectionEventNotifier.traceLogger;
    private static String CLASSNAME = TAlertDefinition.class.getName();

    /**
     * The column order here must match the order of the index++ reads in getByTypeAndCondition,
     * since values are fetched by position: alert_id is column 1 and is_client_alert column 23.
     */
    private static final String SELECT_CLAUSE = "select alert_id, creator, name, enabled, exported, exported_time, product_id, alert_type, condition, threshold_type, threshold_value, threshold_value2, snmp_trap, tec_event, os_log, os_log_severity, syslog_facility, email, notify_on_login, script_computer_id, script_name, dbms_type, is_client_alert from t_alert_definition";

    private static final String BY_TYPE_AND_CONDITION = " where alert_type = ? and condition = ?";

    /**
     * Returns a statement with two int parameters, alert type first and condition second; an
     * SQLException from preparing it propagates and the exit trace is then skipped.
     */
    public static DBPreparedStatement prepareSelect(DBConnection dbc) throws SQLException {
        String method = "prepareSelect";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method);
        }

        DBPreparedStatement preparedStatement = null;
        StringBuffer sql = new StringBuffer();

        sql.append(SELECT_CLAUSE);
        sql.append(BY_TYPE_AND_CONDITION);

        preparedStatement = dbc.prepareStatement(sql.toString());

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
        }

        return preparedStatement;
    }

    /**
     * Returns an empty list, never null, when no row matches; an SQLException propagates after the
     * result set has been closed.
     */
    public static ArrayList<AlertDefinition> getByTypeAndCondition(DBPreparedStatement preparedStatement, int type,
            int condition) throws SQLException {
        String method = "getByTypeAndCondition";
        if (traceLogger != null && traceLogger.isLogging()) {
            String[] args = { Integer.toString(type), Integer.toString(condition) };
            traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method, args);
        }
        DBResultSet resultSet = null;
        ArrayList<AlertDefinition> alertDefs = new ArrayList<AlertDefinition>();
        try {
            preparedStatement.setInt(1, type);
            preparedStatement.setInt(2, condition);
            resultSet = preparedStatement.executeQuery();
            if (resultSet != null) {
                while (resultSet.next()) {
                    AlertDefinition alertDefinition = new AlertDefinition();
                    int index = 1;
                    alertDefinition.aldAlertID = resultSet.getInt(index++);
                    alertDefinition.aldCreator = resultSet.getString(index++);

                    alertDefinition.setAldName(resultSet.getString(index++));

                    alertDefinition.aldEnabled = resultSet.getBoolean(index++);

                    alertDefinition.aldExported = resultSet.getBoolean(index++);
                    // A null exported_time is stored as 0 rather than left unset.
                    Timestamp ts = resultSet.getTimestamp(index++);
                    if (ts != null) {
                        alertDefinition.aldExportedTime = ts.getTime();
                    } else {
                        alertDefinition.aldExportedTime = 0L;
                    }
                    alertDefinition.aldProductID = resultSet.getShort(index++);

                    alertDefinition.aldType = resultSet.getShort(index++);
                    alertDefinition.aldCondition = resultSet.getShort(index++);
                    // threshold_type is read as text and converted from its first character, so
                    // "2" becomes 2; a null or empty value would throw instead.
                    alertDefinition.aldThresholdType = (byte) (resultSet.getString(index++).charAt(0) - '0');
                    alertDefinition.aldThresholdValue = resultSet.getLong(index++);
                    alertDefinition.aldThresholdValue2 = resultSet.getLong(index++);

                    alertDefinition.aldSnmpTrap = resultSet.getBoolean(index++);

                    alertDefinition.aldTecEvent = resultSet.getBoolean(index++);

                    alertDefinition.aldOsLog = resultSet.getBoolean(index++);

                    alertDefinition.aldOsLogSeverity = resultSet.getByte(index++);

                    alertDefinition.aldSyslogFacility = resultSet.getByte(index++);

                    alertDefinition.aldEmail = resultSet.getBoolean(index++);

                    alertDefinition.aldNotifyOnLogin = resultSet.getString(index++);

                    alertDefinition.aldScriptComputerID = resultSet.getInt(index++);

                    alertDefinition.aldScriptName = resultSet.getString(index++);

                    alertDefinition.aldDbmsType = resultSet.getByte(index++);

                    alertDefinition.aldIsClientAlert = resultSet.getShort(index++);
                    
                    alertDefs.add(alertDefinition);

                }

            }

        } finally {

            // Only the result set is closed here; the statement is reused by later calls and must
            // be closed by whoever prepared it.
            if (resultSet != null) {
                try {

                    resultSet.close();
                } catch (SQLException e) {}
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
        }

        return alertDefs;
    }
}
