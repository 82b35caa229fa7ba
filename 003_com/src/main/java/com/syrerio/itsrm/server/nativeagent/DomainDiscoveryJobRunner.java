/*
 * Runs a discovery job on a remote agent through an SRA client. executeSpecificJobOnSRA checks
 * that the request carries a JobRun and builds DiscoveryData for the target computer.
 * putDataFileOnSRA writes that data to a local file, copies it into the agent's input directory,
 * deletes the local copy and returns the remote path. doDiscovery then runs the agent executable
 * with that path plus server and log settings, and turns its exit code into a Response. Any
 * exception from building, copying or running becomes a fresh status-12 response that carries only
 * the exception's message.
 */
package com.syrerio.itsrm.server.nativeagent;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData;
import com.syrerio.itsrm.TStorm.server.svp.DiscoveryHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

public class DomainDiscoveryJobRunner extends NativeAgentJobRunner {

	private static String className = DomainDiscoveryJobRunner.class.getName();
	
	/**
	 * Returns the preset status-12 response unchanged when the request data is not a JobRun or
	 * when no discovery data is produced; otherwise the result comes from doDiscovery.
	 */
	@Override
	Response executeSpecificJobOnSRA(SRAClient sraClient, Request request, AgentManager.AgentAddress agentAddress) {

		String methodName = "executeSpecificJobOnSRA";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "sraClient, request, agentAddress");
		
		Response response = Response.getResponse((short) 12, null);
		if (!RequestChecker.isDesiredType(JobRun.class, request, response)) {
			if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
			return response;
		}
		JobRun jobData = (JobRun) request.requestData;

		try {
			DiscoveryData data = new DiscoveryData();
			DiscoveryHndlr dh = new DiscoveryHndlr();
			// The result replaces the empty DiscoveryData made above, so a null return skips both
			// the copy and the run.
			data = dh.createSRADiscoveryData(jobData, agentAddress.computerID);
			if (data != null) {
				//putDataFileOnSRA returns the remote data file name
				String dataFileForAgent = putDataFileOnSRA(sraClient, agentAddress, jobData, data);
				response = doDiscovery(sraClient, agentAddress, jobData, dataFileForAgent);
			}
		} catch (GeneralException ge) {
			response = Response.getResponse((short) 12, null);
			response.errorMessage = ge.getMessage();
		} catch (Exception e) {
			response = Response.getResponse((short) 12, null);
			response.errorMessage = e.getMessage();
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
		return response;
	}

	/**
	 * Runs discovery on the SRA
	 * @param sraClient
	 * @param agentAddress
	 * @param jobData
	 * @param dataFileForAgent
	 * @return
	 */
	public static Response doDiscovery(SRAClient sraClient, AgentManager.AgentAddress agentAddress, JobRun jobData, String dataFileForAgent) {
		String methodName = "doDiscovery";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "sraClient, agentAddress, jobData, dataFileForAgent");

		// The response keeps status 12 unless the exit code is accepted; a rejected code only adds
		// a message and possibly status 107.
		Response response = Response.getResponse((short) 12, null);
		String discoveryCmd = null;
		// The agent executable name is looked up only when the communication type is not 1.
		if(agentAddress.getsCommType() != 1){
			discoveryCmd = sraClient.getExecutableFileName("Agent");
		}
			
		//Quote the command to take care of white spaces in its path.
		discoveryCmd = '"'+ discoveryCmd + '"';
		if (discoveryCmd.length() != 0) {
			// pick up settings from the server settings
			ConfigSettings configSettings = Server.getSettings();
			// build parameters to pass to discovery cmd line
			String args = " -discovery \"" + dataFileForAgent + "\"";
			// A run number of 0 matches the "install.discovery" file name chosen in
			// putDataFileOnSRA: it adds -uselog with the job's log directory and leaves out
			// -jobName. For example, creator "admin", run 5 and schedule run 2 give -jobRunNumber
			// 5 -sidRunNumber 2 -jobName "admin.Discovery".
			if (jobData.runNumber==0) {
				args += " -uselog \"" + jobData.logDirectory + "\"";
			}
			args += " -jobRunNumber " + jobData.runNumber
			+ " -sidRunNumber " + jobData.schedRunNumber;
			if (jobData.runNumber != 0) {
				String jobName = jobData.schedCreator + "." + "Discovery";
				args += " -jobName \"" + jobName + "\"";
			}			
			// Server identity comes from Server, log count and size limits from the agent address,
			// and day and run retention from the server's ConfigSettings.
			args += " -serverName " + Server.getServerName()
			+ " -serverIP " + Server.getServerIPs()
			+ " -serverPort " + Server.getServerPort()
			+ " -maxNumLogs " + agentAddress.getsMaxLogFiles()
			+ " -maxLogSize " + agentAddress.getiMaxLogFileSize()
			+ " -maxNumDays " + configSettings.csRetainDays
			+ " -maxNumRuns " + configSettings.csRetainCopies;
			// This range check keeps the index inside strTraceLevel; levels outside 0 to 2 add no
			// -debug option.
			if (agentAddress.getsDebugLevel() >= 0 && agentAddress.getsDebugLevel() <= 2) {
				args += " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
			}
			ExecResult execResult = null;
			try {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(3,
						className, 
						methodName,
						"Calling sraClient.exec() with discoveryCmd = " + discoveryCmd + " and args = " + args);
				byte pdcType = 1;
				byte fcaType = 27;
				execResult =  sraClient.exec(discoveryCmd, args, pdcType, fcaType);
				short cmdRetValue = execResult.sReturnValue;
				// Exit codes 0 and 4 both count as success, and the response is rebuilt from the
				// code. Any other code sets SRV0851E with the translated schedule name, and codes
				// 2 and 3 also set status 107.
				if (cmdRetValue != 0 && cmdRetValue != 4) {
					String msg = MessageLog.getMessageNoID("SRV0851E", Util.getTranslatedName(jobData.getSchedName()));
					response.errorMessage = msg;
					if (cmdRetValue == 2 || cmdRetValue == 3) {
						response.status = 107;
					}

					if (TraceLogger.enableTrace) TraceLogger.traceMessage(3,
							className, 
							methodName,
							msg);
					
				} else {
					String msg = MessageLog.getMessageNoID("STA0246I");
					response = Response.getResponse(cmdRetValue, null);
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(3,
						className, 
						methodName, msg);
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(3,
							className, 
							methodName,discoveryCmd + " execution on " + agentAddress.getHostAddress() + " has failed.");
					TraceLogger.exception(className, methodName, e);
				}
				// The exception is recorded on the current status-12 response, so the caller still
				// gets a response instead of a thrown error.
				Server.setResponseError(response, e);
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
		return response;

	}

	/**
	 * Creates and copies the data file for discovery job on the remote agent
	 * @param sraClient
	 * @param agentAddress (target)
	 * @param jobData
	 * @param data
	 * @return
	 * @throws Exception
	 * @throws GeneralException
	 */
	public static String putDataFileOnSRA( SRAClient sraClient, AgentManager.AgentAddress agentAddress, 
			JobRun jobData, 
			DiscoveryData data) throws GeneralException, Exception {

		String agentDataFileName;
		String serverDataFileName = null;
		// Example: run 0 on host "hostA" gives "install.discovery.hostA"; creator "admin",
		// schedule run 3, job "disc" and run 7 give "admin.Discovery.3_disc.7".
		if (jobData.runNumber==0) {
			serverDataFileName = "install.discovery." + sraClient.getHostname();
		} else {
			serverDataFileName = jobData.schedCreator
			+ "."
			+ "Discovery" 
			+ "."
			+ jobData.schedRunNumber
			+ "_"
			+ jobData.jobName
			+ "."
			+ jobData.runNumber;
		}
		
		agentDataFileName = null;		
		boolean isWindows = Constants.isWindows(agentAddress.getOsType());
		
		String methodName = "putDataFileOnSRA";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "sraClient, agentAddress, DiscoveryData");

		// The separator is set from the agent's OS only for daemon-based agents; other agents keep
		// the separator the client already has.
		if(SRAConstants.isDaemonBasedNativeAgent(agentAddress.getsCommType())){
			sraClient.setSeparator( isWindows ? '\\' : '/');
		}
		String strSeparator = String.valueOf(sraClient.getSeparator());
		// The install location is trimmed before joining. Example: "C:\sra " on Windows gives
		// "C:\sra\agent\input\", and the trailing separator lets the file name be appended
		// directly on return.
		String agentDataFileDir = agentAddress.getStrInstallLoc().trim()
		+ strSeparator
		+ "agent"
		+ strSeparator
		+ "input"
		+ strSeparator;

		GenericPrint gp = null;
		try {
			gp = new GenericPrint(3, serverDataFileName);
			/*
			 * Write the discovery data to the local data file
			 */
			gp.printObject(data, null);
			gp.printOut(null);                                        
			// The local file name from GenericPrint is both the source of the copy and the name
			// appended to the agent directory in the return value.
			agentDataFileName = gp.getFileName();

			/* 
			 * 1. Create the data-input-dir if it is not present already. 
			 */
			sraClient.createDir(agentDataFileDir);

			/*
			 * 2. Copy the files from the local directory to SRA
			 */
			sraClient.putDataFile(sraClient.getSraInstallLocation(), agentDataFileName, agentDataFileDir);
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage (3,
						className,
						methodName,
						"Failed to generate data file ("
						+ serverDataFileName
						+ ") on the server "
						+ "for agent "
						+ sraClient.getHostname());
				TraceLogger.exception(className, methodName, e);
			}      
			if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
			throw new GeneralException(MessageLog.getMessageNoID("NAD0078E", serverDataFileName));
		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage (3,
						className,
						methodName,
						"Failed to create data file ("
						+ agentDataFileName
						+ ") on agent "
						+ sraClient.getHostname()             
						+ " in directory "
						+ agentDataFileDir);
				TraceLogger.exception(className, methodName, e);
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
			throw new Exception(MessageLog.getMessageNoID("NAD0171E", serverDataFileName, sraClient.getHostname()));
		} finally {
			/*
			 * 3. Delete the local data file
			 */
			if (agentDataFileName != null) {
				File localDataFile = new File(agentDataFileName);
				if (localDataFile.exists()) {
					localDataFile.delete();
				}
			}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
		return agentDataFileDir + agentDataFileName;
	}
}
