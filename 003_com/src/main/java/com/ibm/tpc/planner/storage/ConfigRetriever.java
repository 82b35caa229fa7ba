package com.ibm.tpc.planner.storage;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.data.PlannerData;

import java.sql.SQLException;
import java.util.Collection;

/**
 * This entity is responsible for open/close interactions of a client, resource retrieval, tree
 * generation, and client user-interface operations.
 */
public interface ConfigRetriever extends ConfigMapper
{
	 /**
     * The main input processing method. Retrieves all useful <code>Host</code> information for the
     * configuration calculation.
     * 
     * @param plDataIn The general planner parameters.
     * @param input Details of the specific input
     * @param iMode The error reporting mode.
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
     */
    public PlannerData mapConfig(PlannerData plDataIn, 
    							 StoragePlannerInputs input, int iMode) throws AccessDeniedException,
            InsufficientSpaceException, MinSizeTooLargeException, MaxSizeTooSmallException,
            HostAssignmentException, InvalidParameterException, DeviceCfgDataException, SQLException;

    /**
     * Retrieves additional host information needed for running the planner. Called from the
     * interfaces.
     * 
     * @param volumes The requested set of volumes, for which the host information should be
     *                retrieved.
     * @return The retrieved host configuration collection.
     * 
     * @exception InvalidParameterException The client has specified an invalid parameter.
     * @exception AccessDeniedException Unauthorized to access the specified object or data.
     * @exception DeviceCfgDataException A general error occurred trying to access or retrieve the
     *                device configuration through our External I/O Service (ESS).
     */
    public Collection retrieveHostData(Collection volumes) throws AccessDeniedException,
            DeviceCfgDataException, InvalidParameterException;

    /**
     * Retrieves volume information needed for running the planner. Called from the interfaces.
     * 
     * @param volumes The requested set of volumes, for which the information needs to be retrieved.
     * @return The retrieved volume configuration collection.
     * 
     * @exception InvalidParameterException The client has specified an invalid parameter.
     * @exception AccessDeniedException Unauthorized to access the specified object or data.
     * @exception DeviceCfgDataException A general error occurred trying to access or retrieve the
     *                device configuration through our External I/O Service (ESS).
     */
    public Collection retrieveVolumeData(Collection volumes) throws AccessDeniedException,
            DeviceCfgDataException, InvalidParameterException;

    /**
     * Retrieves volume information needed for ESS planner.
     * This is for data that is not needed to map the configuration and so is not retrieved by
     * mapConfig() but requires some API call.
     * 
     * @param volumes The requested set of volumes, for which the host information should be
     *                retrieved.
     * @return The retrieved volume configuration collection.
     * 
     * @exception InvalidParameterException The client has specified an invalid parameter
     * @exception AccessDeniedException Unauthorized to access the specified object or data.
     * @exception DeviceCfgDataException A general error occurred trying to access or retrieve the
     *                device configuration through our External I/O Service (ESS).
     */
    public Collection retrieveVolumeList(Collection volumes)
    throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException;
}
