/*
 * Adds a thin-provisioning flag to the CIM volume modification data for one subsystem family.
 */
package com.ibm.tpc.disk.api;

/**
 * HITACHI-HICOMMANDAPI, HITACHI-HICOMMANDAPI, CIM_StorageVolume create data.
 */
public class HITACHI_VSP_VolumeModificationData extends CIMVolumeModificationData {
    private static final long serialVersionUID = -1141341642712798605L;  

    private boolean thinProvisioned;
    
    public HITACHI_VSP_VolumeModificationData()
    {
        super();
    }

	public boolean isThinProvisioned() {
		return thinProvisioned;
	}

	public void setThinProvisioned(boolean thinProvisioned) {
		this.thinProvisioned = thinProvisioned;
	}

	/**
	 * The flag is copied only when the source is of this same class; any other
	 * VolumeModificationData leaves it at false.
	 */
	public HITACHI_VSP_VolumeModificationData(VolumeModificationData pCloneData) {
		super(pCloneData);
	    if(pCloneData instanceof HITACHI_VSP_VolumeModificationData)
	    {
	        thinProvisioned = ((HITACHI_VSP_VolumeModificationData)pCloneData).thinProvisioned;
	    }
	}
}
