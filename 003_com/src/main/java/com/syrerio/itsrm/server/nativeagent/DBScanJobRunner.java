/*
 * Runs a database scan job on a SAN Resource Agent. executeSpecificJobOnSRA fetches an AgentDbScan
 * definition for this computer and schedule from DbScanDefHndlr and writes it to the agent as a
 * data file. When that yields a path, it passes the job's own command-line arguments on to
 * kickOffScanOnSRA. That method builds a quoted agent command with the -dbScan flag, runs it and
 * turns the return code into a Response status.
 */
package com.syrerio.itsrm.server.nativeagent;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.server.svp.DbScanDefHndlr;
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

public class DBScanJobRunner extends NativeAgentJobRunner {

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

		// Computer ID and schedule ID are the only keys of the definition request, and they also
		// name the data file.
		int compId = agentAddress.computerID;
		JobRun jobRun = (JobRun) request.requestData;
		int schedId = jobRun.schedID;

		ScanDefReq probeRequestDef = new ScanDefReq();
		probeRequestDef.computerID = new ComputerID(compId);
		probeRequestDef.scheduleID = schedId;

		DbScanDefHndlr dbProbDefHndlr = new DbScanDefHndlr();
		Request    dbProbeReq = new Request();
		dbProbeReq.requestData = probeRequestDef;
		Response responseTemp =  dbProbDefHndlr.handle(dbProbeReq, null);

		// The handler's responseData is cast straight to AgentDbScan, so it must be that type for
		// this schedule.
		AgentDbScan agentDbScan = (AgentDbScan) responseTemp.responseData;

		// The file name prefix is schedule_computer_millis. For example, schedId 5, compId 7 and
		// time 123456 give "5_7_123456", which keeps repeated runs apart.
		StringBuilder dataFilePrefix = new StringBuilder();
		dataFilePrefix.append(schedId);
		dataFilePrefix.append("_");
		dataFilePrefix.append(compId);
		dataFilePrefix.append("_");
		dataFilePrefix.append(Calendar.getInstance().getTimeInMillis());

		String remoteFilePath = putDataFileOnSRA(sraClient,agentAddress, agentDbScan, dataFilePrefix.toString() );

		// A null remote path skips the agent call entirely and returns status 12 with no data.
		if ( remoteFilePath == null ) {
			ret = Response.getResponse( (short) 12 , null);
		} else {
			// Everything after the first space of the job command line is forwarded. For example,
			// "scan -a -b" gives "-a -b", and a line with no space has indexOf -1, so the whole
			// line is kept.
			String jobArgs  = jobRun.commandLine.substring(jobRun.commandLine.indexOf(" ")+1);
			ret = kickOffScanOnSRA( sraClient, agentAddress, request, remoteFilePath,jobArgs);
		}
		return ret;
	}



	/**
	 * kicks off a scan for the rdbms specified in remote file path
	 *
	 * @param sraClient
	 * @param agentAddress
	 * @param req
	 * @param remoteFilePath
	 * @param jobArgs
	 * @return Response
	 */
	private Response kickOffScanOnSRA( SRAClient sraClient, AgentManager.AgentAddress agentAddress, Request req, String remoteFilePath, String jobArgs ) {

		Response response = null;
		JobRun jobRun = (JobRun) req.requestData;

		ConfigSettings configSettings  = Server.getSettings();

		//setups params and runs db Monitor with them.
		String probeRdbmsCommand = sraClient.getAgentExecutableFileName();

		//append quotes in case the location contains spaces.
		probeRdbmsCommand = "\"" + probeRdbmsCommand + "\"";


		// Values follow their flags after one space. Only the data file path and the creator.name
		// job name are quoted, and the retention days and copies come from the server settings.
		String args =
			 		" -dbmonitor" +
			           " -dbScan" +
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
		    		 // Job arguments are appended unquoted and only when they are not blank, so
		    		 // null, empty or all-space input adds no -jobArgs flag.
		    		 if ( jobArgs != null &&
		    				 ! (jobArgs.trim().equals("" )) ) {
		    			 args = args + " -jobArgs " + jobArgs;
		    		 }

	    	    // Only debug levels 0 to 2 index strTraceLevel and add -debug; other levels send
	    	    // no debug flag.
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

			    // Codes 0 and 4 pass through as the status with no data. Every other code becomes
			    // status 12 holding the original JobRun and an empty message.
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

		    	  	// Exceptions are traced only when tracing is on, then mapped to the same
		    	  	// status 12 response, so the method never throws.
		    	  	if (TraceLogger.enableTrace) {
		    	  		TraceLogger.traceMessage(3, getClass().getName(), "kickOffScanOnSRA",
		    	  				"DB registration on " + agentAddress.getHostAddress() );
		    	  		TraceLogger.exception(this.getClass().getName(),"kickOffScanOnSRA",e);
		    	  	}

					response = Response.getResponse((short) 12, req.requestData);
					response.errorMessage = "";
		      }
		return response;
	}




}
