/*
 * Sends a notification to a CEP rules engine as an HTTPS request on its own thread. The static
 * send methods create a request only while the CEP toggle is on. The constructor converts the
 * payload and, on first use, fills the shared static connection settings: it finds the CEP server
 * in the database, reads credentials from the config service and builds the HTTPS scheme registry.
 * It then starts the thread. run builds a POST for the notification type, executes it with basic
 * authentication, and logs the response or any error instead of throwing.
 */
package com.ibm.tpc.cepevent;

import com.ibm.json.java.JSONObject;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.util.json.Obj2Json;
import com.syrerio.sanmgmt.dbconnparms.data.DBConnPoolParms;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.params.CoreConnectionPNames;

public class EventRequest extends Thread {
	/**
	 * Connection settings are static and filled for all requests, while schemeRegistry or webURL
	 * is still null.
	 */
	private static String cepServer = null;
	private static int cepPort = 0;
	private static String webURL = null;
	private static SchemeRegistry schemeRegistry = null;
	private static String webuser = null;
	private static String webpassword = null;

	private Object objmap;
	private ILogger traceLogger = null;
	private ILogger messageLogger = null;
	/**
	 * Used only by PMCOLLECTION, where it becomes the SSID query parameter.
	 */
	private int deviceId = 0;
	private cepEventNotificationType notifyType = null;
	public enum cepEventNotificationType {
		PMCOLLECTION, PROBECOMPLETE, UPDATETHRESHOLDS, JOBCOMPLETE, JOBEVENT, CREATEDEFAULTALERTS, PROCESSRULES
	}

	private enum cepEventhttpType {
		POST, GET
	}

	/**
	 * Uses the router's shared loggers and device ID 0, which is enough for the notification types
	 * that do not use a device.
	 */
	public static EventRequest send(Object obj, cepEventNotificationType notifyType) {
		return send(obj, Router.msgLogger, Router.traceLogger, notifyType, 0);
	}
	public static EventRequest send(Map<String, Object> m, cepEventNotificationType notifyType, int deviceId) {		
		return send(m, Router.msgLogger, Router.traceLogger, notifyType, deviceId);
	}
	
	/**
	 * Sends the rules to the CEP server, with the configuration server that they refer to; the CEP
	 * server named is the one of the repository, which the request reaches.
	 */
	public static EventRequest sendRules(List<Object> rules, cepEventNotificationType notifyType, String serverName,
			int serverPort, String configServerName, int configServerPort) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("Rules", rules);
		m.put("ConfigServer", configServerName);
		m.put("ConfigServerPort", configServerPort);
		// The map holds the keys Rules, ConfigServer and ConfigServerPort, and device ID 0 is
		// passed.
		return send(m, notifyType, 0);
	}

	public static EventRequest send(Object obj, ILogger mLogger, ILogger tLogger, cepEventNotificationType notifyType,
			int deviceId) {
		// Returns null while the CEP toggle is off, so callers must allow for null. Otherwise the
		// returned request has already been started by its constructor.
		if (Toggles.CEP.isToggleOn()) {
				return new EventRequest(obj, mLogger, tLogger, notifyType, deviceId);
		}
		return null;
	}

	private static void getCredentials() {
		IConfigService configService = null;
		configService = (IConfigService) ServiceRegistry.bindLocal("ConfigService", IConfigService.class);
		// The web user and password for CEP are taken from the database connection pool
		// parameters, not from a separate setting.
		DBConnPoolParms dbcpp = configService.getParms();
		webpassword = dbcpp.getPassword();
		webuser = dbcpp.getUser();
	}

	/**
	 * Order matters: getCEPServer sets webURL and the host and port that run scopes the
	 * credentials to, getCredentials fills the user and password, and getScheme sets the
	 * schemeRegistry that getCcm needs.
	 */
	void initClient() throws KeyManagementException, NoSuchAlgorithmException {
		getCEPServer();
		getCredentials();
		getScheme();
	}

	private EventRequest(Object obj, ILogger mLogger, ILogger tLogger, cepEventNotificationType notifyType, int deviceId) {
		final String methodName = "EventRequest";

		messageLogger = mLogger;
		traceLogger = tLogger;
		this.notifyType = notifyType;
		this.deviceId = deviceId;
		try {
			// A Map payload is kept as it is. Any other object is converted with Obj2Json.toJson,
			// and if that throws, objmap stays null and only a stack trace is printed.
			if (obj instanceof Map) {
				objmap = (Map) obj;
			} else {
				objmap = Obj2Json.toJson(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The setup runs until a CEP server is found; later requests reuse the static server,
		// credentials and scheme registry.
		if (schemeRegistry == null || webURL == null) {
			try {
				initClient();
			} catch (KeyManagementException e) {				
				if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				e.printStackTrace();
			}
		}
		// Starts the thread only after the payload and the static settings are in place, because
		// run reads both.
		start();
	}

	private void getCEPServer() {
		final String methodName = "getCEPServer";
		DBConnection dbc = null;
		Server.ServerCursor sc = null;
		try {
			dbc = ServiceUtils.getConnection();
			Hashtable<ColumnInfo, String> htWhere = new Hashtable<ColumnInfo, String>();
			// server type 12 identifies the CEP server
			htWhere.put(Server.getColumnInfo("SERVER_TYPE"), new Integer(12).toString());
			// Selects Server rows whose SERVER_TYPE column equals the string "12".
			sc = Server.getCursor(dbc, htWhere, null);
			while (sc.next()) {
				Server svr = sc.getAttributes();
				cepServer = svr.getServerName();
				cepPort = svr.getPortNumber();
				webURL = "https://" + cepServer + ":" + cepPort + "/RulesEngine/RULES/CEPService"; 
				break;
			}
		} catch (Exception e) {
			// Errors are logged and not rethrown, so the constructor still starts the thread.
			this.messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
		}finally {
			// The cursor is closed before the connection it reads from.
			try {
				if (sc != null)
					sc.close();
				if (dbc != null)
					dbc.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void run() {
		final String methodName = "run";		
		DefaultHttpClient httpClient = null;	
		Object httpReq = null;
		// Each run makes a new client whose connection manager is built over the shared static
		// scheme registry.
		httpClient = new DefaultHttpClient(getCcm());
		// Basic credentials apply only to the host and port found by getCEPServer.
		httpClient.getCredentialsProvider().setCredentials(new AuthScope(cepServer, cepPort),
				new UsernamePasswordCredentials(webuser, webpassword));
		// The socket read timeout is 600000 ms, which is ten minutes of waiting for data from the
		// CEP server.
		httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 600000);														
		String URLtoUse= null;
		JSONObject event = null;
		switch (this.notifyType) {
		case PMCOLLECTION:
			try {
				// The cast needs objmap to hold a JSONObject. For device ID 57, the URL ends in
				// /sendPM?SSID=57.
				event = (JSONObject) this.objmap; 
				URLtoUse = webURL + "/sendPM?SSID=" + this.deviceId;		
				HttpPost htp = new HttpPost(URLtoUse);
				htp.setHeader("Content-Type", "application/json");
				String postIt = event.serialize();
				// The StringEntity constructor can throw an encoding IOException; if it does,
				// httpReq stays null and nothing is posted.
				StringEntity parms = new StringEntity(postIt);
				if (traceLogger.isLogging()) { 
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Will post to CEP: " + postIt);
				}
				htp.setEntity(parms);
				httpReq = htp;
			} catch (IOException e) {
				messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception for resHp: " + e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				}	
			}
			break;
		case PROBECOMPLETE:
		case JOBCOMPLETE:
		case JOBEVENT:
			// Probe and job results are facts.
			event = new JSONObject();
			// Copies the payload map into a new JSONObject so that it can be serialized; this
			// needs objmap to be a Map.
			event.putAll((Map) this.objmap);
			try {
				HttpPost htp = new HttpPost(webURL + "/sendFact?client=vplug");
				htp.setHeader("Content-Type", "application/json");				
				String postIt = event.serialize();
				StringEntity stringEntityAuth = new StringEntity(postIt);
				if (traceLogger.isLogging()) { 
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Will post to CEP: " + postIt);
				}
				htp.setEntity(stringEntityAuth);
				httpReq = htp;
			} catch (IOException e) {
				messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception for resHp: " + e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				}	
			}	
			break;
		case UPDATETHRESHOLDS:			
			event = new JSONObject();
			event.putAll((Map) this.objmap);
			try {
				// Threshold updates go to their own endpoint, with the same client parameter that
				// facts use.
				HttpPost htp = new HttpPost(webURL + "/updateThresholds?client=vplug");
				htp.setHeader("Content-Type", "application/json");
				String postIt = event.serialize();
				StringEntity stringEntityAuth = new StringEntity(postIt);
				if (traceLogger.isLogging()) { 
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Will post to CEP: " + postIt);
				}
				htp.setEntity(stringEntityAuth);
				httpReq = htp;
			} catch (IOException e) {
				messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception for resHp: " + e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				}	
			}		
			break;
		}
		
		// BasicResponseHandler returns the response body as a string and throws
		// HttpResponseException when the status is 300 or higher.
		ResponseHandler<String> resHdlr = new BasicResponseHandler();															
		String hpRes = null;
		try {
			// If no case built a request, neither branch runs and nothing is sent.
			if (httpReq instanceof HttpGet) {				
				hpRes = httpClient.execute((HttpGet) httpReq, resHdlr);															
			}
			if (httpReq instanceof HttpPost) {
				hpRes = httpClient.execute((HttpPost) httpReq, resHdlr);					
			}						
			if (traceLogger.isLogging()) { 
				traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Post Result: " + hpRes);
			}
		} catch (HttpResponseException e) {
				messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception for resHp: " + e.getMessage());
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "resHp exception status code : " + e.getStatusCode());
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				}		
		} catch (IOException e) {
				messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception for resHp: " + e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
				}	
		}
	}
	
	private void doComplemenetaryAuthentication(DefaultHttpClient httpClient) throws IOException { 
		final String methodName = "doComplemenetaryAuthentication";
		try {
		  String securl = webURL + "/j_security_check";
		  HttpPost httpPostAuth = new HttpPost(securl);
		  httpPostAuth.setHeader("Content-Type", "application/x-www-form-urlencoded");
		  String cred = "j_username=" + webuser + "&j_password=" + webpassword;
		  StringEntity stringEntityAuth = new StringEntity(cred);
		  httpPostAuth.setEntity(stringEntityAuth);			
		  ResponseHandler<String> responseHandlerAuth1 = new BasicResponseHandler();
		  httpClient.execute(httpPostAuth, responseHandlerAuth1);
		} catch (HttpResponseException e) {	
		}
		try {			
		  HttpGet httpgetAuth = new HttpGet(webURL);
		  ResponseHandler<String> responseHandlerAuth2 = new BasicResponseHandler();
		  httpClient.execute(httpgetAuth, responseHandlerAuth2);
		} catch (HttpResponseException e) {	
		  if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception for Auth2: " + e.getMessage());
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Auth2 exception status code : " + e.getStatusCode());
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, EventRequest.class, methodName, e);
			}		
		}
		
	}
	
	/**
	 * Requires getScheme to have run already, since the manager is built over the static
	 * schemeRegistry.
	 */
	private ClientConnectionManager getCcm() {
		ClientConnectionManager cm = null;
		cm = new BasicClientConnectionManager(schemeRegistry);
		return cm;
	}

	private static ClientConnectionManager getScheme() throws NoSuchAlgorithmException, KeyManagementException {
		ClientConnectionManager cm = null;
		  SSLContext sslContext = SSLContext.getDefault();

			 // Uses the JVM's default SSL context with the browser-compatible host name check.
			 SSLSocketFactory sf = new SSLSocketFactory(sslContext, SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		 // 443 is only the default for https URLs that carry no port. webURL always names cepPort
		 // explicitly.
		 Scheme httpsScheme = new Scheme("https", 443, sf);
		 schemeRegistry = new SchemeRegistry();
		  schemeRegistry.register(httpsScheme);
		  cm = new BasicClientConnectionManager(schemeRegistry);
		return cm;
	}	
}
