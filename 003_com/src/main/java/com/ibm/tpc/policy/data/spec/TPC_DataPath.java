package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for data paths
 */
public class TPC_DataPath {
	/**
	 * TPC_ID is a String here, but the linked ids below are ints, so they cannot be compared
	 * directly with the String ids of the other classes.
	 */
	private String TPC_ID;

	/**
	 * The ints default to 0 until set, so an unset link reads as id 0.
	 */
	private int TPC_ID_InitiatorPort;

	private int TPC_ID_LUN;

	private int TPC_ID_TargetPort;

	private int TPC_ID_Volume;

	private String description;

	/**
	 * 
	 * Constructor for TPC_DataPath for the given ID
	 * 
	 * @param id
	 */
	public TPC_DataPath(String id) {
		// Only TPC_ID is set; the four int ids stay 0.
		this.TPC_ID = id;
	}

	/**
	 * Get datapath description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get datapath's TPC ID
	 * 
	 * @return String
	 */
	public String getTPC_ID() {
		return TPC_ID;
	}

	/**
	 * Get datapath's TPC Initiator Port ID
	 * 
	 * @return int
	 */
	public int getTPC_ID_InitiatorPort() {
		return TPC_ID_InitiatorPort;
	}

	/**
	 * Get datapath's TPC LUN ID
	 * 
	 * @return int
	 */
	public int getTPC_ID_LUN() {
		return TPC_ID_LUN;
	}

	/**
	 * Get datapath's TPC Target Port ID
	 * 
	 * @return int
	 */
	public int getTPC_ID_TargetPort() {
		return TPC_ID_TargetPort;
	}

	/**
	 * Get datapath's TPC Volume ID
	 * 
	 * @return int
	 */
	public int getTPC_ID_Volume() {
		return TPC_ID_Volume;
	}

	/**
	 * Set datapath description
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Set datapath's TPC ID
	 * 
	 * @param id
	 */
	public void setTPC_ID(String id) {
		TPC_ID = id;
	}

	/**
	 * Set datapath's TPC Initiator Port ID
	 * 
	 * @param id
	 */
	public void setTPC_ID_InitiatorPort(int id) {
		TPC_ID_InitiatorPort = id;
	}

	/**
	 * Set datapath's TPC LUN ID
	 * 
	 * @param id
	 */
	public void setTPC_ID_LUN(int id) {
		TPC_ID_LUN = id;
	}

	/**
	 * Set datapath's TPC Target Port ID
	 * 
	 * @param id
	 */
	public void setTPC_ID_TargetPort(int id) {
		TPC_ID_TargetPort = id;
	}

	/**
	 * Set datapath's TPC Volume ID
	 * 
	 * @param id
	 */
	public void setTPC_ID_Volume(int id) {
		TPC_ID_Volume = id;
	}

}
