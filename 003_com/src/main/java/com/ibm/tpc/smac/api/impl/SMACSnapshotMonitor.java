/*
 * Runs a background task that finds delivery unit snapshots and delivery units due for monitoring
 * and purges the point-in-time replication sessions on each one's target volume once that volume's
 * background copy is complete. One shared instance owns a single-threaded scheduler. startup
 * creates the scheduler and schedules the task, and shutdown stops it. Each pass handles snapshots
 * first, then delivery units. Errors are traced rather than thrown, because the scheduler would
 * suppress later runs after an uncaught exception.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnitSnapshot;
import com.ibm.tpc.rm.server.ReplicationManager;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
  * This class provides a monitoring thread that will purge the point-in-time sessions
  * of delivery unit snapshots and delivery units once the background copy has completed.
 */

public class SMACSnapshotMonitor {
	private static final SMACSnapshotMonitor INSTANCE = new SMACSnapshotMonitor();

	protected ScheduledExecutorService threadPool;

	private SMACSnapshotMonitor() {}

	public static SMACSnapshotMonitor getInstance() {
		return INSTANCE;
	}

	public void startup() {
		// A second call finds the scheduler already set and returns, so the task is not scheduled
		// twice.
		if (threadPool != null) return;
		threadPool = Executors.newSingleThreadScheduledExecutor();

		// The first pass starts one minute after startup. Fixed delay counts five minutes from the
		// end of one pass to the start of the next, so passes never overlap.
		threadPool.scheduleWithFixedDelay(new SnapshotMonitorRunnable()
		, 1, 5, TimeUnit.MINUTES
				);
	}

	public void shutdown() {
		if (threadPool == null) return;
		// shutdownNow interrupts a running pass and drops any pending ones.
		threadPool.shutdownNow();
	}

	
	protected static class SnapshotMonitorRunnable implements Runnable {
		public void run() {
			LogTraceHelper  mLTH 			= LogTraceHelper.entry(this, "run", null);
			try {
				List<DeliveryUnitSnapshot>      du_snapshots = SMACDeliveryUnitManager.SQLUtil.getSnapshotsForMonitoring();
				List<DeliveryUnit>      du_bg        = SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitsForMonitoring();
				
				for (DeliveryUnitSnapshot snapshot : du_snapshots) {
					checkAndRemoveSessions(snapshot.getResourceId(), snapshot.getName());
				}
				for (DeliveryUnit unit : du_bg) {
					checkAndRemoveSessions(unit.getResourceId(), unit.getName());
				}
			}
			catch (Exception ex) {
				mLTH.traceError("Unexpected error", ex);
			}
			finally {
				mLTH.exit("");
			}
		}
		/**
		 * Nothing is purged if replication management is not installed or the copy on volume
		 * tpcSVID is still running. A failed purge is only traced, and session_name is used only
		 * in that message.
		 */
		protected void checkAndRemoveSessions(int tpcSVID, String session_name)
		{
			LogTraceHelper  mLTH            = LogTraceHelper.entry(this, "checkAndRemoveSessions", null);
			try{
				if(!ReplicationManager.isReplicationManagerInstalled()){
					return;
				}				
				// Only purge once the background copy has completed
				if(!ReplicationManager.isPointInTimeBGCopyComplete(tpcSVID))
					return;
				boolean success = ReplicationManager.purgePointInTimeSessionsForTargetVolume(tpcSVID);
				if(!success){
					mLTH.traceWarning(String.format("Purge of session %s failed", session_name));
				}				
			}
			catch (Exception ex) { 
				mLTH.traceError("Unexpected error", ex);
			} 
			finally {
				mLTH.exit("");
			}
		}
	}
}
