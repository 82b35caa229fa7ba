/*
 * Declares the remote planner service contract: it inherits the security, host and storage planner
 * APIs and adds integrated advice, plan scheduling and status lookup. The advice calls take
 * planner input and return a result of the same or a related type. Scheduling returns a PlanStatus
 * whose schedule ID is an int, the same type retrievePlanStatus takes.
 */
package com.ibm.tpc.planner.api;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.host.IHostPlannerServiceAPI;
import com.ibm.tpc.planner.security.ISecurityPlannerServiceAPI;
import com.ibm.tpc.planner.storage.IStoragePlannerServiceAPI;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;

import java.rmi.RemoteException;
import java.sql.SQLException;

public interface IPlannerService extends ISecurityPlannerServiceAPI, IHostPlannerServiceAPI, IStoragePlannerServiceAPI {

	/**
	 * Because the constant lives on the interface, every implementing class and every caller sees
	 * the same service name string.
	 */
	public static final String SERVICE_NAME = "PlannerService";
	
    /**
     * Each checked exception in this throws clause must be caught or declared by callers,
     * RemoteException and SQLException included, alongside the planner-specific ones.
     */
    public PlannerData integratedSANAdvise(PlannerData inputData, StoragePlannerInputs storagePlanInputs)
	throws AccessDeniedException, InsufficientSpaceException, MinSizeTooLargeException,
	MaxSizeTooSmallException, HostAssignmentException, PlannerConfigException, InvalidParameterException,
	DeviceCfgDataException, SQLException, RemoteException, TPCRemoteException, TPCServerException, ResiliencyPlannerException, PlannerException;

    public IntegratedPlannerInvoker integratedPlanningAdvice(IntegratedPlannerInvoker planInput)
	throws AccessDeniedException, InsufficientSpaceException, MinSizeTooLargeException,
	MaxSizeTooSmallException, HostAssignmentException, PlannerConfigException, InvalidParameterException,
	DeviceCfgDataException, SQLException, RemoteException, TPCRemoteException, TPCServerException, ResiliencyPlannerException, PlannerException;

    public PlanStatus schedulePlan(IntegratedPlannerInvoker planInput)
    	throws TPCRemoteException, PlannerException;
 
    /**
     * The int parameter has the same type as the value returned by PlanStatus.getScheduleID.
     */
    public PlanStatus retrievePlanStatus(int plannerScheduleID)
    	throws TPCRemoteException, PlannerException;

}
