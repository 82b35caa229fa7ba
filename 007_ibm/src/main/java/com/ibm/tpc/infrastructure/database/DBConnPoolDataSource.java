package com.ibm.tpc.infrastructure.database;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * A pool of database connections created using a ConnectionPoolDataSource.
 *
 */
public class DBConnPoolDataSource implements ConnectionPoolDataSource
{
    private static final String className = DBConnPoolDataSource.class.getSimpleName();
    private static ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.DATABASE);

    private static final int DEFAULT_MAX_POOL_SIZE = 10;

    /**
     * Created lazily by getInstance and cleared by closeInstance; initializeForJunit may also set
     * it directly.
     */
    private static DBConnPoolDataSource instance = null;

    /**
     * Idle connections ready for reuse. Guarded by its own monitor, not the class lock, so
     * borrowing and returning never wait on initialize or closeInstance.
     */
    private static LinkedList<Connection> pool = new LinkedList<Connection>();

    // HashMap of leased connections. Note that HashMaps can handle null keys and values.
    private static HashMap<Connection, DBConnectionWeakReference<DBConnection>> leased = new HashMap<Connection, DBConnectionWeakReference<DBConnection>>();

    /**
     * Incremented outside any lock in getPooledConnection, so two threads leasing at once could
     * receive the same ID.
     */
    private static long currentLeaseID = 0L;

    private static boolean initialized = false;

    private static IDBConnectionNotifierFactory notifierFactory = null;

    private static String schema = null;
    private static String user = null;
    private static String password = null;

    private static int maxPoolSize = DEFAULT_MAX_POOL_SIZE;

    private static Database database = null;

    /**
     * Started at most once per JVM while mon is null; closeInstance interrupts it but leaves the
     * field set, so a later initialize does not start a new one.
     */
    private static MonitorDBActivity mon = null;

    /**
     * WeakReference subclass to keep track of leased connections.
     *
     * When a connection is leased out from the pool, it is saved in the leased HashMap using a WeakReference,
     * together with its lease ID and a stack trace recording the connection name and the leasing thread.
     * If the connection is returned to the pool properly, it is removed from the leased HashMap.
     */
    private static class DBConnectionWeakReference<T extends DBConnection> extends WeakReference<DBConnection>
    {
        /**
         * Captured at lease time so printLeasedConnections can show where a leaked connection was
         * taken.
         */
        private Throwable stackTrace = null;
        /**
         * Compared by isLeasedConnection so a stale wrapper from an earlier lease of the same
         * native connection is not taken for the current lease.
         */
        private long leaseID = -1L;

        public DBConnectionWeakReference(T dbConnection)
        {
            super(dbConnection);

            String connName = null;
            try {
                // Failure to read the client info is ignored; the trace then reports the name as
                // unknown.
                connName = dbConnection.connection.getClientInfo("ApplicationName");
            } catch (Exception e) {
            }

            String threadName = Thread.currentThread().getName();

            stackTrace = new Throwable("Leased connection name: " + (connName==null?"unknown":connName) + ", Thread name: " + threadName + ", Stack trace:");
            leaseID = dbConnection.getLeaseID();
        }

        public Throwable getStackTrace()
        {
            return stackTrace;
        }

        public long getLeaseID()
        {
            return leaseID;
        }
    }


    private DBConnPoolDataSource()
    {
        // Any failure is left to the static initialize(), whose false result is dropped here; the
        // instance is still created and getPooledConnection rejects it while initialized stays
        // false.
        initialize(); // no error handling at this point
    }

    /**
     * Set the factory used to get the notifier called when a connection succeeds or fails.
     */
    public static void setNotifierFactory(IDBConnectionNotifierFactory factory)
    {
        notifierFactory = factory;
    }

    public static final synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Marks the pool initialized without reading config or creating a Database, so later calls to
     * getPooledConnection depend on the supplied instance.
     */
    public static synchronized boolean initializeForJunit(DBConnPoolDataSource dbConnPoolDataSource)
    {
       initialized = true;
       instance = dbConnPoolDataSource;
       return true;
    }

    /*
     * read the conf file tsnmdbparms.properties , call the other initialize(...) method to perform the real initialize
     */
    public static synchronized boolean initialize()
    {
        // Calls after a successful initialize return true without reading the config file again.
        if (initialized)
            return true;

        String baseDir = System.getProperty("tsnm.baseDir");
        // Without the tsnm.baseDir system property there is no config path, so initialization
        // fails quietly.
        if (baseDir == null)
            return false;
        baseDir = baseDir.trim();

        String configFileName = baseDir + File.separator + "conf" + File.separator + "tsnmdbparms.properties";

        FileInputStream fis = null;

        try
        {
            // check if config file exists before attempting to open it
            File configFile = new File(configFileName);
            if (!configFile.exists())
            {
                // config file does not exist
                return false;
            }

            fis = new FileInputStream(configFile);

            Properties props = new Properties();
            props.load(fis);

            String driver = props.getProperty("tivoli.sanmgmt.jdbc.dbDriver");
            String url = props.getProperty("tivoli.sanmgmt.jdbc.dbURL");
            // This local shadows the static schema field; the field is set only inside the
            // six-argument initialize.
            String schema = props.getProperty("tivoli.sanmgmt.jdbc.dbSchema");
            user = props.getProperty("tivoli.sanmgmt.jdbc.dbUser");
            password = props.getProperty("tivoli.sanmgmt.jdbc.dbPassword");
            // A missing conpool.max uses 10; a non-numeric value throws NumberFormatException,
            // which the catch below turns into false.
            int max = Integer.parseInt(props.getProperty("tivoli.sanmgmt.jdbc.conpool.max", String.valueOf(DEFAULT_MAX_POOL_SIZE)));

            if (driver == null || url == null || schema == null || user == null || password == null)
            {
                // required parameters missing
                return false;
            }

            // The password is stored encrypted in the properties file and decrypted before use.
            password = Crypto.decrypt(password);

            return initialize(driver, url, schema, user, password, max);
        }
        catch (Throwable t)
        {
            // Any failure, including Errors, is reported only by the false return value and is
            // never logged.
            return false;
        }
        finally
        {
            try
            {
                if (fis != null)
                {
                    fis.close();
                }
            }
            catch (IOException e)
            {
                // Do nothing
            }
        }
    }

/*
 * The real initialization is done here; also initializes AutoIdentifier
 * and starts the database activity monitor.
 */
    public static synchronized boolean initialize(String driver, String url, String schema, String user, String password, int maxPoolSize) {

        String methodName = "initialize";

        if (initialized == false) {
            DBConnPoolDataSource.schema = schema;
            DBConnPoolDataSource.maxPoolSize = maxPoolSize;
            database = new Database(url, user, password, schema);

            DBConnPoolDataSource.user = user;
            DBConnPoolDataSource.password = password;
            DBConnPoolDataSource.maxPoolSize = maxPoolSize;

            // set initialized flag to true
            initialized = true;

            tracer.info(className, methodName, "Connection pool initialized with driver =", driver, "url =", url, "schema =", schema, "user =", user, "maxPoolSize =", maxPoolSize);

            try {
                AutoIdentifier.initialize();
            } catch (Exception e) {
                tracer.error(className, methodName, "Error initializing AutoIdentifier", e);
                return false;
            }
        }

        // Runs even when already initialized, so the monitor starts on the first successful call.
        if (mon == null) {
            mon = new MonitorDBActivity();
            mon.start();
        }

        return true;
    }

/*
 * Variant of initialize that also takes a driver jar; the driver jar is only logged.
 */
    public static synchronized boolean initialize(String driverJar, String driver, String url, String schema, String user, String password, int maxPoolSize)
    {
        String methodName = "initialize";

        if (initialized == false)
        {
            DBConnPoolDataSource.schema = schema;
            DBConnPoolDataSource.maxPoolSize = maxPoolSize;
            database = new Database(url, user, password, schema);

            // set initialized flag to true
            initialized = true;

            tracer.info(className, methodName, "Connection pool initialized with driverJar =",
                        driverJar, "driver =", driver, "url =", url, "schema =", schema, "user =", user, "maxPoolSize =", maxPoolSize);

            try {
                AutoIdentifier.initialize();
            } catch (Exception e) {
                tracer.error(className, methodName, "Error initializing AutoIdentifier", e);
                return false;
            }
        }

        if (mon == null) {
            mon = new MonitorDBActivity();
            mon.start();
        }

        return true;
    }

    /**
     * Gets the single instance of this class.  Creates the object if it does not already exist.
     * @return instance of the ConnectionPoolDataSource object.
     */
    public static synchronized DBConnPoolDataSource getInstance()
    {
        if (instance == null) {
            instance = new DBConnPoolDataSource();
        }
        return instance;
    }

    /**
     * Closes the connection pool.
     */
    public static synchronized void closeInstance() throws SQLException
    {
        if (mon != null) {
            mon.interrupt();
        }

        // Idle connections are closed first, then leased ones; a leased connection closed here is
        // no longer in leased when returned, so returnConnection closes it instead of pooling it.
        synchronized (pool) {
            for (Connection connection : pool) {
                try {
                    connection.close();
                } catch (SQLException e) {
                }
            }
            pool.clear();
        }

        synchronized (leased) {
            for (Connection connection : leased.keySet()) {
                try {
                    connection.close();
                } catch (SQLException e) {
                }
            }
            leased.clear();
        }

        AutoIdentifier.shutdown();

        // initialized stays true, so getInstance builds a new instance whose constructor skips
        // config loading and keeps the existing Database.
        instance = null;
    }

    /**
     * Returns a connection to the pool.
     *
     * @param connection connection to be placed into the pool.
     */
    public static void returnConnection(Connection connection) throws SQLException
    {
        if (connection == null)
            return;

        if (mon != null) {
            mon.removeInUseConnection(connection);
        }

        // remove connection from leased HashMap
        boolean wasLeased = false;
        // Only a connection that was still in leased may go back into the pool; a duplicate or
        // stale return is closed instead.
        synchronized (leased) {
            wasLeased = leased.remove(connection) != null;
        }

        if (!connection.isClosed())
        {
            boolean added = false;
            synchronized (pool) {
                // put connection in pool if it was leased and there is room in the pool
                if (wasLeased && pool.size() < maxPoolSize) {
                    pool.add(connection);
                    added = true;
                }
            }

            if (!added) {
                connection.close();
            }
        }
    }

    /**
     * Determines if a connection is a currently leased connection.
     */
    protected static boolean isLeasedConnection(Connection connection, long leaseID)
    {
        if (connection == null)
            return false;

        DBConnectionWeakReference<DBConnection> reference = null;
        synchronized (leased) {
            reference = leased.get(connection);
        }

        // Matches only when the map entry belongs to this exact lease, not just this native
        // connection.
        if (reference != null && reference.getLeaseID() == leaseID)
            return true;

        return false;
    }

    /*
     * Get total connection count in this connection pool.
     */
    public static int connectionCount()
    {
        // The two sizes are read under separate locks, so the total may be off by one while a
        // lease or return is in progress.
        return pooledConnectionCount() + leasedConnectionCount();
    }

    /*
     * Get the number of connections in this connection pool that are not currently leased.
     */
    public static int pooledConnectionCount()
    {
        int size = 0;
        synchronized (pool)
        {
            size = pool.size();
        }
        return size;
    }

    /*
     * Get the number of connections in this connection pool that are currently leased.
     */
    public static int leasedConnectionCount()
    {
        int size = 0;
        synchronized (leased)
        {
            size = leased.size();
        }
        return size;
    }

    /*
     * Get the number of leased connections in this connection pool that have an active transaction.
     */
    public static int activeTransactionCount()
    {
        int count = 0;
        synchronized (leased)
        {
            for (DBConnectionWeakReference<DBConnection> reference : leased.values())
            {
                DBConnection dbConnection = reference.get();
                if (dbConnection != null && dbConnection.isTransactionActive())
                    count++;
            }
        }
        return count;
    }


    /**
     * Commits or rollsback a database connection to filter out any open transactions.
     * In addition, this procedure also sets isolation level to TRANSACTION_READ_COMMITTED.
     *
     * @param connection connection to be configured.
     * @return true if connection is configured properly, false if an error occurred and the connection should be thrown away.
     */
    private boolean configureConnection(Connection connection)
    {
        if (connection == null)
            return false;

        boolean valid = false;

        try
        {
            // Autocommit is turned off so that commit or rollback below clears any transaction a
            // previous holder left open.
            connection.setAutoCommit(false);
            connection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
            valid = true;
        }
        catch (SQLException e)
        {
            valid = false;
        }
        finally
        {
            try
            {
                if (valid)
                    connection.commit();
                else
                    connection.rollback();
            }
            catch (SQLException e)
            {
                // A connection that cannot commit or roll back is closed and reported invalid so
                // the caller gets a different one.
                valid = false;
            }
            try
            {
                if (!valid)
                    connection.close();
            }
            catch (SQLException e)
            {
            }
        }
        return valid;
    }

    @Override
    public PooledConnection getPooledConnection() throws SQLException
    {
        String methodName = "getPooledConnection";

        // check to ensure If connection pool is initialized
        if (!initialized)
            throw new SQLException("Pool not initialized");

        boolean valid = false;
        Connection connection = null;
        try
        {
            // Repeats until a connection configures successfully; a bad pooled connection is
            // discarded and the next one tried, and a fresh one is made when the pool is empty. A
            // fresh connection that fails configuration ends the attempt with an SQLException.
            boolean fresh = false;
            do {
                // discard a connection that failed configuration in a previous pass
                connection = null;

                // Remove a connection if any exist in the pool
                synchronized (pool) {
                    if (pool.size() > 0) {
                        connection = pool.remove();
                    }
                }
                if (connection == null) {
                    // Create connection in none exist in the pool
                    connection = database.getNativeConnection();
                    fresh = true;
                }

                // Configure the connection for use
                valid = configureConnection(connection);
                if (!valid && fresh)
                    throw new SQLException("A new connection could not be configured");
            } while (!valid);
        }
        catch (SQLException sqle)
        {
            tracer.error(className, methodName, "Error getting pooled connection", sqle);

            // Notify DBConnectionNotifier instance of error
            String sqlState = sqle.getSQLState();
            int errorCode = sqle.getErrorCode();
            String errorMessage = sqle.getMessage();
            if (notifierFactory != null) {
                IDBConnectionNotifier notifier = notifierFactory.getIDBConnectionNotifier();
                if (notifier != null)
                    notifier.connectionFailed(sqlState, errorCode, errorMessage);
            }

            throw sqle;
        }

        DBConnection dbConnection = new DBConnection(connection, currentLeaseID++);
        dbConnection.setSchema(schema);

        // add connection to leased map
        synchronized (leased) {
            // The map key is the native connection, which stays strongly reachable through the map
            // while the DBConnection wrapper is held only weakly.
            leased.put(connection, new DBConnectionWeakReference<DBConnection>(dbConnection));
        }

        // Notify DBConnectionNotifier instance of success
        if (notifierFactory != null) {
            IDBConnectionNotifier notifier = notifierFactory.getIDBConnectionNotifier();
            if (notifier != null)
                notifier.connectionSucceeded();
        }

        if (mon != null)
            mon.addInUseConnection(connection, Thread.currentThread());

        return dbConnection;
    }

    @Override
    public PooledConnection getPooledConnection(String user, String password) throws SQLException
    {
        // Only the credentials given at initialization are supported.
        throw new SQLException("The method getPooledConnection(user, password) is not implemented");
    }

    @Override
    public PrintWriter getLogWriter() throws SQLException
    {
        return null;
    }

    @Override
    public void setLogWriter(PrintWriter out) throws SQLException
    {
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        return null;
    }

    @Override
    public void setLoginTimeout(int seconds) throws SQLException
    {
    }

    @Override
    public int getLoginTimeout() throws SQLException
    {
        return 0;
    }

    public static String getUser() {
        return user;
    }

    public static void setUser(String user) {
        DBConnPoolDataSource.user = user;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        DBConnPoolDataSource.password = password;
    }

    /*
     * Print leased connections without stack trace of SQL statements.
     */
    public static void printLeasedConnections(boolean ffdcEnabled)
    {
        printLeasedConnections(ffdcEnabled, false);
    }

    /**
     * Caller must pass a non-null writer; nothing is printed when no connections are leased.
     */
    public static void printLeasedConnections(PrintWriter pw)
    {
        synchronized (leased) {
            int size = leased.size();
            if (size > 0) {
                pw.println("Leased connection count = " + size);

                // The wrapper may already be collected, so open statements are printed only when
                // the weak reference still holds it.
                for (DBConnectionWeakReference<DBConnection> reference : leased.values()) {
                    Throwable t = reference.getStackTrace();
                    pw.println("Leased connection: ");
                    t.printStackTrace(pw);

                    // print stack traces of open statements
                    DBConnection dbConnection = reference.get();
                    if (dbConnection != null) {
                        dbConnection.printOpenStatements(pw);
                    }
                }
            }
        }
    }

    /**
     * Print stack traces of leased connections.
     */
    public static void printLeasedConnections(boolean ffdcEnabled, boolean printStatements)
    {
        String methodName = "printLeasedConnections";

        synchronized (leased) {
            int size = leased.size();
            if (size > 0) {
                // ffdcEnabled raises the output from debug to error level.
                if (ffdcEnabled)
                    tracer.error(className, methodName, "Leased connection count =", size);
                else
                    tracer.debug(className, methodName, "Leased connection count =", size);

                for (DBConnectionWeakReference<DBConnection> reference : leased.values()) {
                    Throwable t = reference.getStackTrace();
                    if (ffdcEnabled)
                        tracer.error(className, methodName, "Leased connection", t);
                    else
                        tracer.debug(className, methodName, "Leased connection", t);

                    // print stack traces of open statements
                    if (printStatements) {
                        DBConnection dbConnection = reference.get();
                        if (dbConnection != null) {
                            dbConnection.printOpenStatements(ffdcEnabled);
                        }
                    }
                }
            }
        }
    }
}
