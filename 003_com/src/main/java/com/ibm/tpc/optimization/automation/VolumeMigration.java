/*
 * Migrates one virtual disk between pools as a resumable run of status steps.
 * migrateNonMirroredVDisk and migrateMirroredVDisk read the recommendation's status, perform the
 * Disk Manager actions that status allows, and persist each new status when the job number is
 * positive. They return early while a copy still synchronizes, so a later call resumes.
 * addVDiskCopy, removeVDiskCopy, changeSyncRate and makePrimaryCopy each submit an asynchronous
 * request to the proxy or the in-process DiskManager, wait for the job, retry up to MAX_ATTEMPTS
 * and return an int code. waitForVDiskSynchronization polls copy progress, and job loggers reach
 * every method through jobLogs_, filled by the six-argument entry points.
 */
package com.ibm.tpc.optimization.automation;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <P>The class migrates virtual disks between pools through the Disk Manager,
 * by adding a volume copy in the target pool and removing the source copy.</P>
 */
public class VolumeMigration {

    /**
     * Class name passed as the source on every trace record and job-log message written in this
     * class.
     */
    public static String className = VolumeMigration.class.getName();

    /**
     * Shared optimizer trace logger. Every use first checks it for null and for isLogging, so a
     * missing or disabled logger only skips tracing, and the long concatenated trace strings are
     * built only when tracing is on.
     */
    private static ILogger traceLogger = OptimizerConstants.traceLogger;

    /**
     * Only the initial capacity of jobLogs_; the map grows past five jobs as needed.
     */
    private static int DEFAULT_JOB_NUM = 5;

    /**
     * Attempt cap for the submit-and-wait loops in addVDiskCopy, removeVDiskCopy, changeSyncRate
     * and makePrimaryCopy, which run at most three times because the counter is incremented inside
     * the loop test. In waitForVDiskSynchronization it is compared with retryNum after the
     * increment, so polling stops on the fourth retryable result rather than the third.
     */
    private static int MAX_ATTEMPTS = 3;

    /**
     * Maps a job run number to its job logger. The six-argument entry points put the logger here
     * before delegating, and every other method looks it up by the job number it receives. When no
     * entry exists, that method writes trace records only and skips all job-log messages. A put
     * for a number already present replaces the earlier logger. The concurrent map tolerates puts
     * and gets from several threads.
     */
    private static ConcurrentHashMap<Integer,ILogger> jobLogs_ = new ConcurrentHashMap<Integer, ILogger>(DEFAULT_JOB_NUM);

    /**
     * Sixty seconds in milliseconds, used twice in waitForVDiskSynchronization: as the sleep when
     * progress is still 0, and as the cutoff where an estimated remaining time at or above it ends
     * the wait with status 3 instead of sleeping.
     */
    private final static long WAIT_A_MINUTE = 60000;

    /**
     * Stored as the time to complete when a copy reports full progress without an end time. Time
     * to complete is in milliseconds, as the progress message divides it by 1000 to get seconds.
     */
    private final static long ADD_SECS = 30000;


    /**
     * Registers jobLogger under jobRunNumber before delegating, because the four-argument overload
     * and every helper find the job logger only through jobLogs_. A null jobLogger is rejected by
     * ConcurrentHashMap.put with a NullPointerException before any migration work starts.
     */
    public static VirtualizerExecutableRecommendationData migrateNonMirroredVDisk
        (int jobRunNumber, ILogger jobLogger, IDiskManagerService dmProxy,
         VirtualizerExecutableRecommendationData recommendation, TransformData transformInput) throws Exception {
        Integer jobKey = new Integer(jobRunNumber);
        jobLogs_.put(jobKey, jobLogger);
        VirtualizerExecutableRecommendationData newRecommendation =
            migrateNonMirroredVDisk(dmProxy, recommendation, transformInput, jobRunNumber);
        return newRecommendation;
    }

    /**
     * Same registration as the non-mirrored entry point, followed by the mirrored sequence, which
     * removes a copy before adding one in the target pool.
     */
    public static VirtualizerExecutableRecommendationData migrateMirroredVDisk
        (int jobRunNumber, ILogger jobLogger, IDiskManagerService dmProxy,
         VirtualizerExecutableRecommendationData recommendation, TransformData transformInput) throws Exception {
        Integer jobKey = new Integer(jobRunNumber);
        jobLogs_.put(jobKey, jobLogger);
        VirtualizerExecutableRecommendationData newRecommendation =
            migrateMirroredVDisk(dmProxy, recommendation, transformInput, jobRunNumber);
        return newRecommendation;
    }

    /**
    * Executes the specified recommendation to migrate a singular virtual disk
    *
    * @param dmProxy -  Disk Manager Web Services proxy (can be null if wholly internal use)
    * @param recommendation -  recommendation data to provide source and target pool information
    * @param transformInput -  optional information on thin transformation, set to null if not applicable
    * @param jobRunNumber_ -  job being executed for logging and job control
    */
    public static VirtualizerExecutableRecommendationData migrateNonMirroredVDisk
                  (IDiskManagerService dmProxy, VirtualizerExecutableRecommendationData recommendation,
                   TransformData transformInput, int jobRunNumber_) throws Exception {
        // Runs as numbered steps, each gated by the current status. Step 1 (entering with 2) adds
        // a copy in the target pool and sets 18. Step 2 (18 or 3) polls synchronization, and
        // completion sets 20. Step 3 removes the primary copy after completion, or the secondary
        // after cancellation or failure, setting 17. Step 4 restores the saved sync rate, step 5
        // marks success with 1, and step 6 sets 21 when the job has stopped. A poll result of 3
        // ends the call early, and a later call entering with 3 resumes at step 2.
        String methodName = "migrateNonMirroredVDisk";
        if (traceLogger != null && traceLogger.isLogging())
        {
            Object[] params = {dmProxy, recommendation.toString(), new Integer(jobRunNumber_)};
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, params);
        }

        // The job logger and the in-progress flag are read once here; jobInProgress is read again
        // after the add and after the poll, because both wait on Disk Manager jobs and the job may
        // be stopped meanwhile.
        Integer jobRun = new Integer(jobRunNumber_);
        ILogger jobLogger_ = jobLogs_.get(jobRun);
        // jobLogging_ decides only whether job-log messages are written; trace records depend on
        // traceLogger alone.
        boolean jobLogging_ = (jobLogger_ != null);
        // A false value here, or after one of the later re-reads, is what leads to the reversal in
        // step 3 and the cancel status in step 6.
        boolean jobInProgress = RecommendationProcessor.jobInProgress(jobRun);
        short syncRate = (short) 0;

        int rc = 0;
        int svid = recommendation.getSvid();
        // True while this call has passed RecommendationProcessor.waitForSynchronizations and has
        // neither called decrementSynchronization nor cleared the flag; the finally block issues
        // the decrement if it is still true.
        boolean decrementSynchCount = false;
        // migrationFailure marks a failed poll or a failed removal. From then on step 3 removes
        // the secondary copy instead of the primary, and steps 3 and 4 keep the failure status
        // instead of overwriting it with 17 or their own rc.
        boolean migrationSuccess = false;
        boolean migrationFailure = false;
        SVCVolModificationData volPrimaryInfo = null;

        // Looked up once and reused for the add, the removal and the sync-rate change; step 4
        // overwrites its sync rate before calling changeSyncRate.
        volPrimaryInfo = OptimizationDataHelper.getVDisk(svid, OptimizationDataHelper.CopyType.PRIMARY);

        // A job number of 0 or below means no job: the execution job ID is not set and none of the
        // status updates below are persisted, so the results exist only in the returned object.
        if (jobRunNumber_ > 0) {
            recommendation.setExecutionJobID(jobRunNumber_);
        }

        // With no primary copy found, the method stops with status 11 and zero progress.
        // getVolumeSynchData() is dereferenced without a null check here, so the recommendation
        // must already carry a VolumeSynchData.
        if (volPrimaryInfo == null) {

            recommendation.setStatus(11);
            recommendation.getVolumeSynchData().setProgress((short) 0);
            recommendation.getVolumeSynchData().setTimeToComplete((long)0);
            if (jobRunNumber_ > 0) {
                // Each time a status is persisted in this class, the job's execution record is
                // updated first and then the recommendation's own record.
                OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
            }

            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, recommendation.toString());
            }
            return recommendation;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            // Size and real size are multiplied by 512L, so the product is computed in long
            // arithmetic: a value of 2097152 prints as 1073741824.
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Get Vdisk returned: \n" +
                               "Vdisk Id: " + volPrimaryInfo.getVolumeID() + "\n" +
                               "Vdisk Name: " + volPrimaryInfo.getName() + "\n" +
                               "Vdisk Pool Id: " + volPrimaryInfo.getPoolID() + "\n" +
                               "Vdisk Copy Pool Id: " + volPrimaryInfo.getCopiesPoolIds() + "\n" +
                               "Vdisk Copy Id: " + volPrimaryInfo.getCopyID() + "\n" +
                               "Vdisk Copies: " + volPrimaryInfo.getNumberOfCopies() + "\n" +
                               "Vdisk Sych Rate: " + volPrimaryInfo.getSyncronisationRate() + "\n" +
                               "Vdisk ThinProvisioning: " + volPrimaryInfo.getUseThinProvisioning() + "\n" +
                               "Vdisk Size: " + (volPrimaryInfo.getSize() * 512L) + "\n" +
                               "Vdisk Real Size: " + (volPrimaryInfo.getRealSize() * 512L) + "\n" +
                               "Vdisk Warning Limit: " + volPrimaryInfo.getWarningLimit() + "\n" +
                               "Vdisk Grain Size: " + volPrimaryInfo.getGrainSize() + "\n" +
                               "Vdisk Autoexpand: " + volPrimaryInfo.isAutoExpand() + "\n" );
        }

        VolumeSynchData vsd = recommendation.getVolumeSynchData();

        // A non-negative rate already saved in the recommendation wins over the volume's current
        // rate, so a resumed call keeps the rate stored by the first call. A negative saved rate,
        // or no VolumeSynchData, falls back to the rate the volume reports now.
        if (vsd != null && vsd.getSyncRate() >= 0) {
            syncRate = vsd.getSyncRate();
        } else {
            syncRate = volPrimaryInfo.getSyncronisationRate();
        }

        // Everything after the primary lookup runs inside this try, so the finally block still
        // issues a pending decrementSynchronization when a Disk Manager call throws.
        try {

            // Step 1 runs only for a recommendation entering with status 2 while the job is in
            // progress.
            if (jobInProgress && recommendation.getStatus() == 2)
            {

                // The rate is stored into the recommendation and persisted before the copy is
                // added, so a later call and the restore in step 4 read it from there.
                vsd = recommendation.getVolumeSynchData();
                if (vsd == null) {
                    vsd = new VolumeSynchData();
                }
                vsd.setSyncRate(syncRate);
                recommendation.setVolumeSynchData(vsd);

                OptimizationRecommendUtil.persistSyncRate(recommendation);

                // Called before addVDiskCopy and paired with decrementSynchronization through
                // decrementSynchCount. If the add fails, the flag is still true, and finally
                // issues the decrement.
                RecommendationProcessor.waitForSynchronizations(jobRunNumber_);
                decrementSynchCount = true;
                // addVDiskCopy returns 0 or one of 13, 14, 5 or 6, and a non-zero value becomes
                // the status unchanged.
                rc = addVDiskCopy(dmProxy, volPrimaryInfo, transformInput, svid,
                                                  recommendation.getTargetPoolId(), jobRunNumber_);

                if (rc == 0) {
                    // 18 sends the flow straight into step 2 within this same call.
                    recommendation.setStatus(18);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if(jobLogging_) {
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023016I",
                                           recommendation.getVolume_name());
                    }
                } else {
                    // A failed add does not set migrationFailure. While the job runs, none of the
                    // later step conditions accept the rc status, so the call returns with it and
                    // no copy is removed.
                    recommendation.setStatus(rc);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to add Vdisk Copy for recommendation: "
                                           + recommendation.toString());
                    }

                }
                // If the job was stopped during the add, step 2 is skipped, step 3 removes the
                // secondary copy, step 4 restores the rate, and step 6 sets 21.
                jobInProgress = RecommendationProcessor.jobInProgress(jobRun);
            }

            // Step 2 polls synchronization. It is entered right after a successful add (18), or by
            // a later call resuming a copy left synchronizing (3).
            if (jobInProgress && (recommendation.getStatus() == 18 ||
                                  recommendation.getStatus() == 3)) {

                // A resumed call has not made the wait yet, so it makes it here; a call coming
                // from step 1 already holds it.
                if (!decrementSynchCount) {
                    RecommendationProcessor.waitForSynchronizations(jobRunNumber_);
                    decrementSynchCount = true;
                }
                // Passing 0 as the start time makes the poll measure elapsed time from now, so its
                // remaining-time estimate is based only on this call's polling.
                ExecutableRecommendationData rd = waitForVDiskSynchronization(dmProxy, volPrimaryInfo, svid, 0, jobRunNumber_);
                // Read again because the poll can sleep several times before it returns.
                jobInProgress = RecommendationProcessor.jobInProgress(jobRun);
                // The poll returns its own recommendation object, from which only the
                // VolumeSynchData and the status are used. The saved sync rate is copied onto that
                // data so it stays with the recommendation for step 4.
                vsd = rd.getVolumeSynchData();
                if (vsd == null) {
                    vsd = new VolumeSynchData();
                }
                vsd.setSyncRate(syncRate);
                recommendation.setVolumeSynchData(vsd);
                
                // Statuses 3, 22 and 23 clear decrementSynchCount without calling
                // decrementSynchronization, so finally does not issue it for these results. When
                // the job has stopped, these three statuses skip their branches and reach the last
                // one, which treats them as a failure.
                if (jobInProgress && rd.getStatus() == 3) {

                    decrementSynchCount = false;

                    if(jobLogging_) {
                        String percentComplete = Short.toString(vsd.getProgress());
                        // Time to complete is in milliseconds and is logged as whole seconds by
                        // integer division: 95500 becomes 95.
                        String secondsToComplete = Long.toString(vsd.getTimeToComplete() / 1000);
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023017I",
                                           new Object[] {recommendation.getVolume_name(), percentComplete,
                                                         secondsToComplete});
                    }

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Vdisk " + svid + " is synchronizing. ");
                    }

                    recommendation.setStatus(rd.getStatus());
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    // With status 3 and rc 0, steps 3, 4 and 6 are skipped and the final reset
                    // leaves the poll's progress figures in place.
                    rc = 0;
                } else if (jobInProgress && rd.getStatus() == 22) {
                    decrementSynchCount = false;

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Vdisk " + svid + " synchronization is paused. ");
                    }

                    recommendation.setStatus(rd.getStatus());
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    rc = 0;
                } else if (jobInProgress && rd.getStatus() == 23) {
                    decrementSynchCount = false;

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Vdisk " + svid + " synchronization is waiting for primary copy to come online. ");
                    }

                    recommendation.setStatus(rd.getStatus());
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    rc = 0;
                } else if (rd.getStatus() == 2) {
                    decrementSynchCount = false;
                    // This branch lowers the count itself and clears the flag, so finally does not
                    // lower it a second time.
                    RecommendationProcessor.decrementSynchronization(jobRunNumber_);

                    if(jobLogging_) {
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023018I",
                                           recommendation.getVolume_name());
                    }

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Vdisk " + svid + " has completed synchronizing. ");
                    }

                    // 20 opens step 3, and with jobInProgress forced to true that step removes the
                    // primary copy.
                    recommendation.setStatus(20);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    rc = 0;
                    // synchronization finished, so the migration is completed even if the job was stopped
                    jobInProgress = true;
                } else if (rd.getStatus() != 0) {

                    // Any other non-zero poll status ends the migration as a failure. That
                    // includes 3, 22 or 23 once the job has stopped, 16 when no secondary copy
                    // exists, and 13, 14 or 9 from a failed poll. The count is lowered here, and
                    // step 3 then removes the secondary copy.
                    migrationFailure = true;
                    decrementSynchCount = false;
                    RecommendationProcessor.decrementSynchronization(jobRunNumber_);
                    recommendation.setStatus(rd.getStatus());
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to get synch progress for recommendation: "
                                           + recommendation.toString());
                    }
                    rc = rd.getStatus();
                }
            }

            // Step 3 runs after completion (20), or when the job has stopped at any status except
            // 2 (step 1 did not run) and 17 (removal already done), or after a failed poll.
            if (recommendation.getStatus() == 20 ||
                ( !jobInProgress && recommendation.getStatus() != 2 &&
                  recommendation.getStatus() != 17 ) ||
                migrationFailure) {
                    // Only a completed copy in a running job, with no failure, removes the primary
                    // copy, leaving the new target-pool copy in place.
                    if (jobInProgress && !migrationFailure) {
                        rc = removeVDiskCopy(dmProxy, volPrimaryInfo, svid, jobRunNumber_, OptimizationDataHelper.CopyType.PRIMARY);
                    } else {
                        // this is a job being canceled or either the primary or secondary failed and
                        // the operation can be reversed by deleting the secondary
                        rc = removeVDiskCopy(dmProxy, volPrimaryInfo, svid, jobRunNumber_, OptimizationDataHelper.CopyType.SECONDARY);
                    }
                // 17 is the entry condition for step 4, and on a later call it keeps step 3 from
                // running again.
                if (rc == 0) {
                    // a failed migration keeps its failure status
                    if (!migrationFailure) {
                        recommendation.setStatus(17);
                        if (jobRunNumber_ > 0) {
                            OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                            OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                        }
                    }
                    if(jobLogging_) {
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023019I",
                                           recommendation.getVolume_name());
                    }

                } else {
                    // A failed removal also sets migrationFailure, so step 4 still restores the
                    // sync rate even though 17 was never reached.
                    if (!migrationFailure) {
                        recommendation.setStatus(rc);
                        if (jobRunNumber_ > 0) {
                            OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                            OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                        }
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to remove Vdisk Copy for recommendation: "
                                           + recommendation.toString());
                    }
                    migrationFailure = true;
                }
            }

            // Step 4 restores the saved sync rate after a successful removal (17) or once
            // migrationFailure is set; a failed add reaches neither condition while the job runs.
            if (recommendation.getStatus() == 17 ||
                migrationFailure) {
                // changeSyncRate builds its request from this object, so the saved rate is written
                // onto it first. On a failure path the change still runs, but a zero rc does not
                // set migrationSuccess.
                volPrimaryInfo.setSyncronisationRate(recommendation.getVolumeSynchData().getSyncRate());
                rc = changeSyncRate(dmProxy, volPrimaryInfo, jobRunNumber_);
                if (rc == 0) {
                    if (!migrationFailure) {
                        migrationSuccess = true;
                    }
                    if(jobLogging_) {
                        String synchRate = Short.toString(recommendation.getVolumeSynchData().getSyncRate());
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023020I", new Object[] {recommendation.getVolume_name(), synchRate});
                    }
                } else {
                    // changeSyncRate returns only 0 or 14, so this status is 14 unless a failure
                    // status is already in place.
                    if (!migrationFailure) {
                        recommendation.setStatus(rc);
                        if (jobRunNumber_ > 0) {
                            OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                            OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                        }
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to Change Vdisk Sync rate for recommendation: "
                                           + recommendation.toString());
                    }

                }
            }

            // Success also requires the job still in progress. A stopped job that removed its new
            // copy and restored the rate gets 21 in step 6 instead.
            if (jobInProgress && migrationSuccess) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                       "Vdisk " + svid + " successfully migrated. ");
                }

                if(jobLogging_) {
                    jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                       "HWN023010I",
                                       new Object[] {recommendation.getVolume_name(),
                                       recommendation.getSourcePoolName(), recommendation.getTargetPoolName()});
                }

                recommendation.setStatus(1);
                recommendation.getVolumeSynchData().setProgress((short) 100);
                recommendation.getVolumeSynchData().setTimeToComplete((long)0);
                if (jobRunNumber_ > 0) {
                    OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                    OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                }
            }

            // Step 6 runs whenever the call ends with the job stopped and sets 21 over any earlier
            // status, including a failure status, after steps 3 and 4 have already run.
            if (!jobInProgress) {

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                       "Vdisk " + svid + " migration canceled. ");
                }

                if(jobLogging_) {
                    jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                       "HWN023053I", new Object[] {recommendation.getVolume_name()});
                }

                recommendation.setStatus(21);
                // Unlike the earlier steps, this one creates the VolumeSynchData if it is missing,
                // before zeroing it.
                vsd = recommendation.getVolumeSynchData();
                if (vsd == null) {
                    vsd = new VolumeSynchData();
                    recommendation.setVolumeSynchData(vsd);
                }
                recommendation.getVolumeSynchData().setProgress((short) 0);
                recommendation.getVolumeSynchData().setTimeToComplete((long)0);
                if (jobRunNumber_ > 0) {
                    OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                    OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                }
            }

            // Any status other than 3 and 22, including 23, is saved with zero progress and time
            // to complete. Only those two keep the figures from the last poll.
            if (recommendation.getStatus() != 3 &&
                recommendation.getStatus() != 22) {
                vsd = recommendation.getVolumeSynchData();
                if (vsd == null) {
                    vsd = new VolumeSynchData();
                    recommendation.setVolumeSynchData(vsd);
                }
                recommendation.getVolumeSynchData().setProgress((short) 0);
                recommendation.getVolumeSynchData().setTimeToComplete((long)0);
                if (jobRunNumber_ > 0) {
                    OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                    OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                }
            }
        } finally {
            // Issues the decrement this call still owes, also when a step above threw.
            if (decrementSynchCount) {
                RecommendationProcessor.decrementSynchronization(jobRunNumber_);
            }

            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);
            }
        }
        return recommendation;
    }

    /**
    * Executes the specified recommendation to migrate a singular mirrored virtual disk with recovery handling
    *
    * @param dmProxy - optional Disk Manager Web Services proxy(can be null if wholly internal use)
    * @param recommendation - recommendation data to provide source and target pool information
    * @param transformInput - optional information on thin transformation, set to null if not applicable
    * @param jobRunNumber_ - job being executed for logging and job control
    */
    public static VirtualizerExecutableRecommendationData migrateMirroredVDisk
                  (IDiskManagerService dmProxy, VirtualizerExecutableRecommendationData recommendation,
                   TransformData transformInput, int jobRunNumber_) throws Exception {
        // Uses its own numbered steps, and all of them are skipped for the IGNORE option. Step 1
        // (entering with 2) removes the primary copy and sets 17. Step 2 (17) adds a copy in the
        // target pool and sets 18. Step 3 (18, 3 or 22) polls, and completion sets 20. Step 4, for
        // REVERT_SECONDARY_BACK_TO_SECONDARY, promotes the copy found as secondary and sets 19.
        // Step 5 restores the sync rate, step 6 marks success with 1, and step 7 sets 21 on
        // cancellation.
        String methodName = "migrateMirroredVDisk";
        if (traceLogger != null && traceLogger.isLogging())
        {
            Object[] params = {dmProxy, recommendation.toString(), new Integer(jobRunNumber_)};
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, params);
        }

        Integer jobRun = new Integer(jobRunNumber_);
        ILogger jobLogger_ = jobLogs_.get(jobRun);
        boolean jobLogging_ = (jobLogger_ != null);
        boolean jobInProgress = true;
        boolean skipSynchWait = false;
        jobInProgress = RecommendationProcessor.jobInProgress(jobRun);
        // Entering with status 2 under a stopped job keeps jobInProgress false, which skips every
        // step and ends in step 7 with status 21.
        if (!jobInProgress) {
            // a stopped job still finishes a migration that has already started
            if (recommendation.getStatus() != 2) {
                jobInProgress = true;
            }
            // a stopped job does not wait for synchronization slots
            skipSynchWait = true;
        } 

        short syncRate = (short) 0;

        int rc = 0;
        int svid = recommendation.getSvid();
        boolean decrementSynchCount = false;
        boolean migrationSuccess = false;
        boolean migrationFailure = false;
        SVCVolModificationData volPrimaryInfo = null;

        if (jobRunNumber_ > 0) {
            recommendation.setExecutionJobID(jobRunNumber_);
        }

        volPrimaryInfo = OptimizationDataHelper.getVDisk(svid, OptimizationDataHelper.CopyType.PRIMARY);

        // Same early exit as the non-mirrored path, with the same need for an existing
        // VolumeSynchData.
        if (volPrimaryInfo == null) {

            recommendation.setStatus(11);
            recommendation.getVolumeSynchData().setProgress((short) 0);
            recommendation.getVolumeSynchData().setTimeToComplete((long)0);
            if (jobRunNumber_ > 0) {
                OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
            }

            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, recommendation.toString());
            }
            return recommendation;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Get Vdisk returned: \n" +
                               "Vdisk Id: " + volPrimaryInfo.getVolumeID() + "\n" +
                               "Vdisk Name: " + volPrimaryInfo.getName() + "\n" +
                               "Vdisk Pool Id: " + volPrimaryInfo.getPoolID() + "\n" +
                               "Vdisk Copy Pool Id: " + volPrimaryInfo.getCopiesPoolIds() + "\n" +
                               "Vdisk Copy Id: " + volPrimaryInfo.getCopyID() + "\n" +
                               "Vdisk Copies: " + volPrimaryInfo.getNumberOfCopies() + "\n" +
                               "Vdisk Sych Rate: " + volPrimaryInfo.getSyncronisationRate() + "\n" +
                               "Vdisk ThinProvisioning: " + volPrimaryInfo.getUseThinProvisioning() + "\n" +
                               "Vdisk Size: " + (volPrimaryInfo.getSize() * 512L) + "\n" +
                               "Vdisk Real Size: " + (volPrimaryInfo.getRealSize() * 512L) + "\n" +
                               "Vdisk Warning Limit: " + volPrimaryInfo.getWarningLimit() + "\n" +
                               "Vdisk Grain Size: " + volPrimaryInfo.getGrainSize() + "\n" +
                               "Vdisk Autoexpand: " + volPrimaryInfo.isAutoExpand() + "\n" );
        }

        VolumeSynchData vsd = recommendation.getVolumeSynchData();

        // Same rate choice as the non-mirrored path: a non-negative saved rate wins over the
        // volume's current rate.
        if (vsd != null && vsd.getSyncRate() >= 0) {
            syncRate = vsd.getSyncRate();
        } else {
            syncRate = volPrimaryInfo.getSyncronisationRate();
        }

        // On the first call only (status 2), and only with a job logger, one message names the
        // chosen mirror handling option. getMirrorHandlingInstruction() must not return null here
        // or in the step conditions below, since equals is called on its result.
        if (recommendation.getStatus() == 2) {
            if (jobLogging_) {
                OptimizationConstants.MIRROR_HANDLING_OPTIONS mho = recommendation.getMirrorHandlingInstruction();
                if (mho.equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.IGNORE)) {
                    jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                       "HWN023043I", recommendation.getVolume_name());

                } else if (mho.equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.KEEP_SECONDARY_ELEVATED_TO_PRIMARY)) {
                    jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                       "HWN023044I", recommendation.getVolume_name());

                } else if (mho.equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.REVERT_SECONDARY_BACK_TO_SECONDARY)) {
                    jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                       "HWN023045I", recommendation.getVolume_name());
                }
             }
        }
        try {

            // Step 1 removes the primary copy before anything is added and without a
            // synchronization wait. With IGNORE, this step and every later one are skipped, so the
            // recommendation keeps its incoming status.
            if (jobInProgress && recommendation.getStatus() == 2 &&
                     !recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.IGNORE) )
            {

                vsd = recommendation.getVolumeSynchData();
                if (vsd == null) {
                    vsd = new VolumeSynchData();
                }
                vsd.setSyncRate(syncRate);
                recommendation.setVolumeSynchData(vsd);

                OptimizationRecommendUtil.persistSyncRate(recommendation);

                // removeVDiskCopy returns 0, 6, 13 or 14. A failed removal here does not set
                // migrationFailure, so every later step is skipped and the rc stays as the status.
                rc = removeVDiskCopy(dmProxy, volPrimaryInfo, svid, jobRunNumber_, OptimizationDataHelper.CopyType.PRIMARY);

                if (rc == 0) {
                    recommendation.setStatus(17);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if(jobLogging_) {
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023019I",
                                           recommendation.getVolume_name());
                    }
                } else {
                    recommendation.setStatus(rc);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to remove Vdisk Copy for recommendation: "
                                           + recommendation.toString());
                    }
                }
           }

             // Step 2 adds the copy in the target pool. It is reached directly after step 1, or by
             // a later call entering with 17.
             if (jobInProgress && recommendation.getStatus() == 17 &&
                     !recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.IGNORE) )
             {

                if (!skipSynchWait) {
                    RecommendationProcessor.waitForSynchronizations(jobRunNumber_);
                    // The slot is marked taken only when the wait was made.
                    decrementSynchCount = true;
                }
                rc = addVDiskCopy(dmProxy, volPrimaryInfo, transformInput, svid,
                                                  recommendation.getTargetPoolId(), jobRunNumber_);

                if (rc == 0) {
                    recommendation.setStatus(18);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if(jobLogging_) {
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023016I",
                                           recommendation.getVolume_name());
                    }
                } else {
                    // A failed add sets migrationFailure. The rc status keeps step 3 from polling,
                    // but step 5 still restores the sync rate, and the pending decrement is left
                    // to finally.
                    migrationFailure = true;
                    recommendation.setStatus(rc);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to add Vdisk Copy for recommendation: "
                                           + recommendation.toString());
                    }
                }

            }
            // Step 3 polls for 18, 3 or 22. Unlike the non-mirrored path, 22 re-enters polling and
            // jobInProgress is not re-read after the poll. A 23 result has no branch of its own
            // here, so it ends in the failure branch.
            if ( (recommendation.getStatus() == 18 ||
                   recommendation.getStatus() == 3 ||
                   recommendation.getStatus() == 22) &&
                   jobInProgress &&
                   !recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.IGNORE)) {

                // A resumed call makes the wait here unless the job has stopped.
                if (!decrementSynchCount && !skipSynchWait) {
                    RecommendationProcessor.waitForSynchronizations(jobRunNumber_);
                    decrementSynchCount = true;
                }
                ExecutableRecommendationData rd = waitForVDiskSynchronization(dmProxy, volPrimaryInfo, svid, 0, jobRunNumber_);
                vsd = rd.getVolumeSynchData();
                if (vsd == null) {
                    vsd = new VolumeSynchData();
                }
                vsd.setSyncRate(syncRate);
                recommendation.setVolumeSynchData(vsd);

                // 3 and 22 clear the flag without a decrement, as in the non-mirrored path, and
                // return with the copy still synchronizing.
                if (rd.getStatus() == 3) {

                    decrementSynchCount = false;

                    if(jobLogging_) {
                        String percentComplete = Short.toString(vsd.getProgress());
                        String secondsToComplete = Long.toString(vsd.getTimeToComplete() / 1000);
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023017I",
                                           new Object[] {recommendation.getVolume_name(), percentComplete,
                                                         secondsToComplete});
                    }

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Vdisk " + svid + " is synchronizing. ");
                    }

                    recommendation.setStatus(rd.getStatus());
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }

                    rc = 0;
                } else if (rd.getStatus() == 22) {

                    decrementSynchCount = false;

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Vdisk " + svid + " synchronization is paused. ");
                    }

                    recommendation.setStatus(rd.getStatus());
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }

                    rc = 0;
                } else if (rd.getStatus() == 2) {

                    decrementSynchCount = false;
                    // Lowered only when this call made the wait, which does not happen while
                    // skipSynchWait is set.
                    if (!skipSynchWait) {
                        RecommendationProcessor.decrementSynchronization(jobRunNumber_);
                    }

                    if(jobLogging_) {
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023018I",
                                           recommendation.getVolume_name());
                    }

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Vdisk " + svid + " has completed synchronizing. ");
                    }

                    // 20 leads to step 4 for REVERT_SECONDARY_BACK_TO_SECONDARY, or directly to
                    // step 5 for KEEP_SECONDARY_ELEVATED_TO_PRIMARY.
                    recommendation.setStatus(20);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }

                    rc = 0;
                } else if (rd.getStatus() != 0) {

                    // A failed poll skips the promotion and reaches step 5 for the rate restore,
                    // keeping this status.
                    migrationFailure = true;
                    decrementSynchCount = false;
                    if (!skipSynchWait) {
                        RecommendationProcessor.decrementSynchronization(jobRunNumber_);
                    }
                    recommendation.setStatus(rd.getStatus());
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to get synch progress for recommendation: "
                                           + recommendation.toString());
                    }
                    rc = rd.getStatus();
                }
            }

            // Step 4 promotes a copy, and only for REVERT_SECONDARY_BACK_TO_SECONDARY after
            // completion.
            if (jobInProgress && recommendation.getStatus() == 20 &&
                     recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.REVERT_SECONDARY_BACK_TO_SECONDARY)) {

                // makePrimaryCopy returns only 0 or 14.
                rc = makePrimaryCopy(dmProxy, volPrimaryInfo, svid, jobRunNumber_);

                if (rc == 0) {
                    recommendation.setStatus(19);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if(jobLogging_) {
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023021I",
                                           recommendation.getVolume_name());
                    }
                } else {
                    // A failed promotion sets migrationFailure, so step 5 restores the rate but
                    // step 6 does not set status 1.
                    migrationFailure = true;
                    recommendation.setStatus(rc);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to change Vdisk copy to primary for recommendation: "
                                           + recommendation.toString());
                    }

                }

            }

            // Step 5 restores the saved sync rate after KEEP_SECONDARY_ELEVATED_TO_PRIMARY
            // completion, after a REVERT_SECONDARY_BACK_TO_SECONDARY promotion, or after a failure
            // in steps 2 to 4; a failed step 1 sets no failure flag and does not reach it.
            if ( jobInProgress && ( (recommendation.getStatus() == 20 &&
                     recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.KEEP_SECONDARY_ELEVATED_TO_PRIMARY)) ||
                     migrationFailure ||
                ( recommendation.getStatus() == 19 &&
                    recommendation.getMirrorHandlingInstruction().equals(OptimizationConstants.MIRROR_HANDLING_OPTIONS.REVERT_SECONDARY_BACK_TO_SECONDARY) ) ) ) {

                volPrimaryInfo.setSyncronisationRate(recommendation.getVolumeSynchData().getSyncRate());
                rc = changeSyncRate(dmProxy, volPrimaryInfo, jobRunNumber_);
                if (rc == 0) {
                    // Set even on a failure path; step 6 also tests migrationFailure, so a failure
                    // is never turned into status 1.
                    migrationSuccess = true;
                    if(jobLogging_) {
                        String synchRate = Short.toString(recommendation.getVolumeSynchData().getSyncRate());
                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                           "HWN023020I", new Object[] {recommendation.getVolume_name(), synchRate});
                    }
                } else if (!migrationFailure) {
                    recommendation.setStatus(rc);
                    if (jobRunNumber_ > 0) {
                        OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                        OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to change Vdisk synch rate for recommendation: "
                                           + recommendation.toString());
                    }
                }
            }

            if (jobInProgress && !migrationFailure && migrationSuccess) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                       "Vdisk " + svid + " successfully migrated. ");
                }

                if(jobLogging_) {
                    jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                       "HWN023010I",
                                       new Object[] {recommendation.getVolume_name(),
                                       recommendation.getSourcePoolName(), recommendation.getTargetPoolName()});

                }

                recommendation.setStatus(1);
                recommendation.getVolumeSynchData().setProgress((short) 100);
                recommendation.getVolumeSynchData().setTimeToComplete((long)0);
                if (jobRunNumber_ > 0) {
                    OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                    OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                }
            }

            // Reached only when the job was stopped and the call entered with status 2, since
            // jobInProgress is not changed after the start of the method.
            if (!jobInProgress) {

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                       "Vdisk " + svid + " migration canceled. ");
                }

                if (jobLogging_) {
                    jobLogger_.message(IRecordType.TYPE_INFO, className, methodName,
                                       "HWN023053I",
                                       new Object[] {recommendation.getVolume_name()});
                }
                recommendation.setStatus(21);
                vsd = recommendation.getVolumeSynchData();
                if (vsd == null) {
                    vsd = new VolumeSynchData();
                    recommendation.setVolumeSynchData(vsd);
                }
                recommendation.getVolumeSynchData().setProgress((short) 0);
                recommendation.getVolumeSynchData().setTimeToComplete((long)0);
                if (jobRunNumber_ > 0) {
                    OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                    OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                }
            }

            // Same progress reset as the non-mirrored path: only 3 and 22 keep the last poll's
            // figures.
            if (recommendation.getStatus() != 3 &&
                recommendation.getStatus() != 22) {
                vsd = recommendation.getVolumeSynchData();
                if (vsd == null) {
                    vsd = new VolumeSynchData();
                    recommendation.setVolumeSynchData(vsd);
                }
                recommendation.getVolumeSynchData().setProgress((short) 0);
                recommendation.getVolumeSynchData().setTimeToComplete((long)0);
                if (jobRunNumber_ > 0) {
                    OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
                    OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                }
            }
        } finally {
            if (decrementSynchCount) {
                RecommendationProcessor.decrementSynchronization(jobRunNumber_);
            }

            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);
            }
        }
        return recommendation;
    }


    /**
     * Adds a copy of the volume in pool pool_id and returns 0 or a code. A refused submission
     * returns 13 without a retry. A failed job, or a job reported successful whose secondary copy
     * is not found, is tried again up to MAX_ATTEMPTS times. A non-zero rc left by the last job is
     * then mapped to 6 or 5 from the sub-job's message ID, or to 14 otherwise.
     */
    private static int addVDiskCopy(IDiskManagerService dmProxy, SVCVolModificationData volPrimaryInfo,
                                                      TransformData transformInput, int svid,
                                                      int pool_id, int jobRunNumber_)
                                                      throws Exception {
        String methodName = "addVDiskCopy";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, volPrimaryInfo, Integer.valueOf(pool_id));
        }

        ILogger jobLogger_ = jobLogs_.get(new Integer(jobRunNumber_));
        boolean jobLogging_ = (jobLogger_ != null);
        int attemptCount = 0;
        boolean finished = false;
        String errorMsg = null;
        String subJobMsgID = null;
        String subJobLogFile = null;
        int rc = 0;

        // The request is built from the primary's data and the target pool. When transformInput is
        // given, the thin-transform parameters are applied to it on each attempt with
        // in512ByteBlocks false.
        SVCVolModificationData volCopyInfo = OptimizationDataHelper.getVDiskCopyData(volPrimaryInfo, pool_id);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Get Vdisk Copy returned: \n" + volCopyInfo.toString());
        }

        // attemptCount is incremented in the test, so inside the body it holds the 1-based attempt
        // number used in the trace: 1, 2, 3.
        while (attemptCount++ < MAX_ATTEMPTS && !finished) {
            ArrayList<SVCVolModificationData> volArray = new ArrayList<SVCVolModificationData>();
            if (transformInput != null) {
                boolean in512ByteBlocks = false;
                volCopyInfo = OptimizationDataHelper.updateTransformParms(volCopyInfo, transformInput, in512ByteBlocks);
            }
            volArray.add(volCopyInfo);
            TPCAsyncResult result = null;

            // A null proxy sends the request to the in-process DiskManager singleton; this and
            // every later Disk Manager call in the class make the same choice.
            if (dmProxy == null) {
                result = DiskManager.get().addCopyToVDisk(volArray);
            } else {
                result = dmProxy.addCopyToVDisk(volArray);
            }

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                   "Request returned: \n" +
                                   "Job Id: " + result.getJobId() + "\n" +
                                   "rc: " + result.getRc() + "\n" +
                                   "msg: " + result.getMessage() + "\n");
            }
            rc = result.getRc();

            // A refused submission gets no retry: rc 13 and finished end the loop at once.
            if (rc != 0) {
                errorMsg = result.getMessage();
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                       "Submitted job failed with return code [" + rc + "] and message: \n"  +
                                        result.getMessage());
                }
                rc = 13;
                finished = true;
            } else {
                if (dmProxy == null) {
                    result = DiskManager.get().waitForJobToComplete(result.getJobId());
                } else {
                    result = dmProxy.waitForJobToComplete(result.getJobId());
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                       "Request returned: \n" +
                                       "Job Id: " + result.getJobId() + "\n" +
                                       "rc: " + result.getRc() + "\n" +
                                       "msg: " + result.getMessage() + "\n");
                }
                rc = result.getRc();

                // Only the first sub-job result is read for a log file and a message ID. These
                // values are not reset between attempts, so an earlier attempt's values can reach
                // the error mapping below.
                if (rc != 0) {
                    TPCAsyncResult[] subResults = result.getSubJobResults();
                    if (subResults != null && subResults.length > 0) {
                        TPCAsyncResult subResult = subResults[0];
                        TPCMessage message = subResult.getTPCMessage();
                        subJobLogFile = subResult.getJobLogFileName();
                        if (message != null) {
                            subJobMsgID = message.getMsgId();
                            errorMsg = message.getMessage();
                        }
                    }
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Job failed with return code [" + rc + "] and message " + 
                                           result.getMessage());
                        if (subJobMsgID != null && subJobMsgID.length() > 0) {
                            traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                               "Subjob failed due to " + subJobMsgID + ":\n" + errorMsg);
                        }
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to add volume copy on attempt #" + attemptCount + 
                                           " out of " + MAX_ATTEMPTS);
                    }

                    // errorMsg ends as the job's own message, replacing the sub-job text read
                    // above. The job log therefore gets the job-level message, and the sub-job
                    // text appears only in the trace.
                    errorMsg = result.getMessage();

                } else {
                    // success is confirmed by finding the secondary copy of the vdisk
                    SVCVolModificationData volSecondaryInfo = OptimizationDataHelper.getVDisk(svid, OptimizationDataHelper.CopyType.SECONDARY);

                    // A missing copy leaves finished false, so the next attempt submits the add
                    // again.
                    if (volSecondaryInfo != null) {
                        finished = true;
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                               "Successfully created vdisk copy for vdisk " + volPrimaryInfo.getVolumeID() +
                                               ":" + volPrimaryInfo.getName());
                        }
                    } else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                               "Call returned no new copy despite reporting a success on attempt #" + attemptCount +
                                                " out of " + MAX_ATTEMPTS + ".  Assuming a failure.");
                        }
                    }
                }
            }
        }
        // Example: a job that fails with sub-job ID HWN023036E returns 5 and logs HWN023024E; one
        // with HWN023037E returns 6; a refused submission keeps 13 and logs HWN023023E. The ID
        // comparison ignores case.
        if (rc != 0) {
            String genericErrorMsgCode = null;
            if (rc == 13) {
                genericErrorMsgCode = "HWN023023E";
            } else {
                genericErrorMsgCode = "HWN023024E";
                if (subJobMsgID != null && subJobMsgID.equalsIgnoreCase("HWN023037E") ){
                    rc = 6;
                } else if (subJobMsgID != null && subJobMsgID.equalsIgnoreCase("HWN023036E") ){
                    rc = 5;
                } else {
                    rc = 14;
                }
            }
            if(jobLogging_) {
                // A log file name of NA is skipped; any other name is appended to the job log
                // before the error messages.
                if (subJobLogFile != null && !subJobLogFile.equals("NA")) {
                    copySubJobLogFile(subJobLogFile, jobLogger_);
                }
                if(genericErrorMsgCode != null && genericErrorMsgCode.length() > 0) {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   genericErrorMsgCode, volPrimaryInfo.getName(), rc);
                }
                if(errorMsg != null && errorMsg.length() > 0) {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023033E", errorMsg);
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);
        }
        return rc;
    }

    /**
     * Appends a sub-job's log file to the file behind jobLogger_, reading and writing UTF-8. Each
     * copied line ends with CR LF, and any line containing the Starting External Process Manager
     * text is dropped, since the match is a substring test. A null or empty name does nothing, and
     * an IOException while opening, reading or writing is traced and not rethrown, so the calling
     * migration continues.
     */
    public static void copySubJobLogFile(String subJobLogFileName, ILogger jobLogger_){
        //Copy the sub job log into the job log
        InputStream subJobLogFileIS = null;
        BufferedWriter mIntJobLog = null;
        BufferedReader mExtJobLog = null;

        if (subJobLogFileName != null && subJobLogFileName.length() != 0) {
            try {
                subJobLogFileIS = new FileInputStream(subJobLogFileName);
                mExtJobLog = new BufferedReader(new InputStreamReader(subJobLogFileIS, Charset.forName("UTF-8")));
                // The job log is opened in append mode, so its existing entries remain and the
                // copied lines follow them; the file name comes from LogManagerFactory for this
                // logger.
                mIntJobLog = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(LogManagerFactory.getLogFileName(jobLogger_), true), Charset.forName("UTF-8")));

                if(mExtJobLog != null)
                {
                    String mLine = null;
                    while ((mLine = mExtJobLog.readLine()) != null)
                    {
                        if (mLine.contains("Starting External Process Manager")) {
                            // Ignore the starting text
                        } else {
                            mIntJobLog.write(mLine+"\r\n");
                        }
                    }
                    mIntJobLog.flush();
                }
	    }catch(IOException pEx)
	    {
	            if (traceLogger != null && traceLogger.isLogging()){
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, "copySubJobLogFile",
                                           "Error loading external job log " +subJobLogFileName, pEx);
                    }
	    }finally
	    {
                // Each stream is closed in its own try, so one failing close does not stop the
                // others, and closing the BufferedWriter flushes any lines still buffered on the
                // error path.
                if (subJobLogFileIS != null)
                {
                        try {
                            subJobLogFileIS.close();
                        } catch (IOException pIgnore) {}
                }
                if (mIntJobLog != null)
                {
                        try {
                            mIntJobLog.close();
                        } catch (IOException pIgnore) {}
                }
                if (mExtJobLog != null)
                {
                        try {
                                mExtJobLog.close();
                        } catch (IOException pIgnore) {}
                }
            }
        }

    }

    /**
     * Polls the synchronization of the volume's secondary copy and returns a new recommendation
     * carrying only a status and the last VolumeSynchData. It returns 16 when no secondary exists,
     * 13 when a progress request is refused, and 3 when the remaining estimate reaches a minute.
     * It returns 23 when progress is below 100 without an end time, 2 when it is not below 100,
     * and 14 or 9 once retryable results run out. Shorter remaining times are slept through and
     * polled again, so one call can block for several minutes.
     */
    public static VirtualizerExecutableRecommendationData waitForVDiskSynchronization
                  (IDiskManagerService dmProxy, SVCVolModificationData volInfo,
                   int svid, long startTime, int jobRunNumber_) throws Exception {

        String methodName = "waitForVDiskSynchronization";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, Integer.valueOf(svid));
        }

        ILogger jobLogger_ = jobLogs_.get(new Integer(jobRunNumber_));
        boolean jobLogging_ = (jobLogger_ != null);
        VirtualizerExecutableRecommendationData recommendation = new VirtualizerExecutableRecommendationData();

        int rc = 0;
        int retryNum = 0;

        // startTime is the base for the elapsed time in the estimate. Callers in this class pass
        // 0, so timing starts at this call.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        SVCVolModificationData volSecondaryInfo =
            OptimizationDataHelper.getVDisk(svid, OptimizationDataHelper.CopyType.SECONDARY);

        // without a secondary copy there is nothing to synchronize
        if (volSecondaryInfo == null) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                   "Unable to synchronized vdisk due to non-existant copy.");
            }
            if (jobLogging_) {
                jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName, "HWN023042E");
            }
            recommendation.setStatus(16);
            return recommendation;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Get Vdisk Copy returned: \n" + volSecondaryInfo.toString());
        }

        // The progress request is built once from the secondary copy and sent unchanged on every
        // poll.
        SVCVolModificationData volCopyInfo = OptimizationDataHelper.getVDiskSyncProgressData(volSecondaryInfo);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Get Vdisk Copy returned: \n" + volCopyInfo.toString());
        }

        ArrayList<SVCVolModificationData> volArray = new ArrayList<SVCVolModificationData>();
        volArray.add(volCopyInfo);

        boolean resume = true;
        boolean retry = false;
        // The loop ends when resume is set false, after a final or exhausted result, or by break
        // after a refused submission.
        while (resume) {
            TPCAsyncResult result = null;

            if (dmProxy == null) {
                result = DiskManager.get().vDiskSyncProgress(volArray);
            } else {
                result = dmProxy.vDiskSyncProgress(volArray);
            }

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                   "Request returned: \n" +
                                   "Job Id: " + result.getJobId() + "\n" +
                                   "rc: " + result.getRc() + "\n" +
                                   "msg: " + result.getMessage() + "\n");
            }
            rc = result.getRc();

            if (rc == 0) {
                if (dmProxy == null) {
                    result = DiskManager.get().waitForJobToComplete(result.getJobId());
                } else {
                    result = dmProxy.waitForJobToComplete(result.getJobId());
                }

                if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                   "Request returned: \n" +
                                   "Job Id: " + result.getJobId() + "\n" +
                                   "rc: " + result.getRc() + "\n" +
                                   "msg: " + result.getMessage() + "\n");
                }
                rc = result.getRc();

                // A completed job with a non-zero rc is job-logged and marked retryable with 14.
                if (rc != 0) {
                    if(jobLogging_) {
                        jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                           "HWN023026E", volInfo.getName(), rc);
                        String msg = result.getMessage();
                        if(msg != null) {
                            jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                               "HWN023033E", msg);
                        }
                    }
                    rc = 14;
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Completed job failed due to " + result.getMessage());
                    }
                    retry = true;

                } else {

                    // The first result of the first sub-job must be a VolumeSynchData, because the
                    // casts and index 0 are not checked.
                    Object[] results = result.getSubJobResults();
                    result = (TPCAsyncResult)results[0];
                    results = result.getResults();

                    VolumeSynchData vsd = (VolumeSynchData) results[0];

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Volume Synch Data Progress: \n" +
                                           "VolumeID: " + vsd.getVolumeID() + "\n" +
                                           "CopyID: " + vsd.getCopyID() + "\n" +
                                           "Progress: " + vsd.getProgress() + "%\n");
                        Timestamp ts = vsd.getEndTime();
                        if (ts != null) {
                            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                               "Volume Synch EndTime: " + vsd.getEndTime().getTime());
                        }

                    }
                    // save the returned volume synchronization data
                    recommendation.setVolumeSynchData(vsd);

                    // When an end time is present, the wait is estimated from this call's own
                    // elapsed time; the end time itself is only traced.
                    if (vsd.getEndTime() != null)
                    {
                        retry = false;
                        if (vsd.getProgress() > 0)
                        {
                            long endTime = System.currentTimeMillis();
                            long syncTime = endTime - startTime;
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                                   "Estimated End Time:" + vsd.getEndTime().toString() + ",Start Time:" + startTime + ",End Time:" + endTime + ",Sync Time:" + syncTime + ",Progress:" + vsd.getProgress() + "%");
                            }
                            // Linear extrapolation: remaining = (100 - progress) * elapsed /
                            // progress. For example, 40% after 30000 ms gives 60 * 30000 / 40 =
                            // 45000, which is below a minute, so the call sleeps 45000 ms and
                            // polls again. 25% after 30000 ms gives 75 * 30000 / 25 = 90000, which
                            // ends the call with status 3 and 90000 as the time to complete.
                            long waitTime = ((100 - vsd.getProgress())*syncTime)/vsd.getProgress();
                            if (waitTime < WAIT_A_MINUTE) {
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                                       "Waiting for synchronization to complete in " + waitTime +
                                                        "milliseconds for vdisk " + volInfo.getVolumeID() +
                                                        ":" + volInfo.getName());
                                }
                                // After sleeping, the loop polls again with the same startTime, so
                                // the next estimate uses a longer elapsed time. At 100% the
                                // estimate is 0, and the loop polls again at once.
                                Thread.sleep(waitTime);
                            } else {
                                // The begin time and the estimate are written into the
                                // VolumeSynchData already set on the result, so the caller
                                // receives them along with status 3.
                                VolumeSynchData vsd_update = recommendation.getVolumeSynchData();
                                vsd_update.setBeginTime(startTime);
                                vsd_update.setTimeToComplete(waitTime);
                                recommendation.setVolumeSynchData(vsd_update);
                                rc = 3;
                                resume = false;
                            }
                        } else {
                            // With no progress there is no rate to extrapolate from, so timing
                            // restarts and the loop sleeps a full minute before the next poll.
                            startTime = System.currentTimeMillis();
                            Thread.sleep(WAIT_A_MINUTE);
                        }
                    } else if (vsd.getVolumeID() == null) {
                        rc = 9;
                        retry = true;
                    } else if (vsd.getProgress() < 100){
                        // an incomplete synchronization without an end time is treated as an offline copy
                        retry = false;

                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                               "Synchronization appears to be waiting due to one (or both) vdisk copies being offline.");
                        }

                        if(jobLogging_) {
                            jobLogger_.message(IRecordType.TYPE_WARNING, className, methodName,
                                               "HWN023041W", volInfo.getName());
                        }

                        rc = 23;
                        resume = false;

                    } else {
                        // assume end now, exit loop and complete
                        retry = false;
                        // Progress that is not below 100, with no end time, is taken as finished:
                        // status 2, with progress lowered to 99 and time to complete set to
                        // ADD_SECS.
                        vsd.setProgress((short) (99));
                        vsd.setTimeToComplete((long) (ADD_SECS));
                        rc = 2;
                        resume = false;
                    }

                }

                // A successful poll does not reset retryNum, so the limit counts retryable results
                // across the whole call. The fourth one stops polling and returns its rc, 14 or 9,
                // and only 9 adds the HWN023041W message.
                if (retry) {
                    retryNum++;
                    if (retryNum > MAX_ATTEMPTS) {
                        resume = false;
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                               "Unable to synchronized vdisk due to error or offline copy.");
                        }
                        if (rc == 9 && jobLogging_) {
                            jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                               "HWN023041W", volInfo.getName());
                        }
                        resume = false;
                    } else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                               "Call returned no volume synchronization data, retrying command number " + retryNum);
                        }
                    }
                }
            } else {
                // A refused progress request ends polling at once with 13 and no retry.
                if(jobLogging_) {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                       "HWN023025E", volInfo.getName(), rc);
                    String msg = result.getMessage();
                    if(msg != null) {
                        jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                           "HWN023033E",
                                           msg);
                    }
                }
                rc = 13;
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                       "Submitted job failed due to " + result.getMessage());
                }
                break;
            }
        }

        if (rc == 0 && traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Successfully synchronized vdisk copy for vdisk " + volSecondaryInfo.getVolumeID() +
                               ":" + volInfo.getName());
        }
        // The final rc becomes the status that both migration methods branch on.
        recommendation.setStatus(rc);
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, recommendation.toString());
        }
        return recommendation;
    }

    /**
     * Removes the copy of volume svid selected by copyType and returns 0, 6, 13 or 14. An
     * InvalidParameterException from the request or the wait, or a failed job whose first sub-job
     * reports HWN023038E, gives 6. A refused submission gives 13, and other failures end as 14.
     * Success counts only when no secondary copy is found afterwards, whichever copy type was
     * removed, and a failed or unconfirmed attempt is tried again up to MAX_ATTEMPTS times.
     */
    private static int removeVDiskCopy(IDiskManagerService dmProxy,
                                                          SVCVolModificationData volInfo, int svid,
                                                          int jobRunNumber_,
                                                          OptimizationDataHelper.CopyType copyType)
                                                          throws Exception {
        String methodName = "removeVDiskCopy";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, Integer.valueOf(svid));
        }

        ILogger jobLogger_ = jobLogs_.get(new Integer(jobRunNumber_));
        boolean jobLogging_ = (jobLogger_ != null);
        int attemptCount = 0;
        boolean finished = false;
        String errorMsg = null;
        String subJobMsgID = null;
        String subJobLogFile = null;
        int rc = 0;

        // Unlike addVDiskCopy, the request is built from svid and copyType, while volInfo here
        // supplies only names for messages.
        SVCVolModificationData volCopyInfo = OptimizationDataHelper.getVDiskRemoveCopyData(svid, copyType);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Get Vdisk Copy returned: \n" + volCopyInfo.toString());
        }

        while (attemptCount++ < MAX_ATTEMPTS && !finished) {
            ArrayList<SVCVolModificationData> volArray = new ArrayList<SVCVolModificationData>();
            volArray.add(volCopyInfo);
            TPCAsyncResult result = null;
            // Only InvalidParameterException is caught. Any other exception from the Disk Manager
            // propagates to the migration method, whose finally still issues its pending
            // decrement.
            try {
                if (dmProxy == null) {
                    result = DiskManager.get().removeVDiskCopy(volArray);
                } else {
                    result = dmProxy.removeVDiskCopy(volArray);
                }

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                       "Request returned: \n" +
                                       "Job Id: " + result.getJobId() + "\n" +
                                       "rc: " + result.getRc() + "\n" +
                                       "msg: " + result.getMessage() + "\n");
                }
            } catch (InvalidParameterException ipe) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ipe,
                                          "Invalid parameter exception");
                }
                rc = 6;
                finished = true;
            }
            // After the exception, result is still null and rc is 6, so this block must be
            // skipped.
            if (rc != 6) {
                rc = result.getRc();

                if (rc != 0) {
                    errorMsg = result.getMessage();
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Submitted job failed with return code [" + rc + "] and message: \n"  +
                                           result.getMessage());
                    }
                    rc = 13;
                    finished = true;
                } else {
                   try {
                        if (dmProxy == null) {
                            result = DiskManager.get().waitForJobToComplete(result.getJobId());
                        } else {
                            result = dmProxy.waitForJobToComplete(result.getJobId());
                        }
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                               "Request returned: \n" +
                                               "Job Id: " + result.getJobId() + "\n" +
                                               "rc: " + result.getRc() + "\n" +
                                               "msg: " + result.getMessage() + "\n");
                        }
                        rc = result.getRc();

                        if (rc != 0) {
                            TPCAsyncResult[] subResults = result.getSubJobResults();
                            if (subResults != null && subResults.length > 0) {
                                TPCAsyncResult subResult = subResults[0];
                                subJobLogFile = subResult.getJobLogFileName();
                                TPCMessage message = subResult.getTPCMessage();

                                if (message != null) {
                                    subJobMsgID = message.getMsgId();
                                    errorMsg = message.getMessage();
                                }
                            }
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                                   "Job failed with return code [" + rc + "] and message " +
                                                   result.getMessage());
                                if (subJobMsgID != null && subJobMsgID.length() > 0) {
                                    traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                                       "Subjob failed due to " + subJobMsgID + ":\n" + errorMsg);
                                }
                                traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                                   "Failed to remove volume copy on attempt #" + attemptCount + 
                                                   " out of " + MAX_ATTEMPTS);
                            }

                            errorMsg = result.getMessage();
                            // HWN023038E from the sub-job is mapped to 6, the code that logs the
                            // same message ID below.
                            if (subJobMsgID != null && subJobMsgID.equalsIgnoreCase("HWN023038E") ){
                                rc = 6;
                            }
                        } else {
                            // success is confirmed by the secondary copy no longer being found
                            SVCVolModificationData volSecondaryInfo = OptimizationDataHelper.getVDisk(svid, OptimizationDataHelper.CopyType.SECONDARY);

                            if (volSecondaryInfo == null) {
                                finished = true;
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                                       "Successfully removed vdisk copy for vdisk " + volInfo.getVolumeID() +
                                                       ":" + volInfo.getName());
                                }
                            } else {
                                // An unconfirmed removal sets 14 but not finished, so the next
                                // attempt submits the removal again.
                                rc = 14;
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                                       "Call returned successfully without removing copy on attempt #" + attemptCount +
                                                        " out of " + MAX_ATTEMPTS + ".  Assuming a failure.");
                                }
                            }
                        }
                    } catch (InvalidParameterException ipe) {
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ipe,
                                                      "Invalid parameter exception");
                            }
                            rc = 6;
                            finished = true;
                    }
                }
            }
        }

        // The job-log message is chosen by rc: 6, 13, or any other value. Then every code except 6
        // and 13 is reduced to 14, so a raw job rc such as 4 from the last attempt is returned as
        // 14.
        if (rc != 0) {

            if(jobLogging_) {
                if (subJobLogFile != null && !subJobLogFile.equals("NA")) {
                    copySubJobLogFile(subJobLogFile, jobLogger_);
                }
                if (rc == 6) {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023038E", null);
                } else if (rc == 13){
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023027E", volInfo.getName(), rc);
                } else {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023028E", volInfo.getName(), rc);
                }
                if(errorMsg != null && errorMsg.length() > 0) {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023033E", errorMsg);
                }
            }

            if (rc != 6 && rc != 13) {
                rc = 14;
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);
        }
        return rc;
    }


    /**
     * Applies the sync rate set on volPrimaryInfo to the volume through changeVDisk. A failed job
     * is retried up to MAX_ATTEMPTS times, while a refused submission is not. It returns 0 or 14:
     * a refused submission logs HWN023029E and a failed job HWN023030E, but both return 14, so
     * callers cannot tell them apart.
     */
    public static int changeSyncRate(IDiskManagerService dmProxy,
                                                        SVCVolModificationData volPrimaryInfo,
                                                        int jobRunNumber_)
                                                        throws Exception {
        String methodName = "changeSyncRate";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, volPrimaryInfo);
        }

        ILogger jobLogger_ = jobLogs_.get(new Integer(jobRunNumber_));
        boolean jobLogging_ = (jobLogger_ != null);
        int attemptCount = 0;
        boolean finished = false;
        String errorMsg = null;
        String subJobLogFile = null;
        int rc = 0;

        // The request comes from getVDiskSynchrateData on the primary's data, so callers set the
        // wanted rate on that object first, as both migration methods do.
        SVCVolModificationData volCopyInfo = OptimizationDataHelper.getVDiskSynchrateData(volPrimaryInfo);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Get Vdisk Copy returned: \n" + volCopyInfo.toString());
        }

        while (attemptCount++ < MAX_ATTEMPTS && !finished) {
            ArrayList<SVCVolModificationData> volArray = new ArrayList<SVCVolModificationData>();
            volArray.add(volCopyInfo);
            TPCAsyncResult result = null;

            if (dmProxy == null) {
                result = DiskManager.get().changeVDisk(volArray);
            } else {
                result = dmProxy.changeVDisk(volArray);
            }

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                   "Request returned: \n" +
                                   "Job Id: " + result.getJobId() + "\n" +
                                   "rc: " + result.getRc() + "\n" +
                                   "msg: " + result.getMessage() + "\n");
            }
            rc = result.getRc();

            if (rc != 0) {
                errorMsg = result.getMessage();
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                       "Submitted job failed with return code [" + rc + "] and message: \n"  +
                                       result.getMessage());
                }
                rc = 13;
                finished = true;
            } else {
                if (dmProxy == null) {
                    result = DiskManager.get().waitForJobToComplete(result.getJobId());
                } else {
                    result = dmProxy.waitForJobToComplete(result.getJobId());
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                       "Request returned: \n" +
                                       "Job Id: " + result.getJobId() + "\n" +
                                       "rc: " + result.getRc() + "\n" +
                                       "msg: " + result.getMessage() + "\n");
                }
                rc = result.getRc();
                // Unlike the other helpers, the log file name is taken from the job result itself
                // rather than from a sub-job. It is recorded for every completed job and copied
                // into the job log on failure unless it is NA.
                subJobLogFile = result.getJobLogFileName();

                if (rc != 0) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Job failed with return code [" + rc + "] and message " + result.getMessage());
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to change sync rate on attempt #" + attemptCount + " out of " + MAX_ATTEMPTS);
                    }

                    errorMsg = result.getMessage();

                } else {
                    finished = true;
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Successfully changed syncronization rate to " + volCopyInfo.getSyncronisationRate() +
                                           " for vdisk " + volPrimaryInfo.getVolumeID() + ":" + volPrimaryInfo.getName());
                    }
                }
            }
        }
        if (rc != 0) {

            if(jobLogging_) {
                if (subJobLogFile != null && !subJobLogFile.equals("NA")) {
                    copySubJobLogFile(subJobLogFile, jobLogger_);
                }
                if (rc == 13) {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023029E", volPrimaryInfo.getName(), rc);
                }  else {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023030E", volPrimaryInfo.getName(), rc);
                }
                if(errorMsg != null && errorMsg.length() > 0) {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023033E",errorMsg);
                }
            }

            // Both 13 and any job rc end as 14.
            rc = 14;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);
        }
        return rc;
    }


    /**
     * Promotes the copy currently found as the secondary of svid by sending a changeVDisk request
     * built from it, and returns 0 or 14. A refused submission (logged as HWN023031E) is not
     * retried; a failed job is retried up to MAX_ATTEMPTS times and logged as HWN023032E if the
     * last attempt fails. Success is taken from the job rc alone, without re-reading the copies.
     * The secondary copy must exist, since its data is used without a null check.
     */
    private static int makePrimaryCopy(IDiskManagerService dmProxy,
                                                        SVCVolModificationData volInfo, int svid,
                                                        int jobRunNumber_)
                                                        throws Exception {
        String methodName = "makePrimaryCopy";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, Integer.valueOf(svid));
        }

        ILogger jobLogger_ = jobLogs_.get(new Integer(jobRunNumber_));
        boolean jobLogging_ = (jobLogger_ != null);
        int attemptCount = 0;
        boolean finished = false;
        String errorMsg = null;
        int rc = 0;

        SVCVolModificationData volSecondaryInfo = OptimizationDataHelper.getVDisk(svid, OptimizationDataHelper.CopyType.SECONDARY);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Get Vdisk returned: \n" + volSecondaryInfo.toString());
        }

        // getVDiskCopyIdData turns the secondary's data into the changeVDisk request, while
        // volInfo is used only for names in messages.
        SVCVolModificationData volCopyInfo = OptimizationDataHelper.getVDiskCopyIdData(volSecondaryInfo);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                               "Get Vdisk Copy returned: \n" + volCopyInfo.toString());
        }

        while (attemptCount++ < MAX_ATTEMPTS && !finished) {
            ArrayList<SVCVolModificationData> volArray = new ArrayList<SVCVolModificationData>();
            volArray.add(volCopyInfo);
            TPCAsyncResult result = null;

            if (dmProxy == null) {
                result = DiskManager.get().changeVDisk(volArray);
            } else {
                result = dmProxy.changeVDisk(volArray);
            }

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                   "Request returned: \n" +
                                   "Job Id: " + result.getJobId() + "\n" +
                                   "rc: " + result.getRc() + "\n" +
                                   "msg: " + result.getMessage() + "\n");
            }
            rc = result.getRc();

            if (rc != 0) {
                errorMsg = result.getMessage();
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                       "Submitted job failed with return code [" + rc + "] and message: \n"  +
                                       result.getMessage());
                }
                // A refused submission stops the loop with no retry.
                rc = 13;
                finished = true;
            } else {
                if (dmProxy == null) {
                    result = DiskManager.get().waitForJobToComplete(result.getJobId());
                } else {
                    result = dmProxy.waitForJobToComplete(result.getJobId());
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                       "Request returned: \n" +
                                       "Job Id: " + result.getJobId() + "\n" +
                                       "rc: " + result.getRc() + "\n" +
                                       "msg: " + result.getMessage() + "\n");
                }
                rc = result.getRc();

                if (rc != 0) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Job failed with return code [" + rc + "] and message " + result.getMessage());
                        traceLogger.text(  IRecordType.TYPE_ERROR, className, methodName,
                                           "Failed to change primary copy designation on attempt #" + attemptCount + 
                                           " out of " + MAX_ATTEMPTS);
                    }
                    errorMsg = result.getMessage();
                } else {
                    finished = true;
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(  IRecordType.TYPE_INFO, className, methodName,
                                           "Successfully changed secondary to primary");
                    }
                }
            }
        }
        if (rc != 0) {

            if(jobLogging_) {
                if (rc == 13) {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023031E", volInfo.getName(), rc);
                } else {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023032E", volInfo.getName(), rc);
                }
                if(errorMsg != null && errorMsg.length() > 0) {
                    jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName,
                                   "HWN023033E", errorMsg);
                }
            }
            // A refused submission and a failed job both return 14 after logging.
            rc = 14;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);
        }
        return rc;
    }


}
