package com.ibm.tpc.perf.vpa.workload;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This interface is the home interface required for EJB specification.
 *
 */
public interface WorkloadProfileSessionHome extends EJBHome {
	/**
	 * Create method.
	 *
	 * @throws CreateException
	 *             If the session bean cannot be created.
	 * @throws RemoteException
	 *             If a communication error occurs.
	 *
	 */

	WorkloadProfileSession create() throws CreateException,
			RemoteException;

}
