package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between data paths and software identities
 *
 */
public class TPC_DataPathWithSoftwareIdentity {
	/**
	 * An int volume id is held in place of a data path object, and it is 0 until set if the
	 * constructor gets 0.
	 */
	private int VolumeId;
	private TPC_SoftwareIdentity softwareIdentity;
	

	/**
	 * Constructor for TPC_DataPathWithSoftwareIdentity
	 * @param volumeId 
	 * @param isoftwareIdentity 
	 * 
	 * 
	 */
	public TPC_DataPathWithSoftwareIdentity(int volumeId,
			TPC_SoftwareIdentity isoftwareIdentity) {
		// The id is kept as given; negative or 0 values are not rejected.
		this.VolumeId = volumeId;
		this.softwareIdentity = isoftwareIdentity;
	}


	/**
	 * Set software identity for the dataPath
	 * 
	 * @param tpc_softwareIdentity 
	 */
	public void setSoftwareIdentity(TPC_SoftwareIdentity tpc_softwareIdentity) {
		this.softwareIdentity = tpc_softwareIdentity;
	}

	/**
	 * Get software identity for the dataPath
	 * 
	 * @return TPC_SoftwareIdentity
	 */
	public TPC_SoftwareIdentity getSoftwareIdentity() {
		return this.softwareIdentity;
	}
	
	
	/**
	 * Set volume id
	 * 
	 * @param volumeId 
	 */
	public void setVolumeId(int volumeId) {
		this.VolumeId = volumeId;
	}

	/**
	 * Get volume id
	 * 
	 * @return int
	 */
	public int getVolumeId() {
		return this.VolumeId ;
	}


	
	
}
