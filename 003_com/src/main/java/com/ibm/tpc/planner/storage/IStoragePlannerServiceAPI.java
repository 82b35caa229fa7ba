package com.ibm.tpc.planner.storage;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.api.PlannerConfigException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

/**
 * This interface defines the configuration utility storageplanner service user-interface functionality. 
 */
public interface IStoragePlannerServiceAPI
{
    /**
     * The main input processing method. Retrieves all useful <code>Host</code> information for the
     * configuration calculation.
     * 
     * @param plDataIn The general planner parameters.
     * @param input Details of the specific input
     * @param iMode The error reporting mode.
     * @return PlannerData The retrieved planner data.   
     * @exception InsufficientSpaceException The desired size (lSize) requested would not fit in any
     *                of the available extent pools.
     * @exception MinSizeTooLargeException The minimum size desired by the client is too large.
     * @exception MaxSizeTooSmallException The maximum size desired by the client is too small.
     * @exception AccessDeniedException Unauthorized to access the specified object or data.
     * @exception HostAssignmentException A iSCSI or FC host has no ports assigned to it.
     * @exception InvalidParameterException The client has specified an invalid parameter
     * @exception SQLException An unexpected error occurred accessing our internal database.
     * @exception DeviceCfgDataException A general error occurred trying to access or retrieve the
     *                device configuration through our External I/O Service (ESS).
     * @exception RemoteException The remote call has failed.
     * @exception PlannerConfigException This is a planner specific exception related to constraint like max resources
     */
    public PlannerData mapConfig(PlannerData plDataIn,
                                 StoragePlannerInputs input,
                                 int iMode)
    throws
        AccessDeniedException,
        InsufficientSpaceException,
        MinSizeTooLargeException,
        MaxSizeTooSmallException,
        PlannerConfigException,
        HostAssignmentException,
        InvalidParameterException,
        DeviceCfgDataException,
        SQLException,
        RemoteException,
        PlannerException;

    /**
     * The main input processing method. Retrieves all useful <code>Host</code> information for the
     * configuration calculation.
     * 
     * @param plDataIn The general planner parameters.
     * @param input Details of the specific input
     * @return PlannerData The retrieved planner data. 
     * 
     * @exception InsufficientSpaceException The desired size (lSize) requested would not fit in any
     *                of the available extent pools.
     * @exception MinSizeTooLargeException The minimum size desired by the client is too large.
     * @exception MaxSizeTooSmallException The maximum size desired by the client is too small.
     * @exception AccessDeniedException Unauthorized to access the specified object or data.
     * @exception HostAssignmentException A iSCSI or FC host has no ports assigned to it.
     * @exception InvalidParameterException The client has specified an invalid parameter
     * @exception SQLException An unexpected error occurred accessing our internal database.
     * @exception DeviceCfgDataException A general error occurred trying to access or retrieve the
     *                device configuration through our External I/O Service (ESS).
     * @exception RemoteException The remote call has failed.
     */
    public PlannerData combinedStoragePlanner(PlannerData plDataIn,
                                              StoragePlannerInputs input)
    throws
        AccessDeniedException,
        InsufficientSpaceException,
        MinSizeTooLargeException,
        MaxSizeTooSmallException,
        HostAssignmentException,
        InvalidParameterException,
        DeviceCfgDataException,
        SQLException,
        RemoteException,
        PlannerException;

    /**
     * Accepts the advice changes made to the configuration by the last planner call.
     * 
     * @exception RemoteException The remote call has failed.
     */
    public void acceptAdvice() throws RemoteException;

    //
    // Cleanup/Shutdown
    //
    /**
     * Performs some perscribed shutdown procedure.
     * 
     * @param strId The <code>String</code> representation of something to close.
     * @param iCode The purpose for closing the planner.
     * 
     * @exception RemoteException The remote call has failed.
     */
    public void close(String strId, int iCode) throws RemoteException;
    
    /** 
     * Closes the planner service.
     */
    public void close2() throws RemoteException;
   
    /**
     * Retrieves volume information needed for extended ESS planner.
     * This is for data that is not needed to map the configuration and so is not retrieved by
     * mapConfig() but requires some API call.
     * 
     * @param volumes The requested set of volumes, for which the host information should be
     *                retrieved.
     * @return The retrieved volume configuration collection.     
     * @exception InvalidParameterException The client has specified an invalid parameter
     * @exception AccessDeniedException Unauthorized to access the specified object or data.
     * @exception DeviceCfgDataException A general error occurred trying to access or retrieve the
     *                device configuration through our External I/O Service (ESS).
     * @exception RemoteException The remote call has failed.
     */
    public Collection retrieveVolumeList(Collection volumes) throws AccessDeniedException,
  DeviceCfgDataException, InvalidParameterException,
  RemoteException;
    /**
     * Retrieves volume information needed for ESS planner.
     * This is for data that is not needed to map the configuration and so is not retrieved by
     * mapConfig() but requires some API call.
     * 
     * @param volumes The requested set of volumes, for which the host information should be
     *                retrieved.
     * @return The retrieved volume configuration collection.          
     * @exception InvalidParameterException The client has specified an invalid parameter
     * @exception AccessDeniedException Unauthorized to access the specified object or data.
     * @exception DeviceCfgDataException A general error occurred trying to access or retrieve the
     *                device configuration through our External I/O Service (ESS).
     * @exception RemoteException The remote call has failed.
     */
    public Collection retrieveVolumeData(Collection volumes) throws AccessDeniedException,
  DeviceCfgDataException, InvalidParameterException,
  RemoteException;
    /**
     * Retrieves additional host information needed for ESS planner.
     * This is for data that is not needed to map the configuration and so is not retrieved by
     * mapConfig() but requires some API call.
     * 
     * @param volumes The requested set of volumes, for which the information needs to be retrieved.
     * @return The retrieved host configuration collection.
     * @exception InvalidParameterException The client has specified an invalid parameter.
     * @exception AccessDeniedException Unauthorized to access the specified object or data.
     * @exception DeviceCfgDataException A general error occurred trying to access or retrieve the
     *                device configuration through our External I/O Service (ESS).
     * @exception RemoteException The remote call has failed.
     */
    public Collection retrieveHostData(Collection volumes) throws AccessDeniedException,
            DeviceCfgDataException, InvalidParameterException, RemoteException;
}
