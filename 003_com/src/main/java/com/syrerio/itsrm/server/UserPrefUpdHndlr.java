/*
 * Stores the general preferences and the report preferences from a UserPrefUpdReq, both under the
 * same req.id, using one pooled connection. Any failure is reported in the response.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.TStorm.repository.TReportPrefs;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TUserPrefs;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.UserPrefUpdReq;

import java.sql.Connection;

public class UserPrefUpdHndlr implements RequestHandler, ThrowAway 
{		
	public Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace) TraceLogger.entry(UserPrefUpdHndlr.class.getName(),"handle", "request, comm");
		Response response = Response.getResponse((short)0, null);

		// When the data is not a UserPrefUpdReq, the response is returned as it is.
		if (RequestChecker.isDesiredType(UserPrefUpdReq.class, request, response) == false) {
			if (TraceLogger.enableTrace) TraceLogger.exit(UserPrefUpdHndlr.class.getName(),"handle", response);
			return response;
		}

		// don't bother verifying who we are
		UserPrefUpdReq req = (UserPrefUpdReq)request.requestData;
		Connection dbc = Server.getConnection();
		if (dbc == null) {
	      Server.setResponseError(response, "GEN0050E");
	      if (TraceLogger.enableTrace) TraceLogger.exit(UserPrefUpdHndlr.class.getName(),"handle", response);
	      return response;
		}
		try {
			TUserPrefs tUserPrefs = new TUserPrefs(dbc);
			// The general preferences are saved first. If that save throws, the report preferences
			// below are not saved.
			tUserPrefs.saveUserPref(req.id, req.prefs);
			
			// now capture and store user's report request preferences
			TReportPrefs tReportPrefs = new TReportPrefs(dbc);
			// This step reaches through req.prefs.sm, so both of those must be non-null.
			tReportPrefs.savePrefs(req.id, req.prefs.sm.reportPrefs);
		}
		catch (GeneralException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(UserPrefUpdHndlr.class.getName(), "handle", e);
			Server.setResponseError(response, e);
		}
		// The connection is returned after both saves or after a GeneralException has been
		// recorded.
		Server.returnConnection(dbc);
		if (TraceLogger.enableTrace) TraceLogger.exit(UserPrefUpdHndlr.class.getName(),"handle", response);
		return response;
	}
}
