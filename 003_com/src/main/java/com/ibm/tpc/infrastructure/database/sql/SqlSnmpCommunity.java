/*
 * Resolves an index to stored SQL text and forwards it, with the connection and parameter table,
 * to ComplexQuery for an update count or a DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlSnmpCommunity {
    /**
     * The array has no entries, so every sqlIndex throws ArrayIndexOutOfBoundsException.
     */
    private static String[] sqlArray = new String[]{
    };
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException { return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex],params); }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException { return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex],params); }
    /**
     * Appended text must carry its own leading space.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String sqlConcat, Hashtable params) throws SQLException { return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex]+sqlConcat,params); }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String sqlConcat, Hashtable params) throws SQLException { return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex]+sqlConcat,params); }


}
