/*
 * Wraps a switch's REST interface over HTTP or HTTPS. login posts Basic credentials to /rest/login
 * and keeps the returned Authorization header as a session token. Each get method builds a path
 * under /rest/, optionally with a vf-id query, and sends it with that token through
 * issueGetRequest; logout posts the token to /rest/logout. Calls on one instance must therefore go
 * login, then gets, then logout. issueGetRequest retries 503 replies with growing delays and,
 * chosen by the caller's name, either unmarshals the body into a RestPayloadResponse or returns it
 * as text, while an inner tracker counts every request sent.
 */
package com.ibm.tpc.ep.brocade.probe;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.runtime.Crypto;
import com.ibm.tpc.ep.brocade.payload.RestPayloadResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class BrocadeRestClient {

    private static final String CLASS = BrocadeRestClient.class.getName();
    /**
     * Set to true only by main; when true, issueGetRequest prints each request URL to standard
     * output.
     */
    private static boolean DEBUG = false;
    private ITracer tracer = null;
    private final String urlPrefix;
    /**
     * Session token copied from the Authorization response header in login and sent back as the
     * Authorization header on every GET and on logout; it stays null until a login reply carries
     * that header.
     */
    private String sessionId = null;
    private final String user;
    private final String password;
    private final String protocol;
    private final String hostName;
    private final int port;
    /**
     * Socket factory from init, set only for HTTPS and attached to every HTTPS connection this
     * client opens; it stays null for HTTP.
     */
    private SSLSocketFactory sf = null;
    /**
     * One tracker per client, so the call count and rate warning cover login, every GET including
     * retries, and logout.
     */
    private final RestCallTracker tracker = new RestCallTracker();
    /**
     * Set at the start of login and used by logout to report how long the client was open.
     */
    private long loginTime = 0;

    /**
     * Rejects null host, user or password and any protocol other than HTTP or HTTPS (any letter
     * case) with IllegalArgumentException, so every later request can rely on these fields.
     */
    public BrocadeRestClient(String hostName, int port, String user,
            String password, String protocol, ITracer tracer) throws IllegalArgumentException {

        if (hostName == null) {
            throw new IllegalArgumentException("host name is null");
        }
        if (user == null) {
            throw new IllegalArgumentException("user name is null");
        } else {
            this.user = user;
        }
        if (password == null) {
            throw new IllegalArgumentException("password is null");
        } else {
            this.password = password;
        }
        if (!isValidProtocol(protocol)) {
            throw new IllegalArgumentException("Protocol must be HTTP or HTTPS");
        }
        
        this.tracer = tracer;
        this.protocol = protocol;
        this.port = port;
        this.hostName = hostName;
        // init reads protocol through isHTTPS, so it must run after protocol is assigned; a TLS
        // setup failure surfaces here as IllegalArgumentException.
        this.init();
        // Built by plain concatenation and only exposed through getUrlPrefix; requests build their
        // URLs from protocol, hostName and port separately.
        this.urlPrefix = protocol + hostName + ":" + port;
    }
    
    private boolean isValidProtocol(String protocol) {
        
        return protocol != null && ("HTTP".equalsIgnoreCase(protocol) || "HTTPS".equalsIgnoreCase(protocol));
    }
    
    /**
     * For HTTPS only, builds a TLSv1.2 context; passing null key managers, trust managers and
     * random source makes JSSE fall back to its installed defaults.
     */
    private void init() throws IllegalArgumentException {

        if (isHTTPS()) {
            // ssl initialization
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                sf = sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
    }

    /**
     * Opens the session: sends an empty POST with Basic authentication, maps any status other than
     * 200 to RestException, and on success stores the reply's Authorization header as sessionId.
     * The request is traced and the connection closed whether or not it succeeds.
     */
    public void login() throws RestException {
        // Recorded before any network work, so the open time logout reports includes a login that
        // failed.
        this.loginTime = System.currentTimeMillis();
        final String method = "login";
        long startTime = System.currentTimeMillis();
        HttpURLConnection conn = null;
        String request = "/rest/login";
        Map<String, List<String>> requestProperties = null;
        Map<String, List<String>> responseProperties = null;
        // Starts at 500 so the trace in the finally block shows 500 when the request fails before
        // a status is read.
        int responseCode = 500;
        try {
            if (this.tracer != null) {
                this.tracer.info(CLASS, method, request, new Object[]{});
            }
            
            // The three-part request path is replaced by the full URL so that traces show the
            // complete address.
            URL url = new URL(protocol, hostName, port, request);
            request = url.toString();
            conn = (HttpURLConnection) url.openConnection();

            if (isHTTPS()) {
                final HttpsURLConnection httpsConnection = (HttpsURLConnection) conn;
                httpsConnection.setSSLSocketFactory(sf);
            }

            conn.setRequestProperty("Content-Type", "application/yang-data+xml");
            conn.setRequestProperty("Content-Length", Integer.toString(0));
            conn.setRequestProperty("Connection", "close");
            conn.setRequestMethod("POST");
            // The stored password goes through Crypto.safeDecrypt before being joined as
            // user:password, and the pair is Base64 encoded from its UTF-8 bytes to form the Basic
            // header value.
            String token = user + ":" + Crypto.safeDecrypt(password);
            String basicAuthentication = "Basic " + Base64.getEncoder().encodeToString(token.getBytes("UTF-8"));
            conn.setRequestProperty("Authorization", basicAuthentication);
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("User-Agent", getUserAgent());
            conn.setDoOutput(true);
            // The header map is captured before the connection is used; once the request is sent,
            // request headers can no longer be read from the connection.
            requestProperties = conn.getRequestProperties();
            byte[] blank = new byte[]{};
            // Counted just before the body is written, so a request that then fails with an
            // IOException is still counted.
            tracker.addCommand();
            try (OutputStream os = conn.getOutputStream()) {
                os.write(blank);
            }
            
            // A 4xx or 5xx status arrives here as a code, not as an exception; only
            // connection-level failures throw IOException, which the catch block turns into a 500
            // RestException.
            responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                // 403 and 404 get their own trace messages, but all three branches drain the error
                // stream and throw RestException with the server's code and message.
                if (responseCode == 403) {
                    if (this.tracer != null) {
                        this.tracer.info(CLASS, method, "Invalid credentials!", new Object[]{});
                    }
                    readErrorStreamFully(conn);
                    throw new RestException(responseCode, conn.getResponseMessage());
                } else if (responseCode == 404) {
                    if (this.tracer != null) {
                        this.tracer.info(CLASS, method, "This switch is downlevel!", new Object[]{});
                    }
                    readErrorStreamFully(conn);
                    throw new RestException(responseCode, conn.getResponseMessage());
                } else {
                    readErrorStreamFully(conn);
                    throw new RestException(responseCode, conn.getResponseMessage());
                }
            }
            
            // Session is established using Authorization 
            Map<String, List<String>> headers = conn.getHeaderFields();
            // If the header is missing or empty, sessionId keeps its previous value, which is null
            // on a first login.
            List<String> authorization = headers.get("Authorization");
            
            if (authorization != null && !authorization.isEmpty()) {
                String firstItem = authorization.get(0);
                if (firstItem != null) {
                    // Set the session Id for the duration of the RestClient "session"
                    this.sessionId = firstItem.toString();
                }
            }
            
            // The success body is read and discarded so the response is fully consumed before
            // disconnect.
            readInputStreamFully(conn);
        } catch (IOException e) {

            if (this.tracer != null) {
                this.tracer.error(CLASS, method, "IOException", e);
            }
            throw new RestException(500, e.getMessage());
        }
        finally  {
            
            if (conn != null) {
                // A copy is taken because URLConnection.getHeaderFields returns an unmodifiable
                // map, and the Authorization entry has to be removed before tracing.
                responseProperties = new HashMap<>(conn.getHeaderFields());
                // The session token must not end up in the trace
                responseProperties.remove("Authorization");
            }
            traceRequest(method, request, responseCode, requestProperties, responseProperties);
            if (this.tracer != null) {
                this.tracer.info(CLASS, method, "Login took: " + (System.currentTimeMillis() - startTime) + " ms", new Object[]{});
            }
            
            if (conn != null) {
                conn.disconnect();
            }
        }
    }    
    
    /**
     * Reads the success body in 1024-byte chunks until read returns 0 or -1 and decodes each chunk
     * with the platform default charset; returns an empty string when the connection has no input
     * stream.
     */
    private String readInputStreamFully(HttpURLConnection conn) throws IOException {

        if (conn.getInputStream() == null) {
            return "";
        }
        StringBuilder output = new StringBuilder();
        int bytesRead = 0;
        byte[] arr = new byte[1024];
        long totalRead = 0L;
        final String contentLengthStr = conn.getHeaderField("Content-Length");
        // The parsed Content-Length is not used; the loop below relies only on end of stream.
        getLongProperty(contentLengthStr);
        try (InputStream is = conn.getInputStream()) {

            while (0 < (bytesRead = is.read(arr, 0, arr.length))) {
                output.append(new String(arr, 0, bytesRead));
                totalRead += bytesRead;
            }
        }
        return output.toString();
    }
    
    /**
     * Parses a header value as a long and gives 0 for null or non-numeric text, for example "512"
     * gives 512 and "abc" gives 0.
     */
    private long getLongProperty(String value) {
        
        if (value == null) {
            return 0l;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException nfe) {
            // ok to return 0
        }
        return 0l;
    }

    /**
     * Drains the error body of a failed request in 1024-byte chunks, stopping when read returns 0
     * or when totalRead reaches Content-Length. Without a parsable Content-Length the limit is 0,
     * so one read is made and nothing is kept. Callers ignore the returned text; the read only
     * consumes the body.
     */
    private String readErrorStreamFully(HttpURLConnection conn) throws IOException {

        if (conn.getErrorStream() == null) {
            return "";
        }
        StringBuilder output = new StringBuilder();
        int bytesRead = 0;
        byte[] arr = new byte[1024];
        long totalRead = 0L;
        final String contentLengthStr = conn.getHeaderField("Content-Length");
        final long totalToRead = getLongProperty(contentLengthStr);

        try(InputStream is = conn.getErrorStream();
            InputStreamReader isr = new InputStreamReader(is)) {

            while (0 != (bytesRead = is.read(arr, 0, arr.length)) && totalRead < totalToRead) {
                output.append(new String(arr, 0, bytesRead));
                totalRead += bytesRead;
            }
        }

        return output.toString();
    }

    /**
     * Firmware 9 and later uses the brocade-fabric path and older firmware uses the fabric path;
     * vfId -1 means no vf-id query.
     */
    public RestPayloadResponse getFabric(int vfId, String firmware) throws RestException {
        String url = "running/fabric/fabric-switch/";
        if (is9xOrHigherFirmware(firmware)) {
            url = "running/brocade-fabric/fabric-switch/";
        }
        return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId(url, vfId), "getFabric");
    }

    /**
     * Decides from the leading number of a version string, with an optional leading v removed. For
     * example, "v9.0.1b" gives parts[0] "9" and returns true; "8.2.2" gives 8 and returns false. A
     * null string, a first part that is not numeric, or a string such as "." that splits into no
     * parts returns false.
     */
    public static boolean is9xOrHigherFirmware(String firmware) {
    	if (firmware == null) {
    		return false;
    	}
        String firmwareNumber = firmware;
        if (firmware.startsWith("v")) {
            firmwareNumber = firmwareNumber.substring(1);
        }
        String[] parts = firmwareNumber.split("[.]");
        if (parts.length == 0) {
            return false;
        }
        String first = parts[0];
        try {
            int version = Integer.parseInt(first);

            if (version < 9) {
                return false;
            }
        } catch (NumberFormatException nfe) {
            return false;
        }

        return true;
    }

    public RestPayloadResponse getBlade(int vfId) throws RestException {
        return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId("running/brocade-fru/blade/", vfId), "getBlade");
    }

    /**
     * A 404 from the switch is turned into null, so callers must treat null as no trunk data;
     * other failures are rethrown.
     */
    public RestPayloadResponse getTrunk(int vfId) throws RestException {
        try {
            return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId("running/brocade-fibrechannel-trunk/trunk", vfId), "getTrunk");
        } catch (RestException e) {
            if (e.getStatusCode() == 404) {
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * Chooses the path from the firmware version; no vf-id is added because logical switches are
     * listed for the whole chassis.
     */
    public RestPayloadResponse getLogicalSwitch(String firmware) throws RestException {
        String url = "running/logical-switch/fibrechannel-logical-switch/";
        if (is9xOrHigherFirmware(firmware)) {
            url = "running/brocade-fibrechannel-logical-switch/fibrechannel-logical-switch/";
        }
        return (RestPayloadResponse) issueGetRequest(url, "getLogicalSwitch");
    }
    
    /**
     * Tries the newer path first and falls back to the older one on any RestException, including a
     * 503 that already used up all five retries, so a failure can cost two full retry cycles.
     */
    public RestPayloadResponse getLogicalSwitch() throws RestException {
        try {
            return (RestPayloadResponse) issueGetRequest("running/brocade-fibrechannel-logical-switch/fibrechannel-logical-switch/", "getLogicalSwitch");
        } catch (RestException re) {
            return (RestPayloadResponse) issueGetRequest("running/logical-switch/fibrechannel-logical-switch/", "getLogicalSwitch");
        }
    }
    
    /**
     * The same newer-then-older fallback as getLogicalSwitch(), with the vf-id query added to both
     * paths.
     */
    public RestPayloadResponse getSwitch(int vfId) throws RestException {
        try {
            return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId("running/brocade-fibrechannel-switch/fibrechannel-switch/", vfId), "getSwitch");
        } catch (RestException re) {
            return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId("running/switch/fibrechannel-switch/", vfId), "getSwitch");            
        }
    }

    /**
     * A 400 status becomes null, so callers must handle a missing result; any other RestException
     * is rethrown.
     */
    public RestPayloadResponse getPort(int vfId) throws RestException {
        try {
            return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId("running/brocade-fdmi/port", vfId), "getPort");
        } catch (RestException e) {
            if (e.getStatusCode() == 400) {
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * Returns Object because "getHBA" is not in issueGetRequest's unmarshal list, so the result is
     * the raw response text, or null on a 400.
     */
    public Object getHBA(int vfId) throws RestException {
        try {
            return issueGetRequest(getURLWithVirtualFabricId("running/brocade-fdmi/hba", vfId), "getHBA");
        } catch (RestException e) {
            if (e.getStatusCode() == 400) {
                return null;
            } else {
                throw e;
            }

        }
    }

    /**
     * A 404 becomes null; other failures are rethrown.
     */
    public RestPayloadResponse getFibreChannel(int vfId) throws RestException {
        try {
            return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId("running/brocade-interface/fibrechannel/", vfId), "getFibreChannel");
        } catch (RestException e) {
            if (e.getStatusCode() == 404) {
                return null;
            } else {
                throw e;
            }

        }
    }

    /**
     * issueGetRequest gives this name its own branch, returning the body as lines joined with "\n"
     * instead of an unmarshalled object.
     */
    public Object getFibreChannelStatistics(int vfId) throws RestException {
        return issueGetRequest(getURLWithVirtualFabricId("running/brocade-interface/fibrechannel-statistics/", vfId), "getFibreChannelStatistics");
    }

    /**
     * No status is treated as empty here, so any failure reaches the caller as RestException.
     */
    public RestPayloadResponse getDefinedZoningConfiguration(int vfId, String firmware) throws RestException {
        String url = "running/zoning/defined-configuration";
        if (is9xOrHigherFirmware(firmware)) {
            url = "running/brocade-zone/defined-configuration";
        }
        return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId(url, vfId), "getDefinedZoningConfiguration");
    }

    /**
     * Unlike the defined configuration, a 404 here returns null, so callers must treat null as no
     * effective configuration.
     */
    public RestPayloadResponse getEffectiveZoningConfiguration(int vfId, String firmware) throws RestException {
        String url = "running/zoning/effective-configuration";
        if (is9xOrHigherFirmware(firmware)) {
            url = "running/brocade-zone/effective-configuration";
        }
        try {
            return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId(url, vfId), "getEffectiveZoningConfiguration");
        } catch (RestException e) {
            if (e.getStatusCode() == 404) {
                return null;
            } else {
                throw e;
            }
        }
    }

    public RestPayloadResponse getChassis(int vfId) throws RestException {
        return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId("running/brocade-chassis/chassis", vfId), "getChassis");
    }

    public RestPayloadResponse getTimezone() throws RestException {
        return (RestPayloadResponse) issueGetRequest("running/brocade-time/time-zone", "getTimezone");
    }

    /**
     * The name "getHealth" falls through to issueGetRequest's text branch, so the report comes
     * back as a raw string.
     */
    public Object getHealth(int vfId) throws RestException {
        return issueGetRequest(getURLWithVirtualFabricId("running/brocade-maps/switch-status-policy-report", vfId), "getHealth");
    }

    /**
     * The name passed is "getLicense", not "getLicenses", because that exact text is what
     * issueGetRequest matches to choose unmarshalling.
     */
    public RestPayloadResponse getLicenses() throws RestException {
        return (RestPayloadResponse) issueGetRequest("running/brocade-license/license", "getLicense");
    }
    
    /**
     * The name "getDashboardRule" must match the unmarshal list in issueGetRequest, or the result
     * would be returned as text.
     */
    public RestPayloadResponse getDashboardRules() throws RestException {
        return (RestPayloadResponse) issueGetRequest("running/brocade-maps/dashboard-rule", "getDashboardRule");
    }

    /**
     * A 404 becomes null; other failures are rethrown.
     */
    public RestPayloadResponse getNameServer(int vfId) throws RestException {
        try {
            return (RestPayloadResponse) issueGetRequest(getURLWithVirtualFabricId("running/brocade-name-server/fibrechannel-name-server", vfId), "getNameServer");
        } catch (RestException e) {
            if (e.getStatusCode() == 404) {
                return null;
            } else {
                throw e;
            }
        }
    }
    
    /**
     * Ends the session by posting the stored token to /rest/logout. Any status outside 200 to 299
     * throws RestException, and in every case the request is traced along with the client's open
     * time and total call count before the connection is closed.
     */
    public void logout() throws RestException {

        final String method = "logout";
        long startTime = System.currentTimeMillis();
        HttpURLConnection conn = null;
        String request = "/rest/logout";
        Map<String, List<String>> requestProperties = null;
        Map<String, List<String>> responseProperties = null;
        int statusCode = 500;
        try {
            URL url = new URL(protocol, hostName, port, request);
            request = url.toString();
            conn = (HttpURLConnection) url.openConnection();

            if (isHTTPS()) {
                final HttpsURLConnection httpsConnection = (HttpsURLConnection) conn;
                httpsConnection.setSSLSocketFactory(sf);
            }

            conn.setRequestProperty("Content-Type", "application/yang-data+xml");
            conn.setRequestProperty("Content-Length", Integer.toString(0));
            conn.setRequestProperty("Connection", "close");
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Sends the token captured by login; logout is meant to follow a successful login on
            // the same instance.
            conn.setRequestProperty("Authorization", sessionId);
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("User-Agent", getUserAgent());

            requestProperties = conn.getRequestProperties();
            byte[] blank = new byte[]{};
            tracker.addCommand();
            try (OutputStream os = conn.getOutputStream()) {
                os.write(blank);
            }

            // Any response code outside the 2xx range is an error
            statusCode = conn.getResponseCode();
            if (statusCode < HttpURLConnection.HTTP_OK || statusCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                throw new RestException(statusCode, conn.getResponseMessage());
            }
        } catch (IOException e) {
            if (this.tracer != null) {
                this.tracer.error(CLASS, method, "Unsupported method", e);
            }

            throw new RestException(500, e.getMessage());
        } 
        finally {
            
            if (conn != null) {
               // Unlike login, the response headers are traced without removing any entry.
               responseProperties = conn.getHeaderFields();
            }
            traceRequest(method, request, statusCode, requestProperties, responseProperties);
            if (this.tracer != null) {
                // Open time is measured from loginTime; if login was never called that value is 0,
                // and the figure becomes the time since the epoch.
                this.tracer.info(CLASS, method, "logout took: " + (System.currentTimeMillis() - startTime) + " ms." + " Client was open for: " + (System.currentTimeMillis() - loginTime) + "ms. Total rest calls issued: " + tracker.getTotalRestCallsIssued(), new Object[]{});
            }
            
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
    
    private String getUserAgent() {
        return "IBM_Storage_Insights_Data_Collector";
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    /**
     * Default entry point with five retries for 503 replies.
     */
    private Object issueGetRequest(String url, String name) throws RestException {

        return issueGetRequest(url, name, 5);
    }

    /**
     * Sends one GET to /rest/ plus url using the session token. A 503 retries recursively after a
     * delay from sleepBeforeRetry until retryCount reaches 0; any other status outside 2xx throws
     * RestException with that status. On success, name picks how the body is returned:
     * unmarshalled RestPayloadResponse, newline-joined text, or raw text. IO and JAXB failures
     * become RestException 500.
     */
    private Object issueGetRequest(String url, String name, int retryCount) throws RestException {

        final String method = "issueGetRequest";
        long startTime = System.currentTimeMillis();
        HttpURLConnection conn = null;
        String request = url;
        Map<String, List<String>> requestProperties = null;
        Map<String, List<String>> responseProperties = null;
        int statusCode = 500;
        try {
            URL urlRequest = new URL(protocol, hostName, port, "/rest/" + url);
            request = urlRequest.toString();
            if (DEBUG) {
                System.out.println(request);
            }
            conn = (HttpURLConnection) urlRequest.openConnection();
            if (isHTTPS()) {
                final HttpsURLConnection httpsConnection = (HttpsURLConnection) conn;
                httpsConnection.setSSLSocketFactory(sf);
            }

            conn.setRequestProperty("Content-Type",
                    "application/yang-data+xml");
            conn.setRequestProperty("Content-Length", Integer.toString(0));
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("Authorization", sessionId);
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("User-Agent", getUserAgent());
            requestProperties = conn.getRequestProperties();
            // Counted once per attempt, so each 503 retry adds to the tracker and can trigger the
            // rate warning.
            tracker.addCommand();

            statusCode = conn.getResponseCode();
            if (statusCode == 503) {
                // The error body is drained before the retry so this connection's response is
                // consumed before a new request is opened.
                readErrorStreamFully(conn);
                if (retryCount > 0) {
                    // Sleep 3.5seconds before retrying, increasing the delay with each successive attempts
                    sleepBeforeRetry(retryCount);
                    // Each retry runs on a new connection; this call's finally block still traces
                    // its own 503 and disconnects after the nested call returns or throws.
                    return issueGetRequest(url, name, retryCount - 1);
                } else {
                    // catchall to throw RestException
                    throw new RestException(statusCode, conn.getResponseMessage());
                }
            } else if (statusCode < HttpURLConnection.HTTP_OK || statusCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                // Non-503 failures are not retried; the status is carried in the RestException so
                // callers such as getTrunk and getPort can turn specific codes into null.
                readErrorStreamFully(conn);
                throw new RestException(statusCode, conn.getResponseMessage());
            } else {

                // Names are matched ignoring case; any name not listed here or below, such as
                // getHBA, getHealth or the empty name used by main, gets the raw-text branch.
                if (name.equalsIgnoreCase("getFabric")
                        || name.equalsIgnoreCase("getSwitch")
                        || name.equalsIgnoreCase("getChassis")
                        || name.equalsIgnoreCase("getFibreChannel")
                        || name.equalsIgnoreCase("getDefinedZoningConfiguration")
                        || name.equalsIgnoreCase("getEffectiveZoningConfiguration")
                        || name.equalsIgnoreCase("getBlade")
                        || name.equalsIgnoreCase("getTrunk")
                        || name.equalsIgnoreCase("getLogicalSwitch")
                        || name.equalsIgnoreCase("getPort")
                        || name.equalsIgnoreCase("getLicense")
                        || name.equalsIgnoreCase("getDashboardRule")
                        || name.equalsIgnoreCase("getTimezone")
                        || name.equalsIgnoreCase("getNameServer")) {

                    // A new JAXBContext is built on every successful request of these kinds;
                    // unmarshal reads straight from the connection's input stream.
                    JAXBContext jaxbContext = JAXBContext.newInstance(RestPayloadResponse.class);
                    Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
                    return unmarshaller.unmarshal(conn.getInputStream());

                } else if (name.equalsIgnoreCase("getFibreChannelStatistics")) {
                    // Lines are rejoined with "\n", so original line endings are normalised and
                    // the final line break is dropped.
                    return readToString(conn.getInputStream());
                } else {
                    // Raw body text, also written to the trace when debug is enabled, since this
                    // branch has no parsed object to trace instead.
                    String resToXml = readInputStreamFully(conn);
                    if (this.tracer != null && this.tracer.isDebugEnabled()) {
                        this.tracer.debug(CLASS, method, resToXml, new Object[]{});          // The tracer only writes the output if Debug is enabled
                    }
                    return resToXml;
                }
            }
        } catch (IOException | JAXBException e) {

            if (this.tracer != null) {
                this.tracer.error(CLASS, method, "Error", e);
            }
            throw new RestException(500, e.getMessage());
        } 
        finally {
            
            if (conn != null) {
                responseProperties = conn.getHeaderFields();
            }
            traceRequest(method, request, statusCode, requestProperties, responseProperties);
            
            if (conn != null) {
                conn.disconnect();
            }
            if (this.tracer != null) {
                this.tracer.info(CLASS, method, name, " took: ", (System.currentTimeMillis() - startTime), " ms");
            }
        }
    }
           
    /**
     * Reads the stream as lines in the platform default charset, joins them with "\n" and closes
     * the stream through the reader.
     */
    public String readToString(InputStream input) throws IOException {
        
        try (BufferedReader buffer = new BufferedReader(new InputStreamReader(input))) {
            return buffer.lines().collect(Collectors.joining("\n"));
        }
    }

    /**
     * Waits 2^(5 - retryCount) * 3500 ms: retryCount 5 waits 3500 ms, 4 waits 7000, 3 waits 14000,
     * 2 waits 28000 and 1 waits 56000, so five retries can add about 108 seconds. An interrupt
     * ends the wait early and restores the thread's interrupt flag for the caller.
     */
    private void sleepBeforeRetry(int retryCount) {

        final String method = "sleepBeforeRetry";
        try {
            if (retryCount > 0) {
                long time = (long)Math.pow((double)2.0, (double)(5 - retryCount)) * 3500;
                if (tracer != null) {
                    tracer.debug(CLASS, method, "Retrying due to a 503 HTTP Error. Retries left:", retryCount-1, ", delay: ", time);
                }
                Thread.sleep(time);
            }
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
    
    /**
     * Logs the URL and status at info level and each non-null header map at debug level; nothing
     * is logged when no tracer was supplied.
     */
    private void traceRequest(final String method, final String url, final int responseCode, Map<String, List<String>> requestProperties, Map<String, List<String>> responseProperties) {
        
        if (this.tracer != null) {
            this.tracer.info(CLASS, method, "Request URI: ", url, ", Status: ", responseCode);
            if (requestProperties != null) {
                this.tracer.debug(CLASS, method, "\tRequest Headers:", requestProperties);
            }
            if (responseProperties != null) {
                this.tracer.debug(CLASS, method, "\tResponse Headers:", responseProperties);
            }
        }
    }
    
    private boolean isHTTPS() {
        return "HTTPS".equalsIgnoreCase(protocol);
    }

    /**
     * -1 means no virtual fabric. For example, ("running/brocade-fru/blade/", 128) gives
     * "running/brocade-fru/blade/?vf-id=128".
     */
    private String getURLWithVirtualFabricId(String url, int vfId) {
        if (vfId != -1) {
            return url + "?vf-id=" + vfId;
        }
        return url;
    }

    /**
     * A counter that keeps track of how many rest calls were issued so that
     * issuing them too quickly can be warned about and the
     * number of calls can be traced for diagnostic purposes.
     */
    private class RestCallTracker {

        /**
         * Count of every request this client has sent, reported by logout.
         */
        private int totalRestCallsIssued = 0;
        /**
         * Send times in ascending order, because addCommand only ever appends the current time;
         * cleanupOldCommands relies on this order to stop at the first recent entry.
         */
        private final List<Long> commandTimes = new LinkedList<>();
        /**
         * Time of the most recently recorded request, used to tell whether the next one follows
         * within 3.5 seconds.
         */
        private long last = 0L;
        /**
         * A compile-time constant, which the language allows as a static field of an inner class;
         * it labels the tracker's warnings separately from the outer class's messages.
         */
        private static final String CLASS = "CommandTracker";

        /**
         * Add a timestamp to the commands issued list and warn if the number of
         * commands gets too large.
         */
        private void addCommand() {

            final String method = "addCommand";
            // Old entries are pruned first, so the size check below counts only requests from the
            // last 30 seconds.
            cleanupOldCommands();
            long currentTime = System.currentTimeMillis();
            // Warns only when 30 or more requests fall inside the 30-second window and the
            // previous request was under 3.5 seconds ago; the request is recorded either way.
            if (commandTimes.size() >= 30) {
                if ((currentTime - last) < 3500L && tracer != null) {
                    tracer.warning(CLASS, method, "Issueing commands too quickly - expect a 503 return code");

                }
            }
            this.totalRestCallsIssued++;
            last = System.currentTimeMillis();
            commandTimes.add(last);
        }

        /**
         * Removes commands issued that are older that 30seconds.
         */
        private void cleanupOldCommands() {

            Iterator<Long> itr = commandTimes.iterator();
            while (itr.hasNext()) {
                Long value = itr.next();
                // Age is measured against the current time for each entry, and any entry older
                // than 30000 ms is removed.
                if ((System.currentTimeMillis() - value.longValue()) > 30000) {
                    itr.remove();
                } else { // Times are sorted, so safe to assume that none of the remaining items need to be retired.
                    break;
                }
            }
        }

        private int getTotalRestCallsIssued() {

            return totalRestCallsIssued;
        }
    }

    /**
     * Command-line driver: the arguments are a URL, user, password, then request paths. Any
     * argument that parses as an int adds "?vf-id=" to the pending path and never fills a slot.
     * The client logs in once the password arrives and logs out at the end. Paths are run one step
     * late, so a numeric argument that follows a path can still attach to it.
     */
    public static void main(String[] args) {

        // args0 = urlString : "http://host:port
        // args1 = userName
        // args2 = pwd
        // args3 - argsx = url pieces like: 
        //      running
        // 	discard-on-read
        //  	span-id
        final int URL_INDX = 0;
        // Slot indexes in params: 3 holds the request waiting to run and 4 holds the one that
        // arrived after it.
        final int USER_INDX = 1;
        final int PASSWORD_INDX = 2;
        final int REQ_INDX = 3;
        final int NEXT_REQ_INDX = 4;

        int currParam = 0;

        String[] params = new String[]{null, null, null, null, null};
        BrocadeRestClient brc = null;
        // Turns on printing of each request URL inside issueGetRequest.
        DEBUG = true;

        try {

            for (String arg : args) {
                try {
                    Integer.parseInt(arg);
                    // A number seen before any request path is ignored.
                    if (params[REQ_INDX] != null) // Deal with the virtual fabric id
                    {
                        params[REQ_INDX] += "?vf-id=" + arg;
                    }

                } catch (NumberFormatException ex) {
                    params[currParam++] = arg;
                    // Once past the password, every further path lands in slot 4. For example,
                    // with args URL, user, pw, "running/brocade-chassis/chassis", "128",
                    // "running/brocade-fru/blade/", the chassis path fills slot 3 and gets
                    // "?vf-id=128", then the blade path fills slot 4, which triggers running
                    // chassis.
                    if (currParam > NEXT_REQ_INDX) {
                        currParam = NEXT_REQ_INDX; // Same as currParam = 4;
                    }
                }

                // Reached right after the third non-numeric argument; the protocol from URL is
                // lowercase, which the constructor accepts because it ignores case.
                if (currParam == REQ_INDX && brc == null) {

                    URL url = new URL(params[URL_INDX]);
                    brc = new BrocadeRestClient(url.getHost(), url.getPort(), params[USER_INDX], params[PASSWORD_INDX], url.getProtocol(), null); // HTTP or HTTPS
                    brc.login(); // session id should have been set
                }

                if (params[NEXT_REQ_INDX] != null) {
                    try {
                        System.out.println("Executing command: " + params[REQ_INDX]);
                        // The empty name sends the result through issueGetRequest's raw-text
                        // branch; a failing request is printed and the loop continues with the
                        // next one.
                        System.out.println(brc.issueGetRequest(params[REQ_INDX], "", 5));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Moves the newer path into the pending slot so a following number can still
                    // add its vf-id to it.
                    params[REQ_INDX] = params[NEXT_REQ_INDX];
                    params[NEXT_REQ_INDX] = null;
                }
            }

            // Runs the last pending path, which the loop never executes because no later argument
            // arrives to push it out.
            if (params[REQ_INDX] != null) {
                try {
                    System.out.println("Executing command: " + params[REQ_INDX]);
                    System.out.println(brc.issueGetRequest(params[REQ_INDX], "", 5));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (brc != null) {
                try {
                    // Logout runs whenever a client was created, even after a failed request; a
                    // logout failure ends main without printing it.
                    brc.logout();
                } catch (Exception e) {
                    return;
                }
            }
        }

        return;
    }
}
