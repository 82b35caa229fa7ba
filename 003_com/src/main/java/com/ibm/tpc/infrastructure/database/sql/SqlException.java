/*
 * Runs one SELECT through ComplexQuery, or that SELECT with caller text appended. The SELECT lists
 * each distinct DEV_TYPE and DEV_ID pair that has a T_PRF_EXCEPTION row whose TIME_ID matches a
 * T_PRF_TIMESTAMP row.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * queryDevicesWithExceptions, index 0, is the only index that selects a stored statement.
 */
public class SqlException
{
    // SQL Indexes
	public static final int queryDevicesWithExceptions = 0; 

    // SQL Array
    private static String[] sqlArray = {
    	"SELECT DISTINCT DEV_TYPE, DEV_ID FROM T_PRF_TIMESTAMP t, T_PRF_EXCEPTION e " +
    	"WHERE t.TIME_ID=e.TIME_ID" 
    };


/******************
 *
 *  Complex Query Methods
 *
 ******************/
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }


    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
    }


    /**
     * The stored SELECT ends in "e.TIME_ID" with no trailing space, so appended text must start
     * with one, as in " AND ...".
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
    }

};
