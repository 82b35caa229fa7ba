package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between administration domains 
 * and computer systems
 * 
 * 
 */
public class TPC_AdminDomain2ComputerSystem {
	/**
	 * One instance holds one domain and one computer system; a domain with many systems needs many
	 * instances.
	 */
	private TPC_AdminDomain adminDomain;
	private TPC_ComputerSystem computerSystem;


	/**
	 * Constructor for TPC_AdminDomain2ComputerSystem
	 * 
	 * @param iAdminDomain 
	 * @param iComputerSystem 
	 */
	public TPC_AdminDomain2ComputerSystem(TPC_AdminDomain iAdminDomain, TPC_ComputerSystem iComputerSystem) {
		// The arguments are stored as given, null included, and the objects are shared, not
		// copied.
		this.adminDomain = iAdminDomain;
		this.computerSystem = iComputerSystem;
	}


	/**
	 * Get administration domain
	 * 
	 * @return TPC_AdminDomain 
	 */
	public TPC_AdminDomain getAdminDomain() {
		return adminDomain;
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
	 * Set administration domain
	 * 
	 * @param tpc_adminDomain 
	 */
	public void setAdminDomain(TPC_AdminDomain tpc_adminDomain) {
		this.adminDomain = tpc_adminDomain;
	}


	/**
	 * Set computer system
	 * 
	 * @param tpc_computerSystem 
	 */
	public void setComputerSystem(TPC_ComputerSystem tpc_computerSystem) {
		this.computerSystem = tpc_computerSystem;
	}

}
