package com.syrerio.itsrm.server.nativeagent;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Nas.agent.netapp.quota.ResolveIdsRequestWrapper;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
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
import java.util.HashMap;
import java.util.Vector;

public class ResolveIdsJobRunner extends ImportQuotaNativeAgentJobRunner
{
    
    /**
    * Abstract method implementation. Does the work of this job runner.
    *
    * @param   sraClient Socket connection to the Native Agent on the remote computer.
    * @param   request Request object containing the names to be resolved.
    * @param   agentAddress Native Agent host IP address, communication type, state, log retension days and log files.
    * @return  Response holding the resolved ids.
    */
    @Override
    Response executeSpecificJobOnSRA(SRAClient sraClient, Request request, AgentManager.AgentAddress agentAddress)
    {
        if (TraceLogger.enableTrace) 
        {
            TraceLogger.entry(this.getClass().getName(), "executeSpecificJobOnSRA",
                         new String[] { "sraClient", "request", "agentAddress" },
                         new Object[] {  sraClient, request, agentAddress });
        }
        Response response = null;
        ResolveIdsRequestWrapper reqWrapper = new ResolveIdsRequestWrapper((NameList[])request.requestData);
        boolean isWindows = Constants.isWindows(agentAddress.getOsType());
      
        //3. Write the ResolveIds data to be resolved into a file on the Data Server
        if (SRAConstants.isDaemonBasedNativeAgent(agentAddress.getsCommType()))
        {
            sraClient.setSeparator((isWindows ? '\\' : '/'));	
        }
            
        // The millisecond timestamp is the job name passed to the agent with -jobName and also the
        // file name stem, so two jobs started in the same millisecond would share files.
        String jobName = String.valueOf(System.currentTimeMillis());
        // The same refFileName is used for the output file fetched later, so the agent is expected
        // to write its results under the input file's name.
        String refFileName = "netapp_resolveids" + "-" + jobName + ".dat";
        String fqSRAInputFile = sraClient.getSraInstallLocation() +
                             sraClient.getSeparator() +
                             "agent" +
                             sraClient.getSeparator() +
                             "input" +
                             sraClient.getSeparator() +
                             Server.getServerName() +
                             sraClient.getSeparator() +
                             refFileName;
        String fqServerInputFile = NativeAgentUtility.getDataServerDirectory() + File.separator + 
                                   Server.getLogDir() + File.separator + 
                                   "input" + File.separator + 
                                   sraClient.getHostname() + File.separator + 
                                   refFileName;

        // First, make sure the directory exists for the server input file
        String strLocalInputDir=fqServerInputFile.substring(0, fqServerInputFile.lastIndexOf(File.separator));
        File file=new File(strLocalInputDir);
        if (!file.exists())
        {
            file.mkdirs();
        }
        
        try
        {
            // GenericPrint is given the path without its extension, so the ".dat" suffix is
            // assumed to be re-added when it writes.
            GenericPrint gp = new GenericPrint(3,
                        fqServerInputFile.substring(
                        0, fqServerInputFile.lastIndexOf(".")));
            gp.printObject(reqWrapper, null);
            gp.printOut(null);
        }
        catch (Exception ex)
        {
            // Construct error response
            response = Response.getResponse((short) 109, null);
            response.errorMessage =
               MessageLog.getMessage("SRV0902E", fqServerInputFile);
            if (TraceLogger.enableTrace) 
                 TraceLogger.exit(this.getClass().getName(), "executeSpecificJobOnSRA", response);
            // The local path is cleared on every exit so the cleanup checks below treat it as
            // already handled.
            fqServerInputFile = null;
            return response;
        }
        
        // Transfer the ResolveIds data file over to the monitored computer
        if (fqServerInputFile != null) fqSRAInputFile = copyFileToSRA(sraClient, fqServerInputFile, fqSRAInputFile);
        
        // Delete the temporary file, even when the copying operation failed
        if (fqServerInputFile != null)
        {
            try
            {
                // The local copy is removed before the agent runs because only the remote copy is
                // read from here on.
                new File(fqServerInputFile).delete();
            }
            catch (Exception e)
            {
                if (TraceLogger.enableTrace)
                   TraceLogger.exit(this.getClass().getName(), "executeSpecificJobOnSRA", 
                         MessageLog.getMessage("SRV0903E", fqServerInputFile));
            }
            fqServerInputFile = null;
        }

        // If the temporary file did not reach the monitored computer, do not run the job!
        if (fqSRAInputFile == null)
        {
            response = Response.getResponse((short) 109, null);
            // fqSRAInputFile is always null at this point, so the message receives null as its
            // argument.
            response.errorMessage = MessageLog.getMessage("NAD0078E", fqSRAInputFile);
            if (TraceLogger.enableTrace) 
               TraceLogger.exit(this.getClass().getName(), "executeSpecificJobOnSRA", response);
            return response;
        }

        short iStatus = 0;
        // Starts as a nonzero sentinel so that a run where exec is never invoked is treated as a
        // failure below.
        int  retValue = -13;
        byte agentStatus = 0;
      
        response = new Response(iStatus, null);
        if (TraceLogger.enableTrace) 
            TraceLogger.entry(this.getClass().getName(), "executeSpecificJobOnSRA");
        sraClient.connect();
        if (!sraClient.isConnected())
        {
            iStatus = 12;
        }
        else
        {
            // update the cached communication type of the computer
            Server.agentMgr.updateCachedCommType(agentAddress.computerID, sraClient.getProtocol());
        }
        if (sraClient.isConnected())
        {
            try
            {
                String cmdString = null;

                // With comm type 1 no executable is named and cmdString stays null for exec.
                if (agentAddress.getsCommType() != 1)
                    cmdString = "\"" + sraClient.getAgentExecutableFileName() + "\"";
         
                ConfigSettings configSettings = Server.getSettings();
                String infoString = " -naresolveids" + 
                                    " -serverName " + Server.getServerName() + 
                                    " -serverIP " + Server.getServerIPs() +  
                                    " -serverPort " + Server.getServerPort() + 
                                    " -jobName " + jobName +
                                    " -maxNumLogs " + agentAddress.getsMaxLogFiles()  +
                                    " -maxLogSize " + agentAddress.getiMaxLogFileSize() +
                                    " -maxNumDays " + configSettings.csRetainDays +
                                    " -maxNumRuns " + configSettings.csRetainCopies;
                               
                 
                // Only levels 0 to 2 index strTraceLevel; any other level sends no -debug option.
                if ((agentAddress.getsDebugLevel() >= 0) && (agentAddress.getsDebugLevel() <= 2))
                    infoString += " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
        
                // send the check agent started msg to the server log and server console
                MessageLog.logMessage("NAD0173I", agentAddress.getHostAddress());

                // 4. invoke the SRA 'exec' method to run the Native Agent
                agentStatus = NativeAgentUtility.verifyAgentStatus(sraClient);
                // Status 2 records failure code 74 and skips exec; any status other than 1 also
                // skips exec.
                if (agentStatus == 2)
                {
                    retValue = 74;
                    MessageLog.logMessage("NAD0149E", agentAddress.getHostAddress());
                }
                
                ExecResult expRes = new ExecResult();
                if (agentStatus == 1)
                {

                    // Before we invoke the Native Agent, make sure sraClient is connected
                    // (if necessary, create a new socket connection to the remote computer)
                    sraClient.reconnect();
               
                    expRes = sraClient.exec(cmdString, infoString, (byte) 1, (byte) 26);
                    retValue = expRes.sReturnValue;
                }
                  
                // 5. Get the results from the agent          
                UserOrGroup[] matchStr = getResolvedIdsFromAgent(request, agentAddress, refFileName);
            
                response.responseData = matchStr;
            }
            catch (Exception e)
            {
                // send the failed msg to the server log and server console
                MessageLog.logMessage("NAD0174E", agentAddress.getHostAddress(), e);
            
                iStatus = 12;
            }
        }

        // Reached both when the connection failed and when the agent was not running, because
        // agentStatus stays 0 and retValue stays -13 unless exec ran.
        if ((agentStatus != 1) || (retValue != 0))
        {
            // send the failed msg to the server log and server console
            MessageLog.logMessage("NAD0176E", agentAddress.getHostAddress(), String.valueOf(retValue));
            iStatus = 12;
            if (agentAddress.getState() == 0)
                response.status = 36;
            else
            {
                NativeAgentUtility.updateAgentState(agentAddress, agentStatus, response, sraClient.getLastConnectionReturnCode());
                response.status = 12;
            }
            if (retValue == 2 ||
                retValue == 3)
                response.status = 107;
        }
        
        if (iStatus == 0)
            MessageLog.logMessage("NAD0175I", agentAddress.getHostAddress());
            
        if (TraceLogger.enableTrace) 
            TraceLogger.exit(this.getClass().getName(), "executeSpecificJobOnSRA", response); 
        return response;
    }
    
    // 5. Get the results from the agent
    public UserOrGroup[] getResolvedIdsFromAgent(Request request, AgentManager.AgentAddress agent, String refFileName) 
    {
        UserOrGroup[] result=null;
        // A separate connection is opened for the download, so a failure here yields null results
        // without affecting the caller's status.
        SRAClient sraClient = new SRAClient(agent);
        int retCode = sraClient.connect();
        if (retCode != 0) return null;

        // Build a fully qualified SRA output (remote) file name and server output (local) file name
        String fqSRAOutputFile = sraClient.getSraInstallLocation() +
                                 sraClient.getSeparator() +
                                 "agent" +
                                 sraClient.getSeparator() +
                                 "output" +
                                 sraClient.getSeparator() +
                                 Server.getServerName() +
                                 sraClient.getSeparator() +
                                 refFileName;
        String fqServerOutputFile = NativeAgentUtility.getDataServerDirectory() + File.separator + 
                                    Server.getLogDir() + File.separator +"output" + File.separator + 
                                    sraClient.getHostname() + File.separator + refFileName;
        boolean bGetFileSuccess = false;

        // Update the cached communication type of the computer
        Server.agentMgr.updateCachedCommType(agent.computerID, sraClient.getProtocol());
     
        // First, make sure the directory exists for the server output file
        File file = new File(fqServerOutputFile.substring(0, fqServerOutputFile.lastIndexOf(File.separator)));
        if (!file.exists())
        {
            file.mkdirs();
        }
       
        try
        {
            boolean bConnected = true;
            bGetFileSuccess = sraClient.getDataFile(agent.getStrInstallLoc(),
                                                 fqSRAOutputFile, 
                                                 fqServerOutputFile);
            if (!bGetFileSuccess)
            {
                MessageLog.logMessage("NAD0052E",fqSRAOutputFile,agent.getHostAddress()); //$NON-NLS-1$
            }
            else
            {
                // The remote output is deleted only after a successful download, which keeps it
                // available for a retry if the transfer fails.
                if (sraClient.reconnect() == 0)
                {
                    try 
                    {
                        if (!sraClient.deleteFile(fqSRAOutputFile))
                            MessageLog.logMessage("NAD0103E",fqSRAOutputFile,agent.getHostAddress()); //$NON-NLS-1$    
                    }
                    catch (Exception e2)
                    {
                        MessageLog.logMessage("NAD0104E",fqSRAOutputFile,agent.getHostAddress(),e2); //$NON-NLS-1$
                    }
                }
            }
        }
        catch (Exception e)
        {
            MessageLog.logMessage("NAD0053E",fqSRAOutputFile,agent.getHostAddress(),e); //$NON-NLS-1$
        }
        finally
        {
            // Disconnect runs whether or not the transfer or delete threw.
            sraClient.disconnect();
        }
          
        if (bGetFileSuccess)
        {
           result=parseResolveIdsResultFile(fqServerOutputFile);
            // The local file is kept when parsing fails, leaving it for inspection.
            if (result!=null)
            {
                            
                // Delete the temporary file once its results have been read
                try
                {
                    if (!new File(fqServerOutputFile).delete()) 
                        MessageLog.logMessage("SRV0903E", fqServerOutputFile); //$NON-NLS-1$ 
                }
                catch (Exception e3)
                {
                    MessageLog.logMessage("SRV0903E", fqServerOutputFile); //$NON-NLS-1$ 
                }
            }//end if
        }
        return result;
    }
    
    /**
    * The file name for the output from the agent is not predefined. If necessary,
    * use the prefix for such log files to determine the file name of the primary
    * results file from the agent.
    *
    * @param  strLogFileName String representing the results log file name.
    * @param  cPathSeparator Character separator for use in path names.
    * @return String representing the actual results file name.
    */
    String getResolveIdsFileName(String strInstallLoc, String strLogFileName, char cPathSeparator)
    {
        // If the separator is absent, lastIndexOf gives -1 and the whole name is used.
        String strFileName = strLogFileName.substring(strLogFileName.lastIndexOf(cPathSeparator) + 1);
        String strDirName = strInstallLoc + cPathSeparator + "agent";
        String strServerName = Server.getServerName();
        String jobType = "netapp_resolveids";
        if (strFileName.startsWith(jobType) && strFileName.endsWith(".log"))
        
           return strDirName + cPathSeparator + "output" + cPathSeparator + strServerName + cPathSeparator + 
                        strFileName.substring(0, strFileName.lastIndexOf(".log")) + ".dat";
        
        else
           return strDirName + cPathSeparator + "output" + cPathSeparator + strServerName + cPathSeparator + 
                        strFileName.substring(0, strFileName.lastIndexOf('.') + 1) + "dat";
     }
    
     /**
    * Parses the results file from the agent and collects the UserOrGroup
    * entities it contains.
    *
    * @param   filename results file to read.
    * @return  array of UserOrGroup objects, or null if the file could not be read.
    */
    protected UserOrGroup[] parseResolveIdsResultFile(String filename) 
    {
    
        UserOrGroup[] results = null;    
        Vector<UserOrGroup> vResults = new Vector<UserOrGroup>();
        // The lookup maps are rebuilt for each file and released in finally, presumably for use by
        // processUserOrGroup; they are shared fields, so two parses on one instance at the same
        // time would interfere.
        mapUserOrGroup = new HashMap<>();
        mapDomain = new HashMap<>();
        mapLdapTree = new HashMap<>();
        
        try 
        {
            ParserAPI pa = new ParserAPI(filename);
            ParserAPI.Entity ef = null;
            ParserAPI.Entity efNext = null;
            // findNextEntity is given the previous entity, starting from null, to walk the
            // top-level entities in order.
            while((efNext = pa.findNextEntity(ef)) != null)
            {
                ef = efNext;
                Vector<ParserAPI.Entity> child = pa.getEntityChildren(ef);
                for(int i = 0; i < child.size(); i++)
                {                  
                    ParserAPI.Entity e = child.get(i);
                    // Only direct children named UserOrGroup are collected, and other entity kinds
                    // are ignored.
                    if(e.entityName.equals("UserOrGroup"))
                        vResults.add(processUserOrGroup(pa, e));
                }
            }
            pa.closeParserAPI();
            results = new UserOrGroup[(vResults.size())];
            // An empty file yields an empty array, not null; null means the read failed.
            results = vResults.toArray(results);
        }
        catch(Exception ex) {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(1, this.getClass().getName(), 
                                    "parseResultFile", 
                                    "Unable to read results file: " + ex.getMessage());
                ex.printStackTrace();
                // The exception is only reported when tracing is on; otherwise the failure shows
                // up only as a null result.
                TraceLogger.exit(this.getClass().getName(), "parseResultFile", results);
            }
        }
        finally 
        {
             mapUserOrGroup = null;
             mapDomain = null;
             mapLdapTree = null;
        }
        return results;
    }
   
}
