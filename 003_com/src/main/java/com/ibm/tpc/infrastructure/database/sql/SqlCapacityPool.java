/*
 * Holds SQL statements in a private static array and forwards the one at a given index, with an
 * optional suffix appended, to ComplexQuery, which runs it as an update or a query with the given
 * parameters.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlCapacityPool {

	/**
	 * Every method indexes this array directly; an index that is negative or not below the length
	 * throws ArrayIndexOutOfBoundsException and no database call is made.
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
	 * concat is placed right after the stored text, so it needs a leading space; Java renders a
	 * null concat as "null".
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

}
