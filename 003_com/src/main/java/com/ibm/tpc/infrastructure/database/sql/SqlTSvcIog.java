package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class is useful for execution of SQL statements from table
 * SVC_IO_GROUP table.
 */
public class SqlTSvcIog {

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
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		// The statement is selected by position in sqlArray. An index outside it throws
		// ArrayIndexOutOfBoundsException, which callers handling only SQLException will not catch.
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
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		// params is forwarded as given, and ComplexQuery.sqlQuery does the key-value replacement.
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
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
			throws SQLException {
		// concat follows the stored text with no separator. For example "select A from T" plus "
		// order by A" gives "select A from T order by A". A null concat adds "null".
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
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
			throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

	/**
	 * Declared last, but class initialisation has finished before any of the static methods above
	 * can read it.
	 */
	private static String[] sqlArray = new String[] {};
}
