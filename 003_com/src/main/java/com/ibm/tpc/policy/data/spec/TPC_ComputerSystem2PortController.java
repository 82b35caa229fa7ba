package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between Computer systems and
 * port controllers
 */
public class TPC_ComputerSystem2PortController {
	/**
	 * One controller per instance; a system with several controllers needs one instance per pair.
	 */
	private TPC_ComputerSystem computerSystem;

	private TPC_PortController portController;

	/**
	 * Constructor for TPC_ComputerSystem2PortController
	 * 
	 * @param iComputerSystem
	 * @param iPortController
	 */
	public TPC_ComputerSystem2PortController(
			TPC_ComputerSystem iComputerSystem,
			TPC_PortController iPortController) {
		// The arguments are stored as given, null included.
		this.computerSystem = iComputerSystem;
		this.portController = iPortController;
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
	 * Get port controller
	 * 
	 * @return TPC_PortController
	 */
	public TPC_PortController getPortController() {
		return portController;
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
	 * Set port controller
	 * 
	 * @param tpc_portController
	 */
	public void setPortController(TPC_PortController tpc_portController) {
		this.portController = tpc_portController;
	}
}
