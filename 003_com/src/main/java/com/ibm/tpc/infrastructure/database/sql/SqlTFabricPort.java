package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class is useful for execution of SQL statements for fabric ports.
 */
public class SqlTFabricPort {

	/**
	 * Execute an SQL update statement.
	 *
	 * @param con
	 *            DBConnection, database connection
	 * @param sqlIndex
	 *            int, static variable used to identify SQL statement
	 * @param params
	 *            Hashtable, Key - Value replacements in SQL
	 * @return int, number of rows updated
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
			throws SQLException {
		// sqlIndex must be a valid position in sqlArray. Otherwise ArrayIndexOutOfBoundsException
		// is thrown and the database is not reached.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	/**
	 * Execute an SQL query statement.
	 *
	 * @param con
	 *            DBConnection, database connection
	 * @param sqlIndex
	 *            int, static variable used to identify SQL statement
	 * @param params
	 *            Hashtable, Key - Value replacements in SQL
	 * @return DBResultSet, result set
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,
			Hashtable params) throws SQLException {
		// The stored text and params go to ComplexQuery.sqlQuery unchanged, and it applies the
		// replacements.
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * Execute an SQL update statement.
	 *
	 * @param con
	 *            DBConnection, database connection
	 * @param sqlIndex
	 *            int, static variable used to identify SQL statement
	 * @param concat
	 *            String, SQL text to concatenate
	 * @param params
	 *            Hashtable, Key - Value replacements in SQL
	 * @return int, number of rows updated
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat,
			Hashtable params) throws SQLException {
		// concat is glued to the end of the stored statement. It must begin with a space, for
		// example " where A = ?", and a null value appends the text "null".
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	/**
	 * Execute an SQL query statement.
	 *
	 * @param con
	 *            DBConnection, database connection
	 * @param sqlIndex
	 *            int, static variable used to identify SQL statement
	 * @param concat
	 *            String, SQL text to concatenate
	 * @param params
	 *            Hashtable, Key - Value replacements in SQL
	 * @return DBResultSet, result set
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,
			String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

	/**
	 * Placed after the methods, but static initialisation completes before any static method runs,
	 * so the methods always see this array.
	 */
	private static String[] sqlArray = new String[] {};
}
