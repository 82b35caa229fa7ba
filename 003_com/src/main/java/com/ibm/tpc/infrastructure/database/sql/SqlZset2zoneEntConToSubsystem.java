package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * No statements exist here, so any sqlId throws ArrayIndexOutOfBoundsException in each method, and
 * ComplexQuery is never called.
 */
public class SqlZset2zoneEntConToSubsystem {
  /**
   * SQL - statements (empty if no SQL statements are available)
   */
  private static String[] sqlArray = {};

  // sql update statement interface method
  public static int sqlUpdate(DBConnection con, int sqlId, Hashtable parms) throws SQLException {
     return ComplexQuery.sqlUpdate(con, sqlArray[sqlId], parms);
  }

  // sql query statement interface method
  public static DBResultSet sqlQuery(DBConnection con, int sqlId, Hashtable parms) throws SQLException {
      return ComplexQuery.sqlQuery(con, sqlArray[sqlId], parms);
  }

// *** keywords ****

  // sql update statement interface method -- with keywords appended
  public static int sqlUpdate(DBConnection con, int sqlId, String keywords, Hashtable parms) throws SQLException {
     // Keywords are joined without a separator and need a leading space. A null keywords value is
     // appended as "null".
     return ComplexQuery.sqlUpdate(con, sqlArray[sqlId] + keywords, parms);
  }

  // sql query statement interface method -- with keywords appended
  public static DBResultSet sqlQuery(DBConnection con, int sqlId, String keywords, Hashtable parms) throws SQLException {
      return ComplexQuery.sqlQuery(con, sqlArray[sqlId] + keywords, parms);
  }
}
