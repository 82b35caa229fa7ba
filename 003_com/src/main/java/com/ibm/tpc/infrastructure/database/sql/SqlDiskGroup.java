/*
 * Runs stored SQL statements, chosen by array index, through ComplexQuery against a given
 * connection, passing params on unchanged. Two overloads send the statement as stored, and two
 * append caller-supplied text first. The update forms return ComplexQuery's int and the query
 * forms return its DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

@SuppressWarnings("rawtypes")
public class SqlDiskGroup {

    /**
     * Indexed by sqlIndex in every method here; the length of this array bounds the valid indexes.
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
     * The appended text is plain string concatenation, so any values placed in concat go into the
     * SQL unbound.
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
