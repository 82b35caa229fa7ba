package com.ibm.tpc.disk.api;

import java.util.List;

/**
 * Adds no fields or behaviour to VolumeAssignmentData; all state lives in the superclass.
 */
public class XIVVolAssignmentData extends VolumeAssignmentData 
{
	/** ID used for serialization */
	private static final long serialVersionUID = 8986013605455374645L;

	public XIVVolAssignmentData() {
	}
	/**
	 * constructor used for cloning
	 */
	public XIVVolAssignmentData(VolumeAssignmentData pCloneData) {
		// Accepts any VolumeAssignmentData and copies only the superclass state.
		super(pCloneData);
	}
	/**
	 * @param pVolumeID the id of the volume which should be mapped
	 * @param pHostIDs the initiator ports which should map this volume
	 */
	public XIVVolAssignmentData(String pVolumeID, List<InitiatorPort> pHostIDs) {
		super(pVolumeID, pHostIDs);
	}
	/**
     * @return A string representation of this VolumeAssignmentData instance
     */
    public String toString()
    {   
        return super.toString();
    }
}
