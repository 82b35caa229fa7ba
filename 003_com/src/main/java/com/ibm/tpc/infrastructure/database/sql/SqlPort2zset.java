/*
 * Wraps ComplexQuery so callers name a statement by index rather than by text; the connection and
 * parameter table pass through untouched, and SQLException from the call propagates.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlPort2zset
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
	 * The executed text is sqlArray[sqlIndex] followed directly by concat; with a null concat,
	 * Java appends the four characters null.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException  {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params );
	} 
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException  {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params );
	}
}
