/*
 * Caches, per WEBPORT type, the host and port read from the server table, so that callers such as
 * the login module can build service URLs. One private instance holds a synchronized map that
 * initWebPorts fills. getWebHostPort reloads it whenever the requested type is missing, and
 * getWebPorts reloads it on request and returns a read-only view. Both public methods are static
 * synchronized, so a reload and the lookup that follows it run under the class lock and cannot
 * interleave with another reload.
 */
package com.ibm.tpc.sso.tip;

import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.sso.common.SsoTraceLogger;
import com.ibm.tpc.sso.common.SsoTraceLoggerFactory;
import com.ibm.tpc.sso.service.IOUtil;
import com.ibm.tpc.sso.util.ArgsChecker;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * WebPorts singleton class
 *
 */
public final class WebPorts {
	static final String className = WebPorts.class.getName();
	static final SsoTraceLogger traceLogger = SsoTraceLoggerFactory.getLogger();
	
	public static enum WEBPORT {
		WC_defaulthost_secure(10);
		
		private final int serverType;
		private WEBPORT(int serverType) {
			this.serverType = serverType;
		}
		
		public int getServerType() {
			return this.serverType;
		}
		
		/**
		 * Searches the constants linearly: value(10) gives WC_defaulthost_secure, and any number
		 * that no constant carries gives null.
		 */
		public static WEBPORT value(int serverType) {
			WEBPORT ret = null;
			for (WEBPORT t : WEBPORT.values()) {
				if (t.serverType == serverType) {
					ret = t;
					break;
				}
			}
			
			return ret;
		}
	}
	
	// SERVER_NAME => host 
	static final String webPortsSql = new StringBuilder("")
		.append("SELECT ")
		.append("SERVER_TYPE").append(',')
		.append("SERVER_NAME").append(',')
		.append("PORT_NUMBER")
		.append(" FROM ").append(Server.getTablename())
		.append(" WHERE ")
		.append("SERVER_TYPE").append(" in (").append(WEBPORT.WC_defaulthost_secure.serverType).append(")")
		.append(" ORDER BY ").append("SERVER_TYPE").toString(); 
	
	/**
	 * The map is wrapped as synchronized so that setWEBPort, which does not take the class lock,
	 * still writes through the map's own lock.
	 */
	private final Map<WEBPORT,HostPort> webPorts = Collections.synchronizedMap(new HashMap<WEBPORT, HostPort>());
		
	static final WebPorts SINGLETON = new WebPorts();
	
	public static synchronized HostPort getWebHostPort(WEBPORT type) {
		final String methodName = "getWebHostPort";
		traceLogger.entry(className, methodName);
		ArgsChecker.checkNull(type, "type");
		
		traceLogger.trace(className, methodName, "Get WEBPORT.serverType=" + type.getServerType());
		traceLogger.trace(className, methodName, "Original state for webPorts map=" + SINGLETON.webPorts);
		// A miss triggers a full reload, so while the table has no row for the type, every call
		// queries the database again and still returns null.
		if (null == SINGLETON.webPorts.get(type)) {
			getWebPorts(true);
			
			traceLogger.trace(className, methodName, "Updated state for webPorts map=" + SINGLETON.webPorts);
		}
		traceLogger.exit(className, methodName);
		
		return SINGLETON.webPorts.get(type);
	}
	
	public static synchronized Map<WEBPORT,HostPort> getWebPorts(boolean refresh) {
		final String methodName = "getWebPorts";
		traceLogger.entry(className, methodName);
		
		traceLogger.trace(className, methodName, "Refresh=" + refresh);
		if (refresh) {
			SINGLETON.initWebPorts();
		}
		traceLogger.exit(className, methodName);
		
		// The result is a view of the live map, so a later reload also changes what earlier
		// callers see through it.
		return Collections.unmodifiableMap(SINGLETON.webPorts);
	}
	
	/**
	 * Writes straight into the cache without touching the database; the next reload clears this
	 * entry unless the table also has a row for that type.
	 */
	static void setWEBPort(WEBPORT webPort, HostPort hostPort) {
		SINGLETON.webPorts.put(webPort, hostPort);
	}
	
	/**
	 * Private constructor, singleton.
	 */
	private WebPorts() {
	}
	
	/**
	 * Init WebPorts singleton class.
	 */
	private void initWebPorts() {
		final String methodName = "initWebPorts";
		
		traceLogger.entry(className, methodName);
		traceLogger.trace(className, methodName, "webPortsSql=" + webPortsSql);
		
		// Clearing first means that if the query fails, the map is left empty or partly filled,
		// and lookups return null rather than old values.
		webPorts.clear();
		try {
			Connection connection = null;
			Statement stmt = null;
			ResultSet rs = null;
			try {
				connection = IOUtil.getAConnection();
				stmt = connection.createStatement();
				
				rs = stmt.executeQuery(webPortsSql);
				while (rs.next()) {
					int serverType = rs.getInt("SERVER_TYPE");
					String host = rs.getString("SERVER_NAME");
					int port = rs.getInt("PORT_NUMBER");
					traceLogger.trace(className, methodName, "Attributes retrieved: serverType=" + serverType + " host=" + host + " port=" + port);
					
					// The query selects only the server type listed in WEBPORT, so a constant
					// matches each row. When there are several rows of one type, the last one read
					// replaces the earlier ones.
					WEBPORT tp = WEBPORT.value(serverType);
					traceLogger.trace(className, methodName, "Retrieved WEBPORT.serverType=" + tp.getServerType());
					webPorts.put(tp, new HostPort(host, port));
				}
			} finally {
				IOUtil.safeClose(rs, stmt, connection);
			}
		} catch (Exception e) {
			traceLogger.trace(className, methodName, e.getMessage());
			e.printStackTrace();
		} finally {
	        traceLogger.exit(className, methodName);
		}
	}
}
