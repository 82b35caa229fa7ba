/*
 * Builds WebSphere admin client connector properties for one SOAP host and port, and opens admin
 * clients through reflective proxies of the WebSphere management classes. Connector property keys
 * are read at run time from AdminClient constant fields. They are layered over fixed defaults and
 * filled with credentials from the given client properties plus this object's host and port.
 * connect tries the current client properties first and, if that throws, the pending properties,
 * returning null when neither gives a client. Passwords are decoded when possible and otherwise
 * left as given.
 */
package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.util.ArgsChecker;
import com.ibm.tpc.sso.util.ProxyUtil;
import com.ibm.tpc.sso.util.SoapClientProps;
import com.ibm.tpc.sso.util.WasMBeanHelper;
import com.ibm.tpc.sso.util.WebSphereIntrospector;

import java.util.Properties;

public class SoapConnection {
	static final String className = SoapConnection.class.getName();
	static final SsoTraceLogger logger = SsoTraceLoggerFactory.getLogger();
	private final String host;
	private final int port;
	private final SoapClientProps soapClientProps;
	
	public SoapConnection (String host, int port, SoapClientProps soapClientProps) {
		ArgsChecker.checkString(host, "host");
		ArgsChecker.checkPort(port, "port");
		ArgsChecker.checkNull(soapClientProps, "soapClientProps");
		this.host = host;
		this.port = port;
		this.soapClientProps = soapClientProps;
	}
	
	public HeartBeatChecker getDeferredConnection() throws Exception {
		// The HeartBeatChecker receives an interval of 20000 (20 * 1000) together with this
		// connection.
		long interval = 20 * 1000;
		HeartBeatChecker heartBeatChecker = new HeartBeatChecker(this, interval);
		return heartBeatChecker;
	}
	
	public WebSphereIntrospector.IAdminClient getConnection() throws Exception {
		return HeartBeatChecker.connect(this);
	}
	
	/**
	 * Uses the argument's properties, not necessarily this object's. Any Throwable from building
	 * properties or connecting falls through to the pending properties. Failures are only logged,
	 * so callers must handle a null result, which also comes back when there are no pending
	 * properties.
	 */
	public WebSphereIntrospector.IAdminClient connect(SoapConnection soapConnection) {
		WebSphereIntrospector.IAdminClient ac = null;
		try {
			Properties connectorProps = soapConnection.getConnectorProps();
			soapConnection.printConnectorProps(connectorProps);
			ac = _connect(connectorProps);
		} catch (Throwable t) {
			logger.warn(className, "connect", "Error connecting with remote WAS. ["+t.toString()+"]");
			try {
				Properties pendingProps = soapConnection.getConnectorPropsPending();
				if (pendingProps != null) {
					soapConnection.printConnectorProps(pendingProps);
					ac = _connect(pendingProps);
				}
			} catch (Throwable t2) {
				logger.warn(className, "connect", "Error connecting with remote WAS. ["+t2.toString()+"]");
			}
		}
		return ac; 
	}

	/**
	 * Obtains a proxy for the WebSphere AdminClientFactory from WebSphereIntrospector and asks it
	 * to create a client from the given properties; errors propagate to connect.
	 */
	static WebSphereIntrospector.IAdminClient _connect(Properties props) throws Throwable {
		WebSphereIntrospector.IAdminClientFactory adminClientFactory = (WebSphereIntrospector.IAdminClientFactory) WebSphereIntrospector.getWSProxy(WebSphereIntrospector.instance().com_ibm_websphere_management_AdminClientFactory);
		WebSphereIntrospector.IAdminClient ac = adminClientFactory.createAdminClient(props);
		return ac;
	}

	Properties getConnectorProps() throws Exception {
		Properties p = null;
		p = _getConnectorProps(soapClientProps.getSoapClientProps());
		return p;
	}

	Properties getConnectorProps(String user, String password) throws Exception {
		Properties p = null;
		p = _getConnectorProps(soapClientProps.getSoapClientProps());
		Class adminClientClass = WebSphereIntrospector.instance().com_ibm_websphere_management_AdminClient;
		Object USERNAME = ProxyUtil.getConstantField(adminClientClass, "USERNAME");
		Object PASSWORD = ProxyUtil.getConstantField(adminClientClass, "PASSWORD");
		p.put(USERNAME, user);
		p.put(PASSWORD, decodePassword(password));
		return p;
	}

	/**
	 * Returns null when the client properties hold no pending set, which connect treats as no
	 * fallback.
	 */
	Properties getConnectorPropsPending() throws Exception {
		Properties p = null;
		Properties pendingProps = soapClientProps.getPendingProps();
		if (pendingProps != null) {
			p = _getConnectorProps(pendingProps);
		}
		return p;
	}

	/**
	 * Defaults go in first so that the entries put afterwards win on any shared key. Properties
	 * rejects null values, so a missing loginUserid entry makes put throw NullPointerException.
	 * The port is stored as text, e.g. 1234 becomes "1234".
	 */
	private Properties _getConnectorProps(Properties soapClientProps) throws Exception {
		Class adminClientClass = WebSphereIntrospector.instance().com_ibm_websphere_management_AdminClient;
		Object CONNECTOR_HOST = ProxyUtil.getConstantField(adminClientClass, "CONNECTOR_HOST");
		Object CONNECTOR_PORT = ProxyUtil.getConstantField(adminClientClass, "CONNECTOR_PORT");
		Object USERNAME = ProxyUtil.getConstantField(adminClientClass, "USERNAME");
		Object PASSWORD = ProxyUtil.getConstantField(adminClientClass, "PASSWORD");
		Properties p = new java.util.Properties();
		p.putAll(getDefaultProps()); // load default connector props as base
		p.put(USERNAME, soapClientProps.get("com.ibm.SOAP.loginUserid"));
		p.put(PASSWORD, decodePassword(soapClientProps.getProperty(
				"com.ibm.SOAP.loginPassword")));
		p.put(CONNECTOR_HOST, host);
		p.put(CONNECTOR_PORT, port+""); 

		return p;
	}

	/**
	 * Base settings are a SOAP connector with security enabled, signer certificates not
	 * auto-accepted, and caching left on.
	 */
	private static java.util.Properties getDefaultProps() throws Exception {
		Class adminClientClass = WebSphereIntrospector.instance().com_ibm_websphere_management_AdminClient;
		Object CONNECTOR_TYPE = ProxyUtil.getConstantField(adminClientClass, "CONNECTOR_TYPE");
		Object CONNECTOR_SECURITY_ENABLED = ProxyUtil.getConstantField(adminClientClass, "CONNECTOR_SECURITY_ENABLED");
		Object CONNECTOR_AUTO_ACCEPT_SIGNER = ProxyUtil.getConstantField(adminClientClass, "CONNECTOR_AUTO_ACCEPT_SIGNER");
		Object CACHE_DISABLED = ProxyUtil.getConstantField(adminClientClass, "CACHE_DISABLED");
		Properties p = new java.util.Properties();
		p.put(CONNECTOR_TYPE, "SOAP");
		p.put(CONNECTOR_SECURITY_ENABLED, "true");
		p.put(CONNECTOR_AUTO_ACCEPT_SIGNER, "false");
		p.put(CACHE_DISABLED, "false");
		return p;
	}

	/**
	 * On any Exception from decoding, the error is logged at trace level and the input is returned
	 * unchanged, so plain text passes through as is.
	 */
	static String decodePassword(String probableEncoded) {
		String value = probableEncoded;
		try {
			value = WasMBeanHelper.decodePassword(value);
		} catch (Exception e) {
			logger.trace(className, "decodePassword", e);
		}
		return value;
	}

	/**
	 * Logs host, port and user name only. Any failure, including a reflection error, is swallowed
	 * so that logging never stops a connection attempt.
	 */
	void printConnectorProps(Properties props) {
		try {
			Class adminClientClass = WebSphereIntrospector.instance().com_ibm_websphere_management_AdminClient;
			Object USERNAME = ProxyUtil.getConstantField(adminClientClass, "USERNAME");
			logger.trace(className, "printConnectorProps", 
			"Connector props: "+host+":"+port+"@"+props.get(USERNAME));
		} catch (Throwable t) {
			logger.trace(className, "print", t);
		}
	}
}
