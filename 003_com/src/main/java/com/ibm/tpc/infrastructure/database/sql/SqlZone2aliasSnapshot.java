package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Same interface as the other statement tables, but with no index constants and no statements.
 */
public class SqlZone2aliasSnapshot {

	/**
	 * Empty, so every sqlIndex, including 0, throws ArrayIndexOutOfBoundsException before
	 * ComplexQuery or the connection is reached.
	 */
	private static String[] sqlArray = new String[] {

	};

	/**
	 * @param con -
	 *            database connection
	 * @param sqlIndex -
	 *            SQL statement index
	 * @param ht -
	 *            values to be replaced into the statement
	 * @return the number of rows modified
	 * @throws SQLException
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable ht)
			throws SQLException {
		// The array access is the only range check on sqlIndex; there is no fallback statement.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], ht);
	}

	/**
	 * @param con -
	 *            database connection
	 * @param sqlIndex -
	 *            SQL statement index
	 * @param ht -
	 *            values to be replaced into the statement
	 * @return the return set
	 * @throws SQLException
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable ht)
			throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], ht);
	}

	/**
	 * @param con -
	 *            database connection
	 * @param sqlIndex -
	 *            SQL statement index
	 * @param concat -
	 *            extension, which will be concatenated onto the available
	 *            statement
	 * @param ht -
	 *            values to be replaced into the statement
	 * @return the number of rows modified
	 * @throws SQLException
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable ht)
			throws SQLException {
		// The array lookup runs before concatenation, so even a complete statement passed as
		// concat is never executed through this class.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, ht);
	}

	/**
	 * @param con -
	 *            database connection
	 * @param sqlIndex -
	 *            SQL statement index
	 * @param concat -
	 *            extension, which will be concatenated onto the available
	 *            statement
	 * @param ht -
	 *            values to be replaced into the statement
	 * @return the return set
	 * @throws SQLException
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable ht)
			throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, ht);
	}
}
