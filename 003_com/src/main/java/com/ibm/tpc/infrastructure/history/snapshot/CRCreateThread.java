package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;

/**
 * @brief Thread implementation that creates a change rover snapshot for a
 *        specific system or the CR Shared Tables snapshot.
 */
public class CRCreateThread extends SnapshotBase implements Runnable {

  // Data variables
  private short systemType_ = 99;
  private int systemId_     = -1;
  private int snapshotId_   = -1;
  private Instrumenter viewInst_;
  /**
   * Index 0 holds the CR PM upper bound and index 1 the CR upper bound; run() writes index 0 in
   * place, so the caller's array sees the new value.
   */
  private int[] crUpperBounds_ = { -1, -1 };

  // Tracing variables
  private static ILogger traceLogger = null;
  private static final String CLASSNAME  = CRCreateThread.class.getName();
  /**
   * Fixed once when the class loads; enabling the trace logger afterwards does not turn tracing on
   * for this class.
   */
  private static boolean TRACE       = false;
  private String methodName_  = null;

  static {
    // The same logger name is used by CRDeleteThread, so create and delete traces appear in one
    // log.
    traceLogger  = LogManagerFactory.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger");
    if (null != traceLogger )
      TRACE    =  traceLogger.isLogging();
  }

  /**
   * @brief Constructor
   * @param[in] systemType The system type (e.g. subsystem) used to determine the type of
   *                       CR snapshot to create.
   * @param[in] systemId   The system (or device) id.
   * @param[in] snapshotId The snapshot id.
   * @param[in] crUpperBounds Estimated upper bounds of snapshot id for CR PM (index 0) and CR (index 1) snapshots.
   * @param[in] viewInst   The Instrumenter to be updated.
   */
  public CRCreateThread(short systemType, int systemId, 
                        int snapshotId, int[] crUpperBounds, Instrumenter viewInst) {
    systemType_ = systemType;
    systemId_   = systemId;
    snapshotId_ = snapshotId;
    // The array reference is stored as given, not copied, so run() updates the caller's array.
    crUpperBounds_ = crUpperBounds;
    viewInst_   = viewInst;
    // Captured here so the trace shows the parameters given to this construction.
    methodName_ = "run (" + systemType_ + ", " + systemId_ + ", " + snapshotId_ + ")";
  }

  /**
   * @brief Method automatically invoked after the Thread is started. It creates either a CR PM
   *        shared change rover snapshot or CR change rover snapshot depending upon the systemType.
   */
  public void run() {
    DBConnection sqlConn = null;
    // Thread specific parameters.
    short systemType  = systemType_;
    // Instance fields are copied into locals first.
    final int systemId      = systemId_;
    final int snapshotId    = snapshotId_;
    final int[] crUpperBounds = crUpperBounds_;
    final Instrumenter viewInst = viewInst_;
    final String methodName = methodName_;
    try {
      // Signal the startup of the thread to clients waiting for the startup to get completed. 
      Integer crCreateThreadCount = new Integer(0);
      Integer crpmCreateThreadCount = new Integer(0);
      // Type 99 is the CR Shared Tables snapshot; it is counted in crCreateThreadCount_, and every
      // other type in crpmCreateThreadCount_. The finally block must pick the same counter to
      // decrement.
      if (systemType == 99) {
        crCreateThreadCount = new Integer(crCreateThreadCount_.incrementAndGet());
      } else {
        crpmCreateThreadCount = new Integer(crpmCreateThreadCount_.incrementAndGet());
      }
      // Advance crInitVariables_ and signal the main thread that the worker thread is under way.
      synchronized (crInitVariables_) { // multiple threads can run, and to signal others, 
                                        // you have to be on their object monitor
        crInitVariables_.set(true);
        // The waiter must hold the crInitVariables_ monitor to be woken. The flag is set before
        // notify so a waiter that checks it after this point does not block.
        crInitVariables_.notify();
      }
      // The count logged is the value right after this thread's increment, not a current total.
      if (TRACE) {
        String threadCount = null;
        if (systemType == 99) {
          threadCount = crCreateThreadCount.toString();
        } else {
          threadCount = crpmCreateThreadCount.toString();
        }
        traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Thread count incremented: "
                         + " crCreate(" + threadCount + ")"); 
      }
      DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
      // Every exit path must close this pooled connection. The finally block closes it if the
      // SQLException handler has not already done so.
      sqlConn = (DBConnection) ds.getPooledConnection();
        
      // Estimate upper bound to determine CR snapshot. 
      if (systemType != 99) {
        // Only the non-shared path computes its own PM bound; the type 99 path relies on index 1,
        // which the caller supplied.
        crUpperBounds[0] = SnapshotUtil.getUpperBoundSnapshot(sqlConn, systemType,
                                                           2, snapshotId, systemId);
      }
      // Change rover snapshots apply to a specific system type or the CR Shared Snapshot 
      if (systemType == 1) {
        // Get the storage subsystemId as a string.
        String sysId = String.valueOf(systemId);
  
        // Determine if PM tables have been instrumented so these tables can be
        // used for change detection.
        Instrumenter pmInst = SnapshotCommon.detectPMInstrumentation(sqlConn, sysId);

        // Filer and IFS subsystems are handled with their own system type.
        if (SnapshotUtil.isFiler(sqlConn, sysId)) {
          // The type is changed only for the remainder of this run. The finally block tests for
          // 99, and 6 or 7 is still not 99, so the PM counter is still the one decremented.
          systemType = 6;
        } else if (SnapshotUtil.isIfs(sqlConn, sysId)) {
          systemType = 7;
        }
        // Create a change rover shared snapshot for a storage subsystem.
        Instrumenter crInst = createSharedSnapshot(sqlConn, snapshotId, systemType, viewInst, 
                               sysId, true, crUpperBounds);
        // A null result means no shared snapshot was produced, so instrumentation and CR
        // modifications are not recorded.
        if (null != crInst) {
          // Populate the instrumentation list for this storage subsystemId to track instrumentation statistics.
          addInstrumentation(sqlConn, crInst, sysId, (short) 3);
          // Record the CR modifications for this storage subsystem.
          setCRModifications(sqlConn, snapshotId, crUpperBounds[0], systemType, sysId);
        }
        // Advance PM counters; if a change was detected, back out the CR shared tables counters.
        if (null != pmInst) {
          // PM counters are added first, then the change flag is evaluated. If a change is
          // detected, the CR Shared Tables counters are subtracted so they do not add to the same
          // view.
          viewInst.advanceCounters(pmInst);
          setChangeDetected(viewInst);
          if (viewInst.getChangeDetected()) {
            // Looked up by its literal name; if no such entry exists, nothing is subtracted.
            Instrumenter sharedInst = deviceInstrumentation_.get("CR Shared Tables");
            if (null != sharedInst)
              viewInst.decrementCounters(sharedInst);
          }
        }
      } else if (systemType == 2) {
        // Get the switchWWN to be used for change detection from the device table.
         String swWWN = SnapshotUtil.getSwitchWWN(sqlConn, String.valueOf(systemId));
        // Determine if PM tables have been instrumented so these tables can be
        // used for change detection.
        Instrumenter pmInst = SnapshotCommon.detectPMInstrumentation(sqlConn, swWWN);
        // Create a change rover shared snapshot for a switch.
        Instrumenter crInst = createSharedSnapshot(sqlConn, snapshotId, systemType, viewInst, 
                                swWWN, true, crUpperBounds);
        // As in the storage branch, the switch WWN, not the numeric id, is the key for
        // instrumentation and CR modifications.
        if (null != crInst) {
          // Populate the instrumentation list for this switchId to track instrumentation statistics.
          addInstrumentation(sqlConn, crInst, swWWN, (short) 3);
          // Record the CR modifications for this switch.
          setCRModifications(sqlConn, snapshotId, crUpperBounds[0], systemType, swWWN);
        }
        // Advance PM counters; if a change was detected, back out the CR shared tables counters.
        if (null != pmInst) {
          viewInst.advanceCounters(pmInst);
          setChangeDetected(viewInst);
          if (viewInst.getChangeDetected()) {
            Instrumenter sharedInst = deviceInstrumentation_.get("CR Shared Tables");
            if (null != sharedInst)
              viewInst.decrementCounters(sharedInst);
          }
        }
      } else if (systemType == 99) {
        // Create the "Change Rover Shared Snapshot".
        createCRSnapshot(sqlConn, snapshotId, systemType, viewInst,
                         String.valueOf(-1), crUpperBounds[1]);
      }
    } catch (SQLException dbConnEx) {
      // The rollback happens before close so that uncommitted work is not left on the connection
      // returned to the pool. Any failure here is only traced.
      if (null != sqlConn) {
        try {
          sqlConn.rollback();
          sqlConn.close();
        } catch (Exception ex) {
          if (TRACE)
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, ex);
        }
      }
      // Exceptions are traced and never rethrown, so the thread starter gets no error signal other
      // than the trace.
      if (TRACE)
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, dbConnEx);
    } catch (Exception e) {
      if (TRACE)
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
    } finally {
      // Decrement the count of active threads running.
      Integer crCreateThreadCount = new Integer(0);
      Integer crpmCreateThreadCount = new Integer(0);
      // This must choose the same counter that was incremented at startup, or the counts drift.
      if (systemType == 99) {
        crCreateThreadCount = new Integer(crCreateThreadCount_.decrementAndGet());
        // The count is clamped to zero and waiters are woken only when the last thread of this
        // kind finishes. notify wakes only a single waiter.
        if (crCreateThreadCount_.get() <= 0) {
          synchronized (crCreateThreadCount_) {
            crCreateThreadCount_.set(0);
            crCreateThreadCount_.notify();
          }
        }
      } else {
        crpmCreateThreadCount = new Integer(crpmCreateThreadCount_.decrementAndGet());
        if (crpmCreateThreadCount_.get() <= 0) {
          synchronized (crpmCreateThreadCount_) {
            crpmCreateThreadCount_.set(0);
            crpmCreateThreadCount_.notify();
          }
        }
      }
      try {
        // The isClosed check avoids closing a connection twice after the SQLException handler has
        // already closed it.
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
          threadCount = crCreateThreadCount.toString();
        } else {
          threadCount = crpmCreateThreadCount.toString();
        }
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Thread count decremented: "
                         + " crCreate(" + threadCount + ")");
        traceLogger.exit(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
      }
    }
  } //end method run ()
} //end class CRCreateThread
