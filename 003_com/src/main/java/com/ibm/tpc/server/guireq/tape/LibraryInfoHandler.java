/*
 * Serves tape-library requests. handle reads the action id from the request data and calls one of
 * three private operations, each of which writes the entity factory's result into the shared
 * Response. Action 1 lists libraries, action 3 sets the attributes of one library, and action 4
 * deletes one library. An exception from an operation becomes an error response with null data.
 */
package com.ibm.tpc.server.guireq.tape;

import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.tape.common.model.GUIEntityFactory;
import com.ibm.tpc.gui.tape.common.model.GUIException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

/**
 *  A request handler for library info.
 */
public class LibraryInfoHandler implements RequestHandler, ThrowAway {
  /**
   * Reset from GUIEntityFactory.getInstance() at the start of every handle call, so the private
   * methods rely on handle having set it first.
   */
  GUIEntityFactory entityFactory = null;
  /*
   *  (non-Javadoc)
   *
   *  @see com.syrerio.itsrm.server.RequestHandler#handle(com.syrerio.itsrm.request.Request,
   *       com.syrerio.itsrm.request.Transceiver)
   */
  public Response handle(Request req, Transceiver trans) {
    GUIRequestData reqData = (GUIRequestData) req.requestData;
    // Status 0 with null data. An action id other than 1, 3 or 4 (for example 2) returns this
    // response unchanged.
    Response response = Response.getResponse((short) 0, null);
    entityFactory = GUIEntityFactory.getInstance();
    try {
      if (reqData.getActionId() == 1) {
        getAllTapeLibraries(reqData, response);
      } else if (reqData.getActionId() == 3) {
        setLibraryAttributes(reqData, response);
      } else if (reqData.getActionId() == 4) {
        deleteTapeLibrary(reqData, response);
      }
    } catch (Exception ex) {
      // Marks the response failed, copies the exception message and drops any data an operation
      // set before it failed.
      Server.setResponseError(response, ex);
      response.errorMessage = ex.getMessage();
      response.responseData = null;
    }
    return response;
  }

  /**
   *  Gets all tape libraries.
   *
   *  @param reqData
   *  @param response
   * @throws GUIException 
   */
  private void getAllTapeLibraries(GUIRequestData reqData, Response response) throws GUIException {
     response.responseData = entityFactory.getAllTapeLibraries();
  }

  /**
   *  Sets library attributes.
   *
   *  @param reqData
   *  @param response
   *  @throws Exception
   */
  private void setLibraryAttributes(GUIRequestData reqData, Response response) throws Exception {
    // A parameter of another type makes this cast throw ClassCastException, which handle turns
    // into an error response.
    String libraryId = (String) reqData.getParameter("library.id");
    TraceLogger.traceMessage(1, LibraryInfoHandler.class.getName(), "setLibraryAttributes", "libraryId: " + libraryId);
    java.util.Hashtable attributes = (java.util.Hashtable) reqData.getParameter("library.attrs");
    // The factory's int result is boxed because responseData holds an object.
    response.responseData = new Integer(entityFactory.setLibraryAttributes(libraryId, attributes));
  }

  /**
   *  Deletes a tape library.
   *
   *  @param reqData
   *  @param response
   *  @throws Exception
   */
  private void deleteTapeLibrary(GUIRequestData reqData, Response response) throws Exception {
    String libraryId = (String) reqData.getParameter("library.id");
    TraceLogger.traceMessage(1, LibraryInfoHandler.class.getName(), "deleteTapeLibrary", "libraryId: " + libraryId);
    response.responseData = new Integer(entityFactory.deleteTapeLibrary(libraryId));
  }
}
