package com.syrerio.itsrm.server;

import com.ibm.tpc.authorization.data.Role;
import com.ibm.tpc.authorization.operation.AuthorizationManager;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.lic.cms.ContextMenuCache;
import com.ibm.tpc.lic.cms.LICBackgroundCacher;
import com.ibm.tpc.server.guireq.napi.migration.NapiMigrationChecker;
import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;
import com.ibm.tpc.sso.common.TPCSSORemote;
import com.syrerio.itsrm.TStorm.repository.TReportPrefs;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TStatTotals;
import com.syrerio.itsrm.repository.TUserPrefs;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.server.guireq.SignonResp;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.server.guireq.UserPreferencesSM;
import com.syrerio.itsrm.server.req.SignonReq;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceNotRunningException;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfo;
import com.syrerio.srm.util.SRMCrypto;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SingleSignonHndlr implements RequestHandler, ThrowAway {

	private static final String className = SingleSignonHndlr.class.getName();
    private static final String DB_AUTHENTICATION_ATTRIBUTE="AuthenticationType";
    private static int FAIL_OVER_AUTHENTICATION_MODE = 0;
	// Authentication will happen on the basis of
	// what is set in TPC config data
    private static final int AUTHENTICATION_TYPE_OS = 1;
    private static final int AUTHENTICATION_TYPE_LDAP = 2;
	/**
	 * Determine if it is the type of request that can be handled by this
	 * handler.
	 * 
	 * @param request
	 *            the request
	 * @param response
	 *            the response to receive an error status if the request is the
	 *            wrong type.
	 * @return true if the request can be handled by this handler
	 */
	public boolean canHandle(Request request, Response response) {
		return RequestChecker.isDesiredType(SignonReq.class, request, response);
	}

	/**
	 * Handles a sign on request. Authenticates the user and returns the
	 * user's preferences.
	 * 
	 * @param request
	 *            the request to handle
	 * @param comm
	 *            the object used for communication
	 * @return a response to be returned to the client
	 */

	public Response handle(Request request, Transceiver comm) {
		TraceLogger.entry(className, "handle", "request, comm");

		Response response = Response.getResponse((short) 0, null); // defaults to OK response
		Connection dbc = null;

		try {
			if (canHandle(request, response)) {
				SignonReq sreq = (SignonReq) request.requestData;
				LtpaCredential creds = authenticateUserOrToken(sreq);

				SignonResp sresp = new SignonResp();

				if (creds != null) {
					sresp.ltpaToken = creds.getLtpaToken2();
					sresp.userId = creds.getPrincipal();
					sresp.tokenExpiration = creds.getExpiration();

					dbc = Server.getConnection();
					if (null != dbc) {
						if (Constants.isWindows(Server.getOSType()))
							sresp.prefs = getUserPreferences(
									sresp.userId.toLowerCase(), dbc);
						else
							sresp.prefs = getUserPreferences(sresp.userId, dbc);

						sresp.adminGroup = Server.adminGroup;
						sresp.sortOrderNotASCII = SQLUtil.sortOrderNotASCII;
						sresp.dashTotalsRow = getDashTotalsRow(sresp.userId,
								dbc);

						boolean isAdministrator = creds.isAdministrator();
						if (isAdministrator) {
							TraceLogger
									.traceMessage(
											3,
											className,
											"handle",
											sresp.userId
													+ " isAdministrator. Hence granting TPC Supreuser role.");
							sresp.prefs.administrator = true;
							sresp.userRoles = Role.ADMIN.getRoleCheckerBitMask();
						} else {
							// Get the TPC roles; exceptions are caught in the
							// following CATCH block
							try {
								String uniqueId = creds.getPrincipal();

								TraceLogger.traceMessage(3,
										className, "handle",
										"Accessing TPC roles for " + uniqueId);
								
								AuthorizationManager authMgr = new AuthorizationManager(uniqueId);
								
								sresp.userRoles = authMgr
										.getRoleBitmaskForLegacyUI(uniqueId,
												Arrays.asList(creds.getGroups()));

								TraceLogger.traceMessage(
										3,
										className,
										"handle",
										"Obtained TPC roles - "
												+ sresp.userRoles + " for "
												+ uniqueId);
							} catch (Exception e) {
								TraceLogger.exception(className, "handle", e);
							}
							sresp.prefs.administrator = Role.areCurrentRolesInRequriedRoles(
									sresp.userRoles, Role.ADMIN
											.getRoleCheckerBitMask());
						}
						sresp.productAvailabilities = TPCLUMInfo
								.getTPCLumInfo().getLicenseInfo();

						// determine if Device Server is installed
						sresp.deviceServerInstalled = isDeviceServerInstalled();
						response.responseData = sresp;

						// Method to trigger LIC caching...
						try {
							initateLICCaching(request, sresp.ltpaToken);
						} catch (Exception ex) {
							TraceLogger.exception(className, "handle", ex);
						}

            sresp.napiMigrationNeeded = NapiMigrationChecker.INSTANCE.isMigrationNeeded();
					} else
						Server.setResponseError(response, "GEN0050E");
				} else {
					response.status = 105;
					response.errorMessage = "                                     "
							+ MessageLog.getMessageNoID("NAD0096E");
				}
			} else {
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(1,
							className, "handle",
							"The request object recieved is invalid");
			}
		} catch (SingleSignOnException ssoe) {
			TraceLogger.exception(className, "handle", ssoe);

			if (ssoe.getErrorCode() == SingleSignOnException.SSO_WEB_CONNECTION_FAILED) {
				response.status = 110;
				return response;
			}

			Server.setResponseError(response, ssoe);
			response.responseData = ssoe;
			return response;

		} catch (TPCRemoteException tpcre) {
			// Connection may have failed
			TraceLogger.exception(className, "handle", tpcre);

			// are we in fail over mode ?
			if (FAIL_OVER_AUTHENTICATION_MODE == 0) {
				Connection dbConn = null;
				DBConnection m_dbConn = null;
				String configValue = null;
				// lets get the DB authentication type
				dbConn = Server.getConnection();
				if (null != dbConn) {
					try {
						m_dbConn = DBConnection.getDBConnection(dbConn);
						ConfigData configData = new ConfigData();
						configData.setAttribute(DB_AUTHENTICATION_ATTRIBUTE);
						configData.retrieve(m_dbConn);
						configValue = configData.getValue();
					} catch (SQLException sqle) {
						// handle exception
						String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle,
								null);
						TraceLogger.exception(className, "handle" + errorMsg,
								sqle);
					} finally {
						if (dbConn != null)
							Server.returnConnection(dbConn);
						if (m_dbConn != null) {
							m_dbConn = null;
						}
					}
					// handle for empty value
					if (null == configValue) {
						// Go with default value for Authentication type
						// its OS type
						configValue = "OS";
					}
					// Set the failover authentication type
					if (configValue.equalsIgnoreCase("OS"))
						FAIL_OVER_AUTHENTICATION_MODE = AUTHENTICATION_TYPE_OS;
					else if (configValue.equalsIgnoreCase("LDAP"))
						FAIL_OVER_AUTHENTICATION_MODE = AUTHENTICATION_TYPE_LDAP;
				}
			}
			// are we in fail over mode
			if (FAIL_OVER_AUTHENTICATION_MODE == AUTHENTICATION_TYPE_OS) {
				// need to fail over
				response.status = 102;
				return response;
			} else if (FAIL_OVER_AUTHENTICATION_MODE == AUTHENTICATION_TYPE_LDAP) {
				// need to fail over
				response.status = 103;
			}
			return response;

		} catch (GeneralException ge) {
			TraceLogger.exception(className, "handle", ge);
			Server.setResponseError(response, ge);
			return response;
		} catch (SQLException sqle) {
			TraceLogger.exception(className, "handle", sqle);
			Server.setResponseError(response, sqle);
			return response;
		} catch (ServiceNotRunningException snre) {
			TraceLogger.exception(className, "handle", snre);
			Server.setResponseError(response, snre);
			return response;
		} finally {
			if (null != dbc)
				Server.returnConnection(dbc);
			TraceLogger.exit(className, "handle", response);
		}
		return response;
	}

	public static LtpaCredential authenticateUserOrToken(SignonReq sr)
			throws SingleSignOnException, TPCRemoteException,
			GeneralException {
		LtpaCredential creds = null;

		int MINS = 5; // Client trying to reuse a token beyond these many
						// minutes is treated as too late

		// Remove the cover, if any, around the token. The token should be of
		// the format time
		// in millis + "/" + token

		String ssoToken = new String();
		try {
			String token = SRMCrypto.decrypt(sr.ltpaToken);
			int index = token.indexOf("/");
			if (index > 0) {
				long tokenTime = Long.parseLong(token.substring(0, index));
				long now = new Date().getTime();
				if (now - tokenTime < MINS * 60 * 1000)
					ssoToken = token.substring(index + 1, token.length());
				else
					// Client took too long to reuse token. Should get rid of it
					ssoToken = "AnInvalidToken";
			}
		} catch (Exception e) {
		}

		
		boolean isFallback = sr.deviceServerAuth;

		Map<String, Object> params = new HashMap<String, Object>(3, 0.99F);
		params.put("isFallBack", isFallback);
		if (isValid(ssoToken)) {
			TPCSSORemote proxy = createSsoServiceProxy();
			params.put("ltpaToken", ssoToken);
			creds = proxy.authenticate(params);
		} else if (isValid(sr.id) && isValid(sr.pwd)) {
			TPCSSORemote proxy = createSsoServiceProxy();
			params.put("user", sr.id);
			params.put("password", sr.pwd);
			creds = proxy.authenticate(params);
		} else
			// Log an error
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1,
						className, "authenticateUserOrToken",
						"The SignonReq object recieved is invalid");

		return creds;
	}

	/**
	 * Retrieves a set of users preferences from the database. The instance of
	 * UserPreferences describes the user's default dataset, the chart colors to
	 * be used, whether or not a request has been taken into production, etc.
	 * 
	 * @param string
	 *            uid - String containing the user's id
	 * @return an instance of UserPreferences describing the user and the user's
	 *         preferences/settings.
	 */

	static UserPreferences getUserPreferences(String uid, Connection dbc)
			throws GeneralException {

		UserPreferences prefs = new TUserPrefs(dbc).getUserPref(uid);
		prefs.sm = new UserPreferencesSM();
		prefs.sm.reportPrefs = new TReportPrefs(dbc).getPrefs(uid);
		return prefs;
	}

	/**
	 * Retrieves the totals required for this user's main screen.
	 * 
	 * @param string
	 *            uid - String containing the user's id
	 * @return an instance of DashTotalsRow holding the user's totals.
	 */

	static DashTotalsRow getDashTotalsRow(String uid, Connection dbc)
			throws GeneralException {

		TStatTotals totalsAccessor = new TStatTotals(dbc);

		DashTotalsRow dashTotalsRow = totalsAccessor.select(uid);

		return dashTotalsRow;
	}

	/**
	 * Determines if the Device Server component is installed.
	 * 
	 */

	static boolean isDeviceServerInstalled() {
		DeviceServerManager dsm = Server.getDeviceServerManager();
		return (dsm != null && dsm.getServerCount() > 0);
	}

	private static TPCSSORemote createSsoServiceProxy() throws TPCRemoteException,
			GeneralException {
		TPCSSORemote ssoProxy = null;
		DeviceRequest dr = new DeviceRequest();

		// Populate all the attributes of the dr object
		DeviceRequestHndlr.initDeviceServerComm(dr);

		try {
			ssoProxy = (TPCSSORemote) ServiceRegistry.bind(dr.deviceServerHost,
					dr.deviceServerPort, "SingleSignOnService",
					TPCSSORemote.class);
		} catch (java.lang.RuntimeException re) {
			TraceLogger.exception(className, "createSsoServiceProxy", re);
			throw new TPCRemoteException(new TPCMessage("HWNSS0001E",
					new String[] { re.getMessage() }));
		}
		return ssoProxy;
	}

	static boolean isValid(String s) {
		return s != null && !"".equals(s);
	}
	
	/*
	 * Initiate the background LIC Caching for the TPCR and Subsystem contexts.
	 */
	void initateLICCaching(Request request,String token) {
		// Record when background caching started.
		Calendar now = Calendar.getInstance();
		ContextMenuCache.setStartedCachingAt(now);
		try {
			LICBackgroundCacher licBackgroundCacher = new LICBackgroundCacher();

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(3,
						className, "initateLICCaching",
						"Started caching for TPCR context\n");

			licBackgroundCacher.initiateLICCaching("TPCR", token,
					request.language);

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(3,
						className, "initateLICCaching",
						"Done caching for TPCR context\n");
		} catch (Exception ex) {
			TraceLogger.exception(className, "initateLICCaching", ex);
		}

		try {
			LICBackgroundCacher licBackgroundCacher = new LICBackgroundCacher();

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(3,
						className, "initateLICCaching",
						"Started caching for Subsystem context\n");

			licBackgroundCacher.initiateLICCaching("Subsystem", token,
					request.language);

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(3,
						className, "initateLICCaching",
						"Done caching for Subsystem context\n");
		} catch (Exception ex) {
			TraceLogger.exception(className, "initateLICCaching", ex);
		}
	}

}
