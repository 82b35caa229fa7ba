package com.ibm.tpc.migration.sra.data;

import java.io.Serializable;

/**
 * The SRA migration target contains information about a run at
 * a computer that is the migration target for another run.
 */
public class SRAMigrationTarget 
implements Comparable<SRAMigrationTarget>, Serializable {

	/**
	 * The serialVersionUID allows classes of the old format to de-serialize 
	 * objects of a newer format successfully - as long as the serialVersionUID 
	 * does not change.  The de-serialized object would be missing some attributes, 
	 * but if the de-serialized object were re-serialized to a newer format, then 
	 * the de-serialization in the new format of the re-serialized object would 
	 * not loose the contents of those attributes.  If the serialVersionUID does 
	 * not match between the serialize and the de-serialization, an 
	 * InvalidClassException is thrown during the de-serialization, which causes 
	 * everything in the cache to be lost.  Any change in the class structure 
	 * invalidates the serialVersionUID, but this limitation is sometimes better 
	 * than the alternative of loosing all of the data in the cache.  In this case, 
	 * it is OK to change the serialVersionUID, since the contents of an object 
	 * changing does not affect how it will be used.
	 */
	private static final long serialVersionUID = -5338941424579533358L;

	
	/** The id of the target in an identifier list. */
	private int computerID;

	/** The hostname of the target. It is not the ip address. */
	private String targetHostname;

	/** The IP address of the target. */
	private String targetIpAddress;

	/** The TCP port of the target. */
	private int targetCasPort;

	/** The operating system type code of the target. */
	private short osType;

	/** The CPU architecture code of the target. */
	private short cpuArch;

	/** 
	 * The migration required flag is initially false.
	 */
	private boolean migrationRequired = false;

	/**
	 * The data type code specifies whether the agent is a data agent or a storage agent.
	 * The constructors take the agent type as a string, which must be 
	 * "data" or "storage" (case ignored).
	 */
	private boolean dataAgent = true;

	
	/**
	 * The constructor creates a new SRA migration target.
	 * @param computerID The identifier of the target in an identifier list.
	 * @param targetHostname The hostname of the target. It is not the ip address.
	 * @param targetIpAddress The IP address of the target.
	 * @param targetCasPort The TCP port of the target.
	 * @param agentType The data type code specifies whether the agent is a data 
	 *                  agent or a storage agent. The string must be "data" 
	 *                  or "storage" (case ignored).
	 */
	public SRAMigrationTarget (
		int computerID, 
		String targetHostname,
		String targetIpAddress,
		int targetCasPort,
		String agentType
	) {
		// All five values go through init so both constructors set the same fields; osType,
		// cpuArch and migrationRequired keep their defaults until their setters are called.
		init(computerID, targetHostname, targetIpAddress, targetCasPort, agentType);
	}

	
	/**
	 * The constructor creates a new SRA migration target.
	 * The port defaults to 0.
	 * @param computerID The identifier of the target in an identifier list.
	 * @param targetHostname The hostname of the target. It is not the ip address.
	 * @param targetIpAddress The IP address of the target.
	 * @param agentType The data type code specifies whether the agent is a data 
	 *                  agent or a storage agent. The string must be "data" 
	 *                  or "storage" (case ignored).
	 */
	public SRAMigrationTarget (
		int computerID, 
		String targetHostname,
		String targetIpAddress,
		String agentType
	) {
		// The port is fixed at 0 here, so callers of this form get 0 from getTargetCasPort until
		// nothing else sets it, since the class has no port setter.
		init(computerID, targetHostname, targetIpAddress, 0, agentType);
	}

	
	/**
	 * This is the common end for the constructors to initialize the new instance.
	 * @param computerID The identifier of the target in an identifier list.
	 * @param targetHostname The hostname of the target. It is not the ip address.
	 * @param targetIpAddress The IP address of the target.
	 * @param targetCasPort The TCP port of the target.
	 * @param agentType The data type code specifies whether the agent is a data 
	 *                  agent or a storage agent. The string must be "data" 
	 *                  or "storage" (case ignored).
	 */
	private void init (
		int computerID, 
		String targetHostname,
		String targetIpAddress,
		int targetCasPort,
		String agentType
	) {
		this.computerID = computerID;
		this.targetHostname = targetHostname;
		this.targetIpAddress = targetIpAddress;
		this.targetCasPort = targetCasPort;
		// Any agent type other than "data" in any case, including "storage" or a misspelling,
		// yields a storage agent; a null agentType throws NullPointerException here, after the
		// other four fields are already set.
		this.dataAgent = agentType.equalsIgnoreCase("data");
	}

	
	/**
	 * The method getComputerID gets the identifier of the target in 
	 * an identifier list.
	 * @return the identifier of the target in an identifier list.
	 */
	public int getComputerID() {
		// The computer ID has no setter, so equals, hashCode and compareTo stay stable for the
		// life of the object.
		return computerID;
	}

	
	/**
	 * The method getTargetHostname gets the hostname of the target. It is not the ip address.
	 * @return the hostname of the target. It is not the ip address.
	 */
	public String getTargetHostname() {
		return targetHostname;
	}

	
	/**
	 * The method getTargetCasPort gets the TCP port of the target.
	 * @return the TCP port of the target.
	 */
	public int getTargetCasPort() {
		return targetCasPort;
	}

	
	/**
	 * The method getOsType gets the operating system type code of the target.
	 * @return the operating system type code of the target.
	 */
	public short getOsType() {
		return osType;
	}

	
	/**
	 * The method setOsType sets the operating system type code of the target.
	 * @param osType The operating system type code of the target.
	 */
	public void setOsType(short osType) {
		this.osType = osType;
	}

	
	/**
	 * The method getCpuArch gets the CPU architecture code of the target.
	 * @return the CPU architecture code of the target.
	 */
	public short getCpuArch() {
		return cpuArch;
	}

	
	/**
	 * The method setCpuArch sets the CPU architecture code of the target.
	 * @param cpuArch The CPU architecture code of the target.
	 */
	public void setCpuArch(short cpuArch) {
		this.cpuArch = cpuArch;
	}

	
	/**
	 * The method isMigrationRequired tells if the current migratable data 
	 * should be migrated to this target.
	 * @return true if the data should be migrated.
	 */
	public boolean isMigrationRequired() {
		return migrationRequired;
	}

	
	/**
	 * The method setMigrationRequired tells if the current migratable data 
	 * should be migrated to this target.
	 * @param migrationRequired is true if the data should be migrated.
	 */
	public void setMigrationRequired(boolean migrationRequired) {
		this.migrationRequired = migrationRequired;
	}
	
	
	/**
	 * The method getTargetIpAddress gets the IP address of the target.
	 * @return the IP address of the target.
	 */
	public String getTargetIpAddress() {
		return targetIpAddress;
	}
	

	/**
	 * The method setTargetIpAddress sets the IP address of the target.
	 * @param targetIpAddress The IP address of the target.
	 */
	public void setTargetIpAddress(String targetIpAddress) {
		// Changing the IP address does not affect equality or ordering, which depend only on the
		// computer ID.
		this.targetIpAddress = targetIpAddress;
	}


	/**
	 * The method isDataAgent tells whether the data type code specifies 
	 * that the agent is a data agent or a storage agent.
	 * @return true if the data type code specifies that the agent is a data agent.
	 */
	public boolean isDataAgent() {
		// The agent type is not part of toString, so log lines do not show whether the target is a
		// data or storage agent.
		return dataAgent;
	}
	
	
	/**
	 * The toString method formats an SRAMigrationTarget object as a string 
	 * for display in an error log or trace.
	 * @return A formatted string representing the object.
	 */
	@Override
	public String toString() {
		StringBuffer string = new StringBuffer();
		string.append("SraMigrationTarget[");
		string.append("Hostname=");
		string.append(getTargetHostname());
		string.append(", IpAddress=");
		string.append(getTargetIpAddress());
		string.append(", Port=");
		string.append(getTargetCasPort());
		string.append(", Computer ID=");
		// The field is read directly here while the other values go through their getters; both
		// give the same value.
		string.append(computerID);
		string.append(", OsType=");
		string.append(getOsType());
		string.append(", Arch=");
		string.append(getCpuArch());
		string.append(", MigrationReq=");
		string.append(isMigrationRequired());
		string.append("]");
		return string.toString();
	}

	
	/**
	 * The compareTo method compares the contents of an SRA migration target 
	 * with the contents of another instance of the same type passed as an 
	 * input parameter.
	 * @param compSraMigrationTarget - The source object for property values to compare.
	 * @return the magnitude of the result and its sign are based ONLY 
	 *         on the comparison of the computer ID number. It is guaranteed to 
	 *         be positive if the current object has a higher computer ID number 
	 *         than the input, negative if it has a lower computer ID value, 
	 *         and zero if the computer IDs are equal.
    */
	@Override
	public int compareTo(SRAMigrationTarget compSraMigrationTarget) {
		// Integer.compareTo avoids the overflow a plain subtraction would have, for example
		// 2147483647 minus -1.
		int result = Integer.valueOf(computerID).compareTo(compSraMigrationTarget.computerID);
		return result;
	}

	
	/**
	 * The equals method checks to see if the comparison object is
	 * the same as the contents of this object.
	 * @param obj The source object for property values to compare.
	 * @return <ul>
	 *            <li>true - only if the comparison object is of type 
	 *                SRAMigrationTarget with the same computer ID number
	 *            <li>false - if the comparison object is null,                          
	 *             <br>or if it is not an SRAMigrationTarget 
	 *             <br>or if the object's computer ID numbers differ                      
	 *            </ul>
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj != null) {
			try {
				SRAMigrationTarget compSraMigrationTarget = (SRAMigrationTarget) obj;
				// A ClassCastException from the cast above is swallowed by the catch, so any
				// non-SRAMigrationTarget yields false.
				result = compSraMigrationTarget.computerID == computerID;
			} catch (Throwable t) {}  // if not of the appropriate class
		} // if obj not null
		return result;
	} // equals


    /**
	 * The hashCode method produces an integer hashcode representing this 
	 * object. It is based only on the computer ID number, and follows the 
	 * rule for computing hashCodes when using the hashcode algorithm. 
	 * This method is necessary whenever the equals method is overriden as
	 * required by the hashcode algorithm.
	 * @return an integer hashcode for the object.
	 */
    public int hashCode() {
        // Returning the ID itself keeps hashCode consistent with equals, which also compares only
        // the ID.
        return computerID;
    }

    
	
} // class
