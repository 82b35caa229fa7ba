package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * All members are static, and statements are addressed only by their position in sqlArray.
 */
public class SqlTDsvol {

  /**
   * An index outside this array throws ArrayIndexOutOfBoundsException before ComplexQuery is
   * called.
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
 public static int sqlUpdate (DBConnection con, 
 							  int sqlIndex, 
 							  Hashtable params) throws SQLException {
  // params is handed to ComplexQuery.sqlUpdate unchanged, and it performs the key-value
  // replacement.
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
 public static DBResultSet sqlQuery (DBConnection con, 
 									 int sqlIndex, 
 									 Hashtable params) throws SQLException {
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
 public static int sqlUpdate (DBConnection con, 
 							  int sqlIndex, 
 							  String concat, 
 							  Hashtable params) throws SQLException {
  // concat is appended directly to the stored text. For example "select A from T" plus " where B =
  // ?" gives "select A from T where B = ?". It needs a leading space, and null appends "null".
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
 public static DBResultSet sqlQuery (DBConnection con, 
 									 int sqlIndex, 
 									 String concat, 
 									 Hashtable params) throws SQLException {
  return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
 }

}
