package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class is useful for execution of sql statements from T_DS_CONTROLLER
 * table.
 */
public class SqlTDscontroller {

  /**
   * Each statement is found by its position here, so reordering entries changes what every
   * caller's index runs. Indexes outside the array throw ArrayIndexOutOfBoundsException.
   */
  private static String[] sqlArray =
  {
  };

  /**
   * Execute an SQL insert statement.
   *
   * @param con
   *          database connection
   * @param sqlIndex
   *          static variable used to identify SQL statement
   * @param params
   *          Hashtable variable key, Value replacements in SQL
   * @return number of rows inserted
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    // Key-value replacement from params is performed by ComplexQuery.sqlUpdate, not here.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }

  /**
   * Execute an SQL select statement.
   *
   * @param con
   *          database connection
   * @param sqlIndex
   *          static variable used to identify SQL statement
   * @param params
   *          Hashtable variable key, Value replacements in SQL
   * @return result set
   */
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  /**
   * Execute an SQL statement.
   *
   * @param con
   *          database connection
   * @param sqlIndex
   *          static variable used to identify SQL statement
   * @param concat
   *          additional SQL text
   * @param params
   *          Hashtable variable key, Value replacements in SQL
   * @return int update count.
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    // concat is added after the stored text without a separator. For example "update T set A = ?"
    // plus " where B = ?" gives "update T set A = ? where B = ?". A null concat adds "null".
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }

  /**
   * Execute an SQL query statement.
   *
   * @param con
   *          database connection
   * @param sqlIndex
   *          static variable used to identify SQL statement
   * @param concat
   *          additional SQL text
   * @param params
   *          Hashtable variable key, Value replacements in SQL
   * @return result set
   */
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }
}
