package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.TStatDisk;
import com.syrerio.itsrm.TStorm.server.guireq.GuiUpdateReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;

import java.sql.Connection;

/**
 * Handler to update a statistics repository with settings made in the GUI.
 * 
 */
public class GuiUpdateHndlr implements RequestHandler, ThreadSafe {
	/**
	 * Handles a request. Validates the request type and updates the database.
	 * 
	 * @param request the request
	 * @param transceiver object to allow sending multiple responses to the request
	 * @return a response
	 */
	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GuiUpdateHndlr.class.getName(), "handle", "request, transceiver");

		Response response = Response.getResponse((short) 0, null);

		if (!RequestChecker.isDesiredType(GuiUpdateReq.class, request, response)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GuiUpdateHndlr.class.getName(), "handle", response);

			return response;
		}

		// Cast to correct request type
		GuiUpdateReq gur = (GuiUpdateReq) request.requestData;

		// Get connection to the statistics repository
		Connection dbc = Server.getConnection();
		if (dbc == null) {
			Server.setResponseError(response, "GEN0050E");

			if (TraceLogger.enableTrace)
				TraceLogger.exit(GuiUpdateHndlr.class.getName(), "handle", response);
				
			return response;
		}
	   
		// Disk settings update
		if (gur.gurType == 1) {
			try {
				new TStatDisk(dbc).updateDiskDesiredSettings(gur.gurDisk);
			} catch (GeneralException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(GuiUpdateHndlr.class.getName(), "handle", e);

				Server.setResponseError(response, e);
			}
		}

		// The connection is returned after the update whether or not it threw a GeneralException;
		// any other exception would skip this return.
		Server.returnConnection(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(GuiUpdateHndlr.class.getName(), "handle", response);

		return response;
	}
}
