/*
 * Wraps a JAX-RS WebTarget for one call to a named service. getResource builds the target from the
 * client's URL prefix plus service URL plus resource name, and attaches the token, client name and
 * reference ID headers. Callers then chain path, queryParam, header and accept before calling get,
 * put, post or delete. Each verb builds its request through getRequest, times the call, updates
 * RESTClientMetrics for the service and targetMethod pair, and writes an HTTP access trace tagged
 * with the request ID. Builder calls change the instance's state, so they must come before the
 * verb they should affect.
 */
package com.ibm.srm.utils.api.client;

import com.ibm.srm.utils.api.RESTClientMetrics;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Environment;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.MDC;

public class JAXRSResource {

    public static final String  MEDIA_TYPE_PROTOBUF = "application/protobuf";
    public static final String  ACCEPT_HEADER_PROTOBUF   = "application/protobuf";
    public static final String  PROPERTY_AUTHENTICATION_TOKEN = "x-access-token";
    public static final String HEADER_CLIENTNAME = "srm-client";
    public static final String HEADER_REFERENCE_ID = "x-srm-rid";
    
    private static final String CLASS = JAXRSResource.class.getSimpleName();
    private static final ITracer tracer   = LogAndTraceManager.getComponentTracer(ComponentType.HTTP_ACCESS);
    
    private WebTarget           target       = null;
    private StringBuilder       query        = null;
    /**
     * Reference ID sent in the x-srm-rid header and passed to every access trace. It is set once,
     * in the constructor.
     */
    private String              requestID    = null;
    
    public String getRequestID()
    {
    	return requestID;
    }
    
    /**
     * Content type for the put and post(Object) bodies. The getResource overload without a media
     * type passes protobuf.
     */
    private String              mediaType    = MEDIA_TYPE_PROTOBUF;
    /**
     * Created on the first header call. getRequest copies every entry onto each request it builds.
     */
    private Map<String, String> headers      = null;
    /**
     * When this is still null at request time and defaultToProtobuf is on, getRequest fills it
     * with protobuf. The value then stays set for later calls on this resource.
     */
    private String              accept       = null;
   
    private String              service      = null;
    private String              targetMethod = null;
    /**
     * Service URL plus resource name, without prefix, added path segments or query. It is used
     * only as the URL in access traces.
     */
    private String              serviceUrl   = null;
    
    // Defaults to protobuf
    private static final String DEFAULT_TO_PROTOBUF = "defaultToProtobuf";
    /**
     * Read once at class load from the node configuration. Any value other than "true", ignoring
     * case, turns the protobuf accept default off.
     */
    private static String propDefaultToProtobuf = Environment.getStringNodeConfigurationProperty(DEFAULT_TO_PROTOBUF, "true");
    private static boolean defaultToProtobuf = propDefaultToProtobuf.equalsIgnoreCase("true");
	
    /**
     * An ID already in this thread's MDC is reused, unless it is empty or "unknown" in any case,
     * so calls made while handling an incoming request carry that request's ID. Otherwise
     * JAXRSClient generates one from the service and resource name. Either way the ID goes into
     * requestID and the header map.
     */
    private JAXRSResource(WebTarget target, String urlPrefix,String service, String serviceUrl, String resourceName, String mediaType, String targetMethod) {
        this.target = target;
        this.mediaType = mediaType;
        this.service = service;
        this.targetMethod = targetMethod;
        this.serviceUrl = serviceUrl + resourceName;
        
        MDC.getCopyOfContextMap();
        boolean initiatedRefID = false;
        
        String refID = MDC.get(HEADER_REFERENCE_ID);
        if(refID != null && !refID.isEmpty() && !refID.equalsIgnoreCase("unknown"))
        {
        	header(HEADER_REFERENCE_ID, MDC.get(HEADER_REFERENCE_ID));
        	requestID = refID;
        }
        else
        {
        	requestID = JAXRSClient.getRequestID(service, resourceName);
        	initiatedRefID = true;
        	header(HEADER_REFERENCE_ID, requestID);
        }
        
        // The trace shows whether the ID was generated here or inherited.
        tracer.debug(CLASS, "JAXRSResource", initiatedRefID ? "Initiated": " Reference ID:", requestID);
    }
    
    /**
     * Same as the full overload, with protobuf as the body media type.
     */
    public static JAXRSResource getResource(JAXRSClient client, String service, String serviceUrl, String resourceName, String targetMethod) {
        return getResource(client, service, serviceUrl, resourceName, MEDIA_TYPE_PROTOBUF, targetMethod);
    }
    
    public static JAXRSResource getResource(JAXRSClient client, String service, String serviceUrl, String resourceName, String mediaType, String targetMethod) {
        
        final String METHOD = "getResource";
        
        URL url = null;
        URI uri = null;
        
        // This is plain concatenation with no separator added, so serviceUrl and resourceName must
        // carry their own slashes.
        String path = new StringBuilder(client.getUrlPrefix())
                .append(serviceUrl)
                .append(resourceName)
                .toString();
        
        try {
            url = new URL(path);
            // The multi-argument URI constructor quotes characters that are illegal in each
            // component, so a path "a b" becomes "a%20b" instead of failing.
            uri = new URI(
                  url.getProtocol()
                , url.getUserInfo()
                , url.getHost()
                , url.getPort()
                , url.getPath()
                , url.getQuery()
                , url.getRef());
        } catch (Exception e) {
            tracer.error(CLASS, METHOD, "Failed to encode URI from path", path, e);
            // A malformed path yields null rather than an exception, so callers must check the
            // result before chaining.
            return null;
        }
        
        JAXRSResource resource = new JAXRSResource(client.getClient().target(uri), path, service,  serviceUrl, resourceName, mediaType, targetMethod);
        
        String token = client.getToken();
        // The token header is sent only when the client holds a non-empty token.
        if(token != null && !token.isEmpty()){
            resource.header(PROPERTY_AUTHENTICATION_TOKEN, token);            
        }
        //Add ClientName to headers
        String appName = Environment.getK8sAppName();
        
        
        // The client name header is left out when the environment reports no app name.
        if(appName != null && !appName.isEmpty())
        {
            resource.header(HEADER_CLIENTNAME, appName);
        }
        return resource;
    }
    
    /**
     * Null leaves the current accept type in place. A later call replaces an earlier one.
     */
    public JAXRSResource  accept( String type ) {
        if( type != null ) {
            accept = type;
        }
        return this;
    }
    
    /**
     * A null name or value is ignored. A repeated name overwrites the previous value, since
     * headers live in a map.
     */
    public JAXRSResource header( String name, String value ) {
        if( name != null && value != null ) {
            // Lazy init the headers
            if( headers == null ) {
                headers = new HashMap<String,String>();
            }
            headers.put( name, value );
        }
        return this;
    }
    
    /**
     * Adds the parameter both to the target and to a readable copy for traces. For example, "a"=1
     * then "b"=2 shows in the trace as "a=1&b=2". A null name or value is ignored.
     */
    public JAXRSResource queryParam( String name, Object value) {
        
        if( name != null && value != null ) {
            // Build the displayable version of query params
            if( query == null ) {
                query = new StringBuilder();
            } else {
                query.append("&");
            }
            query.append(name).append("=").append(value);
            
            // WebTarget.queryParam returns a new target, so the field must be reassigned or the
            // parameter is lost.
            target = target.queryParam(name, value);
        }
        return this;
    }
    
    /**
     * Appends a segment to the target. Null is ignored. serviceUrl is not changed, so traces show
     * only the base resource URL.
     */
    public JAXRSResource path( String pathName ) {
        if( pathName != null ) {
            this.target = target.path(pathName);
        }
        return this;
    }
    
    /**
     * Builds a fresh invocation on each call, so it applies every header and the accept type set
     * up to that point.
     */
    private Invocation.Builder getRequest() {
        Invocation.Builder builder = target.request();
        
        // Add any headers
        if( headers != null ) {
            // HashMap iteration order is not defined, so header order on the wire can vary.
            for( String key : headers.keySet() ) {
                builder.header(key, headers.get(key));
            }
        }
        
        // Defaults to protobuf type
        if (defaultToProtobuf && accept == null) {
        	accept = ACCEPT_HEADER_PROTOBUF;
        }
        
        if( accept != null ) {
            builder.accept(accept);
        }
        return builder;
    }
    
    /**
     * The query counter counts attempts before sending, so a call that throws is counted but
     * records neither latency nor error. A 2xx status records elapsed milliseconds in the
     * histogram. Any other status increments the error counter for that exact status, so 404 and
     * 500 are counted apart. The other verbs follow the same pattern.
     */
    public Response get() {
        final String METHOD = "get";
        
        String contentLength = null;
        RESTClientMetrics.getInstance().getQueryCounter(service, targetMethod).inc();
        long start = System.currentTimeMillis();
        Response response = getRequest().get();
        long end = System.currentTimeMillis();
        int status = response.getStatus();
        if(status >= 200 && status < 300){
            RESTClientMetrics.getInstance().getQueryHistogram(service, targetMethod).update(end-start);
        }
        else{
            RESTClientMetrics.getInstance().getErrorCounter(service, targetMethod, status).inc();
        }
        if(response != null && response.getHeaders() != null){
            // Only the first Content-Length value is taken, and it is null when the response has
            // none.
            contentLength = response.getHeaders().get("Content-Length") != null ? response.getHeaders().get("Content-Length").get(0).toString() : null;
        }
        ITracer.httpAccess(tracer, CLASS, METHOD,"GET",serviceUrl,(query != null ? query.toString() : null),requestID,status, (end - start),contentLength);
        return response;
    }
    
    /**
     * Sends obj as the body, typed with this resource's media type. Metrics and tracing work as in
     * get.
     */
    public Response put(Object obj) {
        final String METHOD ="put";
        
        String contentLength = null;
        RESTClientMetrics.getInstance().getQueryCounter(service, targetMethod).inc();
        long start = System.currentTimeMillis();
        Response response = getRequest().put(Entity.entity(obj, this.mediaType));
        long end = System.currentTimeMillis();
        int status = response.getStatus();
        if(status >= 200 && status < 300){
            RESTClientMetrics.getInstance().getQueryHistogram(service, targetMethod).update(end-start);
        }
        else{
            RESTClientMetrics.getInstance().getErrorCounter(service, targetMethod, status).inc();
        }
        if(response != null && response.getHeaders() != null){
            contentLength = response.getHeaders().get("Content-Length") != null ? response.getHeaders().get("Content-Length").get(0).toString() : null;
        }
        ITracer.httpAccess(tracer, CLASS, METHOD,"PUT",this.serviceUrl,(query != null ? query.toString() : null),requestID,status, (end - start),contentLength);
        return response;
    }
   
    public Response post(Object obj) {
        final String METHOD = "post";
        
        String contentLength = null;
        RESTClientMetrics.getInstance().getQueryCounter(service, targetMethod).inc();
        long start = System.currentTimeMillis();
        Response response = getRequest().post(Entity.entity(obj, this.mediaType));
        long end = System.currentTimeMillis();
        int status = response.getStatus();
        if(status >= 200 && status < 300){
            RESTClientMetrics.getInstance().getQueryHistogram(service, targetMethod).update(end-start);
        }
        else{
            RESTClientMetrics.getInstance().getErrorCounter(service, targetMethod, status).inc();
        }
        if(response != null && response.getHeaders() != null){
            contentLength = response.getHeaders().get("Content-Length") != null ? response.getHeaders().get("Content-Length").get(0).toString() : null;
        }
        // The access trace is written only when a query was added and the request ID,
        // Content-Length and service URL are all present. A POST without query parameters is not
        // traced.
        if(query != null && requestID != null && contentLength != null && serviceUrl != null )
        {
        	ITracer.httpAccess(tracer, CLASS, METHOD,"POST",this.serviceUrl,(query != null ? query.toString() : null),requestID,status, (end - start),contentLength);
        }
        return response;
    }
    
    /**
     * Streams the body with the caller's media type instead of the resource's. The access trace
     * for this call leaves out the content length.
     */
    public Response post(InputStream inputStream, MediaType mediaType) {
        final String METHOD = "post";
        
        String contentLength = null;
        RESTClientMetrics.getInstance().getQueryCounter(service, targetMethod).inc();
        long start = System.currentTimeMillis();
        Response response = getRequest().post(Entity.entity(inputStream, mediaType));
        long end = System.currentTimeMillis();
        int status = response.getStatus();
        if(status >= 200 && status < 300){
            RESTClientMetrics.getInstance().getQueryHistogram(service, targetMethod).update(end-start);
        }
        else{
            RESTClientMetrics.getInstance().getErrorCounter(service, targetMethod, status).inc();
        }
        if(response != null && response.getHeaders() != null){
            contentLength = response.getHeaders().get("Content-Length") != null ? response.getHeaders().get("Content-Length").get(0).toString() : null;
        }
        ITracer.httpAccess(tracer, CLASS, METHOD,"POST",this.serviceUrl,(query != null ? query.toString() : null),requestID,status, (end - start));
        return response;
    }
    
    /**
     * Sends no body and traces no Content-Length. Metrics work as in get.
     */
    public Response delete() {
        final String METHOD = "delete";
        
        RESTClientMetrics.getInstance().getQueryCounter(service, targetMethod).inc();
        long start = System.currentTimeMillis();
        Response response = getRequest().delete();
        long end = System.currentTimeMillis();
        int status = response.getStatus();
        if(status >= 200 && status < 300){
            RESTClientMetrics.getInstance().getQueryHistogram(service, targetMethod).update(end-start);
        }
        else{
            RESTClientMetrics.getInstance().getErrorCounter(service, targetMethod, status).inc();
        }
        ITracer.httpAccess(tracer, CLASS, METHOD,"DELETE",this.serviceUrl,(query != null ? query.toString() : null),requestID,status, (end - start));
        return response;
    }
}
