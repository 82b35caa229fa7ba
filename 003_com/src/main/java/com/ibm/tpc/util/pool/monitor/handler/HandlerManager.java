/*
 * Receives database connection success and failure callbacks and relays them to a set of response
 * handlers kept by handler name. On a success event it first borrows a pooled connection so each
 * handler can initialize, or on later events refresh, its table data, and only then tells every
 * handler how long the database was down. On a failure event no connection is used: each handler
 * is notified unless an exceptions resource, read once at construction, lists that handler under
 * the event's SQL state or under "sql" plus the error code. The initialized flag is the only state
 * that decides between initializing and updating.
 */
package com.ibm.tpc.util.pool.monitor.handler;

import com.ibm.log.Level;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.util.pool.monitor.DatabaseConnectionEventNotifier;
import com.ibm.tpc.util.pool.monitor.IDatabaseConnectionNotificationCallback;
import com.syrerio.sanmgmt.logging.ILogger;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class HandlerManager implements IDatabaseConnectionNotificationCallback {
    private static final String CLASS_NAME = HandlerManager.class.getName();

    /**
     * Resource name passed to getResourceAsStream; without a leading slash it resolves relative to
     * this class's package, and a missing resource just means no filtering.
     */
    private static final String EXCEPTION_LIST = "getExceptionList";

    private ILogger traceLogger = null;

    /**
     * False until a success event's initializeHandlers(DBConnection) returns without an
     * SQLException; while it stays false, each success event retries initialization instead of
     * updating.
     */
    private boolean initialized = false;

    /**
     * Maps a key (an SQL state, or "sql" followed by the error code) to the trimmed handler names
     * that must not receive failures with that key; set once in the constructor and never null,
     * though possibly empty.
     */
    private Hashtable handlerFilterConfiguration = null;

    /**
     * Handlers keyed by getHandlerName(); a second handler with the same name would replace the
     * first, and Hashtable enumeration order is unspecified, so handlers must not depend on being
     * called in any order.
     */
    private Hashtable responseHandlers = new Hashtable();

    public HandlerManager() {
        // The logger is copied from the notifier's static field at construction, so one assigned
        // there later is not seen; every trace call below checks for null.
        traceLogger = DatabaseConnectionEventNotifier.traceLogger;

        if (traceLogger != null) {
        }

        IHandler alertHandler = new AlertHandler();
        responseHandlers.put(alertHandler.getHandlerName(), alertHandler);

        // Names in the resource that match no registered handler simply never filter anything.
        handlerFilterConfiguration = getExceptionList();

        return;
    }

    public synchronized void databaseConnectionSucceeded(long elapsedTimeDown) {
        String method = "databaseUp(long elapsedTimeDown)";

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method, Long.toString(elapsedTimeDown));
        }

        // Runs before any handler is notified so handlers hold current table data; if no pooled
        // connection can be obtained the error is only traced and handlers are still notified with
        // what they already hold.
        initOrUpdateHandlers();

        Enumeration handlerEnumeration = responseHandlers.elements();
        IHandler currHandler = null;

        while (handlerEnumeration.hasMoreElements()) {
            currHandler = (IHandler) handlerEnumeration.nextElement();

            currHandler.handleDBConnectionSucceededEvent(elapsedTimeDown);
        }

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method);
        }
    }

    public void databaseConnectionFailed(String sqlState, int errorCode, String errorMsg) {
        String method = "databaseDown";

        if ((traceLogger != null) && traceLogger.isLogging()) {
            String[] args = { sqlState, String.valueOf(errorCode), errorMsg };
            traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method, args);
        }

        Enumeration handlerEnumeration = responseHandlers.elements();
        IHandler currHandler = null;

        while (handlerEnumeration.hasMoreElements()) {
            currHandler = (IHandler) handlerEnumeration.nextElement();

            String currHandlerName = currHandler.getHandlerName();

            boolean filter = false;

            // The two lookups are OR-ed, so a handler is skipped if either the SQL state or the
            // error code lists it; for example error code -4499 is looked up under the key
            // "sql-4499".
            if (handlerFilterConfiguration.isEmpty() == false) {
                if (sqlState != null) {
                    filter |= isFiltered(sqlState, currHandlerName);
                }

                String errorCodeString = "sql" + Integer.toString(errorCode);

                filter |= isFiltered(errorCodeString, currHandlerName);
            }

            /* If not filtered then process */
            if (filter == false) {
                // Handlers are never passed null strings; because the parameters themselves are
                // reassigned, the empty values stay in place for every later handler in this loop,
                // including its SQL state lookup.
                if (sqlState == null) {
                    sqlState = "";
                }

                if (errorMsg == null) {
                    errorMsg = "";
                }

                currHandler.handleDBConnectionFailedEvent(sqlState, errorCode, errorMsg);
            }
        }

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method);
        }
    }

    private void initOrUpdateHandlers() {
        String method = "initOrUpdateHandlers";

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);
        }

        DBConnection dbc = null;

        try {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

            dbc = (DBConnection) ds.getPooledConnection();

            /* get handlers ------------------------------------------------- */
            if (initialized) {
                // Handlers that were already initialized refresh their data from the same borrowed
                // connection instead.
                updateHandlers(dbc);
            } else {
                initializeHandlers(dbc);
                // Set even when some handler's initialize returned false; only an SQLException
                // leaves the flag false, so the next success event tries initialization again.
                initialized = true;
            }
        } catch (SQLException e) {
            if (traceLogger != null) {
                traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, method, e);
            }
        } finally {
            // The connection is closed whether or not the handlers succeeded, and a failure to
            // close is ignored so it cannot replace the outcome already traced.
            try {
                if (dbc != null) {
                    dbc.close();
                }
            } catch (SQLException e) {}
        }

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method);
        }
    }

    private boolean initializeHandlers(DBConnection connection) throws SQLException {
        String method = "initializeHandlers";

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);
        }

        boolean result = true;

        Enumeration handlerEnumeration = responseHandlers.elements();
        IHandler currHandler = null;

        while (handlerEnumeration.hasMoreElements()) {
            currHandler = (IHandler) handlerEnumeration.nextElement();
            // The handler call comes before && so every handler is initialized even after one
            // returns false; an SQLException from any handler stops the loop and propagates,
            // leaving later handlers uninitialized.
            result = currHandler.initialize(connection) && result;
        }

        return result;
    }

    public boolean updateHandlers(DBConnection connection) {
        boolean result = true;
        String method = "updateHandlers(DBConnection connection)";
        IHandler currHandler = null;
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);
        }

        Enumeration handlerEnumeration = responseHandlers.elements();

        while (handlerEnumeration.hasMoreElements()) {
            // The try sits inside the loop so one handler's SQLException marks the result false
            // while the remaining handlers still update.
            try {
                currHandler = (IHandler) handlerEnumeration.nextElement();

                // As in initialization, calling the handler first keeps an earlier false from
                // skipping later handlers.
                result = currHandler.update(connection) && result;
            } catch (SQLException e) {
                result = false;

                if ((traceLogger != null) && traceLogger.isLogging()) {
                    traceLogger.exception(Level.DEBUG_MAX, CLASS_NAME, method, e);
                }
            }
        }

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method, result);
        }

        return result;
    }

    /**
     * Borrows its own pooled connection and returns false when none can be obtained or any handler
     * reports failure; it leaves the initialized flag unchanged, so success events still decide
     * between initialize and update on their own.
     */
    public boolean initializeHandlers() {
        boolean result = false;
        String method = "initializeHandlers()";

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);
        }

        DBConnection dbc = null;

        try {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

            dbc = (DBConnection) ds.getPooledConnection();

            result = initializeHandlers(dbc);
        } catch (SQLException e) {
            if (traceLogger != null) {
                traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, method, e);
            }
        } finally {
            try {
                if (dbc != null) {
                    dbc.close();
                }
            } catch (SQLException e) {}
        }

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method, result);
        }

        return result;
    }

    /**
     * Same pattern as initializeHandlers(), delegating to updateHandlers(DBConnection) and
     * returning false if no pooled connection can be obtained.
     */
    public boolean updateHandlers() {
        boolean result = false;
        String method = "updateHandlers()";

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);
        }

        DBConnection dbc = null;

        try {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

            dbc = (DBConnection) ds.getPooledConnection();

            result = updateHandlers(dbc);
        } catch (SQLException e) {
            if (traceLogger != null) {
                traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, method, e);
            }
        } finally {
            try {
                if (dbc != null) {
                    dbc.close();
                }
            } catch (SQLException e) {}
        }

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method, result);
        }

        return result;
    }

    private Hashtable getExceptionList() {
        String method = "getExceptionList()";

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);
        }

        InputStream inputStream = null;
        Properties properties = new Properties();
        Hashtable result = new Hashtable();

        inputStream = this.getClass().getResourceAsStream(EXCEPTION_LIST);

        if (inputStream != null) {
            try {
                // Each property maps one key to a comma-separated list of handler names.
                properties.load(inputStream);

                /* Parse */
                Enumeration keyEnum = properties.keys();
                String key = null;
                String value = null;
                String[] handlers = null;

                while (keyEnum.hasMoreElements()) {
                    key = (String) keyEnum.nextElement();
                    value = properties.getProperty(key);

                    // For example a value "A , B" splits into "A " and " B", which the loop trims
                    // to "A" and "B" so they match handler names exactly.
                    handlers = value.split(",");

                    for (int i = 0; i < handlers.length; i++) {
                        handlers[i] = handlers[i].trim();
                    }

                    result.put(key, handlers);

                    if (traceLogger != null) {
                        traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, method, "Adding " + key + ": " + value);
                    }
                }

            } catch (IOException e) {
                // A failed read is traced and returns the empty table, which turns failure
                // filtering off.
                if (traceLogger != null) {
                    traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, method, e);
                }
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method, result);
        }

        return result;
    }

    /**
     * Returns true only when the key is present and one of its names equals the handler name
     * exactly, case included; an unknown key gives false.
     */
    private boolean isFiltered(String key, String handler) {
        boolean result = false;

        Object filterObj = handlerFilterConfiguration.get(key);

        if (filterObj != null) {
            String[] filter = (String[]) filterObj;

            for (int i = 0; i < filter.length; i++) {
                if (filter[i].equals(handler)) {
                    result = true;
                }
            }
        }

        return result;
    }

}
