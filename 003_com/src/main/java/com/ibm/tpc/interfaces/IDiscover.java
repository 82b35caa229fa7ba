package com.ibm.tpc.interfaces;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.Hashtable;
import java.util.Map;

/**
 * Interface definition of the discover service.
 * The discover service is to be used by the different components of TPC to request discovery actions
 * from the TPC server.
 * The discover service interface contains the discovery methods to submit discovery requests,
 * and it can operate asynchronously. This means that a call to it returns immediately
 * and another call checks the status or waits for the completion of the request.
 * The guideline for implementing the services is this:
 * <b>Synchronous Method Calls</b>
 * Always define a method in such a way that in future releases of TPC more parameters can be
 * added without changing the signature of the existing methods.
 * <b>Asynchronous Method Calls</b>
 * Always define a method in such a way that in future releases of TPC more parameters can be
 * added to the parameters list without changing the signature of the existing methods.
 */
public interface IDiscover {

   /**
    * Name of the service to invoke when obtaining the instance of IDiscover.
    */
   public final static String SERVICE_NAME = "DiscoverService";

   /**
    * Method to submit an asynchronous service request.
    * The semantics of the parameters is defined according to the value of the discoverMethod parameter.
    * This method returns immediately, and returns an identifier of the operation that
    * can be used to check the status of the operation.
    * @param pDiscoverMethod the discover method
    * @param pParameters    the parameters for the discover method
    *
    * @return job ID of the job that is running this method
    * @see com.ibm.tpc.common.api.TPCAsyncResult
    */
   public String discover(String pDiscoverMethod, Hashtable pParameters);

   /**
    *  Method to submit an asynchronous service request.
    *  The semantics of the parameters is defined according to the value of the discoverMethod parameter.
    *  This method returns immediately, and returns an identifier of the operation that
    *  can be used to check the status of the operation.
    *
    * @param pDiscoverMethod the discover method
    * @param pParameters    the parameters for the discover method
    * @param pLogger        an optional logger that the job should use to log specific job traces (<code>null</code> if none)
    *
    * @return job ID of the job that is running this method
    *
    * @see com.ibm.tpc.common.api.TPCAsyncResult
    */
   public  String discover (String pDiscoverMethod, Hashtable pParameters,
                           ILogger pLogger);

   /**
    * Process the specified discover request.
    * Method to submit an asynchronous service request.
    * This method returns immediately, and returns an identifier of the operation that
    * can be used to check the status of the operation.
    *
    * @param pDiscoverRequest the discover request
    * @return job ID of the job that is running this method
    *
    * @see com.ibm.tpc.common.api.TPCAsyncResult
    * @see com.ibm.tpc.interfaces.DiscoverRequest
    */
   public String discover(DiscoverRequest pDiscoverRequest);

   /**
    * Process the specified discover request.
    * Method to submit an asynchronous service request.
    * This method returns immediately, and returns an identifier of the operation that
    * can be used to check the status of the operation.
    *
    * @param pDiscoverRequest the discover request
    * @param pLogger        an optional logger that the job should use to log specific job traces (<code>null</code> if none)
    * @return job ID of the job that is running this method
    *
    * @see com.ibm.tpc.common.api.TPCAsyncResult
    * @see com.ibm.tpc.interfaces.DiscoverRequest
    */
   public String discover(DiscoverRequest pDiscoverRequest, ILogger pLogger);

   /**
    * Method to submit a synchronous service request. Method returns only after the (blocking)
    * discovery request has finished.
    * The semantics of the parameters is defined according to the value of the discoverMethod parameter.
    * @param pDiscoverMethod the discover method
    * @param pParameters    the parameters for the discover method
    * @see com.ibm.tpc.common.api.TPCAsyncResult
    * @return status code of the operation
    */
   public int discoverAndWait(String pDiscoverMethod, Hashtable pParameters);

   /**
    * Cancels an asynchronous operation.
    * @param pJobID the operation ID.
    * @return an asynchronous task object that represents the cancellation of the job
    */
   public com.ibm.tpc.common.api.TPCAsyncResult cancel (String pJobID);

   /**
    * Blocks the caller until the operation completes or fails.
    * As long as the operation hasn't completed, this method blocks the caller thread.
    * @param pJobID the operation ID
    * @return an asynchronous task object that represents the job
    */
   public com.ibm.tpc.common.api.TPCAsyncResult waitTilComplete(String pJobID);

   /**
    * Method to check for the status of the specified job.
    * @param pJobID the operation ID.
    * @return an asynchronous task object that represents the job
    */
   public  com.ibm.tpc.common.api.TPCAsyncResult getJobStatus(String pJobID);


   /**
    * Returns the discover requests that this service supports,
    * grouped by a descriptor.
    * @return a Map of discover requests grouped by a descriptor
    */
   public Map getSupportedDiscoverRequests();

   /**
    * Method to add a discover process.
    */
   public void addProcess(String pKey, DiscoverProcess pValue);

   /**
    * This method is meant to be used to invoke methods that are not part of the official interface.
    * @param iServiceID the service for which the method is to be executed
    * @param iMethod       the name of the method to be executed
    * @param iUserID       the tpc user id
    * @param iPass         the tpc user password
    * @param iDescr        a description or name of the tpc user
    * @param iRole         the role assumed by the tpc user
    * @param iZone         the time zone id (i.e. GMT)
    * @param iParams       the parameters for the method
    * @return Object passed back from the service
    */
   public  Object invoke(String iServiceID, String iMethod, String iUserID, String iPass, String iDescr, String iRole, String iZone, Object[] iParams)throws TPCServerException;
}
