/*
 * Writes a per-computer native agent property from a boolean in the request. The flag becomes the
 * text "true" or "false", which is passed with the request's computer ids to a
 * NativeAgentPropertyManager bound to a pooled database connection. If the write reports failure,
 * the response gets status 12 and the GUI8419E message, which is also logged. On success the
 * status-0 response built at the start is returned unchanged.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.NativeAgentNfsTimeoutConfig;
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

public class NativeAgentNfsTimeoutConfigHandler implements RequestHandler {

	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(getClass().getName(), "handle",
					new String[]{"request", "transceiver"},
					new Object[]{request, transceiver});
		}
		Response response = Response.getResponse((short) 0, null);
		if (!RequestChecker.isDesiredType(NativeAgentNfsTimeoutConfig.class, request, response)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), "handle", response);
			return response;
		}
		
		NativeAgentNfsTimeoutConfig requestData = 
			(NativeAgentNfsTimeoutConfig) request.requestData;
		
		// Declared outside the try so the finally block can return it to the pool even if
		// setProperty throws. It stays null only if getConnection itself fails.
		Connection dbc = null;
		try {
			dbc = Server.getConnection();
			String nfsTimeout = "";
			if (requestData.isNfsTimeoutEnabled()) {
				nfsTimeout = "true";
			} else {
				nfsTimeout = "false";
			}

			NativeAgentPropertyManager propMgr = new NativeAgentPropertyManager(dbc);
			boolean ret = propMgr.setProperty(NativeAgentProperty.NFSTimeout, requestData.getComputerIds(), nfsTimeout);
			if (!ret) {
				response.status = 12;
				response.errorMessage = MessageLog.getMessageNoID("GUI8419E");
				MessageLog.logMessage("GUI8419E");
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
