/*
 * Serves log-read requests through one of two readers created once per handler: subtype 6 goes to
 * the job log reader and every other subtype to the daemon log reader. The chosen reader fills in
 * the response.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.backend.DaemonLogFileReader;
import com.syrerio.itsrm.backend.JobLogFileReader;
import com.syrerio.itsrm.backend.LogFileReader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.net.Socket;

/**
* class ReadLogFileHandler
* Handles Read Log File requests
**/

class ReadLogFileHandler
implements AgentRequestHandler {
	private JobLogFileReader jobLogReader;
	private DaemonLogFileReader agentLogReader;

	public ReadLogFileHandler() {
		jobLogReader = new JobLogFileReader();
		// Agent.logFileDirectory is read only here, so a later change to it is not seen by this
		// handler.
		agentLogReader = new DaemonLogFileReader(Agent.logFileDirectory);
	}


	public void handle(Request request, Response response, Socket connection) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReadLogFileHandler.class.getName(), 
					"handle",
					"request, response, connection");
		}

		LogFileReader logReader;
		// subtype 6 requests the job log
		if (request.subType == 6)
			logReader = jobLogReader;
		else
			logReader = agentLogReader;
		// The reader is given no connection; only the request and response pass through.
		logReader.handle(request, response);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReadLogFileHandler.class.getName(), "handle");
		}
	}
}
