package com.ibm.tpc.infrastructure.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * This class returns the database server time. The difference between the
 * client time and the DB server's time is measured and saved. All subsequent
 * calls take the local time and subtract the difference.
 */
public class CurrentTime
{
  private static boolean initialized = false;
  private static long delta = 0;

  public static void initialize(DBConnection dCon) throws SQLException
  {
    // Only the lazy path from getTimestamp is skipped once measured; passing a connection always
    // remeasures and overwrites delta.
    if (initialized && dCon == null)
      return;

    DBConnection dbcon = null;
    DBPreparedStatement stmt = null;
    try {

      if (dCon == null) {
        dbcon = (DBConnection) DBConnPoolDataSource.getInstance()
            .getPooledConnection();
      }
      else {
        dbcon = dCon;
      }

      Connection con = dbcon.getConnection();
      DatabaseMetaData dbmd = con.getMetaData();
      String db_vendor = dbmd.getDatabaseProductName();

      Timestamp ts = null;
      long current = 0;
      if (db_vendor.startsWith("DB2")) {

        stmt = dbcon.prepareStatement(
            "SELECT current timestamp FROM sysibm.sysdummy1");
        DBResultSet rs = stmt.executeQuery();
        // Local time is read right after the query returns, so delta absorbs the round trip;
        // positive delta means the local clock is ahead of the server.
        current = System.currentTimeMillis();
        if (rs.next())
          ts = rs.getTimestamp(1);
      }
      else if (db_vendor.startsWith("Oracle")) {
        stmt = dbcon.prepareStatement("SELECT SYSTIMESTAMP FROM DUAL");
        DBResultSet rs = stmt.executeQuery();
        current = System.currentTimeMillis();
        if (rs.next()) {
          String str = rs.getString(1);
          // The time part uses '.' as separator; turn the first two into ':'
          // so that Timestamp.valueOf can parse it
          String[] tselems = str.split(" ");
          tselems[1] = tselems[1].replaceFirst("\\.", ":");
          tselems[1] = tselems[1].replaceFirst("\\.", ":");
          // Anything after the second space-separated token is dropped before parsing.
          str = tselems[0] + " " + tselems[1];
          ts = Timestamp.valueOf(str);
        }
      }
      else if (db_vendor.startsWith("Microsoft SQL Server")) {
        stmt = dbcon.prepareStatement("SELECT GETDATE()");
        DBResultSet rs = stmt.executeQuery();
        current = System.currentTimeMillis();
        if (rs.next())
          ts = rs.getTimestamp(1);
      }
      else {
        throw new SQLException("Database vendor " + db_vendor + " is not supported");
      }

      if (ts == null) {
        throw new SQLException("Unable to retrieve timestamp from db server");
      }
      // Example: local 1000500 ms, server 1000000 ms gives delta 500, and later reads subtract 500
      // from local time.
      delta = current - ts.getTime();

      initialized = true;
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }

      // Only a connection taken from the pool here is closed; a caller's connection is left open.
      if (dbcon != null && dCon == null) {
        try {
          dbcon.close();
        }
        catch (Exception e) {
        }
      }
    }
  }

  /**
   * Return the database server timestamp. The connection is ignored.
   */
  public static Timestamp getTimestamp(DBConnection dbcon) throws SQLException
  {
    return getTimestamp();
  }

  /**
   * Return the database server timestamp, estimated from the local time.
   */
  public synchronized static Timestamp getTimestamp() throws SQLException
  {
    // Measures the offset on first use by leasing a pooled connection; later calls cost no
    // database round trip.
    initialize(null);
    Timestamp ret = new Timestamp(System.currentTimeMillis() - delta);
    return ret;
  }

}
