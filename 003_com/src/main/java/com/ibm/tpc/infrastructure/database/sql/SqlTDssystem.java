package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/** 
 * This class is useful for life cycle management for storage subsystem.
 */
public class SqlTDssystem {

   /**
    * Each entry is reached only through its index. Values outside 0 to length minus 1 throw
    * ArrayIndexOutOfBoundsException, not SQLException.
    */
   private static String[] sqlArray = new String[]{
  };

  /**
   * Execute an SQL insert statement.
   *
   * @param con database connection
   * @param sqlIndex static variable used to identify SQL statement
   * @param params Hashtable variable key, Value replacements in SQL
   * @return number of rows inserted
   */
  public static int sqlUpdate (DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    // The statement and params are passed to ComplexQuery.sqlUpdate unchanged, and it performs the
    // replacements.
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
  public static DBResultSet sqlQuery (DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  /**
   * Execute an SQL insert statement.
   *
   * @param con database connection
   * @param sqlIndex static variable used to identify SQL statement
   * @param concat SQL text to concatenate
   * @param params Hashtable variable key, Value replacements in SQL
   * @return number of rows inserted
   */
  public static int sqlUpdate (DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    // concat is appended without a separator and must supply its own leading space. A null concat
    // appends the text "null".
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
  }


  /**
   * Execute an SQL select statement.
   *
   * @param con database connection
   * @param sqlIndex static variable used to identify SQL statement
   * @param concat SQL text to concatenate
   * @param params Hashtable variable key, Value replacements in SQL
   * @return result set
   */
  public static DBResultSet sqlQuery (DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
  }

}
