package com.ibm.tpc.infrastructure.database;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * This class encapsulate a <code>ResultSet</code>.
 * 
 * It contains a <code>ResultSet</code> and provide access to the original 
 * <code>ResultSet</code> interface method.
 * 
 * To instantiate the class, a JDBC ResultSet is required to pass in. 
 * @see com.ibm.tpc.infrastructure.database.DBConnection
 * @see java.sql.ResultSet
 * @see java.sql.Connection
 * 
 */
public class DBResultSet
{
	/**
	 * The contained ResultSet
	 */
    private ResultSet resultSet;

    /**
     * The statement that produced the contained ResultSet.
     */
    private DBPreparedStatement dbps = null;
    
	 /**
	  * Constructor.
	  * 
	  * @param resultSet
	  *         a JDBC ResultSet instance.
	  * @param dbps
	  *         the SQL statment that produces rs
	  * 
	  * @throws SQLException
	  *         if resultSet or dbps is null.
	  * 
	  * @see java.sql.ResultSet
	  */
	 public DBResultSet(ResultSet resultSet, DBPreparedStatement dbps) throws SQLException
	 {

		 // Both arguments are required; the statement is kept so getStatement and closeAll can
		 // reach it, and a null result set would make every accessor below fail.
		 if (resultSet == null || dbps == null )
		 {
			 throw new SQLException("DBResultSet constructor called with null ResultSet or DBPreparedStatement");
		 }

		 this.resultSet = resultSet;
		 this.dbps = dbps;
	 }

	 /**
	  * Closes the contained ResultSet.
	  * 
	  * <p>A ResultSet is automatically closed when the PreparedStatement
	  * that generated it is closed. However, to save on memory, a ResultSet
	  * should be closed as soon as possible. Closing a ResultSet does not
	  * indicate that the Statement that created it has been closed.
	  * 
	  * @see com.ibm.tpc.infrastructure.database.DBPreparedStatement
	  * @see com.ibm.tpc.infrastructure.database.DBConnection
	  * 
	  * @throws SQLException
	  *         for any database access errors.
	  */
	 public void close() throws SQLException
	 {
		 // Closes only the result set; the statement stays open and remains the caller's to close,
		 // either directly or through closeAll.
		 if (resultSet != null)
		 {
			 resultSet.close();
		 }
	 }

	 /**
	  * Returns the statement passed to the constructor, which is never null because the
	  * constructor rejects null.
	  */
	 public DBPreparedStatement getStatement() throws SQLException {
		 return dbps;
	 }

	 /**
	  * Closes the contained ResultSet and its statement.
	  * 
	  * <p>A ResultSet is automatically closed when the PreparedStatement
	  * that generated it is closed. However, to save on memory, a ResultSet
	  * should be closed as soon as possible.
	  * 
	  * @see com.ibm.tpc.infrastructure.database.DBPreparedStatement
	  * @see com.ibm.tpc.infrastructure.database.DBConnection
	  * 
	  * @throws SQLException
	  *         for any database access errors.
	  */
	 public void closeAll() throws SQLException
	 {
		 // The statement is closed only when a result set is held; the constructor guarantees one,
		 // so in practice both are always closed here.
		 if (resultSet != null)
		 {
			 resultSet.close();

			 // The statement is closed after its result set, so the result set is released before
			 // the statement that produced it.
			 if (dbps != null) {
				 dbps.close();
			 }

			 // This repeats the close above, so any statement close must tolerate being called a
			 // second time on the same object.
			 if (dbps != null) {
				 dbps.close();
			 }
		 }
	 }

	 /**
	  * Determines if the current row is before the first row of the result set.
	  * 
	  * @return
	  *      true if the current row is before the first row, false otherwise.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#isBeforeFirst()
	  */
	 public boolean isBeforeFirst() throws SQLException
	 {
		 // Forwards to the JDBC result set; it throws SQLException on a closed set rather than
		 // returning false.
		 return resultSet.isBeforeFirst();

	 }

	 /**
	  * Determines if the current row is after the last row of the result set.
	  * 
	  * @return
	  *         true if the current row is after the last row in the result set,
	  *         false otherwise.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#isAfterLast()
	  */
	 public boolean isAfterLast() throws SQLException
	 {
		 return resultSet.isAfterLast();
	 }

	 /**
	  * Moves the cursor to the next row in the ResultSet.
	  * 
	  * <p>If there are no more rows false is returned.
	  * 
	  * @return
	  *         true if successfully moved to the next row, false otherwise.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#next()
	  */
	 public boolean next() throws SQLException
	 {
		 // Forwards to the JDBC result set; a new result set starts before the first row, so next
		 // must be called once before any getter reads a value.
		 return resultSet.next();

	 }

	 /**
	  * Returns which row the cursor is currently pointing to.
	  * 
	  * @return
	  *         the row number
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getRow()
	  */
	 public int current() throws SQLException
	 {
		 // Forwards to getRow; JDBC row numbers start at 1, and 0 means there is no current row.
		 return resultSet.getRow();

	 }


	 /**
	  * Returns the Short value of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a Short value from.
	  * 
	  * @return
	  *         A Short value or zero.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getShort(int)
	  */
	 public short getShort(int index) throws SQLException
	 {
		 // JDBC returns 0 for SQL NULL, so call wasNull to tell a NULL apart from a stored zero.
		 short ret = resultSet.getShort(index);
		 return ret;
	 }


	 /**
	  * Returns the Integer value of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a Integer value from.
	  * 
	  * @return
	  *         An Integer value or zero.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getInt(int)
	  */
	 public int getInt(int index) throws SQLException
	 {
		 // SQL NULL comes back as 0; call wasNull right after this call if the difference matters.
		 int ret = resultSet.getInt(index);
		 return ret;
	 }

	 /**
	  * Returns the Blob value of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a Blob value from.
	  * 
	  * @return
	  *         An Blob object if the column contains one.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getBlob(int)
	  */
	 public Blob getBlob(int index) throws SQLException
	 {
		 // A Blob reads from the database lazily, so read it before the result set or statement is
		 // closed.
		 Blob ret = resultSet.getBlob(index);
		 return ret;
	 }

	 /**
	  * Returns the double value of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a double value from.
	  * 
	  * @return
	  *         A Double value or zero.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getDouble(int)
	  */
	 public double getDouble(int index) throws SQLException
	 {
		 // SQL NULL comes back as 0.0; only wasNull tells the two apart.
		 double ret = resultSet.getDouble(index);
		 return ret;
	 }


	 /**
	  * Returns the long value of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a long value from.
	  * 
	  * @return
	  *         A long value or zero.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getLong(int)
	  */
	 public long getLong(int index) throws SQLException
	 {
		 // SQL NULL comes back as 0; only wasNull tells the two apart.
		 long ret = resultSet.getLong(index);
		 return ret;
	 }

	 /**
	  * Returns the float value of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a float value from.
	  * 
	  * @return
	  *         An Float value or zero.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getFloat(int)
	  */
	 public float getFloat(int index) throws SQLException
	 {
		 // SQL NULL comes back as 0.0; only wasNull tells the two apart.
		 float ret = resultSet.getFloat(index);
		 return ret;
	 }

	 /**
	  * Returns the Boolean value of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a Boolean value from.
	  * 
	  * @return
	  *         A Boolean value or false.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getBoolean(int)
	  */
	 public boolean getBoolean(int index) throws SQLException
	 {
		 // SQL NULL comes back as false; only wasNull tells the two apart.
		 return resultSet.getBoolean(index);
	 }

	 /**
	  * Returns the String value of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a String value from.
	  * 
	  * @return
	  *         A String value or null.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getString(int)
	  */
	 public String getString(int index) throws SQLException
	 {
		 // Unlike the primitive getters, SQL NULL comes back as null here.
		 String ret = resultSet.getString(index);
		 return ret;
	 }

	 /**
	  * Returns the byte value of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a byte value from.
	  * 
	  * @return
	  *         A byte value or 0.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getByte(int)
	  */
	 public byte getByte(int index) throws SQLException
	 {
		 // SQL NULL comes back as 0; only wasNull tells the two apart.
		 return resultSet.getByte(index);
	 }

	 /**
	  * Returns the byte[] value of the specified column in the current row.
	  * 
	  * <p>A byte[] is a "raw Bytes" type, array of bytes. This array can be treated
	  * exactly as it is given back from the database.
	  * 
	  * @param index
	  *         the index of the column to retrieve a byte[] value from.
	  * 
	  * @return
	  *         A byte[] value or null.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getBytes(int)
	  */
	 public byte[] getBytes(int index) throws SQLException
	 {
		 // SQL NULL comes back as null, not as an empty array.
		 byte[] ret = resultSet.getBytes(index);
		 return ret;
	 }

	 /**
	  * Returns the byte[] value of the specified column in the current row.
	  * 
	  * <p>A byte[] is a "raw Bytes" type, array of bytes. This array can be treated
	  * exactly as it is given back from the database.
	  * 
	  * @param columnName
	  *         the name of the column to retrieve a byte[] value from.
	  * 
	  * @return
	  *         A byte[] value or null.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getBytes(java.lang.String)
	  */
	 public byte[] getBytes(String columnName) throws SQLException
	 {
		 // Column names are resolved by the driver; if two columns share a name, JDBC uses the
		 // first one.
		 byte[] ret = resultSet.getBytes(columnName);
		 return ret;
	 }

	 /**
	  * Returns the Timestamp of the specified column in the current row.
	  * 
	  * @param index
	  *         the index of the column to retrieve a Timestamp value from.
	  * 
	  * @return
	  *         A Timestamp value or null.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getTimestamp(int)
	  */
	 public Timestamp getTimestamp(int index) throws SQLException
	 {
		 // SQL NULL comes back as null.
		 Timestamp ret = resultSet.getTimestamp(index);
		 return ret;
	 }

	 /**
	  * The number of rows to fetch from the database.
	  * 
	  * @return
	  *      The curent fetchSize of rows.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#getFetchSize()
	  */
	 public int getFetchSize() throws SQLException
	 {
		 // The fetch size is only a hint to the driver; 0 lets the driver pick its own size.
		 return resultSet.getFetchSize();
	 }

	 /**
	  * The number of rows to fetch from the database.
	  * 
	  * @param rows
	  *        number of rows to fetch
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#setFetchSize(int)
	  */
	 public void setFetchSize(int rows) throws SQLException
	 {
		 // JDBC rejects a negative row count with SQLException; 0 means the driver chooses.
		 resultSet.setFetchSize(rows);
	 }

	 /**
	  * Determine if the last column retrieved was a SQL NULL value.
	  * 
	  * @return
	  *         true is the column was NULL, false otherwise.
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  * 
	  * @see java.sql.ResultSet#wasNull()
	  */
	 public boolean wasNull() throws SQLException
	 {
		 // Reports only on the getter called last, so it must be called right after that getter
		 // and before any other read.
		 return resultSet.wasNull();
	 }

	 /**
	  * Return the meta information about the contained ResultSet
	  * 
	  * <p>This method
	  * can be use to retrieve the number of columns of each row
	  * 
	  * @return metadata information about the contained ResultSet.
	  *         See java.sql.ResultSetMetaData for more details
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getMetaData()
	  */
	 public ResultSetMetaData getMetaData() throws SQLException
	 {
		 // Column numbers in the metadata start at 1, the same as the index getters.
		 return resultSet.getMetaData();
	 }

	 /**
	  * Retrieve a column value as a BigDecimal
	  * 
	  * @param idx
	  *        column index
	  * @return
	  *        value of the requested column
	  * 
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getBigDecimal(int)
	  */
	 public BigDecimal getBigDecimal(int idx) throws SQLException {
		 // SQL NULL comes back as null, so a missing decimal can be told apart from zero without
		 // wasNull.
		 BigDecimal ret = resultSet.getBigDecimal (idx);
		 return ret;
	 } 

	 /**
	  * Retrieve a column value as a BigDecimal.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getBigDecimal(String)
	  */
	 public BigDecimal getBigDecimal(String name) throws SQLException {
		 // SQL NULL comes back as null.
		 BigDecimal ret = resultSet.getBigDecimal (name);
		 return ret;
	 } 

	 /**
	  * Retrieve a column value as a String.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getString(String)
	  */
	 public String getString(String name) throws SQLException {
		 // SQL NULL comes back as null.
		 String ret = resultSet.getString(name);
		 return ret;
	 }

	 /**
	  * Retrieve a column value as a Short.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getShort(String)
	  */
	 public short getShort(String name) throws SQLException {
		 // SQL NULL comes back as 0; only wasNull tells the two apart.
		 short ret = resultSet.getShort(name);
		 return ret;
	 }

	 /**
	  * Retrieve a column value as a Double.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getDouble(String)
	  */
	 public double getDouble(String name) throws SQLException {
		 // SQL NULL comes back as 0.0; only wasNull tells the two apart.
		 double ret = resultSet.getDouble(name);
		 return ret;
	 }

	 /**
	  * Retrieve a column value as a Integer.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getInt(String)
	  */
	 public int getInt(String name) throws SQLException {
		 // SQL NULL comes back as 0; only wasNull tells the two apart.
		 int ret = resultSet.getInt(name);
		 return ret;
	 }


	 /**
	  * Retrieve a column value as a Blob.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getBlob(String)
	  */
	 public Blob getBlob(String name) throws SQLException
	 {
		 // A Blob reads from the database lazily, so use it before the result set is closed.
		 Blob ret = resultSet.getBlob(name);
		 return ret;
	 }


	 /**
	  * Retrieve a column value as a Long.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getLong(String)
	  */
	 public long getLong(String name) throws SQLException {
		 // SQL NULL comes back as 0; only wasNull tells the two apart.
		 long ret = resultSet.getLong(name);
		 return ret;
	 }


	 /**
	  * Retrieve a column value as a Float.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getFloat(String)
	  */
	 public float getFloat(String name) throws SQLException {
		 // SQL NULL comes back as 0.0; only wasNull tells the two apart.
		 float ret = resultSet.getFloat(name);
		 return ret;
	 }

	 /**
	  * Retrieve a column value as a Timestamp.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getTimestamp(String)
	  */
	 public Timestamp getTimestamp(String name) throws SQLException {
		 // SQL NULL comes back as null.
		 Timestamp ret = resultSet.getTimestamp(name);
		 return ret;
	 }

	 /**
	  * Retrieve a column value as a Date.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getDate(String)
	  */
	 public Date getDate(String name) throws SQLException {
		 // SQL NULL comes back as null.
		 Date ret = resultSet.getDate(name);
		 return ret;
	 }

	 /**
	  * Retrieve a column value as a Time.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getTime(String)
	  */
	 public Time getTime(String name) throws SQLException {
		 // SQL NULL comes back as null.
		 Time ret = resultSet.getTime(name);
		 return ret;
	 }

	 /**
	  * Retrieve a column value as a Date.
	  * 
	  * @param index
	  *        column index
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getDate(int)
	  */
	 public Date getDate(int index) throws SQLException {
		 // SQL NULL comes back as null.
		 Date ret = resultSet.getDate(index);
		 return ret;
	 }

	 /**
	  * Retrieve a column value as a Time.
	  * 
	  * @param index
	  *        column index
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getTime(int)
	  */
	 public Time getTime(int index) throws SQLException {
		 // SQL NULL comes back as null.
		 Time ret = resultSet.getTime(index);
		 return ret;
	 }

	 /**
	  * Retrieve a column value as a Object.
	  * 
	  * @param name
	  *        column name
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getObject(String)
	  */
	 public Object getObject(String name) throws SQLException {
		 // The Java type of the result follows the driver's mapping of the column's SQL type.
		 return resultSet.getObject(name);
	 }

	 /**
	  * Retrieve a column value as a Object.
	  * 
	  * @param index
	  *        column index
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getObject(int)
	  */
	 public Object getObject(int index) throws SQLException {
		 // The Java type of the result follows the driver's mapping of the column's SQL type.
		 return resultSet.getObject(index);
	 }

	 /**
	  * Retrieve a column value as a Clob.
	  * 
	  * @param index
	  *        column index
	  * @return
	  *        value of the requested column
	  * @throws SQLException
	  *             for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getClob(int)
	  */
	 public Clob getClob(int index) throws SQLException {
	     // A Clob reads from the database lazily, so read it before the result set is closed.
	     Clob ret = resultSet.getClob(index);
	     return ret;
	 }

	 /**
	  * Retrieve a column value as a Clob.
	  * 
	  * @param name
	  *      column name
	  * @return
	  *      value of the requested column
	  * @throws SQLException
	  *      for any database access errors.
	  *             
	  * @see java.sql.ResultSet#getClob(String)
	  */
	 public Clob getClob(String name) throws SQLException {
	         // A Clob reads from the database lazily, so read it before the result set is closed.
	         Clob ret = resultSet.getClob(name);
	         return ret;
	 }


	 /**
	  * Returns an array of column values for the requested attributes, looked up
	  * by their position in the list of columns.
	  * 
	  * @param attributeNameVec
	  *         the attributes whose values are requested.
	  * @param columns
	  *         the columns of the result set, in order.
	  * 
	  * @return Object[], or null if no attributes are requested
	  * 
	  * @throws SQLException
	  */
	 public Object[] getAttribute(Vector attributeNameVec, Vector columns) throws SQLException
	 {
		 // An empty request returns null rather than an empty array, so callers must check for
		 // null.
		 if (attributeNameVec.size() <= 0) {
			 return null;
		 }
		 // Output slot i holds the value for requested attribute i, so the result follows the
		 // request order, not the column order.
		 Object[] returnVec = new Object[attributeNameVec.size()];
		 for(int i = 0; i < attributeNameVec.size(); i++) {
			 // columns is 0-based and JDBC is 1-based, hence +1. For example, an attribute at
			 // columns index 2 is read from JDBC column 3. A name missing from columns gives
			 // indexOf -1, so the index becomes 0 and JDBC throws SQLException.
			 int attributeIndex = columns.indexOf(attributeNameVec.elementAt(i))+1;
			 returnVec[i] = resultSet.getObject(attributeIndex);
		 }

		 return returnVec;
	 }

}
