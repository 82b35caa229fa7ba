/*
 * Runs stored SQL texts chosen by index through ComplexQuery, using the given connection and
 * parameter map; update methods return an int and query methods return a DBResultSet, optionally
 * after extra text is appended.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

public class SqlTDspool {
    
    /**
     * Common to all four methods; an ind below 0 or at least the length throws
     * ArrayIndexOutOfBoundsException before any database call.
     */
    private static String[] sqlArray = {};
    
    public static int sqlUpdate(DBConnection con, int ind, Map<ColumnInfo, ?extends Object> params ) throws SQLException {
        return ComplexQuery.sqlUpdate(con , sqlArray[ind], params);
    }
    
    public static DBResultSet sqlQuery(DBConnection con, int ind, Map<ColumnInfo, ?extends Object> params ) throws SQLException {
        return ComplexQuery.sqlQuery(con , sqlArray[ind], params);
    }
    
    /**
     * The suffix is added without a space, so "A" with concat " B" yields "A B"; the query variant
     * below follows the same rule.
     */
    public static int sqlUpdate(DBConnection con, int ind, String concat, Map<ColumnInfo, ?extends Object> params ) throws SQLException {
        return ComplexQuery.sqlUpdate(con , sqlArray[ind]+concat, params);
    }
    
    public static DBResultSet sqlQuery(DBConnection con, int ind, String concat, Map<ColumnInfo, ?extends Object> params ) throws SQLException {
        return ComplexQuery.sqlQuery(con , sqlArray[ind] +concat, params);
    }

}
