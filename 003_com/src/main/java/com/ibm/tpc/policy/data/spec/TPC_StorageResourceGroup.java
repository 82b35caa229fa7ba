package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for a collection of volumes
 *
 */
public class TPC_StorageResourceGroup {
	/**
	 * Only TPC_ID is set at construction; the rest stays null or 0.
	 */
	private String TPC_ID;

	private String name;

	/**
	 * A short that defaults to 0, like the admin domain status.
	 */
	private short status;

	private String elementName;

	private String description;

	/**
	 * Constructor for TPC_StorageResourceGroup
	 * 
	 * @param id
	 */
	public TPC_StorageResourceGroup(String id) {
		// The id is stored as given.
		this.TPC_ID = id;
	}

	/**
	 * Get storage resource group description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get storage resource group element name
	 * 
	 * @return String
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * Get storage resource group name
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get storage resource group status
	 * 
	 * @return short
	 */
	public short getStatus() {
		return status;
	}

	/**
	 * Get storage resource group's TPC ID
	 * 
	 * @return String
	 */
	public String getTPC_ID() {
		return TPC_ID;
	}

	/**
	 * Set storage resource group description
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Set storage resource group element name
	 * 
	 * @param elementName
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	/**
	 * Set storage resource group name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set storage resource group status
	 * 
	 * @param status
	 */
	public void setStatus(short status) {
		this.status = status;
	}

	/**
	 * Set storage resource group's TPC ID
	 * 
	 * @param id
	 */
	public void setTPC_ID(String id) {
		this.TPC_ID = id;
	}

}
