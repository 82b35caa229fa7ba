package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Crypto;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.StateChangeReq;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

//
// OVERVIEW:			This class does the following:
//						1) initializes the native trace logging facility 
// 						2) loads the native agent library and initializes native messaging
//						3) checks whether the user has super user privileges
//						4) checks for a valid shutdown request argument, which indicates a shutdown mode 
//						5) gets the values specified in the agent properties file
//						6) tests whether the agent is running
//						7) loads the Crypto class
//						8) sets up a request for delivery to the agent
//						9) creates a Transceiver to handle delivery of the request and receipt of the response
//						10) transmits the request
//						11) logs any exception that occurs
//						12) if shutdown mode was not abort, checks if the agent has stopped running before returning
//

public class UnixStopAgent {
	
	/**
	 * Entry point for the stop command. An optional first argument chooses the shutdown mode; any
	 * value other than "immediate" or "abort", compared without regard to case, keeps normal mode.
	 */
	public static void main(String[] args) throws Exception {

		if (TraceLogger.enableTrace) TraceLogger.entry(UnixStopAgent.class.getName(), "main", "args");		
		
		// Initialize tracing for UnixStopAgent
		
		try {
			// A tracing setup failure is printed but does not stop the shutdown attempt.
			NativeLogManager.initStopAgentTraceLogger();
		} catch (LocalizableException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(UnixStopAgent.class.getName(), "main", e);
			e.print();		
		}	

		// Load native agent library and initialize native messaging
		
		Agent.agentEnvironment = new StandAloneAgentEnvironment();
		Agent.agentEnvironment.loadLibrary("TSRMagt");
		MessageLog.initNative();

		// Without super user privileges nothing is sent to the agent.
		if (!SuperUser.check()) {
			if (TraceLogger.enableTrace) TraceLogger.exit(UnixStopAgent.class.getName(), "main");
			return;
		}

		// Shutdown mode: 1 = normal, 2 = immediate, 3 = abort
		
		byte shutdownMode = 1;
		if (args.length > 0) {
			if (args[0].equalsIgnoreCase("immediate")) {
				shutdownMode = 2;
			} else if (args[0].equalsIgnoreCase("abort")) {
				shutdownMode = 3;
			}
		}
		
		// Parse agent properties file to get values for the following configuration variables:
		//		server.host
		//		server.port
		//		listening.port

		Agent.homeDirectory = Agent.agentEnvironment.homeDirectory();
		Agent.parseConfigFile();
		
		// Test if agent is running
		
		try {
			// A result of 1 means the agent is not running, so there is nothing to stop. If the
			// test itself throws, a warning is logged and the shutdown request is still sent.
			if (SingleInstance.test(Agent.server.host, Agent.server.port) == 1) {
				String msg = MessageLog.getMessage("AGT0122I");
				System.out.println(msg);
				if (TraceLogger.enableTrace) TraceLogger.exit(UnixStopAgent.class.getName(), "main");
				return;
			}
		} catch (LocalizableException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(UnixStopAgent.class.getName(), "main", e);
			MessageLog.logMessage("AGT0123W");	
			e.print();
		}
		
		// Preload Crypto class
		
		try {
			// The Crypto class is loaded before the request is built; if it cannot be found, the
			// failure is only traced and the request still goes out.
			Class.forName(Crypto.class.getName());
		} catch (ClassNotFoundException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(UnixStopAgent.class.getName(), "main", e);
		}
		
		// Construct and send shutdown request to agent
		
		Request request = new Request();
		// Type code 2 also picks the service name from RequestCode.serviceNames, so the two must
		// stay in step.
		request.typeCode = RequestCode.AGENT;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 1;
		StateChangeReq data = new StateChangeReq();
		// The agent reads the requested shutdown mode (1, 2 or 3) from newState.
		data.newState = shutdownMode;
		request.requestData = data;
		
		Socket socket;
		try {
			// The request goes to the agent's listening port on this host, not to the server host
			// and port used for the running test.
			socket = new Socket("localhost", Agent.agentEnvironment.listeningPort());
		} catch (Exception e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(UnixStopAgent.class.getName(), "main", e);
			MessageLog.logException("AGT0121E", e);
			if (TraceLogger.enableTrace) TraceLogger.exit(UnixStopAgent.class.getName(), "main");
			return;
		}
		
		Transceiver t = new SocketTransceiver(socket, "localhost");
		Response response = t.transmitRequest(request, null);
		
		//  Check for bad response
		
		if (response == null) {
			MessageLog.logMessage("AGT0120E");
		}
				
		// If shutdown mode was not abort, check if agent has stopped running before returning
		
		if (shutdownMode != 3) {
			try {
				
				SingleInstance.wait(Agent.server.host, Agent.server.port);
			} catch (LocalizableException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(UnixStopAgent.class.getName(), "main", e);
				e.print();
			}

		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(UnixStopAgent.class.getName(), "main");
	}
}
