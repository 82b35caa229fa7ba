/*
 * Wraps a JDBC PreparedStatement so that each execution is reported to the owning DBConnection and
 * traced through the logger returned by DBConstants.getLogger. DBConnection.prepareStatement
 * builds each instance, passes it the SQL text through setSql and registers it in the connection's
 * statement cache. close removes the wrapper from that cache before closing the JDBC statement.
 * executeQuery, executeUpdate and executeBatch call setTransactionActive with the SQL before
 * running it, so the connection lists that SQL as active until commit or rollback clears it. The
 * parameter setters pass their arguments straight to the JDBC statement.
 */
package com.ibm.tpc.infrastructure.database;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

public class DBPreparedStatement
{
	/**
	 * Owning connection; its statement cache and active-SQL list are updated by close and the
	 * execute methods.
	 */
	DBConnection connection = null;
    PreparedStatement preparedStatement = null;
    /**
     * Metadata cache filled on the first getMetaData call and reused afterwards.
     */
    ResultSetMetaData rsmd = null;
    /**
     * Stays null unless setSql is called; with null, setTransactionActive records nothing and the
     * trace text leaves out the SQL.
     */
    private String sql;

    private static String className = DBPreparedStatement.class.getName();

    /**
     * These match the JDBC Statement codes (-3 and -2) that can appear in the count array
     * executeBatch returns.
     */
    public static final int EXECUTE_FAILED = -3;
    public static final int SUCCESS_NO_INFO = -2;

    /**
     * Initialize the prepared statement for the datasource.
     * @param preparedStatement The prepared statement object to be managed.
     * @param connection The datasource to be managed.
     * @exception	SQLException
     */
    public DBPreparedStatement(PreparedStatement preparedStatement, DBConnection connection)
             throws SQLException {

       // Both references are required, because close and the execute methods use connection
       // without a null check.
       if ((preparedStatement == null) || (connection == null))
           throw new SQLException("DBPreparedStatement constructor called with null "
                                  + "PreparedStatement or DBConnection");

          this.preparedStatement = preparedStatement;
          this.connection = connection;
    }

    /**
     * Close the prepared statement for the datasource.
     * @exception SQLException
     */
    public void close() throws SQLException
    {
        // Removal comes first, so the wrapper leaves the cache even if the JDBC close throws.
        connection.removeFromPsCache(this);
        if (preparedStatement != null)
            preparedStatement.close();
    }

    public void addBatch() throws SQLException
    {
        if (preparedStatement != null)
            preparedStatement.addBatch();
    }

    public int [] executeBatch() throws SQLException
    {
        int [] count = null;
        String methodName = "executeBatch";
        // The trace text is the driver's toString of the statement; executeBatch does not append
        // the SQL.
        String traceLog = preparedStatement.toString();
        ILogger traceLogger = DBConstants.getLogger();
		// Two entry records are written when logging is on: a TYPE_ENTRY with class and method
		// name, then a TYPE_INFO carrying the statement text.
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(
		              IRecordType.TYPE_ENTRY,
		              className,
		              methodName);
		}
		
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_INFO, methodName, traceLog);

        if (preparedStatement != null)
        {
            // Recorded before executing, so the SQL is listed as active even when the batch
            // throws.
            connection.setTransactionActive(sql);
            count = preparedStatement.executeBatch();
        }

        // The exit record is written only on a normal return; an SQLException from the driver
        // skips it.
        if ((traceLogger != null) && (traceLogger.isLogging()))
			traceLogger.exit(
		              IRecordType.TYPE_EXIT,
		              className,
		              methodName);

        return count;
    }

    public void clearBatch() throws SQLException
    {
        if (preparedStatement != null)
            preparedStatement.clearBatch();
    }

    public DBResultSet executeQuery() throws SQLException
    {
		DBResultSet dbr = null;
	    String methodName = "executeQuery";
	    // For example, the driver's toString, then ", ", then the SQL text when setSql was called.
	    String traceLog = preparedStatement.toString() + ((sql != null) ? (", " + sql) : "");
        ILogger traceLogger = DBConstants.getLogger();
	    if (traceLogger != null && traceLogger.isLogging()) {
		    traceLogger.entry(
		    		IRecordType.TYPE_ENTRY,
		    		className,
		    		methodName);
	    }
	    if ((traceLogger != null) && (traceLogger.isLogging()))
	        traceLogger.entry(IRecordType.TYPE_INFO, methodName, traceLog);

	    // Unlike executeBatch, this runs without checking preparedStatement for null.
	    connection.setTransactionActive(sql);
	    ResultSet rs = preparedStatement.executeQuery();
	    // The result set is wrapped together with a reference to this statement.
	    dbr = new DBResultSet(rs,this);

	    if ((traceLogger != null) && (traceLogger.isLogging()))
	        traceLogger.exit(
	        		IRecordType.TYPE_EXIT,
	        		className,
	        		methodName);

	    return dbr;
    }

    public int executeUpdate() throws SQLException
    {
        int count = 0;
        String methodName = "executeUpdate";
        String traceLog = preparedStatement.toString() + ((sql != null) ? (", " + sql) : "");
        ILogger traceLogger = DBConstants.getLogger();

        if (traceLogger != null && traceLogger.isLogging()) 
        traceLogger.entry(
                IRecordType.TYPE_ENTRY,
                className,
                methodName);
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_INFO, methodName, traceLog);

        // The SQL is marked active before the update runs, so a failing update still shows up in
        // printActiveTransaction until commit or rollback.
        connection.setTransactionActive(sql);
        count = preparedStatement.executeUpdate();

        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.exit(
            		IRecordType.TYPE_EXIT,
            		className,
            		methodName);

        return count;
    }

    public void clearParameters() throws SQLException
    {
        preparedStatement.clearParameters();
    }

    public void setNull(int index, int type) throws SQLException
    {
         preparedStatement.setNull(index, type);
    }

	public void setBlob(int index, Blob value) throws SQLException
    {
         preparedStatement.setBlob(index, value);
    }

	public void setShort(int index, short value) throws SQLException
    {
         preparedStatement.setShort(index, value);
    }

	public void setInt(int index, int value) throws SQLException
    {
         preparedStatement.setInt(index, value);
    }

	public void setDouble(int index, double value) throws SQLException
    {
         preparedStatement.setDouble(index, value);
    }

	public void setLong(int index, long value) throws SQLException
    {
         preparedStatement.setLong(index, value);
    }

	public void setFloat(int index, float value) throws SQLException
    {
         preparedStatement.setFloat(index, value);
    }

    public void setBoolean(int index, boolean value) throws SQLException
    {
         preparedStatement.setBoolean(index, value);
    }

	public void setString(int index, String value) throws SQLException
    {
         preparedStatement.setString(index, value);
    }

	public void setByte(int index, byte value) throws SQLException
    {
         preparedStatement.setByte(index, value);
    }

	/**
	 * Same effect as setBytes; both call the JDBC setBytes.
	 */
	public void setByteArray(int index, byte[] value) throws SQLException
    {
         preparedStatement.setBytes(index, value);
    }

	public void setTimestamp(int index, Timestamp value) throws SQLException
    {
         preparedStatement.setTimestamp(index, value);
    }

	public void setBytes(int index, byte[] value) throws SQLException
    {
         preparedStatement.setBytes(index, value);
    }

	public void setDate(int index, Date value) throws SQLException
    {
         preparedStatement.setDate(index, value);
    }

	public void setTime(int index, Time value) throws SQLException
    {
         preparedStatement.setTime(index, value);
    }

	public void setClob(int index, Clob value) throws SQLException
    {
         preparedStatement.setClob(index, value);
    }

	public void setBigDecimal(int index, BigDecimal value) throws SQLException
    {
         preparedStatement.setBigDecimal(index, value);
    }

    /**
     * The driver is asked only once; later calls return the cached rsmd.
     */
    private ResultSetMetaData getMetaData() throws SQLException
    {
        if (rsmd == null)
            rsmd = preparedStatement.getMetaData();

        return rsmd;
    }

    public DBResultSet getGeneratedKeys() throws SQLException
    {
        ResultSet rs = null;
        DBResultSet dbr = null;
        rs = preparedStatement.getGeneratedKeys();
        // Generated keys are wrapped like query results, but nothing is recorded as an active
        // transaction.
        dbr = new DBResultSet(rs,this);
        return dbr;
    }

    /**
     * DBConnection.prepareStatement calls this right after construction; the value feeds both the
     * trace text and the transaction record.
     */
    protected void setSql(String sql)
    {
        this.sql = sql;
    }

    /* fetchSize parameter is the number of records that the DB should
     * allow to be read in (up to) at a single time from the RS.  So if
     * the JDBC query looks something like, preparedStatement.setFetchSize(5),
     * then up to 5 records will be returned at a time. */
    public void setFetchSize(int rows) throws SQLException {
        // The value is passed to the driver unchanged, as a hint for how many rows to fetch at a
        // time.
        preparedStatement.setFetchSize(rows);
    }

}
