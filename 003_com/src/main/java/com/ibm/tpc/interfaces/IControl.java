package com.ibm.tpc.interfaces;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Interface definition of the control service.
 * The control service interface is to be used by the different components of TPC to request actions
 * from the Controller component of the TPC server.
 * The control service interface contains the control methods to submit control requests
 * to the controller, and it can operate asynchronously. This means that a call to it returns immediately
 * and another call checks the status or waits for the completion of the request.
 * The guideline for implementing the control services is this:
 * <b>Synchronous Method Calls</b>
 * Always define a method in such a way that in future releases of TPC more parameters can be
 * added without changing the signature of the existing methods.
 * <b>Asynchronous Method Calls</b>
 * Always define a method in such a way that in future releases of TPC more parameters can be
 * added to the parameters list without changing the signature of the existing methods.
 */
public interface IControl {

    /**
     * Name of the service to invoke when obtaining the instance of IControl.
     */
    public final static String SERVICE_NAME = "ControlService";

    /**
     * Method to submit an asynchronous service request.
     * The semantics of the parameters is defined according to the value of the controlMethod parameter.
     * This method returns immediately, and returns an identifier of the operation that
     * can be used to check the status of the operation.
     * @param pControlMethod the control method
     * @param pParameters    the parameters for the control method
     *
     * @return job ID of the job that is running this method, <code>null</code> if the job could not be submitted
     */
    public String control(String pControlMethod, Hashtable pParameters);

    /**
     * Method to submit an asynchronous service request.
     * This method returns immediately, and returns an identifier of the operation that
     * can be used to check the status of the operation.
     * @param pControlRequest the control request, containing the required information to invoke the control
     * @return job ID of the job that is running this method, <code>null</code> if the job could not be submitted
     */
    public String control(DiscoverRequest pControlRequest);

    /**
     * Method to cancel an asynchronous operation.
     * @param pOperationID the operation ID as returned by the control() method.
     * @return true if the job was canceled, false otherwise
     */
    public boolean cancel(String pOperationID);

    /**
     * Blocks the caller until the operation completes or fails.
     * As long as the operation hasn't completed, this method blocks the caller thread.
     * @param pOperationID the operation ID as returned by the control method
     */
    public void waitTilComplete(String pOperationID);

    /**
     * Blocks the caller until the operation completes or fails.
     * As long as the operation hasn't completed, this method blocks the caller thread.
     * @param pOperationID the operation ID as returned by the control method
     * @param ignoreErrors boolean for catching operation completion errors
     */
    public void waitTilComplete(String pOperationID, boolean ignoreErrors);

    /**
     * Method to get the operation Ids of the current control operations.
     * @return list of operation IDs of ongoing or queued requests (as an ArrayList)
     */
    public ArrayList getControlRequests();

    /**
     * Method to get a filtered list of current operations.
     * An operation is selected if the requested pFilter string is part of its name.
     * @param pFilter a substring of the operation name
     * @return ArrayList of IDs of operations whose name include pFilter.
     */
    public ArrayList getJobs(String pFilter);

    /**
     * List of all current operations
     * @return ArrayList of operation IDs of all currently running operations
     */
    public ArrayList getJobs();

    /**
     * Returns the anticipated time that the originator has
     * to wait before operation finishes, fails, or is cancelled.
     * @param pOperationID the ID of the operation
     * @return anticipated waiting time
     */
    public long getWaitTime(String pOperationID);

    /**
     * Status of an operation.
     * @param pOperationID the ID of the operation
     * @return status of the operation
     */
    public int getJobStatus(String pOperationID);

    /**
     * Returns the control methods that this service supports,
     * grouped by a descriptor.
     * @return a hashtable of control methods grouped by a descriptor
     */
    public Hashtable getSupportedControlRequests();
}
