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

/**
 * Creates and deletes performance-management snapshots for a SONAS device. It coordinates with
 * concurrent PM creates, non-PM creates and CR table work through the shared counters and locks of
 * SnapshotBase.
 */
public class PMSnapshotSonas  extends SnapshotBase {

	public static final short systemType_ = 1;
	public static final short sonasSystemType_ = 6;

	private static final String systemName_ = "PM Storage Subsystem View";

	private static ILogger traceLogger = null;
	private static final String CLASSNAME = PMSnapshotSonas.class.getName();
	
	/**
	 * Fixed once when the class loads. A logger that starts logging later will not turn tracing
	 * on.
	 */
	private static boolean TRACE = false;
	
    static {
    	// initialize tracing
    	traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger");
    	if (traceLogger != null) {
    		TRACE = traceLogger.isLogging();
    	}    	
    }
    
	/**
	 * Create a PM snapshot for a device.
	 * 
	 * @param sqlConn  - sql connection
	 * @param snapshotName - snapshot name
	 * @param deviceKey - device key
	 * @return base snapshot metadata just created
	 *  
	 * @throws Exception
	 */
	public static SnapshotMetadata create(DBConnection sqlConn, String snapshotName, 
							String deviceKey) throws Exception {
		// Built once and used as the method label in every trace record for this call.
		final String methodName = " create(" + snapshotName + ", " + deviceKey + " )";
		int NUM_IDS = 1;
		int snapshotId = -1;
		SnapshotMetadata snapMd = null;
		boolean bBaseSnapshotCreatedSuccessfully = false; 		
		Timestamp currTs = null;
		// for instrumentation
		long time = 0;
		// before doing anything, propagate device status
		PropagateDeviceStatus.propagateStatus(
				"SUBSYSTEM", deviceKey, sqlConn, false);

		// Start of the wait measurement. It becomes an elapsed time once all the gates below have
		// been passed.
		long waitTime = System.currentTimeMillis();
		
		Integer pmCreateThreadCount = new Integer(0);
		Integer createThreadCount = new Integer(0);
		Integer createDeleteThreadCount = new Integer(0);
		// instrumentation for this view type
		Instrumenter viewInst_ = new Instrumenter(
				"Type: " + systemType_ + "(" + systemName_ + ")");
		Instrumenter crInst = null;
		// Upper bounds for the shared snapshot, filled for type codes 3 and 5 before
		// createSharedSnapshot.
		int[] upperBounds = { -1, -1 }; 
		/* 1. create PM records for this snapIdx (for vendor model tables)
		 * 2. create shared SnapRun
		 * 3. create shared records with points to vendor model table records 
		 * 4. loop through shared SnapRun to create shared Snap records with pointers to CR 
		 *    Snap records already created by PM or CR
		 */
		try {
			// The counters go up before any waiting. Deleters watching them will hold off while
			// this create is pending, even before it reaches the table locks.
			pmCreateThreadCount = new Integer(pmCreateThreadCount_.incrementAndGet());
			createThreadCount = new Integer(createThreadCount_.incrementAndGet());
			createDeleteThreadCount = new Integer(createDeleteThreadCount_.incrementAndGet());
			if (TRACE) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
				traceLogger.text(
					IRecordType.TYPE_INFO,
					CLASSNAME,
					methodName,
					" Thread counts incremented: PMCreate(" + pmCreateThreadCount.toString() + ") Create(" +
					createThreadCount.toString() + ") CreateDelete(" + 
					createDeleteThreadCount.toString() + ")");
			}
				
			// The lock is only a gate here. It is taken just long enough to wait out the CR thread
			// and then released at once; nothing below runs under it.
			if (crCommonTableCreateThreadActive_.get()) {
				try {					
					// wait here since the CR is not done with creation of 
					// common table records
					if (!pmCreateTableLock_.tryLock()) {
						if (TRACE) {
							traceLogger.text(IRecordType.TYPE_INFO, 
									CLASSNAME, methodName,
									" Waiting for creation of common PM tables by CR thread.");
						}
						// tryLock failed, so the lock is held elsewhere. This call blocks until
						// the CR thread releases it.
						pmCreateTableLock_.lock();
					}
				} finally {
					if (TRACE) {
						traceLogger.text(IRecordType.TYPE_INFO, 
								CLASSNAME, methodName,
								" Unlocking common PM tables.");
					}
					// Reached only once the lock is held, by tryLock or lock(), so the release is
					// always balanced.
					pmCreateTableLock_.unlock();
				}					
			}
			
			// if a PM delete is in progress, need to wait
			if (pmDeleteThreadCount_.get() > 0) {
				// This waits while PM deletes are in progress. A delete lowers this counter while
				// it waits for non-PM creates, so the two do not block each other forever.
				waitForPMDelete();
			}

			// Same gate pattern as above, this time for CR deletion of shared tables.
			if (crCommonTableDeleteThreadActive_.get()) {
				try {					
					// wait here since the CR is not done with deletion of 
					// common table records
					if (!crSharedDeleteTableLock_.tryLock()) {
						if (TRACE) {
							traceLogger.text(IRecordType.TYPE_INFO, 
									CLASSNAME, methodName,
									" Waiting for deletion of shared CR tables.");
						}
						crSharedDeleteTableLock_.lock();
					}
				} finally {
					if (TRACE) {
						traceLogger.text(IRecordType.TYPE_INFO, 
								CLASSNAME, methodName,
								" Unlocking deletion of shared CR tables.");
					}
					crSharedDeleteTableLock_.unlock();
				}					
			}

			// Covers only the time spent in the gates above, not the snapshot work itself.
			waitTime = System.currentTimeMillis() - waitTime;
    		System.out.println("PM SS Snapshot Device (" + deviceKey + ") wait create time : " 
    				+ waitTime + " milliseconds ");
		
			// lock while getting the next ID and creating the snapshot
			try {
				// Create Table and Create/Delete Snapshot can not run at the same time.
				vendorModelTableLock_.lock();		
				// Get start time
				time = System.currentTimeMillis();				

				// The instrumenter counts only work done from here, under the lock.
				viewInst_.restart(sqlConn);

				// increment snapshot ID
				snapshotId = AutoIdentifier.getIdentifier(9, 1);
				
				// create metadata
				currTs = CurrentTime.getTimestamp(sqlConn);
				// This row is what the finally block closes off if a later step fails.
				snapMd = SnapshotUtil.createSnapshotMetadata(sqlConn, snapshotId, currTs, 
						Integer.parseInt(deviceKey), (short) 1, false, systemType_, 
						null);
				
				// A name is stored only when one is given; otherwise the metadata keeps its
				// default.
				if ((snapMd != null) && (snapshotName != null)) {
					snapMd.setName(snapshotName);
					snapMd.update(sqlConn);
				}
								
				// commit the metadata before creating the snapshot records
				sqlConn.commit();

				Snapshot.configChange4Snapshot(systemType_,
						snapshotId, viewInst_);

				// get instrumentation from CR
 				crInst = detectCRInstrumentation(sqlConn, deviceKey);
					
				int upperBound = SnapshotUtil.getUpperBoundSnapshot(sqlConn, 
						systemType_,
						1,
						snapshotId, -1);
				createSnapshot4VendorModel(
						sqlConn, snapshotId, systemType_, viewInst_, deviceKey, false, upperBound);
								
				// update shared instrumentation for this device
				Instrumenter pmSonassInst = updateSharedInstrumentation(sqlConn,
						viewInst_, deviceKey, snapshotId);
				// Shared instrumentation may be absent for this device; counters advance only when
				// it exists.
				if (pmSonassInst != null) {
					viewInst_.advanceCounters(pmSonassInst);
				}	
					
			} finally {
				// Released before the shared snapshot is built, so shared work does not hold up
				// other vendor-model table users.
				vendorModelTableLock_.unlock();
			}
				
			// create Shared Snapshot for SONAS
			upperBounds[0] = SnapshotUtil.getUpperBoundSnapshot(sqlConn, 
					systemType_,
					3,
					snapshotId, -1);
			upperBounds[1] = SnapshotUtil.getUpperBoundSnapshot(sqlConn, 
					systemType_,
					5,
					snapshotId, -1);			
			Instrumenter sharedInst = createSharedSnapshot(sqlConn, snapshotId, 
					sonasSystemType_, viewInst_, deviceKey, false, upperBounds);
			if (sharedInst != null) {
				addInstrumentation(sqlConn, sharedInst,
						deviceKey, (short) 2);
			}

			// add in instrumentation for CR from CR snapshot
			if (crInst != null) {
				viewInst_.advanceCounters(crInst);
			}
			// Set just before the return, so the finally block skips the end-time cleanup only on
			// full success.
			bBaseSnapshotCreatedSuccessfully = true;
			return snapMd;
		}
		catch (SQLException sqlEx) {
			try {
				if ((sqlConn != null) && (!sqlConn.isClosed())) {
					// Rollback is attempted only on a live connection. A failure here is traced
					// and swallowed so the original exception is still thrown.
					sqlConn.rollback();
				}
			}
			catch (SQLException sqlEx1) {
		 		if (TRACE) {
		  			traceLogger.exception(
		  					IRecordType.TYPE_ERROR_EXC, 
		  					CLASSNAME, methodName, sqlEx1);
		  		}
			}
	  		if (TRACE) {
	  			traceLogger.exception(
	  					IRecordType.TYPE_ERROR_EXC, 
	  					CLASSNAME, methodName, sqlEx);
	  		}
	  		// The finally block below still runs after this rethrow.
	  		throw sqlEx;
		}
		finally {
			// NOTE: in this case we need to clean up the base snapshot before 
			// we decrement the thread count
			try {
	  			// A failed create leaves its metadata row with an end time set and committed,
	  			// instead of removing it. Errors here are traced only, so the counters below are
	  			// always decremented.
	  			if ((sqlConn != null) && (!sqlConn.isClosed())	&&
	  				(!bBaseSnapshotCreatedSuccessfully) && 
					(snapMd != null)) {
	  				currTs = CurrentTime.getTimestamp(sqlConn);
	  				snapMd.setSnapshotEndTime(currTs);
	  				snapMd.update(sqlConn);				
	  				sqlConn.commit();
	  			}
			} catch (Exception ex) {
		  		if (TRACE) {
		  			traceLogger.exception(
		  					IRecordType.TYPE_ERROR_EXC, 
		  					CLASSNAME, methodName, ex);
		  		}
			} finally {
				// Each counter is lowered and, at zero or below, reset to 0 and notified. A
				// waiting deleter wakes up, and a counter that went negative is clamped back to 0.
				pmCreateThreadCount = new Integer(pmCreateThreadCount_.decrementAndGet());
				if (pmCreateThreadCount_.get() <= 0) {
					// notify deletion thread waiting for IP to finish
					synchronized (pmCreateThreadCount_) {
						pmCreateThreadCount_.set(0);
						pmCreateThreadCount_.notify();
					}
				}
				createThreadCount = new Integer(createThreadCount_.decrementAndGet());
				if (createThreadCount_.get() <= 0) {
					// notify deletion thread waiting for IP to finish
					synchronized (createThreadCount_) {
						createThreadCount_.set(0);
						createThreadCount_.notify();
					}
				}
				createDeleteThreadCount = new Integer(createDeleteThreadCount_.decrementAndGet());
				if (createDeleteThreadCount_.get() <= 0) {
					// notify deletion thread waiting for IP to finish
					synchronized (createDeleteThreadCount_) {
						createDeleteThreadCount_.set(0);
						createDeleteThreadCount_.notify();
					}
				}
				// time stays 0 if the lock was never reached, so the printout then shows 0
				// milliseconds.
				if (time != 0) {
					time = System.currentTimeMillis() - time;
				}
	    		System.out.println("PM SS Snapshot (" + snapshotId + ") create time : " 
	    				+ time + " milliseconds ");

	    		if (TRACE) {
					viewInst_.setEndTs(sqlConn);
					if (time != 0) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							CLASSNAME,
							methodName,
							"Create time for snapshot id " + snapshotId + " = " + time);		
					}
					traceLogger.text(
						IRecordType.TYPE_INFO,
						CLASSNAME,
						methodName,
						" Thread counts decremented: PMCreate(" + pmCreateThreadCount.toString() + ") Create(" +
						createThreadCount.toString() + ") CreatePMDelete(" + 
						createDeleteThreadCount.toString() + ")");
					
	    			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
	    		}				
			}
		}
	}

	/**
	 * Delete PM Snapshot for a device.
	 * 
	 * @param sqlConn  - sql connection
	 * @param snapshotId - snapshot ID
	 *  
	 * @throws SQLException
	 */
	public static void delete(DBConnection sqlConn, int snapshotId) 
	throws SQLException 	{		
		final String methodName = " delete(" + snapshotId + ")";
		Integer pmDeleteThreadCount = new Integer(0);
		int systemId = -1; 
		Integer createDeleteThreadCount = new Integer(0);
		// for instrumentation 
		long time = 0;
		long waitTime = System.currentTimeMillis();
		// instrumentation for this view type
		Instrumenter viewInst_ = new Instrumenter(
				"Type: " + systemType_ + "(" + systemName_ + ")");
		// Two rows of four boundary values, one per type code queried below. Each row is replaced
		// by the query result.
		int[][] boundarySnapshots = 
			{ { -1, -1, -1, -1},
			  { -1, -1, -1, -1}
			};
		/* 1. Make sure MKS/IP thread is not processing        (synchronized)
		 * 2. Make sure CR collection is not processing        (synchronized)
		 * 3. Delete shared DEVICE CONFIG transient records    (lock)
		 * 4. Delete PM SNAPSHOT CONFIG transient records      (lock)
		 * 5. Delete shared CONFIG transient records           (lock)
		 * 6. Delete shared ALERT transient records            (lock)
		 */

		// setup snapshot ID for getting instrumentation data
		Snapshot.configChange4Snapshot(systemType_,
				snapshotId, viewInst_);
		
		try {
			// make sure previous or current create doesn't 
			// use tables that are going to be deleted
			createDeleteThreadCount = new Integer(createDeleteThreadCount_.incrementAndGet());
			if (TRACE) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
				traceLogger.text(
					IRecordType.TYPE_INFO,
					CLASSNAME,
					methodName,
					" Create/Delete Thread Count incremented to: " + createDeleteThreadCount.toString());
			}		
			// This returns once the create counters allow it.
			waitForCreate();
			
			// let other creates wait for me
			pmDeleteThreadCount = new Integer(pmDeleteThreadCount_.incrementAndGet());
			if (TRACE) {
				traceLogger.text(
					IRecordType.TYPE_INFO,
					CLASSNAME,
					methodName,
					" PM Delete Thread Count incremented to: " + pmDeleteThreadCount.toString());
			}		
			// only wait for non-PM creates
			while (createThreadCount_.get() > 0) {
				try {
					// allow more threads to run while sleeping
					pmDeleteThreadCount_.decrementAndGet();
					if (pmDeleteThreadCount_.get() <= 0) {
						synchronized (pmDeleteThreadCount_) {
							pmDeleteThreadCount_.set(0);
							pmDeleteThreadCount_.notify();
						}
					}		
					// wait for other creates to finish
					waitForCreate();					
				} finally {
					// restore thread count
					pmDeleteThreadCount_.incrementAndGet();
				}
			}
			if (TRACE) {
				traceLogger.text(
						IRecordType.TYPE_INFO,
						CLASSNAME,
						methodName,
						" PM Delete Thread Count after wait: " + pmDeleteThreadCount.toString());
			}		

			// Same gate as in create: a brief lock and release to wait for CR deletion of shared
			// tables.
			if (crCommonTableDeleteThreadActive_.get()) {
				try {					
					// wait here since the CR is not done with deletion of 
					// common table records
					if (!crSharedDeleteTableLock_.tryLock()) {
						if (TRACE) {
							traceLogger.text(IRecordType.TYPE_INFO, 
									CLASSNAME, methodName,
									" Waiting for deletion of shared CR tables.");
						}
						crSharedDeleteTableLock_.lock();
					}
				} finally {
					if (TRACE) {
						traceLogger.text(IRecordType.TYPE_INFO, 
								CLASSNAME, methodName,
								" Unlocking deletion of shared CR tables.");
					}
					crSharedDeleteTableLock_.unlock();
				}					
			}

			waitTime = System.currentTimeMillis() - waitTime;
    		System.out.println("PM SS Snapshot (" + snapshotId + ") delete wait time : " 
    				+ waitTime + " milliseconds ");

			try {
				// Vendor-model deletion and the boundary lookups run under one lock, so the
				// boundaries reflect the state right after this snapshot's records are removed.
				sharedDeletionTableLock_.lock();					
				// Get start time	
				time = System.currentTimeMillis();

				if (TRACE) {
					traceLogger.text(
							IRecordType.TYPE_INFO,
							CLASSNAME,
							methodName,
							" Locking common PM delete tables.");
				}		
				
				viewInst_.restart(sqlConn);

				// delete vendor model records and get the system ID
				systemId = deleteSnapshot4VendorModel(sqlConn, systemType_, -1 , 
										snapshotId, viewInst_);
				// get boundary snapshots for Shared Snapshot
				boundarySnapshots[0] = SnapshotUtil.getMinMaxAndLowUpperBoundSnapshot(sqlConn, 
						systemType_,
						2,
						snapshotId, systemId);
				boundarySnapshots[1] = SnapshotUtil.getMinMaxAndLowUpperBoundSnapshot(sqlConn, 
						systemType_,
						5,
						snapshotId, systemId);
			} finally {				
				sharedDeletionTableLock_.unlock();
			}
				
			// call SHARED
			deleteSharedSnapshot(sqlConn, sonasSystemType_,
					String.valueOf(systemId), snapshotId, false, 
					boundarySnapshots, viewInst_);  		

			// delete snapshot metadata
			Hashtable<Object, String> htWhereClause = new Hashtable<Object, String>();			
			// The metadata row is removed only after the shared records are gone, all in one
			// commit.
			htWhereClause.put(
					TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"), 
					String.valueOf(snapshotId));
			
			SnapshotMetadata.deletes(sqlConn, htWhereClause);
			
			sqlConn.commit();
		}
		catch (SQLException sqlEx) {
			try {
				if ((sqlConn != null) && (!sqlConn.isClosed())) {
					sqlConn.rollback();
				}
			}
			catch (SQLException sqlEx1) {
		 		if (TRACE) {
		  			traceLogger.exception(
		  					IRecordType.TYPE_ERROR_EXC, 
		  					CLASSNAME, methodName, sqlEx1);
		  		}
			}
	  		if (TRACE) {
	  			traceLogger.exception(
	  					IRecordType.TYPE_ERROR_EXC, 
	  					CLASSNAME, methodName, sqlEx);
	  		}
	  		throw sqlEx;
		}
		finally {
			// NOTE: if there was an error leave snapIdx metadata so the next delete will catch it
			createDeleteThreadCount = new Integer(createDeleteThreadCount_.decrementAndGet());
			if (createDeleteThreadCount_.get() <= 0) {
				// notify deletion thread waiting for IP to finish
				synchronized (createDeleteThreadCount_) {
					createDeleteThreadCount_.set(0);
					createDeleteThreadCount_.notify();
				}
			}
			// Decremented after createDeleteThreadCount_, so creates blocked on PM deletes wake
			// only after this delete stops counting as a create/delete.
			pmDeleteThreadCount = new Integer(pmDeleteThreadCount_.decrementAndGet());
			if (pmDeleteThreadCount_.get() <= 0) {
				// wake up anyone waiting for delete to finish
				synchronized (pmDeleteThreadCount_) {
					pmDeleteThreadCount_.set(0);
					pmDeleteThreadCount_.notify();
				}
			}				
			if (time != 0) {
				time = System.currentTimeMillis() - time;
			}
    		System.out.println("PM SS Snapshot (" + snapshotId + ") delete time : " 
    				+ time + " milliseconds ");
    
    		if (TRACE) {
				viewInst_.setEndTs(sqlConn);
				if (time != 0) {
					traceLogger.text(
						IRecordType.TYPE_INFO,
						CLASSNAME,
						methodName,
						"Delete time for snapshot id " + snapshotId + " = " + time);		
				}
				traceLogger.text(
					IRecordType.TYPE_INFO,
					CLASSNAME,
					methodName,
					" Thread counts decremented: CreatePMDelete(" + createDeleteThreadCount.toString() +
					") PMDelete(" + pmDeleteThreadCount.toString() + ")");
    			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    		}							
		}			
	}
	
}
