/*
 * Base for an external process job: it holds the ids, file names, timeout, credential, status and
 * device data that a launcher needs, and writes them out as Java Properties input. The input is
 * fillBaseProperties plus the subclass's sub-job properties, either streamed by
 * writeProcessInputFile or returned by generateProcessInputProperties. File names that are not set
 * default to the sub-job id plus a suffix, and that id is fixed on first read, so the defaults
 * share one prefix. Completion is shared between threads through one lock and condition:
 * notifyProcessComplete sets a flag and wakes every thread blocked in waitSubJobComplete.
 */
package com.ibm.tpc.epm.impl;

import com.ibm.srm.utils.logging.JobType;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.saas.request.Attachment;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BasicExternalProcess implements IExternalProcess {
    
    /**
     * Values for the operation field, which fillBaseProperties writes as the DEVICE_TASK property;
     * PROBE is the default.
     */
    public static final String DISCOVERY = "discovery";
    public static final String PROBE = "probe";
    public static final String TESTCONNECTION = "connecttest";
    public static final String GETUSERS = "getusers";
    public static final String PERF_MON = "performance_monitor";
    public static final String EVENT_COLLECTION = "collectEvents";
    public static final String CAPACITY_PROBE = "capacity_probe";
    public static final String NODE_MINI_PROBE = "NODE";
    public static final String CREATE_VOLUME = "create_volume";
    public static final String DELETE_VOLUME = "delete_volume";
    public static final String MAP_VOLUME = "map_volume";
    public static final String UNMAP_VOLUME = "unmap_volume";
    public static final String RESIZE_VOLUME = "resize_volume";

    // Inverse lookup from ControlOperation to the operation string used by the control input file
    public static Map<DiskManagerConstants.ControlOperation, String> controlOpToString;
    static {
        // Built once when the class loads; only the five volume operations are mapped, so get
        // returns null for any other ControlOperation.
        Map<DiskManagerConstants.ControlOperation, String> hm = new HashMap<DiskManagerConstants.ControlOperation, String>();
        hm.put(DiskManagerConstants.ControlOperation.VOL_CREATE, BasicExternalProcess.CREATE_VOLUME);
        hm.put(DiskManagerConstants.ControlOperation.VOL_DELETE, BasicExternalProcess.DELETE_VOLUME);
        hm.put(DiskManagerConstants.ControlOperation.VOL_ASSIGN, BasicExternalProcess.MAP_VOLUME);
        hm.put(DiskManagerConstants.ControlOperation.VOL_UNASSIGN, BasicExternalProcess.UNMAP_VOLUME);
        hm.put(DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE, BasicExternalProcess.RESIZE_VOLUME);
        // The wrapper makes the shared map read-only: a put through controlOpToString throws
        // UnsupportedOperationException.
        controlOpToString = Collections.unmodifiableMap(hm);
    }

    /**
     * True if <code>this</code> has been notified as complete
     */
    public boolean isCompleted() {
        return cCompleted;
    }

    /**
     * Set after the process has been completed for this subjob
     */
    protected boolean cCompleted = false;
    //
    // Process Priority
    //----------------------------------------------------------------
    protected int priority = 0;
    //
    // File Locations
    //----------------------------------------------------------------
    protected String execFilePath = null;
    protected String processInputFilename = null;
    protected String logMessagesFilename = null;
    protected String statusFilename = null;
    protected String resultsFilename = null;
    //
    // Process Identifiers
    //----------------------------------------------------------------
    protected String jobId = null;
    /**
     * Base of the launch script name; the exec path getters put the server bin directory before it
     * and .bat or .sh after it.
     */
    protected String launch_BaseName = "invalid";

    //
    // Name of file where collector puts its updates.
    //----------------------------------------------------------------
    protected String outputFilename = null;

    //
    // Dynamically Created 
    //----------------------------------------------------------------
    protected String subJobId = null;
    //
    // Process Id & Work Dir
    //-----------------------------------------------------------------------------------------------------------------
    protected int processId;
    protected String workingDir;
    protected int primaryCollectorID = -1;
    //
    // Timeout
    //----------------------------------------------------------------
    protected int overallTimeout = -1;
    //
    // Credentials
    //----------------------------------------------------------------
    protected String password = null;
    //
    // Status
    //----------------------------------------------------------------
    protected EPStatus epStatus = new EPStatus(EPStatus.NEW);
    //
    // Operation is the type of collection to be done (e.g. discovery, probe, etc. )
    //-----------------------------------------------------------------------------------------------------------------
    protected String operation = PROBE;
    /** The kind of job the process runs for (probe, discovery, ...), set by the device's process. */
    protected JobType jobType = null;

    public BasicExternalProcess() {
    }

    /** A copy of the given process to be run again: its settings and data, with a new status. */
    protected BasicExternalProcess(BasicExternalProcess that) {
        // epStatus, cCompleted and the lock pair are not copied, so the copy starts NEW and not
        // completed, with its own wait condition.
        this.priority = that.priority;
        this.execFilePath = that.execFilePath;
        this.processInputFilename = that.processInputFilename;
        this.logMessagesFilename = that.logMessagesFilename;
        this.statusFilename = that.statusFilename;
        this.resultsFilename = that.resultsFilename;
        this.jobId = that.jobId;
        this.launch_BaseName = that.launch_BaseName;
        this.outputFilename = that.outputFilename;
        this.subJobId = that.subJobId;
        this.processId = that.processId;
        this.workingDir = that.workingDir;
        this.primaryCollectorID = that.primaryCollectorID;
        this.overallTimeout = that.overallTimeout;
        this.password = that.password;
        this.operation = that.operation;
        this.jobType = that.jobType;
        // Both maps already exist here, because field initializers run before the constructor body
        // even when they are declared further down; putAll copies the entries, but the values
        // themselves stay shared with the source.
        this.cSupplementalData.putAll(that.cSupplementalData);
        this.cDeviceID = that.cDeviceID;
        this.cDeviceName = that.cDeviceName;
        this.cDeviceDisplayName = that.cDeviceDisplayName;
        this.postProcessData.putAll(that.postProcessData);
        this.launchedWithCollector = that.launchedWithCollector;
    }

    public JobType getJobType() {
        return jobType;
    }

    public int getPriority() {
        return priority;
    }

    public String getLaunchBaseName() {
        return launch_BaseName;
    }

    public String getExecFilePath() {
        String mExecFilePath = null;

        // Chooses the script by the OS code from ExternalProcessMgrUtils; any code other than 0, 1
        // or 2 returns null.
        switch (ExternalProcessMgrUtils.getOSType()) {
            case 0: // Windows
                mExecFilePath = getWindowsExecFilePath();
                break;

            case 1: // AIX
                mExecFilePath = getAIXExecFilePath();
                break;

            case 2: // Linux
                mExecFilePath = getLinuxExecFilePath();
                break;

            default:
                break;
        }

        return mExecFilePath;
    }

    protected String getWindowsExecFilePath() {
        // No separator is added here, so the bin directory string must end with one; e.g. base
        // name x gives the bin directory followed by x.bat.
        return ExternalProcessMgrUtils.getServerBinDir() + getLaunchBaseName() + ".bat";
    }

    protected String getLinuxExecFilePath() {
        return ExternalProcessMgrUtils.getServerBinDir() + getLaunchBaseName() + ".sh";
    }

    protected String getAIXExecFilePath() {
        return ExternalProcessMgrUtils.getServerBinDir() + getLaunchBaseName() + ".sh";
    }

    //
    // Input File name
    //----------------------------------------------------------------
    public String getProcessInputFilename() {
        // A null or empty field falls back to the sub-job id, e.g. ArrayA-7 gives
        // ArrayA-7_input.txt; the log, status and results getters below follow the same rule.
        if (processInputFilename != null && processInputFilename.length() != 0) {
            return processInputFilename;
        }
        return getSubJobId() + "_input.txt"; // default file name
    }

    //
    // Log name 
    //----------------------------------------------------------------
    public String getLogMessagesFilename() {
        if (logMessagesFilename != null && logMessagesFilename.length() != 0) {
            return logMessagesFilename;
        }
        return getSubJobId() + "_job.log"; // default file name
    }

    //
    // Status File name
    //----------------------------------------------------------------
    public String getStatusFilename() {
        if (statusFilename != null && statusFilename.length() != 0) {
            return statusFilename;
        }
        return getSubJobId() + "_status.txt"; // default file name
    }

    //
    //Results File name
    //----------------------------------------------------------------
    public String getResultsFilename() {
        if (resultsFilename != null && resultsFilename.length() != 0) {
            return resultsFilename;
        }
        return getSubJobId() + "_results.txt"; // default file name
    }

    //
    // Name of file where collector puts its updates.
    //----------------------------------------------------------------
    public String getOutputFilename() {
        // Unlike the other name getters, this one stores its default in the field, so later calls
        // keep returning it even if setSubJobId changes the id.
        if (outputFilename == null || outputFilename.length() == 0) // create a default file name
        {
            outputFilename = getSubJobId() + "_output.txt";
        }
        return outputFilename;
    }

    //
    // JobId
    //----------------------------------------------------------------
    public String getJobId() {
        return jobId;
    }

    //
    // Get Sub Job Id
    //----------------------------------------------------------------
    public String getSubJobId() {
        // Made on the first read when no id is set: the job id plus a random number from 0 to 999,
        // e.g. job J1 and 0.4235 give J1423. Storing it keeps every name derived from it the same
        // on later calls.
        if (subJobId == null || subJobId.length() == 0) {
            subJobId = getJobId() + ((int) (Math.random() * 1000));
        }
        return subJobId;
    }

    //
    // Set Process Id
    //----------------------------------------------------------------
    public void setProcessId(int procId) {
        processId = procId;
    }

    //
    // Get Process Id
    //----------------------------------------------------------------
    public int getProcessId() {
        return processId;
    }

    //
    // Set Working Dir
    //----------------------------------------------------------------
    public void setWorkingDir(String pWorkingDirectory) {
        workingDir = pWorkingDirectory;
    }

    //
    // Get Working Dir
    //----------------------------------------------------------------
    public String getWorkingDir() {
        return workingDir;
    }

    //
    // Input File
    //----------------------------------------------------------------
    public void writeProcessInputFile(OutputStream pOutStream) throws IOException {
        // The base block is written first, then the subclass's, and each store writes its own
        // block to the same stream; Properties.store leaves the stream open for the caller.
        storeBaseProperties(pOutStream);
        storeSubJobProperties(pOutStream);
    }

    //
    // Overall Timeout
    //----------------------------------------------------------------
    public int getOverallTimeout() {
        return overallTimeout;
    }

    //
    // Notify this job is complete to all waiting threads
    //----------------------------------------------------------------
    public void notifyProcessComplete() {
        // The flag is set while the lock is held, so a waiter cannot check it and then miss the
        // signal.
        cCompleteLock.lock();
        try {
            cCompleted = true;
            cCompleteCondition.signalAll(); // wake up anybody waiting for complete
        }
        finally {
            cCompleteLock.unlock();
        }
    }

    //
    // Wait for this job is complete
    //----------------------------------------------------------------
    public boolean waitSubJobComplete() {
        // A timeout of 0 means waiting with no limit.
        return waitSubJobComplete(0);
    }

    /**
     * Blocks until notifyProcessComplete has run or pTimeout milliseconds pass, and a value of 0
     * or less waits without limit; it returns the flag, so a call made after completion returns
     * true at once.
     */
    public boolean waitSubJobComplete(long pTimeout) {
        cCompleteLock.lock(); // will lock here until we acquire the lock
        long mStartTS = System.currentTimeMillis();
        long mTO = pTimeout;
        try {
            // The flag is checked again each time await returns, so a spurious wakeup or an
            // interrupt does not end the wait early.
            while (cCompleted == false) {
                try {
                    if (pTimeout > 0) {
                        // A timed await returns false when its time runs out, which ends the loop
                        // with the flag still false.
                        if (!cCompleteCondition.await(mTO, TimeUnit.MILLISECONDS)) {
                            break; // timeout exceeded
                        }
                    }
                    else {
                        cCompleteCondition.await();
                    }
                }
                catch (InterruptedException pEx) {
                    // An interrupt does not end the wait. With a timeout, the remaining time is
                    // recomputed, e.g. a 5000 ms timeout interrupted after 2000 ms waits up to
                    // 3000 ms more; without a timeout the loop simply waits again.
                    if (pTimeout > 0) {
                        long mDiff = System.currentTimeMillis() - mStartTS;
                        if (mDiff < pTimeout) {// message was possibly received before timeout
                            mTO = pTimeout - mDiff;
                        }
                        else { // timeout exceeded
                            break;
                        }
                    }
                }
            }
            return cCompleted; // if false, timeout occurred waiting for completion
        }
        finally {
            cCompleteLock.unlock();
        }
    }

    // SubJobComplete condition
    final Lock cCompleteLock = new ReentrantLock();
    final Condition cCompleteCondition = cCompleteLock.newCondition();
    //
    // Credential for password
    //----------------------------------------------------------------
    public String getCredential() {
        return password;
    }

    /**
     * Keeps the caller's object itself, so later changes to it show in getStatus and toString.
     */
    public void setStatus(EPStatus pStatus) {
        epStatus = pStatus;
    }

    /**
     * Default for processes with no extra work: always true, and unlike the interface method it
     * declares no exception.
     */
    public boolean performAdditionalOperations() {
        return true;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setExecFilePath(String execFilePath) {
        this.execFilePath = execFilePath;
    }

    public void setProcessInputFilename(String processInputFilename) {
        this.processInputFilename = processInputFilename;
    }

    public void setLogMessagesFilename(String logMessagesFilename) {
        this.logMessagesFilename = logMessagesFilename;
    }

    public void setStatusFilename(String statusFilename) {
        this.statusFilename = statusFilename;
    }

    /**
     * Sets the same field as setProcessInputFilename, so whichever is called last wins.
     */
    public void setInputFilename(String inputFilename) {
        this.processInputFilename = inputFilename;
    }

    public void setOutputFilename(String outputFilename) {
        this.outputFilename = outputFilename;
    }

    public void setResultsFilename(String resultsFilename) {
        this.resultsFilename = resultsFilename;
    }

    /** The registered collector that runs this process (CollectorTaskManager queues it there); -1 for any. */
    public int getPrimaryCollectorID() {
        return primaryCollectorID;
    }

    public void setPrimaryCollectorID(int primaryCollectorID) {
        this.primaryCollectorID = primaryCollectorID;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setSubJobId(String subJobId) {
        this.subJobId = subJobId;
    }

    public void setOverallTimeout(int overallTimeout) {
        this.overallTimeout = overallTimeout;
    }

    public void setCredential(String password) {
        this.password = password;
    }

    /**
     * Returns the held object itself, so a caller's setters change this process's status.
     */
    public EPStatus getStatus() {
        return epStatus;
    }

    //----------------------------------------------------------------
    // Store properties that are common for all collector types
    //----------------------------------------------------------------
    protected void storeBaseProperties(OutputStream pOutStream) throws IOException {
        // store writes the comment line and a timestamp line before the entries.
        Properties mBaseProperties = new Properties();
        fillBaseProperties(mBaseProperties);
        mBaseProperties.store(pOutStream, "Base parameters");
    }

    public Properties generateProcessInputProperties() {
        Properties inputProperties = new Properties();
        // The base keys go in first, so any key the subclass sets again replaces the base value in
        // this one Properties object.
        fillBaseProperties(inputProperties);
        generateSubJobProperties(inputProperties);
        return inputProperties;
    }

    public Attachment[] buildAttachments(final Properties props) throws IOException {
        // No attachments by default: callers get null, not an empty array.
        return null;
    }

    protected void fillBaseProperties(Properties pProps) {
        // jobId must be set before this runs, because Properties, being a Hashtable, throws
        // NullPointerException on a null value; reading the sub-job id here creates it if none is
        // set.
        pProps.setProperty("ep_jobid", getJobId());
        pProps.setProperty("ep_subjobid", getSubJobId());
        pProps.setProperty("ep_logsettingsfile", LogManagerFactory.getDataStoreFilepath());
        pProps.setProperty("ep_joblogfile", getLogMessagesFilename());
        pProps.setProperty("ep_outputfile", getOutputFilename());
        pProps.setProperty("ep_statusfile", getStatusFilename());
        pProps.setProperty("ep_resultsfile", getResultsFilename());

        // DEVICE_TASK carries the operation string, which is PROBE unless setOperation has changed
        // it.
        pProps.setProperty("DEVICE_TASK", operation);
    }

    protected abstract void storeSubJobProperties(OutputStream pOutStream) throws IOException;

    protected abstract void generateSubJobProperties(Properties properties);

    public String getOperation() {
        return this.operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String toString() {
        // E.g. J1/ArrayA-7/EPStatus(status=NEW, progress=0, maxstep=0, processExitValue=0);
        // reading the sub-job id may create it.
        return getJobId() + "/" + getSubJobId() + "/" + epStatus.toString();
    }

    /**
     * This map could be used in PostProcessing to store job related data
     */
    private Map<String, Object> cSupplementalData = new HashMap<String, Object>();

    public Object addSupplementalData(String pKey, Object pValue) {
        // Returns the value the key held before, or null if it had none.
        return cSupplementalData.put(pKey, pValue);
    }

    public Object getSupplementalData(String pKey) {
        return cSupplementalData.get(pKey);
    }

    /*
     * ID to uniquely identify the device which the API is running against.
     */
    private int cDeviceID = -1;

    public void setDeviceID(int pDevID) {
        this.cDeviceID = pDevID;
    }

    public int getDeviceID() {
        return this.cDeviceID;
    }
    private String cDeviceName = null;

    public void setDeviceName(String pDevName) {
        this.cDeviceName = pDevName;
    }

    public String getDeviceName() {
        return this.cDeviceName;
    }

    // display name of the subsystem; the device name is used when it is null
    private String cDeviceDisplayName = null;

    protected void populateJobIDs(Token pToken, NAPI pAPI) {
        // The token's job must be present in ServiceUtils.activeJobs; its run number and job id
        // form an id such as msg.control.12.345.
        JobInfo bJobInfo = (JobInfo) ServiceUtils.activeJobs.get(pToken.getJobId());
        setJobId("msg.control." + bJobInfo.getDeviceServerRunNumber() + "." + bJobInfo.getJobId());
        String pDN = pAPI.getDisplayName();

        // A display name longer than 50 characters is cut to its first 49. A null or blank name,
        // checked after the cut, is replaced by the device type. E.g. name ArrayA and token 7 give
        // the sub-job id ArrayA-7.
        if (pDN != null && pDN.length() > 50) {
            pDN = pDN.substring(0, 49);
        }
        if (pDN == null || pDN.trim().length() == 0) {
            pDN = pAPI.getDeviceType().toString();
        }
        setSubJobId(pDN + "-" + pToken.getTokenId());
    }

    /** The job ids of a process for an SMI-S provider, its display name or URL naming the sub job. */
    protected void populateJobIDs(Request pRequest, CIMOM pCIMOM, com.ibm.tpc.discovery.interfaces.JobInfo pSubJob) {
        // The job id is the request's prefix and run number, e.g. prefix P and run 3 give P.3.
        setJobId(pRequest.getJobPrefix() + "." + pRequest.getDeviceServerRunNumber());
        String pDN = pCIMOM.getDisplayName();
        // Here the blank check comes first, so a blank display name is replaced by the service
        // URL, and that URL is then cut to 49 characters if it is longer than 50.
        if (pDN == null || pDN.trim().length() == 0) {
            pDN = pCIMOM.getServiceUrl();
        }
        if (pDN != null && pDN.length() > 50) {
            pDN = pDN.substring(0, 49);
        }
        setSubJobId(pDN + "-" + pSubJob.getId());
    }

    protected void populateJobIDs(Request pRequest, NAPI pAPI, com.ibm.tpc.discovery.interfaces.JobInfo pSubJob) {
        // Same naming as the CIMOM form, but the name is cut before the blank check, and a blank
        // name falls back to the device type.
        setJobId(pRequest.getJobPrefix() + "." + pRequest.getDeviceServerRunNumber());
        String pDN = pAPI.getDisplayName();

        if (pDN != null && pDN.length() > 50) {
            pDN = pDN.substring(0, 49);
        }
        if (pDN == null || pDN.trim().length() == 0) {
            pDN = pAPI.getDeviceType().toString();
        }
        setSubJobId(pDN + "-" + pSubJob.getId());
    }

    // Data kept for post processing
    private Map<String,Object> postProcessData = new HashMap<String,Object>();

    @Deprecated
    public void setPostProcessData(Map<String,Object> postProcessData) {
        // Replaces the map with the caller's own object, so later changes made through either
        // reference are seen by both.
        this.postProcessData = postProcessData;
    }

    @Deprecated
    public List<StorageVolume> getDeletedVolumes() {
        // The container is stored before it is returned, so items added to the returned list stay
        // in the map; a value of another type under this key fails the cast with
        // ClassCastException.
        if ( postProcessData.get("DELETED_VOLUMES") == null)
            postProcessData.put("DELETED_VOLUMES", new ArrayList<StorageVolume>() );
        
        return (List<StorageVolume>) postProcessData.get("DELETED_VOLUMES");
    }

    @Deprecated
    public void setDeletedVolumes(List<StorageVolume> deletedVolumes) {
        postProcessData.put("DELETED_VOLUMES", deletedVolumes);
    }

    @Deprecated
    public Map<Integer, Set<String>> getVolumeHostAssignments() {
        if ( postProcessData.get("VOLUME_HOST_ASSIGNMENTS") == null)
            postProcessData.put("VOLUME_HOST_ASSIGNMENTS", new HashMap<Integer, Set<String>>());
        
        return (Map<Integer, Set<String>>) postProcessData.get("VOLUME_HOST_ASSIGNMENTS");
    }

    @Deprecated
    public Map<Integer, Set<String>> getVolumeHostUnassignments() {
        if ( postProcessData.get("VOLUME_HOST_UNASSIGNMENTS") == null)
            postProcessData.put("VOLUME_HOST_UNASSIGNMENTS", new HashMap<Integer, Set<String>>());
        
        return (Map<Integer, Set<String>>) postProcessData.get("VOLUME_HOST_UNASSIGNMENTS");
    }

    @Deprecated
    public Map<Integer, Map<String, StorageVolume>> getSubsystemToVolInfoMap() {
        if ( postProcessData.get("SUBSYSTEM_TO_VOLINFO_MAP") == null)
            postProcessData.put("SUBSYSTEM_TO_VOLINFO_MAP", new HashMap<Integer, Map<String, StorageVolume>>());
        
        return (Map<Integer, Map<String, StorageVolume>>) postProcessData.get("SUBSYSTEM_TO_VOLINFO_MAP");
    }

    @Deprecated
    public Map<String, String> getPortToHostMap() {
        if ( postProcessData.get("PORT_TO_HOST_MAP") == null)
            postProcessData.put("PORT_TO_HOST_MAP", new HashMap<String, String>());
        
        return (Map<String, String>) postProcessData.get("PORT_TO_HOST_MAP");
    }

    public String getDeviceDisplayName() {
        // Falls back to the device name while no display name has been set.
        return (cDeviceDisplayName == null ? getDeviceName() : cDeviceDisplayName);
    }

    public void setDeviceDisplayName(List<? extends DiskManagerOperation> pOpData) {

        // All operations in the list are assumed to be for the same subsystem,
        // so the first one is used to set the display name.
        StorageSubsystem storSys = pOpData.get(0).getStorageSubsystem();

        setDeviceDisplayName(storSys);

    }
    /**
     * Set the device display name from the subsystem's user provided name,
     * or its display name if none is set.
     * @param storSys
     */
    public void setDeviceDisplayName(StorageSubsystem storSys) {
        String subsystemDisplayName = storSys.getUserProvidedName();
        // An empty user-provided name counts as unset, so the subsystem's display name is used
        // instead.
        if (subsystemDisplayName == null || subsystemDisplayName.isEmpty()) {
            subsystemDisplayName = storSys.getDisplayName();
        }
        cDeviceDisplayName = subsystemDisplayName;
    }

    /**
     * 
     * @param subsystemID
     * @param volumeName
     * @return int volumeID
     */
    @Deprecated
    public int getVolumeAutoID(Integer subsystemID, String volumeName) {
        int volumeID = 0;

        // The SUBSYSTEM_TO_VOLINFO_MAP entry and its inner map for subsystemID must already exist,
        // or these lookups throw NullPointerException; only a missing volume name yields 0.
        Map<Integer, Map<String, StorageVolume>> subsystemtToVolInfoMap =
                (Map<Integer, Map<String, StorageVolume>>) postProcessData.get("SUBSYSTEM_TO_VOLINFO_MAP");
        Map<String, StorageVolume> hm = subsystemtToVolInfoMap.get(subsystemID);
        StorageVolume sv = hm.get(volumeName);

        if (sv != null) {
            volumeID = sv.getSvid();
        }

        return volumeID;
    }

    private boolean launchedWithCollector = false;

    public boolean isLaunchedWithCollector() {
        return launchedWithCollector;
    }

    public void setLaunchedWithCollector(boolean launchedWithCollector) {
        this.launchedWithCollector = launchedWithCollector;
    }
}
