/*
 * Retrieves SQL from the private sqlArray by position and runs it through ComplexQuery with the
 * supplied connection and Hashtable of parameters. Neither overload pair wraps or changes the
 * results. If the index falls outside sqlArray, Java throws ArrayIndexOutOfBoundsException, and
 * that happens before any database call.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlRuns  {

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
   * Joins concat onto the indexed SQL exactly as given, with no separator, so the caller supplies
   * any whitespace the combined statement needs.
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }
}
