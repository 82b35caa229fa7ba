/*
 * Picks a stored SQL statement by array index and passes it, with the connection and a
 * column-to-value parameter map, to ComplexQuery. Updates return its int result and queries its
 * DBResultSet; the concat overloads append extra SQL first.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

public class SqlNasfs2redundancy {

/**
 * sqlIndex must lie within 0..length-1, or the lookup throws ArrayIndexOutOfBoundsException before
 * any database call.
 */
private static String[] sqlArray = {};

public static int sqlUpdate(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
	return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
}

public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
	return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
}

/**
 * concat is joined with no separator, so it needs its own leading space.
 */
public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException {
	return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
}

public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException {
	return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
}

}
