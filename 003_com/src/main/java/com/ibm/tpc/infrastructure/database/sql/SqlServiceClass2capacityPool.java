/*
 * Looks up SQL by index in sqlArray and passes that text, the DBConnection and the params
 * Hashtable to ComplexQuery. sqlUpdate and sqlQuery return ComplexQuery's int or DBResultSet
 * directly, and SQLExceptions propagate unchanged. An index beyond sqlArray's bounds throws
 * ArrayIndexOutOfBoundsException before any database call happens.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlServiceClass2capacityPool  {

  static private String[] sqlArray =
  {
          
  };

  public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  /**
   * concat is appended directly to the stored statement, so it must begin with a space whenever it
   * opens a new clause or the tokens merge.
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }
}
