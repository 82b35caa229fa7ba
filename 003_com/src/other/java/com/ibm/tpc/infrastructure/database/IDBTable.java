package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Provides the interface for a database table object. It defines the
 * methods insert, delete, update, and retrieve.
 *
 */
public interface IDBTable
{
	/**
	 * Inserts a row into the database and returns true if successful,
	 * otherwise, false is returned.
	 * 
     * @param con
     *         a database connection instance.
     * 
     * @return
     *         True if insert succeeded.
     * 
	 * @throws SQLException
	 *             for any database access errors.
	 */
	public boolean insert(DBConnection con) throws SQLException;
	
	/**
	 * Inserts a row into the database and returns true if successful,
	 * otherwise, false is returned.
	 * 
	 * @param con
	 *         a database connection instance.
	 * @param htToInsert
	 *         database table columns and values to be inserted.
	 *         
	 * @return
	 *         True if insert succeeded.
	 * 
	 * @throws SQLException
	 *             for any database access errors.
	 */
	public boolean insert(DBConnection con, Hashtable htToInsert) throws SQLException;

	/**
	 * Updates rows in the database and returns the number of rows affected
	 * or -1 if there was an error.
	 * 
	 * @param con
	 *         a database connection instance.
	 * 
	 * @return
	 *         The number of rows updated.
	 * 
	 * @throws SQLException
	 *             for any database access errors.
	 */
	public int update(DBConnection con) throws SQLException;
	
	/**
	 * Updates rows in the database and returns the number of rows affected
	 * or -1 if there was an error.
	 * 
     * @param con
     *         a database connection instance.
     * @param htToUpdate
     *         database table columns and values to be updated.
     *         
     * @return
     *         The number of rows updated.
     * 
     * @throws SQLException
     *             for any database access errors.
     */
    public int update(DBConnection con, Hashtable htToUpdate) throws SQLException;
	
	/**
	 * Deletes rows from the database and returns the number of rows affected
	 * or -1 if there was an error. 
	 * 
	 * @param con
	 *         a database connection instance.
	 * 
	 * @return
	 *         Returns the number of rows affected or -1 for database errors.
	 * 
	 * @throws SQLException
	 *             for any database access errors.
	 */
	public int delete(DBConnection con) throws SQLException;
	
	/**
	 * Deletes rows from the database and returns the number of rows affected
	 * or -1 if there was an error.
	 * 
	 * @param con
	 *         a database connection instance.
	 * @param htToDelete
     *         database table columns and values to be deleted.
     *         
     * @return
	 *         Returns the number of rows affected or -1 for database errors.
	 * 
	 * @throws SQLException
	 *             for any database access errors.
	 */
	public int delete(DBConnection con, Hashtable htToDelete) throws SQLException;
	
	/**
	 * Retrieves row from the database returns true if successful.
	 * 
	 * @param con
	 *         a database connection instance.
	 * 
	 * @return
	 *         Returns true or false
	 * 
	 * @throws SQLException
	 *             for any database access errors.
	 */
	public boolean retrieve(DBConnection con) throws SQLException;
}
