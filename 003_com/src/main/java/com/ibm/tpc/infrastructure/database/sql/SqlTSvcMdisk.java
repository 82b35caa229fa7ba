package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class is useful for execution of SQL statements from table SVC_MDISK
 * table.
 */
public class SqlTSvcMdisk {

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
		// sqlIndex is an array position. Out-of-range values throw ArrayIndexOutOfBoundsException
		// before any SQL is sent.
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
		// params is forwarded unchanged, and ComplexQuery.sqlQuery substitutes its values.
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
		// concat is joined with no separator. For example "delete from T" plus " where A = ?"
		// gives "delete from T where A = ?". Without the leading space the words merge, and null
		// adds "null".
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
	 * Although defined after the methods, this array is initialised with the class, before any
	 * static method can run.
	 */
	private static String[] sqlArray = new String[] {
	};
}
