/*
 * Keeps one statement that deletes the T_SMAC_SERVICE_CLASS2RESOURCE rows matching a given SC_ID.
 * It runs that statement by index through ComplexQuery, together with the caller's connection and
 * parameter Hashtable. ComplexQuery's result or SQLException reaches the caller unchanged.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlServiceClass2resource
{
    
    /**
     * Index of the delete statement, the only entry in sqlArray. Because the statement writes, it
     * goes through sqlUpdate, whose int result comes straight from ComplexQuery.sqlUpdate.
     */
    static public final int deleteByScId = 0;

    static private String[] sqlArray =
        {
            "DELETE FROM T_SMAC_SERVICE_CLASS2RESOURCE WHERE SC_ID = ?"
        };
    
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
      }

      public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
      }

      /**
       * concat follows the stored delete with no separator, so a narrowing clause such as " AND
       * ..." must start with a space.
       */
      public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
      }

      public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
      }

}
