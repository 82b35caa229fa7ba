package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Statement table for T_RES_ZONE; callers choose a statement through the index constants below.
 */
public class SqlZone {
	
	/**
	 * Each constant must equal the position of its entry in sqlArray. They are not final, so
	 * reassigning one changes which statement its readers run.
	 */
	public static int mapperInsert = 0;
	public static int mapperRetrieveAutoId = 1;

	/**
	 * The insert names no columns, so its nine placeholders bind in the table's column order. The
	 * select needs three values: FABRIC_WWN, ZONE_NAME and ACTIVE.
	 */
	private static String[] sqlArray = new String[] {

		// mapperInsert
		"insert into T_RES_ZONE values (?, ?, ?, ?, ?, ?, ?, ?, ?)",

		// mapperRetrieveAutoId
		"select ZONE_ID from T_RES_ZONE where FABRIC_WWN = ? and ZONE_NAME = ? and ACTIVE = ?"
	};

	/**
	 * @param con -
	 *            database connection
	 * @param sqlIndex -
	 *            SQL statement index as defined above
	 * @param ht -
	 *            values to be replaced into the statement
	 * @return the number of rows modified
	 * @throws SQLException
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable ht)
			throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], ht);
	}

	/**
	 * @param con -
	 *            database connection
	 * @param sqlIndex -
	 *            SQL statement index as defined above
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
	 *            SQL statement index as defined above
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
		// concat is joined with no separator, so it must begin with a space, as in " and ZONE_ID >
		// ?". A null concat appends the word null.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, ht);
	}

	/**
	 * @param con -
	 *            database connection
	 * @param sqlIndex -
	 *            SQL statement index as defined above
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

	/**
	 * @param sqlIndex -
	 *            SQL statement index as defined above
	 * @return the query string
	 */
	public static String getQueryString(int sqlIndex) {
		// Returns the stored text unchanged, with no concat extension.
		return sqlArray[sqlIndex];
	}
}
