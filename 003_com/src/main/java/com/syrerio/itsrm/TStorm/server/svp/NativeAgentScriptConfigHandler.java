/*
 * Writes a per-computer native agent property from a boolean in the request. The accept-scripts
 * flag becomes the text "true" or "false", which is stored for each of the request's computer ids
 * through a NativeAgentPropertyManager on a pooled database connection. If the write reports
 * failure, the response gets status 12 and the GUI8364E message, which is also logged. Otherwise
 * the status-0 response is returned unchanged.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.NativeAgentsScriptConfig;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.nativeagent.NativeAgentProperty;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPropertyManager;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

public class NativeAgentScriptConfigHandler implements RequestHandler {

	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(getClass().getName(), "handle",
					new String[]{"request", "transceiver"},
					new Object[]{request, transceiver});
		}
		// Stays at status 0 unless the type check or the property write changes it.
		Response response = Response.getResponse((short) 0, null);
		if (!RequestChecker.isDesiredType(NativeAgentsScriptConfig.class, request, response)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), "handle", response);
			return response;
		}
		
		NativeAgentsScriptConfig requestData = 
			(NativeAgentsScriptConfig) request.requestData;
		
		// Declared outside the try so the finally block can return it to the pool even when
		// setProperty throws.
		Connection dbc = null;
		try {
			dbc = Server.getConnection();
			String acceptScriptsFromServer = "";
			if (requestData.isAcceptScriptsFromServer()) {
				acceptScriptsFromServer = "true";
			} else {
				acceptScriptsFromServer = "false";
			}

			NativeAgentPropertyManager propMgr = new NativeAgentPropertyManager(dbc);
			boolean ret = propMgr.setProperty(NativeAgentProperty.ACCEPT_SCRIPTS_FROM_SERVER, requestData.getComputerIds(), acceptScriptsFromServer);
			if (!ret) {
				response.status = 12;
				response.errorMessage = MessageLog.getMessageNoID("GUI8364E");
				MessageLog.logMessage("GUI8364E");
			}
		} finally {
			if (dbc != null) {
				Server.returnConnection(dbc);
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(getClass().getName(), "handle", response);
		}
		return response;
	}
}
