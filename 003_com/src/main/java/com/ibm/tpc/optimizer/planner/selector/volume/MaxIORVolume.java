/*
 * Ranks storage volumes by their percentile IOR, acting both as a Comparator and as the planner's
 * volume selector. The comparison sorts ascending, so the sorted lists start with the lowest IOR,
 * while selectVolume picks the single highest. Each list method sorts the list it receives or gets
 * from the pool, and returns that same list.
 */
package com.ibm.tpc.optimizer.planner.selector.volume;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class selects volumes and provides sorted list of volumes using IOR
 */

public class MaxIORVolume		implements VolumeSelector, Comparator
{
	public int compare( Object sv1, Object sv2 )
	{
		double ior1 = ((StorageVolume)sv1).calcSVPercentileIOR() ;
		double ior2 = ((StorageVolume)sv2).calcSVPercentileIOR() ;
		// Returns 1 when the first IOR is larger, giving ascending order.
		return (ior1 > ior2 ? 1 : (ior1 == ior2 ? 0 : -1));
	}

	public StorageVolume selectVolume(PlannerPool pool)
	{
		// Starting at zero means a volume with IOR at or below zero never wins, so an empty pool
		// or all-zero pool yields null.
		double maxIOR = 0.0 ;
		StorageVolume maxVol = null ;
		
		List volList = pool.getStorageVolumes() ;
		for (Iterator iter = volList.iterator(); iter.hasNext();)
		{
			Object o = iter.next();
			StorageVolume sv = (StorageVolume) o;
		 	double ior = sv.calcSVPercentileIOR() ;
		 	// Strict comparison keeps the earliest volume on ties.
		 	if ( ior > maxIOR)
		 	{
		 		maxIOR = ior ;
		 		maxVol= sv ;
		 	}
		}
 
		return maxVol ;
	}
	
	public double getVolParam(StorageVolume sv)
	{
		double ior = sv.calcSVPercentileIOR();

		return ior;
	}

	public List selectVolumeList(PlannerPool pool)
	{
		List	volList = pool.getStorageVolumes() ;
		Collections.sort(volList, new MaxIORVolume());

		return volList;
	}

	public List selectVolumeList(List volList)
	{
	    Collections.sort(volList, new MaxIORVolume());

	    return volList;
	}

	public List selectMigrateVolumeList(PlannerPool pool)
	{
		List	volList = pool.getStorageVolumes() ;
		Set	outVolList = pool.getAlgoOutVolMap().keySet();
		// Drops volumes that are keys of the outbound map, then adds the inbound list, before
		// sorting the result ascending.
		volList.removeAll(outVolList);
		
		List	inVolList = pool.getAlgoInVolList();
		volList.addAll(inVolList);

		Collections.sort(volList, new MaxIORVolume());

		return volList;
	}
}
