package com.syrerio.itsrm.server.nativeagent;

import com.ibm.tpc.common.dbaccess.HostAgentPingDbAccess;
import com.ibm.srm.dc.common.sra.client.CommAdapter;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.server.svp.Ping;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Base class for jobs run on a native agent. It handles disabled agents, connecting, agent state
 * checks and disconnecting, and leaves the job work to subclasses.
 */
public abstract class NativeAgentJobRunner {

	/**
	 * This provides a hook to bolt on whatever exec's or identification
	 * of programs that would need to be executed.
	 */
	abstract Response executeSpecificJobOnSRA(SRAClient sraClient, Request request,
			AgentManager.AgentAddress agentAddress);
	
    public Response executeJobOnAgent(Request request, AgentManager.AgentAddress agentAddress) {
        String className = this.getClass().getName();
        String methodName = "executeJobOnAgent";
        Response response = null;
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(className, "executeJobOnAgent",
                new String[] {"request", "agentAddress"},
                new Object[] {request, agentAddress});
        }
        // A disabled agent returns status 3 with no connection attempt.
        if (NativeAgentUtility.isAgentDisabled(agentAddress)) {
            response = Response.getResponse((short)3, null);
            response.errorMessage = MessageLog.getMessage("NAD0270W",agentAddress.getHostAddress());
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(className, "executeJobOnAgent", response);
            }
            return response;
        }
        SRAClient sraClient;
        // Sub-type 22 gets a 10-minute timeout (10 * 60000 ms); other sub-types use the client
        // default.
        if(request.subType== 22){
        	/**
        	 * Longer time-out for the communication session of this sub-type
        	 */
        	int timeOut =10 * 60000; // 10 minutes 
        	sraClient = new SRAClient(agentAddress, timeOut);
        } else {
        	sraClient = new SRAClient(agentAddress);
        }
        int connectRC = sraClient.connect();
        // Both checks must pass; a zero return code without a live connection is treated as a
        // failed connection.
        if (connectRC == 0 && sraClient.isConnected()) {
        	// Record the protocol used for this connection in the registry.
        	Server.agentMgr.updateCachedCommType(agentAddress.computerID,
        			sraClient.getProtocol());
        	// Host status is set to 1 as soon as the connection succeeds, before the agent state
        	// is checked.
        	HostAgentPingDbAccess.updateHostStatus(agentAddress.computerID, 1);

            byte state = NativeAgentUtility.verifyAgentStatus(sraClient);
            // When the state is not 1, the agent state is recorded, the job is skipped and the
            // status is 12.
            if (state != 1) {
                if (response == null) {
                    response = Response.getResponse((short)12, null);
                }
                NativeAgentUtility.updateAgentState(agentAddress, state, response,
                        connectRC);
                if (sraClient.isConnected()) {
                    sraClient.disconnect();
                }
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(className, "executeJobOnAgent", response);
                }
                return response;
            }

            response = executeSpecificJobOnSRA(sraClient, request, agentAddress);
        } else {
            response = getFailedConnectionResponse(connectRC, agentAddress);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, "executeJobOnAgent", response);
            }
            return response;
        }
        // Reached only after executeSpecificJobOnSRA; the early-return paths disconnect themselves
        // or never connected.
        sraClient.disconnect();
 
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, "executeJobOnAgent", response);
        }
        return response;
    }

    /**
     * Method determine if SRA is compatible with agent. Its criteria for return
     * value of true is that the agent version is either up to date or of a
     * newer version
     *
     * @param ca <code>CommAdapter</code> connected to the agent.
     * @param agentAddress The <code>AgentAddress</code> of the agent.
     *
     * @return <code>true</code> if the agent version is current or newer<br>
     *         <code>false</code> otherwise or if the version cannot be read.
     */
    private boolean isSRAVersionCompatibleWithAgent(CommAdapter ca,
            AgentManager.AgentAddress agentAddress) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(getClass().getName(), "isSRAVersionCompatibleWithAgent",
                new String[] {"ca", "agentAddress"},
                new Object[] {ca, agentAddress});
        }

        boolean ret = false;

        try {
            // Exceptions, including a version that cannot be read, leave the result false.
            String strAgentVersion = ca.getVersion(agentAddress.getStrInstallLoc());
            /*
             * compareAgentVersion returns a negative value if the agent version
             * is older than the SRA version. If 0, then the version is correct.
             * and if greater than 0, then the agent is newer than the SRA.
             * We only accept success if the versions are appropriate.
             */
            if (NativeAgentUtility.compareAgentVersion(strAgentVersion) >= 0) {
                ret = true;
            }
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(getClass().getName(),
                        "isSRAVersionCompatibleWithAgent", e);
            }
            e. printStackTrace();
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(getClass().getName(), "isSRAVersionCompatibleWithAgent",
                ret);
        }
        return ret;
    }
    
    /**
     * When a connection fails, it can fail for a variety of reasons. In most
     * cases, the state of the subsystem needs to be changed.
     * The <code>connectionReturnCode</code> is used to look up a language -
     * specific message. It also is used to determine the state, and
     * <code>agentAddress</code> is used to be able to set the subsystem state
     * to the correct object.
     *
     * @param connectionReturnCode The return code set by the
     *                             <CODE>SRAClient</CODE> .
     * @param agentAddress The <CODE>AgentAddress</CODE> of the subsystem
     *
     * @return The <CODE>Response</CODE> object to be returned to the client.
     */
    private Response getFailedConnectionResponse(
            int connectionReturnCode,
            AgentManager.AgentAddress agentAddress) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(getClass().getName(), "getFailedConnectionResponse",
                    new String[] {"agentAddress"},
                    new Object[] {agentAddress});

        // Every failed connection gives status 36; only the message and agent state vary.
        Response response =
            Response.getResponse((short)36, null);
        // Agents of this comm type always get NAD0055E and state 4, whatever the return code.
        if (SRAConstants.isRXABasedNativeAgent(agentAddress.getsCommType())) {
            response.errorMessage = MessageLog.getMessage("NAD0055E",
                    agentAddress.getHostAddress());
            synchronized (agentAddress) {
                Server.agentMgr.setState(agentAddress.computerID,
                        (byte) 4);
            }
        } else {
            byte bAgentState = 4;
            boolean sslError = true;
            // Return codes -26 to -30 each map to their own message and keep state 4; every other
            // code falls to the generic message below.
            switch (connectionReturnCode) {
                case -30:
                    response.errorMessage = MessageLog.getMessage(
                            "NAD0279E",
                            agentAddress.getHostAddress() + ":" +
                            agentAddress.getListenerPort());
                    break;

                case -29:
                    response.errorMessage = MessageLog.getMessage(
                            "NAD0278E",
                            agentAddress.getHostAddress() + ":" +
                            agentAddress.getListenerPort());
                	
                	break;
                	
                case -28:
                    response.errorMessage = MessageLog.getMessage(
                                "NAD0277E",
                                agentAddress.getHostAddress() + ":" +
                                agentAddress.getListenerPort());
                    break;
                case -27:
                    response.errorMessage = MessageLog.getMessage(
                                "NAD0276E",
                                agentAddress.getHostAddress() + ":" +
                                agentAddress.getListenerPort());
                    break;
                case -26:
                    response.errorMessage = MessageLog.getMessage(
                            "NAD0275E",
                            agentAddress.getHostAddress() + ":" +
                            agentAddress.getListenerPort());
                            break;
                default:
                    sslError = false;
                    break;
            }
            if (!sslError) {
                response.errorMessage = MessageLog.getMessage("SRV0038E",
                        agentAddress.getHostAddress(),
                        String.valueOf(agentAddress.getListenerPort()));

                // For non-SSL failures, a host that still answers ping gets state 0 instead of 4.
                if (agentAddress.getHostAddress() != null) {
                    int iPingStatus =
                        Ping.pingHostByName(agentAddress.getHostAddress());
                    if (iPingStatus == 0) {
                        bAgentState = 0;
                    }
                }
            }
            // State changes are synchronized on the address object, matching the other branch.
            synchronized (agentAddress) {
                Server.agentMgr.setState(agentAddress.computerID, bAgentState);
            }
        }
        // A cluster resource group with no host address overrides the status with 104.
        if (Constants.isClusterResourceGroup(agentAddress.getOsType()) &&
            agentAddress.getHostAddress() == null) {
            response.status = 104;
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(this.getClass().getName(),
                "getFailedConnectionResponse", response);
        
        return response;
    }

    
    /**
     * Builder method that gets the <code>printableObject</code>, which is the
     * object to be written to disk, then sent to the agent, and then sent as
     * input to the native application. The file name is returned or null
     * if the file cannot be written to successfully.
     *
     * @param sraClient the CommAdapter to be used.
     * @param agentAddress the agentAddress to be used to get the input dir
     * @param printableObject The object to be written to a file
     * @param dataFilePrefix     The file name to be created
     *
     * @return String containing the filename that was created or null if not
     * able to be written to disk
     */
    String putDataFileOnSRA(
    		SRAClient sraClient,
    		AgentManager.AgentAddress agentAddress,
    		NativeAgentPrintableObject printableObject, String dataFilePrefix) {
    	String dataFileName = dataFilePrefix;
        String localDataFileName = null;

        boolean isWindows = Constants.isWindows(agentAddress.getOsType());
        // Agents of this comm type get the separator set from the agent OS before any paths are
        // built.
        if (SRAConstants.isDaemonBasedNativeAgent(agentAddress.getsCommType())) {
            sraClient.setSeparator(isWindows ? '\\' : '/');
        }

        String strSeparator = String.valueOf(sraClient.getSeparator());
        // The install location is trimmed so stray whitespace does not end up inside the remote
        // path.
        String dataFileDir = agentAddress.getStrInstallLoc().trim() +
            strSeparator + "agent" + strSeparator + "input" + strSeparator;

        GenericPrint gp = null;
        try {
            gp = new GenericPrint(3,
                            dataFileName);
            gp.printObject(printableObject, null);
            gp.printOut(null);
            localDataFileName = gp.getFileName();
            // createDir runs even if the directory exists; any exception from it returns null.
            sraClient.createDir(dataFileDir);
            sraClient.putDataFile(sraClient.getSraInstallLocation(), localDataFileName,
                    dataFileDir);
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, getClass().getName(),
                        "putDataFileOnSRA",
                        "Failed to generate data file on the server for " + dataFileName);
                TraceLogger.exception(getClass().getName(),
                        "putDataFileOnSRA", e);
            }
            return null;
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, getClass().getName(),
                    "putDataFileOnSRA",
                    "Failed to create data file on the agent for " +
                    dataFileDir + dataFileName);
                TraceLogger.exception(getClass().getName(), "putDataFileOnSRA", e);
            }
            return null;
        } finally {
            // The local temporary file is deleted on every path, whether or not the upload worked.
            if (localDataFileName != null) {
                File localDataFile = new File(localDataFileName);
                if (localDataFile.exists()) {
                    localDataFile.delete();
                }
            }
        }
        // This joins the remote directory with the local file name as returned by GenericPrint.
        return dataFileDir + localDataFileName;
    }

}
