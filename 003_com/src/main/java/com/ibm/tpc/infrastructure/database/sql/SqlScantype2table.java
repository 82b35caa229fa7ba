/*
 * Holds the two statements used on T_RES_SCANTYPE2TABLE and runs one of them by index through
 * ComplexQuery, with the caller's connection and parameters. queryAllOfScanType and insertRow name
 * the two indices. getQueryString hands back the stored text without executing it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlScantype2table  {

  /**
   * Index of the select statement, which returns every column for rows whose SCAN_TYPE matches its
   * single placeholder, so it belongs with sqlQuery.
   */
  public static int queryAllOfScanType = 0;
  /**
   * Index of the insert statement, whose two placeholders stand for SCAN_TYPE and TABLE_NAME in
   * that column order. It belongs with sqlUpdate.
   */
  public static int insertRow = 1;

  private static String[] sqlArray =
  {
      "select * from T_RES_SCANTYPE2TABLE where SCAN_TYPE = ?",
      "insert into T_RES_SCANTYPE2TABLE (SCAN_TYPE, TABLE_NAME) values (?, ?)",
  };

  public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  /**
   * Example: index 0 with concat " order by TABLE_NAME" yields a select ending "SCAN_TYPE = ?
   * order by TABLE_NAME". The space comes only from concat.
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }

  public static String getQueryString(int index)
  {
    return sqlArray[index];
  }

}
