/*
 * Declares the host planning service. Both methods take a PlannerData plan and return a
 * PlannerData. Either can throw remote, server, device configuration, invalid parameter or planner
 * exceptions.
 */
package com.ibm.tpc.planner.host;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.storage.InvalidParameterException;

public interface IHostPlannerServiceAPI {
    /**
     * Takes the user's StoragePlannerInputs alongside the plan; the variant below takes the plan
     * alone.
     */
    public PlannerData adviseHostPlan (PlannerData plannerData, StoragePlannerInputs inputData) throws TPCRemoteException,
    																							  TPCServerException,
    																							  DeviceCfgDataException, InvalidParameterException, PlannerException;

    /** Host advice for the plan without the checks of the user's storage inputs. */
    public PlannerData adviseHostPlanBypassChecks(PlannerData plan) throws TPCRemoteException, TPCServerException,
        DeviceCfgDataException, InvalidParameterException, PlannerException;
}
