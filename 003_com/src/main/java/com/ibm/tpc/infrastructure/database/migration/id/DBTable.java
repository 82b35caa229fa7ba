package com.ibm.tpc.infrastructure.database.migration.id;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This abstract class implements the interface IDBTable.  The idea is that
 * anybody who wishes to use generic persistence can subclass this class
 * to gain access to placeholders for persistence operations.  In addition, a
 * placeholder has been provided for the setFields method to allow for
 * subclasses to perform internal conversions, etc.
 *
 */

public abstract class DBTable implements IDBTable {
	
    /** Hastable containing column/value pair */
	protected Hashtable htColsAndValues = null;
    
    /** Hastable containing where clause */
    protected Hashtable htWhereClause = null;

	/**
	 * Both maps start empty, not null, so subclasses can put entries without a null check; the
	 * query helpers treat a null where clause differently from an empty one.
	 */
	public DBTable() {
		htColsAndValues = new Hashtable();
 		htWhereClause = new Hashtable(); 
	}
	
	public abstract boolean insert(Connection con)
		throws SQLException;
	
	public abstract boolean insert(Connection con, Hashtable htColsAndValues)
		throws SQLException;
	
	public abstract int update(Connection con)
		throws SQLException;
	public abstract int update(Connection con, Hashtable htColsAndValues)
		throws SQLException;
	
	public abstract int delete(Connection con)
		throws SQLException;
	
	public abstract int delete(Connection con, Hashtable htWhereClause)
		throws SQLException;
	
	/**
	 * The parameter is named tableName here but keyValue in IDBTable.
	 */
	public abstract boolean retrieve(Connection con, String tableName)
		throws SQLException;
	
	/**
	 * Subclasses copy the current row of the result set into their fields; the cursor must already
	 * be on a row.
	 */
	protected abstract void setFields(Connection con, ResultSet DBrs)
		throws SQLException;
		
}
