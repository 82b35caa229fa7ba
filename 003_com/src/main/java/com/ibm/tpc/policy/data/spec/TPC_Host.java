package com.ibm.tpc.policy.data.spec;

/**
 * This class extends TPC_ComputerSystem. It represents a host.
 */
public class TPC_Host extends TPC_ComputerSystem {

	/**
	 * Constructor for TPC_Host.
	 * 
	 * @param id
	 */
	public TPC_Host(String id) {
		// Inherits all fields; TPC_ID is set and name stays null.
		super(id);
	}

	/**
	 * Constructor for TPC_Host.
	 * 
	 * @param iAddress_in
	 * @param iformat
	 */
	public TPC_Host(String iAddress_in, short iformat) {
		// TPC_ID stays null on this path.
		super(iAddress_in, iformat);

	}
}
