package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/** 
 * This class is useful for execution of sql statements from T_DS_ARRAY table.
 */
public class SqlTDsarray {

  /**
   * Callers address statements only by index into this array. Any index from 0 up to length minus
   * 1 is valid, and others throw ArrayIndexOutOfBoundsException.
   */
  private static String[] sqlArray =
  {
  };

  /**
   * Execute an SQL insert statement.
   *
   * @param con database connection
   * @param sqlIndex static variable used to identify SQL statement
   * @param params Hashtable variable key, Value replacements in SQL
   * @return number of rows inserted
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    // The update count is whatever ComplexQuery.sqlUpdate returns for the selected statement.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }


  /**
   * Execute an SQL select statement.
   *
   * @param con database connection
   * @param sqlIndex static variable used to identify SQL statement
   * @param params Hashtable variable key, Value replacements in SQL
   * @return result set
   */
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  /**
   * Execute an SQL  statement.
   *
   * @param con database connection
   * @param sqlIndex static variable used to identify SQL statement
   * @param concat additional SQL text
   * @param params Hashtable variable key, Value replacements in SQL
   * @return int update count.
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    // concat extends the stored statement at its end with no separator. It must begin with a
    // space, and a null value appends the text "null".
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
  }


  /**
   * Execute an SQL query statement.
   *
   * @param con database connection
   * @param sqlIndex static variable used to identify SQL statement
   * @param concat additional SQL text
   * @param params Hashtable variable key, Value replacements in SQL
   * @return result set
   */
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
  }
}
