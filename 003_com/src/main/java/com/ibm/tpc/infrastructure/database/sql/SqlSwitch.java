/*
 * Keeps one SELECT of OPERATIONAL_STATUS from T_RES_SWITCH at index getOpStat, runs it through
 * ComplexQuery with the caller's connection and Hashtable, and also exposes the raw text through
 * getQueryString.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlSwitch {

    /*
     * This file contains the public static access points for 
     * sql ComplexQuery statements.
     */

    public static int getOpStat = 0;
    
    /**
     * The trailing space lets appended text follow directly: appending "WHERE X = 1" gives "SELECT
     * OPERATIONAL_STATUS FROM T_RES_SWITCH WHERE X = 1".
     */
    private static String sqlArray[] = {
        "SELECT OPERATIONAL_STATUS FROM T_RES_SWITCH "
    };

    /**
     * Index 0, the value of getOpStat, is the only valid sql here; any other value throws
     * ArrayIndexOutOfBoundsException before ComplexQuery is called.
     */
    public static int sqlUpdate(DBConnection con, int sql, Hashtable vars) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sql], vars);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sql, Hashtable vars) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sql], vars);
    }

    /**
     * appendString is concatenated with no separator added, relying on the stored statement's
     * trailing space; a null appends the literal null.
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

    /**
     * Returns the stored text without running it, so getQueryString(getOpStat) yields the SELECT
     * with its trailing space, and any index other than 0 throws ArrayIndexOutOfBoundsException.
     */
    public static String getQueryString(int num){
        return sqlArray[num];
    }
} // end of SqlSwitch
