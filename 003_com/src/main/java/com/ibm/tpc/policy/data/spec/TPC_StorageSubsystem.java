package com.ibm.tpc.policy.data.spec;

/**
 * This class extends TPC_ComputerSystem. It represents a storage subsystem.
 *
 */
public class TPC_StorageSubsystem extends TPC_ComputerSystem {

	/**
	 * Constructor for TPC_StorageSubsystem.
	 * 
	 * @param id
	 */
	public TPC_StorageSubsystem(String id) {
		// Behaves exactly as the parent; this adds no fields.
		super(id);
	}

	/**
	 * Constructor for TPC_StorageSubsystem.
	 * 
	 * @param iAddress_in
	 * @param iformat
	 */
	public TPC_StorageSubsystem(String iAddress_in, short iformat) {
		// TPC_ID stays null on this path.
		super(iAddress_in, iformat);

	}

}
