package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;

/**
 * @brief Thread that deletes change rover snapshots associated with a specific system
 *        or the CR Shared Tables snapshot.
 */
public class CRDeleteThread extends SnapshotBase implements Runnable {

  // Data variables
  private short systemType_ = 99;
  private int systemId_     = -1;
  private int snapshotId_   = -1;
  private Instrumenter viewInst_;
  /**
   * Row 0 holds the CR PM boundary snapshot ids and row 1 the CR boundary ids. Both rows are
   * held per instance, like the other fields.
   */
  private int[][] crBoundarySnapshots_ = { {-1, -1, -1, -1}, 
                                                {-1, -1, -1, -1} };

  // Tracing vaiables
  private static ILogger traceLogger = null;
  private static final String CLASSNAME  = CRDeleteThread.class.getName();
  private static boolean TRACE       = false;
  private String methodName_  = null;

  static {
    traceLogger  = LogManagerFactory.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger");
    if (null != traceLogger )
      TRACE    =  traceLogger.isLogging();
  }

  /**
   * @brief Constructor
   * @param[in] systemType The system type (e.g. subsystem) used to determine the type of
   *                       CR snapshot to delete.
   * @param[in] systemId   The system (or device) id.
   * @param[in] snapshotId The snapshot id used to delete CR snapshots.
   * @param[in] crBoundarySnapshots multi-dimensional array of boundary snapshots: 
   *            CR PM boundary snapshot ids (crBoundarySnapshots[0]) and 
   *            CR boundary snapshot ids (crBoundarySnapshots[1]) 
   * @param[in] viewInst   The Instrumenter to be updated.
   */
  public CRDeleteThread(short systemType, int systemId, int snapshotId,
          int[][] crBoundarySnapshots, Instrumenter viewInst) {
    systemType_ = systemType;
    systemId_   = systemId;
    snapshotId_ = snapshotId;
    // The reference is stored without a copy. run() replaces row 0 of the caller's array.
    crBoundarySnapshots_ = crBoundarySnapshots;
    viewInst_   = viewInst;
    // Captured at construction so trace output names the parameters of this instance.
    methodName_ = "run (" + systemType_ + ", " + systemId_ + ", " + snapshotId_ + ")";
  }

  /**
   * @brief Method automatically invoked after the Thread is started. It deletes either CR PM
   *        shared change rover snapshots or CR change rover snapshots depending upon the systemType.
   */
  public void run() {
    DBConnection sqlConn = null;
    // Instance fields are copied into locals first.
    short systemType  = systemType_;
    final int systemId      = systemId_;
    final int snapshotId    = snapshotId_;
    final int[][] crBoundarySnapshots = crBoundarySnapshots_;
    final Instrumenter viewInst = viewInst_;
    final String methodName = methodName_;
    try {
      // Signal the startup of the thread to clients waiting for the startup to get completed. 
      Integer crDeleteThreadCount = new Integer(0);
      Integer crpmDeleteThreadCount = new Integer(0);
      // Type 99 deletes the shared snapshot and uses crDeleteThreadCount_. All other types use
      // crpmDeleteThreadCount_. The finally block must match this choice.
      if (systemType == 99) {
        crDeleteThreadCount = new Integer(crDeleteThreadCount_.incrementAndGet());
      } else {
        crpmDeleteThreadCount = new Integer(crpmDeleteThreadCount_.incrementAndGet());
      }
      // Advance crInitVariables_ and signal the main thread that the worker thread is under way.
      synchronized (crInitVariables_) {
        crInitVariables_.set(true);
        // The flag is set under the monitor before notify so a waiter on crInitVariables_ sees it
        // either way.
        crInitVariables_.notify();
      }
      if (TRACE) {
        String threadCount = null;
        if (systemType == 99) {
          threadCount = crDeleteThreadCount.toString();
        } else {
          threadCount = crpmDeleteThreadCount.toString();
        }
        traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Thread count incremented: "
                         + " crDelete(" + threadCount + ")"); 
      }
      DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
      sqlConn = (DBConnection) ds.getPooledConnection();

      // Estimate lower and upper bound to determine CR delete on. 
      if (systemType != 99) {
        // This replaces row 0 with a fresh array of minimum, maximum and boundary ids. Row 1 is
        // left as the caller supplied it.
        crBoundarySnapshots[0] = SnapshotUtil.getMinMaxAndLowUpperBoundSnapshot(sqlConn, 
                                        systemType, 2, snapshotId, systemId);
      }
      // Delete change rover snapshots for a specific system type or the CR Shared Snapshot 
      if (systemType == 1) {
        if (SnapshotUtil.isFiler(sqlConn, String.valueOf(systemId))) {
          // The type changes only within this run, and it is still not 99, so the PM delete
          // counter is the one released in finally.
          systemType = 6;
        } else if (SnapshotUtil.isIfs(sqlConn, String.valueOf(systemId))) {
          systemType = 7;
        }
        deleteSharedSnapshot(sqlConn, systemType, String.valueOf(systemId), 
                             snapshotId, true, crBoundarySnapshots, viewInst);
      } else if (systemType == 2) {
        // Switch snapshots are keyed by WWN, so the numeric id is resolved before deleting.
        deleteSharedSnapshot(sqlConn, systemType, SnapshotUtil.getSwitchWWN(sqlConn, String.valueOf(systemId)), 
                             snapshotId, true, crBoundarySnapshots, viewInst);
      } else if (systemType == 99) {
        // Only the CR boundary row is passed. The shared delete uses both rows.
        deleteCRSnapshot(sqlConn, snapshotId, viewInst, crBoundarySnapshots[1]);
      }
    } catch (SQLException dbConnEx) {
      // The rollback undoes partial deletes before the pooled connection is closed. Errors during
      // cleanup are traced only.
      if (null != sqlConn) {
        try {
          sqlConn.rollback();
          sqlConn.close();
        } catch (Exception ex) {
          if (TRACE)
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, ex);
        }
      }
      // The error is traced and not rethrown, so the caller learns only through the thread counts.
      if (TRACE)
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, dbConnEx);
    } catch (Exception e) {
      if (TRACE)
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
    } finally {
      // Decrement the count of active threads running.
      Integer crDeleteThreadCount = new Integer(0);
      Integer crpmDeleteThreadCount = new Integer(0);
      // This decrement must mirror the startup increment, including for types rewritten to 6 or 7.
      if (systemType == 99) {
        crDeleteThreadCount = new Integer(crDeleteThreadCount_.decrementAndGet());
        // The count is clamped at zero and one waiter is woken only when the last delete thread of
        // this kind ends.
        if (crDeleteThreadCount_.get() <= 0) {
          synchronized (crDeleteThreadCount_) {
            crDeleteThreadCount_.set(0);
            crDeleteThreadCount_.notify();
          }
        }
      } else {
        crpmDeleteThreadCount = new Integer(crpmDeleteThreadCount_.decrementAndGet());
        if (crpmDeleteThreadCount_.get() <= 0) {
          synchronized (crpmDeleteThreadCount_) {
            crpmDeleteThreadCount_.set(0);
            crpmDeleteThreadCount_.notify();
          }
        }
      }
      try {
        // This avoids closing again after the SQLException path has already closed the connection.
        if (null != sqlConn && sqlConn.isClosed() == false) {
          sqlConn.close();
        }
      } catch (SQLException sqle) {
        if (TRACE)
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqle);
      }
      if (TRACE) {
        String threadCount = null;
        if (systemType == 99) {
          threadCount = crDeleteThreadCount.toString();
        } else {
          threadCount = crpmDeleteThreadCount.toString();
        }
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Thread count decremented: "
                         + " crDelete(" + threadCount + ")");
        traceLogger.exit(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
      }
    }
  } // end method run ()
} // end class CRDeleteThread
