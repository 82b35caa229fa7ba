/*
 * Selects a stored SQL string by index and executes it through ComplexQuery; two methods run
 * updates and two run queries, and one of each appends extra text first.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlPortSnapshot
{
    /**
     * Each position in this array is a valid sqlIndex; reading past its length throws
     * ArrayIndexOutOfBoundsException rather than returning null.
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
