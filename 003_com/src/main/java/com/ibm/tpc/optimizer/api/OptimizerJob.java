/*
 * Holds the inputs and database bookkeeping for one optimizer run and reports its end to the run
 * tables and to callers holding its result. The constructor builds a JobInfo with a random run id
 * and its own job logger; putJobOnActiveList then publishes a TPCAsyncResult under that id with
 * status -1. When the work ends, completeJob writes the finish time and status to T_RUNS and
 * T_RUN_JOBS, returns the job logger, and removes the result from the active list, setting its
 * final status. Fields are public and other classes read them directly, as OptimizerComponent.run
 * does with jobInfo.
 */
package com.ibm.tpc.optimizer.api;

import com.ibm.log.FileHandler;
import com.ibm.log.LogEventListener;
import com.ibm.log.util.LogException;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.gui.optimizer.StorageOptimizerReportInputs;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * The way to start a Job is to create a new OptimizerJob and queue it up to the job queue.
 */
public class OptimizerJob {

    protected String className = OptimizerJob.class.getName();
    
    private static ILogger msgLogger = OptimizerConstants.msgLogger;
    private static ILogger traceLogger = OptimizerConstants.traceLogger;


    /**
     * Set in the constructor; completeJob and the status updates dereference it without a null
     * check.
     */
    public JobInfo jobInfo = null;
    public StorageOptimizerInputs inputs = null;
    public StorageOptimizerReportInputs repInputs = null;

    public OptimizerEntityMap iDb = null;
    public Set collectorSubSystemSet = null;
    
    public List planList = null;

    /**
     * Kinds of job kept in baseJobType; the constructor copies the caller's value without checking
     * it against these.
     */
    public static int BASE_COLLECTOR_JOB = 1;
    public static int BASE_ANALYZER_JOB = 2;
    public static int BASE_PLANNER_JOB = 3;
    public static int BASE_UNKNOWN_JOB = -1;

    public int baseJobType = BASE_UNKNOWN_JOB;

    public static int START_COLLECTION = 1;
    public static int START_ANALYSIS = 2;
    public static int START_PLANNING = 3;
    public static int START_EFFECTOR = 4;
    public static int JOB_DONE = 5;
    public int jobState = -1;

    private boolean bCreateDiskMagicTemplates = false;

    /**
     * inputs must be non-null because its repInputs is read here; the job id becomes part of the
     * JobInfo and of the job logger's key.
     */
    public OptimizerJob(String jobId, StorageOptimizerInputs inputs, int baseJob) throws IOException, LogException
    {
        jobInfo = createJob(jobId);
        this.inputs = inputs;
        this.repInputs = inputs.repInputs;
        this.baseJobType = baseJob;
    }

    private void updateTRunJobsJobStatus(DBConnection conn, int status, long finishTime) throws SQLException{
        String methodName = "updateTRunJobsJobStatus";
        DBPreparedStatement dbStmt = null;
        int submitStatus = 0;
        String sqlStmt = "UPDATE  T_RUN_JOBS  SET FINISH_TIME = ?, RETURN_CODE = ?, " +
                        "SUBMIT_STATUS = ? WHERE SCHEDULE_ID = ? AND JOB_RUN_NUMBER = ?";

        try {
            dbStmt = conn.prepareStatement(sqlStmt);

            // Maps the caller's status to the stored code: 1 becomes 0 and any other value becomes
            // 8, so completeJob(0) writes 8. That one code fills both RETURN_CODE and
            // SUBMIT_STATUS.
            submitStatus = status == 1 ? 0 : 8;

            dbStmt.setLong(1, finishTime);
            dbStmt.setInt(2, submitStatus);
            dbStmt.setInt(3,submitStatus);
            dbStmt.setInt(4, this.inputs.scheduleId);
            dbStmt.setInt(5, this.inputs.jobRunNumber);

            dbStmt.executeUpdate();
            // Commits on its own, so this row stays written even if a later step fails.
            conn.commit();
        }
        catch(SQLException e) {
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            // Rollback undoes only this uncommitted update; if rollback itself fails, its
            // exception is thrown in place of the original one.
            try {
                conn.rollback();
            }catch(SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw se;
            }
            throw e;
        }
        finally{
           // A close failure is thrown from finally and replaces any exception already leaving the
           // try block.
           try {
              if(dbStmt != null)
                 dbStmt.close();
           }
           catch(SQLException e) {
              traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
              throw e;
           }
        }
    }

    private void updateTRunsStatus(DBConnection conn, int status, long finishTime) throws SQLException{
        String methodName = "updateTRunsStatus";
        DBPreparedStatement dbStmt = null;
        String sqlStmt = "UPDATE  T_RUNS  SET FINISH_TIME = ?, SUCCESSFUL_JOBS = ?, " +
                        "STATUS = ? WHERE SCHEDULE_ID = ? and RUN_NUMBER = ?";
        try {
            dbStmt = conn.prepareStatement(sqlStmt);

            dbStmt.setLong(1, finishTime);
            // SUCCESSFUL_JOBS is set to 1 whatever status is passed; the status itself is stored
            // as a byte in STATUS, so values outside -128 to 127 wrap.
            dbStmt.setInt(2, 1);
            dbStmt.setByte(3, (byte)status);
            dbStmt.setInt(4, this.inputs.scheduleId);
            // The run row is matched on repInputs.analysisJobNumber, while the T_RUN_JOBS update
            // matches inputs.jobRunNumber.
            dbStmt.setInt(5, this.repInputs.analysisJobNumber);

            dbStmt.executeUpdate();
            conn.commit();
        }
        catch(SQLException e) {
            traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            try {
                conn.rollback();
            }catch(SQLException se) {
                se.printStackTrace();
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
                throw se;
            }
            throw e;
        }
        finally{
           try {
              if(dbStmt != null)
                 dbStmt.close();
           }
           catch(SQLException e) {
              traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
              throw e;
           }
        }
    }

    /**
     * PURPOSE  : Update the job status to the given status.
     *
     * INPUTS   :
     *   status - The status to update the job to.
     *
     * OUTPUTS  : None
     *
     * RETURNS  : None
     *
     * @exception if the job could not be updated.
     */

    public void updateJobStatus(int status) throws SQLException{

        // The release below runs even if either update throws, so the connection is always
        // returned.
        DBConnection conn = OptimizerDBUtils.createDBConnection(this, this.jobInfo.getJobLogger());
        try {
        // One timestamp is shared so both tables get the same finish time. T_RUNS is written and
        // committed first, so if the second update fails, the first stays changed.
        long finishTime = CurrentTime.getTimestamp(null).getTime();
        updateTRunsStatus(conn, status, finishTime);
        updateTRunJobsJobStatus(conn, status, finishTime);
        } finally {
        OptimizerDBUtils.releaseDBConnection(conn, this, this.jobInfo.getJobLogger());
        }
    }

    /**
     * PURPOSE  : Get the Device Server Run Number for this job.
     *
     * INPUTS   : None
     *
     * OUTPUTS  : None
     *
     * RETURNS  : An string with the Device Server Run Number for this job.
     */
    public String getOptimizerDeviceServerId(){
        return this.jobInfo.getDeviceServerRunNumber();
    }
    
    public JobInfo createJob(String jobId) throws IOException, LogException
    {
       // The run id is a random whole number from 0 to 9999999; for example, Math.random() of
       // 0.1234567 gives "1234567".
       String dsrId = new Integer((int)(Math.random() * 10000000)).toString();
       boolean asyncJob = true;
       JobInfo jobInfo = new JobInfo(dsrId, jobId, asyncJob);
       
       // The logger is keyed by the random id and the job id and takes its message texts from the
       // named resource bundle; completeJob hands it back through returnJobLogger.
       ILogger jobLogger = LogManagerFactory.getJobLogger("control", dsrId, jobId);
       jobLogger.setMessageFile("com.ibm.tpc.optimizer.api.resources.OptimizerManagerMsgs");
       jobInfo.setJobLogger(jobLogger);
       jobInfo.setJobStatus(2);
       jobInfo.setJobLogger(jobLogger);
       
       return jobInfo;
    }

    public TPCAsyncResult putJobOnActiveList()
    {
        String dsrId = jobInfo.getDeviceServerRunNumber();
        TPCAsyncResult rc = new TPCAsyncResult();
        rc.setJobId(this.getOptimizerDeviceServerId());
        String[] str = new String[1];
        str[0] = this.getLogFileName();
        rc.setResults(str);
        // -1 stays on this shared result object until completeJob removes it from the active list
        // and sets the final status.
        rc.setStatus(-1);
        // Must run before completeJob; otherwise the remove there finds nothing and the final
        // status is set on no result.
        ServiceUtils.activeJobs.put(dsrId, rc);
        return rc;
    }
    
    public String getLogFileName()
    {
       ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
       String dir;
       String name;
       FileHandler fh = null;
       StringBuffer sb = new StringBuffer();
       if (jobLogger != null)
       {
          // Only the first FileHandler among the listeners is used; with no logger or no
          // FileHandler the result is an empty string. Example: dir "logs" and name "run1.log"
          // give "logs/run1.log" where the separator is '/'.
          LogEventListener[] handler = jobLogger.getLogEventListeners();
          for (int i=0; i<handler.length; i++) 
          if (handler[i] instanceof FileHandler) 
          {
             fh = (FileHandler)handler[i];
             break;
          }
          
          if (fh != null)
          {
             dir = fh.getFileDir();
             name = fh.getFileName();
             sb.append(dir);
             sb.append(File.separatorChar);
             sb.append(name);
          }
       }
       return sb.toString();
    }

    public void logJobQueuedMessage()
    {
        ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
       
        if (jobLogger != null) {
            jobLogger.message(IRecordType.TYPE_INFO,
                                  this,
                                  "logJobQueuedMessage",
                                  "HWNOP0038I");
        }
    }
    
    /**
     * A database failure does not escape: the SQLException goes to the job log and the status
     * given to the async result becomes 0, even if 1 was passed.
     */
    public void completeJob(int status) {

        String methodName = "completeJob";
        ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            
        try
        {
            updateJobStatus(status);
        }
        catch (SQLException se)
        {
            status = 0;
            
            if (jobLogger != null) {
                jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "HWNOP0013E", se.getMessage());
            }
        }
        finally
        {
            // Runs on success and failure alike, and needs jobInfo to be non-null even though the
            // logger lookup above allows null.
            String dsrId = jobInfo.getDeviceServerRunNumber();
            
            LogManagerFactory.returnJobLogger(jobLogger);
            jobLogger = null;
           
            // Removing by run id ends the job's entry in the active list and returns the result
            // object callers hold; if no entry exists, no status is set.
            TPCAsyncResult rc = (TPCAsyncResult)ServiceUtils.activeJobs.remove(dsrId);
            if (rc != null) {
                rc.setStatus(status);
            }
        }
    }
    
    public ILogger getJobLogger() {
        ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
        return jobLogger;
    }
    
    /**
     * Only stored and returned here; other classes set and read it.
     */
    public boolean isCreateDiskMagicTemplates() {
        return bCreateDiskMagicTemplates;
    }


    public void setCreateDiskMagicTemplates(boolean bCreateDiskMagicTemplates) {
        this.bCreateDiskMagicTemplates = bCreateDiskMagicTemplates;
    }
}
