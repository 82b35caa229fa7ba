/*
 * Obtains an LTPA credential by POSTing the caller's parameters over HTTPS to the authentication
 * service, using the host and secure port that WebPorts caches for the default web host.
 * authenticate builds the URL with getAuthnServiceURL and passes it with the parameters to a
 * RESTCall. Each failure is mapped to a SingleSignOnException by one of two static handlers. Both
 * handlers always throw, so the method returns only when the call itself completed.
 */
package com.ibm.tpc.sso.tip;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;
import com.ibm.tpc.sso.common.SsoTraceLogger;
import com.ibm.tpc.sso.common.SsoTraceLoggerFactory;
import com.ibm.tpc.sso.common.TPCSSO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * WebLoginModule class
 *
 */
public class WebLoginModule implements TPCSSO {
	static final String className = WebLoginModule.class.getName();
	static final String TPC_AUTHN_SERVICE_URI = "/srm/TPC/authnSvc";
	
	static final SsoTraceLogger traceLogger = SsoTraceLoggerFactory.getLogger();

	public LtpaCredential authenticate(Map<String, ?> params) throws SingleSignOnException {
		final String method = "authenticate";
		traceLogger.entry(className, "authenticate");
		LtpaCredential ltpaCredential = null;
		try {
			// get web service URL
			URL authnSvc = getAuthnServiceURL();
			
			// REST call
			RESTCall restCall = new RESTCall(authnSvc, RESTCall.Method.POST, params);
			
			ltpaCredential = restCall.call(LtpaCredential.class);
		} catch (IOException ioe) {
			handleIOException(ioe, "authenticate");
		} catch (RESTException re) {
			handleRESTException(re, "authenticate");
		} finally {
	        traceLogger.exit(className, "authenticate");
		}
		
		return ltpaCredential;
	}
	
	/**
	 * Looks up the host and port through WebPorts, which reloads from the database when nothing is
	 * cached for the type, and joins them with the fixed service path: host h and port 9443 give
	 * an HTTPS URL for h:9443/srm/TPC/authnSvc.
	 */
	private URL getAuthnServiceURL() throws MalformedURLException {
		HostPort webHostPort = WebPorts.getWebHostPort(WebPorts.WEBPORT.WC_defaulthost_secure);
		assert null != webHostPort : "WEB's defaultHost and port must be set in T_RES_SERVER.";
		return new URL(
				RESTCall.Protocol.HTTPS.name(),
				webHostPort.getHost(),
				webHostPort.getPort(),
				TPC_AUTHN_SERVICE_URI);
	}
	
	private static void handleIOException(IOException ioe, String methodName) throws SingleSignOnException {
		final String method = methodName;
		traceLogger.trace(className, method, ioe);
		throw new SingleSignOnException(
				new TPCMessage("HWNAU0018E", new String[]{}),
				SingleSignOnException.SSO_WEB_CONNECTION_FAILED);
	}
	
	private static void handleRESTException(RESTException re, String methodName) throws SingleSignOnException {
		final String method = methodName;
		traceLogger.trace(className, method, re);
		
		Throwable cause = re.getCause();
		// A SingleSignOnException carried as the cause is rethrown unchanged, so its own message
		// and code reach the caller; any other cause becomes the generic unknown-error code.
		if (cause instanceof SingleSignOnException) {
			throw (SingleSignOnException) cause;
		} else {
			throw new SingleSignOnException(
					new TPCMessage("HWNAU0019E", new String[]{}),
					SingleSignOnException.SSO_UNKNOWN_ERROR);
		}		
	}
}
