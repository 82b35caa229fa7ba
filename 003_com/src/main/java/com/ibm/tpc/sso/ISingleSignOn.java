package com.ibm.tpc.sso;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.sanmgmt.middleware.data.Status;

/**
 * Perform user authentication and provide related services to other data source
 * plugins of TPC, including the agents, devices and TPC server itself.
 */
public interface ISingleSignOn {

    /* service name */
    public static final String SERVICE_NAME = "SingleSignOnService";

    /**
     * Validate username and password and authenticate the user.
     * 
     * @param username -
     *            user ID to be validated
     * @param password -
     *            password to be validated
     * @return credential found by authentication, once authenticated
     * @throws IllegalArgumentException -
     *             if null are passed as arguments
     * @throws TPCRemoteException -
     *             if any remote exception occurs
     * @throws SingleSignOnException -
     *             if any other exception occurs
     */
    public LtpaCredential authenticate(String username, String password)
        throws IllegalArgumentException, TPCRemoteException, SingleSignOnException;
    
    /**
     * Validate LTPA token.
     * 
     * @param token - LTPA token to be validated
     * @return credential found by authentication, once authenticated
     * @throws IllegalArgumentException -
     *             if null are passed as arguments
     * @throws TPCRemoteException -
     *             if any remote exception occurs
     * @throws SingleSignOnException -
     *             if any other exception occurs
     */
    public LtpaCredential authenticate(String token) 
        throws IllegalArgumentException, TPCRemoteException, SingleSignOnException;

    /**
     * Get the status of the remote SSO plugin.
     * @return status of the remote SSO plugin
     * @throws TPCRemoteException -
     *             if any remote exception occurs
     * @throws SingleSignOnException -
     *             if any other exception occurs
     */
    public Status getStatus() throws TPCRemoteException, SingleSignOnException;

    /**
     * Does group exist
     * 
     * @param group -
     *            group whose existence in the WAS administrative domain needs to
     *            be tested for existence.
     * @return {@literal true} if given group exists and in the WAS administrative
     *         domain otherwise {@literal false}
     * @throws IllegalArgumentException -
     *             if group is null
     * @throws TPCRemoteException -
     *             if any remote exception occurs
     * @throws SingleSignOnException -
     *             if any other exception occurs
     */
    public boolean isValidGroup(String group) throws IllegalArgumentException, TPCRemoteException,
        SingleSignOnException;
}
