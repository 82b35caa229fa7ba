/*
 * Error codes from -7000 to -7006 for SNMP jobs. SnmpEP or SnmpVerifySwitch passes each one to
 * setErrorStatus or matches it.
 */
package com.ibm.tpc.ep.snmp;

public class SnmpConstants {

	public static final int UNKNOWN_HOST=-7000;

	public static final int AUTHENTICATION_ERROR=-7001;


	public static final int TIMEOUT_ERROR=-7002;

	public static final int PASSWORD_DECRYPT_ERROR=-7003;

	public static final int CONNECTION_REFUSED=-7004;

	public static final int INCORRECT_OID_FORMAT = -7005;

	public static final int UNKNOWN_ERROR = -7006;

	
}
