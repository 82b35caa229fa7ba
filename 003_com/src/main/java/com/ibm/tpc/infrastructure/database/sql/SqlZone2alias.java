package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Statement table for T_RES_ZONE2ALIAS; callers choose a statement through the index constants
 * below.
 */
public class SqlZone2alias {
	
	/**
	 * Each constant must equal the position of its entry in sqlArray. They are not final, so
	 * reassigning one changes which statement its readers run.
	 */
	public static int mapperInsert = 0;
	public static int mapperRetrieveAutoId = 1;

	/**
	 * The insert names no columns, so its three placeholders bind in the table's column order. The
	 * select needs two values: ZONE_ID and ALIAS_ID.
	 */
	private static String[] sqlArray = new String[] {

		// mapperInsert
		"insert into T_RES_ZONE2ALIAS values (?, ?, ?)",

		// mapperRetrieveAutoId
		"select ZONE2ALIAS_ID from T_RES_ZONE2ALIAS where ZONE_ID = ? and ALIAS_ID = ?"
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
		// concat is appended with no separator, so it must start with a space, as in " order by
		// ZONE_ID". A null concat appends the word null.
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
		// Returns the stored statement as is, without any concat extension.
		return sqlArray[sqlIndex];
	}
}
