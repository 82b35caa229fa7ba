/*
 * Authenticates agent requests by matching the request's server token against the agent's own, and
 * keeps the agent's record of its server up to date. When no computer ID is cached yet, or on a
 * ping, check stores the request's computer ID and compares the caller's host name and the
 * request's server port with the stored server. On a change it updates Agent.reporter.server and
 * the config parameters under the configParams lock, rewrites the config file and calls
 * SingleInstance.changed. writeConfigFile writes a temporary file in the config directory and
 * renames it over the config file, using a native rename on Windows.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.HostAndPort;
import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Some operations must be authenticated to
 * make sure they are coming from the user's common product server.
 */


public class AuthChecker {
	/**
	 * Used in place of File.renameTo on Windows; its LocalizableException message becomes the
	 * response error message.
	 */
	private static native void rename(String existingName, String newName)
		throws LocalizableException;
	
	
	
/**
 * Write the config parameters back to the config file.
 */	
private static void writeConfigFile(Response response)
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(AuthChecker.class.getName(), "writeConfigFile", "response");
	
	
	// If the path has no separator, i is -1 and substring(0, -1) throws
	// StringIndexOutOfBoundsException.
	String configFileName = Agent.parser.configFile;
	int i = configFileName.lastIndexOf(File.separatorChar);
	String configDir = configFileName.substring(0, i);
	File dirFile = new File(configDir);
	File tempFile = null;
	try {
		// The temporary file is created in the config file's own directory, so the rename below
		// stays within that directory.
		tempFile = File.createTempFile("CFG", null, dirFile);
	}
	catch (IOException ex) {
		if (TraceLogger.enableTrace)
			TraceLogger.exception(AuthChecker.class.getName(), "writeConfigFile", ex);
		// Status 4 marks a config-write failure; each failure path below sets it with its own
		// message.
		response.status = 4;
		response.errorMessage = MessageLog.getMessage("GEN0002E", ex.getMessage());
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AuthChecker.class.getName(), "writeConfigFile");
		return;
	}
	String tempFileName = tempFile.getPath();
	OutputStream raw = null;
	try	{
		raw = new FileOutputStream(tempFileName);
	}
	catch (IOException ex) {
		if (TraceLogger.enableTrace)
			TraceLogger.exception(AuthChecker.class.getName(), "writeConfigFile", ex);
		response.status = 4;
		response.errorMessage = MessageLog.getMessageWithException("GEN0036E", ex);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AuthChecker.class.getName(), "writeConfigFile");
		return;
	}
	BufferedWriter out = new BufferedWriter(new OutputStreamWriter(raw));
	
	
	// Set just before close, so a failure inside close is not followed by a second close in the
	// catch.
	boolean triedClose = false;
	try {
		for (i = 0; i < Agent.configParams.length; ++i) {
			// Only entries with a non-null value are written, one "name = value" line each; for
			// example {"x", "7"} becomes the line x = 7.
			if (Agent.configParams[i][1] != null) {
				String line = Agent.configParams[i][0] + " = " + Agent.configParams[i][1];
				out.write(line, 0, line.length());
				out.newLine();
			}
		}
		triedClose = true;
		out.close();
	}
	catch (IOException ex) {
		if (TraceLogger.enableTrace)
			TraceLogger.exception(AuthChecker.class.getName(), "writeConfigFile", ex);
		response.status = 4;
		response.errorMessage = MessageLog.getMessageWithException("AGT0042E", ex, tempFileName);
		if (!triedClose) {
			try	{
				out.close();
			}
			catch (IOException f) {}	// ignore
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AuthChecker.class.getName(), "writeConfigFile");
		return;
	}
	boolean renamed = false;
	if (Agent.isWindows) {

		try {
			rename(tempFileName, configFileName);
			renamed = true;
		}
		catch (LocalizableException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(AuthChecker.class.getName(), "writeConfigFile", ex);
			response.errorMessage = ex.getMessage();
		}
	} else {
		File configFile = new File(configFileName);
		renamed = tempFile.renameTo(configFile);
		// renameTo returns false instead of throwing, so the message here is built from both file
		// names.
		if (!renamed) {
			Object[] args = new Object[2];
			args[0] = tempFileName;
			args[1] = configFileName;
			response.errorMessage = MessageLog.getMessage("GEN0023E", args);
		}
	}
	// Whichever branch failed, the status becomes 4 and the temporary file is removed.
	if (!renamed) {
		response.status = 4;
		tempFile.delete();
	}
	

	if (TraceLogger.enableTrace)
		TraceLogger.exit(AuthChecker.class.getName(), "writeConfigFile");
	return;
}
	
	
	
	/**
	 * When the token does not match, returns false with status 12 if no computer ID is cached or
	 * 16 if one is, and a ping also gets the current server back. On success the status is 0, and
	 * for a ping responseData is the replaced server if it changed, or null if it did not.
	 */
	public static boolean check(Request request, Response response,
								Socket connection, boolean isPing)
	
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AuthChecker.class.getName(), "check", "request, response, connection, isPing");
		
		
		// The cast requires every request routed here to carry AgentRequestData.
		AgentRequestData requestData = (AgentRequestData)request.requestData;
		if (requestData.serverToken != Agent.serverToken) {
			if (ComputerID.cachedCID == null) {
				response.status = 12;
				response.errorMessage = MessageLog.getMessage("AGT0041E", null);
			}
			else {
				response.status = 16;
				response.errorMessage = MessageLog.getMessage("AGT0104E", null);
			}

			// A rejected ping still tells the caller which server this agent reports to.
			if (isPing)
				response.responseData = Agent.reporter.server;
			boolean traceResult = false;
			if (TraceLogger.enableTrace)
			TraceLogger.exit(AuthChecker.class.getName(), "check", traceResult);
			return traceResult;
		}
		response.status = 0;
		// A null cached ID means this agent has no computer ID yet, so the first authenticated
		// request supplies it.
		boolean unregistered = ComputerID.cachedCID == null;
		if (unregistered || isPing) {
			if (unregistered) {
				// Initialize cachedCID
				ComputerID.cachedCID = new ComputerID(requestData.computerID);
			}
			else {
				// Refresh the cached computer ID from the request.
				ComputerID.cachedCID.computerID = requestData.computerID;
			}
			InetAddress peer = connection.getInetAddress();
			HostAndPort newServer = new HostAndPort();
			// The host comes from the socket's peer, but the port comes from the request data.
			newServer.host = peer.getHostName();
			newServer.port = requestData.serverPort;
			HostAndPort oldServer = Agent.reporter.server;
			// Host names are compared without regard to case, so a change in case alone does not
			// rewrite the config.
			boolean hostChanged = !newServer.host.equalsIgnoreCase(oldServer.host);
			boolean portChanged = newServer.port != oldServer.port;
			if (hostChanged || portChanged) {
				// Holding the configParams lock keeps the server swap, the parameter edits and the
				// file rewrite together for other code that uses the same lock.
				synchronized(Agent.configParams) {
					Agent.reporter.server = newServer;
					if (hostChanged)
						Agent.configParams[1][1] = newServer.host;
					if (portChanged)
						Agent.configParams[2][1] = Integer.toString(newServer.port);
					
					// A write failure sets status 4 and a message, but check still returns true
					// and SingleInstance.changed is still called.
					writeConfigFile(response);
					SingleInstance.changed(newServer.host, newServer.port);
				}
				MessageLog.logMessage("AGT0056I", newServer.host, new Integer(newServer.port));
			}
			else
				oldServer = null;
			// oldServer holds the replaced server, or null when nothing changed.
			if (isPing)
				response.responseData = oldServer;
		}
		boolean traceResult = true;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AuthChecker.class.getName(), "check", traceResult);
		return traceResult;
	}
	
	
	/**
	 * Non-ping form: the token check is the same, but the server details are refreshed only while
	 * no computer ID is cached.
	 */
	public static boolean check(Request request, Response response,	Socket connection) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AuthChecker.class.getName(), "check", "request, response, connection");
		
		boolean traceResult = check(request, response, connection, false);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AuthChecker.class.getName(), "check", traceResult);
		return traceResult;
	}
}
