/*
 * Looks up an SQL statement by integer id in a static table and passes it, with a parameter table,
 * to ComplexQuery to run on the given connection. Overloads can append a where clause to the
 * stored text first.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlSwitchError {
	/**
	 * The array position is the sqlId that callers pass.
	 */
	private static String sqlArray[] = new String[] {
	};


	//**************************************************************************
	// UPDATE/INSERT/DELETE methods
	
	public static int sqlUpdate(
							DBConnection con, int sqlId, 
							Hashtable sqlParameters) 
							throws SQLException
	{
		// sqlId is used directly as an index, so a value outside the array's bounds throws
		// ArrayIndexOutOfBoundsException before ComplexQuery is called.
		return ComplexQuery.sqlUpdate(con, 
									sqlArray[sqlId] , 
									sqlParameters);
	}


	//**************************************************************************
	// SELECT methods
	
	public static DBResultSet sqlQuery(
							DBConnection con, int sqlId, 
							Hashtable sqlParameters) 
							throws SQLException
	{
		return ComplexQuery.sqlQuery(con, 
									sqlArray[sqlId] , 
									sqlParameters);
	}
	
	public static int sqlUpdate(
							DBConnection con, int sqlId, 
							String sqlWhereClause,
							Hashtable sqlParameters) 
							throws SQLException
	{
		// The clause is joined with no separator, so it must start with any space the SQL needs.
		return ComplexQuery.sqlUpdate(con, 
					sqlArray[sqlId] + sqlWhereClause,
					sqlParameters);
	}

	public static DBResultSet sqlQuery(
							DBConnection con, int sqlId, 
							String sqlWhereClause, 
							Hashtable sqlParameters) 
							throws SQLException
	{
		// Builds the text the same way as the where-clause sqlUpdate.
		return ComplexQuery.sqlQuery(con, 
					sqlArray[sqlId] + sqlWhereClause,
					sqlParameters);
	}
}
