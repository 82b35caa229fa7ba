package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between port controllers and
 * fiber channel ports
 *
 */
public class TPC_PortController2FCPort {
	/**
	 * Both ends are shared references, not copies.
	 */
	private TPC_PortController portController;

	private TPC_FCPort fcPort;

	/**
	 * Constructor for TPC_PortController2FCPort
	 * 
	 * @param iPortController
	 * @param iFCPort
	 */
	public TPC_PortController2FCPort(TPC_PortController iPortController,
			TPC_FCPort iFCPort) {
		// Null is accepted for either argument.
		this.portController = iPortController;
		this.fcPort = iFCPort;
	}

	/**
	 * Get fc port
	 * 
	 * @return TPC_FCPort
	 */
	public TPC_FCPort getFcPort() {
		return fcPort;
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
	 * Set fc port
	 * 
	 * @param tpc_fcPort
	 */
	public void setFcPort(TPC_FCPort tpc_fcPort) {
		this.fcPort = tpc_fcPort;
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
