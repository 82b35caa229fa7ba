package com.ibm.tpc.server.guireq.tsm;

import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.tsm.common.model.GUITSMServer;
import com.ibm.tpc.gui.tsm.common.model.TSMGUIEntityFactory;
import com.ibm.tpc.tsm.api.TSMConnectionStatus;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

/**
 * As a ThrowAway handler, each instance keeps entityFactory only for the request it is handling.
 */
public class TSMServiceHandler implements RequestHandler, ThrowAway {

	TSMGUIEntityFactory entityFactory = null;

	/**
	 *
	 * Handles client requests. The service determines what the client is
	 * requesting to do by getting the action ID from the {@link GUIRequestData}.
	 * 
	 * The Response object with status and errorMessage will be used by GUI to
	 * display errors.
	 * 
	 * The Response object responseData can be any object depending on the
	 * request.
	 * 
	 * @param argRequest     The client request
	 * @param argTransceiver The communicator channel
	 */
	public Response handle(Request argRequest, Transceiver argTransceiver) {
		GUIRequestData reqData = (GUIRequestData) argRequest.requestData;
		Response response = Response.getResponse((short) 0, null);

		// The factory is fetched on every call because getAllTSMServers reads the field rather
		// than calling getInstance.
		entityFactory = TSMGUIEntityFactory.getInstance();
		try {
			// Action ids: 1 lists, 2 updates, 3 tests the connection, 4 removes, 5 adds. Any other
			// id returns the initial status 0 response with null data.
			if (reqData.getActionId() == 1) {
				getAllTSMServers(reqData, response);
			} else if (reqData.getActionId() == 2) {
				updateTSMServer(reqData, response);
			} else if (reqData.getActionId() == 3) {
				checkTSMServerConnection(reqData, response);
			} else if (reqData.getActionId() == 4) {
				removeTSMServer(reqData, response);
			} else if (reqData.getActionId() == 5) {
				addTSMServer(reqData, response);
			}

		} catch (Exception ex) {
			// treat the error...
			Server.setResponseError(response, ex);
			response.errorMessage = ex.getMessage();
			response.responseData = null;
		}
		return response;
	}

	/**
	 * Removes a server
	 * 
	 * @param reqData
	 * @param response
	 */
	private void removeTSMServer(GUIRequestData reqData, Response response) {
		// Removal reads the "server.remove" parameter, while the other actions read "server.req".
		TSMServerMgmtUpdateServerReq req = (TSMServerMgmtUpdateServerReq) reqData.getParameter("server.remove");
		req.getTSMServer();
		TraceLogger.traceMessage(1, TSMServiceHandler.class.getName(), "removeTSMServer", "");

		// success is fixed at false, so this path always answers status 12 with the failure
		// message.
		boolean success = false;

		if (success) {
			response.status = 0;
			response.responseData = TSMGUIEntityFactory.getInstance().getAllTSMServers();
		} else {
			response.status = 12;
			response.errorMessage = "Failure removing TSM Server";
		}
	}

	/**
	 * Checks the conn to a TSM Server
	 * 
	 * @param reqData
	 * @param response
	 */
	private void checkTSMServerConnection(GUIRequestData reqData, Response response) {
		TSMServerMgmtUpdateServerReq req = (TSMServerMgmtUpdateServerReq) reqData.getParameter("server.req");
		GUITSMServer theServer = req.getTSMServer();
		String serverId = theServer.getInternalId();
		TraceLogger.traceMessage(1, TSMServiceHandler.class.getName(), "updateTSMServer",
				"serverId" + ": " + serverId);

		// responseData holds whatever testServerConnection returns, not a Boolean like the update
		// and add paths.
		response.responseData = (TSMGUIEntityFactory.getInstance()).testServerConnection(theServer);
	}

	/**
	 * Updates the supplied TSM Server, optionally checking it first
	 * 
	 * @param reqData
	 * @param response
	 */
	private void updateTSMServer(GUIRequestData reqData, Response response) {
		TSMServerMgmtUpdateServerReq req = (TSMServerMgmtUpdateServerReq) reqData.getParameter("server.req");
		GUITSMServer theServer = req.getTSMServer();
		GUITSMServer[] newServerArr = null;
		String serverId = theServer.getInternalId();
		TraceLogger.traceMessage(1, TSMServiceHandler.class.getName(), "updateTSMServer",
				"libraryId" + ": " + serverId);

		if (req.testBeforeUpdate() == true) {
			// The Boolean carries the factory's result; a failed check or update comes back as
			// data, not as an error status.
			response.responseData = new Boolean(
					(TSMGUIEntityFactory.getInstance()).updateAndCheckTSMServer(theServer));
		} else {
			response.responseData = new Boolean(TSMGUIEntityFactory.getInstance().updateTSMServer(theServer));
		}
	}

	/**
	 * Adds the supplied TSM Server, optionally checking it first
	 * 
	 * @param reqData
	 * @param response
	 */
	private void addTSMServer(GUIRequestData reqData, Response response) {
		TSMServerMgmtUpdateServerReq req = (TSMServerMgmtUpdateServerReq) reqData.getParameter("server.req");
		GUITSMServer theServer = req.getTSMServer();
		String serverId = theServer.getInternalId();
		TraceLogger.traceMessage(1, TSMServiceHandler.class.getName(), "addTSMServer",
				"serverId" + ": " + serverId);

		if (req.testBeforeUpdate()) {
			TSMConnectionStatus result = (TSMGUIEntityFactory.getInstance()).addTSMServerAndCheck(theServer);
			// A non-SUCCESS status is returned as the response data. On SUCCESS the server was
			// already added by addTSMServerAndCheck.
			if (result != TSMConnectionStatus.SUCCESS) {
				response.responseData = result;
				return;
			}

			response.responseData = new Boolean(true);
		} else {
			response.responseData = new Boolean(TSMGUIEntityFactory.getInstance().addTSMServer(theServer));
		}
	}

	/**
	 * Returns all TSM Servers in the response
	 * 
	 * @param reqData
	 * @param response
	 */
	private void getAllTSMServers(GUIRequestData reqData, Response response) {
		response.responseData = entityFactory.getAllTSMServers();
	}

}
