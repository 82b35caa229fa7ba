package com.ibm.tpc.common.api;

/**
 * 
 * @summary This interface is used by API clients to get the API version.
 *
 */
public interface IManagerService {

    /**
     * The only method of this service, used by API clients to learn the server's API version.
     */
    TPCVersion getAPIVersion() throws TPCRemoteException;

}
