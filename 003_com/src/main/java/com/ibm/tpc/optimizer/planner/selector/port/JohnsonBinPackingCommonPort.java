/*
 * Builds a LunmaskPlan that maps a source volume onto a target pool through ports on the target
 * controller. Candidate ports are ranked from least to most utilized by their values in aggrMap.
 * They are added one at a time until the target pool's analysis accepts the growing set. The first
 * pass uses the candidate list generated with the flag set to true; only when it yields no plan is
 * the list regenerated with false and the search repeated. The finished plan records the remaining
 * port headroom, the what-if stats of the pool and its controller, the chosen ports and the zones
 * of the volume's current ports.
 */
package com.ibm.tpc.optimizer.planner.selector.port;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;
import com.ibm.tpc.optimizer.planner.plan.LunmaskPlan;
import com.ibm.tpc.optimizer.planner.selector.port.ranker.PortRanker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Selecting Ports if COMMON Ports.
 *
 */

public class JohnsonBinPackingCommonPort implements PortSelector {
	
    /**
     * Looks up each of the controller's ports by WWN and parses the string form of the stored
     * value as a Double, so every port needs an entry in the map.
     */
    private List getPortUtilList(StorageController sc, HashMap whatifAggrMap) {
    	List portUtilList = new LinkedList();
    	for (Iterator iter=sc.getPortList().iterator(); iter.hasNext(); ) {
    		Port port = (Port)iter.next();
    		Double util = Double.valueOf(whatifAggrMap.get(port.getWwn()).toString());
    		portUtilList.add(util);
    	}   	
    	return portUtilList;
    }

    public LunmaskPlan getLunmasks(
            double currTime, 
            StorageVolume sourceVolume, 
            PlannerPool targetPool,
            StorageController targetSC,
            HashMap aggrMap,
            PortSelectorAlgoTypeInterface portSelectorAlgoType,
            OptimizerJob nJob) throws Exception {  	
    	LunmaskPlan result = null;
    	List candidatePortList;
        
    	candidatePortList = sourceVolume.genCandidatePortList(targetSC, true);
        // The ascending sort means each prefix tried below holds the lowest-utilized candidates.
        new PortRanker(aggrMap).sort(candidatePortList);       
   	 	result = createLunMaskPlanFromCandidatePorts(candidatePortList, currTime, 
			        	sourceVolume, targetPool, aggrMap, portSelectorAlgoType, nJob);

        //if no result, retry with the candidate ports generated without the first restriction
     	if (result == null) {
	        candidatePortList = sourceVolume.genCandidatePortList(targetSC, false);
	        new PortRanker(aggrMap).sort(candidatePortList);
	    	result = createLunMaskPlanFromCandidatePorts(candidatePortList, currTime, 
		        	sourceVolume, targetPool, aggrMap, portSelectorAlgoType, nJob);
        } 
        
        return result;
    }

	private LunmaskPlan createLunMaskPlanFromCandidatePorts(List candidatePortList, 
			double currTime, StorageVolume sourceVolume, PlannerPool targetPool,
            HashMap aggrMap, PortSelectorAlgoTypeInterface portSelectorAlgoType, OptimizerJob nJob) throws Exception {
		
    	boolean isPortMapOptimized = false;   		
        double minStdVar = 0;
        List minMaskPortList = null;
        LunmaskPlan result = null;
        
        List maskPortList = new LinkedList();  
        // Ports accumulate, so the analysis sees a growing prefix. With ranked ports A, B and C it
        // tries [A], then [A,B], then [A,B,C].
        for (int i = 0; i < candidatePortList.size(); i++) {
            Port cPort = (Port)candidatePortList.get(i);
            maskPortList.add(cPort);            
            if (targetPool.analyze(sourceVolume, maskPortList, currTime, nJob)) {
                isPortMapOptimized = true;
                if (portSelectorAlgoType instanceof GreedyPort) {
                	// A copy is taken so the plan's port list is a separate list from the working
                	// one.
                	minMaskPortList = new LinkedList(maskPortList);
                	break;
                }
            }
        }   
        if (isPortMapOptimized) {
            result = new LunmaskPlan
					(sourceVolume,
					 targetPool,
					 100.0 - targetPool.getAvePortUtil(minMaskPortList, aggrMap),
					 targetPool.getWhatifFutureStatsDB().copyInstance(),
					 targetPool.getStorageController().getWhatifFutureStatsDB().copyInstance());
            result.getPortList().addAll(minMaskPortList);
            // Zones of every port already serving the volume are carried into the plan; this step
            // is skipped when the volume has no port list.
            if (sourceVolume.getPortList() != null)
            	for (Iterator iter2 = sourceVolume.getPortList().iterator(); iter2.hasNext();) {
            		Port port = (Port)iter2.next();
            		Set zoneList = port.getZoneList();
            		result.getZoneList().addAll(zoneList);                       	
            	}                  
        }
		return result;
	}

}
