package com.ibm.tpc.common.api;

import java.util.ArrayList;

public interface ICIMOMMgmtService {

    /**
     * Discovers CIMOMs for the given service URLs.
     * 
     * @param serviceURLs
     *            An array of Strings which indicate the machines to be tried
     * @param wait
     *            whether to wait for the discovery
     * @return the asynchronous result object
     */
    TPCAsyncResult discoverCIMOMs(String[] serviceURLs, boolean wait)
            throws TPCRemoteException, TPCServerException;
    
    /**
     * Boxed-Boolean overload of discoverCIMOMs, kept alongside the primitive version. Overload
     * resolution picks between them by the static argument type.
     */
    TPCAsyncResult discoverCIMOMs(String serviceURLs[], Boolean wait)
    throws TPCRemoteException, TPCServerException;

    /**
     * Get information about the CIMOMs known by the server.
     * 
     * @return the known CIMOMs
     */
    CIMOM[] getCIMOMs() throws TPCRemoteException, TPCServerException;
    
    /**
     * Returns CIMOM identifiers as Strings, matching the ids that addCIMOMs returns and that
     * deleteCIMOMs accepts.
     */
    String[] getCIMOMIDs()
    throws TPCRemoteException, TPCServerException;
    
    /**
     * Modifies a number of CIMOMs in the functional service
     * 
     * @param cimoms
     *            the CIMOM-array to modify (with updated values)
     * 
     */
    void modifyCIMOMs(CIMOM[] cimoms) throws TPCRemoteException, TPCServerException;

    /**
     * Add a number of new CIMOMs to the functional service
     * 
     * @param cimoms
     *            the CIMOM-array to add
     * @return the cimomIds of the CIMOMs which were added
     */
    String[] addCIMOMs(CIMOM[] cimoms) throws TPCRemoteException, TPCServerException;

    /**
     * Deletes a number of CIMOMs in the functional service
     * 
     * @param cimomIds
     *            the CIMOM-array ids to delete
     */
    void deleteCIMOMs(String[] cimomIds) throws TPCRemoteException, TPCServerException;

    /**
     * Test the connection to a number of CIMOMs.
     * 
     * @param cimoms
     *            the CIMOMs to test the connection
     * @return the CIM connection status
     */
    CIMOMConnectionStatus[] testCIMOMConnection(CIMOM[] cimoms) throws TPCRemoteException,
            TPCServerException;

    /**
     * Test the connection to a number of CIMOMs.
     * @param cimoms
     * @return the array of test results
     * @throws TPCRemoteException
     * @throws TPCServerException
     */
    public abstract CIMOMConnectionStatus[] testCIMOMConnectionWait(CIMOM[] cimoms) 
            throws TPCRemoteException, TPCServerException;

    /**
     * Discovers devices for the CIMOMs given by the cimomIds.
     * 
     * @return the asynchronous result object
     */
    TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIds) throws TPCRemoteException,
            TPCServerException, InvalidParameterException, MissingParameterException;
    
    /**
     * Same as discoverDevicesFromCIMOM(String[]) but with the caller's userId passed explicitly.
     */
    TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIds, String userId) 
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * This maps the CIMOMs to the Device Connections
     * @return ArrayList an arrayList of CIMOMConnections and Device Connections
     * @throws TPCServerException or TPCRemoteException in case of failure.
     */
    public ArrayList getCIMOMtoDevices(String pUserId) throws TPCRemoteException, TPCServerException;

    /**
     *  Get the ID of the CIMOM for the given service URL
     * @param pServiceURL the service URL
     * @return the cimomId
     * @throws TPCServerException
     */
    int getCIMOMIDforServiceURL(String pServiceURL) 
        throws TPCServerException; 
	
	/**
	 * Tests the connection to the specified CIMOM device and updates the status in TPC server.
	 * @param cimom CIMOM to be tested against.
	 * @param cimomId
	 * @param userId
	 * @return result of the test connection operation on CIMOM.
	 */
	TPCResult testDeviceConnectionAndUpdateEntityStatus(CIMOM cimom, String cimomId, String userId)
	    throws TPCRemoteException, TPCServerException;

}
