/*
 * Runs SQL updates and queries picked by index from a static statement table, handing the
 * connection, the chosen text and the parameter map to ComplexQuery for execution. The concat
 * overloads append caller text to the selected statement before running it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

public class SqlDemoServerUsers
{
  /**
   * Statement table that every method below indexes with sqlIndex.
   */
  private static String[] sqlArray = {
        };
  public static int sqlUpdate(DBConnection con, int sqlIndex,
                              Map<ColumnInfo, ?> params) throws SQLException
  {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }
    
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,
                              Map<ColumnInfo, ?> params) throws SQLException
  {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }
    
  /**
   * concat is appended verbatim with no separator, so it must supply its own leading space.
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat,
                                          Map<ColumnInfo, ?> params) throws SQLException
  {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat,
                      params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat,
                              Map<ColumnInfo, ?> params) throws SQLException
  {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat,
                      params);
  }
}
