/*
 * Builds SQL text by replacing tokens, then passes it with the bound column parameters to
 * ComplexQuery for an update or a query; the concat variants append extra text after replacement,
 * so tokens in that text are left as they are.
 */
package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Map;

public class ParameterizedSql {

	private static String tokenReplace(String paramSql, Map<String, String> tokenParams) {
		for (String token : tokenParams.keySet()) {
			String val = tokenParams.get(token);
			// String.replaceAll reads each token as a regular expression and each value as a
			// replacement in which $ and \ are special; tokens run in key-set order, so a value
			// that contains another token may be replaced again by a later one.
			paramSql = paramSql.replaceAll(token, val);
		}
		return paramSql;
	}

	public static int sqlUpdate(DBConnection con, String paramSql, Map<String, String> tokenParams,
			Map<ColumnInfo, ? extends Object> params) throws SQLException {
		String genSql = tokenReplace(paramSql, tokenParams);
		return ComplexQuery.sqlUpdate(con, genSql, params);
	}
	
	public static DBResultSet sqlQuery(DBConnection con, String paramSql, Map<String, String> tokenParams,
			Map<ColumnInfo, ? extends Object> params) throws SQLException {
		String genSql = tokenReplace(paramSql, tokenParams);
		return ComplexQuery.sqlQuery(con, genSql, params);
	}

	public static int sqlUpdate(DBConnection con, String paramSql, Map<String, String> tokenParams, String concat,
			Map<ColumnInfo, ? extends Object> params) throws SQLException {
		String genSql = tokenReplace(paramSql, tokenParams);
		// The appended text is added after token replacement, so "#T#" in it stays as written.
		return ComplexQuery.sqlUpdate(con, genSql + concat, params);
	}
	
	public static DBResultSet sqlQuery(DBConnection con, String paramSql, Map<String, String> tokenParams, String concat,
			Map<ColumnInfo, ? extends Object> params) throws SQLException {
		String genSql = tokenReplace(paramSql, tokenParams);
		return ComplexQuery.sqlQuery(con, genSql + concat, params);
	}
}
