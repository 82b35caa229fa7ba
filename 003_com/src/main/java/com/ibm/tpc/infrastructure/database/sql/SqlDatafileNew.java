/*
 * Looks up SQL text by index in a private static array and runs it through ComplexQuery with the
 * caller's connection and parameter table. The sqlUpdate pair returns the int from
 * ComplexQuery.sqlUpdate, and the sqlQuery pair returns its DBResultSet. The overloads that take
 * concat append that string to the stored text first.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlDatafileNew {
    /**
     * A statement's index is its position in this array. sqlIndex is read before ComplexQuery
     * runs, so an index outside these bounds throws ArrayIndexOutOfBoundsException and nothing is
     * sent to the database.
     */
    private static String[] sqlArray = {
                                               };

    
    public static int sqlUpdate(
        DBConnection con,
        int sqlIndex, 
        Hashtable params
    ) throws SQLException
    {
        int result =  ComplexQuery.sqlUpdate(
            con,
            sqlArray[sqlIndex],
            params);
        return result;
    }

    public static DBResultSet sqlQuery(
        DBConnection con,
        int sqlIndex, 
        Hashtable params
    ) throws SQLException
    {
		DBResultSet result =  ComplexQuery.sqlQuery(
            con,
            sqlArray[sqlIndex],
            params);

       return result;
    }
    public static int sqlUpdate(
        DBConnection con,
        int sqlIndex, 
        String concat,
        Hashtable params
    ) throws SQLException
    {
        int result =  ComplexQuery.sqlUpdate(
            con,
            sqlArray[sqlIndex] + concat,
            params);
        return result;
    }

    public static DBResultSet sqlQuery(
        DBConnection con,
        int sqlIndex, 
        String concat,
        Hashtable params
    ) throws SQLException
    {
		DBResultSet result =  ComplexQuery.sqlQuery(
            con,
            sqlArray[sqlIndex] + concat,
            params);

       return result;
    }
}
