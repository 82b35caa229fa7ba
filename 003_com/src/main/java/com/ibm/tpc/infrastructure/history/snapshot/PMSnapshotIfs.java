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
import java.util.Hashtable;

/*
 * Class PMSnapshotIfs represents a view for a Vendor model device group and
 * its shared and dependent data.
 */

public class PMSnapshotIfs extends SnapshotBase {

	// Constants
	public final static short systemType_ = 1;

	/*
	 * System type of the IFS device.
	 */
	public final static short ifsSystemType_ = 7;

	// System Name
	private final static String systemName_ = "PM Storage Subsystem View";

	/*
	 * Trace constants/variables
	 */

	private static ILogger traceLogger = null;
	/**
	 * TRACE is fixed when the class loads. Changing the logger level later does not enable or
	 * disable tracing here.
	 */
	private final static String CLASSNAME = PMSnapshotIfs.class.getName();
	private static boolean TRACE = false;

	static {
		traceLogger = LogManagerFactory
				.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger");
		if (traceLogger != null) {
			TRACE = traceLogger.isLogging();
		}
	}

	/**
	 * Creates a PM storage subsystem snapshot view for one device and returns its metadata. The
	 * metadata may be null if SnapshotUtil returns none. deviceKey must parse as an int, or
	 * NumberFormatException escapes after the thread counters are raised. The finally block still
	 * lowers them.
	 */
	public static SnapshotMetadata create(DBConnection sqlConn,
			String snapshotName, String deviceKey) throws Exception {
		String methodName = " create(" + snapshotName + ", " + deviceKey
				+ " )";
		// One ID is requested from generator 9, which is the snapshot ID for this view.
		final int NUM_IDS = 1;
		int snapshotId = -1;
		SnapshotMetadata snapMd = null;
		boolean bBaseSnapshotCreatedSuccessfully = false;

		/*
		 * Instrumentation.
		 */
		long time = 0l;

		// Propagate the status of the subsystem before creating the snapshot
		PropagateDeviceStatus.propagateStatus(
				"SUBSYSTEM",
				deviceKey, sqlConn, false);

		// Indicate we are waiting
		long waitTime = System.currentTimeMillis();

		// Manage thread counts
		Integer pmCreateThreadCount = new Integer(0);
		Integer createThreadCount = new Integer(0);
		Integer createDeleteThreadCount = new Integer(0);

		/*
		 * Instrumentation. This Instrumenter contains all elapsed time for the
		 * snapshot view.
		 */
		Instrumenter viewInst_ = new Instrumenter("Type: " + systemType_ + "("
				+ systemName_ + ")");
		Instrumenter crInst = null;

		// variable to hold the upper bounds for the pool and the storageGroups
		int[] upperBounds = { -1, -1 };

		Timestamp currTs;
		try {
			/*
			 * Indicate processing for PM Storage Subsystem Snapshot View is active.
			 */
			pmCreateThreadCount = new Integer(pmCreateThreadCount_
					.incrementAndGet());
			createThreadCount = new Integer(createThreadCount_
					.incrementAndGet());
			createDeleteThreadCount = new Integer(createDeleteThreadCount_
					.incrementAndGet());
			if (TRACE) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
				traceLogger
						.text(
								IRecordType.TYPE_INFO,
								CLASSNAME,
								methodName,
								" Thread counts incremented: PMCreate("
										+ pmCreateThreadCount.toString()
										+ ") Create("
										+ createThreadCount.toString()
										+ ") CreateDelete("
										+ createDeleteThreadCount.toString()
										+ ")");
			}

			/*
			 * Wait for creation of the common PM snapshot view tables if Create Snapshot
			 * Revision thread is performing this step.
			 */
			if (crCommonTableCreateThreadActive_.get()) {
				// The lock is taken only to wait until the CR thread finishes creating the common
				// tables. It is released at once in the finally block, so the rest of the create
				// does not run under it. If tryLock succeeds, the same finally releases it.
				try {
					if (!pmCreateTableLock_.tryLock()) {
						// Indicate lock unavailable
						if (TRACE) {
							traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
									methodName,
									" Waiting for creation of common PM tables by CR thread.");
						}
						pmCreateTableLock_.lock();
					}
				} finally {
					/*
					 * Unlock the PM create table lock once creation of the common tables is
					 * done.
					 */
					if (TRACE) {
						traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
								methodName, " Unlocking common PM tables.");
					}
					pmCreateTableLock_.unlock();
				}
			}

			/*
			 * Wait for deletion of the common PM tables if Delete PM snapshot
			 * thread is performing deletion.
			 */
			if (pmDeleteThreadCount_.get() > 0) {
				// A PM delete in progress blocks creation. Delete lowers its own count while it
				// waits for creates, so this wait cannot deadlock against a delete that is itself
				// waiting.
				waitForPMDelete();
			}

			/*
			 * Wait for deletion of the common CR tables if Delete CR snapshot
			 * thread is performing deletion.
			 */
			if (crCommonTableDeleteThreadActive_.get()) {
				// This follows the same wait-then-release pattern as the PM table lock above, for
				// CR shared-table deletion.
				try {
					if (!crSharedDeleteTableLock_.tryLock()) {
						// Indicate lock unavailable
						if (TRACE) {
							traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
									methodName,
									" Waiting for deletion of shared CR tables.");
						}
						crSharedDeleteTableLock_.lock();
					}
				} finally {
					/*
					 * Unlock the CR delete table lock once deletion of the common tables is
					 * done.
					 */
					if (TRACE) {
						traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
								methodName,
								" Unlocking deletion of shared CR tables.");
					}
					crSharedDeleteTableLock_.unlock();
				}
			}

			/*
			 * Instrumentation.
			 */
			waitTime = System.currentTimeMillis() - waitTime;
			// The wait time covers the thread-count updates and all three waits before the vendor
			// model lock.
			System.out.println("PM SS Snapshot Device (" + deviceKey
					+ ") wait create time : " + waitTime + " milliseconds ");

			try {
				// This serializes vendor model work across create threads. The ID, the metadata,
				// the vendor model snapshot and the shared instrumentation are all produced under
				// one lock hold.
				vendorModelTableLock_.lock();

				/*
				 * Instrumentation.
				 */
				time = System.currentTimeMillis();
				viewInst_.restart(sqlConn);

				/*
				 * Acquire the next available snapshot ID for the view.
				 */
				snapshotId = AutoIdentifier.getIdentifier(
						9, NUM_IDS);

				/*
				 * Obtain the current timestamp.
				 */
				currTs = CurrentTime.getTimestamp(sqlConn);

				/*
				 * Create and save the Snapshot metadata.
				 */
				snapMd = SnapshotUtil.createSnapshotMetadata(sqlConn,
						snapshotId, currTs, Integer.parseInt(deviceKey),
						(short) 1, false, systemType_, null);
				// The name is stored only when both the metadata and a name exist. Otherwise the
				// metadata keeps whatever createSnapshotMetadata set.
				if (snapMd != null && snapshotName != null) {
					snapMd.setName(snapshotName);
					snapMd.update(sqlConn);
				}

				// The metadata row is committed before any snapshot tables are filled. If a later
				// step fails, the finally block can still record an end time on a row that already
				// exists.
				sqlConn.commit();

				/*
				 * Save an entry in the ConfigTable denoting the creation of a new Snapshot
				 * Instrumentation.
				 */
				Snapshot.configChange4Snapshot(systemType_, snapshotId,
						viewInst_);

				/*
				 * Detect instrumentation of the Create Snapshot Revision thread.
				 */
				crInst = detectCRInstrumentation(sqlConn, deviceKey);

				/**
				 * Collect the upper bound for the vendor model snapshot.
				 **/
				int upperBound = SnapshotUtil.getUpperBoundSnapshot(sqlConn,
						systemType_, 1, snapshotId, -1);
				createSnapshot4VendorModel(sqlConn, snapshotId, systemType_,
						viewInst_, deviceKey, false, upperBound);

				Instrumenter sharedInst = updateSharedInstrumentation(sqlConn,
						viewInst_, deviceKey, snapshotId);
				if (sharedInst != null) {
					viewInst_.advanceCounters(sharedInst);
				}
			} finally {
				vendorModelTableLock_.unlock();
			}

			/**
			 * Collect the upper bounds of the pools and storage groups.
			 **/
			upperBounds[0] = SnapshotUtil.getUpperBoundSnapshot(sqlConn,
					systemType_, 3, snapshotId, -1);
			upperBounds[1] = SnapshotUtil.getUpperBoundSnapshot(sqlConn,
					systemType_, 5, snapshotId, -1);

			/*
			 * Snapshot for the IFS device table.
			 */
			Instrumenter sharedInst = createSharedSnapshot(sqlConn, snapshotId,
					PMSnapshotIfs.ifsSystemType_, viewInst_, deviceKey, false,
					upperBounds);

			// Record updates made to the shared instance
			if (sharedInst != null) {
				// This records shared-instance changes under type 2. The vendor model part was
				// already folded into viewInst_ while the lock was held.
				addInstrumentation(sqlConn, sharedInst, deviceKey,
						(short) 2);
			}

			/*
			 * Update instrumentation time for Snapshot Revision time processing.
			 */
			if (crInst != null) {
				viewInst_.advanceCounters(crInst);
			}

			// This is set only when every step succeeded. The finally block uses it to decide
			// whether to stamp a failure end time.
			bBaseSnapshotCreatedSuccessfully = true;
		} catch (SQLException e) {
			// Only SQLException triggers a rollback. Other exceptions go straight to the finally
			// block with the metadata commit intact.
			try {
				if (sqlConn != null && !sqlConn.isClosed()) {
					sqlConn.rollback();
				}
			} catch (SQLException s) {
				if (TRACE) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							CLASSNAME, methodName, s);
				}
			}
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
						methodName, e);
			}
			throw e;
		} finally {
			try {
				// On failure after the metadata exists, an end time is written and committed,
				// which marks the snapshot as ended. Errors here are only traced, so the original
				// exception is not masked.
				if (sqlConn != null && !sqlConn.isClosed()
						&& !bBaseSnapshotCreatedSuccessfully && snapMd != null) {
					currTs = CurrentTime.getTimestamp(sqlConn);
					snapMd.setSnapshotEndTime(currTs);
					snapMd.update(sqlConn);
					sqlConn.commit();
				}
			} catch (Exception e) {
				if (TRACE) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							CLASSNAME, methodName, e);
				}
			} finally {
				/*
				 * Decrement the thread counters.
				 */
				pmCreateThreadCount = new Integer(pmCreateThreadCount_
						.decrementAndGet());
				// The counter is clamped to 0 in case it went negative, and one waiter is
				// notified. Waiters presumably synchronize on the same AtomicInteger object, so
				// that object must not be replaced.
				if (pmCreateThreadCount_.get() <= 0) {
					synchronized (pmCreateThreadCount_) {
						pmCreateThreadCount_.set(0);
						pmCreateThreadCount_.notify();
					}
				}

				createThreadCount = new Integer(createThreadCount_
						.decrementAndGet());
				if (createThreadCount_.get() <= 0) {
					synchronized (createThreadCount_) {
						createThreadCount_.set(0);
						createThreadCount_.notify();
					}
				}

				createDeleteThreadCount = new Integer(createDeleteThreadCount_
						.decrementAndGet());
				if (createDeleteThreadCount_.get() <= 0) {
					synchronized (createDeleteThreadCount_) {
						createDeleteThreadCount_.set(0);
						createDeleteThreadCount_.notify();
					}
				}

				/*
				 * Instrumentation.
				 */
				if (time != 0l) {
					time = System.currentTimeMillis() - time;
				}
				System.out.println("PM SS Snapshot (" + snapshotId
						+ ") create time : " + time + " milliseconds ");

				if (TRACE) {
					viewInst_.setEndTs(sqlConn);
					if (time != 0l) {

						traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
								methodName,
								"Create time for snapshot id " + snapshotId
										+ " = " + time);
					}

					traceLogger
							.text(
									IRecordType.TYPE_INFO,
									CLASSNAME,
									methodName,
									" Thread counts decremented: PMCreate("
											+ pmCreateThreadCount.toString()
											+ ") Create("
											+ createThreadCount.toString()
											+ ") CreatePMDelete("
											+ createDeleteThreadCount
													.toString() + ")");
					traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME,
							methodName);
				}
			}
		}

		return snapMd;
	}

	/**
	 * Deletes the snapshot view, its shared-table rows and its metadata. Any SQLException rolls
	 * back the open transaction and is rethrown.
	 */
	public static void delete(DBConnection sqlConn, int snapshotId)
			throws java.sql.SQLException {
		String methodName = " delete(" + snapshotId + ")";

		// Manage delete thread count
		Integer pmDeleteThreadCount = new Integer(0);

		int systemId = -1;
		Integer createDeleteThreadCount = new Integer(0);

		/*
		 * Instrumentation.
		 */
		long time = 0l;
		// Indicate we are waiting
		long waitTime = System.currentTimeMillis();

		/*
		 * Instrumentation. This Instrumenter contains all elapsed time for the
		 * snapshot view.
		 */
		Instrumenter viewInst_ = new Instrumenter("Type: " + systemType_ + "("
				+ systemName_ + ")");

		// 8 values for deviceMin/Max Snapshot with same
		// upper bound
		int[][] boundarySnapshots = new int[][] { { -1, -1, -1, -1 },
				{ -1, -1, -1, -1 } };

		// Increment snapshot view counter.
		Snapshot.configChange4Snapshot(systemType_, snapshotId, viewInst_);

		try {
			/*
			 * Indicate processing for PM Storage Subsystem Snapshot View is active.
			 */
			createDeleteThreadCount = new Integer(createDeleteThreadCount_
					.incrementAndGet());
			// createDeleteThreadCount_ is raised before waiting. It is lowered in the finally
			// block on every exit path.
			if (TRACE) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);

				traceLogger
						.text(
								IRecordType.TYPE_INFO,
								CLASSNAME,
								methodName,
								" Create/Delete Thread Count incremented to: "
										+ createDeleteThreadCount.toString());
			}

			/*
			 * Wait for any outstanding creates to complete.
			 */
			waitForCreate();

			// The PM delete count is raised only after outstanding creates have finished. From
			// this point new creates block in waitForPMDelete.
			pmDeleteThreadCount = new Integer(pmDeleteThreadCount_
					.incrementAndGet());
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
						" PM Delete Thread Count incremented to: "
								+ pmDeleteThreadCount.toString());
			}

			// Wait until no create threads are active, releasing the PM
			// delete count while waiting
			while (createThreadCount_.get() > 0) {
				// Creates may have started between the wait and the increment. The delete count is
				// dropped and waiters are notified, so a create stuck in waitForPMDelete can
				// finish. The finally block restores the count, so it is balanced when the loop
				// ends or throws.
				try {
					pmDeleteThreadCount_.decrementAndGet();
					if (pmDeleteThreadCount_.get() <= 0) {
						synchronized (pmDeleteThreadCount_) {
							pmDeleteThreadCount_.set(0);
							pmDeleteThreadCount_.notify();
						}
					}
					waitForCreate();
				} finally {
					pmDeleteThreadCount_.incrementAndGet();
				}
			}
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
						" PM Delete Thread Count after wait: "
								+ pmDeleteThreadCount.toString());
			}

			/*
			 * Wait for deletion of the common CR tables if Delete CR snapshot
			 * thread is performing deletion.
			 */
			if (crCommonTableDeleteThreadActive_.get()) {
				try {
					if (!crSharedDeleteTableLock_.tryLock()) {
						// Indicate lock unavailable
						if (TRACE) {
							traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
									methodName,
									" Waiting for deletion of shared CR tables.");
						}
						crSharedDeleteTableLock_.lock();
					}
				} finally {
					/*
					 * Unlock the CR delete table lock once deletion of the common tables is
					 * done.
					 */
					if (TRACE) {
						traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
								methodName,
								" Unlocking deletion of shared CR tables.");
					}
					crSharedDeleteTableLock_.unlock();
				}
			}

			/*
			 * Instrumentation.
			 */
			waitTime = System.currentTimeMillis() - waitTime;
			System.out.println("PM SS Snapshot (" + snapshotId
					+ ") delete wait time : " + waitTime + " milliseconds ");

			try {
				// Vendor model deletion and the boundary lookups happen under one lock hold. The
				// boundaries then match the state left by this delete.
				sharedDeletionTableLock_.lock();

				/*
				 * Instrumentation.
				 */
				time = System.currentTimeMillis();

				// Lock the common tables from modification while we delete the
				// snapshot View
				if (TRACE) {
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
							methodName, " Locking common PM delete tables.");
				}
				viewInst_.restart(sqlConn);

				// delete the snapshot from the vendor model based tables
				systemId = deleteSnapshot4VendorModel(sqlConn, systemType_,
						-1, snapshotId, viewInst_);

				// boundary snapshots for the first group of shared tables
				boundarySnapshots[0] = SnapshotUtil
						.getMinMaxAndLowUpperBoundSnapshot(sqlConn, systemType_,
								2, snapshotId, systemId);

				// boundary snapshots for the second group of shared tables
				boundarySnapshots[1] = SnapshotUtil
						.getMinMaxAndLowUpperBoundSnapshot(sqlConn, systemType_,
								5, snapshotId, systemId);

			} finally {
				// Release our lock on the shared tables
				sharedDeletionTableLock_.unlock();
			}

			// Process Dictionary table and cleanup local instrumentation
			deleteSharedSnapshot(sqlConn, PMSnapshotIfs.ifsSystemType_, String
					.valueOf(systemId), snapshotId, false, boundarySnapshots,
					viewInst_);

			Hashtable<Object, String> htWhereClause = new Hashtable<Object, String>();
			htWhereClause.put(TResSnapshotMetadataTable
					.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
			// The metadata row is removed last, in the same transaction as the table deletes. A
			// failure then rolls back both together.
			SnapshotMetadata.deletes(sqlConn, htWhereClause);

			sqlConn.commit();
		} catch (SQLException e) {
			try {
				if (sqlConn != null && !sqlConn.isClosed()) {
					sqlConn.rollback();
				}
			} catch (SQLException s) {
				if (TRACE) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							CLASSNAME, methodName, s);
				}
			}
			if (TRACE) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
						methodName, e);
			}
			throw e;
		} finally {
			/*
			 * Decrement the create/delete thread counter.
			 */
			createDeleteThreadCount = new Integer(createDeleteThreadCount_
					.decrementAndGet());
			if (createDeleteThreadCount_.get() <= 0) {
				synchronized (createDeleteThreadCount_) {
					createDeleteThreadCount_.set(0);
					createDeleteThreadCount_.notify();
				}
			}

			// Decrement count to release create thread
			pmDeleteThreadCount = new Integer(pmDeleteThreadCount_
					.decrementAndGet());
			if (pmDeleteThreadCount_.get() <= 0) {
				synchronized (pmDeleteThreadCount_) {
					pmDeleteThreadCount_.set(0);
					pmDeleteThreadCount_.notify();
				}
			}

			/*
			 * Instrumentation.
			 */
			if (time != 0l) {
				time = System.currentTimeMillis() - time;
			}
			System.out.println("PM SS Snapshot (" + snapshotId
					+ ") delete time : " + time + " milliseconds ");

			if (TRACE) {
				viewInst_.setEndTs(sqlConn);
				if (time != 0l) {
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME,
							methodName,
							"Delete time for snapshot id " + snapshotId + " = "
									+ time);
				}

				traceLogger
						.text(
								IRecordType.TYPE_INFO,
								CLASSNAME,
								methodName,
								" Thread counts decremented: CreatePMDelete("
										+ createDeleteThreadCount.toString()
										+ ") PMDelete("
										+ pmDeleteThreadCount.toString() + ")");

				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		}
	}
}
