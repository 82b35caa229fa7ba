/*
 * Runs the initial NAS probe on an agent through an SRA session. It first swaps each filer's name
 * for the share name this agent has mounted, as read from the database, then writes the probe
 * definition to a server-side input file. executeSpecificJobOnSRA copies that file to the agent
 * with copyFileToSRA and, only if the copy returns a path, starts the probe through
 * kickOffProbeOnSRA. A locally built JobRun holds fixed schedule and job names and zero run
 * numbers, and both the input file names and the probe arguments draw on it. Failures are returned
 * as responses: status 109 for input file problems, and 12 or 107 for a failed probe start.
 */
package com.syrerio.itsrm.server.nativeagent;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.sql.Connection;

public class NasInitialProbeJobRunner extends NativeAgentJobRunner {

	/**
	 * Called by executeJobOnAgent only after the session is connected and the agent state checks
	 * out; the request data must be a ProbeDefResp or the cast throws.
	 */
	Response executeSpecificJobOnSRA(SRAClient sraClient, Request request,
			AgentManager.AgentAddress agentAddress) {
		Response response = null;
		ProbeDefResp def = (ProbeDefResp) request.requestData;
		Connection dbc = Server.getConnection();
		TFoundFilesystem ffAccessor = new TFoundFilesystem(dbc);
		// Walks the filer list through nfNext. A filer whose mounted share name is found gets that
		// name as both nfName and nfNetworkName, so the file written below carries it. An empty
		// name leaves the filer unchanged, and a lookup failure is only traced, so the remaining
		// filers are still processed.
		for(NasFiler nf = def.pdNasFiler ; nf != null ; nf=nf.nfNext){
			try{
				String shareName = ffAccessor.getMountedFilerName(agentAddress.computerID, nf.nfComputerID);
				if(!Util.isEmpty(shareName)){
					nf.nfName=shareName;
					nf.nfNetworkName=nf.nfName;
				}
			}catch(GeneralException ex){
				 if(TraceLogger.enableTrace)
					 TraceLogger.traceMessage(3,getClass().getName(), "executeSpecificJobOnSRA", "Unable to get mounted filer name.");
			}
		}
		
		// The connection serves only the name lookups, so it is handed back before the file work
		// and the remote call.
		if(dbc!=null){
			 Server.returnConnection(dbc);
		}
		NativeAgentUtility util = new NativeAgentUtility();
		// This JobRun only supplies the names and run numbers that getFileName uses to build the
		// input file paths; kickOffProbeOnSRA passes its run numbers as -jobRunNumber and
		// -sidRunNumber.
		JobRun nasJobRun = new JobRun();
		nasJobRun.schedCreator = "TPCUser";
		nasJobRun.setSchedName("initial_probe");
		nasJobRun.schedRunNumber = 0;
		nasJobRun.jobName = "naprobe";
		nasJobRun.runNumber = 0;
		// The same JobRun yields two paths. The one built with true is later passed as the
		// agent-side target, and the one built with false is the local file written below.
		String fqSRAInputFile = util.getFileName(sraClient, nasJobRun, 1, true);
		
		String fqServerInputFile = util.getFileName(sraClient, nasJobRun, 1, false);
		try{
			/* Write the probe definition to the server-side input file */
	        String strLocalInputDir = Server.gethomeDirectory() + File.separator + "log" + File.separator +
	                "input" + File.separator + agentAddress.getHostAddress();
	        File file = new File(strLocalInputDir);
	        if (!file.exists()) {
	            file.mkdirs();
	        }
	        // GenericPrint gets the server input path cut at its last dot, so a path ending in
	        // name.ext becomes one ending in name. printObject lays out the ProbeDefResp and
	        // printOut writes it.
	        GenericPrint gp = new GenericPrint(3,
	                fqServerInputFile.substring(0, fqServerInputFile.lastIndexOf(".")));
	        gp.printObject(def, null);
	        gp.printOut(null);
		}catch(Exception ex){
			// Any failure while writing the file returns status 109 with SRV0902E naming the path,
			// and the probe is never started. This includes a path with no dot, where substring
			// gets -1 and throws.
			response = Response.getResponse((short)109, null);
            response.errorMessage = MessageLog.getMessage("SRV0902E",
                    fqServerInputFile);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                        getClass().getName(), "runProbeOnAgent", response);
            fqServerInputFile = null;
            return response;
		}
		
		// copyFileToSRA returns the agent-side path on success and null otherwise, so
		// fqSRAInputFile doubles as the success flag tested next.
		if (fqServerInputFile != null) {
			fqSRAInputFile = copyFileToSRA(sraClient, fqServerInputFile, fqSRAInputFile);
		}
		/* Cannot proceed without an agent -side input file */
		if(fqSRAInputFile == null){
			response = Response.getResponse((short)109, null);
			response.errorMessage = MessageLog.getMessage("NAD0078E",
                    fqSRAInputFile);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(getClass().getName(), "runProbeOnAgent", response);
            
		}else
			response = kickOffProbeOnSRA(sraClient, agentAddress, request, nasJobRun);
		return response;
	}
	private Response kickOffProbeOnSRA(SRAClient sraClient,
			AgentManager.AgentAddress agentAddress, Request req, JobRun nasJobRun){
		if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), "runProbeOnAgent");
        
        Response response = null;
        ConfigSettings configSettings = Server.getSettings();
        String strProbeCmd = null;
        // For any comm type other than 1, the agent executable name is quoted so that a path with
        // spaces stays one token. For type 1 the command stays null and only the arguments reach
        // exec.
        if (agentAddress.getsCommType() != 1) {
            strProbeCmd = sraClient.getAgentExecutableFileName();
            strProbeCmd = "\"" + strProbeCmd + "\"";
        }
        String nasProbeParam = " -naprobeonly";
        // With the JobRun above, this includes -jobName "TPCUser.initial_probe" -jobRunNumber 0
        // -sidRunNumber 0.
        String args =
            " -probe" +
            nasProbeParam +
            " -nosancalls" +
            " -serverName " + Server.getServerName() +
            " -serverIP " + Server.getServerIPs() + " -serverPort " +
            Server.getServerPort() +
            " -jobName " + "\"" +
            "TPCUser" + "." + "initial_probe" + "\"" +
            " -jobRunNumber " + nasJobRun.runNumber +
            " -sidRunNumber " + nasJobRun.schedRunNumber +
            " -maxNumLogs " + agentAddress.getsMaxLogFiles() +
            " -maxLogSize " + agentAddress.getiMaxLogFileSize() +
            " -maxNumDays " + configSettings.csRetainDays +
            " -maxNumRuns " + configSettings.csRetainCopies;
        // Only debug levels 0 to 2 add a -debug option, which keeps the strTraceLevel index within
        // 0..2. Any other level, including a negative one, adds nothing.
        if (agentAddress.getsDebugLevel() >= 0                                 &&
        	agentAddress.getsDebugLevel() <= 2) {
        	args += " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
        }
        if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, getClass().getName(),
                    "runProbeOnAgent", strProbeCmd + args);
        ExecResult execResult = null;
        try{
        	execResult = sraClient.exec(strProbeCmd, args, (byte) 1, (byte) 1);
        	short cmdRetValue = execResult.sReturnValue;
        	// Codes 0 and 4 become the response status directly. Any other code gives status 12
        	// with the request data attached, and 2 or 3 then override that status to 107. For
        	// example, a return of 3 yields status 107 with an empty errorMessage.
        	if (cmdRetValue == 0 || cmdRetValue == 4) {
                response = Response.getResponse(cmdRetValue, null);
            } else {
                response = Response.getResponse((short)12, req.requestData);
                response.errorMessage = "";

                if (cmdRetValue == 2 || cmdRetValue == 3) {
                    response.status = 107;
                }
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, getClass().getName(),
                            "runProbeOnAgent", "Error starting" );
            }
        } catch(Exception e){
        	if (TraceLogger.enableTrace){
                TraceLogger.traceMessage(3, getClass().getName(),
                        "kickOffProbeOnSRA", "NA initial probe on " +
                        agentAddress.getHostAddress());
                TraceLogger.exception(getClass().getName(),
                        "kickOffProbeOnSRA", e);
            }
            // Any exception from exec or from reading its result gives the same status 12 response
            // as an unknown return code.
            response = Response.getResponse((short)12, req.requestData);
            response.errorMessage = "";
        }
        
        return response;
	}
	private String copyFileToSRA(SRAClient sraClient, String serverSideFullPath, String agentSideFullPath){
		if (TraceLogger.enableTrace){
            TraceLogger.entry(getClass().getName(), "copyFileToSRA",
                    new String[]{"sraClient", "serverSideFullPath", "agentSideFullPath"},
                    new Object[]{sraClient, serverSideFullPath, agentSideFullPath});
        }
        String ret = null;
        // The directory is everything before the last separator the SRA client reports; for
        // example, a path ending in \input\x.inp with separator \ keeps everything up to \input.
        // If no separator is found, index is -1 and substring throws outside the try, so the
        // exception reaches the caller.
        int index = agentSideFullPath.lastIndexOf(sraClient.getSeparator());
        String agentSideDir = agentSideFullPath.substring(0, index);
        try {
            if (sraClient.exists(agentSideDir) == false) {
                sraClient.createDir(agentSideDir);
            }
            // putFile gets only the target directory. A false result or any exception leaves ret
            // null, which the caller treats as no input file on the agent.
            boolean success = sraClient.putFile(serverSideFullPath, agentSideDir);
            if (success) {
                ret = agentSideFullPath;
            }
        } catch (Exception e) {
            if (TraceLogger.enableTrace){
                TraceLogger.traceMessage(3, getClass().getName(),
                        "copyFileToSRA", "Unable to copy file to remote machine: " +
                        serverSideFullPath + " --> " +
                        agentSideFullPath);
                TraceLogger.exception(getClass().getName(),
                        "copyFileToSRA", e);
            }
        }
        if (TraceLogger.enableTrace){
            TraceLogger.exit(getClass().getName(), "copyFileToSRA", ret);
        }
        return ret;
	}
}
