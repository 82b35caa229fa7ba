package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for a Computer System.
 */
public class TPC_ComputerSystem {
	
	// Possible dedicated type values.
	public static final short DEDICATED_SWITCH = 5;

	/**
	 * These codes are not in order or contiguous, so code should compare against the named
	 * constants and never treat them as a range.
	 */
	public static final short DEDICATED_STORAGE = 3;

	public static final short DEDICATED_TAPE = 22;

	/**
	 * This is also the default of a short, so a 0 inside the dedicated array cannot be told apart
	 * from an unset slot.
	 */
	public static final short DEDICATED_NOT_DEDICATED = 0;

	private String TPC_ID;

	private String name;

	/**
	 * Only the two-argument constructor or setNameFormat sets this; the id constructor leaves it
	 * at 0.
	 */
	private short nameFormat;
	// Array of possible dedicated types.
	private short[] dedicated;

	/**
	 * This is an int, while the admin domain keeps its status in a short.
	 */
	private int status;

	private String elementName;

	private String description;
	
	private String subsystemType;
	
	/**
	 * isSVC compares against this string with equals, so case and spaces must match exactly.
	 */
	public static final String SVC_TYPE = "SVC";

	/**
	 * Constructor for TPC_ComputerSystem
	 * 
	 * @param id
	 */
	public TPC_ComputerSystem(String id) {
		// This constructor leaves name and nameFormat unset, while the other one leaves TPC_ID
		// null.
		this.TPC_ID = id;
	}

	/**
	 * Constructor for TPC_ComputerSystem
	 * 
	 * @param iName
	 *            the input name
	 * @param iformat
	 *            the name format
	 */
	public TPC_ComputerSystem(String iName, short iformat) {

		// TPC_ID stays null on this path, so code that looks objects up by id needs it set
		// afterwards.
		this.name = iName;
		this.nameFormat = iformat;
	}

	/**
	 * Get computer system's dedicated values
	 * 
	 * @return short[] The possible types are:
	 *         <ul>
	 *         <li>DEDICATED_SWITCH</li>
	 *         <li>DEDICATED_STORAGE</li>
	 *         <li>DEDICATED_TAPE</li>
	 *         <li>DEDICATED_NOT_DEDICATED</li>
	 *         </ul>
	 * @see #DEDICATED_NOT_DEDICATED DEDICATED_NOT_DEDICATED
	 * @see #DEDICATED_SWITCH DEDICATED_SWITCH
	 * @see #DEDICATED_STORAGE DEDICATED_STORAGE
	 * @see #DEDICATED_TAPE DEDICATED_TAPE
	 */
	public short[] getDedicated() {
		// The array itself is returned, not a copy, and the result can be null.
		return dedicated;
	}

	/**
	 * Get description for this computer system
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get computer system's element name
	 * 
	 * @return String
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * Get name of this computer system
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get name format for the computer system
	 * 
	 * @return short
	 */
	public short getNameFormat() {
		return nameFormat;
	}

	/**
	 * Get computer system status
	 * 
	 * @return int
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Get computer system's TPC ID
	 * 
	 * @return String
	 */
	public String getTPC_ID() {
		return TPC_ID;
	}

	/**
	 * Set computer system's dedicated types
	 * 
	 * @param dedicated
	 *            Possible dedicated types are:
	 *            <ul>
	 *            <li>DEDICATED_SWITCH</li>
	 *            <li>DEDICATED_STORAGE</li>
	 *            <li>DEDICATED_TAPE</li>
	 *            <li>DEDICATED_NOT_DEDICATED</li>
	 *            </ul>
	 * @see #DEDICATED_NOT_DEDICATED DEDICATED_NOT_DEDICATED
	 * @see #DEDICATED_SWITCH DEDICATED_SWITCH
	 * @see #DEDICATED_STORAGE DEDICATED_STORAGE
	 * @see #DEDICATED_TAPE DEDICATED_TAPE
	 */
	public void setDedicated(short[] dedicated) {
		// The array is kept, not copied; elements are not checked against the constants.
		this.dedicated = dedicated;
	}

	/**
	 * Set computer system description
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Set computer system's element name
	 * 
	 * @param elementName
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	/**
	 * Set name for the computer system
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set name format for the computer system
	 * 
	 * @param format
	 */
	public void setNameFormat(short format) {
		this.nameFormat = format;
	}

	/**
	 * Set computer system's status
	 * 
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Set computer system's TPC ID
	 * 
	 * @param id
	 */
	public void setTPC_ID(String id) {
		this.TPC_ID = id;
	}

	/**
	 * Get computer system's subsystem type
	 * 
	 * @return String
	 */
	public String getSubsystemType() {
		return subsystemType;
	}
	
	/**
	 * Set computer system's subsystem type
	 * 
	 * @param subsystemType
	 */
	public void setSubsystemType(String subsystemType) {
		this.subsystemType = subsystemType;
	}
	
	/**
	 * A null subsystem type gives false rather than an exception. For example, "SVC" gives true,
	 * while "svc" and "SVC " both give false.
	 */
	public boolean isSVC() {
		return getSubsystemType() != null
				&& getSubsystemType().equals(SVC_TYPE);
	}
}
