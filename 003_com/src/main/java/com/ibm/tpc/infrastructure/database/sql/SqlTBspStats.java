package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * The SqlTBspStats class is used to execute SQL operations for resource collection bundle from T_BSP_STATS table.
 */
public class SqlTBspStats {

  /**
   * Class variables
   */
  private static String[] sqlArray = {
  };

  /**
   * Execute an SQL update statement.
   *
   * @param con DBConnection, database connection
   * @param sqlIndex int, static variable used to identify SQL statement
   * @param params Hashtable, Key - Value replacements in SQL
   * @return int, number of rows updated
   */
  public static int sqlUpdate (DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    // sqlIndex must be a valid position in sqlArray. Otherwise ArrayIndexOutOfBoundsException is
    // thrown, not SQLException, and the database is not touched.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }

  /**
   * Execute an SQL query statement.
   *
   * @param con DBConnection, database connection
   * @param sqlIndex int, static variable used to identify SQL statement
   * @param params Hashtable, Key - Value replacements in SQL
   * @return DBResultSet, result set
   */
  public static DBResultSet sqlQuery (DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    // params goes through unchanged. Matching its keys to the statement text is done by
    // ComplexQuery.sqlQuery.
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  /**
   * Execute an SQL update statement.
   *
   * @param con DBConnection, database connection
   * @param sqlIndex int, static variable used to identify SQL statement
   * @param concat String, SQL text to concatenate
   * @param params Hashtable, Key - Value replacements in SQL
   * @return int, number of rows updated
   */
  public static int sqlUpdate (DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    // concat is glued straight onto the stored text. For example "delete from T" plus " where A =
    // ?" gives "delete from T where A = ?". Without the leading space the words run together, and
    // a null concat adds "null".
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
  }

  /**
   * Execute an SQL query statement.
   *
   * @param con DBConnection, database connection
   * @param sqlIndex int, static variable used to identify SQL statement
   * @param concat String, SQL text to concatenate
   * @param params Hashtable, Key - Value replacements in SQL
   * @return DBResultSet, result set
   */
  public static DBResultSet sqlQuery (DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
  }
}
