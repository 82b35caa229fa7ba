/*
 * Runs a service script on a native agent through an SRA client and downloads the archive the
 * script leaves behind. handle turns the request's Integer computer id into an agent address,
 * builds the script path from the agent's install location and OS, and passes both to
 * processServicesScript. That method connects, sets the script's mode on non-Windows hosts,
 * reconnects, and runs the script through runScriptCommand. On a zero exit code it reconnects
 * again and fetches the zip into a per-host directory under the server log directory. The response
 * starts as an error and becomes status 0, holding the local file path, only when the download
 * succeeds.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Run the service script on the agent for the specified computer Id.
 */
public class NativeAgentRunScriptToolHndlr implements RequestHandler
{
    /** Directory on the agent where services scripts reside */

    private static final String servicesScriptName = "service";
    /**
     * getAgentServicesDirectory puts this under the agent folder of the install location, e.g.
     * install /opt/ag gives /opt/ag/agent/service.
     */
    private static final String AGENT_SERVICES_DIR = "service";
    /**
     * Folder under the server log directory that holds one subdirectory per agent host for
     * retrieved archives.
     */
    private static final String SERVER_TRACE_DIR = "SRATraces";

    // DO NOT I18N - name and sub directory of the services archive
    private static final String servicesArchiveName = "TPCServiceInfo";
    /**
     * Folder inside the agent services directory that holds the archive, so the remote path ends
     * in service/data/TPCServiceInfo.zip.
     */
    private static final String servicesArchiveDir = "data";

    /**
     * The response starts at status 12 and is replaced only when the agent manager knows the
     * computer id, so an unknown id returns that error with no data.
     */
    public Response handle(Request request, Transceiver comm)
    {

        Response response;
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                NativeAgentRunScriptToolHndlr.class.getName(),
                "handle",
                "request, comm");
        // Check request class	
        response = Response.getResponse((short) 12, null);
        // A payload that is not an Integer returns at once with the response as RequestChecker
        // left it.
        if (!RequestChecker
            .isDesiredType(Integer.class, request, response))
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    NativeAgentAutoUpgradeHndlr.class.getName(),
                    "handle",
                    response);
            return response;
        }

        int computerID = ((Integer) request.requestData).intValue();
        AgentManager.AgentAddress agentAddress = Server.agentMgr.get(computerID);
        if (agentAddress != null)
        {
            // check if the agent is a windows os.
            boolean isWindows = Constants.isWindows(agentAddress.getOsType());
            char sep = isWindows ? '\\' : '/';
            String serviceDir = getAgentServicesDirectory(agentAddress);
            String ext = isWindows ? ".bat" : ".sh";
            // For a Unix agent installed in /opt/ag this gives /opt/ag/agent/service/service.sh.
            // On Windows the same steps use backslashes and the .bat extension.
            String scriptName = serviceDir + sep + servicesScriptName + ext;
            response = processServicesScript(scriptName, agentAddress);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                NativeAgentRunScriptToolHndlr.class.getName(),
                "handle",
                response);
        return response;

    }
    
    /**
     * Runs the services script on the agent and retrieves the resulting archive.
     * 
     * @param script  The services script path.
     * @param agentAddress Address of the SRA.
     * @return the response holding the local archive path or the error
     */

    private Response processServicesScript(String script, AgentManager.AgentAddress agentAddress)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                getClass().getName(),
                "runScriptOnSRA",
                new String[] { "script", "agentAddress" },
                new Object[] { script, agentAddress });

        ExecResult execResult;
        StorageException se = null;
        GuiTranslatableMessage guiTMSG = null;
        // The response is preset to the connection error NAD0164E with status 12, so any path that
        // never sets its own error still returns a failure. Later steps overwrite the exception
        // and the GUI message with more specific ones.
        Response response = Response.getResponse((short) 12, null);
        Server.setResponseError(response,"NAD0164E", agentAddress.getHostAddress());
        guiTMSG = new GuiTranslatableMessage("NAD0164E", agentAddress.getHostAddress(), null);
        response.responseData = guiTMSG;

        // connect to the SRA instance.
        SRAClient sraClient = new SRAClient(agentAddress);
        int conn = sraClient.connect();
        // A nonzero connect code and a client that reports it is not connected both count as
        // failure. The agent state is updated through a separate scratch response, so the returned
        // response keeps its own error, and the client is disconnected here because this path
        // returns before the common disconnect.
        if (conn != 0 || !sraClient.isConnected())
        {
        	Response statusResponse = Response.getResponse((short) 12, null);
            NativeAgentUtility.updateAgentState(
                agentAddress,
                (byte) 4,
                statusResponse,conn);
            sraClient.disconnect();
            se = new StorageException("NAD0164E", new Object[]{agentAddress.getHostAddress()});
            response.setException(se);          
            guiTMSG = new GuiTranslatableMessage("NAD0164E", agentAddress.getHostAddress(), null);
            response.responseData = guiTMSG;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    getClass().getName(),
                    "runScriptOnSRA",
                    response);
            return response;
        }
        // OS and separator are worked out again because the remote archive path below also needs
        // the agent's separator.
        boolean isWindows = Constants.isWindows(agentAddress.getOsType());
        char sep = isWindows ? '\\' : '/';
        // execCode starts at 12, so an exception thrown before the script returns leaves it
        // nonzero and the download step is skipped.
        execResult = null;
        // run the services script
        short execCode = 12;
        try
        {
            // On non-Windows agents the script is set to mode 750 before it runs. The client then
            // reconnects, and a nonzero reconnect code is thrown so it takes the same catch path
            // as a script failure.
            if (!isWindows)
                // try to change permissions on the script
                sraClient.chmod(script, "750");
                
            // try to reconnect.
            conn = sraClient.reconnect();
            if (conn != 0)
            {
                throw new Exception("reconnect failed");
            }

            // The path is wrapped in double quotes so an install location containing spaces
            // reaches the agent as a single token. The script's return value becomes execCode.
            execResult = runScriptCommand('"' + script + '"', sraClient);
            execCode = execResult.sReturnValue;

            // A nonzero exit code is logged and reported with stdout and stderr joined by a
            // newline. execCode stays nonzero, so no download is tried.
            if (execCode != 0)
            {
            	MessageLog.logMessage("NAD0162E", agentAddress.getHostAddress(), execResult.strStdout + "\n" + execResult.strStderr);
            	se = new StorageException("NAD0162E", new Object[]{agentAddress.getHostAddress(), execResult.strStdout + "\n" + execResult.strStderr});
                response.setException(se);
                guiTMSG = new GuiTranslatableMessage("NAD0162E", agentAddress.getHostAddress(), null);
                response.responseData = guiTMSG;
            }
        }
        catch (Exception e)
        {
        	// The failure is always logged. The response's exception and GUI message are replaced
        	// only inside the trace branch; with tracing off, the response keeps the error set
        	// before the try.
        	MessageLog.logMessage("NAD0162E", agentAddress.getHostAddress(), e);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(
                    3,
                    getClass().getName(),
                    "runScriptOnSRA",
                    "Script execution on "
                    + agentAddress.getHostAddress()
                    + " has failed for script "
                    + script);
                TraceLogger.exception(
                    getClass().getName(),
                    "runScriptOnSRA",
                    e);              
                // the script may have failed before producing any result
                String output = execResult == null ? e.toString()
                    : execResult.strStdout + "\n" + execResult.strStderr;
                // execResult is still null when the exception came from chmod, reconnect or the
                // exec call itself, so the exception text stands in for the script output.
                se = new StorageException("NAD0162E", new Object[]{agentAddress.getHostAddress(), output});
                response.setException(se);
                guiTMSG = new GuiTranslatableMessage("NAD0162E", agentAddress.getHostAddress(), null);
                response.responseData = guiTMSG;
            }

        }
        
        // The same archive name, TPCServiceInfo.zip, is used for the remote path and for the local
        // copy.
        String servicesArchiveFileName = servicesArchiveName + ".zip";
        boolean zipRetrieved = false;
        // if the previous operations were successful, then get the
        // service archive. Create the directory
        if (execCode == 0)
        {            
            // For example /opt/ag/agent/service/data/TPCServiceInfo.zip on a Unix agent.
            String servicesFile =
                getAgentServicesDirectory(agentAddress) + sep + servicesArchiveDir + sep +  servicesArchiveFileName;
            // The local target is one directory per agent host, so archives from different agents
            // do not overwrite each other.
            String localServicesDir = getServerServicesDirectory(agentAddress.getHostAddress());
            File localServDir = new File(localServicesDir);
            // Only a missing directory that mkdirs cannot create stops here; an existing directory
            // is reused. This path disconnects the client itself because it returns before the
            // common disconnect.
            if (localServDir != null
                && !localServDir.isDirectory()
                && !localServDir.mkdirs())
            {
            	MessageLog.logMessage("NAD0166E", localServDir);
            	sraClient.disconnect();
            	se = new StorageException("NAD0166E", new Object[]{localServDir});
                response.setException(se);
                guiTMSG = new GuiTranslatableMessage("NAD0166E", agentAddress.getHostAddress(), null);
                response.responseData = guiTMSG;
            	if (TraceLogger.enableTrace)
            		TraceLogger.exit(
            			getClass().getName(),
            			"runScriptOnSRA",
            			response);
            	return response;
            }            	
            // The local path is joined with the server's File.separator, whatever the agent's OS
            // is.
            String localServicesFile = localServicesDir + File.separator + servicesArchiveFileName;
            try
            {
                // try to reconnect.
                conn = sraClient.reconnect();
                // The client reconnects before the transfer; a nonzero code is thrown into the
                // catch below and reported as a retrieval error.
                if (conn != 0)
                {
                    throw new Exception("reconnect failed");
                }
                // Download the services archive file from the SRA.
                zipRetrieved= sraClient.getFile(agentAddress.getStrInstallLoc(), servicesFile, localServicesFile);
                // This is the only success outcome: the response is replaced by a fresh status-0
                // response whose data is the local archive path.
                if(zipRetrieved)
                {
                    MessageLog.logMessage(MessageLog.getMessage("NAD0163I", agentAddress.getHostAddress(), localServicesFile));
                    response=Response.getResponse((short) 0, localServicesFile);
                }
                else
                {
                    // When getFile returns false, status 12 stays and NAD0165E reports the remote
                    // path and the host.
                    MessageLog.logMessage("NAD0165E", servicesFile, agentAddress.getHostAddress());
                    se = new StorageException("NAD0165E", new Object[]{servicesFile, agentAddress.getHostAddress()});
                    response.setException(se);
                    guiTMSG = new GuiTranslatableMessage("NAD0165E", servicesFile, agentAddress.getHostAddress());
                    response.responseData = guiTMSG;
                }               
            }
            catch (Exception e)
            {
            	// Exceptions from the reconnect or from getFile are logged, traced and set on the
            	// response as NAD0165E, whether or not tracing is enabled.
            	MessageLog.logException("NAD0165E", e, servicesFile, agentAddress.getHostAddress());
                TraceLogger.traceMessage(3, getClass().getName(), "runScriptOnSRA", "Error when retrieving services file " + servicesFile + " from " + agentAddress.getHostAddress() + " machine.");
                TraceLogger.exception(getClass().getName(), "runScriptOnSRA", e);
                
                se = new StorageException("NAD0165E", new Object[]{servicesFile, agentAddress.getHostAddress()});
                response.setException(se);
                guiTMSG = new GuiTranslatableMessage("NAD0165E", servicesFile, agentAddress.getHostAddress());
                response.responseData = guiTMSG;
            }
        }

        // disconnect from the SRA and free up resources.
        sraClient.disconnect();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                getClass().getName(),
                "runScriptOnSRA",
                response);
        return response;
    }
    


    /**
    * Run the script on the agent. Daemon based agents get it as the
    * argument, the others as the command.
    */
    private static ExecResult runScriptCommand(String script, SRAClient sraClient) throws Exception
    { 
    	ExecResult execResult = null;    	
    	String agentExec;

    	if (SRAConstants.isDaemonBasedNativeAgent(sraClient.getProtocol())) {
    		execResult = sraClient.exec(null, script);
    	} else {
    		agentExec = sraClient.getAgentExecutableFileName();
    		agentExec = "\"" + agentExec + "\"";
    		execResult = sraClient.exec(script, null);
    	}
    	// Returns whatever exec returns. Exceptions from exec propagate to the catch in
    	// processServicesScript, which sees execResult as null.
    	return execResult;
    }
   
    /**
     * Return the directory on the Server where the services files for the
     * given agent address are stored. The directory may not exist yet; it
     * must be created if not already present.
     */

     private static String getServerServicesDirectory(String agentHostName)
     {

         // Colons in the host address become dots, since Windows file names cannot contain a
         // colon. For example the address fe80::1 becomes the folder fe80..1.
         if (agentHostName.contains(":"))
         { 
             agentHostName =
                 agentHostName.replaceAll(":", ".");
         }
         // Compose the subdirectory path under the server
         // directory.         
         String loc =NativeAgentUtility.getDataServerDirectory() + File.separator +
                     Server.getLogDir() + File.separator + 
                     SERVER_TRACE_DIR + File.separator + agentHostName;
         return loc;
     }
     
    /**
     * Return the directory where the services scripts will be located
     * on the Native Agent machine. This is constructed from the install
     * location and the service sub-directory
     */
    
     private String getAgentServicesDirectory(AgentManager.AgentAddress agentAddress)
     {

         // The separator follows the agent's OS rather than the server's, because this path is
         // used on the agent.
         boolean isWindows = Constants.isWindows(agentAddress.getOsType());
         char sep = isWindows ? '\\' : '/';
         return agentAddress.getStrInstallLoc()
             + sep
             + "agent"
             + sep
     		 + AGENT_SERVICES_DIR;
     }
     
}
