/*
 * Starts a file system scan on one computer by building a Request that carries a JobRun and
 * passing it to the inherited executeJobOnAgent. The overrides of getFileName and getCommandArgs
 * give this job a fixed name, InitialFSScan, a fixed .dat data file and run number 0, whatever the
 * JobRun holds.
 */
package com.syrerio.itsrm.server.nativeagent;

import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;

import java.io.File;

public class InitialScanJobRunner extends ScanJobRunner {

	long lastTime = 0;
	int sameTimeCouter = 0;

	private final String extension = ".dat";
	private static final String JOB_NAME = "InitialFSScan";

	public InitialScanJobRunner() {
		super();
	}
	
	/**
	 * Starts an initial scan on the given computer by instantiating an InitialScanJobRunner directly
	 * and passing it the requisite Request and JobRun objects.
	 */
	public static void runInitialScan(int computerID) {
		
		// Each call makes a fresh runner, so no state is shared between initial scans.
		InitialScanJobRunner initialScanJobRunner = new InitialScanJobRunner();

		Request initialScanRequest = new Request();
		initialScanRequest.typeCode = RequestCode.AGENT;
		initialScanRequest.subType = 2;
		initialScanRequest.serviceName = RequestCode.serviceNames[2];

		JobRun initialScanJobRun = new JobRun();

		initialScanJobRun.baseProductCode = 1;
		initialScanJobRun.baseAndOpt = false;
		initialScanJobRun.computerID = computerID;
		initialScanJobRun.schedID = 104;
		// The target comes from the server's agent manager; its OS type is copied into the job and
		// the same address object is the execution target below.
		AgentManager.AgentAddress initialScanTarget = Server.agentMgr.getAgent(computerID);
		initialScanJobRun.osType = initialScanTarget.getOsType();
		initialScanJobRun.jobName = "scan";
		initialScanJobRun.commandLine = "com.syrerio.itsrm.TStorm.agent.scan.ExecScan";
		initialScanJobRun.baseAndOpt = true;
		initialScanJobRun.optProductCodes = null;
		initialScanJobRun.resourceType = 1;
		initialScanJobRun.deviceId = computerID;

		initialScanRequest.requestData = initialScanJobRun;
		
		// The fixed request and job values above are all the job receives; the inherited execution
		// path calls the two overrides below.
		initialScanJobRunner.executeJobOnAgent(initialScanRequest, initialScanTarget);
	}

	/**
	 * A version of the getFileName method for the initial scan job. Gets the name of the data file
	 * consumed by the initial scan job.
	 */
	@Override
	protected String getFileName(SRAClient sraClient, JobRun jobRun, int type, boolean isOnAgent) {
		// jobRun and type are not used, so every initial scan on one host uses the same path. On
		// the agent, install "/opt/sra" with '/' and server "srv1" give
		// "/opt/sra/agent/input/srv1/InitialFSScan.dat". On the server, the path joins the data
		// server directory, log directory, "input" and the agent's host name.
		StringBuffer filePath = new StringBuffer();
		char sep = (isOnAgent) ? sraClient.getSeparator() : File.separatorChar;
		if (isOnAgent) {
			filePath.append(sraClient.getSraInstallLocation()); 
			filePath.append(sep);
			filePath.append("agent"); 
			filePath.append(sep);
		} else {
			filePath.append(NativeAgentUtility.getDataServerDirectory());
			filePath.append(sep);
			filePath.append(Server.getLogDir());
			filePath.append(sep);
		}
		
		filePath.append("input");
		if (isOnAgent) {
			filePath.append(sep);
			filePath.append(Server.getServerName());
			filePath.append(sep);
		} else {
			filePath.append(sep);
			filePath.append(sraClient.getHostname());
			filePath.append(sep);
		}
		filePath.append(JOB_NAME);
		filePath.append(extension);
		return filePath.toString();
	}

	/**
	 * A version of getCommandArgs for the initial scan job.
	 */
	@Override
	protected String getCommandArgs(JobRun jobRun, AgentManager.AgentAddress target) {
		// The run number is always 0 and the job name is always InitialFSScan, matching the data
		// file named by getFileName.
		StringBuffer sb = new StringBuffer();
		sb.append(" -scan ");
		sb.append(" -serverName ");
		sb.append(Server.getServerName());
		sb.append(" -serverIP ");
		sb.append(Server.getServerIPs());
		sb.append(" -serverPort ");
		sb.append(Server.getServerPort());
		sb.append(" -jobName \"");
		sb.append(JOB_NAME);
		sb.append("\"");
		sb.append(" -jobRunNumber ");
		sb.append("0");
		String debugLevel = null;
		// Any debug level from 0 to 2 adds -debug MAX; other levels add no -debug option.
		if (target.getsDebugLevel() >= 0 && target.getsDebugLevel() <= 2) {
			debugLevel = " -debug MAX";
			sb.append(debugLevel);
		}

		return sb.toString();
	}

	
}
