/*
 * Runs a script job on a native agent host through an SRA client. executeSpecificJobOnSRA first
 * rejects names that climb out of the scripts directory. It then looks for the script under the
 * agent's install scripts directory, trying each known extension on Windows. If the script is
 * missing there and the agent's stored property allows it, a matching server-side script is copied
 * into a temp subdirectory on the remote host. A found or copied path goes to kickOffScriptOnSRA,
 * which builds the agent executable's command line, runs it and maps the return value to a
 * Response. The separator held by the SRA client is shared by every remote path built along the
 * way.
 */
package com.syrerio.itsrm.server.nativeagent;

import static com.syrerio.itsrm.logging.TraceLogger.enableTrace;
import static com.syrerio.itsrm.logging.TraceLogger.entry;
import static com.syrerio.itsrm.logging.TraceLogger.exception;
import static com.syrerio.itsrm.logging.TraceLogger.exit;
import static com.syrerio.itsrm.logging.TraceLogger.traceMessage;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.backend.WindowsScript;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.sql.Connection;

/**
 * The Windows and Unix branches differ only in how a name is resolved; copying, error mapping and
 * execution are common to both.
 */
public class ScriptJobRunner extends NativeAgentJobRunner
{
	/**
	 * The name of the scripts directory on the SRA
	 */
	private static final String SCRIPT_DIR = "scripts";
	
	/**
	 * The name of the temp directory on the SRA
	 */
	private static final String SCRIPT_TEMP_DIR = "temp";
	
	/**
	 * This text only fills the AGT0285E error message; the extension check itself uses
	 * WindowsScript.extensions, so the two must list the same extensions.
	 */
	public static final String ACCEPTED_WINDOWS_EXTENSIONS = "\"COM\", \"EXE\", \"BAT\", \"CMD\", \"VBS\", \"VBE\", \"JS\", \"JSE\"";
	
	/**
	 * Returns an error Response when no script path can be resolved or copied; otherwise returns
	 * whatever kickOffScriptOnSRA produces.
	 */
	@Override
	Response executeSpecificJobOnSRA(final SRAClient sraClient, final Request request, final AgentManager.AgentAddress agentAddress)
    {
        Response response = null;

        if (enableTrace)
        {
            entry(getClass().getName(), "executeSpecificJobOnSRA", new String[] { "sraClient", "request", "agentAddress"}, new Object[] { sraClient, request, agentAddress});
        }

        final RunScriptReq requestData = (RunScriptReq) request.requestData;
        final boolean isWindows = Constants.isWindows(agentAddress.getOsType());
        // The separator is forced only for daemon-based agents, and before any path is built;
        // other agents keep whatever separator the client already has.
        if(SRAConstants.isDaemonBasedNativeAgent(agentAddress.getsCommType()))
        {
        	/*
        	 * It's not possible to really tell what the separator is, if it has a path separator in the script name, so wing it here
        	 */
        	sraClient.setSeparator(isWindows ? '\\' : '/');
        }
        final String strSeparator = String.valueOf(sraClient.getSeparator());
        		
        // Example: install location " /opt/x " on Unix gives "/opt/x/agent/scripts/", with a
        // trailing separator so names can be appended directly; the temp dir has none, and
        // copyScriptToSRA adds it.
        final String scriptDir = agentAddress.getStrInstallLoc().trim() + strSeparator + "agent" + strSeparator + SCRIPT_DIR + strSeparator;
        final String scriptTempDir = scriptDir + SCRIPT_TEMP_DIR;
        
        // Element 0 of scrArgv is the script name and the remaining elements are its arguments, so
        // the array must be non-empty.
        String scriptName = requestData.scrArgv[0];
        
        String fullPathToScript = null;
        String serverSideScript = null;
        final String serverScriptDir = JobUtil.scriptsDir + File.separatorChar;
        boolean sendingServerScript = false;
        boolean acceptsScriptsFromServer = false;
        
        boolean correctWindowsExtension = false;
        
        // Checked first, so a climbing name never triggers a remote lookup or a server copy.
        final boolean outsideScriptDir = leavesScriptDir(scriptName);
       
        //Determine the script name to send to the agent based on the OS type
        if(outsideScriptDir)
        {
        	//Script must stay within the scripts directory
        	fullPathToScript = null;
        	serverSideScript = null;
        }
        else if(isWindows)
		{
    		// A dot at index 0, as in ".profile", is treated like no dot at all. The match is a
    		// case-insensitive suffix test, so "Backup.BAT" matches "bat".
    		if(scriptName.indexOf(".") > 0)
    		{
    			for(int i = 0; i < WindowsScript.extensions.length; i++)
    			{
    				if(scriptName.toLowerCase().endsWith(WindowsScript.extensions[i].toLowerCase()))
    				{
    					correctWindowsExtension = true;
    					break;
    				}
    			}
    		}
    		// Names with an extension outside the list are refused before any remote call; names
    		// without a dot go on to resolution, which tries each extension.
    		if(scriptName.indexOf(".") > 0 && !correctWindowsExtension)
    		{
        		//Script must have an accepted extension
    			fullPathToScript = null;
    			serverSideScript = null;
    		} 
    		else
    		{
    			fullPathToScript = resolveWindowsScriptName(sraClient, scriptName, scriptDir);
    			
    			if(fullPathToScript == null)
    			{
    				// The agent property is read from the database only when the script is missing
    				// on the agent.
    				acceptsScriptsFromServer = agentAcceptsScriptsFromServer(agentAddress);
    				if(acceptsScriptsFromServer)
    				{
    					//Check to see if the script exists on the server
    					WindowsScript winScript = JobUtil.resolveWindowsScript(scriptName);
    					if(winScript != null)
    					{
    						serverSideScript = serverScriptDir + winScript.wsResolvedName;
    						// scriptName takes the resolved server name, so the copied file keeps
    						// that name and later error messages report it.
    						scriptName = winScript.wsResolvedName;
    					}
    				}			
    			}
    		}
		}
		else
		{
    		fullPathToScript = resolveUnixScriptName(sraClient, scriptName, scriptDir);
			
			if(fullPathToScript == null)
			{
				acceptsScriptsFromServer = agentAcceptsScriptsFromServer(agentAddress);
				if(acceptsScriptsFromServer)
				{
					// The result is a name relative to the server's scripts directory and gets
					// prefixed with the server's own File.separatorChar, not the remote separator.
					serverSideScript = JobUtil.resolveUnixScript(scriptName);
					if(serverSideScript != null)
					{
						serverSideScript = serverScriptDir + serverSideScript;
					}
				}			
			}
		}
		
		// If the copy fails, fullPathToScript becomes null and the failure handling below reports
		// AGT0132E through its final branch.
		if(serverSideScript != null)
		{
			sendingServerScript = true;
			fullPathToScript = copyScriptToSRA(sraClient, serverSideScript, scriptName, scriptTempDir);			
		}
		
		/**
		 * All possibilities for failure to resolve script name
		 */
		if(fullPathToScript == null)
		{
			// The order of these checks decides which error is reported when several conditions
			// hold at once.
			if(outsideScriptDir)
			{
				response = Response.getResponse((short) 108, null);
				response.errorMessage = MessageLog.getMessage("AGT0132E", scriptName);
			}
			else if(isWindows && !correctWindowsExtension) 
			{
				response = Response.getResponse((short) 108, null);
				response.errorMessage = MessageLog.getMessage("AGT0285E", scriptName, ACCEPTED_WINDOWS_EXTENSIONS);
			}		
			else if(!acceptsScriptsFromServer)
			{
				// Only this branch uses status 50; the other failures all use 108.
				response = Response.getResponse((short) 50, null);
				response.errorMessage = MessageLog.getMessage("AGT0284E", agentAddress.getHostAddress(), scriptName);
			}
			else 
			{
				// Reached when the agent accepts server scripts but none matched on the server or
				// the copy failed.
				response = Response.getResponse((short) 108, null);
				response.errorMessage = MessageLog.getMessage("AGT0132E", scriptName);
			}
		}
		else
		{
			response = kickOffScriptOnSRA(fullPathToScript, sraClient, requestData, agentAddress, sendingServerScript);
		}

        if (enableTrace)
        {
            exit(getClass().getName(), "executeSpecificJobOnSRA", response);
        }

        return response;
    }
	
	//****************************************************************
    // Determine if a script name refers to a parent directory, which
    //   would lead outside of the scripts directory.
    //****************************************************************
    private static boolean leavesScriptDir(String scriptName)
    {
    	// Both slash styles are split on regardless of the agent's OS, so mixed separators cannot
    	// hide a parent reference.
    	for (String part : scriptName.split("[/\\\\]"))
    	{
    		String trimmed = part.trim();
    		// A part made only of two or more dots counts, after trimming: "sub/../x.sh" and "a/
    		// .../b" return true, while "." and the empty parts from "a//b" do not.
    		if (trimmed.length() > 1 && trimmed.replace(".", "").length() == 0)
    		{
    			return true;
    		}
    	}
    	return false;
    }
	
	//****************************************************************
    // Copy a script to the SRA from the server.  This copies the script
    //   to the /agent/scripts/temp folder on the SRA.
    //
    // Return the full path to the script on the SRA, or null on error.
    //****************************************************************
    private String copyScriptToSRA(final SRAClient sraClient, String serverSideScript, String scriptName, String scriptTempDir )
    {
        if (enableTrace)
        {
            entry(getClass().getName(), "copyScriptToSRA", new String[] { "sraClient", "serverSideScript", "scriptName", "scriptTempDir"}, new Object[] { sraClient, serverSideScript, scriptName, scriptTempDir});
        }
        
        String ret = null;
        
        // The returned path is built from scriptName, not from anything putFile reports, so it
        // assumes the copy lands under that name in the temp directory.
        String remoteTempPathForScript = scriptTempDir + sraClient.getSeparator() + scriptName;
        
        try
        {
        	// The temp directory is created on first use; later copies reuse it.
        	if(!sraClient.exists(scriptTempDir))
        	{
        		sraClient.createDir(scriptTempDir);
        	}
        	
        	// Any exception, or a false result from putFile, leaves ret null, which the caller
        	// treats as a failed copy.
        	if (sraClient.putFile(serverSideScript, scriptTempDir))
			{
        		ret = remoteTempPathForScript;
			}
        }
        catch (Exception e)
        {
        	if (enableTrace)
        	{
        		traceMessage(3, getClass().getName(), "copyScriptToSRA", "Unable to copy server script to remote machine: " + serverSideScript + "--> " + remoteTempPathForScript);
        		exception(getClass().getName(), "copyScriptToSRA", e);
        	}
        }
        
        if (enableTrace)
        {
            exit(getClass().getName(), "copyScriptToSRA", ret);
        }
        
        return ret;
    }
    
    /**
     * resolve the name of the shell script to be executed. If it has to
     * be inferred, prefix it with the location of the scripts.
     * Don't check for the magic prefixes.
     *
     * @param scriptName the script name to be resolved
     * @return the name of the actual script to be executed, <tt>null</tt>
     * 		    if the script cannot be resolved
     */
    private String resolveUnixScriptName(SRAClient sraClient, String scriptName, String scriptDir)
    {
        if (enableTrace)
        {
            entry(getClass().getName(), "resolveUnixScriptName", new String[] { "sraClient", "scriptName", "scriptDir"}, new Object[] { sraClient, scriptName, scriptDir});
        }
        
        // No extension is inferred: the name is appended to scriptDir as given and checked for
        // existence.
        String ret = scriptDir + scriptName;
        
        try
        {
        	if(!sraClient.exists(ret))
        	{
        		ret = null;
        	}
        }
        catch (Exception e)
        {
        	// An error while checking is treated the same as the script not existing.
        	ret = null;
        	if (enableTrace)
        	{
        		traceMessage(3, getClass().getName(), "resolveUnixScriptName", "Unable to determine if script exists on the SRA: " + ret);
        		exception(getClass().getName(), "resolveUnixScriptName", e);
        	}
        }

        if (enableTrace)
        {
            exit(getClass().getName(), "resolveUnixScriptName", ret);
        }

        return ret;
    }
	
	 /**
     * resolve the name of the batch script to be executed. If it has to
     * be inferred, look for each extension in turn, prefixing
     * the names with the location of the scripts.
     *
     * @param scriptName the script name to be resolved
	 * @param scriptDir the directory on the SRA machine
     * @return the name of the actual script to be executed, <tt>null</tt>
     * 		    if the script cannot be resolved
     */
    private String resolveWindowsScriptName(SRAClient sraClient, String scriptName, String scriptDir)
    {
        if (enableTrace)
        {
            entry(getClass().getName(), "resolveWindowsScriptName", new String[] { "sraClient", "scriptName", "scriptDir"}, new Object[] { sraClient, scriptName, scriptDir});
        }

        String ret = null;
        // A name with an extension gets a single existence check; the else branch handles bare
        // names.
        if (scriptName.indexOf(".") > 0)
        {
        	ret = scriptDir + scriptName;
        	try
            {
            	if(!sraClient.exists(ret))
            	{
            		ret = null;
            	}
            }
            catch (Exception e)
            {
            	ret = null;
            	if (enableTrace)
            	{
            		traceMessage(3, getClass().getName(), "resolveWindowsScriptName", "Unable to determine if script exists on the SRA: " + ret);
            		exception(getClass().getName(), "resolveUnixScriptName", e);
            	}
            }
        } 
        else 
        {
        	String scriptNameWithExtension;
            // look for script with unknown extension
            for (int i = 0; i < WindowsScript.extensions.length; i++)
            {
            	// Candidates are tried in WindowsScript.extensions order and the first one that
            	// exists wins, e.g. "backup" is tried as "backup.<ext>" for each extension in
            	// turn.
            	scriptNameWithExtension = scriptDir + scriptName + '.' + WindowsScript.extensions[i];
            	
            	try
                {
                	if(sraClient.exists(scriptNameWithExtension))
                	{
                		ret = scriptNameWithExtension;
                		break;
                	}
                }
                catch (Exception e)
                {
                	// A failed check only skips this candidate; the loop goes on to the next
                	// extension.
                	if (enableTrace)
                	{
                		traceMessage(3, getClass().getName(), "resolveWindowsScriptName", "Unable to determine if script exists on the SRA: " + scriptNameWithExtension);
                		exception(getClass().getName(), "resolveUnixScriptName", e);
                	}
                }
            }
        }

        if (enableTrace)
        {
            exit(getClass().getName(), "resolveUnixScriptName", ret);
        }
        return ret;
    }
	
	//****************************************************************
    // Determine if this agent accepts scripts being copied from the server.
    //****************************************************************
    private boolean agentAcceptsScriptsFromServer(final AgentManager.AgentAddress agentAddress)
    {
    	if (enableTrace)
        {
            entry(getClass().getName(), "agentAcceptsScriptsFromServer", new String[] { "agentAddress"}, new Object[] {agentAddress});
        }
    	
    	// With no stored property the agent is assumed to accept server scripts.
    	boolean ret = true;
    	
    	Connection dbc = null;
        // There is no catch, so a failure getting the property propagates to the caller, while
        // finally still returns the connection to the pool.
        try {
            dbc = Server.getConnection();
            NativeAgentPropertyManager propertyManager = new NativeAgentPropertyManager(dbc);
            String prop = propertyManager.getProperty(NativeAgentProperty.ACCEPT_SCRIPTS_FROM_SERVER, agentAddress.computerID);
            if (prop != null)
            {
            	// Only the exact lowercase string "true" enables copying; any other stored value,
            	// "TRUE" included, disables it.
            	if (prop.equals("true")) 
            	{
            		ret = true;
            	}
            	else
            	{
            		ret = false;
            	}
            }

        } 
        finally 
        {
            if (dbc != null) 
            {
                Server.returnConnection(dbc);
            }
        }    	
    	
    	if (enableTrace)
        {
            exit(getClass().getName(), "agentAcceptsScriptsFromServer", ret);
        }
    	
    	return ret;
    }
	
	/**
     * Executes a command using the SRA interface so that the agent executable will run
     * the script.
     *
     * @param sraClient The physical connection to the SRA.
     * @param script The name of the script, including the full path to where it is on the SRA.
     * @return A response to send to the client.
     */
    private Response kickOffScriptOnSRA(String script, final SRAClient sraClient, RunScriptReq req, final AgentManager.AgentAddress agentAddress, final boolean sendingServerScript)
    {
        Response response;

        if (enableTrace)
        {
            entry(getClass().getName(), "kickOffScriptOnSRA", new String[] { "script", "sraClient", "req", "agentAddress", "sendingServerScript"}, new Object[] { script, sraClient, req, agentAddress, Boolean.valueOf(sendingServerScript)});
        }
        
        response = null;
        
        ConfigSettings configSettings = Server.getSettings();

        // the part of the command which invokes the agent executable
        String runScriptCommand = sraClient.getAgentExecutableFileName();
        // The executable path is quoted so that an install location containing spaces stays a
        // single token.
        runScriptCommand = "\"" + runScriptCommand + "\"";

        // for the script name and args
        StringBuffer scriptArgs = new StringBuffer();

        // The script path is always quoted. Each argument is appended after a comma and quoted
        // only if it contains a space: arguments ["a b", "c"] give "\"/p/x.sh\",\"a b\",c".
        scriptArgs.append('"').append(script).append('"'); 
        for (int i=1; i < req.scrArgv.length; i++)
        {
            String parm = req.scrArgv[i];
            // Null arguments are skipped entirely and add no comma.
            if (req.scrArgv[i] != null)
            {
            	// An argument containing a double quote cannot be wrapped in this quoting scheme,
            	// so the job is refused with status 12 before anything runs.
            	if (parm.indexOf('"') >= 0)
            	{
            		response = Response.getResponse((short) 12, null);
            		if (enableTrace)
            		{
            			exit(getClass().getName(), "kickOffScriptOnSRA", response);
            		}
            		return response;
            	}
            	scriptArgs.append(",");
                boolean hasSpaces = parm.indexOf(' ') >= 0;
                if (hasSpaces)
                {
                    scriptArgs.append('"');
                }
                scriptArgs.append(parm);
                if (hasSpaces)
                {
                    scriptArgs.append('"');
                }
            }
        }

        // The job name is quoted as creator.schedName so the pair stays one argument.
        String args = " -runprogram " + scriptArgs + " -jobName \"" + req.schedCreator + "." + req.getSchedName() + "\"" +
        		      " -jobRunNumber " + req.runNumber + " -sidRunNumber " + req.schedRunNumber + 
        		      " -serverName " + Server.getServerName() + " -serverIP " + Server.getServerIPs() + 
        		      " -jobType " + req.jobName;

        if(sendingServerScript)
        {
        	//Give instruction to delete the script, as it was copied over to the SRA by the server
        	args += " -deleteProgram";
        }
        
        args += " -maxNumLogs " + agentAddress.getsMaxLogFiles() + " -maxLogSize " + agentAddress.getiMaxLogFileSize() +
    			" -maxNumDays " + configSettings.csRetainDays + " -maxNumRuns " + configSettings.csRetainCopies;
                         
	   	// Debug levels outside 0 to 2 add no -debug option, which keeps the index into
	   	// strTraceLevel within that range.
	   	if ((agentAddress.getsDebugLevel() >= 0) && (agentAddress.getsDebugLevel() <= 2))
	   	{
	   		args += " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];  
	   	} 
       
        ExecResult execResult = null;

        // On non-Windows hosts the script is set to mode 750 (owner read/write/execute, group
        // read/execute) before exec, and a failed chmod falls into the catch, so the job is
        // reported as status 12 without running.
        try
        {
        	//Windows systems have the correct extension and windows check done, no need to check again
            if(!Constants.isWindows(agentAddress.getOsType()))
            {
            	//Also, the script may need to have execute permissions
            	sraClient.chmod(script, "750");
            }
            
            execResult = sraClient.exec(runScriptCommand, args, (byte) 1, (byte) 11);

            short cmdRetValue = execResult.sReturnValue;
            // Return values 0 and 4 pass straight through as the response status. Every other
            // value becomes 12, except 2 and 3, which become 107: a return of 3 gives status 107,
            // and 9 gives 12.
            if (cmdRetValue != 0 && cmdRetValue != 4)
            {
                response = Response.getResponse((short) 12, "");
                if (cmdRetValue == 2 || cmdRetValue == 3)
                {
                    response.status = 107;
                }
            }
            else // no error, maybe rc != 0
            {
                // a success or non-zero rc
                response = Response.getResponse(cmdRetValue, null);
            }
        }
        catch (Exception e)
        {
            if (enableTrace)
            {
                traceMessage(3, getClass().getName(), "kickOffScriptOnSRA",  "Script execution on " + agentAddress.getHostAddress() + " has failed for script " + script);
            	exception(getClass().getName(), "kickOffScriptOnSRA", e);
            }
            // Any exception from chmod or exec is reported with the same status 12 used for other
            // failed runs.
            response = Response.getResponse((short) 12, null);
        }

        if (enableTrace)
        {
            exit(getClass().getName(), "kickOffScriptOnSRA", response);
        }

        return response;
    }
}
