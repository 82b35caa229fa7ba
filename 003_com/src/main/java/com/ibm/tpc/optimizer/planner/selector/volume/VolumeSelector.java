package com.ibm.tpc.optimizer.planner.selector.volume;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.List;

/**
 * Chooses and orders the volumes of a pool that the planner considers moving.
 */
public interface VolumeSelector
{
	/** The volume of the pool to move first, or null. */
	StorageVolume selectVolume(PlannerPool pool);

	/** The value by which the volumes are ordered. */
	double getVolParam(StorageVolume sv);

	/** The pool's volumes in the selector's order. */
	List selectVolumeList(PlannerPool pool);

	/** The given volumes in the selector's order. */
	List selectVolumeList(List volList);

	/** The pool's volumes that are to be migrated, in the selector's order. */
	List selectMigrateVolumeList(PlannerPool pool);
}
