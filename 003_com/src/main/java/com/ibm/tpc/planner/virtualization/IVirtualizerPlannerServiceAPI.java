package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * Entry points of the SVC planner; each run takes the planner data and inputs and returns the
 * planner data from the analysis.
 */
public interface IVirtualizerPlannerServiceAPI
{

	/**
	 * This method drives the capacity planning driver for the remap capacity planner. Whenever a
	 * storage system is removed and needs to be replaced with virtualizer, TPC needs to show free
	 * extents available on the candidate SVC/H-Series.
	 * 
	 * @param plannerData - PlannerData object containing details of inputs and intermediate
	 *            variables for analysis
	 * @param plannerInputs - List of inputs used for the current planner calculation
	 * @param svcId1 - id of the candidate SVC
	 * @return PlannerData object from the analysis
	 * @throws PlannerException
	 * @throws DeviceCfgDataException
	 * @throws InsufficientSpaceException
	 * @throws AccessDeniedException
	 * @throws InvalidParameterException
	 * @throws SQLException
	 */
	public PlannerData mapConfig(PlannerData plannerData, StoragePlannerInputs plannerInputs, int svcId1)
			throws AccessDeniedException, InsufficientSpaceException, InvalidParameterException,
			DeviceCfgDataException, SQLException, PlannerException;

	/**
	 * Drives the planner for virtualized storage with the same inputs and exceptions as the other
	 * planner entry points, but takes no candidate SVC id and no excluded pools.
	 */
	public PlannerData virtualizedStoragePlanner(PlannerData plannerData, StoragePlannerInputs plannerInputs)
			throws AccessDeniedException, InsufficientSpaceException, InvalidParameterException,
			DeviceCfgDataException, SQLException, PlannerException;


	/**
	 * This method drives the capacity planning driver for the vdisk mirroring planner.
	 * 
	 * @param plannerData - PlannerData object containing details of inputs and intermediate
	 *            variables for analysis
	 * @param plannerInputs - List of inputs used for the current planner calculation
	 * @param excludedStoragePools - a list of mdiskgroups to exclude from candidates for source and targets
	 * @return PlannerData object from the analysis
	 * @throws PlannerException
	 * @throws DeviceCfgDataException
	 * @throws InsufficientSpaceException
	 * @throws AccessDeniedException
	 * @throws InvalidParameterException
	 * @throws SQLException
	 */
	public PlannerData vdiskMirroringPlanner(PlannerData plannerData, StoragePlannerInputs plannerInputs, Planner_Mdiskgroup[] excludedStoragePools)
			throws AccessDeniedException, InsufficientSpaceException, InvalidParameterException,
			DeviceCfgDataException, SQLException, PlannerException;
			
	/**
	 * Accepts the SVC advice of the last planner run.
	 * 
	 * @throws RemoteException
	 */
	public void acceptAdvice() throws RemoteException;
	
	/**
	 * Turns logging of the planner messages on or off.
	 * 
	 * @param value
	 */
	public void setMessageLogging(boolean value);
}
