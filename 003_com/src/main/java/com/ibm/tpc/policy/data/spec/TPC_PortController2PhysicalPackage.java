package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between port controllers and
 * physical packages
 */
public class TPC_PortController2PhysicalPackage {
	/**
	 * One package per instance.
	 */
	private TPC_PortController portController;

	private TPC_PhysicalPackage physicalPackage;

	/**
	 * Constructor for TPC_PortController2PhysicalPackage
	 * 
	 * @param iPortController
	 * @param iPhysicalPackage
	 */
	public TPC_PortController2PhysicalPackage(
			TPC_PortController iPortController,
			TPC_PhysicalPackage iPhysicalPackage) {
		// The arguments are stored unchecked.
		this.portController = iPortController;
		this.physicalPackage = iPhysicalPackage;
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
	 * Get port controller
	 * 
	 * @return TPC_PortController
	 */
	public TPC_PortController getPortController() {
		return portController;
	}

	/**
	 * Set physical package
	 * 
	 * @param tpc_physicalPackage
	 */
	public void setPhysicalPackage(TPC_PhysicalPackage tpc_physicalPackage) {
		this.physicalPackage = tpc_physicalPackage;
	}

	/**
	 * Set port controller
	 * 
	 * @param tpc_portController
	 */
	public void setPortController(TPC_PortController tpc_portController) {
		this.portController = tpc_portController;
	}

}
