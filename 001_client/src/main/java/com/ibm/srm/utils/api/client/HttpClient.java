/*
 * Builds and owns one Apache HttpClient that uses TLSv1.2 for https and plain sockets for http,
 * connecting either directly or through a fixed proxy with optional credentials. Each constructor
 * stores the optional timeouts first and then calls one of the two build methods, which read those
 * fields. Both build paths take their connection manager from buildConnectionMgr. The resulting
 * client is handed out by getClient and released by close.
 */
package com.ibm.srm.utils.api.client;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.conn.DefaultProxyRoutePlanner;

public class HttpClient implements AutoCloseable {	
	
	private CloseableHttpClient httpClient=null;
	private static final String TLSv2 = "TLSv1.2";
	/**
	 * -1 marks a timeout as unset, so the build methods leave that value at the library default
	 * instead of writing it into the request config.
	 */
	private int connectTimeout = -1;
	private int socketTimeout = -1;
	
	public HttpClient() throws HttpClientInitException {
		buildClient();
	}
	
	public HttpClient(int connectTimeout, int socketTimeout) throws HttpClientInitException {
		this.connectTimeout = connectTimeout;	// milliseconds
		this.socketTimeout = socketTimeout;	// milliseconds
		
		buildClient();
	}
	
	public HttpClient(String proxyHost, int proxyPort, String proxyUser, String proxyPassword, boolean proxyAuth) throws HttpClientInitException {
		
		buildProxyClient(proxyHost, proxyPort, proxyUser, proxyPassword, proxyAuth);
	}
	
	public HttpClient(String proxyHost, int proxyPort, String proxyUser, String proxyPassword, boolean proxyAuth, int connectTimeout, int socketTimeout) throws HttpClientInitException {
		this.connectTimeout = connectTimeout;	// milliseconds
		this.socketTimeout = socketTimeout;	// milliseconds
		
		buildProxyClient(proxyHost, proxyPort, proxyUser, proxyPassword, proxyAuth);
	}
	
	private void buildProxyClient(String proxyHost, int proxyPort, String proxyUser, String proxyPassword, boolean proxyAuth) throws HttpClientInitException {
		try {
			HttpClientBuilder httpBuilder = HttpClients.custom();
			// A request config is attached only when at least one timeout was given; for example
			// connectTimeout 5000 with socketTimeout -1 sets just the connect timeout.
			if (socketTimeout != -1 || connectTimeout != -1) {
				RequestConfig.Builder config = RequestConfig.custom();
				if (connectTimeout != -1) {
					config.setConnectTimeout(connectTimeout);
				}
				if (socketTimeout != -1) {
					config.setSocketTimeout(socketTimeout);
				}
				httpBuilder.setDefaultRequestConfig(config.build());
			}
		
			HttpHost proxy = new HttpHost(proxyHost, proxyPort);
			// Every request is routed through this proxy host and port, for both http and https
			// targets.
			DefaultProxyRoutePlanner routePlanner = new DefaultProxyRoutePlanner(proxy);
			httpBuilder.setConnectionManager(buildConnectionMgr()).setRoutePlanner(routePlanner).build();
			
			if (proxyAuth) {
				CredentialsProvider credProvider = new BasicCredentialsProvider();
				// The credentials are scoped to the proxy's host and port, so they are offered to
				// the proxy and not to target servers.
				credProvider.setCredentials(new AuthScope(proxyHost, proxyPort), new UsernamePasswordCredentials(proxyUser, proxyPassword));
				httpBuilder.setDefaultCredentialsProvider(credProvider);
			}
			
			httpClient = httpBuilder.build();
		} catch (Exception e) {
			// Any failure, including a missing TLSv1.2 provider, surfaces as
			// HttpClientInitException with the original cause kept.
			throw new HttpClientInitException(e.getMessage(), e);
		}
	}

	private void buildClient() throws HttpClientInitException {
		try {
			HttpClientBuilder builder = HttpClients.custom().setConnectionManager(buildConnectionMgr());
		    if (socketTimeout != -1 || connectTimeout != -1) {
				RequestConfig.Builder config = RequestConfig.custom();
				if (connectTimeout != -1) {
					config.setConnectTimeout(connectTimeout);
				}
				if (socketTimeout != -1) {
					config.setSocketTimeout(socketTimeout);
				}
				
				builder.setDefaultRequestConfig(config.build());
			}
			
			httpClient = builder.build();
		} catch (Exception e) {
			throw new HttpClientInitException(e.getMessage(), e);
		}
	}

	/**
	 * BasicHttpClientConnectionManager holds a single connection, so requests through the built
	 * client are handled one at a time.
	 */
	private BasicHttpClientConnectionManager buildConnectionMgr() throws NoSuchAlgorithmException, KeyManagementException {
		SSLContext sslContext = SSLContext.getInstance(TLSv2);
		
		// Null key and trust managers make the context use the JVM's default key store and trust
		// store.
		sslContext.init(null, null, new SecureRandom());
		
		// The default hostname verifier checks that the server certificate matches the requested
		// host.
		SSLConnectionSocketFactory sslFactory = new SSLConnectionSocketFactory(sslContext, SSLConnectionSocketFactory.getDefaultHostnameVerifier());
		
		// Maps URI schemes to socket factories: https goes through the TLSv1.2 factory and http
		// through a plain socket.
		Registry<ConnectionSocketFactory> register = RegistryBuilder.<ConnectionSocketFactory>create().register("https", sslFactory).register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
		
		return new BasicHttpClientConnectionManager(register);
	}
	
	/**
	 * Returns the client built in the constructor; closing this wrapper closes that same client.
	 */
	public CloseableHttpClient getClient() {
		return httpClient;
	}

	@Override
	public void close() throws Exception {
		httpClient.close();		
	}

}
