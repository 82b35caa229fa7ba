/*
 * Reloads the agent's configuration on request. After the request data type and authorization are
 * checked, it copies the live parameter table and blanks selected rows. The parser then rereads
 * the values, and each changed value is applied to agent state while Agent.configParams is locked.
 * A new listening port, local name, network name or hardware ID queues one fresh registration with
 * the reporter, but a changed reporter host or port is only logged as a warning. Status 12 marks a
 * read failure and 4 a warning; a request arriving during a reload returns with the response
 * untouched.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.TStorm.agent.scan.Scanner;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.HostAndPort;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.backend.ServicePipe;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.CurtailedWriter;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;
import java.util.Arrays;

/**
 * class ReadConfigHandler
 * Handles reread configuration
 **/
public class ReadConfigHandler
implements AgentRequestHandler {
	/**
	 * Set once in the static block; RequestChecker.isDesiredType uses it to confirm that the
	 * request carries AgentRequestData.
	 */
	private static Class requestDataClass;
	/**
	 * True while a reload runs on this instance; it is cleared on the read failure path and at the
	 * end of handle.
	 */
	private boolean active = false;

	static {
		AgentRequestData requestData = new AgentRequestData();
		requestDataClass = requestData.getClass();
	}

	/**
	 * handle() reread configuration
	 */

	public void handle(Request request, Response response, Socket connection) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReadConfigHandler.class.getName(), 
					"handle",
					"request, response, connection");
		}

		if (! RequestChecker.isDesiredType(requestDataClass, request,
				response)) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReadConfigHandler.class.getName(), 
						"handle");
			}
			return;
		}

		// Each early return still emits the trace exit, so trace entry and exit stay paired.
		if (! AuthChecker.check(request, response, connection)) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReadConfigHandler.class.getName(), 
				"handle");
			}
			return;
		}

		// prevent overlapping instances of this

		synchronized(this) {
			// A second caller during a reload returns here without setting a status or message.
			if (active) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(ReadConfigHandler.class.getName(), "handle");
				}
				return;
			}
			active = true;
		}

		MessageLog.logMessage("AGT0111I");
		// Rows 0 to 15 are copied into fresh arrays, so the parser writes into copies, and the
		// live table changes only where a value is applied below.
		String[][] configValues = new String[16][];
		int currentValue;
		for (currentValue = 0; currentValue < configValues.length; currentValue++) {
			configValues[currentValue] = new String[2];
			configValues[currentValue][0] = Agent.configParams[currentValue][0];
			configValues[currentValue][1] = Agent.configParams[currentValue][1];
		}

		// clear these values so that entries missing from the file read as unset

		configValues[8][1] = null;
		// A null in row 8 later restores realLocalName, a null in row 13 resets networkName, and
		// row 14 feeds makeFakeHardwareID.
		configValues[12][1] = null;
		configValues[6][1] = null;
		configValues[13][1] = null;
		configValues[14][1] = null;

		// read values into config table

		try {
			// On GeneralException the response gets status 12, and active is cleared so a later
			// reload can run.
			Agent.parser.readValues(configValues);
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(ReadConfigHandler.class.getName(), 
						"handle", e);
			}
			response.status = 12;
			response.errorMessage = MessageLog.getMessage("AGT0050E", null);
			active = false;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReadConfigHandler.class.getName(), "handle");
			}
			return;
		}

		boolean warning = false;

		synchronized(Agent.configParams) {
			boolean reregister = false;

			// if not under endpoints, get listening port

			if (! Agent.isUnderEndpoint()) {
				String[]keyValue=configValues[0];
				// A result of 0 or less sets the warning and keeps the old port. A different valid
				// port shuts down the agent service, sends the port through ServicePipe and marks
				// a reregistration.
				currentValue = Agent.resolvePort(keyValue);
				if (currentValue <= 0) {
					warning = true;
				} else {
					if (currentValue != Agent.listeningPort) {
						Agent.listeningPort = currentValue;
						Agent.configParams[0][1] = keyValue[1];
						Agent.agentService.shutdown();
						reregister = true;
						ServicePipe.sendPort(currentValue);
					}
				}
			}

			// reporter host, port

			boolean eitherChanged = false;
			// The copy is only compared; Agent.reporter.server is never replaced. If resolvePort
			// returns 0, both the warning and eitherChanged are set, because 0 differs from any
			// stored positive port.
			HostAndPort oldServer = Agent.reporter.server;
			HostAndPort server = new HostAndPort();
			server.host = oldServer.host;
			server.port = oldServer.port;
			String[] keyValue = configValues[1];
			if (! server.host.equals(keyValue[1]))
				eitherChanged = true; // server name changed
			keyValue = configValues[2];
			currentValue = Agent.resolvePort(keyValue);
			if (currentValue <= 0)
				warning = true;
			if (currentValue != server.port)
				eitherChanged = true;   // port changed
			if (eitherChanged) {
				warning = true;
				MessageLog.logMessage("AGT0105W");
			}

			// log size, number of spare logs

			keyValue = configValues[3];
			// The cast requires the default log to be a CurtailedWriter. If either value differs,
			// setParms gets both, e.g. maxMessages 1000 to 2000 with maxFiles unchanged calls
			// setParms(oldMaxFiles, 2000).
			CurtailedWriter log = (CurtailedWriter)MessageLog.getDefaultLog();
			eitherChanged = false;
			currentValue = log.maxMessages;
			int messagesPerLog = Agent.intCfgValue(keyValue, currentValue);
			if (messagesPerLog != currentValue) {
				eitherChanged = true;
				Agent.configParams[3][1] = keyValue[1];
			}
			keyValue = configValues[10];
			currentValue = log.maxFiles;
			int newValue = Agent.intCfgValue(keyValue, currentValue);
			if (newValue != currentValue) {
				eitherChanged = true;
				Agent.configParams[10][1] = keyValue[1];
			}
			if (eitherChanged)
				log.setParms(newValue, messagesPerLog);

			// max backlog

			keyValue = configValues[4];
			newValue = Agent.intCfgValue(keyValue, Agent.maxBacklog);
			if (newValue != Agent.maxBacklog) {
				Agent.maxBacklog = newValue;
				Agent.configParams[4][1] = keyValue[1];
			}

			// duration of naps

			keyValue = configValues[5];
			currentValue = Agent.reporter.napLength;
			newValue = Agent.intCfgValue(keyValue, currentValue);
			if (newValue != currentValue) {
				Agent.reporter.napLength = newValue;
				Agent.configParams[5][1] = keyValue[1];
			}

			// our patience with the server

			currentValue = Agent.patienceWithServer;
			// getPatience takes the whole table; a changed result writes row 6 back to the live
			// table.
			newValue = Agent.getPatience(configValues);
			if (newValue != currentValue) {
				Agent.patienceWithServer = newValue;
				Agent.configParams[6][1] = 
						configValues[6][1];
			}

			// maximum number waiting in line

			keyValue = configValues[7];
			currentValue = Agent.breadLine.maxInLine;
			newValue = Agent.intCfgValue(keyValue, currentValue);
			if (newValue != currentValue) {
				Agent.breadLine.maxInLine = newValue;
				Agent.configParams[7][1] = keyValue[1];
			}

			// local name

			keyValue = configValues[8];
			// A null means the entry was absent after the earlier clearing, and realLocalName is
			// restored only if a custom name had been set.
			if (keyValue[1] == null) {
				if (Agent.configParams[8][1] != null) {
					reregister = true;
					Agent.localName = Agent.realLocalName;
					Agent.configParams[8][1] = null;
				}
			} else {
				if (! keyValue[1].equals(Agent.localName)) {
					reregister = true;
					Agent.localName = keyValue[1];
					Agent.configParams[8][1] = keyValue[1];
				}
			}

			// honor sent scripts setting

			keyValue = configValues[9];
			// Applied and written back unconditionally, with no change check, and it never forces
			// a reregistration.
			Agent.honorSentScripts = Agent.booleanCfgParm(keyValue[1]);
			Agent.configParams[9][1] = keyValue[1];

			// period between up-time polls

			keyValue = configValues[11];
			currentValue = Agent.upTimePoll;
			newValue = Agent.intCfgValue(keyValue, currentValue);
			if (newValue != currentValue) {
				Agent.upTimePoll = newValue;
				// The poller exists only when up-time polling runs, so the null check skips the
				// notification otherwise.
				if (Agent.upTimePoller != null)
					Agent.upTimePoller.timeoutChanged();
				Agent.configParams[11][1] = keyValue[1];
			}

			// network name

			keyValue = configValues[13];
			// stringsEqual is used because either side can be null.
			if (! Util.stringsEqual(keyValue[1], Agent.networkName)) {
				reregister = true;
				Agent.networkName = keyValue[1];
				Agent.configParams[13][1] = keyValue[1];
			}

			// fake hardware ID

			Agent.makeFakeHardwareID(configValues[14][1]);
			byte[]expectedHardwareID=Agent.fakeHardwareID;
			if(expectedHardwareID==null)
				expectedHardwareID=Agent.trueHardwareID;
			if(! Arrays.equals(Agent.hardwareID.hardwareID,expectedHardwareID)){
				Agent.hardwareID.hardwareID = expectedHardwareID;
				reregister = true;
			}
			// Queued once after all identity checks, so several changes produce a single
			// registration.
			if(reregister)
				Agent.reporter.queueRegistration();

			// Windows scan option
			keyValue = configValues[15];
			currentValue = Agent.windowsScanOption;
			newValue = Agent.intCfgValue(keyValue, currentValue);
			if (newValue != currentValue) {
				Agent.windowsScanOption = newValue;
				Agent.configParams[15][1]=keyValue[1];
				Scanner.setWindowsScanOption(newValue);
			}
		}

		// Without a warning the response is left as it was, which reports success.
		active = false;
		if (warning) {
			response.status = 4;
			response.errorMessage = MessageLog.getMessage("AGT0051W", null);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReadConfigHandler.class.getName(), "handle");
		}
	}
}
