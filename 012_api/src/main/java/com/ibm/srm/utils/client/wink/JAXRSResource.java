package com.ibm.srm.utils.client.wink;

import com.ibm.srm.utils.api.RESTClientMetrics;
import com.ibm.srm.utils.api.client.JAXRSClient;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import org.apache.wink.client.ClientResponse;
import org.apache.wink.client.Resource;
import org.apache.wink.client.RestClient;

/**
 * Wraps one Apache Wink client resource of a service at https://host:port with its request ID,
 * query parameters and Accept type. Each request method counts the call, times it, records success
 * or error metrics and writes an access trace.
 */
public class JAXRSResource {

    public static final String  MEDIA_TYPE_PROTOBUF = "application/protobuf";

    private static final String  CLASS  = JAXRSResource.class.getSimpleName();
    private static final ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.HTTP_ACCESS);

    private Resource      resource     = null;
    private StringBuilder query        = null;
    private String        requestID    = null;
    private String        service      = null;
    private String        targetMethod = null;
    private String        serviceUrl   = null;

    private JAXRSResource(Resource resource, String service, String serviceUrl, String targetMethod) {
        this.resource = resource;
        this.service = service;
        this.serviceUrl = serviceUrl;
        this.targetMethod = targetMethod;
        // The ID is fixed per instance, so every request sent through it carries the same ID in
        // its header and access trace.
        this.requestID = JAXRSClient.getRequestID(service, targetMethod);
        // Bodies are sent in the protobuf form of the data model.
        resource.contentType(MEDIA_TYPE_PROTOBUF).header(JAXRSClient.REQUESTID_HEADER, requestID);
    }

    public static JAXRSResource getResource(RestClient client, String host, int port, String serviceUrl, String service, String targetMethod) {
        // serviceUrl is appended as given, so it must begin with "/". For example, host "h", port
        // 9443 and "/svc" give PROTOCOL + "h:9443/svc".
        String url = JAXRSClient.PROTOCOL + host + ":" + port + serviceUrl;
        return new JAXRSResource(client.resource(url), service, serviceUrl, targetMethod);
    }

    public JAXRSResource accept(String type) {
        // A null type leaves the resource's Accept unchanged.
        if (type != null) {
            resource.accept(type);
        }
        return this;
    }

    /**
     * query is only the readable copy for traces; the resource carries the real parameter.
     */
    public JAXRSResource queryParam(String name, Object value) {
        if (name != null && value != null) {
            // The first pair starts the string and later pairs are joined with "&": a=1 then b=2
            // gives "a=1&b=2". A null name or value is left out of both the trace and the request.
            query = (query == null) ? new StringBuilder() : query.append("&");
            query.append(name).append("=").append(value);
            resource.queryParam(name, value);
        }
        return this;
    }

    public ClientResponse get() {
        return invoke("get", "GET", null);
    }

    public ClientResponse put(Object obj) {
        return invoke("put", "PUT", obj);
    }

    public ClientResponse post(Object obj) {
        return invoke("post", "POST", obj);
    }

    private ClientResponse invoke(String method, String httpMethod, Object obj) {
        // Counted before the call, so every attempt counts, even when no response follows.
        RESTClientMetrics.getInstance().getQueryCounter(service, targetMethod).inc();
        long start = System.currentTimeMillis();
        // These three calls return error responses too, where invoke(...) would throw them.
        ClientResponse response = "GET".equals(httpMethod) ? resource.get() : "PUT".equals(httpMethod) ? resource.put(obj) : resource.post(obj);
        long end = System.currentTimeMillis();
        int status = response.getStatusCode();
        // Only 2xx responses feed the latency histogram; any other status increments the error
        // counter for that status.
        if (status >= 200 && status < 300) {
            RESTClientMetrics.getInstance().getQueryHistogram(service, targetMethod).update(end - start);
        } else {
            RESTClientMetrics.getInstance().getErrorCounter(service, targetMethod, status).inc();
        }
        // The trace is written for every status. An exception from the call skips the histogram,
        // the error counter and this trace.
        ITracer.httpAccess(tracer, CLASS, method, httpMethod, serviceUrl, (query != null ? query.toString() : null), requestID, status, (end - start));
        return response;
    }
}
