package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between a computer system and
 * a physical package
 */
public class TPC_ComputerSystem2PhysicalPackage {
	/**
	 * Both ends are held by reference; this class defines no equals, so two links to the same
	 * objects are not equal.
	 */
	private TPC_ComputerSystem computerSystem;
	private TPC_PhysicalPackage physicalPackage;

	/**
	 * Constructor for TPC_ComputerSystem2PhysicalPackage
	 * 
	 * @param iComputerSystem
	 * @param iPhysicalPackage
	 */
	public TPC_ComputerSystem2PhysicalPackage(
			TPC_ComputerSystem iComputerSystem,
			TPC_PhysicalPackage iPhysicalPackage) {
		// Null is accepted for either end.
		this.computerSystem = iComputerSystem;
		this.physicalPackage = iPhysicalPackage;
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
	 * Get physical package
	 * 
	 * @return TPC_PhysicalPackage
	 */
	public TPC_PhysicalPackage getPhysicalPackage() {
		return physicalPackage;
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
	 * Set physical package
	 * 
	 * @param tpc_physicalPackage
	 */
	public void setPhysicalPackage(TPC_PhysicalPackage tpc_physicalPackage) {
		this.physicalPackage = tpc_physicalPackage;
	}

}
