/*
 * Resolves an int index to a stored SQL statement, optionally extends it with a suffix, and hands
 * it with a Hashtable of parameters to ComplexQuery to run as an update or a query.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlCapabilityData {

	/**
	 * Statement table shared by all four methods; an index outside its bounds throws
	 * ArrayIndexOutOfBoundsException before any SQL is run.
	 */
	private static String[] sqlArray = {};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * The suffix is concatenated with no separator, so a clause needs its own leading space; a
	 * null suffix contributes the literal "null".
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

}
