package com.ibm.tpc.optimizer.planner.selector.port;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;
import com.ibm.tpc.optimizer.planner.plan.LunmaskPlan;

import java.util.HashMap;

/**
 * Selecting Ports.
 *
 */

public interface PortSelector {

    /**
     * @param sourceVolume
     *            The source volume.
     * @param targetPool
     *            The selected storage pool.
     * @return the list of selected Ports (actually return LunmaskPlan).
     */
    public LunmaskPlan getLunmasks(
            double currTime, 
            StorageVolume sourceVolume, 
            PlannerPool targetPool,
            StorageController targetSC,
            HashMap aggrMap,
            PortSelectorAlgoTypeInterface portSelectorAlgoType,
            OptimizerJob nJob) throws Exception;

}
