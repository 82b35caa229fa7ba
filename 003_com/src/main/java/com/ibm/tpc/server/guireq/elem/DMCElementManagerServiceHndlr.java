/*
 * Handles element manager requests from the GUI. deviceAPI binds the remote
 * IElementManagerMgmtService proxy into the mgmtProxy field, then dispatches on the request sub
 * type to one handler, which writes its outcome into the shared Response. The listing handlers
 * join registered element manager rows, the requesting user's credentials, storage subsystems,
 * switches and tape libraries by IP-based URL; for devices that have none, they register element
 * managers of unknown type. The add and update handlers call the TokenManager servlet under
 * /DS8000 over HTTP or HTTPS to read the version, change the password and get a token, then check
 * the reply against a table of error tokens. The agent handlers add, modify, detach and look up
 * CIMOMs through the proxy and start discovery, so every handler that uses the proxy depends on
 * deviceAPI having bound it first.
 */
package com.ibm.tpc.server.guireq.elem;

import com.ibm.net.ssl.www2.protocol.https.Handler;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.dmc.api.ElementManager;
import com.ibm.tpc.dmc.api.ElementManagerCredentials;
import com.ibm.tpc.dmc.api.ElementManagerStatus;
import com.ibm.tpc.dmc.api.ElementManagerType;
import com.ibm.tpc.dmc.api.IElementManagerMgmtService;
import com.ibm.tpc.dmc.trustmanager.OpenTrustManager;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEm;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEmCredentials;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredEmCredentialsTable;
import com.ibm.tpc.lic.cms.ContextMenuGenerator;
import com.ibm.tpc.lic.model.LICMenuDataNode;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * This class handles Element Manager device requests and acts on them.
 */
public class DMCElementManagerServiceHndlr extends DeviceRequestHndlr implements ThreadSafe {

	/**
	 * Root path of the element manager web application. Joined with TOKEN_MANAGER_SERVLET it forms
	 * /DS8000/TokenManager for the version, token and password-change calls; used alone it is the
	 * path of the URL that addElementManager registers.
	 */
	private static String ELEMENT_MANAGER_ROOT_CONTEXT = "/DS8000";

	/**
	 * Servlet path appended to ELEMENT_MANAGER_ROOT_CONTEXT; the query string picks the action,
	 * e.g. ?user=getVersion for the version or ?user=..&passwd=.. for a token.
	 */
	private static String TOKEN_MANAGER_SERVLET = "/TokenManager";

	/**
	 * Compared with the size of the table from getElementManagers; an empty table makes
	 * getDS8KElementManagers answer with an empty Vector and status 0 before it reads any
	 * credentials or subsystems.
	 */
	private static int NO_ELEMENT_MANAGERS_FOUND = 0;

	/**
	 * Flag values for getStorageSubsystems: true keeps only subsystems with OS type 25, false
	 * keeps all the others.
	 */
	private static boolean DS8K_SUB_SYSTEMS = true;

	private static boolean NON_DS8K_SUB_SYSTEMS = false;

	/**
	 * Remote management service proxy, rebound by deviceAPI on every request before dispatch. The
	 * helpers that add, update, test or delete element managers or CIMOMs read this field rather
	 * than a parameter, so they must run after that binding in the same request.
	 */
	private IElementManagerMgmtService mgmtProxy = null;

	/**
	 * Builds the LIC context menus that isLICEnabled inspects to decide whether a device has any.
	 */
	private ContextMenuGenerator contextMenuGenerator = new ContextMenuGenerator();
	
	/**
	 * Version value that getVersion substitutes when the TokenManager answers NULL. Add and update
	 * skip changePassword for it, and supportsLTPA returns false for it because its first
	 * dot-separated part is not an integer.
	 */
	public final static String	ELEMENT_MANAGER_VERSION_PRE_R3 = "pre_r3.0"; 
	
	/**
	 * Scheme prefix used by convertToIpAddressBasedUrl61AndAbove, which keeps only this prefix and
	 * the resolved IP address.
	 */
	public final static String SVC61_HTTPS_PREFIX    = "https://";

	/**
	 * Codes that the TokenManager error tokens map to through ds8kErrMsg. Where isValidToken looks
	 * up a message, the code is used as the index into ds8kErrMap, so both tables must stay
	 * aligned when a code is added.
	 */
	private static final int DSGUI_UNKNOWN_FAILURE = 0;

	private static final int DSGUI_WRONG_PASSWORD = 1;

	private static final int DSGUI_ACCOUNT_DOES_NOT_EXIST = 2;

	private static final int DSGUI_ACCOUNT_LOCKED = 3;

	private static final int DSGUI_DATABASE_NOT_ACCESIBLE = 4;

	private static final int DSGUI_INVALID_PARMS = 5;

	private static final int DSGUI_DATABASE_LOGIN_FAILED = 6;

	private static final int DSGUI_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP = 7;

	private static final int DSGUI_TOKENS_NOT_SUPPORTED = 8;

	private static final int DSGUI_TOKEN_EXPIRED = 9;

	private static final int DSGUI_NO_REMOTE_LOCATION_GIVEN = 10;

	private static final int DSGUI_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST = 11;

	private static final int DSGUI_DATABASE_NOT_ACCESIBLE_INVALID_CER = 12;

	private static final int DSGUI_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED = 13;

	private static final int DSGUI_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT = 14;

	private static final int DSGUI_LOGIN_FAILED = 15;

	private static final int DSGUI_CHANGE_FACTORY_PASSWORD = 16;

	private static final int DSGUI_TOKEN_TYPE_NOT_SUPPORTED = 17;

	private static final int DSGUI_TOKEN_LOGIN_USER_UNAUTHORIZED = 18;

	private static final int DSGUI_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM = 19;

	/**
	 * Equals the number of entries in ds8kErrMap (20), one past the highest code.
	 */
	private static final int DSGUI_CODES_LAST = 20;

	/**
	 * Maps the error token text returned by the TokenManager to a DSGUI code. isValidToken treats
	 * any reply that is not a key here as a valid token; the literal reply NULL maps to
	 * DSGUI_LOGIN_FAILED.
	 */
	private static Hashtable ds8kErrMsg = new Hashtable(20);

	/**
	 * Maps a handler's method name to the cause message id passed to ResponseLibrary.setResponse
	 * when that handler fails with a non-TPCException; getDS8KElementManagers shares the id
	 * registered for getElementManagers.
	 */
	private static HashMap errorMsgMap = new HashMap();

	static {
		// Keys must equal the trimmed TokenManager reply exactly, because isValidToken uses that
		// reply as the lookup key. CHANGE maps to DSGUI_CHANGE_FACTORY_PASSWORD, which
		// isValidToken answers with the request itself instead of an error message.
		ds8kErrMsg.put("INVALID_TOKEN_UNKNOWN_FAILURE", new Integer(DSGUI_UNKNOWN_FAILURE));
		ds8kErrMsg.put("INVALID_TOKEN_WRONG_PASSWORD", new Integer(DSGUI_WRONG_PASSWORD));
		ds8kErrMsg.put("INVALID_TOKEN_ACCOUNT_DOES_NOT_EXIST", new Integer(DSGUI_ACCOUNT_DOES_NOT_EXIST));
		ds8kErrMsg.put("INVALID_TOKEN_ACCOUNT_LOCKED", new Integer(DSGUI_ACCOUNT_LOCKED));
		ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE", new Integer(DSGUI_DATABASE_NOT_ACCESIBLE));
		ds8kErrMsg.put("INVALID_TOKEN_INVALID_PARMS", new Integer(DSGUI_INVALID_PARMS));
		ds8kErrMsg.put("INVALID_TOKEN_DATABASE_LOGIN_FAILED", new Integer(DSGUI_DATABASE_LOGIN_FAILED));
		ds8kErrMsg.put("INVALID_TOKEN_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP", new Integer(DSGUI_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP));
		ds8kErrMsg.put("INVALID_TOKEN_TOKENS_NOT_SUPPORTED", new Integer(DSGUI_TOKENS_NOT_SUPPORTED));
		ds8kErrMsg.put("INVALID_TOKEN_TOKEN_EXPIRED", new Integer(DSGUI_TOKEN_EXPIRED));
		ds8kErrMsg.put("INVALID_TOKEN_NO_REMOTE_LOCATION_GIVEN", new Integer(DSGUI_NO_REMOTE_LOCATION_GIVEN));
		ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST", new Integer(DSGUI_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST));
		ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_INVALID_CERT", new Integer(DSGUI_DATABASE_NOT_ACCESIBLE_INVALID_CER));
		ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED", new Integer(DSGUI_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED));
		ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT", new Integer(DSGUI_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT));
		ds8kErrMsg.put("NULL", new Integer(DSGUI_LOGIN_FAILED));
		ds8kErrMsg.put("CHANGE", new Integer(DSGUI_CHANGE_FACTORY_PASSWORD));
		ds8kErrMsg.put("INVALID_TOKEN_LOGIN_USER_UNAUTHORIZED", new Integer(DSGUI_TOKEN_LOGIN_USER_UNAUTHORIZED));
		ds8kErrMsg.put("INVALID_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM", new Integer(DSGUI_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM));

		errorMsgMap.put("deviceAPI", "SRV085590L");
		errorMsgMap.put("getElementManagers", "SRV085580L");
		errorMsgMap.put("getOthersElementManagers", "SRV085581L");
		errorMsgMap.put("addElementManager", "SRV085582L");
		errorMsgMap.put("updateElementManager", "SRV085583L");
		errorMsgMap.put("deleteElementManager", "SRV085584L");
		errorMsgMap.put("testEMConnection", "SRV085585L");
		errorMsgMap.put("getAgent", "SRV085586L");
		errorMsgMap.put("addAgent", "SRV085587L");
		errorMsgMap.put("updateAgent", "SRV085588L");
		errorMsgMap.put("removeAgent", "SRV085589L");
		errorMsgMap.put("getDS8KElementManagers", "SRV085580L");
	}

	/**
	 * Message ids indexed by DSGUI code, e.g. INVALID_TOKEN_ACCOUNT_LOCKED -> code 3 -> EMSG0026E,
	 * and NULL -> code 15 -> EMSG0038E. Index 16 (DSGUI_CHANGE_FACTORY_PASSWORD) is null because
	 * isValidToken looks up no message for that code; DSGUI_DATABASE_NOT_ACCESIBLE gets EMSG0029E,
	 * built directly in isValidToken.
	 */
	static private String ds8kErrMap[] = { "EMSG0023E",
	"EMSG0024E",
	"EMSG0025E",
	"EMSG0026E",
	"EMSG0027E",
	"EMSG0028E",
	"EMSG0029E",
	"EMSG0030E",
	"EMSG0031E",
	"EMSG0032E",
	"EMSG0033E",
	"EMSG0034E",
	"EMSG0035E",
	"EMSG0036E",
	"EMSG0037E",
	"EMSG0038E",
	null,
	"EMSG0039E",
	"EMSG0042E",
	"EMSG0041E"};

	/**
	 * Lowest version that supportsLTPA accepts, as major, minor and fix; only the first three
	 * entries are compared.
	 */
	private static int[] minVersion = {5,4,2,0};
	
	public DMCElementManagerServiceHndlr() {
	}

	/**
	 * <p>
	 * Dispatch an Element Manager request to the handler for its sub type.
	 * 
	 */
	public int deviceAPI( DeviceRequest request, Response response ) {
		// Always returns 0; the outcome travels in response. Sub types without a case, such as
		// 183, get GEN7000E carrying the sub type. Any Throwable from binding or from a handler is
		// caught here: a TPCException reports its own message id, and anything else is reported
		// with cause id SRV085590L.
		String methodName = "deviceAPI";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, "request, response" );
		}
		int retval = 0;
		// The binding is stored in mgmtProxy before any handler runs, because handlers and helpers
		// read the field. The cast of requestData to DMCElementMgrDetails throws
		// ClassCastException for any other payload, and the catch below reports it.
		try {
			// Get handle to element manager mgmt service proxy
			mgmtProxy = (IElementManagerMgmtService)ServiceRegistry.bind( request.deviceServerHost,
																		 request.deviceServerPort,
																		 "ElementManagerMgmtService",
																		 IElementManagerMgmtService.class );

			// pull the request data from the wrapper
			DMCElementMgrDetails serviceReq = (DMCElementMgrDetails)(request.requestData);

			// determine action.
			switch ( request.subType ) {

			// Every case passes the same DMCElementMgrDetails and Response to one handler.
			// addElementManager and updateElementManager can throw TPCException, which reaches the
			// catch below; the other handlers report their own failures into response.
			case 174: {
				getDS8KElementManagers( serviceReq, response );
				break;
			}
			case 175: {
				addElementManager( serviceReq, response );
				break;
			}
			case 176: {
				updateElementManager( serviceReq, response );
				break;
			}
			case 177: {
				deleteElementManager( serviceReq, response );
				break;
			}
			case 178: {
				testEMConnection( serviceReq, response );
				break;
			}
			case 179: {
				getAgent( serviceReq, response );
				break;
			}
			case 180:{
				addAgent( serviceReq, response );
				break;
			}
			case 181:{
				updateAgent( serviceReq, response );
				break;
			}
			case 182:{
				removeAgent( serviceReq, response );
				break;
			}
			case 184: {
				getOthersElementManagers( serviceReq, response );
				break;
			}
			case 185: {
				getCredentialsByUrl( serviceReq, response );
				break;
			}
			default: {
				if ( TraceLogger.enableTrace ) {
					TraceLogger.traceMessage( 1, this.getClass().getName(), methodName, "The request subType [" + request.subType + "] is invalid." );
				}
				ResponseLibrary.error( response, new InvalidParameterException("GEN7000E", 1, new Object[] { new Short(request.subType) }) );
				/*----- Trace -----*/
				if ( TraceLogger.enableTrace ) {
					TraceLogger.exit( this.getClass().getName(),  methodName, retval );
				}
				return retval;
			}
			}
		} catch (Throwable t) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(),  methodName, t );
			}
			// A TPCException carries a translatable message id, e.g. EMSG0017E for a malformed
			// URL, and that id is sent to the GUI as is.
			if(t instanceof TPCException) {
				TPCException tpce = (TPCException) t;
				String msgId = tpce.getTPCMessage().getMsgId();
				ResponseLibrary.error(response, new GuiTranslatableMessage(msgId));
			} else {
				String causeID = (String)errorMsgMap.get(methodName);
				ResponseLibrary.setResponse( response, t, causeID );
			}
		}
		/*----- Trace -----*/
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(),  methodName, retval );
		}
		return retval;
	}

	/**
	 * Looks up one user's stored credentials for one element manager by USER_ID and EM_ID and
	 * decrypts the first matching row through toElementManagerCredentials. Returns null when there
	 * is no row or the query throws SQLException; the cursor and connection are closed in every
	 * case.
	 */
	private ElementManagerCredentials getElementManagerCredentials(ElementManager manager,String userId) {
		String methodName = "getElementManagerCredentials";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(getClass().getName(), methodName, "EM: " + manager.getUserFriendlyName() + "user: " + userId);
		}
		DBConnection dbc = ServiceUtils.getConnection();
		RegisteredEmCredentials.RegisteredEmCredentialsCursor cursor = null;
		try {
			Hashtable htWhereEmCredentials = new Hashtable();

			htWhereEmCredentials.put(TResRegisteredEmCredentialsTable.getColumnInfo("USER_ID"), userId);
			htWhereEmCredentials.put(TResRegisteredEmCredentialsTable.getColumnInfo("EM_ID"), String.valueOf(manager.getId()));

			cursor = RegisteredEmCredentials.getCursor(dbc, htWhereEmCredentials, null);
			if (cursor.next()) {
				RegisteredEmCredentials credential = cursor.getObject();
				return toElementManagerCredentials(credential);
			}
		} catch (SQLException sqle) {

		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
			try {
				dbc.close();
			} catch (Exception e) {
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(getClass().getName(), methodName, null);
		}
		return null;
	}

	private ElementManager getElementManagerData(String url) {
		String methodName = "getElementManagerData";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(getClass().getName(), methodName, url);
		}
		URL parsedURL;
		try {
			parsedURL = new URL(url);
		} catch (MalformedURLException ex) {
			return null;
		}
		DBConnection dbc = ServiceUtils.getConnection();
		RegisteredEm.RegisteredEmCursor cursor = null;
		try {
			Hashtable where = new Hashtable();
			where.put(RegisteredEm.getColumnInfo("EM_TYPE"), String.valueOf(25));
			cursor = RegisteredEm.getCursor(dbc, where, null);
			while (cursor.next()) {
				try {
					URL dbURL = new URL(cursor.getObject().getUrl());
					boolean isEqual = false;
					isEqual = dbURL.getProtocol().equalsIgnoreCase(parsedURL.getProtocol());
					isEqual = isEqual && dbURL.getPort() == parsedURL.getPort();
					// Host names are compared first, so the DNS lookups in isMatchingIPAddress run
					// only when the names differ. If a stored URL cannot be parsed or a host
					// cannot be resolved, the row is traced and skipped.
					isEqual = isEqual && (dbURL.getHost().equalsIgnoreCase(parsedURL.getHost()) || isMatchingIPAddress(parsedURL, dbURL));
					if (isEqual) {
						return toElementManager(cursor.getObject());
					}
				} catch (Exception e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(getClass().getName(), methodName, e);
					}
				}
			}
		} catch (SQLException sqle) {
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
			try {
				dbc.close();
			} catch (Exception e) {
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(getClass().getName(), methodName, null);
		}
		return null;
	}

	/**
	 * Resolves both host names and compares the textual IP addresses. An unresolvable host throws
	 * UnknownHostException, which the caller's per-row catch turns into a non-match.
	 */
	private boolean isMatchingIPAddress(URL parsedURL, URL dbURL) throws Exception {
		String parsedurl = (InetAddress.getByName(parsedURL.getHost())).getHostAddress();
		String dburl = (InetAddress.getByName(dbURL.getHost())).getHostAddress();
		return parsedurl.equalsIgnoreCase(dburl);
	}

	/**
	 * Answers with the element manager registered for the request URL, plus the requesting user's
	 * credentials for it. responseData is cleared first so that any failure leaves it null; when
	 * no manager matches, setDMCElementManagerDetails throws on the null manager and the catch
	 * only traces it. The status field keeps whatever the caller set.
	 */
	private void getCredentialsByUrl(DMCElementMgrDetails serviceReq, Response response) {
		String methodName = "getCredentialsByUrl";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(getClass().getName(), methodName, serviceReq.getUserFriendlyName());
		}
		response.responseData = null;
		try {
			ElementManager em = getElementManagerData(serviceReq.getUrl());
			ElementManagerCredentials emc = null;
			if (em != null) {
				emc = getElementManagerCredentials(em, serviceReq.getTpcUserId());
			}
			DMCElementMgrDetails details = new DMCElementMgrDetails();
			setDMCElementManagerDetails(details, em, emc);
			response.responseData = details;
		} catch (Throwable t) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception( this.getClass().getName(),  methodName, t );
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(getClass().getName(), methodName, null);
		}
	}
	/**
	 * <p>
	 * Retrieve the DS8000 element managers with their credentials and the devices they manage.
	 * 
	 */
	private void getDS8KElementManagers( DMCElementMgrDetails serviceReq, Response response ) {
		// Builds one DMCElementMgrDetails for each subsystem of OS type 25 whose IP-based access
		// URL is a key of the element manager table, with device info and LIC state. It then adds
		// one entry for each manager that matched no subsystem. Both keys go through
		// convertToIpAddressBasedUrl, so a subsystem reached by host name still matches a manager
		// registered under its IP address.
		String methodName = "getDS8KElementManagers";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		String userId = serviceReq.getTpcUserId();
		short type = serviceReq.getType().getId();
		String token = serviceReq.getToken();

		try {
			Vector results = new Vector();

			Hashtable ems = getElementManagers( type);
			if ( ems.size() == NO_ELEMENT_MANAGERS_FOUND ) {
				response.status = 0;
				response.responseData = results;
				if ( TraceLogger.enableTrace ) {
					TraceLogger.exit( this.getClass().getName(), methodName, null );
				}
				return;
			}
			// Holds only credentials of userId for managers in ems, keyed by manager id as a
			// decimal string, which matches the "" + em.getId() lookups below.
			Hashtable emcs = getElementManagerCredentials( ems, userId );

			Vector subsystems = getStorageSubsystems( DS8K_SUB_SYSTEMS );

			// result set containing EM already processed
			Vector emAlreadyProcess = new Vector();

			// process em with subsystem
			Enumeration e = subsystems.elements();
			while ( e.hasMoreElements() ) {
				StorageSubsystem subsystem = (StorageSubsystem)e.nextElement();
				// A null access info makes convertToIpAddressBasedUrl return null, because the URL
				// cannot be built and the input comes back unchanged; such subsystems are traced
				// and skipped.
				String url = convertToIpAddressBasedUrl(subsystem.getAccessInfo());
				if ( url == null ) {
					if ( TraceLogger.enableTrace ) {
						TraceLogger.traceMessage( 3, this.getClass().getName(),
								methodName,
						"Unable to add new Element Manager due to missing Access info " + subsystem.toString() );
					}
					continue;
				}
				// get the DS8000 element manager corresponding to a DS8000 subsystem
				ElementManager em = (ElementManager)ems.get( url );
				if ( em != null ) {
					DMCElementMgrDetails details = new DMCElementMgrDetails();
					String deviceId = String.valueOf(subsystem.getSubsystemId());
					// The LIC query uses the subsystem id as device id and Subsystem as type
					// context, the same pair stored in the DeviceInfo below.
					boolean enable = isLICEnabled( deviceId, "Subsystem", token);
					DeviceInfo info = new DeviceInfo();
					info.setDeviceId(deviceId);
					info.setDeviceType("storagesystem");
					info.setDeviceTypeContext("Subsystem");
					info.setDisplayName(subsystem.getDisplayName());
					info.setLICEnabled(enable);
					info.setEMUrl(url);
					details.setDeviceInfo(info);
					ElementManagerCredentials emc = (ElementManagerCredentials)emcs.get( "" + em.getId() );
					setDMCElementManagerDetails( details, em, emc );
					results.add( details );
					// Recording the manager keeps it out of the second pass. If several subsystems
					// share one manager, each of them still gets its own entry here.
					emAlreadyProcess.add(em);
				}
			}
			// process remaining EM
			if (ems != null) {
				// Second pass: managers with no matching subsystem are reported with only their
				// own fields and credentials, so the GUI still lists them.
				Enumeration e1 = ems.elements();
				while (e1.hasMoreElements()) {
					ElementManager em = (ElementManager) e1.nextElement();
					if (em != null && !emAlreadyProcess.contains(em)) {
						ElementManagerCredentials emc = (ElementManagerCredentials) emcs.get("" + em.getId());
						// Create the details
						DMCElementMgrDetails details = new DMCElementMgrDetails();
						setDMCElementManagerDetails(details, em, emc);
						results.add(details);
					}
				}
			}
			response.status = 0;
			response.responseData = results;
		} catch (Throwable t) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(),  methodName, t );
			}
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
	}

	/**
	 * Get the LIC information for a device based on device Id
	 * and type.
	 * 
	 * @param deviceId
	 * @param type
	 * @param token
	 * @return true if the device has LIC context menus
	 */
	private boolean isLICEnabled(String deviceId, String type, String token) {
		// Asks the context menu generator for the device's LIC menus in the server's default
		// language. The device counts as LIC enabled only when the returned node has at least one
		// child. Any exception yields false after a rollback, and the pooled connection is
		// returned in every case.
		String methodName = "isLICEnabled";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName,
					"device ID: " + deviceId +
					"type: " + type +
					"token: " + starsOrNull(token) );
		}
		boolean isEnabled = false;
		Connection dbc = null;
		try {
			dbc = Server.getConnection();
			// getSchemaName reads the schema through a separate connection and returns null if
			// that lookup fails.
			String schema = getSchemaName();
			String language = Locale.getDefault().getLanguage();
			LICMenuDataNode node =
				contextMenuGenerator.retrieveContextMenus(dbc, schema, deviceId, type, token, language);
			if ((node != null) && (node.getChildCount() > 0)) {
				isEnabled = true;
			}
			TraceLogger.traceMessage( 3, this.getClass().getName(), methodName,
			"return: " + String.valueOf(isEnabled) );
		} catch (Exception e) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, e );
			}
			try {
				if(dbc!=null) {
					dbc.rollback();
				}
			} catch (SQLException e1) {}
		} finally {
			Server.returnConnection(dbc);
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(),  methodName, null );
		}
		return isEnabled;
	}
	/**
	 * <p>
	 * Retrieve the element manager list and return the Non DS8K element manager.
	 * 
	 */
	private void getOthersElementManagers( DMCElementMgrDetails serviceReq, Response response ) {
		// Collects details for the subsystems not of OS type 25, then the switches, then the tape
		// libraries, each with the requesting user's credentials where a matching manager is
		// already registered. getOtherDevicesEM registers a manager of unknown type for each
		// device that has none, so this listing request can add element manager rows.
		String methodName = "getOthersElementManagers";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		try {
			Vector results = new Vector();

			String userId = serviceReq.getTpcUserId();
			short type = serviceReq.getType().getId();
			String token = serviceReq.getToken();

			// Unlike getDS8KElementManagers, an empty table does not end the request, because
			// getOtherDevicesEM can register new managers for the devices.
			Hashtable ems = getElementManagers( type);
			Hashtable emcs = getElementManagerCredentials( ems, userId );

			results.addAll( getNonDS8KSubsystemEM( token, ems, emcs ) );
			results.addAll( getSwitchEM( token, ems, emcs ) );
			results.addAll( getTapeLibraryEM( token, ems, emcs ) );
			response.status = 0;
			response.responseData = results;
		} catch ( Throwable t ) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(),  methodName, t );
			}
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
	}

	/**
	 * Get the element managers of all non DS8K subsystems
	 * 
	 * @param token
	 * @param ems
	 * @param emcs
	 * @throws Throwable
	 */
	private Vector getNonDS8KSubsystemEM( String token, Hashtable ems, Hashtable emcs ) throws Throwable {
		// Limits the CIMOM map to the selected subsystems. Their ids are passed as decimal
		// strings, matching both the keys that getSubsystemCimomMap stores and the mapKey that
		// getOtherDevicesEM uses for subsystems.
		String methodName = "getNonDS8KSubsystemEM";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		Vector nonDS8KSubsystems = getStorageSubsystems( NON_DS8K_SUB_SYSTEMS );
		Vector otherSubsystemIds = new Vector();
		Enumeration e = nonDS8KSubsystems.elements();
		while ( e.hasMoreElements() ) {
			StorageSubsystem ss = (StorageSubsystem)e.nextElement();
			otherSubsystemIds.add( ""+ss.getSubsystemId() );
		}
		Hashtable cimomMap = getSubsystemCimomMap( otherSubsystemIds );
		Vector results = getOtherDevicesEM( token, nonDS8KSubsystems, cimomMap, ems, emcs );
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return results;
	}

	/**
	 * Get the element managers of all the switches
	 * 
	 * @param token
	 * @param ems
	 * @param emcs
	 * @throws Throwable
	 */
	private Vector getSwitchEM( String token, Hashtable ems, Hashtable emcs ) throws Throwable {
		// Switches are matched to CIMOMs by WWN; getSwitchCimomMap stores that key, and
		// getOtherDevicesEM uses it as mapKey for switches.
		String methodName = "getSwitchEM";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		Vector switches = getSwitches();
		Hashtable cimomMap = getSwitchCimomMap();
		Vector results = getOtherDevicesEM( token, switches, cimomMap, ems, emcs );
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
		return results;
	}

	/**
	 * Get the element managers of all the tape libraries
	 * 
	 * @param token
	 * @param ems
	 * @param emcs
	 * @throws Throwable
	 */
	private Vector getTapeLibraryEM( String token, Hashtable ems, Hashtable emcs ) throws Throwable {
		// Tape libraries are matched to CIMOMs by their id as a decimal string.
		String methodName = "getTapeLibraryEM";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		Vector tapeLibs = getTapeLibraries();
		Hashtable cimomMap = getTapeLibraryCimomMap();
		Vector results = getOtherDevicesEM( token, tapeLibs, cimomMap, ems, emcs );
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
		return results;
	}

	/**
	 * Get the EMs of the other devices (subsystems other than DS8000, switches, tape libraries) and the LIC status of each device 
	 * 
	 * @param token
	 * @param devices
	 * @param cimomMap
	 * @param ems
	 * @param emcs
	 * @throws Throwable
	 */
	private Vector getOtherDevicesEM( String token, Vector devices, Hashtable cimomMap, Hashtable ems, Hashtable emcs ) throws Throwable {
		// For each device, derives a URL, a device id and a CIMOM map key. It then reuses the
		// registered manager found under that URL, or registers a new one of unknown type tied to
		// the device's CIMOM. Devices whose URL is null or empty are skipped, and so are devices
		// whose registration throws.
		String methodName = "getOtherDevicesEM";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		String deviceId = null;
		String deviceType = null;
		String url = null;
		String deviceTypeContext = null;
		String displayName = null;
		String mapKey = null;
		// osType is set only for subsystems. Each caller passes one kind of device, so for
		// switches and tape libraries it stays 0 and the OS type 15, 36 and 37 checks below are
		// false.
		short osType = 0;

		Vector results = new Vector();
		Enumeration e = devices.elements();
		while ( e.hasMoreElements() ) {
			Object obj = e.nextElement();
			if ( obj instanceof StorageSubsystem ) {
				StorageSubsystem temp = (StorageSubsystem)obj;
				deviceId = "" + temp.getSubsystemId();
				osType = temp.getOsType();
				String revision = temp.getCodeLevel();
                // Subsystems of OS types 15, 36 and 37 keep their raw access info as URL, so the
                // URL is not IP based. Below, LIC is reported as disabled without a query, and a
                // new unknown manager is registered for them.
                if( osType == 15 || 
                    osType == 37 ||
                    osType == 36 ) {
                    url = temp.getAccessInfo();
                } 

                else if ( (null!=revision)  && (GuiUtil.compareVersionStrings(revision, "6.1") >=0 )){
					// code level 6.1 and above uses the https prefix on the IP address
					url = convertToIpAddressBasedUrl61AndAbove(temp.getAccessInfo()); 
				}else {
					url = convertToIpAddressBasedUrl(temp.getAccessInfo());				
				}
				deviceType = "storagesystem";
				deviceTypeContext = "Subsystem";
				displayName = temp.getDisplayName();
				mapKey = deviceId;                
			} else if ( obj instanceof Switch ) {
				Switch temp = (Switch)obj;
				deviceId = "" + temp.getSwitchId();
				deviceType = "switch";
				deviceTypeContext = "Switch";
				url = convertToIpAddressBasedUrl(temp.getMgmtUrlAddr());
				// A switch without a logical name is shown by its WWN; the WWN is the CIMOM map
				// key either way.
				if (temp.getLogicalName() != null) {
					displayName = temp.getLogicalName();
				} else {
					displayName = temp.getSwitchWwn();
				}
				mapKey = temp.getSwitchWwn();
			} else {
				TapeLibrary temp = (TapeLibrary)obj;
				deviceId = "" + temp.getTapeLibraryId();
				deviceType = "tapelibrary";
				deviceTypeContext = "TapeLibrary";
				url = convertToIpAddressBasedUrl(temp.getAccessInfo());
				displayName = temp.getDisplayName();
				mapKey = deviceId;
			}
			// details carries device info and the device URL even when no manager gets attached;
			// it is dropped only when registering a new manager throws.
			if ( url != null && url.length() > 0  ) {
				ElementManager em = null;
				int cimomId = 0;
				DMCElementMgrDetails details = new DMCElementMgrDetails();
				DeviceInfo info = new DeviceInfo();
				info.setDeviceId(deviceId);
				info.setDeviceType(deviceType);
				info.setDeviceTypeContext(deviceTypeContext);
				info.setDisplayName(displayName);
				boolean isXIVFastTDevice = (osType == 15||
											osType == 37 ||
					                        osType == 36) ;
				// LIC is not queried for OS types 15, 36 and 37.
				info.setLICEnabled(isXIVFastTDevice? false : isLICEnabled( deviceId, deviceTypeContext, token));
				info.setOsType(osType);
				info.setEMUrl(url);
				details.setDeviceInfo(info);
				details.setUrl(url);
				// element manager already added, need to get its credential
				if ( ems.containsKey( url ) && !(isXIVFastTDevice)) {
					em = (ElementManager)ems.get( url );
					ElementManagerCredentials emc = (ElementManagerCredentials)emcs.get( ""+em.getId() );
					setDMCElementManagerDetails( details, em, emc );
				} else {
					// A device without a CIMOM mapping is registered with CIMOM id 0.
					Object value = cimomMap.get( mapKey );
					if ( value != null ) {
						cimomId = ((Integer)value).intValue();
					}
					try {
						// If addUnknownElementManager returns null, setDMCElementManagerDetails
						// throws on the null manager, and the catch drops the device as it does
						// for any other failure.
						em = addUnknownElementManager( url, cimomId );
						setDMCElementManagerDetails( details, em, null );
					} catch (Exception ex) {
						if ( TraceLogger.enableTrace ) {
							TraceLogger.traceMessage( 3, this.getClass().getName(), methodName, "Unable to add Element manager for device : " + details.getDeviceInfo().getDisplayName() );
							TraceLogger.exception( this.getClass().getName(), methodName, ex );
						}
						details = null;
					}
				}
				if(details != null)
				{
					results.add(details);
				}
			}
		}

		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
		return results;
	}

	/**
	 * Add an element manager of unknown type for a device url 
	 * 
	 * @param url
	 * @param cimomId
	 * @throws Throwable
	 */
	private ElementManager addUnknownElementManager( String url, int cimomId) throws Throwable {
		// Tests the new manager (flag false) and registers the object that the test returned
		// rather than the one built here. Returns the registered manager, or null if the service
		// returns no array or a null first element.
		String methodName = "addUknownElementManager";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, url + ", " + String.valueOf( cimomId ));
		}
		ElementManager em = new ElementManager();
		em.setUrl( url );
		em.setCimomId( cimomId );
		em.setType( ElementManagerType.UNKNOWN );
		ElementManager[] result = mgmtProxy.testElementManagerConnections( new ElementManager[] {em}, false );
		ElementManager[] list = mgmtProxy.addElementManagers( new ElementManager[]{result[0]} );
		if ( list != null && list[0] != null ) {
			return list[0];
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return null;
	}

	/**
	 * Change the password of a DS8000 Element Manager user
	 * 
	 * @param pProtocol
	 * @param pHost
	 * @param pPort
	 * @param user
	 * @param oldPassword
	 * @param newPassword
	 * @throws TPCException
	 */
	private String changePassword( String pProtocol, String pHost, int pPort, String user, String oldPassword, String newPassword ) throws TPCException {
		// Sends the user name, old password and new password, each URL-encoded, to the
		// TokenManager and returns the trimmed reply; callers treat any reply but SUCCESS as
		// failure. A malformed URL becomes TPCException EMSG0017E, and connection failures come
		// from getHMCToken as EMSG0011E or EMSG0012E. Passwords are traced only as stars.
		String methodName = "changePassword";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName,
													pProtocol + ", " +
													pHost + ", " +
													String.valueOf( pPort ) + ", " +
													user + ", old PW: " +
													starsOrNull( oldPassword ) + ", new PW: " +
													starsOrNull( newPassword ) );
		}
		String token = null;
		try {
			URL tokenUrl = new URL( pProtocol, pHost, pPort, ELEMENT_MANAGER_ROOT_CONTEXT + TOKEN_MANAGER_SERVLET + "?user=" + encodeParam( user ) + "&passwd=" + encodeParam( oldPassword ) + "&newpasswd=" + encodeParam( newPassword ) );
			token = getHMCToken(tokenUrl, null);
			TraceLogger.traceMessage( 3, this.getClass().getName(), methodName,
															"return from DS8K: " + valueOrNull( token ) );
			if (token == null) {
				token = "FAILURE";
			}
		}
		catch (MalformedURLException mue) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, mue );
			}
			throw new TPCException( new TPCMessage("EMSG0017E", null) );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
		return token;
	}

	/**
	 * Utility function to return value or "NULL" if value is null.
	 */
	private String valueOrNull( String value ) {
		// Empty strings are shown as NULL too, e.g. "" -> NULL and "admin" -> admin.
		if (value == null || value.length() == 0)
			return "NULL";
		else
			return value;
	}

	/**
	 * Utility function to return stars ("*") instead of the value rquested.
	 */
	private String starsOrNull( String value ) {
		// Masks a value for traces and keeps only its length: "secret" gives six stars. null and
		// "" both give NULL, so an empty value and a missing one look the same in the trace.
		if (value == null || value.length() == 0)
			return "NULL";
		else{
			StringBuffer retval = new StringBuffer( value.length() );
			for ( int index = 0; index < value.length(); index++ )
				retval.append( '*' );
			return retval.toString();
		}
	}

	/**
	 * Utility function to return a URL without its query, which may carry credentials.
	 */
	private String urlWithoutQuery( URL url ) {
		return url.getProtocol() + "://" + url.getHost() + ":" + url.getPort() + url.getPath();
	}

	/**
	 * Utility function to encode a value for use as a URL query parameter.
	 */
	private String encodeParam( String value ) {
		// String.valueOf turns a null value into the text null, so a missing user name is sent as
		// user=null. Java platforms must support UTF-8, so the catch is not expected to run.
		try {
			return URLEncoder.encode( String.valueOf( value ), "UTF-8" );
		} catch (UnsupportedEncodingException uee) {
			throw new IllegalStateException( uee.getMessage() );
		}
	}

	/**
	 * Given an Element Manager of type DS8000, attempt to add it to TPC.
	 * The Element Manager token is validated before it is added.
	 * 
	 * @param serviceReq A DMCElementMgrDetails object with information about the
	 * element manager will be added.
	 * @param response A Response object to return the result/status of the operation.
	 */
	private void addElementManager( DMCElementMgrDetails serviceReq, Response response)
	throws Throwable
	{
		// Each step that fails ends the request with an error in response. The order is: rebuild
		// the URL on /DS8000, reject a duplicate URL or display name, read the version, require a
		// user and password when LTPA is not supported, change the password if an old one is
		// given, get a token, validate it, register the manager, store the credentials. A
		// TPCException is rethrown to deviceAPI; any other failure is reported with cause id
		// SRV085582L.
		String methodName = "addElementManager";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.traceMessage( 3, this.getClass().getName(), methodName,
																			"Attempting to add Element manager:" +
																			serviceReq.getUrl() +
																			"user: " + valueOrNull( serviceReq.getElementManagerUserId() ) +
																			"password: " +  starsOrNull( serviceReq.getElementManagerPassword() ) +
																			"old password: " + starsOrNull( serviceReq.getOldPassword() ) );
		}
		ElementManager elementManager = null;
		DMCElementMgrDetails dmcEM = null;
		Vector result = new Vector();
		String protocol = "";
		String ipAddress = "";
		String port = "";

		// Rebuild the Element manager url on the DS8000 root context.
		try {
			URL elementManagerUrl = new URL( serviceReq.getUrl() );
			protocol = elementManagerUrl.getProtocol();
			ipAddress = elementManagerUrl.getHost();
			port = String.valueOf( elementManagerUrl.getPort() );
			String displayName = serviceReq.getDisplayName();
			String emUrl = null;

			elementManagerUrl = new URL( protocol, ipAddress, Integer.parseInt( port ), ELEMENT_MANAGER_ROOT_CONTEXT );
			emUrl = elementManagerUrl.toString();

			// get a list of Element managers and check if the specified Element Manager
			// already exists in the system or not.

			ElementManager[] list = mgmtProxy.getElementManagers();
			// Duplicates are found by exact string comparison with the rebuilt URL, so the same
			// endpoint stored by IP address or with an explicit default port does not match here.
			// Display names are compared ignoring case, and only when a non-blank name was given.
			for (int idx = 0; idx < list.length; idx++ ) {
				if ( list[idx].getUrl().equals( emUrl ) ) {
					ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0009E" ) );
					if ( TraceLogger.enableTrace ) {
						TraceLogger.traceMessage( 1, this.getClass().getName(),
																		methodName, "Unable to add Element manager." +
																		emUrl + " already exists." );
						TraceLogger.exit( this.getClass().getName(), methodName, null );
					}
					return;
				}
				// Element manager with the requested display name already exist in the 
				// system. Error out.
				if ( displayName != null && displayName.trim().length() > 0 &&
						list[idx].getDisplayName() != null &&
						list[idx].getDisplayName().equalsIgnoreCase( displayName ) ) {
					GuiTranslatableMessage aGTM = new GuiTranslatableMessage( "EMSG0014E" ) ;
					aGTM.setInsertText( displayName );
					ResponseLibrary.error( response, aGTM) ;
					if ( TraceLogger.enableTrace ) {
						TraceLogger.traceMessage( 1, this.getClass().getName(),
																		methodName, "Unable to add Element manager." +
																		displayName + " already exists." );
						TraceLogger.exit( this.getClass().getName(), methodName, null );
					}
					return;
				}
			}

			// The element manager is not already added to the system.
			//
			// If the DS8000 Element Manager does not support LTPA tokens,
			// a username and password are required.

			int			  cimomId = serviceReq.getCimomId();
			String		  username = serviceReq.getElementManagerUserId();
			String		  password = serviceReq.getElementManagerPassword();
			String		  tpcUserId = serviceReq.getTpcUserId();
			String		  version = null;

			// getVersion contacts the TokenManager and throws TPCException if it cannot be
			// reached; the catch below rethrows that to deviceAPI.
			version = getVersion(emUrl);
			// supportsLTPA is false for pre_r3.0 and for versions below 5.4.2, so those need a
			// non-blank user name and password; otherwise the request fails with EMSG0021E.
			if ( !supportsLTPA( version ) ) {
				if ( username == null || username.trim().length() <= 0 ||
					 password == null || password.trim().length() <= 0 ) {
					ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0021E" ) );
					if ( TraceLogger.enableTrace ) {
						TraceLogger.traceMessage( 1, this.getClass().getName(),
																		methodName,
																		"Unable to add Element manager " +
																		emUrl + ".Pre Release 4.2 DS8000 Element manager needs a valid username" );
						TraceLogger.exit( this.getClass().getName(), methodName, null );
					}
					return;
				}
			}
			// Reset the password if an old password was supplied.
			String oldPassword = serviceReq.getOldPassword();
			// The && chain calls changePassword only for versions other than pre_r3.0 and only
			// when the old password is not blank. The new password is the one later stored with
			// the credentials, and any reply other than SUCCESS gives EMSG0020E.
			if ( !version.equals(ELEMENT_MANAGER_VERSION_PRE_R3 ) && oldPassword != null &&
				 oldPassword.trim().length() > 0 &&
					 !changePassword(protocol, ipAddress, Integer.parseInt( port ), username, oldPassword, password).equals( "SUCCESS" ) ) {
				ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0020E" ) );
				if ( TraceLogger.enableTrace ) {
					TraceLogger.traceMessage( 1, this.getClass().getName(),
																	methodName,
																	"Unable to reset DS8000 Element manager password " +
																	emUrl );
					TraceLogger.exit( this.getClass().getName(), methodName, null );
				}
				return;
			}
			String token = null;
			// A non-empty user name selects the user/password token request. Otherwise the
			// request's LTPA token is sent as the ltpatoken2 cookie, with user=null&passwd=null in
			// the query.
			if (username != null && !username.equals("")) {
				token = getToken(protocol, ipAddress, Integer.parseInt(port), username , password);
			} else {
				token = getToken(protocol, ipAddress, Integer.parseInt(port), serviceReq.getToken());
			}
			// When the reply is a known error token, isValidToken writes the error into response
			// itself, so a false result needs nothing more here.
			if (isValidToken(token, serviceReq, response)) {
			
				// We finally have the right information to attempt to add the Element Manager
				ElementManagerStatus status = ElementManagerStatus.AVAILABLE;
				Timestamp ts = new Timestamp( Calendar.getInstance().getTimeInMillis() );
				// The manager is registered as AVAILABLE with the current time; the id used
				// afterwards is the one in the array the service returns.
				ElementManager em = new ElementManager( Integer.MIN_VALUE, emUrl, displayName, "", version, ElementManagerType.DS8K, status, ts, cimomId );
				list = mgmtProxy.addElementManagers( new ElementManager[]{ em } );
				if (list == null || list[0] == null ) {
					ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0010E" ) );
					if ( TraceLogger.enableTrace ) {
						TraceLogger.traceMessage( 1, this.getClass().getName(),
																		methodName,
																		"Unable to add DS8000 Element manager " +
																		emUrl );
						TraceLogger.exit( this.getClass().getName(), methodName, null );
					}
					return;
				}

				// Successfully added an Element Manager.
				//
				// Store the Element Manager credentials for the TPC user and return
				// the newly added element manager as the response data.

				elementManager = list[0];
				int newId = elementManager.getId();
				
				dmcEM = new DMCElementMgrDetails();
				dmcEM.setId( newId );
				dmcEM.setCimomId( cimomId );
				dmcEM.setDisplayName( displayName );
				dmcEM.setStatus( status );
				dmcEM.setStatusTimestamp( ts );
				dmcEM.setTpcUserId( tpcUserId );
				dmcEM.setType( ElementManagerType.DS8K );
				dmcEM.setUrl( emUrl );
				dmcEM.setVersion( version );

				// Credentials are stored under the new id for the requesting user, with the
				// password as supplied, and the response echoes them in the details.
				ElementManagerCredentials emc = new ElementManagerCredentials( newId, tpcUserId, username, password );
				mgmtProxy.setElementManagerCredentials( new ElementManagerCredentials[] { emc } );
				dmcEM.setElementManagerUserId( username );
				dmcEM.setElementManagerPassword( password );

				result.add( dmcEM );
				response.status = 0;
				response.responseData = result;
			}
		}
		catch (MalformedURLException mue) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, mue );
			}
			throw new TPCException( new TPCMessage("EMSG0017E", null) );
		}
		catch (Throwable t) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, t );
			}
			// TPCExceptions are propagated so that their message id is reported to the caller.
			if(t instanceof TPCException) {
				// Rethrowing lets deviceAPI report the TPCException's own message id, e.g.
				// EMSG0011E when the TokenManager cannot be reached, instead of the generic cause
				// id.
				throw t;
			} 
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
	}

	/**
	 *  Validate the token returned by the Element Manager, reporting an error for error tokens
	 */
	private boolean isValidToken(String ds8kToken, DMCElementMgrDetails serviceReq, Response response) {
		// Returns true for any reply that is not a key of ds8kErrMsg. For a known error token it
		// fills response and returns false. Most codes map through ds8kErrMap; a database access
		// failure gets EMSG0029E, with an insert chosen by whether a user id was supplied; an
		// expired token also sets status 106. CHANGE answers status 0 with the request as data,
		// yet still returns false, so the caller stops.
		String methodName = "isValidToken";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(this.getClass().getName(), methodName, "token: " + starsOrNull(ds8kToken) + ", EM: " + serviceReq.getUserFriendlyName());
		}
		try {
			// Hashtable.get throws NullPointerException for a null key; the tokens passed in come
			// from getHMCToken, which never returns null.
			Integer ds8kReturnCode = (Integer) ds8kErrMsg.get(ds8kToken);

			// convert DS8K return code (ie INVALID_TOKEN Messages) to
			// EM Service return code
			if (ds8kReturnCode == null) {
				return true;
			}
			switch (ds8kReturnCode.intValue()) {
			case DSGUI_UNKNOWN_FAILURE:
			case DSGUI_WRONG_PASSWORD:
			case DSGUI_ACCOUNT_DOES_NOT_EXIST:
			case DSGUI_ACCOUNT_LOCKED:
			case DSGUI_INVALID_PARMS:
			case DSGUI_DATABASE_LOGIN_FAILED:
			case DSGUI_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP:
			case DSGUI_TOKENS_NOT_SUPPORTED:
			case DSGUI_TOKEN_TYPE_NOT_SUPPORTED:
			case DSGUI_NO_REMOTE_LOCATION_GIVEN:
			case DSGUI_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST:
			case DSGUI_DATABASE_NOT_ACCESIBLE_INVALID_CER:
			case DSGUI_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED:
			case DSGUI_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT:
			case DSGUI_LOGIN_FAILED:
			case DSGUI_TOKEN_LOGIN_USER_UNAUTHORIZED:
			case DSGUI_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM:
				ResponseLibrary.error(response, new GuiTranslatableMessage(ds8kErrMap[ds8kReturnCode.intValue()]));
				break;
			case DSGUI_DATABASE_NOT_ACCESIBLE:
				GuiTranslatableMessage aGTM = new GuiTranslatableMessage("EMSG0029E");
				if (serviceReq.getElementManagerUserId() == null || serviceReq.getElementManagerUserId().trim().length() < 1) {
					aGTM.setInsertText(MessageLog.getMessageNoID("GUI8337E"));
				} else {
					aGTM.setInsertText(MessageLog.getMessageNoID("GUI8338E"));
				}
				ResponseLibrary.error(response, aGTM);
				break;
			case DSGUI_CHANGE_FACTORY_PASSWORD:
				response.status = 0;
				response.responseData = serviceReq;
				break;
			case DSGUI_TOKEN_EXPIRED:
				ResponseLibrary.error(response, new GuiTranslatableMessage(ds8kErrMap[ds8kReturnCode.intValue()]));
				response.status = 106;
				break;
			}
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, this.getClass().getName(), methodName, "Recieved a error token " + ds8kToken + " from DS8000 Element Manager at " + serviceReq.getUrl());
			}
			return false;
		} finally {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(this.getClass().getName(), methodName, null);
			}
		}
	}

	/**
	 * Get the DS8000 Element Manager "master" token using an LTPA token.
	 * @return the "master" token as a String.
	 */
	private String  getToken( String pProtocol, String pHost, int pPort,
			String ltpatoken )
	throws TPCException
	{
		// Asks the TokenManager for a token and sends the LTPA token as the ltpatoken2 cookie,
		// with the literal value null for user and password in the query. A NULL reply is returned
		// as is, and isValidToken maps it to DSGUI_LOGIN_FAILED (EMSG0038E).
		String methodName = "getToken";
		String token = null;

		if ( TraceLogger.enableTrace )
		{
			TraceLogger.entry( this.getClass().getName(), methodName,
					new StringBuilder().append("protocol: ").append(pProtocol).append(", ")
						.append("host: ").append(pHost).append(", ")
						.append("port: ").append(String.valueOf(pPort)).append("ltpatoken: ")
						.append(starsOrNull(ltpatoken  )).toString() );
		}

		try
		{
			URL tokenUrl = new URL( pProtocol, pHost, pPort, ELEMENT_MANAGER_ROOT_CONTEXT +
					TOKEN_MANAGER_SERVLET + "?user=null&passwd=null" );

			if ( TraceLogger.enableTrace )
			{
				TraceLogger.traceMessage(3,
						this.getClass().getName(),
						methodName,
						"token URL: " + tokenUrl.toString() );
			}

			token = getHMCToken(tokenUrl, ltpatoken);

			if ( TraceLogger.enableTrace )
			{
				TraceLogger.traceMessage(3,
						this.getClass().getName(),
						methodName,
						"token: " + starsOrNull( token ) );
			}

			if (token == null)
			{
				token = "NULL";
			}
		}
		catch (MalformedURLException mue)
		{
			if ( TraceLogger.enableTrace )
			{
				TraceLogger.exception( this.getClass().getName(), methodName, mue );
			}

			throw new TPCException( new TPCMessage( "EMSG0017E", null ) );
		}

		if ( TraceLogger.enableTrace )
		{
			TraceLogger.exit( this.getClass().getName(), methodName );
		}

		return token;
	}

	/**
	 * Get the DS8000 Element Manager "master" token using username/password.
	 * @return the "master" token as a String.
	 */
	private String  getToken( String pProtocol, String pHost, int pPort,
																		String user, String password ) throws TPCException
	{
		// Sends the URL-encoded user name and password in the query and returns the reply
		// unchanged. Only the URL without its query is traced, so the password does not reach the
		// trace.
		String methodName = "getToken";
		String token = null;

		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName,
					new StringBuilder().append("protocol: ").append(pProtocol).append(", ")
					.append("host: ").append(pHost).append(", ")
					.append("port: ").append(String.valueOf(pPort)).toString() );
		}
		try {
			URL tokenUrl = new URL( pProtocol, pHost, pPort, ELEMENT_MANAGER_ROOT_CONTEXT +
																	  TOKEN_MANAGER_SERVLET +
																	  "?user=" + encodeParam( user ) +
																	  "&passwd=" + encodeParam( password ) );
			if ( TraceLogger.enableTrace ) {
				TraceLogger.traceMessage( 3, this.getClass().getName(),
																methodName, "token URL: " + urlWithoutQuery( tokenUrl ) );
			}
			token = getHMCToken( tokenUrl, null );

			if ( TraceLogger.enableTrace ) {
				TraceLogger.traceMessage( 3, this.getClass().getName(),
																methodName, "token: " + starsOrNull( token ) );
			}
		}
		catch (MalformedURLException mue) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, mue );
			}
			throw new TPCException( new TPCMessage("EMSG0017E", null) );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return token;
	}

	/**
	 * Given an existing Element Manager, attempt to update it in TPC.
	 * A DS8000 Element Manager has its token validated, other types have their
	 * connection tested.
	 * 
	 * @param serviceReq A DMCElementMgrDetails object with information about the
	 * element manager be updated.
	 * @param response A Response object to return the result/status of the operation.
	 */
	private void updateElementManager( DMCElementMgrDetails serviceReq, Response response )
	throws Throwable
	{
		// Finds the manager by the request id among all managers from the service, and rejects a
		// display name that another manager already uses. For EM type 25 it repeats
		// addElementManager's version, password-change and token checks; other types are only
		// connection-tested. It then stores the new display name, status and time, and creates or
		// updates the requesting user's credentials. Failures other than a malformed URL are
		// reported with cause id SRV085583L.
		String methodName = "updateElementManager";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.traceMessage( 3, this.getClass().getName(), methodName,
																			"Attempting to update Element manager:"
																			+ serviceReq.getUrl()
																			+ "user: " + valueOrNull( serviceReq.getElementManagerUserId() )
																			+ "password: " + starsOrNull( serviceReq.getElementManagerPassword() )
																			+ "old password: " + starsOrNull( serviceReq.getOldPassword() ) );
		}
		DMCElementMgrDetails dmcEM = null;
		Vector result = new Vector();
		String protocol = null;
		String ipAddress = null;
		String port = null;

		try {
			URL elementManagerUrl = new URL( serviceReq.getUrl() );
			protocol = elementManagerUrl.getProtocol();
			ipAddress = elementManagerUrl.getHost();
			port = String.valueOf( elementManagerUrl.getPort() );

			// get a list of Element managers and find the element manager to be updated.
			int emId = serviceReq.getId();
			ElementManager[] list = mgmtProxy.getElementManagers();
			ElementManager currentEm = null;
			for ( int idx = 0; idx < list.length; idx++ ) {
				if ( list[idx].getId() == emId ) {
					currentEm = list[idx];
					break;
				}
			}
			// An id the service does not know gives EMSG0018E; the URL appears only in the trace.
			if ( currentEm == null ) {
				ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0018E" ) );
				if ( TraceLogger.enableTrace ) {
					TraceLogger.traceMessage( 1, this.getClass().getName(),
																	methodName, "Unable to find Element manager " +
																	serviceReq.getUrl() );
					TraceLogger.exit( this.getClass().getName(), methodName, null );
				}
				return;
			}

			String displayName = serviceReq.getDisplayName();
			// The manager being updated is excluded from the check, so keeping its own name, in
			// any case, is allowed.
			for ( int idx = 0; idx < list.length; idx++ ) {
				if ( list[idx].getId() != emId) {
					// Element manager with the request display name already exist in the 
					// system. Error out.
					if ( displayName != null && displayName.trim().length() > 0 &&
							list[idx].getDisplayName() != null &&
							list[idx].getDisplayName().equalsIgnoreCase( displayName ) ) {
						GuiTranslatableMessage aGTM = new GuiTranslatableMessage( "EMSG0014E" );
						aGTM.setInsertText( displayName );
						ResponseLibrary.error( response, aGTM );
						if ( TraceLogger.enableTrace ) {
							TraceLogger.traceMessage( 1, this.getClass().getName(),
																			methodName, "Unable to modify Element manager." +
																			displayName + " already exists." );
							TraceLogger.exit( this.getClass().getName(), methodName, null );
						}
						return;
					}
				}
			}

			// For a DS8000 Element Manager that does not support LTPA tokens,
			// a username and password are required.

			String	username = serviceReq.getElementManagerUserId();
			String	password = serviceReq.getElementManagerPassword();
			String	tpcUserId = serviceReq.getTpcUserId();
			// Unlike addElementManager, the URL is used as given rather than rebuilt on /DS8000.
			// getVersion and the token requests use only its scheme, host and port, and the
			// response reports it unchanged.
			String	emUrl = serviceReq.getUrl();
			ElementManagerStatus status = null;
			// Type id 25 selects the token-based checks; every other type only gets a connection
			// test.
			if ( currentEm.getType().getId() == 25 ) {
				String version = getVersion( emUrl );
				if ( !supportsLTPA( version ) ) {
					if ( username == null || username.trim().length() <= 0  ||
						 password == null || password.trim().length() <= 0 ) {
						ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0021E" ) );
						if ( TraceLogger.enableTrace ) {
							TraceLogger.traceMessage( 1, this.getClass().getName(),
																			methodName, "Unable to modify Element manager " +
																			emUrl + ".Pre Release 4.2 DS8000 Element manager needs a valid username" );
							TraceLogger.exit( this.getClass().getName(), methodName, null );
						}
						return;
					}
				}

				// The status is set to AVAILABLE here, but it is written to the service only if
				// the token checks below pass.
				status = ElementManagerStatus.AVAILABLE;
				String oldPassword = serviceReq.getOldPassword();
				if ( !version.equals(ELEMENT_MANAGER_VERSION_PRE_R3) && oldPassword != null && oldPassword.trim().length() > 0 &&
																!changePassword( protocol, ipAddress, Integer.parseInt( port ), username, oldPassword, password ).equals( "SUCCESS" ) ) {
					ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0020E" ) );
					if ( TraceLogger.enableTrace ) {
						TraceLogger.traceMessage( 1, this.getClass().getName(),
																		methodName, "Unable to reset DS8000 Element manager password " +
																		emUrl );
						TraceLogger.exit( this.getClass().getName(), methodName, null );
					}
					return;
				}
				String token = null;
				if (username != null && !username.equals("")) {
					token = getToken(protocol, ipAddress, Integer.parseInt(port), username , password);
				} else {
					token = getToken(protocol, ipAddress, Integer.parseInt(port), serviceReq.getToken());
				}
				// An invalid token leaves the stored manager and its credentials unchanged; the
				// error is already in response.
				if (!isValidToken(token, serviceReq, response)) {
					return;
				}

			} else {
				// Test connection for other element manager types
				ElementManager[] ems = mgmtProxy.testElementManagerConnections( new ElementManager[] { currentEm }, false );
				// If the test does not return exactly one manager, status stays null, and null is
				// written as the new status below.
				if ( ems != null && ems.length == 1 )
					status = ems[0].getStatus();
			}
			// Update the Element Manager and its credentials for the TPC user,
			// then return the updated element manager as the response data.

			Timestamp ts = new Timestamp( Calendar.getInstance().getTimeInMillis() );
			currentEm.setDisplayName( displayName );
			currentEm.setStatus( status );
			currentEm.setStatusTimestamp( ts );
			boolean[] results = mgmtProxy.updateElementManagers( new ElementManager[]{ currentEm } );
			// A false first result gives EMSG0015E, and the credentials are left untouched.
			if ( !results[0] ) {
				ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0015E" ) );
				if ( TraceLogger.enableTrace ) {
					TraceLogger.traceMessage( 1, this.getClass().getName(),
																	methodName, "Unable to modify Element manager " +
																	emUrl );
					TraceLogger.exit( this.getClass().getName(), methodName, null );
				}
				return;
			}
			dmcEM = new DMCElementMgrDetails();
			dmcEM.setId( currentEm.getId() );
			dmcEM.setCimomId( currentEm.getCimomId() );
			dmcEM.setDisplayName( displayName );
			dmcEM.setType(  currentEm.getType() );
			dmcEM.setVersion( currentEm.getVersion() );
			dmcEM.setUrl( emUrl );
			dmcEM.setStatus( status );
			dmcEM.setStatusTimestamp( ts );
			dmcEM.setTpcUserId( tpcUserId );

			// The service's existing credentials for this user are reused when present, so only
			// the user id and password change; otherwise a new entry is built for the manager id.
			ElementManagerCredentials[] emcs = mgmtProxy.getElementManagerCredentials( new ElementManager[] {currentEm}, tpcUserId );
			ElementManagerCredentials emc = emcs[0];
			if ( emc == null ) {
				emc = new ElementManagerCredentials( currentEm.getId(), tpcUserId, username, password );
			}
			else {
				emc.setElementManagerUserId( username );
				emc.setElementManagerPassword( password );
			}
			results = mgmtProxy.setElementManagerCredentials( new ElementManagerCredentials[] { emc } );
			dmcEM.setElementManagerUserId( username );
			dmcEM.setElementManagerPassword( password );

			result.add( dmcEM );
			response.status = 0;
			response.responseData = result;
		}
		catch (MalformedURLException mue) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, mue );
			}
			throw new TPCException( new TPCMessage("EMSG0017E", null) );
		}
		catch (Throwable t) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, t );
			}
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
	}

	/**
	 * Given an Element Manager id, attempt to delete the Element Manager.
	 * 
	 * @param serviceReq A DMCElementMgrDetails object with information about the
	 * element manager be deleted.
	 * @param response A Response object to return the result/status of the operation.
	 */
	private void deleteElementManager( DMCElementMgrDetails serviceReq, Response response )
	{
		// Reads the manager row by id and asks the service to delete it. The service's boolean
		// array is returned as data with status 0, so a false element appears as data, not as an
		// error.
		String methodName = "deleteElementManager";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		try {
			ElementManager em = getElementManager( serviceReq.getId() );
			boolean[] result = mgmtProxy.deleteElementManagers( new ElementManager[]{em} );
			response.status = 0;
			response.responseData = result;
		}
		catch (Throwable t) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, t );
			}
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
	}

	/**
	 * Given any Element Manager in TPC, attempt to test connection to this
	 * actual Element Manager and give TPC back the status of the Element Manager.
	 * 
	 * @param serviceReq A DMCElementMgrDetails object with information about the
	 * element manager be tested.
	 * @param response A Response object to return the result/status of the operation.
	 */
	private void testEMConnection( DMCElementMgrDetails serviceReq, Response response )
	{
		// Tests with flag true, then copies name, URL, status, description, id and timestamp of
		// the single result into new details. If the service returns anything other than one
		// result, response is left untouched.
		String methodName = "testEMConnection";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		try {
			ElementManager em = getElementManager( serviceReq.getId() );
			ElementManager[] result = mgmtProxy.testElementManagerConnections( new ElementManager[] { em }, true );
			if ( result != null && result.length == 1 ) {
				response.status = 0;
				DMCElementMgrDetails details = new DMCElementMgrDetails();
				details.setDisplayName( result[0].getDisplayName() );
				details.setUrl( result[0].getUrl() );
				details.setStatus( result[0].getStatus() );
				details.setDescription( result[0].getDescription() );
				details.setId( result[0].getId() );
				details.setStatusTimestamp( result[0].getStatusTimestamp() );
				response.responseData = details;
			}
		}
		catch (Throwable t) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, t );
			}
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
	}

	/**
	 * Get the CIMOM associated with an Element Manager.
	 * 
	 * @param serviceReq A DMCElementMgrDetails object with information about the
	 * element manager whose CIMOM information is being requested.
	 * @param response A Response object to return the result/status of the operation.
	 */
	private void getAgent( DMCElementMgrDetails serviceReq, Response response ) {
		// A non-zero element manager id takes precedence: the first CIMOM URL the service reports
		// for that manager is matched exactly against the service's CIMOMs. Otherwise a positive
		// CIMOM id is read from the database. In every other case, including no match, data is
		// null with status 0.
		String methodName = "getAgent";
		String agentURL = "";
		com.ibm.tpc.common.api.CIMOM cimom = null;
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		try {
			// if Element manager Id is set, return the CIMOM for it
			// otherwise, if the cimom id is set,return the cimom for it, only
			// if the id is > 0
			if ( serviceReq.getId() != 0 ) {
				ElementManager em = getElementManager( serviceReq.getId() );
				String[] agentURLsArray = mgmtProxy.getElementManagerCimomUrls(new ElementManager[]{em});
				if(agentURLsArray != null && agentURLsArray.length != 0) {
					agentURL = agentURLsArray[0];
					cimom = getCIMOMByUrl( mgmtProxy, agentURL );
				}
			} else if ( serviceReq.getCimomId() > 0 ) {
				cimom = getCIMOM( serviceReq.getCimomId() );
			}
			response.status = 0;
			response.responseData = cimom;
		} catch ( Throwable t ) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, t );
			}
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
	}

	/** 
	 * Get the com.ibm.tpc.common.api.CIMOM with a specific registered CIMOM id. 
	 * 
	 * @param cimomId
	 */
	private com.ibm.tpc.common.api.CIMOM getCIMOM(int cimomId)
	{
		// Reads the registered CIMOM row with that id and converts it with toCIMOM. Returns null
		// when there is no row or the query throws SQLException; the cursor and connection are
		// closed in every case.
		DBConnection dbc = ServiceUtils.getConnection();
		RegisteredCimom.RegisteredCimomCursor cursor = null;
		try
		{
				Hashtable where = new Hashtable();
				where.put( RegisteredCimom.getColumnInfo("REG_CIMOM_ID"),
						String.valueOf(cimomId) );
				cursor = RegisteredCimom.getCursor( dbc, where, null );
				if ( cursor.next() )
				{
					com.ibm.tpc.infrastructure.database.objects.RegisteredCimom
							dbCimom = 
																						cursor.getObject();

					com.ibm.tpc.common.api.CIMOM cimom = toCIMOM(dbCimom);
					return cimom;
				}
		}
		catch (SQLException sqle)
		{

		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (Exception e) {}
			}
			try
			{
				dbc.close();
			}
			catch (Exception e) {}
		}

		return null;
	}

	/**
	 * Given a CIMOM and a Element Manager Id, attempt to add the CIMOM
	 * to the list of existing CIMOMs in TPC and associate the
	 * newly added CIMOM to the Element Manager.
	 * 
	 * @param serviceReq A DMCElementMgrDetails object with information about the
	 * CIMOM and Element Manager where the CIMOM will be added.
	 * @param response A Response object to return the result/status of the operation.
	 */
	private void addAgent( DMCElementMgrDetails serviceReq, Response response ) {
		// Adds the request's CIMOM, or modifies it when the service already holds a fully matching
		// one, then points the element manager at that CIMOM's id and starts discovery through it.
		// With testBeforeUpdate set, a test result other than SUCCESS stops the request with
		// EMSG0016E naming that result. A discovery that finds no service URL, or throws
		// TPCServerException, gives EMSG0013E after the CIMOM and the manager have already been
		// saved.
		String methodName = "addAgent";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		// These reads run before the try, so a request without CIMOM data throws here, and
		// deviceAPI's catch reports it.
		com.ibm.tpc.common.api.CIMOM cimom = serviceReq.getCIMOMMgmtUpdateCIMOMReq().getCimom();
		int elementManagerId = serviceReq.getId();

		try {
			// see if the element manager exists
			ElementManager em = getElementManager( elementManagerId );
			/* If test connection is requested do so and return correct
			 * error if unsuccessful */
			boolean testConnection = serviceReq.getCIMOMMgmtUpdateCIMOMReq().testBeforeUpdate();
			if ( testConnection ) {
				CIMOMConnectionStatus[] result = mgmtProxy.testCIMOMConnection( new CIMOM[] { cimom } );
				if ( result[0] != CIMOMConnectionStatus.SUCCESS ) {
					GuiTranslatableMessage aGTM = new GuiTranslatableMessage( "EMSG0016E" );
					aGTM.setInsertText( result[0].toString() );
					ResponseLibrary.error( response, aGTM );
					return;
				}
			}
			/* if there is an existing CIMOM with the service we are trying to add,
			 * we will modify, if not we will add */
			boolean launchDiscovery = false;
			com.ibm.tpc.common.api.CIMOM definedCimom = getCIMOM( mgmtProxy, cimom, false );
			int cimomId = -1;
			if ( definedCimom == null ) {
				mgmtProxy.addCIMOMs( new CIMOM[] { cimom } );
				// CIMOMManager resolves the id from the IP-based form of the service URL: the
				// request's URL after an add, or the stored CIMOM's URL after a modify.
				cimomId = CIMOMManager.getCIMOMManager().getCIMOMIDforURL(convertToIpAddressBasedUrl(cimom.getServiceUrl()));
			} else {
				// modify cimom
				cimomId = CIMOMManager.getCIMOMManager().getCIMOMIDforURL(convertToIpAddressBasedUrl(definedCimom.getServiceUrl()));
				mgmtProxy.modifyCIMOMs( new CIMOM[] { cimom } );
			}
			// the cimom being added is not associated to the element manager we should associate it
			em.setCimomId( cimomId );
			mgmtProxy.updateElementManagers( new ElementManager[] { em } );
			// launchDiscovery is set as soon as the manager is updated, so discovery always runs
			// on this path, and a successful answer is Boolean true.
			launchDiscovery = true;
			/* Launch discovery through the cimoms of the element manager */
			if ( launchDiscovery ) {
				try {
					String[] serviceUrls = mgmtProxy.discoverDevicesThroughCimoms( new ElementManager[]{ em } );
					if ( serviceUrls.length < 1 ) {
						ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0013E" ) );
						return;
					}
				} catch ( TPCServerException tse ) {
					ResponseLibrary.error(response, new GuiTranslatableMessage( "EMSG0013E" ) );
					return;
				}
			}
			response.status = 0;
			response.responseData = new Boolean( launchDiscovery );
		} catch ( Throwable t ) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, t );
			}
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName, null );
		}
	}

	/**
	 * Given a CIMOM and a Element Manager Id, attempt to update the CIMOM
	 * in TPC with the data given and launch disover and test connection if requested.
	 * 
	 * @param serviceReq A DMCElementMgrDetails object with the information to update a CIMOM.
	 * @param response A Response object to return the result/status of the operation.
	 */
	private void updateAgent( DMCElementMgrDetails serviceReq, Response response ) {
		// Requires a CIMOM with the same service URL to exist, otherwise EMSG0019E. It optionally
		// tests the new settings, saves them, and starts discovery only when the namespace, user
		// id or password differ from the stored CIMOM. For example, a change to the display name
		// alone is saved without discovery and answers Boolean false.
		String methodName = "updateAgent";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		com.ibm.tpc.common.api.CIMOM cimom = serviceReq.getCIMOMMgmtUpdateCIMOMReq().getCimom();
		try {
			// see if the element manager exists
			int elementManagerId = serviceReq.getId();
			ElementManager em = getElementManager( elementManagerId );
			CIMOM tempCimom = getCIMOM( mgmtProxy, cimom, true );
			// make sure that there is already a CIMOM with that service url
			if ( tempCimom == null ) {
				ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0019E" ) );
				return;
			}
			/* If test connection is requested do so and return correct
			 * error if unsuccessful */
			boolean testConnection = serviceReq.getCIMOMMgmtUpdateCIMOMReq().testBeforeUpdate();
			if ( testConnection ) {
				CIMOMConnectionStatus[] result = mgmtProxy.testCIMOMConnection( new CIMOM[] { cimom } );
				if ( result[0] != CIMOMConnectionStatus.SUCCESS ) {
					GuiTranslatableMessage aGTM = new GuiTranslatableMessage( "EMSG0016E" );
					aGTM.setInsertText( result[0].toString() );
					ResponseLibrary.error( response, aGTM );
					return;
				}
			}
			/* launch discovery if the namespace, user or password changed */
			boolean launchDiscovery = false;
			// The comparisons call equals on the request's values, so a null namespace, user id or
			// password in the request throws, and the outer catch reports it.
			if ( !cimom.getInteropSchemaNamespace().equals( tempCimom.getInteropSchemaNamespace() ) ) {
				launchDiscovery = true;
			} else if ( !cimom.getUserId().equals( tempCimom.getUserId() ) ) {
				launchDiscovery = true;
			} else if ( !cimom.getPassword().equals( tempCimom.getPassword() ) ) {
				launchDiscovery = true;
			}
			// here we simply modify the cimom to process the changes
			mgmtProxy.modifyCIMOMs( new CIMOM[] { cimom } );
			if ( launchDiscovery ) {
				try {
					String[] serviceUrls = mgmtProxy.discoverDevicesThroughCimoms( new ElementManager[]{ em } );
					if ( serviceUrls.length < 1 ) {
						ResponseLibrary.error( response, new GuiTranslatableMessage( "EMSG0013E" ) );
						return;
					}
				} catch ( TPCServerException tse ) {
					ResponseLibrary.error(response, new GuiTranslatableMessage( "EMSG0013E" ) );
					return;
				}
			}
			response.status = 0;
			response.responseData = new Boolean( launchDiscovery );
		} catch ( Throwable t ) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, t );
			}
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
	}

	/**
	 * Given an Element Manager Id, attempt to remove the CIMOM connected
	 * to this element manager.
	 * 
	 * @param serviceReq A DMCElementMgrDetails object with information about the
	 * element mangager whose CIMOM will be deleted.
	 * @param response A Response object to return the result/status of the operation.
	 */
	private void removeAgent( DMCElementMgrDetails serviceReq, Response response ) {
		// Detaches the CIMOM by setting the manager's CIMOM id to -1 and updating the manager; the
		// CIMOM itself stays registered. The service's first result is returned as Boolean data.
		String methodName = "removeAgent";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, serviceReq.getUserFriendlyName() );
		}
		try {
			// see if the element manager exists
			ElementManager em = getElementManager( serviceReq.getId() );
			em.setCimomId( -1 );
			boolean[] result = mgmtProxy.updateElementManagers( new ElementManager[]{em} );
			response.status = 0;
			response.responseData = new Boolean( result[0] );
		} catch ( Throwable t ) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, t );
			}
			String causeID = (String)errorMsgMap.get(methodName);
			ResponseLibrary.setResponse( response, t, causeID );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
	}

	/**
	 * Accessory method for many of the Element Manager requests where all the
	 * details of a DMCElementMgrDetails object are set/reset based on the input.
	 */
	private void setDMCElementManagerDetails( DMCElementMgrDetails details, ElementManager em, ElementManagerCredentials emc ) {
		// Copies every manager field into details. Credential fields are set only when emc is
		// non-null, so without credentials they keep whatever details already held. A null em
		// throws NullPointerException, which reaches the caller's catch.
		details.setCimomId( em.getCimomId() );
		details.setDescription( em.getDescription() );
		details.setDisplayName( em.getDisplayName() );
		details.setId( em.getId() );
		details.setStatus( em.getStatus() );
		details.setStatusTimestamp( em.getStatusTimestamp() );
		details.setType( em.getType() );
		details.setUrl( em.getUrl() );
		details.setVersion( em.getVersion() );
		if ( emc != null ) {
			details.setElementManagerPassword( emc.getElementManagerPassword() );
			details.setElementManagerUserId( emc.getElementManagerUserId() );
			details.setTpcUserId( emc.getUserId() );
		}
	}

	/**
	 * Check to make sure Element Manager level is adequate for LTPA porting
	 */
	private boolean supportsLTPA( String version )
	{
		String methodName = "supportsLTPA";
		if ( TraceLogger.enableTrace )
		{
			TraceLogger.entry( this.getClass().getName(), methodName, "version: " + version );
		}

		boolean retval;
		String[] numbers = version.split("\\.");

		try
		{
			if (Integer.parseInt( numbers[0] ) < minVersion[0] )
			{
				retval = false;
			}
			else if (Integer.parseInt( numbers[0]  ) > minVersion[0] )
			{
				retval = true;
			}
			else if (Integer.parseInt( numbers[1] ) < minVersion[1])
			{
				retval = false;
			}
			else if (Integer.parseInt( numbers[1] ) > minVersion[1])
			{
				return true;
			}
			else if (Integer.parseInt( numbers[2] ) < minVersion[2])
			{
				retval = false;
			}
			else
			{
				retval = true;
			}
		}
		catch (Throwable t)
		{
			retval = false;
		}

		if ( TraceLogger.enableTrace )
		{
			TraceLogger.traceMessage(3, this.getClass().getName(),  methodName, "retval: " + retval );
			TraceLogger.exit( this.getClass().getName(), methodName );
		}

		return retval;
	}

	/**
	 * Get the version of the Element Manager GUI.
	 */
	private String getVersion(  String emUrl ) throws TPCException {
		// Queries the TokenManager at the same scheme, host and port with user=getVersion. A NULL
		// reply means pre_r3.0; any other reply, even an empty one, is used as the version text.
		String methodName = "getVersion";
		String version = null;
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, "url: " + emUrl );
		}
		try {
			URL tempUrl = new URL( emUrl );
			URL versionUrl = new URL( tempUrl.getProtocol(), tempUrl.getHost(), tempUrl.getPort(),
					ELEMENT_MANAGER_ROOT_CONTEXT + TOKEN_MANAGER_SERVLET + "?user=getVersion" );

			if ( TraceLogger.enableTrace ) {
				TraceLogger.traceMessage( 3, this.getClass().getName(),
																methodName, "version URL: " + versionUrl.toString() );
			}

			String token = getHMCToken( versionUrl, null );
			if ( TraceLogger.enableTrace ) {
				TraceLogger.traceMessage( 3, this.getClass().getName(),
																methodName, "version: " + token );
			}

			if ( token.equals( "NULL" ) ) {
				version = ELEMENT_MANAGER_VERSION_PRE_R3;
			} else {
				version = token;
			}
		}
		catch (MalformedURLException mue) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, mue );
			}
			throw new TPCException( new TPCMessage("EMSG0017E", null) );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return version;
	}
	/**
	 * Invoke a URL to the TokenManager servlet an return its response.
	 */
	private String getHMCToken( URL url, String ltpaToken ) throws TPCException {
		// Returns the trimmed reply body for the URL, and a reply of NULL stays NULL. I/O failures
		// become TPCException EMSG0011E; SSL setup failures (NoSuchAlgorithmException,
		// KeyManagementException) become EMSG0012E.
		String methodName = "getHMCToken";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, "url: " + urlWithoutQuery( url ) + "ltpaToken: " + starsOrNull( ltpaToken ) );
		}
		String result = "NULL";
		try {
			String token = getRemoteToken( url, ltpaToken );
			if ( !token.equals( "NULL" ) ) {
				result = token;
			}
		} catch (IOException ioe) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, ioe );
			}
			throw new TPCException( new TPCMessage("EMSG0011E", null) );
		}
		catch (NoSuchAlgorithmException nsae) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, nsae );
			}
			throw new TPCException( new TPCMessage("EMSG0012E", null) );
		}
		catch (KeyManagementException nsae) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, nsae );
			}
			throw new TPCException( new TPCMessage("EMSG0012E", null) );
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return result;
	}

	/**
	 * Send a URL to the TokenManager servlet an return its response.
	 */
	private String getRemoteToken( URL url, String ltpaToken ) throws IOException, NoSuchAlgorithmException, KeyManagementException {
		// For https, the request uses its own SSLContext, with OpenTrustManager instances as trust
		// manager and hostname verifier, on a URL rebuilt with the imported https Handler. Other
		// schemes use a plain HttpURLConnection. When an LTPA token is given, it is sent as the
		// ltpatoken2 cookie. The body is read one byte at a time, each byte cast to one char, then
		// trimmed.
		String methodName = "getRemoteToken";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, "url: " + urlWithoutQuery( url ) + "ltpaToken: " + starsOrNull( ltpaToken ) );
		}
		InputStream input = null;
		if ( url.getProtocol().equals("https") ) {
			TrustManager tm = new OpenTrustManager();
			TrustManager[] trustAllCerts = {tm};
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, trustAllCerts, new SecureRandom());
			URL burl = new URL(null, url.toString(), new Handler());
			HttpsURLConnection urlc = (HttpsURLConnection) burl.openConnection();
			urlc.setSSLSocketFactory(sc.getSocketFactory());
			urlc.setHostnameVerifier(new OpenTrustManager());
			urlc.setUseCaches(false);
			if (ltpaToken != null){
				urlc.addRequestProperty("cookie", "ltpatoken2=" + ltpaToken);
			}
			input = urlc.getInputStream();
		}
		else {
			HttpURLConnection hpCon = (HttpURLConnection)url.openConnection();
			hpCon.setDoInput( true );
			if ( ltpaToken != null ) {
				hpCon.addRequestProperty( "cookie", "ltpatoken2=" + ltpaToken );
			}
			input = hpCon.getInputStream();
		}

		StringBuffer buf = new StringBuffer();
		int c;
		while ( (c = input.read()) >= 0 ) {
			buf.append( (char)c );
		}
		input.close();

		String token = buf.toString().trim();

		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return token;
	}
	/**
	 * Accessory method to get the matching CIMOM in local storage
	 */
	private boolean matches( com.ibm.tpc.common.api.CIMOM cim1, com.ibm.tpc.common.api.CIMOM cim2 ) {
		// Compares only the service URLs, exactly; a null on either side counts as no match.
		if ( cim1 != null && cim2 != null ) {
			return cim1.getServiceUrl().equals( cim2.getServiceUrl() );
		}
		return false;
	}

	/** 
	 * Get the matching com.ibm.tpc.common.api.CIMOM if the CIMOM exists
	 * @param loose determines if matches will be found on service url or full matches
	 * @param cimom CIMOM to get
	 */
	private com.ibm.tpc.common.api.CIMOM getCIMOM( IElementManagerMgmtService mgmtProxy, com.ibm.tpc.common.api.CIMOM cimom, boolean loose ) throws TPCServerException, TPCRemoteException {
		// Fetches all CIMOMs from the service and returns the first match, or null if none
		// matches. The loose search compares service URLs through matches; the strict search uses
		// CIMOM.matches. addAgent uses strict, updateAgent loose.
		String methodName = "getCIMOM";
		if ( TraceLogger.enableTrace )
			TraceLogger.entry( this.getClass().getName(), methodName, cimom.getServiceUrl() );

		com.ibm.tpc.common.api.CIMOM[] cimomList = mgmtProxy.getCIMOMs();

		if ( loose ) {
			// this path does a loose search, so we match on the service url
			for ( int idx = 0; idx < cimomList.length; idx++ ) {
				if ( matches( cimom, cimomList[idx] ) ) {
					return cimomList[idx];
				}
			}
		} else {
			// this path does a stronger search to see if we have a full cimom match
			for ( int idx = 0; idx < cimomList.length; idx++ ) {
				if ( cimomList[idx].matches( cimom ) ) {
					return cimomList[idx];
				}
			}
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return null;
	}

	/** 
	 * Get the Element Managers 
	 */
	public Hashtable getElementManagers( short emType) throws SQLException {
		// Loads all element managers of the given type into a table keyed by IP-based URL, so when
		// two rows resolve to the same key only the later one remains. Managers whose status id is
		// 0 are re-tested through mgmtProxy first, which needs deviceAPI to have bound it.
		// SQLException is rethrown after closing; any other failure ends the loop and returns the
		// managers read so far.
		String methodName = "getElementManagers";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, String.valueOf( emType ) );
		}
		DBConnection dbc = ServiceUtils.getConnection();
		RegisteredEm.RegisteredEmCursor cursor = null;
		Hashtable emList = new Hashtable();
		try {
			Hashtable where = new Hashtable();
			where.put( RegisteredEm.getColumnInfo("EM_TYPE"), String.valueOf(emType) );

			cursor = RegisteredEm.getCursor( dbc, where, null );
			while ( cursor.next() ) {
				ElementManager em = toElementManager( cursor.getObject() );
				// refresh the status of em whose status id is 0
				if (em.getStatus().getId() == 0){
					ElementManager[] ems = mgmtProxy.testElementManagerConnections( new ElementManager[] { em }, true);
					if ( ems != null && ems.length == 1)
						em.setStatus(ems[0].getStatus());
				}
				String mapKey = convertToIpAddressBasedUrl(em.getUrl());
				emList.put(mapKey,em);
			}
		}
		catch (Throwable t) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, t );
			}
			if ( t instanceof SQLException ) {
				throw (SQLException)t;
			}
		}
		finally {
			if ( cursor != null ) {
				try {
					cursor.close();
				} catch (Exception e) {}
			}
			try {
				dbc.close();
			} catch (Exception e) {}
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return emList;
	}

	/** 
	 * Get an Element Managers 
	 */
	private ElementManager getElementManager( int emId) throws SQLException {
		// Returns the manager with that id, or null if there is none; if several rows match, the
		// last one wins. SQLException propagates after the cursor and connection are closed.
		String methodName = "getElementManagers";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, String.valueOf( emId ) );
		}
		DBConnection dbc = ServiceUtils.getConnection();
		RegisteredEm.RegisteredEmCursor cursor = null;
		ElementManager em = null;
		try {
			Hashtable where = new Hashtable();
			where.put( RegisteredEm.getColumnInfo("EM_ID"), String.valueOf(emId) );
			cursor = RegisteredEm.getCursor( dbc, where, null );
			while ( cursor.next() ) {
				em = toElementManager( cursor.getObject() );
			}
		} finally {
			if ( cursor != null ) {
				try {
					cursor.close();
				} catch (Exception e) {}
			}
			try {
				dbc.close();
			} catch (Exception e) {}
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return em;
	}

	/** 
	 * convert a com.ibm.tpc.infrastructure.database.objects.RegisteredEm to a com.ibm.tpc.dmc.api.ElementManager 
	 */
	private ElementManager toElementManager( com.ibm.tpc.infrastructure.database.objects.RegisteredEm dbEm ) {
		// Type and status are converted from their stored codes by ElementManagerType.toType and
		// ElementManagerStatus.toStatus.
		ElementManager em = new ElementManager( dbEm.getEmId(), dbEm.getUrl(), dbEm.getDisplayName(), dbEm.getDescription(),
				dbEm.getVersion(), ElementManagerType.toType( dbEm.getEmType() ),
				ElementManagerStatus.toStatus( dbEm.getStatus() ), dbEm.getStatusTimestamp(), dbEm.getRegCimomId() );
		return em;
	}

	/**
	 * Decrypts the stored password with SRMCrypto. If decryption throws, the stored value is kept
	 * as it is; a null password stays null.
	 */
	private ElementManagerCredentials toElementManagerCredentials( RegisteredEmCredentials dbEmCredentials ) {
		String password = dbEmCredentials.getEmPassword();
		try {
			if ( password != null ) {
				password = SRMCrypto.decrypt( password );
			}
		}
		catch ( Exception e ) {
		}
		ElementManagerCredentials emCredentials =
			new ElementManagerCredentials( dbEmCredentials.getEmId(), dbEmCredentials.getUserId(),
					dbEmCredentials.getEmUserId(),
					password );
		return emCredentials;
	}

	/** 
	 * Get a list of ElementManagerCredentials belonging to a user, will be
	 * an empty list if no emcs have been requested 
	 */
	private Hashtable getElementManagerCredentials( Hashtable elementManagers, String userId ) throws SQLException {
		// Reads every credential row of userId into a map keyed by manager id. It then keeps the
		// rows whose manager is in elementManagers, decrypted and keyed by manager id as a decimal
		// string. An empty table, or a user with no rows, gives an empty result.
		String methodName = "getElementManagerCredentials";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, userId );
		}
		DBConnection dbc = ServiceUtils.getConnection();
		RegisteredEmCredentials.RegisteredEmCredentialsCursor cursor = null;
		Hashtable credentials = new Hashtable();
		try {
			Hashtable htWhereEmCredentials = new Hashtable();
			htWhereEmCredentials.put( TResRegisteredEmCredentialsTable.getColumnInfo("USER_ID"), userId );
			cursor = RegisteredEmCredentials.getCursor( dbc, htWhereEmCredentials, null );
			Map dbCredentialsMap = new HashMap();
			while ( cursor.next() ) {
				RegisteredEmCredentials dbCredentials = cursor.getObject();
				dbCredentialsMap.put( ""+dbCredentials.getEmId(), dbCredentials );
			}
			// turn DB em credentials into emcs
			Enumeration e = elementManagers.elements();
			while ( e.hasMoreElements() ) {
				ElementManager em = (ElementManager)e.nextElement();
				com.ibm.tpc.infrastructure.database.objects.RegisteredEmCredentials
					dbCredentials = (com.ibm.tpc.infrastructure.database.objects.RegisteredEmCredentials)
												dbCredentialsMap.get( "" + em.getId());
				if ( dbCredentials != null ) {
					ElementManagerCredentials emc = toElementManagerCredentials( dbCredentials );
					credentials.put( "" + emc.getElementManagerId(), emc );
				}
			}
		} finally {
			if ( cursor != null ) {
				try {
					cursor.close();
				} catch (Exception e) {}
			}
			try {
				dbc.close();
			} catch (Exception e) {}
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return credentials;
	}

	/** 
	 * Convert a RegisteredCimom to a CIMOM 
	 */
	private com.ibm.tpc.common.api.CIMOM toCIMOM(RegisteredCimom bRegisteredCimom) {
		// Copies the stored CIMOM into the API type and uses the registered id as service id. The
		// password is decrypted and left unset if decryption fails; the status timestamp becomes a
		// Calendar only when present.
		String bServiceUrl = bRegisteredCimom.getServiceUrl();
		com.ibm.tpc.common.api.CIMOM mNewCIMOM = new com.ibm.tpc.common.api.CIMOM();

		mNewCIMOM.setServiceUrl(bServiceUrl);
		mNewCIMOM.setHiName(bRegisteredCimom.getHiName());
		mNewCIMOM.setDescription(bRegisteredCimom.getDescription());
		mNewCIMOM.setSoftwareLevel(bRegisteredCimom.getSoftwareLevel());
		mNewCIMOM.setProtocolVersion(bRegisteredCimom.getProtocolVersion());
		mNewCIMOM.setAuthenticationMechanism(bRegisteredCimom.getAuthenticationMechanism());
		mNewCIMOM.setUserId(bRegisteredCimom.getUserId());
		mNewCIMOM.setServiceId( String.valueOf( bRegisteredCimom.getRegCimomId() ) );

		// decrypt the password
		String bEncrypted = bRegisteredCimom.getPassword();
		if (bEncrypted != null) {
			try {
				mNewCIMOM.setPassword( SRMCrypto.decrypt(bEncrypted) );
			} catch(Exception pEx) {
				// ignore
			}
		}

		mNewCIMOM.setTrustStoreLocation(bRegisteredCimom.getTrustStoreLocation());
		mNewCIMOM.setTrustStorePassphrase(bRegisteredCimom.getTrustStorePassphrase());
		mNewCIMOM.setInteropSchemaNamespace(bRegisteredCimom.getInteropSchemaNamespace());
		mNewCIMOM.setProtocol(bRegisteredCimom.getProtocol());

		mNewCIMOM.setDisplayName(bRegisteredCimom.getDisplayName());
		mNewCIMOM.setStatus(CIMOMConnectionStatus.getStatus(bRegisteredCimom.getStatus()));

		Timestamp bTempTimestamp = bRegisteredCimom.getStatusTimestamp();
		if (bTempTimestamp != null) {
			Calendar bTempCal = Calendar.getInstance();
			bTempCal.setTime( bTempTimestamp );
			mNewCIMOM.setStatusTimestamp(bTempCal);
		}
		return mNewCIMOM;
	}

	/**
	 * Reads all subsystems on a pooled connection. A true flag keeps those with OS type 25; false
	 * keeps all the others, e.g. from types 25, 15 and 37 it keeps the 15 and the 37.
	 */
	private Vector getStorageSubsystems(boolean storageSubSystem) throws SQLException {
		String methodName = "getStorageSubsystems";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		StorageSubsystem.StorageSubsystemCursor cursor = null;
		DBConnection dbConnection = null;
		Vector data = new Vector();
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			dbConnection = (DBConnection)ds.getPooledConnection();

			cursor =  StorageSubsystem.getCursor(dbConnection, null, null );
			while(cursor.next()){
				StorageSubsystem tempSubsystem = cursor.getObject();
				if(storageSubSystem && tempSubsystem.getOsType() == 25){
					data.add(tempSubsystem);		
				
				} else if(!storageSubSystem && tempSubsystem.getOsType() != 25){
					data.add(tempSubsystem);
				}
				
			}
		}
		finally {
			try {
				cursor.close();
				dbConnection.close();
			}
			catch (Exception e) {
			}
		}

		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return data;
	}

	/**
	 * Returns every switch row; autocommit is turned on before the read.
	 */
	private Vector getSwitches() throws SQLException {
		String methodName = "getSwitches";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		Switch.SwitchCursor cursor = null;
		DBConnection dbConnection = null;
		Vector data = new Vector();
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			dbConnection = (DBConnection)ds.getPooledConnection();
			dbConnection.setAutoCommit(true);
			cursor =  Switch.getCursor(dbConnection, null, null );
			while(cursor.next()){
				Switch tempSwitch = cursor.getObject();
				data.add(tempSwitch);			
			}
		}
		finally {
			try {
				cursor.close();
				dbConnection.close();
			}
			catch (Exception e) {
			}
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return data;
	}


	/**
	 * Returns every tape library row; autocommit is turned on before the read.
	 */
	private Vector getTapeLibraries() throws SQLException {
		String methodName = "getTapeLibraries";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		TapeLibrary.TapeLibraryCursor cursor = null;
		DBConnection dbConnection = null;
		Vector data = new Vector();
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			dbConnection = (DBConnection)ds.getPooledConnection();
			dbConnection.setAutoCommit(true);

			cursor =  TapeLibrary.getCursor(dbConnection, null, null );
			while(cursor.next()){
				TapeLibrary tempTapeLibrary = cursor.getObject();
				data.add(tempTapeLibrary);			
			}
		}
		finally {
			try {
				cursor.close();
				dbConnection.close();
			}
			catch (Exception e) {
			}
		}
		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return data;
	}


	/**
	 * Look for a specific CIMOM where you know the service URL
	 * @return the CIMOM if found, else null
	 */
	private com.ibm.tpc.common.api.CIMOM getCIMOMByUrl( IElementManagerMgmtService mgmtProxy, String url ) throws Throwable {
		// Returns the first CIMOM from the service whose service URL equals url exactly, or null.
		// No IP conversion is applied, so url must be in the same form that the service stores.
		String methodName = "getCIMOMByUrl";

		if ( TraceLogger.enableTrace )
			TraceLogger.entry( this.getClass().getName(), methodName, url );

		com.ibm.tpc.common.api.CIMOM result = null;
		com.ibm.tpc.common.api.CIMOM[] cimoms = mgmtProxy.getCIMOMs();

		for ( int idx = 0; idx < cimoms.length; idx++ ) {
			if ( cimoms[idx].getServiceUrl().equals( url ) ) {
				result = cimoms[idx];
				break;
			}
		}

		if ( TraceLogger.enableTrace )
			TraceLogger.exit( this.getClass().getName(), methodName );

		return result;

	}

	/**
	 * Look for a mapping of subsystemId to CIMOM id in the database
	 * @param Ids
	 * @throws SQLException
	 */
	private Hashtable getSubsystemCimomMap( Vector Ids ) throws SQLException {
		// Joins subsystem keys to CIMOMs through their namespace and keeps the rows whose
		// subsystem id, as a decimal string, is in Ids. A subsystem reached through several CIMOMs
		// keeps the CIMOM from the last row read.
		String methodName = "getSubsystemCimomMap";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		Connection dbc = Server.getConnection();
		Hashtable map = new Hashtable();
		try {
			String sqlSSCIMOM = "select subsystem_id, cimom_id from t_res_cimkey_subsystem cs,t_res_cimom2namespace cn where cs.cim_namespace_id = cn.cim_namespace_id";
			stmt = dbc.prepareStatement( sqlSSCIMOM );
			resultSet = stmt.executeQuery();
			while ( resultSet.next() ) {
				int ssId = resultSet.getInt( "SUBSYSTEM_ID" );
				int cimomId = resultSet.getInt( "CIMOM_ID" );
				if ( Ids.contains( "" + ssId ) ) {
					map.put( "" + ssId, new Integer( cimomId ) );
				}
			}
		} finally {
			try {
				if ( resultSet != null ) 
					resultSet.close();
				if ( stmt != null )
					stmt.close();
				if(dbc != null)
                Server.returnConnection( dbc ); 
			} catch ( SQLException e ) {}
		}

		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return map;
	}

	/**
	 * Look for a mapping of switch to CIMOM id in the database
	 * @throws SQLException
	 */
	private Hashtable getSwitchCimomMap() throws SQLException {
		// Maps every switch WWN to a CIMOM id through the namespace join, without filtering; a
		// later row overwrites an earlier one for the same WWN.
		String methodName = "getSwitchCimomMap";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		Connection dbc = Server.getConnection();
		Hashtable map = new Hashtable();
		try {
			String sqlSwitchCIMOM = "select switch_wwn, cimom_id from t_res_cimkey_switch cs,t_res_cimom2namespace cn where cs.cim_namespace_id = cn.cim_namespace_id";
			stmt = dbc.prepareStatement( sqlSwitchCIMOM );
			resultSet = stmt.executeQuery();
			while ( resultSet.next() ) {
				String switchWWN = resultSet.getString( "SWITCH_WWN" );
				int cimomId = resultSet.getInt( "CIMOM_ID" );
				map.put( switchWWN, new Integer( cimomId ) );
			}
		} finally {
			try {
				if ( resultSet != null ) 
					resultSet.close();
				if ( stmt != null )
					stmt.close();
				if(dbc != null)
				Server.returnConnection( dbc ); 
			} catch ( SQLException e ) {}
		}

		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return map;
	}

	/**
	 * Look for a mapping of tape library to CIMOM id in the database
	 * @throws SQLException
	 */
	private Hashtable getTapeLibraryCimomMap() throws SQLException {
		// Maps every tape library id, as a decimal string, to a CIMOM id through the namespace
		// join; a later row overwrites an earlier one for the same id.
		String methodName = "getTapeLibrarayCimomMap";
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( this.getClass().getName(), methodName, null );
		}
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		Connection dbc = Server.getConnection();
		Hashtable map = new Hashtable();
		try {
			String sqlTapeLibraryCIMOM = "select tape_library_id, cimom_id from t_res_cimkey_tape_library ct,t_res_cimom2namespace cn where ct.cim_namespace_id = cn.cim_namespace_id";
			stmt = dbc.prepareStatement( sqlTapeLibraryCIMOM );
			resultSet = stmt.executeQuery();
			while ( resultSet.next() ) {
				int tapeId = resultSet.getInt( "TAPE_LIBRARY_ID" );
				int cimomId = resultSet.getInt( "CIMOM_ID" );
				map.put( "" + tapeId, new Integer( cimomId ) );
			}
		} finally {
			try {
				if ( resultSet != null ) 
					resultSet.close();
				if ( stmt != null )
					stmt.close();
				if(dbc != null)
            Server.returnConnection( dbc );
			} catch ( SQLException e ) {}
		}

		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return map;
	}

	/**
	 * For Element Manager, use only IP based url address. The url in TPC DB
	 * uses host name, so convert it here.
	 */
	private String convertToIpAddressBasedUrl( String urlString)
	{
		String methodName = "convertToIpAddressBaseUrl";

		if ( TraceLogger.enableTrace )
		{
			TraceLogger.entry( this.getClass().getName(), methodName, urlString);
		}
		try
		{
			URL url = new URL( urlString);

			String ipAddress = InetAddress.getByName(url.getHost()).getHostAddress();

			int port = url.getPort();
			if ( port < 0 ) {
				// Filling in the default port gives URLs with and without an explicit default port
				// the same table key.
				port = url.getDefaultPort();
			}
			url = new URL(url.getProtocol(), ipAddress,port , url.getFile());

			if ( TraceLogger.enableTrace )
			{
				TraceLogger.traceMessage(3, this.getClass().getName(),  methodName, "version URL: " + url.toString() );
			}

			return url.toString();
		}
		catch ( Exception e)
		{
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, e );
			}
		}
		if ( TraceLogger.enableTrace )
		{
			TraceLogger.exit( this.getClass().getName(), methodName );
		}
		return urlString;
	}

	private String convertToIpAddressBasedUrl61AndAbove( String urlString)
	{
		String methodName = "convertToIpAddressBasedUrl61AndAbove";

		if ( TraceLogger.enableTrace )
		{
			TraceLogger.entry( this.getClass().getName(), methodName, urlString);
		}
		try
		{
			URL url = new URL( urlString);

			// keep only the https prefix and the IP address of the host
			String ipAddress = InetAddress.getByName(url.getHost()).getHostAddress();
			urlString = SVC61_HTTPS_PREFIX + ipAddress; 
		}
		catch ( Exception e)
		{
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( this.getClass().getName(), methodName, e );
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(this.getClass().getName(), methodName);
		}
		return urlString;
	}

	/**
	 * Reads the schema name through a short-lived connection, then rolls back and closes it;
	 * returns null if getting the connection or the schema fails.
	 */
	private String getSchemaName() {
	    DBConnection db = null;
		String schema = null;
	    try {
	        db = ServiceUtils.getConnection();
	        schema = db.getSchema();
	    } catch (Exception e) {
	    } finally {
	        try {
            	if(db!=null) {
                	db.rollback();
                	db.close();
            	}
	        } catch (Exception e) {      	
            }
	    }
		return schema;
	}
}
