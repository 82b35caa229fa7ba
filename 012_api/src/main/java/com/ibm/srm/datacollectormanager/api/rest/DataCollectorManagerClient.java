/*
 * Remote client for the data collector manager REST service: each implemented
 * IDataCollectorManager operation sends a request under /srm/dcmgr/v1/ through one shared Wink
 * RestClient and turns the reply into a data-model object or an exception. A constructor must run
 * first. It fixes the target host and port, installs a TLS 1.2 socket factory as the JVM-wide
 * HTTPS default, and sets up basic authentication, an optional proxy, a 300 second read timeout
 * and the entity provider. Each request then goes through getResource, treats only status 200 as
 * success, and otherwise builds its exception text with constructErrorMessage.
 */
package com.ibm.srm.datacollectormanager.api.rest;

import com.ibm.srm.datacollectormanager.api.DataCollectorManagerException;
import com.ibm.srm.datacollectormanager.api.IDataCollectorManager;
import com.ibm.srm.datacollectormanager.api.TestConnectionResult;
import com.ibm.srm.utils.api.datamodel.DeviceDataCollectorMapping;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.jaxrs.DataModelMessageBodyProvider;
import com.ibm.srm.utils.client.wink.JAXRSResource;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.apache.wink.client.ClientConfig;
import org.apache.wink.client.ClientResponse;
import org.apache.wink.client.RestClient;
import org.apache.wink.client.handlers.BasicAuthSecurityHandler;
import org.apache.wink.client.handlers.ClientHandler;
import org.apache.wink.client.handlers.ProxyAuthSecurityHandler;

public class DataCollectorManagerClient implements IDataCollectorManager
{
    /**
     * Prefix of every request path; each method appends a resource name, giving for example
     * /srm/dcmgr/v1/system-actions.
     */
    private static final String SERVICE_URL = "/srm/dcmgr/v1/";
    /**
     * Read timeout in seconds; the constructors multiply it by 1000, so Wink receives 300000
     * milliseconds. The short is promoted to int before the multiply.
     */
    private static final short READ_TIMEOUT = 300; // Seconds
    
    /**
     * User name that the password-only constructors authenticate with; the other constructors take
     * the user from the caller.
     */
    private static final String systemSecurityContextUser = "srmSystemUser";
    
    /**
     * Built once by a constructor and shared by every request; it carries the auth handlers,
     * timeout, proxy settings and provider registration.
     */
    private RestClient client = null;
    
    /**
     * Host and port of the service, passed to getResource on every call to address each request.
     */
    private String host = null;
    private int port = 0;
    
    /**
     * Create a new client to the DataCollectorManager service
     * 
     * @param host - The host that the DataCollectorManager service is running on
     * @param port - The port that the DataCollectorManager service is running on
     * @param password - The password of the internal user to authenticate with to the DataCollectorManager service
     * 
     * @throws DataCollectorManagerException - If the client data type cannot be instantiated. 
     */
    public DataCollectorManagerClient(String host, int port, String password) throws DataCollectorManagerException
    {
        // Delegates to the four-argument constructor with the fixed internal user, so callers
        // supply only the password.
        this(host, port, systemSecurityContextUser, password);
    }
    
    
    /**
     * Create a new client to the DataCollectorManager service w/ proxy settings
     * 
     * @param host - The host that the DataCollectorManager service is running on
     * @param port - The port that the DataCollectorManager service is running on
     * @param password - The password of the internal user to authenticate with to the DataCollectorManager service
     * @param proxyHost - Host of the proxy
     * @param proxyPort - Port of the proxy
     * @param proxyUser - Username to authenticate to the proxy
     * @param proxyPassword - Password of the user to authenticate to the proxy
     * @param proxyAuth - Whether to authenticate to the proxy
     * 
     * @throws DataCollectorManagerException - If the client data type cannot be instantiated. 
     */
    public DataCollectorManagerClient(String host, int port, String password, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, boolean proxyAuth) throws DataCollectorManagerException
    {
        // Delegates to the full proxy constructor with the fixed internal user; proxy arguments
        // pass through unchanged.
        this(host, port, systemSecurityContextUser, password, proxyHost, proxyPort, proxyUser, proxyPassword, proxyAuth);
    }

    /**
     * Create a new client to the DataCollectorManager service
     * 
     * @param host - The host that the DataCollector service is running on
     * @param port - The port that the DataCollector service is running on
     * @param user - The user to authenticate with to the DataCollector service
     * @param password - The password of the user to authenticate with to the DataCollector service
     * 
     * @throws DataCollectorManagerException - If the client data type cannot be instantiated. 
     */
    public DataCollectorManagerClient(String host, int port, String user, String password) throws DataCollectorManagerException
    {
        this.host = host;
        this.port = port;
        
        SSLContext sslContext = null;

        try {
            // Requests a TLS 1.2 context. If the platform lacks that protocol, the
            // NoSuchAlgorithmException is wrapped below and construction fails before any
            // RestClient exists.
            sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments make JSSE use its default key managers, trust managers and random
            // source.
            sslContext.init(null, null, null);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new DataCollectorManagerException(e.getMessage(), e);
        }

        // This setter is static, so it replaces the default socket factory for every
        // HttpsURLConnection in the JVM, not only this client's. Each constructor call sets it
        // again.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        
        // Create the Wink client.
        
        // Define the basic auth client handler and set the user and password
        BasicAuthSecurityHandler basicAuthHandler = new BasicAuthSecurityHandler();
        
        // Every request made through this client carries these credentials as HTTP basic
        // authentication.
        basicAuthHandler.setUserName(user); 
        basicAuthHandler.setPassword(password); 
        
        // Create the Wink client configuration and set the timeout and the client handler
        ClientConfig clientConfig = new ClientConfig();
        
        // Only the basic auth handler is installed on this path; the proxy constructor can add a
        // proxy handler as well.
        clientConfig.handlers(new ClientHandler[]{basicAuthHandler});
        clientConfig.readTimeout(READ_TIMEOUT * 1000);
        // Registers DataModelMessageBodyProvider as a JAX-RS provider class. The client needs it
        // to convert the data-model objects sent with post and put, and those read back through
        // getEntity.
        Application app = new Application()
        {
            @Override
            public Set<Class<?>> getClasses()
            {
                Set<Class<?>> classes = new HashSet<>();
                classes.add(DataModelMessageBodyProvider.class);
                
                return classes;
            }
        };
        clientConfig.applications(new Application[]{app});
        
        // Create and save the RestClient
        client = new RestClient(clientConfig);
    }
    
    /**
     * Create a new client to the DataCollectorManager service w/ proxy settings
     * 
     * @param host - The host that the DataCollector service is running on
     * @param port - The port that the DataCollector service is running on
     * @param user - The user to authenticate with to the DataCollector service
     * @param password - The password of the user to authenticate with to the DataCollector service
     * @param proxyHost - Host of the proxy
     * @param proxyPort - Port of the proxy
     * @param proxyUser - Username to authenticate to the proxy
     * @param proxyPassword - Password of the user to authenticate to the proxy
     * @param proxyAuth - Whether to authenticate to the proxy
     * 
     * @throws DataCollectorManagerException - If the client data type cannot be instantiated. 
     */
    public DataCollectorManagerClient(String host, int port, String user, String password, String proxyHost, String proxyPort,
            String proxyUser, String proxyPassword, boolean proxyAuth) throws DataCollectorManagerException
    {
        this.host = host;
        this.port = port;
        
        SSLContext sslContext = null;
        // Stays null unless proxyAuth is true, and it is put into the handler array only under
        // that same condition.
        ProxyAuthSecurityHandler proxyAuthSecHandler = null;

        try {
            sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new DataCollectorManagerException(e.getMessage(), e);
        }

        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        
        // Create the Wink client.
        
        if (proxyAuth) {
	        // Define the proxy auth client handler and set the user and password
	        proxyAuthSecHandler = new ProxyAuthSecurityHandler();
	        
	        // Credentials for the proxy, kept apart from the service credentials that are set on
	        // the basic auth handler below.
	        proxyAuthSecHandler.setUserName(proxyUser); 
	        proxyAuthSecHandler.setPassword(proxyPassword);
        }
        
        // Define the basic auth client handler and set the user and password
        BasicAuthSecurityHandler basicAuthHandler = new BasicAuthSecurityHandler();
        
        basicAuthHandler.setUserName(user); 
        basicAuthHandler.setPassword(password); 
        
        // Create the Wink client configuration and set the timeout and the client handler
        ClientConfig clientConfig = new ClientConfig();
        
        // Proxy host and port are applied whether or not proxyAuth is set; only the proxy
        // credentials depend on that flag.
        clientConfig.proxyHost(proxyHost);
        // proxyPort arrives as a string. Integer.parseInt throws NumberFormatException if it is
        // null or not a number, such as "80a", and that exception reaches the caller unwrapped
        // rather than as a DataCollectorManagerException.
        clientConfig.proxyPort(Integer.parseInt(proxyPort));
        if (proxyAuth) {
        	// The proxy handler is listed ahead of the basic auth handler, so a request carries
        	// both the proxy credentials and the service credentials.
        	clientConfig.handlers(new ClientHandler[]{proxyAuthSecHandler, basicAuthHandler});
        } else {
        	clientConfig.handlers(new ClientHandler[]{basicAuthHandler});
        }
        // Same 300000 millisecond read timeout as the constructor without a proxy.
        clientConfig.readTimeout(READ_TIMEOUT * 1000);
        Application app = new Application()
        {
            @Override
            public Set<Class<?>> getClasses()
            {
                Set<Class<?>> classes = new HashSet<>();
                classes.add(DataModelMessageBodyProvider.class);
                
                return classes;
            }
        };
        clientConfig.applications(new Application[]{app});
        
        // Create and save the RestClient
        client = new RestClient(clientConfig);
    }
    
    /**
     * Get the JAXRSResource to make a request to the service
     * 
     * @param uri - The path of the DataCollectorManager service URI
     * @param method - The name of the calling method 
     * 
     * @return JAXRSResource - The JAXRSResource to make the request
     */
    private JAXRSResource getResource(String uri, String method)
    {
        // Build path
        return JAXRSResource.getResource(client, this.host, this.port, uri, "DataCollectorManager", method).accept("application/protobuf");
    }
    
    /**
     * Grab a property from the response header
     * @param clientResponse Response from the resource method
     * @param propertyName Property to retrieve
     * @return Value of the property received in Header
     */
    protected String extractPropertyfromHeader(ClientResponse clientResponse, String propertyName) {
        // The header map may be absent, so a null map yields null rather than an exception.
        MultivaluedMap<String, String> multivaluedMap = clientResponse.getHeaders();
        if (multivaluedMap != null) {
            List<String> propertieslist = multivaluedMap.get(propertyName);
            if (propertieslist != null) {
                // Only the first value is returned when the header repeats; a header that is
                // missing also yields null.
                return propertieslist.get(0);
            }
        }    
        return null;
    }
    
    /**
     * Constructs the error message. Adds a cause if one was provided by the server.
     * @param response The client response.
     * @return The final error message.
     */
    protected String constructErrorMessage(ClientResponse response) {
        int status = response.getStatusCode();
        // Builds text such as "Response status = 500, Error = <reason>, Exception message: <header
        // value>", leaving out each part the response lacks. With neither a message nor the
        // header, the result is just "Response status = 500".
        StringBuilder msgBuilder = new StringBuilder().append("Response status = ").append(status);        
        String msg = response.getMessage();        
        if (msg != null) {
            msgBuilder.append(", Error = ").append(msg);
        }        
        // The server may send its exception text in the header named by
        // DataCollectorManagerException.EXCEPTION_HEADER; it is appended only when present.
        String exMsg = extractPropertyfromHeader(response, DataCollectorManagerException.EXCEPTION_HEADER);
        if (exMsg != null) {
            msgBuilder.append(", Exception message: ").append(exMsg);
        }        
        return msgBuilder.toString();
    }


    @Override
    public SystemActionList getSystemActionList(String uuid, String dcname, String dcdir) throws DataCollectorManagerException
    {
        String method = "getSystemActionList";
        // A missing argument returns null without contacting the service, so callers must tell a
        // null result apart from a returned list.
        if (uuid == null || dcname == null || dcdir == null) {
            return null;
        }
        ClientResponse response = null;
        // Send the request
        response = getResource(SERVICE_URL + "system-actions", method).queryParam("uuid", uuid).queryParam("dcname", dcname)
        		.queryParam("dcdir", dcdir).get();
        // Build the response.
        int status = response.getStatusCode();
        
        // Only 200 counts as success. Any other status, including other 2xx codes, becomes a
        // DataCollectorManagerException with the status and any server message.
        if (status == javax.ws.rs.core.Response.Status.OK.getStatusCode())
        {
            // The registered provider converts the response body into a SystemActionList.
            return response.getEntity(SystemActionList.class);
        }        
        String errMsg = constructErrorMessage(response);        
        throw new DataCollectorManagerException(errMsg);
    }
    
    @Override
    public SystemActionList syncSystemActionList(String uuid, String dcname, String dcdir) throws DataCollectorManagerException
    {
        String method = "syncSystemActionList";
        // Same contract as getSystemActionList but sent to system-actions-sync; null arguments
        // again return null without a request.
        if (uuid == null || dcname == null || dcdir == null) {
            return null;
        }
        ClientResponse response = null;
        // Send the request
        response = getResource(SERVICE_URL + "system-actions-sync", method).queryParam("uuid", uuid).queryParam("dcname", dcname)
        		.queryParam("dcdir", dcdir).get();
        // Build the response.
        int status = response.getStatusCode();
        
        if (status == javax.ws.rs.core.Response.Status.OK.getStatusCode())
        {
            return response.getEntity(SystemActionList.class);
        }        
        String errMsg = constructErrorMessage(response);        
        throw new DataCollectorManagerException(errMsg);
    }

    @Override
    public SystemActionResult execSystemAction(SystemAction systemAction) throws DataCollectorManagerException
    {
    	// Delegates with -1, so the one-argument form always sends timeout=-1 as the query
    	// parameter.
    	return execSystemAction(systemAction, -1);
    }
    
    @Override
    public SystemActionResult execSystemAction(SystemAction systemAction, int timeout) throws DataCollectorManagerException
    {
        String method = "execSystemAction";
        // A null action returns null without sending a request.
        if (systemAction == null) {
            return null;
        }
        // The action is posted as the body to system-actions, the path that getSystemActionList
        // reads with GET. The timeout value goes unchanged into a query parameter.
        ClientResponse response = null;
        // Send the request
        response = getResource(SERVICE_URL + "system-actions", method).queryParam("timeout", timeout).post(systemAction);
        // Build the response.
        int status = response.getStatusCode();
        
        if (status == javax.ws.rs.core.Response.Status.OK.getStatusCode())
        {
            SystemActionResult saResult = response.getEntity(SystemActionResult.class);
            return saResult;
        }        
        String errMsg = constructErrorMessage(response);        
        throw new DataCollectorManagerException(errMsg);
    }

    @Override
    public Result updateDeviceDataCollector(DeviceDataCollectorMapping mapping) throws DataCollectorManagerException
    {
        String method = "updateDeviceDataCollector";
        if (mapping == null) {
            return null;
        }
        // The mapping is sent with PUT to device-data-collector-mapping, and a 200 reply is read
        // back as a Result.
        ClientResponse response = null;
        // Send the request
        response = getResource(SERVICE_URL + "device-data-collector-mapping", method).put(mapping);
        
        // Build the response.
        int status = response.getStatusCode();
        
        if (status == javax.ws.rs.core.Response.Status.OK.getStatusCode())
        {
            return response.getEntity(Result.class);
        }        
        String errMsg = constructErrorMessage(response);        
        throw new DataCollectorManagerException(errMsg);
    
    }

    @Override
    public Result restartPMForDeviceOnDataCollector(DeviceDataCollectorMapping mapping) throws DataCollectorManagerException
    {
        String method = "restartPMForDeviceOnDataCollector";
        // This client does not offer the operation; it always throws, whatever mapping is passed.
        throw new UnsupportedOperationException("restartPMForDeviceOnDataCollector");
    }

    @Override
    public Result queueSystemActionResult(String uuid, String dcname, String dcdir, SystemActionResult systemActionResult) throws DataCollectorManagerException
    {
        String method = "queueSystemActionResult";
        // Unlike the other request methods, missing input here throws IllegalArgumentException
        // instead of returning null. The | operator evaluates all four null checks before
        // deciding.
        if( systemActionResult == null | uuid == null | dcname == null | dcdir == null) {
            throw new IllegalArgumentException();
        }
        // The result object is posted as the body, while uuid, dcname and dcdir identify the
        // target as query parameters, as in the list queries above.
        ClientResponse response = null;
        // Send the request
        response = getResource(SERVICE_URL + "system-action-result", method).queryParam("uuid", uuid).queryParam("dcname", dcname)
        		.queryParam("dcdir", dcdir).post(systemActionResult);
        
        // Build the response.
        int status = response.getStatusCode();
        
        if (status == javax.ws.rs.core.Response.Status.OK.getStatusCode())
        {
            Result result = response.getEntity(Result.class);
            return result;
        }        
        String errMsg = constructErrorMessage(response);        
        throw new DataCollectorManagerException(errMsg);
    
    }

    @Override
    public TestConnectionResult testConnectionToSystem(short deviceType, String ipAddress, String userName, String password,
            Map<String, String> properties) throws DataCollectorManagerException
    {
        String method = "testConnectionToSystem";
        // testConnectionToSystem, getSystemDataCollector and getSystemDataCollectorVersion are not
        // offered through this client and always throw UnsupportedOperationException.
        throw new UnsupportedOperationException("testConnectionToSystem");
    }

    @Override
    public String getSystemDataCollector(String systemUUID) throws DataCollectorManagerException
    {
        String method = "getSystemDataCollector";
        throw new UnsupportedOperationException("getSystemDataCollector");
    }

    @Override
    public String getSystemDataCollectorVersion(String systemUUID) throws DataCollectorManagerException
    {
        String method = "getSystemDataCollectorVersion";
        throw new UnsupportedOperationException("getSystemDataCollectorVersion");
    }
    
    @Override
    public Result assignDataCollector(String systemUUID) throws DataCollectorManagerException
    {
        String method = "assignDataCollector";
        // A null UUID returns null without sending a request.
        if (systemUUID == null) {
            return null;
        }
        ClientResponse response = null;
        // Send the request
        String uri = SERVICE_URL + "device-data-collector-mapping/" +  systemUUID + "/" + "assign-data-collector";
        // The UUID appears both in the path, as in
        // /srm/dcmgr/v1/device-data-collector-mapping/<uuid>/assign-data-collector, and as the
        // POST body. It is concatenated into the path as given.
        response = getResource(uri, method).post(systemUUID);
        
        // Build the response.
        int status = response.getStatusCode();
        
        if (status == javax.ws.rs.core.Response.Status.OK.getStatusCode())
        {
            return response.getEntity(Result.class);
        }        
        String errMsg = constructErrorMessage(response);        
        throw new DataCollectorManagerException(errMsg);
    }   
    
    @Override
    public Result notifyDeviceDataUploadFromDataCollector(DeviceDataCollectorMapping deviceDcMapping)
            throws DataCollectorManagerException
    {
        String method = "notifyDeviceDataUploadFromDataCollector";
        if (deviceDcMapping == null) {
            return null;
        }
        ClientResponse response = null;
        // Posts the mapping to the notify-data-collector-upload action under the mapping resource;
        // as elsewhere, only status 200 yields a Result.
        String uri = SERVICE_URL + "device-data-collector-mapping/notify-data-collector-upload";
        response = getResource(uri, method).post(deviceDcMapping);
        
        // Build the response.
        int status = response.getStatusCode();
        
        if (status == javax.ws.rs.core.Response.Status.OK.getStatusCode())
        {
            return response.getEntity(Result.class);
        }        
        String errMsg = constructErrorMessage(response);        
        throw new DataCollectorManagerException(errMsg);
    }
    
}
