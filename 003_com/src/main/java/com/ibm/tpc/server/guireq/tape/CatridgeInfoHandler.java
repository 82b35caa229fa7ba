/*
 * Answers drive queries for a tape library, in the same way as DriveInfoHandler. handle sends
 * action 30 to the drive ID lookup and 31 to the full drive lookup, each keyed by "library.id" and
 * served by the GUIEntityFactory singleton. Any Exception becomes an error response.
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

public class CatridgeInfoHandler implements RequestHandler, ThrowAway {

	/**
	 * Set on every handle call, before the helpers use it.
	 */
	GUIEntityFactory entityFactory = null;
	
	public Response handle(Request argRequest, Transceiver argTransceiver) {

		GUIRequestData reqData = (GUIRequestData)argRequest.requestData;
        Response response = Response.getResponse((short) 0, null);
        
        entityFactory = GUIEntityFactory.getInstance();
		
		try{
        	
			// Any other action ID leaves the response as Response.getResponse built it.
			if (reqData.getActionId() == 30) {
                getDriveIdsByLibrary(reqData, response);
            }else if (reqData.getActionId() == 31) {
                getDrivesByLibrary(reqData, response);
            }
        	
        }catch (Exception ex){                 
            // The exception message replaces errorMessage and responseData is nulled, so no
            // partial drive data is returned.
            Server.setResponseError(response, ex);
            response.errorMessage = ex.getMessage();
            response.responseData = null;
        }
        
        return response;
	}
	
	private void getDriveIdsByLibrary(GUIRequestData argReqData, Response argResponse) throws GUIException {
		String libraryId = (String)argReqData.getParameter("library.id");
		argResponse.responseData = entityFactory.getDriveIdsByLibrary(libraryId);
	}
	
	private void getDrivesByLibrary(GUIRequestData argReqData, Response argResponse) throws GUIException {
		String libraryId = (String)argReqData.getParameter("library.id");
		argResponse.responseData = entityFactory.getDrivesByLibrary(libraryId);
	}

}
