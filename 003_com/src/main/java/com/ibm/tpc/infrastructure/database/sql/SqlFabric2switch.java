/*
 * Holds one SELECT of FABRIC_WWN from T_RES_FABRIC2SWITCH at index getFabricWWN (0) and runs it
 * through ComplexQuery, either as stored or with caller text appended. getQueryString exposes the
 * stored text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlFabric2switch
{
    // SQL Indexes
    public static int getFabricWWN = 0; 

    // SQL Array
    private static String[] sqlArray = {
    	"SELECT FABRIC_WWN FROM T_RES_FABRIC2SWITCH " 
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


    /**
     * The stored SELECT ends in a space, so a concat such as "WHERE SWITCH_WWN = ?" (the column
     * name is the caller's) can follow directly and form a complete statement.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
    }


    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
    }

    /**
     * Returns the stored text without appending anything. Any index other than 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getQueryString(int index)
    {
        return  sqlArray[index];
    }

};
