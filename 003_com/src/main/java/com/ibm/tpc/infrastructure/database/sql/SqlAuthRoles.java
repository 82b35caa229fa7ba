package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
*
* The SqlAuthRoles class is responsible for executing the sql statements associated with authorization roles
*
*/

public class SqlAuthRoles
{
   /**
    * The array is empty, so every sqlIndex is out of range. Every method in this class throws
    * ArrayIndexOutOfBoundsException until statements are added here.
    */
   private static String[] sqlArray = new String[] {};

  /*
    INTERFACE FOR CALLING SQL STATEMENTS
    *****************************************************************************
  */

  // Destructive Queries using Query Index
  public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
  {
    // The lookup runs before any database call, so a bad index fails without touching the
    // connection.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }

  // Non-destructive Queries using Query Index
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  // Destructive Queries using Query Index with concatenated query string
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
  {
    // The index is checked by the array access whatever concat holds.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
  }

  // Non-Destructive Queries using Query Index with concatenated query string
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
  }
}
