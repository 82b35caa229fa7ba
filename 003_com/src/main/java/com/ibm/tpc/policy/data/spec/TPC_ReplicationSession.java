package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for a replication session
 * 
 *  
 */
public class TPC_ReplicationSession {
	private String TPC_ID;

	private String name;

	/**
	 * A short that defaults to 0; no values are defined here.
	 */
	private short status;

	private String elementName;
	
	/**
	 * An int type code with no constants here; 0 until set.
	 */
	private int sessionType;


	private String description;

	/**
	 * Constructor for TPC_ReplicationSession
	 * @param id 
	 * 
	 * 
	 */
	public TPC_ReplicationSession(String id){
		// Only TPC_ID is set by this constructor.
		this.TPC_ID = id;
	}
	
	
	/**
	 * Get replication session description
	 * 
	 * @return String 
	 */
	public String getDescription() {
		return description;
	}


	/**
	 * Get replication session's element name
	 * 
	 * @return String 
	 */
	public String getElementName() {
		return elementName;
	}


	/**
	 * Get replication session name
	 * 
	 * @return String 
	 */
	public String getName() {
		return name;
	}


	/**
	 * Get replication session status
	 * 
	 * @return short 
	 */
	public short getStatus() {
		return status;
	}


	/**
	 * Get replication session's TPC ID
	 * 
	 * @return String 
	 */
	public String getTPC_ID() {
		return TPC_ID;
	}


	/**
	 * Set replication session description
	 * 
	 * @param tpc_description 
	 */
	public void setDescription(String tpc_description) {
		this.description = tpc_description;
	}


	/**
	 * Set replication session's element name
	 * 
	 * @param tpc_elementName 
	 */
	public void setElementName(String tpc_elementName) {
		this.elementName = tpc_elementName;
	}


	/**
	 * Set replication session name
	 * 
	 * @param tpc_name 
	 */
	public void setName(String tpc_name) {
		this.name = tpc_name;
	}


	/**
	 * Set replication session status
	 * 
	 * @param tpc_status 
	 */
	public void setStatus(short tpc_status) {
		this.status = tpc_status;
	}


	/**
	 * Set replication session's TPC ID
	 * 
	 * @param id 
	 */
	public void setTPC_ID(String id) {
		this.TPC_ID = id;
	}


	/**
	 * Get replication session type
	 * 
	 * @return int 
	 */
	public int getSessionType() {
		return sessionType;
	}


	/**
	 * Set replication session type
	 * 
	 * @param sessionType 
	 */
	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}

}
