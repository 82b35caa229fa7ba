package com.ibm.tpc.ep.netapp;

/**
 * Constants for use with the IBM TotalStorage Productivity Center NetApp
 * External Process
 * 
 * 
 */
public class EPNetAppConstants {
	// subhdlr return codes: an enumerated but unique constant for every
	// possible error scenario
	// these values should set with the setErrorStatus method
	/*
	 * Access to the connection to NetApp failed because of the network being
	 * unreachable
	 * 
	 */
	public static final int CONNECTION_UNKNOWN_HOST = -6000;

	/*
	 * Access to the connection to NetApp failed because of the provided
	 * credentials being invalid
	 * 
	 */
	public static final int CONNECTION_AUTHENTICATION_ERROR = -6001;

	/*
	 * Access to the connection to NetApp failed because of the remote
	 * certificate being invalid
	 * 
	 */
	public static final int CONNECTION_CERTIFICATE_ERROR = -6002;

	/*
	 * Access to the connection to a given NetApp failed because of the target
	 * host being unresolvable
	 * 
	 */
	public static final int UNKNOWN_HOST = -6003;
	
	/*
	 * Access to the connection to a given END_POINT failed because of the remote
	 * host failing to resolve
	 * 
	 */
	public static final int CONNECTION_UNRESOLVED = -6004;

	/*
	 * Access to the connection to a given END_POINT failed because of the
	 * insecure port being blocked
	 * 
	 */
	public static final int CONNECTION_REFUSED = -6005;

	/*
	 * The decryption process for the provided password failed
	 * 
	 */
	public static final int PASSWORD_DECRYPT_ERROR = -6006;

	/*
	 * Access to the connection to NetApp failed for an unknown reason
	 * 
	 */
	public static final int CONNECTION_UNKNOWN_ERROR = -6007;
}
