package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between a computer system and
 * a fc port.
 */
public class TPC_ComputerSystem2FCPort {
	/**
	 * These fields are public, so they can change without the setters.
	 */
	public TPC_ComputerSystem computerSystem;

	public TPC_FCPort fcPort;

	/**
	 * Constructor for TPC_ComputerSystem2FCPort
	 * 
	 * @param iComputerSystem
	 * @param iFCPort
	 */

	public TPC_ComputerSystem2FCPort(TPC_ComputerSystem iComputerSystem,
			TPC_FCPort iFCPort) {
		// The arguments are stored as given, with no null check.
		this.computerSystem = iComputerSystem;
		this.fcPort = iFCPort;
	}

	/**
	 * Get computer system
	 * 
	 * @return TPC_ComputerSystem
	 */
	public TPC_ComputerSystem getComputerSystem() {
		// This may return a different object than the constructor got, because the fields are
		// public.
		return computerSystem;
	}

	/**
	 * Get FC Port
	 * 
	 * @return TPC_FCPort
	 */
	public TPC_FCPort getFcPort() {
		return fcPort;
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
	 * Set fc port
	 * 
	 * @param tpc_fcPort
	 */
	public void setFcPort(TPC_FCPort tpc_fcPort) {
		this.fcPort = tpc_fcPort;
	}

}
