package com.ibm.tpc.perf.vpa.advisor;

import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.IStoragePlannerServiceAPI;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * This interface defines the Remote interface for the Advisor session bean.
 * <p> 
 * This AdvisorSession interface extends the IStoragePlannerServiceAPI interface
 * and adds RemoteExceptions to the remote methods.</p>
 */
public interface AdvisorSession extends EJBObject, IStoragePlannerServiceAPI 
{           
    /**
     * Retrieves Host data from the passed in ESS Ids</p> 
     * @param colEssIds is a Collection of the ESS IDs
     * @return Collection of HostData object 
     * @throws AccessDeniedException Exception thrown when cannot access DB
     * @throws DeviceCfgDataException Exception thrown when problems with the connecting
     * to the device.
     * @throws InvalidParameterException Exception thrown when the returned hosts are 
     * invalid.
     */
    public Collection retrieveHostData(Collection colEssIds) 
    throws	AccessDeniedException,
            DeviceCfgDataException,
            InvalidParameterException,
            RemoteException;
            
    /**
     * Returns a collection of volume Data objects for the passed in array, colEssIds, which
     * contains one or more ESS IDs.  </p> 
     * @param colEssIds is a Collection of the ESS IDs 
     * @return Collection of all VolumeData objects that have the passed in
     * Cluster Id(s).
     * @throws AccessDeniedException Exception thrown when cannot access DB When DB problem
     * @throws DeviceCfgDataException Exception thrown when problems with the connecting
     * to the device.
     * @throws InvalidParameterException Exception thrown when the returned volumes are 
     * invalid.
     */
    public Collection retrieveVolumeData(Collection colEssIds) 
    throws	AccessDeniedException,
            DeviceCfgDataException,
            InvalidParameterException,
            RemoteException;
    
    /**
     * Get VolumeData's for the passed-in Collection of VolumeId's. </p> 
     * @param colVolIds is a Collection of the Volume IDs to be returned 
     * @return Collection of VolumeData objects based on the passed-in VolumeId's.
     * @throws AccessDeniedException Exception thrown when cannot access DB 
     * @throws DeviceCfgDataException Exception thrown when problems with the connecting
     * to the device.
     * @throws InvalidParameterException Exception thrown when the returned volumes are 
     * invalid.
     */
    public Collection retrieveVolumeList(Collection colVolIds) 
    throws	AccessDeniedException,
            DeviceCfgDataException,
            InvalidParameterException ,
            RemoteException;
    
    /**
     * Maps the data from the passed into the planner data objects 
     * @param colEssIds is a Collection of the ESS IDs for which you want to plan 
     * @param colVolIds is a Collection of the physical volumes to be include in the planner 
     * @param bFirstPass true: run planner with no proposed additional LUNs
     *                   false:run planner with proposed additional LUNs
     * @param lMinSize Minimum size in MBs
     * @param lMaxSize Maximum size in each proposed LUN in MB
     * @param lTotalSize Total size in MB for the proposed LUNs
     * @param bCombined If true, this is being used for the Combined Storage Planner.
     *                  Otherwise, false.
     * @param patTime indicating the begin and end sample times
     * @throws com.ibm.tpc.perf.vpa.data.HostAssignmentException Exception thrown when assigning
     * logical volume to its host causes failure 
     * @throws com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException Exception thrown when lMaxSize is
     * too small
     * @throws com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException Exception thrown when lMinSize is
     * too large  
     * @throws com.ibm.tpc.perf.vpa.data.InsufficientSpaceException Exception thrown when unable to
     * generate configuration due to lack of suitable free simple volumes.
     * @throws com.ibm.tpc.planner.storage.InvalidParameterException Exception thrown when the planner
     * data is an invalid type
     * @throws com.ibm.tpc.perf.vpa.data.DeviceCfgDataException
     * @throws com.ibm.tpc.perf.vpa.data.AccessDeniedException thrown cannot access DB. 
     */
    public Collection mapConfig(Collection colEssIds, Collection colVolIds, boolean bFirstPass,
      long lMinSize, long lMaxSize, long lTotalSize, boolean bCombined, PerfActivityTime patTime) 
    throws
      AccessDeniedException,
      InsufficientSpaceException,
      MinSizeTooLargeException,
      MaxSizeTooSmallException,
      HostAssignmentException,
      InvalidParameterException,
      DeviceCfgDataException, 
      SQLException,
      RemoteException;	

    /**
     * Generates a proposal for additions to the current configuration.  Can only
     * be called following a mapConfig() call.
     * @param lMinSize Minimum size in MBs
     * @param lMaxSize Maximum size in each proposed LUN in MB
     * @param lTotalSize Total size in MB for the proposed LUNs
     * @param wlProfile Optional complex workload profile for use in head-room
     *                  calculations.
     * @param colVolIds Optional list of volumes to include in advice.  If specified, the
     *                  analysis will be limited to the specified volumes.  If specified
     *                  to be null, all that apply will be considered.
     * @param lSeed Seed value for the analysis.
     * @return Collection of VolumeData objects that have <code>a planned status</code>.
     *
     * @throws com.ibm.tpc.perf.vpa.data.HostAssignmentException thrown when assigning
     *          logical volume to its host causes failure.
     * @throws com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException thrown when lMaxSize is
     *          too small.
     * @throws com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException thrown when lMinSize is
     *          too large.
     * @throws com.ibm.tpc.perf.vpa.data.InsufficientSpaceException thrown when unable to
     *          generate configuration due to lack of suitable free simple volumes.
     * @throws com.ibm.tpc.planner.storage.InvalidParameterException thrown when the planner
     *          data is an invalid type.
     */
    public Collection advise(long lMinSize, long lMaxSize, long lTotalSize,
      Planner_WorkloadProfile wlProfile, Collection colVolIds, long lSeed)
    throws
      InsufficientSpaceException,
      MinSizeTooLargeException,
      MaxSizeTooSmallException,
      HostAssignmentException,
      InvalidParameterException,
      RemoteException;

    /**
     * Takes no arguments, so whatever it accepts must already be held by this stateful session
     * from earlier calls, that is, the proposal built by advise() after mapConfig(). A client
     * therefore has to call it through the same AdvisorSession reference it used for those calls;
     * a reference from a fresh AdvisorSessionHome.create() has no proposal to accept. Unlike
     * mapConfig() and advise(), it declares only RemoteException. Any failure while accepting can
     * therefore reach the caller only as a RemoteException or an unchecked exception, never as one
     * of the planner or database exceptions listed above. Callers cannot catch those exceptions
     * separately here.
     */
    public void acceptAdvice() 
    throws RemoteException;
            
    
    
    /**
     * Ends the advisor conversation held by this session and, like acceptAdvice(), declares only
     * RemoteException, so it reports no checked planner or database errors. It exists alongside
     * the remove() method inherited from EJBObject. Because close() is an ordinary business
     * method, calling it is not by itself a remove() request to the container. A client that wants
     * the bean instance discarded still has to call remove() on this reference. Placing close()
     * last matches the sequence mapConfig(), advise(), acceptAdvice(), since once closed the
     * session's held configuration and proposal should not be relied on.
     */
    public void close()
    throws RemoteException;
}
