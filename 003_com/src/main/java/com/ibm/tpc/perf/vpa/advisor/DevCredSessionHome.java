package com.ibm.tpc.perf.vpa.advisor;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The DevCredSessionHome interface specifies the create methods which are used to work
 * with the session object of class DevCredSession.
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredSession
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredSessionBean
 */
public interface DevCredSessionHome extends EJBHome
{
    /**
     * Creates a new session object which starts a new session for the user.
     * @return the newly-created session object
     * @exception CreateException an exception occurred while the new session object was being created
     * @exception RemoteException communication with the EJB server failed
     */
    DevCredSession create() throws CreateException, RemoteException;
}
