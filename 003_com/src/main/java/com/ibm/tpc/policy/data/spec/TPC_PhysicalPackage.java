package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for a physical package
 *
 */
public class TPC_PhysicalPackage {
	/**
	 * All fields other than TPC_ID stay null until their setters are called.
	 */
	private String TPC_ID;

	/**
	 * driver, firmware, manufacturer and model are free text with no format check.
	 */
	private String driver;

	private String firmware;

	private String manufacturer;

	private String model;

	private String description;

	/**
	 * Constructor for TPC_PhysicalPackage
	 * 
	 * @param id
	 */
	public TPC_PhysicalPackage(String id) {
		// The id is stored as given, null included.
		this.TPC_ID = id;
	}

	/**
	 * Get physical package description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get Physical package driver
	 * 
	 * @return String
	 */
	public String getDriver() {
		return driver;
	}

	/**
	 * Get Physical package firmware
	 * 
	 * @return String
	 */
	public String getFirmware() {
		return firmware;
	}

	/**
	 * Get Physical package manufacturer
	 * 
	 * @return String
	 */
	public String getManufacturer() {
		return manufacturer;
	}

	/**
	 * Get physical package TPC ID
	 * 
	 * @return String
	 */
	public String getTPC_ID() {
		return TPC_ID;
	}

	/**
	 * Set physical package description
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Set physical package driver
	 * 
	 * @param driver
	 */
	public void setDriver(String driver) {
		this.driver = driver;
	}

	/**
	 * Set physical package firmware
	 * 
	 * @param firmware
	 */
	public void setFirmware(String firmware) {
		this.firmware = firmware;
	}

	/**
	 * Set physical package manufacturer
	 * 
	 * @param manufacturer
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	/**
	 * Set physical package TPC ID
	 * 
	 * @param id
	 */
	public void setTPC_ID(String id) {
		this.TPC_ID = id;
	}

	/**
	 * Get physical package model
	 * 
	 * @return String
	 */
	public String getModel() {
		return model;
	}

	/**
	 * Set physical package model
	 * 
	 * @param model
	 */
	public void setModel(String model) {
		this.model = model;
	}

}
