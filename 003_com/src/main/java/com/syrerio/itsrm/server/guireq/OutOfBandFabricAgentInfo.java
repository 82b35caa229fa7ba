package com.syrerio.itsrm.server.guireq;

import com.ibm.tpc.common.api.DeviceConnection;

import java.io.Serializable;

/**
 * Class used to store information related to Out-Of-Band Fabric Agent
 */
public class OutOfBandFabricAgentInfo extends DeviceConnection
				implements Serializable {

	static final long serialVersionUID = -92128941835570580L;
				
	/**
	 * Constants that hold out-of-band agent operation request types
	 */
	public static final int REQUEST_GET_INFO = 1;
	/**
	 * REQUEST_GET_INFO and the other request codes are values for request_type; they share numbers
	 * with the status codes below, so the field alone tells which set applies.
	 */
	public static final int REQUEST_ADD_AGENT = 2;
	public static final int REQUEST_REMOVE_AGENT = 3;
	public static final int REQUEST_CHECK = 4;
	public static final int REQUEST_MODIFY_AGENT = 5;
	public static final int REQUEST_GET_ALL_INFO = 6;
	
	/**
	 * SUCCESS and the codes after it are values for message_status, not for request_type.
	 */
	public static final int SUCCESS = 0;
	public static final int UNKNOWN_REQUEST_TYPE = 1;
	public static final int AGENT_RESPONDED = 2;
	public static final int AGENT_DID_NOT_RESPOND = 3;


    
	/**
	 * All fields are public and may be null; equals treats a null and a blank string as the same
	 * value.
	 */
	public int request_type;
	public int message_status;
	public String ipaddress;
	public String hostname;
	public int status;
	public String communityname_ro;
	public String communityname_rw;
	// SNMPv3 security (the user and password are the connection's), and the switch as last known
	public short authProto;
	public short privProto;
	public String privPassword;
	public int snmpVersion;
	public String oldIpAddress;
	public String serialNumber;
	public String switchType;
	
	/**
	 * Function to check two OutOfBandFabricAgentInfo are equal or not.
	 * Both community names must match, and either the host name or the IP address.
	 * 
	 * @param pOOBAgentInfo the object to compare with
	 * @return true if the agent infos are equal, false otherwise
	 */
	public boolean equals(Object pOOBAgentInfo) {
		if (pOOBAgentInfo == null) {
			return false;
		}
		if (! (pOOBAgentInfo instanceof OutOfBandFabricAgentInfo)) {
			return false;
		}
		// Both community names must match, plus at least one of host name or IP address, so two
		// entries with the same host name but different IP addresses are equal.
		return ((areStringsEqual(this.communityname_ro, ((OutOfBandFabricAgentInfo) pOOBAgentInfo).communityname_ro)) // ro
			 && (areStringsEqual(this.communityname_rw, ((OutOfBandFabricAgentInfo) pOOBAgentInfo).communityname_rw)) // rw
			 && ((areStringsEqual(this.hostname, ((OutOfBandFabricAgentInfo) pOOBAgentInfo).hostname)) // hostname
				 || (areStringsEqual(this.ipaddress, ((OutOfBandFabricAgentInfo) pOOBAgentInfo).ipaddress)))); // ip
	}
	
	/**
	 * Compares Strings, treating null and blank Strings as equal to each other
	 * @param pS1 the first String
	 * @param pS2 the second String
	 * @return true if Strings are equal or are both null or blank,
	 * false otherwise
	 */
	private boolean areStringsEqual(String pS1, String pS2) {
		boolean mNullOrEmpty1 = ((pS1 == null) || (pS1.trim().length() == 0));
		boolean mNullOrEmpty2 = ((pS2 == null) || (pS2.trim().length() == 0));
		// If either side is null or blank, the pair is equal only when both are; "  " equals null,
		// but "a" never does.
		if (mNullOrEmpty1 || mNullOrEmpty2) {
			return (mNullOrEmpty1 == mNullOrEmpty2);
		} else {
			// Non-blank values are compared exactly, without trimming, so " a" and "a" differ.
			return pS1.equals(pS2);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Only the community names are hashed, with blank treated as null, since equals matches
		// on host name or IP address and ignores the other fields.
		result = PRIME * result + ((communityname_ro == null || communityname_ro.trim().length() == 0) ? 0 : communityname_ro.hashCode());
		result = PRIME * result + ((communityname_rw == null || communityname_rw.trim().length() == 0) ? 0 : communityname_rw.hashCode());
		return result;
	}
}
