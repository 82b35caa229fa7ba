package com.syrerio.itsrm.server;

import com.ibm.tpc.authorization.data.DBOperationFailedException;
import com.ibm.tpc.authorization.data.InvalidConfigurationException;
import com.syrerio.itsrm.TStorm.repository.TReportPrefs;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TStatTotals;
import com.syrerio.itsrm.repository.TUserPrefs;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.SignonResp;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.server.guireq.UserPreferencesSM;
import com.syrerio.itsrm.server.req.SignonReq;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfo;
import com.syrerio.sanmgmt.middleware.data.TPCRoles;

import java.sql.Connection;
import java.sql.SQLException;

/** Handles an incoming SignonReq request from the GUI.  */
public class SignonHndlr implements RequestHandler, ThrowAway {

	/** Validates the user and password natively; returns true if the user is an administrator. */
	private native boolean validate(String user, String password) throws LocalizableException;


	/**
	 * Handles an SignonReq request from the GUI.
	 * @param request holds the name and password of the person signing on to the GUI
	 * @param comm     the Transceiver to send a response to
	 * @return a response to the GUI
	 */
	public Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SignonHndlr.class.getName(), "handle", "request, comm");

		// create response with default code
		Response response = Response.getResponse((short) 0, null);

		// if the request data is not the type we expected
		if (!RequestChecker.isDesiredType(SignonReq.class, request, response)) {
			// return the response, with problem details in it
			Response result = response;
			if (TraceLogger.enableTrace) TraceLogger.exit(SignonHndlr.class.getName(), "handle", result);
			return result;
		}

		SignonReq sr = (SignonReq)request.requestData;

		boolean administrator = false;
		try {
			// Validation runs before a database connection is taken, so a failed sign-on never
			// holds a connection.
			administrator = validateUser(sr.id, sr.pwd);
		} catch (LocalizableException le) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SignonHndlr.class.getName(), "handle", le);
			Server.setResponseError(response, le);
			Response result = response;
			if (TraceLogger.enableTrace) TraceLogger.exit(SignonHndlr.class.getName(), "handle", result);
			return result;
		}

		// get a db connection
		Connection dbc = Server.getConnection();

		// With no connection there is nothing to return, so this exit is before the try whose
		// finally gives the connection back.
		if (dbc == null) {
			Server.setResponseError(response, "GEN0050E");
			Response result = response;
			if (TraceLogger.enableTrace) TraceLogger.exit(SignonHndlr.class.getName(), "handle", result);
			return result;
		}

		try {

			// get user preference data base on userId
			UserPreferences prefs = new TUserPrefs(dbc).getUserPref(sr.id);
			// The administrator flag comes from the native check, not from stored preferences, and
			// overwrites whatever the stored record held.
			prefs.administrator = administrator;

			// add the Storage Manager portion
			prefs.sm = new UserPreferencesSM();
			prefs.sm.reportPrefs = new TReportPrefs(dbc).getPrefs(sr.id);

			// create a SignonResp object to be sent back to the GUI
			SignonResp responseData = new SignonResp();
			responseData.prefs = prefs;
			// The accessor is built and discarded; only its constructor runs here.
			new TAlertLog(dbc);
			responseData.adminGroup  = Server.adminGroup;
			responseData.sortOrderNotASCII = SQLUtil.sortOrderNotASCII;

			TStatTotals totalsAccessor = new TStatTotals(dbc);
			responseData.dashTotalsRow  = totalsAccessor.select(sr.id);

         // get the user roles
         TPCRoles roles = TPCRoles.getInstance();
         responseData.userRoles = roles.getUserRoles(sr.id);
         
         // Determine the licenses installed for signaling to UI
         TPCLUMInfo licInfo =  TPCLUMInfo.getTPCLumInfo();
         responseData.productAvailabilities = licInfo.getLicenseInfo();
         
         // Determine if Device Server is installed.
         boolean deviceServerInstalled = false;
         com.ibm.tpc.infrastructure.database.objects.Server deviceServer = null;
         DeviceServerManager dsm = Server.getDeviceServerManager();
         if (dsm != null)
         {
            // Device Server counts as installed only when the manager exists and reports at least
            // one server; a missing manager leaves it false.
            deviceServerInstalled = dsm.getServerCount() > 0;
         }
         // Update responseData with deviceServerInstalled
         responseData.deviceServerInstalled = deviceServerInstalled;
         
			// populate the response
			response.responseData = responseData;

		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SignonHndlr.class.getName(), "handle", ge);
			Server.setResponseError(response, ge);

		} catch (java.sql.SQLException sqle) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SignonHndlr.class.getName(), "handle", sqle);
			Server.setResponseError(response, sqle);

		} catch (InvalidConfigurationException ice) {
		   if (TraceLogger.enableTrace) TraceLogger.exception(SignonHndlr.class.getName(), "handle", ice);
		   Server.setResponseError(response, ice);

		} catch (DBOperationFailedException dbe) {
		   if (TraceLogger.enableTrace) TraceLogger.exception(SignonHndlr.class.getName(), "handle", dbe);
		   Server.setResponseError(response, dbe);
		   
		} finally {
			// return the connection here as we got it
			Server.returnConnection(dbc);
		}

		Response result = response;
		if (TraceLogger.enableTrace) TraceLogger.exit(SignonHndlr.class.getName(), "handle", result);
		return result;
	}
	
	/**
	 * Validates the user
	 * @param user user Id
	 * @param password password
	 * @return true if the user is an administrator
	 */
	public boolean validateUser(String user, String password) throws LocalizableException 
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(SignonHndlr.class.getName(), "validateUser", "user, password");

		// A rejected sign-on arrives as a LocalizableException, not as a false result; false only
		// means not an administrator.
		boolean result = validate(user, password);

		if (TraceLogger.enableTrace) TraceLogger.exit(SignonHndlr.class.getName(), "validateUser", result);
		return result;
	}

}
