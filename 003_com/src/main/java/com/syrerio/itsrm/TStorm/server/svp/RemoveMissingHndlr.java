package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;

/**
 * This class accepts client request and call the processor for doing deletion of selected missing entities 
 */
public class RemoveMissingHndlr implements RequestHandler {
	/**
	 * This method handles the request of deletion of missing entities from database by calling procesor and dedicated module.
	 * @param request
	 * @param transceiver
	 * @return Response object carrying the deletion status and, on failure, an error message
	 */
	public Response handle(Request request, Transceiver transceiver) {
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry(RemoveMissingHndlr.class.getName(), "handle", "request, transceiver");
		}
		Response response = Response.getResponse( (short) 0, null ); 

		// requestData is expected to be a String array; any other type makes this cast throw.
		String[] allEntities = (String[])request.requestData;

		IRemoveMissingProcessor removeMissingProcessor = new RemoveMissingProcessor(); 
		response.status = removeMissingProcessor.performDeletionForSelectedMissingEntities(allEntities);

		// Stays empty for statuses other than 12 and 100, so the client gets an empty message, not
		// null.
		String errorMessage = new String();

		// Status 12 means the entities could not be removed and 100 means an agent is still
		// installed; both are passed back with a localized message.
		if(response.status == 12)
			errorMessage = GuiUtil.getString("FMSG_DeleteMissing_UnableRemoveMsg");
		else 
			if(response.status == 100)
				errorMessage = GuiUtil.getString("FMSG_DeleteMissing_AgentStillInstalledMsg");

		response.errorMessage = errorMessage;
		response.responseData = null;
		
		if (TraceLogger.enableTrace){
			TraceLogger.exit(RemoveMissingHndlr.class.getName(), "handle", response);
		}
		return response;
	}
}
