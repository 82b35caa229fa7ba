package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Associates a storage volume with a DA pair; the constructor only stores both references and does
 * not change either object.
 */
public class Planner_Volume2DAPair implements Serializable {
     static final long serialVersionUID = 2209704793898152861L;
    /*
     * volume already defined in the system, from which to get name, id, size
     */
    private Planner_StorageVolume volume;
    /*
     * DA Pair already defined in the system, from which to get name, id
     */
    private Planner_DAPair daPair;

    /**
     * Associates a storage volume with a DA pair.
     * @param iVolume   volume
     * @param iDAPair	DAPair
     */
    public Planner_Volume2DAPair(Planner_StorageVolume iVolume, Planner_DAPair iDAPair) {
        // Neither argument is checked, so both may be null.
        this.volume = iVolume;
        this.daPair = iDAPair;
    }


    public Planner_DAPair getDaPair() {
        return daPair;
    }

    public Planner_StorageVolume getVolume() {
        return volume;
    }

    public void setDaPair(Planner_DAPair pair) {
        this.daPair = pair;
    }

    public void setVolume(Planner_StorageVolume volume) {
        this.volume = volume;
    }

}
