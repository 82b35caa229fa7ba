/*
 * Polls the virtualizer for the copy-synchronization progress of the volumes queued for one
 * optimization job, and moves each queued recommendation through pause, resume, completion or
 * failure. The constructor stores its arguments in static fields. run() copies them into locals
 * and then sets and notifies initMigrationVariables_, after which the statics can be overwritten
 * without changing this thread's inputs. run() then loops while the job's flag in syncVols_ is
 * true: each pass queries the primary copy of every pending volume, updates and persists status
 * and progress, and drops finished entries from the pending map. Completed or orphaned volumes go
 * to startMigrationThread and failures are filed in the job's recommendation map; between passes
 * the thread waits one to five minutes, depending on the shortest reported time to complete.
 */
package com.ibm.tpc.optimization.automation;

import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.service.OptimizationThread;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every field of this class is static, so all instances share one set of constructor inputs, and
 * the last constructor call decides what the next run() copies.
 */
public class MigrationProgressThread extends RecommendationProcessor implements Runnable
   {
    /**
     * Disk manager proxy passed to every synchronization query and every sync-rate change made by
     * run().
     */
    private static IDiskManagerService proxy_ = null;
    private static final String className =  MigrationProgressThread.class.getName();
    /**
     * Set to "run" by the constructor and used as the method label on every trace and job-log
     * record.
     */
    private static String methodName_ = null;
    /**
     * Pool handed to startMigrationThread when a volume moves to its next migration step.
     */
    private static ThreadPoolExecutor tp_ = null;
    /**
     * Stays -1 until the first construction; in run() a job number of 0 or less skips
     * setExecutionJobID and every persistence call.
     */
    private static int jobRunNumber_ = -1;
    /**
     * Transform input passed on unchanged to startMigrationThread.
     */
    private static TransformData transformInput_ = null;

   
    /**
     * Writes the statics without locking, so a second construction before the first thread has
     * copied them replaces that thread's inputs; run() signals initMigrationVariables_ only after
     * taking its copies, which gives callers a point after which building another instance is
     * harmless.
     */
    public MigrationProgressThread(IDiskManagerService dmProxy, TransformData transformInput, ThreadPoolExecutor tp, int jobRunNumber)
    {
            proxy_ = dmProxy;
            tp_ = tp;
            jobRunNumber_=jobRunNumber;
            methodName_="run";
            transformInput_=transformInput;
    }
    /**
     * Exceptions raised while handling one recommendation are caught so the loop goes on to the
     * next entry, and interrupts of either wait are logged and ignored; the method returns only
     * once the job's synchronization flag reads false at the top of a pass.
     */
    @Override
	public void run()
    {
            // Make local copies of important variables
            IDiskManagerService dmProxy = proxy_;
            ThreadPoolExecutor tp = tp_;
            int jobRunNumber = jobRunNumber_;
            String methodName = methodName_;
            TransformData transformInput = transformInput_;
            
            // Notify threads waiting on the migration variables
            synchronized(initMigrationVariables_){
                    // The flag is set inside the same monitor as notify(), and notify() wakes at
                    // most one thread waiting on initMigrationVariables_.
                    initMigrationVariables_.set(true);
                    initMigrationVariables_.notify();
            }  
     
            if ((traceLogger != null) && (traceLogger.isLogging()))
            {
                    Object[] params = new Object[] {
                    dmProxy,
                    tp,
                    jobRunNumber
                    };
                    // The transform input is not among the logged parameters; only proxy, pool and
                    // job number are.
                    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, params);
            }

            // Obtain data structures to support running jobs
            Integer jobKey = new Integer(jobRunNumber);

            // All five per-job structures are looked up with the same Integer key. syncVols_,
            // syncRecommendMap_, recommendMap_ and syncTimes_ are used below without null checks,
            // so they need entries for this job before the thread starts; jobLogs_ may have none,
            // which just turns job logging off.
            AtomicBoolean synchronizeVolumes_ = syncVols_.get(jobKey);
            ConcurrentHashMap<Integer,VirtualizerExecutableRecommendationData> syncRecommendations_ = syncRecommendMap_.get(jobKey);
            ConcurrentHashMap<Integer,VirtualizerExecutableRecommendationData> recommendations_ = recommendMap_.get(jobKey);
            AtomicLong syncTime_ = syncTimes_.get(jobKey);
            ILogger jobLogger_ = jobLogs_.get(jobKey);
            boolean jobLogging_ = (jobLogger_ != null);
            // True only while startMigrationThread is running; the finally block reads it to
            // signal initMigrationVariables_ again when that call throws.
            boolean resetMigrationThread = false;
    
            // keep thread alive to synchronize migrating volumes while the job's synchronization flag is set
            while (synchronizeVolumes_.get())
            {
                    // An empty map means there is nothing to poll: the thread waits up to 10
                    // seconds on synchronizationRequests_, which a notify from another thread can
                    // cut short, and then rechecks the job flag.
                    if (syncRecommendations_.isEmpty())
                    {
                            try {
                                    // wait for vdisks to be added to the map
                                    if ((traceLogger != null) && (traceLogger.isLogging()))
                                    {
                                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " : Need to wait for volume "
                                                  + "synchronization to complete.");
                                    }
                                    synchronized(synchronizationRequests_){
                                            // The wait is in milliseconds and needs the monitor,
                                            // hence the synchronized block around it.
                                            synchronizationRequests_.wait(10000);
                                    }
                            }
                            catch (InterruptedException ie)
                            {
                                    if ((traceLogger != null) && (traceLogger.isLogging()))
                                    {
                                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Migration Progress thread interrupted.");
                                    }
                            }
                            // Skips the one-to-five-minute wait at the bottom of the loop, so an
                            // idle job is rechecked about every 10 seconds.
                            continue;
                    }
                    else
                    {
                            // Default 10 second interval before vdisk progress will be queried again
                            syncTime_.set(10000L);

                            // Obtain information used for validating if the job has been paused
                            int scheduleID = syncRecommendations_.elements().nextElement().getExecutionScheduleID();
                            // The pause flag is read once per pass, from the schedule of whichever
                            // entry elements() yields first, and applies to every entry in the
                            // pass; 0 pauses and 1 resumes, and any other value changes nothing
                            // below.
                            int pauseRequestFlag = OptimizationDataHelper.getPauseRequestFlagValue(scheduleID);

                            // Fetch the primary SVC vdisk information for each storage volume not already synchronized
                            Set<Map.Entry<Integer,VirtualizerExecutableRecommendationData>> set=syncRecommendations_.entrySet();

                            // ConcurrentHashMap iterators are weakly consistent, so removing
                            // entries in the finally block below, or another thread adding volumes
                            // during the pass, does not throw ConcurrentModificationException.
                            Iterator<Map.Entry<Integer,VirtualizerExecutableRecommendationData>> i = set.iterator();
                            while (i.hasNext())
                            {
                                    Map.Entry<Integer,VirtualizerExecutableRecommendationData> me = i.next();
                                    Integer key = me.getKey();
                                    // Turns true when the entry was counted as synchronizing
                                    // (status 3 or 23) and is cleared wherever a branch calls
                                    // decrementSynchronization itself or the entry stays queued;
                                    // the finally block decrements only while it is still true, so
                                    // one removal drops the count at most once.
                                    boolean decrementSynchCount = false;
                                    // Starts true so that, if an exception comes before
                                    // jobInProgress() is asked, the finally block decides removal
                                    // from the status alone.
                                    boolean jobInProgress = true;

                                    VirtualizerExecutableRecommendationData recommendation = syncRecommendations_.get(key);

                                    // This reads the local copy taken at the start of run(), so
                                    // it reflects this thread's own job.
                                    if (jobRunNumber>0){
                                            // Stamps the current job number on the recommendation
                                            // before any of its rows are written.
                                            recommendation.setExecutionJobID(jobRunNumber);
                                    }
                                    try{
                                        // A null primary copy is taken to mean the volume no
                                        // longer exists; an exception from this lookup or any
                                        // later step goes to the outer catch.
                                        SVCVolModificationData volInfo = OptimizationDataHelper.getVDisk(recommendation.getSvid(), OptimizationDataHelper.CopyType.PRIMARY);
                                        if (volInfo == null)
                                        {
                                            // vdisk no longer exists. Migration stopped since synchronization is no longer possible.
                                            decrementSynchCount = (recommendation.getStatus() == 3) || (recommendation.getStatus() == 23);
                                            // Status 11 is outside the kept set (20, 3, 22, 23),
                                            // so the finally block removes the entry and files it
                                            // in recommendations_.
                                            recommendation.setStatus(11);
                                            recommendation.getVolumeSynchData().setProgress((short)0);
                                            recommendation.getVolumeSynchData().setTimeToComplete(0);
                                            if (jobRunNumber>0){
                                                OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber, recommendation);
                                                OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                                            }
                                            // continue inside try still runs the finally block
                                            // (removal, decrement, filing) before the next entry,
                                            // and skips the sleep-time adjustment after it.
                                            continue;
                                        }

                                        // query SVC for synchronization status of volume if it is synchronizing
                                        VirtualizerExecutableRecommendationData rd = recommendation;
                                        // Only entries in status 3 or 23 are polled. For other
                                        // statuses rd is the very same object as recommendation,
                                        // so the field copy below changes nothing and the branches
                                        // act on the stored status; a paused entry (22), for
                                        // example, goes to the resume branch.
                                        if ((recommendation.getStatus() == 3) || (recommendation.getStatus() == 23))
                                        {
                                            decrementSynchCount = true;
                                            // The poll gets the primary copy and the stored begin
                                            // time, and returns a recommendation object whose
                                            // status and synch data reflect the volume now.
                                            rd = VolumeMigration.waitForVDiskSynchronization(dmProxy, volInfo, recommendation.getSvid(), recommendation.getVolumeSynchData().getBeginTime(), jobRunNumber);
                                        }

                                        // update duration information for recommendation
                                        VolumeSynchData vsd = rd.getVolumeSynchData();
                                        VolumeSynchData oldVsd = recommendation.getVolumeSynchData();
                                        // Only begin time, time to complete and progress are
                                        // copied, so the recommendation keeps its own saved sync
                                        // rate, which the failure paths later write back to the
                                        // volume.
                                        oldVsd.setBeginTime(vsd.getBeginTime());
                                        oldVsd.setTimeToComplete(vsd.getTimeToComplete());
                                        oldVsd.setProgress(vsd.getProgress());

                                        // check whether the job is still in progress
                                        jobInProgress = jobInProgress(jobKey);

                                        if ((rd.getStatus() == 3) || (rd.getStatus() == 23))
                                        {
                                            // The job has stopped while this volume still
                                            // synchronizes: it is counted as migrated and handed
                                            // to a migration thread now. With no copy source pool
                                            // (id 0 or less) the count is dropped here and running
                                            // migration threads are awaited first; otherwise
                                            // decrementSynchCount stays true and the finally block
                                            // drops the count, since it removes the entry because
                                            // jobInProgress is false.
                                            if (!jobInProgress)
                                            {
                                                incrementJobMigration(jobKey);
                                                int copyPoolId = recommendation.getCopySourcePoolId();
                                                if (copyPoolId <= 0){
                                                    decrementSynchCount = false;
                                                    decrementSynchronization(jobKey);
                                                    waitForMigrationThreads();
                                                }
                                                resetMigrationThread = true;
                                                // Runs with the pool, transform input and job number
                                                // copied at the start of run().
                                                startMigrationThread(dmProxy, recommendation, transformInput, tp, jobRunNumber);
                                                resetMigrationThread = false;
                                            }
                                            else
                                            {
                                                // The entry stays queued with status 3, 22 or 23, so
                                                // its synchronization count must not drop yet.
                                                decrementSynchCount = false;
                                                if (rd.getStatus() == 3)
                                                {
                                                    if (jobLogging_)
                                                    {
                                                        String percentComplete = Short.toString(vsd.getProgress());
                                                        // Time to complete is in milliseconds; for example
                                                        // 95000 is logged as "95" seconds next to the volume
                                                        // name and percent done.
                                                        String secondsToComplete = Long.toString(vsd.getTimeToComplete()/1000);
                                                        String params[] = {recommendation.getVolume_name(), percentComplete, secondsToComplete};
                                                        jobLogger_.message(IRecordType.TYPE_INFO, className, methodName, "HWN023017I",params);
                                                    }

                                                    if ((traceLogger != null) && (traceLogger.isLogging()))
                                                    {
                                                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Vdisk "+recommendation.getSvid()+" is synchronizing. ");
                                                    }
                                                }
                                                else 
                                                {
                                                    if ((traceLogger != null) && (traceLogger.isLogging()))
                                                    {
                                                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,"Vdisk synchronization is waiting for one (or both) vdisk copies to come back online.");
                                                    }
                                                }
                                                
                                                // Validate synchronization status of volume as user may want to stop rather than throttle synchronization
                                                short syncRate = vsd.getSyncRate();

                                                // pause flag 0: pause migration task so that it may be resumed later
                                                if ((pauseRequestFlag == 0) && (syncRate != 0))
                                                {
                                                    // Pausing means writing rate 0 to the volume; the
                                                    // write is skipped when the polled rate is already
                                                    // 0, but the status still becomes 22 below in either
                                                    // case.
                                                    volInfo.setSyncronisationRate((short)0);
                                                    VolumeMigration.changeSyncRate(dmProxy, volInfo, jobRunNumber);
                                                }

                                                if (pauseRequestFlag == 0) 
                                                {
                                                    if ((traceLogger != null) && (traceLogger.isLogging()))
                                                    {
                                                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Vdisk "+recommendation.getSvid()+" is being paused. ");
                                                    }
                        
                                                    // Status 22 is in the kept set, so the paused entry
                                                    // stays in the map and is checked against the pause
                                                    // flag on later passes.
                                                    rd.setStatus(22);
                                                }

                                                // Copies the polled, or pause-adjusted, status onto
                                                // the queued recommendation before persisting it.
                                                recommendation.setStatus(rd.getStatus());
                                                if (jobRunNumber>0){
                                                    OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber, recommendation);
                                                    OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                                                }
                                            }
                                        }
                                        // resume a paused vdisk if requested (pause flag 1)
                                        else if (rd.getStatus() == 22)
                                        {
                                            // A paused entry stays queued, so its count is left
                                            // alone.
                                            decrementSynchCount = false;
                                            if ((traceLogger != null) && (traceLogger.isLogging()))
                                            {
                                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Vdisk "+recommendation.getSvid()+" is synchronization is paused. ");
                                            }

                                            if (pauseRequestFlag == 1)
                                            {
                                                // Resuming writes the rate configured in the
                                                // OptimizationThread singleton, not the rate saved
                                                // on the recommendation, and status 3 makes the next
                                                // pass poll the volume again.
                                                volInfo.setSyncronisationRate(OptimizationThread.getInstance().getSyncRate());
                                                VolumeMigration.changeSyncRate(dmProxy, volInfo, jobRunNumber);
                                                rd.setStatus(3);
                    
                                                if ((traceLogger != null) && (traceLogger.isLogging()))
                                                {
                                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Vdisk "+recommendation.getSvid()+" synchronization has been resumed. ");
                                                }
                                            }

                                            recommendation.setStatus(rd.getStatus());
                                            if (jobRunNumber>0){
                                                OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber, recommendation);
                                                OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                                            }
                                        }

                                        // vdisk has completed synchronizing!    
                                        else if (rd.getStatus() == 2)
                                        {
                                            // Completion drops the synchronization count here,
                                            // which is why decrementSynchCount is cleared; status
                                            // 20 then makes the finally block remove the entry
                                            // without filing it as failed.
                                            incrementJobMigration(jobKey);
                                            decrementSynchCount = false;
                                            decrementSynchronization(jobKey);

                                            if (jobLogging_)
                                            {
                                                jobLogger_.message(IRecordType.TYPE_INFO, className, methodName, "HWN023018I", recommendation.getVolume_name());
                                            }

                                            if ((traceLogger != null) && (traceLogger.isLogging()))
                                            {
                                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Vdisk "+recommendation.getSvid()+" has completed synchronizing. ");
                                            }

                                            // 20 is the one status in the kept set that is still
                                            // removed from the pending map, because the removal
                                            // test keeps only 3, 22 and 23.
                                            recommendation.setStatus(20);
                                            if (jobRunNumber>0){
                                                OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber, recommendation);
                                                OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                                            }
                                            // Running migration threads are awaited before a new
                                            // one starts, in the same order as the stopped-job
                                            // path with no copy pool.
                                            waitForMigrationThreads();
                                            resetMigrationThread = true;
                                            startMigrationThread(dmProxy, recommendation, transformInput, tp, jobRunNumber);
                                            resetMigrationThread = false;
                                        }
                                        // not in progress, completed or paused?
                                        else if ((rd.getStatus() != 0) && (rd.getStatus() != 3))
                                        {
                                            // record the failed status of the recommendation
                                            recommendation.setStatus(rd.getStatus());
                                            // The failed status is persisted before the rate
                                            // restore, so it is recorded even if the restore
                                            // throws.
                                            if (jobRunNumber>0){
                                                OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber, recommendation);
                                                OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                                            }
                                            if ((traceLogger != null) && (traceLogger.isLogging()))
                                            {
                                                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Failed to get synch progress for recommendation: "+ recommendation.toString());
                                            }

                                            // restore the recommendation's synchronization rate
                                            try
                                            {
                                                // Reads the primary copy again instead of reusing
                                                // volInfo, then writes back the rate saved on the
                                                // recommendation; both steps have their own catch,
                                                // so a failed restore only logs and the failure
                                                // status stands.
                                                SVCVolModificationData volPrimaryInfo = OptimizationDataHelper.getVDisk(recommendation.getSvid(), OptimizationDataHelper.CopyType.PRIMARY);
                                                if (volPrimaryInfo != null)
                                                {
                                                    volPrimaryInfo.setSyncronisationRate(recommendation.getVolumeSynchData().getSyncRate());
                                                    try
                                                    {
                                                        VolumeMigration.changeSyncRate(dmProxy, volPrimaryInfo, jobRunNumber);
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        if ((traceLogger != null) && (traceLogger.isLogging()))
                                                        {
                                                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Sync change failed due to Exception " + e.toString() + 
                                                                           " with stack trace:\n" + e.getStackTrace().toString() +"\n for recommendation: " + recommendation.toString());
                                                        }
                                                    }
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                                if ((traceLogger != null) && (traceLogger.isLogging()))
                                                {
                                                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Volume retrieval failed due to Exception " + e.toString() + 
                                                                   " with stack trace:\n" + e.getStackTrace().toString() +"\n for recommendation: " + recommendation.toString());
                                                }
                                            }
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        // Logs to the trace and, when a job log exists, to the job
                                        // log, before deciding whether to mark the entry failed.
                                        if ((traceLogger != null) && (traceLogger.isLogging()))
                                        {
                                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Migration failed due to Exception " + e.toString() + 
                                                           " with stack trace:\n" + e.getStackTrace().toString() +"\n for recommendation: " + recommendation.toString());
                                        }

                                        if (jobLogger_!=null){
                                            jobLogger_.message(IRecordType.TYPE_ERROR, className, methodName, "HWN023039E", e.toString());
                                        }
                                        // restore the synchronization rate and mark the recommendation as failed
                                        if (!(e instanceof java.lang.IllegalStateException))
                                        {
                                            // Reached for every exception except
                                            // IllegalStateException; that one skips both the rate
                                            // restore and the status-10 marking, so the entry
                                            // keeps its status and the finally block decides from
                                            // that status whether it stays queued.
                                            try
                                            {
                                                SVCVolModificationData volPrimaryInfo = OptimizationDataHelper.getVDisk(recommendation.getSvid(), OptimizationDataHelper.CopyType.PRIMARY);
                                                if (volPrimaryInfo != null)
                                                {
                                                    volPrimaryInfo.setSyncronisationRate(recommendation.getVolumeSynchData().getSyncRate());
                                                    try
                                                    {
                                                        VolumeMigration.changeSyncRate(dmProxy, volPrimaryInfo, jobRunNumber);
                                                    }
                                                    catch (Exception e2)
                                                    {
                                                        if ((traceLogger != null) && (traceLogger.isLogging()))
                                                        {
                                                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Sync change failed due to Exception " + e2.toString() + 
                                                                           " with stack trace:\n" + e2.getStackTrace().toString() +"\n for recommendation: " + recommendation.toString());
                                                        }
                                                    }
                                                }
                                            }
                                            catch (Exception e3)
                                            {
                                                if ((traceLogger != null) && (traceLogger.isLogging()))
                                                {
                                                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Volume retrieval failed due to Exception " + e3.toString() + 
                                                                   " with stack trace:\n" + e3.getStackTrace().toString() +"\n for recommendation: " + recommendation.toString());
                                                }
                                            }
                                            finally
                                            {
                                                // Set in finally so status 10 is recorded even when
                                                // the volume lookup or rate change failed; 10 is
                                                // outside the kept set, so the entry is removed and
                                                // filed as failed.
                                                recommendation.setStatus(10); 
                                                recommendation.getVolumeSynchData().setProgress((short)0);
                                                recommendation.getVolumeSynchData().setTimeToComplete(0);
                                                if (jobRunNumber>0){
                                                    OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber, recommendation);
                                                    OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
                                                }
                                            }
                                        }
                                    }
                                    finally
                                    {
                                        // Still true here only if startMigrationThread threw; the
                                        // signal then goes out the same way as at the start of
                                        // run().
                                        if(resetMigrationThread){
                                            // Notify threads waiting on the migration variables
                                            synchronized(initMigrationVariables_){
                                                initMigrationVariables_.set(true);
                                                initMigrationVariables_.notify();
                                            }
                                        }
                                        // Statuses 3, 22 and 23 keep the entry queued for the next
                                        // pass, but once the job is no longer in progress every
                                        // entry processed is removed whatever its status.
                                        if (((recommendation.getStatus() != 3)&&(recommendation.getStatus() != 22)&&(recommendation.getStatus() != 23)) || !jobInProgress)
                                        {
                                            syncRecommendations_.remove(new Integer (recommendation.getSvid()));
                                            if (decrementSynchCount)
                                                decrementSynchronization(jobKey);
                                        }

                                        // Every status other than 20, 3, 22 and 23, such as 10, 11
                                        // or a failed polled status, is filed in the job's
                                        // recommendation map under its svid, replacing any entry
                                        // already under that key.
                                        if (!(recommendation.getStatus() == 20 || recommendation.getStatus() == 3 || recommendation.getStatus() == 22 || recommendation.getStatus() == 23))
                                        {
                                            if ((traceLogger != null) && (traceLogger.isLogging()))
                                            {
                                                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " Failed recommendation: "+ recommendation.toString());
                                            }
                                            recommendations_.put(new Integer (recommendation.getSvid()), recommendation);
                                        }

                                    }

                                    // adjust sleep time to match time required for completion
                                    if ((recommendation.getStatus() == 3) || (recommendation.getStatus() == 22))
                                    {
                                            // The shortest positive time to complete among
                                            // synchronizing or paused entries becomes the next
                                            // wait. The 10000 set at the start of the pass counts
                                            // as unset, so the first positive value replaces it
                                            // even when larger; entries reporting 45000 and then
                                            // 30000 ms leave 30000, which the clamp below raises
                                            // to 60000.
                                            if ((recommendation.getVolumeSynchData().getTimeToComplete() > 0) && ((syncTime_.get() == 10000L) || (syncTime_.get() > recommendation.getVolumeSynchData().getTimeToComplete())))
                                            {
                                                    syncTime_.set(recommendation.getVolumeSynchData().getTimeToComplete());
                                            }

                                            if ((traceLogger != null) && (traceLogger.isLogging()))
                                            {
                                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Time to complete synchronization : " +syncTime_.get());
                                            }
                                    }
                                    else if ((recommendation.getStatus() == 23))
                                    {
                                        if (recommendation.getVolumeSynchData().getTimeToComplete() > 0 && ((syncTime_.get() == 10000L) || (syncTime_.get() > recommendation.getVolumeSynchData().getTimeToComplete())))
                                        {
                                            syncTime_.set(recommendation.getVolumeSynchData().getTimeToComplete());
                                        }
                                        // Status 23 forces 600000 ms (ten minutes) whatever was
                                        // just computed, and the clamp below cuts it to 300000; a
                                        // later entry in status 3 reporting 120000 ms in the same
                                        // pass still brings the value down to 120000.
                                        int delayTime = 10*60000;
                                        syncTime_.set(delayTime);
                                        if((traceLogger != null) && (traceLogger.isLogging())){
                                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Setting wait time to : " +syncTime_.get() +" since action on SVC is needed.");
                                        }
                                    }
                            }
                    }
                    try
                    {
                            if ((traceLogger != null) && (traceLogger.isLogging()))
                                    {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " : Need to wait for volume synchronization to complete.");
                                    }
                            // wait between one and five minutes
                            long syncTime = syncTime_.get();
                            // Clamps the wait to the range 60000 to 300000 ms: 0 or 45000 becomes
                            // 60000, 600000 becomes 300000, and 150000 is kept as it is.
                            if (syncTime == 0 || syncTime < 60000L)
                            {
                                syncTime = 60000L;
                            }
                            else if (syncTime > 300000L)
                            {
                                syncTime = 300000L;
                            }

                            // wait for vdisks to be added to or removed from the map
                            synchronized(synchronizationRequests_){
                                    // A notify on synchronizationRequests_ ends this wait early,
                                    // so volumes added or removed by other threads are handled
                                    // without waiting the full interval, and the job flag is
                                    // checked right after.
                                    synchronizationRequests_.wait(syncTime);
                            }
                    }
                    catch (InterruptedException e)
                    {
                            if ((traceLogger != null) && (traceLogger.isLogging()))
                            {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Migration Progress thread interrupted.");
                            }
                    }
            }

            if ((traceLogger != null) && (traceLogger.isLogging()))
            {
                    // Reached only once the job's synchronization flag has been read as false.
                    traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName);
            }
    }
}
