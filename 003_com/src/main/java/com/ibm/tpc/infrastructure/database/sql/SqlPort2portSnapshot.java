/*
 * Resolves an index to a stored SQL string and delegates execution to ComplexQuery with the
 * caller's connection and parameter table; the update pair returns an int, the query pair a
 * DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlPort2portSnapshot
{
    /**
     * sqlIndex is used as a raw position here with no bounds check, so an out-of-range value
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String []sqlArray=
		{
	};
	public static int sqlUpdate(DBConnection con, int sqlIndex,  Hashtable params) throws SQLException  {
	   return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params );
	} 
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,  Hashtable params) throws SQLException  {
	    return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex], params );
	 }
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException  {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params );
	} 
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException  {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params );
	}
}
