package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between Computer systems and
 * software identities
 */
public class TPC_ComputerSystem2SoftwareIdentity {
	/**
	 * The software identity may have been built with no-arg constructor, so its TPC_ID can be
	 * null.
	 */
	private TPC_ComputerSystem computerSystem;

	private TPC_SoftwareIdentity softwareIdentity;

	/**
	 * Constructor for TPC_ComputerSystem2SoftwareIdentity
	 * 
	 * @param iComputerSystem
	 * @param iSoftwareIdentity
	 */
	public TPC_ComputerSystem2SoftwareIdentity(
			TPC_ComputerSystem iComputerSystem,
			TPC_SoftwareIdentity iSoftwareIdentity) {
		// Neither end is checked; a null end is kept.
		this.computerSystem = iComputerSystem;
		this.softwareIdentity = iSoftwareIdentity;
	}

	/**
	 * Get computer system
	 * 
	 * @return TPC_ComputerSystem
	 */
	public TPC_ComputerSystem getComputerSystem() {
		return computerSystem;
	}

	/**
	 * Get software identity
	 * 
	 * @return TPC_SoftwareIdentity
	 */
	public TPC_SoftwareIdentity getSoftwareIdentity() {
		return softwareIdentity;
	}

	/**
	 * Set computer system
	 * 
	 * @param tpc_computerSystem
	 */
	public void setComputerSystem(TPC_ComputerSystem tpc_computerSystem) {
		this.computerSystem = tpc_computerSystem;
	}

	/**
	 * Set software identity
	 * 
	 * @param tpc_softwareIdentity
	 */
	public void setSoftwareIdentity(TPC_SoftwareIdentity tpc_softwareIdentity) {
		this.softwareIdentity = tpc_softwareIdentity;
	}

}
