package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for a port controller
 *
 */
public class TPC_PortController {
	/**
	 * status is an int that starts at 0; no value set is defined here.
	 */
	private String TPC_ID;

	private String name;

	private int status;

	private String elementName;

	private String description;

	/**
	 * Constructor for TPC_PortController
	 * 
	 * @param id
	 */
	public TPC_PortController(String id) {
		// Only TPC_ID is set; name and the rest stay null.
		this.TPC_ID = id;
	}

	/**
	 * Get port controller description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get port controller's element name
	 * 
	 * @return String
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * Get port controller name
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get port controller status
	 * 
	 * @return int
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Get port controller's TPC ID
	 * 
	 * @return String
	 */
	public String getTPC_ID() {
		return TPC_ID;
	}

	/**
	 * Set port controller description
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Set port controller's element name
	 * 
	 * @param elementName
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	/**
	 * Set port controller name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set port controller status
	 * 
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Set port controller's TPC ID
	 * 
	 * @param id
	 */
	public void setTPC_ID(String id) {
		this.TPC_ID = id;
	}

}
