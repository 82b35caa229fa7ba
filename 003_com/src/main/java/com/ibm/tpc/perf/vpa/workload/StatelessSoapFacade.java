package com.ibm.tpc.perf.vpa.workload;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

//
// The StatelessSoapFacade EJB provides a bridge from SOAP 
// invocations for the WorkloadProfileEjb and ThresholdReportEjb
// to the true business logic implementations of the EJBs in this 
// J2EE server.
//
public interface StatelessSoapFacade extends EJBObject
{

    /**
     * The target method is chosen by name. Each parameter and the returned string are encoded
     * forms: the result, or the thrown exception.
     */
    String requestWorkloadProfileService( String strMethodName, String[] astrXmlParms ) 
        throws RemoteException;
    
    String requestThresholdReportService( String strMethodName, String[] astrXmlParms ) 
        throws RemoteException;

}
