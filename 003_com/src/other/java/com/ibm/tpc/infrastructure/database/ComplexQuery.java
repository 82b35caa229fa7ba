package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Helpers for running parameterised SQL statements through a DBConnection.
 */
public class ComplexQuery
{

  private ComplexQuery()
  {
  }

  private static boolean debug = false;
  private static final String DELIMITER = "'";

  /**
   * Executes an update statement using the specified parameters. Parameters
   * are bound in the sort order of their ColumnInfo keys.
   *
   * @return The number of rows affected.
   */
  public static int sqlUpdate(DBConnection con, String sql, Hashtable params)
      throws SQLException
  {
    DBPreparedStatement stmt = null;

    if (sql == null) {
      throw new SQLException("Error - no sql string provided");
    }

    if (con == null) {
      throw new SQLException("Error - no connection provided");
    }
    int rc = 0;

    try {
      stmt = con.prepareStatement(sql);

      if (params != null) {
        // TreeMap sorts the keys by ColumnInfo's natural ordering, so placeholder N gets the Nth
        // key in that order; keys that compare equal collapse into one entry and shift every later
        // index down.
        TreeMap tMap = new TreeMap(params);
        Iterator iterator = tMap.keySet().iterator();
        int paramCounter = 1;
        while (iterator.hasNext()) {
          ColumnInfo colInfo = (ColumnInfo) iterator.next();
          // Values are still read from the original table, keyed by the same ColumnInfo object.
          DBQueryAssistant.setPreparedStatementParameter(stmt, colInfo,
              paramCounter, params);
          paramCounter++;
        }
      }

      rc = stmt.executeUpdate();
    }
    finally {
      // Closing is best effort; a close failure never masks the update result or an earlier
      // SQLException.
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
    }
    return rc;
  }

  /**
   * Executes a query using the specified parameters. Parameters are bound in
   * the sort order of their ColumnInfo keys. The statement stays open on
   * success so the caller can read the returned result set.
   */
  public static DBResultSet sqlQuery(DBConnection con, String sql,
      Hashtable params) throws SQLException
  {
    if (sql == null) {
      throw new SQLException("Error - no sql string provided");
    }

    if (con == null) {
      throw new SQLException("Error - no connection provided");
    }

    // Binding failures below leave this statement unclosed; only a failing executeQuery closes it
    // here.
    DBPreparedStatement stmt = con.prepareStatement(sql);

    if (params != null) {
      TreeMap tMap = new TreeMap(params);
      Iterator iterator = tMap.keySet().iterator();
      int paramCounter = 1;
      while (iterator.hasNext()) {
        ColumnInfo colInfo = (ColumnInfo) iterator.next();
        DBQueryAssistant.setPreparedStatementParameter(stmt, colInfo,
            paramCounter, params);
        paramCounter++;
      }
    }

    DBResultSet rs = null;
    try {
      rs = stmt.executeQuery();
    }
    catch (SQLException sqle) {
      // On failure the statement is closed before rethrowing, because the caller never receives a
      // handle to it.
      try {
        stmt.close();
      }
      catch (Exception e) {
      }
      throw sqle;
    }
    // The caller owns the statement behind this result set and must close it when done.
    return rs;
  }

  /**
   * Converts vector arguments to a parameter table ready for a prepared
   * statement.
   */
  public static Hashtable generateHashtable(Vector colInfoVec, Vector values)
      throws SQLException
  {
    // Each ColumnInfo pairs with the value at the same index, so a length mismatch is rejected
    // before anything is built.
    if (colInfoVec.size() != values.size()) {
      throw new SQLException("Invalid parameters - vector sizes dont match");
    }

    Hashtable ret = new Hashtable();
    for (int i = 0; i < colInfoVec.size(); i++) {
      ColumnInfo col = new ColumnInfo();
      col.setDataType(((ColumnInfo) colInfoVec.elementAt(i)).getDataType());
      // Names start at "10" so that, for up to 90 entries, every name has two digits and string
      // order matches index order, e.g. "10" < "11" < ... < "99".
      col.setName(String.valueOf(10 + i));
      ret.put(col, values.elementAt(i));
    }

    return ret;
  }
}
