/*
 * Rewrites relative log file names in read-log requests into paths under the agent's log
 * directory, then passes every request to a job log file reader. The platform flag picks which
 * test decides whether a name is already absolute.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.backend.JobLogFileReader;
import com.syrerio.itsrm.backend.LogFileReader;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.io.File;
import java.net.Socket;

public class JobLogFileHandler implements AgentRequestHandler {

	private LogFileReader logReader = new JobLogFileReader();

	/**
	 * True unless the name starts with a drive letter, colon and backslash; "C:\logs\a.log" is
	 * qualified, while "logs\a.log", "\\host\a.log" and names under three characters are not.
	 */
	private boolean unqualifiedWindows(String name) {
		if (name.length() < 3) {
			return true;
		}
		if (name.charAt(1) == ':' && name.charAt(2) == '\\') {
			char driveLetter = Character.toUpperCase(name.charAt(0));
			return (driveLetter < 'A' || driveLetter > 'Z');
		}
		return true;
	}
	
	private boolean unqualifiedUnix(String name) {
		// An empty name counts as unqualified.
		return (name.length() <= 0 || name.charAt(0) != '/');
	}

	public void handle(Request request, Response response, Socket connection) {
		if (TraceLogger.enableTrace) TraceLogger.entry(JobLogFileHandler.class.getName(),"handle", "request, response, connection");
		if (request.requestData instanceof ReadLogRequest) {
			ReadLogRequest rd = (ReadLogRequest)request.requestData;
			String name = rd.name;
			boolean unqualified;
			if (Agent.isWindows) {
				unqualified = unqualifiedWindows(name);
			}
			else {
				unqualified = unqualifiedUnix(name);
			}
			// relative names are resolved against the agent's log directory
			if (unqualified) {
				// This changes the request object itself, so the reader sees the full path.
				rd.name = Agent.logFileDirectory + File.separatorChar + name;
			}
		}
		// Requests without a ReadLogRequest reach the reader unchanged.
		logReader.handle(request, response);
		if (TraceLogger.enableTrace) TraceLogger.exit(JobLogFileHandler.class.getName(),"handle");
	}

}
