/*
 * Wraps pooled connection handling and prepared-statement steps for optimizer database work. Each
 * call gets trace entry and exit records, and the job logger gets message HWNOP0013E on failure
 * when one is given. A caller gets a connection with createDBConnection, prepares a statement on
 * it, runs it with executeUpdateDBStatement, which commits, then releases the statement and the
 * connection. Every method rethrows the SQLException after logging it, and the methods that hold a
 * connection try a rollback first. The only shared state is the trace logger copied from
 * OptimizerConstants.
 */
package com.ibm.tpc.optimizer.framework.common;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;

public class OptimizerDBUtils {
  public static String className = OptimizerDBUtils.class.getName();
  /**
   * This is copied once when the class loads, so it keeps the logger OptimizerConstants created
   * even if that field is later reassigned.
   */
  private static ILogger traceLogger = OptimizerConstants.traceLogger;

  // Create a connection using the DBConnectionPool connection reserve source
  public static DBConnection createDBConnection(Object obj, ILogger jobLogger)
      throws SQLException {
    String methodName = "createDBConnection";
    DBConnection conn = null;

    if ((traceLogger != null) && (traceLogger.isLogging()))
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    // The pool singleton supplies the connection. The caller owns it and hands it back through
    // releaseDBConnection.
    try {
      DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
      conn = (DBConnection) ds.getPooledConnection();
    } catch (SQLException e) {
      if (jobLogger != null) {
        jobLogger.message(IRecordType.TYPE_ERROR, obj, methodName,
            "HWNOP0013E", e.toString());
      }
      e.printStackTrace();
      traceLogger.exception(IRecordType.TYPE_ERROR, obj, methodName, e);
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException se) {
        se.printStackTrace();
        traceLogger.exception(IRecordType.TYPE_ERROR, obj, methodName, se);
        // Rethrows the original pool failure, not the rollback failure, so the caller sees the
        // first cause.
        throw e;
      }
      throw e;
    } finally {
      if ((traceLogger != null) && (traceLogger.isLogging())) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return conn;
  }

  // Release a connection using the DBConnectionPool connection reserve source
  public static void releaseDBConnection(DBConnection conn, Object obj,
      ILogger jobLogger) throws SQLException {
    String methodName = "releaseDBConnection";
    if ((traceLogger != null) && (traceLogger.isLogging()))
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    // The close failure is held here so the finally block can rethrow it. That rethrow comes
    // before the exit trace, so a failed close writes no exit record.
    SQLException error = null;
    try {
      if (conn != null)
        conn.close();
    } catch (SQLException sqlE) {
      error = sqlE;
      if (jobLogger != null) {
        jobLogger.message(IRecordType.TYPE_ERROR, obj, methodName,
            "HWNOP0013E", sqlE.toString());
      }

      // This is reached only when close threw on a non-null connection.
      try {
        conn.rollback();
      } catch (SQLException se) {
        // A rollback failure is only traced, and the caller still gets the close failure.
        traceLogger.exception(IRecordType.TYPE_ERROR, obj, methodName, se);
      }
    } finally {
      if (error != null) {
        throw error;
      }

      if ((traceLogger != null) && (traceLogger.isLogging()))
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  public static void releaseOptimizerDBStatement(DBPreparedStatement dbStmt,
      Object obj, ILogger jobLogger) throws SQLException {
    String methodName = "releaseOptimizerDBStatement";
    if ((traceLogger != null) && (traceLogger.isLogging())) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // A null statement is a no-op, so callers can release in a finally block even when preparation
    // failed.
    try {
      if (dbStmt != null) {
        dbStmt.close();
      }
    } catch (SQLException e) {
      if (jobLogger != null) {
        jobLogger.message(IRecordType.TYPE_ERROR, obj, methodName,
            "HWNOP0013E", e.toString());
      }
      if ((traceLogger != null) && (traceLogger.isLogging())) {
        traceLogger.exception(IRecordType.TYPE_ERROR, obj, methodName, e);
      }
      throw e;
    } finally {
      if ((traceLogger != null) && (traceLogger.isLogging()))
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  // Prepare the supplied statement on the given connection
  public static DBPreparedStatement prepareOptimizerDBStatement(String stmt,
      DBConnection conn, Object obj, ILogger jobLogger) throws SQLException {
    String methodName = "prepareOptimizerDBStatement";
    DBPreparedStatement dbStmt = null;
    if ((traceLogger != null) && (traceLogger.isLogging())) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    try {
      dbStmt = conn.prepareStatement(stmt);
    } catch (SQLException e) {
      if (jobLogger != null) {
        jobLogger.message(IRecordType.TYPE_ERROR, obj, methodName,
            "HWNOP0013E", e.toString());
      }
      if ((traceLogger != null) && (traceLogger.isLogging())) {
        traceLogger.exception(IRecordType.TYPE_ERROR, obj, methodName, e);
      }
      try {
        // Undoes uncommitted work on the connection when preparation fails. If this rollback also
        // fails, the prepare failure is still the one thrown.
        conn.rollback();
      } catch (SQLException se) {
        if ((traceLogger != null) && (traceLogger.isLogging())) {
          traceLogger.exception(IRecordType.TYPE_ERROR, obj, methodName, se);
        }
        throw e;
      }
      throw e;
    } finally {
      if ((traceLogger != null) && (traceLogger.isLogging()))
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return dbStmt;
  }

  // Execute the supplied statement as an update or batch, then commit
  public static void executeUpdateDBStatement(DBPreparedStatement dbStmt,
      DBConnection conn, Object obj, ILogger jobLogger, boolean batch)
      throws SQLException {
    String methodName = "executeUpdateDBStatement";
    if ((traceLogger != null) && (traceLogger.isLogging()))
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    try {
      // When batch is true, the statement's queued batch runs; when false, it runs as a single
      // update.
      if (batch) {
        dbStmt.executeBatch();
      } else {
        dbStmt.executeUpdate();
      }
      // The commit follows only a successful execute, so each call commits its own work. On any
      // failure, the catch rolls back and rethrows the original exception, even if the rollback
      // fails too.
      conn.commit();
    } catch (SQLException e) {
      if (jobLogger != null) {
        jobLogger.message(IRecordType.TYPE_ERROR, obj, methodName,
            "HWNOP0013E", e.toString());
      }
      e.printStackTrace();
      traceLogger.exception(IRecordType.TYPE_ERROR, obj, methodName, e);
      try {
        conn.rollback();
      } catch (SQLException se) {
        se.printStackTrace();
        traceLogger.exception(IRecordType.TYPE_ERROR, obj, methodName, se);
        throw e;
      }
      throw e;
    } finally {
      if ((traceLogger != null) && (traceLogger.isLogging()))
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }
}
