/*
 * Answers a license-info update request by replying with the current license bitmap. The handler
 * checks the request type, audit-logs the requesting user, then copies
 * licenseInfo.getLicenseInfo() into a new TPCLUMInfoUpdateReq that becomes the response data.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.TPCLUMInfoUpdateReq;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfo;

import java.sql.SQLException;

public class TPCLUMInfoUpdateHndlr implements RequestHandler, ThrowAway {

	/**
	 * Fetched once per handler instance, when it is constructed, and reused by handle.
	 */
	private TPCLUMInfo licenseInfo = TPCLUMInfo.getTPCLumInfo();

	TPCLUMInfoUpdateHndlr() throws SQLException {

	}

	public Response handle(Request request, Transceiver comm) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TPCLUMInfoUpdateHndlr.class.getName(), "handle",
					"request, comm");

		Response result = Response.getResponse((short) 0, null);

		// On a wrong request type, isDesiredType records the error status in result, which is
		// returned unchanged.
		if (!RequestChecker.isDesiredType(TPCLUMInfoUpdateReq.class, request,
				result)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TPCLUMInfoUpdateHndlr.class.getName(),
						"handle", result);
			return result;
		}

		if (TraceLogger.enableAudit)
			TraceLogger.auditMessage(this.getClass().getName(), "handle",
				request.userName);

		// The reply is a new object of the request class, not the incoming requestData.
		TPCLUMInfoUpdateReq data = new TPCLUMInfoUpdateReq();
		data.licenseBitmap = licenseInfo.getLicenseInfo();
		result.responseData = data;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TPCLUMInfoUpdateHndlr.class.getName(), "handle",
					result);

		return result;
	}

}
