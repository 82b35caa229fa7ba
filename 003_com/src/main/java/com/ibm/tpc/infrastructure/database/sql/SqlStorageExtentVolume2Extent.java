/*
 * Holds one parameterized SQL statement that lists storage extent IDs from the volume-to-extent
 * table whose extent belongs to a given subsystem, and runs a stored statement, picked by array
 * index, through ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlStorageExtentVolume2Extent
{
  // The following constants are used to reference to queries
  public static int querySE=0;

  // SQL statements
  private static String[] sqlArray = {
    // querySE
    "select T1.STORAGE_EXTENT_ID from T_RES_VOLUME2EXTENT T1, T_RES_STORAGE_EXTENT T2 where T2.STORAGE_EXTENT_ID = T1.STORAGE_EXTENT_ID and T2.SUBSYSTEM_ID = ?"
  };

  public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }
  
  /**
   * The concat overloads append caller text directly after the stored statement, which ends at the
   * ? placeholder, so extra clauses need their own leading space, e.g. " order by
   * T1.STORAGE_EXTENT_ID".
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }

  public static String getQueryString(int index)
  {
    // Returns the raw statement text with its single ? placeholder still unbound.
    return sqlArray[index];
  }
}
