/*
 * Two port-to-port statements, a full-table select and a reset of DETECTABLE, are reached by the
 * getP2P and setDetectable indexes. Methods forward the sqlArray text to ComplexQuery, and
 * getQueryString returns the text alone.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <p>
 * Define SQL Statements related to Port 2 Port objects
 * </p>
 * 
 */
public class SqlPort2port
{
    // Query IDs
    public static int getP2P = 0;
    /**
     * Must stay aligned with the order of sqlArray: 0 is the select and 1 the update.
     */
    public static int setDetectable = 1;
    
    /**
     * Both statements end in a space, so a dialect suffix such as "WHERE DETECTABLE = 1" appends
     * cleanly. With no suffix, the update sets DETECTABLE to 0 on every row.
     */
    private static String sqlArray[] = new String[] {
        "SELECT * FROM T_RES_PORT2PORT ",        
        "UPDATE T_RES_PORT2PORT SET DETECTABLE = 0 "
    };
   

    public static int sqlUpdate(DBConnection con, int index,
                                Hashtable vals) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[index], vals);
    }


    public static DBResultSet sqlQuery(DBConnection con, int index,
                                       Hashtable vals) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[index], vals);
    }


    public static int sqlUpdate(DBConnection con, int index,
                                String dialect, Hashtable vals)
                                throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[index] + dialect, vals);
    }


    public static DBResultSet sqlQuery(DBConnection con, int index,
                                       String dialect, Hashtable vals)
            throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[index] + dialect, vals);
    }


    public static String getQueryString(int index)
    {
        return sqlArray[index];
    }

}
