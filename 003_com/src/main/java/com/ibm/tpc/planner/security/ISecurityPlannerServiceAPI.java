/*
 * Declares the zoning advice service. It takes a PlannerData plan and returns a PlannerData, and
 * can throw server, remote, device configuration or invalid parameter exceptions.
 */
package com.ibm.tpc.planner.security;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.storage.InvalidParameterException;

public interface ISecurityPlannerServiceAPI {
    public PlannerData adviseZoning (PlannerData plannerData) throws TPCServerException,TPCRemoteException, DeviceCfgDataException, InvalidParameterException;
}
