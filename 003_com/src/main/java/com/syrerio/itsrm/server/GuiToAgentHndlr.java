package com.syrerio.itsrm.server;

import com.ibm.tpc.common.dbaccess.HostAgentPingDbAccess;
import com.ibm.tpc.common.dbaccess.ManagedEntityUpdater;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.ibm.tpc.sra.client.SRAReturnCodes;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.server.svp.Ping;
import com.syrerio.itsrm.TStorm.server.svp.UpdateJobStatusHndlr;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.AgtStatusResp;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.LogConfigRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.GuiToAgentReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * <p>
 *  This class is responsible for handling the request the GUI 
 *  makes to the agent.
 */
public class GuiToAgentHndlr implements RequestHandler, ThreadSafe {
/**
 * <p>
 *  Handles the request sent by the gui to transmit a request to the agent. 
 */
    @Override
    public Response handle(Request request, Transceiver comm) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiToAgentHndlr.class.getName(), "handle", "request, comm");

        // Ensure the Request contains the correct RequestData
        Response response = Response.getResponse((short) 0, null);
        if (!RequestChecker.isDesiredType(GuiToAgentReq.class, request, response)) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GuiToAgentHndlr.class.getName(), "handle", response);
            return response;  // handle error response in caller
        }

        // data is the object in the request data part of the request.
        // It is the object that is being sent from the forwarder to the
        // agent and contains all the request information.
        GuiToAgentReq data = (GuiToAgentReq) request.requestData;

		Request agentRequest = new Request();
        agentRequest.machineName = request.machineName;  // machine_name
        // The forwarded request uses service name index 2 and type code 2; the subtype and payload
        // come unchanged from the GUI request.
        agentRequest.serviceName = RequestCode.serviceNames[2];
        agentRequest.userName = request.userName;
        agentRequest.typeCode = RequestCode.AGENT;
        agentRequest.subType = data.subType;
        agentRequest.requestData = data.agentData;
        // Only subtype 4, the sync request, forces transmission to the agent.
        boolean forceTransmission = false;
        if (data.subType == 4)
            forceTransmission = true;

        int pingStatus = 0;

        Response agentResponse = null;

        AgentManager.AgentAddress agentAddress = Server.agentMgr.get(data.computerID);
        boolean agentDisabled = NativeAgentUtility.isAgentDisabled(agentAddress);

      // check whether subtype is for getting native agent trace/config
        if (AgentManager.isNativeAgent(agentAddress) && data.subType == 19) { 
           // Native agents answer trace-config requests from the server's stored settings rather
           // than over SRA.
           agentResponse = handleNativeAgentTraceConfigReq(agentRequest, data.computerID);
	        if (TraceLogger.enableTrace)
                TraceLogger.exit(GuiToAgentHndlr.class.getName(), "handle", agentResponse);
            return agentResponse;  // handle error response in caller
        }
        //If agent is Native Agent, transmit to the agent via SRA.
        else if (AgentManager.isNativeAgent(agentAddress) &&
                (data.subType == 6 || data.subType == 7)) {

                SRAClient sraClient = new SRAClient(agentAddress);
                sraClient.connect();

	            if(sraClient.isConnected())
                {
                    // Need to flip the file name from GUI format to agent (remote host) format
                    char chPathSeparator = sraClient.getSeparator();
                    // The protocol actually negotiated is written back onto the shared agent
                    // address.
                    agentAddress.sCommType = sraClient.getProtocol();
                    // Setup the source path (PATH) and name (FILENAME) ...

                    // Incoming file name includes the directory path, so we need
                    // to extract the single file name (no path)

                    String fileNameFromDB = ((ReadLogRequest) data.agentData).name;
     
                    // The default directory is <install>/agent/log/<server name>, built with the
                    // remote host's separator.
                    String strPathName = agentAddress.strInstallLoc + chPathSeparator
                                         + "agent"
                                         + chPathSeparator
                                         + "log"
                                         + chPathSeparator
                                         + Server.getServerName();
                    String strFQRemoteFileName = null;
                    boolean isUnqualifiedPath;
                    if (Constants.isWindows(agentAddress.osType)) {
                        isUnqualifiedPath =  unqualifiedWindows(fileNameFromDB);
                    }
                    else {
                        isUnqualifiedPath =  unqualifiedUnix(fileNameFromDB);
                    }
                    
                    if(isUnqualifiedPath){
                        // A bare name is placed in the default log directory.
                        strFQRemoteFileName = strPathName + chPathSeparator + fileNameFromDB;

                    } else {
                        // Extract the file name from the fully-qualified
                        // path name provided.
                        String tmpFile = fileNameFromDB;
                        if (Constants.isWindows(agentAddress.osType)) {
                            // Only Windows paths are cut at the last backslash; File.getName below
                            // splits by the server's own separator.
                            tmpFile = (fileNameFromDB.substring(fileNameFromDB.lastIndexOf("\\") + 1));
                        }
                        File infile = new File(tmpFile);

                        // and construct our final file name
                        strFQRemoteFileName = strPathName + chPathSeparator + infile.getName();
                    }
                    boolean bMultiFiles = false;
                    //If this is a request for reading all daemon log files
                    if (data.subType == 7)
                    {
                        // Subtype 7 reads all daemon log files, and subtype 6 reads only one.
                        bMultiFiles = true;
                    }          
                    try
                    {
                        //Initialize a readLogResponse object
	                    ReadLogResponse readLogResponse = new ReadLogResponse();

                        readLogResponse.start = new LogFilePos();
                        readLogResponse.end = new LogFilePos();

                        ReadLogRequest readLogRequest = (ReadLogRequest) agentRequest.requestData;


                        //Fill the readLogResponse object with the information obtained from getFile
                        // (the agent client answers in its own response type; the GUI reads this one)
                        com.ibm.srm.dc.common.sra.ReadLogResponse sraLog = new com.ibm.srm.dc.common.sra.ReadLogResponse();
                        sraLog.start = new com.ibm.srm.dc.common.sra.LogFilePos();
                        sraLog.end = new com.ibm.srm.dc.common.sra.LogFilePos();
                        sraClient.getFile(agentAddress.strInstallLoc, strFQRemoteFileName, null, sraLog,
                                          readLogRequest.position.fileSeqNo, readLogRequest.position.offset, readLogRequest.linesDesired, (short)readLogRequest.direction, bMultiFiles);
                        readLogResponse.status = sraLog.status;
                        readLogResponse.lineArray = sraLog.lineArray;
                        readLogResponse.foundIndex = sraLog.foundIndex;
                        readLogResponse.foundOffset = sraLog.foundOffset;
                        readLogResponse.start.fileSeqNo = sraLog.start.fileSeqNo;
                        readLogResponse.start.offset = sraLog.start.offset;
                        readLogResponse.end.fileSeqNo = sraLog.end.fileSeqNo;
                        readLogResponse.end.offset = sraLog.end.offset;
                        
                        //Initialize agentResponse with a success return code
                        agentResponse = Response.getResponse((short) 0 , null);

                        //Set the log data as the agentResponse data
                        agentResponse.responseData = readLogResponse ;

                    }
                    catch (IOException ioe)
                    {
                        // On failure agentResponse stays null, so the common error handling below
                        // reports SRV0076E or NAD0270W.
                        MessageLog.logException("NAD0082E", ioe);

                    }
                    catch (Exception e)
                    {
                        MessageLog.logException("NAD0082E", e);
                    }
                    finally{
                        //Guarantee disconnect() is called
                        sraClient.disconnect();
                    }
                }
                
            
            
        }else {
            if ((AgentManager.isNativeAgent(agentAddress)) && (data.subType == 4))//if AGT request is a synch request
            {
                response = checkNativeAgentStatus(agentAddress);

                if( response == null ) 
                {
                    Server.setResponseError(response, "SRV0040E", new Integer(data.computerID));
                    GuiTranslatableMessage guiTMSG = new GuiTranslatableMessage("SRV0040E", null, agentAddress.getHostAddress());
                    response.responseData = guiTMSG;
                } 
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GuiToAgentHndlr.class.getName(), "handle", response);
                return response;
            } else if ((AgentManager.isNativeAgent(agentAddress)) && (data.subType == 5)) {
	        // handle agentRequest status details
	        handleNativeAgentStatusDetails(agentRequest, response, data.computerID);
	            if (TraceLogger.enableTrace)
                    TraceLogger.exit(GuiToAgentHndlr.class.getName(), "handle", response);
                return response;
            } else if ((AgentManager.isNativeAgent(agentAddress)) && (data.subType == 1)) {
	        // stop the native agent daemon and report the outcome to the GUI
                Server.agentMgr.setState(data.computerID, (byte) 6);
                GuiTranslatableMessage guiTMSG = new GuiTranslatableMessage("NAD0261I", null, null);
                // For non-daemon native agents no remote call is made; only the state change and
                // the NAD0261I message apply.
                if (SRAConstants.isDaemonBasedNativeAgent(agentAddress.sCommType)) {
                    SRAClient sraClient = new SRAClient(agentAddress);
                    // Allows connecting even when the agent is marked disabled, so it can still be
                    // stopped.
                    sraClient.setConnectDisabledAgent(true);
                    sraClient.connect();

                    if (sraClient.isConnected()) {
                        try {
                            if (!sraClient.stop(agentAddress.strInstallLoc))
                            {
                                MessageLog.logMessage("NAD0147E", agentAddress.hostAddress);
                                response.status = 12;
                                guiTMSG.setMsgId("NAD0147E");
                            }
                        } catch (Exception e) {
                            MessageLog.logException("NAD0147E", e, agentAddress.hostAddress);
                            response.status = 12;
                            guiTMSG.setMsgId("NAD0147E");
                        } finally {
                            sraClient.disconnect();
                        }
                    } else {
                        MessageLog.logMessage("NAD0055E", agentAddress.hostAddress);
                        MessageLog.logMessage("NAD0147E", agentAddress.hostAddress);
                        response.status = 12;
                        guiTMSG.setMsgId("NAD0147E");
                    }

                }
                response.responseData = guiTMSG;
                
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GuiToAgentHndlr.class.getName(), "handle", response);
                return response;
            } else if ((AgentManager.isNativeAgent(agentAddress)) && (data.subType == 24)) {
                GuiTranslatableMessage guiTMSG = new GuiTranslatableMessage("NAD0262I", null, null);
                if (SRAConstants.isDaemonBasedNativeAgent(agentAddress.sCommType))
                {
                    // for start native agent, it requires daemon field
                    NativeComputer daemon = (NativeComputer) ((NameList) agentRequest.requestData).obj;
                    // update agentAddress with sraUserID, sraPassword, sraPassphrase and certificate file from
                    // input daemon
                    if (daemon != null) {
                        // Credentials given by the GUI override those stored on the shared agent
                        // address before the connection is made.
                        agentAddress.strLoginID = daemon.getUserID();
                        if (daemon.getPassword() != null) {
                            agentAddress.strPassword = Encrypt.decrypt(daemon.getPassword());
                        }
                        if (daemon.getPassphrase() != null) {
                            agentAddress.strPassphrase = Encrypt.decrypt(daemon.getPassphrase());
                        }
                        agentAddress.strCertFile = daemon.getCertFile();
                    }
                    // check whether the agent is already running
                    byte agentStatus = checkAgentStatus(agentAddress);

                    // No start is attempted when the agent already answers or its state is 3.
                    if (1 != agentStatus
                        && 3 != agentAddress.state)
                    {
                        // SRA processing is only done for Daemon based Native Agents
                        SRAClient sraClient = new SRAClient(agentAddress, (short) 2);
                        sraClient.setConnectDisabledAgent(true);

			int retval = sraClient.connect();
                        if(retval == 0)
                        {
                            try
                            {
                                String startArgs = "";
                                // check agent level
                                boolean pre42SRA = true;  
                                // If the version cannot be read, the agent is assumed to be
                                // pre-4.2 and gets no -daemon argument.
                                try {
                                    pre42SRA = NativeAgentUtility.isPre42SRA(agentAddress, sraClient); 
                                }
                                catch (Exception ex) {
                                  if (TraceLogger.enableTrace)
                                    TraceLogger.traceMessage( 1, this.getClass().getName(), "handle", " Could not get agent version for " + agentAddress.getHostAddress() + ". Assuming pre 4.2 SRA. " );
                                }


                                // Windows agents always get -start, whatever their level.
                                if (sraClient.getNAOsInfo().isWindows()) {
                                    startArgs = startArgs + " -start";
                                }
                                // post 4.2 agent daemons are started in daemon mode
                                else if (!pre42SRA)
                                {
                                   startArgs = startArgs + " -daemon";
                                }
                                // The range check keeps the index inside the three SRA trace
                                // levels.
                                if (agentAddress.getsDebugLevel() >= 0 && agentAddress.getsDebugLevel() <= 2) {
                                    // use SRA defined individual trace level due to inconsistent levels
                                    // used by TSRM and SRA
                                    startArgs = startArgs + " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
                                }
                                if(!sraClient.start(agentAddress.strInstallLoc, startArgs))
                                {
                                    MessageLog.logMessage("NAD0148E", agentAddress.hostAddress);

				    response.errorMessage = MessageLog.getMessageNoID("NAD0148E", agentAddress.hostAddress);
                                    response.status =  12;
                                    guiTMSG.setMsgId("NAD0148E");
                                }
                                else{
                                  // set pending state
                                  Server.agentMgr.setState(data.computerID, (byte) 10);
				  response.responseData = new Byte((byte) 1);
				}
                            }
                            catch (Exception e)
                            {
                                MessageLog.logException("NAD0148E", e, agentAddress.hostAddress);
                                response.errorMessage = MessageLog.getMessageNoID("NAD0148E", agentAddress.hostAddress);
                                response.status = 12;
                                guiTMSG.setMsgId("NAD0148E");
                            }
                            finally{
                                sraClient.disconnect();
                            }
                        }
                        else{
			  MessageLog.logMessage("NAD0055E", agentAddress.hostAddress);

                          MessageLog.logMessage("NAD0148E", agentAddress.hostAddress);  
			  // retval is stored as a Byte, so it must fit between -128 and 127 or the Byte
			  // constructor throws NumberFormatException.
			  response.responseData = new Byte(String.valueOf(retval));
                          switch (retval)
                          {
                              // Return codes -22 and -19 both produce the login-failure message
                              // for the login ID.
                              case -22:
		              case -19:
		                response.errorMessage =
                                   MessageLog.getMessageNoID("NAD0139E", agentAddress.strLoginID );
                                response.status = 12;
                                guiTMSG.setMsgId("NAD0139E");
                                guiTMSG.setInsertArgs(new String[]{agentAddress.strLoginID});
                                break;
		              case -14:
                                response.errorMessage =
                                    MessageLog.getMessageNoID("NAD0096E");
                                response.status = 12;
                                guiTMSG.setMsgId("NAD0096E");
                                 break;
		              default:
                                response.errorMessage =
                                        MessageLog.getMessageNoID("NAD0148E", agentAddress.hostAddress);
                                response.status = 12;
                                guiTMSG.setMsgId("NAD0148E");
		          }
                        }
                    }
                    else if(1 == agentStatus) {
                      //  SRA agent is already running
                      // set pending state
                      Server.agentMgr.setState(data.computerID, (byte) 10);
		      response.responseData = new Byte((byte) 1);
		    }
                }
                else
                {
                    // mark it pending now
                    Server.agentMgr.setState(data.computerID, (byte) 10);
                    response.responseData = new Byte((byte) 1) ;
                }
                // Whichever branch ran above, the start request always returns the translatable
                // message, so any Byte stored in responseData earlier is replaced here.
                response.responseData = guiTMSG;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GuiToAgentHndlr.class.getName(), "handle", response);
                return response;

            } else {
                // Forward the agent request to the appropriate agent
                agentResponse = Server.agentMgr.transmitToAgent(agentRequest, null, data.computerID, forceTransmission);

            }	
        }//end of else
        // A null agent reply means nothing was received; a disabled agent gets a warning instead
        // of the generic error.
        if (agentResponse == null) {
            if( agentDisabled ) {
                    Server.setResponseError(response, "NAD0270W", new String[] {agentAddress.getHostAddress()} );
                } else {
                    Server.setResponseError(response, "SRV0076E");
                }

                agentResponse = response;
                if (data.subType == 4) {
                    // For a sync request with no reply, the agent state is set to 0, and ping
                    // decides whether the host is reachable.
                    Server.agentMgr.setState(data.computerID, (byte) 0);
                    pingStatus = ping(data.computerID);

                    //Set responseData to be data to be displayed on GUI
                    agentResponse.responseData = GuiHndlr.getAgentStateForGui(data.computerID);
                }

        } else {  // agentResponse is not null
            // The server-side response is returned to log its messages, but the agent's response
            // is what is sent back.
            response.returnResponse();  // log any info/warning from server

            // handle setting agent state info for requests initiated by a GUI
            if (data.subType == 4) {
                if (agentResponse.status == 0) {
                    Server.agentMgr.setState(data.computerID, (byte) 1);
                    pingStatus = 1;
                } else {

                    // Agent statuses 34 and 36 are replaced by the generic SRV0076E error.
                    if (agentResponse.status == 34 ||
                        agentResponse.status == 36) { 
                        Server.setResponseError(agentResponse, "SRV0076E");
                        Server.agentMgr.setState(data.computerID, (byte) 0);
                    }

                    int status = ping(data.computerID);
                    // Only ping result 0 counts as reachable; every other value, including 2 for
                    // an unknown host, counts as unreachable.
                    switch (status) {
                        case 0:
                            // the host answers the ping
                            pingStatus = 1;
                            break;

                        default:
                            // the host can't be reached, so neither can the agent
                            pingStatus = 0;
                            break;
                    }
                }

                //Set responseData to be data to be displayed on GUI
                agentResponse.responseData = GuiHndlr.getAgentStateForGui(data.computerID);
            } else {
                if (agentResponse.status == 34 ||
                    agentResponse.status == 36) { 
                    Server.setResponseError(agentResponse, "SRV0076E");
                }
            }
        }//end of else
        //Update the HostAgentPingStatus table
        if (data.subType == 4) {
            // The host ping table is updated only for sync requests, using the 0 or 1 computed
            // above.
            HostAgentPingDbAccess.updateHostStatus(data.computerID, pingStatus);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiToAgentHndlr.class.getName(), "handle", agentResponse);
        return agentResponse;
    }//end of handle

    /**
     * Pings the host of the given computerID to see if it is reachable
     * @param computerID ID of host to check status
     * @return int constant showing host reachable via ping
     */
    public int ping(int computerID) {
        // 2 is returned when the host address is unknown, and no ping is sent.
        int status = 2;
        AgentManager agentMgr = Server.getAgentManager();
            String hostAddress =  agentMgr.getHostAddress(computerID);

            if (hostAddress != null) {
                //Ping the host by name
                status = Ping.pingHostByName(hostAddress);
            } 

        return status;
    }
    

    /**
     * Handles trace configuration request from GUI to native agent
     *
     * @param request an AgentManagerRequest request to be sent to native agent.
     * @param hostID the host id for the host to which to send request
     */
    public static Response handleNativeAgentTraceConfigReq(Request request, int hostID) {
        Response response = Response.getResponse((short) 0, null);

	if (TraceLogger.enableTrace)
                TraceLogger.entry(GuiToAgentHndlr.class.getName(),
                                  "handleNativeAgentTraceConfigReq",
                                  "request, hostID");

        // Ensure the Request contains the correct RequestData
        if (!RequestChecker.isDesiredType(LogConfigRequest.class,
                                          request, response)) { 
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GuiToAgentHndlr.class.getName(), 
				     "handleNativeAgentTraceConfigReq", response);
                return response;  // handle error response in caller
            }
       
        LogConfigRequest data = (LogConfigRequest) request.requestData;

	// doSet writes the new configuration; otherwise the stored configuration is read back.
	if (data.doSet)
        {
            setNativeAgentTraceConfig(hostID, data.configMap, response);
	}
            // read trace config from database
        else {
             response.responseData = getNativeAgentTraceConfig(hostID);
             if (response.responseData == null) {
                 Server.setResponseError(response, "SRV0040E",
                                         new Integer(hostID));
             } else {
                 response.status = 0;
             }
        } // end else

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiToAgentHndlr.class.getName(), 
			     "handleNativeAgentTraceConfigReq");
        return response;
     
    }


    /**
     * Get the status of given native agent 
     */
    private void handleNativeAgentStatusDetails(Request request,
    Response response, int hostID) {

	if (TraceLogger.enableTrace)
	        TraceLogger.entry(GuiToAgentHndlr.class.getName(), 
				  "handleNativeAgentStatusDetails", 
				  "request, response, hostID");
	
        // Ensure the Request contains the correct RequestData
        if (!RequestChecker.isDesiredType(AgentRequestData.class,
                                          request, response)) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GuiToAgentHndlr.class.getName(), 
				 "handleNativeAgentStatusDetails", response);
            return;
        }

	AgtStatusResp responseData = new AgtStatusResp();	
	// The -1 and empty defaults stay in the reply when the agent cannot be reached or gives no
	// boot time.
	responseData.upSince = -1;
        responseData.upTime = -1;
        responseData.vmSize = -1;
        responseData.manufacturer = "";
        responseData.hostName = "";
        responseData.osType = 0;
        responseData.cpuArchitecture = 0;

	AgentManager am = Server.getAgentManager(); 
	AgentManager.AgentAddress agentAddress = am.getAgent(hostID);
        // Only daemon-based agents are asked for their time; the job and hardware details below
        // are gathered for every native agent.
        if (SRAConstants.isDaemonBasedNativeAgent(agentAddress.sCommType)) {
	      SRAClient sraClient = new SRAClient(agentAddress);
        
              sraClient.connect();

              if(sraClient.isConnected()) {

                String strAgentTime = null;
                try {
                    strAgentTime =  sraClient.getTime(agentAddress.strInstallLoc);
                } catch(Exception ex) {
                    if (TraceLogger.enableTrace)
                       TraceLogger.exception(GuiToAgentHndlr.class.getName(),
                                         "handleNativeAgentStatusDetails", ex);
                }
                finally {
                  sraClient.disconnect();
                }
	
                if(strAgentTime != null) {
                // parse the time string from agent, and set the corresponding response stuff
                String[] timeArray = strAgentTime.split("\\s");
                // The agent time string holds "now" and, if present, the boot time, separated by
                // whitespace; the first token must be numeric or parseLong throws
                // NumberFormatException, which nothing here catches.
                long now = Long.parseLong(timeArray[0]);     
 	 
                if(timeArray.length > 1) {
                   // the second entry is the boot time
                   responseData.upSince = Long.parseLong(timeArray[1]);
                   // For example, now 1000 and boot 400 give an upTime of 600, in the same unit
                   // the agent reports.
                   responseData.upTime = now - responseData.upSince;
                }
                } // end != null
            }  // end connected
            else {  // couldn't connect
                response.errorMessage =  MessageLog.getMessage("JSS0052L");
                response.status = 4;
            }
		
       }// end isDaemonBasedNativeAgent

      // get runnings jobs from TStorm agent DB and set them in response
      Connection dbc = null;
      try
      {
        dbc = Server.getConnection();
      }
      catch(DBConnectRuntimeException ignore) {}

      // A missing database connection is only logged; the method goes on and still returns the
      // status data gathered so far, without jobs.
      if(dbc == null){
        MessageLog.logMessage("SRV0600E");
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiToAgentHndlr.class.getName(), "handleNativeAgentStatusDetails"); 
        }

      try {
        if(dbc != null) {
          // Hardware fields keep their defaults when the computer row is missing.
          TComputer t =  TComputer.getComputer(null, null, hostID, null, dbc);
          if (t != null) {
          responseData.manufacturer = t.hwID.manufacturer;
          responseData.hostName = t.tsName;
          responseData.osType = t.hwID.osType;
          responseData.cpuArchitecture = t.hwID.cpuArchitecture;
          }
          Vector vctRunningJobs = UpdateJobStatusHndlr.getRunningJobs(agentAddress);
          int k = 0;
          if (vctRunningJobs != null)
          {
              int runNumber;
              StartedJob startedJob;
              // The set drops duplicate job details, so the GUI sees each distinct job only once.
              HashSet hsRunningJobs = new HashSet();
              for ( k=0; k< vctRunningJobs.size(); k++)
              {
                  try{
                       // Each element must be an Integer run number; any other type throws
                       // ClassCastException, which is not caught here.
                       runNumber = ((Integer) vctRunningJobs.elementAt(k)).intValue();
                       startedJob = TAgent.getJobDetails(dbc, runNumber);

                       if (startedJob != null)
                       {
                         // Negative start or finish times are clamped to 0 before reaching the
                         // GUI.
                         if (startedJob.started < 0 )
                            startedJob.started = 0;
                         if (startedJob.finished < 0)
                            startedJob.finished = 0;

                         hsRunningJobs.add(startedJob);
                        }
                        

                  }
                  catch (java.lang.NumberFormatException NFE)
                  {
                     System.out.println(NFE);
                  }

              }

                  responseData.jobs = hsRunningJobs ;

          }
          else
          {
             // A null job list is reported as the same warning, status 4, used when no connection
             // could be made.
             response.errorMessage = MessageLog.getMessage("JSS0052L");
             response.status = 4;

          }
      } // endif (dbc)
      } catch (SQLException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(GuiToAgentHndlr.class.getName(),
                                            "handleNativeAgentStatusDetails", e);
      }finally{
            // Release the connection.
            if ( dbc != null ) Server.returnConnection(dbc);
      }

      response.responseData = responseData;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(GuiToAgentHndlr.class.getName(), "handleNativeAgentStatusDetails"); 

    }


 /**
     * Updates native agent trace configuration
     *
     * @param hostID the host id for the host to send the trace configuration to
     * @param config a hashmap containing the trace configuration properties
     */
    private static void setNativeAgentTraceConfig(int hostID, HashMap config,
                                                  Response response)
    {
      if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiToAgentHndlr.class.getName(),
                          "setNativeAgentTraceConfig", "hostID, config, response");

         // we need the debug level and maxfiles for the database update
        String debugLevel = (String)config.get("level");
        String maxFiles = (String)config.get("maxFiles");
        String maxFileSize = (String)config.get("maxFileSize");
        Boolean isTrace = (Boolean)config.get("enableFlag");

        short iDebugLevel;

        // Unboxing a missing enableFlag throws NullPointerException; when tracing is off, the
        // level string is ignored and the level becomes -1.
        if (!isTrace) {
          iDebugLevel = -1;
        } else if ("DEBUG_MIN".equals(debugLevel)) {
          iDebugLevel = 0;
        }
        else if ("DEBUG_MID".equals(debugLevel)) {
          iDebugLevel = 1;
        } else {
          // Any level other than DEBUG_MIN or DEBUG_MID, including null, is stored as 2.
          iDebugLevel = 2;
        }

        // A missing or non-numeric maxFiles throws NumberFormatException, as does a value outside
        // the short range.
        short iMaxFiles = Short.parseShort(maxFiles);
        // convert bytes to K
        int iMaxFileSize = Integer.parseInt(maxFileSize)/1024;
       
         // now update database and update agentAddress node
        Server.agentMgr.setNativeAgentTraceConfig(hostID, iDebugLevel,
                                                  iMaxFiles, iMaxFileSize,
                                                  response);
      if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiToAgentHndlr.class.getName(),
                          "setNativeAgentTraceConfig");
    } // end setNativeAgentTraceConfig

    /**
     * Returns native agent trace configuration
     *
     * @param hostID the host id of the agent
     * @return a hashmap containing the trace configuration properties
     */
    private static HashMap getNativeAgentTraceConfig(int hostID)
    {
      if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiToAgentHndlr.class.getName(),
                          "getNativeAgentTraceConfig", "hostID");

      HashMap config = new HashMap();
      
      AgentManager.AgentAddress agentAddress =  Server.agentMgr.get(hostID);
      // A null return here makes the caller report SRV0040E.
      if (agentAddress == null)
         return null;

      String sMaxFiles = Integer.toString(agentAddress.sMaxLogFiles);

     // convert K value to bytes
      int iMaxFileSize = agentAddress.iMaxLogFileSize*1024;
      String sMaxFileSize =  Integer.toString(iMaxFileSize);

      int iDebugLevel = agentAddress.sDebugLevel;
      String sDebugLevel = "";

      // By default the flag for enabling trace is true
      Boolean bEnableFlag = Boolean.TRUE;

       // Levels -1 to 2 mirror the mapping in setNativeAgentTraceConfig; any other value leaves
       // tracing enabled with an empty level.
       switch(iDebugLevel) {

           case -1:
          	bEnableFlag = Boolean.FALSE;
               break;

          case 0:
            sDebugLevel = "DEBUG_MIN";
             break;

           case 1:
           sDebugLevel = "DEBUG_MID";
            break;

           case 2:
           sDebugLevel = "DEBUG_MAX";
             break;

           default:
        	 break;
      }

       config.put("maxFiles", sMaxFiles);
       config.put("maxFileSize", sMaxFileSize);
       config.put("level", sDebugLevel);
       config.put("enableFlag", bEnableFlag);

       if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiToAgentHndlr.class.getName(),
                          "getNativeAgentTraceConfig", config);
       return config;
    }

    /**
     * This method checks to see if the native agent is alive.  It does this by
     * connecting to the remote node with SRA support and verifying the connection
     * to the native agent and getting the status of the agent.
     *
     * @param agentAddress the address of the agent.
     * @return a Response
     */
     public Response checkNativeAgentStatus(AgentManager.AgentAddress agentAddress)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiToAgentHndlr.class.getName(),
                              "checkNativeAgentStatus", "agentAddress");

        Response response = Response.getResponse((short) 0, null);
        if( agentAddress == null ) {
          return null;
        }

        SRAClient sraClient = new SRAClient(agentAddress);

        sraClient.setConnectDisabledAgent(true);

	byte agentStatus = 4;

        int connectionReturnCode = sraClient.connect();
        // When the connect fails with an SSL error, no reconnect or status probe is tried; the
        // agent state is still updated below with the default status 4 and that return code.
        boolean sslError = SRAReturnCodes.isSSLError(connectionReturnCode);

        //If sslerror encountered, just update status
         if(!sslError)
         {
             if (!sraClient.isConnected()) {
                 // try to reconnect just once
                  sraClient.reconnect();
              } 
     

            if (sraClient.isConnected() && agentAddress.state != 3) {
               // got a connection, lets check agent status
               agentStatus = NativeAgentUtility.verifyAgentStatus(sraClient);
               // The status check is followed by a fresh connection before the version command, so
               // both commands never share one session.
               if (agentStatus == 1) {
                  // reconnect before issuing the next command
                  sraClient.reconnect();
               }

               if (sraClient.isConnected() && agentStatus == 1) {
                  // confirm the agent status with the version command as well
                  try {
                      // A null version confirms nothing, so a status of 1 from the first probe is
                      // dropped to 0.
                      if (NativeAgentUtility.getVersionAndUpdateDB(sraClient, agentAddress) == null) {
                          // agent not responding to the version command
                          agentStatus = 0;
                      }
                  } catch(Exception e) {
                      agentStatus = 0;
                      MessageLog.logException("NAD0082E", e);
                      // if an exception is thrown, set responseData to be the
                      // translatable message
                      GuiTranslatableMessage guiTMSG = new GuiTranslatableMessage("NAD0082E", null, agentAddress.getHostAddress());
                      response.responseData = guiTMSG;
                  }
              }
         }

          // This reconnect runs on every non-SSL path, including when the agent was never reached.
          sraClient.reconnect();

       } // end !sslError

       // update agent state
       NativeAgentUtility.updateAgentState(agentAddress, agentStatus,
                                           response, connectionReturnCode );
      

        String GuiMsg = "";
       // update the managed entity status
       int rcCodeForAgent = agentStatus==1 ?
                                 0 :  -1;
        String hostName = agentAddress.getHostAddress();
        // The tsName is preferred whenever it differs from the host address.
        if (!hostName.equals(agentAddress.getTsName()))
            hostName = agentAddress.getTsName();
        GuiMsg =  ManagedEntityUpdater.checkAndUpdateEntityStatus(
                      rcCodeForAgent,
                      hostName,
                      ManagedEntityUpdater.EntityTypeDetails.SERVERS);

        // create the nameList Object that holds Gui-required fields
        NameList nameList = new NameList();

        nameList.nlID = agentAddress.computerID;
        nameList.nlState = GuiHndlr.getAgentStateForGui(agentAddress.computerID);
        nameList.nlInfo = agentAddress.sCommType;
        nameList.nlID3 = agentAddress.softwareVersion;
        nameList.nlInfo1 = agentAddress.sBuildNumber;

        // An empty message id from the entity update means there is nothing to show, so
        // responseData keeps whatever the version check left in it.
        if(!"".equals(GuiMsg) && agentStatus==1){
            // create translatable message with msgId in GuiMsg
            // and agent's hostname as the inserted value
            GuiTranslatableMessage guiTMSG = new GuiTranslatableMessage(GuiMsg,
                                     null, agentAddress.getHostAddress());
            //set the responseData to be the gui-translatable-message
            response.responseData = guiTMSG;
        }
        //set the current response data as the object in the NameList
        nameList.obj = response.responseData;
        //nameList nested inside response in the responseData field part
        response.responseData = nameList;

        //  no other method closes sraClient explicitly
        sraClient.disconnect();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiToAgentHndlr.class.getName(),
                              "checkNativeAgentStatus", response);
        return response;
    }

    /**
     * Check to see if the given file name is not a qualified windows
     * name for this agent.
     */
    private boolean unqualifiedWindows(String name){

        // Names shorter than three characters cannot carry a drive prefix such as "C:\".
        if (name.length() < 3) {
           return true;
        }

        // Only a letter, a colon and a backslash count as qualified, so "C:\x" is qualified, while
        // "1:\x" and "C:/x" are not.
        if (name.charAt(1) == ':' &&
            name.charAt(2) == '\\') {
           char driveLetter = Character.toUpperCase(name.charAt(0));
           return (driveLetter < 'A' || driveLetter > 'Z');

        }

        return true;
    }


    /**
     * Check to see if the given file name is not a qualified Unix
     * name.
     */
    private boolean unqualifiedUnix(String name){
        // An empty name, or one not starting with '/', is treated as relative.
        return (name.length() <= 0 || name.charAt(0) != '/');
    }


    /**
     * Check the status of the native agent through SRA.
     */
    private byte checkAgentStatus(AgentManager.AgentAddress agentAddress)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry( GuiToAgentHndlr.class.getName(),
                               "checkAgentStatus", "agentAddress");

        SRAClient sraClient = new SRAClient(agentAddress);
        sraClient.setConnectDisabledAgent(true);
        sraClient.connect();



        if (!sraClient.isConnected()) {
            // try to reconnect just once
             sraClient.reconnect();
        }


	byte agentStatus = 4;

       // A state of 3 skips the probe, leaving the status at 4.
       if (sraClient.isConnected() && agentAddress.state != 3) {
          // got a connection, lets check agent status
          agentStatus = NativeAgentUtility.verifyAgentStatus(sraClient);
          // A fresh connection is made before the version command, as in checkNativeAgentStatus.
          if (agentStatus == 1) {
             // reconnect before issuing the next command
             sraClient.reconnect();
          }

          if (sraClient.isConnected() && agentStatus == 1) {
             // confirm the agent status with the version command as well
             try {
                 if (sraClient.getVersion(agentAddress.strInstallLoc) == null) {
                     // agent not responding to the version command
                     agentStatus = 0;
                 }
             } catch(Exception e) {
                 agentStatus = 0;
                 MessageLog.logException("NAD0082E", e);
             }
         }
      }
      // no other method closes sraClient explicitly
      sraClient.disconnect();

       if ( TraceLogger.enableTrace)
          TraceLogger.exit( GuiToAgentHndlr.class.getName(), "checkAgentStatus", Byte.valueOf(agentStatus));
        return agentStatus;
    }
}
