/*
 * Answers media-changer queries for one library. handle chooses by action id: 40 asks for changer
 * ids and 41 for the changers themselves. The chosen method puts the entity factory's result in
 * the Response. A failure becomes an error response with null data, and any other action id
 * returns the empty status-0 response.
 */
package com.ibm.tpc.server.guireq.tape;

import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.tape.common.model.GUIEntityFactory;
import com.ibm.tpc.gui.tape.common.model.GUIException;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

/**
 *  A request handler for media changer info.
 */
public class MediaChangerInfoHandler implements RequestHandler, ThrowAway {
	/**
	 * Set again by every handle call before the private methods use it.
	 */
	GUIEntityFactory entityFactory = null;

	/**
	 * Handles a request.
	 */
	public Response handle(Request req, Transceiver trans) {
		GUIRequestData reqData = (GUIRequestData) req.requestData;
		Response response = Response.getResponse((short) 0, null);
		entityFactory = GUIEntityFactory.getInstance();
		try {
			// Ids other than 40 and 41 fall through with responseData still null.
			if (reqData.getActionId() == 40) {
				getMediaChangersIdsByLibrary(reqData, response);
			} else if (reqData.getActionId() == 41) {
				getMediaChangersByLibrary(reqData, response);
			}
		} catch (Exception ex) {
			Server.setResponseError(response, ex);
			response.errorMessage = ex.getMessage();
			response.responseData = null;
		}
		return response;
	}

	/**
	 * Gets media changers ids by library.
	 * 
	 * @param reqData
	 * @param response
	 * @throws GUIException 
	 */
	private void getMediaChangersIdsByLibrary(GUIRequestData reqData, Response response) throws GUIException {
		// The library id comes from the "library.id" parameter. A value that is not a String fails
		// this cast, and handle reports it as an error.
		String libraryID = (String) reqData.getParameter("library.id");
		response.responseData = entityFactory.getMediaChangersIdsByLibrary(libraryID);
	}
	
	/**
	 * Gets media changers by library.
	 * 
	 * @param reqData
	 * @param response
	 * @throws GUIException 
	 */
	private void getMediaChangersByLibrary(GUIRequestData reqData, Response response) throws GUIException {
		String libraryID = (String) reqData.getParameter("library.id");
		response.responseData = entityFactory.getMediaChangersByLibrary(libraryID);
	}
}
