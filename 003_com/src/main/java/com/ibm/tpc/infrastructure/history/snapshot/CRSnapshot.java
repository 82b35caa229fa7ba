/*
 * Builds and deletes Change Rover view snapshots while other threads may be running PM snapshot
 * work, coordinating through counters, flags and locks held in the base class. create counts
 * itself into the create counters, waits until no PM create is counted and it holds
 * pmCreateTableLock_, then writes the snapshot metadata and vendor-model data under
 * vendorModelTableLock_. It then queues pool workers for type 1 and type 2 system ids and for the
 * view itself, and waits on the worker counters. delete follows the same pattern with the delete
 * locks and removes the metadata row after its worker pass. The start helpers queue one worker at
 * a time and pause for up to ten seconds on crInitVariables_ before the next is queued.
 */
package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

public class CRSnapshot extends SnapshotBase {
  /**
   * System type code for this view, passed to metadata creation, the upper-bound lookups, the
   * vendor-model steps and the last worker of each pass, which gets system id -1.
   */
  public final static short systemType_ = 99;
  private final static String systemName_ = "Change Rover View";
  private static ILogger traceLogger = null;
  private final static String CLASSNAME = CRSnapshot.class.getName();
  /**
   * Only the static block below assigns this, so it reflects whether the trace logger was logging
   * when the class loaded.
   */
  private static boolean TRACE = false;
  static {
    traceLogger = LogManagerFactory.getTraceLogger(
            "san.logger.trace.ChangeRoverTraceLogger"); //$NON-NLS-1$
    if (traceLogger != null) TRACE = traceLogger.isLogging();
  }

  /**
   * Creates a Change Rover View.
   *
   */
  public static SnapshotMetadata create(DBConnection sqlConn, String snapshotName,
      ThreadPoolExecutor threadPool) throws Exception {
    String methodName = " create(" + snapshotName + ")";
    final int NUM_IDS = 1;
    int snapshotId = -1;
    SnapshotMetadata snapMd = null;
    boolean bBaseSnapshotCreatedSuccessfully = false;
    long time = 0;
    long waitTime = System.currentTimeMillis();
    // Per-call copies of the counter values, used only in the trace messages.
    Integer createThreadCount = new Integer(0);
    Integer createDeleteThreadCount = new Integer(0);

    Instrumenter viewInst_ = new Instrumenter("Type: " +
            systemType_ + "(" +
            systemName_ + ")");
    // Index 0 stays -1; only index 1 is filled, and each worker later gets its own copy of it.
    int [] crUpperBounds = {-1, -1};
    Timestamp currTs;
    try {
      // The counters go up before any lock is taken, so a delete spinning on
      // createDeleteThreadCount_ sees this create as pending while it is still queued on
      // crCreateLock_.
      createThreadCount = new Integer(createThreadCount_.incrementAndGet());
      createDeleteThreadCount = new Integer(createDeleteThreadCount_.
              incrementAndGet());
      if (TRACE) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                " Thread counts incremented:  Create(" +
                createThreadCount.toString() + ") CreateDelete(" +
                createDeleteThreadCount.toString() + ")");
      }
      // Serializes CR creates; the outermost finally releases it on every path.
      crCreateLock_.lock();
      waitForPMCreate();
      // Set before the table lock is tried, so that a failure anywhere up to the inner finally
      // lets the outer finally decrement the create counter and release pmCreateTableLock_.
      crCommonTableCreateThreadActive_.set(true);
      boolean pmTableLocked = pmCreateTableLock_.tryLock();
      // Leaves the loop only when no PM create is counted and pmCreateTableLock_ is held. If a PM
      // create shows up after the lock was taken, the lock is given back and the thread waits, so
      // the PM create can get it. If tryLock just fails with no PM create counted, the loop
      // retries tryLock straight away.
      for (;;) {
        if ((pmCreateThreadCount_.get() > 0) || !pmTableLocked) {
          if (pmCreateThreadCount_.get() > 0) {
            if (pmTableLocked) {
              pmCreateTableLock_.unlock();
            }
            waitForPMCreate();
          }
          pmTableLocked = pmCreateTableLock_.tryLock();
        } else {
          // Before leaving, the thread waits out PM deletes. If a CR delete is still in its
          // shared-table phase, it takes and releases crSharedDeleteTableLock_, which blocks it
          // until that delete lets go of the lock.
          if (pmDeleteThreadCount_.get() > 0) {
            waitForPMDelete();
          }
          if (crCommonTableDeleteThreadActive_.get()) {
            try {
              if (!crSharedDeleteTableLock_.tryLock()) {
                if (TRACE) {
                  traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                          " Waiting for deletion of shared CR tables.");
                }
                crSharedDeleteTableLock_.lock();
              }
            } finally {
              if (TRACE) {
                traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                        " Unlocking deletion of shared CR tables.");
              }
              crSharedDeleteTableLock_.unlock();
            }
          }
          break;
        }
      }
      // waitTime started as a clock reading and now becomes the elapsed wait, e.g. 1000 then 1250
      // gives 250 ms.
      waitTime = System.currentTimeMillis() - waitTime;
      System.out.println("CR Snapshot (" + snapshotName +
              ") create wait time : " + waitTime + " milliseconds ");

      try {
        // Metadata creation and the vendor-model copy run under this lock, and the finally below
        // releases it before the worker pass starts.
        vendorModelTableLock_.lock();
        // A nonzero time marks that the timed section began; if it never did, the outer finally
        // reports 0.
        time = System.currentTimeMillis();
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                  " Locking common PM tables.");
        }
        viewInst_.restart(sqlConn);
        // Draws one new id, since NUM_IDS is 1, from identifier sequence 9.
        snapshotId = AutoIdentifier.getIdentifier(
                    9, NUM_IDS);
        currTs = CurrentTime.getTimestamp(sqlConn);
        snapMd = SnapshotUtil.createSnapshotMetadata(sqlConn, snapshotId,
                currTs, -9, systemType_,
                false, (short) 51, null);
        // A null metadata result skips the rename, and create then returns null.
        if (snapMd != null && snapshotName != null) {
          snapMd.setName(snapshotName);
          snapMd.update(sqlConn);
        }
        // Commits the metadata before the vendor-model and worker work, so the rollback in the
        // SQLException handler cannot undo it; if the create fails later, the outer finally
        // records an end time on this row instead.
        sqlConn.commit();
        Snapshot.configChange4Snapshot(1,
                snapshotId, viewInst_);
        // Bound for the vendor-model copy, looked up with kind 1; the worker pass below uses its
        // own bound with kind 4.
        int upperBound = SnapshotUtil.getUpperBoundSnapshot(
                sqlConn, systemType_,
                1, snapshotId, -1);
        createSnapshot4VendorModel(sqlConn, snapshotId,
                systemType_,
                viewInst_, null, true, upperBound);
      } finally {
        vendorModelTableLock_.unlock();
      }
      try {
        crUpperBounds[1] =
          SnapshotUtil.getUpperBoundSnapshot(sqlConn,
          systemType_,
          4, snapshotId, -1);
        // First pass: one worker per type 1 id returned by getSystemIds.
        ArrayList<Integer> ssIdsFromSnapshot = SnapshotUtil.getSystemIds(
            sqlConn, (short) 1);
        Iterator<Integer> ssitr = ssIdsFromSnapshot.iterator();
        // With a fresh array per worker, nothing one worker writes into its bounds can reach
        // another worker.
        while (ssitr.hasNext()) {
          // each thread gets its own bounds array
          int [] crUpperBound = {-1, crUpperBounds[1]};
          startCRCreateThread((short) 1,
              ssitr.next().intValue(), snapshotId, crUpperBound, viewInst_,
              threadPool);
        }
        ArrayList<Integer> swIdsFromSnapshot = SnapshotUtil.getSystemIds(
            sqlConn, (short) 2);
        Iterator<Integer> switr = swIdsFromSnapshot.iterator();
        while (switr.hasNext()) {
          int [] crUpperBound = {-1, crUpperBounds[1]};
          startCRCreateThread((short) 2,
              switr.next().intValue(), snapshotId, crUpperBound, viewInst_,
              threadPool);
        }
        // The id lists from the first pass go into getCreateSSIds and getCreateSwitchIds with the
        // shared bound, and the lists they return drive a second pass of type 1 and type 2
        // workers.
        ArrayList<Integer> ssIdsForCR = SnapshotUtil.getCreateSSIds(sqlConn,
            crUpperBounds[1], ssIdsFromSnapshot);
        Iterator<Integer> ssCR = ssIdsForCR.iterator();
        while (ssCR.hasNext()) {
          int [] crUpperBound = {-1, crUpperBounds[1]};
          startCRCreateThread((short) 1,
              ssCR.next().intValue(), snapshotId, crUpperBound, viewInst_,
              threadPool);
        }
        ArrayList<Integer> switchIdsForCR = SnapshotUtil.getCreateSwitchIds(sqlConn,
            crUpperBounds[1], swIdsFromSnapshot);
        Iterator<Integer> swCR = switchIdsForCR.iterator();
        while (swCR.hasNext()) {
          int [] crUpperBound = {-1, crUpperBounds[1]};
          startCRCreateThread((short) 2,
              swCR.next().intValue(), snapshotId, crUpperBound, viewInst_, threadPool);
        }
        // Last worker covers the view itself, with system type 99 and system id -1.
        int [] crUpperBound = {-1, crUpperBounds[1]};
        startCRCreateThread(systemType_,
            -1, snapshotId, crUpperBound, viewInst_, threadPool);
        // Waits until the crpm create counter reaches zero, before the finally below releases
        // pmCreateTableLock_.
        waitForCRPMCreate();
      } finally {
        // Runs even on failure. It fetches or creates the cached instrumenter for the shared
        // tables, and a restart error is only logged so that the flag reset and lock release below
        // still happen.
        Instrumenter sharedInst = deviceInstrumentation_.get(
                "CR Shared Tables");
        if (sharedInst == null) {
          sharedInst = new Instrumenter("Device Instrumentation View");
          sharedInst.setInstrumentationType((short) 1);
          deviceInstrumentation_.put("CR Shared Tables", sharedInst);
        }
        try {
          sharedInst.restart(sqlConn);
        } catch (Exception e) {
          if (TRACE) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                    methodName, e);
          }
        }
        sharedInst.setInstrumentationType((short) 1);
        // Clearing the flag here stops the outer finally from decrementing the counter and
        // unlocking a second time.
        crCommonTableCreateThreadActive_.set(false);
        createThreadCount = new Integer(createThreadCount_.decrementAndGet());
        // At zero or below, the counter is reset to 0 and one thread waiting on its monitor is
        // woken.
        if (createThreadCount_.get() <= 0) {
          synchronized(createThreadCount_) {
            createThreadCount_.set(0);
            createThreadCount_.notify();
          }
        }
        pmCreateTableLock_.unlock();
      }
      // Waits for the remaining CR create workers only after pmCreateTableLock_ is released, so PM
      // creates can go ahead in the meantime.
      waitForCRCreate();
      // Set only after every wait has returned, and the outer finally relies on it to choose
      // between cleanup and leaving the row as it is.
      bBaseSnapshotCreatedSuccessfully = true;
    } catch (SQLException sqlEx) {
      // SQL failures roll back uncommitted work, are logged and rethrown; any other exception
      // passes through the finally blocks unchanged.
      try {
        if (sqlConn != null && !sqlConn.isClosed()) {
          sqlConn.rollback();
        }
      } catch (SQLException sqlEx1) {
        if (TRACE) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                  methodName, sqlEx1);
        }
      }
      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                methodName, sqlEx);
      }
      throw sqlEx;
    } finally {
      try {
        if (sqlConn != null && !sqlConn.isClosed()) {
          // A failed create that already has metadata gets an end time stamped and committed;
          // errors in this cleanup are only logged.
          if (!bBaseSnapshotCreatedSuccessfully && snapMd != null) {
            currTs = CurrentTime.getTimestamp(sqlConn);
            snapMd.setSnapshotEndTime(currTs);
            snapMd.update(sqlConn);
            sqlConn.commit();
          }
        }
      } catch (Exception ex) {
        if (TRACE) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                  methodName, ex);
        }
      } finally {
        // Still true only if the failure happened before the inner finally cleared it, and in that
        // case the same decrement and unlock are done here.
        if (crCommonTableCreateThreadActive_.get()) {
          crCommonTableCreateThreadActive_.set(false);
          createThreadCount = new Integer(createThreadCount_.decrementAndGet());
          if (createThreadCount_.get() <= 0) {
            synchronized(createThreadCount_) {
              createThreadCount_.set(0);
              createThreadCount_.notify();
            }
          }
          pmCreateTableLock_.unlock();
        }
        // createDeleteThreadCount_ is decremented on every exit, which lets a delete waiting in
        // its lock loop continue once the count reaches zero.
        createDeleteThreadCount = new Integer(createDeleteThreadCount_.
                decrementAndGet());
        if (createDeleteThreadCount_.get() <= 0) {
          synchronized(createDeleteThreadCount_) {
            createDeleteThreadCount_.set(0);
            createDeleteThreadCount_.notify();
          }
        }
        crCreateLock_.unlock();
        // Turns the start reading into elapsed milliseconds; it stays 0 if the timed section was
        // never reached.
        if (time != 0) {
          time = System.currentTimeMillis() - time;
        }
        System.out.println("CR Snapshot (" + snapshotId +
              ") create time : " + time + " milliseconds ");
        if (TRACE) {
          viewInst_.setEndTs(sqlConn);
          if (time != 0) {
            traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                    methodName, "Create time for snapshot id " + snapshotId +
                    " = " + time);
          }
          traceLogger.text(IRecordType.TYPE_INFO,
                           CLASSNAME,
                           methodName,
                           " Thread counts decremented: Create(" +
                           createThreadCount.toString() + ") CreateDelete(" +
                           createDeleteThreadCount.toString() + ")");
          traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
      }
    }
    // Null only when createSnapshotMetadata returned null, since failures throw instead.
    return snapMd;
  }

  /**
   * Deletes a Change Rover snapshot.
   *
   * @param sqlConn The database connection.
   *
   * @param  snapshotId   ID of the snapshot to delete.
   */
  public static void delete(DBConnection sqlConn, int snapshotId,
      ThreadPoolExecutor threadPool) throws SQLException {
    String methodName = " delete(" + snapshotId + ")";
    boolean snapshotDeleted = false;
    long time = 0;
    long waitTime = System.currentTimeMillis();
    Instrumenter viewInst_ = new Instrumenter("Type: " +
            systemType_ + "(" +
            systemName_ + ")");

    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
    }
    // Runs before any lock is taken and outside the try, so an exception here leaves every lock
    // and flag untouched.
    Snapshot.configChange4Snapshot(
            1, snapshotId, viewInst_);
    try {
      crDeleteLock_.lock();
      waitForPMDelete();
      // crDeleteThreadActive_ stays true for the whole delete. crCommonTableDeleteThreadActive_ is
      // true only until the shared-table phase ends, and create checks that flag to decide whether
      // to wait on crSharedDeleteTableLock_.
      crDeleteThreadActive_.set(true);
      crCommonTableDeleteThreadActive_.set(true);
      boolean pmTableLocked = crSharedDeleteTableLock_.tryLock();
      boolean crTableLocked = crDeleteTableLock_.tryLock();
      // Leaves the loop only with no create counted and both delete locks held. While a create is
      // counted, it gives back whichever locks it holds and calls waitForPMDelete before trying
      // again, so the pending create is not blocked.
      for (;;) {
        if (createDeleteThreadCount_.get() > 0 ||
                !pmTableLocked || !crTableLocked) {
          if (createDeleteThreadCount_.get() > 0) {
            if (pmTableLocked) {
              crSharedDeleteTableLock_.unlock();
            }
            if (crTableLocked) {
              crDeleteTableLock_.unlock();
            }
            waitForPMDelete();
          }
          pmTableLocked = crSharedDeleteTableLock_.tryLock();
          crTableLocked = crDeleteTableLock_.tryLock();
        } else {
          break;
        }
      }
      waitTime = System.currentTimeMillis() - waitTime;
     System.out.println("CR Snapshot (" + snapshotId + ") delete wait time : " + waitTime + " milliseconds ");

      if (TRACE) {
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                " Locking all shared PM/CR tables for CRdelete.");
      }
      // Starts the delete timer only after the locks are held, so the time reported in the finally
      // leaves out the lock wait.
      time = System.currentTimeMillis();
      viewInst_.restart(sqlConn);
      deleteSnapshot4VendorModel(sqlConn,
          systemType_, -1,
          snapshotId, viewInst_);
      // Row 0 stays at -1 values; row 1 is replaced with the array returned for kind 4. All delete
      // workers share this same array.
      int [][] crBoundarySnapshots = {{-1, -1, -1, -1},
                                      {-1, -1, -1, -1}};
      crBoundarySnapshots[1] = SnapshotUtil.
              getMinMaxAndLowUpperBoundSnapshot(sqlConn,
              systemType_,
              4, snapshotId, -1);

      // Same two-pass layout as create: type 1 and type 2 ids from getSystemIds, then lists
      // derived from them for this snapshot, then the view itself with id -1.
      ArrayList<Integer> ssIdsFromSnapshot = SnapshotUtil.getSystemIds(sqlConn,
          (short) 1);
      Iterator<Integer> ssitr = ssIdsFromSnapshot.iterator();
      while (ssitr.hasNext()) {
        startCRDeleteThread((short) 1,
            ssitr.next().intValue(), snapshotId, crBoundarySnapshots, viewInst_, threadPool);
      }
      ArrayList<Integer> swIdsFromSnapshot = SnapshotUtil.getSystemIds(sqlConn,
          (short) 2);
      Iterator<Integer> switr = swIdsFromSnapshot.iterator();
      while (switr.hasNext()) {
        startCRDeleteThread((short) 2,
            switr.next().intValue(), snapshotId, crBoundarySnapshots, viewInst_, threadPool);
      }
      ArrayList<Integer> ssIdsForCR = SnapshotUtil.getSSIds(sqlConn,
          snapshotId, ssIdsFromSnapshot);
      Iterator<Integer> ssCR = ssIdsForCR.iterator();
      while (ssCR.hasNext()) {
        startCRDeleteThread((short) 1,
            ssCR.next().intValue(), snapshotId, crBoundarySnapshots, viewInst_, threadPool);
      }
      ArrayList<Integer> switchIdsForCR = SnapshotUtil.getSwitchIds(
          sqlConn, snapshotId, swIdsFromSnapshot);
      Iterator<Integer> swCR = switchIdsForCR.iterator();
      while (swCR.hasNext()) {
        startCRDeleteThread((short) 2,
            swCR.next().intValue(), snapshotId, crBoundarySnapshots, viewInst_, threadPool);
      }
      startCRDeleteThread(systemType_,
          -1, snapshotId, crBoundarySnapshots, viewInst_, threadPool);
      // The metadata row is removed only after the crpm delete counter has dropped to zero.
      waitForCRPMDelete();
      try {
        // Where clause keyed by the SNAPSHOT_ID column info, with the id as a string value.
        Hashtable<Object, String> htWhereClause = new Hashtable<Object, String>();
        htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo(
                "SNAPSHOT_ID"), String.valueOf(snapshotId));
        SnapshotMetadata.deletes(sqlConn, htWhereClause);
        sqlConn.commit();
        snapshotDeleted = true;
      } finally {
        // The shared lock is released as soon as the metadata is gone, before waiting for the CR
        // delete workers, so a create waiting at its check of this flag can proceed.
        crCommonTableDeleteThreadActive_.set(false);
        crSharedDeleteTableLock_.unlock();
      }
      // crDeleteTableLock_ stays held until every counted CR delete worker has finished.
      waitForCRDelete();
    } catch (SQLException sqlEx) {
      try {
        if (sqlConn != null && !sqlConn.isClosed()) {
          sqlConn.rollback();
        }
      } catch (SQLException sqlEx1) {
        if (TRACE) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                  methodName, sqlEx1);
        }
      }
      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
                methodName, sqlEx);
      }
      throw sqlEx;
    } finally {
      // Still true only if the failure happened before the shared-table finally ran.
      if (crCommonTableDeleteThreadActive_.get()) {
        crCommonTableDeleteThreadActive_.set(false);
        crSharedDeleteTableLock_.unlock();
      }
      crDeleteThreadActive_.set(false);
      crDeleteTableLock_.unlock();
      // A failed delete is only traced here; any SQLException has already been rethrown.
      if (!snapshotDeleted) {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_ERROR, CLASSNAME, methodName,
                  " Unable able to delete CR snapshot id " + snapshotId + ".");
        }
      }
      crDeleteLock_.unlock();
      if (time != 0) {
        time = System.currentTimeMillis() - time;
      }
      System.out.println("CR Snapshot (" + snapshotId + ") delete time : " + time + " milliseconds ");
      if (TRACE) {
        viewInst_.setEndTs(sqlConn);
        if (time != 0) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  methodName, "Delete time for snapshot id " + snapshotId +
                  " = " + time);
        }
        traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
      }
    }
  }//end delete()

  /**
   * Polls pmCreateThreadCount_ until it is zero. Each round waits at most ten seconds on the
   * counter's monitor, so a notify that is missed costs at most one timeout. An interrupt is
   * logged and the loop carries on.
   */
  private static void waitForPMCreate() {
    String methodName = "waitForPMCreate";
    int numberTimesWaiting = 0;
    while (pmCreateThreadCount_.get() > 0) {
      ++numberTimesWaiting;
      try {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForPMCreate", " Wait Number " + (new Integer(
                  numberTimesWaiting)).toString() +
                  " : Need to suspend change rover thread due to PM create snapshots.");
        }
        synchronized (pmCreateThreadCount_) {
          pmCreateThreadCount_.wait(10000);
        }
      } catch (InterruptedException e) {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForPMCreate", " Change rover thread interrupted.");
        }
      }
    }
  }

  /**
   * Same polling wait as waitForPMCreate, but on crpmCreateThreadCount_.
   */
  private static void waitForCRPMCreate() {
    String methodName = "waitForCRPMCreate";
    int numberTimesWaiting = 0;
    while (crpmCreateThreadCount_.get() > 0) {
      ++numberTimesWaiting;
      try {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForCRPMCreate", " Wait Number " + (new Integer(
                  numberTimesWaiting)).toString() +
                  " : Need to suspend change rover thread due to CR/PM create snapshots.");
        }
        synchronized (crpmCreateThreadCount_) {
          crpmCreateThreadCount_.wait(10000);
        }
      } catch (InterruptedException e) {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForCRPMCreate", " Change rover thread interrupted.");
        }
      }
    }
  }

  /**
   * Same polling wait, on crCreateThreadCount_; create calls it last, after the PM table lock is
   * released.
   */
  private static void waitForCRCreate() {
    String methodName = "waitForCRCreate";
    int numberTimesWaiting = 0;
    while (crCreateThreadCount_.get() > 0) {
      ++numberTimesWaiting;
      try {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForCRCreate", " Wait Number " + (new Integer(
                  numberTimesWaiting)).toString() +
                  " : Need to suspend change rover thread due to CR create snapshots.");
        }
        synchronized (crCreateThreadCount_) {
          crCreateThreadCount_.wait(10000);
        }
      } catch (InterruptedException e) {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForCRCreate", " Change rover thread interrupted.");
        }
      }
    }
  }

  /**
   * Same polling wait, on crpmDeleteThreadCount_, and it uses the waitForCRDelete name in its
   * trace text.
   */
  private static void waitForCRPMDelete() {
    String methodName = "waitForCRDelete";
    int numberTimesWaiting = 0;
    while (crpmDeleteThreadCount_.get() > 0) {
      ++numberTimesWaiting;
      try {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForCRDelete", " Wait Number " + (new Integer(
                  numberTimesWaiting)).toString() +
                  " : Need to suspend change rover thread due to CR/PM delete snapshots.");
        }
        synchronized (crpmDeleteThreadCount_) {
          crpmDeleteThreadCount_.wait(10000);
        }
      } catch (InterruptedException e) {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForCRDelete", " Change rover thread interrupted.");
        }
      }
    }
  }

  /**
   * Same polling wait, on crDeleteThreadCount_.
   */
  private static void waitForCRDelete() {
    String methodName = "waitForCRDelete";
    int numberTimesWaiting = 0;
    while (crDeleteThreadCount_.get() > 0) {
      ++numberTimesWaiting;
      try {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForCRDelete", " Wait Number " + (new Integer(
                  numberTimesWaiting)).toString() +
                  " : Need to suspend change rover thread due to CR delete snapshots.");
        }
        synchronized (crDeleteThreadCount_) {
          crDeleteThreadCount_.wait(10000);
        }
      } catch (InterruptedException e) {
        if (TRACE) {
          traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                  "waitForCRDelete", " Change rover thread interrupted.");
        }
      }
    }
  }

  private static void startCRCreateThread(short systemType, int systemId,
          int snapshotId, int [] crUpperBounds, Instrumenter viewInst, ThreadPoolExecutor threadPool) {
    String methodName = "startCRCreateThread";
    // The flag is cleared before the worker is queued, so that the new worker is the one that
    // changes it.
    crInitVariables_.set(false);
    // The pool receives a fresh CRCreateThread holding the caller's bounds array. Since each
    // caller builds a new array, the workers never share one.
    threadPool.execute(new CRCreateThread(
        systemType, systemId, snapshotId, crUpperBounds, viewInst));
    try {
      if (TRACE) {
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                methodName, " Need to suspend change rover create thread to initialize " +
                "local variables.");
      }
      // Returns after a notify on crInitVariables_ or after ten seconds, whichever comes first,
      // and only then can the caller queue the next worker.
      synchronized (crInitVariables_) {
        crInitVariables_.wait(10000);
      }
    } catch(InterruptedException e) {
      if (TRACE) {
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                " Change rover create thread interrupted.");
      }
    }
  }


  /**
   * Mirrors startCRCreateThread for CRDeleteThread. Here every worker in one delete gets the same
   * two-row bounds array.
   */
  private static void startCRDeleteThread(short systemType,
          int systemId, int snapshotId, int [][] crBoundarySnapshots, Instrumenter viewInst, ThreadPoolExecutor threadPool) {
    String methodName = "startCRDeleteThread";
    crInitVariables_.set(false);
    threadPool.execute(new CRDeleteThread(systemType, systemId,
        snapshotId, crBoundarySnapshots, viewInst));
    try {
      if (TRACE) {
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                methodName, " Need to suspend change rover delete thread to initialize " +
                "local variables.");
      }
      // Waits at most ten seconds; an interrupt only ends the wait early and is logged.
      synchronized (crInitVariables_) {
        crInitVariables_.wait(10000);
      }
    } catch(InterruptedException e) {
      if (TRACE) {
        traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
                methodName, " Change rover delete thread interrupted.");
      }
    }
  }
}
