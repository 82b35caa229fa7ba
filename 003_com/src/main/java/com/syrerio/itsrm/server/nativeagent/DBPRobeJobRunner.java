/*
 * Runs a database probe job on a SAN Resource Agent. executeSpecificJobOnSRA looks up the Rdbms
 * definition for this computer and schedule through DbProbeDefHndlr. It sends that definition to
 * the agent as a data file through the inherited putDataFileOnSRA. Only when a remote path comes
 * back does kickOffProbeOnSRA build a quoted agent command line, run it through the SRAClient and
 * map the agent's return code onto the Response status.
 */
package com.syrerio.itsrm.server.nativeagent;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.server.svp.DbProbeDefHndlr;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.req.ComputerID;

import java.util.Calendar;

public class DBPRobeJobRunner extends NativeAgentJobRunner {

	/**
	 * Executes job on the SAN Resource Agent
	 * @param sraClient  sraclient
	 * @param request  requestHandler
	 * @param agentAddress  agent address
	 * @return Response
	 */
	@Override
	Response executeSpecificJobOnSRA(SRAClient sraClient, Request request, AgentManager.AgentAddress agentAddress) {

		Response ret = null;

		// The agent's computer ID and the job's schedule ID key both the definition lookup and the
		// data file name below.
		int compId = agentAddress.computerID;
		JobRun jobRun = (JobRun) request.requestData;
		int schedId = jobRun.schedID;

		ScanDefReq probeRequestDef = new ScanDefReq();
		probeRequestDef.computerID = new ComputerID(compId);
		probeRequestDef.scheduleID = schedId;

		DbProbeDefHndlr dbProbDefHndlr = new DbProbeDefHndlr();
		Request    dbProbeReq = new Request();
		dbProbeReq.requestData = probeRequestDef;
		Response responseTemp =  dbProbDefHndlr.handle(dbProbeReq, null);

		// The handler's responseData is cast straight to Rdbms, so the handler has to answer with
		// that type for this schedule.
		Rdbms rdbms = (Rdbms) responseTemp.responseData;

		// The prefix joins schedule, computer and current millisecond with underscores. For
		// example, schedId 5, compId 7 and time 123456 give "5_7_123456", so repeated runs of one
		// schedule on one computer get distinct names.
		StringBuilder dataFilePrefix = new StringBuilder();
		dataFilePrefix.append(schedId);
		dataFilePrefix.append("_");
		dataFilePrefix.append(compId);
		dataFilePrefix.append("_");
		dataFilePrefix.append(Calendar.getInstance().getTimeInMillis());

		String remoteFilePath = putDataFileOnSRA(sraClient,agentAddress, rdbms, dataFilePrefix.toString() );

		// With no remote path, nothing runs on the agent, and status 12 is returned with no
		// response data.
		if ( remoteFilePath == null ) {
			ret = Response.getResponse( (short) 12 , null);
		}
		else {
			ret = kickOffProbeOnSRA( sraClient, agentAddress, request, remoteFilePath );
		}
		return ret;
	}





	/**
	 * kicks off a probe for the rdbms specified in remote file path
	 *
	 * @param sraClient
	 * @param agentAddress
	 * @param req
	 * @param remoteFilePath
	 * @return Response
	 */
	private Response kickOffProbeOnSRA( SRAClient sraClient, AgentManager.AgentAddress agentAddress, Request req, String remoteFilePath ) {

		Response response = null;
		JobRun jobRun = (JobRun) req.requestData;

		ConfigSettings configSettings  = Server.getSettings();

		//setups params and runs db Monitor with them.
		String probeRdbmsCommand = sraClient.getAgentExecutableFileName();

		//append quotes in case the location contains spaces.
		probeRdbmsCommand = "\"" + probeRdbmsCommand + "\"";


		// Each value follows its flag after one space. The data file path and the creator.name job
		// name are wrapped in quotes, while numbers and server values are not. Log limits come
		// from the agent address, and retention days and copies come from the server settings.
		String args =
			 		" -dbmonitor" +
			           " -dbProbe" +
			            " \"" + remoteFilePath + "\"" +

			            " -jobName" +
			            " \"" +jobRun.schedCreator + "." + jobRun.getSchedName() +"\""+

			            " -jobRunNumber" +
			            " " +jobRun.runNumber +

			            " -sidRunNumber" +
			            " " +jobRun.schedRunNumber +

			            " -serverName" +
			            " "  +Server.getServerName() +

		    	        " -serverIP" +
		    	        " " +  Server.getServerIPs() +

		    	        " -serverPort" +
		    	        " " + Server.getServerPort() +

		    	        " -maxNumLogs" +
		    	        " "  + agentAddress.getsMaxLogFiles() +

		    	        " -maxLogSize" +
		    	        " " +agentAddress.getiMaxLogFileSize() +

		    	        " -maxNumDays" +
		    	        " " + configSettings.csRetainDays +

		    	        " -maxNumRuns" +
		    	        " " + configSettings.csRetainCopies
				       ;

	    	    // Only debug levels 0 to 2 index strTraceLevel and add a -debug flag; any other
	    	    // level leaves it out.
	    	    if (agentAddress.getsDebugLevel()>= 0 &&
	    	    		agentAddress.getsDebugLevel() <= 2) {
	    	    	args = args + " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
	    	    }


			ExecResult execResult = null;
		      try {

			      execResult = sraClient.exec(
			    		  probeRdbmsCommand,
			    		  args,
			    		  (byte) 1,
			    		  (byte) 21
			    		  );

			    short cmdRetValue = execResult.sReturnValue;

			    // Return codes 0 and 4 become the status unchanged with no data. Any other code
			    // gives status 12 carrying the original JobRun and an empty error message.
			    if (cmdRetValue == 0 ||
			    		cmdRetValue == 4 ) {

			    	response = Response.getResponse(cmdRetValue,null);

			    } else {

			    	response = Response.getResponse((short) 12, req.requestData);
			    	response.errorMessage = "";

			    	//agent log directory not writable or out of disk space
			    	if (cmdRetValue == 2 ||
			    			cmdRetValue == 3) {
			    		response.status = 107;
			    	}

			    }


		      } catch (Exception e) {

		    	  	// An exception from exec is traced only when tracing is on, and it ends in the
		    	  	// same status 12 response as a failing code, so callers never see it thrown.
		    	  	if (TraceLogger.enableTrace) {
		    	  		TraceLogger.traceMessage(3, getClass().getName(), "kickOffProbeOnSRA",
		    	  				"DB registration on " + agentAddress.getHostAddress() );
		    	  		TraceLogger.exception(this.getClass().getName(),"kickOffProbeOnSRA",e);
		    	  	}

					response = Response.getResponse((short) 12, req.requestData);
					response.errorMessage = "";
		      }
		return response;
	}


}
