/*
 * Builds a JAX-RS client pinned to TLSv1.2 with the data model message body providers registered,
 * together with the https URL prefix and optional token for a named service. The service address
 * comes from services.properties in the node configuration directory. If that file is missing or
 * lacks a needed key, the address comes from libertyServices.properties instead, and a third
 * constructor takes the URL directly. The class also makes request IDs from a prefix computed once
 * at class load and a synchronized counter shared by all instances.
 */
package com.ibm.srm.utils.api.client;

import com.ibm.srm.utils.api.jaxrs.DataModelMessageBodyJSONProvider;
import com.ibm.srm.utils.api.jaxrs.DataModelMessageBodyProvider;
import com.ibm.srm.utils.runtime.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.Properties;
import java.util.Random;

import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;

/**
 * JAX-RS client for a service configured in the node's service properties.
 *
 */
public class JAXRSClient implements AutoCloseable {

	public  static final String  SCHEME =                       "https";
	public  static final String  PROTOCOL =                     SCHEME + "://";
	public  static final String  REQUESTID_HEADER =             "RequestID";
	
	private static final String  REQUESTID =  					"reqid";
	/**
	 * Computed once when the class is initialised and shared by every request ID from this JVM.
	 */
	private static String        REQUESTID_PREFIX =             getRequestIDPrefix();
	/**
	 * Shared by every instance; it is only read and incremented through getNextCounter.
	 */
	private static long          counter =                      0;
	
	public  static final String  NAMESPACE =                    "namespace";
	public  static final String  CLUSTER =                      "cluster";
	public  static final String  PORT =                         "port";
	public  static final String  HOST =                         "host";
	public  static final String  TOKEN =						"token";
	public  static final String  TLSV12 =                       "tlsv12";
	
	public  static final String  configFileName =               "services.properties";
	public  static final String  configDir =                    "conf";
	
	public  static final String  localConfigFileName =          "libertyServices.properties";
	
	private Client               client =                       null;  // jax-rs client with initialized cxt and hostname verifier
	private String               urlPrefix =                    null; // https://hostname[:port]
	private String               token =                        null; // token from service properties
	
	// define defaults for timeouts
	public static final int JAXRS_DEFAULT_CONNECTION_TIMEOUT_MS = 30000;
	public static final int JAXRS_DEFAULT_READ_TIMEOUT_MS = 60000;
	
	public JAXRSClient(String serviceName) throws JAXRSClientInitException {
		this(serviceName, false, -1, -1);
	}
	
	/**
	 * Host and port are resolved before the client is built, so a configuration failure stops
	 * construction before any client exists. When setTimeout is false the given timeouts are
	 * ignored and none are set.
	 */
	public JAXRSClient(String serviceName, boolean setTimeout, int connectionTimeout, int socketTimeout) throws JAXRSClientInitException {
		// get client and build url & context
		setHostNameAndPort(serviceName);
		if (setTimeout) {
			init(connectionTimeout, socketTimeout);
		} else {
			init(-1, -1);
		}
	}
	
	/**
	 * The URL is used unchanged as the prefix and no token is read, so getToken returns null for
	 * clients built this way.
	 */
	public JAXRSClient(String serviceURL, int connectionTimeout, int socketTimeout) throws JAXRSClientInitException {
	    init(connectionTimeout, socketTimeout);
	   
	    this.urlPrefix = serviceURL;
	}
	
	private void init(int connectionTimeout, int socketTimeout) throws JAXRSClientInitException {
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("TLSv1.2");
			// Null arguments make the context use the JVM's default key managers, trust managers
			// and random source.
			sslContext.init(null, null, null);			
		} catch (NoSuchAlgorithmException | KeyManagementException e) {
			throw new JAXRSClientInitException(e.getMessage(), e);
		}		

		ClientBuilder builder = ClientBuilder.newBuilder().sslContext(sslContext).register(new DataModelMessageBodyProvider()).register(new DataModelMessageBodyJSONProvider());
		// The same timeout is written under several property names so that it reaches whichever
		// JAX-RS implementation ClientBuilder resolves to.
		if (connectionTimeout != -1) {
			builder.property("jersey.config.client.connectTimeout", connectionTimeout);
			builder.property("com.ibm.ws.jaxrs.client.connection.timeout", connectionTimeout);
			builder.property("http.connection.timeout", connectionTimeout);
		}
		if (socketTimeout != -1) {
			builder.property("jersey.config.client.readTimeout", socketTimeout);
			builder.property("com.ibm.ws.jaxrs.client.receive.timeout", socketTimeout);
			builder.property("http.receive.timeout", socketTimeout);
		}
		
		client = builder.build();
	}
	
	/**
	 * Builds "reqid-<local host address>-<process name>". Any part that is empty or whose lookup
	 * throws is replaced by a random long, so the prefix always has three parts and class
	 * initialisation does not fail here.
	 */
	private static String getRequestIDPrefix() {
		Random random = new Random();
		StringBuilder bld = new StringBuilder();
		bld.append(REQUESTID);
		
		
		try {
			InetAddress localHost = InetAddress.getLocalHost();	
			String ipAddress = localHost.getHostAddress();
			if ((ipAddress == null) || (ipAddress.isEmpty())) {
				bld.append("-").append(random.nextLong()); 
			} else {
				bld.append("-").append(ipAddress);
			}
		}
		catch (Throwable ignore) {
			bld.append("-").append(random.nextLong());			
		}
		
		try {
			String name = ManagementFactory.getRuntimeMXBean().getName();
			
			if ((name == null) || (name.isEmpty())) {
				bld.append("-").append(random.nextLong());
			} else {
				int idx = name.indexOf("@");
				// idx > 0 keeps a name that starts with '@' whole instead of cutting it to an
				// empty string.
				if (idx > 0) {
					name = name.substring(0, idx);
				}
				bld.append("-").append(name);
			}
		}
		catch (Throwable ignore) {
			bld.append("-").append(random.nextLong());
		}
		
		return bld.toString();
	}
	
	/**
	 * Synchronized so concurrent callers never get the same value; the counter starts at 0 and is
	 * never reset.
	 */
	private static synchronized long getNextCounter() {
		return counter++;
	}
	
	public static String getRequestID(String service, String method) {
		// The result is prefix-app-service-method-n. For example, with no app name, service
		// "users" and method "get", the third call gives "<prefix>--users-get-2", where the empty
		// app name leaves two dashes together.
		String clientName = (Environment.getK8sAppName() != null) ? Environment.getK8sAppName() : "";
		return new StringBuilder(REQUESTID_PREFIX).append("-").append(clientName).append("-").append(service).append("-").append(method).append("-").append(getNextCounter()).toString();
	}
	
	@Override
	public void close() throws Exception {
		client.close();
	}
	
	public static final Properties loadProperties(String propFile) throws IOException {
		// Load the file from the node configuration directory
		try (FileInputStream fis = new FileInputStream(new File(Environment.getNodeConfigurationDirectory(), propFile))) {
			Properties properties = new Properties();
			properties.load(fis);
			return properties;		
		}
	}	
	
	private void setHostNameAndPort(String serviceName) throws JAXRSClientInitException {
		String host=null;
		// -1 means no port is appended to the url
		int port=-1;
		  
		try {
			Properties svcProperties = loadProperties(configFileName);
			
			// if hostname given directly, use it -- this allows override of namespace
			// and cluster for specific services
			host = (String) svcProperties.get(serviceName + "." + HOST);
			
			if ((host == null) || host.isEmpty()) {
			    String pStr = Objects.requireNonNull((String) svcProperties.get(NAMESPACE),
				"namespace is required in conf/services.properties");
                String cluster = Objects.requireNonNull((String) svcProperties.get(CLUSTER),
                "cluster is required in conf/services.properties");
                // Without a direct host the name is service.namespace.cluster; for example service
                // "users", namespace "ns" and cluster "c1" give "users.ns.c1", and the port is
                // then read from "users.port".
                StringBuffer hostBuf = new StringBuffer(serviceName).append(".").append(pStr).append(".").append(cluster);
                host = hostBuf.toString();
			
                pStr = Objects.requireNonNull((String) svcProperties.get(serviceName + "." + PORT),
                "port is required in conf/services.properties");
                port = new Integer(pStr);
				
			} else {
				String pStr = Objects.requireNonNull((String) svcProperties.get(PORT),
				"port is required in conf/services.properties");
				
				port = new Integer(pStr);
			}
			
			// optional token
			token = svcProperties.getProperty(TOKEN);

		} catch (IOException | NullPointerException e) {
		    // "offer" alternative properties file with hostname and port specific to rest service
		    try {
		        // Reached when services.properties can't be read or when requireNonNull finds a
		        // required key missing and throws NullPointerException. The fallback file must
		        // supply both "<service>.host" and "<service>.port", and the token stays null on
		        // this path.
		        Properties svcProperties = loadProperties(localConfigFileName);
		        host = Objects.requireNonNull( (String) svcProperties.get(serviceName + "." + HOST),
		            "host is required in conf/libertyServices.properties");
		        String pStr = Objects.requireNonNull( (String) svcProperties.get(serviceName + "." + PORT),
		            "port is required in conf/libertyServices.properties");
		        
		        port = new Integer(pStr);
		    } catch (IOException e1) {
		        // Only an unreadable fallback file is turned into JAXRSClientInitException.
		        throw new JAXRSClientInitException("Couldn't load service properties.");
		    }
		}
			
		urlPrefix = PROTOCOL + host + ((port != -1) ? ":" + port : "");
	}
	
	public Client getClient() {
		return client;
	}

	public String getUrlPrefix() {
		return urlPrefix;
	}
	
	public String getToken() {
		return token;
	}
}
