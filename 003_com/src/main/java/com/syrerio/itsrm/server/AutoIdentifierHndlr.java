package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.AutoIdentifierRequest;

import java.sql.SQLException;

/*
 * This class is used to get identifiers.
 * It calls the com.ibm.tpc.infrastructure.database AutoIdentifier.
 * 
 */
public class AutoIdentifierHndlr implements RequestHandler {
	
	/**
	 * Get identifiers. 
	 * 
	 *  @param request The request holding an AutoIdentifierRequest
	 *  
	 *  @return A response object holding the identifiers, or -1 on failure
	 */
	public Response handle(Request request, Transceiver comm) {
		String methodName = "handle";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(AutoIdentifierHndlr.class.getName(),
					methodName,
			"request, transceiver");
		}
		// Starts with status 12 and data -1, so a null request or a failed SQL call still returns
		// -1. Only a successful lookup sets the status to 0.
		Response response = Response.getResponse((short) 12, null);
		response.responseData = new Integer(-1);
		AutoIdentifierRequest theRequest;
		int identifierType = 0;
		int identifierCount = 0;
		
		// Verify that the request data is AutoIdentifierRequest
		if (!RequestChecker.isDesiredType(AutoIdentifierRequest.class, request, response)) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(AutoIdentifierRequest.class.getName(),
				methodName,
				response);
			}
			return response;
		}
		// The request data may be null.
		theRequest = (AutoIdentifierRequest) request.requestData;
		if (theRequest != null) {
			// AutoIdentifierRequest data
			identifierType = theRequest.getIdentifierType();
			identifierCount = theRequest.getIdentifierCount();
			try {
				// Get the identifiers
				response.responseData = AutoIdentifier.getIdentifier(
						identifierType, identifierCount);
				response.status = 0;
			} catch (SQLException ex) {
				// If we have problem, we need to return the exception
				response.errorMessage =
					SQLUtil.getSQLExceptionMsg("STS0033E",
							                   ex,
									           null);
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(AutoIdentifierHndlr.class.getName(), methodName, response);
		}
		return response;
	} // handle
}
