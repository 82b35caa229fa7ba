package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * The class is used to retrieve resource information.
 */
public class SqlTDsport {

	/**
	 * Statements are chosen by array position. An index outside the array throws
	 * ArrayIndexOutOfBoundsException before any database work.
	 */
	private static String[] sqlArray = {
	};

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
		// params is passed through untouched. The replacement of its keys in the SQL happens
		// inside ComplexQuery.sqlUpdate.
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
		// concat extends the end of the stored statement with no separator. It needs a leading
		// space, for example " where A = ?", and null appends the text "null".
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
		// Same joining rule as the update form. The combined text is what ComplexQuery.sqlQuery
		// runs, so an index error is raised before the query is built.
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
