/*
 * Pairs an int index with a SQL statement held in a private static array and forwards it, as given
 * or with a suffix, to ComplexQuery for execution as an update or a query.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlBlade2portSnapshot {

	/**
	 * Each method reads this array by sqlIndex, so a negative or too large index fails with
	 * ArrayIndexOutOfBoundsException and no SQL runs.
	 */
	private static String[] sqlArray = {};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	/**
	 * The suffix is plain string concatenation: statement "X" plus " order by 1" yields "X order
	 * by 1", while a suffix without a leading space fuses with the last word.
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

}
