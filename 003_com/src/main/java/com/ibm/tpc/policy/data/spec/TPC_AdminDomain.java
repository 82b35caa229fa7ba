package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for an administration domain
 *
 */
public class TPC_AdminDomain {
	/**
	 * Only the constructor sets TPC_ID; name, parentName and the rest stay null, and status stays
	 * 0, until their setters are called.
	 */
	private String TPC_ID;
	private String name;
	/**
	 * Holds a name, not a reference, so this class never checks that a domain with this name
	 * exists.
	 */
	private String parentName;
	/**
	 * Stored as a short; no values are defined here, so 0 is only the default and carries no
	 * meaning of its own.
	 */
	private short status;

	private String elementName;
	private String description;


	/**
	 * Constructor for TPC_AdminDomain
	 * 
	 * @param id
	 */
	public TPC_AdminDomain(String id) {
		// The id is stored as given, with no check, so null or empty is kept.
		this.TPC_ID = id;
	}


	/**
	 * Get administration domain description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Get administration domain's element name
	 * 
	 * @return String
	 */
	public String getElementName() {
		return this.elementName;
	}

	/**
	 * Get name for this administration domain
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get administration domain status
	 * 
	 * @return short
	 */
	public short getStatus() {
		return status;
	}

	/**
	 * Get administration domain's TPC ID
	 * 
	 * @return String
	 */
	public String getTPC_ID() {
		return TPC_ID;
	}

	/**
	 * Set administration domain description
	 * 
	 * @param value
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Set administration domain's element name
	 * 
	 * @param value
	 */
	public void setElementName(String value) {
		this.elementName = value;
	}

	/**
	 * Set name for this administration domain
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set administration domain status
	 * 
	 * @param value
	 */
	public void setStatus(short value) {
		this.status = value;
	}

	/**
	 * Set administration domain's TPC ID
	 * 
	 * @param id
	 */
	public void setTPC_ID(String id) {
		TPC_ID = id;
	}


	/**
	 * Get parent administration domain name
	 * 
	 * @return String
	 */
	public String getParentName() {
		return parentName;
	}


	/**
	 * Set parent administration domain name
	 * 
	 * @param parentName
	 */
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
}
