/*
 * Resolves a statement by index from sqlArray and delegates execution to ComplexQuery, forwarding
 * the connection and params unchanged. The overloads taking concat run stored text plus suffix;
 * the others run the stored text alone.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

@SuppressWarnings("rawtypes")
public class SqlDsarray {

    /**
     * The sole source of SQL for this class; sqlIndex must lie within its bounds or the lookup
     * throws.
     */
    private static String[] sqlArray = new String[0];

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) 
                throws SQLException {

        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);

    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
                throws SQLException {

        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);

    }

    /**
     * Builds the SQL as sqlArray[sqlIndex] + concat, so the suffix needs its own leading space.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) 
                throws SQLException {

        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);

    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
                throws SQLException {

        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);

    }
    
}
