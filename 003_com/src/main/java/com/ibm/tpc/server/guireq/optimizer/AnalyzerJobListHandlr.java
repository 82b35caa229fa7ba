/*
 * Runs a scheduled performance-analysis job. It loads the optimizer inputs saved for the schedule
 * run, connects to the device server's optimizer service, fills in the analysis parameters and
 * starts a background collector run there. run is the entry point; it calls doAnalysisJobList,
 * which reads the inputs and passes them to doAnalysis. doAnalysis binds the service, submits the
 * work, then records the returned log file name and device-server job id in T_RUN_JOBS and T_RUNS.
 * getSubsystemListFromEntityStr turns the report's source-entity text into subsystem ids for the
 * collector. All SQL uses the one connection given to the constructor, and the job, jobRun and dr
 * fields are set during run and doAnalysis before later steps read them.
 */
package com.ibm.tpc.server.guireq.optimizer;

import com.ibm.log.util.LogException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.gui.optimizer.OptimizerInvoker;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.optimizer.api.IOptimizerServiceAPI;
import com.ibm.tpc.optimizer.framework.common.InvalidParameterException;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ServerJob;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TOptimizerInputs;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;
import java.net.SocketException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *********************************************************************************
 * Job handler for a list of tasks of Performance type.<br>
 *
 */
public class AnalyzerJobListHandlr implements ServerJob {
    private static String className = AnalyzerJobListHandlr.class.getName();
    
    /**
     * Shared by every database step in this class; each update commits on it, and the class never
     * closes it.
     */
    private Connection con = null;        // database connection
    /**
     * Set at the start of run; doAnalysis reads its started-job data for the schedule and run
     * numbers.
     */
    private VMJobResults job = null;        // configuration file & user for this job
    private JobRun jobRun = null;        // details for this job run
    /**
     * Filled by DeviceRequestHndlr.initDeviceServerComm in doAnalysis; its host and port locate
     * the optimizer service, and its device server id is written to T_RUNS.
     */
    private DeviceRequest dr = null;    // Cached data retrieved from the config file
    
    /**
     * Bound once per analysis in doAnalysis; if the registry lookup gives null, the job ends with
     * code 8.
     */
    private IOptimizerServiceAPI optimizerService= null; 
        
    /******************************************************************************
    / Constructor.
     */
    public AnalyzerJobListHandlr(Connection con) {
        this.con = con;
    }
    
    /**********************************************************************************
     * The entry point used to run the job handler class.    <p>
     * 
     * @param job the VM job results object associated with the current job 
     * @param parms parsed arguments for the current job
     */
    public int run(VMJobResults job, String[] parms) {
        String methodName = "AnalyzerJobListHandler.run";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "run", "job, parms");
        
        this.job = job;
        jobRun = job.getJobRun();
        
        MessageLog.logMessage("HWNOP0001I", jobRun.schedCreator, jobRun.getSchedName());
        
        // Starts at 8, the failure code, so only a value returned by doAnalysisJobList replaces
        // it.
        int completionCode = 8;

        try {
            completionCode = doAnalysisJobList();
        } catch (Exception e) {
            // Any exception ends here, including one from the device server call or from parsing
            // its job id; a null message is replaced by a generic text naming the device server
            // connection.
            if (e.getMessage() == null) { // then we didn't get a message from the server, so log a generic one
                MessageLog.logMessage("HWNOP0002E", "device server connection");
            } else {
                MessageLog.logMessage("HWNOP0002E", e.getMessage());
            }
            
            // Write exception details to the server trace.
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            completionCode = 8;
        }
        
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "run", completionCode);
        return completionCode;
    }

    /**********************************************************************************
     * Handle a list of performance tasks.<br>
     *
     * @return the job completion code
     */
    private int doAnalysisJobList() throws Exception {
        String methodName = "doPlannerJobList";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");
        int rc = 0;

        // First, get the optimizer inputs for this run.
        TOptimizerInputs inputAccessor =                 
                new TOptimizerInputs(con); 
        OptimizerInvoker optInputData = 
            inputAccessor.getEntitiesByID(jobRun.schedID, jobRun.schedRunNumber);
        
        // The inputs were looked up by schedule id and schedule run number; the select is closed
        // and the accessor dropped before the analysis call starts.
        inputAccessor.closeSelect();
        inputAccessor = null;

        // Now, call the Optimizer to do the analysis
        rc = doAnalysis(optInputData);

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, rc);
        return rc;
    }


  
    /**
     * These delimiters describe the entity string parsed below; the subsystem-pool one is a
     * regular expression, hence the escaped parenthesis, because String.split takes a pattern.
     */
    public static String ENTITYSTR_SUBSYS_DELIM = ","; // Separate Sub systems 
    public static String ENTITYSTR_POOL_DELIM = ";";   // Separate Ext pools
    public static String ENTITYSTR_SUBSYS_POOL_DELIM = "\\("; // Separate sub system and pools
    public static char ENTITYSTR_SUBSYS_POOL_FINAL =')'; // Last char in sub system, pools.
    
    /**
     * From the entity string data, extract the list of subsystems
     */
    public int[] getSubsystemListFromEntityStr(String entityStr) {
        // the string will look like:
        //S:subsystem:9526(P:extpool:11:1;P:extpool:10:1),S:subsystem:9487(P:extpool:8:1;P:extpool:7:1)
        // NOTE: in some cases there are no pools specified, so this: S:subsystem:9526 
        int retSubSysList[] = null;
        // Splits on the commas between subsystems; pools inside parentheses are separated by
        // semicolons, so a pool list is never cut here. The two-subsystem example above gives two
        // parts, so the result has two slots.
        String subSysParts[] =  entityStr.split(ENTITYSTR_SUBSYS_DELIM);
        int j = 0;
        if (subSysParts !=null) {
            if (subSysParts.length>0) {
                // allocate this int array
                retSubSysList = new int[subSysParts.length];
                // walk down string array and get integer id from the subsysshort name
                for (int i=0;i<subSysParts.length;i++) {
                    // Cuts each part at the first '(' so only the subsystem token is left, e.g.
                    // 'S:subsystem:9526'; a part with no pools stays whole.
                    String subSysStr[] = subSysParts[i].split(ENTITYSTR_SUBSYS_POOL_DELIM);
                    if(subSysStr.length>0) {
                        // Takes the text after the first colon ('subsystem:9526' in the example)
                        // and passes it to getOnlyNumerics; new Integer then throws
                        // NumberFormatException if the result is not a plain integer. With no
                        // colon, indexOf gives -1 and substring(0) keeps the whole token.
                        int k = subSysStr[0].indexOf(':');
                        String tSubSysStr = OptimizerJobListHandlr.getOnlyNumerics(subSysStr[0].substring(k+1));
                        retSubSysList[j++] = new Integer(tSubSysStr);
                    }
                }
            } // end if zero length array
        } // end if string array non-null
        // Holds one id per comma-separated part, in input order; a null entityStr throws
        // NullPointerException at the split, which is why doAnalysis checks for null first.
        return retSubSysList;
    }
    
    

    /**
     * This method performs the actual analysis.
     */
    private int doAnalysis(OptimizerInvoker optInput) 
      throws GeneralException, AccessDeniedException, InvalidParameterException, 
             SQLException, LogException, IOException, SocketException {
        String methodName = "doAnalysis";
        
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");
        // This value is not changed on the success path, so a completed submission returns -4096;
        // only an unbound service returns 8 here, and other failures leave by exception.
        int rc = -4096;
        // A fresh request object per analysis; initDeviceServerComm fills it with the device
        // server's configuration and messaging details.
        dr = new DeviceRequest();
        
        // get DS configuration data and DM messaging connection data
        DeviceRequestHndlr.initDeviceServerComm(dr);    
        
        // Looks up the remote optimizer service by name at the configured device server host and
        // port.
        this.optimizerService= (IOptimizerServiceAPI) ServiceRegistry.bind(dr.deviceServerHost, 
                dr.deviceServerPort, "OptimizerService", IOptimizerServiceAPI.class);
        
        if (this.optimizerService==null) {
           MessageLog.logMessage("SRV0450E", IOptimizerServiceAPI.class.getName());
           return 8;
        }
        
        
        /******* fill in optimizer parameters ********/
        optInput.perfInputs.jobType = 1; // specifies analysis job
        // Job type 1 marks the request as an analysis; perfInputs is given a reference to the same
        // report inputs object, so the collector sees those settings.
        optInput.perfInputs.repInputs = optInput.optimizationReportInputs;
        // Subsystem ids are set only when source entities exist; otherwise subSystemId keeps
        // whatever the loaded inputs held.
        if (optInput.optimizationReportInputs.sourceEntities!=null) {
        	 optInput.perfInputs.subSystemId = 
             		getSubsystemListFromEntityStr(optInput.optimizationReportInputs.sourceEntities);
		}
        
        // Schedule id and run numbers come from the started job: perfInputs gets the job run
        // number, while the report inputs get the schedule run number as the analysis job number.
        StartedJob stJob = job.getStartedJob();
        optInput.perfInputs.scheduleId = stJob.jobRun.schedID;
        optInput.perfInputs.jobRunNumber = stJob.runNumber;
        optInput.optimizationReportInputs.analysisJobNumber = stJob.jobRun.schedRunNumber ;
        
        // Validates the collector input before anything is started; if it throws, nothing is
        // submitted and run turns the exception into code 8.
        optimizerService.optimizerCheckCollectorInput(jobRun.jobName, optInput.perfInputs);
        
        // start a background run for performance data
        TPCAsyncResult arc = optimizerService.optimizerCollector(jobRun.jobName, optInput.perfInputs);
        // The first result string is used as the log file name, and the async job id must parse as
        // an int; both are written back so the schedule run can be matched to the device-server
        // job.
        String results[] = (String[]) arc.getResults();
        // The log file row is keyed by the job's runNumber, whereas the device-server id update
        // below uses schedRunNumber.
        update_job_log_filename( results[0], stJob.jobRun.schedID, stJob.jobRun.runNumber);
        update_job_device_server_run_id(stJob.jobRun.schedID, stJob.jobRun.schedRunNumber, dr.deviceServerID, Integer.parseInt(arc.getJobId()));
        
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, rc);
        return rc;    
    }
    
    /**
     * Stamps the T_RUN_JOBS row for one schedule and job run with the log file name and a start
     * time in milliseconds from CurrentTime, then commits on the shared connection.
     */
    public void update_job_log_filename(String logFileName, 
                                                int schedID , int runNumber) throws SQLException {
        
        PreparedStatement dbStmt =  null;
        String sqlStmt = 
             "UPDATE  T_RUN_JOBS " +
             " SET LOG_FILE_NAME = ?, START_TIME = ?" +
             " WHERE SCHEDULE_ID = ? AND JOB_RUN_NUMBER = ?";
         dbStmt = con.prepareStatement(sqlStmt);
         long startTime = CurrentTime.getTimestamp(null).getTime();
         dbStmt.setString(1, logFileName );
         dbStmt.setLong(2, startTime );
         dbStmt.setInt(3, schedID );
         dbStmt.setInt(4,runNumber );
         dbStmt.executeUpdate();
         con.commit();
         dbStmt.close();
    }
  
    
    private void dump_t_runs_andt_run_jobs_table(int schedID , int runNumber) throws SQLException {
        PreparedStatement dbStmt =  null;
        
        String sqlStmt = 
                 "SELECT  SCHEDULE_ID, RUN_NUMBER, NUMBER_JOBS, SUCCESSFUL_JOBS, " +
                 "FINISH_TIME, STATUS, DEVICE_SERVER_RUN_ID, DEVICE_SERVER_ID" +
                 " FROM T_RUNS WHERE SCHEDULE_ID = ? ";
             dbStmt = con.prepareStatement(sqlStmt);
             System.out.println("ScheduleId:"+schedID);
             dbStmt.setInt(1, schedID);
             ResultSet resultSet = dbStmt.executeQuery();
             while(resultSet.next()) {
                 int deviceServerId = resultSet.getInt( "DEVICE_SERVER_ID");
                 int deviceServerRunId = resultSet.getInt("DEVICE_SERVER_RUN_ID");
                    System.out.println("T_RUNS: sched:"+schedID+ " run:"+runNumber+
                          " devServerId:"+deviceServerId+" deviceServerRunId:"+deviceServerRunId);
             }
              resultSet.close();
             dbStmt.close();
    }
       
    /* Sets the device server id and device server run id in T_RUNS
     * for the given schedule run.
    */
    private void update_t_runs_for_device_server_id(int dataSchedId,  
             int dataRunNumber, int deviceServerId,int deviceRunNumber) throws SQLException {
                
       
        
                PreparedStatement dbStmt =  null;
                String sqlStmt = 
                     "UPDATE  T_RUNS " +
                     " SET DEVICE_SERVER_ID = ?, DEVICE_SERVER_RUN_ID = ?" +
                     " WHERE SCHEDULE_ID = ? AND RUN_NUMBER = ?";
                 // Keyed by SCHEDULE_ID and RUN_NUMBER; it commits at once, so this change stands
                 // even if the later T_RUN_JOBS update fails.
                 dbStmt = con.prepareStatement(sqlStmt);
                 long startTime = CurrentTime.getTimestamp(null).getTime();
                 dbStmt.setInt(1, deviceServerId );
                 dbStmt.setInt(2, deviceRunNumber );
                 dbStmt.setInt(3, dataSchedId );
                 dbStmt.setInt(4, dataRunNumber );
                 dbStmt.executeUpdate();
                 con.commit();
                 dbStmt.close();
        
    }
    
    /**
     * Stores the device-server run id on every T_RUN_JOBS row whose SID_RUN_NUMBER matches the
     * schedule run, then commits.
     */
    private void update_t_runs_jobs_for_device_server_id(int dataSchedId,  
                         int dataRunNumber, int deviceRunNumber) throws SQLException {
                            
     
                          PreparedStatement dbStmt =  null;
                          String sqlStmt = 
                                   "UPDATE  T_RUN_JOBS " +
                                   " SET DEVICE_SERVER_RUN_ID = ?" +
                                   " WHERE SCHEDULE_ID = ? AND SID_RUN_NUMBER = ?";
                               dbStmt = con.prepareStatement(sqlStmt);
                            
                               dbStmt.setInt(1, deviceRunNumber );
                               dbStmt.setInt(2, dataSchedId );
                               dbStmt.setInt(3, dataRunNumber );
                               dbStmt.executeUpdate();
                               con.commit();
                               dbStmt.close();
                      
    }
    
    /**
     * Updates T_RUNS first, then T_RUN_JOBS; each commits on its own, so a failure in the second
     * leaves the first in place.
     */
    public void update_job_device_server_run_id(int dataSchedId,  
                        int dataRunNumber, int deviceServerId,int deviceRunNumber) 
                          throws SQLException {
                                
        update_t_runs_for_device_server_id( dataSchedId, dataRunNumber,  deviceServerId,deviceRunNumber);
        update_t_runs_jobs_for_device_server_id( dataSchedId , dataRunNumber, deviceRunNumber);
               
    }
    
    // test method
    public static void main(String args[]) {

        Connection c = null;
        AnalyzerJobListHandlr hl = new AnalyzerJobListHandlr(c);
        String subsys= "subsystem:9526(),subsystem:9487()";
        hl.getSubsystemListFromEntityStr(subsys);

    }

}
