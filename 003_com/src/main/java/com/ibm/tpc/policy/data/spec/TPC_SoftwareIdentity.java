package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for a software identity
 *
 */
public class TPC_SoftwareIdentity {
	private String TPC_ID;

	private String operatingSystem;

	/**
	 * Version is stored as text, so comparing two values as strings does not give numeric order.
	 */
	private String version;

	private String manufacturer;

	private String description;

	/**
	 * Leaves TPC_ID null; setTPC_ID must be called if an id is needed.
	 */
	public TPC_SoftwareIdentity() {
	}

	/**
	 * Constructor for TPC_SoftwareIdentity
	 * 
	 * @param id
	 */
	public TPC_SoftwareIdentity(String id) {
		// The id is kept unchecked.
		this.TPC_ID = id;
	}

	/**
	 * Get software identification description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get software identification manufacturer
	 * 
	 * @return String
	 */
	public String getManufacturer() {
		return manufacturer;
	}

	/**
	 * Get software identification operating system
	 * 
	 * @return String
	 */
	public String getOperatingSystem() {
		return operatingSystem;
	}

	/**
	 * Get software identification's TPC ID
	 * 
	 * @return String
	 */
	public String getTPC_ID() {
		return TPC_ID;
	}

	/**
	 * Get software identification version
	 * 
	 * @return String
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Set software identification description
	 * 
	 * @param tpc_description
	 */
	public void setDescription(String tpc_description) {
		this.description = tpc_description;
	}

	/**
	 * Set software identification manufacturer
	 * 
	 * @param tpc_manufacturer
	 */
	public void setManufacturer(String tpc_manufacturer) {
		this.manufacturer = tpc_manufacturer;
	}

	/**
	 * Set software identification operating system
	 * 
	 * @param tpc_operatingSystem
	 */
	public void setOperatingSystem(String tpc_operatingSystem) {
		this.operatingSystem = tpc_operatingSystem;
	}

	/**
	 * Set software identification's TPC ID
	 * 
	 * @param id
	 */
	public void setTPC_ID(String id) {
		this.TPC_ID = id;
	}

	/**
	 * Set software identification version
	 * 
	 * @param tpc_version
	 */
	public void setVersion(String tpc_version) {
		this.version = tpc_version;
	}

}
