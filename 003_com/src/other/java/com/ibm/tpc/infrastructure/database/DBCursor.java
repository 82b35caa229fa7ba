package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class DBCursor
{
	protected DBResultSet DBrs = null;//DBCursor is to serve as a wrapper class to DBResultSet object
	private String tableName = null;  //tableName - table name to retrieve data from
	private Vector columns = null;	  //columns - vector of type String requesting the column values
	
	/**
	 * The constructor of this class, which will return a DBCursor that is capable of producing
	 * column values for the data retrieved from the table name.
	 * @param tableName Specify the table name from which to retrieve data. 
	 * @param con Pointer to the connection object
	 * @param htWhereClause Hashtable of column and values to be considered for WHERE clause
	 * @param columns Vector of column names strings of which values are to be returned
	 * @exception SQLException 
	 */
	public DBCursor(String tableName, DBConnection con,
			                Hashtable htWhereClause, Vector columns) throws SQLException
	{
		this.tableName = tableName;
		this.columns = columns; 
		DBrs = DBQueryAssistant.performRetrieve (tableName, con, htWhereClause, columns);
	}

	/**
	 * Method to determine if there are more records
	 * @return boolean. It will return true if there are more rows or false if there
	 * is no more data. Calling next when there is no more data will not throw an
	 * SQLException.
	 * @exception SQLException
	 */
	public boolean next() throws SQLException
	{
		boolean result = false;
		// Returns false, without calling the driver, once the result set is null, closed by
		// close(), or past its last row.
		if (DBrs != null)
			if(!DBrs.isAfterLast())
				result = DBrs.next(); 
		return result;
	}

	/**
	 * Get the values for the requested columns on the current row in the ResultSet.
	 * Returns null if no columns are requested.
	 * @return The values from the database corresponding to the specified column names
	 * @exception SQLException
	 */
	public Object[] getAttribute(Vector attributeNameVec) throws SQLException
	{
		// An empty request returns null rather than an empty array. A null vector throws
		// NullPointerException.
		if (attributeNameVec.size() <= 0)
			return null;
		
		Object[] returnVec = new Object[attributeNameVec.size()];
		for (int i=0;i<attributeNameVec.size();i++)
		{
			// Requested names are matched against the constructor's column list by equals(). The
			// position is turned into a 1-based JDBC index: the third listed column gives index 3.
			// A name that is not in the list gives index 0, which the driver rejects.
			int attributeIndex = this.columns.indexOf(attributeNameVec.elementAt(i))+1;
			returnVec[i] = DBrs.getObject(attributeIndex);
		}
		return returnVec;
	}
	
	/**
	 * Close the underlying DBResultSet and release its resources.
	 * @exception SQLException
	 */
	public void close() throws SQLException {
		if (DBrs != null) {
			DBrs.closeAll();
			DBrs = null;
		}
	}
	
}
