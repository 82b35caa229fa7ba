package com.ibm.tpc.planner.data;

import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Cluster;
import com.ibm.tpc.planner.data.spec.Planner_Volume2DAPair;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;

import java.util.Vector;

/**
 * Utility functions for various PlannerData manipulations
 *
 */
public class PlannerDataUtil
{

    /**
     * Get rid of all the subsystems that have no associated volumes
     * @param plan
     * @return plan
     */
    public static PlannerData pruneStorageSubsystemsAfterPlan(PlannerData plan) {
        // Removes from the data while iterating, which is fine because the loop walks the array
        // snapshot from getAllSubsystems.
        Planner_Subsystem[] subsystems = plan.getAllSubsystems();
        for ( int i=0;i<subsystems.length;i++) {
        	Planner_StorageVolume[] subsystemVolumes = plan.getAssociatedVolumes(subsystems[i]);
        	// Subsystems with no volumes are dropped; their relation objects are not touched here.
        	if ( subsystemVolumes.length == 0 )
        		plan.getData().remove(subsystems[i]);
        	
        }
        return plan;
    }

    /**
     * Remove volumes in state 0 and volume-to-subsystem entries whose volume is no longer in the plan
     * @param plan
     * @return plan
     */
    public static PlannerData pruneStorageVolumesAfterPlan(PlannerData plan) {
        // Collects the volumes that remain after the state-0 removal, for the membership check
        // below.
        Vector volumeList = new Vector();
        Planner_StorageVolume[] oldVolumes = plan.getAllStorageVolumes();
        for ( int i=0;i<oldVolumes.length;i++) {
        	// Each volume in state 0 is removed along with its cluster, disk array pair, subsystem
        	// and pool links.
        	if ( oldVolumes[i].getState() == 0)
        		removeLunNode(plan, oldVolumes[i]);
        }
        // Reread after the removals so volumeList holds only the volumes still present.
        Planner_StorageVolume[] newVolumes = plan.getAllStorageVolumes();
        for ( int i=0;i<newVolumes.length;i++)
        	volumeList.add(newVolumes[i]);
        Planner_Volume2Subsystem[] volume2Subsystems = plan.getAllVolume2Subsystems();
        for ( int j=0;j<volume2Subsystems.length;j++) {
        	// A volume-to-subsystem entry whose volume is gone from the volume list is dangling;
        	// removeLunNode clears it and any other links.
        	if ( !volumeList.contains(volume2Subsystems[j].getVolume()) )
        		removeLunNode(plan, volume2Subsystems[j].getVolume());
        }

        return plan;
    }
    
    /**
     * Removes a volume and, for each relation type, only the first entry that refers to it;
     * volumes are matched by identity, not equals.
     */
    public static void removeLunNode(PlannerData plan, Planner_StorageVolume vol) {
    	
    	boolean found = false;
    	
    	// first remove the volume from the cluster if it is added
    	Planner_Volume2Cluster[] volume2Clusters = plan.getAllVolume2Clusters();
    	int i=0;
    	for ( i=0;i<volume2Clusters.length;i++) {
    		if ( volume2Clusters[i].getVolume() == vol ) {
    			found = true;
    			break;
    		}
    	}
    	// i is only valid as an index when found is set by break, so the removal depends on this
    	// flag.
    	if ( found )
    		plan.getData().remove(volume2Clusters[i]);
    	
    	// second remove the volume from the disk array pair, if it is added
        Planner_Volume2DAPair[] volume2DAPairs = plan.getAllVolume2DAPairs();
        // The length guard only skips an empty loop; found is reset so an earlier match cannot
        // carry over.
        if ( volume2DAPairs.length > 0 ) {
        	found = false;
        	for ( i=0;i<volume2DAPairs.length;i++) {
        		if ( volume2DAPairs[i].getVolume() == vol ) {
        			found = true;
        			break;
        		}
        	}
        	if ( found )
        		plan.getData().remove(volume2DAPairs[i]);
        }
        
    	// third remove the volume from the subsystem, if it is added
        found = false;
    	Planner_Volume2Subsystem[] volume2Subsystems = plan.getAllVolume2Subsystems();
    	for ( i=0;i<volume2Subsystems.length;i++) {
    		if ( volume2Subsystems[i].getVolume() == vol ) {
    			found = true;
    			break;
    		}
    	}
    	if ( found )
    		plan.getData().remove(volume2Subsystems[i]);
    	
    	found = false;
    	// fourth remove the volume from the pool, if it is added
    	Planner_Volume2Pool[] volume2Pools = plan.getAllVolume2Pools();
    	for ( i=0;i<volume2Pools.length;i++) {
    		if ( volume2Pools[i].getVolume() == vol ) {
    			found = true;
    			break;
    		}
    	}
    	if ( found )
    		plan.getData().remove(volume2Pools[i]);
    	
        // finally remove the volume itself
    	plan.getData().remove(vol);
    }
}
