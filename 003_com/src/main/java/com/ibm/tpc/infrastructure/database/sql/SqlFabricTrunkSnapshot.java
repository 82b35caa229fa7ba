/*
 * Picks SQL text by index from a static table and passes it, optionally with a caller's suffix
 * appended, to ComplexQuery with column-keyed parameters, returning its int update result or
 * DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

public class SqlFabricTrunkSnapshot
{
	private static String[] sqlArray = {
	};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Map <ColumnInfo, ? extends Object> params)
			throws SQLException {
		// sqlIndex must lie within sqlArray, else the array access throws before any database
		// work.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Map <ColumnInfo, ? extends Object> params)
			throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Map <ColumnInfo, ? extends Object> params)
			throws SQLException {
		// concat is appended with no separator, so it must start with its own space.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Map <ColumnInfo, ? extends Object> params)
			throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
