package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Associates a volume with a pool; unlike the other association classes, its constructor updates
 * the pool's counts.
 */
public class Planner_Volume2Pool implements Serializable {

     static final long serialVersionUID = 8342955821761425719L;
    /*
     * volume already defined in the system, from which to get name, id, size
     */
    private Planner_StorageVolume volume;
    /*
     * pool already defined in the system, from which to get name, id
     */
    private Planner_StoragePool pool;

    /**
     * Associates a storage volume with a storage pool; a volume in
     * state 2 is counted against the pool's volumes and space.
     *
     * @param iVolume   volume
     * @param iPool     pool
     */
    public Planner_Volume2Pool(Planner_StorageVolume iVolume, Planner_StoragePool iPool) {
        this.volume = iVolume;
        this.pool = iPool;
        // A null volume is allowed and leaves the pool unchanged, but a state 2 volume requires a
        // non-null pool.
        if (iVolume != null) {
            if (iVolume.getState() == 2) {
                // Each construction with a state 2 volume adds one volume again, so building the
                // same pairing twice counts it twice.
                pool.setNumberOfVolumes(iPool.getNumberOfVolumes() + 1);
                //thin-provisioned volumes use virtual capacity instead of real space
                if (!iVolume.isThinProvisioned()) {
                    // A 100 unit volume against 500 units of real space leaves 400; nothing stops
                    // the result from going below zero.
                    pool.setAvailableRealSpace(iPool.getAvailableRealSpace() - iVolume.getSize());
                } else {
                    pool.setVirtualCapacity(pool.getVirtualCapacity() - iVolume.getSize());
                }
            }
        }
    }

    public Planner_StoragePool getPool() {
        return pool;
    }

    public Planner_StorageVolume getVolume() {
        return volume;
    }

    public void setPool(Planner_StoragePool pool) {
        this.pool = pool;
    }

    public void setVolume(Planner_StorageVolume volume) {
        this.volume = volume;
    }

}
