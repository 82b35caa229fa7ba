/*
 * Dispatches by index. sqlArray provides the SQL text, and ComplexQuery executes it against the
 * given DBConnection using the params Hashtable. Update and query results, and any SQLException,
 * pass straight back to the caller. An invalid index fails with ArrayIndexOutOfBoundsException
 * during the lookup, before the database is used.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlServer  {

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
   * concat is placed directly after the stored statement, so any space separating the two parts
   * must be inside concat.
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }
}
