/*
 * Runs stored SQL statements chosen by array index through ComplexQuery, with a connection and a
 * column-to-value parameter map. Update overloads return an int and query overloads a DBResultSet;
 * the concat variants append caller SQL before execution.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

public class SqlNasfs2redundancySnapshot {

/**
 * Statements are addressed only by position; an index outside 0..length-1 throws
 * ArrayIndexOutOfBoundsException.
 */
private static String[] sqlArray = {};

public static int sqlUpdate(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
	return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
}

public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
	return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
}

public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException {
	return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
}

/**
 * The appended text follows the stored SQL directly, so a suffix such as " ORDER BY ..." needs its
 * leading space.
 */
public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException {
	return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
}

}
