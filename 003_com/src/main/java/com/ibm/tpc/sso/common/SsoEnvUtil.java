/*
 * Detects the runtime environment from system properties, from the domains of MBean servers
 * registered in this JVM, and from which classes the thread's context class loader can load.
 * Nothing is cached: each check reads its sources again on every call. toString runs all of the
 * checks to give a report with one line per check.
 */
package com.ibm.tpc.sso.common;

import java.util.Arrays;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

public final class SsoEnvUtil {
	static final String CATALINA_HOME = "catalina.home";
	static final String WAS_HOME = "was.install.root";
	static final String TOMCAT_MBEAN_SERVER_DOMAIN = "Catalina";
	static final String WEBSPHERE_MBEAN_SERVER_DOMAIN = "WebSphere";
	static final String lsep = System.getProperty("line.separator");
	static final String ENV_WAS_LIBERTY_PROFILE = "wlp";
	
	/**
	 * The only instance, used for toString; all checks are static.
	 */
	public static final SsoEnvUtil INSTANCE = new SsoEnvUtil();
	
	private SsoEnvUtil() {}
	
	/**
	 * True if the WebSphere install root property is set or any MBean server has the WebSphere
	 * domain.
	 */
	public static boolean isWAS() {
		return (System.getProperty(WAS_HOME) != null || getMBeanServer(WEBSPHERE_MBEAN_SERVER_DOMAIN) != null);
	}
	
	public static boolean isDataServer() {
		// Matches tpc.environment case-insensitively, so "data server" also counts; an unset
		// property gives false.
		String env = System.getProperty("tpc.environment");
		return (env != null && "Data Server".equalsIgnoreCase(env));
	}
	
	public static boolean isTPCR() {
		String env = System.getProperty("tpc.environment");
		return (env != null && "Replication_Server".equalsIgnoreCase(env));
	}
	
	public static boolean isDeviceServer() {
		String env = System.getProperty("tpc.environment");
		return (env != null && "Device_Server".equalsIgnoreCase(env));
	}
	
	public static boolean isWebServer() {
		String env = System.getProperty("tpc.environment");
		return (env != null && "Web Server".equalsIgnoreCase(env));
	}
	
	public static boolean isLibertyProfile() {
		String isLibertyProfile = System.getProperty(ENV_WAS_LIBERTY_PROFILE);
		return (isLibertyProfile != null && "true".equalsIgnoreCase(isLibertyProfile));
	}	
	
	public static boolean isDeviceServerOnLiberty() {
		return isDeviceServer() && isLibertyProfile();
	}	
	
	public static boolean isDeviceServerOnEWAS() {
		return isDeviceServer() && !isLibertyProfile();
	}	
	
	/**
	 * Needs both the device-server environment and the client class on the context class loader.
	 * The class is looked up only when the first test holds.
	 */
	public static boolean isDeviceServerApp() {
		return isDeviceServer() && 
				loadClass("com.ibm.tpc.dmc.tpcclient.TpcClient") !=null;
	}
	
	public static boolean isSMACApp() {
		return isDeviceServer() && 
				loadClass("com.ibm.tpc.smac.rest.base.TpcSmacRestFilter") !=null;
	}
	
	public static boolean isTomcat() {
		return (System.getProperty(CATALINA_HOME) != null || getMBeanServer(TOMCAT_MBEAN_SERVER_DOMAIN) != null);
	}

	public static boolean isTIP() {
		return loadClass("com.ibm.tpc.gui.rest.filter.TpcRestFilter") != null;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(SsoEnvUtil.class.getName());
		sb.append("[").append(lsep)
		.append("isDataServer = ").append(SsoEnvUtil.isDataServer()).append(lsep)
		.append("isDeviceServer = ").append(SsoEnvUtil.isDeviceServer()).append(lsep)
		.append("isTPCR = ").append(SsoEnvUtil.isTPCR()).append(lsep)
		.append("isTIP = ").append(SsoEnvUtil.isTIP()).append(lsep)
		.append("isWAS = ").append(SsoEnvUtil.isWAS()).append(lsep)
		.append("isDeviceServerApp = ").append(SsoEnvUtil.isDeviceServerApp()).append(lsep)
		.append("isSMACApp = ").append(SsoEnvUtil.isSMACApp()).append(lsep)
		.append("isTomcat = ").append(SsoEnvUtil.isTomcat()).append(lsep)
		.append("]");
		return sb.toString();
	}
	
	static MBeanServer getMBeanServer(String domain) {
		MBeanServer ret = null;
		try {
			// A null agent id returns every MBean server registered in this JVM, and the first
			// whose domains include the given one wins. Any error is printed and treated as not
			// found.
			List<MBeanServer> mbeanServers = MBeanServerFactory.findMBeanServer(null);
			if (mbeanServers != null) {
				for (MBeanServer mbeanServer : mbeanServers) {
					String[] domains = mbeanServer.getDomains();
					if (Arrays.asList(domains).contains(domain)) {
						ret = mbeanServer;
						break;
					}
				}
			}
    	} catch (Throwable t) {
    		t.printStackTrace();
    	}
		return ret;
	}
	
	/**
	 * Only ClassNotFoundException maps to null; other errors from loading propagate to the caller.
	 */
	static Class<?> loadClass(String clsName) {
		Class<?> clz = null;
		try {
			clz = Thread.currentThread().getContextClassLoader().loadClass(clsName);
		} catch (ClassNotFoundException cnfe) {
		};
		return clz;
	}	
}
