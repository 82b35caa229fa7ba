/*
 * Runs a scheduled optimizer job and reads back the jobs of a schedule run. run keeps the job and
 * its JobRun, then calls doOptimizerJobList, which loads the optimizer inputs stored for the
 * schedule and hands them to doOptimization. doOptimization binds to the device server's optimizer
 * service, fills the performance inputs and the parsed source and target entity maps, submits the
 * collector, and records the returned log file name and device server job id through
 * AnalyzerJobListHandlr. getJobs turns the t_run_jobs rows of one schedule run into a linked list
 * of SchHistoryJobNode. The connection from the constructor is shared by every database step.
 */
package com.ibm.tpc.server.guireq.optimizer;

import com.ibm.log.util.LogException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.gui.optimizer.OptimizerInvoker;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputPool;
import com.ibm.tpc.optimizer.api.IOptimizerServiceAPI;
import com.ibm.tpc.optimizer.framework.common.InvalidParameterException;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ServerJob;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TOptimizerInputs;
import com.syrerio.itsrm.scheduler.SchHistoryJobNode;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;
import java.net.SocketException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
* OptimizerJobListHandlr issues optimizer job.
*/
public class OptimizerJobListHandlr implements ServerJob
{
//Static data members
private static String className = OptimizerJobListHandlr.class.getName();

//Additional Instance data members
private Connection con;
/**
 * Set by run from job; doOptimizerJobList and doOptimization read it, so run must be called first.
 */
private JobRun jobRun;
private VMJobResults job;

/**
 * Bound in each doOptimization call to the service on the host and port that dr holds.
 */
private IOptimizerServiceAPI optimizerService;
private DeviceRequest dr = null;


//==============================   methods       ===========================

/**
 * Constructor
 */  
public OptimizerJobListHandlr(Connection con)
{
  // Used for all reads and updates here and handed on to TOptimizerInputs and
  // AnalyzerJobListHandlr; it is never closed in this class.
  this.con = con;
}

/**
 * @see com.syrerio.itsrm.TStorm.server.svp.ServerJob#run(VMJobResults, String[])
 */
public int run(VMJobResults job, String[] parms)
{
  String methodName = "OptimizerJobListHandlr.run";
  if (TraceLogger.enableTrace)
    TraceLogger.entry(className, "run", "job, parms");
  // 8 is the failure code; it stays only if doOptimizerJobList throws, otherwise its return value
  // replaces it.
  int completionCode = 8;

  this.job = job;
  jobRun = job.getJobRun();

  MessageLog.logMessage("HWNOP0001I", jobRun.schedCreator, jobRun.getSchedName()); 

  try
  {
    completionCode = doOptimizerJobList();
  }
  catch (Exception e)
  {
    // With no exception text, the message gets a fixed "device server connection" text.
    if (e.getMessage() == null)
      MessageLog.logMessage("HWNOP0002E", "device server connection");     	
    else
      MessageLog.logMessage("HWNOP0002E", e.getMessage());
    
    if (TraceLogger.enableTrace)
      TraceLogger.exception(className, methodName, e);
    completionCode = 8;
  }

  if (TraceLogger.enableTrace)
    TraceLogger.exit(className, "run", completionCode);
  return completionCode;
}

private int doOptimizerJobList() throws GeneralException, AccessDeniedException, InvalidParameterException, SQLException,  IOException, LogException, SocketException {
	String methodName = "doPlannerJobList";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "");
    }
    
    int rc = 0;

    //read the optimizer inputs stored for this schedule.
    TOptimizerInputs    inputAccessor;
	OptimizerInvoker optInputData = null;
    inputAccessor = new TOptimizerInputs(con);
    // Reads the inputs saved for this schedule under the optimizer report job id; doOptimization
    // uses the result without a null check.
    optInputData = inputAccessor.getEntitiesByID(jobRun.schedID,CreateOptimizationHandler.OPTIMIZER_OPT_REPORT_JOB_ID);
	
	// The select is closed before the long-running service call.
	inputAccessor.closeSelect();
	inputAccessor = null;
	
	rc = doOptimization(optInputData);
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(className, methodName, rc);
	return rc;
}

/**
 * Keeps only digits, plus a '-' when it is the first character, e.g. "-12a3" gives "-123" and
 * "x-5" gives "5"; null gives null and "" gives "".
 */
public static String getOnlyNumerics(String str) {
   if (str == null) {
        return null;
    }
    StringBuffer strBuff = new StringBuffer();
    for(int i = 0;i<str.length();i++){
    char c = str.charAt(i);
    if (i==0 && c=='-') //minus negative number
  	strBuff.append(c);
    if (Character.isDigit(c)) {
        strBuff.append(c);
    }
    }
    return strBuff.toString();
}

/**
 * Builds a map from subsystem id to a list of StorageOptimizerInputPool; null input gives an empty
 * map. If a subsystem id repeats, the later pool list replaces the earlier one.
 */
public HashMap getEntityMapFromEntityStr(String entityStr){
  HashMap retEntityMap = new HashMap();
   
   if (entityStr == null){
		return retEntityMap;
	}
	String delim = AnalyzerJobListHandlr.ENTITYSTR_SUBSYS_DELIM;
    // Each part holds one subsystem and its pools, split apart by the delimiter constants of
    // AnalyzerJobListHandlr.
    String[] subSysParts = entityStr.split(delim);
	if (subSysParts!= null && subSysParts.length>0){
	for (int i=0;i<subSysParts.length;i++){
		String[] subSysStr = subSysParts[i].split(AnalyzerJobListHandlr.ENTITYSTR_SUBSYS_POOL_DELIM);
		//e.g. subsystem:9526(12;34;65),subsystem:9487(8484)
		
		
		if (subSysStr.length>0){
		   // With no colon indexOf is -1, so the whole text is stripped to digits.
		   int colonIndex = subSysStr[0].indexOf(':');
		   String tSubSysStr = getOnlyNumerics(subSysStr[0].substring(colonIndex+1));
		   String subSysId = tSubSysStr;
		   
		   // Each subsystem part must contain the subsystem/pool delimiter, because index 1 is
		   // read without a length check.
		   String[] poolStr = subSysStr[1].split(AnalyzerJobListHandlr.ENTITYSTR_POOL_DELIM);
		   List poolIdList = new LinkedList();
		   for (int poolIndex=0;poolIndex<poolStr.length;poolIndex++){
				String iopoolIDStr = poolStr[poolIndex];
				// Only the last pool entry carries the closing character, which is turned into a
				// space and then removed by trim.
				if (poolIndex==poolStr.length-1){
					char noChar = ' ';
					iopoolIDStr = iopoolIDStr.replace(AnalyzerJobListHandlr.ENTITYSTR_SUBSYS_POOL_FINAL,noChar); 
				}
				String[] iopoolID = iopoolIDStr.split(":");
				// An entry is "pool" or "pool:iogroup"; the pool must be a plain integer or
				// NumberFormatException is thrown.
				int poolID = Integer.parseInt(iopoolID[0].trim());
				String iogroupID = null;
				int ioID;
				if (iopoolID.length>1){
					iogroupID = iopoolID[1].trim();
					// The io group text is stripped to digits, e.g. "x12" gives 12.
					String idStr = getOnlyNumerics(iogroupID);
					ioID = new Integer(idStr).intValue();
				} else {
					// -1 marks a pool given with no io group.
					ioID = -1;
				}
				
				StorageOptimizerInputPool pool = new StorageOptimizerInputPool(poolID,ioID);
				poolIdList.add(pool);
		   }
		   
			
		   // For "subsystem:9526" the text after the colon gives key 9526.
		   retEntityMap.put(Integer.parseInt(subSysId),poolIdList);
		}
	   
	}

	}
	return retEntityMap;
  
}
/**
 * Submit optimization job to the device server
 *
 */
private int doOptimization (OptimizerInvoker optInput) throws AccessDeniedException, InvalidParameterException, SQLException, LogException, IOException, SocketException {
  String methodName = "doOptimization";
  
  
  if (TraceLogger.enableTrace)
  {
    TraceLogger.entry(className, methodName, "");
  }

  // Returned unchanged when the submission succeeds; only a failed bind returns 8.
  int rc = -0x1000;
  
  dr = new DeviceRequest();

  // Fills in the device server host, port and id that the bind and the run id update below use.
  DeviceRequestHndlr.initDeviceServerComm(dr); 
  
  optimizerService = (IOptimizerServiceAPI) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "OptimizerService",
		  IOptimizerServiceAPI.class);
  
  // A null from bind means the service is not reachable; the error is logged and 8 is returned.
  if (optimizerService == null) {
	  MessageLog.logMessage("SRV0450E", IOptimizerServiceAPI.class.getName());
	  return 8;
  }

  //
  //call get collector method.
  //
  optInput.perfInputs.jobType = 2;
  // Schedule id and run number come from the started job, so the collector output is linked to
  // this run.
  StartedJob stJob = job.getStartedJob();
  optInput.perfInputs.scheduleId = stJob.jobRun.schedID;
  optInput.perfInputs.jobRunNumber = stJob.runNumber;
  
  // repInputs refers to the same report inputs object, so the entity maps set next are seen
  // through perfInputs too.
  optInput.perfInputs.repInputs = optInput.optimizationReportInputs;
  optInput.optimizationReportInputs.analysisJobNumber = stJob.jobRun.schedRunNumber;
  optInput.optimizationReportInputs.sourceSubsystemIDS = getEntityMapFromEntityStr(optInput.optimizationReportInputs.sourceEntities);
  optInput.optimizationReportInputs.targetSubsystemIDS = getEntityMapFromEntityStr(optInput.optimizationReportInputs.targetEntities);
  // The inputs are checked before the collector is started with the same job name and inputs.
  optimizerService.optimizerCheckCollectorInput(jobRun.jobName, optInput.perfInputs);
  TPCAsyncResult asyncResult = optimizerService.optimizerReportCollector(jobRun.jobName, optInput.perfInputs);
  
  //get the documents of output.
  String[] results = (String[]) asyncResult.getResults();
  
  AnalyzerJobListHandlr analyzer = new AnalyzerJobListHandlr(con);
  // The first result string is stored as the job's log file name.
  analyzer.update_job_log_filename(results[0],stJob.jobRun.schedID,stJob.jobRun.runNumber);
  // The service job id arrives as a string and must parse as an int.
  analyzer.update_job_device_server_run_id(stJob.jobRun.schedID,stJob.jobRun.schedRunNumber,dr.deviceServerID,Integer.parseInt(asyncResult.getJobId())) ;

  
  if (TraceLogger.enableTrace)
    TraceLogger.exit(className, methodName, rc);
  return rc;
}


/**
 * Gets the jobs run for a schedule run
 * @param scheduleId Is the ID of the schedule
 * @param sidRunNumber Is the run number of the schedule
 *
 * @return the first job node of the list, or null if there are none
 */
 public SchHistoryJobNode getJobs(int scheduleId,int sidRunNumber)
   throws SQLException
 {
   // The query only reads; the caller's connection stays open.
   if (TraceLogger.enableTrace)
     TraceLogger.entry(className, "getJobs", "queryNode");
   SchHistoryJobNode jobHdr = null;
   SchHistoryJobNode jobNode = null;     // current node
 
   // One Date and one formatter in the default locale are reused for every row.
   Date date = new Date();
   DateFormat df = DateFormat.getDateTimeInstance();

   String query = null;
   Statement statement = null;
   ResultSet results = null;

   try {
	   // Both ids are ints joined into the SQL text. The left join keeps jobs with no host row,
	   // and then os_type reads as 0.
	   query = 
			"select    job_run_number"
		+	"                    ,           j.computer_id"  
	   +	"                ,           submit_status" 
	   +	"                ,           return_code"       
	   +	"                  ,           start_time"        
	   +	"                   ,           finish_time"   
	   +	"                  ,           log_file_name"     
	   +	"                ,           device_server_run_id" 
	   +	"         ,           resource_type"     
	   +	"                ,           h.os_type"
	   +	"                    ,           j.cluster_rg_id" 
			+	"                from      t_run_jobs j left join t_res_host h on j.cluster_rg_id = h.computer_id"
		+	" where     (schedule_id ="
		+	"     " + Integer.toString(scheduleId) 
		+	" and     "
           +	" sid_run_number =  " + Integer.toString(sidRunNumber)  + " ) "    ;

     statement = con.createStatement();
     results = statement.executeQuery(query);
     while (results.next()) {
       // The first row becomes the head; each later row is linked after the current node, so the
       // list keeps the result-set order.
       if (jobHdr == null) {
         jobNode = new SchHistoryJobNode();
         jobHdr = jobNode;
       }
       else {
         jobNode.next = new SchHistoryJobNode();
         jobNode = jobNode.next;
       }
       jobNode.jobNumber = results.getInt(1);
       jobNode.computerID = results.getInt(2);
       int submitStatus = results.getInt(3);
       jobNode.returnCode = results.getInt(4);
       jobNode.startTime = results.getLong(5);
       jobNode.finishTime = results.getLong(6);
       jobNode.logFileName = results.getString(7);
       jobNode.deviceRunNumber = results.getInt(8);
       jobNode.resourceType = results.getShort(9);
       short osType = results.getShort(10);
       // Cluster resource groups take their id from column 11; otherwise only resource types 121
       // and 117 get computer set to the computer id as text.
       if (Constants.isClusterResourceGroup(osType)) {
         jobNode.isClusterResourceGroup = true;
         jobNode.clusterResourceGroupID = results.getInt(11);
       }
       else if (jobNode.resourceType == 121 || jobNode.resourceType == 117) {
         jobNode.computer = new Integer(jobNode.computerID).toString();
       }

       // A time of 0 or less has no display string.
       if (jobNode.startTime > 0) {
         date.setTime(jobNode.startTime);
         jobNode.startTimeString = df.format(date);
       }
       else
         jobNode.startTimeString = null;

       if (jobNode.finishTime > 0) {
         date.setTime(jobNode.finishTime);
         jobNode.finishTimeString = df.format(date);
       }
       else jobNode.finishTimeString = null;

       // Submit status -1 or -2 (request timeout) overrides the stored return code.
       if (submitStatus == -1) {
         jobNode.returnCode = -1;
       }
       else if (submitStatus == -2) { // request timeout
         jobNode.returnCode = -2;
       }
     }
   }
   finally {
     // Close errors are ignored, so an SQLException from the query itself is what reaches the
     // caller.
     if (results != null) {
       try {
         results.close();
       }
       catch (Exception e) {;}
     }
     if (statement != null) {
       try {
         statement.close();
       }
       catch (Exception e) {;}
     }
   }

   SchHistoryJobNode traceResult = jobHdr;
   if (TraceLogger.enableTrace)
     TraceLogger.exit(className, "getJobs", traceResult);
   // null when the schedule run has no job rows.
   return jobHdr;
}

public static void main (String[] args){
	Connection con = null;
	
	
	// The null connection is allowed here because getEntityMapFromEntityStr never touches the
	// database.
	OptimizerJobListHandlr handler = new OptimizerJobListHandlr(con);
	
	String str = "subsystem:9526(12;34;65),subsystem:9487(8484)";
	// Parses the sample string and discards the map.
	handler.getEntityMapFromEntityStr(str);
}

}
