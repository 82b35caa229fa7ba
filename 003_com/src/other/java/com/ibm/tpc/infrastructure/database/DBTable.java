package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Object representation of a backend database table.
 * 
 */
public abstract class DBTable implements IDBTable
{

	/**
	 * A HashTable that contains column names associated with their values as KEY/VALUE pairs.
	 */
	protected Hashtable htColsAndValues;
	
	/**
	 * A HashTable that contains the column that must be used in a SQL WHERE clause with
	 * thier values associated as KEY/VALUE pairs.
	 */
	protected Hashtable htWhereClause;

	/**
	 * Constructor.
	 */
	public DBTable()
	{
		// Both tables are created empty here, so subclasses can add entries without a null check.
		super();
		this.htColsAndValues = new Hashtable();
		this.htWhereClause = new Hashtable();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.IDBTable#insert(com.ibm.tpc.infrastructure.database.DBConnection)
	 */
	public abstract boolean insert(DBConnection con) throws SQLException;
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.IDBTable#insert(com.ibm.tpc.infrastructure.database.DBConnection, java.util.Hashtable)
	 */
	public abstract boolean insert(DBConnection con, Hashtable htToInsert)
			throws SQLException;

	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.IDBTable#update(com.ibm.tpc.infrastructure.database.DBConnection)
	 */
	public abstract int update(DBConnection con) throws SQLException;
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.IDBTable#update(com.ibm.tpc.infrastructure.database.DBConnection, java.util.Hashtable)
	 */
	public abstract int update(DBConnection con, Hashtable htToUpdate) throws SQLException;

	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.IDBTable#delete(com.ibm.tpc.infrastructure.database.DBConnection) 
	 */
	public abstract int delete(DBConnection con) throws SQLException;
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.IDBTable#delete(com.ibm.tpc.infrastructure.database.DBConnection, java.util.Hashtable)
	 */
	public abstract int delete(DBConnection con, Hashtable htToDelete) throws SQLException;
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.IDBTable#retrieve(com.ibm.tpc.infrastructure.database.DBConnection)
	 */
	public abstract boolean retrieve(DBConnection con) throws SQLException;

	/**
	 * Sets all the column values for this table.
	 * 
	 * @param con
	 *         a database connection instance.
	 * 
	 * @param resultSet
	 *         a JDBCResultSet instance that contains these columns and their values.
	 *         
	 * @throws SQLException
	 *         for any database access errors.            
	 */
	protected abstract void setFields(DBConnection con, DBResultSet resultSet)
			throws SQLException;

/**
 * Convert a String representation of a binary number to Java boolean.
 * 
 * @param intString
 *         A String representation of a binary number to convert.
 *         
 * @return
 *         A Java boolean value.
 */
protected static boolean binaryStringToBoolean(String intString)
    {
        boolean result;
        // Only the exact string "1" gives true; "0", " 1", "true" and any other text give false. A
        // null argument throws NullPointerException.
        result = (intString.equals("1")) ? true : false;
        return result;
    }
   /**
    * Converts a String representation of a Byte to a Java byte.
    * 
    * @param byteString
    *         A String representation of byte to convert.
    * 
    * @return
    *         A Java byte or zero.
    */
protected static byte byteStringToByte(String byteString)
 {
        // Starts at 0, so unparsable input gives 0 instead of an exception.
        byte result = 0;
        try
        {
            // Accepts only -128 to 127. For example, "127" gives 127, while "128", "abc", an empty
            // string or null give 0 after the stack trace is printed.
            result = Byte.parseByte(byteString);
        }
        catch (NumberFormatException nfe)
        {

            nfe.printStackTrace();
        }
        return result;
    }
}
