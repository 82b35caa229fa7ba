package com.ibm.tpc.tsm.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

/**  
 * Service that deals with Collection of management information about
 * managed TSM Servers.
 */
public interface ITSMCollectionService
{
    /**
     * Discovers the managed TSM Servers in the local area network matching
     * the specified regular expressions.  Returns the asynchronous job ID 
     * for the collection.
     * 
     * @param hostRegExprs Array of one or more regular expressions 
     *   of host names or ip addresses to match.
     * 
     * @return asynchronous job ID for the collection job
     * 
     * @throws TPCServerException -- for most exceptions
     * @throws TPCRemoteException -- for severe communication failures
     * @throws InvalidParameterException -- if unable to obtain iterator for
     *    array parameter hostRegExprs
     * @throws MissingParameterException -- if value is missing for a required parameter
     */
    public TPCAsyncResult discoverTSMServers(String[] hostRegExprs)
        throws TPCServerException, TPCRemoteException, InvalidParameterException,
        MissingParameterException;

    /**
     * Probes the registered managed TSM Servers, with host/ip address and port
     * matching the specified regular expressions.  Returns the asynchronous job 
     * ID for the probe collection.
     * 
     * @param hostPortRegExprs Array of host/ip address and port expressions
     *  to match, to be specified in the format: <host>:<port>.  The individual host and
     *  port may be specified as regular expression.  For example, <code>*:*</code>
     *  to match all TSM Server Instances found by the collection. 
     * 
     * @return asynchronous job ID for the collection job
     * 
     * @throws TPCServerException -- for most exceptions
     * @throws TPCRemoteException -- for severe communication failures
     * @throws InvalidParameterException -- if unable to obtain iterator for
     *    array parameter hostPortRegExprs
     * @throws MissingParameterException -- if value is missing for a required parameter
     */
    public TPCAsyncResult probeTSMServers(String[] hostPortRegExprs)
        throws TPCServerException, TPCRemoteException, InvalidParameterException,
        MissingParameterException;
}
