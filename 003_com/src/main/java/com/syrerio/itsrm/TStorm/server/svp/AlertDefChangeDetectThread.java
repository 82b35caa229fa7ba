/*
 * Runs one change-detection pass as a Runnable: it borrows a pooled database connection, builds a
 * ChangeDetection with it, and hands the connection back in the finally block. Exceptions from
 * either step are swallowed and reported only when tracing is on.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;

public class AlertDefChangeDetectThread implements Runnable {

  public void run() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(AlertDefHndlr.class.getName(), "updateSnapshotTable", "");

    DBConnection connection = null;
    try {
      DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
      connection = (DBConnection) ds.getPooledConnection();
      new ChangeDetection(connection);
    } catch (Exception ge) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(AlertDefHndlr.class.getName(), "upateSnapshotTable", ge);
    } finally {
      // Closing in finally gives the connection back even when ChangeDetection throws.
      try {
        if (connection != null) {
          connection.close();
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(AlertDefHndlr.class.getName(), "upateSnapshotTable", e);
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(AlertDefHndlr.class.getName(), "updateSnapshotTable");
  }
}
