package com.ibm.srm.datareceiver.api.rest;

import com.ibm.json.java.JSONObject;
import com.ibm.srm.datareceiver.api.DataReceiverException;
import com.ibm.srm.datareceiver.api.IDataReceiver;
import com.ibm.srm.utils.api.client.HttpClient;
import com.ibm.srm.utils.api.client.HttpClientInitException;
import com.ibm.srm.utils.api.client.JAXRSClient;
import com.ibm.srm.utils.api.constants.Constants;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import javax.ws.rs.core.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.EntityUtils;

/**
 *
 *
 * Sends Data objects to the DataReceiver REST API service.  This class
 * implements AutoCloseable.
 *
 * There are additional constructors available if using a proxy is required
 * and if using the REST gateway is required
 *
 */
public class DataReceiverClient implements IDataReceiver, AutoCloseable
{

    // Service access
    private static final String SERVICE_URL       = "/srm/data-receiver/v1/";
    private static final String REST_GATEWAY_URL  = "/0/dr";

    /**
     * Used as the class name in every trace and HTTP access record written by this client.
     */
    private static final String           CLASS                         = DataReceiverClient.class.getSimpleName();
    private static final ITracer          tracerHttpAccess              = LogAndTraceManager.getComponentTracer(ComponentType.HTTP_ACCESS);
    private static final ITracer          tracer                        = LogAndTraceManager.getComponentTracer(ComponentType.DATA_RECEIVER);
    /**
     * Port used by setHostNameAndPort only until a port is read from a properties file; each path
     * that succeeds there overwrites it.
     */
    private static final int              DEFAULT_CLUSTER_PORT          = 443;
    private static final String           SERVICE_NAME                  = "data-receiver";
    /**
     * Primary configuration file, read from the node configuration directory. configDir appears
     * only in error messages.
     */
    public static final String            configFileName                = "services.properties";
    public static final String            configDir                     = "conf";
    /**
     * Fallback configuration file, read only when the primary file cannot be loaded or lacks a
     * required key.
     */
    public static final String            localConfigFileName           = "libertyServices.properties";
    public static final String            PORT                          = "port";
    public static final String            HOST                          = "host";
    public static final String            NAMESPACE                     = "namespace";
    public static final String            CLUSTER                       = "cluster";

    /**
     * One client per instance, built by the constructor and used by every request method.
     */
    private HttpClient httpClient                                        = null;      // HTTP connection client
    private String                        host;                                      // DR Host IP Address or FDQN
    private int                           port;                                      // DR Service Port
    /**
     * When non-null, it is sent as the x-access-token header on every request; when null, that
     * header is omitted.
     */
    private String                        token;                                     // OAuth token.  Null if REST gateway is not used
    private String                        tenantID                       = null;
    /**
     * Base URL ending in '/', so each method appends a bare endpoint name such as "files" or
     * "result".
     */
    private String                        serviceUrl;

    /**
     * Constructor, uses a non proxy HttpClient
     *
     * @param host
     *        Host IP Address or FDQN
     * @param port
     *        Service Port
     *
     * @throws DataReceiverException
     *         if an error occurs
     */
    public DataReceiverClient(String host, int port)
        throws DataReceiverException
    {
        this.host = host;
        this.port = port;
        // The client must exist before a request method runs. The host and port are not passed
        // into it but reach the requests through serviceUrl.
        createNonProxyHttpClient(host, port);
        serviceUrl = getServiceUrl();
    }


    /**
     * Constructor, using a proxy HttpClient
     *
     * @param host
     *        Host IP Address or FDQN
     * @param port
     *        Service Port
     * @param proxyHost
     *        Proxy Host IP Address or FDQN
     * @param proxyPort
     *        Proxy Port
     * @param proxyUser
     *        Proxy User ID
     * @param proxyPassword
     *        Proxy password
     * @param proxyAuth
     *               true if proxy authentication is required, else false
     *
     * @throws DataReceiverException
     *         if an error occurs
     */
    public DataReceiverClient(String host, int port, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, boolean proxyAuth)
        throws DataReceiverException
    {
        this.host = host;
        this.port = port;
        createProxyHttpClient(host, port, proxyHost, proxyPort, proxyUser, proxyPassword, proxyAuth);
        // Direct service URL. The proxy settings affect only the client, not the URL.
        serviceUrl = getServiceUrl();
    }


    /**
     * Constructor, using a proxy HttpClient and the REST gateway service
     * URL and access token.
     *
     * @param host
     *        Host IP Address or FDQN
     * @param port
     *        Service Port
     * @param proxyHost
     *        Proxy Host IP Address or FDQN
     * @param proxyPort
     *        Proxy Port
     * @param proxyUser
     *        Proxy User ID
     * @param proxyPassword
     *        Proxy password
     * @param proxyAuth
     *               true if proxy authentication is required, else false
     * @param token
     *        OAuth Token used when the REST gateway is used to access
     *        the microservice
     * @param tenantID
     *        Tenant ID (URL path component)
     *
     * @throws DataReceiverException
     *         if an error occurs
     */
    public DataReceiverClient(String host, int port, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, boolean proxyAuth, String token, String tenantID)
        throws DataReceiverException
    {
        this.host = host;
        this.port = port;
        // The token and tenant ID must be stored before the gateway URL is built, because that URL
        // embeds tenantID.
        this.token = token;
        this.tenantID = tenantID;
        createProxyHttpClient(host, port, proxyHost, proxyPort, proxyUser, proxyPassword, proxyAuth);
        // The proxy client sends to the REST gateway URL instead of the direct service path.
        serviceUrl = getRestGatwewayServiceUrl();
    }


    /**
     * Constructor that uses the REST gateway, using a non proxy HttpClient
     *
     * @param host
     *        Host IP Address or FDQN
     * @param port
     *        Service Port
     * @param token
     *        OAuth Token used when the REST gateway is used to access
     *        the microservice
     * @param tenantID
     *        Tenant ID (URL path component)
     *
     * @throws DataReceiverException
     *         if an error occurs
     */
    public DataReceiverClient(String host, int port, String token, String tenantID)
        throws DataReceiverException
    {
        this.host = host;
        this.port = port;
        this.token = token;
        this.tenantID = tenantID;
        // The client is created without a proxy, but the URL still goes through the gateway.
        createNonProxyHttpClient(host, port);
        serviceUrl = getRestGatwewayServiceUrl();
    }

    /**
     * Default Constructor, reads host and port from the service properties files
     */
    public DataReceiverClient()
    {
        try
        {
            // Sets host and port from the properties files. It must run before getServiceUrl,
            // which reads both fields.
            setHostNameAndPort();
            createNonProxyHttpClient(host, port);
            serviceUrl = getServiceUrl();
        }
        catch (Exception e)
        {
            // Any failure is printed, not thrown. The constructor then returns with httpClient and
            // serviceUrl left at whatever point was reached.
            e.printStackTrace();
        }
    }

    /**
     * @return String oauth token
     */
    public String getToken()
    {
        return this.token;
    }

    /**
     * @param token
     *        OAuth token
     */
    public void setToken(String token)
    {
        // Takes effect on the next request, because each method reads token when it builds its
        // headers.
        this.token = token;
    }

    @Override
    public JSONObject uploadFiles(List<String> files, String uuid, String deviceNaturalKey, DataCollectionType collectionType, String collectionTimestamp, short device_type, String deviceUuid, String requestUUID,
        String retryCount, boolean isACHSystem)
        throws DataReceiverException
    {
        // Convenience overload. It has no collector name, directory or UUID, and passes db2id -1
        // and CACHE_DATA false.
        return this.uploadFiles(files, uuid, null,  null, null, deviceNaturalKey, collectionType, collectionTimestamp, device_type, -1, deviceUuid, null, null, null, null, requestUUID, null, false, retryCount, null, isACHSystem);
    }

    @Override
    public JSONObject uploadFiles(List<String> files, String uuid, String deviceNaturalKey, DataCollectionType collectionType, String collectionTimestamp, short device_type, String deviceUuid, String collectionStatus,
        String requestUUID, String retryCount, boolean isACHSystem)
        throws DataReceiverException
    {
        // Same as the overload above, but it also forwards collectionStatus.
        return this.uploadFiles(files, uuid, null, null, null, deviceNaturalKey, collectionType, collectionTimestamp, device_type, -1, deviceUuid, collectionStatus, null, null, null, requestUUID, null, false, retryCount, null, isACHSystem);
    }

    @Override
    public JSONObject uploadFiles(List<String> files, String uuid, String deviceNaturalKey, DataCollectionType collectionType, String collectionTimestamp, short device_type, String deviceUuid, String requestUUID,
        String retryCount)
        throws DataReceiverException
    {
        // Like the overload above without isACHSystem, so IS_ADVANCED_CALLHOME is sent as false.
        return this.uploadFiles(files, uuid, null,  null, null, deviceNaturalKey, collectionType, collectionTimestamp, device_type, -1, deviceUuid, null, null, null, null, requestUUID, null, false, retryCount, null);
    }

    @Override
    public JSONObject uploadFiles(List<String> files, String uuid, String dcname, String dcdir, String deviceNaturalKey, DataCollectionType collectionType, String collectionTimestamp, short device_type,
        int db2id, String deviceUuid, boolean sANDf)
        throws DataReceiverException
    {
        // Status, return code and log message fields are null, so none of their optional headers
        // are sent.
        return this.uploadFiles(files, uuid, dcname, dcdir, deviceNaturalKey, collectionType, collectionTimestamp, device_type, db2id, deviceUuid, null, null, null, null, sANDf);
    }

    @Override
    public JSONObject uploadFiles(List<String> files, String uuid, String dcname, String dcdir, String deviceNaturalKey, DataCollectionType collectionType, String collectionTimestamp, short device_type,
        int db2id, String deviceUuid, String collectionStatus, Integer returnCode, String logMessageID, String logMessageParams, boolean sANDf)
        throws DataReceiverException
    {
        // No collector UUID is given, so the DCUUID header is omitted.
        return this.uploadFiles(files, uuid, null, dcname, dcdir, deviceNaturalKey, collectionType, collectionTimestamp, device_type, db2id, deviceUuid, collectionStatus, returnCode, logMessageID, logMessageParams, sANDf);
    }

    @Override
    public JSONObject uploadFiles(List<String> files, String uuid, String dcuuid, String dcname, String dcdir, String deviceNaturalKey, DataCollectionType collectionType, String collectionTimestamp, short device_type,
        int db2id, String deviceUuid, String collectionStatus, Integer returnCode, String logMessageID, String logMessageParams, boolean sANDf)
        throws DataReceiverException
    {
        // No request UUID, personality, retry count or SystemActionResult is given, so those
        // optional headers are omitted.
        return this.uploadFiles(files, uuid, dcuuid, dcname, dcdir, deviceNaturalKey, collectionType, collectionTimestamp, device_type, db2id, deviceUuid, collectionStatus, returnCode, logMessageID, logMessageParams,
            null, null, sANDf, null, null);
    }

    @Override
    public JSONObject uploadFiles(List<String> files, String uuid, String dcuuid, String dcname, String dcdir, String deviceNaturalKey, DataCollectionType collectionType, String collectionTimestamp, short device_type,
        int db2id, String deviceUuid, String collectionStatus, Integer returnCode, String logMessageID, String logMessageParams, String requestUUID, String personality, boolean sANDf, String retryCount,
        SystemActionResult saResult)
        throws DataReceiverException
    {
        // Every overload ends up in the full uploadFiles method below. This one fixes isACHSystem
        // to false.
        return this.uploadFiles(files, uuid, dcuuid, dcname, dcdir, deviceNaturalKey, collectionType, collectionTimestamp, device_type, db2id, deviceUuid, collectionStatus, returnCode, logMessageID, logMessageParams,
            requestUUID, personality, sANDf, retryCount, saResult, false);
    }

    /**
     * Uploads TAR and FNM files to the DataReceiver service as a multipart POST request.
     * Files that do not exist are skipped.
     *
     * @param files
     *        List of file names and paths to upload, including TAR and FNM
     * @param uuid
     *        Tenant UUID
     * @param dcuuid
     *        Data Collector UUID
     * @param dcname
     *        Data Collector Name
     * @param dcdir
     *        Data Collector Directory
     * @param deviceNaturalKey
     *        Collected device natural key
     * @param collectionType
     *        Data Collection task type
     * @param collectionTimestamp
     *        Timestamp of data collection
     * @param personality
     *        Personality
     * @param device_type
     *        Type of device
     * @param db2id
     *        DB2 Device ID
     * @param deviceUuid
     *        Device UUID
     * @param collectionStatus
     *        Data collection status
     * @param returnCode
     *        Data collection return code (maybe null)
     * @param logMessageID
     *        SRM log message ID string (maybe null)
     * @param logMessageParams
     *        SRM log message parameters, separated by sematicon characters (maybe null)
     * @param requestUUID
     *        UUID of the originating data collection request (maybe null)
     * @param sANDf
     *        cache data if systems and fabric details report is failed or not
     * @param retryCount
     *        Retry count for the job
     * @param saResult
     *        SystemActionResult of the completed collection (maybe null)
     * @param isACHSystem
     *        A flag for system was called home using Advanced Call Home true or not false.
     *
     * @return the parsed JSON response
     *
     * @throws DataReceiverException
     *         if an error occurs
     */
    @Override
    public JSONObject uploadFiles(List<String> files, String uuid, String dcuuid, String dcname, String dcdir, String deviceNaturalKey, DataCollectionType collectionType, String collectionTimestamp, short device_type,
        int db2id, String deviceUuid, String collectionStatus, Integer returnCode, String logMessageID, String logMessageParams, String requestUUID, String personality, boolean sANDf, String retryCount,
        SystemActionResult saResult, boolean isACHSystem)
        throws DataReceiverException
    {
        final String method = "uploadFiles";
        // Stays 500 in the access log when no HTTP response was received, for example when the
        // connection fails.
        int code = HttpStatus.SC_INTERNAL_SERVER_ERROR;
        // A value of 0 for end marks "execute never returned", which the finally block tests.
        long start = 0, end = 0;
        Throwable thrown = null;
        // Sent as the RequestID header and written to the access log so both sides can be
        // correlated.
        String requestID = JAXRSClient.getRequestID(SERVICE_NAME, method);
        try
        {
            // Add files for upload
            MultipartEntityBuilder reqEntityBuilder = MultipartEntityBuilder.create();
            // An empty list still produces a POST, with a multipart body that has no parts.
            files.forEach(fileName -> {
                File file = new File(fileName);
                // Every part uses the same field name, FILE. The server tells files apart only by
                // their file names.
                FormBodyPartBuilder partBuilder = FormBodyPartBuilder.create("FILE", new FileBody(file));
                // Paths that do not exist are skipped silently. The call still succeeds even if no
                // file at all was attached.
                if (file.exists())
                {
                    // Per-part size, e.g. "1048576" for a 1 MiB file. It is read here, so a file
                    // that changes before sending can disagree with it.
                    partBuilder.addField("Content-Length", Long.toString(file.length()));
                    reqEntityBuilder.addPart(partBuilder.build());
                }
            });

            // Configure REST from and headers
            HttpPost httpPost = new HttpPost(serviceUrl + "files");
            httpPost.setEntity(reqEntityBuilder.build());
            if (token != null)
            {
                httpPost.addHeader("x-access-token", token);
            }
            httpPost.addHeader("RequestID", requestID);
            // Required headers such as this one are added unconditionally, whatever their value;
            // only the guarded headers below are optional.
            httpPost.addHeader("UUID", uuid);
            if (dcuuid != null)
            {
                httpPost.addHeader("DCUUID", dcuuid);
            }
            if (dcname != null)
            {
                httpPost.addHeader("DCNAME", dcname);
            }
            if (dcdir != null)
            {
                httpPost.addHeader("DCDIR", dcdir);
            }
            httpPost.addHeader("DEVICE_NKEY", deviceNaturalKey);
            // The numeric code of the collection type is sent, not its name.
            httpPost.addHeader("COLLECTION_TYPE", Integer.toString(collectionType.getNumber()));
            httpPost.addHeader("COLLECTION_TIMESTAMP", collectionTimestamp);
            httpPost.addHeader("DEVICE_TYPE", Short.toString(device_type));
            httpPost.addHeader("DEVICE_UUID", deviceUuid);
            // Always sent, as "true" or "false".
            httpPost.addHeader("CACHE_DATA", String.valueOf(sANDf));
            if (collectionStatus != null)
            {
                httpPost.addHeader("COLLECTION_STATUS", collectionStatus);
            }
            if (returnCode != null)
            {
                httpPost.addHeader("RETURN_CODE", returnCode.toString());
            }
            if (logMessageID != null)
            {
                httpPost.addHeader("LOG_MSG_ID", logMessageID);
            }
            if (logMessageParams != null)
            {
                httpPost.addHeader("LOG_MSG_PARAMS", logMessageParams);
            }

            if (requestUUID != null)
            {
                httpPost.addHeader("REQUEST_ID", requestUUID);
            }

            if (personality != null)
            {
                httpPost.addHeader("PERSONALITY", personality);
            }

            if (retryCount != null)
            {
                httpPost.addHeader("RETRYCOUNT", retryCount);
            }

            if (saResult != null)
            {
                tracer.info(CLASS, method, "SystemActionResult is set for device ", deviceUuid, device_type, deviceNaturalKey, saResult);
                // Set only for DS-based storage device types whose action is START_MINIPROBE. In
                // every other case the header is left out rather than sent as false.
                if (Constants.isDSBasedStorageSystemType(device_type) && saResult.getActionType().equals(SystemActionType.START_MINIPROBE))
                {
                    httpPost.addHeader("IS_ADVANCED_MINIPROBE", String.valueOf(true));
                }
            }

            // Always sent, so the receiver can tell an explicit false apart from a missing header.
            httpPost.addHeader("IS_ADVANCED_CALLHOME", String.valueOf(isACHSystem));
            tracer.debug(CLASS, method, httpPost.getRequestLine().toString(), "collectionType:", collectionType.name(), "collectionStatus:", collectionStatus, "logMessageID:", logMessageID, "logMessageParams:",
                logMessageParams);

            // Make the call
            start = System.currentTimeMillis();
            HttpResponse httpResp = httpClient.getClient().execute(httpPost);
            end = System.currentTimeMillis();

            // Response processing
            code = httpResp.getStatusLine().getStatusCode();
            // Only 200 counts as success. Any other status, including other 2xx codes, is thrown,
            // with the response body included in the message.
            if (code != Response.Status.OK.getStatusCode())
            {
                throw new DataReceiverException("Status: " + httpResp.getStatusLine().getStatusCode() + " - " + EntityUtils.toString(httpResp.getEntity()));
            }
            HttpEntity entity = httpResp.getEntity();
            if (entity == null)
            {
                throw new DataReceiverException("Response is null");
            }
            String responseBody = EntityUtils.toString(entity);
            // A body that is not valid JSON surfaces as a parse exception. The catch below wraps
            // it in a DataReceiverException.
            JSONObject result = JSONObject.parse(responseBody);

            // The entity has already been read in full by toString, so this only makes sure it is
            // released.
            EntityUtils.consumeQuietly(httpResp.getEntity());
            return result;

        }
        catch (DataReceiverException dre)
        {
            thrown = dre;
            // Rethrown unchanged, so status and null-response messages reach the caller without
            // wrapping.
            throw dre;
        }
        catch (Throwable t)
        {
            thrown = t;
            // Any other failure, including I/O and runtime exceptions, is wrapped so callers see
            // only DataReceiverException.
            throw new DataReceiverException("error uploading file", t);
        }
        finally
        {
            if (end == 0)
            {
                // Covers failures before or during execute, so the logged duration runs up to the
                // moment of failure.
                end = System.currentTimeMillis();
            }
            // The access record carries the throwable only when the call failed.
            if (thrown == null)
            {
                ITracer.httpAccess(tracerHttpAccess, CLASS, method, "POST", serviceUrl + "files", null, requestID, code, (end - start));
            }
            else
            {
                ITracer.httpAccess(tracerHttpAccess, CLASS, method, "POST", serviceUrl + "files", null, requestID, code, (end - start), thrown);
            }
        }

    }

    @Override
    public JSONObject getServerStatus()
        throws DataReceiverException
    {
        final String method = "getServerStatus";
        int code = HttpStatus.SC_INTERNAL_SERVER_ERROR;
        long start = 0, end = 0;
        Throwable thrown = null;
        String requestID = JAXRSClient.getRequestID(SERVICE_NAME, method);
        try
        {
            // Health check endpoint. It sends no tenant or device headers.
            HttpGet httpGet = new HttpGet(serviceUrl + "service_status");

            // Configure REST from and headers
            if (token != null)
            {
                httpGet.addHeader("x-access-token", token);
            }
            httpGet.addHeader("RequestID", requestID);

            // Make the call
            start = System.currentTimeMillis();
            HttpResponse httpResp = httpClient.getClient().execute(httpGet);
            end = System.currentTimeMillis();

            // Response processing
            code = httpResp.getStatusLine().getStatusCode();
            // Only 200 counts as success, the same as in uploadFiles.
            if (code != Response.Status.OK.getStatusCode())
            {
                throw new DataReceiverException("Status: " + httpResp.getStatusLine().getStatusCode() + " - " + EntityUtils.toString(httpResp.getEntity()));
            }
            HttpEntity entity = httpResp.getEntity();
            if (entity == null)
            {
                throw new DataReceiverException("Response is null");
            }
            String responseBody = EntityUtils.toString(entity);
            JSONObject result = JSONObject.parse(responseBody);
            EntityUtils.consumeQuietly(entity);
            return result;

        }
        catch (DataReceiverException dre)
        {
            thrown = dre;
            throw dre;
        }
        catch (Throwable t)
        {
            thrown = t;
            throw new DataReceiverException("error getting service status", t);
        }
        finally
        {
            if (end == 0)
            {
                end = System.currentTimeMillis();
            }
            if (thrown == null)
            {
                ITracer.httpAccess(tracerHttpAccess, CLASS, method, "GET", serviceUrl + "service_status", null, requestID, code, (end - start));
            }
            else
            {
                ITracer.httpAccess(tracerHttpAccess, CLASS, method, "GET", serviceUrl + "service_status", null, requestID, code, (end - start), thrown);
            }
        }
    }

    /**
     * Closes the HTTP client.
     */
    @Override
    public void close()
        throws Exception
    {

        // Closing twice is allowed by this method. Whether the client accepts a second close
        // depends on HttpClient.
        if (httpClient != null)
        {
            httpClient.close();
        }
    }


    /**
     * Get the REST gateway service URL
     *
     * @return Service URL
     */
    private String getRestGatwewayServiceUrl()
    {
        String url = null;
        // A port of -1 means the URL has no explicit port, so the scheme default for https is
        // used.
        if (port != -1)
        {
            url = "https://" + host + ":" + port + "/sapi/" + tenantID.toString() + REST_GATEWAY_URL + SERVICE_URL;
        }
        else
        {
            url = "https://" + host + "/sapi/" + tenantID.toString() + REST_GATEWAY_URL + SERVICE_URL;
        }
        return url;
    }

    /**
     * Get the service URL
     *
     * @return Service URL
     */
    private String getServiceUrl()
    {

        String url = null;
        if (port != -1)
        {
            url = "https://" + host + ":" + port + SERVICE_URL;
        }
        else
        {
            url = "https://" + host + SERVICE_URL;
        }
        return url;
    }

    /**
    *
    * Uploads a SystemActionResult object, as JSON, to a DR service.
       *
       * @param tenantUUID
       *        Tenant's UUID
       * @param dcUUID
       *        Collector UUID (maybe null)
       * @param dcName
       *        Collector/Data Receiver host name
       * @param dcDir
       *        Collector directory
       * @param deviceNaturalKey
       *        Collected device natural key
       * @param deviceType
       *        Type of device
       * @param deviceUUID
       *        Device UUID
       * @param saResult
       *        SystemActionResult containing the started action request ID and status
       * @param personality
       *        Personality of action (maybe null)
       *
       * @return the parsed JSON response
       *
       * @throws DataReceiverException
       *         if an error occurs
       */
    @Override
    public JSONObject uploadSystemActionResult(String tenantUUID, String dcUUID, String dcName, String dcDir, String deviceNaturalKey, short deviceType, String deviceUUID, SystemActionResult saResult,
        String personality)
        throws DataReceiverException
    {
        final String method = "uploadSystemActionResult";
        int code = HttpStatus.SC_INTERNAL_SERVER_ERROR;
        long start = 0, end = 0;
        Throwable thrown = null;
        String requestID = JAXRSClient.getRequestID(SERVICE_NAME, method);
        try
        {
            // Configure REST from and headers
            HttpPost httpPost = new HttpPost(serviceUrl + "result");
            // The body is the JSON form of the result. The Content-type header below tells the
            // server how to read it.
            StringEntity sarEntity = new StringEntity(saResult.toJSON());
            httpPost.setEntity(sarEntity);

            if (token != null)
            {
                httpPost.addHeader("x-access-token", token);
            }
            httpPost.addHeader("Content-type", "application/json");
            httpPost.addHeader("RequestID", requestID);
            httpPost.addHeader("UUID", tenantUUID);
            // DCNAME and DCDIR are always added here, unlike in uploadFiles, where they are
            // optional.
            httpPost.addHeader("DCNAME", dcName);
            if (dcUUID != null)
            {
                httpPost.addHeader("DCUUID", dcUUID);
            }
            httpPost.addHeader("DCDIR", dcDir);
            httpPost.addHeader("DEVICE_NKEY", deviceNaturalKey);
            httpPost.addHeader("DEVICE_TYPE", Short.toString(deviceType));
            httpPost.addHeader("DEVICE_UUID", deviceUUID);
            // REQUEST_ID comes from the result object, not from a separate parameter.
            httpPost.addHeader("REQUEST_ID", saResult.getRequestID());
            if (personality != null)
            {
                httpPost.addHeader("PERSONALITY", personality);
            }
            // The debug call reads the action type and result status. A result missing either one
            // fails here, before the request is sent.
            tracer.debug(CLASS, method, httpPost.getRequestLine().toString(), "RequestID: ", saResult.getRequestID(), " SystemActionResult type:", saResult.getActionType().name(), " Status:",
                saResult.getResult().getStatus().name());

            // Make the call
            start = System.currentTimeMillis();
            HttpResponse httpResp = httpClient.getClient().execute(httpPost);
            end = System.currentTimeMillis();

            // Response processing
            code = httpResp.getStatusLine().getStatusCode();
            if (code != Response.Status.OK.getStatusCode())
            {
                throw new DataReceiverException("Status: " + httpResp.getStatusLine().getStatusCode() + " - " + EntityUtils.toString(httpResp.getEntity()));
            }
            HttpEntity entity = httpResp.getEntity();
            if (entity == null)
            {
                throw new DataReceiverException("Response is null");
            }
            String responseBody = EntityUtils.toString(entity);
            JSONObject result = JSONObject.parse(responseBody);
            EntityUtils.consumeQuietly(httpResp.getEntity());
            return result;
        }
        catch (DataReceiverException dre)
        {
            thrown = dre;
            throw dre;
        }
        catch (Throwable t)
        {
            thrown = t;
            throw new DataReceiverException("error uploading SystemActionResult", t);
        }
        finally
        {
            if (end == 0)
            {
                end = System.currentTimeMillis();
            }
            if (thrown == null)
            {
                ITracer.httpAccess(tracerHttpAccess, CLASS, method, "POST", serviceUrl + "result", null, requestID, code, (end - start));
            }
            else
            {
                ITracer.httpAccess(tracerHttpAccess, CLASS, method, "POST", serviceUrl + "result", null, requestID, code, (end - start), thrown);
            }
        }
    }
    /**
    *
    * Uploads a SystemActionResult object, as JSON, to a DR service without a collector UUID.
       *
       * @param tenantUUID
       *        Tenant's UUID
       * @param dcName
       *        Collector (Data Receiver host) name
       * @param dcDir
       *        Collector directory
       * @param deviceNaturalKey
       *        Collected device natural key
       * @param deviceType
       *        Type of device
       * @param deviceUUID
       *        Device UUID
       * @param saResult
       *        SystemActionResult containing the started action request ID and status
       * @param personality
       *        Personality of action (may be null)
       *
       * @return the parsed JSON response
       *
       * @throws DataReceiverException
       *         if an error occurs
       */
    @Override
    public JSONObject uploadSystemActionResult(String tenantUUID, String dcName, String dcDir, String deviceNaturalKey, short deviceType, String deviceUUID, SystemActionResult saResult, String personality)
        throws DataReceiverException
    {
        // Delegates with a null collector UUID, so the DCUUID header is left out.
        return uploadSystemActionResult(tenantUUID, null,  dcName, dcDir, deviceNaturalKey, deviceType, deviceUUID, saResult, personality);
    }

    /**
     * Upload Collector log files.
     * It is the caller's responsibility to delete the log files after this call completes.
     *
     * @param tenantUUID
     *        Tenant's UUID
     * @param dcUUID
     *        Target Collector UUID
     * @param component
     *        src or srm component type
     * @param collectionType
     *        collection type of the job
     * @param deviceUUID
     *        device UUID
     * @param jobRequestID
     *        job request ID
     * @param files
     *        list of files to upload
     *
     * @return the parsed JSON response
     *
     * @throws DataReceiverException
     *         if an error occurs
     */
    @Override
    public JSONObject uploadCollectorLogFiles(String tenantUUID, String dcUUID, String component, DataCollectionType collectionType, String deviceUUID, String jobRequestID, List<String> files)
        throws DataReceiverException
    {
        final String method = "uploadCollectorLogFiles";
        int code = HttpStatus.SC_INTERNAL_SERVER_ERROR;
        long start = 0, end = 0;
        Throwable thrown = null;
        String requestID = JAXRSClient.getRequestID(SERVICE_NAME, method);
        try
        {
            // Add files for upload
            MultipartEntityBuilder reqEntityBuilder = MultipartEntityBuilder.create();
            // Same attachment rule as uploadFiles: missing files are skipped, and each part is
            // named FILE.
            files.forEach(fileName -> {
                File file = new File(fileName);
                FormBodyPartBuilder partBuilder = FormBodyPartBuilder.create("FILE", new FileBody(file));
                if (file.exists())
                {
                    partBuilder.addField("Content-Length", Long.toString(file.length()));
                    reqEntityBuilder.addPart(partBuilder.build());
                }
            });

            // Configure REST from and headers
            HttpPost httpPost = new HttpPost(serviceUrl + "logfiles");
            httpPost.setEntity(reqEntityBuilder.build());
            if (token != null)
            {
                httpPost.addHeader("x-access-token", token);
            }

            httpPost.addHeader("RequestID", requestID);
            httpPost.addHeader("UUID", tenantUUID);
            // Unlike in uploadFiles, DCUUID is always added here.
            httpPost.addHeader("DCUUID", dcUUID);
            httpPost.addHeader("COLLECTION_TYPE", Integer.toString(collectionType.getNumber()));
            httpPost.addHeader("DEVICE_UUID", deviceUUID);
            httpPost.addHeader("REQUEST_ID", jobRequestID);
            // The component value is only traced; it is never sent to the server.
            tracer.debug(CLASS, method, httpPost.getRequestLine().toString(), "tenantUUID: " + tenantUUID + " dcUUID: " + dcUUID + " component: " + component + " collectionType: " + collectionType.name()
                + " deviceUUID: " + deviceUUID + " jobRequestID: " + jobRequestID);

            // Make the call
            start = System.currentTimeMillis();
            HttpResponse httpResp = httpClient.getClient().execute(httpPost);
            end = System.currentTimeMillis();

            // Response processing
            code = httpResp.getStatusLine().getStatusCode();
            if (code != Response.Status.OK.getStatusCode())
            {
                throw new DataReceiverException("Status: " + httpResp.getStatusLine().getStatusCode() + " - " + EntityUtils.toString(httpResp.getEntity()));
            }
            HttpEntity entity = httpResp.getEntity();
            if(entity == null)
            {
                throw new DataReceiverException("Response is null");
            }
            String responseBody = EntityUtils.toString(entity);
            JSONObject result = JSONObject.parse(responseBody);
            EntityUtils.consumeQuietly(httpResp.getEntity());
            return result;

        }
        catch (DataReceiverException dre)
        {
            thrown = dre;
            throw dre;
        }
        catch (Throwable t)
        {
            thrown = t;
            throw new DataReceiverException("error uploading file", t);
        }
        finally
        {
            if (end == 0)
            {
                end = System.currentTimeMillis();
            }
            if (thrown == null)
            {
                ITracer.httpAccess(tracerHttpAccess, CLASS, method, "POST", serviceUrl + "logfiles", null, requestID, code, (end - start));
            }
            else
            {
                ITracer.httpAccess(tracerHttpAccess, CLASS, method, "POST", serviceUrl + "logfiles", null, requestID, code, (end - start), thrown);
            }
        }

    }

    /**
     * Creates a non proxy HttpClient with 180000 ms timeouts.
     */
    private void createNonProxyHttpClient(String host, int port)
        throws DataReceiverException
    {
        try
        {
            // Both 180000 values are milliseconds, which is 3 minutes each.
            httpClient = new HttpClient(180000, 180000);
        }
        catch (HttpClientInitException e)
        {
            throw new DataReceiverException(e.getMessage(), e);
        }
    }

    /**
     * Creates a proxy HttpClient with 180000 ms timeouts.
     */
    private void createProxyHttpClient(String host, int port, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, boolean proxyAuth)
        throws DataReceiverException
    {
        try
        {
            // proxyPort is parsed here. A non-numeric value throws NumberFormatException, which is
            // not wrapped in DataReceiverException.
            httpClient = new HttpClient(proxyHost, Integer.parseInt(proxyPort), proxyUser, proxyPassword, proxyAuth, 180000, 180000);
        }
        catch (HttpClientInitException e)
        {
            throw new DataReceiverException(e.getMessage(), e);
        }
    }

    /**
     * Resolution order: data-receiver.host from services.properties; otherwise
     * data-receiver.<namespace>.<cluster> from the same file; then libertyServices.properties as a
     * fallback. The fields are assigned only at the end.
     */
    private void setHostNameAndPort()
        throws Exception
    {
        String hostname = null;
        int port = DEFAULT_CLUSTER_PORT;
        try
        {
            Properties properties = loadProperties(configFileName);
            // Keys are prefixed with the service name, e.g. "data-receiver.host".
            hostname = (String) properties.get(SERVICE_NAME + "." + HOST);
            // If host is not available in services.properties, then load cluster and namespace and form k8s dns routing for datareceiver
            if (hostname == null || hostname.isEmpty())
            {
                String namespace = (String) Objects.requireNonNull(properties.get(NAMESPACE), NAMESPACE + " is required in " + configDir + "/" + configFileName);
                String cluster = (String) Objects.requireNonNull(properties.get(CLUSTER), CLUSTER + " is required in " + configDir + "/" + configFileName);
                // Example: namespace ns1 and cluster svc.local give data-receiver.ns1.svc.local.
                StringBuffer hostStringBuff = new StringBuffer(SERVICE_NAME).append(".").append(namespace).append(".").append(cluster);
                hostname = hostStringBuff.toString();
                String portStr = (String) Objects.requireNonNull(properties.get(SERVICE_NAME + "." + PORT), PORT + " is required in " + configDir + "/" + configFileName);
                // A non-numeric port throws NumberFormatException, which the catch below does not
                // handle.
                port = new Integer(portStr);
            }
            else
            {
                // When the host is set explicitly, the port comes from the bare key "port", not
                // from "data-receiver.port".
                String portStr = (String) Objects.requireNonNull(properties.get(PORT), PORT + " is required in " + configDir + "/" + configFileName);
                port = new Integer(portStr);
            }
        }
        catch (IOException | NullPointerException e)
        {
            // services.properties doesn't exist or doesn't have the service details. try to get from libertyServices.properties
            try
            {
                Properties properties = loadProperties(localConfigFileName);
                // A missing key in the fallback file throws NullPointerException out of this
                // method, because only IOException is caught below.
                hostname = (String) Objects.requireNonNull(properties.get(SERVICE_NAME + "." + HOST), HOST + " is required in " + configDir + "/" + localConfigFileName);
                String portStr = (String) Objects.requireNonNull(properties.get(SERVICE_NAME + "." + PORT), PORT + " is required in " + configDir + "/" + localConfigFileName);
                port = new Integer(portStr);
            }
            catch (IOException e1)
            {
                // The cause is dropped; only this fixed message reaches the caller.
                throw new Exception("Couldn't load service properties.");
            }
        }
        // Fields are written only after every lookup has succeeded, so a failure leaves host and
        // port unchanged.
        this.host = hostname;
        this.port = port;
    }

    private Properties loadProperties(String propFile)
        throws IOException
    {

        // Both files are resolved against the node configuration directory, and the stream is
        // closed even if load fails.
        try(FileInputStream fis = new FileInputStream(new File(Environment.getNodeConfigurationDirectory(), propFile)))
        {
            Properties properties = new Properties();
            properties.load(fis);
            return properties;
        }
    }
}
