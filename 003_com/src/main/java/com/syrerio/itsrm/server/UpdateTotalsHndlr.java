/*
 * Aggregates statistics totals for the report period string carried in the request. The object
 * that the aggregation returns becomes the response data, and a pooled connection is used for the
 * work.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TStatTotals;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.sql.Connection;

public class UpdateTotalsHndlr implements RequestHandler, ThrowAway 
{		
	public Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace) TraceLogger.entry(UpdateTotalsHndlr.class.getName(),"handle", "request, comm");
		Response response = Response.getResponse((short)0, null);
		if (RequestChecker.isDesiredType(String.class, request, response) == true) {	
			Connection dbc = Server.getConnection();
			// Without a connection, the response carries GEN0050E and no aggregation is attempted.
			if (dbc == null) {
				Server.setResponseError(response, "GEN0050E");
			}
			else {
				try {
					TStatTotals tStatTotals = new TStatTotals(dbc);
					String reportPeriod = (String)request.requestData;
					Object startDate = tStatTotals.aggregate(reportPeriod);
					response.responseData = (java.io.Serializable) startDate;
				}
				catch (GeneralException e) {
					if (TraceLogger.enableTrace) TraceLogger.exception(UpdateTotalsHndlr.class.getName(), "handle", e);
					Server.setResponseError(response, e);
				}
				finally {
					// The connection is returned whether the aggregation succeeds or fails.
					Server.returnConnection(dbc);
				}
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(UpdateTotalsHndlr.class.getName(),"handle", response);
		return response;
	}
}
