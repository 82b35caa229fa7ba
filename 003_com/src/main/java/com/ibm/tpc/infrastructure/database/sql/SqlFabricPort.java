/*
 * Selects SQL text from a static array by position and hands it to ComplexQuery with named
 * parameters. The concat overloads first append extra SQL, such as a filter clause, to the
 * selected statement.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlFabricPort
{

   /**
    * Every method indexes this array directly, so sqlIndex must lie within its bounds or Java
    * throws ArrayIndexOutOfBoundsException.
    */
   private static String[] sqlArray = {
   };

   public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)  throws SQLException
   {
      return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex],params);
   }
   public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
   {
      return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex],params);
   }
   public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)  throws SQLException
   {
      return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex]+concat,params);
   }
   public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)  throws SQLException
   {
      // The result set comes straight from ComplexQuery.sqlQuery, run on the joined statement and
      // the same params table.
      return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex]+concat,params);
   }
}
