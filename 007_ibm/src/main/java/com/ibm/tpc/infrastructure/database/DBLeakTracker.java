package com.ibm.tpc.infrastructure.database;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.leaktracker.CloseableWeakReference;
import com.ibm.srm.utils.runtime.leaktracker.LeakTracker;

import java.lang.ref.ReferenceQueue;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Class to report database leak detection when JDBC objects are garbage collected
 * that are not closed.
 * Wrapped connections, statements, and result sets are all tracked using weak references
 * so if any are garbage collected without having them closed, a leak is deemed to
 * have occurred and an error is logged.
 */
public class DBLeakTracker
{
    private static final String className = DBLeakTracker.class.getSimpleName();
    private static ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.LEAK_TRACKER);

    /**
     * Class to report leak detection when a JDBCWrapperConnection is garbage collected
     * that was not closed.
     */
    private static class JDBCWrapperConnectionWeakReference<T extends JDBCWrapperConnection> extends CloseableWeakReference<T>
    {
        // Throwable is a super class of Error and Exception, meaning that all Java error and exception
        // objects can be placed in a HashSet<Throwable>.
        private static HashSet<Throwable> connectionLeaks = new HashSet<Throwable>();

        // Save the native connection from the JDBCWrapperConnection so that we can
        // close the connection when the reference is garbage collected.
        private Connection connection = null;

        private Throwable stackTrace = null;
        private long leaseID = -1L;

        public JDBCWrapperConnectionWeakReference(T wrapperConnection, ReferenceQueue<? super T> queue)
        {
            super(wrapperConnection, queue);
            connection = wrapperConnection.connection;
            leaseID = wrapperConnection.getLeaseID();

            String connName = null;
            try {
                connName = connection.getClientInfo("ApplicationName");
            } catch (Exception e) {
            }
            String threadName = Thread.currentThread().getName();

            // Built at the point the wrapper is tracked, so it records the creating code path.
            stackTrace = new Throwable("Connection name: " + (connName==null?"unknown":connName) + ", Thread name: " + threadName + ", Stack trace: ");
        }

        /*
         * Closes a leaked non-pooled connection, or returns a leaked pooled connection to the pool.
         */
        public void close()
        {
            String methodName = "close";
            try {
                if (connection != null) {
                    // leaseID -1 marks a connection not taken from the pool: it is closed
                    // directly. A pooled one is returned only if it is still under this same
                    // lease; an already returned or reissued connection is left alone.
                    if (leaseID == -1L && !connection.isClosed()) {
                        if (!encountered(connectionLeaks, stackTrace)) {
                            tracer.error(className, methodName, "Non-pooled connection leak detected", stackTrace);
                        }

                        connection.close();
                    } else if (leaseID != -1L && DBConnPoolDataSource.isLeasedConnection(connection, leaseID)) {
                        if (!encountered(connectionLeaks, stackTrace)) {
                            tracer.error(className, methodName, "Pooled connection leak detected", stackTrace);
                        }

                        DBConnPoolDataSource.returnConnection(connection);
                    }
                }
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Class to report leak detection when a JDBCWrapperStatement is garbage collected
     * that was not closed.
     */
    private static class JDBCWrapperStatementWeakReference<T extends JDBCWrapperStatement> extends CloseableWeakReference<T>
    {
        private static HashSet<Throwable> statementLeaks = new HashSet<Throwable>();

        // Save the native statement from the JDBCWrapperStatement so that we can
        // close the statement when the reference is garbage collected.
        private Statement statement = null;

        private Throwable stackTrace = null;

        public JDBCWrapperStatementWeakReference(T wrapperStatement, ReferenceQueue<? super T> queue)
        {
            super(wrapperStatement, queue);
            statement = wrapperStatement.statement;

            // Built when the wrapper is tracked, so the trace shows where the statement was
            // created.
            stackTrace = new Throwable("Statement creation stack trace");
        }

        public void close()
        {
            String methodName = "close";
            try {
                if (statement != null && !statement.isClosed()) {
                    if (!encountered(statementLeaks, stackTrace)) {
                        tracer.error(className, methodName, "Statement leak detected", stackTrace);
                    }

                    statement.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Class to report leak detection when a JDBCWrapperResultSet is garbage collected
     * that was not closed.
     */
    private static class JDBCWrapperResultSetWeakReference<T extends JDBCWrapperResultSet> extends CloseableWeakReference<T>
    {
        private static HashSet<Throwable> resultSetLeaks = new HashSet<Throwable>();

        // Save the native result set from the JDBCWrapperResultSet so that we can
        // close the result set when the reference is garbage collected.
        private ResultSet resultSet = null;

        // Captures a description of where the result set was created in
        // order to identify the source of the leak.
        private Throwable stackTrace = null;

        public JDBCWrapperResultSetWeakReference(T wrapperResultSet, ReferenceQueue<? super T> queue)
        {
            super(wrapperResultSet, queue);
            resultSet = wrapperResultSet.resultSet;

            stackTrace = new Throwable("ResultSet creation stack trace");
        }

        public void close()
        {
            String methodName = "close";
            try {
                if (resultSet != null && !resultSet.isClosed()) {
                    if (!encountered(resultSetLeaks, stackTrace)) {
                        tracer.error(className, methodName, "ResultSet leak detected", stackTrace);
                    }

                    resultSet.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Add JDBCWrapperConnection to the leak tracker.
     */
    protected static void track(JDBCWrapperConnection wrapperConnection)
    {
        JDBCWrapperConnectionWeakReference<JDBCWrapperConnection> reference = new JDBCWrapperConnectionWeakReference<JDBCWrapperConnection>(wrapperConnection, LeakTracker.getReferenceQueue());
        LeakTracker.track(reference);
    }

    /**
     * Add JDBCWrapperStatement to the leak tracker.
     */
    protected static void track(JDBCWrapperStatement wrapperStatement)
    {
        JDBCWrapperStatementWeakReference<JDBCWrapperStatement> reference = new JDBCWrapperStatementWeakReference<JDBCWrapperStatement>(wrapperStatement, LeakTracker.getReferenceQueue());
        LeakTracker.track(reference);
    }

    /**
     * Add JDBCWrapperResultSet to the leak tracker.
     */
    protected static void track(JDBCWrapperResultSet wrapperResultSet)
    {
        JDBCWrapperResultSetWeakReference<JDBCWrapperResultSet> reference = new JDBCWrapperResultSetWeakReference<JDBCWrapperResultSet>(wrapperResultSet, LeakTracker.getReferenceQueue());
        LeakTracker.track(reference);
    }

    /*
     * If not exists in the set, adds it to the set.
     */
    private static boolean encountered(HashSet<Throwable> set, Throwable t)
    {
        if (set == null || t == null)
            return false;

        StackTraceElement[] stack = t.getStackTrace();

        synchronized (set) {
            for (Throwable ti : set) {
                // Throwables are compared by their stack frames, not identity, since every leak
                // creates a new Throwable. Each call scans the whole set, so cost grows with the
                // number of distinct leak sites.
                if (Arrays.equals(ti.getStackTrace(), stack)) {
                    // same stack trace
                    return true;
                }
            }

            // stack traces must differ
            set.add(t);
            return false;
        }
    }
}
