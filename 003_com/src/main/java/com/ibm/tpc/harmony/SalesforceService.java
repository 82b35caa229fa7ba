/*
 * Sends JSON POST requests with Basic authentication to a configured HTTPS host and returns each
 * response body as a string. The constructor builds an HTTP client whose connection manager trusts
 * the certificates in the server's PKCS12 keystore, which is found from the install home directory
 * and the tpc.environment system property. executePost builds a fresh request through
 * createHttpPost for each attempt and retries failures up to RETRY_COUNT times. The last failure
 * becomes a HarmonyException. Host, port and credentials come from Toggles properties only on the
 * install type that Toggles checks; otherwise they are empty. Callers own the instance and close
 * it to release the client.
 */
package com.ibm.tpc.harmony;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.featuretoggle.Toggles;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.util.EntityUtils;

public class SalesforceService implements AutoCloseable {

	private static final String CLS = SalesforceService.class.getName();
    private static ITracer tracer = LogAndTraceManager.getProcessTracer();

    private static int RETRY_COUNT = 3;
    /**
     * Statuses accepted as success are 200, 201, 202 and 204; any other status ends the attempt
     * with an IOException.
     */
    private static final Integer[] RESPONSE_STATUS_OK_CODES = {
		HttpStatus.SC_OK,
		HttpStatus.SC_CREATED,
		HttpStatus.SC_ACCEPTED,
		HttpStatus.SC_NO_CONTENT
	};

	private static final int RESPONSE_STATUS_UNAUTHORIZED = HttpStatus.SC_UNAUTHORIZED;
	private static List<Integer> validResponseCodes = Arrays.asList(RESPONSE_STATUS_OK_CODES);
	private static String DEVICE_SERVER_DIR = "deviceServer";
	private static String WEB_SERVER_DIR =  "webServer";
	private static String WLP_SERVERS_DIR = ".." + File.separator + "wlp" + File.separator + "usr"
			+ File.separator + "servers";
	private static String SERVERS_KEYSTORE_DIR = "resources" + File.separator +  "security";
	private static String KEYSTORE_NAME = "key.p12";
	private static String KEYSTORE_PASSWD = "default";
	private static String KEYSTORE_TYPE = "PKCS12";
    /**
     * Pause in milliseconds between attempts, passed to Thread.sleep. executePost compares
     * retryPeriod with this value to decide whether a 401 stops retrying at once.
     */
    private static long DEFAULT_RETRY_PERIOD = 10;
    /**
     * Shared by all instances. executePost resets it to zero after the final failed attempt and
     * after any pause longer than the default period.
     */
    private static Long lastupdateTime = 0l;

	CloseableHttpClient httpClient;
    long retryPeriod = DEFAULT_RETRY_PERIOD;

	public SalesforceService() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, CertificateException, IOException {
		httpClient =  new DefaultHttpClient(getClientConnectionManager());
	}

	private ClientConnectionManager getClientConnectionManager()
			throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException, CertificateException {
		SSLContext sslContext = SSLContext.getInstance("SSL_TLSv2");
		KeyStore keyStore  = KeyStore.getInstance(KEYSTORE_TYPE);
		String keyStoreFile = getKeyStoreFile();
    	Path keyStorePath = Paths.get(keyStoreFile);
		try (InputStream fis = Files.newInputStream(keyStorePath)) {
			keyStore.load(fis, getKeyStorePasswd().toCharArray());
		}
		// The keystore is used as the trust store, so the server certificate must chain to an
		// entry in it. Only the first trust manager is kept, and the null key managers mean no
		// client certificate is offered.
		TrustManagerFactory trustManagerFactory =  TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(keyStore);
		X509ExtendedTrustManager x509TrustManager = (X509ExtendedTrustManager) trustManagerFactory.getTrustManagers()[0];
		sslContext.init(null, new TrustManager[] { x509TrustManager }, new SecureRandom());
	    SSLSocketFactory sf = new SSLSocketFactory(sslContext, SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	    // Only the https scheme is registered, on the port from getHostPort.
	    // BasicClientConnectionManager holds one connection at a time.
	    Scheme httpsScheme = new Scheme("https", Integer.parseInt(getHostPort()), sf);
	    SchemeRegistry schemeRegistry = new SchemeRegistry();
	    schemeRegistry.register(httpsScheme);
	    ClientConnectionManager cm = new BasicClientConnectionManager(schemeRegistry);
	    return cm;
	}

	/**
	 * Builds home + "/../wlp/usr/servers/" + serverDir + "/resources/security/key.p12". For
	 * example, with tpc.environment "Device_Server" it gives
	 * <home>/../wlp/usr/servers/deviceServer/resources/security/key.p12. Any other value leaves
	 * serverDir empty, which gives "servers//resources".
	 */
	private String getKeyStoreFile() {
		String serverDir = "";
		if ("Device_Server".equals(System.getProperty("tpc.environment"))) {
			serverDir =  DEVICE_SERVER_DIR;
		} else if ("Web Server".equals(System.getProperty("tpc.environment"))) {
			serverDir =  WEB_SERVER_DIR;
		}  
		String tsnmDir = Environment.getEnv().homeDirectory();
		StringBuilder sb = new StringBuilder(tsnmDir);
		sb.append(File.separator).append(WLP_SERVERS_DIR);
		sb.append(File.separator).append(serverDir);
		sb.append(File.separator).append(SERVERS_KEYSTORE_DIR);
		sb.append(File.separator).append(KEYSTORE_NAME);
		return sb.toString();
	}

	private String getKeyStorePasswd(){
		if (Toggles.isSoftLayerInstall()){
			return SRMCrypto.safeDecrypt(Toggles.getSaasProperties().getSaasWlpKeystorePwdEncrypted());
		} else
			return KEYSTORE_PASSWD;
	}

    /**
     * Returns the configured port as text on the checked install type and the empty string
     * otherwise. getClientConnectionManager parses this value with Integer.parseInt as the https
     * port.
     */
    public static String getHostPort() {
    	String port = "";
    	if (Toggles.isSoftLayerInstall()) {
    		port = String.valueOf(Toggles.getSaasProperties().getSaasSalesforcePort());
    	}
    	return port;
    }
		
	/**
	 * Returns the response body of the first attempt that gets an accepted status and a non-null
	 * entity. IOExceptions from execute, from status checks or from reading the entity all go
	 * through the same retry handling.
	 */
	public String executePost(String uri, String params) throws HarmonyException {

		String methodName = "executePost";
		String responseBody = null;
		CloseableHttpResponse httpResp = null;
		int retryCount = RETRY_COUNT;
		do {
			try {
				httpResp = httpClient.execute(createHttpPost(uri, params));
				int statusCode = httpResp.getStatusLine().getStatusCode();
				if (!validResponseCodes.contains(statusCode)) {
					if (statusCode == RESPONSE_STATUS_UNAUTHORIZED && retryPeriod == DEFAULT_RETRY_PERIOD) {
						// Unauthorized with the default retry period: make this the last attempt.
						retryCount = 1;
					}
					throw new IOException("unexpected response status code: " + statusCode);
				}
				HttpEntity entity = httpResp.getEntity();
				// A response without an entity, which a 204 can give, is handled like any other
				// failure and retried.
				if (entity == null) {
					throw new ClientProtocolException("null entity");
				}
				responseBody = EntityUtils.toString(entity);
				EntityUtils.consumeQuietly(entity);
			}
			catch(IOException e) {
				// retryCount starts at 3 and drops by one after each attempt. The first and second
				// failures therefore sleep and retry, and the third reaches this branch with
				// retryCount 1 and throws. A 401 that set retryCount to 1 throws on its first
				// failure.
				if ((retryCount-1) == 0) {
					tracer.warning(CLS, methodName, "execute get exception, stop retry", e);
					lastupdateTime = 0l;
					String errMsg = "Unable to connect to SalesForce service.\n" +
                        "Verify connectivity to Salesforce API via helpdesk.example using a browser.\n";
                    // The exception carries the cause of the IOException rather than the
                    // IOException itself.
                    throw new HarmonyException(errMsg, e.getCause());
				}
				tracer.warning(CLS, methodName, "execute get exception, retrying", e);
				try {
					Thread.sleep(retryPeriod);
					if (retryPeriod > DEFAULT_RETRY_PERIOD) {
						lastupdateTime = 0l;
					}
				} catch (InterruptedException ie) {

				}
			}
			finally {
				// Closing the response on every path hands the single connection back before the
				// next attempt or the return.
				if (httpResp != null) {
					HttpClientUtils.closeQuietly(httpResp);
				}
			}
			// The loop stops once a body has been read or the attempts are used up.
			retryCount--;
		} while (retryCount > 0 && responseBody == null);
		
        return responseBody;
	}
	
	private HttpPost createHttpPost(String uri, String params) {
		String host, port, encoded_creds;
		if (Toggles.isSoftLayerInstall()) {
			host = Toggles.getSaasProperties().getSaasSalesforceHost();
			port = String.valueOf(Toggles.getSaasProperties().getSaasSalesforcePort());
			String user = Toggles.getSaasProperties().getSaasSalesforceUser();
			String pwd = SRMCrypto.safeDecrypt(Toggles.getSaasProperties().getSaasSalesforcePwdEnc());
			String creds = user + ":" + pwd;
			// Credentials are joined as user:password and Base64-encoded from bytes in the
			// platform default charset for the Basic header.
			encoded_creds = Base64.getEncoder().encodeToString(creds.getBytes());
		} else {
			host = "";
			port = "";
			encoded_creds = "";
		}
		String baseUrl = "https://" + host + ":" + port;
		HttpPost httppost = new HttpPost(baseUrl + uri );
		httppost.setHeader(HttpHeaders.AUTHORIZATION, "Basic "+ encoded_creds);
		StringEntity entity = new StringEntity(params, ContentType.APPLICATION_JSON);
		httppost.setEntity(entity);
		return httppost;
	}
	@Override
	public void close() {
        // Closes the client together with its connection manager, so try-with-resources frees the
        // connection.
        if (httpClient != null) {
        	HttpClientUtils.closeQuietly(httpClient);
        }
	}
}
