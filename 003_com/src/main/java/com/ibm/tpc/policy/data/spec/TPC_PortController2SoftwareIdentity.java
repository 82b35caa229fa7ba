package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between a port controllers
 * and software identifications
 */
public class TPC_PortController2SoftwareIdentity {
	/**
	 * One controller and one identity per instance.
	 */
	private TPC_PortController portController;

	private TPC_SoftwareIdentity softwareIdentity;

	/**
	 * Constructor for TPC_PortController2SoftwareIdentity
	 * 
	 * @param iPortController
	 * @param iSoftwareIdentity
	 */
	public TPC_PortController2SoftwareIdentity(
			TPC_PortController iPortController,
			TPC_SoftwareIdentity iSoftwareIdentity) {
		// The arguments are stored as given, with no null check.
		this.portController = iPortController;
		this.softwareIdentity = iSoftwareIdentity;
	}

	/**
	 * Get port controllers
	 * 
	 * @return TPC_PortController
	 */
	public TPC_PortController getPortController() {
		return this.portController;
	}

	/**
	 * Get software identifications
	 * 
	 * @return TPC_SoftwareIdentity
	 */
	public TPC_SoftwareIdentity getSoftwareIdentity() {
		return this.softwareIdentity;
	}

	/**
	 * Set port controller
	 * 
	 * @param tpc_portController
	 */
	public void setPortController(TPC_PortController tpc_portController) {
		this.portController = tpc_portController;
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
