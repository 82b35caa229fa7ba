/*
 * Fetches JSON over HTTPS from a host whose address, port and login come from the
 * "STORAGE_INSIGHTS" property set, read through a locally bound ConfigService and cached in static
 * state that is reloaded after twelve hours or once its timestamp is reset to zero. Each instance
 * builds a client that trusts the certificates in a PKCS12 keystore under the server directory,
 * and executeGet retries failed requests. Static helpers open a short-lived instance in
 * try-with-resources to query the flag, machine-type and inventory endpoints. On failure they
 * trace and append the exception to an alert file, which a later success deletes. Each credential
 * reload also refreshes the two-way machine-type pair map.
 */
package com.ibm.tpc.harmony;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.featuretoggle.Toggles;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.util.EntityUtils;

public class HarmonyService implements AutoCloseable {
	
	/**
	 * Full class name used when tracing from the static helpers; the instance methods trace with
	 * the simple name below.
	 */
	private static final String CLS = HarmonyService.class.getName();
	
	private static ITracer tracer = LogAndTraceManager.getProcessTracer();
	private static final String className = HarmonyService.class.getSimpleName();
	private static final String W3_PASSWORD_ATTRIBUTE = "W3_PASSWORD";
	private static final String W3_USER_ID_ATTRIBUTE = "W3_USER_ID";
	private static final String SMARTCARE_PORT_ATTRIBUTE = "SMARTCARE_PORT";
	private static final String SMARTCARE_HOST_ATTRIBUTE = "SMARTCARE_HOST";

	private static final String CONFIG_DATA_CONTEXT = "STORAGE_INSIGHTS";
	/**
	 * Cache of every property in the config context, shared by all instances; an empty map means
	 * the last load failed, and the next call tries again.
	 */
	private static HashMap<String, String> harmonyCredentials = null;

	/**
	 * Only these statuses count as success; any other status is turned into an IOException so that
	 * it goes through the retry path.
	 */
	private static final Integer RESPONSE_STATUS_OK_CODES[] = { 200, 201, 202, 204 };
	private static final int RESPONSE_STATUS_UNAUTHORIZED = 401;
	private static List<Integer> validResponseCodes = Arrays.asList(RESPONSE_STATUS_OK_CODES);

	private static String DEVICE_SERVER_DIR = "deviceServer";
	private static String WEB_SERVER_DIR = "webServer";
	private static String WLP_SERVERS_DIR = ".." + File.separator + "wlp" + File.separator + "usr" + File.separator
			+ "servers";
	private static String SERVERS_KEYSTORE_DIR = "resources" + File.separator + "security";
	private static String KEYSTORE_NAME = "key.p12";
	private static String KEYSTORE_PASSWD = "default";
	private static String KEYSTORE_TYPE = "PKCS12";
	/**
	 * Each machine type maps to its paired type in both directions, so a lookup works from either
	 * side; the two seeded entries are there even if the list endpoint never answers.
	 */
	private static HashMap<String, String> fixMachineTypes = new HashMap<String, String>();
	static {
		fixMachineTypes.put("2145", "2147");
		fixMachineTypes.put("2147", "2145");
	}

	/**
	 * 12 * 60 * 60 * 1000 = 43,200,000 ms, compared against the age of lastupdateTime.
	 */
	private static int REFRESH_INTERAL = 12 * 60 * 60 * 1000; // 12 hours
	/**
	 * Total number of attempts executeGet makes, the first one included.
	 */
	private static int RETRY_COUNT = 3;
	/**
	 * Milliseconds slept between attempts; only this value lets a 401 end retries at once.
	 */
	private static long DEFAULT_RETRY_PERIOD = 10;

	/**
	 * Zero makes the next getHarmonyCredentials call reload, so failures reset it to force fresh
	 * config.
	 */
	private static Long lastupdateTime = Long.valueOf(0);
	DefaultHttpClient httpClient;
	long retryPeriod;

	public HarmonyService() throws HarmonyException {
		this(DEFAULT_RETRY_PERIOD);
	}

	public HarmonyService(long retryPeriod) throws HarmonyException {
		this.retryPeriod = retryPeriod;
		
		try {
			// Credentials and timeouts are fixed here for the life of the client, while
			// createHttpGet reads host and port from the cache on every request.
			httpClient = new DefaultHttpClient(getClientConnectionManager());
			// The auth scope is bound to the configured host and port, and the stored password is
			// decrypted before use; a non-numeric port throws NumberFormatException, which is
			// wrapped below.
			httpClient.getCredentialsProvider().setCredentials(
					new AuthScope(HarmonyService.getHostName(), Integer.parseInt(HarmonyService.getHostPort())),
				    new UsernamePasswordCredentials(HarmonyService.getUserName(), SRMCrypto.safeDecrypt(HarmonyService.getHostPassword())));
			// Both limits are 180,000 ms: the socket read timeout and the wait for a connection
			// from the manager.
			httpClient.getParams().setIntParameter("http.socket.timeout", 3 * 60 * 1000); // 3 minutes
			httpClient.getParams().setLongParameter("http.conn-manager.timeout", 3 * 60 * 1000); // 3 minutes
		} catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException | CertificateException | IOException | NumberFormatException e) {
			throw new HarmonyException(e);
		} 
	}

	public String executeGet(String uri) throws HarmonyException {
		return executeGet(uri,HarmonyConstants.ResourcePath.HARMONY_SERVICES.getPath());
	}

	/**
	 * Builds the request path as baseUri followed by uri. For example, "/api/bluediamond/v1.0/"
	 * plus "ticket/pmr/123/metadata" gives that path on the configured host. With three attempts,
	 * the first two failures each sleep retryPeriod, and the third throws HarmonyException.
	 */
	public String executeGet(String uri, String baseUri) throws HarmonyException {
		String methodName = "executeGet";
		String responseBody = null;
		int retryCount = RETRY_COUNT;
		HttpResponse httpResp = null;
		do {

			try {
				String user = HarmonyService.getUserName();
				String pass = HarmonyService.getHostPassword();

				// Missing credentials, or values equal to these placeholder strings, end the call
				// at once: HarmonyException is not an IOException, so the retry loop does not
				// catch it.
				if (user == null || user.equalsIgnoreCase("User_id") || pass == null
						|| pass.equalsIgnoreCase("Encrpted_password")) {
					tracer.error(className, methodName, "Userid/password not set");
					lastupdateTime = Long.valueOf(0l);
					throw new HarmonyException("Userid/password not set");
				}
				httpResp = httpClient.execute(createHttpGet(baseUri + uri));
				int statusCode = httpResp.getStatusLine().getStatusCode();
				if (!validResponseCodes.contains(statusCode)) {
					// A 401 with the default retry period sets the count to 1, so the catch below
					// sees 1 - 1 == 0 and gives up without retrying.
					if(statusCode == RESPONSE_STATUS_UNAUTHORIZED && retryPeriod == DEFAULT_RETRY_PERIOD) {
						retryCount = 1;
					}
                    throw new IOException("unexpected response status code: " + statusCode);
				}
				HttpEntity entity = httpResp.getEntity();
				if (entity == null) {
					// ClientProtocolException is an IOException, so a reply without a body is
					// retried like a bad status.
					throw new ClientProtocolException("null entity");
				}
				responseBody = EntityUtils.toString(entity);
				EntityUtils.consumeQuietly(entity);
				
			} catch (IOException e) {
				// The count falls once per loop pass, so this is true on the last permitted
				// attempt. The cache timestamp is then zeroed so that the next call reloads the
				// config.
				if ((retryCount - 1) == 0) {
					tracer.warning(className, methodName, "execute get exception, stop retry", e);
					lastupdateTime = Long.valueOf(0l);
					String errMsg = "Unable to connect.\nVerify connectivity to " + baseUri + uri + " using a browser.\n";
					throw new HarmonyException(errMsg ,e.getCause());
				}
				tracer.warning(className, methodName, "execute get exception, retrying", e);
				try {
					Thread.sleep(retryPeriod);
					// A non-default retry period forces the credentials to be reloaded.
					if(retryPeriod > DEFAULT_RETRY_PERIOD) {
						lastupdateTime = Long.valueOf(0l);
					}
				} catch (InterruptedException e1) {
				}
				
			} finally {
				// The response is closed on every pass, success or failure, so that the basic
				// connection manager can reuse its single connection.
				if (httpResp != null) {
					HttpClientUtils.closeQuietly(httpResp);
				}
			}
		} while (--retryCount > 0 && responseBody == null);
		
		// Null only if every attempt ended without a body and without throwing.
		return responseBody;
	}

	private HttpGet createHttpGet(String uri) {
		// The scheme is always https, and host and port come from the cached properties at call
		// time.
		String baseUrl = "https://" + getHarmonyCredentials().get(SMARTCARE_HOST_ATTRIBUTE) + ":"
				+ getHarmonyCredentials().get(SMARTCARE_PORT_ATTRIBUTE);
		HttpGet httpget = new HttpGet(baseUrl + uri);
		httpget.setHeader("Content-Type", "application/json");
		return httpget;
	}

	private ClientConnectionManager getClientConnectionManager() throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException, IOException, CertificateException {
		// Create SSL context using key.p12
		SSLContext sslContext = SSLContext.getInstance("SSL_TLSv2");

		// Load the key store
		KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
		
		String keyStoreFile = getKeyStoreFile();
		Path keyStorePath = Paths.get(keyStoreFile);
		try (InputStream fis = Files.newInputStream(keyStorePath)) {
			keyStore.load(fis, getKeyStorePasswd().toCharArray());
		}

		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(keyStore);

		// Only the first trust manager from the factory is used, cast to X509TrustManager.
		X509TrustManager x509TrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
		sslContext.init(null, new TrustManager[] { x509TrustManager }, new SecureRandom());
		SSLSocketFactory sf = new SSLSocketFactory(sslContext, SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		// Only the https scheme is registered, with the configured port as its default.
		Scheme httpsScheme = new Scheme("https", Integer.parseInt(getHostPort()), sf);

		// Register the HTTPS scheme with the HTTP Client.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(httpsScheme);

		ClientConnectionManager cm = new BasicClientConnectionManager(schemeRegistry);
		return cm;
	}

	/**
	 * Chooses the server subdirectory from the tpc.environment system property; any other value
	 * leaves it empty. On a "/" platform, for Device_Server, the path is
	 * home/../wlp/usr/servers/deviceServer/resources/security/key.p12.
	 */
	private String getKeyStoreFile() {
		String serverDir = "";
		if ("Device_Server".equals(System.getProperty("tpc.environment"))) {
			serverDir = DEVICE_SERVER_DIR;
		} else if ("Web Server".equals(System.getProperty("tpc.environment"))) {
			serverDir = WEB_SERVER_DIR;
		}

		String tsnmDir = Environment.getEnv().homeDirectory();
		StringBuilder sb = new StringBuilder(tsnmDir);
		sb.append(File.separator).append(WLP_SERVERS_DIR);
		sb.append(File.separator).append(serverDir);
		sb.append(File.separator).append(SERVERS_KEYSTORE_DIR);
		sb.append(File.separator).append(KEYSTORE_NAME);
		return sb.toString();
	}

	private String getKeyStorePasswd() {
		// SoftLayer installs decrypt their password from the SaaS properties; others use the fixed
		// constant.
		if (Toggles.isSoftLayerInstall()) {
			return SRMCrypto.safeDecrypt(Toggles.getSaasProperties().getSaasWlpKeystorePwdEncrypted());
		} else {
			return KEYSTORE_PASSWD;
		}
	}

	public static String getUserName() {
		return getHarmonyCredentials().get(W3_USER_ID_ATTRIBUTE);
	}

	public static String getHostPort() {
		return getHarmonyCredentials().get(SMARTCARE_PORT_ATTRIBUTE);
	}

	public static String getHostPassword() {
		return getHarmonyCredentials().get(W3_PASSWORD_ATTRIBUTE);
	}

	public static String getHostName() {
		return getHarmonyCredentials().get(SMARTCARE_HOST_ATTRIBUTE);
	}

	public static HashMap<String, String> getHarmonyCredentials() {
		String methodName = "getHarmonyCredentials";
		long timepassed = System.currentTimeMillis() - lastupdateTime;
		// Reloads when the cache is older than the interval, has never loaded, or holds nothing.
		if (timepassed > REFRESH_INTERAL || harmonyCredentials == null || harmonyCredentials.isEmpty()) {
			synchronized (lastupdateTime) {
				harmonyCredentials = new HashMap<String, String>();
				ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
						.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
				if (configSvcProxy == null) {
					tracer.error(className, methodName, "Failed to retrieve the credentials...");
					// Returns the new empty map without touching lastupdateTime, so the next call
					// tries again.
					return harmonyCredentials;
				}

				Properties configData = configSvcProxy.getProperties(CONFIG_DATA_CONTEXT);
				if (configData == null || configData.isEmpty()) {
					tracer.error(className, methodName, "Failed to retrieve the credentials...");
					return harmonyCredentials;
				}
				for (String key : configData.stringPropertyNames()) {
					harmonyCredentials.put(key, configData.getProperty(key));
				}
				// The timestamp is set before getFixMachineTypes runs, because that call builds a
				// new HarmonyService whose credential lookups must hit this fresh cache rather
				// than start another reload.
				lastupdateTime = Long.valueOf(System.currentTimeMillis());
				getFixMachineTypes();
			}
		}
		return harmonyCredentials;
	}

	@Override
	public void close() {
		if (httpClient != null) {
			HttpClientUtils.closeQuietly(httpClient);
		}
	}

	/**
	 * Queries up to four lookups in order: ticket, customer, hardware, then hardware 2812 when the
	 * type is 2810. Each one runs only while no earlier lookup has returned true for the
	 * "bluediamond" key. Any IO or HarmonyException returns false and appends details to
	 * devopsAlerts/blueDiamond/ecuRepApiAlert, which is relative to the working directory.
	 */
	public static boolean isBlueDiamond(String type, String serial, String ticketId, String icn, String cc) {
		String methodName = "isBlueDiamond(type, serial)";
		String BD_ALERT_DIR = "devopsAlerts" + File.separator + "blueDiamond";
		String ECUREPAPI_ALERT_FILE = BD_ALERT_DIR + File.separator + "ecuRepApiAlert";

		Path devopsAlertsDir = Paths.get(BD_ALERT_DIR);
		Path alertFile = Paths.get(ECUREPAPI_ALERT_FILE);
		String metadata = "/metadata";
		String blueDiamond = "bluediamond";
		boolean ret_val = false;
		String uri = null;
		try (HarmonyService ecuRepService = new HarmonyService()) {
			String baseURI = "/api/bluediamond/v1.0/";
			
			if (ticketId != null) {
				String ticketSys = "pmr";
				// The ticket system is picked by counting segments after turning dots into commas:
				// "1.2.3" gives 3 parts and "pmr", "A,B" gives 2 and "rcms", "X" gives 1 and
				// "salesforce", and 4 or more keep "pmr". The path still uses the original trimmed
				// ticketId.
				String ticketStr = ticketId.replace('.', ',');
				String[] parts = ticketStr.split(",");
				switch (parts.length) {
				case 0:
				case 1:
					ticketSys = "salesforce";
					break;
				case 2:
					ticketSys = "rcms";
					break;
				case 3:
					ticketSys = "pmr";
					break;
				default:
					break;
				}
				// /api/bluediamond/v1.0/ticket/{ticketSys}/{ticketId}/metadata
				String ticketURI =  "ticket/"+ticketSys+"/"+ticketId.trim() + metadata;
				// Kept so that the alert file can name the last lookup that was attempted.
				uri = baseURI + ticketURI;
				String response = ecuRepService.executeGet(ticketURI,baseURI);
				JSONObject mcEcuDetails = JSONObject.parse(response);
				ret_val = (boolean) mcEcuDetails.get(blueDiamond);
			} 
			if (!ret_val && icn != null && cc != null) {
				// /api/bluediamond/v1.0/customer/{customerNumber}/{countryCode}/metadata
				String icnURI = "customer/" + icn.trim() +"/"+cc.trim() +  metadata;
				uri = baseURI + icnURI;
				String response = ecuRepService.executeGet(icnURI,baseURI);
				JSONObject mcEcuDetails = JSONObject.parse(response);
				ret_val = (boolean) mcEcuDetails.get(blueDiamond);
			} 
			if (!ret_val && type != null && serial != null) {
				//  /api/bluediamond/v1.0/hardware/{productID}/{serialNumber}/metadata
				String deviceURI = "hardware/" + type.trim() + "/"+serial.trim() + metadata;
				uri = baseURI + deviceURI;
				String response = ecuRepService.executeGet(deviceURI,baseURI);
				JSONObject mcEcuDetails = JSONObject.parse(response);
				ret_val = (boolean) mcEcuDetails.get(blueDiamond);
				if (!ret_val && type.trim().equals("2810")) {
					deviceURI = "hardware/2812/" + serial.trim() + metadata;
					response = ecuRepService.executeGet(deviceURI,baseURI);
					mcEcuDetails = JSONObject.parse(response);
					ret_val = (boolean) mcEcuDetails.get(blueDiamond);

				}

			}

			// A full run without errors clears any earlier alert.
			Files.deleteIfExists(alertFile);
		} catch (IOException | HarmonyException e) {
			tracer.error(CLS, methodName, e.getMessage(), e);
			try {
				if (!Files.exists(devopsAlertsDir)) {
					Files.createDirectories(devopsAlertsDir);
				}
				try (OutputStream os = Files.newOutputStream(alertFile, StandardOpenOption.CREATE,
						StandardOpenOption.APPEND);
						PrintWriter pw = new PrintWriter(os);) {
					pw.println(ZonedDateTime.now().toString());
					pw.println("URI: "+uri );
					pw.println("Type: " + type + ", Serial: " + serial + ", Ticket: " + ticketId
							+ ", Customer Number: " + icn + ", cc" + cc);
					pw.println(e);
					e.printStackTrace(pw);
				}
			} catch (IOException e1) {
				tracer.error(CLS, methodName, e1.getMessage(), e1);
			}

		}

		return ret_val;

	}

	/**
	 * Fetches the machine-type list and adds each pair in both directions. For example,
	 * {"machineType":"A","machineTypeFix":"B"} adds A→B and B→A. Entries are only added, never
	 * removed, so on failure the map keeps its earlier contents and an inventory alert is written
	 * instead.
	 */
	private static void getFixMachineTypes() {
		String methodName = "fixMachineTypes";
		Path alertFile = Paths.get(HarmonyConstants.INVENTORY_ALERT_FILE);
		String baseURI = "/Harmony/services/machinetypes/list";
		JSONArray mcTypeArray = new JSONArray();
		try (HarmonyService ecuRepService = new HarmonyService()) {
			String uri = "";
			String response = ecuRepService.executeGet(uri,baseURI);
			JSONArray tempMcTypeArray = JSONArray.parse(response);
			if(tempMcTypeArray != null) {
				mcTypeArray.addAll(tempMcTypeArray);
			}
			Files.deleteIfExists(alertFile);
		} catch (IOException | HarmonyException e) {
			tracer.error(CLS, methodName, e.getMessage(), e);
			createDevOpAlert(e,baseURI);
		}

		mcTypeArray.forEach( mcTypeMap -> {
			JSONObject mcTypeJson = (JSONObject) mcTypeMap;
			String mcType = (String)mcTypeJson.get("machineType");
			String mcTypeFix = (String)mcTypeJson.get("machineTypeFix");
			fixMachineTypes.put(mcType, mcTypeFix);
			fixMachineTypes.put(mcTypeFix, mcType);
		});
	}

	/**
	 * Returns the paired type, or null when the type has no pair.
	 */
	public static String getMachineTypeFix(String machineType) {
		return fixMachineTypes.get(machineType);
	}

	/**
	 * Looks up a machine by type and serial. A missing reply, or one under 5 characters once
	 * trimmed (such as "[]"), is retried with the paired type. For example, 2145 is retried as
	 * 2147, but only when the pair differs from the type.
	 */
	public static JSONObject getInventoryDetails(String type, String serial) {
		String methodName = "fixMachineTypes";
		String baseURL  = "/Harmony/services/machines/list?type=";
		String uri = type + "&serial=" + serial;
		Path alertFile = Paths.get(HarmonyConstants.INVENTORY_ALERT_FILE);
		try (HarmonyService ecuRepService = new HarmonyService()) {
			String response = ecuRepService.executeGet(uri,baseURL);
			if(response == null || response.trim().length() < 5) {
				String fixType = getMachineTypeFix(type);
				if(fixType != null && ! type.equals(fixType)) {
					uri = fixType + "&serial=" + serial;
					response = ecuRepService.executeGet(uri,baseURL);					
				}				
			}

			Files.deleteIfExists(alertFile);
			// Only a reply longer than 5 characters is parsed, and its first element is returned.
			// A reply of exactly 5 characters returns null.
			if(response != null && response.trim().length() > 5) {
				JSONArray invArray = JSONArray.parse(response);
				return (JSONObject) invArray.get(0);
			} else {				
				return null;
			}						
		} catch (IOException | HarmonyException e) {
			tracer.error(CLS, methodName, e.getMessage(), e);
			// The alert records the base URL plus the query that was last tried, which is the
			// paired type's query if a retry happened.
			createDevOpAlert(e,baseURL+uri);				
		}	

		return null;
	}

	/**
	 * Creates the alert directory if needed, then appends the timestamp, URL, exception and stack
	 * trace, so successive failures build up until a success deletes the file. IO errors while
	 * writing are only traced.
	 */
	private static void createDevOpAlert(Exception e, String url) {
		String methodName = "createDevOpAlert";
		Path devopsAlertsDir = Paths.get(HarmonyConstants.DEVOPS_INVENTORY_ALERT_DIR);
		Path alertFile =  Paths.get(HarmonyConstants.INVENTORY_ALERT_FILE);
		try {
			if (!Files.exists(devopsAlertsDir)) {
				Files.createDirectories(devopsAlertsDir);
			}
			try (OutputStream os = Files.newOutputStream(alertFile, StandardOpenOption.CREATE,
					StandardOpenOption.APPEND);
					PrintWriter pw = new PrintWriter(os);) {
				pw.println(ZonedDateTime.now().toString());
				pw.println("URL: " + url);
				pw.println(e);
				e.printStackTrace(pw);
			}
		} catch (IOException e1) {
			tracer.error(CLS, methodName, e1.getMessage(), e1);
		}
	}
}
