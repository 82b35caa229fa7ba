package com.ibm.tpc.perf.vpa.advisor;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This interface defines the Home interface for the StatefulSoapFacade session bean.
 */
public interface StatefulSoapFacadeHome extends EJBHome 
{
    /**
     * Each call gives a new stateful facade with its own conversational state.
     */
    public StatefulSoapFacade create() 
    throws
            CreateException,
            RemoteException;


}
