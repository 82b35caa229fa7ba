package com.ibm.tpc.perf.vpa.workload;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

//
// The StatelessSoapFacadeHome interface specifies how to create 
// the StatelessSoapFacade session bean.
//
public interface StatelessSoapFacadeHome extends EJBHome
{
    /**
     * create takes no arguments, matching the bean's no-argument ejbCreate.
     */
    StatelessSoapFacade create() throws CreateException, RemoteException;
}
