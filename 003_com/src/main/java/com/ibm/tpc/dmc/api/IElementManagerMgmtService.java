package com.ibm.tpc.dmc.api;

import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

/**
 * The element manager management service of the device server, bound by the GUI's request
 * handlers: element managers, their credentials and the CIM agents they run.
 */
public interface IElementManagerMgmtService extends ICIMOMMgmtService, IService
{
    /**
     * Every method takes and returns arrays, so a batch of element managers goes to the server in
     * one remote call.
     */
    ElementManager[] addElementManagers(ElementManager[] elementManagers) throws TPCRemoteException, TPCServerException;

    boolean[] deleteElementManagers(ElementManager[] elementManagers) throws TPCRemoteException, TPCServerException;

    boolean[] updateElementManagers(ElementManager[] elementManagers) throws TPCRemoteException, TPCServerException;

    ElementManager[] getElementManagers() throws TPCRemoteException, TPCServerException;

    /** Tests each element manager, and stores the result when persist is set. */
    ElementManager[] testElementManagerConnections(ElementManager[] elementManagers, boolean persist)
            throws TPCRemoteException, TPCServerException;

    /** Starts the discovery of the devices behind the element managers' CIM agents, on the given data server. */
    String[] discoverDevicesThroughCimoms(ElementManager[] elementManagers, String dataServerHost, int dataServerPort)
            throws TPCRemoteException, TPCServerException;

    /**
     * Same as the overload above, but without naming the data server's host and port.
     */
    String[] discoverDevicesThroughCimoms(ElementManager[] elementManagers) throws TPCRemoteException, TPCServerException;

    String[] getElementManagerCimomUrls(ElementManager[] elementManagers) throws TPCRemoteException, TPCServerException;

    /**
     * The userId selects whose credentials for the given element managers are returned.
     */
    ElementManagerCredentials[] getElementManagerCredentials(ElementManager[] elementManagers, String userId)
            throws TPCRemoteException, TPCServerException;

    boolean[] setElementManagerCredentials(ElementManagerCredentials[] credentials) throws TPCRemoteException, TPCServerException;

    /**
     * This overload removes only the given credentials; the overload below removes all credentials
     * of one user.
     */
    boolean[] removeElementManagerCredentials(ElementManagerCredentials[] credentials) throws TPCRemoteException, TPCServerException;

    /** Removes all credentials of the user; returns how many were removed. */
    int removeElementManagerCredentials(String userId) throws TPCRemoteException, TPCServerException;
}
