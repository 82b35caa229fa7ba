package com.ibm.tpc.saas.request;

/**
 * Result of the request to convert a hostname into IP addresses.
 * 
 */
public class ResolveIpResult extends Result {

    private static final long serialVersionUID = 8208702686852466057L;

    /**
     * Primary IP address.
     */
    String primaryIp = null;

    /**
     * All IP addresses.
     */
    String[] allIpAddresses = null;

    /**
     * Constructor.
     * 
     * @param processId  unique id to associate this request with its result.
     * @param primaryIp  primary IP address.
     * @param allIpAddresses  all IP addresses.
     */
    public ResolveIpResult(int processId, String primaryIp, String[] allIpAddresses) {
        // Success means a primary address was found; there is no working directory, so null is
        // passed.
        super(processId, null, (primaryIp != null));
        this.primaryIp = primaryIp;
        // The address array is stored by reference, not copied.
        this.allIpAddresses = allIpAddresses;
    }

    /**
     * Gets the primary IP address.
     * 
     * @return  primary IP address.
     */
    /**
     * Constructor of a failed resolution.
     */
    public ResolveIpResult(int processId, InternalError internalError) {
        super(processId, null, internalError);
    }

    public String getPrimaryIp() {
        return primaryIp;
    }

    /**
     * Gets the all IP addresses.
     * 
     * @return  all IP addresses.
     */
    public String[] getAllIpAddresses() {
        return allIpAddresses;
    }

}
