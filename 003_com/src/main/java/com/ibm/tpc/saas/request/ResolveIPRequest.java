package com.ibm.tpc.saas.request;

/**
 * Request to convert a hostname into IP addresses.
 *  
 */
public class ResolveIPRequest extends BaseRequest {

    private static final long serialVersionUID = 954884551366900184L;
    
    /**
     * Hostname to resolve.
     */
    String hostname = "";
    
    /**
     * Constructor.
     * 
     * @param processID  unique id to associate this request with its result.
     * @param hostname  hostname.
     */
    public ResolveIPRequest(int processID, String hostname) {
        super(processID, RequestType.RESOLVE_IP);
        // A null hostname is stored as given, replacing the empty-string default.
        this.hostname = hostname;
    }
    
    /**
     * Gets hostname.
     * 
     * @return  hostname.
     */
    public String getHostname() {
        return hostname;
    }

}
