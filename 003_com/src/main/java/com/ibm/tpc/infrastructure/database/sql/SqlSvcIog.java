/*
 * Converts an int statement number into SQL text from a private static table and passes it, with
 * the connection and Hashtable the caller supplies, to ComplexQuery for an int-returning update or
 * a DBResultSet-returning query.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlSvcIog {

    /*
     * This file contains the public static access points for 
     * sql ComplexQuery statements.
     */

    private static String sqlArray[] = {
    };

    /**
     * sql serves only as an index into sqlArray; values outside its bounds throw
     * ArrayIndexOutOfBoundsException, and SQLException from ComplexQuery is not handled here.
     */
    public static int sqlUpdate(DBConnection con, int sql, Hashtable vars) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sql], vars);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sql, Hashtable vars) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sql], vars);
    }

    /**
     * Stored text and appendString meet with no space between them, so the appended part starts
     * with its own; a null appends the text null.
     */
    public static int sqlUpdate(DBConnection con, int sql, String appendString, 
                                Hashtable vars) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sql] + appendString, 
                                      vars);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sql, String appendString, 
                                       Hashtable vars) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sql] + appendString, 
                                     vars);
    }
} // end of SqlSvcIog
