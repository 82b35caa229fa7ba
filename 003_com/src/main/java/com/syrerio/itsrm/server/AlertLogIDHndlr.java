package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;

/**
 * This class is used to handle requests to access individual alerts. The
 * requests can be to read the text associated with an alert, 
 * to delete alerts or to clear alerts.
 *
 */

public class AlertLogIDHndlr implements RequestHandler, ThrowAway {
	
	/**
	 * Walked by delete and clear through alnExt, which leaves it null afterwards. It is
	 * per-request state, so instances must not be shared between concurrent requests.
	 */
	private ExtAlertLog requestData;
	
	private Connection dbc;
	
	private TAlertLog accessor;
	
	/**
	 * This method takes a list of alert log records and deletes them
	 * 
	 * @throws GeneralException 
	 */
	private void delete()
	throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(AlertLogIDHndlr.class.getName(),
			"delete",
			"");
		}
		
		// Prepare a statement ready to delete the alerts
		accessor.prepLogicalDelete();
		
		// Spin through the list of alerts to be deleted and delete each one
		while (requestData != null) {
			accessor.logicalDelete(requestData);

			// Move on to next alert
			requestData = requestData.alnExt;
		}
		
		// Close the delete statement
		accessor.closeLogicalDelete();
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(AlertLogIDHndlr.class.getName(), "delete");
		}
	} // delete
	
	/**
	 * This method takes a list of alert logs and marks them as closed (clears them).
	 * 
	 */
	private void clear(String userName)
	throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(AlertLogIDHndlr.class.getName(),
			"clear",
			"");
		}
		
		// Prepare a statement ready to clear the alerts
		accessor.prepDeactivateByID();
		
		// Spin through the list of alerts to be cleared and clear each one
		while (requestData != null) {
			accessor.deactivate(requestData.alAlertLogID, userName);
			
			// Move on to next alert
			requestData = requestData.alnExt;
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(AlertLogIDHndlr.class.getName(), "clear");
		}
		
	} // clear
	
	/**
	 * This method handles delete, clear and read text requests for alert logs.
	 * 
	 *  @param request The request whose data holds the alert logs to process
	 *  
	 *  @return A response object
	 */
	public Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(AlertLogIDHndlr.class.getName(),
					"handle",
			"request, transceiver");
		}
		
		Response response = Response.getResponse((short) 0, null);
		
		// Verify that the request data is correct
		Serializable obj = request.requestData;
		// An array is first unpacked into one linked chain. Any other payload must be a single
		// ExtAlertLog or the request is rejected.
		if (obj instanceof ExtAlertLog[]) {
			requestData = ExtAlertLog.unpack((ExtAlertLog[]) obj);
		} else {
			if (!RequestChecker.isDesiredType(ExtAlertLog.class, request, response)) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(AlertLogIDHndlr.class.getName(),
					"handle",
					response);
				}
				return response;
			}
			requestData = (ExtAlertLog)obj;
		}
		
		// get the database connection
		dbc = Server.getConnection();
		// get an alert log accessor object
		accessor = new TAlertLog(dbc);
		
		try {
			// process the request based on the SubType
			switch (request.subType) {
			case 14:
				delete();
				break;
			case 15:
				// Pass the user ID along so it can be stored with the cleared
				// alert
				clear(request.userName);
				break;
			case 16:
				response.responseData = accessor.getText(requestData.alAlertLogID);
				break;
			default:
				String msg = MessageLog.getMessage("SRV0101E", null);
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(AlertLogIDHndlr.class.getName(),
					"handle");
				}
				throw new GeneralException(msg);
			}
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(AlertLogIDHndlr.class.getName(), "handle", e);
			}
			// Set the response error
			Server.setResponseError(response, e);
		}
		finally {
			// Return the connection to the pool
			Server.returnConnection(dbc);
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(AlertLogIDHndlr.class.getName(),
					"handle",
					response);
		}
		return response;
	} // handle
}
