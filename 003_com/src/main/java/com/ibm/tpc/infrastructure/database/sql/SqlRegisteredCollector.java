/*
 * Resolves an index to a statement in a private static table and forwards the connection, text and
 * parameters to ComplexQuery. sqlUpdate passes back an int and sqlQuery passes back a DBResultSet.
 * The overloads that take concat append it to the stored statement first.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

@SuppressWarnings("unused")
public class SqlRegisteredCollector {

	/**
	 * Each sqlIndex is used as a direct array offset. Valid values run from 0 to length-1, and
	 * anything else fails with ArrayIndexOutOfBoundsException.
	 */
	private static String[] sqlArray = { };

	public static int sqlUpdate(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}
	
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}
	
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
	}
	
	/**
	 * The stored text and concat are joined exactly as given. "SELECT ... FROM t" plus " ORDER BY
	 * c" works, while "ORDER BY c" without a leading space would fuse with the preceding word.
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}
}
