package com.ibm.tpc.infrastructure.database;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.sql.StatementEventListener;

/**
 * This class is a wrapper class for java.sql.Connection.
 *
 */
public class DBConnection implements javax.sql.PooledConnection, Cloneable
{
    static final String className = DBConnection.class.getName();

    private Connection connection;		  // java.sql.Connection object
    private String schema;
    private boolean closed = false;           // to indicate whether this connection is closed
    private boolean transactionActive = false;// to indicate whether any transactions have executed on this connection
    private Vector activeSql = new Vector();  // To save the SQL statements that are active within a transaction.
    private Hashtable psCache = new Hashtable();

    private static PrintStream debug = null;
    static String traceFile = "dbtrace.log";
    static int traceFileSize = 10000000;
    static SimpleDateFormat timeFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
    static {
        try
        {
            int type = com.syrerio.sanmgmt.Environment.getEnv().environmentType();
            // For these environment types the trace file goes into the log directory under the home directory.
            switch (type) {
                // Types 1 and 4 put the trace under the home directory's log folder; any other
                // type, or a failure reading the environment, leaves the relative name
                // "dbtrace.log".
                case 1 :
                    traceFile = com.syrerio.sanmgmt.Environment.getEnv().homeDirectory() + File.separator + "log" + File.separator + traceFile;
                    break;
                case 4 :
                    traceFile = com.syrerio.sanmgmt.Environment.getEnv().homeDirectory() + File.separator + "log" + File.separator + traceFile;
                    break;
            }
        }
        catch (Throwable t){}
        try
        {
            // The trace stream appends and flushes on every println, so records survive a crash;
            // if the file cannot be opened, debug stays null and every debug print method returns
            // without output.
            debug = new PrintStream(new FileOutputStream(traceFile, true), true);
        }
        catch (Throwable t){}
    }

    // To trace all statements that match any of the patterns.
    // Multiple patterns can be specified using the property tpc.dbtrace.statement.file, one line per pattern.
    private static boolean traceStatements = false;
    private static Object[] patterns = null;
    private static PrintWriter traceOut = null;
    static
    {
        String stmtFile = System.getProperty("tpc.dbtrace.statement.file");
        if (stmtFile != null)
        {
            try
            {
                BufferedReader in = new BufferedReader(new FileReader(stmtFile));
                String line;
                Vector lines = new Vector();
                while ((line = in.readLine()) != null)
                {
                    // Each line of the file is one regular expression, and it must match the whole
                    // SQL text, because matches() is used below, not find(). A line that fails to
                    // compile stops the loop, and tracing stays off.
                    lines.add(Pattern.compile(line));
                }
                in.close();
                patterns = lines.toArray();
                traceOut = new PrintWriter(new FileWriter(stmtFile + ".out"));
                System.err.println("DBTRACE: PreparedStatement tracing turned on. Input file = " + stmtFile + ", Output File = " + stmtFile + ".out");
                // Set last, so tracing turns on only when every pattern compiled and the output
                // file opened; otherwise patterns or traceOut could be null when prepareStatement
                // reads them.
                traceStatements = true;
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
    }

    /**
     * Create a new DBConnection for the datasource to manage.
     */
    public DBConnection(Connection connection)
    {
        this.connection = connection;
    }

    /**
     * Return the underlying connection of the datasource.
     * @return		The underlying connection of the datasource.
     * @exception	SQLException
     */
    public Connection getConnection() throws SQLException
    {
        return connection;
    }

    /**
     * Set the TPC schema for the datasource, and only the specified table
     * in the specified schema requires SQL queries.
     * @param schema The TPC schema.
     * @exception SQLException
     */
    public void setSchema(String schema) throws SQLException
    {
        this.schema = schema;
        Statement stmt = null;
        try
        {
            DatabaseMetaData dbmd = connection.getMetaData();
            String db_vendor = dbmd.getDatabaseProductName();

            // Set the TPC schema for this connection
            stmt = connection.createStatement();
            if (db_vendor.startsWith("DB2"))
            {
                stmt.executeUpdate("set current schema = " + schema);
            }
            else if (db_vendor.startsWith("Oracle"))
            {
                stmt.executeUpdate("alter session set current_schema=" + schema);
            }
            connection.commit();
        }
        catch (SQLException se)
        {
            debugPrintln("Unable to set TPC schema for a new connection.");
            try
            {
                connection.rollback();
            }
            catch (Exception ignore)
            {
            }
            throw se;
        } finally {
        	if (stmt != null) {
        		try {
        			stmt.close();
        		}
        		catch (Exception ignored)
        		{}
        	}
        }
    }

    /**
     * Return the schema of the datasource.
     */
    public String getSchema()
    {
        return schema;
    }

    /**
     * This method does nothing.
     */
    public void addConnectionEventListener(
    		javax.sql.ConnectionEventListener listener)
    {
    }

    /**
     * This method does nothing.
     */
    public void removeConnectionEventListener(
    		javax.sql.ConnectionEventListener listener)
    {
    }

    /**
     * To query whether auto commit is turned on or off for the datasource.
     * @return true  - Auto commit is turned on.
     *         false - Auto commit is turned off.
     * @exception SQLException
     */
    public boolean getAutoCommit() throws SQLException
    {
        return connection.getAutoCommit();
    }

    /**
     * To turn on/off auto commit for the datasource.
     * @param autoCommit true  - Turn auto commit on.
     *                   false - Turn auto commit off.
     * @exception SQLException
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException
    {
        connection.setAutoCommit(autoCommit);
    }

    /**
     * This method checks whether the connection is in read-only mode.
     * @return true  - The connection is in read-only mode.
     *         false - The connection is not in read-only mode.
     * @exception SQLException
     */
    public boolean isReadOnly() throws SQLException
    {
        return connection.isReadOnly();
    }

    /**
     * To query whether the connection has executed any statement within a
     * transaction.
     * @return true  - The connection has executed a statement within a
     *                 transaction.
     *         false - The connection has not executed any statement yet.
     */
    public boolean isTransactionActive()
    {
        return transactionActive;
    }

    /**
     * To run the connection in read-only or read-write mode.
     * @param readOnly	true  - The connection is in read-only mode.
     *                  false - The connection is not in read-only mode.
     * @exception SQLException
     */
    public void setReadOnly(boolean readOnly) throws SQLException
    {
        connection.setReadOnly(readOnly);
    }

    /**
     * Return the transaction isolation level of the connection.
     *      TRANSACTION_NONE
     *      TRANSACTION_READ_UNCOMMITTED
     *      TRANSACTION_READ_COMMITTED
     *      TRANSACTION_REPEATABLE_READ
     *      TRANSACTION_SERIALIZABLE
     * @exception SQLException
     */
    public int getTransactionIsolation() throws SQLException
    {
        return connection.getTransactionIsolation();
    }

    /**
     * Set the transaction isolation level of the datasource.
     *      TRANSACTION_NONE
     *      TRANSACTION_READ_UNCOMMITTED
     *      TRANSACTION_READ_COMMITTED
     *      TRANSACTION_REPEATABLE_READ
     *      TRANSACTION_SERIALIZABLE
     * @exception SQLException
     */
    public void setTransactionIsolation(int level) throws SQLException
    {
        connection.setTransactionIsolation(level);
    }

    /**
     * Commit the current transaction.
     * @exception SQLException
     */
    public void commit() throws SQLException
    {
        if (connection != null)
        {
            transactionActive = false;
            activeSql.clear();
            connection.commit();
        }
    }

    /**
     * Rollback the current transaction.
     * @exception SQLException
     */
    public void rollback() throws SQLException
    {
        if (connection != null)
        {
            transactionActive = false;
            activeSql.clear();
            connection.rollback();
        }
    }

    /**
     * To close connection.
     * @exception SQLException
     */
    public void close() throws SQLException
    {
        // Only the flag test and set are locked, so exactly one caller passes; a second close is
        // logged with its stack and rejected, which keeps the same wrapper from going back to the
        // pool twice.
        synchronized(this) {
            if (closed) {
            	debugPrintException(new Exception("Multiple invocations of DBConnection.close() detected"));
                throw new SQLException("Closed connection is being closed again");
            } else {
                closed = true;
            }
        }
        try
        {
            // Statements are closed before the commit so that no open cursor is left on the pooled
            // connection for its next user.
            drainPsCache();
            if (connection != null) {
                // Uncommitted work is committed, not rolled back, when the wrapper is closed. A
                // commit failure is only logged, and the connection still goes back to the pool.
                connection.commit();
            }
        }
        catch (SQLException se)
        {
            // Print a debug statement
            if (debug != null)
            {
                debug.println(getPrintDateTime() + " Connection.commit() failed.");
                se.printStackTrace(debug);
            }
        } finally {
            transactionActive = false;
            activeSql.clear();
            if (connection != null)
            {
                // Return the connection to the pool.
                DBConnPoolDataSource.returnConnection(this);
            }
        }
    }

    /**
     * To reset the connection to its initial state.
     */
    public void clear()
    {
        // Called when the pool hands the wrapper out again; it undoes the state that close() left
        // behind. Cached statements were already drained by close().
        closed = false;
        transactionActive = false;
        activeSql.clear();
    }

    /**
     * Check whether this connection is closed.
     * @return true  - The connection is closed.
     *         false - The connection is not closed.
     * @exception SQLException
     */
    public boolean isClosed() throws SQLException
    {
        // The whole check is locked, so only one caller sets closed and returns the connection
        // to the pool.
        synchronized (this) {
            if (closed) return true;
            if (connection != null) {
                if (connection.isClosed()) {
                	closed = true;
                	// Return the connection to the pool.
                	DBConnPoolDataSource.returnConnection(this);
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Asks the driver directly and ignores the wrapper's closed flag, so the pool can tell a
     * returned wrapper from a dead connection.
     */
    protected boolean isClosedReal() throws SQLException
    {
        if (connection != null) {
            return connection.isClosed();
        } else {
            return true;
        }
    }

    protected void closeReal() throws SQLException
    {
        if (connection != null) {
            connection.close();
        }
    }

    /**
     * Create a cache PreparedStatement with the specified SQL statement.
     * @param sql The SQL statement of the PreparedStatement.
     * @return		The cache PreparedStatement.
     * @exception	SQLException
     */
    public DBPreparedStatement prepareStatement(String sql)
                  throws SQLException
    {
        DBPreparedStatement dbps = null;
        if (traceStatements)
        {
            try
            {
                for (int i=0; i<patterns.length; i++)
                {
                    if (((Pattern)patterns[i]).matcher(sql).matches())
                    {
                        Exception e = new Exception("PrepareStatement called for: " + sql);
                        e.printStackTrace(traceOut);
                        traceOut.flush();
                        break;
                    }
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        // With no type given, statements are scroll-insensitive and read-only. The (sql, boolean)
        // overload avoids this for LOB columns.
        PreparedStatement ps = connection.prepareStatement(sql,
        		ResultSet.TYPE_SCROLL_INSENSITIVE,
        		ResultSet.CONCUR_READ_ONLY);
        dbps = new DBPreparedStatement(ps, this);
        dbps.setSql(sql);
        addToPsCache(dbps);

        return dbps;
    }

    public DBPreparedStatement prepareStatement(String sql,
                                                int resultSetType,
                                                int resultSetConcurrency)
    throws SQLException
    {
        DBPreparedStatement dbps = null;
        if (traceStatements)
        {
            try
            {
                for (int i=0; i<patterns.length; i++)
                {
                    if (((Pattern)patterns[i]).matcher(sql).matches())
                    {
                        Exception e = new Exception("PrepareStatement called for: " + sql);
                        e.printStackTrace(traceOut);
                        traceOut.flush();
                        break;
                    }
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        PreparedStatement ps = connection.prepareStatement(sql,
                                                           resultSetType,
                                                           resultSetConcurrency);
        dbps = new DBPreparedStatement(ps, this);
        dbps.setSql(sql);
        addToPsCache(dbps);

        return dbps;
    }

    /**
     * To create a PreparedStatemnt with the specified SQL statement.  The lob
     * parameter is used to determine if a cursor should be set.  If it is true
     * (there is a LOB column), then no cursor characteristics will be set.
     * @param sql The SQL statement of the PreparedStatement.
     * @param lob Whether this statement has a LOB column.
     * @return	  The cache PreparedStatement.
     * @exception SQLException
     */
    public DBPreparedStatement prepareStatement(String sql, boolean lob)
    throws SQLException
    {
        DBPreparedStatement dbps = null;
        if (traceStatements)
        {
            try
            {
                for (int i=0; i<patterns.length; i++)
                {
                    if (((Pattern)patterns[i]).matcher(sql).matches())
                    {
                        Exception e = new Exception("PrepareStatement called for: " + sql);
                        e.printStackTrace(traceOut);
                        traceOut.flush();
                        break;
                    }
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        PreparedStatement ps = null;
        // For LOB statements the driver's default cursor is used, because scrollable cursors are
        // not set for LOB columns.
        if (lob) {
            ps = connection.prepareStatement(sql);
        } else {
            ps = connection.prepareStatement(sql,
            		ResultSet.TYPE_SCROLL_INSENSITIVE,
            		ResultSet.CONCUR_READ_ONLY);
        }
        if (ps != null) {
            dbps = new DBPreparedStatement(ps, this);
            dbps.setSql(sql);
            addToPsCache(dbps);
        }

        return dbps;
    }

    protected void addToPsCache(DBPreparedStatement dbps)
    {
        if (dbps != null)
        {
            // The value is a stack captured at creation time. printOpenStatements uses it to show
            // where each unclosed statement was prepared.
            psCache.put(dbps, new Exception("DBPreparedStatement created"));
        }
    }

    protected void removeFromPsCache(DBPreparedStatement dbps)
    {
        if (dbps != null)
        {
            psCache.remove(dbps);
        }
    }

    protected void drainPsCache()
    {
        synchronized (psCache)
        {
            if (psCache.size() > 0)
            {
                // Every statement is closed while the cache lock is held.
                // DBPreparedStatement.close() calls removeFromPsCache during this loop; Hashtable
                // methods lock the same monitor, which this thread already holds, so they do not
                // block. The failures that are ignored here are those thrown by close() itself.
                Enumeration enu = psCache.keys();
                while (enu.hasMoreElements())
                {
                    DBPreparedStatement dbps = (DBPreparedStatement)enu.nextElement();
                    try
                    {
                        dbps.close();
                    }
                    catch (Exception ignore){}
                }
                psCache.clear();
            }
        }
    }

	public void printOpenStatements(PrintWriter pw)
	{
		synchronized (psCache) {
			debugPrintExceptions(pw, "Open statements from " + this, psCache.elements());
		}
	}

	public void printActiveTransaction(PrintWriter pw)
	{
		debugPrintln(pw, "Transaction active = " + transactionActive);
		if (transactionActive) {
			synchronized (activeSql) {
				for (int i=0; i<activeSql.size(); i++)
				{
					debugPrintln(pw, (String)activeSql.get(i));
				}
			}
		}
	}

    protected static String getPrintDateTime()
    {
        return timeFormat.format(new java.util.Date());
    }

    public static void debugPrintln(String str)
    {
        if (debug == null)
            return;

        if (str != null)
            debug.println(getPrintDateTime() + " " + str);
    }

    public static void debugPrintln(PrintWriter pw, String str)
    {
        if (pw == null)
            return;

        if (str != null)
            pw.println(getPrintDateTime() + " " + str);
    }

    public static void debugPrintException(Exception e)
    {
        if (debug == null)
            return;

        if (e != null)
        {
            // A plain Exception with a message is used only as a stack marker, as in psCache and
            // close(). Its frames are printed under a timestamp, without the "java.lang.Exception"
            // header line that printStackTrace would write.
            if ((e.getClass() == java.lang.Exception.class) && (e.getMessage() != null))
            {
                StackTraceElement[] el = e.getStackTrace();
                synchronized(debug) {
                    debug.println(getPrintDateTime() + " " + e.getMessage());
                    for (int i=0; i<el.length; i++)
                    {
                        debug.println("\tat " + el[i]);
                    }
                }
            }
            else
            {
                synchronized(debug) {
                    debugPrintln("");
                    e.printStackTrace(debug);
                }
            }
        }

    }

    public static void debugPrintException(PrintWriter pw, Exception e)
    {
        if (pw == null)
            return;

        if (e != null)
        {
            if ((e.getClass() == java.lang.Exception.class) && (e.getMessage() != null))
            {
                StackTraceElement[] el = e.getStackTrace();
                synchronized(pw) {
                    pw.println(getPrintDateTime() + " " + e.getMessage());
                    for (int i=0; i<el.length; i++)
                    {
                        pw.println("\tat " + el[i]);
                    }
                }
            }
            else
            {
                synchronized(pw) {
                    debugPrintln(pw, "");
                    e.printStackTrace(pw);
                }
            }
        }
    }

    public static void debugPrintExceptions(String header, Enumeration enu)
    {
        if (debug == null)
            return;

        checkTraceFileSize();
        synchronized(debug) {
            if (header != null)
                debug.println(getPrintDateTime() + " " + header);
            if (enu != null)
            {
                while(enu.hasMoreElements())
                {
                    Object obj = enu.nextElement();
                    if (obj instanceof Exception)
                    {
                        debugPrintException((Exception)obj);
                    }
                }
            }
        }
    }

    public static void debugPrintExceptions(PrintWriter pw, String header, Enumeration enu)
    {
        if (pw == null)
            return;

        synchronized(pw) {
            if (header != null)
                pw.println(getPrintDateTime() + " " + header);
            // An empty or null enumeration prints "None", so an empty cache still shows a line in
            // the dump.
            if ((enu == null) || !enu.hasMoreElements())
                pw.println("\tNone");
            if (enu != null)
            {
                while(enu.hasMoreElements())
                {
                    Object obj = enu.nextElement();
                    if (obj instanceof Exception)
                    {
                        debugPrintException(pw, (Exception)obj);
                    }
                }
            }
    }
    }

    /**
     * The trace file is cut back to empty once it is over traceFileSize bytes (10,000,000 by
     * default). It is checked only from debugPrintExceptions, so single-line writes can take it
     * past the limit. The old stream is replaced but not closed.
     */
    private static synchronized void checkTraceFileSize()
    {
        try
        {
            File fileD = new File(traceFile);
            if (fileD.length() > traceFileSize)
            {
                debug = new PrintStream(new FileOutputStream(traceFile, false), true);
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Clone the datasource to make a new copy of the datasource.
     * @return The cloned datasource.
     */
    public Object clone()
    {
        DBConnection dbc = null;
        try
        {
            // This is a shallow copy. The clone shares the driver connection, activeSql and
            // psCache with the original. The Cloneable interface means super.clone() does not
            // throw here.
            dbc = (DBConnection)super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
        }
        return dbc;
    }

    /**
     * A null sql records nothing, so a statement whose sql was never set does not mark the
     * transaction active.
     */
    protected void setTransactionActive(String sql)
    {
        if (sql != null)
        {
            transactionActive = true;
            activeSql.add(sql);
        }
    }

    /**
     * This method does nothing.
     */
    public void addStatementEventListener(StatementEventListener listener) {
    }

    /**
     * This method does nothing.
     */
    public void removeStatementEventListener(StatementEventListener listener) {
    }
}
