package com.ibm.tpc.optimization.automation;

import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.service.OptimizationThread;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * StorageOptimizationProcessor Thread
 *
 * This thread function:
 *         Migrates the volume of a single recommendation
 */
public class MigrationThread extends RecommendationProcessor implements Runnable {
	/*
	 * Variables used to construct the MigrationThread. They are copied into
	 * locals when the thread starts running.
	 */
	private VirtualizerExecutableRecommendationData recommend_ = null;
	private IDiskManagerService proxy_ = null;

	private final static String className = MigrationThread.class.getName();
	private static String methodName_ = null;

	private int jobRunNumber__ = -1;

	// transform data
	private TransformData transformInput_ = null;

	/**
	 * Constructor for the MigrationThread
	 *
	 * @param newProxy
	 *            - DM client
	 * @param newRecommendation
	 *            - Recommendation to process
	 * @param transformInput
	 *            - Transform data for the migration
	 * @param jobRunNumber
	 *            - Run number of the job
	 */
	public MigrationThread(IDiskManagerService newProxy, VirtualizerExecutableRecommendationData newRecommendation,
			TransformData transformInput, int jobRunNumber) {
		proxy_ = newProxy;
		recommend_ = newRecommendation;
		jobRunNumber__ = jobRunNumber;
		methodName_ = "run";
		transformInput_ = transformInput;
	}

	public void run() {
		// Constructor arguments are held per instance; run copies them to locals first and the
		// rest of the method uses those locals.
		VirtualizerExecutableRecommendationData recommendation = recommend_;
		IDiskManagerService dmProxy = proxy_;
		int jobRunNumber_ = jobRunNumber__;
		String methodName = methodName_;
		TransformData transformInput = transformInput_;

		if (traceLogger != null && traceLogger.isLogging()) {
			Object[] params = { dmProxy, new Integer(jobRunNumber_) };
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, params);
		}

		/*
		 * Get Migration Thread manager objects from table with current run
		 * number.
		 */
		Integer jobKey = new Integer(jobRunNumber_);

		// These per-job objects are looked up by run number; if no entry exists for jobKey, the
		// get on the counter below throws before the try is entered, so the counts are never
		// incremented.
		AtomicInteger migrationThreadCount_ = threadCounts_.get(jobKey);

		ConcurrentHashMap<Integer, VirtualizerExecutableRecommendationData> syncRecommendations_ = syncRecommendMap_
				.get(jobKey);
		ConcurrentHashMap<Integer, VirtualizerExecutableRecommendationData> recommendations_ = recommendMap_
				.get(jobKey);

		ILogger jobLogger_ = jobLogs_.get(jobKey);

		try {
			// variables for tracing adjustments to thread counts
			Integer allMigrationCount = new Integer(0);
			Integer migrationThreadCount = new Integer(migrationThreadCount_.get());
			// The global count is incremented inside the try so that the outer finally, which
			// always decrements it, stays balanced with this increment.
			allMigrationCount = new Integer(migrationThreads_.incrementAndGet());

			/*
			 * Set the migration initialization flag and notify a thread
			 * waiting on it.
			 */
			synchronized (initMigrationVariables_) {
				// The flag is set and the waiter notified only after both counts are read and
				// incremented, so a thread waiting on it sees the new counts.
				initMigrationVariables_.set(true);
				initMigrationVariables_.notify();
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				String threadCount = null;
				threadCount = migrationThreadCount.toString();
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						" Migration Thread counts incremented:  jobMigration(" + threadCount + ") allMigrations("
								+ allMigrationCount.toString() + ")");
			}
			int copyPoolId = recommendation.getCopySourcePoolId();
			// A positive copy source pool id selects the mirrored path; zero or negative selects
			// the non-mirrored path.
			if (copyPoolId > 0) {
				/* This is a mirrored copy */
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							" Performing mirrored migration for recommendation: " + recommendation.toString());
				}
				// The migration call returns the recommendation to keep using, and its status
				// decides which map it is put back into in the finally block.
				recommendation = VolumeMigration.migrateMirroredVDisk(jobRunNumber_, jobLogger_, dmProxy,
						recommendation, transformInput);
			} else {
				/* This is not a mirrored copy */
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							" Performing non-mirrored migration for recommendation: " + recommendation.toString());
				}
				recommendation = VolumeMigration.migrateNonMirroredVDisk(jobRunNumber_, jobLogger_, dmProxy,
						recommendation, transformInput);
			}
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						new StringBuilder().append(" Migration failed due to Exception ").append(e.toString())
								.append(" with stack trace:\n").append(Arrays.toString(e.getStackTrace())).append("\n")
								.append(" for recommendation: ").append(recommendation.toString()).toString());
			}

			// log the error
			if (jobLogger_ != null) {
				jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName, "HWN023039E", e.toString());
			}

			/*
			 * If it is an Illegal State Exception, do not restore the sync
			 * rate of the target volume and leave the recommendation status
			 * unchanged.
			 */
			if (e instanceof IllegalStateException) {
				// Returning here skips the sync rate restore and the status update below, but the
				// outer finally still re-files the recommendation and decrements both thread
				// counts.
				return;
			}

			try {
				/*
				 * Migration failed, change the sync rate of the VDisk back to
				 * the sync rate stored with the recommendation.
				 * 
				 * First retrieve the associated primary copy volume
				 */
				SVCVolModificationData volPrimaryInfo = OptimizationDataHelper.getVDisk(recommendation.getSvid(), // primary
																													// copy
						OptimizationDataHelper.CopyType.PRIMARY);

				// change the sync rate of the target VDisk (primary copy)
				volPrimaryInfo.setSyncronisationRate(recommendation.getVolumeSynchData().getSyncRate());

				try {
					// A failure to change the sync rate is only traced; the status update in the
					// inner finally still proceeds.
					VolumeMigration.changeSyncRate(dmProxy, volPrimaryInfo, jobRunNumber_);
				} catch (Exception e1) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
								new StringBuilder().append(" Sync change failed due to Exception ")
										.append(e1.toString()).append(" with stack trace:\n")
										.append(Arrays.toString(e1.getStackTrace())).append("\n")
										.append(" for recommendation: ").append(recommendation.toString()).toString());
					}
				}
			} catch (Exception e2) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
							new StringBuilder().append(" Volume retrieval failed due to Exception ")
									.append(e2.toString()).append(" with stack trace:\n")
									.append(Arrays.toString(e2.getStackTrace())).append("\n")
									.append(" for recommendation: ").append(recommendation.toString()).toString());
				}
				// The inner finally runs before this return, so status 10 and zeroed progress are
				// still recorded even when the primary copy could not be retrieved.
				return;
			} finally {
				/*
				 * The recommendation was not executed, so update its status.
				 */
				recommendation.setStatus(10);

				// set the progress to 0 since it never made it to the thread
				// processing the synchronization progress
				recommendation.getVolumeSynchData().setProgress((short) 0);
				recommendation.getVolumeSynchData().setTimeToComplete(0L);
				/*
				 * Update the recommendation information in the Migration
				 * execution table.
				 */
				if (jobRunNumber_ > 0) {
					// The execution and cached tables are updated only for positive run numbers;
					// with a run number of zero or less, only the in-memory recommendation is
					// changed.
					OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);

					/*
					 * Update the recommendation information in the Cached
					 * Migration table.
					 */
					// update the executable recommendation(s) with the
					// executing job number
					recommendation.setExecutionJobID(jobRunNumber_);

					OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
				}
			}
			return;
		} finally {
			/*
			 * Add the recommendation back to the appropriate map. Statuses 3
			 * and 23 go to the synchronization map, all others to the
			 * recommendation map.
			 */
			if (recommendation.getStatus() != 3 && recommendation.getStatus() != 23) {
				// Add back in the non-locked recommendation map
				Integer svid = new Integer(recommendation.getSvid());

				// Re-adding it under its svid replaces any entry already held for that volume.
				recommendations_.put(svid, recommendation);
			} else {
				/*
				 * Put the Recommendation in the synchronization map so the
				 * Migration Manager can continue tracking the migration.
				 */
				syncRecommendations_.put(new Integer(recommendation.getSvid()), recommendation);

				// The notify is issued after the put, so a woken waiter will find the
				// recommendation already in the synchronization map.
				synchronized (synchronizationRequests_) {
					/*
					 * Notify that a synchronization request has arrived, so the
					 * queue can be processed.
					 */
					synchronizationRequests_.notify();
				}
			}

			// variables used for tracing adjustment of migration counts
			Integer migrationThreadCount = new Integer(0);
			Integer allThreads = new Integer(0);

			migrationThreadCount = new Integer(migrationThreadCount_.decrementAndGet());
			// allThreads holds the count taken right after this decrement, before any clamp to 0,
			// and is compared against the active limit below.
			allThreads = migrationThreads_.decrementAndGet();

			/*
			 * Just in case something happened that may have made the count
			 * negative for the current run, reset the count to 0
			 */
			if (migrationThreadCount_.get() <= 0) {
				synchronized (migrationThreadCount_) {
					migrationThreadCount_.set(0);
				}
			}

			/*
			 * Just in case something happened that may have made the count
			 * negative for all active jobs, reset the count to 0
			 */
			if (migrationThreads_.get() <= 0) {
				synchronized (migrationThreads_) {
					migrationThreads_.set(0);
				}
			}

			// notify a waiting thread that migrationThreads_ has changed
			synchronized (migrationThreads_) {
				// Always notified, even when the count did not reach 0, so a waiter must recheck
				// the count itself.
				migrationThreads_.notify();
			}

			/*
			 * Reset the flag indicating whether the maximum migration threads
			 * allowed have been submitted by checking if the current threads in
			 * progress is less than the maximum threads allowed to be active at
			 * a time.
			 */
			OptimizationThread optThread = OptimizationThread.getInstance();
			// For example, with a limit of 5, a post-decrement count of 4 clears the flag and
			// wakes a waiter, while a count of 5 or more keeps it set.
			if (allThreads < optThread.getMaxActiveLimit()) {
				synchronized (maxMigrations_) {
					maxMigrations_.set(false);
					maxMigrations_.notify();
				}
			} else {
				synchronized (maxMigrations_) {
					maxMigrations_.set(true);
				}
			}

			/*
			 * exit the thread by letting the run method complete without an
			 * exception
			 */
			if (traceLogger != null && traceLogger.isLogging()) {
				String threadCount = null;
				threadCount = migrationThreadCount.toString();

				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						" Migration Thread counts decremented:  jobMigration(" + threadCount + ") allMigrations("
								+ allThreads.toString() + ")");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
	}
}
