package com.ibm.tpc.perf.vpa.advisor;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This interface defines the Home interface for the Advisor session bean.
 */
public interface AdvisorSessionHome extends EJBHome {

    /**
     * Create a new Advisor session.
     * @return The remote interface to the Advisor session.
     */
    public AdvisorSession create()
    throws
        CreateException,
        RemoteException;

}
