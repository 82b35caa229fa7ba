/*
 * Each method reads sqlArray at sqlIndex and forwards the text and params to ComplexQuery, which
 * does the actual execution.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlPort2redundancySnapshot
{
    private static String []sqlArray=
		{
	};
	public static int sqlUpdate(DBConnection con, int sqlIndex,  Hashtable params) throws SQLException  {
	   return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params );
	} 
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,  Hashtable params) throws SQLException  {
	    return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex], params );
	 }
	/**
	 * Appending lets a caller extend the stored statement, for example with an extra clause; the
	 * text is concatenated verbatim, with no space inserted.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException  {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params );
	} 
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException  {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params );
	}
}
