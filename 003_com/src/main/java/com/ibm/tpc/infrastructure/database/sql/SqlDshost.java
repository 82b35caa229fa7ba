/*
 * Maps an index to stored SQL and hands it, with the caller's connection and params, to
 * ComplexQuery. Update and query forms exist with and without an appended suffix, and results come
 * back unchanged.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

@SuppressWarnings("rawtypes")
public class SqlDshost {

    /**
     * Lookup table for sqlIndex; every method fails before touching the database if the index is
     * outside it.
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
     * The final SQL is the stored string followed immediately by concat, with nothing inserted
     * between.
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
