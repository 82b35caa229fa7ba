/*
 * Picks SQL text out of a private static array by index and hands it, with the caller's connection
 * and parameter table, to ComplexQuery, which gives back an update count or a result set.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlServiceClassAdvancedProperties {
    /**
     * This array is empty, so any sqlIndex is out of range and Java throws
     * ArrayIndexOutOfBoundsException before ComplexQuery is reached.
     */
    private static String[] sqlArray = new String[]{
    };
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException { return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex],params); }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException { return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex],params); }
    /**
     * sqlConcat is joined with no separator, so it must start with its own space.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String sqlConcat, Hashtable params) throws SQLException { return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex]+sqlConcat,params); }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String sqlConcat, Hashtable params) throws SQLException { return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex]+sqlConcat,params); }


}
