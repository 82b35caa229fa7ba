package com.ibm.tpc.common.api;

import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;

/**
 * @summary This interface provides a means to manage (cancel) jobs
 *          in the system, and to retrieve job logs.
 */
public interface IJobMgmtService {

    /**
     * Get the job status for the given id
     * @param assignedJobId the job id
     * @return the asynch result object
     */
    TPCAsyncResult getJobStatus(String assignedJobId) 
            throws TPCRemoteException;

    /**
     * Wait for a job to complete
     * @param assignedJobId the job id
     * @return the TPCAsyncResult object containing the status at completion
     */
    TPCAsyncResult waitForJobToComplete(String assignedJobId) 
            throws TPCRemoteException;

    /**
     * Cancel a job.
     * @param assignedJobId the job id
     */
    void cancelJob(String assignedJobId) 
            throws TPCRemoteException;

    /**
     * Reads a job log.
     * @param assignedJobId the job id
     * @param logType       specifies which log to read.
     * @param position      the position from which to read
     * @param count         the number of bytes to read. 
     * @return the log response
     */
    ReadLogResponse getLog(String assignedJobId, byte logType, LogFilePos position, int count)
            throws TPCRemoteException;

    /**
     * Reads a job log.
     * @param assignedJobId the job id
     * @param logType       specifies which log to read.
     * @param position      the position from which to read
     * @param creatorName   the creator name
     * @param count         the number of bytes to read. 
     * @return the log response
     */
    ReadLogResponse getLog(String assignedJobId, byte logType, LogFilePos position, String creatorName, int count)
            throws TPCRemoteException;

    /**
     * Variant that finds the log by subsystem id and host id instead of a job id. count is a byte
     * count, as in the job-id forms.
     */
    ReadLogResponse getLog(int subsystemId, String hostId, byte logType, LogFilePos position, int count)
    		throws TPCRemoteException;

    /**
     * Same as the previous method, with the log creator's name as an extra selector.
     */
    ReadLogResponse getLog(int subsystemId, String hostId, byte logType, LogFilePos position, String creatorName, int count)
    		throws TPCRemoteException;

    /**
     * Marks the action as being processed by an external process.
     * @param actionId      primary key of the action to mark
     * @param statusExtln   the status to mark the action with
     * @return <code>true</code>, if the action was marked, or
     *         <code>false</code> otherwise.
     */
    boolean markActionForExternalProcess(int actionId, short statusExtln);

}
