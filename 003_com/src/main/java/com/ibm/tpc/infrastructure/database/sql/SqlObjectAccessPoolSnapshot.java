/*
 * Selects SQL text from a static table by position and runs it through ComplexQuery with the given
 * connection and parameter map. Two of the four methods extend the text with a suffix first.
 * ComplexQuery's return values and exceptions reach the caller unchanged.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

public class SqlObjectAccessPoolSnapshot {

	/**
	 * sqlIndex must lie between zero and length minus one, or ArrayIndexOutOfBoundsException is
	 * thrown.
	 */
	private static String[] sqlArray = {
	};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	/**
	 * The DBResultSet is returned exactly as ComplexQuery produces it, and this class does nothing
	 * to close it.
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
