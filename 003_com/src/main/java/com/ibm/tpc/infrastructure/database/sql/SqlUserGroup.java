package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

/**
 * Looks up SQL text by position in sqlArray and passes it, with its parameters, to ComplexQuery.
 */
public class SqlUserGroup {
  
  private static String[] sqlArray = {
  };
  
  /**
   * @param con
   *          An opened DBConnection
   * @param sqlIndex
   *          The index of the sql
   * @param params
   *          The parameters for the sql
   * @return
   * @throws SQLException
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
    // sqlIndex must be within sqlArray, or ArrayIndexOutOfBoundsException is thrown before
    // ComplexQuery runs.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }
  
  /**
   * @param con
   *          An opened DBConnection
   * @param sqlIndex
   *          The index of the sql
   * @param params
   *          The parameters for the sql
   * @return
   * @throws SQLException
   */
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }
  
  /**
   * @param con
   *          An opened DBConnection
   * @param sqlIndex
   *          The index of the sql
   * @param concat
   *          A string to concatenate the original sql
   * @param params
   *          The parameters for the sql
   * @return
   * @throws SQLException
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params)
      throws SQLException {
    // concat is joined with no separator, so it needs its own leading space; a null concat adds
    // the text "null".
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }
  
  /**
   * @param con
   *          An opened DBConnection
   * @param sqlIndex
   *          The index of the sql
   * @param concat
   *          A string to concatenate the original sql
   * @param params
   *          The parameters for the sql
   * @return
   * @throws SQLException
   */
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params)
      throws SQLException {
    // Same joining rule as the sqlUpdate overload above; an out-of-range index throws before
    // concat is used.
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }
}
