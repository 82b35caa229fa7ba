package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for Fiber channel ports
 *
 */
public class TPC_FCPort {

	/**
	 * TPC_FCPort status used for inactive state
	 */
	public static final short STATUS_INACTIVE = 0;

	/**
	 * TPC_FCPort status used for active state
	 */
	public static final short STATUS_ACTIVE = 2;

	private String TPC_ID;

	private String name;

	private short nameFormat;

	/**
	 * type and status are ints, while the status constants are shorts; they widen to int when
	 * compared.
	 */
	private int type;

	/**
	 * Status starts at 0, which matches STATUS_INACTIVE, so a new port reads as inactive.
	 */
	private int status;

	private String elementName;

	private String description;

	/**
	 * Constructor for TPC_FCPort
	 * 
	 * @param id
	 */

	public TPC_FCPort(String id) {
		// The id is kept as given. equals depends on it, so a null id makes equals throw.
		this.TPC_ID = id;
	}

	/**
	 * Get FCPort's description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get FCPort's element name
	 * 
	 * @return String
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * Get FCPort's name
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get FCport's status
	 * 
	 * @return int
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Get FCPort's TPC ID
	 * 
	 * @return String
	 */
	public String getTPC_ID() {
		return TPC_ID;
	}

	/**
	 * Get port type
	 * 
	 * @return int
	 */
	public int getType() {
		return type;
	}

	/**
	 * Set FCPort's description
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Set FCPort's element name
	 * 
	 * @param elementName
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	/**
	 * Set FCPort's name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set FCport's status
	 * 
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Set FCPort's TPC ID
	 * 
	 * @param id
	 */
	public void setTPC_ID(String id) {
		this.TPC_ID = id;
	}

	/**
	 * Set FCport's type
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Get the port's name format
	 * 
	 * @return short
	 */
	public short getNameFormat() {
		return nameFormat;
	}

	/**
	 * Set the port's name format
	 * 
	 * @param nameFormat
	 */
	public void setNameFormat(short nameFormat) {
		this.nameFormat = nameFormat;
	}

	/**
	 * hashCode is also based on TPC_ID, so two ports that are equal here hash alike in a
	 * HashSet or HashMap.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof TPC_FCPort) {
			TPC_FCPort otherPort = (TPC_FCPort) obj;
			// Equality depends only on TPC_ID. This throws NullPointerException when this port's
			// id is null; a null id on the other port just gives false.
			return this.getTPC_ID().equals(otherPort.getTPC_ID());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return TPC_ID == null ? 0 : TPC_ID.hashCode();
	}


}
