package com.syrerio.itsrm.server.nativeagent;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.util.Calendar;

/**
 * performs registration of rdbms on the javaagent.
 */
public class DBRegisterJobRunner extends  NativeAgentJobRunner{

	/**
	 * Executes job on the SAN Resource Agent
	 * @param sraClient SRA Client
	 * @param request Request Data
	 * @param agentAddress AgentAddress
	 */
	@Override
	Response executeSpecificJobOnSRA(SRAClient sraClient, Request request, AgentManager.AgentAddress agentAddress) {

		// Registers a database on the agent. This default response is always replaced in one of
		// the two branches below.
		Response response = Response.getResponse((short) 0,null);

		// Unlike the probe and scan runners, the request data here is the Rdbms itself, not a
		// JobRun.
		Rdbms rdbms = (Rdbms) request.requestData;

		//transfer the rdbms object as a data file to the agent
	    StringBuilder dataFilePrefix = new StringBuilder();
	    dataFilePrefix.append(agentAddress.computerID);
	    dataFilePrefix.append("_");
	    dataFilePrefix.append((rdbms.rdbID));
	    dataFilePrefix.append("_");
	    // The prefix is computer_rdbID_millis. For example, computer 42 and database 3 give
	    // "42_3_" followed by the current time in milliseconds.
	    dataFilePrefix.append(Calendar.getInstance().getTimeInMillis());

	    String remoteFilePath = putDataFileOnSRA(sraClient,agentAddress, rdbms, dataFilePrefix.toString() );

		if ( remoteFilePath == null )
		  response  = Response.getResponse((short) 12, rdbms);
	    else {
	    	response = registerRdbmsOnAgent( sraClient, agentAddress, request, remoteFilePath );
	      }
		  return response;
	}

	/**
	 * performs registration of rdbms on the javaagent.
	 * runs db monitor on the javaagent with the data file path as an argument
	 * @param sraClient
	 * @param agentAddress
	 * @param req
	 * @param remoteFilePath
	 * @return Response
	 */
	private Response registerRdbmsOnAgent(SRAClient sraClient,AgentManager.AgentAddress agentAddress, Request req,
			String remoteFilePath )
	{
		Response response = null;
		ConfigSettings configSettings  = Server.getSettings();

		//setups params and runs db Monitor with them.
		String registerRdbmsCommand = sraClient.getExecutableFileName("DbMonitor");
		//append quotes in case the location contains spaces.
		registerRdbmsCommand = "\"" + registerRdbmsCommand + "\"";

		String args =
		           " -dbRegister" + " \"" +remoteFilePath + "\"" +
		           " -serverName" + " "  +Server.getServerName() +
    	           " -serverIP" + " " +Server.getServerIPs() +
    	           " -serverPort" + " " +Server.getServerPort() +
    	           " -maxNumLogs" + " "  +agentAddress.getsMaxLogFiles() +
    	           " -maxLogSize" + " " +agentAddress.getiMaxLogFileSize() +
    	           " -maxNumDays" +" "+configSettings.csRetainDays +
    	           " -maxNumRuns" +" "+configSettings.csRetainCopies;

	               if (agentAddress.getsDebugLevel()>= 0 &&
	            		   agentAddress.getsDebugLevel() <= 2) {
	                	args = args + " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
	            	}

		ExecResult execResult = null;
		File input = null;
		ParserAPI uifParser = null;

	      try {

	        execResult = sraClient.exec(registerRdbmsCommand,args);

		    short cmdRetValue = execResult.sReturnValue;
		    // On failure the message comes first from stderr if it is non-empty. Otherwise code 9
		    // gets its own message, and any other code gets a generic one.
		    if (cmdRetValue != 0 &&
		    		cmdRetValue != 4 ) {

		    	String errorMessage = "";
		    	if ( execResult.strStderr != null &&
		    			execResult.strStderr.toString().length() != 0) {
		    		errorMessage = execResult.strStderr.toString();
		    	} else {
		    		if (cmdRetValue == 9) {
		    			errorMessage = MessageLog.getMessageNoID("JSS0093L");
		    		} else {
		    			errorMessage = MessageLog.getMessageNoID("DBA0043E");
		    		}
		    	}
		    	response = Response.getResponse((short) 12, req.requestData);
		    	response.responseData = req.requestData;
		    	response.errorMessage = errorMessage;
		    	//agent log directory not writable or out of disk space
		    	if (cmdRetValue == 2||
		    			cmdRetValue == 3) {
		    		// For codes 2 and 3, both the status and the stderr-based message are
		    		// replaced.
		    		response.status = 107;
		    		response.errorMessage = MessageLog.getMessageNoID("JSS2003L");
		          }

		    } else {

		    	//Server gets the output file and parses the file  and populate the data base
		    	String strSeparator = String.valueOf(sraClient.getSeparator());
			    // On success, stdout holds the agent-side path of the output file. The file name
			    // is taken after the last agent separator, so "/a/b/out.txt" gives "out.txt". The
			    // agent's separator is used because the agent and server may differ.
			    String dataFilePath = execResult.strStdout.toString();
			    String dataFileName = dataFilePath.substring(dataFilePath.lastIndexOf(strSeparator) + 1);
			    response = Response.getResponse(cmdRetValue, null);

		        //Parser API needs a file on local disk. So
		        //we copy this file to appropriate location on this filesystem
			    final String localFile = Server.gethomeDirectory() + File.separator +
			      	"log" + File.separator + "input" + File.separator + sraClient.getHostname() +
			      	File.separator + dataFileName;
			    input = new File(localFile);
			    // The parent directories must exist before getDataFile writes the copy.
			    input.getParentFile().mkdirs();

			    sraClient.getDataFile(agentAddress.getStrInstallLoc(),dataFilePath,localFile);
			    uifParser = new ParserAPI(localFile);

				Rdbms rdbms = new Rdbms();

		        // The database data loaded from the agent's output becomes the response data. If
		        // loading fails, the status is 12 and the original request data is returned.
		        if (rdbms.loadRdbms(uifParser,null)) {

				   response.responseData = rdbms;
		           if (TraceLogger.enableTrace) {
		        	   TraceLogger.traceMessage(3, getClass().getName(), "registerRdbmsOnAgent",
		        			   "Successfully loaded data file: "+localFile);
		        	   rdbms.rdbProbeStatus = 0;
		           }


						  	} else {
						  		if (TraceLogger.enableTrace) {
						  			TraceLogger.traceMessage(3, getClass().getName(), "registerRdbmsOnAgent",
						  					"Unable to load data file into Rdbms object: "+localFile);
						  		}
						  		response.status = 12;
						  		response.responseData = req.requestData;
						  		response.errorMessage = "";
						  	}



		  }


      } catch (Exception e) {

    	  	if (TraceLogger.enableTrace) {
    	  		TraceLogger.traceMessage(3, getClass().getName(), "registerRdbmsOnAgent",
    	  				"DB registration on " + agentAddress.getHostAddress() + " has failed");
    	  		TraceLogger.exception(this.getClass().getName(),"registerRdbmsOnAgent",e);
    	  	}

	    	// Any exception, including a failure to copy or parse the file, yields status 12 with
	    	// the original Rdbms attached.
	    	response = Response.getResponse((short) 12, req.requestData);
	    	response.responseData = req.requestData;
	    	response.errorMessage = "";

      } finally {

    	  // This runs on every path. The parser is closed before the local copy is deleted so the
    	  // file is no longer held open when it is removed.
    	  if (uifParser !=null ) {
    		  uifParser.closeParserAPI();
    	  }
    	  if (input !=null ) {
    		  if (input.exists() ) {
    			  input.delete();
    		  }
    	  }
      }

	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exit(this.getClass().getName(),"registerRdbmsOnAgent",response);
	    }

	    return response;
	}

}
