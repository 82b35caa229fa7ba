/*
 * Reconciles a schedule's started runs in the database with the jobs that are actually still
 * running, then closes out runs that can no longer finish. handle reads the pending job rows of
 * the schedule's started runs and groups them by computer. It then asks each agent, the server's
 * own job handler, or the native agent service which of those jobs are still running. Jobs nobody
 * reports as running are sent to the scheduler as finished with fixed exit and status codes, with
 * extra waits for native agents. It then checks device-server runs, closes stale runs, and returns
 * the refreshed node list. The helpers share one database connection and statement held in
 * instance fields, and handle opens and returns that connection.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.srm.dc.common.sra.client.CommAdapter;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.AgtStatusResp;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.SchCommon;
import com.syrerio.itsrm.scheduler.SchHistoryRequestNode;
import com.syrerio.itsrm.scheduler.ScheduleGuiHandler;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Per-call state lives in instance fields. The helpers getAgents, getJobType, confirmJobs,
 * getJobTimeData, clearOldRuns and refreshNodes all use the connection that handle obtained. So
 * they only work between handle's Server.getConnection call and the point where handle returns the
 * connection.
 */
public class UpdateJobStatusHndlr implements RequestHandler, ThrowAway
{
	/**
	 * Set from the request's queryID at the start of handle and read by the helpers for their
	 * schedule filters.
	 */
	int         schedID ;
	/**
	 * Obtained in handle and returned to the pool on handle's error exits and at its end. Helpers
	 * use it but never close it.
	 */
	Connection  connection;
	ResultSet   results;
	/**
	 * Each helper creates a fresh Statement here and closes it again. Closing the Statement also
	 * closes the ResultSet held in results.
	 */
	Statement   statement;
    /**
     * Filled by the helpers' SQL error paths and by scheduler replies with status 12. If it is
     * still set at the end of handle, the response becomes status 12 with this message, and the
     * field is cleared.
     */
    String      errorMessage;
    int         numberSubmitted;
	/**
	 * Filled by getAgents with one AgentData per computer id, in ascending computer id order.
	 */
	ArrayList agtList = new ArrayList(20);
	
	/**
	 * One t_run_jobs row of a started run: the job's run number, the schedule run it belongs to,
	 * and its log file name.
	 */
	private static class AgentRunJobs
	{
	   public int    jobRunNumber;
	   public int    schedRunNumber;
	   public String logFileName;
	}
	
	/**
	 * Per-computer work list. agtRunJobs maps job run number to AgentRunJobs. agtResponse stays
	 * null when the computer's running jobs could not be obtained, and such a computer is left
	 * alone in the marking step.
	 */
	private static class AgentData
	{
		public int   	        agtId;
		/**
		 * After the removal steps in handle, only jobs that nobody reported as running are left in
		 * this map.
		 */
		public HashMap          agtRunJobs = new HashMap();
		public AgtStatusResp    agtResponse;
		boolean isServerJob = false;
	}
	/**
	 * Shared by every handler instance and schedule, and accessed only while synchronized on the
	 * map itself. It maps a native-agent job run number to the database time in ms when that job
	 * was first found residual. A job is marked only when a later call finds its entry more than
	 * 60,000 ms old. For example, an entry at 1,000,000 is kept at 1,050,000 and marked at
	 * 1,070,000.
	 */
	private static Map<Integer,Long> candidateJobsToMarkCompleted = new HashMap<Integer, Long>();
	/**
	 * Holds the time_stamp and start_time columns of one t_run_jobs row. Both stay 0 when
	 * getJobTimeData finds no row.
	 */
	private static class JobTimeData
	{
		public long timeStamp;
		public long startTime;
	}

	/**
	 * Response status is 0 with the node list, 4 when some agent's running jobs could not be
	 * obtained, or 12 on a database or scheduler error. Status 4 does not stop the remaining
	 * steps, so later steps can overwrite it with 12.
	 */
	public Response handle(Request request, Transceiver transceiver) 
	{
		if (TraceLogger.enableTrace)
		{
		    TraceLogger.entry(UpdateJobStatusHndlr.class.getName(),
		                      "handle",
		                      new String[] {"request","transceiver"},
		                      new Object[] {request,transceiver});
		}
		Response    response;
	    response = Response.getResponse((short) 0,null);
		
		// The request data must be a SchHistoryRequestNode. Its queryID is the schedule id used in
		// all the queries below.
		SchHistoryRequestNode reqNode  = (SchHistoryRequestNode)request.requestData;
		schedID = reqNode.queryID;
	
		connection = Server.getConnection();
		// Without a connection nothing is read or changed, and the caller just gets GEN0050E.
		if (connection == null)
		{
		    Server.setResponseError(response,"GEN0050E");
		    Response traceResult2 = response;
		    if (TraceLogger.enableTrace)
		    {
		        TraceLogger.exit(UpdateJobStatusHndlr.class.getName(),
		                         "handle",traceResult2);
		    }
		    return traceResult2;
		}

		try
		{
			// On a database error getAgents throws GeneralException, and the call ends with status
			// 12 before any agent is contacted.
			getAgents(reqNode, agtList);
		} catch (GeneralException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(UpdateJobStatusHndlr.class.getName(), "handle", e);
			}
			if (connection != null)
			{
				Server.returnConnection(connection);
				connection = null;
			}	
	        response.status = 12;
	        response.errorMessage = e.getMessage();
			Response traceResult = response;
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UpdateJobStatusHndlr.class.getName(), "handle", traceResult);
			}
			return traceResult;

		}

		Request     agtRequest; 
        AgtStatusResp agtResp;

                      
		// One request object is built once and reused for every non-native agent in the loop
		// below.
		agtRequest = new Request();
		agtRequest.typeCode = RequestCode.AGENT;
		agtRequest.serviceName = RequestCode.serviceNames[request.typeCode];
		agtRequest.subType      = 5;
		agtRequest.requestData = new AgentRequestData();
		int agentID;
		Response                agtResponse;
		AgentManager agtMgr = Server.getAgentManager();
        AgentManager.AgentAddress agent = null;
        Vector vctRunningJobs;
        
        // Read once per call and applied to every computer. A null value, whether from no row or a
        // read error, leaves computers with a positive id on the agent path.
        String jobType = getJobType(schedID);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","Starting for loop for agtList");
		}

		for (int i=0; i < agtList.size(); i++)
		{
			AgentData ag = (AgentData)agtList.get(i);
			agentID = ag.agtId;
			boolean isServerJob= false;
			// A computer counts as a server job when its id is 0 or less, when the job type is
			// "a", or when it is a native agent and isRunningOnServer accepts the job type.
			if(agentID  > 0) {
				if (null != jobType) {
					if (jobType.equals("a"))
						isServerJob = true;
					else{
						if(AgentManager.isNativeAgent(agtMgr.getAgent(agentID)) && isRunningOnServer(jobType)){
							isServerJob = true;
						}
					}
				}
			} else isServerJob = true;
			ag.isServerJob = isServerJob;
			if (!isServerJob)
			{

				agent = agtMgr.getAgent(agentID);

				if (!AgentManager.isNativeAgent(agent))
				{
					// Non-native agents are asked directly. Only a status-0 reply with an
					// AgtStatusResp body fills agtResponse.
					agtResponse = agtMgr.transmitToAgent(agtRequest, null, agentID, false); 
					if (agtResponse != null)
					{
						if (agtResponse.status == 0)
						{
							agtResp = (AgtStatusResp)agtResponse.responseData;
							ag.agtResponse = agtResp;
						} else
						{
							// The error is recorded but the loop continues. This agent's
							// agtResponse stays null, so none of its jobs are marked in this call.
							response.errorMessage = agtResponse.errorMessage;  
							response.status = 4;
						}
					} else
					{
						response.errorMessage = MessageLog.getMessage("JSS0052L");
						response.status = 4; // job not started on agent
					}	
				} else
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(3,getClass().getName(),"handle()","STARTED Getting SRA running jobs");
					}
					// Native agents are queried through the agent service. A null vector means the
					// query failed. An empty vector means no jobs are running, so every pending
					// row of that computer stays residual.
					vctRunningJobs = getRunningJobs(agent);
					if (TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(3,getClass().getName(),"handle()","FINISHED Getting SRA running jobs");
					}
					if (vctRunningJobs != null)
					{
						// The job numbers are wrapped as StartedJob objects so that the removal
						// loop below treats native and non-native replies the same way.
						HashSet hsRunningJobs = new HashSet();
						for (int k=0; k < vctRunningJobs.size(); k++)
						{
							StartedJob startedJob = new StartedJob(new JobRun());
							
							try
							{
								startedJob.runNumber = (Integer) vctRunningJobs.elementAt(k);
								hsRunningJobs.add(startedJob);
							}
							catch (NumberFormatException NFE) 
							{ 
								System.out.println(NFE); 
							}
						}
						agtResp = new AgtStatusResp();
						agtResp.jobs = hsRunningJobs;
						ag.agtResponse = agtResp;
					}
					else
					{
						response.errorMessage = MessageLog.getMessage("JSS0052L");
						response.status = 4; // job not started on agent
					}
				}
			}
			else
			{
				if (TraceLogger.enableTrace)
				{
					TraceLogger.traceMessage(3,getClass().getName(),"handle()","STARTED Getting jobs running on the server");
				}
					// Server jobs are pruned here directly: each job that JobHndlr reports as
					// running is dropped, leaving only jobs that are no longer running.
					Iterator iter = ag.agtRunJobs.values().iterator();
					while (iter.hasNext()) 
					{
						AgentRunJobs ar = (AgentRunJobs) iter.next();
						Integer k = new Integer (ar.jobRunNumber);
						if (JobHndlr.runningOrNot(k)) 
							iter.remove();
					}
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","FINISHED Getting jobs running on the server");
		}

		// remove all the running jobs from the agent data hash map

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","STARTED Removing the running jobs from the agent data hashmap");
		}

		// Removes every job an agent reported as running from that computer's map. Server-job
		// computers are skipped because the loop above already pruned them.
		for (int j=0; j < agtList.size(); j++)
		{
			AgentData ag = (AgentData)agtList.get(j);
			agtResp = ag.agtResponse;
			if (!ag.isServerJob && agtResp != null &&  agtResp.jobs != null)
			{
				Set jobSet = agtResp.jobs;
				Iterator aJobs = jobSet.iterator();
				while(aJobs.hasNext())
				{
					StartedJob job = (StartedJob)aJobs.next();
					Integer jrn = new Integer(job.runNumber);
					ag.agtRunJobs.remove(jrn);
				}
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","FINISHED Removing the running jobs from the agent data hashmap");
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","STARTED Marking residual jobs failed");
		}

		// mark residual runs as failed
        HashMap confirmedJobs = null;
        try {
      		// Re-reads the pending job numbers after all agents were asked. A job whose run left
      		// status '2', or whose submit status changed in the meantime, is missing from this map
      		// and is skipped below.
      		confirmedJobs = confirmJobs(reqNode);
 		} catch (GeneralException e)
 		{
			if (connection != null)
			{
				Server.returnConnection(connection);
				connection=null;
			}	
			response.status = 12;
			response.errorMessage = e.getMessage();
			return(response);
 		}

        if (confirmedJobs != null && confirmedJobs.size() != 0) {
    	    for (int k=0; k < agtList.size(); k++) {
    	   	    AgentData agd = (AgentData) agtList.get(k);
                AgentManager.AgentAddress agentAdd = agtMgr.getAgent(agd.agtId);
                // Only computers whose running jobs are known, or that are server jobs, have their
                // residual jobs marked.
                if (agd.agtResponse != null || agd.isServerJob) {
                    Iterator iterJobs = agd.agtRunJobs.values().iterator();
 	                while (iterJobs.hasNext()) {	
    	                AgentRunJobs ar = (AgentRunJobs) iterJobs.next();
                        Integer k2 = new Integer (ar.jobRunNumber);
                        if (!confirmedJobs.containsKey(k2)) {
                            continue;
                        }
                        // Start time for the job record sent to the scheduler. It stays -1 when
                        // the time lookup fails for a non-native agent.
                        long startTime = -1;
                        try
			            {
                        	JobTimeData jtd = getJobTimeData(schedID, ar.jobRunNumber);
                            startTime = jtd.startTime;
			            }
			            catch (GeneralException e)
			            {
                            startTime = -1;
			            }
                        // do extra checks for native agents
                        if (AgentManager.isNativeAgent(agentAdd)) {
                            try {
                                  long nowMillis = SQLUtil.getTimestamp(connection).getTime();
                                  JobTimeData jtd = getJobTimeData(schedID, ar.jobRunNumber);
                                  // Age is measured on the database clock from time_stamp. For
                                  // example, with time_stamp 1,000,000 the job is skipped at
                                  // 1,100,000 and goes on at 1,200,000, using time_stamp as the
                                  // start time.
                                  if(jtd.startTime == -1) { // The agent has not updated the start time
                                  if (nowMillis - jtd.timeStamp < 180000) {
                              	    continue;
                                  }
                                   startTime  = jtd.timeStamp;
                              }
                              else { // measure the elapsed time with the agent's clock
	                              // Age is measured on the agent's own clock against start_time,
	                              // so differences between the server and agent clocks do not
	                              // matter. A clock read failure (-1) skips the job for this call.
	                              long sraNow=getSRACurrentTime(agentAdd);
                                  if(sraNow == -1 || sraNow - jtd.startTime < 180000){
                                	  continue; // SRA time not available or job started too recently
                                  }
                                  startTime = jtd.startTime;
                              }
                            // The check and the update happen under one lock, so concurrent calls
                            // cannot both insert or both remove the same entry.
                            synchronized (candidateJobsToMarkCompleted) {
                            boolean found = false;
                            boolean markComplete = false;
                            Set<Map.Entry<Integer,Long>> cJobs =
                            candidateJobsToMarkCompleted.entrySet();
                            Iterator<Map.Entry<Integer,Long>> jIter = cJobs.iterator();
                            while ((jIter.hasNext()) && (!found)) {
                                Map.Entry<Integer,Long> jEntry = jIter.next();
                                Integer jRun = jEntry.getKey();
                                if(jRun.intValue() == ar.jobRunNumber) {
                                    Long timeCompleted = jEntry.getValue();
                                    found = true;
                                    if (nowMillis - timeCompleted > 60000) {
                                        markComplete = true;
                                        jIter.remove();
                                    }
            					}
                            	}
                                // First time this job is seen residual: its time is recorded and
                                // marking is put off to a later call.
                                if (!found) {
                                    // we want to wait 60 seconds before proceeding
                                    Integer jRun = new Integer (ar.jobRunNumber);
                                    Long jStopTime = new Long (nowMillis);
                                    candidateJobsToMarkCompleted.put(jRun, jStopTime);
                                    continue;
                                }
                                // The entry exists but is not yet older than 60,000 ms, so it is
                                // kept and the job is skipped.
                                if (!markComplete) {
                                    continue;
                                }
                            }
                        }
			            catch (GeneralException ex)
                        {
                            // A database error during the native checks ends the whole call with
                            // status 12. Jobs already sent to the scheduler earlier in the loop
                            // stay sent.
                            if (connection != null)
                            {
                              Server.returnConnection(connection);
							  connection = null;
                            }	
                            response.status = 12;
                            response.errorMessage = ex.getMessage();
                            return response;
                        }
			            catch (SQLException ex)
                        {
                            if (connection != null)
                            {
                               Server.returnConnection(connection);
							   connection = null;
                            }	
                            response.status = 12;
                            response.errorMessage = ex.getMessage();
                            return response;
			            }
                     } // end native check

	                         // Builds a finished-job record with exit code 40 and job status 67.
	                         // The finish time comes from the server's own clock, not the
	                         // database's. It is sent as a two-phase SCHED request of subtype 1
	                         // through an in-VM transceiver, and the transceiver is closed after
	                         // each job.
	                         JobRun    jr = new JobRun();
    	                     StartedJob sj;
    	                     Response schedResponse;
        
    	                     jr.runNumber = ar.jobRunNumber; 
    	                     jr.schedRunNumber = ar.schedRunNumber;
    	                     sj = new StartedJob(jr);
                            sj.exitCode = 40;
                            sj.jobStatus = 67;
                            sj.pid = -1; 	 		// pid is not available
                            sj.started = startTime;
                            Date now = new Date();
                            sj.finished = now.getTime();
                            sj.logFileName = ar.logFileName;
                            Request schedReq = new Request();
                            schedReq.typeCode = RequestCode.SCHED;
        					schedReq.subType = 1;
        					schedReq.serviceName = RequestCode.serviceNames[schedReq.typeCode];
        					schedReq.userName   = null;
        					schedReq.requestData = sj;
        					schedReq.flags = Request.TWO_PHASE;
           	                VMTransceiver schedTransceiver = new VMTransceiver();
    	                    schedResponse = schedTransceiver.transmitRequest(schedReq,sj);
    	                    if (schedResponse != null)
    	                    {
	                         	// A status-12 reply only records its message, and a later failure
	                         	// overwrites an earlier one. The remaining jobs are still
	                         	// processed.
	                         	if (schedResponse.status == 12)
	                         	{
									// set error in return const
									errorMessage = schedResponse.errorMessage;
								 }
		                    }
    	                    schedTransceiver.close();
        				}
                    }
            	}
        }

        // Drops entries older than 90,000 ms on the database clock. This also covers entries added
        // by calls for other schedules and entries for jobs that were later found running, which
        // would otherwise never be removed. Because marking is checked before this prune in each
        // call, a job seen again in its own schedule's call is judged before its entry can expire
        // there.
        synchronized (candidateJobsToMarkCompleted) {
            if (!candidateJobsToMarkCompleted.isEmpty()) {
                long nowMillis;
                try {
                    nowMillis = SQLUtil.getTimestamp(connection).getTime();
                } catch (SQLException ex) {
                    if (connection != null)
                    {
                       Server.returnConnection(connection);
                       connection = null;
                    }
                    response.status = 12;
                    response.errorMessage = ex.getMessage();
                    return response;
                       }
                Set<Map.Entry<Integer,Long>> cJobs = candidateJobsToMarkCompleted.entrySet();
                Iterator<Map.Entry<Integer,Long>> jIter = cJobs.iterator();
                while (jIter.hasNext()) {
                    Map.Entry<Integer,Long> jEntry = jIter.next();
                    Long jStopTime = jEntry.getValue();
                    if (nowMillis - jStopTime > 90000) {
                        jIter.remove();
            		}
                }
            }
        }

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","FINISHED Marking residual jobs failed");
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","STARTED Setting device server job status");
		}

		// Uses its own pooled connection and only logs its errors, so a failure there does not
		// change this response.
		setDeviceServerJobStatus(schedID);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","FINISHED Setting device server job status");
		}

		try    
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage(3,getClass().getName(),"handle()","STARTED clear out old runs");
			}

			// Runs after the marking and device-server steps, on the shared connection, and
			// commits its update.
			clearOldRuns(reqNode);

			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage(3,getClass().getName(),"handle()","FINISHED clear out old runs");
			}
				
		} catch (GeneralException e)
		{
			if (connection != null)
			{
				Server.returnConnection(connection);
				connection=null;
			}	
			response.status = 12;
			response.errorMessage = e.getMessage();
			return(response);
        }

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","STARTED refresh nodes");
		}

		// Must run before the shared connection is returned below, because the node query uses it.
		response.responseData = refreshNodes(reqNode);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(3,getClass().getName(),"handle()","FINISHED refresh nodes");
		}

        if (connection != null)
        {
           Server.returnConnection(connection);
           connection = null;
        }
		if (errorMessage != null)
		{
			response.status = 12;
			response.errorMessage = errorMessage;
			// Cleared so that the message is not reported again if this instance handles another
			// request.
			errorMessage = null; // reset error message
		}
		Response traceResult = response;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(UpdateJobStatusHndlr.class.getName(), "handle", traceResult);
		}
		return traceResult;														


	}

	/**
	 * Delegates to ScheduleGuiHandler.getNodes using the handler's open connection, and returns
	 * its NameList unchanged.
	 */
	private  NameList refreshNodes(SchHistoryRequestNode schedNode)
	{
		if (TraceLogger.enableTrace)
		{
		    TraceLogger.entry(UpdateJobStatusHndlr.class.getName(),
		                      "refreshNodes",
		                      new String[] {"schedNode"},
		                      new Object[]{schedNode});
		}
		ScheduleGuiHandler schGuihndlr = new ScheduleGuiHandler();
		NameList nlNodes = schGuihndlr.getNodes(connection,schedNode);
		NameList traceResult = nlNodes;
		if (TraceLogger.enableTrace)
		{
		    TraceLogger.exit(UpdateJobStatusHndlr.class.getName(),
		                     "refreshNodes",traceResult);
		}
		return traceResult;
	}    

	/**
	 * Appends to aList one AgentData per computer that has job rows in a started run (run status
	 * '2') of the schedule with submit_status -1 or 51. On an SQLException it sets errorMessage
	 * and throws GeneralException with that message.
	 */
	private  void getAgents(SchHistoryRequestNode queryNode, ArrayList aList)
		throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
		    TraceLogger.entry(UpdateJobStatusHndlr.class.getName(),
		                      "getAgents",
		                      new String[] {"queryNode","aList"},
		                      new Object[]{queryNode,aList});
		}

		try
		{
			String stmt = "select t.computer_id, t.job_run_number, r.run_number, t.log_file_name "
					+ "from      t_runs    r , "
					+ "                 t_run_jobs    t "
					+ "     where     r.schedule_id   =    " + Integer.toString(queryNode.queryID)
					+ "      and r.status   = '" + Integer.toString(2)
					+ "' " + "      and r.schedule_id = t.schedule_id "
					+ "      and r.run_number = t.sid_run_number "
					+ "      and t.submit_status  in (  " + Integer.toString(-1)+", " + Integer.toString(51) + " )"
					+" order by  t.computer_id ";

			statement = connection.createStatement();
			results      = statement.executeQuery(stmt);
			int prev_agt = 0;
			AgentData ad = null;
			int cur_agt;
			
		
			// The rows are ordered by computer_id, so each computer's jobs are contiguous and one
			// AgentData is created per computer. The first row always gets a new AgentData.
			while (results.next())
			{
				cur_agt = results.getInt(1);
				if (ad == null || prev_agt != cur_agt) 
				{
					ad = new AgentData ();
					aList.add(ad);
				}	
				ad.agtId = cur_agt;
				AgentRunJobs arj = new AgentRunJobs();
				arj.jobRunNumber = results.getInt(2);
				arj.schedRunNumber = results.getInt(3);
				arj.logFileName =  results.getString(4);
				// Rows are keyed by job run number, so a repeated number for the same computer
				// keeps the last row read.
				Integer i = new Integer(arj.jobRunNumber); 
				ad.agtRunJobs.put(i,arj);
				prev_agt = cur_agt;
			}
			if (statement != null)
			{
				statement.close();
				statement = null;
			}
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
			{
			   TraceLogger.exception(UpdateJobStatusHndlr.class.getName(),
			                         "getAgents",e);
			}
			try
			{
				if (statement != null)
				{
					statement.close();
					statement = null;
				}
			}
			catch (SQLException e2)
			{ }
			Object[] args = {"t_run_jobs"};
			errorMessage = SQLUtil.getSQLExceptionMsg("SRV0082E", e, args);
			if (TraceLogger.enableTrace)
			{
			    TraceLogger.exit(UpdateJobStatusHndlr.class.getName(),
			                     "getAgents");
			}
			throw new GeneralException(errorMessage);
		}
		if (TraceLogger.enableTrace)
		{
		    TraceLogger.exit(UpdateJobStatusHndlr.class.getName(),
		                     "getAgents");
		}
		return;
	}
	
	
	/**
	 * Returns the job run numbers of the schedule's started runs whose submit_status is still -1
	 * or 51. This is the same filter as getAgents, but not grouped by computer. An empty map means
	 * nothing is pending and no job is marked.
	 */
	private HashMap confirmJobs(SchHistoryRequestNode queryNode)
		throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
		    TraceLogger.entry(UpdateJobStatusHndlr.class.getName(),
		                      "confirmJobs",
		                      new String[] {"queryNode"},
		                      new Object[]{queryNode});
		}

		HashMap jobNumbers = new HashMap();
		
		try
		{
			String stmt = "select t.job_run_number "
					+ "from      t_runs    r , "
					+ "                 t_run_jobs    t "
					+ "     where     r.schedule_id   =    " + Integer.toString(queryNode.queryID)
					+ "      and r.status   = '" + Integer.toString(2)
					+ "' " + "      and r.schedule_id = t.schedule_id "
					+ "      and r.run_number = t.sid_run_number "
					+ "      and t.submit_status  in ( " + Integer.toString(-1)+","  + Integer.toString(51) + " )";

			statement = connection.createStatement();
			results      = statement.executeQuery(stmt);
			int jobRunNo;
			
		
			while (results.next())
			{
				jobRunNo = results.getInt(1);
				Integer i = new Integer(jobRunNo);
				// Key and value are the same Integer, so the map works as a set for containsKey
				// checks.
				jobNumbers.put(i,i);
			}
			if (statement != null)
			{
				statement.close();
				statement = null;
			}
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
			{
			   TraceLogger.exception(UpdateJobStatusHndlr.class.getName(),
			                         "confirmJobs",e);
			}
			try
			{
				if (statement != null)
				{
					statement.close();
					statement = null;
				}
			}
			catch (SQLException e2)
			{ }
			Object[] args = {"t_run_jobs"};
			errorMessage = SQLUtil.getSQLExceptionMsg("SRV0082E", e, args);
			if (TraceLogger.enableTrace)
			{
			    TraceLogger.exit(UpdateJobStatusHndlr.class.getName(),
			                     "confirmJobs");
			}
			throw new GeneralException(errorMessage);
		}
		HashMap traceResult = jobNumbers;
		if (TraceLogger.enableTrace)
		{
		    TraceLogger.exit(UpdateJobStatusHndlr.class.getName(),
		                     "confirmJobs",traceResult);
		}
		return traceResult;
	}


	 
/*
 * Closes out the started runs of the schedule that either have no job left
 * in a schedulable state (runs without a device server), or that are older
 * than the scheduler start, have fewer job records than expected and no
 * job with a failed submit status.
 */

	private void clearOldRuns(SchHistoryRequestNode queryNode)
	throws GeneralException
	{

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UpdateJobStatusHndlr.class.getName(),
					"clearOldRuns",
					new String[] {"queryNode"},
					new Object[]{queryNode});
		}

		// Runs whose time_stamp is below this value date from before the scheduler started, and
		// the second branch of the update checks them.
		long schedulerStartTime = SchCommon.startMillis;
		long finishTime=0;
		try
		{
			// The finish time comes from the database clock. If it cannot be read, the method
			// returns without updating anything and without signalling the caller.
			finishTime = SQLUtil.getTimestamp(connection).getTime();

		} catch (Exception e)
		{
		
				{e.printStackTrace();
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exception(AgentRunJobs.class.getName(),
							"clearOldRuns", e);
				}
				return;
				}
		}

		try
		{ 


			// Sets started runs (status '2') of the schedule to status '0' with the database
			// finish time, when either condition described above holds.
			String stmt = " update t_runs  set status = '" + Integer.toString(0) + "' "
					+ " , finish_time = "
					+ finishTime + "  where t_runs.schedule_id = " +
					Integer.toString(queryNode.queryID)
					+ "  and t_runs.status = '" +
					Integer.toString(2)
					+ "' "
					+ "  AND ( "
					// runs without a device server whose jobs can no longer be scheduled
					+ "       ( not exists (select 1 from t_run_jobs "
					+ "            where t_run_jobs.schedule_id = t_runs.schedule_id"
					+ "            and t_run_jobs.sid_run_number = t_runs.run_number"
					+ "            and (t_run_jobs.submit_status <= " + Integer.toString(-1)
					+ "                  or  t_run_jobs.submit_status in ( " + Integer.toString(2) + "                                       , " + Integer.toString(51) + " )"
					+ " )"
					+ "       )"
					+ "and t_runs.device_server_id = -1)"

					+ "       OR "

					// runs from before the scheduler start that are missing job records
					+ "       (t_runs.time_stamp < " + schedulerStartTime
					+ "      and t_runs.number_jobs >  (select count(*) from t_run_jobs j "
					+ "                              where j.schedule_id = t_runs.schedule_id "
					+ "                              and j.sid_run_number = t_runs.run_number )"
					+ "      and not exists (select 1 from t_run_jobs j "
					+ "                     where  j.schedule_id = t_runs.schedule_id "
					+ "                     and j.sid_run_number = t_runs.run_number "
					+ "                     and j.submit_status = " + Integer.toString(-1) + " )"
					+ "       )"
					+ "      ) " ;
			statement = connection.createStatement();
			statement.executeUpdate(stmt);
			connection.commit();
			if (statement != null)
			{
				statement.close();
				statement = null;
			}

		}
		catch (SQLException e1)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(UpdateJobStatusHndlr.class.getName(),
						"clearOldRuns", e1);
			}
			try
			{
				if (statement != null)
				{
					statement.close();
					statement = null;
				}
			}
			catch (SQLException e2)
			{ }
			Object[] args = {"update","t_runs","UpdateJobStatusHndlr.clearOldRuns"};
			// This local variable hides the errorMessage field, so the failure reaches handle only
			// through the thrown exception.
			String errorMessage = SQLUtil.getSQLExceptionMsg("JSS0009E", e1, args);
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UpdateJobStatusHndlr.class.getName(), "clearOldRuns");
			}
			throw new GeneralException(errorMessage);
		}
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(UpdateJobStatusHndlr.class.getName(), "clearOldRuns");
		}
		return;
	}



	/**
	 * For each started run of the schedule that was handed to the configured device server, asks
	 * the device server for the job's status. A null status leads to final codes, as described in
	 * the comment below. It uses its own pooled connection, commits per run, and rolls back on
	 * errors, which are only printed.
	 */
	private void setDeviceServerJobStatus(int iScheduleID) 
	{

		// For each started run handed to the device server, check whether the device
		// server still knows its job.  If it does not, the run jobs and the run are
		// given a final status.

		String methodName = "setDeviceServerJobStatus";

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(UpdateJobStatusHndlr.class.getName(),
					"setDeviceServerJobStatus",
					new String[] {"iScheduleID"},
					new Object[]{new Integer(iScheduleID)});
		}

		DBConnection conn = null;
		DBPreparedStatement stmtSelectRuns = null;
		DBPreparedStatement stmtSelectRunJobs = null;
		DBPreparedStatement stmtUpdateRuns = null;
		DBPreparedStatement stmtUpdateRunJobs = null;
		DBResultSet dbrRuns = null;
		DBResultSet dbrRunJobs = null;
		DBResultSet dbrRunJobsStatus = null;
		int iRunNumber;
		int iDeviceServerRunID;
		int iUpdateCount;


		DeviceRequest dr = new DeviceRequest();
		// initDeviceServerComm fills in the host, port and device server id on dr that are used
		// below for the bind and the run query.
		DeviceRequestHndlr.initDeviceServerComm(dr);

		IJobMgmtService iJob = (IJobMgmtService) ServiceRegistry.bind(dr.deviceServerHost,
				dr.deviceServerPort,
				"FabricManagerService",
				IJobMgmtService.class);

		TPCAsyncResult TPCAsyncResultDone = null;
		
		// If the service cannot be bound, the database is not touched at all.
		if (iJob == null)
		{
			// Unable to bind to device server, log message and exit
			MessageLog.logMessage("SRV0450E",UpdateJobStatusHndlr.class.getName());
			return;
		}




		try
		{
 

			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

			// A separate pooled connection, independent of the handler's shared one. It is closed
			// in the finally block together with the statements.
			conn = (DBConnection)ds.getPooledConnection();

			stmtSelectRuns  = conn.prepareStatement(SELECT_RUNS);
			stmtUpdateRuns  = conn.prepareStatement(UPDATE_RUNS);
			stmtUpdateRunJobs  = conn.prepareStatement(UPDATE_RUN_JOBS);

			// The parameters follow SELECT_RUNS: schedule id first, then device server id.
			stmtSelectRuns.setInt(1, iScheduleID);
			stmtSelectRuns.setInt(2, dr.deviceServerID);

			dbrRuns = stmtSelectRuns.executeQuery();

			while (dbrRuns.next())
			{
				// The values are read as objects and parsed from their text, so any numeric column
				// type the driver returns works.
				iRunNumber = Integer.parseInt(dbrRuns.getObject("RUN_NUMBER").toString());
				iDeviceServerRunID = Integer.parseInt(dbrRuns.getObject("DEVICE_SERVER_RUN_ID").toString());
				

				try
				{
					 // One failed status call ends the whole method. The finally block still
					 // closes the statements and the connection, and the remaining runs wait for a
					 // later call.
					 TPCAsyncResultDone = iJob.getJobStatus(String.valueOf(iDeviceServerRunID));
				}
				catch (Exception e)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception(getClass().getName(), methodName, e);
					}
					MessageLog.logMessage("SRV0450E",UpdateJobStatusHndlr.class.getName(), e);
					return;
				}






				if (TPCAsyncResultDone == null)
				{

					// Sets return code 8 on every job of this device-server run that still has
					// return code -1. The run is set to status '0' and committed only if at least
					// one job row changed.
					stmtUpdateRunJobs.setInt(1, 8);
					stmtUpdateRunJobs.setInt(2, iDeviceServerRunID);
					stmtUpdateRunJobs.setInt(3, -1);
					iUpdateCount = stmtUpdateRunJobs.executeUpdate();
					if (iUpdateCount > 0)
					{
						stmtUpdateRuns.setString(1,Integer.toString(0));
	        			stmtUpdateRuns.setInt(2,iScheduleID);
						stmtUpdateRuns.setInt(3,iRunNumber);
	        			stmtUpdateRuns.executeUpdate();
						conn.commit();
					}

				}

			}

		}
	    catch (SQLException e)
		{
	      // On any error the uncommitted work of the current run is rolled back. Runs committed
	      // earlier stay updated.
	      e.printStackTrace();
	      try
		  {
	        if (conn != null) conn.rollback();			
		  }
	      catch (SQLException sqlex)
		  {
            sqlex.printStackTrace();
		  }
		}
	    catch (Exception e)
		{
	      e.printStackTrace();
	      try
		  {
	        if (conn != null) conn.rollback();			
		  }
	      catch (SQLException sqlex)
		  {
            sqlex.printStackTrace();
		  }
		}
		finally
		{
			try
			{
		        if (stmtSelectRuns != null) stmtSelectRuns.close();
		        if (stmtSelectRunJobs != null) stmtSelectRunJobs.close();
		        if (stmtUpdateRuns != null) stmtUpdateRuns.close();
		        if (stmtUpdateRunJobs != null) stmtUpdateRunJobs.close();
		        if (conn != null) conn.close();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(UpdateJobStatusHndlr.class.getName(), "setDeviceServerJobStatus");
		}

	}


	/**
	 * Parameters: schedule id, then device server id. Only started runs (status '2') with a
	 * positive device-server run id are selected.
	 */
	public static final String SELECT_RUNS            = "SELECT RUN_NUMBER, DEVICE_SERVER_RUN_ID "
			+ " FROM T_RUNS "
			+ "WHERE SCHEDULE_ID = ? AND DEVICE_SERVER_ID = ? AND DEVICE_SERVER_RUN_ID > 0 "
			+ "AND STATUS = '" + Integer.toString(2) + "' ";

	/**
	 * Parameters: schedule id, run number within the schedule, return code.
	 */
	public static final String SELECT_RUN_JOBS       = "SELECT JOB_RUN_NUMBER " +
			"FROM T_RUN_JOBS " +
			"WHERE SCHEDULE_ID = ? AND SID_RUN_NUMBER = ? AND RETURN_CODE = ? ";

	/**
	 * Parameters: new status text, schedule id, run number.
	 */
	public static final String UPDATE_RUNS           = "UPDATE T_RUNS " +
			"SET STATUS = ? " + 
			"WHERE SCHEDULE_ID = ? AND RUN_NUMBER = ?";

	/**
	 * Parameters: new return code, device-server run id, current return code to match.
	 */
	public static final String UPDATE_RUN_JOBS       = "UPDATE T_RUN_JOBS " + 
			"SET RETURN_CODE = ? " +
			"WHERE DEVICE_SERVER_RUN_ID = ? AND RETURN_CODE = ?";


	/**
	 * Returns the agent's current time as the first whitespace-separated token of its time string.
	 * For example, "123456789 x" gives 123456789. It returns -1 when the connection fails or when
	 * getTime throws or returns null. A first token that is not a number throws
	 * NumberFormatException to the caller.
	 */
	public static long getSRACurrentTime(AgentManager.AgentAddress agent)
	{
		String strAgentTime = null;
		long sraTime;
		String[] timeArray = null;

		SRAClient sraClient = new SRAClient(agent);

		sraClient.connect();
		sraTime = -1;
		if (sraClient.isConnected())
		{
			try
			{
				strAgentTime =  sraClient.getTime(agent.getStrInstallLoc());
			}
			catch(Exception ex)
			{
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exception(UpdateJobStatusHndlr.class.getName(),
							"getSRACurrentTime", ex);
				}
			}
			if (strAgentTime != null)
			{
				timeArray = strAgentTime.split("\\s");
				sraTime = Long.parseLong(timeArray[0]); 
			}
			sraClient.disconnect();
			return sraTime;
		}
		else
		{
			MessageLog.logMessage("NAD0055E",agent.getHostAddress()); 
			return sraTime;
		}
	}
	

	/**
	 * Runs the agent executable with -getRunningJobs through the agent service and returns the
	 * running job numbers as Integers. It returns null when the connection, the command or the
	 * read fails, and an empty vector when the agent sends no data.
	 */
	public static Vector getRunningJobs(AgentManager.AgentAddress agent)
	{
		Vector vctRunningJobs = new Vector();
		String strRunningJobs = null;

		
		SRAClient sraClient = new SRAClient(agent);

		
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(3,
				"UpdateJobStatusHndlr",
				"getRunningJobs()",
				"Trying to connect to SRA with hostAddress=" + agent.getHostAddress() + 
				" and port=" + agent.getListenerPort() +
				" and timeout=" + sraClient.getTimeout());

			sraClient.connect();
		if (!sraClient.isConnected())
			return null;

		// updateCachedCommType can close the connection, so the connection is checked again before
		// use.
		Server.agentMgr.updateCachedCommType(agent.computerID, sraClient.getProtocol());		
		if (!sraClient.isConnected()) //may get closed in updateCachedCommType()
			return null;
		
			try
			{

				// get the probe program name                                              
				String strProbeCmd = sraClient.getAgentExecutableFileName();
				// The executable path is wrapped in double quotes so that a path with spaces is
				// passed as one word.
				strProbeCmd = "\"" + strProbeCmd + "\""; // add quotes                     
				// strProbeCmd string has been quoted along with its path                  

				// get the probe program arguments                                         

				String args =   " -getRunningJobs "
						+ " -serverName " + Server.getServerName()
						+ " -serverIP " + Server.getServerIPs()
						+ " -serverPort " + Server.getServerPort()
						+ " -maxNumLogs " + agent.getsMaxLogFiles()
						+ " -maxLogSize " + agent.getiMaxLogFileSize()
						+ " -remote";

				// Only debug levels 0 to 2 are passed on, because they index
				// SRAConstants.strTraceLevel.
				if (agent.getsDebugLevel() >= 0 &&
						agent.getsDebugLevel() <= 2)
				{
					args += " -debug " + SRAConstants.strTraceLevel[agent.getsDebugLevel()];
				}  //end if                                                                     
				ExecResult execResult =
						sraClient.exec(strProbeCmd, args,
								(byte) 0x01,
								(byte) 0x0D);
				// A nonzero return value means no job list, and handle treats null as "status
				// unknown" for this computer.
				if (execResult.sReturnValue != 0)
				{
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(3,
								UpdateJobStatusHndlr.class.getName(),
								"getRunningJobs()",
								"getRunningJobs command failed, code err: " +
								String.valueOf(execResult.sReturnValue) +
								" output: " + execResult.strStdout +
								" error: " + execResult.strStderr);
					sraClient.disconnect();
					return null;
				}

				//read the returned data, broken in 2 pieces only when the agent is 
				//daemon based newAgent.
				if(SRAConstants.isDaemonBasedNativeAgent(sraClient.getProtocol()))
				{
					try{
						int iDataLength = sraClient.readInt();
						strRunningJobs = sraClient.read(iDataLength);
						strRunningJobs = CommAdapter.getStringFromUTFString(strRunningJobs.getBytes(), strRunningJobs.length()); 
					}
					catch (Exception e )
					{
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(3,
								UpdateJobStatusHndlr.class.getName(),
								"getRunningJobs()",
								"EXCEPTION:\n" + e.toString());
						System.out.println(e);
						sraClient.disconnect();
						return null;
					}     
				}else
				{
					// Other agents put the data in stdout, behind a 10-character length field. For
					// example, "        11101,102,103" gives length 11 and data "101,102,103".
					// Stdout of 10 characters or fewer leaves the data null. Stdout shorter than
					// the stated length throws, and the catch below turns that into null.
					final int iLenLength = 10;//the length of the length string
										
					if ((execResult.sReturnValue == 0) && (execResult.strStdout.length() > iLenLength))
					{
						StringBuffer strBuffer = execResult.strStdout;
						int iLength = 0;
						int iCurPosition = 0;
						iLength = Integer.parseInt(strBuffer.substring(iCurPosition,iCurPosition+ iLenLength).trim());
						iCurPosition += iLenLength;
						//get the data from the result
						if (iLength > 0)
						{
							strRunningJobs =
								strBuffer.substring(iCurPosition, iCurPosition+ iLength);
								strRunningJobs = CommAdapter.getStringFromUTFString(strRunningJobs.getBytes(), strRunningJobs.length()).trim(); 
						}
					}
				}
			}
			catch (Exception e )
			{
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(3,
								UpdateJobStatusHndlr.class.getName(),
								"getRunningJobs()",
								"EXCEPTION:\n" + e.toString());
				sraClient.disconnect();
				return null;
			}    //end try/catch                                                       

			if (sraClient.isConnected())
			{
				sraClient.disconnect(); //disconnect from agent                                         
			}    //end if                                                       

			// The data is a comma-separated list of job numbers. A token that is not a number is
			// printed and skipped, so "101,x,103" gives 101 and 103.
			if (strRunningJobs != null && strRunningJobs.length() > 0)
			{
				StringTokenizer strToken = new StringTokenizer(strRunningJobs,",");  
				String strCurToken = "";
				while (strToken.hasMoreTokens())
				{
					strCurToken = strToken.nextToken();
					try
					{
						int iJobNumber = Integer.parseInt(strCurToken);
						vctRunningJobs.add(new Integer(iJobNumber));
					}
					catch (NumberFormatException NFE) 
					{ 
						System.out.println(NFE); 
					}
				}
			}
		return vctRunningJobs;
	}

	/**
	 * Reads JOB_TYPE of the schedule from T_SCHEDULE. It returns null when there is no row or when
	 * the query fails, and the failure is only traced.
	 */
	private String getJobType(int schedID)
{
	if (TraceLogger.enableTrace)
	{
	    TraceLogger.entry(UpdateJobStatusHndlr.class.getName(),
	                      "getJobType",
	                      new String[] {"iScheduleID"},
	                      new Object[]{new Integer(schedID)});
	}

	String jobType = null;
	try
	{

		String select_job_type = "SELECT JOB_TYPE FROM T_SCHEDULE WHERE SCHEDULE_ID = " +
			Integer.toString(schedID);
		statement = connection.createStatement();
		results = statement.executeQuery(select_job_type);
		if (results.next()){
			jobType =  results.getString(1);
		}
	} catch (SQLException sqlEx)
	{
		if (TraceLogger.enableTrace)
		{
		   TraceLogger.exception(UpdateJobStatusHndlr.class.getName(),"getJobType", sqlEx);
		}
	}
	finally
	{
		try{
			if (statement != null){
				statement.close();
				statement = null;
			}
		}catch(SQLException s){}
	}

	if (TraceLogger.enableTrace)
	{
		TraceLogger.exit(UpdateJobStatusHndlr.class.getName(),
		                 "getJobType",jobType);
	}
	return jobType;
}

	/**
	 * True only for the job types "7", "8" and "a". A null type gives false.
	 */
	private boolean isRunningOnServer(String jobType)
{
	if (TraceLogger.enableTrace)
	{
	    TraceLogger.entry(UpdateJobStatusHndlr.class.getName(),
	                      "isRunningOnServer",
	                      new String[] {"iScheduleID"},
	                      new Object[]{new Integer(schedID)});
	}
	boolean onServer= false;
	
	if (jobType != null) {
		onServer = ("7".equals(jobType) || "8".equals(jobType) || "a".equals(jobType) );
	}
	if (TraceLogger.enableTrace)
	{
		TraceLogger.exit(UpdateJobStatusHndlr.class.getName(), "isRunningOnServer",onServer);
	}
	return onServer;
}

	/**
	 * Reads time_stamp and start_time of one job row of the schedule. If several rows match, the
	 * last one read wins. On an SQLException it sets errorMessage and throws GeneralException.
	 */
	private JobTimeData getJobTimeData(int schedID, int runNumber)
	throws GeneralException
{
		if (TraceLogger.enableTrace)
		{
		    TraceLogger.entry(UpdateJobStatusHndlr.class.getName(),
		                      "getJobTimeData");
		}

		JobTimeData jobTD = new JobTimeData();
		try
		{
		String stmt = "select time_stamp, start_time from      t_run_jobs where     schedule_id   =    " + 		Integer.toString(schedID)
				+ "      and job_run_number = " + 		Integer.toString(runNumber) ;

		statement = connection.createStatement();
		results   = statement.executeQuery(stmt);

		while (results.next())
		{    
			jobTD.timeStamp = results.getLong(1) ;
			jobTD.startTime = results.getLong(2) ;
		} 


		if (statement != null)
		{
			statement.close();
			statement = null;
		}
	}
		catch (SQLException e1)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(UpdateJobStatusHndlr.class.getName(),
						"getJobTimeData", e1);
			}
			try
			{
				if (statement != null)
				{
					statement.close();
					statement = null;
				}
			}
			catch (SQLException e2)
			{ }
			Object[] args = {"t_run_jobs"};
			errorMessage = SQLUtil.getSQLExceptionMsg("SRV0082E", e1, args);
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(UpdateJobStatusHndlr.class.getName(), "getJobTimeData");
			}
			throw new GeneralException(errorMessage);
		}
		JobTimeData traceResult = jobTD;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(UpdateJobStatusHndlr.class.getName(), "getJobTimeData",traceResult);
		}
		return traceResult;
	}



}
