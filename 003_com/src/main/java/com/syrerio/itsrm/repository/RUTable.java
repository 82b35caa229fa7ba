/*
 * Base for table writers that take an element and either update its row or insert a new one,
 * working through a connection that the subclass supplies. upsert drives the flow: update runs the
 * prepared update and counts as a success only when exactly one row changes. If it changed nothing
 * without error, insert runs, and any success is then committed on getPooledConnection. Subclasses
 * provide the SQL, the parameter strings, the connection and the prepared statements, since the
 * base statement factories return null. Static helpers obtain and release pooled connections, and
 * the mutable field m carries the current operation name into trace output.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;

/**
 * This abstract base class holds the SQL of a table and the methods to run
 * inserts, updates and selects against it.
 * 
 */
public abstract class RUTable {

    /**
     * Overwritten by upsert and update and then read when logging, so trace output names the last
     * operation that set it, not necessarily the one that failed.
     */
    protected String m = "not set";

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    RUTable() {
    }

    public abstract String getInsertSQL();

    public abstract String getUpdateSQL();

    public abstract String getInsertParams(Object element);

    public abstract String getUpdateParams(Object element);

    /**
     * Get a connection
     * 
     * @return Connection
     */
    public static DBConnection createNewPooledConnection() throws SQLException {
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        // The cast to DBConnection assumes the pool hands back that type; a different type would
        // throw ClassCastException.
        return (DBConnection) ds.getPooledConnection();
    }

    /**
     * Accepts null and only logs a close failure, so callers can call it unconditionally in
     * cleanup.
     */
    public static void closePooledConnection(DBConnection c) {
        if (c != null) {
            try {
                c.close();
            } catch (SQLException s) {
                TraceLogger.exception(RUTable.class.getName(),
                        "closePooledConnection", s);
            }
        }
    }

    /**
     * Returns the connection to be used.
     */
    protected abstract DBConnection getPooledConnection();

    public boolean upsert(Object element) {
        m = "upsert";
        // exceptionThrown separates a failed update from one that matched no row, so an insert is
        // tried only after a clean zero-row update. For example, 0 rows updated leads to insert
        // and then commit, while an SQLException returns false with no insert.
        boolean success = false;
        boolean exceptionThrown = false;
        try {
            success = update(element);
        } catch (SQLException e) {
            exceptionThrown = true;
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(RUTable.class.getName(), m, e);
            }
        }
        if (!success && !exceptionThrown) {
            success = insert(element);
        }
        // commit all the inserts and updates
        if (success) {
            try {
                // The commit runs on whatever getPooledConnection returns; if the commit fails, an
                // upsert that had succeeded returns false.
                this.getPooledConnection().commit();
            } catch (SQLException se) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(RUTable.class.getName(), m, se);
                }
                success = false;
            }
        }
        return success;
    }

    public boolean update(Object o) throws SQLException {
        m = "update";
        DBPreparedStatement updateStmt = null;
        int updated = 0;
        try {
            // The base getPreparedUpdateStatement returns null, so without an override
            // executeUpdate throws NullPointerException, and neither update nor upsert catches it.
            updateStmt = getPreparedUpdateStatement(o);
            updated = updateStmt.executeUpdate();
        } finally {
            try {
                if (updateStmt != null)
                    updateStmt.close();
            } catch (SQLException s) {
                TraceLogger.exception(RUTable.class.getName(), m,
                        s);
            }
        }
        boolean success = false;
        // Exactly one changed row counts as success; zero or several rows return false, which
        // makes upsert fall back to insert.
        if (updated == 1) {
            success = true;
        }
        return success;
    }

    /**
     * Swallows SQLException and returns false. The row count is ignored, so any execution that
     * does not throw counts as success. Unlike update, it leaves m unchanged.
     */
    public boolean insert(Object o) {
        boolean success = false;
        DBPreparedStatement insertStmt = null;
        try {
            insertStmt = getPreparedInsertStatement(o);
            insertStmt.executeUpdate();
            success = true;
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(RUTable.class.getName(), "insert", e);
            }
        } finally {
            try {
                if (insertStmt != null)
                    insertStmt.close();
            } catch (SQLException s) {
                TraceLogger.exception(RUTable.class.getName(), "insert", s);
            }
        }
        return success;
    }

    public void closePreparedStatement(DBPreparedStatement ps) {
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException s) {
            if (TraceLogger.enableTrace) {
                // Logs under FabricDbAccess's class name with the current value of m as the method
                // name.
                TraceLogger.exception(FabricDbAccess.class.getName(),
                        m, s);
            }
        }
    }

    public void close(DBPreparedStatement ps, DBConnection c) {
        String operationName = "close";
        // Closes the statement before its connection, and a failure closing one does not stop the
        // other from being closed.
        this.closePreparedStatement(ps);
        try {
            if (c != null) {
                c.close();
            }
        } catch (SQLException s) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(),
                        operationName, s);
            }
        }
    }

    /**
     * Hook for subclasses; the null default makes update fail unless it is overridden.
     */
    protected DBPreparedStatement getPreparedUpdateStatement(Object o) throws SQLException {
        return null;
    }

    /**
     * Hook for subclasses; the null default makes insert throw NullPointerException, which its
     * SQLException handler does not catch.
     */
    protected DBPreparedStatement getPreparedInsertStatement(Object o) throws SQLException {
        return null;
    }

    public DBPreparedStatement getPreparedSelectStatement(String s) throws SQLException {
        // The caller owns the returned statement and must close it, for example with
        // closePreparedStatement.
        DBPreparedStatement stmt = getPooledConnection().prepareStatement(s);
        return stmt;
    }

}
