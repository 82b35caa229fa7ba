/*
 * Answers cartridge queries for a tape library. handle sends action 50 to the cartridge ID lookup
 * and 51 to the full cartridge lookup, both keyed by the "library.id" parameter and served by the
 * GUIEntityFactory singleton. Any Exception becomes an error response.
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

public class CartridgeInfoHandler implements RequestHandler, ThrowAway {

    /**
     * Refreshed from getInstance() on each handle call, before either helper reads it.
     */
    GUIEntityFactory entityFactory = null;
        
    public Response handle(Request argRequest, Transceiver argTransceiver) {
    
        GUIRequestData reqData = (GUIRequestData)argRequest.requestData;
        Response response = Response.getResponse((short) 0, null);
            
        entityFactory = GUIEntityFactory.getInstance();
        
        try {
                    
            // Any other action ID returns the response as Response.getResponse built it.
            if (reqData.getActionId() == 50) {
                getCartridgesIdsByLibrary(reqData, response);
            } else if (reqData.getActionId() == 51) {
                getCartridgesByLibrary(reqData, response);
            }
        }catch(Exception ex) {                 
            // Catches a GUIException from the factory, or a ClassCastException if "library.id" is
            // not a String. The exception message replaces errorMessage and responseData is
            // cleared.
            Server.setResponseError(response, ex);
            response.errorMessage = ex.getMessage();
            response.responseData = null;
        }
        return response;
    }
    
    private void getCartridgesIdsByLibrary(GUIRequestData argReqData, Response argResponse) throws GUIException {
        String libraryId = (String)argReqData.getParameter("library.id");
        argResponse.responseData = entityFactory.getCartridgesIdsByLibrary(libraryId);
    }
    
    private void getCartridgesByLibrary(GUIRequestData argReqData, Response argResponse) throws GUIException {
        String libraryId = (String)argReqData.getParameter("library.id");
        argResponse.responseData = entityFactory.getCartridgesByLibrary(libraryId);
    }
}
