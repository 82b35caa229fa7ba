/*
 * Fetches a report page over HTTPS from a server's /srm web application and returns it as a
 * string. download first calls establishConnection, which builds a client on the TLS 1.2
 * connection manager from getClientConnectionManager and logs in with a form post. callURI then
 * issues a GET on that same client, so the login session applies to it. Each download builds a
 * fresh client and logs in again, and every failure surfaces as a TPCException.
 */
package com.ibm.tpc.reporting;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class DownloadReport
{
	public static final String PROTOCOL = "https";

	private String baseURL = null;

	private String hostName = null;
	
	private String username = null; 
	
	private String password = null;
	
	private int port;
  
	public DownloadReport(String ipAddr, int port, String username, String password) {
		hostName = ipAddr;
		this.port = port;
		baseURL = "https://" + hostName + ":" + port + "/srm";
		this.username = username;
		this.password = password;
	}

	public String download(String relativePathToReport) throws TPCException {
		// establish connection
		InputStream input = null;
		String html = null;

		try {
			// The GET must go through this same client because the client keeps the session cookie
			// that the login post received.
			DefaultHttpClient httpClient = establishConnection(hostName, port, username, password);
			HttpEntity httpEntity = callURI(httpClient, baseURL + relativePathToReport);

			// read http response content
			input = httpEntity.getContent();
			// IOUtils.toString without a charset decodes with the platform default encoding.
			html = IOUtils.toString(input);
		} catch (IOException e) {
			// TPCExceptions from the two helpers pass through unchanged; only read errors are
			// wrapped here, naming the full URL.
			throw new TPCException(new TPCMessage("GEN7112E", new String[] { baseURL + relativePathToReport }), e);
		}
		return html;
	}
	
	private DefaultHttpClient establishConnection(String hostname, int port, String username, String password) throws TPCException{
		DefaultHttpClient httpClient = new DefaultHttpClient(getClientConnectionManager());
		HttpHost httpHost = new HttpHost(hostname, port, PROTOCOL);
		// The default host lets the relative login path below resolve to this server.
		httpClient.getParams().setParameter(ClientPNames.DEFAULT_HOST, httpHost);
		// Reads fail after 600000 ms, which is ten minutes, without data from the server.
		httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 600000);
		try{	  
			HttpPost authpost = new HttpPost("/srm/j_security_check");   
			List <BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(2);   
			nameValuePairs.add(new BasicNameValuePair("j_username",username));   	
			nameValuePairs.add(new BasicNameValuePair("j_password",password)); 
			authpost.setEntity(new UrlEncodedFormEntity(nameValuePairs));			
			HttpResponse httpResponse = httpClient.execute(authpost);		
			HttpEntity responseEntity = httpResponse.getEntity();
			String strResponse = EntityUtils.toString(responseEntity);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// BasicClientConnectionManager hands out a single connection, so the login response
			// must be fully consumed before callURI can reuse it.
			EntityUtils.consume(responseEntity);	
			// Login counts as successful only when the server answers with a 302 redirect and an
			// empty body; any other status, such as 200, raises GEN7112E with the status and body
			// attached.
			if (statusCode != 302 || !strResponse.equals("")) {	
				throw new TPCException(new TPCMessage("GEN7112E", new String [] {httpHost.toHostString()}), new Exception("status code: " + statusCode + ", response: " + strResponse));
			} else {
				return httpClient;
			}
		} 	catch (Exception e) {
			// The TPCException thrown above is rethrown as is; every other error is wrapped with
			// the host string.
			if ( e instanceof TPCException){
				throw (TPCException) e;
			} else {
				throw new TPCException (new TPCMessage("GEN7112E", new String [] {httpHost.toHostString()}), e);
			}	
		}
	}
	
	private HttpEntity callURI(HttpClient httpClient, String uri) throws TPCException {
		HttpEntity httpEntity = null;
		try {
			HttpGet httpGet = new HttpGet(uri);
			httpGet.addHeader("accept", "text/html");
			HttpResponse response = httpClient.execute(httpGet);   	
			// A non-200 status aborts the request, which releases the connection, and reports the
			// status code and reason phrase.
			if (response != null && response.getStatusLine().getStatusCode() != 200) {
				// throw exception if the request failed
				httpGet.abort();					
				throw new TPCException(new TPCMessage ("GEN7112E", new String [] {uri.toString()}), 
		            new Exception ("HTTP status: " + response.getStatusLine().getStatusCode() + " - " + response.getStatusLine().getReasonPhrase()));
			} 
			httpEntity = response.getEntity();
		}catch (ClientProtocolException e) {
			throw new TPCException(new TPCMessage ("GEN7112E", new String [] {uri.toString()}), e);
		}catch (IOException e) {
			throw new TPCException(new TPCMessage ("GEN7112E", new String [] {uri.toString()}), e);
		}
		return httpEntity;
	}	
	
	private ClientConnectionManager getClientConnectionManager() throws TPCException{
		ClientConnectionManager connectionManager = null;
		try {			
			// register SSL context with the default trust managers
			SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
			// Null key and trust managers select the JSSE defaults, so no client certificate is
			// sent and the JVM's default trust store checks the server.
			sslContext.init(null, null, new SecureRandom());

			// verify the server host name
			SSLSocketFactory sslSocketFactory = new SSLSocketFactory(sslContext, SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			// Only the "https" scheme is registered, with this instance's port as its default.
			Scheme httpsScheme = new Scheme(PROTOCOL, port, sslSocketFactory);
			SchemeRegistry schemeRegistry = new SchemeRegistry();   
			schemeRegistry.register(httpsScheme);         				
			connectionManager = new BasicClientConnectionManager(schemeRegistry);	
		} catch (NoSuchAlgorithmException e) {
			// GEN7113E covers both a missing TLSv1.2 provider and a failed context initialisation.
			throw new TPCException(new TPCMessage("GEN7113E", null), e);
		} catch (KeyManagementException e) {
			throw new TPCException(new TPCMessage("GEN7113E", null), e);
		}	
		return connectionManager;
	}
}
