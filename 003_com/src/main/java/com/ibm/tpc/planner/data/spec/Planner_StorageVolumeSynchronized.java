package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Joins an antecedent volume to a dependent volume; either one may be null and neither is checked.
 */
public class Planner_StorageVolumeSynchronized extends Planner_StorageSynchronized implements Serializable {

    static final long serialVersionUID = -8544588001899947905L;

    /*
     * antecedent storage volume
     */
    private Planner_StorageVolume source;
    /*
     * dependent storage volume
     */
    private Planner_StorageVolume target;

    /**
     * This is to define associate class "StorageSynchronized" between storagevolume
     * to create connections between volumes
     * @param iAntecedent   source volume
     * @param iDependent	target volume
     */
    public Planner_StorageVolumeSynchronized(Planner_StorageVolume iAntecedent, Planner_StorageVolume iDependent) {
        this.source = iAntecedent;
        this.target = iDependent;
    }

    public Planner_StorageVolume getSource() {
        return source;
    }

    public void setSource(Planner_StorageVolume antecedent) {
        this.source = antecedent;
    }

    public Planner_StorageVolume getTarget() {
        return target;
    }

    /**
     * Sets the target volume, which getTarget returns.
     */
    public void setDependent(Planner_StorageVolume target) {
        this.target = target;
    }
}
