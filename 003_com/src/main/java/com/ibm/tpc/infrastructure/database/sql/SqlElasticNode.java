/*
 * Runs positional SQL statements from a static table through ComplexQuery. The update overloads
 * return an int from ComplexQuery.sqlUpdate, and the query overloads return a DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

@SuppressWarnings({ "unused", "unchecked" })
public class SqlElasticNode
{
  // Entries are addressed only by position, so reordering them changes which statement every
  // caller's index selects.
  private static String sqlArray[] =
  {
  };

  public static int sqlUpdate(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException
  {
  	return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException
  {
  	return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  // Builds the statement as sqlArray[sqlIndex] + concat. For example, an entry "SELECT X FROM T"
  // with concat " WHERE Y = ?" runs "SELECT X FROM T WHERE Y = ?".
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException
  {
  	return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException
  {
  	return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }

}
