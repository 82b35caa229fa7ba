package com.ibm.tpc.infrastructure.database.migration.id;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This interface describes the methods for handling persistence.
 * Any classes that are persistence-capable are expected to implement
 * these features.  It is suggested that IDBTable be inherited via the
 * DBTable abstract class which provides placeholders for them.
 *
 */

public interface IDBTable {
	
	/**
		* Performs an insert operation to persist the object in the database.
		*
		* @param con The Connection object
		* 
		* @return the status of the operation
		* 
		* @exception SQLException   when JDBC exceptions occur.
		*/
	public boolean insert(Connection con)
		throws SQLException;

	/**
		* Performs an insert on an arbitrary set of fields.
		*
		* @param con The Connection object
		* @param htColsAndValues Hashtable (key = column name, value = value to be inserted)
		* 
		* @return the status of the operation
		* 
		* @exception SQLException   when JDBC exceptions occur.
		*/
	public boolean insert(Connection con, Hashtable htColsAndValues)
		throws SQLException;
		
	/**
		* Performs an update - all the changed data members of this object will
		* be persisted.
		*
		* @param con The Connection object
		* 
		* @return the number of rows updated
		* 
		* @exception SQLException when JDBC exceptions occur.
		*/
	public int update(Connection con)
		throws SQLException;

	/**
		* Performs an update on an arbitrary set of fields.
		*
		* @param con	The Connection object
		* @param htColsAndValues Hashtable containing the field and the value 
		*                        it is to be changed into
		* 
		* @return the number of rows updated
		* 
		* @exception SQLException when JDBC exceptions occur.
		*/
	public int update(Connection con, Hashtable htColsAndValues)
		throws SQLException;

	/**
		* Performs a deletion of the exact image.
		*
		* @param con The Connection object
		* 
		* @return the number of rows deleted
		* 
		* @exception SQLException when JDBC exceptions occur.
		*/		 
	public int delete(Connection con)
		throws SQLException;

	/**
		* Performs a deletion based on the table and the key specified.
		*
		* @param con The Connection object
		* @param htWhereClause the where clause (key - column name,
		*                       value - value to delete on)
		* 
		* @return the number of rows deleted
		* 
		* @exception SQLException   when JDBC exceptions occur.
		*/
	public int delete(Connection con, Hashtable htWhereClause)
		throws SQLException;

	/**
		* Retrieves a row from the database based on the exact key.
		*
		* @param con The Connection object
		* @return true if there is record match found
		* 
		* @exception SQLException   when JDBC exceptions occur.
		*/
	public boolean retrieve(Connection con, String keyValue)
		throws SQLException;
		
}
