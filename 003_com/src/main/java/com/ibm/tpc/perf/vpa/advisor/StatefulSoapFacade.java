package com.ibm.tpc.perf.vpa.advisor;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This interface defines the Remote interface for the StatefulSoapFacade session bean.
 * <p> 
 * The facade acts as a generic RPC service: method names and encoded parameters are
 * passed in as strings and the encoded result is returned as a string.
 */
public interface StatefulSoapFacade extends EJBObject
{
    public String initiateSession()
    throws RemoteException;

    public String requestAdvisorService(String strSessionId, String strMethodName, String[] asParams)
    throws RemoteException;

    /**
     * Unlike requestAdvisorService, this call takes no session id, so it is not tied to any
     * advisor session.
     */
    public String requestDevCredService(String strMethodName, String[] asParams)
    throws RemoteException;
}
