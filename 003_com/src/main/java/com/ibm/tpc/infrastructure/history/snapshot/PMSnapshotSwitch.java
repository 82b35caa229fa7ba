/*
 * Creates and deletes performance-monitoring snapshots of one switch, using counters and locks
 * inherited from SnapshotBase to coordinate with concurrent creates, deletes and CR table work.
 * create counts itself in the PM-create, create and create-delete counters and waits for common CR
 * table creation, PM deletes and shared CR table deletion. It then writes and commits the metadata
 * row under the vendor model lock and builds the vendor-specific and shared snapshots. delete
 * waits for running creates, removes vendor model rows under the shared deletion lock, then the
 * shared rows and the metadata row. deleteSystemSnapshot purges one switch's rows from every
 * snapshot table by WWN, taking no counters or locks.
 */
package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

public class PMSnapshotSwitch extends SnapshotBase
{
	/**
	 * Passed as the system type to the metadata, upper-bound, vendor-model and shared-snapshot
	 * calls in create and delete, and shown in every Instrumenter name.
	 */
	public static final short systemType_ = 2;
	private static final String systemName_ = "PM Switch View";

	private static ITracer traceLogger = LogAndTraceManager.getComponentTracer(ComponentType.SNAPSHOTS);
	private static final String CLASSNAME = PMSnapshotSwitch.class.getName();

	/**
	 * Returns the new snapshot's metadata, or null if createSnapshotMetadata returned none. When
	 * the switch WWN cannot be resolved, it returns right after the metadata commit without vendor
	 * or shared snapshots. The flag then stays false, so the finally block stamps an end time on
	 * that row.
	 */
	static SnapshotMetadata create(DBConnection sqlConn, String snapshotName, String deviceKey) throws Exception
	{
		String          methodName = " create(" + snapshotName + ", " + deviceKey + " )";
		int NUM_IDS = 1;
		int    snapshotId = -1;
		SnapshotMetadata     snapMd = null;
		boolean bBaseSnapshotCreatedSuccessfully = false;
		String	switchWWN = null;

		// The WWN lookup happens before any counter is raised, so if it throws, no counter needs
		// undoing.
		switchWWN = SnapshotUtil.getSwitchWWN(sqlConn, deviceKey);

		long            time = 0;
		Integer			pmCreateThreadCount = Integer.valueOf(0);
		Integer			createThreadCount = Integer.valueOf(0);
		Integer			createDeleteThreadCount = Integer.valueOf(0);
		Instrumenter    viewInst_ = new Instrumenter("Type: " + systemType_ + "(" + systemName_ + ")");
		Instrumenter    crInst = null;
		int[]           upperBounds = {-1, -1};

		try
		{
			// delete loops while createThreadCount_ is above zero, so this increment makes
			// concurrent deletes wait until the outer finally below decrements it.
			pmCreateThreadCount = Integer.valueOf(pmCreateThreadCount_.incrementAndGet());
			createThreadCount = Integer.valueOf(createThreadCount_.incrementAndGet());         // Indicate we are creating
			createDeleteThreadCount = Integer.valueOf(createDeleteThreadCount_.incrementAndGet()); // which also means we are creating-deleting
			traceLogger.debug(CLASSNAME, methodName, " Thread counts incremented: PMCreate("+pmCreateThreadCount.toString()+") Create(" + createThreadCount.toString() + ") CreateDelete(" + createDeleteThreadCount.toString() + ")" );

			// Wait for common CR table creation, PM deletion and shared CR table deletion to finish.
			if( crCommonTableCreateThreadActive_.get() )
			{
				try
				{
					// The lock is taken only to wait for the CR thread to release it and is
					// released again in finally. It acts as a barrier and is not held for the rest
					// of the create.
					if( !pmCreateTableLock_.tryLock() )
					{
						traceLogger.debug(CLASSNAME, methodName,
								" Waiting for creation of common PM tables by CR thread.");
						pmCreateTableLock_.lock();
					}
				}
				finally
				{
					traceLogger.debug(CLASSNAME, methodName,
							" Unlocking common PM tables.");
					pmCreateTableLock_.unlock();
				}
			}

			// Only waits when a PM delete is counted. delete lowers that count while it waits for
			// creates, so this call is not blocked by a delete that is itself waiting for creates.
			if( pmDeleteThreadCount_.get() > 0 )
			{
				waitForPMDelete();
			}

			if( crCommonTableDeleteThreadActive_.get() )
			{
				try
				{
					if( !crSharedDeleteTableLock_.tryLock() )
					{
						traceLogger.debug(CLASSNAME, methodName,
								" Waiting for deletion of shared CR tables.");
						crSharedDeleteTableLock_.lock();
					}
				}
				finally
				{
					traceLogger.debug(CLASSNAME, methodName,
							" Unlocking deletion of shared CR tables.");
					crSharedDeleteTableLock_.unlock();
				}
			}

			try
			{
				// Held across metadata creation, the vendor model snapshot and the shared
				// instrumentation update. The finally releases it even on the early return.
				vendorModelTableLock_.lock();
				time = System.currentTimeMillis();

				viewInst_.restart(sqlConn);

				// Obtain the snapshot identifier first
				//
				snapshotId = AutoIdentifier.getIdentifier(9, 1);
				Timestamp currTs = CurrentTime.getTimestamp(sqlConn);

				// Create the snapshot metadata table entry for this system
				//
				snapMd = SnapshotUtil.createSnapshotMetadata(sqlConn, snapshotId, currTs, Integer.parseInt(deviceKey), systemType_, false, (short) 1, null);
				if (snapMd != null && snapshotName != null)
				{
					snapMd.setName(snapshotName);
					snapMd.update(sqlConn);
				}

				// Committing here makes the metadata row durable before the long vendor snapshot.
				// A later failure cannot roll it back; instead the outer finally stamps its end
				// time.
				sqlConn.commit();

				Snapshot.configChange4Snapshot(NUM_IDS, snapshotId, viewInst_);

				// Create the vendor specific PM snapshot
				//
				if( switchWWN == null )
					// Cannot identify the switch. Cannot continue. Go to exit
					return snapMd;
				else
				{
					// The CR instrumentation is detected while the lock is held, but its counters
					// are added to viewInst_ only after the shared snapshot succeeds.
					crInst = detectCRInstrumentation(sqlConn, switchWWN);
				}

				// Create the PM switch snapshot
				//
				int upperBound = SnapshotUtil.getUpperBoundSnapshot(sqlConn, systemType_, 1, snapshotId, -1);
				createSnapshot4VendorModel(sqlConn, snapshotId, systemType_, viewInst_, deviceKey, false, upperBound);
				// Update the shared resources (e.g. port)
				Instrumenter sharedInst = updateSharedInstrumentation(sqlConn, viewInst_, switchWWN, snapshotId);
				if(sharedInst != null)
					viewInst_.advanceCounters(sharedInst);

			}
			finally
			{
				vendorModelTableLock_.unlock();
			}

			if( switchWWN == null )
				// Cannot identify the switch. Cannot continue. Go to exit
				return snapMd;

			// Retrieve the upper bound snapshots, which will be used later as comparison.
			upperBounds[0] = SnapshotUtil.getUpperBoundSnapshot(sqlConn, systemType_, 3, snapshotId, -1);
			upperBounds[1] = SnapshotUtil.getUpperBoundSnapshot(sqlConn, systemType_, 5, snapshotId, -1);

			Instrumenter sharedInst = createSharedSnapshot(sqlConn, snapshotId, systemType_, viewInst_, switchWWN, false, upperBounds);

			if(sharedInst != null)
				addInstrumentation(sqlConn, sharedInst, switchWWN, systemType_);

			// Add the triggering resources
			if(crInst != null)
				viewInst_.advanceCounters(crInst);

			// Set only when the full path completes. The finally block uses it to decide whether
			// to stamp an end time.
			bBaseSnapshotCreatedSuccessfully = true;
		}
		catch(SQLException ex)
		{
			// Rolls back only uncommitted work; the committed metadata row stays, and the finally
			// block then records its end time. Other exception types skip the rollback but still
			// pass through finally.
			try
			{
				if (sqlConn != null) 
				{	
					if( !sqlConn.isClosed() )
						sqlConn.rollback();
				}
			}
			catch(SQLException ex2)
			{
				traceLogger.error(CLASSNAME, methodName , "Error in creating snapshot of tables for PM Switch view.", ex2);
			}
			throw ex;
		}
		finally 
		{
			try 
			{	
				if (sqlConn != null) 
				{	
					if( !sqlConn.isClosed() )
					{
						// An end time is written here only after a failure or the early WWN
						// return; a successful create leaves the row unchanged in this method.
						if( !(bBaseSnapshotCreatedSuccessfully) )
						{
							if (snapMd != null)
							{
								Timestamp currTs = CurrentTime.getTimestamp(sqlConn);
								
								snapMd.setSnapshotEndTime(currTs);
								snapMd.update(sqlConn);
								sqlConn.commit();
							}
						}
					}				
				}
			}
			catch(Exception ex)
			{
				// Errors while stamping the end time are logged and swallowed, so the original
				// exception or return value is what the caller sees.
				traceLogger.error(CLASSNAME, methodName , "Error in creating snapshot of tables for PM Switch view.", ex);
			}
			finally 
			{
				// Each counter is decremented, and once it is at or below zero it is clamped to 0
				// and one thread waiting on that counter's monitor is woken. notify wakes a single
				// waiter, not all of them.
				pmCreateThreadCount = Integer.valueOf(pmCreateThreadCount_.decrementAndGet());
				if( pmCreateThreadCount_.get() <= 0 )
				{
					synchronized( pmCreateThreadCount_ )
					{
						pmCreateThreadCount_.set(0);
						pmCreateThreadCount_.notify();
					}
				}
				createThreadCount = Integer.valueOf(createThreadCount_.decrementAndGet());
				if( createThreadCount_.get() <= 0 )
				{
					synchronized( createThreadCount_ )
					{
						createThreadCount_.set(0);
						createThreadCount_.notify();
					}
				}
				createDeleteThreadCount = Integer.valueOf(createDeleteThreadCount_.decrementAndGet());
				if( createDeleteThreadCount_.get() <= 0 )
				{
					synchronized( createDeleteThreadCount_ )
					{
						createDeleteThreadCount_.set(0);
						createDeleteThreadCount_.notify();
					}
				}
				// time stays 0 if the locked section never started, for example when a wait threw,
				// so elapsed time is logged only after timing began. A start of 1000 ms and an end
				// of 1450 ms logs 450.
				if( time != 0 )
				{
					time = System.currentTimeMillis() - time;
				}
				if( time != 0 )
					traceLogger.info(CLASSNAME, methodName, "Create time for snapshot id "+
										snapshotId + " = "+ time);
				traceLogger.debug(CLASSNAME, methodName, "Thread counts decremented: PMCreate("+pmCreateThreadCount.toString()+") Create("+createThreadCount.toString()+") CreatePMDelete("+createDeleteThreadCount.toString()+")" );
			}
		}

		return snapMd;
	}
	
	/**
	 * Removes one snapshot id: its vendor model rows, its shared rows and finally its metadata
	 * row, with rollback and rethrow on SQL errors.
	 */
	static void delete(DBConnection sqlConn, int snapshotId) throws SQLException
	{
		String          methodName = " delete(" + snapshotId + ")";
		Integer			pmDeleteThreadCount = Integer.valueOf(0);
		Integer			createDeleteThreadCount = Integer.valueOf(0);
		long            time = 0;
		String			deviceKey = null;
		int				systemId = -1;
		Instrumenter    viewInst_ = new Instrumenter("Type: " + systemType_ + "(" + systemName_ + ")");
		int             boundarySnapshots[][] = {{-1, -1, -1, -1}, 
												 {-1, -1, -1, -1}};

		// Called before any counter is raised or lock taken.
		Snapshot.configChange4Snapshot(1, snapshotId, viewInst_);

		try
		{
			// Indicate we are creating-deleting. 
			createDeleteThreadCount = Integer.valueOf(createDeleteThreadCount_.incrementAndGet());
			traceLogger.debug(CLASSNAME, methodName, " Create/Delete Thread Count incremented to: "+createDeleteThreadCount.toString());

			waitForCreate();
			pmDeleteThreadCount = Integer.valueOf(pmDeleteThreadCount_.incrementAndGet());
			traceLogger.debug(CLASSNAME, methodName, " PM Delete Thread Count incremented to: "+pmDeleteThreadCount.toString());
			// While creates run, the PM delete count is lowered (notifying at zero) so that a
			// create blocked in waitForPMDelete can finish. Otherwise that create and this delete
			// would wait on each other. The finally restores the count before the condition is
			// checked again.
			while (createThreadCount_.get() > 0)
			{
				// Release the PM delete count while waiting for running creates to finish
				try
				{
					pmDeleteThreadCount_.decrementAndGet();
					if( pmDeleteThreadCount_.get() <= 0 )
					{
						synchronized( pmDeleteThreadCount_ )
						{
							pmDeleteThreadCount_.set(0);
							pmDeleteThreadCount_.notify();
						}
					}
					waitForCreate();
				}
				finally
				{
					pmDeleteThreadCount_.incrementAndGet();
				}
			}
			
			traceLogger.debug(CLASSNAME, methodName, " PM Delete Thread Count after wait: "+pmDeleteThreadCount.toString());

			if( crCommonTableDeleteThreadActive_.get() )
			{
				try
				{
					if( !crSharedDeleteTableLock_.tryLock() )
					{
						traceLogger.debug(CLASSNAME, methodName,
								" Waiting for deletion of shared CR tables.");
						crSharedDeleteTableLock_.lock();
					}
				}
				finally
				{
					traceLogger.debug(CLASSNAME, methodName,
							" Unlocking deletion of shared CR tables.");
					crSharedDeleteTableLock_.unlock();
				}
			}


			try
			{
				// Held across the vendor model deletion and both boundary lookups, and released in
				// finally.
				sharedDeletionTableLock_.lock();
				time = System.currentTimeMillis();

				traceLogger.debug(CLASSNAME, methodName, " Locking common PM delete tables.");

				viewInst_.restart(sqlConn);

				// Delete the vendor specific PM switch. Return the deleted systemId.
				systemId = deleteSnapshot4VendorModel(sqlConn, systemType_, -1, snapshotId, viewInst_);
				
				// Retrieve the boundary snapshots, which will be used later as comparison.
				boundarySnapshots[0] = SnapshotUtil.getMinMaxAndLowUpperBoundSnapshot(sqlConn, systemType_, 2, snapshotId, systemId);
				// Each row of boundarySnapshots is replaced by the array returned here, so the -1
				// initial rows do not reach deleteSharedSnapshot.
				boundarySnapshots[1] = SnapshotUtil.getMinMaxAndLowUpperBoundSnapshot(sqlConn, systemType_, 5, snapshotId, systemId);
			}
			finally
			{
				sharedDeletionTableLock_.unlock();
			}

			deviceKey = SnapshotUtil.getSwitchWWN(sqlConn, String.valueOf(systemId));

			// Delete the higher level resources
			deleteSharedSnapshot(sqlConn, systemType_, deviceKey, snapshotId, false, boundarySnapshots, viewInst_);

			// Cleanup the metadata for this view
			//
			Hashtable<Object,String> htWhereClause = new Hashtable<Object,String>();
			// The metadata row is deleted after the shared rows and committed together with them.
			htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
			SnapshotMetadata.deletes(sqlConn, htWhereClause);
			sqlConn.commit();

		}
		catch(SQLException ex)
		{
			// Uncommitted deletions are rolled back and the exception rethrown. The finally block
			// still decrements both counters.
			try
			{
				if (sqlConn != null) 
				{	
					if( !sqlConn.isClosed() )
						sqlConn.rollback();
				}
			}
			catch(SQLException ex2)
			{
				traceLogger.error(CLASSNAME, methodName , "Error in deleting PM snapshot of tables belonging to the Switch view", ex2);
			}
			throw ex;
		}
		finally 
		{
			// Both counters are decremented and clamped at zero whether the delete succeeded or
			// threw, with one waiter woken on each.
			createDeleteThreadCount = Integer.valueOf(createDeleteThreadCount_.decrementAndGet());
			if( createDeleteThreadCount_.get() <= 0 )
			{
				synchronized( createDeleteThreadCount_ )
				{
					createDeleteThreadCount_.set(0);
					createDeleteThreadCount_.notify();
				}
			}

			pmDeleteThreadCount = Integer.valueOf(pmDeleteThreadCount_.decrementAndGet());
			if( pmDeleteThreadCount_.get() <= 0 )
			{
				synchronized( pmDeleteThreadCount_ )
				{
					pmDeleteThreadCount_.set(0);
					pmDeleteThreadCount_.notify();
				}
			}
			if( time != 0 )
			{
				time = System.currentTimeMillis() - time;
			}
			if( time != 0 )
				traceLogger.info(CLASSNAME, methodName, "Delete time for snapshot id "+
									snapshotId + " = "+ time);
			traceLogger.debug(CLASSNAME, methodName, " Thread counts decremented: CreatePMDelete("+createDeleteThreadCount.toString()+") " +"PMDelete("+pmDeleteThreadCount.toString()+")");
		}

	}

	// Cleanup snapshots belonging to a PM switch.
	//
	static void deleteSystemSnapshot(DBConnection sqlConn, int systemType, int systemId) throws SQLException
	{
		// The systemType parameter, not systemType_, selects the purge statements and the vendor
		// model deletion.
		String          methodName = "deleteSystemSnapshot";

		long            time = 0;
		Instrumenter    viewInst_ = new Instrumenter("Type: " + systemType_ + "(" + systemName_ + ")");

		try
		{
			viewInst_.restart(sqlConn);

			time = System.currentTimeMillis();

			String	switchWWN = SnapshotUtil.getSwitchWWN(sqlConn, String.valueOf(systemId));

			if( switchWWN == null )
			{
				traceLogger.error(CLASSNAME, methodName, "Fail to retrieve switch WWN. Return the call");
				// A missing WWN ends the call after a log entry, without throwing and with nothing
				// deleted.
				return;
			}
			
			// Delete the vendor specific PM switch
			deleteSnapshot4VendorModel(sqlConn, systemType, systemId, viewInst_);

			int    count = 0;
			// Counts rows removed since the last commit across tables, committing once the total
			// reaches 1000. For example, 600 rows from CIMKEY_PORT_TABLE plus 500 from PORT_TABLE
			// gives 1100, which commits after PORT_TABLE and resets the total to 0.
			int    numProcessedSinceLastCommit = 0;
			String sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.CIMKEY_PORT_TABLE, systemType);
			count = updateOrDeleteSnapshotTable(sqlConn, sql, new String[]{switchWWN});
			numProcessedSinceLastCommit += count;
			if( numProcessedSinceLastCommit >= 1000 )
			{
				sqlConn.commit();
				numProcessedSinceLastCommit = 0;
			}

			sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.PORT_TABLE, systemType);
			count = updateOrDeleteSnapshotTable(sqlConn, sql, new String[]{switchWWN});
			numProcessedSinceLastCommit += count;
			if( numProcessedSinceLastCommit >= 1000 )
			{
				sqlConn.commit();
				numProcessedSinceLastCommit = 0;
			}

			sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.SWITCH2PORT_TABLE, systemType);
			count = updateOrDeleteSnapshotTable(sqlConn, sql, new String[]{switchWWN});
			numProcessedSinceLastCommit += count;
			if( numProcessedSinceLastCommit >= 1000 )
			{
				sqlConn.commit();
				numProcessedSinceLastCommit = 0;
			}

			sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.SWITCH_BLADE_TABLE, systemType);
			count = updateOrDeleteSnapshotTable(sqlConn, sql, new String[]{switchWWN});
			numProcessedSinceLastCommit += count;
			if( numProcessedSinceLastCommit >= 1000 )
			{
				sqlConn.commit();
				numProcessedSinceLastCommit = 0;
			}

			sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.CIMKEY_SWITCH_TABLE, systemType);
			count = updateOrDeleteSnapshotTable(sqlConn, sql, new String[]{switchWWN});
			numProcessedSinceLastCommit += count;
			if( numProcessedSinceLastCommit >= 1000 )
			{
				sqlConn.commit();
				numProcessedSinceLastCommit = 0;
			}

			sql = SnapshotUtil.getSnapshotPurgeViaDeviceIdStmt(SnapshotBase.SWITCH_TABLE, systemType);
			count = updateOrDeleteSnapshotTable(sqlConn, sql, new String[]{switchWWN});

			// A final commit always follows SWITCH_TABLE, whatever its row count.
			sqlConn.commit();

			if( time != 0 )
			{
				time = System.currentTimeMillis() - time;
			}
			if( time != 0 )
				traceLogger.info(CLASSNAME, methodName, "Delete time for device id "+
									systemId + " = "+ time);
		}
		catch(SQLException ex)
		{
			// Only the batch since the last commit is rolled back. Rows removed in earlier
			// committed batches stay deleted.
			try
			{
				if (sqlConn != null) 
				{	
					if( !sqlConn.isClosed() )
						sqlConn.rollback();
				}
			}
			catch(SQLException ex2)
			{
				traceLogger.error(CLASSNAME, methodName , "Error in cleaning up PM related storage subsystem snapshot tables", ex2);
			}
			throw ex;
		}
	}
}
