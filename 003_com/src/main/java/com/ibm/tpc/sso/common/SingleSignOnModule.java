package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;
import com.ibm.tpc.sso.tip.HostPort;
import com.ibm.tpc.sso.tip.WebPorts;
import com.ibm.tpc.sso.util.ArgsChecker;

import java.util.Map;

/**
 * Implements a LoginModule that delegates to FallbackLoginModule,
 * WebThenLocalWASLoginModule or WebSphereLoginModule, based on the
 * fallback parameter and whether the web ports are configured.
 */
public class SingleSignOnModule implements TPCSSO {
	static final String className = SingleSignOnModule.class.getName();
	static final SsoTraceLogger traceLogger = SsoTraceLoggerFactory.getLogger();

	/**
	 * If the fallBack key is found in the Map, then the
	 * <code>FallbackLoginModule.authenticate()</code> method is called. Otherwise,
	 * the delegate LoginModule is called.
	 * 
	 * @param params -
	 *            a Map of parameters for LoginModule
	 * @return LtpaCredential object.
	 * @see {@link #getLoginModule(Map)}
	 */
	public LtpaCredential authenticate(Map<String, ?> params)
		throws SingleSignOnException {
		final String methodName = "authenticate";
		traceLogger.entry(className, methodName);
		ArgsChecker.checkNull(params, "params");
		LtpaCredential ret = null;
		try {
			// A new delegate module is chosen and created for each call.
			TPCSSO loginModule = getLoginModule(params);
			ret = loginModule.authenticate(params);
		} finally {
			traceLogger.exit(className, methodName);
		}
		return ret;
	}
	
	/**
	 * If the fallBack key is found in the Map, then the
	 * <code>FallbackLoginModule</code> is returned. Otherwise, the
	 * delegate LoginModule is determined by the value of
	 * <code>isWebConfigured()</code>. If it is true, then 
	 * <code>WebThenLocalWASLoginModule</code> is returned. Otherwise,
	 * <code>WebSphereLoginModule</code> is returned.
	 */
	private static TPCSSO getLoginModule(Map<String, ?> params) {
		final String methodName = "getLoginModule";
		traceLogger.entry(className, methodName);
		TPCSSO ret = null;
		// Fallback mode is on only when the value's string form parses as "true" ignoring case;
		// the key holding a null value throws NullPointerException.
		boolean isFallback = params.containsKey("isFallBack") && 
			Boolean.valueOf(params.get("isFallBack").
				toString()).booleanValue();
		boolean isWebConfigured = isWebConfigured();
		// Fallback takes priority over web configuration.
		if( isFallback ) {
			ret = new FallbackLoginModule();
		} else if( isWebConfigured ) {
			ret = new WebThenLocalWASLoginModule();
		} else {
			ret = new WebSphereLoginModule();
		}
		traceLogger.trace(className, methodName, "loginModule name=" 
				+ ret.getClass().getName());
		traceLogger.exit(className, methodName);
		return ret;
	}

	/**
	 * <code>true</code> if web ports are configured,
	 * <code>false</code> otherwise.
	 */
	static boolean isWebConfigured() {
		final String methodName = "isWebConfigured";
		traceLogger.entry(className, methodName);
		
		// Web is counted as configured only when the secure default-host port is known.
		HostPort hp = WebPorts.getWebHostPort(WebPorts.WEBPORT.WC_defaulthost_secure);
		traceLogger.trace(className, methodName, "WebPort: " + hp);
		traceLogger.exit(className, methodName);
		return (null != hp);
	}
}
