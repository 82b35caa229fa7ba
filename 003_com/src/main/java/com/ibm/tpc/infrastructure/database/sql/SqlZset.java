package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * The mapper ids index sqlArray, so they must follow its order. 0 is the insert of five values,
 * and 1 is the ZSET_ID lookup by fabric WWN, zone set name and active flag.
 */
public class SqlZset {
  /**
   * SQL - statements id provided to mappers
   */
  public static int mapperInsert = 0;
  public static int mapperRetrieveAutoId = 1;


  /**
   * SQL - statements (empty if no SQL statements are available)
   */
  private static String[] sqlArray = {"insert into T_RES_ZSET values (?, ?, ?, ?, ?)", // function insert
                                      "select ZSET_ID from T_RES_ZSET where FABRIC_WWN = ? and ZSET_NAME = ? and ACTIVE = ?" // function retrieveAutoId
                                     };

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
     // Keywords are appended with no separator, so they need a leading space, as in " order by
     // ZSET_ID".
     return ComplexQuery.sqlUpdate(con, sqlArray[sqlId] + keywords, parms);
  }

  // sql query statement interface method -- with keywords appended
  public static DBResultSet sqlQuery(DBConnection con, int sqlId, String keywords, Hashtable parms) throws SQLException {
      return ComplexQuery.sqlQuery(con, sqlArray[sqlId] + keywords, parms);
  }

  /**
   * Returns the raw SQL statement for the given statement id.
   */
  public static String getQueryString(int sqlId) {
    // Gives the statement without keywords. An id other than 0 or 1 throws
    // ArrayIndexOutOfBoundsException.
    return sqlArray[sqlId];
  }

}
