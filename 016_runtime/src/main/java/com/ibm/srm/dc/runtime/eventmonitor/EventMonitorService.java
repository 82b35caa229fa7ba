package com.ibm.srm.dc.runtime.eventmonitor;

import com.ibm.srm.dc.common.api.event.AbstractEventMonitorJob;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.runtime.api.DCSchedulerService;
import com.ibm.srm.dc.runtime.cache.SystemActionCache;
import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.upload.client.UploadServiceExecutor;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The main purpose of this class is to create and manage the different types of Event Monitor Jobs
 *
 */
public class EventMonitorService implements DCSchedulerService {
	private static final ITracer TRACER = LoggerUtil.getTracer(); 
    private static final String CLASS_NAME = EventMonitorService.class.getSimpleName();
    
    /**
     * Both maps are keyed by system UUID; a job and its thread are added together in
     * initializeJob.
     */
    private static Map<String, AbstractEventMonitorJob> currentEventMonitorJobs = new ConcurrentHashMap<String, AbstractEventMonitorJob>();
    private static Map<String, Thread> currentJobThreads = new ConcurrentHashMap<String, Thread>();

    private static final ITracer PROFILER_LOGGER = LogAndTraceManager.getComponentTracer(ComponentType.EVENTS_PROFILE);
    
    protected String baseDir = null;

    private static final EventMonitorService instance = new EventMonitorService();
    
    private EventMonitorService(){   
    }
    
    public static EventMonitorService getInstance(){
        return instance;
    }
    
    /**
     * Returns null when no job is registered for the UUID.
     */
    public AbstractEventMonitorJob getJob(TopLevelSystemID systemID){
        return currentEventMonitorJobs.get(systemID.getSystemUUID());
    }

    @Override
    public void addAndStartJob(TopLevelSystemID systemId, DataCollectionSchedule dcSchedule) throws DataCollectorException {
        AbstractEventMonitorJob job;
        String deviceLogString = "device "+ DeviceId.getDeviceInternalName(systemId)+ " with UUID of "+systemId.getSystemUUID()+ " and natural key of "+systemId.getNaturalKey();
        //Check if the job has been added already.
        if(currentEventMonitorJobs.containsKey(systemId.getSystemUUID())){
            job = currentEventMonitorJobs.get(systemId.getSystemUUID());
            Thread t = currentJobThreads.get(systemId.getSystemUUID());

            // Assumes a registered job always has a thread; a job in the map without a thread
            // entry would throw here.
            if (t.isAlive()) {
                //If the thread is alive, then do nothing.
                TRACER.info(CLASS_NAME, "addAndStartJob", "Received request to add & start job for " + deviceLogString + " but this device is already being monitored.", new Object[0]); 
            } else {
                //If the thread isn't alive, monitoring failed earlier.
                //Try to initialize the job and start it again.
                initializeJob(job, systemId);
                TRACER.info(CLASS_NAME, "addAndStartJob", "Received request to add & start job for " + deviceLogString + " for which monitoring had previously failed.", new Object[0]);
            }
        } else {
            int deviceType = systemId.getSystemType();
            job = EventMonitorJobFactory.getDeviceSpecificEventMonitorJob(deviceType, TRACER, PROFILER_LOGGER);
            if (job != null){
                initializeJob(job, systemId);
                TRACER.info(CLASS_NAME, "addAndStartJob", "Added & started job for " +deviceLogString, new Object[0]);
            } else {
                TRACER.info(CLASS_NAME, "addAndStartJob", "Received request to add & start job but event monitoring is not supported for device type " + systemId.getSystemType() + " for " + deviceLogString, new Object[0]);
            }
        }
    }

    private void initializeJob(AbstractEventMonitorJob job, TopLevelSystemID systemID) throws DataCollectorException{
        job.setBaseDir(baseDir);
        job.setDevice(systemID);
        // Without an event monitoring action no job is registered or started and the caller gets
        // an exception.
        SystemAction action = SystemActionCache.getEventMonitoringSystemAction(systemID);
        if (action != null) {
            job.updateDeviceCredentials(action.getCredentials());
            job.setMonitoredDevice(action.getSystem());
            job.setUploadExecutor(UploadServiceExecutor.getInstance().getExecutor());
            // the queue the job adds event EP requests to for processing
            job.setEventEPRequestQueue(EventEPRequestMonitor.getEventEPRequestQueue());

            // The job is registered before its thread starts so getJob and updateJobCredentials
            // can reach it while it runs.
            currentEventMonitorJobs.put(systemID.getSystemUUID(), job);
            // The thread is started before setClientThread, so the job may briefly run with no
            // client thread set.
            Thread t = new Thread(job, "em_" + DeviceId.getDeviceInternalName(systemID));
            t.start();
            job.setClientThread(t);
            currentJobThreads.put(systemID.getSystemUUID(), t);
            // startJob is called after the thread is already running.
            job.startJob();
        } else {
            throw new DataCollectorException("No device found with System ID " + systemID + " to start event monitoring");
        }
    }

    @Override
    public void startJob(TopLevelSystemID systemId, DataCollectionSchedule dcSchedule) throws DataCollectorException {
        addAndStartJob(systemId, dcSchedule);
    }

    @Override
    public void updateJob(TopLevelSystemID systemId, DataCollectionSchedule dcSchedule) throws DataCollectorException {
        //Nothing to update for event monitoring jobs.
    }

    public void updateJobCredentials(TopLevelSystemID systemId, Credentials credential){
        AbstractEventMonitorJob job = currentEventMonitorJobs.get(systemId.getSystemUUID());
        if(job != null){
            job.updateDeviceCredentials(credential);
        }
    }

    @Override
    public void removeAndStopJob(TopLevelSystemID systemId) throws DataCollectorException {
        AbstractEventMonitorJob job;
        if(currentEventMonitorJobs.containsKey(systemId.getSystemUUID())){
            job = currentEventMonitorJobs.remove(systemId.getSystemUUID());
            if(job != null){
                // The job is removed from the job map but its thread entry stays; a later add for
                // the same UUID takes the new-job path.
                job.requestJobStop();
                job.requestJobEnd();
            }
        }
    }
    @Override
    public void stopJob(TopLevelSystemID systemId) throws DataCollectorException {
        AbstractEventMonitorJob job = currentEventMonitorJobs.get(systemId.getSystemUUID());
        if(job != null){
            // The job stays in the map, so a later addAndStartJob finds it and restarts it only if
            // its thread has died.
            job.requestJobStop(); //the job stays registered
        }

    }

    public void shutdown() {
        //Walk the current collection of jobs and send a stop/shutdown request to each one.
        for(AbstractEventMonitorJob job : currentEventMonitorJobs.values()) {
            // Every job is asked to end and stop before any join, so all jobs wind down in
            // parallel instead of one after another.
            job.requestJobEnd();
            job.requestJobStop();
            //also try to stop the thread now
            if (job.getClientThread() != null && job.getClientThread().isAlive()) {
                try {
                    // interrupt the waiting thread -- This should stop the thread.
                    job.getClientThread().interrupt();
                } catch (Exception ignore) {
                    //Log and go on if it is unable to interrupt the thread.
                    TRACER.error(CLASS_NAME, "shutdown", "Unable to interrupt event monitoring job for device " + job.getDevice().toString(), new Object[0]);
                }
            }
        }

        //Now, go through, block in a join for up to 20 seconds to verify that the thread has stopped.
        for(AbstractEventMonitorJob job : currentEventMonitorJobs.values()) {
            try {
                // Each join waits up to 20000 ms, so with n jobs that do not stop, shutdown can
                // take up to n times 20 seconds.
                job.getClientThread().join(20000);
            } catch (InterruptedException e) {
                // Only log it; a job that is still running is kept by the check below.
                TRACER.error(CLASS_NAME, "shutdown", "Unable to stop event monitoring job in a timely manner for device " + job.getDevice().toString(), new Object[0]);
            } catch (NullPointerException e) {
                // Do Nothing. In theory, getClientThread should not return null, but if it does, we will remove it from the list.
                // This will happen if the shutdown() is called before the thread is created.
            }

            // Remove the job if the client thread has died or is null otherwise keep running
            if (job.getClientThread() == null || !job.getClientThread().isAlive()) {
                // Jobs whose thread is still alive stay registered after shutdown returns.
                currentEventMonitorJobs.remove(job.getDevice().getSystemUUID());
            }
        }
    }

    public String getBaseDir() {
        return baseDir;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }
}
