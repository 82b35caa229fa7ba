/*
 * Holds one SQL query that lists PORT_ID values for a given REDUNDANCY_ID and runs it, or any
 * stored statement chosen by index, through ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlPort2redundancy
{
    private static String []sqlArray=
		{
		/*queryPortID*/ "SELECT PORT_ID FROM T_RES_PORT2REDUNDANCY WHERE REDUNDANCY_ID = ?",
	};
    
    /**
     * Position of the PORT_ID lookup in sqlArray; pass it as sqlIndex to sqlQuery, with params
     * supplying the single REDUNDANCY_ID placeholder. Adding statements means keeping these
     * constants aligned with array order.
     */
    public static int queryPortID = 0;
    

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
