/*
 * Static entry points that fetch SQL by index from sqlArray and pass it to ComplexQuery to
 * execute. They differ only in update versus query and in whether a caller suffix is added. All
 * work and results come from ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

@SuppressWarnings("rawtypes")
public class SqlDssystem {

    /**
     * Each method indexes this array; sqlIndex out of range throws ArrayIndexOutOfBoundsException.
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
     * The stored SQL and concat are joined with plain string concatenation, so spacing is the
     * caller's job.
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
